/*
 * Holds the eight request strings and the single reply string for command code 0x00aa, whose
 * constant is named JJ_ZHYW here. JJFHSZMsgCoder reads and fills these fields.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 开放式基金红利再投 <br/>
 */
public class JJFHSZMsg extends ANetMsg{
    public static final short JJ_ZHYW = 0x00aa; // 指令号:170

    public JJFHSZMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_ZHYW, _cmdVersion, false, true);
    }
    
    /** 客户标识类型 */
    public String req_khbslx;
    /** 客户标识 */
    public String req_khbs;
    /** 基金代码 */
    public String req_jjdm;             
    /** 分红标志 */
    public String req_fhbz;               
    /** 分红比例 */
    public String req_fhbl; 
    /** 交易密码 */ 
    public String req_jymm;
    /** 物理地址 */
    public String req_Wldz;
    /**
     * Sent last in the body, after req_Wldz.
     */
    public String req_sfms;
    
    /**
     * The whole reply: one Unicode string with no count and no version-dependent part.
     */
    public String resp_sXX;
    
}
