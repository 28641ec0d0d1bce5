/*
 * Shows entrusted orders from a ZRTCJDRWTCXMsg query in a pull-to-refresh checkbox list, and lets
 * the user tick rows and send one batch cancel request for them. A pull-down calls req, which
 * clears the cached reply and row count before querying. ListNetListener stores the reply in
 * mJJWTCXMsg and count, fills the list and resets the select-all toggle. The button listener reads
 * the adapter's chooseIndex and copies the chosen rows' resp_sSBXH and resp_sJYSDM values into lsh
 * and jysdms. It then asks for confirmation before sending the cancel, and a successful cancel
 * shows the server text and queries again.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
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
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

public class ZRTJRYDZQSQHandle extends BaseJYListViewHandle {

	/**
	 * Button whose click builds the cancel request for the checked rows and asks for confirmation.
	 */
	private Button btn_zrtjr_zq = null;

	private Button btn_fund_withdrawals_all = null; // 全部选中/取消.

	private final String[] titles = Res.getStringArray("zrt_cjsqcdcx");
	
	private final int[] ids = Res.getIntArray("zrt_cjsqcdcx_ids");

	/**
	 * Passed as the message owner to each request made in this handle.
	 */
	private INetMsgOwner owner = this;
	
	/**
	 * Row count from the last query reply, and zero while a query is pending; select-all adds
	 * indices 0 to count-1, and a zero count brings up the no-data message.
	 */
	private int count = 0;

	/**
	 * Last query reply; its parallel resp_ arrays are indexed by the values held in chooseIndex.
	 */
	private ZRTCJDRWTCXMsg mJJWTCXMsg = null;
	private ListNetListener mNetListener = new ListNetListener();

	/**
	 * Flipped by each select-all press and reset to false whenever a query or cancel succeeds.
	 */
	private boolean isChooseAll = false; // 全部的.

	protected JYRequest request = JYRequest.getInstance();

	protected JYResponse response = JYResponse.getInstance();

	/**
	 * Command versions sent with the query (this one) and with the cancel request (cd_cmdversion).
	 */
	protected int cjdrwtcx_cmdversion = 0;

	protected int cd_cmdversion = 2;

	private String text = "";

	/**
	 * Serial values of the chosen rows, rebuilt on each button press and read only when OK is
	 * pressed in the confirm dialog.
	 */
	private String[] lsh = null;

	protected String[] jysdms = null;

	@SuppressWarnings("unchecked")
	@Override
	public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
		
		// Views are looked up by name string, so the layout must define these ids.
		btn_zrtjr_zq = (Button) CA.getView("btn_zrtjr_zq");
		btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");

		btn_zrtjr_zq.setOnClickListener(mOnClickListener);
		btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);

		initListViews();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);

		super.dealView();

		// 列头列宽设置......
		setTitle(titles);
		// Only pull-down refresh is enabled; it reaches reqPullDownData and so req.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		// The listener and itemClick both cast adapter to CheckBoxQueryAdapter and its ViewHolder,
		// so the adapter must stay of this type.
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	// 全选与撤单按钮　监听器
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		public void onClick(final View v) {

			try {
				TimerInterval.updateLastTradeTime();
				List<Integer> chooseIndex = (List<Integer>) ((CheckBoxQueryAdapter) adapter).chooseIndex;
				// Clearing the previous text and arrays makes each press rebuild them from
				// chooseIndex.
				text = "";
				lsh = null;
				jysdms = null;
				if (v.equals(btn_fund_withdrawals_all)) {
					isChooseAll = !isChooseAll;
					// With count 3, selecting all fills chooseIndex with 0, 1 and 2, and
					// deselecting empties it; in both cases notifyDataSetChanged redraws the
					// checkboxes.
					if (count > 0) {
						if (isChooseAll) {
							chooseIndex.clear();
							for (int i = 0; i < count; i++) {
								chooseIndex.add(i);
							}
						} else {
							chooseIndex.clear();
						}
						adapter.notifyDataSetChanged();
					} else {
						// 暂无委托合同返回
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}
					// 重新设置按钮参数
					if (isChooseAll) {
						btn_fund_withdrawals_all.setText("全部取消");
					} else {
						btn_fund_withdrawals_all.setText("全部选中");
					}
				} else if (v.equals(btn_zrtjr_zq)) {
					// 返回选中的List
					int selectCount = chooseIndex.size();
					lsh = new String[selectCount];
					jysdms = new String[selectCount];
					// 返回选中的List
					for (int i = 0; i < selectCount; i++) {
						// The arrays are filled before the empty check, so with no selection both
						// are zero-length when the method returns.
						int temp = (int) chooseIndex.get(i);
						lsh[i] = mJJWTCXMsg.resp_sSBXH[temp];

						jysdms[i] = mJJWTCXMsg.resp_sJYSDM[temp];
					}
					if (selectCount == 0) {
						String msg = "您还没选择要撤单的记录!";
						// If there are no rows at all, the no-data message replaces the
						// nothing-selected one.
						if (count <= 0) {
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
						return;
					}
					// For example, three checked rows give a count line with 3 in it and go to the
					// multi-row dialog; a single row also lists its code, name, quantity and term.
					text="共有"+selectCount+"笔委托需要撤单，请确认！";
					if (selectCount == 1) {
						int index = (int) chooseIndex.get(0);
						text += "\n证券代码：" + mJJWTCXMsg.resp_sZQDM[index];
						text += "\n证券名称：" + mJJWTCXMsg.resp_wsZQMC[index];
						text += "\n融券数量：" + mJJWTCXMsg.resp_sRQSL[index];
						text += "\n合约期限：" + mJJWTCXMsg.resp_sHYQX[index];

						Dialogs.showConfirmDialogYesNo("撤单确认", text, "取消", null, "确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(final DialogInterface dialog,
											int which) {
										
										// The exchange and holder codes come from the chosen row,
										// and lsh and jysdms carry that row's serial and exchange
										// code.
										request.req_JYWTCDNEW_2(
												mNetListener,
												owner,
												cd_cmdversion,
												mJJWTCXMsg.resp_sJYSDM[index],
												mJJWTCXMsg.resp_sGDDM[index], "0",
												lsh, jysdms, "CJ");
										dialog.dismiss();
									}
								});
						return;
					} else {
						// 多条.
						if (mJJWTCXMsg != null) {
							// The multi-row dialog shows only the count line; the exchange and
							// holder codes come from reply row 0, while lsh and jysdms list every
							// chosen row.
							StringBuffer buffer = new StringBuffer();
							buffer.append(text + "\n");
							Dialogs.showConfirmDialogYesNo("撤单确认", buffer.toString(),"取消", null, "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(final DialogInterface dialog,
												int which) {
											request.req_JYWTCDNEW_2(
													mNetListener,
													owner,
													cd_cmdversion,
													mJJWTCXMsg.resp_sJYSDM[0],
													mJJWTCXMsg.resp_sGDDM[0],
													"0", lsh, jysdms, "CJ");
											dialog.dismiss();
										}
									});
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 网络请求.
	private void req() {
		// Clearing the reply and count first keeps select-all and cancel from working on old rows
		// while the new query is pending.
		mJJWTCXMsg = null;
		count = 0;
		response.clearListDatas();
		showRefreshing();
		request.reqZRTCJDRWTQuery(mNetListener, owner, cjdrwtcx_cmdversion, "", "", "1", (short) 0,"");
	}

	@Override
	public void setEmptyView() {
		// 设置为空，显示为表头数据.
		setEmptyData();
		// 设置空数据视图.
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(
				R.layout.jy_list_empty_view, null);
		// Full-size layout params make the empty view fill the list area.
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);

		try {
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			// The clicked list position is reduced by one before toggling, which maps it onto the
			// adapter's row index.
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 下拉刷新（重新请求服务器）.
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();

		// 请求数据
		req();
	}

	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {

			try {
				refreshingComplete();

				if (msg instanceof ZRTCJDRWTCXMsg) {
					
					mJJWTCXMsg = (ZRTCJDRWTCXMsg) msg;
					// resp_wCount becomes count, which sets how far select-all goes.
					count = mJJWTCXMsg.resp_wCount;
					Log.e("", "******count:" + mJJWTCXMsg.resp_wCount);
					
					// respZRTCJDRWTCX turns the reply into rowItemTXT and rowItemTXTColor using
					// the column count and ids; a false result shows the empty view.
					if (response.respZRTCJDRWTCX(mJJWTCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}

					// The toggle is reset after each query reply, so the next select-all press
					// selects rather than clears.
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");

				} else if (msg instanceof JYWTCDNEWMsg) {
					JYWTCDNEWMsg mJJCXYWMsg = (JYWTCDNEWMsg) msg;
					String message = mJJCXYWMsg.resp_sXX;
					// An empty server text is replaced with a fixed success message.
					if(StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)){
						message="撤单提交成功！";
					}
					Dialogs.showConfirmDialog("温馨提示", "确  定", message);
					// The list is queried again so it shows the state after the cancel.
					req();
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Errors show the server text directly; a failed query also clears the rows and shows
			// the empty view, and the fallback text depends on which request failed.
			refreshingComplete();
			String errorMsg = msg.getServerMsg();
			if (msg instanceof ZRTCJDRWTCXMsg) {
				response.clearListDatas();
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "撤单查询失败！";
				}
			}else if (msg instanceof JYWTCDNEWMsg) {
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "撤单失败！";
				}
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

}
