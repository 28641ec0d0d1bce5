/*
 * Checks that the fund frame, reached from a fresh start through JjDriver.fundFrame, opens on the
 * holdings list with the data's 000101 row and its share count, and that the list's header begins
 * with the code column.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 场外基金 from the main menu: the login opens the fund frame on 基金份额, the holdings of the data. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class FundSharesTest {

	@Test
	public void theFundFrameOpensOnTheShares() throws Exception {
		JjDriver.fundFrame();
		List<String> row = JjDriver.waitRow("jj_fene_list", "000101", "华盛稳健债券A");
		assertTrue(row.toString(), row.contains("17841.26"));
		assertEquals("基金代码", JjDriver.header().get(0));
	}
}
