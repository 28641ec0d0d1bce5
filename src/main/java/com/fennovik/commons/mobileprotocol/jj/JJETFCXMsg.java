/*
 * Holds one request and its decoded reply for command code 0x260: five request strings set by the
 * caller, and a row count with twenty-six parallel String arrays. JJETFCXMsgCoder reads the
 * request fields in getRequestBody and writes the response fields in decode.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJETFCXMsg extends ANetMsg{
    public static final short JJ_ETF_CX = 0x260; // 指令号:608

    /**
     * Passes JJ_ETF_CX to ANetMsg together with the fixed arguments (short) 2, false and true, so
     * instances differ only in _cmdVersion and the connection details.
     */
    public JJETFCXMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_ETF_CX, _cmdVersion, false, true);
    }

    public String req_khbslx; // 客户标识类型
    public String req_khbs; // 客户标识
    public String req_yybdm; // 营业部代码
    public String req_jymm; // 交易密码
    public String req_jjdm; // 基金代码
    
    /**
     * Number of decoded rows; when it is positive, every resp_*_s array below has exactly this
     * length.
     */
    public short resp_num;
    public String[] resp_wtbh_s;
    public String[] resp_wtrq_s;
    public String[] resp_wtsj_s;
    public String[] resp_etfdm_s;
    public String[] resp_etfmc_s;
    public String[] resp_bz_s;
    public String[] resp_bzsm_s;
    public String[] resp_gddm_s;
    public String[] resp_etfrgdm_s;
    public String[] resp_etfrgmc_s;
    public String[] resp_mmbz_s;
    public String[] resp_mmbzsm_s;
    public String[] resp_wtsl_s;
    public String[] resp_wtje_s;
    public String[] resp_wtdjje_s;
    public String[] resp_wybl_s;
    public String[] resp_df_s;
    public String[] resp_ztsm_s;
    public String[] resp_cdbz_s;
    public String[] resp_cdbzsm_s;
    public String[] resp_gfrgdjdm_s;
    public String[] resp_sgwtrq_s;
    public String[] resp_sgwtxh_s;
    public String[] resp_qszqbz_s;
    public String[] resp_qszqsm_s;
    /**
     * Entries are only filled when the server version is 1 or more; otherwise the array is still
     * allocated but its entries stay null.
     */
    public String[] resp_sCzrq_s;
    
}
