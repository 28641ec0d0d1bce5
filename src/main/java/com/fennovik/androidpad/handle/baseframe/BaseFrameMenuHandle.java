package com.fennovik.androidpad.handle.baseframe;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogUtils;
import com.fennovik.androidpad.iact.IACTAccounts;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.androidpad.view.widgets.MenuWindow;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;

/**
 * 主菜单（frame base_frame_menu）的处理：每个按钮对应一个 MAIN_FLAG，点击后把 base_frame_content
 * 换成对应的界面（交易、基金、两融等先要求登录）。当前选中的按钮记在 base_frame_menu_all 的 tag 和
 * selectedView 中，按钮图片按 "<资源名>_normal" / "<资源名>_selected" 切换。
 * 子类可以替换点击监听，增加自己的按钮。
 */
public class BaseFrameMenuHandle extends ADefaultViewHandle {

	protected int iactAccountMode = 0;
	protected LinearLayout base_frame_menu_all = null;
	protected ImageView main_menu_mystock = null;
	protected ImageView main_menu_history = null;
	protected ImageView main_menu_hq = null;
	protected ImageView main_menu_trade = null;
	protected ImageView main_menu_im = null;
	protected ImageView main_menu_msg = null;
	protected ImageView main_menu_video = null;
	protected ImageView main_menu_info = null;
	protected ImageView main_menu_weibo = null;
	protected ImageView main_menu_jj = null;
	protected ImageView main_menu_rzrq = null;
	protected ImageView main_menu_setting = null;
	protected ImageView main_menu_tzzbh = null;
	protected ImageView main_menu_zrtcj = null;
	/** IM 未读数 */
	protected TextView tv_im_unread_num = null;
	/** 消息盒子未读数 */
	protected TextView tv_msg_unread_num = null;

	/** 当前选中的按钮；取消选中时为菜单容器本身，不会为 null */
	protected View selectedView = null;
	/** 上一次选中按钮的 id */
	protected int preId = 0;
	/** 行情二级菜单，子类按需创建 */
	protected MenuWindow menuWin = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		iactAccountMode = Res.getDimen("iactAccountMode");
		base_frame_menu_all = (LinearLayout) CA.getView("base_frame_menu_all");
		main_menu_mystock = (ImageView) CA.getView("main_menu_mystock");
		main_menu_history = (ImageView) CA.getView("main_menu_history");
		main_menu_hq = (ImageView) CA.getView("main_menu_hq");
		main_menu_trade = (ImageView) CA.getView("main_menu_trade");
		main_menu_im = (ImageView) CA.getView("main_menu_im");
		main_menu_msg = (ImageView) CA.getView("main_menu_msg");
		main_menu_video = (ImageView) CA.getView("main_menu_video");
		main_menu_info = (ImageView) CA.getView("main_menu_info");
		main_menu_weibo = (ImageView) CA.getView("main_menu_weibo");
		main_menu_jj = (ImageView) CA.getView("main_menu_jj");
		main_menu_rzrq = (ImageView) CA.getView("main_menu_rzrq");
		main_menu_setting = (ImageView) CA.getView("main_menu_setting");
		main_menu_tzzbh = (ImageView) CA.getView("main_menu_tzzbh");
		main_menu_zrtcj = (ImageView) CA.getView("main_menu_zrtcj");
		tv_im_unread_num = (TextView) CA.getView("tv_im_unread_num");
		tv_msg_unread_num = (TextView) CA.getView("tv_msg_unread_num");

