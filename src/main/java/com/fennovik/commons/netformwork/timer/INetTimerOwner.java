package com.fennovik.commons.netformwork.timer;

/**   
 * @Title: INetTimerOwner.java 
 * @Description: 网络定时器拥有者标记接口，拥有者在CA的当前拥有者列表中时其定时器才运行
 */
public interface INetTimerOwner {

}
