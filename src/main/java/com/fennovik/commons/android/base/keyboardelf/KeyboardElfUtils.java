/*
 * Moves keyboard data between its in-memory map and a text form, and merges updates into it. save
 * writes each entry as market,type,code,pinyin,name, joins the entries with ';' and appends the
 * update date last. parseText reads that form back from a saved file or a raw resource, and
 * parseNetMsg applies a network message's additions and deletions. Every reader merges into the
 * KeyboardElfData it is given, overwriting entries with the same code and replacing mUpdateDate.
 */
package com.fennovik.commons.android.base.keyboardelf;

import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.IOUtils;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsg;

import android.content.Context;

import java.io.InputStream;

public class KeyboardElfUtils {

	/**
	 * 持久化键盘精灵文件
	 * @param ked
	 * @param filename 持久化文件名称
	 */
	public static void save(KeyboardElfData ked, String filename) {

		StringBuilder sText = new StringBuilder();
		int size = ked.keyboardcodelist.size();
		int i = 0;
		for (KeyboardCodeData keydata : ked.keyboardcodelist.values()) {
			String wMarkets = Short.toString(keydata.wMarketID);
			String wCodeTypes = Short.toString(keydata.wCodeType);
			String pszCodes = keydata.pszCode.toString();
			String pszPYCodes = keydata.pszPYCode.toString();
			String pszNames = keydata.pszName.toString();
			String newSText = wMarkets + "," + wCodeTypes + ","
					+ pszCodes + "," + pszPYCodes + "," + pszNames;
			// ';' goes before every entry but the first; for example, entries A and B with
			// mUpdateDate 123 give "1,2,A,pa,NameA;1,3,B,pb,NameB;123".
			if (i == 0) {
				sText.append(newSText);
			} else {
				sText.append(";" + newSText);
			}
			// 最后一项后追加更新日期
			if (i == size - 1){
				sText.append(";" + ked.mUpdateDate);
			}
			i++;
		}
		// Empty text skips opening the file, so an earlier saved file keeps its content.
		if (!StringUtils.isEmpty(sText.toString().trim())) {
			FileHelper fh = FileHelper.getInstance();
			// The file is written in MODE_PRIVATE; if init fails, nothing is written and the
			// failure is only logged inside FileHelper.
			if (fh.init(0, filename, Context.MODE_PRIVATE)) {
				fh.write(sText.toString().trim());
			}
		}

	}

	/**
	 * 从持久化的文件中读取键盘精灵
	 * @param filename 持久化文件名称
	 * @param mergeTargets 合并目标
	 */
	public static void readFromFile(String filename, KeyboardElfData mergeTargets) {
		FileHelper fh = FileHelper.getInstance();
		// The init result is ignored: if the file cannot be opened, read() does nothing, the text
		// stays empty and parseText leaves mergeTargets untouched.
		fh.init(1, filename, 1);
		fh.read();
		String elfData = fh.getReadText().trim();

		parseText(elfData, mergeTargets);
	}
	
	/**
	 * 从raw中读取键盘精灵
	 * @param rawname raw的文件
	 * @param mergeTargets 合并目标
	 */
	public static void readFromRes(String rawname, KeyboardElfData mergeTargets) {
		InputStream is = Res.getRaw(rawname);
		String elfData = IOUtils.readString(is);

		parseText(elfData, mergeTargets);
	}

	/**
	 * A resource counts as present when Res.getRaw returns a stream; that stream is closed right
	 * away, and close errors are ignored.
	 */
	public static boolean rawExist(String filename) {
		boolean bexist = false;
		
		InputStream is = Res.getRaw(filename);
		if(is != null){
			bexist = true;
		}
		
		if(is != null){
			try {
				is.close();
			} catch (Exception e) {
			}
		}
		
		return bexist;
	}
	
	/**
	 * True only when opening the file for reading succeeds.
	 */
	public static boolean fileExist(String filename) {
		FileHelper fh = FileHelper.getInstance();
		return fh.init(1, filename, 1);
	}
	

	/**
	 * 根据text合并键盘数据
	 * @param text 待解析文本
	 * @param mergeTargets 合并目标
	 */
	private static void parseText(String text, KeyboardElfData mergeTargets) {
		if (StringUtils.isEmpty(text)) {
			return;
		}
		
		// The last ';' piece is taken as the update date, so the loop stops one short; for
		// example, "1,2,A,pa,NameA;123" gives one entry A and mUpdateDate 123.
		String[] itemObjects = text.split(";");
		for (int i = 0; i < itemObjects.length - 1; i++) {
			String[] itemObject = itemObjects[i].split(",");
			// Each item needs at least five comma fields, and the first two must parse as shorts;
			// otherwise an exception is thrown partway through the merge.
			short wMarketyID = Short.valueOf(itemObject[0]);
			short wCodeType = Short.valueOf(itemObject[1]);
			String pszCode = itemObject[2];
			String pszPyCode = itemObject[3];
			String pszName = itemObject[4];
			KeyboardCodeData data = new KeyboardCodeData(wMarketyID,
					wCodeType, pszCode, pszPyCode, pszName);
			mergeTargets.keyboardcodelist.put(pszCode, data);
		}
		// A non-numeric last piece resets the date to 0 rather than keeping the old one.
		if (NumberUtils.isNumber(itemObjects[itemObjects.length - 1])) {
			mergeTargets.mUpdateDate = Integer
					.valueOf(itemObjects[itemObjects.length - 1]);
		} else {
			mergeTargets.mUpdateDate = 0;
		}
	}
	
	
	/**
	 * 根据网络返回信息合并键盘数据
	 * @param msg 网络返回信息
	 * @param mergeTargets 合并目标
	 */
	public static final KeyboardElfData parseNetMsg(HQNewCodeListMsg msg, KeyboardElfData mergeTargets) {
		
		// 添加
		for (int i = 0; msg.resp_nAddCodeNum > 0 && i < msg.resp_nAddCodeNum; i++) {
			
			// The resp_addcode arrays are read in parallel by index, so each must hold at least
			// resp_nAddCodeNum items; an added code replaces any entry with the same code.
			short wMarketyID = msg.resp_addcodewMarketID_s[i];
			short wCodeType = msg.resp_addcodewCodeType_s[i];
			String pszCode = msg.resp_addcodepszCode_s[i];
			String pszPyCode = msg.resp_addcodepszPYCode_s[i];
			String pszName = msg.resp_addcodepszName_s[i];
			
			KeyboardCodeData data = new KeyboardCodeData(wMarketyID,
					wCodeType, pszCode, pszPyCode, pszName);
			mergeTargets.keyboardcodelist.put(pszCode, data);
			
		}
		
		// 删除
		for (int i = 0; i < msg.resp_nDelCodeNum; i++) {
			// Deletions run after additions, so a code that is both added and deleted in one
			// message ends up removed.
			mergeTargets.keyboardcodelist.remove(msg.resp_delcodepszCode_s[i]);
		}
		
		// The message date replaces the stored date in every case; the object returned is the same
		// mergeTargets that was passed in.
		mergeTargets.mUpdateDate = msg.resp_nDate;

		Logger.getLogger().i("KeyboardElfUtils", String.format("%s,%s,nData:%s", "readFromNet", mergeTargets.keyboardcodelist.size(),
				mergeTargets.mUpdateDate));
		
		return mergeTargets;
	}
	
}
