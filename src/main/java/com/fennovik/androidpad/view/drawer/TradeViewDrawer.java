/*
 * Draws a trading panel onto an Android Canvas in three pieces: a stacked quote table, a
 * candlestick chart and an intraday line chart. drawTradeRect_1_2 stacks two five-row blocks
 * through BaseViewDrawer.drawSB5, then adds two info rows below them. drawKLineRect and drawFSRect
 * both draw the same two-button strip through drawFSKLineButton, highlighting a different button.
 * Each then splits what remains into an upper box and a lower box of about one third of the
 * height. When data is present, each builds axis labels with DrawUtils, widens the margin by the
 * widest label, frames both boxes and draws the series on top. The public static fields are
 * written during drawing, so they only hold values after the matching draw method has run.
 */
package com.fennovik.androidpad.view.drawer;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawDataUtils;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class TradeViewDrawer {
	
	public static final void drawTradeRect_1_2(Canvas canvas, Rect rect,boolean isLeftSpacing, 
			KFloat kfBjg_S[], KFloat kfBsl_S[],
			KFloat kfSjg_S[], KFloat kfSsl_S[],
			KFloat kfZjcj, KFloat kfZrsp, String sZTJ, String sDTJ
			) {
		
		// The rows are drawn three pixels shorter than the configured item height, and the spacing
		// below also uses the configured value minus three.
		int height_item = ViewConfig.HEIGHT_ITEM - 3;
		
		// /////////////////////////////////////////////////
		// 1. high 5
		String[] tag_s5 = new String[5];
		// The sell tags count their code points down from 0x2464 to 0x2460 while the buy tags
		// count up, so the two blocks meet at the 0x2460 tag in the middle.
		tag_s5[0] = "卖" + (char)0x2464;
		tag_s5[1] = "卖" + (char)0x2463;
		tag_s5[2] = "卖" + (char)0x2462;
		tag_s5[3] = "卖" + (char)0x2461;
		tag_s5[4] = "卖" + (char)0x2460;
		
		String[] tag_b5 = new String[5];
		tag_b5[0] = "买" + (char)0x2460;
		tag_b5[1] = "买" + (char)0x2461;
		tag_b5[2] = "买" + (char)0x2462;
		tag_b5[3] = "买" + (char)0x2463;
		tag_b5[4] = "买" + (char)0x2464;
		
		Rect rectSInfo = new Rect(rect);
		// Block height is five rows plus six gaps. For example, with HEIGHT_ITEM 30 and
		// HEIGHT_ITEM_SPACING 8, that is 5*27 + 6*5 = 165 pixels.
		rectSInfo.bottom = rectSInfo.top + tag_s5.length * height_item + (tag_s5.length + 1) * (ViewConfig.HEIGHT_ITEM_SPACING-3);
		// The returned rects are kept in the static rectS5 (and rectB5 below), replacing whatever
		// the previous draw stored.
		rectS5 = BaseViewDrawer.drawSB5(canvas, rectSInfo, isLeftSpacing, tag_s5, kfSjg_S, kfSsl_S, kfZrsp,height_item, true);

		Rect rectBInfo = new Rect(rect);
		// The buy block starts exactly where the sell block ends, so both blocks stack without
		// overlap.
		rectBInfo.top = rectSInfo.bottom;
		rectBInfo.bottom = rectBInfo.top + tag_b5.length * height_item + (tag_s5.length + 1) * (ViewConfig.HEIGHT_ITEM_SPACING-3);
		rectB5 = BaseViewDrawer.drawSB5(canvas, rectBInfo, isLeftSpacing, tag_b5, kfBjg_S, kfBsl_S, kfZrsp,height_item, true);
		
		// ///////////////////////////////////////////////////////
		// 2.low 2
		Rect rectInfo = new Rect(rect);
		// The info rows are inset 15 pixels from the left and placed under the buy block, with
		// room for two rows and three gaps.
		rectInfo.left += 15;
		rectInfo.top = rectBInfo.bottom;
		rectInfo.bottom = rectInfo.top + height_item * 2 + (ViewConfig.HEIGHT_ITEM_SPACING -3)* 3;
		
		int index = 0;
		int tmp_color = Colors.COLOR_RED;
		// An empty sZTJ is shown as "---" in white. A blank value after trimming, a "---" or a
		// value that parses to zero also turns the colour white, but only a blank one is replaced
		// by "---". Any other non-numeric text makes Double.valueOf throw NumberFormatException.
		if (StringUtils.isEmpty(sZTJ)) {// 全空
			sZTJ = "---";
			tmp_color = Colors.COLOR_WHITE;
		}else{
			if(StringUtils.isEmpty(sZTJ.trim()) 
					|| sZTJ.trim().equalsIgnoreCase("---") 
					|| Double.valueOf(sZTJ.trim()).doubleValue() == 0.0 ){// 无效数据
				if(StringUtils.isEmpty(sZTJ.trim())){
					sZTJ = "---";
				}
				tmp_color = Colors.COLOR_WHITE;
			}
		}
		String[] sZ = { "现价", kfZjcj.toString(), "涨停", sZTJ };
		// The price colour comes from COLORS_ZD, indexed by the comparison of kfZjcj with kfZrsp
		// shifted up by one.
		int[] sColor = {0xffffffff,Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp)+1],Colors.COLOR_WHITE,tmp_color };
		// The index is post-incremented, so the first call draws row 0 and the second call below
		// draws row 1 in the same rect.
		BaseViewDrawer.drawTradeStockInfoSingle(canvas, rectInfo, index ++, sZ, sColor, height_item, ViewConfig.HEIGHT_ITEM_SPACING-3);
		
		// The same validation as for sZTJ, with green as the colour for a valid value.
		tmp_color = Colors.COLOR_GREEN;	
		if (StringUtils.isEmpty(sDTJ)) {// 全空
			sDTJ = "---";
			tmp_color = Colors.COLOR_WHITE;
		}else{
			if(StringUtils.isEmpty(sDTJ.trim()) 
					|| sDTJ.trim().equalsIgnoreCase("---") 
					|| Double.valueOf(sDTJ.trim()).doubleValue() == 0.0 ){// 无效数据
				if(StringUtils.isEmpty(sDTJ.trim())){
					sDTJ = "---";
				}
				tmp_color = Colors.COLOR_WHITE;
			}
		}
		String[] sZone = { "昨收", kfZrsp.toString(), "跌停", sDTJ };
		int[] sColor1 = {0xffffffff,0xffffffff,Colors.COLOR_WHITE,tmp_color };
		BaseViewDrawer.drawTradeStockInfoSingle(canvas, rectInfo, index ++, sZone, sColor1, height_item, ViewConfig.HEIGHT_ITEM_SPACING-3);
	}

	/**
	 * These hold the latest bounds of the two buttons. Every call to drawFSKLineButton overwrites
	 * them.
	 */
	public static Rect rectBtnFs ;
	public static Rect rectBtnKLine;
	private static final void drawFSKLineButton(Canvas canvas,Rect rect,boolean isFS){
		Drawable b = Res.getDrawable("background_gray");
		b.setBounds(rect);
		b.draw(canvas);

		rectBtnFs = new Rect(rect);
		// Each button is 83 pixels wide, and the second starts 5 pixels after the first. The
		// drawable is stretched over whichever one isFS selects, and that button's label is drawn
		// white while the other is black.
		rectBtnFs.left += 5; rectBtnFs.right = rectBtnFs.left + 83;
		rectBtnFs.top += 3;	 rectBtnFs.bottom -= 6;
		rectBtnKLine = new Rect(rectBtnFs); rectBtnKLine.left = rectBtnFs.right+5; rectBtnKLine.right = rectBtnKLine.left+83;
		
		b = Res.getDrawable("background_sel_rect_round_round");
		if (isFS) b.setBounds(rectBtnFs);
		else  b.setBounds(rectBtnKLine);
		b.draw(canvas);
		
		Paint p = Paints.getPaint(11);
		DrawItem diFS = new DrawItem();
		diFS.value = "分时";
		diFS.align = Paint.Align.CENTER;
		if(isFS) diFS.color = 0xffffffff; else diFS.color = 0xff000000;
		// initText anchors the text near the button's top-left corner, and setMinWidth widens the
		// item to the button width so the centred text sits in the middle of the button.
		diFS.initText(rectBtnFs.left,rectBtnFs.top+2, p);
		diFS.setMinWidth(rectBtnFs.width());
		diFS.draw(canvas);

		DrawItem diKLine = new DrawItem();
		diKLine.value = "K线";
		diKLine.align = Paint.Align.CENTER;
		if(!isFS)diKLine.color = 0xffffffff; else diKLine.color = 0xff000000;
		diKLine.initText(rectBtnKLine.left,rectBtnKLine.top+2, p);
		diKLine.setMinWidth(rectBtnKLine.width());
		diKLine.draw(canvas);
		
	}

	
	public static final void drawKLineRect(Canvas canvas, Rect rect,boolean hasKLineData, 
			int[][] kLineDatas, int[] kLineVolDatas,
			KFloat kfKLineMaxPrice, KFloat kfKLineMinPrice,KFloat kfMaxVol){
		DrawItem diKLineRectRight[] = null;
		DrawItem diVolRectRight[] = null;
		int right_interval = 3;
		
		Paint p = Paints.getPaint(11);
		
		/// 切换按钮
		Rect rectButton = new Rect(rect);
		// The button strip ends at y = 27, and the two chart boxes share the 27 pixels subtracted
		// below.
		rectButton.bottom = 27;
		drawFSKLineButton(canvas,rectButton,false);
		
		/// 布局上下两个框的位置
		Rect rectKLine = new Rect(rect);
		rectKLine.top += rectButton.bottom;
		// The lower box takes a third of the height left after the strip. For example, with a rect
		// height of 327 the upper box stops (327-27)/3 = 100 pixels above the bottom.
		rectKLine.bottom -= (rect.height()-27)/3;
		rectKLine.left += 3;  rectKLine.right -= right_interval;
		Rect rectVol = new Rect(rect);
		rectVol.top = rectKLine.bottom;
		rectVol.left += 3;  rectVol.right -= right_interval; rectVol.bottom -= 3;
		
		
		if(hasKLineData){
			// The price axis has the max, the min and the interval values between them, all turned
			// into strings. The volume axis puts kfMaxVol first, followed by the values from
			// initIntervalData down to zero.
			KFloat[] kfKLineRight = DrawUtils.initIntervalDataAll(kfKLineMaxPrice, kfKLineMinPrice,10);
			String[] kLineRight = new String[kfKLineRight.length];
			int index = 0;
			for (index = 0; index < kLineRight.length; index ++ ){
				kLineRight[index] = kfKLineRight[index].toString();
			}
			
			KFloat[] kfVolRight = DrawUtils.initIntervalData(kfMaxVol, new KFloat(),2);
			String[] volRight = new String[kfVolRight.length+1];
			volRight[0] = kfMaxVol.toString();
			for (index = 0; index < kfVolRight.length; index ++ ){
				volRight[index+1] = kfVolRight[index].toString();
			}
			
			// Both label sets are measured together so the two boxes share one right margin, which
			// is the widest label plus the initial 3 pixels.
			String[] rectRightTitles = new String[kLineRight.length+volRight.length];
			System.arraycopy(kLineRight, 0, rectRightTitles, 0, kLineRight.length);
			System.arraycopy(volRight, 0, rectRightTitles, kLineRight.length, volRight.length);
			
			right_interval += DrawUtils.getMaxWidth(p,rectRightTitles);
			
			// There are twelve red entries. A count of 12 is passed for the price labels, and a
			// count of 3 is passed for the volume labels, which have three colours.
			int[] nKRightColor = {0xffff0000,0xffff0000,
					0xffff0000,0xffff0000,
					0xffff0000,0xffff0000,
					0xffff0000,0xffff0000,
					0xffff0000,0xffff0000,
					0xffff0000,0xffff0000};
	
			diKLineRectRight = DrawUtils.initRectRightDrawItem(kLineRight,nKRightColor,12,
						right_interval, rectKLine,p,false);
	
			int[] nVolRightColor = {0xffff0000,0xffff0000,0xffff0000};
			diVolRectRight = DrawUtils.initRectRightDrawItem(volRight,nVolRightColor,3,
						right_interval, rectVol,p,false);
		}

		// The boxes are only narrowed here, after the margin is final. Without data they lose just
		// the base 3 pixels.
		rectKLine.right -= right_interval;
		p.setStrokeWidth(1.4f);
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setPathEffect(new CornerPathEffect(1.0f));
		canvas.drawRect(rectKLine, p); 
		p.setStrokeWidth(0.8f);
		DrawUtils.drawRectInnerDottedLine(canvas, p,rectKLine,5);	
	
		rectVol.right -= right_interval;
		p.setStrokeWidth(1.4f);
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		canvas.drawRect(rectVol, p);
		p.setStrokeWidth(0.8f);
		DrawUtils.drawRectInnerDottedLine(canvas, p,rectVol,2);
		
		// The label items exist only when hasKLineData is true, so they are drawn only inside this
		// guard and after the frames, which keeps them on top.
		if(hasKLineData){
			for(DrawItem d:diKLineRectRight){
				d.draw(canvas);
			}
			for(DrawItem d:diVolRectRight){
				d.draw(canvas);
			}
		
			int[] colors = {0xff84ffff ,0xffffffff,0xffff0000};
			int[] nMaTime = {5,10,30};
			// 绘画K线//
			{
				int KLineWidth = 5;
				int KLineGap   = 2;
				
				// Each candle takes a 7-pixel step. For example, a 352-pixel-wide box fits
				// (352-2)/7 = 50 candles. With 80 data points drawing starts at index 30, and with
				// 20 points the negative start is clamped to 0.
				int nCurrentCount = (rectKLine.width()-2)/(KLineWidth+KLineGap);
				int startIndex = kLineDatas[0].length - nCurrentCount;
				if (startIndex < 0) startIndex = 0;
				 
				KLineDrawer.drawKLine(canvas, rectKLine,rectVol,p, 
						startIndex, nCurrentCount, kLineDatas, kLineVolDatas,
						colors,kfKLineMaxPrice,kfKLineMinPrice,kfMaxVol,KLineWidth,KLineGap, 
						new KLineLoopDrawer(),new KLineVolLoopDrawer());

				//MA
				int[][] maDatas = DrawDataUtils.buildMADatas(kLineVolDatas,nMaTime, startIndex);
				DrawItem[] kma = new DrawItem[3];
				kma[0] = new DrawItem();
				kma[1] = new DrawItem();
				kma[2] = new DrawItem();
				KFloat kfTmp = new KFloat();
				// Each label shows the last value of its series, so every series needs at least
				// one entry.
				kfTmp.init(maDatas[0][maDatas[0].length-1] );kma[0].value = "MA5："+kfTmp.toString(); kma[0].color = 0xffffffff;
				kfTmp.init(maDatas[1][maDatas[1].length-1] );kma[1].value = "MA10："+kfTmp.toString();kma[1].color = 0xffffff0b;
				kfTmp.init(maDatas[2][maDatas[2].length-1] );kma[2].value = "MA30："+kfTmp.toString();kma[2].color = 0xff8811ff;
				// Labels are laid left to right along the top of the lower box, each starting 3
				// pixels after the right edge of the one before.
				for(int i = 0 ;i < kma.length ; i++){
					if(i== 0){
						kma[i].initText(rectVol.left+3, rectVol.top +3, p);
					}else{
						kma[i].initText(kma[i-1].rect.right+3, rectVol.top +3, p);
					}
				}
				int[] maColors = {0xffffffff ,0xffffff00,0xffc800ff};
				p.setStyle(Paint.Style.STROKE);
				p.setStrokeWidth(1.0f);
				p.setAlpha(0);
				p.setPathEffect(new CornerPathEffect(10));
				// The step passed is KLineWidth+KLineGap so the average lines line up with the
				// candle columns.
				KLineDrawer.drawKLineMA(canvas, rectVol,p, startIndex, 
						nCurrentCount, maDatas, kfMaxVol,new KFloat(0), 
						maColors,KLineWidth+KLineGap);
			}
		}
	}
	

	
	public static final void drawFSRect(Canvas canvas, Rect rect,
			boolean hasFsData, KFloat kfZgcj,KFloat kfZdcj, KFloat kfZrsp,
			int[] nCjjj_s, int[] nZjcj_s,int[] nCjss_s,KFloat kfMaxVol){
		
		DrawItem diAVRectLeft[] = null;
		DrawItem diVolRectLeft[] = null;
		KFloat maxPrice=null;
		KFloat minPrice=null;
		KFloat kfMaxCJL = null;
		// The intraday chart always spans 121 columns, however many prices have arrived.
		int maxColumnCount = 121;
		int left_interval = 3;
		
		Paint p = Paints.getPaint(11);
		
		/// 切换按钮
		Rect rectButton = new Rect(rect);
		rectButton.bottom = 27;
		drawFSKLineButton(canvas,rectButton,true);
		
		/// 布局上下两个框的位置
		Rect rectFs = new Rect(rect);
		rectFs.top += rectButton.bottom;
		rectFs.bottom -= (rect.height()-27)/3;
		rectFs.left += left_interval; rectFs.right -= 3;
		Rect rectVol = new Rect(rect);
		rectVol.top += rectFs.bottom; rectVol.bottom -= 3;
		rectVol.left += left_interval; rectVol.right -= 3;
		
		/// 线条、文字左侧信息
		if(hasFsData){
			KFloat tmp_start = new KFloat();
			KFloat tmp_end = new KFloat();
			
			KFloatUtils.sub(tmp_start, kfZgcj, kfZrsp);
			KFloatUtils.sub(tmp_end, kfZdcj, kfZrsp);
			// The half-range is the larger distance of kfZgcj or kfZdcj from kfZrsp, widened by
			// 1%. For example, 200 becomes 200*101/100 = 202. When that distance is zero,
			// nValue*100/1000 is used instead, so a kfZrsp of 1500 gives 150.
			KFloat price_interval = KFloatUtils.max(KFloatUtils.abs(tmp_start),KFloatUtils.abs(tmp_end));
			KFloat price_interval1;
			if(price_interval.nValue == 0){
				 price_interval1 = new KFloat(kfZrsp.nValue *100 /1000,price_interval.nDigit,price_interval.nUnit);////做一下对等，拿昨收来算
			}else{
				 price_interval1 = new KFloat(price_interval.nValue *101 /100, price_interval.nDigit,price_interval.nUnit);// 范围再大1%
			}
			
			maxPrice = new KFloat();
			KFloatUtils.add(maxPrice, kfZrsp, price_interval1);
			KFloatUtils.sub(tmp_start, kfZrsp , price_interval1);
			minPrice = new KFloat(tmp_start);
			// nCjjj_s must have at least one entry, since element 0 is read before the loop.
			KFloat tmp = new KFloat(nCjjj_s[0]);
			for(int i = 0; i < nCjjj_s.length; i ++){	tmp.init(nCjjj_s[i]);
					// Points whose KFloat text is "---" are skipped, and every other point
					// stretches maxPrice and minPrice.
					if(!tmp.toString().equals("---")){
						maxPrice = KFloatUtils.max(maxPrice, tmp);
						minPrice = KFloatUtils.min(minPrice, tmp);
					}
			}
			
			
			kfMaxCJL = new KFloat(kfMaxVol.nValue,kfMaxVol.nDigit,kfMaxVol.nUnit);
			
			// 处理数据等于零的情况
			KFloat tempMax = new KFloat(maxPrice);
			KFloat  tempMin = new KFloat(minPrice);
			// When the maximum volume is zero, the axis bounds come from kfZrsp multiplied by
			// KFloat(110,2,0) and KFloat(90,2,0) instead of the computed price range.
			if(kfMaxCJL.nValue == 0){
				tmp_start.init(kfZrsp.nValue, kfZrsp.nDigit, kfZrsp.nUnit);
				KFloat rat = new KFloat(110,2,0);
				KFloatUtils.mul(tmp_start, rat);
				tempMax = new KFloat(tmp_start);
				tmp_start.init(kfZrsp.nValue, kfZrsp.nDigit, kfZrsp.nUnit);
				KFloat rat2 = new KFloat(90,2,0);
				KFloatUtils.mul(tmp_start, rat2);
				tempMin = new KFloat(tmp_start);
			}
			
			
			KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(tempMax, kfZrsp,2);
			KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(kfZrsp, tempMin,2);
			
			// The seven slots are the top value, two values above kfZrsp, kfZrsp itself, two
			// values below and the bottom value. The fixed sizes here and in volLeft assume
			// initIntervalData returns at most two values for a count of 2.
			String[] fsLeft = new String[7];
			int index = 0;
			// The label bounds are also stored in the static mMaxPrice and mMinPrice. These keep
			// their previous values when hasFsData is false.
			fsLeft[0] = tempMax.toString(); mMaxPrice = tempMax;
			for (index = 0; index < kfFSLeft1.length; index ++ ){
				fsLeft[index+1] = kfFSLeft1[index].toString();
			}
			fsLeft[3] = kfZrsp.toString();
			for (index = 0; index < kfFSLeft2.length; index ++ ){
				fsLeft[index+4] = kfFSLeft2[index].toString();
			}
			fsLeft[6] = tempMin.toString();mMinPrice = tempMin;
			
			KFloat[] kfVolLeft = DrawUtils.initIntervalData(kfMaxVol, new KFloat(),2);
			String[] volLeft = new String[3];
			volLeft[0] = kfMaxVol.toString();
			for (index = 0; index < kfVolLeft.length; index ++ ){
				volLeft[index+1] = kfVolLeft[index].toString();
			}
			
			String[] left = new String[fsLeft.length+volLeft.length];
			System.arraycopy(fsLeft, 0, left, 0, fsLeft.length);
			System.arraycopy(volLeft, 0, left, fsLeft.length, volLeft.length);
			
			left_interval += DrawUtils.getMaxWidth(p,left);
			
			// Labels above kfZrsp are red, the middle one is white and those below are green.
			int[] nFSLeftColor = {0xffff0000,0xffff0000,0xffff0000,
								  0xffffffff,
								  0xff00ff00,0xff00ff00,0xff00ff00 };
	
			diAVRectLeft = DrawUtils.initRectLeftDrawItem(fsLeft,nFSLeftColor,fsLeft.length,
									left_interval, rectFs,p,false);
	
			int [] nVolLeftColor = {0xffffff00,0xffffff00,0xffffff00,0xffffff00};
			diVolRectLeft = DrawUtils.initRectLeftDrawItem(volLeft,nVolLeftColor,4,
									left_interval, rectVol,p,false);
		}

		// 绘制边框和分割线
		p = Paints.getPaint(11);
		p.setStrokeWidth(1.4f);
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		// The left edge is set to the final margin directly, after the label widths have been
		// added to left_interval.
		rectFs.left = left_interval;
		canvas.drawRect(rectFs, p);
		p.setStrokeWidth(0.8f);
		DrawUtils.drawRectInnerLine(canvas, p,rectFs,5,true);
		DrawUtils.drawRectInnerLine(canvas, p,rectFs,3,false);

		p.setStrokeWidth(1.4f);
		rectVol.left = left_interval;
		canvas.drawRect(rectVol, p);
		p.setStrokeWidth(0.8f);
		DrawUtils.drawRectInnerLine(canvas, p,rectVol,2,true);
		DrawUtils.drawRectInnerLine(canvas, p,rectVol,3,false);
		
		if(hasFsData){
			
			
			// Both price paths use the same maxPrice and minPrice, so they share one vertical
			// scale. This scale is the data range, not the label bounds chosen for a zero volume.
			Path pathFs = DrawUtils.buildAVL(nZjcj_s, maxPrice, minPrice,maxColumnCount, rectFs);
			Path pathJx = DrawUtils.buildAVL(nCjjj_s, maxPrice, minPrice,maxColumnCount, rectFs);
			Path pathAm = DrawUtils.getVolPath(nCjss_s,kfMaxCJL,maxColumnCount,rectVol);
			
			for(int i = 0; i < diAVRectLeft.length; i ++){
				diAVRectLeft[i].draw(canvas);
			}
			
			for(int i = 0; i < diVolRectLeft.length; i ++){
				diVolRectLeft[i].draw(canvas);
			}
			
			Paint paint = Paints.getPaint(11);
			paint.setStrokeWidth(1.1f);
			// Alpha 0x7f draws the lines at about half opacity. The volume path is filled, not
			// only stroked.
			paint.setAlpha(0x7f);
			CornerPathEffect crep = new CornerPathEffect(10);
			paint.setPathEffect(crep);
			
			paint.setColor(ViewConfig.COLOR_LINE_FS);
			canvas.drawPath(pathFs, paint);
			paint.setColor(ViewConfig.COLOR_LINE_JX);
			canvas.drawPath(pathJx, paint);
			
			paint = Paints.getPaint(11);
			paint.setStrokeWidth(1.1f);
			paint.setAlpha(0x7f);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(ViewConfig.COLOR_LINE_AM);
			canvas.drawPath(pathAm, paint);
		}
	}
	
	/**
	 * These are written only by drawFSRect and start as default KFloat objects.
	 */
	public static KFloat mMaxPrice = new KFloat();
	public static KFloat mMinPrice = new KFloat();
	
	/**
	 * These hold the rects returned by drawSB5 for the two five-row blocks. They stay null until
	 * drawTradeRect_1_2 has run.
	 */
	public static Rect[] rectS5;
	public static Rect[] rectB5;
	
}
