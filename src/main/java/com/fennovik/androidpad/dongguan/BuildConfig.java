package com.fennovik.androidpad.dongguan;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
