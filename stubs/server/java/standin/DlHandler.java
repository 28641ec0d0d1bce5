// Part of the stand-in server for tests and local runs, not the real server.
// Login family (main function 5): the coders are commons/mobileprotocol/dl/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RZ_DL login, RZ_SMSZC SMS registration, RZ_ZX_TB stock group sync, RZ_SFRZ identity
 * authentication, RZ_YHZC registration, RZ_JCYHM user name check.
 * <p>
 * Login (RZ_DL) with way "1" is the start-up call: it always succeeds; auth type "0" (go on, the
 * session is set) when name and password match an account, else "2" (ask for phone and password,
 * which RZ_SFRZ then checks). Any other way needs a matching account, else an error reply.
 */
public class DlHandler implements Handler {

	private static final String AUTH_NONE = "0";
	private static final String AUTH_PHONEANDPWD = "2";

	private final StandInServer server;

	public DlHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 1:
			return login(req);
		case 2:
			return smsRegister(req);
		case 3:
			return syncGroups(req);
		case 4:
			return authenticate(req);
		case 7:
			return register(req);
		case 8:
			return checkUser(req);
		default:
			throw Failure.unknown(req);
		}
	}

	/** The account of user/password; a Failure when the user is unknown or the password wrong. */
	private Map<String, String> checkAccount(String user, String password) throws Failure {
		Map<String, String> acc = server.getState().account(user);
		if (acc == null) {
			throw new Failure("用户不存在");
		}
		if (!acc.get("password").equals(password)) {
			throw new Failure("密码错误");
		}
		return acc;
	}

	/** RZ_DL: DLRZMsgCoder; the reply is gated on the server version, answered with min(client, 8). */
	private byte[] login(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		in.getString(16); // req_sJMMS, 16 raw bytes
		long userId = in.getLong();
		String mobile = in.getString();
		String name = in.getString();
		String way = in.getString(); // DLFS
		String password = in.getString();
		String clientVersion = in.getString(); // KHDBB
		in.getUnicodeString(); // CSPP
		in.getString(); // ZDLX
		in.getString(); // RJID
		String softType = in.getString(); // RJLX
		in.getString(); // CSDM
		String imei = in.getString();
		// IMSI, ZJZH (cmdVersion >= 5), added flows and their time (>= 6) follow; nothing uses them

		String user = name.isEmpty() ? mobile : name;
		Map<String, String> acc;
		if ("1".equals(way)) {
			acc = st.account(user);
			if (acc != null && !acc.get("password").equals(password)) {
				acc = null;
			}
		} else {
			acc = checkAccount(user, password);
		}
		long uid = acc != null ? Long.parseLong(acc.get("userid")) : userId != 0 ? userId : st.newUserId();
		int session = st.newSession(acc != null ? acc.get("name") : null);
		Map<String, String> newer = st.newerVersion(softType, clientVersion);
		Map<String, String> latest = st.latestVersion(softType);
		String kdsId = acc != null ? acc.get("kdsid") : "";
		List<Map<String, String>> groups = acc != null ? st.table("zxgroups").select("identifier", kdsId)
				: new ArrayList<>();

		int v = req.version(8);
		RequestCoder out = new RequestCoder();
		out.addLong64(uid);
		out.addInt32(session);
		out.addInt32(State.today());
		out.addInt32(State.timeOfDay());
		out.addByte((byte) (State.isHoliday() ? 1 : 0));
		out.addByte((byte) (newer != null ? Integer.parseInt(newer.get("compatible")) : 1)); // bJR
		out.addString(newer != null ? newer.get("version") : "", false); // ZXKHDBB
		out.addString(newer != null ? newer.get("url") : "", false); // XZDZ
		out.addString(newer != null ? newer.get("notes") : "", true); // GXSM
		out.addString(latest != null ? latest.get("name") : "", true); // RJMC
		out.addString("", false); // PZXX
		if (v >= 2) {
			out.addString(acc != null ? acc.get("level") : "0", false);
		}
		if (v >= 3) {
			out.addString(notices(), true); // GG
		}
		if (v >= 4) {
			out.addString(acc != null ? acc.get("name") : "", false); // UserInfo
			out.addString("", true); // SJCGInfo
		}
		if (v >= 5) {
			out.addString(acc != null ? AUTH_NONE : AUTH_PHONEANDPWD, false);
			out.addString("", false); // AuthTime
			out.addString("", false); // wapurl
			out.addString("", false); // smsOrder
			out.addString("", false); // smsPort
			out.addString("", true); // smsOperators
			out.addString("", true); // AuthPageHint
			out.addString("InvestorProtectURL=" + server.getAddress() + "/web/investor_protect.html,ExtAuthBindURL="
					+ server.getAddress() + "/web/ext_auth_bind.html,ExtAuthDivURL=" + server.getAddress()
					+ "/web/ext_auth_div.html", true); // sysConfig
			out.addString(imei, false);
		}
		if (v >= 1) {
			// every server the app will use is this one, but the push server (2112): the push stand-in
			List<Map<String, String>> servers = st.table("servers").rows();
			out.addShort((short) servers.size());
			for (Map<String, String> s : servers) {
				out.addString(s.get("fwlx"), false);
				out.addString(StandInServer.HOST, false);
				out.addString(String.valueOf("2112".equals(s.get("fwlx")) ? server.getPush().getPort() : server.getPort()), false);
				out.addString(s.get("csdm"), false);
				out.addString(s.get("name"), true);
			}
		}
		if (v >= 4) {
			out.addShort((short) 0); // ZHCZ list
		}
		if (v >= 6) {
			out.addString("", true); // OverFlowHint
		}
		if (v >= 7) {
			StringBuilder versions = new StringBuilder();
			for (Map<String, String> g : groups) {
				versions.append(versions.length() > 0 ? "," : "").append(g.get("group_code")).append('=')
						.append(g.get("version"));
			}
			out.addString(String.valueOf(groups.size()), false);
			out.addString(versions.toString(), false);
		}
		if (v >= 8) {
			out.addString(kdsId, false);
		}
		return Frame.ok(v, out.getData());
	}

	/** GG: the posted notices (notices.tsv), each a link to its page that the notice box opens. */
	private String notices() {
		StringBuilder gg = new StringBuilder();
		for (Map<String, String> n : server.getState().table("notices").rows()) {
			gg.append("<p><a href=\"").append(server.getAddress()).append("/web/").append(n.get("page")).append("\">")
					.append(n.get("title")).append("</a></p>");
		}
		return gg.toString();
	}

	/** RZ_SMSZC: registers the mobile number (password = its last 6 digits) and "sends" the password. */
	private byte[] smsRegister(Frame req) throws Failure {
		State st = server.getState();
		String mobile = req.in().getString();
		if (mobile.isEmpty()) {
			throw new Failure("手机号码不能为空");
		}
		Map<String, String> acc = st.account(mobile);
		String info;
		if (acc == null) {
			String password = mobile.length() > 6 ? mobile.substring(mobile.length() - 6) : mobile;
			acc = st.addAccount(mobile, password, mobile, "");
			info = "注册成功，登录密码已发送到" + mobile + "：" + password;
		} else {
			info = "手机号码" + mobile + "已注册，登录密码已重新发送：" + acc.get("password");
		}
		RequestCoder out = new RequestCoder();
		out.addString(info, true);
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * RZ_ZX_TB: ReqType "1" stores the sent groups, "0" only reads; the answer holds the stored
	 * groups asked for (zxgroups.tsv, by identifier). Gated on the client version.
	 */
	private byte[] syncGroups(Frame req) throws Failure {
		State.Table table = server.getState().table("zxgroups");
		ResponseDecoder in = req.in();
		String identifier = in.getString();
		in.getString(); // IdentityCodeType
		boolean upload = "1".equals(in.getString());
		in.getString(); // CPID
		if (identifier.isEmpty()) {
			throw new Failure("用户标识不能为空");
		}
		RequestCoder out = new RequestCoder();
		out.addString(upload ? "自选股上传成功" : "自选股下载成功", true);
		if (req.cmdVersion < 1) {
			String codes = in.getString();
			String markets = in.getString();
			Map<String, String> g = group(table, identifier, "1", "我的自选", "S");
			if (upload) {
				g.put("codes", codes);
				g.put("markets", markets);
				g.put("version", State.stamp());
			}
			out.addString(g.get("codes"), false);
			out.addString(g.get("markets"), false);
		} else {
			int count = in.getShort();
			List<Map<String, String>> answer = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				String codes = in.getString();
				String markets = in.getString();
				String version = in.getString();
				String code = in.getString();
				String name = in.getUnicodeString();
				String type = in.getString();
				in.getString(); // bIncFlag
				Map<String, String> g = group(table, identifier, code, name, type);
				if (upload) {
					g.put("codes", codes);
					g.put("markets", markets);
					g.put("group_name", name);
					g.put("group_type", type);
					g.put("version", version.isEmpty() || "0".equals(version) ? State.stamp() : version);
				}
				answer.add(g);
			}
			out.addShort((short) answer.size());
			for (Map<String, String> g : answer) {
				out.addString(g.get("codes"), false);
				out.addString(g.get("markets"), false);
				out.addString(g.get("group_code"), false);
				out.addString(g.get("group_name"), true);
				out.addString(g.get("version"), false);
				out.addString(g.get("group_type"), false);
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** The stored group, or a new empty one (version "0") that is kept. */
	private static Map<String, String> group(State.Table table, String identifier, String code, String name,
			String type) {
		for (Map<String, String> g : table.select("identifier", identifier)) {
			if (g.get("group_code").equals(code)) {
				return g;
			}
		}
		Map<String, String> g = table.add();
		g.put("identifier", identifier);
		g.put("group_code", code);
		g.put("group_name", name);
		g.put("group_type", type);
		g.put("version", "0");
		return g;
	}

	/** RZ_SFRZ: checks identifier (name, mobile or kdsid) and password; answered with min(client, 1). */
	private byte[] authenticate(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // CPID
		in.getString(); // IdentifierType
		String identifier = in.getString();
		String password = in.getString();
		// BindType, BindIdentifier, the user id and (cmdVersion >= 1) RJLX follow
		Map<String, String> acc = checkAccount(identifier, password);
		int v = req.version(1);
		RequestCoder out = new RequestCoder();
		out.addLong64(Long.parseLong(acc.get("userid")));
		out.addString(acc.get("name"), false); // UserInfo
		out.addString("", true); // SJCGInfo
		if (v >= 1) {
			out.addString(acc.get("kdsid"), false);
		}
		return Frame.ok(v, out.getData());
	}

	/** RZ_YHZC: adds the account unless the name is taken. */
	private byte[] register(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		String name = in.getString();
		String password = in.getString();
		String mobile = in.getString();
		String email = in.getString();
		if (name.isEmpty()) {
			throw new Failure("用户名不能为空");
		}
		if (st.account(name) != null) {
			throw new Failure("用户名" + name + "已存在");
		}
		st.addAccount(name, password, mobile, email);
		RequestCoder out = new RequestCoder();
		out.addString(name, false);
		out.addString("注册成功", true);
		return Frame.ok(req.version(0), out.getData());
	}

	/** RZ_JCYHM: 1 when the name is free, 0 when taken. */
	private byte[] checkUser(Frame req) {
		String name = req.in().getString();
		boolean free = !name.isEmpty() && server.getState().account(name) == null;
		RequestCoder out = new RequestCoder();
		out.addShort((short) (free ? 1 : 0));
		out.addString(free ? "用户名可以使用" : name.isEmpty() ? "用户名不能为空" : "用户名已存在", true);
		return Frame.ok(req.version(0), out.getData());
	}
}
