/*
 * Checks 网络投票 after a margin login: the proposal list, the screen's empty-code check, a vote of 反对
 * on one proposal, the reloaded list, and the 投票结果 screen. A tap on the proposal's row fills the
 * form, so the vote needs no typing. The opinion spinner is shown for a 非累积 proposal.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 网络投票: the proposals on the stocks the credit account holds, a vote on one (表决意见 反对) with
 * the server's reply, the shares then voted, and the vote in 投票结果; the empty-code check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqVoteTest {

	@Test
	public void voteAndItsResult() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("投票");
		// columns: 投票代码 议案名称 证券代码 议案代码 议案类型 股份余额 已投票数 可投票数 股东代码 交易所
		List<String> p = RzrqDriver.waitRow("rzrq_toupiao_list", "738000", "关于续聘会计师事务所的议案", "600000");
		// Column 3 is the proposal code and column 7 the shares still to vote; before the vote,
		// all 2000 shares held can vote.
		assertEquals(p.toString(), "2.00", p.get(3));
		assertEquals(p.toString(), "2000", p.get(7));
		RzrqDriver.click("btn_rzrq_tp_submit");
		RzrqDriver.waitMessage("证券代码不能为空!");
		RzrqDriver.answer("确   定");

		// the row fills the form: the code, its proposals, the type; a 非累积 proposal asks for an opinion
		RzrqDriver.tapListRow("rzrq_toupiao_list", "738000", "关于续聘会计师事务所的议案");
		RzrqDriver.waitText("edit_rzrq_tp_tpdm", "600000");
		RzrqDriver.waitText("edit_rzrq_tp_yalx", "非累积投票");
		assertTrue(RzrqDriver.view("lLayout_rzrq_tp_bjyj").isShown());
		assertEquals("2.00", ((Spinner) RzrqDriver.view("spinner_rzrq_tp_yadm")).getSelectedItem().toString());
		// Index 1 of the opinion spinner is 反对, as the confirm text checks.
		RzrqDriver.pick("spinner_rzrq_tp_bjyj", 1);
		RzrqDriver.click("btn_rzrq_tp_submit");
		String confirm = RzrqDriver.waitMessage("投票确认");
		assertTrue(confirm, confirm.contains("议案代码：2.00") && confirm.contains("表决意见：反对"));
		RzrqDriver.answer("确定");
		String reply = RzrqDriver.waitMessage("投票成功");
		assertTrue(reply, reply.contains("关于续聘会计师事务所的议案，反对，2000股"));
		RzrqDriver.answer("确定");
		// voted now: no shares left to vote on it
		assertTrue(RzrqDriver.waitFor(() -> {
			List<String> after = RzrqDriver.findRow(RzrqDriver.rows("rzrq_toupiao_list"), "738000", "关于续聘会计师事务所的议案");
			return after != null && "2000".equals(after.get(6)) && "0".equals(after.get(7));
		}));

		RzrqDriver.menu("投票结果");
		// columns: 发生日期 发生时间 投票代码 议案名称 证券代码 证券名称 议案类型 投票结果 操作关系 股东代码 交易所
		List<String> r = RzrqDriver.waitRow("rzrq_toupiaoresult_list", "738000", "关于续聘会计师事务所的议案");
		// Column 7 holds the opinion and column 8 the relation, here a vote by the holder in
		// person.
		assertEquals(r.toString(), "反对", r.get(7));
		assertEquals(r.toString(), "本人投票", r.get(8));
	}
}