		// 布局里没有的按钮跳过
		View[] buttons = { main_menu_mystock, main_menu_history, main_menu_hq, main_menu_trade, main_menu_im,
				main_menu_msg, main_menu_video, main_menu_info, main_menu_weibo, main_menu_jj, main_menu_rzrq,
				main_menu_setting, main_menu_tzzbh, main_menu_zrtcj };
		for (View button : buttons) {
			if (button != null) {
				button.setOnClickListener(baseClickListener);
			}
		}
		// 首次选中自选
		base_frame_menu_all.setTag(main_menu_mystock);
		selectedView = main_menu_mystock;
		preId = main_menu_mystock.getId();
		setUsernameView();
		updateMsgBoxUnReadNum();
	}

	/** 本菜单的按钮点击 */
	private final OnClickListener baseClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 再次点击已选中的按钮不处理；行情、交易、IM、消息及要登录的按钮除外
			if (selectedView.getId() == v.getId() && v != main_menu_hq && v != main_menu_trade && v != main_menu_im
					&& v != main_menu_msg && v != main_menu_jj && v != main_menu_rzrq && v != main_menu_zrtcj) {
				return;
			}
			if (v == main_menu_msg) {
				// 消息按钮只开关消息面板，不换界面
				ViewInfo root = CA.getActivity().getViewProxy().getRootNodeViewInfo();
				MessageBoxViewHandle messageBoxHandle = (MessageBoxViewHandle) AViewInfoMgr
						.getViewInfoByFrameName(root, "message_box_content_all").getHandle();
				if (messageBoxHandle != null) {
					messageBoxHandle.togglePanel();
				}
				return;
			}
			if (v == main_menu_im) {
				openIACT();
				return;
			}
			if (v == main_menu_weibo) {
				return;
			}
			selectView(v);
			boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
			if (v == main_menu_mystock) {
				bundle.putInt("MAIN_FLAG", 0);
				bundle.putInt("STOCK_MARKET", 3);
				bundle.putInt("STOCK_TYPE", 1);
				bundle.putInt("cmd_verion", 2);
				changeView("base_frame_content", "KEY_VIEW_FLAG_ZIXUAN", isNeedReloadView);
			} else if (v == main_menu_history) {
				bundle.putInt("MAIN_FLAG", 1);
				bundle.putInt("cmd_verion", 2);
				changeView("base_frame_content", "KEY_VIEW_FLAG_HISTORY", isNeedReloadView);
			} else if (v == main_menu_hq) {
				bundle.putInt("MAIN_FLAG", 2);
				bundle.putInt("STOCK_MARKET", 3);
				bundle.putInt("STOCK_TYPE", 16);
				bundle.putInt("cmd_verion", 5);
				changeView("base_frame_content", "KEY_VIEW_FLAG_ZHISHU", isNeedReloadView);
			} else if (v == main_menu_trade) {
				toTrade(1, 9, "KEY_VIEW_FLAG_TRADE");
			} else if (v == main_menu_jj) {
				toTrade(5, 10, "KEY_VIEW_FLAG_JIJIN");
			} else if (v == main_menu_zrtcj) {
				toTrade(11, 26, "KEY_VIEW_FLAG_ZRTCJ");
			} else if (v == main_menu_rzrq) {
				if (!RzrqAccounts.isLogined) {
					bundle.putInt("MAIN_FLAG", 12);
					RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else if (bundle.getInt("MAIN_FLAG") != 12) {
					bundle.putInt("MAIN_FLAG", 12);
					bundle.putString("rzrq_menu_id", "");
					changeView("base_frame_content", "KEY_VIEW_FLAG_RZRQ", true);
				}
			} else if (v == main_menu_video) {
				bundle.putInt("MAIN_FLAG", 15);
				changeView("base_frame_content", "KEY_VIEW_FLAG_MENU_VIDEO", true);
			} else if (v == main_menu_info) {
				bundle.putInt("MAIN_FLAG", 6);
				changeView("base_frame_content", "KEY_VIEW_FLAG_ZIXUN", true);
			} else if (v == main_menu_setting) {
				bundle.putInt("MAIN_FLAG", 14);
				changeView("base_frame_content", "KEY_VIEW_FLAG_SETTING", true);
			} else if (v == main_menu_tzzbh) {
				bundle.putInt("MAIN_FLAG", 24);
				changeView("base_frame_content", "KEY_VIEW_FLAG_TZZBH", true);
			}
		}
	};

	/**
	 * 要求交易登录的界面：未登录时记下登录标签和 MAIN_FLAG 后弹出登录框（登录成功后由登录框切换），
	 * 已登录且不在该界面时直接切换。
	 */
	private void toTrade(int loginTag, int mainFlag, String keyViewFlag) {
		if (!TradeAccounts.isLogined) {
			TradeAccounts.mTradeLoginTag = loginTag;
			bundle.putInt("MAIN_FLAG", mainFlag);
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
		} else if (bundle.getInt("MAIN_FLAG") != mainFlag) {
			bundle.putInt("MAIN_FLAG", mainFlag);
			changeView("base_frame_content", keyViewFlag, true);
		}
	}

	/** IM：已登录时开关 IM 面板，未登录时弹出登录框（标签 6） */
	protected void openIACT() {
		if (IACTAccounts.getInstance().getIsIACTLogined()) {
			bundle.putInt("MAIN_FLAG", 7);
			ViewGuide.reBindView("fl_iact_content_all", bundle);
		} else {
			TradeAccounts.mTradeLoginTag = 6;
			bundle.putInt("MAIN_FLAG", 7);
			TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
		}
	}

	/**
	 * 把 frameName 中的界面换成 keyViewFlag 注册的界面，并把新界面树的 reload 标志设为
	 * isNeedReloadView（之后按标志局部刷新时据此决定是否重建）。
	 */
	protected void changeView(String frameName, String keyViewFlag, boolean isNeedReloadView) {
		ViewGuide.replaceViewToOther(frameName, keyViewFlag, bundle);
		ViewInfo root = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		ViewGuide.setReloadFlag(AViewInfoMgr.getViewInfoByFrameName(root, frameName), isNeedReloadView);
	}

	/** id 是否在 ids 中 */
	protected boolean isInId(int id, int[] ids) {
		for (int i : ids) {
			if (i == id) {
				return true;
			}
		}
		return false;
	}

	/** 按 MAIN_FLAG 找对应的菜单按钮（按资源名查找，子类的按钮也能找到），没有时为 null */
	protected View getMenuButton(int mainFlag) {
		String name;
		switch (mainFlag) {
		case 0:
			name = "main_menu_mystock";
			break;
		case 1:
			name = "main_menu_history";
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 11:
		case 13:
		case 17:
		case 18:
		case 22:
			name = "main_menu_hq";
			break;
		case 6:
			name = "main_menu_info";
			break;
		case 7:
			name = "main_menu_im";
			break;
		case 9:
		case 19:
		case 20:
			name = "main_menu_trade";
			break;
		case 10:
			name = "main_menu_jj";
			break;
		case 12:
			name = "main_menu_rzrq";
			break;
		case 14:
			name = "main_menu_setting";
			break;
		case 15:
			name = "main_menu_video";
			break;
		case 21:
			name = "main_menu_cljj";
			break;
		case 24:
			name = "main_menu_tzzbh";
			break;
		case 26:
			name = "main_menu_zrtcj";
			break;
		case 27:
			name = "main_menu_zrtjr";
			break;
		default:
			return null;
		}
		return CA.getView(name);
	}

	/** 模拟点击 MAIN_FLAG 对应的菜单按钮 */
	public void performClick(int mainFlag) {
		View v = getMenuButton(mainFlag);
		if (v != null) {
			v.performClick();
		}
	}

	/** 只把 MAIN_FLAG 对应的按钮显示为选中，不切换界面 */
	public void selectButton(int flagType) {
		View v = getMenuButton(flagType);
		if (v != null) {
			selectView(v);
		}
	}

	/** 取消选中（切到不属于菜单的界面时），之后点击任何按钮都会切换 */
	public void setUnSelected() {
		unselectCurrent();
		base_frame_menu_all.setTag(null);
		selectedView = base_frame_menu_all;
	}

	/** 选中 v：上一个按钮换回 _normal 图片，v 换成 _selected 图片 */
	protected void selectView(View v) {
		unselectCurrent();
		String entryName = base_frame_menu_all.getResources().getResourceEntryName(v.getId());
		((ImageView) v).setImageResource(Res.getDrawableID(String.format("%s_selected", entryName)));
		base_frame_menu_all.setTag(v);
		selectedView = v;
	}

	private void unselectCurrent() {
		if (base_frame_menu_all.getTag() != null) {
			ImageView temp = (ImageView) base_frame_menu_all.getTag();
			String entryName = base_frame_menu_all.getResources().getResourceEntryName(temp.getId());
			temp.setImageResource(Res.getDrawableID(String.format("%s_normal", entryName)));
			preId = temp.getId();
		}
	}

	/** 菜单上显示当前用户名（布局有 main_menu_username 时）：注册用户优先，其次访客 */
	protected void setUsernameView() {
		TextView tv = (TextView) CA.getView("main_menu_username");
		if (tv == null) {
			return;
		}
		String name = SysUserInfo.getUser()[0];
		if (StringUtils.isEmpty(name)) {
			name = SysUserInfo.getGuest()[0];
		}
		tv.setText(name);
	}

	/** 更新消息盒子未读总数（推送开启时） */
	public void updateMsgBoxUnReadNum() {
		if (tv_msg_unread_num == null || Res.getDimen("isShowPush") != 1) {
			return;
		}
		int unReadNum = KDSDao.getInstance().queryAllUnReadNum();
		tv_msg_unread_num.setText(String.valueOf(unReadNum));
		tv_msg_unread_num.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
	}

	/** IM 未读数的 TextView（布局没有时为 null） */
	public TextView getTextIACTMsgUnReadNum() {
		return tv_im_unread_num;
	}

	public void setTextIACTMsgUnReadNum(String num) {
		tv_im_unread_num.setText(num);
	}
}
