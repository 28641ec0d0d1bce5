/*
 * Keeps a recent-history list in the "mf_system_data" preferences as six parallel comma-separated
 * strings (codes, names, markets, types, prices, tags), where the nth item of each string belongs
 * to the same entry. Adding runs in three steps. deleteOldMySearchHistoryRelatingInfos first drops
 * stored entries with a matching code. Then addMySearchHistoryRI or addMySearchHistoryRIs prepends
 * each field to its own string, so the newest entry comes first, and
 * outDeleteMySearchHistoryRelatingInfos cuts every string back to showCount items. Every getter
 * re-reads its preference and overwrites its cached field, and getMySearchHistoryInfos splits the
 * strings back into one row per entry.
 */
package com.fennovik.androidpad.search;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.commons.lang.StringUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的最近浏览记录
 */
public class SearchHistory {

    /**
     * One shared instance, so every caller of getInstance works on the same showCount and the same
     * cached fields.
     */
    private static SearchHistory mHistory = new SearchHistory();

    /**
     * Cached copy of the stored codes string, overwritten by each getMySearchHistoryCodes call, so
     * it is current only right after the getter runs; the five fields below work the same way for
     * their own keys.
     */
    private String mySearchHistoryCodes;
    private String mySearchHistoryNames;
    private String mySearchHistoryMarkets;
    private String mySearchHistoryTypes;
    private String mySearchHistoryPrices;
    private String mySearchHistoryTags;
    /**
     * Most entries kept after an add; it is not written to preferences, so it starts at 6 whenever
     * the class is loaded.
     */
    private int showCount = 6;

    public static SearchHistory getInstance() {
        return mHistory;
    }

    public String getMySearchHistoryCodes() {
        // Reads the value fresh on every call, so strings saved by any other method are seen at
        // once.
        mySearchHistoryCodes = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryCodes", Sys.PREF_TYPE_STRING);
        return mySearchHistoryCodes;
    }

    /**
     * Returns the six stored strings in the fixed order codes, names, markets, types, prices,
     * tags, each freshly read.
     */
    public String[] getMySearchHistoryAllRelatingInfos() {
        String[] allRelatingInfos = { getMySearchHistoryCodes(),
                getMySearchHistoryNames(), getMySearchHistoryMarkets(),
                getMySearchHistoryTypes(), getMySearchHistoryPrices(),
                getMySearchHistoryTags() };
        return allRelatingInfos;
    }

    /**
     * 获取mySearchHistory所有信息
     * 
     * @return
     */
    public String[][] getMySearchHistoryInfos() {
        // Stays a zero-length array, and is returned as such, when no codes are stored.
        String[][] datas = new String[0][];
        // Only codes, names, markets and types are split; prices and tags are not part of the
        // rows.
        String[] codes = getMySearchHistoryCodes().trim().split(",");
        String[] names = getMySearchHistoryNames().trim().split(",");
        String[] markets = getMySearchHistoryMarkets().trim().split(",");
        String[] types = getMySearchHistoryTypes().trim().split(",");

        // The emptiness check is needed because splitting an empty string yields one empty
        // element, so codes.length alone would be 1 and give a row of blanks.
        if (!TextUtils.isEmpty(getMySearchHistoryCodes().trim())
                && codes.length > 0) {
            // Each row has five columns: code, name, an empty slot, type, market. Example: codes
            // "A,B", names "n1,n2", markets "m,m", types "0,0" give
            // {{"A","n1","","0","m"},{"B","n2","","0","m"}}, newest first.
            int[] dimensions = { codes.length, 5 };
            datas = (String[][]) Array.newInstance(String.class, dimensions);
            // Names, types and markets are read at the code index, so every one of those lists
            // must hold at least as many items as codes.
            for (int i = 0; i < codes.length; i++) {
                datas[i][0] = codes[i];
                datas[i][1] = names[i];
                datas[i][2] = "";
                datas[i][3] = types[i];
                datas[i][4] = markets[i];
            }
        }
        return datas;
    }

