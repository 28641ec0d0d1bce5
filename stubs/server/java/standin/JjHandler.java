// Part of the stand-in server for tests and local runs, not the real server.
// Fund family (main function 2, shared with jy and zrt): the coders are commons/mobileprotocol/jj/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fund (jj) family. It answers exactly the sub numbers of the jj messages, which no jy or zrt
 * message uses: 100 ZHKH, 110 HQCX, 120 FECX, 130 SGYW, 140 SHYW, 150 ZHYW, 160 CXYW, 170 FHSZ,
 * 190 WTCX, 200 CJCX, 210 GSXX, 255 MMXXCX, 280 LSWTCX, 290 LSCJCX, 500 FXCX, 501
 * UPDATE_RISK_LEVEL, 504 FXCPSTCX, 505 FXCPSTJ / KHZLCX, 506 JYZHCX here; 502 XYCX, 503 XYWH,
 * 507 YDGHHYCX, 508 YDGHPZXXCX, 509 DQLCCX and 600-618 (DT, DS, ETF, LOF, cash products) in
 * {@link JjProducts}. 505 is sent by two messages: KHZLCX's body is exactly three strings,
 * FXCPSTJ's is four strings, a count and the answers.
 * <p>
 * Data (stubs/server/data): funds (funds and cash/term products: status 0 open, 1 in
 * subscription, 4 closed, 5 purchase stopped, 6 redemption stopped; risk 1-5),
 * fund_company_accounts (基金账户 per customer and fund company), fund_customers (profile and risk
 * level; empty level = not tested), fund_shares, fund_orders, fund_plans, fund_risk_questions,
 * cash_agreements, ydgh_products, ydgh_contracts. Tables of the jy helper, changed in place:
 * trade_accounts (the customer: khh, password, name, balance, available, frozen), holdings (ETF
 * and LOF shares on the exchange), otc_products / otc_orders / otc_shares (代销, jylx DX*),
 * agreements / agreement_signs (XYQSCX without product); quotes (hq) gives component stock prices.
 * <p>
 * Rules:
 * <ul>
 * <li>The customer is the trade_accounts row whose khh (or zjzh, sh_account, sz_account) equals
 * the request's khbs; a trade password sent must match; orders need it.</li>
 * <li>A purchase (认购 needs status 1, 申购 status 0 or 6; also the appointment kinds YYRG/YSG with
 * a date from today) needs a counter fund (no ETF), a fund account at the fund's company, an
 * amount within the fund's personal limits and the available money: it moves the amount from
 * available to frozen and adds an order in state 1 已报. A fund riskier than the customer's level
 * answers status "1" with a warning and no order; sent again with opCode "1" it is accepted. An
 * untested customer is refused. DXRG/DXSG/DXSH work the same way on the 代销 tables.</li>
 * <li>Redemption (status 0 or 5) and conversion (same company, target open for purchase) need
 * available shares: they move the shares from available to frozen.</li>
 * <li>A cancel (CXYW) revokes orders in state 1 (money or shares back to available) and sets
 * state 4 已撤 (ywlb 2: the 代销 order, state 6).</li>
 * <li>Orders in state 1 are confirmed at the first jj request on a later day than their date (or
 * appointment date): purchases at the nav (1.0000 in subscription) less the fee rate, the frozen
 * money leaving the balance; redemptions at the nav less 0.5%, the money added to balance and
 * available; conversions into the target fund. Confirmed orders (state 2 已成) are the deals of
 * CJCX (confirmed today) and LSCJCX.</li>
 * <li>WTCX lists today's orders and every order still in state 1 (wtType 1: only those), of
 * business line ywlb (0 normal, 1 appointment; 0 when not sent).</li>
 * </ul>
 */
public class JjHandler implements Handler {

	static final BigDecimal ZERO = BigDecimal.ZERO;
	static final String RISK_NOTICE = "基金投资有风险，过往业绩不代表未来表现，请根据自身风险承受能力谨慎选择。";
	static final String[] RISK_NAMES = { "", "低风险", "中低风险", "中风险", "中高风险", "高风险" };
	static final String[] LEVEL_NAMES = { "", "保守型", "稳健型", "平衡型", "成长型", "进取型" };
	static final String[][] FEE_MODES = { { "0", "前端收费" }, { "1", "后端收费" } };

	private static final Set<Integer> SUBS = new HashSet<>();
	static {
		for (int sub : new int[] { 100, 110, 120, 130, 140, 150, 160, 170, 190, 200, 210, 255, 280, 290 }) {
			SUBS.add(sub);
		}
		for (int sub = 500; sub <= 509; sub++) {
			SUBS.add(sub);
		}
		for (int sub = 600; sub <= 618; sub++) {
			SUBS.add(sub);
		}
	}

	final StandInServer server;
	private final JjProducts products;

	public JjHandler(StandInServer server) {
		this.server = server;
		this.products = new JjProducts(this);
	}

	@Override
	public boolean accepts(Frame req) {
		return SUBS.contains(req.subNo);
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		settle();
		switch (req.subNo) {
		case 100:
			return openAccount(req);
		case 110:
			return quotes(req);
		case 120:
			return shares(req);
		case 130:
			return purchase(req);
		case 140:
			return redeem(req);
		case 150:
			return convert(req);
		case 160:
			return cancel(req);
		case 170:
			return dividendMode(req);
		case 190:
			return orders(req);
		case 200:
			return deals(req, false);
		case 210:
			return companies(req);
		case 255:
			return tradeInfo(req);
		case 280:
			return historyOrders(req);
		case 290:
			return deals(req, true);
		case 500:
			return riskLevel(req);
		case 501:
			return updateRiskLevel(req);
		case 504:
			return riskQuestions(req);
		case 505:
			return stringCount(req.body) == 3 ? customerInfo(req) : riskAnswers(req);
		case 506:
			return fundAccounts(req);
		default:
			return products.handle(req);
		}
	}

	/** Length check of a body of plain strings: how many strings it holds when it is nothing else. */
	private static int stringCount(byte[] body) {
		int count = 0;
		for (byte b : body) {
			if (b == 0) {
				count++;
			}
		}
		return body.length > 0 && body[body.length - 1] == 0 ? count : -1;
	}

	// ---- state helpers ------------------------------------------------------------------------

	State.Table table(String name) {
		return server.getState().table(name);
	}

