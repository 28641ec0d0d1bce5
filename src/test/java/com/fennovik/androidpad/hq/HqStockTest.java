/*
 * Opens 浦发银行 from the ranking and walks the right pane's pages by swiping left: time-sharing with
 * the book, K-line with period and indicator switches, deal detail and F10, each checked by the
 * texts shown. Alongside, it checks the refresh timers NetTimerMgr keeps by flag. The ranking and
 * time-sharing timers exist while shown, the time-sharing one goes once its page is hidden, and
 * leaving for the info menu removes the ranking and K-line timers. candlePixels draws the K-line
 * view into a bitmap and counts cyan pixels, so the test waits for bars actually drawn, not just
 * for data.
 */
package com.fennovik.androidpad.hq;

import static com.fennovik.androidpad.hq.HqUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.KXianView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * One stock opened from a list: its top line, time-sharing chart and five-level book, then the pages
 * the user swipes to: K-line (period and indicator switch), deal detail and F10 from the stand-in;
 * the list and chart refresh timers run at marketRefreshTime and stop when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HqStockTest {

	@Test
	public void oneStockPagesAndRefresh() throws Exception {
		start();

		quotesMenu(1);
		rows("ranking");
		// rowOf from HqMyStocksTest gives this stock's ranking row.
		int pufa = HqMyStocksTest.rowOf("浦发银行");
		tapRow(pufa);
		expect("top line and book of 浦发银行", 8000, "浦发银行", "600000", "10.71", "1.81%", "最高 ", "10.78",
				"卖五", "卖一", "10.72", "买一", "买五", "今开", "10.55", "昨收", "10.52", "银行");
		assertTrue("the time-sharing chart is in place", shown("baseframe_content_hq_fenshi"));

		// Refresh: the list and the chart run timers at marketRefreshTime seconds.
		assertEquals(Res.getDimen("marketRefreshTime") * 1000, TimerInterval.HQ_TIME_INTERVAL);
		// The timer is kept so that after leaving the test can check that it is no longer
		// runnable, not only gone from the manager.
		NetTimer listTimer = NetTimerMgr.getInstance().getTimer("TIMER_FLAG_HQ");
		assertNotNull("the ranking's refresh timer", listTimer);
		assertNotNull("the chart's refresh timer", NetTimerMgr.getInstance().getTimer("TIMER_FLAG_FENSHI"));

		// K-line: day bars first, then weekly bars and the KDJ indicator.
		swipe(view("baseframe_content_hq_fenshi"), true);
		expect("K-line page", 5000, "周期", "日K", "周K", "月K", "60分");
		KXianView kx = (KXianView) AViewInfoMgr.getViewInfoByFrameName(
				CA.getActivity().getViewProxy().getRootNodeViewInfo(), "baseframe_content_hq_kxian").getHandle();
		// The period code right after the page opens, before any period button is pressed; 769
		// below is the code after week_k.
		assertEquals(513, kx.getZhouQiType());
		// More than 200 sampled cyan pixels; candlePixels samples every other row and column, so
		// this is about 800 drawn pixels.
		assertTrue(waitFor(() -> candlePixels(kx) > 200, 8000));
		assertNull("the hidden chart page stops refreshing", NetTimerMgr.getInstance().getTimer("TIMER_FLAG_FENSHI"));
		click("week_k");
		// The idle gives the period switch time to take effect before its code and selection are
		// read.
		idle(1500);
		assertEquals(769, kx.getZhouQiType());
		assertTrue(view("week_k").isSelected());
		assertTrue(waitFor(() -> candlePixels(kx) > 200, 8000));
		click("zhibiao");
		expect("indicators", 3000, "MACD", "KDJ");
		click("kdj");
		idle(500);
		assertEquals(KXianView.STT_KDJ, kx.getZhiBiaoType());
		assertTrue(view("kdj").isSelected());

		// Deal detail: time, price, volume and side of each deal of the day.
		swipe(view("baseframe_content_hq_kxian"), true);
		// 14:59 is a deal time from the server's data, so this shows that the rows are filled and
		// not just the headers.
		expect("deal detail", 8000, "时间", "价格", "现量", "买卖", "14:59");

		// F10: the sections of the stand-in's f10 data, the first one's text shown.
		swipe(view("mingxi_lv"), true);
		expect("F10", 8000, "公司概况", "财务数据", "股本结构", "上海浦东发展银行");

		// Leaving the quotes screen stops the list's timer.
		click("main_menu_info");
		// The idle gives the screen change time to stop the timers.
		idle(2000);
		assertNull("the list timer is stopped", NetTimerMgr.getInstance().getTimer("TIMER_FLAG_HQ"));
		// listTimer was fetched before leaving, so this checks the stopped timer itself.
		assertFalse(listTimer.isRunnable());
		assertNull("the K-line timer is stopped", NetTimerMgr.getInstance().getTimer("TIMER_FLAG_KLINE"));
	}

	/** How many pixels of the filled (falling) candles, a bright cyan, the K-line view draws. */
	static int candlePixels(View v) {
		// A view not laid out yet has no size, and Bitmap.createBitmap rejects a zero size, so 0
		// is returned and waitFor keeps polling.
		if (v.getWidth() == 0 || v.getHeight() == 0) {
			return 0;
		}
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		int n = 0;
		// Every second pixel in both directions is sampled, a quarter of the bitmap.
		for (int y = 0; y < b.getHeight(); y += 2) {
			for (int x = 0; x < b.getWidth(); x += 2) {
				int c = b.getPixel(x, y);
				// Low red with high green and blue: 0xFF00FFFF counts, white does not because its
				// red is 255.
				if (Color.red(c) < 100 && Color.green(c) > 200 && Color.blue(c) > 200) {
					n++;
				}
			}
		}
		return n;
	}
}
