/*
 * Shows the quote header of a stock screen: name, code with a market prefix, latest price, change,
 * change rate, high, low, volume and turnover. onBind reads the stock from the bundle, looks up
 * the views and shows the neutral placeholder state. onDataReceive then hands each server message
 * to NetListener, which copies its numbers into the KFloat fields and calls setData to redraw.
 * init must run before resetData or setData, because only init fills the view fields.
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
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;

/**
 * 行情界面 股票报价信息
 * */
public class HQRightContentTopHandle extends ADefaultViewHandle {

	private TextView zhangdie_flag_tv;
	private FontFitTextView stock_name_tv;
	private TextView stock_code_tv;
	private TextView xianjia_tv;
	private TextView zhangdie_tv;
	private TextView zhangfu_tv;
	private TextView zuigao_tv;
	private TextView zuidi_tv;
	private TextView chengjiaoliang_tv;
	private TextView chengjiaoe_tv;

	/**
	 * Set by onDataReceive before each message; decides which message classes onSuccess reads.
	 */
	private Const.ViewType type;
	private int MAIN_FLAG;
	private String stockCode = "";
	private String stockName = "";
	private short wMarketID = 0;
	private short wType = 0;
	/**
	 * Public so callers can also pass it to network requests; it writes into this handle's fields.
	 */
	public NetListener listener = new NetListener();
	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// 初始化数据
		init();
		resetData();
	}

	private void init() {
		// A missing "STOCK_CODE" leaves stockCode null, which triggers the fallback further down.
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

		// The market is rewritten only when wType is 257, MAIN_FLAG is 5 and the market is not
		// already 32; the result sets the prefix shown before the code.
		if ((wMarketID == 32 || MAIN_FLAG == 5)
				&& wType == 257
				&& wMarketID != 32) {
			wMarketID = 32;
		}

		if (stockCode == null) {
			// Without a code, the first entry of the comma-separated saved list is used, e.g.
			// "600000,000001" gives "600000"; an empty list falls back to the fixed index below.
			if (!StringUtils.isEmpty(stockUtils.getMyCodes())) {
				if (stockUtils.getMyCodes().indexOf(",") != -1)
					stockCode = stockUtils.getMyCodes().split(",")[0];
				else
					stockCode = stockUtils.getMyCodes();
			} else {
				stockCode = "999999";
				stockName = "上证指数";
			}
			// Only the bundle gets these defaults; wMarketID and wType were already read above and
			// keep their values for this call.
			bundle.putInt("STOCK_MARKET", 3);
			bundle.putInt("STOCK_TYPE", 16);
		}
		// Keeps the text after the first dot, e.g. "SH.Name" becomes "Name"; with several dots
		// only the second segment is kept.
		if (stockName != null && stockName.indexOf(".") != -1)
			stockName = stockName.split("\\.")[1];
		zhangdie_flag_tv = (TextView) CA
				.getView(R.id.zhangdie_flag_tv);
		stock_name_tv = (FontFitTextView) CA
				.getView(R.id.stock_name_tv);
		stock_code_tv = (TextView) CA.getView(R.id.stock_code_tv);
		// 用户自定义字号的大小
		stock_name_tv.setUserTextSize(Res.getDimen("stock_name_min"),
				Res.getDimen("stock_name_max"));
		stock_name_tv.setText(stockName);
		String temp = CommonUtil.getMarketTypeFlag(
				wMarketID);
		stock_code_tv.setText(temp + stockCode);

		xianjia_tv = (TextView) CA.getView(R.id.xianjia_tv);
		zhangdie_tv = (TextView) CA.getView(R.id.zhangdie_tv);
		zhangfu_tv = (TextView) CA.getView(R.id.zhangfu_tv);
		zuigao_tv = (TextView) CA.getView(R.id.zuigao_tv);
		zuidi_tv = (TextView) CA.getView(R.id.zuidi_tv);
		chengjiaoliang_tv = (TextView) CA
				.getView(R.id.chengjiaoliang_tv);
		chengjiaoe_tv = (TextView) CA.getView(R.id.chengjiaoe_tv);
	}

	// 昨日收盘
	private KFloat kfZrsp = new KFloat();
	// 最新成交价
	private KFloat kfZjcj = new KFloat();
	// 涨跌
	private KFloat kfZd = new KFloat();
	// 涨跌幅
	private KFloat kfZdf = new KFloat();
	// 最高成交价
	private KFloat kfZgcj = new KFloat();
	// 最低成交价
	private KFloat kfZdcj = new KFloat();

	// 成交数
	private KFloat kfCjss = new KFloat();
	// 成交额
	private KFloat kfCjje = new KFloat();

	/**
	 * setData treats 1 as suspended; any other value uses the price comparison.
	 */
	private byte bSuspended;// 停牌标志位

	// 接收后台行情数据，并且进行处理
	public void onDataReceive(ANetMsg msg, Const.ViewType type) {
		try {
			// type is stored first because onSuccess branches on it. An exception stops the update
			// midway: fields already assigned keep their new values and setData is not reached.
			this.type = type;
			listener.onSuccess(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		// Index shared by the drawable name and COLORS_FS_KX_TOP: 0 flat, 1 up, 2 down, 3
		// suspended.
		int index_zd = 0;

		if (bSuspended == 1) {
			index_zd = 3;
		} else {
			// Latest price against previous close, e.g. 10.50 vs 10.20 gives 1, so index 1 and
			// drawable "zd_1". A result other than -1, 0 or 1 keeps index 0.
			switch (KFloatUtils.compare(kfZjcj, kfZrsp)) {
			case -1:
				index_zd = 2;
				break;
			case 0:
				index_zd = 0;
				break;
			case 1:
				index_zd = 1;
				break;
			}
		}

		String drawable_name = String.format("zd_%s", index_zd);
		zhangdie_flag_tv.setBackgroundResource(Res.getDrawableID(drawable_name));

		// 现价 涨跌 涨幅设置颜色
		int color = Colors.COLORS_FS_KX_TOP[index_zd];
		xianjia_tv.setTextColor(color);
		// A zero value means no trade yet and shows "--". For a suspended stock the previous close
		// replaces it.
		xianjia_tv.setText((kfZjcj.nValue == 0 ? "--" : kfZjcj.toString()));
		if (bSuspended == 1) {
			xianjia_tv.setText(kfZrsp.toString());
		}

		zhangdie_tv.setTextColor(color);
		// A zero change is shown as a formatted zero, not as "--".
		zhangdie_tv
				.setText((kfZd.nValue == 0 ? "0.00" : kfZd.toString()));

		zhangfu_tv.setTextColor(color);
		zhangfu_tv.setText((kfZdf.nValue == 0 ? "0.00%" : kfZdf
				.toString("%")));

		// 最高 使用自定义颜色
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZgcj, kfZrsp) + 1];
		// The line above indexes COLORS_ZD with compare+1, so below, equal and above previous
		// close map to 0, 1 and 2, an order unlike index_zd.
		zuigao_tv.setTextColor(color);
		zuigao_tv.setText((kfZgcj.nValue == 0 ? "--" : kfZgcj.toString()));

		// 最低
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZdcj, kfZrsp) + 1];
		zuidi_tv.setTextColor(color);
		zuidi_tv.setText((kfZdcj.nValue == 0 ? "--" : kfZdcj.toString()));

		chengjiaoliang_tv.setText((kfCjss.nValue == 0 ? "--" : kfCjss
				.toString()));
		chengjiaoe_tv.setText((kfCjje.nValue == 0 ? "--" : kfCjje.toString()));
	}

	/**
	 * Uses the suspended style (index 3) as a neutral start before any data arrives. It is public
	 * so callers can blank the header, e.g. when switching stocks.
	 */
	public void resetData() {
		// 停牌状态的样式作为初始显示
		String drawable_name = String.format("zd_%s",
				3);
		zhangdie_flag_tv.setBackgroundResource(Res.getDrawableID(drawable_name));

		int color = Colors.COLORS_FS_KX_TOP[3];
		xianjia_tv.setTextColor(color);
		xianjia_tv.setText("--");

		zhangdie_tv.setTextColor(color);
		zhangdie_tv.setText("--");

		zhangfu_tv.setTextColor(color);
		zhangfu_tv.setText("0.00%");

		zuigao_tv.setTextColor(color);
		zuigao_tv.setText("--");

		zuidi_tv.setTextColor(color);
		zuidi_tv.setText("--");
		chengjiaoliang_tv.setText("--");
		chengjiaoe_tv.setText("--");
	}

	/** 实时行情 Listener */
	public class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {

			// In the time-share view, the combined message updates every field. HQFSMsg updates
			// only the previous close. HQZXMsg and XXHQLBMsg change nothing but still reach
			// setData below.
			if (type == Const.ViewType.FENSHI) {
				if (msg instanceof HQFSZHMsg) {
					HQFSZHMsg hqfsMsg = (HQFSZHMsg) msg;
					kfZrsp = new KFloat(hqfsMsg.resp_nZrsp);
					kfZgcj = new KFloat(hqfsMsg.resp_nZgcj);
					kfZdcj = new KFloat(hqfsMsg.resp_nZdcj);
					kfZjcj = new KFloat(hqfsMsg.resp_nZjcj);
					kfZd = new KFloat(hqfsMsg.resp_nZd);
					kfZdf = new KFloat(hqfsMsg.resp_nZdf);
					kfCjss = new KFloat();
					kfCjss.init(hqfsMsg.resp_nCjss);
					kfCjje = new KFloat(hqfsMsg.resp_nCjje);
					bSuspended = hqfsMsg.resp_bSuspended;

				} else if (msg instanceof HQFSMsg) {
					HQFSMsg hqfbMsg = (HQFSMsg) msg;
					kfZrsp = new KFloat(hqfbMsg.resp_nZrsp);
				}

				else if (msg instanceof HQZXMsg) {
				} else if (msg instanceof XXHQLBMsg) {
				}

				// A separate if rather than else-if, so this class is checked even after one of
				// the branches above has run.
				if (msg instanceof HQQHFSZHMsg) {
					HQQHFSZHMsg hqfsMsg = (HQQHFSZHMsg) msg;
					kfZrsp = new KFloat(hqfsMsg.resp_nZrsp);
					kfZgcj = new KFloat(hqfsMsg.resp_nZgcj);
					kfZdcj = new KFloat(hqfsMsg.resp_nZdcj);
					kfZjcj = new KFloat(hqfsMsg.resp_nZjcj);
					kfZd = new KFloat(hqfsMsg.resp_nZd);
					kfZdf = new KFloat(hqfsMsg.resp_nZdf);
					// A fresh KFloat is filled through init, so the instance setData read last
					// time is not modified.
					kfCjss = new KFloat();
					kfCjss.init(hqfsMsg.resp_nCjss);
					kfCjje = new KFloat(hqfsMsg.resp_nCjje);
					bSuspended = hqfsMsg.resp_bSuspended;
				}
			} else if (type == Const.ViewType.KXIAN) {
				// The K-line message carries no latest-price field here, so the price comes from
				// the close series below.
				if (msg instanceof HQKXZHMsg) {
					HQKXZHMsg hqkxMsg = (HQKXZHMsg) msg;
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					kfZgcj = new KFloat(hqkxMsg.resp_nZgcj);
					kfZdcj = new KFloat(hqkxMsg.resp_nZdcj);
					kfZd = new KFloat(hqkxMsg.resp_nZd);
					kfZdf = new KFloat(hqkxMsg.resp_nZdf);
					kfCjss = new KFloat();
					kfCjss.init(hqkxMsg.resp_nCjss);
					kfCjje = new KFloat(hqkxMsg.resp_nCjje);
					int[] nClose_s = hqkxMsg.resp_nClose_s;
					if (nClose_s != null)
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					// 根据收盘价 判断后 数据是否为空
					int resp_s[] = hqkxMsg.resp_dwTime_s;
					// The element at count-1 is used, not the array's last element. E.g. count 3
					// with closes [10.1, 10.3, 10.2, 0, 0] gives 10.2, while the last element is
					// 0. The 0 argument to getValue is the fallback value.
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					boolean close_flag = true;

					if (resp_s == null) {
						close_flag = false;
					}

					// The count-based close only overrides the last-element value when a time
					// series came with the message.
					if (close_flag) {
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								kxDataWCount - 1, 0));
					}
					bSuspended = hqkxMsg.resp_bSuspended;
				} else if (msg instanceof HQQHKXZHMsg) {
					// Same as the branch above, except that resp_nZjcj is assigned first and then
					// overwritten by the close series when one is present.
					HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					kfZgcj = new KFloat(hqkxMsg.resp_nZgcj);
					kfZdcj = new KFloat(hqkxMsg.resp_nZdcj);
					kfZjcj = new KFloat(hqkxMsg.resp_nZjcj);
					kfZd = new KFloat(hqkxMsg.resp_nZd);
					kfZdf = new KFloat(hqkxMsg.resp_nZdf);
					kfCjss = new KFloat();
					kfCjss.init(hqkxMsg.resp_nCjss);
					kfCjje = new KFloat(hqkxMsg.resp_nCjje);
					int[] nClose_s = hqkxMsg.resp_nClose_s;
					if (nClose_s != null)
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					// 根据收盘价 判断后 数据是否为空
					int resp_s[] = hqkxMsg.resp_dwTime_s;
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					boolean close_flag = true;

					if (resp_s == null) {
						close_flag = false;
					}

					if (close_flag) {
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								kxDataWCount - 1, 0));
					}
					bSuspended = hqkxMsg.resp_bSuspended;
				}

			}
			// Runs for every message, matched or not, so an unmatched message or view type redraws
			// the values already held.
			setData();
		}
	}
}
