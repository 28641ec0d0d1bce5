/*
 * Builds request frames around an already coded body and unpacks response frames into a server
 * version byte and a body. A response whose status word is not zero becomes a ServerException.
 * Each engine takes the global session number current when create() runs. Callers normally build
 * one engine per message with create(), encode with it, and keep it in KCodeEngineMgr so the same
 * engine decodes the reply.
 */
package com.fennovik.commons.netformwork.coder;

import com.fennovik.commons.netformwork.ServerException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 报文帧编解码引擎：把报文体包成请求帧，从应答帧中取出服务器版本和报文体。
 * <p>
 * 所有多字节整数都是小端序（little-endian）。两种帧都以同样的 6 字节开头：
 * <pre>
 * 偏移 长度 字段
 *  0    2   魔数 'K' 'C'（0x4B 0x43）
 *  2    4   int32 N：本字段之后的字节数（帧总长 = 6 + N）
 * </pre>
 * 请求帧（{@link #encode}），N = 20 + 报文体长度：
 * <pre>
 *  6    2   uint16 主功能号
 *  8    2   uint16 子功能号
 * 10    4   int32  会话号（session ID）
 * 14    2   uint16 客户端命令版本号（cmdVersion）
 * 16    1   压缩标志（0 不压缩，1 压缩；只是标记，报文体不做压缩）
 * 17    1   加密标志（0 不加密，1 加密；只是标记，报文体不做加密）
 * 18    8   用户标识（8 字节原样，null 时全 0）
 * 26    ..  报文体（RequestCoder 的输出，原样）
 * </pre>
 * 应答帧（{@link #decode}）：
 * <pre>
 *  6    4   int32 状态字：0 表示成功，非 0 为错误号
 * 状态 0：
 * 10    1   服务器命令版本号
 * 11    ..  报文体（N - 5 字节，可为空）
 * 状态非 0：
 * 10    ..  错误文本，UTF-16LE（N - 4 字节），遇到 0x0000 字符提前结束
 * </pre>
 * 以下应答视为无法使用，decode 返回 null：数据为 null、不足 10 字节、魔数不符、
 * N 不等于数据长度减 6、成功应答的 N 小于 5。
 * <p>
 * 会话号：{@link #setSessionID(int)} 设置全局当前会话号（登录成功后），
 * {@link #create()} 建立的引擎取建立当时的会话号（初始为 0）。
 * 每个引擎有一个随机生成的 16 字节密钥（{@link #getEncryptKey()}）。
 */
public class KCodeEngine {

	/** 帧魔数 'K' 'C' */
	private static final byte MAGIC_0 = 0x4B;
	private static final byte MAGIC_1 = 0x43;
	/** 魔数加长度字段的字节数 */
	private static final int PREFIX_SIZE = 6;
	/** 请求帧头长度（报文体之前的字节数） */
	private static final int REQUEST_HEADER_SIZE = 26;

	/**
	 * One shared SecureRandom fills the 16-byte key of every engine when the engine is
	 * constructed.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 当前全局会话号 */
	private static volatile int currentSessionID = 0;

	/**
	 * Fixed at construction. A later setSessionID only affects engines created after it, and
	 * engines that already exist keep the old number.
	 */
	private final int sessionID;
	private final byte[] encryptKey = new byte[16];

	private KCodeEngine(int sessionID) {
		this.sessionID = sessionID;
		RANDOM.nextBytes(encryptKey);
	}

	/**
	 * 新建引擎，带当前全局会话号和一个新的随机密钥
	 */
	public static KCodeEngine create() {
		// The field is volatile, so an engine created on any thread after setSessionID returns
		// sees the new number.
		return new KCodeEngine(currentSessionID);
	}

	/**
	 * 设置全局会话号，之后建立的引擎都使用它
	 */
	public static void setSessionID(int sessionID) {
		currentSessionID = sessionID;
	}

	/**
	 * 本引擎建立时的会话号
	 */
	public int getSessionID() {
		return sessionID;
	}

	/**
	 * 本引擎的 16 字节随机密钥（返回内部数组）
	 */
	public byte[] getEncryptKey() {
		return encryptKey;
	}

	/**
	 * 组请求帧，布局见类说明
	 */
	public byte[] encode(int mFuncNo, int sFuncNo, int sessionID, int cmdVersion,
			byte compress, byte encrypt, byte[] userId, byte[] body) {
		if (body == null) {
			body = new byte[0];
		}
		// The buffer size is the 26-byte header plus the body, so it is filled exactly and array()
		// returns the whole frame. For example, a 10-byte body gives a 36-byte frame.
		ByteBuffer buf = ByteBuffer.allocate(REQUEST_HEADER_SIZE + body.length).order(ByteOrder.LITTLE_ENDIAN);
		buf.put(MAGIC_0).put(MAGIC_1);
		// N counts everything after the 6-byte prefix: 20 header bytes plus the body, so a 10-byte
		// body gives N = 30.
		buf.putInt(REQUEST_HEADER_SIZE - PREFIX_SIZE + body.length);
		// The short casts keep only the low 16 bits. For example, 70000 (0x11170) is written as
		// 0x1170, which is 4464.
		buf.putShort((short) mFuncNo);
		buf.putShort((short) sFuncNo);
		buf.putInt(sessionID);
		buf.putShort((short) cmdVersion);
		buf.put(compress);
		buf.put(encrypt);
		byte[] uid = new byte[8];
		if (userId != null) {
			// A user id longer than 8 bytes is cut to its first 8 bytes. A shorter one leaves the
			// rest of the array as zeros.
			System.arraycopy(userId, 0, uid, 0, Math.min(8, userId.length));
		}
		buf.put(uid);
		buf.put(body);
		return buf.array();
	}

	/**
	 * 解应答帧，布局见类说明
	 * @return { {服务器版本}, 报文体 }；数据无法使用时返回 null
	 * @throws ServerException 服务器返回错误应答（状态字非 0），带错误号和错误文本
	 */
	public byte[][] decode(byte[] data) throws ServerException {
		// Fewer than 10 bytes cannot hold the prefix plus the 4-byte status word, so such data is
		// rejected before anything is read.
		if (data == null || data.length < PREFIX_SIZE + 4
				|| data[0] != MAGIC_0 || data[1] != MAGIC_1) {
			return null;
		}
		ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		buf.position(2);
		int n = buf.getInt();
		// N must match the real length exactly. For example, a 16-byte array needs N = 10, and any
		// trailing or missing byte makes the frame unusable.
		if (n != data.length - PREFIX_SIZE) {
			return null;
		}
		int status = buf.getInt();
		if (status != 0) {
			int end = buf.position();
			// Scans 2 bytes at a time from offset 10 for a 0x0000 character. For example, bytes 41
			// 00 42 00 00 00 give end = 14 and the text "AB". If there is no terminator, the scan
			// runs to the last whole pair.
			while (end + 1 < data.length && (data[end] != 0 || data[end + 1] != 0)) {
				end += 2;
			}
			end = Math.min(end, data.length);
			String text = new String(data, buf.position(), end - buf.position(), StandardCharsets.UTF_16LE);
			throw new ServerException(status, text);
		}
		// This check comes after the status test, so an error reply with only the 4 status bytes
		// (N = 4) still throws instead of returning null.
		if (n < 5) {
			return null;
		}
		byte version = buf.get();
		// Whatever follows the version byte is the body, which is N - 5 bytes. N = 5 gives an
		// empty body, not null.
		byte[] body = new byte[buf.remaining()];
		buf.get(body);
		return new byte[][] { { version }, body };
	}
}
