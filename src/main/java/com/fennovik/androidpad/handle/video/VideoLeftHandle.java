/*
 * Drives the left panel of a video screen: it fills an in-memory JSON list of video entries and a
 * one-entry live list, wires two tab layouts that switch between the video and live containers and
 * replace the right-hand frame, and sends the chosen entry to the VideoContentHandle bound to
 * frame "baseframe_content_video_right". onBind must fill the data before init, because init ends
 * in switchVideoView, whose delayed runnable builds the adapter from jsondata_video. Pull-down and
 * pull-up refreshes run AsyncTasks that sleep, then add a fixed entry to jsondata_video and
 * refresh the adapter on the UI thread. jsondata_video and selectedId are shared by the delayed
 * runnable, the row listener, play and both tasks.
 */
package com.fennovik.androidpad.handle.video;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLeftHandle extends BaseFrameLeftTopHandle {
	
	/**
	 * Assigned in init on every bind; being static, they hold the views of whichever instance was
	 * bound last.
	 */
	public static EditText et_ipaddress,et_port,et_trptype;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private VideoAdapter mAdapter;
	/**
	 * -1 means no entry chosen yet; the delayed runnable in switchVideoView turns it into 0 so the
	 * first entry is shown.
	 */
	private int selectedId = -1;
	private int selectedIdLive = -1;
	private TextView video_zhibo,video_dianbo;
	private LinearLayout zhibo_layout,dianbo_layout;
	public static SurfaceView mSurfaceView;
	LinearLayout ll_shipinlive,ll_shipinvideo;
	//视频直播点击视频点播的监听
	private View.OnClickListener clickLis = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Both branches mirror each other: the chosen tab gets red text and the video_sel
			// background, the other gets white text and no background, then the matching container
			// is shown. Any other view id does nothing.
			final int tempId = v.getId();
			switch (tempId) {
			case R.id.zhibo_layout:		
				{
					video_zhibo.setTextColor(CA.getApplication().getResources().getColor(R.color.red));
					video_dianbo.setTextColor(CA.getApplication().getResources().getColor(R.color.white_color));
					zhibo_layout.setBackgroundResource(R.drawable.video_sel);
					dianbo_layout.setBackgroundDrawable(null);
					switchLiveView();
				}
				break;

			case R.id.dianbo_layout:
				{
					video_dianbo.setTextColor(CA.getApplication().getResources().getColor(R.color.red));
					video_zhibo.setTextColor(CA.getApplication().getResources().getColor(R.color.white_color));
					dianbo_layout.setBackgroundResource(R.drawable.video_sel);
					zhibo_layout.setBackgroundDrawable(null);
					switchVideoView();
				}
				break;
			}
		}
	};	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Order matters: the lists must hold entries before init, since init calls
		// switchVideoView, whose runnable reads jsondata_video at index selectedId.
		initVideoData();
		initLiveData();
		init();
	}
	/**
	 * Each entry holds title, time, name, shouyilv, zongzichan, length and icon, where icon is a
	 * drawable resource id. The pull-down task replaces this array; the pull-up task appends to
	 * it.
	 */
	JSONArray jsondata_video = new JSONArray();
	JSONArray jsondata_live = new JSONArray();
	/**
	 * Shows the video container, swaps the right frame, puts the list into its refreshing state,
	 * and after 2000 ms builds a fresh adapter and shows the selected entry without starting
	 * playback. Each call posts another runnable and creates another adapter.
	 */
	private void switchVideoView() {
		//LeftView
		ll_shipinvideo.setVisibility(View.VISIBLE);
		ll_shipinlive.setVisibility(View.GONE);
		
		//RightContentView
		ViewGuide.replaceViewToOther("baseframe_content_video_right", "KEY_VIEW_FLAG_VIDEO", bundle);
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setRefreshing();
		// BOTH allows pulling in either direction, which starts one of the two tasks registered in
		// init.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		try {
			// A Handler made with no arguments is tied to the calling thread's looper, so when
			// this is called on the UI thread the runnable runs there too.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					// Example: on the first switch selectedId is -1, so it becomes 0 and entry 0
					// is sent; later switches keep the last chosen position.
					if (selectedId == -1)
						selectedId = 0;

					mAdapter = new VideoAdapter(CA.getActivity(),jsondata_video, selectedId);
					listView.setAdapter(mAdapter);
					mPullRefreshListView.onRefreshComplete();

					setContentData(jsondata_video.optJSONObject(selectedId), false);
				}
			}, 2000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The list's tag holds the last highlighted row view, so that row's background can be
		// reset to the selector before the new row turns blue3.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (listView.getTag() != null) {
					((View) listView.getTag())
							.setBackgroundResource(R.drawable.video_item_selector);
				}
				view.setBackgroundResource(R.color.blue3_color);
				listView.setTag(view);
				selectedId = position;
				setContentData(jsondata_video.optJSONObject(position - 1), false);
			}
		});
	}
	
	/**
	 * Only toggles the containers and swaps the right frame; the list, adapter and selectedId are
	 * left as they are.
	 */
	private void switchLiveView() {
		//LeftView
		ll_shipinvideo.setVisibility(View.GONE);
		ll_shipinlive.setVisibility(View.VISIBLE);
		//RightContentView
		ViewGuide.replaceViewToOther("baseframe_content_video_right", "KEY_VIEW_FLAG_LIVE", bundle);
	}
	/*
	 * 初始化：视频播放   直播切换按钮以及视频直播的下列表的列表
	 */
	private void init() {
		zhibo_layout = (LinearLayout) CA.getView(R.id.zhibo_layout);
		video_zhibo = (TextView) CA.getView(R.id.video_zhibo);
		dianbo_layout = (LinearLayout) CA.getView(R.id.dianbo_layout);
		video_dianbo = (TextView) CA.getView(R.id.video_dianbo);

		
		ll_shipinlive = (LinearLayout) CA.getView(R.id.ll_shipinlive);
		ll_shipinvideo = (LinearLayout) CA.getView(R.id.ll_shipinvideo);
		
		et_ipaddress = (EditText) CA.getView(R.id.remoteIP);
		et_port = (EditText) CA.getView(R.id.remotePort);
		et_trptype = (EditText) CA.getView(R.id.rtptype);
		// The stored address is read twice, and the field is set only when it is non-empty;
		// otherwise the layout's default text stays.
		if(!StringUtils.isEmpty((String) Sys.getPreference("mf_user_data", "PRES_SYS_VIDEO_IP_ADDRESS", Sys.PREF_TYPE_STRING)))
			et_ipaddress.setText((String) Sys.getPreference("mf_user_data", "PRES_SYS_VIDEO_IP_ADDRESS", Sys.PREF_TYPE_STRING));

		mSurfaceView = (SurfaceView)CA.getView(R.id.surface_camera);

		zhibo_layout.setOnClickListener(clickLis);
		dianbo_layout.setOnClickListener(clickLis);
		
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.video_list);
		// Opens on the video view, but the tab colours are not changed here, so the layout's
		// initial tab styling stays.
		switchVideoView();
		
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Each pull starts a new task, and every task changes jsondata_video.
				new GetPullDownDataTask().execute();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetPullUpDataTask().execute();
			}
		});		
	}

	/**
	 * Highlights the row the same way the item click listener does, but uses position directly as
	 * the index into jsondata_video and asks the content handle to start playback at once.
	 */
	public void play(View view, int position) {
		if (listView.getTag() != null) {
			((View) listView.getTag()).setBackgroundResource(R.drawable.video_item_selector);
		}
		view.setBackgroundResource(R.color.blue3_color);
		listView.setTag(view);
		selectedId = position;
		// 传入最新的值，第二个参数true马上开始播放
		setContentData(jsondata_video.optJSONObject(position), true);
	}

	
	/**
	 * Searches from the activity's root view info for the content frame. If no view info or handle
	 * is found, nothing is sent. optJSONObject returns null for an index out of range, and that
	 * null is passed on unchanged.
	 */
	private void setContentData(JSONObject o,boolean needPlay) {
		ViewInfo videoContentInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(),"baseframe_content_video_right");
		if(videoContentInfo!= null){
			VideoContentHandle videoContentHandle = (VideoContentHandle) videoContentInfo.getHandle();
			if(videoContentHandle != null)
				videoContentHandle.setData(o,needPlay);
		}
	}
	
	/**
	 * After a 2 s sleep, builds a new array with a fixed entry at index 0 followed by every old
	 * entry. Example: 5 entries become 6, and old entry 0 moves to index 1.
	 */
	private class GetPullDownDataTask extends AsyncTask<Void, Void, JSONArray> {
		@Override
		protected JSONArray doInBackground(Void... params) {
			// Simulates a background job.
			try {Thread.sleep(2000);} catch (InterruptedException e) {}
			
			try {
				JSONObject o = new JSONObject();

				o.put("title", "推出理财终端服务平台");
				o.put("time", "2012/04/15");
				o.put("name", "吴九");
				o.put("shouyilv", "29.76%");
				o.put("zongzichan", "648802.66");
				o.put("length", "00:05:30");
				o.put("icon", R.drawable.p_6);
				
				
				JSONArray data2 = new JSONArray();
				data2.put(0, o);
				for(int i =0;i < jsondata_video.length();i++){
					data2.put(jsondata_video.optJSONObject(i));
				}		
				
				jsondata_video = data2;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsondata_video;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			
			// onPostExecute runs on the UI thread, so the adapter update and onRefreshComplete
			// happen there.
			mAdapter.setData(jsondata_video,0);
			mAdapter.notifyDataSetChanged();;
			
			// Call onRefreshComplete when the list has been refreshed.
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * After a 2 s sleep, appends one fixed entry in place. Example: 5 entries become 6, the new
	 * one at index 5, and existing indexes do not change.
	 */
	private class GetPullUpDataTask extends AsyncTask<Void, Void, JSONArray> {
		@Override
		protected JSONArray doInBackground(Void... params) {
			// Simulates a background job.
			try {Thread.sleep(2000);} catch (InterruptedException e) {}
			
			try 
			{
				JSONObject o = new JSONObject();
				o.put("title", "上拉增加的");
				o.put("time", "2012/04/15");
				o.put("name", "上拉");
				o.put("shouyilv", "29.76%");
				o.put("zongzichan", "648802.66");
				o.put("length", "00:05:30");
				o.put("icon", R.drawable.p_5);
			
				jsondata_video.put(o);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsondata_video;
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			mAdapter.setData(jsondata_video);
			mAdapter.notifyDataSetChanged();
			
			// Call onRefreshComplete when the list has been refreshed.
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Appends five fixed entries to jsondata_video. Since the array is a field created with the
	 * instance, each call adds five more.
	 */
	private void initVideoData() {
		try {
			JSONObject o1 = new JSONObject();
			o1.put("title", "操盘纪实第一访谈");
			o1.put("time", "2012/04/15");
			o1.put("name", "张三");
			o1.put("shouyilv", "29.76%");
			o1.put("zongzichan", "648802.66");
			o1.put("length", "00:05:30");
			// The icon value is an int resource id, not image data; it is stored as a number in
			// the JSON.
			o1.put("icon", R.drawable.p_6);

			JSONObject o2 = new JSONObject();
			o2.put("title", "操盘纪实第二访谈");
			o2.put("time", "2012/04/14");
			o2.put("name", "王五");
			o2.put("shouyilv", "29.76%");
			o2.put("zongzichan", "548802.42");
			o2.put("length", "00:05:30");
			o2.put("icon", R.drawable.p_4);

			JSONObject o3 = new JSONObject();
			o3.put("title", "操盘纪实第三访谈");
			o3.put("time", "2012/04/13");
			o3.put("name", "赵六");
			o3.put("shouyilv", "23.85%");
			o3.put("zongzichan", "448802.42");
			o3.put("length", "00:05:30");
			o3.put("icon", R.drawable.p_1);

			JSONObject o4 = new JSONObject();

			o4.put("title", "操盘纪实第四访谈");
			o4.put("time", "2012/04/12");
			o4.put("name", "孙七");
			o4.put("shouyilv", "19.33%");
			o4.put("zongzichan", "348802.42");
			o4.put("length", "00:05:30");
			o4.put("icon", R.drawable.p_2);


			JSONObject o5 = new JSONObject();
			o5.put("title", "维稳大局，震荡可期");
			o5.put("time", "2012/04/11");
			o5.put("name", "周八");
			o5.put("shouyilv", "16.41%");
			o5.put("zongzichan", "648802.66");
			o5.put("length", "00:05:30");
			o5.put("icon", R.drawable.p_3);
			
			// The entries are appended only after all five objects are built, so a JSONException
			// while building adds none of them.
			jsondata_video.put(o1);
			jsondata_video.put(o2);
			jsondata_video.put(o3);
			jsondata_video.put(o4);
			jsondata_video.put(o5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts one fixed entry into jsondata_live.
	 */
	private void initLiveData() {
		try {
			JSONObject o1 = new JSONObject();
			o1.put("title", "操盘纪实第一访谈");
			o1.put("time", "2012/04/15");
			o1.put("name", "张三");
			o1.put("shouyilv", "29.76%");
			o1.put("zongzichan", "648802.66");
			o1.put("length", "00:05:30");
			o1.put("icon", R.drawable.p_6);
			
			jsondata_live.put(o1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
