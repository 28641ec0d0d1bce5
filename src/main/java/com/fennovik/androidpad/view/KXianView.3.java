package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener{
	/**
	 * Dashes 2 pixels long with 1-pixel gaps, shared by every instance.
	 */
	public static DashPathEffect mDashPath=new DashPathEffect(new float[]{2,1},0);
	private Rect avRect;
	String[] fsLeft ;
	private DrawItem[] diAVRectLeft;
	// 是否有k线数据，如果没有，均线、成交量什么的，就不用显示。
	private boolean isHaveKLineData = false;
	private KFloat mMaxVol=new KFloat();
		
	private final int COLOR_TITLE = Colors.COLOR_WHITE;
	private int fontSize;

	private KFloat startKFloat;
	private KFloat endKFloat ;
	private short m_zbType;
	private KFloat m_maxTech; // 技术指标左大数
	private KFloat m_minTech;// 技术指标左小数
	private int techLineStyle;// 线 柱线 点线 circle

	private KFloat m_maxVolTech; // 量的左大数
	private KFloat m_minVolTech;// 量的左小数
	private DrawItem[] xxdl_flags;

	private KFloat m_maxTech_macd; // 技术指标右大数
	private KFloat m_minTech_macd;// 技术指标右小数
	// 辅助数字，
	private KFloat fEMA12;
	private KFloat fEMA26;
	private KFloat fDIF;
	private KFloat fDEA;
	private KFloat fEMA12_temp;
	private KFloat fEMA26_temp;
	private KFloat fDIF_temp;
	private KFloat fDEA_temp;
	private int[] element;
	private KFloat VR, MA, OBV, CR;

	
	// 保存计算的指标值
	private int[] nKTech1_s;
	private int[] nKTech2_s;
	private int[] nKTech3_s;

	private int[] nKTech1_s_temp;
	private int[] nKTech2_s_temp;
	private int[] nKTech3_s_temp;
	private int[] nKTech1_s_macd;
	private int[] nKTech2_s_macd;
	private int[] nKTech3_s_macd;

	
	private int[] nClose_s;
	
	Drawable  historyBg1;
	Drawable  historyBg2;
	private void darwAvRect(Canvas canvas, Rect rect) {
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		
		drawRectInnerLine(canvas, p, rect, 3, true);
		
		p.setStrokeWidth(0);

		if (isHaveKLineData) {
			// fsLeft needs at least as many entries as diAVRectLeft; an empty label keeps the
			// item's previous value.
			for (int i = 0; i < diAVRectLeft.length; i++) {
				if (!TextUtils.isEmpty(fsLeft[i])) {
					diAVRectLeft[i].value = fsLeft[i];
				}
				// 有数据，显示
				diAVRectLeft[i].draw(canvas);
			}
			// The flags are optional, and null entries are skipped.
			if (xxdl_flags != null) {
				for (DrawItem di : xxdl_flags){
					if(di != null){
						di.draw(canvas);
					}
				}
			}
		}
	}
	
	private void drawMAItemRect(Canvas canvas, Rect rect, String ma5,String ma10,String ma30){
		String[] values= {"MA5:",""," MA10:",""," MA30:",""};
		int[] colors = {COLOR_TITLE,COLOR_TITLE,Colors.COLOR_YELLOW,Colors.COLOR_YELLOW,0xFFff00ff ,0xFFff00ff};
		 values[1] = ma5;
		 values[3] = ma10;
		 values[5] = ma30;
		 drawMA_AVTitleRect(canvas, rect, values, colors);
	}
	
	/** 绘制均价和买量的框的标题 */
	private void drawMA_AVTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) (p.getTextSize());
		int i = rect.top + rect.height()/2 - tSize/2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			if (index == 0) {
				dis[index].initText(rect.left + 1,
						 rect.top + itemSpace, p);
			} else {
				// Each item starts 4 pixels after the previous item's right edge, so initText must
				// fill in rect before the next item is placed.
				dis[index].initText(dis[index - 1].rect.right + 4,
						rect.top + itemSpace, p);
			}
			dis[index].draw(canvas);
		}
	}
	
	
	private void drawHistoryIcon(Canvas canvas,Rect rect){
		int leftBgWidth = historyBg1.getIntrinsicWidth();
		int leftBgHeight = historyBg1.getIntrinsicHeight();
		int rightBgWidth = historyBg2.getIntrinsicWidth();
		int rightBgHeight = historyBg2.getIntrinsicHeight(); 
		int padding1=30,padding2=20,padding3=5;
		// Laid out from the right: historyBg2 ends 30 pixels from avRect's right edge, historyBg1
		// ends 20 pixels before historyBg2, and both sit 5 pixels below avRect's top.
		historyBg1.setBounds(avRect.right - padding1 - rightBgWidth - padding2 - leftBgWidth,avRect.top +padding3 ,
				avRect.right - padding1 - rightBgWidth - padding2,avRect.top + padding3 + leftBgHeight);
		historyBg1.draw(canvas);
		historyBg2.setBounds(avRect.right - padding1 - rightBgWidth,avRect.top +padding3 ,
				avRect.right - padding1,avRect.top + padding3 + rightBgHeight);
		historyBg2.draw(canvas);
		
	}
	
	
	/** 绘制均价和买量的框的标题 */
	private void drawMATitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = getPaint();
		int tSize = (int) (p.getTextSize());
		int i = rect.top + rect.height()/2 - tSize/2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);
			if (index == 0) {
				dis[index].initText(rect.left + 1, rect.top +1, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, rect.top, p);
			}
			dis[index].draw(canvas);
		}
	}
	
	private void drawAvLine(Canvas canvas, Rect rect , int[][] data, int[][] dataEx, KFloat nZgcj,KFloat nZdcj,KFloat nZrsp) {
		int[] is = data[1];
		int[] is1 = data[0];
		KFloat nZgcjT = new KFloat();
		KFloatUtils.sub(nZgcjT, nZgcj, nZrsp);
		KFloat nZdcjT = new KFloat();
		KFloatUtils.sub(nZdcjT, nZdcj, nZrsp);
		KFloat max = KFloatUtils.max(KFloatUtils.abs(nZgcjT),KFloatUtils.abs(nZgcjT));
		// With no offset from nZrsp, the range falls back to a tenth of it (1000 gives 100);
		// otherwise it widens by 1% (200 gives 202).
		if (max.nValue == 0) {
			max = new KFloat(nZrsp.nValue * 100 / 1000 ,max.nDigit,max.nUnit);
		} else {
			max = new KFloat(max.nValue * 101 /100 ,max.nDigit,max.nUnit);
		}
	}

	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zdf,KFloat kfZrsp) {
		// Labels sit at even slots and their values at the odd slot after each.
		String[] values = { "时间:", "", "现价:", "", "均价:", "", "涨幅:", "" };
		int[] colors = new int[8];
		colors[0] = COLOR_TITLE; 
		colors[1] =COLOR_TITLE; 
		colors[2] =COLOR_TITLE; 
		colors[4] =COLOR_TITLE; 
		colors[6] =COLOR_TITLE; 
		values[1] = DrawUtils.formatNTime(time);
		// compare returns -1, 0 or 1, so the +1 picks slot 0, 1 or 2 of COLORS_ZD.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(xj,kfZrsp) + 1];
		values[3] = xj.toString();
		colors[3] = color;
		values[5] = jj.toString();
		colors[5] = color;
		values[7] = zdf.toString("%");
		colors[7] = color;
		drawTitleRect(canvas, rect, values, colors);
	}


	private void drawTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints
				.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) (p.getTextSize());
		// Centres the text vertically: a height of 40 and a text size of 20 put it at top+10.
		int y = rect.top + rect.height()/2 - tSize/2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			// getValue falls back to "" and 0 when the values or colors arrays are shorter than
			// expected.
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);
			if (index == 0) {
				dis[index].initText(rect.left + 1, y, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, y, p);
			}
			dis[index].draw(canvas);
		}
	}

	/****
	 * 
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 *            画布矩形里面虚线的数量
	 * @param isHorizontal
	 *            是否是水平的.
	 */
	private void drawRectInnerLine(Canvas canvas, Paint p, Rect rect,
			int line_count, boolean isHorizontal) {
		// The dash effect stays set on p after this returns.
		p.setPathEffect(mDashPath);
		int x_y, space;
		if (isHorizontal) {
			x_y = rect.top;
			// Integer spacing: a height of 100 with 3 lines gives 25, so lines fall at top+25, 50
			// and 75, and any remainder lands below the last line.
			space = (rect.height() / (line_count + 1));
		} else {
			x_y = rect.left;
			space = (rect.width() / (line_count + 1));
		}
		for (int index = 1; index <= line_count; index++) {
			x_y += space;
			if (isHorizontal)
				canvas.drawLine(rect.left, x_y, rect.right, x_y, p);
			else
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
		}
	}


	/**
	 * A fresh Paint on each call, so styles set by one drawing routine never carry over to the
	 * next.
	 */
	private Paint getPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(0);
		p.setStyle(Paint.Style.STROKE);
		p.setTextSize(fontSize);
		return p;
	}


	/* 分时计算技术指标，获取最大值和最小值 */
	private void CalculateTechValue(int nStart, int nEnd, int nstartIndex,
			int nendIndex) {
		if(m_maxTech == null || m_minTech == null){
			m_maxTech = new KFloat();
			m_minTech = new KFloat();		
		}else{
			m_maxTech.init(0);
			m_minTech.init(0);
		}
		techLineStyle = 3;
		if (m_zbType == 2)// MACD
		{
			nKTech1_s_macd = new int[nKTech1_s.length];
			nKTech2_s_macd = new int[nKTech2_s.length];
			nKTech3_s_macd = new int[nKTech3_s.length];
			// MACD runs from index 0 rather than nStart, because each EMA builds on the previous
			// day's value.
			for (int i = 0; i <= nEnd; i++) {
				if (i == 0) {
					KFloat fEMA12_const_ac = new KFloat(1, 0, 0);
					KFloat fEMA26_const_ac = new KFloat(1, 0, 0);
					KFloat fDEA_const_ac = new KFloat(1, 3, 0);

					for (int k = i; k > 0; k--) {
						KFloatUtils.mul(fEMA12_const_ac, 11);
						KFloatUtils.div(fEMA12_const_ac, 13);
						KFloatUtils.mul(fEMA26_const_ac, 25);
						KFloatUtils.div(fEMA26_const_ac, 27);
						if (KFloatUtils.compare(fEMA12_const_ac, fDEA_const_ac) == -1
								&& KFloatUtils.compare(fEMA26_const_ac, fDEA_const_ac) == -1) {
							break;
						}

					}

					// Both EMAs start at the first close, so DIF starts at 0 and DEA is seeded
					// equal to DIF.
					fEMA12.init(nClose_s[i]);
					fEMA26.init(nClose_s[i]);
					KFloatUtils.sub(fDIF, fEMA12, fEMA26);
					fDEA.init(fDIF.nValue, fDIF.nDigit, fDIF.nUnit);
					// element holds EMA12, EMA26, DIF and DEA as ints in slots 0 to 3, and must
					// have at least four slots.
					element[0] = fEMA12.float2int();
					element[1] = fEMA26.float2int();
					element[2] = fDIF.float2int();
					element[3] = fDEA.float2int();
					m_maxTech.init(element[2]);
					m_minTech.init(element[3]);
					
					// Copies so the second MACD series advances separately from the first.
					fEMA12_temp = new KFloat(fEMA12);
					fEMA26_temp = new KFloat(fEMA26);
					fDIF_temp = new KFloat(fDIF);
					fDEA_temp = new KFloat(fDEA);

				} else {
					// 计算MACD
					CalculateMacd(element[0], element[1], element[2],
								element[3], i);
					/*----------------开始第二个MACD线指标计算--------------*/
					CalculateMacd2(fEMA12_temp.float2int(),
								fEMA26_temp.float2int(), fDIF_temp.float2int(),
								fDEA_temp.float2int(), i, nEnd);
					
				}
				startKFloat.init(element[2]);
				KFloatUtils.mul(startKFloat,2);
				endKFloat.init(element[3]);
				KFloatUtils.mul(endKFloat,2);
				// The third line is 2 × (DIF − DEA); for example DIF 30 and DEA 20 give 20.
				setTech(element[2], element[3], startKFloat.singleSub(startKFloat, endKFloat)
						.float2int(), i, nstartIndex, nendIndex);
				
				startKFloat.init(fDIF_temp.float2int());
				KFloatUtils.mul(startKFloat,2);
				endKFloat.init(fDEA_temp.float2int());
				KFloatUtils.mul(endKFloat,2);
				setTech2(
						fDIF_temp.float2int(),
						fDEA_temp.float2int(),
						startKFloat.singleSub(startKFloat,endKFloat).float2int(), i, nstartIndex,
						nendIndex);
			}
		} else if (m_zbType == 1)// KDJ
		{
			techLineStyle = 3;
			CalculateKDJ(nStart, nEnd, nstartIndex, nendIndex);
		} else if (m_zbType == 4)// W&R
		{
			techLineStyle = 2;
			for (int i = nStart; i <= nEnd; i++) {
				int WR1 = CalculateWR(i, 10);
				int WR2 = CalculateWR(i, 6);

				// 加入到全局的nKTech1_s...中
				setTech(WR1, WR2, 0, i, nstartIndex, nendIndex);
			}
		} else if (m_zbType == 5)// VR
		{
			techLineStyle = 2;
			for (int i = nStart; i <= nEnd; i++) {
				int VR = CalculateVR(26, i);
				// 加入到全局的nKTech1_s...中
				setTech(VR, 0, 0, i, nstartIndex, nendIndex);
				// The 6-day average of VR starts only once index 6 is reached.
				if (i >= 6) {
					int MAVR = CalculateTechMA(nKTech1_s, i, 6);
					setTech(VR, MAVR, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 6)// OBV
		{
			techLineStyle = 2;
			for (int i = nStart; i <= nEnd; i++) {
				int OBV = CalculateOBV(i);

				setTech(OBV, 0, 0, i, nstartIndex, nendIndex);

				if (i >= 30) {
					int MAOBV = CalculateTechMA(nKTech1_s, i, 30);
					setTech(OBV, MAOBV, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 7)// CR
		{
			techLineStyle = 5;
			int day26 = 26;
			int day10 = 10;
			int day20 = 20;
			int day40 = 40;
			int day62 = 62;
			int MA1 = 0;
			int MA2 = 0;
			int MA3 = 0;
			int MA4 = 0;
			for (int i = nStart; i <= nEnd; i++) {
				int CR = CalculateCR(i, day26);
				setTech(CR, 0, 0, i, nstartIndex, nendIndex);
				// A moving average not yet reached stays 0, which setTech leaves out of the range.
				if (i >= 14) {
					MA1 = CalculateTechMA(nKTech1_s, i, day10);
				}
				if (i >= 28) {
					MA2 = CalculateTechMA(nKTech1_s, i, day20);
				}
				if (i >= 56) {
					MA3 = CalculateTechMA(nKTech1_s, i, day40);
				}
				if (i >= 86) {
					MA4 = CalculateTechMA(nKTech1_s, i, day62);
				}
				setTech(CR, MA1, MA2, i, nstartIndex, nendIndex);
				setTech(MA3, MA4, i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 3)// DIF = MA10 - MA50，AMA 为 DIF 的10日均线
		{
			techLineStyle = 2;
			int day10 = 10;
			int day50 = 50;
			int[] kClose = nClose_s;// 收盘价
			for (int i = 0; i <= nEnd; i++) {
				// Both averages need history, so the first DIF is at i = 49 (50 closes).
				if (day10 > (i + 1) || day50 > (i + 1))
					continue;
				int ma1 = CalculateTechMA(kClose, i, day10);
				int ma2 = CalculateTechMA(kClose, i, day50);
				startKFloat.init(ma1, MA.nDigit, MA.nUnit);
				endKFloat.init(ma2, MA.nDigit, MA.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				int DIF = startKFloat.float2int();

				setTech(DIF, 0, 0, i, nstartIndex, nendIndex);
				// The first AMA is at i = 59, when indices 50 to 59 give ten DIF values.
				if ((i + 1) >= 60) {
					int AMA = CalculateTechMA(nKTech1_s, i, day10);
					setTech(DIF, AMA, 0, i, nstartIndex, nendIndex);
				}
			}
		}
		// Pads the range by 1% each way; for example a maximum of 2000 becomes 2020 and a minimum
		// of 1000 becomes 990.
		m_maxTech.init(m_maxTech.nValue*101/100, m_maxTech.nDigit, m_maxTech.nUnit);
		m_minTech.init(m_minTech.nValue*99/100, m_minTech.nDigit, m_minTech.nUnit);
	}

	// 添加对于股票量的指标 计算方法
	private void CalculateVolTechValue(int nStart, int nEnd) {
		if(m_maxVolTech == null || m_minVolTech == null){
			m_maxVolTech = new KFloat();
			m_minVolTech = new KFloat();
		}else{
			m_maxVolTech.init(0);
			m_minVolTech.init(0);
		}
		// nKTech1_s..nKTech3_s must already be allocated, because these copies take their lengths.
		nKTech1_s_temp = new int[nKTech1_s.length];
		nKTech2_s_temp = new int[nKTech2_s.length];
		nKTech3_s_temp = new int[nKTech3_s.length];
		for (int i = nStart; i <= nEnd; i++) {
			int vol5 = CalculateVolume(i, 5);
			int vol10 = CalculateVolume(i, 10);
			int vol30 = CalculateVolume(i, 30);
			setVolTech(vol5, vol10, vol30, i);
		}
	
		// The ceiling comes from mMaxVol, not from the maximum found in the loop.
		m_maxVolTech.init(mMaxVol.nValue*101/100, mMaxVol.nDigit, mMaxVol.nUnit);
		// Scaled a second time, so mMaxVol 10000 ends as 10100 and then 10201.
		m_maxVolTech.init(m_maxVolTech.nValue*101/100, m_maxVolTech.nDigit, m_maxVolTech.nUnit);
		m_minVolTech.init(m_minVolTech.nValue*99/100, m_minVolTech.nDigit, m_minVolTech.nUnit);
	}

	/* 保存每个时间点得出的线值 */
	private void setTech(int fValue1, int fValue2, int fValue3, int index,
			int nstartIndex, int nendIndex) {
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		// Values outside nstartIndex..nendIndex are stored but never affect the range, so the axis
		// fits only the visible window.
		if (index < nstartIndex || index > nendIndex)
			return;
		// The first visible index resets the range to fValue1, dropping anything left over from
		// earlier indices.
		if (index == nstartIndex) {
			 m_minTech.init(fValue1);
			 m_maxTech.init(fValue1);
		}

		// startKFloat is shared scratch: every setTech call overwrites it, so callers must finish
		// reading it before calling, as the MACD branch does when it builds the third argument.
		startKFloat.init(fValue1);
		// Zero is never taken as a minimum or maximum, so averages not yet available (left at 0)
		// don't stretch the range toward zero.
		if(fValue1 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			m_minTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			m_minTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		 if(fValue3 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			 m_minTech.init(fValue3);
		 }
		  
		 startKFloat.init(fValue1);
		 if(fValue1 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue1);
		 }
		
		 startKFloat.init(fValue2);
		 if(fValue2 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue2);
		 }
		 
		 startKFloat.init(fValue3);
		 if(fValue3 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue3);
		 }
	}

	private void setTech2(int fValue1, int fValue2, int fValue3, int index,
			int nstartIndex, int nendIndex) {
		// Same rules as setTech, but for the second MACD series and its own range.
		nKTech1_s_macd[index] = fValue1;
		nKTech2_s_macd[index] = fValue2;
		nKTech3_s_macd[index] = fValue3;
		if (index < nstartIndex || index > nendIndex)
			return;

		if (index == nstartIndex) {
			 m_minTech_macd.init(fValue1);
			 m_maxTech_macd.init(fValue1);
		}
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue3);
		}
		  
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue1);
		}
		 
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue3);
		}
		
	}

	/**
	 * Writes to both the temporary and the main arrays, and checks no visible window, so every
	 * index counts toward the range.
	 */
	private void setVolTech(int fValue1, int fValue2, int fValue3, int index) {
		nKTech1_s_temp[index] = fValue1;
		nKTech2_s_temp[index] = fValue2;
		nKTech3_s_temp[index] = fValue3;
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue3);
		}

		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue3);
		}
		
	}


}
