/*
 * Requests a sorted, paged list of rows for a bankuai code from the quote service and hands it to
 * the inherited list screen. onBind and onResume read market, type and BANKUAI_CODE from the
 * bundle, with "01" as the default code, and call reqPX. reqPX shows a progress bar and asks for
 * 20 rows starting at beginIndex; req, the inherited refresh hook, does the same. BKHQNetListener
 * fills hqData and colors from the reply through HQViewControl, or restores lastBeginIndex and
 * clears the list when the reply has no rows. A row click reads that row from the last reply, kept
 * in hqpx, and switches the content view.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.HQServices;

public class HQBanKuaiHandle extends HQListActivity {

	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private BKHQNetListener mNetListener = new BKHQNetListener();

	private HQBKMsg hqpx;

	/**
	 * Position of field id 2 in the title-field list; if it appears more than once, the last match
	 * wins.
	 */
	private int codeIndex = 0;

	private String bankuaiCode = "";

	public HQBanKuaiHandle() {
		super();
	}

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		bankuaiCode = bundle.getString("BANKUAI_CODE");

		// An absent or empty code falls back to "01", which reqPX also parses to the number 1.
		if (TextUtils.isEmpty(bankuaiCode))
			bankuaiCode = "01";

		mTitleCurrentClickIndexStatus = 1;
		beginIndex = 0;

		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);

		// One slot more than there are titles; for example, 6 titles give rows of 7 values.
		dataLen = showDataLen = titles.length + 1;

		// Stored in a static field, so it holds the market of whichever handle bound last.
		TimerInterval.marketId = wMarketId;

		ViewZoomMgr.getInstance().setLeftView(true);

		reqPX(null);

		int[] ids = HQViewControl.getTitleIndexFields(MAIN_FLAG);

		for (int index_ = 0; index_ < ids.length; index_++) {
			if (ids[index_] == 2) {
				codeIndex = index_;
			}
		}
	}

	private void reqPX(NetTimer timer) {
		if (mProgressBar != null) {
			// The progress bar is shown only when no popup exists yet or the existing one is
			// hidden, so repeated requests do not stack popups.
			if (null == mProgressBar.mPWindow || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100, CA.getScreenHeight() - 120);
			}
		}

		pSZBKCode = "";

		// Asks for 20 rows from beginIndex, sorted by pxField with the title-click status as the
		// sort flag, tagged with a string such as HQ_BK_INIT:01.
		HQServices.hq_bk(3, NumberUtils.toInt(bankuaiCode), pxField, (byte) mTitleCurrentClickIndexStatus, (short) beginIndex, 20, bankuaiCode, mNetListener, EMsgLevel.normal,
				String.format("%s:%s", "HQ_BK_INIT", bankuaiCode), 1, null, null);
	}

	private class BKHQNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			mProgressBar.isStop = true;
			hqpx = (HQBKMsg) msg;

			int count = hqpx.resp_wCount;

			// The total count is updated only when rows came back and the reported total is
			// positive; otherwise the previous total stays.
			if (count > 0) {
				if (hqpx.resp_wTotalCount > 0) {
					setTotoalCount(hqpx.resp_wTotalCount);
				}
			}
			if (count <= 0) {
				// An empty page, such as one past the end, restores the start index used before
				// and shows an empty list.
				beginIndex = lastBeginIndex; // 还原索引
				setDatas(new String[0][], new int[0][], 0);

			} else {

				// beginIndex follows the reply's req_wFrom, so the index always matches the page
				// being shown.
				beginIndex = hqpx.req_wFrom;
				hqData = new String[count][dataLen];

				colors = new int[count][showDataLen];

				HQViewControl.respHQBKQuery(hqpx, HQViewControl.getDataTitles(MAIN_FLAG).length, HQViewControl.getTitleIndexFields(MAIN_FLAG), hqData, colors);

				// Clears the selection so a highlighted row does not carry over to the new page.
				hqSLVAdapter.setSelectedPosition(-1);

				setDatas(hqData, colors, beginIndex);

			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String onErrorMsg = super.onError(msg, bShowSysMessage);
			mProgressBar.isStop = true;

			refreshComplete();

			return onErrorMsg;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long arg3) {
		// Clicks do nothing before the first successful reply; pos indexes the arrays of the last
		// reply, so it must come from that reply's rows.
		if (hqpx == null)
			return;

		bundle.putInt("MAIN_FLAG", 3);
		bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[pos]);
		bundle.putShort("STOCK_TYPE", (short) -1);
		bundle.putString("BK_CODE", hqpx.resp_pszCode_s[pos]);
		bundle.putString("BK_NAME", hqpx.resp_pszName_s[pos]);
		bundle.putInt("cmd_verion", 5);

		// 跳转到列表界面
		ViewGuide.replaceViewToOtherByFlag("base_frame_content", "KEY_VIEW_FLAG_BANKUAI", bundle);

	}

	@Override
	protected void req() {
		reqPX(null);

	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();

		// Every resume fetches again, but reSet runs only when the bundle's market or type differs
		// from the previous value.
		int oldMarketId = wMarketId;
		int oldType = wType;

		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		bankuaiCode = bundle.getString("BANKUAI_CODE");

		if (TextUtils.isEmpty(bankuaiCode))
			bankuaiCode = "01";

		SysInfo.closePopupWindow();

		super.onResume();

		if (oldMarketId == wMarketId && oldType == wType) {

		} else {
			reSet();
		}

		reqPX(null);
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}

}
