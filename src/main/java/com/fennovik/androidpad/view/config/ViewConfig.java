/*
 * Static settings for intraday and K-line views and related dialogs. Some values are read from
 * resources through `Res` when the class loads; others are fixed numbers. The color fields alias
 * `Colors`, so they take whatever that class resolved.
 */
package com.fennovik.androidpad.view.config;

import com.fennovik.commons.android.base.Res;

public class ViewConfig {
	
	/**
	 * 有关分时/K线的基本配置
	 */
	public static final int COLOR_LINE_AM = Colors.COLOR_YELLOW;
	public static final int COLOR_LINE_JX = Colors.COLOR_YELLOW;
	public static final int COLOR_LINE_FS = Colors.COLOR_WHITE;
	
	/**
	 * 行情（K线、分时）横线的数量-9份
	 */
	public static final int LINE_H_NUMS_FS = 9;
	/**
	 * item的长度（即：根据默认屏幕申请的长度，如果屏幕分辨率不同则需要转换为新的长）
	 */
	public static final int HEIGHT_ITEM = Res.getDimen("fskx_item_height");
	
	/**
	 * item之间的垂直空隙
	 */
	public static final int HEIGHT_ITEM_SPACING = Res.getDimen("fskx_item_height_spacing");
	
	/**
	 * 指标浮动窗的宽度
	 */
	public static final int FLOATER_WIDTH = Res.getDimen("fskx_floater_width");
	
	/**
	 * rect frame的颜色
	 */
	public static final int COLOR_FRAME_LINE = Colors.COLOR_FRAME_COLOR;
	public static final int MINGXI_VLINE_COLOR = Res.getColor("fskx_mingxi_vline_color");
	
	public static final int COLOR_STOCK_CODE_NAME = Res.getColor("fskx_stock_code_name_color");
	public static final int COLOR_XXDL = Res.getColor("fskx_xxdl_bs_color");			// 信息地雷中买卖文字的颜色
	
	/**
	 * Outer and inner frame stroke widths for the chart frame lines.
	 */
	public static final float FRAME_LINE_OUT = 1.4f;
	public static final float FRAME_LINE_INNER = 0.8f;
	
	public static final int FONT_SIZE = 11;
	
	public static final int MINGXI_COLUMN_COUNT = 3;
	
	/**
	 * 明细宽度对话框的宽度和高度
	 */
	public static final int MINGXI_WIDTH_ITEM = 230;
	/**
	 * With 230 per item and 3 columns, the detail view width works out to 690.
	 */
	public static final int MINGXI_WIDTH_VIEW = MINGXI_WIDTH_ITEM * MINGXI_COLUMN_COUNT;

	public static final int MINGXI_ROW_HEIGHT = 21;
	/**
	 * This height pairs with the 21-unit row height, so about 23 full rows fit.
	 */
	public static final int MINGXI_HEIGHT_VIEW = 500;
	
	/**
	 * 交易账号密码登录对话框的宽度和高度
	 */
	public static final int TRADE_LOGIN_DIALOG_HEIGHT_VIEW = 335;
	public static final int TRADE_LOGIN_DIALOG_WIDTH_VIEW = 400;
	
	/**
	 * 融资融券登录对话框的宽度和高度
	 */
	public static final int RZRQ_LOGIN_DIALOG_HEIGHT_VIEW = 335;
	public static final int RZRQ_LOGIN_DIALOG_WIDTH_VIEW = 400;
	
	/**
	 * 信息地雷的宽度和高度
	 */
	public static final int XXDL_HEIGHT_VIEW = 250;
	public static final int XXDL_WIDTH_VIEW = 520;
}
