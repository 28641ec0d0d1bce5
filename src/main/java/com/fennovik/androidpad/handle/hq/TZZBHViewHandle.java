/*
 * Shows a web page whose URL is read from stored preferences, covering the WebView with a loading
 * layout during the first page load. onBind calls init, which looks up the views, installs the
 * clients, enables JavaScript and reads the URL. It then posts loadUrl so the load runs in a later
 * message on the handler's looper. isMainPageLoad links the page callbacks to stopTimers: it is
 * true at creation and after stopTimers, and it is cleared by the first finished page. onResume
 * and onPause turn WebView platform notifications on and off.
 */
package com.fennovik.androidpad.handle.hq;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 投资者保护页面
 */
public class TZZBHViewHandle extends ADefaultViewHandle {

	private LinearLayout web_loading_layout;
	private LinearLayout web_web_layout;
	private WebView web_web_view;
	private Handler handler = new Handler();
	private String info_url = "";
	/**
	 * Controls whether a page start hides the WebView behind the loading layout; only the first
	 * load after creation or after stopTimers does this.
	 */
	private boolean isMainPageLoad = true;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		init();
		// Deferred so that loadUrl runs after onBind returns; init has already filled info_url by
		// then.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					web_web_view.loadUrl(info_url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void init() {
		web_web_layout = (LinearLayout) CA.getView(R.id.web_web_layout);
		web_web_view = (WebView) CA.getView(R.id.web_web_view);
		web_loading_layout = (LinearLayout) CA.getView(R.id.web_loading_layout);

		web_web_view.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself, so navigation stays
				// inside this view.
				return false;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				NetProgressBarShowerProxy.getInstance().getShower()
						.showProgressBar(true);
				
				// 仅首次加载主页面时显示加载布局
				if (isMainPageLoad) {
					web_web_view.setVisibility(View.GONE);
					web_loading_layout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				NetProgressBarShowerProxy.getInstance().getShower()
						.showProgressBar(false);
				// Every finished load swaps the loading layout out and the page in, whether or not
				// the start hid it.
				web_loading_layout.setVisibility(View.GONE);
				web_web_view.setVisibility(View.VISIBLE);
				isMainPageLoad = false;
			}
		});

		web_web_view.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		web_web_view.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			}
		});

		web_web_view.getSettings().setJavaScriptEnabled(true);
		web_web_view.setVerticalScrollBarEnabled(true);
		info_url = (String) Sys.getPreference("mf_system_data",
				"InvestorProtectURL", Sys.PREF_TYPE_STRING);
		// An empty URL only shows a toast; the posted load in onBind still runs with it.
		if (TextUtils.isEmpty(info_url)) {
			Toast.makeText(CA.getActivity(), "无网站信息！", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// Resetting the flag and showing the loading layout makes the next load start hidden
		// again, as on first bind.
		isMainPageLoad = true;
		// web_web_view is null only before init runs, and init sets web_loading_layout at the same
		// time, so this check covers both views.
		if (web_web_view != null) {
			web_web_view.setVisibility(View.GONE);
			web_loading_layout.setVisibility(View.VISIBLE);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (web_web_view != null) {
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
			if (web_web_view != null) {
				WebView.disablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
