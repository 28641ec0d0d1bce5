package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;

import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * K线图类
 */
public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener{
	
	private boolean isHaveKLineData = false;// 有没K线数据
	private Rect techRect;
	private int klineBarWidth;//蜡烛宽度
	private int screenCount;//屏可显示的数据行数
	private int dataLength;//数据总条数
	private boolean isFloaterAtLeft;
	private int startIndex;// 数组起始下标
	private int beyondLength;// 超出部分
	private int startOffetIndex;// 画图数据偏移
	private int[] nMA1_s;
	private float cursorY;//十字光标Y坐标位置
	
	private DrawItem[] diAVRectLeft;
	private DrawItem[] diAMRectLeft;
	
	int[] leftAvgPriceTop;
	
	private DrawItem[] boxData;
	private Paint paint;
	private Rect boxRect;
	
	private int maxCount;
	private int itemHeight;
	private int boxWidth;
	private int boxHeight;
	private int movePriceWidth;
	

	private Rect amRect;
	private Rect avRect;
	private KFloat startKFloat;
	
	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();
	private KFloat mMaxVol = new KFloat();
	
	String[] fsLeft;
	int left_interval;
	
	private String[] xxdl_times;
	private DrawItem[] xxdl_flags;
	
	private boolean m_needPaintCursor;
	private int[] nTime_s,nCjss_s,nZgcj_s,nZdcj_s;
	private int m_nCursorIndex,m_chartType;
	private short m_kxType;
	private final int[] lineGap;
	//最高指标值和最低指标值
	private KFloat m_maxTech;
	private KFloat m_minTech;
	
	/**
	 * 初始化所需画的线/矩形
	 * @param kxRect
	 * @param nZrspX
	 */
	private void initKXData(Rect kxRect, KFloat nZrspX){
		if(isHaveKLineData){
			// The gap falls back to 0 when lineGap has no entry for m_chartType.
			int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 0);
			dataLength = nTime_s.length;
			// Two pixels of the rect width are left out before dividing. For example, width 402
			// with 6 px bars and a 2 px gap fits 50 bars.
			screenCount = (avRect.width() - 2) / itemWidth;
			beyondLength = dataLength - (avRect.width()-2)/itemWidth;
			startIndex = beyondLength;
			if (beyondLength < 0) {
				beyondLength = 0;
			}
			// The offset is kept at or above 0, and once the window would run past the last bar it
			// is capped at beyondLength.
			if (startOffetIndex < 0) {// 左边界
				startOffetIndex = 0;
			} else if (startOffetIndex + maxCount > nTime_s.length) {// 右边界
				if (startOffetIndex > beyondLength) {
					startOffetIndex = beyondLength;
				}
			}
			// startOffetIndex counts bars scrolled back from the newest one. Example: 120 bars
			// with 50 on screen gives beyondLength 70, and an offset of 10 starts drawing at index
			// 60. The result is clamped to 0 when all bars fit.
			startIndex = startIndex - startOffetIndex;
			if (startIndex < 0) {
				startIndex = 0;
			}
			
			mMaxPrice = getMax(startIndex, nZgcj_s);
			mMinPrice = getMin(startIndex, nZdcj_s);
			mMaxVol = getMax(startIndex, nCjss_s);
				KFloat f_maxPrice = mMaxPrice;
				KFloat f_minPrice = mMinPrice;
				// 一屏可显示的K线数
				int avgWidth = (avRect.width() - 2) / itemWidth;
				
				// With no volume in the window, the price scale is built from nZrspX multiplied by
				// KFloat(110,2,0) and KFloat(90,2,0) instead of the window high and low.
				if (mMaxVol.nValue == 0) {//没有成交，以涨跌停价为参考
					startKFloat.init(nZrspX.nValue,nZrspX.nDigit,nZrspX.nUnit);
					KFloat maxp = new KFloat(110,2,0);
					// mul leaves its result in startKFloat, so the result is copied out here and
					// startKFloat is re-initialised before the second product.
					KFloatUtils.mul(startKFloat, maxp);
					f_maxPrice = new KFloat(startKFloat);
					startKFloat.init(nZrspX.nValue,nZrspX.nDigit,nZrspX.nUnit);
					KFloat minp = new KFloat(90,2,0);
					KFloatUtils.mul(startKFloat, minp);
					f_minPrice = new KFloat(startKFloat);
				}
				
				Paint p = Paints.getPaint(11);
				KFloat middle = CommonUtil.getMiddleValue(f_maxPrice, f_minPrice);
				KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice,middle,1);
				KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle,f_minPrice,1);
				// There are five fixed slots: max, one value between max and middle, middle, one
				// between middle and min, and min. Interval calls that yield more values would
				// overwrite slots or overflow.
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
				
					KFloat[] kfAMLeft = DrawUtils.initIntervalData(mMaxVol,new KFloat(0),2);
					// There are three slots: the maximum volume plus the values from the interval
					// call. More than two values would overflow.
					String[] amLeft = new String[3];
					amLeft[0] = mMaxVol.toString();
					for (int index = 0; index < kfAMLeft.length; index++) {
						amLeft[index + 1] = kfAMLeft[index].toString();
					}
					
				//指标
				String[] lbLeft = new String[2];
				lbLeft[0] = m_maxTech.toString();
				lbLeft[1] = m_minTech.toString();
				String[] sLeft = new String[fsLeft.length + amLeft.length + lbLeft.length];
				System.arraycopy(fsLeft, 0, sLeft, 0, fsLeft.length);
				System.arraycopy(amLeft, 0, sLeft, fsLeft.length, amLeft.length);
				System.arraycopy(lbLeft, 0, sLeft, fsLeft.length+amLeft.length, lbLeft.length);
				
				int left_dis = DrawUtils.getMaxWidth(p, sLeft);
				// left_interval only grows, so the label column keeps the width of the widest
				// label seen across price, volume and indicator values.
				if (left_interval < left_dis){
					left_interval = left_dis;
				}
					
				int[] colors_fs_left = {
						Colors.COLOR_RED,Colors.COLOR_RED,Colors.COLOR_WHITE,
						Colors.COLOR_GREEN,Colors.COLOR_GREEN
				};
				diAVRectLeft = initLeftDrawItem(fsLeft, colors_fs_left, 5, left_interval, avRect, p,false);
				int[] colors_am = {
						Colors.COLOR_YELLOW,Colors.COLOR_YELLOW,Colors.COLOR_YELLOW
				};
				diAMRectLeft = initLeftDrawItem(amLeft, colors_am,4, left_interval, amRect,p ,false);
				int[] colorsAv = {
						Colors.COLOR_RED,Colors.COLOR_RED,Colors.COLOR_WHITE,
						Colors.COLOR_GREEN,Colors.COLOR_GREEN
				};
					initKXFrameRect(kxRect, left_interval, colorsAv.length);
				initKLine();
				cursorY = DrawUtils.getCursorY(m_nCursorIndex, avRect, f_maxPrice, f_minPrice, nMA1_s);
				
				
				if(xxdl_times != null && xxdl_times.length>0){
					// Entries whose time matches no bar stay null, and when several bars match,
					// the last one wins.
					xxdl_flags = new DrawItem[xxdl_times.length];
					Paint xxdl_p = Paints.getPaint(11);
					for (int index = 0; index < xxdl_flags.length; index++) {
						String time = xxdl_times[index];
						for(int index_=0;index_<nTime_s.length;index_++){
							//时间过长时只取前8位
							switch(m_kxType){
							case 513:
								if(time.length() > 8){
									time = time.substring(0, 8);
								}
							}
							
							if((time+"T").equalsIgnoreCase(nTime_s[index_]+"T")){
								xxdl_flags[index] = new DrawItem();
								
								xxdl_flags[index].value = "*";
								xxdl_flags[index].color = ViewConfig.COLOR_XXDL;
								xxdl_flags[index].hPadding = 3;
								xxdl_flags[index].vPadding = 3;
								int xxdl_x = getLineX(index_);
								xxdl_flags[index].initText(xxdl_x, avRect.top+ViewConfig.HEIGHT_ITEM/2, xxdl_p);
								// A flag is dropped when it reaches more than 5 px past
								// amRect.right.
								if(xxdl_flags[index].rect.right > amRect.right + 5){
									xxdl_flags[index] = null;
								}
							}
						}
					}
				}
		}else{
			initKXFrameRect(kxRect,5,5);
		}
	}
	
	/**
	 * 
	* @MethodsName：initLeftDrawItem
	* @MethodsDescription：初始化左边刻度值
	* @param values 值
	* @param colors 颜色
	* @param frames 块数（3：3块；4：4块），用来控制最后一个数据是否紧贴frame底部画
	* @param minWidth Text的最小宽度
	* @param rect 边框frame
	* @param p 绘画工具类
	* @param isCenterWhenOne 值只有一个时是否为矩形居中显示
	* @return
	*/
	private DrawItem[] initLeftDrawItem(String[] values,int[] colors,
			int frames,int minWidth,Rect rect,Paint p,boolean isCenterWhenOne){
		DrawItem[] dis = new DrawItem[values.length];
		int v_f = 0;
		if(frames <= 1){
			v_f = rect.height();
		}else{
			// This is the spacing between labels. Example: height 300 with 5 frames gives 75, so
			// the middle labels centre on top+75, top+150 and top+225.
			v_f = rect.height()/(frames-1);
		}
		
		int textSize = (int)p.getTextSize();
		
		int isWhereRect = 0;
		// Rect.equals compares coordinates, so any rect equal to avRect matches. Label positions
		// are recorded only on the first call for avRect. Later calls leave leftAvgPriceTop and
		// its length unchanged.
		if(rect.equals(avRect) && leftAvgPriceTop==null){//avgPrice 左价格
			isWhereRect = 1;//均价
			leftAvgPriceTop = new int[values.length];
		}else if(rect.equals(amRect)){//成交量
			isWhereRect = 2;//成交量
		}else if(rect.equals(techRect)){//技术指标 包括tc avg ma ma1
			isWhereRect = 3;//技术指标
		}
		
		for (int index = 0; index < values.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			dis[index].align = Paint.Align.RIGHT;
			if(values.length == 1 && isCenterWhenOne){
				dis[index].initText(rect.left,rect.top+rect.height()/2-textSize/2,p);
			}else if(index == 0){//第一个(最上面的一个)
				dis[index].initText(rect.left,rect.top-1, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.top+1;
				}
			}else if(values.length == frames && index == values.length-1){//最后一个(最下面的一个)
				dis[index].initText(rect.left,rect.bottom-textSize, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.bottom-1;
				}
			}else{
				dis[index].initText(rect.left,rect.top+v_f*index-textSize/2, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.top+v_f*index;
				}
			}
			dis[index].setMinWidth(minWidth);
		}
		// This is set on every call, so the value from the last call wins.
		movePriceWidth = minWidth;
		return dis;
	}
	
	/**
	 * 初始化长按和点击时弹出的框框
	 */
	private void initDrawBox(Canvas canvas ) {
		// Nothing is drawn without box data or while the cursor is hidden. Otherwise the box size
		// is reset from boxWidth and boxHeight.
		if(null == boxData || !m_needPaintCursor){
			return;
		}else{
			boxRect.right = boxRect.left + boxWidth;
			boxRect.bottom = boxRect.top + boxHeight;
		}

		// save and restore bracket translate(3, itemHeight), so drawing after the box is not
		// shifted.
		canvas.save();//点击画矩形框用

		final int nWidth = avRect.width();
		final int nItemWidth = (klineBarWidth);
		final int nItemHalfWidth = nItemWidth / 2;
		final int itemWidth = klineBarWidth + lineGap[m_chartType];
		final int maxcount = (avRect.width() - 2) / itemWidth;

		float cursorX = avRect.left+1+nItemHalfWidth + ((m_nCursorIndex - startIndex) * nWidth/maxcount);
		
			canvas.translate(3.0f, itemHeight);
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Colors.COLOR_WHITE);
			paint.setAlpha(210);
			paint.setPathEffect(null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.DKGRAY);
			paint.setAlpha(210);
			canvas.drawRect(boxRect, paint);
			
			paint.setAntiAlias(true);
			paint.setColor(Colors.COLOR_WHITE);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Colors.COLOR_RED);
			paint.setAlpha(255);
			paint.setStrokeWidth(0.5f);
			canvas.drawRect(boxRect, paint);
			
			
			for (int i = 0; i < boxData.length; i++) {
				boxData[i].draw(canvas);
			}
			canvas.restore();
	}

	/** 浮动框内容 */
	private void drawAvFloaterRect(Canvas canvas,Rect parentRect,Object mObjectDatas[],KFloat kfZf_title,KFloat kfZrsp){
		String[] m_KXNames = Res.getStringArray("m_KXNames");
		int[] m_KXIndexs = Res.getIntArray("m_KXIndexs");
		// Rows are sized by m_KXIndexs but filled per m_KXNames, so m_KXNames and mObjectDatas
		// must not be shorter or longer than needed for m_KXIndexs.
		String[][] values = new String[m_KXIndexs.length][2];
		int[][] colors = new int[m_KXIndexs.length][2];
		for (int i = 0; i < m_KXNames.length; i++) {
			for(int j=0;j<2;j++){
				if(j%2==0){// 名称
					values[i][j] = m_KXNames[i];
					colors[i][j] = Colors.COLOR_WHITE;
				}else{// 数值
					values[i][j] = mObjectDatas[i].toString();
					switch (m_KXIndexs[i]) {
					case 0:
					case 7:
						colors[i][j] = Colors.COLOR_YELLOW;
						if(m_KXIndexs[i] == 0){
							switch(m_kxType){
							case 513:
							case 769:
							case 1025:
							case 1027:
							case 1030:
							case 1036:
								// For index 0 the data must be an Integer time. These chart types
								// use the 8-digit form, and all others use fromatNTimeMMddHHmm.
								values[i][j] = DrawUtils.fromatNTime8((Integer)mObjectDatas[i]);
								break;
							default:
								values[i][j] = DrawUtils.fromatNTimeMMddHHmm((Integer)mObjectDatas[i]);
							}
						}
						break;
					case 8:
						colors[i][j] = Colors.COLOR_YELLOW;
						break;
					case 17:
						values[i][j] = String.format("%s(%s)", mObjectDatas[i].toString(),kfZf_title.toString("%"));
						// The colour follows the sign of the value against zero, not against
						// kfZrsp.
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i], new KFloat(0, 0, 0))+1];
						break;
					default:
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i], kfZrsp)+1];
					}
				}
			}
		}
		// The side returned is kept so the next draw starts from it.
		isFloaterAtLeft = BaseViewDrawer.drawFloater(canvas, parentRect, isFloaterAtLeft, ViewConfig.FLOATER_WIDTH, getLineX(m_nCursorIndex), values, colors);
	}

	/**
	 * This view draws nothing in these two areas.
	 */
	@Override
	protected void drawRect_1_1(Canvas canvas,
			Rect kxRect) {}
	
	@Override
	protected void drawRect_1_2(Canvas canvas,
			Rect kxRect) {}
	
}
