/*
 * Holds the trading session as static state: account and password strings, per-exchange
 * shareholder arrays, lists from the login reply, and separate login flags for ordinary and rzrq
 * trading. loginIn and loginOut flip isLogined and clear bankInfo, and setTradeLoginStatus
 * repaints the status indicator from that flag. The forwardBSPage methods read isLogined and
 * choose between two paths. Logged out, they only record the wanted page in mTradeLoginTag. Logged
 * in, they navigate to the trading view, writing TRADE_LIST_FLAG and TRADE_BUY_SALE for the target
 * screen. getExchangerCode, VCodeType and hideHomeRightMenu classify a stock by its code, type or
 * market.
 */
package com.fennovik.androidpad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fennovik.androidpad.handle.baseframe.MainMenuUtils;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;

public class TradeAccounts {
	// 交易相关
	/**账号 客户号*/
	public static String khh;
	/**客户号*/
	public static String customerId;
	/**账号 交易账号*/
	public static String zjzh = "";
	/**密码 交易密码*/
	public static String jymm = "";
	/**密码 资金密码*/
	public static String zjmm = "";
	//客户类别
	public static String khbslx = "Z";// Trade_Defines.KHBSLX_Z
	/**B股开关*/
	public static short wGNTXZ;
	
	//登录界面选择4个标签的码值
	/**登录类型：(快速下单新版-董秘版)*/
	public static final int mTradeLoginTag_V1 = 1;
	/**登录类型：买入*/
	public static final int mTradeLoginTag_V2 = 2;
	/**登录类型：卖出*/
	public static final int mTradeLoginTag_V3 = 3;
	/**登录类型：撤单*/
	public static final int mTradeLoginTag_V4 = 4;
	/**登录类型：持仓*/
	public static final int mTradeLoginTag_V5 = 5;
	/**登录类型：查询*/
	public static final int mTradeLoginTag_V6 = 6;
	/**登录类型：IPO*/
	public static final int mTradeLoginTag_V7 = 7;
	/**登录类型：转账*/
	public static final int mTradeLoginTag_V8 = 8;
	/**登录类型：修改密码*/
	public static final int mTradeLoginTag_V9 = 9;
	/**登录类型：信息确认*/
	public static final int mTradeLoginTag_V10 = 10;
	/**登录类型：服务中心*/
	public static final int mTradeLoginTag_V11 = 11;
	/**登录类型：修改密码*/
	public static final int mTradeLoginTag_V12 = 12;
	/**登录类型*/
	public static int mTradeLoginTag = 0;
	/**系统停牌：0=正常 1=停牌*/
	public static String wsXTZT; // NEW_DEFINE
	/**客户资料*/
	public static String sKHZL;
	/**交易是否展示:0为不展示,1为展示*/
	public static String sJYTS;
	/**风险展示:0为不展示,1为展示*/
	public static String sFXTS;
	/**实盘交易是否登录*/
	public static boolean isLogined = false;
	/**融资融券交易是否登录*/
	public static boolean isRzrqLogined = false;

	
	/**实盘交易账号list*/
	public static String[] sZJZH; // NEW_DEFINE
	/**实盘股东代码list*/
	public static String[] sGDDM; // NEW_DEFINE
	/**实盘交易客户号list*/
	public static String[] sKHH; // NEW_DEFINE
	/**实盘客户姓名list*/
	public static String[] sKHXM; // NEW_DEFINE
	/**实盘股东姓名list*/
	public static String[] sGDXM; // NEW_DEFINE
	/***实盘交易机构简称类型：上海、深圳、三板*/
	public static String sJYSJC[]; // NEW_DEFINE
	/**实盘交易商代码：1表示上海，2表示深圳，3表示三板*/
	public static String sJYSDM[]; // NEW_DEFINE
	/**实盘交易商股东：Ｓ表示上海，Ｚ表示深圳*/
	public static String sJYSGD[]; // NEW_DEFINE
	/**实盘分支代码list*/
	public static String[] sFZDM; // NEW_DEFINE
	/**实盘衍生品代码list*/
	public static String[] sHBDM; // NEW_DEFINE
	
	
	//登录服务器的～关键信息
	/**营业部ID*/
	public static String deptID;
	/**营业部列表，同 RzrqAccounts.detpList*/
	public static String[][] detpList = null;
	// FUND_CHARGE_MODE 用于配置基金交易时买入的收费模式,在登录,获取返回信息中赋值。
	/**基金开户时返回的信息. 币种名称,币种,收费代码,业务名称*/
	public static String[][] fundChargeMode; // NEW_DEFINE
	//证券接入子系统
	/**接入子系统*/
	public static String wapURL;
	//其它
	/**客户分类*/
	public static String[] khfl; // NEW_DEFINE
	/**客户分类名称*/
	public static String[] hflmc; // NEW_DEFINE	
	/**产品列表*/
	public static String[][] cpList; // NEW_DEFINE	
	
