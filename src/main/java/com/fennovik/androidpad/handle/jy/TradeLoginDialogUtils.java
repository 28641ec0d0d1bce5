/*
 * Opens the trade-login dialog at most once at a time, using the static isShow flag. It pauses the
 * shared network timer while the dialog is open and restarts it when the dialog is dismissed.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;

public class TradeLoginDialogUtils {

	/**
	 * True from show until dismiss, so repeated calls while the dialog is open do nothing.
	 */
	public static boolean isShow;

	public TradeLoginDialogUtils() {
		
	}

	public final static void showTradeLoginPopupWindow(Bundle bundle){
		if(!isShow){
			// Paused here and resumed by run() in onDismiss.
			NetTimerRunnerProxy.getInstance().stop();
			final BaseDialog dialog = new DialogNoBg(CA.getActivity(), "KEY_VIEW_FLAG_TRADE_LOGIN_DIALOG", false, bundle);
			dialog.setDialogSize(Res.getDimen("dialog_trade_login_width"),
					Res.getDimen("dialog_trade_login_height"));
			dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
			// Offsets the dialog from the screen centre by 170 and 260 pixels.
			dialog.show(CA.getScreenWidth() / 2 - 170, CA.getScreenHeight() / 2 - 260);
			
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Reset before cleanup so that a later call can open the dialog again.
					isShow = false;
					if (dialog!=null)
						dialog.dismiss();
					NetTimerRunnerProxy.getInstance().run();
					Sys.hideInputMethod();
				}
			});
			
			dialog.show();
			isShow = true;
		}
	}
}
