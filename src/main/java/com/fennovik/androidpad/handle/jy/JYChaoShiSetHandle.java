/*
 * Lets the user set the trading timeout in minutes with a seek bar. While dragging, the minute
 * value and its label follow the bar. Only when the finger lifts is the value converted to
 * milliseconds, stored in TimerInterval for both the JY and RZRQ intervals and saved as
 * preferences. If a user is logged in, the JY timer is restarted at that point.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 超时设置
 */
public class JYChaoShiSetHandle extends ADefaultViewHandle
{
	/** 设置按钮 */
	private Button setBtn;
	/** 时间显示 */
	private TextView timeTv;
	/** 时间调整 */
	private SeekBar timeSeekBar;
	private int defaultValue = 0;
	/**
	 * Integer division turns milliseconds into whole minutes, e.g. 600000 gives 10.
	 */
	private int chaoshiTime = TimerInterval.JY_TIME_INTERVAL / 60 / 1000;

	@Override
	public void onBind(IContext iContext, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(iContext, bundle, viewInfo);

		// Read again on each bind so the bar shows the last value saved by onStopTrackingTouch.
		chaoshiTime = TimerInterval.JY_TIME_INTERVAL / 60 / 1000;
		timeTv = (TextView) CA.getView(R.id.chaoshi_time);
		timeSeekBar = (SeekBar) CA.getView(R.id.time_seek);
		timeSeekBar.setOnSeekBarChangeListener(seekLis);
		setBtn = (Button) CA.getView(R.id.btn_set);
		setBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

			}
		});
		timeTv.setText(chaoshiTime + "");
		// Progress is minutes minus the defaultValue offset, so with 0 the bar position equals the
		// minutes.
		timeSeekBar.setProgress(chaoshiTime - defaultValue);
	}

	private SeekBar.OnSeekBarChangeListener seekLis = new SeekBar.OnSeekBarChangeListener()
	{

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// 抬起手指时将时间间隔重新赋值，保存之前获取存入的值
			TimerInterval.JY_TIME_INTERVAL = chaoshiTime * 60 * 1000;
			Sys.setPreference("mf_user_data", "JY_TIME_INTERVAL", (chaoshiTime * 60 * 1000));
			if(TradeAccounts.isLogined)
			{
				// The running timer is stopped before it is started again, so the new interval
				// replaces the old one.
				JYTimer.getInstance().stop();
				JYTimer.getInstance().initJYTimer(bundle);
			}
			TimerInterval.RZRQ_TIME_INTERVAL = chaoshiTime * 60 * 1000;
			Sys.setPreference("mf_user_data", "RZRQ_TIME_INTERVAL", (chaoshiTime * 60 * 1000));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Adds the offset back, the reverse of the mapping in onBind.
			chaoshiTime = defaultValue + progress;
			timeTv.setText(chaoshiTime + "");
		}
	};
}