	/**银行帐户*/
	public static String[][] bankInfo; //查询银行帐户[][3]形式：0：业务名称 1：币种 2：余额
	
	/**交易端登出*/
	public static void loginOut(){
		// Both logout and login null bankInfo, so bank rows queried in one session are never
		// carried into the next.
		TradeAccounts.bankInfo = null; //将银行帐户数组置空
		TradeAccounts.isLogined = false; //将登录状态变为false
	}
	/**交易端登入*/
	public static void loginIn(){
		TradeAccounts.bankInfo = null; //将银行帐户数组置空
		TradeAccounts.isLogined = true; //将登录状态变为true
	}
	/**
	 * Margin login state is tracked apart from isLogined and leaves bankInfo untouched.
	 */
	public static void loginInByRzrq(){
		TradeAccounts.isRzrqLogined = true; //将登录状态变为true
	}
	public static void loginOutByRzrq(){
		TradeAccounts.isRzrqLogined = false; //将登录状态变为false
	}
	public static void setTradeLoginStatus() {
		ImageButton iv_btn_trade_login_status = (ImageButton) CA
				.getActivity().findViewById(
						Res.getID("iv_btn_trade_login_status"));
		ImageView iv_trade_status = (ImageView) (CA.getActivity().findViewById(
						Res.getID("iv_trade_status")));
		Drawable drawBg = null;
		// A jyLoginStatus dimen of 0 selects the text-only indicator iv_trade_status. Any other
		// value selects the iv_btn_trade_login_status dot with an online or offline background.
		int jyLoginStatus = Res.getDimen("jyLoginStatus");
		if (TradeAccounts.isLogined) {
			if (jyLoginStatus == 0) {//只显示文字
				iv_trade_status.setVisibility(View.VISIBLE);
				iv_btn_trade_login_status.setVisibility(View.GONE);
			} else {//显示点
				iv_btn_trade_login_status.setVisibility(View.VISIBLE);
				drawBg=Res.getDrawable("trade_login_on_line");
				iv_trade_status.setVisibility(View.GONE);
			}
		} else {
			// Logged out in text mode hides both indicators, so nothing is shown.
			if (jyLoginStatus == 0) {
				iv_trade_status.setVisibility(View.GONE);
				iv_btn_trade_login_status.setVisibility(View.GONE);
			} else {
				iv_btn_trade_login_status.setVisibility(View.VISIBLE);
				drawBg=Res.getDrawable("trade_login_off_line");
			}
		}
		// In text-only mode drawBg stays null, so the button background is cleared.
		if (iv_btn_trade_login_status != null) {
			iv_btn_trade_login_status.setBackgroundDrawable(drawBg);
		}

	}
	/**跳转到交易买卖页面，未登录时记录登录类型*/
	public static void forwardBSPage(Bundle bundle,int mTradeLoginTagX){
		String view_flag_left_frame = "";// 左栏要显示view tag
		String view_flag_right_frame = "";// 右栏要显示view tag
		bundle.putInt("MAIN_FLAG", 9); // 标记显示交易
		MainMenuUtils.flag_hq=false;
		// When not logged in, only MAIN_FLAG, flag_hq and mTradeLoginTag change, and no view is
		// replaced.
		boolean showTradeLoginDialog = !TradeAccounts.isLogined;
		// Removed first so a buy or sell flag left from an earlier call never reaches a page
		// opened with another tag.
		bundle.remove("TRADE_BUY_SALE");
		if (showTradeLoginDialog) {
			TradeAccounts.mTradeLoginTag = mTradeLoginTagX;
		} else {
			// 全屏变半屏
			if (ViewZoomMgr.getInstance().isFullViewRight())
				ViewZoomMgr.getInstance().setRightView();
			MainMenuUtils.setFlag_select_main(MainMenuUtils.MainMenuFlag.jiaoyi.getFlag());
			// Tag 1 writes TRADE_LIST_FLAG 0. Tag 2 (buy) writes 1 with TRADE_BUY_SALE true, and
			// tag 3 (sell) writes 2 with TRADE_BUY_SALE false. Any other tag leaves the preference
			// alone but still navigates below.
			if(mTradeLoginTagX==1){
				Sys.setPreference(
						"mf_user_data",
						"TRADE_LIST_FLAG",
						0);
			}else if(mTradeLoginTagX==2){
				bundle.putBoolean("TRADE_BUY_SALE", true);
				Sys.setPreference(
						"mf_user_data",
						"TRADE_LIST_FLAG",
						1);
			}else if(mTradeLoginTagX==3){
				bundle.putBoolean("TRADE_BUY_SALE", false);
				Sys.setPreference(
						"mf_user_data",
						"TRADE_LIST_FLAG",
						2);
			}
			
			// Passes empty left and right view tags together with the bundle carrying MAIN_FLAG 9.
			MainMenuUtils.replaceViewToOther(true, view_flag_left_frame, view_flag_right_frame, bundle);
		}

	}
	
