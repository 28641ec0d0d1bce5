/*
 * Maps animation progress to an eased value with a back curve that swings past its range.
 * getInterpolation picks the in, out or in-out formula by the type fixed at construction. Each
 * formula substitutes 1.70158 when overshot is 0, so zero means the default amount, not no
 * overshoot.
 */
package com.fennovik.androidpad.iact.interpolator;

import android.view.animation.Interpolator;

import com.fennovik.androidpad.iact.interpolator.EasingType.Type;

/**
 * 回退插值器
 * 
 */
public class BackInterpolator implements Interpolator {
	/** 类型，可选IN OUT INOUT **/
	private Type type;
	/** 超出的距离 **/
	private float overshot;

	public BackInterpolator(Type _type, float _overshot) {
		this.type = _type;
		this.overshot = _overshot;
	}

	@Override
	public float getInterpolation(float input) {
		// Any type other than IN, OUT or INOUT, including null, yields 0 for every input.
		return type == Type.IN ? in(input, overshot) : type == Type.OUT ? out(
				input, overshot) : type == Type.INOUT ? inout(input, overshot)
				: 0;
	}

	/**
	 * 入
	 */
	private float in(float t, float overshot) {
		// With the default and t = 0.5, 0.25 × (2.70158 × 0.5 − 1.70158) ≈ −0.088, so the value
		// dips below 0 before ending at 1 when t = 1.
		return t * t
				* (((overshot == 0 ? 1.70158f : overshot) + 1) * t - (overshot == 0 ? 1.70158f
						: overshot));
	}

	/**
	 * 出
	 */
	private float out(float t, float overshot) {
		return (--t)
				* t
				* (((overshot == 0 ? 1.70158f : overshot) + 1) * t + (overshot == 0 ? 1.70158f
						: overshot)) + 1;
	}

	/**
	 * 入出
	 */
	private float inout(float t, float overshot) {
		// 入出时超出距离放大1.525倍
		float s = (float) ((overshot == 0 ? 1.70158f : overshot) * 1.525);
		// Doubling t splits the range: the first half runs the in curve, and the second shifts t
		// into [−1, 0) and runs the out curve, each halved so they meet at 0.5.
		return (t *= 2) < 1 ? t * t * ((s + 1) * t - s) * 0.5f
				: ((t -= 2) * t * ((s + 1) * t + s) + 2) * 0.5f;
	}
}
