/*
 * Shows a small popup progress window over a parent view and closes it by itself after about six
 * seconds. showProgressBar checks that the parent is laid out and visible.
 * showProgressBarPopupWindow then inflates the layout with the parent's context and places the
 * window. initView starts a worker thread that posts a message to myMessageHandler every 600 ms.
 * The handler advances the bar on each tick message; on the stop message it dismisses the window
 * and clears the view and context fields. Setting isStop to true makes the worker send the stop
 * message after its current sleep.
 */
package com.fennovik.androidpad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;

/**
 * Popup progress window for trade login. Only one instance exists, built when the class loads. Each
 * window is inflated with the context of the view it is shown over.
 */
public class LoginProgressBar {

	private static final int GUI_STOP_NOTIFIER = 0x108;
	private static final int GUI_THREADING_NOTIFIER = 0x109;
	/**
	 * getInstance overwrites this static flag, and the next PopupWindow is created with it, so the
	 * last caller decides whether that window takes focus.
	 */
	public static boolean mFocusable=true;
	/**
	 * Built when the class loads, so the constructor reads CA.getActivity() at that moment;
	 * showProgressBarPopupWindow later replaces mContext with the parent view's context.
	 */
	private static LoginProgressBar mLoginProgressBar=new LoginProgressBar();
	public  PopupWindow mPWindow;
	private View contentView;
	private android.widget.ProgressBar progressBar_hq_list;
	/**
	 * Shared with the worker thread: true makes it post the stop message at its next step.
	 * showProgressBar and the stop handler reset it to false.
	 */
	public	boolean isStop=false;
	/**
	 * Resolved through Res.getLayoutID only when a window is inflated, so setLayoutID affects
	 * later windows, not one already showing.
	 */
	private String layoutID ="dialog_circle_progress_bar_trade_login";
	private Context mContext;
	/**
	 * Written by the worker before each sleep and read by the handler on each tick: 20, 40 and so
	 * on up to 180. The tenth step, 200, always turns into a stop message instead.
	 */
	private int intCounter = 0;
	private LoginProgressBar(){
		mContext=CA.getActivity();
	}

	public static LoginProgressBar getInstance(boolean focusable){
		mFocusable=focusable;
		return mLoginProgressBar;
	}
	public void setLayoutID(String layoutID) {
		this.layoutID = layoutID;
	}
	public synchronized void showProgressBar(Bundle mBundle,View mParentView,int x,int y){
		isStop=false;
		// A width of 0 means the parent has not been laid out yet. In that case, and when the
		// parent is null or not VISIBLE, nothing is shown, but isStop is still reset.
		if(mParentView!=null&&mParentView.getWidth()>0&&mParentView.getVisibility()==View.VISIBLE){
			showProgressBarPopupWindow(mBundle,mParentView,x,y);
		}
	}
	public void showProgressBarPopupWindow(Bundle bundle,View mParentView,int x,int y) {
		// A window that is already showing is left alone, so a repeated call does not start a
		// second worker thread.
		if (mPWindow == null || !mPWindow.isShowing()) {
			// The activity fallback cannot lead to a window, because the check below also requires
			// a non-null parent.
			mContext = mParentView != null ? mParentView.getContext() : CA.getActivity();
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(mLayoutInflater!=null){
				contentView=mLayoutInflater.inflate(Res.getLayoutID(layoutID), null, false);
				if(contentView!=null&&mParentView!=null){
					mPWindow = new PopupWindow(contentView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mFocusable);
					if(mPWindow!=null){
						mPWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
						mPWindow.showAtLocation(mParentView, Gravity.NO_GRAVITY, x,y);
						mPWindow.update();
						// Runs after the window is shown, so contentView holds the freshly
						// inflated layout when the bar is looked up.
						initView();
					}
				}
			}
		}
	}
	private void initView() {
		// If the id is missing from the layout, the worker still runs and only its stop message
		// has an effect.
		progressBar_hq_list = (android.widget.ProgressBar) contentView.findViewById(Res.getID("progressBar_hq_list"));
		if(progressBar_hq_list!=null){
			progressBar_hq_list.setIndeterminate(false);
			progressBar_hq_list.setProgress(0);
		}
		// advances the progress every 600 ms and closes the window after ten steps or on stop
		new Thread(new Runnable(){
			@Override
			public synchronized void  run(){
				// Ten steps of 600 ms each: steps 1 to 9 send ticks, and at i == 9 isStop is
				// forced true, so the window closes after about 6 seconds unless stopped earlier.
				for(int i=0;i<10;i++){
					try {
						intCounter =(i+1)*20;
						Thread.sleep(600);
						Message mMessage=new Message();
						if(i==9&&!isStop){
							isStop=true;
						}
						if(isStop){
							mMessage.what=GUI_STOP_NOTIFIER;
							myMessageHandler.sendMessage(mMessage);
							return ;
						}else{
							mMessage.what=GUI_THREADING_NOTIFIER;
							myMessageHandler.sendMessage(mMessage);
						}
					} catch (Exception e) {
						// An exception, such as an interrupted sleep, is only logged, and the loop
						// goes on with the next step.
						log.e("progressBar", String.format("Thread:::[%s]","Exception!"));
					}
				}
			}
		}).start();
	}
	private Logger log = Logger.getLogger();  
	/**
	 * The no-argument Handler uses the looper of the thread that builds the singleton, so the
	 * worker's messages and the view changes run on that thread.
	 */
	private Handler myMessageHandler = new Handler() {
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case GUI_STOP_NOTIFIER:
				try {
					// Cleared first so the next showProgressBar starts without a pending stop.
					isStop=false;
					// The fields are nulled only when a showing window is dismissed; if the window
					// was already gone, they keep their old values.
					if (mPWindow!=null&&mPWindow.isShowing()) {
						mPWindow.dismiss();
						log.d("ProgressBar", String.format("Handler:::mPWindow is null [%s]",mPWindow!=null?false:true));
						log.d("ProgressBar", String.format("Handler:::mPWindow.isShowing()= [%s]",mPWindow.isShowing()));
						mPWindow=null;
						contentView=null;
						progressBar_hq_list=null;
						mContext=null;
					}
					Thread.currentThread().interrupted();
				} catch (Exception e) {
					log.e("progressBar", String.format("Handler:::[%s]","Exception!"));
				}
				break;
			case GUI_THREADING_NOTIFIER:
				if (!Thread.currentThread().isInterrupted()) {
					if(progressBar_hq_list!=null)
						progressBar_hq_list.setProgress(intCounter);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
