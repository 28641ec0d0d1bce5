package com.fennovik.androidpad.view;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * Draws candles or a close line in avRect, volume bars in amRect, then the MA and indicator paths.
 * Several indicator methods keep state in fields between calls, so the order of calls matters.
 */
public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener
{
    private CornerPathEffect pathEffect;
    private final int[] lineType;
    private KFloat mMaxVol=new KFloat();//总成交量的最大值


    private int klineBarWidth;//当前状态kline柱的单个宽
    private int newX ;
    private final int [] maColors;

    private final int []lineGap;
    private int m_chartType;

    private final int[] techColors;
    //---------------------------------------------------------------------
    private short m_zbType_CJL;

    // 技术线path集合
    private Path[] maPaths;
    private Path []techPaths;
    private int startIndex;
    private Path []lbRectTechPaths;//柱状类技术线
    private Paint paint;
    /**
     * These are shared scratch values. Every Calculate method and drawKChart overwrites them, so
     * they carry nothing from one call to the next.
     */
    private KFloat startKFloat,endKFloat;//为减少对象创建
    private int[] nTime_s;
    private int[] nOpen_s;
    private int[] nZgcj_s;
    private int[] nZdcj_s;
    private int[] nCjss_s;
    private int[] nClose_s;
    private Rect avTitleRect;
    private Rect avRect;//K线区域
    private Rect amTitleRect;
    private Rect amRect;//成交量区域
    private short m_zbType;
// WR
    private KFloat dH;
    private KFloat dL;
    private KFloat dR;
    private KFloat min;
// VR
    private KFloat VR;
    private KFloat UVS;
    private KFloat DVS;
    private KFloat PVS;
    private KFloat MA;
    /**
     * OBV holds the running total between CalculateOBV calls.
     */
    private KFloat OBV;
// CR
    private KFloat P1;
    private KFloat P2;
    private KFloat YM;
    private KFloat CR;

    /**
     * The window is fixed at 9 bars, walking back from nIndex to 0.
     */
    private int CalculateRSV(int nIndex){//(CLOSE-L(N))/(H(N)-L(N))*100
        int dH=0;
        int dL=0;
        startKFloat.init(100,0,0);
        startKFloat.float2int();
        KFloat temKFloat=new KFloat();
        int nCount=0;
        int dRSV=-10000;//不足9个周期时的返回值
        for(int k=nIndex;k>=0;k--){//达到计数要求后注意跳出
            if (nIndex==k){
                dH=nZgcj_s[k];
                dL=nZdcj_s[k];
            }
            if (dH<nZgcj_s[k]){
                dH=nZgcj_s[k];
            }
            if (dL>nZdcj_s[k]){
                dL=nZdcj_s[k];
            }
            nCount++;
            if (nCount==9){
                // A high-low range under 1 raw unit returns 100 instead of dividing.
                if (dH-dL<1){
                    startKFloat.init(100,0,0);
                    dRSV=startKFloat.float2int();
                }else {
                    // Example: close 12, L 10, H 14 gives (12-10)*100/(14-10) = 50.
                    startKFloat.init(nClose_s[nIndex]);
                    endKFloat.init(dL);
                    KFloatUtils.sub(startKFloat, endKFloat);
                    KFloatUtils.mul(startKFloat, 100);
              
                    endKFloat.init(dH);
                    temKFloat.init(dL);
                    KFloatUtils.sub(endKFloat,temKFloat);
                    KFloatUtils.div(startKFloat, endKFloat);
                    dRSV=startKFloat.float2int();
                }
                break;
            }
        }
        return dRSV;
        }

    /**
     * WR over nDays bars ending at index is (H - close)*100/(H - L). For example, H 20, L 10 and
     * close 12 give 80. Returns 0 if the loop ends before nDays bars are counted.
     */
    private int CalculateWR(int index, int nDays) {
        int[] kZdcj = nZdcj_s;
        int[] kZgcj = nZgcj_s;
        int[] kClose = nClose_s;

        // These are fields created on first use, so they are reset below on every call.
        if(dH==null){
            dH=new KFloat();
            dL=new KFloat();
            dR=new KFloat();
            min=new KFloat(1,4,0);
        }
        KFloat temKFloat=new KFloat();
        dH.init(0);//注意对其复位
        dL.init(0);
        dR.init(0);
        int nCount=0;
        for(int k=index;k>=0;k--){
            if (index ==k) {
                dH.init(kZgcj[k]);
                dL.init(kZdcj[k]);
            }
            if (KFloatUtils.compare(temKFloat.init(kZgcj[k]), dH)>0){
                dH.init(kZgcj[k]);
            }
            if (KFloatUtils.compare(temKFloat.init(kZdcj[k]), dL)<0){
                dL.init(kZdcj[k]);
            }
            nCount++;
            if (nCount==nDays){
                startKFloat.init(dH.nValue, dH.nDigit, dH.nUnit);
                endKFloat.init(dL.nValue,dL.nDigit,dL.nUnit);
                KFloatUtils.sub(startKFloat, endKFloat);//(H(N)-L(N)
                // A range below min returns 100 rather than dividing.
                if (KFloatUtils.compare(startKFloat, min)<0){
                    dR.init(100);
                }else {
                    dR.init(dH.nValue, dH.nDigit, dH.nUnit);
                    KFloatUtils.sub(dR, temKFloat.init(kClose[index]));
                    KFloatUtils.mul(dR, 100);
                    KFloatUtils.div(dR, startKFloat);
                }
                return dR.float2int();
            }
            // With fewer than nDays bars, k is held at 1, so bar 1 is counted again until nCount
            // reaches nDays. Bar 0 is then never read.
            if (nDays > index+1 && k==1)
            k++;
        }
        return 0;
    }

    private int CalculateVR(int days,int index){
//            VR=(N日内阳线成交量和+1/2平盘成交量和)/(N日内阴线成交量和+1/2平盘成交量和)*100
        if(VR==null){
            VR=new KFloat();
            UVS=new KFloat();
            DVS=new KFloat();
            PVS=new KFloat();
        }
        int [] kClose=nClose_s;
        int []kCjss=nCjss_s;
        KFloat temKFloat=new KFloat();
        // This branch adds bar index to UVS, DVS or PVS without resetting them. Calls must
        // therefore come with index 0, 1, 2… in order, and the first window builds up across
        // calls. Bar 0 counts as flat because it has no previous close.
        if (index<days) {
            startKFloat.init(ArrayUtils.getValue(kCjss, index, 0));
            if (index == 0) {
                KFloatUtils.add(PVS, startKFloat);
            } else if (ArrayUtils.getValue(kClose, index, 0) > ArrayUtils.getValue(kClose, index - 1, 0)) {
                KFloatUtils.add(UVS, startKFloat);
            } else if(ArrayUtils.getValue(kClose, index, 0) < ArrayUtils.getValue(kClose, index - 1, 0)) {
                KFloatUtils.add(DVS, startKFloat);
            }else  {
                KFloatUtils.add(PVS, startKFloat);
            }
        } else {
            // From index >= days the window is rebuilt from scratch. Because index-days+1 >= 1,
            // k-1 never goes below 0.
            UVS.init(0);
            DVS.init(0);
            PVS.init(0);
            for (int k=index;k>=index-days+1;k--){
                startKFloat.init(kCjss[k]);
                if (kClose[k]>kClose[k-1]){
                    KFloatUtils.add(UVS, startKFloat);
                }else if (kClose[k]<kClose[k-1]){
                    KFloatUtils.add(DVS, startKFloat);
                }else {
                    KFloatUtils.add(PVS, startKFloat);
                }
            }
        }
        // If the test fails, VR is not updated and the previous call's value is returned. Example:
        // UVS 300, DVS 100, PVS 200 gives (300+100)*100/(100+100) = 200.
        endKFloat.init(1,4,0);
        if (KFloatUtils.compare(startKFloat, endKFloat)>0) {//防止除0异常
            VR.init(UVS.nValue,UVS.nDigit,UVS.nDigit);
            startKFloat.init(PVS.nValue,PVS.nDigit,PVS.nDigit);
            KFloatUtils.div(startKFloat, 2);
            KFloatUtils.add(VR, startKFloat);
            KFloatUtils.mul(VR, 100);
            temKFloat.init(DVS.nValue,DVS.nDigit,DVS.nDigit);
            KFloatUtils.add(temKFloat, startKFloat);
            KFloatUtils.div(VR, temKFloat);
        }
        return VR.float2int();
    }
    /**
     * Averages up to day values ending at index. With fewer values it divides by the count summed;
     * for example, day 5 at index 2 sums three values and divides by 3. Null data returns 0.
     */
    private int CalculateTechMA(int[] tData,int index,int day){
        if(tData!=null){
            if(MA==null){
                MA=new KFloat();
            }
            int count=0;
            KFloat temKFloat=new KFloat();
            MA.init(0);
            for (int k=index;k>=0;k--){
                KFloatUtils.add(MA, temKFloat.init(tData[k]));
              count++;
              if (count==day||k==0) {
                  KFloatUtils.div(MA,k==0?count:day);
                break;
            }
        }
            return MA.float2int();
        }
        return 0;
    }
/*-----------------------------------------------------------------------------
OBV：收盘价上涨时累加成交量，下跌时减去成交量
-----------------------------------------------------------------------------*/
private int CalculateOBV(int index) {
    int [] kClose=nClose_s;
    int []kCjss=nCjss_s;
    KFloat temKFloat=new KFloat();
    if(OBV==null){
        OBV = new KFloat();
    }
  
    // OBV is rebuilt from bar 0 only at startIndex. Any other index adds one step to the running
    // total, so indexes after startIndex must come in ascending order with no gaps. An unchanged
    // close leaves OBV as it is.
    if (startIndex == index){
        for(int k=0;k<=index;k++){
            if (k==0) {
                OBV.init(ArrayUtils
                        .getValue(kCjss, k, 0));
            }else if (ArrayUtils.getValue(kClose, k, 0) > ArrayUtils
                    .getValue(kClose, k-1, 0)) {
                KFloatUtils.add(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, k, 0)));
            }else if ( ArrayUtils
                  .getValue(kClose, k, 0)<ArrayUtils
                    .getValue(kClose, k-1, 0)){
                KFloatUtils.sub(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, k, 0)));
            }
        }
    } 
    else {
        if(index==0){
            OBV.init(ArrayUtils.getValue(kCjss, index, 0));
        }else if (ArrayUtils.getValue(kClose, index, 0) > ArrayUtils
                .getValue(kClose, index-1, 0)) {
            KFloatUtils.add(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, index, 0)));
        }else if ( ArrayUtils
              .getValue(kClose, index, 0)<ArrayUtils
                .getValue(kClose, index-1, 0)){
            KFloatUtils.sub(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, index, 0)));
        }
    }
    return OBV.float2int();
}

