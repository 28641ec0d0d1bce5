/*
 * Runs the interactive chat panel: it sends requests through IACTRequest and receives every reply
 * in one ListNetListener, which drives all later state. When bound while logged in with at least
 * one service, it asks for agent data. That reply fills the static IACTAgentInfo arrays, creates
 * one message list per service icon in mapRecord, builds the icons, requests offline messages and
 * starts a heartbeat that repeats on a static Handler. Each send or heartbeat reply updates online
 * marks and routes received messages to the list of their icon, the unread badges and the menu
 * counter. flag_icon, list_holder positions, mapRecord keys and the icon view ids all share one
 * index, so mapRecord and array_headarea_name must be built by the agent data reply before any
 * message can be shown.
 */
package com.fennovik.androidpad.handle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.iact.IACTAccounts;
import com.fennovik.androidpad.iact.IACTAgentInfo;
import com.fennovik.androidpad.iact.IACTDao;
import com.fennovik.androidpad.iact.IACTRecord;
import com.fennovik.androidpad.iact.IACTRequest;
import com.fennovik.androidpad.iact.IACTShortcutAdapter;
import com.fennovik.androidpad.iact.IMContentItemAdapter;
import com.fennovik.androidpad.iact.IMContentListView;
import com.fennovik.androidpad.iact.Panel;
import com.fennovik.androidpad.iact.interpolator.EasingType;
import com.fennovik.androidpad.iact.interpolator.ExpoInterpolator;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.iact.IACTAgentDataMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginOutMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTSendMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTShortcutDataMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle of the interactive chat (IM) content area.
 */
public class BaseFrameContentIACTHandle extends ADefaultViewHandle implements Panel.OnPanelListener {

	/** Request code of the voice recognizer activity */
	private static final int VALUE_VOICE_RECOGNIZER = 108;	
	
	/**
	 * Request type codes passed to reqIACTAgentData, reqIACTSend and reqIACTShortcutData; the
	 * shortcut flow asks for type 1 and then TYPE_USED_WORDS, and the reply branches in onSuccess
	 * test the same two values.
	 */
	public static final short TYPE_HEARTBEAT = 0;
	public static final short TYPE_SEND_MSG = 1;
	public static final short TYPE_OFFLINE_MSG = 2;
	public static final short TYPE_HISTORY_MSG = 3;
	public static final short TYPE_USED_WORDS = 2;
	public static final short TYPE_GREETING_WORDS = 1;
	public static final short SEND_STATUS_FAILED = 0;
	public static final short SEND_STATUS_SUCCESS = 1;
	public static final int TYPE_ICON_INIT = 0;
	public static final int TYPE_UnHISTROY_MSG = 0;
	public static final int TYPE_HISTROY_MSG = 1;
	
	// text colors of the chat list
	private static final int USER_COLOR = 0;
	/**
	 * Color codes passed to the adapter for a whole list; messages stored in the database carry 0
	 * for client text and 1 for server text, which readListHistroyMsg maps back to USER_COLOR and
	 * SERVICE_COLOR.
	 */
	private static final int SERVICE_COLOR = 1;
	private static final int SYSTEM_COLOR = 2;
	/**
	 * Read from the bind bundle under MAIN_FLAG; when it is 7, the first run of addIMUnReadMsg
	 * toggles the panel, and it is then reset to 0 so this happens once per bind.
	 */
	private int flag_bunle;
	
	private ListView lv_shortcutdata;
	private PopupWindow popupWindow;
	private IACTSendMsg mIACTSendMsg;
	private IACTAgentDataMsg mIACTAgentDataMsg;
	private IACTShortcutDataMsg mIACTShortcutDataMsg;
	private IACTLoginOutMsg mIACTLoginOutMsg;
	private IACTAccounts mIACTAccounts = IACTAccounts.getInstance();
	private IACTRequest request = IACTRequest.getInstance();
	private IACTRecord mIACTRecord;
	/**
	 * Keys are icon indexes as strings ("0", "1", ...) and each list holds one service's records
	 * in arrival order; it is created on the first agent data reply and later replies keep lists
	 * that already exist.
	 */
	private HashMap<String,ArrayList<IACTRecord>> mapRecord;
	private List<IACTRecord> list_histroy = new ArrayList<IACTRecord>();
	/**
	 * Icon indexes of messages received since the panel was last opened, one entry per message, so
	 * an index can repeat; onPanelOpened reads and clears it.
	 */
	private List<Integer> list_msgid = new ArrayList<Integer>();
	/**
	 * Reused for the hh:mm:ss stamp of every message the user sends.
	 */
	private Time t = new Time();		
	//Handler
	private static Handler unreadMsgNumHandler = new Handler();
	/**
	 * Carries the pending getMsgRunnable; because it is static, it is shared by every instance of
	 * this handle.
	 */
	public static Handler getIactMsgHandler = new Handler();
	//Adapter
	private IMContentItemAdapter adapter;
	private List<String> list_shortcutdata_adapter;
	private JSONObject content;
	private JSONArray array;
	
