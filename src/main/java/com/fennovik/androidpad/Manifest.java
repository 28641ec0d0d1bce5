/*
 * Holds the package's C2D_MESSAGE permission name as a constant in a nested class.
 */
package com.fennovik.androidpad;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fennovik.androidpad.permission.C2D_MESSAGE";
    }
}