    public String getMySearchHistoryNames() {
        mySearchHistoryNames = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryNames", Sys.PREF_TYPE_STRING);
        return mySearchHistoryNames;
    }

    public String getMySearchHistoryMarkets() {
        mySearchHistoryMarkets = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryMarkets", Sys.PREF_TYPE_STRING);
        return mySearchHistoryMarkets;
    }

    public String getMySearchHistoryTypes() {
        mySearchHistoryTypes = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryTypes", Sys.PREF_TYPE_STRING);
        return mySearchHistoryTypes;
    }

    public String getMySearchHistoryPrices() {
        mySearchHistoryPrices = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryPrices", Sys.PREF_TYPE_STRING);
        return mySearchHistoryPrices;
    }

    public String getMySearchHistoryTags() {
        mySearchHistoryTags = (String) Sys.getPreference("mf_system_data",
                "mySearchHistoryTags", Sys.PREF_TYPE_STRING);
        return mySearchHistoryTags;
    }

    /**
     * Clears the six cached fields. With isSave false nothing reaches preferences, and the next
     * getter call reads the old values back, so pass true to really delete. isShowMsg only
     * controls the confirmation message.
     */
    public void deleteAllMySearchHistoryRelatingInfos(boolean isSave,
            boolean isShowMsg) {

        mySearchHistoryCodes = "";
        mySearchHistoryNames = "";
        mySearchHistoryMarkets = "";
        mySearchHistoryTypes = "";
        mySearchHistoryPrices = "";
        mySearchHistoryTags = "";
        if (isSave) {
            saveMySearchHistoryCodes(mySearchHistoryCodes);
            saveMySearchHistoryNames(mySearchHistoryNames);
            saveMySearchHistoryMarkets(mySearchHistoryMarkets);
            saveMySearchHistoryTypes(mySearchHistoryTypes);
            saveMySearchHistoryPrices(mySearchHistoryPrices);
            saveMySearchHistoryTags(mySearchHistoryTags);
        }
        if (isShowMsg) {
            Sys.showMessage("清除浏览历史成功！");
        }
    }

    /**
     * Writes the whole string for the key, replacing the old value; the save methods below do the
     * same for their own keys and none of them updates the cached field.
     */
    public void saveMySearchHistoryCodes(String code) {
        Sys.setPreference("mf_system_data", "mySearchHistoryCodes", code);
    }

    public void saveMySearchHistoryNames(String name) {
        Sys.setPreference("mf_system_data", "mySearchHistoryNames", name);
    }

    public void saveMySearchHistoryMarkets(String market) {
        Sys.setPreference("mf_system_data", "mySearchHistoryMarkets", market);
    }

    public void saveMySearchHistoryTypes(String type) {
        Sys.setPreference("mf_system_data", "mySearchHistoryTypes", type);
    }

    public void saveMySearchHistoryPrices(String price) {
        Sys.setPreference("mf_system_data", "mySearchHistoryPrices", price);
    }

    public void saveMySearchHistoryTags(String tag) {
        Sys.setPreference("mf_system_data", "mySearchHistoryTags", tag);
    }

