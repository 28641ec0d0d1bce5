/*
 * Reads a whole stream into a String and writes a String to a stream. Both directions use UTF-8
 * and close the stream they were given, even on error.
 */
package com.fennovik.commons.lang;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 流读写工具类，按 UTF-8，读写完都关闭流。
 */
public class IOUtils {

	private IOUtils() {
	}

	/**
	 * 读完整个流成字符串并关闭流；流为 null 或读出错时返回已读到的部分（可能为 ""），从不返回 null。
	 */
	public static String readString(InputStream in) {
		if (in == null)
			return "";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Reads in 4096-byte chunks until read returns -1.
		byte[] buf = new byte[4096];
		try {
			int n;
			while ((n = in.read(buf)) != -1)
				bytes.write(buf, 0, n);
		} catch (IOException e) {
			// On a read error the bytes already collected are still returned.
			e.printStackTrace();
		} finally {
			close(in);
		}
		// Decoding happens once at the end, so a multi-byte UTF-8 character split across two reads
		// still decodes correctly.
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * 把字符串写入流并关闭流；流为 null 时不写，content 为 null 时只关闭流。
	 */
	public static void writeString(String content, OutputStream out) {
		if (out == null)
			return;
		try {
			if (content != null)
				out.write(content.getBytes(StandardCharsets.UTF_8));
			// Flushed before close so buffered bytes reach the stream.
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Errors on close are ignored so they never hide the result or the earlier error.
	 */
	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
