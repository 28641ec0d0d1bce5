/*
 * Maps market ids to a quote server type and to one of three market types, and maps a market type
 * back to a representative market id.
 */
package com.fennovik.commons.mobileprotocol;

/**
 * 
 * 移动电讯协议常量
 * 
 */
public class ProtocolUtils {
	public static final int MARKET_TYPE_A = 0;
	public static final int MARKET_TYPE_HK = 1;
	public static final int MARKET_TYPE_QH = 2;

	public static final int getQuoteServerTypeAsMarketId(int marketId) {
		switch (marketId) {
		// 期货类市场
		case 17:
		case 18:
		case 20:
		case 24:
		case 31:
			return 32;
		case 32:
			return 64;
		default:
			return 4;
		}
	}

	/**
	 * Ids 17, 18, 20, 24 and 31 are QH and 32 is HK; getMarketId(QH) gives 31, so id 20 does not
	 * round-trip.
	 */
	public static final int getMarketType(int marketId) {
		switch (marketId) {
		// 期货类市场
		case 17:
		case 18:
		case 20:
		case 24:
		case 31:
			return MARKET_TYPE_QH;
		case 32:
			return MARKET_TYPE_HK;
		default:
			return MARKET_TYPE_A;
		}
	}

	public static final short getMarketId(int marketType) {
		short marketId = 3;

		switch (marketType) {
		case MARKET_TYPE_A:
			marketId = 3;
			break;
		case MARKET_TYPE_HK:
			marketId = 32;
			break;
		case MARKET_TYPE_QH:
			marketId = 31;
			break;
		}

		return marketId;
	}

	/**
	 * 转换lwCode的类型为股票类型或指数类型，指数类型为true否则为股票类型为false
	 * 
	 * @param wType
	 *            代码类型
	 * @return 是否为指数类型
	 */
	public static final boolean isStockIndex(short wType) {
		// True when bit 0x10 or bit 0x40 is set: 0x50 and 0x10 give true, 0x21 gives false.
		return 0x10 == (wType & 0x10)
				|| 0x40 == (wType & 0x40);
	}
}
