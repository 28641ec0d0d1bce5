/*
 * Drives the bottom menu of a base frame layout: each menu ImageView swaps between "_normal" and
 * "_selected" drawables named after its resource entry name, and each click routes to a content
 * view by writing flags into the shared bundle and calling changeView on "base_frame_content".
 * onBind must run first, because it looks up the buttons, attaches the single listener and stores
 * the my-stock button as the tag on base_frame_menu_all. The listener and selectButton share three
 * pieces of state that track the highlighted button: that tag, selectedView and preId. The market,
 * fund and rtfw buttons open MenuWindow popups whose items do the routing, and several trade-type
 * targets first show a login popup when TradeAccounts or RzrqAccounts reports no login.
 */
package com.fennovik.androidpad.handle.baseframe;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogUtils;
import com.fennovik.androidpad.view.widgets.MenuWindow;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

import java.util.Objects;

public class BaseFrameMenuHandle_dongguan extends BaseFrameMenuHandle {
	/**
	 * Three buttons this layout adds to the inherited ones; onBind looks them up by name and gives
	 * each the shared listener.
	 */
	private ImageView main_menu_cljj = null;
	private ImageView main_menu_zrtjr = null;
	private ImageView main_menu_rtfw = null;// 融通服务
	/**
	 * Position, from 0 to 6, of the market popup item last chosen; it is used to highlight that
	 * item when the popup is shown again. It starts at 0, so the first showing highlights the
	 * menu_zhishu item.
	 */
	private int hq_erjiSelectedIndex = 0;
	/**
	 * Looks up every menu view by its layout name, routes all their clicks to mOnClickListener,
	 * and marks my-stock as the initial selection. The casts assume each named view is an
	 * ImageView, LinearLayout or TextView as written.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Read from a dimen resource and kept in the inherited field; nothing else in this class
		// reads it.
		iactAccountMode = Res.getDimen("iactAccountMode");
		base_frame_menu_all = (LinearLayout) CA.getView("base_frame_menu_all");
		main_menu_mystock = (ImageView) CA.getView("main_menu_mystock");
		main_menu_history = (ImageView) CA.getView("main_menu_history");
		main_menu_hq = (ImageView) CA.getView("main_menu_hq");
		main_menu_trade = (ImageView) CA.getView("main_menu_trade");
		main_menu_im = (ImageView) CA.getView("main_menu_im");
		main_menu_msg = (ImageView) CA.getView("main_menu_msg");
		main_menu_video = (ImageView) CA.getView("main_menu_video");// 视频直播
		main_menu_info = (ImageView) CA.getView("main_menu_info");
		main_menu_weibo = (ImageView) CA.getView("main_menu_weibo");
		main_menu_jj = (ImageView) CA.getView("main_menu_jj");// 基金
		main_menu_rzrq = (ImageView) CA.getView("main_menu_rzrq");// 融资融券
		main_menu_setting = (ImageView) CA.getView("main_menu_setting");// 设置
		main_menu_tzzbh = (ImageView) CA.getView("main_menu_tzzbh");
		// The unread-count labels are only looked up here; no listener is attached to them.
		tv_im_unread_num = (TextView) CA.getView("tv_im_unread_num");
		tv_msg_unread_num = (TextView) CA.getView("tv_msg_unread_num");

		main_menu_cljj = (ImageView) CA.getView("main_menu_cljj");
		main_menu_zrtjr = (ImageView) CA.getView("main_menu_zrtjr");
		main_menu_rtfw = (ImageView) CA.getView("main_menu_rtfw");
		//添加点击监听
		main_menu_mystock.setOnClickListener(mOnClickListener);
		main_menu_history.setOnClickListener(mOnClickListener);
		main_menu_hq.setOnClickListener(mOnClickListener);
		main_menu_trade.setOnClickListener(mOnClickListener);
		main_menu_im.setOnClickListener(mOnClickListener);
		main_menu_msg.setOnClickListener(mOnClickListener);
		main_menu_video.setOnClickListener(mOnClickListener);
		main_menu_info.setOnClickListener(mOnClickListener);
		main_menu_weibo.setOnClickListener(mOnClickListener);
		main_menu_jj.setOnClickListener(mOnClickListener);
		main_menu_rzrq.setOnClickListener(mOnClickListener);
		main_menu_setting.setOnClickListener(mOnClickListener);
		main_menu_cljj.setOnClickListener(mOnClickListener);
		main_menu_tzzbh.setOnClickListener(mOnClickListener);
		main_menu_zrtjr.setOnClickListener(mOnClickListener);
		main_menu_rtfw.setOnClickListener(mOnClickListener);
		//标记首次选中自选
		base_frame_menu_all.setTag(main_menu_mystock);
		selectedView = main_menu_mystock;
		preId = main_menu_mystock.getId();
		setUsernameView();
	}
	
	
	/**
	 * 点击监听
	 */
	protected OnClickListener mOnClickListener = new OnClickListener() {
		// Restores the old button image, highlights v, updates the selection state and then
		// dispatches on v. Because highlighting happens before dispatch, a button stays
		// highlighted even when its branch only opens a popup or a login dialog.
		public void onClick(View v) {
			//再次点击已选中的按钮即返回，行情、交易、im、消息、基金、融资融券等按钮除外
			if (selectedView.getId() == v.getId()&& selectedView != main_menu_hq && selectedView != main_menu_trade && 
					selectedView != main_menu_im && selectedView != main_menu_msg && selectedView != main_menu_jj && selectedView != main_menu_cljj &&
					selectedView != main_menu_rzrq && selectedView != main_menu_zrtcj && selectedView != main_menu_zrtjr && selectedView != main_menu_rtfw) {
				return;
			}

			// The drawable name comes from the resource entry name: a tagged view with entry
			// "main_menu_hq" gets "main_menu_hq_normal". preId is captured before the tag is
			// overwritten, so the branches below see the id of the previously highlighted button.
			if (base_frame_menu_all.getTag() != null) {
				ImageView temp = (ImageView) base_frame_menu_all.getTag();
				String entryName = base_frame_menu_all.getResources().getResourceEntryName(temp.getId());
				temp.setImageResource(Res.getDrawableID(String.format("%s_normal", entryName)));

				preId = temp.getId();
			}
			// Same naming rule for the new selection: entry "main_menu_trade" becomes
			// "main_menu_trade_selected".
			String entryName = base_frame_menu_all.getResources().getResourceEntryName(v.getId());
			String imgSrc = String.format("%s_selected", entryName);

			((ImageView) v).setImageResource(Res.getDrawableID(imgSrc));

			// Tag and selectedView are updated before dispatch, so the popup item listeners below
			// and a later selectButton call both start from this button.
			base_frame_menu_all.setTag(v);
			selectedView = v;

			if (v.equals(main_menu_mystock)) {
				// The key "cmd_verion" is spelled this way in every branch; any code reading the
				// bundle must use the same spelling.
				bundle.putInt("MAIN_FLAG", 0);
				bundle.putInt("STOCK_MARKET", 3);
				bundle.putInt("STOCK_TYPE", 1);
				bundle.putInt("cmd_verion", 2);
				// The reload flag passed to changeView is the result of isInId for preId against
				// the my-stock and history ids. The quote-type branches and popup items below all
				// compute it the same way.
				boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
				changeView("base_frame_content", "KEY_VIEW_FLAG_ZIXUAN", isNeedReloadView);
			} else if (v.equals(main_menu_history)) {
				bundle.putInt("MAIN_FLAG", 1);
				bundle.putInt("cmd_verion", 2);
				boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
				changeView("base_frame_content", "KEY_VIEW_FLAG_HISTORY", isNeedReloadView);
			} else if (v.equals(main_menu_hq)) {
				// The market popup is built only on the first tap and is kept in the inherited
				// menuWin field. Later taps reuse it, so the item listeners and their index
				// assignments are created once.
				if (menuWin == null) {
					menuWin = new MenuWindow(v);
					MenuWindow.MenuItem zhishuMenu = Objects.requireNonNull(new MenuWindow(v)).new MenuItem();
					zhishuMenu.setIcon(Res.getDrawable("menu_zhishu"));
					zhishuMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each item stores its own position before dismissing the popup. That
							// position must match the order of the addMenuItem calls further down,
							// because getActionView looks items up by position.
							hq_erjiSelectedIndex = 0;
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 2);
							bundle.putInt("STOCK_MARKET", 3);
							bundle.putInt("STOCK_TYPE", 16);
							bundle.putInt("cmd_verion", 5);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_ZHISHU", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem paimingMenu = (new MenuWindow(v)).new MenuItem();
					paimingMenu.setIcon(Res.getDrawable("menu_paiming"));
					paimingMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							hq_erjiSelectedIndex = 1;
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 4);
							// This item stores STOCK_MARKET and STOCK_TYPE as shorts, while the
							// other items write the same keys as ints. A Bundle key keeps
							// whichever type was written to it last.
							bundle.putShort("STOCK_MARKET", (short) 3);
							bundle.putShort("STOCK_TYPE", (short) 1);
							bundle.putInt("STOCK_SORT", 8);
							bundle.putInt("cmd_verion", 5);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_PAIMING", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem bankuaiMenu = (new MenuWindow(v)).new MenuItem();
					bankuaiMenu.setIcon(Res.getDrawable("menu_bankuai"));
					bankuaiMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							hq_erjiSelectedIndex = 2;
							menuWin.dismiss();
							// Removing BANKUAI_CODE stops a sector code left in the shared bundle
							// by earlier navigation from reaching the sector parent view.
							bundle.remove("BANKUAI_CODE");
							bundle.putInt("MAIN_FLAG", 13);
							bundle.putInt("STOCK_SORT", 8);
							bundle.putShort("STOCK_TYPE", (short) 0);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_BANKUAI_PARENT", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem gangguMenu = (new MenuWindow(v)).new MenuItem();
					gangguMenu.setIcon(Res.getDrawable("menu_ganggu"));
					gangguMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							hq_erjiSelectedIndex = 3;
							// The command version comes from the GG_PX_CmdVersion dimen resource,
							// not a literal; the global-index and forex items read it the same
							// way.
							int ggpxCmdVersion = Res.getDimen("GG_PX_CmdVersion");
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 5);
							bundle.putInt("STOCK_MARKET", 32);
							bundle.putInt("STOCK_TYPE", 257);
							bundle.putInt("STOCK_SORT", 8);
							bundle.putInt("cmd_verion", ggpxCmdVersion);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_GANGGU", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem qihuoMenu = (new MenuWindow(v)).new MenuItem();
					qihuoMenu.setIcon(Res.getDrawable("menu_qihuo"));
					qihuoMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							hq_erjiSelectedIndex = 4;
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 11);
							bundle.putInt("STOCK_MARKET", 24);
							bundle.putInt("STOCK_TYPE", 1031);
							bundle.putInt("STOCK_SORT", 8);
							bundle.putInt("cmd_verion", 2);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_QIHUO", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem quanqiuzhishuMenu = (new MenuWindow(v)).new MenuItem();
					quanqiuzhishuMenu.setIcon(Res.getDrawable("menu_quanqiuzhishu"));
					quanqiuzhishuMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int ggpxCmdVersion = Res.getDimen("GG_PX_CmdVersion");
							hq_erjiSelectedIndex = 5;
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 17);
							bundle.putInt("STOCK_MARKET", 32);
							bundle.putInt("STOCK_TYPE", 258);
							bundle.putInt("cmd_verion", ggpxCmdVersion);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_QUANQIUZHISHU", isNeedReloadView);
						}
					});

					MenuWindow.MenuItem waihuiMenu = (new MenuWindow(v)).new MenuItem();
					waihuiMenu.setIcon(Res.getDrawable("menu_waihui"));
					waihuiMenu.setClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int ggpxCmdVersion = Res.getDimen("GG_PX_CmdVersion");
							hq_erjiSelectedIndex = 6;
							menuWin.dismiss();
							bundle.putInt("MAIN_FLAG", 18);
							bundle.putInt("STOCK_MARKET", 32);
							bundle.putInt("STOCK_TYPE", 259);
							bundle.putInt("cmd_verion", ggpxCmdVersion);
							boolean isNeedReloadView = isInId(preId, new int[] { main_menu_mystock.getId(), main_menu_history.getId() });
							changeView("base_frame_content", "KEY_VIEW_FLAG_WAIHUI", isNeedReloadView);
						}
					});

					// Items are added in the order zhishu, paiming, bankuai, ganggu, qihuo,
					// quanqiuzhishu, waihui. These are positions 0 to 6, matching the
					// hq_erjiSelectedIndex values the item listeners set and the cases of the
					// switch below.
					menuWin.addMenuItem(zhishuMenu);
					menuWin.addMenuItem(paimingMenu);
					menuWin.addMenuItem(bankuaiMenu);
					menuWin.addMenuItem(gangguMenu);
					menuWin.addMenuItem(qihuoMenu);
					menuWin.addMenuItem(quanqiuzhishuMenu);
					menuWin.addMenuItem(waihuiMenu);
				}

				// Icons are restyled only when the popup is about to be shown, not while it is
				// already open. Only the null check on the selected position's view guards the
				// switch.
				if (!menuWin.isShow()) {
					ImageView iv = menuWin.getActionView(hq_erjiSelectedIndex);
					if (iv != null) {
						// Each case gives the remembered item its "_selected" icon and resets the
						// other six to their plain icons. Example: if ganggu was last picked (3),
						// view 3 gets menu_ganggu_selected and views 0, 1, 2, 4, 5 and 6 get their
						// plain icons.
						switch (hq_erjiSelectedIndex) {
							case 0:
								iv.setImageDrawable(Res.getDrawable("menu_zhishu_selected"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 1:
								iv.setImageDrawable(Res.getDrawable("menu_paiming_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 2:
								iv.setImageDrawable(Res.getDrawable("menu_bankuai_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));

								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 3:
								iv.setImageDrawable(Res.getDrawable("menu_ganggu_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 4:
								iv.setImageDrawable(Res.getDrawable("menu_qihuo_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 5:
								iv.setImageDrawable(Res.getDrawable("menu_quanqiuzhishu_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(6).setImageDrawable(Res.getDrawable("menu_waihui"));
								break;
							case 6:
								iv.setImageDrawable(Res.getDrawable("menu_waihui_selected"));
								menuWin.getActionView(0).setImageDrawable(Res.getDrawable("menu_zhishu"));
								menuWin.getActionView(1).setImageDrawable(Res.getDrawable("menu_paiming"));
								menuWin.getActionView(2).setImageDrawable(Res.getDrawable("menu_bankuai"));
								menuWin.getActionView(3).setImageDrawable(Res.getDrawable("menu_ganggu"));
								menuWin.getActionView(4).setImageDrawable(Res.getDrawable("menu_qihuo"));
								menuWin.getActionView(5).setImageDrawable(Res.getDrawable("menu_quanqiuzhishu"));
								break;
						}
					}
					menuWin.show();
				}
			} else if (v.equals(main_menu_trade)) {
				// When there is no trade login, the login tag 1 and MAIN_FLAG 9 are written before
				// the login popup receives the bundle, so the target flag travels with it. When
				// logged in, changeView runs only if MAIN_FLAG is not already 9, so repeated taps
				// do not rebuild the trade view.
				if (!TradeAccounts.isLogined) {
					TradeAccounts.mTradeLoginTag = 1;
					bundle.putInt("MAIN_FLAG", 9);
					TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else {
					if (bundle.getInt("MAIN_FLAG") != 9) {
						bundle.putInt("MAIN_FLAG", 9);
						changeView("base_frame_content", "KEY_VIEW_FLAG_TRADE", true);
					}
				}
			} else if (v.equals(main_menu_cljj)) {
				// Same login-gated pattern as trade, with login tag 9, MAIN_FLAG 21 and the CLJJ
				// view. The cljj item of the fund popup repeats these values.
				if (!TradeAccounts.isLogined) {
					TradeAccounts.mTradeLoginTag = 9;
					bundle.putInt("MAIN_FLAG", 21);
					TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else {
					if (bundle.getInt("MAIN_FLAG") != 21) {
						bundle.putInt("MAIN_FLAG", 21);
						changeView("base_frame_content", "KEY_VIEW_FLAG_CLJJ", true);
					}
				}
			} else if (v.equals(main_menu_msg)) {
				// The message box handle is found by frame name under the activity's root
				// ViewInfo. This branch only toggles that panel and leaves the bundle and the
				// content view alone, although the button was still highlighted above.
				ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
				MessageBoxViewHandle messageBoxHandle = (MessageBoxViewHandle) AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "message_box_content_all").getHandle();
				if (messageBoxHandle != null) {
					messageBoxHandle.togglePanel(); // 点击后显示或关闭消息面板
				}
			} else if (v.equals(main_menu_im)) {
				openIACT();
			} else if (v.equals(main_menu_video)) {
				// Video, info, setting and tzzbh always pass true as the reload flag and need no
				// login.
				bundle.putInt("MAIN_FLAG", 15);
				changeView("base_frame_content", "KEY_VIEW_FLAG_MENU_VIDEO", true);
			} else if (v.equals(main_menu_info)) {
				bundle.putInt("MAIN_FLAG", 6);
				changeView("base_frame_content", "KEY_VIEW_FLAG_ZIXUN", true);
			} else if (v.equals(main_menu_jj)) {
				// Unlike the market popup, the fund popup is created anew on every tap. Its two
				// items each dismiss it first and then follow the login-gated pattern.
				MenuWindow jjmenuWin = new MenuWindow(v);
				MenuWindow.MenuItem cljjMenu = Objects.requireNonNull(new MenuWindow(v)).new MenuItem();
				cljjMenu.setIcon(Res.getDrawable("menu_cljj"));
				cljjMenu.setClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jjmenuWin.dismiss();
						if (!TradeAccounts.isLogined) {
							TradeAccounts.mTradeLoginTag = 9;
							bundle.putInt("MAIN_FLAG", 21);
							TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
						} else {
							if (bundle.getInt("MAIN_FLAG") != 21) {
								bundle.putInt("MAIN_FLAG", 21);
								changeView("base_frame_content", "KEY_VIEW_FLAG_CLJJ", true);
							}
						}
					}
				});

				MenuWindow.MenuItem cwjjMenu = (new MenuWindow(v)).new MenuItem();
				cwjjMenu.setIcon(Res.getDrawable("menu_cwjj"));
				cwjjMenu.setClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jjmenuWin.dismiss();
						if (!TradeAccounts.isLogined) {
							// The cwjj item uses login tag 5, MAIN_FLAG 10 and the JIJIN view.
							TradeAccounts.mTradeLoginTag = 5;
							bundle.putInt("MAIN_FLAG", 10);
							TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
						} else {
							if (bundle.getInt("MAIN_FLAG") != 10) {
								bundle.putInt("MAIN_FLAG", 10);
								changeView("base_frame_content", "KEY_VIEW_FLAG_JIJIN", true);
							}
						}
					}
				});
				jjmenuWin.addMenuItem(cljjMenu);
				jjmenuWin.addMenuItem(cwjjMenu);
				if (!jjmenuWin.isShow()) {
					jjmenuWin.show();
				}
			} else if (v.equals(main_menu_rzrq)) {
				// This branch checks RzrqAccounts rather than TradeAccounts and sets no login tag.
				// Before switching, it resets rzrq_menu_id to an empty string.
				if (!RzrqAccounts.isLogined) {
					bundle.putInt("MAIN_FLAG", 12);
					RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else {
					if (bundle.getInt("MAIN_FLAG") != 12) {
						bundle.putInt("MAIN_FLAG", 12);
						bundle.putString("rzrq_menu_id", "");
						changeView("base_frame_content", "KEY_VIEW_FLAG_RZRQ", true);
					}
				}
			} else if (v.equals(main_menu_setting)) {
				bundle.putInt("MAIN_FLAG", 14);
				changeView("base_frame_content", "KEY_VIEW_FLAG_SETTING", true);
			} else if (v.equals(main_menu_tzzbh)) {
				bundle.putInt("MAIN_FLAG", 24);
				changeView("base_frame_content", "KEY_VIEW_FLAG_TZZBH", true);
			} else if (v.equals(main_menu_zrtcj)) {
				// Uses login tag 11 and MAIN_FLAG 26, the same values as the zrtcj item of the
				// rtfw popup.
				if (!TradeAccounts.isLogined) {
					TradeAccounts.mTradeLoginTag = 11;
					bundle.putInt("MAIN_FLAG", 26);
					TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else {
					if (bundle.getInt("MAIN_FLAG") != 26) {
						bundle.putInt("MAIN_FLAG", 26);
						changeView("base_frame_content", "KEY_VIEW_FLAG_ZRTCJ", true);
					}
				}
			} else if (v.equals(main_menu_zrtjr)) {
				// Checks RzrqAccounts, setting its login tag to 2 and MAIN_FLAG to 27 before the
				// RZRQ login popup.
				if (!RzrqAccounts.isLogined) {
					RzrqAccounts.mTradeLoginTag = 2;
					bundle.putInt("MAIN_FLAG", 27);
					RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				} else {
					if (bundle.getInt("MAIN_FLAG") != 27) {
						bundle.putInt("MAIN_FLAG", 27);
						changeView("base_frame_content", "KEY_VIEW_FLAG_ZRTJR", true);
					}
				}
			} else if (v.equals(main_menu_rtfw)) {
				// The rtfw popup is also rebuilt on every tap. Its item listeners capture
				// rtfwmenuWin so they can dismiss this particular instance.
				MenuWindow rtfwmenuWin = new MenuWindow(v);
				MenuWindow.MenuItem rzrqMenu = Objects.requireNonNull(new MenuWindow(v)).new MenuItem();
				rzrqMenu.setIcon(Res.getDrawable("menu_rzrq"));
				rzrqMenu.setClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same steps as the main_menu_rzrq branch, including clearing
						// rzrq_menu_id, but the popup is dismissed first.
						rtfwmenuWin.dismiss();
						if (!RzrqAccounts.isLogined) {
							bundle.putInt("MAIN_FLAG", 12);
							RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
						} else {
							if (bundle.getInt("MAIN_FLAG") != 12) {
								bundle.putInt("MAIN_FLAG", 12);
								bundle.putString("rzrq_menu_id", "");
								changeView("base_frame_content", "KEY_VIEW_FLAG_RZRQ", true);
							}
						}
					}
				});

				MenuWindow.MenuItem zrtcjMenu = (new MenuWindow(v)).new MenuItem();
				zrtcjMenu.setIcon(Res.getDrawable("menu_zrtcj"));
				zrtcjMenu.setClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rtfwmenuWin.dismiss();
						if (!TradeAccounts.isLogined) {
							TradeAccounts.mTradeLoginTag = 11;
							bundle.putInt("MAIN_FLAG", 26);
							TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
						} else {
							if (bundle.getInt("MAIN_FLAG") != 26) {
								bundle.putInt("MAIN_FLAG", 26);
								changeView("base_frame_content", "KEY_VIEW_FLAG_ZRTCJ", true);
							}
						}
					}
				});

				MenuWindow.MenuItem zrtjrMenu = (new MenuWindow(v)).new MenuItem();
				zrtjrMenu.setIcon(Res.getDrawable("menu_zrtjr"));
				zrtjrMenu.setClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						rtfwmenuWin.dismiss();
						if (!RzrqAccounts.isLogined) {
							RzrqAccounts.mTradeLoginTag = 2;
							bundle.putInt("MAIN_FLAG", 27);
							RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
						} else {
							if (bundle.getInt("MAIN_FLAG") != 27) {
								bundle.putInt("MAIN_FLAG", 27);
								changeView("base_frame_content", "KEY_VIEW_FLAG_ZRTJR", true);
							}
						}
					}
				});
				// Only the rzrq and zrtcj items are added, in that order, so the popup shows those
				// two entries.
				rtfwmenuWin.addMenuItem(rzrqMenu);
				rtfwmenuWin.addMenuItem(zrtcjMenu);

				if (!rtfwmenuWin.isShow()) {
					rtfwmenuWin.show();
				}
			}
		}
	};

	/**
	 * 设置选择按钮
	 */
	@Override
	public void selectButton(int flagType) {
		// Maps a MAIN_FLAG value to its menu button and highlights that button without navigating
		// or touching the bundle: 9 maps to trade, 10 to jj, 12 to rzrq, 21 to cljj, 26 to zrtcj
		// or rtfw, and 27 to zrtjr.
		View v = null;
		switch (flagType) {
		case 9:
			v = main_menu_trade;
			break;
		case 10:
			v = main_menu_jj;
			break;
		case 12:
			v = main_menu_rzrq;
			break;
		case 21:
			v = main_menu_cljj;
			break;
		case 26:
			// this layout has no 转融通出借 button: its entry is in the 融通服务 popup
			v = main_menu_zrtcj != null ? main_menu_zrtcj : main_menu_rtfw;
			break;
		case 27:
			v = main_menu_zrtjr;
			break;
		default:
			break;
		}
		// Same restore step as in the listener. Updating preId here means the next reload check in
		// the listener compares against the button this method highlighted.
		if (base_frame_menu_all.getTag() != null) {
			ImageView temp = (ImageView) base_frame_menu_all.getTag();
			String entryName = base_frame_menu_all.getResources().getResourceEntryName(temp.getId());
			temp.setImageResource(Res.getDrawableID(String.format("%s_normal", entryName)));

			preId = temp.getId();
		}
		// Example: flagType 10 selects main_menu_jj, so the drawable looked up is
		// "main_menu_jj_selected".
		String entryName = base_frame_menu_all.getResources().getResourceEntryName(v.getId());
		String imgSrc = String.format("%s_selected", entryName);

		((ImageView) v).setImageResource(Res.getDrawableID(imgSrc));

		// The tag and selectedView are updated so that the listener's repeat-tap check and its
		// next restore step act on this button.
		base_frame_menu_all.setTag(v);
		selectedView = v;
	}
}
