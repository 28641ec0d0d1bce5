// Part of the stand-in server for tests and local runs, not the real push server.
// Speaks what androidpad/push/LongConnection writes and reads (an HTTP header, then a KCodeEngine frame,
// over one raw socket kept open) and answers the registration C2DMReceiver posts.
package standin;

import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The push server on 127.0.0.1. Function numbers (main 2012, LongConnection):
 * <pre>
 * 2012/1  register   cpid, type, kdsid, "", "", ""         -> short result (0 = registered), int heartbeat seconds
 * 2012/4  heartbeat  cpid, type, kdsid, time, "", ""       -> no reply
 * 2012/3  ack        cpid, type, kdsid, activityID, style, content -> no reply (noted in acks())
 * 2013/31 C2DM registration  cpid, type, phone, short 6, registrationId -> short 0
 * </pre>
 * A push ({@link #push}) is written to every open connection registered under the user's kdsid as one
 * unasked reply: cpid, type, kdsid, activityID ("id@#style"; style 1 alert, 2 news, 3 notice), push
 * content, package name, then the message text in UTF-16.
 * While {@link #setDown set down} it stands for an outage: it drops every open connection and each new
 * one as soon as it is accepted; {@link #accepted} counts the connections it accepted.
 */
public class PushServer {

	public static final int HEARTBEAT_SECONDS = 15;

	private ServerSocket serverSocket;
	private final Map<String, List<Conn>> registered = new ConcurrentHashMap<>();
	private final List<String> acks = Collections.synchronizedList(new ArrayList<>());
	private final List<String> heartbeats = Collections.synchronizedList(new ArrayList<>());
	private final List<String> c2dmRegistrations = Collections.synchronizedList(new ArrayList<>());
	private int nextActivity = 1;
	private final Set<Socket> open = ConcurrentHashMap.newKeySet();
	private final AtomicInteger accepted = new AtomicInteger();
	private volatile boolean down;

	/** One client connection: its output and what it registered with. */
	private static final class Conn {
		final OutputStream out;
		String cpid = "";
		String type = "";

		Conn(OutputStream out) {
			this.out = out;
		}
	}

	/** Starts listening on 127.0.0.1 (port 0 = a free one). */
	public synchronized void start(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(StandInServer.HOST), port));
		Thread t = new Thread(this::acceptLoop, "push-accept-" + getPort());
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** "http://127.0.0.1:port", the form of the push server setting (PRES_SERVER_PUSH_MID). */
	public String getAddress() {
		return "http://" + StandInServer.HOST + ":" + getPort();
	}

	/** Whether a client registered under the kdsid holds a connection. */
	public boolean isRegistered(String kdsid) {
		List<Conn> l = registered.get(kdsid);
		return l != null && !l.isEmpty();
	}

	/** activityIDs the clients acknowledged, oldest first. */
	public List<String> acks() {
		synchronized (acks) {
			return new ArrayList<>(acks);
		}
	}

	public List<String> heartbeats() {
		synchronized (heartbeats) {
			return new ArrayList<>(heartbeats);
		}
	}

	/** registration ids C2DMReceiver posted, oldest first. */
	public List<String> c2dmRegistrations() {
		synchronized (c2dmRegistrations) {
			return new ArrayList<>(c2dmRegistrations);
		}
	}

	/**
	 * Pushes a message of the style (1 alert, 2 news, 3 notice) to the user's open connections.
	 *
	 * @return the activityID sent, or null when no connection is registered under the kdsid
	 */
	public String push(String kdsid, int style, String text, String packageName) throws IOException {
		List<Conn> conns = registered.get(kdsid);
		if (conns == null || conns.isEmpty()) {
			return null;
		}
		String activityID;
		synchronized (this) {
			activityID = (nextActivity++) + "@#" + style;
		}
		for (Conn c : new ArrayList<>(conns)) {
			RequestCoder out = new RequestCoder();
			out.addString(c.cpid, false);
			out.addString(c.type, false);
			out.addString(kdsid, false);
			out.addString(activityID, false);
			out.addString(text, false);
			out.addString(packageName, false);
			out.addString(text, true);
			write(c, Frame.ok(0, out.getData()));
		}
		return activityID;
	}

	/** How many connections were accepted so far. */
	public int accepted() {
		return accepted.get();
	}

	/** Sets down (drops the open connections, and each new one at once) or up again. */
	public void setDown(boolean down) {
		this.down = down;
		if (down) {
			for (Socket s : new ArrayList<>(open)) {
				try {
					s.close();
				} catch (IOException e) {
					// dropping anyway
				}
			}
		}
	}

	/** Closes the listening socket (open connections stay, as the app keeps its long connection). */
	public synchronized void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			// closing anyway
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket s = serverSocket.accept();
				accepted.incrementAndGet();
				if (down) {
					s.close();
					continue;
				}
				open.add(s);
				Thread t = new Thread(() -> serve(s), "push-conn-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket socket) {
		Conn conn = null;
		String kdsid = null;
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			conn = new Conn(new BufferedOutputStream(s.getOutputStream()));
			while (true) {
				String requestLine = readLine(in);
				if (requestLine == null) {
					return;
				}
				if (requestLine.isEmpty()) {
					continue;
				}
				int length = 0;
				for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
					int colon = h.indexOf(':');
					if (colon > 0 && h.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
						length = Integer.parseInt(h.substring(colon + 1).trim());
					}
				}
				byte[] body = in.readNBytes(length);
				if (body.length < length) {
					return;
				}
				Frame req = Frame.parse(body);
				if (req == null) {
					write(conn, Frame.error(Failure.BAD_REQUEST, "bad request frame"));
					continue;
				}
				ResponseDecoder d = req.in();
				if (req.mainNo == 2012) {
					String cpid = d.getString();
					String type = d.getString();
					String id = d.getString();
					String activity = d.getString();
					if (req.subNo == 1) {
						conn.cpid = cpid;
						conn.type = type;
						if (kdsid != null && !kdsid.equals(id)) {
							registered.getOrDefault(kdsid, new ArrayList<>()).remove(conn);
						}
						kdsid = id;
						RequestCoder out = new RequestCoder();
						if (id == null || id.isEmpty()) {
							out.addShort((short) 1); // no user: not registered
						} else {
							registered.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>())).add(conn);
							out.addShort((short) 0);
						}
						out.addInt32(HEARTBEAT_SECONDS);
						write(conn, Frame.ok(0, out.getData()));
					} else if (req.subNo == 4) {
						heartbeats.add(activity);
					} else if (req.subNo == 3) {
						acks.add(activity);
					} else {
						write(conn, Frame.error(Failure.UNKNOWN_FUNCTION, "unknown function 2012/" + req.subNo));
					}
				} else if (req.mainNo == 2013 && req.subNo == 31) {
					d.getString(); // cpid
					d.getString(); // type
					d.getString(); // phone
					d.getShort(); // 6: the C2DM channel
					c2dmRegistrations.add(d.getString());
					RequestCoder out = new RequestCoder();
					out.addShort((short) 0);
					write(conn, Frame.ok(0, out.getData()));
				} else {
					write(conn, Frame.error(Failure.UNKNOWN_FUNCTION, "unknown function " + req.mainNo + "/" + req.subNo));
				}
			}
		} catch (IOException | RuntimeException e) {
			// connection dropped, or a body shorter than its coder writes it
		} finally {
			open.remove(socket);
			if (kdsid != null && conn != null) {
				List<Conn> l = registered.get(kdsid);
				if (l != null) {
					l.remove(conn);
				}
			}
		}
	}

	private static void write(Conn c, byte[] frame) throws IOException {
		String header = "HTTP/1.1 200 OK\r\n"
				+ "Content-Type: application/octet-stream\r\n"
				+ "Content-Length: " + frame.length + "\r\n"
				+ "\r\n";
		synchronized (c) {
			c.out.write(header.getBytes(StandardCharsets.US_ASCII));
			c.out.write(frame);
			c.out.flush();
		}
	}

	/** One header line without CR LF; null at end of stream before any byte. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != -1 && ch != '\n') {
			if (ch != '\r') {
				line.write(ch);
			}
		}
		if (ch == -1 && line.size() == 0) {
			return null;
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}
}
