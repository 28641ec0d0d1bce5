/*
 * Shows a trading account's holdings screen: on bind it looks up the summary text views, currency
 * buttons and bar chart, draws the chart with zero bars, sets up the holdings list and sends a
 * holdings query. The reply reaches ListNetListener, which stores it in mJYCCCXMsg, enables the
 * currency buttons whose codes appear in the reply, fills the summary and chart for the selected
 * currency through setTopValue, and passes the rows to the list. Tapping a row copies its stock
 * code, name and market into the shared bundle and opens a popup to buy, sell or add to the
 * watchlist. The currency buttons change the currency field and redraw the summary from the last
 * stored reply.
 */
package com.fennovik.androidpad.handle.jy;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.BarChartLinearLayout;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import org.json.JSONArray;
import org.json.JSONObject;

public class JYChiCangViewHandle extends BaseJYListViewHandle {

	/**
	 * Action ids given to the popup's ActionItems and matched in its click listener, so the three
	 * values must stay distinct.
	 */
	protected static final int ID_BUY = 1;
	protected static final int ID_SELL = 2;
	protected static final int ID_ADD_ZIXUAN = 3;

	/**
	 * 使用交易版本号
	 */
	protected int cmdVersion = 3;
	/**
	 * 持仓查询第一部分结果
	 */
	protected JYCCCXMsg mJYCCCXMsg = null;

	protected TextView txt_jy_chicang_zongzichan;
	protected TextView txt_jy_chicang_zijinyue;
	protected TextView txt_jy_chicang_keyongjine;
	protected TextView txt_jy_chicang_zuixinshizhi;
	protected TextView txt_jy_chicang_yingkui;
	protected BarChartLinearLayout bar_chart_layout;
	protected FrameLayout fLayout_jy_chicang_query;
	protected View rmb_tv;
	protected View meiyuan_tv;
	protected View gangbi_tv;

	/**
	 * 存放资金汇币种表
	 */
	protected JSONArray moneyData = new JSONArray();

	// 默认为人名币
	protected String currency = "0";

	int[] colors = { Colors.COLOR_WHITE, Colors.COLOR_YELLOW, Colors.COLOR_GREEN, Colors.COLOR_RED };

	protected int count = 0;

	/**
	 * The length of titles sets the column count passed, with ids, to respChiCangQuery when the
	 * reply rows are built.
	 */
	protected final String[] titles = Res.getStringArray("jyChiCangQuery");
	protected final int[] ids = Res.getIntArray("jyChiCangQueryIds");

	/**
	 * response holds list data between queries, which is why req clears it before each new
	 * request.
	 */
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();

