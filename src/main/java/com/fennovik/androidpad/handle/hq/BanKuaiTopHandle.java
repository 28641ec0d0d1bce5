/*
 * Drives a top-bar button that shows the current entry of a list of code/name rows, and lets the
 * user pick another entry from a wheel in a popup. onBind sends a level-1 request only when the
 * static row cache is empty. The network listener then fills the static rows and current code from
 * BanKuaiInfoMgr's root info, so later instances reuse them. A tap opens the popup, which is built
 * once, at the row of the current code. OK stores the picked code in the bundle and replaces
 * "base_frame_content_left" with the list view, while Cancel only dismisses. Until rows exist, a
 * tap only shows a waiting message.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.view.adapter.ArrayWheelAdapter;
import com.fennovik.androidpad.widget.OnWheelChangedListener;
import com.fennovik.androidpad.widget.WheelView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.data.bk.BanKuaiInfo;
import com.fennovik.commons.android.base.data.bk.BanKuaiInfoMgr;
import com.fennovik.commons.android.base.data.bk.BanKuaiInfoUtils;
import com.fennovik.commons.mobileprotocol.hq.HQDATAMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;

public class BanKuaiTopHandle extends BaseFrameLeftTopHandle {
	private Button btn_bankuai = null;
	/**
	 * Each row is {code, name}: column 0 is matched against codes and column 1 is shown as text.
	 * It is static, so all instances share it.
	 */
	private static String[][] bankuaiInfos = null;
	/**
	 * Built in the same order as bankuaiInfos, so a wheel index maps straight back to a row.
	 */
	private String[] bankuaiNames = null;
	private WheelView wheelBankuai;

	/**
	 * Static, and written by onBind, by the network listener and by the OK button.
	 */
	private static String curBankuaiCode = "";
	View contentView;
	private PopupWindow mPopupWindow = null;
	/**
	 * Row index into bankuaiInfos; it stays 0 when no code was passed in.
	 */
	private int curIndex = 0;
	private Button market_cancel_btn;
	private Button market_ok_btn;
	private Handler handler;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_bankuai = (Button) CA.getView("btn_bankuai");
		btn_bankuai.setOnClickListener(mBtnClickListener);
		handler = new Handler();
		btn_bankuai.setVisibility(View.VISIBLE);
		curBankuaiCode = bundle.getString("BANKUAI_CODE");
		// With no code in the bundle, or no cached rows, selection starts at row 0. A request goes
		// out only when the cache is empty.
		if(TextUtils.isEmpty(curBankuaiCode) || bankuaiInfos==null){
			curIndex = 0;			
			if (bankuaiInfos == null) {
				req();
			}
		}else{
			// Linear search by code; if no row matches, curIndex keeps whatever value it already
			// had.
			for(int i=0; i<bankuaiInfos.length; ++i){
				String[] temp = bankuaiInfos[i];
				if(TextUtils.equals(temp[0], curBankuaiCode)){
					curIndex = i;
					break;
				}
			}
		}
		// When rows are not loaded yet, the button text and names are left unset here. The
		// listener later fills the names but not the button text.
		if (bankuaiInfos != null) {
			btn_bankuai.setText(bankuaiInfos[curIndex][1]);
			
			bankuaiNames = new String[bankuaiInfos.length];
			for (int i = 0; i < bankuaiInfos.length; i++) {
				bankuaiNames[i] = bankuaiInfos[i][1];
			}
		}
	}

	/**
	 * 请求全部大板块数据
	 */
	public void req() {
		// The reply is delivered to netListener.onSuccess.
		BanKuaiInfoUtils.reqBanKuaiInfoLevel1(netListener, null,EMsgLevel.normal);
	}

	private class BanKuaiNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQDATAMsg) {
				// Kept in the public static bkMsg, so it stays readable after this handle.
				bkMsg = (HQDATAMsg) msg;
				BanKuaiInfoUtils.addLevel1BanKuaiInfoFromNetMsg(bkMsg);
				BanKuaiInfo rootInfo = BanKuaiInfoMgr.getInstance().getRootInfo();
				// The cache is rebuilt only when the root has children; otherwise bankuaiInfos
				// keeps its old value.
				if (!rootInfo.isChildEmpty()) {
					bankuaiInfos = BanKuaiInfoUtils.toStringArray2(rootInfo);
					if (bankuaiInfos != null) {
						// curIndex is still its value from before the request, 0 on a first load,
						// so the code becomes that of row 0.
						curBankuaiCode = bankuaiInfos[curIndex][0];
						bankuaiNames = new String[bankuaiInfos.length];
						for (int i = 0; i < bankuaiInfos.length; i++) {
							bankuaiNames[i] = bankuaiInfos[i][1];
						}
					}
				}
			}
		}

	}

	/**
	 * Instance initializers run during construction, before onBind, so req() always has this
	 * listener.
	 */
	private ANetReceiveListener netListener = new BanKuaiNetListener();	
	public static HQDATAMsg bkMsg;
	
	/**
	 * One listener serves three buttons, the top button and the popup's Cancel and OK, told apart
	 * by id.
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_bankuai")) {
				if (bankuaiInfos != null) {
					// Re-syncs curIndex with curBankuaiCode, which the listener or OK may have
					// changed since onBind.
					for (int i = 0; i < bankuaiInfos.length; i++) {
						if(TextUtils.equals(curBankuaiCode, bankuaiInfos[i][0])){
							curIndex = i;
							break;
						}
					}
					if (mPopupWindow == null) {
						LayoutInflater inflater = CA.getActivity().getLayoutInflater();
						contentView = inflater.inflate(R.layout.dialog_market, null);

						market_cancel_btn = (Button) contentView.findViewById(R.id.market_cancel_btn);
						market_cancel_btn.setOnClickListener(mBtnClickListener);
						market_ok_btn = (Button) contentView.findViewById(R.id.market_ok_btn);
						market_ok_btn.setOnClickListener(mBtnClickListener);
						wheelBankuai = (WheelView) contentView.findViewById(R.id.wheel_market);
						wheelBankuai.setTextSize(Res.getDimen("dialog_item_text_size"));
						wheelBankuai.setVisibleItems(Res.getDimen("visible_items"));
						// The adapter is bound to the bankuaiNames array present at this first
						// open.
						wheelBankuai.setAdapter(new ArrayWheelAdapter<String>(bankuaiNames));
						wheelBankuai.addChangingListener(new OnWheelChangedListener() {

							@Override
							public void onChanged(WheelView wheel, int oldValue, int newValue) {
							}

						});

						wheelBankuai.setCurrentItem(curIndex);
						// The fourth argument makes the popup focusable.
						mPopupWindow = new PopupWindow(contentView, Res.getDimen("dialog_market_width"), Res.getDimen("dialog_market_height"), true);
						mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
						// Anchored under the button's parent and shifted right by the button's
						// left offset, so it lines up below the button.
						mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
						mPopupWindow.update();
					} else if (!mPopupWindow.isShowing()) {
						wheelBankuai.setCurrentItem(curIndex);
						mPopupWindow.showAsDropDown((View) v.getParent(), v.getLeft(), 0);
						mPopupWindow.update();
					}
					// The posted task itself posts another 100 ms task, so justify runs about 200
					// ms after the tap.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							makeWheelViewTextRightShow();							
						}
					}, 100);

				} else {
					Sys.showMessage("板块数据请求中，请稍等...");
				}

			} else if (v.getId() == Res.getID("market_cancel_btn")) {
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			} else if (v.getId() == Res.getID("market_ok_btn")) {
				if (mPopupWindow != null && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				// The wheel index equals the bankuaiInfos row, because bankuaiNames was built in
				// row order.
				int index = wheelBankuai.getCurrentItem();
				curBankuaiCode = bankuaiInfos[index][0];
				btn_bankuai.setText(bankuaiInfos[index][1]);
				bundle.putInt("MAIN_FLAG", 13);
				bundle.putInt("STOCK_SORT", 8);
				// A later onBind reads this code back and finds its row in the search loop.
				bundle.putString("BANKUAI_CODE", curBankuaiCode);
				ViewGuide.replaceViewToOtherByFlag("base_frame_content_left",
						"KEY_VIEW_FLAG_BANKUAI_LIST", bundle);
			}

		}
	};
	
	private void makeWheelViewTextRightShow(){
		handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				if(wheelBankuai!=null){
					wheelBankuai.justify();
				}
				if(contentView!= null){
					contentView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}
	
}
