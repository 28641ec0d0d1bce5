/*
 * Shows an intro panel with a button, and on a click switches to a second panel whose WebView
 * loads a URL stored under "ExtAuthDivURL" in preferences. The WebViewClient hides the web layout
 * and shows the loading layout with the shared progress bar when a page starts, then reverses both
 * when the page finishes. stopTimers returns to the intro panel and hides the progress bar.
 * onResume and onPause turn WebView platform notifications on and off once the WebView has been
 * bound.
 */
package com.fennovik.androidpad.handle.jy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

public class SJMLJieBangHandle extends ADefaultViewHandle {

	protected Button btn_sjmljb;
	protected TextView tv_sjmljb;
	protected LinearLayout layout_1;
	protected LinearLayout layout_2;
	protected LinearLayout layout_loading;
	protected LinearLayout layout_wv;
	protected WebView wv_jiebang;
	
	private Handler handler = new Handler();
	/**
	 * Set on each click and read later by the posted Runnable, not when the click happens.
	 */
	private String info_url = "";
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		btn_sjmljb = (Button) CA.getView("btn_sjmljb");
		btn_sjmljb.setOnClickListener(mOnClickListener);
		tv_sjmljb = (TextView) CA.getView("tv_sjmljb");
		tv_sjmljb.setText(Res.getString("txt_sjmljb"));
		layout_1 = (LinearLayout) CA.getView("layout_1");
		layout_2 = (LinearLayout) CA.getView("layout_2");
		layout_loading = (LinearLayout) CA.getView("layout_loading");
		layout_wv = (LinearLayout) CA.getView("layout_wv");
		
		wv_jiebang = (WebView) CA.getView("wv_jiebang");
		wv_jiebang.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps every followed link loading inside this WebView rather
				// than handing it to another app.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				// The bar stays on and the page area stays hidden until onPageFinished reverses
				// both.
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);  
				
				layout_wv.setVisibility(View.GONE);
				layout_loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
				
				// The loading layout is swapped back for the web layout only when the page has
				// finished.
				layout_loading.setVisibility(View.GONE);
				layout_wv.setVisibility(View.VISIBLE);
			}
		});
		wv_jiebang.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		// The listener body is empty, so downloads started by the page do nothing.
		wv_jiebang.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
			}
		});
		// Script is enabled for every page this view loads.
		wv_jiebang.getSettings().setJavaScriptEnabled(true);
		wv_jiebang.setVerticalScrollBarEnabled(true);
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// A null layout_2 means onBind has not run yet, so there are no panels to reset.
		if (layout_2 != null) {
			layout_2.setVisibility(View.GONE);
			// Resetting to the intro panel means the next visit has to click the button again to
			// reload the page.
			layout_1.setVisibility(View.VISIBLE);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
		}
	}
	
	/*回到前台时开启WebView的平台通知，切换到后台时关闭*/
	@Override
	public void onResume() {
		super.onResume();
		try {
			// The calls are static and affect WebView as a whole, and the check only confirms that
			// onBind assigned the view.
			if(wv_jiebang!=null){
				WebView.enablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			//切换到后台了
			if(wv_jiebang!=null){
				WebView.disablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Matches the clicked view by resource id.
			if(v.getId() == Res.getID("btn_sjmljb")){
				// The activity time is recorded before any panel change or preference read.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				layout_1.setVisibility(View.GONE);
				layout_2.setVisibility(View.VISIBLE);
				
				// Reads the "ExtAuthDivURL" entry on each click. If it is empty, a toast is shown
				// and layout_2 stays visible without a page.
				info_url = (String) Sys.getPreference("mf_system_data", "ExtAuthDivURL",Sys.PREF_TYPE_STRING);
				if(!TextUtils.isEmpty(info_url)){
					// loadUrl runs after onClick returns, on the looper of the thread that created
					// the handler field, and any exception it throws is only printed.
					handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								wv_jiebang.loadUrl(info_url);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}else{
					Toast.makeText(CA.getActivity(), "无网站信息！", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
