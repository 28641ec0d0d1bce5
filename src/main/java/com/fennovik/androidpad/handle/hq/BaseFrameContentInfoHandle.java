/*
 * Drives an information panel in one of two modes chosen in onBind from the info_type resource:
 * "BS" loads a configured URL into a WebView, and any other value shows a native two-pane list. In
 * native mode the left pane holds categories, shown from HuanCunDao first and then replaced by the
 * reply to LeftNetListener. Selecting an entry pushes it onto a navigation path kept in the
 * handle's bundle as three parallel string lists of keys, titles and types. The top of that path
 * decides what the right pane shows: type 0 fetches a text body, and any other type fetches a
 * paged list through RightNetListener. Received lists are cached under their parent key.
 */
package com.fennovik.androidpad.handle.hq;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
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
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.handle.hq.adapter.InfoLeftAdapter;
import com.fennovik.androidpad.handle.hq.adapter.InfoRightAdapter;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBResourceKey;
import com.fennovik.commons.mobileprotocol.xx.XXHQWBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.services.XXServices;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaseFrameContentInfoHandle extends ADefaultViewHandle {
	// 页面内容对象
	private LinearLayout info_bs_layout;
	private LinearLayout info_loading_layout;
	private WebView infoWebView;
	private LinearLayout info_cs_layout, right_title_layout;
	private ListView info_left_list;
	private TextView right_title_tv, right_back_tv, info_content_tv;
	private PullToRefreshListView info_right_list;
	private ListView right_lv;
	private ScrollView info_sv;

	private InfoLeftAdapter leftAdapter;
	private InfoRightAdapter rightAdapter;
	private LeftNetListener leftNetListener = new LeftNetListener();
	private Handler handler = new Handler();
	/**
	 * Static, so the value read by the most recent onBind is shared by every instance of this
	 * handle; "BS" selects WebView mode, and any other value selects the native two-pane mode.
	 */
	private static String infoType = "BS";
	/**
	 * Set from the bs_info_center_url resource in init and loaded into the WebView only in "BS"
	 * mode.
	 */
	private String info_url = "";
	private MyStockCodesUtil stockCodesUtil = MyStockCodesUtil.getInstance();
	private String resourceKey = "";
	private long khh = -1;
	// 左侧资讯信息
	private String left_keys[] = null, left_titles[] = null, left_expands[] = null;
	// 左侧资讯类型
	private byte left_types[] = null;
	// 右侧资讯信息
	private String right_keys[] = null, right_titles[] = null, right_expands[] = null;
	// 右侧资讯类型
	private byte right_types[] = null;

	// 点击右侧列表会产生相关数据变化，进入时需要防治旧值干扰判断
	ArrayList<String> NEWS_KEY = null;
	/**
	 * RightNetListener reads this to label the right pane with the top title and to index
	 * NEWS_KEY; it is assigned only in requestRight, so it stays null until the first requestRight
	 * call.
	 */
	ArrayList<String> NEWS_TITLE = null;
	ArrayList<String> NEWS_TYPE = null;
	ArrayList<String> NEWS_EXPAND = null;

	// NEWS_KEY_FLAG
	final String NEWS_KEY_FLAG = "NEWS_KEY";
	// NEWS_TITLE_FLAG
	final String NEWS_TITLE_FLAG = "NEWS_TITLE";
	// NEWS_TYPE_FLAG
	final String NEWS_TYPE_FLAG = "NEWS_TYPE";
	// NEWS_EXPAND_FLAG
	final String NEWS_EXPAND_FLAG = "NEWS_EXPAND";

	// 查询跳转首个值
	private int dwOffset = 0;
	// 每次查询使用大小
	private int dwCount = 25;

	/**
	 * Shared by every right-pane request, list and text alike; onSuccess tells them apart by
	 * message class.
	 */
	private RightNetListener rightNetListener = new RightNetListener();

	@Override
	@SuppressWarnings("deprecation")
	public void onBind(IContext iContext, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(iContext, bundle, viewInfo);
		infoType = Res.getString("info_type");
		resourceKey = XXHQLBResourceKey.hqlb_news("0", "0");

		// init must run first, because both branches below use the views it looks up.
		init();

		if (TextUtils.equals(infoType, "BS")) {
			// Posting defers loadUrl until after onBind returns; any exception it throws is only
			// logged.
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						infoWebView.loadUrl(info_url);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			// The cache read and the network fetch share this try block, so an exception in the
			// cache path also skips the category request below.
			try {
				// 从缓存中初始化左侧列表信息
				HuanCunDao dao = HuanCunDao.getInstance();
				// A null parent key selects the top-level categories that LeftNetListener stored.
				JSONObject json = dao.queryInfoListData(null);
				int newsCount = json.optInt("resp_dwTotalCount");
				// With cached categories the panel appears at once, and the first category is
				// opened with isNeedRequestList false, so only its cached titles show until the
				// network reply arrives.
				if (newsCount > 0) {
					info_loading_layout.setVisibility(View.GONE);
					info_cs_layout.setVisibility(View.VISIBLE);

					left_keys = (String[]) json.opt("resp_sResourceKey_s");
					left_titles = (String[]) json.opt("resp_sResourceTitle_s");
					left_types = (byte[]) json.opt("resp_bResourceType_s");
					left_expands = (String[]) json.opt("resp_sExpand_s");
					if (left_keys != null) {
						leftAdapter = new InfoLeftAdapter(CA.getActivity(), left_titles);
						leftAdapter.selectedPos = 0;
						info_left_list.setAdapter(leftAdapter);

						showOrHideBack(false);
						// Clears any earlier navigation path so requestRight starts a new one with
						// the first category as its root.
						removeRightBundleKey();
						emptyRightList();
						resetRightData();
						dwOffset = 0;
						requestRight(left_keys[0], left_titles[0], left_types[0], false);
					}
				}

				// 左侧资讯分类组成
				XXServices.xx_hqlb(resourceKey, 0, 1000, SysConfig.cpid, khh, leftNetListener, EMsgQueueType.foreground,
						EMsgLevel.high, "new_left_hqlb", 0, this, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化页面
	 */
	@SuppressWarnings("deprecation")
	private void init() {

		// Visibility is set at the end of init, so only the loading layout shows until one mode's
		// content is ready.
		info_bs_layout = (LinearLayout) CA.getView(R.id.info_bs_layout);
		info_loading_layout = (LinearLayout) CA.getView(R.id.info_loading_layout);
		infoWebView = (WebView) CA.getView(R.id.info_web_view);
		// Returning false lets the WebView follow every link itself; page start and finish swap
		// the loading layout with info_bs_layout and toggle the shared network progress bar.
		infoWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(true);
				info_bs_layout.setVisibility(View.GONE);
				info_loading_layout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				NetProgressBarShowerProxy.getInstance().getShower().showProgressBar(false);
				info_loading_layout.setVisibility(View.GONE);
				info_bs_layout.setVisibility(View.VISIBLE);
			}
		});
		infoWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
		infoWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
			}
		});
		infoWebView.getSettings().setJavaScriptEnabled(true);
		infoWebView.setHorizontalScrollBarEnabled(false);
		infoWebView.setVerticalScrollBarEnabled(true);
		// Page scripts can call jsGetStockCode.getStockCode() to read the codes from
		// MyStockCodesUtil, which needs the JavaScript setting on the previous line.
		infoWebView.addJavascriptInterface(new JsgetStockCode(), "jsGetStockCode");
		info_url = Res.getString("bs_info_center_url");
		// A missing URL only shows a toast; info_url stays null and is still passed to loadUrl in
		// "BS" mode.
		if (info_url == null) {
			Toast.makeText(CA.getActivity(), "暂无资讯信息！", Toast.LENGTH_LONG).show();
		}

		info_cs_layout = (LinearLayout) CA.getView(R.id.info_cs_layout);

		info_left_list = (ListView) CA.getView(R.id.info_left_list);
		info_left_list.setAdapter(null);
		// The same listener serves the left and right lists and tells them apart by view id.
		info_left_list.setOnItemClickListener(itemLis);

		right_title_layout = (LinearLayout) CA.getView(R.id.right_title_layout);
		right_title_tv = (TextView) CA.getView(R.id.right_title_tv);
		right_back_tv = (TextView) CA.getView(R.id.right_back_tv);
		// Back resets the page offset before requestBack, so the restored list is fetched from its
		// first page.
		right_back_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dwOffset = 0;
				requestBack();
			}
		});

		// Mode BOTH allows pull-down, which reloads from offset 0, and pull-up, which fetches the
		// next page from dwOffset; RightNetListener narrows this to pull-down once a short page
		// arrives.
		info_right_list = (PullToRefreshListView) CA.getView(R.id.info_right_list);
		// 设置下拉刷新模式
		info_right_list.setMode(PullToRefreshBase.Mode.BOTH);
		// 监听下拉刷新
		info_right_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down reloads the entry on top of the bundle path; clearing the offset and
				// the accumulated arrays makes the reply replace the list instead of extending it.
				dwOffset = 0;
				resetRightData();
				ArrayList<String> mArr;
				mArr = bundle.getStringArrayList(NEWS_KEY_FLAG);
				// size is the index of the top entry; 0 means only the root category is on the
				// path, so there is nothing to go back to.
				int size = mArr.size() - 1;
				if (size <= 0) {
					showOrHideBack(false);
				}
				bundle.getStringArrayList(NEWS_TITLE_FLAG);
				ArrayList<String> typeArr;
				typeArr = bundle.getStringArrayList(NEWS_TYPE_FLAG);
				String k = mArr.get(size);
				// Types are stored as strings in the bundle and parsed back here; type 0 means a
				// text body fetched with xx_hqwb, and any other type a sub-list fetched with
				// xx_hqlb.
				byte t = Byte.valueOf(typeArr.get(size));
				if (t == 0) {
					info_right_list.setVisibility(View.GONE);
					info_sv.setVisibility(View.VISIBLE);
					info_content_tv.setText("");
					XXServices.xx_hqwb(k, 0, 10000, SysConfig.cpid, rightNetListener, EMsgQueueType.background,
							EMsgLevel.normal, "new_right_hqwb", 0, BaseFrameContentInfoHandle.this, null);
				} else {
					// 右侧资讯分类组成
					XXServices.xx_hqlb(k, dwOffset, dwCount, SysConfig.cpid, khh, rightNetListener,
							EMsgQueueType.background, EMsgLevel.normal, "news_right_hqlb", 0,
							BaseFrameContentInfoHandle.this, null);
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up keeps dwOffset and the accumulated arrays, so the next page starts where
				// the last reply ended; for example, after one full page of 25 items the request
				// starts at offset 25.
				ArrayList<String> mArr;
				mArr = bundle.getStringArrayList(NEWS_KEY_FLAG);
				int size = mArr.size() - 1;
				if (size <= 0) {
					showOrHideBack(false);
				}
					// 右侧资讯分类组成
					bundle.getStringArrayList(NEWS_TITLE_FLAG);
					ArrayList<String> typeArr;
					typeArr = bundle.getStringArrayList(NEWS_TYPE_FLAG);
					String k = mArr.get(size);
					byte t = Byte.valueOf(typeArr.get(size));
					if (t == 0) {
						info_right_list.setVisibility(View.GONE);
						info_sv.setVisibility(View.VISIBLE);
						info_content_tv.setText("");
						XXServices.xx_hqwb(k, 0, 10000, SysConfig.cpid, rightNetListener, EMsgQueueType.background,
								EMsgLevel.normal, "new_right_hqwb", 0, BaseFrameContentInfoHandle.this, null);
					} else {
						// 右侧资讯分类组成
						XXServices.xx_hqlb(k, dwOffset, dwCount, SysConfig.cpid, khh, rightNetListener,
								EMsgQueueType.background, EMsgLevel.normal, "news_right_hqlb", 0,
								BaseFrameContentInfoHandle.this, null);
					}
			}

		});

		// 客户实际的消息列表的引用,其中可以使用原生的接口来进行各种操作
		right_lv = info_right_list.getRefreshableView();

		// 创建适配器，同时初始化列表内容
		rightAdapter = new InfoRightAdapter(CA.getActivity(), new String[0]);
		// 给列表自定义适配器
		right_lv.setAdapter(rightAdapter);
		// right_lv is the inner ListView, whose position 0 is the pull header; itemLis subtracts
		// one for this list for that reason.
		right_lv.setOnItemClickListener(itemLis);

		info_sv = (ScrollView) CA.getView(R.id.info_sv);
		info_content_tv = (TextView) CA.getView(R.id.info_content_tv);

		// Only the loading layout is visible at first; the WebView client or a successful category
		// load reveals the real content.
		info_loading_layout.setVisibility(View.VISIBLE);
		info_bs_layout.setVisibility(View.GONE);
		info_cs_layout.setVisibility(View.GONE);
	}

	/**
	 * 重置资讯数据
	 */
	private void resetRightData() {
		// Clearing these makes the next addRightData adopt the reply's arrays instead of appending
		// to them; right_expands is left as it is.
		right_titles = null;
		right_keys = null;
		right_types = null;
	}

	/**
	 * 添加右侧资讯数据
	 */
	private void addRightData(String[] _keys, String[] _titles, byte[] _types) {
		// Each of the three arrays is joined on its own, existing items first and new ones after;
		// for example, 25 stored titles plus 10 new ones give a 35-element array with the new
		// titles at indices 25 to 34. A null array is replaced by the incoming one as it is.
		if (right_titles != null) {
			int len = right_titles.length + _titles.length;
			String titles[] = new String[len];
			int i = 0;
			for (i = 0; i < right_titles.length; i++) {
				titles[i] = right_titles[i];
			}
			for (i = right_titles.length; i < titles.length; i++) {
				titles[i] = _titles[i - right_titles.length];
			}
			right_titles = titles;
		} else {
			right_titles = _titles;
		}

		if (right_keys != null) {
			int len = right_keys.length + _keys.length;
			String keys[] = new String[len];
			int i = 0;
			for (i = 0; i < right_keys.length; i++) {
				keys[i] = right_keys[i];
			}
			for (i = right_keys.length; i < keys.length; i++) {
				keys[i] = _keys[i - right_keys.length];
			}
			right_keys = keys;
		} else {
			right_keys = _keys;
		}

		if (right_types != null) {
			int len = right_types.length + _types.length;
			byte types[] = new byte[len];
			int i = 0;
			for (i = 0; i < right_types.length; i++) {
				types[i] = right_types[i];
			}
			for (i = right_types.length; i < types.length; i++) {
				types[i] = _types[i - right_types.length];
			}
			right_types = types;
		} else {
			right_types = _types;
		}
	}

	/**
	 * 请求右侧资讯列表
	 */
	private void requestRight(String key, String title, byte type, boolean isNeedRequestList) {

		// Pushes key, title and type onto the three bundle lists; when the lists are absent or
		// empty they are created, so this entry becomes the root of a new path.
		NEWS_KEY = bundle.getStringArrayList(NEWS_KEY_FLAG);
		ArrayList<String> mArr;
		if (NEWS_KEY == null || NEWS_KEY.size() == 0) {
			int i = 0;
			mArr = new ArrayList<String>();
			mArr.add(i, key);
			bundle.putStringArrayList(NEWS_KEY_FLAG, mArr);
			mArr = new ArrayList<String>();
			mArr.add(i, title);
			bundle.putStringArrayList(NEWS_TITLE_FLAG, mArr);
			mArr = new ArrayList<String>();
			mArr.add(String.valueOf(type));
			bundle.putStringArrayList(NEWS_TYPE_FLAG, mArr);
		} else {
			int i = NEWS_KEY.size() - 1 + 1;
			mArr = bundle.getStringArrayList(NEWS_KEY_FLAG);
			// The lists from the bundle are changed in place and put back under the same flag.
			mArr.add(key);
			bundle.putStringArrayList(NEWS_KEY_FLAG, mArr);
			mArr = bundle.getStringArrayList(NEWS_TITLE_FLAG);
			mArr.add(title);
			bundle.putStringArrayList(NEWS_TITLE_FLAG, mArr);
			mArr = bundle.getStringArrayList(NEWS_TYPE_FLAG);
			mArr.add(String.valueOf(type));
			bundle.putStringArrayList(NEWS_TYPE_FLAG, mArr);
		}

		NEWS_KEY = bundle.getStringArrayList(NEWS_KEY_FLAG);
		NEWS_TITLE = bundle.getStringArrayList(NEWS_TITLE_FLAG);
		NEWS_TYPE = bundle.getStringArrayList(NEWS_TYPE_FLAG);

		if (NEWS_KEY != null && NEWS_TYPE != null) {
			// The top entry is the one just pushed; its index comes from the title list, which
			// grows in step with the key and type lists.
			int size = NEWS_TITLE.size() - 1;
			String k = NEWS_KEY.get(size);
			byte t = Byte.valueOf(NEWS_TYPE.get(size));
			// A text entry hides the list and shows the scroll view with cleared text until
			// RightNetListener fills it.
			if (t == 0) {
				info_right_list.setVisibility(View.GONE);
				info_sv.setVisibility(View.VISIBLE);
				info_content_tv.setText("");
				XXServices.xx_hqwb(k, 0, 10000, SysConfig.cpid, rightNetListener, EMsgQueueType.background,
						EMsgLevel.normal, "new_right_hqwb", 0, BaseFrameContentInfoHandle.this, null);
			} else {
				info_right_list.setVisibility(View.VISIBLE);
				info_sv.setVisibility(View.GONE);
				// The adapter and the accumulated arrays are cleared so titles from the previous
				// level do not remain; setRefreshing shows the pull header as busy until
				// onRefreshComplete.
				emptyRightList();
				resetRightData();

				info_right_list.setMode(PullToRefreshBase.Mode.BOTH);
				info_right_list.setRefreshing();

				// 使用缓存机制
				{
					HuanCunDao dao = HuanCunDao.getInstance();
					// Cached children of this key are shown at once, but only their titles reach
					// the adapter; right_keys, right_titles and right_types stay null until a
					// network page arrives.
					JSONObject json = dao.queryInfoListData(k);
					int newsCount = json.optInt("resp_dwTotalCount");
					if (newsCount > 0) {
						String[] _keys = (String[]) json.opt("resp_sResourceKey_s");
						String[] _titles = (String[]) json.opt("resp_sResourceTitle_s");
						byte[] _types = (byte[]) json.opt("resp_bResourceType_s");
						right_expands = (String[]) json.opt("resp_sExpand_s");
						rightAdapter.setData(_titles);
						rightAdapter.notifyDataSetChanged();
						String text = NEWS_TITLE.get(NEWS_TITLE.size() - 1);
						if (text != null) {
							right_title_tv.setText(text);
						}
					}
				}

				// onBind passes false when it opens the first cached category, because the
				// left-list reply later calls this method again with true.
				if (isNeedRequestList) {
					// 右侧资讯分类组成
					XXServices.xx_hqlb(k, dwOffset, dwCount, SysConfig.cpid, khh, rightNetListener,
							EMsgQueueType.background, EMsgLevel.normal, "news_right_hqlb", 0,
							BaseFrameContentInfoHandle.this, null);
				}
			}
		}
	}

	/**
	 * 返回到上一层
	 */
	private void requestBack() {
		// Pops the top of the navigation path and reloads the new top; with only the root left
		// there is nothing to pop, so it just hides the back button.
		ArrayList<String> mArr;
		mArr = bundle.getStringArrayList(NEWS_KEY_FLAG);
		int size = mArr.size() - 1;
		if (size <= 0) {
			showOrHideBack(false);
		} else {
			showOrHideBack(true);
			info_right_list.setVisibility(View.GONE);
			info_sv.setVisibility(View.GONE);

			// Example: a path [A, B, C] gives size 2, so index 2 is removed from all three lists
			// and B at index 1 is loaded; with [A, B] the pop leaves only A, and the check below
			// hides back.
			mArr.remove(size);
			bundle.putStringArrayList(NEWS_KEY_FLAG, mArr);
			ArrayList<String> titleArr = bundle.getStringArrayList(NEWS_TITLE_FLAG);
			titleArr.remove(size);
			bundle.putStringArrayList(NEWS_TITLE_FLAG, titleArr);
			ArrayList<String> typeArr = bundle.getStringArrayList(NEWS_TYPE_FLAG);
			typeArr.remove(size);
			bundle.putStringArrayList(NEWS_TYPE_FLAG, typeArr);

			if ((size - 1) <= 0) {
				showOrHideBack(false);
			}
			// 右侧资讯分类显示
			String k = mArr.get(size - 1);
			byte t = Byte.valueOf(typeArr.get(size - 1));
			if (t == 0) {
				info_right_list.setVisibility(View.GONE);
				info_sv.setVisibility(View.VISIBLE);
				info_content_tv.setText("");
				XXServices.xx_hqwb(k, 0, 10000, SysConfig.cpid, rightNetListener, EMsgQueueType.background,
						EMsgLevel.normal, "new_right_hqwb", 0, BaseFrameContentInfoHandle.this, null);
			} else {
				// Unlike requestRight, a list entry here always requests its first page from the
				// network after showing any cached titles.
				info_right_list.setVisibility(View.VISIBLE);
				info_sv.setVisibility(View.GONE);
				emptyRightList();
				resetRightData();

				info_right_list.setMode(PullToRefreshBase.Mode.BOTH);
				info_right_list.setRefreshing();

				// 使用缓存机制
				{
					HuanCunDao dao = HuanCunDao.getInstance();
					JSONObject json = dao.queryInfoListData(k);
					int newsCount = json.optInt("resp_dwTotalCount");
					if (newsCount > 0) {

						String[] _keys = (String[]) json.opt("resp_sResourceKey_s");
						String[] _titles = (String[]) json.opt("resp_sResourceTitle_s");
						byte[] _types = (byte[]) json.opt("resp_bResourceType_s");
						right_expands = (String[]) json.opt("resp_sExpand_s");
						rightAdapter.setData(_titles);
						rightAdapter.notifyDataSetChanged();
						String text = titleArr.get(titleArr.size() - 1);
						if (text != null) {
							right_title_tv.setText(text);
						}
					}
				}

				// 右侧资讯分类组成
				XXServices.xx_hqlb(k, dwOffset, dwCount, SysConfig.cpid, khh, rightNetListener,
						EMsgQueueType.background, EMsgLevel.normal, "news_right_hqlb", 0,
						BaseFrameContentInfoHandle.this, null);
			}
		}
	}

	/**
	 * 清空右侧资讯列表
	 */
	private void emptyRightList() {
		// Clears only what the adapter shows; resetRightData clears the right_* arrays separately.
		rightAdapter.setData(new String[] {});
		rightAdapter.notifyDataSetChanged();
	}

	/**
	 * 清空右侧bundle中key缓存
	 */
	private void removeRightBundleKey() {
		// 移除绑定资讯
		bundle.remove(NEWS_KEY_FLAG);
		bundle.remove(NEWS_TITLE_FLAG);
		bundle.remove(NEWS_TYPE_FLAG);
		bundle.remove(NEWS_EXPAND_FLAG);
	}

	/**
	 * 设置返回按钮
	 */
	private void showOrHideBack(boolean flag) {
		if (flag) {// 显示
			right_back_tv.setVisibility(View.VISIBLE);
		} else {// 隐藏
			// INVISIBLE rather than GONE keeps the button's space in the layout while it is
			// hidden.
			right_back_tv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Along with the base timers, clears the WebView's cache, history and form data and the
		// bundle navigation path, so a later bind starts again from the category root.
		infoWebView.clearCache(true);
		infoWebView.clearHistory();
		infoWebView.clearFormData();
		removeRightBundleKey();
	}

	/**
	 * 资讯列表项的点击监听器
	 */
	private AdapterView.OnItemClickListener itemLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			try {
				// Reset for both lists, since every click opens a level from its first page.
				dwOffset = 0;
				if (adapterView.getId() == info_left_list.getId()) {
					// 将上一次点击的标题颜色变成默认颜色
					if (info_left_list.getTag() != null) {
						((View) info_left_list.getTag()).setBackgroundDrawable(bitmap);
					}

					// 当前点击的标题改变其颜色为选中颜色
					view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
					// The tag remembers the highlighted row, so the next click can reset its
					// background to the empty drawable in the bitmap field.
					info_left_list.setTag(view);

					leftAdapter.selectedPos = position;

					showOrHideBack(false);
					// A left click starts a new path: the path, the list and the accumulated
					// arrays are cleared before the chosen category is pushed as root.
					removeRightBundleKey();
					emptyRightList();
					resetRightData();
					requestRight(left_keys[position], left_titles[position], left_types[position], true);
				} else if (adapterView.getId() == right_lv.getId()) {
					// A right click pushes a child onto the path, so back becomes available; the
					// first data row is position 1 behind the pull header and maps to index 0 of
					// the right arrays.
					showOrHideBack(true);
					// 列表带有下拉刷新头部，位置需减一
					requestRight(right_keys[position - 1], right_titles[position - 1], right_types[position - 1], true);
				}
			} catch (Exception e) {
				// Any exception, such as an index outside the arrays, is logged and the click has
				// no further effect.
				e.printStackTrace();
			}
		}
	};
	/**
	 * Empty drawable used as the default background when a left row loses its highlight.
	 */
	private BitmapDrawable bitmap = new BitmapDrawable();

	/**
	 * 资讯详细内容信息
	 */
	private class RightNetListener extends BaseNetReceiveListener {

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The first super call passes false to get the message without showing it; the message
			// is shown afterwards only when it is empty or lacks the substring 服务器, so those
			// errors stay silent.
			String errorMsg = super.onError(msg, false);
			if (TextUtils.isEmpty(errorMsg) || !errorMsg.contains("服务器")) {// 不是服务器不可用错误时才提示
				super.onError(msg, bShowSysMessage);
			}
			return errorMsg;
		}

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof XXHQLBMsg) {
					XXHQLBMsg _msg = (XXHQLBMsg) msg;
					// resp_dwTotalCount is used as the number of items in this reply: it advances
					// dwOffset and bounds the cache loop below.
					int newsCount = _msg.resp_dwTotalCount;
					if (newsCount > 0) {
						dwOffset += newsCount;
						String[] _keys = _msg.resp_sResourceKey_s;
						String[] _titles = _msg.resp_sResourceTitle_s;
						byte[] _types = _msg.resp_bResourceType_s;
						right_expands = _msg.resp_sExpand_s;

						// The adapter gets the merged array, so a pull-up page extends the visible
						// list.
						addRightData(_keys, _titles, _types);
						rightAdapter.setData(right_titles);
						rightAdapter.notifyDataSetChanged();
						info_right_list.onRefreshComplete();
						String text = NEWS_TITLE.get(NEWS_TITLE.size() - 1);
						if (text != null) {
							right_title_tv.setText(text);
						}
						// 设置下一次刷新模式
						if (newsCount < dwCount) {
							// A page shorter than dwCount ends paging; for example, 10 items
							// against 25 leaves only pull-down, while a full page of 25 keeps both
							// modes.
							info_right_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						} else {
							info_right_list.setMode(PullToRefreshBase.Mode.BOTH);
						}

						HuanCunDao dao = HuanCunDao.getInstance();
						// The cache for the current parent key, the top of the path, is deleted
						// and refilled with this reply's items, so it holds only the most recently
						// received page.
						dao.deleteInfoDataByKey(NEWS_KEY.get(NEWS_TITLE.size() - 1));
						for (int i = 0; i < newsCount; i++) {
							dao.addInfoData(_keys[i], _titles[i], _types[i],
									NEWS_KEY.get(NEWS_TITLE.size() - 1));
						}
					} else {
						// An empty reply ends the refresh; if items are already shown it only
						// disables pull-up, otherwise a no-data message replaces the list.
						info_right_list.onRefreshComplete();
						if (right_titles != null && right_titles.length > 0) {
							info_right_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						} else {
							info_right_list.setVisibility(View.GONE);
							info_sv.setVisibility(View.VISIBLE);
							info_content_tv.setText("没有相关数据！");
						}
					}
				} else if (msg instanceof XXHQWBMsg) {
					XXHQWBMsg _msg = (XXHQWBMsg) msg;
					int newsCount = _msg.resp_dwTotalCount;
					// A text reply fills info_content_tv, or a no-information message when the
					// count is zero or less; nothing is written when the top title is null.
					String txt = newsCount <= 0 ? "没有相关信息！" : _msg.resp_sPartialContent;
					String text = NEWS_TITLE.get(NEWS_TITLE.size() - 1);
					if (text != null) {
						right_title_tv.setText(text);
						info_content_tv.setText(txt);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Exposed to page JavaScript by init as jsGetStockCode; returns "0" when the code string is
	 * null or empty.
	 */
	final class JsgetStockCode {
		@JavascriptInterface
		public String getStockCode() {
			String tempCode = stockCodesUtil.getMyCodes();
			return TextUtils.isEmpty(tempCode) ? "0" : tempCode;
		}
	}

	/**
	 * Handles the category list requested in onBind: on success it rebuilds the left pane, opens
	 * the first category and replaces the cached top-level entries.
	 */
	public class LeftNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof XXHQLBMsg) {
					XXHQLBMsg _msg = (XXHQLBMsg) msg;
					int newsCount = _msg.resp_dwTotalCount;
					if (newsCount > 0) {
						info_loading_layout.setVisibility(View.GONE);
						info_cs_layout.setVisibility(View.VISIBLE);

						left_keys = _msg.resp_sResourceKey_s;
						left_titles = _msg.resp_sResourceTitle_s;
						left_types = _msg.resp_bResourceType_s;
						left_expands = _msg.resp_sExpand_s;
						if (left_keys != null) {
							leftAdapter = new InfoLeftAdapter(CA.getActivity(), left_titles);
							leftAdapter.selectedPos = 0;
							info_left_list.setAdapter(leftAdapter);

							showOrHideBack(false);
							removeRightBundleKey();
							emptyRightList();
							resetRightData();
							dwOffset = 0;
							// Passes true here, unlike the cached path in onBind, so the first
							// category's list is also fetched from the network.
							requestRight(left_keys[0], left_titles[0], left_types[0], true);

							HuanCunDao dao = HuanCunDao.getInstance();
							// A null parent key marks top-level categories; deleting them first
							// keeps the cache in step with this reply.
							dao.deleteInfoDataByKey(null);
							for (int i = 0; i < newsCount; i++) {
								dao.addInfoData(left_keys[i], left_titles[i], left_types[i], null);
							}
						}
					} else {
						// Only the message is shown; the loading layout stays visible.
						Sys.showMessage("没有相关数据!");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
