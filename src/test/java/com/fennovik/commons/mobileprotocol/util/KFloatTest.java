/*
 * Tests KFloat and KFloatUtils. A KFloat holds nValue digits shown with nDigit decimal places and
 * an nUnit scale, shown as 万 for 1 and 亿 for 2, and float2int packs it into one wire int. The
 * first test checks text, the round trip through the wire int, and ordering. The second replays
 * computations done by callers, then checks comparison across representations, keepSame rescaling,
 * values too large to pack, and division by zero.
 */
package com.fennovik.commons.mobileprotocol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KFloatTest {

	@Test
	public void packingAndText() {
		// plain small ints stand for themselves, 0 is "no value"
		assertEquals("1", new KFloat(1).toString());
		assertEquals("-93", new KFloat(-93).toString());
		assertEquals("---", new KFloat(0).toString());
		assertEquals("---", new KFloat(0, 2, 0).toString("%"));

		// digits and unit survive the wire int, sign included
		KFloat price = new KFloat(new KFloat(-1234, 2, 0).float2int());
		assertEquals("-12.34%", price.toString("%"));
		KFloat vol = new KFloat(new KFloat(1050, 1, 1).float2int());
		assertEquals(1050, vol.nValue);
		assertEquals(1, vol.nDigit);
		assertEquals(1, vol.nUnit);
		assertEquals("105.0万", vol.toString());
		assertEquals("2.50亿", new KFloat(250, 2, 2).toString());

		// same digits and unit: wire ints order like the values
		assertTrue(new KFloat(1001, 2, 0).float2int() > new KFloat(999, 2, 0).float2int());
		assertTrue(new KFloat(-1001, 2, 0).float2int() < new KFloat(-999, 2, 0).float2int());

		// a negative digit count (nDigit -= 2 means times 100) packs as a whole number
		KFloat pct = new KFloat(2, 0, 0);
		pct.nDigit -= 2;
		assertEquals("200", pct.toString());
		assertEquals(200, pct.float2int());
	}

	@Test
	public void arithmeticAsCallersUseIt() {
		// JYCCCXMsgCoder: price strings split into int and fraction parts, then a percent
		KFloat cost = new KFloat();
		// cost is 0.00 + 10 = 10 and now is 0.5 + 12 = 12.50. (12.50 - 10) × 100 / 10 then gives
		// 25.
		KFloatUtils.add(cost, new KFloat(0, 2, 0), new KFloat(10, 0, 0));
		KFloat now = new KFloat();
		KFloatUtils.add(now, new KFloat(5, 1, 0), new KFloat(12, 0, 0));
		assertEquals(0, KFloatUtils.compare(now, new KFloat(1250, 2, 0)));
		KFloatUtils.sub(now, cost);
		KFloatUtils.mul(now, 100);
		KFloat ok = new KFloat();
		KFloatUtils.div(ok, now, cost);
		assertTrue(ok.toString("%").startsWith("25.00"));

		// DrawUtils.initIntervalData: 10 to 20, 4 points -> step 2
		KFloat start = new KFloat(1000, 2, 0);
		KFloat step = new KFloat();
		// 20.00 - 10.00 = 10.00, and dividing by 5 gives a step of 2.00, so start plus one step
		// prints "12.00".
		KFloatUtils.sub(step, new KFloat(2000, 2, 0), start);
		KFloatUtils.div(step, 5);
		KFloat tmp = new KFloat(start);
		KFloatUtils.add(tmp, step);
		assertEquals("12.00", tmp.toString());

		// DrawUtils.initIntervalDataPercent: (12 - 10) / 10, digits lowered by 2 -> 20 percent
		KFloat pct = new KFloat();
		// 2.00 / 10.00 = 0.2, and lowering the digit count by 2 turns it into 20.
		KFloatUtils.div(pct, new KFloat(200, 2, 0), start);
		pct.nDigit -= 2;
		assertEquals(0, KFloatUtils.compare(pct, new KFloat(20, 0, 0)));

		// KLineView KDJ: K = 2/3 * 50 + 80/3 = 60
		KFloat k = new KFloat(5000, 2, 0);
		KFloatUtils.mul(k, 2);
		KFloatUtils.div(k, 3);
		KFloat rsv = new KFloat(8000, 2, 0);
		KFloatUtils.div(rsv, 3);
		KFloatUtils.add(k, rsv);
		assertEquals("60.00", k.toString());

		// MACD bar: 2 * DIF - 2 * DEA
		KFloat dif = new KFloat(3000, 2, 0);
		KFloat dea = new KFloat(2000, 2, 0);
		KFloatUtils.mul(dif, 2);
		KFloatUtils.mul(dea, 2);
		// 60.00 - 40.00 = 20.00, and singleSub's result has the same wire int as 20.00 with 2
		// digits.
		assertEquals(new KFloat(2000, 2, 0).float2int(), dif.singleSub(dif, dea).float2int());

		// compare by value across representations; max/min return the argument itself
		KFloat a = new KFloat(105, 1, 0);
		KFloat b = new KFloat(1050, 2, 0);
		assertEquals(0, KFloatUtils.compare(a, b));
		// 1 with unit 1 stands for 10000, so it compares above 9999.
		assertEquals(1, KFloatUtils.compare(new KFloat(1, 0, 1), new KFloat(9999, 0, 0)));
		assertEquals(-1, KFloatUtils.compare(new KFloat(-1, 0, 0), new KFloat()));
		KFloat big = new KFloat(20, 0, 0);
		assertSame(big, KFloatUtils.max(a, big));
		assertSame(a, KFloatUtils.min(a, big));
		assertEquals("10.5", KFloatUtils.abs(new KFloat(-105, 1, 0)).toString());

		// keepSame rewrites into the reference's digits and unit
		KFloat v = new KFloat(123456, 0, 0);
		// 123456 rewritten with 2 digits and unit 1 becomes 12.3456万, shown rounded as 12.35万.
		KFloatUtils.keepSame(v, new KFloat(1, 2, 1));
		assertEquals("12.35万", v.toString());

		// too large for 27 bits: fewer digits, then a bigger unit
		KFloat huge = new KFloat(100000000, 0, 0);
		KFloatUtils.mul(huge, 10);
		assertEquals("100000万", huge.toString());

		// division by zero gives no value
		KFloat z = new KFloat(500, 2, 0);
		KFloatUtils.div(z, 0);
		assertEquals("---", z.toString());
	}
}
