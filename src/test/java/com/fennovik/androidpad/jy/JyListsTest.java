/*
 * Checks, under Robolectric on a landscape tablet setup, that the trading lists' resource arrays
 * agree with the reply parser and with the menu file. One test reads each title and id array pair
 * named in LISTS through Res. Two tests build replies by hand, pass them to the shared JYResponse
 * instance, and read the cells and colours it leaves in rowItemTXT and rowItemTXTColor. Those
 * reads come straight after each parse call, so they depend on that single instance holding the
 * latest result. The last test walks the menu trees MenuParseConfig builds from two config names.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.handle.jy.parsemenu.MenuParseConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules the trading lists rest on: each screen's column titles and field ids (res/values
 * arrays_jy.xml) pair up and name fields its reply parser (JYResponse) fills at the command version
 * the screen asks with; a reply is parsed into rows in the titles' order with the buy / sell and
 * profit colours; the left list's menu file names the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class JyListsTest {

	/** titles, ids, the number of fields the parser reads at the screen's command version. */
	private static final Object[][] LISTS = {
			{ "jyChiCangQuery", "jyChiCangQueryIds", 21 }, // JYCCCX v3
			{ "jyWeiTuoQuery", "jyWeiTuoQueryIds", 25 }, // JYDRWTCX v3
			{ "jyWeiTuoHisQuery", "jyWeiTuoHisQueryIds", 25 }, // JYLSWTCX v4
			{ "jyWeiTuoCheDanQuery", "jyWeiTuoCheDanQueryIds", 25 }, // JYDRWTCX v3
			{ "jyChengJiaoQuery", "jyChengJiaoQueryIds", 25 }, // JYDRCJCX v4
			{ "jyChengJiaoHisQuery", "jyChengJiaoHisQueryIds", 22 }, // JYLSCJCX v3
			{ "jyZiJinLiuShuiQuery", "jyZiJinLiuShuiQueryIds", 30 }, // JYZJLSCX
			{ "jyYZZZZhuanZhangQuery", "jyYZZZZhuanZhangQueryIds", 26 }, // JYYZZZCX
			{ "jyFundsQueryTitles", "jyFundsQueryIds", 10 }, // JYDZHZJCX v2
			{ "jyFundsCollectingQuery", "jyFundsCollectingQueryIds", 10 },
			{ "jyFundsFlittingQuery", "jyFundsFlittingQueryIds", 10 },
			{ "jyFundsFlittingListQuery", "jyFundsFlittingListQueryIds", 17 }, // JYDZHZJDBLSCX v0
			{ "bjhgWTCDTitles", "bjhgWTCDIds", 26 }, // JYDRWTCX v4
			{ "bjhgWTCXTitles", "bjhgWTCXIds", 26 },
			{ "bjhgLSWTCXTitles", "bjhgLSWTCXIds", 26 }, // JYLSWTCX v5
			{ "bjhgCJCXTitles", "bjhgCJCXIds", 26 }, // JYDRCJCX v5
			{ "bjhgLSCJCXTitles", "bjhgLSCJCXIds", 23 }, // JYLSCJCX v4
			{ "bjzrChengJiaoQuery", "bjzrChengJiaoQueryIds", 25 }, // JYDRCJCX v4
	};

	/**
	 * For each row of LISTS, an id is an index into the fields the parser reads, so it must lie
	 * between 0 and the row's count minus one. For example, jyFundsQueryIds with a count of 10
	 * accepts 0 through 9 and fails on 10. HashSet.add returns false on a repeat, so a field shown
	 * in two columns fails the test.
	 */
	@Test
	public void titlesAndFieldIdsPairUp() {
		for (Object[] l : LISTS) {
			String[] titles = Res.getStringArray((String) l[0]);
			int[] ids = Res.getIntArray((String) l[1]);
			// At least two columns, since a list with only the first column would show nothing
			// beside it.
			assertTrue(l[0] + " has columns", titles.length > 1);
			assertEquals(l[0] + " and its ids", titles.length, ids.length);
			// the list rows have a first column and 30 more
			assertTrue(l[0] + " fits the row", titles.length <= 31);
			Set<Integer> seen = new HashSet<>();
			for (int id : ids) {
				// The count in l[2] is an exclusive upper bound: the same id indexes the parser's
				// field order, as the name array in the orders test shows.
				assertTrue(l[1] + " id " + id + " is a field the parser reads", id >= 0 && id < (Integer) l[2]);
				assertTrue(l[1] + " id " + id + " once", seen.add(id));
			}
		}
	}

	/**
	 * Builds a version-3 JYDRWTCXMsg with n rows. Reflection fills every public String[] field
	 * whose name starts with resp_, giving each cell its own field name and row index, such as
	 * resp_sWTSJ_s#0, so the expected cells can be derived from the ids alone. resp_sMMLB_s is set
	 * last to the given codes, so the rows carry the B and S the colour checks expect.
	 */
	private static JYDRWTCXMsg orders(String... mmlb) {
		int n = mmlb.length;
		JYDRWTCXMsg m = new JYDRWTCXMsg(null, null, null, null, "test", 3);
		// The row count the parser loops over; with no codes it is 0, which is the empty-reply
		// case below.
		m.resp_wCount = (short) n;
		for (java.lang.reflect.Field f : JYDRWTCXMsg.class.getFields()) {
			if (f.getName().startsWith("resp_") && f.getType() == String[].class) {
				String[] v = new String[n];
				for (int i = 0; i < n; i++) {
					v[i] = f.getName() + "#" + i;
				}
				try {
					// Only public fields are visited, so set cannot be refused here; the catch
					// just turns the checked exception into a test failure.
					f.set(m, v);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		m.resp_sMMLB_s = mmlb;
		return m;
	}

	/**
	 * Two rows go through respWeiTuo5Query, and row 1 is compared cell by cell. The inline array
	 * lists the 25 fields in the parser's order, so for each id the expected cell is that field's
	 * name plus #1. For example, id 1 gives resp_sWTSJ_s#1, which matches the first title 委托时间
	 * checked below.
	 */
	@Test
	public void todaysOrdersParseInTheTitlesOrderWithTheBuySellColour() {
		String[] titles = Res.getStringArray("jyWeiTuoQuery");
		int[] ids = Res.getIntArray("jyWeiTuoQueryIds");
		JYResponse r = JYResponse.getInstance();
		assertTrue(r.respWeiTuo5Query(orders("B", "S"), "1", 20, titles.length, ids));
		assertEquals(2, r.rowItemTXT.length);
		List<String> expected = new ArrayList<>();
		for (int id : ids) {
			// The array has 25 names, matching the count of 25 in LISTS for jyWeiTuoQueryIds, so
			// any id that passed the first test indexes it.
			expected.add(new String[] { "resp_sWTRQ_s", "resp_sWTSJ_s", "resp_sJYSDM_s", "resp_sJYSJC_s",
					"resp_sGDDM_s", "resp_sGDXM_s", "resp_sZJZH_s", "resp_sHBDM_s", "resp_sHBMC_s", "resp_sHTXH_s",
					"resp_sZQDM_s", "resp_sZQMC_s", "resp_sMMLB_s", "resp_mmlbsm_s", "resp_sWTSL_s",
					"resp_sWTJG_s", "resp_sCDBZ_s", "resp_cdbzsm_s", "resp_sCJSL_s", "resp_sCJJG_s",
					"resp_sCDSL_s", "resp_bjfs_s", "resp_bjfssm_s", "resp_sCJJE", "resp_sPoststr" }[id] + "#1");
		}
		assertArrayEquals(expected.toArray(), r.rowItemTXT[1]);
		assertEquals("委托时间", titles[0]);
		// Row 0 takes its cells from index #0, showing that rows keep the reply's order.
		assertEquals("resp_sWTSJ_s#0", r.rowItemTXT[0][0]);
		// a buy row is red, a sell row green, all across
		for (int c = 0; c < ids.length; c++) {
			// ARGB values: 0xFFFF0000 is opaque red for the B row, and 0xFF00FF00 is opaque green
			// for the S row.
			assertEquals(0xFFFF0000, r.rowItemTXTColor[0][c]);
			assertEquals(0xFF00FF00, r.rowItemTXTColor[1][c]);
		}
		// an empty reply is no list
		assertFalse(r.respWeiTuo5Query(orders(), "1", 20, titles.length, ids));
	}

	/**
	 * Fills every field of a two-row JYCCCXMsg by hand: one holding with a gain and one with a
	 * loss. The profit column is found by its title 浮动盈亏 rather than by a fixed index, so
	 * reordering the titles array keeps the test valid. The gain cell must be red and the loss
	 * cell green.
	 */
	@Test
	public void holdingsParseWithTheProfitColour() {
		String[] titles = Res.getStringArray("jyChiCangQuery");
		int[] ids = Res.getIntArray("jyChiCangQueryIds");
		JYCCCXMsg m = new JYCCCXMsg(null, null, null, null, "test", 3);
		// The parser goes by this count. Setting it to 0 later, with the arrays still filled, must
		// give no list.
		m.resp_GF_count = 2;
		m.resp_iJYSDM = new String[] { "1", "2" };
		m.resp_iJYSJC = new String[] { "上海A股", "深圳A股" };
		m.resp_iGDDM = new String[] { "A123456701", "0123456701" };
		m.resp_iGDXM = new String[] { "张三", "张三" };
		m.resp_iZQDM = new String[] { "600000", "000001" };
		m.resp_iZQMC = new String[] { "浦发银行", "平安银行" };
		m.resp_iGFYE = new String[] { "5000", "3000" };
		m.resp_iGFKYS = new String[] { "5000", "2000" };
		m.resp_iMRDJS = new String[] { "0", "0" };
		m.resp_iMCDJS = new String[] { "0", "0" };
		m.resp_iYCDJS = new String[] { "0", "0" };
		m.resp_iDJS = new String[] { "0", "1000" };
		m.resp_iCKCB = new String[] { "49000.00", "37500.00" };
		m.resp_iCKCBJG = new String[] { "9.800", "12.500" };
		m.resp_iCKSZ = new String[] { "53550.00", "35220.00" };
		m.resp_iCKSZJG = new String[] { "10.710", "11.740" };
		m.resp_iCKYK = new String[] { "4550.00", "-2280.00" };
		m.resp_iYGS = new String[] { "0", "0" };
		m.resp_sYKBL = new String[] { "9.29%", "-6.08%" };
		m.resp_sDBPZSL = new String[] { "", "" };
		m.resp_sSFWDBP = new String[] { "", "" };
		JYResponse r = JYResponse.getInstance();
		assertTrue(r.respChiCangQuery(m, titles.length, ids));
		// Column 0 is the name and column 1 the code, following the order in jyChiCangQueryIds.
		assertEquals("浦发银行", r.rowItemTXT[0][0]);
		assertEquals("000001", r.rowItemTXT[1][1]);
		int profit = java.util.Arrays.asList(titles).indexOf("浮动盈亏");
		assertEquals("-2280.00", r.rowItemTXT[1][profit]);
		assertEquals(0xFF00FF00, r.rowItemTXTColor[1][profit]);
		assertEquals(0xFFFF0000, r.rowItemTXTColor[0][profit]);
		m.resp_GF_count = 0;
		assertFalse(r.respChiCangQuery(m, titles.length, ids));
	}

	/**
	 * Flattens the menu tree one level: a parent with children adds its children's ids, and a leaf
	 * adds its own, so ids follows the order the left list shows. A parent marked as having
	 * children but holding none would show an entry that opens nothing.
	 */
	@Test
	public void theLeftListFileNamesTheTradingScreens() {
		List<MenuModel> menus = MenuParseConfig.getMenus("jy_menu_config");
		List<String> ids = new ArrayList<>();
		for (MenuModel m : menus) {
			if (m.isHasChild()) {
				assertFalse(m.getMenuName(), m.getChildMenus().isEmpty());
				for (MenuModel c : m.getChildMenus()) {
					ids.add(c.getMenuId());
				}
			} else {
				ids.add(m.getMenuId());
			}
		}
		// the trading screens in the order the list shows them, and no entry twice
		assertEquals(java.util.Arrays.asList("jy_cccx", "jy_wtmr", "jy_wtmc", "jy_wtcd", "jy_drwt", "jy_lswt",
				"jy_drcj", "jy_lscj", "jy_zjls"), ids.subList(0, 9));
		// Only presence is checked for these entries, not their order.
		assertTrue(ids.containsAll(java.util.Arrays.asList("jy_yhzzq", "jy_zqzyh", "jy_yhye", "jy_zzcx", "jy_zjye",
				"jy_zjgj", "jy_zjdb", "jy_dbls", "jy_xgmm", "jy_jycs", "jy_ghzh", "jy_tcjy")));
		// A set drops duplicates, so equal sizes mean no id appears twice.
		assertEquals(ids.size(), new HashSet<>(ids).size());
		assertEquals("jy_tcjy", ids.get(ids.size() - 1));
		// 场内基金 opens on ETF申购 (JYLeftListViewHandle_dongguan)
		assertEquals("etf_sg", MenuParseConfig.getMenus("cljj_menu_config").get(0).getChildMenus().get(0).getMenuId());
	}
}
