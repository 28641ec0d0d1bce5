// Part of the stand-in server for tests and local runs, not the real server.
// Information family (main function 4): the coders are commons/mobileprotocol/xx/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1002 HQXX article paging, 1003 HQCD2 F10 menu and section text, 2002 DILEI a stock's
 * information mines, 2003 DILEIDetail one mine's text, 2017 PMD marquee, 3001 HQLB resource
 * list, 3002 HQWB resource text.
 * <p>
 * Resources are named by keys as XXHQLBResourceKey builds them: NEWS?MENU_ID=m&CUSTOMER_LEVEL=l
 * lists the sub-categories of category m (type 1, news_categories.tsv, root 0) and then its
 * articles, newest first (type 0, key NEWS?INFO_ID=id, news.tsv); F10?StockCode=c&MENU_ID=0 lists
 * the stock's F10 sections (f10.tsv), F10?StockCode=c&MENU_ID=s is one section; LSDL and XXDL
 * list the articles about a stock (news.tsv code) with expand "timestamp=yyyyMMdd". The marquee
 * shows the newest articles. Dates in news.tsv may be written T-n (days before the start day);
 * "\n" in a text is a line break.
 */
public class XxHandler implements Handler {

	private final StandInServer server;

	public XxHandler(StandInServer server) {
		this.server = server;
		String today = String.valueOf(State.today());
		for (Map<String, String> n : server.getState().table("news").rows()) {
			String d = n.get("date");
			if (d.startsWith("T")) {
				n.put("date", d.length() == 1 ? today : ZrtHandler.addDays(today, Integer.parseInt(d.substring(1))));
			}
			n.put("text", n.get("text").replace("\\n", "\n"));
		}
		for (Map<String, String> f : server.getState().table("f10").rows()) {
			f.put("text", f.get("text").replace("\\n", "\n"));
		}
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 1002:
			return article(req);
		case 1003:
			return f10(req);
		case 2002:
			return mines(req);
		case 2003:
			return mine(req);
		case 2017:
			return marquee(req);
		case 3001:
			return list(req);
		case 3002:
			return text(req);
		default:
			throw Failure.unknown(req);
		}
	}

	// ---- keys --------------------------------------------------------------------------------

	/** The part of a key before '?'. */
	private static String kind(String key) {
		int q = key.indexOf('?');
		return q < 0 ? key : key.substring(0, q);
	}

	/** The parameters after '?' (name=value joined by '&'). */
	private static Map<String, String> params(String key) {
		Map<String, String> p = new HashMap<>();
		int q = key.indexOf('?');
		if (q >= 0) {
			for (String pair : key.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return p;
	}

	/** One entry of a resource list. */
	private static class Entry {
		final String key;
		final String title;
		final byte type;
		final String expand;

		Entry(String key, String title, byte type, String expand) {
			this.key = key;
			this.title = title;
			this.type = type;
			this.expand = expand;
		}
	}

	private static Entry article(Map<String, String> n) {
		return new Entry("NEWS?INFO_ID=" + n.get("id"), n.get("title"), (byte) 0,
				"timestamp=" + n.get("date") + ",time=" + n.get("time") + ",source=" + n.get("source"));
	}

	/** The entries under a key; empty for a key that names nothing with entries. */
	private List<Entry> entries(String key) {
		State st = server.getState();
		Map<String, String> p = params(key);
		List<Entry> list = new ArrayList<>();
		switch (kind(key)) {
		case "NEWS":
			String menu = p.getOrDefault("MENU_ID", "0");
			String level = p.getOrDefault("CUSTOMER_LEVEL", "0");
			for (Map<String, String> c : st.table("news_categories").select("parent", menu)) {
				list.add(new Entry("NEWS?MENU_ID=" + c.get("id") + "&CUSTOMER_LEVEL=" + level, c.get("title"), (byte) 1,
						""));
			}
			for (Map<String, String> n : newest(st.table("news").select("category", menu))) {
				list.add(article(n));
			}
			break;
		case "F10":
			if ("0".equals(p.getOrDefault("MENU_ID", "0"))) {
				String code = p.getOrDefault("StockCode", "");
				for (Map<String, String> f : st.table("f10").select("code", code)) {
					list.add(new Entry("F10?StockCode=" + code + "&MENU_ID=" + f.get("menu_id"), f.get("title"), (byte) 0,
							""));
				}
			}
			break;
		case "LSDL":
		case "XXDL":
			String from = digits(p.getOrDefault("sBeginTime", ""));
			String to = digits(p.getOrDefault("sEndTime", ""));
			int max = toInt(p.getOrDefault("max_count", "0"));
			for (Map<String, String> n : newest(st.table("news").select("code", p.getOrDefault("StockCode", "")))) {
				if (inRange(n.get("date"), from, to) && (max <= 0 || list.size() < max)) {
					list.add(article(n));
				}
			}
			break;
		default:
			break;
		}
		return list;
	}

	/** The text a key names, null if none. */
	private String content(String key) {
		State st = server.getState();
		Map<String, String> p = params(key);
		if (kind(key).equals("NEWS") && p.containsKey("INFO_ID")) {
			Map<String, String> n = st.table("news").find("id", p.get("INFO_ID"));
			return n == null ? null : fullText(n);
		}
		if (kind(key).equals("F10")) {
			Map<String, String> f = section(p.getOrDefault("StockCode", ""), p.getOrDefault("MENU_ID", ""));
			return f == null ? null : f.get("text");
		}
		return null;
	}

	private Map<String, String> section(String code, String menuId) {
		for (Map<String, String> f : server.getState().table("f10").select("code", code)) {
			if (f.get("menu_id").equals(menuId)) {
				return f;
			}
		}
		return null;
	}

	private static String fullText(Map<String, String> n) {
		return n.get("title") + "\n" + shownTime(n) + "  来源：" + n.get("source") + "\n\n" + n.get("text");
	}

	private static String shownTime(Map<String, String> n) {
		String d = n.get("date");
		String t = n.get("time");
		return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8) + " " + t.substring(0, 2) + ":"
				+ t.substring(2, 4);
	}

	/** The articles, newest first. */
	private static List<Map<String, String>> newest(List<Map<String, String>> news) {
		List<Map<String, String>> sorted = new ArrayList<>(news);
		sorted.sort(Comparator.comparing((Map<String, String> n) -> n.get("date") + n.get("time")).reversed());
		return sorted;
	}

	// ---- 3001 / 3002 resource list and text -------------------------------------------------

	/** HQLB: one page (offset, count) of the entries under the key; expand from client version 1. */
	private byte[] list(Frame req) {
		ResponseDecoder in = req.in();
		String key = in.getString();
		int offset = in.getInt();
		int count = in.getInt();
		in.getString(); // CPID
		// a customer number (long) follows only when the client has one; nothing depends on it
		List<Entry> all = entries(key);
		int from = Math.min(Math.max(offset, 0), all.size());
		int to = count > 0 ? Math.min(all.size(), from + count) : all.size();
		List<Entry> page = all.subList(from, to);
		RequestCoder out = new RequestCoder();
		out.addInt32(all.size());
		out.addShort((short) page.size());
		for (Entry e : page) {
			out.addString(e.key, false);
			out.addString(e.title, true);
			out.addByte(e.type);
			if (req.cmdVersion >= 1) {
				out.addString(e.expand, true);
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/**
	 * HQWB: the characters offset .. offset + count of the key's text, as a character count and
	 * that many UTF-16LE characters (no terminator); count 0 for a key without text.
	 */
	private byte[] text(Frame req) {
		ResponseDecoder in = req.in();
		String key = in.getString();
		int offset = in.getInt();
		int count = in.getInt();
		in.getString(); // CPID
		String text = content(key);
		if (text == null) {
			text = "";
		}
		int from = Math.min(Math.max(offset, 0), text.length());
		int to = count > 0 ? Math.min(text.length(), from + count) : text.length();
		String part = text.substring(from, to);
		RequestCoder out = new RequestCoder();
		out.addInt32(part.length());
		out.addBuffer(part.getBytes(StandardCharsets.UTF_16LE));
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 1003 F10 --------------------------------------------------------------------------

	/**
	 * HQCD2: a key naming one of the stock's F10 sections gets its text as memo and no entries;
	 * any other key ("f" at first) gets the stock's section menu.
	 */
	private byte[] f10(Frame req) {
		ResponseDecoder in = req.in();
		String key = in.getString();
		in.getString(); // CustomerLevel
		String code = in.getString();
		in.getString(); // CPID
		Map<String, String> p = params(key);
		Map<String, String> f = kind(key).equals("F10") ? section(p.getOrDefault("StockCode", code),
				p.getOrDefault("MENU_ID", "")) : null;
		RequestCoder out = new RequestCoder();
		if (f != null) {
			out.addString(f.get("text"), true);
			out.addShort((short) 0);
			return Frame.ok(req.version(1), out.getData());
		}
		List<Map<String, String>> sections = server.getState().table("f10").select("code", code);
		out.addString(sections.isEmpty() ? "暂无" + code + "的F10资料" : "", true);
		out.addShort((short) sections.size());
		for (Map<String, String> s : sections) {
			out.addString("F10?StockCode=" + code + "&MENU_ID=" + s.get("menu_id"), false);
			out.addString(s.get("title"), true);
			out.addString(s.get("menu_id"), false); // SortId
			out.addString("0", false); // ResourceType: text
		}
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 2002 / 2003 information mines ------------------------------------------------------

	/** DILEI: the stock's articles in the time range (empty or 0 = open), from start, offset of them. */
	private byte[] mines(Frame req) {
		ResponseDecoder in = req.in();
		String code = in.getString();
		String from = digits(in.getString());
		String to = digits(in.getString());
		int start = toInt(in.getString());
		int max = toInt(in.getString());
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> n : newest(server.getState().table("news").select("code", code))) {
			if (inRange(n.get("date"), from, to)) {
				found.add(n);
			}
		}
		int a = Math.min(Math.max(start, 0), found.size());
		int b = max > 0 ? Math.min(found.size(), a + max) : found.size();
		RequestCoder out = new RequestCoder();
		out.addShort((short) (b - a));
		for (Map<String, String> n : found.subList(a, b)) {
			out.addString(shownTime(n), false);
			out.addString(n.get("id"), false);
			out.addString(n.get("title"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** DILEIDetail: the text of the stock's article with that index (id). */
	private byte[] mine(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString();
		String index = in.getString();
		Map<String, String> n = server.getState().table("news").find("id", index);
		if (n == null || !code.isEmpty() && !n.get("code").equals(code)) {
			throw new Failure("信息地雷" + index + "不存在");
		}
		RequestCoder out = new RequestCoder();
		out.addString(fullText(n), true);
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 2017 marquee -------------------------------------------------------------------------

	/** PMD: one page of the newest articles (of category MENU_ID when the key names one). */
	private byte[] marquee(Frame req) {
		ResponseDecoder in = req.in();
		String key = in.getString();
		int offset = in.getInt();
		int count = in.getInt();
		// mobile, account type and account follow; the marquee is the same for everyone
		String menu = params(key).getOrDefault("MENU_ID", "");
		List<Map<String, String>> news = menu.isEmpty() ? server.getState().table("news").rows()
				: server.getState().table("news").select("category", menu);
		List<Map<String, String>> all = newest(news);
		int from = Math.min(Math.max(offset, 0), all.size());
		int to = count > 0 ? Math.min(all.size(), from + count) : all.size();
		RequestCoder out = new RequestCoder();
		out.addInt32(all.size());
		out.addShort((short) (to - from));
		for (Map<String, String> n : all.subList(from, to)) {
			Entry e = article(n);
			out.addString(e.key, false);
			out.addString(e.title, true);
			out.addString("0", false); // ResourceType: text
			out.addString("0", false); // Accesslevel: everyone
			out.addString(n.get("source") + " " + shownTime(n), true);
			out.addString(e.expand, true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 1002 article paging -------------------------------------------------------------------

	/**
	 * HQXX: an article of the category (InfoType) and stock (empty = any): the one before InfoId
	 * (direction "0"), after it ("1"), or InfoId itself; the newest when InfoId is empty. Ids
	 * count up with time; the answer carries the highest and lowest id of the set.
	 */
	private byte[] article(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String type = in.getString();
		in.getString(); // MarketCode
		String code = in.getString();
		String direction = in.getString();
		String infoId = in.getString();
		in.getString(); // CPID
		List<Map<String, String>> set = new ArrayList<>();
		for (Map<String, String> n : server.getState().table("news").rows()) {
			if ((type.isEmpty() || n.get("category").equals(type)) && (code.isEmpty() || n.get("code").equals(code))) {
				set.add(n);
			}
		}
		set.sort(Comparator.comparing(n -> Long.parseLong(n.get("id"))));
		if (set.isEmpty()) {
			throw new Failure("没有相关资讯");
		}
		Map<String, String> pick = null;
		if (infoId.isEmpty()) {
			pick = set.get(set.size() - 1);
		} else {
			long id = toInt(infoId);
			for (Map<String, String> n : set) {
				long nid = Long.parseLong(n.get("id"));
				if (direction.equals("0") ? nid < id : direction.equals("1") ? nid > id && pick == null : nid == id) {
					pick = n;
				}
			}
		}
		if (pick == null) {
			throw new Failure(direction.equals("0") ? "已经是第一条" : direction.equals("1") ? "已经是最后一条" : "资讯" + infoId + "不存在");
		}
		RequestCoder out = new RequestCoder();
		out.addString(set.get(set.size() - 1).get("id"), false);
		out.addString(set.get(0).get("id"), false);
		out.addString(fullText(pick), true);
		out.addString(pick.get("id"), false);
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** The first 8 digits of s (a date yyyyMMdd), "" when it has fewer or is 0. */
	private static String digits(String s) {
		String d = s.replaceAll("[^0-9]", "");
		return d.length() >= 8 ? d.substring(0, 8) : "";
	}

	private static boolean inRange(String date, String from, String to) {
		return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
