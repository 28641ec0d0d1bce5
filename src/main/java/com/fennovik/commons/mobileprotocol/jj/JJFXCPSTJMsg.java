/*
 * Holds the request for command code 0x1f9 and three single reply strings. The request is four
 * strings, a short record count req_num, and three String arrays, where req_num is a field of its
 * own, separate from the arrays' lengths.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 客户风险承受能力测评试题提交 <br/>
 */
public class JJFXCPSTJMsg extends ANetMsg{
    public static final short JJ_FXCPSTJ = 0x1f9; // 指令号:505

    public JJFXCPSTJMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        // Uses the same fixed ANetMsg arguments as the other messages here; only the command code
        // JJ_FXCPSTJ differs.
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_FXCPSTJ, _cmdVersion, false, true);
    }
    
    /** 客户标识类型 */
    public String req_khbslx;
    /** 客户标识 */
    public String req_khbs;
    /** 营业部代码 */
    public String req_yybdm;
    /** 交易密码 */ 
    public String req_jymm; 
    /** 记录数 */
    public short req_num;
    
    /** 试题编号*/ 
    public String[] req_stbh_s;  
    /** 试题选项 */
    public String[] req_stxx_s;
    /** 选项得分 */
    public String[] req_xxdf_s;
    
    /**
     * The three reply values are single strings, unlike the arrays on the request side.
     */
    public String resp_cpfs;
    public String resp_khfxdj;
    public String resp_khfxdjsm;
    
}
