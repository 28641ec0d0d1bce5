/*
 * Draws a grid of text cells stored column by column (gridData[column][row]) under an optional
 * title row, with the first column fixed sideways while the others scroll horizontally by
 * translateX and every row scrolls vertically by translateY. initGrid must run before setGridData,
 * because it allocates gridColumnWidth and sets the row metrics that setGridData then widens into
 * content size and scroll limits. Touch drags move the offsets directly and can end in a fling,
 * and D-pad keys move the selection with a scripted scroll; both kinds of motion run through
 * viewRunnable, which re-posts itself once per step until the speed reaches zero. Taps and pulls
 * at the top or bottom edge are reported through onHandleEvent with ids 5, 6 and 7, which is an
 * empty hook here.
 */
package com.fennovik.androidpad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

public abstract class KStkListViewClear extends View implements ListHandleEvent {

	/**
	 * The move types are single bits so they can be combined: key scrolling uses MOVE_AV | MOVE_V
	 * (10) or MOVE_AV | MOVE_H (12), and viewRunnable tests each bit. Touch sets only 0, 1, MOVE_V
	 * or MOVE_H.
	 */
	protected static final int	MOVE_V	= 2;
	protected static final int	MOVE_H	= 4;
	protected static final int	MOVE_AV	= 8;

	private float				firstX	= 0;
	private float				firstY	= 0;
	/**
	 * Stays true while viewRunnable keeps re-posting itself, so a key press during a run adds to
	 * the queued distance instead of replacing it.
	 */
	private boolean				isRunning;

	private int					radius;
	protected int				moveType;

	/**
	 * scrollSpeed is the pixels added per runnable step. In key mode scrollACC is the distance
	 * still to cover over scrollTime steps; in fling mode it is the speed lost per step.
	 */
	private float				scrollSpeed;
	private float				scrollACC;
	private float				scrollTime;

	private boolean				hasFocus;
	// 是否点击按下
	private boolean				isPressed;

	/**
	 * Both offsets stay in [translateMin, 0]; a minimum of 0 or more means the content fits and
	 * the offset is pinned at 0.
	 */
	private float				translateX		= 0;											// X轴移动偏移量
	private float				translateY		= 0;											// Y轴移动偏移量
	private float				translateMinX	= 0;
	private float				translateMinY	= 0;

	protected float				lastX;
	protected float				lastY;

	private boolean				hasDefMoveType;

	protected int				itemIndex;
	private int					itemHIndex;
	private int					selectedItemIndex;

	/**
	 * Check state per row, allocated only for multi-select grids (gridType 3).
	 */
	protected boolean[]			rowSelected;
	private boolean				isHideSelectedLine;

	private int					keyIndex;
	private int					gridType;
	private int					contentWith;

	private int					contentHeight;

	protected int				itemHeight;
	protected int				rowHeight;													// 一行高度
	protected int				pageCount;													// 每页行数

	private Logger				log;
	private String[]			gridTitle;
	protected String[][]		gridData		= null;
	private int[][]				gridColors;
	private int[]				gridLayoutStyle;
	private int[]				gridColumnWidth;
	private int					gridColorStyle;
	private int					gridBGColor;
	private int					gridTitleColor;
	private Drawable[]			checkboxDrawable;

	/**
	 * These initializers run right after the View constructor, before any layout, so they start at
	 * 0; drawWidth and drawHeight get real values only in onMeasure.
	 */
	protected int				drawWidth		= getWidth();
	protected int				drawHeight		= getHeight();
	protected int				drawMarginTop	= getTop();

	protected int				selectIndex;

	private long				action_down_time;

	private boolean				isShowMenu;
	private boolean				canTitleTouch	= true;

	/**
	 * Holds one paint whose shader is a unit vertical gradient from an opaque colour to
	 * transparent; onDraw sets the matrix to scale, rotate and move that gradient onto the edge it
	 * fades.
	 */
	private static final class ScrollabilityCache {
		public int				fadingEdgeLength	= ViewConfiguration.getFadingEdgeLength();

		public int				scrollBarSize		= ViewConfiguration.getScrollBarSize();

		public final Paint		paint;
		public final Matrix		matrix;
		public Shader			shader;

		private int				mLastColor			= 0x00000000;

		public ScrollabilityCache() {
			paint = new Paint();
			matrix = new Matrix();
			shader = new LinearGradient(0, 0, 0, 1, 0xFF000000, 0, TileMode.CLAMP);

			paint.setShader(shader);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			// This call replaces both the shader and the DST_OUT mode, so the cache leaves the
			// constructor drawing a red-to-transparent gradient in SRC_OVER mode.
			setFadeColor(0xFFFF0000);
		}

