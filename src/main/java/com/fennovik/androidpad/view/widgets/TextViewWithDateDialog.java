/*
 * Makes a TextView open a date picker on click, prefilled from the view's text, or from the
 * default string when the text is empty, and writes the chosen date back through Sys.initDate.
 * Every view shares one static dialog and one static listener; each click points the listener at
 * the clicked view before showing, so the picked date goes to the view clicked last.
 */
package com.fennovik.androidpad.view.widgets;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.lang.NumberUtils;

/**
 * @description 为TextView设置点击时弹出日期选择对话框
 */
public class TextViewWithDateDialog {
	/**
	 * One dialog and one listener are shared by every TextView. The dialog is created on click,
	 * bound to the clicked view's activity, and released when dismissed.
	 */
	private static DatePickerDialog dateDialog = null;
	private static TextViewDateOnDateSetListener listener = new TextViewDateOnDateSetListener();

	public static void initView(final TextView view, final String date) {
		final int[] dates = getDates(view, date);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sys.hideInputMethod();
				// The dates are read again on each click, so the picker reflects what the view
				// shows now.
				int[] dates = getDates(view, date);
				listener.setTextView(view);
				if (dateDialog == null) {
					dateDialog = new DatePickerDialog(v.getContext(), listener, dates[0], dates[1], dates[2]);
					dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// The shared dialog is cleared only if it is still this one, so the
							// next click builds a fresh dialog from the clicked view's context.
							if (dateDialog == dialog) {
								dateDialog = null;
							}
						}
					});
				}
				dateDialog.updateDate(dates[0], dates[1], dates[2]);
				dateDialog.show();
			}
		});
	}

	private static class TextViewDateOnDateSetListener implements DatePickerDialog.OnDateSetListener {
		private TextView view;

		public void setTextView(final TextView view) {
			this.view = view;
		}

		@Override
		public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
			// The month is passed on as the picker reports it, counted from zero.
			this.view.setText(Sys.initDate(year, monthOfYear, dayOfMonth));
		}
	}
	
	private static int[] getDates(final TextView view, final String date) {
		final int[] result;
		final String[] dates;
		if(!view.getText().toString().equals("")){
			dates = view.getText().toString().split("/");
		} else {
			dates = date.split("/");
		}
		
		int year = NumberUtils.toInt(dates[0]);
		int month = NumberUtils.toInt(dates[1]);
		int day = NumberUtils.toInt(dates[2]);
		// The input is year/month/day split on '/' and needs at least three parts. The month is
		// made zero-based for DatePickerDialog, so a month part of 3 becomes 2.
		result = new int[] { year, month - 1, day };
		return result;
	}
}
