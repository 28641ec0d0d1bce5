/*
 * Dialog base that hosts a ViewProxy built from a view flag and bundle, applies a chosen window
 * size on show, and can dismiss itself when touched outside its window. show and show(x, y) pass
 * the dialog to CA.addDialog and the root view info to CA.addDialogCurrentOwners; hide, dismiss
 * and onStop call the matching remove methods. Outside touches are checked both in
 * dispatchTouchEvent and through a gesture detector on the decor view. Each check compares raw
 * screen coordinates with the decor view's visible rectangle. The optional bind listener runs
 * after the proxy binds in onCreate.
 */
package com.fennovik.commons.android.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @function: 对Dialog进行抽象
 * 
 */

public class BaseDialog extends Dialog implements IContext {
	
	protected String key_view_flag;
	protected ViewProxy viewProxy;
	
	public ViewProxy getViewProxy(){
		return this.viewProxy;
	}

	private Bundle bundle; // 保存调用此Dialog页面的参数
	/**
	 * WRAP_CONTENT by default. setDialogSize must be called before show, because show copies these
	 * values into the window attributes.
	 */
	private int width = WindowManager.LayoutParams.WRAP_CONTENT;
	private int height = WindowManager.LayoutParams.WRAP_CONTENT;
	
	private boolean isDismissOnLoseFocus = true;
	
	public BaseDialog(Context context, int theme, boolean isDismissOnLoseFocus, Bundle bundle) {
		super(context, theme);
		this.isDismissOnLoseFocus = isDismissOnLoseFocus;
		this.bundle = bundle;
	}
	
	/**
	 * Only this constructor sets the view flag and installs the outside-tap detector; the
	 * four-argument constructor leaves key_view_flag null.
	 */
	public BaseDialog(Context context, int theme, String key_view_flag, boolean isDismissOnLoseFocus, Bundle bundle) {
		this(context, theme, isDismissOnLoseFocus, bundle);
		this.key_view_flag = key_view_flag;
		
		//处理对话框外焦点实现
		final GestureDetector gd = new GestureDetector(new DialogGestureListener());
		this.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gd.onTouchEvent(event);
			}
		});
	}
	
	private DialogBindListener bindListener;
	
	/**
	 * Must be set before the dialog is first created or shown, because the listener is only read
	 * in onCreate.
	 */
	public void setBindListener(DialogBindListener bindListener) {
		this.bindListener = bindListener;
	}
	
	/**
	 * 设置对话框大小
	 * @param width 宽 
	 * @param height 高
	 */
	public void setDialogSize(int width, int height){
		this.width = width;
		this.height = height;
	}
	
	/**
	 * 获取对话框宽度
	 * @return
	 */
	public int getWidth() {
		return this.width;
	}
	
	/**
	 * 获取对话框高度
	 * @return
	 */
	public int getHeight() {
		return this.height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no proxy is returned, the dialog dismisses itself and the bind listener is not
		// called.
		viewProxy = ViewProxy.newDialogViewProxy(this,key_view_flag,bundle);

		if (viewProxy != null) {
			viewProxy.onCreate();
			
			CA.addDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
			
			viewProxy.onBind();
			if (bindListener != null) {
				bindListener.onBind(this, bundle);
			}
		} else {
			this.dismiss(); // 如果初始化出错,则结束此Dialog
		}
	}
	
	@Override
	public void show() {
		// On the first show, viewProxy is still null here, because onCreate runs inside
		// super.show; in that case the owners are added in onCreate instead.
		CA.addDialog(this);
		if (viewProxy != null)
			CA.addDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
		super.show();
		Window mwindow = this.getWindow();
		WindowManager.LayoutParams lp = mwindow.getAttributes();

		lp.height = this.height;
		lp.width = this.width;
		mwindow.setAttributes(lp);
	}
	
	public void show2(int screenX ,int screenY){
	}
	
	public void show(int screenX ,int screenY){
		try {

			CA.addDialog(this);
			if (viewProxy != null)
				CA.addDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
			super.show();
			Window mwindow = this.getWindow();
			WindowManager.LayoutParams lp = mwindow.getAttributes();

			// Example: width 400, screenX 100 and a content frame 1280 wide give lp.x = 200 + 100
			// - 640 = -340. An offset is set only when both the size and the coordinate are
			// positive, so WRAP_CONTENT (negative) or a zero coordinate leaves it unchanged.
			Rect contentFrame = ContentFrameSizeProxy.getInstance().getRect();

			if (width > 0 && screenX > 0)
				lp.x = width / 2 + screenX
						- contentFrame.width() / 2;
			if (height > 0 && screenY > 0)
				lp.y = height / 2 + screenY
						- contentFrame.height() / 2;

			lp.height = this.height;
			lp.width = this.width;
			mwindow.setAttributes(lp);
		} catch (Exception e) {
			// Any exception is only printed; if it is thrown after super.show, the dialog stays
			// visible with whatever attributes were set so far.
			e.printStackTrace();
		}
	}

	@Override
	public void hide() {
		// hide unregisters the dialog as dismiss does; a later show registers it again.
		CA.removeDialog(this);
		
		if(viewProxy != null)
			CA.removeDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
		
		super.hide();
	}
	
	@Override
	public void dismiss() {
		CA.removeDialog(this);
		
		if(viewProxy != null)
			CA.removeDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
		
		super.dismiss();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (viewProxy != null) 
		{
			viewProxy.onStop();
			CA.removeDialogCurrentOwners(viewProxy.getRootNodeViewInfo());
		}

		CA.removeDialog(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is dispatched normally first; the outside check only decides whether to
		// dismiss and never changes the returned value.
		boolean isDisPatch = super.dispatchTouchEvent(ev);

		Rect rect = new Rect();
		this.getWindow().getDecorView().getLocalVisibleRect(rect);

		int[] location = new int[2];
		this.getWindow().getDecorView().getLocationOnScreen(location);

		// getLocalVisibleRect is in the decor view's own coordinates, and adding its screen
		// location makes it comparable with getRawX and getRawY. Example: local 0,0-400,300 at
		// screen position 100,50 becomes 100,50-500,350, so a touch at 520,60 counts as outside.
		rect.left += location[0];
		rect.right += location[0];

		rect.top += location[1];
		rect.bottom += location[1];

		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();

		if (!rect.contains(x, y)) {
			if(isDismissOnLoseFocus)
				this.dismiss();
		}
		
		return isDisPatch;
	}
	
	/**
	 * Same outside check as dispatchTouchEvent, but run only for a confirmed single tap delivered
	 * through the decor view's touch listener.
	 */
	private class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			boolean isDisPatch = super.onSingleTapConfirmed(e);
			
			View decorView = BaseDialog.this.getWindow().getDecorView();
			Rect rect = new Rect();
			decorView.getLocalVisibleRect(rect);

			int[] location = new int[2];
			decorView.getLocationOnScreen(location);

			rect.left += location[0];
			rect.right += location[0];

			rect.top += location[1];
			rect.bottom += location[1];

			int x = (int) e.getRawX();
			int y = (int) e.getRawY();

			if (!rect.contains(x, y)) {
				if(BaseDialog.this.isDismissOnLoseFocus)
					BaseDialog.this.dismiss();
			}
			
			return isDisPatch;
		}
	}

	/**
	 * Callback registered with setBindListener. It receives this dialog and the constructor's
	 * bundle after the proxy's onBind has run.
	 */
	public interface DialogBindListener {
		public void onBind(BaseDialog dialog, Bundle bundle);
	}
}
