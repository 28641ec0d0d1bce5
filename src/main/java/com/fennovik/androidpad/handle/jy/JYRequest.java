package com.fennovik.androidpad.handle.jy;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

/**
 * Singleton front for trade and fund requests. Every method reads the account, password,
 * department and customer fields from TradeAccounts when it is called, so a request goes out under
 * whatever account is current at that moment. Nothing is cached here.
 */
public class JYRequest
{
    /**
     * Eager initialisation: the instance exists once the class loads, so getInstance never returns
     * null and needs no locking.
     */
    private static JYRequest instance = new JYRequest();
    private Logger log;

    private JYRequest()
    {
        // The logger is set but no request method here writes to it.
        log = Logger.getLogger();
    }

    public static JYRequest getInstance()
    {
        return instance;
    }

    /**
     * 查询委托
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     * @param sCDMS
     *            撤单模式
     * @param sQueryType
     *            查询类型
     * @param wCount
     *            查询条数
     * @param wOffset
     *            查询偏移量
     * @param sPoststr
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     * @param sQryflag
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     * @param proType
     *            产品类型
     */
    public void reqWeiTuoQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String sCDMS, String sQueryType, short wCount, short wOffset, String sPoststr,
            String sQryflag, String proType)
    {

        // Paging variant of the order query. Count, offset and the two strings returned by the
        // previous reply are sent as given. Its tag "jy_drwtcxs" differs from the "jy_drwtcx" used
        // by the other two order queries, so results can be told apart by tag. Keep the tags
        // distinct if a receiver relies on that.
        JYServices.jy_drwtcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, "Z",
                null, null, "2", sCDMS, TradeAccounts.deptID, TradeAccounts.customerId, sQueryType,
                wCount, wOffset, sPoststr, sQryflag, proType, listener,
                EMsgQueueType.foreground, EMsgLevel.normal, "jy_drwtcxs",
                cmdVersion, owner, null);
    }

    /**
     * 查询委托
     */
    public void reqWeiTuoQuery2(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String sCDMS, String sQueryType, short wCount, short wOffset, String sPoststr,
            String sQryflag, String proType)
    {

        // Same command and tag as the revoke query below, but with the caller's sCDMS and query
        // type. This variant always sends count 0, offset 0 and null paging strings, whatever
        // values the caller passes.
        JYServices.jy_drwtcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, "Z",
                null, null, "2", sCDMS, TradeAccounts.deptID, TradeAccounts.customerId, sQueryType,
                (short) 0, (short) 0, null, null, proType, listener, EMsgQueueType.foreground,
                EMsgLevel.normal, "jy_drwtcx", cmdVersion, owner, null);
    }

    /**
     * 历史委托查询
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     * @param beginDate
     *            查询的起始时间
     * @param endDate
     *            查询的结束时间
     * @param wCount
     *            查询条数
     * @param wOffset
     *            查询偏移量
     * @param sQueryType
     *            查询类型
     * @param sPostStr
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     * @param sQryflag
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     * @param sProType
     *            产品类型
     */
    public void reqWeiTuoHisQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String beginDate, String endDate, short wCount, short wOffset, String sQueryType,
            String sPostStr, String sQryflag, String sProType)
    {
        // History order query. The date range comes from the caller and is sent unchecked. This
        // call takes no queue type argument, unlike the same-day query above. Its twelfth argument
        // is TradeAccounts.customerId, as in the history trade query.
        JYServices
                .jy_lswtcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, "2",
                        null, null, null, beginDate, endDate, null, TradeAccounts.deptID,
                        TradeAccounts.customerId, wCount, wOffset, sQueryType, sPostStr, sQryflag,
                        sProType, listener, EMsgLevel.normal, "jy_lswtcx",
                        cmdVersion, owner, null);
    }

    /**
     * 查询成交
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqChengJiaoQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            short wCount, short wOffset, String sQueryType, String sPoststr, String sQryflag,
            String sProType)
    {
        // Same-day trade query. Unlike the order queries, the fourth argument is null rather than
        // "Z", and there is no revoke-mode argument.
        JYServices.jy_drcjcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, null,
                null, null, "2", TradeAccounts.deptID, TradeAccounts.customerId, sQueryType,
                wCount, wOffset, sPoststr, sQryflag, sProType, listener, EMsgQueueType.foreground,
                EMsgLevel.normal, "jy_drcjcx", cmdVersion, owner, null);
    }

    /**
     * 历史成交查询
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param beginDate
     *            查询的起始时间
     * @param endDate
     *            查询的结束时间
     * @param wCount
     *            查询条数
     * @param wOffset
     *            查询偏移量
     * @param sQueryType
     *            查询类型
     * @param sPostStr
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     * @param sQryflag
     *            主要用于翻页时向后台报文上传的值,由上一次报文返回
     */
    public void reqChengJiaoHisQuery(ANetReceiveListener listener, INetMsgOwner owner,
            int cmdVersion, String beginDate, String endDate, short wCount, short wOffset,
            String sQueryType, String sPostStr, String sQryflag, String sProType)
    {
        // History trade query. It takes the same paging fields as the history order query, with
        // customerId in the twelfth position.
        JYServices.jy_lscjcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, "2",
                null, null, null, beginDate, endDate, null, TradeAccounts.deptID,
                TradeAccounts.customerId, wCount, wOffset, sQueryType, sPostStr, sQryflag,
                sProType, listener, EMsgLevel.normal, "jy_lscjcx", cmdVersion,
                owner, null);
    }

    /**
     * 新股配号查询
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param startTime
     *            查询的起始日期
     * @param endTime
     *            查询的结束日期
     */
    public void reqJYXGPHQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String startTime, String endTime, String sZQBZ)
    {
        // New-share allotment query. The dates and sZQBZ come from the caller. The trade password,
        // department and customer id come from the current account.
        JYServices.jy_XGPHCX(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, "2",
                null, null, startTime, endTime, null, TradeAccounts.deptID,
                TradeAccounts.customerId, sZQBZ, listener, EMsgQueueType.foreground,
                EMsgLevel.normal, "jy_XGPHCX", cmdVersion, owner, null);
    }

    /**
     * 银证转账查询
     * 
     * @param listener
     * @param owner
     */
    public void reqYZZZQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion)
    {
        // Unlike most calls here, this one sends null instead of TradeAccounts.jymm and passes "0"
        // as the fourth argument. It also sends no department.
        JYServices.jy_YZZZCX(TradeAccounts.khbslx, TradeAccounts.zjzh, null,
                "0", TradeAccounts.customerId, listener, EMsgLevel.normal,
                "jy_YZZZCX", cmdVersion, owner, null);
    }

    /**
     * 资金流水查询
     * 
     * @param listener
     * @param owner
     */
    public void reqZiJinLiuShuiQuery(ANetReceiveListener listener, INetMsgOwner owner,
            int cmdVersion, String sBgnDate, String sEndDate)
    {
        // The tag "jy_zijinliushui" is longer than the command name, unlike most tags in this
        // class.
        JYServices.jy_ZJLS(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, sBgnDate,
                sEndDate, null, TradeAccounts.deptID, TradeAccounts.customerId, listener,
                EMsgLevel.normal, "jy_zijinliushui", cmdVersion, owner, null);
    }

    /**
     * Fixed query for orders that can be revoked. It sends revoke mode "1", query type "1" and no
     * paging, and reuses the "jy_drwtcx" tag of reqWeiTuoQuery2.
     */
    public void reqWeiTuoCheDanQuery(ANetReceiveListener listener, INetMsgOwner owner,
            int cmdVersion, String sProType)
    {
        JYServices.jy_drwtcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, null,
                null, null, "2", "1", TradeAccounts.deptID, TradeAccounts.customerId, "1",
                (short) 0, (short) 0, null, null, sProType, listener, EMsgQueueType.foreground,
                EMsgLevel.normal, "jy_drwtcx", cmdVersion, owner, null);
    }

    public void req_JYWTCDNEW(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String sJYSDM, String sGDDM, String CDBS, String[] pData, String[] jysdms)
    {
        // The record count is taken from pData. pData must not be null, or this line throws. A
        // length above 32767 wraps to a negative short. jysdms is sent as given and is not
        // counted.
        JYServices.jy_wtcdnew("2", sJYSDM, sGDDM, TradeAccounts.jymm, TradeAccounts.tradeMark,
                TradeAccounts.deptID, TradeAccounts.customerId, CDBS, (short) pData.length, pData,
                jysdms, listener, EMsgLevel.normal, "jy_wtcdnew",
                cmdVersion, owner, null);
    }

    public void req_JYWTCDNEW_2(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String sJYSDM, String sGDDM, String CDBS, String[] pData, String[] jysdms,
            String sQueryType)
    {
        // Same count rule as req_JYWTCDNEW, plus sQueryType. Both variants share the tag
        // "jy_wtcdnew".
        JYServices.jy_wtcdnew_2("2", sJYSDM, sGDDM, TradeAccounts.jymm, TradeAccounts.tradeMark,
                TradeAccounts.deptID, TradeAccounts.customerId, CDBS, (short) pData.length, pData,
                jysdms, sQueryType, listener, EMsgLevel.normal,
                "jy_wtcdnew", cmdVersion, owner, null);
    }

    /**
     * 查询持仓
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param timer
     *            定时器，不为空时在后台队列中请求
     * @param sZQLX
     *            证券类型
     */
    public void reqChiCangQuery(ANetReceiveListener listener, INetMsgOwner owner, NetTimer timer,
            int cmdVersion, String sZQLX)
    {
        // Only this method picks the queue itself. A one-off call goes to the foreground queue.
        EMsgQueueType type = EMsgQueueType.foreground;
        // A non-null timer means a repeating request, so it is moved to the background queue and
        // the timer is passed on.
        if (timer != null)
        {
            type = EMsgQueueType.background;
        }
        JYServices.jy_CCCX(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.customerId, sZQLX, listener, type,
                EMsgLevel.normal, "jy_CCCX_chicang", cmdVersion,
                owner, timer);
    }

    /**
     * @param listener
     * @param owner
     */
    public void reqDZHZJCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion)
    {
        // Sends TradeAccounts.khh where most calls send customerId, with null as the sixth
        // argument.
        JYServices.jy_dzhzjcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.khh, null, listener, EMsgLevel.normal,
                "jy_dzhzjcx", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     * @param owner
     * @param cmdVersion
     * @param account
     * @param sHBDM
     *            货币代码
     * @param password
     */
    public void reqYJHJ(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String account, String sHBDM, String password)
    {
        // Sends both the caller's password and the current trade password. The caller's account is
        // the second argument, after TradeAccounts.zjzh.
        JYServices.jy_yjhj(TradeAccounts.zjzh, account, sHBDM, null, TradeAccounts.deptID,
                TradeAccounts.tradeMark, password, TradeAccounts.khbslx, TradeAccounts.jymm, listener,
                EMsgLevel.normal, "jy_yjhj", cmdVersion, false, owner, null);
    }

    /**
     * sZCZJZH 转出资金帐号 sZCZJMM 转出资金密码 sZRZJZH 转入资金帐号 sHBDM 货币代码
     * sZZJE 转账金额
     * 
     * @param listener
     * @param owner
     * @param cmdVersion
     */
    public void reqZJTZZZ(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String sZCZJZH, String sZCZJMM, String sZRZJZH, String sHBDM, String sZZJE)
    {
        // Transfer between fund accounts. The amount sZZJE is a string and is sent without parsing
        // or range checks.
        JYServices.jy_zjtzzz(TradeAccounts.zjzh, sZCZJZH, sZCZJMM, sZRZJZH, sHBDM, sZZJE, null,
                TradeAccounts.deptID, TradeAccounts.tradeMark, TradeAccounts.khbslx,
                TradeAccounts.jymm, listener, EMsgLevel.normal, "jy_zjtzzz",
                cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     * @param owner
     * @param timer
     * @param cmdVersion
     * @param CPDM
     * @param JYSDM
     */
    public void reqBJHGXXCX(ANetReceiveListener listener, INetMsgOwner owner, NetTimer timer,
            int cmdVersion, String CPDM, String JYSDM)
    {
        // The timer is passed on, but no queue type is given here, so unlike reqChiCangQuery the
        // queue is not switched to background by this class.
        JYServices.jy_bjhgxxcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.customerId, CPDM, JYSDM, listener,
                EMsgLevel.normal, "jy_bjhgxxcx", cmdVersion, false, owner,
                timer);
    }

    /**
     * @param listener
     * @param owner
     * @param timer
     * @param Action
     * @param count
     *            下单份数
     * @param sMatchdate_s
     * @param sMatchcode_s
     */
    public void reqBJHGZZ(ANetReceiveListener listener, INetMsgOwner owner, NetTimer timer,
            String Action, short count, String[] sMatchdate_s, String[] sMatchcode_s)
    {
        // The command version is fixed at 1; this method has no cmdVersion parameter. count is
        // sent as given and is not derived from the lengths of sMatchdate_s or sMatchcode_s.
        JYServices.jy_bjhgzz(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.customerId, TradeAccounts.zjzh, Action, count,
                sMatchdate_s, sMatchcode_s, TradeAccounts.tradeMark, listener, EMsgLevel.normal,
                "jy_bjhgzz", 1, false, owner, timer);
    }

    /**
     * @param listener
     * @param owner
     * @param timer
     * @param cmdVersion
     * @param CPDM
     * @param JYSDM
     * @param GDDM
     * @param DateType
     * @param BeginDate
     * @param EndDate
     * @param QueryType
     */
    public void reqWDQBJHGCX(ANetReceiveListener listener, INetMsgOwner owner, NetTimer timer,
            int cmdVersion, String CPDM, String JYSDM, String GDDM, String DateType,
            String BeginDate, String EndDate, String QueryType)
    {
        // This query reuses the tag "jy_bjhgxxcx" of reqBJHGXXCX, so both replies carry the same
        // tag.
        JYServices.jy_wdqbjhgcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.customerId, CPDM, JYSDM, GDDM, DateType,
                BeginDate, EndDate, QueryType, listener, EMsgLevel.normal,
                "jy_bjhgxxcx", cmdVersion, false, owner, timer);
    }

    /**
     * @param listener
     * @param owner
     * @param cmdVersion
     * @param JYSDM
     * @param GDDM
     * @param CPDM
     * @param CJRQ
     * @param CJBH
     * @param wCount
     * @param sPoststr
     * @param Qryflag
     */
    public void reqBJHGDYZYWCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String JYSDM, String GDDM, String CPDM, String CJRQ, String CJBH, short wCount,
            String sPoststr, String Qryflag)
    {
        // This query reuses the tag "jy_drwtcxs" of the paging order query. TradeAccounts.zjzh is
        // sent twice.
        JYServices.jy_bjhgdyzywcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, TradeAccounts.customerId, TradeAccounts.zjzh, JYSDM, GDDM,
                CPDM, CJRQ, CJBH, wCount, sPoststr, Qryflag, listener, EMsgLevel.normal,
                "jy_drwtcxs", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     * @param owner
     * @param cmdVersion
     */
    public void reqBJZRYXDCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion)
    {
        // Sends an empty string as the third argument, before the trade password. Here the boolean
        // comes before cmdVersion, the reverse of the other calls. The tag "jy_rjzryxdcx" does not
        // match the method name.
        JYServices.jy_bjzryxdcx(TradeAccounts.khbslx, TradeAccounts.zjzh, "", TradeAccounts.jymm,
                listener, EMsgLevel.normal, "jy_rjzryxdcx", false,
                cmdVersion, owner, null);
    }

    /**
     * @param jysdm
     * @param gddm
     * @param czlx
     * @param jjdm
     * @param wtsl
     * @param cfgjysdm
     * @param cfgdm
     * @param gljysdm
     * @param glgddm
     * @param wldz
     */
    public void reqETFXDRG(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String jysdm, String gddm, String czlx, String jjdm, String wtsl, String cfgjysdm,
            String cfgdm, String gljysdm, String glgddm, String wldz)
    {
        // The ETF subscribe, query and cancel calls all use the tag "jy_etfxdrg". Quantity wtsl is
        // a string and is sent unchecked.
        JJServices.jj_etfxdrg(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, jysdm, gddm, czlx, jjdm, wtsl, cfgjysdm, cfgdm, gljysdm, glgddm,
                wldz, listener, EMsgLevel.normal, "jy_etfxdrg", cmdVersion, false,
                owner, null);
    }

    /**
     * @param listener
     *            查询结果监听器
     * @param owner
     *            这个查询操作的持有者
     * @param jjdm
     *            基金代码
     */
    public void reqETFRGCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String jjdm)
    {
        // Shares its tag with reqETFXDRG and reqETFRGCD, so a listener cannot separate these
        // replies by tag alone.
        JJServices.jj_etfcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, jjdm, listener, EMsgLevel.normal,
                "jy_etfxdrg", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            这个操作的持有者
     * @param cmdVersion
     *            命令版本号
     * @param num
     *            条数
     * @param sqrq
     *            申请日期
     * @param sqxh
     *            申请序号
     * @param jjdm
     *            基金代码
     */
    public void reqETFRGCD(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            short num, String[] sqrq, String[] sqxh, String[] jjdm)
    {
        // num is sent as given and is not taken from the lengths of sqrq, sqxh or jjdm.
        JJServices.jj_etfcd(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, TradeAccounts.tradeMark, num, sqrq, sqxh, jjdm, listener,
                EMsgLevel.normal, "jy_etfxdrg", cmdVersion, false, owner,
                null);
    }

    /**
     * LOF业务
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令的版本号
     * @param JYSDM
     *            交易市场
     * @param GDDM
     *            股东代码
     * @param CZLX
     *            操作类型
     * @param JJDM
     *            基金代码
     * @param WTSL
     *            委托数量
     */
    public void reqLOFYW(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String JYSDM, String GDDM, String CZLX, String JJDM, String WTSL)
    {
        // WTSL is a string and is sent unchecked, as with the ETF calls.
        JJServices.jj_lofyw(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, TradeAccounts.tradeMark, JYSDM, GDDM, CZLX, JJDM, WTSL,
                listener, EMsgLevel.normal, "jy_lofyw", cmdVersion, false,
                owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqXJLCPPZXX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion)
    {
        // The config, query and application calls for this product family all use the tag
        // "jy_xjlcppzxx".
        JJServices.jj_xjlcppzxx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, listener, EMsgLevel.normal,
                "jy_xjlcppzxx", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqXJLCPCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM)
    {
        // Overload without a product type. The other overload also sends CPLX under the same tag.
        JJServices.jj_xjlcpcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, listener, EMsgLevel.normal,
                "jy_xjlcppzxx", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqXJLCPCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM, String CPLX)
    {
        // Same request as the overload above with CPLX added.
        JJServices.jj_xjlcpcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, CPLX, listener, EMsgLevel.normal,
                "jy_xjlcppzxx", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqXJLCPSQ(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM, String BLED, String CPZDBZ, String YXQX, String ZTQX)
    {
        // Sends TradeAccounts.tradeMark, like the other calls here that place or change something.
        JJServices.jj_xjlcpsq(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, BLED, CPZDBZ, YXQX, ZTQX, TradeAccounts.tradeMark,
                listener, EMsgLevel.normal, "jy_xjlcppzxx", cmdVersion,
                false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqYYQKCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM)
    {
        // From here on, the tags use the "jj_" prefix, matching the command names.
        JJServices.jj_yyqkcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, listener, EMsgLevel.normal,
                "jj_yyqkcx", cmdVersion, false, owner, null);
    }

    /**
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqYYQKSZ(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM, String YYQKRQ, String YYQKJE, String CZLX)
    {
        // YYQKRQ and YYQKJE are strings and are sent unchecked.
        JJServices.jj_yyqksz(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, YYQKRQ, YYQKJE, CZLX, TradeAccounts.tradeMark, listener,
                EMsgLevel.normal, "jj_yyqksz", cmdVersion, false, owner,
                null);
    }

    /**
     * 已签署查询
     * 
     * @param owner
     * @param cmdVersion
     */
    public void reqYQSYQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion)
    {
        // Takes no product code and always queries all signed items of the current account.
        JJServices.jj_yqsycx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, listener, EMsgLevel.normal, "jj_yqsycx",
                cmdVersion, false, owner, null);
    }

    /**
     * 可签署协议
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param CPDM
     *            为空或基金代码
     */
    public void reqXYQYQKQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM)
    {
        // CPDM may be empty to query all products.
        JJServices.jj_xyqyqkcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, listener, EMsgLevel.normal,
                "jj_xyqyqkcx", cmdVersion, false, owner, null);
    }

    /**
     * 可签署协议(带产品类型)
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param CPDM
     *            为空或基金代码
     * @param CPLX
     *            为空或基金类型
     */
    public void reqXYQYQKQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM, String CPLX)
    {
        // Both CPDM and CPLX may be empty.
        JJServices.jj_xyqyqkcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, CPLX, listener, EMsgLevel.normal,
                "jj_xyqyqkcx", cmdVersion, false, owner, null);
    }

    /**
     * 签署协议内容查询
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqQYHTNR(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String xylx, int index, int count)
    {
        // index and count are ints here, where other paged calls use short.
        JJServices.jj_qyhtnr(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, xylx, index, count, listener, EMsgLevel.normal,
                "jj_qyhtnr", cmdVersion, false, owner, null);
    }

    /**
     * 协议签署
     * 
     * @param listener
     *            结果监听器
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            命令版本号
     */
    public void reqXYQSCX(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
            String CPDM, String CZLX, String XYLX)
    {
        // Signing changes state, so the call sends TradeAccounts.tradeMark.
        JJServices.jj_xyqscx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
                TradeAccounts.jymm, CPDM, CZLX, XYLX, TradeAccounts.tradeMark, listener,
                EMsgLevel.normal, "jj_xyqscx", cmdVersion, false, owner,
                null);
    }

    /**
     * 股份查询
     * 
     * @param mNetListener
     * @param owner
     * @param timer
     * @param cmdVersion
     * @param sZQBSLX
     * @param sZQBS
     * @param sGDMS
     * @param sCXLX
     * @param wCount
     * @param wOffset
     */
    public void reqGFCXQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            NetTimer timer, int cmdVersion, String sZQBSLX, String sZQBS, String sGDMS,
            String sCXLX, short wCount, short wOffset)
    {

        // The timer is passed on, but no queue type is given, so this class does not choose the
        // queue. wCount and wOffset page the result.
        JYServices.jy_GFCX(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                sZQBSLX, sZQBS, sGDMS, sCXLX, TradeAccounts.deptID, TradeAccounts.customerId,
                wCount, wOffset, mNetListener, EMsgLevel.normal, "jy_gfcx",
                cmdVersion, owner, timer);
    }

    /**
     * @param sZQDM
     *            证券代码
     * @param sHYBH
     *            合约编号
     * @param wCount
     *            显示条数
     * @param sPostStr
     */
    public void reqZRTWLJHYQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion, String sZQDM, String sHYBH, short wCount, String sPostStr)
    {
        // Pages by wCount and the sPostStr locator returned by the previous reply. This call has
        // no offset.
        JYServices.jy_zrtwljhy(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, sZQDM, sHYBH, wCount, sPostStr, mNetListener,
                EMsgLevel.normal, "jy_zrtwljhycx", cmdVersion, owner, null);
    }

    /**
     * @param sZQDM
     *            证券代码
     * @param sHYBH
     *            合约编号
     * @param sCXMS
     *            查询模式
     * @param wCount
     *            显示条数
     * @param sPostStr
     */
    public void reqZRTCJDRWTQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion, String sZQDM, String sHYBH, String sCXMS, short wCount, String sPostStr)
    {
        // Same paging rule as reqZRTWLJHYQuery, with query mode sCXMS added.
        JYServices.jy_zrtcjdrwt(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, sZQDM, sHYBH, sCXMS, wCount, sPostStr, mNetListener,
                EMsgLevel.normal, "jy_zrtcjdrwtcx", cmdVersion, owner, null);
    }

    /**
     * @param sZQDM
     *            证券代码
     * @param sHYBH
     *            合约编号
     * @param sKSRQ
     *            开始日期
     * @param sJSRQ
     *            结束日期
     * @param wCount
     *            显示条数
     * @param sPostStr
     */
    public void reqZRTLSCJDRWTQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion, String sZQDM, String sHYBH, String sKSRQ, String sJSRQ, short wCount,
            String sPostStr)
    {
        // Same paging rule. The date range comes from the caller and is sent unchecked.
        JYServices.jy_zrtlscjdrwt(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, sZQDM, sHYBH, sKSRQ, sJSRQ, wCount, sPostStr, mNetListener,
                EMsgLevel.normal, "jy_zrtlscjdrwtcx", cmdVersion, owner,
                null);
    }

    /**
     * @param sZQDM
     *            证券代码
     * @param sHYBH
     *            合约编号
     * @param sKSRQ
     *            开始日期
     * @param sJSRQ
     *            结束日期
     * @param wCount
     *            显示条数
     * @param sPostStr
     */
    public void reqZRTLSCJHYQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion, String sZQDM, String sHYBH, String sKSRQ, String sJSRQ, short wCount,
            String sPostStr)
    {
        // Same paging rule and date handling as reqZRTLSCJDRWTQuery, under its own tag.
        JYServices.jy_zrtlscjhy(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, sZQDM, sHYBH, sKSRQ, sJSRQ, wCount, sPostStr, mNetListener,
                EMsgLevel.normal, "jy_zrtlscjhycx", cmdVersion, owner, null);
    }

    /**
     * @param wCount
     *            显示条数
     * @param sPostStr
     */
    public void reqZRTCJQXFLQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion, short wCount, String sPostStr)
    {
        // Takes no security or contract filter. Only count and locator are sent.
        JYServices.jy_zrtcjqxflcx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm,
                TradeAccounts.deptID, wCount, sPostStr, mNetListener, EMsgLevel.normal,
                "jy_zrtcjqxflcx", cmdVersion, owner, null);
    }

    /**
     * wCount 和 sPostStr 不随请求发送。
     * 
     * @param sJYSDM
     *            市场代码
     * @param sGDDM
     *            股东代码
     * @param req_sZQDM
     *            证券代码
     * @param req_sHYBH
     *            合约编号
     * @param req_sHYRQ
     *            合约日期
     * @param req_sDFZJBH
     *            对方资金账号
     * @param req_sTYZQSL
     *            证券数量
     * @param req_sYWLX
     *            业务类型
     * @param req_sKCRQ
     *            开仓日期
     * @param req_wsTQSHYY
     * @param wCount
     *            显示条数
     * @param sPostStr
     *            后台定位串
     * @param mNetListener
     *            注册事件
     * @param owner
     *            引用该事件的Handle或者Activity
     * @param cmdVersion
     *            版本号
     */
    public void reqZRTCJTYZQ(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
            int cmdVersion,
            String sJYSDM,
            String sGDDM,
            String req_sZQDM,
            String req_sHYBH,
            String req_sHYRQ,
            String req_sDFZJBH,
            String req_sTYZQSL,
            String req_sYWLX, 
            String req_sKCRQ,
            String req_wsTQSHYY,
            short wCount,
            String sPostStr)
    {

        // Unlike the other calls, this one sends neither khbslx nor zjzh. The account is
        // identified by the caller's market and shareholder codes, together with the trade
        // password and department.
        JYServices.jy_zrttyzq_1(sJYSDM, sGDDM, TradeAccounts.jymm, TradeAccounts.deptID, req_sZQDM, req_sHYBH, req_sHYRQ, req_sDFZJBH,
                req_sTYZQSL, req_sYWLX, req_sKCRQ, req_wsTQSHYY, mNetListener, EMsgLevel.normal, "jy_zrttyzq",
                cmdVersion, owner, null);
    }
}
