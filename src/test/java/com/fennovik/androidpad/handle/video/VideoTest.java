package com.fennovik.androidpad.handle.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.video.live.G711;
import com.fennovik.androidpad.handle.video.live.H264Encoder;
import com.fennovik.androidpad.view.widgets.KDSVideoView;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import standin.LiveServer;
import standin.StandInServer;

/**
 * The main menu's 视频: the on-demand list with its details, player and controls; the live
 * view's G.711 audio to the headquarters' stand-in over UDP and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class VideoTest {

	private static StandInServer server;
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The main menu's 视频: the on-demand list fills (after its refresh) with the header row and five videos. */
	private ListView openVideo() {
		activity = AppDriver.launchToMainFrame();
		AppDriver.click(activity, "main_menu_video");
		ListView list = ((PullToRefreshListView) AppDriver.view(activity, "video_list")).getRefreshableView();
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 6 && text("video_title").length() > 0, 10000));
		return list;
	}

	/** The text of the view of that id in the right pane (the list's rows use some of the same ids). */
	private String text(String id) {
		View right = AppDriver.view(activity, "base_frame_content_right");
		return ((TextView) right.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())))
				.getText().toString();
	}

	/** A single tap (the detector confirms it once the double-tap time is past). */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Runs the main looper for that long by the wall clock, a task at a time, so a queue that never
	 * drains can't hold it.
	 */
	private static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
	}

	@Test
	public void onDemandShowsTheVideosDetailsAndPlays() {
		ListView list = openVideo();
		assertTrue(AppDriver.visibleText(list).contains("操盘纪实第二访谈\n王五\n2012/04/14\n29.76%\n548802.42"));
		assertEquals("操盘纪实第一访谈", text("video_title"));

		list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
		assertEquals("操盘纪实第二访谈 王五 2012/04/14 00:05:30",
				text("video_title") + " " + text("name_tv") + " " + text("video_time") + " " + text("shichang_tv"));

		// taps on the picture: the controller went away when the details changed while the handle
		// still counts it as shown, so the first tap puts it away and the second brings it up
		KDSVideoView video = (KDSVideoView) AppDriver.view(activity, "video_view");
		tap(video);
		tap(video);
		assertTrue(AppDriver.waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.button_play) != null, 3000));
		View panel = popup().getContentView();
		// the panel is as high as video_control_height (60 at mdpi)
		assertEquals(60, popup().getHeight());
		ImageButton play = panel.findViewById(R.id.button_play);
		ShadowVideoView player = shadowOf(video);

		play.performClick();
		assertEquals("rtsp://203.0.113.1:554/001.mp4", player.getVideoPath());
		play.performClick();
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(video.isPlaying());
		assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		panel.findViewById(R.id.button_stop).performClick();
		assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
		assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

		// the volume panel: a touch at its top turns the music stream up to the full
		panel.findViewById(R.id.button_vol).performClick();
		PopupWindow sound = popup();
		assertTrue(sound.isShowing());
		View bars = sound.getContentView();
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		bars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void aVideoThatPlaysPutsTheLoadingDialogAwayAndTheListRefreshesAfter() {
		ListView list = openVideo();
		// the row's play icon: the video loads under "正在加载视频..."
		list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.play_iv).performClick();
		runFor(500);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());

		// the player is ready and plays: the dialog goes away
		KDSVideoView video = (KDSVideoView) AppDriver.view(activity, "video_view");
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
		runFor(2000);
		assertFalse(loading.isShowing());

		// a pull down on the list then brings its new first row
		View pull = AppDriver.view(activity, "video_list");
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300, 0));
		assertTrue(AppDriver.waitFor(() -> list.getCount() == 7, 5000));
		assertTrue(AppDriver.visibleText(list).startsWith("推出理财终端服务平台"));
	}

	@Test
	public void liveSendsTheMicrophoneAsG711AndTakesWhatComesBack() throws Exception {
		// the microphone: a 400 Hz tone, 160 samples (one 20 ms frame) a read, in real time
		short[] tone = new short[160];
		for (int i = 0; i < tone.length; i++) {
			tone[i] = (short) (8000 * Math.sin(2 * Math.PI * i / 20));
		}
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				System.arraycopy(tone, 0, data, offset, size);
				return size;
			}
		});
		// the headquarters' audio port, where the live view sends its sound whatever port is typed
		LiveServer live = new LiveServer(8090);
		live.start();
		try {
			openVideo();
			AppDriver.click(activity, "zhibo_layout");
			assertTrue(AppDriver.shown(activity, "connect") && AppDriver.shown(activity, "remoteIP"));
			AppDriver.type(activity, "remoteIP", "127.0.0.1");
			AppDriver.type(activity, "remotePort", "8090");
			AppDriver.type(activity, "rtptype", "8");
			AppDriver.click(activity, "connect");
			assertTrue(AppDriver.waitFor(() -> live.packets() >= 5 && H264Encoder.audioPacketsReceived >= 5, 10000));

			// each packet: the RTP type typed in, then the tone at half volume, A-law coded
			short[] half = new short[160];
			for (int i = 0; i < half.length; i++) {
				half[i] = (short) (tone[i] >> 1);
			}
			byte[] alaw = new byte[160];
			G711.linear2alaw(half, 0, alaw, 160);
			assertEquals(8, live.lastType());
			assertArrayEquals(alaw, live.lastPayload());

			// 连接 again stops; 连接 with the address left empty keeps the address it had: the sound
			// goes there again, from a new socket
			int before = live.lastSenderPort();
			AppDriver.click(activity, "connect");
			AppDriver.type(activity, "remoteIP", "");
			AppDriver.click(activity, "connect");
			assertTrue(AppDriver.waitFor(() -> live.lastSenderPort() != before, 10000));
			AppDriver.click(activity, "connect");

			// the address given stays for the next time
			AppDriver.click(activity, "main_menu_info");
			AppDriver.click(activity, "main_menu_video");
			AppDriver.click(activity, "zhibo_layout");
			assertEquals("127.0.0.1", ((EditText) AppDriver.view(activity, "remoteIP")).getText().toString());
		} finally {
			live.stop();
			ShadowAudioRecord.clearSource();
		}
	}
}