    /**
     * 增加一条浏览记录,type,price,tag为空时用"0"代替
     */
    public void addMySearchHistoryRelatingInfo(String code, String name,
            String market, String type, String price, String tag) {
        // Does nothing unless code, name and market are all non-null.
        if (code != null && name != null & market != null) {
            // Replacing null with "0" makes each of the six lists gain exactly one item, so the
            // lists stay aligned.
            if (type == null) {
                type = "0";
            }
            if (price == null) {
                price = "0";
            }
            if (tag == null) {
                tag = "0";
            }
            // Removing any stored entry with the same code, ignoring case, makes a repeated code
            // move to the front instead of appearing twice: stored "B,A" plus A becomes "B" here
            // and "A,B" after the prepends.
            deleteOldMySearchHistoryRelatingInfos(new String[] { code });
            // Each call changes only the list picked by its first argument and ignores the other
            // arguments, so all six calls must run to keep the lists the same length.
            addMySearchHistoryRI(0, code, null, null, null, null, null);
            addMySearchHistoryRI(1, null, name, null, null, null, null);
            addMySearchHistoryRI(2, null, null, market, null, null, null);
            addMySearchHistoryRI(3, null, null, null, type, null, null);
            addMySearchHistoryRI(4, null, null, null, null, price, null);
            addMySearchHistoryRI(5, null, null, null, null, null, tag);
            // Cuts every list back to showCount items, dropping the oldest ones at the end.
            outDeleteMySearchHistoryRelatingInfos();
        }
    }

    /**
     * 增加多条浏览记录,types,prices,tags为空时每条用"0"代替
     */
    public void addMySearchHistoryRelatingInfos(String[] codes,
            String[] names, String[] markets, String[] types, String[] prices,
            String[] tags) {
        // Works like the single-record add. A null types, prices or tags array becomes an
        // array holding one "0" per code.
        if (codes != null && names != null & markets != null) {
            if (types == null) {
                types = new String[codes.length];
                Arrays.fill(types, "0");
            }
            if (prices == null) {
                prices = new String[codes.length];
                Arrays.fill(prices, "0");
            }
            if (tags == null) {
                tags = new String[codes.length];
                Arrays.fill(tags, "0");
            }
            // Each array is prepended whole, so names, markets and any given types, prices or tags
            // must have the same length as codes, or the lists fall out of step.
            deleteOldMySearchHistoryRelatingInfos(codes);
            addMySearchHistoryRIs(0, codes, null, null, null, null, null);
            addMySearchHistoryRIs(1, null, names, null, null, null, null);
            addMySearchHistoryRIs(2, null, null, markets, null, null, null);
            addMySearchHistoryRIs(3, null, null, null, types, null, null);
            addMySearchHistoryRIs(4, null, null, null, null, prices, null);
            addMySearchHistoryRIs(5, null, null, null, null, null, tags);
            // When more new codes than showCount are added, only the first showCount items of the
            // batch survive this trim.
            outDeleteMySearchHistoryRelatingInfos();
        }
    }

