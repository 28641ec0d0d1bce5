/*
 * Launch activity that runs first-activity initialisation and registers the dongguan view layout
 * before the base activity is created. When it is started with ACTION_TO_ROOT, it stores a
 * notification flag and the message type in preferences.
 */
package com.fennovik.androidpad.dongguan;

import android.content.Intent;
import android.os.Bundle;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.ViewInfoMgr_dongguan;
import com.fennovik.commons.android.base.BaseActivity;
import com.fennovik.commons.android.base.init.FormworkInitProxy;
import com.fennovik.commons.log.Logger;

/**
 * 启动Activity
 */
public class StartActivity extends BaseActivity {
    private Logger log = Logger.getLogger();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		log.i("StartActivity_kdsTag", "onCreate");
		FormworkInitProxy.getInstance().getFormworkInit().initAtFirstActivityStart(this);
		FormworkInitProxy.getInstance().getFormworkInit().initAtFirstViewInfo(new ViewInfoMgr_dongguan());
		Intent intent =getIntent();

		if ("ACTION_TO_ROOT".equals(intent.getAction())) {
			// Clearing the action means a later check of this same intent no longer matches
			// ACTION_TO_ROOT.
			intent.setAction("");
			// If the intent has no MSG_TYPE extra, the type defaults to 1.
			int msgType = intent.getIntExtra("MSG_TYPE",1);
			Sys.setPreference("mf_system_data", "PRES_SYS_NOTIFICATION_TO_ROOT", 1);
			Sys.setPreference("mf_system_data", "PRES_SYS_NOTIFICATION_MSG_TYPE", msgType);
		}

		super.onCreate(savedInstanceState);
	}
}
