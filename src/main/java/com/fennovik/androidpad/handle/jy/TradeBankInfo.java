/*
 * Requests the bank list used for bank–securities transfers, turns the reply into the shared
 * TradeAccounts.bankInfo table and this singleton's per-bank arrays, and then opens the screen
 * chosen by TradeAccounts.forward_transfer. reqBankInfo picks the single-account or the
 * multi-account query from the jy_multiAccounts dimen. It stores the caller's Bundle and uses the
 * internal NetListener when no listener is passed. The reply is read from the Bundle field, so it
 * always navigates with the Bundle of the latest request. Only the internal listener fills these
 * fields; a caller-supplied listener gets the reply instead.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYDZHYHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZYHCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.services.JYServices;

import java.lang.reflect.Array;

/**
 * 银证转账登录 > 获取银行信息
 */
public class TradeBankInfo {

	/**
	 * Row count of the latest single-account reply; the multi-account branch uses its own local
	 * count and leaves this field unchanged.
	 */
	public int count;

	private Logger log = Logger.getLogger();
	/**
	 * Created eagerly, so every caller of getInstance shares the same arrays and request state.
	 */
	private static TradeBankInfo mBankInfo = new TradeBankInfo();
	private NetListener mNetListener = new NetListener();
	private ANetReceiveListener listener;

	/** 下拉数据项 */
	public String[] hbdm = null;
	public String[] yhdm = null;
	public String[] yhmc = null;
	public String[] needZJMM_in = null;// 转入时是否需要资金密码
	public String[] needYHMM_in = null;// 转入时是否需要银行密码
	public String[] needZJMM_out = null;// 转出时是否需要资金密码
	public String[] needYHMM_out = null;// 转出时是否需要银行密码
	/**
	 * After a single-account reply this holds only the last row's flag: 1 when its resp_yhye
	 * equals "1", otherwise 0, because each loop pass overwrites it.
	 */
	public int yhye = 0;
	/**
	 * These static arrays are filled by the multi-account reply; yhye_zjmm and yhye_yhmm are also
	 * written by the single-account reply.
	 */
	public static String[] multi_fqfx;
	public static String[] multi_yhbs;
	public static String[] multi_yhye;
	public static String[] yhye_zjmm;//1 需要资金账户密码
	public static String[] yhye_yhmm;//1	需要银行密码
	public static String[] multi_jw;
	public static String[] multi_timeout;
	public static String[] multi_yhmmcd;//1	银行密码长度
	public static String[] multi_dyzjzh;//某银行对应的资金账号
	public static String[] multi_dyzjzhzcbs;//某银行对应的资金账号的资产标识
	public static String[] multi_dyzjzhmc;//某银行对应的资金账号的名称

	private int D_V_TAG_DATA_VALIDATE_FLASE = 1;

	private TradeBankInfo() {
	}

	public static TradeBankInfo getInstance() {
		return mBankInfo;
	}

