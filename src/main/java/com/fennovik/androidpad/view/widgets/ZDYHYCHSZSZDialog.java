package com.fennovik.androidpad.view.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.commons.android.base.Res;

import java.util.List;

public class ZDYHYCHSZSZDialog extends Dialog {

	String titleStr, msgStr;
	String text1, text2, text3;
	View.OnClickListener listener1, listener2, listener3;
	Activity activity;
	EditText yxj;
	String yxj_str;
	Button btn1, btn2;
	List<List<String>> duijiangjieguoList;

	public ZDYHYCHSZSZDialog(Context context) { 
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Res.getLayoutID("dailog_zdyhysxsz"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		initviews();
	}

	TextView title, msg;

	private void initviews() {
		// The layout must contain views named btn1, btn2, title, msg and edit_yxj.
		btn1 = (Button) findViewById(Res.getID("btn1"));
		btn2 = (Button) findViewById(Res.getID("btn2"));
		title = (TextView) findViewById(Res.getID("title"));
		msg = (TextView) findViewById(Res.getID("msg"));
		if (titleStr != null) title.setText(titleStr);
		if (msgStr != null) msg.setText(msgStr);
		yxj = (EditText) findViewById(Res.getID("edit_yxj"));
		
		// onStart runs on every show(). Texts and yxj_str are therefore applied on each show,
		// while listeners are read at click time and always use the latest ones.
		btn1.setText(text1);

		btn2.setText(text2);
		// If the first button's text is longer than 4 characters, both buttons shrink to size 15.
		if(text1!=null && text1.length()>4){
			btn1.setTextSize(15);
			btn2.setTextSize(15);
		}
			
		if(!TextUtils.isEmpty(text2)){
			btn2.setVisibility(View.VISIBLE);
		}else{
			btn2.setVisibility(View.GONE);
		}
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (listener1 != null) {
						listener1.onClick(v);
					}
					// If the listener throws, the exception is caught and dismiss() is skipped.
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (listener2 != null) {
						listener2.onClick(v);
					}
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// A null yxj_str is shown as "0", as setYXJ stores "0" in place of null or empty.
		yxj.setText(yxj_str == null ? "0" : yxj_str);
				
	}

	/**
	 * 显示对话框
	 * @param activity
	 * @param text1 确定按钮文字
	 * @param text2 取消按钮文字
	 * @param listener1 确定按钮listener
	 * @param listener2 取消按钮listener
	 * @param yxj_str 
	 */
	public void showDialog(Activity activity, String text1,
			String text2,
			View.OnClickListener listener1, View.OnClickListener listener2,String yxj_str) {
		this.text1 = text1;
		this.text2 = text2;
		this.listener1 = listener1;
		this.listener2 = listener2;
		this.activity = activity;
		this.yxj_str=yxj_str;
		this.show();
		setDialogWidth();
	}
	public void showDialog(Activity activity, String title,
			String msg, String text1,
			String text2,String text3, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
		this.titleStr = title;
		this.msgStr = msg;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.activity = activity;
		this.listener1 = listener1;
		this.listener2 = listener2;
		this.listener3 = listener3;
		this.show();
		setDialogWidth();
	}

	private void setDialogWidth() {
	}
    
public String getYXJ(){
	// Returns "" until the dialog has been created.
	return yxj!=null?yxj.getText().toString():"";
}
	
/**
 * Only updates the field. The EditText reads it the next time the dialog is shown.
 */
public void setYXJ(String yxj){
	if(TextUtils.isEmpty(yxj))
		yxj_str="0";
	else
		yxj_str=yxj;
}

}