/*-----------------------------------------------------------------------------
CR=∑(H-M(1))/∑(M-L(1))*100 

其中, 
M=(C1+H1+L1)/3或M=(C1*2+H1+L1)/4或M=(H1+C1+L1+O1)/4 
-----------------------------------------------------------------------------*/
    private int CalculateCR(int index, int day) {
        if(P1==null){
            P1 = new KFloat();
            P2 = new KFloat();
            YM = new KFloat();
            CR=new KFloat();
        }
        int [] kZdcj=nZdcj_s;
        int[] kZgcj=nZgcj_s;
        int [] kClose=nClose_s;
        int[] kCjss=nCjss_s;
        KFloat temKFloat=new KFloat();
    
        int count = 0;
        int nowIndex=0,lastIndex=0;
    
        P1.init(0);
        P2.init(0);
        for (int k = index; k >= 0; k--) {
            // At k == 0, nowIndex and lastIndex keep their values from k == 1, so the pair (1, 0)
            // is added twice. With index 0 both stay 0 and the bar is compared with itself.
            if (k > 0){
                nowIndex=k;
                lastIndex=k-1;
            }
    //                M=(C1*2+H1+L1)/4
            YM.init(kClose[lastIndex]);
            KFloatUtils.mul(YM, 2);
            KFloatUtils.add(YM, temKFloat.init(kZgcj[lastIndex]));
            KFloatUtils.add(YM, temKFloat.init(kZdcj[lastIndex]));
            KFloatUtils.div(YM, 4);
    
            KFloatUtils.sub(temKFloat.init(kZgcj[nowIndex]),YM);
            // The clamp acts on the raw nValue, so only the amount by which H exceeds M is added.
            temKFloat.nValue=Math.max(0,temKFloat.nValue);
            KFloatUtils.add(P1, temKFloat);
    
            KFloatUtils.sub(YM, temKFloat.init(kZdcj[nowIndex]));
            YM.nValue=Math.max(0,YM.nValue);
            KFloatUtils.add(P2, YM);
    
            count++;
            if (count >= day) {
                break;
            }
        }
    
        // If P2 is 0, CR keeps the previous call's value.
        if (P2.nValue>0){
            CR.init(P1.float2int());
            KFloatUtils.mul(CR, 100);
            KFloatUtils.div(CR, P2);
        }
        return CR.float2int();
    }

    /**
     * 使数据与 end 的 KFloat 单位相同
     */
    private void uniteData(int[] data, KFloat end){
        // Rewrites data in place. Each element passes through keepSame against end and is stored
        // back as its int form.
        if(data!=null){
            KFloat s = new KFloat();
            for (int i = 0; i < data.length; i++) {
                s.init(data[i]);
                KFloatUtils.keepSame(s, end);
                data[i] = s.float2int();
            }
        }
    }

    /**
     * Scaling reads only nValue, so the price arrays must share the raw scale of kMaxPrice and
     * kMinPrice. y = bottom - (v - min)*height/(max - min); for example, min 1000, max 1400,
     * height 200 and v 1200 give bottom - 100.
     */
    private void drawKChart(Canvas c, Paint p,
                            int startIndex,
                            KFloat kMaxPrice, KFloat kMinPrice) {

        final int[] indexColor={0xff03efef,0xffffffff,0xffff0000};

        int oldX = 0, oldY = 0;
        newX = 0;
        int nWidth = avRect.width();
        int nHeight_kx = avRect.height();
        int nItemWidth = klineBarWidth;
        int nItemHalfWidth = nItemWidth/2;
        int nBottom_kx = avRect.bottom;
        int newY_o = 0, newY_c = 0, newY_d = 0, newY_g = 0, newY_l = 0;
        int nPrice = kMaxPrice.nValue - kMinPrice.nValue;
        // A zero price range would divide by zero. Everything below, including volume and paths,
        // is skipped.
        if (nPrice == 0)
            return;

        int itemWidth = klineBarWidth+lineGap[m_chartType];
        // Example: width 602, bar 8, gap 2 give maxcount 600/10 = 60, so bar i sits at
        // (i-startIndex)*602/60 px from the left edge.
        int maxcount = (avRect.width()-2) / itemWidth;
        int color;
        for (int i = startIndex; i < nTime_s.length; i++) {
            newX = avRect.left+1 + (i - startIndex) * nWidth / maxcount;
            //k线图
            newY_d = nBottom_kx-( startKFloat.init(nZdcj_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;

            newY_g = nBottom_kx-( startKFloat.init(nZgcj_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            newY_o = nBottom_kx-( startKFloat.init(nOpen_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            newY_c = nBottom_kx-( startKFloat.init(nClose_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            //根据涨跌选择颜色
            color=indexColor[KFloatUtils
                    .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))+1];
            // compare is used as -1, 0 or 1 to pick indexColor 0 (down), 1 (flat) or 2 (up). A
            // flat bar takes its color from its open against the previous close instead, and the
            // first bar uses index 2.
            if (KFloatUtils
                    .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))==0) {
                if (i==0){
                    color=indexColor[2];
                }else {
                    color=indexColor[KFloatUtils
                    .compare(startKFloat.init(nOpen_s[i]), endKFloat.init(nClose_s[i-1]))+1];
                }
            }
            p.setColor(color);
            p.setStrokeWidth(1);
            // lineType 0 and 1 draw candles, with down bars filled and up bars outlined. Type 2
            // draws a close tick right of center plus a high-low line. Any other type joins the
            // closes into a line. Bars with newX past amRect.right are not drawn.
            switch (lineType[m_chartType]) {
            case 0:
            case 1:
                if (newX <= amRect.right) {
                    if (KFloatUtils
                            .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))<0) {//跌
                        p.setStyle(Paint.Style.FILL);
                        c.drawRect(newX, newY_o,
                                newX + nItemWidth,
                                newY_c, p);
                        if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]), endKFloat.init(nClose_s[i]))<0) {
                            c.drawLine(newX + nItemHalfWidth, newY_d, newX
                                    + nItemHalfWidth, newY_c, p);
                        }

                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nOpen_s[i]))>0) {
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_o, p);
                        }
                    } else if (KFloatUtils.compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))>0) {//涨
                      
                        p.setStyle(Paint.Style.STROKE);//只画边框
                        c.drawRect(newX, newY_c, newX
                                + nItemWidth, newY_o,
                                p);
                        if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]), endKFloat.init(nOpen_s[i]))<0) {
                            c.drawLine(newX + nItemHalfWidth, newY_d, newX
                                    + nItemHalfWidth, newY_o, p);
                        }
                         
                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nClose_s[i]))>0) {
                       
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_c, p);
                        }
                    }else{//平
                        c.drawLine(newX, newY_o, newX
                                + nItemWidth, newY_o, p);
                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nZdcj_s[i]))>0) {
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_d, p);
                        }
                    }
                }
                break;

            case 2:
                if (newX <= amRect.right) {
                    c.drawLine(newX + nItemHalfWidth, newY_c, newX
                            + nItemWidth,newY_c, p);
                    if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nZdcj_s[i])) > 0) {
                        c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                + nItemHalfWidth, newY_d, p);
                    }
                }
                break;
            default:
                if (i > 0 && newX<=amRect.right) {
                    c.drawLine(oldX, oldY, newX, newY_c, p);
                }
                // oldX and oldY advance even when the segment was clipped.
                oldX = newX;
                oldY = newY_c;
                break;
            }
            // This affects only this bar's volume bar; the next bar sets its own color.
            if (color ==indexColor[1]){
                p.setColor(indexColor[2]);
            }

