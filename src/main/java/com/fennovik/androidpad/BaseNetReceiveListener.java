/*
 * Produces the error text for a failed network message. The server's own message wins, and a fixed
 * status text is chosen only when that message is empty.
 */
package com.fennovik.androidpad;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;

/**
 * 网络数据包接收监听基类
 */
public class BaseNetReceiveListener extends ANetReceiveListener {
    @Override
    public String onError(ANetMsg msg, boolean bShowSysMessage) {
        String errorMsg = msg.getServerMsg();
        if(StringUtils.isEmpty(errorMsg)){
            // Both timeout statuses share one text. Any other status keeps the empty server value,
            // so no message is shown.
            switch(msg.getMsgStatus()){
            case netError:
                errorMsg = "网络连接错误！";
                break;
            case serverError:
                errorMsg = "服务器错误！";
                break;
            case netErrorTimeout:
                errorMsg = "您的网络不给力！";
                break;
            case sentTimeout:
                errorMsg = "您的网络不给力！";
                break;
            case serverErrorData:
                errorMsg = "服务器数据错误！";
                break;
            default:
                break;
            }
        }
        
        // The text is shown only when the caller asks for it, and it is returned in every case.
        if(bShowSysMessage && !StringUtils.isEmpty(errorMsg)){
            Sys.showMessage(errorMsg);
        }
        
        return errorMsg;
    }
}
