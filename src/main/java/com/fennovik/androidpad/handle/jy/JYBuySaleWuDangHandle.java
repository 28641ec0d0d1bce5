/*
 * Fills a panel of five sell rows above five buy rows, each row with a price and a volume cell,
 * plus four summary cells. After onBind runs init, which finds every view and hooks up the touch
 * and click listeners, one of setData, setData2 or setData3 copies a quote message into the shared
 * KFloat arrays. The same call then repaints every cell from those arrays. Pressing a row reports
 * that row's stored price through OnWuDangClickListener. A fast horizontal fling anywhere on the
 * panel asks OnViewChangeListener to switch views, and resetData blanks the text but keeps the
 * stored prices.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.BuySell5LiangTextView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * All view fields stay null until onBind has run, so resetData, the setData methods and the touch
 * path all depend on that call having happened first.
 */
public class JYBuySaleWuDangHandle extends ADefaultViewHandle {

	/**
	 * touchLis compares the touched view with these row containers by identity to decide which
	 * stored price to report.
	 */
	private LinearLayout buy_1_layout;
	private LinearLayout buy_2_layout;
	private LinearLayout buy_3_layout;
	private LinearLayout buy_4_layout;
	private LinearLayout buy_5_layout;
	/**
	 * Each volume cell gets both a shared maximum and its own row's volume through setLiangValue.
	 */
	private BuySell5LiangTextView buy_4_liang_tv;
	private BuySell5LiangTextView buy_5_liang_tv;
	private BuySell5LiangTextView buy_3_liang_tv;
	private BuySell5LiangTextView buy_2_liang_tv;
	private BuySell5LiangTextView buy_1_liang_tv;
	private TextView buy_5_price_tv;
	private TextView buy_4_price_tv;
	private TextView buy_3_price_tv;
	private TextView buy_2_price_tv;
	private TextView buy_1_price_tv;

	/**
	 * Sell rows are numbered 5 down to 1; sell_5 shows kfSjg_s[0] and sell_1 shows kfSjg_s[4].
	 */
	private LinearLayout sell_5_layout;
	private LinearLayout sell_4_layout;
	private LinearLayout sell_3_layout;
	private LinearLayout sell_2_layout;
	private LinearLayout sell_1_layout;
	private BuySell5LiangTextView sell_4_liang_tv;
	private BuySell5LiangTextView sell_5_liang_tv;
	private BuySell5LiangTextView sell_3_liang_tv;
	private BuySell5LiangTextView sell_2_liang_tv;
	private BuySell5LiangTextView sell_1_liang_tv;
	private TextView sell_5_price_tv;
	private TextView sell_4_price_tv;
	private TextView sell_3_price_tv;
	private TextView sell_2_price_tv;
	private TextView sell_1_price_tv;
	
	/**
	 * Summary cells filled from resp_nZjcj, resp_nZrsp, resp_sZTJ and resp_sDTJ respectively.
	 */
	private TextView pankou_xianjia_tv;
	private TextView pankou_zuoshou_tv;
	private TextView pankou_zhangting_tv;
	private TextView pankou_dieting_tv;

	/**
	 * Both listeners are null until their setters run. Only the fling path checks for null.
	 */
	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener;
	private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener;
	
	/**
	 * Placeholder written by resetData; the setData methods use a different three-dash placeholder
	 * for the two limit cells.
	 */
	public static final String EMPTY_VALUE = "--";
	/**
	 * Null until the first setData call. Every price colour is chosen by comparing against this
	 * value.
	 */
	private KFloat kfZrsp;
	private KFloat kfZjcj = new KFloat();
	/**
	 * Raw limit strings from the last message. An empty or whitespace-only value is replaced by
	 * "---" before it is shown.
	 */
	private String sZTJ = "---";
	private String sDTJ = "---";
	
	/**
	 * Five entries per array, pre-filled with default KFloats so that a row press before any data
	 * arrives passes a default value instead of null. Buy arrays follow the message fields 1 to 5
	 * in index order. Sell arrays are stored reversed to match the top-to-bottom row order.
	 */
	private KFloat kfBjg_s[] = {new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()};
	private KFloat kfBsl_s[] = {new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()};
	private KFloat kfSjg_s[] = {new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()};
	private KFloat kfSsl_s[] = {new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()};
	
