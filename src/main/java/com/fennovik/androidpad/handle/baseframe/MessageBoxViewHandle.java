package com.fennovik.androidpad.handle.baseframe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.handle.hq.UserRegLoginHandle;
import com.fennovik.androidpad.iact.Panel;
import com.fennovik.androidpad.iact.interpolator.EasingType;
import com.fennovik.androidpad.iact.interpolator.ExpoInterpolator;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.androidpad.view.adapter.MsgAdapter;
import com.fennovik.androidpad.view.adapter.MyZiXunAdapter;
import com.fennovik.androidpad.view.adapter.YuJingAdapter;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the sliding message box with three tabs, whose messages are stored under type "1" (预警),
 * "2" (资讯) and "3" (公告). The 资讯 tab can also open a detail popup for one message.
 */
public class MessageBoxViewHandle extends ADefaultViewHandle implements
		Panel.OnPanelListener {
	// 右侧透明背景
	private View message_box_content_all;
	// 可滑动的Panel
	private Panel message_box_panel;
	private TextView tab_yujing;
	private TextView tab_myzixun;
	private TextView tab_msg;
	private TextView yujing_un_read_num;
	private TextView myzixun_un_read_num;
	private TextView msg_un_read_num;
	private LinearLayout yujing_layout;
	private LinearLayout myzixun_layout;
	private LinearLayout msg_layout;
	
	private LinearLayout user_layout;
	private ImageView iv_gologin;
	
	/** 空白时显示的提示文件 */
	private View yuJinEmptyView;
	private View myZiXunEmptyView;
	private View msgEmptyView;

	/** 选中的Tab */
	private TextView selectedTab;
	/** 选中要展示的自讯ID */
	private int selectedId = -1;

	/** 预警信息 */
	private ListView yujing_list;
	/** 资讯信息 */
	private ListView myzixun_list;
	/** 公告信息 */
	private ListView msg_list;

	/** 资讯详细信息展示 */
	private PopupWindow mPopupWindow = null;

	/** 消息展开、收缩按钮 */
	private ImageView msg_box_handle;
	/** 资讯详细信息中使用的,资讯标题 */
	private TextView zx_title;
	/** 资讯详细信息中使用的,资讯接收时间 */
	private TextView zx_time;
	/** 资讯详细信息中使用的,资讯内容 */
	private TextView zx_content;
	/** 删除消息的对话框 */
	private Dialog deleteDialog;

	/** 预警信息数据 */
	private JSONArray yujing = new JSONArray();
	/** 资讯信息数据 */
	private JSONArray myzixun = new JSONArray();
	/** 公告信息数据 */
	private JSONArray msg = new JSONArray();
	/** 手势滑动控制 */
	private GestureDetector gestureDetector;

	/**
	 * Binds the message box, then opens it once after a delay if the stored notification flag asks
	 * for it.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		gestureDetector = new GestureDetector(CA.getActivity(),
				mGestureListener);
		// 判断是否从通知进入，并取出消息Tab及打开消息盒子标识
		int isActionToRoot = (Integer) Sys.getPreference("mf_system_data",
				"PRES_SYS_NOTIFICATION_TO_ROOT", Sys.PREF_TYPE_INT);
		int msgType = (Integer) Sys.getPreference("mf_system_data",
				"PRES_SYS_NOTIFICATION_MSG_TYPE", Sys.PREF_TYPE_INT);

		// init must run before the delayed toggle below, because togglePanel uses
		// message_box_panel and the popup state that init sets up.
		init(msgType);
		
		if (isActionToRoot == 1) {

			// The flag is cleared before the delayed open, so a later bind does not reopen the
			// panel. Only the value 1 opens it, and the default when unset is also 1.
			Sys.setPreference("mf_system_data",
					"PRES_SYS_NOTIFICATION_TO_ROOT", 0);
			// The panel opens 2000 ms after binding. Any exception from togglePanel is caught and
			// logged so the posted task cannot crash.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						togglePanel();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, 2000);
		}
	}

	/**
	 * 初始化函数
	 */
	private void init(int msgType) {
		// Must run before the addView calls below, which attach these empty views to each list's
		// parent.
		initEmptyView();
		// 获取右侧透明背景View
		message_box_content_all = CA
				.getView(R.id.message_box_content_all);
		// 获取Panel
		message_box_panel = (Panel) CA.getView(R.id.message_box_panel);
		// The auto-select listener is registered only when isShowPush is 1. updateMsg also does
		// nothing otherwise.
		if (Res.getDimen("isShowPush") == 1) {
			message_box_panel.setOnPanelListener(new Panel.OnPanelListener() {

				@Override
				public void onPanelOpened(Panel panel) {
					try {
						// On open, the tab of the first unread row returned by the query is
						// selected. With no unread rows nothing changes. An unknown type keeps the
						// current tab but still refreshes it.
						JSONArray temp = KDSDao.getInstance()
								.queryAllUnReadMsg();
						if (temp.length() > 0) {
							String type = temp.optJSONObject(0).optString(
									"msg_type");
							if (TextUtils.equals("1", type)) {
								selectedTab = tab_yujing;
							} else if (TextUtils.equals(
									"2", type)) {
								selectedTab = tab_myzixun;
							} else if (TextUtils.equals("3",
									type)) {
								selectedTab = tab_msg;
							}

							setTabSelectBtn();
							updateMsg();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPanelClosed(Panel panel) {

				}
			});
		}
		message_box_panel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));

		tab_yujing = (TextView) CA.getView(R.id.tab_yujing);
		tab_myzixun = (TextView) CA.getView(R.id.tab_myzixun);
		tab_msg = (TextView) CA.getView(R.id.tab_msg);

		yujing_un_read_num = (TextView) CA
				.getView(R.id.yujing_un_read_num);
		myzixun_un_read_num = (TextView) CA
				.getView(R.id.myzixun_un_read_num);
		msg_un_read_num = (TextView) CA.getView(R.id.msg_un_read_num);

		tab_yujing.setOnClickListener(clickLis);
		tab_myzixun.setOnClickListener(clickLis);
		tab_msg.setOnClickListener(clickLis);

		yujing_layout = (LinearLayout) CA.getView(R.id.yujing_layout);
		user_layout = (LinearLayout) CA.getView(R.id.user_layout);
		iv_gologin = (ImageView) CA.getView(R.id.iv_gologin);
		
		myzixun_layout = (LinearLayout) CA
				.getView(R.id.myzixun_layout);
		msg_layout = (LinearLayout) CA.getView(R.id.msg_layout);

		// Each empty view is added to its list's parent, so that setEmptyView can show it in place
		// of an empty list.
		yujing_list = (ListView) CA.getView(R.id.yujing_list);
		((ViewGroup) yujing_list.getParent()).addView(yuJinEmptyView);

		myzixun_list = (ListView) CA.getView(R.id.myzixun_list);
		((ViewGroup) myzixun_list.getParent()).addView(myZiXunEmptyView);

		msg_list = (ListView) CA.getView(R.id.msg_list);
		((ViewGroup) msg_list.getParent()).addView(msgEmptyView);

		yujing_list.setOnItemClickListener(itemClick);
		yujing_list.setOnItemLongClickListener(longClickLis);

		myzixun_list.setOnItemClickListener(itemClick);
		myzixun_list.setOnItemLongClickListener(longClickLis);

		msg_list.setOnItemClickListener(itemClick);
		msg_list.setOnItemLongClickListener(longClickLis);

		// 展开、关闭消息的按钮
		msg_box_handle = (ImageView) CA.getView(R.id.msg_box_handle);
		msg_box_handle.setOnClickListener(clickLis);
		
		iv_gologin.setOnClickListener(clickLis);

		// Maps the stored notification type to a tab. Any value other than 1, 2 or 3 falls back to
		// the 预警 tab.
		switch (msgType) {
		case 1:
			selectedTab = tab_yujing;
			break;
		case 2:
			selectedTab = tab_myzixun;
			break;
		case 3:
			selectedTab = tab_msg;
			break;
		default:
			selectedTab = tab_yujing;
		}
		setTabSelectBtn();
		updateMsg();
	}

	/**
	 * 事件响应
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			ViewInfo userRegLoginInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "userreg_login_content_all");
			UserRegLoginHandle userRegLoginHandle = (UserRegLoginHandle) userRegLoginInfo.getHandle();
			
			selectedTab.getId();
			int tempId = v.getId();
			if (tempId == R.id.tab_yujing) {
				selectedTab = tab_yujing;
			} else if (tempId == R.id.tab_myzixun) {
				// Leaving the highlight id at -1 means the rebuilt 资讯 adapter highlights no row.
				selectedId = -1;
				selectedTab = tab_myzixun;
			} else if (tempId == R.id.tab_msg) {
				selectedTab = tab_msg;
			}else if(tempId == R.id.iv_gologin){
				if(userRegLoginHandle != null)
					userRegLoginHandle.togglePanel("login");
			}
			// 如果点击消息折叠按钮,则将消息中心折叠
			if (v.getId() == R.id.msg_box_handle) {
				// Closes with animation, and the detail popup is hidden with it so it does not
				// stay over a closed box.
				message_box_panel.setOpen(false, true);
				// 如果资讯消息还是打开状态状态，则同时关闭
				hideZiXunDetailWindow();
			} else {

				setTabSelectBtn();
				updateMsg();

			}
		}
	};

	/**
	 * 列表单击事件
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// position indexes the array that setData last loaded for this tab, which is the
				// same array its adapter was built from.
				int tabId = selectedTab.getId();
				// 点击预警信息时，将未读标识取消
				if (tabId == R.id.tab_yujing) {
					((ImageView) view.findViewById(R.id.yujing_read_flag))
							.setImageResource(R.drawable.read_flag);
					yujing.optJSONObject(position).put("msg_read_flag", 1);
					KDSDao.getInstance().updateMsgReadFlag(
							yujing.optJSONObject(position).optLong("msg_id"), 1);

				}
				// 点击资讯信息时，将未读标识取消并展示相应的详细资讯信息
				else if (tabId == R.id.tab_myzixun) {
					// 恢复上次选中项的背景
					if (myzixun_list.getTag() != null) {
						((View) myzixun_list.getTag())
								.setBackgroundResource(R.drawable.msg_box_content_selector);
					}
					// Assumes the 资讯 row root is a RelativeLayout whose first child carries the
					// background.
					View temp = ((RelativeLayout) view).getChildAt(0);
					temp.setBackgroundResource(R.drawable.msg_box_content_sel);
					myzixun_list.setTag(temp);
					// Kept so that setData can pass it to a new adapter and keep this row
					// highlighted after a refresh.
					selectedId = myzixun.optJSONObject(position).optInt(
							"msg_id");
					showZiXunDetail(myzixun.optJSONObject(position));

					((ImageView) view.findViewById(R.id.myzixun_read_flag))
							.setImageResource(R.drawable.read_flag);

					myzixun.optJSONObject(position).put("msg_read_flag", 1);
					KDSDao.getInstance().updateMsgReadFlag(
							myzixun.optJSONObject(position).optLong("msg_id"), 1);

				}
				// 点击公告信息时，将未读标识取消
				else if (tabId == R.id.tab_msg) {
					((ImageView) view.findViewById(R.id.msg_read_flag))
							.setImageResource(R.drawable.read_flag);

					msg.optJSONObject(position).put("msg_read_flag", 1);
					KDSDao.getInstance().updateMsgReadFlag(
							msg.optJSONObject(position).optLong("msg_id"), 1);

				}
				// 读取并更新消息的未读条数
				setUnReadNum();
				// 对布局中的数字信息进行相应的更新
				updateTopRightMsgBoxNum();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/** 长按时，保存当前要删除的记录 */
	private JSONObject currentSelData = new JSONObject();
	/**
	 * 列表长按事件
	 */
	private AdapterView.OnItemLongClickListener longClickLis = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				int tempId = selectedTab.getId();
				// 记录长按的预警信息
				if (tempId == R.id.tab_yujing) {
					// optJSONObject returns null for an out-of-range position. currentSelData then
					// becomes null, and the exception from the delete is caught later.
					currentSelData = yujing.optJSONObject(position);
				}
				// 记录长按的资讯信息
				else if (tempId == R.id.tab_myzixun) {
					currentSelData = myzixun.optJSONObject(position);
				}
				// 记录长按的公告信息
				else if (tempId == R.id.tab_msg) {
					currentSelData = msg.optJSONObject(position);
				}

				if (deleteDialog == null) {
					// Built lazily on the first long press and reused afterwards. Flag 0 gives the
					// single-item delete list.
					deleteDialog = createDialog(0);
				}
				if (!deleteDialog.isShowing()) {
					deleteDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning false leaves the long press unconsumed, so the list may still deliver the
			// item click on release.
			return false;
		}
	};

	/**
	 * 初始化3个空白View
	 */
	private void initEmptyView() {
		// Three separate instances are needed because a View can have only one parent, and each
		// list gets its own.
		yuJinEmptyView = LayoutInflater.from(CA.getActivity())
				.inflate(R.layout.messagebox_empty_view, null);

		yuJinEmptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		yuJinEmptyView.setVisibility(View.GONE);

		myZiXunEmptyView = LayoutInflater.from(CA.getActivity())
				.inflate(R.layout.messagebox_empty_view, null);

		myZiXunEmptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		myZiXunEmptyView.setVisibility(View.GONE);

		msgEmptyView = LayoutInflater.from(CA.getActivity()).inflate(
				R.layout.messagebox_empty_view, null);

		msgEmptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		msgEmptyView.setVisibility(View.GONE);
	}

	/**
	 * <li>根据选中的tab计算按钮应该的颜色
	 */
	private void setTabSelectBtn() {
		int tabId = selectedTab.getId();
		if (tabId == R.id.tab_yujing) {
			tab_myzixun.setBackgroundResource(R.drawable.msg_box_tab_center_selector);
			tab_msg.setBackgroundResource(R.drawable.msg_box_tab_right_selector);
			tab_yujing.setBackgroundResource(R.drawable.msg_box_tab_left_sel);

			tab_yujing.setTextColor(Res.getColor("white_color"));
			tab_myzixun.setTextColor(Res.getColor("gray3_color"));
			tab_msg.setTextColor(Res.getColor("gray3_color"));

			yujing_layout.setVisibility(View.VISIBLE);
			
			//判断是否登录，登录后显示数据列表，未登录显示登录按钮
			if(StringUtils.isEmpty(SysUserInfo.getUser()[0])){
				user_layout.setVisibility(View.VISIBLE);
				yujing_list.setVisibility(View.GONE);
			}else{
				user_layout.setVisibility(View.GONE);
				yujing_list.setVisibility(View.VISIBLE);
			}
			
			myzixun_layout.setVisibility(View.GONE);
			msg_layout.setVisibility(View.GONE);
		} else if (tabId == R.id.tab_myzixun) {
			tab_yujing.setBackgroundResource(R.drawable.msg_box_tab_left_selector);
			tab_msg.setBackgroundResource(R.drawable.msg_box_tab_right_selector);
			tab_myzixun.setBackgroundResource(R.drawable.msg_box_tab_center_sel);

			tab_yujing.setTextColor(Res.getColor("gray3_color"));
			tab_myzixun.setTextColor(Res.getColor("white_color"));
			tab_msg.setTextColor(Res.getColor("gray3_color"));

			yujing_layout.setVisibility(View.GONE);
			myzixun_layout.setVisibility(View.VISIBLE);
			msg_layout.setVisibility(View.GONE);

		} else if (tabId == R.id.tab_msg) {
			tab_yujing.setBackgroundResource(R.drawable.msg_box_tab_left_selector);
			tab_myzixun.setBackgroundResource(R.drawable.msg_box_tab_center_selector);
			tab_msg.setBackgroundResource(R.drawable.msg_box_tab_right_sel);

			tab_yujing.setTextColor(Res.getColor("gray3_color"));
			tab_myzixun.setTextColor(Res.getColor("gray3_color"));
			tab_msg.setTextColor(Res.getColor("white_color"));

			yujing_layout.setVisibility(View.GONE);
			myzixun_layout.setVisibility(View.GONE);
			msg_layout.setVisibility(View.VISIBLE);

		}
	}

	/** 请根据Tab设置列表的数据 */
	private void setData() {
		int tabId = selectedTab.getId();
		if (tabId == R.id.tab_yujing) {
			yujing = KDSDao.getInstance().queryMsgByType("1");
			// 刷新UI
			YuJingAdapter yujingAdapter = new YuJingAdapter(
					CA.getActivity(), yujing);

			if (yujing_list != null) {
				if (yujing.length() > 0)
					yujing_list.setAdapter(yujingAdapter);
				else {
					// 当没有数据时，设置空界面
					yujing_list.setAdapter(null);
					// With no rows the adapter is removed, and the list shows the empty view that
					// init attached to its parent.
					yujing_list.setEmptyView(yuJinEmptyView);
				}
			}
		} else if (tabId == R.id.tab_myzixun) {
			myzixun = KDSDao.getInstance().queryMsgByType("2");
			// 刷新UI
			MyZiXunAdapter myzixunAdapter = new MyZiXunAdapter(
					CA.getActivity(), myzixun, selectedId);
			if (myzixun_list != null) {
				if (myzixun.length() > 0)
					myzixun_list.setAdapter(myzixunAdapter);
				else {
					// 当没有数据时，设置空界面
					myzixun_list.setAdapter(null);
					myzixun_list.setEmptyView(myZiXunEmptyView);
				}
			}

		} else if (tabId == R.id.tab_msg) {
			msg = KDSDao.getInstance().queryMsgByType("3");

			// 刷新UI
			MsgAdapter msgAdapter = new MsgAdapter(CA.getActivity(),
					msg);
			if (msg_list != null) {
				if (msg.length() > 0)
					msg_list.setAdapter(msgAdapter);
				else {
					msg_list.setAdapter(null);
					msg_list.setEmptyView(msgEmptyView);
				}
			}
		}
		// Every refresh closes the detail popup, so it cannot show a message that was just deleted
		// or reloaded.
		hideZiXunDetailWindow();
	}

	/**
	 * 创建删除或清空消息的对话框
	 */
	private Dialog createDialog(int flag) {
		Dialog dialog = null;
		String title = "";
		String item = "";
		int tempId = selectedTab.getId();
		if (tempId == R.id.tab_yujing) {
			title = "预警";
			item = "删除该预警消息";
		} else if (tempId == R.id.tab_myzixun) {
			title = "资讯";
			item = "删除该资讯消息";
		} else if (tempId == R.id.tab_msg) {
			title = "公告";
			item = "删除该公告消息";
		}
		if (flag == 0) {
			dialog = new AlertDialog.Builder(CA.getActivity())
					.setTitle(title)
					.setItems(new String[] { item },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == 0) {
										try {
											int msgId = currentSelData
													.optInt("msg_id");
											KDSDao.getInstance().deleteMsgById(
													msgId);
											
											updateMsg();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}).create();
		} else if (flag == 1) {
			dialog = new AlertDialog.Builder(CA.getActivity())
					.setTitle(title)
					.setMessage("确定清空" + title + "的信息?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Clears every stored message of the selected tab's type. The
									// default "1" is used if no tab id matches.
									String msgType = "1";
									int tempId = selectedTab.getId();
									if (tempId == R.id.tab_yujing) {
										msgType = "1";
									} else if (tempId == R.id.tab_myzixun) {
										msgType = "2";
									} else if (tempId == R.id.tab_msg) {
										msgType = "3";
									}

									KDSDao.getInstance().deleteMsgByType(
											msgType);
									
									updateMsg();
								}
							}).setNegativeButton("取消", null).create();
		}
		return dialog;
	}

	/**
	 * 资讯详细信息展示
	 */
	private void showZiXunDetail(final JSONObject data) {
		// The popup is created once and then reused. Its width and height come from the two views'
		// sizes at first creation and are not recomputed later.
		if (mPopupWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) CA
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			View v = mLayoutInflater.inflate(
					Res.getLayoutID("dialog_msg_box_content"), null, false);

			zx_title = (TextView) v.findViewById(R.id.zx_title);
			zx_time = (TextView) v.findViewById(R.id.zx_time);
			zx_content = (TextView) v.findViewById(R.id.zx_content);

			zx_content.setMovementMethod(ScrollingMovementMethod.getInstance());

			// The last argument false makes the popup not focusable.
			mPopupWindow = new PopupWindow(v, CA.getView(
					R.id.base_frame_top_right).getWidth(), message_box_content_all.getHeight(), false);
			mPopupWindow.setAnimationStyle(R.style.MsgBoxAnimation);
			mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
			mPopupWindow.showAsDropDown(CA.getView(R.id.base_frame_top_right));
			// Touches on the popup go to the gesture detector, so a right swipe can close it.
			mPopupWindow.setTouchInterceptor(touchLis);

			mPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							if (mPopupWindow != null) {
								Sys.hideInputMethod();
								mPopupWindow.dismiss();
							}
						}
					});
			mPopupWindow.update();

		} else {
			if (!mPopupWindow.isShowing()) {
				mPopupWindow.showAsDropDown(CA.getView(R.id.base_frame_top_right));
				mPopupWindow.update();
			}
		}

		zx_title.setText(data.optString("msg_title"));
		// msg_time is read as epoch milliseconds. A missing value gives 0, which is the epoch.
		Date d = new Date(data.optLong("msg_time"));
		zx_time.setText(CommonUtil.getRelativeDate(d));
		zx_content.setText(data.optString("msg_content"));
		// Resets the scroll position left over from the previously shown message.
		zx_content.scrollTo(0, 0);
	}

	/**
	 * 资讯详细窗口的触摸事件交给手势检测处理
	 */
	private View.OnTouchListener touchLis = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector == null ? false : gestureDetector
					.onTouchEvent(event);
		}
	};

	/**
	 * 滑动事件
	 */
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
		     // Only mostly horizontal flings count. For example, vx=1500 and vy=-300 closes the
		     // popup, while vx=-1500 or vx=800 does not.
		     if (Math.abs(velocityX) > Math.abs(velocityY)) {
		         if (velocityX > 1000) {
		             // 向右快速滑动时关闭资讯详细窗口
		        	 hideZiXunDetailWindow();
		         }
		     }
		     // Returning false leaves the touch unconsumed, so the popup content can still receive
		     // it.
		     return false;
		}
	};

	@Override
	public void onPanelOpened(Panel panel) {

	}

	@Override
	public void onPanelClosed(Panel panel) {

	}

	/**
	 * 手动关闭资讯详细页面
	 */
	public void hideZiXunDetailWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {

			mPopupWindow.dismiss();

		}

	}

	/**
	 * 外部调用的切换消息面板的方法
	 */
	public void togglePanel() {
		// The popup is hidden first so it does not remain over a panel that is closing.
		hideZiXunDetailWindow();
		message_box_panel.setOpen((!message_box_panel.isOpen()), true);
	}

	/**
	 * 更新消息内容
	 */
	public void updateMsg() {
		// Refresh order is unread counts, then list data, then the badges kept by the other
		// frames.
		if (Res.getDimen("isShowPush") == 1) {
			setUnReadNum();
			setData();
			updateTopRightMsgBoxNum();
		}
	}

	/**
	 * 更新各Tab的未读条数
	 */
	private void setUnReadNum() {
		int yujingNum = KDSDao.getInstance().queryUnReadNumByType(
				"1");
		int myzixunNum = KDSDao.getInstance().queryUnReadNumByType(
				"2");
		int msgNum = KDSDao.getInstance()
				.queryUnReadNumByType("3");
		yujing_un_read_num.setText(String.valueOf(yujingNum));
		// A badge is shown only for a count above zero, so a count of 0 hides it.
		if (yujingNum > 0) {
			yujing_un_read_num.setVisibility(View.VISIBLE);
		} else {
			yujing_un_read_num.setVisibility(View.GONE);
		}

		myzixun_un_read_num.setText(String.valueOf(myzixunNum));
		if (myzixunNum > 0) {
			myzixun_un_read_num.setVisibility(View.VISIBLE);
		} else {
			myzixun_un_read_num.setVisibility(View.GONE);
		}

		msg_un_read_num.setText(String.valueOf(msgNum));
		if (msgNum > 0) {
			msg_un_read_num.setVisibility(View.VISIBLE);
		} else {
			msg_un_read_num.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新右上角及菜单中的消息未读数
	 */
	private void updateTopRightMsgBoxNum() {
		// The other frames are looked up by name. Each update is skipped when the frame or its
		// handle is absent.
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		ViewInfo topRightInfo = AViewInfoMgr.getViewInfoByFrameName(
				rootNodeViewInfo, "base_frame_top_right");

		if (topRightInfo != null) {
			BaseFrameTopRightViewHandle topRightHandle = (BaseFrameTopRightViewHandle) topRightInfo.getHandle();
			if (topRightHandle != null) {
				topRightHandle.updateMsgBoxUnReadNum();
			}
		}

		ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
				rootNodeViewInfo, "base_frame_menu");

		if (menuInfo != null) {
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null) {
				menuHandle.updateMsgBoxUnReadNum();
			}
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Closes the panel without animation and hides the popup, so nothing stays open while
		// timers are stopped.
		message_box_panel.setOpen(false, false);
		hideZiXunDetailWindow();
	}
}
