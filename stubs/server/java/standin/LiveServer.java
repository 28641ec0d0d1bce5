// Part of the stand-in server for tests and local runs, not the real headquarters' live server.
// Receives the RTP packets the live view (LiveContentHandle) sends over UDP, counts them and sends each back.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * The headquarters' live server on 127.0.0.1 (UDP). A packet is what LiveContentHandle writes: byte 0
 * 0x80 (RTP version 2), byte 1 marker and payload type, bytes 2-3 the sequence number and 4-7 the
 * timestamp (big-endian), byte 11 the RTP type typed into the live view, then the payload (for the
 * audio, one G.711 A-law byte a sample). Each packet is counted and sent back to its sender as it
 * came, so the caller hears what reached the headquarters.
 * <p>
 * In tests: {@code LiveServer s = new LiveServer(0); s.start(); ... s.getPort() ... s.stop();}
 */
public class LiveServer {

	private final int requestedPort;
	private DatagramSocket socket;
	private volatile int packets;
	private volatile byte[] last = new byte[0];
	private volatile int lastSenderPort;

	/** A server on the port (0 = a free one). */
	public LiveServer(int port) {
		this.requestedPort = port;
	}

	public synchronized void start() throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(StandInServer.HOST), requestedPort));
		DatagramSocket listening = socket;
		Thread t = new Thread(() -> {
			byte[] buf = new byte[1500];
			while (!listening.isClosed()) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					listening.receive(p);
					if (p.getLength() <= 12 || (buf[0] & 0xC0) != 0x80) {
						continue; // not an RTP packet with a payload
					}
					last = Arrays.copyOf(buf, p.getLength());
					lastSenderPort = p.getPort();
					packets++;
					listening.send(new DatagramPacket(buf, p.getLength(), p.getSocketAddress()));
				} catch (IOException e) {
					// closed
				}
			}
		}, "standin-live");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** RTP packets received so far. */
	public int packets() {
		return packets;
	}

	/** The port the latest packet came from (0 before the first). */
	public int lastSenderPort() {
		return lastSenderPort;
	}

	/** The RTP type (byte 11) of the latest packet. */
	public int lastType() {
		return last[11];
	}

	/** The payload of the latest packet (after the 12-byte header). */
	public byte[] lastPayload() {
		return Arrays.copyOfRange(last, 12, last.length);
	}

	public synchronized void stop() {
		if (socket != null) {
			socket.close();
		}
	}
}
