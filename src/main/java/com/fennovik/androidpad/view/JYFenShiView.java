/*
 * Keeps one intraday response in fields that setData fills and resetData empties, and hands them
 * all to TradeViewDrawer.drawFSRect on every onDraw. Both setters call invalidate, so a redraw
 * always follows a change of data. setData also scans the volumes for the peak used to scale the
 * volume bars. Every touch goes to a GestureDetector, and only a fast, mostly horizontal fling
 * does anything: it tells the listener which way to switch.
 */
package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.handle.jy.JYBuySaleHandle;
import com.fennovik.androidpad.view.drawer.TradeViewDrawer;
import com.fennovik.commons.android.base.ABaseView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 交易界面里的小分时图。数据由所在的买卖界面请求后经 {@link #setData(HQFSMsg)} 送入，
 * 由 {@link TradeViewDrawer#drawFSRect} 画出（同时更新其中的最高、最低刻度价，买卖界面据此限价）。
 * 水平快速滑动切换到五档页。
 */
public class JYFenShiView extends ABaseView implements GestureDetector.OnGestureListener {
	/**
	 * The KFloat fields start as empty objects and are never null, so onDraw can read
	 * kfZrsp.nValue before any data has arrived.
	 */
	private KFloat kfZrsp = new KFloat();
	private KFloat kfZgcj = new KFloat();
	private KFloat kfZdcj = new KFloat();
	private KFloat kfMaxVol = new KFloat();
	/**
	 * The arrays are the message's own arrays, held by reference. They are null until setData runs
	 * and again after resetData.
	 */
	private int[] nZjcj_s;
	private int[] nCjjj_s;
	private int[] nCjss_s;

	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener;
	private GestureDetector mGestureDetector;

	public JYFenShiView() {
		mGestureDetector = new GestureDetector(CA.getActivity(), this);
	}

	public void setOnViewChangeListener(JYBuySaleHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	/**
	 * 送入分时应答并重画；成交量刻度取各点成交量的最大值
	 */
	public void setData(HQFSMsg msg) {
		kfZrsp = new KFloat(msg.resp_nZrsp);
		kfZgcj = new KFloat(msg.resp_nZgcj);
		kfZdcj = new KFloat(msg.resp_nZdcj);
		nZjcj_s = msg.resp_nZjcj_s;
		nCjjj_s = msg.resp_nCjjj_s;
		nCjss_s = msg.resp_nCjss_s;
		// The peak starts again from zero, so a previous stock's peak never carries over. It stays
		// zero when the volumes are null or all zero.
		kfMaxVol = new KFloat();
		if (nCjss_s != null) {
			KFloat tmp = new KFloat();
			for (int i = 0; i < nCjss_s.length; i++) {
				// One tmp is reused for every point, so a copy is kept whenever a new peak is
				// found. For example, the volumes 5, 12, 7 raise the peak to 5, then 12, and it
				// stays 12.
				if (KFloatUtils.compare(tmp.init(nCjss_s[i]), kfMaxVol) > 0) {
					kfMaxVol = new KFloat(tmp);
				}
			}
		}
		invalidate();
	}

	/**
	 * 换股时清空走势
	 */
	public void resetData() {
		kfZrsp = new KFloat();
		kfZgcj = new KFloat();
		kfZdcj = new KFloat();
		kfMaxVol = new KFloat();
		nZjcj_s = null;
		nCjjj_s = null;
		nCjss_s = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawFSRect 读 nCjjj_s[0]、nCjss_s[0]，三个数组都有点时才算有数据
		boolean hasFsData = nZjcj_s != null && nZjcj_s.length > 0 && nCjjj_s != null && nCjjj_s.length > 0
				&& nCjss_s != null && nCjss_s.length > 0 && kfZrsp.nValue != 0;
		// The full view is the drawing area, and the Rect is rebuilt on each draw so it follows
		// size changes.
		TradeViewDrawer.drawFSRect(canvas, new Rect(0, 0, getWidth(), getHeight()), hasFsData, kfZgcj, kfZdcj,
				kfZrsp, nCjjj_s, nZjcj_s, nCjss_s, kfMaxVol);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture, so the detector keeps receiving the later move and up
		// events it needs to report a fling.
		return true;
	}

	/**
	 * 水平速度超过 1000 像素/秒的滑动切换到另一页
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// For example, velocityX -1500 and velocityY 300 is mostly horizontal and over 1000, so it
		// reports LEFT. Slower or mostly vertical flings return false.
		if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 1000 && onViewChangeListener != null) {
			onViewChangeListener.onViewChange(Const.JY_ViewType.FENSHI,
					velocityX < 0 ? Const.FangXiangType.LEFT : Const.FangXiangType.RIGHT);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
