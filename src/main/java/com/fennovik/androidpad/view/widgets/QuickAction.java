/*
 * The constructor inflates popup_horizontal and keeps its tracks container. Each addActionItem
 * inflates a row into that container and binds the row's click to its action and its position.
 * show measures the content and places the popup relative to the anchor's position on screen. The
 * popup is focusable and outside-touchable and has a transparent background drawable, so a touch
 * outside it reaches the window.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.data.ActionItem;

/**
 * 快捷操作菜单: a popup row of {@link ActionItem}s shown under (or, without room, over) an anchor
 * view. Clicking an item calls the {@link OnActionItemClickListener} and closes the popup.
 */
public class QuickAction extends PopupWindow {

	/** 菜单项点击回调: pos is the item's position in the order added, actionId its id. */
	public interface OnActionItemClickListener {
		public void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final LayoutInflater mInflater;
	private final View mRootView;
	private final ViewGroup mTrack;
	private OnActionItemClickListener mItemClickListener;
	/**
	 * Counts the items added, giving each new item its position. It is never reset.
	 */
	private int mChildPos;

	public QuickAction(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
		mRootView = mInflater.inflate(R.layout.popup_horizontal, null);
		mTrack = (ViewGroup) mRootView.findViewById(R.id.tracks);
		setContentView(mRootView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void addActionItem(final ActionItem action) {
		// Inflating with the track as parent but not attached gives the row the track's layout
		// params; addView attaches it below.
		View container = mInflater.inflate(R.layout.action_item_horizontal, mTrack, false);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);
		// A missing icon or title hides its view, so the item shows only the other one.
		if (action.getIcon() != null) {
			img.setImageDrawable(action.getIcon());
		} else {
			img.setVisibility(View.GONE);
		}
		if (action.getTitle() != null) {
			text.setText(action.getTitle());
		} else {
			text.setVisibility(View.GONE);
		}
		// Each click listener captures its own position. For example, the third item added gets 2.
		final int pos = mChildPos++;
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
				// The popup closes after every item click, whether or not a listener is set.
				dismiss();
			}
		});
		mTrack.addView(container);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	/** 在anchor下方居中显示, 下方放不下时显示在上方 */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());

		// Measuring with UNSPECIFIED makes the content report its natural size before it is shown.
		mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupWidth = mRootView.getMeasuredWidth();
		int popupHeight = mRootView.getMeasuredHeight();
		int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;

		// The popup is centred under the anchor. For example, an anchor spanning 100 to 300 on
		// screen and a popup 120 wide give x = 200 - 60 = 140.
		int x = anchorRect.centerX() - popupWidth / 2;
		int y = anchorRect.bottom;
		// For example, on an 800 px screen with the anchor's bottom at 700, a 150 px popup would
		// end at 850, so it goes above the anchor's top instead.
		if (y + popupHeight > screenHeight) {
			y = anchorRect.top - popupHeight;
		}
		// Negative coordinates are raised to 0, keeping the popup off the left and top edges.
		showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
	}
}
