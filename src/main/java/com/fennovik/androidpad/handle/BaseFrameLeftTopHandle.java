/*
 * Handle for the top-left logo area. It binds through the default handle and gives subclasses a
 * helper that pops up a borderless dialog beside the left column.
 */
package com.fennovik.androidpad.handle;

import android.graphics.Rect;
import android.os.Bundle;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 底座左上角LOGO界面处理
 */
public class BaseFrameLeftTopHandle extends ADefaultViewHandle {

	@Override
	public void onBind(IContext ctx, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(ctx, bundle, viewInfo);
	}

	/**
	 * 显示查看指令对话框
	 */
	protected void showOptionDialog(String key_view_flag, BaseDialog.DialogBindListener bindListener) {
		BaseDialog dialog = new DialogNoBg(CA.getActivity(), key_view_flag, true, bundle);
		Rect rect_base_frame_left_content = CA.getViewRect("base_frame_left_content");
		int dialog_width = rect_base_frame_left_content.width();
		// Widths above 201 become 241, so 300 gives 241, while 180 stays 180.
		if(dialog_width > 201) {
			dialog_width = 241;
		}
		dialog.setDialogSize(dialog_width, 240);
		dialog.setBindListener(bindListener);
		int[] leftTops;
		// Which anchor frame is used depends on whether the top-and-bottom layout is active.
		if (!CA.isTopAndBottomFramework) {
			leftTops = Sys.getFrameLayoutWidthOrHeight("base_frame_left_top");
		}else {
			leftTops = Sys.getFrameLayoutWidthOrHeight("base_frame_tb_left_top");
		}
		// The x position is fixed at 45; y is the second value returned for the anchor frame plus
		// 5.
		dialog.show(45, leftTops[1] + 5);
	}

}
