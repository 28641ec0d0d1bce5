/*
 * Converts between 16-bit linear PCM and 8-bit A-law codes; the array forms apply the
 * single-sample methods element by element.
 */
package com.fennovik.androidpad.handle.video.live;

/**
 * G.711 A 律编解码（ITU-T G.711）：16 位线性 PCM 与 8 位 A 律码互转。
 */
public class G711 {

	/** 各段的上限（13 位幅度） */
	private static final int[] SEG_AEND = { 0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF };

	private G711() {
	}

	/** 一个 16 位线性样本编成 A 律码 */
	public static byte linear2alaw(short pcmVal) {
		// Example: 1000 >> 3 = 125 lies in segment 2 (above 0x3F, not above 0x7F), giving 0x20 |
		// ((125 >> 2) & 0x0F) = 0x2F, and 0x2F ^ 0xD5 = 0xFA.
		int pcm = pcmVal >> 3;
		int mask;
		if (pcm >= 0) {
			mask = 0xD5;
		} else {
			mask = 0x55;
			// Negative samples are folded to -pcm - 1, so -1 maps to magnitude 0 and -4096 to
			// 4095.
			pcm = -pcm - 1;
		}
		int seg = 0;
		while (seg < 8 && pcm > SEG_AEND[seg]) {
			seg++;
		}
		if (seg >= 8) {
			return (byte) (0x7F ^ mask);
		}
		int aval = seg << 4;
		if (seg < 2) {
			aval |= (pcm >> 1) & 0x0F;
		} else {
			aval |= (pcm >> seg) & 0x0F;
		}
		return (byte) (aval ^ mask);
	}

	/** 一个 A 律码解成 16 位线性样本 */
	public static short alaw2linear(byte alaw) {
		// Decoding 0xFA gives a = 0xAF, segment 2 and t = (0xF0 + 0x108) << 1 = 1008, which stays
		// positive because bit 7 is set.
		int a = (alaw ^ 0x55) & 0xFF;
		int t = (a & 0x0F) << 4;
		int seg = (a & 0x70) >> 4;
		switch (seg) {
		case 0:
			t += 8;
			break;
		case 1:
			t += 0x108;
			break;
		default:
			t += 0x108;
			t <<= seg - 1;
			break;
		}
		return (short) ((a & 0x80) != 0 ? t : -t);
	}

	/** lin[offset..offset+frames) 编成 A 律写入 enc[0..frames) */
	public static void linear2alaw(short[] lin, int offset, byte[] enc, int frames) {
		for (int i = 0; i < frames; i++) {
			enc[i] = linear2alaw(lin[offset + i]);
		}
	}

	/** enc[0..frames) 解码写入 lin[0..frames) */
	public static void alaw2linear(byte[] enc, short[] lin, int frames) {
		for (int i = 0; i < frames; i++) {
			lin[i] = alaw2linear(enc[i]);
		}
	}
}
