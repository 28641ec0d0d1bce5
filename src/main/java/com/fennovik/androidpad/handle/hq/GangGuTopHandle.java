/*
 * Runs a top bar with a title and a market button that opens a popup wheel of market names.
 * Confirming a choice writes that market's stock type and fixed list parameters into the bundle,
 * then replaces the left content view with the list view. onBind reads the menu flag and stock
 * type from the bundle and loads two parallel resource arrays, names and ids, which share one
 * index. A single click listener serves the market button and both popup buttons and tells them
 * apart by view id. stockType and curIndex carry the current choice from opening the popup to
 * confirming it.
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

public class GangGuTopHandle extends BaseFrameLeftTopHandle {

	private Button btn_ganggu_market = null;

	private TextView tv_title = null;

	private int mainMenuFlag = 0;

	private String[] marketNames = null;
	private int[] marketIds = null;

	private PopupWindow mPopupWindow = null;

	private WheelView wheelMarket;
	private Button market_cancel_btn;
	private Button market_ok_btn;
	View contentView;

	private int stockType = 0;
	/**
	 * Index shared by marketNames and marketIds; it starts at 1, and each click on the market
	 * button resyncs it from stockType.
	 */
	private int curIndex = 1;

	private Handler handler;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		btn_ganggu_market = (Button) CA.getView("btn_gg_market");
		btn_ganggu_market.setOnClickListener(mBtnClickListener);

		tv_title = (TextView) CA.getView("tv_title");
		mainMenuFlag = bundle.getInt("MAIN_FLAG");

		stockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		// A missing or zero STOCK_TYPE falls back to 0x0101, and the fallback is written back so
		// later readers of the bundle see the same type.
		if (stockType == 0) {
			stockType = 0x0101;
			bundle.putInt("STOCK_TYPE", stockType);
		}

		// Only menu flag 5 sets a title; any other flag leaves the title text as it is.
		switch (mainMenuFlag) {
		case 5:
			tv_title.setText(Res.getString("txt_module_ganggu"));
			break;

		}

		handler = new Handler();

		marketNames = Res.getStringArray("hk_options_titles");
		marketIds = Res.getIntArray("hk_stocktype_ids");

		btn_ganggu_market.setVisibility(View.VISIBLE);
		// The first label comes from the fixed curIndex of 1, not from stockType; the two are
		// matched only when the button is clicked.
		btn_ganggu_market.setText(marketNames[curIndex]);
	}

	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_gg_market")) {
				// Finds the position whose id equals stockType; for example, if marketIds[0] is
				// 0x0101, a stockType of 0x0101 gives curIndex 0. With no match, curIndex keeps
				// its previous value.
				for (int i = 0; i < marketIds.length; i++) {
					if (stockType == marketIds[i]) {
						curIndex = i;
						break;
					}
				}

				// The popup and its wheel are built once, on the first click, and then reused; the
				// cancel and OK buttons inside it share this same listener.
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

					// The final true makes the popup focusable.
					mPopupWindow = new PopupWindow(contentView, Res.getDimen("dialog_market_width"), Res.getDimen("dialog_market_height"), true);

					// 这一句响应返回键
					mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));

					// Anchored below the button's parent and shifted right by the button's left
					// offset, so it sits under the button.
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();
				} else {
					// If the popup is already showing, it is not shown again, but the delayed
					// wheel adjustment below is still scheduled.
					if (!mPopupWindow.isShowing()) {
						wheelMarket.setCurrentItem(curIndex);

						mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
						mPopupWindow.update();
					}
				}

				// Together with the inner delay in makeWheelViewTextRightShow, justify runs about
				// 200 ms after the click.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						makeWheelViewTextRightShow();

					}
				}, 100);

			} else if (v.getId() == Res.getID("market_cancel_btn")) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}

			} else if (v.getId() == Res.getID("market_ok_btn")) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}

				// The wheel position indexes both arrays, so names and ids must have the same
				// order and length.
				int index = wheelMarket.getCurrentItem();

				stockType = marketIds[index];

				btn_ganggu_market.setText(marketNames[index]);

				// Market 32, sort 8 and command version 5 are the same for every choice; only
				// STOCK_TYPE changes.
				bundle.putInt("MAIN_FLAG", 5);
				bundle.putInt("STOCK_MARKET", 32);
				bundle.putInt("STOCK_TYPE", stockType);
				bundle.putInt("STOCK_SORT", 8);
				bundle.putInt("cmd_verion", 5);

				// 跳转到列表界面
				ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_GG_LIST", bundle);
			}
		}
	};

	/**
	 * Adds a second 100 ms delay, then justifies the wheel and makes the popup content visible;
	 * each step is skipped if its view was never created.
	 */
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
