/*
 * Loads three keyboard-lookup data sets, for A shares, Hong Kong stocks and futures, into the
 * static holders on a low-priority background thread. For each set it reads a saved file if one
 * exists and otherwise reads the bundled resource. read() starts a HandlerThread and posts the
 * load and then a quit message, both after 1000 ms. When the load finishes it waits 3 s and then
 * sends a KeyboardElfContorl request. The package-level save methods write each holder back to the
 * file that the next read will prefer.
 */
package com.fennovik.androidpad.search;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.fennovik.commons.android.base.keyboardelf.KeyboardElfData;
import com.fennovik.commons.android.base.keyboardelf.KeyboardElfUtils;
import com.fennovik.commons.log.Logger;

public class StockDatas {

	/** 客户端保存的文件名 */
	static private final String FILE_NAME_A = "keyboardelf_a.data";
	/**
	 * Each FILE_NAME is paired with the RAW_NAME of the same market in one readKeyboardData call.
	 */
	static private final String FILE_NAME_HK = "keyboardelf_hk.data";
	static private final String FILE_NAME_QH = "keyboardelf_qh.data";
	/** 资源文件名 */
	static private final String RAW_NAME_A = "keyboardelf_a";
	static private final String RAW_NAME_HK = "keyboardelf_hk";
	static private final String RAW_NAME_QH = "keyboardelf_qh";

	/**
	 * --------------------------------------------------------------------
	 * ------------------------------------------------------ 对应各种股票类型的数据
	 * --------
	 * --------------------------------------------------------------------
	 * ------------------------------------------------------
	 */
	/** 对应A股票的数据 */
	static public KeyboardElfData ked_a_save = new KeyboardElfData();

	/** 对应港股的数据 */
	static public KeyboardElfData ked_hk_save = new KeyboardElfData();

	/** 对应期货的数据 */
	static public KeyboardElfData ked_qh_save = new KeyboardElfData();

	/**
	 * ---------------------------------------------- 读取文件 (Start)
	 * ------------------------------------------------------
	 */
	static public void readKeyboardElfData() {
		read();
	}
	
	/**
	 * Starts a new lowest-priority HandlerThread on every call, and the Handler bound to its
	 * looper runs the load.
	 */
	private static void read(){
		final HandlerThread thread = new HandlerThread("readKeyboardElfData", Process.THREAD_PRIORITY_LOWEST);
		thread.start();
		Handler sleepHandler = new Handler(thread.getLooper());
		sleepHandler.postDelayed(new Run(), 1000);
		// Queued after the load, so the thread quits once the load has run.
		sleepHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				thread.quit();
			}
		}, 1000);
	}

	/**
	 * Runs on the background thread, loading A, HK and futures in that order. The 3 s sleep blocks
	 * the looper, so the queued quit runs only after the request.
	 */
	private static class Run implements Runnable{

		@Override
		public void run() {
			readKeyboardElfDataA();
			readKeyboardElfDataHK();
			readKeyboardElfDataQH();
			try {
				Thread.sleep(3 * 1000);
			} catch (Exception e) {
				// If the sleep fails it is only logged, and the request below is still sent.
				Logger.getLogger().e("SearchProcess", "sleep(3000)error");
			}
			KeyboardElfContorl.req((short) 3, "keyboardelf_hq");
		}
		
	}
	
	static private void readKeyboardElfDataA() {
		readKeyboardData(ked_a_save, RAW_NAME_A, FILE_NAME_A);
	}

	static private void readKeyboardElfDataHK() {
		readKeyboardData(ked_hk_save, RAW_NAME_HK, FILE_NAME_HK);
	}

	static private void readKeyboardElfDataQH() {
		readKeyboardData(ked_qh_save, RAW_NAME_QH, FILE_NAME_QH);
	}

	/**
	 * Whether the saved file exists decides the source, so the raw resource is read only while no
	 * file has been saved under that name.
	 */
	static private void readKeyboardData(KeyboardElfData ked, String rawname, String filename) {
		if (KeyboardElfUtils.fileExist(filename)) {
			KeyboardElfUtils.readFromFile(filename, ked);
		} else {
			KeyboardElfUtils.readFromRes(rawname, ked);
		}
	}

	// ---------------------------------------------- 读取文件 (End) ----------------------------------------

	static void saveKeyboardElfDataA() {
		// Writes under the same name readKeyboardData checks, so later reads load this data
		// instead of the resource.
		KeyboardElfUtils.save(ked_a_save, FILE_NAME_A);
	}

	static void saveKeyboardElfDataHK() {
		KeyboardElfUtils.save(ked_hk_save, FILE_NAME_HK);
	}

	static void saveKeyboardElfDataQH() {
		KeyboardElfUtils.save(ked_qh_save, FILE_NAME_QH);
	}

}
