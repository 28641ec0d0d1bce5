package com.fennovik.androidpad.iact.interpolator;

/**
 * 缓动类型
 * 
 */
public class EasingType {
	/** 类型 **/
	public static enum Type {
		/** 入 **/
		IN,
		/** 出 **/
		OUT,
		/** 入出 **/
		INOUT
	};
}
