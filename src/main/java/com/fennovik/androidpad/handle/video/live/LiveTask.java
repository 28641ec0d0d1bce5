/*
 * Sends the stream's SPS and then PPS bytes from H264Encoder, each as one RTP packet. Both packets
 * share H264Encoder's sequence number and timestamp counters.
 */
package com.fennovik.androidpad.handle.video.live;

import com.fennovik.androidpad.handle.video.LiveContentHandle;

import java.util.TimerTask;

public class LiveTask extends TimerTask {
	
	private byte[] sendbuf = new byte[1500];
	private int bytes = 0;
	private byte[] temp = new byte[0];
	@Override
	public void run() {
		for (int i = 0; i < 2; i++) {
			if (i == 0){
				temp = H264Encoder.spsbyte;
			}else {
				temp = H264Encoder.ppsbyte;
			}
			// The buffer is zeroed for each packet, so header bits set by OR start clean.
			H264Encoder.memset(sendbuf, 0, 1500);
			sendbuf[1] |= 0x60;
			sendbuf[0]|= 0x80;
			sendbuf[1] = (byte) (sendbuf[1] & 0xfe);
			sendbuf[11] = LiveContentHandle.RTPTYPE;
			sendbuf[1]|= 0x80;
			// The two sequence-number bytes are swapped after copying, so they reach the packet in
			// reversed order; the four timestamp bytes below are reversed the same way.
			System.arraycopy(H264Encoder.intToByte(H264Encoder.seq_num++), 0, sendbuf, 2, 2);
			byte temp_byte = sendbuf[3];   sendbuf[3] = sendbuf[2]; sendbuf[2] = temp_byte;
			sendbuf[12] |= (byte) ((temp[0] & 0x80) << 7);
			sendbuf[12] |= (byte) (((temp[0] & 0x60) >> 5) << 5);
			sendbuf[12] |= (byte) (temp[0] & 0x1f);
			System.arraycopy(temp, 1, sendbuf, 13,temp.length-1);
			// The timestamp advances once per packet, so the SPS and PPS packets get different
			// timestamps.
			H264Encoder.ts_current = H264Encoder.ts_current	+ H264Encoder.timestamp_increse;
			System.arraycopy(H264Encoder.intToByte(H264Encoder.ts_current), 0, sendbuf, 4, 4);
			temp_byte = sendbuf[4];sendbuf[4] = sendbuf[7];sendbuf[7] = temp_byte;
			temp_byte = sendbuf[5];sendbuf[5] = sendbuf[6];sendbuf[6] = temp_byte;
			// The header is 12 bytes, plus 1 NAL header byte, plus length-1 payload bytes: a
			// 10-byte SPS gives 22.
			bytes = temp.length + 12;
			H264Encoder.Send(sendbuf, bytes);
		}
	}
}
