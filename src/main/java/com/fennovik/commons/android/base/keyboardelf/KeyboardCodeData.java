/*
 * Plain record for one keyboard entry: market ID, code type, code, pinyin code and name.
 */
package com.fennovik.commons.android.base.keyboardelf;

public class KeyboardCodeData {
	// 市场ID
	public short wMarketID;
	// 代码类型
	public short wCodeType;
	// 股票代码
	public String pszCode;
	// 股票拼音
	public String pszPYCode;
	// 股票名称
	public String pszName;

	public KeyboardCodeData(short wMarketID, short wCodeType, String pszCode,
			String pszPYCode, String pszName) {
		this.wMarketID = wMarketID;
		this.wCodeType = wCodeType;
		this.pszCode = pszCode;
		this.pszPYCode = pszPYCode;
		this.pszName = pszName;
	}

	public KeyboardCodeData() {
		this.wMarketID = 0;
		this.wCodeType = 0;
		this.pszCode = "";
		this.pszPYCode = "";
		this.pszName = "";
	}

	/**
	 * Equality compares only pszCode, so two entries with the same code are equal whatever their
	 * market, type or name; null and other types give false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof KeyboardCodeData) {
			KeyboardCodeData hcd = (KeyboardCodeData) o;
			if (hcd.pszCode.equals(this.pszCode)) {
				return true;
			}
		}
		return false;
	}
}
