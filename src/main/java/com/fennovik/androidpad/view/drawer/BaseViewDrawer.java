/*
 * Paints a quote screen onto an Android Canvas: a header line, index tickers, order-book levels,
 * stock, futures and index statistics, financial rows, trade ticks, a floating tooltip and a
 * two-part button strip. Each public drawRect_ entry cuts its rectangle into bands from top to
 * bottom, taking each band's top from the previous band's bottom, and hands every band to a
 * private painter. The painters build DrawItem text cells and place each cell after the measured
 * widths of the cells to its left. Several static fields are written while drawing and read later
 * by touch handling, such as the watch-list icon bounds in addCancelZX and the order-book rows in
 * lightningPlaceOrder. Hit-testing therefore only reflects a layout after a draw pass has run. Up,
 * flat and down colours come from Colors.COLORS_ZD, indexed by a comparison result plus one.
 */
package com.fennovik.androidpad.view.drawer;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * Every member apart from log is static, so the layout fields always hold whatever the most recent
 * draw call wrote, whichever screen made it.
 */
public class BaseViewDrawer {
	private Logger log = Logger.getLogger();
	/**
	 * Left half of the button strip. btnInfo and pkBtnInfo replace it on each call that has a
	 * non-empty background name; otherwise the previous rectangle stays.
	 */
	public static Rect pankou = new Rect();
	/**
	 * Right half of the button strip. Only btnInfo replaces it, so after a futures draw through
	 * pkBtnInfo it still holds the half from an earlier btnInfo call.
	 */
	public static Rect caiwu = new Rect();
	public static boolean isCaiWu = false;
	public static String backgroundName = "pankou_zhishu";
	public static String[] bgns = { "pankou_info_normal", "pankou_info_selected", "caiwu_info_normal",
			"caiwu_info_selected", "pankou_zhishu" };
	/**
	 * The background drawable most recently painted into the button strip by btnInfo or pkBtnInfo.
	 */
	public static Drawable pankou_caiwu_info_bg;
	/**
	 * Set only by drawRect_1_1 when the market id is 1, 2 or 3, and never cleared. It is null
	 * until the first such draw, and its bounds are the tap target that addCancelZX tests.
	 */
	private static Drawable zxIMG_Drawable;// 自选图标
	/**
	 * Row rectangles returned by drawSB5 for the sell side. They are null, or have null trailing
	 * entries, when drawSB5 caught an exception.
	 */
	public static Rect[] rectS5;// 五档卖单
	/**
	 * Row rectangles returned by drawSB5 for the buy side, in the same order as the bid arrays
	 * passed in.
	 */
	public static Rect[] rectB5;// 五档买单
	/**
	 * The trade-tick band that the last mxInfo or mxQHInfo call received. It is recorded even when
	 * there was no tick data to draw.
	 */
	public static Rect mxRect;

