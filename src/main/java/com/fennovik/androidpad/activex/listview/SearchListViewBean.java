/*
 * Holds one row of up to six string values, six int colors and a column count.
 */
package com.fennovik.androidpad.activex.listview;

/**用于存放每一行的列的值{@link SearchListViewBean}*/
public class SearchListViewBean {
	/**
	 * Unset values stay null and unset colors stay 0.
	 */
	public String columnValue0;					
	public String columnValue1;					
	public String columnValue2;				
	public String columnValue3;					
	public String columnValue4;					
	public String columnValue5;					

	public int length;							// 本次查询，列的总数

	public int columnColor0;					// 列颜色值
	public int columnColor1;					
	public int columnColor2;				
	public int columnColor3;					
	public int columnColor4;					
	public int columnColor5;	
}