		/**
		 * Builds a new shader only for a non-zero colour that differs from the last one, and
		 * forces full alpha, so 0x00888888 becomes 0xFF888888. Because the shader object can
		 * change, callers read .shader again after each call before setting its local matrix.
		 */
		public void setFadeColor(int color) {
			if (color != 0 && color != mLastColor) {
				mLastColor = color;
				color |= 0xFF000000;

				shader = new LinearGradient(0, 0, 0, 1, color, 0, TileMode.CLAMP);
				paint.setShader(shader);
				// Restore the default transfer mode (src_over)
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			}
		}
	}

	private GradientDrawable	mDrawable;

	/**
	 * GradientDrawable takes eight values, an x and y radius for each corner in the order
	 * top-left, top-right, bottom-right, bottom-left, so each corner here gets a circular radius.
	 */
	private static void setCornerRadii(GradientDrawable drawable, float r0, float r1, float r2, float r3) {
		drawable.setCornerRadii(new float[] { r0, r0, r1, r1, r2, r2, r3, r3 });
	}

	private int					addItemHeight;
	private int					addRowHeight;

	private ScrollabilityCache	mScrollCache;

	private int					color_divide;
	private int					color_title;
	private int					mTitleColor;
	private int					mTitleBgColor;
	protected int				canvasColor;

	private boolean				isMultiSelected;

	protected int				selectedTopPos;

	private boolean				ispageup	= false;		// 控制翻页
	private boolean				canUp		= false;
	private boolean				canDown		= false;

	protected int				upPageCount	= 0;

	/**
	 * Focusable in touch mode so the view keeps receiving D-pad events after being touched.
	 */
	protected KStkListViewClear(Context context) {
		super(context);

		setFocusable(true);
		setEnabled(true);
		setClickable(true);

		setFocusableInTouchMode(true);
		// 设置背光常亮
		setKeepScreenOn(true);

		mTitleColor = 0xffffffff;
		mTitleBgColor = 0xff888888;
		color_divide = 0xffffffff;
		canvasColor = 0xffffffff;

		log = Logger.getLogger();

		addItemHeight = 10;
		addRowHeight = 10;

		paint = new Paint();

		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(Sys.textSize);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(0xffcccccc);

		mTitleColor = 0xffffffff;
		color_divide = 0xffffffff;
		color_title = mTitleColor;

		// Scratch rectangle shared by the selection highlight and the checkbox; left and top stay
		// 0, and right and bottom are rewritten before each use.
		mRect = new Rect(0, 0, 300, 20);
		int[] colors = new int[] { 0xff000000, 0xff888888, 0xff888888, 0xff888888, 0xff888888, 0xff888888, 0xff888888, 0xff888888, 0xff888888, 0xff000000 };
		// Selection highlight: black at both edges and grey across the middle, drawn bottom to
		// top.
		mDrawable = new GradientDrawable(Orientation.BOTTOM_TOP, colors);

		mDrawable.setShape(GradientDrawable.RECTANGLE);
		mDrawable.setGradientRadius((float) (20 * Math.sqrt(2)));
	}

	private Paint				paint;
	private Rect				mRect;

