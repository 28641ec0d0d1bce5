/*
 * Asks the server for the newest client version when bound. From the reply it either shows an
 * upgrade message with a download button, or says the installed version is current and hides the
 * button. The reply handler stores the download address in mUpdateURL, and the button's click
 * handler later opens that address with an ACTION_VIEW intent.
 */
package com.fennovik.androidpad.handle.systemset;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.xt.XTNewBBCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.XTServices;

public class SetRuanJianShengJiViewHandle extends ADefaultViewHandle{
	private TextView ruanjianshengji_tv;
	private Button btn_set_buttom;
	private NetListener mNetListener= new NetListener();
	/**
	 * Null or empty until a reply reporting a newer version arrives. The click handler does
	 * nothing while it is empty.
	 */
	String mUpdateURL;//有新的版本好的时候 网址
	private INetMsgOwner mINetMsgOwner = null;
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context,bundle,viewInfo);
		// Views are looked up before the request is sent, so the reply handler can find them.
		init();
		mINetMsgOwner = this;
		// The reply comes back through mNetListener, and this handle is passed as the message
		// owner.
		XTServices.xt_newBBCX(SysConfig.config_version, "kds","gpad",
		        SysConfig.cpid, SysConfig.apptype, mNetListener, EMsgLevel.normal, "xt_newBBCX", 0, mINetMsgOwner,null);
	}
	
	public void init()
	{
		ruanjianshengji_tv = (TextView) CA.getView(R.id.shiyongshuoming_tv);
		btn_set_buttom = (Button) CA.getView(R.id.btn_set_buttom);
		btn_set_buttom.setOnClickListener(mOnClickListener);
	}
	/** 下载按钮监听 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_set_buttom")){
				if(!StringUtils.isEmpty(mUpdateURL)){
					if(mUpdateURL.indexOf("http://")== -1 && mUpdateURL.indexOf("https://")== -1){
						mUpdateURL = "http://" + mUpdateURL;
					}
					Uri uri = Uri.parse(mUpdateURL);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					CA.getActivity().startActivity(intent);
				}
			}
			
		}
	};
	
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof XTNewBBCXMsg){
				XTNewBBCXMsg xtNewBBCXMsg = (XTNewBBCXMsg) msg;
				StringBuffer updateMsg = new StringBuffer();
				byte bJR = xtNewBBCXMsg.resp_bJR;
				// A non-empty latest-version field means an update exists; an empty one takes the
				// else branch.
				if(!StringUtils.isEmpty(xtNewBBCXMsg.resp_sZXKHDBB)){
					updateMsg.append("您目前的版本号是：").append(Res.getString("about_txt_version"))
							 .append(",最新版本：").append(xtNewBBCXMsg.resp_sZXKHDBB);
					// When bJR is 0, the text says the app only works after upgrading; any other
					// value asks whether to upgrade.
					if(bJR == 0){
						updateMsg.append(",只有升级到新版本才能正常使用! \n");
					}else{
						updateMsg.append(",确定升级吗? \n");
					}
				    updateMsg.append(xtNewBBCXMsg.resp_sGXSM);
					mUpdateURL = xtNewBBCXMsg.resp_sXZDZ;
					// Re-enables the button in case an earlier reply disabled it.
					if(!btn_set_buttom.isEnabled()){
						btn_set_buttom.setEnabled(true);
					}
					btn_set_buttom.setVisibility(View.VISIBLE);
				}else{
					String ver = Res.getString("about_txt_version");
					updateMsg.append("您目前的版本是最新的：\n     ").append(ver);
					if(btn_set_buttom.isEnabled()){
						btn_set_buttom.setEnabled(false);
					}
					btn_set_buttom.setVisibility(View.GONE);
				}
				ruanjianshengji_tv.setText(updateMsg.toString());
			}
		}
	}

}
