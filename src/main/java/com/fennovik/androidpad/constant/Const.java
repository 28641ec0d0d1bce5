/*
 * Gathers app-wide constants: auth level codes, refresh, marquee and ad timings, chart and detail
 * page sizes, fling speed thresholds, the "--" placeholder for empty values, and small enums for
 * view types and direction.
 */
package com.fennovik.androidpad.constant;

/**
 *  功能说明： 放置全局常数
 */
public class Const {
	
	//登录名称设置
	public static String 	AUTH_NONE         = "0";//新游客，不允许登录
	/**
	 * These auth levels are strings, not ints, so matching them needs equals; the set goes from
	 * "2" to "4" with no "3".
	 */
	public static String 	AUTH_PHONEONLY    = "1";//老游客，允许手机号登录 
	public static String 	AUTH_PHONEANDPWD  = "2";//正常用户，手机号和密码都必填
	public static String 	AUTH_ONEKEYREGISTER = "4"; //一键注册用户	
	
	// 实时行情用
	public static final int HQ_MENU_DELAY_TIME = 5000; // 未操作菜单后进入自动刷新的延时
	public static final int HQ_DELAY_TIME = 60; // 每几个tick更新一次行情数据
	public static final int KXIAN_MAX_NUM = 144;
	public static final int MINGXI_PER_PAGE_NUM = 20;
	public static final int MINGXI_DELAY_TIME = 1500; // 明细刷新间隔
	public static final int PAO_MA_DENG_LEFT_TIME = 1000; // 跑马灯切换新闻时间
	public static final long PAO_MA_DENG_RIGHT_TIME = 150; // 跑马灯刷新时间
	public static final long PAO_MA_DENG_RIGHT_TIME2 = 70; // 跑马灯刷新时间
	public static final int AUTO_TONGBU_TIME = 40000; // 自动同步时间
	public static final int GUANGGAO_TIME = 6000; // 广告切换时间

	public static final String EMPYT_STR = "--";// 默认的空字符串
	
	public static final int AniTime = 600; // 切换周期时的动画时间
	public static final int ZHOUQI_ZHIBIAO_AniTime = 500; // 周期指标 切换 动画 时间
	
	public static final int MIN_FLING_V = 1000; // 判断快速滑动的最小速度
	public static final int MIN_FLING_V2 = 500; // 判断非快速滑动的最大速度
	
	public static enum JY_ViewType {//五档、分时、资金
		 WUDANG, FENSHI, ZIJIN
	 }
	
	public static enum ViewType {//分时、K线、明细、F10
		FENSHI, KXIAN, MINGXI, F10
	}
	
	public static enum FangXiangType {
		LEFT,    RIGHT
	}
}
