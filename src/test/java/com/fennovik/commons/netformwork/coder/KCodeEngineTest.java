/*
 * Unit tests of KCodeEngine framing. encode is checked for its header layout and for keeping the
 * static session ID that was current at create time. decode is checked for ok replies, error
 * replies and malformed frames. The static session ID is reset to 0 after every test, because it
 * is shared across engines.
 */
package com.fennovik.commons.netformwork.coder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fennovik.commons.netformwork.ServerException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class KCodeEngineTest {

	/** Builds a reply frame the way the stand-in server must: magic, length, status, rest. */
	static byte[] reply(int status, byte[] rest) {
		// 10 header bytes: magic 2, length 4 and status 4. The length counts the status and the
		// rest.
		ByteBuffer b = ByteBuffer.allocate(10 + rest.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 'K').put((byte) 'C').putInt(4 + rest.length).putInt(status).put(rest);
		return b.array();
	}

	@After
	public void resetSession() {
		KCodeEngine.setSessionID(0);
	}

	@Test
	public void requestFrameCarriesHeaderAndBody() {
		KCodeEngine.setSessionID(0x01020304);
		KCodeEngine engine = KCodeEngine.create();
		KCodeEngine.setSessionID(99); // later changes do not touch an engine already made
		byte[] body = { 9, 8, 7 };
		byte[] user = { 1, 2, 3, 4, 5, 6, 7, 8 };

		// The arguments are function 2013 and 31, session, version 5, two flag bytes 1 and 0, the
		// 8 user bytes, and the body. They are read back in this order.
		byte[] frame = engine.encode(2013, 31, engine.getSessionID(), 5, (byte) 1, (byte) 0, user, body);

		ByteBuffer b = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals('K', b.get());
		assertEquals('C', b.get());
		// The length excludes the 6 bytes of magic and the length field itself.
		assertEquals(frame.length - 6, b.getInt());
		assertEquals(2013, b.getShort());
		assertEquals(31, b.getShort());
		assertEquals(0x01020304, b.getInt());
		assertEquals(5, b.getShort());
		assertEquals(1, b.get());
		assertEquals(0, b.get());
		byte[] uid = new byte[8];
		b.get(uid);
		assertArrayEquals(user, uid);
		// The body starts at offset 26, right after the 8 user bytes.
		assertArrayEquals(body, Arrays.copyOfRange(frame, 26, frame.length));
		assertEquals(16, engine.getEncryptKey().length);
		assertEquals(99, KCodeEngine.create().getSessionID());
	}

	@Test
	public void replyFramesDecode() throws Exception {
		KCodeEngine engine = KCodeEngine.create();

		// With status 0, the first byte after the status is the version (ok[0][0]), and the
		// remaining bytes are the body (ok[1]).
		byte[][] ok = engine.decode(reply(0, new byte[] { 3, 'a', 'b' }));
		assertEquals(3, ok[0][0]);
		assertArrayEquals(new byte[] { 'a', 'b' }, ok[1]);

		try {
			// A non-zero status throws ServerException carrying that status as the error number.
			// The rest of the frame is read as a UTF-16LE message.
			engine.decode(reply(-201, "密码错误".getBytes(StandardCharsets.UTF_16LE)));
			fail("error reply must throw");
		} catch (ServerException e) {
			assertEquals(-201, e.getErrorNo());
			assertEquals("密码错误", e.getMessage());
		}

		// decode returns null, without throwing, for null, a frame shorter than its header, wrong
		// magic, a frame shorter than its length field claims, and an ok reply with no version
		// byte.
		assertNull(engine.decode(null));
		assertNull(engine.decode(new byte[] { 'K', 'C', 0 }));
		byte[] badMagic = reply(0, new byte[] { 1 });
		badMagic[0] = 'X';
		assertNull(engine.decode(badMagic));
		byte[] truncated = reply(0, new byte[] { 1, 2, 3 });
		assertNull(engine.decode(Arrays.copyOf(truncated, truncated.length - 1)));
		assertNull(engine.decode(reply(0, new byte[0]))); // ok reply without a version byte
	}
}
