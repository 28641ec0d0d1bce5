/*
 * Turns integer chart series into Android Paths and pixel positions, formats integer times and
 * dates as text, and lays out grid lines, dashed lines and axis labels inside a Rect. The path
 * builders and getCursorX share one x formula: a leading offset of one column width, then an even
 * step over the remaining width per data index. This keeps cursors and drawn points on the same
 * columns. The y values come from the Rect bottom minus height times value-over-range, using
 * KFloat differences through KFloatUtils. The label helpers size each DrawItem through its
 * initText and setMinWidth calls.
 */
package com.fennovik.commons.android.base.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

import java.text.DecimalFormat;

public class DrawUtils{
	
	/**
	 * 创建均分线
	 * 
	 * <pre>
	 *  1、将源数据相减，得相同单位中最大值
	 *  2、求水平相邻数据点的间距和地距
	 *  3、画出数据均分线
	 * </pre>
	 * 
	 * @param data
	 * @param maxValueOfTop
	 * @param minValueOfBottom
	 * @param maxColumnCount
	 * @param rect
	 * @return
	 */

	public static Path buildAVL(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int maxColumnCount, Rect rect) {
		// data must hold at least one element, since data[0] is read before the loop; a range of
		// zero yields an empty Path. The y term uses integer division first: with bottom 200,
		// height 100, zf 25 and maxZf 50 it gives 200 - 2500/50 = 150.
		KFloat startKFloat = new KFloat();
		final Path p = new Path();
		final int drawcount = data.length;
		
		KFloatUtils.sub(startKFloat, maxValueOfTop, minValueOfBottom);
		final int maxZf = startKFloat.nValue;
		
		if (maxZf != 0) {
			// Multiplying by 100, then dividing as int and again by 100f, keeps two decimals. A
			// width of 300 over 240 columns gives 30000/240 = 125, so xfix is 1.25, and perX is
			// 100*(300-1.25)/240 ≈ 124.48, used later divided by 100.
			final float xfix = rect.width() * 100 / maxColumnCount / 100f;
			final float perX = 100f * (rect.width() - xfix) / maxColumnCount;
			
			startKFloat.init(data[0]);
			KFloatUtils.sub(startKFloat, minValueOfBottom);
			
			int zf = startKFloat.nValue;
			float sy = rect.bottom - rect.height() * zf / maxZf;
			p.moveTo(0, sy);

			for (int i = 0; i < drawcount; i++) {
				int iTem = data[i];
				final float newx = rect.left + i * perX / 100 + xfix;
				startKFloat.init(iTem);
				KFloatUtils.sub(startKFloat, minValueOfBottom);
				zf = startKFloat.nValue;
				// Values below the bottom bound are clamped to the baseline rather than drawn
				// under the Rect.
				if (zf < 0) {
					zf = 0;
				}
				final float newy = rect.bottom - rect.height() * zf / maxZf;
				// The first point only moves the pen, replacing the earlier moveTo at x 0, so the
				// line starts at the first column.
				if (i == 0) {
					p.moveTo(newx, newy);
					continue;
				}

				p.lineTo(newx, newy);
			}
		}

		return p;
	}
	
	/**
	 * Same layout as the KFloat overload, but bounds and data are plain ints subtracted directly,
	 * with no KFloatUtils calls.
	 */
	public static Path buildAVL(int[] data, int maxValueOfTop, int minValueOfBottom, int maxColumnCount, Rect rect) {
		final Path p = new Path();
		final int drawcount = data.length;
		
		int startKFloat = maxValueOfTop -minValueOfBottom;
		final int maxZf = startKFloat;
		
		if (maxZf != 0) {
			final float xfix = rect.width() * 100 / maxColumnCount / 100f;
			final float perX = 100f * (rect.width() - xfix) / maxColumnCount;
			
			startKFloat = data[0] - minValueOfBottom;
			
			int zf = startKFloat;
			float sy = rect.bottom - rect.height() * zf / maxZf;
			p.moveTo(0, sy);

			for (int i = 0; i < drawcount; i++) {
				int iTem = data[i];
				final float newx = rect.left + i * perX / 100 + xfix;
				startKFloat = iTem;
				startKFloat -= minValueOfBottom;
				zf = startKFloat;
				if (zf < 0) {
					zf = 0;
				}
				final float newy = rect.bottom - rect.height() * zf / maxZf;
				if (i == 0) {
					p.moveTo(newx, newy);
					continue;
				}

				p.lineTo(newx, newy);
			}
		}

		return p;
	}

