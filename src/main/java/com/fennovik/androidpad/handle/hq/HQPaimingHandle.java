/*
 * Shows a paged, sortable ranking list for whatever market and type the incoming bundle names and
 * keeps the selected stock in step with the detail pane. onBind reads the market and type, sets
 * the default sort and sends a foreground request, then registers a timer whose ticks resend the
 * current page in the background during trading time. PMHQNetListener.onSuccess turns each
 * response into hqData and colors through HQViewControl, keeps or picks the selected row and, when
 * it picks one, rebinds the detail view. Row clicks store the chosen stock in the bundle and
 * rebind the detail pane after a short delay.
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

public class HQPaimingHandle extends HQListActivity{

	/**
	 * Last sort response; row clicks index its arrays by list position.
	 */
	private HQPXMsg hqpx;
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private PMHQNetListener mNetListener = new PMHQNetListener();
	private NetTimer timer=NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);//创建定时器
	/**
	 * Column positions of title fields 2 and 4; zsIndex stays -1 when no title matches, and the
	 * last match wins.
	 */
	private int codeIndex = 0;
	private int zsIndex = -1;
	/**
	 * Empty means no stock is highlighted yet, so the next response selects its first row.
	 */
	private String selectedCode = "";
	private boolean mTimerIsABCLinkage = true;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
		
		// Unlike a fixed market, both values come straight from the bundle, with no default when
		// they are missing.
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		
		selectedCode = "";//切换类别清空selectedCode
		beginIndex = 0;
		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
		// Data and color rows get one column more than the titles, e.g. 8 titles give width 9.
		dataLen= showDataLen = titles.length+1;//返回值是显示的标题列名
		TimerInterval.marketId = wMarketId;
		mTitleCurrentClickIndexStatus=1;
		pxField = 8;//初始化时按涨幅降序排序
		// The null timer marks this first request as foreground.
		reqPX(null);
		timer.setListener(new TimerListener());//设置监听器
		NetTimerMgr.getInstance().addTimer(timer);//添加定时器
		int[] idx = HQViewControl.getTitleIndexFields(MAIN_FLAG);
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
		// The first assignment is always replaced: no timer means foreground, a timer means
		// background.
		msgQueueType = (timer==null) ? EMsgQueueType.foreground : EMsgQueueType.background;
		if (mProgressBar != null) {
			// The progress window is opened only if it is absent or hidden.
			if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(mBundle, CA.getView("base_frame_left_content"), 100, CA.getScreenHeight()-120);
			}
		}
		// Each request clears the board code and asks for 20 rows from beginIndex.
		pSZBKCode="";
		HQServices.hq_px((short)wMarketId, (short)wType, pxField,(byte)mTitleCurrentClickIndexStatus, (short)beginIndex, (short)20, pSZBKCode,
				mNetListener, msgQueueType, EMsgLevel.normal, "hq_px", cmdVersion, this, timer);

	}



	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long idd) {
		super.onItemClick(adapterView, view, position, idd);
		mTimerIsABCLinkage = false;
		if(hqpx != null){
			// The previous pressed row, kept as the list's tag, gets its normal background back
			// before the clicked row is marked and becomes the new tag.
			if (slv_hq.lv.getTag() != null) {
				((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
			}
			view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
			slv_hq.lv.setTag(view);
			// position is used as the index into the response arrays, so it must fall inside the
			// last page.
			selectedCode = hqpx.resp_pszCode_s[position];
			bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[position]);
			bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[position]);
			bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[position]);
			bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[position]);
			bundle.putString("STOCK_PRICE", "");

			// Rebinding waits 60 ms on the handler so it reads the bundle after these writes.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ViewGuide.reBindView("base_frame_content_right", mBundle);
					notifyStockChange();
				}
			}, 60);
		}
	}

	@Override
	protected void req() { //点击列表时的刷新
		// Every list refresh re-requests, whatever the size of the last page.
		reqPX(timer);//行情排序
	}

	private int temp;
	private class PMHQNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg res) { 
			mProgressBar.isStop = true;
			hqpx = (HQPXMsg) res;
			int count = hqpx.resp_wCount;
			// The total is updated only from a non-empty response with a positive total.
			if(count > 0 && hqpx.resp_wTotalCount > 0){
				setTotoalCount(hqpx.resp_wTotalCount);
			}
			
			if(count <= 0){//数据为空时处理
				beginIndex = lastBeginIndex;//恢复上次的beginIndex,防止太快向前或向后滚动导致列表空白
				// Unlike a kept page, the list is emptied before the message is shown.
				setDatas(new String[][]{}, new int[][]{}, 0);
				Sys.showMessages("没有行情数据!");
				return;
			}
			
			// The server's start index replaces beginIndex, so paging follows the rows actually
			// returned.
			beginIndex = hqpx.req_wFrom;
			temp = count;
			
			// Arrays are rebuilt per response; respHQPXQuery fills them and returns the row
			// holding selectedCode, or -1 when it is not on this page.
			hqData = new String[count][dataLen];
			colors = new int[count][showDataLen];
			// 處理返回的請求數據
			int respCode = HQViewControl.respHQPXQuery(hqpx, HQViewControl.getDataTitles(MAIN_FLAG).length,
					HQViewControl.getTitleIndexFields(MAIN_FLAG), (short) beginIndex, codeIndex,zsIndex,
					selectedCode, hqData, colors);
			
			// With a selection that is off this page, respCode stays -1 and the selection is left
			// alone.
			if (respCode==-1 && "".equals(selectedCode)) {//说明刚点击排序进入，默认选中第一股票的处理
					respCode = 0;
					selectedCode = hqpx.resp_pszCode_s[0];
					bundle.putShort("STOCK_MARKET", hqpx.resp_wMarketID_s[0]);
					bundle.putShort("STOCK_TYPE", hqpx.resp_wType_s[0]);
					bundle.putString("STOCK_CODE", hqpx.resp_pszCode_s[0]);
					bundle.putString("STOCK_NAME", hqpx.resp_pszName_s[0]);
					bundle.putString("STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_right", mBundle);
			}
			hqSLVAdapter.setSelectedPosition(respCode);
			setDatas(hqData, colors, beginIndex);
			notifyStockChange();
		}

		@Override
		public String onError(ANetMsg res, boolean sw) {
			// After the base handler builds the message, the progress bar is stopped and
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
			// Outside trading time the timer only pauses; during it, the timer restarts and the
			// page is fetched in the background.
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
		int oldWMarketID = wMarketId;
		int oldWType = wType;

		// reSet runs only when the market or type read back from the bundle differs from the
		// values held before resume.
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		
		SysInfo.closePopupWindow();//关闭和弹出框
		super.onResume();
		if(oldWMarketID != wMarketId || oldWType != wType){
			//此逻辑是防止指数字段发生变化
			reSet();
		}
		// The timer argument puts this resume request on the background queue.
		reqPX(timer);//精确行情
	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();//关闭和弹出框
		super.onPause();
	}

}
