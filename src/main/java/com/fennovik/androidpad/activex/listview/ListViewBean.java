/*
 * A plain holder for one row of up to twenty string column values, twenty int colors and a column
 * count, with no behavior of its own.
 */
package com.fennovik.androidpad.activex.listview;

public class ListViewBean {
	/**
	 * Nothing in the class links a value to a color; the matching numeric suffixes are the only
	 * pairing, and unset fields stay null or 0.
	 */
	public String columnValue0;					
	public String columnValue1;					
	public String columnValue2;				
	public String columnValue3;					
	public String columnValue4;					
	public String columnValue5;
	public String columnValue6;
	public String columnValue7;					
	public String columnValue8;	
	public String columnValue9;
	public String columnValue10;					
	public String columnValue11;					
	public String columnValue12;				
	public String columnValue13;					
	public String columnValue14;					
	public String columnValue15;
	public String columnValue16;
	public String columnValue17;					
	public String columnValue18;					
	public String columnValue19;

	public int length;							// 本次查询，列的总数

	public int columnColor0;					// 列颜色值
	public int columnColor1;					
	public int columnColor2;				
	public int columnColor3;					
	public int columnColor4;					
	public int columnColor5;
	public int columnColor6;
	public int columnColor7;					
	public int columnColor8;	
	public int columnColor9;
	public int columnColor10;					
	public int columnColor11;					
	public int columnColor12;				
	public int columnColor13;					
	public int columnColor14;					
	public int columnColor15;
	public int columnColor16;
	public int columnColor17;					
	public int columnColor18;					
	public int columnColor19;
}
