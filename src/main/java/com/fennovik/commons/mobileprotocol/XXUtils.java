/*
 * Pulls the timestamp values out of the expand list of an XXHQLBMsg as an int array or a string
 * array, skipping zero or empty entries; a null list yields an empty array.
 */
package com.fennovik.commons.mobileprotocol;

import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;

import java.util.List;
import java.util.Map;

public class XXUtils {
	/**
	 * 成交时间序列
	 * */
	public static final int[] getTimestamp(XXHQLBMsg msg) {
		List<Map<String, String>> lst = msg.resp_sExpand_list;
		if (lst != null) {
			int[] timestamps = new int[lst.size()];
			int i = 0;
			for (Map<String, String> map : lst) {
				String ts = map.get("timestamp");

				int ts_int = NumberUtils.toInt(ts);
				Logger.getLogger().e(
						"XXUtils",
						String.format("lst.size()=%s, timestamp=%s, get=%s",
								lst.size(), ts_int, map.get("timestamp")));
				if (ts_int != 0) {
					timestamps[i++] = ts_int;
				}
			}

			// Values that convert to 0 are skipped, and the result has one slot past the kept
			// ones, left 0: timestamps 100, 0, 200 give {100, 200, 0}.
			int[] rTimestamp = new int[i + 1];
			System.arraycopy(timestamps, 0, rTimestamp, 0,
					Math.min(rTimestamp.length, timestamps.length));
			return rTimestamp;
		}
		return new int[0];
	}

	/**
	 * 成交时间序列
	 * */
	public static final String[] getTimestamp2(XXHQLBMsg msg) {
		List<Map<String, String>> lst = msg.resp_sExpand_list;
		if (lst != null) {
			String[] timestamps = new String[lst.size()];
			int i = 0;
			for (Map<String, String> map : lst) {
				String ts = map.get("timestamp");

				if (!StringUtils.isEmpty(ts) && !ts.equals("0")) {
					timestamps[i++] = ts;
				}
			}

			// If nothing was kept, the result is one null element rather than empty: timestamps
			// "0" and "" give {null}.
			if (i == 0) {
				i = 1;
			}
			String[] rTimestamp = new String[i];
			System.arraycopy(timestamps, 0, rTimestamp, 0,
					Math.min(rTimestamp.length, timestamps.length));
			return rTimestamp;
		}
		return new String[0];
	}
}
