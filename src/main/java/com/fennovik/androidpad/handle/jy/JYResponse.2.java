package com.fennovik.androidpad.handle.jy;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;

import java.lang.reflect.Array;

/**
 * Turns 当日成交 and 历史成交 query responses into display tables held in rowItemTXT and rowItemTXTColor.
 */
public class JYResponse {
	private Logger log = Logger.getLogger();
	/****************************************************************************#
	 * 需要显示的文字
	 */
	public String[][] rowItemTXT = null;
	/**
	 * Parallel to rowItemTXT and allocated with the same shape. Both are replaced on every query
	 * call.
	 */
	public int[][] rowItemTXTColor=null;

	/***************************************************************************
	 * 当日成交查询
	 * 
	 * @return 是否处理成功
	 */
	public boolean respChengJiaoQuery(JYDRCJCXMsg mJYDRCJCXMsg, int viewItemCount, int[] viewToRealItemID) {
		final int count = mJYDRCJCXMsg.resp_wCount;
		log.e("respChengJiaoQuery", String.format("count=%s, titleLen=%s, ids.len=%s", count, viewItemCount, viewToRealItemID.length));
		// The number of fields read depends on the command version. Version 0 reads 19, version 1
		// reads 22, versions 2 and 3 read 24, version 4 reads 25, and version 5 or later reads 26,
		// which reaches every case in respDRCJMethod.
		int col = 19;
		{
			if (mJYDRCJCXMsg.getCmdVersion() >= 1) {
				col += 3;
				if(mJYDRCJCXMsg.getCmdVersion() >= 2){
					col += 2;
					if(mJYDRCJCXMsg.getCmdVersion() >= 5){
						col += 2;
					}else if(mJYDRCJCXMsg.getCmdVersion()>=4){
						col +=1;
					}
				}
			}
		}
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {viewItemCount, count});

		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {viewItemCount, count});

		// With a resp_wCount of 0 nothing is filled and the method still returns true, unlike
		// respChengJiao5Query.
		for (int i = 0; i < count; i++) {

			for (int j = 0; j < col; j++) {
				respDRCJMethod(mJYDRCJCXMsg, "", i, i, j, viewToRealItemID);

			}
			// The record color comes from 买卖类别 and is applied to every view column of the record.
			int mmlbColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
			final int len = viewToRealItemID.length;
			for (int j = 0; j < len; j++) {
				rowItemTXTColor[j][i] = mmlbColor;
			}
		}

		return true;
	}

	public boolean respChengJiao5Query(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int count, int viewItemCount, int[] viewToRealItemID) {
		final int len = mJYDRCJCXMsg.resp_wCount;
		// An empty or negative count returns false before anything is allocated, so rowItemTXT and
		// rowItemTXTColor keep the previous result.
		if (len <= 0) {
			return false;
		}
		// Same version rule as respChengJiaoQuery. Keep both in step with the cases in
		// respDRCJMethod.
		int col = 19;
		{
			if (mJYDRCJCXMsg.getCmdVersion() >= 1) {
				
				col += 3;
				if(mJYDRCJCXMsg.getCmdVersion() >= 2){
					col += 2;
					
					if(mJYDRCJCXMsg.getCmdVersion() >= 5){
						col += 2;
					}else if(mJYDRCJCXMsg.getCmdVersion()>=4){
						col +=1;
					}
				}
			}
		}
		// Records come first here, one per row, each holding viewItemCount view columns. This
		// matches the [row][column] writes in respDRCJMethod.
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {len, viewItemCount});
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {len, viewItemCount});
		int mDRCJIndex = 0;
		if (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
			for (int i = 0; i < len; i++) {
				int labelColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
				for (int j = 0; j < col; j++) {
					respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, viewToRealItemID);
				}
				mDRCJIndex++;
				final int itemLen = viewToRealItemID.length;
				// This runs after the field loop and overwrites the per-field colors just set, so
				// every cell in the record takes the 买卖类别 color.
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		} else {
			for (int i = len - 1; i >= 0; i--) {
				int labelColor = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[i]);
				for (int j = 0; j < col; j++) {
					respDRCJMethod(mJYDRCJCXMsg, sQryflag, mDRCJIndex, i, j, viewToRealItemID);
				}
				mDRCJIndex++;
				final int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		}
		return true;
	}

	/**
	 * Copies field realItemID of response row rowIndex into its view column and sets that cell's
	 * color. Cases 9, 10 and 12 are yellow, cases 13 and 14 follow the 买卖类别 color, and the rest
	 * use -1.
	 */
	private void respDRCJMethod(JYDRCJCXMsg mJYDRCJCXMsg, String sQryflag, int mDRCJIndex, int rowIndex, int realItemID, int[] viewToRealItemID) {

		final int viewItemID = Sys.getMappingIndex(realItemID, viewToRealItemID);

		final boolean isDown = StringUtils.isEmpty(sQryflag)|| "1".equals(sQryflag);

		// When sQryflag is empty or "1", a record keeps its response position. For any other flag
		// it goes to mDRCJIndex, the count of records already written, so the reverse loop in
		// respChengJiao5Query flips the order. With 3 records, response row 2 lands in output row
		// 0 and response row 0 in output row 2.
		final int indexVal = isDown ? rowIndex : mDRCJIndex;

		// A result of -1 means the field has no column in the current view, so nothing is written
		// for it.
		if (viewItemID == -1) {
			return;
		}
		switch (realItemID) {
		case 0:
			// 委托日期
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTRQ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 1:
			// 委托时间
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 2:
			// 交易所代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sJYSDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 3:
			// 交易所
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sJYSJC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 4:
			// 股东代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sGDDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 5:
			// 股东名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sGDXM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 6:
			// 资金账号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZJZH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 7:
			// 合并代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHBDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 8:
			// 合并名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHBMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 9:
			// 合同序号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sHTXH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 10:
			// 成交编号
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJBH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 11:
			// 证券代码
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZQDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 12:
			// 证券名称
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sZQMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 13:
			// 买卖类别
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sMMLB_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[rowIndex]);
			break;
		case 14:
			// 买卖类别中文释义
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_mmlbsm_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYDRCJCXMsg.resp_sMMLB_s[rowIndex]);
			break;
		case 15:
			// 委托数量
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 16:
			// 委托价格
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sWTJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 17:
			// 成交时间
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 18:
			// 成交数量
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 19:
			// 成交价格
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 20:
			// 成交金额
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJJE_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 21:
			// 报价方式
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sBJFS_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 22:
			// 成交类型
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJLX_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 23:
			// 成交类型说明
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sCJLXSM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
			
		case 24:
			rowItemTXT[indexVal][viewItemID] = mJYDRCJCXMsg.resp_sPoststr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 25:
			rowItemTXT[indexVal][viewItemID] =mJYDRCJCXMsg.resp_sBondintr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		}
	}

	/***************************************************************************
	 * 历史成交查询
	 * 
	 * @return 是否处理成功
	 */
	public boolean respChengJiaoHisQuery(JYLSCJCXMsg mJYLSCJCXMsg, int viewItemCount, int[] viewToRealItemID) {
		// 记录数量
		final int count = mJYLSCJCXMsg.resp_wCount;
		// Version 0 reads 20 fields, versions 1 and 2 read 21, version 3 reads 22, version 4 reads
		// 23, and version 5 or later reads 25, which covers cases 0 to 24 in respLSCJMethod.
		int col = 20;
		{
			if (mJYLSCJCXMsg.getCmdVersion() >= 1) {
				++col;
				if(mJYLSCJCXMsg.getCmdVersion() >= 5){
					col += 4;
				}else if(mJYLSCJCXMsg.getCmdVersion()>=4){
					col +=2;
				}else if(mJYLSCJCXMsg.getCmdVersion()>=3){
					col +=1;
				}
				
			}
		}
		// 分配行数
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {viewItemCount, count});
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {viewItemCount, count});
		// 显示数据
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < col; j++) {
				respLSCJMethod(mJYLSCJCXMsg, "", i, i, j, viewToRealItemID);
			}
		}
		return true;
	}

	public boolean respChengJiaoHis5Query(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int count, int viewItemCount, int[] viewToRealItemID) {
		int len = mJYLSCJCXMsg.resp_wCount;
		// As in respChengJiao5Query, no records means false and the previous tables stay in place.
		if (len <= 0) {
			return false;
		}
		// Same version rule as respChengJiaoHisQuery.
		int col = 20;
		if (mJYLSCJCXMsg.getCmdVersion() >= 1) {
			++col;
			if(mJYLSCJCXMsg.getCmdVersion() >= 5){
				col += 4;
			}else if(mJYLSCJCXMsg.getCmdVersion()>=4){
				col +=2;
			}else if(mJYLSCJCXMsg.getCmdVersion()>=3){
				col +=1;
			}
			
		}
		// 分配行、列数
		rowItemTXT = (String[][]) Array.newInstance(String.class, new int[] {len, viewItemCount});
		rowItemTXTColor = (int[][]) Array.newInstance(int.class, new int[] {len, viewItemCount});
		// 当前行号
		int mLSCJIndex = 0;

		if (StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag)) {
			for (int i = 0; i < len; i++) {

				// History records take their color from 摘要代码, where 当日成交 uses 买卖类别.
				int labelColor = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
				
				for (int j = 0; j < col; j++) {

					respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, viewToRealItemID);
				}
				mLSCJIndex++;
				final int itemLen = viewToRealItemID.length;
				// As in respChengJiao5Query, this overwrites the per-field colors, so the whole
				// record takes the 摘要代码 color.
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		} else {

			for (int i = len - 1; i >= 0; i--) {

				int labelColor = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[i]);
				
				for (int j = 0; j < col; j++) {

					respLSCJMethod(mJYLSCJCXMsg, sQryflag, mLSCJIndex, i, j, viewToRealItemID);
				}
				mLSCJIndex++;
				int itemLen = viewToRealItemID.length;
				for (int j = 0; j < itemLen; j++) {
					rowItemTXTColor[i][j] = labelColor;
				}
			}
		}
		return true;
	}

	/**
	 * Copies field realItemID of response row rowIndex into its view column. Cases 11 and 13 are
	 * yellow, cases 2 and 3 follow the 摘要代码 color, and the rest use -1.
	 */
	private void respLSCJMethod(JYLSCJCXMsg mJYLSCJCXMsg, String sQryflag, int mLSCJIndex, int rowIndex, int realItemID, int[] viewToRealItemID) {

		final int viewItemID = Sys.getMappingIndex(realItemID, viewToRealItemID);

		final boolean isDown = StringUtils.isEmpty(sQryflag) || "1".equals(sQryflag);
		// Same ordering rule as respDRCJMethod. Empty or "1" keeps the response order; any other
		// flag places records by mLSCJIndex, so the reverse loop lists them last first.
		final int indexVal = isDown ? rowIndex : mLSCJIndex;
		// Fields without a view column are skipped, as in respDRCJMethod.
		if (viewItemID == -1) {
			return;
		}

		switch (realItemID) {
		case 0:
			// 成交日期
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJRQ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 1:
			// 委托时间
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 2:
			// 摘要代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZYDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[rowIndex]);
			break;
		case 3:
			// 摘要名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZYMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = getMMLBColor(mJYLSCJCXMsg.resp_sZYDM_s[rowIndex]);
			break;
		case 4:
			// 交易所
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sJYSDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 5:
			// 交易所简称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sJYSJC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 6:
			// 股东代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sGDDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 7:
			// 股东姓名
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sGDXM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 8:
			// 资金账号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZJZH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 9:
			// 合并代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHBDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 10:
			// 合并名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHBMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 11:
			// 合同序号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sHTXH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = Colors.COLOR_YELLOW;
			break;
		case 12:
			// 证券代码
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZQDM_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 13:
			// 证券名称
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sZQMC_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] =Colors.COLOR_YELLOW;
			break;
		case 14:
			// 委托数量
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 15:
			// 委托价格
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 16:
			// 成交时间
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJSJ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 17:
			// 成交数量
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJSL_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 18:
			// 成交价格
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJJG_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 19:
			// 成交金额
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJJE_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 20:
			// 成交编号
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sCJBH_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 21:
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sPoststr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 22:
			rowItemTXT[indexVal][viewItemID] =mJYLSCJCXMsg.resp_sBondintr[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
			
		case 23:
			// 委托类型
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_wsWTLX_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		case 24:
			// 委托日期
			rowItemTXT[indexVal][viewItemID] = mJYLSCJCXMsg.resp_sWTRQ_s[rowIndex];
			rowItemTXTColor[indexVal][viewItemID] = -1;
			break;
		}
	}

}
