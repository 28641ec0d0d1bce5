/*
 * Encodes a JYCCCXMsg request and decodes its two-table reply, then derives a percentage column
 * for each row of the second table. The first table has seven string fields per row, with its
 * count in resp_ZJ_count. The second table's count goes to resp_GF_count, and its row width
 * depends on getCmdVersion(): eighteen base fields, three more from version 3, and three more from
 * version 4. After each second-table row is read, getCKYKL_Old computes (resp_iCKSZJG -
 * resp_iCKCBJG) × 100 / resp_iCKCBJG with KFloat arithmetic and stores the text in resp_iCKYK_LV.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYCCCXMsgCoder extends ANetMsgCoder {

	public JYCCCXMsgCoder() {
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		final JYCCCXMsg msg = (JYCCCXMsg) aNetMsg;

		final RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(msg.req_sKHBSLX, false); // : char *
		requestCoder.addString(msg.req_sKHBS, false); // : char *
		requestCoder.addString(msg.req_sJYMM, false); // : char *
		requestCoder.addString(msg.req_sYYBDM, false); // : char *
		requestCoder.addString(msg.req_khh, false); // : char *
		// req_sZQLX is appended only for command version 4 and above. Lower versions send just the
		// first five strings.
		if (msg.getCmdVersion() >= 4)
		requestCoder.addString(msg.req_sZQLX, false); // : char *	证券类型（4+版）

		return requestCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		final JYCCCXMsg jjMsg = (JYCCCXMsg) msg;
		
		byte[] data = msg.getReceiveData();

		ResponseDecoder	responseDecoder	= new ResponseDecoder(data);
		
		// The short count is widened to int. A zero or negative count skips the first table
		// entirely and leaves its arrays as they were.
		int count = responseDecoder.getShort();
		jjMsg.resp_ZJ_count = count;
		if(count>0){
			jjMsg.resp_sZJZH = new String [count];
			jjMsg.resp_sHBDM = new String [count];
			jjMsg.resp_sZJYE = new String [count];
			jjMsg.resp_sZJKYS = new String [count];
			jjMsg.resp_sZQSZ = new String [count];
			jjMsg.resp_zzc = new String [count];
			jjMsg.resp_sCKYK = new String [count];
			for (int i = 0; i < count; i++) {
				jjMsg.resp_sZJZH[i] = responseDecoder.getString();
				jjMsg.resp_sHBDM[i] = responseDecoder.getString();
				jjMsg.resp_sZJYE[i] = responseDecoder.getString();
				jjMsg.resp_sZJKYS[i] = responseDecoder.getString();
				jjMsg.resp_sZQSZ[i] = responseDecoder.getString();
				jjMsg.resp_zzc[i] = responseDecoder.getString();
				jjMsg.resp_sCKYK[i] = responseDecoder.getString();
			}
		}
		
		// The second count comes right after the last row of the first table. The first table must
		// therefore be read in full, even if unused, before this read.
		count = responseDecoder.getShort();
		jjMsg.resp_GF_count = count;
		if(count>0){
			jjMsg.resp_iJYSDM = new String [count];
			jjMsg.resp_iJYSJC = new String [count];
			jjMsg.resp_iGDDM = new String [count];
			jjMsg.resp_iGDXM = new String [count];
			jjMsg.resp_iZQDM = new String [count];
			jjMsg.resp_iZQMC = new String [count];
			jjMsg.resp_iGFYE = new String [count];
			jjMsg.resp_iGFKYS = new String [count];
			jjMsg.resp_iMRDJS = new String [count];
			jjMsg.resp_iMCDJS = new String [count];
			jjMsg.resp_iYCDJS = new String [count];
			jjMsg.resp_iDJS = new String [count];
			jjMsg.resp_iCKCB = new String [count];
			jjMsg.resp_iCKCBJG = new String [count];
			jjMsg.resp_iCKSZ = new String [count];
			jjMsg.resp_iCKSZJG = new String [count];
			jjMsg.resp_iCKYK = new String [count];
			jjMsg.resp_iYGS = new String [count];
			// The optional arrays are allocated under the same version tests the loop uses for
			// reading. Changing one test without the other would leave reads writing into null
			// arrays.
			if (jjMsg.getCmdVersion() >= 3) {
				jjMsg.resp_sYKBL = new String[count];
				jjMsg.resp_sDBPZSL = new String[count];
				jjMsg.resp_sSFWDBP = new String[count];
			}
			if (jjMsg.getCmdVersion() >= 4) {
				jjMsg.resp_sZQLX = new String[count];
				jjMsg.resp_wsZQLXSM = new String[count];
				jjMsg.resp_wBuyFlag = new int[count];
			}
			
			// resp_iCKYK_LV is allocated for every version because getCKYKL_Old writes one entry
			// per row. The four KFloat objects are created once and passed to every row's call as
			// output holders.
			jjMsg.resp_iCKYK_LV = new String[count];
			KFloat cbValue = new KFloat();
			KFloat newValue = new KFloat();
			KFloat intPart = new KFloat();
			KFloat floatPart = new KFloat();
			
			for (int i = 0; i < count; i++) {
				jjMsg.resp_iJYSDM[i] = responseDecoder.getString();
				jjMsg.resp_iJYSJC[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_iGDDM[i] = responseDecoder.getString();
				jjMsg.resp_iGDXM[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_iZQDM[i] = responseDecoder.getString();
				jjMsg.resp_iZQMC[i] = responseDecoder.getUnicodeString();
				jjMsg.resp_iGFYE[i] = responseDecoder.getString();
				jjMsg.resp_iGFKYS[i] = responseDecoder.getString();
				jjMsg.resp_iMRDJS[i] = responseDecoder.getString();
				jjMsg.resp_iMCDJS[i] = responseDecoder.getString();
				jjMsg.resp_iYCDJS[i] = responseDecoder.getString();
				jjMsg.resp_iDJS[i] = responseDecoder.getString();
				jjMsg.resp_iCKCB[i] = responseDecoder.getString();
				jjMsg.resp_iCKCBJG[i] = responseDecoder.getString();
				jjMsg.resp_iCKSZ[i] = responseDecoder.getString();
				jjMsg.resp_iCKSZJG[i] = responseDecoder.getString();
				jjMsg.resp_iCKYK[i] = responseDecoder.getString();
				jjMsg.resp_iYGS[i] = responseDecoder.getString();
				if (jjMsg.getCmdVersion() >= 3) {
					jjMsg.resp_sYKBL[i] = responseDecoder.getString();
					jjMsg.resp_sDBPZSL[i] = responseDecoder.getString();
					jjMsg.resp_sSFWDBP[i] = responseDecoder.getString();
				}
				if (jjMsg.getCmdVersion() >= 4) {
					jjMsg.resp_sZQLX[i] = responseDecoder.getString();
					jjMsg.resp_wsZQLXSM[i] = responseDecoder.getUnicodeString();
					// The buy flag is the only numeric field in a row. It is read as a short and
					// widened to int.
					jjMsg.resp_wBuyFlag[i] = (int) responseDecoder.getShort();
				}
				
				// Runs only after all of row i has been read, because it uses resp_iCKCBJG[i] and
				// resp_iCKSZJG[i] and may rewrite resp_iCKYK[i].
				getCKYKL_Old(jjMsg, i,/* OUT */cbValue, newValue, intPart, floatPart);
			}
		}
	}
	
	// 由成本价与参考现价计算参考盈亏比例
	private void getCKYKL_Old(final JYCCCXMsg msg, final int row,
			/*OUT*/KFloat cbValue, KFloat newValue, KFloat intPart,
			KFloat floatPart) {
		// An empty or "0" entry is rewritten to "0.0" in the message itself, so callers see "0.0"
		// rather than the received text.
		if( "".equals(msg.resp_iCKYK[row]) 
		|| "0".equals(msg.resp_iCKYK[row]) ){
			msg.resp_iCKYK[row] = "0.0"; 
		}
		String sIntpart = "0";
		String sfloatpart = "0";
		
		// 获取参考盈亏是小数还是整数
		int iIndex = msg.resp_iCKYK[row].indexOf(".");
		if ( iIndex >= 0 ){
			sIntpart = msg.resp_iCKYK[row].substring( 0, iIndex );
			sfloatpart = msg.resp_iCKYK[row].substring( iIndex + 1 );
		} else {
			sIntpart = msg.resp_iCKYK[row];
		}
		
		String cbPrice = msg.resp_iCKCBJG[row]; // 成本价
		String newPrice = msg.resp_iCKSZJG[row]; // 参考现价
		// Empty or "0" cost prices become "0.0", so these two cases parse as zero instead of
		// reaching Integer.parseInt as an empty string.
		if ("".equals(cbPrice)
				|| "0".equals(cbPrice)){
			cbPrice = "0.0";
		}
		
		// 初始化成本值
		iIndex = cbPrice.indexOf(".");
		// Splits the price at the first dot: "10.25" gives "10" and "25", and with no dot the
		// fraction becomes "0". The fraction's length is passed alongside its parsed value, which
		// keeps "10.05" distinct from "10.5" even though parseInt turns "05" into 5.
		if ( iIndex >= 0 ){
			sIntpart = cbPrice.substring(0, iIndex );
			sfloatpart = cbPrice.substring( iIndex + 1 );
		} else {
			sIntpart = cbPrice;
			sfloatpart = "0";
		}
		// Text that is not plain digits on each side of one dot makes Integer.parseInt throw
		// NumberFormatException. It is not caught here, so decode stops partway through the rows.
		intPart.init(Integer.parseInt( sIntpart ), 0, 0);
		floatPart.init( 
				Integer.parseInt( sfloatpart ), 
				sfloatpart.length(), 0);
		KFloatUtils.add( cbValue, floatPart, intPart );
		
		// Same normalisation and split as for the cost price; the result goes into newValue.
		if ("".equals(newPrice)
				|| "0".equals(newPrice)){
			newPrice = "0.0";
		}
		// 初始化新值
		iIndex = newPrice.indexOf(".");
		if ( iIndex >= 0 ){
			sIntpart = newPrice.substring(0, iIndex );
			sfloatpart = newPrice.substring( iIndex + 1 );
		} else {
			sIntpart = newPrice;
			sfloatpart = "0";
		}
		intPart.init(Integer.parseInt( sIntpart ), 0, 0);
		floatPart.init( 
				Integer.parseInt( sfloatpart ), 
				sfloatpart.length(), 0);
		KFloatUtils.add( newValue, floatPart, intPart );
		
		// newValue becomes (new - cost) × 100 and is then divided by the cost into kfOk. For
		// example, a cost of 10.00 and a price of 12.50 give 250.00 / 10.00 = 25.
		KFloatUtils.sub( newValue, cbValue );
		KFloatUtils.mul( newValue, 100 );
		// 除以成本值
		KFloat kfOk = new KFloat();
		KFloatUtils.div( kfOk, newValue, cbValue );
		
		// The result is cut, not rounded, when three or more characters follow the dot. For a text
		// such as "12.3456%", the part after the split is "3456%", which becomes "12.34%"; "12.5%"
		// is kept unchanged.
		String okValue = kfOk.toString("%");
		String sOkV;
		if (okValue.indexOf(".") != -1) {
			// Text that ends with the dot splits into a single element, so SX[1] throws. The catch
			// prints the trace, and the untruncated text is stored.
			try {
				String[] SX = okValue.split("\\.");
				if (SX[1].length() >= 3) {
					sOkV = SX[0] + "." + SX[1].substring(0, 2) + "%";
					okValue = sOkV;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		msg.resp_iCKYK_LV[row] = okValue;
	}
}