	/**
	 * 创建均分线
	 * 
	 * <pre>
	 *  1、将源数据相减，得相同单位中最大值
	 *  2、求水平相邻数据点的间距和地距
	 *  3、画出数据均分线
	 * </pre>
	 * 
	 * @param data
	 * @param maxValueOfTop
	 * @param minValueOfBottom
	 * @param maxColumnCount
	 * @param rect
	 * @return
	 */

	public static Path buildAVL2(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int maxColumnCount, Rect rect) {
		KFloat startKFloat = new KFloat();
		final Path p = new Path();
		final int drawcount = data.length;

		KFloatUtils.sub(startKFloat, maxValueOfTop, minValueOfBottom);
		final int maxZf = startKFloat.nValue;

		if (maxZf != 0) {
			final float xfix = rect.width() * 100 / maxColumnCount / 100f;
			final float perX = 100f * (rect.width() - xfix) / maxColumnCount;

			startKFloat.init(data[0]);
			KFloatUtils.sub(startKFloat, minValueOfBottom);

			int zf = startKFloat.nValue;
			float sy = rect.bottom - rect.height() * zf / maxZf;
			p.moveTo(0, sy);

			for (int i = 0; i < drawcount; i++) {
				int iTem = data[i];
				final float newx = rect.left + i * perX / 100 + xfix;
				startKFloat.init(iTem);
				KFloatUtils.sub(startKFloat, minValueOfBottom);
				zf = startKFloat.nValue;
				if (zf < 0) {
					zf = 0;
				}
				final float newy = rect.bottom - rect.height() * zf / maxZf;
				if (i == 0) {
					p.moveTo(newx, newy);
				} else if (i == (drawcount - 1) && i == (maxColumnCount -1)) {
					p.lineTo(rect.right + 2, newy);
				} else {
					p.lineTo(newx, newy);
				}
			}
		}

		return p;
	}

	/**
	 * 创建均分线
	 * 
	 * <pre>
	 *  1、将源数据相减，得相同单位中最大值
	 *  2、求水平相邻数据点的间距和地距
	 *  3、画出数据均分线
	 * </pre>
	 * 
	 * @param maxColumnCount
	 *            时间控件单位个数
	 * @param rect
	 *            绘制区域
	 * @param start
	 *            数据开始位置
	 * @return
	 */

	public static Path buildAVL(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int start,
			int maxColumnCount, Rect rect) {
		final KFloat temKFloat = new KFloat();
		final KFloat floator = new KFloat();
		final int drawcount = data.length;

		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		final int maxZf = temKFloat.nValue;
		// The step per index is kept at a 1000 scale and divided back when used. Unlike the other
		// builders there is no leading one-column offset, and x starts at rect.left for
		// data[start].
		final float perX = (float) (rect.width() * 1000) / maxColumnCount;
		Path p = new Path();

		boolean hasStart = false;

		if (maxZf == 0) {
			// Callers of this overload must handle null, returned when the top and bottom bounds
			// are equal.
			p = null;
		} else {
			for (int i = start; i < drawcount; i++) {
				final float newx = rect.left + (i - start) * perX / 1000.0f;
				KFloatUtils.sub(temKFloat, floator.init(data[i]), minValueOfBottom);
				final int zf = temKFloat.nValue;
				final float newy = rect.bottom - rect.height() * zf / maxZf;
				// Once a line has begun, points outside the 0..maxZf range are skipped with
				// neither lineTo nor moveTo, so the next in-range point joins straight across the
				// gap.
				if (hasStart && zf >= 0 && maxZf >= zf) {
					p.lineTo(newx, newy);
				} else if (!hasStart) {
					if (floator.nValue >= minValueOfBottom.nValue) {
						hasStart = true;
					} else {
						hasStart = false;
					}
					p.moveTo(newx, newy);
				}
			}
		}

		return p;
	}
	
