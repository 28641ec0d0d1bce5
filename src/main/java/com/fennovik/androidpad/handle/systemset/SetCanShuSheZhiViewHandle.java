/*
 * Lets the user drag three seek bars to set the market refresh interval in seconds, the trade
 * timeout in minutes, and the notice and marquee refresh in minutes. Each shown value is the bar's
 * progress plus that bar's minimum. One shared listener tells the bars apart by view id.
 * onProgressChanged only updates the field and its label, while onStopTrackingTouch, on release,
 * writes the latest field to the TimerInterval statics and the "mf_user_data" preferences and then
 * restarts the matching timer or view.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennovik.androidpad.JYTimer;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 参数设置界面
 */
public class SetCanShuSheZhiViewHandle extends ADefaultViewHandle {
	private TextView hangqing_shuaxin_time;// 行情刷新时间
	private SeekBar hangqing_seek;// 行情刷新时间
	/**
	 * Progress 0 maps to 5 seconds, so progress 3 shows 8.
	 */
	private int hq_defaultValue = 5;// 行情刷新时间最小值(进度条为0时对应的值)
	// 刷新时间值
	private int hq_shuaxinTime = TimerInterval.HQ_TIME_INTERVAL / 1000;

	private TextView jiaoyi_chaoshi_time;// 交易超时时间
	private SeekBar jiaoyi_seek;// 交易超时时间
	private int jy_defaultValue = 0;// 交易默认值
	// 超时时间值
	private int jy_chaoshiTime = TimerInterval.JY_TIME_INTERVAL / 60 / 1000;

	private TextView paomadeng_shuaxin_time;// 系统公告和跑马灯刷新时间
	private SeekBar paomadeng_seek;// 系统公告和跑马灯刷新时间
	private int paomadeng_defaultValue = 0;// 系统公告和跑马灯默认值
	// 刷新时间值
	private int paomadeng_shuaxinTime = TimerInterval.PMD_TIME_INTERVAL / 60 / 1000;

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		// 行情刷新时间
		hangqing_shuaxin_time = (TextView) CA
				.getView(R.id.hangqing_shuaxin_time);
		hangqing_seek = (SeekBar) CA.getView(R.id.hangqing_seek);
		hangqing_seek.setOnSeekBarChangeListener(seekLis);
		hangqing_shuaxin_time.setText("" + hq_shuaxinTime);
		// The bar is placed by subtracting the minimum, so a 10-second interval gives progress 5.
		// The listener is attached first, so this call can fire onProgressChanged, which
		// recomputes the field from the progress.
		hangqing_seek.setProgress(hq_shuaxinTime - hq_defaultValue);

		// 交易超时时间
		jiaoyi_chaoshi_time = (TextView) CA
				.getView(R.id.jiaoyi_chaoshi_time);
		jiaoyi_seek = (SeekBar) CA.getView(R.id.jiaoyi_seek);
		jiaoyi_seek.setOnSeekBarChangeListener(seekLis);
		jiaoyi_chaoshi_time.setText("" + jy_chaoshiTime);
		jiaoyi_seek.setProgress(jy_chaoshiTime - jy_defaultValue);

		// 系统公告和跑马灯刷新时间
		paomadeng_shuaxin_time = (TextView) CA
				.getView(R.id.paomadeng_shuaxin_time);
		paomadeng_seek = (SeekBar) CA.getView(R.id.paomadeng_seek);
		paomadeng_seek.setOnSeekBarChangeListener(seekLis);
		paomadeng_shuaxin_time.setText("" + paomadeng_shuaxinTime);
		paomadeng_seek.setProgress(paomadeng_shuaxinTime - paomadeng_defaultValue);
	}

	private SeekBar.OnSeekBarChangeListener seekLis = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int id = seekBar.getId();
			// Seconds are multiplied back to milliseconds before storing, so the static and the
			// preference keep TimerInterval's unit.
			if (id == R.id.hangqing_seek) {// 行情刷新时间
				// 将刷新时间值*1000保存到配置
				TimerInterval.HQ_TIME_INTERVAL = hq_shuaxinTime * 1000;
				Sys.setPreference("mf_user_data", "HQ_TIME_INTERVAL",
						hq_shuaxinTime * 1000);
				// 重启行情timer
				JYTimer.getInstance().restartHQTimers();
			} else if (id == R.id.jiaoyi_seek) {// 交易超时时间
				// 将交易超时时间*60*1000保存到配置
				TimerInterval.JY_TIME_INTERVAL = jy_chaoshiTime * 60 * 1000;
				Sys.setPreference("mf_user_data", "JY_TIME_INTERVAL",
						jy_chaoshiTime * 60 * 1000);

				// 若用户已登录,需要重置交易timer
				if (TradeAccounts.isLogined) {
					JYTimer.getInstance().stop();
					JYTimer.getInstance().initJYTimer(bundle);
				}
				// The same minute value is also written to RZRQ_TIME_INTERVAL, in memory and in
				// preferences, so both intervals change together.
				TimerInterval.RZRQ_TIME_INTERVAL = jy_chaoshiTime * 60 * 1000;
				Sys.setPreference("mf_user_data", "RZRQ_TIME_INTERVAL",
						jy_chaoshiTime * 60 * 1000);
			} else if (id == R.id.paomadeng_seek) {// 系统公告和跑马灯刷新时间
				// 将刷新时间*60*1000保存到配置
				TimerInterval.PMD_TIME_INTERVAL = paomadeng_shuaxinTime * 60 * 1000;
				Sys.setPreference("mf_user_data", "PMD_TIME_INTERVAL",
						paomadeng_shuaxinTime * 60 * 1000);
				// 刷新跑马灯和系统公告
				ViewGuide.reBindView("base_frame_marquee_right", bundle);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// 随着拖动滚动条,显示的刷新时间的值也跟着变化
			int id = seekBar.getId();
			if (id == R.id.hangqing_seek) {// 行情刷新时间
				hq_shuaxinTime = hq_defaultValue + progress;
				hangqing_shuaxin_time.setText("" + hq_shuaxinTime);
			} else if (id == R.id.jiaoyi_seek) {// 交易超时时间
				jy_chaoshiTime = jy_defaultValue + progress;
				jiaoyi_chaoshi_time.setText("" + jy_chaoshiTime);
			} else if (id == R.id.paomadeng_seek) {// 系统公告和跑马灯刷新时间
				paomadeng_shuaxinTime = paomadeng_defaultValue + progress;
				paomadeng_shuaxin_time.setText("" + paomadeng_shuaxinTime);
			}
		}
	};

}
