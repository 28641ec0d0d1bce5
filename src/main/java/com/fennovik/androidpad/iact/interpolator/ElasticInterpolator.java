/*
 * Produces an elastic ease whose value oscillates past its range as a sine wave inside a base-2
 * exponential envelope. Each formula returns the endpoints directly, fills in default period and
 * amplitude, derives the phase shift s, then evaluates the curve.
 */
package com.fennovik.androidpad.iact.interpolator;

import android.view.animation.Interpolator;

import com.fennovik.androidpad.iact.interpolator.EasingType.Type;

/**
 * 弹性插值器
 * 
 */
public class ElasticInterpolator implements Interpolator {
	/** 类型，可选IN OUT INOUT **/
	private Type type;
	/** 振幅 **/
	private float amplitude;
	/** 周期 **/
	private float period;

	public ElasticInterpolator(Type _type, float _amplitude, float _period) {
		this.type = _type;
		this.amplitude = _amplitude;
		this.period = _period;
	}

	@Override
	public float getInterpolation(float input) {
		return type == Type.IN ? in(input, amplitude, period)
				: type == Type.OUT ? out(input, amplitude, period)
						: type == Type.INOUT ? inout(input, amplitude, period)
								: 0;
	}

	/**
	 * 入
	 */
	private float in(float t, float a, float p) {
		// Exact 0 and any input of 1 or more return the endpoints directly, so the output is
		// pinned there and inputs above 1 are clamped.
		if (t == 0) {
			return 0;
		}
		if (t >= 1) {
			return 1;
		}

		double PI2 = Math.PI * 2;
		// A period of 0 means the default 0.3.
		p = p == 0 ? 0.3f : p;

		float s;
		// Amplitudes below 1 are raised to 1 with a quarter-period shift; for larger amplitudes, s
		// = p/(2π)·asin(1/a) makes a·sin(asin(1/a)) equal 1, so the curve still ends at 1.
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else {
			s = (float) (p / PI2 * Math.asin(1 / a));
		}

		return (float) -(a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * PI2 / p));
	}

	/**
	 * 出
	 */
	private float out(float t, float a, float p) {
		if (t == 0) {
			return 0;
		}
		if (t >= 1) {
			return 1;
		}

		double PI2 = Math.PI * 2;
		p = p == 0 ? 0.3f : p;

		float s;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else {
			s = (float) (Math.asin(1 / a) * (p / PI2));
		}

		// With a = 1, p = 0.3 and t = 0.5: s = 0.075, the sine term is 0.5, and the result is
		// 0.03125 × 0.5 + 1 ≈ 1.016.
		return (float) (a * Math.pow(2, - 10 * t) * Math.sin((t - s) * PI2 / p) + 1);
	}

	/**
	 * 入出
	 */
	private float inout(float t, float a, float p) {
		if (t == 0) {
			return 0;
		}
		if (t >= 1) {
			return 1;
		}

		double PI2 = Math.PI * 2;
		// The in-out default period is 0.45000002 instead of 0.3.
		p = p == 0 ? 0.45000002f : p;

		float s;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else {
			s = (float) (p / PI2 * Math.asin(1 / a));
		}

		// Doubled t gives each half its own unit span: the first half is the negated in curve
		// halved, and the second oscillates around 1 with half the out curve's swing.
		if ((t *= 2) < 1) {
			return (float) -0.5 * (float) (a * Math.pow(2, 10 * (t -= 1))
					* Math.sin((t - s) * PI2 / p));
		}
		return (float) (a * Math.pow(2, -10 * (t -= 1)) * Math.sin((t - s)
				* PI2 / p) * 0.5 + 1);
	}
}
