/*
 * Redeems and then converts shares of the same holding, so the conversion screen sees what the
 * redemption froze. Each order is read from fund_orders after the reply and found by its lsh on
 * 当日委托, and the holding's frozen count in fund_shares then sums both. A second test goes from 短期理财
 * to the redemption screen with a product picked.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 基金赎回 and 基金转换 from the left list, on the data's holding of 000101: the redemption screen's
 * own check on more than the redeemable shares, then a redemption and a conversion into 000102 (same
 * company), each an order 已报 that freezes the shares; 短期理财 hands a held term product to 基金赎回.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RedeemSwitchTest {

	@Test
	public void redeemThenSwitch() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("基金赎回");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_redemption_fundCode") != null));
		JjDriver.type("edit_fund_redemption_fundCode", "000101");
		JjDriver.waitText("edit_fund_redemption_fundName", "华盛稳健债券A");
		// The redeemable count is filled in from the holding once the code is known; the 20000
		// typed next is more than it.
		JjDriver.waitText("edit_fund_redemption_avRansom", "17841.26");
		JjDriver.type("edit_fund_redemption_buyAmoney", "20000");
		JjDriver.click("btn_fund_redemption_submit");
		// The screen compares the two amounts itself and refuses with a toast, sending no order.
		assertTrue(JjDriver.waitFor(() -> "赎回份额不能大于可赎回份额！".equals(AppDriver.lastToast())));

		JjDriver.type("edit_fund_redemption_buyAmoney", "1000");
		JjDriver.click("btn_fund_redemption_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("温馨提示");
		JjDriver.dismissMessages();
		Map<String, String> redeem = lastOrder();
		assertEquals("JJSH", redeem.get("jylx"));
		JjDriver.waitRow("jj_cx_list", "000101", "已报", redeem.get("lsh"));

		JjDriver.menu("基金转换");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_transform_outCode") != null));
		JjDriver.type("edit_fund_transform_outCode", "000101");
		// The most that can be converted is the holding less the 1000 just redeemed: 17841.26 -
		// 1000 = 16841.26.
		JjDriver.waitText("edit_fund_transform_avmax", "16841.26");
		JjDriver.type("edit_fund_transform_inCode", "000102");
		JjDriver.type("edit_fund_transform_avmoney", "500");
		JjDriver.click("btn_fund_transform_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("温馨提示");
		JjDriver.dismissMessages();
		Map<String, String> sw = lastOrder();
		assertEquals("JJZH", sw.get("jylx"));
		// dfjjdm stores the fund the shares are converted into.
		assertEquals("000102", sw.get("dfjjdm"));
		// Looks up the holding of customer 10001 in 000101 directly; get() throws if there is
		// none.
		Map<String, String> share = JjDriver.server().getState().table("fund_shares").rows().stream()
				.filter(r -> "10001".equals(r.get("khh")) && "000101".equals(r.get("jjdm"))).findFirst().get();
		// Both orders freeze shares: 1000 redeemed plus 500 converted gives 1500.00.
		assertEquals("1500.00", share.get("frozen"));
	}

	/** 短期理财: the term products held, the screen's check with none picked, then a pick taken to 基金赎回. */
	@Test
	public void shortTermWealthLeadsToRedemption() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("短期理财");
		JjDriver.waitRow("jj_dqlc_list", "970101");
		// Tapped with no row picked, the screen refuses in a dialog.
		JjDriver.click("btn_fund_shuhui");
		JjDriver.waitMessage("请先选择短期理财基金！");
		JjDriver.dismissMessages();
		JjDriver.tapRow("jj_dqlc_list", "970101");
		JjDriver.click("btn_fund_shuhui");
		// The redemption screen opens with the picked product's code and name filled in.
		JjDriver.waitText("edit_fund_redemption_fundCode", "970101");
		JjDriver.waitText("edit_fund_redemption_fundName", "华盛季季享定期理财");
	}

	/**
	 * Returns the last row of fund_orders, or null when the table is empty; not private because
	 * SubscribeAccountTest uses it too.
	 */
	static Map<String, String> lastOrder() {
		Map<String, String> last = null;
		for (Map<String, String> r : JjDriver.server().getState().table("fund_orders").rows()) {
			last = r;
		}
		return last;
	}
}
