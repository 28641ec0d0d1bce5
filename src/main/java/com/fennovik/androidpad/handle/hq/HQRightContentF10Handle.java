/*
 * Drives a stock detail panel that shows F10 information in one of two modes, picked by the
 * "info_type" resource. In "BS" mode it builds a URL from the "bs_info_url" resource and the stock
 * code, then loads it in a WebView, swapping a loading layout and the web view as pages start and
 * finish. In the other mode it fills a ListView with resource titles and a TextView with the
 * selected entry's text, using XXServices requests whose replies all arrive in NetListener. When
 * "info_is_huancun" is nonzero, data stored in HuanCunDao is shown first and then refreshed from
 * the network. Horizontal flings over the panel are passed on to the view-change listener.
 */
package com.fennovik.androidpad.handle.hq;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.handle.hq.adapter.F10Adapter;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.xx.XXHQCD2Msg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBResourceKey;
import com.fennovik.commons.mobileprotocol.xx.XXHQWBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.services.XXServices;

import org.json.JSONObject;

public class HQRightContentF10Handle extends ADefaultViewHandle {
	private Handler handler = new Handler();
	/**
	 * Static, so it is shared by every instance; onBind overwrites it from the "info_type"
	 * resource, and reBind and stopTimers reuse that value.
	 */
	private static String infoType = "BS";
	private LinearLayout f10_loading_layout;
	private WebView f10WebView;
	private String stockCode = "", stockName = "";
	private short stockMarket = 0;
	private short stockType = 0;
	private String info_url = "";
	private LinearLayout f10_cs_layout;
	private LinearLayout f10_bs_layout;
	private ListView f10_list;
	private TextView f10_content_tv;
	private F10Adapter f10Adapter;
	/**
	 * onBind and reBind set this to "f"; the first XXHQCD2Msg reply that carries a list swaps it
	 * for keys[0], so only that reply starts the follow-up content request.
	 */
	private String resourceKey = "";
	/**
	 * keys and titles are parallel arrays whose indexes match the list rows;
	 * f10Adapter.selectedPos indexes into keys when content is stored.
	 */
	private String[] keys = null;
	private String[] titles = null;
	private String sMemo;
	private NetListener mNetListener = new NetListener();
	/**
	 * 0 selects the network-only path; any other value reads HuanCunDao first and uses the hqlb
	 * and hqwb requests.
	 */
	private int info_is_huancun = 0;
	/**
	 * Receives the replies for all three request types and tells them apart by message class; each
	 * branch runs only on the type it checks.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(final ANetMsg msg) {
			try {
				if (msg instanceof XXHQCD2Msg) {// 单只内容
					XXHQCD2Msg xxhqlbMsg = (XXHQCD2Msg) msg;
					sMemo = xxhqlbMsg.resp_sMemo;
					final int lbCount = xxhqlbMsg.resp_wCount;
					// A positive count means the reply is a list of entries rather than a single
					// text, so the list is rebuilt with row 0 selected.
					if (lbCount > 0) {// 列表切换资源，先请求列表数据
						keys = xxhqlbMsg.resp_sResourceKey_s;
						titles = xxhqlbMsg.resp_sResourceTitle_s;
						f10Adapter = new F10Adapter(CA.getActivity(), titles);
						f10Adapter.selectedPos = 0;
						f10_list.setAdapter(f10Adapter);
						// With this check, a second list reply does not start another request,
						// because resourceKey no longer holds "f".
						if (resourceKey == "f" && keys != null) {
							resourceKey = keys[0];
							XXServices.xx_hqcd2(resourceKey, "1", stockCode, SysConfig.cpid,
									mNetListener, EMsgLevel.normal, "f10_xx_hqcd2", 1, null, null);
						}
					} else {
						if (!TextUtils.isEmpty(sMemo)) {
							f10_content_tv.setText(sMemo);
						} else {
							f10_content_tv.setText("没有相关信息!");
						}
					}
				} else if (msg instanceof XXHQLBMsg) {// 资源列表
					XXHQLBMsg xxhqlbMsg = (XXHQLBMsg) msg;
					// Comes only from the hqlb request made by request() when HuanCunDao is in
					// use.
					int newsCount = xxhqlbMsg.resp_dwTotalCount;
					if (newsCount > 0) {
						keys = xxhqlbMsg.resp_sResourceKey_s;
						titles = xxhqlbMsg.resp_sResourceTitle_s;
						byte[] tps = xxhqlbMsg.resp_bResourceType_s;
						f10Adapter = new F10Adapter(CA.getActivity(), titles);
						f10Adapter.selectedPos = 0;
						f10_list.setAdapter(f10Adapter);
						// The first entry's content is fetched right away only when its type byte
						// is 0. The 0 to 10000 range matches the range used on row clicks.
						if (tps != null && tps[0] == 0) {
							XXServices.xx_hqwb(keys[0], 0, 10000, SysConfig.cpid, mNetListener,
									EMsgQueueType.background, EMsgLevel.normal, "new_right_hqwb",
									0, null, null);
						}
						// The stored rows for this stock are deleted and written again, so the
						// store matches the latest list. keys, titles and tps must each hold at
						// least newsCount items, or the catch below ends this branch.
						HuanCunDao dao = HuanCunDao.getInstance();
						dao.deleteF10DataByCode(stockCode);
						for (int i = 0; i < newsCount; i++) {
							dao.addF10Data(stockCode, keys[i], titles[i], tps[i]);
						}
					}
				} else if (msg instanceof XXHQWBMsg) {// 资源内容
					XXHQWBMsg xxhqwbMsg = (XXHQWBMsg) msg;
					int wbCount = xxhqwbMsg.resp_dwTotalCount;
					sMemo = "";
					if (wbCount <= 0) {
						sMemo = "没有相关信息！";
					} else {
						sMemo = xxhqwbMsg.resp_sPartialContent;
					}
					f10_content_tv.setText(sMemo);
					// The content is stored under the entry selected when the reply arrives. If
					// another row was clicked in between, it is filed under that row.
					HuanCunDao dao = HuanCunDao.getInstance();
					dao.updateF10Content(stockCode, keys[f10Adapter.selectedPos], wbCount,
							xxhqwbMsg.resp_sPartialContent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the per-stock state before init(), because init() looks up the views and builds
	 * info_url that the code below depends on.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		info_is_huancun = Res.getDimen("info_is_huancun");
		infoType = Res.getString("info_type");
		resourceKey = "f";
		sMemo = null;
		keys = null;
		titles = null;
		// Created before init() attaches touchLis, so touches reach the detector from the first
		// event.
		gestureDetector = new GestureDetector(CA.getActivity(),mGestureListener);

		init();
		if (TextUtils.equals(infoType, "BS")) {
			// Posting defers the page load to a later turn of the message loop of the thread that
			// created this handle's Handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						f10WebView.loadUrl(info_url);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		} else {
			// These locals shadow the fields; the fields themselves are set only in init() when
			// info_url is non-null.
			short stockMarket = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			short stockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			// Index stocks and stocks outside the A market make no request and show a notice
			// instead.
			if (ProtocolUtils.isStockIndex(stockType) || ProtocolUtils.getMarketType(stockMarket) != ProtocolUtils.MARKET_TYPE_A){ //主要是为了不请求f10信息
				f10_content_tv.setText("当前股票："+stockName+"("+stockCode+")"+"没有F10信息!");
			} else {
				request();
			}
		}

	}

	private void init() {
		f10_bs_layout = (LinearLayout) CA.getView(R.id.f10_bs_layout);
		f10WebView = (WebView) CA.getView(R.id.f10_web_view);
		f10WebView.setOnTouchListener(touchLis);
		f10_loading_layout = (LinearLayout) CA.getView(R.id.f10_loading_layout);
		f10_loading_layout.setOnTouchListener(touchLis);
		// The progress bar and the two views swap on page start and finish, so the loading layout
		// covers the web view while a page loads.
		f10WebView.setWebViewClient(new WebViewClient() {

			// Returning false lets the WebView follow links itself instead of handing them to
			// another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);
				f10WebView.setVisibility(View.GONE);
				f10_loading_layout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
				f10_loading_layout.setVisibility(View.GONE);
				f10WebView.setVisibility(View.VISIBLE);
			}
		});
		f10WebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

		f10WebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
			}
		});
		WebSettings webSettings = f10WebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		f10WebView.setVerticalScrollBarEnabled(true);
		// bundle is the one stored by super.onBind, so init() must run after it.
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		info_url = Res.getString("bs_info_url");
		if (info_url != null) {
			// For example, with stock code 600000 on the A market and not an index, the base gets
			// "gpad_single_index?cp_id=0&stock_code=600000&page_index=1&page_size=20" appended.
			info_url = info_url + "gpad_single_index?cp_id=0&stock_code=" + stockCode;
			info_url = info_url + "&page_index=1&page_size=20";
			stockMarket = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			stockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			if (ProtocolUtils.isStockIndex(stockType)
					|| ProtocolUtils.getMarketType(stockMarket) != ProtocolUtils.MARKET_TYPE_A) {
				info_url = info_url + "&iszs=1";
			}
		} else {
			// info_url stays null here, so no URL is built.
			Toast.makeText(CA.getActivity(), "暂无资讯信息！", Toast.LENGTH_LONG).show();
		}
		f10_cs_layout = (LinearLayout) CA.getView(R.id.f10_cs_layout);
		f10_list = (ListView) CA.getView(R.id.f10_list);
		f10_list.setOnItemClickListener(itemLis);
		// Clearing the adapter stops the previous stock's titles from showing until new data
		// arrives.
		f10_list.setAdapter(null);
		ScrollView f10_sv = (ScrollView) CA.getView(R.id.f10_sv);
		f10_sv.setOnTouchListener(touchLis);
		f10_content_tv = (TextView) CA.getView(R.id.f10_content_tv);
		if (TextUtils.equals(infoType, "BS")) {
			f10_bs_layout.setVisibility(View.VISIBLE);
			f10_cs_layout.setVisibility(View.GONE);
		} else {
			f10_cs_layout.setVisibility(View.VISIBLE);
			f10_bs_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Without storage, a single hqcd2 request is made with resourceKey "f". With storage, stored
	 * data fills the list and shows the first entry's content at once, then an hqlb request
	 * refreshes the list.
	 */
	private void request() {
		if (info_is_huancun == 0) {
			XXServices.xx_hqcd2(resourceKey, "1", stockCode, SysConfig.cpid, mNetListener,
					EMsgLevel.normal, "f10_xx_hqcd2", 1, this, null);
		} else {
			HuanCunDao dao = HuanCunDao.getInstance();
			JSONObject o = dao.queryF10Data(stockCode);
			// queryF10Data must return a non-null object; a zero count skips straight to the
			// network request.
			if (o.optInt("resp_dwTotalCount") > 0) {
				keys = (String[]) o.opt("resp_sResourceKey_s");
				titles = (String[]) o.opt("resp_sResourceTitle_s");
				f10Adapter = new F10Adapter(CA.getActivity(), titles);
				f10Adapter.selectedPos = 0;
				f10_list.setAdapter(f10Adapter);
				String[] contents = (String[]) o.opt("resp_sPartialContent");
				if (contents != null) {
					sMemo = contents[0];
					if(!TextUtils.isEmpty(sMemo)){
						f10_content_tv.setText(sMemo);
					} else {
						f10_content_tv.setText("没有相关信息!");
					}					
				}
			}
			String temp = XXHQLBResourceKey.hqlb_f10(stockCode, "0");
			XXServices.xx_hqlb(temp, 0, 1000, SysConfig.cpid, -1L, mNetListener,
					EMsgQueueType.foreground, EMsgLevel.normal, "new_left_hqlb", 0, this, null);
		}
	}

