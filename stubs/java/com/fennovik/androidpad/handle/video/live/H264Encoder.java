/*
 * STAND-IN, not the real class. The real H264Encoder wraps a native H.264 codec library
 * (JNI) that is not available to this build. This plain Java stand-in has the members that
 * LiveContentHandle, LiveTask and NALU_t use, so the live video screen can run: it encodes
 * and decodes nothing and holds no canned data. Only the network part does real work: Send sends
 * the RTP packet it is given over LiveContentHandle's video socket, and GetAudioPacket and
 * GetVideoPacket hand over what arrives on the sockets the audio and the video go out of.
 */
package com.fennovik.androidpad.handle.video.live;

import android.hardware.Camera;

import com.fennovik.androidpad.handle.video.LiveContentHandle;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

@SuppressWarnings("deprecation")
public class H264Encoder implements Camera.PreviewCallback {

	/** SPS / PPS of the encoded stream; empty, since nothing is encoded */
	public static byte[] spsbyte = new byte[0];
	public static byte[] ppsbyte = new byte[0];
	/** buffer the encoder would write NAL units into */
	public static byte[] h264Buff = new byte[0];

	/** RTP sequence number and timestamp of the video packets */
	public static int seq_num = 0;
	public static int ts_current = 0;
	public static int timestamp_increse = 90000 / 25;

	/** wait of GetAudioPacket and GetVideoPacket when nothing has arrived: one 20 ms audio frame */
	private static final int WAIT_MS = 20;

	/** audio packets handed over by GetAudioPacket so far (kept in memory, for a run to read) */
	public static volatile int audioPacketsReceived = 0;

	private final int width;
	private final int height;

	public H264Encoder(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Camera preview frame (width x height); the stand-in has no encoder, so it is dropped. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
	}

	/** sets size bytes of buf to value */
	public static void memset(byte[] buf, int value, int size) {
		java.util.Arrays.fill(buf, 0, size, (byte) value);
	}

	/** the 4 bytes of value, least significant first */
	public static byte[] intToByte(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/** sends the first len bytes of buf to the address LiveContentHandle connected to */
	public static void Send(byte[] buf, int len) {
		if (LiveContentHandle.client == null || LiveContentHandle.addr == null) {
			return;
		}
		try {
			LiveContentHandle.client.send(new DatagramPacket(buf, len, LiveContentHandle.addr, LiveContentHandle.port));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** prepares the decoder for width x height frames; there is no decoder, returns 0 */
	public static int InitDecoder(int width, int height) {
		return 0;
	}

	/** decodes one frame into RGB565; there is no decoder, so nothing is decoded (0) */
	public static int DecodeAndConvert(byte[] input, byte[] output) {
		return 0;
	}

	/** next video packet that arrived on the video socket (LiveContentHandle.client); empty when none */
	public static byte[] GetVideoPacket() {
		return receive(LiveContentHandle.client);
	}

	/**
	 * next audio packet that arrived on the socket the audio goes out of (LiveContentHandle's
	 * volclient, read as the native code reads it through JNI, past Java's access); empty when none
	 */
	public static byte[] GetAudioPacket() {
		try {
			Field f = LiveContentHandle.class.getDeclaredField("volclient");
			f.setAccessible(true);
			byte[] packet = receive((DatagramSocket) f.get(null));
			if (packet.length > 0) {
				audioPacketsReceived++;
			}
			return packet;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** one datagram from the socket, waiting up to one frame; empty when none came or no socket is open */
	private static byte[] receive(DatagramSocket socket) {
		try {
			if (socket == null) {
				Thread.sleep(WAIT_MS);
				return new byte[0];
			}
			byte[] buf = new byte[1500];
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			socket.setSoTimeout(WAIT_MS);
			socket.receive(packet);
			return Arrays.copyOf(buf, packet.getLength());
		} catch (IOException e) {
			return new byte[0];
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return new byte[0];
		}
	}
}