//vol
            if(mMaxVol.nValue==0){
                continue;
            }

            // y = bottom - vol*height/maxVol + 1. For example, vol 500, max 1000 and height 100
            // give bottom - 49.
            if (m_zbType_CJL == 0) {
                int nBottom_tech = amRect.bottom;
                newY_l = nBottom_tech
                        - (startKFloat.init(nCjss_s[i]).nValue)
                        * amRect.height()
                        / mMaxVol.nValue + 1;

                if (nItemWidth > 1) {
                    if (newX <= amRect.right) {
                        if (KFloatUtils.compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))<0) {
                            p.setStyle(Paint.Style.FILL);
                            c.drawRect(newX, newY_l, newX
                                    + nItemWidth, nBottom_tech,p);
                        } else {
                            p.setStyle(Paint.Style.STROKE);
                            c.drawRect(newX, newY_l, newX
                                    + nItemWidth, nBottom_tech,p);
                        }
                    }
                } else {
                    c.drawLine(newX, newY_l,
                            newX + nItemWidth, nBottom_tech,p);
                }
            }
        }
      
    //画均线
    paint.setStyle(Paint.Style.STROKE);//只画边框
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(1.1f);
    paint.setAlpha(127);
    paint.setPathEffect(new CornerPathEffect(5));
    paint.setAntiAlias(true);
    // maColors needs at least as many entries as maPaths.
    for(int i=0;i<maPaths.length;i++){
        paint.setColor(maColors[i]);
        c.drawPath(maPaths[i], paint);
    }

    // MACD is drawn before the indicator lines so they lie on top of it.
    if(m_zbType==2){//macd
        drawMACD(c, paint);
    }
    //画出各指标的折线
    for(int i=0;i<techPaths.length;i++){
        // techColors is indexed by slot for both techPaths and lbRectTechPaths, and null slots are
        // skipped.
        if(techPaths[i]==null){
            continue;
        }
        paint.setColor(techColors[i]);
        paint.setAntiAlias(true);
        c.drawPath(techPaths[i], paint);
    }

    //画柱类指标的柱子
    for(int i=0;i<lbRectTechPaths.length;i++){
        if(lbRectTechPaths[i]==null){
            continue;
        }
        paint.setColor(techColors[i]);
        paint.setAntiAlias(true);
        c.drawPath(lbRectTechPaths[i], paint);
    }

    // Puts pathEffect back on the shared paint, replacing the CornerPathEffect(5) used for these
    // lines.
    paint.setPathEffect(pathEffect);
    }


    /**
     * 根据游标所指下标，获得当前lineX坐标
     * */
    private int getLineX(int m_nCursorIndex){
        // This is drawKChart's x formula plus half a bar, giving the bar's center. It uses the
        // startIndex field, which drawKChart's parameter shadows, so both must match for the
        // cursor to line up. lineGap is read with 1 as the fallback.
        int nWidth = avRect.width();
        int itemWidth = klineBarWidth+ArrayUtils.getValue(lineGap, m_chartType, 1);
        int nItemWidth = klineBarWidth;
        int nItemHalfWidth = nItemWidth/2;
        int maxcount = (nWidth-2) / itemWidth;
        int lineX=avRect.left+1 + (m_nCursorIndex - startIndex) * nWidth / maxcount;
            lineX+=nItemHalfWidth;
        return lineX;
    }

    /**
     * The passed-in rect is changed by xLeft and xRight. Example: height 600 gives 600/6-2 = 98,
     * so the price area is 392 below the title. Volume runs from there to bottom-2, and
     * amTitleRect shares its top with amRect.
     */
    private void initKXFrameRect(Rect rect, int xLeft, int xRight){

        rect.left+=xLeft;
        rect.right-=xRight;

        avTitleRect=new Rect(rect);
        avTitleRect.bottom=rect.top+ViewConfig.HEIGHT_ITEM+Res.getDimen("fskx_top_item_spacing");//预留给左上角标题

        avRect=new Rect(rect);
        avRect.top=avTitleRect.bottom;
        int height_tmp=(rect.bottom-rect.top)/6;
        height_tmp=height_tmp-2;
        avRect.bottom=avTitleRect.bottom+height_tmp*4;

        amTitleRect=new Rect(rect);
        amTitleRect.top=avRect.bottom;
        amTitleRect.bottom=avRect.bottom+ViewConfig.HEIGHT_ITEM;

        amRect=new Rect(rect);
        amRect.top=avRect.bottom;
        amRect.bottom=rect.bottom-2;
    }


}
