/*
 * Switches a two-pane screen between both panes, left only and right only, and keeps the zoom
 * icons in step. Two static flags hold the mode; each setter clears the opposite flag, so at most
 * one is true, then calls initViewVisibility to hide the frame opposite the active mode, set the
 * right icon and re-run initZoom_left. The initZoom methods wire their buttons' clicks back to the
 * toggling setters.
 */
package com.fennovik.androidpad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;

public class ViewZoomMgr {
	private static final ViewZoomMgr instance = new ViewZoomMgr();
	private ViewZoomMgr(){}
	public final static ViewZoomMgr getInstance(){
		return instance;
	}
	
	private static boolean isFullViewRight = false;// 是否 只显示右侧页面
	private static boolean isFullViewLeft = false;// 是否 只显示左侧页面

	public boolean isFullViewLeft() {
		return isFullViewLeft;
	}

	public boolean isFullViewRight() {
		return isFullViewRight;
	}
	
	/**
	 * Toggles right-only mode: from both visible, one call hides the left frame and shows
	 * hq_small; a second call restores both panes with hq_big.
	 */
	public void setRightView()
	{
		isFullViewRight = !isFullViewRight;
		isFullViewLeft  = false;
		initViewVisibility();
	}
	
	public void setLeftView()
	{
		isFullViewLeft = !isFullViewLeft;
		isFullViewRight = false;
		initViewVisibility();
	}
	
	/**
	 * Sets rather than toggles; even a false argument turns left-only mode off.
	 */
	public void setRightView( boolean is )
	{
		isFullViewRight = is;
		isFullViewLeft  = false;
		initViewVisibility();
	}
	
	public void setLeftView( boolean is )
	{
		isFullViewLeft = is;
		isFullViewRight = false;
		initViewVisibility();
	}
	
	/**
	 * 行情页 初始化界面可见性
	 */
	public void initViewVisibility() {
		View base_frame_left = CA.getView("base_frame_content_left");
		base_frame_left.setVisibility(isFullViewRight ? View.GONE :View.VISIBLE);
		
		View base_frame_right = CA.getView("base_frame_content_right");
		base_frame_right.setVisibility(isFullViewLeft ? View.GONE : View.VISIBLE );
		
		
		// Looked up via CA.getView, then CA.getActivityView; if both give null the icon is left as
		// it was.
		ImageButton iv_sub_zoom_right=(ImageButton)CA.getView("iv_btn_hq_zoom");
		if(iv_sub_zoom_right==null)
		{
			iv_sub_zoom_right=(ImageButton)CA.getActivityView("iv_btn_hq_zoom");
		}
		if(iv_sub_zoom_right!=null)
		{
			iv_sub_zoom_right.setBackgroundResource(
					isFullViewRight ? Res.getDrawableID("hq_small") : Res.getDrawableID("hq_big"));
		}
		
		
		// Also re-registers the left click listener, replacing the one already on that view.
		initZoom_left();
	}

	public void initBtn_show_main_dialog_visibility() {
		Button btn_show_main_dialog = (Button) CA.getView("btn_show_main_dialog");
		// Visible only in right-only mode, labeled with the trimmed mainTitle text.
		btn_show_main_dialog.setVisibility(  isFullViewRight? View.VISIBLE :View.GONE );
		btn_show_main_dialog.setText( ((TextView)CA.getView("mainTitle")).getText().toString().trim() );
	}
	/**
	 * 初始化 缩放按钮
	 */
	public void initZoom_right() {
		ImageButton iv_btn_hq_zoom = (ImageButton) CA.getView("iv_btn_hq_zoom");
		if(iv_btn_hq_zoom != null) {
			iv_btn_hq_zoom.setBackgroundResource(
					isFullViewRight ? Res.getDrawableID("hq_small") : Res.getDrawableID("hq_big") );
			iv_btn_hq_zoom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setRightView();
				}
			});
		}
	}
	
	
	/**
	 * 初始化 缩放按钮
	 */
	public void initZoom_left() {
		ImageView iv_hq_list_zoom = (ImageView) CA.getView("sub_zoom_left_small");
		if(iv_hq_list_zoom != null) {
			iv_hq_list_zoom.setBackgroundResource(
					isFullViewLeft ? Res.getDrawableID("list_small") : Res.getDrawableID("list_big") );
			iv_hq_list_zoom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setLeftView();
				}
			});
		}
	}
	
	
	/**
	 * 左右两侧均可见， 并 初始化图片按钮
	 */
	public void initZoom_all() {
		// The flags are not changed, so a later initViewVisibility brings back whichever mode is
		// still set.
		View base_frame_left = CA.getView("base_frame_content_left");
		base_frame_left.setVisibility( View.VISIBLE);
		
		View base_frame_right = CA.getView("base_frame_content_right");
		base_frame_right.setVisibility( View.VISIBLE);

		
		ImageButton iv_sub_zoom_right=(ImageButton)CA.getView("iv_btn_hq_zoom");
		if(iv_sub_zoom_right==null)
		{
			iv_sub_zoom_right=(ImageButton)CA.getActivityView("iv_btn_hq_zoom");
		}
		if(iv_sub_zoom_right!=null)
		{
			iv_sub_zoom_right.setBackgroundResource(Res.getDrawableID("hq_big"));
		}
	}
	
	
}
