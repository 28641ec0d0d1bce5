/*
 * Lists the stocks the user recently viewed: the stored comma-separated codes are paged 20 at a
 * time and quoted through hq_zx. onBind resets sorting and paging, picks the preselected code from
 * other_to_his_stock, works out the column layout, sends the first request and registers a
 * trading-time refresh timer. HQNetListener turns each response into hqData and colors, picks the
 * selected row (the first row if nothing is selected), writes that stock into the bundle and links
 * the right-hand frame. Row clicks update the same bundle keys and rebind the right frame after a
 * short delay.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XTServices;

public class HQZuixinliulanHandle extends HQListActivity{
	private HQZXMsg hqzx;
	private LishiliulanStockCodesUtil historyStockCodesUtil = LishiliulanStockCodesUtil
			.getInstance();
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private HQNetListener mNetListener = new HQNetListener();
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ",
			TimerInterval.HQ_TIME_INTERVAL, false);
	/**
	 * Column position of title field 2, passed to respHQZXQuery; zsIndex stays -1 when no field 4
	 * is present.
	 */
	private int codeIndex = 0;
	private int zsIndex = -1;
	/**
	 * An empty value means no selection, which makes the listener select the first row of the next
	 * response.
	 */
	private String selectedCode = "";
	private boolean mTimerIsABCLinkage = true;

	/**
	 * onBind resets these same values on every bind, so the sort state does not carry over between
	 * bindings.
	 */
	public HQZuixinliulanHandle() {
		pxField = 0;
		mTitleCurrentClickIndexStatus = -1;
	}

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		pxField = 0;
		mTitleCurrentClickIndexStatus = -1;// 首次进入列表需要默认快速排序
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		// The code handed over by a ranking-screen click becomes the selection. For markets that
		// are not MARKET_TYPE_A, the right frame is rebound at once with this bundle.
		if (!TextUtils.isEmpty(bundle.getString("other_to_his_stock"))) {
			selectedCode = bundle.getString("other_to_his_stock");
			if (ProtocolUtils.getMarketType(wMarketId) != ProtocolUtils.MARKET_TYPE_A) {
				ViewGuide.reBindView("base_frame_content_right", bundle);
			}
		} else {
			selectedCode = "";
		}
		beginIndex = 0;
		String titles[] = HQViewControl.getDataTitles(MAIN_FLAG);
		// Example: with 8 titles, both dataLen and showDataLen become 9.
		dataLen = showDataLen = titles.length + 1;// 添加1列涨幅

		reqZx(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
		int fields[] = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		for (int index = 0; index < fields.length; index++) {
			// Field id 2 sets codeIndex and field id 4 sets zsIndex; if a field id repeats, the
			// last match wins.
			if (fields[index] == 2) {
				codeIndex = index;
			} else if (fields[index] == 4) {
				zsIndex = index;
			}
		}
	}

	private void reqZx(NetTimer timer) {
		// A null timer (the first load) uses the foreground queue, while refreshes driven by the
		// timer or req() use the background queue.
		EMsgQueueType foreground = EMsgQueueType.foreground;
		if (timer == null) {
			foreground = EMsgQueueType.foreground;
		} else {
			foreground = EMsgQueueType.background;
		}
		// 刷新loading窗口
		if (mProgressBar != null) {
			if (mProgressBar.mPWindow == null
					|| !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(
						mBundle,
						CA.getView("base_frame_left_content"),
						100,
						CA.getScreenHeight() - 120);
			}
		}

		// Reset on each call; with no stored history it stays empty and the request is sent with
		// an empty code list.
		pSZBKCode = "";
		String codeStr = historyStockCodesUtil.getCodes();
		if (!TextUtils.isEmpty(codeStr)) {
			// Example: 45 stored codes with beginIndex 40 gives a total of 45 and sends codes 40
			// to 44. The trailing comma is then cut.
			int count = codeStr.split(",").length;
			setTotoalCount(count);
			String[] codes = historyStockCodesUtil.getCodes().split(",");
			for (int i = beginIndex; i < count && i < beginIndex + 20; i++) {
				pSZBKCode += codes[i] + ",";
			}
			pSZBKCode = pSZBKCode.substring(0, pSZBKCode.length() - 1);// 去掉最后一个逗号
		}
		// Asks for 20 rows sorted by pxField, with mTitleCurrentClickIndexStatus as the sort byte
		// and beginIndex as the start row.
		HQServices.hq_zx((short) 20, pSZBKCode, pxField,
				 (byte) (mTitleCurrentClickIndexStatus),
				(short) beginIndex, "-1",
				mNetListener, foreground, EMsgLevel.normal, "hq_zxll_zx",
				cmdVersion,
				this,timer);
	}

	private void reqYJDZCX() {
		String cpid = "600225";
		String sIdentifier = "13022222222";
		String sIdentifierType = "3";
		final int nOrderId = 0;
		final int nServiceId = 0;
		XTServices.xt_yjdzcx(cpid, sIdentifierType, sIdentifier, nOrderId,
				nServiceId, null, null, null, null, null, mNetListener,
				EMsgLevel.normal, "xt_yjdzcx", 0,
				this, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row view last clicked is kept in the list's tag, so its background can be reset from
		// bitmap before the new row gets the pressed drawable.
		super.onItemClick(parent, view, position, id);
		mTimerIsABCLinkage = false;// 禁止轮询ABC联动刷新数据
		// 联动右侧K线图
		if (hqzx != null) {
			if (slv_hq.lv.getTag() != null) {
				((View) slv_hq.lv.getTag())
						.setBackgroundDrawable(bitmap);
			}
			view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
			slv_hq.lv.setTag(view);
			selectedCode = hqzx.resp_pszCode_s[position];
			bundle.putShort("STOCK_MARKET",
					hqzx.resp_wMarketID_s[position]);
			bundle.putShort("STOCK_TYPE",
					hqzx.resp_wType_s[position]);
			bundle.putString("STOCK_CODE", hqzx.resp_pszCode_s[position]);
			bundle.putString("STOCK_NAME", hqzx.resp_pszName_s[position]);
			bundle.putString("STOCK_PRICE", "");

			// After 60 ms the right frame is rebound with mBundle, and notifyStockChange runs.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 刷新右侧zst
					ViewGuide.reBindView("base_frame_content_right", mBundle);
					notifyStockChange();
				}
			}, 60);
		}
	}

	@Override
	protected void req() {
		reqZx(timer);
	}

	/**
	 * Market and type are read again from the bundle, and reSet() runs only if either changed. The
	 * list is then refreshed on the background queue.
	 */
	@Override
	public void onResume() {
		SysInfo.closePopupWindow();

		int oldMarketId = wMarketId;
		int oldType = wType;
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		SysInfo.closePopupWindow();

		super.onResume();
		if (oldMarketId != wMarketId || oldType != wType) {
			reSet();
		}
		reqZx(timer);

	}

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = menuInfo.position;
		item.getItemId();
		return super.onContextItemSelected(item);
	}
	private class HQNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQZXMsg) {
				// 停止Progressbar加载
				mProgressBar.isStop = true;

				hqzx = (HQZXMsg) msg;
				int count = hqzx.resp_wCount;
				if (count <= 0) {
					beginIndex = lastBeginIndex;
					Sys.showMessages("暂无最新浏览数据!");
				} else {
					// The page start is taken from the request echoed in the response. Each row
					// gets dataLen text cells and showDataLen colors.
					beginIndex = hqzx.req_wFrom;
					hqData = new String[count][dataLen];
					colors = new int[count][showDataLen];
					int index = HQViewControl.respHQZXQuery(hqzx, HQViewControl
							.getDataTitles(MAIN_FLAG).length,
							HQViewControl.getTitleIndexFields(MAIN_FLAG),
							(short) beginIndex, codeIndex, zsIndex,
							selectedCode, hqData, colors);
					// respHQZXQuery returns the row of selectedCode, or -1. With no selection, row
					// 0 is chosen and pushed into the bundle; with a selection that is absent, the
					// adapter gets -1 and no row is highlighted.
					if(index == -1 && TextUtils.isEmpty(selectedCode)){
						index = 0;
						selectedCode = hqzx.resp_pszCode_s[0];
						bundle.putShort("STOCK_MARKET",
								hqzx.resp_wMarketID_s[0]);
						bundle.putShort("STOCK_TYPE",
								hqzx.resp_wType_s[0]);
						bundle.putString("STOCK_CODE", hqzx.resp_pszCode_s[0]);
						bundle.putString("STOCK_NAME", hqzx.resp_pszName_s[0]);
						bundle.putString("STOCK_PRICE", "");
						//刷新右侧zst
						ViewGuide.reBindView("base_frame_content_right", mBundle);
					}
					hqSLVAdapter.setSelectedPosition(index);
					setDatas(hqData, colors, beginIndex);
					notifyStockChange();// 请求到数据之后ABC联动
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String onErrorMsg = super.onError(msg, bShowSysMessage);
			// Failures also stop the progress bar and end the pull-refresh state, so the list
			// doesn't stay loading.
			mProgressBar.isStop = true;
			refreshComplete();
			return onErrorMsg;
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Dropping the handoff key means a later bind without a new ranking click starts with no
		// preselected code.
		bundle.remove("other_to_his_stock");
	}

	private class TimerListener implements INetTimerListener {
		@Override
		public void onTime() {
			// Same rule as the ranking screen: restart and refresh inside trading time, otherwise
			// pause.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqZx(timer);
			} else {
				timer.pause();
			}
		}
	}
}
