/*
 * Goes through every list of the quotes menu in one test, on a single app start. It checks each
 * list's headers and some rows from the server's quotes, and on the ranking also checks column
 * sorting, opening a stock and paging. Later steps depend on earlier ones: the last list, recently
 * viewed, expects the stock tapped in the ranking, so the order of steps matters.
 */
package com.fennovik.androidpad.hq;

import static com.fennovik.androidpad.hq.HqUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The quotes lists of the 行情 menu and the 浏览 button, each filled from the stand-in's quotes:
 * indices, the ranking (sorted by a tapped column, both ways, and paged 20 rows at a time), sectors
 * and a sector's stocks, Hong Kong stocks, futures (and an exchange without data), world indices,
 * forex, recently viewed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class HqListsTest {

	@Test
	public void everyListOfTheQuotesMenu() throws Exception {
		start();

		quotesMenu(0);
		expect("indices", 8000, "市场指数", "上证指数", "深证成指", "创业板指");
		assertTrue(rows("indices") >= 4);

		// Ranking: sorted by 涨幅 descending; 现价 tapped once sorts it descending, twice ascending.
		quotesMenu(1);
		expect("ranking", 8000, "排名", "沪深A股", "换手率", "量比");
		rows("ranking");
		// When the ranking opens, row 0 has the highest 涨幅, and the last visible row contains a
		// minus sign.
		assertTrue(row(0), row(0).contains("宁德时代") && row(0).contains("2.54%"));
		int last = list().getLastVisiblePosition();
		assertTrue(row(last), row(last).contains("-"));
		tapHeader(2);
		assertTrue(waitFor(() -> row(0).contains("贵州茅台"), 8000));
		tapHeader(2);
		assertTrue(waitFor(() -> row(0).contains("京东方A"), 8000));
		String name = "京东方A";
		tapRow(0);
		expect("the tapped stock on the right", 8000, name, "卖一", "买一");

		// Paging: a page holds 20 rows; dragging past the last row loads rows 21 to 23 (the dearest,
		// 贵州茅台 last), dragging back past the first loads the first page again.
		assertEquals(20, list().getCount());
		// Drags at most four times and stops once row 0 is numbered 21., so the list is not
		// dragged further after the page has loaded.
		for (int i = 0; i < 4 && !row(0).trim().startsWith("21."); i++) {
			dragList(true);
		}
		assertTrue(waitFor(() -> list().getCount() == 3 && row(0).trim().startsWith("21."), 8000));
		assertTrue(row(2), row(2).trim().startsWith("23.") && row(2).contains("贵州茅台"));
		for (int i = 0; i < 4 && !row(0).trim().startsWith("1."); i++) {
			dragList(false);
		}
		// The first page keeps the ascending order, so 京东方A is row 0 again.
		assertTrue(waitFor(() -> list().getCount() == 20 && row(0).contains("京东方A"), 8000));

		// Sectors, then the stocks of the first one, then back to all sectors.
		quotesMenu(2);
		expect("sectors", 8000, "板块名称", "上涨/家数", "领涨股", "电池", "银行");
		rows("sectors");
		assertTrue(row(0), row(0).contains("电池") && row(0).contains("300750"));
		tapRow(0);
		expect("the stocks of 电池", 8000, "宁德时代", "300750");
		assertEquals(1, rows("the stocks of 电池"));
		click("btn_bankuai");
		expect("all sectors again", 8000, "板块名称", "保险", "白酒");

		quotesMenu(3);
		expect("Hong Kong", 8000, "港股", "港股主板", "腾讯控股", "00700", "中国平安", "HK02318");

		// Futures: CFFEX first; an exchange the stand-in has no futures of shows the app's message.
		quotesMenu(4);
		expect("futures", 8000, "期货", "中金所", "持仓量", "IF2509", "IH2509", "多开");
		clearMessages();
		click("btn_qh_market");
		// The market choice is the latest PopupWindow. Its wheel is set to item 0, the exchange
		// without futures, before OK is pressed.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		((WheelView) content.findViewById(R.id.wheel_market)).setCurrentItem(0);
		content.findViewById(R.id.market_ok_btn).performClick();
		assertTrue(waitFor(() -> lastMessage().contains("暂无期货列表数据!"), 8000));
		expect("the chosen exchange", 1000, "上海期货");

		quotesMenu(5);
		expect("world indices", 8000, "全球指数", "恒生指数", "道琼斯", "纳斯达克");
		quotesMenu(6);
		expect("forex", 8000, "外汇", "美元人民币", "USDCNY", "港币人民币");

		// Recently viewed: the stocks opened above, newest first.
		click("main_menu_history");
		// name is 京东方A, the stock tapped in the ranking above.
		expect("recently viewed", 8000, "最近浏览", "宁德时代", name);
	}
}
