/*
 * Shows a paged, sortable quote ranking list for market 32 and keeps the selected stock in step
 * with the right-hand detail pane. onBind fixes the market and type, sets the default sort and
 * sends the first request, then registers a timer whose ticks re-request the same page during
 * trading time. Each response reaches PMHQNetListener.onSuccess, which fills hqData and colors
 * through HQViewControl, restores or picks the selected row and, when it picks one, pushes that
 * stock into the bundle and rebinds the detail view. Clicking a row writes its stock into the
 * bundle and rebinds the detail pane after a short delay.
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
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

public class HQGangGuHandle extends HQListActivity{

	/**
	 * Latest sort response; onItemClick reads its per-row arrays by list position and req reads
	 * its row count.
	 */
	private HQPXMsg hqpx;
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private PMHQNetListener mNetListener = new PMHQNetListener();
	/**
	 * Passed by req, onResume and the tick listener so that their requests go on the background
	 * queue.
	 */
	private NetTimer timer=NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);//创建定时器
	/**
	 * Column positions of title fields 2 and 4, found in onBind; zsIndex stays -1 when no title
	 * matches.
	 */
	private int codeIndex = 0;
	private int zsIndex = -1;
	/**
	 * Code of the highlighted stock; empty means none, which lets onSuccess select the first
	 * returned row.
	 */
	private String selectedCode = "";
	private boolean mTimerIsABCLinkage = true;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
		//港股市场：港股指数，港股股票
		wMarketId = 32;
		mBundle.putInt("STOCK_MARKET", wMarketId);
		// A missing or zero STOCK_TYPE falls back to type 257, which is written back into the
		// incoming bundle.
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		if(wType == 0){
			wType = 257;
			bundle.putInt("STOCK_TYPE", wType);
		}
		selectedCode = "";//切换类别清空selectedCode
		beginIndex = 0;
		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
		// Rows carry one column more than there are titles, and the data and color arrays share
		// this width, e.g. 6 titles give rows of 7.
		dataLen= showDataLen = titles.length+1;//返回值是显示的标题列名
		TimerInterval.marketId = wMarketId;
		mTitleCurrentClickIndexStatus=1;
		pxField = 8;//初始化时按涨幅降序排序
		// A null timer sends this first request on the foreground queue.
		reqPX(null);
		timer.setListener(new TimerListener());//设置监听器
		NetTimerMgr.getInstance().addTimer(timer);//添加定时器
		int[] idx = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		// If several titles carry the same field, the last one wins.
		for (int i = 0; i < idx.length; i++) {
			if(idx[i] == 2){ //代码索引
				codeIndex = i;
			}
			else if(idx[i] == 4){//涨速索引
				zsIndex = i;
			}
		}
	}

	private void reqPX(NetTimer timer){
		EMsgQueueType msgQueueType = EMsgQueueType.foreground;
		// The initial value is always overwritten here: a null timer means foreground, any timer
		// means background.
		msgQueueType = (timer==null) ? EMsgQueueType.foreground : EMsgQueueType.background;
		if (mProgressBar != null) {
			// The bar is shown only when no window exists or it is hidden, so repeated ticks do
			// not stack windows.
			if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100, CA.getScreenHeight()-120);
			}
		}
		// The board code is cleared before each request, which asks for 20 rows from beginIndex
		// with the current sort field and direction.
		pSZBKCode="";
		//港股股票
		HQServices.hq_px((short)wMarketId, (short)wType, pxField,(byte)mTitleCurrentClickIndexStatus, (short)beginIndex, (short)20, pSZBKCode,
				mNetListener, msgQueueType, EMsgLevel.normal, "hq_px", cmdVersion, this, timer);
	}



	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long idd) {
		try {

			super.onItemClick(adapterView, view, position, idd);
			mTimerIsABCLinkage = false;
			if(hqpx != null){
				// The list's tag holds the previously pressed row view; its background is restored
				// before the new row is highlighted and stored as the tag.
				if (slv_hq.lv.getTag() != null) {
					((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
				}
				view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				slv_hq.lv.setTag(view);
				// position indexes the response arrays directly, so it must lie within the rows of
				// the last response.
				selectedCode = hqpx.resp_pszCode_s[position];
				bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[position]);
				bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[position]);
				bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[position]);
				bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[position]);
				bundle.putString("STOCK_PRICE", "");

				// The detail pane is rebound 60 ms later on the handler, after the bundle has been
				// updated.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewGuide.reBindView("base_frame_content_right", mBundle);
						notifyStockChange();
					}
				}, 60);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void req() { //点击列表时的刷新
		try {
			// Only a full last page of 20 rows, the page size, triggers a new request; any
			// exception is printed and swallowed.
			if((hqpx.resp_wCount>=20)){
				reqPX(timer);//行情排序
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class PMHQNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg res) {
			mProgressBar.isStop = true;
			hqpx = (HQPXMsg) res;
			int count = hqpx.resp_wCount;
			// The total changes only on a non-empty response with a positive total, so an empty
			// page never resets it.
			if(count > 0 && hqpx.resp_wTotalCount > 0){
				setTotoalCount(hqpx.resp_wTotalCount);
			}

			if(count <= 0){//数据为空时处理
				beginIndex = lastBeginIndex;//恢复上次的beginIndex,防止太快向前或向后滚动导致列表空白
				// The rows already on screen are left in place.
				Sys.showMessages("暂无港股列表数据!");
				return;
			}

			// The start index echoed by the server becomes beginIndex, so the list shows the page
			// actually returned.
			beginIndex = hqpx.req_wFrom;
			// Fresh arrays sized to this response, e.g. 20 rows by dataLen columns, are filled by
			// respHQPXQuery, which returns the row of selectedCode or -1.
			hqData = new String[count][dataLen];
			colors = new int[count][showDataLen];
			// 處理返回的請求數據
			int respCode = HQViewControl.respHQPXQuery(hqpx, HQViewControl.getDataTitles(MAIN_FLAG).length,
					HQViewControl.getTitleIndexFields(MAIN_FLAG), (short) beginIndex, codeIndex,zsIndex,
					selectedCode, hqData, colors);
			// When selectedCode is set but absent from this page, respCode stays -1 and is passed
			// on as is.
			if (respCode == -1) {//数据排序较前的股没有包含在请求回来的股票列表中
				if("".equals(selectedCode)){//说明刚点击排序进入，默认选中第一股票的处理
					respCode = 0;
					selectedCode = hqpx.resp_pszCode_s[0];
					bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[0]);
					bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[0]);
					bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[0]);
					bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[0]);
					bundle.putString("STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_right", mBundle);
				}
			}
			hqSLVAdapter.setSelectedPosition(respCode);
			setDatas(hqData, colors, beginIndex);
			notifyStockChange();
		}

		@Override
		public String onError(ANetMsg res, boolean sw) {
			// The message comes from the base handler; the progress bar is then stopped and
			// refreshComplete is called.
			String s = super.onError(res, sw);
			mProgressBar.isStop = true;
			refreshComplete();
			return s;
		}
	}

	private class TimerListener implements INetTimerListener{
		@Override
		public void onTime() {
			// Outside trading time the timer is paused, not removed; inside it the timer is
			// restarted and the current page is re-requested on the background queue.
			if(TimerInterval.duringTradeTime()){
				timer.start();
				reqPX(timer);//行情排序
			} else {
				timer.pause();
			}
		}
	}

	@Override
	public void onResume() {
		SysInfo.closePopupWindow();//关闭和弹出框
		// Market and type are re-read from the bundle, and reSet runs only when either differs
		// from the values held before.
		int oldWMarketID = wMarketId;
		int oldWType = wType;
		
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		SysInfo.closePopupWindow();//关闭和弹出框
		super.onResume();
		if(oldWMarketID != wMarketId || oldWType != wType){
			//此逻辑是防止指数字段发生变化
			reSet();
		}
		// Passing the timer makes this request a background one.
		reqPX(timer);//精确行情
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();//关闭和弹出框
		super.onPause();
	}
}
