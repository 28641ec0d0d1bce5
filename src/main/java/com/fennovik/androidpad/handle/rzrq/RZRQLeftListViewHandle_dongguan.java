/*
 * Turns a margin-trading menu id into a view shown in the right-hand content frame, as an override
 * of the parent's forward. A null or empty id does nothing. Any other id first updates the
 * last-trade time and hides the keyboard. Most branches then put an int flag into the inherited
 * bundle and replace the right frame with that entry's view. A few check the login state or the
 * loaded bank info first, and the exit entry goes through a confirm dialog. Ids not matched here
 * go to the parent.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.ViewGuide;

/** 
 *	融资融券左边菜单实现类
 */
public class RZRQLeftListViewHandle_dongguan extends RZRQLeftListViewHandle {

	public RZRQLeftListViewHandle_dongguan(){}
	
	/**
	 * The inherited bundle is never cleared here, so a key put by an earlier call stays in it when
	 * a later branch passes it on. For example, cccx after rzmr still carries rzrq_buysale_flag 2.
	 */
	@Override
	public void forward(String menuId) {
		if(!TextUtils.isEmpty(menuId)){
			// Runs before the branch lookup, so every non-empty id updates the trade time, even
			// one that ends up handled by the parent.
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			//融资买入
			if("rzrq_rzmr".equals(menuId)){
				// rzrq_buysale_flag is 2 here, 3 for rqmc, 0 for dbpmr and 1 for dbmmc, so views
				// that share this flag can tell the four trade types apart.
				bundle.putInt("rzrq_buysale_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_RZMR", bundle);
				
			//融券卖出
			}else if("rzrq_rqmc".equals(menuId)){
				bundle.putInt("rzrq_buysale_flag", 3);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_RQMC", bundle);
				
			//买券还券
			}else if("rzrq_mqhq".equals(menuId)){
				// rzrq_buysalequan_flag is 0 for mqhq and 1 for mqhk.
				bundle.putInt("rzrq_buysalequan_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_MQHQ", bundle);
				
			//卖券还款
			}else if("rzrq_mqhk".equals(menuId)){
				bundle.putInt("rzrq_buysalequan_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_MQHK", bundle);
				
			//持仓查询
			}else if("rzrq_cccx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_CCCX", bundle);

			//担保品买入
			}else if("rzrq_dbpmr".equals(menuId)){
				bundle.putInt("rzrq_buysale_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DBPMR", bundle);
			//担保品卖出
			}else if("rzrq_dbmmc".equals(menuId)){
				bundle.putInt("rzrq_buysale_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DBPMC", bundle);
			//直接还券
			}else if("rzrq_zjhq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZJHQ", bundle);
			//直接还款
			}else if("rzrq_zjhk".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZJHK", bundle);
			//委托撤单
			}else if("rzrq_wtcd".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_WTCD", bundle);
			//担保品划转
			}else if("rzrq_dbphz".equals(menuId)){
				//判断是否登录
				if(!TradeAccounts.isRzrqLogined){
					// When there is no margin login, the login popup is shown with tag 10 set
					// instead of the transfer view, and the view is not opened in this call.
					TradeAccounts.mTradeLoginTag = 10;
					TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				}else{
					ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DBPHZ", bundle);
				}
			//银行转证券
			}else if("rzrq_yhzzq".equals(menuId)){
				// Without loaded bank info, the menu id is saved in the bundle and the bank info
				// is requested, so the transfer view is not opened in this call. With the info
				// loaded, rzrq_yzzz_flag is 0 here, 1 for zqzyh and 2 for yhye.
				if(RzrqAccounts.bankInfo == null){
					bundle.putString("rzrq_menu_id", "rzrq_yhzzq");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else{
					bundle.putInt("rzrq_yzzz_flag", 0);
					ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_YHZZQ", bundle);
				}
			//证券转银行
			}else if("rzrq_zqzyh".equals(menuId)){
				if(RzrqAccounts.bankInfo == null){
					bundle.putString("rzrq_menu_id", "rzrq_zqzyh");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else{
					bundle.putInt("rzrq_yzzz_flag", 1);
					ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZQZYH", bundle);
				}
			//转帐查询
			}else if("rzrq_zzcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZZCX", bundle);
			//当日委托查询
			}else if("rzrq_drwt".equals(menuId)){
				// rzrq_wtcx_flag is 0 for today's orders and 1 for history. rzrq_cjcx_flag follows
				// the same 0/1 split for trades.
				bundle.putInt("rzrq_wtcx_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DRWT", bundle);
			//历史委托查询
			}else if("rzrq_lswt".equals(menuId)){
				bundle.putInt("rzrq_wtcx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_LSWT", bundle);
			//当日成交查询
			}else if("rzrq_drcj".equals(menuId)){
				bundle.putInt("rzrq_cjcx_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DRCJ", bundle);
			//历史成交查询
			}else if("rzrq_lscj".equals(menuId)){
				bundle.putInt("rzrq_cjcx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_LSCJ", bundle);
			//资产负债查询
			}else if("rzrq_zcfzcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZCFZCX", bundle);
			//合约查询
			}else if("rzrq_hycx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_HYCX", bundle);
			//融券查询
			}else if("rzrq_rqqycx".equals(menuId)){
				// rzrq_cx_flag picks one of three queries: 0 for rqqycx, 1 for bdzqcx and 2 for
				// dbpzqcx.
				bundle.putInt("rzrq_cx_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_RQQYCX", bundle);
			//标的证券查询
			}else if("rzrq_bdzqcx".equals(menuId)){
				bundle.putInt("rzrq_cx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_BDZQCX", bundle);
			//担保品证券查询
			}else if("rzrq_dbpzqcx".equals(menuId)){
				bundle.putInt("rzrq_cx_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DBPZQCX", bundle);
			//资金流水查询
			}else if("rzrq_zjls".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_ZJLS", bundle);
			//投票
			}else if("rzrq_tp".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_TP", bundle);
			//投票结果查询
			}else if("rzrq_tpjgcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_TPCX", bundle);
			//银行余额查询
			}else if("rzrq_yhye".equals(menuId)){
				if(RzrqAccounts.bankInfo == null){
					bundle.putString("rzrq_menu_id", "rzrq_yhye");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else{
					bundle.putInt("rzrq_yzzz_flag", 2);
					ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_YHYE", bundle);
				}
			//退出融资融券交易
			}else if("rzrq_tcjy".equals(menuId)){
				// Nothing changes until the user confirms. The cancel button is given no listener.
				Dialogs.showConfirmDialogYesNo(	"温馨提示",
						"是否确认退出融资融券模块？", "取消", null, "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The menu id and stock code and name are blanked in the shared bundle
							// before the account logout and trade exit, so they no longer carry
							// the last selection.
							bundle.putString("rzrq_menu_id", "");
							bundle.putString("TRADE_STOCK_CODE", "");
							bundle.putString("TRADE_STOCK_NAME","");
							RzrqAccounts.loginOut();
							Sys.outTrade(bundle);
						}
					});
			}else{
				// 合约偿还顺序、修改密码等其余菜单按父类打开
				super.forward(menuId);
			}
		}
	}
}
