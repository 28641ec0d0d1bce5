/*
 * Drives an embedded video panel: onBind wires the video view, a popup control bar (play, stop,
 * volume, seek bar, elapsed and remaining time), a popup volume slider and a GestureDetector for
 * touches on the video. Playback begins when play() or the play button sets a path. The prepared
 * callback then starts the video, fills in the duration and starts a 100 ms progress loop on
 * myHandler. myHandler carries the progress refreshes, the delayed hiding of the controls and the
 * buffer polling, so stopping or hiding means removing its messages. The lifecycle hooks pause,
 * resume or stop playback, and setData fills the info labels and can restart playback.
 */
package com.fennovik.androidpad.handle.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.view.widgets.KDSVideoView;
import com.fennovik.androidpad.view.widgets.SoundView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

import org.json.JSONObject;

public class VideoContentHandle extends BaseFrameLeftTopHandle implements
		View.OnClickListener, SoundView.OnVolumeChangedListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Info labels looked up from the activity in onBind and filled by setData.
	 */
	private TextView video_title, video_time, name_tv, shichang_tv;
	private ImageView head_icon;

	private TextView playedTextView;
	private TextView durationTextView;
	private SeekBar seekBar;
	private ImageButton btn_play, btn_stop, btn_volume;
	private KDSVideoView video_view;
	private View ctrlView;
	private PopupWindow ctrlPop;

	/**
	 * 全屏
	 */
	private static final int SCREEN_FULL = 0;
	/**
	 * 默认
	 */
	private static final int SCREEN_DEFAULT = 1;
	/**
	 * Message codes for myHandler; they share values 0 and 1 with the screen flags, but the screen
	 * flags are only passed to setVideoScale.
	 */
	private static final int PROGRESS_CHANGED = 0;
	private static final int HIDE_CONTROLER = 1;
	private static final int PLAYVIDEO = 2;
	/**
	 * Delay in milliseconds before the control bar hides itself, used by every delayed
	 * HIDE_CONTROLER message.
	 */
	private static final int TIME = 6868;
	private String rtspuri;

	/**
	 * Position in milliseconds saved by pauseTimers and sought back to by restartTimes.
	 */
	private int playedTime;
	/**
	 * onPrepared sets this to the duration in milliseconds, then overwrites it with whole seconds;
	 * the progress loop reads it as seconds.
	 */
	private int time_duration;

	/**
	 * Written on the main thread by the PLAYVIDEO message and read by the GetUri background loop,
	 * so volatile makes each write visible there; the value 100 ends the wait.
	 */
	private volatile int buff;

	ProgressDialog ppd;

	private AudioManager mAudioManager;
	private int maxVolume = 0;
	private int currentVolume = 0;

	private SoundView soundView;
	private PopupWindow soundPop;

	private GestureDetector mGestureDetector;

	private boolean isOnline = false;// 区分播放的视频是网络视频
										// 还是本地视频

	private boolean isChangedVideo = false; // 切换过视频
	/**
	 * Prepare and double tap reshow the bar only while this is true; showController and
	 * hideController keep it in step.
	 */
	private boolean isControllerShow = true; // 控制面板显示
	private boolean isPaused = false; // 视频播放暂停
	private boolean isFullScreen = false; // 是否全屏
	private boolean isSilent = false; // 静音
	private boolean isSoundShow = false; // 调音量面板
	/**
	 * The play button uses this to choose between loading the video and toggling pause.
	 */
	private boolean isStop = true; // 停止播放

	private String str_Uri;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// Shows the control bar once the queue goes idle, after onBind has assigned ctrlPop and
		// layout has attached video_view, since a popup needs an attached anchor; returning false
		// removes this handler after one run.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

			@Override
			public boolean queueIdle() {
				if (ctrlPop != null && video_view.isShown()) {
					ctrlPop.showAsDropDown(video_view, 0,
							-Res.getDimen("video_control_height"));
				}
				return false;
			}
		});

		video_view = (KDSVideoView) CA.getView(R.id.video_view);
		// 获取控制面板
		ctrlView = CA.getActivity().getLayoutInflater()
				.inflate(R.layout.video_controler, null);

		// The bar is as wide as the video and is shown with a negative y offset of its own height,
		// so it overlays the bottom of the video.
		ctrlPop = new PopupWindow(ctrlView, Res.getDimen("video_width"),
				Res.getDimen("video_control_height"));
		// 获取进度控件
		playedTextView = (TextView) ctrlView.findViewById(R.id.played);
		durationTextView = (TextView) ctrlView.findViewById(R.id.duration);
		seekBar = (SeekBar) ctrlView.findViewById(R.id.seekbar);
		// 获取控制面板两个按钮
		btn_play = (ImageButton) ctrlView.findViewById(R.id.button_play);
		btn_stop = (ImageButton) ctrlView.findViewById(R.id.button_stop);
		// 获取音量调节按钮
		btn_volume = (ImageButton) ctrlView.findViewById(R.id.button_vol);

		// 视频播放出错后回调
		video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false lets MediaPlayer go on to its completion callback after the
				// error.
				video_view.stopPlayback();
				isOnline = false;
				return false;
			}
		});

		// 全屏切换时播放界面大小回调
		video_view.setMySizeChangeLinstener(new KDSVideoView.MySizeChangeLinstener() {

			@Override
			public void doMyThings() {
				setVideoScale(SCREEN_DEFAULT);
			}
		});

		// 设置播放视频地址，可以是本地的，也可以是网络的
		str_Uri = "rtsp://203.0.113.1:554/001.mp4";

		// Being cancelable lets the back key dismiss the dialog, which the PLAYVIDEO check treats
		// as the end of the wait.
		ppd = new ProgressDialog(CA.getActivity());
		ppd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置Dialog形式，此处为转圈圈
		ppd.setCancelable(true); // 设置Dialog显示形式，设为true，表示按返回键可以关闭
		ppd.setMessage("正在加载视频...");
		// Prepared回调
		video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// 默认大小播放
				setVideoScale(SCREEN_DEFAULT);
				isFullScreen = false;

				if (isControllerShow) {
					showController();
				}

				// The seek bar range stays in milliseconds, while time_duration drops to seconds
				// for the label. Example: 3725000 ms becomes 3725 s, giving second 5, minute 62,
				// hour 1, minute 2, shown as "-01:02:05"; under an hour only minutes and seconds
				// show.
				time_duration = video_view.getDuration();
				// 控制面板SeekBar设置
				seekBar.setMax(time_duration);
				// 播放总时长初始化
				int second = 0;
				int minute = 0;
				int hour = 0;
				time_duration = time_duration / 1000;
				second = time_duration % 60;
				minute = time_duration / 60;
				hour = minute / 60;
				minute = minute % 60;

				// 控制面板中的总时长初始赋值
				if (hour != 0) {
					durationTextView.setText(String.format("-%02d:%02d:%02d",
							hour, minute, second));
				} else {
					durationTextView.setText(String.format("-%02d:%02d",
							minute, second));
				}

				// 开始播放时按钮处于播放状态
				video_view.start();
				btn_play.setImageResource(R.drawable.pause);

				hideControllerDelay();

				// Starts the progress loop, which reschedules itself in handleMessage.
				myHandler.sendEmptyMessage(PROGRESS_CHANGED);
			}
		});

		seekBar.setOnSeekBarChangeListener(VideoContentHandle.this);

		btn_play.setOnClickListener(this);
		btn_stop.setOnClickListener(this);
		btn_volume.setOnClickListener(this);

		// Muting writes volume 0 to the stream but keeps currentVolume, so unmuting restores the
		// earlier level.
		btn_volume.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (isSilent) {
					btn_volume.setImageResource(R.drawable.soundenable);
				} else {
					btn_volume.setImageResource(R.drawable.sounddisable);
				}
				isSilent = !isSilent;
				updateVolume(currentVolume);
				cancelDelayHide();
				hideControllerDelay();
				soundPop.dismiss();
				return true;
			}
		});

		btn_play.setAlpha(187);
		btn_stop.setAlpha(187);
		btn_play.setImageResource(R.drawable.play);

		// 获取音量调节面板
		soundView = new SoundView(CA.getActivity());
		soundView.setOnVolumeChangeListener(this);
		soundPop = new PopupWindow(soundView);
		// Volume is read from and written to the music stream; the button alpha is derived from it
		// at once.
		mAudioManager = (AudioManager) CA.getApplication().getSystemService(
				Context.AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		btn_volume.setAlpha(findAlphaFromSound());

		/**
		 * 手势探测：播放界面的touch事件交给GestureDetector处理
		 * */
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {

					// down事件，默认返回false根据接口进行变更
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true for the down event lets GestureDetector go on to report
						// taps, double taps and long presses for this touch.
						return true;
					}

					/**
					 * 双击全屏或恢复原来大小即小尺寸且完全显示 超出屏幕部分直接截断显示
					 * */
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						if (isFullScreen) {
							setVideoScale(SCREEN_DEFAULT);
						} else {
							setVideoScale(SCREEN_FULL);
						}
						isFullScreen = !isFullScreen;

						// Reshowing re-anchors the control bar to the resized view.
						if (isControllerShow) {
							showController();
						}
						return true;
					}

					/**
					 * 单击控制面板显示与否，单击空白，显示面板，则开启定时器，到时面板消失
					 * 再次单击，面板消失
					 * */
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (!isControllerShow) {
							showController();
							hideControllerDelay();
						} else {
							cancelDelayHide();
							hideController();
						}
						return true;
					}

					/**
					 * 长按播放或者暂停视频
					 * */
					@Override
					public void onLongPress(MotionEvent e) {
						// Long press mirrors the play button: resuming schedules the hide, pausing
						// keeps the bar on screen.
						if (isPaused) {
							video_view.start();
							btn_play.setImageResource(R.drawable.pause);

							cancelDelayHide();
							hideControllerDelay();
						} else {
							video_view.pause();
							btn_play.setImageResource(R.drawable.play);

							cancelDelayHide();
							showController();
						}
						isPaused = !isPaused;
					}

				});

		video_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = mGestureDetector.onTouchEvent(event);

				if (!result) {
					if (event.getAction() == MotionEvent.ACTION_UP) {

					}
				}
				return result;
			}
		});

		head_icon = (ImageView) CA.getView(R.id.head_icon);
		video_title = (TextView) CA.getView(R.id.video_title);
		video_time = (TextView) CA.getView(R.id.video_time);
		name_tv = (TextView) CA.getView(R.id.name_tv);
		shichang_tv = (TextView) CA.getView(R.id.shichang_tv);
	}

	/**
	 * 进度条点击改变回调
	 * */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// 当进度条发生改变时，控制播放进度
		if (fromUser && !isOnline) {
			// On a user drag, GetUri shows the loading dialog while the player seeks; progress is
			// in milliseconds, matching the max set in onPrepared.
			GetUri mGetUri = new GetUri();
			mGetUri.execute();
			video_view.seekTo(progress);
		}
	}

	/**
	 * 进度条按住改变回调
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// 停止延迟隐藏
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	/**
	 * 进度条松开改变回调
	 * */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 开启延迟隐藏
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	/**
	 * 声音大小改变回调
	 * */
	@Override
	public void setVolume(int index) {
		// Cancelling and rescheduling keeps the bar up for a full TIME after the last volume
		// change.
		cancelDelayHide();
		updateVolume(index);
		hideControllerDelay();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_play) {
			// 点击播放按钮时判断是播放暂停还是停止
			if (!isStop) {
				cancelDelayHide();
				if (isPaused) {
					btn_play.setImageResource(R.drawable.pause);

					video_view.start();

					hideControllerDelay();
				} else {
					// Pausing schedules no hide, so the bar stays until tapped.
					btn_play.setImageResource(R.drawable.play);
					video_view.pause();
				}
				isPaused = !isPaused;
			} else {
				video_view.setVideoPath(str_Uri);
				isStop = !isStop;
			}
		} else if (id == R.id.button_stop) {
			video_view.stopPlayback();

			// 视频停止后，播放按钮设为播放状态
			btn_play.setImageResource(R.drawable.play);
			isStop = true;

			// 取消接收消息
			cancelDelayHide();
			// Removing PROGRESS_CHANGED ends the self-rescheduling progress loop until the next
			// prepare.
			myHandler.removeMessages(PROGRESS_CHANGED);
			myHandler.removeMessages(HIDE_CONTROLER);
		} else if (id == R.id.button_vol) {
			cancelDelayHide();
			if (isSoundShow) {
				soundPop.dismiss();
			} else {
				if (soundPop.isShowing()) {
					// update sets x, y, width and height, since the volume popup was created
					// without a size.
					soundPop.update(15, 0, 44, 163);
				} else {
					soundPop.showAtLocation(video_view,
							Gravity.RIGHT | Gravity.CENTER_VERTICAL, 15, 0);
					soundPop.update(15, 0, 44, 163);
				}
			}
			isSoundShow = !isSoundShow;
			hideControllerDelay();
		}
	}

	/**
	 * 用于全屏切换大小设置
	 * */
	private void setVideoScale(int flag) {

		video_view.getLayoutParams();

		// Only SCREEN_DEFAULT resizes, to the configured video dimensions; any other flag leaves
		// the size as it is.
		switch (flag) {
		case SCREEN_DEFAULT:
			video_view.setVideoScale(Res.getDimen("video_width"),
					Res.getDimen("video_height"));
			break;
		default:
			break;
		}
	}

	/**
	 * 显示controller的方法
	 * */
	private void showController() {
		ctrlPop.showAsDropDown(video_view, 0,
				-Res.getDimen("video_control_height"));
		isControllerShow = true;
	}

	/**
	 * 延迟隐藏controller的方法
	 * */
	private void hideControllerDelay() {
		// Callers that may already have a hide pending call cancelDelayHide first, so only one is
		// queued.
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	/**
	 * 隐藏controller的方法
	 * */
	private void hideController() {
		isControllerShow = false;
		if (ctrlPop.isShowing()) {
			ctrlPop.dismiss();
		}

		// Hiding the bar also hides the volume popup and clears its flag, so the next volume click
		// shows it again.
		isSoundShow = false;
		if (soundPop.isShowing()) {
			soundPop.dismiss();
		}
	}

	/**
	 * 取消延迟隐藏控制面板事件
	 * */
	private void cancelDelayHide() {
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	/**
	 * 设置音量
	 * */
	private void updateVolume(int index) {
		if (mAudioManager != null) {
			if (isSilent) {
				// 设置静音
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else {
				// 设置音量
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
						0);
			}
			// currentVolume keeps the requested level even while muted.
			currentVolume = index;
			btn_volume.setAlpha(findAlphaFromSound());
		}
	}

	/**
	 * 根据音量大小更换音量按钮状态
	 * */
	private int findAlphaFromSound() {
		// Alpha grows linearly from 85 at volume 0 to 204 at maxVolume. Example: 7 of 15 gives 85
		// + 833 / 15 = 85 + 55 = 140.
		return mAudioManager != null ? 85 + 119 * currentVolume / maxVolume
				: 204;
	}

	Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				int i = video_view.getCurrentPosition();
				seekBar.setProgress(i);

				// 设置进度条第二缓冲进度，网络视频时有效，本地置为0
				if (isOnline) {
					int buffer = video_view.getBufferPercentage();
					// The buffered share is scaled to the seek bar range, e.g. max 120000 and 25
					// percent gives 30000.
					seekBar.setSecondaryProgress(seekBar.getMax() * buffer
							/ 100);
				} else {
					seekBar.setSecondaryProgress(0);
				}

				i /= 1000; // 时间换算
				int minute = 0;
				int hour = 0;
				int second = 0;
				minute = i / 60;
				second = i % 60;
				hour = minute / 60;
				minute = minute % 60;
				// Remaining time is seconds left of time_duration. Example: 65 s played of 3725 s
				// shows "01:05" and, for the remaining 3660 s, "-01:01:00".
				int remain = time_duration - i;
				int remainminute = 0;
				int remainhour = 0;
				int remainsecond = 0;

				remainminute = remain / 60;
				remainsecond = remain % 60;
				remainhour = remainminute / 60;
				remainminute = remainminute % 60;

				// 设置已播时间和剩余时间控件显示
				if (hour != 0) {
					playedTextView.setText(String.format("%02d:%02d:%02d",
							hour, minute, second));
				} else {
					playedTextView
							.setText(String.format("%02d:%02d", minute, second));
				}

				if (remainhour != 0) {
					durationTextView.setText(String.format("-%02d:%02d:%02d",
							remainhour, remainminute, remainsecond));
				} else {
					durationTextView.setText(String.format("-%02d:%02d",
							remainminute, remainsecond));
				}
				// 100毫秒后继续接收这个消息
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;

			case HIDE_CONTROLER:
				hideController();
				break;

			case PLAYVIDEO:
				// 视频已在播放或用户已关闭加载对话框时，视为等待结束
				buff = video_view.isPlaying() || !ppd.isShowing() ? 100
						: video_view.getBufferPercentage();

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void stopTimers() {
		super.stopTimers();
		if (ctrlPop.isShowing()) {
			ctrlPop.dismiss();
		}
		if (soundPop.isShowing()) {
			soundPop.dismiss();
		}

		// 0 and 1 are PROGRESS_CHANGED and HIDE_CONTROLER, so the progress loop and any pending
		// hide stop; the playback stop is posted, so it runs after messages already queued.
		myHandler.removeMessages(0);
		myHandler.removeMessages(1);
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				if (video_view.isPlaying()) {
					video_view.stopPlayback();
				}
			}
		});
	}

	@Override
	public void pauseTimers() {
		super.pauseTimers();
		// Posted to run on the handler's thread; the position is saved before pausing so
		// restartTimes can seek back to it.
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				playedTime = video_view.getCurrentPosition();
				video_view.pause();
				btn_play.setImageResource(R.drawable.play);
			}
		});
	}

	@Override
	public void restartTimes() {
		super.restartTimes();
		// When isChangedVideo is false, playback resumes at the saved position; when true, the
		// flag is cleared and no seek happens.
		if (!isChangedVideo) {
			video_view.seekTo(playedTime);
			video_view.start();
		} else {
			isChangedVideo = false;
		}
		// The pause icon and the hide timer are set only if playback actually resumed.
		if (video_view.isPlaying()) {
			btn_play.setImageResource(R.drawable.pause);
			hideControllerDelay();
		}

		// Forces landscape each time the panel restarts, unless it is already landscape.
		if (CA.getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			CA.getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * 等待缓冲完成、视频开始播放或用户关闭加载对话框，期间显示加载对话框
	 * */
	class GetUri extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Off the main thread, every 100 ms this asks myHandler to refresh buff and stops once
			// buff reads 100; buff is not reset between runs, so a run started after an earlier
			// one reached 100 ends after one pass.
			do {
				myHandler.sendEmptyMessage(PLAYVIDEO);
				// 与进度刷新一样每100毫秒查询一次
				try {Thread.sleep(100);} catch (InterruptedException e) {}
			} while (buff != 100);

			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before the background loop starts, and dismissed in
			// onPostExecute when the loop ends.
			ppd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			ppd.dismiss();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	public void setData(JSONObject data, final boolean needPlay) {
		// optInt and optString return 0 and the empty string for missing keys instead of throwing.
		head_icon.setImageResource(data.optInt("icon"));
		video_title.setText(data.optString("title"));
		video_time.setText(data.optString("time"));
		name_tv.setText(data.optString("name"));
		shichang_tv.setText(data.optString("length"));
		
		// Posted so stopTimers and play run on the handler's thread after pending messages; the
		// stop check that stopTimers posts is queued behind this runnable, so it runs after play()
		// has set the new path.
		myHandler.post(new Runnable() {
			
			@Override
			public void run() {
				stopTimers();
				if (needPlay) {
					play();
				}
			}
		});
	}
	
	public void play() {
		// onPrepared starts playback once the path is set, while GetUri keeps the loading dialog
		// up until the video plays or the dialog is dismissed.
		if (str_Uri != null) {
			video_view.setVideoPath(Uri.parse(str_Uri).toString());
			video_view.requestFocus();
			isStop = false;
		}

		GetUri getJson = new GetUri();
		getJson.execute();
	}
}
