package com.fennovik.commons.netformwork;

/**
 * 网络消息拥有者标记接口.<br>
 * 消息的拥有者在CA的当前拥有者列表中时，消息才会被发送，返回才会交给消息的接收监听器
 */
public interface INetMsgOwner {

}
