// Part of the stand-in server for tests and local runs, not the real server.
// Quotes family (main function 1): the coders are commons/mobileprotocol/hq/*MsgCoder.java.
package standin;

import static standin.HqMarket.*;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import standin.HqMarket.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * 1 HQFS intraday, 2 HQPX ranking, 3 HQZX list of codes (self-selected), 4 HQKX K-line, 5 HQFB deals,
 * 6 HQPY code search, 7 HQDATA sector groups, 8 HQLINK linked quotes, 9 HQDZ A/H pair, 10 HQFJB price
 * table, 11 HQZHPM composite ranking, 12 HQBK sectors, 13 HQKXZH K-line combined, 14 HQFSZH intraday
 * combined, 15 HQQHPX futures ranking, 16 HQNewCodeList code list, 17 HQQHFB futures deals,
 * 18 HQQHFSZH and 19 HQQHKXZH futures combined.
 * <p>
 * Data: quotes.tsv (one row per code: the trading day after the last date of bars.tsv, shown as closed
 * at the end of the session), bars.tsv (daily bars before it), sectors.tsv (groups, sectors, index
 * members). Everything else is computed (in HqMarket): the minutes of a day follow a path drawn with a
 * seed of code and date from the day's open to its close through its high and low, its volume and
 * amount spread over the session; each minute gives two deals; the five-level book steps one price unit
 * (the last decimal of the price in quotes.tsv) from the price, with volumes from the day's volume;
 * weekly, monthly and minute K-lines are built from the days and minutes.
 * <p>
 * Numbers go out in the app's KFloat int form (value, decimals, unit 万/亿). Percentages are sent as
 * percent numbers with two decimals (1.23 = 1.23%).
 * <p>
 * Sort fields of HQPX, HQQHPX, HQBK, HQDZ and HQZHPM (the app sends 8 for 涨幅): 0 none (data order),
 * 1 code, 2 name, 3 昨收, 4 今开, 5 最高, 6 最低, 7 现价, 8 涨幅, 9 成交量, 10 成交额, 11 振幅, 12 委比,
 * 13 量比, 14 5分钟涨速, 15 换手率, 16 涨跌, 17 市盈率, 18 持仓量, 19 1分钟涨速, 20 证券类型. HQZX uses the
 * numbering its message documents (0 input order, 1 code, 2 price, 3 涨幅, 4 委比, 5 type, 6 涨速,
 * 7 涨跌额, 8 5分钟). Direction 1 is descending, 0 ascending, anything else leaves the order.
 * <p>
 * Markets: 1 Shanghai and 2 Shenzhen (a code's own, in the replies), 3 both (the app's A-share lists),
 * 32 Hong Kong (also world indices and forex), 17, 18, 20, 24 futures exchanges and 31 all futures; 0 or
 * -1 any market. Types: a request type picks the rows of that type, 258 (world indices) every index of
 * market 32, 0 or -1 any type.
 */
public class HqHandler implements Handler {

	private final StandInServer server;
	private final HqMarket hq;

	public HqHandler(StandInServer server) {
		this.server = server;
		this.hq = new HqMarket(server);
	}

	@Override
	public byte[] handle(Frame req) throws Failure {
		switch (req.subNo) {
		case 1:
			return fs(req);
		case 2:
			return px(req);
		case 3:
			return zx(req);
		case 4:
			return kx(req);
		case 5:
			return fb(req);
		case 6:
			return py(req);
		case 7:
			return data(req);
		case 8:
			return link(req);
		case 9:
			return dz(req);
		case 10:
			return fjb(req);
		case 11:
			return zhpm(req);
		case 12:
			return bk(req);
		case 13:
			return kxzh(req);
		case 14:
			return fszh(req);
		case 15:
			return qhpx(req);
		case 16:
			return newCodeList(req);
		case 17:
			return qhfb(req);
		case 18:
			return qhfszh(req);
		case 19:
			return qhkxzh(req);
		default:
			throw Failure.unknown(req);
		}
	}

	/** A Unicode name in a fixed field of 26 bytes (13 characters). */
	private static void name26(RequestCoder out, String name) {
		byte[] fixed = new byte[26];
		byte[] b = name.getBytes(StandardCharsets.UTF_16LE);
		System.arraycopy(b, 0, fixed, 0, Math.min(b.length, 26));
		out.addBuffer(fixed);
	}

	// ---- replies ---------------------------------------------------------------------------

