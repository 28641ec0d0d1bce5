/*
 * Fetches code-list changes from the quote service one market at a time and writes them into that
 * market's local database. req reads the last saved update date for the market and sends an
 * incremental request. The listener hands the response to a fresh background thread, which calls
 * parseProtocol to apply additions and deletions in one transaction and, if the commit succeeds,
 * store the response date. parseProtocol then chains the next request: market 3 is followed by 32
 * when HK is shown, or else by 31 when QH is shown, and 32 is followed by 31.
 */
package com.fennovik.androidpad.search;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.services.HQServices;

/**
 * 获取的代码精灵数据处理类
 * 
 *
 */
public class KeyboardElfContorl {
	/**
	 * 获取数据请求
	 * @param wMarketID 市场ID
	 */
	public static final void req(short wMarketID,String msgFlag) {
		int nDate;
		// The key is per market, for example KEYBOARDELF_UPDATE_TIME_32. It defaults to 0 when no
		// update has been saved yet.
		nDate = (Integer) SharedPreferenceUtils.getPreference("DATA_USER",
				String.format("KEYBOARDELF_UPDATE_TIME_%s", wMarketID),
				Integer.valueOf(0));

		// The listener keeps wMarketID so the response is later written to the database of the
		// market that was requested.
		HQServices.hq_newcodelist(nDate, wMarketID, new NetReceiveListener(
				wMarketID), EMsgQueueType.background, EMsgLevel.normal, msgFlag, 0, null, null);

	}

	/***
	 * 解析返回数据，更新设置中数据时间
	 * 
	 * @param context
	 * @param hq_newcodelist
	 * @param wMarketID
	 */
	public static final void parseProtocol(Activity context, HQNewCodeListMsg hq_newcodelist,
			short wMarketID) {
		int codeType = 0;
		//判断市场，选择市场数据库
		switch(wMarketID){
		case 31:
			codeType = 2;
			break;
		case 32:
			codeType = 1;
			break;	
		}
		KeyboardElfDBUtil keyboardElfDBUtil = new KeyboardElfDBUtil(context,codeType);
		SQLiteDatabase wDb = keyboardElfDBUtil.getWdb();
		boolean saved = false;
		// Additions and deletions share one transaction. If either throws, endTransaction runs
		// without setTransactionSuccessful and both are rolled back.
		wDb.beginTransaction();
		try {
			keyboardElfDBUtil.add(wDb, hq_newcodelist.resp_addcodepszCode_s,
					hq_newcodelist.resp_addcodepszName_s,
					hq_newcodelist.resp_addcodepszPYCode_s,
					hq_newcodelist.resp_addcodewMarketID_s,
					hq_newcodelist.resp_addcodewCodeType_s);
			keyboardElfDBUtil.del(wDb, hq_newcodelist.resp_delcodepszCode_s);
			wDb.setTransactionSuccessful();
			saved = true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getLogger().e("KeyboardElfControl",
					String.format("%s", "parseProtocol--exception!"));
		} finally {
			wDb.endTransaction();
			wDb.close();
		}
		// 更新配置数据
		if (saved) {
			SharedPreferenceUtils.setPreference("DATA_USER",
					String.format("KEYBOARDELF_UPDATE_TIME_%s", hq_newcodelist.req_wMarketID),
					Integer.valueOf(hq_newcodelist.resp_nDate));
		}
		//切换市场
		if(wMarketID == 3){
				if(Res.getDimen("isShowHK")==1)
			 	   req((short) 32,"keyboardelf_HK");
			 	else if(Res.getDimen("isShowQH") == 1)
	 	    	   req((short) 31,"keyboardelf_QH");
		}
		if(wMarketID == 32){
			if(Res.getDimen("isShowQH") == 1)
			   req((short) 31,"keyboardelf_QH");
		}
	}

	/**
	 * 接收数据通道回调类：数据均取到后再解析
	 * 
	 */
	private static class NetReceiveListener extends BaseNetReceiveListener {
		private short wMarketID;

		public NetReceiveListener(short wMarketID) {
			this.wMarketID = wMarketID;
		}

		@Override
		public void onSuccess(ANetMsg aMsg) {
			// This listener is only created in req for hq_newcodelist requests, which is why the
			// cast is applied here.
			HQNewCodeListMsg hq_newcodelist = (HQNewCodeListMsg) aMsg;
			KeyboardElfContorl.doParseCodeList(hq_newcodelist, wMarketID);
		}
	}

	/**
	 * 解析返回的数据
	 * 
	 * @param hq_newcodelist
	 * @param wMarketID
	 */
	private static void doParseCodeList(HQNewCodeListMsg hq_newcodelist,
			short wMarketID) {
		// 更新数据库
		final HandlerThread handlerThread = new HandlerThread("ParseCodeListRun",
				android.os.Process.THREAD_PRIORITY_LOWEST);
		// Each response gets its own lowest-priority thread, so the database writes run off the
		// callback thread. The thread quits once the writes are done.
		handlerThread.start();
		// Both runnables go to the same looper and run in posting order, so the quit below runs
		// only after the parse task has finished.
		Handler handler = new Handler(handlerThread.getLooper());
		handler.postDelayed(new ParseCodeListRun(hq_newcodelist, wMarketID),
				0L);
		handler.post(new Runnable() {
			@Override
			public void run() {
				handlerThread.quit();
			}
		});
	}

	/**
	 * 更新数据库线程：保证本地化处理在独立线程执行
	 * 
	 * 
	 */
	private static class ParseCodeListRun implements Runnable {
		private HQNewCodeListMsg hq_newcodelist;
		private short wMarketID;

		ParseCodeListRun(HQNewCodeListMsg hq_newcodelist, short wMarketID) {
			this.hq_newcodelist = hq_newcodelist;
			this.wMarketID = wMarketID;
		}

		@Override
		public void run() {
			// A null message is skipped, and the thread still quits through the runnable posted
			// after this one.
			if (this.hq_newcodelist != null) {
				KeyboardElfContorl.parseProtocol(
						CA.getActivity(), this.hq_newcodelist,
						this.wMarketID);
			}
		}
	}
}
