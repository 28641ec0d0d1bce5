/*
 * One list row: title text, text color and the source row's column count.
 */
package com.fennovik.androidpad.activex.listview;

public class RzrqListViewBean {
	public int length;							// 本次查询，列的总数

	public  String mTitle;
	public  int txtColor;				// 列颜色值
}
