/*
 * Fills the header of a stock detail view: name, code, current price, change, change percent,
 * volume and turnover, coloured by price direction. onBind reads the stock identity from the
 * bundle, looks up the text views and resets them to placeholders. Quotes arrive through
 * onDataReceive, which calls NetListener.onSuccess directly, or through setData(ANetMsg), which
 * passes them to listener.onReceive. NetListener copies values into the KFloat fields; only the
 * HQFSZHMsg branch repaints the views through setData(), while HQFSMsg and HQKXZHMsg just update
 * fields.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.FontFitTextView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;

public class HQDgtlTopHandle extends ADefaultViewHandle {
	private String stockCode = "";
	private String stockName = "";
	private short wMarketID = 0;
	private short wType = 0;

	private Const.ViewType type;
	public NetListener listener = new NetListener();
	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
	private int MAIN_FLAG;
	private KFloat kfZrsp = new KFloat();
	private KFloat kfZjcj = new KFloat();
	private KFloat kfZd = new KFloat();
	private KFloat kfZdf = new KFloat();
	private KFloat kfZgcj = new KFloat();
	private KFloat kfZdcj = new KFloat();
	private KFloat kfCjss = new KFloat();

	private TextView stock_code_tv;
	private FontFitTextView stock_name_tv;
	private TextView xianjia_tv;
	private TextView zhangdie_tv;
	private TextView zhangfu_tv;
	private TextView chengjiaoliang_tv;
	private TextView huanshoulv_tv;
	private KFloat kfHsl = new KFloat();
	/**
	 * A value of 1 makes setData() use colour index 3 and show kfZrsp as the price.
	 */
	private byte bSuspended;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
		init();
		resetData();
	}

	private void init() {
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		// Example: wMarketID 10, wType 257 and MAIN_FLAG 5 gives wMarketID 32; when wMarketID is
		// already 32 the last test leaves it unchanged.
		if ((wMarketID == 32 || MAIN_FLAG == 5) && wType == 257
		        && wMarketID != 32) {
			wMarketID = 32;
		}
		// With no code in the bundle, takes the first entry of the comma-separated saved list
		// ("A,B" gives "A"), or a fixed index when the list is empty, and writes fixed market and
		// type into the bundle; the local wMarketID and wType read above keep their values.
		if (stockCode == null) {
			if (!StringUtils.isEmpty(stockUtils.getMyCodes())) {
				if (stockUtils.getMyCodes().indexOf(",") != -1) {
					stockCode = stockUtils.getMyCodes().split(",")[0];
				}
				else {
					stockCode = stockUtils.getMyCodes();
				}
			}
			else {
				stockCode = "999999";
				stockName = "上证指数";
			}
			bundle.putInt("STOCK_MARKET", 3);
			bundle.putInt("STOCK_TYPE", 16);
		}
		// Keeps only the text after the first dot, so "x.y" becomes "y".
		if (stockName != null && stockName.indexOf(".") != -1) {
			stockName = stockName.split("\\.")[1];
		}
		stock_name_tv = (FontFitTextView) CA.getView(R.id.stock_name_tv);
		stock_code_tv = (TextView) CA.getView(R.id.stock_code_tv);
		stock_name_tv.setUserTextSize(Res.getDimen("stock_name_min"), Res.getDimen("stock_name_max"));
		stock_name_tv.setText(stockName);
		// The code label gets the market flag as prefix here, while setData() later writes the
		// bare stockCode.
		String temp = CommonUtil.getMarketTypeFlag(wMarketID);
		stock_code_tv.setText(temp + stockCode);

		xianjia_tv = (TextView) CA.getView(R.id.xianjia_tv);
		zhangdie_tv = (TextView) CA.getView(R.id.zhangdie_tv);
		zhangfu_tv = (TextView) CA.getView(R.id.zhangfu_tv);
		chengjiaoliang_tv = (TextView) CA.getView(R.id.chengjiaoliang_tv);
		huanshoulv_tv = (TextView) CA.getView(R.id.huanshoulv_tv);
	}

	public void onDataReceive(ANetMsg msg, Const.ViewType type) {
		try {
			this.type = type;
			listener.onSuccess(msg);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the colour index from Colors.COLORS_FS_KX_TOP: 3 when suspended, otherwise by
	 * comparing kfZjcj with kfZrsp, 1 above, 2 below, 0 equal; e.g. kfZjcj 10.50 against kfZrsp
	 * 10.20 compares to 1. Any other compare result leaves 0.
	 */
	private void setData() {
		int strategyNumber = 0;
		if (bSuspended == 1) {
			strategyNumber = 3;
		}
		else {
			switch (KFloatUtils.compare(kfZjcj, kfZrsp)) {
				case -1:
					strategyNumber = 2;
					break;
				case 0:
					strategyNumber = 0;
					break;
				case 1:
					strategyNumber = 1;
					break;
			}
		}
		stock_name_tv.setText(stockName);
		stock_code_tv.setText(stockCode);
		int[] colors = Colors.COLORS_FS_KX_TOP;
		int color = colors[strategyNumber];
		xianjia_tv.setTextColor(color);
		// A zero raw value is shown as "--" rather than a number.
		xianjia_tv.setText(kfZjcj.nValue == 0 ? "--" : kfZjcj.toString());

		// 停牌时显示为停牌前收盘价
		if (bSuspended == 1) {
			xianjia_tv.setText(kfZrsp.toString());
		}

		Logger.getLogger().e("HQDgtl4", String.format("setDate onSuccess:::kfZrsp:%s", kfZrsp));
		zhangdie_tv.setTextColor(color);
		// Zero change and change percent show the fixed texts "0.00" and "0.00%".
		zhangdie_tv.setText(kfZd.nValue == 0 ? "0.00" : kfZd.toString());
		zhangfu_tv.setTextColor(color);
		zhangfu_tv.setText(kfZdf.nValue == 0 ? "0.00%" : kfZdf.toString("%"));
		chengjiaoliang_tv.setText(kfCjss.nValue == 0 ? "--" : kfCjss.toString());
		huanshoulv_tv.setText(kfHsl.nValue == 0 ? "--" : kfHsl.toString());
	}

	/**
	 * Must run after init(), which looks up the views it writes; colour index 3 is also the
	 * suspended colour in setData().
	 */
	public void resetData() {
		int[] colors = Colors.COLORS_FS_KX_TOP;
		int color = colors[3];
		xianjia_tv.setTextColor(color);
		xianjia_tv.setText("--");
		zhangdie_tv.setTextColor(color);
		zhangdie_tv.setText("--");
		zhangfu_tv.setTextColor(color);
		zhangfu_tv.setText("0.00%");
		chengjiaoliang_tv.setText("--");
		huanshoulv_tv.setText("--");
	}

	public void setData(ANetMsg msg) {
		if (listener != null) {
			listener.onReceive(msg);
		}
	}

	public class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQFSZHMsg) {
				HQFSZHMsg hq = (HQFSZHMsg) msg;
				Logger.getLogger().e("HQDgtl4", String.format("Dgtl4 TOP onSuccess:::stockcode:%s", hq.resp_pszCode));
				kfZrsp = new KFloat(hq.resp_nZrsp);
				kfZgcj = new KFloat(hq.resp_nZgcj);
				kfZdcj = new KFloat(hq.resp_nZdcj);
				kfZjcj = new KFloat(hq.resp_nZjcj);
				kfZd = new KFloat(hq.resp_nZd);
				kfZdf = new KFloat(hq.resp_nZdf);
				// Volume is loaded through init() instead of the KFloat constructor used for the
				// other fields.
				kfCjss = new KFloat();
				kfCjss.init(hq.resp_nCjss);
				kfHsl = new KFloat(hq.resp_nHSL);
				bSuspended = hq.resp_bSuspended;
				stockName = hq.resp_pszName;
				stockCode = hq.resp_pszCode;
				setData();
			}
			else if (msg instanceof HQFSMsg) {
				HQFSMsg hq = (HQFSMsg) msg;
				kfZrsp = new KFloat(hq.resp_nZrsp);
			}
			else if (msg instanceof HQZXMsg) {
				// ignored
			}
			else if (msg instanceof XXHQLBMsg) {
				// ignored
			}
			else if (msg instanceof HQKXZHMsg) {
				HQKXZHMsg hq = (HQKXZHMsg) msg;
				kfZrsp = new KFloat(hq.resp_nZrsp);
				kfZgcj = new KFloat(hq.resp_nZgcj);
				kfZdcj = new KFloat(hq.resp_nZdcj);
				kfZd = new KFloat(hq.resp_nZd);
				kfZdf = new KFloat(hq.resp_nZdf);
				kfCjss = new KFloat();
				kfCjss.init(hq.resp_nCjss);
				// Takes the last element of resp_nHsl_s; an empty array throws
				// ArrayIndexOutOfBoundsException, which onDataReceive catches and prints.
				kfHsl = new KFloat(hq.resp_nHsl_s[hq.resp_nHsl_s.length - 1]);
				int[] close = hq.resp_nClose_s;
				if (close != null) {
					kfZjcj = new KFloat(close[close.length - 1]);
				}
				int[] resp_dwTime_s = hq.resp_dwTime_s;
				int listSize = hq.resp_wKXDataCount;

				// When time data is present, kfZjcj is replaced by the close at resp_wKXDataCount
				// - 1, read through ArrayUtils.getValue with 0 as third argument; e.g. a count of
				// 5 reads close[4].
				if (resp_dwTime_s != null) {
					int i = listSize - 1;
					kfZjcj = new KFloat(ArrayUtils.getValue(close, i, 0));
				}

				// This branch ends without calling setData(), so the views keep their old texts
				// until an HQFSZHMsg arrives.
				bSuspended = hq.resp_bSuspended;
			}
		}
	}
}
