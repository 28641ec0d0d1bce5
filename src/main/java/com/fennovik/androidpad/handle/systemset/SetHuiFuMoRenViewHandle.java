/*
 * Restores default settings after a confirmation dialog and then exits the app. When the "isYj"
 * dimension is 1, it first collects every stored alert order from YJManageUtil into parallel lists
 * and sends them in one xt_yjdz request. HQNetListener then resets and exits when either a YJDZMsg
 * reply or an error arrives. Otherwise the reset and exit happen directly on the dialog's confirm
 * button. The reset deletes stock groups, the saved login, messages and browsing history, and
 * rewrites the interval preferences from resources.
 */
package com.fennovik.androidpad.handle.systemset;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.androidpad.utils.dbutil.KDSDBUtils;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.XTServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 恢复默认设置界面
 */
public class SetHuiFuMoRenViewHandle extends ADefaultViewHandle {

	private TextView tv_huifumoren;
	private Button btn_submit;
	private HQNetListener mNetListener = new HQNetListener();
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private int isYj = 0;

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		// Read once per bind; only the value 1 takes the alert-clearing path.
		isYj = Res.getDimen("isYj");
		init();
	}

	private void init() {

		tv_huifumoren = (TextView) CA.getView("tv_huifumoren");
		tv_huifumoren.setText(Res.getString("text_huifumoren"));

		btn_submit = (Button) CA.getView("btn_huifumoren");
		btn_submit.setOnClickListener(mOnClickListener);

	}

	// 定义提交按钮监听器 OnClickListener 对象
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			confirmTrade();
		}
	};

	/**
	 * 确认恢复默认设置
	 */
	protected void confirmTrade() {
		// The cancel button has no listener; only the confirm button leads to the reset.
		Dialogs.showConfirmDialogYesNo("恢复默认", "是否确定恢复系统默认设置？", "取消", null,
				"确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On the alert path the app is not closed here; closing waits for the
						// network callback in HQNetListener.
						if (isYj == 1) {
							clearYJDZ();
						} else {
							// 恢复默认
							clearSavePreferenceData();

							// 退出APP
							CA.getActivity().finish();
							CA.exit();
						}

						// Dismiss runs on both paths, after the request is sent or after finish
						// and exit have been called.
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
	}

	protected void clearYJDZ() {
		// 收集所有预警单，请求清除
		Map<String, List<String[]>> DZMap = YJManageUtil.getInstance()
				.getYJDZMap();
		Set<String> keys = DZMap.keySet();
		Iterator<String> it = keys.iterator();
		// Every entry is sent with order type 0, and 1 is passed as the channel for every entry.
		short orderType = 0;
		short serviceId = 1;

		while (it.hasNext()) {
			String key = it.next();
			List<String[]> detailData = DZMap.get(key);
			// Keys mapped to null are skipped.
			if (detailData == null)
				continue;
			// Each row needs at least five fields: the id and the service number, both parsed as
			// integers (a non-numeric value throws NumberFormatException), then the stock code and
			// two strings kept as they are. The six lists grow together, one element per row, so
			// they keep equal length.
			for (String[] data : detailData) {
				orderTypeList.add(orderType);
				orderIdList.add(Integer.parseInt(data[0]));// 预警ID
				serviceIdList.add(Integer.parseInt(data[1]));// 业务序号
				stockCodeList.add(data[2]);// 股票代码
				zdValueList.add(data[3]);
				zdbjList.add(data[4]);
			}
		}
		// The request is sent even when no alerts were found; then num is 0 and every array in it
		// is empty.
		requestYJDZ(serviceId);
	}

	/**
	 * 恢复默认设置，清除股票组、用户信息、消息、历史浏览，并重置各刷新及超时时间
	 */
	protected void clearSavePreferenceData() {
		// 清除所有的股票组
		KDSDao.getInstance().deleteAllStockGroup();
		// 清除保存的用户名密码
		SysUserInfo.setUser("", "");

		// Writes 0 to the auto-login flag and an empty string as the last stored id.
		Sys.setPreference("mf_user_data", "PRES_SYS_INIT_AUTOLOGIN", 0);
		Sys.setPreference("mf_system_data", "PRES_SYS_LAST_KDSID", "");
		// 删除数据库中所有保存的消息
		KDSDBUtils.getInstance().deleteAllMsg();
		// 清除历史浏览
		LishiliulanStockCodesUtil.getInstance().clearCodes();
		// 将刷新时间值*1000保存到配置
		Sys.setPreference("mf_user_data", "HQ_TIME_INTERVAL",
				Res.getDimen("marketRefreshTime") * 1000);
		// 将交易超时时间*60*1000保存到配置
		Sys.setPreference("mf_user_data", "JY_TIME_INTERVAL",
				Res.getDimen("tradeOverTime") * 60 * 1000);
		// The defaults come from dimension resources: seconds for the market interval and minutes
		// for the trade and RZRQ timeouts, each converted to milliseconds. The marquee interval is
		// fixed at 15 minutes, 900000 ms.
		Sys.setPreference("mf_user_data", "RZRQ_TIME_INTERVAL",
				Res.getDimen("rzrqOverTime") * 60 * 1000);
		// 将刷新时间*60*1000保存到配置
		Sys.setPreference("mf_user_data", "PMD_TIME_INTERVAL", 15 * 60 * 1000);

		Sys.setPreference("mf_user_data", "user_key_trade_login", "");

	}

	private class HQNetListener extends BaseNetReceiveListener {

		/**
		 * Replies other than YJDZMsg are ignored, so the app stays open until the alert reply or
		 * an error arrives.
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			// 预警单请求的返回
			if (msg instanceof YJDZMsg) {
				mProgressBar.isStop = true;
				// 恢复默认
				clearSavePreferenceData();
				// 退出APP
				CA.getActivity().finish();
				CA.exit();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String error = super.onError(msg, bShowSysMessage);// 取得错误提示
			// On failure the defaults are still restored and the app still exits, so a failed
			// alert request never blocks the reset.
			mProgressBar.isStop = true;
			// 恢复默认
			clearSavePreferenceData();
			// 退出APP
			CA.getActivity().finish();
			CA.exit();
			return error;
		}
	}

	// 预警单参数
	List<Short> orderTypeList = new ArrayList<Short>();
	/**
	 * These are parallel lists filled by clearYJDZ and read by requestYJDZ; index i of each list
	 * describes the same alert order.
	 */
	List<Integer> orderIdList = new ArrayList<Integer>();
	List<Integer> serviceIdList = new ArrayList<Integer>();
	List<String> stockCodeList = new ArrayList<String>();
	List<String> zdValueList = new ArrayList<String>();
	List<String> zdbjList = new ArrayList<String>();

	/**
	 * 发送预警单请求
	 * 
	 * @param channelId
	 *            用户通道
	 */
	private void requestYJDZ(short channelId) {
		String accountId = SysUserInfo.kdsId;
		String accountType = SysUserInfo.identifierType;

		// 数量
		int[] orderId = toIntArray(orderIdList);
		// The order-id count sets the array sizes. The other lists have the same length, so
		// toArray fills the pre-sized arrays.
		int num = orderId.length;

		short[] orderType = toShortArray(orderTypeList);
		int[] serviceId = toIntArray(serviceIdList);
		String[] stockCodes = new String[num];
		stockCodes = stockCodeList.toArray(stockCodes);
		String[] zdValues = new String[num];
		zdValues = zdValueList.toArray(zdValues);
		String[] zdbjs = new String[num];
		zdbjs = zdbjList.toArray(zdbjs);
		String[] triggerTime = null;
		String[] endTime = null;
		short[] channel = new short[num];
		for (int i = 0; i < num; i++) {
			channel[i] = channelId;
		}
		XTServices.xt_yjdz(SysConfig.cpid, accountType, accountId, (short) num, orderId,
				orderType, serviceId, stockCodes, zdValues, zdbjs, triggerTime,
				endTime, channel, mNetListener, EMsgLevel.normal,
				"xt_yjdz", 1, null, null);
	}

	/**
	 * Unboxes element by element; a null element would throw NullPointerException.
	 */
	private int[] toIntArray(List<Integer> list) {
		int[] ret = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ret[i] = list.get(i).intValue();
		}
		return ret;
	}

	private short[] toShortArray(List<Short> list) {
		short[] ret = new short[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ret[i] = list.get(i).shortValue();
		}
		return ret;
	}

}