	/**
	 * Paints in a fixed order: background, title row, then either the empty message (and return)
	 * or the columns, the left-edge shade, the row lines and the top, bottom and right fades, each
	 * later layer drawn over the earlier ones.
	 */
	protected void onDraw(Canvas canvas) {

		// -1 is the int value of 0xffffffff, so the white set in the constructor skips this fill;
		// only another canvasColor clears the background.
		if (canvasColor != -1) {
			canvas.drawColor(canvasColor);
		}

		// l is the x cursor for each column, starting at 8 and advanced by column width plus
		// moveDisX (13). moveDisTop, itemHeight + 26, is the vertical step per row and matches
		// rowHeight while addRowHeight is 10.
		int l = 8;
		int moveDisX = 13;
		int moveDisTop = itemHeight + 10 + 16;

		int disTop = moveDisTop;

		int left = getLeft();
		int top = drawMarginTop - 2;
		int right = getRight();
		int bottom = drawHeight;

		if (gridTitle != null) {
			canvas.save();
			this.paint.setColor(mTitleBgColor);
			this.paint.setStyle(Paint.Style.FILL);

			canvas.drawRect(0, 0, drawWidth, rowHeight, paint);

			this.paint.setColor(color_title);

			Drawable d = Res.getDrawable("listview_title_bg");
			Rect bgRect = new Rect();
			bgRect.left = 0;
			bgRect.top = 0;
			bgRect.right = drawWidth;
			// The title background has a fixed height of 52 px; the translate after it puts the
			// title text baseline at y = 0.
			bgRect.bottom = 8 * 6 + 4;
			d.setBounds(bgRect);
			d.draw(canvas);
			canvas.translate(0, itemHeight + 8);

			// Column 0 is left-aligned at l, and later columns are right-aligned at l + width.
			// With widths [100, 60], column 0 starts at x = 8, l becomes 8 + 100 + 13 = 121, and
			// column 1 ends at 121 + 60 = 181.
			for (int i = 0; i < gridTitle.length; i++) {
				int fix = 0;
				if (i == 0) {
					this.paint.setTextAlign(Align.LEFT);
				}
				else {
					this.paint.setTextAlign(Align.RIGHT);
					fix = gridColumnWidth[i];

				}

				// The clip and the translateX shift are applied once, at column 1, and stay in
				// force for every later title, so only titles right of the fixed column scroll.
				if (i == 1) {
					canvas.clipRect(gridColumnWidth[0] + moveDisX, -rowHeight + 8, drawWidth, rowHeight);
					canvas.translate(translateX, 0);
				}

				float x = l + fix;
				if (i == 0) {
					// With checkboxes the first title moves right by the checkbox width
					// (itemHeight + 13).
					if (gridType == 3) {
						if (gridData != null) {
							x = l + fix + itemHeight + 10 + 3;
						}
					}

				}

				canvas.drawText(gridTitle[i], x, 0, paint);
				l += gridColumnWidth[i] + moveDisX;

			}
			canvas.restore();
		}

		// 显示空白
		if (gridData == null) {
			// The message appears only after clearAllDatas, and the early return skips grid lines
			// and fades when there is no data.
			if (isShowEmpty) {
				int tempWidth = (int) paint.measureText(emptyText);

				RectF f = new RectF();
				f.left = drawWidth / 2 - tempWidth - 20;
				f.top = drawHeight / 2 - Sys.textSize - 10;
				f.right = f.left + tempWidth + 20 + 20;
				f.bottom = f.top + Sys.textSize + 15 + 10;

				Paint p = new Paint();
				p.setColor(this.getResources().getColor(R.color.black_20_transparent));
				p.setAlpha(80);
				p.setStyle(Paint.Style.FILL);
				p.setStrokeWidth(0);
				p.setAntiAlias(true);
				canvas.drawRoundRect(f, 20, 20, p);

				this.paint.setTextSize(Sys.textSize);
				this.paint.setColor(0xffffffff);
				this.paint.setTextAlign(Align.CENTER);
				canvas.drawText(emptyText, drawWidth / 2 - tempWidth / 2, drawHeight / 2, paint);
			}
			return;
		}

		// 其它内容显示
		if (mScrollCache == null) {
			mScrollCache = new ScrollabilityCache();
		}

		final ScrollabilityCache scrollabilityCache = mScrollCache;
		final Paint p = scrollabilityCache.paint;
		final Matrix matrix = scrollabilityCache.matrix;
		final Shader fade = scrollabilityCache.shader;

		final int length = 30;
		final float fadeHeightEx = length;
		float topFadeStrength = 0.8f;
		float bottomFadeStrength = 0.9f;
		float leftFadeStrength = 0.9f;
		float rightFadeStrength = 0.9f;

		// A bottom fade is drawn only while the content overflows and is not scrolled to its end;
		// drawRightAlpha applies the same test horizontally.
		boolean drawBottomAlpha = translateY > translateMinY && translateMinY < 0;
		boolean drawRightAlpha = translateX > translateMinX && translateMinX < 0;

		l = 8;
		int top2 = 0;

		disTop = moveDisTop;

		// Each column gets its own save and restore, so its clip and offsets never leak into the
		// next column.
		for (int i = 0; i < gridData.length; i++) {
			if (gridData[i] != null) {
				canvas.save();
				int fix = 0;
				if (i == 0) {
					this.paint.setTextAlign(Align.LEFT);
				}
				else {
					this.paint.setTextAlign(Align.RIGHT);
					fix = gridColumnWidth[i];
				}
				if (gridTitle != null) {
					canvas.translate(0, disTop);
				}

				// Column 0 moves only vertically and is clipped to the whole view; the other
				// columns move on both axes and are clipped to the right of column 0 so they slide
				// under it.
				if (i >= 1) {

					canvas.clipRect(gridColumnWidth[0] + moveDisX, 0, drawWidth, drawHeight);
					canvas.translate(translateX, translateY);
				}
				else {
					canvas.clipRect(0, 0, drawWidth, drawHeight);
					canvas.translate(0, translateY);
				}

				canvas.translate(0, disTop);

				for (int j = 0; j < gridData[i].length; j++) {

					// 绘制选中行背景
					if (i == 0 && gridType != 1 && gridType != 2) {
						if (j == selectIndex && hasFocus) {

							canvas.save();

							mRect.right = drawWidth;
							mRect.bottom = 22 + itemHeight;
							mDrawable.setBounds(mRect);
							mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

							setCornerRadii(mDrawable, 2, 2, 2, 2);

							canvas.translate(0, -40);

							selectedTopPos = canvas.getClipBounds().top;

							mDrawable.draw(canvas);

							canvas.restore();
						}
					}

					int color = 0xffffffff;

					// Style 1 takes one colour per column (gridColors[i][0]), style 2 one per row
					// (gridColors[0][j]), and any other value a colour per cell; null gridColors
					// leaves every cell white.
					switch (gridColorStyle) {
					case 1:
						if (gridColors != null)
							color = gridColors[i][0];
						break;

					case 2:
						if (gridColors != null)
							color = gridColors[0][j];
						break;

					default:
						if (gridColors != null)
							color = gridColors[i][j];
						break;
					}

					int background = 0;
					// Index 1 is the "on" drawable, and the cell text shifts right by the checkbox
					// width, itemHeight + 13.
					if (this.checkboxDrawable != null && i == 0) {
						canvas.save();

						int index = rowSelected[j] ? 1 : 0;
						this.mRect.right = 10 + itemHeight + 3;
						this.mRect.bottom = 10 + itemHeight + 3;
						checkboxDrawable[index].setBounds(this.mRect);

						canvas.translate(0, -itemHeight - 6);

						checkboxDrawable[index].draw(canvas);
						canvas.restore();
						background = this.mRect.right;
					}

					paint.setColor(color);

					// Text sits 10 px above the current origin, then the origin steps down one
					// row.
					canvas.drawText(gridData[i][j], l + fix + background, -10, paint);
					canvas.translate(0, disTop);
				}
				canvas.restore();
			}
			// l advances even for a null column, so later columns keep their x positions.
			l += gridColumnWidth[i] + moveDisX;
		}

		final int mYYLineYY = -10;

		// Shades the boundary of the fixed column while columns are scrolled away. Rotating the
		// unit gradient by -90° turns it horizontal: opaque at x = gridColumnWidth[0] + 7, fading
		// over 20 × 0.9 = 18 px to the right.
		if (translateX < 0) {
			scrollabilityCache.setFadeColor(0xff000000);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			int width = 20;
			matrix.setScale(2, width * leftFadeStrength);
			matrix.postRotate(-90);
			matrix.postTranslate(gridColumnWidth[0] + 7, mYYLineYY);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(gridColumnWidth[0] + moveDisX, mYYLineYY, gridColumnWidth[0] + 80, bottom, p1);
		}

		canvas.save();

		// The clip starts at rowHeight so the row lines never cross the title band.
		canvas.clipRect(0, rowHeight, drawWidth, drawHeight);
		canvas.translate(0, translateY);

		if (gridTitle != null) {
			canvas.translate(0, disTop);
		}

		// 绘图表格线
		int mBottomLineMarginTop = 7;

		// Draws one line per row plus a closing line, so gridData[0] must be non-null. Each line
		// is a colour_divide line with a black line half a pixel below it.
		for (int i = 0; i <= gridData[0].length; i++) {
			paint.setColor(color_divide);
			canvas.drawLine(0, 8, drawWidth, 8, paint);

			paint.setColor(0xff000000);
			canvas.drawLine(0, 8.5f, drawWidth, 8.5f, paint);

			scrollabilityCache.setFadeColor(0xff000000);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			// Left end shade: opaque at left, fading over 80 × 0.9 = 72 px to the right. The right
			// end repeats this rotated by +90°, fading leftward from right.
			matrix.setScale(1, 80 * leftFadeStrength);
			matrix.postRotate(-90);
			matrix.postTranslate(left, top);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(left, mBottomLineMarginTop, left + 100, 9, p1);

			int width = 8 * 10;
			matrix.setScale(3, width * rightFadeStrength);
			matrix.postRotate(90);
			matrix.postTranslate(right, top);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(drawWidth - 500, mBottomLineMarginTop, drawWidth, 9, p1);

			canvas.translate(0, disTop);
		}
		canvas.restore();

		if (translateY < 0) {

			int topGap = 0;

			if (gridTitle != null) {
				topGap = rowHeight;
			}
			scrollabilityCache.setFadeColor(0xff000000);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			// 80 / 4 is integer division, so the top fade runs 20 × 0.8 = 16 px down from the
			// bottom of the title band.
			matrix.setScale(2, 80 / 4 * topFadeStrength);
			matrix.postTranslate(left, topGap);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(left, topGap, right, rowHeight + 100, p1);
		}

		if (drawBottomAlpha) {

			scrollabilityCache.setFadeColor(0xff000000);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			// Rotating by 180° flips the gradient upward: opaque at bottom, fading over 30 × 0.9 =
			// 27 px.
			matrix.setScale(2, fadeHeightEx * bottomFadeStrength);
			matrix.postRotate(180);
			matrix.postTranslate(left, bottom);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(left, bottom - 100, right, bottom, p1);
		}

		if (translateX < 0 && gridTitle != null) {

			int xTop = -30;

			// The grey matches the title background, so the shade blends with the title row.
			scrollabilityCache.setFadeColor(0xff888888);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			int width = 20;
			matrix.setScale(2, width * leftFadeStrength);
			matrix.postRotate(-90);
			matrix.postTranslate(gridColumnWidth[0] + 7, xTop);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(gridColumnWidth[0] + 7, xTop, gridColumnWidth[0] + 80, rowHeight, p1);
		}

		if (drawRightAlpha) {

			if (gridTitle != null) {
				top2 = rowHeight;
			}

			scrollabilityCache.setFadeColor(0xff000000);

			final Paint p1 = scrollabilityCache.paint;
			final Shader fade1 = scrollabilityCache.shader;
			int width = 20;
			matrix.setScale(2, width * rightFadeStrength);
			matrix.postRotate(90);
			matrix.postTranslate(right, top2);

			fade1.setLocalMatrix(matrix);

			canvas.drawRect(right - 80, top2, right, bottom, p1);

			if (gridTitle != null) {
				int xTop = -30;

				scrollabilityCache.setFadeColor(0xff888888);

				final Paint p11 = scrollabilityCache.paint;
				final Shader fade11 = scrollabilityCache.shader;
				int width3 = 20;
				matrix.setScale(2, width3 * rightFadeStrength);
				matrix.postRotate(90);
				matrix.postTranslate(right, xTop);

				fade11.setLocalMatrix(matrix);

				canvas.drawRect(right - 80, xTop, right, rowHeight, p11);
			}
		}

	}

