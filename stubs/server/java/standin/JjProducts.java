// Part of the stand-in server for tests and local runs, not the real server.
// The second half of the fund family (see JjHandler): plans, ETF, LOF, cash products, agreed repurchase.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers, for {@link JjHandler}: 502 XYCX / 503 XYWH (investment agreements, kind XY of
 * fund_plans), 600 DTXD / 601 DTCX / 602 DTCD (investment plans, kind DT), 603 DSXD / 604 DSCX /
 * 605 DSCD (scheduled redemptions, kind DS), 606 LOFYW, 607 ETFSQ / 608 ETFCX / 609 ETFCD, 610
 * XJLCPPZXX, 611 XJLCPCX, 612 XJLCPSQ, 613 YYQKCX, 614 YYQKSZ, 615 YQSYCX, 616 XYQYQKCX, 617
 * QYHTNR, 618 XYQSCX, 507 YDGHHYCX, 508 YDGHPZXXCX, 509 DQLCCX.
 * <p>
 * Rules: a plan needs a counter fund open for purchase (DT, XY; and a fund account at its
 * company; DT the customer's risk level at least the fund's, XY the purchase's risk warning) or a
 * holding of a fund open for redemption (DS); a cancel stops an active plan (state 1, stop date).
 * ETF applications (fund_orders ywlb 3: X cash and G/GK stock subscription while in
 * subscription, S* purchase and H* redemption while open) and LOF business (ywlb 4: R
 * subscription and S purchase by amount, H redemption, B merge, F split by shares) freeze the
 * money, or the shares of the exchange holdings (the component stock for G/GK); ETFCD revokes
 * them; they are confirmed like the fund orders into the holdings. Cash products are funds of
 * kind 现金理财 (product type 0, agreement type 0) and 集合理财 (type 1, electronic contract,
 * agreement type 10); an agreement (cash_agreements; without product the agreement type of the jy
 * helper's agreements, in its agreement_signs, e.g. a risk disclosure) is signed with A and
 * cancelled with D; its settings (retained amount, pause) and appointed withdrawals (fund_orders
 * ywlb 5, redeemed on their date) need it signed. Term products (定期理财) can be redeemed from
 * their open_date on.
 */
class JjProducts {

	static final String[][] CYCLES = { { "0", "每月" }, { "1", "每周" } };
	static final String[][] TERMS = { { "0", "指定终止日期" }, { "1", "指定扣款次数" }, { "2", "指定扣款金额" } };
	static final String[][] MODES = { { "0", "普通定投" }, { "1", "智能定投" } };
	static final String[][] LARGE = { { "0", "取消赎回" }, { "1", "顺延赎回" } };
	static final String[][] AGREEMENT_STATES = { { "0", "正常" }, { "1", "暂停" } };
	private static final String[][] XY_CYCLES = { { "0", "日" }, { "1", "周" }, { "2", "月" } };
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	private final JjHandler h;

	JjProducts(JjHandler handler) {
		this.h = handler;
	}

	byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 502:
			return agreements(req);
		case 503:
			return maintainAgreement(req);
		case 507:
			return repurchaseContracts(req);
		case 508:
			return repurchaseProducts(req);
		case 509:
			return termHoldings(req);
		case 600:
			return newPlan(req);
		case 601:
			return plans(req, "DT");
		case 602:
		case 605:
			return stopPlans(req, req.subNo == 602 ? "DT" : "DS");
		case 603:
			return newRedemptionPlan(req);
		case 604:
			return plans(req, "DS");
		case 606:
			return lof(req);
		case 607:
			return etfApply(req);
		case 608:
			return etfOrders(req);
		case 609:
			return etfCancel(req);
		case 610:
			return agreementStates(req);
		case 611:
			return cashProducts(req);
		case 612:
			return cashSettings(req);
		case 613:
			return withdrawals(req);
		case 614:
			return setWithdrawal(req);
		case 615:
			return income(req);
		case 616:
			return signable(req);
		case 617:
			return contractText(req);
		case 618:
			return sign(req);
		default:
			throw Failure.unknown(req);
		}
	}

	private static String get(Map<String, String> row, String column) {
		return JjHandler.get(row, column);
	}

	private static String text(String[][] pairs, String code) {
		for (String[] p : pairs) {
			if (p[0].equals(code)) {
				return p[1];
			}
		}
		return code;
	}

	private static boolean isCode(String[][] pairs, String code) {
		for (String[] p : pairs) {
			if (p[0].equals(code)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isDate(String s) {
		try {
			LocalDate.parse(s, DAY);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** The first day from start on that is the day of the month (monthly) or week (weekly). */
	private static String nextDay(String start, String cycle, int day) {
		LocalDate d = LocalDate.parse(start, DAY);
		for (int i = 0; i < 62; i++, d = d.plusDays(1)) {
			if ("1".equals(cycle) ? d.getDayOfWeek().getValue() == day : d.getDayOfMonth() == day) {
				break;
			}
		}
		return d.format(DAY);
	}

	private static void ok(RequestCoder out, String text) {
		out.addString("0", false);
		out.addString(text, true);
	}

	// ---- plans: 600-605 ---------------------------------------------------------------------------

	/** DTXD: a plan investing the amount each cycle on the day, until a date, a count or an amount. */
	private byte[] newPlan(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // wldz
		String jjdm = in.getString().trim();
		String mqtzje = in.getString();
		String qmlx = in.getString().trim();
		String qmcs = in.getString().trim();
		String ksrq = in.getString().trim();
		String jsrq = in.getString().trim();
		String kkzq = in.getString().trim();
		String zqfsr = in.getString().trim();
		String tzms = in.getString().trim();
		String sffs = in.getString().trim();
		Map<String, String> cust = h.trader(khbs, jymm);
		String khh = get(cust, "khh");
		Map<String, String> fund = h.counterFund(jjdm);
		if (!JjHandler.canBuy(fund)) {
			throw new Failure(get(fund, "name") + "当前" + JjHandler.statusName(get(fund, "status")) + "，不能定投");
		}
		h.needFundAccount(khh, fund);
		checkRisk(khh, fund);
		BigDecimal amount = JjHandler.positive(mqtzje, "每期投资金额");
		if (amount.compareTo(JjHandler.num(fund.get("min_person"))) < 0) {
			throw new Failure("每期投资金额不能低于" + get(fund, "min_person") + "元");
		}
		String start = checkPeriod(ksrq, jsrq, kkzq, zqfsr);
		if ("0".equals(qmlx)) {
			if (jsrq.isEmpty()) {
				throw new Failure("请输入结束日期");
			}
		} else if ("1".equals(qmlx)) {
			if (!qmcs.matches("[1-9]\\d*")) {
				throw new Failure("期满次数不正确");
			}
		} else if ("2".equals(qmlx)) {
			JjHandler.positive(qmcs, "期满金额");
		} else {
			throw new Failure("期满条件不正确");
		}
		Map<String, String> plan = h.add("fund_plans", "wtbh", h.next("fund_plans", "wtbh"), "khh", khh, "kind", "DT",
				"jjdm", jjdm, "amount", JjHandler.money(amount), "cycle", kkzq, "day", zqfsr, "ksrq", start, "jsrq", jsrq,
				"qmlx", qmlx, "qmcs", qmcs, "tzms", tzms.isEmpty() ? "0" : tzms, "sffs", sffs, "wtrq", JjHandler.today(),
				"lsh", h.next("fund_plans", "lsh"), "state", "0", "done_count", "0", "done_amount", "0.00",
				"next_date", nextDay(start, kkzq, Integer.parseInt(zqfsr)));
		RequestCoder out = new RequestCoder();
		ok(out, "定投协议已签订，协议编号：" + get(plan, "wtbh") + "，首次扣款日：" + get(plan, "next_date"));
		return Frame.ok(req.version(0), out.getData());
	}

	/** A fund riskier than the customer's level is refused. */
	private void checkRisk(String khh, Map<String, String> fund) throws Failure {
		int level = h.customerLevel(khh);
		if (level == 0) {
			throw new Failure("您尚未进行风险承受能力测评，请先完成风险测评");
		}
		if (JjHandler.fundRisk(fund) > level) {
			throw new Failure("该基金风险等级为" + JjHandler.RISK_NAMES[JjHandler.fundRisk(fund)] + "，高于您的风险承受能力（"
					+ JjHandler.LEVEL_NAMES[level] + "）");
		}
	}

	/** Checks dates, cycle and day; the start date (today when empty). */
	private static String checkPeriod(String ksrq, String jsrq, String cycle, String day) throws Failure {
		String start = ksrq.isEmpty() ? JjHandler.today() : ksrq;
		if (!isDate(start) || !jsrq.isEmpty() && !isDate(jsrq)) {
			throw new Failure("日期格式不正确");
		}
		if (start.compareTo(JjHandler.today()) < 0) {
			throw new Failure("开始日期不能早于当日");
		}
		if (!jsrq.isEmpty() && jsrq.compareTo(start) <= 0) {
			throw new Failure("结束日期必须晚于开始日期");
		}
		if (!isCode(CYCLES, cycle)) {
			throw new Failure("周期不正确");
		}
		int max = "1".equals(cycle) ? 5 : 28;
		if (!day.matches("\\d+") || Integer.parseInt(day) < 1 || Integer.parseInt(day) > max) {
			throw new Failure("执行日不正确，应为1至" + max);
		}
		return start;
	}

	/** DSXD: redeems the shares each cycle on the day. */
	private byte[] newRedemptionPlan(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // wldz
		String jjdm = in.getString().trim();
		String sffs = in.getString().trim();
		String shzq = in.getString().trim();
		String shr = in.getString().trim();
		String mqshsl = in.getString();
		String jebz = in.getString().trim();
		String ksrq = in.getString().trim();
		String jsrq = in.getString().trim();
		Map<String, String> cust = h.trader(khbs, jymm);
		String khh = get(cust, "khh");
		Map<String, String> fund = h.counterFund(jjdm);
		if (!JjHandler.canSell(fund)) {
			throw new Failure(get(fund, "name") + "当前" + JjHandler.statusName(get(fund, "status")) + "，不能赎回");
		}
		Map<String, String> s = h.share(khh, jjdm);
		if (s == null || JjHandler.num(s.get("total")).signum() <= 0) {
			throw new Failure("您没有持有" + get(fund, "name") + "，不能设置定时赎回");
		}
		BigDecimal amount = JjHandler.positive(mqshsl, "每期赎回份额");
		if (jebz.isEmpty()) {
			jebz = "0";
		}
		if (!isCode(LARGE, jebz)) {
			throw new Failure("巨额赎回处理方式不正确");
		}
		String start = checkPeriod(ksrq, jsrq, shzq, shr);
		Map<String, String> plan = h.add("fund_plans", "wtbh", h.next("fund_plans", "wtbh"), "khh", khh, "kind", "DS",
				"jjdm", jjdm, "amount", JjHandler.money(amount), "cycle", shzq, "day", shr, "ksrq", start, "jsrq", jsrq,
				"jebz", jebz, "sffs", sffs, "wtrq", JjHandler.today(), "lsh", h.next("fund_plans", "lsh"), "state", "0",
				"done_count", "0", "done_amount", "0.00", "next_date", nextDay(start, shzq, Integer.parseInt(shr)));
		RequestCoder out = new RequestCoder();
		ok(out, "定时赎回协议已签订，协议编号：" + get(plan, "wtbh") + "，首次赎回日：" + get(plan, "next_date"));
		return Frame.ok(req.version(0), out.getData());
	}

	/** DTCX (kind DT) and DSCX (kind DS): the customer's plans of the fund ("*" or empty: all). */
	private byte[] plans(Frame req, String kind) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String jjdm = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		String khh = get(cust, "khh");
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : h.rows("fund_plans", "khh", khh, "kind", kind)) {
			if (jjdm.isEmpty() || "*".equals(jjdm) || jjdm.equals(get(p, "jjdm"))) {
				list.add(p);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> p : list) {
			Map<String, String> f = h.fundOrNull(get(p, "jjdm"));
			String name = f == null ? "" : get(f, "name");
			String gsdm = f == null ? "" : get(f, "gsdm");
			Map<String, String> acc = h.fundAccount(khh, gsdm);
			String risk = f == null ? "" : JjHandler.RISK_NAMES[JjHandler.fundRisk(f)];
			String state = "0".equals(get(p, "state")) ? "正常" : "已撤销";
			String qmlx = get(p, "qmlx");
			if ("DT".equals(kind)) {
				out.addString(text(MODES, get(p, "tzms")), true);
				out.addString(get(p, "jjdm"), false);
				out.addString(name, true);
				out.addString(get(p, "amount"), false);
				out.addString(text(CYCLES, get(p, "cycle")), true);
				out.addString(get(p, "day"), false);
				out.addString("1".equals(qmlx) ? String.valueOf(Integer.parseInt(get(p, "qmcs"))
						- Integer.parseInt(get(p, "done_count"))) : "", false);
				out.addString(get(p, "wtrq"), false);
				out.addString(qmlx, false);
				out.addString(text(TERMS, qmlx), true);
				out.addString(get(p, "qmcs"), false);
				out.addString(get(p, "ksrq"), false);
				out.addString(get(p, "jsrq"), false);
				out.addString(get(p, "next_date"), false);
				out.addString("0", false);
				out.addString(get(p, "wtbh"), false);
				out.addString(f == null ? "" : String.valueOf(JjHandler.fundRisk(f)), false);
				out.addString(risk, true);
				out.addString(get(p, "wtrq"), false);
				out.addString(get(p, "lsh"), false);
				out.addString(gsdm, false);
				out.addString(f == null ? "" : get(f, "gsmc"), true);
				out.addString(acc == null ? "" : get(acc, "jjzh"), false);
				out.addString("1".equals(qmlx) ? get(p, "qmcs") : "", false);
				out.addString(get(p, "done_count"), false);
				out.addString("2".equals(qmlx) ? get(p, "qmcs") : "", false);
				out.addString(get(p, "done_amount"), false);
				out.addString(get(p, "done_count"), false);
				out.addString("0", false);
				out.addString("每周期扣款一次", true);
				out.addString("0", false);
				out.addString("", true);
				out.addString(state, true);
			} else {
				int level = h.customerLevel(khh);
				out.addString(get(p, "jjdm"), false);
				out.addString(name, true);
				out.addString(get(p, "amount"), false);
				out.addString("1", false);
				out.addString(text(CYCLES, get(p, "cycle")), true);
				out.addString(get(p, "day"), false);
				out.addString(get(p, "cycle"), false);
				out.addString(get(p, "stop_date"), false);
				out.addString(get(p, "ksrq"), false);
				out.addString(get(p, "jsrq"), false);
				out.addString(get(p, "next_date"), false);
				out.addString("0", false);
				out.addString(get(p, "wtbh"), false);
				out.addString(risk, true);
				out.addString(get(p, "wtrq"), false);
				out.addString(get(p, "lsh"), false);
				out.addString(gsdm, false);
				out.addString(f == null ? "" : get(f, "gsmc"), true);
				out.addString(acc == null ? "" : get(acc, "jjzh"), false);
				out.addString(level == 0 ? "" : String.valueOf(level), false);
				out.addString("0", false);
				out.addString("每周期赎回一次", true);
				out.addString("0", false);
				out.addString("", true);
				out.addString(state, true);
				out.addString(get(p, "jebz"), false);
				out.addString(text(LARGE, get(p, "jebz")), true);
			}
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** DTCD and DSCD: stops the listed active plans (date, number, serial, fund), all or none. */
	private byte[] stopPlans(Frame req, String kind) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // wldz
		int num = in.getShort();
		List<String> numbers = new ArrayList<>();
		for (int i = 0; i < num; i++) {
			in.getString(); // wtrq
			numbers.add(in.getString().trim());
			in.getString(); // lsh
			in.getString(); // jjdm
		}
		Map<String, String> cust = h.trader(khbs, jymm);
		if (numbers.isEmpty()) {
			throw new Failure("请选择要撤销的协议");
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (String wtbh : numbers) {
			Map<String, String> p = h.row("fund_plans", "wtbh", wtbh, "khh", get(cust, "khh"), "kind", kind);
			if (p == null) {
				throw new Failure("协议" + wtbh + "不存在");
			}
			if (!"0".equals(get(p, "state"))) {
				throw new Failure("协议" + wtbh + "已撤销");
			}
			found.add(p);
		}
		for (Map<String, String> p : found) {
			p.put("state", "1");
			p.put("stop_date", JjHandler.today());
		}
		RequestCoder out = new RequestCoder();
		ok(out, ("DT".equals(kind) ? "定投" : "定时赎回") + "协议已撤销，共" + found.size() + "笔");
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- agreements (old form): 502 XYCX, 503 XYWH ----------------------------------------------

	private byte[] agreements(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		Map<String, String> cust = h.customer(in.getString());
		String jyxw = in.getString().trim();
		String jjdm = in.getString().trim();
		String jjgs = in.getString().trim();
		String khh = get(cust, "khh");
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> p : h.rows("fund_plans", "khh", khh, "kind", "XY", "state", "0")) {
			Map<String, String> f = h.fundOrNull(get(p, "jjdm"));
			if ((jyxw.isEmpty() || jyxw.equals(get(p, "jyxw"))) && (jjdm.isEmpty() || jjdm.equals(get(p, "jjdm")))
					&& (jjgs.isEmpty() || f != null && jjgs.equals(get(f, "gsdm")))) {
				list.add(p);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> p : list) {
			Map<String, String> f = h.fundOrNull(get(p, "jjdm"));
			String gsdm = f == null ? "" : get(f, "gsdm");
			Map<String, String> acc = h.fundAccount(khh, gsdm);
			out.addString(get(p, "jjdm"), false);
			out.addString(gsdm, false);
			out.addString("3".equals(get(p, "jyxw")) ? "定投申购" : get(p, "jyxw"), true);
			out.addString(acc == null ? "" : get(acc, "jjzh"), false);
			out.addString("0", false);
			out.addString(get(p, "amount"), false);
			out.addString(text(XY_CYCLES, get(p, "cycle")), true);
			out.addString(get(p, "next_date"), true);
			out.addString(get(p, "qmcs"), false);
			out.addString("0", false);
			out.addString(get(p, "day"), false);
			out.addString(get(p, "jsrq"), true);
			out.addString("正常", true);
			out.addString(get(p, "fail_allowed"), false);
			out.addString(get(p, "wtbh"), false);
			out.addString(f == null ? "" : get(f, "name"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * XYWH: czlx 0 signs an agreement (status "1" with a warning when the fund is riskier than the
	 * customer, accepted when sent again with Opercode "1"), 1 changes it, 2 cancels it. The
	 * password and day follow only from server version 1 and 2 (so usually not at all).
	 */
	private byte[] maintainAgreement(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String czlx = in.getString().trim();
		String jyxw = in.getString().trim();
		String xydm = in.getString().trim();
		String jjdm = in.getString().trim();
		in.getString(); // jjgs
		String sfsh = in.getString();
		String je = in.getString();
		in.getString(); // dqdezl
		String zqlx = in.getString().trim();
		String zqsl = in.getString().trim();
		String xqkkr = in.getString().trim();
		String xyqx = in.getString().trim();
		in.getString(); // czbz
		String yxsbcs = in.getString().trim();
		in.getString(); // wldz
		String opCode = in.getString();
		String jymm = in.getString();
		String fkr = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		String khh = get(cust, "khh");
		RequestCoder out = new RequestCoder();
		Map<String, String> plan = null;
		if (!"0".equals(czlx)) {
			plan = h.row("fund_plans", "wtbh", xydm, "khh", khh, "kind", "XY", "state", "0");
			if (plan == null) {
				throw new Failure("定投协议" + xydm + "不存在");
			}
		}
		if ("2".equals(czlx)) {
			plan.put("state", "1");
			plan.put("stop_date", JjHandler.today());
			out.addString(xydm, false);
			out.addString("定投协议已撤销", true);
			out.addString("0", false);
			return Frame.ok(req.version(0), out.getData());
		}
		if (!"0".equals(czlx) && !"1".equals(czlx)) {
			throw new Failure("操作类型不正确");
		}
		Map<String, String> fund = h.counterFund(plan != null ? get(plan, "jjdm") : jjdm);
		BigDecimal amount = JjHandler.positive(je, "每期金额");
		if (amount.compareTo(JjHandler.num(fund.get("min_person"))) < 0) {
			throw new Failure("每期金额不能低于" + get(fund, "min_person") + "元");
		}
		if (plan == null) {
			if (!JjHandler.canBuy(fund)) {
				throw new Failure(get(fund, "name") + "当前" + JjHandler.statusName(get(fund, "status")) + "，不能定投");
			}
			h.needFundAccount(khh, fund);
			String warning = h.riskWarning(khh, fund, opCode);
			if (warning != null) {
				out.addString("", false);
				out.addString(warning, true);
				out.addString("1", false);
				return Frame.ok(req.version(0), out.getData());
			}
			plan = h.add("fund_plans", "wtbh", h.next("fund_plans", "wtbh"), "khh", khh, "kind", "XY", "jjdm",
					get(fund, "jjdm"), "jyxw", jyxw.isEmpty() ? "3" : jyxw, "wtrq", JjHandler.today(), "lsh",
					h.next("fund_plans", "lsh"), "state", "0", "done_count", "0", "done_amount", "0.00");
		}
		plan.put("amount", JjHandler.money(amount));
		plan.put("cycle", zqlx);
		plan.put("qmcs", zqsl);
		plan.put("next_date", xqkkr);
		plan.put("jsrq", xyqx);
		plan.put("fail_allowed", yxsbcs);
		plan.put("sffs", sfsh);
		if (!fkr.isEmpty()) {
			plan.put("day", fkr);
		}
		out.addString(get(plan, "wtbh"), false);
		out.addString("0".equals(czlx) ? "定投协议已签订" : "定投协议已修改", true);
		out.addString("0", false);
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- ETF: 607 ETFSQ, 608 ETFCX, 609 ETFCD ----------------------------------------------------

	/** ETFSQ: X/G/GK subscription (in subscription), S/SK/SJ purchase and H/HK/HJ redemption (open). */
	private byte[] etfApply(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // jysdm
		String gddm = in.getString().trim();
		String czlx = in.getString().trim();
		String jjdm = in.getString().trim();
		String wtsl = in.getString();
		in.getString(); // cfgjysdm
		String cfgdm = in.getString().trim();
		Map<String, String> cust = h.trader(khbs, jymm);
		Map<String, String> fund = h.fund(jjdm);
		if (!"ETF".equals(get(fund, "kind"))) {
			throw new Failure(jjdm + "不是ETF基金");
		}
		BigDecimal amount = JjHandler.positive(wtsl, "委托数量");
		boolean subscription = czlx.equals("X") || czlx.equals("G") || czlx.equals("GK");
		if (!subscription && !czlx.matches("S|SK|SJ|H|HK|HJ")) {
			throw new Failure("操作类型" + czlx + "不正确");
		}
		if (subscription && !"1".equals(get(fund, "status"))) {
			throw new Failure(get(fund, "name") + "不在认购期");
		}
		if (!subscription && !"0".equals(get(fund, "status"))) {
			throw new Failure(get(fund, "name") + "当前" + JjHandler.statusName(get(fund, "status")) + "，不能申赎");
		}
		if (czlx.startsWith("G") && cfgdm.isEmpty()) {
			throw new Failure("请输入成份股代码");
		}
		BigDecimal money = BigDecimal.ZERO;
		if (JjHandler.isBuy("3", czlx)) {
			money = amount.multiply(czlx.equals("X") ? BigDecimal.ONE : JjHandler.num(fund.get("nav"))).setScale(2,
					java.math.RoundingMode.HALF_UP);
			if (JjHandler.num(cust.get("available")).compareTo(money) < 0) {
				throw new Failure("可用资金不足，需要" + JjHandler.money(money) + "元");
			}
		} else if (czlx.startsWith("G")) {
			h.availableShares(get(cust, "khh"), "3", cfgdm, cfgdm, amount);
		} else {
			h.availableShares(get(cust, "khh"), "3", jjdm, get(fund, "name"), amount);
		}
		Map<String, String> o = h.placeOrder(cust, fund, "3", czlx, money, amount, "gddm", gddm, "cfgdm", cfgdm);
		RequestCoder out = new RequestCoder();
		ok(out, JjHandler.businessName("3", czlx) + "申请已提交，申请序号：" + get(o, "lsh"));
		return Frame.ok(req.version(0), out.getData());
	}

	private byte[] etfOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String jjdm = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : h.rows("fund_orders", "khh", get(cust, "khh"), "ywlb", "3")) {
			if (jjdm.isEmpty() || jjdm.equals(get(o, "jjdm"))) {
				list.add(o);
			}
		}
		int sv = req.version(1);
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> o : list) {
			Map<String, String> f = h.fundOrNull(get(o, "jjdm"));
			String name = f == null ? "" : get(f, "name");
			String wtzt = get(o, "wtzt");
			String czlx = get(o, "jylx");
			out.addString(get(o, "lsh"), false);
			out.addString(get(o, "wtrq"), false);
			out.addString(get(o, "wtsj"), false);
			out.addString(get(o, "jjdm"), false);
			out.addString(name, true);
			out.addString("0", false);
			out.addString("人民币", true);
			out.addString(get(o, "gddm"), false);
			out.addString(get(o, "jjdm"), false);
			out.addString(name, true);
			out.addString(czlx, false);
			out.addString(JjHandler.businessName("3", czlx), true);
			out.addString(get(o, "wtsl"), false);
			out.addString(get(o, "wtje"), false);
			out.addString("1".equals(wtzt) && JjHandler.isBuy("3", czlx) ? get(o, "wtje") : "0.00", false);
			out.addString("0", false);
			out.addString("0", false);
			out.addString(JjHandler.orderState(wtzt), true);
			out.addString("4".equals(wtzt) ? "1" : "0", false);
			out.addString("4".equals(wtzt) ? "已撤单" : "未撤单", true);
			out.addString(get(o, "cfgdm"), false);
			out.addString(get(o, "wtrq"), false);
			out.addString(get(o, "lsh"), false);
			out.addString("2".equals(wtzt) ? "1" : "0", false);
			out.addString("2".equals(wtzt) ? "已清算" : "未清算", true);
			if (sv >= 1) {
				out.addString(get(o, "cjrq").isEmpty() ? get(o, "wtrq") : get(o, "cjrq"), false);
			}
		}
		return Frame.ok(sv, out.getData());
	}

	/** ETFCD: revokes the listed applications (date, serial, fund) in state 1, all or none. */
	private byte[] etfCancel(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // wldz
		int num = in.getShort();
		List<String> serials = new ArrayList<>();
		for (int i = 0; i < num; i++) {
			in.getString(); // sqrq
			serials.add(in.getString().trim());
			in.getString(); // jjdm
		}
		Map<String, String> cust = h.trader(khbs, jymm);
		if (serials.isEmpty()) {
			throw new Failure("请选择要撤销的申请");
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (String lsh : serials) {
			Map<String, String> o = h.row("fund_orders", "lsh", lsh, "khh", get(cust, "khh"), "ywlb", "3");
			if (o == null) {
				throw new Failure("申请" + lsh + "不存在");
			}
			if (!"1".equals(get(o, "wtzt"))) {
				throw new Failure("申请" + lsh + JjHandler.orderState(get(o, "wtzt")) + "，不能撤单");
			}
			found.add(o);
		}
		for (Map<String, String> o : found) {
			h.revoke(o);
		}
		RequestCoder out = new RequestCoder();
		ok(out, "撤单成功，共撤销" + found.size() + "笔申请");
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 606 LOFYW ------------------------------------------------------------------------------

	/** LOF: R subscription and S purchase by amount, H redemption, B merge and F split by shares. */
	private byte[] lof(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		in.getString(); // wldz
		in.getString(); // jysdm
		String gddm = in.getString().trim();
		String czlx = in.getString().trim();
		String jjdm = in.getString().trim();
		String wtsl = in.getString();
		Map<String, String> cust = h.trader(khbs, jymm);
		Map<String, String> fund = h.fund(jjdm);
		if (!"LOF".equals(get(fund, "kind"))) {
			throw new Failure(jjdm + "不是LOF基金");
		}
		if (!czlx.matches("[RSHBF]")) {
			throw new Failure("操作类型" + czlx + "不正确");
		}
		BigDecimal amount = JjHandler.positive(wtsl, "委托数量");
		String status = get(fund, "status");
		if ("R".equals(czlx) && !"1".equals(status) || "S".equals(czlx) && !JjHandler.canBuy(fund)
				|| "H".equals(czlx) && !JjHandler.canSell(fund)) {
			throw new Failure(get(fund, "name") + "当前" + JjHandler.statusName(status) + "，不能办理"
					+ JjHandler.businessName("4", czlx));
		}
		BigDecimal money = BigDecimal.ZERO;
		if (JjHandler.isBuy("4", czlx)) {
			money = amount;
			if (amount.compareTo(JjHandler.num(fund.get("min_person"))) < 0) {
				throw new Failure("委托金额不能低于" + get(fund, "min_person") + "元");
			}
			if (JjHandler.num(cust.get("available")).compareTo(money) < 0) {
				throw new Failure("可用资金不足，可用资金：" + get(cust, "available") + "元");
			}
		} else {
			h.availableShares(get(cust, "khh"), "4", jjdm, get(fund, "name"), amount);
		}
		Map<String, String> o = h.placeOrder(cust, fund, "4", czlx, money, JjHandler.isBuy("4", czlx) ? BigDecimal.ZERO
				: amount, "gddm", gddm);
		RequestCoder out = new RequestCoder();
		ok(out, JjHandler.businessName("4", czlx) + "委托已提交，委托编号：" + get(o, "lsh"));
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- 代销 products (the jy helper's otc_products, otc_orders, otc_shares) ------------------------

	private static final String[][] OTC_BUSINESS = { { "DXRG", "020", "认购" }, { "DXSG", "022", "申购" },
			{ "DXSH", "024", "赎回" } };

	/**
	 * SGYW/SHYW of jylx DXRG, DXSG (amount) and DXSH (shares) on a 代销 product: status 0 and a signed
	 * contract (qy_status 1), the product's minimums, the risk warning of the fund purchase; adds an
	 * otc_orders row in state 2 已报 and freezes the money or the otc_shares.
	 */
	byte[] otcOrder(Frame req, Map<String, String> cust, String cpdm, String jylx, String quantity, String opCode)
			throws Failure {
		Map<String, String> p = cpdm.isEmpty() ? null : h.row("otc_products", "cpdm", cpdm);
		if (p == null) {
			throw new Failure("产品代码" + cpdm + "不存在");
		}
		String[] business = null;
		for (String[] b : OTC_BUSINESS) {
			if (b[0].equals(jylx)) {
				business = b;
			}
		}
		if (business == null) {
			throw new Failure("交易类型" + jylx + "不正确");
		}
		if (!"0".equals(get(p, "status"))) {
			throw new Failure(get(p, "name") + "当前" + get(p, "status_desc") + "，不能交易");
		}
		if (!"1".equals(get(p, "qy_status"))) {
			throw new Failure("请先签署" + get(p, "name") + "的产品合同");
		}
		String khh = get(cust, "khh");
		boolean buy = !"DXSH".equals(jylx);
		BigDecimal amount = JjHandler.positive(quantity, buy ? "委托金额" : "赎回份额");
		BigDecimal min = JjHandler.num(p.get("DXRG".equals(jylx) ? "min_rg" : buy ? "min_sg" : "min_sh"));
		Map<String, String> share = h.row("otc_shares", "khh", khh, "cpdm", cpdm);
		BigDecimal available = share == null ? BigDecimal.ZERO : JjHandler.num(share.get("available"));
		if (buy) {
			if (amount.compareTo(min) < 0) {
				throw new Failure("委托金额不能低于最低限额" + JjHandler.plain(min) + "元");
			}
			if (JjHandler.num(cust.get("available")).compareTo(amount) < 0) {
				throw new Failure("可用资金不足，可用资金：" + get(cust, "available") + "元");
			}
			String warning = h.riskWarning(khh, p, opCode);
			if (warning != null) {
				RequestCoder out = new RequestCoder();
				out.addString(warning, true);
				out.addString("1", false);
				return Frame.ok(req.version(1), out.getData());
			}
		} else {
			if (available.compareTo(amount) < 0) {
				throw new Failure("可用份额不足，可用份额：" + JjHandler.plain(available) + "份");
			}
			if (amount.compareTo(min) < 0 && amount.compareTo(available) != 0) {
				throw new Failure("单笔赎回份额不能低于" + JjHandler.plain(min) + "份");
			}
		}
		if (buy) {
			amount = amount.setScale(2, java.math.RoundingMode.HALF_UP);
			JjHandler.addTo(cust, "available", amount.negate());
			JjHandler.addTo(cust, "frozen", amount);
		} else {
			share.put("available", JjHandler.plain(available.subtract(amount)));
		}
		String wtbh = h.next("otc_orders", "wtbh");
		h.add("otc_orders", "wtbh", wtbh, "khh", khh, "date", JjHandler.today(), "time", JjHandler.now(), "cpdm", cpdm,
				"name", get(p, "name"), "shares", buy ? "0" : JjHandler.plain(amount), "amount",
				buy ? JjHandler.money(amount) : "0.00", "ywlx", business[1], "ywmc", business[2], "state", "2",
				"state_desc", "已报");
		RequestCoder out = new RequestCoder();
		out.addString("代销产品" + business[2] + "委托已提交，委托编号：" + wtbh, true);
		if (req.subNo == 130) {
			out.addString("0", false);
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** CXYW of ywlb 2: revokes the customer's otc_orders in state 2 (money or shares back), all or none. */
	byte[] otcCancel(Frame req, Map<String, String> cust, List<String> numbers) throws Failure {
		List<Map<String, String>> found = new ArrayList<>();
		for (String wtbh : numbers) {
			Map<String, String> o = h.row("otc_orders", "wtbh", wtbh, "khh", get(cust, "khh"));
			if (o == null) {
				throw new Failure("委托" + wtbh + "不存在");
			}
			if (!"2".equals(get(o, "state"))) {
				throw new Failure("委托" + wtbh + get(o, "state_desc") + "，不能撤单");
			}
			found.add(o);
		}
		for (Map<String, String> o : found) {
			if ("024".equals(get(o, "ywlx"))) {
				Map<String, String> share = h.row("otc_shares", "khh", get(cust, "khh"), "cpdm", get(o, "cpdm"));
				if (share != null) {
					share.put("available", JjHandler.plain(JjHandler.num(share.get("available")).add(
							JjHandler.num(o.get("shares")))));
				}
			} else {
				JjHandler.addTo(cust, "available", JjHandler.num(o.get("amount")));
				JjHandler.addTo(cust, "frozen", JjHandler.num(o.get("amount")).negate());
			}
			o.put("state", "6");
			o.put("state_desc", "已撤");
		}
		RequestCoder out = new RequestCoder();
		out.addString("撤单成功，共撤销" + found.size() + "笔委托", true);
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- cash products: 610-618 -------------------------------------------------------------------

	private static String productKind(String cplx) {
		return "1".equals(cplx) ? "集合理财" : "现金理财";
	}

	private static String agreementType(Map<String, String> product) {
		return "集合理财".equals(get(product, "kind")) ? "10" : "0";
	}

	/** The customer's agreement on the product; null when none. */
	private Map<String, String> agreement(String khh, String cpdm) {
		return h.row("cash_agreements", "khh", khh, "cpdm", cpdm);
	}

	private Map<String, String> product(String cpdm) throws Failure {
		Map<String, String> p = h.fund(cpdm);
		if (!"现金理财".equals(get(p, "kind")) && !"集合理财".equals(get(p, "kind"))) {
			throw new Failure(cpdm + "不是理财产品");
		}
		return p;
	}

	/** Products of the type (product code filter). */
	private List<Map<String, String>> products(String cplx, String cpdm) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> f : h.rows("funds", "kind", productKind(cplx))) {
			if (cpdm.isEmpty() || cpdm.equals(get(f, "jjdm"))) {
				list.add(f);
			}
		}
		return list;
	}

	/** XJLCPPZXX: the agreement states a setting can choose. */
	private byte[] agreementStates(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		h.customer(khbs, in.getString());
		RequestCoder out = new RequestCoder();
		JjHandler.pairs(out, AGREEMENT_STATES);
		return Frame.ok(req.version(0), out.getData());
	}

	/** XJLCPCX: the products of the type (v1; cash when not sent) with the customer's settings. */
	private byte[] cashProducts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		String cplx = req.cmdVersion >= 1 ? in.getString().trim() : "";
		Map<String, String> cust = h.customer(khbs, jymm);
		String khh = get(cust, "khh");
		List<Map<String, String>> list = products(cplx, cpdm);
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> p : list) {
			Map<String, String> acc = h.fundAccount(khh, get(p, "gsdm"));
			Map<String, String> a = agreement(khh, get(p, "jjdm"));
			out.addString(get(p, "jjdm"), false);
			out.addString(get(p, "name"), true);
			out.addString(get(p, "gsdm"), false);
			out.addString(get(p, "gsmc"), true);
			out.addString(acc == null ? "" : get(acc, "jjzh"), false);
			out.addString(acc == null ? "" : get(acc, "jyzh"), false);
			out.addString(a == null ? "" : get(a, "lsh"), false);
			out.addString(a == null ? "" : get(a, "qsrq"), false);
			out.addString(a == null ? "" : get(a, "qssj"), false);
			out.addString(a == null ? "0.00" : get(a, "bled"), false);
			out.addString(a == null ? JjHandler.today() : get(a, "blqx"), false);
			out.addString(a == null ? "0" : get(a, "ztbz"), false);
			out.addString(a == null ? "未签约" : text(AGREEMENT_STATES, get(a, "ztbz")), true);
			out.addString(a == null ? "0" : get(a, "ztqx"), false);
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** XJLCPSQ: retained amount and its date, state 0 normal or 1 paused until a later date. */
	private byte[] cashSettings(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		String bled = in.getString().trim();
		String cpzdbz = in.getString().trim();
		String yxqx = in.getString().trim();
		String ztqx = in.getString().trim();
		Map<String, String> cust = h.trader(khbs, jymm);
		Map<String, String> p = product(cpdm);
		Map<String, String> a = agreement(get(cust, "khh"), cpdm);
		if (a == null) {
			throw new Failure("您尚未签署" + get(p, "name") + "的产品协议");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(bled);
		} catch (RuntimeException e) {
			throw new Failure("保留额度不正确");
		}
		if (amount.signum() < 0) {
			throw new Failure("保留额度不能为负");
		}
		if (!isCode(AGREEMENT_STATES, cpzdbz)) {
			throw new Failure("协议状态不正确");
		}
		if (!isDate(yxqx)) {
			throw new Failure("保留期限不正确");
		}
		if ("1".equals(cpzdbz) && (!isDate(ztqx) || ztqx.compareTo(JjHandler.today()) <= 0)) {
			throw new Failure("暂停期限必须晚于当日");
		}
		a.put("bled", JjHandler.money(amount));
		a.put("blqx", yxqx);
		a.put("ztbz", cpzdbz);
		a.put("ztqx", "1".equals(cpzdbz) ? ztqx : "0");
		RequestCoder out = new RequestCoder();
		ok(out, get(p, "name") + "协议设置成功，协议状态：" + text(AGREEMENT_STATES, cpzdbz));
		return Frame.ok(req.version(0), out.getData());
	}

	/** YYQKCX: the customer's appointed withdrawals (product filter). */
	private byte[] withdrawals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : h.rows("fund_orders", "khh", get(cust, "khh"), "ywlb", "5")) {
			if (cpdm.isEmpty() || cpdm.equals(get(o, "jjdm"))) {
				list.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> o : list) {
			Map<String, String> f = h.fundOrNull(get(o, "jjdm"));
			out.addString(get(o, "lsh"), false);
			out.addString(get(o, "wtrq"), false);
			out.addString(get(o, "yyrq"), false);
			out.addString(f == null ? "" : get(f, "gsdm"), false);
			out.addString(get(o, "jjdm"), false);
			out.addString("0", false);
			out.addString("人民币", true);
			out.addString(get(o, "wtje"), false);
			out.addString(get(o, "wtzt"), false);
			out.addString(JjHandler.orderState(get(o, "wtzt")), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** YYQKSZ: A appoints a withdrawal (signed product, date from today, within the holding's value), D deletes it. */
	private byte[] setWithdrawal(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		String yyqkrq = in.getString().trim();
		String yyqkje = in.getString();
		String action = in.getString().trim();
		Map<String, String> cust = h.trader(khbs, jymm);
		String khh = get(cust, "khh");
		Map<String, String> p = product(cpdm);
		BigDecimal amount = JjHandler.positive(yyqkje, "取款金额");
		RequestCoder out = new RequestCoder();
		if ("D".equals(action)) {
			for (Map<String, String> o : h.rows("fund_orders", "khh", khh, "ywlb", "5", "jjdm", cpdm, "yyrq", yyqkrq,
					"wtzt", "1")) {
				if (JjHandler.num(o.get("wtje")).compareTo(amount) == 0) {
					h.revoke(o);
					ok(out, "预约取款已删除");
					return Frame.ok(req.version(0), out.getData());
				}
			}
			throw new Failure("预约取款记录不存在");
		}
		if (!"A".equals(action)) {
			throw new Failure("操作类型不正确");
		}
		if (agreement(khh, cpdm) == null) {
			throw new Failure("您尚未签署" + get(p, "name") + "的产品协议");
		}
		if (!isDate(yyqkrq) || yyqkrq.compareTo(JjHandler.today()) < 0) {
			throw new Failure("预约取款日期不能早于当日");
		}
		Map<String, String> s = h.share(khh, cpdm);
		BigDecimal value = s == null ? BigDecimal.ZERO : JjHandler.num(s.get("available")).multiply(JjHandler.num(p.get("nav")));
		if (value.compareTo(amount) < 0) {
			throw new Failure("可取金额不足，可取金额：" + JjHandler.money(value) + "元");
		}
		Map<String, String> o = h.placeOrder(cust, p, "5", "YYQK", amount, BigDecimal.ZERO, "yyrq", yyqkrq);
		ok(out, "预约取款已设置，委托编号：" + get(o, "lsh"));
		return Frame.ok(req.version(0), out.getData());
	}

	/** YQSYCX: the customer's signed products and their income. */
	private byte[] income(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		Map<String, String> cust = h.customer(khbs, in.getString());
		String khh = get(cust, "khh");
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> a : h.rows("cash_agreements", "khh", khh)) {
			if (h.fundOrNull(get(a, "cpdm")) != null) {
				list.add(a);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> a : list) {
			Map<String, String> p = h.fundOrNull(get(a, "cpdm"));
			Map<String, String> acc = h.fundAccount(khh, get(p, "gsdm"));
			out.addString(get(p, "jjdm"), false);
			out.addString(get(p, "name"), true);
			out.addString(get(p, "gsdm"), false);
			out.addString(get(p, "gsmc"), true);
			out.addString(khh, false);
			out.addString(get(cust, "name"), true);
			out.addString(khh, false);
			out.addString(acc == null ? "" : get(acc, "jjzh"), false);
			out.addString(acc == null ? "" : get(acc, "jyzh"), false);
			out.addString(get(a, "income"), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** XYQYQKCX: the products of the type (v1) and whether the customer signed their agreement. */
	private byte[] signable(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int v = req.cmdVersion;
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		String cplx = v >= 1 ? in.getString().trim() : "";
		Map<String, String> cust = h.customer(khbs, jymm);
		String khh = get(cust, "khh");
		List<Map<String, String>> list = products(cplx, cpdm);
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> p : list) {
			Map<String, String> acc = h.fundAccount(khh, get(p, "gsdm"));
			Map<String, String> a = agreement(khh, get(p, "jjdm"));
			String xylx = agreementType(p);
			out.addString(get(p, "jjdm"), false);
			out.addString(get(p, "name"), true);
			out.addString(a == null ? "0" : "1", false);
			out.addString(a == null ? "未签约" : "已签约", true);
			out.addString(get(p, "gsdm"), false);
			out.addString(get(p, "gsmc"), true);
			out.addString(acc == null ? "" : get(acc, "jjzh"), false);
			out.addString(acc == null ? "" : get(acc, "jyzh"), false);
			out.addString(xylx, false);
			out.addString("10".equals(xylx) ? "电子合同" : "现金理财协议", true);
			out.addString(a == null ? "" : get(a, "lsh"), false);
			out.addString(a == null ? "" : get(a, "qsrq"), false);
			out.addString(a == null ? "" : get(a, "qssj"), false);
			if (v >= 1) {
				out.addString("0", false);
				out.addString("", true);
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** QYHTNR: the agreement text for the product (all cash products without one), paged by characters. */
	private byte[] contractText(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		int index = in.getInt();
		int count = in.getInt();
		Map<String, String> cust = h.customer(khbs, jymm);
		List<Map<String, String>> list = cpdm.isEmpty() ? products("0", "") : List.of(product(cpdm));
		StringBuilder names = new StringBuilder();
		for (Map<String, String> p : list) {
			names.append(names.length() > 0 ? "、" : "").append(get(p, "name")).append("（").append(get(p, "gsmc"))
					.append("）");
		}
		String text = "理财产品服务协议\n甲方（客户）：" + get(cust, "name") + "，客户号" + get(cust, "khh")
				+ "\n适用产品：" + names + "\n一、甲方委托乙方按约定将资金账户中超出保留额度的可用资金自动申购上述产品，"
				+ "并在甲方需要时自动赎回。\n二、甲方可设置保留额度、暂停期限和预约取款，设置于下一交易日生效。"
				+ "\n三、产品过往业绩不代表未来表现，甲方自行承担投资风险。\n四、本协议自甲方签署之日起生效，甲方可随时解约。";
		int from = Math.max(0, Math.min(index, text.length()));
		int to = count > 0 ? Math.min(text.length(), from + count) : text.length();
		RequestCoder out = new RequestCoder();
		out.addString(text.substring(from, to), true);
		out.addString(to < text.length() ? "1" : "0", false);
		return Frame.ok(req.version(0), out.getData());
	}

	/** XYQSCX: A signs, D cancels the agreement of the product, or without product the type (v1 xylx) in agreement_signs. */
	private byte[] sign(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		in.getString(); // yybdm
		String jymm = in.getString();
		String cpdm = in.getString().trim();
		String czlx = in.getString().trim();
		in.getString(); // wldz
		String xylx = req.cmdVersion >= 1 ? in.getString().trim() : "";
		Map<String, String> cust = h.trader(khbs, jymm);
		String khh = get(cust, "khh");
		RequestCoder out = new RequestCoder();
		if (cpdm.isEmpty()) {
			return signType(req, khh, czlx, xylx);
		}
		Map<String, String> p = product(cpdm);
		if (xylx.isEmpty()) {
			xylx = agreementType(p);
		}
		Map<String, String> a = agreement(khh, cpdm);
		if ("A".equals(czlx)) {
			if (a != null) {
				throw new Failure("您已签署该协议");
			}
			a = h.add("cash_agreements", "khh", khh, "cpdm", cpdm, "xylx", xylx, "lsh", h.next("cash_agreements", "lsh"),
					"qsrq", JjHandler.today(), "qssj", JjHandler.now(), "bled", "0.00", "blqx", JjHandler.today(), "ztbz",
					"0", "ztqx", "0", "income", "0.00");
			ok(out, "协议签署成功，流水号：" + get(a, "lsh"));
		} else if ("D".equals(czlx)) {
			if (a == null) {
				throw new Failure("您尚未签署该协议");
			}
			h.table("cash_agreements").rows().remove(a);
			ok(out, "协议已解约");
		} else {
			throw new Failure("操作类型不正确");
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** XYQSCX without product: the agreement type (agreements) in the jy helper's agreement_signs. */
	private byte[] signType(Frame req, String khh, String czlx, String xylx) throws Failure {
		Map<String, String> type = h.row("agreements", "xylx", xylx);
		if (type == null) {
			throw new Failure("协议类别" + xylx + "不存在");
		}
		Map<String, String> signed = h.row("agreement_signs", "khh", khh, "xylx", xylx);
		RequestCoder out = new RequestCoder();
		if ("A".equals(czlx)) {
			if (signed != null) {
				throw new Failure("您已签署" + get(type, "name"));
			}
			h.add("agreement_signs", "khh", khh, "xylx", xylx, "date", JjHandler.today());
			ok(out, get(type, "name") + "签署成功");
		} else if ("D".equals(czlx)) {
			if (signed == null) {
				throw new Failure("您尚未签署" + get(type, "name"));
			}
			h.table("agreement_signs").rows().remove(signed);
			ok(out, get(type, "name") + "已解约");
		} else {
			throw new Failure("操作类型不正确");
		}
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- 507 YDGHHYCX, 508 YDGHPZXXCX, 509 DQLCCX ----------------------------------------------------

	private static String contractState(String state) {
		switch (state) {
		case "0":
			return "待购回";
		case "1":
			return "已延期";
		case "2":
			return "已购回";
		default:
			return "已结算";
		}
	}

	/** The customer's agreed-repurchase contracts by state (hyzt), product and trade date range. */
	private byte[] repurchaseContracts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jymm = in.getString();
		in.getString(); // yybdm
		in.getString(); // khh
		String cpbm = in.getString().trim();
		String ksrq = in.getString().trim();
		String jsrq = in.getString().trim();
		in.getString(); // ljzt
		String hyzt = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> c : h.rows("ydgh_contracts", "khh", get(cust, "khh"))) {
			if ((hyzt.isEmpty() || hyzt.equals(get(c, "state"))) && (cpbm.isEmpty() || cpbm.equals(get(c, "pzdm")))
					&& JjHandler.inRange(get(c, "jyrq"), ksrq, jsrq)) {
				list.add(c);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> c : list) {
			String state = get(c, "state");
			boolean open = "0".equals(state) || "1".equals(state);
			Map<String, String> product = h.row("ydgh_products", "pzdm", get(c, "pzdm"));
			out.addString(get(c, "jyrq"), false);
			out.addString(get(c, "ghrq"), false);
			out.addString(get(cust, "khh"), false);
			out.addString("0", false);
			out.addString(get(c, "cjbh"), false);
			out.addString(get(c, "zqdm"), false);
			out.addString(get(c, "zqmc"), true);
			out.addString(get(c, "mmbz"), false);
			out.addString(get(c, "wtjg"), false);
			out.addString(get(c, "hyje"), false);
			out.addString(get(c, "ghjg"), false);
			out.addString(get(c, "sl"), false);
			out.addString(get(c, "ghje"), false);
			out.addString(contractState(state), true);
			out.addString(JjHandler.money(JjHandler.num(c.get("ghje")).subtract(JjHandler.num(c.get("hyje")))), false);
			out.addString(open ? get(c, "sl") : "0", false);
			out.addString("0.00", false);
			out.addString(get(c, "pzdm"), false);
			out.addString(product == null ? "" : get(product, "pzfl"), false);
			out.addString(get(c, "sl"), false);
			out.addString(state, false);
			out.addString("0", false);
			out.addString(get(c, "gddm"), false);
			out.addString("1".equals(get(c, "mmbz")) ? "初始交易" : "购回交易", true);
			out.addString(contractState(state), true);
			out.addString("人民币", true);
			if (req.cmdVersion >= 1) {
				out.addString("2".equals(state) ? get(c, "ghje") : "0.00", false);
			}
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** The agreed-repurchase products with quota used by open contracts; none when today is outside the dates. */
	private byte[] repurchaseProducts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jymm = in.getString();
		in.getString(); // yybdm
		String ksrq = in.getString().trim();
		String jsrq = in.getString().trim();
		String cpbm = in.getString().trim();
		h.customer(khbs, jymm);
		List<Map<String, String>> list = new ArrayList<>();
		if (JjHandler.inRange(JjHandler.today(), ksrq, jsrq)) {
			for (Map<String, String> p : h.table("ydgh_products").rows()) {
				if (cpbm.isEmpty() || cpbm.equals(get(p, "pzdm"))) {
					list.add(p);
				}
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> p : list) {
			BigDecimal used = BigDecimal.ZERO;
			for (Map<String, String> c : h.rows("ydgh_contracts", "pzdm", get(p, "pzdm"))) {
				if ("0".equals(get(c, "state")) || "1".equals(get(c, "state"))) {
					used = used.add(JjHandler.num(c.get("hyje")));
				}
			}
			out.addString(JjHandler.today(), false);
			out.addString(get(p, "pzdm"), false);
			out.addString(get(p, "pzmc"), true);
			out.addString(get(p, "days"), false);
			out.addString(get(p, "quota"), false);
			out.addString(JjHandler.money(used), false);
			out.addString(get(p, "pzfl"), false);
			out.addString("0", false);
			out.addString("1", false);
			out.addString("0", false);
			out.addString("不允许逾期", true);
			out.addString(used.compareTo(JjHandler.num(p.get("quota"))) < 0 ? "允许交易" : "额度已满", true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** DQLCCX: holdings of term products; redeemable from the product's open_date. */
	private byte[] termHoldings(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // khbslx
		String khbs = in.getString();
		String jymm = in.getString();
		in.getString(); // yybdm
		String jjzh = in.getString().trim();
		String jyzh = in.getString().trim();
		String jjdm = in.getString().trim();
		Map<String, String> cust = h.customer(khbs, jymm);
		String khh = get(cust, "khh");
		RequestCoder body = new RequestCoder();
		int count = 0;
		for (Map<String, String> s : h.rows("fund_shares", "khh", khh)) {
			Map<String, String> f = h.fundOrNull(get(s, "jjdm"));
			if (f == null || !"定期理财".equals(get(f, "kind")) || JjHandler.num(s.get("total")).signum() <= 0) {
				continue;
			}
			Map<String, String> acc = h.fundAccount(khh, get(f, "gsdm"));
			String accJjzh = acc == null ? "" : get(acc, "jjzh");
			String accJyzh = acc == null ? "" : get(acc, "jyzh");
			if ((jjzh.isEmpty() || jjzh.equals(accJjzh)) && (jyzh.isEmpty() || jyzh.equals(accJyzh))
					&& (jjdm.isEmpty() || jjdm.equals(get(f, "jjdm")))) {
				boolean open = JjHandler.today().compareTo(get(f, "open_date")) >= 0;
				body.addString(accJjzh, false);
				body.addString(accJyzh, false);
				body.addString(get(f, "jjdm"), false);
				body.addString(get(s, "available"), false);
				body.addString(open ? get(s, "available") : "0.00", false);
				body.addString(get(f, "open_date"), false);
				body.addString(get(f, "gsdm"), false);
				body.addString(khh, false);
				count++;
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) count);
		out.addBuffer(body.getData());
		return Frame.ok(req.version(0), out.getData());
	}
}
