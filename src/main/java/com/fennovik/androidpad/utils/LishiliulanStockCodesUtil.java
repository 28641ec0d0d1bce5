/*
 * Keeps a browsing history of A-share codes as one comma-separated string, newest first and capped
 * at 30 entries, backed by the "user_key_historycodes" preference. getInstance loads the string
 * from the preference whenever it is empty. addCodeLishiliulan changes only memory, so save() must
 * be called to persist it. clearCodes empties both memory and the preference.
 */
package com.fennovik.androidpad.utils;

import android.os.Bundle;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.handle.baseframe.MainMenuUtils;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;

public class LishiliulanStockCodesUtil {
	private static LishiliulanStockCodesUtil instance = new LishiliulanStockCodesUtil();
	private String myCodes = "";
	private int maxCount = 30;

	public static LishiliulanStockCodesUtil getInstance() {
		// Each call reloads while the in-memory string is empty, so after clearCodes the string is
		// read back as the cleared preference value.
		instance.initMyCodes();
		return instance;
	}

	public String getCodes() {
		return myCodes;
	}

	public void clearCodes() {
		myCodes = "";
		Sys.setPreference("mf_user_data", "user_key_historycodes", "");
	}

	public void addCodeLishiliulan(String code, Bundle bundle) {
		if (StringUtils.isEmpty(code.trim()))
			return;
		short wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		// 指数ABC联动
		int marketType = ProtocolUtils.getMarketType(wMarketID);
		// Only codes in the A-share market are recorded, and other markets leave the history
		// unchanged.
		if (marketType == ProtocolUtils.MARKET_TYPE_A) {

			if (!StringUtils.isEmpty(myCodes)) {
				boolean isFit = myCodes.indexOf(code) >= 0;
				// Removing "code," catches the code in any slot but the last, and removing the
				// bare code catches it as the last entry. Example: "600000,000001" with code
				// 000001 becomes "600000,", then "000001,600000," after prepending.
				if (isFit) {
					String tmpcode = code + ",";
					myCodes = myCodes.replace(tmpcode, "");
					myCodes = myCodes.replace(code, "");
				}
			}
			myCodes = code + "," + myCodes;
			int lastIndex = myCodes.lastIndexOf(',');
			// Strips the trailing comma left by an empty history or an emptied last slot. Example:
			// an empty history gives "000001," and then "000001".
			if (lastIndex == myCodes.length() - 1) {
				myCodes = myCodes.substring(0, lastIndex);
			}

			// One add can exceed 30 entries by only one, so dropping the single oldest entry at
			// the end restores the cap.
			if (isMaxCount()) {
				delLastCode();
			}
			// Linkage is switched off and the left panel is rebound with this stock's bundle only
			// while the history menu is the selected main menu.
			if (MainMenuUtils.flag_select_mainEquals(MainMenuUtils.MainMenuFlag.lishiliulan.getFlag())) {
				Sys.setPreference("mf_user_data", "HQ_ABC_LINKAGE", false);
				ViewGuide.reBindView("base_frame_left_content", bundle);
			}
		}
	}

	public void save() {
		Sys.setPreference("mf_user_data", "user_key_historycodes", myCodes);
	}

	private void initMyCodes() {
		if (StringUtils.isEmpty(myCodes)) {
			myCodes = (String) Sys.getPreference("mf_user_data", "user_key_historycodes", Sys.PREF_TYPE_STRING, "");
		}
	}

	private boolean isMaxCount() {
		return myCodes.indexOf(",") != -1 && myCodes.split(",").length > maxCount;
	}

	private void delLastCode() {
		int nIndex = myCodes.lastIndexOf(',');
		if ((nIndex >= 0)) {
			myCodes = myCodes.substring(0, nIndex);
		}
	}

}
