/*
 * Shows a top-bar button labelled with the bundle's "BK_NAME" value. A tap writes navigation
 * values into the inherited bundle and swaps the "base_frame_content" area to the view registered
 * under "KEY_VIEW_FLAG_BANKUAI_PARENT". onBind must run before any tap, since it finds the button
 * and attaches the listener.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

public class BanKuaiSubTopHandle extends BaseFrameLeftTopHandle {
	private Button btn_bankuai = null;
	@Override
	public void onBind(IContext context, Bundle bundle,ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_bankuai = (Button) CA.getView("btn_bankuai");
		btn_bankuai.setOnClickListener(mBtnClickListener);
		btn_bankuai.setVisibility(View.VISIBLE);
		String curBankuaiName = bundle.getString("BK_NAME");		
		btn_bankuai.setText(curBankuaiName);
	}
	
	
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The id is resolved by name through Res at click time rather than compared with a
			// stored constant.
			if (v.getId() == Res.getID("btn_bankuai")) {//得到所有大板块的信息
				// Writes into the inherited bundle field, so these values travel with the same
				// bundle handed to the replacement view.
				bundle.putInt("MAIN_FLAG", 13);
				bundle.putInt("MAIN_FLAG", 13); 
				bundle.putShort("STOCK_TYPE", (short) 0x00);
				bundle.putInt("STOCK_SORT", 8);
				ViewGuide.replaceViewToOtherByFlag("base_frame_content",
						"KEY_VIEW_FLAG_BANKUAI_PARENT", bundle);
			} 
		}
	};
}
