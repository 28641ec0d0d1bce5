/*
 * Four message levels whose values, 1 to 4, follow declaration order. The hq and xt message
 * constructors take one and pass it to ANetMsg.
 */
package com.fennovik.commons.netformwork;

/**
 * 消息级别枚举类<br>
 * 级别值越小越先发送（队列按getLevel()升序取消息），新消息级别值更小时会中断正在发送的消息
 */
public enum EMsgLevel {
	/**
	 * 高级别消息，加入时清空同级别的等待消息
	 */
	high(1),
	/**
	 * 普通消息，默认级别
	 */
	normal(2),
	/**
	 * 出错时只显示排队窗的消息
	 */
	infl(3),
	/**
	 * 出错时弹窗的消息
	 */
	popFail(4);

	private final int level;

	private EMsgLevel(int level) {
		this.level = level;
	}

	/**
	 * 获取级别值（越小越优先）
	 */
	public int getLevel() {
		return level;
	}
}
