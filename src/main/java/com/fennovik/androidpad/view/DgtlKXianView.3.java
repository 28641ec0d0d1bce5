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

public class DgtlKXianView extends BaseMinuteKLineView implements
		GestureDetector.OnGestureListener {
	private Rect avRect;
	private DrawItem[] diAVRectLeft;
	private int m_nCursorIndex;
	private int[] nClose_s; // 收盘价
	private int[] nCjss_s; // 成交数
	private String stockCode = "";
	private String stockName = "";
	private boolean isHaveKLineData = false;// 是否有k线数据
	private KFloat kfZd = new KFloat();// 涨跌
	private KFloat kfZdf = new KFloat();// 涨跌幅
	private KFloat kfCjss = new KFloat(); // 成交数
	private final int COLOR_TITLE = Colors.COLOR_WHITE; // 标题颜色

	private int fontSize; // av字体大小
	String[] fsLeft; // 左线上的文字
	private KFloat startKFloat, endKFloat; // 公用临时变量
	/**
	 * Dashes of 2px on and 1px off, shared by every instance.
	 */
	public static DashPathEffect mDashPath = new DashPathEffect(new float[] {
			2, 1 }, 0);

	// 技术指标
	private KFloat m_maxTech; // 技术最大值，技术图的上边界
	private KFloat m_minTech; // 技术最小值，技术图的下边界
	private int techLineStyle; // 技术线数或柱体数
	private short m_zbType;

	// 信息地雷
	private DrawItem[] xxdl_flags;

	// 技术指标需要的临时变量
	private KFloat fEMA12, fEMA26, fDIF, fDEA; // MACD相关
	private KFloat fEMA12_temp, fEMA26_temp, fDIF_temp, fDEA_temp;
	private int[] nKTech1_s, nKTech2_s, nKTech3_s; // 指标数据
	private int[] nKTech1_s_macd, nKTech2_s_macd, nKTech3_s_macd;
	private int[] nKTech1_s_temp;
	private int[] nKTech2_s_temp;
	/**
	 * Holds the current MACD values at fixed slots: 0 EMA12, 1 EMA26, 2 DIF, 3 DEA.
	 */
	private int[] element;// 缓存当次指标数据
	private KFloat VR, MA, OBV, CR;
	Drawable historyBg1;
	Drawable historyBg2;

	/**
	 * 画ma和av公共标题区 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param AMTitleX
	 */
	private void drawAmTitleRect(Canvas canvas, Rect rect, String AMTitleX) {

		// m_nCursorIndex must be a valid index into nCjss_s and both _temp arrays.
		KFloat t = new KFloat().init(nCjss_s[m_nCursorIndex]);
		KFloat ma5 = new KFloat().init(nKTech1_s_temp[m_nCursorIndex]);
		// MA5 and MA10 take the volume's unit so they print on the same scale.
		ma5.nUnit = t.nUnit;
		KFloat ma10 = new KFloat().init(nKTech2_s_temp[m_nCursorIndex]);
		ma10.nUnit = t.nUnit;
		// 绘制标题
		String[] values = new String[] { "", " MA5:" + ma5.toString(),
				"  MA10:" + ma10.toString(), };
		int[] colors = new int[] { Colors.COLOR_YELLOW, COLOR_TITLE,
				Colors.COLOR_YELLOW };
		values[0] = AMTitleX;

		drawTitleRect(canvas, rect, values, colors);
		// 绘制标题
		DrawItem temp = new DrawItem();
		Paint p = Paints
				.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize") - 1);
		int tSize = (int) p.getTextSize();
		int y = rect.top + rect.height() / 2 - tSize / 2;
		temp.value = "VOL";
		temp.color = Colors.COLOR_WHITE;
		// Right-aligns "VOL" so it ends 2px left of the title rect.
		temp.initText((int) (rect.left - p.measureText((String) temp.value) - 2),
				y, p);

		temp.draw(canvas);

	}

	/**
	 * GUI 绘制均价矩形
	 * 
	 * @param canvas
	 * @param rect
	 */
	private void darwAvRect(Canvas canvas, Rect rect) {
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);// 设置非填充
		// Width 0 draws a hairline one pixel wide at any scale.
		p.setStrokeWidth(0);
		// The frame is drawn before drawRectInnerLine because that call puts the dash effect on
		// this Paint and leaves it there.
		canvas.drawRect(rect, p);

		// 绘制矩形内水平平均线
		drawRectInnerLine(canvas, p, rect, 3, true);
		p.setStrokeWidth(0);

		if (isHaveKLineData) { // 有数据要画
			// 绘制矩形内左线
			for (int i = 0; i < diAVRectLeft.length; i++) {
				// An empty label keeps the item's previous text. fsLeft needs at least as many
				// entries as diAVRectLeft.
				if (!TextUtils.isEmpty(fsLeft[i]))
					diAVRectLeft[i].value = fsLeft[i];
				diAVRectLeft[i].draw(canvas);
			}
			// The marker array and its entries may be null.
			if (xxdl_flags != null) {
				for (DrawItem di : xxdl_flags) {
					if (di != null)
						di.draw(canvas);
				}
			}

		}

	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param ma5
	 * @param ma10
	 * @param ma30
	 */
	private void drawMAItemRect(Canvas canvas, Rect rect, String ma5,
			String ma10, String ma30) {

		// 绘制标题
		String[] values = new String[] {
		"MA5:", "", " MA10:", "", " MA30:", "", };
		int[] colors = new int[] { COLOR_TITLE, COLOR_TITLE, Colors.COLOR_YELLOW,
				Colors.COLOR_YELLOW, 0xFFFF00FF, 0xFFFF00FF, };
		values[1] = ma5;
		values[3] = ma10;
		values[5] = ma30;
		drawMA_AVTitleRect(canvas, rect, values, colors);

	}

	/**
	 * GUI 画分时图av线上面的标题：名称、现价、涨跌、涨幅、成交量
	 * 
	 */
	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zd, KFloat zdf, KFloat kfZrsp,
			KFloat cjss) {

		// This changes the caller's Rect, so the name is always drawn from x = 0.
		rect.left = 0;
		String values[] = { stockName + "-" + stockCode };
		int colors[] = { COLOR_TITLE };
		// Items sit at fixed multiples of width/7. For a 700px rect, space is 100 and price,
		// change, percent and volume start at x = 190, 290, 430 and 570, each value offset by its
		// label width.
		int space = rect.width() / 7;
		int rectBottom = rect.bottom;

		Paint p = Paints
				.getPaint(Res.getDimen("dgtl_fskx_2_1_av_title_fontsize"));
		p.setColor(COLOR_TITLE);
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		int nameLen = (int) p
				.measureText(String.valueOf(stockName + "-" + stockCode));// 名称长度
		int index = rect.left;
		// 绘制名称
		canvas.drawText(String.valueOf(stockName + "-" + stockCode.toString()),
				index, rect.bottom - itemSpace, p);

		// The compare result is shifted by one, so -1, 0 and 1 map to slots 0, 1 and 2 of
		// COLORS_ZD.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(xj, kfZrsp) + 1];

		// A price shown as "---" has no value to compare, so it takes the same slot as an
		// unchanged price.
		if (TextUtils.equals(xj.toString(), "---")) {
			color = Colors.COLORS_ZD[1];
		}
		// 绘制现价
		p.setColor(color);
		canvas.drawText(xj.toString(), (int) (space * 1.9) + index, rectBottom
				- itemSpace, p);

		String temp = "涨跌: ";
		int w = (int) p.measureText(temp);

		// 绘制涨跌文字
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 2.9) + index, rectBottom
				- itemSpace, p);
		// 绘制涨跌
		p.setColor(color);
		// A zero change prints as "0.00" rather than KFloat's own text. Likewise a zero percent
		// prints as "0.00%" and a zero volume as "--".
		canvas.drawText(kfZd.nValue == 0 ? "0.00" : kfZd.toString(),
				(int) (space * 2.9) + index + w, rectBottom - itemSpace, p);
		// 绘制涨跌幅文字
		temp = "涨幅: ";
		w = (int) p.measureText(temp);
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 4.3) + index, rectBottom
				- itemSpace, p);
		// 绘制涨跌幅

		p.setColor(color);
		canvas.drawText(kfZdf.nValue == 0 ? "0.00%" : kfZdf.toString("%"),
				(int) (space * 4.3) + index + w, rectBottom - itemSpace, p);

		// 绘制成交数

		temp = "成交量: ";
		w = (int) p.measureText(temp);
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 5.7) + index, rectBottom
				- itemSpace, p);

		color = Colors.COLOR_YELLOW;
		p.setColor(color);
		canvas.drawText(kfCjss.nValue == 0 ? "--" : kfCjss.toString(),
				(int) (space * 5.7) + index + w, rectBottom - itemSpace, p);

	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawMA_AVTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) p.getTextSize();
		int i = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, rect.top + itemSpace, p);
			} else {
				// Each item starts 4px after the previous one's right edge. All items share the
				// row itemSpace below the top.
				dis[index].initText(dis[index - 1].rect.right + 4, rect.top
						+ itemSpace, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 画分时图历史走势按钮
	 * 
	 * @param canvas
	 * @param rect
	 */
	private void drawHistoryIcon(Canvas canvas, Rect rect) {

		int leftBgWidth = historyBg1.getIntrinsicWidth();
		int leftBgHeight = historyBg1.getIntrinsicHeight();
		int rightBgWidth = historyBg2.getIntrinsicWidth();
		int rightBgHeight = historyBg2.getIntrinsicHeight();
		int padding1 = 30;
		int padding2 = 20;
		final int padding3 = 5;

		// Icons are placed right to left against avRect. historyBg2 ends 30px from the right edge
		// and historyBg1 ends 20px before it, both 5px below the top. With right = 1000,
		// historyBg2 40 wide and historyBg1 50 wide, they span x 930..970 and 860..910.
		historyBg1.setBounds(avRect.right - padding1 - rightBgWidth - padding2
				- leftBgWidth, avRect.top + padding3, avRect.right - padding1
				- rightBgWidth - padding2, avRect.top + padding3 + leftBgHeight);
		historyBg1.draw(canvas);

		historyBg2.setBounds(avRect.right - padding1 - rightBgWidth,
				avRect.top + padding3, avRect.right - padding1, avRect.top
						+ padding3 + rightBgHeight);
		historyBg2.draw(canvas);
	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawMATitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {

		DrawItem[] dis = new DrawItem[values.length];
		Paint p = getPaint();
		int tSize = (int) p.getTextSize();
		int i = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);
			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, rect.top + 1, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, rect.top, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 绘制矩形内平均线
	 * 
	 * @param canvas
	 * @param rect
	 * @param fsData
	 * @param fsData3
	 * @param nZgcj
	 * @param nZdcj
	 * @param nZrsp
	 */
	private void drawAvLine(Canvas canvas, Rect rect, int[][] fsData,
			int[][] fsData3, KFloat nZgcj, KFloat nZdcj, KFloat nZrsp) {
		int[] fsData_1D = fsData[1];
		int[] fsData_3D = fsData[0];
		KFloat t_kf;
		KFloat startKFloat = new KFloat();
		KFloatUtils.sub(startKFloat, nZgcj, nZrsp);
		KFloat endKFloat = new KFloat();
		KFloatUtils.sub(endKFloat, nZdcj, nZrsp);
		t_kf = KFloatUtils.max(KFloatUtils.abs(startKFloat), KFloatUtils.abs(startKFloat));
		if (t_kf.nValue == 0) {
			t_kf = new KFloat(nZrsp.nValue * 100 / 1000,
					t_kf.nDigit, t_kf.nUnit);
		} else {
			t_kf = new KFloat(t_kf.nValue * 101 / 100, t_kf.nDigit, t_kf.nUnit);
		}
	}

	/**
	 * GUI 画分时图av线上面的标题：时间、现价、均价、涨幅
	 * 
	 */
	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zdf, KFloat kfZrsp) {
		String values[] = { "时间:", "",//
				"现价:", "",//
				"均价:", "",//
				"涨幅:", "" };

		int colors[] = { Colors.COLOR_WHITE,// 时间
				Colors.COLOR_WHITE,//
				Colors.COLOR_WHITE, // 现价
				0,//
				Colors.COLOR_WHITE, // 均价
				0, //
				Colors.COLOR_WHITE, // 幅度
				0 };
		values[1] = DrawUtils.formatNTime(time);

		int color = Colors.COLORS_ZD[KFloatUtils.compare(xj, kfZrsp) + 1];
		values[3] = xj.toString();
		colors[3] = color;
		values[5] = jj.toString();
		colors[5] = color;
		values[7] = zdf.toString("%");
		colors[7] = color;
		drawTitleRect(canvas, rect, values, colors);
	}

	/**
	 * GUI 画分时的标题
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {

		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) p.getTextSize();
		int y = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);

			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, y, p);
			} else {
				// Items run left to right, each 1px after the previous one's right edge, all on
				// the same y.
				dis[index].initText(dis[index - 1].rect.right + 1, y, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 绘制矩形内虚线（水平或垂直）
	 * 
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 * @param isHorizontal
	 */
	private void drawRectInnerLine(Canvas canvas, Paint p, Rect rect,
			int line_count, boolean isHorizontal) {
		p.setPathEffect(mDashPath);
		int x_y, space;
		if (isHorizontal) {
			x_y = rect.top;
			// With 3 lines and a height of 200, space is 50 and the lines fall at top + 50, 100
			// and 150. Any remainder of the integer division is left below the last line.
			space = rect.height() / (line_count + 1);
		} else {
			x_y = rect.left;
			space = rect.width() / (line_count + 1);

		}
		for (int index = 1; index <= line_count; index++) {
			x_y += space;
			if (isHorizontal) {
				canvas.drawLine(rect.left, x_y, rect.right, x_y, p);
			} else {
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
			}
		}
	}

	/**
	 * GUI
	 * 
	 * @return
	 */
	private Paint getPaint() {
		// A fresh Paint per call, so settings made by one caller do not leak into another.
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(0f);
		p.setStyle(Paint.Style.STROKE);
		p.setTextSize(fontSize);
		return p;
	}

	/**
	 * 计算技术指标
	 * 
	 * @param nStart
	 *            起始索引
	 * @param nEnd
	 *            结束索引
	 * @param nstartIndex
	 * @param nendIndex
	 */
	private void CalculateTechValue(int nStart, int nEnd, int nstartIndex,
			int nendIndex) {
		// The range objects are reused between calls and zeroed here, so no bound from an earlier
		// indicator carries over.
		if (m_maxTech == null || m_minTech == null) {
			m_maxTech = new KFloat();
			m_minTech = new KFloat();
		} else {
			m_maxTech.init(0);
			m_minTech.init(0);
		}

		// Default line count, kept for MACD and for any m_zbType not matched below.
		techLineStyle = 3; // 技术线数或柱体数
		if (m_zbType == 2) // MACD指标
		{
			nKTech1_s_macd = new int[nKTech1_s.length];
			nKTech2_s_macd = new int[nKTech2_s.length];
			nKTech3_s_macd = new int[nKTech3_s.length];
			// Runs from bar 0 rather than nStart because each MACD step builds on the previous
			// bar's values held in element and the _temp copies.
			for (int i = 0; i <= nEnd; i++) {
				if (i == 0) {
					KFloat factor1 = new KFloat(1, 0, 0);
					KFloat factor2 = new KFloat(1, 0, 0);
					KFloat kfOne = new KFloat(1, 3, 0);
					for (int k = i; k > 0; k--) {
						KFloatUtils.mul(factor1, 11);
						KFloatUtils.div(factor1, 13);

						KFloatUtils.mul(factor2, 25);
						KFloatUtils.div(factor2, 27);
						if (KFloatUtils.compare(factor1, kfOne) == -1
								&& KFloatUtils.compare(factor2, kfOne) == -1)
							break;
					}
					// Both averages are seeded with the first close, so DIF starts at 0 and DEA
					// equals it.
					fEMA12.init(nClose_s[i]);
					fEMA26.init(nClose_s[i]);
					KFloatUtils.sub(fDIF, fEMA12, fEMA26);
					fDEA.init(fDIF.nValue, fDIF.nDigit, fDIF.nUnit);

					element[0] = fEMA12.float2int();
					element[1] = fEMA26.float2int();
					element[2] = fDIF.float2int();
					element[3] = fDEA.float2int();

					// The tech range is seeded from the first DIF and DEA.
					m_maxTech.init(element[2]);
					m_minTech.init(element[3]);

					// Separate copies feed CalculateMacd2 and setTech2, so that second series
					// keeps its own state apart from element.
					fEMA12_temp = new KFloat(fEMA12);
					fEMA26_temp = new KFloat(fEMA26);
					fDIF_temp = new KFloat(fDIF);
					fDEA_temp = new KFloat(fDEA);
				} else {
					CalculateMacd(element[0], element[1],
							element[2], element[3], i);
					CalculateMacd2(fEMA12_temp.float2int(),
							fEMA26_temp.float2int(), fDIF_temp.float2int(),
							fDEA_temp.float2int(), i, nEnd);
				}

				/*
				 * MACD指标为（DIF-DEA）*2
				 */
				startKFloat.init(element[2]);
				KFloatUtils.mul(startKFloat, 2);
				endKFloat.init(element[3]);
				KFloatUtils.mul(endKFloat, 2);

				setTech(element[2], element[3],
						startKFloat.singleSub(startKFloat, endKFloat)
								.float2int(), i, nstartIndex, nendIndex);

				startKFloat.init(fDIF_temp.float2int());
				KFloatUtils.mul(startKFloat, 2);
				endKFloat.init(fDEA_temp.float2int());
				KFloatUtils.mul(endKFloat, 2);
				setTech2(fDIF_temp.float2int(), fDEA_temp.float2int(),
						startKFloat.singleSub(startKFloat, endKFloat)
								.float2int(), i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 1) // KDJ指标
		{
			techLineStyle = 3; // 技术线数或柱体数
			CalculateKDJ(nStart, nEnd, nstartIndex, nendIndex);
		} else if (m_zbType == 4) // W%R指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				int WR1 = CalculateWR(i, 10); // 10日
				int WR2 = CalculateWR(i, 6); // 6日
				setTech(WR1, WR2, 0, i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 5) // VR指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				int volumeRatio = CalculateVR(26, i); // 26日VR
				setTech(volumeRatio, 0, 0, i, nstartIndex, nendIndex);
				// Before bar 6 only the VR line is set and its average stays 0, so the 6-bar
				// window is only taken once enough earlier bars exist.
				if (i >= 6) {
					int MAVR = CalculateTechMA(nKTech1_s, i, 6); // VR的均线
					setTech(volumeRatio, MAVR, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 6) // OBV指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				int onBalanceVolume = CalculateOBV(i);
				setTech(onBalanceVolume, 0, 0, i, nstartIndex, nendIndex);
				// Same rule as VR, with a 30-bar window for the OBV average.
				if (i >= 30) {
					int MAOBV = CalculateTechMA(nKTech1_s, i, 30); // OBV的均线
					setTech(onBalanceVolume, MAOBV, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 7) // CR指标
		{
			techLineStyle = 5; // 技术线数或柱体数
			int day26 = 26; // CR指标的日期
			int day10 = 10;
			int day20 = 20;
			int day40 = 40;
			int day62 = 62;
			int MA1 = 0;
			int MA2 = 0;
			int MA3 = 0;
			int MA4 = 0;
			for (int i = nStart; i <= nEnd; i++) {
				int crRatio = CalculateCR(i, day26);
				setTech(crRatio, 0, 0, i, nstartIndex, nendIndex);
				// Each average stays 0 until its bar threshold is reached. MA1 to MA4 live outside
				// the loop, so once a threshold is passed every later bar gets a fresh value.
				if (i >= 14)
					MA1 = CalculateTechMA(nKTech1_s, i, day10);
				if (i >= 28)
					MA2 = CalculateTechMA(nKTech1_s, i, day20);
				if (i >= 56)
					MA3 = CalculateTechMA(nKTech1_s, i, day40);
				if (i >= 86) {
					MA4 = CalculateTechMA(nKTech1_s, i, day62);
				}
				setTech(crRatio, MA1, MA2, i, nstartIndex, nendIndex);
				// The 40- and 62-bar averages go through the five-argument setTech.
				setTech(MA3, MA4, i, nstartIndex, nendIndex);
			}
		} else if (m_zbType == 3) // 乖离率方法
		{
			techLineStyle = 2; // 技术线数或柱体数
			int day10 = 10;
			int day50 = 50;
			int[] kClose = nClose_s;
			for (int i = 0; i <= nEnd; i++) {
				int ma1, ma2;
				// Only bars where both the 10- and 50-bar windows are full are computed; the first
				// such bar is i = 49.
				if (!(day10 <= (i + 1) && day50 <= (i + 1))) {
					continue;
				}
				ma1 = CalculateTechMA(kClose, i, day10);
				ma2 = CalculateTechMA(kClose, i, day50);

				startKFloat.init(ma1, MA.nDigit, MA.nUnit);
				endKFloat.init(ma2, MA.nDigit, MA.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				int DIF = startKFloat.float2int();

				setTech(DIF, 0, 0, i, nstartIndex, nendIndex);

				// The 10-bar average of DIF starts at i = 59, when bars 50 to 59 all hold a DIF,
				// since the first DIF is at i = 49.
				if ((i + 1) >= (day10 + 50)) {
					int AMA = CalculateTechMA(nKTech1_s, i, day10); // DMA的均线
					setTech(DIF, AMA, 0, i, nstartIndex, nendIndex);
				}
			}
		}
		// Widens the range by 1% for headroom, e.g. a max of 2000 becomes 2020 and a min of 1000
		// becomes 990. Integer math truncates, and for negative values the scaling works the other
		// way, so a min of -1000 becomes -990.
		m_maxTech.init(m_maxTech.nValue * 101 / 100, m_maxTech.nDigit,
				m_maxTech.nUnit);
		m_minTech.init(m_minTech.nValue * 99 / 100, m_minTech.nDigit,
				m_minTech.nUnit);
	}
}
