/*
 * Shows a pull-to-refresh list of pending orders with check boxes, and lets the user cancel the
 * selected orders, all buy orders or all sell orders. onBind reads a flag from the bundle that
 * picks the column titles and query parameters, binds four buttons, builds the list and calls req
 * to query. ListNetListener handles two kinds of response. A query response is stored in
 * mJYDRWTCXMsg and count and then rendered. A cancel response opens a dialog that reloads the list
 * through ConfirmListener. The click listener leaves type, text and contractIDs in fields, and the
 * confirm dialog it opens reads them when the user confirms.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.ArrayList;
import java.util.List;

public class JYCheDanHandle extends BaseJYListViewHandle {
	protected Button btn_jy_wtcd_cancle, btn_jy_wtcd_cancle_buy,
			btn_jy_wtcd_cancle_sale, btn_jy_wtcd_all_select;

	// 取值1、2、3，决定标题、cmdVersion、sProType与sQueryType；为2时撤单确认显示产品信息
	protected int trade_flag = 0;
	/**
	 * Defaults used when the flag matches no case in onBind.
	 */
	protected String[] titles = Res.getStringArray("jyWeiTuoCheDanQuery");
	protected int[] ids = Res.getIntArray("jyWeiTuoCheDanQueryIds");

	/**
	 * Row count from the latest query response; req resets it to 0, so the buttons report no data
	 * until a reply arrives, and select-all adds indexes 0 to count-1.
	 */
	protected int count = 0;

	/**
	 * Passed to the query request; onBind sets 3 for flags 1 and 3 and 4 for flag 2, and leaves 1
	 * for any other flag.
	 */
	protected int cmdVersion = 1;

	protected int wFrom = 0;

	protected String sPoststr = "";
	protected String sQryflag = "1";
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();

	protected INetMsgOwner owner = this;

	/**
	 * Latest query response; its parallel arrays are indexed by list row, and cancel requests read
	 * order numbers plus row 0's exchange and shareholder codes from it.
	 */
	protected JYDRWTCXMsg mJYDRWTCXMsg = null;

	/**
	 * 用户判断当前是否选中了全部List
	 */
	protected boolean isChooseAll = false;

	protected String sProType = "";

	protected String sQueryType = "";

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastTradeTime();
				List<Integer> chooseIndex = ((CheckBoxQueryAdapter) (adapter)).chooseIndex;

				// Clears state left from an earlier click, because the confirm dialog's callback
				// reads these fields when it runs.
				type="";
				text="";
				contractIDs=null;
				if (v.equals(btn_jy_wtcd_all_select)) {
					isChooseAll = !isChooseAll;// 全部选中，全部取消不确定上一步是全部选中还是部分选中，只能改变次状态
					// With no rows the selection is left alone and an error is shown, though the
					// flag and the button label still flip.
					if (count > 0) {
						if (isChooseAll) {
							chooseIndex.clear();
							for (int i = 0; i < count; i++)
								chooseIndex.add(i);
						} else {
							chooseIndex.clear();
						}
						adapter.notifyDataSetChanged();
					} else {
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}
					if (isChooseAll) {
						btn_jy_wtcd_all_select.setText("全部取消");
					} else {
						btn_jy_wtcd_all_select.setText("全部选中");
					}
				} else if (v.equals(btn_jy_wtcd_cancle_buy)) {// 全撤买入
					if (reBackShowMessage(count, "全撤买"))
						return;
					type = "B";
				} else if (v.equals(btn_jy_wtcd_cancle_sale)) {// 全撤卖出
					if (reBackShowMessage(count, "全撤卖"))
						return;
					type = "S";
				} else if (v.equals(btn_jy_wtcd_cancle)) {// 撤单
					// Order numbers are gathered by the chosen row indexes; for example
					// chooseIndex [0, 3] takes resp_sHTXH_s[0] and resp_sHTXH_s[3].
					int selectCount = chooseIndex.size();
					contractIDs = new String[selectCount];
					for (int i = 0; i < selectCount; i++) {
						int temp = chooseIndex.get(i);
						contractIDs[i] = mJYDRWTCXMsg.resp_sHTXH_s[temp];
					}
					// With nothing chosen, the message depends on whether any rows exist at all.
					if (selectCount == 0) {
						String msg = "您还没选择要撤单的记录!";
						if (count <= 0) {
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
						return;
					}
					text = "共有" + selectCount + "笔委托需要撤单，请确认！";
					// Order details are appended only for a single selection; flag 2 shows amount
					// and date instead of quantity and order number.
					if (selectCount == 1) {
						int index = chooseIndex.get(0);
						if (trade_flag == 2) {
							text += "\n产品名称：" + mJYDRWTCXMsg.resp_sZQMC_s[index];
							text += "\n产品代码：" + mJYDRWTCXMsg.resp_sZQDM_s[index];
							text += "\n委托金额：" + mJYDRWTCXMsg.resp_sWTJG_s[index];
							text += "\n委托日期：" + mJYDRWTCXMsg.resp_sWTRQ_s[index];
						} else {
							text += "\n证券名称：" + mJYDRWTCXMsg.resp_sZQMC_s[index];
							text += "\n证券代码：" + mJYDRWTCXMsg.resp_sZQDM_s[index];
							text += "\n委托价格：" + mJYDRWTCXMsg.resp_sWTJG_s[index];
							text += "\n委托数量：" + mJYDRWTCXMsg.resp_sWTSL_s[index];
							text += "\n委托编号：" + mJYDRWTCXMsg.resp_sHTXH_s[index];
						}
					}
				} else {
					return;
				}

				// The dialog is built only when a query response is held; req sets it to null
				// while a reload is pending.
				if (mJYDRWTCXMsg != null) {

					if (!StringUtils.isEmpty(type)) {
						// For buy or sell, contractIDs becomes every order whose side code
						// matches, so sides B, S, B give the order numbers of rows 0 and 2 for a
						// buy cancel.
						if ("B".equalsIgnoreCase(type) || "S".equalsIgnoreCase(type)) {
							ArrayList<String> listStr = new ArrayList<String>();
							for (int i = 0; i < mJYDRWTCXMsg.resp_sMMLB_s.length; i++) {
								if (type.equalsIgnoreCase(mJYDRWTCXMsg.resp_sMMLB_s[i])) {
									listStr.add(mJYDRWTCXMsg.resp_sHTXH_s[i]);
								}
							}
							contractIDs = listStr.toArray(new String[listStr.size()]);
						}
						if ("B".equalsIgnoreCase(type)) {
							text += "\n您是否撤消所有的买入委托!";
						} else if ("S".equalsIgnoreCase(type)) {
							text += "\n您是否撤消所有的卖出委托!";
						}
					}

					Dialogs.showConfirmDialogYesNo("撤单确认", new StringBuffer().append(text) //
									.append("\n") //
									.toString(), //
							"取消", null, "确定", //
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The fourth argument picks the cancel mode: 1 for all buys, 2
									// for all sells, 3 when the chosen IDs number exactly count,
									// otherwise 0; with count 5, choosing all 5 sends 3 and
									// choosing 2 sends 0.
									if("B".equalsIgnoreCase(type)){
										request.req_JYWTCDNEW(mListNetListener, owner, 0,
												mJYDRWTCXMsg.resp_sJYSDM_s[0],
												mJYDRWTCXMsg.resp_sGDDM_s[0], "1", contractIDs,jysdms);
									}else if("S".equalsIgnoreCase(type)){
										request.req_JYWTCDNEW(mListNetListener, owner, 0,
												mJYDRWTCXMsg.resp_sJYSDM_s[0],
												mJYDRWTCXMsg.resp_sGDDM_s[0], "2", contractIDs,jysdms);		
									}else{
										if(!(contractIDs==null||contractIDs.length!=count)){
											request.req_JYWTCDNEW(mListNetListener, owner, 0,
													mJYDRWTCXMsg.resp_sJYSDM_s[0],
													mJYDRWTCXMsg.resp_sGDDM_s[0], "3", contractIDs,jysdms);
										}else{
											request.req_JYWTCDNEW(mListNetListener, owner, 0,
													mJYDRWTCXMsg.resp_sJYSDM_s[0],
													mJYDRWTCXMsg.resp_sGDDM_s[0], "0", contractIDs,jysdms);
										
										}
									}
								
									dialog.dismiss();
								}
							});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	protected String type = "";
	protected String text = "";
	protected String[] contractIDs = null;
	protected String[] jysdms = null;

	@Override
	public void onBind(IContext context, Bundle data, ViewInfo dataObject) {
		super.onBind(context, data, dataObject);

		// Bundle.getInt returns 0 for a missing key, which falls to the default case and keeps the
		// initial field values.
		trade_flag = data.getInt("weituocd_flag");

		// 绑定item
		btn_jy_wtcd_cancle = (Button) CA
				.getView("btn_jy_wtcd_cancle");
		btn_jy_wtcd_cancle_buy = (Button) CA
				.getView("btn_jy_wtcd_cancle_buy");
		btn_jy_wtcd_cancle_sale = (Button) CA
				.getView("btn_jy_wtcd_cancle_sale");
		btn_jy_wtcd_all_select = (Button) CA
				.getView("btn_jy_wtcd_all_select");

		btn_jy_wtcd_cancle.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_cancle_buy.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_cancle_sale.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_all_select.setOnClickListener(mOnClickListener);

		// 依据flag，进行data初始化
		switch (trade_flag) {
		case 1:
			titles = Res.getStringArray("jyWeiTuoCheDanQuery");
			ids = Res.getIntArray("jyWeiTuoCheDanQueryIds");
			cmdVersion = 3;
			sProType = "0";
			sQueryType = "";
			break;
		case 2:
			titles = Res.getStringArray("bjhgWTCDTitles");
			ids = Res.getIntArray("bjhgWTCDIds");
			cmdVersion = 4;
			sProType = "1";
			sQueryType = "";
			break;
		case 3:
			titles = Res.getStringArray("jyWeiTuoCheDanQuery");
			ids = Res.getIntArray("jyWeiTuoCheDanQueryIds");
			cmdVersion = 3;
			sProType = "0";
			// Flag 3 differs from flag 1 only by this query type.
			sQueryType = "2";
			break;
		default:
			break;
		}
		// Reset before loading so the select-all state starts cleared.
		isChooseAll = false;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.jy_chedan_list);

		super.dealView();

		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	protected void req() {
		// Clears the cached rows and the held response before querying, so actions during the
		// reload do not use rows from the old response.
		count = 0;
		response.clearListDatas();
		// 请求委托查询
		mJYDRWTCXMsg = null;
		sPoststr = "";
		sQryflag = "1";
		// The spinner started here is stopped by refreshingComplete in both the success and the
		// error path of ListNetListener.
		showRefreshing();
		reqTWeiTuo( sPoststr, sQryflag);
	}

	public void reqTWeiTuo(String sPoststr, String sQryflag) {
		// Sends the fixed value "1" with the flag-dependent cmdVersion, sQueryType and sProType;
		// wFrom is narrowed to short.
		request.reqWeiTuoQuery2(mListNetListener, owner, cmdVersion, "1",sQueryType, wCount, (short) wFrom,
				sPoststr, sQryflag,sProType);
	}

	@Override
	public void setListAdapter() {
		// The adapter's chooseIndex holds the selected row indexes read by the click listener.
		adapter = new CheckBoxQueryAdapter(CA.getActivity(),
				jy_list_header);
	}

	@Override
	public void setEmptyView() {
		// Existing rows are cleared first, then the placeholder view is attached.
		setEmptyData();

		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(
				R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			// The row's tag must be the adapter's ViewHolder; the toggle uses position minus one,
			// and any exception here is caught and printed.
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {
		// A pull-down reruns the whole query with reset paging values.
		super.reqPullDownData();
		req();
	}

	/**
	 * 数据为空时提示不能进行该操作
	 * 
	 * @param count
	 *            当前记录数
	 * @param text
	 *            操作名称，如全撤买，全撤卖
	 * @return 记录数不大于0时返回true
	 */
	protected boolean reBackShowMessage(int count, String text) {
		boolean flag = false;
		// A zero or negative count both block the action.
		if (count <= 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "没有符合条件数据,不能进行'" + text
					+ "'操作!");
			flag = true;
		}
		return flag;
	}

	protected ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * 撤单结果确认后重新查询并复位全选状态
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			req();
			// The select-all state is reset after the new query is sent, so the button label
			// matches it.
			isChooseAll = false;
			btn_jy_wtcd_all_select.setText("全部选中");
		}
	}

	/**
	 * One listener instance serves both query and cancel requests; onSuccess tells them apart by
	 * message type.
	 */
	public ListNetListener mListNetListener = new ListNetListener();

	public class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JYDRWTCXMsg) {
					mJYDRWTCXMsg = (JYDRWTCXMsg) msg;
					// Used later as the number of selectable rows.
					count = mJYDRWTCXMsg.resp_wCount;
					// If the response fills rows, the old rows are replaced; otherwise the empty
					// placeholder is shown.
					if (response.respWeiTuoQuery(mJYDRWTCXMsg, titles.length,
							ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					} else {
						setEmptyView();// 显示为空的状态
					}
					// The select-all flag and label return to their start state after each query
					// result.
					isChooseAll = false;
					btn_jy_wtcd_all_select.setText("全部选中");
				} else if (msg instanceof JYWTCDNEWMsg) {
					JYWTCDNEWMsg mJYWTCDNEWMsg = (JYWTCDNEWMsg) msg;
					String message = mJYWTCDNEWMsg.resp_sXX;

					// Empty server text falls back to a fixed success message.
					if (StringUtils.isEmpty(message)) {
						message = "委托撤单提交成功！";
					}
					// Confirming this dialog reloads the list through confirmListener.
					Dialogs.showConfirmDialog("温馨提示", message, "确认",
							confirmListener, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passes false instead of the caller's flag and shows its own dialog; the fallback
			// text depends on whether the failed request was a cancel.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "没有找到条件内的数据！";
				if (msg instanceof JYWTCDNEWMsg) {
					errorMsg = "委托撤单失败！";
				}
			}
			refreshingComplete();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

}
