// Part of the stand-in server for tests and local runs, not the real server.
// Answers the app's HTTP POSTs of KCodeEngine frames on 127.0.0.1 from the state in stubs/server/data,
// and starts the push stand-in (PushServer) that its login reply lists.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server. Each request is an HTTP POST whose body is one request frame (see
 * {@link Frame}); the reply body is one reply frame. A plain socket loop serves the requests, so
 * both the app's hand-written HTTP (StockNetConnectionImpl: request line, Host, Accept,
 * Content-Length, Connection: Keep-Alive; it reads the reply's Content-Length) and
 * HttpURLConnection work, and kept-alive connections stay open until the client closes them.
 * <p>
 * In tests: {@code StandInServer s = new StandInServer(0); s.start(); ... s.getAddress() ... s.stop();}
 * By itself: {@code java standin.StandInServer [port [dataDir]]} (port 18080, data stubs/server/data).
 * <p>
 * Dispatch on the main function number; each handler's javadoc lists the sub numbers it answers:
 * <pre>
 *   1  hq   HqHandler (market model in HqMarket)
 *   2  jy   JyHandler (JyQueryHandler, JyCreditHandler), zrt ZrtHandler, jj JjHandler (JjProducts):
 *           the three share main 2 and each accepts its own sub numbers
 *   3  xt   XtHandler
 *   4  xx   XxHandler
 *   5  dl   DlHandler
 *   9  iact IactHandler
 * 101  ping PingHandler
 * </pre>
 * Any other main number, and any unknown sub number, gets an error reply (Failure.UNKNOWN_FUNCTION).
 * The push stand-in ({@link PushServer}) starts and stops with it on a free port of its own, which the
 * login reply gives as the push server (servers.tsv, fwlx 2112).
 */
public class StandInServer {

	public static final int DEFAULT_PORT = 18080;
	public static final String HOST = "127.0.0.1";

	private final int requestedPort;
	private final File dataDir;
	private final Map<Integer, List<Handler>> handlers = new HashMap<>();
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private State state;
	private ServerSocket serverSocket;
	private PushServer push;

	/** A server on the port (0 = a free one) with the data of stubs/server/data (or -Dstandin.data). */
	public StandInServer(int port) {
		this(port, new File(System.getProperty("standin.data", "stubs/server/data")));
	}

	public StandInServer(int port, File dataDir) {
		this.requestedPort = port;
		this.dataDir = dataDir;
	}

	/** Loads the data afresh and starts listening on 127.0.0.1. */
	public synchronized void start() throws IOException {
		state = new State(dataDir);
		handlers.clear();
		add(3, new XtHandler(this));
		add(5, new DlHandler(this));
		add(1, new HqHandler(this));
		add(2, new JyHandler(this));
		add(2, new ZrtHandler(this));
		add(2, new JjHandler(this));
		add(4, new XxHandler(this));
		add(9, new IactHandler(this));
		add(101, new PingHandler());
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(HOST), requestedPort));
		Thread acceptor = new Thread(this::acceptLoop, "standin-accept-" + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
		push = new PushServer();
		push.start(0);
	}

	private void add(int mainNo, Handler handler) {
		handlers.computeIfAbsent(mainNo, k -> new ArrayList<>()).add(handler);
	}

	/** Closes the listening socket and every open connection. */
	public synchronized void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
				push.stop();
			}
		} catch (IOException e) {
			// closing anyway
		}
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	/** The port it listens on (the chosen one when started with 0). */
	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** "http://127.0.0.1:port", the form the app's server settings take. */
	public String getAddress() {
		return "http://" + HOST + ":" + getPort();
	}

	/** The push stand-in started with this server. */
	public PushServer getPush() {
		return push;
	}

	/** The live state; lock it while reading it from outside a request. */
	public State getState() {
		return state;
	}

	/** Answers one request frame with one reply frame. */
	public byte[] answer(byte[] request) {
		Frame req = Frame.parse(request);
		if (req == null) {
			return Frame.error(Failure.BAD_REQUEST, "bad request frame");
		}
		synchronized (state) {
			try {
				for (Handler handler : handlers.getOrDefault(req.mainNo, List.of())) {
					if (handler.accepts(req)) {
						return handler.handle(req);
					}
				}
				throw Failure.unknown(req);
			} catch (Failure f) {
				return Frame.error(f.errNo, f.getMessage());
			} catch (RuntimeException e) {
				// a body shorter than its coder writes it, or a number field that is no number
				return Frame.error(Failure.BAD_REQUEST, "bad request " + req.mainNo + "/" + req.subNo + ": " + e);
			}
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket s = serverSocket.accept();
				clients.add(s);
				Thread t = new Thread(() -> serve(s), "standin-conn-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// socket closed by stop()
			}
		}
	}

	/** Serves one connection: requests one after another until the client closes it. */
	private void serve(Socket s) {
		try (Socket socket = s) {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = new BufferedOutputStream(socket.getOutputStream());
			while (true) {
				String requestLine = readLine(in);
				if (requestLine == null) {
					return;
				}
				if (requestLine.isEmpty()) {
					continue;
				}
				boolean close = requestLine.endsWith("HTTP/1.0");
				int length = 0;
				for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
					int colon = h.indexOf(':');
					if (colon < 0) {
						continue;
					}
					String name = h.substring(0, colon).trim();
					String value = h.substring(colon + 1).trim();
					if (name.equalsIgnoreCase("Content-Length")) {
						length = Integer.parseInt(value);
					} else if (name.equalsIgnoreCase("Connection")) {
						close = value.equalsIgnoreCase("close");
					}
				}
				byte[] body = in.readNBytes(length);
				if (body.length < length) {
					return;
				}
				boolean page = requestLine.startsWith("GET ");
				byte[] reply = page ? page(requestLine) : answer(body);
				String header = (page && reply == null ? "HTTP/1.1 404 Not Found\r\n" : "HTTP/1.1 200 OK\r\n")
						+ (page ? "Content-Type: text/html; charset=utf-8\r\n" : "Content-Type: application/octet-stream\r\n")
						+ "Content-Length: " + (reply == null ? 0 : reply.length) + "\r\n"
						+ (close ? "Connection: close\r\n" : "")
						+ "\r\n";
				out.write(header.getBytes(StandardCharsets.US_ASCII));
				if (reply != null) {
					out.write(reply);
				}
				out.flush();
				if (close) {
					return;
				}
			}
		} catch (IOException e) {
			// connection dropped or closed by stop()
		} finally {
			clients.remove(s);
		}
	}

	/** A web page the app's web screens load: GET .../web/NAME gives data/web/NAME, null if none. */
	private byte[] page(String requestLine) throws IOException {
		String path = requestLine.split(" ")[1];
		int at = path.indexOf("/web/");
		File file = at < 0 ? null : new File(new File(dataDir, "web"), path.substring(at + 5).replaceAll("[?#].*", ""));
		if (file == null || file.getName().contains("..") || !file.isFile()) {
			return null;
		}
		return java.nio.file.Files.readAllBytes(file.toPath());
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

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		StandInServer server = args.length > 1 ? new StandInServer(port, new File(args[1])) : new StandInServer(port);
		server.start();
		System.out.println("stand-in server (not the real one) listening on " + server.getAddress()
				+ ", push stand-in on " + server.getPush().getAddress() + ", data from " + server.dataDir.getAbsolutePath());
		Thread.currentThread().join();
	}
}
