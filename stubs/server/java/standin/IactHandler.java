// Part of the stand-in server for tests and local runs, not the real server.
// Adviser IM family (main function 9): the coders are commons/mobileprotocol/iact/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 1 LOGIN with a trade account (trade_accounts.tsv khh or holder code, and its password), 2
 * LOGINOUT, 3 SEND (data type 1 sends a text to a service's adviser, who answers in the same
 * reply; 0 is the heartbeat, 2 asks for messages left while away, 3 for this customer's
 * conversation), 4 AGENTDATA (the adviser of each service asked for), 5 SHORTCUT (phrases of
 * type 1 greetings, 2 common questions).
 * <p>
 * Services and their advisers come from agents.tsv (one row per service), phrases from
 * shortcuts.tsv. Sessions and conversations live in this handler.
 */
public class IactHandler implements Handler {

	/** Seconds between the client's heartbeats. */
	private static final short PING_SECONDS = 30;

	private static final short TYPE_HEARTBEAT = 0;
	private static final short TYPE_SEND = 1;
	private static final short TYPE_OFFLINE = 2;
	private static final short TYPE_HISTORY = 3;

	private final StandInServer server;
	/** Session id -> khh. */
	private final Map<String, String> sessions = new HashMap<>();
	/** khh -> every message of the customer's conversations, oldest first. */
	private final Map<String, List<String[]>> conversations = new HashMap<>();
	/** khh -> adviser answers not yet delivered (given while the customer was away). */
	private final Map<String, List<String[]>> waiting = new HashMap<>();
	private int lastSession;

