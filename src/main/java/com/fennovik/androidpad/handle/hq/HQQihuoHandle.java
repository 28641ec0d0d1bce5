/*
 * Shows a paged, sorted list of futures quotes and keeps the right-hand detail view in step with
 * the selected row. onBind fixes the market and type, sends the first foreground request and
 * registers a timer whose ticks send background requests during trading time. Each reply reaching
 * PMHQNetListener replaces hqpx, fills hqData and colors and picks the highlighted row.
 * onItemClick reads the clicked row back out of hqpx to rebind the detail view.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

public class HQQihuoHandle extends HQListActivity {

	/**
	 * Latest reply, null until the first one arrives; onItemClick indexes its arrays by list
	 * position, so it must describe the rows on screen.
	 */
	private HQQHPXMsg hqpx;

	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private PMHQNetListener mNetListener = new PMHQNetListener();
	/**
	 * Shared by req, onResume and TimerListener; passing it to reqPX marks a request as
	 * background, and TimerListener starts or pauses it by trading time.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);
	// 代码开始索引
	private int codeIndex = 0;
	// 涨速开始索引
	private int zsIndex = -1;

	/**
	 * Code of the highlighted row; empty means nothing has been chosen yet, which lets onSuccess
	 * select row 0.
	 */
	private String selectedCode = "";
	
	private boolean mTimerIsABCLinkage = true;
	@Override
	public void onBind(IContext context, final Bundle bundle, final ViewInfo info) {
		super.onBind(context, bundle, info);
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = 16;// 期货类型
		// 非期货市场时使用默认期货市场
		if (ProtocolUtils.getMarketType(wMarketId) != ProtocolUtils.MARKET_TYPE_QH) {
			wMarketId = 24;
		}
		mBundle.putInt("STOCK_MARKET", wMarketId);
		// 以下变量 初始化为默认状态
		selectedCode = "";
		beginIndex = 0;
		// One column more than there are data titles, e.g. 10 titles give rows of 11 cells; both
		// arrays in onSuccess are sized from this.
		dataLen = showDataLen = HQViewControl.getDataTitles(MAIN_FLAG).length + 1;
		TimerInterval.marketId = wMarketId;

		// Default sort: field 8 with click status 1, the values reqPX sends on the first request.
		mTitleCurrentClickIndexStatus = 1;
		pxField = 8;
		reqPX(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);

		// Finds the columns holding field 2 (code) and field 4 (speed); if a field repeats, the
		// last match wins, and zsIndex stays -1 when field 4 is absent.
		int[] titleFields = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		for (int i = 0; i < titleFields.length; i++) {
			if (titleFields[i] == 2) {
				codeIndex = i;
			} else if (titleFields[i] == 4) {
				zsIndex = i;
			}
		}
	}

	/**
	 * <p>
	 * 请求期货排序行情数据
	 * </p>
	 * <p>
	 * 参考 {@link #mTitleCurrentClickIndexStatus}
	 * </p>
	 * 
	 * @param timer
	 */
	private void reqPX(final NetTimer timer) {
		// A null timer (the call from onBind) goes on the foreground queue; req, onResume and the
		// timer pass timer, so their requests go on the background queue.
		EMsgQueueType queueType = EMsgQueueType.foreground;
		if (timer == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}
		if (mProgressBar != null) {
			// 进度条当前没有显示
			if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100, CA.getScreenHeight() - 120);
			}
		}
		pSZBKCode = "";
		// Asks for 20 rows starting at beginIndex, sorted by pxField with
		// mTitleCurrentClickIndexStatus as the sort flag; e.g. beginIndex 40 asks for rows 40 to
		// 59.
		HQServices.hq_qhpx((short) wMarketId, (short) wType, pxField,
				(byte) mTitleCurrentClickIndexStatus, (short)beginIndex, (short) 20,
				mNetListener, queueType, EMsgLevel.normal, "hq_qhpx", cmdVersion, this, timer);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int index, long paramLong) {
		super.onItemClick(paramAdapterView, paramView, index, paramLong);
		mTimerIsABCLinkage=false;
		if (hqpx == null) {
			return;
		}
		// The previously highlighted row is kept as the list view's tag, so it is restored before
		// the clicked row is marked and stored in its place.
		if (slv_hq.lv.getTag() != null) {
			((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
		}
		paramView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
		slv_hq.lv.setTag(paramView);

		// index goes straight into the reply arrays, so list positions must line up with hqpx
		// rows.
		selectedCode = hqpx.resp_pszCode_s[index];
		bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[index]);
		bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[index]);
		bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[index]);
		bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[index]);
		bundle.putString("STOCK_PRICE", "");

		// The rebind and the stock-change notice run 60 ms later on handler, after the bundle
		// values above are in place.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ViewGuide.reBindView("base_frame_content_right", mBundle); // 重新绑定右边视图
				notifyStockChange();
			}
		}, 60);

	}

	@Override
	protected void req() {
		reqPX(timer);
	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();
		int oldMarketId = wMarketId;
		int oldType = wType;

		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		SysInfo.closePopupWindow();

		super.onResume();

		// Only a change of market or type clears the list state through reSet; either way a
		// background request follows.
		if (oldMarketId != wMarketId || oldType != wType) {
			reSet();
		}

		reqPX(timer);
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}

	/**
	 * 监听返回数据
	 */
	private class PMHQNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {

			mProgressBar.isStop = true;

			hqpx = (HQQHPXMsg) msg;
			int count = hqpx.resp_wCount;
			if (count > 0 && hqpx.resp_wTotalCount > 0) {
				setTotoalCount(hqpx.resp_wTotalCount);
			}
			// An empty page rolls beginIndex back to lastBeginIndex and shows a notice instead of
			// updating the list.
			if (count <= 0) {
				beginIndex = lastBeginIndex;
				Sys.showMessages("暂无期货列表数据!");
				return;
			} else {
				// The start index is taken from the request fields carried in the reply, so paging
				// follows the page that was actually answered.
				beginIndex = hqpx.req_wFrom;
			}

			hqData = new String[count][dataLen];
			colors = new int[count][showDataLen];

			String[] codes = HQViewControl.getDataTitles(MAIN_FLAG);

			// Its result becomes the selected position; when it is -1 and no code has been chosen,
			// row 0 is selected, its details go into bundle and the right view is rebound.
			int index = HQViewControl.respHQQHQuery(hqpx, codes.length, HQViewControl.getTitleIndexFields(MAIN_FLAG), (short)beginIndex, codeIndex, zsIndex, selectedCode, hqData, colors);
			if (index == -1 && "".equals(selectedCode)) {
				index = 0;
				selectedCode = hqpx.resp_pszCode_s[0];
				bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[0]);
				bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[0]);
				bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[0]);
				bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[0]);
				bundle.putString("STOCK_PRICE", "");
				ViewGuide.reBindView("base_frame_content_right", mBundle); // 重新绑定右边视图
			}

			hqSLVAdapter.setSelectedPosition(index);
			setDatas(hqData, colors, beginIndex);
			notifyStockChange();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Even on failure the progress bar stops and the pull refresh ends; the base
			// listener's code is returned unchanged.
			String code = super.onError(msg, bShowSysMessage);
			mProgressBar.isStop = true;
			refreshComplete();
			return code;
		}

	}

	/**
	 * 交易时间内定时请求行情
	 */
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			// Outside trading time the timer is paused and no request is sent.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			} else {
				timer.pause();
			}
		}

	}

}
