// Part of the stand-in server for tests and local runs, not the real server.
// The market behind the quotes family (HqHandler): quotes, days, minutes, deals, sectors, K-line bars.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The quotes of quotes.tsv, the days of bars.tsv and the sectors of sectors.tsv, and what is worked
 * out from them (see HqHandler): the minutes and deals of a day, the book, the figures of a code, of a
 * sector, the sorted lists and the K-line bars; and the KFloat int forms the app reads.
 */
final class HqMarket {

	private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final String NOT_FOUND = "证券代码不存在";

	private final StandInServer server;

	HqMarket(StandInServer server) {
		this.server = server;
	}

	// ---- data ------------------------------------------------------------------------------

	/** One row of quotes.tsv. */
	static final class Quote {
		final String code;
		final int market;
		final String name;
		final String kind;
		final int type;
		final int digits;
		final double yclose, open, high, low, price, amount;
		final long volume, zgb, ltgb, ccl, yccl;
		final double eps, bvps;
		final String py, link;
		final int listed;

		Quote(Map<String, String> r) {
			code = r.get("code");
			market = Integer.parseInt(r.get("market"));
			name = r.get("name");
			kind = r.get("kind");
			type = Integer.parseInt(r.get("type"));
			digits = Math.max(0, Math.min(3, new BigDecimal(r.get("price")).scale()));
			yclose = num(r.get("yclose"));
			open = num(r.get("open"));
			high = num(r.get("high"));
			low = num(r.get("low"));
			price = num(r.get("price"));
			volume = (long) num(r.get("volume"));
			amount = num(r.get("amount"));
			zgb = (long) num(r.get("zgb"));
			ltgb = (long) num(r.get("ltgb"));
			eps = num(r.get("eps"));
			bvps = num(r.get("bvps"));
			ccl = (long) num(r.get("ccl"));
			yccl = (long) num(r.get("yccl"));
			py = r.get("py");
			link = r.get("link");
			listed = (int) num(r.get("listed"));
		}

		boolean is(String k) {
			return kind.equals(k);
		}

		/** The price step: one unit of the last decimal. */
		double tick() {
			return Math.pow(10, -digits);
		}

		/** Shares (or bonds) in one lot of volume; 0 when turnover means nothing. */
		int lot() {
			switch (kind) {
			case "stock":
			case "fund":
				return 100;
			case "bond":
				return 10;
			case "hk":
				return 1;
			default:
				return 0;
			}
		}

		boolean hasBook() {
			return !is("index") && !is("forex");
		}

		/** Trading minutes: Hong Kong 09:30-12:00 and 13:00-16:00, else 09:30-11:30 and 13:00-15:00. */
		int[][] sessions() {
			return market == 32 ? new int[][] { { 570, 720 }, { 780, 960 } } : new int[][] { { 570, 690 }, { 780, 900 } };
		}

		/** The app's code type text of HQLINK. */
		String codeType() {
			switch (kind) {
			case "stock":
				return "A";
			case "hk":
				return "H";
			case "fund":
				return "JJ";
			case "bond":
				return "ZQ";
			case "index":
				return "ZS";
			case "future":
				return "QH";
			default:
				return "WH";
			}
		}
	}

	/** One trading day of a code. */
	static final class Day {
		final int date;
		final double yclose, open, high, low, close, amount;
		final long volume, ccl, yccl;

		Day(int date, double yclose, double open, double high, double low, double close, long volume, double amount,
				long ccl, long yccl) {
			this.date = date;
			this.yclose = yclose;
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
			this.volume = volume;
			this.amount = amount;
			this.ccl = ccl;
			this.yccl = yccl;
		}
	}

	/** One minute of a day: label HHmm is the minute's end (09:31 for 09:30-09:31). */
	static final class Minute {
		int label, session, start;
		double open, high, low, close, amount;
		long volume, ccl;
		final List<Deal> deals = new ArrayList<>();
	}

	/** One deal: time HHmmss, 'B' at a higher price than the deal before, 'S' at a lower one. */
	static final class Deal {
		int time;
		double price, amount;
		long volume;
		byte side;
		int cc;
		byte xz;
	}

