/*
 * Builds the dialog's views in code on the first showDialog call and reuses them on later calls,
 * refreshing only the texts, visibility and click handlers. Because the constructor removes the
 * window title, the title row inside the content is the only heading. Each call replaces both
 * buttons' click handlers, so listeners from an earlier call are dropped. The same instance can be
 * shown again with new content after it is dismissed.
 */
package com.fennovik.commons.android.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：标题、内容和至多两个按钮（左、右），界面在代码里搭建。
 * 文字为空的按钮不显示；点任一按钮先调用它的监听（可为 null），再关闭对话框。
 */
public class MyDialog extends Dialog {

	private TextView mTitleView;
	private TextView mMessageView;
	private Button mLeftButton;
	private Button mRightButton;

	/**
	 * The title feature has to be requested before any content view is set, which first happens in
	 * buildViews.
	 */
	public MyDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 设置内容并显示。
	 * 
	 * @param context 用来创建界面的上下文
	 * @param title 标题，空则不显示标题行
	 * @param msg 内容
	 * @param leftText 左按钮文字，空则不显示
	 * @param rightText 右按钮文字，空则不显示
	 * @param leftListener 左按钮监听
	 * @param rightListener 右按钮监听
	 */
	public void showDialog(Context context, String title, String msg, String leftText, String rightText,
			final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
		// Views are built once, with the first call's context; contexts passed on later calls only
		// matter if the views were never built.
		if (mTitleView == null)
			buildViews(context);

		mTitleView.setText(title);
		// A null or empty title hides the row, so the message moves to the top.
		mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		// The message view is always visible, even when msg is empty.
		mMessageView.setText(msg);
		bindButton(mLeftButton, leftText, leftListener);
		bindButton(mRightButton, rightText, rightListener);

		show();
	}

	/**
	 * Shared by both buttons: an empty or null text hides the button, and the new handler always
	 * replaces the old one.
	 */
	private void bindButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(v);
				// The dialog closes only after the listener returns, so the listener still runs
				// while the dialog is showing.
				dismiss();
			}
		});
	}

	private void buildViews(Context context) {
		// dp to px; at density 2, pad is 32 px and the title's bottom gap is 16 px.
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		root.setMinimumWidth((int) (300 * density));

		mTitleView = new TextView(context);
		// TextView.setTextSize(float) uses sp, so titles scale with the user's font setting.
		mTitleView.setTextSize(20);
		mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
		mTitleView.setPadding(0, 0, 0, pad / 2);
		root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mMessageView = new TextView(context);
		mMessageView.setTextSize(16);
		mMessageView.setPadding(0, 0, 0, pad);
		root.addView(mMessageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.CENTER);
		mLeftButton = new Button(context);
		mRightButton = new Button(context);
		// Width 0 with weight 1 makes two visible buttons split the row equally; when one is GONE,
		// the other takes the whole width.
		buttons.addView(mLeftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(mRightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}
}
