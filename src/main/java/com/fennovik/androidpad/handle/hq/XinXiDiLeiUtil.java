/*
 * Shows a centered popup that lists the entries of an XXDILEIMsg for a stock and the text of a
 * chosen entry. The singleton builds the popup and looks up its views once, then reuses them on
 * later calls. With one entry the detail is requested at once; with more, an XXDLAdapter list is
 * shown, and tapping a row requests that entry's detail by its resp_sIndex value through
 * XXServices. Replies reach XXDLListener, which fills the scrolling text only if it is still the
 * current listener. The back button swaps in a new listener, so a late reply is dropped. At most
 * one of the loading, list and content views is visible at a time.
 */
package com.fennovik.androidpad.handle.hq;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.hq.adapter.XXDLAdapter;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIDetailMsg;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.XXServices;

/**
 * The view fields stay null until the first showXXDLPopupWindow call runs initUI.
 */
public class XinXiDiLeiUtil {
	private LinearLayout xxdl_loading_layout;
	private LinearLayout xxdl_list_layout;
	private ListView     xxdl_list;
	private ScrollView   xxdl_sv;
	private TextView     xxdl_title_tv;
	private TextView     xxdl_content_tv;
	private Button       xxdl_back_btn;
	private Button       xxdl_close_btn;

	private PopupWindow mPopupWindow = null;
	private View xxdl_popupwindwow = null;
	private XXDLAdapter adapter;
	
	private String stockCode; // 股票代码
	private String stockName; // 股票名称
	/**
	 * Message last shown; list rows and the back button read entry indexes and list data from it.
	 */
	private XXDILEIMsg xxdlmsg;

	// 采用单例模式
	private static XinXiDiLeiUtil instance = null;

	/**
	 * Creates the one shared instance on first use; synchronized, so two first calls made at the
	 * same moment cannot build two instances.
	 */
	public static synchronized XinXiDiLeiUtil getInstance() {
		if (instance == null) {
			instance = new XinXiDiLeiUtil();
		}
		return instance;
	}