	/**
	 * 请求回报
	 */
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// Single-account reply.
			if (msg instanceof JYYZZZYHCXMsg) {
				final JYYZZZYHCXMsg jyYZZZYHCXMsg = (JYYZZZYHCXMsg) msg;
				count = jyYZZZYHCXMsg.resp_yzzz_yhcx_count;
				log.e("::: JYYZZZYHCXMsg :::: count = ", count + "");
				if (count > 0) {
					// Same as new String[count][18]. Columns: 0 hbdm, 1 yhdm, 2 yhmc, 3 fqfx, 4
					// yhbs, 5 yhmmcd, 6–9 transfer-in and transfer-out password flags, 10–12 yhgm
					// and its two flags, 13–15 yhye and its two flags, 16 jw, 17 timeout. The
					// multi-account branch uses a different order from column 10 on.
					int[] dimensions = {count, 18};
					String[][] bankInfo = (String[][]) Array.newInstance(String.class, dimensions);
					for (int c = 0; c < count; c++) {
						bankInfo[c][0] = jyYZZZYHCXMsg.resp_hbdm[c];
						bankInfo[c][1] = jyYZZZYHCXMsg.resp_yhdm[c];
						bankInfo[c][2] = jyYZZZYHCXMsg.resp_yhmc[c];
						bankInfo[c][3] = jyYZZZYHCXMsg.resp_fqfx[c];
						bankInfo[c][4] = jyYZZZYHCXMsg.resp_yhbs[c];
						bankInfo[c][5] = jyYZZZYHCXMsg.resp_yhmmcd[c];
						bankInfo[c][6] = jyYZZZYHCXMsg.resp_zr_zjmm[c];
						bankInfo[c][7] = jyYZZZYHCXMsg.resp_zr_czmm[c];
						bankInfo[c][8] = jyYZZZYHCXMsg.resp_zc_zjmm[c];
						bankInfo[c][9] = jyYZZZYHCXMsg.resp_zc_czmm[c];
						bankInfo[c][10] = jyYZZZYHCXMsg.resp_yhgm[c];
						bankInfo[c][11] = jyYZZZYHCXMsg.resp_yhgm_zjmm[c];
						bankInfo[c][12] = jyYZZZYHCXMsg.resp_yhgm_czmm[c];
						bankInfo[c][13] = jyYZZZYHCXMsg.resp_yhye[c];
						bankInfo[c][14] = jyYZZZYHCXMsg.resp_yhye_zjmm[c];
						bankInfo[c][15] = jyYZZZYHCXMsg.resp_yhye_czmm[c];
						bankInfo[c][16] = jyYZZZYHCXMsg.resp_jw[c];
						
						bankInfo[c][17] = jyYZZZYHCXMsg.resp_timeout[c];
					}
					// Replaces the shared table as a whole, so readers never see a mix of old and
					// new rows.
					TradeAccounts.bankInfo = bankInfo;

					// This local shadows the field for the rest of the block.
					final int count = TradeBankInfo.this.count;

					// Fresh arrays on every reply, sized to exactly count.
					hbdm = new String[count];
					yhdm = new String[count];
					yhmc = new String[count];

					needZJMM_in = new String[count];
					needYHMM_in = new String[count];
					needZJMM_out = new String[count];
					needYHMM_out = new String[count];

					// The static arrays are kept when they are already long enough. For example,
					// old length 5 and new count 3 leave indices 3 and 4 holding values from the
					// earlier reply.
					if (yhye_zjmm == null || yhye_zjmm.length < count) {
						yhye_zjmm = new String[count];
					}
					if (yhye_yhmm == null || yhye_yhmm.length < count) {
						yhye_yhmm = new String[count];
					}

					for (int i = 0; i < count; i++) {
						// 数据项
						hbdm[i] = jyYZZZYHCXMsg.resp_hbdm[i];
						yhdm[i] = jyYZZZYHCXMsg.resp_yhdm[i];
						yhmc[i] = jyYZZZYHCXMsg.resp_yhmc[i];
						// 是否需要查询银行账号
						if(!StringUtils.isEmpty(jyYZZZYHCXMsg.resp_yhye[i])){
							yhye = jyYZZZYHCXMsg.resp_yhye[i].equals("1")?1:0;
						}else{
							yhye = 0;
						}
						
						// 是否需要输入资金密码
						yhye_zjmm[i] = jyYZZZYHCXMsg.resp_yhye_zjmm[i];//1 需要资金账户密码
						// 是否需要输入银行密码
						yhye_yhmm[i] = jyYZZZYHCXMsg.resp_yhye_czmm[i];//1	需要银行密码
						needZJMM_in[i] = jyYZZZYHCXMsg.resp_zr_zjmm[i];
						needYHMM_in[i] = jyYZZZYHCXMsg.resp_zr_czmm[i];
						needZJMM_out[i] = jyYZZZYHCXMsg.resp_zc_zjmm[i];
						needYHMM_out[i] = jyYZZZYHCXMsg.resp_zc_czmm[i];
					}

				}
				// This check runs even when count is 0, so the screen opens with whatever data the
				// fields already held. forward_transfer values outside 0–3 open nothing.
				if (TradeAccounts.forward_transfer == 0) {
					// 银证转取钱来
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_JY_YHZZQ", bundle);
				} else if (TradeAccounts.forward_transfer == 1) {
					// 证券转到银行
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_JY_ZQZYH", bundle);
				} else if (TradeAccounts.forward_transfer == 2) {
					// 转账查询
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_JY_ZZCX", bundle);
				} else if (TradeAccounts.forward_transfer == 3) {
					// 银行余额查询
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_JY_YHYE", bundle);
				}
			}else if(msg instanceof JYDZHYHCXMsg){
				// Multi-account reply.
				final JYDZHYHCXMsg mJYDZHYHCXMsg = (JYDZHYHCXMsg) msg;
				int count = mJYDZHYHCXMsg.resp_wCount;
				if (count > 0) {
					// These fields now refer to the message's own arrays, so the table below is
					// built from the same objects.
					hbdm = mJYDZHYHCXMsg.resp_sHBDM_s;
					yhdm = mJYDZHYHCXMsg.resp_sYHDM_s;
					yhmc = mJYDZHYHCXMsg.resp_sYHMC_s;
					multi_fqfx = mJYDZHYHCXMsg.resp_sFQFX_s;
					multi_yhbs = mJYDZHYHCXMsg.resp_sYHBS_s;
					needZJMM_in = mJYDZHYHCXMsg.resp_sZRZJMMBS_s;
					needYHMM_in = mJYDZHYHCXMsg.resp_sZRYHMMBS_s;
					needZJMM_out = mJYDZHYHCXMsg.resp_sZCZJMMBS_s;
					needYHMM_out = mJYDZHYHCXMsg.resp_sZCYHMMBS_s;
					multi_yhye = mJYDZHYHCXMsg.resp_sYHYEBS_s;
					// 是否需要输入资金密码
					yhye_zjmm = mJYDZHYHCXMsg.resp_sYHYE_ZJMMBS_s;//1 需要资金账户密码
					// 是否需要输入银行密码
					yhye_yhmm = mJYDZHYHCXMsg.resp_sYHYE_YHMMBS_s;//1	需要银行密码
					multi_jw = mJYDZHYHCXMsg.resp_sJW_s;
					multi_timeout = mJYDZHYHCXMsg.resp_sTIMEOUT_s;
					
					multi_dyzjzh = mJYDZHYHCXMsg.resp_sDYZJZH_s;//某银行对应的资金账号
					multi_dyzjzhzcbs = mJYDZHYHCXMsg.resp_DYZJZHZCBS_s;//某银行对应的资金账号的资产标识:0:C;1:Z
					multi_dyzjzhmc = mJYDZHYHCXMsg.resp_DYZJZHMC_s;
					
					multi_yhmmcd = mJYDZHYHCXMsg.resp_sYHMMCD_s;
					
					// Column order for this reply: 0–9 match the single-account table, 10 yhye,
					// 11–12 its password flags, 13 jw, 14 timeout, 15 dyzjzh, 16 its asset flag,
					// 17 its name.
					int[] dimensions = {count, 18};
					String[][] bankInfo = (String[][]) Array.newInstance(String.class, dimensions);
					for (int c = 0; c < count; c++) {
						bankInfo[c][0] = hbdm[c];
						bankInfo[c][1] = yhdm[c];
						bankInfo[c][2] = yhmc[c];
						bankInfo[c][3] = multi_fqfx[c];
						bankInfo[c][4] = multi_yhbs[c];
						bankInfo[c][5] = multi_yhmmcd[c];
						bankInfo[c][6] = needZJMM_in[c];
						bankInfo[c][7] = needYHMM_in[c];
						bankInfo[c][8] = needZJMM_out[c];
						bankInfo[c][9] = needYHMM_out[c];
						bankInfo[c][10] = multi_yhye[c];
						bankInfo[c][11] = yhye_zjmm[c];
						bankInfo[c][12] = yhye_yhmm[c];
						bankInfo[c][13] = multi_jw[c];
						bankInfo[c][14] = multi_timeout[c];
						
						bankInfo[c][15] = multi_dyzjzh[c];
						bankInfo[c][16] = multi_dyzjzhzcbs[c];
						bankInfo[c][17] = multi_dyzjzhmc[c];	
					}
					TradeAccounts.bankInfo = bankInfo;
					// Accepts forward_transfer values 0–7, four more targets than the
					// single-account path.
					if (TradeAccounts.forward_transfer == 0) {
						// 银证转取钱来
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_YHZZQ", bundle);
					} else if (TradeAccounts.forward_transfer == 1) {
						// 证券转到银行
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_ZQZYH", bundle);
					} else if (TradeAccounts.forward_transfer == 2) {
						// 转账查询
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_ZZCX", bundle);
					} else if (TradeAccounts.forward_transfer == 3) {
						// 银行余额查询
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_YHYE", bundle);
					} else if (TradeAccounts.forward_transfer == 4) {
						// 证券资金余额
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_ZJYE", bundle);
					}else if (TradeAccounts.forward_transfer == 5) {
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_ZJGJ", bundle);
					}else if (TradeAccounts.forward_transfer == 6) {
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_ZJDB", bundle);
					} else if (TradeAccounts.forward_transfer == 7) {
						ViewGuide.replaceViewToOther("base_frame_content_right","KEY_VIEW_FLAG_JY_DBLS", bundle);
					}
					
				}else{
					// With no rows it shows a message, does not navigate, and keeps the previous
					// fields.
					Sys.showMessage("未获取到银行信息！");
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passing false stops the base listener from showing the message itself, so it is
			// shown only once below, with fallback text when it is empty.
			String errorMessage = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMessage)) {
				errorMessage = "没有取到银行信息！";
			}
			Sys.showMessages(errorMessage);
			return errorMessage;
		}
	}
	
	/**
	 * Set by each request and read by NetListener.onSuccess when the reply arrives.
	 */
	private Bundle bundle;
	public void reqBankInfo(ANetReceiveListener listener, int D_V_TAG_XY, Bundle mBundle){
		// The dimen value 0 selects the single-account query; any other value selects the
		// multi-account one.
		int multiAccounts = Res.getDimen("jy_multiAccounts");
		if(multiAccounts == 0){
			// 获取银行信息
			reqBankInfos(mBundle, TradeAccounts.zjzh, TradeAccounts.jymm, TradeAccounts.deptID, 
					TradeAccounts.customerId, listener, EMsgLevel.normal, "TradeBankInfo",
					D_V_TAG_XY);
		}else{
			reqMultiBankInfos(mBundle,listener,D_V_TAG_XY,TradeAccounts.zjzh,TradeAccounts.jymm);
		}
	}
	
	// 单账户
	private void reqBankInfos(Bundle mBundle,
							 String zjzh,String jymm,String deptid,String khh,
							 ANetReceiveListener listener, EMsgLevel level, String msgFlag, 
							 int D_V_TAG_DATA_VALIDATE) {
		// A null listener routes the reply to NetListener, which fills this object's fields.
		if (listener == null) {
			this.listener = mNetListener;
		} else {
			this.listener = listener;
		}
		bundle = mBundle;
		JYServices.jy_YZZZYHCX(zjzh, jymm, deptid, khh, this.listener, level, msgFlag, D_V_TAG_DATA_VALIDATE,
				null, null);
	}

	// 多账户
	private void reqMultiBankInfos(Bundle mBundle, ANetReceiveListener bankListener,int D_V_TAG_XY,
								   String sZJZH,String sJYMM) {
		if (bankListener == null) {
			listener = mNetListener;
		} else {
			listener = bankListener;
		}
		bundle = mBundle;
		JYServices.jy_dzhyhcx(sZJZH, sJYMM, listener, EMsgLevel.normal, "jy_dzhyhcx", 
				D_V_TAG_XY, false, null,null);
	}

	/**
	 * These are string codes to compare with reply fields. The ZCBS pair matches the 0:C;1:Z note
	 * on the asset flag.
	 */
	public final static String YZZZ_HBDM_RMB = "0";
	public final static String YZZZ_HBDM_HKD = "1";
	public final static String YZZZ_HBDM_USD = "2";

	public final static String YZZZ_VISIBLE = "1";
	public final static String YZZZ_GONE = "0";

	public final static String YZZZ_ZCBS_C = "0";
	public final static String YZZZ_ZCBS_Z = "1";
}