	/**
	 * <pre>
	 * 
	 * 构建成交量区域路径：
	 * 1、按比例计算出y的值［y像素＝底部 - 高度 * 数据 / 最大值］
	 * 2、连接各个相邻点，并闭合到底部
	 * 
	 * </pre>
	 * 
	 * */
	public static Path getVolPath(int[] data, KFloat maxValueOfTop, int maxColumnCount,
			Rect rect) {
		final Path path = new Path();
		final int drawcount = data.length;
		// Volumes are scaled from zero: the top value alone is the range and no bottom bound is
		// subtracted, so 0 sits on rect.bottom.
		final int maxZf = maxValueOfTop.nValue;
		final KFloat startKFloat = new KFloat();

		// data[0] is read before the zero check, so an empty array is not allowed even when the
		// top value is 0.
		int iTem = data[0];
		float newx = 0, newy = 0;
		float xFix = rect.width() * 100 / maxColumnCount / 100f;
		int zf = startKFloat.init(iTem).nValue;
		float perX = 100f * (rect.width() - xFix) / maxColumnCount;

		if (maxZf == 0) {
			return path;
		}

		for (int i = 0; i < drawcount; i++) {
			iTem = data[i];
			newx = rect.left + i * perX / 100 + xFix;
			zf = startKFloat.init(iTem).nValue;
			newy = rect.bottom - rect.height() * zf / maxZf;

			if (i == 0) {
				path.moveTo(newx, newy);
				continue;
			}

			path.lineTo(newx, newy);
		}

		// Closes the outline down to the bottom at the last x and back to the first column's x,
		// making a filled area under the line.
		path.lineTo(newx, rect.bottom);
		path.lineTo(rect.left + xFix, rect.bottom);
		path.close();

		return path;
	}
	
	/**
	 * 获取游标的x像素
	 * @param index
	 * @param rect
	 * @param maxColumnCount
	 * @return
	 */
	public static float getCursorX(int index, Rect rect, int maxColumnCount){
		// Repeats the builders' xfix and perX arithmetic so that index i lands on the same x as
		// point i of a drawn path.
		float perX = rect.width() * 100 / maxColumnCount;
		final float xFix = perX / 100f;
		float lineX = 0;

		perX = (rect.width() - xFix) * 100f / maxColumnCount;
		lineX = rect.left + xFix + index * perX / 100f;
		return lineX;
	}

	/**
	 * 获取游标的y像素
	 * @param index
	 * @param rect
	 * @param maxValueOfTop
	 * @param minValueOfBottom
	 * @param data
	 * @return
	 */
	public static float getCursorY(int index, Rect rect, KFloat maxValueOfTop,
			KFloat minValueOfBottom, int[] data){
		// Unlike the path builders, the value is not clamped at zero and the range is not checked,
		// so a value below the bottom bound gives a y below rect.bottom.
		int iTem = ArrayUtils.getValue(data, index, 0);
		final KFloat startKFloat = new KFloat();
		KFloatUtils.sub(startKFloat, maxValueOfTop, minValueOfBottom);
		final int maxZf = startKFloat.nValue;
		KFloatUtils.sub(startKFloat.init(iTem), minValueOfBottom);
		float zf = startKFloat.nValue;
		float lineY = rect.bottom - rect.height() * zf / maxZf;
		return lineY;
	}
	
	/**
	 * Pads to four digits for values up to 9999 and to six otherwise, then keeps the first four as
	 * HH:mm: 930 gives "0930" and "09:30", while 93015 gives "093015" and "09:30".
	 */
	public static String formatNTime(int nTime){
		String sFormat = "000000";
		if(nTime <= 9999){
			sFormat = "0000";
		}
		DecimalFormat dFormat =  new DecimalFormat(sFormat);
		String s_format = dFormat.format(nTime);
		return String.format("%s:%s", s_format.substring(0, 2), s_format.substring(2, 4));
	}
	
	/**
	 * Pads to eight digits and splits them 4-2-2: 12345678 gives "1234-56-78".
	 */
	public static String fromatNTime8(int nTime){
		final DecimalFormat format =  new DecimalFormat("00000000");
		final String s_format = format.format(nTime);
		return String.format("%s-%s-%s",s_format.substring(0, 4),s_format.substring(4,6),s_format.substring(6,8));
	}
	
