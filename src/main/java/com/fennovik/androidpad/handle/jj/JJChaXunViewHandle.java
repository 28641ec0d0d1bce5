/*
 * Runs one fund query list screen. Its mode comes from the bound bundle's "jj_chaxun_flag": 0 and
 * 6 page through fund market rows filtered by a company spinner, 1 and 3 list today's orders and
 * fills, 2 and 4 list orders and fills between two entered dates, and 5 lists fund accounts.
 * onBind reads the mode, getViews picks columns and visible rows for it, and req clears the shared
 * JJRespone rows and sends the matching JJRequest call. The inner ListNetListener accepts a reply
 * only when its type fits the mode, has JJRespone turn it into row text and colours, and hands
 * these to the list.
 */
package com.fennovik.androidpad.handle.jj;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金查询页面
 */
public class JJChaXunViewHandle extends BaseJYListViewHandle {

	// 基金认购
	protected static final int ID_RENGOU = 1;

	// 基金申购
	protected static final int ID_SHENGOU = 2;

	// 基金赎回
	protected static final int ID_SHUHUI = 3;

	protected LinearLayout lLayout_jj_company = null;
	protected LinearLayout lLayout_jj_chaxun_date_select1;// 日期条件

	protected Spinner jj_company_spinner = null;
	protected EditText edit_fund_selected_beginDate = null;
	protected EditText edit_fund_selected_endDate = null;
	protected Button btn_fund_selected_submit = null;
	protected ArrayAdapter<String> companyAdapter;
	String[] spinnerAdapterData = null;
	/**
	 * Single-entry fallback for the company spinner, used when the company list reply fails or
	 * errors; the spinner listener matches this text to send an unfiltered query.
	 */
	protected String[] objects = { "所有基金公司" };
	protected INetMsgOwner owner = this;// 发送人:当前界面
	/**
	 * Defaults for mode 0; getViews replaces both per mode, and titles.length is passed to
	 * JJRespone as the column count.
	 */
	protected String[] titles = Res.getStringArray("fund_netQuery");
	protected int[] ids = Res.getIntArray("fund_netQueryIDs");

	/**
	 * Paging state for market queries: wFrom is the row offset of the next page and grows by
	 * wCount on each pull-up, e.g. 0, 20, 40. sPoststr is the paging string sent with it. Each
	 * fresh query resets them to 0, "" and "1".
	 */
	public int wFrom = 0;
	public short wCount = 20;
	public String sPoststr = "";
	public String sQryflag = "1";
	/**
	 * Query mode 0 to 6. getViews, req, the listener, itemClick and the paging code all branch on
	 * it.
	 */
	protected int TRADE_VIEW_FLAG = 0;// 基金查询类型flag

	/**
	 * onBind overwrites all three from resources, so the default 5 holds only until then.
	 */
	protected int wtCmdVersion = 0;
	protected int cjCmdVersion = 0;
	protected int mJJHQCmdVersion = 5;

	// 基金行情查询请求返回
	protected JJHQCXMsg mJJHQCXMsg = null;
	// 基金行情查询翻页定位串
	protected List<String> poststrList = new ArrayList<String>();

