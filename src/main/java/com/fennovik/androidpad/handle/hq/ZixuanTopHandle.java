/*
 * Drives the watchlist top bar. onBind reads MAIN_FLAG from the bundle: 16 sets up alert-settings
 * mode with only the finish button, and any other value sets up the normal watchlist with the edit
 * button. One click listener switches the left content between list and edit views, asks
 * YuJingSetHandle to submit alerts on finish, or replaces the whole content with the watchlist or
 * a multi-stock view. Button visibility and title text record which mode the bar is in, and
 * showZixuanTitle resets it to list mode.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 
 * 描述 : 自选股View顶部的操作控制
 * 
 */
public class ZixuanTopHandle extends BaseFrameLeftTopHandle
{
	protected Button btn_zx_edit = null;
	protected Button btn_zx_back = null;
	protected Button btn_zx_finish = null;
	protected Button btn_list = null;
	protected Button btn_dgtl4 = null;
	protected Button btn_dgtl6 = null;
	protected TextView tv_title = null;
	
	/**
	 * Bundle.getInt returns 0 when MAIN_FLAG is absent, so the normal watchlist mode is the
	 * default.
	 */
	private int mainFlag = 0;//16为预警设置
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		// Any exception during setup is only printed, so the buttons found before the failure stay
		// wired and the later ones are left null.
		try
		{
			super.onBind(context, bundle, viewInfo);
			mainFlag = bundle.getInt("MAIN_FLAG");
			//初始化顶部布局
			btn_zx_edit = (Button) CA.getView("btn_edit");
			btn_zx_edit.setOnClickListener(mBtnClickListener);
			btn_zx_back = (Button) CA.getView("btn_back");
			btn_zx_back.setOnClickListener(mBtnClickListener);
			btn_zx_finish = (Button)CA.getView("btn_finish");
			btn_zx_finish.setOnClickListener(mBtnClickListener);
			btn_list = (Button)CA.getView("btn_list");
			btn_list.setOnClickListener(mBtnClickListener);
			btn_list.setVisibility(View.GONE);
			btn_dgtl4 = (Button)CA.getView("btn_dgtl4");
			btn_dgtl4.setOnClickListener(mBtnClickListener);
			btn_dgtl4.setVisibility(View.VISIBLE);
			btn_dgtl6 = (Button)CA.getView("btn_dgtl6");
			btn_dgtl6.setOnClickListener(mBtnClickListener);
			tv_title = (TextView) CA.getView("tv_title");
			// In alert mode only finish is shown, and its click hands control to YuJingSetHandle.
			if (mainFlag == 16) {//是预警
				tv_title.setText("预警设置");
				btn_zx_edit.setVisibility(View.GONE);
				btn_zx_back.setVisibility(View.GONE);
				btn_zx_finish.setVisibility(View.VISIBLE);
			} else {
				tv_title.setText(Res.getString("txt_module_mystock"));
				btn_zx_edit.setVisibility(View.VISIBLE);
				btn_zx_back.setVisibility(View.GONE);
				btn_zx_finish.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * 方法 : showZixuanTitle
	 * 描述 : 显示自选股标题
	 */
	public void showZixuanTitle(){
		// Puts the bar back in list mode and writes MAIN_FLAG 0 into the handle's bundle, so a
		// later read of that bundle sees normal mode.
		btn_zx_back.setVisibility(View.GONE);
		btn_zx_finish.setVisibility(View.GONE);
		btn_zx_edit.setVisibility(View.VISIBLE);
		tv_title.setText("我的自选");
		bundle.putInt("MAIN_FLAG", 0);
	}
	
	/**
	 * 事件监听
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				// Edit and back each build a fresh Bundle and replace only the left content,
				// toggling ZX_EDIT_FLAG between true and false.
				if (v.getId() == Res.getID("btn_edit"))
				{
					btn_zx_finish.setVisibility(View.GONE);
					btn_zx_edit.setVisibility(View.GONE);
					btn_zx_back.setVisibility(View.VISIBLE);
					ViewZoomMgr.getInstance().initZoom_all();
					tv_title.setText("自选股编辑");
					Bundle bundle = new Bundle();
					bundle.putBoolean("ZX_EDIT_FLAG", true);
					ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_ZIXUAN_EDIT", bundle);
				}
				else if (v.getId() == Res.getID("btn_back"))
				{
					btn_zx_back.setVisibility(View.GONE);
					btn_zx_finish.setVisibility(View.GONE);
					btn_zx_edit.setVisibility(View.VISIBLE);
					tv_title.setText("我的自选");
					Bundle bundle = new Bundle();
					bundle.putBoolean("ZX_EDIT_FLAG", false);
					// Alerts are marked for refresh before the views are swapped, so the rebound
					// right-hand menu can reload them.
					YJManageUtil.getInstance().setIsRefreshAlerts(true);
					ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_ZIXUAN_LIST", bundle);
					//刷新右侧预警界面
					ViewGuide.reBindView("base_frame_content_right_menu", bundle);
				}else if (v.getId() == Res.getID("btn_finish")){
					// Finds the alert settings frame in the current view tree and passes the
					// finish action to its handle.
					ViewInfo view = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(),  "yujing_set_content_all");
					YuJingSetHandle handle = (YuJingSetHandle) view.getHandle();
					if (null != handle) {
						handle.yjdz(); //完成按钮
					}
				}else if (v.getId() == Res.getID("btn_list")){
					int cmdVersion = Res.getDimen("HQ_ZX_CmdVersion");
					// Unlike edit and back, these branches write into the handle's own bundle, so
					// values put here stay there for later clicks and rebinds.
					bundle.putInt("MAIN_FLAG", 0);
					bundle.putInt("STOCK_MARKET", 3);
					bundle.putInt("STOCK_TYPE",  1);
					bundle.putInt("cmd_verion", cmdVersion);
					ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_ZIXUAN", bundle);
				}else if (v.getId() == Res.getID("btn_dgtl4")){
					// The four-stock view sets MAIN_FLAG to 23 and stockCount to 4.
					bundle.putInt("MAIN_FLAG", 23);//DGTL
					bundle.putInt("stockCount", 4);
					ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_DGTL", bundle);
				}else if (v.getId() == Res.getID("btn_dgtl6")){
					// Only stockCount is set here, so MAIN_FLAG keeps whatever value the bundle
					// already holds, for example 23 after an earlier four-stock click.
					bundle.putInt("stockCount", 6);
					ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_DGTL", bundle);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
}
