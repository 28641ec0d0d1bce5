/*
 * Lays out a four-area view: onDraw splits it into a top row of fixed height and a right column of
 * fixed width, draws the two divider lines, then hands each area to an abstract method for
 * subclasses to fill. The lower-right rectangle is kept in a field so subclasses can reach it
 * outside the draw call.
 */
package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.ABaseView;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.util.KFloat;

abstract public class BaseMinuteKLineView extends ABaseView {
	protected Logger log = Logger.getLogger();
	protected int width;
	protected int height;
	protected Rect rect_2_2;

	/**
	 * Both sizes are read once, when the class is initialised, and are shared by every instance.
	 */
	static final protected int HEIGHT_AREA_1_2 = Res.getDimen("fskx_top_height");
	static final protected int WIDTH_AREA_1_2 = Res.getDimen("fskx_1_2_width");

	// 市盈率区
	protected KFloat nSY = new KFloat(0);
	// 市盈率（扣除）
	protected KFloat nSYKC = new KFloat(0);
	// 净资产
	protected KFloat nJZC = new KFloat(0);
	// 净资产收益率
	protected KFloat nJZCSYL = new KFloat(0);
	// 资本公积金
	protected KFloat nZBGJJ = new KFloat(0);
	// 未分配利润
	protected KFloat nWFPLY = new KFloat(0);
	/**
	 * Starts at zero like the other KFloat fields; nothing in this class changes them.
	 */
	protected KFloat nXJLL = new KFloat(0);
	// 净利润
	protected KFloat nJLY = new KFloat(0);
	// 股东权益
	protected KFloat nGDQY = new KFloat(0);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		width = getWidth();
		height = getHeight();

		// Example: width 1000, height 600, WIDTH_AREA_1_2 200 and HEIGHT_AREA_1_2 100 give
		// rect_1_1 (0,0,800,100), rect_1_2 (800,0,1000,100), rect_2_1 (0,100,800,600) and rect_2_2
		// (800,100,1000,600).
		Rect rect_1_1 = new Rect(0, 0, width - WIDTH_AREA_1_2, HEIGHT_AREA_1_2);
		Rect rect_1_2 = new Rect(width - WIDTH_AREA_1_2, 0, width, HEIGHT_AREA_1_2);
		Rect rect_2_1 = new Rect(0, HEIGHT_AREA_1_2, width - WIDTH_AREA_1_2, height);
		rect_2_2 = new Rect(width - WIDTH_AREA_1_2, HEIGHT_AREA_1_2, width, height);
		// Frame lines are drawn before the areas, so anything a subclass paints over a border
		// covers the line.
		drawFrameLine(canvas, rect_1_1, rect_1_2, rect_2_1);
		drawRect_1_1(canvas, rect_1_1);
		drawRect_1_2(canvas, rect_1_2);
		drawRect_2_1(canvas, rect_2_1);
		drawRect_2_2(canvas, rect_2_2);
	}

	/**
	 * 绘制区域分隔线
	 */
	protected void drawFrameLine(Canvas canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1) {
		// drawLines reads groups of four values (x0, y0, x1, y1). The first group is the
		// horizontal line under the top row, across the full width; the second is the vertical
		// line at the right column's left edge, from top to bottom.
		float[] frameLines = {
		// 1：
				rect_1_1.left, rect_1_1.bottom, rect_1_2.right, rect_1_2.bottom,
				// 2：
				rect_1_1.right, rect_1_1.top, rect_2_1.right, rect_2_1.bottom,
		};

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(2);
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		canvas.drawLines(frameLines, p);

	}

	/**
	 * 绘制区域一 。指数信息
	 * 
	 * @param canvas
	 * @param rect_1_1
	 *            区域一大小
	 */
	abstract protected void drawRect_1_1(Canvas canvas, Rect rect_1_1);

	/**
	 * 绘制区域二。市盈率 市净率
	 * 
	 * @param canvas
	 * @param rect_1_2
	 *            区域大小
	 */
	abstract protected void drawRect_1_2(Canvas canvas, Rect rect_1_2);

	abstract protected void drawRect_2_1(Canvas canvas, Rect rect_2_1);

	abstract protected void drawRect_2_2(Canvas canvas, Rect rect_2_2);
}
