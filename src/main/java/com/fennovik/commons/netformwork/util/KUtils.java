/*
 * Makes four-character login codes and keeps the latest one in the public static field
 * validateCode, which each new call overwrites.
 */
package com.fennovik.commons.netformwork.util;

import java.util.Random;

/**
 * 登录验证码工具
 */
public class KUtils {

	/** 验证码可用字符：数字和大写字母，去掉易混的 0 O 1 I */
	private static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	/** 验证码长度 */
	private static final int CODE_LENGTH = 4;

	private static final Random random = new Random();

	/** 最近一次生成的验证码，未生成时为 null */
	public static String validateCode;

	private KUtils() {
	}

	/**
	 * 生成一个新的 4 位验证码，存入 {@link #validateCode}
	 */
	public static void codeGenerator() {
		StringBuilder sb = new StringBuilder(CODE_LENGTH);
		for (int i = 0; i < CODE_LENGTH; i++) {
			// Each of the 4 positions picks one of the 32 allowed characters, which gives 32^4 =
			// 1,048,576 possible codes.
			sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
		}
		validateCode = sb.toString();
	}
}
