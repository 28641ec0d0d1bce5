/*
 * A drawable text cell for an Android Canvas. It keeps its text in value, a box rect and a text
 * point, and draw paints an optional background and then the text. initText or initBox must run
 * first because they supply the Paint. setTextPos rebuilds the box from measured text bounds plus
 * padding, and the position and size setters all go through it. Root items set by setChidCount
 * stretch their background over chidCount rows.
 */
package com.fennovik.commons.android.base.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 绘制项
 *
 */
public class DrawItem {
	private Paint p;
	
	/**
	 * 距离边框垂直的距离
	 */
	public int vPadding = 1;

	/**
	 * 距离边框的水平距离
	 */
	public int hPadding = 1;

	private int txtX;
	private int txtY;
	public int type;
	private float textSize;
	private float saveTextSize;
	private Rect r = new Rect();
	public Rect rect;
	public Paint.Align align;
	private int minWidth;
	private Paint bgPaint;
	
	public DrawItem(){}

	public DrawItem(int type, Rect rect, Object obj, int color){
		this.type = type;
		this.rect = rect;
		this.value = obj;
		this.color = color;
	}

	public void initText(int defaultX, int defaultY, Paint p){
		this.p = p;
		textSize = p.getTextSize();
		setTextPos(defaultX, defaultY);
	}
	
	public void setTextPos(int defaultX, int defaultY){
		String text = (String) value;	
		
		if(rect==null) {
			rect = new Rect();
		}
		// Measures at this item's size, then restores the saved size so a shared Paint returns to
		// its earlier size after setTextSize.
		p.setTextSize(textSize);
		p.getTextBounds(text, 0, text.length(), rect);
		if(saveTextSize!=0)
			p.setTextSize(saveTextSize);
		
		int height = rect.height();
		int width = rect.width();
		int ts = (int) textSize;

		txtX = defaultX;
		// The baseline lies one text size below defaultY; e.g. defaultY 10 and size 20 give
		// baseline 30. The box top is offset by (ts - height)/2 and the box is ts plus twice
		// vPadding tall.
		txtY = defaultY+ts;
		rect.left = defaultX - hPadding;
		rect.top = defaultY - vPadding + (ts - height)/2;
		rect.bottom = rect.top + ts + vPadding*2;
		rect.right = rect.left + width + hPadding*2;
	}
	
	public void setTextY(int y){
		setTextPos(txtX, y);
	}

	public void setTextX(int x, Rect area){
		// Centres the text on x and clamps it inside area; e.g. width 40, x 10 and area.left 0
		// give -10, which is clamped to 0.
		x = x - rect.width()/2;			//适应字宽大小不同文字应居中显示。
		if(x < area.left)
			x = area.left;
		if(x > (area.right - rect.width()))
			x = area.right - rect.width();
		int ts = (int) textSize;
		// Passes txtY - ts because setTextPos adds the text size back to form the baseline.
		setTextPos(x, txtY - ts);
	}

	public void setTextSize(float size){
		// After setTextPos adds size back, the baseline moves by a quarter of the size change;
		// e.g. from 20 to 24 it moves down by 1.
		int dy = (int) (txtY - size + (size - textSize)/4f);
		// The previous size is kept so setTextPos and draw reset the shared Paint to it after
		// using the new size.
		saveTextSize = textSize;
		textSize = size;
		setTextPos(txtX, dy);
	}

	//初始化标题和数值的绘制区域
	public void initBox(int x1, int y1, int x2, int y2, Paint p){
		this.p = p;
		titleRect = new Rect();
		p.getTextBounds(title, 0, title.length(), titleRect);
		// The title box starts at (x1, y1). The value box below is right-aligned so that its right
		// edge is x2 and its top is y2.
		titleRect.bottom = titleRect.height() + y1;
		titleRect.top = y1;
		titleRect.right = titleRect.width() + x1;
		titleRect.left = x1;
		
		String text = (String) value;	
		rect = new Rect();
		p.getTextBounds(text, 0, text.length(), rect);
		rect.bottom = rect.height() + y2;
		rect.top = y2;
		rect.left = x2 - rect.width();
		rect.right = x2;
		txtX = rect.left;
		// Unlike setTextPos, this stores the box top in txtY rather than a baseline below it.
		txtY = rect.top;
	}
	
	public Rect titleRect;
	public int titleColor;
	public int color;
	public Object value;
	public String title;

	public void setBgPaint(Paint p){
		bgPaint = p;
	}
	
	public void setMinWidth(int minWidth){
		this.minWidth = minWidth;
		// This only widens the box. draw applies minWidth again because setTextPos rebuilds rect.
		if(rect!=null && this.minWidth>rect.width()){
			rect.right = rect.left + this.minWidth;
		}
	}

	public void setChidCount(int count) {
		this.isRoot = true;
		this.chidCount = count;
	}
	
	public boolean isRoot;
	public int chidCount;
	
	public int getWidth(){
		return rect.width();
	}

	public int getHeight(){
		return rect.height();
	}

	public void draw(Canvas canvas) {
		if(rect==null)
			return;
		if(minWidth>rect.width()){
			rect.right = rect.left + minWidth;
		}
		if(bgPaint!=null){
			if(isRoot){ // 根节点
				// A root's background is one row tall times chidCount, so it covers its child
				// rows.
				canvas.drawRect(rect.left,rect.top,rect.right, rect.top+rect.height()*chidCount,bgPaint);
			}
			else{
				canvas.drawRect(rect, bgPaint);
			}
		}
		
		// Only type 0 draws text; other types draw just the background.
		if(type==0){
			p.setTextSize(textSize);
			
			if(title!=null){
				p.setColor(titleColor);
				p.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(title, titleRect.left, titleRect.top, p);
			}
			String text = (String) value;	
			p.setColor(color);	
			p.setTextAlign(Paint.Align.LEFT);
			if(align == Paint.Align.RIGHT){
				p.getTextBounds(text, 0, text.length(), r);
				// Right alignment measures the text and draws it left-aligned, so it ends hPadding
				// before the box's right edge.
				canvas.drawText(text, rect.right - (r.width() + hPadding), txtY, p);
			}
			else if(align == Paint.Align.CENTER){
				p.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(text, rect.left+rect.width()/2, txtY, p);
			}
			else
				canvas.drawText(text, txtX, txtY, p);
		}
		// Resets the shared Paint to the size saved by setTextSize.
		if(saveTextSize!=0)
			p.setTextSize(saveTextSize);
	}
}
