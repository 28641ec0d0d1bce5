/*
 * Handles the order-cancel screen's four buttons with one shared click listener: a select-all
 * toggle over the adapter's chooseIndex, two buttons that gather every row whose resp_sMMLB_s
 * equals "B" or "S", and one that cancels the selected rows. Each cancel path fills the inherited
 * type, text and contractIDs fields, shows a yes/no dialog, and sends the request from the
 * dialog's confirm callback, which reads those fields when it runs. onBind attaches the listener
 * and reads trade_flag from the bundle.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JYCheDanHandle_dongguan extends JYCheDanHandle {
	/**
	 * Set only when exactly one row is selected; its value then picks which request method the
	 * confirm callback uses.
	 */
	String sQueryType;
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			try {
				TimerInterval.updateLastTradeTime();
				// chooseIndex holds adapter row positions, which are used directly as indexes into
				// the mJYDRWTCXMsg arrays.
				List<Integer> chooseIndex = ((CheckBoxQueryAdapter) JYCheDanHandle_dongguan.this.adapter).chooseIndex;

				int cou = 0;
				// Reset on every click so values from an earlier click cannot leak into this
				// dialog or request.
				type = "";
				text = "";
				sQueryType = "";// 单笔撤单时记录买卖类别，85或86时使用另一种撤单请求

				JYCheDanHandle_dongguan.this.contractIDs = null;
				if (v.equals(btn_jy_wtcd_all_select)) {
					// With count 0 the flag still flips and the label still changes, though only
					// an error dialog is shown.
					isChooseAll = !isChooseAll;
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
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}

					if (isChooseAll) {
						btn_jy_wtcd_all_select.setText("全部取消");
					} else {
						btn_jy_wtcd_all_select.setText("全部选中");
					}
					return;
				} else if (v.equals(btn_jy_wtcd_cancle_buy)) {
					// A true result from reBackShowMessage ends the click before any confirmation
					// dialog.
					if (reBackShowMessage(count, "全撤买")) {
						return;
					}
					type = "B";
				} else if (v.equals(btn_jy_wtcd_cancle_sale)) {
					if (reBackShowMessage(count, "全撤卖")) {
						return;
					}
					type = "S";
				} else if (v.equals(btn_jy_wtcd_cancle)) {
					// IDs are gathered before the empty check, so with no selection contractIDs is
					// a zero-length array and the click ends at the message below.
					cou = chooseIndex.size();
					contractIDs = new String[cou];
					for (int i = 0; i < cou; i++) {
						int temp = chooseIndex.get(i);
						contractIDs[i] = mJYDRWTCXMsg.resp_sHTXH_s[temp];
					}
					if (cou == 0) {
						String msg = "您还没选择要撤单的记录!";
						if (count <= 0) {
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
						return;
					}
					text = "共有" + cou + "笔委托需要撤单，请确认！";
					// Only a single selection records sQueryType and adds the row's details; with
					// trade_flag 2 the date is shown instead of quantity and order number.
					if (cou == 1) {
						int index = chooseIndex.get(0);
						sQueryType = mJYDRWTCXMsg.resp_sMMLB_s[index];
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

				if (mJYDRWTCXMsg != null) {
					if (!StringUtils.isEmpty(type)) {
						if ("B".equalsIgnoreCase(type) || "S".equalsIgnoreCase(type)) {
							ArrayList<String> listStr = new ArrayList<String>();
							// Scans every row, not just selected ones, so the buy and sell buttons
							// ignore chooseIndex; rows typed B, S, B give the IDs of rows 0 and 2
							// for type "B".
							for (int j = 0; j < mJYDRWTCXMsg.resp_sMMLB_s.length; j++) {
								if (type.equalsIgnoreCase(mJYDRWTCXMsg.resp_sMMLB_s[j])) {
									listStr.add(mJYDRWTCXMsg.resp_sHTXH_s[j]);
								}
							}
							contractIDs = listStr.toArray(new String[listStr.size()]);
						}
						if ("B".equalsIgnoreCase(type)) {
							text = "\n您是否撤消所有的买入委托!";
						} else if ("S".equalsIgnoreCase(type)) {
							text = "\n您是否撤消所有的卖出委托!";
						}
					}
					// The callback runs later, so it sees type, contractIDs and sQueryType as left
					// by the most recent click of this listener.
					Dialogs.showConfirmDialogYesNo(
							"撤单确认",
							new StringBuffer().append(text + "\n")
									.toString(), 
									"取消", 
									null, 
									"确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichbutton) {
											if ("B".equalsIgnoreCase(type)) {
												request.req_JYWTCDNEW(mListNetListener, owner,
														0, mJYDRWTCXMsg.resp_sJYSDM_s[0],
														mJYDRWTCXMsg.resp_sGDDM_s[0], "1",
														contractIDs,jysdms);
											} else if ("S".equalsIgnoreCase(type)) {
												request.req_JYWTCDNEW(mListNetListener, owner,
														0, mJYDRWTCXMsg.resp_sJYSDM_s[0],
														mJYDRWTCXMsg.resp_sGDDM_s[0], "2",
														contractIDs,jysdms);
											} else {
												// Selecting every row sends the "3" request; with
												// count 3, selecting all 3 sends "3", while
												// selecting 2 falls through to "0".
												if (contractIDs != null && contractIDs.length == count) {
													request.req_JYWTCDNEW(mListNetListener, owner,
															0, mJYDRWTCXMsg.resp_sJYSDM_s[0],
															mJYDRWTCXMsg.resp_sGDDM_s[0], "3",
															contractIDs,jysdms);
												} else {
													// When not all rows are selected and the one
													// selected row has resp_sMMLB_s "85" or "86",
													// req_JYWTCDNEW_2 is used with sQueryType; a
													// selection of several rows leaves sQueryType empty
													// and uses req_JYWTCDNEW.
													if (TextUtils.equals(
															"85", sQueryType)
															|| TextUtils
																	.equals(
																			"86",
																			sQueryType)) {// 买卖类别为85或86时使用撤单类型2的请求
														request.req_JYWTCDNEW_2(
																mListNetListener,
																owner,
																2,
																mJYDRWTCXMsg.resp_sJYSDM_s[0],
																mJYDRWTCXMsg.resp_sGDDM_s[0],
																"0", contractIDs,jysdms,sQueryType);
													} else {
														request.req_JYWTCDNEW(
																mListNetListener,
																owner,
																0,
																mJYDRWTCXMsg.resp_sJYSDM_s[0],
																mJYDRWTCXMsg.resp_sGDDM_s[0],
																"0", contractIDs,jysdms);
													}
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

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
		btn_jy_wtcd_cancle.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_cancle_buy.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_cancle_sale.setOnClickListener(mOnClickListener);
		btn_jy_wtcd_all_select.setOnClickListener(mOnClickListener);
		// Bundle.getInt returns 0 when the key is absent, which takes the default branch and keeps
		// every button visible.
		trade_flag = bundle.getInt("weituocd_flag");
		switch (trade_flag) {
		case 2:
			btn_jy_wtcd_cancle_buy.setVisibility(View.GONE);
			btn_jy_wtcd_cancle_sale.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

}
