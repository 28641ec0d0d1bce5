/*
 * A process-wide singleton that turns fund, scheduled-investment, subscription and product screen
 * actions into network requests. Each request method reads the session values (khbslx, zjzh, jymm
 * and, for some calls, deptID, khh or tradeMark) from static TradeAccounts fields at call time. It
 * merges them with the caller's arguments and hands everything to one JJServices or JYServices
 * call, together with the listener, normal priority, a message flag, the command version, the
 * resend flag, the owner and the timer. Replies come back through the listener under that flag.
 * Some methods fix the flag and others take it from the caller. The forward methods mutate the
 * given Bundle and then show the trade login popup or rebind the left content frame, depending on
 * TradeAccounts.isLogined.
 */
package com.fennovik.androidpad.handle.jj;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

/**
 * 基金
 */
public class JJRequest{
	//--------------------------------------------------
	//&  field
	//--------------------------------------------------
	private static JJRequest	instance	= new JJRequest();
	

	//--------------------------------------------------
	//&  constructor
	//--------------------------------------------------
	private JJRequest(){
	}
	
	//--------------------------------------------------
	//&  public
	//--------------------------------------------------
	public static JJRequest getInstance(){
		// The instance is built eagerly when the class loads, and the constructor is private, so
		// every caller gets this one object; it holds no fields of its own, so all shared state
		// lives in TradeAccounts.
		return instance;
	}
	
	/**
	 * This is the only method here that goes to JYServices with a queue type (foreground) and
	 * without a resend flag; the flag is fixed as "jy_CCCX", so listeners must match on that
	 * string.
	 */
	public void reqJYCCCX(BaseNetReceiveListener mNetListener, int cmdVersion, INetMsgOwner owner, NetTimer timer, String sZQLX){
		JYServices.jy_CCCX(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh,
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                TradeAccounts.customerId,
                sZQLX,
                mNetListener, EMsgQueueType.foreground, EMsgLevel.normal, "jy_CCCX", cmdVersion, owner, timer);
	}
	
