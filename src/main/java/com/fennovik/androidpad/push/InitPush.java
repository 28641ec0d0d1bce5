/*
 * Stores incoming push messages and refreshes the message-related views. addPushMsg writes the
 * message to the database on the caller's thread. It then posts a refresh to a shared Handler,
 * which looks up the message box, top-right bar and menu views by frame name and updates each one
 * that exists.
 */
package com.fennovik.androidpad.push;

import android.os.Handler;
import android.text.TextUtils;

import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameTopRightViewHandle;
import com.fennovik.androidpad.handle.baseframe.MessageBoxViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ViewInfo;

public class InitPush {
	/**
	 * A no-argument Handler binds to the Looper of the thread that loads this class, so InitPush
	 * must first be used on a thread with a Looper, such as the main thread; posted refreshes run
	 * there.
	 */
	private static Handler handler = new Handler();
	public static void initPush() {
		try {
			Runnable pushRun = new Runnable() {
				@Override
				public void run() {
				}
			};
			new Thread(pushRun).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void addPushMsg(String type, String data){
		String title = "";
		// Only type "2" copies the data into the title; other types store an empty title.
		if(TextUtils.equals("2", type)){
			title = data;
		}
        // The database write happens before the post, so the refreshed views read the new message.
        KDSDao.getInstance().addPushMsg(data, title, type, CommonUtil.getTime(), 0);
        handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Runs later on the Handler's thread and needs CA's current activity to be
				// available when the refresh executes.
				ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy()
						.getRootNodeViewInfo();
				ViewInfo msgBoxContentView = AViewInfoMgr.getViewInfoByFrameName(
						rootNodeViewInfo,
						"message_box_content_all");
				// Each view is optional: a missing frame or a missing handle skips only that
				// update.
				if (msgBoxContentView != null) {

					MessageBoxViewHandle msgBoxContentViewHandle = (MessageBoxViewHandle) msgBoxContentView
							.getHandle();
					if (msgBoxContentViewHandle != null) {
						msgBoxContentViewHandle.updateMsg();
					}
				}
				
				ViewInfo topRightView = AViewInfoMgr
						.getViewInfoByFrameName(rootNodeViewInfo,
								"base_frame_top_right");
				if (topRightView != null) {
					BaseFrameTopRightViewHandle topRightViewHandle = (BaseFrameTopRightViewHandle) topRightView
							.getHandle();
					if (topRightViewHandle != null) {
						// Unread counts are recomputed in both the top-right bar and the menu.
						topRightViewHandle.updateMsgBoxUnReadNum();
					}
				}
				
				ViewInfo menuView = AViewInfoMgr.getViewInfoByFrameName(
						rootNodeViewInfo,
						"base_frame_menu");
				if (menuView != null) {
					BaseFrameMenuHandle menuViewHandle = (BaseFrameMenuHandle) menuView
							.getHandle();
					if (menuViewHandle != null) {
						menuViewHandle.updateMsgBoxUnReadNum();
					}
				}
			}
		});
	}
}
