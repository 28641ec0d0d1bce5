/*
 * Each call builds a new `Paint`: either a thin stroke text paint at a given size, or a half-width
 * stroke with anti-aliasing off for K-line drawing.
 */
package com.fennovik.androidpad.view.config;

import android.graphics.Paint;

public class Paints
{
	public static final Paint getPaint(int fontSize)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(fontSize);
		return paint;
	}
	
	public static final Paint getKLinePaint()
	{
		Paint p = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		// The flag set in the constructor is turned off again here.
		p.setAntiAlias(false);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0.5f);
		p.setAlpha(255);
		return p;
	}
}
