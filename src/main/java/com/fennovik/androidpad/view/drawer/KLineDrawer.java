package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;

/**
 * Draws the moving-average lines and the candlestick chart from parallel data arrays.
 */
public class KLineDrawer {
	/**
	 * 绘制K线均线图
	 * @param canvas
	 * @param rectAVL
	 * @param paint
	 * @param startIndex
	 * @param maxcount
	 * @param kLineMADatas 均线数据
	 * @param kfMaxTech
	 * @param kfMinTech
	 * @param colors
	 * @param itemWidth
	 */
	public static final void drawKLineMA(Canvas canvas, Rect rectAVL, Paint paint, int startIndex, int maxcount, int[][] kLineMADatas,
			KFloat kfMaxTech, KFloat kfMinTech, int[] colors, int itemWidth) {
		// One path per MA series, so colors must have at least as many entries as kLineMADatas has
		// rows.
		for (int index = 0; index < kLineMADatas.length; index++) {
			Path path = DrawUtils.buildAVL(kLineMADatas[index], kfMaxTech, kfMinTech, startIndex, maxcount, rectAVL);
			paint.setColor(colors[index]);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 绘制K线图的具体细节
	 * @param canvas
	 * @param rectKLine
	 * @param rectVol
	 * @param p
	 * @param startIndex
	 * @param maxCount
	 * @param kLineDatas K线核心数据（开盘、最高、最低、收盘）
	 * @param kLineVolDatas K线量能数据
	 * @param colors
	 * @param kKLinefMaxPrice 核心图像最大值
	 * @param kfKLineMinPrice 核心图像最小值
	 * @param kfMaxVol
	 * @param kLineWidth 单根k线的宽度
	 * @param kLineGap 每根K线间的间隔
	 * @param loopDrawers
	 */
	public static final void drawKLine(Canvas canvas, Rect rectKLine, Rect rectVol, Paint p, int startIndex, int maxCount, int[][] kLineDatas,
			int[] kLineVolDatas,
            int[] colors, KFloat kKLinefMaxPrice, KFloat kfKLineMinPrice, KFloat kfMaxVol, int kLineWidth, int kLineGap, ILoopDrawer... loopDrawers) {
		int nPrice = kKLinefMaxPrice.nValue - kfKLineMinPrice.nValue;
		// nPrice is the divisor for every y position in KLineLoopDrawer, so a flat price range
		// draws nothing at all.
		if(0x00 != nPrice) {
			// Shared geometry is pushed once per call, before any bar is drawn, because draw
			// relies on it.
			for (ILoopDrawer loopDrawer : loopDrawers) {
				if(loopDrawer instanceof KLineLoopDrawer) {
					((KLineLoopDrawer) loopDrawer).initPublicData(startIndex, kLineWidth, maxCount, nPrice, colors, kfKLineMinPrice, rectKLine);
				} else if(loopDrawer instanceof KLineVolLoopDrawer) {
					((KLineVolLoopDrawer) loopDrawer).initPublicData(rectVol, kfMaxVol, startIndex, kLineWidth, maxCount);
				}

			}
			// Rows 0 to 3 hold open, high, low and close. The loop runs to the end of the visible
			// bars or of the data, so kLineVolDatas must cover every bar drawn.
			for (int i = startIndex; i < Math.min(kLineDatas[0].length, startIndex + maxCount); i++) {
				int iOpen = kLineDatas[0][i];
				int iClose = kLineDatas[3][i];
				int iZgcj = kLineDatas[1][i];
				int iZdcj = kLineDatas[2][i];
				int iVol = kLineVolDatas[i];
				// Each drawer gets the values for bar i just before its draw call, because the
				// fields are overwritten every iteration.
				for (ILoopDrawer loopDrawer : loopDrawers) {
					if (loopDrawer instanceof KLineLoopDrawer) {
						((KLineLoopDrawer) loopDrawer).initData(iOpen, iClose, iZgcj, iZdcj);
					} else if (loopDrawer instanceof KLineVolLoopDrawer) {
						((KLineVolLoopDrawer) loopDrawer).initData(iVol, iOpen, iClose);
					}
					// Every drawer receives rectKLine, and the volume drawer takes its left edge
					// from it.
					loopDrawer.draw(canvas, rectKLine, p, i);
				}
			}
		}
	}
}
