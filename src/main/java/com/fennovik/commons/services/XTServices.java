/*
 * Builds and queues request messages for one group of socket services. Every public static method
 * follows the same steps: it logs its arguments under the "NetReq" tag and creates a
 * ConnectionInfo with the same business type. It then constructs the matching message with the
 * shared owner, timer, level, msgFlag and cmdVersion arguments, copies its request arguments into
 * the message's req_ fields, attaches the listener and adds the message to the foreground queue of
 * the NetMsgQueuesProxy singleton. The message is returned after it is queued, so the caller
 * receives a handle to a request that is already pending. The class keeps no state between calls
 * apart from that shared queue.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.xt.XTDLMMMsg;
import com.fennovik.commons.mobileprotocol.xt.XTGetImeiInfoMsg;
import com.fennovik.commons.mobileprotocol.xt.XTNewBBCXMsg;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsg;
import com.fennovik.commons.mobileprotocol.xt.YJCXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZCXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XTServices {
    /**
     * Log tag used by every request method in this class; XXServices uses the same value, so
     * requests from both classes appear under one tag.
     */
    private static final String Tag = "NetReq";

    /**
     * Queues a request that carries only the phone number and sCPID. level must be non-null,
     * because its toString() is called for the log line before any message is created; a null
     * level throws NullPointerException and nothing is queued.
     */
    public static XTQSLBMsg xt_qslb(
            String sMobilePhone,
            String sCPID,
            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        Logger.getLogger().d(Tag, String.format("xt_qslb(sMobilePhone:%s, sCPID:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                sMobilePhone, sCPID, level.toString(), msgFlag, cmdVersion));

        // 16: socket business type used by the xt services
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);

        // The constructor receives owner, timer and connInfo along with level, msgFlag and
        // cmdVersion; the request fields are filled in by the block that follows, so the message
        // is complete only after that block has run.
        XTQSLBMsg msg = new XTQSLBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sUserMblPhone = sMobilePhone;
            msg.req_sCPID = sCPID;
        }
        // The listener is attached before the message is handed to the queue, so it is already in
        // place whenever the queue begins handling the message.
        msg.setListener(listener);

        // This class always uses the foreground queue; unlike three of the XXServices methods, its
        // callers cannot choose the queue type.
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }


    /**
     * Queues a request carrying the phone number with the original and new password; both
     * passwords go onto the message as given, with no check here for empty or identical values.
     */
    public static XTDLMMMsg xt_dlml(
            String sUserMblPhone,
            String originalPassword,
            String newPassword,

            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        // Both passwords are replaced by the literal "***" in the log arguments, so their values
        // never reach the log, while the remaining values are logged as they are.
        Logger.getLogger().d(Tag, String.format("xt_dlml(sUserMblPhone:%s, originalPassword:%s,newPassword:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                sUserMblPhone, "***", "***", level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);

        XTDLMMMsg msg = new XTDLMMMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sUserMblPhone = sUserMblPhone;
            msg.req_originalPassword = originalPassword;
            msg.req_newPassword = newPassword;
        }
        msg.setListener(listener);

        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }


    /**
     * 新版本更新
     */
    public static XTNewBBCXMsg xt_newBBCX(
            String sKHDBB,
            String sCSPP,
            String sZDLX,
            String sRJID,
            String sRJLX,
            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        // All five string fields appear in the log line and are copied to the message unchanged;
        // the queue is always foreground.
        Logger.getLogger().d(Tag, String.format("xt_newBBCX(sKHDBB:%s, sCSPP:%s, sZDLX:%s, sRJID:%s, sRJLX:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                sKHDBB, sCSPP, sZDLX, sRJID, sRJLX, level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);

        XTNewBBCXMsg msg = new XTNewBBCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sKHDBB = sKHDBB;
            msg.req_sCSPP = sCSPP;
            msg.req_sZDLX = sZDLX;
            msg.req_sRJID = sRJID;
            msg.req_sRJLX = sRJLX;
        }
        msg.setListener(listener);

        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * Sends sCPID together with an identifier type and value, the same three identifying fields
     * that the three xt_yj methods below send ahead of their own fields.
     */
    public static XTGetImeiInfoMsg xt_getImeiInfoMsg(
            String sCPID,
            String sIdentifierType,
            String sIdentifier,
            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        Logger.getLogger().d(Tag,
                String.format("xt_getImeiInfoMsg(sCPID:%s, sIdentifierType:%s, sIdentifier:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        sCPID, sIdentifierType, sIdentifier,
                        level.toString(), msgFlag, cmdVersion));
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);
        XTGetImeiInfoMsg msg = new XTGetImeiInfoMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sCPID = sCPID;
            msg.req_sIdentifierType = sIdentifierType;
            msg.req_sIdentifier = sIdentifier;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * 预警点赞-----------------------------------------------------
     */
    public static YJDZMsg xt_yjdz(
            String CPID,
            String sIdentifierType,
            String sIdentifier,

            short wNum,
            int[] nOrderId_s,
            short[] wOrderType_s,
            int[] nServiceId_s,
            String[] sParam1_s,
            String[] sParam2_s,
            String[] sParam3_s,
            String[] sParam4_s,
            String[] sParam5_s,
            short[] wChannel_s,

            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        // Logs wNum and the identifier but neither CPID nor the contents of the ten arrays, so the
        // log line alone does not show which orders were sent.
        Logger.getLogger().d(Tag,
                String.format("xt_yjdz(wNum:%s, sIdentifierType:%s, sIdentifier:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        wNum, sIdentifierType, sIdentifier,
                        level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);
        YJDZMsg msg = new YJDZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sCPID = CPID;
            msg.req_sIdentifierType = sIdentifierType;
            msg.req_sIdentifier = sIdentifier;

            // wNum is stored separately from the arrays, and nothing here checks that it matches
            // their lengths; for example, wNum 2 with three-element arrays is passed through as it
            // is.
            msg.req_wNum = wNum;
            // The array fields receive the caller's array references rather than copies, so any
            // later change the caller makes to an array is visible through the message.
            msg.req_nOrderId_s = nOrderId_s;
            msg.req_wOrderType_s = wOrderType_s;
            msg.req_nServiceId_s = nServiceId_s;
            msg.req_sParam1_s = sParam1_s;
            msg.req_sParam2_s = sParam2_s;
            msg.req_sParam3_s = sParam3_s;
            msg.req_sParam4_s = sParam4_s;
            msg.req_sParam5_s = sParam5_s;
            msg.req_wChannel_s = wChannel_s;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }


    /**
     * Single-item counterpart of xt_yjdz: it sends the same identifier fields plus one order id,
     * one service id and five single parameter strings in place of the arrays.
     */
    public static YJDZCXMsg xt_yjdzcx(

            String CPID,
            String sIdentifierType,
            String sIdentifier,

            int nOrderId,
            int nServiceId,
            String sParam1,
            String sParam2,
            String sParam3,
            String sParam4,
            String sParam5,

            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        // The log line covers the five parameters, nServiceId and the identifier, but leaves out
        // CPID and nOrderId.
        Logger.getLogger().d(Tag,
                String.format("xt_yjdzcx(sParam1:%s,sParam2:%s,sParam3:%s,sParam4:%s,sParam5:%s,nServiceId:%s, sIdentifierType:%s, sIdentifier:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        sParam1, sParam2, sParam3, sParam4, sParam5, nServiceId, sIdentifierType, sIdentifier,
                        level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);

        YJDZCXMsg msg = new YJDZCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sCPID = CPID;
            msg.req_sIdentifierType = sIdentifierType;
            msg.req_sIdentifier = sIdentifier;

            msg.req_nOrderId = nOrderId;
            msg.req_nServiceId = nServiceId;
            msg.req_sParam1 = sParam1;
            msg.req_sParam2 = sParam2;
            msg.req_sParam3 = sParam3;
            msg.req_sParam4 = sParam4;
            msg.req_sParam5 = sParam5;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * The narrowest of the three xt_yj requests: the identifier fields plus a single nServiceId,
     * with no order id and no parameters.
     */
    public static YJCXMsg xt_yjcx(

            String CPID,
            String sIdentifierType,
            String sIdentifier,

            int nServiceId,

            ANetReceiveListener listener,
            EMsgLevel level,
            String msgFlag,
            int cmdVersion,
            INetMsgOwner owner, NetTimer timer
    ) {
        Logger.getLogger().d(Tag,
                String.format("xt_yjcx(nServiceId:%s, sIdentifierType:%s, sIdentifier:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
                        nServiceId, sIdentifierType, sIdentifier,
                        level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(16, true);

        YJCXMsg msg = new YJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        {
            msg.req_sCPID = CPID;
            msg.req_sIdentifierType = sIdentifierType;
            msg.req_sIdentifier = sIdentifier;

            msg.req_nServiceId = nServiceId;
        }
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }


}