	@Override
	public void onBind(IContext iContext, Bundle viewBundle, ViewInfo viewInfo) {
		super.onBind(iContext, viewBundle, viewInfo);
		init();
	}

	/**
	 * Created in init after the container's touch listener is set, which is why touchLis checks it
	 * for null.
	 */
	private GestureDetector gestureDetector;

	private void init() {
		// The container shares touchLis with the rows, so a fling that starts between rows is
		// still seen; a press on the container matches no row and only feeds the gesture detector.
		View kxianView = CA.getView(R.id.jy_wudang_layout);
		kxianView.setOnTouchListener(touchLis);
		gestureDetector = new GestureDetector(CA.getActivity(),
				mGestureListener);
		// Views must be looked up before any setData call, because those methods use every cell
		// without null checks.
		initView();
		initData();
	}

	/**
	 * Optional; onFling skips the call when this listener is null.
	 */
	public void setOnViewChangeListener(JYBuySaleHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}
	
	/**
	 * Must be set before the user can press a row, because touchLis calls this listener on every
	 * row press without a null check.
	 */
	public void setOnWuDangClickListener(JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener) {
		this.onWuDangClickListener = onWuDangClickListener;
	}

	private void initData() {

	}
	
	/**
	 * Writes EMPTY_VALUE into all 24 cells. The KFloat arrays, colours and kfZrsp are left
	 * unchanged, so pressing a row after a reset still reports the last price that was shown. Any
	 * exception, such as one from a call before initView, is printed and ignored.
	 */
	public void resetData(){
		try {
			sell_5_price_tv.setText(EMPTY_VALUE);
			sell_4_price_tv.setText(EMPTY_VALUE);
			sell_3_price_tv.setText(EMPTY_VALUE);
			sell_2_price_tv.setText(EMPTY_VALUE);
			sell_1_price_tv.setText(EMPTY_VALUE);
			sell_5_liang_tv.setText(EMPTY_VALUE);
			sell_4_liang_tv.setText(EMPTY_VALUE);
			sell_3_liang_tv.setText(EMPTY_VALUE);
			sell_2_liang_tv.setText(EMPTY_VALUE);
			sell_1_liang_tv.setText(EMPTY_VALUE);
			buy_1_price_tv.setText(EMPTY_VALUE);
			buy_2_price_tv.setText(EMPTY_VALUE);
			buy_3_price_tv.setText(EMPTY_VALUE);
			buy_4_price_tv.setText(EMPTY_VALUE);
			buy_5_price_tv.setText(EMPTY_VALUE);
			buy_1_liang_tv.setText(EMPTY_VALUE);
			buy_2_liang_tv.setText(EMPTY_VALUE);
			buy_3_liang_tv.setText(EMPTY_VALUE);
			buy_4_liang_tv.setText(EMPTY_VALUE);
			buy_5_liang_tv.setText(EMPTY_VALUE);
			pankou_xianjia_tv.setText(EMPTY_VALUE);
			pankou_zuoshou_tv.setText(EMPTY_VALUE);
			pankou_zhangting_tv.setText(EMPTY_VALUE);
			pankou_dieting_tv.setText(EMPTY_VALUE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the ten row containers and 24 text cells through CA. Every row receives both clickLis
	 * and touchLis.
	 */
	private void initView() {

		sell_5_layout = (LinearLayout) CA.getView(R.id.sell_5_layout);
		sell_4_layout = (LinearLayout) CA.getView(R.id.sell_4_layout);
		sell_3_layout = (LinearLayout) CA.getView(R.id.sell_3_layout);
		sell_2_layout = (LinearLayout) CA.getView(R.id.sell_2_layout);
		sell_1_layout = (LinearLayout) CA.getView(R.id.sell_1_layout);
		
		buy_1_layout = (LinearLayout) CA.getView(R.id.buy_1_layout);
		buy_2_layout = (LinearLayout) CA.getView(R.id.buy_2_layout);
		buy_3_layout = (LinearLayout) CA.getView(R.id.buy_3_layout);
		buy_4_layout = (LinearLayout) CA.getView(R.id.buy_4_layout);
		buy_5_layout = (LinearLayout) CA.getView(R.id.buy_5_layout);
		
		sell_5_layout.setOnClickListener(clickLis);
		sell_4_layout.setOnClickListener(clickLis);
		sell_3_layout.setOnClickListener(clickLis);
		sell_2_layout.setOnClickListener(clickLis);
		sell_1_layout.setOnClickListener(clickLis);
		
		buy_1_layout.setOnClickListener(clickLis);
		buy_2_layout.setOnClickListener(clickLis);
		buy_3_layout.setOnClickListener(clickLis);
		buy_4_layout.setOnClickListener(clickLis);
		buy_5_layout.setOnClickListener(clickLis);
		
		sell_5_layout.setOnTouchListener(touchLis);
		sell_4_layout.setOnTouchListener(touchLis);
		sell_3_layout.setOnTouchListener(touchLis);
		sell_2_layout.setOnTouchListener(touchLis);
		sell_1_layout.setOnTouchListener(touchLis);
		
		buy_1_layout.setOnTouchListener(touchLis);
		buy_2_layout.setOnTouchListener(touchLis);
		buy_3_layout.setOnTouchListener(touchLis);
		buy_4_layout.setOnTouchListener(touchLis);
		buy_5_layout.setOnTouchListener(touchLis);

		sell_5_price_tv = (TextView) CA.getView(R.id.sell_5_price_tv);
		sell_4_price_tv = (TextView) CA.getView(R.id.sell_4_price_tv);
		sell_3_price_tv = (TextView) CA.getView(R.id.sell_3_price_tv);
		sell_2_price_tv = (TextView) CA.getView(R.id.sell_2_price_tv);
		sell_1_price_tv = (TextView) CA.getView(R.id.sell_1_price_tv);
		sell_5_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_5_liang_tv);
		sell_4_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_4_liang_tv);
		sell_3_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_3_liang_tv);
		sell_2_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_2_liang_tv);
		sell_1_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_1_liang_tv);
		
		buy_1_price_tv = (TextView) CA.getView(R.id.buy_1_price_tv);
		buy_2_price_tv = (TextView) CA.getView(R.id.buy_2_price_tv);
		buy_3_price_tv = (TextView) CA.getView(R.id.buy_3_price_tv);
		buy_4_price_tv = (TextView) CA.getView(R.id.buy_4_price_tv);
		buy_5_price_tv = (TextView) CA.getView(R.id.buy_5_price_tv);
		buy_1_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_1_liang_tv);
		buy_2_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_2_liang_tv);
		buy_3_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_3_liang_tv);
		buy_4_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_4_liang_tv);
		buy_5_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_5_liang_tv);
		
		pankou_xianjia_tv = (TextView) CA.getView(R.id.pankou_xianjia_tv);
		pankou_zuoshou_tv = (TextView) CA.getView(R.id.pankou_zuoshou_tv);
		pankou_zhangting_tv = (TextView) CA.getView(R.id.pankou_zhangting_tv);
		pankou_dieting_tv = (TextView) CA.getView(R.id.pankou_dieting_tv);
	}
	
	/**
	 * Copies one JYKMGSCXMsg into fresh arrays and repaints every cell. Because new arrays are
	 * allocated on each call, a reference to an old array never sees later data. Field 1 lands at
	 * index 0 for buys but at index 4 for sells.
	 */
	public void setData(JYKMGSCXMsg jykmgscxMsg) {
		kfBjg_s = new KFloat[5];
		kfBsl_s = new KFloat[5];
		kfSjg_s = new KFloat[5];
		kfSsl_s = new KFloat[5];
		
		kfBjg_s[0] = new KFloat(jykmgscxMsg.resp_nBjg1);
		kfBjg_s[1] = new KFloat(jykmgscxMsg.resp_nBjg2);
		kfBjg_s[2] = new KFloat(jykmgscxMsg.resp_nBjg3);
		kfBjg_s[3] = new KFloat(jykmgscxMsg.resp_nBjg4);
		kfBjg_s[4] = new KFloat(jykmgscxMsg.resp_nBjg5);
		
		kfBsl_s[0] = new KFloat(jykmgscxMsg.resp_nBss1);
		kfBsl_s[1] = new KFloat(jykmgscxMsg.resp_nBss2);
		kfBsl_s[2] = new KFloat(jykmgscxMsg.resp_nBss3);
		kfBsl_s[3] = new KFloat(jykmgscxMsg.resp_nBss4);
		kfBsl_s[4] = new KFloat(jykmgscxMsg.resp_nBss5);
		
		//卖价倒序显示
		kfSjg_s[0] = new KFloat(jykmgscxMsg.resp_nSjg5);
		kfSjg_s[1] = new KFloat(jykmgscxMsg.resp_nSjg4);
		kfSjg_s[2] = new KFloat(jykmgscxMsg.resp_nSjg3);
		kfSjg_s[3] = new KFloat(jykmgscxMsg.resp_nSjg2);
		kfSjg_s[4] = new KFloat(jykmgscxMsg.resp_nSjg1);
		
		kfSsl_s[0] = new KFloat(jykmgscxMsg.resp_nSss5);
		kfSsl_s[1] = new KFloat(jykmgscxMsg.resp_nSss4);
		kfSsl_s[2] = new KFloat(jykmgscxMsg.resp_nSss3);
		kfSsl_s[3] = new KFloat(jykmgscxMsg.resp_nSss2);
		kfSsl_s[4] = new KFloat(jykmgscxMsg.resp_nSss1);
		
		// The summary prices are rebuilt as KFloats; the limit strings are stored raw and
		// normalised further below.
		kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
		kfZjcj = new KFloat(jykmgscxMsg.resp_nZjcj);
		sZTJ = jykmgscxMsg.resp_sZTJ;
		sDTJ = jykmgscxMsg.resp_sDTJ;
		
		// kfMaxSl starts from a default KFloat and ends as the largest sell volume. It is passed
		// to every sell row, so all five rows share one scale.
		KFloat kfMaxSl = new KFloat();
		for (int i = 0; i < kfSsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
		}
		// COLORS_ZD is indexed by the comparison result plus one, so a result of -1, 0 or 1 picks
		// slot 0, 1 or 2. For example, a price of 10.50 against kfZrsp 10.00 gives a positive
		// result.
		int colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
		
		sell_5_price_tv.setTextColor(colors);
		// The text comes from KFloat.toString, so the displayed format is whatever KFloat produces
		// for the value.
		sell_5_price_tv.setText(kfSjg_s[0].toString());
		sell_5_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[1], kfZrsp) + 1];
		sell_4_price_tv.setTextColor(colors);
		sell_4_price_tv.setText(kfSjg_s[1].toString());
		sell_4_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[2], kfZrsp) + 1];
		sell_3_price_tv.setTextColor(colors);
		sell_3_price_tv.setText(kfSjg_s[2].toString());
		sell_3_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[3], kfZrsp) + 1];
		sell_2_price_tv.setTextColor(colors);
		sell_2_price_tv.setText(kfSjg_s[3].toString());
		sell_2_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[4], kfZrsp) + 1];
		sell_1_price_tv.setTextColor(colors);
		sell_1_price_tv.setText(kfSjg_s[4].toString());
		sell_1_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[4]);
		
		// kfMaxSl is not reset here. The buy rows are therefore scaled against the largest of all
		// ten volumes, while the sell rows above used the sell maximum alone. With a sell maximum
		// of 300 and a buy volume of 800, the sell rows scale to 300 and the buy rows to 800.
		for (int i = 0; i < kfBsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
		}
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
		buy_1_price_tv.setTextColor(colors);
		buy_1_price_tv.setText(kfBjg_s[0].toString());
		buy_1_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[1], kfZrsp) + 1];
		buy_2_price_tv.setTextColor(colors);
		buy_2_price_tv.setText(kfBjg_s[1].toString());
		buy_2_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[2], kfZrsp) + 1];
		buy_3_price_tv.setTextColor(colors);
		buy_3_price_tv.setText(kfBjg_s[2].toString());
		buy_3_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[3], kfZrsp) + 1];
		buy_4_price_tv.setTextColor(colors);
		buy_4_price_tv.setText(kfBjg_s[3].toString());
		buy_4_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[4], kfZrsp) + 1];
		buy_5_price_tv.setTextColor(colors);
		buy_5_price_tv.setText(kfBjg_s[4].toString());
		buy_5_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[4]);
		
		// The cell filled from kfZjcj is coloured by the same comparison. The cell filled from
		// kfZrsp gets text only, and its colour is never set in this class.
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		
		pankou_xianjia_tv.setTextColor(colors);
		pankou_xianjia_tv.setText(kfZjcj.toString());
		pankou_zuoshou_tv.setText(kfZrsp.toString());
		
		// Starts red and falls back to white in four cases. A null or empty string shows "---",
		// and so does a whitespace-only one. The literal "---" also gives white, as does any
		// number equal to zero: "0", "0.00" and " 0 " all parse to 0.0. A non-empty string that is
		// not a number makes Double.valueOf throw NumberFormatException, which nothing here
		// catches. Other values are shown as received, untrimmed.
		colors = Colors.COLOR_RED;
		if (StringUtils.isEmpty(sZTJ)) {
			colors = Colors.COLOR_WHITE;
			sZTJ = "---";
		} else if (StringUtils.isEmpty(sZTJ.trim()) || sZTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sZTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sZTJ.trim())) {
				sZTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_zhangting_tv.setTextColor(colors);
		pankou_zhangting_tv.setText(sZTJ.toString());
		
		// Same rules as the cell above, with green for a nonzero value in place of red.
		colors = Colors.COLOR_GREEN;
		if (StringUtils.isEmpty(sDTJ)) {
			colors = Colors.COLOR_WHITE;
			sDTJ = "---";
		} else if (StringUtils.isEmpty(sDTJ.trim()) || sDTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sDTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sDTJ.trim())) {
				sDTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_dieting_tv.setTextColor(colors);
		pankou_dieting_tv.setText(sDTJ.toString());
	}
	
	/**
	 * Same steps as setData, fed from a JYSJKMGSCXMsg whose fields carry the same names. A change
	 * to the colour, scaling or limit rules has to be repeated in all three setData methods.
	 */
	public void setData2(JYSJKMGSCXMsg jykmgscxMsg){
		kfBjg_s = new KFloat[5];
		kfBsl_s = new KFloat[5];
		kfSjg_s = new KFloat[5];
		kfSsl_s = new KFloat[5];
		
		kfBjg_s[0] = new KFloat(jykmgscxMsg.resp_nBjg1);
		kfBjg_s[1] = new KFloat(jykmgscxMsg.resp_nBjg2);
		kfBjg_s[2] = new KFloat(jykmgscxMsg.resp_nBjg3);
		kfBjg_s[3] = new KFloat(jykmgscxMsg.resp_nBjg4);
		kfBjg_s[4] = new KFloat(jykmgscxMsg.resp_nBjg5);
		
		kfBsl_s[0] = new KFloat(jykmgscxMsg.resp_nBss1);
		kfBsl_s[1] = new KFloat(jykmgscxMsg.resp_nBss2);
		kfBsl_s[2] = new KFloat(jykmgscxMsg.resp_nBss3);
		kfBsl_s[3] = new KFloat(jykmgscxMsg.resp_nBss4);
		kfBsl_s[4] = new KFloat(jykmgscxMsg.resp_nBss5);
		
		//卖价倒序显示
		kfSjg_s[0] = new KFloat(jykmgscxMsg.resp_nSjg5);
		kfSjg_s[1] = new KFloat(jykmgscxMsg.resp_nSjg4);
		kfSjg_s[2] = new KFloat(jykmgscxMsg.resp_nSjg3);
		kfSjg_s[3] = new KFloat(jykmgscxMsg.resp_nSjg2);
		kfSjg_s[4] = new KFloat(jykmgscxMsg.resp_nSjg1);
		
		kfSsl_s[0] = new KFloat(jykmgscxMsg.resp_nSss5);
		kfSsl_s[1] = new KFloat(jykmgscxMsg.resp_nSss4);
		kfSsl_s[2] = new KFloat(jykmgscxMsg.resp_nSss3);
		kfSsl_s[3] = new KFloat(jykmgscxMsg.resp_nSss2);
		kfSsl_s[4] = new KFloat(jykmgscxMsg.resp_nSss1);
		
		kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
		kfZjcj = new KFloat(jykmgscxMsg.resp_nZjcj);
		sZTJ = jykmgscxMsg.resp_sZTJ;
		sDTJ = jykmgscxMsg.resp_sDTJ;
		
		KFloat kfMaxSl = new KFloat();
		for (int i = 0; i < kfSsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
		}
		int colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
		
		sell_5_price_tv.setTextColor(colors);
		sell_5_price_tv.setText(kfSjg_s[0].toString());
		sell_5_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[1], kfZrsp) + 1];
		sell_4_price_tv.setTextColor(colors);
		sell_4_price_tv.setText(kfSjg_s[1].toString());
		sell_4_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[2], kfZrsp) + 1];
		sell_3_price_tv.setTextColor(colors);
		sell_3_price_tv.setText(kfSjg_s[2].toString());
		sell_3_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[3], kfZrsp) + 1];
		sell_2_price_tv.setTextColor(colors);
		sell_2_price_tv.setText(kfSjg_s[3].toString());
		sell_2_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[4], kfZrsp) + 1];
		sell_1_price_tv.setTextColor(colors);
		sell_1_price_tv.setText(kfSjg_s[4].toString());
		sell_1_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[4]);
		
		// As in setData, the maximum carries over from the sell loop into the buy rows.
		for (int i = 0; i < kfBsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
		}
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
		buy_1_price_tv.setTextColor(colors);
		buy_1_price_tv.setText(kfBjg_s[0].toString());
		buy_1_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[1], kfZrsp) + 1];
		buy_2_price_tv.setTextColor(colors);
		buy_2_price_tv.setText(kfBjg_s[1].toString());
		buy_2_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[2], kfZrsp) + 1];
		buy_3_price_tv.setTextColor(colors);
		buy_3_price_tv.setText(kfBjg_s[2].toString());
		buy_3_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[3], kfZrsp) + 1];
		buy_4_price_tv.setTextColor(colors);
		buy_4_price_tv.setText(kfBjg_s[3].toString());
		buy_4_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[4], kfZrsp) + 1];
		buy_5_price_tv.setTextColor(colors);
		buy_5_price_tv.setText(kfBjg_s[4].toString());
		buy_5_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[4]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		
		pankou_xianjia_tv.setTextColor(colors);
		pankou_xianjia_tv.setText(kfZjcj.toString());
		pankou_zuoshou_tv.setText(kfZrsp.toString());
		
		colors = Colors.COLOR_RED;
		if (StringUtils.isEmpty(sZTJ)) {
			colors = Colors.COLOR_WHITE;
			sZTJ = "---";
		} else if (StringUtils.isEmpty(sZTJ.trim()) || sZTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sZTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sZTJ.trim())) {
				sZTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_zhangting_tv.setTextColor(colors);
		pankou_zhangting_tv.setText(sZTJ.toString());
		
		colors = Colors.COLOR_GREEN;
		if (StringUtils.isEmpty(sDTJ)) {
			colors = Colors.COLOR_WHITE;
			sDTJ = "---";
		} else if (StringUtils.isEmpty(sDTJ.trim()) || sDTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sDTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sDTJ.trim())) {
				sDTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_dieting_tv.setTextColor(colors);
		pankou_dieting_tv.setText(sDTJ.toString());
	}
	
	/**
	 * Reads entry index from each per-field array of a JYKMMGSMsg. index must be valid for every
	 * one of those arrays, or ArrayIndexOutOfBoundsException is thrown before any cell changes. By
	 * then the four arrays have already been replaced, so they may be left partly null.
	 */
	public void setData3(JYKMMGSMsg jykmgscxMsg,int index){
		kfBjg_s = new KFloat[5];
		kfBsl_s = new KFloat[5];
		kfSjg_s = new KFloat[5];
		kfSsl_s = new KFloat[5];
		
		kfBjg_s[0] = new KFloat(jykmgscxMsg.resp_nBjg1_s[index]);
		kfBjg_s[1] = new KFloat(jykmgscxMsg.resp_nBjg2_s[index]);
		kfBjg_s[2] = new KFloat(jykmgscxMsg.resp_nBjg3_s[index]);
		kfBjg_s[3] = new KFloat(jykmgscxMsg.resp_nBjg4_s[index]);
		kfBjg_s[4] = new KFloat(jykmgscxMsg.resp_nBjg5_s[index]);
		
		kfBsl_s[0] = new KFloat(jykmgscxMsg.resp_nBss1_s[index]);
		kfBsl_s[1] = new KFloat(jykmgscxMsg.resp_nBss2_s[index]);
		kfBsl_s[2] = new KFloat(jykmgscxMsg.resp_nBss3_s[index]);
		kfBsl_s[3] = new KFloat(jykmgscxMsg.resp_nBss4_s[index]);
		kfBsl_s[4] = new KFloat(jykmgscxMsg.resp_nBss5_s[index]);
		
		//卖价倒序显示
		kfSjg_s[0] = new KFloat(jykmgscxMsg.resp_nSjg5_s[index]);
		kfSjg_s[1] = new KFloat(jykmgscxMsg.resp_nSjg4_s[index]);
		kfSjg_s[2] = new KFloat(jykmgscxMsg.resp_nSjg3_s[index]);
		kfSjg_s[3] = new KFloat(jykmgscxMsg.resp_nSjg2_s[index]);
		kfSjg_s[4] = new KFloat(jykmgscxMsg.resp_nSjg1_s[index]);
		
		kfSsl_s[0] = new KFloat(jykmgscxMsg.resp_nSss5_s[index]);
		kfSsl_s[1] = new KFloat(jykmgscxMsg.resp_nSss4_s[index]);
		kfSsl_s[2] = new KFloat(jykmgscxMsg.resp_nSss3_s[index]);
		kfSsl_s[3] = new KFloat(jykmgscxMsg.resp_nSss2_s[index]);
		kfSsl_s[4] = new KFloat(jykmgscxMsg.resp_nSss1_s[index]);
		
		kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp_s[index]);
		kfZjcj = new KFloat(jykmgscxMsg.resp_nZjcj_s[index]);
		// The limit values pass through KFloat and its toString rather than being taken as
		// strings. The text checks below therefore see KFloat's formatting of the value.
		sZTJ = new KFloat(jykmgscxMsg.resp_sZTJ_s[index]).toString();
		sDTJ = new KFloat(jykmgscxMsg.resp_sDTJ_s[index]).toString();
		
		KFloat kfMaxSl = new KFloat();
		for (int i = 0; i < kfSsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
		}
		int colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
		
		sell_5_price_tv.setTextColor(colors);
		sell_5_price_tv.setText(kfSjg_s[0].toString());
		sell_5_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[1], kfZrsp) + 1];
		sell_4_price_tv.setTextColor(colors);
		sell_4_price_tv.setText(kfSjg_s[1].toString());
		sell_4_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[2], kfZrsp) + 1];
		sell_3_price_tv.setTextColor(colors);
		sell_3_price_tv.setText(kfSjg_s[2].toString());
		sell_3_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[3], kfZrsp) + 1];
		sell_2_price_tv.setTextColor(colors);
		sell_2_price_tv.setText(kfSjg_s[3].toString());
		sell_2_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[4], kfZrsp) + 1];
		sell_1_price_tv.setTextColor(colors);
		sell_1_price_tv.setText(kfSjg_s[4].toString());
		sell_1_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[4]);
		
		for (int i = 0; i < kfBsl_s.length; i++) {
			kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
		}
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
		buy_1_price_tv.setTextColor(colors);
		buy_1_price_tv.setText(kfBjg_s[0].toString());
		buy_1_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[0]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[1], kfZrsp) + 1];
		buy_2_price_tv.setTextColor(colors);
		buy_2_price_tv.setText(kfBjg_s[1].toString());
		buy_2_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[1]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[2], kfZrsp) + 1];
		buy_3_price_tv.setTextColor(colors);
		buy_3_price_tv.setText(kfBjg_s[2].toString());
		buy_3_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[2]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[3], kfZrsp) + 1];
		buy_4_price_tv.setTextColor(colors);
		buy_4_price_tv.setText(kfBjg_s[3].toString());
		buy_4_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[3]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[4], kfZrsp) + 1];
		buy_5_price_tv.setTextColor(colors);
		buy_5_price_tv.setText(kfBjg_s[4].toString());
		buy_5_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[4]);
		
		colors = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		
		pankou_xianjia_tv.setTextColor(colors);
		pankou_xianjia_tv.setText(kfZjcj.toString());
		pankou_zuoshou_tv.setText(kfZrsp.toString());
		
		colors = Colors.COLOR_RED;
		if (StringUtils.isEmpty(sZTJ)) {
			colors = Colors.COLOR_WHITE;
			sZTJ = "---";
		} else if (StringUtils.isEmpty(sZTJ.trim()) || sZTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sZTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sZTJ.trim())) {
				sZTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_zhangting_tv.setTextColor(colors);
		pankou_zhangting_tv.setText(sZTJ.toString());
		
		colors = Colors.COLOR_GREEN;
		if (StringUtils.isEmpty(sDTJ)) {
			colors = Colors.COLOR_WHITE;
			sDTJ = "---";
		} else if (StringUtils.isEmpty(sDTJ.trim()) || sDTJ.trim().equalsIgnoreCase("---") ||
				Double.valueOf(sDTJ.trim()).toString().equals("0.0")) {
			if (StringUtils.isEmpty(sDTJ.trim())) {
				sDTJ = "---";
			}
			colors = Colors.COLOR_WHITE;
		}
		pankou_dieting_tv.setTextColor(colors);
		pankou_dieting_tv.setText(sDTJ.toString());
	}

	/**
	 * Acts only on ACTION_DOWN. It matches the touched view against the ten rows, fires the row's
	 * click handler through performClick, and passes that row's stored price to
	 * onWuDangClickListener. Sell rows map to kfSjg_s in display order, sell_5 to index 0 and
	 * sell_1 to index 4.
	 */
	public View.OnTouchListener touchLis = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(v == sell_5_layout){
					sell_5_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfSjg_s[0]);
				}else if(v == sell_4_layout){
					sell_4_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfSjg_s[1]);
				}else if(v == sell_3_layout){
					sell_3_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfSjg_s[2]);
				}else if(v == sell_2_layout){
					sell_2_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfSjg_s[3]);
				}else if(v == sell_1_layout){
					sell_1_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfSjg_s[4]);
				}else if(v == buy_1_layout){
					buy_1_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfBjg_s[0]);
				}else if(v == buy_2_layout){
					buy_2_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfBjg_s[1]);
				}else if(v == buy_3_layout){
					buy_3_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfBjg_s[2]);
				}else if(v == buy_4_layout){
					buy_4_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfBjg_s[3]);
				}else if(v == buy_5_layout){
					buy_5_layout.performClick();
					onWuDangClickListener.onWuDangClick(kfBjg_s[4]);
				}
				
				
				break;

			default:
				break;
			}

			// Every event, including the down handled above, also goes to the detector. Because
			// onDown returns true, the down is consumed, so the later move and up events keep
			// arriving here and a fling can be recognised. Returning true also skips the view's
			// own touch handling, which is why the click is raised by performClick instead.
			return gestureDetector != null ? gestureDetector
					.onTouchEvent(event) : false;
		}
	};

	/**
	 * onDown has to return true; if it did not, GestureDetector would drop the rest of the gesture
	 * and onFling would never fire.
	 */
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A fling counts only when it is more horizontal than vertical and faster than 1000
			// pixels per second sideways. For example, velocityX -1500 with velocityY 400 reports
			// LEFT, while -1500 with 1600 reports nothing.
			if (Math.abs(velocityX) > Math.abs(velocityY)
					&& Math.abs(velocityX) > 1000) {
				if (onViewChangeListener != null) {
					if (velocityX < 0) {// 左滑
						onViewChangeListener.onViewChange(
								Const.JY_ViewType.WUDANG,Const.FangXiangType.LEFT);
					} else {// 右滑
						onViewChangeListener.onViewChange(
								Const.JY_ViewType.WUDANG,Const.FangXiangType.RIGHT);
					}
				}
			}
			// Returns false whether or not a view change was reported, so a fling never marks the
			// event as consumed.
			return false;
		}
	};
	
	/**
	 * Attached to every row and triggered by performClick in touchLis. Its body is empty, so a row
	 * press has no effect beyond the onWuDangClickListener call.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};
}
