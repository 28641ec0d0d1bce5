/*
 * Activity base that hosts a ViewProxy and forwards lifecycle, key and context-menu events to it.
 * onCreate fixes the orientation to landscape, creates the proxy, and finishes the activity if
 * none is returned; later callbacks skip the proxy when it is null. The root view info goes to
 * CA.addCurrentOwners on create and resume and to CA.removeCurrentOwners on pause, stop and
 * destroy. Results from onActivityResult are held until getActivityResult reads them once.
 */
package com.fennovik.commons.android.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

/**
 * @function: 对Activity进行抽象
 * 
 */

public class BaseActivity extends Activity implements IContext {
	protected ViewProxy viewProxy;
	
	public ViewProxy getViewProxy(){
		return this.viewProxy;
	}
	
	private Object[] objs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		CA.setActivity(this);
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so these requests come before
		// the proxy is created and before viewProxy.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewProxy = ViewProxy.newActivityViewProxy(this,
				savedInstanceState);

		if (viewProxy != null) {
			
			if(CA.isFEATURE_PROGRESS()){
				this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
				// The flag is reset after use, so only the next activity created after
				// CA.isFEATURE_PROGRESS() returns true gets the progress feature.
				CA.setFEATURE_PROGRESS(false);
			}
			
			viewProxy.onCreate();
			CA.addCurrentOwners(viewProxy.getRootNodeViewInfo());
			viewProxy.onBind();
		} else {
			this.finish(); // 如果初始化出错,则结束此Activity 
		}
	}

	@Override
	protected void onResume() {
		CA.setActivity(this);
		
		super.onResume();
		if (viewProxy != null) {
			viewProxy.onResume();
			CA.addCurrentOwners(viewProxy.getRootNodeViewInfo());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (viewProxy != null) {
			viewProxy.onPause();
			CA.removeCurrentOwners(viewProxy.getRootNodeViewInfo());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (viewProxy != null) {
			viewProxy.onStop();
			CA.removeCurrentOwners(viewProxy.getRootNodeViewInfo());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (viewProxy != null) {
			viewProxy.onDestroy();
			CA.removeCurrentOwners(viewProxy.getRootNodeViewInfo());
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The proxy sees the event first; the framework default runs only when there is no proxy
		// or the proxy returns false.
		return (viewProxy != null && viewProxy.dispatchKeyEvent(event)) ? true
				: super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return (viewProxy != null && viewProxy.onContextItemSelected(item)) ? true
				: super.onContextItemSelected(item);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 设置startActivityForResult的返回参数
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void setActivityResult(int requestCode, int resultCode, Intent data){
		objs = new Object[3];
		objs[0] = requestCode;
		objs[1] = resultCode;
		objs[2] = data;
	}
	
	/**
	 * 获取onActivityResult传递的参数
	 * @return Object:1,requestCode
	 *         Object:2,resultCode
	 *         Object:3,data
	 */
	public Object[] getActivityResult(){
		// Read-once: the stored array is cloned and then cleared, so a second call returns null
		// until the next onActivityResult.
		Object[] os = objs != null ?(Object[])objs.clone():null;
		objs = null;
		return os;
	}
}
