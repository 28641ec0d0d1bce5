/*
 * Speaks HTTP/1.1 over a plain TCP socket. send() opens the socket if none is held, writes a
 * hand-built request header and, for POST, the message body, then reads the reply. skipHeader()
 * and readLine() consume header lines up to the blank line and record Content-Length in a field,
 * which then caps how many body bytes are read into receiveServerData. Whether the socket is
 * closed after a send depends on the server's keep-alive flag and the message's close-on-received
 * flag; a socket left open is reused by the next open().
 */
package com.fennovik.commons.netformwork.impl;

import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.netformwork.ANetConnection;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgSendStatus;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.NetLogs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;

/**
 * Sends HTTP requests over a raw socket connection.
 */
public class StockNetConnectionImpl extends ANetConnection {

	/**
	 * Set by readLine() from a Content-Length header line; a header without that line leaves the
	 * value unchanged.
	 */
	private int contentLength;

	/**
	 * Each body read asks for at most 256 bytes.
	 */
	private byte[] readBuff = new byte[256];
	private byte[] receiveServerData = new byte[0];

	private BufferedInputStream mBis;
	private BufferedOutputStream mBos;
	private Socket mSocket;

	private long begintime = 0;
	private long endtime = 0;

	@Override
	protected void open() throws IOException {
		if (this.mSocket != null)
			return;

		URL url = new URL(this.serverInfo.getUrl());

		// Host and port are taken straight from the URL; url.getPort() gives the port written in
		// it.
		SocketAddress sockaddr = new InetSocketAddress(url.getHost(), url.getPort());

		this.mSocket = new Socket();
		// This read timeout applies to every blocking read on the streams below, including header
		// parsing.
		this.mSocket.setSoTimeout(this.connectionInfo.getTimeOut());
		this.begintime = System.currentTimeMillis();
		try {
			this.mSocket.connect(sockaddr);
			this.mBos = new BufferedOutputStream(this.mSocket.getOutputStream());
			this.mBis = new BufferedInputStream(this.mSocket.getInputStream());
		} catch (IOException e) {
			// Clearing the half-built socket and streams lets a later open() start over instead of
			// returning early.
			this.close();
			throw e;
		}
	}

	@Override
	protected void send() throws IOException {

		NetLogs.d_netstep(netMsg, this, "StockConn", "openpre->opened");
		this.open();
		try {

			// A zero timeout disables the check; otherwise sendTime + timeout earlier than now
			// marks the message timed out, and the return below skips sending.
			if (this.netMsg.getTimeout() != 0
					&& this.netMsg.getSendTime() + this.netMsg.getTimeout() < System.currentTimeMillis())
				this.netMsg.setSendStatus(EMsgSendStatus.sentTimeout);

			if (this.netMsg.getSendStatus() == EMsgSendStatus.sentTimeout) {

				NetLogs.d_netstep(netMsg, this, "StockConn", "opened->timeout");
				return;
			}

			NetLogs.d_netstep(netMsg, this, "StockConn", "opened->postpre|receivepre");
			URL url = new URL(this.serverInfo.getUrl());

			// Content-Length is the send data length for method 2 and 0 otherwise, matching the
			// body that is written.
			byte[] httpHeader = this.httpHeader(this.connectionInfo.getConnMethod(), url, this.netMsg
					.getSendData());

			this.mBos.write(httpHeader);

			// 2 = POST
			if (this.connectionInfo.getConnMethod() == ConnectionInfo.CONN_METHOD_POST) {

				NetLogs.d_netstep(netMsg, this, "StockConn", "postpre->posted");

				this.mBos.write(this.netMsg.getSendData());

				NetLogs.d_netstep(netMsg, this, "StockConn", "posted->receivepre");
			}

			// Header and body wait in the buffered stream until this single flush sends them
			// together.
			this.mBos.flush();

			NetLogs.d_netstep(netMsg, this, "StockConn", "receivepre->receiveed");

			// briefly spin until response data becomes available
			for (int test = 0; this.mBis.available() <= 0 && test <= 5000; test++) {
			}

			this.skipHeader(this.mBis);

			ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

			int readLen;

			// With Content-Length 300 the reads ask for 256 then 44; with 0, readLen is 0, read
			// returns 0 and the body stays empty.
			if (this.contentLength < this.readBuff.length)
				readLen = this.contentLength;

			else
				readLen = this.readBuff.length;

			int r = 0;

			for (int ch; true;) {

				ch = this.mBis.read(this.readBuff, 0, readLen);

				if (ch <= 0)
					break;

				mBuffer.write(this.readBuff, 0, ch);

				if ((r += ch) >= this.contentLength)
					break;

				if ((readLen = this.contentLength - r) > this.readBuff.length)
					readLen = this.readBuff.length;
			}

			this.receiveServerData = mBuffer.toByteArray();

			NetLogs.d_netstep(netMsg, this, "StockConn", "receiveed->closed");
			this.netMsg.setMsgStatus(EMsgStatus.success);

		} finally {
			// short connection: always close
			if (!this.serverInfo.isKeepAlive()) {
				this.close();
				NetLogs.d_netstep(netMsg, this, "StockConn", "closed");

			} else if (netMsg.getIsCloseLongConnectionOnReceived()) {
				// With keep-alive on, the socket is closed only when the message asks for it;
				// otherwise it stays open and the next open() reuses it.
				this.close();
				isNull = true;
			}
		}
	}

