package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fennovik.androidpad.R;

import java.util.ArrayList;

/**
 * @description 依附于锚点View弹出的图标菜单
 */
public class MenuWindow extends PopupWindow {
	/**
	 * Only values 1 to 4 are handled by setAnimationStyle. Any other value leaves the inner
	 * window's animation style unchanged. ANIM_AUTO picks the style from the anchor's horizontal
	 * position.
	 */
	public static final int ANIM_GROW_FROM_LEFT	= 1;
	public static final int ANIM_GROW_FROM_RIGHT	= 2;
	public static final int ANIM_GROW_FROM_CENTER	= 3;
	public static final int ANIM_AUTO		= 4;

	private Context context;
	private PopupWindow window;
	private View root;
	private Drawable background = null;
	private WindowManager windowManager;

	private Animation mTrackAnim;

	private LayoutInflater inflater;
	private ViewGroup mTrack;
	private ArrayList<MenuItem> menuItems;
	private boolean animateTrack;

	private int rootWidth=0;
	private int animStyle;

	private View anchor;
	private int rootHeight=0;

	/**
	 * Constructor.
	 *
	 * @param anchor
	 *            {@link View} on where the popup window should be displayed
	 */
	public MenuWindow(View anchor) {
		super(anchor);

		this.anchor = anchor;

		// The menu is actually shown through this inner PopupWindow. show() calls
		// window.showAtLocation, and dismiss() and isShow() act on it as well.
		this.window = new PopupWindow(anchor.getContext());

		// when a touch even happens outside of the window
		// make the window go away
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE is only delivered because preShow sets setOutsideTouchable(true).
				// Returning true consumes the touch that closed the menu.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					MenuWindow.this.window.dismiss();

					return true;
				}

