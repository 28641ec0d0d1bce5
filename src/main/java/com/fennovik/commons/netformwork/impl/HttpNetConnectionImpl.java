/*
 * Sends one message through java.net HttpURLConnection and collects the whole response body.
 * send() calls open(), which builds the connection from the server URL and the connection settings
 * (optional HTTP proxy, GET or POST headers) and connects. send() then drops a message already
 * past its deadline, writes the body for POST, and reads the reply in chunks into
 * receiveServerData. close() runs in send's finally block and nulls the connection, so every send
 * opens a fresh one; getReceiveServerData() hands back the last complete reply.
 */
package com.fennovik.commons.netformwork.impl;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ANetConnection;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgSendStatus;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.NetLogs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpNetConnectionImpl extends ANetConnection {

	/**
	 * Non-null only between open() and close(); open() returns early while it is set.
	 */
	private HttpURLConnection uc;

	private BufferedOutputStream bos;
	private BufferedInputStream bis;

	/**
	 * Caps each read at 8 bytes, so a 20-byte body takes reads of 8, 8 and 4.
	 */
	private byte[] readBuff = new byte[8];
	/**
	 * Replaced only after a complete read, so a timed-out or failed send leaves the previous reply
	 * in place; it is never null.
	 */
	private byte[] receiveServerData = new byte[0];

	@Override
	protected void open() throws IOException {
		if (uc != null)
			return;

		URL url = new URL(this.serverInfo.getUrl());

		if (!StringUtils.isEmpty(this.connectionInfo.getProxyHost())) {

			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.connectionInfo
					.getProxyHost(), this.connectionInfo.getProxyPort()));

			uc = (HttpURLConnection) url.openConnection(proxy);

		} else
			uc = (HttpURLConnection) url.openConnection();

		uc.setDoInput(true);

		uc.setDoOutput(true);

		// Bounds only connection setup; no read timeout is set here.
		uc.setConnectTimeout(this.connectionInfo.getTimeOut());

		// 1 = GET, otherwise POST
		if (this.connectionInfo.getConnMethod() == ConnectionInfo.CONN_METHOD_GET) {

			uc.setRequestMethod("GET");

			uc.addRequestProperty("User-Agent", "J2me/MIDP2.0");

		} else {
			uc.setRequestMethod("POST");

			uc.addRequestProperty("Host", url.getHost());

			uc.addRequestProperty("Content-Type", "application/octet-stream");

			uc.addRequestProperty("Accept", "*/*");

			uc.addRequestProperty("User-Agent", "J2me/MIDP2.0");
		}

		if (this.connectionInfo.getConnNetType() == ConnectionInfo.CONN_NET_GPRS)
			uc.addRequestProperty("X-Online-Host", url.getHost());
		uc.connect();
	}

	@Override
	protected void send() throws IOException {

		NetLogs.d_netstep(netMsg, this, "HttpConn", "openpre->opened");
		this.open();
		try {

			// A zero timeout turns the check off; with sendTime 1000, timeout 500 and now 1600,
			// 1500 < 1600 marks the message timed out.
			if (this.netMsg.getTimeout() != 0
					&& this.netMsg.getSendTime() + this.netMsg.getTimeout() < System
							.currentTimeMillis())
				this.netMsg.setSendStatus(EMsgSendStatus.sentTimeout);

			if (this.netMsg.getSendStatus() == EMsgSendStatus.sentTimeout) {

				NetLogs.d_netstep(netMsg, this, "StockConn", "opened->timeout");
				// Returning here still runs the finally block, which closes the connection without
				// reading anything.
				return;
			}

			NetLogs.d_netstep(netMsg, this, "HttpConn", "opened->postpre|receivepre");

			// 2 = POST
			if (this.connectionInfo.getConnMethod() == ConnectionInfo.CONN_METHOD_POST) {

				NetLogs.d_netstep(netMsg, this, "HttpConn", "postpre->posted");

				this.bos = new BufferedOutputStream(this.uc.getOutputStream());

				this.bos.write(this.netMsg.getSendData());
				this.bos.flush();
				this.bos.close();
				this.bos = null;

				NetLogs.d_netstep(netMsg, this, "HttpConn", "posted->receivepre");
			}

			NetLogs.d_netstep(netMsg, this, "HttpConn", "receivepre->receiveed");

			int contentLength = this.uc.getContentLength();

			this.bis = new BufferedInputStream(this.uc.getInputStream());

			int readLen = this.readBuff.length, r = 0;

			// A known length under 8 shrinks the first read; -1 (unknown length) or 0 keeps 8-byte
			// reads until read() returns no bytes.
			if (contentLength < this.readBuff.length && contentLength > 0)
				readLen = contentLength;

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();

			while (true) {

				int ch = this.bis.read(this.readBuff, 0, readLen);

				if (ch > 0) {
					buffer.write(this.readBuff, 0, ch);

					if (contentLength > 0) {

						if ((r += ch) >= contentLength)
							break;

						// The next read asks only for what remains, capped at the buffer size, so
						// it never reads past the declared length.
						if ((readLen = contentLength - r) > this.readBuff.length)
							readLen = this.readBuff.length;
					}

				} else
					break;
			}

			this.receiveServerData = buffer.toByteArray();

			NetLogs.d_netstep(netMsg, this, "HttpConn", "receiveed->closed");
			this.netMsg.setMsgStatus(EMsgStatus.success);

		} finally {
			this.close();
			NetLogs.d_netstep(netMsg, this, "HttpConn", "closed");
		}
	}

	@Override
	protected byte[] getReceiveServerData() {
		return this.receiveServerData;
	}

	@Override
	protected void close() {
		try {
			if (this.bos != null)
				this.bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.bos = null;

		try {
			if (this.bis != null)
				this.bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.bis = null;

		if (this.uc != null)
			this.uc.disconnect();
		this.uc = null;
	}
}
