/*
 * Drives a stock-voting form for RZRQ accounts: it queries the motions open for voting on a
 * security code, lists them and lets the user vote on one. onBind wires the views and spinners,
 * then calls req(), whose answer arrives in ListNetListener; that listener fills the list, keeps
 * the JYKTPYACXMsg, fills the motion-code spinner and re-selects the current yadm. List clicks and
 * six-character code edits pick the shareholder account and query again. The submit button checks
 * the input and opens a confirmation dialog, whose OK runs tpSubmit; NetListener handles that
 * reply by clearing the form and querying again. The fields yadm, yalx, sTPDM, yadms and
 * mJYKTPYACXMsg are the state that these callbacks share.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYKTPYACXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPXDMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * All server traffic goes through the RzrqRequest/RzrqResponse singletons, and this handler is
 * passed as the message owner.
 */
public class RZRQTouPiaoHandle extends BaseRZRQListViewHandle {
	/**
	 * Each spinner setup method overwrites this adapter, so after onBind it holds whichever
	 * adapter was built last, not one specific spinner's.
	 */
	private ArrayAdapter<String> arrayadapter;

	// 控件
	private EditText edit_rzrq_tp_zjzh;
	private EditText edit_rzrq_tp_zqdm;
	private Spinner spinner_rzrq_tp_yadm;
	private Spinner spinner_rzrq_tp_gddm;
	private EditText edit_rzrq_tp_yalx;
	private LinearLayout lLayout_rzrq_tp_bjyj;
	private Spinner spinner_rzrq_tp_bjyj;
	private LinearLayout lLayout_rzrq_tp_ktps;
	private EditText edit_rzrq_tp_ktps;
	private LinearLayout lLayout_rzrq_tp_tpps;
	private EditText edit_rzrq_tp_tpps;
	private Spinner spinner_rzrq_tp_czgx;
	private Button btn_rzrq_tp_submit;

	/** 投票标题 */
	private String[] titles = Res.getStringArray("rzrqTpKtpyaQueryTitles");
	/** 投票对应下标 */
	private int[] ids = Res.getIntArray("rzrqTpKtpyaQueryIndexs");
	/** 表决意见 */
	private String[] bjyjTitles = Res.getStringArray("array_rzrqTpBjyjNames");
	/**
	 * Parallel to bjyjTitles: a spinner position selects the title to show and, at the same index,
	 * the id to send, so both resources must have the same length.
	 */
	private int[] bjyjIds = Res.getIntArray("array_rzrqTpBjyjIds");
	/** 存在关系 */
	private String[] czgxTitles = Res.getStringArray("array_rzrqTpCzgxNames");
	/**
	 * Parallel to czgxTitles in the same way; tpSubmit sends czgxIds at the spinner's position.
	 */
	private int[] czgxIds = Res.getIntArray("array_rzrqTpCzgxIds");

	/**
	 * Latest successful motion query; list rows and motion-spinner positions index its response
	 * arrays. It is set to null after a failed query, so the click and selection handlers then do
	 * nothing.
	 */
	private JYKTPYACXMsg mJYKTPYACXMsg;
	private Bundle bundle;
	private NetListener mNetListener = new NetListener();
	private INetMsgOwner owner = this;
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	/**
	 * Stays 0 in this code and is passed along with the page size 1000 on every query.
	 */
	private int wFrom = 0;

