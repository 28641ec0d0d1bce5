/*
 * Checks the G.711 A-law coder through its array methods. It compares fixed samples against known
 * codes and decodes some back, checks that a 160-sample round trip stays within the quantisation
 * error, and encodes from an offset into the input array.
 */
package com.fennovik.androidpad.handle.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A 律往返：用 LiveContentHandle 调用的数组方法编码再解码。
 */
public class G711Test {

	@Test
	public void encodesKnownValuesOfTheALawTable() {
		short[] lin = { 0, -1, 16, 32767, -32768, 1000, -1000 };
		byte[] enc = new byte[lin.length];
		G711.linear2alaw(lin, 0, enc, lin.length);
		// 0 and -1 both fall in the smallest segment; their codes 0xD5 and 0x55 differ only in the
		// sign bit.
		assertEquals(0xD5, enc[0] & 0xFF);
		assertEquals(0x55, enc[1] & 0xFF);
		assertEquals(0xD4, enc[2] & 0xFF);
		assertEquals(0xAA, enc[3] & 0xFF);
		assertEquals(0x2A, enc[4] & 0xFF);
		assertEquals(0xFA, enc[5] & 0xFF);
		assertEquals(0x7A, enc[6] & 0xFF);

		short[] dec = new short[enc.length];
		G711.alaw2linear(new byte[] { (byte) 0xD5, 0x55, (byte) 0xAA, 0x2A }, dec, 4);
		// Decoding gives the middle of each code's interval, so 0xD5 decodes to 8, not to 0.
		assertEquals(8, dec[0]);
		assertEquals(-8, dec[1]);
		assertEquals(32256, dec[2]);
		assertEquals(-32256, dec[3]);
	}

	@Test
	public void roundTripStaysWithinTheQuantisationStep() {
		short[] lin = new short[160];
		for (int i = 0; i < lin.length; i++) {
			lin[i] = (short) (Math.sin(i / 8.0) * 20000 + (i % 7) * 3);
		}
		byte[] enc = new byte[lin.length];
		short[] dec = new short[lin.length];
		G711.linear2alaw(lin, 0, enc, lin.length);
		G711.alaw2linear(enc, dec, lin.length);
		for (int i = 0; i < lin.length; i++) {
			int err = Math.abs(dec[i] - lin[i]);
			// 段内步长为幅度的 1/32 左右，最低两段为 16
			assertTrue("sample " + i + ": " + lin[i] + " -> " + dec[i],
					err <= Math.max(16, Math.abs(lin[i]) / 16));
		}
	}

	@Test
	public void encodesFromTheGivenOffset() {
		short[] lin = { 12345, 0, -500 };
		byte[] enc = new byte[2];
		G711.linear2alaw(lin, 1, enc, 2);
		// Encoding starts at lin[1], so 12345 is skipped and the first byte is the code for 0.
		assertEquals(0xD5, enc[0] & 0xFF);
		assertEquals(G711.linear2alaw((short) -500), enc[1]);
	}
}
