/*
 * Carries the request for command code 0x0078 and two decoded reply tables: per-row arrays counted
 * by resp_wCount, and a second set of uppercase-named arrays counted by resp_wNum. JJFECXMsgCoder
 * uses the command versions to decide which request fields are sent and which arrays are filled.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 基金持有人<br/>
 */
public class JJFECXMsg extends ANetMsg {

    /** 协议编号 **/
    public static final short JJ_FECX = 0x0078;

    public JJFECXMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_FECX, _cmdVersion, false, true);
    }

    /**
     * Declared before req_khbslx, but the coder sends req_khbslx first; the order in the body
     * comes from the coder, not from this list.
     */
    public String req_khbs;
    public String req_khbslx;
    public String req_jymm;
    public String req_jjdm;
    public String req_hbdm;
    public String req_hqjjzcxx;
    public String req_cxzl;

    public short resp_wCount;
    /**
     * Filled only at server version 3 or higher; unlike its neighbours, its name has no _s suffix.
     */
    public String[] resp_zdzdrq;
    public String[] resp_tadm_s;
    public String[] resp_jyzh_s;
    public String[] resp_jjdm_s;
    public String[] resp_jjmc_s;
    public String[] resp_zrgfye_s;
    public String[] resp_gfye_s;
    public String[] resp_gfkys_s;
    public String[] resp_gfycdjs_s;
    public String[] resp_zqsz_s;
    public String[] resp_jjjz_s;
    public String[] resp_fhfs_s;
    public String[] resp_ckcbj_s;
    public String[] resp_ckfdyk_s;
    public String[] resp_zjzh_s;
    public String[] resp_jjgsdm_s;
    public String[] resp_jjgsmc_s;
    public String[] resp_fxdjdm_s;
    public String[] resp_fxdjsm_s;

    /**
     * Count for the uppercase arrays below, which can be longer than this because they are sized
     * by the larger of the two counts.
     */
    public short resp_wNum;
    public String[] resp_ZJZH_s;
    public String[] resp_BZ_s;
    public String[] resp_ZJYE_s;
    public String[] resp_ZJKYS_s;
    public String[] resp_ZQSZ_s;
    public String[] resp_ZZC_s;
    public String[] resp_CKYK_s;
}