	private String		emptyText			= "没有满足条件的数据!";
	private boolean		isShowEmpty			= false;

	private boolean		isFixedFirstColumn;

	/**
	 * The measured sizes feed pageCount in initGrid and both scroll limits in setGridData, so
	 * calling those before the first measure uses 0 for the view size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		drawWidth = getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
		drawHeight = getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
	}

	/**
	 * Every event sets hasFocus, so any touch makes the selection highlight visible.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		veridate();

		int moveDisTop = itemHeight + 10 + 16;
		hasFocus = true;

		float x = event.getX();
		float y = event.getY();
		// 计算2点间距离
		double xlen = Math.abs(drawWidth / 2 - x);
		double ylen = Math.abs(drawHeight / 2 - y);
		double d = Math.sqrt(xlen * xlen + ylen * ylen);

		double sxlen = Math.abs(x);
		double sylen = Math.abs(y);
		double sd = Math.sqrt(sxlen * sxlen + sylen * sylen);

		long currTime = System.currentTimeMillis();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isPressed = true;
			this.setPressed(true);
			action_down_time = System.currentTimeMillis();
			hasDefMoveType = false;
			moveType = 0;

			// Maps the touch to a row. With moveDisTop 50, translateY -100 and y 230, (int)(330 /
			// 50) - 1 = 5. A touch within the first moveDisTop pixels gives -1 and leaves the
			// selection unchanged.
			int i = (int) ((y - translateY) / moveDisTop) - 1;
			if (i >= 0 && i != selectIndex) {
				selectIndex = i;
			}

			// Edge states are taken when the touch starts, so the page events on release fire only
			// if the drag began already at the top or bottom.
			canUp = translateY == 0 || translateMinY >= 0;
			canDown = translateY <= translateMinY || translateMinY >= 0;
			invalidate();
			break;

		case MotionEvent.ACTION_CANCEL:
			isPressed = false;
			break;

		case MotionEvent.ACTION_UP:
			isPressed = false;
			// A release within 3 px of the view's top-left corner drops the highlight and does
			// nothing else.
			if (radius > d || sd < 3) {
				hasFocus = false;
				break;
			}
			else if (moveType < 2 && selectIndex < itemIndex)// 检测点击
			{
				if (gridData == null) {
					return true;
				}

				if (currTime - action_down_time < 800) {
					if (gridTitle == null) {
						onHandleEvent(5, null);
					}
					else {
						if (isMultiSelected) {
							rowSelected[selectIndex] = !rowSelected[selectIndex];
							invalidate();
						}
						else {
							onHandleEvent(5, null);
						}
					}
				}

			}
			else if (moveType >= MOVE_V && scrollSpeed != 0) {
				post(viewRunnable);
			}
			else if ((moveType & MOVE_V) == MOVE_V) {
				// 完成移动事件
				if (canUp) {
					if (ispageup) {
						onHandleEvent(6, null);
					}
				}

				// Page-down (7) also needs upPageCount to reach twice pageCount, and upPageCount
				// is reset when the event fires.
				if (!ispageup && canDown && upPageCount >= pageCount * 2) {
					upPageCount = 0;
					onHandleEvent(7, null);
				}
			}
			hasDefMoveType = false;
			break;

		case MotionEvent.ACTION_MOVE:

			setPressed(false);
			if (!hasDefMoveType) {

				// Direction is decided once per gesture, on the first move whose oldest batched
				// sample is more than 14 px away. Until then moveType stays 1, so a release still
				// counts as a tap.
				moveType = 1;
				if (event.getHistorySize() > 0) {
					float hx = event.getHistoricalX(0);
					float hy = event.getHistoricalY(0);
					float distanceX = Math.abs(x - hx);
					float distanceY = Math.abs(y - hy);
					float max = Math.max(distanceX, distanceY);
					if (max > 14) {
						moveType = distanceY > distanceX ? MOVE_V : MOVE_H;
						hasDefMoveType = true;
					}
				}

			}

			if (event.getHistorySize() > 0) {
				if (moveType == MOVE_V) {

					isPressed = false;

					// 按住移动时调整
					translateY += event.getY() - event.getHistoricalY(0);
					translateY = translateY > 0 ? 0 : translateY;

					if (translateY < translateMinY) {
						translateY = translateMinY;
					}

					if (translateMinY >= 0) {
						translateY = 0;
					}

					if (translateY > translateMinY && translateMinY < 0) {
						scrollTime = event.getHistorySize();
						// Fling setup: with a 32 px delta over 2 samples, speed is 32 × 4 / 2 = 64
						// and scrollACC is 32. viewRunnable then moves 64, then 32, and stops
						// because |32| < |32| fails, 96 px in all.
						scrollSpeed = (event.getY() - event.getHistoricalY(0)) * 4 / scrollTime;
						scrollACC = scrollSpeed / scrollTime;
						scrollTime = 0f;
					}
					else {
						scrollSpeed = 0f;
					}

					// The assignment records whether this move goes downward; at the top the speed
					// is zeroed so the release takes the page-up branch instead of flinging.
					if (ispageup = event.getY() > lastY) {
						// 是否移动到顶部
						if (translateY == 0) {
							scrollSpeed = 0f;
						}
					}

				}
				else if (moveType == MOVE_H) {
					translateX += event.getX() - event.getHistoricalX(0);
					translateX = translateX > 0 ? 0 : translateX;
					translateMinX = drawWidth - contentWith - 16;
					if (translateX < translateMinX) {
						translateX = translateMinX;
					}
					if (translateX >= 0) {
						translateX = 0;
					}
					if (translateX > translateMinX && translateMinX < 0) {
						scrollTime = event.getHistorySize();
						scrollSpeed = (event.getX() - event.getHistoricalX(0)) * 4 / scrollTime;
						scrollACC = scrollSpeed / scrollTime;

						scrollTime = 0f;
					}
					else {
						scrollSpeed = 0f;
					}
				}

				// The selection follows the finger during undecided (1) and vertical (2) drags,
				// but not horizontal ones.
				if (moveType <= 2) {
					int index = (int) ((y - translateY) / moveDisTop) - 1;
					if (index >= 0 && index != selectIndex) {
						selectIndex = index;
					}
				}
				else {
					// 重置事件
					isPressed = false;
				}

				invalidate();

				lastX = x;
				lastY = y;

				// Moves with batched samples are consumed here without reaching super.
				return false;
			}
			break;
		}

		lastX = x;
		lastY = y;

		return super.onTouchEvent(event);
	}

	/**
	 * Refreshes one of two timers on every touch and key event, chosen by isUpdateTime.
	 */
	public void veridate() {
		if (isUpdateTime()) {
			TimerInterval.updateLastRzrqTime();
		}
		else {
			TimerInterval.updateLastTradeTime();
		}
	}

