/*
 * Draws an intraday chart in a single stateless pass. It first derives a price range that is
 * symmetric about the prior close, along with the label texts. Then it sizes the price and volume
 * frames from the label widths and draws the frames and grid, and it stops there when there is no
 * data. With data it adds the price, percent and peak-volume labels, the volume bars, and the
 * price and average paths, all scaled to the same kfMax/kfMin.
 */
package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 分时走势图：上方价格框（最新价折线、均价折线，以昨收为中轴上下对称），下方成交量框（每分钟一根量柱）。
 */
public class FenShiDrawer {

	/**
	 * 绘制分时走势
	 * @param canvas
	 * @param rect 整个分时区域
	 * @param kfZrsp 昨收，价格轴的中轴
	 * @param nZjcj_s 每分钟最新价
	 * @param nCjjj_s 每分钟均价，可为 null（指数等没有均价时全为 0，不画）
	 * @param nCjss_s 每分钟成交量，可为 null
	 * @param maxColumnCount 横轴的分钟点数
	 * @param fontSize 刻度文字大小
	 */
	public static void drawFenShi(Canvas canvas, Rect rect, KFloat kfZrsp, int[] nZjcj_s, int[] nCjjj_s,
			int[] nCjss_s, int maxColumnCount, int fontSize) {
		Paint p = Paints.getPaint(fontSize);
		// Without data the labels stay empty strings, so the frames take the narrowest layout and
		// only the empty grid is drawn.
		boolean hasData = nZjcj_s != null && nZjcj_s.length > 0 && kfZrsp.nValue != 0;

		/// 价格区间：以昨收为中轴，取最新价、均价离昨收最远的距离
		KFloat kfMax = new KFloat(kfZrsp);
		KFloat kfMin = new KFloat(kfZrsp);
		KFloat kfMaxVol = new KFloat();
		String[] left = { "", "", "", "", "", "", "" };
		String[] right = { "", "", "" };
		if (hasData) {
			// The average line's distances are merged into the same kfDiff, so both lines fit
			// inside one range. Zero entries are skipped by maxDiff.
			KFloat kfDiff = maxDiff(kfZrsp, nZjcj_s, new KFloat());
			if (nCjjj_s != null) {
				kfDiff = maxDiff(kfZrsp, nCjjj_s, kfDiff);
			}
			// 全天平盘时按昨收的 1% 展开，避免价格框高度为 0
			if (kfDiff.nValue == 0) {
				kfDiff = new KFloat(kfZrsp);
				KFloatUtils.div(kfDiff, 100);
			}
			// kfMax and kfMin sit at equal distances from the close, so the close falls on the
			// price frame's middle line, where its label is drawn.
			KFloatUtils.add(kfMax, kfZrsp, kfDiff);
			KFloatUtils.sub(kfMin, kfZrsp, kfDiff);

			// Each call gives the two values between its bounds that become the labels between the
			// edge and the close. With them, left holds seven labels from top to bottom.
			KFloat[] up = DrawUtils.initIntervalData(kfMax, kfZrsp, 2);
			KFloat[] down = DrawUtils.initIntervalData(kfZrsp, kfMin, 2);
			left = new String[] { kfMax.toString(), up[0].toString(), up[1].toString(), kfZrsp.toString(),
					down[0].toString(), down[1].toString(), kfMin.toString() };

			KFloat kfPercent = new KFloat();
			// For example, a distance of 0.50 over a close of 10.00 gives 0.05. Lowering nDigit by
			// 2 turns this into 5, which is shown as the top and bottom percent labels.
			KFloatUtils.div(kfPercent, kfDiff, kfZrsp);
			kfPercent.nDigit -= 2; // 乘以 100
			KFloatUtils.keepSame(kfPercent, new KFloat(0, 2, 0));
			right = new String[] { kfPercent.toString("%"), "0.00%", "-" + kfPercent.toString("%") };

			if (nCjss_s != null) {
				KFloat tmp = new KFloat();
				for (int i = 0; i < nCjss_s.length; i++) {
					if (KFloatUtils.compare(tmp.init(nCjss_s[i]), kfMaxVol) > 0) {
						kfMaxVol = new KFloat(tmp);
					}
				}
			}
		}

		/// 布局：左侧价格刻度、右侧涨跌幅刻度，价格框占 2/3，成交量框占 1/3
		int leftWidth = DrawUtils.getMaxWidth(p, left) + 4;
		int rightWidth = DrawUtils.getMaxWidth(p, right) + 4;
		// The frame's top is set half a font height down, so the top label, drawn centred on the
		// border, is not clipped. The price frame ends at two thirds of the height.
		Rect rectFs = new Rect(rect.left + leftWidth, rect.top + fontSize / 2 + 2, rect.right - rightWidth,
				rect.top + (rect.height() * 2) / 3);
		// The gap of one font height plus 4 px leaves room for the peak-volume label, which is
		// drawn just above the volume frame.
		Rect rectVol = new Rect(rectFs.left, rectFs.bottom + fontSize + 4, rectFs.right, rect.bottom - 2);

		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStrokeWidth(ViewConfig.FRAME_LINE_OUT);
		canvas.drawRect(rectFs, p);
		canvas.drawRect(rectVol, p);
		p.setStrokeWidth(ViewConfig.FRAME_LINE_INNER);
		// The grid is drawn before the no-data return, so an empty chart still shows its frames
		// and lines.
		DrawUtils.drawRectInnerLine(canvas, p, rectFs, 5, true);
		DrawUtils.drawRectInnerLine(canvas, p, rectFs, 3, false);
		DrawUtils.drawRectInnerLine(canvas, p, rectVol, 1, true);
		DrawUtils.drawRectInnerLine(canvas, p, rectVol, 3, false);

		if (!hasData) {
			return;
		}

		/// 刻度文字
		Paint pText = Paints.getPaint(fontSize);
		pText.setStyle(Paint.Style.FILL);
		// The colours follow the order of left: red for the three labels above the close, white
		// for the close, and green for the three below it.
		int[] leftColors = { Colors.COLOR_RED, Colors.COLOR_RED, Colors.COLOR_RED, Colors.COLOR_WHITE,
				Colors.COLOR_GREEN, Colors.COLOR_GREEN, Colors.COLOR_GREEN };
		Rect rectLeft = new Rect(rect.left, rectFs.top, rect.left + leftWidth - 2, rectFs.bottom);
		for (DrawItem di : DrawUtils.initRectLeftDrawItem(left, leftColors, left.length, leftWidth - 2, rectLeft,
				pText, false)) {
			di.draw(canvas);
		}
		int[] rightColors = { Colors.COLOR_RED, Colors.COLOR_WHITE, Colors.COLOR_GREEN };
		Rect rectRight = new Rect(rectFs.right + 2, rectFs.top, rect.right, rectFs.bottom);
		for (DrawItem di : DrawUtils.initRectLeftDrawItem(right, rightColors, right.length, rightWidth - 2,
				rectRight, pText, false)) {
			di.draw(canvas);
		}
		DrawItem diVol = new DrawItem();
		diVol.value = kfMaxVol.toString();
		diVol.color = Colors.COLOR_YELLOW;
		diVol.align = Paint.Align.RIGHT;
		// The peak volume is right-aligned in the left label column, with its baseline 1 px above
		// the volume frame.
		diVol.initText(rect.left, rectVol.top - 1, pText);
		diVol.setMinWidth(leftWidth - 2);
		diVol.draw(canvas);

		/// 成交量柱：比前一分钟价格高（或平）为红，低为绿
		if (nCjss_s != null && kfMaxVol.nValue > 0) {
			Paint pVol = Paints.getPaint(fontSize);
			pVol.setStrokeWidth(1f);
			KFloat tmp = new KFloat();
			KFloat kfRatio = new KFloat();
			// Bars stop at maxColumnCount, so extra points are never placed beyond the horizontal
			// axis.
			int count = Math.min(nCjss_s.length, maxColumnCount);
			for (int i = 0; i < count; i++) {
				// 量与最大量之比（0~1），成交量可能带不同的单位，所以按 KFloat 相除
				KFloatUtils.div(kfRatio, tmp.init(nCjss_s[i]), kfMaxVol);
				// nValue / 10^nDigit turns the ratio into a float. For example, a volume of 300
				// against a peak of 1200 gives 0.25, so the bar rises a quarter of the frame
				// height from its bottom.
				float y = rectVol.bottom - rectVol.height() * kfRatio.nValue / (float) Math.pow(10, kfRatio.nDigit);
				float x = DrawUtils.getCursorX(i, rectVol, maxColumnCount);
				// The first bar compares with the prior close and each later bar with the previous
				// minute's price. Both indexes are clamped to the last price, so a volume array
				// longer than the price array reuses that price.
				KFloat kfPre = i == 0 ? kfZrsp : new KFloat(nZjcj_s[Math.min(i - 1, nZjcj_s.length - 1)]);
				tmp.init(nZjcj_s[Math.min(i, nZjcj_s.length - 1)]);
				pVol.setColor(KFloatUtils.compare(tmp, kfPre) >= 0 ? Colors.COLOR_RED : Colors.COLOR_GREEN);
				canvas.drawLine(x, y, x, rectVol.bottom, pVol);
			}
		}

		/// 价格线和均价线
		Paint pLine = Paints.getPaint(fontSize);
		pLine.setStrokeWidth(1.1f);
		pLine.setPathEffect(new CornerPathEffect(4));
		Path pathFs = DrawUtils.buildAVL(nZjcj_s, kfMax, kfMin, maxColumnCount, rectFs);
		pLine.setColor(ViewConfig.COLOR_LINE_FS);
		canvas.drawPath(pathFs, pLine);
		// Only the last average value is checked when deciding to draw the average line.
		if (nCjjj_s != null && nCjjj_s.length > 0 && nCjjj_s[nCjjj_s.length - 1] != 0) {
			Path pathJx = DrawUtils.buildAVL(nCjjj_s, kfMax, kfMin, maxColumnCount, rectFs);
			pLine.setColor(ViewConfig.COLOR_LINE_JX);
			canvas.drawPath(pathJx, pLine);
		}
	}

	/**
	 * 数组中非 0 的值离基准 kfBase 最远的距离与 kfDiff 中较大者
	 */
	private static KFloat maxDiff(KFloat kfBase, int[] data, KFloat kfDiff) {
		// tmp is reused for each point, and kfDiff becomes the larger of itself and each distance.
		// For example, base 10.00 and data 10.30, 0, 9.60 give 0.30, then the 0 is skipped, then
		// 0.40, so the result is 0.40.
		KFloat tmp = new KFloat();
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0) {
				continue;
			}
			KFloatUtils.sub(tmp, tmp.init(data[i]), kfBase);
			kfDiff = KFloatUtils.max(kfDiff, KFloatUtils.abs(tmp));
		}
		return kfDiff;
	}
}
