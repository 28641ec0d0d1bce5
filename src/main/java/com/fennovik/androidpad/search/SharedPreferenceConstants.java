/*
 * Preference key names; the update-time key is a format pattern.
 */
package com.fennovik.androidpad.search;

public interface SharedPreferenceConstants {
    String USER_HOME_FUNS = "USER_HOME_FUNS";
    String KEYBOARDELF_UPDATE_TIME = "KEYBOARDELF_UPDATE_TIME_%s";//精灵搜索标志更新时间
}