	/**
	 * 是否更新融资融券的时间，否则更新交易的时间
	 */
	public boolean isUpdateTime() {
		return this.isUpdateTime;
	}

	private boolean	isUpdateTime;

	public void setUpdateTime(boolean isUpdateTime) {
		this.isUpdateTime = isUpdateTime;
	}

	/**
	 * Up and down act only on key release and only after a touch has set hasFocus. Each press
	 * queues one row over 4 steps; viewRunnable splits it evenly, so a rowHeight of 50 moves -12.5
	 * px per step.
	 */
	public boolean onDispatchKeyEvent(KeyEvent event) {

		veridate();

		boolean down = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
		boolean up = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
		boolean left = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
		boolean right = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;

		if (hasFocus && (down || up)) {

			switch (event.getAction()) {
			case KeyEvent.ACTION_UP:

				moveType = MOVE_AV | MOVE_V;
				if (down) {

					selectIndex++;
					if (isRunning) {
						scrollTime += 4;
						scrollACC += -rowHeight;
					}
					else {
						scrollTime = 4;
						scrollACC = -rowHeight;
					}

					// && binds tighter than ||, so this scrolls when the selection passes the
					// visible bottom, or, for grid types 1 and 2, while rows remain below.
					if (Math.abs(translateY) + drawHeight <= (selectIndex + 2) * rowHeight || (gridType == 1 || gridType == 2)
							&& Math.abs(translateY) + drawHeight <= (itemIndex + 1) * rowHeight) {
						isRunning = true;
						post(viewRunnable);
					}
				}
				else if (up) {

					selectIndex--;
					if (isRunning) {
						scrollTime += 4;
						scrollACC += rowHeight;
					}
					else {
						scrollTime = 4;
						scrollACC = rowHeight;
					}

					if (selectIndex >= 0 && Math.abs(translateY) >= selectIndex * rowHeight || (gridType == 1 || gridType == 2) && Math.abs(translateY) > 0)

					{
						isRunning = true;
						post(viewRunnable);
					}

				}
				break;
			default:
				break;
			}

			// An out-of-range index is clamped and the event passes to super without a redraw.
			// With no rows it ends at -1.
			if (selectIndex < 0 || selectIndex >= itemIndex) {
				/* 限制选择范围 */
				selectIndex = selectIndex < 0 ? 0 : selectIndex;
				selectIndex = selectIndex >= itemIndex ? (itemIndex - 1) : selectIndex;
			}
			else {
				invalidate();
				return true;
			}
		}
		else if (event.getAction() == KeyEvent.ACTION_UP && (left || right)) {
			moveType = MOVE_AV | MOVE_H;

			int index = getCurColumnIndex(gridColumnWidth, 1, 13, translateX);
			int colw = getColumnsWidth(gridColumnWidth, 1, index, 13);
			float morew = colw - Math.abs(translateX);// 未移动到位置宽度
			int clw = gridColumnWidth[index] + 13;
			float mw = morew;
			if (left) {
				mw = clw - morew;
				if (mw == 0 && index > 0) {
					mw = gridColumnWidth[index - 1] + 13;
				}
			}
			else {
				mw = -mw;
			}
			if (isRunning) {
				scrollTime += 4;
				scrollACC += mw;
			}
			else {
				scrollTime = 4;
				scrollACC = mw;
			}

			// Moves shorter than half a column finish in one step.
			if (Math.abs(mw) < clw / 2) {
				scrollTime = 1;

			}
			isRunning = true;
			post(viewRunnable);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns the first column from start whose cumulative right edge passes |translate|, or 0
	 * when the offset reaches past every column.
	 */
	private int getCurColumnIndex(int[] cols, int start, int fix, float translate) {
		float wmax = Math.abs(translate);
		int colsw = 0;
		for (int i = start; i < cols.length; i++) {
			colsw += cols[i] + fix;
			if (colsw > wmax) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Sums widths plus fix from start through end inclusive; when end is below start, the break
	 * never fires and all columns from start are summed.
	 */
	private int getColumnsWidth(int[] cols, int start, int end, int fix) {
		int colsw = 0;
		for (int i = start; i < cols.length; i++) {
			colsw += cols[i] + fix;
			if (end == i) {
				break;
			}
		}
		return colsw;
	}

	private void clearMove() {
		scrollTime = 0;
		scrollSpeed = 0;
		scrollACC = 0;
	}

	/**
	 * One animation step per post. Key mode (AV bit) spreads the remaining scrollACC evenly over
	 * the remaining scrollTime; fling mode subtracts scrollACC from the speed each step. Hitting
	 * either bound clears the motion, which stops the re-posting.
	 */
	Runnable	viewRunnable	= new Runnable() {
									public void run() {

										boolean isAV = (moveType & MOVE_AV) == MOVE_AV;
										boolean isH = (moveType & MOVE_H) == MOVE_H;
										boolean isV = (moveType & MOVE_V) == MOVE_V;

										if (isAV) {
											if (scrollTime > 0) {
												scrollSpeed = scrollACC / scrollTime;
												scrollTime--;
												scrollACC -= scrollSpeed;
											}
											else {
												clearMove();
											}
										}

										if (isH) {
											translateX += scrollSpeed;
											int minX = drawWidth - contentWith - 16;
											if (translateX < minX) {
												translateX = minX;
												clearMove();
											}
											if (translateX > 0) {
												translateX = 0;
												clearMove();
											}
											if (minX >= 0) {
												translateX = 0;
												clearMove();
											}

										}
										else if (isV) {
											translateY += scrollSpeed;

											// The cast truncates toward zero, so a minimum of
											// -432.7 becomes -432.
											int minY = (int) translateMinY;
											if (translateY < minY) {
												translateY = minY;
												clearMove();
											}
											if (translateY > 0) {
												translateY = 0;
												clearMove();
											}

											if (minY >= 0) {
												translateY = 0;
												clearMove();
											}
										}

										if (!isAV) {
											if (Math.abs(scrollACC) < Math.abs(scrollSpeed)) {
												scrollSpeed -= scrollACC;
											}
											else {
												clearMove();
											}
										}

										isRunning = true;
										invalidate();

										if (scrollSpeed != 0) {
											KStkListViewClear.this.post(viewRunnable);
										}
										else {
											isRunning = false;
										}
									}
								};

	/**
	 * Seeds each column width from its title text; with a null title the widths start at 0. Row
	 * metrics come from the height of "0": a 20 px height gives itemHeight 30 and rowHeight 56.
	 */
	public void initGrid(String[] title, int titlecount, int type) {
		this.gridTitle = title;
		gridType = type;

		Rect bounds = new Rect();
		this.gridColumnWidth = new int[titlecount];
		for (int i = 0; title != null && i < title.length; i++) {
			paint.getTextBounds(title[i], 0, title[i].length(), bounds);
			if (gridColumnWidth[i] < bounds.width()) {
				gridColumnWidth[i] = bounds.width();
			}
		}
		paint.getTextBounds("0", 0, 1, bounds);

		itemHeight = bounds.height() + addItemHeight;
		rowHeight = itemHeight + 16 + addRowHeight;
		pageCount = drawHeight / rowHeight;

		// Checkboxes are used only when both drawables load, although multi-select turns on either
		// way.
		if (gridType == 3) {
			// 初始化checkbox
			isMultiSelected = true;
			Drawable checkbox_off = getResources().getDrawable(Res.getDrawableID("btn_check_off"));
			Drawable checkbox_on = getResources().getDrawable(Res.getDrawableID("btn_check_on"));

			if (checkbox_on != null && checkbox_off != null) {
				this.checkboxDrawable = new Drawable[] { checkbox_off, checkbox_on };
			}
		}

	}

	/**
	 * data[0] supplies the row count, so it must be non-null. Blank cells are replaced with a
	 * space in the caller's array so measuring and drawing always have text.
	 */
	public void setGridData(String[][] data, int[][] colors, int[] layoutStyle, int colorStyle) {
		try {
			isHideSelectedLine = false;

			this.gridData = null;
			this.gridData = data;
			this.gridLayoutStyle = layoutStyle;

			this.gridColors = null;
			this.gridColors = colors;
			gridColorStyle = colorStyle;

			contentWith = 0;
			if (gridData != null) {
				itemHIndex = gridData.length;
				itemIndex = gridData[0].length;
				keyIndex = itemHIndex - 1;
				if (isMultiSelected) {
					rowSelected = new boolean[itemIndex];
				}

				// Clamps the remembered index into [0, itemIndex - 1].
				selectedItemIndex = selectedItemIndex < itemIndex ? selectedItemIndex : itemIndex - 1;
				selectedItemIndex = selectedItemIndex < 0 ? 0 : selectedItemIndex;

				Rect bounds = new Rect();
				for (int i = 0; i < gridData.length; i++) {
					if (this.gridData[i] != null) {
						for (int j = 0; j < gridData[i].length; j++) {
							if (StringUtils.isEmpty(gridData[i][j])) {
								gridData[i][j] = " ";
							}
							paint.getTextBounds(gridData[i][j], 0, gridData[i][j].length(), bounds);
							// Any exception, including a column count above the titlecount passed
							// to initGrid, is caught below, where the data is dropped and logged.
							if (gridData[i][j] != null && gridColumnWidth[i] < bounds.width()) {
								gridColumnWidth[i] = bounds.width();
								int add = 0;

								if (this.checkboxDrawable != null && i == 0) {
									add = this.rowHeight;
								}
								gridColumnWidth[i] += add;
							}
							if (i == 0 && this.gridType == 3) {
								if (gridData[i][j] != null) {
									gridColumnWidth[i] = bounds.width() + 60;
								}
							}
						}
					}
				}

				for (int i = 0; i < gridColumnWidth.length; i++) {

					contentWith += gridColumnWidth[i] + 13;
				}

				contentHeight = rowHeight * itemIndex;

				// With drawWidth 480 and contentWith 600, translateMinX is 480 - 600 - 16 = -136.
				translateMinX = drawWidth - contentWith - 16;
				int titleRows = 1;
				if (gridTitle != null) {
					titleRows++;
				}

				// Reserves one row plus the title. For drawHeight 800, 20 rows, a title and
				// rowHeight 56, this gives 800 - 22 × 56 = -432.
				translateMinY = drawHeight - (itemIndex + titleRows) * rowHeight;

				// New data always starts at the top, while the horizontal offset is kept.
				translateY = 0;
				invalidate();
			}
			else {
				selectedItemIndex = 0;
				itemIndex = 0;
				itemHIndex = 0;
				keyIndex = 0;
			}
		} catch (Exception e) {
			// Any failure leaves the view in its no-data state, which shows the empty message if
			// it is enabled.
			this.gridData = null;
			itemIndex = 0;
			log.e("KStkListViewClear", String.format("setGridData:::::%s", "Exception!"));
		}

	}

	public void setKeyIndex(int index) {
		this.keyIndex = index;
	}

	/**
	 * Reads a row's value from the keyIndex column, clamping the row into range; setGridData
	 * resets keyIndex to the last column, so setKeyIndex has to be called after it. Returns null
	 * without data.
	 */
	public String getKey(int index) {
		String key = null;
		int i = index;
		if (gridData != null) {
			if (i < 0) {
				i = 0;
			}
			i = i >= itemIndex ? itemIndex - 1 : i;
			key = gridData[keyIndex][i];
		}
		return key;
	}

	/**
	 * Receives 5 for a tap, 6 for a pull down at the top and 7 for a pull up at the bottom.
	 */
	public void onHandleEvent(int eventID, Bundle data) {

	}

	public String getStkCode() {

		return null;
	}

	public void setEmptyText(String emptyText) {
		this.emptyText = emptyText;
	}

	// 清空所有数据
	protected void clearAllDatas() {
		isShowEmpty = true;
	}
}
