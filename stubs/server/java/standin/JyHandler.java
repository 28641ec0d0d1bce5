// Part of the stand-in server for tests and local runs, not the real server.
// Trade family (main function 2, jy package): the coders are commons/mobileprotocol/jy/*MsgCoder.java.
package standin;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The jy package of main function 2: trade login, orders and cancels, the trade queries, bank
 * transfers, passwords, the fund accounts of one customer (多账户). This file answers login, orders, cancels
 * and the quantity queries; {@link JyQueryHandler} the other trade queries, banks, passwords and fund
 * accounts; {@link JyCreditHandler} the margin (rzrq), voting, repo, NEEQ and OTC product messages.
 * <p>
 * accepts(): jj and zrt share main number 2; the jy messages use their own sub numbers (510-513,
 * 619, 620, 29xx, 39xx, 41xx-49xx, 79xx, 9000), none of which a jj (100-618) or zrt (3950-3966)
 * message uses, so the sub number alone tells them apart. Within jy, 4300 is sent by JYDRZJLS (a body of
 * one string) and JYDZHZJDBLSCX (three or five strings), and 4400 by JYBJZRYXDCX (JYYXHQCX has no coder).
 * <p>
 * Accounts: trade_accounts.tsv; the khh is also the fund account (资金账号), and requests name the
 * account by khh, fund account or holder code (股东代码). The login (JYKHJY) and every order, cancel
 * and transfer check the trade password; queries only need the account.
 * <p>
 * Order rule: prices come from quotes.tsv (a code not there is refused). A limit buy at or above the
 * current price, or a limit sell at or below it, is filled at once at the order price (state 8 已成, a
 * deal row, holdings and funds change); otherwise the order stays open (2 已报) with its cash (buy) or
 * shares (sell) frozen until it is cancelled (6 已撤, unfrozen); open orders never fill later. Market
 * orders (JYSJWTQR) fill at once at the current price. Buying needs the available cash, selling the
 * available shares; there are no fees. The margin kinds (BR 融资买入, SR 融券卖出, BQ 买券还券, SQ
 * 卖券还款, BZ/SZ 担保品划转, BH 报价回购) follow the same rule and are described in JyCreditHandler.
 * Y 要约预受 (sent without a price, booked at the current one) always stays open with its shares frozen
 * until E 解除预受 cancels it. 7 权证行权 of a warrant of warrants.tsv turns held warrants into the
 * underlying shares at the exercise price at once; G 转股 / H 回售 of a bond of convertibles.tsv turn
 * held convertible bonds into the stock at the conversion price, or into cash at the put price, at once;
 * n 质押入库 / p 质押出库 move bonds between the holdings and bond_pledges at once (out only those the
 * standard bonds in use leave free).
 * Refinancing (转融通) orders, JYWTQR / JYSJWTQR with MMLB CJ, JQ or JZ or with YWLX 5 and a contract
 * number, go to ZrtHandler.order, and JYWTCDNEW with query type CJ, JQ or JZ to ZrtHandler.cancel.
 */
public class JyHandler implements Handler {

	static final Set<Integer> SUBS = Set.of(510, 511, 512, 513, 619, 620, 2905, 2907, 2908, 2910, 2911, 2913,
			2914, 2915, 2916, 2917, 2921, 2922, 2924, 2925, 3900, 3901, 3902, 3903, 3904, 3905, 3906, 3907, 3908,
			3909, 3910, 3911, 3912, 3913, 3915, 3920, 3922, 3923, 3924, 3925, 3930, 3931, 3970, 3971, 4100, 4200,
			4300, 4400, 4401, 4500, 4600, 4900, 4901, 4902, 7909, 7936, 7939, 7943, 7952, 7970, 7971, 7972, 9000);

	static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	/** The sub numbers JyQueryHandler answers. */
	static final Set<Integer> QUERY_SUBS = Set.of(619, 620, 2907, 2908, 2913, 2914, 2915, 2916, 2917, 2921, 2922,
			2924, 2925, 3902, 4100, 4200, 4300, 4401, 4500, 4600, 4900, 4901, 4902, 7909, 7936, 7939, 7943, 7952);

	final StandInServer server;
	final JyCreditHandler credit;
	private final JyQueryHandler queries;
	/** SMS codes sent by HQDXKL, by khh; JYKHJY checks a dynamic code against it. */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();

	public JyHandler(StandInServer server) {
		this.server = server;
		this.credit = new JyCreditHandler(this);
		this.queries = new JyQueryHandler(this);
	}

