package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {

	private int[] nCjss_s;
	private int[] nClose_s;
	private int[] nKTech1_s;
	private int[] nKTech2_s;
	private int[] nKTech3_s;
    private int[] nKTech4_s;
    private int[] nKTech5_s;
    
    private int[] nKTech1_s_temp;
	private int[] nKTech2_s_temp;
	private int[] nKTech3_s_temp;
	
	private int[] nKTech1_s_macd;
	private int[] nKTech2_s_macd;
	private int[] nKTech3_s_macd;


	private  Rect amRect;
	private int maxCount;

	private KFloat mMaxVol = new KFloat();

	private KFloat m_maxVolTech;
	private KFloat m_minVolTech ; 

	
	private KFloat m_maxTech;
	private KFloat m_minTech;
	private KFloat m_maxTech_macd;
	private KFloat m_minTech_macd;
	
    private KFloat fEMA12;
	private KFloat fEMA26;
	private KFloat fDIF;
	private KFloat fDEA;
	/**
	 * Output buffer of CalculateMacd, which must hold at least four values.
	 */
	private int[] element ;

	private KFloat fEMA12_temp;
	private KFloat fEMA26_temp;
	private KFloat fDIF_temp;
	private KFloat fDEA_temp;
	private KFloat fK;
	private KFloat fD;
	private KFloat fJ;
	
	private int klineBarWidth;
    /**
     * Shared scratch values reused by most methods, so calls must not overlap.
     */
    private KFloat startKFloat;
    private KFloat endKFloat;
    

	
	private void CalculateVolTechValue(int nStart, int nEnd)
	{

		if(m_maxVolTech != null && m_minVolTech!= null){
			
			m_maxVolTech.init(0);
			m_minVolTech.init(0);
		}else{
			m_maxVolTech = new KFloat();
			m_minVolTech  = new KFloat();
		}

		// The temp arrays are reallocated on each call, so afterwards only indices nStart..nEnd
		// hold values.
		nKTech1_s_temp = new int[nKTech1_s.length];
		nKTech2_s_temp = new int[nKTech2_s.length];
		nKTech3_s_temp = new int[nKTech3_s.length];
		
		int maVol5, maVol10, maVol30;
		for(int t=nStart; t<=nEnd; t++){

			maVol5 = CalculateVolume(t, 5);
			maVol10 = CalculateVolume(t, 10);
			maVol30 = CalculateVolume(t, 30);
			
			setVolTech(maVol5, maVol10, maVol30, t);

		}
		
		// This replaces the maximum found by the loop. The peak volume is raised 1% twice with
		// integer truncation, so 10000 becomes 10100 and then 10201. The minimum is lowered 1%.
		m_maxVolTech.init(mMaxVol.nValue * 101 / 100, mMaxVol.nDigit, mMaxVol.nUnit);
		m_maxVolTech.init(m_maxVolTech.nValue*101 / 100,m_maxVolTech.nDigit, m_maxVolTech.nUnit);
		m_minVolTech.init(m_minVolTech.nValue*99 / 100,m_minVolTech.nDigit ,m_minVolTech.nUnit);
	}

	private void setTech(int fValue1, int fValue2, int fValue3, int index, int nstartIndex, int nendIndex){
        nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		
        // Values are always stored, but only bars inside nstartIndex..nendIndex widen the range.
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		// The range restarts at the first visible bar, and this must come before the comparisons
		// below.
		if(index == nstartIndex){
			m_minTech.init(fValue1);
			m_maxTech.init(fValue1);
		}
		
		// Zero values never move the minimum or the maximum.
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue3);
		}
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue3);
		}
    
	}
	
	private void setTech2(int fValue1, int fValue2, int fValue3, int index, int nstartIndex, int nendIndex){

        nKTech1_s_macd[index] = fValue1;
		nKTech2_s_macd[index] = fValue2;
		nKTech3_s_macd[index] = fValue3;
		
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		if(index == nstartIndex){
			m_minTech_macd.init(fValue1);
			m_maxTech_macd.init(fValue1);
		}
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue3);
		}
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue3);
		}
    
	}
	
	/**
	 * Writes both the temp and the main arrays and has no window check. m_minVolTech and
	 * m_maxVolTech must already exist.
	 */
	private void setVolTech(int fValue1, int fValue2, int fValue3, int index){
        
		nKTech1_s_temp[index] = fValue1;
		nKTech2_s_temp[index] = fValue2;
		nKTech3_s_temp[index] = fValue3;
		
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue3);
		}
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue3);
		}

	}

	private void setTech(int t4, int t5, int index, int nstartIndex, int nendIndex) {
		// The two extra series are allocated on first use with the length of nKTech1_s, so
		// nKTech1_s must be set first.
		if(nKTech4_s ==null){
			nKTech4_s = new int[nKTech1_s.length];
			nKTech5_s = new int[nKTech1_s.length];
			
		}
		
		nKTech4_s[index] = t4;
		nKTech5_s[index] = t5;
		
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		if(index == nstartIndex){
			m_minTech.init(t4);
			m_maxTech.init(t4);
		}
		// Unlike the three-value overload, zeros take part in the range here.
		if(m_minTech.float2int() > nKTech4_s[index])m_minTech.init(t4);
		if(m_minTech.float2int() > nKTech5_s[index])m_minTech.init(t5);
		if(m_maxTech.float2int() < nKTech4_s[index])m_maxTech.init(t4);
		if(m_maxTech.float2int() < nKTech5_s[index])m_maxTech.init(t5);
	}



	// Average volume over the last `day` bars ending at index (fewer if not enough bars).
	private int CalculateVolume(int index, int day)
	{
		int nVolAvg = 0;
		int len = 0;
		startKFloat.init(0);
		int k;
		// Sums backward from index. With index 2 and day 5 only three bars exist, so the sum is
		// divided by 3. A negative index returns 0, and a bar whose add throws is still counted.
		for(k=index ; k>=0 ; k--)
		{
			try {
				KFloatUtils.add(startKFloat, endKFloat.init(nCjss_s[k]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			len ++;
			if(len==day)
			{
				KFloatUtils.div(startKFloat, day);
				nVolAvg = startKFloat.float2int();
				break;
			}

			if(k==0)
			{
				KFloatUtils.div(startKFloat, len);
				nVolAvg = startKFloat.float2int();
				break;
			}
		}
		return nVolAvg;
	}

	private Path buildAVL(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {
		KFloat temKFloat=new KFloat();
		KFloat floator = new KFloat();
		if(rect.equals(amRect)){
			
			data.equals(nKTech1_s);
		}
		
        int drawcount = data.length;

        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		
		// Spacing is kept in thousandths of a pixel so rounding does not accumulate. A width of
		// 500 over 60 columns gives 8333, and column 7 lands 58 pixels after the first.
		int perX = rect.width() * 1000 / maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;
		// A flat range returns a null path, which callers must handle.
		if (maxZf == 0) {
			p = null;
		} else {

			if (drawcount > start + maxColumnCount) {
				drawcount = start + maxColumnCount;
			}

			int newx, newy, zf;

			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth / 2 + 1;
			for (int i = start; i < drawcount; i++) {
				newx = rect.left + nItemHalfWidth + (i - start) * perX / 1000;

				floator.init(data[i]);
			    KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				zf = temKFloat.nValue;

				newy = rect.bottom- (rect.height() * zf / maxZf);

				// Once the line has started, points outside min..max are skipped, so the line
				// joins their neighbours.
				if (hasStart && zf >= 0 && maxZf >= zf) {
					// Points within half a bar of the right edge are not drawn.
					if (newx <= rect.right - nItemHalfWidth) {
						p.lineTo(newx, newy);
					}

				} else if (!hasStart) {
					// Until a point lies above the minimum and not above the maximum, each point
					// only moves the pen, so the line begins at the first such point.
					if (floator.nValue > minValueOfBottom.nValue) {
						hasStart = true;
					} else {
						hasStart = false;
					}
					hasStart &= floator.nValue <= maxValueOfTop.nValue;
					if (newx <= rect.right - nItemHalfWidth) {
						p.moveTo(newx, newy);
					}
				}
			}
		}
		return p;
	}

	// Each MACD bar takes 5 ints: color, x1, y1, x2, y2.
	private int[] MACDLines ;
	/**
	 * Returns an empty array on a flat range, and overwrites the shared startKFloat scratch field.
	 */
	private int[] buildMACDLines(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {


		KFloat floator = new KFloat();
        int drawcount = data.length;
        KFloat temKFloat = new KFloat();
        
        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		int[] lines ;
		if (maxZf == 0) {
			lines = new int[0];
		} else {

			int perX = rect.width() * 1000 / maxColumnCount;

			int bottomH = rect.bottom;
			// bottomY is the y of value zero. With min -50, max 50 and height 100 it lies 50
			// pixels above the bottom, so bars rise for positive values and fall for negative
			// ones.
			startKFloat.init(0);
			
			
			KFloatUtils.sub(startKFloat, minValueOfBottom);
			
			int bottomY = bottomH - startKFloat.nValue * rect.height() / maxZf;
			lines = new int[(drawcount - start) * 5];

			int newx, newy, zf;

			for (int i = start; i < drawcount; i++) {
				newx = rect.left + 3 + (i - start) * perX / 1000;

				floator.init(data[i]);
				KFloatUtils.sub(floator, minValueOfBottom);
				zf = floator.nValue;

				newy = rect.bottom - rect.height() * zf / maxZf;

				// Values below the minimum are clamped just inside the bottom edge.
				if(newy>bottomH)
				{
					newy = bottomH-1;
				}
				
				// Bars past the right edge keep all-zero entries and are drawn as transparent
				// zero-length lines.
				if (newx <= rect.right) {
					lines[(i - start) * 5] = (data[i] > 0? Color.RED:0xff03efef);
					lines[(i - start) * 5 + 1] = newx;
					lines[(i - start) * 5 + 2] = bottomY;
					lines[(i - start) * 5 + 3] = newx;
					lines[(i - start) * 5 + 4] = newy;
				}
			}
		}

		return lines;
	}

	private void drawMACD(Canvas canvas, Paint paint) {
		if(MACDLines==null)
		{
			return ;
		}
		int linescount = MACDLines.length/5;
		for(int i =0;i<linescount;i++)
		{
			// Paint is reset for each bar so only the bar colour and a hairline stroke apply.
			paint.reset();
			paint.setStyle (Paint.Style.STROKE);
			paint.setStrokeWidth(0);
			paint.setColor(MACDLines[i*5]);
			int x1 = MACDLines[i*5+1];
			int y1 = MACDLines[i*5+2];
			int x2 = MACDLines[i*5+3];
			int y2 = MACDLines[i*5+4];
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}
	
	/**
	 * Scans from pos to the end of data, and pos must be a valid index.
	 */
	public static KFloat getMax (int pos, int[] data)
	{
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf = new KFloat();
		for (int i = pos; i < data.length; i++) {
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf) == -1) {
				tmp.init(data[i]);
			}
		}
		return tmp;
	}
	public static KFloat getMin (int pos, int[] data)
	{
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf = new KFloat();
		for (int i = pos; i < data.length; i++) {
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf) == 1) {
				tmp.init(data[i]);
			}
		}
		return tmp;
	}
    /**
     * Returns the shared element array, which is overwritten on every call, so callers must read
     * or copy it before the next call. Returns null when there is no close at index.
     */
    private int[] CalculateMacd(int iEMA12, int iEMA26, int iDIF, int iDEA, int index) {
        if (nClose_s == null || index>= nClose_s.length){
            return null;
        }
        fEMA12.init(iEMA12);
        fEMA26.init(iEMA26);
        fDIF.init(iDIF);
        fDEA.init(iDEA);
        
        // EMA12 = EMA12*11/13 + close*2/13. With EMA12 = 100 and close = 113 this is 84.62 + 17.38
        // = 102.
        KFloatUtils.mul(fEMA12, 11);
        KFloatUtils.div(fEMA12, 13);
        startKFloat.init(nClose_s[index]);
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 13);
        KFloatUtils.add(fEMA12, startKFloat);

        // EMA26 = EMA26*25/27 + close*2/27.
        KFloatUtils.mul(fEMA26, 25);
        KFloatUtils.div(fEMA26, 27);
        startKFloat.init(nClose_s[index]);
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 27);
        KFloatUtils.add(fEMA26, startKFloat);

        KFloatUtils.sub(fDIF, fEMA12, fEMA26);
        
        // DEA = DEA*8/10 + DIF*2/10.
        KFloatUtils.mul(fDEA, 8);
        KFloatUtils.div(fDEA, 10);
        startKFloat.init(fDIF.nValue * 2, fDIF.nDigit, fDIF.nUnit);
        KFloatUtils.div(startKFloat, 10);
        KFloatUtils.add(fDEA, startKFloat);

        element[0] = fEMA12.float2int();
        element[1] = fEMA26.float2int();
        element[2] = fDIF.float2int();
        element[3] = fDEA.float2int();

        return element;
    }
    
    /**
     * Results stay in the _temp fields, and element is returned without being written here.
     */
    private int[] CalculateMacd2(int iEMA12, int iEMA26, int iDIF, int iDEA, int index, int nEnd) {
        if (nClose_s == null || index>= nClose_s.length){
            return null;
        }
        fEMA12_temp.init(iEMA12);
        fEMA26_temp.init(iEMA26);
        fDIF_temp.init(iDIF);
        fDEA_temp.init(iDEA);
        
        KFloatUtils.mul(fEMA12_temp, 11);
        KFloatUtils.div(fEMA12_temp, 13);
        if(nEnd<maxCount){
        startKFloat.init(nClose_s[index]);
        }else{
        startKFloat.init(nClose_s[index],fEMA12_temp.nDigit,fEMA12_temp.nUnit);
        }
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 13);
        KFloatUtils.add(fEMA12_temp, startKFloat);

        KFloatUtils.mul(fEMA26_temp, 25);
        KFloatUtils.div(fEMA26_temp, 27);
        if(nEnd<maxCount){
        startKFloat.init(nClose_s[index]);
        }else{
        startKFloat.init(nClose_s[index],fEMA26_temp.nDigit,fEMA26_temp.nUnit);
        }
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 27);
        KFloatUtils.add(fEMA26_temp, startKFloat);

        KFloatUtils.sub(fDIF_temp, fEMA12_temp, fEMA26_temp);
        
        KFloatUtils.mul(fDEA_temp, 8);
        KFloatUtils.div(fDEA_temp, 10);
        startKFloat.init(fDIF_temp.nValue * 2, fDIF_temp.nDigit, fDIF_temp.nUnit);
        KFloatUtils.div(startKFloat, 10);
        KFloatUtils.add(fDEA_temp, startKFloat);


        return element;
    }


	/**
	 * K, D and J are reseeded to the same value on every call. Results reach the tech arrays
	 * through setTech, and the method always returns null.
	 */
	private int[] CalculateKDJ(int nStart, int nEnd, int nstartIndex, int nendIndex) {
		int RSV;
		
	    fK.init(5000,2,0);
	    fD.init(5000,2,0);
	    fJ.init(5000,2,0);
		
		for(int k=nStart ; k<=nEnd  ; k++){

			if(k==nStart)
			{
				// Walk back far enough that the initial K/D weights have decayed below the threshold.
				KFloat factor1 = new KFloat(1,0,0);
				KFloat factor2 = new KFloat(1,0,0);
				KFloat factor3 = new KFloat(1,3,0);
				int i;
				for(i=k ; i>0 ; i--)
				{
					KFloatUtils.mul(factor1, 2);
				    KFloatUtils.div(factor1, 4);
				    KFloatUtils.mul(factor2, 2);
				    KFloatUtils.div(factor2, 4);
				    
					
					
					if((KFloatUtils.compare(factor1, factor3) == -1) &&(KFloatUtils.compare(factor2, factor3) == -1))
					{
						break;
					}
				}

				for(;i<=k ; i++){
					RSV = CalculateRSV(i);

					// An RSV of -10000 or lower leaves K, D and J unchanged, but setTech still
					// stores them for this bar.
					if(RSV>-10000)
					{

						// K = 2/3 K + RSV/3, D = 2/3 D + K/3, J = 3K - 2D. With K = D = 50 and RSV
						// = 80 this gives K = 60, D = 53.33 and J = 73.33.
						KFloatUtils.mul(fK,2);
					    KFloatUtils.div(fK, 3);
					    startKFloat.init(RSV);
					    KFloatUtils.div(startKFloat, 3);
					    KFloatUtils.add(fK, startKFloat);
					    
					    KFloatUtils.mul(fD, 2);
					    KFloatUtils.div(fD, 3);
					    startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
					    KFloatUtils.div(startKFloat, 3);
					    KFloatUtils.add(fD, startKFloat);
						
					    fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
					    startKFloat.init(fD.nValue * 2, fD.nDigit, fD.nUnit);
					    KFloatUtils.sub(fJ, startKFloat);
					}
				}

				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
                
			}else{

				RSV = CalculateRSV(k);

				if(RSV>-10000)
				{

					KFloatUtils.mul(fK,2);
				    KFloatUtils.div(fK, 3);
				    startKFloat.init(RSV);
				    KFloatUtils.div(startKFloat, 3);
				    KFloatUtils.add(fK, startKFloat);
				    
				    KFloatUtils.mul(fD, 2);
				    KFloatUtils.div(fD, 3);
				    startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
				    KFloatUtils.div(startKFloat, 3);
				    KFloatUtils.add(fD, startKFloat);
					
				    fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
				    startKFloat.init(fD.nValue * 2, fD.nDigit, fD.nUnit);
				    KFloatUtils.sub(fJ, startKFloat);
				}
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);

			}
		}
        return null;
	}
	
	
}
