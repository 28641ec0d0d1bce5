// Part of the stand-in server for tests and local runs, not the real server.
// Refinancing family (main function 2, shared with jy and jj): the coders are commons/mobileprotocol/zrt/*MsgCoder.java.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 转融通 (refinancing). Lending out (出借, ZRTCJ*): 3950 CJHYTYZQ agree to extend or return early,
 * 3951 CJWLJHYCX open contracts, 3952 CJLSYLJHYCX closed contracts, 3953 CJDRWTCX today's
 * orders, 3954 CJLSWTCX past orders, 3955 CJQXFLCX terms and rates. Borrowing (借入, ZRTJR):
 * 3961 YDJRHYCX contracts, 3963 JRDRWTCX today's applications, 3964 ZYTCZJCX quota,
 * 3965 ZYTCCCCX securities on offer, 3966 HYCHMXCX repayments.
 * <p>
 * These sub numbers are used by no jy or jj message, so {@link #accepts} looks at the sub number
 * only. Orders and cancels reach the server as jy messages (JYWTQR with MMLB CJ, JQ, JZ, or
 * YWLX "5" with BR/SR/BQ/SQ/PQ and a contract number; JYWTCDNEW with query type CJ, JQ or JZ):
 * the jy handler passes them to {@link #order} and {@link #cancel}, so the zrt queries see them; the jy
 * order and deal queries asked with ProType "5" read the contract trades through {@link #contractTrades}.
 * The zrt screens' JYKMMGS (what can be borrowed, bought or returned, and the rate) goes to
 * {@link #maxQty}; {@link #repayCash} is there for a JYZJHK with YWLX "5" (约定直接还款).
 * <p>
 * Tables: zrt_contracts, zrt_orders, zrt_stocks (securities, reference price, stock on offer,
 * margin ratio), zrt_rates (lending rate by code and term), zrt_quotas (borrowing quota by
 * customer); accounts from trade_accounts (khh, password, sh_account, sz_account, margin).
 * Dates in the zrt tables may be written T-n / T+n (days from the server's start day).
 * Orders placed today are pending ("已报") and can be cancelled; from the next day on they are
 * done and the lending or borrowing contract stands. Lending contracts end at their due date.
 * Lent shares move in holdings.tsv: a lending order freezes them, the lending takes them out,
 * its end (due date or early return) puts them back. Trades on a borrowing contract move them
 * too: a buy (BR) brings them in, a sale to repay (SQ) and a direct return (PQ) take them out.
 */
public class ZrtHandler implements Handler {

	private static final Set<Integer> SUBS = Set.of(3950, 3951, 3952, 3953, 3954, 3955, 3961, 3963, 3964,
			3965, 3966);

	/** Order states. */
	private static final String PENDING = "0";
	private static final String DONE = "1";
	private static final String CANCELLED = "2";

	private final StandInServer server;

	public ZrtHandler(StandInServer server) {
		this.server = server;
		String today = String.valueOf(State.today());
		State st = server.getState();
		for (String t : new String[] { "zrt_contracts", "zrt_orders" }) {
			for (Map<String, String> row : st.table(t).rows()) {
				for (String col : new String[] { "kcrq", "dqrq", "zzrq", "wtrq", "ksrq" }) {
					String v = row.get(col);
					if (v != null && v.startsWith("T")) {
						row.put(col, v.length() == 1 ? today : addDays(today, Integer.parseInt(v.substring(1))));
					}
				}
			}
		}
		for (Map<String, String> o : st.table("zrt_orders").rows()) {
			if (o.get("kind").equals("CJ") && o.get("state").equals(PENDING)) {
				moveShares(st, o, 0, count(o.get("qty")));
			}
		}
	}

	@Override
	public boolean accepts(Frame req) {
		return SUBS.contains(req.subNo);
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		settle(server.getState());
		switch (req.subNo) {
		case 3950:
			return agree(req);
		case 3951:
			return openLendContracts(req);
		case 3952:
			return closedLendContracts(req);
		case 3953:
			return lendOrders(req, true);
		case 3954:
			return lendOrders(req, false);
		case 3955:
			return rates(req);
		case 3961:
			return borrowContracts(req);
		case 3963:
			return borrowOrders(req);
		case 3964:
			return quota(req);
		case 3965:
			return stocks(req);
		case 3966:
			return repayments(req);
		default:
			throw Failure.unknown(req);
		}
	}

	// ---- accounts ------------------------------------------------------------------------------

	/**
	 * The trade account (trade_accounts.tsv) named by id: its khh, a column ending in "zjzh" if
	 * there is one, or its Shanghai or Shenzhen shareholder account. Null if none.
	 */
	static Map<String, String> tradeAccount(State st, String id) {
		if (id == null || id.isEmpty()) {
			return null;
		}
		for (Map<String, String> row : st.table("trade_accounts").rows()) {
			for (Map.Entry<String, String> e : row.entrySet()) {
				String c = e.getKey();
				if ((c.equals("khh") || c.endsWith("zjzh") || c.equals("sh_account") || c.equals("sz_account"))
						&& id.equals(e.getValue())) {
					return row;
				}
			}
		}
		return null;
	}

	/** The account of id with password; credit says a margin account is needed. */
	private Map<String, String> login(String id, String password, boolean credit) throws Failure {
		Map<String, String> acc = tradeAccount(server.getState(), id);
		if (acc == null) {
			throw new Failure("账户" + id + "不存在");
		}
		if (!acc.get("password").equals(password)) {
			throw new Failure("交易密码错误");
		}
		if (credit && !"1".equals(acc.get("margin"))) {
			throw new Failure("账户" + id + "未开通信用交易");
		}
		return acc;
	}

	/** Reads the four leading fields KHBSLX, KHBS, JYMM, YYBDM and checks the account. */
	private Map<String, String> login(ResponseDecoder in, boolean credit) throws Failure {
		in.getString(); // KHBSLX
		String id = in.getString();
		String password = in.getString();
		in.getString(); // YYBDM
		return login(id, password, credit);
	}

	// ---- orders from the jy family ----------------------------------------------------------

	/**
	 * A zrt order that came as a JYWTQR: mmlb CJ (lend: qty, term days), JQ (borrow shares: qty,
	 * term, start date), JZ (borrow money: amount in qty, term, start date), or a trade on a
	 * borrowing contract hybh: BR buy with its money, SR sell its shares, SQ sell to repay, BQ buy
	 * to return, PQ repay or return directly. acc is the trade_accounts row; price may be empty
	 * (the reference price is taken). Returns the new order number; a Failure when refused.
	 */
	public static String order(State st, Map<String, String> acc, String mmlb, String jysdm, String gddm,
			String zqdm, String qty, String price, String term, String startDate, String hybh) throws Failure {
		String khh = acc.get("khh");
		term = term.replaceAll("[^0-9]", "");
		BigDecimal n = number(qty, "数量");
		if (n.signum() <= 0) {
			throw new Failure("委托数量必须大于0");
		}
		Map<String, String> stock = zqdm.isEmpty() ? null : st.table("zrt_stocks").find("zqdm", zqdm);
		BigDecimal p = !price.isEmpty() && number(price, "价格").signum() > 0 ? new BigDecimal(price)
				: stock != null ? new BigDecimal(stock.get("price")) : BigDecimal.ZERO;
		Map<String, String> contract = null;
		switch (mmlb) {
		case "CJ":
		case "JQ":
			if (stock == null) {
				throw new Failure("证券" + zqdm + "不是转融通标的");
			}
			if (rate(st, zqdm, term) == null) {
				throw new Failure("证券" + zqdm + "没有" + term + "天期限的费率");
			}
			Map<String, String> h = holding(st, khh, zqdm);
			long avail = h == null ? 0 : count(h.get("qty")) - count(h.get("frozen"));
			if (mmlb.equals("CJ") && n.longValue() > avail) {
				throw new Failure("可出借数量不足，当前可用" + avail + "股");
			}
			if (mmlb.equals("JQ") && n.compareTo(new BigDecimal(stock.get("kysl"))) > 0) {
				throw new Failure("可借入数量不足，当前可借" + stock.get("kysl") + "股");
			}
			if (mmlb.equals("JQ") && n.multiply(p).compareTo(quotaLeft(st, khh)) > 0) {
				throw new Failure("可用额度不足，当前可用" + money(quotaLeft(st, khh)) + "元");
			}
			break;
		case "JZ":
			if (rate(st, "", term) == null) {
				throw new Failure("没有" + term + "天期限的借入资金费率");
			}
			BigDecimal free = quotaLeft(st, khh);
			if (n.compareTo(free) > 0) {
				throw new Failure("可用额度不足，当前可用" + money(free) + "元");
			}
			break;
		case "BR":
		case "SR":
		case "SQ":
		case "BQ":
		case "PQ":
			contract = st.table("zrt_contracts").find("hybh", hybh);
			if (contract == null || !contract.get("khh").equals(khh) || !contract.get("state").equals("0")
					|| contract.get("side").equals("CJ")) {
				throw new Failure("借入合约" + hybh + "不存在或已了结");
			}
			boolean money = contract.get("side").equals("JZ");
			if (money != (mmlb.equals("BR") || mmlb.equals("SQ")) && !mmlb.equals("PQ")) {
				throw new Failure("合约" + hybh + "不能做此业务");
			}
			if (mmlb.equals("SQ") || mmlb.equals("PQ") && !money) {
				Map<String, String> held = holding(st, khh, money ? zqdm : contract.get("zqdm"));
				long own = held == null ? 0 : count(held.get("qty")) - count(held.get("frozen"));
				if (n.longValue() > own) {
					throw new Failure("可用股份不足，当前可用" + own + "股");
				}
			}
			if (!money && !contract.get("zqdm").equals(zqdm)) {
				throw new Failure("证券代码与合约不符");
			}
			BigDecimal value = money && !mmlb.equals("PQ") ? n.multiply(p) : n;
			BigDecimal used = new BigDecimal(contract.get("used"));
			BigDecimal owed = new BigDecimal(contract.get("owed"));
			BigDecimal limit = money ? new BigDecimal(contract.get("amount")) : new BigDecimal(contract.get("qty"));
			if (mmlb.equals("BR") || mmlb.equals("SR")) {
				if (used.add(value).compareTo(limit) > 0) {
					throw new Failure(money ? "合约可用资金不足" : "合约可用证券不足");
				}
				contract.put("used", used.add(value).toPlainString());
			} else {
				if (value.compareTo(owed) > 0) {
					value = owed;
				}
				owed = owed.subtract(value);
				contract.put("owed", owed.toPlainString());
				if (owed.signum() == 0) {
					contract.put("state", "1");
					contract.put("zzrq", String.valueOf(State.today()));
					contract.put("close_type", "HQ");
				}
				if (!money || mmlb.equals("PQ")) {
					n = value; // shares returned, or money paid; a sale to repay stays in shares
				}
			}
			break;
		default:
			throw new Failure("不支持的转融通业务" + mmlb);
		}
		// JZ and a direct repayment of borrowed money count money, the rest shares
		boolean moneyQty = mmlb.equals("JZ") || mmlb.equals("PQ") && contract.get("side").equals("JZ");
		// a trade on a money contract names the security it buys or sells
		String code = contract != null && !contract.get("zqdm").isEmpty() ? contract.get("zqdm") : zqdm;
		State.Table orders = st.table("zrt_orders");
		String wtbh = String.valueOf(orders.max("wtbh") + 1);
		Map<String, String> o = orders.add();
		o.put("wtbh", wtbh);
		o.put("khh", khh);
		o.put("kind", mmlb);
		o.put("wtrq", String.valueOf(State.today()));
		o.put("wtsj", String.format("%06d", State.timeOfDay()));
		o.put("jysdm", !jysdm.isEmpty() ? jysdm : gddm.equals(acc.get("sh_account")) ? "1"
				: gddm.equals(acc.get("sz_account")) ? "2" : exchangeOf(code));
		o.put("gddm", gddm);
		o.put("zqdm", code);
		o.put("zqmc", contract != null && !contract.get("zqmc").isEmpty() ? contract.get("zqmc")
				: stock != null ? stock.get("zqmc") : "");
		o.put("qty", moneyQty ? "0" : n.toPlainString());
		o.put("price", money(p));
		o.put("amount", money(moneyQty ? n : n.multiply(p)));
		o.put("term", term);
		// the start date asked for: a date, or days from today (the applications send 0 for T+0, 1 for T+1)
		o.put("ksrq", startDate.isEmpty() ? String.valueOf(State.today())
				: startDate.length() < 8 ? addDays(String.valueOf(State.today()), Integer.parseInt(startDate)) : startDate);
		o.put("hybh", hybh);
		// applications wait for the next day; trades on a contract are done at once
		o.put("state", contract == null ? PENDING : DONE);
		if (mmlb.equals("CJ")) {
			moveShares(st, o, 0, n.longValue());
		}
		// bought shares come into the holdings; sold and directly returned ones leave them
		if (mmlb.equals("BR")) {
			moveShares(st, o, n.longValue(), 0);
		} else if (mmlb.equals("SQ") || mmlb.equals("PQ") && !moneyQty) {
			moveShares(st, o, -n.longValue(), 0);
		}
		return wtbh;
	}

	/**
	 * A JYKMMGS the zrt screens send (MMLB JZ, JQ or CJ, or YWLX "5" for a trade on a borrowing
	 * contract, the contract number hybh or all open ones when it is empty): one row with the
	 * code's quote (quotes.tsv, else the zrt reference price; none for money), the most that can be
	 * asked (KMSL, GFKYS), the money (ZJKYS) and the reference rate of the term (CSLL). Null when
	 * the request is no zrt business: the jy handler answers it.
	 */
	public static byte[] maxQty(State st, Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String jysdm = in.getString();
		String gddm = in.getString();
		String zjzh = in.getString();
		String zqdm = in.getString();
		in.getString(); // WTLX
		in.getString(); // YYBDM
		String khh = in.getString();
		in.getString(); // JYMM
		String mmlb = in.getString();
		in.getString(); // SJBZ
		String wtjg = in.getString();
		String term = "";
		String ywlx = "";
		String hybh = "";
		if (req.cmdVersion >= 3) {
			term = in.getString().replaceAll("[^0-9]", ""); // RQCS
			in.getString(); // KSRQ
			ywlx = in.getString();
			hybh = in.getString();
		}
		boolean trade = "5".equals(ywlx);
		if (!trade && !mmlb.equals("JZ") && !mmlb.equals("JQ") && !mmlb.equals("CJ")) {
			return null;
		}
		Map<String, String> acc = tradeAccount(st, khh);
		if (acc == null) {
			acc = tradeAccount(st, zjzh);
		}
		if (acc == null) {
			throw new Failure("账户" + khh + "不存在");
		}
		Map<String, String> stock = zqdm.isEmpty() ? null : st.table("zrt_stocks").find("zqdm", zqdm);
		Map<String, String> quote = null;
		for (Map<String, String> q : st.table("quotes").select("code", zqdm)) {
			quote = quote == null ? q : quote;
		}
		if (!zqdm.isEmpty() && quote == null && stock == null) {
			throw new Failure("证券代码" + zqdm + "不存在");
		}
		if ((mmlb.equals("JQ") || mmlb.equals("CJ")) && stock == null) {
			throw new Failure("证券" + zqdm + "不是转融通标的");
		}
		BigDecimal price = !wtjg.isEmpty() && number(wtjg, "价格").signum() > 0 ? new BigDecimal(wtjg)
				: quote != null ? new BigDecimal(quote.get("price")) : stock != null ? new BigDecimal(stock.get("price"))
						: BigDecimal.ZERO;
		Map<String, String> h = zqdm.isEmpty() ? null : holding(st, acc.get("khh"), zqdm);
		long free = h == null ? 0 : count(h.get("qty")) - count(h.get("frozen"));
		BigDecimal quotaLeft = quotaLeft(st, acc.get("khh"));
		BigDecimal money = new BigDecimal(acc.get("available"));
		long most = 0;
		String csll = "";
		if (!trade) {
			Map<String, String> r = rate(st, mmlb.equals("JZ") ? "" : zqdm, term);
			csll = r != null ? r.get("rate") : "";
			if (mmlb.equals("JZ")) {
				money = quotaLeft;
			} else if (mmlb.equals("JQ")) {
				most = Math.min(count(stock.get("kysl")), price.signum() > 0
						? quotaLeft.divide(price, 0, RoundingMode.DOWN).longValue() : 0);
				free = most;
			} else {
				most = free;
			}
		} else {
			// the open borrowing contracts of the account the trade draws on
			BigDecimal cash = BigDecimal.ZERO;
			long shares = 0;
			long owedShares = 0;
			for (Map<String, String> c : st.table("zrt_contracts").select("khh", acc.get("khh"))) {
				if (!c.get("state").equals("0") || c.get("side").equals("CJ") || !hybh.isEmpty() && !hybh.equals(c.get("hybh"))) {
					continue;
				}
				if (c.get("side").equals("JZ")) {
					cash = cash.add(new BigDecimal(c.get("amount")).subtract(new BigDecimal(c.get("used"))));
					csll = csll.isEmpty() ? c.get("rate") : csll;
				} else if (c.get("zqdm").equals(zqdm)) {
					shares += count(c.get("qty")) - count(c.get("used"));
					owedShares += count(c.get("owed"));
					csll = csll.isEmpty() ? c.get("rate") : csll;
				}
			}
			switch (mmlb) {
			case "BR":
				money = cash;
				most = price.signum() > 0 ? cash.divide(price, 0, RoundingMode.DOWN).longValue() / 100 * 100 : 0;
				break;
			case "SR":
				most = shares;
				free = most; // the sale reads GFKYS: the contract's shares, not the held ones
				break;
			case "BQ":
				most = owedShares;
				break;
			default: // SQ sells, PQ returns shares held
				most = free;
				break;
			}
		}
		int v = req.version(3);
		String code = quote != null ? quote.get("code") : zqdm;
		String name = quote != null ? quote.get("name") : stock != null ? stock.get("zqmc") : "";
		RequestCoder out = new RequestCoder();
		out.addShort((short) 1);
		out.addShort((short) Integer.parseInt(code.isEmpty() ? (jysdm.isEmpty() ? "1" : jysdm) : exchangeOf(code)));
		out.addShort((short) (quote != null ? JyHandler.typeOf(quote) : 1));
		out.addString(code, 9);
		JyHandler.uniFixed(out, name, 26);
		BigDecimal yclose = quote != null ? new BigDecimal(quote.get("yclose")) : price;
		for (BigDecimal p : new BigDecimal[] { yclose, price, price, price, price }) {
			out.addInt32(JyHandler.packed(p));
		}
		BigDecimal tick = new BigDecimal("0.01");
		for (int i = 0; i < 5; i++) { // buy levels below the price, sell levels from it up
			BigDecimal p = price.subtract(tick.multiply(BigDecimal.valueOf(i + 1)));
			out.addInt32(price.signum() > 0 && p.signum() > 0 ? JyHandler.packed(p) : 0);
			out.addInt32(price.signum() > 0 ? 100 * (i + 1) : 0);
		}
		for (int i = 0; i < 5; i++) {
			out.addInt32(price.signum() > 0 ? JyHandler.packed(price.add(tick.multiply(BigDecimal.valueOf(i)))) : 0);
			out.addInt32(price.signum() > 0 ? 100 * (5 - i) : 0);
		}
		out.addString(String.valueOf(most), false); // KMSL
		out.addString(money(money), false); // ZJKYS
		out.addString(String.valueOf(free), false); // GFKYS
		out.addString("股", true); // WTDW
		out.addInt32(0); // ZTJ
		out.addInt32(0); // DTJ
		out.addString(gddm.isEmpty() ? (exchangeOf(code).equals("1") ? acc.get("sh_account") : acc.get("sz_account")) : gddm, false);
		if (v >= 1) {
			out.addShort((short) 0);
			out.addString("", true);
		}
		if (v >= 2) {
			out.addString("", true);
		}
		if (v >= 3) {
			out.addString(csll, false);
		}
		return Frame.ok(v, out.getData());
	}

	/**
	 * A direct cash repayment (JYZJHK with YWLX "5") on the borrowing money contract hybh, or on
	 * the open ones in turn when it is empty, as the jy credit handler hands it on: pays at most
	 * what is owed, from the available cash; the reply text.
	 */
	public static String repayCash(State st, Map<String, String> acc, String amount, String hybh) throws Failure {
		BigDecimal left = number(amount, "还款金额");
		if (left.signum() <= 0) {
			throw new Failure("还款金额必须大于0");
		}
		if (left.compareTo(new BigDecimal(acc.get("available"))) > 0) {
			throw new Failure("可用资金不足，可用" + acc.get("available") + "元");
		}
		List<Map<String, String>> owing = new ArrayList<>();
		for (Map<String, String> c : st.table("zrt_contracts").select("khh", acc.get("khh"))) {
			if (c.get("side").equals("JZ") && c.get("state").equals("0") && (hybh.isEmpty() || hybh.equals(c.get("hybh")))
					&& new BigDecimal(c.get("owed")).signum() > 0) {
				owing.add(c);
			}
		}
		if (owing.isEmpty()) {
			throw new Failure(hybh.isEmpty() ? "没有需要偿还的约定借入资金" : "约定合约" + hybh + "没有需要偿还的负债");
		}
		BigDecimal paid = BigDecimal.ZERO;
		for (Map<String, String> c : owing) {
			BigDecimal part = left.min(new BigDecimal(c.get("owed")));
			if (part.signum() > 0) {
				order(st, acc, "PQ", "", "", "", part.toPlainString(), "", "", "", c.get("hybh"));
				paid = paid.add(part);
				left = left.subtract(part);
			}
		}
		JyHandler.addCash(acc, paid.negate());
		return "还款成功，还款金额" + money(paid) + "元";
	}

	/**
	 * The customer's trades on borrowing contracts (YWLX "5": BR, SR, SQ, BQ, PQ) dated from .. to,
	 * in the columns of the jy orders and deals tables, for the jy order and deal queries asked with
	 * ProType "5"; deals leaves out the direct returns (PQ), which trade nothing on the exchange. The
	 * zrt order number stands for htxh and cjbh (9000xx, apart from the jy numbers).
	 */
	public static List<Map<String, String>> contractTrades(State st, String khh, String from, String to,
			boolean deals) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : st.table("zrt_orders").select("khh", khh)) {
			String kind = o.get("kind");
			boolean done = o.get("state").equals(DONE);
			if (!Set.of("BR", "SR", "SQ", "BQ", "PQ").contains(kind) || !inRange(o.get("wtrq"), from, to)
					|| deals && (kind.equals("PQ") || !done)) {
				continue;
			}
			Map<String, String> r = new HashMap<>();
			r.put("htxh", o.get("wtbh"));
			r.put("cjbh", o.get("wtbh"));
			r.put("date", o.get("wtrq"));
			r.put("time", o.get("wtsj"));
			r.put("jysdm", o.get("jysdm"));
			r.put("gddm", o.get("gddm"));
			r.put("code", o.get("zqdm"));
			r.put("name", o.get("zqmc"));
			r.put("mmlb", kind);
			r.put("qty", o.get("qty"));
			r.put("price", o.get("price"));
			r.put("amount", o.get("amount"));
			r.put("deal_qty", done ? o.get("qty") : "0");
			r.put("deal_price", o.get("price"));
			r.put("cancel_qty", o.get("state").equals(CANCELLED) ? o.get("qty") : "0");
			r.put("state", done ? "8" : o.get("state").equals(CANCELLED) ? "6" : "2"); // the jy states
			r.put("wtlx", "0");
			rows.add(r);
		}
		return rows;
	}

	/** Cancels today's pending zrt order wtbh of the account; the reply text. */
	public static String cancel(State st, Map<String, String> acc, String wtbh) throws Failure {
		Map<String, String> o = st.table("zrt_orders").find("wtbh", wtbh);
		if (o == null || !o.get("khh").equals(acc.get("khh"))) {
			throw new Failure("委托" + wtbh + "不存在");
		}
		if (!o.get("state").equals(PENDING) || !o.get("wtrq").equals(String.valueOf(State.today()))) {
			throw new Failure("委托" + wtbh + stateText(o.get("state")) + "，不能撤单");
		}
		o.put("state", CANCELLED);
		if (o.get("kind").equals("CJ")) {
			moveShares(st, o, 0, -count(o.get("qty")));
		}
		return "委托" + wtbh + "撤单成功";
	}

	/**
	 * Yesterday's pending orders are done: lending (CJ) and borrowing applications (JQ, JZ)
	 * become contracts. Lending contracts past their due date end.
	 */
	private static void settle(State st) {
		String today = String.valueOf(State.today());
		State.Table contracts = st.table("zrt_contracts");
		for (Map<String, String> o : st.table("zrt_orders").rows()) {
			if (!o.get("state").equals(PENDING) || o.get("wtrq").compareTo(today) >= 0) {
				continue;
			}
			o.put("state", DONE);
			String kind = o.get("kind");
			if (!kind.equals("CJ") && !kind.equals("JQ") && !kind.equals("JZ")) {
				continue;
			}
			if (kind.equals("CJ")) {
				moveShares(st, o, -count(o.get("qty")), -count(o.get("qty")));
			}
			String start = kind.equals("CJ") ? addDays(o.get("wtrq"), 1) : o.get("ksrq");
			Map<String, String> rate = rate(st, kind.equals("JZ") ? "" : o.get("zqdm"), o.get("term"));
			Map<String, String> c = contracts.add();
			String prefix = kind.equals("CJ") ? "CJ" : "JR";
			long seq = 1;
			for (Map<String, String> other : contracts.rows()) {
				if (other.get("hybh").startsWith(prefix + start)) {
					seq++;
				}
			}
			c.put("hybh", prefix + start + String.format("%06d", seq));
			c.put("khh", o.get("khh"));
			c.put("side", kind);
			c.put("jysdm", o.get("jysdm"));
			c.put("gddm", o.get("gddm"));
			c.put("zqdm", o.get("zqdm"));
			c.put("zqmc", o.get("zqmc"));
			c.put("xwdm", o.get("jysdm").equals("1") ? "21345" : "088800");
			c.put("kcrq", start);
			c.put("term", o.get("term"));
			c.put("dqrq", addDays(start, Integer.parseInt(o.get("term"))));
			c.put("qty", o.get("qty"));
			c.put("amount", o.get("amount"));
			c.put("price", o.get("price"));
			c.put("rate", rate != null ? rate.get("rate") : "0");
			c.put("dfzjbh", "ZJ" + String.format("%08d", Long.parseLong(o.get("wtbh"))));
			c.put("tyzq", "0");
			c.put("state", "0");
			c.put("zzrq", "");
			c.put("close_type", "");
			c.put("used", "0");
			c.put("owed", kind.equals("JZ") ? o.get("amount") : o.get("qty"));
			o.put("hybh", c.get("hybh"));
		}
		for (Map<String, String> c : contracts.rows()) {
			if (c.get("side").equals("CJ") && c.get("state").equals("0") && c.get("dqrq").compareTo(today) < 0) {
				c.put("state", "1");
				c.put("zzrq", c.get("dqrq"));
				c.put("close_type", "DQ");
				moveShares(st, c, count(c.get("qty")), 0);
			}
		}
	}

	// ---- 3950 agree to extend / return early -----------------------------------------------

	/**
	 * ZRTCJHYTYZQ: the lender agrees to extend an open lending contract by its term, or (client
	 * version >= 1 with a reason for early return) takes back the given quantity early.
	 */
	private byte[] agree(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		String jysdm = in.getString();
		String gddm = in.getString();
		String password = in.getString();
		in.getString(); // YYBDM
		String zqdm = in.getString();
		String hybh = in.getString();
		in.getString(); // HYRQ: the client leaves it unset
		String dfzjbh = in.getString();
		String qty = in.getString();
		String reason = "";
		if (req.cmdVersion >= 1) {
			in.getString(); // YWLX
			in.getString(); // KCRQ
			reason = in.getUnicodeString();
		}
		Map<String, String> acc = login(gddm, password, false);
		Map<String, String> c = st.table("zrt_contracts").find("hybh", hybh);
		if (c == null || !c.get("khh").equals(acc.get("khh")) || !c.get("side").equals("CJ")) {
			throw new Failure("出借合约" + hybh + "不存在");
		}
		if (!c.get("state").equals("0")) {
			throw new Failure("出借合约" + hybh + "已了结");
		}
		if (!zqdm.isEmpty() && !zqdm.equals(c.get("zqdm"))) {
			throw new Failure("证券代码与合约不符");
		}
		BigDecimal n = number(qty, "数量");
		BigDecimal held = new BigDecimal(c.get("qty"));
		if (n.signum() <= 0 || n.compareTo(held) > 0) {
			throw new Failure("数量须在1到" + c.get("qty") + "之间");
		}
		String kind;
		String text;
		if (!reason.isEmpty()) {
			kind = "TQ";
			moveShares(st, c, n.longValue(), 0);
			BigDecimal left = held.subtract(n);
			c.put("qty", left.toPlainString());
			c.put("amount", money(left.multiply(new BigDecimal(c.get("price")))));
			if (left.signum() == 0) {
				c.put("state", "1");
				c.put("zzrq", String.valueOf(State.today()));
				c.put("close_type", "TQ");
			}
			text = "提前收回" + n.toPlainString() + "股委托已受理";
		} else {
			if (!dfzjbh.equals(c.get("dfzjbh"))) {
				throw new Failure("对方证金编号不符");
			}
			if ("1".equals(c.get("tyzq"))) {
				throw new Failure("合约" + hybh + "已同意展期");
			}
			kind = "ZQ";
			c.put("tyzq", "1");
			c.put("dqrq", addDays(c.get("dqrq"), Integer.parseInt(c.get("term"))));
			text = "同意展期委托已受理，新到期日" + c.get("dqrq");
		}
		State.Table orders = st.table("zrt_orders");
		String wtbh = String.valueOf(orders.max("wtbh") + 1);
		Map<String, String> o = orders.add();
		o.put("wtbh", wtbh);
		o.put("khh", acc.get("khh"));
		o.put("kind", kind);
		o.put("wtrq", String.valueOf(State.today()));
		o.put("wtsj", String.format("%06d", State.timeOfDay()));
		o.put("jysdm", jysdm.isEmpty() ? c.get("jysdm") : jysdm);
		o.put("gddm", gddm);
		o.put("zqdm", c.get("zqdm"));
		o.put("zqmc", c.get("zqmc"));
		o.put("qty", n.toPlainString());
		o.put("price", c.get("price"));
		o.put("amount", money(n.multiply(new BigDecimal(c.get("price")))));
		o.put("term", c.get("term"));
		o.put("ksrq", String.valueOf(State.today()));
		o.put("hybh", hybh);
		o.put("state", DONE);
		o.put("note", reason);
		RequestCoder out = new RequestCoder();
		out.addString(wtbh, false);
		out.addString(text, true);
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 3951 / 3952 lending contracts -----------------------------------------------------

	/** ZRTCJWLJHYCX: open lending contracts, by code and contract number. */
	private byte[] openLendContracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, false);
		String zqdm = in.getString();
		String hybh = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = contracts(acc, "CJ", "0", zqdm, hybh, "", "");
		rows = page(rows, "hybh", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			BigDecimal amount = new BigDecimal(c.get("amount"));
			out.addString(c.get("hybh"), false);
			out.addString(c.get("kcrq"), false);
			out.addString(c.get("zqdm"), false);
			out.addString(c.get("zqmc"), true);
			out.addString(c.get("xwdm"), false);
			out.addString("CJ", false); // YWBZ
			out.addString("证券出借", true);
			out.addString(c.get("kcrq"), false); // HYRQ
			out.addString(c.get("qty"), false); // RQSL
			out.addString(money(interest(amount, c.get("rate"), days(c.get("kcrq"), c.get("dqrq")))), false); // YJLX
			out.addString(c.get("dqrq"), false);
			out.addString(money(amount), false); // RZJE
			out.addString(c.get("tyzq"), false);
			out.addString("1".equals(c.get("tyzq")) ? "已同意展期" : "未同意展期", true);
			out.addString(c.get("rate"), false);
			out.addString(c.get("term"), false); // QMCS
			out.addString(c.get("gddm"), false);
			out.addString(c.get("jysdm"), false);
			out.addString(exchangeName(c.get("jysdm")), true);
			out.addString(c.get("hybh"), false); // poststr
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** ZRTCJLSYLJHYCX: ended lending contracts, by code, contract number and end date. */
	private byte[] closedLendContracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, false);
		String zqdm = in.getString();
		String hybh = in.getString();
		String from = in.getString();
		String to = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = contracts(acc, "CJ", "1", zqdm, hybh, from, to);
		rows = page(rows, "hybh", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			BigDecimal amount = new BigDecimal(c.get("amount"));
			boolean early = "TQ".equals(c.get("close_type"));
			BigDecimal qty = early ? returned(c) : new BigDecimal(c.get("qty"));
			BigDecimal value = qty.multiply(new BigDecimal(c.get("price")));
			out.addString(c.get("term"), false); // QSZQ
			out.addString(c.get("kcrq"), false); // CJRQ
			out.addString(c.get("hybh"), false);
			out.addString(c.get("kcrq"), false);
			out.addString("CJ", false);
			out.addString("证券出借", true);
			out.addString(c.get("xwdm"), false);
			out.addString(c.get("term"), false); // HYQX
			out.addString(qty.toPlainString(), false); // RQSL
			out.addString(c.get("zqdm"), false);
			out.addString(c.get("zqmc"), true);
			out.addString(qty.toPlainString(), false); // JSSL
			out.addString(money(value), false); // JSJE
			out.addString(c.get("price"), false); // JSBJ
			out.addString(c.get("close_type"), false); // JSLX
			out.addString("1", false); // JSFX: shares back to the lender
			out.addString("0.00", false); // JSWYJ
			out.addString(money(interest(early ? value : amount, c.get("rate"), days(c.get("kcrq"), c.get("zzrq")))),
					false); // JSQTFY: lending fee earned
			out.addString("0.00", false); // SPJ
			out.addString(early ? "提前了结" : "到期了结", true);
			out.addString(c.get("zzrq"), false); // JSRQ
			out.addString(c.get("gddm"), false);
			out.addString(c.get("jysdm"), false);
			out.addString(exchangeName(c.get("jysdm")), true);
			out.addString(c.get("hybh"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** Quantity taken back early from an ended contract: the TQ orders on it. */
	private BigDecimal returned(Map<String, String> c) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, String> o : server.getState().table("zrt_orders").select("hybh", c.get("hybh"))) {
			if (o.get("kind").equals("TQ")) {
				sum = sum.add(new BigDecimal(o.get("qty")));
			}
		}
		return sum;
	}

	/** Contracts of the account, side, state, code, number and end date range (empty = any). */
	private List<Map<String, String>> contracts(Map<String, String> acc, String side, String state, String zqdm,
			String hybh, String from, String to) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : server.getState().table("zrt_contracts").select("khh", acc.get("khh"))) {
			String date = state.equals("1") ? c.get("zzrq") : c.get("kcrq");
			if ((side.isEmpty() || c.get("side").equals(side) || side.equals("JR") && !c.get("side").equals("CJ"))
					&& (state.isEmpty() || c.get("state").equals(state))
					&& (zqdm.isEmpty() || c.get("zqdm").equals(zqdm)) && (hybh.isEmpty() || c.get("hybh").equals(hybh))
					&& inRange(date, from, to)) {
				rows.add(c);
			}
		}
		rows.sort(Comparator.comparing(c -> c.get("hybh")));
		return rows;
	}

	// ---- 3953 / 3954 lending orders --------------------------------------------------------

	/**
	 * ZRTCJDRWTCX (today, query mode "1" = only those that can be cancelled) and ZRTCJLSWTCX
	 * (date range): the lending orders (CJ, ZQ extension, TQ early return).
	 */
	private byte[] lendOrders(Frame req, boolean today) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, false);
		String zqdm = in.getString();
		String wtbh = in.getString();
		String mode = "";
		String from;
		String to;
		if (today) {
			mode = in.getString();
			from = to = String.valueOf(State.today());
		} else {
			from = in.getString();
			to = in.getString();
		}
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : orders(acc, zqdm, wtbh, from, to)) {
			String kind = o.get("kind");
			if ((kind.equals("CJ") || kind.equals("ZQ") || kind.equals("TQ"))
					&& (!mode.equals("1") || o.get("state").equals(PENDING))) {
				rows.add(o);
			}
		}
		rows = page(rows, "wtbh", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			Map<String, String> c = o.get("hybh").isEmpty() ? null
					: server.getState().table("zrt_contracts").find("hybh", o.get("hybh"));
			String state = o.get("state");
			out.addString(o.get("wtbh"), false);
			out.addString(o.get("wtrq"), false);
			out.addString(o.get("zqdm"), false);
			out.addString(o.get("zqmc"), true);
			out.addString(o.get("jysdm").equals("1") ? "21345" : "088800", false); // XWDM
			out.addString(o.get("qty"), false); // RQSL
			out.addString(o.get("term"), false); // HYQX
			out.addString(o.get("kind"), false); // YWBZ
			out.addString(kindName(o.get("kind")), true);
			out.addString(c != null ? "B880001" : "", false); // DFGDDM: the finance company
			out.addString(c != null ? "888888" : "", false); // DFXWDM
			out.addString(c != null ? c.get("dfzjbh") : "", false); // DFWTBH
			out.addString(state, false); // ZTBZ
			out.addString(stateText(state), true);
			out.addString(state.equals(DONE) ? "1" : "0", false); // HFBZ
			out.addString(state.equals(DONE) ? "证金公司已确认" : state.equals(CANCELLED) ? "已撤销" : "等待证金公司确认",
					true);
			out.addString(o.get("wtbh"), false); // SBXH: the number a cancel names
			if (today) {
				out.addString(o.get("hybh"), false); // YDXH
				out.addString(state.equals(CANCELLED) ? "1" : "0", false); // QMCS
			}
			out.addString(o.get("gddm"), false);
			out.addString(o.get("jysdm"), false);
			out.addString(exchangeName(o.get("jysdm")), true);
			out.addString(o.get("wtbh"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** Orders of the account by code, number and order date range (empty = any). */
	private List<Map<String, String>> orders(Map<String, String> acc, String zqdm, String wtbh, String from,
			String to) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : server.getState().table("zrt_orders").select("khh", acc.get("khh"))) {
			if ((zqdm.isEmpty() || o.get("zqdm").equals(zqdm)) && (wtbh.isEmpty() || o.get("wtbh").equals(wtbh))
					&& inRange(o.get("wtrq"), from, to)) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing(o -> Long.parseLong(o.get("wtbh"))));
		return rows;
	}

	// ---- 3955 terms and rates --------------------------------------------------------------

	/** ZRTCJQXFLCX: the lending terms and rates by security (zrt_rates rows with a code). */
	private byte[] rates(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		login(in, false);
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : st.table("zrt_rates").rows()) {
			if (!r.get("zqdm").isEmpty()) {
				Map<String, String> row = new java.util.HashMap<>(r);
				row.put("key", r.get("zqdm") + "-" + String.format("%04d", Integer.parseInt(r.get("term"))));
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing(r -> r.get("key")));
		rows = page(rows, "key", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> r : rows) {
			Map<String, String> stock = st.table("zrt_stocks").find("zqdm", r.get("zqdm"));
			String jysdm = exchangeOf(r.get("zqdm"));
			out.addString("CJ", false);
			out.addString("证券出借", true);
			out.addString(r.get("term"), false); // HYQX
			out.addString(r.get("zqdm"), false);
			out.addString(stock != null ? stock.get("zqmc") : "", true);
			out.addString(r.get("rate"), false);
			out.addString(r.get("note"), true);
			out.addString(r.get("term"), false); // QMCS
			out.addString(jysdm, false);
			out.addString(exchangeName(jysdm), true);
			out.addString(r.get("key"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 3961 borrowing contracts ----------------------------------------------------------

	/**
	 * ZRTYDJRHYCX: borrowing contracts; state "0" open, "1" ended; direction "0" money (JZ),
	 * "1" securities (JQ), empty both; dates bound the start (open) or end (ended) date.
	 */
	private byte[] borrowContracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, true);
		String state = in.getString();
		String dir = in.getString();
		String from = in.getString();
		String to = in.getString();
		String zqdm = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		String side = dir.equals("0") ? "JZ" : dir.equals("1") ? "JQ" : "JR";
		List<Map<String, String>> rows = contracts(acc, side, state.isEmpty() ? "0" : state, zqdm, "", from, to);
		rows = page(rows, "hybh", count, poststr);
		String today = String.valueOf(State.today());
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			boolean money = c.get("side").equals("JZ");
			boolean open = c.get("state").equals("0");
			BigDecimal amount = new BigDecimal(c.get("amount"));
			BigDecimal owed = new BigDecimal(c.get("owed"));
			BigDecimal interest = interest(amount, c.get("rate"), days(c.get("kcrq"), open ? today : c.get("zzrq")));
			out.addString(c.get("kcrq"), false); // JYRQ
			out.addString(c.get("side"), false); // YDLX
			out.addString(money ? "约定借入资金" : "约定借入证券", true);
			out.addString(c.get("zqdm"), false);
			out.addString(c.get("zqmc"), true);
			out.addString(c.get("price"), false); // YDRQJG
			out.addString(c.get("qty"), false); // HYSL
			out.addString(money(amount), false); // HYJE
			out.addString(c.get("term"), false);
			out.addString(c.get("state"), false);
			out.addString(open ? "未了结" : "已了结", true);
			out.addString("RMB", false);
			out.addString("人民币", true);
			out.addString(money ? "0" : c.get("used"), false); // ZQCS: shares sold so far
			out.addString(c.get("kcrq"), false); // YDKSRQ
			out.addString(c.get("dqrq"), false);
			out.addString(c.get("zzrq"), false);
			out.addString(money(interest), false); // YJLX
			out.addString("0.00", false); // FXJE
			out.addString(money(open ? interest : BigDecimal.ZERO), false); // YHLX
			out.addString(c.get("rate"), false);
			out.addString(c.get("hybh"), false);
			out.addString(c.get("gddm"), false);
			out.addString(c.get("jysdm"), false);
			out.addString(exchangeName(c.get("jysdm")), true);
			out.addString(money ? money(open ? owed.add(interest) : BigDecimal.ZERO) : "0.00", false); // YHJE
			out.addString(money ? "0" : owed.toPlainString(), false); // YHSL
			out.addString(money || !open ? "0" : new BigDecimal(c.get("qty")).subtract(new BigDecimal(c.get("used")))
					.toPlainString(), false); // KRQKCSL
			out.addString(money && open ? money(amount.subtract(new BigDecimal(c.get("used")))) : "0.00", false); // KRZKCJE
			out.addString(c.get("hybh"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 3963 today's borrowing applications -----------------------------------------------

	/** ZRTJRDRWTCX: today's borrowing applications (JZ, JQ); mode "1" = only pending ones. */
	private byte[] borrowOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, true);
		String zqdm = in.getString();
		String wtbh = in.getString();
		String mode = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		String today = String.valueOf(State.today());
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : orders(acc, zqdm, wtbh, today, today)) {
			String kind = o.get("kind");
			if ((kind.equals("JZ") || kind.equals("JQ")) && (!mode.equals("1") || o.get("state").equals(PENDING))) {
				rows.add(o);
			}
		}
		rows = page(rows, "wtbh", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			Map<String, String> r = rate(server.getState(), o.get("kind").equals("JZ") ? "" : o.get("zqdm"),
					o.get("term"));
			out.addString(o.get("wtsj"), false);
			out.addString(o.get("kind"), false); // YDLX
			out.addString(kindName(o.get("kind")) + "(" + stateText(o.get("state")) + ")", true);
			out.addString(o.get("zqdm"), false);
			out.addString(o.get("zqmc"), true);
			out.addString(o.get("price"), false); // YDRQJG
			out.addString(o.get("qty"), false); // HYSL
			out.addString(o.get("amount"), false); // HYJE
			out.addString(o.get("term"), false);
			out.addString(o.get("wtrq"), false); // YDKSRQ: the order date a cancel names
			out.addString(addDays(o.get("ksrq"), Integer.parseInt(o.get("term"))), false); // DQRQ
			out.addString("", false); // ZZRQ
			out.addString(r != null ? r.get("rate") : "", false);
			out.addString(o.get("wtbh"), false);
			out.addString(o.get("gddm"), false);
			out.addString(o.get("jysdm"), false);
			out.addString(exchangeName(o.get("jysdm")), true);
			out.addString(o.get("wtbh"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 3964 quota / 3965 securities on offer ---------------------------------------------

	/** ZYTCZJCX: the customer's borrowing quota, used part, available funds and reference rate. */
	private byte[] quota(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, true);
		in.getString(); // KHH
		in.getShort(); // count
		in.getString(); // poststr
		Map<String, String> q = st.table("zrt_quotas").find("khh", acc.get("khh"));
		RequestCoder out = new RequestCoder();
		if (q == null) {
			out.addShort((short) 0);
			return Frame.ok(req.version(0), out.getData());
		}
		BigDecimal left = quotaLeft(st, acc.get("khh"));
		out.addShort((short) 1);
		out.addString(money(left), false); // KYED
		out.addString(money(new BigDecimal(q.get("quota")).subtract(left)), false); // YYED
		out.addString(acc.get("available"), false); // KYJE
		out.addString(q.get("rate"), false); // CKLL
		out.addString(acc.get("khh"), false);
		return Frame.ok(req.version(0), out.getData());
	}

	/** Quota not used by open borrowing contracts (money owed plus securities at their price). */
	private static BigDecimal quotaLeft(State st, String khh) {
		Map<String, String> q = st.table("zrt_quotas").find("khh", khh);
		BigDecimal left = q != null ? new BigDecimal(q.get("quota")) : BigDecimal.ZERO;
		for (Map<String, String> c : st.table("zrt_contracts").select("khh", khh)) {
			if (c.get("state").equals("0") && !c.get("side").equals("CJ")) {
				BigDecimal owed = new BigDecimal(c.get("owed"));
				left = left.subtract(c.get("side").equals("JZ") ? owed : owed.multiply(new BigDecimal(c.get("price"))));
			}
		}
		for (Map<String, String> o : st.table("zrt_orders").select("khh", khh)) {
			if (o.get("state").equals(PENDING) && (o.get("kind").equals("JZ") || o.get("kind").equals("JQ"))) {
				left = left.subtract(new BigDecimal(o.get("amount")));
			}
		}
		return left.max(BigDecimal.ZERO);
	}

	/** ZYTCCCCX: securities on offer for borrowing, by exchange and code. */
	private byte[] stocks(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		login(in, true);
		String jysdm = in.getString();
		String zqdm = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> s : server.getState().table("zrt_stocks").rows()) {
			if ((jysdm.isEmpty() || exchangeOf(s.get("zqdm")).equals(jysdm))
					&& (zqdm.isEmpty() || s.get("zqdm").equals(zqdm))) {
				rows.add(s);
			}
		}
		rows.sort(Comparator.comparing(s -> s.get("zqdm")));
		rows = page(rows, "zqdm", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> s : rows) {
			String x = exchangeOf(s.get("zqdm"));
			out.addString(s.get("zqdm"), false);
			out.addString(s.get("zqmc"), true);
			out.addString(s.get("kysl"), false);
			out.addString(s.get("bzjbl"), false);
			out.addString(x, false);
			out.addString(exchangeName(x), true);
			out.addString(s.get("zqdm"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 3966 repayments -------------------------------------------------------------------

	/**
	 * HYCHMXCX: repayments on borrowing contracts (SQ sell to repay, BQ buy to return, PQ
	 * direct), by exchange, code, direction ("0" money, "1" securities), date and contract.
	 */
	private byte[] repayments(Frame req) throws Failure {
		State st = server.getState();
		ResponseDecoder in = req.in();
		Map<String, String> acc = login(in, true);
		String jysdm = in.getString();
		String zqdm = in.getString();
		String dir = in.getString();
		String from = in.getString();
		String to = in.getString();
		String hybh = in.getString();
		short count = in.getShort();
		String poststr = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : orders(acc, zqdm, "", from, to)) {
			String kind = o.get("kind");
			Map<String, String> c = o.get("hybh").isEmpty() ? null : st.table("zrt_contracts").find("hybh", o.get("hybh"));
			if (c == null || !(kind.equals("SQ") || kind.equals("BQ") || kind.equals("PQ"))) {
				continue;
			}
			String fx = c.get("side").equals("JZ") ? "0" : "1";
			if ((jysdm.isEmpty() || o.get("jysdm").equals(jysdm)) && (dir.isEmpty() || dir.equals(fx))
					&& (hybh.isEmpty() || o.get("hybh").equals(hybh))) {
				rows.add(o);
			}
		}
		rows = page(rows, "wtbh", count, poststr);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			boolean money = st.table("zrt_contracts").find("hybh", o.get("hybh")).get("side").equals("JZ");
			out.addString(o.get("wtrq"), false); // QSRQ
			out.addString(o.get("zqdm"), false);
			out.addString(o.get("zqmc"), true);
			out.addString(money ? "0" : "1", false); // FSFXBZ
			out.addString(money ? "融资" : "融券", true);
			out.addString(o.get("kind"), false); // CHFSBZ
			out.addString(kindName(o.get("kind")), true);
			out.addString("0", false); // FZLXBZ
			out.addString("本金", true);
			out.addString(money ? o.get("amount") : "0.00", false); // ZJFSS
			out.addString(money ? "0" : o.get("qty"), false); // GFFSS
			out.addString(o.get("hybh"), false);
			out.addString(o.get("wtbh"), false); // YDHYBH: the order that repaid
			out.addString(o.get("gddm"), false);
			out.addString(o.get("jysdm"), false);
			out.addString(exchangeName(o.get("jysdm")), true);
			out.addString(o.get("wtbh"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- helpers -------------------------------------------------------------------------------

	/**
	 * One page: the rows after the one whose key is poststr (all when it is empty or not found),
	 * at most count of them (0 = all).
	 */
	private static List<Map<String, String>> page(List<Map<String, String>> rows, String key, short count,
			String poststr) {
		int start = 0;
		if (poststr != null && !poststr.isEmpty()) {
			for (int i = 0; i < rows.size(); i++) {
				if (rows.get(i).get(key).equals(poststr)) {
					start = i + 1;
				}
			}
		}
		int end = count > 0 ? Math.min(rows.size(), start + count) : rows.size();
		return new ArrayList<>(rows.subList(Math.min(start, end), end));
	}

	/** The customer's row of the code in holdings.tsv (the jy family's holdings), null if none. */
	private static Map<String, String> holding(State st, String khh, String code) {
		for (Map<String, String> h : st.table("holdings").select("khh", khh)) {
			if (h.get("code").equals(code)) {
				return h;
			}
		}
		return null;
	}

	/**
	 * Lent shares in the holdings of the order's or contract's customer: qty and frozen change by
	 * the given numbers (a lending order freezes them, the lending takes them, its end gives them
	 * back; a holding given back to is made when it is gone).
	 */
	private static void moveShares(State st, Map<String, String> row, long qty, long frozen) {
		Map<String, String> h = holding(st, row.get("khh"), row.get("zqdm"));
		if (h == null) {
			if (qty <= 0) {
				return;
			}
			h = st.table("holdings").add();
			h.put("khh", row.get("khh"));
			h.put("jysdm", row.get("jysdm"));
			h.put("gddm", row.get("gddm"));
			h.put("code", row.get("zqdm"));
			h.put("name", row.get("zqmc"));
			h.put("qty", "0");
			h.put("frozen", "0");
			h.put("cost", row.get("price"));
		}
		h.put("qty", String.valueOf(Math.max(0, count(h.get("qty")) + qty)));
		h.put("frozen", String.valueOf(Math.max(0, count(h.get("frozen")) + frozen)));
	}

	private static long count(String qty) {
		return new BigDecimal(qty).longValue();
	}

	/** The zrt_rates row of the code (empty = borrowing money) and term in days; null if none. */
	private static Map<String, String> rate(State st, String zqdm, String term) {
		for (Map<String, String> r : st.table("zrt_rates").select("zqdm", zqdm)) {
			if (r.get("term").equals(term)) {
				return r;
			}
		}
		return null;
	}

	/** Shanghai codes (6, 5, 9 first) trade on jysdm "1", the rest on Shenzhen "2" (as trade_accounts). */
	static String exchangeOf(String zqdm) {
		return zqdm.startsWith("6") || zqdm.startsWith("5") || zqdm.startsWith("9") ? "1" : "2";
	}

	static String exchangeName(String jysdm) {
		return jysdm.equals("1") || jysdm.equalsIgnoreCase("SH") ? "上海A股" : "深圳A股";
	}

	private static String kindName(String kind) {
		switch (kind) {
		case "CJ":
			return "证券出借";
		case "ZQ":
			return "同意展期";
		case "TQ":
			return "提前收回";
		case "JZ":
			return "约定借入资金";
		case "JQ":
			return "约定借入证券";
		case "BR":
			return "融资买入";
		case "SR":
			return "融券卖出";
		case "SQ":
			return "卖券还款";
		case "BQ":
			return "买券还券";
		case "PQ":
			return "直接偿还";
		default:
			return kind;
		}
	}

	private static String stateText(String state) {
		return state.equals(PENDING) ? "已报" : state.equals(DONE) ? "已成" : state.equals(CANCELLED) ? "已撤" : "废单";
	}

	private static BigDecimal number(String s, String what) throws Failure {
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			throw new Failure(what + "格式不正确：" + s);
		}
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Interest on amount at rate (percent a year, 360 days) for days days. */
	private static BigDecimal interest(BigDecimal amount, String rate, long days) {
		return amount.multiply(new BigDecimal(rate)).multiply(BigDecimal.valueOf(Math.max(days, 0)))
				.divide(BigDecimal.valueOf(36000), 2, RoundingMode.HALF_UP);
	}

	private static boolean inRange(String date, String from, String to) {
		return (from.isEmpty() || from.equals("0") || date.compareTo(from) >= 0)
				&& (to.isEmpty() || to.equals("0") || date.compareTo(to) <= 0);
	}

	private static Date parse(String yyyyMMdd) {
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
		} catch (ParseException e) {
			throw new IllegalArgumentException("no date: " + yyyyMMdd);
		}
	}

	static String addDays(String yyyyMMdd, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(parse(yyyyMMdd));
		cal.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}

	private static long days(String from, String to) {
		if (from.isEmpty() || to.isEmpty()) {
			return 0;
		}
		return Math.round((parse(to).getTime() - parse(from).getTime()) / 86400000.0);
	}
}
