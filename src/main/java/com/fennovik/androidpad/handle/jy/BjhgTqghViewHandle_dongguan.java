/*
 * Keeps every flow of the parent and only renames flag 3's page title, overwriting it after the
 * parent's onBind so that later dialogs use the new title.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 续做变更</br>
 */
public class BjhgTqghViewHandle_dongguan extends BjhgTqghViewHandle {

    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
        super.onBind(context, savedInstanceState, viewInfo);
        // 获取flag
        Bundle bundle = savedInstanceState;
        trade_flag = bundle.getInt("bjhg_flag");
        // 不再续做页面改称续做变更
        if (trade_flag == 3) {
            pageTitle = "续做变更";
        }
        // Sets the button text again, because the parent's onBind set it from the old title.
        btn_jy_cancle.setText(pageTitle);
    }
}
