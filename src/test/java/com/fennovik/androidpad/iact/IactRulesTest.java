package com.fennovik.androidpad.iact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.BaseFrameContentIACTHandle;
import com.fennovik.commons.mobileprotocol.iact.IACTAgentDataMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTSendMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The adviser chat's requests (IACTRequest) against the stand-in's iact handler, as
 * TradeLoginDialogHandle and BaseFrameContentIACTHandle send them and read the replies, and the
 * chat history in IACTDao. The chat panel itself has no way in from the dongguan menu (its IM button
 * has no branch in BaseFrameMenuHandle_dongguan's listener), so these run under the started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class IactRulesTest {

	/** No owner: the reply reaches the listener whatever screen is in front. */
	private final INetMsgOwner owner = null;

	/** Sends through the listener and waits for the reply (the message, failed or not). */
	private static ANetMsg await(AtomicReference<ANetMsg> got) {
		assertTrue("no reply; requests: " + AppDriver.requestLines(), AppDriver.waitFor(() -> got.get() != null, 15000));
		return got.get();
	}

	private static ANetReceiveListener into(AtomicReference<ANetMsg> got) {
		return new ANetReceiveListener() {
			@Override
			public void onSuccess(ANetMsg msg) {
				got.set(msg);
			}

			@Override
			public String onError(ANetMsg msg, boolean show) {
				got.set(msg);
				return "";
			}
		};
	}

	private static Map<String, String> tradeAccount() {
		for (Map<String, String> r : AppDriver.server.getState().table("trade_accounts").rows()) {
			return r;
		}
		throw new IllegalStateException("no trade account");
	}

	@Test
	public void loginSendAndAdviserReply() throws Exception {
		AppDriver.startServer();
		AppDriver.launchToMainFrame();
		Map<String, String> acc = tradeAccount();
		IACTRequest req = IACTRequest.getInstance();

		// a wrong password: the server's text comes back as the message's error
		AtomicReference<ANetMsg> bad = new AtomicReference<>();
		req.reqIACTLogin(acc.get("khh"), acc.get("password") + "9", into(bad), owner, null, 0);
		ANetMsg b = await(bad);
		assertTrue(b.getServerErrNo() != 0);
		assertEquals("交易密码错误", b.getServerMsg());

		AtomicReference<ANetMsg> got = new AtomicReference<>();
		req.reqIACTLogin(acc.get("khh"), acc.get("password"), into(got), owner, null, 0);
		IACTLoginMsg login = (IACTLoginMsg) await(got);
		assertEquals(0, login.getServerErrNo());
		assertTrue(login.resp_dwServiceNum > 0);
		// as the trade login dialog keeps them
		IACTAccounts.sKHDBB = acc.get("khh");
		IACTAccounts.sIactKHID = login.resp_sIactKHID_s;
		IACTAccounts.sIactSessionId = login.resp_sIactSessionId_s;
		IACTAccounts.dwServiceNum = login.resp_dwServiceNum;
		IACTAccounts.sServiceID = login.resp_sServiceID_s;
		IACTAccounts.sServiceNAME = login.resp_wsServiceNAME_s;
		assertEquals("普通客服", login.resp_wsServiceNAME_s[0]);

		got.set(null);
		req.reqIACTAgentData(into(got), owner, null, 0, BaseFrameContentIACTHandle.TYPE_HEARTBEAT, IACTAccounts.sServiceID);
		IACTAgentDataMsg agents = (IACTAgentDataMsg) await(got);
		assertEquals(0, agents.getServerErrNo());
		assertNotNull(agents);

		got.set(null);
		String text = "请问怎么开通创业板？";
		req.reqIACTSend(into(got), owner, null, 0, BaseFrameContentIACTHandle.TYPE_SEND_MSG, login.resp_sServiceID_s[0], "A1001",
				BaseFrameContentIACTHandle.SEND_STATUS_FAILED, text);
		IACTSendMsg sent = (IACTSendMsg) await(got);
		assertEquals(sent.getServerMsg(), 0, sent.getServerErrNo());
		assertTrue("the adviser answers in the reply", sent.resp_wRecoundNum > 0);
		boolean fromAdviser = false;
		for (int i = 0; i < sent.resp_wRecoundNum; i++) {
			fromAdviser |= "A1001".equals(sent.resp_sAgentID_s_sRecord[i]) && !sent.resp_sText_s[i].isEmpty();
		}
		assertTrue(fromAdviser);

		// the session is closed after logout: a send gets the server's message
		got.set(null);
		req.reqIACTLoginOut(into(got), owner, null, 0);
		assertEquals(0, await(got).getServerErrNo());
		got.set(null);
		req.reqIACTSend(into(got), owner, null, 0, BaseFrameContentIACTHandle.TYPE_SEND_MSG, login.resp_sServiceID_s[0], "A1001",
				BaseFrameContentIACTHandle.SEND_STATUS_FAILED, text);
		assertEquals("客服会话已失效，请重新登录", await(got).getServerMsg());
	}

	@Test
	public void historyIsKeptInTheDatabase() throws Exception {
		AppDriver.startServer();
		AppDriver.launchToMainFrame();
		IACTDao dao = IACTDao.getInstance();
		String khbs = "h" + System.nanoTime();
		dao.insertMsg(khbs, "1", "A1001", "2026-12-14  09:30:00", "你好", R.drawable.im_icon_chatting_me, 0);
		dao.insertMsg(khbs, "1", "A1001", "2026-12-14  09:30:05", "您好，请讲", R.drawable.im_icon_ptkf, 1);
		dao.insertMsg(khbs, "5", "A2001", "2026-12-14  09:31:00", "另一服务", R.drawable.im_icon_chatting_me, 0);
		List<IACTRecord> h = dao.queryHistroyMsg(khbs, "1", "A1001");
		assertEquals(2, h.size());
		assertEquals("你好", h.get(0).getsText());
		assertEquals("我(" + khbs + ")", h.get(0).getsAgentName());
		assertEquals("您好，请讲", h.get(1).getsText());
		assertEquals(1, h.get(1).getMsgFlag());
		assertEquals(1, dao.queryHistroyMsg(khbs, "5", "A2001").size());
	}
}
