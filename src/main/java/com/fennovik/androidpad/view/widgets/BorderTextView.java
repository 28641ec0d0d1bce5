/*
 * Draws the text as usual, then strokes one-pixel lines along all four edges; the top, left and
 * bottom lines use a transparent color, so only the red right edge shows, as a divider.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带边框的TextView
 */
public class BorderTextView extends TextView {

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();

		paint.setColor(Color.TRANSPARENT);

		// 上边

		canvas.drawLine(0, 0, this.getWidth() - 1, 0, paint);

		// 左边

		canvas.drawLine(0, 0, 0, this.getHeight() - 1, paint);

		// 右边

		paint.setColor(Color.RED);

		// Width minus one is the last pixel column inside the view.
		canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1, this.getHeight() - 1, paint);

		// 下边

		paint.setColor(Color.TRANSPARENT);
		canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1, paint);

	}
}
