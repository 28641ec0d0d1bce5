/*
 * Checks, without a server, the tables HQViewControl holds for each quotes list and the code that
 * turns replies into cells and rows. The first test checks, for every MAIN_FLAG, that the column
 * titles, reply fields and sort fields have matching lengths and only known fields. The other
 * tests build an HQPXMsg or HQZHPMMsg by hand, or decode one from bytes built with RequestCoder.
 * They then read the formatted strings back from the cell array or from ZHPMAdapter's row views.
 * kf packs a value and its count of decimal digits into one int.
 */
package com.fennovik.androidpad.hq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.hq.adapter.ZHPMAdapter;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsgCoder;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.coder.RequestCoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the quotes lists rest on: each module's column titles, reply fields and sort fields line
 * up, a ranking reply is put into the list's cells as the screen shows them (suspended stocks
 * included), and a composite ranking group into its rows, groups of different sizes each whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class HqListRulesTest {

	/** MAIN_FLAG of each list and the highest field its reply parser knows. */
	private static final int[][] MODULES = {
			{ 0, 48 }, // 自选 HQ_ZX version 2
			{ 1, 48 }, // 最近浏览
			{ 2, 35 }, // 指数 HQ_PX version 5
			{ 3, 35 }, // 板块个股
			{ 4, 35 }, // 排名
			{ 5, 35 }, // 港股
			{ 11, 30 }, // 期货 HQ_QHPX
			{ 13, 19 }, // 板块 HQ_BK
			{ 17, 35 }, // 全球指数
			{ 18, 35 }, // 外汇
	};

	@Test
	public void titlesFieldsAndSortsLineUp() {
		for (int[] m : MODULES) {
			String[] titles = HQViewControl.getDataTitles(m[0]);
			int[] fields = HQViewControl.getTitleIndexFields(m[0]);
			byte[] sorts = HQViewControl.getPXTitleFields(m[0]);
			String where = "MAIN_FLAG " + m[0];
			// fields has one more entry than titles because the first column shows two fields: the
			// name (field 3) and the code (field 2).
			assertEquals(where + ": a field for the name, the code and each data column", titles.length + 1, fields.length);
			assertEquals(where + ": a sort field for each title", titles.length, sorts.length);
			assertEquals(where + ": the first column is the name", 3, fields[0]);
			assertEquals(where + ": its second line is the code", 2, fields[1]);
			assertEquals(where + ": the fixed column does not sort", 0, sorts[0]);
			for (int f : fields) {
				assertTrue(where + ": field " + f + " is one the parser knows", f >= 0 && f <= m[1]);
			}
		}
		// The ranking opens sorted by 涨幅 (sort field 8), the field its first data column shows.
		assertEquals(8, HQViewControl.getPXTitleFields(4)[1]);
		assertEquals("涨幅", HQViewControl.getDataTitles(4)[1]);
	}

	@Test
	public void rankingReplyIntoCells() {
		HQPXMsg msg = new HQPXMsg(null, null, null, null, "px", 5);
		// The message holds two rows: a trading stock, and a suspended one whose price fields are
		// 0 and whose resp_bSuspended_s entry is 1.
		msg.resp_wCount = 2;
		msg.resp_wMarketID_s = new short[] { 3, 3 };
		msg.resp_wType_s = new short[] { 1, 1 };
		msg.resp_pszCode_s = new String[] { "600000", "000002" };
		msg.resp_pszName_s = new String[] { "浦发银行", "万科A" };
		// kf(1052, 2) is (2 << 27) | 1052 = 268436508, which the cells show as 10.52.
		msg.resp_nZrsp_s = new int[] { kf(1052, 2), kf(682, 2) };
		msg.resp_nZhsj_s = new int[2];
		msg.resp_nJrkp_s = new int[] { kf(1055, 2), 0 };
		msg.resp_nZgcj_s = new int[] { kf(1078, 2), 0 };
		msg.resp_nZdcj_s = new int[] { kf(1049, 2), 0 };
		msg.resp_nZjcj_s = new int[] { kf(1071, 2), kf(682, 2) };
		// The bits from 29 up are set to 1 and 2 on top of kf, and the expected row shows these
		// two values as 65.23万 and 6.95亿.
		msg.resp_nCjss_s = new int[] { kf(6523, 2) | (1 << 29), 0 };
		msg.resp_nCjje_s = new int[] { kf(695, 2) | (2 << 29), 0 };
		msg.resp_nCcl_s = new int[2];
		msg.resp_nHsj_s = new int[2];
		msg.resp_nBjg1_s = new int[2];
		msg.resp_nSjg1_s = new int[2];
		msg.resp_nZd_s = new int[] { kf(19, 2), 0 };
		msg.resp_nZdf_s = new int[] { kf(181, 2), 0 };
		msg.resp_nZf_s = new int[2];
		msg.resp_nZl_s = new int[2];
		msg.resp_nWb_s = new int[2];
		msg.resp_nLb_s = new int[] { kf(100, 2), kf(0, 2) };
		msg.resp_n5Min_s = new int[2];
		msg.resp_bSuspended_s = new byte[] { 0, 1 };
		msg.resp_nHsl_s = new int[] { kf(22, 2), 0 };
		msg.resp_nSyl_s = new int[2];
		msg.resp_nReserved_s = new int[2];

		String[] titles = HQViewControl.getDataTitles(4);
		int[] fields = HQViewControl.getTitleIndexFields(4);
		String[][] cells = new String[2][titles.length + 1];
		int[][] colors = new int[2][titles.length + 1];
		// Passes the column count, the fields, the column that holds field 4 (found by index()),
		// and the code 000002. The call returns the row number of that code.
		int selected = HQViewControl.respHQPXQuery(msg, titles.length, fields, (short) 0, 1, index(fields, 4), "000002",
				cells, colors);

		assertEquals("the selected code's row", 1, selected);
		// The row gives the name and code, then the 13 data columns in the order of
		// getDataTitles(4). For example, 1.81% comes from kf(181, 2) with a percent sign added,
		// and 0.22% comes from kf(22, 2).
		assertArrayEquals(new String[] { "浦发银行", "600000", "1.81%", "10.71", "0.19", "10.52", "10.55", "10.78", "10.49",
				"65.23万", "6.95亿", "0.22%", "1.00", "---" }, cells[0]);
		// A suspended stock: 涨幅 0.00%, no price, 涨跌 0.00, its previous close kept.
		assertEquals("0.00%", cells[1][2]);
		assertEquals("---", cells[1][3]);
		assertEquals("0.00", cells[1][4]);
		assertEquals("6.82", cells[1][5]);
	}

	@Test
	public void compositeRankingGroupIntoRows() {
		HQZHPMMsg msg = new HQZHPMMsg(null, null, null, null, "zhpm", 0);
		msg.resp_wGroupCount = 1;
		msg.resp_wGroupNames = new String[] { "涨幅排名" };
		msg.resp_wCodeCountPerGroup = new short[] { 2 };
		msg.resp_wMarketID_s = new short[][] { { 3, 3 } };
		msg.resp_wType_s = new short[][] { { 1, 1 } };
		msg.resp_pszCode_s = new String[][] { { "600000", "000002" } };
		msg.resp_pszName_s = new String[][] { { "浦发银行", "万科A" } };
		msg.resp_nZjcj_s = new int[][] { { kf(1071, 2), kf(679, 2) } };
		msg.resp_nZrsp_s = new int[][] { { kf(1052, 2), kf(682, 2) } };
		msg.resp_nPmdata_s = new int[][] { { kf(181, 2), -kf(44, 2) } };

		ZHPMAdapter adapter = new ZHPMAdapter(Robolectric.buildActivity(Activity.class).setup().get(), msg, 0, (byte) 8);
		assertEquals("a row for each code of the group", 2, adapter.getCount());
		// getView is called with no view to reuse and no parent, so each row is built fresh.
		View up = adapter.getView(0, null, null);
		View down = adapter.getView(1, null, null);
		assertEquals("浦发银行", text(up, R.id.codename_tv));
		assertEquals("10.71", text(up, R.id.xianjia_tv));
		// The data column shows kf(181, 2) as 1.81 with no percent sign, and the negated -kf(44,
		// 2) as -0.44.
		assertEquals("1.81", text(up, R.id.shuju_tv));
		assertEquals("万科A", text(down, R.id.codename_tv));
		assertEquals("6.79", text(down, R.id.xianjia_tv));
		assertEquals("-0.44", text(down, R.id.shuju_tv));
		// A rise and a fall against the previous close are told apart by colour.
		assertTrue(((TextView) up.findViewById(R.id.xianjia_tv)).getCurrentTextColor()
				!= ((TextView) down.findViewById(R.id.xianjia_tv)).getCurrentTextColor());
	}

	@Test
	public void compositeRankingGroupsOfUnequalSize() {
		// A reply of two groups, 1 code then 3, in the order the coder reads it.
		String[][] groups = { { "宁德时代" }, { "京东方A", "万科A", "贵州茅台" } };
		RequestCoder body = new RequestCoder();
		// The byte layout is the group count, then per group its name and code count, then per
		// code the market, type, code, name and three packed ints.
		body.addShort((short) groups.length);
		for (String[] names : groups) {
			body.addString("排名", true);
			body.addShort((short) names.length);
			for (String name : names) {
				body.addShort((short) 1);
				body.addShort((short) 1);
				body.addString("000000", false);
				body.addString(name, true);
				body.addInt32(kf(1000, 2));
				body.addInt32(kf(990, 2));
				body.addInt32(kf(101, 2));
			}
		}
		HQZHPMMsg msg = new HQZHPMMsg(null, null, null, null, "zhpm", 0);
		msg.setReceiveData(body.getData());
		new HQZHPMMsgCoder().decode(msg);

		// Group index 1 must yield its own 3 rows; a size taken from group 0 would give only 1
		// row.
		ZHPMAdapter adapter = new ZHPMAdapter(Robolectric.buildActivity(Activity.class).setup().get(), msg, 1, (byte) 8);
		assertEquals(3, adapter.getCount());
		assertEquals("the second group's last row", "贵州茅台", text(adapter.getView(2, null, null), R.id.codename_tv));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int kf(int value, int digits) {
		// The digit count sits from bit 27 up and the value below it, so kf(990, 2) = 268435456 +
		// 990 = 268436446. Values must stay below 1 << 27 to keep the two apart.
		return (digits << 27) | value;
	}

	/**
	 * Returns the position of field in fields, or -1 when it is absent.
	 */
	private static int index(int[] fields, int field) {
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] == field) {
				return i;
			}
		}
		return -1;
	}
}
