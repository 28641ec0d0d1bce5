/*
 * Singleton holder for the application's AFormworkDestroy implementation. It returns null until
 * one is set, and a later set replaces the earlier one.
 */
package com.fennovik.commons.android.base.destroy;

public class FormworkDestroyProxy {
	private final static FormworkDestroyProxy instance = new FormworkDestroyProxy();
	public final static FormworkDestroyProxy getInstance(){
		return instance;
	}
	
	private AFormworkDestroy destroy;
	private FormworkDestroyProxy(){
		
	}
	
	public void setFormworkDestroy(AFormworkDestroy init){
		this.destroy = init;
	}
	
	public AFormworkDestroy getFormworkDestroy(){
		return this.destroy;
	}
}
