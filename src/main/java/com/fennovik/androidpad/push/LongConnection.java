/*
 * Keeps a long-lived push connection to a server over a plain socket, sending each request as an
 * HTTP POST whose body is built by RequestCoder and KCodeEngine. setData must run first to fill
 * the static configuration. run then registers (command 2012/1), starts a 15-second heartbeat
 * (2012/4) and blocks reading pushed messages, which getData turns into broadcasts and
 * acknowledges with 2012/3. All state is static and shared between the reading thread and the
 * Timer threads that send heartbeats. When the main connection's stream ends, readLine itself
 * opens a replacement connection on the reset fields and runs the same register, heartbeat and
 * read cycle, starting it again each time that connection fails.
 */
package com.fennovik.androidpad.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LongConnection {
	
	public static int port;
	private static String packageName;
	private static String kdsid;
	private static String cpid;
	private static String type;
	private static int time;
	private static int resettime;
	/**
	 * Main connection's socket and streams, opened by run; sendData shuts down this socket's input
	 * on a write failure so the blocked reader sees end of stream.
	 */
	private static Socket socket;
	private static OutputStream out;
	private static BufferedOutputStream bos;
	private static InputStream is;
	private static KCodeEngine codeEngine;
	/**
	 * Replacement connection, rebuilt by readLine each time the main stream ends; readLine
	 * compares the stream against resetis to tell which connection dropped.
	 */
	private static Socket resetsocket;
	private static OutputStream resetout;
	private static BufferedOutputStream resetbos;
	private static InputStream resetis;
	private static KCodeEngine resetcodeEngine;
	private static String ip;
	/**
	 * Last unicode string read by getData; it is both the broadcast payload and getData's return
	 * value.
	 */
	private static String RegisterResults;
	private static Context context;
	/**
	 * timer drives heartbeats on the main connection and resettimer on the replacement; both are
	 * cancelled before a new replacement is opened.
	 */
	private static Timer timer;
	private static Timer resettimer;
	private static TimerTask task;
	private static TimerTask resettask;
	
	public static void sendData(String cpid, String type, String kdsid,
			String activityID, String pushstyle, String pushcontent, KCodeEngine codeEngine, int mainCmd,
			    int subCmd, BufferedOutputStream bos){
		// The six strings go in a fixed positional order; callers with no value pass empty
		// strings, as registration and heartbeat do for the last fields.
		RequestCoder reqCoder = new RequestCoder();
		/* -----------------------发送协议-------------------------- */
		{
			reqCoder.addString(cpid, false);
			reqCoder.addString(type, false);
			reqCoder.addString(kdsid, false);
			reqCoder.addString(activityID, false);
			reqCoder.addString(pushstyle, false);
			reqCoder.addString(pushcontent, false);
		}
		byte[] datas = reqCoder.getData();
		// 压缩类型
		byte compressType = (byte) 0;

		byte encryptType = (byte) 0;

		byte[] userID = new byte[8];

		byte[] sendData = codeEngine.encode(
				mainCmd,
				subCmd,
				codeEngine.getSessionID(),
				0, compressType, encryptType, userID, datas);
		/*-----------------发送------------------*/
		StringBuffer sb = new StringBuffer("POST / HTTP/1.1\r\n");
    	// The encoded frame is wrapped in a minimal HTTP POST header; Content-Length is the
    	// encoded length, e.g. a 120-byte frame gives "Content-Length:120".
    	sb.append("Host:");
    	sb.append(ip).append(":").append(port).append("\r\n");
    	sb.append("Connection: Keep-Alive\r\n");
    	sb.append("Content-Length:");
		sb.append(sendData.length).append("\r\n");
		sb.append("\r\n");
		String s = sb.toString();
		// temp is header bytes followed by the frame, e.g. a 60-byte header and a 120-byte frame
		// give a 180-byte array.
		byte[] temp = new byte[sendData.length + s.getBytes().length];
		System.arraycopy(sb.toString().getBytes(), 0, temp, 0, s.getBytes().length);
		System.arraycopy(sendData, 0, temp, s.getBytes().length, sendData.length);
        try {
			bos.write(temp);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// Cancels the main heartbeat timer whichever connection failed; the replacement's
			// timer is cancelled by readLine before it reconnects.
			timer.cancel();
			// 写失败：关闭该连接的输入，读线程读到连接断开后重新建立连接
			try {
				(bos == resetbos ? resetsocket : socket).shutdownInput();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads one response: header lines up to the blank line, then exactly Content-Length body
	 * bytes, and returns a decoder over the decoded payload.
	 */
	public static ResponseDecoder readHttpHeader(InputStream is, KCodeEngine codeEngine)
			throws Exception {
		int contentLength = 0;
		// 读取http头
		String line;
		do {
			// readLine keeps the CRLF on each line, so the blank separator is exactly "\r\n"; on
			// the main connection it does not return at end of stream but enters the reconnect
			// cycle.
			line = readLine(is, 0);
			if (line == null) {
				throw new EOFException();
			}
			if (line.startsWith("Content-Length")) {
				// Takes the text after the first colon, so "Content-Length: 120\r\n" yields 120;
				// without this header contentLength stays 0 and no body is read.
				contentLength = Integer.parseInt(line.split(":")[1].trim());
			}
			if (line.equals("\r\n")) {
				break;
			}
		} while (line != null);

		// 读取正文
		ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
		if (contentLength > 0) {
			byte[] buffer = new byte[4096];
			int total = 0;
			while (total < contentLength) {
				// Asks for no more than is still owed, so the next message stays in the stream;
				// e.g. 5000 bytes arrive as 4096 then 904.
				int n = is.read(buffer, 0, Math.min(buffer.length, contentLength - total));
				if (n == -1) {
					throw new EOFException();
				}
				bodyStream.write(buffer, 0, n);
				total += n;
			}
		}
		
		byte[] tmpByteArr = bodyStream.toByteArray();
		
		// Element 1 of the decoded result is used as the message body.
		byte[][] receiveData = codeEngine.decode(tmpByteArr);
		byte b = receiveData[0][0];
		byte[] bodyData = receiveData[1];
		ResponseDecoder decoder = new ResponseDecoder(bodyData);
		return decoder;
	}
	
	/**
	 * Reads bytes up to and including LF and returns them as UTF-8. A read error counts as end of
	 * stream; on the replacement stream that returns null, on the main stream each such read
	 * starts another replacement cycle.
	 */
	private static String readLine(InputStream is, int contentLength)
			throws UnsupportedEncodingException {
		ArrayList<Byte> lineByteList = new ArrayList<Byte>();
		byte readByte;
		try {
			int blength = is.available();
			if(blength >= 0){
				do {
				  	try {
				  		readByte = (byte) is.read();
				  	} catch (IOException e) {
				  		readByte = -1;
				  	}
				  	if(readByte != -1){
				  		lineByteList.add(readByte);	
				  	}else if (is == resetis) {
				  		// 重新建立的连接断开，交回外层的重连循环
				  		return null;
				  	}else{
				  		// 连接断开，稍候重新建立连接
				  		try {
				  			// Waits 5 seconds first, so a refusing server is retried at most about
				  			// every 5 seconds.
				  			Thread.sleep(5000);
				  			// Stops both heartbeats and closes any earlier replacement socket so
				  			// only the new connection sends.
				  			timer.cancel();
				  			if (resettimer != null) {
				  				resettimer.cancel();
				  			}
				  			if (resetsocket != null) {
				  				try {
				  					resetsocket.close();
				  				} catch (IOException e2) {
				  					e2.printStackTrace();
				  				}
				  			}
				  			
							resetsocket = new Socket(ip, port);
							resetout = resetsocket.getOutputStream();
							resetbos = new BufferedOutputStream(resetout);
							resetcodeEngine = KCodeEngine.create();
							
							// Registers the replacement connection the same way run registers the
							// main one.
							sendData(cpid, type, kdsid, "", "", "", resetcodeEngine, 2012, 1, resetbos);
							resetis = resetsocket.getInputStream();
							
							ResponseDecoder decoder = readHttpHeader(resetis, resetcodeEngine);
							
							Short RegisterResult = decoder.getShort();
							resettime = decoder.getInt();
							// A non-zero result triggers one more registration whose reply is not
							// read separately.
							if (RegisterResult != 0){
								sendData(cpid, type, kdsid, "", "", "", resetcodeEngine, 2012, 1, resetbos);
							}
							resettimer = new Timer();
							resettask = new TimerTask() {
								@Override
								public void run() {
									sendData(cpid, type, kdsid, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
											"", "", resetcodeEngine, 2012, 4, resetbos);
								}
							};
						    // The replacement's first heartbeat comes after 5 seconds rather than
						    // 15, then every 15 seconds.
						    resettimer.schedule(resettask, 5000, 15000);
						    // Serves the replacement until getData throws, e.g. EOFException when
						    // it drops; the catch below then returns to the byte loop, whose next
						    // main-stream read starts another cycle.
						    while (true) {
						    	getData(resetis, resetcodeEngine, resetbos);
							}
						} catch (UnknownHostException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				  	}
				} while (readByte != 0x0A);
			}else{
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Copies the boxed bytes into an array for decoding; the line keeps its LF, e.g. "Host:
		// x\r\n".
		byte[] tmpByteArr = new byte[lineByteList.size()];
		for (int i = 0; i < lineByteList.size(); i++) {
			tmpByteArr[i] = lineByteList.get(i);
		}
		
		lineByteList.clear();
		
		return new String(tmpByteArr, "UTF-8");
	}
	
	/**
	 * Reads one pushed message, broadcasts it by style and sends an acknowledgement on the same
	 * connection.
	 */
	public static String getData(InputStream is, KCodeEngine codeEngine, BufferedOutputStream bos) throws Exception{
		int count = is.available();
		if (count >= 0) {
			ResponseDecoder response = readHttpHeader(is, codeEngine);
			String cpid = response.getString();
			String type = response.getString();
			String kdsid = response.getString();
			String activityID = response.getString();
			// The style is the text after the first "@#" in activityID, e.g. "17@#2" gives "2"; an
			// activityID without the separator throws and ends the current read loop.
			String pushstyle = activityID.split("@#")[1];
			String pushcontent = response.getString();
			// This packageName from the message is echoed in the acknowledgement, while the
			// broadcast action uses the static one from setData.
			String packageName = response.getString();
			RegisterResults = response.getUnicodeString();
			Intent intent = new Intent();
			// Styles 1, 2 and 3 choose the action suffix; any other style sends no broadcast but
			// is still acknowledged.
			if (pushstyle.equals("1")){
				intent.setAction(LongConnection.packageName + ".action.gpyj");
				Bundle bundle = new Bundle();
				bundle.putString("PUSH_CONTENT", RegisterResults);
				intent.putExtras(bundle);
			    context.sendBroadcast(intent);
			    
			}else if(pushstyle.equals("2")){
				intent.setAction(LongConnection.packageName + ".action.zx");
				Bundle bundle = new Bundle();
				bundle.putString("PUSH_CONTENT", RegisterResults);
				intent.putExtras(bundle);
			    context.sendBroadcast(intent);
			    
			}else if(pushstyle.equals("3")){
				intent.setAction(LongConnection.packageName + ".action.gg");
				Bundle bundle = new Bundle();
				bundle.putString("PUSH_CONTENT", RegisterResults);
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
			// Sub-command 3 carries activityID, pushcontent and packageName in the activityID,
			// pushstyle and pushcontent slots.
			sendData(cpid, type, kdsid, activityID, pushcontent, packageName, codeEngine, 2012, 3, bos);
		}
		return RegisterResults;	
	}
		
	/**
	 * Must be called before run: fills the static values used for the socket, registration and
	 * broadcast actions.
	 */
	public static void setData(String packageName, String kdsId, String cpid, String type,
			String ip, int port, Context context){
		LongConnection.packageName = packageName;
		LongConnection.kdsid = kdsId;
		LongConnection.cpid = cpid;
		LongConnection.type = type;
		LongConnection.ip = ip;
		LongConnection.port = port;
		LongConnection.context = context;
	}
	
    /**
     * Blocks the calling thread; it only returns when an exception escapes, which is printed.
     */
    public static void run(){
        try {
        	socket = new Socket(ip, port);
			out = socket.getOutputStream();
			bos = new BufferedOutputStream(out);
			codeEngine = KCodeEngine.create();
			// Registration is command 2012/1 with empty activity, style and content fields.
			sendData(cpid, type, kdsid, "", "", "", codeEngine, 2012, 1, bos); 										
			is = socket.getInputStream();
			ResponseDecoder decoder = readHttpHeader(is, codeEngine);
			Short RegisterResult = decoder.getShort();
			time = decoder.getInt();
			// A non-zero result resends registration once without reading the new reply.
			if (RegisterResult != 0){
				sendData(cpid, type, kdsid, "", "", "", codeEngine, 2012, 1, bos);
			}
			timer = new Timer();
			task = new TimerTask() {
				@Override
				public void run() {	
					sendData(cpid, type, kdsid, 
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
							"", "", codeEngine, 2012, 4, bos);
				}		
			};
		    // Heartbeats start after 15 seconds and repeat every 15, each carrying the current
		    // local time as its activityID.
		    timer.schedule(task, 15000, 15000);
		    while (true) {
		    	getData(is, codeEngine, bos);
			}
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	
}