	@Override
	public boolean accepts(Frame req) {
		return SUBS.contains(req.subNo);
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 2905:
			return login(req);
		case 9000:
			return smsCode(req);
		case 3900:
			return limitOrder(req);
		case 7971:
			return marketOrder(req);
		case 3901:
			return cancelOne(req);
		case 3903:
			return cancelMany(req);
		case 2910:
			return maxQty(req);
		case 2911:
			return maxQtyMarkets(req);
		case 7972:
			return maxQtyMarket(req);
		case 7970:
			return orderTypes(req);
		default:
			return QUERY_SUBS.contains(req.subNo) ? queries.handle(req) : credit.handle(req);
		}
	}

	// ---- shared helpers (JyQueryHandler and JyCreditHandler use them too) ------------------------

	State st() {
		return server.getState();
	}

	State.Table table(String name) {
		return st().table(name);
	}

	/** The account one of the ids names (khh, fund account, holder code); a Failure if none. */
	Map<String, String> account(String... ids) throws Failure {
		State.Table accounts = table("trade_accounts");
		for (String id : ids) {
			if (id == null || id.isEmpty()) {
				continue;
			}
			for (String column : new String[] { "khh", "sh_account", "sz_account" }) {
				Map<String, String> acc = accounts.find(column, id);
				if (acc != null) {
					return acc;
				}
			}
			Map<String, String> sub = table("fund_accounts").find("zjzh", id);
			if (sub != null) {
				return accounts.find("khh", sub.get("khh"));
			}
		}
		throw new Failure("客户号不存在，请重新登录交易");
	}

	static void checkPassword(Map<String, String> acc, String password) throws Failure {
		if (!acc.get("password").equals(password)) {
			throw new Failure("交易密码错误");
		}
	}

	/** The holder code of the account on the exchange ("1" 上海, "2" 深圳), "" for another one. */
	static String holder(Map<String, String> acc, String jysdm) {
		return "1".equals(jysdm) ? acc.get("sh_account") : "2".equals(jysdm) ? acc.get("sz_account") : "";
	}

	/**
	 * The exchange of a code ("1" 上海, "2" 深圳): quotes.tsv gives one market id (3) to both, so the code
	 * decides: 6x, 5x, 9x, 7x, 01x, 02x, 10x, 11x, 20x are Shanghai, the rest Shenzhen.
	 */
	static String exchangeOf(String code) {
		for (String p : new String[] { "6", "5", "9", "7", "01", "02", "10", "11", "20" }) {
			if (code.startsWith(p)) {
				return "1";
			}
		}
		return "2";
	}

	static String exchangeName(String jysdm) {
		return "1".equals(jysdm) ? "上海A股" : "2".equals(jysdm) ? "深圳A股" : "3".equals(jysdm) ? "股转系统" : "";
	}

	static String currencyName(String hbdm) {
		return "1".equals(hbdm) ? "美元" : "2".equals(hbdm) ? "港币" : "人民币";
	}

	/** The quote of the code (preferring the market when given), null when quotes.tsv lacks it. */
	Map<String, String> quote(String code, String market) {
		State.Table quotes;
		try {
			quotes = table("quotes");
		} catch (IllegalArgumentException e) {
			return null;
		}
		Map<String, String> any = null;
		for (Map<String, String> q : quotes.rows()) {
			if (code.equals(q.get("code"))) {
				if (market == null || market.isEmpty() || market.equals(q.get("market"))) {
					return q;
				}
				if (any == null) {
					any = q;
				}
			}
		}
		return any;
	}

	/** Every quote of the code (one per market). */
	List<Map<String, String>> quotes(String code) {
		List<Map<String, String>> found = new ArrayList<>();
		try {
			for (Map<String, String> q : table("quotes").rows()) {
				if (code.equals(q.get("code"))) {
					found.add(q);
				}
			}
		} catch (IllegalArgumentException e) {
			// no quotes yet
		}
		return found;
	}

	/** Current price of the code: the quote's, else the fallback (a cost price). */
	BigDecimal price(String code, String market, String fallback) {
		Map<String, String> q = quote(code, market);
		BigDecimal p = q != null ? dec(q.get("price")) : BigDecimal.ZERO;
		return p.signum() > 0 ? p : dec(fallback);
	}

	static BigDecimal dec(String s) {
		if (s == null || s.trim().isEmpty()) {
			return BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static long qty(String s) {
		return dec(s).longValue();
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A price with 3 decimals (the way holdings and orders keep them). */
	static String px(BigDecimal v) {
		return v.setScale(3, RoundingMode.HALF_UP).toPlainString();
	}

	static String pct(BigDecimal part, BigDecimal whole) {
		if (whole.signum() == 0) {
			return "0.00";
		}
		return part.multiply(HUNDRED).divide(whole, 2, RoundingMode.HALF_UP).toPlainString();
	}

	static String today() {
		return String.valueOf(State.today());
	}

	static String now() {
		return String.format("%06d", State.timeOfDay());
	}

	/** Next number of a numeric column (its largest + 1). */
	String next(String table, String column) {
		return String.valueOf(table(table).max(column) + 1);
	}

	static void str(RequestCoder out, String... values) {
		for (String v : values) {
			out.addString(v, false);
		}
	}

	static void uni(RequestCoder out, String value) {
		out.addString(value, true);
	}

	/** A fixed-size UTF-16LE field (the coders' getUnicodeString(len)). */
	static void uniFixed(RequestCoder out, String value, int len) {
		byte[] b = new byte[len];
		byte[] s = value.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(s, 0, b, 0, Math.min(s.length, len - 2));
		out.addBuffer(b);
	}

	/** A decimal as the app's packed KFloat int. */
	static int packed(BigDecimal v) {
		BigDecimal s = v.setScale(Math.min(3, Math.max(0, v.scale())), RoundingMode.HALF_UP);
		return new KFloat(s.unscaledValue().intValue(), s.scale(), 0).float2int();
	}

	/** Rows offset..offset+count (count 0 = to the end). */
	static <T> List<T> page(List<T> rows, int offset, int count) {
		int from = Math.max(0, Math.min(offset, rows.size()));
		int to = count > 0 ? Math.min(rows.size(), from + count) : rows.size();
		return new ArrayList<>(rows.subList(from, to));
	}

	static boolean inRange(String date, String from, String to) {
		return (from == null || from.isEmpty() || date.compareTo(from) >= 0)
				&& (to == null || to.isEmpty() || date.compareTo(to) <= 0);
	}

	static boolean isMargin(Map<String, String> acc) {
		return "1".equals(acc.get("margin"));
	}

	/** Writes a fund flow row and returns it. */
	Map<String, String> flow(Map<String, String> acc, String zydm, String summary, BigDecimal amount, String code,
			String name, String qty, String price, String htxh, String jysdm, String gddm) {
		return table("fund_flow").add(next("fund_flow", "lsh"), acc.get("khh"), today(), now(), zydm, summary,
				acc.get("currency"), money(amount), acc.get("balance"), code, name, qty, price, htxh, jysdm, gddm);
	}

	/** Adds to the account's balance and available cash. */
	static void addCash(Map<String, String> acc, BigDecimal amount) {
		acc.put("balance", money(dec(acc.get("balance")).add(amount)));
		acc.put("available", money(dec(acc.get("available")).add(amount)));
	}

	/** Moves cash between available and frozen (positive = freeze). */
	static void freezeCash(Map<String, String> acc, BigDecimal amount) {
		acc.put("frozen", money(dec(acc.get("frozen")).add(amount)));
		acc.put("available", money(dec(acc.get("available")).subtract(amount)));
	}

	Map<String, String> holding(String khh, String gddm, String code) {
		for (Map<String, String> h : table("holdings").select("khh", khh)) {
			if (h.get("code").equals(code) && (gddm.isEmpty() || h.get("gddm").equals(gddm))) {
				return h;
			}
		}
		return null;
	}

	static long available(Map<String, String> h) {
		return h == null ? 0 : qty(h.get("qty")) - qty(h.get("frozen"));
	}

	/** Adds shares at a cost (the amount paid); the holding row is made when missing. */
	void addShares(Map<String, String> acc, String jysdm, String gddm, String code, String name, long n,
			BigDecimal amount) {
		Map<String, String> h = holding(acc.get("khh"), gddm, code);
		if (h == null) {
			h = table("holdings").add(acc.get("khh"), jysdm, gddm, code, name, "0", "0", "0");
		}
		long old = qty(h.get("qty"));
		BigDecimal cost = dec(h.get("cost")).multiply(BigDecimal.valueOf(old)).add(amount);
		h.put("qty", String.valueOf(old + n));
		h.put("cost", px(cost.divide(BigDecimal.valueOf(old + n), 3, RoundingMode.HALF_UP)));
	}

	/** Takes shares away; the row goes when none are left. */
	void removeShares(Map<String, String> h, long n) {
		long left = qty(h.get("qty")) - n;
		if (left <= 0 && qty(h.get("frozen")) == 0) {
			table("holdings").rows().remove(h);
		} else {
			h.put("qty", String.valueOf(left));
		}
	}

	/** Name of a code: the quote's, else a holding's, else the code. */
	String nameOf(String code, String market) {
		Map<String, String> q = quote(code, market);
		if (q != null) {
			return q.get("name");
		}
		Map<String, String> h = table("holdings").find("code", code);
		return h != null ? h.get("name") : code;
	}

	// ---- login and SMS code ---------------------------------------------------------------------

	/** JYKHJY: checks account and password (and the SMS code when one is sent); rows per exchange. */
	private byte[] login(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(16); // req_sEncryptKey, 16 raw bytes
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String password = in.getString();
		in.getString(); // DLMS
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		String khh = in.getString();
		String code = in.getString(); // DTLP
		String jyfs = req.cmdVersion >= 4 ? in.getString() : "0";
		Map<String, String> acc;
		try {
			acc = account(khbs.isEmpty() ? khh : khbs);
		} catch (Failure f) {
			throw new Failure("账号不存在，请检查账号类型和账号");
		}
		checkPassword(acc, password);
		if (!code.isEmpty() && !code.equals(smsCodes.get(acc.get("khh")))) {
			throw new Failure("动态口令错误");
		}
		boolean margin = isMargin(acc);
		if ("1".equals(jyfs) && !margin) {
			throw new Failure("该账号不是信用账户，请用信用资金账号登录");
		}
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) 2);
		for (String jysdm : new String[] { "1", "2" }) {
			str(out, jysdm);
			uni(out, exchangeName(jysdm));
			str(out, holder(acc, jysdm));
			uni(out, acc.get("name"));
			str(out, acc.get("khh"), acc.get("currency"), acc.get("khh"));
			uni(out, acc.get("name"));
			str(out, acc.get("branch"), margin ? "1" : "0");
			uni(out, margin ? "信用客户" : "普通客户");
			if (v >= 4) {
				str(out, "0", margin ? "1" : "0");
			}
		}
		if (v >= 1) {
			uni(out, ""); // FXTS
		}
		if (v >= 2) {
			str(out, ""); // wap url
		}
		if (v >= 3) {
			uni(out, ""); // JYTS: no notice
			uni(out, acc.get("name") + "，" + exchangeName("1") + " " + acc.get("sh_account") + "，"
					+ exchangeName("2") + " " + acc.get("sz_account"));
		}
		if (v >= 4) {
			out.addShort((short) 0); // B股开关
		}
		if (v >= 5) {
			uni(out, ""); // 系统状态: normal
		}
		return Frame.ok(v, out.getData());
	}

	/** HQDXKL: sends (here: answers) a 6-digit dynamic code for the account and password. */
	private byte[] smsCode(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String password = in.getString();
		Map<String, String> acc = account(khbs);
		checkPassword(acc, password);
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(acc.get("khh"), code);
		String mobile = acc.get("mobile");
		String masked = mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
		RequestCoder out = new RequestCoder();
		uni(out, "动态口令已发送到手机" + masked + "（模拟短信：" + code + "），请在5分钟内输入");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- orders -----------------------------------------------------------------------------------

	/** One order as read from a request. */
	static class Order {
		String jysdm, gddm, password, mmlb, code, qty, price, khh, wtlx = "0";
		String dfZjzh = "", dfPassword = "", dfGddm = "", dfKhh = "";
		String term = "", startDate = "", ywlx = "", hybh = "";
		boolean market;
	}

	/** JYWTQR: a limit order. */
	private byte[] limitOrder(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Order o = new Order();
		o.jysdm = in.getString();
		o.gddm = in.getString();
		o.password = in.getString();
		o.mmlb = in.getString();
		o.code = in.getString();
		o.qty = in.getString();
		o.price = in.getString();
		in.getString(); // BZXX
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		o.khh = in.getString();
		int v = req.cmdVersion;
		if (v >= 1) {
			in.getString(); // DSJYXW
			in.getString(); // YDH
		}
		if (v >= 2) {
			o.term = in.getString(); // EndDate: the term of a zrt order
		}
		if (v >= 3) {
			in.getString(); // GPSCDM
		}
		if (v >= 4) {
			o.dfZjzh = in.getString();
			o.dfPassword = in.getString();
			o.dfGddm = in.getString();
			o.dfKhh = in.getString();
			in.getString(); // DFYYBDM
		}
		if (v >= 5) {
			o.startDate = in.getString();
			o.ywlx = in.getString();
			o.hybh = in.getString();
		}
		return isZrt(o) ? zrtOrder(req, o) : orderReply(req, place(o));
	}

	/** JYSJWTQR: a market order (filled at once at the current price). */
	private byte[] marketOrder(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Order o = new Order();
		o.jysdm = in.getString();
		o.gddm = in.getString();
		o.password = in.getString();
		o.mmlb = in.getString();
		o.code = in.getString();
		in.getString(); // WTJG: protection price, unused
		o.qty = in.getString();
		o.wtlx = in.getString();
		in.getUnicodeString(); // BZXX
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		o.khh = in.getString();
		o.market = true;
		if (req.cmdVersion >= 1) {
			in.getString(); // ZJZH
		}
		if (req.cmdVersion >= 2) {
			o.ywlx = in.getString();
			o.hybh = in.getString();
		}
		return isZrt(o) ? zrtOrder(req, o) : orderReply(req, place(o));
	}

	/** A zrt (转融通) order: lending CJ, borrowing JQ / JZ, or a trade (YWLX 5) on a borrowing contract. */
	private static boolean isZrt(Order o) {
		return "CJ".equals(o.mmlb) || "JQ".equals(o.mmlb) || "JZ".equals(o.mmlb)
				|| ("5".equals(o.ywlx) && !o.hybh.isEmpty());
	}

	/** Hands a zrt order to ZrtHandler (its tables, its queries); the reply names its order number. */
	private byte[] zrtOrder(Frame req, Order o) throws Failure {
		Map<String, String> acc = account(o.khh, o.gddm);
		checkPassword(acc, o.password);
		String wtbh = ZrtHandler.order(st(), acc, o.mmlb, o.jysdm, o.gddm, o.code, o.qty, o.market ? "" : o.price,
				o.term, o.startDate, o.hybh);
		Map<String, String> h = holding(acc.get("khh"), o.gddm, o.code);
		RequestCoder out = new RequestCoder();
		str(out, wtbh, acc.get("available"), String.valueOf(available(h)));
		uni(out, "转融通委托已提交，委托编号：" + wtbh);
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private byte[] orderReply(Frame req, Map<String, String> order) throws Failure {
		Map<String, String> acc = account(order.get("khh"));
		Map<String, String> h = holding(order.get("khh"), order.get("gddm"), order.get("code"));
		String state = order.get("state");
		RequestCoder out = new RequestCoder();
		str(out, order.get("htxh"), acc.get("available"), String.valueOf(available(h)));
		uni(out, ("8".equals(state) ? "委托已成交" : "6".equals(state) ? "解除预受成功" : "委托已提交") + "，合同号："
				+ order.get("htxh"));
		return Frame.ok(req.cmdVersion, out.getData());
	}

	static boolean isBuy(String mmlb) {
		switch (mmlb) {
		case "B":
		case "BD":
		case "BR":
		case "BQ":
		case "BH":
		case "BZ":
		case "7":
		case "HB":
		case "OB":
		case "1B":
			return true;
		default:
			return false;
		}
	}

	static boolean isSell(String mmlb) {
		switch (mmlb) {
		case "S":
		case "SD":
		case "SR":
		case "SQ":
		case "SZ":
		case "G":
		case "H":
		case "Y":
		case "HS":
		case "OS":
		case "1S":
			return true;
		default:
			return false;
		}
	}

	/** A trade on the market (the price limits apply), not 行权 / 转股 / 回售 / 要约预受. */
	static boolean isTrade(String mmlb) {
		return !"7".equals(mmlb) && !"G".equals(mmlb) && !"H".equals(mmlb) && !"Y".equals(mmlb);
	}

	static String mmlbName(String mmlb) {
		switch (mmlb) {
		case "B":
			return "买入";
		case "S":
			return "卖出";
		case "BD":
			return "担保品买入";
		case "SD":
			return "担保品卖出";
		case "BR":
			return "融资买入";
		case "SR":
			return "融券卖出";
		case "BQ":
			return "买券还券";
		case "SQ":
			return "卖券还款";
		case "PQ":
			return "直接还券";
		case "BZ":
			return "担保品转入";
		case "SZ":
			return "担保品转出";
		case "BH":
			return "报价回购";
		case "7":
			return "权证行权";
		case "G":
			return "转股";
		case "H":
			return "回售";
		case "Y":
			return "要约预受";
		case "n":
			return "质押入库";
		case "p":
			return "质押出库";
		case "HB":
		case "OB":
		case "1B":
			return "协议买入";
		case "HS":
		case "OS":
		case "1S":
			return "协议卖出";
		default:
			return mmlb;
		}
	}

	static String stateName(String state) {
		switch (state) {
		case "2":
			return "已报";
		case "6":
			return "已撤";
		case "7":
			return "部成";
		case "8":
			return "已成";
		default:
			return "未报";
		}
	}

	/** Books an order by the order rule and returns its row. */
	Map<String, String> place(Order o) throws Failure {
		Map<String, String> acc = account(o.khh, o.gddm);
		checkPassword(acc, o.password);
		if ("BH".equals(o.mmlb)) {
			return credit.repoBuy(acc, o);
		}
		if ("n".equals(o.mmlb) || "p".equals(o.mmlb)) {
			return pledge(acc, o);
		}
		if ("7".equals(o.mmlb) && table("warrants").find("code", o.code) != null) {
			return exercise(acc, o, table("warrants").find("code", o.code));
		}
		if ("E".equals(o.mmlb)) {
			return credit.withdrawTender(acc, o);
		}
		if (("G".equals(o.mmlb) || "H".equals(o.mmlb)) && table("convertibles").find("code", o.code) != null) {
			return convert(acc, o, table("convertibles").find("code", o.code));
		}
		if (!isBuy(o.mmlb) && !isSell(o.mmlb) && !"PQ".equals(o.mmlb)) {
			throw new Failure("不支持的买卖类别" + o.mmlb);
		}
		if (o.jysdm.isEmpty()) {
			o.jysdm = o.gddm.equals(acc.get("sh_account")) ? "1" : o.gddm.equals(acc.get("sz_account")) ? "2" : "";
		}
		if (o.gddm.isEmpty()) {
			o.gddm = holder(acc, o.jysdm);
		}
		if (o.gddm.isEmpty() || !o.gddm.equals(holder(acc, o.jysdm))) {
			throw new Failure("股东代码" + o.gddm + "不属于该客户");
		}
		long n = qty(o.qty);
		if (n <= 0) {
			throw new Failure("委托数量必须大于0");
		}
		if ("BZ".equals(o.mmlb) || "SZ".equals(o.mmlb)) {
			return credit.collateralMove(acc, o, n);
		}
		if ("PQ".equals(o.mmlb)) {
			return credit.returnHeld(acc, o, n);
		}
		Map<String, String> q = quote(o.code, o.jysdm);
		if (q == null) {
			throw new Failure("证券代码" + o.code + "不存在");
		}
		if (!exchangeOf(o.code).equals(o.jysdm)) {
			throw new Failure("证券代码" + o.code + "不是" + exchangeName(o.jysdm) + "的证券，请选择正确的股东代码");
		}
		BigDecimal current = dec(q.get("price"));
		// 要约预受 is sent without a price: it is booked at the current one
		BigDecimal price = o.market || "Y".equals(o.mmlb) && dec(o.price).signum() <= 0 ? current : dec(o.price);
		if (price.signum() <= 0) {
			throw new Failure(o.market ? "该证券暂无行情，不能市价委托" : "委托价格必须大于0");
		}
		BigDecimal yclose = dec(q.get("yclose"));
		if (!o.market && yclose.signum() > 0 && isTrade(o.mmlb)
				&& (price.compareTo(limitUp(yclose)) > 0 || price.compareTo(limitDown(yclose)) < 0)) {
			throw new Failure("委托价格超出涨跌停价格范围（" + limitDown(yclose) + "～" + limitUp(yclose) + "）");
		}
		boolean buy = isBuy(o.mmlb);
		if (buy && "stock".equals(q.get("kind")) && n % 100 != 0 && !"BQ".equals(o.mmlb)) {
			throw new Failure("买入数量必须是100股的整数倍");
		}
		BigDecimal amount = price.multiply(BigDecimal.valueOf(n));
		Map<String, String> h = holding(acc.get("khh"), o.gddm, o.code);
		if (!isMargin(acc) && o.mmlb.length() == 2 && "RQ".indexOf(o.mmlb.charAt(1)) >= 0
				&& "BS".indexOf(o.mmlb.charAt(0)) >= 0) {
			throw new Failure("非信用账户不能进行融资融券交易");
		}
		credit.checkMargin(acc, o, n, amount, h);
		if (buy && !"BR".equals(o.mmlb) && dec(acc.get("available")).compareTo(amount) < 0) {
			throw new Failure("可用资金不足，可用" + acc.get("available") + "元，需要" + money(amount) + "元");
		}
		if (!buy && !"SR".equals(o.mmlb) && available(h) < n) {
			throw new Failure("可用股份不足，可用" + available(h) + "股");
		}
		// 要约预受 stays open (its shares frozen) until 解除预受 (E) takes it back
		boolean fill = !"Y".equals(o.mmlb)
				&& (o.market || (buy ? price.compareTo(current) >= 0 : price.compareTo(current) <= 0));
		Map<String, String> order = table("orders").add(next("orders", "htxh"), acc.get("khh"), today(), now(),
				o.jysdm, o.gddm, o.code, q.get("name"), o.mmlb, px(price), String.valueOf(n), "0", "0", "0",
				"2", "0", o.wtlx);
		if (fill) {
			fill(acc, order, h, amount);
		} else if (buy) {
			if (!"BR".equals(o.mmlb)) {
				freezeCash(acc, amount);
				order.put("frozen", money(amount));
			}
		} else if (!"SR".equals(o.mmlb)) {
			h.put("frozen", String.valueOf(qty(h.get("frozen")) + n));
			order.put("frozen", String.valueOf(n));
		}
		return order;
	}

	/**
	 * n 质押入库 moves bonds of the holdings into the pledge (bond_pledges, at the std_ratio that table
	 * gives the code; a code it lacks is not a pledge bond); p 质押出库 moves back the bonds the
	 * standard bonds in use (used) leave free. Both are done at once (state 8), with no deal.
	 */
	private Map<String, String> pledge(Map<String, String> acc, Order o) throws Failure {
		String khh = acc.get("khh");
		String jysdm = exchangeOf(o.code);
		String gddm = holder(acc, jysdm);
		long n = qty(o.qty);
		if (n <= 0) {
			throw new Failure("委托数量必须大于0");
		}
		String ratio = pledgeRatio(o.code);
		if (ratio == null) {
			throw new Failure("证券代码" + o.code + "不是可质押的债券");
		}
		Map<String, String> p = pledgeOf(khh, o.code);
		Map<String, String> h = holding(khh, gddm, o.code);
		String name;
		if ("n".equals(o.mmlb)) {
			if (available(h) < n) {
				throw new Failure("可用债券不足，可用" + available(h) + "张");
			}
			name = h.get("name");
			if (p == null) {
				p = table("bond_pledges").add(khh, jysdm, gddm, o.code, name, "0", ratio, "0");
			}
			removeShares(h, n);
			p.put("qty", String.valueOf(qty(p.get("qty")) + n));
		} else {
			long free = pledgeFree(p);
			if (free < n) {
				throw new Failure("可出库数量不足，可出库" + free + "张");
			}
			name = p.get("name");
			p.put("qty", String.valueOf(qty(p.get("qty")) - n));
			addShares(acc, jysdm, gddm, o.code, name, n,
					h == null ? BigDecimal.ZERO : dec(h.get("cost")).multiply(BigDecimal.valueOf(n)));
		}
		return table("orders").add(next("orders", "htxh"), khh, today(), now(), jysdm, gddm, o.code, name, o.mmlb,
				"0.000", String.valueOf(n), String.valueOf(n), "0.000", "0", "8", "0", o.wtlx);
	}

	/**
	 * 7 权证行权 of a warrant of warrants.tsv: the held warrants go, ratio shares of the underlying a
	 * warrant come in, paid at the exercise price, at once (state 8).
	 */
	private Map<String, String> exercise(Map<String, String> acc, Order o, Map<String, String> w) throws Failure {
		String khh = acc.get("khh");
		String gddm = holder(acc, w.get("jysdm"));
		long n = qty(o.qty);
		if (n <= 0) {
			throw new Failure("行权数量必须大于0");
		}
		Map<String, String> h = holding(khh, gddm, o.code);
		if (available(h) < n) {
			throw new Failure("可用权证不足，可用" + available(h) + "份");
		}
		long shares = n * qty(w.get("ratio"));
		BigDecimal amount = dec(w.get("xqjg")).multiply(BigDecimal.valueOf(shares));
		if (dec(acc.get("available")).compareTo(amount) < 0) {
			throw new Failure("可用资金不足，可用" + acc.get("available") + "元，需要" + money(amount) + "元");
		}
		Map<String, String> order = table("orders").add(next("orders", "htxh"), khh, today(), now(), w.get("jysdm"),
				gddm, o.code, w.get("name"), "7", w.get("xqjg"), String.valueOf(n), String.valueOf(n), w.get("xqjg"), "0",
				"8", "0", o.wtlx);
		removeShares(h, n);
		String bdzq = w.get("bdzq");
		String market = exchangeOf(bdzq);
		addShares(acc, market, holder(acc, market), bdzq, nameOf(bdzq, market), shares, amount);
		addCash(acc, amount.negate());
		flow(acc, "201", mmlbName("7"), amount.negate(), bdzq, nameOf(bdzq, market), String.valueOf(shares),
				w.get("xqjg"), order.get("htxh"), market, holder(acc, market));
		return order;
	}

	/**
	 * G 转股 / H 回售 of a convertible bond of convertibles.tsv, at once (state 8): G turns the held bonds
	 * (face value 100 each) into shares of the stock at the conversion price zgjg, the part short of a
	 * whole share paid in cash; H sells them back to the issuer at the put price hsjg.
	 */
	private Map<String, String> convert(Map<String, String> acc, Order o, Map<String, String> c) throws Failure {
		String khh = acc.get("khh");
		String jysdm = c.get("jysdm");
		String gddm = holder(acc, jysdm);
		long n = qty(o.qty);
		if (n <= 0) {
			throw new Failure(mmlbName(o.mmlb) + "数量必须大于0");
		}
		Map<String, String> h = holding(khh, gddm, o.code);
		if (available(h) < n) {
			throw new Failure("可用债券不足，可用" + available(h) + "张");
		}
		boolean toStock = "G".equals(o.mmlb);
		String price = toStock ? c.get("zgjg") : c.get("hsjg");
		BigDecimal cost = dec(h.get("cost")).multiply(BigDecimal.valueOf(n));
		Map<String, String> order = table("orders").add(next("orders", "htxh"), khh, today(), now(), jysdm, gddm,
				o.code, c.get("name"), o.mmlb, price, String.valueOf(n), String.valueOf(n), price, "0", "8", "0", o.wtlx);
		removeShares(h, n);
		BigDecimal cash;
		if (toStock) {
			BigDecimal face = HUNDRED.multiply(BigDecimal.valueOf(n));
			long shares = face.divide(dec(price), 0, RoundingMode.DOWN).longValue();
			cash = face.subtract(dec(price).multiply(BigDecimal.valueOf(shares)));
			String bdzq = c.get("bdzq");
			String market = exchangeOf(bdzq);
			addShares(acc, market, holder(acc, market), bdzq, nameOf(bdzq, market), shares, cost);
		} else {
			cash = dec(price).multiply(BigDecimal.valueOf(n));
		}
		if (cash.signum() > 0) {
			addCash(acc, cash);
			flow(acc, "202", mmlbName(o.mmlb), cash, o.code, c.get("name"), String.valueOf(n), price,
					order.get("htxh"), jysdm, gddm);
		}
		return order;
	}

	/**
	 * A quote of one price for a code quotes.tsv lacks: a warrant of warrants.tsv at its exercise price
	 * (kind warrant), a refinancing security of zrt_stocks.tsv at its reference price (kind stock).
	 */
	private static Map<String, String> flatQuote(String code, String name, String kind, String price) {
		Map<String, String> q = new HashMap<>();
		q.put("code", code);
		q.put("market", "3");
		q.put("name", name);
		q.put("kind", kind);
		for (String c : new String[] { "yclose", "open", "high", "low", "price" }) {
			q.put(c, price);
		}
		q.put("volume", "0");
		return q;
	}

	/** The standard-bond ratio bond_pledges gives the code, null for a code it lacks. */
	String pledgeRatio(String code) {
		Map<String, String> any = table("bond_pledges").find("code", code);
		return any == null ? null : any.get("std_ratio");
	}

	Map<String, String> pledgeOf(String khh, String code) {
		for (Map<String, String> p : table("bond_pledges").select("khh", khh)) {
			if (p.get("code").equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** The pledged bonds that may go out: those whose standard bonds the repo deals (used) don't need. */
	static long pledgeFree(Map<String, String> p) {
		if (p == null) {
			return 0;
		}
		BigDecimal ratio = dec(p.get("std_ratio"));
		long needed = ratio.signum() > 0 ? dec(p.get("used")).divide(ratio, 0, RoundingMode.UP).longValue() : 0;
		return Math.max(0, qty(p.get("qty")) - needed);
	}

	/** A pledge bond without a quote: its name and cost price from the holding or the pledge. */
	private Map<String, String> bondQuote(Map<String, String> acc, String code) {
		Map<String, String> h = holding(acc.get("khh"), "", code);
		Map<String, String> p = pledgeOf(acc.get("khh"), code);
		if (h == null && p == null) {
			return null;
		}
		Map<String, String> q = new HashMap<>();
		q.put("code", code);
		q.put("market", "3");
		q.put("name", h != null ? h.get("name") : p.get("name"));
		q.put("kind", "bond");
		for (String c : new String[] { "yclose", "open", "high", "low", "price" }) {
			q.put(c, h != null ? h.get("cost") : "0");
		}
		q.put("volume", "0");
		return q;
	}

	static BigDecimal limitUp(BigDecimal yclose) {
		return yclose.multiply(new BigDecimal("1.1")).setScale(Math.max(2, yclose.scale()), RoundingMode.HALF_UP);
	}

	static BigDecimal limitDown(BigDecimal yclose) {
		return yclose.multiply(new BigDecimal("0.9")).setScale(Math.max(2, yclose.scale()), RoundingMode.HALF_UP);
	}

	/** Fills the whole order at its price: deal row, then funds, holdings and contracts. */
	private void fill(Map<String, String> acc, Map<String, String> order, Map<String, String> h, BigDecimal amount) {
		String mmlb = order.get("mmlb");
		long n = qty(order.get("qty"));
		order.put("deal_qty", String.valueOf(n));
		order.put("deal_price", order.get("price"));
		order.put("state", "8");
		table("deals").add(next("deals", "cjbh"), order.get("htxh"), acc.get("khh"), order.get("date"),
				order.get("time"), order.get("jysdm"), order.get("gddm"), order.get("code"), order.get("name"), mmlb,
				String.valueOf(n), order.get("price"), money(amount));
		String code = order.get("code");
		String name = order.get("name");
		if (isBuy(mmlb)) {
			if (!"BR".equals(mmlb)) {
				addCash(acc, amount.negate());
				flow(acc, "201", "B".equals(mmlb) ? "证券买入" : mmlbName(mmlb), amount.negate(), code, name,
						String.valueOf(n), order.get("price"),
						order.get("htxh"), order.get("jysdm"), order.get("gddm"));
			}
			if ("BQ".equals(mmlb)) {
				credit.returnShares(acc, code, n);
			} else {
				addShares(acc, order.get("jysdm"), order.get("gddm"), code, name, n, amount);
			}
			if ("BR".equals(mmlb)) {
				credit.openContract(acc, order, "0", amount);
			}
		} else {
			if ("SR".equals(mmlb)) {
				credit.openContract(acc, order, "1", amount);
			} else {
				removeShares(h, n);
			}
			BigDecimal cash = "SQ".equals(mmlb) ? credit.repayCash(acc, amount) : amount;
			addCash(acc, cash);
			flow(acc, "202", "S".equals(mmlb) ? "证券卖出" : mmlbName(mmlb), cash, code, name, String.valueOf(n),
					order.get("price"),
					order.get("htxh"), order.get("jysdm"), order.get("gddm"));
		}
	}

	/** Cancels an open order: unfreezes its rest; a Failure when it cannot be cancelled. */
	void cancel(Map<String, String> order) throws Failure {
		String state = order.get("state");
		if (!"2".equals(state) && !"7".equals(state)) {
			throw new Failure("委托" + order.get("htxh") + stateName(state) + "，不能撤单");
		}
		Map<String, String> acc = account(order.get("khh"));
		long rest = qty(order.get("qty")) - qty(order.get("deal_qty"));
		if (isBuy(order.get("mmlb"))) {
			freezeCash(acc, dec(order.get("frozen")).negate());
		} else {
			Map<String, String> h = holding(order.get("khh"), order.get("gddm"), order.get("code"));
			if (h != null) {
				h.put("frozen", String.valueOf(Math.max(0, qty(h.get("frozen")) - qty(order.get("frozen")))));
			}
		}
		order.put("frozen", "0");
		order.put("cancel_qty", String.valueOf(rest));
		order.put("state", "6");
	}

	/** JYWTCD: cancels one order by its contract number. */
	private byte[] cancelOne(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // GDMS
		in.getString(); // JYSDM
		String gddm = in.getString();
		String password = in.getString();
		String htxh = in.getString();
		in.getUnicodeString(); // BZXX
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = account(khh, gddm);
		checkPassword(acc, password);
		Map<String, String> order = ownOrder(acc, htxh);
		cancel(order);
		RequestCoder out = new RequestCoder();
		uni(out, "撤单成功，合同号：" + htxh);
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private Map<String, String> ownOrder(Map<String, String> acc, String htxh) throws Failure {
		Map<String, String> order = table("orders").find("htxh", htxh);
		if (order == null || !order.get("khh").equals(acc.get("khh"))) {
			throw new Failure("合同号" + htxh + "不存在");
		}
		return order;
	}

	/**
	 * JYWTCDNEW: CDBS 0 cancels the listed orders, 1 / 2 / 3 the listed ones or, with none listed, every
	 * open buy / sell / order of today.
	 */
	private byte[] cancelMany(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // GDMS
		in.getString(); // JYSDM
		String gddm = in.getString();
		String password = in.getString();
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		String khh = in.getString();
		String cdbs = in.getString();
		int count = in.getShort();
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			ids.add(in.getString());
		}
		// cmdVersion >= 1: a count and the JYSDM list, >= 2 the query type, >= 3 a count and the order
		// dates; the coder writes the whole arrays whatever the counts say, so the query type is found
		// as a whole string of the body (a zrt cancel sends CJ, JQ or JZ)
		String queryType = "";
		if (req.cmdVersion >= 2) {
			for (String token : new String(req.body, StandardCharsets.UTF_8).split("\u0000")) {
				if (token.equals("CJ") || token.equals("JQ") || token.equals("JZ")) {
					queryType = token;
				}
			}
		}
		Map<String, String> acc = account(khh, gddm);
		checkPassword(acc, password);
		if ("CJ".equals(queryType) || "JQ".equals(queryType) || "JZ".equals(queryType)) {
			if (ids.isEmpty()) {
				throw new Failure("没有可撤销的委托");
			}
			String text = "";
			for (String id : ids) {
				text = ZrtHandler.cancel(st(), acc, id); // zrt orders live in ZrtHandler's tables
			}
			RequestCoder out = new RequestCoder();
			uni(out, ids.size() == 1 ? text : "撤单成功" + ids.size() + "笔");
			return Frame.ok(req.cmdVersion, out.getData());
		}
		List<Map<String, String>> orders = new ArrayList<>();
		if (ids.isEmpty() && !"0".equals(cdbs)) {
			for (Map<String, String> o : table("orders").select("khh", acc.get("khh"))) {
				boolean open = "2".equals(o.get("state")) || "7".equals(o.get("state"));
				boolean side = "3".equals(cdbs) || ("1".equals(cdbs) ? isBuy(o.get("mmlb")) : isSell(o.get("mmlb")));
				if (open && side && today().equals(o.get("date"))) {
					orders.add(o);
				}
			}
		} else {
			for (String id : ids) {
				orders.add(ownOrder(acc, id));
			}
		}
		if (orders.isEmpty()) {
			throw new Failure("没有可撤销的委托");
		}
		int done = 0;
		String refused = "";
		for (Map<String, String> o : orders) {
			try {
				cancel(o);
				done++;
			} catch (Failure f) {
				refused = f.getMessage();
			}
		}
		if (done == 0) {
			throw new Failure(refused);
		}
		RequestCoder out = new RequestCoder();
		uni(out, "撤单成功" + done + "笔" + (done < orders.size() ? "，" + (orders.size() - done) + "笔不能撤单" : ""));
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- maximum quantities with the quote -----------------------------------------------------

	/** Most the account can buy (or sell) of the code at the price. */
	long maxQty(Map<String, String> acc, String mmlb, String gddm, String code, BigDecimal price, String kind) {
		if ("n".equals(mmlb)) {
			return available(holding(acc.get("khh"), gddm, code));
		}
		if ("p".equals(mmlb)) {
			return pledgeFree(pledgeOf(acc.get("khh"), code));
		}
		Map<String, String> w = "7".equals(mmlb) ? table("warrants").find("code", code) : null;
		if (w != null && price.signum() > 0) {
			long byCash = dec(acc.get("available")).divide(price.multiply(dec(w.get("ratio"))), 0, RoundingMode.DOWN)
					.longValue();
			return Math.min(byCash, available(holding(acc.get("khh"), gddm, code)));
		}
		if (isSell(mmlb) || "CJ".equals(mmlb)) {
			return "SR".equals(mmlb) ? credit.shortable(acc, code) : available(holding(acc.get("khh"), gddm, code));
		}
		if (price.signum() <= 0) {
			return 0;
		}
		BigDecimal cash = "BR".equals(mmlb) ? credit.creditLeft(acc, "0") : dec(acc.get("available"));
		long n = cash.divide(price, 0, RoundingMode.DOWN).longValue();
		return "stock".equals(kind) ? n / 100 * 100 : n;
	}

	/** The quote fields of KMGSCX / KMMGS / SJKMGSCX: market, type, code, name, prices, 5 levels. */
	private void writeQuote(RequestCoder out, Map<String, String> q) {
		out.addShort((short) Integer.parseInt(exchangeOf(q.get("code"))));
		out.addShort((short) typeOf(q));
		out.addString(q.get("code"), 9);
		uniFixed(out, q.get("name"), 26);
		for (String c : new String[] { "yclose", "open", "high", "low", "price" }) {
			out.addInt32(packed(dec(q.get(c))));
		}
		BigDecimal price = dec(q.get("price"));
		BigDecimal tick = BigDecimal.ONE.movePointLeft(Math.max(2, price.scale())); // one unit of the last decimal
		long lot = Math.max(100, qty(q.get("volume")) / 1000 / 100 * 100);
		for (int i = 0; i < 5; i++) { // buy levels below the price
			BigDecimal p = price.subtract(tick.multiply(BigDecimal.valueOf(i + 1)));
			out.addInt32(price.signum() > 0 && p.signum() > 0 ? packed(p) : 0);
			out.addInt32(price.signum() > 0 ? (int) (lot * (i + 1)) : 0);
		}
		for (int i = 0; i < 5; i++) { // sell levels from the price up
			BigDecimal p = price.add(tick.multiply(BigDecimal.valueOf(i)));
			out.addInt32(price.signum() > 0 ? packed(p) : 0);
			out.addInt32(price.signum() > 0 ? (int) (lot * (5 - i)) : 0);
		}
	}

	/** The app's quote type: the "type" column of quotes.tsv, else one from the kind (1 stock, 2 fund, 3 bond, 16 index). */
	static int typeOf(Map<String, String> q) {
		String type = q.get("type");
		if (type != null && type.matches("\\d+")) {
			return Integer.parseInt(type);
		}
		String kind = q.get("kind") == null ? "" : q.get("kind");
		return "index".equals(kind) ? 16 : "fund".equals(kind) ? 2 : "bond".equals(kind) ? 3 : 1;
	}

	/** JYKMGSCX: quote and the most the account can buy or sell at the price. */
	private byte[] maxQty(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String mmlb = in.getString();
		String jysdm = in.getString();
		String gddm = in.getString();
		String zjzh = in.getString();
		in.getString(); // JYMM
		String code = in.getString();
		String wtjg = in.getString();
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = account(khh, zjzh, gddm);
		Map<String, String> q = quote(code, jysdm);
		if (q == null && ("n".equals(mmlb) || "p".equals(mmlb))) {
			q = bondQuote(acc, code);
		}
		Map<String, String> w = q == null && "7".equals(mmlb) ? table("warrants").find("code", code) : null;
		if (w != null) {
			q = flatQuote(code, w.get("name"), "warrant", w.get("xqjg"));
		}
		Map<String, String> z = q == null ? table("zrt_stocks").find("zqdm", code) : null;
		if (z != null) {
			q = flatQuote(code, z.get("zqmc"), "stock", z.get("price"));
		}
		if (q == null) {
			Map<String, String> repo = table("bjhg_products").find("cpdm", code);
			if (repo == null) {
				throw new Failure("证券代码" + code + "不存在");
			}
			q = credit.repoQuote(repo);
		}
		if (gddm.isEmpty() || !exchangeOf(code).equals(jysdm)) {
			gddm = holder(acc, exchangeOf(code));
		}
		BigDecimal price = dec(wtjg).signum() > 0 ? dec(wtjg) : dec(q.get("price"));
		Map<String, String> h = holding(acc.get("khh"), gddm, code);
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		writeQuote(out, q);
		// 质押出库 has the pledged bonds the repo deals leave free to give
		str(out, String.valueOf(maxQty(acc, mmlb, gddm, code, price, q.get("kind"))), acc.get("available"),
				String.valueOf("p".equals(mmlb) ? pledgeFree(pledgeOf(acc.get("khh"), code)) : available(h)));
		if (v >= 1) {
			uni(out, "stock".equals(q.get("kind")) ? "股" : "份");
		}
		BigDecimal yclose = dec(q.get("yclose"));
		if (v >= 2) {
			str(out, yclose.signum() > 0 ? limitUp(yclose).toPlainString() : "",
					yclose.signum() > 0 ? limitDown(yclose).toPlainString() : "");
		}
		if (v >= 3) {
			out.addShort((short) 0); // no risk notice
			uni(out, "");
		}
		if (v >= 4) {
			uni(out, ""); // no agreement to sign
		}
		return Frame.ok(v, out.getData());
	}

	/** JYKMMGS: one row per market the code trades in (or the one asked for). */
	private byte[] maxQtyMarkets(Frame req) throws Failure {
		byte[] zrt = ZrtHandler.maxQty(st(), req); // the zrt screens' (转融通) ask goes to ZrtHandler
		if (zrt != null) {
			return zrt;
		}
		ResponseDecoder in = req.in();
		String jysdm = in.getString();
		String gddm = in.getString();
		String zjzh = in.getString();
		String code = in.getString();
		in.getString(); // WTLX
		in.getString(); // YYBDM
		String khh = in.getString();
		in.getString(); // JYMM
		String mmlb = in.getString();
		in.getString(); // SJBZ
		String wtjg = in.getString();
		Map<String, String> acc = account(khh, zjzh, gddm);
		List<Map<String, String>> rows = new ArrayList<>();
		rows.addAll(quotes(code)); // the exchange comes from the code, the app then picks the holder code
		if (rows.isEmpty()) {
			throw new Failure("证券代码" + code + "不存在");
		}
		int v = req.version(3);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> q : rows) {
			String g = gddm.isEmpty() || !exchangeOf(code).equals(jysdm) ? holder(acc, exchangeOf(code)) : gddm;
			BigDecimal price = dec(wtjg).signum() > 0 ? dec(wtjg) : dec(q.get("price"));
			writeQuote(out, q);
			str(out, String.valueOf(maxQty(acc, mmlb, g, code, price, q.get("kind"))), acc.get("available"),
					String.valueOf(available(holding(acc.get("khh"), g, code))));
			uni(out, "stock".equals(q.get("kind")) ? "股" : "份");
			BigDecimal yclose = dec(q.get("yclose"));
			out.addInt32(yclose.signum() > 0 ? packed(limitUp(yclose)) : 0);
			out.addInt32(yclose.signum() > 0 ? packed(limitDown(yclose)) : 0);
			str(out, g);
			if (v >= 1) {
				out.addShort((short) 0);
				uni(out, "");
			}
			if (v >= 2) {
				uni(out, "");
			}
			if (v >= 3) {
				str(out, ""); // CSLL
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** JYSJKMGSCX: the same for a market order (at the current price). */
	private byte[] maxQtyMarket(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String jysdm = in.getString();
		String gddm = in.getString();
		String zjzh = in.getString();
		String code = in.getString();
		in.getString(); // WTLX
		in.getString(); // YYBDM
		String khh = in.getString();
		in.getString(); // JYMM
		String mmlb = req.cmdVersion >= 2 ? in.getString() : "B";
		Map<String, String> acc = account(khh, zjzh, gddm);
		Map<String, String> q = quote(code, jysdm);
		if (q == null) {
			throw new Failure("证券代码" + code + "不存在");
		}
		if (gddm.isEmpty() || !exchangeOf(code).equals(jysdm)) {
			gddm = holder(acc, exchangeOf(code));
		}
		int v = req.version(4);
		RequestCoder out = new RequestCoder();
		str(out, String.valueOf(maxQty(acc, mmlb, gddm, code, dec(q.get("price")), q.get("kind"))),
				acc.get("available"), String.valueOf(available(holding(acc.get("khh"), gddm, code))));
		if (v >= 1) {
			uni(out, "stock".equals(q.get("kind")) ? "股" : "份");
		}
		writeQuote(out, q);
		BigDecimal yclose = dec(q.get("yclose"));
		if (v >= 2) {
			str(out, yclose.signum() > 0 ? limitUp(yclose).toPlainString() : "",
					yclose.signum() > 0 ? limitDown(yclose).toPlainString() : "");
		}
		if (v >= 3) {
			out.addShort((short) 0);
			uni(out, "");
		}
		if (v >= 4) {
			uni(out, "");
		}
		return Frame.ok(v, out.getData());
	}

	/** JYWTLXCX: the order types of order_types.tsv for the exchange. */
	private byte[] orderTypes(Frame req) {
		ResponseDecoder in = req.in();
		String jysdm = in.getString();
		String wtlx = in.getString();
		String jylx = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : table("order_types").rows()) {
			if ((jysdm.isEmpty() || jysdm.equals(r.get("jysdm"))) && (wtlx.isEmpty() || wtlx.equals(r.get("wtlx")))
					&& (jylx.isEmpty() || jylx.equals(r.get("jylx")))) {
				rows.add(r);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> r : rows) {
			str(out, r.get("jysdm"), r.get("wtlx"), r.get("name"), r.get("jylx"));
			uni(out, r.get("note"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- holdings ------------------------------------------------------------------------------

	/** The computed columns of one holding. */
	class Position {
		final Map<String, String> h;
		final String market;
		final BigDecimal price, cost, value, costValue, profit;
		final long qty, frozen;

		Position(Map<String, String> h) {
			this.h = h;
			market = h.get("jysdm");
			qty = JyHandler.qty(h.get("qty"));
			frozen = JyHandler.qty(h.get("frozen"));
			cost = dec(h.get("cost"));
			price = price(h.get("code"), market, h.get("cost"));
			value = price.multiply(BigDecimal.valueOf(qty));
			costValue = cost.multiply(BigDecimal.valueOf(qty));
			profit = value.subtract(costValue);
		}

		String kind() {
			Map<String, String> q = quote(h.get("code"), market);
			return q != null && q.get("kind") != null ? q.get("kind") : "stock";
		}
	}

	List<Position> positions(Map<String, String> acc) {
		List<Position> list = new ArrayList<>();
		for (Map<String, String> h : table("holdings").select("khh", acc.get("khh"))) {
			list.add(new Position(h));
		}
		return list;
	}

	BigDecimal marketValue(Map<String, String> acc) {
		BigDecimal v = BigDecimal.ZERO;
		for (Position p : positions(acc)) {
			v = v.add(p.value);
		}
		return v;
	}

	/** Drops the rows up to and including the one whose column is poststr (the app's paging key). */
	static List<Map<String, String>> after(List<Map<String, String>> rows, String column, String poststr) {
		if (poststr == null || poststr.isEmpty()) {
			return rows;
		}
		for (int i = 0; i < rows.size(); i++) {
			if (poststr.equals(rows.get(i).get(column))) {
				return new ArrayList<>(rows.subList(i + 1, rows.size()));
			}
		}
		return rows;
	}
}
