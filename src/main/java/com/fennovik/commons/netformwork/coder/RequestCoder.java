/*
 * Builds a request body by appending fields in call order to one growing byte stream. getData
 * returns what has been written so far, and writing may continue afterwards. The same calls in the
 * same order must be mirrored by ResponseDecoder reads on the other side.
 */
package com.fennovik.commons.netformwork.coder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 请求报文体（body）写入器，字段按调用顺序紧挨着写入，没有任何对齐或分隔。
 * <p>
 * 报文体的编码规则（{@link ResponseDecoder} 按同样的规则读取）：
 * <ul>
 * <li>所有整数都是小端序（little-endian）：byte 1 字节，short 2 字节，int 4 字节，long 8 字节。</li>
 * <li>可变单字节串 {@code addString(s, false)}：s 的 UTF-8 字节，后跟一个 0x00 结束符。</li>
 * <li>可变 Unicode 串 {@code addString(s, true)}：s 的 UTF-16LE 字节（每字符 2 字节），
 * 后跟 0x00 0x00 结束符。</li>
 * <li>定长单字节串 {@code addString(s, n)}：正好 n 字节；s 的 UTF-8 字节，超长截断，不足补 0x00。</li>
 * <li>缓冲区 {@code addBuffer(b)}：b 的原始字节，没有长度前缀。</li>
 * <li>null 串按空串写（可变串只写结束符，定长串写 n 个 0x00）。</li>
 * </ul>
 */
public class RequestCoder {

	/** 单字节串的字符集 */
	static final Charset BYTE_CHARSET = StandardCharsets.UTF_8;
	/** Unicode 串的字符集 */
	static final Charset UNICODE_CHARSET = StandardCharsets.UTF_16LE;

	/**
	 * getData copies this stream's bytes, so an array returned earlier is not changed by later
	 * writes.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * 写可变长度字符串：unicode 为 true 时 UTF-16LE 加 2 字节 0 结束符，否则 UTF-8 加 1 字节 0 结束符
	 */
	public void addString(String s, boolean unicode) {
		if (s == null) {
			s = "";
		}
		// For example, "ab" in unicode mode writes 61 00 62 00 00 00, and in single-byte mode
		// writes 61 62 00.
		if (unicode) {
			write(s.getBytes(UNICODE_CHARSET));
			out.write(0);
			out.write(0);
		} else {
			write(s.getBytes(BYTE_CHARSET));
			out.write(0);
		}
	}

	/**
	 * 写定长字符串：正好 len 字节，UTF-8，超长截断，不足补 0
	 */
	public void addString(String s, int len) {
		// The array starts as all zeros, which gives the padding. For example, "abc" with len 5
		// writes 61 62 63 00 00, and "abcdef" with len 3 writes 61 62 63.
		byte[] fixed = new byte[len];
		if (s != null) {
			byte[] b = s.getBytes(BYTE_CHARSET);
			System.arraycopy(b, 0, fixed, 0, Math.min(b.length, len));
		}
		write(fixed);
	}

	/** 写 1 字节 */
	public void addByte(byte b) {
		out.write(b);
	}

	/** 写 2 字节小端 short */
	public void addShort(short s) {
		// write(int) keeps only the low 8 bits, so the low byte goes first. For example, 0x1234 is
		// written as 34 12.
		out.write(s);
		out.write(s >> 8);
	}

	/** 写 4 字节小端 int */
	public void addInt32(int n) {
		for (int i = 0; i < 4; i++) {
			// Shifts by 0, 8, 16 and 24 bits, so 0x01020304 is written as 04 03 02 01.
			out.write(n >> (8 * i));
		}
	}

	/** 写 8 字节小端 long */
	public void addLong64(long n) {
		for (int i = 0; i < 8; i++) {
			out.write((int) (n >> (8 * i)));
		}
	}

	/** 写原始字节，不带长度 */
	public void addBuffer(byte[] b) {
		if (b != null) {
			write(b);
		}
	}

	private void write(byte[] b) {
		out.write(b, 0, b.length);
	}

	/** 已写入的全部字节 */
	public byte[] getData() {
		return out.toByteArray();
	}
}
