package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {	
		
	private KFloat startKFloat;
	private KFloat endKFloat;
	private int[] nClose_s;
	private int[] nKTech1_s;
	private int[] nKTech4_s;
	private int[] nZgcj_s;
	private int[] nZdcj_s;
	private int[] nCjss_s;
	private Rect amRect;
	private int klineBarWidth;
	
	private int maxCount;
	private int[] nKTech5_s;
	private int[] MACDLines;
	private KFloat m_maxTech;
	private KFloat m_minTech;

	private KFloat fEMA12;
	private KFloat fEMA26;
	private KFloat fDIF;
	private KFloat fDEA;
	
	private KFloat fEMA12_temp;
	private KFloat fEMA26_temp;
	private KFloat fDIF_temp;
	private KFloat fDEA_temp;
	private int[] element;
	private KFloat fK;
	private KFloat fD;
	private KFloat fJ;
	private KFloat dH;
	private KFloat dL;
	private KFloat dR;
	private KFloat min;
	private KFloat VR;
	private KFloat UVS;
	private KFloat DVS;
	private KFloat PVS;
	private KFloat MA;

	/**
	 * The arrays are allocated on first use at the length of nKTech1_s, so nKTech1_s must already
	 * be set. The range resets at nstartIndex, so calls must run in ascending index order through
	 * nstartIndex for min/max to cover only nstartIndex..nendIndex. Indices outside that span are
	 * stored but don't affect the range.
	 */
	private void setTech(int t4, int t5, int index, int nstartIndex, int nendIndex){
		if(nKTech4_s == null){
			nKTech4_s = new int[nKTech1_s.length];
			nKTech5_s = new int[nKTech1_s.length];
		}
		nKTech4_s[index] = t4;
		nKTech5_s[index] = t5;
		if(index >= nstartIndex && index <= nendIndex){
			if(index == nstartIndex){
				m_minTech.init(t4);
				m_maxTech.init(t4);
			}
			if(m_minTech.float2int() > nKTech4_s[index]){
				m_minTech.init(t4);
			}
			if(m_minTech.float2int() > nKTech5_s[index]){
				m_minTech.init(t5);
			}
			if(m_maxTech.float2int() < nKTech4_s[index]){
				m_maxTech.init(t4);
			}
			if(m_maxTech.float2int() < nKTech5_s[index]){
				m_maxTech.init(t5);
			}
		}
	}

	private void drawMACD(Canvas canvas,Paint paint){
		if(MACDLines!=null){
			// Each line takes 5 ints (color, x1, y1, x2, y2). A trailing partial group is ignored.
			int linescount = MACDLines.length/5;
			for(int i=0;i<linescount;i++){
				paint.reset();
				paint.setStyle(Paint.Style.STROKE);  
				paint.setStrokeWidth(0);
				paint.setColor(this.MACDLines[i*5]);
				int x1 = this.MACDLines[i*5+1];
				int y1 = this.MACDLines[i*5+2];
				int x2 = this.MACDLines[i*5+3];
				int y2 = this.MACDLines[i*5+4];
				canvas.drawLine(x1, y1, x2, y2, paint);
			}
		}
	}
	
	
	/**
	 * This scans from pos to the end of data, so pos must be a valid index.
	 */
	public static KFloat getMax(int pos , int[] data){	
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf  = new KFloat();
		for(int i=pos; i<data.length;i++){
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf)==-1){
				tmp.init(data[i]); 
			}
		}
		return tmp;
	}
	public static KFloat getMin(int pos , int[] data){	
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf  = new KFloat();
		for(int i=pos; i<data.length;i++){
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf)==1){
				tmp.init(data[i]); 
			}
		}
		return tmp;
	}
	

	
	/**
	 * This averages the _days volumes ending at pos. A shorter history is averaged over the bars
	 * it has, so pos 2 with 5 days divides by 3. A negative pos returns 0. It overwrites the
	 * shared startKFloat and endKFloat.
	 */
	private int CalculateVolume(int pos , int _days){
		int cjss_avg = 0;
		int day_count = 0 ;
		startKFloat.init(0);
		for (int j=pos; j>=0; j--) {
			try {
				KFloatUtils.add(startKFloat, endKFloat.init(nCjss_s[j]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			day_count++;
			if ( day_count == _days ) {
				KFloatUtils.div(startKFloat, _days);
				cjss_avg = startKFloat.float2int();
				break;
			} else if ( j==0 ) {
				KFloatUtils.div(startKFloat, day_count);
				cjss_avg = startKFloat.float2int();
				break;
			}
		}
		return cjss_avg;
	}
	
	private Path buildAVL(
			int[] data,
			KFloat maxValueOfTop,
			KFloat minValueOfBottom,
			int start,
			int maxColumnCount,
			Rect rect){
		if(rect.equals(amRect))
			if(data.equals(nKTech1_s)){
		}
		KFloat temKFloat = new KFloat();
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);		
		int maxZf = temKFloat.nValue;
		// perX is in thousandths of a pixel, which keeps fractional column spacing. For example, a
		// width of 500 and 120 columns gives 4166, so column 3 sits 12px right of the first.
		int perX = (rect.width()*1000)/maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;		      
		// When top equals bottom, no path is built, to avoid dividing by maxZf = 0. Callers must
		// handle a null result.
		if(maxZf == 0 ){
			p = null;
		}else{
			if ( drawcount > start+maxColumnCount){
				drawcount = start+maxColumnCount;
			}
			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth/2+1;
			// hasStart turns true only for a value strictly above the bottom and not above the
			// top. Until then every point calls moveTo, so the path begins at the first in-range
			// value. Later points outside the range (zf < 0 or zf > maxZf) are skipped without
			// breaking the path.
			for(int i=start; i<drawcount; i++){
				int newx = rect.left +nItemHalfWidth+ (i-start)*perX/1000;
				floator.init(data[i]);
				KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				int zf = temKFloat.nValue;
				int newy = rect.bottom - (rect.height())*zf/maxZf;
			 	if(!hasStart||zf<0||maxZf<zf){
				 	if(!hasStart){
						if(floator.nValue > minValueOfBottom.nValue)
						{
						   hasStart = true;
						}
						else
						{
							hasStart = false;
						}
					 	hasStart &= (floator.nValue <= maxValueOfTop.nValue);
					 	if (newx >rect.right - nItemHalfWidth ){

					 	}else{
					 		p.moveTo(newx,newy);
					 	}
				 	}
			 	}else{
			 		if (newx >rect.right - nItemHalfWidth || i==start){
			 		}else if(i==drawcount-1){
			 			// The last drawn point is pinned 2px inside the right edge instead of at
			 			// its column x.
			 			p.lineTo(rect.right-2,newy);
			 		}else{
			 			p.lineTo(newx,newy);
			 		}
			 	}
			}
		}
		return p;
	}
	/**
	 * Same rule as buildAVL, except the last point stays at its own column x and isn't pinned to
	 * the right edge.
	 */
	private Path buildAVL2(int[] data,KFloat maxValueOfTop, KFloat minValueOfBottom, int start,int maxColumnCount, Rect rect){
		if(rect.equals(amRect))
			if(data.equals(nKTech1_s)){
		}
		KFloat temKFloat = new KFloat();
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		
		int perX = (rect.width()*1000)/maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;
		if(maxZf == 0 ){
			p = null;
		}else{
			if ( drawcount > start+maxColumnCount){
				drawcount = start+maxColumnCount;
			}
			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth/2+1;
			for(int i=start; i<drawcount; i++){
				int newx = rect.left +nItemHalfWidth+ (i-start)*perX/1000;
				floator.init(data[i]);
				KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				int zf = temKFloat.nValue;
				int newy = rect.bottom - (rect.height())*zf/maxZf;
			 	if(!hasStart||zf<0||maxZf<zf){
				 	if(!hasStart){
				 		if(floator.nValue > minValueOfBottom.nValue)
						{
						   hasStart = true;
						}
						else
						{
							hasStart = false;
						}
					 	hasStart &= (floator.nValue <= maxValueOfTop.nValue);
					 	
					 	if(newx <= rect.right - nItemHalfWidth){
					 		p.moveTo(newx,newy);
					 	}
				 	}
			 	}else{
			 		if(newx <= rect.right - nItemHalfWidth){
			 			p.lineTo(newx, newy);
			 		}
			 	}
			}
		}
		return p;
	}

	private int[] buildMACDLines(
			int[] data,
			KFloat maxValueOfTop,
			KFloat minValueOfBottom,
			int start,
			int maxColumnCount, 
			Rect rect){
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloat temKFloat = new KFloat();
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		if(maxZf == 0 ){
			return new int[0];
		}
		int perX = (rect.width()*1000)/maxColumnCount;
		int bottomH = rect.bottom;
		startKFloat.init(0);
		KFloatUtils.sub(startKFloat, minValueOfBottom);
		// bottomY is the y of value zero, so each bar runs from the zero line to its value.
		int bottomY = bottomH - (startKFloat.nValue)*rect.height()/maxZf ;
		// each line: color, x1, y1, x2, y2
		int[] lines = new int[(drawcount-start)*5];		      
		for(int i=start; i<drawcount; i++){
			int newx = rect.left+3 + (i-start)*perX/1000;
			floator.init(data[i]);
			KFloatUtils.sub(floator, minValueOfBottom);
			int zf = floator.nValue;
			int newy = rect.bottom - (rect.height())*zf/maxZf;
			if(newy > bottomH){
				newy = bottomH-1;
			}
			if ( newx <= rect.right ){
				// Values above zero are red; zero and below use the cyan color.
				lines[(i-start)*5] = (data[i] > 0)?Color.RED:0xFF03EFEF;
				lines[(i-start)*5+1] = newx;
				lines[(i-start)*5+2] = bottomY;
				lines[(i-start)*5+3] = newx;
				lines[(i-start)*5+4] = newy;
			}
		}
		return lines;
	}
	/**
	 * EMA12 = prev*11/13 + close*2/13, EMA26 = prev*25/27 + close*2/27, DIF = EMA12 - EMA26, and
	 * DEA = prev*8/10 + DIF*2/10. For example, prev EMA12 1300 and close 1430 give 1100 + 220 =
	 * 1320. The result is the shared this.element buffer, overwritten by the next call. It returns
	 * null when nClose_s is null or index is past its end.
	 */
	private int[] CalculateMacd(int iEMA12,int iEMA26,int iDIF,int iDEA,int index)
	{
		int[] element=null;
		if(nClose_s != null && index<nClose_s.length)
		{
			fEMA12.init(iEMA12);
			fEMA26.init(iEMA26);
			fDIF.init(iDIF);
			fDEA.init(iDEA);
			KFloatUtils.mul(fEMA12, 11);
			KFloatUtils.div(fEMA12, 13);
			startKFloat.init(nClose_s[index]);
			KFloatUtils.mul(startKFloat, 2);
			KFloatUtils.div(startKFloat, 13);
			KFloatUtils.add(fEMA12,startKFloat);
			KFloatUtils.mul(fEMA26, 25);
			KFloatUtils.div(fEMA26, 27);
			startKFloat.init(nClose_s[index]);
			KFloatUtils.mul(startKFloat, 2);
			KFloatUtils.div(startKFloat, 27);
			KFloatUtils.add(fEMA26,startKFloat);
			KFloatUtils.sub(fDIF, fEMA12, fEMA26);
			KFloatUtils.mul(fDEA, 8);
			KFloatUtils.div(fDEA, 10);
			startKFloat.init(fDIF.nValue*2, fDIF.nDigit, fDIF.nUnit);
			KFloatUtils.div(startKFloat, 10);
			KFloatUtils.add(fDEA,startKFloat);
			this.element[0] = fEMA12.float2int();
			this.element[1] = fEMA26.float2int();
			this.element[2] = fDIF.float2int();
			this.element[3] = fDEA.float2int();
			element = this.element;
		}
		return element;
		
		
	}

	/**
	 * This works on the _temp fields, so the running values in fEMA12, fEMA26, fDIF and fDEA stay
	 * untouched. When nEnd >= maxCount, the close is read with the EMA's own digit and unit.
	 */
	private int[] CalculateMacd2(int iEMA12,int iEMA26,int iDIF,int iDEA,int index,int nEnd)
	{
		int[] element=null;
			if(nClose_s != null && index<nClose_s.length)
			{
				fEMA12_temp.init(iEMA12);
				fEMA26_temp.init(iEMA26);
				fDIF_temp.init(iDIF);
				fDEA_temp.init(iDEA);
				KFloatUtils.mul(fEMA12_temp, 11);
				KFloatUtils.div(fEMA12_temp, 13);
				if(nEnd < maxCount)
				{
					startKFloat.init(nClose_s[index]);
				}
				else
				{
					startKFloat.init(nClose_s[index],fEMA12_temp.nDigit,fEMA12_temp.nUnit);
				}
				KFloatUtils.mul(startKFloat, 2);
				KFloatUtils.div(startKFloat, 13);
				KFloatUtils.add(fEMA12_temp,startKFloat);
				KFloatUtils.mul(fEMA26_temp, 25);
				KFloatUtils.div(fEMA26_temp, 27);
				if(nEnd < maxCount)
				{
					startKFloat.init(nClose_s[index]);
				}
				else
				{
					startKFloat.init(nClose_s[index],fEMA26_temp.nDigit,fEMA26_temp.nUnit);
				}
				KFloatUtils.mul(startKFloat, 2);
				KFloatUtils.div(startKFloat, 27);
				KFloatUtils.add(fEMA26_temp,startKFloat);
				KFloatUtils.sub(fDIF_temp, fEMA12_temp, fEMA26_temp);
				KFloatUtils.mul(fDEA_temp, 8);
				KFloatUtils.div(fDEA_temp, 10);
				startKFloat.init(fDIF_temp.nValue*2, fDIF_temp.nDigit, fDIF_temp.nUnit);
				KFloatUtils.div(startKFloat, 10);
				KFloatUtils.add(fDEA_temp,startKFloat);
				element = this.element;
			}
			else
			{
				return element;
			}
			return element;
	}
	/**
	 * K starts at 5000 with 2 digits. Then K = K*2/3 + RSV/3, D = D*2/3 + K/3 and J = 3K - 2D. For
	 * example, K 50, D 50 and RSV 80 give K 60, D 53.33 and J 73.33.
	 */
	private int[] CalculateKDJ(int nStart, int nEnd, int nstartIndex, int nendIndex)
	{
		fK.init(5000,2,0);
		fD.init(5000,2,0);
		fJ.init(5000,2,0);
		int RSV;
		int k;
		for(k = nStart; k <= nEnd; k++)
		{
			if(k == nStart)
			{
				KFloat factor1 = new KFloat(1,0,0);
				KFloat factor2 = new KFloat(1,0,0);
				KFloat factor3 = new KFloat(1,3,0);
				int i = k;
				// go back far enough that the older bars' weight becomes negligible
				while(i > 0)	
				{
					KFloatUtils.mul(factor1, 2);
					KFloatUtils.div(factor1, 4);
					KFloatUtils.mul(factor2, 2);
					KFloatUtils.div(factor2, 4);
					if(KFloatUtils.compare(factor1,factor3) == -1 && KFloatUtils.compare(factor2, factor3) == -1)
					{
						break;
					}
					else
						i--;
				}
			
				
				
				while (i <= k) 
				{
					RSV = CalculateRSV(i);
					// An RSV of -10000 means there are fewer than 9 bars, so K, D and J carry over
					// unchanged but are still recorded.
					if(RSV > -10000)
					{
						KFloatUtils.mul(fK, 2);
						KFloatUtils.div(fK, 3);
						startKFloat.init(RSV);
						KFloatUtils.div(startKFloat, 3);
						KFloatUtils.add(fK, startKFloat);
						KFloatUtils.mul(fD, 2);
						KFloatUtils.div(fD, 3);
						startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
						KFloatUtils.div(startKFloat, 3);
						KFloatUtils.add(fD, startKFloat);
						fJ.init(fK.nValue*3,fK.nDigit,fK.nUnit);
						startKFloat.init(fD.nValue*2,fD.nDigit,fD.nUnit);
						KFloatUtils.sub(fJ, startKFloat);
						
					}
					i++;
				}			
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
			}
			else
			{
				RSV = CalculateRSV(k);
				if(RSV > -10000)
				{
					KFloatUtils.mul(fK, 2);
					KFloatUtils.div(fK, 3);
					startKFloat.init(RSV);
					KFloatUtils.div(startKFloat, 3);
					KFloatUtils.add(fK, startKFloat);
					KFloatUtils.mul(fD, 2);
					KFloatUtils.div(fD, 3);
					startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
					KFloatUtils.div(startKFloat, 3);
					KFloatUtils.add(fD, startKFloat);
					fJ.init(fK.nValue*3,fK.nDigit,fK.nUnit);
					startKFloat.init(fD.nValue*2,fD.nDigit,fD.nUnit);
					KFloatUtils.sub(fJ, startKFloat);
				}
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
			}
		}
		return null;
	}
	
	/**
	 * RSV = (close - lowest low)*100/(highest high - lowest low) over the 9 bars ending at nIndex.
	 * For example, high 120, low 100 and close 115 give 75. A range below 1 gives 100.
	 */
	private int CalculateRSV(int nIndex)
	{
		int dRSV;
			
		int nCount = 0;
		int highValue = 0,lowValue = 0;
		
		startKFloat.init(100,0,0);
		startKFloat.float2int();
		KFloat temKFloat = new KFloat();
		for(int k = nIndex; k >= 0; k--)
		{
			
			if(nIndex == k)    
			{
				highValue = nZgcj_s[k];
				lowValue = nZdcj_s[k];
			}
			if(highValue < nZgcj_s[k]) 
				highValue = nZgcj_s[k];
			if(lowValue > nZdcj_s[k]) 
				lowValue = nZdcj_s[k];
			nCount++;
			if (nCount == 9)
			{
				if( (highValue - lowValue) < 1) 
				{
					startKFloat.init(100,0,0);
					dRSV = startKFloat.float2int();
				}
				else
				{
					startKFloat.init(nClose_s[nIndex]);
					endKFloat.init(lowValue);
					KFloatUtils.sub(startKFloat, endKFloat);
					KFloatUtils.mul(startKFloat,100);
					endKFloat.init(highValue);
					temKFloat.init(lowValue);
					KFloatUtils.sub(endKFloat, temKFloat);
					KFloatUtils.div(startKFloat, endKFloat);
					dRSV = startKFloat.float2int();
				}
				return dRSV;
			}
		}
		// fewer than 9 bars available
		dRSV = -10000;
		return dRSV;
		
	}
	
	/**
	 * WR = (highest high - close)*100/(highest high - lowest low) over nDays bars. For example,
	 * 120, 100 and close 105 give 25. A range below min gives 100. The result is 0 if the window
	 * is never filled.
	 */
	private int CalculateWR(int index, int nDays){

		int[] kZdcj = nZdcj_s;
		int[] kZgcj = nZgcj_s;
		int[] kClose = nClose_s;
		if(dH == null)
		{
			dH = new KFloat();
			dL = new KFloat();
			dR = new KFloat();
			min = new KFloat(1,4,0);
		}
		KFloat temKFloat = new KFloat();
		dH.init(0);
		dL.init(0);
		dR.init(0);
		int nCount = 0;
		for (int k = index ; k >= 0 ; k--){
			if(index == k){
				dH.init(kZgcj[k]);
				dL.init(kZdcj[k]);
			}
			temKFloat.init(kZgcj[k]);
			if(KFloatUtils.compare(temKFloat, dH) > 0)
				dH.init(kZgcj[k]);	
			temKFloat.init(kZdcj[k]);
			if(KFloatUtils.compare(temKFloat , dL) < 0)
				dL.init(kZdcj[k]);
			nCount +=1;
			if((nCount) == nDays){
				startKFloat.init(dH.nValue,dH.nDigit,dH.nUnit);
				endKFloat.init(dL.nValue,dL.nDigit,dL.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				if(KFloatUtils.compare(startKFloat, min) < 0){
					dR.init(100);
				}else{
					dR.init(dH.nValue,dH.nDigit,dH.nUnit);
					temKFloat.init(kClose[index]);
					KFloatUtils.sub(dR, temKFloat);
					KFloatUtils.mul(dR, 100);
					KFloatUtils.div(dR,startKFloat);
				}
				return dR.float2int();
			}else if(nDays > index + 1 && k == 1){
				k++;
			}
			
		}
		return 0;
	
	}
	
	private int CalculateVR(int days,int nIndex)
	{
			if(VR == null)
			{
				VR = new KFloat();
				UVS = new KFloat();
				DVS = new KFloat();
				PVS = new KFloat();
			}
			int[] kClose = nClose_s;
			int[] kCjss = nCjss_s;
			KFloat temKFloat = new KFloat();
			// Here nIndex >= days keeps k-1 at 0 or above. Each bar's volume goes to up, down or
			// flat by comparing its close with the previous close.
			if(nIndex >= days)
			{
				UVS.init(0);
				DVS.init(0);
				PVS.init(0);
				for (int k = nIndex; k >= nIndex - days + 1;k--)
				{
					startKFloat.init(kCjss[k]);
					if(kClose[k] > kClose[k-1])
					{
						KFloatUtils.add(UVS, startKFloat);
					}
					else if(kClose[k] < kClose[k-1])
					{
						KFloatUtils.add(DVS, startKFloat);
					}
					else
					{
						KFloatUtils.add(PVS, startKFloat);
					}
					
				}
			}
			else
			{
				// On a short history only bar nIndex is added, and UVS, DVS and PVS aren't reset,
				// so they accumulate across calls in index order.
				startKFloat.init(ArrayUtils.getValue(kCjss, nIndex, 0));
				if(nIndex == 0)
				{
					KFloatUtils.add(PVS, startKFloat);
				}
				else if(ArrayUtils.getValue(kClose, nIndex , 0) > ArrayUtils.getValue(kClose, nIndex - 1, 0))
				{
					KFloatUtils.add(UVS, startKFloat);
				}
				else if(ArrayUtils.getValue(kClose,nIndex ,0) < ArrayUtils.getValue(kClose, nIndex-1, 0))
				{
					KFloatUtils.add(DVS, startKFloat);
				}
				else
				{
					KFloatUtils.add(PVS, startKFloat);
				}
			}
			
			endKFloat.init(1,4,0);
			// startKFloat still holds the last volume added here. If it isn't above endKFloat, VR
			// keeps its previous value.
			if(KFloatUtils.compare(startKFloat, endKFloat) > 0)
			{
				// VR = (UVS + PVS/2)*100/(DVS + PVS/2). For example, 600, 300 and 200 give 175.
				VR.init(UVS.nValue,UVS.nDigit,UVS.nDigit);
				startKFloat.init(PVS.nValue,PVS.nDigit,PVS.nDigit);
				KFloatUtils.div(startKFloat,2);
				KFloatUtils.add(VR, startKFloat);
				KFloatUtils.mul(VR, 100);
				temKFloat.init(DVS.nValue, DVS.nDigit, DVS.nDigit);
				KFloatUtils.add(temKFloat,startKFloat);
				KFloatUtils.div(VR,temKFloat);	
			}
			return VR.float2int();
		
	}
	
	/**
	 * This uses the same averaging as CalculateVolume, and null data returns 0.
	 */
	private int CalculateTechMA(int[] tData, int index, int nDays){
		if(tData != null){
			if (MA == null){
				MA = new KFloat();
			}
			KFloat temKfloat = new KFloat();
			int day_count = 0 ;
			MA.init(0);
			for (int j=index; j >=0; j--) {
				KFloatUtils.add(MA,temKfloat.init(tData[j]));
				day_count++;
				if ( day_count == nDays ) {
					KFloatUtils.div(MA, nDays);
					break;
				} else if ( j == 0 ) {
					KFloatUtils.div(MA, day_count);
					break;
				}
			}
			return MA.float2int();
		}
		return 0;
	}
}
