// Part of the stand-in server for tests and local runs, not the real server.
// Parses the request frame the app's KCodeEngine.encode writes and builds the reply frames its decode reads.
package standin;

import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * One request frame (layout in KCodeEngine's javadoc): "KC", int32 N, uint16 main, uint16 sub,
 * int32 session, uint16 cmdVersion, byte compress, byte encrypt, 8 bytes user id, body.
 * All integers little-endian.
 */
public class Frame {

	private static final int HEADER_SIZE = 26;

	public final int mainNo;
	public final int subNo;
	public final int sessionId;
	public final int cmdVersion;
	public final byte compress;
	public final byte encrypt;
	public final byte[] userId = new byte[8];
	public final byte[] body;

	private Frame(ByteBuffer buf, int bodyLength) {
		mainNo = buf.getShort() & 0xFFFF;
		subNo = buf.getShort() & 0xFFFF;
		sessionId = buf.getInt();
		cmdVersion = buf.getShort() & 0xFFFF;
		compress = buf.get();
		encrypt = buf.get();
		buf.get(userId);
		body = new byte[bodyLength];
		buf.get(body);
	}

	/**
	 * @return the frame, or null when the data is no request frame
	 */
	public static Frame parse(byte[] data) {
		if (data == null || data.length < HEADER_SIZE || data[0] != 'K' || data[1] != 'C') {
			return null;
		}
		ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		buf.position(2);
		if (buf.getInt() != data.length - 6) {
			return null;
		}
		return new Frame(buf, data.length - HEADER_SIZE);
	}

	/** A reader over the body, in the order the message's coder wrote it. */
	public ResponseDecoder in() {
		return new ResponseDecoder(body);
	}

	/** The server command version to answer with: the client's, at most max. */
	public int version(int max) {
		return Math.min(cmdVersion, max);
	}

	/** Success reply: status 0, server version byte, body. */
	public static byte[] ok(int serverVersion, byte[] body) {
		ByteBuffer buf = ByteBuffer.allocate(11 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		buf.put((byte) 'K').put((byte) 'C');
		buf.putInt(5 + body.length);
		buf.putInt(0);
		buf.put((byte) serverVersion);
		buf.put(body);
		return buf.array();
	}

	/** Error reply: non-zero error number, then the text in UTF-16LE ended by 0x0000. */
	public static byte[] error(int errNo, String text) {
		byte[] t = text.getBytes(StandardCharsets.UTF_16LE);
		ByteBuffer buf = ByteBuffer.allocate(12 + t.length).order(ByteOrder.LITTLE_ENDIAN);
		buf.put((byte) 'K').put((byte) 'C');
		buf.putInt(6 + t.length);
		buf.putInt(errNo);
		buf.put(t);
		buf.putShort((short) 0);
		return buf.array();
	}
}
