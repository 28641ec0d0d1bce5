/*
 * Checks the contract repayment-priority screen end to end through RzrqDriver: it logs in, opens
 * the screen, finds the 融资 contract with priority 0 and sets it to 1. The order of steps matters:
 * the button with no row selected only gives a message, a tap on the row opens the dialog, and the
 * dialog's input passes its digit check, the confirm and the server's reply before the list is
 * read again.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 合约偿还顺序: the open contracts with their repayment priority; a priority set on one (the
 * dialog, the confirm, the server's reply) and seen in the list; the screen's own checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqContractOrderTest {

	@Test
	public void setTheRepaymentPriorityOfAContract() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("合约偿还顺序");
		// columns: 偿还优先级 委托日期 负债截止日期 证券代码 证券名称 合约方向 合约状态 ...
		List<String> c = RzrqDriver.waitRow("rzrq_zdyhychsx_list", "000002", "万科A", "融资");
		// Column 0 is the priority; the data starts this contract at 0, so the later "1" shows a
		// change.
		assertEquals(c.toString(), "0", c.get(0));
		RzrqDriver.click("btn_hychsxsz");
		RzrqDriver.waitMessage("请选择列表中的合约");
		// Button texts are matched as each dialog shows them, spaces included; other dialogs here
		// read "确定" or "确认".
		RzrqDriver.answer("确  定");

		// a tap on the row opens the priority dialog
		RzrqDriver.tapListRow("rzrq_zdyhychsx_list", "000002", "万科A");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.dialogView("edit_yxj") != null && RzrqDriver.dialogView("edit_yxj").isShown()));
		((EditText) RzrqDriver.dialogView("edit_yxj")).setText("x");
		RzrqDriver.dialogView("btn1").performClick();
		RzrqDriver.idle();
		assertEquals("请输入数字!", AppDriver.lastToast());
		((EditText) RzrqDriver.dialogView("edit_yxj")).setText("1");
		RzrqDriver.dialogView("btn1").performClick();
		RzrqDriver.idle();
		String confirm = RzrqDriver.waitMessage("确认该合约偿还顺序设置?");
		assertTrue(confirm, confirm.contains("偿还优先级：1"));
		RzrqDriver.answer("确定");
		String reply = RzrqDriver.waitMessage("温馨提示");
		assertTrue(reply, reply.contains("的偿还优先级已设为1"));
		RzrqDriver.answer("确认");
		// Adding the cell "1" to the cells looked for keeps the wait going until the reloaded list
		// shows the new priority, not the old row.
		assertEquals("1", RzrqDriver.waitRow("rzrq_zdyhychsx_list", "1", "000002", "万科A").get(0));
	}
}