    /**
     * Removes every stored entry whose code equals one of codes ignoring case, keeps the rest in
     * their order and saves all six lists; codes must not be null.
     */
    public void deleteOldMySearchHistoryRelatingInfos(String[] codes) {
        String codeInfo = getMySearchHistoryCodes();
        String nameInfo = getMySearchHistoryNames();
        String marketInfo = getMySearchHistoryMarkets();
        String typeInfo = getMySearchHistoryTypes();
        String priceInfo = getMySearchHistoryPrices();
        String tagInfo = getMySearchHistoryTags();
        // When nothing is stored there is nothing to remove.
        if (!StringUtils.isEmpty(codeInfo)) {
            // A single stored entry has no comma. If it matches, the whole history is cleared, and
            // the method returns here either way.
            if (codeInfo.indexOf(",") == -1) {
                for (int i = 0; i < codes.length; i++) {
                    if (codeInfo.equalsIgnoreCase(codes[i])) {
                        deleteAllMySearchHistoryRelatingInfos(true, false);
                        break;
                    }
                }
                return;
            }
            // The j loop reads all six split arrays at the same position, so all six strings must
            // hold the same number of items.
            String[] systemCodeInfos = codeInfo.split(",");
            String[] systemNameInfos = nameInfo.split(",");
            String[] systemMarketInfos = marketInfo.split(",");
            String[] systemTypeInfos = typeInfo.split(",");
            String[] systemPriceInfos = priceInfo.split(",");
            String[] systemTagInfos = tagInfo.split(",");

            ArrayList<String> mArrayCodeInfos = new ArrayList<String>();
            ArrayList<String> mArrayNameInfos = new ArrayList<String>();
            ArrayList<String> mArrayMarketInfos = new ArrayList<String>();
            ArrayList<String> mArrayTypeInfos = new ArrayList<String>();
            ArrayList<String> mArrayPriceInfos = new ArrayList<String>();
            ArrayList<String> mArrayTagInfos = new ArrayList<String>();

            // The copy of the stored lists is built only on the first pass (i == 0). A match is
            // removed at its current position in the copy.
            for (int i = 0; i < codes.length; i++) {
                for (int j = 0; j < systemCodeInfos.length; j++) {
                    if (i == 0) {
                        mArrayCodeInfos.add(systemCodeInfos[j]);
                        mArrayNameInfos.add(systemNameInfos[j]);
                        mArrayMarketInfos.add(systemMarketInfos[j]);
                        mArrayTypeInfos.add(systemTypeInfos[j]);
                        mArrayPriceInfos.add(systemPriceInfos[j]);
                        mArrayTagInfos.add(systemTagInfos[j]);
                    }
                    if (codes[i].equalsIgnoreCase(systemCodeInfos[j])) {
                        // indexOf looks for the exact stored string, which is the one just
                        // matched. Stored duplicates are each removed in turn: "A,B,A" minus "a"
                        // leaves [B].
                        int k = mArrayCodeInfos.indexOf(systemCodeInfos[j]);
                        // k is -1 when an earlier element of codes, equal ignoring case, already
                        // removed this entry, and the check then skips it.
                        if (k >= 0) {
                            mArrayCodeInfos.remove(k);
                            mArrayNameInfos.remove(k);
                            mArrayMarketInfos.remove(k);
                            mArrayTypeInfos.remove(k);
                            mArrayPriceInfos.remove(k);
                            mArrayTagInfos.remove(k);
                        }
                    }
                }
            }
            // When nothing is left, the lists are cleared instead. This also happens when codes is
            // empty, because the copy is only filled inside the loop over codes.
            if (mArrayCodeInfos.size() > 0) {
                String newCodeInfos = "";
                String newNameInfos = "";
                String newMarketInfos = "";
                String newTypeInfos = "";
                String newPriceInfos = "";
                String newTagInfos = "";
                // Rebuilding by appending keeps the order: remaining [A, C] is saved as "A,C".
                for (int s = 0; s < mArrayCodeInfos.size(); s++) {
                    if (s == 0) {
                        newCodeInfos = mArrayCodeInfos.get(s);
                        newNameInfos = mArrayNameInfos.get(s);
                        newMarketInfos = mArrayMarketInfos.get(s);
                        newTypeInfos = mArrayTypeInfos.get(s);
                        newPriceInfos = mArrayPriceInfos.get(s);
                        newTagInfos = mArrayTagInfos.get(s);
                    } else {
                        newCodeInfos = newCodeInfos + "," + mArrayCodeInfos.get(s);
                        newNameInfos = newNameInfos + "," + mArrayNameInfos.get(s);
                        newMarketInfos = newMarketInfos + ","
                                + mArrayMarketInfos.get(s);
                        newTypeInfos = newTypeInfos + ","
                                + mArrayTypeInfos.get(s);
                        newPriceInfos = newPriceInfos + ","
                                + mArrayPriceInfos.get(s);
                        newTagInfos = newTagInfos + "," + mArrayTagInfos.get(s);
                    }
                }

                // All six lists are saved together so that they stay aligned.
                saveMySearchHistoryCodes(newCodeInfos);
                saveMySearchHistoryNames(newNameInfos);
                saveMySearchHistoryMarkets(newMarketInfos);
                saveMySearchHistoryTypes(newTypeInfos);
                saveMySearchHistoryPrices(newPriceInfos);
                saveMySearchHistoryTags(newTagInfos);
            } else {
                deleteAllMySearchHistoryRelatingInfos(true, false);
            }
        }
    }

