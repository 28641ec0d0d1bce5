/*
 * Draws one candlestick per call, mapping a bar's open, high, low and close into pixel space.
 * initPublicData stores what every bar shares (area geometry, minimum price, price span, visible
 * window, colours), initData loads one bar's four prices, and draw renders that bar; draw reads
 * only stored fields, so the calls must come in that order. Two scratch KFloat objects are reused
 * for every conversion and comparison.
 */
package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class KLineLoopDrawer implements ILoopDrawer {
	private int startIndex;
	private int lineWidth; // 绘制K线实体的宽度
	private int nLineHalfWidth; // 绘制K线实体宽度的一半
	private int nPrice;//  实体最大值与最小值的差值
	private int maxCount; // 当前显示数量
	private KFloat kfMinPrice; // K线绘制最小值
	private int[] colors; // 收盘低于开盘，收盘等于开盘，收盘高于开盘
	private int nWidth; // 绘制K线的可用宽度
	private int nHeight_kx; // 绘制可用高度
	/**
	 * Bottom edge of the price area; prices are measured upward from it, so higher prices get
	 * smaller y.
	 */
	private int nBottom_kx;

	private KFloat kfTmp = new KFloat();
	private KFloat kfTmp2 = new KFloat();
	private int iOpen;
	private int iClose;
	private int iZgcj;
	private int iZdcj;

	/**
    * 初始化k线核心部分绘制所需的公共数据
    * @param startIndex
    * @param lineWidth
    * @param maxCount
    * @param nPrice
    * @param colors
    * @param kfMinPrice
    * @param rect
    */
    public void initPublicData(int startIndex, int lineWidth, int maxCount, int nPrice, int colors[], KFloat kfMinPrice, Rect rect) {
       this.startIndex = startIndex;
       this.lineWidth = lineWidth;
       this.nLineHalfWidth = lineWidth / 2;
       this.nPrice = nPrice;
       this.maxCount = maxCount;
       this.colors = colors;
       this.kfMinPrice = kfMinPrice;
       this.nWidth = rect.width();
       this.nHeight_kx = rect.height();
       this.nBottom_kx = rect.bottom;
    }

	public void initData(int iOpen, int iClose, int iZgcj, int iZdcj) {
		this.iOpen = iOpen;
		this.iClose = iClose;
		this.iZgcj = iZgcj;
		this.iZdcj = iZdcj;
	}

	@Override
	public void draw(Canvas canvas, Rect rect, Paint paint, int index) {
		// X comes from the bar's offset in the visible window, using the passed rect's left edge
		// and the width stored at init: left 0, width 300, maxCount 60, index - startIndex 10
		// gives 0 + 1 + 300*10/60 = 51.
		int newX = rect.left + 1 + nWidth * (index - startIndex) / maxCount;

		// With bottom 200, height 100, nPrice 50 and a value 20 above the minimum, y = 200 -
		// 20*100/50 = 160; nPrice must be nonzero, which drawKLine checks before calling.
		int newY_d = nBottom_kx - (kfTmp.init(iZdcj).nValue - kfMinPrice.nValue) * nHeight_kx / nPrice;
		int newY_g = nBottom_kx - (kfTmp.init(iZgcj).nValue - kfMinPrice.nValue) * nHeight_kx / nPrice;
		int newY_o = nBottom_kx - (kfTmp.init(iOpen).nValue - kfMinPrice.nValue) * nHeight_kx / nPrice;
		int newY_c = nBottom_kx - (kfTmp.init(iClose).nValue - kfMinPrice.nValue) * nHeight_kx / nPrice;

		// The colour is colors[compare + 1], so a compare result of -1, 0 or 1 picks the falling,
		// equal or rising entry.
		int color = colors[KFloatUtils.compare(kfTmp.init(iClose), kfTmp2.init(iOpen)) + 1];

		paint.setColor(color);
		// Falling bar: a filled body from open (top) down to close, with each wick drawn only when
		// the low or high extends past the body.
		if (KFloatUtils.compare(kfTmp.init(iClose), kfTmp2.init(iOpen)) < 0) {// 收盘小于开盘
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(newX, newY_o, lineWidth + newX, newY_c, paint);
			if (KFloatUtils.compare(kfTmp.init(iZdcj), kfTmp2.init(iClose)) < 0)
				canvas.drawLine(nLineHalfWidth + newX, newY_d, nLineHalfWidth + newX, newY_c, paint);
			if (KFloatUtils.compare(kfTmp.init(iZgcj), kfTmp2.init(iOpen)) > 0)
				canvas.drawLine(nLineHalfWidth + newX, newY_g, nLineHalfWidth + newX, newY_o, paint);
		} else if (KFloatUtils.compare(kfTmp.init(iClose), kfTmp2.init(iOpen)) > 0) {// 收盘大于开盘
			// Rising bar: an outlined body from close (top) to open, wicks again only beyond the
			// body.
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(newX, newY_c, lineWidth + newX, newY_o, paint);
			if (KFloatUtils.compare(kfTmp.init(iZdcj), kfTmp2.init(iOpen)) < 0)
				canvas.drawLine(nLineHalfWidth + newX, newY_d, nLineHalfWidth + newX, newY_o, paint);
			if (KFloatUtils.compare(kfTmp.init(iZgcj), kfTmp2.init(iClose)) > 0)
				canvas.drawLine(nLineHalfWidth + newX, newY_g, nLineHalfWidth + newX, newY_c, paint);
		} else {
			// Open equals close: a horizontal line at the open price, plus one vertical line from
			// high to low when they differ.
			canvas.drawLine(newX, newY_o, lineWidth + newX, newY_o, paint);
			if (KFloatUtils.compare(kfTmp.init(iZgcj), kfTmp2.init(iZdcj)) > 0)
				canvas.drawLine(nLineHalfWidth + newX, newY_g, nLineHalfWidth + newX, newY_d, paint);
		}
	}
}
