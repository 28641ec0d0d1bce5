/*
 * Holds only the short constant 9999 and no other members.
 */
package com.fennovik.commons.mobileprotocol.jy;

public class JYKTSJCGMsg {
	public static final short JY_KTSJCGMsg = 9999;
}