	/**
	 * Order matters: the mode must be read before getViews, which chooses titles and ids from it.
	 * getViews must run before initListViews, which shows those titles, and req runs last because
	 * it uses the spinner and submit button. A missing flag reads as 0, the market mode.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		TRADE_VIEW_FLAG = bundle.getInt("jj_chaxun_flag");
		wtCmdVersion = Res.getDimen("JJWTCX_cmdVersion");
		cjCmdVersion = Res.getDimen("JJCJCX_cmdVersion");
		mJJHQCmdVersion = Res.getDimen("JJHQCX_cmdVersion");
		getViews();
		initDate();
		initListViews();
		req();
	}

	/**
	 * Binds the header and list by fixed ids, lets the base class set them up, then shows the
	 * column titles chosen in getViews.
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_cx_list);
		super.dealView();
		setTitle(titles);
	}

	/**
	 * Starts every query afresh by clearing the shared rows, the last market reply and the paging
	 * state, then dispatches on the mode.
	 */
	protected void req() {
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		wFrom = 0;
		sPoststr = "";
		sQryflag = "1";
		switch (TRADE_VIEW_FLAG) {
		case 0:
			sPoststr = "";
			sQryflag = "1";
			// While the company list still needs fetching, only that request is sent. The listener
			// sends the market query once its reply arrives.
			if (JJCompanyInfo.getInstance().isSendRequest()) {
				JJCompanyInfo.getInstance().requestGSXX(mListNetListener);// 基金公司
			} else {
				reqJJHQCX(mJJHQCmdVersion, null, null, null, sPoststr, sQryflag);
			}
			break;
		case 1:
			reqWTCX(mListNetListener);
			break;
		case 2:
			// The submit button gets its listener only in the two history modes, so pressing it
			// does nothing in the other modes.
			btn_fund_selected_submit.setOnClickListener(mOnClickListener);
			reqLSWTCX(mListNetListener);
			break;
		case 3:
			reqCJCX(mListNetListener);
			break;
		case 4:
			btn_fund_selected_submit.setOnClickListener(mOnClickListener);
			reqLSCJCX(mListNetListener);
			break;
		case 5:
			reqJJZHCX(mListNetListener);
			break;
		case 6:
			sPoststr = "";
			sQryflag = "1";
			if (JJCompanyInfo.getInstance().isSendRequest()) {
				JJCompanyInfo.getInstance().requestGSXX(mListNetListener);// 基金公司
			} else {
				// The spinner position indexes newFundCompanyCodes, so the codes must line up with
				// the names shown in the spinner.
				int position = jj_company_spinner.getSelectedItemPosition();
				String jjgsdm = JJCompanyInfo.getInstance().newFundCompanyCodes[position];
				reqJJHQCX(mJJHQCmdVersion, null, jjgsdm, null, sPoststr, sQryflag);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called by each request method just before sending, so stale rows never stay visible while
	 * the refresh indicator spins.
	 */
	protected void preReq() {
		showRefreshing();
		// 清空数据
		JJRespone.getInstance().clearListDatas();
	}

	/** 当日委托查询 */
	protected void reqWTCX(BaseNetReceiveListener listener) {
		preReq();
		// Today's orders use the "jj_wtcx" tag and the resource command version. The null and "0"
		// arguments are passed unchanged.
		JJRequest.getInstance().reqJJWTCX(listener, "jj_wtcx", wtCmdVersion, false, owner, null, null, null, "0");
	}

	/** 历史委托查询 */
	protected void reqLSWTCX(BaseNetReceiveListener listener) {
		// On bad date text validateDate has already shown a dialog, and nothing is sent or
		// cleared. Otherwise both dates are converted by Sys.getInputDate and sent with command
		// version 0.
		if (validateDate()) {
			String beginDateTemp = edit_fund_selected_beginDate.getText().toString().trim();
			String endDateTemp = edit_fund_selected_endDate.getText().toString().trim();
			String beginDate = Sys.getInputDate(beginDateTemp, 0);
			String endDate = Sys.getInputDate(endDateTemp, 0);
			preReq();
			JJRequest.getInstance().reqJJLSWTCX(listener, "jj_lswtcx", 0, false, owner, null, beginDate, endDate, null);
		}
	}

	/** 当日成交查询 */
	protected void reqCJCX(BaseNetReceiveListener listener) {
		preReq();
		JJRequest.getInstance().reqJJCJCX(listener, "jj_cjcx", cjCmdVersion, false, owner, null, null, null);
	}

	/** 历史成交查询 */
	protected void reqLSCJCX(BaseNetReceiveListener listener) {
		// Same flow as the history order query, with the "jj_lscjcx" tag.
		if (validateDate()) {
			String beginDateTemp = edit_fund_selected_beginDate.getText().toString().trim();
			String endDateTemp = edit_fund_selected_endDate.getText().toString().trim();
			String beginDate = Sys.getInputDate(beginDateTemp, 0);
			String endDate = Sys.getInputDate(endDateTemp, 0);
			preReq();
			JJRequest.getInstance().reqJJLSCJCX(listener, "jj_lscjcx", 0, false, owner, null, beginDate, endDate, null);
		}
	}

	/** 基金账号查询 */
	protected void reqJJZHCX(BaseNetReceiveListener listener) {
		preReq();
		// The account query uses a fixed command version of 1 and no tag.
		JJRequest.getInstance().reqJJJYZHCX(listener, 1, false, owner, null);
	}

	/** 基金行情查询 */
	protected void reqJJHQCX(int cmdVersion, String jjdm, String jjgsdm, String jjztdm, String sPoststr, String sQryflag) {
		// The page offset and size come from the wFrom and wCount fields, while the paging string
		// and flag come from the arguments. The reply always goes to mListNetListener.
		preReq();
		JJRequest.getInstance().reqJJHQCX(mListNetListener, cmdVersion, false, owner, null, jjdm, wFrom, wCount, jjgsdm, jjztdm, sPoststr, sQryflag);
	}

	/**
	 * 基金公司下拉框选择监听
	 */
	protected void setSpinnerAdapterListener() {
		// Each company choice restarts paging from the first page and clears rows before querying
		// again. The handler does nothing while spinnerAdapterData is still null.
		jj_company_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// 清空数据
				JJRespone.getInstance().clearListDatas();

				mJJHQCXMsg = null;
				wFrom = 0;
				sPoststr = "";
				sQryflag = "1";
				// The fallback entry is matched by its text, so choosing it sends a query with no
				// company code instead of indexing newFundCompanyCodes.
				if (spinnerAdapterData != null && spinnerAdapterData[position].equalsIgnoreCase("所有基金公司")) {
					clearData();
					reqJJHQCX(mJJHQCmdVersion, null, null, null, sPoststr, sQryflag);
				} else {
					if (spinnerAdapterData != null) {
						clearData();
						reqJJHQCX(mJJHQCmdVersion, null, JJCompanyInfo.getInstance().newFundCompanyCodes[position], null, sPoststr, sQryflag);
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Clears both the shared JJRespone rows and this screen's copies, then shows the empty list.
	 */
	protected void clearListDatas() {
		JJRespone.getInstance().clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}

	/**
	 * Only mode 6 reacts to a tapped row. It stores the row's first column in the bundle as
	 * "jjCode" and opens the quick action menu, whose handlers pass that bundle on.
	 */
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		if (TRADE_VIEW_FLAG == 6) {
			try {
				if (TRADE_VIEW_FLAG == 0 || TRADE_VIEW_FLAG == 6) {
					String code = "";
					// The adapter index is one less than the list position passed in.
					String[] temp = (String[]) adapter.getItem(position - 1);
					if (temp != null && temp.length > 0) {
						code = temp[0];
					}
					bundle.putString("jjCode", code);
				}
				mQuickAction.show(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One listener instance receives every reply. The message type, checked together with the
	 * current mode, tells the replies apart.
	 */
	protected ListNetListener mListNetListener = new ListNetListener();

	/** 内部类 网络监听器 **/
	protected class ListNetListener extends BaseNetReceiveListener {

		public ListNetListener() {
		}

		/**
		 * The refresh indicator stops first, whatever the branch. A reply whose type does not fit
		 * the current mode is dropped without changing the list.
		 */
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JJGSXXMsg && (TRADE_VIEW_FLAG == 0 || TRADE_VIEW_FLAG == 6)) {
					JJGSXXMsg mJJGSXXMsg = (JJGSXXMsg) msg;
					// A good company reply fills the spinner with the cached names. A failed one
					// falls back to the single all-companies entry. Setting the adapter also
					// clears the list data.
					if (JJCompanyInfo.getInstance().responseGSXX(mJJGSXXMsg)) {// 返回成功
						spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
					} else {// 返回失败
						spinnerAdapterData = objects;
					}
					setSpinnerAdapter(spinnerAdapterData);

					// Both market modes follow up with an unfiltered first page, using the paging
					// state reset by req.
					if (TRADE_VIEW_FLAG == 0) {
						reqJJHQCX(mJJHQCmdVersion, null, null, null, sPoststr, sQryflag);
					} else if (TRADE_VIEW_FLAG == 6) {
						reqJJHQCX(mJJHQCmdVersion, null, null, null, sPoststr, sQryflag);
					}
				} else if (msg instanceof JJHQCXMsg && (TRADE_VIEW_FLAG == 0 || TRADE_VIEW_FLAG == 6)) {
					mJJHQCXMsg = (JJHQCXMsg) msg;
					// When JJRespone builds rows from the reply, each paging string it returned is
					// appended to poststrList, where mode 6 paging reads the newest one.
					if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids)) {
						int listcount = mJJHQCXMsg.resp_wCount;
						for (int i = 0; i < listcount; i++) {
							poststrList.add(mJJHQCXMsg.resp_sPoststr[i]);
						}

						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJJYZHCXMsg && TRADE_VIEW_FLAG == 5) {// 交易账号查询

					// The remaining modes share one pattern: JJRespone converts the reply into
					// rows, and the list shows them, or shows the empty view when the conversion
					// returns false.
					JJJYZHCXMsg mJJJYZHCXMsg = (JJJYZHCXMsg) msg;
					if (JJRespone.getInstance().respJJJYZHCXCanvas(mJJJYZHCXMsg, titles.length, ids)) {
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJWTCXMsg && TRADE_VIEW_FLAG == 1) {// 当日委托查询
					JJWTCXMsg mJJWTCXMsg = (JJWTCXMsg) msg;
					if (JJRespone.getInstance().resqJJWTCX(mJJWTCXMsg, titles.length, ids)) {
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJLSWTCXMsg && TRADE_VIEW_FLAG == 2) {// 历史委托查询
					JJLSWTCXMsg mJJLSWTCXMsg = (JJLSWTCXMsg) msg;
					if (JJRespone.getInstance().resqJJLSWTCX(mJJLSWTCXMsg, titles.length, ids)) {
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJCJCXMsg && TRADE_VIEW_FLAG == 3) {// 当日成交查询
					JJCJCXMsg mJJCJCXMsg = (JJCJCXMsg) msg;
					if (JJRespone.getInstance().resqJJCJCX(mJJCJCXMsg, titles.length, ids)) {
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJLSCJCXMsg && TRADE_VIEW_FLAG == 4) {// 历史成交查询
					JJLSCJCXMsg mJJLSCJCXMsg = (JJLSCJCXMsg) msg;
					if (JJRespone.getInstance().resqJJLSCJCX(mJJLSCJCXMsg, titles.length, ids)) {
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Gets the error text from the base listener, passing false instead of the caller's
		 * bShowSysMessage, and shows it in a confirm dialog here.
		 */
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (msg instanceof JJGSXXMsg && (TRADE_VIEW_FLAG == 0 || TRADE_VIEW_FLAG == 6)) {
				// The list is emptied before the spinner fallback.
				JJRespone.getInstance().clearListDatas();
				setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
				// While company info is still pending, the spinner falls back to the single
				// "所有基金公司" entry and the first market page is requested for all companies.
				if (JJCompanyInfo.getInstance().isSendRequest()) {
					spinnerAdapterData = objects;
					setSpinnerAdapter(spinnerAdapterData);
					if (StringUtils.isEmpty(errorMsg)) {
						errorMsg = "查询基金公司信息失败！";
					}
					Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
					reqJJHQCX(mJJHQCmdVersion, null, null, null, sPoststr, sQryflag);
				}
			} else {
				if (StringUtils.isEmpty(errorMsg)) {
					if (msg instanceof JJWTCXMsg && TRADE_VIEW_FLAG == 1) {// 当日委托查询
						errorMsg = "基金当日委托查询失败！";
					} else if (msg instanceof JJLSWTCXMsg && TRADE_VIEW_FLAG == 2) {// 历史委托查询
						errorMsg = "基金历史委托查询失败！";
					} else if (msg instanceof JJCJCXMsg && TRADE_VIEW_FLAG == 3) {// 当日成交查询
						errorMsg = "基金当日成交查询失败！";
					} else if (msg instanceof JJLSCJCXMsg && TRADE_VIEW_FLAG == 4) {// 历史成交查询
						errorMsg = "基金历史成交查询失败！";
					} else if (msg instanceof JJJYZHCXMsg && TRADE_VIEW_FLAG == 5) {// 基金账号查询
						errorMsg = "基金账号查询失败！";
					} else if (msg instanceof JJHQCXMsg && TRADE_VIEW_FLAG == 6) {// 基金代码查询
						errorMsg = "基金代码查询失败！";
					} else if (msg instanceof JJHQCXMsg && TRADE_VIEW_FLAG == 0) {// 基金净值查询
						errorMsg = "基金净值查询失败！";
					}
				}
				Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			}
			// Returns the text actually shown, including any substituted message.
			return errorMsg;
		}
	}

	/**
	 * Pull-down reruns req, which restarts from the first page.
	 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	/**
	 * A further page is requested only when the row count is a non-zero multiple of wCount. With
	 * wCount 20, a count of 0 or 15 gives 0 pages and stops. A count of 45 leaves 5 and stops,
	 * since the last page was short. A count of 40 asks for more.
	 */
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		int count = adapter.getCount();
		if (count / wCount == 0) {
			refreshingComplete();
		} else if (count % wCount > 0) {
			refreshingComplete();
		} else {
			sQryflag = "1";
			// Only the two market modes page. The other modes just stop the indicator.
			switch (TRADE_VIEW_FLAG) {
			case 0:
				if (!JJCompanyInfo.getInstance().isSendRequest() && mJJHQCXMsg != null) {
					if (mJJHQCXMsg.resp_sPoststr != null && mJJHQCXMsg.resp_sPoststr.length > 0) {
						// The next page starts from the last paging string of the latest reply and
						// an offset one page further on. It is filtered by the company selected in
						// the spinner.
						sPoststr = mJJHQCXMsg.resp_sPoststr[mJJHQCXMsg.resp_sPoststr.length - 1];
						wFrom += wCount;
						int position = jj_company_spinner.getSelectedItemPosition();
						String jjgsdm = JJCompanyInfo.getInstance().newFundCompanyCodes[position];
						reqJJHQCX(mJJHQCmdVersion, null, jjgsdm, null, sPoststr, sQryflag);
					}
				}
				break;
			case 6:
				if (!JJCompanyInfo.getInstance().isSendRequest() && mJJHQCXMsg != null) {
					if (mJJHQCXMsg.resp_sPoststr != null && mJJHQCXMsg.resp_sPoststr.length > 0) {
						sPoststr = mJJHQCXMsg.resp_sPoststr[mJJHQCXMsg.resp_sPoststr.length - 1];
						wFrom += wCount;
						// Mode 6 then replaces that string with the newest entry of poststrList,
						// which onSuccess fills from each market reply.
						sPoststr = poststrList.get(poststrList.size() - 1);
						int position = jj_company_spinner.getSelectedItemPosition();
						String jjgsdm = JJCompanyInfo.getInstance().newFundCompanyCodes[position];
						reqJJHQCX(mJJHQCmdVersion, null, jjgsdm, null, sPoststr, sQryflag);
					}
				}
				break;

			default:
				refreshingComplete();
				break;
			}
		}
	}

	/**
	 * Replaced by a freshly built menu in initPopupActionMenu, which runs during getViews.
	 */
	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());
	/**
	 * Handles the history submit button, which is found by name and compared with the clicked
	 * view.
	 */
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_fund_selected_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// The list is cleared before the dates are checked, so it stays empty when a
				// dialog rejects the range.
				clearListDatas();
				int histroyDays = Res.getDimen("jjHistoryDays");//基金交易日期设置
				// The code reads a positive value as begin after end, and a negative value as the
				// span. With jjHistoryDays 90, -100 fails the configured limit. With 0 that limit
				// is skipped, so -400 fails only the one-year check and 0, the same day, passes.
				long betweenDays = Sys.getTimeIntervalDay(edit_fund_selected_beginDate.getText().toString().trim(), edit_fund_selected_endDate.getText().toString().trim(), "-");
				if (histroyDays != 0 && betweenDays < -histroyDays) {
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出" + histroyDays + "天！");
				} else if (betweenDays < -365) {// 时间间隔不能大于一年
					Dialogs.showConfirmDialog("温馨提示", "确  定", "查询日期间隔超出一年！");
				} else if (betweenDays > 0) {
					Dialogs.showConfirmDialog("温馨提示", "确  定", "查询日期选择错误：开始日期应小于结束日期！");
				} else {
					// A range that passes is queried again through the history request, which also
					// checks the date format.
					if (TRADE_VIEW_FLAG == 2) {// 历史委托
						reqLSWTCX(mListNetListener);
					} else if (TRADE_VIEW_FLAG == 4) {// 历史成交
						reqLSCJCX(mListNetListener);
					}
				}
			}
		}
	};

	/**
	 * Builds a three-item menu. Each item writes its "jj_menu_id", keeps the "jjCode" stored by
	 * itemClick, and rebinds "base_frame_content_left" with the shared bundle.
	 */
	protected void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem buyItem = new ActionItem(ID_RENGOU, "基金认购", null);
		ActionItem sellItem = new ActionItem(ID_SHENGOU, "基金申购", null);
		ActionItem addZiXuanItem = new ActionItem(ID_SHUHUI, "基金赎回", null);
		mQuickAction.addActionItem(buyItem);
		mQuickAction.addActionItem(sellItem);
		mQuickAction.addActionItem(addZiXuanItem);
		// 设置监听器
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_RENGOU) {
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
		// Dismissing the menu does nothing.
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Looks up the views by name and attaches the spinner listener before any adapter is set. When
	 * company info is already cached, the spinner is filled at once; otherwise it stays empty
	 * until the company reply arrives. The mode then decides whether the company row or the date
	 * row is visible and which columns apply, and unknown modes are treated like mode 0.
	 */
	protected void getViews() {
		lLayout_jj_company = (LinearLayout) CA.getView("lLayout_jj_company");
		jj_company_spinner = (Spinner) CA.getView("jj_company_spinner");
		lLayout_jj_chaxun_date_select1 = (LinearLayout) CA.getView("lLayout_jj_chaxun_date_select1");
		edit_fund_selected_beginDate = (EditText) CA.getView("edit_fund_selected_beginDate");
		edit_fund_selected_endDate = (EditText) CA.getView("edit_fund_selected_endDate");
		btn_fund_selected_submit = (Button) CA.getView("btn_fund_selected_submit");
		setSpinnerAdapterListener();// 基金公司选择监听器。

		if (!JJCompanyInfo.getInstance().isSendRequest()) {
			spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
			setSpinnerAdapter(spinnerAdapterData);
		}

		// 设置title显示
		switch (TRADE_VIEW_FLAG) {
		case 0:
			lLayout_jj_company.setVisibility(View.VISIBLE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_netQuery");
			ids = Res.getIntArray("fund_netQueryIDs");
			break;
		case 1:
			lLayout_jj_company.setVisibility(View.GONE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_weituoQuery");
			ids = Res.getIntArray("fund_weituoQueryIDs");
			break;
		case 2:
			lLayout_jj_company.setVisibility(View.GONE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.VISIBLE);
			titles = Res.getStringArray("fund_weituoQuery");
			ids = Res.getIntArray("fund_weituoQueryIDs");
			break;
		case 3:
			lLayout_jj_company.setVisibility(View.GONE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_chengjiaoQuery");
			ids = Res.getIntArray("fund_chengjiaoQueryIDs");
			break;
		case 4:
			lLayout_jj_company.setVisibility(View.GONE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.VISIBLE);
			titles = Res.getStringArray("fund_chengjiaoQuery");
			ids = Res.getIntArray("fund_chengjiaoQueryIDs");
			break;
		case 5:
			lLayout_jj_company.setVisibility(View.GONE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_accountQuery");
			ids = Res.getIntArray("fund_accountQueryIDs");
			break;
		case 6:
			lLayout_jj_company.setVisibility(View.VISIBLE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_codeQuery");
			ids = Res.getIntArray("fund_codeQueryIDs");
			break;
		default:
			lLayout_jj_company.setVisibility(View.VISIBLE);
			lLayout_jj_chaxun_date_select1.setVisibility(View.GONE);
			titles = Res.getStringArray("fund_netQuery");
			ids = Res.getIntArray("fund_netQueryIDs");
			break;
		}

		// For modes 2 and 4, onBind later calls initDate, which calls Sys.initDate on the same two
		// fields after this.
		Sys.initWeekDate(edit_fund_selected_beginDate, edit_fund_selected_endDate, true);
		// 点击日期输入框弹出日期选择
		edit_fund_selected_beginDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_fund_selected_beginDate, edit_fund_selected_endDate, 1);
				return true;
			}
		});
		edit_fund_selected_endDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_fund_selected_beginDate, edit_fund_selected_endDate, 1);
				return true;
			}
		});

		initPopupActionMenu();
	}

	/**
	 * Only the two history modes, which show the date row, get this extra date setup.
	 */
	protected void initDate() {
		switch (TRADE_VIEW_FLAG) {
		case 2:
			Sys.initDate(edit_fund_selected_beginDate, edit_fund_selected_endDate, true);
			break;
		case 4:
			Sys.initDate(edit_fund_selected_beginDate, edit_fund_selected_endDate, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Dates are checked only by trimmed length, which must be 6 to 10 characters for both. For
	 * example, a 10-character begin with a 4-character end shows the end-date dialog, and an empty
	 * begin shows the begin-date dialog. The content itself is not parsed here.
	 */
	protected boolean validateDate() {
		boolean flag = false;
		String beginDate = edit_fund_selected_beginDate.getText().toString().trim();
		String endDate = edit_fund_selected_endDate.getText().toString().trim();
		if ((beginDate != null && endDate != null)) {
			if (beginDate.length() >= 6 && beginDate.length() <= 10 && endDate.length() >= 6 && endDate.length() <= 10) {
				flag = true;
			} else if (beginDate.length() >= 6 && beginDate.length() <= 10) {
				Dialogs.showConfirmDialog("温馨提示", "确  定", "结束日期输入格式错误！");
			} else {
				Dialogs.showConfirmDialog("温馨提示", "确  定", "开始日期输入格式错误！");
			}
		} else {
			if (beginDate == null) {
				Dialogs.showConfirmDialog("温馨提示", "确  定", "开始日期不能为空！");
			} else {
				Dialogs.showConfirmDialog("温馨提示", "确  定", "结束日期不能为空！");
			}
		}
		return flag;
	}

	/**
	 * Clears the list data, then builds a new adapter over the given array with the platform's
	 * simple spinner layouts.
	 */
	protected void setSpinnerAdapter(String[] data) {
		clearData();
		companyAdapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, data);
		// 下拉显示
		companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		jj_company_spinner.setAdapter(companyAdapter);
	}
}
