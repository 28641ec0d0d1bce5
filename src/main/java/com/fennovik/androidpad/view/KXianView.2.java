package com.fennovik.androidpad.view;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;

/**
 * K-line chart view with price, volume and technical indicator panels.
 */
@SuppressWarnings({ "rawtypes", "unused" })
public class KXianView extends BaseMinuteKLineView implements
		GestureDetector.OnGestureListener {
	private boolean isHaveKLineData = false;

	private int m_chartType;
	private int techLineStyle;

	private Rect timeRect;
	private Rect avRect;

	private Rect amRect;
	private Rect techRect;

	private String mMA5;
	private String mMA10;
	private String mMA30;
	private boolean m_needPaintCursor;
	private boolean isMovePrice;
	private String movePriceKXLeft;
	
	private KFloat m_maxTech_macd;
	private KFloat m_minTech_macd;
	private int[] MACDLines; 
	
	private final DrawFilter mFastDF;

	// Runs on the release of any key, and only DPAD_DOWN passes true to zoom. Up and down are
	// consumed on both press and release, so focus does not leave the chart; other keys go to
	// super.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isDownOrUp_K = false;
		boolean isDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
		boolean isUp = false;
		isUp = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
		switch (event.getAction()) {
		case KeyEvent.ACTION_UP:
			zoom(isDown);
			invalidate();
			break;
		}
		isDownOrUp_K = isDown || isUp;
		return isDownOrUp_K ? true : super.dispatchKeyEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		hasFocus = gainFocus;
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	private void drawTimeRect(Canvas canvas, Rect rect) {
		String[] times = new String[] { "09:30", "13:00", "15:00" };
		Paint p = this.getPaint();
		p.setColor(COLOR_TIME_TITLE);
		int tSize = (int) p.getTextSize();
		// The baseline sits (height - textSize) / 2 above the bottom, so a 30 px row with 14 px
		// text puts it 8 px up. Positions come from timeRect, not rect.
		int timeY = timeRect.bottom - (timeRect.height() - tSize) / 2;
		p.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(times[0], timeRect.left, timeY, p);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(times[1], timeRect.left + timeRect.width() / 2, timeY,
				p);
		p.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(times[2], timeRect.right, timeY, p);
	}

	private int[] nKTech1_s_macd;
	private int[] nKTech2_s_macd;
	private int[] nKTech3_s_macd;
	private void drawTechRect(Canvas canvas, Rect rect) {
		Paint p = this.getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE); 
		p.setStyle(Paint.Style.STROKE);
		// A width of 0 draws hairlines, one pixel at any scale.
		p.setStrokeWidth(0f);
		canvas.drawRect(rect, p);
		// The frame and grid are always drawn; the side labels only appear once data has arrived.
		drawRectInnerLine(canvas, p, rect, 3, true);
		if (!isHaveKLineData) {
			return;
		}
		
		for (int i = 0; i < diTechRectLeft.length; i++) {
			diTechRectLeft[i].draw(canvas);
		}
	}

	// values and colors are parallel, and entry i is drawn in colors[i]. An unknown m_zbType draws
	// the title alone. A cursor outside the series throws, and then no title is drawn.
	private void drawTechTitleRect(Canvas canvas, Rect rect, String lbTitle) {
		String[] values = { "" };
		int[] colors = { COLOR_TITLE };
		values[0] = lbTitle;
		try {
			switch (m_zbType) {
			case 1:
				values = new String[3];
				values[0] = lbTitle;
				values[1] = " D:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = "  J:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString();
				colors = new int[3];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				break;
			case 2:
				values = new String[3];
				values[0] = lbTitle;
				values[1] = " DEA:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = " MACD:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString();
				colors = new int[3];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				break;
			case 3:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " AMA:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 4:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " WR2:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 5:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " MAVR:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 6:
				values = new String[2];
				values[0] = lbTitle;
				// MAOBV is shown in the unit of the OBV value at the cursor, so both read on one
				// scale. The unit must be captured before temp is re-initialised.
				KFloat temp = new KFloat().init(nKTech1_s[this.m_nCursorIndex]);
				int unit = temp.nUnit;
				temp = temp.init(nKTech2_s[this.m_nCursorIndex]);
				temp.nUnit = unit;
				values[1] = " MAOBV:" + temp.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 7:
				values = new String[4];
				values[0] = lbTitle;
				values[1] = " MA1:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = " MA2:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString() + " ";
				values[3] = " MA3:"
						+ new KFloat().init(nKTech4_s[this.m_nCursorIndex])
								.toString() + " ";
				colors = new int[4];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				colors[3] = Colors.COLOR_GREEN;
				break;
			default:
				break;
			}
			this.drawTitleRect(canvas, rect, values, colors);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawAmRect(Canvas canvas, Rect rect) {
		Paint p = this.getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0f);
		canvas.drawRect(rect, p);
		drawRectInnerLine(canvas, p, rect, 2, true);
		if (!isHaveKLineData) {
			return;
		}
		for (int i = 0; i < diAMRectLeft.length; i++) {
			diAMRectLeft[i].draw(canvas);
		}
	}

	private void drawAmTitleRect(Canvas canvas, Rect rect, String amTitle) {
		{
			// MA5 and MA10 borrow the volume's unit, so all three numbers in the title share one
			// scale.
			KFloat t = new KFloat().init(this.nCjss_s[this.m_nCursorIndex]);
			KFloat ma5 = new KFloat()
					.init(this.nKTech1_s_temp[this.m_nCursorIndex]);
			ma5.nUnit = t.nUnit;
			KFloat ma10 = new KFloat()
					.init(this.nKTech2_s_temp[this.m_nCursorIndex]);
			ma10.nUnit = t.nUnit;
			String[] values = new String[3];
			values[0] = "";
			values[1] = " MA5:" + ma5.toString();
			values[2] = "  MA10:" + ma10.toString();
			int[] colors = new int[3];
			colors[0] = Colors.COLOR_YELLOW;
			colors[1] = COLOR_TITLE;
			colors[2] = Colors.COLOR_YELLOW;
			values[0] = amTitle;
			this.drawTitleRect(canvas, rect, values, colors);
		}
		{
			DrawItem temp = new DrawItem();
			Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize") - 1);
			int tSize = (int) p.getTextSize();
			int y = rect.top + rect.height() / 2 - tSize / 2;//将VOL字符上下居中对齐
			temp.value = "VOL";
			temp.color = Colors.COLOR_WHITE;
			// The VOL label sits outside the rect, its right edge 2 px left of rect.left.
			temp.initText((int) (rect.left - p.measureText((String) temp.value) - 2), y, p);
			temp.draw(canvas);
		}
	}

	private DrawItem[] diTechRectLeft;
	private DrawItem[] diAMRectLeft;
	
	private int beyondLength;// 超出屏幕的点数
	private int startIndex;// 要绘制的数的开始的索引
	private int startOffetIndex; // 起始的偏移点数，加上index就是真正要绘制的索引

	private int dataLength;

	private int maxCount;// 显示的数的个数
	private int[] YClose_s;

	private int[] nTime_s;
	private int[] nClose_s;

	private int[] nMA1_s;
	private int[] nMA2_s;
	private int[] nMA3_s;
	private int[] nCjss_s;

	private int[] nZgcj_s;
	private int[] nZdcj_s;

	private int[] nKTech1_s;
	private int[] nKTech2_s;
	private int[] nKTech3_s;
	private int[] nKTech4_s;
	private int[] nKTech5_s;

	private int[] nKTech1_s_temp;
	private int[] nKTech2_s_temp;
	private int screenCount;

	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();
	private KFloat mMaxVol = new KFloat();
	private Path[] maPaths;
	private Path[] techPaths;
	private Path[] lbRectTechPaths;

	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;

	private final int COLOR_TITLE = Colors.COLOR_WHITE;

	String[] fsLeft ;

	private void initKLine() {
		try {
			// Visible bars are (avRect.width() - 2) / itemWidth, and the window is anchored at the
			// newest bar, then shifted back by startOffetIndex. For example, a width of 402 and an
			// itemWidth of 8 gives 50 bars. With 120 bars of data, beyondLength is 70, and an
			// offset of 10 shows bars 60 to 109. Any exception in this method is printed, and
			// prepareBoxData is then skipped.
			int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1);
			if (nTime_s != null) {
				dataLength = nTime_s.length;
				screenCount = (avRect.width() - 2) / (itemWidth);
				beyondLength = dataLength - (avRect.width() - 2)
						/ (itemWidth);
				// startIndex takes beyondLength before the clamp below, so with fewer bars than
				// fit it starts negative. For example, 30 - 50 gives -20, which the check further
				// down raises to 0.
				startIndex = beyondLength;
				if (beyondLength < 0) {
					beyondLength = 0;
				}
				// The scroll offset is kept within [0, beyondLength], so the window can neither
				// pass the newest bar nor go before the first.
				if (startOffetIndex < 0) {
					startOffetIndex = 0;
				} else if (startOffetIndex > beyondLength) {
					startOffetIndex = beyondLength;
				}
				startIndex -= startOffetIndex;
				if (startIndex < 0) {
					startIndex = 0;
				}

				mMaxPrice = getMax(startIndex, this.nZgcj_s);
				mMinPrice = getMin(startIndex, this.nZdcj_s);
				mMaxVol = getMax(startIndex, this.nCjss_s);
				KFloat f_maxPrice = mMaxPrice;
				KFloat f_minPrice = mMinPrice;

				maxCount = (avRect.width() - 2) / (itemWidth);
				KFloat middle = CommonUtil.getMiddleValue(f_maxPrice,
						f_minPrice);
				KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice,
						middle, 1);
				KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle,
						f_minPrice, 1);
				// The five price-axis labels run top to bottom: max, max/middle interval, middle,
				// middle/min interval, min. Slot 2 is written after the first loop, so the middle
				// value is what remains there.
				fsLeft = new String[5];
				fsLeft[0] = f_maxPrice.toString();
				for (int index = 0; index < kfFSLeft1.length; index++) {
					fsLeft[index + 1] = kfFSLeft1[index].toString();
				}
				fsLeft[2] = middle.toString();
				for (int index = 0; index < kfFSLeft2.length; index++) {
					fsLeft[index + 3] = kfFSLeft2[index].toString();
				}
				fsLeft[4] = f_minPrice.toString();

				if (maPaths == null)
					maPaths = new Path[3];;
				maPaths[0] = buildAVL(nMA1_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				maPaths[1] = buildAVL(nMA2_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				maPaths[2] = buildAVL(nMA3_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				
				if (techPaths == null) {
					techPaths = new Path[2];;
				}
				// Every slot is cleared on each rebuild, so a line left over from an earlier
				// indicator or line style is not drawn again.
				for (int i = 0; i < techPaths.length; i++) {
					techPaths[i] = null;
				}

				if (lbRectTechPaths == null)
					lbRectTechPaths = new Path[5];
				for (int i = 0; i < lbRectTechPaths.length; i++) {
					lbRectTechPaths[i] = null;
				}
				
				CalculateVolTechValue(0, dataLength - 1);
				// These paths are scaled by m_maxVolTech and m_minVolTech, so the call above must
				// come before them.
				techPaths[0] = buildAVL2(nKTech1_s, m_maxVolTech,
						m_minVolTech, startIndex, maxCount, amRect);
				techPaths[1] = buildAVL2(nKTech2_s, m_maxVolTech,
						m_minVolTech, startIndex, maxCount, amRect);

				CalculateTechValue(0, dataLength - 1, startIndex, startIndex
						+ maxCount);
				
				lbRectTechPaths[0] = buildAVL(nKTech1_s, m_maxTech,
						m_minTech, startIndex, maxCount, techRect);
				lbRectTechPaths[1] = buildAVL(nKTech2_s, m_maxTech,
						m_minTech, startIndex, maxCount, techRect);
				// MACD 指标
				if (m_zbType == 2) {
					lbRectTechPaths[0] = buildAVL2(nKTech1_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
					lbRectTechPaths[1] = buildAVL2(nKTech2_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
					MACDLines = buildMACDLines(nKTech3_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
				} else {
					// techLineStyle sets how many series are drawn: a third line from 3, and a
					// fourth and fifth from 5.
					if (techLineStyle >= 3) {
						lbRectTechPaths[2] = buildAVL(nKTech3_s,
								m_maxTech, m_minTech, startIndex, maxCount,
								techRect);
					}
				}

				if (techLineStyle >= 5) {
					lbRectTechPaths[3] = buildAVL(nKTech4_s,
							m_maxTech, m_minTech, startIndex, maxCount,
							techRect);
					lbRectTechPaths[4] = buildAVL(nKTech5_s,
							m_maxTech, m_minTech, startIndex, maxCount,
							techRect);
				}

				drawFlags[0].value = mMaxPrice.toString();
				drawFlags[1].value = mMinPrice.toString();
				drawFlags[0].color = 0xFF333333;
				drawFlags[1].color = 0xFF333333;
				Paint p = Paints.getPaint(fontSize);
				int textsize = (int) p.getTextSize();
				// The max label hangs from the top of avRect, and the min label sits one text
				// height plus 2 px above its bottom.
				drawFlags[0].initText(2, avRect.top, p);
				drawFlags[1].initText(2, avRect.bottom - textsize - 2, p);
				if (StringUtils.isEmpty(AMTitle)) {
					AMTitle = m_zbNames[0];
				}
				if (isMovePrice) {
					int[] dataPrice = this.nClose_s;
					int[] dataPriceEx = this.nClose_s;
					int datalen = nTime_s.length;
					int cursor = datalen - 1;
					int fix = datalen - cursor;
					KFloat startKFloat = new KFloat();
					startKFloat.init(this.getItemValue(
							this.m_nCursorIndex, dataPrice, dataPriceEx, fix));
					movePriceKXLeft = startKFloat.toString();
				}
				techTitleBegin = m_zbNames[m_zbType];
				if (StringUtils.isEmpty(TechTitle))
					TechTitle = m_zbNames[m_zbType];
				KFloat startTectKFloat = new KFloat();
				AMTitle = m_zbNames[0]
						+ startTectKFloat
								.init(nCjss_s[this.m_nCursorIndex])
								.toString();
				switch (m_zbType) {
				case 1:
					TechTitle = techTitleBegin
							+ " K:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 2:
					TechTitle = techTitleBegin
							+ " DIF:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 3:
					TechTitle = techTitleBegin
							+ " DIF:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 4:
					TechTitle = techTitleBegin
							+ " WR1:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 5:
					// The VR value is shown in the unit of nKTech2_s's value. The unit is read
					// before init overwrites temp.
					KFloat temp = new KFloat().init(nKTech2_s[this.m_nCursorIndex]);
					int unit = temp.nUnit;
					temp = temp.init(nKTech1_s[this.m_nCursorIndex]);
					temp.nUnit = unit;
					TechTitle = techTitleBegin
							+ " VR:"
							+ temp.toString();
					break;
				case 6:
					TechTitle = techTitleBegin
							+ " OBV:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 7:
					TechTitle = techTitleBegin
							+ " CR:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				default:
					TechTitle = techTitleBegin;
					break;
				}
			}
			prepareBoxData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// The index is absolute over data. At or past data.length it reads dataEx at fix + index -
	// data.length. For example, with a length of 100, fix 1 and index 100, it reads dataEx[1].
	private int getItemValue(int index, int[] data, int[] dataEx, int fix){
		int iTem;
		int srcCount = data.length;

		if (index >= srcCount) {
			iTem = dataEx[fix + index - srcCount];
		} else {
			iTem = data[index];
		}
		return iTem;
	}
	
	private int m_nCursorIndex;
	
	// With no cursor painted, the info box follows the newest bar. Without data the MA fields show
	// "---".
	private void prepareBoxData() {
		if (nTime_s != null){
			if (m_needPaintCursor == false) {
				this.isLeftBox = true;
				this.m_nCursorIndex = nTime_s.length - 1;
			}
			endKFloat.init(ArrayUtils.getValue(this.YClose_s, this.m_nCursorIndex, 1));
			startKFloat.init(ArrayUtils.getValue(this.nMA1_s, this.m_nCursorIndex, 1));
			mMA5 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(this.nMA2_s, this.m_nCursorIndex, 1));
			mMA10 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(this.nMA3_s, this.m_nCursorIndex, 1));
			mMA30 = startKFloat.toString();
		} else {
			mMA5 = "---";
			mMA10 = "---";
			mMA30 = "---";
		}
	}

	private GestureDetector mGestureDetector;
	private float beforeLenght;
	private float afterLenght;
	private DrawFilter mDF;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean toRet = true;
		float moveX = 0;
		float moveY = 0;
		if (event.getPointerCount() == 2) {
			moveX = event.getX(1) - event.getX(0);// 获取两个点X坐标距离
			moveY = event.getY(1) - event.getY(0);// 获取两个点Y坐标距离
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The fast draw filter is used only while a finger is down and is dropped on release.
			mDF = mFastDF;
			if (event.getPointerCount() == 2) { // 设置多点触摸模式
				beforeLenght = (float) Math.sqrt((moveX * moveX)
						+ (moveY * moveY));// 获取两点的距离
				return toRet;
			}
			break;
		case MotionEvent.ACTION_UP:
			mDF = null;
			cancelDealHistory();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 2) {
				afterLenght = (float) Math.sqrt((moveX * moveX)
						+ (moveY * moveY));// 获取两点的距离
				// Each move changes the bar width by at most 2 px. Widening is undone past width /
				// 15 (60 for a width of 900), and narrowing stops at 3. The cursor jumps to the
				// first bar on every zoom step.
				float gapLenght = afterLenght - beforeLenght;// 变化的长度
				if (gapLenght > 0) {
					this.m_nCursorIndex = 0;
					if (gapLenght > 2.0f) {
						gapLenght = 2.0f;
					}
					// klineBarWidth is an int, so the compound assignment truncates. 5 + 0.6 stays
					// 5, while 5 - 0.6 becomes 4, so a slow spread may not widen bars but a slow
					// pinch still narrows them.
					klineBarWidth += gapLenght;
					if (klineBarWidth > (super.width / 15)) {
						klineBarWidth -= gapLenght;
					}

				} else {
					this.m_nCursorIndex = 0;
					if (Math.abs(gapLenght) > 2.0f) {
						gapLenght = 2.0f;
					}
					klineBarWidth -= Math.abs(gapLenght);
					if (klineBarWidth <= 3.0f) {
						klineBarWidth = 3;
					}
				}
				// The distance is rebased on every move, so the zoom follows the change since the
				// last event rather than since the touch began.
				beforeLenght = afterLenght;
				invalidate();
				return toRet;
			}
			break;
		default:
			break;
		}
		// Events not handled as a pinch go to the gesture detector, whose result is returned.
		toRet = mGestureDetector.onTouchEvent(event);
		return toRet;
	}

	private XXHQLBMsg xxhqlbMsg;

	private void showXXDLDialog() {
		int[] leftTops = Sys.getFrameLayoutWidthOrHeight("base_frame_left_top");
		BaseDialog dialog = new DialogNoBg(CA.getActivity(), "KEY_VIEW_FLAG_XXDL_DIALOG", true, bundle);
		dialog.setDialogSize(520, 250);
		// On dismiss the dialog's bundle keys are dropped and the refresh timers paused below are
		// restarted.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				KXianView.this.bundle.remove("xxdl_select_time");
				KXianView.this.bundle.remove("xxdl_tag");
				CA.getActivity().getViewProxy().toRestartTimers();
			}
		});
		PageDataMgr.hqlbMsg = xxhqlbMsg;
		// 对话框显示期间暂停定时刷新，关闭后恢复
		CA.getActivity().getViewProxy().toPauseTimers();
		if (CA.isLandscape()) {
		}
		// When rect_2_2 exists, the 520 px dialog is placed left of that panel with 56 px spare.
		// Its top at screen height - 250 makes its bottom meet the screen edge.
		int x = leftTops[0] + avRect.left + 20;
		if (rect_2_2 != null) {
			x = CA.getScreenWidth() - (rect_2_2.right - rect_2_2.left) - 520 - 56;
		}
		dialog.show(x, CA.getScreenHeight() - 250);
	}

	private boolean hasFocus;

	private int klineBarWidth;

	private final int[] lineGap;

	private DrawItem[] drawFlags;

	private short m_zbType;

	private String techTitleBegin;
	private String TechTitle;

	private String AMTitle;
	private int fontSize;

	private final String[] m_zbNames;

	private KFloat m_maxVolTech;
	private KFloat m_minVolTech;
	private KFloat m_maxTech;
	private KFloat m_minTech;

	private boolean isLeftBox;

	private KFloat startKFloat;
	private KFloat endKFloat;
}
