/*
 * Round-trips an HQKXMsg through HQKXMsgCoder. encodePad builds the request frame, which is read
 * back field by field in little-endian order. A reply body is then built by hand, wrapped in a
 * reply frame and unpacked by the engine that KCodeEngineMgr holds for the message. The result is
 * passed to coder.decode, and its response fields are checked. The reply body must follow exactly
 * the order in which the coder reads it, because any field added to the coder shifts every later
 * one.
 */
package com.fennovik.commons.mobileprotocol.hq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.coder.KCodeEngineMgr;
import com.fennovik.commons.netformwork.coder.RequestCoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class HQKXMsgCoderTest {

	@Test
	public void encodesRequestFrameAndDecodesReply() throws Exception {
		HQKXMsg msg = new HQKXMsg(null, null, null, EMsgLevel.normal, "kx", 4);
		msg.req_pszCode = "600000";
		msg.req_nDate = 20240102;
		msg.req_wkxType = 1;
		msg.req_wCount = 0;
		msg.req_wTech = 0;
		msg.req_wMarketID = 1;
		HQKXMsgCoder coder = new HQKXMsgCoder();

		coder.encodePad(msg);

		// frame header: magic, length, function 1/4, session, version 4, compressed flag
		ByteBuffer f = ByteBuffer.wrap(msg.getSendData()).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals('K', f.get());
		assertEquals('C', f.get());
		// The length field counts everything after the 6 bytes of magic and length. That is 20
		// header bytes plus a 21-byte body: a 9-byte code, a 4-byte date and four 2-byte shorts.
		assertEquals(20 + 21, f.getInt());
		assertEquals(1, f.getShort());
		assertEquals(HQKXMsg.HQ_KX, f.getShort());
		KCodeEngine engine = KCodeEngineMgr.getInstance().get(msg);
		assertNotNull(engine);
		// The session field must equal that of the engine KCodeEngineMgr returns for this message,
		// the same engine later used to decode the reply.
		assertEquals(engine.getSessionID(), f.getInt());
		assertEquals(4, f.getShort());
		assertEquals(1, f.get());
		assertEquals(0, f.get());
		// After the 12 header bytes that end at offset 18, the 8 bytes up to offset 26 are
		// skipped, and the body starts there.
		f.position(26);
		byte[] code = new byte[9];
		f.get(code);
		// The code is zero-padded to its fixed 9 bytes.
		assertArrayEquals(Arrays.copyOf("600000".getBytes(StandardCharsets.UTF_8), 9), code);
		assertEquals(20240102, f.getInt());
		assertEquals(1, f.getShort());
		assertEquals(0, f.getShort());
		assertEquals(0, f.getShort());
		assertEquals(1, f.getShort());
		assertEquals(0, f.remaining());

		// reply body in the order the coder reads it, one bar, version 4
		RequestCoder body = new RequestCoder();
		body.addShort((short) 1);
		body.addShort((short) 1);
		body.addString("600000", 9);
		// The name is stored as UTF-16LE, zero-padded to 26 bytes.
		body.addBuffer(Arrays.copyOf("浦发银行".getBytes(StandardCharsets.UTF_16LE), 26));
		// Prices and volume are written as KFloat wire ints. 1088 with 2 digits reads back as
		// "10.88", and 3456 with 2 digits and unit 1 reads back as "34.56万".
		body.addInt32(new KFloat(1088, 2, 0).float2int());
		body.addInt32(new KFloat(1012, 2, 0).float2int());
		body.addInt32(new KFloat(3456, 2, 1).float2int());
		body.addInt32(0);
		body.addInt32(0);
		body.addShort((short) 1);
		// The values 1 to 18 let each decoded field be traced to its position: time is 1, nCcl is
		// 10, nHsl 11, nSyl 12, MA1 13 and Tech3 18.
		for (int v = 1; v <= 18; v++) {
			body.addInt32(v); // 10 fields, 2 version-1 fields, 6 MA/tech fields
		}
		body.addString("10派3", true);
		body.addInt32(19);
		body.addByte((byte) 1);
		body.addInt32(-20);
		body.addString("L1", false);
		byte[] b = body.getData();
		// The reply frame is 11 header bytes: magic 2, length 4, status 4 and a version byte. The
		// length 5 + body counts the status, the version byte and the body.
		ByteBuffer r = ByteBuffer.allocate(11 + b.length).order(ByteOrder.LITTLE_ENDIAN);
		r.put((byte) 'K').put((byte) 'C').putInt(5 + b.length).putInt(0).put((byte) 4).put(b);

		// decode returns the version byte in data[0][0] and the body in data[1]. Both are set on
		// the message before the coder reads it.
		byte[][] data = engine.decode(r.array());
		msg.setCmdServerVersion(data[0][0]);
		msg.setReceiveData(data[1]);
		coder.decode(msg);

		assertEquals(1, msg.resp_wMarketID);
		assertEquals(1, msg.resp_wType);
		assertEquals("600000", msg.resp_pszCode);
		assertEquals("浦发银行", msg.resp_pszName);
		assertEquals("10.88", msg.resp_nMaxPrice.toString());
		assertEquals("10.12", msg.resp_nMinPrice.toString());
		assertEquals("34.56万", msg.resp_nMaxVol.toString());
		assertEquals(1, msg.resp_wCount);
		assertEquals(1, msg.resp_nTime[0]);
		assertEquals(10, msg.resp_nCcl[0]);
		assertEquals(11, msg.resp_nHsl[0]);
		assertEquals(12, msg.resp_nSyl[0]);
		assertEquals(13, msg.resp_nMA1[0]);
		assertEquals(18, msg.resp_nTech3[0]);
		assertEquals("10派3", msg.resp_sXxgg[0]);
		assertEquals(19, msg.resp_nHsj[0]);
		assertEquals(1, msg.resp_bFlag[0]);
		assertEquals(-20, msg.resp_nZd[0]);
		assertEquals("L1", msg.resp_sLinkFlag);
	}
}
