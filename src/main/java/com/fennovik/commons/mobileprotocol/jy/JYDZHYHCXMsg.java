/*
 * Holds two request strings and the decoded reply rows for command 0x1194; JYDZHYHCXMsgCoder sends
 * req_sZJZH and req_sJYMM and fills resp_wCount and the twenty-one resp_ arrays.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYDZHYHCXMsg extends ANetMsg {
    
    public static final short JY_DZHYHCX    = (short) 0x1194;

    public String req_sZJZH, req_sJYMM;

    public short resp_wCount;
    /**
     * Parallel per-row arrays, index i of each belonging to row i, sized to resp_wCount by the
     * coder only when that count is positive.
     */
    public String [] resp_sHBDM_s,resp_sYHDM_s,resp_sYHMC_s,resp_sFQFX_s,resp_sYHBS_s,resp_sYHMMCD_s,
         resp_sZRZJMMBS_s,resp_sZRYHMMBS_s,resp_sZCZJMMBS_s,resp_sZCYHMMBS_s,resp_sYHGMBS_s,resp_sYHGM_ZJMMBS_s,
         resp_sYHGM_YHMMBS_s,resp_sYHYEBS_s,resp_sYHYE_ZJMMBS_s,resp_sYHYE_YHMMBS_s,resp_sJW_s,resp_sTIMEOUT_s,
         resp_sDYZJZH_s, resp_DYZJZHZCBS_s, resp_DYZJZHMC_s;
    
    public JYDZHYHCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo, EMsgLevel msgLevel, String outlineID, int cmdVersion) 
    {
        super(owner, timer, connInfo, msgLevel, outlineID, (short) 0x02, JY_DZHYHCX, cmdVersion, false, true);
    }
}
