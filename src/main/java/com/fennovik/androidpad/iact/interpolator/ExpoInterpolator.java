/*
 * Produces base-2 exponential easing, choosing the in, out or in-out formula by the constructed
 * type; an unknown type gives 0.
 */
package com.fennovik.androidpad.iact.interpolator;

import android.view.animation.Interpolator;

import com.fennovik.androidpad.iact.interpolator.EasingType.Type;

/**
 * 指数插值器
 * 
 */
public class ExpoInterpolator implements Interpolator {
	/** 类型，可选IN OUT INOUT **/
	private Type type;

	public ExpoInterpolator(Type _type) {
		this.type = _type;
	}

	@Override
	public float getInterpolation(float input) {
		return type == Type.IN ? in(input) : type == Type.OUT ? out(input)
				: type == Type.INOUT ? inout(input) : 0;
	}

	private float in(float t) {
		// t = 0 is handled separately because 2^(10·(0−1)) is about 0.001, not 0; t = 0.5 gives
		// 2^−5 = 0.03125.
		return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
	}

	private float out(float t) {
		return t >= 1 ? 1 : (float) (-Math.pow(2, 10 * -t) + 1);
	}

	private float inout(float t) {
		if (t == 0)
			return 0;
		if (t >= 1)
			return 1;
		if ((t *= 2) < 1)
			return (float) (0.5 * Math.pow(2, 10 * (t - 1)));
		// Doubled t splits the range; for example, t = 0.25 becomes 0.5 and yields 0.5 × 2^−5 ≈
		// 0.016.
		return (float) (0.5 * (-Math.pow(2, -10 * (t - 1)) + 2));
	}
}
