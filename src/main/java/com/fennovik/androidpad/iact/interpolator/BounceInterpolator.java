/*
 * Produces a bouncing ease: out is built from four parabolic segments, in mirrors out, and inout
 * joins a compressed in and a compressed out at the midpoint.
 */
package com.fennovik.androidpad.iact.interpolator;

import android.view.animation.Interpolator;

import com.fennovik.androidpad.iact.interpolator.EasingType.Type;

/**
 * 回弹插值器
 * 
 */
public class BounceInterpolator implements Interpolator {
	/** 类型 **/
	private Type type;

	public BounceInterpolator(Type _type) {
		this.type = _type;
	}

	@Override
	public float getInterpolation(float input) {
		return type == Type.IN ? in(input) : type == Type.OUT ? out(input)
				: type == Type.INOUT ? inout(input) : 0;
	}

	private float out(float t) {
		// 7.5625 is 2.75 squared, so the first parabola reaches exactly 1 at t = 1/2.75; for
		// example, t = 0.2 gives 0.3025.
		if (t < (1 / 2.75))
			return 7.5625f * t * t;
		if (t < (2 / 2.75))
			return 7.5625f * (t -= (1.5 / 2.75)) * t + 0.75f;
		if (t < (2.5 / 2.75))
			return 7.5625f * (t -= (2.25 / 2.75)) * t + 0.9375f;
		return 7.5625f * (t -= (2.625 / 2.75)) * t +0.984375f;
	}

	private float in(float t) {
		return 1 - out(1 - t);
	}

	private float inout(float t) {
		return t < 0.5f ? in(t * 2) * 0.5f : out(t * 2 - 1) * 0.5f + 0.5f;
	}
}
