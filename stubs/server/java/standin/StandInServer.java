// Part of the stand-in server for tests and local runs, not the real server.
// Answers the app's HTTP POSTs of KCodeEngine frames on 127.0.0.1 from the state in stubs/server/data.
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
 * Dispatch on the main function number (sub numbers as the messages in commons/mobileprotocol send them):
 * <pre>
 *   1  hq   HqHandler (to come): 1 FS, 2 PX, 3 ZX, 4 KX, 5 FB, 6 PY, 7 DATA, 8 LINK, 9 DZ, 10 FJB,
 *           11 ZHPM, 12 BK, 13 KXZH, 14 FSZH, 15 QHPX, 16 NewCodeList, 17 QHFB, 18 QHFSZH, 19 QHKXZH
 *   2  jy, jj and zrt share main 2 (to come: JyHandler, JjHandler, ZrtHandler behind one entry that
 *           looks at the sub number):
 *        jj   100 ZHKH, 110 HQCX, 120 FECX, 130 SGYW, 140 SHYW, 150 FHSZ and ZHYW, 160 CXYW,
 *             190 WTCX, 200 CJCX, 210 GSXX, 255 MMXXCX, 280 LSWTCX, 290 LSCJCX, 500 FXCX,
 *             501 UPDATE_RISK_LEVEL, 502 XYCX, 503 XYWH, 504 FXCPSTCX, 505 FXCPSTJ and KHZLCX,
 *             506 JYZHCX, 507 YDGHHYCX, 508 YDGHPZXXCX, 509 DQLCCX, 600 DTXD, 601 DTCX, 602 DTCD,
 *             603 DSXD, 604 DSCX, 605 DSCD, 606 LOFYW, 607 ETFSQ, 608 ETFCX, 609 ETFCD,
 *             610 XJLCPPZXX, 611 XJLCPCX, 612 XJLCPSQ, 613 YYQKCX, 614 YYQKSZ, 615 YQSYCX,
 *             616 XYQYQKCX, 617 QYHTNR, 618 XYQSCX
 *        jy   510 DRCJCX and DXCPCX/DXCPWTCX/DXCPCJCX/DXCPFenECX, 619 XYLBCX, 620 XYQYQKCX,
 *             2905 KHJY, 2907 GFCX, 2908 ZJCX, 2910 KMGSCX, 2911 KMMGS, 2913 DRWTCX, 2914 DRCJMX,
 *             2916 DRCJLJ, 2917 YZZZCX, 2921 LSWTCX, 2922 LSCJCX, 2924 XGPHCX, 2925 ZJLSCX,
 *             3900 WTQR, 3901 WTCD, 3902 YZZJHB, 3903 WTCDNEW, 3904 ZJHK, 3905 TPXD, 3906 TPJGCX,
 *             3907 TPJGTJ, 3908 KTPYACX, 3909 DBPZQCX, 3910 BDZQCX, 3911 HYCX, 3912 ZCFZCX,
 *             3913 RQZHCTCX, 3915 KZRDBPCX, 3922 BJHGXXCX, 3923 WDQBJHGCX, 3924 BJHGDYZYWCX,
 *             3925 GHRQXF, 3931 ZDYHYSXCH and ZDYHYSXSZ, 3970 BZQHZCX, 3971 WDQHGCX, 4100 ZJTZJZZ,
 *             4200 YJHJ, 4300 DRZJLS and DZHZJDBLSCX, 4400 YXHQCX and BJZRYXDCX, 4401 CCCX,
 *             4500 DZHYHCX, 4600 DZHZJCX, 4900 JYMM, 4901 CXYHYE, 4902 XGYHMM, 7909 YZZZYHCX,
 *             7936 KHZLCX, 7939 YZZZLSMXCX, 7943 KHZLXG, 7952 NBZZ, 7970 WTLXCX, 7971 SJWTQR,
 *             7972 SJKMGSCX, 9000 HQDXKL and BJHGZZ, 9999 KTSJCG
 *        zrt  3961 YDJRHYCX, 3963 JRDRWTCX, 3964 ZYTCZJCX, 3965 ZYTCCCCX, 9000 CJDRWTCX, CJHYTYZQ,
 *             CJLSWTCX, CJLSYLJHYCX, CJQXFLCX, CJWLJHYCX, HYCHMXCX
 *        (150, 505, 510, 4300, 4400, 3931 and 9000 are each sent by several messages: their bodies tell them apart)
 *   3  xt   XtHandler: 1 XT_NEWBBCX, 2 XT_DLMM, 3 YJ_CX, 4 YJ_DZCX, 5 YJ_DZ, 6 XT_QSLB, 26 XT_GET_IMEI_INFO
 *   4  xx   XxHandler (to come): 1002 HQXX, 1003 HQCD2, 2002 DILEI, 2003 DILEIDetail, 2017 PMD,
 *           3001 HQLB, 3002 HQWB
 *   5  dl   DlHandler: 1 RZ_DL, 2 RZ_SMSZC, 3 RZ_ZX_TB, 4 RZ_SFRZ, 7 RZ_YHZC, 8 RZ_JCYHM
 *   9  iact IactHandler (to come): 1 LOGIN, 2 LOGINOUT, 3 SEND, 4 AGENTDATA, 5 SHORTCUT
 * 101  ping PingHandler (to come): 1 site speed test
 * </pre>
 * Any other main number, and any unknown sub number, gets an error reply (Failure.UNKNOWN_FUNCTION).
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
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(HOST), requestedPort));
		Thread acceptor = new Thread(this::acceptLoop, "standin-accept-" + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void add(int mainNo, Handler handler) {
		handlers.computeIfAbsent(mainNo, k -> new ArrayList<>()).add(handler);
	}

	/** Closes the listening socket and every open connection. */
	public synchronized void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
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
				byte[] reply = answer(body);
				String header = "HTTP/1.1 200 OK\r\n"
						+ "Content-Type: application/octet-stream\r\n"
						+ "Content-Length: " + reply.length + "\r\n"
						+ (close ? "Connection: close\r\n" : "")
						+ "\r\n";
				out.write(header.getBytes(StandardCharsets.US_ASCII));
				out.write(reply);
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
				+ ", data from " + server.dataDir.getAbsolutePath());
		Thread.currentThread().join();
	}
}
