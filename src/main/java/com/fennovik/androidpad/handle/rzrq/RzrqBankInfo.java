/*
 * Holds bank information for the margin account in a single shared instance. reqBankInfo sends the
 * bank query with the credentials stored in RzrqAccounts. It uses the caller's listener, or the
 * inner one when that is null, and keeps the bundle it was given. The inner listener copies each
 * bank's eighteen reply fields into RzrqAccounts.bankInfo and fills the public arrays with
 * currency, bank code, name and the password flags. When the bundle's menu id matches, it then
 * opens the transfer view. The public arrays are written only by the inner listener, so a
 * caller-supplied listener leaves them as they were.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZYHCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.services.JYServices;

public class RzrqBankInfo {

	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares the
	 * same fields.
	 */
	private static RzrqBankInfo mBankInfo = new RzrqBankInfo();
	
	/**
	 * The bank count from the last reply the inner listener read. It is set before the zero check,
	 * so an empty reply updates this value while the arrays keep their old contents.
	 */
	public int count;
	/**
	 * Kept from the latest request and read by the inner listener when the reply arrives.
	 */
	private Bundle bundle;
	private ANetReceiveListener listener;
	
	public static RzrqBankInfo getInstance() {
		return mBankInfo;
	}
	private RzrqBankInfo() {
	}
	
	// -------------------------- 数据声明 ---------------------------

	public String[] moneyTypeID = null;
	public String[] bankCode = null;
	public String[] bankName = null;

	// 转入密码是否需要转账密码
	public boolean[][] needZJMM_in = null;
	// 转入密码是否需要银行密码
	public boolean[][] needYHMM_in = null;

	// 转出密码是否需要转账密码
	public boolean[][] needZJMM_out = null;
	// 转出密码是否需要银行密码
	public boolean[][] needYHMM_out = null;

	/**
	 * Per-bank flags for the balance query, built from resp_yhye_zjmm and resp_yhye_czmm. A flag
	 * is true only when the reply value is exactly "1".
	 */
	public boolean[][] needZYMM_YHYE = null;
	public boolean[][] needYHMM_YHYE = null;

	// 银行余额查询标志：返回"1"时为1，否则为0
	public int yhye = 0;
	
	private Logger log = Logger.getLogger();
	
	private NetListener mNetListener = new NetListener();
	
	
	/**************************************************************
	 * ------------------------- 请求银行信息----------------------------
	 ***************************************************************/
	public void reqBankInfo(ANetReceiveListener listener, int cmdVersion, Bundle bundle) {
		// Credentials are read from RzrqAccounts at call time, and the message flag lets the
		// network layer pick out replies to this class.
		reqBankInfos(bundle, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, RzrqAccounts.deptID, RzrqAccounts.customerId,
				listener, EMsgLevel.normal, "RzrqBankInfo", cmdVersion);
	}
	
	/**
	 * 请求银行信息
	 * 
	 * @param xyzjzh
	 *            信用资金账号
	 * @param jymm
	 *            交易密码
	 * @param deptId
	 *            营业部编号
	 * @param customerId
	 *            客户号
	 * @param listener
	 *            网络接收器，为空时使用内部接收器
	 * @param eMsgLevel
	 *            紧急程度
	 * @param msgFlag
	 *            指定消息标志，便于在网络收发器中识别
	 * @param nRequestID
	 *            协议版本号 int
	 */
	private void reqBankInfos(Bundle mBundle, String xyzjzh, String jymm,
			String deptId, String customerId,
			ANetReceiveListener listener, EMsgLevel eMsgLevel, String msgFlag,
			int nRequestID) {
		// A null listener selects the inner one, which is the only path that fills this object's
		// arrays and may open the transfer view.
		if(listener == null){
			this.listener = mNetListener;
		}else{
			this.listener = listener;
		}
		// The bundle is stored before sending, so the reply handler sees this request's bundle.
		this.bundle = mBundle;
		JYServices.jy_YZZZYHCX(xyzjzh, jymm, deptId, customerId,
				this.listener, eMsgLevel, msgFlag, nRequestID, null, null);
	}
	
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYYZZZYHCXMsg) {
				JYYZZZYHCXMsg xi = (JYYZZZYHCXMsg) msg;
				count = xi.resp_yzzz_yhcx_count;
				log.e("RzrqBankInfo", String.format("count=%s", count));
				if (count > 0) {
					// Row layout: column 0 is the currency code, 1 the bank code, 2 the bank name,
					// and columns 3 to 17 hold the other reply arrays in the order below. Each
					// reply array must hold at least count entries, or the loop throws an index
					// exception.
					String bankInfo[][] = new String[count][18]; // 所有银行信息
					for (int h = 0; h < count; h++) {
						bankInfo[h][0] = xi.resp_hbdm[h];
						bankInfo[h][1] = xi.resp_yhdm[h];
						bankInfo[h][2] = xi.resp_yhmc[h];
						bankInfo[h][3] = xi.resp_fqfx[h];
						bankInfo[h][4] = xi.resp_yhbs[h];
						bankInfo[h][5] = xi.resp_yhmmcd[h];
						bankInfo[h][6] = xi.resp_zr_zjmm[h];
						bankInfo[h][7] = xi.resp_zr_czmm[h];
						bankInfo[h][8] = xi.resp_zc_zjmm[h];
						bankInfo[h][9] = xi.resp_zc_czmm[h];
						bankInfo[h][10] = xi.resp_yhgm[h];
						bankInfo[h][11] = xi.resp_yhgm_zjmm[h];
						bankInfo[h][12] = xi.resp_yhgm_czmm[h];
						bankInfo[h][13] = xi.resp_yhye[h];
						bankInfo[h][14] = xi.resp_yhye_zjmm[h];
						bankInfo[h][15] = xi.resp_yhye_czmm[h];
						bankInfo[h][16] = xi.resp_jw[h];
						bankInfo[h][17] = xi.resp_timeout[h];
					}
					// This replaces the whole shared table, so anyone reading
					// RzrqAccounts.bankInfo sees only this reply's banks.
					RzrqAccounts.bankInfo = bankInfo;

					// 用于显示的info
					moneyTypeID = new String[count];
					bankCode = new String[count];
					bankName = new String[count];
					// Each flag array is count by 1, so readers use index [i][0].
					needZJMM_in = new boolean[count][1];
					needYHMM_in = new boolean[count][1];
					needZJMM_out = new boolean[count][1];
					needYHMM_out = new boolean[count][1];

					needZYMM_YHYE = new boolean[count][1];
					needYHMM_YHYE = new boolean[count][1];

					for (int i = 0; i < count; i++) {
						moneyTypeID[i] = xi.resp_hbdm[i];
						bankCode[i] = xi.resp_yhdm[i];
						bankName[i] = xi.resp_yhmc[i];

						if (!StringUtils.isEmpty(xi.resp_yhye[i])) {
							// yhye is one value rewritten on each pass, so after the loop it
							// reflects only the last bank. For example, banks whose values are "1"
							// then "" leave it at 0.
							yhye = xi.resp_yhye[i].equals("1") ? 1 : 0;
						} else {
							yhye = 0;
						}
						// equals is called on each reply value, so these fields must be non-null
						// for every bank. Any value other than "1" gives false.
						needZYMM_YHYE[i][0] = xi.resp_yhye_zjmm[i]
								.equals("1") ? true : false;

						needYHMM_YHYE[i][0] = xi.resp_yhye_czmm[i]
								.equals("1") ? true : false;

						needZJMM_in[i][0] = xi.resp_zr_zjmm[i].equals("1") ? true
								: false;
						needYHMM_in[i][0] = xi.resp_zr_czmm[i].equals("1") ? true
								: false;

						needZJMM_out[i][0] = xi.resp_zc_zjmm[i].equals("1") ? true
								: false;
						needYHMM_out[i][0] = xi.resp_zc_czmm[i].equals("1") ? true
								: false;
					}
				} else {
					// With no banks, the arrays keep their previous contents and no view is
					// opened.
					return;
				}
				
				// The bundle must hold rzrq_menu_id. The transfer view opens only for this menu
				// id, and rzrq_yzzz_flag is set to 0 first so the view receives it in the same
				// bundle.
				if(bundle.getString("rzrq_menu_id").equals("rzrq_yhzzq")){
					bundle.putInt("rzrq_yzzz_flag", 0);
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_RZRQ_YHZZQ", bundle);
				}
			}
		}
	}

}