	/**
	 * Pads to eight digits and splits them 2-2 then 2:2: 12345678 gives "12-34 56:78".
	 */
	public static String fromatNTimeMMddHHmm(int nTime){
		final DecimalFormat format =  new DecimalFormat("00000000");
		final String s_format = format.format(nTime);
		return String.format("%s-%s %s:%s",s_format.substring(0, 2),s_format.substring(2,4),
				s_format.substring(4,6),s_format.substring(6,8));
	}
	
	/**
	 * 获取虚线
	 * @param x
	 * @param y
	 * @param r
	 * @param isHorizontal 是否是水平方式的虚线 true 是 ， false 否(垂直)
	 * @return
	 */
	public static float[] getDottedLine(int x, int y, Rect r, boolean isHorizontal){
		if(r == null){
			return null;
		}
		
		final int end = isHorizontal ? r.right : r.bottom;
		final int len = isHorizontal ? r.width() : r.height();
		// Only horizontal lines get one extra segment that runs from the last dash to the Rect's
		// end; vertical ones stop at the last full dash.
		final int fix = isHorizontal ? 1 : 0;
		int xSection = 0, xGap = 0;
		int ySection = 0, yGap = 0;
		// Each dash takes 6 pixels, 4 drawn and 2 gap. A horizontal width of 20 gives count 3 and
		// 16 floats: dashes starting at x, x+6 and x+12, then a tail from x+18 to r.right.
		int count = len/6;
		
		if(isHorizontal){
			xSection = 6;
			xGap = 2;
		}else{
			ySection = 6;
			yGap = 2;
		}
		
		final float[] line = new float[(count + fix) * 4];
		
		for (int i = 0; i < count; i++) {
			line[i * 4] = x;
			line[i * 4 + 1] = y;
			line[i * 4 + 2] = x + xSection - xGap;
			line[i * 4 + 3] = y + ySection - yGap;
			x += xSection;
			y += ySection;
		}
		if(isHorizontal){
			line[count * 4] = x;
			line[count * 4 + 1] = y;
			line[count * 4 + 2] = end;
			line[count * 4 + 3] = y;
		}
		
		return line;
	}
	
	/**
	 * 初始均分数据 --- 等额 --- 不包含最大值和最小值
	 * @param kfStart
	 * @param kfEnd
	 * @param intervalCount
	 * @return
	 */
	public static KFloat[] initIntervalData(KFloat kfStart, KFloat kfEnd, int intervalCount){
		KFloat result[];
		if (intervalCount <= 0){
			result = null;
		}else{
			KFloat kfInterval = new KFloat();
			// The span is split into intervalCount + 1 equal steps, and only the inner points are
			// kept: start 10, end 20 and count 4 give a step of 2 and the values 12, 14, 16, 18.
			KFloatUtils.sub(kfInterval, kfEnd, kfStart);
			KFloatUtils.div(kfInterval, intervalCount + 1);
			
			result = new KFloat[intervalCount];
			KFloat tmp = new KFloat(kfStart);
			for (int index = 0; index < intervalCount; ++index){
				KFloatUtils.add(tmp, kfInterval);
				result[index] = new KFloat(tmp);
			}
		}
		return result;
	}
	/**
	 * 初始均分数据 --- 等额 --- 包含最大值和最小值
	 * @param kfStart
	 * @param kfEnd
	 * @param intervalCount
	 * @return
	 */
	public static KFloat[] initIntervalDataAll(KFloat kfStart, KFloat kfEnd, int intervalCount){
		KFloat result[];
		if (intervalCount <= 0){
			result = null;
		}else{
			KFloat kfInterval = new KFloat();
			KFloatUtils.sub(kfInterval, kfEnd, kfStart);
			KFloatUtils.div(kfInterval, intervalCount + 1);
			
			result = new KFloat[intervalCount + 2];
			KFloat tmp = new KFloat(kfStart);
			// The first and last slots hold the passed kfStart and kfEnd objects themselves, not
			// copies, so later changes to those objects show in the array.
			result[0] = kfStart;
			for (int index = 1; index <= intervalCount; ++index){
				KFloatUtils.add(tmp, kfInterval);
				result[index] = new KFloat(tmp);
			}
			result[intervalCount + 1] = kfEnd;
		}
		return result;
	}
	