	/**跳转到交易买卖页面，买卖时同时替换右侧内容*/
	public static void forwardBSPage2(Bundle bundle, int mTradeLoginTagX) 
	{
		String view_flag_left_frame = "";// 左栏要显示view tag
		String view_flag_right_frame = "";// 右栏要显示view tag
		// Unlike forwardBSPage, the main-menu selection switches to the trading entry before the
		// login check, so it changes even when no navigation follows.
		MainMenuUtils.setFlag_select_main(MainMenuUtils.MainMenuFlag.jiaoyi.getFlag());
		bundle.putInt("MAIN_FLAG", 9); // 标记显示交易
		MainMenuUtils.flag_hq = false;
		
		boolean showTradeLoginDialog = !TradeAccounts.isLogined;
		bundle.remove("TRADE_BUY_SALE");
		if (showTradeLoginDialog) 
		{
			TradeAccounts.mTradeLoginTag = mTradeLoginTagX;
		} else 
		{
			// Only tags V1 to V3 navigate; any other tag returns without changing views while
			// logged in. Buy and sell also replace base_frame_right_content_all through ViewGuide
			// after the main-frame replacement.
			if (mTradeLoginTagX == TradeAccounts.mTradeLoginTag_V1) 
			{
				Sys.setPreference("mf_user_data","TRADE_LIST_FLAG", 0);
				MainMenuUtils.replaceViewToOther(true, view_flag_left_frame,view_flag_right_frame, bundle);
			} else if (mTradeLoginTagX == TradeAccounts.mTradeLoginTag_V2) 
			{
				bundle.putBoolean("TRADE_BUY_SALE", true);
				Sys.setPreference("mf_user_data","TRADE_LIST_FLAG", 1);
				MainMenuUtils.replaceViewToOther(true, view_flag_left_frame,view_flag_right_frame, bundle);
				ViewGuide.replaceViewToOther("base_frame_right_content_all", view_flag_right_frame, bundle);
			} else if (mTradeLoginTagX == TradeAccounts.mTradeLoginTag_V3) 
			{
				bundle.putBoolean("TRADE_BUY_SALE", false);
				Sys.setPreference("mf_user_data","TRADE_LIST_FLAG", 2);
				MainMenuUtils.replaceViewToOther(true, view_flag_left_frame, view_flag_right_frame, bundle);
				ViewGuide.replaceViewToOther("base_frame_right_content_all", view_flag_right_frame, bundle);
			}

		}

	}
	
