/*
 * Constant holding the app's C2D_MESSAGE permission name.
 */
package com.fennovik.androidpad.dongguan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fennovik.androidpad.permission.C2D_MESSAGE";
    }
}
