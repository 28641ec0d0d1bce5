/*
 * Drives a fund share screen. onBind finds the views, fills the bar chart with five zero-valued
 * entries, sets up the list and sends two requests: a holdings query and a fund share query.
 * Replies to both arrive in ListNetListener. A holdings reply enables the currency buttons it
 * contains and, through setTopValue, fills total assets, balance and available funds. A share
 * reply fills the list and, depending on fecxCmdVersion, shows either a summed market value or the
 * market value and profit for currency "0". Tapping a row stores its fund code in bundle and opens
 * a popup whose three actions rebind the left frame with that code.
 */
package com.fennovik.androidpad.handle.jj;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.BarChartLinearLayout;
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
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 基金份额查询
 *
 */
public class JJFenEViewHandle extends BaseJYListViewHandle {

	/**
	 * Action ids for the three popup items; onItemClick compares actionId with them to choose the
	 * menu id it passes on.
	 */
	protected static final int ID_RENGOU = 1;
	
	protected static final int ID_SHENGOU = 2;
	
	protected static final int ID_SHUHUI = 3;

	/**
	 * Currency toggle buttons; the click handler maps rmb_tv to code "0", gangbi_tv to "1" and
	 * meiyuan_tv to "2".
	 */
	protected View meiyuan_tv, rmb_tv, gangbi_tv;

	protected int cmdVersion = 0;
	/**
	 * Read from resources in onBind. Below 2, getIndex always returns -1, and a share reply shows
	 * a summed market value instead of per-currency values.
	 */
	protected int fecxCmdVersion = 0;//份额查询协议版本
	/**
	 * Latest share reply. It is set to null when a new share query starts or fails, so itemClick
	 * and setTopJJValue find nothing until the next reply.
	 */
	protected JJFECXMsg mJJFECXMsg = null;
	/**
	 * Bar chart data: five objects in fixed order (total assets, balance, available, market value,
	 * profit). setTopJJValue overwrites slots 3 and 4 by index, so this order must be kept.
	 */
	protected JSONArray moneyData = new JSONArray();

	/**
	 * Currency code chosen by the buttons; a pull-down refresh re-queries with it.
	 */
	protected String currency = "0";
	
	/**
	 * Profit text colors indexed by setTopJJValue: 0 for a zero value, 1 as a default, 2 for
	 * negative, 3 for positive.
	 */
	int[] colors = new int[] {
			Colors.COLOR_WHITE,
			Colors.COLOR_YELLOW,
			Colors.COLOR_GREEN,
			Colors.COLOR_RED
			};
	/**
	 * Row count of the last holdings reply.
	 */
	protected int count = 0;

	/**
	 * List column titles and ids; the share reply parser receives both, with titles.length as the
	 * column count.
	 */
	protected final String[] titles = Res.getStringArray("fund_assetsQuery");
	protected final int[] ids = Res.getIntArray("fund_assetsQueryIDs");

	protected INetMsgOwner owner = this;
	/**
	 * Replaced by initPopupActionMenu during getViews; that later instance is the one that gets
	 * the items and listeners.
	 */
	protected com.fennovik.androidpad.view.widgets.QuickAction mQuickAction = new com.fennovik.androidpad.view.widgets.QuickAction(
			CA.getActivity());

	protected MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();
	
	
	/**ListView下拉刷新监听*/
	protected ListNetListener mListNetListener = new ListNetListener();
	
	protected BarChartLinearLayout bar_chart_layout;
	
	protected TextView txt_jj_chicang_zongzichan;
	protected TextView txt_jj_chicang_zijinyue;
	protected TextView txt_jj_chicang_keyongjine;
	protected TextView txt_jj_chicang_zuixinshizhi;
	protected TextView txt_jj_chicang_yingkui;
	protected JYCCCXMsg jyCCCXMsgs;

	
	@Override
	public void onBind(IContext context, Bundle data, ViewInfo viewInfo) {
		super.onBind(context, data, viewInfo);
		fecxCmdVersion = Res.getDimen("JJFECX_cmdVersion");
		// getViews must run first: setDefaultChartData draws on bar_chart_layout, and the replies
		// to req touch the text views and currency buttons.
		getViews();
		setDefaultChartData();
		initListViews();	
		req();		
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_fene_list);
		super.dealView();	
		setTitle(titles);
		// Only pull-down is allowed, and it ends in reqPullDownData.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	

