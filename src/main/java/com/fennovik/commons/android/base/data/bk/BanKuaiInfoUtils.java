/*
 * Builds the shared sector tree from network replies and sends the requests that produce those
 * replies. Level-one replies add nodes directly under the root. Level-two replies add children
 * under the level-one node whose code equals the request code, so level-one data must be loaded
 * first or level-two data has no parent. The two toStringArray methods flatten a node's direct
 * children into code and name arrays for display.
 */
package com.fennovik.commons.android.base.data.bk;

import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQDATAMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.services.HQServices;

import java.util.List;

public class BanKuaiInfoUtils {

	/**
	 * 添加一级板块信息
	 * @param msg
	 */
	public final static void addLevel1BanKuaiInfoFromNetMsg(HQDATAMsg msg) {
		BanKuaiInfo rootInfo = BanKuaiInfoMgr.getInstance().getRootInfo();

		// Reads resp_wCount entries from the parallel response arrays, so each array must hold at
		// least that many items.
		for(int i=0; i<msg.resp_wCount; i++) {
			BanKuaiInfo info = new BanKuaiInfo();

			info.pszCode = msg.resp_pszCode_s[i];
			info.pszName = msg.resp_pszName_s[i];
			info.wMarketID = msg.resp_wMarketID_s[i];
			info.wType = msg.resp_wType_s[i];

			rootInfo.addChild(info);
		}
	}
	/**
	 * 添加二级板块信息
	 * @param msg
	 */
	public final static void addLevel2BanKuaiInfoFromNetMsg(HQBKMsg msg) {
		BanKuaiInfo parentInfo = BanKuaiInfoMgr.getInstance().getRootInfo().getChild(msg.req_pszCode);

		// When no level-one node matches the requested code, the whole reply is ignored.
		if (parentInfo != null) {
			for(int i=0; i<msg.resp_wCount; i++) {
				BanKuaiInfo info = new BanKuaiInfo();

				info.pszCode = msg.resp_pszCode_s[i];
				info.pszName = msg.resp_pszName_s[i];
				info.wMarketID = msg.resp_wMarketID_s[i];
				info.wType = msg.resp_wType_s[i];

				parentInfo.addChild(info);
			}
		}
	}

	
	/**
	 * 将板块信息转换成字符串二维数组
	 * @param info
	 * @return
	 */
	public final static String[][] toStringArray(BanKuaiInfo info) {
		// Rows are fields: row 0 holds codes and row 1 names, so three children give a 2x3 array,
		// and no children give two empty rows.
		String strs[][] = new String[2][info.getChilds().size()];
		List<BanKuaiInfo> lst = info.getChilds();

		for(int i=0; i<strs[0].length; i++) {
			strs[0][i] = lst.get(i).pszCode;
			strs[1][i] = lst.get(i).pszName;
		}
		return strs;
	}
	/**
	 * 将板块信息转换成字符串二维数组
	 * @param info
	 * @return
	 */
	public final static String[][] toStringArray2(BanKuaiInfo info) {
		// Rows are children: three children give a 3x2 array, each row holding code then name.
		String strs[][] = new String[info.getChilds().size()][2];
		List<BanKuaiInfo> lst = info.getChilds();
		
		for(int i=0; i<strs.length; i++) {
			strs[i][0] = lst.get(i).pszCode;
			strs[i][1] = lst.get(i).pszName;
		}
		return strs;
	}
	
	
	
	/**
	 * 请求一级板块信息
	 * 
	 * @param listener
	 * @param msgOwner
	 * @param msgLevel
	 */
	public final static void reqBanKuaiInfoLevel1(ANetReceiveListener listener, INetMsgOwner msgOwner, 
  			EMsgLevel msgLevel) {
		HQServices.hq_data(3, 2, 1, listener, msgLevel, 
				"hq_data_bk", 0, msgOwner, null);
	}
	
	/**
	 * 请求二级板块信息
	 */
	public final static void reqBanKuaiInfoLevel2(String bkCode, ANetReceiveListener listener, INetMsgOwner msgOwner,
			EMsgLevel msgLevel) {
		// The sector code is sent both parsed as a number and as text, and the request tag carries
		// it too, as in HQ_BK_INIT:<code>.
		HQServices.hq_bk(3, NumberUtils.toInt(bkCode), 8, 0, 0, 1000, bkCode, 
				listener, msgLevel, String.format("%s:%s", "HQ_BK_INIT", bkCode), 0, msgOwner, null);
	}
}