	/**
	 * 初始均分数据 --- 等差
	 * @param kfStart
	 * @param kfEnd
	 * @param intervalCount
	 * @return
	 */
	public static KFloat[] initIntervalDataPercent(KFloat kfStart, KFloat kfEnd, int intervalCount){
		KFloat[] result;
		if (intervalCount <= 0){
			result = null;
		}else{			
			// The result has intervalCount + 2 entries, starting from a default-constructed
			// KFloat. The rest are cumulative equal shares of the start-to-end change relative to
			// kfStart, so the last entry holds the whole percentage change.
			result = new KFloat[intervalCount + 2];
			result[0] = new KFloat();
			
			KFloat kfInterval = new KFloat();
			KFloatUtils.sub(kfInterval, kfEnd, kfStart);
			KFloat kfPercent = new KFloat();
			KFloatUtils.div(kfPercent, kfInterval, kfStart);
			// 等同于乘以100
			kfPercent.nDigit -= 2;
			KFloat kfPercentInterval = new KFloat();
			KFloatUtils.div(kfPercentInterval, kfPercent, intervalCount + 1);

			KFloat tmp = new KFloat(result[0]);
			for (int index = 1; index < intervalCount + 2; ++index){
				KFloatUtils.add(tmp, kfPercentInterval);
				result[index] = new KFloat(tmp);
			}
		}
		return result;
	}
	
	/**
	 * 获取字符串的最大绘制宽度
	 * @param p
	 * @param strings
	 * @return
	 */
	public static int getMaxWidth(final Paint p, final String[] strings){
		// One DrawItem is reused for every string; only its measured width after initText is read,
		// so the position passed in does not matter.
		DrawItem di = new DrawItem();
		int maxWidth = 0;
		for(int index = 0; index < strings.length; ++index){
			di.value = strings[index];
			di.initText(1, 1, p);
			if(maxWidth < di.getWidth()){
				maxWidth = di.getWidth();
			}
		}
		return maxWidth;
	}
	
	/**
	 * 画出框内平均线
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 */
	public final static void drawRectInnerLine(final Canvas canvas, final Paint p, final Rect rect, final int line_count, final boolean isHorizontal){
		int x_y , space;
		if(isHorizontal){
			x_y = rect.top;
			// The Rect is split into line_count + 1 equal parts and only the inner boundaries are
			// drawn: height 100 with 3 lines draws at top + 25, 50 and 75.
			space = rect.height() / (line_count + 1);
		}else{
			x_y = rect.left;
			space = rect.width() / (line_count + 1);
		}
		
		for(int index = 1; index <= line_count; ++index){
			x_y += space;
			if(isHorizontal){
				canvas.drawLine(rect.left, x_y, rect.right, x_y, p);
			}else{
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
			}
		}
	}

	/**
	 * 画出框内平均虚线（不画起点线）
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 * @param noDLineIndex 画实线的位置
	 */
	public final static void drawRectInnerLineAndDottedLine(final Canvas canvas, final Paint p, final Rect rect, final int line_count, final int noDLineIndex){
		final int space = rect.width() / (line_count + 1);
		int x_y = rect.left;
		for(int index = 1; index <= line_count; ++index){
			x_y += space;
			// The index matching noDLineIndex is drawn solid; every other one is a vertical dashed
			// line from getDottedLine starting at rect.top.
			if(index == noDLineIndex){
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
			}else{
				float[] dKLine = getDottedLine(x_y, rect.top, rect, false);
				canvas.save();
				canvas.drawLines(dKLine, p);
				canvas.restore();
			}
		}
	}
	
