/*
 * Draws one cell of the multi-stock grid. The grid screen passes in each response with setData,
 * which triggers a redraw, and onDraw paints a title band with FenShiDrawer's chart below it. All
 * touches go to a GestureDetector, whose callbacks turn a fling into a page change and a tap into
 * a click on the listeners the grid has set.
 */
package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.handle.hq.HQDgtl4Handle;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.androidpad.view.drawer.FenShiDrawer;
import com.fennovik.commons.android.base.ABaseView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 多股同列中的一格分时图。数据由多股同列界面请求后经 {@link #setData(HQFSZHMsg)} 送入；
 * 上方一行名称、代码、现价、涨跌、涨幅，下面是分时走势。点击打开该股的分时页，水平快速滑动翻页。
 */
public class DgtlFenShiView extends ABaseView implements GestureDetector.OnGestureListener {
	/** 横轴点数：请求的频率是 2 分钟，沪深一天为 121 点；数据点更多时按数据点数 */
	private static final int FS_COLUMN_COUNT = 121;
	/**
	 * The title text is 3 larger than the shared chart font size.
	 */
	private static final int FONT_SIZE = ViewConfig.FONT_SIZE + 3;

	private HQFSZHMsg hqfsMsg;

	private HQDgtl4Handle.OnViewChangeListener onViewChangeListener;
	private HQDgtl4Handle.OnViewClickListener onViewClickListener;
	private GestureDetector mGestureDetector;

	public DgtlFenShiView() {
		// The detector is built from the current activity, which must exist when this view is
		// constructed.
		mGestureDetector = new GestureDetector(CA.getActivity(), this);
	}

	public void setOnViewChangeListener(HQDgtl4Handle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	public void setOnViewClickListener(HQDgtl4Handle.OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public void setData(HQFSZHMsg msg) {
		hqfsMsg = msg;
		invalidate();
	}

	/**
	 * @return 最近送入的分时应答，没有时为 null
	 */
	public HQFSZHMsg getData() {
		return hqfsMsg;
	}

	/**
	 * 换页时清空
	 */
	public void resetData() {
		hqfsMsg = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The title band is FONT_SIZE + 8 px high, and the chart takes the rest of the view.
		Rect rectTitle = new Rect(0, 0, getWidth(), FONT_SIZE + 8);
		Rect rectFs = new Rect(0, rectTitle.bottom, getWidth(), getHeight());
		if (hqfsMsg == null) {
			// Without data, only the empty chart is drawn, from a fresh KFloat and null arrays,
			// and there is no title.
			FenShiDrawer.drawFenShi(canvas, rectFs, new KFloat(), null, null, null, FS_COLUMN_COUNT, ViewConfig.FONT_SIZE);
			return;
		}
		drawTitle(canvas, rectTitle);
		// The column count is the larger of 121 and the point count: 60 points still use 121
		// columns, while 150 points use 150.
		int count = hqfsMsg.resp_nZjcj_s == null ? 0 : hqfsMsg.resp_nZjcj_s.length;
		FenShiDrawer.drawFenShi(canvas, rectFs, new KFloat(hqfsMsg.resp_nZrsp), hqfsMsg.resp_nZjcj_s,
				hqfsMsg.resp_nCjjj_s, hqfsMsg.resp_nCjss_s, Math.max(FS_COLUMN_COUNT, count), ViewConfig.FONT_SIZE);
	}

	/**
	 * 名称-代码为白色，现价、涨跌、涨幅按与昨收的比较着色
	 */
	private void drawTitle(Canvas canvas, Rect rect) {
		Paint p = Paints.getPaint(FONT_SIZE);
		p.setStyle(Paint.Style.FILL);
		KFloat kfZjcj = new KFloat(hqfsMsg.resp_nZjcj);
		KFloat kfZd = new KFloat(hqfsMsg.resp_nZd);
		KFloat kfZdf = new KFloat(hqfsMsg.resp_nZdf);
		// compare's result plus one indexes COLORS_ZD, so results of -1, 0 and 1 pick entries 0, 1
		// and 2.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, new KFloat(hqfsMsg.resp_nZrsp)) + 1];
		// A zero price gets the middle colour, as if the price were unchanged.
		if (kfZjcj.nValue == 0) {
			color = Colors.COLORS_ZD[1];
		}
		int y = rect.bottom - 4;
		// The width is cut into fifths: for 500 px the price, change and percent start at 200, 300
		// and 400, and the name starts at 2.
		int space = rect.width() / 5;
		p.setColor(Colors.COLOR_WHITE);
		canvas.drawText(hqfsMsg.resp_pszName + "-" + hqfsMsg.resp_pszCode, rect.left + 2, y, p);
		p.setColor(color);
		canvas.drawText(kfZjcj.toString(), rect.left + space * 2, y, p);
		// Zero values show fixed text instead of the KFloat's own formatting.
		canvas.drawText(kfZd.nValue == 0 ? "0.00" : kfZd.toString(), rect.left + space * 3, y, p);
		canvas.drawText(kfZdf.nValue == 0 ? "0.00%" : kfZdf.toString("%"), rect.left + space * 4, y, p);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true for the down event keeps the rest of the gesture coming to the detector;
		// without it, flings and taps would never be reported.
		return true;
	}

	/**
	 * 水平速度超过 1000 像素/秒的滑动翻页：左滑到后一页，右滑到前一页
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only horizontally dominant flings count: velocityX -1500 with velocityY 300 pages LEFT,
		// while a velocityX of -800 is ignored.
		if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 1000 && onViewChangeListener != null) {
			onViewChangeListener.onViewChange(velocityX < 0 ? Const.FangXiangType.LEFT : Const.FangXiangType.RIGHT);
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

	/** 点击：类型 0 表示分时图 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (onViewClickListener != null) {
			onViewClickListener.onViewClick(this, 0);
		}
		return true;
	}
}
