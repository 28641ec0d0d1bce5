/*
 * setVideoScale stores a pixel size, copies it into the layout params when there are any, and asks
 * for a new layout. After that, onMeasure reports exactly that size and ignores the parent's
 * measure specs. Until a positive size is set, VideoView measures itself. Each size change reaches
 * the listener after the normal VideoView handling.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * 视频播放控件: a {@link VideoView} whose size is set by {@link #setVideoScale(int, int)} instead of
 * the video's aspect ratio, and which reports size changes to a {@link MySizeChangeLinstener}.
 */
public class KDSVideoView extends VideoView {

	/** 播放界面大小改变时的回调 */
	public interface MySizeChangeLinstener {
		public void doMyThings();
	}

	private MySizeChangeLinstener mSizeChangeLinstener;
	/** Size given by setVideoScale; 0 until then, so the VideoView measures itself. */
	private int mScaleWidth;
	private int mScaleHeight;

	public KDSVideoView(Context context) {
		super(context);
	}

	public KDSVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KDSVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMySizeChangeLinstener(MySizeChangeLinstener l) {
		mSizeChangeLinstener = l;
	}

	/**
	 * 设置播放界面大小(像素)
	 */
	public void setVideoScale(int width, int height) {
		mScaleWidth = width;
		mScaleHeight = height;
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Layout params are null before the view is added to a layout. In that case only the
		// stored size, applied in onMeasure, takes effect.
		if (lp != null) {
			lp.width = width;
			lp.height = height;
			setLayoutParams(lp);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both values must be positive; a zero in either leaves the measuring to VideoView.
		if (mScaleWidth > 0 && mScaleHeight > 0) {
			setMeasuredDimension(mScaleWidth, mScaleHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener runs on every size change, including the first layout, when the old size is
		// 0.
		if (mSizeChangeLinstener != null) {
			mSizeChangeLinstener.doMyThings();
		}
	}
}
