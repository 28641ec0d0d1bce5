/*
 * Holds the four request strings for command code 0x1f8 and a reply table of five parallel String
 * arrays whose length is resp_wCount. JJFXCPSTCXMsgCoder fills the table.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 关于风险承受能力测评 <br/>
 */
public class JJFXCPSTCXMsg extends ANetMsg{
    public static final short JJ_FXCPSTCX = 0x1f8; // 指令号:504

    public JJFXCPSTCXMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_FXCPSTCX, _cmdVersion, false, true);
    }
    
    /** 客户标识类型 */
    public String req_khbslx;
    /** 客户标识 */
    public String req_khbs;
    /** 营业部代码 */
    public String req_yybdm;
    /** 交易密码 */ 
    public String req_jymm; 
    
    /**
     * When this is zero or negative, the coder does not allocate the arrays below, and they stay
     * null on a new message.
     */
    public short resp_wCount;
    
    /** 试题编号*/ 
    public String[] resp_stbh_s;  
    /** 试题内容 */
    public String[] resp_stnr_s;
    /** 试题选项 */
    public String[] resp_stxx_s;
    /** 选项得分 */
    public String[] resp_xxdf_s;
    /** 题目内容 */
    public String[] resp_tmnr_s;
    
}