	/** A code on one day with all that follows from it. */
	static final class Snap {
		final Quote q;
		final Day d;
		final List<Minute> minutes;
		final List<Deal> deals = new ArrayList<>();
		double zd, zdf, zf, vwap, avg, lb, hsl, syl, speed1, speed5, limUp, limDown, wb;
		long buyp, selp, lastVol, wc;
		final double[] bid = new double[5], ask = new double[5];
		final long[] bidVol = new long[5], askVol = new long[5];

		Snap(Quote q, List<Day> days, int i) {
			this.q = q;
			d = days.get(i);
			minutes = minutes(q, d);
			for (Minute m : minutes) {
				deals.addAll(m.deals);
			}
			zd = d.close - d.yclose;
			zdf = d.yclose == 0 ? 0 : zd * 100 / d.yclose;
			zf = d.yclose == 0 ? 0 : (d.high - d.low) * 100 / d.yclose;
			double pv = 0, sum = 0;
			for (Minute m : minutes) {
				pv += m.close * m.volume;
				sum += m.close;
			}
			avg = sum / minutes.size();
			vwap = d.volume > 0 ? pv / d.volume : avg;
			long v5 = 0;
			int n5 = 0;
			for (int k = Math.max(0, i - 5); k < i; k++) {
				v5 += days.get(k).volume;
				n5++;
			}
			lb = v5 == 0 ? 0 : d.volume * (double) n5 / v5;
			hsl = q.ltgb > 0 && q.lot() > 0 ? d.volume * (double) q.lot() * 100 / q.ltgb : 0;
			syl = q.eps > 0 ? d.close / q.eps : 0;
			speed1 = change(minutes, 1);
			speed5 = change(minutes, 5);
			double limit = q.is("stock") || q.is("fund") ? (q.code.startsWith("30") || q.code.startsWith("688") ? 0.2 : 0.1)
					: q.is("future") ? 0.1 : 0;
			limUp = limit == 0 ? 0 : round(d.yclose * (1 + limit), q.digits);
			limDown = limit == 0 ? 0 : round(d.yclose * (1 - limit), q.digits);
			for (Deal deal : deals) {
				if (deal.side == 'B') {
					buyp += deal.volume;
				} else {
					selp += deal.volume;
				}
			}
			lastVol = deals.isEmpty() ? 0 : deals.get(deals.size() - 1).volume;
			if (q.hasBook()) {
				Random rnd = new Random((q.code + ":" + d.date + ":book").hashCode());
				long unit = Math.max(1, deals.isEmpty() ? 1 : d.volume / deals.size());
				long sb = 0, sa = 0;
				for (int k = 0; k < 5; k++) {
					bid[k] = round(d.close - k * q.tick(), q.digits);
					ask[k] = round(d.close + (k + 1) * q.tick(), q.digits);
					bidVol[k] = Math.max(1, Math.round(unit * (0.3 + 1.7 * rnd.nextDouble())));
					askVol[k] = Math.max(1, Math.round(unit * (0.3 + 1.7 * rnd.nextDouble())));
					sb += bidVol[k];
					sa += askVol[k];
				}
				wc = sb - sa;
				wb = wc * 100.0 / (sb + sa);
			}
		}

		/** Average deal volume: the scale of big orders for 主力 and 大户. */
		double dealUnit() {
			return deals.isEmpty() ? 1 : d.volume / (double) deals.size();
		}
	}

	/** Change in percent over the last n minutes. */
	private static double change(List<Minute> minutes, int n) {
		int last = minutes.size() - 1;
		double before = last - n >= 0 ? minutes.get(last - n).close : minutes.get(0).open;
		return before == 0 ? 0 : (minutes.get(last).close - before) * 100 / before;
	}

	private State st() {
		return server.getState();
	}

	List<Quote> quotes() {
		List<Quote> all = new ArrayList<>();
		for (Map<String, String> r : st().table("quotes").rows()) {
			all.add(new Quote(r));
		}
		return all;
	}

	/** The quote of the code; the one of the market when several codes match. */
	Quote quote(String code, int market) throws Failure {
		Quote found = null;
		for (Quote q : quotes()) {
			if (q.code.equalsIgnoreCase(code.trim()) && (found == null || q.market == market)) {
				found = q;
			}
		}
		if (found == null) {
			throw new Failure(NOT_FOUND);
		}
		return found;
	}

	Quote quoteOrNull(String code) {
		for (Quote q : quotes()) {
			if (q.code.equals(code)) {
				return q;
			}
		}
		return null;
	}

