/*
 * Prefills a date range for a scheduled purchase: today in the begin field and the same month and
 * day thirty years later in the end field. The separator is "-" when isStyle is true and "/"
 * otherwise.
 */
package com.fennovik.androidpad.handle.jj;

import android.widget.EditText;

import java.util.Calendar;

/***
 * 定时定额购买  
 * 
 */
public class JJDTSQNewViewHandle_dongguan extends JJDTSQNewViewHandle{	
	@Override
	public void init10YearDate(EditText ed_datebegin, EditText ed_dateend, boolean isStyle) {
		//日期算定投多30年
		String line = "/";
		if(isStyle)
			line = "-";
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		// Calendar.MONTH counts from 0, so one is added.
		m = m + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		// Month and day are padded to two digits, so month 3 and day 5 become "03" and "05".
		String month = String.format((m < 10 ? "0%s" : "%s"), m);
		String day = String.format((d < 10 ? "0%s" : "%s"), d);
		
		
		if(ed_datebegin != null)
			ed_datebegin.setText(String.format("%s" +line+ "%s" +line+ "%s", year, month, day));
		if(ed_dateend != null)
			ed_dateend.setText(String.format("%s" +line+ "%s" +line+ "%s", year + 30, month, day));
	}
}
