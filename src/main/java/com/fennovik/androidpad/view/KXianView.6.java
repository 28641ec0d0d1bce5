package com.fennovik.androidpad.view;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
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
 * K-line chart view. All panels are drawn in drawRect_2_1, and the other panel hooks are left
 * empty.
 */
public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {
	private String stockCode = "";// 股票代码
	private boolean isOnBind = false;
	private boolean m_needPaintCursor;// 是否需要画十字光标
	/** 最大价, 最小价 **/
	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();
	private KFloat kfZrsp = new KFloat();
	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;// 选中的时间标题颜色
	private final int COLOR_LINE_CURSOR;// 选中蜡烛线条的颜色
	private short m_kxType;// k线类型
	
	private int dataLength;// k线数据长度
	
	/************k线数据***************/
	private int[] nTime_s, nOpen_s, nZgcj_s, nZdcj_s, nClose_s;
	private int[] nCjss_s, nCjje_s,nZd_s,nZdf_s,YClose_s;
	
	private int m_chartType;// 当前的线条类型
	private int m_nCursorIndex;// 当前的选中的下标
	private int startIndex, maxCount;// 开始显示的k线的下标,要显示k线的个数
	private int movePriceWidth; //移动的价格左边框 
	private final int[] lineGap;// k线之间的间隔
	private int klineBarWidth;// k线宽度
	int[] leftAvgPriceTop;
	/** 均线和指标标题 **/
	private String mMA5, mMA10, mMA30;
	private String AMTitle, TechTitle;
	/** 浮动框左右循环变量 **/
	private boolean isFloaterAtLeft;
	/******** 拖动时k线左移一根的逻辑变量 ****************/
	private int startOffetIndex;// 初始移动的k线的下标
	private float cursorY;// 手指移动的y坐标
	private int offsetAliasIndex;
	private String movePriceKXLeft;
	private DrawItem[] xxdl_flags; //xxdl标志
	private Drawable info_landmine;
	private boolean isMovePrice;
	private int nTime_title;
	/********** K线矩形 **********/
	private Rect avTitleRect,avRect,amTitleRect,techTitleRect,amRect,techRect;//ma,量,技术指标矩形
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
	private int itemHeight;
	private Rect boxRect;
	private int boxWidth;// 数字框的宽
	private int boxHeight;// 数字框的高
	private float mRadius;// 放大镜半径
	private float firstX,firstY;//放大镜第一次显示的点
	private  DrawItem[] boxData;// 显示框数据层
	private Paint paint;// 画笔
	Drawable historyBg1, historyBg2;
	private boolean isClickTechRect;
	/** 对齐方式 */
	private DrawItem[] initLeftDrawItem(String[] values, int[] colors, int rows, int minWidth, Rect rect,
			Paint p, boolean isCenterWhenOne) {
		DrawItem[] dis = new DrawItem[values.length];// 显示框数据层
		int rowHeight;// 行高
		// Rows are spread so the first sits on the top edge and the last on the bottom edge.
		// Example: height 100 and 5 rows give rowHeight 25, with lines at +0, 25, 50, 75 and 100.
		if (rows <= 1) {
			rowHeight = rect.height();
		} else {
			rowHeight = rect.height() / (rows - 1);
		}
		int textSize = (int) p.getTextSize();
		int isWhereRect = 0;// 0是最外层循环的判断
		// leftAvgPriceTop is filled only the first time avRect is passed, while it is still null.
		// Later layouts of avRect get isWhereRect 0 and leave the stored positions unchanged.
		// equals compares bounds, so any rect with avRect's bounds matches.
		if(rect.equals(avRect) && leftAvgPriceTop == null){
			isWhereRect = 1;
			leftAvgPriceTop = new int[values.length];
		}else if (rect.equals(amRect)) {
			isWhereRect = 2;
		}else if(rect.equals(techRect)){
			isWhereRect = 3;
		}
		for (int index = 0; index < values.length; index++) {
			dis[index] = new DrawItem();// DrawItem显示矩形对象
			dis[index].value = values[index];// 值
			dis[index].color = colors[index];// 颜色
			dis[index].align = Paint.Align.RIGHT;// 方式

			if (values.length == 1 && isCenterWhenOne) {// 只有一项时该项显示在中间
				dis[index].initText(rect.left, rect.top + rect.height() / 2 - textSize / 2,
						p);
			} else if (index == 0) {// 第一项显示在顶部
				dis[index].initText(rect.left, rect.top -1, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.top  +1 ;
				}
			} else if (values.length == rows && index == values.length - 1) {// 最后一项显示在底部
				dis[index].initText(rect.left, rect.bottom - textSize, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.bottom -1;
				}
			} else {// 居中对齐
				dis[index].initText(rect.left, rect.top + rowHeight * index - textSize / 2, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.top  +  rowHeight * index;
				}
			}
			dis[index].setMinWidth(minWidth);// 设置最小宽
		}
		// Each call overwrites movePriceWidth with its minWidth. The last layout decides the width
		// of the moving-price box.
		movePriceWidth = minWidth;
		return dis;
	}

	/** 十字光标数据显示框 **/
	private void initDrawBox(Canvas canvas) {
		if (boxData == null || !m_needPaintCursor) {
			return;
		}
		boxRect.right = boxRect.left + boxWidth;
		boxRect.bottom = boxRect.top + boxHeight;

		canvas.save();
		
		final int nWidth = avRect.width();// k线区矩形的宽
		int nItemWidth = klineBarWidth;// k线宽
		int nItemHalfWidth = nItemWidth / 2;// k线宽的一半
		final int itemWidth = klineBarWidth + lineGap[m_chartType];// m_chartType的k线的间隔
		int maxcount = (avRect.width() - 2) / itemWidth;// 一屏幕的k线数

		float cursorX = avRect.left + nItemHalfWidth + 1 + (m_nCursorIndex - startIndex) * nWidth / maxcount;// 十字光标的x坐标 
		
		// Box coordinates are relative to this shift. save and restore keep the shift out of later
		// drawing.
		canvas.translate(3, itemHeight);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Colors.COLOR_WHITE);
		paint.setAlpha(210);
		paint.setPathEffect(null);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setAlpha(210);
		canvas.drawRect(boxRect, paint);

		paint.setAntiAlias(true);// 抗锯齿
		paint.setColor(Colors.COLOR_WHITE);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Colors.COLOR_RED); // 刷子的颜色
		paint.setAlpha(255);
		paint.setStrokeWidth(0.5f);
		canvas.drawRect(boxRect, paint);

		for (int i = 0; i < boxData.length; i++) {
			boxData[i].draw(canvas);
		}
		canvas.restore();
	}
	
	
	/*********** 画浮动框（高开低收 时间......） ***************/
	private void drawAvFloaterRect(Canvas canvas, Rect parentRect, Object[] mObjectDatas,KFloat kfZf_title,KFloat kfZrsp) {

		String[] m_KXNames = Res.getStringArray("m_KXNames");
		int[] m_KXIndexs = Res.getIntArray("m_KXIndexs");
		// m_KXNames must not be longer than m_KXIndexs or than mObjectDatas, or the loop indexes
		// past their ends.
		String[][] values = new String[m_KXIndexs.length][2];
		int[][] colors = new int[m_KXIndexs.length][2];
		for (int i = 0; i < m_KXNames.length; i++) {
			for (int j = 0; j < 2; j++) { //j = 2 只显示名称和值
				if (j % 2 == 0) {
					values[i][j] = m_KXNames[i];
					colors[i][j] = Colors.COLOR_WHITE;
				} else {
					values[i][j] = mObjectDatas[i].toString();// 设置值
					switch (m_KXIndexs[i]) {
					case 0: // 时间
					case 7: // 量
						colors[i][j] = Colors.COLOR_YELLOW;
						if(m_KXIndexs[i] == 0 ){  //是否是k线类型
							// These six type codes format time with fromatNTime8, and every other
							// type uses month-day-hour-minute. The same list is repeated in the
							// time box and in drawTechTimeInterval, and all three must stay in
							// step.
							if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
									|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
								values[i][j] = DrawUtils.fromatNTime8((Integer) mObjectDatas[i]);
							} else {
								values[i][j] = DrawUtils.fromatNTimeMMddHHmm((Integer) mObjectDatas[i]);
							}
						}
						break;
					case 8: // 成交金额
						colors[i][j] = Colors.COLOR_YELLOW;
						break;
					case 17: // 涨跌:涨幅
						values[i][j] = String.format("%s(%s)", mObjectDatas[i].toString(),kfZf_title.toString("%"));
						// The change is coloured against zero, not against the previous close. The
						// compare result plus one indexes COLORS_ZD.
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i],new KFloat(0,0,0)) + 1];
						break;
					default: // 除去日期时间量成交金额的其它颜色根据KFloat的类的方法决定
						// The parameter kfZrsp shadows the field. Prices are coloured against the
						// value the caller passed in, which is the bar's previous close.
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i],kfZrsp) + 1];
						break;
					}
				}
			}
		}
		// drawFloater returns the side it used, so the floater's side carries over to the next
		// frame.
		isFloaterAtLeft = BaseViewDrawer.drawFloater(canvas, parentRect, isFloaterAtLeft,ViewConfig.FLOATER_WIDTH,
				getLineX(m_nCursorIndex),values, colors);
	}

	@Override
	public void onRefresh() {
		request(stockCode, false, null);
	}

	@Override
	protected void drawRect_1_1(Canvas canvas, Rect rect) {
	}

	@Override
	protected void drawRect_1_2(Canvas canvas, Rect rect) {
	}

	@Override
	protected void drawRect_2_1(Canvas canvas, Rect rect) {
		try {
			// The passed rect is replaced by the full view bounds, so the layout is rebuilt from
			// width and height on every draw.
			rect = new Rect(0, 0, width, height);
			initKXFrameRect(rect, 0, 0);// rect是父矩形
			initKXData(rect, kfZrsp);
			
			drawMAItemRect(canvas, avTitleRect, mMA5, mMA10, mMA30);
			darwAvRect(canvas, avRect);
			drawHistoryIcon(canvas, avRect); //历史记录图标
			
			drawAmTitleRect(canvas, amTitleRect, AMTitle);
			drawAmRect(canvas, amRect);
			
			drawTechTitleRect(canvas, techTitleRect, TechTitle);
			drawTechRect(canvas, techRect);
			drawTechTimeInterval(canvas);//显示时间间隔
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 绑定后执行action(0),先画指标再画k线
		if (isOnBind) {
			action(0);
			isOnBind = false;
		}

		if (nTime_s != null) { // 判断数据是否获取 // 画涨高低开线(涨高低开的线),画矩形(画k线)
			paint.setStrokeWidth(0.5f);
			paint.setAlpha(255);
			KFloat kMaxPrice = mMaxPrice;
			KFloat kMinPrice = mMinPrice;
			drawKChart(canvas, paint, startIndex, kMaxPrice, kMinPrice);
		}
		
		// This is cleared every frame and set again only while the cursor lies over a flag.
		info_landmine = null;

		/*********** 画十字 *****************************************************/
		if (m_needPaintCursor) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(COLOR_LINE_CURSOR);
			paint.setPathEffect(null);
			paint.setStrokeWidth(1.0f);

			int lineX = getLineX(m_nCursorIndex);
			
			// This return also skips the time box and the floater for this frame.
			if (lineX < avRect.left || lineX > avRect.right) {
				return;// 不在矩形范围内不画十字线
			}
			
			canvas.drawLine(avRect.left + 1, cursorY, avRect.right, cursorY, paint);// 划线
			canvas.drawLine(lineX, avRect.top, lineX, avRect.bottom, paint);
			canvas.drawLine(lineX, amRect.top, lineX, amRect.bottom, paint);
			canvas.drawLine(lineX, techRect.top, lineX, techRect.bottom, paint);
			if(xxdl_flags != null){//如果移动到 选股宝图标出现 info_landmine;
				for(DrawItem di :xxdl_flags){
					if (di != null && lineX >= di.rect.left + 1 && lineX <= di.rect.right -1) {
						info_landmine = Res.getDrawable("info_landmine");
						Rect mRects = new Rect();
						mRects.left = di.rect.left - 40; //横坐标
						mRects.top = rect.top + ViewConfig.HEIGHT_ITEM/2+ViewConfig.HEIGHT_ITEM + 20; //纵坐标
						mRects.right = di.rect.right - 12;
						mRects.bottom = rect.top + ViewConfig.HEIGHT_ITEM/2 + ViewConfig.HEIGHT_ITEM + 59;
				        info_landmine.setBounds(mRects); 
				        info_landmine.draw(canvas); 
						break;
					}
				}
			}
			int index = m_nCursorIndex;
			
			if (nTime_s != null) {

				if (nTime_s.length > index) {
					/****************** 画下方的时间提示框 **************/
					nTime_title = ArrayUtils.getValue(nTime_s, index, 0);
					int timeWidth = 82;	
					int boxLeft = lineX - timeWidth/2;
					try {
						float left = boxLeft;
						float top = techRect.bottom + 1;
						float right = lineX + timeWidth/2;
						float bottom = techRect.bottom + 22;
						int xTXT = lineX - timeWidth/2;
						int yTXT = techRect.bottom +1;
						// The time box is a fixed 82 px, centred on the cursor, and is pulled
						// inside techRect at either edge. The left clamp runs second, so it wins
						// when both apply.
						if(techRect.right - lineX <= timeWidth ){
							left = techRect.right - timeWidth;
							right = techRect.right ;
							xTXT = techRect.right - timeWidth;
						}
						if(lineX - techRect.left <= timeWidth ){
							left = techRect.left ;
							right =  techRect.left + timeWidth;
							xTXT = techRect.left + 1;;
						}
						String time;
							if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
									|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
								time = DrawUtils.fromatNTime8(nTime_title);
							}else{
							 time = DrawUtils.fromatNTimeMMddHHmm(nTime_title);
							}	 
						Paint mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
						mP_MoveTime.reset();
						mP_MoveTime.setColor(Colors.COLOR_WHITE);
						mP_MoveTime.setStyle(Paint.Style.FILL);  
						mP_MoveTime.setStrokeWidth(0);  
						mP_MoveTime.setAntiAlias(true);  
						/*-----画圆角矩形---------*/
						RectF timeRect = new RectF(); 
						// The rounded box gets 9 extra px on the side away from the nearer edge,
						// and the text moves 3 px to match.
						if(right + 9 > techRect.right ){//超过右边缘
							timeRect = new RectF(left - 9,top + 2,right,bottom - 2);
							xTXT -= 3;
						}else {
							 if(left - 9 <= techRect.left){//超过左边缘
								 timeRect = new RectF(left,top + 2,right + 9,bottom - 2); 
								 xTXT += 3;
							 }else{//在矩形里 
								 timeRect = new RectF(left,top + 2,right + 9,bottom - 2);
								 xTXT += 3;
							 }
						} 
						canvas.drawRoundRect(timeRect,6,6,mP_MoveTime);
						
						mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize")); 
						mP_MoveTime.setColor(Colors.COLOR_BLACK);
						canvas.drawText(time,xTXT,yTXT + mP_MoveTime.getTextSize(),mP_MoveTime);
						
						if(isMovePrice){
							// A layout that never set a width falls back to 45 px.
							if(movePriceWidth == 0){ 
								movePriceWidth = 45;
							}
							/********移动线的价格框 *********/ 
							Paint mMovePriceRect = new Paint();
							mMovePriceRect.setColor(Res.getColor("fskx_move_time_bgcolor")); 
							canvas.drawRect(avRect.left -movePriceWidth, cursorY - 10, avRect.left , cursorY + 10,  mMovePriceRect);
							DrawItem mMovePriceDrawItem = new DrawItem();
							mMovePriceDrawItem.value = movePriceKXLeft;
							mMovePriceDrawItem.color = Colors.COLOR_WHITE;
							mMovePriceDrawItem.setBgPaint(mMovePriceRect);
							// The cursor y is cut to an int by dropping everything after the
							// decimal point, then raised 8 px. Example: cursorY 123.7 gives 123,
							// and the text is placed at y 115.
							mMovePriceDrawItem.initText(avRect.left - movePriceWidth,Integer.parseInt((cursorY+"").split("\\.")[0])- 8, mMovePriceRect);
							mMovePriceDrawItem.draw(canvas); 
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The values read here must line up by position with m_KXNames and m_KXIndexs.
					// Index code 0 is cast to Integer and code 17 to KFloat. The previous close is
					// passed on as the colour reference.
					KFloat nOpen_title = new KFloat(ArrayUtils.getValue(nOpen_s, index, 0));
					KFloat nZgcj_title = new KFloat(ArrayUtils.getValue(nZgcj_s, index, 0));
					KFloat nZdcj_title = new KFloat(ArrayUtils.getValue(nZdcj_s, index, 0));
					KFloat nClose_title = new KFloat(ArrayUtils.getValue(nClose_s, index, 0));
					KFloat nCjss_title = new KFloat(ArrayUtils.getValue(nCjss_s, index, 0));
					KFloat nCjje_title = new KFloat(ArrayUtils.getValue(nCjje_s, index, 0));
					KFloat nZd_title = new KFloat(ArrayUtils.getValue(nZd_s, index, 0));
					KFloat kfZf_title = new KFloat(ArrayUtils.getValue(nZdf_s, index, 0));
					KFloat YClose_title = new KFloat(ArrayUtils.getValue(YClose_s,index,0));

					/********** 画浮动框 *******************************/
						drawAvFloaterRect(canvas,avRect, new Object[] { 
								nTime_title,nOpen_title,nZgcj_title,nZdcj_title, 
								nClose_title, nCjss_title, nCjje_title, nZd_title},kfZf_title,YClose_title);
					}
				}
			}
		}

	private void drawTechTimeInterval(Canvas canvas) {
		if (nTime_s == null) {return;}
		// Labels cover startIndex to startIndex+maxCount-1, capped at the last bar. Example: 200
		// bars, startIndex 150, maxCount 60 gives an end of 209, capped to 199.
		int newStartIndex = nTime_s.length - maxCount;
		int newMaxCount = nTime_s.length - 1;
		if (startIndex != 0 || maxCount != 0) {
			newStartIndex = startIndex;
			newMaxCount = startIndex + maxCount - 1;
		}
		if (newMaxCount >= nTime_s.length) {
			newMaxCount = nTime_s.length - 1;
		}
		int startTimeTitle = ArrayUtils.getValue(nTime_s, newStartIndex, 0);
		int endTimeTitle = ArrayUtils.getValue(nTime_s, newMaxCount, 0);
		
		String startTime, endTime;
		if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
				|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
			startTime = DrawUtils.fromatNTime8(startTimeTitle);
			endTime = DrawUtils.fromatNTime8(endTimeTitle);
		}else{
			startTime = DrawUtils.fromatNTimeMMddHHmm(startTimeTitle);
			endTime = DrawUtils.fromatNTimeMMddHHmm(endTimeTitle);
		}
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
		p.setAntiAlias(true);
		DrawItem mMoveTimeDrawItem = new DrawItem();
		mMoveTimeDrawItem.color = COLOR_TIME_TITLE;
		
		mMoveTimeDrawItem.value = startTime;
		mMoveTimeDrawItem.initText(techRect.left, techRect.bottom + 1 , p);
		mMoveTimeDrawItem.draw(canvas);
		
		mMoveTimeDrawItem.value = endTime;
		// rect.width() here still holds the start label's measured width, because initText has not
		// yet run for endTime. Both labels are assumed to be equal in width.
		mMoveTimeDrawItem.initText(techRect.right - mMoveTimeDrawItem.rect.width(), techRect.bottom + 1 , p);
		mMoveTimeDrawItem.draw(canvas);
	}
	
	@Override
	protected void drawRect_2_2(Canvas canvas, Rect rect) {
	}
	
	@Override
	protected void drawFrameLine(Canvas e_canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1) {
	}

	
	@Override
	public boolean onDown(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Reset the magnifier and take the touch point as its origin.
		mRadius = 0f;
		firstX = x;
		firstY = y;
		offsetAliasIndex = startOffetIndex;
		isClickTechRect = false;
		if (historyBg1.getBounds().contains((int) x, (int) y)) {// 是否点击到了历史图标上
			m_needPaintCursor = false;
			dealHistory(0);
		}
		if (historyBg2.getBounds().contains((int) x, (int) y)) {// 是否点击到了历史图标上
			m_needPaintCursor = false;
			dealHistory(1);
		}
		// This runs after the icon checks, so a tap inside techRect switches the cursor back on
		// even if an icon matched.
		if (techRect.contains((int) x, (int) y)) {
			isClickTechRect = true;
			m_needPaintCursor = true;
		}else if(boxRect.contains((int)x, (int)y)) {
			m_needPaintCursor = false;
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A vertical fling needs more vertical than horizontal speed and over 500 px/s, and is
		// turned into a DPAD key. A horizontal fling over 1000 px/s switches views. Only the
		// vertical case consumes the event.
		if ((Math.abs(velocityY) > Math.abs(velocityX))&&(Math.abs(velocityY) > 500) ) {
			if (velocityY > 0.0f) {
				dealKey(KeyEvent.KEYCODE_DPAD_DOWN);
			} else {
				dealKey(KeyEvent.KEYCODE_DPAD_UP);
			}
			return true;
		}else if(Math.abs(velocityX) > 1000){
			if(onViewChangeListener != null){
				if(velocityX < 0){
					onViewChangeListener.onViewChange(Const.ViewType.KXIAN, Const.FangXiangType.LEFT);
				}else{
					onViewChangeListener.onViewChange(Const.ViewType.KXIAN, Const.FangXiangType.RIGHT);
				}
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float x = e2.getX();
		final int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1);

		// Horizontal moves under 1 px are ignored, but the event is still consumed.
		if(distanceX < 1 && distanceX > -1 ){// 水平移动不足1像素时不处理
			return true;
		}
		int maxcount = (avRect.width() - 2) / itemWidth;// 一屏幕可以显示的k线的个数 avRect.width() 中间矩形的宽   itemWidth k线加间隔的宽   像素点/k线宽 = k线条数
		// Map the touch x to a bar index. The 1 px offset skips the frame's left border. Example:
		// avRect.left 10, width 402, itemWidth 8 gives maxcount 50; x 211 gives 200*50/402 =
		// 24.87, plus startIndex 100 = 124.87, so the cursor lands on bar 124.
		float index = (x - avRect.left - 1) * maxcount / avRect.width() + startIndex;// 计算当前的下标，减1是矩形框的左边竖线占去1像素点，x - avRect.left - 1为现在的左边像素与矩形左边的距离 
		
		// With dataLength 0 the index first becomes -1, then the next check sets it to 0.
		if (index >= dataLength) {
			index = dataLength - 1;
		}
		if (index < 0) {
			index = 0;
		}
		// The cursor index only follows the finger while the cursor is shown, but the view is
		// redrawn either way.
		if (m_needPaintCursor) {// 是否显示十字光标
			m_nCursorIndex = (int) index;
			prepareBoxData();// 生成数据显示框的内容			
		}
		invalidate();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

}
