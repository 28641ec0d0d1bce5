/*
 * Slides its content child in or out from the edge named by position, with the handle child kept
 * on the far side and toggling the panel on click. onFinishInflate must run first to find both
 * children, reorder them and start closed. setOpen then records the new state and animates the
 * whole panel with a TranslateAnimation. When the slide ends, finish applies the content
 * visibility and the handle background and calls the listener. The animating flag makes setOpen
 * ignore requests until that point.
 */
package com.fennovik.androidpad.iact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.fennovik.commons.android.base.Res;

/**
 * 可滑动的面板：由把手（handle）和内容（content）两个子 View 组成，内容从 position 指定的一边
 * 滑出或收回；点击把手切换开合。
 * <p>
 * 布局属性（declare-styleable Panel）：position（top/bottom/left/right）、animationDuration、
 * handle、content（子 View 的 id）、linearFlying（无插值器时按线性滑动）、weight（展开后内容占
 * 父 View 的比例，0 为按内容自身大小）、openedHandle、closedHandle（开/合时把手的背景）。
 */
public class Panel extends LinearLayout {

	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	/** 面板开合的监听 */
	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	/**
	 * Read once from the layout attributes in the constructor.
	 */
	private final int position;
	private final int duration;
	private final boolean linearFlying;
	private final float weight;
	private final int handleId;
	private final int contentId;
	private final Drawable openedHandle;
	private final Drawable closedHandle;

	/**
	 * Null until onFinishInflate has found both by id.
	 */
	private View handle;
	private View content;
	private boolean open = false;
	private boolean animating = false;
	private OnPanelListener panelListener;
	private Interpolator interpolator;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Res.getStyleableIntArray("Panel"));
		// When the attributes are absent, the defaults are BOTTOM and 750 ms.
		position = a.getInt(Res.getStyleableInt("Panel_position"), BOTTOM);
		duration = a.getInteger(Res.getStyleableInt("Panel_animationDuration"), 750);
		linearFlying = a.getBoolean(Res.getStyleableInt("Panel_linearFlying"), false);
		weight = a.getFloat(Res.getStyleableInt("Panel_weight"), 0f);
		handleId = a.getResourceId(Res.getStyleableInt("Panel_handle"), 0);
		contentId = a.getResourceId(Res.getStyleableInt("Panel_content"), 0);
		openedHandle = a.getDrawable(Res.getStyleableInt("Panel_openedHandle"));
		closedHandle = a.getDrawable(Res.getStyleableInt("Panel_closedHandle"));
		a.recycle();
		// TOP and BOTTOM stack the children vertically; LEFT and RIGHT stack them horizontally.
		setOrientation(position == TOP || position == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		// Both ids must name views inside this layout, or inflation fails here.
		if (handle == null || content == null) {
			throw new IllegalArgumentException("Panel needs its handle and content children");
		}
		// 内容在靠近滑出边的一侧，把手在另一侧
		removeView(handle);
		if (position == TOP || position == LEFT) {
			addView(handle);
		} else {
			addView(handle, 0);
		}
		handle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A disabled panel ignores clicks on the handle.
				if (isEnabled()) {
					setOpen(!open, true);
				}
			}
		});
		content.setVisibility(GONE);
		setHandleBackground();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each measure pass sizes the content from the parent's last laid-out size: a parent
		// height of 800 with weight 0.25 gives 200 px, and before the parent's first layout the
		// result is 0.
		if (weight > 0 && content != null && getParent() instanceof View) {
			View parent = (View) getParent();
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			if (getOrientation() == VERTICAL) {
				lp.height = (int) (parent.getHeight() * weight);
			} else {
				lp.width = (int) (parent.getWidth() * weight);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnPanelListener(OnPanelListener onPanelListener) {
		panelListener = onPanelListener;
	}

	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * 打开或关闭面板。
	 * 
	 * @param open    目标状态
	 * @param animate 是否滑动过去
	 * @return 状态是否改变（已是目标状态或正在滑动时为 false）
	 */
	public boolean setOpen(boolean open, boolean animate) {
		if (this.open == open || animating) {
			return false;
		}
		this.open = open;
		if (open) {
			// The content has to be visible before sliding open, so that it has a size to measure.
			content.setVisibility(VISIBLE);
		}
		// A hidden panel, or animate set to false, skips the slide and settles at once.
		if (animate && getVisibility() == VISIBLE) {
			animating = true;
			if (open) {
				// 展开时等内容量出大小、绘制之前再开始滑动
				getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The listener is removed before the slide starts, so the slide begins on
						// the first draw only.
						getViewTreeObserver().removeOnPreDrawListener(this);
						startSlide();
						return true;
					}
				});
			} else {
				startSlide();
			}
		} else {
			finish();
		}
		return true;
	}

	private void startSlide() {
		// The distance is the content's height or width, negated for TOP and LEFT: opening a
		// BOTTOM panel with 300 px content slides from 300 to 0, and closing it slides from 0 to
		// 300.
		int distance = getOrientation() == VERTICAL ? content.getHeight() : content.getWidth();
		if (position == TOP || position == LEFT) {
			distance = -distance;
		}
		float from = open ? distance : 0;
		float to = open ? 0 : distance;
		TranslateAnimation animation = getOrientation() == VERTICAL ? new TranslateAnimation(0, 0, from, to)
				: new TranslateAnimation(from, to, 0, 0);
		animation.setDuration(duration);
		// An interpolator set through setInterpolator wins; linearFlying applies only when none is
		// set, and otherwise the animation's default is used.
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		} else if (linearFlying) {
			animation.setInterpolator(new LinearInterpolator());
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				// The flag is cleared before finish, so a listener can call setOpen again from its
				// callback.
				clearAnimation();
				animating = false;
				finish();
			}
		});
		startAnimation(animation);
	}

	/** 落定到当前状态并通知监听 */
	private void finish() {
		// After a close the content goes GONE only now, so it stays visible while sliding away.
		content.setVisibility(open ? VISIBLE : GONE);
		setHandleBackground();
		if (panelListener != null) {
			if (open) {
				panelListener.onPanelOpened(this);
			} else {
				panelListener.onPanelClosed(this);
			}
		}
	}

	private void setHandleBackground() {
		// A missing drawable leaves the handle's background as it was.
		Drawable d = open ? openedHandle : closedHandle;
		if (d != null) {
			handle.setBackground(d);
		}
	}
}
