/*
 * The popup is created on the first showDropDown and then reused. setAdapter stores the adapter
 * and passes it to the popup if one exists. The popup's width is measured again on every show. The
 * picked position is kept in mSelectedIndex, which callers can also set through setmSelectedIndex.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

/**
 * 带下拉列表的输入框: an EditText with a drop-down list (e.g. the accounts used before, the account
 * types). Picking a row puts the row's item text in the field, remembers its position for
 * {@link #getItemSelection()} and then calls the item click listener.
 */
public class NUDropTextView extends EditText {

	private ListAdapter mAdapter;
	private ListPopupWindow mPopup;
	private AdapterView.OnItemClickListener mItemClickListener;
	/**
	 * This is 0 until a row is picked or set, so getItemSelection returns 0 even before any pick.
	 */
	private int mSelectedIndex;

	public NUDropTextView(Context context) {
		super(context);
	}

	public NUDropTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NUDropTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** A null adapter leaves nothing to drop down. */
	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		if (mPopup != null) {
			mPopup.setAdapter(adapter);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mItemClickListener = l;
	}

	public void showDropDown() {
		// With no rows nothing is shown, and the popup is not created.
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		if (mPopup == null) {
			mPopup = new ListPopupWindow(getContext());
			mPopup.setAnchorView(this);
			// Being modal, the popup takes the touches until it is dismissed.
			mPopup.setModal(true);
			mPopup.setAdapter(mAdapter);
			mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The index and the text are set before the outside listener runs, so that
					// listener already sees the new text and selection.
					mSelectedIndex = position;
					setText(String.valueOf(mAdapter.getItem(position)));
					dismissDropDown();
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(parent, view, position, id);
					}
				}
			});
		}
		// The width is recomputed on each show, so changed items or a resized field take effect.
		mPopup.setWidth(getDropDownWidth());
		mPopup.show();
	}

	public void dismissDropDown() {
		if (mPopup != null) {
			mPopup.dismiss();
		}
	}

	public boolean isPopupShowing() {
		return mPopup != null && mPopup.isShowing();
	}

	/** 当前选中的下拉项位置 */
	public int getItemSelection() {
		return mSelectedIndex;
	}

	public void setmSelectedIndex(int index) {
		mSelectedIndex = index;
	}

	/** As wide as the field, or wider when an item's text needs more room. */
	private int getDropDownWidth() {
		int width = getWidth();
		int padding = getPaddingLeft() + getPaddingRight();
		// For example, a field 200 px wide with 20 px of padding and a longest item of 210 px
		// gives a width of 230.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			int w = (int) getPaint().measureText(String.valueOf(mAdapter.getItem(i))) + padding;
			if (w > width) {
				width = w;
			}
		}
		return width;
	}
}
