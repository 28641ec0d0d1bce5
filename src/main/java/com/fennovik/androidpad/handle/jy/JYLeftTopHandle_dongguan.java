/*
 * Binds the top-left bar like JYLeftTopHandle, but picks the title from the bundle's MAIN_FLAG
 * value. It then hides the edit and finish buttons.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class JYLeftTopHandle_dongguan extends BaseFrameLeftTopHandle {

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);

        int mainFlag = bundle.getInt("MAIN_FLAG");
        // Only 21 gives 场内基金; 9, any other value, and a missing key (getInt returns 0) all show
        // 在线交易.
        if (mainFlag == 9) {
            ((TextView) CA.getView("tv_title")).setText("在线交易");
        } else if (mainFlag == 21) {
            ((TextView) CA.getView("tv_title")).setText("场内基金");
        } else {
            ((TextView) CA.getView("tv_title")).setText("在线交易");
        }

        // 设为隐藏
        Button btn_edit = (Button)CA.getView("btn_edit");
        // INVISIBLE rather than GONE, so the bar's layout keeps the button's space.
        btn_edit.setVisibility(View.INVISIBLE);

        Button btn_finish = (Button)CA.getView("btn_finish");
        btn_finish.setVisibility(View.INVISIBLE);
    }

}
