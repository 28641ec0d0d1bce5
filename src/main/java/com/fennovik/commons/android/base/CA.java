/*
 * Keeps process-wide static UI state: the current application and activity, a stack of registered
 * custom dialogs with the newest first, orientation and screen size. View lookups turn a resource
 * name into an id through Res, then search the dialogs from newest to oldest before falling back
 * to the activity, so setActivity must run before any lookup. It also tracks network-message and
 * network-timer owners by walking ViewInfo trees. Owners from activity trees and from dialog trees
 * are kept in separate queues, and the getters merge them into fresh collections.
 */
package com.fennovik.commons.android.base;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import com.fennovik.commons.lang.CollectionUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.INetTimerOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CA {

	private static Application currentApplication;
	private static BaseActivity currentActivity;
	/**
	 * Head is the topmost dialog; getDialog, isDialogOnTop and the view lookups all read this
	 * order.
	 */
	private static LinkedList<BaseDialog> dialogs = new LinkedList<BaseDialog>();
	private static boolean isLandscape;
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * Activity-side and dialog-side owners live in separate queues, so a dialog's tree can be
	 * unregistered without touching the activity's owners.
	 */
	private static ConcurrentLinkedQueue<INetTimerOwner> currentNetTimerOwners = new ConcurrentLinkedQueue<INetTimerOwner>();
	private static ConcurrentLinkedQueue<INetTimerOwner> currentDialogNetTimerOwners = new ConcurrentLinkedQueue<INetTimerOwner>();

	private static ConcurrentLinkedQueue<INetMsgOwner> currentNetMsgOwners = new ConcurrentLinkedQueue<INetMsgOwner>();
	private static ConcurrentLinkedQueue<INetMsgOwner> currentDialogNetMsgOwners = new ConcurrentLinkedQueue<INetMsgOwner>();

	private static boolean FEATURE_PROGRESS = false;

	public static boolean isFEATURE_PROGRESS() {

		return FEATURE_PROGRESS;
	}

	public static void setFEATURE_PROGRESS(boolean fEATURE_PROGRESS) {

		FEATURE_PROGRESS = fEATURE_PROGRESS;
	}

	public static void setApplication(Application application) {
		currentApplication = application;
	}

	public static Application getApplication() {

		return currentApplication;
	}

	public static void setActivity(BaseActivity activity) {
		currentActivity = activity;
	}

	/**
	 * Re-adding a dialog that is already present moves it to the front instead of storing it
	 * twice; for example, [B, A] becomes [A, B] after addDialog(A).
	 */
	public static void addDialog(BaseDialog dialog) {
		if (dialogs.contains(dialog)) {
			dialogs.remove(dialog);
		}
		dialogs.addFirst(dialog);
	}

	public static void removeDialog(BaseDialog dialog) {
		dialogs.remove(dialog);
	}

	/**
	 * True while any dialog is registered, whether or not it is currently showing.
	 */
	public static boolean isDialogOnTop() {
		return dialogs.size() > 0;
	}

	public static BaseActivity getActivity() {
		return currentActivity;
	}

	public static BaseDialog getDialog() {
		return dialogs.size() > 0 ? dialogs.getFirst() : null;
	}

	/**
	 * A name that matches no view only produces a debug log line, and the caller receives null.
	 */
	public static View getView(String id) {
		int viewId = Res.getID(id);

		View v = CA.getView(viewId);
		if (v == null) {
			Logger.getLogger().d("CA", String.format("[%s][%s] is null", "getView", id));
		}

		return v;
	}

	public static View getActivityView(String id) {
		int viewId = Res.getID(id);

		return currentActivity.findViewById(viewId);
	}

	/**
	 * Returns the first match in newest-first order, or null when no registered dialog has the id.
	 */
	private static View getViewFromDialogs(int id) {
		View view = null;
		for (BaseDialog dia : dialogs) {
			view = dia.findViewById(id);
			if (view != null) {
				break;
			}
		}
		return view;
	}

	public static View getView(int id) {
		View view;

		// Look in the open dialogs first, then fall back to the activity
		BaseDialog currentDialog = getDialog();
		// While any dialog is registered, a dialog view shadows an activity view that has the same
		// id.
		if (currentDialog != null) {
			view = getViewFromDialogs(id);
			if (view == null) {
				view = currentActivity.findViewById(id);
			}
		} else {
			view = currentActivity.findViewById(id);
		}

		return view;
	}

	public static void setLandscape(boolean isLandscape) {
		CA.isLandscape = isLandscape;

	}

	public static boolean isLandscape() {

		return isLandscape;
	}

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;

	}

	public static int getScreenWidth() {

		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * getLocalVisibleRect fills the rect with the visible part of the view in the view's own
	 * coordinates, not in screen coordinates.
	 */
	public static Rect getViewRect(String id) {
		Rect rect = new Rect();
		View view = CA.getView(id);
		view.getLocalVisibleRect(rect);

		return rect;
	}

	public static Rect getViewRect(View view) {
		Rect rect = new Rect();
		view.getLocalVisibleRect(rect);

		return rect;
	}

	/**
	 * Example: with screenHeight 1920 and a content frame 1800 high, 120 is subtracted, so a
	 * screen y of 500 becomes 380. A null view yields {0, 0}. This needs setScreenSize and a
	 * content frame size to be set first.
	 */
	public static final int[] getLocationInFrame(View view) {
		int[] location = new int[2];
		if (view != null) {
			view.getLocationOnScreen(location);
			// Shift the screen y coordinate into the content frame
			location[1] -= (screenHeight - ContentFrameSizeProxy.getInstance().getRect().height());
		}

		return location;
	}

	public static boolean isTopAndBottomFramework = false;

	/**
	 * Returns a new queue with the activity owners followed by the dialog owners, so adding to it
	 * leaves the registries unchanged.
	 */
	public static Collection<INetMsgOwner> getCurrentNetMsgOwners() {
		ConcurrentLinkedQueue<INetMsgOwner> nmos = new ConcurrentLinkedQueue<INetMsgOwner>();
		CollectionUtils.addOnly(nmos, currentNetMsgOwners);
		CollectionUtils.addOnly(nmos, currentDialogNetMsgOwners);
		return nmos;
	}

	public static Collection<INetTimerOwner> getCurrentNetTimerOwners() {
		ConcurrentLinkedQueue<INetTimerOwner> ntos = new ConcurrentLinkedQueue<INetTimerOwner>();
		CollectionUtils.addOnly(ntos, currentNetTimerOwners);
		CollectionUtils.addOnly(ntos, currentDialogNetTimerOwners);
		return ntos;
	}

	/**
	 * Registers the handle of this node and of every descendant. A handle that implements both
	 * interfaces goes into both queues, and the contains checks stop it from being registered
	 * twice. A node with a null handle is skipped, but its children are still visited.
	 */
	public static final void addCurrentOwners(ViewInfo viewInfo) {
		if (viewInfo != null) {
			if (viewInfo.getHandle() != null) {
				boolean addNetMsg = false;
				boolean addNetTimer = false;
				IViewHandle h = viewInfo.getHandle();

				if ((h instanceof INetMsgOwner) && (!currentNetMsgOwners.contains(h))) {
					addNetMsg = currentNetMsgOwners.add((INetMsgOwner) h);
				}

				if ((h instanceof INetTimerOwner) && (!currentNetTimerOwners.contains(h))) {
					addNetTimer = currentNetTimerOwners.add((INetTimerOwner) h);
				}

				Logger.getLogger().d("CA", String.format("%s:[%s][vifg:%s][viHC:%s][HC:%s][NM:%s][NMS:%s][NT:%s][NTS:%s]",
						"addOwners", "AY", viewInfo.getViewFlag(), Integer.toHexString(viewInfo.hashCode()), Integer.toHexString(h.hashCode()),
						addNetMsg, currentNetMsgOwners.size(), addNetTimer, currentNetTimerOwners.size()));
			}

			for (ViewInfo childViewInfo : viewInfo.getChilds()) {
				addCurrentOwners(childViewInfo);
			}
		}
	}

	/**
	 * Same walk as addCurrentOwners, but it fills the dialog queues and logs with the "DL" tag.
	 */
	public static final void addDialogCurrentOwners(ViewInfo viewInfo) {
		if (viewInfo != null) {

			if (viewInfo.getHandle() != null) {
				boolean addNetMsg = false;
				boolean addNetTimer = false;
				IViewHandle h = viewInfo.getHandle();

				if ((h instanceof INetMsgOwner) && (!currentDialogNetMsgOwners.contains(h))) {
					addNetMsg = currentDialogNetMsgOwners.add((INetMsgOwner) h);
				}

				if ((h instanceof INetTimerOwner) && (!currentDialogNetTimerOwners.contains(h))) {
					addNetTimer = currentDialogNetTimerOwners.add((INetTimerOwner) h);
				}

				Logger.getLogger().d(
						"CA",
						String.format("%s:[%s][vifg:%s][viHC:%s][HC:%s][NM:%s][NMS:%s][NT:%s][NTS:%s]", "addOwners", "DL", viewInfo.getViewFlag(),
								Integer.toHexString(viewInfo.hashCode()), Integer.toHexString(h.hashCode()), addNetMsg, currentDialogNetMsgOwners.size(), addNetTimer,
								currentDialogNetTimerOwners.size()));
			}

			for (ViewInfo childViewInfo : viewInfo.getChilds()) {
				addDialogCurrentOwners(childViewInfo);
			}
		}
	}

	/**
	 * Removes each handle from both activity queues whatever its type. A handle that is not
	 * present only makes remove return false, which is logged.
	 */
	public static final void removeCurrentOwners(ViewInfo viewInfo) {
		if (viewInfo != null) {
			if (viewInfo.getHandle() != null) {
				IViewHandle h = viewInfo.getHandle();
				boolean removeNetMsg = currentNetMsgOwners.remove(h);
				boolean removeNetTimer = currentNetTimerOwners.remove(h);

				Logger.getLogger().d(
						"CA",
						String.format("%s:[%s][vifg:%s][viHC:%s][HC:%s][NM:%s][NMS:%s][NT:%s][NTS:%s]", "removeOwners", "AY", viewInfo.getViewFlag(),
								Integer.toHexString(viewInfo.hashCode()), Integer.toHexString(h.hashCode()), removeNetMsg, currentNetMsgOwners.size(), removeNetTimer,
								currentNetTimerOwners.size()));
			}

			for (ViewInfo childViewInfo : viewInfo.getChilds()) {
				removeCurrentOwners(childViewInfo);
			}
		}
	}

	/**
	 * Dialog-side counterpart of removeCurrentOwners, which leaves the activity registries
	 * untouched.
	 */
	public static final void removeDialogCurrentOwners(ViewInfo viewInfo) {
		if (viewInfo != null) {
			if (viewInfo.getHandle() != null) {
				IViewHandle h = viewInfo.getHandle();
				boolean removeNetMsg = currentDialogNetMsgOwners.remove(h);
				boolean removeNetTimer = currentDialogNetTimerOwners.remove(h);

				Logger.getLogger().d(
						"CA",
						String.format("%s:[%s][vifg:%s][viHC:%s][HC:%s][NM:%s][NMS:%s][NT:%s][NTS:%s]", "removeOwners", "DL", viewInfo.getViewFlag(),
								Integer.toHexString(viewInfo.hashCode()), Integer.toHexString(h.hashCode()), removeNetMsg, currentDialogNetMsgOwners.size(),
								removeNetTimer, currentDialogNetTimerOwners.size()));
			}

			for (ViewInfo childViewInfo : viewInfo.getChilds()) {
				removeDialogCurrentOwners(childViewInfo);
			}
		}
	}

	public static final void exit() {
		// Ends the whole JVM process with status 0, without going through any activity lifecycle.
		System.exit(0);
	}

	/**
	 * Dismisses showing dialogs; each dismiss takes its dialog out of the list, so a copy is
	 * iterated. The first exception stops the remaining dismissals and is only logged.
	 */
	public static void closeAllShowingCustomDialog() {
		if ((dialogs != null) && (dialogs.size() > 0)) {
			Logger.getLogger().e("CA.closeAllShowingCustomDialog", String.format("dialogs.size=%s", dialogs.size()));

			try {
				for (BaseDialog baseDialog : new ArrayList<BaseDialog>(dialogs)) {
					if (baseDialog != null) {
						if (baseDialog.isShowing()) {
							baseDialog.dismiss();
						}
					}
				}

			}
			catch (Exception e) {
				Logger.getLogger().e("closeAllShowingCustomDialog", e.getMessage());
			}
		}
	}

	/**
	 * Dismisses only the showing dialogs cached under the system key, then drops that cache entry,
	 * so later calls do nothing until dialogs are cached again.
	 */
	public static void closeAllShowingSystemDialog() {
		if ((!Dialogs.mCHMDialogs.isEmpty()) && Dialogs.mCHMDialogs.containsKey("KEY_SYSTEM_DIALOG_CACHE")) {

			ArrayList<Dialog> mADialogList = Dialogs.mCHMDialogs.get("KEY_SYSTEM_DIALOG_CACHE");

			for (Dialog dialog : mADialogList) {
				if (dialog != null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			}
			Dialogs.mCHMDialogs.remove("KEY_SYSTEM_DIALOG_CACHE");
		} 
	}
}
