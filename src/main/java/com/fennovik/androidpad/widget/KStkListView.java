/*
 * Draws a scrollable text table with an optional title row. The first column stays fixed while the
 * other columns scroll sideways by translateX, and every row scrolls by translateY. initGrid must
 * run before setGridData: it sets the column count, row metrics and grid type, and setGridData
 * then stores column-major cells, widens columns to fit them and computes the scroll limits.
 * onTouchEvent and onDispatchKeyEvent clamp the offsets to those limits, and onDraw paints at the
 * resulting offsets. Drags move the offsets directly and can end in a fling, D-pad keys animate by
 * one row or one column, and both animations run through viewRunnable until scrollSpeed reaches
 * zero.
 */
package com.fennovik.androidpad.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ABaseView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

/**
 * Subclasses get tap and paging events through onHandleEvent, whose body here does nothing.
 */
public abstract class KStkListView extends ABaseView implements ListHandleEvent {
    /**
     * Bit flags for moveType: MOVE_V and MOVE_H mark a vertical or horizontal gesture, and MOVE_AV
     * marks a key-driven animation that spreads a fixed distance over a count of frames. Touch
     * code also stores 0 (no movement yet) and 1 (moved, direction undecided); both are below
     * MOVE_V, so ACTION_UP treats them as a tap.
     */
    protected static final int MOVE_V = 2;
    protected static final int MOVE_H = 4;
    protected static final int MOVE_AV = 8;
    protected int moveType;

    /**
     * Both offsets stay at or below 0: translateX shifts every column except the first, and
     * translateY shifts all rows. The Min values are the most negative offsets allowed, and a Min
     * at or above 0 means the content fits, so the offset is pinned to 0.
     */
    private float translateX = 0;
    private float translateY = 0;
    private float translateMinX = 0;
    private float translateMinY = 0;
    /**
     * Row picked by touch or by the D-pad keys; onDraw highlights it, and ACTION_UP acts on it
     * when a tap ends.
     */
    protected int selectIndex;


    private Logger log = Logger.getLogger();
    /**
     * After initGrid, rowHeight is itemHeight + 26. It is the step for key scrolling, pageCount
     * and translateMinY, while onDraw spaces rows by itemHeight + 16.
     */
    private int rowHeight;
    private int itemHeight;
    private int addItemHeight = 10;
    private int addRowHeight = 10;
    private int itemHIndex;//栏目数量

    private int itemIndex;//数据条目数量
    /**
     * Column that getKey reads from; setGridData resets it to the last column.
     */
    private int keyIndex;
    private int selectedItemIndex;
    /**
     * Set only by initGrid for gridType 3, where a tap toggles a row's checkbox instead of raising
     * event 5.
     */
    private boolean isMultiSelected;
    private boolean isHideSelectedLine;