	/** The trading day of quotes.tsv: the weekday after the last date of bars.tsv. */
	int tradeDate() {
		long max = st().table("bars").max("date");
		LocalDate d = max == 0 ? LocalDate.now() : LocalDate.parse(String.valueOf(max), YMD).plusDays(1);
		while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
			d = d.plusDays(1);
		}
		return Integer.parseInt(d.format(YMD));
	}

	/** The days of a code, oldest first: its bars, then the day of quotes.tsv. */
	private List<Day> days(Quote q) {
		List<Map<String, String>> bars = new ArrayList<>(st().table("bars").select("code", q.code));
		bars.sort(Comparator.comparing(b -> b.get("date")));
		List<Day> days = new ArrayList<>();
		double prev = Double.NaN;
		for (Map<String, String> b : bars) {
			double open = num(b.get("open"));
			double close = num(b.get("close"));
			days.add(new Day(Integer.parseInt(b.get("date")), Double.isNaN(prev) ? open : prev, open, num(b.get("high")),
					num(b.get("low")), close, (long) num(b.get("volume")), num(b.get("amount")), 0, 0));
			prev = close;
		}
		days.add(new Day(tradeDate(), q.yclose, q.open, q.high, q.low, q.price, q.volume, q.amount, q.ccl, q.yccl));
		return days;
	}

	Snap today(Quote q) {
		List<Day> days = days(q);
		return new Snap(q, days, days.size() - 1);
	}

	/** The snapshot of a date (0 = the trading day). */
	Snap snap(Quote q, int date) throws Failure {
		List<Day> days = days(q);
		if (date == 0) {
			return new Snap(q, days, days.size() - 1);
		}
		for (int i = 0; i < days.size(); i++) {
			if (days.get(i).date == date) {
				return new Snap(q, days, i);
			}
		}
		throw new Failure(q.name + "没有" + date + "的行情数据");
	}

	/**
	 * The minutes of a day: a path with the seed of code and date from the open through the high and
	 * the low to the close, the day's volume and amount spread over it (more at the start and the end),
	 * two deals a minute, and for futures the open interest going from yesterday's to today's.
	 */
	static List<Minute> minutes(Quote q, Day d) {
		Random rnd = new Random((q.code + ":" + d.date).hashCode());
		List<Minute> ms = new ArrayList<>();
		int[][] sessions = q.sessions();
		for (int s = 0; s < sessions.length; s++) {
			for (int t = sessions[s][0]; t < sessions[s][1]; t++) {
				Minute m = new Minute();
				m.session = s;
				m.start = t;
				m.label = hhmm(t + 1);
				ms.add(m);
			}
		}
		int n = ms.size();
		double tick = q.tick();
		double[] p = new double[n];
		int iHigh = 1 + rnd.nextInt(n - 2);
		int iLow;
		do {
			iLow = 1 + rnd.nextInt(n - 2);
		} while (iLow == iHigh);
		int[] at = { 0, iHigh, iLow, n - 1 };
		double[] val = { d.open, d.high, d.low, d.close };
		Integer[] order = { 0, 1, 2, 3 };
		Arrays.sort(order, Comparator.comparingInt(k -> at[k]));
		for (int k = 0; k < 3; k++) {
			int a = at[order[k]], b = at[order[k + 1]];
			double va = val[order[k]], vb = val[order[k + 1]];
			double[] walk = new double[b - a + 1];
			for (int j = 1; j < walk.length; j++) {
				walk[j] = walk[j - 1] + rnd.nextGaussian();
			}
			double maxDev = 0;
			for (int j = 0; j < walk.length; j++) {
				walk[j] -= walk[walk.length - 1] * j / (walk.length - 1);
				maxDev = Math.max(maxDev, Math.abs(walk[j]));
			}
			double amp = (d.high - d.low) * 0.12;
			for (int j = 0; j < walk.length; j++) {
				double v = va + (vb - va) * j / (walk.length - 1) + (maxDev == 0 ? 0 : walk[j] * amp / maxDev);
				p[a + j] = round(Math.max(d.low, Math.min(d.high, v)), q.digits);
			}
		}
		for (int k = 0; k < 4; k++) {
			p[at[k]] = val[k];
		}
		double[] w = new double[n];
		double wsum = 0;
		for (int i = 0; i < n; i++) {
			w[i] = 1 + 1.5 * Math.exp(-i / 15.0) + Math.exp(-(n - 1 - i) / 20.0) + 0.5 * rnd.nextDouble();
			wsum += w[i];
		}
		long left = d.volume;
		for (int i = 0; i < n; i++) {
			Minute m = ms.get(i);
			m.open = i == 0 ? d.open : p[i - 1];
			m.close = p[i];
			m.high = Math.min(d.high, round(Math.max(m.open, m.close) + tick * rnd.nextInt(3), q.digits));
			m.low = Math.max(d.low, round(Math.min(m.open, m.close) - tick * rnd.nextInt(3), q.digits));
			m.volume = i == n - 1 ? left : Math.min(left, (long) Math.floor(d.volume * w[i] / wsum));
			left -= m.volume;
		}
		double pvSum = 0;
		for (int i = 0; i < n; i++) {
			Minute m = ms.get(i);
			pvSum += d.volume > 0 ? m.volume * (m.open + m.high + m.low + m.close) / 4 : w[i];
		}
		double amountLeft = d.amount;
		for (int i = 0; i < n; i++) {
			Minute m = ms.get(i);
			double share = d.volume > 0 ? m.volume * (m.open + m.high + m.low + m.close) / 4 : w[i];
			m.amount = i == n - 1 ? amountLeft : Math.floor(pvSum == 0 ? 0 : d.amount * share / pvSum);
			amountLeft -= m.amount;
		}
		long prevCcl = d.yccl;
		double lastPrice = d.yclose;
		byte lastSide = 'B';
		for (int i = 0; i < n; i++) {
			Minute m = ms.get(i);
			m.ccl = i == n - 1 ? d.ccl
					: d.yccl + Math.round((d.ccl - d.yccl) * (i + 1.0) / n
							+ (Math.abs(d.ccl - d.yccl) / 10.0 + (d.ccl > 0 ? 50 : 0)) * Math.sin(6 * Math.PI * (i + 1) / n));
			long dcc = m.ccl - prevCcl;
			prevCcl = m.ccl;
			if (m.volume <= 0) {
				continue;
			}
			long v1 = Math.round(m.volume * (0.2 + 0.6 * rnd.nextDouble()));
			double[] prices = { round((m.open + m.close) / 2, q.digits), m.close };
			long[] vols = { v1, m.volume - v1 };
			int[] secs = { 5 + rnd.nextInt(25), 30 + rnd.nextInt(29) };
			long ccLeft = dcc;
			double amtLeft = m.amount;
			for (int k = 0; k < 2; k++) {
				if (vols[k] <= 0) {
					continue;
				}
				Deal deal = new Deal();
				deal.time = hhmm(m.start) * 100 + secs[k];
				deal.price = prices[k];
				deal.volume = vols[k];
				boolean last = k == 1 || vols[1] <= 0;
				deal.amount = last ? amtLeft : Math.floor(m.amount * vols[k] / m.volume);
				amtLeft -= deal.amount;
				deal.cc = (int) (last ? ccLeft : Math.round(dcc * (double) vols[k] / m.volume));
				ccLeft -= deal.cc;
				deal.side = deal.price > lastPrice ? (byte) 'B' : deal.price < lastPrice ? (byte) 'S' : lastSide;
				deal.xz = (byte) (deal.cc > 0 ? (deal.side == 'B' ? 0 : 1) : deal.cc < 0 ? (deal.side == 'B' ? 4 : 3)
						: (deal.side == 'B' ? 6 : 7));
				lastSide = deal.side;
				lastPrice = deal.price;
				m.deals.add(deal);
			}
		}
		return ms;
	}

	// ---- sectors ---------------------------------------------------------------------------

	/** The sector rows under a parent ("" = the groups, "index" = index members). */
	List<Map<String, String>> sectors(String parent) {
		return st().table("sectors").select("parent", parent);
	}

	/** The first sector (industries first) the code belongs to, or null. */
	Map<String, String> sectorOf(String code) {
		Map<String, String> found = null;
		for (Map<String, String> s : st().table("sectors").rows()) {
			if (s.get("parent").isEmpty() || s.get("parent").equals("index")) {
				continue;
			}
			if (Arrays.asList(s.get("members").split(",")).contains(code)
					&& (found == null || s.get("parent").compareTo(found.get("parent")) < 0)) {
				found = s;
			}
		}
		return found;
	}

	/** The snapshots of today of the member codes of a sector or an index. */
	List<Snap> members(Map<String, String> sector) {
		List<Snap> snaps = new ArrayList<>();
		if (sector != null) {
			for (String code : sector.get("members").split(",")) {
				Quote q = quoteOrNull(code.trim());
				if (q != null) {
					snaps.add(today(q));
				}
			}
		}
		return snaps;
	}

	/** A sector figured from its members: an index of 1000 at yesterday's close, weighted by tradable shares. */
	final class SectorStat {
		final Map<String, String> row;
		final List<Snap> members;
		double index, high, low, zd, zdf, qzdf, hsl, syl, amount;
		long volume, zgb;
		int rise;
		Snap leader;

		SectorStat(Map<String, String> row) {
			this.row = row;
			members = members(row);
			double base = 0, now = 0, hi = 0, lo = 0, cap = 0, earn = 0, lots = 0, shares = 0;
			for (Snap s : members) {
				double wgt = s.q.ltgb > 0 ? s.q.ltgb : 1;
				base += wgt * s.d.yclose;
				now += wgt * s.d.close;
				hi += wgt * s.d.high;
				lo += wgt * s.d.low;
				volume += s.d.volume;
				amount += s.d.amount;
				zgb += s.q.zgb;
				qzdf += s.zdf / members.size();
				cap += s.d.close * s.q.zgb;
				earn += s.q.eps * s.q.zgb;
				lots += s.d.volume * (double) s.q.lot();
				shares += s.q.ltgb;
				if (s.zdf > 0) {
					rise++;
				}
				if (leader == null || s.zdf > leader.zdf) {
					leader = s;
				}
			}
			index = base == 0 ? 0 : round(1000 * now / base, 2);
			high = base == 0 ? 0 : round(1000 * hi / base, 2);
			low = base == 0 ? 0 : round(1000 * lo / base, 2);
			zd = base == 0 ? 0 : index - 1000;
			zdf = zd / 10;
			hsl = shares == 0 ? 0 : lots * 100 / shares;
			syl = earn <= 0 ? 0 : cap / earn;
		}

		double value(int sort) {
			switch (sort) {
			case 1:
				return num(row.get("code"));
			case 5:
				return high;
			case 6:
				return low;
			case 7:
				return index;
			case 9:
				return volume;
			case 10:
				return amount;
			case 15:
				return hsl;
			case 16:
				return zd;
			case 17:
				return syl;
			default:
				return zdf;
			}
		}
	}

	/** The figures of a sector row. */
	SectorStat sector(Map<String, String> row) {
		return new SectorStat(row);
	}

	/** Rising, falling and unchanged members of an index (zeros for other codes). */
	int[] breadth(Quote q) {
		int[] r = new int[3];
		for (Map<String, String> s : sectors("index")) {
			if (s.get("code").equals(q.code)) {
				for (Snap m : members(s)) {
					r[m.zdf > 0 ? 0 : m.zdf < 0 ? 1 : 2]++;
				}
			}
		}
		return r;
	}

	// ---- lists -----------------------------------------------------------------------------

	/** Whether the quote is in the market and of the type a list request names. */
	static boolean matches(Quote q, int market, int type) {
		boolean m = market <= 0 || (market == 31 ? q.is("future")
				: market == 3 ? q.market == 1 || q.market == 2 : q.market == market);
		boolean t = type <= 0 || q.type == type || (type == 258 && q.market == 32 && q.is("index"));
		return m && t;
	}

	/** The value of a sort field (HQPX numbering). */
	static double value(Snap s, int sort) {
		switch (sort) {
		case 1:
			return 0;
		case 3:
			return s.d.yclose;
		case 4:
			return s.d.open;
		case 5:
			return s.d.high;
		case 6:
			return s.d.low;
		case 7:
			return s.d.close;
		case 8:
			return s.zdf;
		case 9:
			return s.d.volume;
		case 10:
			return s.d.amount;
		case 11:
			return s.zf;
		case 12:
			return s.wb;
		case 13:
			return s.lb;
		case 14:
			return s.speed5;
		case 15:
			return s.hsl;
		case 16:
			return s.zd;
		case 17:
			return s.syl;
		case 18:
			return s.d.ccl;
		case 19:
			return s.speed1;
		case 20:
			return s.q.type;
		default:
			return 0;
		}
	}

	/** Sorts the snapshots by the field and direction (1 descending, 0 ascending, else as they are). */
	static void sort(List<Snap> list, int sort, int dir) {
		if (sort <= 0 || (dir != 0 && dir != 1)) {
			return;
		}
		Comparator<Snap> c = sort == 1 ? Comparator.comparing(s -> s.q.code)
				: sort == 2 ? Comparator.comparing(s -> s.q.py) : Comparator.comparingDouble(s -> value(s, sort));
		list.sort(dir == 1 ? c.reversed() : c);
	}

	static <T> List<T> page(List<T> list, int from, int count) {
		int a = Math.max(0, Math.min(from, list.size()));
		int b = count <= 0 ? list.size() : Math.min(list.size(), a + count);
		return new ArrayList<>(list.subList(a, b));
	}

	/** Today's snapshots of the quotes in the market and of the type, members of the sector if one is named. */
	List<Snap> listed(int market, int type, String sector) {
		List<String> members = null;
		if (sector != null && !sector.isEmpty()) {
			Map<String, String> row = st().table("sectors").find("code", sector);
			members = row == null ? new ArrayList<>() : Arrays.asList(row.get("members").split(","));
		}
		List<Snap> list = new ArrayList<>();
		for (Quote q : quotes()) {
			if (members != null ? members.contains(q.code) : matches(q, market, type)) {
				list.add(today(q));
			}
		}
		return list;
	}

	// ---- number forms ----------------------------------------------------------------------

	static double num(String s) {
		return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
	}

	static double round(double v, int digits) {
		return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	static int hhmm(int minuteOfDay) {
		return minuteOfDay / 60 * 100 + minuteOfDay % 60;
	}

	/** The KFloat int of v with the digits; fewer digits, then a bigger unit, when it does not fit. */
	static int kf(double v, int digits) {
		BigDecimal b = BigDecimal.valueOf(v);
		int unit = 0;
		while (true) {
			BigDecimal m = b.movePointLeft(4 * unit).setScale(digits, RoundingMode.HALF_UP);
			long value = m.unscaledValue().longValue();
			if (Math.abs(value) < (1 << 27) || unit == 3 && digits == 0) {
				int packed = (unit << 29) | (digits << 27) | (int) Math.min(Math.abs(value), (1 << 27) - 1);
				return value < 0 ? -packed : packed;
			}
			if (digits > 0) {
				digits--;
			} else {
				unit++;
			}
		}
	}

	/** A percentage (or ratio) with two decimals. */
	static int pct(double v) {
		return kf(v, 2);
	}

	/** A volume or amount: whole below 100000, else with two decimals in 万, 亿 or 万亿 below 10000. */
	static int big(double v) {
		if (Math.abs(v) < 100000) {
			return kf(Math.round(v), 0);
		}
		int unit = 1;
		while (unit < 3 && Math.abs(v) / Math.pow(10, 4 * unit) >= 10000) {
			unit++;
		}
		return withUnit(v, unit);
	}

	private static int withUnit(double v, int unit) {
		long value = BigDecimal.valueOf(v).movePointLeft(4 * unit).setScale(2, RoundingMode.HALF_UP).unscaledValue()
				.longValue();
		int packed = (unit << 29) | (2 << 27) | (int) Math.min(Math.abs(value), (1 << 27) - 1);
		return value < 0 ? -packed : packed;
	}

	static int price(Quote q, double v) {
		return kf(v, q.digits);
	}

	// ---- K-lines ---------------------------------------------------------------------------

	/** One K-line bar; time is yyyyMMdd (the last day) or MMddHHmm for minute bars. */
	static final class Bar {
		long key;
		int time;
		double yclose, open, high, low, close, amount;
		long volume, ccl;
		double ma1, ma2, ma3;
	}

	/**
	 * The bars of a K-line type: 0x1nn minutes (0x100 one minute, else nn times five), 0x2nn days,
	 * 0x3nn weeks and 0x4nn months, nn of them to a bar; oldest first, with MA5, MA10 and MA30.
	 */
	List<Bar> bars(Quote q, int kxType) {
		int group = Math.max(1, kxType & 0xFF);
		int kind = kxType >> 8;
		List<Day> days = days(q);
		List<Bar> bars = new ArrayList<>();
		if (kind == 1) {
			int size = (kxType & 0xFF) == 0 ? 1 : group * 5;
			for (Day d : days) {
				List<Minute> ms = minutes(q, d);
				Bar b = null;
				int bucket = -1;
				for (Minute m : ms) {
					int at = m.session * 1000 + (m.start - q.sessions()[m.session][0]) / size;
					if (b == null || at != bucket) {
						bucket = at;
						b = new Bar();
						b.open = m.open;
						b.high = m.high;
						b.low = m.low;
						bars.add(b);
					}
					b.time = d.date % 10000 * 10000 + m.label;
					b.key = (long) d.date * 10000 + m.label;
					b.high = Math.max(b.high, m.high);
					b.low = Math.min(b.low, m.low);
					b.close = m.close;
					b.volume += m.volume;
					b.amount += m.amount;
					b.ccl = m.ccl;
				}
			}
		} else {
			LocalDate first = LocalDate.of(1990, 1, 1);
			long bucket = Long.MIN_VALUE;
			Bar b = null;
			for (int i = 0; i < days.size(); i++) {
				Day d = days.get(i);
				LocalDate date = LocalDate.parse(String.valueOf(d.date), YMD);
				long at = kind == 3 ? ChronoUnit.WEEKS.between(first, date.with(DayOfWeek.MONDAY)) / group
						: kind == 4 ? (date.getYear() * 12L + date.getMonthValue() - 1) / group : i / group;
				if (b == null || at != bucket) {
					bucket = at;
					b = new Bar();
					b.open = d.open;
					b.high = d.high;
					b.low = d.low;
					bars.add(b);
				}
				b.time = d.date;
				b.key = d.date;
				b.high = Math.max(b.high, d.high);
				b.low = Math.min(b.low, d.low);
				b.close = d.close;
				b.volume += d.volume;
				b.amount += d.amount;
				b.ccl = d.ccl;
			}
		}
		for (int i = 0; i < bars.size(); i++) {
			Bar b = bars.get(i);
			b.yclose = i == 0 ? days.get(0).yclose : bars.get(i - 1).close;
			b.ma1 = ma(bars, i, 5, q.digits);
			b.ma2 = ma(bars, i, 10, q.digits);
			b.ma3 = ma(bars, i, 30, q.digits);
		}
		return bars;
	}

	private static double ma(List<Bar> bars, int i, int n, int digits) {
		if (i + 1 < n) {
			return 0;
		}
		double sum = 0;
		for (int k = i - n + 1; k <= i; k++) {
			sum += bars.get(k).close;
		}
		return round(sum / n, digits);
	}

	/**
	 * The last count bars (all for 0) from the start the request gives: a date yyyyMMdd, for minute
	 * bars with a time MMddHHmm (of the date's year); 0 for no start.
	 */
	static List<Bar> window(List<Bar> bars, int kxType, int date, int time, int count) {
		long start = 0;
		if (kxType >> 8 == 1) {
			start = time > 0 ? (long) (date > 0 ? date / 10000 : 0) * 100000000L + time : (long) date * 10000;
		} else {
			start = date;
		}
		List<Bar> list = new ArrayList<>();
		for (Bar b : bars) {
			if (b.key >= start) {
				list.add(b);
			}
		}
		return count > 0 && list.size() > count ? new ArrayList<>(list.subList(list.size() - count, list.size())) : list;
	}


	static double hsl(Quote q, long volume) {
		return q.ltgb > 0 && q.lot() > 0 ? volume * (double) q.lot() * 100 / q.ltgb : 0;
	}

	static double[] range(List<Bar> bars) {
		double max = 0, min = 0, vol = 0;
		for (Bar b : bars) {
			max = Math.max(max, b.high);
			min = min == 0 ? b.low : Math.min(min, b.low);
			vol = Math.max(vol, b.volume);
		}
		return new double[] { max, min, vol };
	}

	// ---- deals -----------------------------------------------------------------------------

	/** The deals of a snapshot between two HHmm times (0 = no bound), the last num of them (0 = all). */
	static List<Deal> deals(Snap s, int timeS, int timeE, int num) {
		List<Deal> list = new ArrayList<>();
		for (Deal d : s.deals) {
			int hm = d.time / 100;
			if ((timeS <= 0 || hm >= timeS) && (timeE <= 0 || hm <= timeE)) {
				list.add(d);
			}
		}
		return num > 0 && list.size() > num ? new ArrayList<>(list.subList(list.size() - num, list.size())) : list;
	}
}
