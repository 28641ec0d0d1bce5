/*
 * Fits the text to one line whenever the text changes, the width changes or a range is set. refit
 * measures the text with a copy of the view's paint, starting at the largest size and stepping
 * down, and applies the first size that fits.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 字号自适应的TextView: after {@link #setUserTextSize(int, int)} the text is drawn at the largest
 * size (in sp) between min and max at which it fits on one line in the view's width.
 */
public class FontFitTextView extends TextView {

	private int minSize;
	private int maxSize;

	public FontFitTextView(Context context) {
		super(context);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 用户自定义字号范围
	 * 
	 * @param min 最小字号(sp)
	 * @param max 最大字号(sp)
	 */
	public void setUserTextSize(int min, int max) {
		minSize = min;
		maxSize = max;
		refit(getText().toString(), getWidth());
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refit(text.toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the width affects the fit, so a change of height alone skips the refit.
		if (w != oldw) {
			refit(getText().toString(), w);
		}
	}

	private void refit(String text, int width) {
		// Nothing to do before a range is set or before the view has a width.
		if (maxSize <= 0 || width <= 0) {
			return;
		}
		// Horizontal padding is not available for text.
		int available = width - getPaddingLeft() - getPaddingRight();
		float scaled = getResources().getDisplayMetrics().scaledDensity;
		// The trial sizes go to a copy, so the view's own paint keeps its current size until
		// setTextSize runs.
		Paint paint = new Paint(getPaint());
		int size = maxSize;
		// The size falls by 1 sp at a time and stops at minSize even if the text still does not
		// fit. For example, with max 20 and min 12, if the text first fits at 17 then 20, 19 and
		// 18 fail and 17 is applied. If min is not below max, max is applied.
		while (size > minSize) {
			paint.setTextSize(size * scaled);
			if (paint.measureText(text) <= available) {
				break;
			}
			size--;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
