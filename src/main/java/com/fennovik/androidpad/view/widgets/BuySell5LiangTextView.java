/*
 * Shows a value as text over an optional translucent bar anchored to the right edge, whose width
 * is the value's share of a maximum; both are read through their KFloat integer form.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.mobileprotocol.util.KFloat;

public class BuySell5LiangTextView extends TextView {

	private int bgWidth;

	private KFloat maxValue = new KFloat();

	private KFloat value = new KFloat();

	/**
	 * Stays false until the three-argument setter turns it on; the two-argument setter leaves it
	 * as it is.
	 */
	private boolean isShowBg = false;

	private Paint paint;

	public BuySell5LiangTextView(Context context) {
		this(context, null);
	}

	public BuySell5LiangTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.fskx_5dang_bili_bgcolor));
		paint.setAlpha(200);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isShowBg) {
			float temp = 0;

			// A zero maximum leaves the ratio at 0, so no bar is drawn; e.g. a value of 30 against
			// 120 fills the right quarter.
			if (maxValue.float2int() != 0)
				temp = (float) value.float2int() / maxValue.float2int();

			bgWidth = (int) (this.getWidth() * temp);

			canvas.drawRect(this.getWidth() - bgWidth, 0, this.getWidth(), this.getHeight(), paint);
		}

		// The bar is painted before super.onDraw so the text lands on top of it.
		super.onDraw(canvas);
	}

	// 参数为KFloat(数值，便于画图的比例)，KFloat(数值，便于显示)
	public void setLiangValue(KFloat maxValue, KFloat value) {
		this.maxValue = maxValue;
		this.value = value;

		this.setText(value.toString());
	}

	// 参数为KFloat(数值，便于画图的比例)，KFloat(数值，便于显示)
	public void setLiangValue(KFloat maxValue, KFloat value, boolean isShowBg) {
		this.maxValue = maxValue;
		this.value = value;
		this.isShowBg = isShowBg;

		this.setText(value.toString());
	}
}