    private String[] gridTitle;
    /**
     * Width in pixels of each column, followed by a 13 px gap. initGrid sizes it from the titles
     * and setGridData only ever widens it, so it can hold widths from earlier data until initGrid
     * runs again.
     */
    private int[] gridColumnWidth;
    /**
     * Read according to gridColorStyle, so it must have at least the rows and columns that style
     * indexes.
     */
    private int[][] gridColors;
    private int[] gridLayoutStyle;
    private int gridColorStyle;
    private int gridTitleColor;
    private int gridBGColor;
    /**
     * Rows that fit in drawHeight, set by initGrid. Event 7 fires only once upPageCount reaches
     * twice this value.
     */
    protected int pageCount;
    private int mTitleColor = Color.WHITE;
    private int mTitleBgColor = Color.GRAY;
    /**
     * Color.WHITE has the int value -1, so with this default onDraw skips the background fill.
     */
    private int canvasColor = Color.WHITE;
    private int contentHeight;
    private int gridType;
    private Drawable[] checkboxDrawable;
    /**
     * One flag per row, used in multi-select mode. setGridData allocates it afresh, so earlier
     * checks are lost on each new data set.
     */
    private boolean[] rowSelected;
    /**
     * Sum of 13 + width over every column, used to find how far the table can scroll left.
     */
    private int contentWith;
    /**
     * Shared with timeHandler: the long-press message opens the menu only if this is still true
     * when it arrives.
     */
    private boolean isPressed;
    private ViewZoomMgr mViewZoomMgr = ViewZoomMgr.getInstance();        //zoom view mgr
    private Drawable isFullScreenDrawable;                                //缩放Image Drawable
    private Drawable newIsFullScreenDrawable;
    private String isFullScreenName = "sub_zoom_in_left_small";          //缩放 Image Drawable name
    private Rect mFSRect = new Rect();                                    //缩放Image Rect
    private float actionDownX;                                //用户触笔按下去的X坐标
    private float actionDownY;                                //用户触笔按下去的Y坐标
    private boolean ispageup;                                //判断当前手指移动的方向是否为向上翻页
    private boolean canUp;                                    //可否向上翻页
    private boolean canDown;                                //可否向下翻页
    protected int upPageCount;                                //向下翻页条目数量
    private String[][] gridData;                            //网格数据
    private boolean canTitleTouch = true;
    /**
     * True while viewRunnable keeps reposting itself. The key handlers then add to the remaining
     * distance and frames instead of replacing them.
     */
    private boolean isRunning;
    /**
     * Animation state read by viewRunnable. scrollSpeed is the number of pixels added per frame.
     * scrollACC is the remaining distance for key animations and the per-frame slowdown for
     * flings. scrollTime counts the frames left for key animations.
     */
    private float scrollSpeed;
    private float scrollTime;
    private float scrollACC;
    /**
     * One animation frame. It moves the offset along the axis in moveType, clamps it, invalidates,
     * and posts itself again while scrollSpeed is nonzero. Reaching a limit calls clearMove, which
     * ends the loop after this frame.
     */
    Runnable viewRunnable = new Runnable() {
        public void run() {
            boolean isAV = (moveType & MOVE_AV) == MOVE_AV;
            boolean isH = (moveType & MOVE_H) == MOVE_H;
            boolean isV = (moveType & MOVE_V) == MOVE_V;
            if (isAV) {
                // Key animation: each frame moves by the remaining distance divided by the frames
                // left. Example: scrollACC -56 with scrollTime 4 moves -14 four times, leaving 0;
                // the fifth run finds scrollTime 0 and stops.
                if (scrollTime > 0) {
                    scrollSpeed = scrollACC / scrollTime;
                    scrollTime--;
                    scrollACC = scrollACC - scrollSpeed;
                } else {
                    clearMove();
                }
            }
            if (isH) {
                translateX = translateX + scrollSpeed;
                // Same limit as translateMinX, recomputed here so a width change since the drag is
                // honoured; a minX at or above 0 means the columns fit, so the offset stays at 0.
                int minX = (drawWidth - contentWith - 16);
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
            } else if (isV) {
                translateY = translateY + scrollSpeed;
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
            // Fling decay: the speed shrinks by scrollACC each frame until the step would pass
            // zero. Example: speed -40 and scrollACC -20 move -40, then -20, then stop, 60 px in
            // all.
            if (!isAV) {
                if (Math.abs(scrollACC) < Math.abs(scrollSpeed)) {
                    scrollSpeed = scrollSpeed - scrollACC;
                } else {
                    clearMove();
                }
            }
            isRunning = true;
            invalidate();
            // Reposting through the view's own queue keeps one frame per loop pass; a zero speed
            // ends the loop and clears isRunning.
            if (scrollSpeed != 0)
                post(viewRunnable);
            else {
                isRunning = false;
            }
        }
    };
    /**
     * Start as the screen size and are replaced by the measured size in onMeasure. Clipping,
     * pageCount and both scroll limits use them, and translateMinY keeps the value seen when
     * setGridData last ran.
     */
    private int drawWidth = CA.getScreenWidth();
    private int drawHeight = CA.getScreenHeight();
    private Paint paint;
    /**
     * Highlight drawn behind the selected row: black at both edges and gray across the middle.
     */
    private GradientDrawable mDrawable;
    private Rect mRect;
    private int radius;
    private int color_title;
    private int color_divide;
    /**
     * Gates both the highlight and D-pad row movement. Any touch sets it, focus changes update it,
     * and a release caught by the distance test in ACTION_UP clears it.
     */
    private boolean hasFocus;

    /**
     * Sets up the shared paint, the highlight drawable and long-press support. Instance field
     * initializers such as drawWidth and timeHandler = null run before this body, so the handler
     * assigned here is the one that stays.
     */
    protected KStkListView() {
        super();
        setFocusable(true);
        setEnabled(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(Sys.textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.LTGRAY);

        color_divide = 0xffffffff;
        color_title = mTitleColor;

        // Placeholder bounds; onDraw sets right and bottom before each highlight or checkbox draw,
        // and left and top stay 0.
        mRect = new Rect(0, 0, 300, 20);
        int center_color = Color.GRAY;
        int[] colors = new int[]{Color.BLACK, center_color, center_color, center_color, center_color, center_color, center_color, center_color, center_color, Color.BLACK};
        mDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setGradientRadius((float) (Math.sqrt(2) * 20));

        view = this;
        view.setEnabled(true);//控件设为enabled
        view.setLongClickable(true);//设置view长按
        view.setFocusableInTouchMode(true);//设置焦点
        // Registers this view with the activity's context menu, which timeHandler opens directly
        // after a long press.
        CA.getActivity().registerForContextMenu(view);//view长按后弹出的菜单
        // Returning true marks the long click as consumed, so the menu opens only through
        // timeHandler.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Runs when the long-press delay ends; msg.obj is this view, passed by ACTION_DOWN.
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                KStkListView lv = (KStkListView) msg.obj;
                if (lv.isPressed) CA.getActivity().openContextMenu(view);
            }
        };
    }

    /**
     * GradientDrawable takes an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, so each value fills one pair.
     */
    private static void setCornerRadii(GradientDrawable drawable, float r0, float r1, float r2, float r3) {
        drawable.setCornerRadii(new float[]{r0, r0, r1, r1, r2, r2, r3, r3});
    }

