/*
 * Eagerly created singleton that holds one ABaseNetProgressBarShower. getShower returns whatever
 * was last set, or null until setNetProgressBarShower is first called, so readers must handle
 * null.
 */
package com.fennovik.commons.android.base;

/**
 * 该类用于保存网络显示类(ABaseNetProgressBarShower子类)的一个实例<br>
 * 通过setNetProgressBarShower方法设值
 * 
 */
public class NetProgressBarShowerProxy {
	private static final NetProgressBarShowerProxy instance = new NetProgressBarShowerProxy();

	private ABaseNetProgressBarShower shower;

	private NetProgressBarShowerProxy() {
	}

	public static NetProgressBarShowerProxy getInstance() {
		return instance;
	}

	public void setNetProgressBarShower(ABaseNetProgressBarShower shower) {
		this.shower = shower;
	}

	public ABaseNetProgressBarShower getShower() {
		return shower;
	}

}
