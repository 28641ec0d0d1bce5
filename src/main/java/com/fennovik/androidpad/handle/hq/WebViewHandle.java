/*
 * Shows a website inside a WebView in this handle's layout. onBind looks up the views and sets up
 * the WebView through init, then posts loading the URL from the txt_embedded_web_site resource to
 * a Handler, so it runs after binding returns. WebClient keeps link clicks inside the WebView. On
 * the first page load only, it swaps the WebView for a loading layout until the page finishes. It
 * also switches the shared network progress indicator on and off. stopTimers resets that
 * first-load flag, so the next show hides the page again; onResume and onPause switch WebView
 * platform notifications on and off.
 */
package com.fennovik.androidpad.handle.hq;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 嵌入式浏览器
 */ 
public class WebViewHandle extends ADefaultViewHandle {
	/**
	 * Tied to the thread that builds this handle; onBind uses it to put off the first loadUrl.
	 */
	private Handler handler = new Handler();
	
	private LinearLayout web_web_layout;
	private WebView web_web_view;
	private LinearLayout web_loading_layout;
	private String info_url = ""; // 嵌入式浏览器的链接地址
	/**
	 * Stays true until the first onPageFinished; while true, onPageStarted hides the WebView
	 * behind web_loading_layout, so later navigations keep the current page visible.
	 */
	private boolean isMainPageLoad = true;// 加载主页面的标记符

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {

		super.onBind(context, bundle, vi);
		init();
		
		// Posted so loadUrl runs after onBind has finished; any exception it throws is printed and
		// the bind is not affected.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					web_web_view.loadUrl(info_url);//嵌入式浏览器
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 初始化WebView
	 */
	private void init(){
		web_web_layout = (LinearLayout) CA.getView(R.id.web_web_layout);
		web_web_view = (WebView) CA.getView(R.id.web_web_view);
		web_loading_layout = (LinearLayout) CA.getView(R.id.web_loading_layout);
		
		//WebView 设置
		WebClient client = new WebClient();
		web_web_view.setWebViewClient(client);
		ChromeClient clients = new ChromeClient();
		web_web_view.setWebChromeClient(clients);
		MyDownload myDownload = new MyDownload();
		web_web_view.setDownloadListener(myDownload);
		web_web_view.getSettings().setJavaScriptEnabled(true);
		web_web_view.setVerticalScrollBarEnabled(true);
		// 赋值访问的wap链接
		info_url = Res.getString("txt_embedded_web_site");
		// A missing resource only shows a toast; info_url stays null and the posted loadUrl still
		// runs with it.
		if (info_url == null) {
			Toast.makeText(CA.getActivity(), "\u65e0\u7f51\u7ad9\u4fe1\u606f\uff01", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * 监听网页加载的开始与结束
	 */
	private class WebClient extends WebViewClient {
		/**
		 * 点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

		/**
		 * 设置加载进度条显示信息
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);
			if (isMainPageLoad) {
				web_web_view.setVisibility(View.GONE);
				web_loading_layout.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 监听网页加载结束
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);			
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
			
			// Runs on every finished page, not just the first, so the WebView is always made
			// visible and the flag cleared.
			web_loading_layout.setVisibility(View.GONE);
			web_web_view.setVisibility(View.VISIBLE);
			isMainPageLoad = false;
		}
	}
	
	/**
	 * WebChromeClient,主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
	 */
	private class ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}
	
	/**
	 * 接收下载请求的回调类
	 */
	private class MyDownload implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		}
	}
	
	/**
	 * 停止时重置主页面加载标记并隐藏WebView
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		isMainPageLoad = true;
		// The WebView and loading layout are assigned together in init, so this single null check
		// covers both and skips handles that were never bound.
		if (web_web_view != null) {
			web_web_view.setVisibility(View.GONE);
			web_loading_layout.setVisibility(View.VISIBLE);
			NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
		}
	}

	/**
	 * 恢复WebView的平台通知
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (web_web_view != null) {
				// These are static WebView calls; the null check only ties them to a handle that
				// has been bound.
				WebView.enablePlatformNotifications();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭WebView的平台通知
	 */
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
