/*
 * Holds the string keys for the system-settings menu, each value prefixed "set_". These are plain
 * constants; nothing here reads or changes any setting.
 */
package com.fennovik.androidpad.constant;

public class SystemSetMenuConst {
	/** 系统设置 */
	public static final String SET_ZHANDIANSHEZHI = "set_zdsz";// 站点设置
	public static final String SET_HUIFUMOREN = "set_hfmr";// 恢复默认
	public static final String SET_KEFUREXIAN = "set_kfrx";// 客服热线
	public static final String SET_FENGXIANTISHI = "set_fxts";// 风险提示
	public static final String SET_MIANZESHENGMING = "set_mzsm";// 免责声明
	public static final String SET_SHIYONGSHUOMING = "set_sysm";// 使用说明
	public static final String SET_BANBENXINXI = "set_bbxx";// 版本信息
	public static final String SET_GUANYUWOMEN = "set_gywm";// 关于我们
	public static final String SET_QINGCHUHUANCUN = "set_qchc";// 清除缓存
	public static final String SET_RUANJIANSHENGJI = "set_rjsj";// 软件升级
	public static final String SET_SHOUYESHEZHI = "set_sysz";// 首页设置
	public static final String SET_CANSHUSHEZHI = "set_cssz";// 参数设置
}
