package com.fennovik.androidpad.constant;

/**
 * 广播接收器的动作常量
 * 
 * 
 */
public class ReceiverActionKey {
	/** 自选广播动作 */
	public static final String ZX_ACTION = ".action.zx";
	/** 个股预警广播动作 */
	public static final String GPYJ_ACTION = ".action.gpyj";
	/** 其它广播动作 */
	public static final String GG_ACTION = ".action.gg";
}
