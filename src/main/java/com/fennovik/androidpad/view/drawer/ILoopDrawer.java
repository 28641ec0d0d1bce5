package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 循环绘制某一属性（即某一循环对象）的接口类，外界通过 {@link #draw(Canvas, Rect, Paint, int)} 函数传递当前循环值进行绘制
 * */
public interface ILoopDrawer {
	/**
	 * @param canvas
	 * @param bound
	 * @param p
	 * @param index：当前循环绘制的序号
	 * */
	public void draw(Canvas canvas, Rect bound, Paint p, int index);
}
