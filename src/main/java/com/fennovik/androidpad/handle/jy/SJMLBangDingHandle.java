/*
 * Shows an intro panel with a button, and on a click switches to a second panel holding a WebView,
 * which loads a URL stored under "ExtAuthBindURL" in preferences. The WebViewClient swaps the
 * loading layout and the web layout and toggles the shared progress bar around each page load.
 * stopTimers puts the intro panel back. onResume and onPause turn WebView platform notifications
 * on and off while the view is bound. The URL is read again on each click and loaded through a
 * posted Runnable.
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

public class SJMLBangDingHandle extends ADefaultViewHandle {
	
	protected Button btn_sjmlbd;
	protected TextView tv_sjmlbd;
	protected LinearLayout layout_1;
	protected LinearLayout layout_2;
	protected LinearLayout layout_loading;
	protected LinearLayout layout_wv;
	protected WebView wv_bangding;
	
	private Handler handler = new Handler();
	/**
	 * Set on each click and read later by the posted Runnable.
	 */
	private String info_url = "";

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		btn_sjmlbd = (Button) CA.getView("btn_sjmlbd");
		btn_sjmlbd.setOnClickListener(mOnClickListener);
		tv_sjmlbd = (TextView) CA.getView("tv_sjmlbd");
		tv_sjmlbd.setText(Res.getString("txt_sjmlbd"));
		layout_1 = (LinearLayout) CA.getView("layout_1");
		layout_2 = (LinearLayout) CA.getView("layout_2");
		layout_loading = (LinearLayout) CA.getView("layout_loading");
		layout_wv = (LinearLayout) CA.getView("layout_wv");
		
		wv_bangding = (WebView) CA.getView("wv_bangding");
		wv_bangding.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so navigation stays
				// inside this view.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
				// Stays on until onPageFinished, which restores the web layout and hides the bar.
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);  
				
				// The page area is hidden while loading, so a half-loaded page is not shown.
				layout_wv.setVisibility(View.GONE);
				layout_loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
				
				layout_loading.setVisibility(View.GONE);
				layout_wv.setVisibility(View.VISIBLE);
			}
		});
		wv_bangding.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		// The listener body is empty, so downloads started by the page do nothing here.
		wv_bangding.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
			}
		});
		// Script is enabled for every page loaded in this view.
		wv_bangding.getSettings().setJavaScriptEnabled(true);
		wv_bangding.setVerticalScrollBarEnabled(true);
		
		// Clears any progress bar left showing when the view is bound.
		NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// A null layout_2 means onBind has not run yet, so there is nothing to reset.
		if (layout_2 != null) {
			layout_2.setVisibility(View.GONE);
			layout_1.setVisibility(View.VISIBLE);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
		}
	}
	
	/*回到前台时开启WebView的平台通知，切换到后台时关闭*/
	@Override
	public void onResume() {
		super.onResume();
		try {
			// The calls are static and affect WebView as a whole, and the null check only confirms
			// that onBind has run.
			if(wv_bangding!=null){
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
			if(wv_bangding!=null){
				WebView.disablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Matches by resource id, not by the instance as the button field holds it.
			if(v.getId() == Res.getID("btn_sjmlbd")){
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				layout_1.setVisibility(View.GONE);
				layout_2.setVisibility(View.VISIBLE);
				// Read on each click, so a changed preference takes effect at the next click.
				info_url = (String) Sys.getPreference("mf_system_data", "ExtAuthBindURL",Sys.PREF_TYPE_STRING);
				if(!TextUtils.isEmpty(info_url)){
					// loadUrl runs after onClick returns, on the looper of the thread that created
					// the handler field.
					handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								wv_bangding.loadUrl(info_url);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}else{
					// When the URL is missing, the second panel stays visible with no page loaded.
					Toast.makeText(CA.getActivity(), "无网站信息！", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
