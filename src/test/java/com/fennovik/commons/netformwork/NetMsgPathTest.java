/*
 * Sends a real XTQSLBMsg through the whole network path to a local HttpServer. setUp installs the
 * proxy, messenger, receiver, main-looper handler, coder, queue, sender and progress-shower
 * singletons, starts the server on a free port and registers the owner through CA. Each test
 * installs a handler on "/", adds a message to the foreground queue and calls waitForOwner, which
 * drives the paused main looper until the owner's listener records a result. The tests cover a
 * decoded reply, a server that never answers (sentTimeout), and a keep-alive connection that works
 * again after a refused connect. tearDown undoes the registration and stops the queue, the senders
 * and the server.
 */
package com.fennovik.commons.netformwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;

import com.fennovik.commons.android.base.ABaseNetProgressBarShower;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.android.base.net.BaseNetMsgMessenger;
import com.fennovik.commons.android.base.net.BaseNetMsgReSendReceiver;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsg;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;
import com.fennovik.commons.netformwork.proxy.ANetProxyInfoFactory;
import com.fennovik.commons.netformwork.proxy.NetProxyInfo;
import com.fennovik.commons.netformwork.proxy.NetProxyInfoProxy;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.receiver.NetMsgReceiverProxy;
import com.fennovik.commons.netformwork.sender.NetMsgSendersProxy;
import com.fennovik.commons.netfwk.singlesender.queue.DefaultNetMsgQueuesImpl;
import com.fennovik.commons.netfwk.singlesender.sender.DefaultNetMsgSendersImpl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A real XT broker-list message goes through the queue, the sender thread, the socket connection
 * and the receiver proxy, wired as FormworkInit wires them, to a small HTTP server on 127.0.0.1.
 * Robolectric's looper clock is paused: the test keeps moving it so the sender's 200 ms loop and the
 * main-thread receive run; send times and the sender's 20 s timeout are wall-clock time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class NetMsgPathTest {

	private HttpServer server;
	/**
	 * Counted down in tearDown, so that a handler still blocked in the timeout test returns.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile byte[] request;
	private final Owner owner = new Owner();
	/**
	 * The owner becomes this ViewInfo's handle in setUp, and the ViewInfo is added to and removed
	 * from CA's current owners around each test.
	 */
	private final ViewInfo viewInfo = ViewInfo.newViewInfoView("NetMsgPathTest", "frame");

	@Before
	public void setUp() throws Exception {
		// Port 0 takes a free port; newMsg reads back the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();

		// as FormworkInit.initAtApplicationStart, with no proxy (socket connection)
		NetProxyInfoProxy.getInstance().setNetProxyInfoFactory(new ANetProxyInfoFactory() {
			@Override
			public NetProxyInfo getNetProxyInfo() {
				return new NetProxyInfo("", 0);
			}
		});
		NetMsgMessengerProxy.getInstance().setNetMsgMessenger(new BaseNetMsgMessenger());
		NetMsgReceiverProxy.getInstance().setReceiver(new BaseNetMsgReSendReceiver());
		// Results are posted to this main-looper handler, which is why replyReachesOwner expects
		// the owner to run on the main thread.
		OriginalThreadHandlerMgr.getInstance().setHandler(new Handler(Looper.getMainLooper()));
		// the pair NetMsgCoderInit.init() registers for this message
		NetMsgCoderMgr.getInstance().putCoder(XTQSLBMsg.class, new XTQSLBMsgCoder());
		NetMsgQueuesProxy.getInstance().setQueues(new DefaultNetMsgQueuesImpl());
		NetMsgSendersProxy.getInstance().setSenders(new DefaultNetMsgSendersImpl());
		// The progress shower does nothing, so no UI is needed.
		NetProgressBarShowerProxy.getInstance().setNetProgressBarShower(new ABaseNetProgressBarShower() {
			@Override
			public void showProgressBar(boolean b) {
			}
		});

		// the owner is a current screen handle
		viewInfo.setHandle(owner);
		CA.addCurrentOwners(viewInfo);
	}

	@After
	public void tearDown() {
		// The owner is removed first, then the queues and sender threads stop. Only then is the
		// latch released and the server stopped.
		CA.removeCurrentOwners(viewInfo);
		NetMsgQueuesProxy.getInstance().getQueues().destroy();
		NetMsgSendersProxy.getInstance().stop();
		release.countDown();
		server.stop(0);
	}

	@Test
	public void replyReachesOwner() throws Exception {
		server.createContext("/", exchange -> {
			byte[] req = readAll(exchange.getRequestBody());
			request = req;
			// The request body starts at byte 26, after the frame header. The phone and the CPID
			// are read in the order the coder writes them.
			ResponseDecoder r = new ResponseDecoder(Arrays.copyOfRange(req, 26, req.length));
			String phone = r.getString();
			String cpid = r.getString();
			// The reply holds a count of 1, one broker entry (CPID, name, host, port) and a
			// department count of 0. The name carries the phone, so the assertion proves the
			// request body reached the server.
			RequestCoder body = new RequestCoder();
			body.addShort((short) 1);
			body.addString(cpid, false);
			body.addString("测试券商" + phone, true);
			body.addString("127.0.0.1", false);
			body.addString("8002", false);
			body.addShort((short) 0);
			// Version byte 3 is what msg.getCmdServerVersion reports afterwards.
			byte[] reply = replyFrame((byte) 3, body.getData());
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(reply);
			}
		});

		XTQSLBMsg msg = newMsg();
		msg.req_sUserMblPhone = "13800000000";
		msg.req_sCPID = "cp42";
		// Adding to the foreground queue is the only trigger; the sender thread takes the message
		// from there.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);

		waitForOwner();

		assertSame(msg, owner.received);
		assertEquals(EMsgStatus.success, owner.status);
		assertSame(Looper.getMainLooper().getThread(), owner.thread);
		ByteBuffer head = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals('K', head.get(0));
		assertEquals('C', head.get(1));
		// The function pair sits at offsets 6 and 8 of the request header.
		assertEquals(3, head.getShort(6));
		assertEquals(XTQSLBMsg.XT_QSLB, head.getShort(8));
		assertEquals(3, msg.getCmdServerVersion());
		assertEquals(1, msg.resp_count);
		assertEquals("cp42", msg.resp_sCPID_s[0]);
		assertEquals("测试券商13800000000", msg.resp_sBrokerName_s[0]);
		assertEquals("8002", msg.resp_sBrokerPort_s[0]);
		assertEquals(0, msg.resp_wDeptCount);
	}

	@Test
	public void noReplyReachesOwnerAsTimeout() throws Exception {
		server.createContext("/", exchange -> {
			request = readAll(exchange.getRequestBody());
			try {
				// The handler holds the exchange for up to 60 s, longer than the sender's 20 s
				// limit, so the message times out before any reply. The latch in tearDown ends the
				// wait.
				release.await(60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.close();
		});

		XTQSLBMsg msg = newMsg();
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);

		// the sender gives a message 20 s of wall-clock time
		waitForOwner();

		assertNotNull(request);
		assertSame(msg, owner.received);
		assertEquals(EMsgStatus.sentTimeout, owner.status);
		assertEquals(1, owner.calls);
		// the connection thread reports the dropped send once more; the owner hears of it once
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		assertEquals(1, owner.calls);
	}

	@Test
	public void keepAliveConnectionSendsAgainAfterFailedConnect() throws Exception {
		// The server is stopped to free its port, so the first connect is refused while the port
		// is still known. This ServerInfo passes true where newMsg passes false.
		int port = server.getAddress().getPort();
		server.stop(0);
		ServerInfo si = new ServerInfo(16, "test_xt", "test_xt", "http://127.0.0.1:" + port, true);

		// nothing listens yet: the pooled connection's connect fails
		XTQSLBMsg first = new XTQSLBMsg(owner, null, ConnectionInfo.newConnectionInfoSockePost(si, false),
				EMsgLevel.normal, "xt_qslb", 0);
		first.setListener(owner.listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, first);
		waitForOwner();
		assertEquals(EMsgStatus.netError, owner.status);

		// the server is up now; the same connection connects again and gets the reply
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			readAll(exchange.getRequestBody());
			// A 4-byte zero body decodes as an empty reply, giving resp_count 0.
			byte[] reply = replyFrame((byte) 3, new byte[4]);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(reply);
			}
		});
		server.start();
		// Without the reset, waitForOwner would return at once on the first message's result.
		owner.received = null;
		XTQSLBMsg second = new XTQSLBMsg(owner, null, ConnectionInfo.newConnectionInfoSockePost(si, false),
				EMsgLevel.normal, "xt_qslb", 0);
		second.setListener(owner.listener);
		second.setCloseLongConnectionOnReceived(true); // leaves no pooled socket behind
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, second);
		waitForOwner();

		assertSame(second, owner.received);
		assertEquals(EMsgStatus.success, owner.status);
		assertEquals(0, second.resp_count);
	}

	private XTQSLBMsg newMsg() {
		ServerInfo si = new ServerInfo(16, "test_xt", "test_xt",
				"http://127.0.0.1:" + server.getAddress().getPort(), false);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(si, false);
		XTQSLBMsg msg = new XTQSLBMsg(owner, null, connInfo, EMsgLevel.normal, "xt_qslb", 0);
		msg.setListener(owner.listener);
		return msg;
	}

	/** Runs the loopers, about 50 ms of wall-clock time a turn, until the owner hears (at most ~45 s). */
	private void waitForOwner() throws InterruptedException {
		// 900 turns of 50 ms is about 45 s, above the sender's 20 s timeout. The loop ends as soon
		// as received is set and asserts nothing itself.
		for (int i = 0; i < 900 && owner.received == null; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	private static byte[] replyFrame(byte version, byte[] body) {
		// 11 header bytes: magic 2, length 4, status 4 (here 0) and the version byte. The length 5
		// + body counts everything after the length field.
		ByteBuffer buf = ByteBuffer.allocate(11 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		buf.put((byte) 'K').put((byte) 'C');
		buf.putInt(5 + body.length);
		buf.putInt(0);
		buf.put(version);
		buf.put(body);
		return buf.array();
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		// Reads until read returns end of stream.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	/** A screen handle owning the message; its listener is where the result arrives. */
	private static class Owner extends ADefaultViewHandle {
		/**
		 * Set on the main thread by the listener and read on the test thread, hence volatile.
		 */
		volatile ANetMsg received;
		volatile EMsgStatus status;
		volatile Thread thread;
		volatile int calls;

		/**
		 * Success and error both go through record, so only status tells them apart.
		 */
		final ANetReceiveListener listener = new ANetReceiveListener() {
			@Override
			public void onSuccess(ANetMsg msg) {
				record(msg);
			}

			@Override
			public String onError(ANetMsg msg, boolean bShowSysMessage) {
				record(msg);
				return "";
			}
		};

		private void record(ANetMsg msg) {
			// calls counts every delivery, so the timeout test can check that the owner is told
			// exactly once.
			calls++;
			received = msg;
			status = msg.getMsgStatus();
			thread = Thread.currentThread();
		}
	}
}
