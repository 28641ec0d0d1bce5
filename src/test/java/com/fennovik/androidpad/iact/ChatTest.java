/*
 * Runs the adviser chat against the test server through JyDriver and AppDriver. openChat presses
 * 互动, logs in with the trade account and waits for the first service's adviser; the test then
 * sends a typed message, a 常用语 phrase and an empty one. Expected texts are built from the server's
 * agents, quotes and shortcuts tables, so the assertions follow its data. A restart is imitated by
 * logging out of IM, dropping the IM handler's pending work and launching to the main frame again.
 * After that, only the history button brings back the earlier messages.
 */
package com.fennovik.androidpad.iact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.BaseFrameContentIACTHandle;
import com.fennovik.androidpad.jy.JyDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * The adviser chat from the main menu's 互动 button: the trade login dialog logs in to the IM
 * server and the chat panel opens on the first service; a message gets its adviser's answer, a
 * phrase from the 常用语 list is sent, an empty message gets the code's own notice, and after the
 * app is started anew the history button shows the conversation from the app's database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChatTest {

	@Test
	public void theAdviserAnswersAndTheHistoryStaysAfterARestart() throws Exception {
		JyDriver.start();
		Map<String, String> acc = JyDriver.account();
		// service_id 1 is the first service, the one the chat opens on.
		Map<String, String> service = AppDriver.server.getState().table("agents").find("service_id", "1");
		Map<String, String> quote = AppDriver.server.getState().table("quotes").find("code", "600000");
		openChat(acc, service);

		String question = "请问600000今天走势如何？";
		JyDriver.type("message_text_editor", question);
		JyDriver.click("send_button");
		// Combines the service, the adviser, the question and the stock's name and price from the
		// quotes table; waitChat only needs containment, so a longer reply still matches.
		String answer = "您好，我是" + service.get("service_name") + service.get("agent_name") + "。您的问题“" + question
				+ "”已收到；" + quote.get("name") + "(600000)最新价" + quote.get("price") + "元";
		waitChat(answer);
		// The sender line is 我(khh) above the text, since chat reads the rows one text a line.
		assertTrue(chat().contains("我(" + acc.get("khh") + ")\n" + question));

		// 常用语: the greetings, then the common questions; a tap puts the phrase in the box
		JyDriver.click("used_words_insert");
		assertTrue(JyDriver.waitFor(() -> popup() != null && popup().isShowing()));
		ListView phrases = popup().getContentView().findViewById(R.id.list_shortcut_data);
		List<Map<String, String>> questions = AppDriver.server.getState().table("shortcuts").select("type", "2");
		// The last type 2 shortcut must be the list's last item, because the question phrases come
		// after the greetings.
		String phrase = questions.get(questions.size() - 1).get("text");
		assertEquals(phrase, phrases.getAdapter().getItem(phrases.getCount() - 1));
		shadowOf(phrases).performItemClick(phrases.getCount() - 1);
		assertFalse(popup().isShowing());
		// The tap put the phrase in the box, so send posts it.
		JyDriver.click("send_button");
		waitChat("您的问题“" + phrase + "”已收到");

		// The box is empty after the last send, so this triggers the empty-message notice, which
		// has to be dismissed with 确定.
		JyDriver.click("send_button");
		JyDriver.waitMessage("聊天信息不能为空！");
		JyDriver.answer("确定");

		// started anew: a new process has no IM session and no polling; the database stays
		IACTAccounts.getInstance().loginOut();
		// A null token removes every callback and message of the shared handler, stopping the
		// polling that would otherwise refill the chat.
		BaseFrameContentIACTHandle.getIactMsgHandler.removeCallbacksAndMessages(null);
		AppDriver.launchToMainFrame();
		openChat(acc, service);
		// The new chat starts empty; earlier messages come back only from the database through the
		// history button.
		assertFalse(chat().contains(question));
		JyDriver.click("his_words_insert");
		JyDriver.waitText("tv_history_prompt_bg", "以下为历史记录");
		waitChat("我(" + acc.get("khh") + ")\n" + question);
		waitChat(service.get("agent_name"));
		assertTrue(chat().contains(answer) && chat().contains(phrase));
	}

	/** 互动, then the login dialog with the trade account; waits for the first service's adviser. */
	private static void openChat(Map<String, String> acc, Map<String, String> service) {
		AppDriver.click(AppDriver.current(), "main_menu_im");
		assertTrue(JyDriver.waitFor(() -> JyDriver.dialogView("et_trade_account") != null && JyDriver.dialogView("et_trade_account").isShown()));
		JyDriver.submitLogin(acc.get("khh"), acc.get("password"));
		JyDriver.waitText("user_name", service.get("service_name") + "(" + service.get("agent_name") + ")");
		assertTrue(AppDriver.shown(AppDriver.current(), "message_text_editor"));
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The chat list's rows as they show: time, name, text each. */
	private static String chat() {
		// The list is laid out first, because its rows are created only by layout.
		JyDriver.layout(JyDriver.view("content_list"));
		return AppDriver.visibleText(JyDriver.view("content_list"));
	}

	private static void waitChat(String part) {
		if (!JyDriver.waitFor(() -> chat().contains(part))) {
			// The failure shows the chat as read and any app message, such as a login error.
			throw new AssertionError("the chat shows:\n" + chat() + "\nnot " + part + "; message: " + JyDriver.messageText());
		}
	}
}