	static String get(Map<String, String> row, String column) {
		String v = row.get(column);
		return v == null ? "" : v;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** Rows whose columns equal the values (column, value, column, value, ...). */
	List<Map<String, String>> rows(String table, String... columnValues) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : table(table).rows()) {
			boolean match = true;
			for (int i = 0; i < columnValues.length; i += 2) {
				match &= get(row, columnValues[i]).equals(columnValues[i + 1]);
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	Map<String, String> row(String table, String... columnValues) {
		List<Map<String, String>> found = rows(table, columnValues);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Next number of a numeric column (empty cells ignored). */
	String next(String table, String column) {
		long max = 0;
		for (Map<String, String> row : table(table).rows()) {
			String v = get(row, column);
			if (v.matches("\\d+")) {
				max = Math.max(max, Long.parseLong(v));
			}
		}
		return String.valueOf(max + 1);
	}

	/** Adds a row to the table and fills the columns given by name. */
	Map<String, String> add(String table, String... columnValues) {
		Map<String, String> row = table(table).add();
		for (int i = 0; i < columnValues.length; i += 2) {
			row.put(columnValues[i], columnValues[i + 1] == null ? "" : columnValues[i + 1]);
		}
		return row;
	}

	static String today() {
		return String.valueOf(State.today());
	}

	static String now() {
		return String.format("%06d", State.timeOfDay());
	}

	static boolean inRange(String date, String from, String to) {
		return (empty(from) || date.compareTo(from) >= 0) && (empty(to) || date.compareTo(to) <= 0);
	}

	// ---- numbers ------------------------------------------------------------------------------

	static BigDecimal num(String s) {
		try {
			return empty(s) ? ZERO : new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return ZERO;
		}
	}

	/** A positive number from the request, or a Failure naming it. */
	static BigDecimal positive(String s, String what) throws Failure {
		BigDecimal v;
		try {
			v = new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			throw new Failure(what + "不正确");
		}
		if (v.signum() <= 0) {
			throw new Failure(what + "必须大于0");
		}
		return v;
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String nav(BigDecimal v) {
		return v.setScale(4, RoundingMode.HALF_UP).toPlainString();
	}

	static void addTo(Map<String, String> row, String column, BigDecimal delta) {
		row.put(column, money(num(row.get(column)).add(delta)));
	}

	// ---- customers, funds, accounts -------------------------------------------------------------

	/** The trade account whose khh, zjzh or shareholder account is khbs. */
	Map<String, String> customer(String khbs) throws Failure {
		if (!empty(khbs)) {
			for (Map<String, String> row : table("trade_accounts").rows()) {
				for (String column : new String[] { "khh", "zjzh", "sh_account", "sz_account" }) {
					if (khbs.equals(row.get(column))) {
						return row;
					}
				}
			}
		}
		throw new Failure("客户不存在");
	}

	/** The customer; a password sent must be his. */
	Map<String, String> customer(String khbs, String jymm) throws Failure {
		Map<String, String> c = customer(khbs);
		if (!empty(jymm) && !jymm.equals(get(c, "password"))) {
			throw new Failure("交易密码错误");
		}
		return c;
	}

	/** The customer for an order: the password is required. */
	Map<String, String> trader(String khbs, String jymm) throws Failure {
		if (empty(jymm)) {
			throw new Failure("请输入交易密码");
		}
		return customer(khbs, jymm);
	}

	Map<String, String> fund(String jjdm) throws Failure {
		Map<String, String> f = empty(jjdm) ? null : row("funds", "jjdm", jjdm.trim());
		if (f == null) {
			throw new Failure("基金代码" + (empty(jjdm) ? "" : jjdm.trim()) + "不存在");
		}
		return f;
	}

	/** A fund traded at the counter (not an ETF, which is bought and redeemed on the exchange). */
	Map<String, String> counterFund(String jjdm) throws Failure {
		Map<String, String> f = fund(jjdm);
		if ("ETF".equals(get(f, "kind"))) {
			throw new Failure(get(f, "name") + "为ETF基金，请在交易所办理申购赎回");
		}
		return f;
	}

	Map<String, String> fundOrNull(String jjdm) {
		return empty(jjdm) ? null : row("funds", "jjdm", jjdm);
	}

	/** The fund account of the customer at the company, or null. */
	Map<String, String> fundAccount(String khh, String gsdm) {
		return row("fund_company_accounts", "khh", khh, "gsdm", gsdm);
	}

	Map<String, String> needFundAccount(String khh, Map<String, String> fund) throws Failure {
		Map<String, String> acc = fundAccount(khh, get(fund, "gsdm"));
		if (acc == null) {
			throw new Failure("您尚未开立" + get(fund, "gsmc") + "的基金账户，请先开户");
		}
		return acc;
	}

	Map<String, String> share(String khh, String jjdm) {
		return row("fund_shares", "khh", khh, "jjdm", jjdm);
	}

	Map<String, String> profile(String khh) {
		return row("fund_customers", "khh", khh);
	}

	/** The customer's risk level 1-5, or 0 when not tested. */
	int customerLevel(String khh) {
		Map<String, String> p = profile(khh);
		String level = p == null ? "" : get(p, "risk_level");
		return level.matches("[1-5]") ? Integer.parseInt(level) : 0;
	}

	static int fundRisk(Map<String, String> fund) {
		String r = get(fund, "risk");
		return r.matches("[1-5]") ? Integer.parseInt(r) : 3;
	}

	static String currency(Map<String, String> account) {
		String c = get(account, "currency");
		if (c.matches("\\d")) {
			return c;
		}
		return c.contains("港") || c.equalsIgnoreCase("HKD") ? "1" : c.contains("美") || c.equalsIgnoreCase("USD") ? "2" : "0";
	}

	static String currencyName(String hbdm) {
		return "1".equals(hbdm) ? "港币" : "2".equals(hbdm) ? "美元" : "人民币";
	}

	static String statusName(String status) {
		switch (status) {
		case "0":
			return "正常开放";
		case "1":
			return "发行";
		case "4":
			return "停止交易";
		case "5":
			return "停止申购";
		case "6":
			return "停止赎回";
		default:
			return "封闭期";
		}
	}

	static boolean canBuy(Map<String, String> fund) {
		String s = get(fund, "status");
		return s.equals("0") || s.equals("6");
	}

	static boolean canSell(Map<String, String> fund) {
		String s = get(fund, "status");
		return s.equals("0") || s.equals("5");
	}

	static String dividendName(String fhfs) {
		return "1".equals(fhfs) ? "现金红利" : "红利再投资";
	}

	/** Company short name: the name without its legal suffix. */
	static String shortName(String gsmc) {
		return gsmc.replaceAll("(基金管理股份有限公司|基金管理有限公司|资产管理有限公司|有限公司)$", "");
	}

	/** Status "1" and a warning when the fund is riskier than the customer; null when fine. */
	String riskWarning(String khh, Map<String, String> fund, String opCode) throws Failure {
		int level = customerLevel(khh);
		if (level == 0) {
			throw new Failure("您尚未进行风险承受能力测评，请先完成风险测评");
		}
		if (fundRisk(fund) > level && !"1".equals(opCode)) {
			return "该产品风险等级为" + RISK_NAMES[fundRisk(fund)] + "，高于您的风险承受能力（" + LEVEL_NAMES[level]
					+ "），确认继续吗？";
		}
		return null;
	}

	// ---- orders ---------------------------------------------------------------------------------

	static String orderState(String wtzt) {
		switch (wtzt) {
		case "1":
			return "已报";
		case "2":
			return "已成";
		case "4":
			return "已撤";
		case "6":
			return "废单";
		default:
			return "未报";
		}
	}

	static String businessName(String ywlb, String jylx) {
		if ("3".equals(ywlb)) {
			switch (jylx) {
			case "X":
				return "ETF网下现金认购";
			case "G":
				return "ETF网下股票认购";
			case "GK":
				return "ETF跨市场网下股票认购";
			case "S":
				return "ETF申购";
			case "SK":
				return "ETF跨市场申购";
			case "SJ":
				return "ETF跨境申购";
			case "H":
				return "ETF赎回";
			case "HK":
				return "ETF跨市场赎回";
			default:
				return "ETF跨境赎回";
			}
		}
		if ("4".equals(ywlb)) {
			switch (jylx) {
			case "R":
				return "LOF认购";
			case "S":
				return "LOF申购";
			case "H":
				return "LOF赎回";
			case "B":
				return "LOF合并";
			default:
				return "LOF分拆";
			}
		}
		switch (jylx) {
		case "JJRG":
			return "基金认购";
		case "JJSG":
			return "基金申购";
		case "JJSH":
			return "基金赎回";
		case "JJZH":
			return "基金转换";
		case "YYRG":
			return "预约认购";
		case "YSG":
			return "预约申购";
		case "YYSH":
			return "预约赎回";
		case "DXRG":
			return "代销认购";
		case "DXSG":
			return "代销申购";
		case "DXSH":
			return "代销赎回";
		case "YYQK":
			return "预约取款";
		default:
			return jylx;
		}
	}

	/** Orders paying money: the amount is frozen. */
	static boolean isBuy(String ywlb, String jylx) {
		if ("3".equals(ywlb)) {
			return jylx.startsWith("S") || jylx.equals("X");
		}
		if ("4".equals(ywlb)) {
			return jylx.equals("R") || jylx.equals("S");
		}
		return jylx.endsWith("RG") || jylx.endsWith("SG");
	}

	/** Orders giving shares (ETF G/GK: component stock): the shares are frozen. */
	static boolean isSell(String ywlb, String jylx) {
		if ("3".equals(ywlb)) {
			return jylx.startsWith("H") || jylx.startsWith("G");
		}
		if ("4".equals(ywlb)) {
			return jylx.equals("H") || jylx.equals("B") || jylx.equals("F");
		}
		return jylx.endsWith("SH") || jylx.equals("JJZH");
	}

	/** ETF and LOF business works on the exchange holdings (the jy holdings table). */
	static boolean onExchange(String ywlb) {
		return "3".equals(ywlb) || "4".equals(ywlb);
	}

	/** The code whose shares an order gives: the component stock for ETF G/GK. */
	static String sellCode(Map<String, String> o) {
		return "3".equals(get(o, "ywlb")) && get(o, "jylx").startsWith("G") ? get(o, "cfgdm") : get(o, "jjdm");
	}

	Map<String, String> holding(String khh, String code) {
		return row("holdings", "khh", khh, "code", code);
	}

	/** Available shares: fund shares, or exchange holdings (qty less frozen). */
	BigDecimal available(String khh, String ywlb, String code) {
		if (onExchange(ywlb)) {
			Map<String, String> hd = holding(khh, code);
			return hd == null ? ZERO : num(hd.get("qty")).subtract(num(hd.get("frozen")));
		}
		Map<String, String> s = share(khh, code);
		return s == null ? ZERO : num(s.get("available"));
	}

	/** Freezes (positive) or releases (negative) shares of the fund or exchange holding. */
	void freeze(String khh, String ywlb, String code, BigDecimal n) {
		if (onExchange(ywlb)) {
			Map<String, String> hd = holding(khh, code);
			if (hd != null) {
				hd.put("frozen", plain(num(hd.get("frozen")).add(n)));
			}
		} else {
			Map<String, String> s = share(khh, code);
			if (s != null) {
				addTo(s, "available", n.negate());
				addTo(s, "frozen", n);
			}
		}
	}

	static String plain(BigDecimal v) {
		return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
	}

	/** Adds an order in state 1 已报 and freezes its money or shares. */
	Map<String, String> placeOrder(Map<String, String> cust, Map<String, String> fund, String ywlb, String jylx,
			BigDecimal wtje, BigDecimal wtsl, String... more) {
		String khh = get(cust, "khh");
		Map<String, String> o = add("fund_orders", "lsh", next("fund_orders", "lsh"), "khh", khh, "jjdm",
				get(fund, "jjdm"), "ywlb", ywlb, "jylx", jylx, "wtje", money(wtje), "wtsl", money(wtsl), "wtrq", today(),
				"wtsj", now(), "wtzt", "1");
		for (int i = 0; i < more.length; i += 2) {
			o.put(more[i], more[i + 1] == null ? "" : more[i + 1]);
		}
		if (isBuy(ywlb, jylx)) {
			addTo(cust, "available", wtje.negate());
			addTo(cust, "frozen", wtje);
		} else if (isSell(ywlb, jylx)) {
			freeze(khh, ywlb, sellCode(o), wtsl);
		}
		return o;
	}

	/** Revokes an order in state 1: its money or shares go back to available. */
	void revoke(Map<String, String> o) {
		String ywlb = get(o, "ywlb");
		String jylx = get(o, "jylx");
		if (isBuy(ywlb, jylx)) {
			Map<String, String> cust = row("trade_accounts", "khh", get(o, "khh"));
			if (cust != null) {
				addTo(cust, "available", num(o.get("wtje")));
				addTo(cust, "frozen", num(o.get("wtje")).negate());
			}
		} else if (isSell(ywlb, jylx)) {
			freeze(get(o, "khh"), ywlb, sellCode(o), num(o.get("wtsl")).negate());
		}
		o.put("wtzt", "4");
	}

	/** Confirms every order in state 1 dated before today (the later of order and appointment date). */
	private void settle() {
		String today = today();
		for (Map<String, String> o : new ArrayList<>(table("fund_orders").rows())) {
			String date = get(o, "wtrq").compareTo(get(o, "yyrq")) >= 0 ? get(o, "wtrq") : get(o, "yyrq");
			if ("1".equals(get(o, "wtzt")) && date.compareTo(today) < 0) {
				confirm(o);
			}
		}
	}

	private void confirm(Map<String, String> o) {
		String khh = get(o, "khh");
		String ywlb = get(o, "ywlb");
		String jylx = get(o, "jylx");
		Map<String, String> fund = fundOrNull(get(o, "jjdm"));
		Map<String, String> cust = row("trade_accounts", "khh", khh);
		if (fund == null || cust == null) {
			o.put("wtzt", "6");
			return;
		}
		String jjdm = get(fund, "jjdm");
		BigDecimal nav = num(fund.get("nav"));
		BigDecimal wtje = num(o.get("wtje"));
		BigDecimal wtsl = num(o.get("wtsl"));
		BigDecimal fee = ZERO;
		BigDecimal cjsl = wtsl;
		BigDecimal cjje = wtje;
		BigDecimal price = nav;
		if (isBuy(ywlb, jylx)) {
			if (jylx.endsWith("RG") || jylx.equals("X") || jylx.equals("R")) {
				price = BigDecimal.ONE;
			}
			BigDecimal rate = "3".equals(ywlb) ? ZERO : num(fund.get("fee_rate"));
			fee = wtje.subtract(wtje.divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP));
			cjsl = wtje.subtract(fee).divide(price, onExchange(ywlb) ? 0 : 2, RoundingMode.DOWN);
			addTo(cust, "frozen", wtje.negate());
			addTo(cust, "balance", wtje.negate());
			addShares(o, jjdm, cjsl, wtje);
		} else if (isSell(ywlb, jylx)) {
			String code = sellCode(o);
			freeze(khh, ywlb, code, wtsl.negate());
			if (jylx.equals("B") || jylx.equals("F")) {
				cjje = ZERO;
			} else {
				takeShares(khh, ywlb, code, wtsl);
				cjje = wtsl.multiply(nav).setScale(2, RoundingMode.HALF_UP);
				if ("JJZH".equals(jylx)) {
					Map<String, String> target = fundOrNull(get(o, "dfjjdm"));
					if (target != null) {
						addShares(o, get(target, "jjdm"), cjje.divide(num(target.get("nav")), 2, RoundingMode.DOWN), cjje);
					}
				} else if (jylx.startsWith("G")) {
					Map<String, String> q = quote(code);
					cjje = wtsl.multiply(q == null ? ZERO : num(q.get("price"))).setScale(2, RoundingMode.HALF_UP);
					cjsl = cjje.divide(nav, 0, RoundingMode.DOWN);
					addShares(o, jjdm, cjsl, cjje);
				} else {
					fee = "3".equals(ywlb) ? ZERO : cjje.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP);
					addTo(cust, "available", cjje.subtract(fee));
					addTo(cust, "balance", cjje.subtract(fee));
				}
			}
		} else if ("YYQK".equals(jylx)) {
			cjsl = wtje.divide(nav, 2, RoundingMode.UP);
			if (available(khh, ywlb, jjdm).compareTo(cjsl) < 0) {
				o.put("wtzt", "6");
				return;
			}
			takeShares(khh, "5", jjdm, cjsl);
			addTo(cust, "available", wtje);
			addTo(cust, "balance", wtje);
		}
		o.put("wtzt", "2");
		o.put("cjbh", "C" + get(o, "lsh"));
		o.put("cjsl", money(cjsl));
		o.put("cjje", money(cjje));
		o.put("cjjg", nav(price));
		o.put("sxf", money(fee));
		o.put("cjrq", today());
		o.put("cjsj", now());
	}

	/** The quote row of the code (quotes table of the hq helper), or null. */
	private Map<String, String> quote(String code) {
		try {
			return row("quotes", "code", code);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Takes sold shares out of the fund shares or exchange holding (already released). */
	private void takeShares(String khh, String ywlb, String code, BigDecimal n) {
		if (onExchange(ywlb)) {
			Map<String, String> hd = holding(khh, code);
			hd.put("qty", plain(num(hd.get("qty")).subtract(n)));
		} else {
			Map<String, String> s = share(khh, code);
			addTo(s, "total", n.negate());
			addTo(s, "available", n.negate());
		}
	}

	/** Adds bought shares at the cost paid (creating the fund share or exchange holding). */
	private void addShares(Map<String, String> o, String jjdm, BigDecimal shares, BigDecimal paid) {
		String khh = get(o, "khh");
		String qtyColumn = onExchange(get(o, "ywlb")) ? "qty" : "total";
		Map<String, String> s;
		if (onExchange(get(o, "ywlb"))) {
			s = holding(khh, jjdm);
			if (s == null) {
				Map<String, String> f = fundOrNull(jjdm);
				s = add("holdings", "khh", khh, "jysdm", f == null ? "" : get(f, "market"), "gddm", get(o, "gddm"), "code",
						jjdm, "name", f == null ? "" : get(f, "name"), "qty", "0", "frozen", "0", "cost", "0");
			}
		} else {
			s = share(khh, jjdm);
			if (s == null) {
				s = add("fund_shares", "khh", khh, "jjdm", jjdm, "total", "0.00", "available", "0.00", "frozen", "0.00",
						"cost", "0", "fhfs", "0");
			}
		}
		BigDecimal total = num(s.get(qtyColumn));
		BigDecimal cost = num(s.get("cost")).multiply(total).add(paid);
		total = total.add(shares);
		if (onExchange(get(o, "ywlb"))) {
			s.put("qty", plain(total));
		} else {
			s.put("total", money(total));
			addTo(s, "available", shares);
		}
		s.put("cost", total.signum() > 0 ? nav(cost.divide(total, 4, RoundingMode.HALF_UP)) : "0");
	}

	// ---- 100 ZHKH -------------------------------------------------------------------------------

	/** Opens (jylx 1) or registers an existing (jylx 0, the jjzh of version 1) fund account. */
	private byte[] openAccount(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String gsdm = in.getString();
		String jylx = in.getString();
		String jymm = in.getString();
		in.getString(); // wldz
		String jjzh = req.cmdVersion > 0 ? in.getString().trim() : "";
		Map<String, String> cust = trader(khbs, jymm);
		String khh = get(cust, "khh");
		Map<String, String> company = row("funds", "gsdm", gsdm);
		if (company == null) {
			throw new Failure("基金公司" + gsdm + "不存在");
		}
		if (fundAccount(khh, gsdm) != null) {
			throw new Failure("您已开立" + get(company, "gsmc") + "的基金账户");
		}
		if ("0".equals(jylx)) {
			if (jjzh.isEmpty()) {
				throw new Failure("请输入已有的基金账号");
			}
			if (row("fund_company_accounts", "jjzh", jjzh) != null) {
				throw new Failure("基金账号" + jjzh + "已被登记");
			}
		} else {
			jjzh = gsdm + String.format("%08d", Long.parseLong(next("fund_company_accounts", "jyzh")) % 100000000);
		}
		String jyzh = next("fund_company_accounts", "jyzh");
		add("fund_company_accounts", "khh", khh, "gsdm", gsdm, "jjzh", jjzh, "jyzh", jyzh, "open_date", today(), "status",
				"正常", "kind", "个人");
		RequestCoder out = new RequestCoder();
		out.addString(("0".equals(jylx) ? "基金账户登记成功" : "基金开户成功") + "，基金账号：" + jjzh, true);
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 110 HQCX -------------------------------------------------------------------------------

	/**
	 * Funds by code, company (v3), status (v4), ordered by code; paged by offset/count, or from v5
	 * after (qryflag 1) or before the fund whose code is the cursor (poststr).
	 */
	private byte[] quotes(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int v = req.cmdVersion;
		in.getString(); // khbslx
		in.getString(); // khbs
		String jjdm = in.getString().trim();
		in.getString(); // jymm
		int offset = in.getInt();
		int count = in.getInt();
		String gsdm = v >= 3 ? in.getString() : "";
		String ztdm = v >= 4 ? in.getString() : "";
		String poststr = v >= 5 ? in.getString() : "";
		String qryflag = v >= 5 ? in.getString() : "";
		List<Map<String, String>> funds = new ArrayList<>();
		for (Map<String, String> f : table("funds").rows()) {
			if ((jjdm.isEmpty() || jjdm.equals(get(f, "jjdm"))) && (empty(gsdm) || gsdm.equals(get(f, "gsdm")))
					&& (empty(ztdm) || ztdm.equals(get(f, "status")))) {
				funds.add(f);
			}
		}
		if (!jjdm.isEmpty() && funds.isEmpty()) {
			fund(jjdm);
		}
		funds.sort(Comparator.comparing(f -> get(f, "jjdm")));
		int total = funds.size();
		int cursor = -1;
		for (int i = 0; i < funds.size() && !empty(poststr); i++) {
			if (poststr.equals(get(funds.get(i), "jjdm"))) {
				cursor = i;
			}
		}
		List<Map<String, String>> page;
		if (cursor >= 0 && !empty(qryflag) && !"1".equals(qryflag)) {
			page = funds.subList(count > 0 ? Math.max(0, cursor - count) : 0, cursor);
		} else {
			int from = cursor >= 0 ? cursor + 1 : Math.max(0, Math.min(offset, total));
			page = funds.subList(from, count > 0 ? Math.min(total, from + count) : total);
		}
		RequestCoder out = new RequestCoder();
		if (v >= 1) {
			out.addShort((short) total);
		}
		out.addShort((short) page.size());
		for (Map<String, String> f : page) {
			String status = get(f, "status");
			out.addString(get(f, "jjdm"), false);
			out.addString(get(f, "name"), true);
			out.addString(statusName(status), true);
			// multi-channel, subscription (S) or purchase (Y), subscription period over
			out.addString("Y" + ("1".equals(status) ? "SN" : "YY"), false);
			out.addString(String.valueOf(fundRisk(f)), false);
			out.addString(get(f, "nav"), false);
			out.addString(get(f, "sfms").startsWith("1") ? "后端收费" : "前端收费", true);
			out.addString(get(f, "gsdm"), false);
			out.addString(get(f, "gsmc"), true);
			if (v >= 1) {
				out.addString(RISK_NAMES[fundRisk(f)], true);
			}
			if (v >= 2) {
				out.addString(get(f, "acc_nav"), false);
				out.addString(get(f, "max_person"), false);
				out.addString(get(f, "min_person"), false);
				out.addString(get(f, "max_org"), false);
				out.addString(get(f, "min_org"), false);
				out.addString(get(f, "nav_date"), false);
				out.addString(get(f, "kind"), true);
			}
			if (v >= 5) {
				out.addString(get(f, "jjdm"), false);
			}
		}
		return Frame.ok(req.version(6), out.getData());
	}

	// ---- 120 FECX -------------------------------------------------------------------------------

	/** The customer's holdings (fund code and currency filters); from v2 his money (hqjjzcxx "1"). */
	private byte[] shares(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String hbdm = in.getString().trim();
		String jymm = in.getString();
		String assets = req.cmdVersion >= 2 ? in.getString() : "";
		Map<String, String> cust = customer(khbs, jymm);
		String khh = get(cust, "khh");
		List<Map<String, String>> holdings = new ArrayList<>();
		for (Map<String, String> s : rows("fund_shares", "khh", khh)) {
			Map<String, String> f = fundOrNull(get(s, "jjdm"));
			if (f != null && num(s.get("total")).signum() > 0 && (jjdm.isEmpty() || jjdm.equals(get(f, "jjdm")))
					&& (hbdm.isEmpty() || hbdm.equals(get(f, "hbdm")))) {
				holdings.add(s);
			}
		}
		int sv = req.version(3);
		BigDecimal value = ZERO;
		BigDecimal profit = ZERO;
		RequestCoder out = new RequestCoder();
		out.addShort((short) holdings.size());
		for (Map<String, String> s : holdings) {
			Map<String, String> f = fundOrNull(get(s, "jjdm"));
			Map<String, String> acc = fundAccount(khh, get(f, "gsdm"));
			BigDecimal total = num(s.get("total"));
			BigDecimal mv = total.multiply(num(f.get("nav")));
			BigDecimal pl = mv.subtract(total.multiply(num(s.get("cost"))));
			value = value.add(mv);
			profit = profit.add(pl);
			out.addString(get(f, "gsdm"), false);
			out.addString(acc == null ? "" : get(acc, "jyzh"), false);
			out.addString(get(f, "jjdm"), false);
			out.addString(get(f, "name"), true);
			out.addString(money(total), false);
			out.addString(money(total), false);
			out.addString(get(s, "available"), false);
			out.addString(get(s, "frozen"), false);
			out.addString(money(mv), false);
			out.addString(get(f, "nav"), false);
			out.addString(dividendName(get(s, "fhfs")), true);
			if (sv >= 1) {
				out.addString(get(s, "cost"), false);
				out.addString(money(pl), false);
				out.addString(khh, false);
				out.addString(get(f, "gsdm"), false);
				out.addString(get(f, "gsmc"), true);
				out.addString(String.valueOf(fundRisk(f)), false);
				out.addString(RISK_NAMES[fundRisk(f)], true);
			}
			if (sv >= 3) {
				out.addString(get(f, "open_date"), false);
			}
		}
		if (sv >= 2 && !holdings.isEmpty()) {
			boolean withMoney = "1".equals(assets);
			out.addShort((short) (withMoney ? 1 : 0));
			if (withMoney) {
				BigDecimal balance = num(cust.get("balance"));
				out.addString(khh, false);
				out.addString(currency(cust), false);
				out.addString(money(balance), false);
				out.addString(get(cust, "available"), false);
				out.addString(money(value), false);
				out.addString(money(balance.add(value)), false);
				out.addString(money(profit), false);
			}
		}
		return Frame.ok(sv, out.getData());
	}

	// ---- 130 SGYW, 140 SHYW, 150 ZHYW ------------------------------------------------------------

	/** Subscription (JJRG, YYRG, DXRG) and purchase (JJSG, YSG, DXSG) by amount. */
	private byte[] purchase(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String jymm = in.getString();
		in.getString(); // hbdm
		in.getString(); // wtsl
		String wtje = in.getString();
		String jylx = in.getString().trim();
		String yyrq = in.getString().trim();
		in.getString(); // wldz
		String opCode = in.getString();
		String sfms = in.getString();
		Map<String, String> cust = trader(khbs, jymm);
		String khh = get(cust, "khh");
		if (jylx.startsWith("DX")) {
			return products.otcOrder(req, cust, jjdm, jylx, wtje, opCode);
		}
		Map<String, String> fund = counterFund(jjdm);
		boolean subscribe = jylx.endsWith("RG");
		if (!subscribe && !jylx.endsWith("SG")) {
			throw new Failure("交易类型" + jylx + "不正确");
		}
		if (subscribe && !"1".equals(get(fund, "status"))) {
			throw new Failure(get(fund, "name") + "不在认购期");
		}
		if (!subscribe && !canBuy(fund)) {
			throw new Failure(get(fund, "name") + "当前" + statusName(get(fund, "status")) + "，不能申购");
		}
		String ywlb = jylx.startsWith("DX") ? "2" : jylx.startsWith("Y") ? "1" : "0";
		if ("1".equals(ywlb) && (yyrq.isEmpty() || yyrq.compareTo(today()) < 0)) {
			throw new Failure("预约日期不能早于当日");
		}
		BigDecimal amount = positive(wtje, "委托金额");
		BigDecimal min = num(fund.get("min_person"));
		BigDecimal max = num(fund.get("max_person"));
		if (amount.compareTo(min) < 0) {
			throw new Failure("委托金额不能低于最低限额" + money(min) + "元");
		}
		if (max.signum() > 0 && amount.compareTo(max) > 0) {
			throw new Failure("委托金额不能高于最高限额" + money(max) + "元");
		}
		needFundAccount(khh, fund);
		if (num(cust.get("available")).compareTo(amount) < 0) {
			throw new Failure("可用资金不足，可用资金：" + get(cust, "available") + "元");
		}
		RequestCoder out = new RequestCoder();
		String warning = riskWarning(khh, fund, opCode);
		if (warning != null) {
			out.addString(warning, true);
			out.addString("1", false);
			return Frame.ok(req.version(1), out.getData());
		}
		Map<String, String> o = placeOrder(cust, fund, ywlb, jylx, amount, ZERO, "yyrq", "1".equals(ywlb) ? yyrq : "",
				"sfms", sfms);
		out.addString(businessName(ywlb, jylx) + "委托已提交，委托编号：" + get(o, "lsh"), true);
		out.addString("0", false);
		return Frame.ok(req.version(1), out.getData());
	}

	/** Redemption (JJSH, YYSH, DXSH) by shares. */
	private byte[] redeem(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String jymm = in.getString();
		in.getString(); // hbdm
		String wtsl = in.getString();
		in.getString(); // wtje
		String jylx = in.getString().trim();
		String shfs = in.getString();
		in.getString(); // syts
		String yyrq = in.getString().trim();
		in.getString(); // wldz
		in.getString(); // sfms
		Map<String, String> cust = trader(khbs, jymm);
		String khh = get(cust, "khh");
		if (jylx.startsWith("DX")) {
			return products.otcOrder(req, cust, jjdm, jylx, wtsl, "");
		}
		Map<String, String> fund = counterFund(jjdm);
		if (!jylx.endsWith("SH")) {
			throw new Failure("交易类型" + jylx + "不正确");
		}
		if (!canSell(fund)) {
			throw new Failure(get(fund, "name") + "当前" + statusName(get(fund, "status")) + "，不能赎回");
		}
		String ywlb = jylx.startsWith("DX") ? "2" : jylx.startsWith("Y") ? "1" : "0";
		if ("1".equals(ywlb) && (yyrq.isEmpty() || yyrq.compareTo(today()) < 0)) {
			throw new Failure("预约日期不能早于当日");
		}
		BigDecimal amount = positive(wtsl, "赎回份额");
		BigDecimal available = availableShares(khh, ywlb, jjdm, get(fund, "name"), amount);
		BigDecimal min = num(fund.get("min_redeem"));
		if (amount.compareTo(min) < 0 && amount.compareTo(available) != 0) {
			throw new Failure("单笔赎回份额不能低于" + money(min) + "份");
		}
		Map<String, String> o = placeOrder(cust, fund, ywlb, jylx, ZERO, amount, "yyrq", "1".equals(ywlb) ? yyrq : "",
				"shfs", shfs);
		RequestCoder out = new RequestCoder();
		out.addString(businessName(ywlb, jylx) + "委托已提交，委托编号：" + get(o, "lsh"), true);
		return Frame.ok(req.version(1), out.getData());
	}

	/** Available shares of the fund shares or (ywlb 3, 4) exchange holding; a Failure when fewer than needed. */
	BigDecimal availableShares(String khh, String ywlb, String code, String name, BigDecimal needed) throws Failure {
		BigDecimal available = available(khh, ywlb, code);
		if (available.signum() <= 0) {
			throw new Failure("您没有" + name + "的可用份额");
		}
		if (available.compareTo(needed) < 0) {
			throw new Failure("可用份额不足，可用份额：" + plain(available) + "份");
		}
		return available;
	}

	/** Conversion of shares into another fund of the same company. */
	private byte[] convert(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String gffss = in.getString();
		String dfjjdm = in.getString().trim();
		String jymm = in.getString();
		in.getString(); // wldz
		String sfms = in.getString();
		String opCode = in.getString();
		Map<String, String> cust = trader(khbs, jymm);
		String khh = get(cust, "khh");
		Map<String, String> from = counterFund(jjdm);
		Map<String, String> to = counterFund(dfjjdm);
		if (jjdm.equals(dfjjdm)) {
			throw new Failure("转入基金不能与转出基金相同");
		}
		if (!get(from, "gsdm").equals(get(to, "gsdm"))) {
			throw new Failure("基金转换只能在同一基金公司的基金之间进行");
		}
		if (!canSell(from)) {
			throw new Failure(get(from, "name") + "当前" + statusName(get(from, "status")) + "，不能转出");
		}
		if (!canBuy(to)) {
			throw new Failure(get(to, "name") + "当前" + statusName(get(to, "status")) + "，不能转入");
		}
		BigDecimal amount = positive(gffss, "转换份额");
		availableShares(khh, "0", jjdm, get(from, "name"), amount);
		RequestCoder out = new RequestCoder();
		String warning = riskWarning(khh, to, opCode);
		if (warning != null) {
			out.addString(warning, true);
			out.addString("1", false);
			return Frame.ok(req.version(1), out.getData());
		}
		Map<String, String> o = placeOrder(cust, from, "0", "JJZH", ZERO, amount, "dfjjdm", dfjjdm, "sfms", sfms);
		out.addString("基金转换委托已提交，委托编号：" + get(o, "lsh"), true);
		out.addString("0", false);
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 160 CXYW -------------------------------------------------------------------------------

	/** Revokes the listed orders (fund code, serial, date) of the customer, all or none. */
	private byte[] cancel(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jymm = in.getString();
		in.getString(); // wldz
		int num = in.getShort();
		List<String> serials = new ArrayList<>();
		for (int i = 0; i < num; i++) {
			in.getString(); // jjdm
			serials.add(in.getString().trim());
			in.getString(); // wtrq
		}
		String ywlb = req.cmdVersion >= 1 ? in.getString().trim() : "";
		Map<String, String> cust = trader(khbs, jymm);
		if (serials.isEmpty()) {
			throw new Failure("请选择要撤销的委托");
		}
		if ("2".equals(ywlb)) {
			return products.otcCancel(req, cust, serials);
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (String lsh : serials) {
			Map<String, String> o = row("fund_orders", "lsh", lsh, "khh", get(cust, "khh"));
			if (o == null) {
				throw new Failure("委托" + lsh + "不存在");
			}
			if (!"1".equals(get(o, "wtzt"))) {
				throw new Failure("委托" + lsh + orderState(get(o, "wtzt")) + "，不能撤单");
			}
			found.add(o);
		}
		for (Map<String, String> o : found) {
			revoke(o);
		}
		RequestCoder out = new RequestCoder();
		out.addString("撤单成功，共撤销" + found.size() + "笔委托", true);
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 170 FHSZ -------------------------------------------------------------------------------

	/** Sets the dividend mode (0 reinvest, 1 cash) of a holding. */
	private byte[] dividendMode(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String fhbz = in.getString().trim();
		in.getString(); // fhbl
		String jymm = in.getString();
		Map<String, String> cust = trader(khbs, jymm);
		Map<String, String> fund = fund(jjdm);
		Map<String, String> s = share(get(cust, "khh"), jjdm);
		if (s == null || num(s.get("total")).signum() <= 0) {
			throw new Failure("您没有持有" + get(fund, "name") + "，不能设置分红方式");
		}
		if (!fhbz.equals("0") && !fhbz.equals("1")) {
			throw new Failure("分红方式不正确");
		}
		if (fhbz.equals(get(s, "fhfs"))) {
			throw new Failure("分红方式已是" + dividendName(fhbz) + "，无需修改");
		}
		s.put("fhfs", fhbz);
		RequestCoder out = new RequestCoder();
		out.addString(get(fund, "name") + "的分红方式已设置为" + dividendName(fhbz), true);
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 190 WTCX, 280 LSWTCX, 200 CJCX, 290 LSCJCX ----------------------------------------------

	private byte[] orders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int v = req.cmdVersion;
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		String lsh = in.getString().trim();
		String jymm = in.getString();
		String wtType = in.getString();
		String ywlb = v >= 2 ? in.getString().trim() : "";
		Map<String, String> cust = customer(khbs, jymm);
		String line = ywlb.isEmpty() ? "0" : ywlb;
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : rows("fund_orders", "khh", get(cust, "khh"), "ywlb", line)) {
			boolean pending = "1".equals(get(o, "wtzt"));
			if ((pending || today().equals(get(o, "wtrq"))) && (!"1".equals(wtType) || pending)
					&& (jjdm.isEmpty() || jjdm.equals(get(o, "jjdm"))) && (lsh.isEmpty() || lsh.equals(get(o, "lsh")))) {
				list.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> o : list) {
			writeOrder(out, cust, o, false);
			if (v >= 1) {
				Map<String, String> f = fundOrNull(get(o, "jjdm"));
				out.addString(get(o, "cjsl"), false);
				out.addString(f == null ? "" : String.valueOf(fundRisk(f)), false);
				out.addString(f == null ? "" : RISK_NAMES[fundRisk(f)], true);
			}
		}
		return Frame.ok(req.version(2), out.getData());
	}

	private byte[] historyOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jymm = in.getString();
		String ksrq = in.getString().trim();
		String jsrq = in.getString().trim();
		String jjdm = in.getString().trim();
		Map<String, String> cust = customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : rows("fund_orders", "khh", get(cust, "khh"))) {
			if (("0".equals(get(o, "ywlb")) || "1".equals(get(o, "ywlb"))) && inRange(get(o, "wtrq"), ksrq, jsrq)
					&& (jjdm.isEmpty() || jjdm.equals(get(o, "jjdm")))) {
				list.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> o : list) {
			writeOrder(out, cust, o, true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** The 20 order fields; the history query has zjzh before the state, the day query after tadm. */
	private void writeOrder(RequestCoder out, Map<String, String> cust, Map<String, String> o, boolean history) {
		Map<String, String> f = fundOrNull(get(o, "jjdm"));
		String gsdm = f == null ? "" : get(f, "gsdm");
		Map<String, String> acc = fundAccount(get(o, "khh"), gsdm);
		String wtzt = get(o, "wtzt");
		out.addString(get(o, "jjdm"), false);
		out.addString(f == null ? "" : get(f, "name"), true);
		out.addString(gsdm, false);
		out.addString(f == null ? "" : get(f, "gsmc"), true);
		out.addString(get(o, "lsh"), false);
		out.addString(get(o, "jylx"), false);
		out.addString(get(o, "wtje"), false);
		out.addString(get(o, "wtsl"), false);
		out.addString(get(o, "wtrq"), false);
		out.addString(get(o, "wtsj"), false);
		out.addString(acc == null ? "" : get(acc, "jjzh"), false);
		out.addString(get(o, "shfs"), false);
		out.addString("1", false); // sent to the fund company
		out.addString("2".equals(wtzt) || "6".equals(wtzt) ? "1" : "0", false);
		out.addString(acc == null ? "" : get(acc, "jyzh"), false);
		out.addString(gsdm, false);
		out.addString(get(cust, "khh"), false);
		out.addString(wtzt, false);
		out.addString(orderState(wtzt), true);
		out.addString(businessName(get(o, "ywlb"), get(o, "jylx")), true);
	}

	/** Confirmed orders: of today (CJCX, with fund and serial filters) or of a date range (LSCJCX). */
	private byte[] deals(Frame req, boolean history) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm;
		String lsh = "";
		String jymm;
		String ksrq;
		String jsrq;
		if (history) {
			jymm = in.getString();
			ksrq = in.getString().trim();
			jsrq = in.getString().trim();
			jjdm = in.getString().trim();
		} else {
			jjdm = in.getString().trim();
			lsh = in.getString().trim();
			jymm = in.getString();
			ksrq = today();
			jsrq = today();
		}
		Map<String, String> cust = customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : rows("fund_orders", "khh", get(cust, "khh"), "wtzt", "2")) {
			if (inRange(get(o, "cjrq"), ksrq, jsrq) && (jjdm.isEmpty() || jjdm.equals(get(o, "jjdm")))
					&& (lsh.isEmpty() || lsh.equals(get(o, "lsh")))) {
				list.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> o : list) {
			Map<String, String> f = fundOrNull(get(o, "jjdm"));
			String gsdm = f == null ? "" : get(f, "gsdm");
			Map<String, String> acc = fundAccount(get(o, "khh"), gsdm);
			out.addString(get(o, "jjdm"), false);
			out.addString(f == null ? "" : get(f, "name"), true);
			out.addString(gsdm, false);
			out.addString(f == null ? "" : get(f, "gsmc"), true);
			out.addString(get(o, "lsh"), false);
			out.addString(get(o, "cjbh"), false);
			out.addString(get(o, "wtrq"), false);
			out.addString(get(o, "wtsl"), false);
			out.addString(get(o, "wtje"), false);
			out.addString(get(o, "cjrq"), false);
			out.addString(get(o, "cjsj"), false);
			out.addString(get(o, "cjsl"), false);
			out.addString(get(o, "cjje"), false);
			out.addString(get(o, "cjjg"), false);
			out.addString(acc == null ? "" : get(acc, "jjzh"), false);
			out.addString(businessName(get(o, "ywlb"), get(o, "jylx")), true);
			out.addString(get(o, "sxf"), false);
			out.addString("0.00", false); // no stamp duty on funds
			out.addString("0.00", false);
			out.addString(acc == null ? "" : get(acc, "jyzh"), false);
			out.addString(gsdm, false);
			out.addString(get(cust, "khh"), false);
			out.addString(get(o, "jylx"), false);
			if (!history && req.cmdVersion >= 1) {
				out.addString(f == null ? "" : String.valueOf(fundRisk(f)), false);
				out.addString(f == null ? "" : RISK_NAMES[fundRisk(f)], true);
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 210 GSXX, 506 JYZHCX, 505 KHZLCX ----------------------------------------------------------

	/** Fund companies (all, or the company of the fund code), and the risk notice. */
	private byte[] companies(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		in.getString(); // khbs
		String jjdm = in.getString().trim();
		Map<String, String> names = new LinkedHashMap<>();
		List<Map<String, String>> funds = jjdm.isEmpty() ? table("funds").rows() : List.of(fund(jjdm));
		for (Map<String, String> f : funds) {
			names.putIfAbsent(get(f, "gsdm"), get(f, "gsmc"));
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) names.size());
		for (Map.Entry<String, String> e : names.entrySet()) {
			out.addString(e.getKey(), false);
			out.addString(shortName(e.getValue()), true);
			out.addString(e.getValue(), true);
		}
		out.addString(RISK_NOTICE, true);
		return Frame.ok(req.version(0), out.getData());
	}

	/** The customer's fund accounts at the companies. */
	private byte[] fundAccounts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = req.cmdVersion >= 1 ? in.getString() : "";
		Map<String, String> cust = customer(khbs, jymm);
		List<Map<String, String>> accounts = rows("fund_company_accounts", "khh", get(cust, "khh"));
		RequestCoder out = new RequestCoder();
		out.addShort((short) accounts.size());
		for (Map<String, String> a : accounts) {
			Map<String, String> company = row("funds", "gsdm", get(a, "gsdm"));
			out.addString(get(a, "gsdm"), false);
			out.addString(get(cust, "name"), true);
			out.addString(get(a, "jjzh"), false);
			out.addString(get(cust, "khh"), false);
			out.addString(company == null ? "" : get(company, "gsmc"), true);
			out.addString(get(a, "status"), true);
			out.addString(get(a, "open_date"), false);
			out.addString(get(a, "kind"), true);
		}
		out.addString(RISK_NOTICE, true);
		return Frame.ok(req.version(1), out.getData());
	}

	/** KHZLCX: the customer's profile (fund_customers) and name. */
	private byte[] customerInfo(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		Map<String, String> cust = customer(in.getString());
		Map<String, String> p = profile(get(cust, "khh"));
		if (p == null) {
			throw new Failure("客户资料不存在");
		}
		RequestCoder out = new RequestCoder();
		out.addString(get(cust, "name"), false);
		for (String column : new String[] { "sex", "address", "postcode", "phone", "mobile", "email", "memo",
				"open_date", "group", "id_type", "id_no" }) {
			out.addString(get(p, column), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 255 MMXXCX -----------------------------------------------------------------------------

	/**
	 * What a trade screen needs for the fund or 代销 product: nav, the customer's available money
	 * and shares (for the ETF/LOF buy screens of ywFunNo 606/607 the shares the money buys), fee
	 * modes (v1), cycles (v2), term, investment modes, large-redemption choices and markets (v3),
	 * limits (v4).
	 */
	private byte[] tradeInfo(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int v = req.cmdVersion;
		in.getString(); // khbslx
		String khbs = in.getString();
		String jjdm = in.getString().trim();
		in.getString(); // hbdm
		String jymm = in.getString();
		String ywFunNo = in.getString();
		String czlx = "";
		if (v >= 3) {
			in.getString(); // yybdm
			in.getString(); // jysdm
			in.getString(); // gddm
			czlx = in.getString();
		}
		Map<String, String> cust = customer(khbs, jymm);
		// a 代销 product (otc_products, its shares in otc_shares) when no fund has the code
		Map<String, String> otc = fundOrNull(jjdm) == null ? row("otc_products", "cpdm", jjdm) : null;
		Map<String, String> fund = otc != null ? otc : fund(jjdm);
		Map<String, String> s = otc != null ? row("otc_shares", "khh", get(cust, "khh"), "cpdm", jjdm)
				: share(get(cust, "khh"), jjdm);
		BigDecimal shares = s == null ? ZERO : num(s.get("available"));
		BigDecimal nav = num(fund.get("nav"));
		boolean exchangeBuy = ("606".equals(ywFunNo) || "607".equals(ywFunNo))
				&& !czlx.startsWith("H") && !czlx.equals("B") && !czlx.equals("F");
		if (exchangeBuy && nav.signum() > 0) {
			shares = num(cust.get("available")).divide(nav, 0, RoundingMode.DOWN);
		}
		RequestCoder out = new RequestCoder();
		out.addString(jjdm, false);
		out.addString(get(fund, "name"), true);
		out.addString(get(fund, "nav"), false);
		out.addString(get(fund, "gsdm"), false);
		out.addString(get(cust, "available"), false);
		out.addString(money(shares), false);
		if (v >= 1) {
			List<String[]> modes = new ArrayList<>();
			for (String[] m : FEE_MODES) {
				if (get(fund, "sfms").contains(m[0])) {
					modes.add(m);
				}
			}
			pairs(out, modes.toArray(new String[0][]));
		}
		if (v >= 2) {
			pairs(out, JjProducts.CYCLES);
		}
		if (v >= 3) {
			pairs(out, JjProducts.TERMS);
			pairs(out, JjProducts.MODES);
			pairs(out, JjProducts.LARGE);
			out.addString(otc != null ? get(otc, "status_desc") : statusName(get(fund, "status")), true);
			String market = get(fund, "market");
			out.addString(market, false);
			out.addString(market.isEmpty() ? "" : "1".equals(market) ? "2" : "1", false);
		}
		if (v >= 4) {
			out.addString(get(fund, otc != null ? "min_rg" : "min_sub"), false);
			out.addString(get(fund, otc != null ? "min_sg" : "min_person"), false);
			out.addString(get(fund, otc != null ? "min_sh" : "min_redeem"), false);
		}
		return Frame.ok(req.version(4), out.getData());
	}

	/** A count and (code, Unicode text) pairs. */
	static void pairs(RequestCoder out, String[][] pairs) {
		out.addShort((short) pairs.length);
		for (String[] p : pairs) {
			out.addString(p[0], false);
			out.addString(p[1], true);
		}
	}

	// ---- 500 FXCX, 501 UPDATE_RISK_LEVEL, 504 FXCPSTCX, 505 FXCPSTJ ----------------------------------

	/** The customer's risk level; "100" when he has not been tested. */
	private byte[] riskLevel(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		Map<String, String> cust = customer(in.getString());
		int level = customerLevel(get(cust, "khh"));
		RequestCoder out = new RequestCoder();
		out.addString(level == 0 ? "100" : String.valueOf(level), false);
		out.addString(level == 0 ? "未测评" : LEVEL_NAMES[level], true);
		return Frame.ok(req.version(0), out.getData());
	}

	private byte[] updateRiskLevel(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> cust = customer(in.getString());
		String fxdj = in.getString().trim();
		if (!fxdj.matches("[1-5]")) {
			throw new Failure("风险等级不正确");
		}
		setLevel(get(cust, "khh"), fxdj);
		RequestCoder out = new RequestCoder();
		out.addString("风险承受能力等级已更新为" + LEVEL_NAMES[Integer.parseInt(fxdj)], true);
		return Frame.ok(req.version(0), out.getData());
	}

	private void setLevel(String khh, String level) {
		Map<String, String> p = profile(khh);
		if (p == null) {
			p = add("fund_customers", "khh", khh);
		}
		p.put("risk_level", level);
		p.put("risk_date", today());
	}

	/** The test: one row per option of each question. */
	private byte[] riskQuestions(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		customer(khbs, in.getString());
		List<Map<String, String>> options = table("fund_risk_questions").rows();
		RequestCoder out = new RequestCoder();
		out.addShort((short) options.size());
		for (Map<String, String> o : options) {
			out.addString(get(o, "stbh"), false);
			out.addString(get(o, "text"), true);
			out.addString(get(o, "option"), false);
			out.addString(get(o, "score"), false);
			out.addString(get(o, "question"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * Scores the answers (one option of every question, scores from the question table) and sets
	 * the level by the share of the highest score: up to 20% 保守型, 40% 稳健型, 60% 平衡型,
	 * 80% 成长型, above 进取型.
	 */
	private byte[] riskAnswers(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		int num = in.getShort();
		Map<String, String> answers = new LinkedHashMap<>();
		for (int i = 0; i < num; i++) {
			String stbh = in.getString();
			String stxx = in.getString();
			in.getString(); // the client's score; the table's counts
			answers.put(stbh, stxx);
		}
		Map<String, String> cust = customer(khbs, jymm);
		Map<String, Integer> best = new LinkedHashMap<>();
		for (Map<String, String> o : table("fund_risk_questions").rows()) {
			best.merge(get(o, "stbh"), Integer.parseInt(get(o, "score")), Math::max);
		}
		if (!answers.keySet().containsAll(best.keySet())) {
			throw new Failure("请回答全部" + best.size() + "道题目");
		}
		int score = 0;
		int max = 0;
		for (Map.Entry<String, String> a : answers.entrySet()) {
			Map<String, String> o = row("fund_risk_questions", "stbh", a.getKey(), "option", a.getValue());
			if (o == null) {
				throw new Failure("第" + a.getKey() + "题没有选项" + a.getValue());
			}
			score += Integer.parseInt(get(o, "score"));
			max += best.get(a.getKey());
		}
		int level = Math.max(1, Math.min(5, (score * 5 + max - 1) / Math.max(1, max)));
		setLevel(get(cust, "khh"), String.valueOf(level));
		RequestCoder out = new RequestCoder();
		out.addString(String.valueOf(level), false);
		out.addString(LEVEL_NAMES[level], true);
		out.addString(String.valueOf(score), false);
		return Frame.ok(req.version(0), out.getData());
	}
}
