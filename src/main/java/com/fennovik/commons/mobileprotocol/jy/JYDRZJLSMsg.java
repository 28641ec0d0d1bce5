/*
 * Carries one request string and the decoded reply rows for command 0x10CC; JYDRZJLSMsgCoder sends
 * req_sKHBS and fills resp_wCount and the resp_ arrays.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYDRZJLSMsg extends ANetMsg {
    
    public static final short JY_DRZJLS    = (short) 0x10CC;

    public String req_sKHBS;

    public short resp_wCount;
    /**
     * Seventeen parallel arrays indexed by row, each of length resp_wCount when the count is
     * positive and otherwise left unassigned by the coder.
     */
    public String [] resp_sZJZH_s, resp_sZHLB_s, resp_sZHLBSM_s, resp_sHBDM_s, resp_sZJYE_s, resp_sZJKYS_s, resp_sYHDM_s,
         resp_sYHMC_s, resp_sDBSJ_s , resp_sLSH_s, resp_sYWMC_s, resp_sZCZJZH_s, resp_sZRZJZH_s, resp_sDBJE_s,
         resp_sCLZT_s, resp_sZCYH_s, resp_sZRYH_s;
    
    public JYDRZJLSMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo, EMsgLevel msgLevel, String outlineID, int cmdVersion) 
    {
        super(owner, timer, connInfo, msgLevel, outlineID, (short) 0x02, JY_DRZJLS, cmdVersion, false, true);
    }
}