    /**
     * Prepends one value to the list chosen by opera (0 codes, 1 names, 2 markets, 3 types, 4
     * prices, 5 tags) and saves it; any other opera does nothing.
     */
    public void addMySearchHistoryRI(int opera, String code, String name,
            String market, String type, String price,String tag) {
        switch (opera) {
        case 0:
            // The getter call refreshes mySearchHistoryCodes, so the else branch prepends to the
            // stored value: stored "B,A" with code C gives "C,B,A". The other cases rely on the
            // same refresh.
            if (StringUtils.isEmpty(getMySearchHistoryCodes())) {
                mySearchHistoryCodes = code;
            } else {
                mySearchHistoryCodes = code + "," + mySearchHistoryCodes;
            }
            saveMySearchHistoryCodes(mySearchHistoryCodes);
            break;
        case 1:
            if (StringUtils.isEmpty(getMySearchHistoryNames())) {
                mySearchHistoryNames = name;
            } else {
                mySearchHistoryNames = name + "," + mySearchHistoryNames;
            }
            saveMySearchHistoryNames(mySearchHistoryNames);
            break;
        case 2:
            if (StringUtils.isEmpty(getMySearchHistoryMarkets())) {
                mySearchHistoryMarkets = market;
            } else {
                mySearchHistoryMarkets = market + "," + mySearchHistoryMarkets;
            }
            saveMySearchHistoryMarkets(mySearchHistoryMarkets);
            break;
        case 3:
            if (StringUtils.isEmpty(getMySearchHistoryTypes())) {
                mySearchHistoryTypes = type;
            } else {
                mySearchHistoryTypes = type + "," + mySearchHistoryTypes;
            }
            saveMySearchHistoryTypes(mySearchHistoryTypes);
            break;
        case 4:
            if (StringUtils.isEmpty(getMySearchHistoryPrices())) {
                mySearchHistoryPrices = price;
            } else {
                mySearchHistoryPrices = price + "," + mySearchHistoryPrices;
            }
            saveMySearchHistoryPrices(mySearchHistoryPrices);
            break;
        case 5:
            if (StringUtils.isEmpty(getMySearchHistoryTags())) {
                mySearchHistoryTags = tag;
            } else {
                mySearchHistoryTags = tag + "," + mySearchHistoryTags;
            }
            saveMySearchHistoryTags(mySearchHistoryTags);
            break;
        default:
            break;
        }

    }