	/**
	 * 请求基金持仓和基金份额查询信息
	 */
	protected void req() {
		// Both requests share mListNetListener, which tells replies apart by message type, so
		// their replies may be handled in either order.
		reqJJCC();
		reqJJFEQuery(mListNetListener, "0");
	}
	/**
	 * 查询基金持仓信息
	 */
	protected void reqJJCC() {
		// Its reply, a JYCCCXMsg, drives the currency buttons and setTopValue.
		JJRequest.getInstance().reqJYCCCX(mListNetListener, 2, owner, null, null);
	}

	/**
	 * 基金份额查询
	 * 
	 * @param hbdm
	 *            货币类型 0 人民币 1 港币 2 美元
	 */
	protected void reqJJFEQuery(BaseNetReceiveListener listener, String hbdm) {
		// Clears the parsed rows and the stored reply before sending, so a stale message is not
		// used for row clicks or top values while the query is pending.
		JJRespone.getInstance().clearListDatas();
		mJJFECXMsg = null;
		showRefreshing();
		String jjzccx = "1";
		JJRequest.getInstance().reqJJFECX(listener, fecxCmdVersion, false, owner, null, null, hbdm, jjzccx);
	}

	/**
	 * Finds the reply row whose currency equals hbdm, shows its market value and profit, colors
	 * the profit by sign and writes both into chart slots 3 and 4. It returns without changes when
	 * no row matches, which includes every case where fecxCmdVersion is below 2.
	 */
	protected void setTopJJValue(String hbdm) {
		//目前默认只有一个币种，人民币
		if (mJJFECXMsg != null) {
			int index = this.getIndex(mJJFECXMsg, hbdm);
			if (index < 0) {
				return;
			}
			//市值
			txt_jj_chicang_zuixinshizhi.setText(mJJFECXMsg.resp_ZQSZ_s[index]);
			//盈亏
			String yk = mJJFECXMsg.resp_CKYK_s[index];
			txt_jj_chicang_yingkui.setText(yk);

			// Traces: "-3.20" contains a minus, so green; "12.50" is red; "0.45" and "0" have
			// integer part "0", so white. A minus is checked first, so "-0.45" is green.
			int ykColor = colors[1];
			if (yk.indexOf("-") != -1) {
				ykColor = colors[2];
			} else {
				ykColor = colors[3];
				if (yk.equals("0") || yk.indexOf(".") != -1) {
					if (yk.split("\\.")[0].equals("0")) {
						ykColor = colors[0];
					}
				}
			}
			txt_jj_chicang_yingkui.setTextColor(ykColor);
			
			try {
				JSONObject display = new JSONObject();
				display.put("name", "市值");
				// Chart values are whole numbers because longValue truncates toward zero, so
				// "1234.99" becomes 1234. Profit stores the absolute value, so "-56.70" becomes 56
				// and its sign shows only through the color. A non-numeric string throws before
				// slots 3 and 4 are written, leaving the chart unchanged.
				display.put("value", new Double( mJJFECXMsg.resp_ZQSZ_s[index]).longValue());
				display.put("color", Res.getColor("gray2_color"));
				JSONObject display1 = new JSONObject();
				display1.put("name", "盈亏");
				display1.put("value", Math.abs(new Double( yk).longValue()));
				display1.put("color", ykColor);
				moneyData.put(3, display);
				moneyData.put(4, display1);
				setChart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns the index in resp_BZ_s equal to hbdm, or -1 when the protocol version is below 2,
	 * resp_wNum is not positive or no code matches.
	 */
	protected int getIndex(JJFECXMsg mJJFECXMsg,String hbdm) {
		if (this.fecxCmdVersion<2) {
			return -1;
		}
		if (mJJFECXMsg.resp_wNum>0) {
			for (int i=0;i<mJJFECXMsg.resp_BZ_s.length;i++) {
				if (hbdm.equals(mJJFECXMsg.resp_BZ_s[i])) {
					return i;
				}
			}
		}
		return -1;
	}
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		 try {
			// List position 1 maps to the first fund code. Position 0 or a null reply throws, the
			// exception is caught and no popup appears.
			bundle.putString("jjCode", mJJFECXMsg.resp_jjdm_s[position-1]);
			mQuickAction.show(view);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// Re-queries shares in the currently selected currency; holdings are not requested again
		// here.
		reqJJFEQuery(mListNetListener, currency);		
	}
	
	/** 给各控制设置值 **/
	protected void setTopValue(String hbdm) {

		// Without a holdings reply nothing is shown. index starts at 0 and takes the last row
		// whose code equals hbdm, so when nothing matches the first row is displayed.
		if (jyCCCXMsgs != null) {
			int index = 0;
			for (int i = 0; i < jyCCCXMsgs.resp_ZJ_count; i++) {
				if (jyCCCXMsgs.resp_sHBDM[i].equals("0") || jyCCCXMsgs.resp_sHBDM[i].equals("1") || jyCCCXMsgs.resp_sHBDM[i].equals("2")) {
					if (jyCCCXMsgs.resp_sHBDM[i].equals("0") && hbdm.equals("0")) {
						index = i;
					} else if (jyCCCXMsgs.resp_sHBDM[i].equals("1") && hbdm.equals("1")) {
						index = i;
					} else if (jyCCCXMsgs.resp_sHBDM[i].equals("2") && hbdm.equals("2")) {
						index = i;
					}

				}
			}

			txt_jj_chicang_zongzichan.setText(jyCCCXMsgs.resp_zzc[index]);
			txt_jj_chicang_zijinyue.setText(jyCCCXMsgs.resp_sZJYE[index]);
			txt_jj_chicang_keyongjine.setText(jyCCCXMsgs.resp_sZJKYS[index]);

			txt_jj_chicang_zongzichan.setTextColor(Res.getColor("blue2_color"));
			txt_jj_chicang_zijinyue.setTextColor(Res.getColor("yellow_color"));
			txt_jj_chicang_keyongjine.setTextColor(Res.getColor("blue_color"));

			// Rebuilds all five chart entries with market value and profit set to zero; they stay
			// zero until setTopJJValue writes slots 3 and 4 again from a share reply.
			moneyData = new JSONArray();
			try {
				JSONObject display = new JSONObject();
				display.put("name", "总资产");
				display.put("value", new Double(
						jyCCCXMsgs.resp_zzc[index]).longValue());
				display.put("color", Res.getColor("blue2_color"));
				JSONObject display1 = new JSONObject();
				display1.put("name", "余额");
				display1.put("value", new Double(
						jyCCCXMsgs.resp_sZJYE[index]).longValue());
				display1.put("color", Res.getColor("yellow_color"));
				JSONObject display2 = new JSONObject();
				display2.put("name", "可用");
				display2.put("value", new Double(
						jyCCCXMsgs.resp_sZJKYS[index]).longValue());
				display2.put("color", Res.getColor("blue_color"));

				moneyData.put(display);
				moneyData.put(display1);
				moneyData.put(display2);

				JSONObject display3 = new JSONObject();
				display3.put("name", "市值");
				display3.put("value", 0);
				display3.put("color", Res.getColor("gray2_color"));
				JSONObject display4 = new JSONObject();
				display4.put("name", "盈亏");
				display4.put("value", 0);
				display4.put("color", Res.getColor("white_color"));
				
				moneyData.put(display3);
				moneyData.put(display4);
				setChart();
				// Highlights the selected button again, because a holdings reply resets the
				// backgrounds of the buttons it enables before calling here.
				if (hbdm.equals("0")) {//再去默认选中的币种
					rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
				}else if (hbdm.equals("1")) {
					gangbi_tv.setBackgroundResource(R.drawable.center_sel);
				}else if (hbdm.equals("2")) {
					meiyuan_tv.setBackgroundResource(R.drawable.right_sel_1);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected String getYK(JYCCCXMsg jyCCCXMsg, int i) {
		return jyCCCXMsg.resp_sCKYK[i];
	}

	/**
	 * Hands the whole moneyData array to the bar chart; called after each change to the array.
	 */
	protected void setChart() {
		
		bar_chart_layout.setData(moneyData);
	}

	protected void getViews() {
		txt_jj_chicang_zongzichan = (TextView) CA
				.getView("txt_jj_chicang_zongzichan");
		txt_jj_chicang_zijinyue = (TextView) CA
				.getView("txt_jj_chicang_zijinyue");
		txt_jj_chicang_keyongjine = (TextView) CA
				.getView("txt_jj_chicang_keyongjine");
		txt_jj_chicang_zuixinshizhi = (TextView) CA
				.getView("txt_jj_chicang_zuixinshizhi");
		txt_jj_chicang_yingkui = (TextView) CA
				.getView("txt_jj_chicang_yingkui");

		bar_chart_layout = (BarChartLinearLayout) CA
				.getView("bar_chart_layout");
		// Replaces the layout's background with an empty bitmap drawable.
		bar_chart_layout.setBackgroundDrawable(new BitmapDrawable());
		
		rmb_tv = CA.getView("rmb_btn");
		meiyuan_tv = CA.getView("meiyuan_btn");
		gangbi_tv = CA.getView("gangbi_btn");

		rmb_tv.setOnClickListener(clickBtn);
		meiyuan_tv.setOnClickListener(clickBtn);
		gangbi_tv.setOnClickListener(clickBtn);
		// RMB starts selected, matching the "0" used by req.
		this.currency = "0";
		rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
		initPopupActionMenu();
	}

	/**
	 * Each button highlights itself and resets the others only if they are enabled, so disabled
	 * buttons keep their look. It then stores its code in currency, refreshes the top values from
	 * the cached holdings reply and re-queries shares in that currency.
	 */
	protected View.OnClickListener clickBtn = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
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
				reqJJFEQuery(mListNetListener, currency);
				break;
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
				reqJJFEQuery(mListNetListener, currency);
				break;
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
				reqJJFEQuery(mListNetListener, currency);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 点击弹出菜单的初始化事件
	 */
	public void initPopupActionMenu() {
		// Built anew each time getViews runs, replacing the field's initial instance.
		mQuickAction = new com.fennovik.androidpad.view.widgets.QuickAction(CA.getActivity());
		ActionItem buyItem = new ActionItem(ID_RENGOU, "基金认购", null);
		ActionItem sellItem = new ActionItem(ID_SHENGOU, "基金申购", null);
		ActionItem addZiXuanItem = new ActionItem(ID_SHUHUI, "基金赎回", null);
		mQuickAction.addActionItem(buyItem);
		mQuickAction.addActionItem(sellItem);
		mQuickAction.addActionItem(addZiXuanItem);
		mQuickAction.setOnActionItemClickListener(new com.fennovik.androidpad.view.widgets.QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(com.fennovik.androidpad.view.widgets.QuickAction source, int pos, int actionId) {
				if (actionId == ID_RENGOU) {
					// Each action passes a menu id and the fund code stored by itemClick to the
					// view rebound into the left frame.
					bundle.putString("jj_menu_id", "jj_rengou");
					bundle.putString("jjCode", bundle.getString("jjCode"));
					ViewGuide.reBindView("base_frame_content_left", bundle);

				} else if (actionId == ID_SHENGOU) {
					bundle.putString("jj_menu_id", "jj_shengou");
					bundle.putString("jjCode", bundle.getString("jjCode"));
					ViewGuide.reBindView("base_frame_content_left", bundle);

				} else if (actionId == ID_SHUHUI) {
					bundle.putString("jj_menu_id", "jj_shuhui");
					bundle.putString("jjCode", bundle.getString("jjCode"));
					ViewGuide.reBindView("base_frame_content_left", bundle);

				}
			}
		});
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}

	/**
	 * ListView下拉刷新监听
	 * 
	 * */
	protected class ListNetListener extends BaseNetReceiveListener {
		/**
		 * 通信成功时调用
		 * 
		 * @param msg
		 *            接收到的一帧数据
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			// Any exception in either branch is printed and the reply is otherwise dropped.
			try {
				if (msg instanceof JYCCCXMsg) {
					jyCCCXMsgs = (JYCCCXMsg) msg;
					count = jyCCCXMsgs.resp_ZJ_count;
					// When the holdings reply has no rows, the buttons and top values are left as
					// they were.
					if (count > 0 && jyCCCXMsgs.resp_ZJ_count > 0) {
						for (int i = 0; i < jyCCCXMsgs.resp_ZJ_count; i++) {
							if (jyCCCXMsgs.resp_sHBDM[i].equals("0") || jyCCCXMsgs.resp_sHBDM[i].equals("1") || jyCCCXMsgs.resp_sHBDM[i].equals("2")) {
								if (jyCCCXMsgs.resp_sHBDM[i].equals("0")) {
									// Only currencies present in the reply get enabled buttons,
									// shown in the unselected look; setTopValue then highlights
									// the selected one.
									rmb_tv.setEnabled(true);
									rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
								} else if (jyCCCXMsgs.resp_sHBDM[i].equals("1")) {
									gangbi_tv.setEnabled(true);
									gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
								} else if (jyCCCXMsgs.resp_sHBDM[i].equals("2")) {
									meiyuan_tv.setEnabled(true);
									meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
								}
					}
					}
					setTopValue (currency);
							return;
					}

				} else if (msg instanceof JJFECXMsg) {
					// Stops the refresh indicator before parsing, so it stops whether or not
					// parsing succeeds.
					refreshingComplete();
					mJJFECXMsg = (JJFECXMsg) msg;
					// Parses the reply into JJRespone's rowItemTXT and rowItemTXTColor; false
					// leads to the empty-list view below.
					boolean ok = JJRespone.getInstance().respJJFECX(mJJFECXMsg, titles.length, ids);
					if (ok) {
						clearData();

						// With the older protocol there are no per-currency totals, so the top
						// market value is the sum of resp_zqsz_s over all funds.
						if (fecxCmdVersion < 2) {
							double shiZhi = 0;
							for (int i = 0; i < mJJFECXMsg.resp_zqsz_s.length; i++) {
								shiZhi += StringUtils.stringToDouble(mJJFECXMsg.resp_zqsz_s[i]);
							}

							String strShiZhi = BigDecimal.valueOf(shiZhi).setScale(2, RoundingMode.DOWN).toPlainString();
							// The sum is cut to two decimals in plain notation, so 1234.5678
							// becomes "1234.56" and 1234.5 becomes "1234.50".
							int diff = strShiZhi.length() - strShiZhi.indexOf(".") - 1;
							if (diff > 2) {
								strShiZhi = strShiZhi.substring(0, strShiZhi.indexOf(".") + 2);
							} else if (diff == 1) {
								strShiZhi += "0";
							}

							txt_jj_chicang_zuixinshizhi.setText(strShiZhi);
						}else{
							//基金的，上面的所有金额跟币种无关。
							setTopJJValue("0");
						}

						// Fills the list from the rows just parsed by respJJFECX.
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);

						double shiZhi = 0;
						for (int i = 0; i < mJJFECXMsg.resp_zqsz_s.length; i++) {
							shiZhi += StringUtils.stringToDouble(mJJFECXMsg.resp_zqsz_s[i]);
						}

						String strShiZhi = String.valueOf(shiZhi);
						int diff = strShiZhi.length() - strShiZhi.indexOf(".") - 1;
						if (diff > 2) {
							strShiZhi = strShiZhi.substring(0, strShiZhi.indexOf(".") + 2);
						} else if (diff == 1) {
							strShiZhi += "0";
						}

						return;
					} else {
						JJRespone.getInstance().clearListDatas();

						// Shows the empty view when parsing reports failure.
						setEmptyView();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean showSysMessage) {
			// Stops the refresh and clears the rows. It asks the base class for its message with
			// showSysMessage false so that only the dialog below shows the error, and replaces an
			// empty message with a default text.
			refreshingComplete();
			JJRespone.getInstance().clearListDatas();
			String hint = super.onError(msg, false);
			if (StringUtils.isEmpty(hint)) {
				hint = "查询相关数据失败！";
			}

			//清空上一次基金份额查询成功的msg
			mJJFECXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确  定", hint);

			return hint;
		}

	}

	/**
	 * Five zero-valued entries in the same order and colors that setTopValue uses, so every bar
	 * exists before any reply arrives.
	 */
	protected void setDefaultChartData() {
		//默认的，全部为空
		try {
			
			moneyData = new JSONArray();
			JSONObject display = new JSONObject();
			display.put("name", "总资产");
			display.put("value", 0);
			display.put("color", Res.getColor("blue2_color"));
			JSONObject display1 = new JSONObject();
			display1.put("name", "余额");
			display1.put("value", 0);
			display1.put("color", Res.getColor("yellow_color"));
			JSONObject display2 = new JSONObject();
			display2.put("name", "可用");
			display2.put("value", 0);
			display2.put("color", Res.getColor("blue_color"));
			JSONObject display3 = new JSONObject();
			display3.put("name", "市值");
			display3.put("value", 0);
			display3.put("color", Res.getColor("gray2_color"));
			JSONObject display4 = new JSONObject();
			display4.put("name", "盈亏");
			display4.put("value", 0);
			display4.put("color", Res.getColor("white_color"));
			
			moneyData.put(display);
			moneyData.put(display1);
			moneyData.put(display2);
			moneyData.put(display3);
			moneyData.put(display4);
			setChart();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
