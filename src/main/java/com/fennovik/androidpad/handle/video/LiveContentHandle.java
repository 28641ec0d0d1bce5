/*
 * Runs a two-way live session with a remote endpoint. The connect button toggles an A-law voice
 * link, the receive button toggles a thread that decodes and draws remote H.264 frames, and the
 * surface callbacks drive a local camera preview whose frames go to H264Encoder. Voice capture
 * reads 160-sample microphone frames, halves their volume, A-law encodes them and sends each one
 * as a UDP packet with a 12-byte RTP-style header. Playback pulls packets from H264Encoder, strips
 * the header and writes the decoded samples to an AudioTrack. The worker loops stop only when
 * alawRunning or receivervideo is cleared, and the destination address must be resolved before the
 * send thread starts.
 */
package com.fennovik.androidpad.handle.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.handle.video.live.G711;
import com.fennovik.androidpad.handle.video.live.H264Encoder;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.StringTokenizer;

/**
 * 视频直播
 * **/
@SuppressWarnings("deprecation")
public class LiveContentHandle extends BaseFrameLeftTopHandle  implements SurfaceHolder.Callback, Camera.PictureCallback{
	private static final String TAG = "index";
	final String LOCAL_SOCKET_NAME="G711";
	private SurfaceView mSurfaceView = null;
	private SurfaceView remotemSurfaceView = null;

	private SurfaceHolder mSurfaceHolder = null;
	static SurfaceHolder remotemSurfaceHolder = null;

	/**
	 * Opened in surfaceCreated, then released and nulled in surfaceDestroyed; surfaceChanged
	 * assumes it is already open.
	 */
	private static Camera mCamera = null;
	
	/**
	 * True while the preview runs, so surfaceChanged knows to stop the old preview before it
	 * reconfigures.
	 */
	private boolean mPreviewRunning = false;
	private EditText remoteIP = null;
	private EditText remotePORT = null;
	private EditText rtptype = null;
	/**
	 * Destination values persist between clicks, so an empty field reuses the last value.
	 */
	public static String remoteIPStr = null;
	public static int  remotePORTStr ;
	
	/**
	 * addr is the resolved destination; the voice send loop pairs it with volport, not with client
	 * or port.
	 */
	public static InetAddress addr;
	public static DatagramSocket client;
	public static int  port;
	static InetAddress voladdr;
	static DatagramSocket volclient;
	static DatagramPacket volsendPacket;
	static int volport=8090;
	
	private Button connect = null;
	private Button stop = null;
	private Button btn_alaw = null;
	private Button btn_receivervideo = null;
	/**
	 * Stop flag shared by both voice threads; it stays true from a start click until the next
	 * connect click or the back key.
	 */
	boolean alawRunning=false;
	boolean myselfalawRunning=false;
	
	/**
	 * Loop condition of the remote video thread; the receive button, the back key and
	 * surfaceDestroyed clear it.
	 */
	static boolean receivervideo = false;
	boolean receiveraudio = false;
	public static boolean sendvideo = true;

	AudioTrack track_modeStatic = null;
	private Camera.Parameters p;
	/**
	 * Click counters: an even value means the next click starts, and an odd value means it stops.
	 */
	private int audiomode =0;
	private int videomode = 0;
	private int receivervideomode = 0;

