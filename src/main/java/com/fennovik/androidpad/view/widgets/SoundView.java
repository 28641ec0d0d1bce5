/*
 * Reads the music stream's maximum and current volume once, in the constructor. A touch or drag
 * maps the finger's height to a step, redraws, and reports the step. onDraw paints one bar per
 * step. The view only tracks and reports the step, and no code here changes the stream volume.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音量调节面板: a vertical column of one bar per volume step of the music stream, lit from the
 * bottom up to the current volume. Touching or dragging picks the step under the finger and
 * reports it to the {@link OnVolumeChangedListener}.
 */
public class SoundView extends View {

	/** 音量改变回调 */
	public interface OnVolumeChangedListener {
		public void setVolume(int index);
	}

	private OnVolumeChangedListener mListener;
	private final AudioManager mAudioManager;
	private final int mMaxVolume;
	private int mIndex;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SoundView(Context context) {
		super(context);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The maximum is at least 1, so onDraw's division and the bar count are never zero.
		mMaxVolume = Math.max(1, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mIndex = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		setBackgroundColor(0xCC202020);
	}

	public void setOnVolumeChangeListener(OnVolumeChangedListener l) {
		mListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// The top edge is the maximum volume and the bottom edge silence.
			int h = getHeight() - getPaddingTop() - getPaddingBottom();
			float y = event.getY() - getPaddingTop();
			// For example, with max 15, an inner height of 300 and the finger at y 100, 15 × 200 /
			// 300 gives 10. Fingers above or below the bars are clamped to max or 0.
			int index = h <= 0 ? 0 : Math.round(mMaxVolume * (h - y) / h);
			index = Math.max(0, Math.min(mMaxVolume, index));
			// Only a real change of step redraws and reports, so dragging within one bar does not
			// repeat the call.
			if (index != mIndex) {
				mIndex = index;
				invalidate();
				if (mListener != null) {
					mListener.setVolume(index);
				}
			}
		}
		// Returning true for every action keeps the move events coming after the down.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = getPaddingLeft() + 4;
		int right = getWidth() - getPaddingRight() - 4;
		// For example, 300 px of inner height and 15 steps give bars 20 px tall.
		float step = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mMaxVolume;
		for (int i = 0; i < mMaxVolume; i++) {
			// Bar i stands for volume i + 1, counted from the bottom.
			float bottom = getHeight() - getPaddingBottom() - i * step;
			// Bars below the current step are lit, so volume 0 lights none and the maximum lights
			// all of them.
			mPaint.setColor(i < mIndex ? Color.WHITE : Color.DKGRAY);
			// Each bar is 2 px short of its step, which leaves a gap between bars.
			canvas.drawRect(left, bottom - step + 2, right, bottom, mPaint);
		}
	}
}
