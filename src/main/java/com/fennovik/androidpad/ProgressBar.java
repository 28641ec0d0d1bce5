/*
 * Shows the general popup progress window, which closes by itself after about six seconds.
 * showProgressBar requires a visible, laid-out parent. showProgressBarPopupWindow inflates the
 * layout named by layoutID with that parent's context, shows it at x,y and calls initView.
 * initView starts a worker thread whose messages go to myMessageHandler, which moves the bar
 * forward or dismisses the window and clears the held views and context. Callers end it early by
 * setting isStop.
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
 * Generic popup progress window, built the same way as the login one. Only one instance exists;
 * each window is inflated with the context of the view it is shown over.
 */
public class ProgressBar {

	private static final int GUI_STOP_NOTIFIER = 0x108;
	private static final int GUI_THREADING_NOTIFIER = 0x109;
	/**
	 * Static, and overwritten by every getInstance call; the window built next uses it as the
	 * PopupWindow focusable flag.
	 */
	public static boolean mFocusable=true;
	/**
	 * Created when the class loads, so CA.getActivity() is read then; the context is later
	 * replaced by the context of the view the window is shown over.
	 */
	private static ProgressBar mProgressBar=new ProgressBar();
	public  PopupWindow mPWindow;
	private View contentView;
	private android.widget.ProgressBar progressBar_hq_list;
	/**
	 * Read by the worker thread on each step: true sends the stop message and ends the thread.
	 * Both showProgressBar and the stop handler set it back to false.
	 */
	public	boolean isStop=false;
	/**
	 * Layout name looked up through Res.getLayoutID at inflation time; a new value applies from
	 * the next window on.
	 */
	private String layoutID ="dialog_circle_progress_bar";
	private Context mContext;
	/**
	 * Step value set by the worker and shown by the handler: ticks display 20 through 180, because
	 * step ten always becomes the stop message.
	 */
	private int intCounter = 0;
	private ProgressBar(){
		mContext=CA.getActivity();
	}

	public static ProgressBar getInstance(boolean focusable){
		mFocusable=focusable;
		return mProgressBar;
	}
	public void setLayoutID(String layoutID) {
		this.layoutID = layoutID;
	}
	public synchronized void showProgressBar(Bundle mBundle,View mParentView,int x,int y){
		isStop=false;
		// Skips the popup when the parent is null, hidden or still 0 wide (not yet laid out);
		// isStop is reset either way.
		if(mParentView!=null&&mParentView.getWidth()>0&&mParentView.getVisibility()==View.VISIBLE){
			showProgressBarPopupWindow(mBundle,mParentView,x,y);
		}
	}
	public void showProgressBarPopupWindow(Bundle bundle,View mParentView,int x,int y) {
		// When a window is already showing, no new window or worker thread is made.
		if (mPWindow == null || !mPWindow.isShowing()) {
			// With a null parent, the activity is used for inflation, but the later parent check
			// stops the window from being shown.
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
						// Called only after showAtLocation, so the progress bar is looked up in
						// the view that is on screen.
						initView();
					}
				}
			}
		}
	}
	private void initView() {
		// A missing id leaves the bar null; the ticks then change nothing, but the stop message
		// still dismisses the window.
		progressBar_hq_list = (android.widget.ProgressBar) contentView.findViewById(Res.getID("progressBar_hq_list"));
		if(progressBar_hq_list!=null){
			progressBar_hq_list.setIndeterminate(false);
			progressBar_hq_list.setProgress(0);
		}
		// advances the progress every 600 ms and closes the window after ten steps or on stop
		new Thread(new Runnable(){
			@Override
			public synchronized void  run(){
				// Ten 600 ms steps, about 6 seconds. The last step always forces isStop and sends
				// the stop message, so the thread never outlives the loop.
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
						// An exception in one step is logged and does not end the loop.
						log.e("progressBar", String.format("Thread:::[%s]","Exception!"));
					}
				}
			}
		}).start();
	}
	private Logger log = Logger.getLogger();  
	/**
	 * Bound to the looper of the thread that constructs the singleton, because the Handler is
	 * created without an explicit looper.
	 */
	private Handler myMessageHandler = new Handler() {
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case GUI_STOP_NOTIFIER:
				try {
					// Reset so that a later show does not stop at once.
					isStop=false;
					// Only a showing window is dismissed and its references released; otherwise
					// the fields stay as they were.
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
