/*
 * Calls IACTRequest directly, without the chat screens, to check two IM server replies: a login
 * refused for a wrong password, and a send refused once the session is logged out. Each request
 * gets a listener from into that stores the reply whether it succeeds or fails, and await polls
 * until that reference is set. Between the two checks, a good login fills the statics of
 * IACTAccounts. The calls must run in order: wrong login, good login, logout, send.
 */
package com.fennovik.androidpad.iact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.handle.BaseFrameContentIACTHandle;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The IM server's answers that the chat panel's path (ChatTest) doesn't meet, as IACTRequest sends the
 * requests and TradeLoginDialogHandle and BaseFrameContentIACTHandle read the replies: a login with a
 * wrong password, and a send after the session is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class IactRulesTest {

	/** No owner: the reply reaches the listener whatever screen is in front. */
	private final INetMsgOwner owner = null;

	/** Sends through the listener and waits for the reply (the message, failed or not). */
	private static ANetMsg await(AtomicReference<ANetMsg> got) {
		// Polls for up to 15 seconds; on failure the message lists the requests sent so far.
		assertTrue("no reply; requests: " + AppDriver.requestLines(), AppDriver.waitFor(() -> got.get() != null, 15000));
		return got.get();
	}

	private static ANetReceiveListener into(AtomicReference<ANetMsg> got) {
		// Success and error both store the message, so await returns failed replies too and the
		// test reads the error fields itself.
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
		// Returns the first row of trade_accounts; an empty table throws.
		for (Map<String, String> r : AppDriver.server.getState().table("trade_accounts").rows()) {
			return r;
		}
		throw new IllegalStateException("no trade account");
	}

	@Test
	public void wrongPasswordAndClosedSession() throws Exception {
		AppDriver.startServer();
		AppDriver.launchToMainFrame();
		Map<String, String> acc = tradeAccount();
		IACTRequest req = IACTRequest.getInstance();

		// a wrong password: the server's text comes back as the message's error
		AtomicReference<ANetMsg> bad = new AtomicReference<>();
		// Appending a digit makes the password wrong while the account stays valid.
		req.reqIACTLogin(acc.get("khh"), acc.get("password") + "9", into(bad), owner, null, 0);
		ANetMsg b = await(bad);
		// A non-zero server error number marks the refusal.
		assertTrue(b.getServerErrNo() != 0);
		assertEquals("交易密码错误", b.getServerMsg());

		AtomicReference<ANetMsg> got = new AtomicReference<>();
		req.reqIACTLogin(acc.get("khh"), acc.get("password"), into(got), owner, null, 0);
		IACTLoginMsg login = (IACTLoginMsg) await(got);
		assertEquals(0, login.getServerErrNo());
		// as the trade login dialog keeps them
		IACTAccounts.sIactKHID = login.resp_sIactKHID_s;
		IACTAccounts.sIactSessionId = login.resp_sIactSessionId_s;

		// the session is closed after logout: a send gets the server's message
		got.set(null);
		// got was cleared first because await returns as soon as it is non-null and would
		// otherwise hand back the login reply.
		req.reqIACTLoginOut(into(got), owner, null, 0);
		assertEquals(0, await(got).getServerErrNo());
		// Cleared again for the same reason before the send.
		got.set(null);
		// Logout and send take no account or session arguments, so the fields set above must be in
		// place; the service id comes from the login reply.
		req.reqIACTSend(into(got), owner, null, 0, BaseFrameContentIACTHandle.TYPE_SEND_MSG, login.resp_sServiceID_s[0], "A1001",
				BaseFrameContentIACTHandle.SEND_STATUS_FAILED, "请问怎么开通创业板？");
		assertEquals("客服会话已失效，请重新登录", await(got).getServerMsg());
	}
}
