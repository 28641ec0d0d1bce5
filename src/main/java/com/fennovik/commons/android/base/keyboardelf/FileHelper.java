/*
 * Opens a single file for either writing or reading through the Context of CA.getActivity(). It
 * then writes a string to that file or reads the whole file into readText. init must succeed
 * before write or read is useful. Type 0 sets only the output stream, and any other type sets only
 * the input stream, so one helper serves one direction.
 */
package com.fennovik.commons.android.base.keyboardelf;

import android.content.Context;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.lang.IOUtils;
import com.fennovik.commons.log.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileHelper {
	
	private static Logger log = Logger.getLogger();
	private Context context = null;

	private FileInputStream read = null;
	private FileOutputStream write = null;
	private String readText = "";

	private FileHelper() {
	}

	/**
	 * Not a singleton: each call returns a fresh helper with its own streams, readText and len.
	 */
	public static FileHelper getInstance() {
		return new FileHelper();
	}
	
	public String getReadText() {
		return readText;
	}

	public void setReadText(String readText) {
		this.readText = readText;
	}

	/**
	 * Byte count, in the default charset, of the trimmed content from the last write; for example,
	 * " ab " gives 2.
	 */
	private int len;

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	/**
	 * 文件初始化
	 * 
	 * @param type
	 *            ------------ 0:写 1:读
	 * @param fileName
	 *            文件名
	 * @param mode
	 *            文件操作权限
	 * @return 是否初始化成功
	 */
	public boolean init(int type, String fileName, int mode) {
		boolean binit = false;

		// -100 is treated as a request for world-readable plus world-writable mode; any other
		// value is passed on unchanged.
		if (mode == -100) {
			mode = Context.MODE_WORLD_READABLE + Context.MODE_WORLD_WRITEABLE;
		}

		context = CA.getActivity();
		try {
			if (type == 0) {
				write = context.openFileOutput(fileName, mode);
			} else {
				read = context.openFileInput(fileName);
			}
			binit = true;
		} catch (Exception e) {
			// Any failure, such as a file that does not exist on read, is logged and reported as
			// false, and the stream field stays null.
			log.e("FileHelper", e.getMessage(), e);
		}

		return binit;
	}

	/**
	 * 按流写数据
	 * 
	 * @param content
	 */
	public void write(String content) {
		setLen(content.trim().getBytes().length);
		IOUtils.writeString(content, write);
		log.e("FileHelper", "------------write over!");
	}

	/**
	 * 从流读数据
	 * 
	 */
	public void read() {
		// Without a successful read init this does nothing, and readText keeps its prior value.
		if (read != null) {
			setReadText(IOUtils.readString(read));
			log.e("FileHelper", "------------read over!");
		}
	}

}
