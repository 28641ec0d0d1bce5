/*
 * Static store for the RZRQ account session: customer ids, passwords, shareholder arrays and
 * client constants, shared across the app. loginIn and loginOut switch isLogined and clear
 * bankInfo. loginOut also clears TradeAccounts.isRzrqLogined. setLoginStatus picks the status
 * button background from this flag and TradeAccounts.isLogined.
 */
package com.fennovik.androidpad;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;

public class RzrqAccounts {

	public static String[][] bankInfo = null;
	/**
	 * Checked by RZRQTimer on every tick; only loginIn and loginOut change it here.
	 */
	public static boolean isLogined=false;
	/** 交易登录Tag -- 新版本登录*/
	public static final int mTradeLoginTag_V1 = 1;
	/** 交易登录Tag -- 旧版本登录*/
	public static final int mTradeLoginTag_V2 = 2;
	/**
	 * 0 until set; the two constants above give the meaningful values 1 and 2.
	 */
	public static int mTradeLoginTag = 0;
	public static String customerId;				//资金账号
	public static String sFXTS;					//风险提示
	public static String sJYTS;					//交易提示
	public static String[][] cpList=null;			//产品列表 [产品代码，产品名称]
	public static String sKHZL;					//客户指令
	public static short wGNTXZ;					//电话委托功能
	public static String xykhh;					//信用客户号(融资融券客户号)
	//For Bank Transfer
	public static String wsXTZT;					// 交易系统开关 1开启 0关
	public static String nDateTimeVersion_server = "";
	public static String wapURL;
	
	public static String[] hflmc;					//回购期限
	public static String[] khfl;					//客户分类
	
	public static String[][] detpList=null;		//资金账号 [资金账号，营业部代码，营业部名称]
	public static String khbslx = "Z";			//客户标识类型
	public static String xyzjzh = "";			//信用资金账户
	public static String jymm = "";				//交易密码
	public static String zjmm = "";				//资金密码
	public static String deptID;				//营业部号

	public static int    forward_transfer = 0;  //资金转账
	public static String[] sKHH=null;
	public static String[] sGDDM=null;
	public static String[] sGDXM=null;
	public static String[] sJYSDM=null;
	public static String[] sJYSJC=null;
	public static String[] sFZDM=null;
	public static String[] sHBDM=null;
	public static String[] sZJZH=null;
	public static String[] sKHXM=null;
	
	public static String tradeMark = "";		 //交易验证字符串
	public static String phoneID = "0";//电话委托预开通
	public static String phonePSW = "0";
	public static String client_ver="3.0.8"; //客户端版本
	public static String client_type="01000";//客户端运行平台 "01000"为android pad

	public static void loginOut(){
		bankInfo = null;
		isLogined=false;
		TradeAccounts.isRzrqLogined = false;
	}
	/**
	 * Unlike loginOut, it does not touch TradeAccounts.isRzrqLogined.
	 */
	public static void loginIn(){
		bankInfo = null;
		isLogined=true;
	}

	/**
	 * 动态设置交易登录状态
	 */
	public static void setLoginStatus(){
		// Looked up in the current activity. If the button is missing, the drawable is still
		// loaded but never applied.
		ImageButton iv_btn_trade_login_status = (ImageButton) CA.getActivity().findViewById(Res.getID("iv_btn_trade_login_status"));
		Drawable drawBg;
		// Either login, RZRQ or ordinary trade, shows the online icon; only when both are false is
		// the offline icon used.
		if (isLogined || TradeAccounts.isLogined){//交易已登录则显示为已登录状态
			drawBg = Res.getDrawable("trade_login_on_line");
		}else{
			drawBg = Res.getDrawable("trade_login_off_line");
		}
		if (iv_btn_trade_login_status != null)
			iv_btn_trade_login_status.setBackgroundDrawable(drawBg);
	}
}