    /**
     * Written into byte 11 of each outgoing voice packet; it is parsed with Byte.valueOf, so the
     * field must hold -128 to 127.
     */
    public static byte RTPTYPE =0;
    /**
     * Static, so the sequence number and timestamp keep counting across restarts of the voice
     * link; 160 per 160-sample frame is 20 ms at 8000 Hz.
     */
    public static int seq_num = 0;
    /**
     * One buffer reused for every packet and zeroed before each header is built.
     */
    private static byte[] sendbuf=new byte[1500];
    public static int timestamp_increse=160,ts_current=0;
    /**声明视频对象**/
	public VideoLeftHandle mVideoLeftHandle;
	public void onBind(IContext contxt,
			Bundle savedInstanceState, 
			ViewInfo frame) {
		//super
		super.onBind(contxt, savedInstanceState, frame);
		mVideoLeftHandle = new VideoLeftHandle();
		//UI
		/**用于远程视频显示的surface**/
		remotemSurfaceView = (SurfaceView) CA.getView(R.id.remotesurface_camera);
		remotemSurfaceHolder = remotemSurfaceView.getHolder();
		/**用于显示摄像头在本机事先的场景***/
		mSurfaceView = (SurfaceView) CA.getView(R.id.surface_camera);
		// The holder comes from VideoLeftHandle.mSurfaceView, not from mSurfaceView, so camera
		// open, preview and release follow that view's surface.
		mSurfaceHolder = VideoLeftHandle.mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		remoteIP = (EditText) CA.getView(R.id.remoteIP);
		remotePORT = (EditText) CA.getView(R.id.remotePort);
		rtptype = (EditText) CA.getView(R.id.rtptype);
		 /**连接总部按钮**/
		connect = (Button) CA.getView(R.id.connect);
		stop = (Button) CA.getView(R.id.stop);
		 btn_alaw = (Button) CA.getView(R.id.alaw);
		btn_receivervideo = (Button) CA.getView(R.id.receivervideo);
		
    	// Each click reads the IP, port and payload byte from VideoLeftHandle's fields, opens a
    	// new UDP socket and resolves the host, then starts or stops voice according to audiomode
    	// parity.
    	connect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                //客户端与总部服务器通信
				
				//editText内容不为空
				 if(!VideoLeftHandle.et_ipaddress.getText().toString().equals("")
						 && VideoLeftHandle.et_ipaddress.getText().toString() != null){
					 remoteIPStr = VideoLeftHandle.et_ipaddress.getText().toString();    //目的地IP
				 
				 Sys.setPreference("mf_user_data", "PRES_SYS_VIDEO_IP_ADDRESS", remoteIPStr);
				 }
				 if(!VideoLeftHandle.et_port.getText().toString().equals("")
						 && VideoLeftHandle.et_port.getText().toString() != null){
					 remotePORTStr = Integer.valueOf(VideoLeftHandle.et_port.getText().toString());   //目的地PROT
				 }
				
				 if(!VideoLeftHandle.et_trptype.getText().toString().equals("")
						 && VideoLeftHandle.et_trptype.getText().toString() != null){
					 RTPTYPE = Byte.valueOf(VideoLeftHandle.et_trptype.getText().toString());
				 }
					 // If socket setup or host lookup fails, a start click returns here and no
					 // threads begin; a stop click carries on and clears the flag.
					 try {
							client = new DatagramSocket();     //响应线程的套接字
							 addr = InetAddress.getByName(remoteIPStr);     
							port = remotePORTStr;
						} catch (SocketException e) {
							e.printStackTrace();
							if(0==audiomode%2) return;
						} catch (UnknownHostException e) {
							e.printStackTrace();
							if(0==audiomode%2) return;
						}
					
				if(0==audiomode%2)
				{
				  // Keeps a second pair of voice threads from starting while the first pair still
				  // runs.
				  if(!alawRunning)
				  {
					alawRunning = true;
					 try {
						// InitLocalSocket must create volclient before alaw_record starts the send
						// loop, because that loop uses volclient on its first frame.
						InitLocalSocket();
						alaw_record();
						alaw_play();
						audiomode++;
					} catch (IOException e) {
						e.printStackTrace();
					}
				  }
				  
				
				}else
				{
					// Clearing the flag makes both voice loops exit; their finally blocks then
					// release the AudioRecord and the AudioTrack.
					alawRunning=false;
					audiomode++;
				}
			}
		});
		
		/**接收远程视频点击事件**/
    	btn_receivervideo.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				if(0==receivervideomode%2)
				{
					receivervideomode++;
					btn_receivervideo.setText("关闭总部视频");
					new Thread()
					{
						    public void run()
							{
								// The decoder size of 176x144 must match the bitmap created for
								// each frame below.
								H264Encoder.InitDecoder(176, 144);    //QCIF

								// output holds one RGB_565 frame of 176 × 144 × 2 = 50,688 bytes;
								// input caps a packet payload at 50,000 bytes.
								byte[] output = new byte[500000];
								byte[] input = new byte[50000];
								receivervideo = true;
								while(receivervideo)
								{
									byte[] buf=H264Encoder.GetVideoPacket();
									if(buf.length>0)
									{
										// Skips packets with nothing past the 4-byte prefix or too
										// big for input; for example, a 10,004-byte packet copies
										// 10,000 bytes starting at offset 4.
										if(buf.length<=4 || buf.length-4>input.length)
											continue;
										System.arraycopy(buf, 4, input, 0, buf.length-4);
										int ret = 0;
										ret = H264Encoder.DecodeAndConvert(input, output);
										// A zero result means no picture is ready yet, so nothing
										// is drawn.
										if(ret!=0)
										{
											Bitmap.Config localConfig = Bitmap.Config.RGB_565;
											Bitmap mBitmap = Bitmap.createBitmap(176, 144, localConfig);
											
											mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(output));
											
											Canvas canvas = null;
											// Locks the whole remote surface, draws the bitmap
											// unscaled at the top-left corner and posts it.
											canvas = remotemSurfaceHolder.lockCanvas(null);
							                Paint mPaint = new Paint();
							                canvas.drawBitmap(mBitmap,0, 0,mPaint);
											remotemSurfaceHolder.unlockCanvasAndPost(canvas);
										}
									}
									else
										try {
											Thread.sleep(50);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
								}
							}
					}.start();
				}
				else
				{
					// The thread sees the cleared flag on its next pass and ends.
					receivervideo=false;
					receivervideomode++;
					btn_receivervideo.setText("开启总部视频");
				}
			}
		});
	}
	
	/**
	 * Runs the same connect-and-toggle sequence as the connect click, but reads this handle's
	 * remoteIP, remotePORT and rtptype fields and does not return when socket setup fails.
	 */
	private void linkServer()
	{
		//客户端与总部服务器通信
		
		//editText内容不为空
		 if(!remoteIP.getText().toString().equals("")
				 && remoteIP.getText().toString() != null){
			 remoteIPStr = remoteIP.getText().toString();    //目的地IP
		 }
		 if(!remotePORT.getText().toString().equals("")
				 && remotePORT.getText().toString() != null){
			 remotePORTStr = Integer.valueOf(remotePORT.getText().toString());   //目的地PROT
		 }
		 if(!rtptype.getText().toString().equals("")
				 && rtptype.getText().toString() != null){
			 RTPTYPE = Byte.valueOf(rtptype.getText().toString());
		 }
			 try {
					client = new DatagramSocket();     //响应线程的套接字
					 addr = InetAddress.getByName(remoteIPStr);     
					port = remotePORTStr;
				} catch (SocketException e) {
					e.printStackTrace();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				
		if(0==audiomode%2)
		{
		  if(!alawRunning)
		  {
			alawRunning = true;
			 try {
				InitLocalSocket();
				alaw_record();
				alaw_play();
				audiomode++;
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
		  
		
		}else
		{
			alawRunning=false;
			audiomode++;
		}
	}
	

	/**
	 * While alawRunning is set, sends each frame as 12 header bytes plus num A-law bytes, one byte
	 * per sample, to addr:volport through volclient.
	 */
	Runnable alaw_encode=new Runnable()
	{
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            
            // Recording has already started inside getAudioRecord; the finally block releases the
            // recorder however the loop ends.
            AudioRecord record = getAudioRecord();

            final int frame_size = 160;
            short [] audioData = new short[frame_size];
            byte[] encode_data = new byte[frame_size];

            int num = 0;
            try
            {
	            while (alawRunning)
	            {
	                    num = record.read(audioData, 0, frame_size);
	                    if (num > 0)
	                    {
			                   // 音量减半
	                    	calc2(audioData, 0, num);
	                        G711.linear2alaw(audioData, 0, encode_data, num);
	                        H264Encoder.memset(sendbuf, 0, 1500);
		    	        sendbuf[1] = (byte) sendbuf[1]; 
		                // Byte 0 becomes 0x80, the RTP version-2 bits; byte 1 ends as 0x80, with
		                // the marker set and the type bits zero, because the AND clears only bit 0
		                // of an already-zero byte.
		                sendbuf[0] = (byte) (sendbuf[0] | 0x80);
		        	    sendbuf[1] = (byte) (sendbuf[1] & 0xFE); 
		    			// Byte 11 is the last byte of the four SSRC bytes, 8 to 11.
		    			sendbuf[11] = RTPTYPE; 
		    			sendbuf[1] = (byte) (sendbuf[1] | 0x80);
		    			
		    			// 序列号写入第2、3字节并转为大端
		    			System.arraycopy(H264Encoder.intToByte(seq_num++), 0, sendbuf, 2, 2);
		    			
		    			// Swapping bytes 2 and 3 reverses the byte order that intToByte wrote.
		    			byte seq_temp = sendbuf[3];
		    			sendbuf[3] = sendbuf[2];
		    			sendbuf[2] = seq_temp;
		    			
		    			// Because byte 12 starts at zero, the three ORs together copy
		    			// encode_data[0] unchanged; for example, 0xD5 gives 0x80 | 0x40 | 0x15 =
		    			// 0xD5.
		    			sendbuf[12] = (byte)(sendbuf[12] | (encode_data[0] & 0x80));
		    			sendbuf[12] = (byte)(sendbuf[12] | ((byte)((encode_data[0] & 0x60)>>5)<<5));
		    			sendbuf[12] = (byte)(sendbuf[12] | (byte)(encode_data[0] & 0x1F));
		    			
		    			// The payload fills bytes 12 to 11+num.
		    			System.arraycopy(encode_data, 1, sendbuf, 13, num-1);
		    			
		    			// The timestamp grows by 160 per packet even when fewer samples were read.
		    			ts_current = ts_current+timestamp_increse;    //累加时间戳
	                    System.arraycopy(H264Encoder.intToByte(ts_current), 0, sendbuf, 4, 4);
	                    
	                    // Swapping 4↔7 and 5↔6 reverses the four timestamp bytes, the same
	                    // reordering given to the sequence number.
	                    seq_temp = sendbuf[4];
		    			sendbuf[4] = sendbuf[7];
	                    sendbuf[7] = seq_temp;
	                    
	                    seq_temp = sendbuf[5];
		    			sendbuf[5] = sendbuf[6];
	                    sendbuf[6] = seq_temp;

		    			// Header plus payload; a full frame gives 12 + 160 = 172 bytes.
		    			num+=12;
	                        volsendPacket = new DatagramPacket(sendbuf, num ,addr, volport);
	                        volclient.send(volsendPacket);
	                    }
	            }
            } catch (IOException e) {
			e.printStackTrace();
		}finally{
			record.release();
		}
		}
		
	};
	

	/**
	 * Opens an 8000 Hz mono 16-bit streaming track on the voice-call stream, then, while
	 * alawRunning is set, decodes packets from H264Encoder.GetAudioPacket into it.
	 */
	Runnable alaw_decode=new Runnable()
	{
		public void run() {
			//设置运行线程优先级:THREAD_PRIORITY_AUDIO
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
            int samp_rate = 8000;         
            int length = AudioTrack.getMinBufferSize(samp_rate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);

            AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, samp_rate,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, length,
                        AudioTrack.MODE_STREAM);
            track.play();

            final int frame_size = 160;
            short buffer[] = new short[frame_size];
            int decode_len=0;
            try{
            while(alawRunning)
            {
            	byte[] dst = H264Encoder.GetAudioPacket();
            	if(dst.length>0)
            	{
                	// Packets with no payload past the 12 header bytes are skipped.
                	if(dst.length<=12)
                		continue;
                	// 去掉12字节的RTP头
                	byte[] temp=new byte[dst.length-12];
                	System.arraycopy(dst, 12, temp, 0, temp.length);
                	// At most 160 samples per packet; a 172-byte packet yields 160 payload bytes
                	// and 160 samples, and bytes past 160 are dropped.
                	decode_len=Math.min(temp.length, buffer.length);
	                	
	            	calc2(buffer, 0, decode_len);
              			G711.alaw2linear(temp, buffer, decode_len);
              			track.write(buffer, 0, decode_len); 
                	}
              
            }
            } finally {  
                    // Runs once the flag clears or a write throws, freeing the track.
                    track.release();  
            }  
		}
	};

	/**
	 * Halves len samples in place starting at off, using an arithmetic shift (about -6 dB); for
	 * example, 1001 becomes 500 and -3 becomes -2.
	 */
	void calc2(short[] lin, int off, int len) {
		int i, j;
		for (i = 0; i < len; i++) {
			j = lin[i + off];
			lin[i + off] = (short)(j >> 1);
		}
	}

	/**
	 * Returns a microphone recorder at 8000 Hz mono 16-bit with the platform's minimum buffer
	 * size, already recording; the caller must release it.
	 */
	private AudioRecord getAudioRecord() {
        int samp_rate = 8000;         
        int length  = AudioRecord.getMinBufferSize(samp_rate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord  audiorecord = new AudioRecord(MediaRecorder.AudioSource.MIC, samp_rate,
        		AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, length);
        audiorecord.startRecording();
		return audiorecord;
	}
	
	private void alaw_record() {		
		new Thread(alaw_encode).start();
	}

	private void alaw_play() {
		new Thread(alaw_decode).start();
	}

	/**
	 * Opens the UDP socket the send loop uses and sets the voice port to 8090; a SocketException
	 * is only logged and leaves volclient unchanged.
	 */
	private void InitLocalSocket() throws IOException {			
		try {
			 volclient = new DatagramSocket();     //响应线程的套接字
			 voladdr = addr;								    //发送eventpacket的volSocket的目的ip地址
			 volport = 8090;
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The back key clears every loop flag so the worker threads can end, then ends the process;
	 * returning true consumes every key, back or not.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			mPreviewRunning = false;
			alawRunning=false;
			receiveraudio=false;
			receivervideo=false;
			killProcess(CA.getApplication());
		}
		return true;
	} 

	/**
	 * Finds this app's process id in ps output and sends it SIGTERM with kill -15.
	 */
	private void killProcess(Context ctxt)
	{
		Log.i(TAG, "killProcess");
		String processName = ctxt.getPackageName();
		try {
		    String processId = "";
		    Runtime r = Runtime.getRuntime(); 
		    Process p = r.exec("ps");
		    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
		    String inline = null;
		    // Stops at the first ps line that contains the package name, leaving that line in
		    // inline.
		    while(null!=(inline = br.readLine()))
		    {
		    	if(inline.contains(processName))
		    		break;
		    }
		    
		    br.close();

		    // ps输出的第二列为进程号
		    StringTokenizer processInfoTokenizer = new StringTokenizer(inline);
		    // For a line such as "app 1234 567 ...", the loop stops at count 2 with processId
		    // "1234".
		    int count = 0;
		    while( processInfoTokenizer.hasMoreTokens() ){
		    	count++;
		    	processId = processInfoTokenizer.nextToken();
		    	if( count == 2 ){
		    		break;
		    	}
		     }
		    Log.e(TAG,"kill process : "+processId);
		    r.exec("kill -15 "+ processId);
		}catch (IOException ex)
		{
			Log.e(TAG, ""+ex.getStackTrace());
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		
	}

	/**
	 * Restarts the preview at 320x240 and 25 fps and installs a new H264Encoder of matching size
	 * as the per-frame callback.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// A running preview must stop before its parameters change below.
		if (mPreviewRunning) {
			mCamera.stopPreview();
		}

		p = mCamera.getParameters();
		p.setPreviewFrameRate(25);
		p.setPreviewSize(320, 240);
		mCamera.setPreviewCallback(new H264Encoder(320, 240));
		mCamera.setParameters(p);
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		mCamera.startPreview();
		mPreviewRunning = true;

	}
	public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();  
	}

	/**
	 * Clears the preview callback before stopping so no frame reaches the encoder, ends the remote
	 * video loop, then releases and nulls the camera so a later surfaceCreated can reopen it.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(mCamera!=null) {  
            mCamera.setPreviewCallback(null);   
            mCamera.stopPreview();  
            mPreviewRunning = false;
            receivervideo = false;
            mCamera.release();  
            mCamera = null;  
        }
	}
}
