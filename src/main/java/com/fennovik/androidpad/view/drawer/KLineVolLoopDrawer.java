/*
 * Draws one volume bar per call, rising from the bottom of the volume area in proportion to the
 * bar's volume against kfMaxVol. It follows the same order as the candlestick drawer:
 * initPublicData, then initData for each bar, then draw.
 */
package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class KLineVolLoopDrawer implements ILoopDrawer {
	private int height;
	private int nBottom_tech;
	private int nWidth;
	private int startIndex;

	private int vol;
	private int maxCount; // 当前显示数量
	private int iItemWidth; // 绘制K线成交量的宽度
	private int iOpen;
	private int iClose;
	private KFloat kfMaxVol;

	private KFloat kfTmp = new KFloat();
	private KFloat kfTmp2 = new KFloat();

	public void initPublicData(Rect rectVol, KFloat kfMaxVol, int startIndex, int iItemWidth, int maxCount) {
		nBottom_tech = rectVol.bottom;
		height = rectVol.height();
		nWidth = rectVol.width();
		this.startIndex = startIndex;
		this.maxCount = maxCount;
		this.iItemWidth = iItemWidth;
		this.kfMaxVol = kfMaxVol;
	}

	public void initData(int vol, int iOpen, int iClose) {
		this.vol = vol;
		this.iOpen = iOpen;
		this.iClose = iClose;
	}

	@Override
	public void draw(Canvas canvas, Rect rect, Paint paint, int index) {
		int newX = rect.left + 1 + nWidth * (index - startIndex) / maxCount;
		// With bottom 100, height 80, volume 500 and maximum 1000, the top is 100 - 500*80/1000 +
		// 1 = 61; kfMaxVol.nValue must be nonzero.
		int newY_l = nBottom_tech - kfTmp.init(vol).nValue * height / kfMaxVol.nValue + 1;

		// Falling bars are filled; rising and unchanged bars are outlined, matching the
		// candlestick bodies.
		if (KFloatUtils.compare(kfTmp.init(iClose), kfTmp2.init(iOpen)) < 0) {// 收盘小于开盘
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawRect(newX, newY_l, iItemWidth + newX, nBottom_tech, paint);
	}
}
