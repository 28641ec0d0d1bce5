/*
 * Reads a response body front to back with one cursor, pos, which every getter advances. The calls
 * must match the field order the server wrote, because nothing in the data marks where fields
 * begin. Fixed-size reads check the remaining length first, while the variable strings stop at the
 * end of the data instead of failing.
 */
package com.fennovik.commons.netformwork.coder;

/**
 * 应答报文体（body）读取器，按调用顺序从头依次读取，编码规则见 {@link RequestCoder}：
 * 整数小端序；可变单字节串为 UTF-8 以 0x00 结束；可变 Unicode 串为 UTF-16LE 以 0x00 0x00 结束；
 * 定长串读满给定字节数，在第一个 0 字符处截断。
 * <p>
 * 可变串没有结束符时读到数据末尾为止。读定长字段时数据不够会抛出
 * {@link ArrayIndexOutOfBoundsException}（由 ANetConnection 记为无效数据）。
 */
public class ResponseDecoder {

	private final byte[] data;
	/**
	 * Index of the next unread byte. It starts at 0 and never exceeds data.length.
	 */
	private int pos;

	/**
	 * @param data 报文体，null 当作空数据
	 */
	public ResponseDecoder(byte[] data) {
		this.data = data == null ? new byte[0] : data;
	}

	/** 读 1 字节 */
	public byte getByte() {
		// There is no explicit check here, but reading past the end still fails, because the array
		// access throws ArrayIndexOutOfBoundsException.
		return data[pos++];
	}

	/** 读 2 字节小端 short */
	public short getShort() {
		return (short) readLE(2);
	}

	/** 读 4 字节小端 int */
	public int getInt() {
		return (int) readLE(4);
	}

	/** 读 8 字节小端 long */
	public long getLong() {
		return readLE(8);
	}

	private long readLE(int size) {
		if (pos + size > data.length) {
			throw new ArrayIndexOutOfBoundsException(pos + size);
		}
		long v = 0;
		// Builds the value from the highest byte down. For example, bytes 34 12 give v = 0x12 and
		// then 0x1234.
		for (int i = size - 1; i >= 0; i--) {
			v = (v << 8) | (data[pos + i] & 0xFF);
		}
		pos += size;
		return v;
	}

	/** 读可变单字节串：UTF-8，到 0x00 为止（结束符被跳过） */
	public String getString() {
		int start = pos;
		int end = start;
		while (end < data.length && data[end] != 0) {
			end++;
		}
		// Steps past the 0x00 terminator. When there is none, pos stops at the end instead of
		// going past it.
		pos = Math.min(end + 1, data.length);
		return new String(data, start, end - start, RequestCoder.BYTE_CHARSET);
	}

	/** 读定长单字节串：正好 len 字节，UTF-8，在第一个 0x00 处截断 */
	public String getString(int len) {
		byte[] b = take(len);
		int end = 0;
		while (end < len && b[end] != 0) {
			end++;
		}
		return new String(b, 0, end, RequestCoder.BYTE_CHARSET);
	}

	/** 读可变 Unicode 串：UTF-16LE，到 0x0000 字符为止（结束符被跳过） */
	public String getUnicodeString() {
		int start = pos;
		int end = start;
		// Checks whole 2-byte pairs only. For example, 41 00 00 00 stops at end = start + 2,
		// giving "A", and pos moves past the pair of zeros.
		while (end + 1 < data.length && (data[end] != 0 || data[end + 1] != 0)) {
			end += 2;
		}
		end = Math.min(end, data.length);
		pos = Math.min(end + 2, data.length);
		return new String(data, start, end - start, RequestCoder.UNICODE_CHARSET);
	}

	/** 读定长 Unicode 串：正好 len 字节，UTF-16LE，在第一个 0x0000 字符处截断 */
	public String getUnicodeString(int len) {
		byte[] b = take(len);
		int end = 0;
		// For example, len 6 with 41 00 42 00 00 00 stops at end = 4 and gives "AB". The remaining
		// bytes are still used up by take.
		while (end + 1 < len && (b[end] != 0 || b[end + 1] != 0)) {
			end += 2;
		}
		return new String(b, 0, Math.min(end, len), RequestCoder.UNICODE_CHARSET);
	}

	private byte[] take(int len) {
		// Checks before copying, so a short read leaves pos where it was.
		if (pos + len > data.length) {
			throw new ArrayIndexOutOfBoundsException(pos + len);
		}
		byte[] b = new byte[len];
		System.arraycopy(data, pos, b, 0, len);
		pos += len;
		return b;
	}
}