	/**
	 * 画出框内平均点虚线
	 * @param canvas
	 * @param paint
	 * @param rect
	 * @param line_count
	 */
	public final static void drawRectInnerDottedLine(final Canvas canvas, final Paint paint, final Rect rect, final int line_count){
		final int space = rect.height() / (line_count + 1);
		// w counts the full 4-on 2-off dashes that fit after 6 pixels are set aside: width 30
		// gives 4 dashes from left to left+22, then a final segment from left+24 to rect.right.
		int w = (rect.width() - 6) / 6;
		for(int index = 1; index <= line_count; ++index){
			float[] p = new float[(w+1) * 4];
			int y = rect.top + space * index;
			int x = rect.left;
			for(int i=0; i < w; i++){
				p[i*4] = x;
				p[i*4+1] = y;
				p[i*4+2] = x+4;
				p[i*4+3] = y;
				x += 6;
			}
			p[w*4] = x;
			p[w*4+1] = y;
			p[w*4+2] = rect.right;
			p[w*4+3] = y;
			canvas.drawLines(p, paint);
		}
	}
	
	/**
	 * 获取矩形的最左边显示文体的绘制项目集合
	 * @param values 显示的文本值
	 * @param colors 颜色集合
	 * @param rows 行数
	 * @param minWidth 最小长度
	 * @param rect 矩形
	 * @param p 绘制笔
	 * @param isCenterWhenOne 当集合只有一个成员时是否居中
	 * @return
	 */
	public static final DrawItem[] initRectLeftDrawItem(final String[] values, final int[] colors, final int rows,
			final int minWidth, final Rect rect, final Paint p, final boolean isCenterWhenOne){
		// colors must be at least as long as values. Labels are right-aligned at rect.left, with
		// rows - 1 gaps between rows: a height of 100 and 5 rows give a row height of 25.
		final DrawItem[] dis = new DrawItem[values.length];
		int rowHeight;
		if(rows <= 1){
			rowHeight = rect.height();
		}else{
			rowHeight = rect.height()/(rows - 1);
		}
		int textSize = (int)p.getTextSize();
		for(int index = 0; index < values.length; ++index){
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			dis[index].align = Paint.Align.RIGHT;
			if(values.length == 1 && isCenterWhenOne){
				dis[index].initText(rect.left, rect.top + rect.height()/2 - textSize/2, p);
			} else if(index == 0){
				// The first label sits just above the top. The last sits at the bottom minus the
				// text size only when the value count equals rows. Others are centred on their row
				// line by subtracting half the text size.
				dis[index].initText(rect.left, rect.top - 1, p);
			} else if(values.length == rows && index == values.length - 1){
				dis[index].initText(rect.left, rect.bottom - textSize, p);
			} else {
				dis[index].initText(rect.left, rect.top + rowHeight*index - textSize/2, p);
			}
			
			dis[index].setMinWidth(minWidth);
		}
		return dis;
	}

	/**
	 * 获取矩形的最右边显示文体的绘制项目集合
	 * @param values 显示的文本值
	 * @param colors 颜色集合
	 * @param rows 行数
	 * @param minWidth 最小长度
	 * @param rect 矩形
	 * @param p 绘制笔
	 * @param isCenterWhenOne 当集合只有一个成员时是否居中
	 * @return
	 */
	public static final DrawItem[] initRectRightDrawItem(final String[] values, final int[] colors, final int rows,
			final int minWidth, final Rect rect, final Paint p, final boolean isCenterWhenOne){
		final DrawItem[] dis = new DrawItem[values.length];
		int rowHeight;
		if(rows <= 1){
			rowHeight = rect.height();
		}else{
			rowHeight = rect.height()/(rows - 1);
		}
		int textSize = (int)p.getTextSize();
		
		final int offSet = minWidth;
		// Labels are anchored minWidth pixels left of the right edge. The single centred label
		// still uses rect.left.
		final int rightFix = rect.right - offSet;
		
		for(int index = 0; index < values.length; ++index){
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			dis[index].align = Paint.Align.RIGHT;
			if(values.length == 1 && isCenterWhenOne){
				dis[index].initText(rect.left, rect.top + rect.height()/2 - textSize/2, p);
			} else if(index == 0){
				dis[index].initText(rightFix, rect.top - 1, p);
			} else if(values.length == rows && index == values.length - 1){
				dis[index].initText(rightFix, rect.bottom - textSize, p);
			} else {
				dis[index].initText(rightFix, rect.top + rowHeight*index - textSize/2, p);
			}
			
			dis[index].setMinWidth(minWidth);
		}
		return dis;
	}
}
