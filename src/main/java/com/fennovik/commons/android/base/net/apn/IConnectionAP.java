/*
 * Contract to open a connection of a given type, close it, and query its state.
 */
package com.fennovik.commons.android.base.net.apn;

/**
 * 网络接入
 * */
public interface IConnectionAP {
	public boolean open(int connType);

	public void close();

	public boolean isOpen();
}
