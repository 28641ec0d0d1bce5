/*
 * Draws a bar chart from a JSON array whose items carry "value", "color" and "name". setData
 * stores the array and requests a redraw, and onDraw lays out one filled bar per item above a gray
 * baseline at the bottom of the view. Bar heights scale each value against getTopNum, a rounded-up
 * ceiling a little above the largest value, so the tallest bar stops short of the top. With fewer
 * than five items each bar is labelled with its value and its share of the total from getBili;
 * otherwise it is labelled with its name.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.Res;

import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 柱状图
 * 
 */
public class BarChartLinearLayout extends LinearLayout {

	private int textSize = 14;// 设置字体的大小
	int endHeight = 0;// 画笔画到的终点高度
	private float startHeight = 0;// 画笔开始的高度
	Paint paint = new Paint();// 底部横线画笔
	Paint fontPaint; // 柱状图及文字画笔
	public JSONArray data; // 柱状图数据
	private static final int NUM = 5;

	public BarChartLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(2);
		paint.setColor(Color.GRAY);
		// The dimension resource replaces the field's initial value, so that initial value never
		// reaches either paint.
		textSize = (int) context.getResources().getDimension(R.dimen.tongjitu_textsize);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.RIGHT);// 居右
		paint.setAntiAlias(true);

		fontPaint = new Paint();
		fontPaint.setColor(Color.GRAY);
		fontPaint.setTextSize(textSize);
		fontPaint.setTextAlign(Paint.Align.RIGHT);// 居右
		fontPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		endHeight = -(int) fontPaint.ascent();
		// Bars grow upward from the bottom edge, so the full view height is both the baseline y
		// and the pixel span that values are scaled into.
		startHeight = getHeight();
		fontPaint.setColor(Color.WHITE);
		fontPaint.setTextAlign(Paint.Align.RIGHT);// 居右
		if (data == null)
			return;
		canvas.drawLine(5, startHeight, getWidth(), startHeight, paint);
		int num = data.length();
		// 没有数据时只画底线，避免下面除以零
		if (num == 0)
			return;
		// Bars fill the middle four fifths of the width, starting one tenth in; e.g. width 500
		// with 3 items and padding 20 gives (400 - 40) / 3 = 120 pixels per bar.
		int totalWidth = getWidth() * 4 / 5;// 设置画图的总体宽度
		int juxingWidth = (totalWidth - (num - 1) * getJuxingpadding()) / num;// 每个柱状图的宽度
		int startLeft = getWidth() / 10;
		fontPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < num; i++) {
			fontPaint.setColor(data.optJSONObject(i).optInt("color"));// 设置柱状图颜色
			fontPaint.setStyle(Paint.Style.FILL);
			int left = startLeft + (getJuxingpadding() + juxingWidth) * i;// 设置柱状图左边节点
			canvas.drawRect(left, startHeight - getJuxingHeight(data.optJSONObject(i).optLong("value")), left + juxingWidth, startHeight - 1, fontPaint);
			fontPaint.setColor(Res.getColor("stock_code_color"));// 设置文字颜色
			if (data.length() < 5)
				canvas.drawText(data.optJSONObject(i).optLong("value") + "(" + getBili(data.optJSONObject(i).optLong("value")) + ")", juxingWidth / 2 + left, startHeight - getJuxingHeight(data.optJSONObject(i).optLong("value")) - fontPaint.descent(), fontPaint);
			else
				canvas.drawText(data.optJSONObject(i).optString("name") + "", juxingWidth / 2 + left, startHeight - getJuxingHeight(data.optJSONObject(i).optLong("value")) - fontPaint.descent(), fontPaint);

		}

	}

	/**
	 * 获得柱状图的高度
	 */
	private int getJuxingHeight(long value) {
		// A zero value still gets a one-pixel bar; e.g. value 50 against a ceiling of 60 with a
		// height of 300 gives 250 pixels.
		return value == 0 ? 1 : (int) (value * startHeight / getTopNum());
	}

	/**
	 * 获得每个柱状图的间隙
	 */
	private int getJuxingpadding() {
		return data.length() < 5 ? 20 : data.length() < 10 ? 8 : 3;
	}

	/**
	 * 获得图表顶部对应的value值
	 */
	private long getTopNum() {
		long max = 0;
		for (int i = 0; i < data.length(); i++) {
			JSONObject temp = data.optJSONObject(i);
			if (temp.optLong("value") > max)
				max = temp.optLong("value");
		}
		// Adds about a ninth of headroom, then small maxima get one more and larger ones are
		// pushed up by their last digit: max 50 gives 55, then 60; max 0 gives 1, which keeps the
		// division in getJuxingHeight from dividing by zero.
		long d = max * 10 / 9;
		if (max < 10)// 如果数值太小，防止跟线重合，需要处理
			d = d + 1;
		if (d > 10)
			d = d + d % 10;
		return d;
	}

	/**
	 * 获得value值的百分比
	 */
	private String getBili(long num) {
		String s = "";
		long sum = 0;
		for (int i = 0; i < data.length(); i++) {
			sum += data.optJSONObject(i).optLong("value");
		}
		if (sum == 0)
			s = "--%";
		else {
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(0);
			// The percentage is rounded to whole numbers in the default locale; e.g. 30 out of a
			// total of 120 gives 25%.
			s = numberFormat.format((float) num * 100 / (float) sum) + "%";
		}
		return s;
	}

	public void setData(JSONArray data) {
		this.data = data;
		invalidate();
	}

}