	private ListNetListener mListNetListener = new ListNetListener();
	private INetMsgOwner owner = this;
	private Logger log = Logger.getLogger();
	/**
	 * Messages received since the panel last opened or closed; shown as the menu badge and reset
	 * by both panel callbacks.
	 */
	private int count_msg_menu;
	/**
	 * Index of the selected service icon; it indexes list_holder, mapRecord keys, the
	 * IACTAgentInfo arrays and array_headarea_name.
	 */
	private int flag_icon = 0;
	/**
	 * Icon index of the most recently received message; onPanelOpened moves the selection to it.
	 */
	private int flag_last_msg = 0;
	// 0: chat messages shown, 1: history messages shown
	private int flag_histroy = 0;
	/**
	 * Static head labels, one per service, in the form service name followed by agent name in
	 * parentheses, rebuilt on each agent data reply.
	 */
	private static String[] array_headarea_name;
	/**
	 * One holder per service icon, in the order of IACTAccounts.sServiceID, so a holder's position
	 * equals its icon's view id.
	 */
	private List<ViewHolder> list_holder = new ArrayList<ViewHolder>();
	/**
	 * The four icon tables have RES_IMG_NUMBER entries in the same order; indexes below 5 are used
	 * directly and larger ones wrap through calculateResMod. The chat tables feed the head area,
	 * the others feed the icon bar, and the _dis variants mark an offline agent.
	 */
	private int[] array_iv_headicon_chat = {R.drawable.im_icon_chat_ptkf,R.drawable.im_icon_chat_khjl,R.drawable.im_icon_chat_zbzx,R.drawable.im_icon_chat_tzgw,R.drawable.im_icon_chat_xtxx};
	private int[] array_iv_headicon_chat_dis = {R.drawable.im_icon_chat_ptkf_dis,R.drawable.im_icon_chat_khjl_dis,R.drawable.im_icon_chat_zbzx_dis,R.drawable.im_icon_chat_tzgw_dis,R.drawable.im_icon_chat_xtxx_dis};
	private int[] array_iv_headicon_nor = {R.drawable.im_icon_ptkf,R.drawable.im_icon_khjl,R.drawable.im_icon_zbzx,R.drawable.im_icon_tzgw,R.drawable.im_icon_xtxx};
	private int[] array_iv_headicon_dis = {R.drawable.im_icon_ptkf_dis,R.drawable.im_icon_khjl_dis,R.drawable.im_icon_zbzx_dis,R.drawable.im_icon_tzgw_dis,R.drawable.im_icon_xtxx_dis};
	private final static int RES_IMG_NUMBER = 5;
	private final static int CMDVERSION = 0;
	//view
	private Button btn_send;
	private Button btn_voice;
	private ImageView iv_quit;
	private ImageView iv_arrow;
	private ImageView iv_chatting_close_handle;
	private ImageView iv_user_icon;
	private ImageView iv_used_words_insert;
	private ImageView iv_his_words_insert;
	private LinearLayout ll_icon_area;
	private FrameLayout fl_iact_content_all;
	private TextView tv_histroy_bg;
	private TextView tv_user_name;
	private TextView tv_user_offline;
	private EditText et_message;
	private IMContentListView mContentListView;
	public Panel mPanel;
	/**
	 * Written by VoiceResultTask on its worker thread and handed to onPostExecute as the result.
	 */
	private String str_voiceResult;
	/**
	 * Loop condition of VoiceResultTask; set true before each task starts and cleared once the
	 * matching activity result is seen.
	 */
	private boolean flag_isRunVoice =true;
	/**
	 * When true, an agent data reply does not start polling; periodUpdateStatus cancels any
	 * pending heartbeat before posting, so repeated replies never stack two heartbeats.
	 */
	private static boolean flag_isRunSendTask =false;
	
	
	/**
	 * Views of one service icon, plus the numeric service id (id_icon) used to route incoming
	 * messages and the last known online state used by clicks and onPanelOpened.
	 */
	public static class ViewHolder {
		ImageView iv_icon;
		ImageView iv_icon_press_bg;
		TextView tv_icon_name;
		TextView tv_msg_num;
		int id_icon;
		boolean isOnline;
	}


	
    /**
     * The bundle field is filled by super.onBind, so MAIN_FLAG is read only after that call. Views
     * are looked up only when already logged in, so when logged out every view field stays null.
     * The agent data request is the start of the whole chain: its reply in
     * ListNetListener.onSuccess builds icons, lists and polling.
     */
    @Override
    public void onBind(IContext context, Bundle viewBundle, ViewInfo viewInfo) {
        super.onBind(context, viewBundle, viewInfo);
        flag_bunle = bundle.getInt("MAIN_FLAG");
        if (mIACTAccounts.getIsIACTLogined()) {
        	 initIACTView();
        	 if (IACTAccounts.dwServiceNum > 0) {
             	request.reqIACTAgentData(mListNetListener, owner, null, 0,TYPE_HEARTBEAT, IACTAccounts.sServiceID);
             }
		}
    }
    