	/**
	 * Filled from the first result row after a query, or from the clicked row; tpSubmit sends it,
	 * and it is reset to empty on a query error.
	 */
	private String sTPDM = "";
	private String yadm = "";
	/**
	 * "0" routes the form to the opinion spinner; any other value shows the vote-count fields, and
	 * the submit check treats "1" as the count case.
	 */
	private String yalx = "0";
	/**
	 * Updated by the spinner listeners; tpSubmit reads the spinner positions directly instead of
	 * these two fields.
	 */
	private int bjyj = 1;
	private int czgx = 0;
	/**
	 * Motion codes from the last query whose code was six characters long; this array feeds the
	 * motion spinner.
	 */
	String[] yadms = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
		// Resetting yadm and yadms keeps a motion picked on an earlier screen from being
		// re-selected when the first answer arrives.
		yadm = "";
		yadms = null;
		// The views must be looked up before the spinner setup and req(), which use them; req()
		// comes last because it reads the code field.
		getViews();
		setGddmSpinner();
		setBjyjSpinner();
		setCzgxSpinner();
		initListViews();
		req();
	}

	private void getViews() {
		edit_rzrq_tp_zjzh = (EditText) CA.getView(Res.getID("edit_rzrq_tp_zjzh"));
		edit_rzrq_tp_zqdm = (EditText) CA.getView(Res.getID("edit_rzrq_tp_tpdm"));
		spinner_rzrq_tp_yadm = (Spinner) CA.getView(Res.getID("spinner_rzrq_tp_yadm"));
		spinner_rzrq_tp_gddm = (Spinner) CA.getView(Res.getID("spinner_rzrq_tp_gddm"));
		edit_rzrq_tp_yalx = (EditText) CA.getView(Res.getID("edit_rzrq_tp_yalx"));
		lLayout_rzrq_tp_bjyj = (LinearLayout) CA.getView(Res.getID("lLayout_rzrq_tp_bjyj"));
		spinner_rzrq_tp_bjyj = (Spinner) CA.getView(Res.getID("spinner_rzrq_tp_bjyj"));
		lLayout_rzrq_tp_ktps = (LinearLayout) CA.getView(Res.getID("lLayout_rzrq_tp_ktps"));
		edit_rzrq_tp_ktps = (EditText) CA.getView(Res.getID("edit_rzrq_tp_ktps"));
		lLayout_rzrq_tp_tpps = (LinearLayout) CA.getView(Res.getID("lLayout_rzrq_tp_tpps"));
		edit_rzrq_tp_tpps = (EditText) CA.getView(Res.getID("edit_rzrq_tp_tpps"));
		spinner_rzrq_tp_czgx = (Spinner) CA.getView(Res.getID("spinner_rzrq_tp_czgx"));
		btn_rzrq_tp_submit = (Button) CA.getView(Res.getID("btn_rzrq_tp_submit"));
		btn_rzrq_tp_submit.setOnClickListener(mOnClickListener);
		// Stays disabled until a query returns at least one motion code.
		spinner_rzrq_tp_yadm.setEnabled(false);

		edit_rzrq_tp_zqdm.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void afterTextChanged(Editable s) {

				String code = s.toString();

				// Only a six-character code moves the account spinner and starts a query. Text set
				// by itemClick also passes through here, so a click triggers a query too.
				if (!StringUtils.isEmpty(code) && code.length() == 6) {
					setGGDM(code);
					req();
				}
			}
		});

		// The fund account field is pre-filled from RzrqAccounts.xyzjzh.
		edit_rzrq_tp_zjzh.setText(RzrqAccounts.xyzjzh);
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_toupiao_list);
		super.dealView();

		setTitle(titles);
		// Only pull-down refresh is enabled; reqPullDownData handles it by re-running the query.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJYKTPYACXMsg != null) {
				// The fields are cleared first. Setting the code to empty does not query; setting
				// the clicked row's six-character code below then queries, and that answer
				// re-selects yadm in the motion spinner.
				clearViewText();
				// List positions are one ahead of the response arrays: position 3 reads index 2.
				// Position 0 gives index -1, and the exception this throws is caught below.
				yadm = mJYKTPYACXMsg.resp_sYADM_s[position - 1];
				// The row's exchange code is turned into an int so setGddm can compare it with the
				// digit-only entries of RzrqAccounts.sJYSDM.
				setGddm(StringUtils
						.stringToInt(mJYKTPYACXMsg.resp_sJYSDM_s[position - 1]));
				edit_rzrq_tp_zqdm.setText(mJYKTPYACXMsg.resp_sZQDM_s[position - 1]);
				sTPDM = mJYKTPYACXMsg.resp_sTPDM_s[position - 1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void req() {
		showRefreshing();
		clearListDatas();
		String sZQDM = edit_rzrq_tp_zqdm.getText().toString();
		// The code is sent exactly as typed, even when empty, and each call asks for up to 1000
		// rows.
		request.reqRzrqTpKtpyaQuery(mListNetListener, owner, null, null, sZQDM,
				1000, wFrom);
	}

	private void clearListDatas() {
		response.clearListDatas();
		clearData();
	}

	private void setYadmSpinner() {

		// A null or empty code list leaves the spinner disabled and keeps its previous adapter.
		if (yadms != null && yadms.length > 0) {
			spinner_rzrq_tp_yadm.setEnabled(true);
			arrayadapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, yadms);
			arrayadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_rzrq_tp_yadm.setAdapter(arrayadapter);
			spinner_rzrq_tp_yadm
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							TimerInterval.updateLastRzrqTime();
							// The position is checked against resp_wCount before the parallel
							// arrays are indexed.
							if (mJYKTPYACXMsg != null
									&& mJYKTPYACXMsg.resp_wCount > position) {
								yadm = mJYKTPYACXMsg.resp_sYADM_s[position];
								yalx = mJYKTPYACXMsg.resp_sYALX_s[position];
								edit_rzrq_tp_yalx
										.setText(mJYKTPYACXMsg.resp_wsYALXSM_s[position] == null ? ""
												: mJYKTPYACXMsg.resp_wsYALXSM_s[position]);
								// For type "0" the opinion row is shown and the count rows are
								// hidden, with the votable count cleared. Otherwise the opinion
								// row is hidden and the votable count comes from resp_sKTPSL_s.
								if (yalx.equals("0")) {
									lLayout_rzrq_tp_bjyj.setVisibility(View.VISIBLE);
									edit_rzrq_tp_ktps.setText("");
									lLayout_rzrq_tp_ktps.setVisibility(View.GONE);
									lLayout_rzrq_tp_tpps.setVisibility(View.GONE);
								} else {
									lLayout_rzrq_tp_bjyj.setVisibility(View.GONE);
									lLayout_rzrq_tp_ktps.setVisibility(View.VISIBLE);
									lLayout_rzrq_tp_tpps.setVisibility(View.VISIBLE);
									edit_rzrq_tp_ktps
											.setText(mJYKTPYACXMsg.resp_sKTPSL_s[position] == null ? ""
													: mJYKTPYACXMsg.resp_sKTPSL_s[position]);
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		} else {
			spinner_rzrq_tp_yadm.setEnabled(false);
		}

	}

	private void setYadm(int index) {
		if (spinner_rzrq_tp_yadm != null
				&& spinner_rzrq_tp_yadm.getCount() > 0) {
			// Does nothing until the spinner has entries. Otherwise the selection fires the
			// listener set in setYadmSpinner, which fills yalx and the type fields.
			spinner_rzrq_tp_yadm.setSelection(index, true);
		}
	}

	private void setGddmSpinner() {
		// Each label is the market short name, a space and the shareholder code. The loop assumes
		// sGDDM is at least as long as sJYSJC.
		String gddm_titles[] = new String[RzrqAccounts.sJYSJC.length];

		for (int i = 0; i < gddm_titles.length; i++) {
			gddm_titles[i] = RzrqAccounts.sJYSJC[i] + " "
					+ RzrqAccounts.sGDDM[i];
		}

		// The array was created just above, so this branch always runs.
		if (gddm_titles != null) {
			arrayadapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			arrayadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_rzrq_tp_gddm.setAdapter(arrayadapter);
			spinner_rzrq_tp_gddm
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							TimerInterval.updateLastRzrqTime();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}
	}

	private void setGddm(int marketid) {
		int selectindex = spinner_rzrq_tp_gddm.getSelectedItemPosition();
		// Every matching entry is checked, without a break, and only entries made of digits count.
		// If two accounts match, the later index ends up selected.
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])) {
				if (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid
						&& selectindex != i) {
					spinner_rzrq_tp_gddm.setSelection(i);
				}
			}
		}
	}

	private void setBjyjSpinner() {

		arrayadapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, bjyjTitles);
		arrayadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_tp_bjyj.setAdapter(arrayadapter);
		spinner_rzrq_tp_bjyj
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						TimerInterval.updateLastRzrqTime();
						// The position maps straight into the id array, so spinner item 2 stores
						// bjyjIds[2].
						bjyj = bjyjIds[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private void setCzgxSpinner() {

		arrayadapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, czgxTitles);
		arrayadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_tp_czgx.setAdapter(arrayadapter);

		spinner_rzrq_tp_czgx
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						TimerInterval.updateLastRzrqTime();
						czgx = czgxIds[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_rzrq_tp_submit")) {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				String sZQDM = edit_rzrq_tp_zqdm.getText().toString().trim();
				if (StringUtils.isEmpty(sZQDM)) {
					Dialogs.showConfirmDialog("投票提示", "确   定", "证券代码不能为空!");
					edit_rzrq_tp_zqdm.setSelectAllOnFocus(true);
				} else {

					StringBuffer sb = new StringBuffer();
					// The count checks run only for type "1". Example: a votable count of 100 with
					// 150 entered is rejected by the third check, and 100 with 80 passes.
					if (yalx.equals("1")) {
						String ktps = edit_rzrq_tp_ktps.getText().toString()
								.trim();
						if (StringUtils.isEmpty(ktps) || ktps.equals("0")) {
							Dialogs.showConfirmDialog("投票提示", "确   定", "暂无可投票数!");
							edit_rzrq_tp_zqdm.setSelectAllOnFocus(true);
							return;
						}
						String tpps = edit_rzrq_tp_tpps.getText().toString()
								.trim();
						if (StringUtils.isEmpty(tpps) || tpps.equals("0")) {
							Dialogs.showConfirmDialog("投票提示", "确   定",
									"投票票数不能为空或为0!");
							edit_rzrq_tp_zqdm.setSelectAllOnFocus(true);
							return;
						}
						// Both fields are parsed as decimal integers before they are compared.
						if (Integer.valueOf(ktps) < Integer.valueOf(tpps)) {
							Dialogs.showConfirmDialog("投票提示", "确   定",
									"投票票数应该小于或等于可投票数!");
							edit_rzrq_tp_zqdm.setSelectAllOnFocus(true);
							return;
						}
						sb.append("\n证券代码：").append(sZQDM)
								.append("\n议案代码：").append(yadm)
								.append("\n股东代码：")
								.append(RzrqAccounts.sGDDM[spinner_rzrq_tp_gddm
										.getSelectedItemPosition()])
								.append("\n议案类型：")
								.append(edit_rzrq_tp_yalx.getText().toString()
										.trim()).append("\n投票数量：")
								.append(edit_rzrq_tp_tpps.getText().toString()
										.trim()).append("\n存在关系：")
								.append(czgxTitles[spinner_rzrq_tp_czgx
										.getSelectedItemPosition()]);
					} else {

						sb.append("\n证券代码：")
								.append(sZQDM)
								.append("\n议案代码：")
								.append(yadm)
								.append("\n股东代码：")
								.append(RzrqAccounts.sGDDM[spinner_rzrq_tp_gddm
										.getSelectedItemPosition()])
								.append("\n议案类型：")
								.append(edit_rzrq_tp_yalx.getText().toString()
										.trim())
								.append("\n表决意见：")
								.append(bjyjTitles[spinner_rzrq_tp_bjyj
										.getSelectedItemPosition()])
								.append("\n存在关系：")
								.append(czgxTitles[spinner_rzrq_tp_czgx
										.getSelectedItemPosition()]);
					}

					// Only the OK button sends the vote; cancel has no listener and just closes
					// the dialog.
					Dialogs.showConfirmDialogYesNo("投票确认", sb.toString(), "取消",
							null, "确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									tpSubmit();
									dialog.dismiss();
								}
							});
				}
			}
		}
	};

	private class NetListener extends BaseNetReceiveListener {
		public void onSuccess(final ANetMsg msg) {
			if (msg instanceof JYTPXDMsg) {
				JYTPXDMsg mJYTPXDMsg = (JYTPXDMsg) msg;
				// The form is cleared before the code is read, and then the motion list is queried
				// again.
				clearViewText();
				String code = edit_rzrq_tp_zqdm.getText().toString().trim();
				setGGDM(code);
				req();
				// The server's reply text, resp_wsFHXX, is shown as-is.
				Dialogs.showConfirmDialog("投票提示", "确定", mJYTPXDMsg.resp_wsFHXX);
			}
		}

		public String onError(final ANetMsg msg, boolean bShowSysMessage) {
			// Passing false asks the base listener not to show its own system message, so the user
			// sees one dialog, with a default text when the base returns nothing.
			String strMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(strMsg)) {
				strMsg = "投票失败！";
			}
			Dialogs.showConfirmDialog("投票提示", "确定", strMsg);
			return strMsg;
		}
	}

	private class ListNetListener extends BaseNetReceiveListener {
		public void onSuccess(final ANetMsg msg) {
			refreshingComplete();
			if (msg instanceof JYKTPYACXMsg) {
				mJYKTPYACXMsg = (JYKTPYACXMsg) msg;
				// The response object builds the row text and colours from the message, using the
				// title count and the column index map; a false result shows the empty view
				// instead.
				if (response.respTPKtpyaQueryCanvas(mJYKTPYACXMsg,
						titles.length, ids)) {
					clearData();
					setListData(response.rowItemTXT,
							response.rowItemTXTColor);
					String code = edit_rzrq_tp_zqdm.getText().toString();
					// The list is always refreshed, but the motion spinner and sTPDM are filled
					// only while the code field holds six characters.
					if (StringUtils.isEmpty(code) || code.length() != 6) {
						return;
					}
					sTPDM = mJYKTPYACXMsg.resp_sTPDM_s[0];
					yadms = mJYKTPYACXMsg.resp_sYADM_s;
					setYadmSpinner();
					int index = 0;
					// Each position whose code equals the current yadm is re-selected, which keeps
					// the user's motion choice across a refresh.
					for (String dm : yadms) {
						if (dm.equals(yadm)) {
							setYadm(index);
						}
						index++;
					}
				} else {
					setEmptyView();
				}
			}
		}

		public String onError(final ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String strMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(strMsg)) {
				strMsg = "查询相关数据失败！";
			}
			// After a failed query the shared state is dropped, so later clicks or selections
			// cannot read stale arrays.
			sTPDM = "";
			yadms = null;
			mJYKTPYACXMsg = null;
			setEmptyView();
			// The motion spinner is emptied and disabled only when it has child views.
			if (spinner_rzrq_tp_yadm.getChildCount() > 0) {
				spinner_rzrq_tp_yadm.setAdapter(new ArrayAdapter<String>(CA.getActivity(),
						android.R.layout.simple_spinner_item, new String[0]));
				spinner_rzrq_tp_yadm.setEnabled(false);
			}
			Dialogs.showConfirmDialog("投票提示", "确   定", strMsg);
			return strMsg;
		}
	}

	private void clearViewText() {
		edit_rzrq_tp_zqdm.setText("");
		edit_rzrq_tp_yalx.setText("");
		edit_rzrq_tp_ktps.setText("");
		edit_rzrq_tp_tpps.setText("");
	}

	private void tpSubmit() {
		// sJYSDM and sGDDM are parallel arrays indexed by the account spinner position, the same
		// order setGddmSpinner used for the labels.
		String sJYSDM = RzrqAccounts.sJYSDM[spinner_rzrq_tp_gddm
				.getSelectedItemPosition()];
		String sGddm = RzrqAccounts.sGDDM[spinner_rzrq_tp_gddm
				.getSelectedItemPosition()];
		String sYADM = yadm;
		String sYALX = yalx;
		String sTPJG;
		// The vote result is either the opinion id (e.g. bjyjIds[1] when the second opinion is
		// picked) or, for other types, the typed vote count.
		if (yalx.equals("0")) {
			sTPJG = String.valueOf(bjyjIds[spinner_rzrq_tp_bjyj
					.getSelectedItemPosition()]);
		} else {
			sTPJG = edit_rzrq_tp_tpps.getText().toString().trim();
		}
		String sCZGX = String.valueOf(czgxIds[spinner_rzrq_tp_czgx
				.getSelectedItemPosition()]);

		// The answer goes to NetListener, which re-queries on success or shows the error text.
		request.reqRzrqTpSubmit(mNetListener, owner, null, sJYSDM, sGddm, null,
				sTPDM, sYADM, sYALX, sTPJG, sCZGX);
	}

	private void setGGDM(String code) {
		// The code is first mapped to an exchange code; a null result skips the loop. The first
		// matching account is selected, unlike setGddm, which keeps the last.
		String exCode = TradeAccounts.getExchangerCode(code);
		for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
			if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
				spinner_rzrq_tp_gddm.setSelection(i);
				break;
			}
		}
	}
}
