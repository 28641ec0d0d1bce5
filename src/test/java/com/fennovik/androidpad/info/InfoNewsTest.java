/*
 * Drives the info centre through AppDriver against a StandInServer that is shared by the whole
 * class, and compares what the left and right ListViews show with rows read from the server's
 * in-memory tables. Every test starts from the state openInfo leaves: the cache is emptied, the
 * app is on the info screen, and the right list shows the first category's articles. The helpers
 * rows and tap look only at the TextView children that are currently laid out. The helpers titles
 * and articles turn server table rows into the expected title lists, and articles sorts them
 * newest first by the date text followed by the time text.
 */
package com.fennovik.androidpad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The info centre: categories on the left, their sub-categories and articles on the right
 * and an article's text, from the main menu's info button, against the stand-in's news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class InfoNewsTest {

	/**
	 * One server serves every test of the class: it is started before the first test and stopped
	 * after the last.
	 */
	private static StandInServer server;
	/**
	 * Reassigned by openInfo before each test, so no test sees the previous test's activity.
	 */
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void openInfo() {
		// a first visit: the cache database (a singleton) outlives each test's application in this JVM
		HuanCunDao.getInstance().deleteAllCache();
		activity = AppDriver.launchToMainFrame();
		AppDriver.click(activity, "main_menu_info");
		// Only the counts are compared here, against the categories whose parent is "0"; the first
		// test checks the titles and their order.
		assertTrue("the categories show", AppDriver.waitFor(() -> rows(left()).size() == topCategories().size(), 10000));
		// the first category opens by itself
		List<String> first = titles(articles("1"));
		// The expected titles are computed once before the wait, and the current right rows become
		// the failure message if the 5 s wait runs out.
		assertTrue(rows(right()).toString(), AppDriver.waitFor(() -> rows(right()).equals(first), 5000));
	}

	private ListView left() {
		return (ListView) AppDriver.view(activity, "info_left_list");
	}

	private ListView right() {
		// The pull-to-refresh widget wraps the real ListView, and rows and tap need that inner
		// list.
		return ((PullToRefreshListView) AppDriver.view(activity, "info_right_list")).getRefreshableView();
	}

	/** The texts of the list's rows on screen. */
	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<>();
		// Only children that are attached now are scanned, so rows that are not laid out are never
		// included, and hidden or non-TextView children are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.isShown() && row instanceof TextView) {
				texts.add(((TextView) row).getText().toString());
			}
		}
		return texts;
	}

	/** Taps the list's row that shows this text, as a finger does. */
	private void tap(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// contentEquals compares against the CharSequence as displayed, so any spans on the
			// row's text do not affect the match.
			if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
				// The position comes from the row view, so performItemClick hands the listener the
				// same adapter position and id that a real tap would.
				int pos = list.getPositionForView(row);
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				// The short pause lets the work the click posts run before the caller reads the
				// screen.
				AppDriver.pause(100);
				return;
			}
		}
		// Reached only when no laid-out row shows the text; the failure message lists the rows
		// that were visible.
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	private String text(String idName) {
		return ((TextView) AppDriver.view(activity, idName)).getText().toString();
	}

	private List<String> topCategories() {
		// Returns the titles in table order, so the left list is expected to keep the server's
		// order.
		return titles(server.getState().table("news_categories").select("parent", "0"));
	}

	private static List<String> titles(List<Map<String, String>> rows) {
		List<String> t = new ArrayList<>();
		for (Map<String, String> r : rows) {
			// A row without a "title" key adds null, which then fails any comparison with the
			// screen.
			t.add(r.get("title"));
		}
		return t;
	}

	/** The category's articles as the stand-in keeps them, newest first. */
	private List<Map<String, String>> articles(String category) {
		// The rows are copied into a new list so that the sort below does not reorder the list
		// that select returned.
		List<Map<String, String>> news = new ArrayList<>(server.getState().table("news").select("category", category));
		// The key is the date text followed directly by the time text, compared as strings, so
		// chronological order holds only for fixed-width values; reversed puts the newest first,
		// and List.sort is stable, so equal keys keep table order.
		news.sort(Comparator.comparing((Map<String, String> n) -> n.get("date") + n.get("time")).reversed());
		return news;
	}

	@Test
	public void categoriesListTheFirstCategorysArticlesAndAnArticleOpens() {
		// The titles and their order must match exactly.
		assertEquals(topCategories(), rows(left()));
		List<Map<String, String>> news = articles("1");
		assertEquals("要闻", text("right_title_tv"));

		// get(1) requires at least two articles in category "1" and throws otherwise.
		Map<String, String> second = news.get(1);
		tap(right(), second.get("title"));
		// The server stores line breaks as the two characters backslash and n, so they are turned
		// into real newlines before the contains check; info_sv must also be shown, meaning the
		// article view has replaced the list.
		assertTrue("the article's text shows", AppDriver.waitFor(
				() -> AppDriver.view(activity, "info_sv").isShown() && text("info_content_tv").contains(second.get("text").replace("\\n", "\n")), 5000));
		// The title bar switches from the category name to the article's title.
		assertEquals(second.get("title"), text("right_title_tv"));

		// back to the category's list
		AppDriver.view(activity, "right_back_tv").performClick();
		// Back restores the category's full list, newest first, as openInfo saw it.
		assertTrue(AppDriver.waitFor(() -> rows(right()).equals(titles(news)), 5000));
	}

	@Test
	public void anArticleTheServerNoLongerHasShowsTheCodesNotice() {
		// The row map is taken from the live table, so remove finds it by Map equality.
		Map<String, String> gone = articles("1").get(1);
		// The row is removed under the state object's monitor while the app still lists the title,
		// so the article request that follows finds nothing.
		synchronized (server.getState()) {
			server.getState().table("news").rows().remove(gone);
		}
		tap(right(), gone.get("title"));
		// When the article is missing, the content view shows this fixed notice while the title
		// bar still names the tapped article.
		assertTrue(AppDriver.waitFor(() -> text("info_content_tv").equals("没有相关信息！"), 5000));
		assertEquals(gone.get("title"), text("right_title_tv"));
	}

	@Test
	public void aCategoryWithSubCategoriesOpensThemAndTheirArticles() {
		tap(left(), "研究报告");
		// The test reads the children of parent "4" as the sub-categories of the tapped category.
		List<String> subs = titles(server.getState().table("news_categories").select("parent", "4"));
		assertTrue(rows(right()).toString(), AppDriver.waitFor(() -> rows(right()).equals(subs), 5000));
		// Back stays invisible on the first level under a category and appears only one level
		// deeper, as checked further down.
		assertEquals(View.INVISIBLE, AppDriver.view(activity, "right_back_tv").getVisibility());

		tap(right(), "行业研究");
		// The expected list is the articles of category "42", newest first.
		List<String> industry = titles(articles("42"));
		assertTrue(rows(right()).toString(), AppDriver.waitFor(() -> rows(right()).equals(industry), 5000));
		assertEquals("行业研究", text("right_title_tv"));
		assertEquals(View.VISIBLE, AppDriver.view(activity, "right_back_tv").getVisibility());

		// Back from the articles goes up to the sub-category list, not to the top.
		AppDriver.view(activity, "right_back_tv").performClick();
		assertTrue(AppDriver.waitFor(() -> rows(right()).equals(subs), 5000));
	}

	@Test
	public void theCategoriesAndArticleListsAreCachedForTheNextVisit() {
		// A null key reads the cached category list; openInfo emptied the cache, so anything found
		// here was written by this visit.
		JSONObject cached = HuanCunDao.getInstance().queryInfoListData(null);
		// resp_dwTotalCount must equal the number of top categories.
		assertEquals(topCategories().size(), cached.optInt("resp_dwTotalCount"));
		// The keys are stored as a Java String[] rather than a JSONArray, hence the cast; keys[0]
		// is the first category's key.
		String[] keys = (String[]) cached.opt("resp_sResourceKey_s");
		JSONObject first = HuanCunDao.getInstance().queryInfoListData(keys[0]);
		// The cached list of that first category counts the same articles as category "1" on the
		// server.
		assertEquals(articles("1").size(), first.optInt("resp_dwTotalCount"));
	}
}
