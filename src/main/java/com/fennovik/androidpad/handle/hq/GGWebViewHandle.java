/*
 * Shows a web page in a WebView, taking its address from the bundle's "gg_url" entry, and swaps
 * between a loading layout and the WebView as pages start and finish. onBind runs init, which
 * finds the views, installs the page callbacks, turns on JavaScript and reads the address; it then
 * posts the load to a Handler, so the load runs after onBind returns. The isMainPageLoad flag is
 * shared by the page callbacks and stopTimers. It stays true until a page finishes, so only the
 * first load hides the WebView, and stopTimers sets it back to true.
 */
package com.fennovik.androidpad.handle.hq;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.ViewInfo;

public class GGWebViewHandle extends ADefaultViewHandle {

	private LinearLayout web_web_layout;
	private WebView web_web_view;
	private LinearLayout web_loading_layout;

	private Handler handler = new Handler();
	/**
	 * Starts empty; init replaces it with the bundle entry, which may be null when the key is
	 * absent.
	 */
	private String info_url = "";

	private boolean isMainPageLoad = true;

	public GGWebViewHandle() {
		super();
	}

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// Exceptions from init are printed and swallowed, so binding completes and the posted load
		// still runs; its own try block catches any failure that follows.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Posting defers loadUrl to a later turn of the message loop, after init has set info_url.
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
			// Returning false lets the WebView load every link itself, so navigation stays inside
			// this view.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);

				// Only a load that starts before any page has finished hides the WebView; later
				// navigations keep the current page visible and show only the progress bar.
				if (isMainPageLoad) {
					web_web_view.setVisibility(View.GONE);
					web_loading_layout.setVisibility(View.VISIBLE);
				}
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);

				// Any finished load reveals the WebView and clears the flag, so later
				// onPageStarted calls leave the view visible.
				web_loading_layout.setVisibility(View.GONE);
				web_web_view.setVisibility(View.VISIBLE);
				isMainPageLoad = false;
			}
		});

		web_web_view.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		// 下载
		web_web_view.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

			}
		});

		WebSettings set = web_web_view.getSettings();
		set.setJavaScriptEnabled(true);// 支持js
		web_web_view.setVerticalScrollBarEnabled(true);// 右边滚动条

		info_url = bundle.getString("gg_url");

		// A missing or empty entry only raises a long toast; the load is still posted.
		if (TextUtils.isEmpty(info_url)) {
			Toast.makeText(CA.getActivity(), "无网站信息！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Puts the view back in its pre-load state (flag true, WebView hidden, loading layout shown,
	 * progress bar off), so the next page start acts like a first load; the null check skips this
	 * if init never found the WebView.
	 */
	public void stopTimers() {
		super.stopTimers();

		isMainPageLoad = true;

		if (web_web_view != null) {
			web_web_view.setVisibility(View.GONE);
			web_loading_layout.setVisibility(View.VISIBLE);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
		}
	}

	public void onResume() {
		super.onResume();
		try {
			if (web_web_view != null) {
				// This is a static WebView call; the instance check only ties it to a handle whose
				// WebView was found.
				WebView.enablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