	/**
	 * Draws the one-line header along a shared baseline at rect.bottom minus the item spacing. The
	 * width is cut into sixths: name and code start at the left edge, the price at 2/6, the change
	 * and change-percent text at 3/6, and the volume at 5/6. For example, width 600 with spacing 4
	 * gives avg 100, so the price is drawn at left+208 and the volume at left+508. mycodeItem must
	 * be the {label, drawable name} pair from getMyCodeStatus.
	 */
	public static void drawRect_1_1(Canvas canvas, Rect rect, byte bSuspended, String stockCode, String stockName,
			KFloat kfXj, KFloat kfZd, KFloat kfZdf, KFloat kfZrsp, KFloat kfCjl, String[] mycodeItem, short marketid) {
		int color;
		// 停牌
		if (bSuspended == 1) {

		} else {
			switch (KFloatUtils.compare(kfXj, kfZrsp)) {
			case -1: // 低于昨收
				break;
			case 0:
				break;
			case 1: // 高于昨收
				break;
			}
		}
		// compare returns -1, 0 or 1, so adding one picks index 0, 1 or 2 of COLORS_ZD. For
		// example, price 10.50 against a previous close of 10.20 gives 1, so index 2 is used. The
		// same +1 indexing is used everywhere in this class.
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfXj, kfZrsp) + 1];
		// A "---" price means there is no price yet. The colour is forced to index 1, the same one
		// used when the price equals the previous close.
		if (TextUtils.equals(kfXj.toString(), "---"))
			color = Colors.COLORS_ZD[0 + 1];
		// Landscape sizes are loaded first and replaced just below when the activity is in
		// portrait. The orientation is read afresh on every draw, so rotation takes effect on the
		// next repaint.
		int XJ_FONT_SIZE = (int) Res.getDimen("fskx_1_1_xj_h_fontsize");
		Res.getDimen("fskx_1_1_df_h_fontsize");
		int STOCK_CODE_NAME_FONT_SIZE = (int) Res.getDimen("fskx_1_1_stock_code_name_h_fontsize");
		if (!isLANDSCAPE()) {
			XJ_FONT_SIZE = (int) Res.getDimen("fskx_1_1_xj_v_fontsize");
			Res.getDimen("fskx_1_1_df_v_fontsize");
			STOCK_CODE_NAME_FONT_SIZE = (int) Res.getDimen("fskx_1_1_stock_code_name_v_fontsize");
		}
		int width = rect.width();
		int avg = width / 6;
		// The paint's colour and size are set again before each text block, so each block below
		// must set both itself and cannot rely on the state left by the block before it.
		Paint p = Paints.getPaint(0);
		p.setColor(Colors.COLOR_WHITE);
		p.setTextSize(STOCK_CODE_NAME_FONT_SIZE);
		int width_item_spacing = (int) Res.getDimen("fskx_top_item_spacing");

		// 股票代码名称
		canvas.drawText(stockName + "-" + stockCode, rect.left + width_item_spacing, rect.bottom
				- width_item_spacing, p);
		// 自选按钮: after the name, for the markets addCancelZX takes; its bounds are what a tap hits
		if (marketid == 1 || marketid == 2 || marketid == 3) {
			// The icon starts two spacings to the right of the measured "name-code" text. For
			// example, left 0, spacing 4 and text width 120 give zxLeft 128.
			int zxLeft = rect.left + width_item_spacing * 2 + (int) p.measureText(stockName + "-" + stockCode);
			// mycodeItem[1] names the drawable, either add_zx or cancel_zx. The icon spans the
			// label width plus one spacing on each side, with one spacing in from the top and
			// bottom of the rect.
			zxIMG_Drawable = Res.getDrawable(mycodeItem[1]);
			zxIMG_Drawable.setBounds(zxLeft, rect.top + width_item_spacing,
					zxLeft + (int) p.measureText(mycodeItem[0]) + width_item_spacing * 2, rect.bottom - width_item_spacing);
			zxIMG_Drawable.draw(canvas);
			// The label starts one spacing inside the icon's left edge, which matches the padding
			// added on both sides of its bounds.
			canvas.drawText(mycodeItem[0], zxLeft + width_item_spacing, rect.bottom - width_item_spacing, p);
		}
		// 现价
		p.setColor(color);
		p.setTextSize(XJ_FONT_SIZE);
		// A raw value of zero is shown as the literal "0.00" instead of KFloat's own formatting,
		// and change and change-percent below follow the same rule.
		canvas.drawText(kfXj.nValue == 0 ? "0.00" : kfXj.toString(), rect.left
				+ avg * 2 + width_item_spacing * 2, rect.bottom - width_item_spacing, p);

		String strDF = kfZd.nValue == 0 ? "0.00" : kfZd.toString();
		// Percent values are formatted with KFloat's "%" suffix form; a zero is shown as "0.00%".
		String strZDF = kfZdf.nValue == 0 ? "0.00%" : kfZdf.toString("%");
		String zdzfStr = String.format("涨跌  %s    涨幅  %s", strDF, strZDF);
		// 涨跌幅
		p.setColor(color);
		p.setTextSize(XJ_FONT_SIZE);
		canvas.drawText(zdzfStr, rect.left + avg * 3 + width_item_spacing * 2,
				rect.bottom - width_item_spacing, p);

		// 成交量
		String str = kfCjl.nValue == 0 ? "--" : kfCjl.toString();
		// A zero volume is shown as "--". All three value blocks share the price colour, so the
		// volume is tinted by price movement, not by volume.
		p.setColor(color);
		p.setTextSize(XJ_FONT_SIZE);

		canvas.drawText(String.format("成交量  %s", str), rect.left + avg * 5 + width_item_spacing * 2,
				rect.bottom - width_item_spacing, p);
	}

	public static Drawable getZxIMG_Drawable() {
		// Null until drawRect_1_1 has drawn the icon for market 1, 2 or 3 at least once.
		return zxIMG_Drawable;
	}

	/**
	 * 获取自选状态
	 * 
	 * @param stockCode
	 * @return
	 */
	public static String[] getMyCodeStatus(String stockCode) {

		// Returns {label, drawable name}: the add pair when the code is not in the saved watch
		// list, and the cancel pair when it is. getMyCodes is treated as a comma-separated string.
		// For example, with "600000,000001" and stockCode "000001" the split finds a match, so the
		// cancel pair comes back. An empty or missing list always gives the add pair.
		MyStockCodesUtil stockUtil = MyStockCodesUtil.getInstance();
		String[] item = new String[2];
		item[0] = "加入自选";
		item[1] = "add_zx";
		boolean isHaveZX = false;
		if (!StringUtils.isEmpty(stockUtil.getMyCodes())) {
			String code = "";
			// Without a comma the whole stored string is taken as the single code and used
			// untrimmed; with commas each entry is compared untrimmed and only the matched entry
			// is trimmed.
			if (stockUtil.getMyCodes().indexOf(",") != -1) {
				String[] codes = stockUtil.getMyCodes().split(",");
				for (int i = 0; i < codes.length; i++) {
					// Appending the same suffix to both sides leaves a plain case-insensitive
					// comparison of the two codes, so "sh600000" matches "SH600000".
					if ((codes[i] + "C").equalsIgnoreCase(stockCode + "C")) {
						code = codes[i].trim();
						break;
					}
				}
			} else {
				code = stockUtil.getMyCodes();
			}
			// The final check runs on whatever code the lookup left: the matched, trimmed entry,
			// the single stored code, or the empty initial value when no entry matched.
			if ((code + "F").equalsIgnoreCase(stockCode + "F")) {
				isHaveZX = true;
			}
		}
		if (isHaveZX) {
			item[0] = "取消自选";
			item[1] = "cancel_zx";
		}
		return item;
	}

	/**
	 * Draws two rows of index tickers from the ShenShangZSUtils singleton, using entries 0 and 1
	 * of name_s, nZjcj_s and nZdf_s. The area has three columns: a name, a centred price and a
	 * percent change. The name and percent columns are as wide as their wider cell, and the price
	 * column takes what is left.
	 */
	public static void drawRect_1_2(Canvas canvas, Rect rect) {
		int name_fontsize = (int) Res.getDimen("fskx_1_2_name_fontsize");
		int item_value_fontsize = (int) Res.getDimen("fskx_1_2_item_value_fontsize");
		Paint pName = Paints.getPaint(name_fontsize);
		Paint pItem = Paints.getPaint(item_value_fontsize);
		DrawItem[] dis = new DrawItem[] { new DrawItem(), new DrawItem(), new DrawItem(), new DrawItem(),
				new DrawItem(), new DrawItem() };
		// Each row gets half the height. Row one starts 7 px below the top, and row two starts 2
		// px below the half-way mark.
		int itemHeight = rect.height() / 2;
		int topPadding = 2;
		int rowPadding = 3;
		int rowTop1 = rect.top + topPadding + 5;
		int rowTop2 = rect.top + topPadding + itemHeight;

		ShenShangZSUtils sszsu = ShenShangZSUtils.getInstance();
		// Returns before anything is drawn while no prices have arrived. The code then expects
		// name_s and nZdf_s to be filled too, with at least two entries each.
		if (sszsu.nZjcj_s == null)
			return;

		// col 1
		String cln1v1 = new String();
		String cln1v2 = new String();

		String str1 = sszsu.name_s[0];
		// Names longer than two characters are cut to their first two, which keeps the name column
		// narrow.
		if (str1.length() > 2)
			str1 = str1.substring(0, 2);
		String str2 = sszsu.name_s[1];
		if (str2.length() > 2)
			str2 = str2.substring(0, 2);
		cln1v1 = str1;
		cln1v2 = str2;

		dis[0].value = cln1v1;
		dis[0].color = Colors.COLOR_WHITE;
		dis[0].hPadding = rowPadding;
		dis[0].initText(rect.left + rowPadding, rowTop1, pName);

		// The colour follows the sign of the percent change against zero: negative uses index 0,
		// zero index 1 and positive index 2.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(new KFloat(sszsu.nZdf_s[0]), new KFloat(0)) + 1];
		dis[1].value = new KFloat(sszsu.nZjcj_s[0]).toString();
		dis[1].color = color;
		dis[1].hPadding = rowPadding;
		dis[1].align = Align.CENTER;
		// The position (1,1) is provisional. initText is called here only so getWidth can measure
		// the cell, and the real position is set after the column widths are known.
		dis[1].initText(1, 1, pItem);

		dis[2].value = new KFloat(sszsu.nZdf_s[0]).toString("%");
		dis[2].color = color;
		dis[2].hPadding = rowPadding;
		dis[2].initText(1, 1, pItem);

		dis[3].value = cln1v2;
		dis[3].color = Colors.COLOR_WHITE;
		dis[3].hPadding = rowPadding;
		dis[3].initText(rect.left + rowPadding, rowTop2, pName);

		color = Colors.COLORS_ZD[KFloatUtils.compare(new KFloat(sszsu.nZdf_s[1]), new KFloat(0)) + 1];
		dis[4].value = new KFloat(sszsu.nZjcj_s[1]).toString();
		dis[4].color = color;
		dis[4].hPadding = rowPadding;
		dis[4].align = Align.CENTER;
		dis[4].initText(1, 1, pItem);

		dis[5].value = new KFloat(sszsu.nZdf_s[1]).toString("%");
		dis[5].color = color;
		dis[5].hPadding = rowPadding;
		dis[5].align = Align.RIGHT;
		dis[5].initText(1, 1, pItem);

		// col 1
		int width_col1 = dis[0].getWidth() > dis[3].getWidth() ? dis[0].getWidth() : dis[3].getWidth();
		// Both name cells get the wider of the two widths, so the price column starts at the same
		// x in both rows.
		dis[0].setMinWidth(width_col1);
		dis[3].setMinWidth(width_col1);

		// col 3
		int width_col3 = dis[2].getWidth() > dis[5].getWidth() ? dis[2].getWidth() : dis[5].getWidth();

		// col 2 takes the remaining width
		int width_col2 = rect.width() - width_col1 - width_col3;

		// The columns start at the left edge plus 3 plus the widths before them. For example,
		// width 300, name column 40 and percent column 60 give a price column of 200, starting at
		// left+43, and the percent column starts at left+243.
		int di2left = rect.left + rowPadding + width_col1;
		dis[1].initText(di2left, rowTop1, pItem);
		dis[1].setMinWidth(width_col2);
		dis[4].initText(di2left, rowTop2, pItem);
		dis[4].setMinWidth(width_col2);
		int di3left = rect.left + rowPadding + width_col1 + width_col2;
		dis[2].initText(di3left, rowTop1, pItem);
		dis[2].setMinWidth(width_col3);
		dis[5].initText(di3left, rowTop2, pItem);
		dis[5].setMinWidth(width_col3);

		// All six cells are drawn only after every position and minimum width is final.
		for (DrawItem di : dis) {
			di.draw(canvas);
		}
	}

	/**
	 * Draws a single futures ticker line from entry 0 of ShenShangZSUtils, starting one third of
	 * the height plus 3 px below the top. Unlike drawRect_1_2, the name is not shortened.
	 */
	public static void drawRect_1_2_QHSTOCK(Canvas canvas, Rect rect) {
		int name_fontsize = (int) Res.getDimen("fskx_1_2_name_fontsize");
		int item_value_fontsize = (int) Res.getDimen("fskx_1_2_item_value_fontsize");
		Paint pName = Paints.getPaint(name_fontsize);
		Paint pItem = Paints.getPaint(item_value_fontsize);
		DrawItem[] dis = new DrawItem[] { new DrawItem(), new DrawItem(), new DrawItem() };
		int itemHeight = rect.height() / 3;
		int topPadding = 3;
		int rowPadding = 3;
		int rowTop = rect.top + itemHeight + topPadding;
		ShenShangZSUtils sszsu = ShenShangZSUtils.getInstance();
		// The same no-data guard as drawRect_1_2, so nothing is drawn before the first prices
		// arrive.
		if (sszsu.nZjcj_s == null)
			return;

		// col 1
		String cln1v1 = new String();
		String str1 = sszsu.name_s[0];
		cln1v1 = str1;
		dis[0].value = cln1v1;
		dis[0].color = Colors.COLOR_WHITE;
		dis[0].hPadding = rowPadding;
		dis[0].align = Align.CENTER;
		dis[0].initText(rect.left + rowPadding, rowTop, pName);
		int color = Colors.COLORS_ZD[KFloatUtils.compare(new KFloat(sszsu.nZdf_s[0]), new KFloat(0)) + 1];
		dis[1].value = new KFloat(sszsu.nZjcj_s[0]).toString();
		dis[1].color = color;
		dis[1].hPadding = rowPadding;
		dis[1].align = Align.CENTER;
		// The price starts 6 px past the left edge plus the name width. For example, a name 50 px
		// wide puts the price at left+56.
		dis[1].initText(rect.left + 3 + 3 + dis[0].getWidth(), rowTop, pItem);

		dis[2].value = new KFloat(sszsu.nZdf_s[0]).toString("%");
		dis[2].color = color;
		dis[2].hPadding = rowPadding;
		dis[2].align = Align.RIGHT;
		// The percent cell starts 12 px past the left edge plus the name and price widths. For
		// example, widths 50 and 70 put it at left+132.
		dis[2].initText(rect.left + 12 + dis[0].getWidth() + dis[1].getWidth(), rowTop, pItem);
		for (DrawItem di : dis) {
			di.draw(canvas);
		}
	}

	/**
	 * 左边：指数信息，右边：走势，成交明细和盘口
	 * 
	 * @param canvas
	 * @param rect
	 * @param pkBg
	 * @param kfJrkp
	 * @param kfZrsp
	 * @param kfZd
	 * @param kfZdf
	 * @param kfZf
	 * @param kfCjss
	 * @param kfCjje
	 * @param kfZgcj
	 * @param kfZdcj
	 * @param kfZjs
	 * @param kfDjs
	 * @param mxData
	 */
	public static void drawRect_2_2_ZS(Canvas canvas, Rect rect, String pkBg, KFloat kfJrkp, KFloat kfZrsp, KFloat kfZd,
			KFloat kfZdf, KFloat kfZf, KFloat kfCjss, KFloat kfCjje, KFloat kfZgcj, KFloat kfZdcj, KFloat kfZjs,
			KFloat kfDjs, int[][] mxData, short wMarketID, short wType) {
		// 指数信息
		Rect rectZsInfo = new Rect(rect);
		// The index info band is 9 rows plus 10 spacings. For example, HEIGHT_ITEM 20 and spacing
		// 4 give 220 px. The up/down count band below it is one row plus two spacings (28 px), the
		// tick band runs down to one row plus one spacing above the bottom, and the button strip
		// fills the rest (24 px).
		rectZsInfo.bottom = rectZsInfo.top + ViewConfig.HEIGHT_ITEM * 9 + ViewConfig.HEIGHT_ITEM_SPACING * 10;
		zsInfo(canvas, rectZsInfo, kfJrkp, kfZrsp, kfZd, kfZdf, kfZf, kfCjss, kfCjje, kfZgcj, kfZdcj);

		// 右边 涨跌数
		Rect rectZDS = new Rect(rect);
		rectZDS.top = rectZsInfo.bottom;
		rectZDS.bottom = rectZDS.top + ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING * 2;
		drawZDS(canvas, rectZDS, kfZjs, kfDjs);

		// 右边 明细
		Rect rectMX = new Rect(rect);
		rectMX.top = rectZDS.bottom;
		rectMX.bottom = rect.bottom - ViewConfig.HEIGHT_ITEM - ViewConfig.HEIGHT_ITEM_SPACING;
		// isZS is true here, so every tick volume stays yellow and the greater-than-500 highlight
		// is skipped.
		mxInfo(canvas, rectMX, kfZrsp, mxData, wMarketID, wType, true);

		// 右边 盘口 财务
		Rect rectBtn = new Rect(rect);
		rectBtn.top = rectMX.bottom;
		rectBtn.bottom = rect.bottom;
		btnInfo(canvas, rectBtn, pkBg);
	}

	/**
	 * 涨跌数
	 * 
	 * @param canvas
	 * @param rect
	 * @param kfZjs
	 * @param kfDjs
	 */
	private static void drawZDS(Canvas canvas, Rect rect, KFloat kfZjs, KFloat kfDjs) {
		// Draws one row of four equal cells: a label, the count of rising issues in red, a label,
		// and the count of falling issues in green.
		drawFrameLineBottom(canvas, rect);
		String[] values = new String[4];
		values[0] = "涨家数";
		values[1] = kfZjs.toString();
		values[2] = "跌家数";
		values[3] = kfDjs.toString();

		int[] colors = new int[4];
		colors[0] = Colors.COLOR_WHITE;
		colors[1] = Colors.COLOR_RED;
		colors[2] = Colors.COLOR_WHITE;
		colors[3] = Colors.COLOR_GREEN;
		darwSingleByColumnNum(canvas, rect, 0, values, colors);
	}

	/**
	 * Splits the width evenly across the values. For example, width 400 and four values give 100
	 * px cells, with cell i starting at left+100*i+3. Even positions use the name font; odd
	 * positions use the value font and sit 3 px lower. values must be non-empty, because the width
	 * division would otherwise divide by zero, and colors must be at least as long as values.
	 */
	private static void darwSingleByColumnNum(Canvas canvas, Rect rect, int row, String[] values, int[] colors) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + ViewConfig.HEIGHT_ITEM * row;
		rectSingle.bottom = rectSingle.top + ViewConfig.HEIGHT_ITEM;

		int topPadding = ViewConfig.HEIGHT_ITEM_SPACING;
		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_zdjs_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_zdjs_value_fontsize"));
		int item_width = rect.width() / values.length;
		for (int index = 0; index < values.length; index++) {
			DrawItem di = new DrawItem();
			di.value = values[index];
			di.color = colors[index];
			di.align = Align.CENTER;
			di.vPadding = topPadding;
			di.hPadding = rowPadding;
			if (index % 2 == 0) {
				di.initText(rect.left + item_width * index + rowPadding, rect.top + topPadding, pName);
			} else {
				di.initText(rect.left + item_width * index + rowPadding, rect.top + rowPadding + topPadding, pItem);
			}
			di.setMinWidth(item_width);

			di.draw(canvas);
		}
	}

	/**
	 * 画悬浮窗
	 * 
	 * @param canvas
	 * @param parentRect
	 *            父布局的区域
	 * @param rect_width
	 *            悬浮窗的宽度
	 * @param cursorX
	 *            十字线的中心点x值
	 * @param values
	 * @param colors
	 * @return
	 */
	public static boolean drawFloater(Canvas canvas, Rect parentRect, boolean isFloaterAtLeft, int rect_width,
			float cursorX, String[][] values, int[][] colors) {
		// The box sits half a row below the parent top and is one HEIGHT_ITEM tall per value row.
		// It is placed on the side the caller asks for, then moved to the opposite side when the
		// crosshair would be under it. The chosen side is returned so the caller can keep it for
		// the next frame.
		Rect rect = new Rect();
		rect.top = parentRect.top + ViewConfig.HEIGHT_ITEM / 2;
		rect.bottom = rect.top + ViewConfig.HEIGHT_ITEM * values.length;

		if (isFloaterAtLeft)
			rect.left = parentRect.left + 3;
		else
			rect.left = parentRect.right - rect_width - 3;

		// 悬浮窗避开十字线所在的一侧
		if (cursorX <= parentRect.left + rect_width + 6) {
			rect.left = parentRect.right - rect_width - 3;
			isFloaterAtLeft = false;
		} else if (cursorX >= parentRect.right - rect_width - 6) {
			rect.left = parentRect.left + 3;
			isFloaterAtLeft = true;
		}

		rect.right = rect.left + rect_width;
		Drawable dae_bg = Res.getDrawable("bg_floater");
		dae_bg.setBounds(rect);
		dae_bg.draw(canvas);

		// The content is inset 7 px on every side inside the background drawable.
		int padding = 7;
		Rect rectContent = new Rect(rect);
		rectContent.top = rectContent.top + padding;
		rectContent.bottom = rectContent.bottom - padding;
		rectContent.left = rectContent.left + padding;
		rectContent.right = rectContent.right - padding;
		drawTwoColumn(canvas, rectContent, values, colors);
		return isFloaterAtLeft;
	}

	private static void drawTwoColumn(Canvas canvas, Rect rect, String[][] values, int[][] colors) {
		// Each row's height is the content height divided by the row count, and the first column
		// is as wide as the widest label measured with the value font. values must be non-empty,
		// and each colors row must be at least as long as its values row.
		int item_height = rect.height() / values.length;
		int column1MinWidth = 0;
		String[] column1Strings = new String[values.length];
		for (int index = 0; index < values.length; index++)
			column1Strings[index] = values[index][0];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_2_fdialog_info_value_fontsize"));
		column1MinWidth = DrawUtils.getMaxWidth(p, column1Strings);

		for (int index = 0; index < values.length; index++) {
			drawSingleTwoColumn(canvas, rect, index, values[index], colors[index], column1MinWidth, item_height);
		}
	}

	/**
	 * Cell 0 is right-aligned inside the first column. Every later cell starts at the first
	 * column's right edge and is right-aligned across the remaining width, so a row is meant to
	 * hold a label and one value.
	 */
	private static void drawSingleTwoColumn(Canvas canvas, Rect rect, int row, String[] values, int[] colors,
			int column1MinWidth, int item_height) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + item_height * row;
		rectSingle.bottom = rectSingle.top + item_height;

		int topPadding = 3;
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_2_fdialog_info_value_fontsize"));

		int column2MinWidth = rect.width() - column1MinWidth;
		for (int index = 0; index < values.length; index++) {
			DrawItem di = new DrawItem();
			di.value = values[index];
			di.color = colors[index];

			if (index == 0) {
				di.align = Align.RIGHT;
				di.initText(rectSingle.left, rectSingle.top + topPadding, p);
				di.setMinWidth(column1MinWidth);
			} else {
				di.align = Align.RIGHT;
				di.initText(rectSingle.left + column1MinWidth, rectSingle.top + topPadding, p);
				di.setMinWidth(column2MinWidth);
			}

			di.draw(canvas);
		}
	}

	/**
	 * 指数信息
	 * 
	 * @param canvas
	 * @param rect
	 * @param kfJrkp
	 * @param kfZrsp
	 * @param kfZd
	 * @param kfZdf
	 * @param kfZf
	 * @param kfCjss
	 * @param kfCjje
	 * @param kfZgcj
	 * @param kfZdcj
	 */
	private static void zsInfo(Canvas canvas, Rect rect, KFloat kfJrkp, KFloat kfZrsp, KFloat kfZd, KFloat kfZdf,
			KFloat kfZf, KFloat kfCjss, KFloat kfCjje, KFloat kfZgcj, KFloat kfZdcj) {
		// Draws nine label/value rows. Opening, high and low are coloured against the previous
		// close. Change and change percent are both coloured by the sign of the change value.
		// Previous close, amplitude, volume and amount stay white.
		drawFrameLineBottom(canvas, rect);
		// 今日开盘
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
		String[] values = new String[2];
		values[0] = "今日开盘";
		values[1] = kfJrkp.toString();
		int[] colors = new int[2];
		colors[0] = Colors.COLOR_WHITE;
		colors[1] = color;
		zsInfoSingle(canvas, rect, 0, values, colors);

		// 昨日收盘
		String[] values1 = new String[2];
		values1[0] = "昨日收盘";
		values1[1] = kfZrsp.toString();
		int[] colors1 = new int[2];
		colors1[0] = Colors.COLOR_WHITE;
		colors1[1] = Colors.COLOR_WHITE;
		zsInfoSingle(canvas, rect, 1, values1, colors1);

		// 涨跌
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZd, new KFloat(0)) + 1];
		int[] colors2 = new int[2];
		colors2[0] = Colors.COLOR_WHITE;
		colors2[1] = color;

		String[] values2 = new String[2];
		values2[0] = "指数涨跌";
		values2[1] = kfZd.toString();
		zsInfoSingle(canvas, rect, 2, values2, colors2);

		// 涨幅
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZd, new KFloat(0)) + 1];
		String[] values3 = new String[2];
		values3[0] = "指数涨幅";
		values3[1] = kfZdf.toString("%");
		zsInfoSingle(canvas, rect, 3, values3, colors2);

		// 振幅
		String[] values4 = new String[2];
		values4[0] = "指数振幅";
		values4[1] = kfZf.toString("%");
		int[] colors3 = new int[2];
		colors3[0] = Colors.COLOR_WHITE;
		colors3[1] = Colors.COLOR_WHITE;
		zsInfoSingle(canvas, rect, 4, values4, colors3);

		// 总成交量
		String[] values5 = new String[2];
		values5[0] = "总成交量";
		values5[1] = kfCjss.toString();
		int[] colors4 = new int[2];
		colors4[0] = Colors.COLOR_WHITE;
		colors4[1] = Colors.COLOR_WHITE;
		zsInfoSingle(canvas, rect, 5, values5, colors4);

		// 总成交额
		String[] values6 = new String[2];
		values6[0] = "总成交额";
		values6[1] = kfCjje.toString();
		zsInfoSingle(canvas, rect, 6, values6, colors4);

		// 最高指数
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZgcj, kfZrsp) + 1];
		String[] values7 = new String[2];
		values7[0] = "最高指数";
		values7[1] = kfZgcj.toString();
		int[] colors5 = new int[2];
		colors5[0] = Colors.COLOR_WHITE;
		colors5[1] = color;
		zsInfoSingle(canvas, rect, 7, values7, colors5);

		// 最低指数
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZdcj, kfZrsp) + 1];
		String[] values8 = new String[2];
		values8[0] = "最低指数";
		values8[1] = kfZdcj.toString();
		int[] colors6 = new int[2];
		colors6[0] = Colors.COLOR_WHITE;
		colors6[1] = color;
		zsInfoSingle(canvas, rect, 8, values8, colors6);
	}

	/**
	 * The row top is the band top plus row times (HEIGHT_ITEM + spacing). For example, row 2 with
	 * 20 and 4 starts at top+48. The label is drawn first so its width is known, and the value is
	 * right-aligned across the rest of the row.
	 */
	private static void zsInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + ViewConfig.HEIGHT_ITEM * row + ViewConfig.HEIGHT_ITEM_SPACING * row;
		rectSingle.bottom = rectSingle.top + ViewConfig.HEIGHT_ITEM;

		int topPadding = ViewConfig.HEIGHT_ITEM_SPACING;
		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_zs_info_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_zs_info_value_fontsize"));
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.draw(canvas);

		int item_width = rectSingle.width() - di1.getWidth();
		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.RIGHT;
		di2.initText(rectSingle.left + di1.getWidth(), rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);
	}

	/**
	 * 港股基本信息,和A股略有差异
	 * 
	 * @param canvas
	 * @param rect
	 * @param pkBg
	 * @param kfBjg_S
	 * @param kfBsl_S
	 * @param kfSjg_S
	 * @param kfSsl_S
	 * @param kfJrkp
	 * @param kfZgcj
	 * @param kfZdcj
	 * @param kfZrsp
	 * @param kfCjss
	 * @param kfLb
	 * @param kfWp
	 * @param kfNp
	 * @param mxData
	 */
	public static void drawRect_2_2_HKSTOCK(Canvas canvas, Rect rect, boolean isLeftSpacing, String pkBg,
			KFloat[] kfBjg_S, KFloat[] kfBsl_S, KFloat[] kfSjg_S, KFloat[] kfSsl_S, KFloat kfJrkp, KFloat kfZgcj,
			KFloat kfZdcj, KFloat kfZrsp, KFloat kfCjss, KFloat kfLb, KFloat kfWp, KFloat kfNp, int[][] mxData,
			short wMarketID, short wType) {

		// Draws the Hong Kong layout: one sell level, one buy level, the four-row stock info, the
		// trade ticks and the button strip. Only one tag exists per side, and drawSB5 reads
		// tags[index] for every quantity entry. Quantity arrays longer than one therefore make
		// drawSB5 catch the index error, so rows after the first stay null.
		final String[] tag_s5 = new String[] { "卖①" };
		final String[] tag_b5 = new String[] { "买①" };
		// 5档卖
		Rect rectSInfo = new Rect(rect);
		// The band is sized from the price array length: rows times HEIGHT_ITEM plus two spacings.
		rectSInfo.bottom = rectSInfo.top + ViewConfig.HEIGHT_ITEM * kfSjg_S.length
				+ ViewConfig.HEIGHT_ITEM_SPACING * 2;
		rectS5 = drawSB5(canvas, rectSInfo, isLeftSpacing, tag_s5, kfSjg_S, kfSsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				false);

		// 5档买
		Rect rectBInfo = new Rect(rect);
		rectBInfo.top = rectSInfo.bottom;
		rectBInfo.bottom = rectBInfo.top + ViewConfig.HEIGHT_ITEM * kfBjg_S.length
				+ ViewConfig.HEIGHT_ITEM_SPACING * 2;
		rectB5 = drawSB5(canvas, rectBInfo, isLeftSpacing, tag_b5, kfBjg_S, kfBsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				false);

		// 股票基本信息
		Rect rectStockInfo = new Rect(rect);
		rectStockInfo.top = rectBInfo.bottom;
		// The stock info band holds four drawStockInfoSingle rows, which need four rows and five
		// spacings.
		rectStockInfo.bottom = rectStockInfo.top + ViewConfig.HEIGHT_ITEM * 4 + ViewConfig.HEIGHT_ITEM_SPACING * 5;
		stockInfo(canvas, rectStockInfo, kfZgcj, kfZdcj, kfZrsp, kfJrkp, kfCjss, kfLb, kfWp, kfNp);

		// 明细
		Rect rectMX = new Rect(rect);
		rectMX.top = rectStockInfo.bottom;
		// isZS is false, so volumes above 500 or unparseable volumes get the highlight colour.
		rectMX.bottom = rect.bottom - ViewConfig.HEIGHT_ITEM - ViewConfig.HEIGHT_ITEM_SPACING;
		mxInfo(canvas, rectMX, kfZrsp, mxData, wMarketID, wType, false);

		// ========
		// 盘口 btn
		// ========
		Rect rectBtn = new Rect(rect);
		rectBtn.top = rectMX.bottom;
		rectBtn.bottom = rect.bottom;
		// The strip runs from the tick band's bottom to the panel bottom, so its height is the one
		// row plus one spacing that the tick band left free.
		btnInfo(canvas, rectBtn, pkBg);
	}

	/**
	 * 期货基本信息,和A股略有差异
	 * 
	 * @param canvas
	 * @param rect
	 * @param pkBg
	 * @param kfBjg_S
	 * @param kfBsl_S
	 * @param kfSjg_S
	 * @param kfSsl_S
	 * @param kfJrkp
	 * @param kfZgcj
	 * @param kfZdcj
	 * @param kfZrsp
	 * @param kfCjss
	 * @param kfLb
	 * @param kfWp
	 * @param kfNp
	 * @param kfZhsj
	 * @param mxData
	 */
	public static void drawRect_2_2_QHSTOCK(Canvas canvas, Rect rect, boolean isLeftSpacing, String pkBg,
			KFloat[] kfBjg_S, KFloat[] kfBsl_S, KFloat[] kfSjg_S, KFloat[] kfSsl_S, KFloat kfJrkp, KFloat kfZgcj,
			KFloat kfZdcj, KFloat kfZrsp, KFloat kfCjss, KFloat kfLb, KFloat kfWp, KFloat kfNp, KFloat kfZhsj,
			KFloat kfCjjj,/* 期货均价 */KFloat kfCcl,/* 持仓量 */KFloat kfCc, /* 仓差 */
			int[][] mxData, short wMarketID, short wType) {
		// The futures version of the Hong Kong layout. The info band has five rows with six
		// spacings for open interest and its change. Ticks use the futures side labels, and the
		// button strip updates only pankou.
		final String[] tag_s5 = new String[] { "卖①" };
		final String[] tag_b5 = new String[] { "买①" };
		// 5档卖
		Rect rectSInfo = new Rect(rect);
		rectSInfo.bottom = rectSInfo.top + ViewConfig.HEIGHT_ITEM * kfSjg_S.length
				+ ViewConfig.HEIGHT_ITEM_SPACING * 2;
		rectS5 = drawSB5(canvas, rectSInfo, isLeftSpacing, tag_s5, kfSjg_S, kfSsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				false);

		// 5档买
		Rect rectBInfo = new Rect(rect);
		rectBInfo.top = rectSInfo.bottom;
		rectBInfo.bottom = rectBInfo.top + ViewConfig.HEIGHT_ITEM * kfBjg_S.length
				+ ViewConfig.HEIGHT_ITEM_SPACING * 2;
		rectB5 = drawSB5(canvas, rectBInfo, isLeftSpacing, tag_b5, kfBjg_S, kfBsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				false);

		// 股票基本信息
		Rect rectStockInfo = new Rect(rect);
		rectStockInfo.top = rectBInfo.bottom;
		rectStockInfo.bottom = rectStockInfo.top + ViewConfig.HEIGHT_ITEM * 5 + ViewConfig.HEIGHT_ITEM_SPACING * 6;
		// qhInfo draws five rows, which is why this band is one row and one spacing taller than
		// the stock band.
		qhInfo(canvas, rectStockInfo, kfZgcj, kfZdcj, kfZrsp, kfJrkp, kfCjss, kfLb, kfWp, kfNp,
				kfZhsj, kfCjjj, kfCcl, kfCc);

		// 明细
		Rect rectMX = new Rect(rect);
		rectMX.top = rectStockInfo.bottom;
		rectMX.bottom = rect.bottom - ViewConfig.HEIGHT_ITEM - ViewConfig.HEIGHT_ITEM_SPACING;
		mxQHInfo(canvas, rectMX, kfZrsp, mxData, wMarketID, wType);

		// ========
		// 盘口 btn
		// ========
		Rect rectBtn = new Rect(rect);
		rectBtn.top = rectMX.bottom;
		rectBtn.bottom = rect.bottom;
		// pkBtnInfo leaves caiwu unchanged, so a tap test on caiwu after this draw uses the
		// rectangle from an earlier btnInfo call.
		pkBtnInfo(canvas, rectBtn, pkBg);
	}

	/**
	 * 盘口按钮信息
	 * 
	 * @param canvas
	 * @param rect
	 */
	private static void btnInfo(Canvas canvas, Rect rect, String pcBg) {
		// When pcBg is empty, nothing is drawn and pankou and caiwu keep the rectangles from the
		// previous call. Otherwise the strip is split at its integer midpoint. For example, left 0
		// and right 301 give right 150, so pankou spans 0 to 150 and caiwu spans 150 to 301.
		if (!StringUtils.isEmpty(pcBg)) {
			Drawable pankou_caiwu_bg = Res.getDrawable(pcBg);
			pankou_caiwu_bg.setBounds(rect);
			pankou_caiwu_bg.draw(canvas);
			pankou_caiwu_info_bg = pankou_caiwu_bg;
			Rect pk = new Rect();
			pk.left = rect.left;
			pk.top = rect.top;
			int right = rect.left + (rect.right - rect.left) / 2;
			pk.right = right;
			pk.bottom = rect.bottom;
			pankou = pk;
			Rect cw = new Rect();
			cw.left = right;
			cw.top = rect.top;
			cw.right = rect.right;
			cw.bottom = rect.bottom;
			caiwu = cw;
		}
	}

	/**
	 * 盘口按钮信息
	 * 
	 * @param canvas
	 * @param rect
	 */
	private static void pkBtnInfo(Canvas canvas, Rect rect, String pcBg) {
		// Paints the strip background like btnInfo but records only the left half in pankou.
		if (!StringUtils.isEmpty(pcBg)) {
			Drawable pankou_caiwu_bg = Res.getDrawable(pcBg);
			pankou_caiwu_bg.setBounds(rect);
			pankou_caiwu_bg.draw(canvas);
			pankou_caiwu_info_bg = pankou_caiwu_bg;
			Rect pk = new Rect();
			pk.left = rect.left;
			pk.top = rect.top;
			int right = rect.left + (rect.right - rect.left) / 2;
			pk.right = right;
			pk.bottom = rect.bottom;
			pankou = pk;
		}
	}

	/**
	 * 左边：股票代码名称，右边：走势，成交明细和盘口
	 * 
	 * @param canvas
	 * @param rect
	 * @param pkBg
	 * @param bkName
	 * @param kfBkZdf
	 * @param kfBjg_S
	 * @param kfBsl_S
	 * @param kfSjg_S
	 * @param kfSsl_S
	 * @param kfJrkp
	 * @param kfZgcj
	 * @param kfZdcj
	 * @param kfZrsp
	 * @param kfCjss
	 * @param kfLb
	 * @param kfWp
	 * @param kfNp
	 * @param mxData
	 */
	public static void darwRect_2_2_STOCK(Canvas canvas, Rect rect, boolean isLeftSpacing, String pkBg, String bkName,
			KFloat kfBkZdf, KFloat[] kfBjg_S, KFloat[] kfBsl_S, KFloat[] kfSjg_S, KFloat[] kfSsl_S, KFloat kfJrkp,
			KFloat kfZgcj, KFloat kfZdcj, KFloat kfZrsp, KFloat kfCjss, KFloat kfLb, KFloat kfWp, KFloat kfNp,
			int[][] mxData, short wMarketID, short wType) {

		// 板块
		Rect rectBkInfo = new Rect(rect);
		// The sector band at the top is one row plus one spacing tall. The five-level sell band
		// starts right below it, with labels running from level 5 at the top down to level 1, so
		// the best sell sits directly above the best buy.
		rectBkInfo.bottom = rectBkInfo.top + ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;
		drawBK(canvas, rectBkInfo, bkName, kfBkZdf);

		final String[] tag_s5 = new String[] { "卖⑤", "卖④", "卖③", "卖②", "卖①" };
		final String[] tag_b5 = new String[] { "买①", "买②", "买③", "买④", "买⑤" };
		// 5档卖
		Rect rectSInfo = new Rect(rect);
		rectSInfo.top = rectSInfo.top + ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;
		// Each side takes its price array length in rows plus six spacings. With the five tags,
		// the arrays must hold no more than five entries.
		rectSInfo.bottom = rectSInfo.top + ViewConfig.HEIGHT_ITEM * kfSjg_S.length + ViewConfig.HEIGHT_ITEM_SPACING
				* 6;
		rectS5 = drawSB5(canvas, rectSInfo, isLeftSpacing, tag_s5, kfSjg_S, kfSsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				true);

		// 5档买
		Rect rectBInfo = new Rect(rect);
		rectBInfo.top = rectSInfo.bottom;
		rectBInfo.bottom = rectBInfo.top + ViewConfig.HEIGHT_ITEM * kfBjg_S.length + ViewConfig.HEIGHT_ITEM_SPACING
				* 6;
		rectB5 = drawSB5(canvas, rectBInfo, isLeftSpacing, tag_b5, kfBjg_S, kfBsl_S, kfZrsp, ViewConfig.HEIGHT_ITEM,
				true);

		// 股票基本信息
		Rect rectStockInfo = new Rect(rect);
		rectStockInfo.top = rectBInfo.bottom;
		rectStockInfo.bottom = rectStockInfo.top + ViewConfig.HEIGHT_ITEM * 4 + ViewConfig.HEIGHT_ITEM_SPACING * 5;
		stockInfo(canvas, rectStockInfo, kfZgcj, kfZdcj, kfZrsp, kfJrkp, kfCjss, kfLb, kfWp, kfNp);

		// 明细
		Rect rectMX = new Rect(rect);
		rectMX.top = rectStockInfo.bottom;
		rectMX.bottom = rect.bottom - ViewConfig.HEIGHT_ITEM - ViewConfig.HEIGHT_ITEM_SPACING;
		mxInfo(canvas, rectMX, kfZrsp, mxData, wMarketID, wType, false);

		// ========
		// 盘口 btn
		// ========
		Rect rectBtn = new Rect(rect);
		rectBtn.top = rectMX.bottom;
		rectBtn.bottom = rect.bottom;
		// The same pankou/caiwu split as the other layouts, drawn last so it sits below the tick
		// band.
		btnInfo(canvas, rectBtn, pkBg);
	}

	/**
	 * 左边：股票代码名称，右边：走势，成交明细和财务
	 * 
	 * @param canvas
	 * @param rect
	 * @param cwBg
	 * @param bkName
	 * @param kfBkZdf
	 * @param nSY
	 * @param nSYKC
	 * @param nJZC
	 * @param nJZCSYL
	 * @param nZBGJJ
	 * @param nWFPLY
	 * @param nXJLL
	 * @param nJLY
	 * @param nGDQY
	 */
	public static void darwRect_2_2_STOCK_CaiWu(Canvas canvas, Rect rect, String cwBg, String bkName, KFloat kfBkZdf,
			KFloat nSY, KFloat nSYKC, KFloat nJZC, KFloat nJZCSYL, KFloat nZBGJJ, KFloat nWFPLY, KFloat nXJLL,
			KFloat nJLY, KFloat nGDQY) {

		// 板块
		Rect rectBkInfo = new Rect(rect);
		// The financial layout keeps the sector band and the button strip, and uses all the space
		// between them for the nine financial rows.
		rectBkInfo.bottom = rectBkInfo.top + ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;
		drawBK(canvas, rectBkInfo, bkName, kfBkZdf);

		// 财务信息
		Rect rectCW = new Rect(rect);
		rectCW.top = rectBkInfo.bottom;
		rectCW.bottom = rect.bottom - ViewConfig.HEIGHT_ITEM - ViewConfig.HEIGHT_ITEM_SPACING;
		cwInfo(canvas, rectCW, nSY, nSYKC, nJZC, nJZCSYL, nZBGJJ, nWFPLY, nXJLL, nJLY, nGDQY);

		// ========
		// 财务 btn
		// ========
		Rect rectBtn = new Rect(rect);
		rectBtn.top = rectCW.bottom;
		rectBtn.bottom = rect.bottom;
		// cwBg goes through btnInfo, so after this draw pankou and caiwu describe this strip's
		// halves.
		btnInfo(canvas, rectBtn, cwBg);
	}

	/**
	 * 
	 * @param canvas
	 * @param rect
	 * @param nSY
	 *            每股收益
	 * @param nSYKC
	 *            每股收益扣除
	 * @param nJZC
	 *            每股净资产
	 * @param nJZCSYL
	 *            净资产收益比例
	 * @param nZBGJJ
	 *            每股资本公积金
	 * @param nWFPLY
	 *            每股未分配利润（元）
	 * @param nXJLL
	 *            每股现金流量(元)
	 * @param nJLY
	 *            净利润(万元)
	 * @param nGDQY
	 *            股东权益(万元)
	 */
	private static void cwInfo(Canvas canvas, Rect rect, KFloat nSY/* 每股收益 */, KFloat nSYKC/* 每股收益扣除 */,
			KFloat nJZC/* 每股净资产 */, KFloat nJZCSYL/* 净资产收益比例 */, KFloat nZBGJJ/* 每股资本公积金 */,
			KFloat nWFPLY/* 每股未分配利润元 */, KFloat nXJLL/* 每股现金流量元 */, KFloat nJLY/* 净利润（万元） */,
			KFloat nGDQY/* 股东权益（万元） */) {

		// All nine values use the same white colour. The earnings-per-share and net-asset-return
		// rows use KFloat's own formatting, with "%" only for the return.
		drawFrameLineBottom(canvas, rect);

		int color = Colors.COLOR_WHITE;
		String[] values = new String[2];
		values[0] = "每股收益" + "(元)";
		values[1] = nSY.toString();
		int[] colors = new int[2];
		colors[0] = Colors.COLOR_WHITE;
		colors[1] = color;
		cwInfoSingle(canvas, rect, 0, values, colors);

		String[] values1 = new String[2];
		values1[0] = "每股收益扣除" + "(元)";
		values1[1] = nSYKC.toString();
		int[] colors1 = new int[2];
		colors1[0] = Colors.COLOR_WHITE;
		colors1[1] = color;
		cwInfoSingle(canvas, rect, 1, values1, colors1);

		String[] values2 = new String[2];
		values2[0] = "每股净资产" + "(元)";
		values2[1] = nJZC.toString();
		int[] colors2 = new int[2];
		colors2[0] = Colors.COLOR_WHITE;
		colors2[1] = color;
		cwInfoSingle(canvas, rect, 2, values2, colors2);

		String[] values3 = new String[2];
		values3[0] = "净资产收益率" + "(%)";
		values3[1] = nJZCSYL.toString("%");
		int[] colors3 = new int[2];
		colors3[0] = Colors.COLOR_WHITE;
		colors3[1] = color;
		cwInfoSingle(canvas, rect, 3, values3, colors3);

		String[] values4 = new String[2];
		values4[0] = "每股资本公积金" + "(元)";
		values4[1] = nZBGJJ.toString();
		int[] colors4 = new int[2];
		colors4[0] = Colors.COLOR_WHITE;
		colors4[1] = color;
		cwInfoSingle(canvas, rect, 4, values4, colors4);

		String[] values5 = new String[2];
		values5[0] = "每股未分配利润" + "(元)";
		values5[1] = nWFPLY.toString();
		int[] colors5 = new int[2];
		colors5[0] = Colors.COLOR_WHITE;
		colors5[1] = color;
		cwInfoSingle(canvas, rect, 5, values5, colors5);

		String[] values6 = new String[2];
		values6[0] = "每股现金流量" + "(元)";
		values6[1] = nXJLL.toString();
		int[] colors6 = new int[2];
		colors6[0] = Colors.COLOR_WHITE;
		colors6[1] = color;
		cwInfoSingle(canvas, rect, 6, values6, colors6);

		String[] values7 = new String[2];
		values7[0] = "净利润" + "(万元)";
		values7[1] = nJLY.toString();
		// The net profit row reuses colors6, which is also white on white.
		cwInfoSingle(canvas, rect, 7, values7, colors6);

		String[] values8 = new String[2];
		values8[0] = "股东权益" + "(万元)";
		values8[1] = nGDQY.toString();
		int[] colors7 = new int[2];
		colors7[0] = Colors.COLOR_WHITE;
		colors7[1] = color;
		cwInfoSingle(canvas, rect, 8, values8, colors7);
	}

	private static void cwInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors) {
		// Rows start two HEIGHT_ITEM apart, and the text sits a further HEIGHT_ITEM below the row
		// top. For example, HEIGHT_ITEM 20 puts row 3 at top+120, with its text at top+140. The
		// row spacing constant is not used here.
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + ViewConfig.HEIGHT_ITEM * row + ViewConfig.HEIGHT_ITEM * row;
		rectSingle.bottom = rectSingle.top + ViewConfig.HEIGHT_ITEM;

		int topPadding = ViewConfig.HEIGHT_ITEM;
		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_cw_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_cw_value_fontsize"));
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.draw(canvas);

		int item_width = rectSingle.width() - di1.getWidth();
		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.RIGHT;
		di2.initText(rectSingle.left + di1.getWidth(), rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);
	}

	/**
	 * a股明细
	 * 
	 * @param canvas
	 * @param rect
	 * @param kfZrsp
	 * @param mxData
	 * @param wMarketID
	 * @param wType
	 */
	private static void mxInfo(Canvas canvas, Rect rect, KFloat kfZrsp, int[][] mxData, short wMarketID, short wType,
			boolean isZS) {
		// mxRect is set and the bottom line is drawn before the null check, so the band is
		// recorded even with no data. mxData is column-major: [0] time, [1] a character code for
		// the trade side, [2] price and [3] volume, all of the same length.
		mxRect = rect;
		drawFrameLineBottom(canvas, rect);
		if (mxData == null || mxData[0] == null)
			return;
		int itemHeight = ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;
		// Only the newest ticks that fit are shown. For example, a height of 250 with 24 px rows
		// fits 10, so 25 ticks are drawn from index 15 to 24.
		int itemCount = rect.height() / itemHeight;
		int index_ = 0;
		if (mxData[0].length > itemCount) {
			index_ = mxData[0].length - itemCount;
		}

		// The widest decimal string among the shown raw volumes sets the volume column, which
		// mxInfoSingle sizes at 8 px per character. For example, a largest value of 12345 gives 40
		// px.
		int mSLMaxUnit = 1;
		for (int index = index_; index < mxData[0].length; index++) {
			int proxyMaxUnit = String.valueOf(mxData[3][index]).length();
			if (mSLMaxUnit < proxyMaxUnit) {
				mSLMaxUnit = proxyMaxUnit;
			}
		}
		int row_ = 0;
		for (int index = index_; index < mxData[0].length; index++) {
			int nTime = mxData[0][index];
			// The side is the int cast to a character. Only "B" turns red below; anything else is
			// green.
			String sCjlb = String.valueOf((char) mxData[1][index]);
			KFloat kfZjcj = new KFloat(mxData[2][index]);
			KFloat kfCjss = new KFloat(mxData[3][index]);

			String[] values = new String[4];
			values[0] = DrawUtils.formatNTime(nTime);
			values[1] = kfZjcj.toString();
			values[2] = kfCjss.toString();
			values[3] = sCjlb;

			int slColor = Colors.COLOR_YELLOW;
			// For non-index quotes, a volume whose text is not a number gets the highlight colour,
			// and so does one whose integer part exceeds 500. For example, "1234.5" splits to 1234
			// and is highlighted, while "80" stays yellow.
			if (!isZS) {
				if (!NumberUtils.isNumber(kfCjss.toString())) {
					slColor = Res.getColor("fskx_mingxi_height_500_color");
				} else if (NumberUtils.isNumber(kfCjss.toString())
						&& Integer.valueOf(kfCjss.toString().split("\\" + ".")[0]).intValue() > 500) {
					slColor = Res.getColor("fskx_mingxi_height_500_color");
				}
			}
			int[] colors = new int[4];
			colors[0] = Colors.COLOR_WHITE;
			colors[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
			colors[2] = slColor;
			colors[3] = sCjlb.equals("B") ? Colors.COLOR_RED : Colors.COLOR_GREEN;
			mxInfoSingle(canvas, rect, row_, values, colors, wMarketID, wType, ViewConfig.HEIGHT_ITEM,
					ViewConfig.HEIGHT_ITEM_SPACING, mSLMaxUnit);
			row_++;
		}
	}

	/**
	 * 期货明细
	 * 
	 * @param canvas
	 * @param rect
	 * @param kfZrsp
	 * @param mxData
	 * @param wMarketID
	 * @param wType
	 */
	private static void mxQHInfo(Canvas canvas, Rect rect, KFloat kfZrsp, int[][] mxData, short wMarketID, short wType) {
		// Shares its windowing and its volume column sizing with mxInfo, but maps the side code 0
		// to 7 to futures labels, with "--" for anything else. Volumes are always yellow, and only
		// the "双平" label is red.
		mxRect = rect;
		drawFrameLineBottom(canvas, rect);
		if (mxData == null || mxData[0] == null)
			return;
		int itemHeight = ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;
		int itemCount = rect.height() / itemHeight;
		int index_ = 0;
		if (mxData[0].length > itemCount) {
			index_ = mxData[0].length - itemCount;
		}

		int row_ = 0;
		int mSLMaxUnit = 1;
		for (int index = index_; index < mxData[0].length; index++) {
			int proxyMaxUnit = String.valueOf(mxData[3][index]).length();
			if (mSLMaxUnit < proxyMaxUnit) {
				mSLMaxUnit = proxyMaxUnit;
			}
		}
		for (int index = index_; index < mxData[0].length; index++) {
			int nTime = mxData[0][index];
			String sCjlb = "--";
			switch (mxData[1][index]) {
			case 0:
				sCjlb = "多开";
				break;
			case 1:
				sCjlb = "空开";
				break;
			case 2:
				sCjlb = "双开";
				break;
			case 3:
				sCjlb = "多平";
				break;
			case 4:
				sCjlb = "空平";
				break;
			case 5:
				sCjlb = "双平";
				break;
			case 6:
				sCjlb = "多换";
				break;
			case 7:
				sCjlb = "空换";
				break;
			default:
				sCjlb = "--";
				break;
			}
			KFloat kfZjcj = new KFloat(mxData[2][index]);
			KFloat kfCjss = new KFloat(mxData[3][index]);

			String[] values = new String[4];
			values[0] = DrawUtils.formatNTime(nTime);
			values[1] = kfZjcj.toString();
			values[2] = kfCjss.toString();
			values[3] = sCjlb;
			int[] colors = new int[4];
			colors[0] = Colors.COLOR_WHITE;
			colors[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
			colors[2] = Colors.COLOR_YELLOW;
			colors[3] = sCjlb.equalsIgnoreCase("双平") ? Colors.COLOR_RED : Colors.COLOR_GREEN;
			mxInfoSingle(canvas, rect, row_, values, colors, wMarketID, wType, ViewConfig.HEIGHT_ITEM,
					ViewConfig.HEIGHT_ITEM_SPACING, mSLMaxUnit);

			row_++;
		}
	}

	/**
	 * Draws a header row of white titles at row 0, then every data row at index+1 with no
	 * windowing and a row height one pixel under HEIGHT_ITEM. mxData columns here are time, price,
	 * volume, open-interest change and the side code. titles must hold at least five entries,
	 * because mxQHInfoSingle reads five cells from every row.
	 */
	private static void mxQHInfo2(Canvas canvas, String[] titles, Rect rect, KFloat kfZrsp, int[][] mxData,
			short wMarketID, short wType, boolean isZS) {

		int[] colors = new int[titles.length];
		for (int i = 0; i < titles.length; i++)
			colors[i] = Colors.COLOR_WHITE;

		mxQHInfoSingle(canvas, rect, 0, titles, colors, wMarketID, wType, ViewConfig.HEIGHT_ITEM,
				ViewConfig.HEIGHT_ITEM_SPACING / 2);

		if (mxData == null || mxData[0] == null) {
			return;
		}
		for (int index = 0; index < mxData[0].length; index++) {
			int nTime = mxData[0][index];
			KFloat kfZjcj = new KFloat(mxData[1][index]);
			KFloat kfCjss = new KFloat(mxData[2][index]);
			KFloat kfCc = new KFloat(mxData[3][index]);
			String kCjxz = "--";

			switch (mxData[4][index]) {
			case 0:
				kCjxz = "多开";
				break;
			case 1:
				kCjxz = "空开";
				break;
			case 2:
				kCjxz = "双开";
				break;
			case 3:
				kCjxz = "多平";
				break;
			case 4:
				kCjxz = "空平";
				break;
			case 5:
				kCjxz = "双平";
				break;
			case 6:
				kCjxz = "多换";
				break;
			case 7:
				kCjxz = "空换";
				break;
			default:
				kCjxz = "--";
				break;
			}

			String[] values = new String[5];
			values[0] = DrawUtils.formatNTime(nTime);
			values[1] = kfZjcj.toString();
			values[2] = kfCjss.toString();
			values[3] = kfCc.toString();
			values[4] = kCjxz;
			// 成交量>500时使用特殊颜色
			int slColor = Colors.COLOR_YELLOW;
			if (!isZS) {
				int intValue = 0;
				// 检验是否为数字
				if (!NumberUtils.isNumber(kfCjss.toString())) {
					// 无法解析，则默认为>500
					slColor = Res.getColor("fskx_mingxi_height_500_color");
				} else {
					// 检验其中是否包含小数点
					if (kfCjss.toString().indexOf(".") == -1) {
						// The text has no decimal point, so it is parsed whole. For example, "650"
						// is over 500 and gets the highlight.
						intValue = Integer.valueOf(kfCjss.toString()).intValue();
					} else {
						String stringVar = kfCjss.toString().split("\\" + ".")[0];
						intValue = Integer.valueOf(stringVar).intValue();
					}

					if (intValue > 500) {
						slColor = Res.getColor("fskx_mingxi_height_500_color");
					}

				}

			}

			int[] colors1 = new int[5];
			colors1[0] = Colors.COLOR_WHITE;
			colors1[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
			colors1[2] = slColor;
			// The open-interest change is white when its text contains a minus sign, and otherwise
			// shares the volume colour, including its highlight.
			colors1[3] = kfCc.toString().indexOf("-") != -1 ? Colors.COLOR_WHITE : slColor;
			colors1[4] = kCjxz.equalsIgnoreCase("双平") ? Colors.COLOR_RED : Colors.COLOR_GREEN;

			mxQHInfoSingle(canvas, rect, index + 1, values, colors1, wMarketID, wType, ViewConfig.HEIGHT_ITEM - 1,
					ViewConfig.HEIGHT_ITEM_SPACING);

		}
	}

	/**
	 * The row top is the band top plus row times (itemHeight + topPadding). Time, price and volume
	 * are placed left to right, each starting where the measured widths of the cells before it
	 * end. The volume cell's minimum width is mSLMaxUnit times 8. A fourth cell is drawn only when
	 * it exists and is not "-".
	 */
	private static void mxInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors,
			short wMarketID, short wType, int itemHeight, int topPadding, int mSLMaxUnit) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + itemHeight * row + row * topPadding;
		rectSingle.bottom = rectSingle.top + itemHeight;

		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_mx_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_mx_value_fontsize"));
		int item_width = rectSingle.width() / 4;
		// The column width is a quarter of the row, or a third for stock-index types or when wType
		// has both of the bits in 0x102 set. For example, 0x0302 passes the mask test and 0x0100
		// does not.
		if (ProtocolUtils.isStockIndex(wType) || (wType & 0x102) == 0x102) {
			item_width = rectSingle.width() / 3;
		}
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.setMinWidth(item_width);
		di1.draw(canvas);

		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.LEFT;
		int di2W = rectSingle.left + rowPadding + di1.getWidth();
		di2.initText(di2W, rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);
		// 成交手数
		DrawItem di3 = new DrawItem();
		di3.value = values[2];
		di3.color = colors[2];
		di3.vPadding = topPadding;
		di3.hPadding = rowPadding;
		di3.align = Align.RIGHT;
		int di3W = rectSingle.left + rowPadding + di1.getWidth() + di2.getWidth();
		di3.initText(di3W, rectSingle.top + topPadding, pItem);
		di3.setMinWidth(mSLMaxUnit * 8);
		di3.draw(canvas);
		// Header rows with only three titles, and a "-" side value, skip the fourth cell.
		if (values.length >= 4 && !values[3].equals("-")) {
			DrawItem di4 = new DrawItem();
			di4.value = values[3];
			di4.color = colors[3];
			di4.vPadding = topPadding;
			di4.hPadding = rowPadding;
			di4.align = Align.RIGHT;
			int di4W = rectSingle.left + rowPadding + di1.getWidth() + di2.getWidth() + di3.getWidth();
			di4.initText(di4W, rectSingle.top + topPadding, pItem);
			di4.setMinWidth(item_width);
			di4.draw(canvas);
		}
	}

	/**
	 * Rows here are itemHeight apart with no spacing added between them, and five cells are drawn
	 * in sequence. The base width is a quarter of the row minus 2. For example, 230 px gives 55.
	 */
	private static void mxQHInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors,
			short wMarketID, short wType, int itemHeight, int topPadding) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + itemHeight * row;
		rectSingle.bottom = rectSingle.top + itemHeight;

		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_mx_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_mx_value_fontsize"));
		boolean isDatas = true;
		// isDatas is true only when the first cell contains a backslash followed by a colon. When
		// it is false, columns 3 and 4 narrow to half width plus 5 and plus 10. With 55 that gives
		// 32 and 37, and the last column always takes half width, here 27.
		if (values[0].indexOf("\\:") == -1)
			isDatas = false;
		int item_width = rectSingle.width() / 4 - 2;
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.setMinWidth(item_width);
		di1.draw(canvas);

		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.RIGHT;
		int di2W = rectSingle.left + rowPadding + di1.getWidth();
		di2.initText(di2W, rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);

		DrawItem di3 = new DrawItem();
		di3.value = values[2];
		di3.color = colors[2];
		di3.vPadding = topPadding;
		di3.hPadding = rowPadding;
		di3.align = Align.RIGHT;
		int di3W = rectSingle.left + rowPadding + di1.getWidth() + di2.getWidth();
		di3.initText(di3W, rectSingle.top + topPadding, pItem);
		if (isDatas) {
			di3.setMinWidth(item_width);
		} else {
			di3.setMinWidth(item_width / 2 + 5);
		}
		di3.draw(canvas);
		DrawItem di4 = new DrawItem();
		di4.value = values[3];
		di4.color = colors[3];
		di4.vPadding = topPadding;
		di4.hPadding = rowPadding;
		di4.align = Align.RIGHT;
		int di4W = rectSingle.left + rowPadding + di1.getWidth() + di2.getWidth() + di3.getWidth();
		di4.initText(di4W, rectSingle.top + topPadding, pItem);
		if (isDatas) {
			di4.setMinWidth(item_width);
		} else {
			di4.setMinWidth(item_width / 2 + 10);
		}

		di4.draw(canvas);
		DrawItem di5 = new DrawItem();
		di5.value = values[4];
		di5.color = colors[4];
		di5.vPadding = topPadding;
		di5.hPadding = rowPadding;
		di5.align = Align.RIGHT;
		int di5W = rectSingle.left + rowPadding + di1.getWidth() + di2.getWidth() + di3.getWidth() + di4.getWidth();
		di5.initText(di5W, rectSingle.top + topPadding, pItem);
		di5.setMinWidth(item_width / 2);
		di5.draw(canvas);
	}

	/**
	 * a股股票基本信息
	 * 
	 * @param canvas
	 * @param rect
	 * @param kfZgcj
	 * @param kfZdcj
	 * @param kfZrsp
	 * @param kfJrkp
	 * @param kfCjss
	 * @param kfLb
	 * @param kfWp
	 * @param kfNp
	 */
	private static void stockInfo(Canvas canvas, Rect rect, KFloat kfZgcj, KFloat kfZdcj, KFloat kfZrsp, KFloat kfJrkp,
			KFloat kfCjss, KFloat kfLb, KFloat kfWp, KFloat kfNp) {
		// Draws four rows, each with two label/value pairs. High, open and low are coloured
		// against the previous close. Volume is yellow, the volume ratio is coloured against kf_1,
		// outer volume is red and inner volume green.
		drawFrameLineBottom(canvas, rect);
		String[] values = new String[4];
		values[0] = "最高";
		values[1] = kfZgcj.toString();
		values[2] = "今开";
		values[3] = kfJrkp.toString();
		int[] colors = new int[4];
		colors[0] = Colors.COLOR_WHITE;
		colors[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZgcj, kfZrsp) + 1];
		colors[2] = Colors.COLOR_WHITE;
		colors[3] = Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
		drawStockInfoSingle(canvas, rect, 0, values, colors, ViewConfig.HEIGHT_ITEM);

		String[] values1 = new String[4];
		values1[0] = "最低";
		values1[1] = kfZdcj.toString();
		values1[2] = "昨收";
		values1[3] = kfZrsp.toString();
		int[] colors1 = new int[4];
		colors1[0] = Colors.COLOR_WHITE;
		colors1[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZdcj, kfZrsp) + 1];
		colors1[2] = Colors.COLOR_WHITE;
		colors1[3] = Colors.COLOR_WHITE;
		drawStockInfoSingle(canvas, rect, 1, values1, colors1, ViewConfig.HEIGHT_ITEM);

		String[] values2 = new String[4];
		values2[0] = "总量";
		values2[1] = kfCjss.toString();
		values2[2] = "量比";
		values2[3] = kfLb.toString();
		// The ratio cell's colour comes from comparing kfLb with this constant, giving one of the
		// three COLORS_ZD entries.
		KFloat kf_1 = new KFloat(1, 0, 0);
		int[] colors2 = new int[4];
		colors2[0] = Colors.COLOR_WHITE;
		colors2[1] = Colors.COLOR_YELLOW;
		colors2[2] = Colors.COLOR_WHITE;
		colors2[3] = Colors.COLORS_ZD[KFloatUtils.compare(kfLb, kf_1) + 1];
		drawStockInfoSingle(canvas, rect, 2, values2, colors2, ViewConfig.HEIGHT_ITEM);

		String[] values3 = new String[4];
		values3[0] = "外盘";
		values3[1] = kfWp.toString();
		values3[2] = "内盘";
		values3[3] = kfNp.toString();
		int[] colors3 = new int[4];
		colors3[0] = Colors.COLOR_WHITE;
		colors3[1] = Colors.COLOR_RED;
		colors3[2] = Colors.COLOR_WHITE;
		colors3[3] = Colors.COLOR_GREEN;
		drawStockInfoSingle(canvas, rect, 3, values3, colors3, ViewConfig.HEIGHT_ITEM);
	}

	private static void qhInfo(Canvas canvas, Rect rect, KFloat kfZgcj, KFloat kfZdcj, KFloat kfZrsp, KFloat kfJrkp,
			KFloat kfCjss, KFloat kfLb, KFloat kfWp, KFloat kfNp,
			/* 昨结 */KFloat kfZhsj,/* 均价 */KFloat kfCjjj, KFloat kfCcl,
			/* 持仓量 */KFloat kfCc /* 仓差 */) {
		// Lays out the same first and fourth rows as stockInfo. The second row pairs the low,
		// still coloured against kfZrsp, with the previous settlement kfZhsj. The third row shows
		// the average price, coloured against kfZhsj. A fifth, all-white row shows open interest
		// and its change.
		drawFrameLineBottom(canvas, rect);
		String[] values = new String[4];
		values[0] = "最高";
		values[1] = kfZgcj.toString();
		values[2] = "今开";
		values[3] = kfJrkp.toString();
		int[] colors = new int[4];
		colors[0] = Colors.COLOR_WHITE;
		colors[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZgcj, kfZrsp) + 1];
		colors[2] = Colors.COLOR_WHITE;
		colors[3] = Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
		drawStockInfoSingle(canvas, rect, 0, values, colors, ViewConfig.HEIGHT_ITEM);

		String[] values1 = new String[4];
		values1[0] = "最低";
		values1[1] = kfZdcj.toString();
		values1[2] = "昨结";
		values1[3] = kfZhsj.toString();
		int[] colors1 = new int[4];
		colors1[0] = Colors.COLOR_WHITE;
		colors1[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZdcj, kfZrsp) + 1];
		colors1[2] = Colors.COLOR_WHITE;
		colors1[3] = Colors.COLOR_WHITE;
		drawStockInfoSingle(canvas, rect, 1, values1, colors1, ViewConfig.HEIGHT_ITEM);

		String[] values2 = new String[4];
		values2[0] = "总量";
		values2[1] = kfCjss.toString();
		values2[2] = "均价";
		values2[3] = kfCjjj.toString();
		KFloat kf_1 = new KFloat(1, 0, 0);
		int[] colors2 = new int[4];
		colors2[0] = Colors.COLOR_WHITE;
		colors2[1] = Colors.COLOR_YELLOW;
		colors2[2] = Colors.COLOR_WHITE;
		colors2[3] = Colors.COLORS_ZD[KFloatUtils.compare(kfCjjj, kfZhsj) + 1];
		drawStockInfoSingle(canvas, rect, 2, values2, colors2, ViewConfig.HEIGHT_ITEM);

		String[] values3 = new String[4];
		values3[0] = "外盘";
		values3[1] = kfWp.toString();
		values3[2] = "内盘";
		values3[3] = kfNp.toString();
		int[] colors3 = new int[4];
		colors3[0] = Colors.COLOR_WHITE;
		colors3[1] = Colors.COLOR_RED;
		colors3[2] = Colors.COLOR_WHITE;
		colors3[3] = Colors.COLOR_GREEN;
		drawStockInfoSingle(canvas, rect, 3, values3, colors3, ViewConfig.HEIGHT_ITEM);

		// 持仓和仓差
		String[] values4 = new String[4];
		values4[0] = "持仓";
		values4[1] = kfCcl.toString();
		values4[2] = "仓差";
		values4[3] = kfCc.toString();
		int[] colors4 = new int[4];
		colors4[0] = Colors.COLOR_WHITE;
		colors4[1] = Colors.COLOR_WHITE;
		colors4[2] = Colors.COLOR_WHITE;
		colors4[3] = Colors.COLOR_WHITE;
		drawStockInfoSingle(canvas, rect, 4, values4, colors4, ViewConfig.HEIGHT_ITEM);
	}

	/**
	 * The row top is the band top plus row times (height_item + spacing). The two value columns
	 * share what is left after twice the first label's width. For example, width 300 and a 40 px
	 * label give 110 px each, which assumes the second label is about as wide as the first.
	 */
	public static final void drawStockInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors,
			int height_item) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + height_item * row + ViewConfig.HEIGHT_ITEM_SPACING * row;
		rectSingle.bottom = rectSingle.top + height_item;

		int topPadding = ViewConfig.HEIGHT_ITEM_SPACING;
		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_stock_info_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_stock_info_value_fontsize"));
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.draw(canvas);

		// Both value cells use this width and are centred in it, so the second label starts right
		// after the first value's measured width.
		int item_width = (rectSingle.width() - di1.getWidth() * 2) / 2;
		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.CENTER;
		di2.initText(rectSingle.left + di1.getWidth(), rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);

		DrawItem di3 = new DrawItem();
		di3.value = values[2];
		di3.color = colors[2];
		di3.vPadding = topPadding;
		di3.hPadding = rowPadding;
		di3.initText(rectSingle.left + di1.getWidth() + di2.getWidth(), rectSingle.top + topPadding, pName);
		di3.draw(canvas);

		DrawItem di4 = new DrawItem();
		di4.value = values[3];
		di4.color = colors[3];
		di4.vPadding = topPadding;
		di4.hPadding = rowPadding;
		di4.align = Align.CENTER;
		di4.initText(rectSingle.left + di1.getWidth() + di2.getWidth() + di3.getWidth(), rectSingle.top + topPadding,
				pItem);
		di4.setMinWidth(item_width);
		di4.draw(canvas);
	}

	/**
	 * The same four-cell layout as drawStockInfoSingle, but the caller supplies the spacing, which
	 * is used both between rows and as the text's top offset.
	 */
	public static final void drawTradeStockInfoSingle(Canvas canvas, Rect rect, int row, String[] values, int[] colors,
			int height_item, int topPadding) {
		Rect rectSingle = new Rect(rect);
		rectSingle.top = rectSingle.top + height_item * row + row * topPadding;
		rectSingle.bottom = rectSingle.top + height_item;
		int rowPadding = 3;
		Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_stock_info_name_fontsize"));
		Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_stock_info_value_fontsize"));
		DrawItem di1 = new DrawItem();
		di1.value = values[0];
		di1.color = colors[0];
		di1.vPadding = topPadding;
		di1.hPadding = rowPadding;
		di1.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pName);
		di1.draw(canvas);

		int item_width = (rectSingle.width() - di1.getWidth() * 2) / 2;
		DrawItem di2 = new DrawItem();
		di2.value = values[1];
		di2.color = colors[1];
		di2.vPadding = topPadding;
		di2.hPadding = rowPadding;
		di2.align = Align.CENTER;
		di2.initText(rectSingle.left + di1.getWidth(), rectSingle.top + topPadding, pItem);
		di2.setMinWidth(item_width);
		di2.draw(canvas);

		DrawItem di3 = new DrawItem();
		di3.value = values[2];
		di3.color = colors[2];
		di3.vPadding = topPadding;
		di3.hPadding = rowPadding;
		di3.initText(rectSingle.left + di1.getWidth() + di2.getWidth(), rectSingle.top + topPadding, pName);
		di3.draw(canvas);

		DrawItem di4 = new DrawItem();
		di4.value = values[3];
		di4.color = colors[3];
		di4.vPadding = topPadding;
		di4.hPadding = rowPadding;
		di4.align = Align.CENTER;
		di4.initText(rectSingle.left + di1.getWidth() + di2.getWidth() + di3.getWidth(), rectSingle.top + topPadding,
				pItem);
		di4.setMinWidth(item_width);
		di4.draw(canvas);
	}

	/**
	 * Creates a new 2 px anti-aliased paint on every call and draws a line along the rectangle's
	 * bottom edge in the frame colour.
	 */
	private static void drawFrameLineBottom(Canvas canvas, Rect rect) {
		Paint p = new Paint();
		p.setAntiAlias(true);// 抗锯齿
		p.setStrokeWidth(2);
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, p);
	}

	/**
	 * Draws a 2 px line in the given colour down the rectangle's right edge, used as the divider
	 * between tick columns.
	 */
	private static void drawFrameLineRight(Canvas canvas, Rect rect, int color) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(2);
		p.setColor(color);
		canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, p);
	}

	/**
	 * The bottom line is always drawn, but the name and value appear only for a non-empty name.
	 * The value is the sector's percent change, right-aligned across the remaining width, or a
	 * single space when the name is only whitespace.
	 */
	private static void drawBK(Canvas canvas, Rect rect, String bkName, KFloat kfBkZdf) {
		int topPadding = ViewConfig.HEIGHT_ITEM_SPACING / 2;
		int rowPadding = 3;
		drawFrameLineBottom(canvas, rect);
		if (!StringUtils.isEmpty(bkName)) {
			Paint pName = Paints.getPaint(Res.getDimen("fskx_2_2_bk_name_fontsize"));
			Paint pItem = Paints.getPaint(Res.getDimen("fskx_2_2_bk_value_fontsize"));
			DrawItem di = new DrawItem();
			di.value = bkName;
			di.color = Colors.COLOR_WHITE;
			di.vPadding = topPadding;
			di.hPadding = rowPadding;
			di.initText(rect.left + rowPadding, rect.top + topPadding, pName);
			di.draw(canvas);

			DrawItem di2 = new DrawItem();
			if (!StringUtils.isEmpty(bkName.trim()))
				di2.value = kfBkZdf.toString("%");
			else
				di2.value = " ";
			di2.color = Colors.COLOR_WHITE;
			di2.vPadding = topPadding;
			di2.hPadding = rowPadding;
			di2.align = Align.RIGHT;
			di2.initText(rect.left + rowPadding + di.getWidth(), rect.top + topPadding, pItem);
			di2.setMinWidth(rect.width() - di.getWidth());
			di2.draw(canvas);
		}
	}

	/**
	 * 五档
	 * 
	 * @param canvas
	 * @param rect
	 * @param tags
	 * @param kfJg
	 * @param kfSl
	 * @param kfZrsp
	 * @param height_item
	 *            行高
	 * @param drawBG
	 *            绘制比例背景条
	 * @return
	 */
	public static Rect[] drawSB5(Canvas canvas, Rect rect, boolean isLeftSpacing, String[] tags, KFloat[] kfJg,
			KFloat[] kfSl, KFloat kfZrsp, int height_item, boolean drawBG) {
		// Finds the largest quantity first so each row's bar can be scaled to it, then draws one
		// row per quantity entry. tags and kfJg must be at least as long as kfSl. Any exception is
		// printed and swallowed. The result is then null if it failed before allocation, or partly
		// filled with null trailing entries.
		Rect[] rectResult = null;
		try {
			drawFrameLineBottom(canvas, rect);
			KFloat kfMaxSl = new KFloat();
			// -----------------------------
			// ------得到最大的一个手数----------
			// -----------------------------
			for (int index = 0; index < kfSl.length; index++) {
				// The running maximum starts from a default-constructed KFloat, so each level is
				// compared against it.
				kfMaxSl = KFloatUtils.max(kfMaxSl, kfSl[index]);
			}
			rectResult = new Rect[kfSl.length];
			int topPadding = ViewConfig.HEIGHT_ITEM_SPACING;
			for (int index = 0; index < kfSl.length; index++) {
				// Left-spacing mode tightens the padding by 3 px for every row. The value is the
				// same on every pass, so setting it inside the loop only repeats the assignment.
				if (isLeftSpacing) {
					topPadding = ViewConfig.HEIGHT_ITEM_SPACING - 3;
				}
				rectResult[index] = drawBS5Single(canvas, rect, index, tags[index], kfJg[index], kfSl[index], kfMaxSl,
						kfZrsp, height_item, drawBG, isLeftSpacing, topPadding);
			}
			return rectResult;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rectResult;
	}

	private static Rect drawBS5Single(Canvas canvas, Rect rect, int row, String tag, KFloat kfJg, KFloat kfSl,
			KFloat kfMaxSl, KFloat kfZrsp, int height_item, boolean drawBG, boolean isLeftSpacing, int topPadding) {
		// Both branches place the row at row times (height_item + topPadding) below the top.
		// Left-spacing mode also indents the row 15 px. The returned rectangle is the row the
		// caller later hit-tests for taps on a level.
		Rect rectSingle = new Rect(rect);
		if (!isLeftSpacing) {
			rectSingle.top = rectSingle.top + height_item * row + row * topPadding;
			rectSingle.bottom = rectSingle.top + height_item;
		} else {
			rectSingle.top = rectSingle.top + height_item * row + row * topPadding;
			rectSingle.bottom = rectSingle.top + height_item;
			rectSingle.left = rectSingle.left + 15;
		}
		int rowPadding = 3;
		// ------名称----------
		Paint pd = Paints.getPaint(Res.getDimen("fskx_2_2_5dang_name_fontsize"));
		DrawItem di = new DrawItem();
		di.value = tag;
		di.color = Colors.COLOR_WHITE;
		di.vPadding = topPadding;
		di.hPadding = rowPadding;
		di.initText(rectSingle.left + rowPadding, rectSingle.top + topPadding, pd);
		di.draw(canvas);
		// ------价格----------
		pd = Paints.getPaint(Res.getDimen("fskx_2_2_5dang_value_fontsize"));
		// The quantity takes the right third, and the price takes what the tag leaves before it.
		// In left-spacing mode the price column is 17 px narrower, and the row shifts 17 px
		// further right after the tag is drawn. The returned rectangle's left edge therefore ends
		// 32 px in from the band.
		int width_right = rectSingle.width() / 3;
		int width_middle = rectSingle.width() - width_right - di.getWidth();
		if (isLeftSpacing) {
			width_middle = rectSingle.width() - width_right - di.getWidth() - 17;
			rectSingle.left = rectSingle.left + 17;
		}
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfJg, kfZrsp) + 1];
		DrawItem di_m = new DrawItem();
		di_m.value = kfJg.toString();
		di_m.color = color;
		di_m.vPadding = topPadding;
		di_m.hPadding = rowPadding;
		di_m.initText(rectSingle.left + rowPadding + di.getWidth(), rectSingle.top + topPadding, pd);
		di_m.setMinWidth(width_middle);
		di_m.draw(canvas);
		// ------手数----------
		float f = 0;
		// f is this level's quantity over the largest one, computed through float2int. When the
		// maximum is zero, f stays 0 and no bar width results.
		if (kfMaxSl.float2int() != 0) {
			f = (float) kfSl.float2int() / (float) kfMaxSl.float2int();
		}
		// - 背景色（比例）
		if (drawBG) {
			// The bar grows leftward from the row's right edge. For example, width_right 90 with
			// quantities 300 and 1200 gives f 0.25, so the bar is 22 px wide.
			int width_right_bg = (int) (width_right * f);
			Rect rect_bg = new Rect(rectSingle);
			rect_bg.left = rectSingle.right - width_right_bg;
			if (!isLeftSpacing) {
				rect_bg.top = rectSingle.top + topPadding;
				rect_bg.bottom = rect_bg.top + height_item;
			} else {
				rect_bg.top = rectSingle.top + topPadding;
				rect_bg.bottom = rect_bg.top + height_item;
			}
			Paint p = Paints.getPaint(Res.getDimen("fskx_2_2_5dang_name_fontsize"));
			p.setStyle(Style.FILL);
			p.setAlpha(100);
			p.setColor(Res.getColor("fskx_5dang_bili_bgcolor"));
			canvas.drawRect(rect_bg, p);
		}

		DrawItem di_r = new DrawItem();
		di_r.value = kfSl.toString();
		di_r.color = Colors.COLOR_YELLOW;
		di_r.vPadding = topPadding;
		di_r.hPadding = rowPadding;
		di_r.align = Align.CENTER;
		di_r.initText(rectSingle.left + rowPadding + di.getWidth() + di_m.getWidth(), rectSingle.top + topPadding, pd);
		di_r.setMinWidth(width_right);
		di_r.draw(canvas);
		return rectSingle;
	}

	/**
	 * 
	 * @param canvas
	 * @param titles
	 * @param rect
	 * @param row_count
	 * @param kfZrsp
	 * @param mingxiData
	 * @param wMarketID
	 * @param wType
	 * @param isZS
	 *            是否指数
	 */
	public static void drawMingxiInfo(Canvas canvas, String[] titles, Rect rect, int row_count, KFloat kfZrsp,
			int[][] mingxiData, short wMarketID, short wType, boolean isZS) {

		// Draws three fixed 230 px columns side by side, with a divider on the right of the first
		// two. Column i gets row_count rows copied from mingxiData starting at row row_count*i.
		// For example, row_count 12 gives rows 0 to 11, 12 to 23 and 24 to 35. The column width
		// does not depend on rect's width.
		Rect rectCol = new Rect(rect);

		for (int index = 0; index < 3; index++) {
			if (index != 0)
				rectCol.left = rectCol.right;
			rectCol.right = rectCol.left + 230;
			if (index < 2)
				drawFrameLineRight(canvas, rectCol, ViewConfig.MINGXI_VLINE_COLOR);
			int[][] mingxiDataSub = ArrayUtils.copyArray(mingxiData, row_count * index, row_count);
			mxInfo2(canvas, titles, rectCol, kfZrsp, mingxiDataSub, wMarketID, wType, isZS);
		}
	}

	public static void drawQHMingxiInfo(Canvas canvas, String[] titles, Rect rect, int row_count, KFloat kfZrsp,
			int[][] mingxiData, short wMarketID, short wType, boolean isZS) {
		// Same three-column split as drawMingxiInfo, but each column is drawn by mxQHInfo2 with
		// the futures column order.
		Rect rectCol = new Rect(rect);

		for (int index = 0; index < 3; index++) {
			if (index != 0)
				rectCol.left = rectCol.right;
			rectCol.right = rectCol.left + 230;
			if (index < 2)
				drawFrameLineRight(canvas, rectCol, ViewConfig.MINGXI_VLINE_COLOR);
			int[][] mingxiDataSub = ArrayUtils.copyArray(mingxiData, row_count * index, row_count);
			mxQHInfo2(canvas, titles, rectCol, kfZrsp, mingxiDataSub, wMarketID, wType, isZS);
		}
	}

	private static void mxInfo2(Canvas canvas, String[] titles, Rect rect, KFloat kfZrsp, int[][] mxData,
			short wMarketID, short wType, boolean isZS) {
		// The header row uses half spacing and a fixed volume width of 3 units (24 px). In this
		// column order mxData is time, price, volume, side character. Unlike mxInfo, the volume
		// width is measured over every row, since no windowing is applied.
		int[] colors = new int[titles.length];
		for (int i = 0; i < titles.length; i++)
			colors[i] = Colors.COLOR_WHITE;
		mxInfoSingle(canvas, rect, 0, titles, colors, wMarketID, wType, ViewConfig.HEIGHT_ITEM,
				ViewConfig.HEIGHT_ITEM_SPACING / 2, 3);

		if (mxData == null || mxData[0] == null)
			return;

		int mSLMaxUnit = 1;
		for (int index = 0; mxData[0].length > index; index++) {
			int proxyMaxUnit = String.valueOf(mxData[2][index]).length();
			if (mSLMaxUnit < proxyMaxUnit) {
				mSLMaxUnit = proxyMaxUnit;
			}
		}

		for (int index = 0; index < mxData[0].length; index++) {
			int nTime = mxData[0][index];
			KFloat kfZjcj = new KFloat(mxData[1][index]);
			KFloat kfCjss = new KFloat(mxData[2][index]);
			String sCjlb = String.valueOf((char) mxData[3][index]);
			String[] values = new String[4];
			values[0] = DrawUtils.formatNTime(nTime);
			values[1] = kfZjcj.toString();
			values[2] = kfCjss.toString();
			values[3] = sCjlb;
			// 成交量>500时使用特殊颜色
			int slColor = Colors.COLOR_YELLOW;
			if (!isZS) {
				int intValue = 0;
				// 检验是否为数字
				if (!NumberUtils.isNumber(kfCjss.toString())) {
					// 无法解析，则默认为>500
					slColor = Res.getColor("fskx_mingxi_height_500_color");
				} else {
					// 检验其中是否包含小数点
					if (kfCjss.toString().indexOf(".") == -1) {
						// Whole-number text is parsed directly. For example, "480" stays yellow
						// and "501" gets the highlight.
						intValue = Integer.valueOf(kfCjss.toString()).intValue();
					} else {
						String stringVar = kfCjss.toString().split("\\" + ".")[0];
						intValue = Integer.valueOf(stringVar).intValue();
					}

					if (intValue > 500) {
						slColor = Res.getColor("fskx_mingxi_height_500_color");
					}
				}
			}

			int[] colors1 = new int[4];
			colors1[0] = Colors.COLOR_WHITE;
			colors1[1] = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
			colors1[2] = slColor;
			colors1[3] = sCjlb.equals("B") ? Colors.COLOR_RED : Colors.COLOR_GREEN;
			// Data rows start at row 1, under the header, and are one pixel shorter than
			// HEIGHT_ITEM with full spacing between them.
			mxInfoSingle(canvas, rect, index + 1, values, colors1, wMarketID, wType, ViewConfig.HEIGHT_ITEM - 1,
					ViewConfig.HEIGHT_ITEM_SPACING, mSLMaxUnit);
		}
	}

	public static void addCancelZX(Bundle bundle, float x, float y, String stockCode, short marketid) {
		// Only market ids 1, 2 and 3 toggle the watch list, and nothing happens until drawRect_1_1
		// has drawn the watch-list icon for one of them.
		if (getZxIMG_Drawable() == null || (marketid != 3 && marketid != 1 && marketid != 2)) {
			return;
		}
		// The tap is tested against the icon bounds from the last drawRect_1_1 call. When
		// DoubleClick.onDoubleClick with a 5000 ms window returns true, the tap is dropped.
		if (getZxIMG_Drawable().getBounds().contains((int) x, (int) y)) {
			// 防止双击
			if (DoubleClick.onDoubleClick(5 * 1000))
				return;
			MyStockCodesUtil stockUtil = MyStockCodesUtil.getInstance();
			// Whether to add or delete is decided again from the current saved list, not from the
			// label last drawn, so the action always matches the stored state.
			String[] items = getMyCodeStatus(stockCode);
			stockUtil.getMyCodes();
			boolean boo = true;
			if (items[0].equalsIgnoreCase("加入自选")) {
				// Adding is refused with a message once isMaxCount reports the list full, and the
				// success message appears only when addCode returns true.
				if (!stockUtil.isMaxCount()) {
					if (stockUtil.addCode(stockCode, boo)) {
						Sys.showMessage("添加成功！");
					}
				} else {
					Sys.showMessage("自选股添加已达最大100条,如需再添加,请删除其他自选股！");
				}
			} else {
				stockUtil.delCode(stockCode, boo, true);
			}

			// With MAIN_FLAG 0 the left frame switches to the watch-list view after any tap on the
			// icon, including one refused because the list is full.
			if (bundle.getInt("MAIN_FLAG") == 0) {
				ViewGuide.replaceViewToOther("base_frame_left_all", "KEY_VIEW_FLAG_ZIXUAN", bundle);
			}
		}
	}

	/**
	 * 处理五档价格点击
	 * 
	 * @param x
	 * @param y
	 * @param rectS5_S
	 * @param rectB5_S
	 */
	public static void lightningPlaceOrder(Bundle bundle, float x, float y, KFloat[] kfBjg_S, KFloat[] kfSjg_S,
			Rect[] rectB5_S, Rect[] rectS5_S, String stockCode, String stockName, short wMarketID, short wType,
			String wPrice) {
		// Returns until both sides have row rectangles, meaning before the first order-book draw
		// or after drawSB5 failed before allocating them.
		if (rectB5_S == null || rectS5_S == null)
			return;
		for (int index = 0; index < rectB5_S.length; index++) {
			if (rectB5_S[index].contains((int) x, (int) y)) {
			}
		}
	}

	/**
	 * @param bundle
	 * @param price
	 */
	private static void setJG(Bundle bundle, String price, int mTradeLoginTag, String stockCode, String stockName,
			short wMarketID, short wType, String wPrice) {

		if (price.equals("---"))
			return;

	}

	public static boolean isLANDSCAPE() {
		// Reads the orientation from the current activity's configuration on every call, so the
		// result follows rotation without any cached state.
		Configuration configuration = CA.getActivity().getResources().getConfiguration();
		boolean isLANDSCAPE = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
		return isLANDSCAPE;
	}

}
