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
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;

public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener{

	private GestureDetector mGestureDetector;//手势识别

	private final DrawFilter mFastDF;
	private DrawFilter mDF;

	//====================数据======================
	/** 所有数据条数 */
	private int dataLength;
	
	private int screenCount;//屏幕内显示条数
	//以下三个变量控制绘制的范围;
	private int startIndex;//绘制的开始下标；
	private int maxCount; //绘制的最大数
	private int beyondLength;//超过屏幕的最大长度

	/**
	 * Number of bars the window is shifted back from the newest bar. It is clamped to
	 * 0..beyondLength in initKLine.
	 */
	private int startOffetIndex;//绘制的开始偏移，向左为正

	private XXHQLBMsg xxhqlbMsg;

	private int[] nTime_s;// 成交时间
	private int[] nClose_s;
	private int[] YClose_s;
	private int[] nMA1_s;// 5日
	private int[] nMA2_s;// 10日
	private int[] nMA3_s;

	private KFloat endKFloat;
	
	private short m_zbType; //技术指标类型

	// 成交量数据
	private int[] nCjss_s;
	
	private int[] nZgcj_s;
	private int[] nZdcj_s;

	private int[] nKTech1_s;
	private int[] nKTech2_s;
	private int[] nKTech3_s;
	private int[] nKTech4_s;

	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();

	private KFloat mMaxVol = new KFloat();
	
	private boolean isHaveKLineData = false;//是否收到了K线数据


	private int m_chartType;// K线种类

	//摆放的位置
	private Rect timeRect;// 时间坐标范围
	private Rect amRect;// 成交量范围
	
	private float beforeLenght; //两触点距离
	private float afterLenght ;//两触点距离
	/**手指位置的数值*/
	private String movePriceKXLeft;

	private Rect avRect;
	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_TITLE = Colors.COLOR_WHITE;
	private final String[] m_zbNames;

	private int fontSize;

	/**MA5的文本*/
	private String mMA5;
	/**MA10的文本*/
	private String mMA10;
	/**MA30的文本*/
	private String mMA30 ;
	/**AMRect标题*/
	private String AMTitle;
	/**技术指标的标题*/
	private String TechTitle;
	private String techTitleBegin;
	private boolean isMovePrice ;//是否手指滑动了
	private final int[] lineGap;
	private int klineBarWidth;
	private Path[] maPaths;
	private Path[] techPaths;
	private Path[] lbRectTechPaths;//量比指标路径
	private DrawItem[] diAMRectLeft;
	private DrawItem[] drawFlags;
	String[] fsLeft;
	private DrawItem[] diTechRectLeft;
	private boolean m_needPaintCursor;
	private int m_nCursorIndex;
	
	private KFloat startKFloat;	
	
	private KFloat m_maxVolTech;
	private KFloat m_minVolTech;
	private boolean hasFocus;
	

	private boolean isLeftBox;//左右箱子
	
	/**
	 * 对K线的MA和时分进行生成path的计算
	 */
	private void initKLine(){
		try {
			// Pixels per bar, which is the bar width plus the gap for this chart type. A 602px
			// chart with twitch 6 shows (602-2)/6 = 100 bars.
			int twitch = klineBarWidth
					+ ArrayUtils.getValue(lineGap, m_chartType, 1);
			if (nTime_s != null) {
				dataLength = nTime_s.length;
				screenCount = (avRect.width() - 2)/twitch;
				// Number of bars hidden off the left edge when the newest bar sits at the right
				// edge. For example, 250 bars with 100 fitting on screen gives 150, and an offset
				// of 20 then gives startIndex 130. A negative value means everything fits, so
				// beyondLength is clamped to 0.
				int cnt = dataLength - (avRect.width() - 2)/twitch;
				beyondLength = cnt;
				startIndex = cnt;
				if (cnt < 0) {
					beyondLength = 0;
				}

				// Keep the scroll offset within 0..beyondLength so the window never runs past the
				// oldest or the newest bar.
				if (startOffetIndex < 0) {
					startOffetIndex = 0;
				} else if(startOffetIndex > beyondLength){
					startOffetIndex = beyondLength;
				}
				/**K线显示数的偏移数*/
				startIndex -= startOffetIndex;
				if(startIndex < 0){
					startIndex = 0;
				}
				mMaxPrice = getMax(startIndex,nZgcj_s);
				mMinPrice = getMin(startIndex,nZdcj_s);
				mMaxVol = getMax(startIndex,nCjss_s);
				final KFloat f_maxPrice = mMaxPrice;
				final KFloat f_minPrice = mMinPrice;
				// Same value as screenCount, and it caps how many bars the paths cover.
				maxCount = (avRect.width() - 2)/twitch;

				final KFloat middle = CommonUtil
						.getMiddleValue(f_maxPrice, f_minPrice);

				final KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice, middle, 1);
				final KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle, f_minPrice, 1);
				fsLeft = new String[5];
				fsLeft[0] = f_maxPrice.toString();

				for (int i = 0; i < kfFSLeft1.length; i++) {
					fsLeft[1 + i] = kfFSLeft1[i].toString();
				}
				// Slots 2 and 4 are written after the loops, so they overwrite anything the loops
				// put there. Slot 1 only keeps a loop value.
				fsLeft[2] = middle.toString();
				for (int i = 0; i < kfFSLeft2.length; i++) {
					fsLeft[3 + i] = kfFSLeft2[i].toString();
				}
				fsLeft[4] = f_minPrice.toString();
				
				
				if (maPaths == null) {
					maPaths = new Path[3];
				}
				maPaths[0] = buildAVL(nMA1_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				maPaths[1] = buildAVL(nMA2_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				maPaths[2] = buildAVL(nMA3_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				
				if (techPaths == null) {
					techPaths = new Path[2];
				}
				// Clear the paths on every call so a path from earlier data is not drawn when it
				// is not rebuilt below.
				for (int i = 0; i < techPaths.length; i++) {
					techPaths[i] = null;
				}
				if (lbRectTechPaths == null) {
					//量比指标路径
					lbRectTechPaths = new Path[5];
				}
				for (int i = 0; i < lbRectTechPaths.length; i++) {
					lbRectTechPaths[i] = null;
				}

				
				// This runs before the tech paths are built, and those paths take m_maxVolTech and
				// m_minVolTech as their vertical range.
				CalculateVolTechValue(0,dataLength - 1);
				techPaths[0] = buildAVL(nKTech1_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
				techPaths[1] = buildAVL(nKTech2_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
			
				
				CalculateTechValue(0, dataLength - 1,startIndex,startIndex + maxCount);

				drawFlags[0].value = mMaxPrice.toString();
				drawFlags[1].value = mMinPrice.toString();
				drawFlags[0].color = 0xff333333;
				drawFlags[1].color = 0xff333333;

				Paint p = Paints.getPaint(fontSize);
				int textsize = (int) p.getTextSize();
				drawFlags[0].initText(2, avRect.top, p);
				// The minimum label is placed one text height plus 2px above the bottom so it
				// stays inside avRect.
				drawFlags[1].initText(2, avRect.bottom - textsize - 2, p);

				
				if(StringUtils.isEmpty(AMTitle)){
					AMTitle = m_zbNames[0];
				}
				if(isMovePrice){
					final int[] dataPrice = nClose_s;
					final int[] dataPriceEx = nClose_s;
	
					int datalen = nTime_s.length;
					int cursor = datalen - 1;
					int fix = datalen - cursor;
					KFloat startKFloat = new KFloat();
					int iTem = getItemValue(m_nCursorIndex, dataPrice, dataPriceEx, fix);
					
					startKFloat.init(iTem);
					movePriceKXLeft = startKFloat.toString();
				}	
				techTitleBegin = m_zbNames[m_zbType];
				if(StringUtils.isEmpty(TechTitle)){
					TechTitle = m_zbNames[m_zbType];
				}
				KFloat startTectKFloat = new KFloat();
				// This and the title cases below index the arrays by m_nCursorIndex as it stands
				// before prepareBoxData runs. An index out of range jumps to the catch, and
				// prepareBoxData is then skipped too.
				AMTitle = m_zbNames[0] + startTectKFloat.init(nCjss_s[m_nCursorIndex]).toString();
				switch (m_zbType) {
				case 1:
					TechTitle = techTitleBegin
					+ " K:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 2:
					TechTitle = techTitleBegin
					+ " DIF:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 3:
					TechTitle = techTitleBegin
					+ " DIF:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 4:
					TechTitle = techTitleBegin
					+ " WR1:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 5:
					KFloat temp5 = new KFloat()
					.init(nKTech2_s[m_nCursorIndex]);
					// VR is shown in the unit of the nKTech2 value, not its own.
					int unit5 = temp5.nUnit;
					temp5 = temp5.init(nKTech1_s[m_nCursorIndex]);
					temp5.nUnit = unit5;
					TechTitle = techTitleBegin
					+ " VR:"
					+ temp5.toString();
					break;
				case 6:
					TechTitle = techTitleBegin
					+ " OBV:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 7:
					TechTitle = techTitleBegin
					+ " CR:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				default:
					TechTitle = techTitleBegin;
					break;
				}
				
				
			}
			// Also runs when there is no data, so the MA texts fall back to "---".
			prepareBoxData();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An index past the end of data carries on into dataEx, shifted by fix. With data length 10
	 * and fix 1, index 10 reads dataEx[1].
	 */
	private int getItemValue(int index,int[] data,int[] dataEx,int fix){
		int srcCount = data.length;
		int iTem;
		if(index >= srcCount){
			iTem = dataEx[fix + index - srcCount];
		}else{
			iTem = data[index];
		}
		return iTem;
	}

	private void prepareBoxData() {
		if(nTime_s != null){
			// With no cursor shown, the box tracks the newest bar.
			if(!m_needPaintCursor){
				isLeftBox = true;
				m_nCursorIndex = nTime_s.length - 1;
			}
			endKFloat.init(ArrayUtils.getValue(YClose_s, m_nCursorIndex, 1));

			// A single KFloat is reused, and each text is taken right after its init.
			startKFloat.init(ArrayUtils.getValue(nMA1_s, m_nCursorIndex, 1));
			mMA5 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(nMA2_s, m_nCursorIndex, 1));
			mMA10 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(nMA3_s, m_nCursorIndex, 1));
			mMA30 = startKFloat.toString();
		}else{
			mMA5 = "---";
			mMA10 = "---";
			mMA30 = "---";
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHandled;
		float fx = 0f;
		float fy = 0f;
		if (event.getPointerCount() == 2) {
			fx = event.getX(1) - event.getX(0);
			fy = event.getY(1) - event.getY(0);
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// The fast draw filter is used while a finger is down and dropped on release.
			mDF = mFastDF;
			if (event.getPointerCount() == 2) {
				beforeLenght = (float) Math.sqrt((fx * fx + fy * fy));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			mDF = null;
			cancelDealHistory();
			break;
		case MotionEvent.ACTION_MOVE:
			// 当屏幕上有两个点被按住
			if (event.getPointerCount() == 2) {
				// 计算两个触点间的距离
				afterLenght = (float) Math.sqrt(fx * fx + fy * fy);
				// 如果前后两次距离的差大于0，则为放大手势；否则为缩小手势
				float gapLenght = afterLenght - beforeLenght;
				// Each move step changes the bar width by at most 2px. It grows up to width/15
				// (60px on a 900px view), and a step that goes past that is undone. It shrinks to
				// a minimum of 3px. Any pinch moves the cursor back to index 0.
				if (gapLenght > 0) {
					m_nCursorIndex = 0;
					if (gapLenght > 2) {
						gapLenght = 2;
					}
					klineBarWidth = (int) (klineBarWidth + gapLenght);
					if (klineBarWidth > width / 15) {
						klineBarWidth = (int) (klineBarWidth - gapLenght);
					}
				} else {
					m_nCursorIndex = 0;
					if (Math.abs(gapLenght) > 2) {
						gapLenght = 2;
					}
					klineBarWidth = (int) (klineBarWidth - Math.abs(gapLenght));

					if (klineBarWidth <= 3) {
						klineBarWidth = 3;
					}
				}
				// The next move is compared to this one, not to where the pinch started.
				beforeLenght = afterLenght;
				invalidate();
				// Two-finger moves are consumed here and never reach the gesture detector.
				return true;
			}
			break;
		default:
			break;
		}
		isHandled = mGestureDetector.onTouchEvent(event);
		return isHandled;
	}

	private void showXXDLDialog(){
		int[] leftTops = Sys
				.getFrameLayoutWidthOrHeight("base_frame_left_top");	
		final BaseDialog dialog = new DialogNoBg(
				CA.getActivity(),
				"KEY_VIEW_FLAG_XXDL_DIALOG",
				true, bundle);

		dialog.setDialogSize(520, 250);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Clear the dialog's selection keys so the next opening starts fresh.
				bundle.remove("xxdl_select_time");
				bundle.remove("xxdl_tag");
				CA.getActivity().getViewProxy().toRestartTimers();
			}
		});
		PageDataMgr.hqlbMsg = xxhqlbMsg;
		// Timers stay paused while the dialog is open, and the dismiss listener restarts them.
		CA.getActivity().getViewProxy().toPauseTimers();
		if (CA.isLandscape()) {
		}
		int left = leftTops[0] + avRect.left + 20;
		int windowWidth = 520;
		int windowHeight = 250;
		if(rect_2_2 != null){
			int rw = rect_2_2.right - rect_2_2.left;
			// When rect_2_2 exists the dialog is placed to the left of it, leaving a 56px margin.
			// On a 1280px screen with rw 300 that gives 1280-300-520-56 = 404.
			left = CA.getScreenWidth()
					- rw - windowWidth
					- 56;
		}
		
		// Bottom edge of the dialog meets the bottom of the screen.
		int top = CA.getScreenHeight() - windowHeight;
		dialog.show(left, top);		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean down = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
		boolean up = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			break;

		case KeyEvent.ACTION_UP:
			// Every key release calls zoom, and the argument is true only for DPAD_DOWN.
			zoom(down);
			this.invalidate();
			break;
		}
		// DPAD up and down are consumed for both press and release.
		if (down || up) {
			return true;
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		hasFocus = focused;
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	private void drawTimeRect(Canvas canvas, Rect rect) {
		String[] times = new String[] { "09:30", "13:00", "15:00" };
		Paint p = getPaint();
		p.setColor(COLOR_TIME_TITLE);

		int tSize = (int) p.getTextSize();
		// Puts the baseline so the text is centred vertically. With height 30 and text size 16, it
		// sits 7px above the bottom.
		int timeY = timeRect.bottom - (timeRect.height() - tSize) / 2;
		p.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(times[0], timeRect.left, timeY, p);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(times[1], timeRect.left + timeRect.width() / 2, timeY,
				p);
		p.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(times[2], timeRect.right, timeY, p);

	}

	private void drawTechRect(Canvas canvas, Rect rect) {
		Paint p = getPaint();

		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		this.drawRectInnerLine(canvas, p, rect, 3, true);
		// Axis labels are drawn only after K-line data has arrived.
		if (isHaveKLineData) {
			for (int i = 0; i < diTechRectLeft.length; i++) {
				diTechRectLeft[i].draw(canvas);
			}
		}

	}
	
	private void drawTechTitleRect(Canvas canvas, Rect rect, String LBTitleX) {
		String[] values = new String[] { "" };
		// values and colors are paired by index, so each case sets both arrays with the same
		// length.
		int[] colors = new int[] { COLOR_TITLE };
		values[0] = LBTitleX;
		try {
			switch (m_zbType) {
			case 1:// KDJ
				values = new String[] { LBTitleX,
						" D:" + new KFloat().init(nKTech2_s[m_nCursorIndex])
								.toString() + " ",
						"  J:" + new KFloat().init(nKTech3_s[m_nCursorIndex])
								.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW,
						0xffff00ff };

				break;
			case 2:// MACD
				values = new String[] {
						LBTitleX,
						" DEA:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() + " ",
						" MACD:"
								+ new KFloat().init(nKTech3_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW,
						0xffff00ff };

				break;
			case 3:// AMA
				values = new String[] {
						LBTitleX,
						" AMA:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 4:// WR
				values = new String[] {
						LBTitleX,
						" WR2:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 5:// MAVR
				values = new String[] {
						LBTitleX,
						" MAVR:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 6:// MAOBV
				KFloat temp6 = new KFloat().init(nKTech1_s[m_nCursorIndex]);
				int unit6 = temp6.nUnit;
				temp6 = temp6.init(nKTech2_s[m_nCursorIndex]);
				// MAOBV is shown in the unit of the OBV value.
				temp6.nUnit = unit6;
				values = new String[] { LBTitleX, " MAOBV:" + temp6.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 7:// CR
				values = new String[] {
						LBTitleX,
						" MA1:" 
						+ new KFloat().init(nKTech2_s[m_nCursorIndex]).toString() + " ", 
						" MA2:" + new KFloat().init(nKTech3_s[m_nCursorIndex]).toString() + " ", 
						" MA3:" + new KFloat().init(nKTech4_s[m_nCursorIndex]).toString() + " "};
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, 0xffff00ff, Colors.COLOR_GREEN};
				break;
			}
			drawTitleRect(canvas, rect, values, colors);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void drawAmRect(Canvas canvas, Rect rect) {
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		drawRectInnerLine(canvas, p, rect, 2, true);

		if (isHaveKLineData) {
			for (int i = 0; i < diAMRectLeft.length; i++) {
				diAMRectLeft[i].draw(canvas);
			}
		}
	}
	
}
