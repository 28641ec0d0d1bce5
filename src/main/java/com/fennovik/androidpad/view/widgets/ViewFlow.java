/*
 * A TextView that paints a row of indicator dots with one highlighted. It shows or hides either by
 * visibility or by animations run through a Handler. Both show calls wait 100 ms and first drop
 * any pending request of the same kind; both hide calls act at once.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fennovik.androidpad.R;

public class ViewFlow extends TextView {
	
	Handler handler=new Handler();
	
	private int totalCount=3;
	private int curIndex=0;
	
	private boolean isShowing=true;
	
	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	Runnable showAniRun=new Runnable(){

		@Override
		public void run() {
			// This only animates in and marks the view shown; it does not change visibility.
			// setFillAfter keeps the animation's end state.
			final Animation inAni=AnimationUtils.loadAnimation(getContext(), R.anim.alpha_scale);
			setAnimation(inAni);
			inAni.setFillAfter(true);
			isShowing=true;

			invalidate();
		}
		
	};
	
	Runnable showRun=new Runnable(){
		@Override
		public void run() {
			setVisibility(View.VISIBLE);
			
			isShowing=true;
		}
	};
	
	public void hideDelay(int delayTime){
		// Each call posts a new runnable that nothing here can cancel.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				hideWithAni();
			}
		}, delayTime);
	}
	
	Bitmap normalBit=BitmapFactory.decodeResource(getResources(), R.drawable.graydot);
	Bitmap selectedBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.whitedot);
	
	private Paint mPaint=new Paint();
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int scrWidth=getWidth();
		int height=getHeight();
		
		// Dots are spaced with integer division. For example, width 400 and 3 dots give a gap of
		// 100, with dot centres at 100, 200 and 300. Each bitmap is centred on its point
		// horizontally and vertically.
		float padding=scrWidth/(totalCount+1);

		float middleY=height/2-normalBit.getHeight()/2;
		
		for(int i=0; i<totalCount; i++){
			Bitmap curmap=i!=curIndex?normalBit:selectedBitmap;
			canvas.drawBitmap(curmap, (i+1)*padding-curmap.getWidth()/2, middleY, mPaint);
		}
	}
	
	public void setTotalCount(int total){
		totalCount=total;
	}
	
	public void showWithAni(){
		// Removing the pending request first makes repeated calls within the delay collapse into
		// one.
		handler.removeCallbacks(showAniRun);
		handler.postDelayed(showAniRun, 100);
	}
	
	public boolean isShowing(){
		return isShowing;
	}
	
	public void hideWithAni(){
		isShowing=false;
		
		Animation outAni=AnimationUtils.loadAnimation(getContext(), R.anim.alpha_scale_exit);
		setAnimation(outAni);
		outAni.setFillAfter(true);
		
		invalidate();
	}
	
	public void show(){
		handler.removeCallbacks(showRun);
		handler.postDelayed(showRun, 100);
	}
	
	public void hide(){
		setVisibility(View.GONE);
		isShowing=false;
	}

	public void setCurPoint(int index){
		curIndex=index;

		invalidate();
	}
}
