// Part of the stand-in server for tests and local runs, not the real server.
// The query, bank, password and fund-account messages of the jy package, for JyHandler.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.JyHandler.*;

/**
 * Holdings and funds (GFCX, ZJCX, CCCX), orders and deals of today and of a date range (ProType "5": the
 * trades on 转融通 borrowing contracts, from ZrtHandler), the fund flow,
 * new-share allotments, trade and fund password changes, customer information, agreements, the banks
 * bound to an account with bank-securities transfers (HBFX 1 bank to securities, 0 back) and bank balance
 * requests (a transfers row of kind 3 that JYYZZZCX reads back by its serial number), and the fund
 * accounts of one customer (多账户: the main one is the khh, further ones in fund_accounts) with moves
 * between them (fund_moves). The rules are JyHandler's.
 */
public class JyQueryHandler {

	private final JyHandler jy;

	JyQueryHandler(JyHandler jy) {
		this.jy = jy;
	}

	byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 2907:
			return holdingsQuery(req);
		case 2908:
			return fundsQuery(req);
		case 4401:
			return fundsAndHoldings(req);
		case 2913:
			return todayOrders(req);
		case 2921:
			return pastOrders(req);
		case 2915:
			return todayDeals(req);
		case 2914:
		case 2916:
			return todayDealsShort(req);
		case 2922:
			return pastDeals(req);
		case 2925:
			return fundFlow(req);
		case 2924:
			return allotments(req);
		case 4900:
			return changePassword(req);
		case 4902:
			return changeBankPassword(req);
		case 7909:
			return banks(req);
		case 4500:
			return banksOfAccounts(req);
		case 3902:
			return bankTransfer(req);
		case 4901:
			return bankBalance(req);
		case 2917:
			return transfersQuery(req);
		case 7939:
			return transferDetails(req);
		case 4600:
			return fundAccounts(req);
		case 4100:
			return moveFunds(req);
		case 7952:
			return internalTransfer(req);
		case 4200:
			return collectFunds(req);
		case 4300:
			return fundMoves(req);
		case 7936:
			return customerInfo(req);
		case 7943:
			return changeCustomerInfo(req);
		case 619:
			return agreementTypes(req);
		case 620:
			return agreementState(req);
		default:
			throw Failure.unknown(req);
		}
	}

	// ---- holdings and funds -------------------------------------------------------------------

	/** The holding columns GFCX and CCCX share: JYSDM .. CKYK. */
	private void writePosition(RequestCoder out, Map<String, String> acc, JyHandler.Position p) {
		str(out, p.market);
		uni(out, exchangeName(p.market));
		str(out, p.h.get("gddm"));
		uni(out, acc.get("name"));
		str(out, p.h.get("code"));
		uni(out, jy.nameOf(p.h.get("code"), p.market));
		str(out, String.valueOf(p.qty), String.valueOf(p.qty - p.frozen), "0", String.valueOf(p.frozen), "0",
				String.valueOf(p.frozen), money(p.costValue), px(p.cost), money(p.value), px(p.price),
				money(p.profit));
	}

	/** JYGFCX: holdings, filtered by code (ZQBSLX 0) or name (1), paged from cmdVersion 2. */
	private byte[] holdingsQuery(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		String zqbslx = in.getString();
		String zqbs = in.getString();
		in.getString(); // GDMS
		in.getString(); // CXLX
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		int count = v >= 2 ? in.getShort() : 0;
		int offset = v >= 2 ? in.getShort() : 0;
		Map<String, String> acc = jy.account(khh, khbs);
		List<JyHandler.Position> rows = new ArrayList<>();
		for (JyHandler.Position p : jy.positions(acc)) {
			String key = "1".equals(zqbslx) ? jy.nameOf(p.h.get("code"), p.market) : p.h.get("code");
			if (zqbs.isEmpty() || key.contains(zqbs)) {
				rows.add(p);
			}
		}
		rows = page(rows, offset, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (JyHandler.Position p : rows) {
			writePosition(out, acc, p);
			if (v >= 1) {
				str(out, String.valueOf(p.qty)); // 有权数
			}
			if (v >= 2) {
				String collateral = jy.credit.collateralQty(acc, p.h.get("code"), p.qty);
				str(out, pct(p.profit, p.costValue), collateral, "0".equals(collateral) ? "0" : "1");
			}
			if (v >= 3) {
				str(out, "0");
				uni(out, "不可撤解质押");
				str(out, "", px(p.cost));
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** The fund row of ZJCX and CCCX: ZJZH, HBDM, ZJYE, ZJKYS, ZQSZ, ZZC. */
	private BigDecimal writeFunds(RequestCoder out, Map<String, String> acc) {
		BigDecimal value = jy.marketValue(acc);
		str(out, acc.get("khh"), acc.get("currency"), acc.get("balance"), acc.get("available"), money(value),
				money(dec(acc.get("balance")).add(value)));
		BigDecimal profit = BigDecimal.ZERO;
		for (JyHandler.Position p : jy.positions(acc)) {
			profit = profit.add(p.profit);
		}
		return profit;
	}

	/** JYZJCX: the fund row (with the total profit at cmdVersion 1). */
	private byte[] fundsQuery(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, khbs);
		RequestCoder out = new RequestCoder();
		out.addShort((short) 1);
		BigDecimal profit = writeFunds(out, acc);
		if (req.cmdVersion == 1) {
			str(out, money(profit));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYCCCX: the fund row, then the holdings (filtered by type from cmdVersion 4). */
	private byte[] fundsAndHoldings(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		String zqlx = v >= 4 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		RequestCoder out = new RequestCoder();
		out.addShort((short) 1);
		str(out, money(writeFunds(out, acc)));
		List<JyHandler.Position> rows = new ArrayList<>();
		for (JyHandler.Position p : jy.positions(acc)) {
			if (zqlx.isEmpty() || "0".equals(zqlx) || zqlx.equals(typeCode(p.kind()))) {
				rows.add(p);
			}
		}
		out.addShort((short) rows.size());
		for (JyHandler.Position p : rows) {
			writePosition(out, acc, p);
			str(out, String.valueOf(p.qty));
			if (v >= 3) {
				String collateral = jy.credit.collateralQty(acc, p.h.get("code"), p.qty);
				str(out, pct(p.profit, p.costValue), collateral, "0".equals(collateral) ? "0" : "1");
			}
			if (v >= 4) {
				str(out, typeCode(p.kind()));
				uni(out, "fund".equals(p.kind()) ? "基金" : "bond".equals(p.kind()) ? "债券" : "A股");
				out.addShort((short) 1); // can be bought
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** CCCX's security type: 1 A股, 2 基金, 4 债券. */
	static String typeCode(String kind) {
		return "fund".equals(kind) ? "2" : "bond".equals(kind) ? "4" : "1";
	}

	// ---- orders and deals -------------------------------------------------------------------

	/**
	 * The account's orders dated from .. to; ProType "5" (约定, the 转融通 borrowing screens) asks for the
	 * trades on its borrowing contracts, which ZrtHandler keeps.
	 */
	List<Map<String, String>> orders(Map<String, String> acc, String proType, String from, String to) {
		if ("5".equals(proType)) {
			return ZrtHandler.contractTrades(jy.st(), acc.get("khh"), from, to, false);
		}
		return orders(acc, from, to);
	}

	List<Map<String, String>> orders(Map<String, String> acc, String from, String to) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : jy.table("orders").select("khh", acc.get("khh"))) {
			if (inRange(o.get("date"), from, to)) {
				rows.add(o);
			}
		}
		return rows;
	}

	/** The account's deals dated from .. to; ProType "5" as for {@link #orders(Map, String, String, String)}. */
	List<Map<String, String>> deals(Map<String, String> acc, String proType, String from, String to) {
		if ("5".equals(proType)) {
			return ZrtHandler.contractTrades(jy.st(), acc.get("khh"), from, to, true);
		}
		return deals(acc, from, to);
	}

	List<Map<String, String>> deals(Map<String, String> acc, String from, String to) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> d : jy.table("deals").select("khh", acc.get("khh"))) {
			if (inRange(d.get("date"), from, to)) {
				rows.add(d);
			}
		}
		return rows;
	}

	static boolean matchCode(Map<String, String> row, String zqbs, String htxh) {
		return (zqbs.isEmpty() || row.get("code").contains(zqbs) || row.get("name").contains(zqbs))
				&& (htxh.isEmpty() || htxh.equals(row.get("htxh")));
	}

	/** The order columns DRWTCX and LSWTCX share: WTRQ .. BJFSSM. */
	private void writeOrder(RequestCoder out, Map<String, String> acc, Map<String, String> o) {
		long deal = qty(o.get("deal_qty"));
		str(out, o.get("date"), o.get("time"), o.get("jysdm"));
		uni(out, exchangeName(o.get("jysdm")));
		str(out, o.get("gddm"));
		uni(out, acc.get("name"));
		str(out, acc.get("khh"), acc.get("currency"));
		uni(out, currencyName(acc.get("currency")));
		str(out, o.get("htxh"), o.get("code"));
		uni(out, o.get("name"));
		str(out, o.get("mmlb"));
		uni(out, mmlbName(o.get("mmlb")));
		str(out, o.get("qty"), o.get("price"), o.get("state"));
		uni(out, stateName(o.get("state")));
		str(out, String.valueOf(deal), deal > 0 ? o.get("deal_price") : "0", o.get("cancel_qty"), o.get("wtlx"));
		uni(out, "0".equals(o.get("wtlx")) ? "限价委托" : "市价委托");
	}

	static String dealAmount(Map<String, String> o) {
		return money(dec(o.get("deal_price")).multiply(dec(o.get("deal_qty"))));
	}

	/** JYDRWTCX: today's orders (CDMS 1: only those that can be cancelled). */
	private byte[] todayOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String htxh = in.getString();
		in.getString(); // GDMS
		String cdms = in.getString();
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		if (v >= 1) {
			in.getString(); // QueryType
		}
		int count = 0, offset = 0;
		String poststr = "";
		if (v >= 3) {
			count = in.getShort();
			offset = in.getShort();
			poststr = in.getString();
			in.getString(); // Qryflag
		}
		String proType = v >= 4 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : orders(acc, proType, today(), today())) {
			boolean open = "2".equals(o.get("state")) || "7".equals(o.get("state"));
			if (matchCode(o, zqbs, htxh) && (!"1".equals(cdms) || open)) {
				rows.add(o);
			}
		}
		rows = page(after(rows, "htxh", poststr), poststr.isEmpty() ? offset : 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			writeOrder(out, acc, o);
			if (v >= 2) {
				str(out, dealAmount(o));
			}
			if (v >= 3) {
				str(out, o.get("htxh"));
			}
			if (v >= 4) {
				str(out, ""); // 债券利息
			}
			if (v >= 5) {
				str(out, o.get("date"));
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** JYLSWTCX: orders between the dates. */
	private byte[] pastOrders(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // GDMS
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String htxh = in.getString();
		String from = in.getString();
		String to = in.getString();
		in.getString(); // CXTS
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		int count = v >= 1 ? in.getShort() : 0;
		int offset = v >= 1 ? in.getShort() : 0;
		if (v >= 2) {
			in.getString(); // QueryType
		}
		String poststr = v >= 4 ? in.getString() : "";
		if (v >= 4) {
			in.getString(); // Qryflag
		}
		String proType = v >= 5 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> o : orders(acc, proType, from, to)) {
			if (matchCode(o, zqbs, htxh)) {
				rows.add(o);
			}
		}
		rows = page(after(rows, "htxh", poststr), poststr.isEmpty() ? offset : 0, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> o : rows) {
			writeOrder(out, acc, o);
			if (v >= 3) {
				str(out, dealAmount(o));
			}
			if (v >= 4) {
				str(out, o.get("htxh"));
			}
			if (v >= 5) {
				str(out, "");
			}
			if (v >= 6) {
				str(out, o.get("date"));
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** The deal columns WTRQ .. HTXH the deal queries share. */
	private void writeDealHead(RequestCoder out, Map<String, String> acc, Map<String, String> d) {
		Map<String, String> o = jy.table("orders").find("htxh", d.get("htxh"));
		str(out, d.get("date"), o != null ? o.get("time") : d.get("time"), d.get("jysdm"));
		uni(out, exchangeName(d.get("jysdm")));
		str(out, d.get("gddm"));
		uni(out, acc.get("name"));
		str(out, acc.get("khh"), acc.get("currency"));
		uni(out, currencyName(acc.get("currency")));
		str(out, d.get("htxh"));
	}

	private static String orderQty(State.Table orders, Map<String, String> d) {
		Map<String, String> o = orders.find("htxh", d.get("htxh"));
		return o != null ? o.get("qty") : d.get("qty");
	}

	private static String orderPrice(State.Table orders, Map<String, String> d) {
		Map<String, String> o = orders.find("htxh", d.get("htxh"));
		return o != null ? o.get("price") : d.get("price");
	}

	/** JYDRCJCX: today's deals. */
	private byte[] todayDeals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String htxh = in.getString();
		in.getString(); // GDMS
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		if (v >= 3) {
			in.getString(); // QueryType
		}
		int count = 0, offset = 0;
		String poststr = "";
		if (v >= 4) {
			count = in.getShort();
			offset = in.getShort();
			poststr = in.getString();
			in.getString(); // Qryflag
		}
		String proType = v >= 5 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> d : deals(acc, proType, today(), today())) {
			if (matchCode(d, zqbs, htxh)) {
				rows.add(d);
			}
		}
		rows = page(after(rows, "cjbh", poststr), poststr.isEmpty() ? offset : 0, count);
		State.Table orders = jy.table("orders");
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> d : rows) {
			writeDealHead(out, acc, d);
			if (v >= 1) {
				str(out, d.get("cjbh"));
			}
			str(out, d.get("code"));
			uni(out, d.get("name"));
			if (v >= 1) {
				str(out, d.get("mmlb"));
			}
			uni(out, mmlbName(d.get("mmlb")));
			str(out, orderQty(orders, d), orderPrice(orders, d), d.get("time"), d.get("qty"), d.get("price"),
					d.get("amount"));
			if (v >= 1) {
				str(out, "0"); // 报价方式
			}
			if (v >= 2) {
				str(out, "0");
				uni(out, "普通成交");
			}
			if (v >= 4) {
				str(out, d.get("cjbh"));
			}
			if (v >= 5) {
				str(out, "");
			}
		}
		return Frame.ok(v, out.getData());
	}

	/**
	 * JYDRCJMX (2914): today's deals one by one; JYDRCJLJ (2916): today's deals summed per order, with
	 * branch and customer number.
	 */
	private byte[] todayDealsShort(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String htxh = in.getString();
		in.getString(); // GDMS
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, khbs);
		boolean summed = req.subNo == 2916;
		List<Map<String, String>> rows = new ArrayList<>();
		Map<String, Map<String, String>> byOrder = new HashMap<>();
		for (Map<String, String> d : deals(acc, today(), today())) {
			if (!matchCode(d, zqbs, htxh)) {
				continue;
			}
			Map<String, String> sum = summed ? byOrder.get(d.get("htxh")) : null;
			if (sum == null) {
				sum = new HashMap<>(d);
				rows.add(sum);
				byOrder.put(d.get("htxh"), sum);
			} else {
				long n = qty(sum.get("qty")) + qty(d.get("qty"));
				BigDecimal amount = dec(sum.get("amount")).add(dec(d.get("amount")));
				sum.put("qty", String.valueOf(n));
				sum.put("amount", money(amount));
				sum.put("price", px(amount.divide(BigDecimal.valueOf(n), 3, RoundingMode.HALF_UP)));
			}
		}
		State.Table orders = jy.table("orders");
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> d : rows) {
			writeDealHead(out, acc, d);
			str(out, d.get("cjbh"), d.get("code"));
			uni(out, d.get("name"));
			str(out, d.get("mmlb"));
			uni(out, mmlbName(d.get("mmlb")));
			str(out, orderQty(orders, d), orderPrice(orders, d), d.get("time"), d.get("qty"), d.get("price"),
					d.get("amount"));
			if (summed) {
				str(out, acc.get("branch"), acc.get("khh"));
			}
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYLSCJCX: deals between the dates; the server version (at most 5) adds type and order date. */
	private byte[] pastDeals(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // GDMS
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String htxh = in.getString();
		String from = in.getString();
		String to = in.getString();
		in.getString(); // CXTS
		in.getString(); // YYBDM
		String khh = in.getString();
		int v = req.cmdVersion;
		int count = v >= 1 ? in.getShort() : 0;
		int offset = v >= 1 ? in.getShort() : 0;
		if (v >= 2) {
			in.getString(); // QueryType
		}
		String poststr = v >= 3 ? in.getString() : "";
		if (v >= 3) {
			in.getString(); // Qryflag
		}
		String proType = v >= 4 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> d : deals(acc, proType, from, to)) {
			if (matchCode(d, zqbs, htxh)) {
				rows.add(d);
			}
		}
		rows = page(after(rows, "cjbh", poststr), poststr.isEmpty() ? offset : 0, count);
		int sv = req.version(5);
		State.Table orders = jy.table("orders");
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> d : rows) {
			Map<String, String> o = orders.find("htxh", d.get("htxh"));
			str(out, d.get("date"), o != null ? o.get("time") : d.get("time"), isBuy(d.get("mmlb")) ? "201" : "202");
			uni(out, mmlbName(d.get("mmlb")));
			str(out, d.get("jysdm"));
			uni(out, exchangeName(d.get("jysdm")));
			str(out, d.get("gddm"));
			uni(out, acc.get("name"));
			str(out, acc.get("khh"), acc.get("currency"));
			uni(out, currencyName(acc.get("currency")));
			str(out, d.get("htxh"), d.get("code"));
			uni(out, d.get("name"));
			str(out, orderQty(orders, d), orderPrice(orders, d), d.get("time"), d.get("qty"), d.get("price"),
					d.get("amount"));
			if (v >= 1) {
				str(out, d.get("cjbh"));
			}
			if (v >= 3) {
				str(out, d.get("cjbh"));
			}
			if (v >= 4) {
				str(out, "");
			}
			if (sv >= 5) {
				uni(out, o != null && !"0".equals(o.get("wtlx")) ? "市价委托" : "限价委托");
				str(out, o != null ? o.get("date") : d.get("date"));
			}
		}
		return Frame.ok(sv, out.getData());
	}

	/** JYZJLSCX: the fund flow between the dates (or of the last CXTS days). */
	private byte[] fundFlow(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String from = in.getString();
		String to = in.getString();
		String days = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, khbs);
		if (from.isEmpty() && qty(days) > 0) {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.add(java.util.Calendar.DAY_OF_MONTH, (int) -qty(days));
			from = new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> f : jy.table("fund_flow").select("khh", acc.get("khh"))) {
			if (inRange(f.get("date"), from, to)) {
				rows.add(f);
			}
		}
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> f : rows) {
			str(out, f.get("date"), f.get("time"), f.get("zydm"));
			uni(out, f.get("summary"));
			str(out, acc.get("khh"), f.get("currency"));
			uni(out, currencyName(f.get("currency")));
			str(out, f.get("jysdm"));
			uni(out, exchangeName(f.get("jysdm")));
			str(out, f.get("gddm"));
			uni(out, acc.get("name"));
			str(out, f.get("amount"), f.get("amount"), f.get("balance"));
			if (v >= 1) {
				str(out, f.get("price"), f.get("qty"), f.get("htxh"), f.get("code"));
				uni(out, f.get("name"));
				str(out, f.get("code").isEmpty() ? "" : "0");
				uni(out, f.get("code").isEmpty() ? "" : "A股");
				str(out, f.get("zydm"));
				uni(out, f.get("summary"));
				str(out, f.get("code").isEmpty() ? "0.00" : money(dec(f.get("amount")).abs()), "0.00", "0.00",
						"0.00", "0.00", "0.00", "0.00");
			}
		}
		return Frame.ok(v, out.getData());
	}

	/** JYXGPHCX: new-share allotment numbers (ZQBZ 0) or lots won (1) between the dates. */
	private byte[] allotments(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // GDMS
		in.getString(); // ZQBSLX
		String zqbs = in.getString();
		String from = in.getString();
		String to = in.getString();
		in.getString(); // CXTS
		in.getString(); // YYBDM
		String khh = in.getString();
		String zqbz = req.cmdVersion >= 1 ? in.getString() : "";
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> r : jy.table("ipo_allotments").select("khh", acc.get("khh"))) {
			if (inRange(r.get("date"), from, to) && (zqbs.isEmpty() || r.get("code").contains(zqbs))
					&& (zqbz == null || zqbz.isEmpty() || zqbz.equals(r.get("zqbs")))) {
				rows.add(r);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> r : rows) {
			str(out, r.get("date"), acc.get("khh"), r.get("jysdm"));
			uni(out, exchangeName(r.get("jysdm")));
			str(out, r.get("code"));
			uni(out, r.get("name"));
			str(out, r.get("htxh"), r.get("qty"), r.get("start_no"), r.get("zqbs"));
			uni(out, "1".equals(r.get("zqbs")) ? "中签" : "配号");
			str(out, r.get("gddm"));
			if (req.cmdVersion >= 1) {
				str(out, r.get("price"));
			}
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- passwords and customer information ---------------------------------------------------

	/** JYJYMM: changes the trade password (MMLX 0) or the fund password (1); answers "1". */
	private byte[] changePassword(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String old = in.getString();
		String fresh = in.getString();
		in.getString(); // WLDZ
		in.getString(); // YYBDM
		String khh = in.getString();
		String mmlx = req.cmdVersion >= 1 ? in.getString() : "0";
		Map<String, String> acc = jy.account(khh, khbs);
		String column = "1".equals(mmlx) ? "fund_password" : "password";
		if (!acc.get(column).equals(old)) {
			throw new Failure("原" + ("1".equals(mmlx) ? "资金" : "交易") + "密码错误");
		}
		if (fresh.isEmpty()) {
			throw new Failure("新密码不能为空");
		}
		acc.put(column, fresh);
		RequestCoder out = new RequestCoder();
		uni(out, "1");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYXGYHMM: changes the bank password of a bound bank. */
	private byte[] changeBankPassword(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		in.getString(); // HBDM
		String zjmm = in.getString();
		String yhdm = in.getString();
		String old = in.getString();
		String fresh = in.getString();
		Map<String, String> acc = jy.account(zjzh);
		if (!zjmm.isEmpty() && !zjmm.equals(acc.get("fund_password"))) {
			throw new Failure("资金密码错误");
		}
		Map<String, String> bank = bank(acc, yhdm);
		if (!bank.get("password").equals(old)) {
			throw new Failure("原银行密码错误");
		}
		bank.put("password", fresh);
		RequestCoder out = new RequestCoder();
		str(out, "银行密码修改成功");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private static final String[] INFO = { "id_no", "address", "email", "postcode", "phone" };

	/** JYKHZLCX: customer information (the optional columns of trade_accounts may be missing). */
	private byte[] customerInfo(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, zjzh);
		RequestCoder out = new RequestCoder();
		str(out, acc.get("khh"));
		uni(out, acc.get("name"));
		str(out, acc.get("khh"));
		uni(out, acc.get("name"));
		str(out, "", "");
		uni(out, acc.get("name"));
		str(out, info(acc, "id_no"), info(acc, "phone"), acc.get("mobile"), info(acc, "postcode"));
		uni(out, info(acc, "address"));
		str(out, info(acc, "email"), "", isMargin(acc) ? "1" : "0", acc.get("branch"), "", "1", "0");
		uni(out, "");
		str(out, acc.get("sh_account"), acc.get("sz_account"), "", "", "", "");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	private static String info(Map<String, String> acc, String column) {
		String v = acc.get(column);
		return v == null ? "" : v;
	}

	/** JYKHZLXG: changes the contact information. */
	private byte[] changeCustomerInfo(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		in.getUnicodeString(); // ZJXM
		in.getUnicodeString(); // XMQC
		String idNo = in.getString();
		String phone = in.getString();
		String postcode = in.getString();
		String address = in.getUnicodeString();
		String email = in.getString();
		in.getString(); // BP
		in.getString(); // KHLB
		in.getString(); // JJRDM
		in.getUnicodeString(); // BZXX
		String mobile = in.getString();
		in.getString(); // LXFS
		in.getString(); // LXPL
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, zjzh);
		String[] values = { idNo, address, email, postcode, phone };
		for (int i = 0; i < INFO.length; i++) {
			if (!values[i].isEmpty()) {
				acc.put(INFO[i], values[i]);
			}
		}
		if (!mobile.isEmpty()) {
			acc.put("mobile", mobile);
		}
		RequestCoder out = new RequestCoder();
		uni(out, "客户资料修改成功");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYXYLBCX: the agreement types. */
	private byte[] agreementTypes(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		jy.account(in.getString());
		RequestCoder out = new RequestCoder();
		List<Map<String, String>> rows = jy.table("agreements").rows();
		out.addShort((short) rows.size());
		for (Map<String, String> r : rows) {
			str(out, r.get("xylx"));
			uni(out, r.get("name"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYXYQYQKCX: whether the customer signed the agreement (1) or not (0), with its text. */
	private byte[] agreementState(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // YYBDM
		in.getString(); // JYMM
		String xylx = in.getString();
		Map<String, String> acc = jy.account(khbs);
		Map<String, String> type = jy.table("agreements").find("xylx", xylx);
		if (type == null) {
			throw new Failure("协议类别" + xylx + "不存在");
		}
		boolean signed = false;
		for (Map<String, String> s : jy.table("agreement_signs").select("khh", acc.get("khh"))) {
			signed |= xylx.equals(s.get("xylx"));
		}
		RequestCoder out = new RequestCoder();
		str(out, signed ? "1" : "0");
		uni(out, signed ? "您已签署《" + type.get("name") + "》。" : type.get("content"));
		str(out, "1");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- banks ---------------------------------------------------------------------------------

	Map<String, String> bank(Map<String, String> acc, String code) throws Failure {
		for (Map<String, String> b : jy.table("banks").select("khh", acc.get("khh"))) {
			if (code == null || code.isEmpty() || code.equals(b.get("bank_code"))) {
				return b;
			}
		}
		throw new Failure("未找到对应的存管银行");
	}

	/** The flags of one bank (YZZZYHCX and DZHYHCX share them): FQFX .. TIMEOUT. */
	private static void writeBankFlags(RequestCoder out, Map<String, String> b) {
		str(out, "3", b.get("bank_account"), String.valueOf(b.get("password").length()), b.get("zr_zjmm"),
				b.get("zr_yhmm"), b.get("zc_zjmm"), b.get("zc_yhmm"), "1", "0", "1", "1", b.get("ye_zjmm"),
				b.get("ye_yhmm"), "0", "60");
	}

	/** JYYZZZYHCX: the banks bound to the account. */
	private byte[] banks(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		in.getString(); // JYMM
		in.getString(); // deptid
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, zjzh);
		List<Map<String, String>> rows = jy.table("banks").select("khh", acc.get("khh"));
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> b : rows) {
			str(out, b.get("currency"), b.get("bank_code"));
			uni(out, b.get("bank_name"));
			writeBankFlags(out, b);
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYDZHYHCX: the banks of the main fund account and of each further fund account. */
	private byte[] banksOfAccounts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		Map<String, String> acc = jy.account(zjzh);
		List<String[]> rows = new ArrayList<>(); // bank row index, zjzh, main flag, account name
		List<Map<String, String>> banks = jy.table("banks").select("khh", acc.get("khh"));
		for (Map<String, String> b : banks) {
			rows.add(new String[] { b.get("bank_code"), acc.get("khh"), "1", acc.get("name") + "主资金账户" });
		}
		for (Map<String, String> f : jy.table("fund_accounts").select("khh", acc.get("khh"))) {
			rows.add(new String[] { f.get("bank_code"), f.get("zjzh"), "0", f.get("name") });
		}
		RequestCoder out = new RequestCoder();
		List<Map<String, String>> found = new ArrayList<>();
		List<String[]> info = new ArrayList<>();
		for (String[] r : rows) {
			for (Map<String, String> b : banks) {
				if (b.get("bank_code").equals(r[0])) {
					found.add(b);
					info.add(r);
					break;
				}
			}
		}
		out.addShort((short) found.size());
		for (int i = 0; i < found.size(); i++) {
			Map<String, String> b = found.get(i);
			str(out, b.get("currency"), b.get("bank_code"));
			uni(out, b.get("bank_name"));
			writeBankFlags(out, b);
			str(out, info.get(i)[1], info.get(i)[2]);
			uni(out, info.get(i)[3]);
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** Checks the fund and bank passwords a bank asks for ("1" in the given flag columns). */
	private static void checkBankPasswords(Map<String, String> acc, Map<String, String> bank, String zjFlag,
			String yhFlag, String zjmm, String yhmm) throws Failure {
		if ("1".equals(bank.get(zjFlag)) && !acc.get("fund_password").equals(zjmm)) {
			throw new Failure("资金密码错误");
		}
		if ("1".equals(bank.get(yhFlag)) && !bank.get("password").equals(yhmm)) {
			throw new Failure("银行密码错误");
		}
	}

	/** JYYZZJHB: bank to securities (HBFX 1) or securities to bank (0). */
	private byte[] bankTransfer(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		String hbdm = in.getString();
		String zjmm = in.getString();
		String yhdm = in.getString();
		String yhmm = in.getString();
		String hbfx = in.getString();
		String amountText = in.getString();
		String note = in.getUnicodeString();
		Map<String, String> acc = jy.account(zjzh);
		Map<String, String> bank = bank(acc, yhdm);
		boolean in2sec = "1".equals(hbfx);
		checkBankPasswords(acc, bank, in2sec ? "zr_zjmm" : "zc_zjmm", in2sec ? "zr_yhmm" : "zc_yhmm", zjmm, yhmm);
		BigDecimal amount = dec(amountText);
		if (amount.signum() <= 0) {
			throw new Failure("转账金额必须大于0");
		}
		if (in2sec && dec(bank.get("balance")).compareTo(amount) < 0) {
			throw new Failure("银行余额不足");
		}
		if (!in2sec && dec(acc.get("available")).compareTo(amount) < 0) {
			throw new Failure("可取资金不足，可取" + acc.get("available") + "元");
		}
		BigDecimal signed = in2sec ? amount : amount.negate();
		bank.put("balance", money(dec(bank.get("balance")).subtract(signed)));
		addCash(acc, signed);
		String lsh = jy.next("transfers", "lsh");
		jy.table("transfers").add(lsh, acc.get("khh"), today(), now(), bank.get("bank_code"),
				hbdm.isEmpty() ? acc.get("currency") : hbdm, in2sec ? "1" : "2", money(amount), "1",
				bank.get("balance"), note);
		jy.flow(acc, in2sec ? "101" : "102", in2sec ? "银行转证券" : "证券转银行", signed, "", "", "", "", "", "", "");
		RequestCoder out = new RequestCoder();
		str(out, lsh, acc.get("available"));
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYCXYHYE: asks the bank balance; the answer is a transfer row (kind 3) JYYZZZCX reads back. */
	private byte[] bankBalance(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String zjzh = in.getString();
		String hbdm = in.getString();
		String zjmm = in.getString();
		String yhdm = in.getString();
		String yhmm = in.getString();
		Map<String, String> acc = jy.account(zjzh);
		Map<String, String> bank = bank(acc, yhdm);
		checkBankPasswords(acc, bank, "ye_zjmm", "ye_yhmm", zjmm, yhmm);
		String lsh = jy.next("transfers", "lsh");
		jy.table("transfers").add(lsh, acc.get("khh"), today(), now(), bank.get("bank_code"),
				hbdm.isEmpty() ? acc.get("currency") : hbdm, "3", "0.00", "1", bank.get("balance"), "");
		RequestCoder out = new RequestCoder();
		str(out, acc.get("available"), lsh);
		return Frame.ok(req.cmdVersion, out.getData());
	}

	static String transferKind(String kind) {
		return "1".equals(kind) ? "银行转证券" : "2".equals(kind) ? "证券转银行" : "查询银行余额";
	}

	/** JYYZZZCX: today's transfers and balance requests (or the one with HTXH). */
	private byte[] transfersQuery(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		String htxh = in.getString();
		Map<String, String> acc = jy.account(khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> t : jy.table("transfers").select("khh", acc.get("khh"))) {
			if (htxh.isEmpty() ? today().equals(t.get("date")) : htxh.equals(t.get("lsh"))) {
				rows.add(t);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> t : rows) {
			Map<String, String> b = bank(acc, t.get("bank_code"));
			str(out, t.get("date"), t.get("time"), acc.get("khh"));
			uni(out, acc.get("name"));
			str(out, t.get("currency"));
			uni(out, currencyName(t.get("currency")));
			str(out, t.get("bank_code"));
			uni(out, b.get("bank_name"));
			str(out, "1");
			uni(out, "证券发起");
			str(out, t.get("kind"));
			uni(out, transferKind(t.get("kind")));
			str(out, t.get("lsh"), t.get("amount"), "1");
			uni(out, "已发送");
			str(out, t.get("status"));
			uni(out, "1".equals(t.get("status")) ? "成功" : "失败");
			str(out, t.get("time"), "1");
			uni(out, "网上委托");
			str(out, "", t.get("bank_balance"));
			uni(out, t.get("note"));
			str(out, "0");
			uni(out, "未撤单");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYYZZZLSMXCX: transfers between the dates (bank and kind filters). */
	private byte[] transferDetails(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String from = in.getString();
		String to = in.getString();
		String zjzh = in.getString();
		in.getString(); // HBDM
		String yhdm = in.getString();
		in.getString(); // YHZH
		String lsh = in.getString();
		String cqlb = in.getString();
		Map<String, String> acc = jy.account(zjzh);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> t : jy.table("transfers").select("khh", acc.get("khh"))) {
			if (inRange(t.get("date"), from, to) && (yhdm.isEmpty() || yhdm.equals(t.get("bank_code")))
					&& (lsh.isEmpty() || lsh.equals(t.get("lsh"))) && (cqlb.isEmpty() || cqlb.equals(t.get("kind")))) {
				rows.add(t);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> t : rows) {
			Map<String, String> b = bank(acc, t.get("bank_code"));
			str(out, t.get("lsh"), t.get("date") + t.get("time"), t.get("lsh"), acc.get("khh"));
			uni(out, acc.get("name"));
			str(out, t.get("currency"));
			uni(out, currencyName(t.get("currency")));
			str(out, t.get("bank_code"), b.get("bank_name"), t.get("kind"));
			uni(out, transferKind(t.get("kind")));
			str(out, "1".equals(t.get("kind")) ? t.get("amount") : "0.00",
					"2".equals(t.get("kind")) ? t.get("amount") : "0.00", "1");
			uni(out, "已发送");
			str(out, t.get("status"));
			uni(out, "1".equals(t.get("status")) ? "成功" : "失败");
			str(out, t.get("time"), "", t.get("lsh"), t.get("lsh"), "mobile", "1");
			uni(out, "网上委托");
			uni(out, t.get("note"));
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	// ---- fund accounts of one customer (多账户) ---------------------------------------------------

	/** A fund account: the main one is the trade_accounts row, the others fund_accounts rows. */
	Map<String, String> fundAccount(Map<String, String> acc, String zjzh) throws Failure {
		if (zjzh.isEmpty() || zjzh.equals(acc.get("khh"))) {
			return acc;
		}
		for (Map<String, String> f : jy.table("fund_accounts").select("khh", acc.get("khh"))) {
			if (f.get("zjzh").equals(zjzh)) {
				return f;
			}
		}
		throw new Failure("资金账号" + zjzh + "不存在");
	}

	private static String zjzhOf(Map<String, String> f) {
		return f.containsKey("zjzh") ? f.get("zjzh") : f.get("khh");
	}

	private static BigDecimal usable(Map<String, String> f) {
		return dec(f.containsKey("available") ? f.get("available") : f.get("balance"));
	}

	/** Moves cash between two fund accounts of the customer; returns the fund_moves row. */
	private Map<String, String> move(Map<String, String> acc, Map<String, String> from, Map<String, String> to,
			BigDecimal amount, String what) throws Failure {
		if (amount.signum() <= 0) {
			throw new Failure("转账金额必须大于0");
		}
		if (from == to) {
			throw new Failure("转出和转入资金账号不能相同");
		}
		if (usable(from).compareTo(amount) < 0) {
			throw new Failure("资金账号" + zjzhOf(from) + "可用资金不足");
		}
		for (Map<String, String> f : new Map[] { from, to }) {
			BigDecimal signed = f == from ? amount.negate() : amount;
			if (f == acc) {
				addCash(acc, signed);
				jy.flow(acc, "401", what, signed, "", "", "", "", "", "", "");
			} else {
				f.put("balance", money(dec(f.get("balance")).add(signed)));
			}
		}
		return jy.table("fund_moves").add(jy.next("fund_moves", "lsh"), acc.get("khh"), today(), now(), zjzhOf(from),
				zjzhOf(to), acc.get("currency"), money(amount), "1", what);
	}

	/** JYDZHZJCX: every fund account of the customer, then their total. */
	private byte[] fundAccounts(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		in.getString(); // KHBSLX
		String khbs = in.getString();
		in.getString(); // JYMM
		in.getString(); // YYBDM
		String khh = in.getString();
		Map<String, String> acc = jy.account(khh, khbs);
		List<Map<String, String>> rows = new ArrayList<>();
		rows.add(acc);
		rows.addAll(jy.table("fund_accounts").select("khh", acc.get("khh")));
		int v = req.cmdVersion;
		BigDecimal total = BigDecimal.ZERO;
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> f : rows) {
			total = total.add(dec(f.get("balance")));
			str(out, zjzhOf(f), f.get("currency"), f == acc ? "1" : "0", f.get("balance"), money(usable(f)),
					money(usable(f)));
			if (v >= 1) {
				str(out, "0"); // no password to collect funds
			}
			if (v >= 2) {
				Map<String, String> b = bank(acc, f == acc ? "" : f.get("bank_code"));
				uni(out, b.get("bank_name"));
				str(out, b.get("bank_code"));
				uni(out, f == acc ? acc.get("name") + "主资金账户" : f.get("name"));
			}
		}
		str(out, money(total));
		return Frame.ok(v, out.getData());
	}

	/** JYZJTZJZZ: moves cash from one fund account of the customer to another. */
	private byte[] moveFunds(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String khbs = in.getString();
		String from = in.getString();
		String zcmm = in.getString();
		String to = in.getString();
		in.getString(); // HBDM
		String amount = in.getString();
		Map<String, String> acc = jy.account(khbs, from);
		if (!zcmm.isEmpty() && !zcmm.equals(acc.get("fund_password")) && !zcmm.equals(acc.get("password"))) {
			throw new Failure("转出资金账号密码错误");
		}
		Map<String, String> row = move(acc, fundAccount(acc, from), fundAccount(acc, to), dec(amount), "资金调拨");
		RequestCoder out = new RequestCoder();
		str(out, row.get("lsh"), row.get("lsh"));
		uni(out, "资金调拨成功，金额" + row.get("amount") + "元");
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYNBZZ: the same as an internal transfer (内部转账); answers the serial number. */
	private byte[] internalTransfer(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String from = in.getString();
		String zcmm = in.getString();
		in.getString(); // HBDM
		String amount = in.getString();
		String to = in.getString();
		Map<String, String> acc = jy.account(from);
		if (!zcmm.isEmpty() && !zcmm.equals(acc.get("fund_password")) && !zcmm.equals(acc.get("password"))) {
			throw new Failure("转出资金账号密码错误");
		}
		Map<String, String> row = move(acc, fundAccount(acc, from), fundAccount(acc, to), dec(amount), "内部转账");
		RequestCoder out = new RequestCoder();
		str(out, row.get("lsh"));
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/** JYYJHJ: collects the cash of every other fund account into ZJZH. */
	private byte[] collectFunds(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String khbs = in.getString();
		String zjzh = in.getString();
		Map<String, String> acc = jy.account(khbs, zjzh);
		Map<String, String> target = fundAccount(acc, zjzh);
		List<Map<String, String>> all = new ArrayList<>();
		all.add(acc);
		all.addAll(jy.table("fund_accounts").select("khh", acc.get("khh")));
		BigDecimal total = BigDecimal.ZERO;
		int n = 0;
		for (Map<String, String> f : all) {
			BigDecimal cash = usable(f);
			if (f != target && cash.signum() > 0) {
				move(acc, f, target, cash, "资金归集");
				total = total.add(cash);
				n++;
			}
		}
		RequestCoder out = new RequestCoder();
		str(out, money(total), String.valueOf(n));
		if (req.cmdVersion >= 1) {
			uni(out, n == 0 ? "没有可归集的资金" : "资金归集成功");
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}

	/**
	 * 4300: JYDRZJLS (one string: today's moves) or JYDZHZJDBLSCX (khbs, zjzh, yybdm and from
	 * cmdVersion 1 the dates): the moves between the fund accounts.
	 */
	private byte[] fundMoves(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String khbs = in.getString();
		int strings = 0;
		for (byte b : req.body) {
			strings += b == 0 ? 1 : 0;
		}
		boolean multi = strings >= 3;
		String zjzh = multi ? in.getString() : "";
		if (multi) {
			in.getString(); // yybdm
		}
		boolean dated = multi && req.cmdVersion >= 1;
		String from = dated ? in.getString() : today();
		String to = dated ? in.getString() : today();
		Map<String, String> acc = jy.account(khbs, zjzh);
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> m : jy.table("fund_moves").select("khh", acc.get("khh"))) {
			if (inRange(m.get("date"), from, to)) {
				rows.add(m);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) rows.size());
		for (Map<String, String> m : rows) {
			Map<String, String> f = fundAccount(acc, m.get("from_zjzh"));
			Map<String, String> t = fundAccount(acc, m.get("to_zjzh"));
			Map<String, String> fb = bank(acc, f == acc ? "" : f.get("bank_code"));
			Map<String, String> tb = bank(acc, t == acc ? "" : t.get("bank_code"));
			str(out, zjzhOf(f), f == acc ? "1" : "0");
			uni(out, f == acc ? "主资金账户" : "辅助资金账户");
			str(out, m.get("currency"), f.get("balance"), money(usable(f)), fb.get("bank_code"));
			uni(out, fb.get("bank_name"));
			str(out, m.get("time"), m.get("lsh"));
			uni(out, m.get("ywmc"));
			str(out, m.get("from_zjzh"), m.get("to_zjzh"), m.get("amount"), m.get("status"));
			uni(out, fb.get("bank_name"));
			uni(out, tb.get("bank_name"));
			if (dated) {
				str(out, m.get("date"));
			}
		}
		return Frame.ok(req.cmdVersion, out.getData());
	}
}
