/*
 * Eagerly created singleton that holds one IFormworkInit; getFormworkInit returns null until
 * setFormworkInit is called, and each later call replaces the stored one.
 */
package com.fennovik.commons.android.base.init;

public class FormworkInitProxy {

	private static final FormworkInitProxy instance = new FormworkInitProxy();
	public static final FormworkInitProxy getInstance() { return instance; }
	
	private FormworkInitProxy() {
	}

	private IFormworkInit init;
	
	public void setFormworkInit(IFormworkInit init) {
		this.init = init;
	}
	
	public IFormworkInit getFormworkInit() {
		return this.init;
	}
	
}
