/*
 * Drives the app through JyDriver after a login, clicking each left-list entry by its label and
 * waiting until a view that belongs to the target screen is shown. Where screens share a view, a
 * second check tells them apart: the date row is hidden for the current-day screens and shown for
 * the history ones, and the header's first column identifies the shared jy_list. The last step
 * ends on the login dialog, so anything added after it cannot assume a logged-in session.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.TradeAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The trading frame's top and left list: each entry opens its screen in the right frame (the
 * history screens with their date row, the others without), and 更换账户 asks for a login again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LeftListTest {

	/**
	 * Clicks the entry, waits until the view exists and is shown, then clears any message box the
	 * screen raised, so the next menu click does not land under a dialog.
	 */
	private static void opens(String entry, String viewId) {
		JyDriver.menu(entry);
		assertTrue(entry + " opens " + viewId, JyDriver.waitFor(() -> JyDriver.view(viewId) != null && JyDriver.view(viewId).isShown()));
		JyDriver.dismissMessages();
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		JyDriver.login();
		assertEquals("在线交易", JyDriver.text("tv_title"));
		opens("委托买入", "et_trade_stockcode");
		assertEquals("买入下单", JyDriver.text("btn_trade_submit"));
		opens("委托卖出", "et_trade_stockcode");
		assertEquals("卖出下单", JyDriver.text("btn_trade_submit"));
		opens("委托撤单", "jy_chedan_list");
		opens("当日委托", "jy_weituo_list");
		// This date row belongs to the shared order list. Only 历史委托 shows it, which is the next
		// step's target view.
		assertFalse(JyDriver.view("lLayout_jy_weituo_date_select1").isShown());
		opens("历史委托", "lLayout_jy_weituo_date_select1");
		opens("当日成交", "fLayout_jy_chengjiao");
		assertFalse(JyDriver.view("lLayout_jy_chengjiao_date_select1").isShown());
		opens("历史成交", "lLayout_jy_chengjiao_date_select1");
		opens("资金流水", "jy_zjls_list");
		opens("银行转证券", "btn_bank_to_zhengquan_ok");
		opens("证券转银行", "btn_zhengquan_to_bank_ok");
		opens("银行余额", "btn_bankyue_ok");
		opens("转账查询", "jy_zzchaxun_list");
		opens("资金余额", "jy_list");
		// 资金余额 and 调拨流水 both open jy_list, so the header's first column tells which one is
		// showing.
		assertEquals("资金账号", JyDriver.header().get(0));
		opens("资金归集", "btn_funds_collecting_ok");
		opens("资金调拨", "btn_funds_flitting_ok");
		opens("调拨流水", "jy_list");
		assertEquals("调拨时间", JyDriver.header().get(0));
		opens("修改密码", "edit_old_password");
		opens("超时设置", "time_seek");
		opens("资金持仓", "txt_jy_chicang_zongzichan");

		JyDriver.menu("更换账户");
		assertTrue(AppDriver.waitFor(() -> JyDriver.dialogView("et_trade_account") != null
				&& JyDriver.dialogView("et_trade_account").isShown(), JyDriver.WAIT));
		// Checked as it stands after 更换账户. The login dialog is the one holding et_trade_account.
		assertEquals(1, TradeAccounts.mTradeLoginTag);
	}
}
