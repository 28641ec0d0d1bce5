/*
 * Accepts a message for sending unless it has an owner that is missing from CA's current net
 * message owners; messages without an owner always pass.
 */
package com.fennovik.commons.android.base.net;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgMessenger;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.Collection;

public class BaseNetMsgMessenger extends ANetMsgMessenger {

	@Override
	protected boolean isValidMsg(ANetMsg msg) {

		if (msg.getOwner() != null) {
			Collection<INetMsgOwner> owners = CA
					.getCurrentNetMsgOwners(); // 得到当前所有的消息所有者

			// 如果发送者不存在，则认为不合法
			if (!owners.contains(msg.getOwner())) {
				return false;
			}
		}

		return true;
	}

}