    /**
     * Works like addMySearchHistoryRI but prepends a whole array, which keeps its own order in
     * front of the stored items.
     */
    public void addMySearchHistoryRIs(int opera, String[] codes,
            String[] names, String[] markets, String[] types,
            String[] prices,String[] tags) {
        String info = "";
        String[] arr = null;
        switch (opera) {
        case 0:
            arr = codes;
            info = getMySearchHistoryCodes();
            break;
        case 1:
            arr = names;
            info = getMySearchHistoryNames();
            break;
        case 2:
            arr = markets;
            info = getMySearchHistoryMarkets();
            break;
        case 3:
            arr = types;
            info = getMySearchHistoryTypes();
            break;
        case 4:
            arr = prices;
            info = getMySearchHistoryPrices();
            break;
        case 5:
            arr = tags;
            info = getMySearchHistoryTags();
            break;
        default:
            break;
        }
        // arr is null for an opera outside 0 to 5 or when the chosen array is null, and then
        // nothing is saved.
        if (arr != null) {
            String newInfos = "";
            if (StringUtils.isEmpty(info)) {
                // Walking from the end and prepending keeps the array order: [X,Y] with nothing
                // stored gives "X,Y". An empty array saves an empty string.
                for (int i = arr.length - 1; i >= 0 && i < arr.length; i--) {
                    if (i == arr.length - 1) {
                        newInfos = arr[i];
                    } else {
                        newInfos = arr[i] + "," + newInfos;
                    }
                }
            } else {
                newInfos = info;
                // Example: [X,Y] before stored "A,B" gives "Y,A,B" and then "X,Y,A,B". An empty
                // array leaves the stored string unchanged.
                for (int j = arr.length - 1; j >= 0 && j < arr.length; j--) {
                    newInfos = arr[j] + "," + newInfos;
                }
            }
            switch (opera) {
            case 0:
                saveMySearchHistoryCodes(newInfos);
                break;
            case 1:
                saveMySearchHistoryNames(newInfos);
                break;
            case 2:
                saveMySearchHistoryMarkets(newInfos);
                break;
            case 3:
                saveMySearchHistoryTypes(newInfos);
                break;
            case 4:
                saveMySearchHistoryPrices(newInfos);
                break;
            case 5:
                saveMySearchHistoryTags(newInfos);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Trims all six lists to their first showCount items when the codes list has more than that;
     * shorter lists are left as they are.
     */
    public void outDeleteMySearchHistoryRelatingInfos() {
        String codeInfo = getMySearchHistoryCodes();
        String nameInfo = getMySearchHistoryNames();
        String marketInfo = getMySearchHistoryMarkets();
        String typeInfo = getMySearchHistoryTypes();
        String priceInfo = getMySearchHistoryPrices();
        String tagInfo = getMySearchHistoryTags();
        // The comma check skips a single entry, which never exceeds a showCount of 1 or more.
        if (!StringUtils.isEmpty(codeInfo) && codeInfo.indexOf(",") != -1
                && codeInfo.split(",").length > getShowCount()) {
            String[] systemCodeInfos = codeInfo.split(",");
            String[] systemNameInfos = nameInfo.split(",");
            String[] systemMarketInfos = marketInfo.split(",");
            String[] systemTypeInfos = typeInfo.split(",");
            String[] systemPriceInfos = priceInfo.split(",");
            String[] systemTagInfos = tagInfo.split(",");

            String newCodeInfos = "";
            String newNameInfos = "";
            String newMarketInfos = "";
            String newTypeInfos = "";
            String newPriceInfos = "";
            String newTagInfos = "";
            // Keeps the first showCount entries in their order:
            // with showCount 2, "C,B,A" becomes "C,B".
            for (int i = 0; i < systemCodeInfos.length && i < getShowCount(); i++) {
                if (i == 0) {
                    newCodeInfos = systemCodeInfos[i];
                    newNameInfos = systemNameInfos[i];
                    newMarketInfos = systemMarketInfos[i];
                    newTypeInfos = systemTypeInfos[i];
                    newPriceInfos = systemPriceInfos[i];
                    newTagInfos = systemTagInfos[i];
                } else {
                    newCodeInfos = newCodeInfos + "," + systemCodeInfos[i];
                    newNameInfos = newNameInfos + "," + systemNameInfos[i];
                    newMarketInfos = newMarketInfos + "," + systemMarketInfos[i];
                    newTypeInfos = newTypeInfos + "," + systemTypeInfos[i];
                    newPriceInfos = newPriceInfos + "," + systemPriceInfos[i];
                    newTagInfos = newTagInfos + "," + systemTagInfos[i];
                }
            }

            // With a showCount of 0 or less the loop never runs, so all six lists are saved as
            // empty strings.
            saveMySearchHistoryCodes(newCodeInfos);
            saveMySearchHistoryNames(newNameInfos);
            saveMySearchHistoryMarkets(newMarketInfos);
            saveMySearchHistoryTypes(newTypeInfos);
            saveMySearchHistoryPrices(newPriceInfos);
            saveMySearchHistoryTags(newTagInfos);
        }
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * Takes effect at the next add; stored lists longer than the new value stay as they are until
     * then.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

}
