/*
 * Builds and queues request messages for a second group of socket services, following the same
 * steps as XTServices but passing a different business type to
 * ConnectionInfo.newConnectionInfoSockePost. Each method creates its message with owner, timer,
 * connection info, level, msgFlag and cmdVersion, copies its arguments into req_ fields, sets the
 * listener and adds the message to a queue of the NetMsgQueuesProxy singleton before returning it.
 * Three methods (xx_hqlb, xx_hqwb and xx_pmd) let the caller pick the queue type; the other four
 * always use the foreground queue. Only the first four methods write a log line.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIDetailMsg;
import com.fennovik.commons.mobileprotocol.xx.XXDILEIMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQCD2Msg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQWBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQXXMsg;
import com.fennovik.commons.mobileprotocol.xx.XXPMDMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XXServices {

    /**
     * Same tag value as in XTServices, so requests from both classes are logged under one tag.
     */
    private static final String Tag = "NetReq";

    /**
     * Queues a paged request: dwOffset and dwCount are copied unchanged, with no range check, and
     * the caller chooses the queue type. Both queueType and level must be non-null, because their
     * toString() is called for the log line before anything else runs.
     */
    public static XXHQLBMsg xx_hqlb(String sResourceKey,
                                    int dwOffset,
                                    int dwCount,
                                    String sCPID,
                                    long Khh,

                                    ANetReceiveListener listener,
                                    EMsgQueueType queueType,
                                    EMsgLevel level,
                                    String msgFlag,
                                    int cmdVersion,
                                    INetMsgOwner owner, NetTimer timer
    ) {

        Logger.getLogger().d(Tag, String.format("xx_hqlb(sResourceKey:%s, dwOffset:%d, dwCount:%d, sCPID:%s, Khh:%d, queueType:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                sResourceKey, dwOffset, dwCount, sCPID, Khh, queueType.toString(), level.toString(), msgFlag, cmdVersion));

        // 2: socket business type used by the xx services
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);

        // cmdVersion is handed to the constructor and also decides, in the block below, whether
        // Khh is copied onto the request.
        XXHQLBMsg msg = new XXHQLBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);        {
            msg.req_sResourceKey = sResourceKey;
            msg.req_dwOffset = dwOffset;
            msg.req_dwCount = dwCount;
            msg.req_sCPID = sCPID;
            // Khh is copied only when it is not the -1 sentinel and cmdVersion is 1. For example,
            // Khh 12345 with cmdVersion 1 sets req_Khh; the same Khh with cmdVersion 2 leaves
            // req_Khh at whatever value the message starts with; and -1 is never copied.
            if (Khh != -1 && cmdVersion == 1) {
                msg.req_Khh = Khh;
            }
        }
        msg.setListener(listener);

        // The caller chooses the queue here; passing foreground gives the same routing as the
        // fixed-queue methods.
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
        return msg;
    }


    /**
     * Uses the same paging fields and caller-chosen queue as xx_hqlb but has no Khh, so the
     * request content does not vary with cmdVersion beyond what the constructor does with it.
     */
    public static XXHQWBMsg xx_hqwb(String sResourceKey,
                                    int dwOffset,
                                    int dwCount,
                                    String sCPID,

                                    ANetReceiveListener listener,
                                    EMsgQueueType queueType,
                                    EMsgLevel level,
                                    String msgFlag,
                                    int cmdVersion,
                                    INetMsgOwner owner, NetTimer timer
    ) {

        Logger.getLogger().d(Tag, String.format("xx_hqwb(sResourceKey:%s, dwOffset:%d, dwCount:%d, sCPID:%s, queueType:%s, level:%s, msgFlag:%s, cmdVersion:%d",
                sResourceKey, dwOffset, dwCount, sCPID, queueType.toString(), level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);

        XXHQWBMsg msg = new XXHQWBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sResourceKey = sResourceKey;
            msg.req_dwOffset = dwOffset;
            msg.req_dwCount = dwCount;

            msg.req_sCPID = sCPID;
        }
        msg.setListener(listener);

        NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
        return msg;
    }


    /**
     * Queues a request with a resource key, customer level, stock code and sCPID, always on the
     * foreground queue.
     */
    public static XXHQCD2Msg xx_hqcd2(String sResourceKey,
                                      String sCustomerLevel,
                                      String stockCoder,
                                      String sCPID,

                                      ANetReceiveListener listener,
                                      EMsgLevel level,
                                      String msgFlag,
                                      int cmdVersion,
                                      INetMsgOwner owner,
                                      NetTimer timer
    ) {
        Logger.getLogger().d(Tag,
                String.format("xx_hqcd2(sResourceKey:%s, sCustomerLevel:%s, stockCoder:%s, sCPID:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        sResourceKey, sCustomerLevel, stockCoder, sCPID, level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);

        XXHQCD2Msg msg = new XXHQCD2Msg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sResourceKey = sResourceKey;
            msg.req_sCustomerLevel = sCustomerLevel;
            // The value arrives as the parameter stockCoder but is stored as req_sStockCode; the
            // difference lies only in the parameter name.
            msg.req_sStockCode = stockCoder;

            msg.req_sCPID = sCPID;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * 信息地雷
     *
     * @param sInfoType    资讯分类
     * @param sMarketCode  市场代码
     * @param sStockCode   股票代码
     * @param sDirection   方向
     * @param sInfoId      信息id
     * @param dwCount      数量 (only logged, not sent)
     */

    public static XXHQXXMsg xx_hqxx(String sInfoType,
                                    String sMarketCode,
                                    String sStockCode,
                                    String sDirection,
                                    String sInfoId,
                                    int dwCount,
                                    String sCPID,
                                    ANetReceiveListener listener,
                                    EMsgLevel level,
                                    String msgFlag,
                                    int cmdVersion,
                                    INetMsgOwner owner,
                                    NetTimer timer
    ) {
        Logger.getLogger().d(Tag,
                String.format("xx_hqxx(sInfoType:%s, sMarketCode:%s, sStockCode:%s, sDirection:%s, sInfoId:%s, dwCount:%d, sCPID:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        sInfoType, sMarketCode, sStockCode, sDirection, sInfoId, dwCount, sCPID, level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);

        XXHQXXMsg msg = new XXHQXXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sInfoType = sInfoType;
            msg.req_sMarketCode = sMarketCode;
            msg.req_sStockCode = sStockCode;
            msg.req_sDirection = sDirection;
            msg.req_sInfoId = sInfoId;
            // sCPID is not among the parameters described in the Javadoc above, but it is still
            // copied onto the request with the five info fields.
            msg.req_sCPID = sCPID;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);

        return msg;
    }

    /**
     * 盘面点 接口
     * 获取盘面异动点数据及异动原因接口
     */

    public static XXPMDMsg xx_pmd(String sResourceKey,
                                  int dwOffset,
                                  int dwCount,
                                  String req_mobile,
                                  String req_accountType,
                                  String req_account,
                                  ANetReceiveListener listener,
                                  EMsgQueueType queueType,
                                  EMsgLevel level,
                                  String msgFlag,
                                  int cmdVersion,
                                  INetMsgOwner owner,
                                  NetTimer timer
    ) {
        // No log line is written for this request, so neither level nor queueType is dereferenced
        // in this method: level goes straight to the constructor and queueType to addMsg.
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);

        XXPMDMsg msg = new XXPMDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sResourceKey = sResourceKey;
            msg.req_dwOffset = dwOffset;
            msg.req_dwCount = dwCount;
            // The three account parameters already carry the req_ prefix and map one to one onto
            // the message fields of the same names.
            msg.req_mobile = req_mobile;
            msg.req_accountType = req_accountType;
            msg.req_account = req_account;
        }
        msg.setListener(listener);

        NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
        return msg;
    }

    /**
     * Sends a stock code, a begin time and an end time, plus start and offset paging values; here
     * these are strings rather than ints as in xx_hqlb, and they are passed through without
     * parsing.
     */
    public static XXDILEIMsg xx_dilei(String req_sStockCode,
                                      String req_sBeginTime,
                                      String req_sEndTime,
                                      String req_start,
                                      String req_offset,
                                      ANetReceiveListener listener,
                                      EMsgLevel level,
                                      String msgFlag,
                                      int cmdVersion,
                                      INetMsgOwner owner,
                                      NetTimer timer
    ) {
        // Neither this method nor xx_dileiDetail writes a log line, so their arguments leave no
        // trace under the NetReq tag.
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);
        XXDILEIMsg msg = new XXDILEIMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sStockCode = req_sStockCode;
            msg.req_sBeginTime = req_sBeginTime;
            msg.req_sEndTime = req_sEndTime;
            msg.req_start = req_start;
            msg.req_offset = req_offset;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * Queues a request keyed by a stock code and an index string, always on the foreground queue.
     */
    public static XXDILEIDetailMsg xx_dileiDetail(String req_sStockCode,
                                                  String req_sIndex,
                                                  ANetReceiveListener listener,
                                                  EMsgLevel level,
                                                  String msgFlag,
                                                  int cmdVersion,
                                                  INetMsgOwner owner,
                                                  NetTimer timer
    ) {
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(2, true);
        XXDILEIDetailMsg msg = new XXDILEIDetailMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sStockCode = req_sStockCode;
            msg.req_sIndex = req_sIndex;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

}