	protected INetMsgOwner owner = this;
	/**
	 * Replaced by a new instance in initPopupActionMenu, so the menu built there is the one
	 * itemClick shows.
	 */
	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());
	protected MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();

	protected ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// getViews must run first, because setDefaultChartData, setTopValue and the listener all
		// use the views it assigns.
		super.onBind(context, bundle, viewInfo);
		getViews();
		setDefaultChartData();
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);

		super.dealView();
		setTitle(titles);
		// Only pull-down refresh is enabled; reqPullDownData reruns req.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * 发送持仓查询请求
	 */
	protected void req() {
		// While a request is pending, setTopValue does nothing and itemClick fails inside its
		// catch, until a reply sets the message again.
		mJYCCCXMsg = null;
		response.clearListDatas();
		showRefreshing();
		request.reqChiCangQuery(mListNetListener, owner, null, cmdVersion, null);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		// Reply arrays are read at position - 1, so list position 1 maps to index 0. A null
		// message, an out-of-range index or a market code that is not a number throws here and is
		// caught, and then the popup is not shown.
		try {
			bundle.putString("STOCK_CODE", mJYCCCXMsg.resp_iZQDM[position - 1]);
			bundle.putString("STOCK_NAME", mJYCCCXMsg.resp_iZQMC[position - 1]);
			// The market code string is parsed as a short, then stored as an int.
			bundle.putInt("STOCK_MARKET", Short.valueOf(mJYCCCXMsg.resp_iJYSDM[position - 1]));
			bundle.putInt("STOCK_TYPE", 1);
			bundle.putString("STOCK_PRICE", "");
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	/**
	 * 设置总资产等信息
	 * 
	 * @param currency
	 *            表示币种编号 0 表示人名币 1表示港币 2表示美元
	 */
	protected void setTopValue(String currency) {
		// Picks the last row whose currency code equals the argument, because the loop never
		// breaks. If no row matches, index stays 0 and yk stays "0.00". For example, with currency
		// "1" and row codes {"0","2"}, row 0's figures are shown with zero profit.
		if (mJYCCCXMsg != null) {
			String yk = "0.00";
			int index = 0;
			for (int i = 0; i < mJYCCCXMsg.resp_ZJ_count; i++) {
				if ((mJYCCCXMsg.resp_sHBDM[i].equals("0") || mJYCCCXMsg.resp_sHBDM[i].equals("1") || mJYCCCXMsg.resp_sHBDM[i].equals("2"))) {
					if (mJYCCCXMsg.resp_sHBDM[i].equals("0") && currency.equals("0")) {
						index = i;
						yk = getYK(mJYCCCXMsg, i);
					} else if (mJYCCCXMsg.resp_sHBDM[i].equals("1") && currency.equals("1")) {
						index = i;
						yk = getYK(mJYCCCXMsg, i);
					} else if (mJYCCCXMsg.resp_sHBDM[i].equals("2") && currency.equals("2")) {
						index = i;
						yk = getYK(mJYCCCXMsg, i);
					}
				}
			}
			txt_jy_chicang_zongzichan.setText(mJYCCCXMsg.resp_zzc[index]);
			txt_jy_chicang_zijinyue.setText(mJYCCCXMsg.resp_sZJYE[index]);
			txt_jy_chicang_keyongjine.setText(mJYCCCXMsg.resp_sZJKYS[index]);
			txt_jy_chicang_zuixinshizhi.setText(mJYCCCXMsg.resp_sZQSZ[index]);

			txt_jy_chicang_zongzichan.setTextColor(Res.getColor("blue2_color"));
			txt_jy_chicang_zijinyue.setTextColor(Res.getColor("yellow_color"));
			txt_jy_chicang_keyongjine.setTextColor(Res.getColor("blue_color"));
			txt_jy_chicang_zuixinshizhi.setTextColor(Res.getColor("gray2_color"));
			txt_jy_chicang_yingkui.setText(yk);
			int color = Res.getColor("white_color");
			// Any "-" gives green. Otherwise the colour is red, unless the text is "0" or its part
			// before the dot is "0", which gives white. So "-3.2" is green, "0.35" and "0" are
			// white, "12.50" and "15" are red.
			if (yk.indexOf("-") != -1) {
				color = Res.getColor("fskx_color_green");
			} else {
				color = Res.getColor("fskx_color_red");
				if (yk.equals("0") || yk.indexOf(".") != -1) {
					if (yk.split("\\.")[0].equals("0")) {
						color = Res.getColor("white_color");
					}
				}
			}
			txt_jy_chicang_yingkui.setTextColor(color);

			// 显示图表
			moneyData = new JSONArray();
			try {
				JSONObject money1 = new JSONObject();
				money1.put("name", "总资产");
				money1.put("value", (new Double(mJYCCCXMsg.resp_zzc[index])).longValue());
				money1.put("color", Res.getColor("blue2_color"));

				JSONObject money2 = new JSONObject();
				money2.put("name", "余额");
				money2.put("value", (new Double(mJYCCCXMsg.resp_sZJYE[index])).longValue());
				money2.put("color", Res.getColor("yellow_color"));

				JSONObject money3 = new JSONObject();
				money3.put("name", "可用");
				money3.put("value", (new Double(mJYCCCXMsg.resp_sZJKYS[index])).longValue());
				money3.put("color", Res.getColor("blue_color"));

				JSONObject money4 = new JSONObject();
				money4.put("name", "市值");
				money4.put("value", (new Double(mJYCCCXMsg.resp_sZQSZ[index])).longValue());
				money4.put("color", Res.getColor("gray2_color"));

				JSONObject money5 = new JSONObject();
				money5.put("name", "盈亏");
				money5.put("value", Math.abs((new Double(yk)).longValue()));
				money5.put("color", color);

				moneyData.put(money1);
				moneyData.put(money2);
				moneyData.put(money3);
				moneyData.put(money4);
				moneyData.put(money5);
				setChart();

				// Only the chosen button is highlighted here; clickBtn resets the other buttons.
				if (currency.equals("0")) {
					rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
				} else if (currency.equals("1")) {
					gangbi_tv.setBackgroundResource(R.drawable.center_sel);
				} else if (currency.equals("2")) {
					meiyuan_tv.setBackgroundResource(R.drawable.right_sel_1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置图表
	 */
	protected void setChart() {
		bar_chart_layout.setData(moneyData);
	}

	/**
	 * All profit text shown by setTopValue comes through this method, which reads resp_sCKYK at
	 * row i.
	 */
	protected String getYK(JYCCCXMsg jyCCCXMsg, int i) {
		return jyCCCXMsg.resp_sCKYK[i];
	}

	protected void getViews() {
		txt_jy_chicang_zongzichan = (TextView) CA.getView("txt_jy_chicang_zongzichan");
		txt_jy_chicang_zijinyue = (TextView) CA.getView("txt_jy_chicang_zijinyue");
		txt_jy_chicang_keyongjine = (TextView) CA.getView("txt_jy_chicang_keyongjine");
		txt_jy_chicang_zuixinshizhi = (TextView) CA.getView("txt_jy_chicang_zuixinshizhi");
		txt_jy_chicang_yingkui = (TextView) CA.getView("txt_jy_chicang_yingkui");

		// 图表
		fLayout_jy_chicang_query = (FrameLayout) CA.getView("fLayout_jy_chicang_query");
		bar_chart_layout = (BarChartLinearLayout) CA.getView("bar_chart_layout");
		// An empty BitmapDrawable replaces the chart's background.
		bar_chart_layout.setBackgroundDrawable(new BitmapDrawable());
		rmb_tv = (View) CA.getView("rmb_btn");
		meiyuan_tv = (View) CA.getView("meiyuan_btn");
		gangbi_tv = (View) CA.getView("gangbi_btn");
		rmb_tv.setOnClickListener(clickBtn);
		meiyuan_tv.setOnClickListener(clickBtn);
		gangbi_tv.setOnClickListener(clickBtn);
		// Each bind resets the selection to currency "0", so the first reply shows the row with
		// code "0" if there is one.
		currency = "0";
		rmb_tv.setBackgroundResource(R.drawable.left_sel_1);

		initPopupActionMenu();
	}

	/**
	 * 初始化popup 菜单
	 */
	protected void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem buyItem = new ActionItem(ID_BUY, "买入股票", null);
		ActionItem sellItem = new ActionItem(ID_SELL, "卖出股票", null);
		ActionItem addZiXuanItem = new ActionItem(ID_ADD_ZIXUAN, "加入自选", null);
		// 添加条目
		mQuickAction.addActionItem(buyItem);
		mQuickAction.addActionItem(sellItem);
		mQuickAction.addActionItem(addZiXuanItem);

		// Buy and sell differ only in the login tag and the TRADE_MENU_ID they set. Both copy the
		// code and name that itemClick last put in the bundle, then rebind the left content frame
		// with that bundle.
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_BUY) {
					TradeAccounts.mTradeLoginTag = 2;
					bundle.putString("TRADE_MENU_ID", "jy_wtmr");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_SELL) {
					TradeAccounts.mTradeLoginTag = 3;
					bundle.putString("TRADE_MENU_ID", "jy_wtmc");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ADD_ZIXUAN) {
					// Uses the same bundle, so the stock added is the last one tapped.
					myStockCodes.addCodeWithShowMsg(bundle.getString("STOCK_CODE"));
				}
			}
		});

		// 设置退出监听器
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
	}

	/**
	 * Each case highlights the tapped button and gives the other buttons their selector
	 * backgrounds again, but only if they are enabled, so disabled buttons keep their look. It
	 * then redraws the summary, which does nothing if no reply is stored.
	 */
	protected View.OnClickListener clickBtn = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// 人民币
				case R.id.rmb_btn:
					rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
					if (gangbi_tv.isEnabled()) {
						gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
					}
					if (meiyuan_tv.isEnabled()) {
						meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
					}
					currency = "0";
					setTopValue(currency);

					break;
				// 港币
				case R.id.gangbi_btn:
					gangbi_tv.setBackgroundResource(R.drawable.center_sel);
					if (rmb_tv.isEnabled()) {
						rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
					}
					if (meiyuan_tv.isEnabled()) {
						meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
					}
					currency = "1";
					setTopValue(currency);
					break;
				// 美元
				case R.id.meiyuan_btn:
					meiyuan_tv.setBackgroundResource(R.drawable.right_sel_1);
					if (rmb_tv.isEnabled()) {
						rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
					}
					if (gangbi_tv.isEnabled()) {
						gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
					}
					currency = "2";
					setTopValue(currency);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 设置默认图表数据
	 */
	protected void setDefaultChartData() {
		try {
			moneyData = new JSONArray();
			JSONObject money1 = new JSONObject();
			money1.put("name", "总资产");
			money1.put("value", 0);
			money1.put("color", Res.getColor("blue2_color"));

			JSONObject money2 = new JSONObject();
			money2.put("name", "余额");
			money2.put("value", 0);
			money2.put("color", Res.getColor("yellow_color"));

			JSONObject money3 = new JSONObject();
			money3.put("name", "可用");
			money3.put("value", 0);
			money3.put("color", Res.getColor("blue_color"));

			JSONObject money4 = new JSONObject();
			money4.put("name", "市值");
			money4.put("value", 0);
			money4.put("color", Res.getColor("gray2_color"));

			JSONObject money5 = new JSONObject();
			money5.put("name", "盈亏");
			money5.put("value", 0);
			money5.put("color", Res.getColor("white_color"));

			moneyData.put(money1);
			moneyData.put(money2);
			moneyData.put(money3);
			moneyData.put(money4);
			moneyData.put(money5);
			setChart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 持仓查询接收器
	 */
	protected class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Called first so the refresh indicator stops even when a later step throws.
				refreshingComplete();
				// Replies of any other type are ignored after the refresh stops.
				if (msg instanceof JYCCCXMsg) {
					mJYCCCXMsg = (JYCCCXMsg) msg;
					if (mJYCCCXMsg.resp_ZJ_count > 0) {
						// Buttons are only enabled here, never disabled, so a button enabled by an
						// earlier reply stays enabled after a refresh.
						for (int i = 0; i < mJYCCCXMsg.resp_ZJ_count; i++) {
							if ((mJYCCCXMsg.resp_sHBDM[i].equals("0") || mJYCCCXMsg.resp_sHBDM[i].equals("1") || mJYCCCXMsg.resp_sHBDM[i].equals("2"))) {
								if (mJYCCCXMsg.resp_sHBDM[i].equals("0")) {
									rmb_tv.setEnabled(true);
									rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
								} else if (mJYCCCXMsg.resp_sHBDM[i].equals("1")) {
									gangbi_tv.setEnabled(true);
									gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
								} else if (mJYCCCXMsg.resp_sHBDM[i].equals("2")) {
									meiyuan_tv.setEnabled(true);
									meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
								}
							}
						}
						// The summary is redrawn only when the reply has at least one currency
						// row; otherwise the previous figures stay on screen.
						setTopValue(currency);
					}
					// If the rows convert, the list content is replaced; otherwise the empty view
					// is shown.
					if (response.respChiCangQuery(mJYCCCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false leaves the message to the dialog below, which uses a default text when
			// the base listener returns an empty one.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "没有找到条件内的数据！";
			}
			// Clearing the message makes later currency clicks do nothing until a query succeeds.
			mJYCCCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}
