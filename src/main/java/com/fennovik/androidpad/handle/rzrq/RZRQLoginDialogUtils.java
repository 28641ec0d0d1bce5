/*
 * Shows the margin-trading login dialog. A static flag stops a second copy while one is open. The
 * network timer is stopped before the dialog opens and restarted when it is dismissed, and the
 * keyboard is hidden then too.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;

/** 
 *	融资融券登录框
 */
public class RZRQLoginDialogUtils {

	/**
	 * Set to true after the dialog is shown and reset only by the dismiss listener, so a call made
	 * while the dialog is open does nothing.
	 */
	public static boolean isShow = false;
	
	/**
	 * 展示登录融资融券弹出框
	 */
	public static final void showTradeLoginPopupWindow(final Bundle bundle){
		if(!isShow){
			NetTimerRunnerProxy.getInstance().stop();
			
			BaseDialog dialog = new DialogNoBg(CA.getActivity(), "KEY_VIEW_FLAG_RZRQ_LOGIN_DIALOG", false, bundle);
			dialog.setDialogSize(Res.getDimen("dialog_trade_login_width"),
					Res.getDimen("dialog_trade_login_height"));
			dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
			// Offsets the screen centre by 170 and 260.
			dialog.show(CA.getScreenWidth() / 2 - 170, CA.getScreenHeight() / 2 - 260);
			
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isShow = false;
					if(dialog != null){
						dialog.dismiss();
					}
					// Resumes the timer that was stopped when the dialog opened, so network
					// polling is paused only while the dialog is up.
					NetTimerRunnerProxy.getInstance().run();
					Sys.hideInputMethod();
				}
			});
			dialog.show();
			isShow = true;
		}
	}
}