    /**
     * Looks up the views and wires them to the shared click listener before anything can be
     * displayed; the adapter must exist before the first addListContent call. On a first bind
     * list_holder is empty, so setIconVisible does nothing. setOpen(isOpen(), true) reapplies the
     * panel's current state.
     */
    private void initIACTView() {
    	fl_iact_content_all = (FrameLayout) CA.getView("fl_iact_content_all");
    	fl_iact_content_all.setVisibility(View.VISIBLE);
    	
    	ll_icon_area = (LinearLayout) CA.getView("ll_icon_area");
    	iv_arrow = (ImageView) CA.getView("im_arrow");
    	iv_arrow.setVisibility(View.VISIBLE);
    	iv_arrow.setOnClickListener(mOnClickListener);
    	iv_chatting_close_handle = (ImageView) CA.getView("chatting_close_handle");
    	iv_chatting_close_handle.setOnClickListener(mOnClickListener);
		mPanel = (Panel) CA.getView("leftPanel");
		mPanel.setOnPanelListener(this);
		mPanel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));
		iv_quit = (ImageView) CA.getView("im_quit");
		iv_quit.setOnClickListener(mOnClickListener);
		mContentListView = (IMContentListView) CA.getView("content_list");
		iv_user_icon = (ImageView) CA.getView("user_icon");
		tv_user_name = (TextView) CA.getView("user_name");
		tv_user_offline = (TextView) CA.getView("user_off_line");
		tv_histroy_bg = (TextView) CA.getView("tv_history_prompt_bg");
		iv_used_words_insert = (ImageView) CA.getView("used_words_insert");
		iv_his_words_insert = (ImageView) CA.getView("his_words_insert");
		iv_used_words_insert.setOnClickListener(mOnClickListener);
		iv_his_words_insert.setOnClickListener(mOnClickListener);
		et_message = (EditText) CA.getView("message_text_editor");
		// Returns false so the EditText still handles the touch itself and gets focus and cursor.
		et_message.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// touching the input box while history is shown switches back to the chat
				if (event.getAction() == MotionEvent.ACTION_DOWN && flag_histroy == 1) {
					displayChatMsgView();
			    }
			    return false;
			}
		});
		btn_send = (Button) CA.getView("send_button");
		btn_send.setOnClickListener(mOnClickListener);
		adapter = new IMContentItemAdapter(CA.getActivity());

		setIconVisible();
		mPanel.setOpen(mPanel.isOpen(), true);
		// Posts a badge refresh; when MAIN_FLAG was 7, that posted run also toggles the panel.
		addIMUnReadMsg();
		
		// voice input is only offered when a recognizer is installed
		btn_voice = (Button) CA.getView("voice_recognizer");
        PackageManager pm = CA.getActivity().getPackageManager();
    	// Asks the package manager for activities that handle the speech recognition intent; with
    	// none installed, the button is hidden and never gets a listener.
    	List<ResolveInfo> list_resolveInfo = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
    	if (list_resolveInfo.size() != 0) {
    		btn_voice.setOnClickListener(mOnClickListener);
		} else {
			btn_voice.setVisibility(View.GONE);
		}
	}
    
    /**
     * One listener serves all buttons and the service icons; buttons are matched by identity, and
     * any other view is treated as an icon whose view id is its index. Every click first refreshes
     * the last trade time and hides the soft keyboard.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if (v.equals(btn_send)) {
				t.setToNow();
				// Trimming makes whitespace-only input count as empty, which shows a dialog and
				// sends nothing.
				if ("".equals(et_message.getText().toString().trim())) {
					Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a",  "\u786e\u5b9a", "\u804a\u5929\u4fe1\u606f\u4e0d\u80fd\u4e3a\u7a7a\uff01");
				} else {
					// With no agent id for the selected service, nothing is sent and only a local
					// prompt line in SYSTEM_COLOR replaces the list. Each time field is padded by
					// choosing the format piece: 9:05:03 builds "0%s:0%s:0%s" and gives
					// "09:05:03", while 14:30:07 builds "%s:%s:0%s" and gives "14:30:07".
					if (IACTAgentInfo.sAgentID[flag_icon] == null|| IACTAgentInfo.sAgentID[flag_icon].length() == 0) {
						 addListContent("\u7cfb\u7edf\u63d0\u793a", String.format((t.hour < 10 ? "0%s:" : "%s:")+ (t.minute < 10 ? "0%s:" : "%s:")+ (t.second < 10 ? "0%s" : "%s"),t.hour,t.minute,t.second),"\u6240\u9009\u5ba2\u670d\u5904\u4e8e\u79bb\u7ebf\u72b6\u6001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u6216\u54a8\u8be2\u5176\u4ed6\u5728\u7ebf\u5ba2\u670d", 2);
					} else {
						// The text is sent, shown in the selected list and stored in the database
						// right away, without waiting for the reply; replies come back through
						// onSuccess as IACTSendMsg.
						request.reqIACTSend(mListNetListener, owner, null, 0,TYPE_SEND_MSG, IACTAgentInfo.sServiceID[flag_icon],IACTAgentInfo.sAgentID[flag_icon], SEND_STATUS_FAILED,et_message.getText().toString());
						// The sender label is a fixed prefix followed by IACTAccounts.sKHDBB in
						// parentheses, and the record goes to the list of the selected icon.
						addListClientMsg(IACTAgentInfo.sServiceID[flag_icon],IACTAgentInfo.sAgentID[flag_icon], "\u6211("+ IACTAccounts.sKHDBB + ")",String.format((t.hour < 10 ? "0%s:" : "%s:")+ (t.minute < 10 ? "0%s:" : "%s:")+ (t.second < 10 ? "0%s" : "%s"),t.hour,t.minute,t.second),R.drawable.im_icon_chatting_me,et_message.getText().toString(),flag_icon, USER_COLOR);
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						// The stored stamp is the current date as yyyy-MM-dd, two spaces, then the
						// same padded hh:mm:ss as the displayed one.
						String time = sdf.format(cal.getTime())+ "  "+ String.format((t.hour < 10 ? "0%s:" : "%s:")+ (t.minute < 10 ? "0%s:" : "%s:")+ (t.second < 10 ? "0%s" : "%s"),t.hour,t.minute,t.second);
						IACTDao.getInstance().insertMsg(IACTAccounts.sKHDBB,IACTAgentInfo.sServiceID[flag_icon],IACTAgentInfo.sAgentID[flag_icon], time,et_message.getText().toString(), R.drawable.im_icon_chatting_me,USER_COLOR);
					}
					// The input is cleared both after a send and after the offline prompt.
					et_message.setText("");
				}
			} else if (v.equals(iv_arrow)) {
				// The head area is reset only when the first icon is selected; the icons are then
				// made visible and the panel opens with animation.
				if(flag_icon ==0){
					setContentHeadAreaData(array_headarea_name[flag_icon],array_iv_headicon_chat[flag_icon]);
				}
				 
				setIconVisible();
				mPanel.setOpen(true,true);
			}else if (v.equals(iv_quit)) {
			      // Logout is requested only from the positive button; the teardown of views and
			      // state happens when the reply reaches onSuccess or onError.
			      Dialogs.showConfirmDialogYesNo(
			                "\u6e29\u99a8\u63d0\u793a",
			                "\u9000\u51fa\u4e92\u52a8\u4ea4\u6d41\uff1f",
			                "\u53d6\u6d88",
			                null,
			                "\u786e\u5b9a", 
			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int id) {
			                        dialog.dismiss();
			                        request.reqIACTLoginOut( mListNetListener, owner, null, 0);
			                    }
			                });
			} else if (v.equals(iv_his_words_insert)) {
				// History toggles only for a service that has an agent id, because the database
				// query is keyed by that id; flag_histroy picks the direction.
				if (IACTAgentInfo.sAgentID[flag_icon] != null&& IACTAgentInfo.sAgentID[flag_icon].length() != 0) {
					if (flag_histroy == 0) {
						displayHistroyMsgView();
					} else if (flag_histroy == 1) {
						displayChatMsgView();
					}
				}
			}else if (v.equals(iv_used_words_insert)) {
				// Requests type 1 shortcut data; its reply requests TYPE_USED_WORDS, and only that
				// second reply opens the popup.
				request.reqIACTShortcutData(mListNetListener, owner, null, 0,(short) 1, null);
			}else if (v.equals(btn_voice)) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "\u5f00\u59cb\u8bed\u97f3");
	            // The recognizer result comes back to the activity with VALUE_VOICE_RECOGNIZER;
	            // VoiceResultTask polls for it and puts the text into the input.
	            CA.getActivity().startActivityForResult(intent, VALUE_VOICE_RECOGNIZER);
	            flag_isRunVoice = true;
	            VoiceResultTask mVoiceResultTask = new VoiceResultTask();
	            mVoiceResultTask.execute();
			}else if (v.equals(iv_chatting_close_handle)) {
				mPanel.setOpen(false,true);
			}
			else {// one of the service icons, its view id is its index
				// The icon's view id is its index, set by setIconData. setContentHeadAreaData
				// hides the offline label, so the offline branch must show it after that call.
				// Example: index 7 uses chat icon 7 % 5 = 2.
				flag_icon = v.getId();
				if (list_holder.get(flag_icon).isOnline) {
					
					if(flag_icon<5){
						setContentHeadAreaData(array_headarea_name[flag_icon],array_iv_headicon_chat[flag_icon]);
					}else{
						setContentHeadAreaData(array_headarea_name[flag_icon],array_iv_headicon_chat[calculateResMod(flag_icon)]);
					}
					tv_user_offline.setVisibility(View.GONE);
					
				} else {
					if(flag_icon<5){
						setContentHeadAreaData(array_headarea_name[flag_icon],array_iv_headicon_chat_dis[flag_icon]);
					}else{
						setContentHeadAreaData(array_headarea_name[flag_icon],array_iv_headicon_chat_dis[calculateResMod(flag_icon)]);
					}
					tv_user_offline.setVisibility(View.VISIBLE);
				}
				
				// Shows the whole stored list of the newly selected service.
				addListContent(mapRecord.get(String.valueOf(flag_icon)), SERVICE_COLOR);
				// Hides the unread badge of the selected icon only and moves the pressed
				// background to it.
				for (int i = 0; i < list_holder.size(); i++) {
					if (list_holder.get(i).iv_icon.getId() == flag_icon) {
						   list_holder.get(i).tv_msg_num.setVisibility(View.GONE);
						   list_holder.get(i).iv_icon_press_bg.setVisibility(View.VISIBLE);
					}else{
						list_holder.get(i).iv_icon_press_bg.setVisibility(View.INVISIBLE);
					}
				}
				// The chat list was just redrawn, so only the history toggle state and button are
				// reset here.
				if (flag_histroy == 1) {
					updateUnHistroyMsgViewUI();
				}
			}
		}
	};
	
	    /**
	     * Maps an icon index to one of the RES_IMG_NUMBER icon resources.
	     */
		public int calculateResMod(int i){
		    // Wraps an icon index into the icon tables: 5 gives 0 and 12 gives 2; indexes below 5
		    // map to themselves.
		    return i % RES_IMG_NUMBER;
		}
	    
	    /**
	     * Builds one icon per service and records unknown service ids in the database.
	     */
		public void addIconViews() {
			short count = IACTAccounts.dwServiceNum;
			if (count >= 0) {
				list_holder.clear();
				ll_icon_area.removeAllViews();
				for (int i = 0; i < count; i++) {
					ImageView mImageView = new ImageView(CA.getActivity());
					mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
					
					LayoutInflater mInflater = LayoutInflater.from(CA.getActivity());
					View convertView = mInflater.inflate(R.layout.iact_icon_area, null);
					ViewHolder holder = new ViewHolder();
					holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon_area);
					holder.iv_icon_press_bg = (ImageView) convertView.findViewById(R.id.iv_icon_press);
					holder.tv_msg_num = (TextView) convertView.findViewById(R.id.tv_icon_num);
					holder.tv_icon_name = (TextView) convertView.findViewById(R.id.tv_icon_name);
					
					int imageResouse = 0;
					int imageTag = i;
					int iconId = Integer.parseInt(IACTAccounts.sServiceID[i]);
					boolean isOnline = false;
					int OnlineNum = IACTAgentInfo.wOnlineNum;
					for (int j = 0; j < OnlineNum; j++) {
						if (IACTAgentInfo.sAgentID_online[j].equals(IACTAgentInfo.sAgentID[i])) {
							isOnline = true;
							break;
						} else {
							isOnline = false;
						}
					}
					if(isOnline){
						 if(i<5){
							 imageResouse = array_iv_headicon_nor[i];
						 }else{
							 imageResouse = array_iv_headicon_nor[calculateResMod(i)];
						 }
						// The selected icon also refreshes the head area, so it matches the
						// rebuilt bar.
						if (i == flag_icon) {
							if(i<5){
								setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat[i]);
							}else{
								setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat[calculateResMod(i)]);
							}
							tv_user_offline.setVisibility(View.GONE);
						}
					}else{
						 if(i<5){
							 imageResouse = array_iv_headicon_dis[i];
						 }else{
							 imageResouse = array_iv_headicon_dis[calculateResMod(i)];
						 }
						if (i == flag_icon) {
							if(i<5){
								setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat_dis[i]);
							}else{
								setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat_dis[calculateResMod(i)]);
							}
							tv_user_offline.setVisibility(View.VISIBLE);
						}
					}
					// Adding views in loop order keeps list_holder positions, view ids and bar
					// order equal.
					setIconData(iconId,imageTag,imageResouse ,IACTAccounts.sServiceNAME[i], isOnline, holder, convertView);
					list_holder.add(holder);
					// Stores each service id and name once per account in server_id_table.
					if (!IACTDao.getInstance().queryIsRepeatId(IACTAccounts.sKHDBB,"server_id_table", IACTAccounts.sServiceID[i])) {
						IACTDao.getInstance().insertId(IACTAccounts.sKHDBB, "server_id_table", IACTAccounts.sServiceID[i], IACTAccounts.sServiceNAME[i]);
					}
				}
			}
		}
		
		public void setContentHeadAreaData(String name, int icon) {
			tv_user_name.setText(name);
			iv_user_icon.setBackgroundResource(icon);
			// Always hides the offline label and the history prompt; callers that need either one
			// shown set it after this call.
			tv_user_offline.setVisibility(View.GONE);
			tv_histroy_bg.setVisibility(View.GONE);
		}
		
		private void setIconData(int iconId, int tag, int resouse,String name, boolean isOnline, ViewHolder holder, View convertView) {
			holder.id_icon = iconId;
			// The view id carries the icon's index so the shared click listener can map a click
			// back to list_holder and mapRecord.
			holder.iv_icon.setId(tag);
			holder.iv_icon.setBackgroundResource(resouse);
			holder.iv_icon.setOnClickListener(mOnClickListener);
			holder.tv_icon_name.setText(name);
			holder.isOnline = isOnline;
			
			convertView.setTag(holder);
			ll_icon_area.addView(convertView);
		}
    
    /**
     * Receives the replies to every request made by this handle and dispatches on the message
     * class.
     */
    private class ListNetListener extends BaseNetReceiveListener {
      @Override
      public String onError(ANetMsg msg, boolean bShowSysMessage) {
        String errorMsg = msg.getServerMsg();
        if (StringUtils.isEmpty(errorMsg)) {
          switch (msg.getMsgStatus()) {
          case netErrorTimeout:
          case sentTimeout:
            if (msg instanceof IACTLoginMsg) {
              Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a", "\u786e\u5b9a", "\u6570\u636e\u8bf7\u6c42\u53d1\u9001\u8d85\u65f6\uff01");
              return errorMsg;
            }
            break;
          default:
            break;
          }
        }
        if (msg instanceof IACTLoginOutMsg) {
          log.e("onError", String.format("IACTLoginOutMsg::::[%s]","error"));
        }else if (msg instanceof IACTAgentDataMsg) {
          log.e("onError", String.format("IACTAgentDataMsg::::[%s]","error"));
        }else if (msg instanceof IACTSendMsg) {
      	  log.e("onError",String.format("IACTSendMsg::::[%s]", "error"));
      	  short dataType = ((IACTSendMsg) msg).resp_wDataType;
        }
        if (msg instanceof IACTSendMsg) {
      	  if (errorMsg.equals("\u6570\u636e\u53d1\u9001\u8d85\u65f6")) {
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a","\u786e\u5b9a", errorMsg);
		}
      	   
        } else {
          Dialogs.showConfirmDialogYes("\u6e29\u99a8\u63d0\u793a",errorMsg, "\u786e\u5b9a",
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  dialog.dismiss();
                  if (mIACTAccounts.getIsIACTLogined()) {
                    removeIconViews();
                  }
                  clearListData();
                  cancelUpdateStatus();
                  mIACTAccounts.loginOut();                 
                  IACTAgentInfo.AgentInfoOut();
                }
              });
        }
        return errorMsg;
      }
      @Override
      public void onSuccess(ANetMsg msg) {
        // Logout reply: the order of steps removes views, empties lists, stops the heartbeat and
        // clears both static account and agent state before showing the server prompt.
        if (msg instanceof IACTLoginOutMsg) {
          mIACTLoginOutMsg = (IACTLoginOutMsg)msg;
          IACTAccounts.sPrompt = mIACTLoginOutMsg.resp_sPrompt_s;
          removeIconViews();
          clearListData();
          cancelUpdateStatus();
          mIACTAccounts.loginOut();                 
          IACTAgentInfo.AgentInfoOut();
          Sys.showMessage(IACTAccounts.sPrompt);
        }else if (msg instanceof IACTAgentDataMsg) {
          // Copies the reply arrays into the static IACTAgentInfo fields that addIconViews, the
          // heartbeat and the click handler read. The i-th head label pairs the i-th account
          // service name with the i-th agent name from the reply.
          mIACTAgentDataMsg = ((IACTAgentDataMsg) msg);
          IACTAgentInfo.wOnlineNum = mIACTAgentDataMsg.resp_wOnlineNum;
          IACTAgentInfo.sAgentID_online = mIACTAgentDataMsg.resp_sAgentID_online_s;
          IACTAgentInfo.nNum = mIACTAgentDataMsg.resp_nNum;
          IACTAgentInfo.sServiceID = mIACTAgentDataMsg.resp_sServiceID_s;
          IACTAgentInfo.sAgentID = mIACTAgentDataMsg.resp_sAgentID_s;
          IACTAgentInfo.sAgentName = mIACTAgentDataMsg.resp_sAgentName_s;
          IACTAgentInfo.sPhone = mIACTAgentDataMsg.resp_sPhone_s;
          IACTAgentInfo.wsExpand = mIACTAgentDataMsg.resp_wsExpand_s;
          array_headarea_name = new String[mIACTAgentDataMsg.resp_nNum];
          if(mapRecord ==null){
        	    mapRecord = new  HashMap<String, ArrayList<IACTRecord>>();
          }
          for(int i=0; i<mIACTAgentDataMsg.resp_nNum;i++){
        	array_headarea_name[i] = IACTAccounts.sServiceNAME[i] +"("+mIACTAgentDataMsg.resp_sAgentName_s[i]+")";
          	// one message list per service icon
          	ArrayList<IACTRecord> listRecord = new ArrayList<IACTRecord>();
          	// Existing lists are kept, so a repeat reply does not lose received messages; the new
          	// empty list is used only for a new key.
          	if(!mapRecord.containsKey(String.valueOf(i))){
          		mapRecord.put(String.valueOf(i), listRecord);
          	}
          }
          IACTAgentInfo.AgentInfoIn();
          // Stores each agent id and name once per account in agent_id_table.
          for(int i=0; i<IACTAgentInfo.nNum;i++){
        	  if(!IACTDao.getInstance().queryIsRepeatId(IACTAccounts.sKHDBB,"agent_id_table", IACTAgentInfo.sAgentID[i])){
                  IACTDao.getInstance().insertId(IACTAccounts.sKHDBB, "agent_id_table", IACTAgentInfo.sAgentID[i],IACTAgentInfo.sAgentName[i]);
              }
          }
          // Runs after the static fields are set because it reads the online ids and agent ids.
          addIconViews();
          // fetch offline messages
          request.reqIACTSend(mListNetListener, owner, null, 0, TYPE_OFFLINE_MSG, "", "", 0,"");
          // start the periodic polling
          if(!flag_isRunSendTask){
        	  periodUpdateStatus();
          }
        } else if (msg instanceof IACTSendMsg) {
          // Heartbeat, send and offline-message replies all arrive here. Online marks are
          // recomputed against the reply's online ids and stored in each holder. For the selected
          // icon, the head area follows the mark, and the history prompt is shown when it goes
          // offline while history is displayed.
          mIACTSendMsg = (IACTSendMsg) msg;
          boolean isOnline = false;
          int OnlineNum = mIACTSendMsg.resp_wOnlineNum;
          for (int i = 0; i < IACTAgentInfo.nNum; i++) {
        	for (int j = 0; j < OnlineNum; j++) {
        		if (mIACTSendMsg.resp_sAgentID_s[j].equals(IACTAgentInfo.sAgentID[i])) {
        			isOnline = true;
        			break;
        		} else {
        			isOnline = false;
        		}
        	}
        	if(isOnline){
        		 if(i<5){
        			 list_holder.get(i).iv_icon.setBackgroundResource(array_iv_headicon_nor[i]);
       		    }else{
       			    list_holder.get(i).iv_icon.setBackgroundResource(array_iv_headicon_nor[calculateResMod(i)]);
       		    }
        		 if (i == flag_icon) {
 					if(i<5){
 						setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat[i]);
 					}else{
 						setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat[calculateResMod(i)]);
 					}
 					tv_user_offline.setVisibility(View.GONE);
 			   }
 		   }else{
 			   if(i<5){
 				    list_holder.get(i).iv_icon.setBackgroundResource(array_iv_headicon_dis[i]);
         		}else{
 			        list_holder.get(i).iv_icon.setBackgroundResource(array_iv_headicon_dis[calculateResMod(i)]);
         		}
 			    if (i == flag_icon) {
     			    if(i<5){
     			    	setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat_dis[i]);
     				}else{
     					setContentHeadAreaData(array_headarea_name[i],array_iv_headicon_chat_dis[calculateResMod(i)]);
     				}
     				if (flag_histroy == 1) {
     					tv_histroy_bg.setVisibility(View.VISIBLE);
     				}
     				tv_user_offline.setVisibility(View.VISIBLE);
 			    }
         	}
        	list_holder.get(i).isOnline = isOnline;
          }
          // Every received record raises the menu counter before the badge refresh is posted.
          count_msg_menu += mIACTSendMsg.resp_wRecoundNum;
          addIMUnReadMsg();
          // Each record is routed by matching its numeric service id against the holders' id_icon;
          // with no match, iconId stays 0 and the record goes to the first icon. Records for
          // unselected icons show that icon's badge, and the last one routed becomes
          // flag_last_msg.
          for (int i = 0; i < mIACTSendMsg.resp_wRecoundNum; i++) {
        	int iconId = 0;
        	for(int j = 0; j < list_holder.size(); j++){
        		if(list_holder.get(j).id_icon == Integer.parseInt(mIACTSendMsg.resp_sServiceID_s[i])){
        			iconId = list_holder.get(j).iv_icon.getId();
        			break;
        		}
        	}
        	addListServerMsg(i, iconId,SERVICE_COLOR);
        	if (flag_icon != iconId) {// message for another service: show its unread mark
        		list_holder.get(iconId).tv_msg_num.setVisibility(View.VISIBLE);
			}
        	flag_last_msg = iconId;
        	list_msgid.add(flag_last_msg);
          }
          
        } else if(msg instanceof IACTShortcutDataMsg){
        	mIACTShortcutDataMsg = (IACTShortcutDataMsg)msg;
        	// Type 1 starts a new phrase list and chains a TYPE_USED_WORDS request, so type-2
        	// phrases are appended after the type-1 ones.
        	if(mIACTShortcutDataMsg.resp_wType==1){
        		list_shortcutdata_adapter = new ArrayList<String>();
                for (int i = 0; i < mIACTShortcutDataMsg.resp_wNum; i++) {
                	list_shortcutdata_adapter.add(mIACTShortcutDataMsg.resp_sText_s[i]);
				}
        		request.reqIACTShortcutData(mListNetListener, owner, null, 0, TYPE_USED_WORDS, null);
        		
        	}else if(mIACTShortcutDataMsg.resp_wType==2){
        		for (int i = 0; i < mIACTShortcutDataMsg.resp_wNum; i++) {
        			String str;
        			// Type-2 phrases get a stock prefix taken from STOCK_NAME and STOCK_CODE,
        			// except for the two listed codes, or else from CUR_STOCK_NAME and
        			// CUR_STOCK_CODE; example: name X, code 600000, phrase "hi" gives
        			// "X(600000),hi". With neither pair set, the phrase is used as is.
        			if(!StringUtils.isEmpty(bundle.getString("STOCK_CODE"))&&!StringUtils.isEmpty(bundle.getString("STOCK_NAME"))){
        				if("999999".equals(bundle.getString("STOCK_CODE"))||"399001".equals(bundle.getString("STOCK_CODE"))){
            				str = mIACTShortcutDataMsg.resp_sText_s[i];
            			}else{
            				str = bundle.getString("STOCK_NAME")+"("+bundle.getString("STOCK_CODE")+"),"+ mIACTShortcutDataMsg.resp_sText_s[i];
            			}
        			}else if(!StringUtils.isEmpty(bundle.getString("CUR_STOCK_CODE"))&&!StringUtils.isEmpty(bundle.getString("CUR_STOCK_NAME"))){
        				str = bundle.getString("CUR_STOCK_NAME")+"("+bundle.getString("CUR_STOCK_CODE")+"),"+ mIACTShortcutDataMsg.resp_sText_s[i];
        			}else{
        				str = mIACTShortcutDataMsg.resp_sText_s[i];
        			}
			    	list_shortcutdata_adapter.add(str);
				}
        		
        		// Returns to the chat list first, so a chosen phrase is edited while the chat is
        		// visible.
        		if (flag_histroy == 1) {
					displayChatMsgView();
				}
        		 LayoutInflater mInflater = (LayoutInflater) CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
                 View convertView = mInflater.inflate(R.layout.iact_shortcutdata_pop, null);
                 lv_shortcutdata = (ListView) convertView.findViewById(R.id.list_shortcut_data);
                 IACTShortcutAdapter adapter = new IACTShortcutAdapter(CA.getActivity(), list_shortcutdata_adapter);
                 lv_shortcutdata.setAdapter(adapter);
                 
                 // A focusable, outside-touchable popup below the used-words button; the button
                 // shows its pressed image until the dismiss listener restores it.
                 popupWindow = new PopupWindow(convertView, Res.getDimen("im_usedwords_pop_width"), LinearLayout.LayoutParams.WRAP_CONTENT, true);
                 iv_used_words_insert.setBackgroundResource(R.drawable.im_used_words_insert_click);
                 popupWindow.setFocusable(true);  
                 popupWindow.setOutsideTouchable(true);  
                 popupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
                 popupWindow.showAsDropDown(CA.getView("used_words_insert"),Res.getDimen("im_usedwords_xoff"), Res.getDimen("im_usedwords_yoff")); 
                 popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
 					@Override
 					public void onDismiss() {
 						if (popupWindow != null) {
 							Sys.hideInputMethod();
 			                iv_used_words_insert.setBackgroundResource(R.drawable.im_used_words);
 			                popupWindow.dismiss();
 						}
 					}
 				});
                 
                 lv_shortcutdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// Replaces the input text with the chosen phrase; it is not sent until the
						// user presses send.
						et_message.setText(list_shortcutdata_adapter.get(position));
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});
                
        	}
    	  
        }
      }
				
    }
    
     /**
      * Stores a received server message and shows it if its service is selected.
      */
    public void addListServerMsg(int num, int iconId,int color) {
    		// Reads entry num of the current mIACTSendMsg, so it must be called while that reply
    		// is current. The record is stored with today's date prefixed to the reply time and a
    		// message flag of 1, then appended to the list of iconId; the list is redrawn only
    		// when that icon is selected.
    		mIACTRecord = new IACTRecord();
	        mIACTRecord.setsServiceID(mIACTSendMsg.resp_sServiceID_s[num]);
	        mIACTRecord.setsAgentID(mIACTSendMsg.resp_sAgentID_s_sRecord[num]);
	        mIACTRecord.setsAgentName(mIACTSendMsg.resp_sAgentName_s[num]);
	        mIACTRecord.setsTimer(mIACTSendMsg.resp_sTimer_s[num]);
	        mIACTRecord.setsTextColor(mIACTSendMsg.resp_rTextColor[num]);
	        mIACTRecord.setsText(mIACTSendMsg.resp_sText_s[num]);
	        if(iconId<5){
	        	mIACTRecord.setsChattingIcon(array_iv_headicon_chat[iconId]);
	        }else{
	        	mIACTRecord.setsChattingIcon(array_iv_headicon_chat[calculateResMod(iconId)]);
	        }
	        String serverid = mIACTRecord.getsServiceID();
	        String agentid = mIACTRecord.getsAgentID();
	        String time = mIACTRecord.getsTimer();
	        String text = mIACTRecord.getsText();
	        int chantingicon = mIACTRecord.getsChattingIcon();
	        Calendar cal = Calendar.getInstance();
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        time = sdf.format(cal.getTime())+ "  "+ time;
	        IACTDao.getInstance().insertMsg(IACTAccounts.sKHDBB,serverid,agentid,time,text,chantingicon,1);
	        mapRecord.get(String.valueOf(iconId)).add(mIACTRecord);
	        if (flag_icon == iconId) {
	        	addListContent(mapRecord.get(String.valueOf(iconId)),color);
			}
    }
    
    public void addListContent(List<IACTRecord> list,int color ) {
    	// Rebuilds the whole JSON array from the list on each call, and one color is passed for
    	// every row. setSelection scrolls to the last row; for an empty list the position is -1.
    	array = new JSONArray();
		try {
			for (int i = 0; i < list.size(); i++) {
				String agentname = list.get(i).getsAgentName();
		    	int chattingicon = list.get(i).getsChattingIcon();
		    	String time = list.get(i).getsTimer();
		    	String text = list.get(i).getsText();
		    	
		    	content = new JSONObject();
				content.put("user_name", agentname);
				content.put("im_time", time);
				content.put("im_icon", chattingicon);
				content.put("im_content", text);
				array.put(content);
			}
			adapter.setArray(array,color);
			mContentListView.setAdapter(adapter);
			mContentListView.setSelection(list.size() - 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
    
    /**
     * Adds a message sent by the client to the list of the given icon.
     */
    public void addListClientMsg(String serverid,String agentid,String agentname,String time,int icon,String text,int iconId,int color) {
        	// The record is kept only in memory here; the send path stores it in the database
        	// itself. The list is redrawn unconditionally, so callers pass the selected icon.
        	mIACTRecord = new IACTRecord();
        	mIACTRecord.setsServiceID(serverid);
	        mIACTRecord.setsAgentID(agentid);
	        mIACTRecord.setsAgentName(agentname);
	        mIACTRecord.setsTimer(time);
	        mIACTRecord.setsChattingIcon(icon);
	        mIACTRecord.setsTextColor(0);
	        mIACTRecord.setsText(text);
		    
		    mapRecord.get(String.valueOf(iconId)).add(mIACTRecord);
		    addListContent(mapRecord.get(String.valueOf(iconId)),color);

    }
    
    /**
     * Shows a single message, e.g. a system prompt.
     */
    public void addListContent(String name,String time,String text,int color) {
    	// Replaces the displayed rows with this single entry, which has no icon; the selected
    	// service's records stay in mapRecord and reappear at the next redraw.
    	array = new JSONArray();
		try {
			content = new JSONObject();
			content.put("user_name", name);
			content.put("im_time", time);
			content.put("im_content", text);
			array.put(content);
			adapter.setArray(array,color);
			mContentListView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
    
    public void readListHistroyMsg(List<IACTRecord> list) {
    	JSONArray array_histroy = new JSONArray();
		try {
			// The adapter receives one color for the whole list: the one derived from the last
			// record's flag, or USER_COLOR when the list is empty or no flag matched.
			int colorflag = 0;
			for (int i = 0; i < list.size(); i++) {
				String agentname = list.get(i).getsAgentName();
		    	int chattingicon = list.get(i).getsChattingIcon();
		    	String time = list.get(i).getsTimer();
		    	String text = list.get(i).getsText();
		    	int msgflag = list.get(i).getMsgFlag();
		    	if (msgflag == 1) {
		    		colorflag = SERVICE_COLOR;
				} else if (msgflag == 0) {
					colorflag = USER_COLOR;
				}
		    	
		    	content = new JSONObject();
				content.put("user_name", agentname);
				content.put("im_time", time);
				content.put("im_icon", chattingicon);
				content.put("im_content", text);
				array_histroy.put(content);
			}
			adapter.setArray(array_histroy,colorflag);
			mContentListView.setAdapter(adapter);
			mContentListView.setSelection(list.size() - 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
    
    public void displayHistroyMsgView() {
		// Loads stored history for the selected service and agent; with none, a message is shown
		// and the current rows stay. Either way, the history prompt is shown and the state
		// switches to history.
		list_histroy = IACTDao.getInstance().queryHistroyMsg(IACTAccounts.sKHDBB, IACTAgentInfo.sServiceID[flag_icon], IACTAgentInfo.sAgentID[flag_icon]);
		if (list_histroy.size() <= 0) {
			Sys.showMessage("\u6ca1\u6709\u5386\u53f2\u8bb0\u5f55\u5462");
		} else {
			readListHistroyMsg(list_histroy);
		}
		iv_his_words_insert.setBackgroundResource(R.drawable.im_his_words_insert_click);
		tv_histroy_bg.setVisibility(View.VISIBLE);
		flag_histroy = 1;
	}
    
    public void displayChatMsgView() {
    	// Redraws the in-memory list of the selected icon and leaves history mode.
    	addListContent(mapRecord.get(String.valueOf(flag_icon)),SERVICE_COLOR);
		iv_his_words_insert.setBackgroundResource(R.drawable.im_histroy_words);
		tv_histroy_bg.setVisibility(View.GONE);
		flag_histroy = 0;
	}
    
    public void updateUnHistroyMsgViewUI() {
		// Leaves history mode without redrawing, for callers that already redrew the list.
		iv_his_words_insert.setBackgroundResource(R.drawable.im_histroy_words);
		tv_histroy_bg.setVisibility(View.GONE);
		flag_histroy = 0;
	}
    
    @Override
    public void onPanelClosed(Panel panel) {
    	// Closing resets the counter, so only messages that arrive after the panel closes are
    	// acted on when it opens again.
    	count_msg_menu=0;
    	iv_arrow.setVisibility(View.VISIBLE);
    	iv_arrow.setImageResource(R.drawable.im_arrow_right);
    }

    @Override
    public void onPanelOpened(Panel panel) {
    	iv_arrow.setVisibility(View.GONE);
		if (count_msg_menu > 0) {
			for (int i = 0; i < list_holder.size(); i++) {
				if (i == flag_icon) {
					list_holder.get(i).tv_msg_num.setVisibility(View.GONE);
				} else {
					for (int j = 0; j < list_msgid.size(); j++) {
						if (i == list_msgid.get(j)) {
							list_holder.get(i).tv_msg_num.setVisibility(View.VISIBLE);
						}
					}
				}
				
			}
			
			if (list_holder.get(flag_last_msg).isOnline) {
				if (flag_last_msg < 5) {
					setContentHeadAreaData(array_headarea_name[flag_last_msg],array_iv_headicon_chat[flag_last_msg]);
				} else {
					setContentHeadAreaData(array_headarea_name[flag_last_msg],array_iv_headicon_chat[calculateResMod(flag_last_msg)]);
				}
				tv_user_offline.setVisibility(View.GONE);
			} else {
				if(flag_last_msg<5){
					setContentHeadAreaData(array_headarea_name[flag_last_msg],array_iv_headicon_chat_dis[flag_last_msg]);
				}else{
					setContentHeadAreaData(array_headarea_name[flag_last_msg],array_iv_headicon_chat_dis[calculateResMod(flag_last_msg)]);
				}
				tv_user_offline.setVisibility(View.VISIBLE);
			}
			addListContent(mapRecord.get(String.valueOf(flag_last_msg)),SERVICE_COLOR);
			flag_icon = flag_last_msg;
		}
    	list_msgid.clear();
    	count_msg_menu=0;
    }
    
    /**
     * Updates the unread message counter shown in the menu frame.
     */
    public void addIMUnReadMsg() {
    	// Posted so it runs later on the handler's looper. It finds the menu frame's handle,
    	// writes the counter, and shows the badge only when the counter is above zero and the
    	// panel is closed.
    	unreadMsgNumHandler.post(new Runnable() {
    		 public void run() {
    			 ViewInfo menu_im = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
    			 if (menu_im != null) {
    				 BaseFrameMenuHandle mHandle = (BaseFrameMenuHandle) menu_im.getHandle();
    				 if (mHandle != null) {
    					 if (mHandle.getTextIACTMsgUnReadNum() != null) {
    						 mHandle.setTextIACTMsgUnReadNum(String.valueOf(count_msg_menu));
    						 if(count_msg_menu>0&&!mPanel.isOpen()){
    							 mHandle.getTextIACTMsgUnReadNum().setVisibility(View.VISIBLE);
    						 }else{
    							 mHandle.getTextIACTMsgUnReadNum().setVisibility(View.GONE);
    						 }
    						 
    						 
    						 if(mPanel !=null){
    							 if(flag_bunle == 7){
    			            		  setIconVisible();
    			            		  mPanel.setOpen(!mPanel.isOpen(), true);
    			            	  }
    							 flag_bunle = 0;
    						 }
    					 }
    				}
    			}
    		}
    	});
    }
	
    protected void periodUpdateStatus() {
        // Cancelling first keeps at most one heartbeat pending. The delay is wPingTime seconds
        // less 10 ms; for example, 30 gives 29990 ms.
        cancelUpdateStatus();
        getIactMsgHandler.postDelayed(getMsgRunnable, IACTAccounts.wPingTime*1000-10);
    }
 
    private void cancelUpdateStatus() {
        getIactMsgHandler.removeCallbacks(getMsgRunnable);
    }
    
    public void setIconVisible() {
		if (list_holder != null && list_holder.size() > 0) {
			for (ViewHolder temp : list_holder) {
				temp.iv_icon.setVisibility(View.VISIBLE);
			}
		}
	}  
    
    public void removeIconViews() {
    	// Closes the panel without animation and disables it; list_holder keeps its entries until
    	// addIconViews rebuilds them.
    	mPanel.setOpen(false,false);
    	mPanel.setEnabled(false);
    	ll_icon_area.removeAllViews();
    	iv_arrow.setVisibility(View.GONE);
	}
    
    public void clearListData() {
    	// Selection goes back to the first icon and the list view is emptied; the lists in
    	// mapRecord are removed, and the next agent data reply creates them again.
    	flag_icon = 0;
    	mContentListView.setAdapter(null);
    	if (mapRecord != null) {
    		mapRecord.clear();
    	}
    	list_msgid.clear();
	}
    
    // heartbeat: polls for new messages of every agent, then reschedules itself
    private Runnable getMsgRunnable = new Runnable(){
        @Override
        public void run() {
          for(int i = 0; i < IACTAgentInfo.nNum; i++){
            if(!StringUtils.isEmpty(IACTAgentInfo.sAgentID[i])){
              request.reqIACTSend(mListNetListener, owner, null, 0,TYPE_HEARTBEAT, "", "", 0,"");        
            }
          }
          
          periodUpdateStatus();
        }
    };
    
    private void PanelHandle(int temp,int id) {
        boolean flag = false;
		if (mPanel.isOpen()&&temp == id) {
        	mPanel.setOpen(false,true);
        }else if(mPanel.isOpen()){
        	mPanel.setOpen(true,true);
        }else{
        	mPanel.setOpen(!mPanel.isOpen(),true);
        }
	}
    
    
    /**
     * Waits for the voice recognizer result and appends it to the input text.
     */
    private class VoiceResultTask extends AsyncTask<String, Integer, String> {  

        @Override  
        protected String doInBackground(String... params) {
        	
           // Polls the activity result until one arrives for VALUE_VOICE_RECOGNIZER. With
           // RESULT_OK the first recognized phrase becomes the result; otherwise it is empty.
           while (flag_isRunVoice) {
				Object[] obj = CA.getActivity().getActivityResult();
				if (obj != null && obj[0].equals(VALUE_VOICE_RECOGNIZER)) {
					if (obj[1].equals(CA.getActivity().RESULT_OK)) {
					    ArrayList<String> results = ((Intent) obj[2]).getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);  
				        str_voiceResult = results.get(0);
					} else {
						str_voiceResult = "";
					}
				        flag_isRunVoice =false;
				}
			}
           // Text already typed is kept, and the recognized phrase is appended to it.
           if(et_message.getText().toString().length() >0){
			   str_voiceResult = et_message.getText().toString()+str_voiceResult;
           }
           return str_voiceResult; 
        }  

        @Override  
        protected void onPostExecute(String result) {  
            // Runs on the UI thread, so the input box can be set here and not in doInBackground.
            et_message.setText(result);  
        }
    }

}