	public void showXXDLPopupWindow(Bundle bundle ,final XXDILEIMsg msg) {
		// A null message or a count of zero or less returns before any popup is built or shown.
		if(msg == null || msg.resp_wNum <=0){return;}
		
		// 首次创建弹出窗口
		if (mPopupWindow == null) {
			// First call only: inflate dialog_xxdl, size it from the xxdl_width and xxdl_height
			// dimensions, make it focusable (the fourth argument), show it and look up its views.
			LayoutInflater mLayoutInflater = (LayoutInflater) CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			xxdl_popupwindwow = mLayoutInflater.inflate(Res.getLayoutID("dialog_xxdl"), null,false );
			mPopupWindow = new PopupWindow(xxdl_popupwindwow,
					Res.getDimen("xxdl_width"),
					Res.getDimen("xxdl_height"), true);
			mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
			mPopupWindow.setAnimationStyle(R.style.Dialog_Anim); // 设置动画
			mPopupWindow.showAtLocation(CA.getView(R.id.baseframe), Gravity.CENTER, 0, 0); // 居中
			// Hides the soft keyboard whenever the popup is dismissed, whether by the close button
			// or another way.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (mPopupWindow != null) {
						Sys.hideInputMethod();
						mPopupWindow.dismiss();
					}
				}
			});
			mPopupWindow.update();
			// Views are looked up once here and kept for every later call.
			initUI();
		} else {
			// Reuses the cached window and views, showing it again only if it was dismissed.
			if (!mPopupWindow.isShowing()) {
				mPopupWindow.showAtLocation(CA.getView(R.id.baseframe), Gravity.CENTER, 0, 0); // 居中
				mPopupWindow.update();
			}
		}
		
		// 信息地雷
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		xxdlmsg = msg;
		// A fresh listener replaces the old one, so a reply still pending from an earlier showing
		// fails the this == xxdllistener check and is ignored.
		xxdllistener = new XXDLListener();
		xxdl_title_tv.setText(stockName + "-"+"\u4fe1\u606f\u5730\u96f7");
		xxdl_back_btn.setVisibility(View.INVISIBLE);
		// Example: resp_wNum 1 goes straight to loading and requests resp_sIndex[0]; resp_wNum 3
		// shows the list built from the message and waits for a tap.
		if (xxdlmsg.resp_wNum == 1) {
			// 只有一条时直接请求详情
			xxdl_loading_layout.setVisibility(View.VISIBLE);
			xxdl_list_layout.setVisibility(View.GONE);
			xxdl_sv.setVisibility(View.GONE);
			XXServices.xx_dileiDetail(
					stockCode, xxdlmsg.resp_sIndex[0], xxdllistener,
					EMsgLevel.normal, "xxdl_dialog_hqwb", 0, null,null);
		} else {
			// 显示列表
			xxdl_loading_layout.setVisibility(View.GONE);
			xxdl_list_layout.setVisibility(View.VISIBLE);
			xxdl_sv.setVisibility(View.GONE);
			adapter = new XXDLAdapter(CA.getActivity(), xxdlmsg);
			xxdl_list.setAdapter(adapter);
		}
	}

	private void initUI() {
		xxdl_title_tv = (TextView) xxdl_popupwindwow.findViewById(R.id.xxdl_title_tv);
		// 加载
		xxdl_loading_layout = (LinearLayout) xxdl_popupwindwow.findViewById(R.id.xxdl_loading_layout);
		// 显示列表
		xxdl_list_layout = (LinearLayout) xxdl_popupwindwow.findViewById(R.id.xxdl_list_layout);
		xxdl_list = (ListView) xxdl_popupwindwow.findViewById(R.id.xxdl_list);
		// 内容
		xxdl_sv = (ScrollView) xxdl_popupwindwow.findViewById(R.id.xxdl_sv);
		xxdl_content_tv = (TextView) xxdl_popupwindwow.findViewById(R.id.xxdl_content_tv);

		xxdl_back_btn = (Button) xxdl_popupwindwow.findViewById(R.id.xxdl_back_btn);
		xxdl_close_btn = (Button) xxdl_popupwindwow.findViewById(R.id.xxdl_close_btn);
		xxdl_back_btn.setOnClickListener(clickLis);
		xxdl_close_btn.setOnClickListener(clickLis);

		xxdl_list.setOnItemClickListener(itemClickLis);

		xxdl_back_btn.setVisibility(View.INVISIBLE);
		xxdl_loading_layout.setVisibility(View.GONE);
		xxdl_list_layout.setVisibility(View.GONE);
		xxdl_sv.setVisibility(View.GONE);

		// Clears any adapter at setup; showXXDLPopupWindow and the back button set a new one when
		// a list is needed.
		xxdl_list.setAdapter(null);
	}

	private XXDLListener xxdllistener = new XXDLListener();

	private class XXDLListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// Only detail replies delivered to the current listener change the view; a reply to a
			// request given up through the back button reaches an old listener and is skipped.
			if (msg instanceof XXDILEIDetailMsg && this == xxdllistener) {
				xxdl_loading_layout.setVisibility(View.GONE);
				xxdl_list_layout.setVisibility(View.GONE);
				xxdl_sv.setVisibility(View.VISIBLE);
				// Scrolls back to the top, so a new detail does not open at the previous scroll
				// position.
				xxdl_sv.fullScroll(ScrollView.FOCUS_UP);
				XXDILEIDetailMsg xxdileiMsg = (XXDILEIDetailMsg) msg;
				xxdl_content_tv.setText(xxdileiMsg.resp_sContent);
			}
		}
	}

	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int temp = v.getId();
			if (temp == R.id.xxdl_back_btn) {
				// Replacing the listener first means a detail request still in flight can no
				// longer switch the popup to the content view.
				xxdllistener = new XXDLListener();
				
				xxdl_back_btn.setVisibility(View.INVISIBLE);
				xxdl_loading_layout.setVisibility(View.GONE);
				xxdl_list_layout.setVisibility(View.VISIBLE);
				xxdl_sv.setVisibility(View.GONE);
				adapter = new XXDLAdapter(CA.getActivity(), xxdlmsg);
				xxdl_list.setAdapter(adapter);
			}

			else if (temp == R.id.xxdl_close_btn) {
				// Also fires the dismiss listener, which hides the keyboard; the window and views
				// stay cached for the next show.
				mPopupWindow.dismiss();
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row position is used directly as the index into resp_sIndex, e.g. the third row
			// requests resp_sIndex[2].
			String index = xxdlmsg.resp_sIndex[position];
			// Back is shown only on this path; the single-entry path keeps it hidden because there
			// is no list to go back to.
			xxdl_back_btn.setVisibility(View.VISIBLE);
			xxdl_loading_layout.setVisibility(View.VISIBLE);
			xxdl_list_layout.setVisibility(View.GONE);
			xxdl_sv.setVisibility(View.GONE);
			// Sent with the current xxdllistener, so the reply is shown unless back is pressed
			// before it arrives.
			XXServices.xx_dileiDetail(stockCode, index,
					xxdllistener, EMsgLevel.normal,
					"xxdl_dialog_hqwb", 0, null,null);
		}
	};
}
