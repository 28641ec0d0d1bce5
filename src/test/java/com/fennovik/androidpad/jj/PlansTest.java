/*
 * Drives the plan screens under 定时定投 after accepting its notice. Every new plan is read back from
 * the server's fund_plans table through lastPlan, and its wtbh number is then what ties that
 * stored row to the list row that is tapped, checked in a dialog and waited out. Some empty-amount
 * refusals come as dialogs and others as toasts, and each test waits for the one its screen shows.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * 定时定投: the group's notice, accepted; 基金定投 lists the customer's auto-invest plan of the data, a
 * new plan is applied for (the screen's check on an empty amount first) and listed, then revoked;
 * 基金定时赎回 lists the data's scheduled redemption and signs a new one; 定投协议 signs an
 * agreement-form plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PlansTest {

	@Test
	public void autoInvestPlanAppliedAndRevoked() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("定时定投");
		// Opening 定时定投 first shows a notice that must be accepted; both tests go through it before
		// anything else.
		JjDriver.waitMessage("提示");
		JjDriver.answer("接受");
		JjDriver.waitRow("jy_list", "000102", "700001");

		JjDriver.click("btn_fund_scheduledVote_application");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_scheduledVoteApp_fundCode") != null));
		JjDriver.type("edit_fund_scheduledVoteApp_fundCode", "000201");
		JjDriver.waitText("edit_fund_scheduledVoteApp_fundName", "泰和货币A");
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		JjDriver.waitMessage("请输入每期定投金额！");
		// The empty-amount refusal here is a dialog, which must be closed before the amount can be
		// typed.
		JjDriver.dismissMessages();
		JjDriver.type("edit_fund_scheduledVoteApp_everSVAmount", "300");
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("定投协议已签订");
		// Read from the server's table rather than the screen, so the stored code and kind are
		// what is checked.
		Map<String, String> plan = lastPlan();
		assertEquals("000201", plan.get("jjdm"));
		assertEquals("DT", plan.get("kind"));
		JjDriver.answer("确 定");
		String wtbh = plan.get("wtbh");
		// After the reply the list is asked again and must now show the new plan by its number.
		JjDriver.waitRow("jy_list", "000201", wtbh);

		JjDriver.tapRow("jy_list", "000201", wtbh);
		JjDriver.click("btn_fund_scheduledVote_revoke");
		// waitMessage returns the dialog's text; it names the contract, which proves the tapped
		// row is the one being revoked.
		String confirm = JjDriver.waitMessage("定时定额撤销");
		assertTrue(confirm, confirm.contains("合同编号：" + wtbh));
		JjDriver.answer("确定");
		JjDriver.waitMessage("定投协议已撤销");
		JjDriver.answer("确 定");
		assertTrue(JjDriver.waitFor(() -> JjDriver.findRow(JjDriver.rows("jy_list"), wtbh) == null));
		// The revoked plan leaves the list but stays in fund_plans with state 1; lastPlan still
		// finds it because no newer plan was written.
		assertEquals("1", lastPlan().get("state"));

		// 基金定时赎回: the scheduled redemption of the data, then a new one on the holding of 000101
		JjDriver.menu("基金定时赎回");
		JjDriver.waitRow("jy_list", "000101", "700002");
		JjDriver.click("btn_fund_scheduledVote_application");
		// Waits on a field of the redemption form before typing into it.
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_scheduledVoteApp_jebz") != null));
		JjDriver.type("edit_fund_scheduledVoteApp_fundCode", "000101");
		JjDriver.waitText("edit_fund_scheduledVoteApp_fundName", "华盛稳健债券A");
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		// This screen refuses the empty amount with a toast, not a dialog, so lastToast is polled
		// and nothing needs closing.
		assertTrue(JjDriver.waitFor(() -> "请输入每期赎回份额！".equals(com.fennovik.androidpad.AppDriver.lastToast())));
		JjDriver.type("edit_fund_scheduledVoteApp_everSVAmount", "100");
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		JjDriver.waitMessage("赎回确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("定时赎回协议已签订");
		Map<String, String> ds = lastPlan();
		assertEquals("DS", ds.get("kind"));
		// The typed 100 is stored with two decimals, as 100.00.
		assertEquals("100.00", ds.get("amount"));
		JjDriver.answer("确 定");
		JjDriver.waitRow("jy_list", "000101", ds.get("wtbh"));
	}

	/** 定投协议: an agreement-form auto-invest plan signed from its application screen. */
	@Test
	public void agreementPlanSigned() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("定时定投");
		JjDriver.waitMessage("提示");
		JjDriver.answer("接受");
		JjDriver.menu("定投协议");
		// 定投协议 shows its list frame before its application button can be tapped.
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("frameLayout_fund_scheduledVote") != null));
		JjDriver.click("btn_fund_scheduledVote_application");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_scheduledVoteApp_failureCount") != null));
		// the screen first lists the funds of the first company
		assertTrue(JjDriver.waitFor(() -> ((android.widget.ListView) JjDriver.view("list_fund_scheduledVote_table")).getCount() > 0));
		// (the list's company pick answers a moment later; a lookup sent meanwhile would be dropped)
		JjDriver.pause(500);
		JjDriver.type("edit_fund_scheduledVoteApp_fundCode", "000201");
		JjDriver.waitText("edit_fund_scheduledVoteApp_fundName", "泰和货币A");
		// Submitting waits until the charge-cycle spinner has been filled.
		assertTrue(JjDriver.waitFor(() -> ((android.widget.Spinner) JjDriver.view("spinner_fund_scheduledVoteApp_chargeCycle")).getCount() > 0));
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		assertTrue(JjDriver.waitFor(() -> "请输入每期定投金额！".equals(com.fennovik.androidpad.AppDriver.lastToast())));
		JjDriver.type("edit_fund_scheduledVoteApp_everSVAmount", "500");
		JjDriver.click("btn_fund_scheduledVoteApp_application_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		String reply = JjDriver.waitMessage("定投已提交，协议维护号：");
		Map<String, String> plan = lastPlan();
		assertEquals("XY", plan.get("kind"));
		assertEquals("000201", plan.get("jjdm"));
		// The reply ends with the agreement number, which must be the wtbh the server stored for
		// the plan.
		assertTrue(reply, reply.contains(plan.get("wtbh")));
	}

	/**
	 * Returns the last row of fund_plans in the order the table lists it, taken here as the plan
	 * just signed, or null when the table is empty; each call walks the whole table.
	 */
	static Map<String, String> lastPlan() {
		Map<String, String> last = null;
		for (Map<String, String> r : JjDriver.server().getState().table("fund_plans").rows()) {
			last = r;
		}
		return last;
	}
}
