/*
 * Lists the servers of one type (1, 4 or 8) as tappable rows inside a dialog, marks the chosen
 * one, and can time a ping to every server. onBind reads the type, wires the buttons in initView,
 * then createSite builds one progress bar and one row per server and records each row's widgets in
 * a SpeedFeedbackData keyed by a numeric ID. A speed-test click runs pingServer, which starts an
 * animation and a ping per site; NetListener writes each result back through the same ID. Once
 * every site has answered, autoSelectMinSpeedTimeSite picks the fastest one. setSite moves the
 * selection mark and saves the choice as the default server and in preferences.
 */
package com.fennovik.androidpad.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ping.PingSiteTestSpeedMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.services.PingServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteSetDialogHandle extends ADefaultViewHandle
{
	private INetMsgOwner owner = this;
	private BaseDialog dialog = null;
	private Context mContext = CA.getActivity();
	private Button btn_site_test_speed = null;
	private TextView tv_site_set_title = null;
	private Button btn_site_set_ok = null;
	private TextView tv_site_tip1 = null;
	private TextView tv_site_tip2 = null;
	private LinearLayout lLayout_site_set = null;
	private ServerInfoMgr mServerInfoMgr = ServerInfoMgr.getInstance();
	/**
	 * Keyed by radioID (serverType * 100 + row index); holds each row's widgets, animation and
	 * ping start time, and is shared by the build, ping and reply code.
	 */
	private Map<Integer, SpeedFeedbackData> mapSpeedFeedbackData = new HashMap<Integer, SpeedFeedbackData>();
	/**
	 * Set from the bundle in onBind; only 1, 4 and 8 get button wiring, a saved-URL lookup and a
	 * saved preference.
	 */
	private int serverType = -1;
	/**
	 * One row per server, holding URL, name and server type as strings; rows are rebuilt into
	 * ServerInfo objects when pinging or saving.
	 */
	private String[][] mSiteInfos = null;
	private NetListener mNetListener = new NetListener();	
	private Logger log = Logger.getLogger();
	private final int TEXT_SIZE = 14;	
	/**
	 * Reset in onBind so a reused handle does not carry over the previous dialog's selection.
	 */
	int siteSelectIndex = -1, radioID = 0;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo mViewInfo){
		super.onBind(context, bundle, mViewInfo);
		this.dialog = (BaseDialog) context;
		serverType = bundle.getInt("SITE_SET_TYPE");
		siteSelectIndex = -1;
		mSiteInfos = null;
		radioID = 0;
		initView();
		createSite();
	}

	private void initView(){
		this.btn_site_test_speed = (Button)CA.getView(Res.getID("btn_site_test_speed"));
		this.tv_site_set_title = (TextView)CA.getView(Res.getID("tv_site_set_title"));
		this.btn_site_set_ok = (Button)CA.getView(Res.getID("btn_site_set_ok"));
		this.tv_site_tip1 = (TextView)CA.getView(Res.getID("tv_site_tip1"));
		this.tv_site_tip2 = (TextView)CA.getView(Res.getID("tv_site_tip2"));
		this.lLayout_site_set = (LinearLayout)CA.getView(Res.getID("lLayout_site_set"));
		
		// For type 1 the speed-test button starts the ping and the OK button closes the dialog;
		// for types 4 and 8 those two roles are swapped between the same two buttons.
		if(serverType == 1){
			tv_site_set_title.setText(Res.getString("txt_site_set_auth") + "设置");
			btn_site_test_speed.setText(Res.getString("txt_site_test_speed"));
			btn_site_test_speed.setOnClickListener(new TestSpeedOnClick(serverType));
			btn_site_test_speed.setText("测 速 ");
			btn_site_set_ok.setText("确 定 ");
			btn_site_set_ok.setOnClickListener(mBtnClickListener);
		}else if(serverType == 4){
			tv_site_set_title.setText(Res.getString("txt_site_set_hq") + "设置");
			btn_site_test_speed.setText(Res.getString("txt_site_set"));
			btn_site_test_speed.setOnClickListener(mBtnClickListener);
			btn_site_set_ok.setText("测 速");
			btn_site_set_ok.setOnClickListener(new TestSpeedOnClick(serverType));
		}else if(serverType == 8){
			tv_site_set_title.setText(Res.getString("txt_site_set_jy") + "设置");
			btn_site_test_speed.setText(Res.getString("txt_site_set"));
			btn_site_test_speed.setOnClickListener(mBtnClickListener);
			btn_site_set_ok.setText("测速");
			btn_site_set_ok.setOnClickListener(new TestSpeedOnClick(serverType));
		}		
	}
	
	/**
	 * Closes the dialog only while it is showing, so a second tap after dismissal does nothing.
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v){
			if( dialog != null && dialog.isShowing() )
				dialog.dismiss();
		}		
	};
	/**
	 * Builds the rows in list order, so row index i matches list index i, mSiteInfos[i] and ID
	 * serverType * 100 + i; setSite and the row click handler depend on that match.
	 */
	private void createSite(){
		List<ServerInfo> lstServerInfos = mServerInfoMgr.getServerInfos(serverType);
		if(lstServerInfos == null){
			Sys.showMessage("没有相关站点信息!");
			return;
		}
		int siteCount = lstServerInfos.size();
		mSiteInfos = new String[siteCount][3];
		mServerInfoMgr.getDefaultServerInfo(serverType);
		for (int index = 0; index < siteCount; index++){
			ServerInfo serverInfo = lstServerInfos.get(index);
			if (serverInfo == null) continue;
			mSiteInfos[index][0] = serverInfo.getUrl();
			mSiteInfos[index][1] = serverInfo.getServerName();
			mSiteInfos[index][2] = String.valueOf(serverInfo.getServerType());
			
			if(serverType == 4){
				String hqSiteUrl = (String) Sys.getPreference("mf_system_data", "PRES_SYS_HQ_SITE_URL", Sys.PREF_TYPE_STRING);
				otherSiteIndex(index, hqSiteUrl, serverInfo);
			}else if(serverType == 8){
				String jySiteUrl = (String) Sys.getPreference("mf_system_data", "PRES_SYS_JY_SITE_URL", Sys.PREF_TYPE_STRING); 
				otherSiteIndex(index, jySiteUrl, serverInfo);
			}else if(serverType == 1){		
				String authSiteUrl = (String) Sys.getPreference("mf_system_data", "PRES_SYS_AUTH_SITE_URL", Sys.PREF_TYPE_STRING); 
				// For type 1 the fallback preference is the one setSite writes as "url,name,type",
				// which is why the match below uses contains rather than equality.
				if(StringUtils.isEmpty(authSiteUrl)){
					authSiteUrl = (String) Sys.getPreference("mf_system_data", "PRES_XML_AUTH_SITE_CLICK_URL", Sys.PREF_TYPE_STRING); 
					if(StringUtils.isEmpty(authSiteUrl))
						siteSelectIndex = 0;
				}
				if (authSiteUrl.contains(serverInfo.getUrl())){
					siteSelectIndex = index;
				}
				
				// If no saved URL matched by the last row, the first row becomes the selection.
				if(siteSelectIndex == -1 && index == (siteCount-1)){						
					siteSelectIndex = 0;
				}				
			}			
			// Example: type 4, row 2 gives radioID 402, so the text is 402, the row 502 and the
			// selector image 1402.
			radioID = getSiteRadioButtonID(serverType, index);
			LinearLayout lLayoutInnerRow = new LinearLayout(mContext);
			
			if( index == 0 ){
				lLayoutInnerRow.setBackgroundDrawable(Res.getDrawable("system_set_button_bg"));
			}
			else if( index == (siteCount-1) ){
				lLayoutInnerRow.setBackgroundDrawable(Res.getDrawable("system_set_button_bg"));
			}
			else{
				lLayoutInnerRow.setBackgroundDrawable(Res.getDrawable("system_set_button_bg"));
			}
			// Row id is radioID + 100, selector image id is radioID + 1000
			lLayoutInnerRow.setId(radioID + 100);
			
			TextView tvInnerText = new TextView(mContext);
			tvInnerText.setId(radioID);
			tvInnerText.setText(mSiteInfos[index][1]);
			tvInnerText.setTextSize(TEXT_SIZE);
			tvInnerText.setTextColor(Color.BLACK);

			ImageView ivInnerSelector = new ImageView(mContext);
			ivInnerSelector.setId(radioID + 1000);
			ivInnerSelector.setBackgroundDrawable(Res.getDrawable("user_set_list_selected"));

			// The mark is set from the selection known while this row is built; a later call to
			// setSite redraws the marks on every row.
			ivInnerSelector.setVisibility((index == siteSelectIndex) ? View.VISIBLE : View.INVISIBLE);
			
			// The text is given the row background's width minus 60 so the selector image fits
			// beside it on the right.
			lLayoutInnerRow.addView(tvInnerText, new LinearLayout.LayoutParams(lLayoutInnerRow.getBackground().getIntrinsicWidth() - 60, LinearLayout.LayoutParams.WRAP_CONTENT));	
			lLayoutInnerRow.addView(ivInnerSelector, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			lLayoutInnerRow.setPadding(6, 10, 0, 9);
			lLayoutInnerRow.setOnClickListener(mRowClickListener);	
			// A thin bar placed above each row and hidden until a ping starts; it begins at
			// progress 1 with the secondary bar full, matching how ProgressBarRunnable restarts
			// its cycle.
			ProgressBar mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);		    
			mProgress.setMax(100);
			mProgress.setProgress(1);
			mProgress.setSecondaryProgress(100);
			mProgress.setVisibility(View.GONE);
			lLayout_site_set.addView(mProgress, new LinearLayout.LayoutParams(280, 5));	
			lLayout_site_set.addView(lLayoutInnerRow, new LinearLayout.LayoutParams(280, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			// Saving here makes the preselected site the default right away; rows not yet added
			// are skipped because findViewById returns null for them.
			if( index == siteSelectIndex )
				setSite(index, null);
			
			// Links this row's bar and text to its ID so ping replies, which carry only the ID,
			// can find them.
			SpeedFeedbackData sfbData = getSpeedFeedbackData(radioID);				
			sfbData.setSiteName(serverInfo.getServerName());
			sfbData.setProgressBar(mProgress);
			sfbData.setTextView(tvInnerText);
			mapSpeedFeedbackData.put(radioID, sfbData);
		}
	}
	
	/**
	 * An empty saved URL selects row 0; otherwise only a case-insensitive exact URL match changes
	 * the selection, so a saved URL that is not in the list leaves it as it was.
	 */
	private void otherSiteIndex(int index, String hqSiteUrl, ServerInfo serverInfo){
		if(StringUtils.isEmpty(hqSiteUrl)){
			siteSelectIndex = 0;
		}else{
			if (hqSiteUrl.equalsIgnoreCase(serverInfo.getUrl())){
				siteSelectIndex = index;
			}
		}
	}
	
	/**
	 * Selects the row only when the given default exists and its URL equals this row's URL,
	 * ignoring case.
	 */
	private void authSiteIndex(int index, ServerInfo defaultServerInfo, ServerInfo serverInfo){
		if (null != defaultServerInfo && defaultServerInfo.getUrl().equalsIgnoreCase(serverInfo.getUrl())){
			siteSelectIndex = index;
		}
	}
	
	private int getSiteRadioButtonID(int serverType, int index)
	{
		return serverType * 100 + index;
	}
	
	/**
	 * Creates and stores an empty entry when the ID is missing, so callers never get null.
	 */
	private SpeedFeedbackData getSpeedFeedbackData(int flagID)
	{
		SpeedFeedbackData result = this.mapSpeedFeedbackData.get(flagID);
		if( result == null ){
			result = new SpeedFeedbackData();
			this.mapSpeedFeedbackData.put(flagID, result);
		}
		return result;
	}
	
	/**
	 * Clears the previous results first, so autoSelectMinSpeedTimeSite counts only replies from
	 * this round.
	 */
	private void pingServer(int serverType){
		mSiteSpeedTimes.clear();
		mExceptionServerCount.clear();
		if (mSiteInfos != null){
			for(int index = 0; index < mSiteInfos.length; index++){
				int radioID = getSiteRadioButtonID(serverType, index);
				SpeedFeedbackData sfbData = getSpeedFeedbackData(radioID);
				if (sfbData != null){
					ProgressBar progressBar = sfbData.getProgressBar();
					ProgressBarRunnable run = sfbData.getRunnable();									
					
					// Makes the animation once per site on first use; a bar made here is not
					// attached to the layout and stays off screen.
					if( run == null ){
						if(progressBar == null){
							progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);		    
							progressBar.setMax(100);
							progressBar.setProgress(1);
							progressBar.setSecondaryProgress(100);
							progressBar.setVisibility(View.GONE);
						}						
						run = new ProgressBarRunnable(progressBar);
						sfbData.setRunnable(run);
					}

					// A site whose earlier ping has not yet replied is skipped, so repeated taps
					// do not send duplicate pings.
					if( run != null && !run.isRuning()){
						run.setRuning(true);
						sfbData.setStartTime( System.currentTimeMillis() );
						if( progressBar != null ) {
							progressBar.setVisibility(View.VISIBLE);
							progressBar.post(run);
						}
						TextView textView = sfbData.getTextView();
						if( textView != null ) {
							textView.setText(String.format("%s(...)", this.mSiteInfos[index][1]));
							textView.setTextSize(TEXT_SIZE);
							textView.setTextColor(Color.BLACK);
						}
						
						// The stored URL fills both URL arguments, and the type is parsed back
						// from its string column.
						ServerInfo serverInfo = new ServerInfo(Integer.valueOf(mSiteInfos[index][2]), mSiteInfos[index][0], mSiteInfos[index][1], mSiteInfos[index][0], false);						
						pingSite(radioID, serverInfo);
					}
				}
			}
		}
	}
	
	/**
	 * The ID goes out as a string and comes back in the reply's extendData, which NetListener
	 * converts back to an int; it is also added to the request's name so each site's request
	 * differs.
	 */
	private void pingSite(int flagID, ServerInfo serverInfo){
		PingServices.ping_siteTestSpeed(serverInfo, String.valueOf(flagID), mNetListener, EMsgQueueType.foreground, EMsgLevel.normal, "ping_siteTestSpeed"+flagID, 0, owner, null);
	}
	
	/**
	 * Animates a bar on the UI thread by re-posting itself to the bar's view queue until runing
	 * becomes false.
	 */
	private class ProgressBarRunnable implements Runnable{
		private ProgressBar progressBar = null;
		private boolean runing = false;
		
		ProgressBarRunnable(ProgressBar progressBar){
			this.progressBar = progressBar;
		}
		
		public boolean isRuning(){
			return runing;
		}
		
		public void setRuning(boolean runing){
			this.runing = runing;
		}
		
		@Override
		public void run()
		{
			// Each tick fills the secondary bar by 1 until it reaches max, then the primary bar,
			// then sets both to 0. Starting from progress 1 and secondary 100, the primary bar
			// grows over 99 ticks and then resets, and the cycle repeats.
			if( progressBar != null ){
				if( progressBar.getSecondaryProgress() < progressBar.getMax() )
					progressBar.incrementSecondaryProgressBy(1);
				else if( progressBar.getProgress() < progressBar.getMax() )
					progressBar.incrementProgressBy(1);
				else{
					progressBar.setSecondaryProgress( 0 );
					progressBar.setProgress( 0 );
				}
				progressBar.invalidate();
				// Once runing is cleared the current tick still draws, but nothing new is posted,
				// so the loop ends.
				if( this.runing ){
					progressBar.post(this);	
				}
			}
		}
	}
	
	private class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			if( msg instanceof PingSiteTestSpeedMsg ){			
				PingSiteTestSpeedMsg mPingSiteTestSpeedMsg = (PingSiteTestSpeedMsg)msg;
				// Turns extendData back into the radioID that pingSite sent, which finds this
				// site's widgets.
				int flagID = StringUtils.stringToInt(mPingSiteTestSpeedMsg.extendData);				
				SpeedFeedbackData sfbData = getSpeedFeedbackData(flagID);
				TextView text = sfbData.getTextView();
				
				sfbData.getRunnable().setRuning(false);		
				if( sfbData.getProgressBar() != null )
					sfbData.getProgressBar().setVisibility(View.GONE);
				
				if( text != null ) {
					text.setText(String.format("%s(%s ms)", sfbData.getSiteName(), (System.currentTimeMillis() - sfbData.getStartTime())));
					text.setTextSize(TEXT_SIZE);
					text.setTextColor(Color.BLACK);
					// Elapsed time is stored under the text view's ID, which equals radioID, so
					// the fastest-site pick can work back to the row index.
					mSiteSpeedTimes.put(String.format("%s", text.getId()), System.currentTimeMillis() - sfbData.getStartTime());
				}else
					mExceptionServerCount.add(1);
				autoSelectMinSpeedTimeSite();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			if( msg instanceof PingSiteTestSpeedMsg ){
				PingSiteTestSpeedMsg mPingSiteTestSpeedMsg = (PingSiteTestSpeedMsg)msg;
				int flagID = StringUtils.stringToInt(mPingSiteTestSpeedMsg.extendData);
				SpeedFeedbackData sfbData = getSpeedFeedbackData(flagID);
				TextView text = sfbData.getTextView();
				sfbData.getRunnable().setRuning(false);		
				if( sfbData.getProgressBar() != null )
					sfbData.getProgressBar().setVisibility(View.GONE);
				
				if( text != null ) {
					text.setText(String.format("%s(超时)", sfbData.getSiteName()));
					text.setTextSize(TEXT_SIZE);
					text.setTextColor(Color.BLACK);
					// A timeout is stored as -1 so it counts toward "all sites answered" but is
					// never picked as the fastest.
					mSiteSpeedTimes.put(String.format("%s", text.getId()), -1L);
				}else
					mExceptionServerCount.add(1);
				autoSelectMinSpeedTimeSite();
			}
			return null;
		}
	}	
	
	private View.OnClickListener mRowClickListener = new View.OnClickListener()
	{	
		@Override
		public void onClick(View v){
			// Row IDs are radioID + 100. Example: type 4, row ID 502 gives 502 - 400 - 100 = 2.
			int index = v.getId() - serverType * 100 - 100;
			setSite(index, v);			
		}
	};
	
	/**
	 * Result per site for the current round: elapsed milliseconds, or -1 on error, keyed by the
	 * text ID as a string.
	 */
	private Map<String, Long> mSiteSpeedTimes = new HashMap<String, Long>();
	
	/**
	 * One entry per reply whose site had no text view; used only as a count.
	 */
	private ArrayList<Integer> mExceptionServerCount = new ArrayList<Integer>();	
	private void autoSelectMinSpeedTimeSite() {			
		List<ServerInfo> lstServerInfos = mServerInfoMgr.getServerInfos(serverType);
		
		// Acts only when the number of results equals the site count, or the site count minus
		// replies without a text view, so the pick happens once on the last reply.
		if(mSiteSpeedTimes.size() == lstServerInfos.size() || mSiteSpeedTimes.size() == lstServerInfos.size() - mExceptionServerCount.size()) {
						
			int mMinSpeedTimeTextID = 0;
			long mMinSpeedTime = -1L;
			for (String mKey : mSiteSpeedTimes.keySet()) {
				long mKValue = mSiteSpeedTimes.get(mKey);
				log.e("SiteSetDialogHandle", String.format("mKey=%s, mKValue=%s", mKey, mKValue));
				// The first non-timeout value seeds the minimum, and later values replace it only
				// if strictly smaller. Example: {800:120, 801:-1, 802:85} gives 85 at key 802.
				if (mMinSpeedTime == -1L && mKValue != -1L){
					mMinSpeedTime = mKValue;	
					mMinSpeedTimeTextID = StringUtils.stringToInt(mKey);
				}
				
				if ((mKValue != -1L) && (mKValue < mMinSpeedTime)){
					mMinSpeedTime = mKValue;
					mMinSpeedTimeTextID = StringUtils.stringToInt(mKey);
				}
			}
			
			int lLayoutInnerRowID = mMinSpeedTimeTextID;
			// Turns the winning text ID back into a row index, e.g. 802 - 800 = 2. If every site
			// timed out the ID stays 0, the index is negative and the selection is left unchanged.
			int index = lLayoutInnerRowID - serverType * 100;

			if (index >= 0)
				setSite(index, null);
		}		
	}
	
	/**
	 * Shared by row taps (which pass the row view), the preselection during building and the
	 * automatic pick (both pass null). The view argument is not read.
	 */
	private void setSite(int index, View v){
		List<ServerInfo> lstServerInfos = mServerInfoMgr.getServerInfos(serverType);
		siteSelectIndex = index;
		for(int i=0; i<lstServerInfos.size(); i++){
			int radioIDs = getSiteRadioButtonID(serverType, i);
			if( lLayout_site_set != null){
				// Finds each row by ID and then its selector image by ID, so only rows already in
				// the layout are updated.
				LinearLayout mLLayoutInnerRow = (LinearLayout)lLayout_site_set.findViewById(radioIDs + 100);
				if (mLLayoutInnerRow != null){
					ImageView mIView = (ImageView) mLLayoutInnerRow.findViewById(radioIDs + 1000);
					if (mIView != null){
						if((i == siteSelectIndex))
							mIView.setVisibility(View.VISIBLE);
						else
							mIView.setVisibility(View.INVISIBLE);
						mIView.invalidate();
					}
				}
			}
		}
		
		// Saves the chosen site as the manager's default and in a preference for its type: type 1
		// stores "url,name,type", types 4 and 8 store only the URL that createSite compares on the
		// next open.
		if( this.mSiteInfos != null && index < this.mSiteInfos.length){
			ServerInfo si = new ServerInfo(StringUtils.stringToInt(mSiteInfos[index][2]), mSiteInfos[index][0], mSiteInfos[index][1], mSiteInfos[index][0], false);
			mServerInfoMgr.setDefaultServerInfo(si);
			if (serverType == 1)
				Sys.setPreference("mf_system_data", "PRES_XML_AUTH_SITE_CLICK_URL",
						si.getUrl() + "," + si.getServerName() + "," + si.getServerType());
			else if (serverType == 4)
				Sys.setPreference("mf_system_data", "PRES_SYS_HQ_SITE_URL", si.getUrl());
			else if(serverType == 8)
				Sys.setPreference("mf_system_data", "PRES_SYS_JY_SITE_URL", si.getUrl());
		}		
		mServerInfoMgr.getDefaultServerInfo(StringUtils.stringToInt(mSiteInfos[index][2]));
	}
	
	/**
	 * Per-site state for one row: the bar and text to update, the animation, and the ping start
	 * time used to compute elapsed milliseconds.
	 */
	private class SpeedFeedbackData {
		private ProgressBar progressBar = null;
		private TextView textView = null;
		private ProgressBarRunnable runnable = null;
		private long startTime = 0L;
		private String siteName = "NULL";
		
		public String getSiteName() {
			return siteName;
		}
		public void setSiteName(String siteName) {
			this.siteName = siteName;
		}
		public long getStartTime() {
			return startTime;
		}
		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
		public ProgressBar getProgressBar() {
			return progressBar;
		}
		public void setProgressBar(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}
		public TextView getTextView() {
			return textView;
		}
		public void setTextView(TextView textView) {
			this.textView = textView;
		}
		public ProgressBarRunnable getRunnable() {
			return runnable;
		}
		public void setRunnable(ProgressBarRunnable runnable) {
			this.runnable = runnable;
		}
		
	}
	
	/**
	 * Stores the server type given when the button was wired and passes it to pingServer on each
	 * tap.
	 */
	private class TestSpeedOnClick implements View.OnClickListener{
		private int serverType = -1;
		TestSpeedOnClick(int serverType){
			this.serverType = serverType;
		}

		@Override
		public void onClick(View v){
			pingServer(this.serverType);
		}		
	}	
}
