/*
 * Drives the top bar of a ranking screen whose title is set only when the bundle's MAIN_FLAG is
 * 22, and lets the user pick a market from a wheel popup. onBind reads the current market id and
 * stock type from the bundle and finds their position in the parallel resource arrays to label the
 * market button. A click on that button builds the popup once, then reuses it on later clicks. OK
 * in the popup commits the wheel's index to marketId, marketStockType and curIndex, writes them
 * back into the bundle and swaps the content view, while cancel only dismisses. One click listener
 * serves all three buttons and tells them apart by view id.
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

public class ZongHePaimingTopHandle extends BaseFrameLeftTopHandle
{
	private Button btn_paiming_market = null;
	private TextView tv_title = null; // 标题
	/**
	 * Read from the bundle's MAIN_FLAG; only 22 changes the title below.
	 */
	private int mainMenuFlag = 0; // 主菜单标示
	private String[] marketNames = null;
	private String[] wheel_marketNames = null;
	private int[] marketIds = null;
	private int[] marketStockTypes = null;
	View contentView;
	private PopupWindow mPopupWindow = null;
	private int marketId = 0;
	private int marketStockType = 0;
	/**
	 * Position of the committed market in the parallel arrays marketIds, marketStockTypes,
	 * marketNames and wheel_marketNames.
	 */
	private int curIndex = 0;
	private Button market_ok_btn;
	private Button market_cancel_btn;
	private WheelView wheelMarket;
	private Handler handler;
	
	@Override
	public void onBind(IContext activity, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(activity, bundle, viewInfo);
		
		btn_paiming_market = (Button) CA.getView("btn_market");
		btn_paiming_market.setOnClickListener(mBtnClickListener);
		
		tv_title = (TextView) CA.getView("tv_title");
		
		mainMenuFlag = bundle.getInt("MAIN_FLAG");
		marketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		marketStockType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		
		switch( mainMenuFlag )
		{
			case 22:// "综合排名"
				tv_title.setText(Res.getString("txt_module_zonghepaiming"));
				break;
			default:
				break;
		}
		
		handler = new Handler();
		marketNames = Res.getStringArray("marketNames");
		wheel_marketNames = Res.getStringArray("wheel_marketNames");
		marketIds = Res.getIntArray("marketIds");
		marketStockTypes = Res.getIntArray("marketStockTypes");
		btn_paiming_market.setVisibility(View.VISIBLE);
		// Both the id and the stock type must match. If no pair matches, curIndex keeps its value
		// (0 on first bind), so the first market name is shown.
		for( int i = 0; i < marketIds.length; i++ )
		{
			if( marketId == marketIds[i] && marketStockTypes[i] == marketStockType )
			{
				curIndex = i;
				break;
			}
		}
		btn_paiming_market.setText(marketNames[curIndex]);
	}
	
	private View.OnClickListener mBtnClickListener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			if( v.getId() == Res.getID("btn_market") )
			{
				// Recomputed on every open so that a popup dismissed by cancel reopens on the
				// committed market rather than where the wheel was last scrolled.
				for( int i = 0; i < marketIds.length; i++ )
				{
					if( marketId == marketIds[i] && marketStockTypes[i] == marketStockType )
					{
						curIndex = i;
						break;
					}
				}
				// The popup and its views are inflated once and kept in fields, so later clicks
				// only reposition the wheel and show it again.
				if( mPopupWindow == null )
				{
					contentView = CA.getActivity().getLayoutInflater().inflate(R.layout.dialog_market, null);
					// 设置按钮的点击事件
					
					market_cancel_btn = (Button) contentView.findViewById(R.id.market_cancel_btn);
					// The popup buttons share this listener, which is why onClick dispatches on
					// view id.
					market_cancel_btn.setOnClickListener(mBtnClickListener);
					
					market_ok_btn = (Button) contentView.findViewById(R.id.market_ok_btn);
					market_ok_btn.setOnClickListener(mBtnClickListener);
					
					wheelMarket = (WheelView) contentView.findViewById(R.id.wheel_market);
					wheelMarket.setTextSize(Res.getDimen("dialog_item_text_size"));
					wheelMarket.setVisibleItems(Res.getDimen("visible_items"));
					wheelMarket.setAdapter(new ArrayWheelAdapter<String>(wheel_marketNames));
					
					wheelMarket.addChangingListener(new OnWheelChangedListener()
					{
						@Override
						public void onChanged(WheelView wheel, int oldValue, int newValue)
						{
						}
					});
					
					wheelMarket.setCurrentItem(curIndex);
					
					// The last argument makes the popup focusable, so it takes touch and key input
					// while shown.
					mPopupWindow = new PopupWindow(contentView, Res.getDimen("dialog_market_width"), Res.getDimen("dialog_market_height"), true);
					mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
					// Anchored below the button's parent and shifted right by the button's left
					// offset, so it drops under the button itself.
					mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
					mPopupWindow.update();
				}
				else
				{
					if( !mPopupWindow.isShowing() )// 防多开
					{
						wheelMarket.setCurrentItem(curIndex);
						mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
						mPopupWindow.update();
					}
				}
				// Together with the second 100 ms post inside makeWheelViewTextRightShow, justify
				// runs about 200 ms after the click, once the popup has been laid out.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						makeWheelViewTextRightShow();
					}
				}, 100);
			}
			else if( v.getId() == Res.getID("market_cancel_btn") )
			{
				if( mPopupWindow != null )
				{
					mPopupWindow.dismiss();
				}
			}
			else if( v.getId() == Res.getID("market_ok_btn") )
			{
				if( mPopupWindow != null && mPopupWindow.isShowing() )
				{
					mPopupWindow.dismiss();
				}
				
				// The wheel shows wheel_marketNames, so its index is valid for the other arrays
				// only while all four stay the same length and order.
				int index = wheelMarket.getCurrentItem();
				
				marketId = marketIds[index];
				marketStockType = marketStockTypes[index];
				btn_paiming_market.setText(marketNames[index]);
				curIndex = index;
				// Same flag value that onBind uses to set the title, so the rebuilt view keeps
				// this screen's title.
				bundle.putInt("MAIN_FLAG", 22);
				bundle.putInt("STOCK_MARKET", marketId);
				bundle.putInt("STOCK_TYPE", marketStockType);
				bundle.putInt("cmd_verion", 0);
				// Replaces the content area with the ranking view again, using the bundle that now
				// holds the chosen market and type.
				ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_ZONGHEPAIMING", bundle);
			}
		}
	};
	
	private void makeWheelViewTextRightShow()
	{
		// Posts a second delayed step. justify and making the content visible happen on the main
		// thread, and each is skipped if its view was never created.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if( wheelMarket != null )
				{
					wheelMarket.justify();
				}
				if( contentView != null )
				{
					contentView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}
	
	@Override
	public void stopTimers()
	{
		super.stopTimers();
	}
}