    /**
     * Paints in layers: background, title row, each column's cells with highlight and checkboxes,
     * row dividers, edge fades, then the zoom button. Each layer saves and restores the canvas so
     * that one column's clip and translation do not carry into the next.
     */
    protected void onDraw(Canvas canvas) {
        if (canvasColor != -1)
            canvas.drawColor(canvasColor);
        int fix;
        int drawx = 8;
        if (null != gridTitle) {
            canvas.save();
            paint.setColor(mTitleBgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, drawWidth, rowHeight, paint);
            paint.setColor(color_title);

            // Title background is a resource stretched to the screen width and 55 px high, drawn
            // over the rectangle filled just before.
            Drawable titleBg = Res.getDrawable("listview_title_bg");
            Rect titleBgRect = new Rect();
            titleBgRect.left = 0;
            titleBgRect.top = 0;
            titleBgRect.right = CA.getScreenWidth();
            titleBgRect.bottom = 55;

            titleBg.setBounds(titleBgRect);
            titleBg.draw(canvas);

            // Moves the origin to the title text baseline.
            canvas.translate(0, itemHeight + 8);
            for (int i = 0; i < gridTitle.length; i++) {
                fix = 0;
                if (i == 0) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    fix = gridColumnWidth[i];
                }
                // From the second title on, drawing is clipped to the right of the fixed first
                // column and shifted by translateX. The clip stays active for the later titles
                // until restore.
                if (i == 1) {
                    canvas.clipRect(gridColumnWidth[0] + 13, (-rowHeight + 8), drawWidth, rowHeight);
                    canvas.translate(translateX, 0);
                }
                // The first column is left-aligned at drawx; the others are right-aligned at drawx
                // plus their width. Example: widths 60 and 40 put column 0 at x 8 and column 1's
                // right edge at 8 + 73 + 40 = 121, before translateX.
                canvas.drawText(gridTitle[i], drawx + fix, 0, paint);
                drawx += 13 + gridColumnWidth[i];
            }
            canvas.restore();
        }
        if (null != gridData) {
            // Created on the first draw that has data and reused for every fade after that.
            if (mScrollCache == null) {
                mScrollCache = new KStkListView.ScrollabilityCache();
            }
            final KStkListView.ScrollabilityCache scrollabilityCache = mScrollCache;
            final Paint cache = scrollabilityCache.paint;
            final Matrix matrix = scrollabilityCache.matrix;
            Shader fade = scrollabilityCache.shader;

            float height = 30.0f;

            final float leftFadeStrength = 0.9f;
            final float rightFadeStrength = 0.9f;
            final float topFadeStrength = 0.8f;
            final float bottomFadeStrength = 0.9f;

            int left = getLeft();
            int top = 0;
            int right = getRight();
            int bottom = drawHeight;
            // Decided before any drawing: there is hidden content below or to the right only if
            // the limit is negative and the offset has not reached it.
            boolean drawBottom = translateY > translateMinY && translateMinY < 0;
            boolean drawRight = translateX > translateMinX && translateMinX < 0;

            drawx = 8;
            for (int i = 0; i < gridData.length; i++) {
                if (null != gridData[i]) {
                    canvas.save();
                    fix = 0;
                    if (i == 0) {
                        paint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        paint.setTextAlign(Paint.Align.RIGHT);
                        fix = gridColumnWidth[i];
                    }
                    // With a title, each column is shifted by moveDisTop twice, once before the
                    // clip and once after; without one, only the second shift applies. Example:
                    // itemHeight 30 gives moveDisTop 57, so row 0's text sits at 57 + 57 - 28 = 86
                    // px plus translateY.
                    int moveDisTop = 11 + itemHeight + 16;
                    if (null != gridTitle) {
                        canvas.translate(0, moveDisTop);
                    }
                    // Scrolling columns are clipped to start right of the first column, so they
                    // slide under it; column 0 moves only vertically.
                    if (i >= 1) {
                        canvas.clipRect(gridColumnWidth[0] + 13, 0, drawWidth, drawHeight);
                        canvas.translate(translateX, translateY);
                    } else {
                        canvas.clipRect(0, 0, drawWidth, drawHeight);
                        canvas.translate(0, translateY);
                    }
                    canvas.translate(0, moveDisTop);
                    for (int j = 0; j < gridData[i].length; j++) {
                        // The highlight is drawn once per row, during the column 0 pass, and only
                        // when focused; grid types 1 and 2 never show it.
                        if (i == 0 && gridType != 1 && gridType != 2 && j == selectIndex && hasFocus) {
                            canvas.save();
                            mRect.right = drawWidth;
                            mRect.bottom = itemHeight + 13;
                            mDrawable.setBounds(mRect);
                            mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 渐变类型 线性渐变 梯形 半圆形
                            int r = 2;
                            setCornerRadii(mDrawable, r, r, r, r);
                            canvas.translate(0, -rowHeight - 3);
                            mDrawable.draw(canvas);
                            canvas.restore();
                        }
                        int color = 0xffffffff;
                        // Style 0 colors each cell on its own, style 1 gives every cell in column
                        // i the color gridColors[i][0], and style 2 gives every cell in row j the
                        // color gridColors[0][j]. With no colors every cell is white.
                        switch (gridColorStyle) {
                            default://单列统一独立颜色
                                if (gridColors != null)
                                    color = gridColors[i][j];
                                break;
                            case 1://竖向第一列统一颜色
                                if (gridColors != null)
                                    color = gridColors[i][0];
                                break;
                            case 2://横向第一列统一颜色
                                if (gridColors != null)
                                    color = gridColors[0][j];
                                break;
                        }
                        int cbfix = 0;
                        // In multi-select mode, column 0 draws the off or on checkbox for each row
                        // and shifts its text right by the box width, itemHeight + 13.
                        if (checkboxDrawable != null && i == 0) {
                            canvas.save();
                            int i1 = rowSelected[j] ? 1 : 0;
                            mRect.right = itemHeight + 13;
                            mRect.bottom = itemHeight + 13;
                            checkboxDrawable[i1].setBounds(mRect);
                            canvas.translate(0, -itemHeight - 6);
                            checkboxDrawable[i1].draw(canvas);
                            canvas.restore();
                            cbfix = mRect.right;
                        }
                        paint.setColor(color);
                        // Text baseline sits 28 px above the current origin; each row then moves
                        // down itemHeight + 16.
                        canvas.drawText(gridData[i][j], drawx + fix + cbfix, -28, paint);
                        canvas.translate(0, itemHeight + 16);
                    }
                    canvas.restore();
                }
                // drawx advances even for a null column, so the columns after it keep their
                // positions.
                drawx += gridColumnWidth[i] + 13;
            }
            // Uses the matrix image space scaled to match the fading length to scale our shader
            if (translateX < 0) {
                // When scrolled sideways, a dark fade is drawn just right of the fixed column to
                // mark the hidden cells.
                mScrollCache.setFadeColor(Color.BLACK);
                int fixSize = 8;
                // Re-read after setFadeColor, because that call can replace the shader; a matrix
                // set on the old one would not affect the paint.
                fade = scrollabilityCache.shader;
                // The shader is a 0-to-1 vertical gradient. Scaling y by 18 stretches it to 18 px,
                // rotating by -90 makes it run along x from solid to clear, and postTranslate
                // moves its start to the first column's edge.
                matrix.setScale(2, 20 * leftFadeStrength);
                matrix.postRotate(-90);
                matrix.postTranslate(gridColumnWidth[0] + 7, top);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(gridColumnWidth[0] + 13, top, gridColumnWidth[0] + fixSize * 10, bottom, cache);
            }

            //画网格
            canvas.save();
            // Clipped from rowHeight down so divider lines never cover the title.
            canvas.clipRect(0, rowHeight, drawWidth, drawHeight);
            canvas.translate(0, translateY);
            if (null != gridTitle) {
                canvas.translate(0, itemHeight + 16);
            }
            // Draws one more line than there are rows, so every row is closed top and bottom. Each
            // line is a divider-colored stroke with a black stroke half a pixel below it.
            for (int j = 0; j <= gridData[0].length; j++) {
                paint.setColor(color_divide);
                canvas.drawLine(0, 8, drawWidth, 8, paint);
                paint.setColor(Color.BLACK);
                canvas.drawLine(0, 8.5f, drawWidth, 8.5f, paint);
                int fixSize = 2;
                mScrollCache.setFadeColor(Color.BLACK);
                fade = scrollabilityCache.shader;
                // Fades both ends of each line: a 72 px gradient solid at the left edge, and below
                // a 72 px gradient rotated 90 degrees so it is solid at the right edge.
                matrix.setScale(1, 80 * leftFadeStrength);
                matrix.postRotate(-90);
                matrix.postTranslate(left, top);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(left, 8 - 1, left + fixSize * 50, 8 + 1, cache);


                fixSize = 3;
                matrix.setScale(fixSize, 80 * rightFadeStrength);
                matrix.postRotate(90);
                matrix.postTranslate(right, top);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(drawWidth - 500, 8 - 1, drawWidth, 8 + 1, cache);
                canvas.translate(0, itemHeight + 16);
            }
            canvas.restore();


            // Shadows the field, so the fades below use 0 when there is no title and the title
            // height otherwise; this.rowHeight still reads the field.
            int rowHeight;
            // When scrolled down, a fade below the title shows that rows are hidden above.
            if (translateY < 0) {
                rowHeight = null == gridTitle ? 0 : this.rowHeight;
                mScrollCache.setFadeColor(Color.BLACK);

                fade = scrollabilityCache.shader;
                int fixSize = 2;
                matrix.setScale(fixSize, 20 * topFadeStrength);
                matrix.postTranslate(left, rowHeight);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(left, rowHeight, right, this.rowHeight + fixSize * 50, cache);
            }

            // Rotating by 180 puts the solid end at the bottom edge, fading upward over the last
            // 100 px.
            if (drawBottom) {
                mScrollCache.setFadeColor(Color.BLACK);

                fade = scrollabilityCache.shader;
                matrix.setScale(2, height * bottomFadeStrength);
                matrix.postRotate(180);
                matrix.postTranslate(left, bottom);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(left, bottom - 100, right, bottom, cache);
            }
            // The title row gets its own gray fade at the fixed column's edge, matching the title
            // background.
            if (translateX < 0 && null != gridTitle) {
                mScrollCache.setFadeColor(Color.GRAY);
                int fixSize = 2;
                fade = scrollabilityCache.shader;
                matrix.setScale(fixSize, 20 * leftFadeStrength);
                matrix.postRotate(-90);
                matrix.postTranslate(gridColumnWidth[0] + 7, top);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(gridColumnWidth[0] + 7, top, gridColumnWidth[0] + fixSize * 40, this.rowHeight, cache);
            }

            // Rotating by 90 puts the solid end at the right edge, over the body and, with a
            // title, over the title row in gray.
            if (drawRight) {
                rowHeight = null == gridTitle ? 0 : this.rowHeight;
                mScrollCache.setFadeColor(Color.BLACK);

                fade = scrollabilityCache.shader;
                int fixSize = 2;
                matrix.setScale(fixSize, 20 * rightFadeStrength);
                matrix.postRotate(90);
                matrix.postTranslate(right, rowHeight);
                fade.setLocalMatrix(matrix);
                canvas.drawRect(right - fixSize * 40, rowHeight, right, bottom, cache);
                if (null != gridTitle) {
                    mScrollCache.setFadeColor(Color.GRAY);

                    fade = scrollabilityCache.shader;
                    fixSize = 2;
                    matrix.setScale(fixSize, 20 * rightFadeStrength);
                    matrix.postRotate(90);
                    matrix.postTranslate(right, top);
                    fade.setLocalMatrix(matrix);
                    canvas.drawRect(right - fixSize * 40, top, right, this.rowHeight, cache);
                }
            }
            // Drawn last so it stays above the cells and fades, and only when there is data.
            drawFullScreenButton(canvas);
        }
    }

    /**
     * Picks the zoom-in or zoom-out icon from ViewZoomMgr and places a 28 px square either near
     * the screen's right edge or against the right edge of the left-top frame.
     */
    private void drawFullScreenButton(Canvas canvas) {
        isFullScreenName = mViewZoomMgr.isFullViewLeft() ? "sub_zoom_out_left_small" : "sub_zoom_in_left_small";
        isFullScreenDrawable = Res.getDrawable(isFullScreenName);
        final int leftTopFL[] = Sys.getFrameLayoutWidthOrHeight("base_frame_left_top"); // 左上区域frameLayout的宽高数组

        if (mViewZoomMgr.isFullViewLeft()) {
            mFSRect.left = CA.getScreenWidth() - 78; // 右边
            mFSRect.right = CA.getScreenWidth() - 50;
        } else {
            mFSRect.left = leftTopFL[0] - 28; // 左边
            mFSRect.right = leftTopFL[0];
        }

        mFSRect.top = 35;
        mFSRect.bottom = mFSRect.top + 28;
        isFullScreenDrawable.setBounds(mFSRect);

        // Bounds are set even when the icon is hidden, and ACTION_DOWN hit-tests those bounds.
        if (!mViewZoomMgr.isFullViewRight()) {
            canvas.save();
            isFullScreenDrawable.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Keeps the measured size so the limits and clips follow the real view size rather than the
     * screen.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        drawWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        drawHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    private View view;
    private float lastX;
    private float lastY;
    /**
     * Posts the long-press message; assigned in the constructor.
     */
    private Handler timeHandler = null;
    private boolean isShowMenu;
    /**
     * Locks the gesture direction once decided; ACTION_DOWN and ACTION_UP reset it.
     */
    private boolean hasDefMoveType;
    private float firstX;
    private float firstY;
    /**
     * Time of the last ACTION_DOWN; a release within 800 ms of it counts as a tap.
     */
    private long action_down_time;
    private boolean isFixedFirstColumn;

    /**
     * Handles taps, long presses, drags and flings. ACTION_DOWN picks a row and starts the
     * long-press timer, ACTION_MOVE fixes a direction and moves the offsets, and ACTION_UP turns
     * the gesture into a row event, a fling or a page event.
     */
    public boolean onTouchEvent(MotionEvent event) {
        veridate();
        hasFocus = true;
        final float x = event.getX();
        final float y = event.getY();
        // d is the distance from the view's center and sd the distance from its top-left corner;
        // only ACTION_UP uses them.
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
                setPressed(true);
                action_down_time = System.currentTimeMillis();
                // Long press: after the system timeout the handler opens the context menu only if
                // isPressed is still set. Release, cancel and a vertical drag clear it, and
                // release and cancel remove the queued message.
                timeHandler.sendMessageDelayed(Message.obtain(null, 1, this), ViewConfiguration.getLongPressTimeout());
                // A new gesture starts with no direction and no menu.
                isShowMenu = false;
                hasDefMoveType = false;
                moveType = 0;
                // Maps y to a row by the drawn pitch itemHeight + 16, minus one. Example:
                // itemHeight 30, y 120 and translateY -92 give 212 / 46 = 4, so row 3. A touch
                // within the first pitch leaves the selection as it was.
                int i = (int) ((y - translateY) / (itemHeight + 16)) - 1;
                if (i >= 0 && i != selectIndex) {
                    selectIndex = i;
                }

                // Recorded at the start of the drag: a page-up needs the list at its top, and a
                // page-down needs it at its bottom; content that fits allows both.
                canUp = translateY == 0 || translateMinY >= 0;
                canDown = translateY <= translateMinY || translateMinY >= 0;


                actionDownX = x;
                actionDownY = y;
                newIsFullScreenDrawable = isFullScreenDrawable;
                // A touch on the zoom icon resets the sideways scroll and tells ViewZoomMgr to
                // switch views.
                if (isFullScreenDrawable != null && isFullScreenDrawable.getBounds().contains((int) x, (int) y)) {
                    translateX = 0;
                    mViewZoomMgr.setLeftView();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isPressed = false;
                timeHandler.removeMessages(1);
                // A release caught by this distance test drops focus and ends with no selection,
                // menu or fling.
                if (radius > d || sd < 3) {
                    hasFocus = false;
                    break;
                }
                // No direction was fixed, so the gesture is a tap on a real row; ignored without
                // data.
                if (moveType < MOVE_V && selectIndex < itemIndex) {
                    if (null == gridData)
                        return true;
                    // Only a quick release selects. A tap without a title or without multi-select
                    // raises event 5; multi-select toggles the row's checkbox instead.
                    if (currTime - action_down_time < 800) {
                        // 5: 列表条目选中
                        if (null == gridTitle) {
                            onHandleEvent(5, null);
                        } else if (isMultiSelected) {
                            rowSelected[selectIndex] = !rowSelected[selectIndex];
                            invalidate();

                        } else {
                            onHandleEvent(5, null);
                        }
                    }
                } else if (moveType >= MOVE_V && scrollSpeed != 0) {
                    // A drag released with a nonzero speed continues as a fling.
                    post(viewRunnable);
                } else if ((moveType & MOVE_V) == MOVE_V) {
                    // A drag that ends with zero speed at an edge is paging: pulling down at the
                    // top raises event 6, and pulling up at the bottom raises event 7 once
                    // upPageCount reaches twice pageCount.
                    if (canUp && ispageup) {// 翻页处理
                        onHandleEvent(6, null);
                    } else if (!ispageup && canDown && upPageCount >= pageCount * 2) {
                        // Reset before the event so that later pulls count again from zero.
                        upPageCount = 0;
                        onHandleEvent(7, null);
                    }
                }
                hasDefMoveType = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                timeHandler.removeMessages(1);
                break;
            case MotionEvent.ACTION_MOVE:
                setPressed(false);
                if (!hasDefMoveType) {
                    // Until a direction is fixed, each move compares the current point with the
                    // oldest sample in this batch; a change of more than 14 px on either axis
                    // fixes the larger axis for the rest of the gesture.
                    moveType = 1;
                    if (event.getHistorySize() > 0) {
                        float hx = event.getHistoricalX(0);
                        float hy = event.getHistoricalY(0);
                        float distanceX = Math.abs(x - hx);
                        float distanceY = Math.abs(y - hy);
                        if (Math.max(distanceX, distanceY) > 7 + 7) {
                            if (distanceY > distanceX) {
                                moveType = MOVE_V;
                            } else {
                                moveType = MOVE_H;
                            }
                            hasDefMoveType = true;
                        }
                    }
                }

                if (event.getHistorySize() > 0) {
                    if (moveType == MOVE_V) {
                        // Vertical drag: clearing isPressed stops the pending long-press menu, and
                        // the offset follows the finger within [translateMinY, 0].
                        isPressed = false;
                        translateY += event.getY() - event.getHistoricalY(0);
                        translateY = translateY > 0 ? 0 : translateY;
                        if (translateY < translateMinY)
                            translateY = translateMinY;
                        if (translateMinY >= 0)
                            translateY = 0;

                        // Fling speed is four times the batch movement divided by the number of
                        // samples, and its decay is that speed divided by the sample count.
                        // Example: -20 px over 2 samples gives speed -40 and decay -20.
                        if (translateY > translateMinY && translateMinY < 0) {
                            scrollTime = event.getHistorySize();
                            scrollSpeed = 4 * (event.getY() - event.getHistoricalY(0)) / scrollTime;
                            scrollACC = scrollSpeed / scrollTime;
                            scrollTime = 0;
                        } else {
                            scrollSpeed = 0;
                        }
                        // Compared with the previous move event; a downward pull at the top
                        // cancels any fling so that the release is read as page-up.
                        ispageup = event.getY() > lastY ? true : false; // 判断當前移动方向
                        if (ispageup && translateY == 0) scrollSpeed = 0;
                    } else if (moveType == MOVE_H) {

                        translateX += event.getX() - event.getHistoricalX(0);
                        translateX = translateX > 0 ? 0 : translateX;
                        // Recomputed on each horizontal move so the limit matches the current
                        // width.
                        translateMinX = drawWidth - contentWith - 16;
                        if (translateX < translateMinX)
                            translateX = translateMinX;
                        if (translateX >= 0)
                            translateX = 0;

                        if (translateX > translateMinX && translateMinX < 0) {
                            scrollTime = event.getHistorySize();
                            scrollSpeed = 4 * (event.getX() - event.getHistoricalX(0)) / scrollTime;
                            scrollACC = scrollSpeed / scrollTime;
                            scrollTime = 0;
                        } else {
                            scrollSpeed = 0;
                        }
                    }
                    // Undecided and vertical gestures move the selection with the finger;
                    // horizontal ones drop the pressed state instead.
                    if (moveType <= MOVE_V) {
                        int index = (int) ((y - translateY) / (itemHeight + 16)) - 1;
                        if (index >= 0 && index != selectIndex) {
                            selectIndex = index;
                        }
                    } else {
                        isPressed = false;
                    }
                    invalidate();
                    lastX = x;
                    lastY = y;
                    // Moves that carry samples are handled here and skip the base View handling.
                    return false;
                }
                break;
        }
        lastX = x;
        lastY = y;
        return super.onTouchEvent(event);
    }

    /**
     * Called on every touch and key event so TimerInterval records activity.
     */
    public void veridate() {
        TimerInterval.updateLastTradeTime();
    }

    /**
     * Up and Down move the selection one row and scroll only when it leaves the visible area; Left
     * and Right scroll one column. The action happens on key release, and the selection is clamped
     * to the row range afterwards.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        veridate();
        boolean isDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isUp = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        boolean isLeft = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
        boolean isRight = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
        // Handled only while focused; both the press and the release reach the range check below.
        if (hasFocus && (isDown || isUp)) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    // MOVE_AV makes viewRunnable spread scrollACC evenly over scrollTime frames.
                    moveType = (MOVE_AV | MOVE_V);
                    if (isDown) {
                        selectIndex++;
                        if (isRunning) {
                            scrollTime += 4;
                            // A press during a running animation extends it by another row and 4
                            // frames instead of restarting it.
                            scrollACC += -rowHeight;
                        } else {
                            scrollTime = 4;
                            scrollACC = -rowHeight;
                        }
                        // Scrolls down once the selection passes the bottom. Example: rowHeight
                        // 50, drawHeight 500, translateY 0 and new selectIndex 9 give 500 <= 550,
                        // so the list moves one row. Grid types 1 and 2 scroll while any rows
                        // remain below.
                        if (Math.abs(translateY) + drawHeight <= (selectIndex + 2) * rowHeight || ((gridType == 1 || gridType == 2) && Math.abs(translateY) + drawHeight <= (itemIndex + 1) * rowHeight)) {
                            isRunning = true;
                            post(viewRunnable);
                        }
                    } else if (isUp) {
                        selectIndex--;
                        if (isRunning) {
                            scrollTime += 4;
                            scrollACC += rowHeight;
                        } else {
                            scrollTime = 4;
                            scrollACC = rowHeight;
                        }
                        // Scrolls up once the selection reaches the top of the visible area, or
                        // for types 1 and 2 whenever the list is scrolled at all.
                        if ((selectIndex >= 0 && Math.abs(translateY) >= selectIndex * rowHeight) || ((gridType == 1 || gridType == 2) && Math.abs(translateY) > 0)) {
                            isRunning = true;
                            post(viewRunnable);
                        }
                    }
                    break;
            }
            // An in-range selection consumes the event; otherwise the selection is clamped back to
            // the first or last row and the event goes on to the base dispatch.
            if (selectIndex >= 0 && selectIndex < itemIndex) {
                invalidate();//刷新
                return true;
            } else {
                selectIndex = selectIndex < 0 ? 0 : selectIndex;
                selectIndex = selectIndex >= itemIndex ? itemIndex - 1 : selectIndex;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (isLeft || isRight)) {
            // Aligns the scroll to a column edge. Example: widths 80, 60 and 50 with translateX
            // -20 give current column 1, colw 73 and morew 53. Right scrolls by -53 so column 2
            // starts at the edge, and Left scrolls by 20 back to the start of column 1.
            moveType = (MOVE_AV | MOVE_H);
            int index = getCurColumnIndex(gridColumnWidth, 1, 13, translateX);
            int colw = getColumnsWidth(gridColumnWidth, 1, index, 13);
            float morew = colw - Math.abs(translateX);
            int clw = 13 + gridColumnWidth[index];
            float mw = morew;
            if (isLeft) {
                // If the current column is already aligned, Left goes back by the whole previous
                // column.
                mw = clw - morew;
                if (mw == 0 && index > 0) {
                    mw = 13 + gridColumnWidth[index - 1];
                }
            }
            // Negative moves content left; viewRunnable clamps the result to the sideways limits.
            mw = isLeft ? mw : -mw;
            if (isRunning) {
                scrollTime += 4;
                scrollACC += mw;
            } else {
                scrollTime = 4;
                scrollACC = mw;
            }
            // A step shorter than half the column happens in one frame; clw / 2 is integer
            // division.
            if (Math.abs(mw) < (clw / 2)) {
                scrollTime = 1;
            }
            isRunning = true;
            post(viewRunnable);
        }
        // Passes the event on to the base View dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the first column from start whose right edge, counting fix after each column, passes
     * the scroll offset. It returns 0 if the offset reaches past every column.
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
     * Sums width + fix from start through end inclusive. If end is before start, it sums to the
     * last column.
     */
    private int getColumnsWidth(int[] cols, int start, int end, int fix) {
        int colsw = 0;
        for (int i = start; i < cols.length; i++) {
            colsw += cols[i] + fix;
            if (end == i)
                break;
        }
        return colsw;
    }

    /**
     * Keeps hasFocus in step with the view's focus, which gates the highlight and the Up/Down
     * keys.
     */
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        hasFocus = gainFocus;
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * A zero speed makes viewRunnable stop after its current frame.
     */
    private void clearMove() {
        scrollTime = 0;
        scrollSpeed = 0;
        scrollACC = 0;
    }

    /**
     * Must run before setGridData, which reads gridColumnWidth, rowHeight and checkboxDrawable.
     * itemCounts sets the number of columns and type picks the behavior: 1 and 2 hide the
     * highlight, and 3 enables checkboxes.
     */
    public void initGrid(String[] title, int itemCounts, int type) {
        this.gridTitle = title;
        gridType = type;

        Rect bounds = new Rect();
        gridColumnWidth = new int[itemCounts];
        // Titles start the column widths, so title must not have more entries than itemCounts.
        for (int i = 0; null != title && i < title.length; i++) {
            paint.getTextBounds(title[i], 0, title[i].length(), bounds);
            if (gridColumnWidth[i] < bounds.width()) {
                gridColumnWidth[i] = bounds.width();
            }
        }
        // Row metrics come from the height of "0". Example: a text height of 20 gives itemHeight
        // 30 and rowHeight 56, and a drawHeight of 800 then gives pageCount 800 / 56 = 14.
        paint.getTextBounds("0", 0, 1, bounds);
        itemHeight = bounds.height() + addItemHeight;
        rowHeight = itemHeight + 16 + addRowHeight;

        pageCount = drawHeight / rowHeight;
        // Checkboxes are kept only if both images load, and multi-select is on either way.
        if (gridType == 3) {
            isMultiSelected = true;
            Drawable checkbox_off = getResources().getDrawable(Res.getDrawableID("btn_check_off"));
            Drawable checkbox_on = getResources().getDrawable(Res.getDrawableID("btn_check_on"));

            if (checkbox_on != null && checkbox_off != null) {
                checkboxDrawable = new Drawable[]{checkbox_off, checkbox_on};
            }
        }
    }

    /**
     * data is column-major: data[i] is column i, data[0] must hold every row, and there must be no
     * more columns than initGrid allowed. The call widens the columns, then resets the vertical
     * scroll and the vertical limit.
     */
    public void setGridData(String[][] data, int[][] colors, int[] layoutStyle, int colorStyle) {
        isHideSelectedLine = false;
        gridData = null;
        gridData = data;
        this.gridLayoutStyle = layoutStyle;
        gridColors = null;
        gridColors = colors;
        this.gridColorStyle = colorStyle;
        // Reset here and rebuilt below, so a null data set leaves it at 0.
        contentWith = 0;
        // Null data clears the counters and returns before any widths or limits are computed.
        if (null == gridData) {
            selectedItemIndex = 0;
            itemIndex = 0;
            itemHIndex = 0;
            keyIndex = 0;
            return;
        }
        itemHIndex = gridData.length;
        // The row count comes from the first column only.
        itemIndex = gridData[0].length;
        keyIndex = itemHIndex - 1;
        if (isMultiSelected) {
            rowSelected = new boolean[itemIndex];
        }
        // Clamps into [0, rows - 1]; with zero rows it ends at 0.
        this.selectedItemIndex = selectedItemIndex >= itemIndex ? itemIndex - 1 : selectedItemIndex;
        this.selectedItemIndex = selectedItemIndex < 0 ? 0 : selectedItemIndex;

        Rect bounds = new Rect();
        for (int i = 0; i < gridData.length; i++) {
            if (null != gridData[i]) {
                for (int j = 0; j < gridData[i].length; j++) {
                    // Empty cells are replaced in place in the caller's array, so every cell can
                    // be measured and drawn.
                    if (StringUtils.isEmpty(gridData[i][j])) {
                        gridData[i][j] = " ";
                    }
                    paint.getTextBounds(gridData[i][j], 0, gridData[i][j].length(), bounds);
                    if (null == gridData[i][j] || gridColumnWidth[i] >= bounds.width()) {
                        continue;
                    }
                    int fix = 0;
                    // With checkboxes, the first column adds rowHeight to fit the box beside the
                    // text.
                    if (null != checkboxDrawable && i == 0) {
                        fix = rowHeight;
                    }
                    gridColumnWidth[i] = bounds.width() + fix;
                }
            }
        }

        // The total includes the 13 px gap after every column.
        for (int i = 0; i < gridColumnWidth.length; i++) {
            contentWith += 13 + gridColumnWidth[i];
        }
        contentHeight = rowHeight * itemIndex;
        // The 16 px margin leaves room past the last column. Example: a 480 px view and content
        // 600 px wide allow translateX down to -136.
        translateMinX = drawWidth - contentWith - 16;

        // Leaves one spare row of room at the bottom, plus one for the title. Example: drawHeight
        // 800, 20 rows, rowHeight 56 and a title give 800 - 22 * 56 = -432.
        int i1 = this.gridTitle == null ? 1 : 2;
        translateMinY = drawHeight - (itemIndex + i1) * rowHeight;
        translateY = 0;
        invalidate();
    }

    /**
     * setGridData resets this to the last column, so call it after each setGridData.
     */
    public void setKeyIndex(int index) {
        keyIndex = index;
    }

    /**
     * Clamps index to the row range, so with 5 rows, -2 reads row 0 and 9 reads row 4. Returns
     * null without data.
     */
    public String getKey(int index) {
        String s = null;
        if (null != gridData) {
            {
                int i = index;
                if (i < 0) {
                    i = 0;
                }
                index = i >= itemIndex ? (itemIndex - 1) : i;
            }
            s = gridData[keyIndex][index];
        }
        return s;
    }


    /**
     * Holds the paint, matrix and gradient that onDraw reuses for every edge fade.
     */
    private static class ScrollabilityCache {
        public int fadingEdgeLength;
        public int scrollBarSize;
        private int mLastColor;
        public final Paint paint = new Paint();
        public final Matrix matrix = new Matrix();
        /**
         * A one-unit vertical gradient from opaque to transparent; onDraw's matrix scales and
         * rotates it to each fade's length and direction.
         */
        public Shader shader = new LinearGradient(0, 0, 0, 1, Color.BLACK, 0, Shader.TileMode.CLAMP);

        public ScrollabilityCache() {
            fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
            scrollBarSize = ViewConfiguration.getScrollBarSize();
            paint.setShader(shader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            setFadeColor(Color.RED);
        }

        /**
         * Rebuilds the gradient only when the color changes and is not 0, and forces full alpha on
         * its solid end. It also switches the paint to SRC_OVER, so fades paint over the content
         * rather than erasing it.
         */
        public void setFadeColor(int color) {
            if (color != 0 && color != mLastColor) {
                mLastColor = color;
                shader = new LinearGradient(0, 0, 0, 1, color | 0xFF000000, 0, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
        }
    }

    /**
     * Created lazily by onDraw.
     */
    private KStkListView.ScrollabilityCache mScrollCache;

    /**
     * Receives event 5 for a tap, 6 for a page-up pull and 7 for a page-down pull; the base does
     * nothing.
     */
    @Override
    public void onHandleEvent(int eventID, Bundle data) {

    }

    /**
     * Base version returns null.
     */
    @Override
    public String getStkCode() {
        return null;
    }

}