	private GestureDetector gestureDetector;

	public View.OnTouchListener touchLis = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			if (id == R.id.f10_web_view || id == R.id.f10_sv) {
				flag = false;
			} else
				flag = true;
			// On a down event the detector returns what onDown returns, which is flag. So the web
			// view and scroll view get false and keep scrolling, while other views consume the
			// gesture.
			return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
		}
	};

	/**
	 * Written by touchLis just before the detector sees each event, and read by onDown.
	 */
	boolean flag = false;

	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return flag;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The fling must be mostly horizontal and faster than 1000. For example, velocityX
			// -1500 with velocityY 200 reports LEFT, while velocityX 800 does nothing.
			if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 1000) {
				if (onViewChangeListener == null) {
					return false;
				}
				if (velocityX < 0) {
					onViewChangeListener.onViewChange(Const.ViewType.F10, Const.FangXiangType.LEFT);
				} else
					onViewChangeListener.onViewChange(Const.ViewType.F10, Const.FangXiangType.RIGHT);
			}
			// Never consumes the fling, so the touched view still handles the event.
			return false;
		}
	};

	/**
	 * An empty drawable, used to clear the highlight on the row that was highlighted before.
	 */
	private BitmapDrawable bitmap = new BitmapDrawable();
	private AdapterView.OnItemClickListener itemLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list's tag holds the row view highlighted last, so only one row stays
			// highlighted.
			if (f10_list.getTag() != null) {
				((View)(f10_list.getTag())).setBackgroundDrawable(bitmap);
			}
			view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
			f10_list.setTag(view);
			String key = keys[position];
			f10Adapter.selectedPos = position;
			// Without storage, the hqcd2 reply goes to the XXHQCD2Msg branch and replaces the
			// text. Because resourceKey is no longer "f" by then, no extra request follows.
			if (info_is_huancun == 0) {
				XXServices.xx_hqcd2(key, "1", stockCode, SysConfig.cpid, mNetListener,
						EMsgLevel.normal, "f10_xx_hqcd2", 1, null, null);
			} else {
				// With storage, the stored text for this row is shown at once if it is non-empty.
				// The hqwb reply then replaces the text and updates the store under the selected
				// key.
				HuanCunDao dao = HuanCunDao.getInstance();
				JSONObject o = dao.queryF10Data(stockCode);
				if (o.optInt("resp_dwTotalCount") > 0) {
					String[] contents = (String[]) o.opt("resp_sPartialContent");
					if (contents != null) {
						sMemo = contents[position];
						if (!TextUtils.isEmpty(sMemo)) {
							f10_content_tv.setText(sMemo);
						}
					}
				}
				XXServices.xx_hqwb(key, 0, 10000, SysConfig.cpid, mNetListener,
						EMsgQueueType.background, EMsgLevel.normal, "new_right_hqwb", 0, null, null);

			}
		}
	};

	public void setOnViewChangeListener(BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;

	/**
	 * In "BS" mode, leaves the panel showing the loading layout with the progress bar off, ready
	 * for the next page load.
	 */
	@Override
	public void stopTimers() {	
		super.stopTimers();
		if (TextUtils.equals(infoType, "BS")) {
			if (f10WebView != null) {			
				f10WebView.setVisibility(View.GONE);
				f10_loading_layout.setVisibility(View.VISIBLE);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
			}

		}
	}

	/**
	 * Re-reads the stock from bundle but keeps infoType and info_is_huancun from the last onBind.
	 * It also does not call init(), so onBind must have run first. In "BS" mode a page load is
	 * posted only when the base URL exists.
	 */
	public void reBind() {
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		if (TextUtils.equals(infoType, "BS")) {
			f10WebView.setVisibility(View.GONE);
			f10_loading_layout.setVisibility(View.VISIBLE);
			info_url = Res.getString("bs_info_url");
			if (info_url != null) {
				info_url = info_url + "gpad_single_index?cp_id=0&stock_code=" + stockCode;
				info_url = info_url + "&page_index=1&page_size=20";
				stockMarket = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
				stockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
				if (ProtocolUtils.isStockIndex(stockType)
						|| ProtocolUtils.getMarketType(stockMarket) != ProtocolUtils.MARKET_TYPE_A) {
					info_url = info_url + "&iszs=1";
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							f10WebView.loadUrl(info_url);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				Toast.makeText(CA.getActivity(), "暂无资讯信息！", Toast.LENGTH_LONG).show();
			}
		} else {
			// Restoring "f" makes the next list reply again trigger the content request for its
			// first entry.
			resourceKey = "f";
			f10_content_tv.setText("");
			short stockMarket = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			short stockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			if (ProtocolUtils.isStockIndex(stockType) || ProtocolUtils.getMarketType(stockMarket) != ProtocolUtils.MARKET_TYPE_A){ //主要是为了不请求f10信息
				f10_content_tv.setText("当前股票："+stockName+"("+stockCode+")"+"没有F10信息!");
			} else {
				request();
			}
		}
	}
}