	/** HQFS: the minutes after the request time, then (from version 3) the book and (4) the figures. */
	private byte[] fs(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString(9);
		int date = in.getInt();
		in.getByte(); // frequency, unused
		int time = in.getInt();
		int market = in.getShort();
		Snap s = hq.snap(hq.quote(code, market), date);
		Quote q = s.q;
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addInt32(s.d.date);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.open));
		out.addInt32(price(q, s.d.high));
		out.addInt32(price(q, s.d.low));
		out.addInt32(price(q, s.d.close));
		out.addInt32(big(s.d.volume));
		out.addInt32(big(s.d.amount));
		out.addInt32(big(s.lastVol));
		out.addInt32(pct(s.hsl));
		if (v >= 1) {
			out.addInt32(pct(s.hsl));
			out.addInt32(pct(s.syl));
		}
		List<Minute> after = after(s.minutes, time);
		out.addShort((short) after.size());
		long cumVol = 0;
		double cumPv = 0;
		int index = 0;
		for (Minute m : s.minutes) {
			cumVol += m.volume;
			cumPv += m.close * m.volume;
			index++;
			if (!after.contains(m)) {
				continue;
			}
			out.addInt32(m.label);
			out.addInt32(price(q, m.close));
			out.addInt32(pct(s.d.yclose == 0 ? 0 : (m.close - s.d.yclose) * 100 / s.d.yclose));
			out.addInt32(big(m.volume));
			out.addInt32(big(m.amount));
			out.addInt32(price(q, cumVol > 0 ? cumPv / cumVol : m.close));
			out.addString("", true);
			if (v >= 2) {
				out.addInt32(big(m.ccl));
			}
			if (v >= 5) {
				out.addInt32(pct(minuteLb(s, index, cumVol)));
			}
		}
		if (v >= 3) {
			out.addInt32(pct(s.wb));
			out.addInt32(big(s.wc));
			out.addInt32(pct(s.lb));
			out.addInt32(pct(s.zf));
			out.addInt32(big(s.buyp));
			out.addInt32(big(s.selp));
			out.addInt32(price(q, s.limUp));
			out.addInt32(price(q, s.limDown));
			for (int k = 0; k < 5; k++) {
				out.addInt32(price(q, s.bid[k]));
				out.addInt32(big(s.bidVol[k]));
			}
			for (int k = 0; k < 5; k++) {
				out.addInt32(price(q, s.ask[k]));
				out.addInt32(big(s.askVol[k]));
			}
			out.addByte(suspended(s));
		}
		if (v >= 4) {
			Map<String, String> sector = hq.sectorOf(q.code);
			out.addInt32(kf(q.bvps, 2));
			out.addInt32(big(q.zgb));
			out.addInt32(big(q.ltgb));
			out.addInt32(pct(s.syl));
			out.addString(q.link, false);
			out.addString(sector == null ? "" : sector.get("code"), false);
			out.addString(sector == null ? "" : sector.get("name"), true);
			out.addInt32(sector == null ? 0 : pct(hq.sector(sector).zdf));
		}
		return Frame.ok(req.version(5), out.getData());
	}

	/** The minutes after an HHmm time (all for 0). */
	private static List<Minute> after(List<Minute> minutes, int time) {
		List<Minute> list = new ArrayList<>();
		for (Minute m : minutes) {
			if (time <= 0 || m.label > time) {
				list.add(m);
			}
		}
		return list;
	}

	/** 量比 of a minute: the volume so far against the five-day average volume of as many minutes. */
	private static double minuteLb(Snap s, int minutesSoFar, long cumVol) {
		if (s.lb == 0 || s.d.volume == 0) {
			return 0;
		}
		double avgDay = s.d.volume / s.lb;
		return cumVol / (avgDay * minutesSoFar / s.minutes.size());
	}

	private static byte suspended(Snap s) {
		return (byte) (s.d.volume == 0 && s.q.hasBook() ? 1 : 0);
	}

	/** HQPX: the sorted page of the market and type, or of a sector's members. */
	private byte[] px(Frame req) {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		int type = in.getShort();
		int sort = in.getByte();
		int dir = in.getByte();
		int from = in.getShort();
		int count = in.getShort();
		int v = req.cmdVersion;
		String sector = v >= 3 ? in.getString() : "";
		List<Snap> list = hq.listed(market, type, sector);
		sort(list, sort, dir);
		List<Snap> page = page(list, from, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) page.size());
		if (page.isEmpty()) {
			return Frame.ok(req.version(6), out.getData());
		}
		double allCap = 0;
		for (Quote q : hq.quotes()) {
			allCap += q.is("stock") ? q.price * q.zgb : 0;
		}
		for (Snap s : page) {
			Quote q = s.q;
			out.addShort((short) q.market);
			out.addShort((short) q.type);
			out.addString(q.code, 9);
			name26(out, q.name);
			out.addInt32(price(q, s.d.yclose));
			out.addInt32(price(q, s.vwap));
			out.addInt32(price(q, s.d.open));
			out.addInt32(price(q, s.d.high));
			out.addInt32(price(q, s.d.low));
			out.addInt32(price(q, s.d.close));
			out.addInt32(big(s.d.volume));
			out.addInt32(big(s.d.amount));
			out.addInt32(big(s.d.ccl));
			out.addInt32(price(q, s.vwap));
			out.addInt32(price(q, s.bid[0]));
			out.addInt32(price(q, s.ask[0]));
			out.addInt32(price(q, s.zd));
			out.addInt32(pct(s.zdf));
			out.addInt32(pct(s.zf));
			out.addInt32(big(s.d.volume));
			out.addInt32(pct(s.wb));
			out.addInt32(pct(s.lb));
			out.addInt32(pct(s.speed5));
			out.addByte(suspended(s));
			if (v >= 1) {
				out.addInt32(pct(s.hsl));
				out.addInt32(pct(s.syl));
			}
			out.addInt32(0); // reserved
			if (v >= 2) {
				out.addInt32(q.is("fund") ? price(q, s.bid[0]) : 0);
				out.addInt32(q.is("fund") ? price(q, s.ask[0]) : 0);
			}
			if (v >= 3) {
				out.addString(q.link, false);
			}
			if (v >= 4) {
				Map<String, String> idx = null;
				for (Map<String, String> r : hq.sectors("index")) {
					if (r.get("code").equals(q.code)) {
						idx = r;
					}
				}
				List<Snap> ms = hq.members(idx);
				double sumPrice = 0, sumShares = 0, cap = 0;
				for (Snap m : ms) {
					sumPrice += m.d.close;
					sumShares += m.q.zgb;
					cap += m.d.close * m.q.zgb;
				}
				out.addInt32(ms.size());
				out.addInt32(ms.isEmpty() ? 0 : kf(sumPrice / ms.size(), 2));
				out.addInt32(ms.isEmpty() ? 0 : big(sumShares / ms.size()));
				out.addInt32(big(cap));
				out.addInt32(allCap == 0 ? 0 : pct(cap * 100 / allCap));
				out.addString("", false);
			}
			if (v >= 6) {
				Map<String, String> sec = hq.sectorOf(q.code);
				out.addString(sec == null ? "" : sec.get("code"), false);
				out.addString(sec == null ? "" : sec.get("name"), true);
				out.addInt32(sec == null ? 0 : pct(hq.sector(sec).zdf));
			}
		}
		if (v >= 5) {
			out.addShort((short) list.size());
		}
		return Frame.ok(req.version(6), out.getData());
	}

	/** HQZX sort numbers turned into HQPX ones. */
	private static final int[] ZX_SORT = { 0, 1, 7, 8, 12, 20, 19, 16, 14 };

	/**
	 * HQZX: the quotes of the listed codes (the session user's own codes of zxgroups.tsv when none are
	 * given, then paged from wFrom), sorted as asked, at most wCount.
	 */
	private byte[] zx(Frame req) {
		ResponseDecoder in = req.in();
		int count = in.getShort();
		String codes = in.getString();
		int sort = in.getByte();
		int dir = in.getByte();
		int from = in.getShort();
		String markets = in.getString();
		boolean own = codes.trim().isEmpty();
		if (own) {
			codes = ownCodes(req.sessionId);
		}
		String[] cs = codes.split(",");
		String[] ms = markets.split(",");
		List<Snap> list = new ArrayList<>();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i].trim().isEmpty()) {
				continue;
			}
			int market = i < ms.length && !ms[i].trim().isEmpty() ? (int) num(ms[i].trim()) : 0;
			try {
				list.add(hq.today(hq.quote(cs[i], market)));
			} catch (Failure unknown) {
				// codes the server does not know are left out
			}
		}
		sort(list, sort >= 0 && sort < ZX_SORT.length ? ZX_SORT[sort] : 0, dir);
		list = page(list, own ? from : 0, count);
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Snap s : list) {
			Quote q = s.q;
			out.addShort((short) q.market);
			out.addShort((short) q.type);
			out.addString(q.code, 9);
			name26(out, q.name);
			out.addInt32(price(q, s.d.yclose));
			out.addInt32(price(q, s.d.yclose));
			out.addInt32(price(q, s.d.open));
			out.addInt32(price(q, s.d.high));
			out.addInt32(price(q, s.d.low));
			out.addInt32(price(q, s.d.close));
			out.addInt32(big(s.d.volume));
			out.addInt32(big(s.d.amount));
			out.addInt32(big(s.d.ccl));
			out.addInt32(pct(s.hsl));
			out.addInt32(price(q, s.limUp));
			out.addInt32(price(q, s.limDown));
			for (int k = 0; k < 5; k++) {
				out.addInt32(price(q, s.bid[k]));
				out.addInt32(big(s.bidVol[k]));
			}
			for (int k = 0; k < 5; k++) {
				out.addInt32(price(q, s.ask[k]));
				out.addInt32(big(s.askVol[k]));
			}
			out.addInt32(price(q, s.zd));
			out.addInt32(pct(s.zdf));
			out.addInt32(big(s.d.volume));
			out.addInt32(pct(s.wb));
			out.addInt32(pct(s.lb));
			out.addInt32(pct(s.speed5));
			out.addInt32(price(q, s.vwap));
			out.addByte(suspended(s));
			if (v >= 1) {
				out.addInt32(pct(s.hsl));
				out.addInt32(pct(s.syl));
			}
			if (v >= 2) {
				out.addInt32(q.is("fund") ? price(q, s.bid[0]) : 0);
				out.addInt32(q.is("fund") ? price(q, s.ask[0]) : 0);
				out.addString(q.link, false);
			}
			if (v >= 3) {
				out.addInt32(q.is("bond") ? price(q, s.d.close) : 0);
			}
			if (v >= 4) {
				out.addString(q.is("bond") ? BigDecimal.valueOf(s.d.close).setScale(q.digits).toPlainString() : "", false);
			}
			if (v >= 5) {
				Map<String, String> sec = hq.sectorOf(q.code);
				out.addString(sec == null ? "" : sec.get("code"), false);
				out.addString(sec == null ? "" : sec.get("name"), true);
				out.addInt32(sec == null ? 0 : pct(hq.sector(sec).zdf));
			}
		}
		return Frame.ok(req.version(5), out.getData());
	}

	private State st() {
		return server.getState();
	}

	/** The codes of the first stock group (zxgroups.tsv) of the session's user, "" without one. */
	private String ownCodes(int sessionId) {
		Map<String, String> acc = st().account(st().sessionAccount(sessionId));
		if (acc == null) {
			return "";
		}
		Map<String, String> group = st().table("zxgroups").find("identifier", acc.get("kdsid"));
		return group == null ? "" : group.get("codes");
	}

	/** The bar fields every K-line reply has in this order, up to the MAs and indicators. */
	private static void barHead(RequestCoder out, Quote q, Bar b, boolean turnover) {
		out.addInt32(b.time);
		out.addInt32(price(q, b.yclose));
		out.addInt32(price(q, b.open));
		out.addInt32(price(q, b.high));
		out.addInt32(price(q, b.low));
		out.addInt32(price(q, b.close));
		out.addInt32(pct(b.yclose == 0 ? 0 : (b.close - b.yclose) * 100 / b.yclose));
		out.addInt32(big(b.amount));
		out.addInt32(big(b.volume));
		out.addInt32(big(b.ccl));
		if (turnover) {
			out.addInt32(pct(hsl(q, b.volume)));
			out.addInt32(pct(q.eps > 0 ? b.close / q.eps : 0));
		}
	}

	/** The MAs, the three indicator values (the app works out its own, so 0) and the 除权 text. */
	private static void barTail(RequestCoder out, Quote q, Bar b) {
		out.addInt32(price(q, b.ma1));
		out.addInt32(price(q, b.ma2));
		out.addInt32(price(q, b.ma3));
		out.addInt32(0);
		out.addInt32(0);
		out.addInt32(0);
		out.addString("", true);
	}
	/** HQKX: the K-line of the type. */
	private byte[] kx(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString(9);
		int date = in.getInt();
		int kxType = in.getShort();
		int count = in.getShort();
		in.getShort(); // tech, unused
		int market = req.body.length >= 21 ? in.getShort() : -1;
		Quote q = hq.quote(code, market);
		List<Bar> bars = window(hq.bars(q, kxType), kxType, date, 0, count);
		double[] r = range(bars);
		int v = req.cmdVersion;
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(price(q, r[0]));
		out.addInt32(price(q, r[1]));
		out.addInt32(big(r[2]));
		out.addInt32(0);
		out.addInt32(0);
		out.addShort((short) bars.size());
		for (Bar b : bars) {
			barHead(out, q, b, v >= 1);
			barTail(out, q, b);
			if (v >= 2) {
				out.addInt32(pct(hsl(q, b.volume)));
			}
			if (v >= 3) {
				out.addByte((byte) 0);
			}
			if (v >= 4) {
				out.addInt32(price(q, b.close - b.yclose));
			}
		}
		if (!bars.isEmpty() && v >= 4) {
			out.addString(q.link, false);
		}
		return Frame.ok(req.version(4), out.getData());
	}

	/** HQFB: the day's deals in the time window. */
	private byte[] fb(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString(9);
		in.getByte(); // type, unused
		int num = in.getInt();
		int timeS = in.getInt();
		int timeE = in.getInt();
		int market = in.getShort();
		Snap s = hq.today(hq.quote(code, market));
		Quote q = s.q;
		List<Deal> list = deals(s, timeS, timeE, num);
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addInt32(s.d.date);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(price(q, s.d.yclose));
		out.addShort((short) list.size());
		for (Deal d : list) {
			out.addInt32(d.time);
			out.addByte(d.side);
			out.addInt32(price(q, d.price));
			out.addInt32(big(d.volume));
			out.addInt32(big(d.amount));
		}
		if (req.cmdVersion >= 1) {
			out.addString(q.link, false);
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** HQQHFB: futures deals with the change of open interest and the deal's nature. */
	private byte[] qhfb(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString(9);
		in.getByte(); // type, unused
		int num = in.getInt();
		int timeS = in.getInt();
		int timeE = in.getInt();
		int market = in.getShort();
		Snap s = hq.today(hq.quote(code, market));
		Quote q = s.q;
		List<Deal> list = deals(s, timeS, timeE, num);
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addInt32(s.d.date);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.bid[0]));
		out.addInt32(price(q, s.ask[0]));
		out.addInt32(big(s.d.ccl));
		out.addInt32(big(s.d.ccl - s.d.yccl));
		out.addInt32(big(s.d.volume));
		out.addShort((short) list.size());
		for (Deal d : list) {
			out.addInt32(d.time);
			out.addByte(d.side);
			out.addInt32(price(q, d.price));
			out.addInt32(big(d.volume));
			out.addInt32(big(d.amount));
			out.addInt32(d.cc);
			out.addByte(d.xz);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQFJB: the day's deals summed by price, highest price first. */
	private byte[] fjb(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString(9);
		int date = in.getInt();
		int market = in.getShort();
		Snap s = hq.snap(hq.quote(code, market), date);
		Quote q = s.q;
		Map<Double, double[]> byPrice = new LinkedHashMap<>();
		double total = 0;
		for (Deal d : s.deals) {
			double[] a = byPrice.computeIfAbsent(d.price, k -> new double[3]);
			a[0] += d.volume;
			a[1] += d.amount;
			a[2] += d.side == 'B' ? d.volume : 0;
			total += d.volume;
		}
		List<Double> prices = new ArrayList<>(byPrice.keySet());
		prices.sort(Comparator.reverseOrder());
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addString(q.link, false);
		out.addShort((short) prices.size());
		for (double p : prices) {
			double[] a = byPrice.get(p);
			out.addInt32(price(q, p));
			out.addInt32(big(a[0]));
			out.addInt32(big(a[1]));
			out.addInt32(pct(total == 0 ? 0 : a[0] * 100 / total));
			out.addInt32(pct(a[0] == 0 ? 0 : a[2] * 100 / a[0]));
		}
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- codes -----------------------------------------------------------------------------

	/** HQPY: codes whose code or pinyin initials hold the pattern (at most 30, by code). */
	private byte[] py(Frame req) {
		ResponseDecoder in = req.in();
		int type = in.getShort();
		String raw = in.getString();
		int market = req.body.length > 2 + raw.getBytes(StandardCharsets.UTF_8).length + 1 ? in.getShort() : 0;
		String pattern = raw.trim().toUpperCase();
		List<Quote> found = new ArrayList<>();
		for (Quote q : hq.quotes()) {
			if (!pattern.isEmpty() && matches(q, market, type)
					&& (q.code.toUpperCase().contains(pattern) || q.py.toUpperCase().contains(pattern))) {
				found.add(q);
			}
		}
		found.sort(Comparator.comparing(q -> q.code));
		found = page(found, 0, 30);
		RequestCoder out = new RequestCoder();
		out.addShort((short) found.size());
		for (Quote q : found) {
			out.addShort((short) q.market);
			out.addShort((short) q.type);
			out.addString(q.code, 9);
			out.addString(q.py, 9);
			name26(out, q.name);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQNewCodeList: the codes of the market listed after the date; the date of the quotes. */
	private byte[] newCodeList(Frame req) {
		ResponseDecoder in = req.in();
		int date = in.getInt();
		int market = in.getShort();
		List<Quote> added = new ArrayList<>();
		for (Quote q : hq.quotes()) {
			if (matches(q, market, 0) && q.listed > date) {
				added.add(q);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addInt32(hq.tradeDate());
		out.addShort((short) added.size());
		for (Quote q : added) {
			out.addShort((short) q.market);
			out.addShort((short) q.type);
			out.addString(q.code, false);
			out.addString(q.py, false);
			out.addString(q.name, true);
		}
		out.addShort((short) 0); // no code was taken off
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQLINK: the code and the codes linked with it (A and H shares, a convertible bond and its stock). */
	private byte[] link(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		String code = in.getString();
		String marketCode = in.getString().trim();
		Quote q = hq.quote(code, marketCode.matches("\\d+") ? Integer.parseInt(marketCode) : 0);
		List<Quote> list = new ArrayList<>();
		list.add(q);
		for (Quote o : hq.quotes()) {
			if (o != q && !o.code.equals(q.code) && (o.code.equals(q.link) || o.link.equals(q.code))) {
				list.add(o);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Quote o : list) {
			Snap s = hq.today(o);
			out.addShort((short) o.market);
			out.addShort((short) o.type);
			out.addString(o.code, false);
			name26(out, o.name);
			out.addInt32(price(o, s.d.yclose));
			out.addInt32(price(o, s.d.open));
			out.addInt32(price(o, s.d.high));
			out.addInt32(price(o, s.d.low));
			out.addInt32(price(o, s.d.close));
			out.addInt32(big(s.d.volume));
			out.addInt32(big(s.d.amount));
			out.addInt32(price(o, s.zd));
			out.addByte(suspended(s));
			out.addString(o.codeType(), false);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/**
	 * HQDZ: the A share at wFrom of the sorted A shares (of the market and type) that have an H share,
	 * its H share, and the premium of the A price over the H price in yuan (HKDCNY of quotes.tsv).
	 */
	private byte[] dz(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		int type = in.getShort();
		int sort = in.getByte();
		int dir = in.getByte();
		int from = in.getShort();
		in.getShort(); // count: the reply holds one pair
		List<Snap> list = new ArrayList<>();
		for (Snap s : hq.listed(market, type, null)) {
			Quote h = hq.quoteOrNull(s.q.link);
			if (!s.q.is("hk") && h != null && h.is("hk")) {
				list.add(s);
			}
		}
		sort(list, sort, dir);
		if (from < 0 || from >= list.size()) {
			throw new Failure("没有A股与H股的对应数据");
		}
		Snap a = list.get(from);
		Snap h = hq.today(hq.quoteOrNull(a.q.link));
		Quote fx = hq.quoteOrNull("HKDCNY");
		double rate = fx == null ? 1 : fx.price;
		RequestCoder out = new RequestCoder();
		for (Snap s : new Snap[] { a, h }) {
			out.addShort((short) s.q.market);
			out.addShort((short) s.q.type);
			out.addString(s.q.code, false);
			out.addString(s.q.name, true);
			out.addInt32(pct(s.zdf));
			out.addInt32(price(s.q, s.d.close));
			out.addInt32(pct(s.hsl));
		}
		out.addInt32(pct(h.d.close == 0 ? 0 : (a.d.close / (h.d.close * rate) - 1) * 100));
		return Frame.ok(req.version(0), out.getData());
	}

	// ---- rankings and sectors --------------------------------------------------------------

	private static final String[] SORT_NAMES = { "", "代码", "名称", "昨收", "今开", "最高价", "最低价", "现价", "涨幅", "成交量",
			"成交额", "振幅", "委比", "量比", "5分钟涨速", "换手率", "涨跌", "市盈率", "持仓量", "1分钟涨速", "证券类型" };

	/** The group title of a sort field and direction: 今日涨幅排名, 今日跌幅排名, 今日委比后排名, ... */
	private static String groupName(int sort, int dir) {
		String label = sort > 0 && sort < SORT_NAMES.length ? SORT_NAMES[sort] : SORT_NAMES[8];
		if (dir == 0) {
			label = label.contains("涨") ? label.replace("涨", "跌") : label + "后";
		}
		return (label.startsWith("5") || label.startsWith("1") ? "" : "今日") + label + "排名";
	}

	/** The figure a ranking group shows for its sort field. */
	private static int rankValue(Snap s, int sort) {
		switch (sort) {
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 16:
			return price(s.q, value(s, sort));
		case 9:
		case 10:
		case 18:
			return big(value(s, sort));
		default:
			return pct(value(s, sort));
		}
	}

	/** HQZHPM: one ranking group per sort field and direction, each the same page of the market and type. */
	private byte[] zhpm(Frame req) {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		int type = in.getShort();
		int groups = in.getShort();
		int[] sorts = new int[Math.max(0, groups)];
		int[] dirs = new int[sorts.length];
		for (int g = 0; g < sorts.length; g++) {
			sorts[g] = in.getByte();
			dirs[g] = in.getByte();
		}
		int from = in.getShort();
		int count = in.getShort();
		List<Snap> all = hq.listed(market, type, null);
		RequestCoder out = new RequestCoder();
		out.addShort((short) sorts.length);
		for (int g = 0; g < sorts.length; g++) {
			List<Snap> list = new ArrayList<>(all);
			sort(list, sorts[g], dirs[g]);
			list = page(list, from, count);
			out.addString(groupName(sorts[g], dirs[g]), true);
			out.addShort((short) list.size());
			for (Snap s : list) {
				out.addShort((short) s.q.market);
				out.addShort((short) s.q.type);
				out.addString(s.q.code, false);
				out.addString(s.q.name, true);
				out.addInt32(price(s.q, s.d.close));
				out.addInt32(price(s.q, s.d.yclose));
				out.addInt32(rankValue(s, sorts[g]));
			}
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQDATA: the sector groups (the one whose number is the type unless all are asked for). */
	private byte[] data(Frame req) {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		int type = in.getShort();
		int all = in.getByte();
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> g : hq.sectors("")) {
			if (all == 1 || type <= 0 || (int) num(g.get("code")) == type) {
				list.add(g);
			}
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) list.size());
		for (Map<String, String> g : list) {
			out.addShort((short) (market > 0 ? market : 3));
			out.addShort((short) num(g.get("code")));
			out.addString(g.get("code"), false);
			out.addString(g.get("name"), true);
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQBK: the sectors of a group, figured from their members, sorted and paged. */
	private byte[] bk(Frame req) {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		int type = in.getShort();
		int sort = in.getByte();
		int dir = in.getByte();
		int from = in.getShort();
		int count = in.getShort();
		String group = in.getString();
		if (group.isEmpty() && type > 0) {
			group = String.format("%02d", type);
		}
		List<SectorStat> list = new ArrayList<>();
		for (Map<String, String> r : hq.sectors(group)) {
			SectorStat s = hq.sector(r);
			if (!s.members.isEmpty()) {
				list.add(s);
			}
		}
		if (sort > 0 && (dir == 0 || dir == 1)) {
			Comparator<SectorStat> c = sort == 2 ? Comparator.comparing(s -> s.row.get("name"))
					: Comparator.comparingDouble((ToDoubleFunction<SectorStat>) s -> s.value(sort));
			list.sort(dir == 1 ? c.reversed() : c);
		}
		List<SectorStat> page = page(list, from, count);
		double allAmount = 0;
		for (Quote q : hq.quotes()) {
			allAmount += matches(q, 3, 0) && !q.is("index") ? q.amount : 0;
		}
		RequestCoder out = new RequestCoder();
		out.addShort((short) page.size());
		if (page.isEmpty()) {
			return Frame.ok(req.version(1), out.getData());
		}
		for (SectorStat s : page) {
			out.addShort((short) (market > 0 ? market : 3));
			out.addShort((short) num(group));
			out.addString(s.row.get("code"), false);
			out.addString(s.row.get("name"), true);
			out.addInt32(kf(s.high, 2));
			out.addInt32(kf(s.low, 2));
			out.addInt32(kf(s.index, 2));
			out.addInt32(big(s.volume));
			out.addInt32(big(s.amount));
			out.addInt32(kf(s.zd, 2));
			out.addInt32(pct(s.zdf));
			out.addInt32(big(s.zgb));
			out.addInt32(pct(allAmount == 0 ? 0 : s.amount * 100 / allAmount));
			out.addInt32(pct(s.qzdf));
			out.addInt32(pct(s.hsl));
			out.addInt32(pct(s.syl));
			out.addShort((short) s.members.size());
			out.addShort((short) s.rise);
			out.addString(s.leader.q.code, false);
			out.addString(s.leader.q.name, true);
		}
		if (req.cmdVersion >= 1) {
			out.addShort((short) list.size());
		}
		return Frame.ok(req.version(1), out.getData());
	}

	/** HQQHPX: the sorted page of the futures of the market (31 = all). */
	private byte[] qhpx(Frame req) {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		in.getShort(); // type: the futures screen sends 16 for all futures
		int sort = in.getByte();
		int dir = in.getByte();
		int from = in.getShort();
		int count = in.getShort();
		List<Snap> list = new ArrayList<>();
		for (Snap s : hq.listed(market, 0, null)) {
			if (s.q.is("future")) {
				list.add(s);
			}
		}
		sort(list, sort, dir);
		List<Snap> page = page(list, from, count);
		RequestCoder out = new RequestCoder();
		out.addShort((short) page.size());
		if (page.isEmpty()) {
			return Frame.ok(req.version(1), out.getData());
		}
		for (Snap s : page) {
			Quote q = s.q;
			out.addShort((short) q.market);
			out.addShort((short) q.type);
			out.addString(q.code, 9);
			name26(out, q.name);
			out.addInt32(price(q, s.d.yclose));
			out.addInt32(price(q, s.d.yclose));
			out.addInt32(price(q, s.d.open));
			out.addInt32(price(q, s.d.high));
			out.addInt32(price(q, s.d.low));
			out.addInt32(price(q, s.d.close));
			out.addInt32(big(s.d.volume));
			out.addInt32(big(s.d.amount));
			out.addInt32(price(q, s.vwap));
			out.addInt32(big(s.d.ccl));
			out.addInt32(big(s.d.ccl - s.d.yccl));
			out.addInt32(big(s.lastVol));
			out.addInt32(price(q, s.vwap));
			out.addInt32(price(q, s.bid[0]));
			out.addInt32(price(q, s.ask[0]));
			out.addInt32(price(q, s.zd));
			out.addInt32(pct(s.zdf));
			out.addInt32(pct(s.zf));
			out.addInt32(big(s.d.volume));
			out.addInt32(pct(s.wb));
			out.addInt32(pct(s.lb));
			out.addInt32(pct(s.speed5));
			out.addByte(suspended(s));
			out.addInt32(pct(s.hsl));
			out.addInt32(pct(s.syl));
			out.addInt32(price(q, s.bid[0]));
			out.addInt32(price(q, s.ask[0]));
		}
		if (req.cmdVersion >= 1) {
			out.addShort((short) list.size());
		}
		return Frame.ok(req.version(1), out.getData());
	}

	// ---- combined replies ------------------------------------------------------------------

	/** The indices shown beside a code: Hang Seng and Shanghai for Hong Kong, else Shanghai and Shenzhen. */
	private List<Snap> indices(Quote q) {
		List<Snap> list = new ArrayList<>();
		for (String code : q.market == 32 ? new String[] { "111111", "999999" } : new String[] { "999999", "399001" }) {
			Quote i = hq.quoteOrNull(code);
			if (i != null) {
				list.add(hq.today(i));
			}
		}
		return list;
	}

	private static void book(RequestCoder out, Snap s) {
		int n = s.q.hasBook() ? 5 : 0;
		out.addShort((short) n);
		for (int k = 0; k < n; k++) {
			out.addInt32(price(s.q, s.bid[k]));
			out.addInt32(big(s.bidVol[k]));
			out.addInt32(price(s.q, s.ask[k]));
			out.addInt32(big(s.askVol[k]));
		}
	}

	private static void indexList(RequestCoder out, List<Snap> list) {
		out.addShort((short) list.size());
		for (Snap i : list) {
			out.addString(i.q.code, false);
			out.addString(i.q.name, true);
			out.addInt32(price(i.q, i.d.close));
			out.addInt32(pct(i.zdf));
			out.addInt32(price(i.q, i.d.yclose));
		}
	}

	/** The last deals the combined replies carry. */
	private static List<Deal> lastDeals(Snap s) {
		return deals(s, 0, 0, 20);
	}

	private static void dealList(RequestCoder out, Snap s, boolean futures) {
		List<Deal> list = lastDeals(s);
		out.addShort((short) list.size());
		for (Deal d : list) {
			out.addInt32(d.time);
			out.addByte(d.side);
			out.addInt32(price(s.q, d.price));
			out.addInt32(big(d.volume));
			if (futures) {
				out.addInt32(d.cc);
				out.addByte(d.xz);
			}
		}
	}

	/** The block of sector, order book figures, limits, link and state of FSZH and KXZH. */
	private void quoteBlock(RequestCoder out, Snap s) {
		Map<String, String> sector = hq.sectorOf(s.q.code);
		int[] breadth = hq.breadth(s.q);
		out.addShort((short) breadth[0]);
		out.addShort((short) breadth[1]);
		out.addString(sector == null ? "" : sector.get("code"), false);
		out.addString(sector == null ? "" : sector.get("name"), true);
		out.addInt32(sector == null ? 0 : pct(hq.sector(sector).zdf));
		out.addInt32(pct(s.wb));
		out.addInt32(big(s.wc));
		out.addInt32(pct(s.lb));
		out.addInt32(big(s.buyp));
		out.addInt32(big(s.selp));
		out.addInt32(price(s.q, s.limUp));
		out.addInt32(price(s.q, s.limDown));
		out.addString(s.q.link, false);
		out.addByte(suspended(s));
	}

	/** The company figures after the points of FSZH and KXZH (finance fields without data are 0). */
	private static void companyFigures(RequestCoder out, Quote q) {
		out.addInt32(kf(q.eps, 3)); // 每股收益
		out.addInt32(kf(q.eps, 3)); // 扣除后每股收益
		out.addInt32(kf(q.bvps, 3)); // 每股净资产
		out.addInt32(pct(q.bvps == 0 ? 0 : q.eps * 100 / q.bvps)); // 净资产收益率
		out.addInt32(0); // 资本公积金: no data
		out.addInt32(0); // 未分配利润: no data
		out.addInt32(0); // 现金流量: no data
		out.addInt32(big(q.eps * q.zgb)); // 净利润
		out.addInt32(big(q.bvps * q.zgb)); // 股东权益
	}

	/** HQFSZH: figures, book, indices, last deals and the minutes after the request time. */
	private byte[] fszh(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		String code = in.getString(9);
		int date = in.getInt();
		in.getShort(); // frequency, unused
		int time = in.getInt();
		Snap s = hq.snap(hq.quote(code, market), date);
		Quote q = s.q;
		int v = req.version(3);
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(s.d.date);
		out.addShort((short) (q.code.startsWith("30") ? 1 : 0));
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.open));
		out.addInt32(price(q, s.d.high));
		out.addInt32(price(q, s.d.low));
		out.addInt32(price(q, s.d.close));
		out.addInt32(big(s.lastVol));
		out.addInt32(pct(s.hsl));
		out.addInt32(price(q, s.zd));
		out.addInt32(pct(s.zdf));
		out.addInt32(pct(s.zf));
		out.addInt32(big(s.d.volume));
		out.addInt32(big(s.d.amount));
		quoteBlock(out, s);
		book(out, s);
		indexList(out, indices(q));
		dealList(out, s, false);
		List<Minute> after = after(s.minutes, time);
		out.addShort((short) after.size());
		long cumVol = 0;
		double cumPv = 0;
		int index = 0;
		double unit = s.dealUnit();
		for (Minute m : s.minutes) {
			cumVol += m.volume;
			cumPv += m.close * m.volume;
			index++;
			if (!after.contains(m)) {
				continue;
			}
			out.addInt32(m.label);
			out.addInt32(price(q, m.close));
			out.addInt32(pct(s.d.yclose == 0 ? 0 : (m.close - s.d.yclose) * 100 / s.d.yclose));
			out.addInt32(big(m.volume));
			out.addInt32(big(m.amount));
			out.addInt32(price(q, cumVol > 0 ? cumPv / cumVol : m.close));
			out.addString("", true);
			out.addInt32(big(m.ccl));
			out.addInt32(pct(minuteLb(s, index, cumVol)));
			if (v >= 3) {
				long main = 0, large = 0;
				for (Deal d : m.deals) {
					if (d.volume >= 1.5 * unit) {
						main += d.volume;
					} else if (d.volume >= unit) {
						large += d.volume;
					}
				}
				out.addInt32(big(main));
				out.addInt32(big(large));
			}
		}
		companyFigures(out, q);
		if (v >= 2) {
			int[] breadth = hq.breadth(q);
			out.addInt32(big(s.lastVol));
			out.addInt32(big(s.d.close * q.zgb));
			out.addInt32(price(q, s.avg));
			out.addInt32(price(q, s.vwap));
			out.addInt32(breadth[2]);
			out.addInt32(pct(s.hsl));
			out.addInt32(pct(s.syl));
			out.addInt32(big(q.ltgb));
		}
		return Frame.ok(v, out.getData());
	}

	/** HQKXZH: figures, book, indices, last deals and the K-line of the type. */
	private byte[] kxzh(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		String code = in.getString(9);
		int date = in.getInt();
		int kxType = in.getShort();
		int count = in.getShort();
		int time = req.cmdVersion >= 4 ? in.getInt() : 0;
		Quote q = hq.quote(code, market);
		Snap s = hq.today(q);
		List<Bar> bars = window(hq.bars(q, kxType), kxType, date, time, count);
		double[] r = range(bars);
		int v = req.version(4);
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.open));
		out.addInt32(price(q, s.d.high));
		out.addInt32(price(q, s.d.low));
		out.addInt32(price(q, s.zd));
		out.addInt32(pct(s.zdf));
		out.addInt32(pct(s.zf));
		out.addInt32(big(s.d.volume));
		out.addInt32(big(s.d.amount));
		quoteBlock(out, s);
		out.addInt32(price(q, r[0]));
		out.addInt32(price(q, r[1]));
		out.addInt32(big(r[2]));
		book(out, s);
		indexList(out, indices(q));
		dealList(out, s, false);
		out.addShort((short) bars.size());
		for (Bar b : bars) {
			barHead(out, q, b, true);
			barTail(out, q, b);
			out.addInt32(pct(hsl(q, b.volume)));
			out.addByte((byte) 0);
			out.addInt32(price(q, b.close - b.yclose));
		}
		companyFigures(out, q);
		if (v >= 2) {
			out.addInt32(big(s.lastVol));
			out.addInt32(big(s.d.close * q.zgb));
			out.addInt32(price(q, s.avg));
			out.addInt32(price(q, s.vwap));
			out.addInt32(hq.breadth(q)[2]);
			out.addInt32(big(q.ltgb));
		}
		return Frame.ok(v, out.getData());
	}

	/** The quote head of the futures combined replies, from the price to the state. */
	private static void futuresHead(RequestCoder out, Snap s) {
		Quote q = s.q;
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.yclose));
		out.addInt32(price(q, s.d.open));
		out.addInt32(price(q, s.d.high));
		out.addInt32(price(q, s.d.low));
		out.addInt32(price(q, s.d.close));
		out.addInt32(big(s.lastVol));
		out.addInt32(price(q, s.vwap));
		out.addInt32(price(q, s.zd));
		out.addInt32(pct(s.zdf));
		out.addInt32(pct(s.zf));
		out.addInt32(big(s.d.volume));
		out.addInt32(big(s.d.amount));
		out.addInt32(price(q, s.vwap));
		out.addInt32(big(s.d.ccl));
		out.addInt32(big(s.d.ccl - s.d.yccl));
		out.addInt32(pct(s.wb));
		out.addInt32(big(s.wc));
		out.addInt32(pct(s.lb));
		out.addInt32(big(s.buyp));
		out.addInt32(big(s.selp));
		out.addInt32(price(q, s.limUp));
		out.addInt32(price(q, s.limDown));
		out.addString(q.link, false);
		out.addByte(suspended(s));
	}

	/** HQQHFSZH: the futures intraday combined reply. */
	private byte[] qhfszh(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		String code = in.getString(9);
		int date = in.getInt();
		in.getByte(); // frequency, unused
		int time = in.getInt();
		Snap s = hq.snap(hq.quote(code, market), date);
		Quote q = s.q;
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		out.addInt32(s.d.date);
		out.addShort((short) 0);
		futuresHead(out, s);
		book(out, s);
		indexList(out, indices(q));
		dealList(out, s, true);
		List<Minute> after = after(s.minutes, time);
		out.addShort((short) after.size());
		long cumVol = 0;
		double cumPv = 0;
		int index = 0;
		for (Minute m : s.minutes) {
			cumVol += m.volume;
			cumPv += m.close * m.volume;
			index++;
			if (!after.contains(m)) {
				continue;
			}
			out.addInt32(m.label);
			out.addInt32(price(q, m.close));
			out.addInt32(pct(s.d.yclose == 0 ? 0 : (m.close - s.d.yclose) * 100 / s.d.yclose));
			out.addInt32(big(m.volume));
			out.addInt32(big(m.amount));
			out.addInt32(price(q, cumVol > 0 ? cumPv / cumVol : m.close));
			out.addString("", true);
			out.addInt32(big(m.ccl));
			out.addInt32(pct(minuteLb(s, index, cumVol)));
		}
		return Frame.ok(req.version(0), out.getData());
	}

	/** HQQHKXZH: the futures K-line combined reply. */
	private byte[] qhkxzh(Frame req) throws Failure {
		ResponseDecoder in = req.in();
		int market = in.getShort();
		String code = in.getString(9);
		int date = in.getInt();
		int kxType = in.getShort();
		int count = in.getShort();
		Quote q = hq.quote(code, market);
		Snap s = hq.today(q);
		List<Bar> bars = window(hq.bars(q, kxType), kxType, date, 0, count);
		double[] r = range(bars);
		RequestCoder out = new RequestCoder();
		out.addShort((short) q.market);
		out.addShort((short) q.type);
		out.addString(q.code, 9);
		name26(out, q.name);
		futuresHead(out, s);
		out.addInt32(price(q, r[0]));
		out.addInt32(price(q, r[1]));
		book(out, s);
		indexList(out, indices(q));
		dealList(out, s, true);
		out.addShort((short) bars.size());
		for (Bar b : bars) {
			barHead(out, q, b, true);
			barTail(out, q, b);
			out.addInt32(pct(hsl(q, b.volume)));
			out.addByte((byte) 0);
			out.addInt32(price(q, b.close - b.yclose));
		}
		return Frame.ok(req.version(0), out.getData());
	}
}