	@Override
	protected byte[] getReceiveServerData() {
		return this.receiveServerData;
	}

	/**
	 * Reads and discards the HTTP response header lines.
	 * 
	 * @param is
	 *            input stream of the socket
	 */
	private void skipHeader(InputStream is) throws IOException {
		while (true) {

			if (!this.readLine(is))
				break;

		}
	}

	/**
	 * Reads one header line and picks up Content-Length if present.
	 * 
	 * @param is
	 *            input stream of the socket
	 * @return false when the blank line ending the header was read
	 */
	private boolean readLine(InputStream is) throws IOException {

		boolean hasLine = true;
		int readcount = 0;

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		while (true) {
			int ch = is.read();

			if (ch == '\n' || ch == -1)
				break;

			else if (ch != '\r')
				buffer.write(ch);

			// Counts every byte except the newline, '\r' included, so a blank "\r\n" line gives 1
			// and a bare "\n" or end of stream gives 0; either ends the header.
			readcount++;
		}

		// Lower-casing makes the match case-insensitive: "Content-Length: 18629" becomes
		// "content-length: 18629", and the text after its first 16 characters, "18629", is parsed.
		String s = new String(buffer.toByteArray()).toLowerCase();

		// Content-Length: 18629
		String cl = ("Content-Length" + ": ").toLowerCase();

		if (s.indexOf(cl) != -1) {
			String clen = s.substring(cl.length());

			// A value that isDigits rejects sets the length to 0, so no body is read.
			if (NumberUtils.isDigits(clen))
				this.contentLength = Integer.parseInt(clen);

			else
				this.contentLength = 0;
		}

		return readcount <= 1 ? false : hasLine;
	}

	/**
	 * Builds the HTTP request header.
	 * 
	 * @param connMethod
	 *            request method, 2 for POST, otherwise GET
	 * @param url
	 *            request address
	 * @param sendData
	 *            request body
	 * @return header bytes
	 */
	private byte[] httpHeader(int connMethod, URL url, byte[] sendData) {

		StringBuffer httpBuffer = new StringBuffer();

		if (connMethod == ConnectionInfo.CONN_METHOD_POST)
			httpBuffer.append("POST ");

		else
			httpBuffer.append("GET ");

		// Only the URL path becomes the request target, with "/" standing in for an empty path.
		String resurl = url.getPath();

		if (resurl == null || "".equals(resurl))
			httpBuffer.append("/");

		else
			httpBuffer.append(resurl);

		httpBuffer.append(" HTTP/1.1\r\n");

		httpBuffer.append("Host: ");
		httpBuffer.append(url.getHost());
		httpBuffer.append("\r\n");

		httpBuffer.append("Accept: */*\r\n");

		httpBuffer.append("Content-Length: ");
		// POST with a 10-byte body gives "Content-Length: 10"; GET or a null body gives 0.
		httpBuffer.append(connMethod != ConnectionInfo.CONN_METHOD_POST || sendData == null ? 0 : sendData.length);
		httpBuffer.append("\r\n");

		httpBuffer.append("Connection: Keep-Alive\r\n");

		// blank line ends the header
		httpBuffer.append("\r\n");

		String httpHeader = httpBuffer.toString();

		// getBytes() encodes with the platform default charset.
		byte[] headerBuf = httpHeader.getBytes();

		return headerBuf;
	}

	/**
	 * Each stream and the socket close in separate try blocks so one failure does not skip the
	 * rest; nulling the fields makes open() reconnect.
	 */
	@Override
	protected void close() {

		try {
			if (this.mBos != null)
				this.mBos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			if (this.mBis != null)
				this.mBis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			if (this.mSocket != null)
				this.mSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.mBos = null;
		this.mBis = null;
		this.mSocket = null;
	}
}
