// Part of the stand-in server for tests and local runs, not the real server.
// The margin (rzrq), voting, repo, NEEQ and OTC product messages of the jy package, for JyHandler.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.JyHandler.available;
import static standin.JyHandler.checkPassword;
import static standin.JyHandler.dec;
import static standin.JyHandler.exchangeName;
import static standin.JyHandler.holder;
import static standin.JyHandler.inRange;
import static standin.JyHandler.money;
import static standin.JyHandler.now;
import static standin.JyHandler.page;
import static standin.JyHandler.pct;
import static standin.JyHandler.px;
import static standin.JyHandler.qty;
import static standin.JyHandler.str;
import static standin.JyHandler.today;
import static standin.JyHandler.uni;

/**
 * Margin trading on a credit account (trade_accounts margin 1, its credit lines rz_limit / rq_limit):
 * <ul>
 * <li>BR 融资买入 buys a 融资标的 (rzrq_securities target 1) on credit: no cash is paid, a 融资 contract
 * (rzrq_contracts direction 0) of the amount is opened; the amount must fit in rz_limit less the open
 * 融资 debt.</li>
 * <li>SR 融券卖出 sells borrowed shares of a 融券标的: the cash comes in, a 融券 contract (direction 1) of
 * the shares is opened and the broker's rq_available goes down; the amount must fit in rq_limit less
 * the open 融券 debt.</li>
 * <li>BQ 买券还券 pays cash for shares that go straight back to the open 融券 contracts of the code;
 * SQ 卖券还款 sells held shares and the cash repays the open 融资 contracts first.</li>
 * <li>JYZJHK repays 融资 with cash, JYGHRQXF pays the 融券 fees; contracts are repaid by their
 * priority (JYZDYHYSXSZ, lower first, 0 = none) and then oldest first, and close when repaid.</li>
 * <li>BZ / SZ (担保品划转) move collateral shares from / to an ordinary account (the 对方 fields of the
 * order) at once.</li>
 * </ul>
 * Interest: open debt x rate x days / 360, less what was paid. BD / SD are plain buys and sells of
 * collateral securities. BH 报价回购 buys units of a repo product (bjhg_products) at once; JYBJHGZZ ends
 * repo contracts early (action 0, with interest at the call rate) or stops their renewal (1).
 */
public class JyCreditHandler {

	private static final String RZ_RATE = "0.0835";
	private static final String RQ_RATE = "0.1035";
	private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

	private final JyHandler jy;

	JyCreditHandler(JyHandler jy) {
		this.jy = jy;
	}

	byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 3904:
			return repayCash(req);
		case 3925:
			return payShortFees(req);
		case 3911:
			return contracts(req);
		case 3912:
			return assetsAndDebts(req);
		case 3909:
			return collaterals(req);
		case 3910:
			return targets(req);
		case 3913:
			return lendable(req);
		case 3915:
			return movableCollateral(req);
		case 3930:
			return priorities(req);
		case 3931:
			return setPriority(req);
		case 3905:
			return vote(req);
		case 3906:
			return votes(req);
		case 3907:
			return voteStats(req);
		case 3908:
			return votable(req);
		case 3922:
			return repoProducts(req);
		case 3923:
			return repoContracts(req);
		case 3920:
			return repoEnd(req);
		case 3924:
			return repoPledges(req);
		case 3970:
			return standardBonds(req);
		case 3971:
			return repoDeals(req);
		case 4400:
			return neeqIntents(req);
		case 510:
			return otcProducts(req);
		case 511:
			return otcShares(req);
		case 512:
			return otcOrders(req);
		case 513:
			return otcDeals(req);
		default:
			throw Failure.unknown(req);
		}
	}

	private State.Table table(String name) {
		return jy.table(name);
	}

	/** Reads the head most requests start with (KHBSLX, KHBS, JYMM, YYBDM, KHH): the account it names. */
	private Map<String, String> account(ResponseDecoder in) throws Failure {
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		return jy.account(khbs, in.getString());
	}

	/** The same head of a request that changes something: the account, its password (JYMM) checked. */
	private Map<String, String> checkedAccount(ResponseDecoder in) throws Failure {
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String password = in.getString();
		in.getString(); // YYBDM
		Map<String, String> acc = jy.account(khbs, in.getString());
		checkPassword(acc, password);
		return acc;
	}

	/** A reply of one message text. */
	private static byte[] message(Frame req, String text) {
		RequestCoder out = new RequestCoder();
		uni(out, text);
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private static void checkCash(Map<String, String> acc, BigDecimal amount) throws Failure {
		if (dec(acc.get("available")).compareTo(amount) < 0) {
			throw new Failure("可用资金不足，可用" + acc.get("available") + "元");
		}
	}

	// ---- contracts and credit --------------------------------------------------------------------

	private static long days(String from) {
		try {
			return Math.max(1, ChronoUnit.DAYS.between(LocalDate.parse(from, DAY), LocalDate.now()));
		} catch (RuntimeException e) {
			return 1;
		}
	}

	private static boolean open(Map<String, String> c) {
		return "0".equals(c.get("state"));
	}

	private static boolean financing(Map<String, String> c) {
		return "0".equals(c.get("direction"));
	}

	private static long openQty(Map<String, String> c) {
		return qty(c.get("qty")) - qty(c.get("repaid_qty"));
	}

	/** Debt principal still open: 融资 the money left, 融券 the sale amount of the shares left. */
	private static BigDecimal principal(Map<String, String> c) {
		if (!open(c)) {
			return BigDecimal.ZERO;
		}
		if (financing(c)) {
			return dec(c.get("amount")).subtract(dec(c.get("repaid_amount")));
		}
		long q = qty(c.get("qty"));
		return q == 0 ? BigDecimal.ZERO
				: dec(c.get("amount")).multiply(BigDecimal.valueOf(openQty(c))).divide(BigDecimal.valueOf(q), 2,
						RoundingMode.HALF_UP);
	}

	/** Interest or fee still to pay. */
	private static BigDecimal fee(Map<String, String> c) {
		if (!open(c)) {
			return BigDecimal.ZERO;
		}
		BigDecimal f = principal(c).multiply(dec(c.get("rate"))).multiply(BigDecimal.valueOf(days(c.get("date"))))
				.divide(BigDecimal.valueOf(360), 2, RoundingMode.HALF_UP).subtract(dec(c.get("paid_fee")));
		return f.max(BigDecimal.ZERO);
	}

	/** Market value of the shares a 融券 contract still owes. */
	private BigDecimal shortValue(Map<String, String> c) {
		return jy.price(c.get("code"), c.get("jysdm"), c.get("amount")).multiply(BigDecimal.valueOf(openQty(c)));
	}

	/** Open contracts of the account in one direction ("" = both), in repayment order. */
	private List<Map<String, String>> openContracts(Map<String, String> acc, String direction) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> c : table("rzrq_contracts").select("khh", acc.get("khh"))) {
			if (open(c) && (direction.isEmpty() || direction.equals(c.get("direction")))) {
				list.add(c);
			}
		}
		list.sort(Comparator.comparingLong((Map<String, String> c) -> {
			long p = qty(c.get("priority"));
			return p > 0 ? p : Long.MAX_VALUE;
		}).thenComparing(c -> c.get("date")).thenComparing(c -> c.get("hybh")));
		return list;
	}

	private BigDecimal debt(Map<String, String> acc, String direction) {
		return sum(acc, direction, JyCreditHandler::principal);
	}

	private BigDecimal fees(Map<String, String> acc, String direction) {
		return sum(acc, direction, JyCreditHandler::fee);
	}

	private BigDecimal sum(Map<String, String> acc, String direction, Function<Map<String, String>, BigDecimal> f) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, String> c : openContracts(acc, direction)) {
			sum = sum.add(f.apply(c));
		}
		return sum;
	}

	/** Credit left: the line (rz_limit for "0", rq_limit for "1") less the open debt. */
	BigDecimal creditLeft(Map<String, String> acc, String direction) {
		String limit = acc.get("0".equals(direction) ? "rz_limit" : "rq_limit");
		return dec(limit).subtract(debt(acc, direction)).max(BigDecimal.ZERO);
	}

	private Map<String, String> security(String code) {
		return table("rzrq_securities").find("code", code);
	}

	/** Whether the margin security counts as collateral (a 折算率 above 0). */
	private static boolean collateral(Map<String, String> s) {
		return s != null && dec(s.get("collateral_ratio")).signum() > 0;
	}

	/** Shares of the code that count as collateral ("0" for an ordinary account or a non-collateral). */
	String collateralQty(Map<String, String> acc, String code, long q) {
		Map<String, String> s = security(code);
		return JyHandler.isMargin(acc) && collateral(s) ? String.valueOf(q) : "0";
	}

	/** Shares the broker can still lend of the code. */
	long shortable(Map<String, String> acc, String code) {
		Map<String, String> s = security(code);
		return JyHandler.isMargin(acc) && s != null && "1".equals(s.get("target")) ? qty(s.get("rq_available")) : 0;
	}

	/** The margin checks of an order before the funds and shares checks. */
	void checkMargin(Map<String, String> acc, JyHandler.Order o, long n, BigDecimal amount, Map<String, String> h)
			throws Failure {
		Map<String, String> s = security(o.code);
		switch (o.mmlb) {
		case "BD":
		case "SD":
			if (!JyHandler.isMargin(acc)) {
				throw new Failure("非信用账户不能进行担保品买卖");
			}
			if ("BD".equals(o.mmlb) && !collateral(s)) {
				throw new Failure("证券" + o.code + "不是担保证券");
			}
			break;
		case "BR":
		case "SR":
			if (s == null || !"1".equals(s.get("target"))) {
				throw new Failure("证券" + o.code + "不是融资融券标的证券");
			}
			if ("SR".equals(o.mmlb) && qty(s.get("rq_available")) < n) {
				throw new Failure("融券专户可用数量不足，可融" + s.get("rq_available") + "股");
			}
			BigDecimal left = creditLeft(acc, "BR".equals(o.mmlb) ? "0" : "1");
			if (left.compareTo(amount) < 0) {
				throw new Failure(("BR".equals(o.mmlb) ? "融资" : "融券") + "可用额度不足，可用" + money(left) + "元");
			}
			break;
		case "BQ":
		case "PQ":
			long owed = 0;
			for (Map<String, String> c : openContracts(acc, "1")) {
				owed += c.get("code").equals(o.code) ? openQty(c) : 0;
			}
			if (owed == 0) {
				throw new Failure("证券" + o.code + "没有需要归还的融券负债");
			}
			if (n > owed) {
				throw new Failure("还券数量超过融券负债" + owed + "股");
			}
			break;
		default:
			break;
		}
	}

	/** Opens a contract for a filled BR (direction 0) or SR (1) order. */
	void openContract(Map<String, String> acc, Map<String, String> order, String direction, BigDecimal amount) {
		table("rzrq_contracts").add(jy.next("rzrq_contracts", "hybh"), acc.get("khh"), today(), order.get("jysdm"),
				order.get("gddm"), order.get("code"), order.get("name"), direction, order.get("qty"), money(amount),
				"0", "0.00", "0".equals(direction) ? RZ_RATE : RQ_RATE, "0.00",
				LocalDate.now().plusDays(180).format(DAY), "0", "0", order.get("htxh"));
		if ("1".equals(direction)) {
			Map<String, String> s = security(order.get("code"));
			s.put("rq_available", String.valueOf(qty(s.get("rq_available")) - qty(order.get("qty"))));
		}
	}

	/** Gives n shares of the code back to the open 融券 contracts (BQ). */
	void returnShares(Map<String, String> acc, String code, long n) {
		for (Map<String, String> c : openContracts(acc, "1")) {
			if (n == 0) {
				break;
			}
			if (!c.get("code").equals(code)) {
				continue;
			}
			long back = Math.min(n, openQty(c));
			c.put("repaid_qty", String.valueOf(qty(c.get("repaid_qty")) + back));
			if (openQty(c) == 0) {
				c.put("state", "1");
			}
			Map<String, String> s = security(code);
			if (s != null) {
				s.put("rq_available", String.valueOf(qty(s.get("rq_available")) + back));
			}
			n -= back;
		}
	}

	/** Repays open 融资 contracts with the cash (one contract when hybh is given); returns what is left. */
	BigDecimal repayCash(Map<String, String> acc, BigDecimal cash) {
		return repay(acc, cash, "");
	}

	private BigDecimal repay(Map<String, String> acc, BigDecimal cash, String hybh) {
		for (Map<String, String> c : openContracts(acc, "0")) {
			if (cash.signum() <= 0) {
				break;
			}
			if (!hybh.isEmpty() && !hybh.equals(c.get("hybh"))) {
				continue;
			}
			BigDecimal pay = cash.min(principal(c));
			c.put("repaid_amount", money(dec(c.get("repaid_amount")).add(pay)));
			if (principal(c).signum() == 0) {
				c.put("state", "1");
			}
			cash = cash.subtract(pay);
		}
		return cash;
	}

	/** JYZJHK: repays 融资 debt with cash (one contract when HYBH is given). */
	private byte[] repayCash(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = checkedAccount(in);
		in.getString(); // HTXH
		in.getString(); // BZ
		BigDecimal amount = dec(in.getString());
		in.getString(); // BZXX
		in.getString(); // WLDZ
		String hybh = "";
		String ywlx = "";
		if (req.cmdVersion >= 1) {
			ywlx = in.getString();
			hybh = in.getString();
		}
		if ("5".equals(ywlx)) { // 约定直接还款 on a zrt (转融通) contract: ZrtHandler's
			return message(req, ZrtHandler.repayCash(jy.st(), acc, amount.toPlainString(), hybh == null ? "" : hybh));
		}
		if (amount.signum() <= 0) {
			throw new Failure("还款金额必须大于0");
		}
		checkCash(acc, amount);
		if (debt(acc, "0").signum() == 0) {
			throw new Failure("没有需要偿还的融资负债");
		}
		BigDecimal paid = amount.subtract(repay(acc, amount, hybh == null ? "" : hybh));
		if (paid.signum() == 0) {
			throw new Failure("合约" + hybh + "没有需要偿还的负债");
		}
		JyHandler.addCash(acc, paid.negate());
		jy.flow(acc, "301", "直接还款", paid.negate(), "", "", "", "", "", "", "");
		return message(req, "还款成功，还款金额" + money(paid) + "元");
	}

	/** JYGHRQXF: pays the fees of the open 融券 contracts. */
	private byte[] payShortFees(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String password = in.getString();
		in.getString(); // YYBDM
		in.getString(); // HTXH
		in.getString(); // BZ
		BigDecimal amount = dec(in.getString());
		Map<String, String> acc = jy.account(khbs);
		checkPassword(acc, password);
		BigDecimal due = fees(acc, "1");
		if (due.signum() == 0) {
			throw new Failure("没有需要归还的融券费用");
		}
		if (amount.signum() <= 0) {
			throw new Failure("归还金额必须大于0");
		}
		BigDecimal pay = amount.min(due);
		checkCash(acc, pay);
		BigDecimal left = pay;
		for (Map<String, String> c : openContracts(acc, "1")) {
			BigDecimal part = left.min(fee(c));
			c.put("paid_fee", money(dec(c.get("paid_fee")).add(part)));
			left = left.subtract(part);
		}
		JyHandler.addCash(acc, pay.negate());
		jy.flow(acc, "302", "归还融券费用", pay.negate(), "", "", "", "", "", "", "");
		return message(req, "归还融券费用成功，金额" + money(pay) + "元");
	}

	/** JYHYCX: contracts by direction (RZRQFX), state (RZRQZT holds the states wanted), code and dates. */
	private byte[] contracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		in.getString(); // BZ
		String fx = in.getString();
		String zt = in.getString();
		String jysdm = in.getString();
		String zqdm = in.getString();
		String from = in.getString();
		String to = in.getString();
		int count = in.getShort();
		int offset = in.getShort();
		int v = req.cmdVersion;
		String hybh = "";
		if (v >= 7) {
			in.getString(); // YWLX
			hybh = in.getString();
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : table("rzrq_contracts").select("khh", acc.get("khh"))) {
			if ((fx.isEmpty() || fx.equals(c.get("direction"))) && (zt.isEmpty() || zt.contains(c.get("state")))
					&& (jysdm.isEmpty() || jysdm.equals(c.get("jysdm"))) && (zqdm.isEmpty() || zqdm.equals(c.get("code")))
					&& inRange(c.get("date"), from, to) && (hybh.isEmpty() || hybh.equals(c.get("hybh")))) {
				rows.add(c);
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			boolean rz = financing(c);
			long q = qty(c.get("qty"));
			BigDecimal amount = dec(c.get("amount"));
			BigDecimal left = principal(c);
			BigDecimal fee = fee(c);
			BigDecimal repaidAmount = rz ? dec(c.get("repaid_amount")) : amount.subtract(left);
			long repaidQty = rz ? 0 : qty(c.get("repaid_qty"));
			BigDecimal price = jy.price(c.get("code"), c.get("jysdm"), "0");
			BigDecimal profit = rz ? BigDecimal.ZERO
					: left.subtract(price.multiply(BigDecimal.valueOf(openQty(c)))).max(left.negate());
			str(out, c.get("code"));
			uni(out, c.get("name"));
			str(out, c.get("jysdm"));
			uni(out, exchangeName(c.get("jysdm")));
			str(out, c.get("due_date"), c.get("htxh"));
			uni(out, rz ? "融资" : "融券");
			str(out, c.get("date"), rz ? money(amount) : String.valueOf(q), rz ? money(amount) : String.valueOf(q),
					rz ? money(left.add(fee)) : String.valueOf(openQty(c)),
					rz ? money(repaidAmount) : String.valueOf(repaidQty),
					rz ? money(left) : String.valueOf(openQty(c)), "0.00", money(amount));
			uni(out, open(c) ? "未了结" : "已了结");
			if (v >= 2) {
				str(out, c.get("state"), c.get("direction"));
			}
			if (v >= 3) {
				str(out, money(profit));
			}
			if (v >= 4) {
				str(out, money(fee), money(fee), money(fee), c.get("gddm"), String.valueOf(q), String.valueOf(q),
						String.valueOf(rz ? 0 : openQty(c)), String.valueOf(repaidQty),
						String.valueOf(rz ? 0 : openQty(c)), money(amount), money(amount), money(left.add(fee)),
						money(repaidAmount), money(left));
			}
			if (v >= 5) {
				str(out, money(left), String.valueOf(rz ? 0 : openQty(c)),
						dec(c.get("rate")).multiply(JyHandler.HUNDRED).setScale(2, RoundingMode.HALF_UP).toPlainString());
			}
			if (v >= 6) {
				str(out, "0", "0");
			}
			if (v >= 7) {
				str(out, c.get("hybh"));
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** JYZCFZCX: assets and debts of the credit account. */
	private byte[] assetsAndDebts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		BigDecimal cash = dec(acc.get("balance"));
		BigDecimal value = BigDecimal.ZERO, collateral = BigDecimal.ZERO, profit = BigDecimal.ZERO;
		for (JyHandler.Position p : jy.positions(acc)) {
			value = value.add(p.value);
			profit = profit.add(p.profit);
			Map<String, String> s = security(p.h.get("code"));
			if (s != null) {
				collateral = collateral.add(p.value.multiply(dec(s.get("collateral_ratio"))));
			}
		}
		BigDecimal rzDebt = debt(acc, "0"), rzFee = fees(acc, "0"), rqFee = fees(acc, "1");
		BigDecimal rqPrincipal = debt(acc, "1"), rqValue = BigDecimal.ZERO;
		for (Map<String, String> c : openContracts(acc, "1")) {
			rqValue = rqValue.add(shortValue(c));
		}
		BigDecimal assets = cash.add(value);
		BigDecimal debts = rzDebt.add(rzFee).add(rqValue).add(rqFee);
		String ratio = debts.signum() == 0 ? "0.00" : pct(assets, debts);
		BigDecimal margin = cash.add(collateral).subtract(debts).max(BigDecimal.ZERO);
		BigDecimal used = rzDebt.add(rqValue);
		BigDecimal rzLeft = creditLeft(acc, "0"), rqLeft = creditLeft(acc, "1");
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) 1);
		str(out, acc.get("currency"), acc.get("khh"), "0", ratio, money(assets),
				money(debts), money(margin), acc.get("balance"), acc.get("available"), money(rzDebt), money(rzFee),
				money(rzDebt.add(rzFee)), money(rqFee), money(rqValue.add(rqFee)), money(dec(acc.get("rz_limit"))),
				money(rzLeft), "0.00", money(dec(acc.get("rq_limit"))), money(rqLeft), "0.00", money(debts));
		if (v >= 1) {
			str(out, money(value), ratio);
		}
		if (v >= 2) {
			BigDecimal movable = debts.signum() == 0 ? assets : assets.subtract(debts.multiply(BigDecimal.valueOf(3)));
			str(out, money(movable.max(BigDecimal.ZERO)), "8.35", "10.35", money(rqValue), money(rqFee), money(rqFee));
		}
		if (v >= 3) {
			str(out, money(rqPrincipal));
		}
		if (v >= 4) {
			str(out, money(rzLeft.add(rqLeft)), money(rzDebt.add(rqPrincipal)), money(used), money(margin.add(used)),
					money(rzDebt), money(rqPrincipal), money(profit));
			uni(out, JyHandler.currencyName(acc.get("currency")));
			str(out, money(rzDebt), money(rzFee), money(rzFee), money(rqValue));
		}
		if (v >= 5) {
			str(out, money(rzFee.add(rqFee)), "0.00", "0.00");
		}
		return Frame.ok(v, out.getData());
	}

	/** Reads the head the security lists share (KHBSLX, KHBS, JYMM, YYBDM, KHH): their JYSDM and ZQDM. */
	private String[] securitiesHead(ResponseDecoder in) throws Failure {
		in.getString(); // KHBSLX
		jy.account(in.getString());
		in.getString(); // JYMM
		in.getString(); // YYBDM
		in.getString(); // KHH
		return new String[] { in.getString(), in.getString() }; // JYSDM, ZQDM
	}

	/** The margin securities matching exchange and code, with a filter. */
	private List<Map<String, String>> securities(String jysdm, String zqdm, java.util.function.Predicate<Map<String, String>> keep) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> s : table("rzrq_securities").rows()) {
			if ((jysdm == null || jysdm.isEmpty() || jysdm.equals(s.get("jysdm")))
					&& (zqdm.isEmpty() || s.get("code").startsWith(zqdm)) && keep.test(s)) {
				rows.add(s);
			}
		}
		return rows;
	}

	/** JYDBPZQCX: collateral securities and their ratios. */
	private byte[] collaterals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String[] where = securitiesHead(in);
		String jysdm = where[0], zqdm = where[1];
		int count = in.getShort();
		int offset = in.getShort();
		List<Map<String, String>> rows = page(securities(jysdm, zqdm, JyCreditHandler::collateral), offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> s : rows) {
			str(out, s.get("code"));
			uni(out, s.get("name"));
			str(out, s.get("jysdm"));
			uni(out, exchangeName(s.get("jysdm")));
			str(out, s.get("collateral_ratio"));
			if (req.cmdVersion >= 1) {
				str(out, s.get("rz_ratio"));
			}
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYBDZQCX: the 融资融券标的 securities (BDLX 0 融资, 1 融券, "" both), or the 约定购回标的 (BDLX 4). */
	private byte[] targets(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String[] where = securitiesHead(in);
		String jysdm = where[0], zqdm = where[1];
		String bdlx = in.getString();
		int count = in.getShort();
		int offset = in.getShort();
		String column = "4".equals(bdlx) ? "ydgh_target" : "target";
		List<Map<String, String>> rows = page(securities(jysdm, zqdm, s -> "1".equals(s.get(column))), offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> s : rows) {
			str(out, s.get("code"));
			uni(out, s.get("name"));
			str(out, s.get("jysdm"));
			uni(out, exchangeName(s.get("jysdm")));
			str(out, bdlx.isEmpty() ? "2" : bdlx);
			uni(out, "0".equals(bdlx) ? "融资标的" : "1".equals(bdlx) ? "融券标的" : "4".equals(bdlx) ? "约定购回标的" : "融资融券标的");
			str(out, s.get("rz_ratio"), s.get("rq_ratio"));
			if (req.cmdVersion >= 1) {
				str(out, s.get("rq_available"), s.get("rq_available"), s.get("rq_available"));
			}
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYRQZHCTCX: what the broker's lending account (融券专户) still holds. */
	private byte[] lendable(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String[] where = securitiesHead(in);
		String jysdm = where[0], zqdm = where[1];
		int count = in.getShort();
		int offset = in.getShort();
		List<Map<String, String>> rows = page(securities(jysdm, zqdm,
				s -> "1".equals(s.get("target")) && qty(s.get("rq_available")) > 0), offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> s : rows) {
			str(out, s.get("jysdm"));
			uni(out, exchangeName(s.get("jysdm")));
			str(out, s.get("code"));
			uni(out, s.get("name"));
			str(out, s.get("rq_available"), s.get("rq_available"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** The ordinary accounts of the credit account's owner (same name and mobile). */
	private List<Map<String, String>> ordinaryAccounts(Map<String, String> acc) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> a : table("trade_accounts").rows()) {
			if (!JyHandler.isMargin(a) && a.get("name").equals(acc.get("name"))
					&& a.get("mobile").equals(acc.get("mobile"))) {
				list.add(a);
			}
		}
		return list;
	}

	/** JYKZRDBPCX: collateral the owner holds in ordinary accounts and could move in (担保品转入). */
	private byte[] movableCollateral(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String jysdm = in.getString();
		in.getString(); // GDDM (of the credit account)
		String zqdm = in.getString();
		int count = in.getInt();
		int offset = in.getInt();
		List<JyHandler.Position> rows = new ArrayList<>();
		for (Map<String, String> a : ordinaryAccounts(acc)) {
			for (JyHandler.Position p : jy.positions(a)) {
				Map<String, String> s = security(p.h.get("code"));
				if (collateral(s) && (jysdm.isEmpty() || jysdm.equals(p.market))
						&& (zqdm.isEmpty() || p.h.get("code").startsWith(zqdm))) {
					rows.add(p);
				}
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (JyHandler.Position p : rows) {
			Map<String, String> a = jy.account(p.h.get("khh"));
			str(out, a.get("khh"), a.get("khh"), p.market, p.h.get("gddm"));
			uni(out, jy.nameOf(p.h.get("code"), p.market));
			str(out, p.h.get("code"), a.get("branch"), a.get("currency"), String.valueOf(p.qty),
					String.valueOf(p.qty - p.frozen), "0", money(p.costValue), px(p.cost), money(p.value), money(p.profit),
					pct(p.profit, p.costValue), "0", String.valueOf(p.qty), px(p.price), "0", "1",
					String.valueOf(p.qty - p.frozen));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYZDYHYSXCH: open contracts with their repayment priority. */
	private byte[] priorities(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String jysdm = in.getString();
		String zqdm = in.getString();
		int count = in.getShort();
		String poststr = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : openContracts(acc, "")) {
			if ((jysdm.isEmpty() || jysdm.equals(c.get("jysdm"))) && (zqdm.isEmpty() || zqdm.equals(c.get("code")))) {
				rows.add(c);
			}
		}
		rows = page(JyHandler.after(rows, "hybh", poststr), 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			boolean rz = financing(c);
			str(out, c.get("priority"), c.get("date"), c.get("due_date"));
			uni(out, c.get("name"));
			str(out, c.get("direction"));
			uni(out, rz ? "融资" : "融券");
			str(out, c.get("state"));
			uni(out, "未了结");
			str(out, rz ? c.get("amount") : c.get("qty"), rz ? c.get("amount") : c.get("qty"), "0.00",
					c.get("amount"), "", c.get("htxh"), c.get("code"), c.get("jysdm"));
			uni(out, exchangeName(c.get("jysdm")));
			str(out, c.get("hybh"), c.get("date"), c.get("hybh"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYZDYHYSXSZ: sets the repayment priority of one open contract. */
	private byte[] setPriority(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String password = in.getString();
		in.getString(); // YYBDM
		String date = in.getString();
		String hybh = in.getString();
		String priority = in.getString();
		Map<String, String> acc = jy.account(khbs);
		checkPassword(acc, password);
		Map<String, String> c = table("rzrq_contracts").find("hybh", hybh);
		if (c == null || !c.get("khh").equals(acc.get("khh")) || !open(c)
				|| (!date.isEmpty() && !date.equals(c.get("date")))) {
			throw new Failure("合约" + hybh + "不存在或已了结");
		}
		if (!priority.matches("\\d+")) {
			throw new Failure("优先级必须是数字");
		}
		c.put("priority", priority);
		RequestCoder out = new RequestCoder();
		str(out, hybh);
		uni(out, "合约" + hybh + "的偿还优先级已设为" + priority);
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- shareholder votes --------------------------------------------------------------------

	private static String voteName(String result) {
		return "1".equals(result) ? "同意" : "2".equals(result) ? "反对" : "3".equals(result) ? "弃权" : result + "票";
	}

	/** A 累积投票 proposal (the data's yalx 2; 1 is 非累积). */
	private static boolean cumulative(Map<String, String> p) {
		return p != null && "2".equals(p.get("yalx"));
	}

	private static String voteType(Map<String, String> p) {
		return cumulative(p) ? "累积投票" : "非累积投票";
	}

	private Map<String, String> proposal(String tpdm, String yadm) {
		for (Map<String, String> p : table("vote_items").select("tpdm", tpdm)) {
			if (p.get("yadm").equals(yadm)) {
				return p;
			}
		}
		return null;
	}

	private long voted(Map<String, String> acc, String tpdm, String yadm) {
		for (Map<String, String> v : table("votes").select("khh", acc.get("khh"))) {
			if (v.get("tpdm").equals(tpdm) && v.get("yadm").equals(yadm)) {
				return qty(v.get("qty"));
			}
		}
		return 0;
	}

	/** JYTPXD: votes on a proposal with the shares held of its stock. */
	private byte[] vote(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = checkedAccount(in);
		in.getString(); // JYSDM
		String gddm = in.getString();
		in.getString(); // DLRDM
		String tpdm = in.getString();
		String yadm = in.getString();
		in.getString(); // YALX
		String result = in.getString();
		String czgx = in.getString();
		Map<String, String> p = proposal(tpdm, yadm);
		if (p == null) {
			throw new Failure("投票代码" + tpdm + "议案" + yadm + "不存在");
		}
		Map<String, String> h = jy.holding(acc.get("khh"), "", p.get("code"));
		if (h == null || qty(h.get("qty")) == 0) {
			throw new Failure("没有" + p.get("code") + "的持仓，不能投票");
		}
		if (voted(acc, tpdm, yadm) > 0) {
			throw new Failure("议案" + yadm + "已投票");
		}
		if (result.isEmpty()) {
			throw new Failure("请选择投票意见");
		}
		table("votes").add(acc.get("khh"), today(), now(), p.get("jysdm"), gddm.isEmpty() ? h.get("gddm") : gddm, tpdm,
				yadm, result, h.get("qty"), czgx);
		return message(req, "投票成功：" + p.get("title") + "，" + voteName(result) + "，" + h.get("qty") + "股");
	}

	/** JYTPJGCX: the account's votes. */
	private byte[] votes(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String jysdm = in.getString();
		String tpdm = in.getString();
		String yadm = in.getString();
		int count = in.getShort();
		int offset = in.getShort();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> v : table("votes").select("khh", acc.get("khh"))) {
			if ((jysdm.isEmpty() || jysdm.equals(v.get("jysdm"))) && (tpdm.isEmpty() || tpdm.equals(v.get("tpdm")))
					&& (yadm.isEmpty() || "-1".equals(yadm) || yadm.equals(v.get("yadm")))) { // -1: all (投票结果查询)
				rows.add(v);
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> v : rows) {
			Map<String, String> p = proposal(v.get("tpdm"), v.get("yadm"));
			str(out, v.get("date"), v.get("date"), v.get("time"), acc.get("khh"));
			uni(out, acc.get("name"));
			str(out, acc.get("branch"), acc.get("khh"), v.get("gddm"), v.get("jysdm"));
			uni(out, exchangeName(v.get("jysdm")));
			str(out, v.get("tpdm"));
			uni(out, p != null ? p.get("title") : "");
			str(out, p != null ? p.get("code") : "");
			uni(out, p != null ? p.get("name") : "");
			// the app's 议案类型: 0 非累积 (a 表决意见), 1 累积 (a number of votes); the data's 1 / 2
			str(out, cumulative(p) ? "1" : "0");
			uni(out, voteType(p));
			str(out, v.get("result"));
			uni(out, voteName(v.get("result")));
			str(out, v.get("czgx"));
			uni(out, "0".equals(v.get("czgx")) ? "本人投票" : "代理投票");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYTPJGTJ: per proposal the account's shares, the shares voted and who voted. */
	private byte[] voteStats(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String jysdm = in.getString();
		String tpdm = in.getString();
		String yadm = in.getString();
		String from = in.getString();
		String to = in.getString();
		in.getString(); // CZGX
		int count = in.getShort();
		int offset = in.getShort();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> p : table("vote_items").rows()) {
			if ((jysdm.isEmpty() || jysdm.equals(p.get("jysdm"))) && (tpdm.isEmpty() || tpdm.equals(p.get("tpdm")))
					&& (yadm.isEmpty() || yadm.equals(p.get("yadm")))) {
				rows.add(p);
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		int i = offset;
		for (Map<String, String> p : rows) {
			Set<String> voters = new HashSet<>();
			long total = 0, agree = 0;
			for (Map<String, String> v : table("votes").select("tpdm", p.get("tpdm"))) {
				if (v.get("yadm").equals(p.get("yadm")) && inRange(v.get("date"), from, to)) {
					voters.add(v.get("khh"));
					total += qty(v.get("qty"));
					agree += "1".equals(v.get("result")) ? qty(v.get("qty")) : 0;
				}
			}
			Map<String, String> h = jy.holding(acc.get("khh"), "", p.get("code"));
			str(out, String.valueOf(++i), p.get("jysdm"));
			uni(out, exchangeName(p.get("jysdm")));
			str(out, p.get("tpdm"), p.get("yadm"), p.get("yalx"));
			uni(out, voteType(p));
			str(out, h != null ? h.get("qty") : "0", String.valueOf(voted(acc, p.get("tpdm"), p.get("yadm"))),
					String.valueOf(voters.size()), String.valueOf(total), String.valueOf(agree),
					pct(BigDecimal.valueOf(agree), BigDecimal.valueOf(total)));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYKTPYACX: proposals on stocks the account holds, with the shares still to vote. */
	private byte[] votable(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String jysdm = in.getString();
		String tpdm = in.getString();
		int count = in.getShort();
		int offset = in.getShort();
		List<Map<String, String>[]> rows = new ArrayList<>();
		for (Map<String, String> p : table("vote_items").rows()) {
			Map<String, String> h = jy.holding(acc.get("khh"), "", p.get("code"));
			if (h != null && (jysdm.isEmpty() || jysdm.equals(p.get("jysdm")))
					&& (tpdm.isEmpty() || tpdm.equals(p.get("tpdm")) || tpdm.equals(p.get("code")))) {
				// (the app's 投票 screen puts the stock code in TPDM)
				@SuppressWarnings("unchecked")
				Map<String, String>[] pair = new Map[] { p, h };
				rows.add(pair);
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String>[] r : rows) {
			Map<String, String> p = r[0], h = r[1];
			long done = voted(acc, p.get("tpdm"), p.get("yadm"));
			str(out, p.get("jysdm"));
			uni(out, exchangeName(p.get("jysdm")));
			str(out, h.get("gddm"), p.get("code"), p.get("tpdm"));
			uni(out, p.get("title"));
			str(out, p.get("yadm"), cumulative(p) ? "1" : "0");
			uni(out, voteType(p));
			str(out, String.valueOf(available(h)), h.get("qty"), String.valueOf(done),
					String.valueOf(Math.max(0, qty(h.get("qty")) - done)));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- collateral moves and tender offers (orders JyHandler books) -------------------------------

	/** BZ 担保品转入 (ordinary -> credit) or SZ 担保品转出 (credit -> ordinary), at once. */
	Map<String, String> collateralMove(Map<String, String> acc, JyHandler.Order o, long n) throws Failure {
		if (!JyHandler.isMargin(acc)) {
			throw new Failure("担保品划转只能在信用账户进行");
		}
		Map<String, String> other;
		try {
			other = jy.account(o.dfKhh, o.dfZjzh, o.dfGddm);
		} catch (Failure f) {
			throw new Failure("请选择担保品划转的普通账户");
		}
		if (other == acc || JyHandler.isMargin(other)) {
			throw new Failure("对方账户必须是普通账户");
		}
		if (!o.dfPassword.isEmpty()) {
			checkPassword(other, o.dfPassword);
		}
		Map<String, String> s = security(o.code);
		if (!collateral(s)) {
			throw new Failure("证券" + o.code + "不是担保证券");
		}
		boolean in = "BZ".equals(o.mmlb);
		Map<String, String> from = in ? other : acc, to = in ? acc : other;
		Map<String, String> h = jy.holding(from.get("khh"), holder(from, o.jysdm), o.code);
		if (available(h) < n) {
			throw new Failure("可用股份不足，可划转" + available(h) + "股");
		}
		BigDecimal cost = dec(h.get("cost"));
		String name = h.get("name");
		jy.removeShares(h, n);
		jy.addShares(to, o.jysdm, holder(to, o.jysdm), o.code, name, n, cost.multiply(BigDecimal.valueOf(n)));
		return doneOrder(acc, o, name, cost, n);
	}

	/** The order row of a move of n shares at their cost that is done at once (state 8, filled). */
	private Map<String, String> doneOrder(Map<String, String> acc, JyHandler.Order o, String name, BigDecimal cost,
			long n) {
		return table("orders").add(jy.next("orders", "htxh"), acc.get("khh"), today(), now(), o.jysdm, o.gddm, o.code,
				name, o.mmlb, px(cost), String.valueOf(n), String.valueOf(n), px(cost), "0", "8", "0", "0");
	}

	/** PQ 直接还券: the credit account's own shares of the code go back to its open 融券 contracts, at once. */
	Map<String, String> returnHeld(Map<String, String> acc, JyHandler.Order o, long n) throws Failure {
		checkMargin(acc, o, n, BigDecimal.ZERO, null);
		Map<String, String> h = jy.holding(acc.get("khh"), o.gddm, o.code);
		if (available(h) < n) {
			throw new Failure("可用股份不足，可还" + available(h) + "股");
		}
		BigDecimal cost = dec(h.get("cost"));
		String name = h.get("name");
		jy.removeShares(h, n);
		returnShares(acc, o.code, n);
		return doneOrder(acc, o, name, cost, n);
	}

	/** E 解除预受: cancels the open Y (要约预受) orders of the code, up to the quantity. */
	Map<String, String> withdrawTender(Map<String, String> acc, JyHandler.Order o) throws Failure {
		Map<String, String> last = null;
		long left = qty(o.qty);
		for (Map<String, String> order : new ArrayList<>(table("orders").select("khh", acc.get("khh")))) {
			if (left > 0 && "Y".equals(order.get("mmlb")) && order.get("code").equals(o.code)
					&& "2".equals(order.get("state"))) {
				jy.cancel(order);
				left -= qty(order.get("qty"));
				last = order;
			}
		}
		if (last == null) {
			throw new Failure("没有可解除的预受要约委托");
		}
		return last;
	}

	// ---- quoted repo (报价回购) ---------------------------------------------------------------------

	/** A quote-like row for a repo product (KMGSCX): one unit costs its unit price. */
	Map<String, String> repoQuote(Map<String, String> product) {
		Map<String, String> q = new LinkedHashMap<>();
		q.put("code", product.get("cpdm"));
		q.put("market", product.get("jysdm"));
		q.put("name", product.get("name"));
		q.put("kind", "bond");
		q.put("type", "3");
		for (String c : new String[] { "yclose", "open", "high", "low", "price" }) {
			q.put(c, product.get("unit"));
		}
		q.put("volume", "0");
		return q;
	}

	/** BH: buys units of a repo product at once and opens a repo contract. */
	Map<String, String> repoBuy(Map<String, String> acc, JyHandler.Order o) throws Failure {
		Map<String, String> p = table("bjhg_products").find("cpdm", o.code);
		if (p == null) {
			throw new Failure("报价回购产品" + o.code + "不存在");
		}
		long n = qty(o.qty);
		if (n < qty(p.get("min_qty")) || n <= 0) {
			throw new Failure("购买份数不能少于" + p.get("min_qty") + "份");
		}
		BigDecimal unit = dec(p.get("unit"));
		BigDecimal amount = unit.multiply(BigDecimal.valueOf(n));
		if (dec(acc.get("available")).compareTo(amount) < 0) {
			throw new Failure("可用资金不足，可用" + acc.get("available") + "元，需要" + money(amount) + "元");
		}
		String jysdm = p.get("jysdm");
		String gddm = holder(acc, jysdm);
		Map<String, String> order = table("orders").add(jy.next("orders", "htxh"), acc.get("khh"), today(), now(),
				jysdm, gddm, o.code, p.get("name"), "BH", px(unit), String.valueOf(n), String.valueOf(n), px(unit), "0",
				"8", "0", "0");
		table("deals").add(jy.next("deals", "cjbh"), order.get("htxh"), acc.get("khh"), today(), now(), jysdm, gddm,
				o.code, p.get("name"), "BH", String.valueOf(n), px(unit), money(amount));
		table("bjhg_contracts").add(acc.get("khh"), jysdm, gddm, o.code, p.get("name"), String.valueOf(n), money(amount),
				p.get("rate"), p.get("call_rate"), today(), today(), jy.next("bjhg_contracts", "match_code"),
				LocalDate.now().plusDays(qty(p.get("days"))).format(DAY), p.get("auto_flag"), "0");
		JyHandler.addCash(acc, amount.negate());
		jy.flow(acc, "501", "报价回购", amount.negate(), o.code, p.get("name"), String.valueOf(n), px(unit),
				order.get("htxh"), jysdm, gddm);
		return order;
	}

	/** JYBJHGXXCX: repo products with what the account holds of each. */
	private byte[] repoProducts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String cpdm = in.getString();
		String jysdm = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> p : table("bjhg_products").rows()) {
			if ((cpdm.isEmpty() || cpdm.equals(p.get("cpdm"))) && (jysdm.isEmpty() || jysdm.equals(p.get("jysdm")))) {
				rows.add(p);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> p : rows) {
			BigDecimal mine = BigDecimal.ZERO, all = BigDecimal.ZERO;
			String last = "";
			for (Map<String, String> c : table("bjhg_contracts").select("cpdm", p.get("cpdm"))) {
				if ("0".equals(c.get("state"))) {
					all = all.add(dec(c.get("amount")));
					if (c.get("khh").equals(acc.get("khh"))) {
						mine = mine.add(dec(c.get("amount")));
						last = c.get("match_code");
					}
				}
			}
			str(out, p.get("jysdm"));
			uni(out, exchangeName(p.get("jysdm")));
			str(out, p.get("cpdm"));
			uni(out, p.get("name"));
			str(out, p.get("days"), p.get("unit"), p.get("min_qty"), p.get("rate"), p.get("call_rate"),
					p.get("max_amount"), money(mine), money(dec(p.get("max_amount")).subtract(all).max(BigDecimal.ZERO)),
					last, "0.00", "0", "0", p.get("auto_flag"));
			uni(out, "1".equals(p.get("auto_flag")) ? "自动续作" : "不续作");
			str(out, "1");
			uni(out, "可买入");
			str(out, p.get("cont_max_days"), p.get("min_prebook"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private List<Map<String, String>> repoOpen(Map<String, String> acc) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : table("bjhg_contracts").select("khh", acc.get("khh"))) {
			if ("0".equals(c.get("state"))) {
				rows.add(c);
			}
		}
		return rows;
	}

	/** JYWDQBJHGCX: open repo contracts (QryType 2: only those renewing themselves). */
	private byte[] repoContracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		String cpdm = in.getString();
		String market = in.getString();
		in.getString(); // Secuid
		in.getString(); // DateType
		String from = in.getString();
		String to = in.getString();
		String qryType = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> c : repoOpen(acc)) {
			if ((cpdm.isEmpty() || cpdm.equals(c.get("cpdm"))) && (market.isEmpty() || market.equals(c.get("jysdm")))
					&& inRange(c.get("order_date"), from, to) && (!"2".equals(qryType) || "1".equals(c.get("auto_renew")))) {
				rows.add(c);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> c : rows) {
			str(out, c.get("jysdm"));
			uni(out, exchangeName(c.get("jysdm")));
			str(out, acc.get("branch"), acc.get("branch"), acc.get("khh"), acc.get("khh"), c.get("gddm"), c.get("cpdm"));
			uni(out, c.get("name"));
			str(out, c.get("rate"), c.get("call_rate"), c.get("rate"), c.get("call_rate"), c.get("qty"), c.get("amount"),
					c.get("order_date"), c.get("match_date"), c.get("match_code"), c.get("auto_renew"));
			uni(out, "1".equals(c.get("auto_renew")) ? "自动续作" : "不再续作");
			str(out, "0");
			uni(out, "未终止");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYBJHGZZ: action 0 提前购回 (cash back with interest at the call rate), 1 不再续作. */
	private byte[] repoEnd(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = checkedAccount(in);
		in.getString(); // Fundid
		String action = in.getString();
		int count = in.getShort();
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			in.getString(); // Matchdate
			codes.add(in.getString());
		}
		if (codes.isEmpty()) {
			throw new Failure("请选择要处理的合约");
		}
		BigDecimal back = BigDecimal.ZERO;
		for (String code : codes) {
			Map<String, String> c = null;
			for (Map<String, String> r : repoOpen(acc)) {
				c = code.equals(r.get("match_code")) ? r : c;
			}
			if (c == null) {
				throw new Failure("合约" + code + "不存在或已到期");
			}
			if ("0".equals(action)) {
				BigDecimal amount = dec(c.get("amount"));
				BigDecimal interest = amount.multiply(dec(c.get("call_rate"))).multiply(
						BigDecimal.valueOf(days(c.get("match_date")))).divide(BigDecimal.valueOf(36500), 2,
								RoundingMode.HALF_UP);
				c.put("state", "2");
				JyHandler.addCash(acc, amount.add(interest));
				jy.flow(acc, "502", "报价回购提前购回", amount.add(interest), c.get("cpdm"), c.get("name"), c.get("qty"),
						"", "", c.get("jysdm"), c.get("gddm"));
				back = back.add(amount.add(interest));
			} else {
				c.put("auto_renew", "0");
			}
		}
		return message(req, "0".equals(action) ? "提前购回成功" + codes.size() + "笔，资金" + money(back) + "元已到账"
				: "不再续作设置成功" + codes.size() + "笔");
	}

	/** JYBJHGDYZYWCX: the bonds pledged for the open repo contracts (the market's pledged bonds). */
	private byte[] repoPledges(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		Map<String, String> acc = account(in);
		in.getString(); // Fundid
		String market = in.getString();
		in.getString(); // Secuid
		String cpdm = in.getString();
		in.getString(); // Matchdate
		String matchcode = in.getString();
		int count = in.getShort();
		List<String[]> rows = new ArrayList<>();
		for (Map<String, String> c : repoOpen(acc)) {
			if ((market.isEmpty() || market.equals(c.get("jysdm"))) && (cpdm.isEmpty() || cpdm.equals(c.get("cpdm")))
					&& (matchcode.isEmpty() || matchcode.equals(c.get("match_code")))) {
				for (Map<String, String> b : table("bond_pledges").select("jysdm", c.get("jysdm"))) {
					rows.add(new String[] { c.get("match_code"), c.get("jysdm"), c.get("gddm"), c.get("cpdm"),
							c.get("name"), b.get("code"), b.get("name"),
							String.valueOf(dec(c.get("amount")).divide(JyHandler.HUNDRED, 0, RoundingMode.UP)),
							c.get("match_date") });
				}
			}
		}
		rows = page(rows, 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (String[] r : rows) {
			str(out, r[0], "0", acc.get("branch"), acc.get("branch"), acc.get("khh"), acc.get("khh"), r[1]);
			uni(out, exchangeName(r[1]));
			str(out, r[2], r[3]);
			uni(out, r[4]);
			str(out, "", r[5]);
			uni(out, r[6]);
			str(out, "0");
			uni(out, "国债");
			str(out, r[7], r[8], r[0], "");
			str(out, "0");
			uni(out, "质押");
			str(out, "0", "流通"); // the coder reads this description as a single-byte string
			str(out, "0");
			uni(out, "无");
			str(out, "", "");
			uni(out, "");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- standard-bond repo -------------------------------------------------------------------

	/** JYBZQHZCX: pledged bonds and the standard bonds (标准券) they give. */
	private byte[] standardBonds(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String market = in.getString();
		in.getString(); // secuid
		String code = in.getString();
		in.getString(); // qryflag
		int count = in.getShort();
		String poststr = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> b : table("bond_pledges").select("khh", acc.get("khh"))) {
			if ((market.isEmpty() || market.equals(b.get("jysdm"))) && (code.isEmpty() || code.equals(b.get("code")))) {
				rows.add(b);
			}
		}
		rows = page(JyHandler.after(rows, "code", poststr), 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> b : rows) {
			BigDecimal std = dec(b.get("qty")).multiply(dec(b.get("std_ratio"))).setScale(0, RoundingMode.DOWN);
			BigDecimal used = dec(b.get("used"));
			str(out, b.get("code"), "0", acc.get("branch"), acc.get("khh"), acc.get("khh"), b.get("jysdm"),
					b.get("gddm"), b.get("code"));
			uni(out, JyHandler.currencyName(acc.get("currency")));
			str(out, acc.get("currency"), b.get("std_ratio"), std.subtract(used).max(BigDecimal.ZERO).toPlainString(),
					std.subtract(used).max(BigDecimal.ZERO).toPlainString(), used.toPlainString(), b.get("qty"), "0");
			uni(out, "质押券");
			uni(out, b.get("name"));
			uni(out, exchangeName(b.get("jysdm")));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYWDQHGCX: standard-bond repo deals not yet due. */
	private byte[] repoDeals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		in.getString(); // fundid
		String market = in.getString();
		in.getString(); // secuid
		String code = in.getString();
		in.getString(); // datetype
		String from = in.getString();
		String to = in.getString();
		int count = in.getShort();
		String poststr = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> d : table("repo_deals").select("khh", acc.get("khh"))) {
			if ("0".equals(d.get("status")) && (market.isEmpty() || market.equals(d.get("jysdm")))
					&& (code.isEmpty() || code.equals(d.get("code"))) && inRange(d.get("match_date"), from, to)) {
				rows.add(d);
			}
		}
		rows = page(JyHandler.after(rows, "matchcode", poststr), 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> d : rows) {
			str(out, d.get("matchcode"), acc.get("branch"), acc.get("khh"), acc.get("khh"));
			uni(out, acc.get("name"));
			str(out, acc.get("currency"), d.get("jysdm"));
			uni(out, d.get("name"));
			str(out, d.get("code"), "000000", d.get("gddm"), d.get("order_date"), d.get("match_date"), d.get("orderid"),
					d.get("matchcode"), d.get("price"), d.get("qty"), d.get("price"), d.get("qty"), d.get("amount"),
					d.get("cleared_amt"), acc.get("branch"));
			uni(out, "1".equals(d.get("bsflag")) ? "融资回购" : "融券回购");
			str(out, d.get("bsflag"), "0", "0", "1", d.get("status"), "0.00", "0", "");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- NEEQ intentions and OTC products ------------------------------------------------------

	/** JYBJZRYXDCX (4400): the NEEQ transfer intentions on the market (ZQDM filter). */
	private byte[] neeqIntents(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		jy.account(in.getString());
		String zqdm = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : table("bjzr_intents").rows()) {
			if (zqdm.isEmpty() || zqdm.equals(r.get("code"))) {
				rows.add(r);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> r : rows) {
			str(out, r.get("sbxh"), r.get("code"), r.get("qty"), r.get("price"), r.get("mmlb"));
			uni(out, r.get("mmlbsm"));
			str(out, r.get("xwdm"), r.get("lsh"), r.get("yhdm"));
			uni(out, r.get("yhmc"));
			str(out, r.get("lxfs"), r.get("sbsj"), r.get("zdydh"));
			uni(out, r.get("mark"));
			uni(out, r.get("jlzt"));
			str(out, r.get("wtrq"));
			uni(out, r.get("bybz"));
			uni(out, r.get("name"));
			str(out, r.get("gddm"), r.get("jysdm"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** DXCPCX (510): OTC products (CPDM filter). */
	private byte[] otcProducts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		jy.account(in.getString());
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String cpdm = in.getString();
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> p : table("otc_products").rows()) {
			if (cpdm.isEmpty() || cpdm.equals(p.get("cpdm"))) {
				rows.add(p);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> p : rows) {
			str(out, p.get("status"));
			uni(out, p.get("status_desc"));
			str(out, p.get("cpdm"));
			uni(out, p.get("name"));
			str(out, p.get("nav"), p.get("qy_status"));
			uni(out, p.get("qy_desc"));
			str(out, p.get("gsdm"));
			uni(out, p.get("gsmc"));
			str(out, p.get("risk"));
			uni(out, p.get("risk_desc"));
			str(out, p.get("min_rg"), p.get("min_sg"), p.get("min_sh"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private Map<String, String> otcProduct(String cpdm) {
		Map<String, String> p = table("otc_products").find("cpdm", cpdm);
		return p != null ? p : new LinkedHashMap<>(Map.of("risk", "", "risk_desc", "", "gsdm", "", "gsmc", "",
				"nav", "1.0000"));
	}

	/** DXCPFenECX (511): the account's OTC product shares (JJDM filter). */
	private byte[] otcShares(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String cpdm = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> s : table("otc_shares").select("khh", acc.get("khh"))) {
			if (cpdm.isEmpty() || cpdm.equals(s.get("cpdm"))) {
				rows.add(s);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> s : rows) {
			Map<String, String> p = otcProduct(s.get("cpdm"));
			BigDecimal q = dec(s.get("qty")), cost = dec(s.get("cost")), nav = dec(p.get("nav"));
			BigDecimal profit = nav.subtract(cost).multiply(q);
			str(out, s.get("cpdm"));
			uni(out, s.get("name"));
			str(out, s.get("qty"), s.get("available"), s.get("cost"), p.get("nav"), p.get("nav"), money(profit),
					pct(profit, cost.multiply(q)), p.get("risk"));
			uni(out, p.get("risk_desc"));
			str(out, p.get("gsdm"));
			uni(out, p.get("gsmc"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** DXCPWTCX (512): the account's OTC product orders (WTBH filter; CXLB 1: only cancellable ones). */
	private byte[] otcOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String wtbh = in.getString();
		String cxlb = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : table("otc_orders").select("khh", acc.get("khh"))) {
			if ((wtbh.isEmpty() || wtbh.equals(o.get("wtbh"))) && (!"1".equals(cxlb) || "2".equals(o.get("state")))) {
				rows.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			Map<String, String> p = otcProduct(o.get("cpdm"));
			str(out, o.get("date"), o.get("time"), o.get("cpdm"));
			uni(out, o.get("name"));
			str(out, o.get("shares"), o.get("amount"), o.get("ywlx"));
			uni(out, o.get("ywmc"));
			str(out, o.get("state"));
			uni(out, o.get("state_desc"));
			str(out, p.get("risk"));
			uni(out, p.get("risk_desc"));
			str(out, o.get("wtbh"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** DXCPCJCX (513): the account's OTC product deals (WTBH filter). */
	private byte[] otcDeals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String wtbh = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> d : table("otc_deals").select("khh", acc.get("khh"))) {
			if (wtbh.isEmpty() || wtbh.equals(d.get("bh"))) {
				rows.add(d);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> d : rows) {
			Map<String, String> p = otcProduct(d.get("cpdm"));
			str(out, d.get("date"), d.get("time"), d.get("cpdm"));
			uni(out, d.get("name"));
			str(out, d.get("shares"), d.get("amount"), d.get("ywlx"));
			uni(out, d.get("ywmc"));
			str(out, p.get("risk"));
			uni(out, p.get("risk_desc"));
			str(out, d.get("bh"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}
}
