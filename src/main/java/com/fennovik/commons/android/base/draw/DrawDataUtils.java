/*
 * Computes moving averages of integer series using KFloat arithmetic, one row per period length in
 * daysArr.
 */
package com.fennovik.commons.android.base.draw;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class DrawDataUtils {

	/**
	 * 创建MA数据
	 * @param vol
	 * @param daysArr
	 * @param lowIndex
	 * @return
	 */
	public final static int[][] buildMADatas(int[] vol, int[] daysArr, int lowIndex){
		// Entries before lowIndex are not computed and stay 0.
		int[][] m = new int[daysArr.length][vol.length];
		for(int i=0; i<daysArr.length; i++)
			for(int j=lowIndex; j<vol.length; j++){
				int v = buldeMAData(vol, j, daysArr[i]);
				m[i][j] = v;
			}
		return m;
	}

	public final static int buldeMAData(int[] vol, int index, int days){
		int result = 0;
		KFloat kftmp, kfcur;
		kftmp = new KFloat();
		kfcur = new KFloat();
		kftmp.init(0);
		
		//累加规定的天数
		int j = 0;
		// Sums backward from index over up to days values. Near the start of the series, fewer
		// values exist, so it divides by the count reached; e.g. index 1 with days 5 averages
		// vol[0] and vol[1].
		for(int i = index; i >= 0; i--){
			KFloatUtils.add(kftmp, kfcur.init(vol[i]));
			j++;
			if(j == days){
				KFloatUtils.div(kftmp, days);
				result = kftmp.float2int();
				break;
			}
			if(i == 0){
				KFloatUtils.div(kftmp, j);
				result = kftmp.float2int();
				break;
			}
		}
		return result;
	}
}