	/** 基金代码行情查询 */
	public void reqJJHQCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, int dwOffset, int dwCount, String jjgsdm, String jjztdm, String sPoststr, String sQryflag){
		// Logs the current khbslx at error level before every send, so the value in use shows up
		// even in quiet log configurations.
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// dwOffset and dwCount page the result. The flag is fixed as "jj_hqcx", so a listener
		// serving several queries must tell them apart by the flag, not by the method that sent
		// them.
		JJServices.jj_hqcx(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                jjdm,
                TradeAccounts.jymm, 
                dwOffset,
                dwCount,
                jjgsdm,
				jjztdm,
                sPoststr,
                sQryflag,
                mNetListener, EMsgLevel.normal, "jj_hqcx", cmdVersion, reSend, owner, timer
                );
	}
	/**
	 * This takes the same arguments as reqJJHQCX plus one trailing yycxbz, and routes to the _6
	 * service variant.
	 */
	public void reqJJHQCX_6(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, int dwOffset, int dwCount, String jjgsdm, String jjztdm, String sPoststr, String sQryflag, String yycxbz){
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// yycxbz goes after sQryflag, in the service's slot order. The message flag is the same "jj_hqcx" as
		// reqJJHQCX, so both responses arrive under one tag.
		JJServices.jj_hqcx_6(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                jjdm,
                TradeAccounts.jymm, 
                dwOffset,
                dwCount,
                jjgsdm,
				jjztdm,
                sPoststr,
                sQryflag,
				yycxbz,
                mNetListener, EMsgLevel.normal, "jj_hqcx", cmdVersion, reSend, owner, timer
                );
	}
	
	public void reqJJMMXXCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String hbdm, String ywFunNo, String jysdm, String gddm, String czlx, String gljysdm, String glgddm){
		// Every field is a String, so the compiler cannot catch a swapped pair. jymm sits between
		// hbdm and ywFunNo, and deptID sits before the four exchange and holder codes, exactly in
		// the service's slot order.
		JJServices.jj_mmxxcx(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                jjdm,
                hbdm,
                TradeAccounts.jymm, 
                ywFunNo,
                TradeAccounts.deptID,
				jysdm,
				gddm,
				czlx,
				gljysdm,
				glgddm,
                mNetListener, EMsgLevel.normal, "jj_mmxxcx", cmdVersion, reSend, owner, timer);
	}

		public void reqJJFECX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String hbdm, String JJZCCX){
		// The third slot is sent as null. Replies use "jj_fecx", the same flag as reqJJFECX_3.
		JJServices.jj_fecx(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                null,
                hbdm,
                TradeAccounts.jymm,
				JJZCCX,
                mNetListener, EMsgLevel.normal, "jj_fecx", cmdVersion, reSend, owner, timer);
	}
	public void reqJJFECX_3(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String hbdm, String JJZCCX, String cxzl){
		// This matches reqJJFECX but adds cxzl right after JJZCCX and calls the _3 service
		// variant.
		JJServices.jj_fecx_3(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                null,
                hbdm,
                TradeAccounts.jymm,
				JJZCCX,
				cxzl,
                mNetListener, EMsgLevel.normal, "jj_fecx", cmdVersion, reSend, owner, timer);
	}
	public void reqJJJYZHCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer){
		// the trade password is only sent from command version 1 on
		String sJYMM = null;
		if (cmdVersion>=1){
			sJYMM = TradeAccounts.jymm;
		}
		// deptID is always sent. With cmdVersion 0 the password slot carries null, and with
		// cmdVersion 2 it carries TradeAccounts.jymm.
		JJServices.jj_jyzhcx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                TradeAccounts.deptID,
                sJYMM,
                mNetListener, EMsgLevel.normal, "jj_jyzhcx", cmdVersion, reSend, owner, timer);
	}
	
	public void reqJJSGYW(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String hbdm, String wtsl, String wtje, String jylx, String yyrq, String wldz, String opCode, String sfms){
		// The caller's msgFlag is passed through, so two screens placing purchases at once can
		// tell the replies apart. wtsl and wtje both travel, and the service decides which one
		// applies for the given jylx.
		JJServices.jj_sgyw(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                jjdm,
                TradeAccounts.jymm,
                hbdm,
                wtsl,
                wtje,
                jylx,
                yyrq,
				wldz,
				opCode,
                sfms,
                mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}


	public void reqJJSHYW(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String hbdm, String wtsl, String wtje, String jylx, String shfs, String syts, String yyrq, String wldz, String sfms){

		// This has the same layout as reqJJSGYW, with shfs and syts inserted after jylx and
		// without opCode. The caller's msgFlag is again used as the reply tag.
		JJServices.jj_shyw(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
				jjdm,
                TradeAccounts.jymm,
				hbdm,
                wtsl,
                wtje,
                jylx,
                shfs,
                syts,
                yyrq,
				wldz,
                sfms,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	
	public void reqJJWTCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String lsh, String wtType){
		// lsh and wtType narrow the order query. The password sits after lsh, not after zjzh as in
		// the purchase calls.
		JJServices.jj_wtcx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                jjdm,
                lsh,
                TradeAccounts.jymm,
                wtType,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}


	public void reqJJWTCX_2(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String lsh, String wtType, String ywlb){
		// This matches reqJJWTCX with ywlb appended after wtType, sent through the _2 service
		// variant.
		JJServices.jj_wtcx_2(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                jjdm,
                lsh,
                TradeAccounts.jymm,
                wtType,
				ywlb,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}


	//========================================================================
	/** 撤销委托 */
	public void reqJJCXYW(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, short num, String[] jjdm_s, String[] lsh_s){
		// num and both arrays are passed through unchecked. Callers must keep num equal to the
		// number of entries they fill, with jjdm_s and lsh_s in the same order.
		// the coder writes a date for each entry: sent empty, with the normal business line
		JJServices.jj_cxyw_1(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                TradeAccounts.jymm,
				TradeAccounts.tradeMark,
                num,
                jjdm_s,
                lsh_s,
                java.util.Collections.nCopies(num, "").toArray(new String[0]), "0",
                mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	public void reqJJCXYW_1(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, short num, String[] jjdm_s, String[] lsh_s, String[] wtrq_s, String ywlb){
		// This reaches the same jj_cxyw_1 service as reqJJCXYW. Here the caller supplies the
		// per-entry dates in wtrq_s and the business line ywlb instead of the empty dates and "0"
		// used there. As with reqJJCXYW, num must equal the filled length of jjdm_s, lsh_s and
		// wtrq_s, in matching order.
		JJServices.jj_cxyw_1(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                TradeAccounts.jymm,
				TradeAccounts.tradeMark,
                num,
                jjdm_s,
                lsh_s,
				wtrq_s,
				ywlb,
                mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 基金成交查询 */
	public void reqJJCJCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String lsh){
		// This is a plain pass-through. jjdm and lsh filter the result, and the caller's msgFlag
		// tags the reply.
		JJServices.jj_cjcx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                jjdm,
                lsh,
                TradeAccounts.jymm,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	public void reqJJLSCJCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String ksrq, String jsrq, String jjdm){
		// Logs the account, the date range and the fund code at error level before sending. ksrq
		// and jsrq are not checked here, so their format is whatever the service expects.
		Logger.getLogger().e(":::reqJJLSCJCX", String.format("TradeAccounts.khbslx=%s, zjzh=%s, ksrq=%s, jsrq=%s, jjdm=%s", TradeAccounts.khbslx, TradeAccounts.zjzh, ksrq, jsrq, jjdm));
		// The date range comes before the password, and jjdm comes last.
		JJServices.jj_lscjcx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                ksrq,
                jsrq,
                TradeAccounts.jymm,
                jjdm,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	public void reqJJLSWTCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String ksrq, String jsrq, String jjdm){
		// This uses the same logging and argument order as reqJJLSCJCX, but goes to the historical
		// order service instead of the historical trade one.
		Logger.getLogger().e(":::reqJJLSWTCX", String.format("TradeAccounts.khbslx=%s, zjzh=%s, ksrq=%s, jsrq=%s, jjdm=%s", TradeAccounts.khbslx, TradeAccounts.zjzh, ksrq, jsrq, jjdm));
		JJServices.jj_lswtcx(
				TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                ksrq,
                jsrq,
                TradeAccounts.jymm,
                jjdm,
				mNetListener,
				EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}

	/** 电投：业务新增 */
	public void reqJJDTUpdateVote(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String czlx, String jyxw, String xydm, String jjdm, String jjgs, String sfsh, String je, String dqdezl, String zqlx, String zqsl, String xqkkr, String xyqx, String czbz, String yxsbcs, String opercode, String fkr){
		// There are twenty String slots, so the order matters. tradeMark goes after yxsbcs, and
		// jymm goes between opercode and fkr; moving any argument still compiles and silently
		// sends the wrong field.
		JJServices.jj_xywh(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh, 
				czlx,
				jyxw,
				xydm,
				jjdm,
				jjgs,
				sfsh,
				je,
				dqdezl,
				zqlx,
				zqsl,
				xqkkr,
				xyqx,
				czbz,
				yxsbcs,
				TradeAccounts.tradeMark,
				opercode,
                TradeAccounts.jymm,
				fkr,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}

	/** 电投：协议查询 */
	public void reqJJDTVoteList(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jyxw, String jjdm, String jjgs){
		// The agreement list query sends no password, only khbslx, zjzh and the three filters.
		JJServices.jj_xycx(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh,
				jyxw,
				jjdm,
				jjgs,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}

	public void forwardToJJFE(Bundle bundle) {
		// When not logged in, the Bundle gets MAIN_FLAG 10, the fund menu id and login tag 5
		// before the popup opens. The popup receives the same Bundle, so these keys must be set
		// first.
		if (!TradeAccounts.isLogined){
			bundle.putInt("MAIN_FLAG", 10);
			bundle.putString("jj_menu_id", "jj_fene");
			TradeAccounts.mTradeLoginTag = 5;
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}else{
		bundle.putString("jj_menu_id", "jj_fene");
		// When already logged in, only the menu id is added, and the left frame is rebound with
		// the same Bundle the caller passed.
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}
	}

	public void forwardToJJCXWTCX(Bundle bundle) {
		// This uses the same MAIN_FLAG and login tag values as forwardToJJFE, but a different menu
		// id and an extra query flag.
		if (!TradeAccounts.isLogined){
			bundle.putInt("MAIN_FLAG", 10);
			bundle.putString("jj_menu_id", "jj_weituochaxun");
			bundle.putInt("jj_chaxun_flag", 1);
			TradeAccounts.mTradeLoginTag = 5;
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}else{
		// jj_chaxun_flag 1 is added on both paths, together with the query menu id.
		bundle.putString("jj_menu_id", "jj_weituochaxun");
		bundle.putInt("jj_chaxun_flag", 1);
		// The rebind target "base_frame_content_left" is shared by all four forward methods.
		ViewGuide.reBindView("base_frame_content_left", bundle);
	    }
	}

	public void forwardToJJYYWTCX(Bundle bundle) {
		// This path uses the key "jjyywt_menu_id" rather than "jj_menu_id", along with MAIN_FLAG
		// 28 and login tag 12. The receiving view therefore reads a different key than for the
		// fund menus.
		if (!TradeAccounts.isLogined){
			bundle.putInt("MAIN_FLAG", 28);
			bundle.putString("jjyywt_menu_id", "JJYYWT_WEITUOCHAXUN");
			TradeAccounts.mTradeLoginTag = 12;
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}else{
		bundle.putString("jjyywt_menu_id", "JJYYWT_WEITUOCHAXUN");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	    }
	}

	public void forwardToDXCPWTCX(Bundle bundle) {
		// This path uses the key "TRADE_MENU_ID", MAIN_FLAG 20 and login tag 8. The logged-in
		// branch sets the same menu id, so both paths land on the same screen.
		if (!TradeAccounts.isLogined){
			bundle.putInt("MAIN_FLAG", 20);
			bundle.putString("TRADE_MENU_ID", "DXCP_WTCX");
			TradeAccounts.mTradeLoginTag = 8;
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}else{
		bundle.putString("TRADE_MENU_ID", "DXCP_WTCX");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	    }
	}
	//--------------------------------------------------
	//*  预约
	//--------------------------------------------------
	/** 查询已预约的认购列表 */
	public void reqYDGHHYCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion, String ksrq, String jsrq, String hyzt){
		// The listener type is ANetReceiveListener. Resend is always false, and no timer is
		// passed. khh and deptID are sent, and the sixth slot goes out as null.
		JJServices.jj_ydghhycx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
				TradeAccounts.khh,
				null, // xymc
				ksrq,
				jsrq,
				hyzt,
                listener, EMsgLevel.normal, "ydgh_hycx", cmdVersion, false, owner, null);
	}
	
	public void reqYDGHPZXXCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion, String ksrq, String jsrq){
		// This uses the same fixed resend false and null timer as reqYDGHHYCX, with the trailing
		// filter slot sent as null and the flag "ydgh_pzxxcx".
		JJServices.jj_ydghpzxxcx(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
				ksrq,
				jsrq,
				null,
                listener, EMsgLevel.normal, "ydgh_pzxxcx", cmdVersion, false, owner, null);
	}
	/** 标的证券信息查询 */
	public void reqBiaoDiQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion, String sBDLX/*标的类型*/, String sZQDM/*证券代码*/, short wCount, short wOffset){
		// The call reorders the caller's arguments: sZQDM goes before sBDLX, and wCount goes
		// before wOffset. When changing the signature, keep the service's order rather than the
		// parameter order.
		JYServices.jy_bdzqcx(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh,
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                TradeAccounts.khh,
                null, // xymc
				sZQDM,
				sBDLX,
                wCount,
                wOffset, 
				listener, EMsgLevel.normal, "rzrq_bdzqcx", cmdVersion, false, owner, null);
	}
	//--------------------------------------------------
	//*  定投
	//--------------------------------------------------
	/** 客户定投查错 */
	public void reqJJDTCD(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, short num, String[] wtrq_s, String[] wtbh_s, String[] lsh_s, String[] jjdm_s){
		// num travels with four parallel arrays (dates, order numbers, serial numbers, fund
		// codes). deptID and tradeMark are sent along with the password.
		JJServices.jj_dtcd(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				TradeAccounts.tradeMark, 
				num,
				wtrq_s,
				wtbh_s,
				lsh_s,
				jjdm_s,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 客户定投委托 */
	public void reqJJDTXD(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String mqtzje, String qmlx, String qmcs, String ksrq, String jsrq, String kkzq, String zqfsr, String tzms, String sffslx){
		// Every plan field is a String passed as given. This method does no range or date check,
		// so ksrq, jsrq and the amounts must already be in the service's format.
		JJServices.jj_dtxd(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				TradeAccounts.tradeMark, 
				jjdm,
				mqtzje,
				qmlx,
				qmcs, 
				ksrq, 
				jsrq, 
				kkzq, 
				zqfsr, 
				tzms,
				sffslx,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 电投：赎回定投查询 */
	public void reqJJDSCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm){
		// The query sends deptID and the password but no tradeMark, unlike the cancel and place
		// calls around it.
		JJServices.jj_dscx(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				jjdm,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 电投：客户定赎查错 */
	public void reqJJDSCD(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, short num, String[] wtrq_s, String[] wtbh_s, String[] lsh_s, String[] jjdm_s){
		// This has the same slot layout as reqJJDTCD, with num and four parallel arrays, but calls
		// the redemption-plan cancel service.
		JJServices.jj_dscd(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				TradeAccounts.tradeMark, 
				num,
				wtrq_s,
				wtbh_s,
				lsh_s,
				jjdm_s,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 电投：客户定赎委托 */
	public void reqJJDSXD(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm, String sffs, String shzq, String shr, String mqshsl, String jebz, String ksrq, String jsrq){
		// tradeMark is sent after the password. The remaining plan fields pass through unchanged,
		// ending with the date range.
		JJServices.jj_dsxd(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				TradeAccounts.tradeMark, 
				jjdm,
				sffs,
				shzq,
				shr,
				mqshsl,
				jebz,
				ksrq,
				jsrq,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	
	/** 电投：定投持仓 */
	public void reqJJDTCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjdm){
		// This has the same shape as reqJJDSCX, with deptID, the password and jjdm, but calls the
		// scheduled-investment holding service.
		JJServices.jj_dtcx(
				TradeAccounts.khbslx, 
				TradeAccounts.zjzh, 
				TradeAccounts.deptID,
				TradeAccounts.jymm, 
				jjdm,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}

	//--------------------------------------------------
	//*  定期理财
	//--------------------------------------------------
	/** 定期理财查询 */
	public void reqJJDQLCCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String jjzh, String jjjyzh, String jjdm){
		// The flag is fixed as "jj_dqlccx" rather than taken from the caller. The two account
		// numbers jjzh and jjjyzh come from the caller, not from TradeAccounts.
		JJServices.jj_dqlccx(
                TradeAccounts.khbslx,
                TradeAccounts.zjzh, 
                TradeAccounts.deptID,
                TradeAccounts.jymm, 
				jjzh, 
				jjjyzh,
				jjdm,
                mNetListener, EMsgLevel.normal, "jj_dqlccx", cmdVersion, reSend, owner, timer);
	}

	
	//--------------------------------------------------
	//*  纯打新 基金风险测评
	//--------------------------------------------------
	/** 基金风险测评 */
	public void reqJJFXCPSTCX(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer){
		// The third slot is sent as null, and only the session account and password identify the
		// customer.
		JJServices.jj_fxcpstcx(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
				null,
                TradeAccounts.jymm,
                mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	/** 风险测评测试题目提交 */
	public void reqTJJJFXCPST(BaseNetReceiveListener mNetListener, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, short num, String[] stbh_s, String[] stxx_s, String[] xxdf_s){
		// num travels with three parallel arrays holding question number, chosen option and option
		// score. All three must hold num entries in the same question order.
		JJServices.jj_fxcpstj(
				TradeAccounts.khbslx,
                TradeAccounts.zjzh,
				null,
                TradeAccounts.jymm,
                num,
				stbh_s,
				stxx_s,
				xxdf_s,
                mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, reSend, owner, timer);
	}
	
	//--------------------------------------------------
	//*  电投：新股发答功能
	//--------------------------------------------------
	/** 查询发答产品 */
	public void reqDXCPCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String cpdm, String cxbz){
		// This logs khbslx at error level under the tag ":::reqJJHQCX", so these lines mix with
		// the fund quote logs.
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// The flag is fixed as "jy_dxcpcx". cpdm and cxbz follow deptID in slot order.
		JJServices.dxcpcx(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                cpdm,
                cxbz,
                mNetListener, EMsgLevel.normal, "jy_dxcpcx", cmdVersion, reSend, owner, timer);
	}
	
	/** 查询发答产品份额 */
	public void reqDXCPFECX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String cpdm){
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// This sends the same session fields as reqDXCPCX, with only cpdm as the filter, under the
		// flag "jy_dxcpfecx".
		JJServices.dxcpfecx(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                cpdm,
                mNetListener, EMsgLevel.normal, "jy_dxcpfecx", cmdVersion, reSend, owner, timer);
	}
	
	/** 查询委托产品 */
	public void reqDXCPWTCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String wtbh, String cxlb){
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// wtbh and cxlb follow deptID, and the reply arrives under "jy_dxcpwtcx".
		JJServices.dxcpwtcx(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                wtbh,
                cxlb,
                mNetListener, EMsgLevel.normal, "jy_dxcpwtcx", cmdVersion, reSend, owner, timer);
	}
	
	/** 查询成交产品 */
	public void reqDXCPCJCX(BaseNetReceiveListener mNetListener, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer, String wtbh){
		Logger.getLogger().e(":::reqJJHQCX", String.format("TradeAccounts.khbslx=%s", TradeAccounts.khbslx));
		// Only wtbh filters the result, and the reply arrives under "jy_dxcpcjcx".
		JJServices.dxcpcjcx(
                TradeAccounts.khbslx, 
                TradeAccounts.zjzh, 
                TradeAccounts.jymm, 
                TradeAccounts.deptID, 
                wtbh,
                mNetListener, EMsgLevel.normal, "jy_dxcpcjcx", cmdVersion, reSend, owner, timer);
	}
}