	public IactHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 1:
			return login(req);
		case 2:
			return logout(req);
		case 3:
			return send(req);
		case 4:
			return agentData(req);
		case 5:
			return shortcuts(req);
		default:
			throw Failure.unknown(req);
		}
	}

	/** The customer (khh) of the IM session; a Failure when it is not open. */
	private String session(String khid, String sessionId) throws Failure {
		String khh = sessions.get(sessionId);
		if (khh == null || !khid.equals("IACT" + khh)) {
			throw new Failure("客服会话已失效，请重新登录");
		}
		return khh;
	}

	private List<Map<String, String>> services() {
		return server.getState().table("agents").rows();
	}

	/** LOGIN: checks the trade account and password; opens a session and lists the services. */
	private byte[] login(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getShort(); // LoginFlag
		in.getString(); // Type
		String account = in.getString(); // KHDBB: the trade account typed at login
		String password = in.getString();
		// the user id (long) and the previous session id (int) follow
		Map<String, String> acc = ZrtHandler.tradeAccount(server.getState(), account);
		if (acc == null) {
			throw new Failure("账户" + account + "不存在");
		}
		if (!acc.get("password").equals(password)) {
			throw new Failure("交易密码错误");
		}
		String sessionId = "IS" + (++lastSession);
		sessions.put(sessionId, acc.get("khh"));
		List<Map<String, String>> services = services();
		RequestCoder out = new RequestCoder();
		out.addString("IACT" + acc.get("khh"), false);
		out.addShort((short) 0); // IDType: trade account
		out.addString(sessionId, false);
		out.addShort(PING_SECONDS);
		out.addShort((short) services.size());
		for (Map<String, String> s : services) {
			out.addString(s.get("service_name"), true);
			out.addString(s.get("service_id"), false);
			out.addString(s.get("service_prompt"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** LOGINOUT: closes the session. */
	private byte[] logout(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String khid = in.getString();
		String sessionId = in.getString();
		String khh = session(khid, sessionId);
		sessions.remove(sessionId);
		Map<String, String> acc = ZrtHandler.tradeAccount(server.getState(), khh);
		RequestCoder out = new RequestCoder();
		out.addString((acc != null ? acc.get("name") : khh) + "，您已退出在线客服", true);
		return Frame.ok(req.version(0), out.getData());
	}

	/** AGENTDATA: the online advisers, then the adviser of each service id asked for. */
	private byte[] agentData(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		session(in.getString(), in.getString());
		in.getShort(); // Type
		int n = in.getShort();
		List<Map<String, String>> found = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			String id = in.getString();
			Map<String, String> s = server.getState().table("agents").find("service_id", id);
			if (s == null) {
				throw new Failure("服务" + id + "不存在");
			}
			found.add(s);
		}
		RequestCoder out = new RequestCoder();
		writeOnline(out);
		out.addShort((short) found.size());
		for (Map<String, String> s : found) {
			out.addString(s.get("service_id"), false);
			out.addString(s.get("agent_id"), false);
			out.addString(s.get("agent_name"), true);
			out.addString(s.get("phone"), false);
			out.addString(s.get("expand"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	private void writeOnline(RequestCoder out) {
		List<String> online = new ArrayList<>();
		for (Map<String, String> s : services()) {
			if ("1".equals(s.get("online")) && !online.contains(s.get("agent_id"))) {
				online.add(s.get("agent_id"));
			}
		}
		out.addShort((short) online.size());
		for (String id : online) {
			out.addString(id, false);
		}
	}

	/**
	 * SEND: type 1 stores the customer's text and answers with the adviser's reply (an offline
	 * adviser's answer waits for the type 2 request after the next login); every reply carries
	 * the online advisers.
	 */
	private byte[] send(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String khid = in.getString();
		String sessionId = in.getString();
		short type = in.getShort();
		String serviceId = in.getString();
		String agentId = in.getString();
		int color = in.getInt();
		String text = in.getUnicodeString();
		String khh = session(khid, sessionId);
		List<String[]> log = conversations.computeIfAbsent(khh, k -> new ArrayList<>());
		List<String[]> records = new ArrayList<>();
		if (type == TYPE_SEND) {
			Map<String, String> s = server.getState().table("agents").find("service_id", serviceId);
			if (s == null || !s.get("agent_id").equals(agentId)) {
				throw new Failure("服务" + serviceId + "没有坐席" + agentId);
			}
			if (text.trim().isEmpty()) {
				throw new Failure("发送内容不能为空");
			}
			Map<String, String> acc = ZrtHandler.tradeAccount(server.getState(), khh);
			log.add(new String[] { serviceId, khh, acc != null ? acc.get("name") : khh, now(), String.valueOf(color), text });
			String[] answer = { serviceId, agentId, s.get("agent_name"), now(), "0", answer(s, text) };
			log.add(answer);
			if ("1".equals(s.get("online"))) {
				records.add(answer);
			} else {
				waiting.computeIfAbsent(khh, k -> new ArrayList<>()).add(answer);
			}
		} else if (type == TYPE_OFFLINE) {
			List<String[]> w = waiting.remove(khh);
			if (w != null) {
				records.addAll(w);
			}
		} else if (type == TYPE_HISTORY) {
			records.addAll(log);
		} else if (type != TYPE_HEARTBEAT) {
			throw new Failure("未知的消息类型" + type);
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) 1); // DataType: text
		out.addShort((short) 1); // SendStatus: sent
		writeOnline(out);
		out.addShort((short) records.size());
		for (String[] r : records) {
			out.addString(r[0], false);
			out.addString(r[1], false);
			out.addString(r[2], true);
			out.addString(r[3], false);
			out.addInt32(Integer.parseInt(r[4]));
			out.addString(r[5], true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * The adviser's answer: names the adviser and the service and repeats the question; a stock
	 * code in it gets the stock's last price when quotes.tsv has it.
	 */
	private String answer(Map<String, String> s, String text) {
		String question = text.trim();
		StringBuilder a = new StringBuilder();
		a.append("您好，我是").append(s.get("service_name")).append(s.get("agent_name")).append("。您的问题“")
				.append(question.length() > 40 ? question.substring(0, 40) + "…" : question).append("”已收到");
		Matcher m = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(question);
		if (m.find()) {
			Map<String, String> q = quote(m.group());
			if (q != null) {
				a.append("；").append(q.get("name")).append("(").append(q.get("code")).append(")最新价")
						.append(q.get("price")).append("元，昨收").append(q.get("yclose")).append("元");
			}
		}
		a.append("，我会尽快为您详细解答。如需电话沟通请拨打").append(s.get("phone")).append("。");
		return a.toString();
	}

	private Map<String, String> quote(String code) {
		try {
			return server.getState().table("quotes").find("code", code);
		} catch (IllegalArgumentException e) {
			return null; // no quotes table
		}
	}

	private static String now() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}

	/** SHORTCUT: the phrases of the type; none when the client already has that version. */
	private byte[] shortcuts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		session(in.getString(), in.getString());
		short type = in.getShort();
		String version = in.getString();
		List<Map<String, String>> phrases = server.getState().table("shortcuts").select("type", String.valueOf(type));
		String latest = "";
		for (Map<String, String> p : phrases) {
			if (p.get("version").compareTo(latest) > 0) {
				latest = p.get("version");
			}
		}
		boolean current = !version.isEmpty() && version.equals(latest);
		RequestCoder out = new RequestCoder();
		out.addShort(type);
		out.addString(latest, false);
		out.addShort((short) (current ? 0 : phrases.size()));
		if (!current) {
			for (Map<String, String> p : phrases) {
				out.addString(p.get("text"), true);
			}
		}
		return Frame.ok(req.version(0), out.getData());
	}
}
