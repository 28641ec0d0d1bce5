/*
 * Static helpers that show confirm, date-picker and market-selection dialogs on the activity from
 * CA.getActivity(), and record each shown dialog in one list inside a shared concurrent map. The
 * confirm dialogs wrap MyDialog and turn its View clicks into DialogInterface callbacks. The date
 * and market dialogs keep their target views and the open dialog in static fields. These are set
 * before the dialog is shown and read again when a button is pressed, and neither dialog opens
 * again while its previous instance is still showing. Date text is parsed and written in one of
 * three formats chosen by dateStyle.
 */
package com.fennovik.commons.android.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.commons.android.base.view.MyDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class Dialogs {
	/**
	 * Every dialog passed to addAlertDialogToCache lands in the single list stored under
	 * KEY_SYSTEM_DIALOG_CACHE; this class writes no other key.
	 */
	public static ConcurrentHashMap<String, ArrayList<Dialog>> mCHMDialogs = new ConcurrentHashMap<String, ArrayList<Dialog>>();
	public static final String KEY_SYSTEM_DIALOG_CACHE = "KEY_SYSTEM_DIALOG_CACHE";

	public static boolean isShowExitDialog = true;

	/**
	 * 显示只有确定按钮的确认框(点击按钮进行关闭dialog)
	 * 
	 * @param title
	 * @param positiveText
	 * @param msg
	 */
	public static final void showConfirmDialog(String title, String positiveText, String msg) {

		try {
			// Passes an empty negative text and no click handlers. Any exception while building or
			// showing is printed and swallowed, so the caller gets no error.
			final MyDialog dialog = new MyDialog(CA.getActivity());
			dialog.showDialog(CA.getActivity(), title, msg, positiveText, "", null, null);
			addAlertDialogToCache(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示确认框
	 * 
	 * @param title
	 * @param msg
	 * @param positiveText
	 * @param posLis
	 * @param strTextNegative
	 */
	public static final void showConfirmDialog(String title, String msg, String positiveText, final DialogInterface.OnClickListener posLis, String strTextNegative) {

		try {
			final MyDialog dialog = new MyDialog(CA.getActivity());
			// The View click is forwarded to posLis with this dialog and BUTTON_POSITIVE; a null
			// posLis makes the click do nothing here.
			dialog.showDialog(CA.getActivity(), title, msg, positiveText, strTextNegative, new View.OnClickListener() {
				public void onClick(View v) {
					if (posLis != null)
						posLis.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
				}
			}, null);
			addAlertDialogToCache(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示只有确定按钮的确认框
	 * 
	 * @param title
	 * @param msg
	 * @param positiveText
	 * @param positiveListener
	 */
	public static final void showConfirmDialogYes(String title, String msg, String positiveText, final DialogInterface.OnClickListener positiveListener) {

		try {
			final MyDialog dialog = new MyDialog(CA.getActivity());
			// Not cancelable, so the back key does not dismiss it.
			dialog.setCancelable(false);
			dialog.showDialog(CA.getActivity(), title, msg, positiveText, "", new View.OnClickListener() {
				public void onClick(View v) {
					if (positiveListener != null)
						positiveListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
				}
			}, null);
			addAlertDialogToCache(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示确定、取消按钮的确认框
	 * 
	 * @param title
	 * @param msg
	 * @param positiveText
	 * @param positiveListener
	 * @param negativeText
	 * @param cancelListener
	 */
	public static Dialog showConfirmDialogYesNo(String title, String msg, String positiveText, final DialogInterface.OnClickListener positiveListener, String negativeText, final DialogInterface.OnClickListener cancelListener) {
		try {
			final MyDialog result = new MyDialog(CA.getActivity());
			result.setCancelable(false);
			// Texts and handlers go to showDialog in negative-then-positive order, and each View
			// click is forwarded with the matching BUTTON_NEGATIVE or BUTTON_POSITIVE constant.
			result.showDialog(CA.getActivity(), title, msg, negativeText, positiveText, new View.OnClickListener() {
				public void onClick(View v) {
					if (cancelListener != null)
						cancelListener.onClick(result, AlertDialog.BUTTON_NEGATIVE);
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					if (positiveListener != null)
						positiveListener.onClick(result, AlertDialog.BUTTON_POSITIVE);
				}
			});
			addAlertDialogToCache(result);
			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateAlertDialog;
	}

	/**
	 * These are the targets of the date dialog that is open. The click handlers read them through
	 * the getters when a button is pressed, not from the captured arguments.
	 */
	private static EditText mBeginDate;
	private static EditText mEndDate;
	private static AlertDialog dateAlertDialog;
	/**
	 * 1 selects '-' separators and 2 selects '/'. Any other value, including the default 0,
	 * selects compact yyyyMMdd text.
	 */
	private static int dateStyle = 0;

	public static int getDateStyle() {
		return dateStyle;
	}

	public static void setDateStyle(int dateStyle) {
		Dialogs.dateStyle = dateStyle;
	}

	public static EditText getmBeginDate() {
		return mBeginDate;
	}

	public static void setmBeginDate(EditText mBeginDate) {
		Dialogs.mBeginDate = mBeginDate;
	}

	public static EditText getmEndDate() {
		return mEndDate;
	}

	public static void setmEndDate(EditText mEndDate) {
		Dialogs.mEndDate = mEndDate;
	}

	public static AlertDialog getDateAlertDialog() {
		return dateAlertDialog;
	}

	public static void setDateAlertDialog(AlertDialog dateAlertDialog) {
		Dialogs.dateAlertDialog = dateAlertDialog;
	}

	public static final void showDateDialog(String title, final EditText mBegin, final EditText mEnd, int dateStyle) {
		// The guard runs before the setters, so a second call while a dialog is showing leaves the
		// open dialog's stored fields untouched.
		if (dateAlertDialog != null && dateAlertDialog.isShowing())
			return; // 已经存在，则不显示

		setmBeginDate(mBegin);
		setmEndDate(mEnd);
		setDateStyle(dateStyle);
		// Layout and view ids are looked up by name through Res, so the dialog_dateinput layout
		// must define linearlayout_end_date, king_date_begin and king_date_end.
		View inputview = LayoutInflater.from(CA.getActivity()).inflate(Res.getLayoutID("dialog_dateinput"), null);

		LinearLayout linearlayout_end_date = (LinearLayout) inputview.findViewById(Res.getID("linearlayout_end_date"));

		final DatePicker dpBegin = (DatePicker) inputview.findViewById(Res.getID("king_date_begin"));
		final DatePicker dpEnd = (DatePicker) inputview.findViewById(Res.getID("king_date_end"));

		Calendar rightNow = Calendar.getInstance();
		int y = rightNow.get(Calendar.YEAR);
		int m = rightNow.get(Calendar.MONTH);
		int d = rightNow.get(Calendar.DAY_OF_MONTH);
		// mBegin must be non-null; only mEnd may be null.
		String beginTT = mBegin.getText().toString().trim();

		int yyyy = 0;
		int MM = 0;
		int dd = 0;
		// The field text should match dateStyle. Empty or mismatched text falls back to today's
		// date.
		try {
			if (getDateStyle() == 1) {
				// With style 1, a middle part "07" parses to 7, which becomes month index 6 after
				// the subtraction below. Too few parts or non-digit text throw
				// NumberFormatException or ArrayIndexOutOfBoundsException, and both are caught
				// below.
				yyyy = Integer.valueOf(beginTT.split("-")[0]);
				MM = Integer.valueOf(beginTT.split("-")[1]); // 月是从0开始的
				dd = Integer.valueOf(beginTT.split("-")[2]);
			} else if (getDateStyle() == 2) {
				yyyy = Integer.valueOf(beginTT.split("/")[0]);
				MM = Integer.valueOf(beginTT.split("/")[1]); // 月是从0开始的
				dd = Integer.valueOf(beginTT.split("/")[2]);
			} else {
				// Compact style slices fixed positions, so the text needs at least eight
				// characters, with the year in the first four; shorter text throws
				// StringIndexOutOfBoundsException.
				yyyy = Integer.valueOf(beginTT.substring(0, 4));
				MM = Integer.valueOf(beginTT.substring(4, 6)); // 月是从0开始的
				dd = Integer.valueOf(beginTT.substring(6, 8));
			}
		} catch (RuntimeException e) {
			yyyy = y;
			// Calendar.MONTH is already zero-based. Adding 1 matches the one-based parsed form, so
			// the shared subtraction below works for both paths.
			MM = m + 1;
			dd = d;
		}

		// DatePicker months are zero-based, so the one-based month is shifted down by one.
		MM = MM - 1;
		dpBegin.init(yyyy, MM, dd, null);

		// A null end field hides the end-date row; otherwise the end text is parsed with the same
		// rules and the same fallback.
		if (mEnd != null) {
			linearlayout_end_date.setVisibility(View.VISIBLE);
			String endTT = mEnd.getText().toString().trim();

			try {
				if (getDateStyle() == 1) {
					yyyy = Integer.valueOf(endTT.split("-")[0]);
					MM = Integer.valueOf(endTT.split("-")[1]); // 月是从0开始的
					dd = Integer.valueOf(endTT.split("-")[2]);
				} else if (getDateStyle() == 2) {
					yyyy = Integer.valueOf(endTT.split("/")[0]);
					MM = Integer.valueOf(endTT.split("/")[1]); // 月是从0开始的
					dd = Integer.valueOf(endTT.split("/")[2]);
				} else {
					yyyy = Integer.valueOf(endTT.substring(0, 4));
					MM = Integer.valueOf(endTT.substring(4, 6)); // 月是从0开始的
					dd = Integer.valueOf(endTT.substring(6, 8));
				}
			} catch (RuntimeException e) {
				yyyy = y;
				MM = m + 1;
				dd = d;
			}
			MM = MM - 1;
			dpEnd.init(yyyy, MM, dd, null);
		} else {
			linearlayout_end_date.setVisibility(View.GONE);
		}

		AlertDialog.Builder dateBuilder = new AlertDialog.Builder(CA.getActivity());
		// The "取消" label is on the positive button, which has no handler and only closes. The "确定"
		// label is on the negative button, which carries the write-back.
		dateBuilder.setView(inputview).setTitle(title).setCancelable(false).setPositiveButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Clearing focus lets the picker take in a value still being edited before its
				// fields are read.
				dpBegin.clearFocus();
				// Packs the date as yyyyMMdd digits so fixed slicing yields zero-padded parts:
				// month index 6 and day 5 add 700 and 5, giving the tail "0705" and the parts "07"
				// and "05". The slicing assumes a four-digit year.
				int begin = (dpBegin.getYear() * 10000) + ((dpBegin.getMonth() + 1) * 100) + (dpBegin.getDayOfMonth());
				String begins = Integer.toString(begin);
				String yyyy = begins.substring(0, 4);
				String MM = begins.substring(4, 6);
				String dd = begins.substring(6, 8);

				if (getDateStyle() == 1) {
					begins = yyyy + "-" + MM + "-" + dd;
				} else if (getDateStyle() == 2) {
					begins = yyyy + "/" + MM + "/" + dd;
				} else {
					begins = yyyy + MM + dd;
				}

				// Writes to the field held in the static slot, which the call that opened this
				// dialog set.
				getmBeginDate().setText(begins);
				// Tests the static end field, not the captured mEnd; the opening call stored mEnd
				// there.
				if (getmEndDate() != null) {
					dpEnd.clearFocus();
					int end = (dpEnd.getYear() * 10000) + ((dpEnd.getMonth() + 1) * 100) + (dpEnd.getDayOfMonth());
					String ends = Integer.toString(end);
					yyyy = ends.substring(0, 4);
					MM = ends.substring(4, 6);
					dd = ends.substring(6, 8);
					if (getDateStyle() == 1) {
						ends = yyyy + "-" + MM + "-" + dd;
					} else if (getDateStyle() == 2) {
						ends = yyyy + "/" + MM + "/" + dd;
					} else {
						ends = yyyy + MM + dd;
					}
					getmEndDate().setText(ends);
				}

				dialog.dismiss();

			}
		});
		// The dialog is stored before show, so the isShowing guard sees it on the next call.
		setDateAlertDialog(dateBuilder.create());
		addAlertDialogToCache(getDateAlertDialog());
		getDateAlertDialog().show();
	}

	/**
	 * 日期选择器
	 * 
	 * @param title
	 * @param mBegin
	 * @param dateStyle
	 */
	public static final void showDateDialog(String title, final EditText mBegin, int dateStyle) {

		// Single-field variant with the same guard, parsing and write-back. It always hides the
		// end row and leaves the stored end field as it was.
		if (dateAlertDialog != null && dateAlertDialog.isShowing())
			return; // 已经存在，则不显示

		setmBeginDate(mBegin);
		setDateStyle(dateStyle);
		View inputview = LayoutInflater.from(CA.getActivity()).inflate(Res.getLayoutID("dialog_dateinput"), null);

		LinearLayout linearlayout_end_date = (LinearLayout) inputview.findViewById(Res.getID("linearlayout_end_date"));
		final DatePicker dpBegin = (DatePicker) inputview.findViewById(Res.getID("king_date_begin"));

		Calendar rightNow = Calendar.getInstance();
		int y = rightNow.get(Calendar.YEAR);
		int m = rightNow.get(Calendar.MONTH);
		int d = rightNow.get(Calendar.DAY_OF_MONTH);
		String beginTT = mBegin.getText().toString().trim();

		int yyyy = 0;
		int MM = 0;
		int dd = 0;
		try {
			if (getDateStyle() == 1) {
				yyyy = Integer.valueOf(beginTT.split("-")[0]);
				MM = Integer.valueOf(beginTT.split("-")[1]); // 月是从0开始的
				dd = Integer.valueOf(beginTT.split("-")[2]);
			} else if(getDateStyle() == 2){
				yyyy = Integer.valueOf(beginTT.split("/")[0]);
				MM = Integer.valueOf(beginTT.split("/")[1]); // 月是从0开始的
				dd = Integer.valueOf(beginTT.split("/")[2]);
			} else {
				yyyy = Integer.valueOf(beginTT.substring(0, 4));
				MM = Integer.valueOf(beginTT.substring(4, 6)); // 月是从0开始的
				dd = Integer.valueOf(beginTT.substring(6, 8));
			}
		} catch (RuntimeException e) {
			yyyy = y;
			MM = m + 1;
			dd = d;
		}

		MM = MM - 1;
		dpBegin.init(yyyy, MM, dd, null);
		linearlayout_end_date.setVisibility(View.GONE);

		AlertDialog.Builder dateBuilder = new AlertDialog.Builder(CA.getActivity());
		dateBuilder.setView(inputview).setTitle(title).setCancelable(false).setPositiveButton("取消", null).setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dpBegin.clearFocus();
				int begin = (dpBegin.getYear() * 10000) + ((dpBegin.getMonth() + 1) * 100) + (dpBegin.getDayOfMonth());
				String begins = Integer.toString(begin);
				String yyyy = begins.substring(0, 4);
				String MM = begins.substring(4, 6);
				String dd = begins.substring(6, 8);

				if (getDateStyle() == 1) {
					begins = yyyy + "-" + MM + "-" + dd;
				} else if(getDateStyle() == 2){
					begins = yyyy + "/" + MM + "/" + dd;
				} else {
					begins = yyyy + MM + dd;
				}
				getmBeginDate().setText(begins);
				dialog.dismiss();

			}
		});
		setDateAlertDialog(dateBuilder.create());
		addAlertDialogToCache(getDateAlertDialog());
		getDateAlertDialog().show();
	}

	/**
	 * 把所有显示的Dialog放入到同一个CHM进行管理
	 * 
	 * @param mDialog
	 */
	private static void addAlertDialogToCache(final Dialog mDialog) {
		// A null dialog is ignored. Otherwise the dialog is appended to the list under the fixed
		// key, and the list is created on first use; the put then stores a new list or rewrites
		// the same reference.
		if (mDialog != null) {
			ArrayList<Dialog> mADialogList;
			if (mCHMDialogs.containsKey(KEY_SYSTEM_DIALOG_CACHE)) {
				mADialogList = mCHMDialogs.get(KEY_SYSTEM_DIALOG_CACHE);
				mADialogList.add(mDialog);
			} else {
				mADialogList = new ArrayList<Dialog>();
				mADialogList.add(mDialog);
			}
			mCHMDialogs.put(KEY_SYSTEM_DIALOG_CACHE, mADialogList);

		}
	}

	/**
	 * These are the caller's spinner, its text field and the option list. They are kept static so
	 * the button handlers can reach them after this method returns.
	 */
	private static String[] stockNames;
	private static Spinner snr_stockname;
	private static TextView txt_stockname;

	private static AlertDialog stockMarketDialog;

	public static AlertDialog getStockMarketDialog() {
		return stockMarketDialog;
	}

	public static void setStockMarketDialog(AlertDialog stockMarketDialog) {
		Dialogs.stockMarketDialog = stockMarketDialog;
	}

	public static final void showStockMarketDialog(String title, String tips, String[] list, Spinner snr_stock, TextView txt_stock) {

		if (stockMarketDialog != null && stockMarketDialog.isShowing())
			return; // 已经存在，则不显示

		snr_stockname = snr_stock;
		txt_stockname = txt_stock;

		stockNames = list;

		View inputview = LayoutInflater.from(CA.getActivity()).inflate(Res.getLayoutID("dialog_trade_market"), null);

		TextView txt_tips = (TextView) inputview.findViewById(Res.getID("txt_tips"));
		txt_tips.setText(tips);

		final Spinner snr_trade_stockname = (Spinner) inputview.findViewById(Res.getID("snr_trade_stockname"));
		// Only the selected position is copied back later, so snr_stock should list its items in
		// the same order as list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, stockNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_stockname.setAdapter(adapter);

		AlertDialog.Builder stockBuilder = new AlertDialog.Builder(CA.getActivity());
		// "取消" sits on the positive button and switches the caller back to an empty text field;
		// "确定" sits on the negative button and copies the selected position to the caller's
		// spinner.
		stockBuilder.setView(inputview).setTitle(title).setCancelable(false).setPositiveButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				snr_stockname.setVisibility(View.GONE);
				txt_stockname.setVisibility(View.VISIBLE);
				txt_stockname.setText("");
				dialog.dismiss();

			}
		}).setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				snr_stockname.setSelection(snr_trade_stockname.getSelectedItemPosition());

				// Only position 0 swaps the spinner for the text field; other positions leave
				// visibility as it is.
				if (snr_trade_stockname.getSelectedItemPosition() == 0) { // 输入股票
					snr_stockname.setVisibility(View.GONE);
					txt_stockname.setVisibility(View.VISIBLE);
				}

				dialog.dismiss();
			}
		});
		setStockMarketDialog(stockBuilder.create());
		addAlertDialogToCache(getStockMarketDialog());
		getStockMarketDialog().show();

	}

}
