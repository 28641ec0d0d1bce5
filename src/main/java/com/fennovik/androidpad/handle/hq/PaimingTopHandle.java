/*
 * Drives the market picker in the ranking view's top-left bar. onBind reads the starting market id
 * and stock type from the bundle and loads four resource arrays. A single click listener serves
 * the market button and both popup buttons. Pressing the market button finds the index that
 * matches the current id and type, builds the wheel popup on first use and reuses it afterwards,
 * then schedules the wheel text to be justified. Confirming copies the wheel's index back into
 * marketId and marketStockType, relabels the button and replaces the left content view with the
 * ranking list for that market.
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

/**
 * 行情-排名左上条
 */
public class PaimingTopHandle extends BaseFrameLeftTopHandle {
	/**
	 * Created in onBind, before the market button gets its listener; it is used only to post the
	 * delayed justify steps.
	 */
	private Handler handler;
	private Button btn_paiming_market = null;// 选择市场
	private TextView tv_title = null;// 标题
	private int mainMenuFlag = 0;// 小功能菜单(4：排名)
	/**
	 * These four arrays are parallel by index: wheel position i selects the button label, wheel
	 * label, market id and stock type at position i.
	 */
	private String[] marketNames = null;// 每个主功能可用选择的市场名称
	private String[] wheel_marketNames = null;// 轮子中显示的市场名称
	private int[] marketIds = null;// 每个主功能可用选择的市场Id
	private int[] marketStockTypes = null;// 每个主功能可用选择的股票类型

	private PopupWindow mPopupWindow = null;// 选择栏目
	View contentView;
	private Button market_cancel_btn;//取消
	private Button market_ok_btn;//确定

	private WheelView wheelMarket;// 市场名轮子view

	// 市场ID 和 股票类型
	private int marketId = 0;
	private int marketStockType = 0;
	/**
	 * Stays 0 until the first button click, so onBind always labels the button with the first
	 * market name, whatever market the bundle carried.
	 */
	private int curIndex = 0;// 当前选中的市场索引

	/**
	 * 选择栏目点击监听器
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_market")) {
				// Moves the wheel to the active market; if no entry matches both id and type,
				// curIndex keeps its previous value.
				for (int i = 0; i < marketIds.length; i++) {
					if (marketId == marketIds[i]
							&& marketStockTypes[i] == marketStockType) {
						curIndex = i;
						break;
					}
				}

				// The first click inflates the popup and wires its buttons to this same listener;
				// later clicks only move the wheel and show the popup again if it is hidden.
				if (mPopupWindow == null) {
					contentView = CA.getActivity().getLayoutInflater().inflate(R.layout.dialog_market, null);
					
					market_cancel_btn = (Button) contentView.findViewById(R.id.market_cancel_btn);
					market_cancel_btn.setOnClickListener(mBtnClickListener);
					
					market_ok_btn = (Button) contentView.findViewById(R.id.market_ok_btn);
					market_ok_btn.setOnClickListener(mBtnClickListener);
					
					wheelMarket = (WheelView) contentView.findViewById(R.id.wheel_market);
					wheelMarket.setTextSize(Res.getDimen("dialog_item_text_size"));

					wheelMarket.setVisibleItems(Res.getDimen("visible_items"));
					wheelMarket.setAdapter(new ArrayWheelAdapter<String>(wheel_marketNames));
					wheelMarket
					.addChangingListener(new OnWheelChangedListener() {
						@Override
						public void onChanged(WheelView wheel,
								int oldValue, int newValue) {
							
						}
					});
					wheelMarket.setCurrentItem(curIndex);
					
					mPopupWindow = new PopupWindow(contentView, Res.getDimen("dialog_market_width"), Res.getDimen("dialog_market_height"), true);
					mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
					// Drops below the parent bar, shifted right by the button's left offset so the
					// popup lines up with the button.
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();

				} else if (!mPopupWindow.isShowing()) {
					wheelMarket.setCurrentItem(curIndex);
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();
				}
				// Justification runs after two chained 100 ms delays, about 200 ms after the
				// click, so it happens after the popup has been shown.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						makeWheelViewTextRightShow();
					}
				}, 100);
			} else if (v.getId() == Res.getID("market_cancel_btn")) {
				if (null != mPopupWindow) {
					mPopupWindow.dismiss();
				}
			} else if (v.getId() == Res.getID("market_ok_btn")) {
				if (null != mPopupWindow && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				// wheelMarket is non-null here because the ok button exists only inside the
				// inflated popup.
				int index = wheelMarket.getCurrentItem();
				marketId = marketIds[index];
				marketStockType = marketStockTypes[index];
				btn_paiming_market.setText(marketNames[index]);
				// The inherited bundle carries the chosen market to the list view under the same
				// STOCK_MARKET and STOCK_TYPE keys that onBind reads.
				bundle.putInt("MAIN_FLAG",4);//4：排名
				bundle.putInt("STOCK_MARKET", marketId);
				bundle.putInt("STOCK_TYPE", marketStockType);
				bundle.putInt("STOCK_SORT", 8);
				bundle.putInt("cmd_verion", 5);//5：排名用这个命令
				ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_HQ_LIST", bundle);
			}
		}
	};

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo){
		super.onBind(context, bundle, viewInfo);
		btn_paiming_market = (Button) CA.getView("btn_market");
		btn_paiming_market.setOnClickListener(mBtnClickListener);
		tv_title = (TextView) CA.getView("tv_title");
		mainMenuFlag = bundle.getInt("MAIN_FLAG");
		marketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		marketStockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		// Only flag 4 sets a title; any other flag leaves tv_title as it was.
		switch (mainMenuFlag) {
		case 4://排名
			tv_title.setText(Res.getString("txt_module_paiming"));
			break;
		}
		
		handler = new Handler();
		marketNames = Res.getStringArray("marketNames");
		wheel_marketNames = Res.getStringArray("wheel_marketNames");
		marketIds = Res.getIntArray("marketIds");
		marketStockTypes = Res.getIntArray("marketStockTypes");
		btn_paiming_market.setVisibility(View.VISIBLE);
		btn_paiming_market.setText(marketNames[curIndex]);
	}
	
	/**
	 * 使WheelView文字向右边靠齐
	 */
	private void makeWheelViewTextRightShow() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(wheelMarket!=null){
					wheelMarket.justify();
				}
				if(contentView!=null){
					contentView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}
}
