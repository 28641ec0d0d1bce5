/*
 * Shows a ranking screen made of six title and list pairs, all filled from one ranking response.
 * onBind reads market and type from the bundle, wires the views, sends the first request and
 * registers a refresh timer. Responses arrive in ZHPMNetListener, which keeps the message for
 * click lookups, caches it statically for the first configured market and builds one adapter per
 * group. A row click finds its group by list id, writes that stock into the shared bundle with the
 * other_to_his_stock key, and clicks item 1 of the base_frame_menu handle.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.hq.adapter.ZHPMAdapter;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

import java.util.ArrayList;

public class HQZongHePaiMingHandle extends ADefaultViewHandle {

	/**
	 * Rows requested per group; hq_zhpm is called with start 0 and this count, so each list shows
	 * at most 10 rows.
	 */
	protected static final short zhpmCount = 10;
	/**
	 * Only element 0 is read: it is the market whose responses go into the static cache.
	 */
	private int[] marketIds = Res.getIntArray("marketIds");
	/**
	 * Static, so it outlives this instance: a later instance bound to marketIds[0] shows this
	 * response at once, before its own request returns.
	 */
	private static HQZHPMMsg zhpmMsg_huancun = null;

	protected short wMarketId;
	protected short wType;

	/** 每组 排名字段ID */
	protected byte[] sortTypes = new byte[] { 8, 14, 12, 8, 14, 12 };
	/** 排序方式 */
	protected byte[] directs = new byte[] { 1, 1, 1, 0, 0, 0 };

	/**
	 * Index i must match group i of the response and sortTypes[i]; the order is fixed by initView.
	 */
	protected ArrayList<ListView> zhpm_lists;
	protected ArrayList<TextView> zhpm_titles;
	/**
	 * Latest response, read by the click listener; it stays null until the first success, so
	 * clicks before that do nothing.
	 */
	private HQZHPMMsg zhpmMsg;
	private ZHPMNetListener mNetListener = new ZHPMNetListener();
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);

	/**
	 * One listener is shared by all six lists, so the group is recovered from the clicked list's
	 * view id.
	 */
	private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Stays 0 when no list id matches, so such a click reads group 0.
				int index = 0;
				for (int i = 0; i < zhpm_lists.size(); i++) {
					if (zhpm_lists.get(i).getId() == parent.getId()) {
						index = i;
						break;
					}
				}
				if (zhpmMsg != null) {
					bundle.putString("STOCK_CODE",
							zhpmMsg.resp_pszCode_s[index][position]);
					bundle.putString("STOCK_NAME",
							zhpmMsg.resp_pszName_s[index][position]);
					bundle.putInt("STOCK_MARKET",
							zhpmMsg.resp_wMarketID_s[index][position]);
					bundle.putInt("STOCK_TYPE",
							zhpmMsg.resp_wType_s[index][position]);
					bundle.putString("STOCK_PRICE", "0");

					// Finds the menu frame under the activity's root view info, so its handle can
					// switch the screen.
					ViewInfo mLeftView = AViewInfoMgr.getViewInfoByFrameName(
							CA.getActivity().getViewProxy()
									.getRootNodeViewInfo(), "base_frame_menu");

					BaseFrameMenuHandle mLeftListHandle = (BaseFrameMenuHandle) mLeftView
							.getHandle();
					if (mLeftListHandle != null) {
						// HQZuixinliulanHandle reads this key in onBind to preselect the clicked
						// code; performClick(1) then switches the menu to that item.
						bundle.putString("other_to_his_stock",
								bundle.getString("STOCK_CODE"));
						mLeftListHandle
								.performClick(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		initView();
		// initView must run before this request and before the cache replay, because the listener
		// writes into zhpm_titles and zhpm_lists. The first request passes a null timer.
		reqPX(null);

		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);

		// Replays the cached response through the listener so the lists fill immediately. This
		// happens only when the bound market equals marketIds[0].
		if (zhpmMsg_huancun != null && marketIds != null && wMarketId == marketIds[0]) {
			mNetListener.onReceive(zhpmMsg_huancun);
		}
	}

	/**
	 * The add order defines the group index that the listener and the click handler use. Title 1
	 * and list 1 are group 0.
	 */
	protected void initView() {
		try {
			TextView zhpm_title_1 = (TextView) CA
					.getView(R.id.zhpm_title_1);
			TextView zhpm_title_2 = (TextView) CA
					.getView(R.id.zhpm_title_2);
			TextView zhpm_title_3 = (TextView) CA
					.getView(R.id.zhpm_title_3);
			TextView zhpm_title_4 = (TextView) CA
					.getView(R.id.zhpm_title_4);
			TextView zhpm_title_5 = (TextView) CA
					.getView(R.id.zhpm_title_5);
			TextView zhpm_title_6 = (TextView) CA
					.getView(R.id.zhpm_title_6);
			zhpm_titles = new ArrayList<TextView>();
			zhpm_titles.add(zhpm_title_1);
			zhpm_titles.add(zhpm_title_2);
			zhpm_titles.add(zhpm_title_3);
			zhpm_titles.add(zhpm_title_4);
			zhpm_titles.add(zhpm_title_5);
			zhpm_titles.add(zhpm_title_6);

			ListView zhpm_list_1 = (ListView) CA
					.getView(R.id.zhpm_list_1);
			ListView zhpm_list_2 = (ListView) CA
					.getView(R.id.zhpm_list_2);
			ListView zhpm_list_3 = (ListView) CA
					.getView(R.id.zhpm_list_3);
			ListView zhpm_list_4 = (ListView) CA
					.getView(R.id.zhpm_list_4);
			ListView zhpm_list_5 = (ListView) CA
					.getView(R.id.zhpm_list_5);
			ListView zhpm_list_6 = (ListView) CA
					.getView(R.id.zhpm_list_6);

			zhpm_list_1.setOnItemClickListener(itemClickLis);
			zhpm_list_2.setOnItemClickListener(itemClickLis);
			zhpm_list_3.setOnItemClickListener(itemClickLis);
			zhpm_list_4.setOnItemClickListener(itemClickLis);
			zhpm_list_5.setOnItemClickListener(itemClickLis);
			zhpm_list_6.setOnItemClickListener(itemClickLis);

			zhpm_lists = new ArrayList<ListView>();
			zhpm_lists.add(zhpm_list_1);
			zhpm_lists.add(zhpm_list_2);
			zhpm_lists.add(zhpm_list_3);
			zhpm_lists.add(zhpm_list_4);
			zhpm_lists.add(zhpm_list_5);
			zhpm_lists.add(zhpm_list_6);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void reqPX(NetTimer timer) {

		// Opens the progress window only when none is showing, so timer refreshes don't stack
		// windows.
		if (mProgressBar != null) {
			if (mProgressBar.mPWindow == null
					|| !mProgressBar.mPWindow.isShowing()) {
				mProgressBar.showProgressBar(
						bundle,
						CA.getView("base_frame_left_content"),
						100,
						CA.getScreenHeight() - 120);
			}
		}

		// Asks for sortTypes.length groups (6), each sorted by sortTypes[i] in direction
		// directs[i], starting at row 0 with zhpmCount rows.
		HQServices.hq_zhpm(wMarketId, wType, (short) (sortTypes.length),
				sortTypes, directs, (short) 0, zhpmCount, mNetListener,
				EMsgLevel.normal, "hq_zhpm", 0,
				this, timer);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
	}

	private class ZHPMNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof HQZHPMMsg) {

					zhpmMsg = (HQZHPMMsg) msg;

					// Only the first configured market is cached, which matches the check in
					// onBind.
					if (marketIds != null && wMarketId == marketIds[0]) {
						zhpmMsg_huancun = zhpmMsg;
					}

					// Groups beyond the six titles or lists are skipped by the size checks, and a
					// count of zero leaves the old contents untouched.
					int count = zhpmMsg.resp_wGroupCount;
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							if (i < zhpm_titles.size()) {
								zhpm_titles.get(i).setText(
										zhpmMsg.resp_wGroupNames[i]);
							}
							if (i < zhpm_lists.size()) {
								// A new adapter is built for each response, given the whole
								// message, the group index and that group's sort field.
								ZHPMAdapter adapter = new ZHPMAdapter(
										CA.getActivity(), zhpmMsg, i,
										sortTypes[i]);// 需要的数据放进adapter 再在adapter内设置
								zhpm_lists.get(i).setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String onErrorMsg = super.onError(msg, bShowSysMessage);
			return onErrorMsg;
		}
	}

	private class TimerListener implements INetTimerListener {
		@Override
		public void onTime() {
			// Inside trading time the timer is restarted and a refresh is sent. Outside it the
			// timer is paused, so no polling happens.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			} else {
				timer.pause();
			}
		}
	}
}
