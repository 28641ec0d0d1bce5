/*
 * Reads the app's resources directly, with no server or login, to check the list configuration the
 * margin screens depend on. Titles and field-number arrays are looked up by name through id, which
 * fails the test on a missing name instead of returning 0. pair then checks each titles/ids pair
 * for equal, non-zero length and for field numbers within the parser's range. The last test walks
 * the raw rzrq_menu_config XML with a pull parser and collects the menu ids that open a screen.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the margin lists rest on: each list's column titles pair up with its field numbers,
 * each field number is one the reply parser (RzrqResponse) reads, the columns the screens read by
 * position hold what they expect, and the left list's file names only menu ids the left list opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqListsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	private int id(String name, String type) {
		// getIdentifier returns 0 for an unknown name; asserting here puts the missing resource's
		// type and name in the failure message.
		int id = res.getIdentifier(name, type, context.getPackageName());
		assertTrue(type + " " + name, id != 0);
		return id;
	}

	private String[] titles(String name) {
		return res.getStringArray(id(name, "array"));
	}

	private int[] ids(String name) {
		return res.getIntArray(id(name, "array"));
	}

	/** Titles and ids of the same length, ids inside the parser's cases (0..max). */
	private void pair(String titles, String ids, int max) {
		String[] t = titles(titles);
		int[] i = ids(ids);
		// Column i shows field ids[i] under title t[i], so a length mismatch would shift titles
		// against their values.
		assertEquals(titles + " / " + ids, t.length, i.length);
		assertTrue(titles, t.length > 0);
		for (int v : i) {
			// For example, with max 18 an array holding 19 fails, since the parser reads no field
			// past 18 for that reply.
			assertTrue(ids + " has " + v, v >= 0 && v <= max);
		}
	}

	@Test
	public void titlesAndFieldIdsPairUp() {
		pair("rzrqChiCangQuery", "rzrqChiCangQueryIds", 23);
		pair("rzrqBiaoDiQuery", "rzrqBiaoDiQueryIds", 10);
		pair("rzrqRongQuanQuery", "rzrqRongQuanQueryIds", 10);
		pair("rzrqDanBaoPingQuery", "rzrqDanBaoPingQueryIds", 5);
		pair("rzrqHeYueQuery", "rzrqHeYueQueryIds", 38);
		pair("rzrqHeYueQuery2", "rzrqHeYueQueryIds2", 38);
		// the repayment screens ask for contracts at version 3: fields 0..18 only
		pair("rzrqRqfzQuery", "rzrqRqfzQueryIds", 18);
		pair("rzrqKzrdbpQuery", "rzrqKzrdbpQueryIds", 21);
		pair("rzrq_allowWithdrawalsQuery", "rzrq_allowWithdrawalsQueryIDs", 24);
		pair("rzrqDRChengJiaoQuery", "rzrqDRChengJiaoQueryIds", 24);
		pair("rzrqLSChengJiaoQuery", "rzrqLSChengJiaoQueryIds", 21);
		pair("rzrqZJLSQueryTitles", "rzrqZJLSQueryIndexs", 29);
		pair("rzrqTransferQueryTitles", "rzrqTransferQueryIndexs", 25);
		pair("rzrqTpKtpyaQueryTitles", "rzrqTpKtpyaQueryIndexs", 12);
		pair("rzrqTpResultQueryTitles", "rzrqTpResultQueryIndexs", 19);
		pair("rzrqzdyhychsxQuery", "rzrqzdyhychsxQueryIds", 19);
		// The assets list is label/value pairs with no ids array, so only its title count is
		// fixed.
		assertEquals(6, titles("rzrqZiChanFuZhaiQueryNew").length);
		assertEquals(titles("array_rzrqTpBjyjNames").length, ids("array_rzrqTpBjyjIds").length);
		assertEquals(titles("array_rzrqTpCzgxNames").length, ids("array_rzrqTpCzgxIds").length);
		assertEquals(titles("rzrqUpdatePasswordTitles").length, ids("rzrqUpdatePasswordIDs").length);
	}

	@Test
	public void columnsTheScreensReadByPosition() {
		// the buy/sell screens take the code of a tapped row from column 0
		assertEquals(4, ids("rzrqChiCangQueryIds")[0]);
		assertEquals(0, ids("rzrqBiaoDiQueryIds")[0]);
		assertEquals(0, ids("rzrqRongQuanQueryIds")[0]);
		assertEquals(5, ids("rzrqKzrdbpQueryIds")[0]);
		// the securities screen: code 0, name 1, and (标的) the type text at column 4
		assertEquals(1, ids("rzrqBiaoDiQueryIds")[1]);
		assertEquals(5, ids("rzrqBiaoDiQueryIds")[4]);
		// the contracts screen: code 1, name 2, the direction text at 5
		for (String n : new String[] { "rzrqHeYueQueryIds", "rzrqHeYueQueryIds2" }) {
			assertEquals(Arrays.toString(ids(n)), 0, ids(n)[1]);
			assertEquals(1, ids(n)[2]);
			assertEquals(6, ids(n)[5]);
		}
		// The account list's ids are a string array, so titles reads them; the first entry must be
		// the letter Z.
		assertEquals("Z", titles("RzrqAccountListIDs")[0]);
		assertEquals(titles("RzrqAccountList").length, titles("RzrqAccountListIDs").length);
	}

	@Test
	public void theLeftListFileNamesTheMarginScreens() throws Exception {
		List<String> known = Arrays.asList("rzrq_cccx", "rzrq_dbpmr", "rzrq_dbmmc", "rzrq_rzmr", "rzrq_rqmc", "rzrq_mqhq",
				"rzrq_mqhk", "rzrq_zjhk", "rzrq_zjhq", "rzrq_wtcd", "rzrq_dbphz", "rzrq_yhzzq", "rzrq_zqzyh", "rzrq_zzcx",
				"rzrq_drwt", "rzrq_lswt", "rzrq_drcj", "rzrq_lscj", "rzrq_zcfzcx", "rzrq_hycx", "rzrq_rqqycx", "rzrq_bdzqcx",
				"rzrq_dbpzqcx", "rzrq_zjls", "rzrq_tp", "rzrq_tpjgcx", "rzrq_yhye", "rzrq_tcjy", "rzrq_zdyhysxch", "rzrq_xgmm");
		XmlPullParser p = android.util.Xml.newPullParser();
		p.setInput(res.openRawResource(id("rzrq_menu_config", "raw")), "UTF-8");
		List<String> leaves = new ArrayList<>();
		String tag = null;
		// hasChild is only used for the check right after it is set. tag is cleared at each end
		// tag, so whitespace text between elements is never taken as a value.
		boolean hasChild = false;
		String menuId = null;
		for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e == XmlPullParser.START_TAG) {
				tag = p.getName();
			} else if (e == XmlPullParser.TEXT && tag != null) {
				String text = p.getText().trim();
				// menu_id must come before has_child in each menu element: a leaf takes the last
				// menu_id seen.
				if ("menu_id".equals(tag)) {
					menuId = text;
				} else if ("has_child".equals(tag)) {
					hasChild = "true".equals(text);
					if (!hasChild) {
						leaves.add(menuId);
					}
				} else if ("child_menu_id".equals(tag)) {
					// Every child_menu_id counts as a screen of its own, whatever its parent's
					// has_child says.
					leaves.add(text);
				}
			} else if (e == XmlPullParser.END_TAG) {
				tag = null;
			}
		}
		assertEquals("rzrq_cccx", leaves.get(0));
		for (String leaf : leaves) {
			assertTrue(leaf + " is a menu id the left list opens", known.contains(leaf));
		}
		// With every leaf already in known, equal sizes also mean the XML lists exactly as many
		// screens as the known list.
		assertEquals(known.size(), leaves.size());
	}
}
