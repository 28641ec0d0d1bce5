/*
 * Holds the fourteen request strings for command code 0x25f and the two strings of its reply.
 * JJETFSQMsgCoder sends the request fields in declaration order and fills resp_cwh_s and
 * resp_cwxx_s on decode.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJETFSQMsg extends ANetMsg{
    public static final short JJ_ETF_SQ = 0x25f; // 指令号:607

    /**
     * Uses the same fixed ANetMsg arguments as the other messages here; only the JJ_ETF_SQ code
     * differs.
     */
    public JJETFSQMsg(final INetMsgOwner _owner, final NetTimer _timer, final ConnectionInfo _con, final EMsgLevel _msgLevel, final String _msgFlag, final int _cmdVersion) {
        super(_owner, _timer, _con, _msgLevel, _msgFlag, (short) 2, JJ_ETF_SQ, _cmdVersion, false, true);
    }

    public String req_khbslx; // 客户标识类型
    public String req_khbs; // 客户标识
    public String req_yybdm; // 营业部代码
    public String req_jymm; // 交易密码
    public String req_jysdm; // 交易所代码
    public String req_gddm; // 股东代码
    public String req_czlx; // 操作类型
    public String req_jjdm; // 基金代码
    public String req_wtsl; // 委托数量
    public String req_cfgjysdm; // 成份股交易所代码
    public String req_cfgdm; // 成份股代码
    public String req_gljysdm; // 关联交易所代码
    public String req_glgddm; // 关联股东代码
    public String req_wldz; // 物理地址
    
    /**
     * Read as a plain string, while resp_cwxx_s below is read as a Unicode string.
     */
    public String resp_cwh_s;
    public String resp_cwxx_s;
    
}
