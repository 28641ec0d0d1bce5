/*
 * Builds and queues the IACT session requests: login, logout, sending text, and fetching agent and
 * shortcut data. Each method logs its arguments, creates a ConnectionInfo with
 * newConnectionInfoSockePost(18, reSend), and fills the matching message's req_ fields. It then
 * sets the listener, adds the message to the foreground queue of the NetMsgQueuesProxy singleton
 * and returns it without waiting for a reply. Logout, send, agent-data and shortcut requests carry
 * KHID and SessionId as strings, while login takes UserId as a long and SessionId as an int.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.iact.IACTAgentDataMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginOutMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTSendMsg;
import com.fennovik.commons.mobileprotocol.iact.IACTShortcutDataMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class IACTService {
    /**
     * Same tag value as DLServices, so IACT request logs share the "NetReq" tag.
     */
    private static final String Tag = "NetReq";
    /**
     * The logger is fetched once when the class is initialised and reused by every method.
     */
    private static Logger log =  Logger.getLogger();

    /**
     * 登录网络事务
     * 
     * @param LoginFlag  
     * @param Type  
     * @param KHDBB  
     * @param Password
     * @param UserId
     * @param SessionId
     * @param listener :
     *            接收数据/超时回调类
     * @param level
     */
    public static IACTLoginMsg iact_login(short LoginFlag, String Type, String KHDBB, String Password, long UserId, int SessionId, ANetReceiveListener listener, EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
        // Logs all arguments with the password replaced by "******". A null level throws
        // NullPointerException at level.toString() before anything is queued.
        log.d(Tag, String.format("iact_login(LoginFlag:%s, Type:%s, KHDBB:%s, Password:%s," + "UserId:%s, SessionId:%s, level:%s, msgFlag:%s, cmdVersion:%s)", LoginFlag, Type, KHDBB, "******", UserId, SessionId, level.toString(), msgFlag, cmdVersion));

        // Every IACT request uses 18 as the first argument, where DLServices uses 1.
        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(18, reSend);
        IACTLoginMsg msg = new IACTLoginMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

        // The numeric arguments keep their Java types: the short flag, the long user id and the
        // int session id go straight into the w, qw and dw fields.
        msg.req_wLoginFlag = LoginFlag;
        msg.req_sType = Type;
        msg.req_sKHDBB = KHDBB;
        msg.req_sPassword = Password;
        msg.req_qwUserId = UserId;
        msg.req_dwSessionId = SessionId;

        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * 登出网络事务
     * 
     * @param KHID
     * @param SessionId
     * @param listener
     *            : 接收数据/超时回调类
     * @param level
     */
    public static IACTLoginOutMsg iact_loginout(String KHID, String SessionId, ANetReceiveListener listener, EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
        // Logout takes no password, so all arguments are logged as given.
        log.d(Tag, String.format("iact_loginout(KHID:%s, SessionId:%s,level:%s, msgFlag:%s, cmdVersion:%s)", KHID, SessionId, level.toString(), msgFlag, cmdVersion));

        ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(18, reSend);
        IACTLoginOutMsg msg = new IACTLoginOutMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
        msg.req_sIactKHID = KHID;
        msg.req_sIactSessionId = SessionId;
        
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }
    
    /**
     * 注:通信通网络事务
     * 
     * @param KHID
     * @param SessionId
     * @param DataType
     * @param ServiceID
     * @param AgentID
     * @param TextColor
     * @param Text
     * @param level
     * @param listener : 接收数据/超时回调类
     */
    public static IACTSendMsg iact_send(String KHID, String SessionId, short DataType,
            String ServiceID, String AgentID, int TextColor,
            String Text,
            ANetReceiveListener listener, EMsgLevel level, String msgFlag,
            int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
        // The message Text is logged in full along with the other arguments.
        log.d(Tag,
                String.format(
                        "iact_send(KHID:%s, SessionId:%s, DataType:%s, ServiceID:%s,"
                                + "AgentID:%s, TextColor:%s, Text:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
                        KHID, SessionId, DataType, ServiceID, AgentID,
                        TextColor, Text, level.toString(), msgFlag, cmdVersion
                        )
                );

        ConnectionInfo connInfo = ConnectionInfo
                .newConnectionInfoSockePost(18, reSend);
        IACTSendMsg msg = new IACTSendMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

        msg.req_sIactKHID = KHID;
        msg.req_sIactSessionId = SessionId;
        msg.req_wDataType = DataType;
        msg.req_sServiceID = ServiceID;
        msg.req_sAgentID = AgentID;
        // TextColor is passed through as an int with no range check.
        msg.req_rTextColor = TextColor;
        msg.req_sText = Text;
        
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }

    /**
     * 注:通信通网络事务
     * 
     * @param KHID
     * @param SessionId
     * @param Type
     * @param ID
     * @param listener
     * @param level
     * @param msgFlag
     * @param cmdVersion
     */
    public static IACTAgentDataMsg iact_agentdata(String KHID, String SessionId,
            short Type, String[] ID,
            ANetReceiveListener listener, EMsgLevel level, String msgFlag,
            int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
        // The log shows the ID count and at most the first four IDs. Missing positions print as
        // null; for example, an ID array of length 2 logs ID[2] and ID[3] as null. A null ID array
        // throws NullPointerException here, before a message is built.
        log.d(Tag,
                String.format(
                        "iact_agentdata(KHID:%s, SessionId:%s, Type:%s, Num:%s, "
                                + "ID[0]:%s, ID[1]:%s, ID[2]:%s, ID[3]:%s,"
                                + " level:%s, msgFlag:%s, cmdVersion:%s)",
                        KHID, SessionId, Type,
                        ID.length,
                        ID.length > 0 ? ID[0] : null,
                        ID.length > 1 ? ID[1] : null,
                        ID.length > 2 ? ID[2] : null,
                        ID.length > 3 ? ID[3] : null,
                        level.toString(), msgFlag,
                        cmdVersion
                        )
                );

        ConnectionInfo connInfo = ConnectionInfo
                .newConnectionInfoSockePost(18, reSend);
        IACTAgentDataMsg msg = new IACTAgentDataMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

        msg.req_sIactKHID = KHID;
        msg.req_sIactSessionId = SessionId;
        msg.req_wType = Type;
        // The count is derived from the array and narrowed to short, so it equals ID.length only
        // up to 32767; 40000 entries would give -25536. An empty array gives 0.
        msg.req_wNum = (short) ID.length;
        // The array is stored by reference, so later changes the caller makes to its elements are
        // visible through the message.
        msg.req_sID = ID;
        
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }
    
    /**
     * 注:通信通网络事务
     * 
     * @param KHID
     * @param SessionId
     * @param Type
     * @param Version
     * @param listener
     * @param level
     * @param msgFlag
     * @param cmdVersion
     */
    public static IACTShortcutDataMsg iact_shortcutdata(String KHID, String SessionId,
            short Type, String Version,
            ANetReceiveListener listener, EMsgLevel level, String msgFlag,
            int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
        // Logs every argument unmasked, since this request carries no password.
        log.d(Tag,
                String.format(
                        "iact_shortcutdata(KHID:%s, SessionId:%s, Type:%s, Version:%s, " +
                                "level:%s, msgFlag:%s, cmdVersion:%s)",
                        KHID, SessionId, Type, Version,
                        level.toString(), msgFlag, cmdVersion
                        )
                );

        ConnectionInfo connInfo = ConnectionInfo
                .newConnectionInfoSockePost(18, reSend);
        IACTShortcutDataMsg msg = new IACTShortcutDataMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

        msg.req_sIactKHID = KHID;
        msg.req_sIactSessionId = SessionId;
        msg.req_wType = Type;
        // Version is copied as a string with no parsing or format check.
        msg.req_sVersion = Version;
        
        msg.setListener(listener);
        NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
        return msg;
    }
    
}
