/*
 * Limits the ETF screen to single-market business by replacing the shared option lists with one
 * entry each before the base onBind builds the spinner adapter.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class ETFSgShViewHandle_dongguan extends ETFSgShViewHandle{

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		array_etf_business_sg = new String[] { "单市场ETF申购"};
		array_etf_business_sh = new String[] { "单市场ETF赎回"};
		super.onBind(context, bundle, viewInfo);
	}
}
