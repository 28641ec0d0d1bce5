/*
 * Draws a refresh icon that spins while a running flag is set and stays still otherwise.
 * setIsRunning stores the flag and invalidates the view. onDraw then loads the two icon bitmaps if
 * needed and, while running, invalidates again after each frame so that drawing repeats.
 * destroyDrawingCache frees both bitmaps, and the next onDraw decodes them again.
 */
package com.fennovik.androidpad.view.widgets.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fennovik.androidpad.R;

public class LoadImageView extends ImageView {
	/**旋转角度*/
	private float rotationAngle = 0;
	/**图片标示，true时旋转，false时静止的刷新图片*/
	private boolean running;
	private Bitmap bitmap = null;
	private Bitmap bitmap2 = null;
	private Matrix matrix;
	private Paint paint;
	/**
	 * Turns on anti-aliasing and bitmap filtering for the canvas in onDraw, so the edges of the
	 * rotated icon are smoothed.
	 */
	private PaintFlagsDrawFilter filter;

	public LoadImageView(Context context) {
		super(context);
		matrix = new Matrix();
		filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	public LoadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
	}

	private void loadBitmaps() {
		// Only the first bitmap is checked, so both bitmaps and the paint are decoded or created
		// again together whenever it is missing or recycled.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.info_refresh_normal);
			bitmap2 = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.info_refresh_pressed);
			paint = new Paint();
			paint.setAntiAlias(true);
		}
	}

	/**
	 * 设置刷新标识
	 * @param running
	 */
	public void setIsRunning(boolean running) {
		this.running = running;
		this.invalidate();
	}
	/**
	 * 获取刷新标识
	 * @return
	 */
	public boolean getRunningState(){
		return running;
	}

	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
		recycleBitmap(bitmap);
		recycleBitmap(bitmap2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		loadBitmaps();
		canvas.setDrawFilter(filter);
		if (running) {
			// Each frame adds 8 degrees, turning about the icon's centre. For a 48-pixel icon the
			// pivot is (24, 24), and one full turn takes 45 frames.
			rotationAngle += 8;
			matrix.setRotate(rotationAngle, bitmap2.getWidth() / 2,
					bitmap2.getHeight() / 2);
			canvas.drawBitmap(bitmap2, matrix, paint);
			this.invalidate();
		} else {
			// Resetting the angle makes the next spin start upright.
			rotationAngle = 0;
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	public static void recycleBitmap(Bitmap bit){
		if(bit != null)
			if( !bit.isRecycled() ){
				bit.recycle();
			}
	}
}
