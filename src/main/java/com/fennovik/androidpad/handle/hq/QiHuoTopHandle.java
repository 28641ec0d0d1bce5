/*
 * Sets up the top bar of a futures market view and lets the user pick another futures market from
 * a popup wheel. onBind makes sure the bundle's market is a futures market, falling back to 24,
 * and sets the title when the menu flag is 11. It then loads the parallel resource arrays of
 * market names and ids and shows the market button. A single click listener serves three buttons:
 * the market button builds the popup on first use and reuses it later, cancel dismisses it, and OK
 * turns the wheel position into a market id. OK also writes that id into the bundle and replaces
 * the left content view with the futures list. The shared handler then runs a two-step delayed
 * justify on the wheel after each open.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.ArrayWheelAdapter;
import com.fennovik.androidpad.widget.OnWheelChangedListener;
import com.fennovik.androidpad.widget.WheelView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;

/**
 * 期货 top
 */

public class QiHuoTopHandle extends BaseFrameLeftTopHandle {

	private Button btn_qihuo_market = null; // 期货按钮
	private TextView tv_title = null;
	private int mainMenuFlag = 0;
	private String[] marketNames = null;
	private int[] marketIds = null;
	private PopupWindow mPopupWindow = null;
	private int marketId = 0;
	/**
	 * Starts at 3 and labels the button in onBind before it is ever matched against marketId, so
	 * it must stay below the length of marketNames.
	 */
	private int curIndex = 3;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_qihuo_market = (Button) CA.getView("btn_qh_market");
		btn_qihuo_market.setOnClickListener(mBtnClickListener);
		tv_title = (TextView) CA.getView("tv_title");
		// Bundle.getInt returns 0 for a missing key, which falls to the default branch and leaves
		// the title unchanged.
		mainMenuFlag = bundle.getInt("MAIN_FLAG");

		// 非期货市场时使用默认期货市场
		marketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		// A non-futures market is replaced by 24 and written back, so the list view later opened
		// with this bundle gets the same market.
		if (ProtocolUtils.getMarketType(marketId) != ProtocolUtils.MARKET_TYPE_QH) {
			marketId = 24;
			bundle.putInt("STOCK_MARKET", marketId);
		}

		switch (mainMenuFlag) {
		case 11: {
			tv_title.setText(Res.getString("txt_module_qihuo"));
			break;
		}
		default:
			break;
		}
		
		handler = new Handler();
		// marketNames and marketIds are read as parallel arrays: the same index gives a market's
		// label and its id, so both need the same length and order.
		marketNames = Res.getStringArray("qh_options_titles");
		marketIds = Res.getIntArray("qh_market_ids");
		btn_qihuo_market.setVisibility(View.VISIBLE);
		// The label comes from curIndex, not marketId, so it can differ from the forced market
		// until the user confirms a choice.
		btn_qihuo_market.setText(marketNames[curIndex]);

	}

	View contentView;
	private WheelView wheelMarket;
	private Handler handler;
	private Button market_cancel_btn;
	private Button market_ok_btn;

	/**
	 * 按钮单击事件
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_qh_market")) { // 点击了市场选择按钮
				// Linear search for the current market's position; if no id matches, curIndex
				// keeps its previous value.
				for (int i = 0; i < marketIds.length; i++) {
					if (marketId == marketIds[i]) {
						curIndex = i;
						break;
					}
				}
				
				// The popup and its views are built only on the first click and kept for reuse;
				// cancel and OK get this same listener, so their clicks come back into this
				// method.
				if (mPopupWindow == null) {
					contentView = CA.getActivity().getLayoutInflater().inflate(R.layout.dialog_market, null);

					market_cancel_btn = (Button) contentView.findViewById(R.id.market_cancel_btn);
					market_cancel_btn.setOnClickListener(mBtnClickListener);

					market_ok_btn = (Button) contentView.findViewById(R.id.market_ok_btn);
					market_ok_btn.setOnClickListener(mBtnClickListener);

					wheelMarket = (WheelView) contentView.findViewById(R.id.wheel_market);
					wheelMarket.setTextSize(Res.getDimen("dialog_item_text_size"));
					wheelMarket.setVisibleItems(Res.getDimen("visible_items"));
					wheelMarket.setAdapter(new ArrayWheelAdapter<String>(marketNames));

					wheelMarket.addChangingListener(new OnWheelChangedListener() {
						@Override
						public void onChanged(WheelView wheel, int oldValue, int newValue) {

						}
					});
					wheelMarket.setCurrentItem(curIndex);

					// The fourth argument makes the popup focusable.
					mPopupWindow = new PopupWindow(contentView, Res.getDimen("dialog_market_width"), Res.getDimen("dialog_market_height"), true);
					mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
					// Anchored below the button's parent and shifted right by the button's left
					// offset, so it lines up under the button.
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();
				} else if (mPopupWindow != null && !mPopupWindow.isShowing()) {
					wheelMarket.setCurrentItem(curIndex);
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();
				}
				// Together with the second 100 ms post in makeWheelViewTextRightShow, justify runs
				// about 200 ms after the click.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						makeWheelViewTextRightShow();
					}
				}, 100);
			} else if (v.getId() == Res.getID("market_cancel_btn")) { // 点击了选择窗口的取消按钮
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			} else if (v.getId() == Res.getID("market_ok_btn")) { // 点击了选择窗口的确定按钮
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				// wheelMarket is set here, because the OK button exists only after the first click
				// on the market button has built the popup.
				final int index = wheelMarket.getCurrentItem();
				marketId = marketIds[index];
				btn_qihuo_market.setText(marketNames[index]);

				// These keys configure the futures list view that replaces the left content below.
				bundle.putInt("MAIN_FLAG", 11);
				bundle.putInt("STOCK_MARKET", marketId);
				bundle.putInt("STOCK_SORT", 8);

				// 命令版本号
				bundle.putInt("cmd_verion", 2);
				ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_QH_LIST", bundle);
			}
		}
	};

	private void makeWheelViewTextRightShow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (wheelMarket != null) {
					wheelMarket.justify();
				}
				if (contentView != null) {
					contentView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}

}
