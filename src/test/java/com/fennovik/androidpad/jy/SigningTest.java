/*
 * Two tests drive the trading screens through JyDriver, and each one logs in afresh. In the first,
 * accepting the warning text on the disclosure screen and then confirming the success message
 * turns its button from 签署 into 撤销. In the second, a product picked in the contract list is signed
 * and then appears as 已签约 on the query screen.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.fennovik.commons.android.base.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 风险揭示书: an unsigned disclosure is signed after its text is accepted, and the screen then offers
 * to revoke it; 电子合同签署 signs a product's contract, which 电子合同查询 then shows as signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SigningTest {

	@Test
	public void signRiskDisclosure() throws Exception {
		JyDriver.login();
		JyDriver.menu("风险揭示书");
		// The spinner is looked up again on every poll because the view may not exist yet. Waiting
		// for three entries also makes the later pick of index 2 valid.
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("spinner_yewu") != null
				&& ((Spinner) JyDriver.view("spinner_yewu")).getCount() == 3));
		JyDriver.waitText("tv_ywzt", "您尚未签署该业务的风险揭示书");
		assertEquals("签署", JyDriver.text("btn_qscx"));
		JyDriver.click("btn_qscx");
		String text = JyDriver.waitMessage("风险警示股票");
		assertTrue(text, text.contains("退市风险"));
		JyDriver.answer("接受");
		// Accepting leads to a second message, and the button reads 撤销 only after that message is
		// confirmed.
		JyDriver.waitMessage("签署");
		JyDriver.answer("确定");
		JyDriver.waitText("btn_qscx", "撤销");
		assertEquals(Res.getString("fxjss_tip1"), JyDriver.text("tv_ywzt"));
		// 创业板投资风险揭示书 was signed before
		JyDriver.pick("spinner_yewu", 2);
		JyDriver.waitText("btn_qscx", "撤销");
	}

	@Test
	public void signElectronicContract() throws Exception {
		JyDriver.login();
		JyDriver.menu("电子合同签署");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_dzhtqs") != null));
		JyDriver.pause(300);
		// No row is chosen for the first tap, so the screen's own check answers before any
		// contract is signed.
		JyDriver.click("btn_dzhtqs");
		JyDriver.waitMessage("请选择列表中的产品");
		// The label has two spaces between its characters and is passed exactly that way.
		JyDriver.answer("确  定");
		JyDriver.tapListRow("jy_dzhtqs_list", "970002");
		JyDriver.click("btn_dzhtqs");
		JyDriver.waitMessage("确认该电子合同签署?");
		JyDriver.answer("确认");
		JyDriver.waitMessage("协议签署成功");
		JyDriver.answer("确认");

		JyDriver.menu("电子合同查询");
		// The row must hold both the product code and 已签约, which ties the query back to the
		// signing above.
		JyDriver.waitRow("jy_dzhtcx_list", "970002", "已签约");
	}
}
