// Part of the stand-in server for tests and local runs, not the real server.
// System family (main function 3): the coders are commons/mobileprotocol/xt/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * XT_NEWBBCX version check, XT_DLMM login password change, YJ_CX alert messages, YJ_DZCX alert
 * subscriptions, YJ_DZ subscribe/change/cancel alerts, XT_QSLB brokers and branches,
 * XT_GET_IMEI_INFO user's mobile and add-funds ways.
 */
public class XtHandler implements Handler {

	private final StandInServer server;

	public XtHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 1:
			return versionCheck(req);
		case 2:
			return changePassword(req);
		case 3:
			return alertMessages(req);
		case 4:
			return subscriptions(req);
		case 5:
			return subscribe(req);
		case 6:
			return brokers(req);
		case 26:
			return imeiInfo(req);
		default:
			throw Failure.unknown(req);
		}
	}

	/** XT_NEWBBCX: the newest version of the software type when it is newer than the client's. */
	private byte[] versionCheck(Frame req) {
		ResponseDecoder in = req.in();
		String clientVersion = in.getString(); // KHDBB
		in.getUnicodeString(); // CSPP
		in.getString(); // ZDLX
		in.getString(); // RJID
		String softType = in.getString(); // RJLX
		Map<String, String> newer = server.getState().newerVersion(softType, clientVersion);
		RequestCoder out = new RequestCoder();
		out.addByte((byte) (newer != null ? Integer.parseInt(newer.get("compatible")) : 1));
		out.addString(newer != null ? newer.get("version") : "", false);
		out.addString(newer != null ? newer.get("url") : "", false);
		out.addString(newer != null ? newer.get("notes") : "", true);
		return Frame.ok(req.version(0), out.getData());
	}

	/** XT_DLMM: "1" when the account exists and the old password matches (then changed), else "0". */
	private byte[] changePassword(Frame req) {
		ResponseDecoder in = req.in();
		String user = in.getString();
		String oldPassword = in.getString();
		String newPassword = in.getString();
		Map<String, String> acc = server.getState().account(user);
		boolean ok = acc != null && acc.get("password").equals(oldPassword);
		if (ok) {
			acc.put("password", newPassword);
		}
		RequestCoder out = new RequestCoder();
		out.addString(ok ? "1" : "0", false);
		return Frame.ok(req.version(0), out.getData());
	}

	/** Rows of the table for the identifier type and identifier. */
	private List<Map<String, String>> owned(String table, String identifierType, String identifier) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : server.getState().table(table).select("identifier", identifier)) {
			if (row.get("identifier_type").equals(identifierType)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** YJ_CX: alert messages (alert_msgs.tsv) of the identifier; service id 0 = all services. */
	private byte[] alertMessages(Frame req) {
		ResponseDecoder in = req.in();
		in.getString(); // CPID
		String identifierType = in.getString();
		String identifier = in.getString();
		int serviceId = in.getInt();
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> m : owned("alert_msgs", identifierType, identifier)) {
			if (serviceId == 0 || m.get("service_id").equals(String.valueOf(serviceId))) {
				found.add(m);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) found.size());
		for (Map<String, String> m : found) {
			out.addInt32(Integer.parseInt(m.get("service_id")));
			out.addString(m.get("time"), false);
			out.addString(m.get("source"), true);
			out.addString(m.get("msg"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * YJ_DZCX: alert subscriptions (alerts.tsv) of the identifier; order id and service id 0 = any.
	 * The channel is written from client version 1, as the coder reads it.
	 */
	private byte[] subscriptions(Frame req) {
		ResponseDecoder in = req.in();
		in.getString(); // CPID
		String identifierType = in.getString();
		String identifier = in.getString();
		int orderId = in.getInt();
		int serviceId = in.getInt();
		// Param1..5 follow; they do not narrow the query
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> a : owned("alerts", identifierType, identifier)) {
			if ((orderId == 0 || a.get("order_id").equals(String.valueOf(orderId)))
					&& (serviceId == 0 || a.get("service_id").equals(String.valueOf(serviceId)))) {
				found.add(a);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) found.size());
		for (Map<String, String> a : found) {
			out.addInt32(Integer.parseInt(a.get("order_id")));
			out.addInt32(Integer.parseInt(a.get("service_id")));
			for (int p = 1; p <= 5; p++) {
				out.addString(a.get("param" + p), false);
			}
			if (req.cmdVersion >= 1) {
				out.addShort(Short.parseShort(a.get("channel")));
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/**
	 * YJ_DZ: per order, type 1 subscribes (new order id), 2 changes and 0 cancels the identifier's
	 * order. Each gets a result: 0 done, 1 refused.
	 */
	private byte[] subscribe(Frame req) {
		State.Table alerts = server.getState().table("alerts");
		ResponseDecoder in = req.in();
		in.getString(); // CPID
		String identifierType = in.getString();
		String identifier = in.getString();
		int count = in.getShort();
		RequestCoder out = new RequestCoder();
		out.addShort((short) count);
		for (int i = 0; i < count; i++) {
			int orderId = in.getInt();
			int type = in.getShort();
			int serviceId = in.getInt();
			String[] params = new String[5];
			for (int p = 0; p < 5; p++) {
				params[p] = in.getString();
			}
			String channel = req.cmdVersion >= 1 ? String.valueOf(in.getShort()) : "0";

			Map<String, String> order = null;
			for (Map<String, String> a : owned("alerts", identifierType, identifier)) {
				if (a.get("order_id").equals(String.valueOf(orderId))) {
					order = a;
				}
			}
			short result = 0;
			String info;
			if (type == 1) {
				orderId = (int) alerts.max("order_id") + 1;
				order = alerts.add();
				order.put("order_id", String.valueOf(orderId));
				order.put("identifier_type", identifierType);
				order.put("identifier", identifier);
				info = "订阅成功";
			} else if (order == null) {
				result = 1;
				info = "预警订单" + orderId + "不存在";
			} else if (type == 2) {
				info = "修改成功";
			} else if (type == 0) {
				alerts.rows().remove(order);
				order = null;
				info = "取消成功";
			} else {
				result = 1;
				info = "未知的操作类型" + type;
				order = null;
			}
			if (order != null) {
				order.put("service_id", String.valueOf(serviceId));
				for (int p = 0; p < 5; p++) {
					order.put("param" + (p + 1), params[p]);
				}
				order.put("channel", channel);
			}
			out.addInt32(orderId);
			out.addShort(result);
			out.addString(info, true);
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/**
	 * XT_QSLB: brokers (brokers.tsv) and their branches (depts.tsv) of the CPID, all for an empty
	 * one; every broker's address is this server.
	 */
	private byte[] brokers(Frame req) {
		State st = server.getState();
		ResponseDecoder in = req.in();
		in.getString(); // UserMblPhone
		String cpid = in.getString();
		List<Map<String, String>> brokers = cpid.isEmpty() ? st.table("brokers").rows()
				: st.table("brokers").select("cpid", cpid);
		List<Map<String, String>> depts = cpid.isEmpty() ? st.table("depts").rows()
				: st.table("depts").select("cpid", cpid);
		RequestCoder out = new RequestCoder();
		out.addShort((short) brokers.size());
		for (Map<String, String> b : brokers) {
			out.addString(b.get("cpid"), false);
			out.addString(b.get("name"), true);
			out.addString(StandInServer.HOST, false);
			out.addString(String.valueOf(server.getPort()), false);
		}
		out.addShort((short) depts.size());
		for (Map<String, String> d : depts) {
			out.addString(d.get("cpid"), false);
			out.addString(d.get("dept_id"), false);
			out.addString(d.get("name"), true);
			out.addString(d.get("short_name"), true);
			out.addString(d.get("code"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** XT_GET_IMEI_INFO: the account's mobile and name, and the add-funds ways (addfunds.tsv). */
	private byte[] imeiInfo(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		in.getString(); // CPID
		in.getString(); // IdentifierType
		String identifier = in.getString();
		Map<String, String> acc = st.account(identifier);
		if (acc == null) {
			throw new Failure("用户不存在");
		}
		List<Map<String, String>> ways = st.table("addfunds").rows();
		RequestCoder out = new RequestCoder();
		out.addString(acc.get("mobile"), false);
		out.addString(acc.get("name"), true);
		out.addShort((short) ways.size());
		for (Map<String, String> w : ways) {
			out.addInt32(Integer.parseInt(w.get("type")));
			out.addInt32(Integer.parseInt(w.get("mode_id")));
			out.addString(w.get("mode_desc"), true);
			out.addString(w.get("charge_desc"), true);
			out.addString(w.get("msg"), true);
			out.addString(w.get("money"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}
}
