/*
 * Holds one NAL unit's fields; buf initially references H264Encoder.h264Buff.
 */
package com.fennovik.androidpad.handle.video.live;

public class NALU_t {
	int startcodeprefix_len; 
	int len; 
	int max_size; 
	int forbidden_bit; 
	int nal_reference_idc;
	int nal_unit_type; 
	int lost_packets;
	byte[] buf = H264Encoder.h264Buff;
}