				return false;
			}
		});

		context = anchor.getContext();
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

		menuItems = new ArrayList<MenuItem>();

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		root = (ViewGroup) inflater.inflate(R.layout.menu_popwin, null);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Width and height are first measured here. show() measures again once the menu items are
		// added and positions the window using those values.
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		rootWidth = root.getMeasuredWidth();
		rootHeight = root.getMeasuredHeight();

		setContentView(root);

		mTrackAnim = AnimationUtils.loadAnimation(context, R.anim.rail);

		mTrackAnim.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float t) {
				// Pushes past the target area, then snaps back into place.
				// Equation for graphing: 1.2-((x*1.55)-1.1)^2
				final float inner = (t * 1.55f) - 1.1f;

				// At t=0 this gives -0.01, it peaks at 1.2 near t=0.71, and it ends at about
				// 0.9975 at t=1.
				return 1.2f - inner * inner;
			}
		});

		mTrack=(ViewGroup) root.findViewById(R.id.tracks);

		animStyle = ANIM_AUTO;
		animateTrack = true;
	}

	/**
	 * Set animation will be animated when tracks view start or not. Should be
	 * called before show()
	 *
	 * @param animateTrack
	 *            If true, track view will be animated. Otherwise, do not.
	 */
	public void animateTrack(boolean animateTrack) {
		this.animateTrack = animateTrack;
	}

	/**
	 * Set animation style
	 *
	 * @param animStyle
	 *            animation style, default is set to ANIM_AUTO
	 */
	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	/**
	 * Add menu item
	 *
	 * @param MenuItem
	 */
	public void addMenuItem(MenuItem MenuItem) {
		this.menuItems.add(MenuItem);
	}

	/**
	 * Show window above the anchor view, or below it if there is not enough room above
	 */
	public void show() {
		preShow();
		// Item views are built only while the track is empty, so menu items added after the first
		// show() never appear.
		createActionList();

		root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rootWidth = root.getMeasuredWidth();
		rootHeight = root.getMeasuredHeight();

		int xPos, yPos;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(
				location[0],
				location[1],
				location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight()
		);

		int screenWidth= windowManager.getDefaultDisplay().getWidth();

		// The menu is centred on the anchor's left edge, not its centre. For example, anchor left
		// 300 and rootWidth 200 give x=200.
		xPos=anchorRect.left - rootWidth/2;
		yPos=anchorRect.top - rootHeight;
		 
		boolean onTop=true;

		// If the menu is taller than the space above the anchor, it is placed at the anchor's
		// bottom edge instead.
		if(rootHeight>anchorRect.top){
			yPos=anchorRect.bottom;
			onTop=false;
		}

		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	/**
	 * Prepare the inner popup window before showing
	 */
	protected void preShow() {
		if (root == null) {
			throw new IllegalStateException("");
		}

		// PopupWindow needs a background drawable to dismiss on outside touches. An empty
		// BitmapDrawable provides one that draws nothing.
		if (background == null) {
			window.setBackgroundDrawable(new BitmapDrawable());
		} else {
			window.setBackgroundDrawable(background);
		}

		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);

		window.setContentView(root);
	}

	/**
	 * Set animation style
	 *
	 * @param screenWidth
	 *            screen width
	 * @param requestedX
	 *            distance from left edge
	 * @param onTop flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
	 * 		  and vice versa
	 */
	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		// ANIM_AUTO compares half of the anchor's centre X with quarters of the screen width.
		// Screen 1280 and centre 800 give 400, which lies between 320 and 960, so the centre style
		// is used. A value of exactly 320 falls through to the right style.
		int arrowPos = requestedX / 2;

		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Left : R.style.Animations_PopDownMenu_Left);
			break;
			
		case ANIM_GROW_FROM_RIGHT:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Right : R.style.Animations_PopDownMenu_Right);
			break;
			
		case ANIM_GROW_FROM_CENTER:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;
			
		case ANIM_AUTO:
			if (arrowPos < screenWidth / 4) {
				window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Left : R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
				window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Center : R.style.Animations_PopDownMenu_Center);
			} else {
				window.setAnimationStyle((onTop) ? R.style.Animations_PopDownMenu_Right : R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}

	/**
	 * Create action list
	 */
	private void createActionList() {
		View view;
		int index=0;

		if(mTrack.getChildCount() == 0){
			for (int i = 0; i < menuItems.size(); i++) {
				Drawable icon = menuItems.get(i).getIcon();
				View.OnClickListener listener = menuItems.get(i).getClickListener();

				view = getActionItem(icon, listener);

				view.setFocusable(true);
				view.setClickable(true);

				// index always equals i, so items keep the order in which they were added.
				mTrack.addView(view, index);

				index++;
			}
		}
	}

	/**
	 * Get action item {@link LinearLayout} that contains an {@link ImageView}
	 *
	 * @param icon
	 * @param listener
	 * @return action item {@link LinearLayout}
	 */
	private View getActionItem(Drawable icon, View.OnClickListener listener) {
		LinearLayout container=(LinearLayout)inflater.inflate(R.layout.menu_item, null);

		ImageView img_icon = (ImageView)container.findViewById(R.id.icon);

		if (img_icon != null) {
			img_icon.setImageDrawable(icon);
			// The click listener is set on the icon, not on the surrounding container.
			img_icon.setOnClickListener(listener);
		} else {
			img_icon.setVisibility(View.GONE);
		}

		return container;
	}

	/**
	 * Returns null until the first show() has built the item views.
	 */
	public ImageView getActionView(int index){
		ImageView img_icon = null;
		
		if(mTrack != null && mTrack.getChildCount()>0){
			LinearLayout container=(LinearLayout) mTrack.getChildAt(index);
			
			img_icon=(ImageView) container.findViewById(R.id.icon);
		}
		
		return img_icon;
	}
	
	/**
	 * Dismiss this window and the inner popup window
	 */
	@Override
	public void dismiss() {
		// Both windows are dismissed: this outer one and the inner one that is actually displayed.
		super.dismiss();

		window.dismiss();
	}

	public boolean isShow(){
		return (window.isShowing()) ? true: false;
	}
	
	/** Menu item with an icon and a click listener */
	public class MenuItem {
		private Drawable icon;
		private View.OnClickListener clickListener;

		public MenuItem() {}
		public MenuItem(Drawable icon) {
			this.icon = icon;
		}

		public Drawable getIcon() {
			return icon;
		}

		public void setIcon(Drawable icon) {
			this.icon = icon;
		}

		public View.OnClickListener getClickListener() {
			return clickListener;
		}
		public void setClickListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}
	}
}
