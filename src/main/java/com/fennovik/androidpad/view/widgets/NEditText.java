/*
 * An EditText that reads a mode ID and an input-mode number from its tag, lets a next-focus ID
 * looked up in its parent override the normal directional focus search, and can paint an extra,
 * smaller block of text aligned to the opposite side over its content. setStockEx builds that text
 * layout from the current width, and onDraw paints it after the usual text.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框 增加输入种类功能
 */
public class NEditText extends EditText {
	
	public static int MODE_DEFAULT=0;	//编辑框
	public static int MODE_DIALOG=1;		//弹出对话框
	
	public static String TAG_MODE="mode:";
	
	public static String TAG_USEINPUTMODE="useim:";
	
	public static final int INPUT_NUM = 0;
	public static final int INPUT_WORD = 1;
	public static final int INPUT_DATE = 2;
	
	/**
	 * The input-mode number comes from the tag's useim: entry or from setUseInputMode, and stays 0
	 * when neither applies.
	 */
	int mUseInputMode;
	
	public NEditText(Context context) {
		super(context);
		init();
	}

	public NEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Only this constructor clears the raw input type before init; the other two keep the
		// inherited input type.
		this.setRawInputType(0);
		
		init();
	}

	public NEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	int mModeID;
	
	/**
	 * 从tag中读取mode与输入方式，格式为"mode:x,useim:y"或仅为mode数字
	 */
	void init(){
		// With no tag, both IDs keep their values. A tag without ':' is parsed whole, so "2" sets
		// mModeID to 2. A tag with ':' is split on commas, so "mode:1,useim:0" gives mode 1 and
		// input mode 0. Integer.parseInt throws NumberFormatException for any part that is not a
		// plain integer once its prefix is removed.
		if(getTag()!=null){
			String tarStr=getTag().toString();
			
			String[] tags=tarStr.split(",");
			
			if(tarStr.indexOf(":")!=-1){
				for(String tag:tags){
					if(tag.indexOf(TAG_MODE)!=-1){
						mModeID=Integer.parseInt(tag.replace(TAG_MODE, ""));
					}else if(tag.indexOf(TAG_USEINPUTMODE)!=-1){
						mUseInputMode=Integer.parseInt(tag.replace(TAG_USEINPUTMODE, ""));
					}
				}
			}else{
				mModeID=Integer.parseInt(tarStr);
			}
		}
	}
	
	public void setUseInputMode(int inuptmode) {
		mUseInputMode=inuptmode;
	}
	
	public int getUseInputMode(){
		return mUseInputMode;
	}
	
	public void setModeID(int mode){
		mModeID=mode;
	}
	
	@Override
	public View focusSearch(int direction) {
		//查找用户设置的下个focus
		View next=findUserSetNextFocus(direction);
		return next!=null?next:super.focusSearch(direction);
	}

	/**
	 * 根据nextFocus属性在父View中查找下个focus
	 * @param direction
	 * @return
	 */
	View findUserSetNextFocus(int direction) {
		View nextFocusableView=null;
		
		View root=(View) this.getParent();
		
		// Only the four arrow directions with a set ID are searched, and only inside the direct
		// parent; anything else returns null, so focusSearch falls back to super.
		switch(direction){
		case View.FOCUS_LEFT:
			if(getNextFocusLeftId()!=View.NO_ID){
				nextFocusableView=findViewShouldExist(root, getNextFocusLeftId());
			}
			break;
			
		case View.FOCUS_UP:
			if(getNextFocusUpId()!=View.NO_ID){
				nextFocusableView=findViewShouldExist(root, getNextFocusUpId());
			}
			break;
			
		case View.FOCUS_RIGHT:
			if(getNextFocusRightId()!=View.NO_ID){
				nextFocusableView=findViewShouldExist(root, getNextFocusRightId());
			}
			break;
			
		case View.FOCUS_DOWN:
			if(getNextFocusDownId()!=View.NO_ID){
				nextFocusableView=findViewShouldExist(root, getNextFocusDownId());
			}
			break;
		}
		
		return nextFocusableView;
	}
	
	static View findViewShouldExist(View root, int childViewId){
		//调用者保证该view一定存在
		View result=root.findViewById(childViewId);

		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	
	
	
	StaticLayout mHintLayout;
	TextPaint mTextPaint= new TextPaint(Paint.ANTI_ALIAS_FLAG);
	
	public void setStockEx(String value){
		
		if(value==null){
			
			mHintLayout=null;

		}else{

			// The width is taken when this is called, so a call before layout gives a zero-wide
			// layout. For example, width 300 with right padding 20 gives 280. The text is drawn 2
			// pixels smaller than the field's own text.
			mTextPaint.setTextSize(getTextSize()-2);
			mTextPaint.setColor(0xff333333);
			mHintLayout = new StaticLayout(value, mTextPaint,
					Math.max(0, getWidth()-getPaddingRight()), Layout.Alignment.ALIGN_OPPOSITE, 0, 0, true);

		}

		invalidate();
	}
	
	Path mPath=new Path();
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(mHintLayout!=null){

			canvas.save();
			// The layout starts at the left edge, shifted down by the total top padding, where the
			// edited text begins.
			canvas.translate(0, getTotalPaddingTop());
			mHintLayout.draw(canvas, mPath, mTextPaint, 0);
			canvas.restore();
		}
	}

}