	/**当前股票类型不可交易时提示并返回true*/
	public static boolean VCodeType(Bundle bundle){
		boolean flag=false;
		boolean isNoTSVCode =false;
		// Bundle.getInt yields 0 for a missing STOCK_TYPE, which matches no case here, so such a
		// stock counts as tradable and false is returned.
		short STOCK_TYPE = (short)bundle.getInt("STOCK_TYPE");//当前股票类型
		String showToast = "";
		// Types 16, 64 and 258 get the label 指数, 257 gets 港股主板 and 1031 gets 期货. The label is
		// spliced into the message shown before returning true.
		if(STOCK_TYPE == 16 || STOCK_TYPE == 64 || STOCK_TYPE == 258)
		{
			isNoTSVCode = true;
			showToast = "指数";
		}else if(STOCK_TYPE == 257)
		{
			isNoTSVCode = true;
			showToast = "港股主板";
		}else if(STOCK_TYPE == 1031)
		{
			isNoTSVCode = true;
			showToast = "期货";
		}
		
		if(isNoTSVCode)
		{
			flag=true;
			
			//提示
			Sys.showMessage("当前股票为"+showToast+"，不可进行交易买卖操作！");
		}
		
		return flag;
	}
    
	/**得到交易商代码*/
	public static String getExchangerCode(String stkCode){
		String exchangerCode=null;
		// Input that NumberUtils.isDigits rejects returns null. parseInt drops leading zeros, so
		// 000001 is code 1 and maps to 0. A digit string past the int range makes parseInt throw
		// NumberFormatException.
		if(NumberUtils.isDigits(stkCode)){
			int code=Integer.parseInt(stkCode);
			// Branches are tried in order and the first match wins. For example, 360500 lies in
			// both 360000-389999 here and 360000-369999 below, and returns 0. Other examples:
			// 200002 gives 2, 900901 gives 3 and 430000 gives 4, while 600000 matches nothing
			// earlier and falls to 1.
			if((code>=1&&code<=9999)||
			   (code>=70000&&code<=129999)||
			   (code>=131800&&code<=131999)||
			   (code>=150000&&code<=189999)||
			   (code>=300000&&code<=309999)||
			   (code>=360000&&code<=389999)||
			   (code>=30000&&code<=32999)||
			   (code>=38000&&code<=39999)
			   ){
				//深圳证券  0
				exchangerCode="0";
			}else if((code>=200000&&code<=200999)||
					(code>=205000&&code<=209999)||
					(code>=270000&&code<=289999)||
					(code>=360000&&code<=369999)
					){
				//深圳证券B股 2
				exchangerCode="2";
			}else if((code>=900000&&code<=900999)||
					(code>=938000&&code<=938999)||
					(code==939988)
					){
				//上海证券B股 3
				exchangerCode="3";
			}else if(code>=400000&&code<=499999){
				//全国证券交易商 4
				exchangerCode="4";
			}else{
				//上海证券A股 1
				exchangerCode="1";
			}
		}
		return exchangerCode;
	}
	
	/**按市场和股票类型显示或隐藏右侧F10、买、卖按钮*/
	public static void hideHomeRightMenu(Bundle bundle,short wType){
		// Bundle.getInt gives 0 when STOCK_MARKET is absent, and the value is narrowed to short
		// before ProtocolUtils.getMarketType classifies it.
		short wMarketId = (short) bundle.getInt("STOCK_MARKET");
		ImageView f10 = (ImageView)CA.getActivityView("iv_sub_f10");//F10
		ImageView sale = (ImageView)CA.getActivityView("iv_sub_sale");//卖
		ImageView buy = (ImageView)CA.getActivityView("iv_sub_buy");//买
		
		// F10, buy and sell show only for markets classified as MARKET_TYPE_A whose wType is not
		// 16, the same type VCodeType treats as non-tradable. Every other combination hides all
		// three, and any view that is not found is skipped.
		if(ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_A && wType != 16)
		{//沪深证券
			if(f10!=null)f10.setVisibility(View.VISIBLE);
			if(sale!=null)sale.setVisibility(View.VISIBLE);
			if(buy!=null)buy.setVisibility(View.VISIBLE);
		}else{
			if(f10!=null)f10.setVisibility(View.GONE);
			if(sale!=null)sale.setVisibility(View.GONE);
			if(buy!=null)buy.setVisibility(View.GONE);
		}
	}
	
	
	/**交易标记*/
	public static String tradeMark = "";//交易时返回信息
	/**设备号*/
	public static String phoneID = "0";//电话唯一代号
	/**密码*/
	public static String phonePSW = "0";
	
	/**当前版本号*/
	public static String client_ver = "3.0.8";
	/**当前系统类型*/
	public static String client_type = "01000";
	/**交易服务器数据版本*/
	public static String nDateTimeVersion_server = "";
	public static int forward_transfer = 0;
	public static int forward_fund_fe = 0;
}
