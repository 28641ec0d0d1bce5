/*
 * Root handle of the base frame. On bind it may show a one-time full-screen help page, schedules
 * an HTML notice dialog, and starts Umeng analytics. Links in the notice close the dialog and swap
 * the content area to a web view. The back key asks before exiting, and destroy or exit cancels
 * the stock-code sync that InitApplication started.
 */
package com.fennovik.androidpad.handle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.MyStockCodeTongBuUtil;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.destroy.FormworkDestroyProxy;
import com.umeng.analytics.MobclickAgent;

/**
 * 底座根界面处理
 */
public class BaseFrameRootViewHandle extends ADefaultViewHandle {
	/**
	 * Holds the notice dialog so its link spans can dismiss it.
	 */
	AlertDialog dialog;

	@Override
	public void onBind(IContext ctx, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(ctx, bundle, viewInfo);
		// Res.getDimen serves as an integer switch here; only a value of 1 enables the help page.
		int isShowHelpPage = Res.getDimen("isShowHelpPage");
		if (isShowHelpPage == 1){
			// The first-use flag defaults to true, so the help page shows until the user taps it
			// once.
			boolean isFirstUse = (Boolean) Sys.getPreference("mf_system_data", "is_first_use", Sys.PREF_TYPE_BOOL, true);
			if (isFirstUse) {
				final Dialog dialog = new Dialog(CA.getActivity(), R.style.Dialog_Fullscreen);
				dialog.setContentView(R.layout.first_use_dialog);
				View layout = (View) dialog.findViewById(R.id.first_use_layout);
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Sys.setPreference("mf_system_data", "is_first_use", false);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
		// The notice is shown only when gg_isshow has been stored as true; the default is false.
		boolean gg_isshow = (Boolean) Sys.getPreference("mf_system_data", "gg_isshow", Sys.PREF_TYPE_BOOL, false);
		if (gg_isshow) {
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						LayoutInflater inflater = CA.getActivity().getLayoutInflater();
						View gonggaoView = inflater.inflate(R.layout.gonggao_layout, null);
						// The field is assigned before the spans are built, so each MyURLSpan
						// receives this dialog.
						dialog = new AlertDialog.Builder(CA.getActivity()).setView(gonggaoView).setNegativeButton("确定", null)
								.setPositiveButton("今日不再提示", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Stores the flag in the same mf_system_data preference
										// file.
										Sys.setPreference("mf_system_data", "gg_todaydontshow", true);
									}
								})
								.show();
						TextView gg_message = (TextView) gonggaoView.findViewById(R.id.gg_message);
						gg_message.setMovementMethod(LinkMovementMethod.getInstance());
						gg_message.setText(Html.fromHtml((String) Sys.getPreference("mf_system_data", "gg_info", Sys.PREF_TYPE_STRING, "")));

						CharSequence text = gg_message.getText();
						// Html.fromHtml output is only rewritten when it is non-empty and
						// spannable.
						if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
							int end = text.length();
							Spannable sp = (Spannable) gg_message.getText();
							URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
							SpannableStringBuilder style = new SpannableStringBuilder(text);
							// Clearing all spans also drops other HTML formatting, so only the
							// link spans added below remain.
							style.clearSpans();

							// Each link keeps its original start and end, but a click now runs
							// MyURLSpan instead of the default URL handling.
							for(URLSpan url : urls) {
								MyURLSpan myURLSpan = new MyURLSpan(url.getURL(),BaseFrameRootViewHandle.this.bundle,dialog);
								style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							gg_message.setText(style);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			};
			// A Handler created without a Looper posts to the calling thread, and the notice
			// appears 3000 ms after bind.
			handler.postDelayed(runnable, 3000);
		}
		setUmeng();
		resumeUmeng();
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Stops the periodic sync before the shared teardown runs.
		MyStockCodeTongBuUtil.getInstance().cancelUpdateLoad();
		FormworkDestroyProxy.getInstance().getFormworkDestroy().destroy();
	}

	@Override
	public boolean onDispatchKeyEvent(KeyEvent event) {
		// The static isShowExitDialog flag blocks a second confirm dialog while one is open; the
		// back key is consumed only in that case.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && Dialogs.isShowExitDialog) {
			Dialogs.isShowExitDialog = false;
			Dialogs.showConfirmDialogYesNo("退出确认", "请问您现在是否要退出程序？", "取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// "取消" 后按钮可点击
							Dialogs.isShowExitDialog = true;
						}
					}, "退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pauseUmeng();
							// Browsing history is saved and the sync cancelled before the activity
							// finishes.
							LishiliulanStockCodesUtil.getInstance().save();
							MyStockCodeTongBuUtil.getInstance().cancelUpdateLoad();
							CA.getActivity().finish();
							CA.exit();
							// Here dialog refers to the clicked DialogInterface, not the notice
							// field.
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});
			return true;
		}
		return false;
	}

	/**
	 * Each Umeng helper checks is_open_umeng again and calls the analytics agent only when it
	 * equals 1.
	 */
	public void setUmeng () {
		int is_open_umeng = Res.getDimen("is_open_umeng");
		if (is_open_umeng == 1) {
			MobclickAgent.onError(CA.getActivity());
			MobclickAgent.updateOnlineConfig(CA.getActivity());
			MobclickAgent.setDebugMode(true);
		}
	}
	public void resumeUmeng () {
		int is_open_umeng = Res.getDimen("is_open_umeng");
		if (is_open_umeng == 1) {
			MobclickAgent.onResume(CA.getActivity());
		}
	}
	public void pauseUmeng () {
		int is_open_umeng = Res.getDimen("is_open_umeng");
		if (is_open_umeng == 1) {
			MobclickAgent.onPause(CA.getActivity());
		}
	}

	/**
	 * Static span holding the URL, the handle's bundle and the notice dialog that should close on
	 * click.
	 */
	private static class MyURLSpan extends ClickableSpan {
		private String mUrl;
		private Bundle bundle;
		private AlertDialog dialog;
		MyURLSpan(String url, Bundle bundle, AlertDialog dialog) {
			mUrl = url;
			this.bundle = bundle;
			this.dialog = dialog;
		}
 
		@Override
		public void onClick(View widget) {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				// The handle's own bundle is modified, so these keys remain for later use of that
				// bundle.
				bundle.putString("gg_url", mUrl);
				bundle.putInt("MAIN_FLAG", 25);
				// A missing menu frame or a handle of another type throws an exception, which the
				// catch below prints.
				ViewInfo menu_ViewInfo= AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
				BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle)menu_ViewInfo.getHandle();
				if (menuHandle!=null) {
					menuHandle.setUnSelected();
				}
				// The content frame is replaced with the web view keyed by
				// KEY_VIEW_FLAG_GGWEBVIEW, which receives the updated bundle.
				ViewGuide.replaceViewToOther("base_frame_content","KEY_VIEW_FLAG_GGWEBVIEW", bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
