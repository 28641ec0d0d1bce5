/*
 * Scrolls its single line of text leftward in a loop run by a background AsyncTask that the
 * constructors start. The Context must be an Activity so that every scroll can be posted to the UI
 * thread. Each pass starts with the text just off the right edge and ends once the scroll offset
 * passes the measured text width plus 40 pixels; the listener is then told the current index and
 * the text restarts. Pressing the view pauses the loop. stopMarquee and pauseMarquee end the task,
 * and onResume clears the flags and starts a fresh one.
 */
package com.fennovik.androidpad.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.TextView;

public class HorizontalMarqueeTextView extends TextView {

	private boolean isNotDrawn = true;

	private int index;

	private final Activity activity;

	private boolean isPaused;
	private int pixelYOffSet;
	/**
	 * stop, isPaused and isUserScrolling are read by the worker thread and written by both that
	 * thread and the UI thread.
	 */
	private boolean stop;

	private boolean isUserScrolling;
	AutoScrollTextView task;

	private VerticalMarqueeTextView.OnShowFinishListener onShowFinish;

	public HorizontalMarqueeTextView(Context context) {
		super(context);
		this.activity = (Activity) context;
		init();
	}

	public HorizontalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		init();
	}

	public HorizontalMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity) context;
		init();
	}

	Paint p = new Paint();

	private void init() {
		p = new Paint();
		// With the defaults of 65 ms and one pixel per step, 200 pixels of text in a 300-pixel
		// view take 540 steps, about 35 seconds per pass.
		setDuration(65);
		setPixelYOffSet(1);
		stop = false;
		isPaused = false;
		isUserScrolling = false;

		startMarquee_2();
	}

	private long duration;

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		if (duration <= 0) {
			this.duration = 65;
		} else {
			this.duration = duration;
		}
	}

	public int getPixelYOffSet() {
		return pixelYOffSet;
	}

	public void setPixelYOffSet(int pixelYOffSet) {
		if (pixelYOffSet < 1) {
			this.pixelYOffSet = 1;
		} else {
			this.pixelYOffSet = pixelYOffSet;
		}
	}

	private void startMarquee_2() {
		try {
			// Cancelling a still-running task first keeps two loops from scrolling the same view.
			if (this.task != null && this.task.getStatus() == AsyncTask.Status.RUNNING) {
				this.task.cancel(true);
			}

			this.task = new AutoScrollTextView();
			this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopMarquee() {
		// Setting stop ends the worker loop, so resumeMarquee alone does not restart scrolling;
		// onResume must start a new task.
		stop = true;
		isPaused = true;
		isUserScrolling = true;
	}

	public void pauseMarquee() {
		stop = true;
		isPaused = true;
		isUserScrolling = true;
	}

	public void resumeMarquee() {
		stop = false;
		isPaused = false;
		isUserScrolling = false;
	}

	public boolean isPaused() {
		return (isPaused || isUserScrolling);
	}

	public int getIndex() {
		return index;
	}

	public void setText(String text, int index) {
		this.setText(text);
		this.index = index;
	}

	private void onShowFinish() {
		if (this.onShowFinish != null)
			this.onShowFinish.onShowFinish(this.index);
	}

	public void setOnShowFinshiListener(VerticalMarqueeTextView.OnShowFinishListener lis) {
		this.onShowFinish = lis;
	}

	public void onResume() {
		this.resumeMarquee();
		this.startMarquee_2();
	}

	private class AutoScrollTextView extends AsyncTask<Void, Void, Void> {

		private int pixelCount;

		public AutoScrollTextView() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			// textViewNotDrawn returns before its posted measurement has run, so the loop waits in
			// 2-second steps until layout has produced a line and pixelCount is set.
			while (textViewNotDrawn()) {
				try {

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							scrollTo(-HorizontalMarqueeTextView.this.getWidth(), 0);
						}
					});
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// 这里只是一个标准的任务 ，
			while (!stop && !isCancelled()) // 结束循环的一个标志
			{ // 必须要写循环，不然只走一次
				// Once the press is released and nothing else has paused the view, scrolling picks
				// up again.
				if (!HorizontalMarqueeTextView.this.isPressed() && isUserScrolling && !isPaused) {
					isUserScrolling = false;
				}
				while (!isUserScrolling && !stop && !isPaused && !isCancelled()) {
					try {
						Thread.sleep(duration);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (HorizontalMarqueeTextView.this.isPressed()) {
								isUserScrolling = true;
							} else {
								if (HorizontalMarqueeTextView.this.getScrollX() >= pixelCount) {
									onShowFinish();
									// Remeasures the text so that text changed through setText
									// during the pass sets the length of the next pass.
									textViewNotDrawn();
									scrollTo(-HorizontalMarqueeTextView.this.getWidth(), 0);
								} else {
									scrollBy(HorizontalMarqueeTextView.this.pixelYOffSet, 0);
								}
								invalidate();
							}
						}
					});
				}

			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		private boolean textViewNotDrawn() {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (HorizontalMarqueeTextView.this.getLineCount() > 0) {
						p = HorizontalMarqueeTextView.this.getPaint();
						// This measures with the view's own text paint.
						int width = (int) p.measureText(HorizontalMarqueeTextView.this.getText().toString());
						pixelCount = width + 40;
						isNotDrawn = false;
					}
				}
			});
			return isNotDrawn;
		}
	}

}
