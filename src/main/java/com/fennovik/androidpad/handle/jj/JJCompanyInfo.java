/*
 * Keeps one shared copy of the fund company list returned by the server. requestGSXX stores the
 * caller's listener and sends the company query with the account fields from TradeAccounts.
 * responseGSXX takes a reply, stores its arrays, and builds copies with an extra first entry for
 * all companies. isSendRequest reports whether that cache is still incomplete, so callers can skip
 * the query once the lists are filled.
 */
package com.fennovik.androidpad.handle.jj;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JJServices;

/**
 * 缓存服务器返回的基金公司信息。
 */
public class JJCompanyInfo {
    private static JJCompanyInfo instance = new JJCompanyInfo();
    private int cmdVersion = 0; // 获取基金公司的信息的版本号。
    private BaseNetReceiveListener netListener = null; // 请求时的回调函数

    private boolean isSendRequest = true; // 是否需要发送请求

    /** 获取基金公司时返回的信息。********************************************/
    public String[] fundCompanyCodes = null; // 基金公司代码
    public String[] fundCompanyJCs = null; // 基金公司简称
    public String[] fundCompanyNames = null; // 基金公司名称
    public String resp_fxts = ""; // 风险提示文字

    public String[] newFundCompanyCodes = null; // 每次都会在基金公司前加入"所有基金公司"。
    public String[] newFundCompanyNames = null;

    public static JJCompanyInfo getInstance() {
        return instance;
    }

    public BaseNetReceiveListener getNetListener() {
        return netListener;
    }

    public void setNetListener(BaseNetReceiveListener netListener) {
        this.netListener = netListener;
    }

    public boolean isSendRequest() {
        // Recomputed on every call: true while any of the checked arrays is still null, false once
        // a reply has been stored. fundCompanyJCs is not part of the check.
        isSendRequest = fundCompanyCodes == null || fundCompanyNames == null || newFundCompanyCodes == null || fundCompanyNames == null;
        return isSendRequest;
    }

    /**
     * 请求基金公司信息
     */
    public void requestGSXX(BaseNetReceiveListener l) {
        setNetListener(l);
        requestGSXXMethod();
    }

    /**
     * Sends the query with whatever listener is stored, so it can resend after an earlier
     * requestGSXX or setNetListener. The version is reset to 0 before each send.
     */
    public void requestGSXXMethod() {
        cmdVersion = 0;
        JJServices.jj_gsxx(TradeAccounts.khbslx, TradeAccounts.zjzh, null, TradeAccounts.jymm, getNetListener(), EMsgLevel.normal, "jj_gsxx", cmdVersion, false, null, null);
    }

    /**
     * 缓存信息
     */
    public boolean responseGSXX(JJGSXXMsg mJJGSXXMsg) {
        // A null reply stores nothing and returns false.
        if (mJJGSXXMsg != null) {
            fundCompanyCodes = mJJGSXXMsg.resp_djgsdm_s;
            fundCompanyJCs = mJJGSXXMsg.resp_djgsjc_s;
            fundCompanyNames = mJJGSXXMsg.resp_djgsmc_s;
            resp_fxts = mJJGSXXMsg.resp_fxts;

            // One extra slot holds the leading all-companies entry. With resp_wCount 2, both new
            // arrays get 3 entries: index 0 holds an empty code and that label, and indexes 1 and
            // 2 copy server entries 0 and 1. The server arrays must have at least resp_wCount
            // entries.
            int count = mJJGSXXMsg.resp_wCount + 1;

            newFundCompanyCodes = new String[count];
            newFundCompanyNames = new String[count];
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    newFundCompanyCodes[i] = "";
                    newFundCompanyNames[i] = "所有基金公司";
                } else {
                    newFundCompanyCodes[i] = fundCompanyCodes[i - 1];
                    newFundCompanyNames[i] = fundCompanyNames[i - 1];
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
