package com.fennovik.androidpad.handle.rzrq;

import android.util.Log;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.JYServices;

/**
 * Sends the margin-trading requests through JYServices. Nearly every method reads the account
 * fields from the static RzrqAccounts class at the moment the request is sent, so those fields
 * must already be filled. A later change to them affects only requests sent after it.
 */
public class RzrqRequest 
{
	private RzrqRequest()
	{
		
	}
	/**
	 * A single eager instance, created when the class loads. The private constructor keeps callers
	 * from making another one.
	 */
	private static RzrqRequest instance = new RzrqRequest();
	public static RzrqRequest getInstance()
	{
		// Every call to getInstance empties the list data held by the RzrqResponse singleton
		// before returning, so fetching the instance is not free of side effects. Any screen that
		// calls it discards the rows another screen has already loaded into RzrqResponse.
		RzrqResponse.getInstance().clearListDatas();
		return instance;
	}
	
	//调融资融券持仓查询
	public void reqChiCangQuery(ANetReceiveListener listener,
			INetMsgOwner owner, NetTimer netTimer,
			int cmdVersion, String sZQLX){
		EMsgQueueType emsgQueueType = EMsgQueueType.foreground;
		// A request that carries a timer goes on the background queue, and one without a timer
		// goes on the foreground queue. Whether a timer is supplied therefore also chooses the
		// queue, not just the timeout.
		if(netTimer == null){
			emsgQueueType = EMsgQueueType.foreground;
		}else {
			emsgQueueType = EMsgQueueType.background;
		}
		JYServices.jy_CCCX(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID, RzrqAccounts.xykhh, sZQLX,
				listener, emsgQueueType,
				EMsgLevel.normal,"rzrq_CCCX_chicang", cmdVersion, owner, netTimer);
	}
	
	/*
	* 当日成交查询
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券(无BS回报有bs标识)
	* @param {Object} sortClassPostFlag 上次的结果0配号方式 1请求次数 2结果集中最后一条记录
	*/
	public void reqchengjiaoQuery(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String type, short pageSize, short pageIndex, String  sortClassPostFlag ,String sideClassPostFlag)
	{
		// The account fields, the fixed "2", the department and the customer number are the same
		// for every trade-query wrapper in this class. Only the filters and paging vary per call.
		JYServices.jy_drcjcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				null, null, null, "2",RzrqAccounts.deptID,RzrqAccounts.xykhh,
				type, pageSize, pageIndex, sortClassPostFlag ,sideClassPostFlag, null,
				listener, EMsgQueueType.foreground, EMsgLevel.normal,
				"rzrq_drcjcx", cmdVersion, owner, null);
	}
	
	/*
	* 当日成交查询
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券(无BS回报有bs标识)
	* @param {Object} sortClassPostFlag 上次的结果0配号方式 1请求次数 2结果集中最后一条记录
	*/
	public void reqchengjiaoQuery_zrt(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String type, short pageSize, short pageIndex, String  sortClassPostFlag ,String sideClassPostFlag,String sProType )
	{
		// Identical to reqchengjiaoQuery, except that sProType is forwarded where the plain
		// variant sends null. Both use the "rzrq_drcjcx" flag, so their replies share one listener
		// route.
		JYServices.jy_drcjcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				null, null, null, "2",RzrqAccounts.deptID,RzrqAccounts.xykhh,
				type, pageSize, pageIndex, sortClassPostFlag ,sideClassPostFlag, sProType,
				listener, EMsgQueueType.foreground, EMsgLevel.normal,
				"rzrq_drcjcx", cmdVersion, owner, null);
	}
	
	
	
	/* 历史成交查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {int} scount 每页的个数
	 * @param {int} spos 页索引号（从0开始）
	 * @param {String} sortClassPostFlag 最后一条数据对应的排序值
	 * @param {String} stype 查询类型
	*/
	public void reqChengJiaoHisQuery(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String sstartdate, String senddate, int scount,int spos,
			String stype, String sortClassPostFlag ,String classFlag
			){
		// The int paging arguments (page size, then position, as the callers pass them) are
		// narrowed to short. Values above 32767 wrap around: 40000 becomes -25536.
		JYServices.jy_lscjcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				"2",
				null, null, null, sstartdate, senddate, null,
				RzrqAccounts.deptID,RzrqAccounts.xykhh,
				(short)scount, (short)spos,
				stype, sortClassPostFlag, classFlag, null,
				listener,EMsgLevel.normal,
				"rzrq_lscjcx", cmdVersion, null, null);
	}
	
	/* 历史成交查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {int} scount 每页的个数
	 * @param {int} spos 页索引号（从0开始）
	 * @param {String} sortClassPostFlag 最后一条数据对应的排序值
	 * @param {String} stype 查询类型
	*/
	public void reqChengJiaoHisQuery_zrt(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String sstartdate, String senddate, int scount,int spos,
			String stype, String sortClassPostFlag ,String classFlag,String sProType
			){
		// Same call as reqChengJiaoHisQuery, with the same short narrowing and parameter order.
		// The only difference is that sProType is forwarded here in place of null.
		JYServices.jy_lscjcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				"2",
				null, null, null, sstartdate, senddate, null,
				RzrqAccounts.deptID,RzrqAccounts.xykhh,
				(short)scount, (short)spos,
				stype, sortClassPostFlag, classFlag, sProType,
				listener,EMsgLevel.normal,
				"rzrq_lscjcx", cmdVersion, null, null);
	}
	
	
	/* 当日委托查询
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {String} cdms 撤单排序类型
	* @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券
	* @param {Object} sortClassPostFlag 默认全零000
	*/
	public void reqWeiTuoQuery(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String cdms,String type, short pageSize, short pageIndex, String  sortClassPostFlag ,String sideClassPostFlag
			){
		// The plain variant sends an empty string in the product-type slot. The other plain query
		// variants in this class send null there.
		JYServices.jy_drwtcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				"Z",null,null,"2",cdms,RzrqAccounts.deptID,RzrqAccounts.xykhh,
				type, pageSize, pageIndex, sortClassPostFlag ,sideClassPostFlag,"",
				listener, EMsgQueueType.foreground, EMsgLevel.normal,
				"rzrq_drwtcx", cmdVersion, owner, null);
	}
	
	
	/* 当日委托查询
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {String} cdms 撤单排序类型
	* @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券
	* @param {Object} sortClassPostFlag 默认全零000
	*/
	public void reqWeiTuoQuery_zrt(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String cdms,String type, short pageSize, short pageIndex, String  sortClassPostFlag 
			,String sideClassPostFlag,String sProType
			){
		Log.e("",RzrqAccounts.khbslx +":"+ RzrqAccounts.xyzjzh +":"+type +":"+pageSize +":"+ pageIndex+":"+sortClassPostFlag +":"+sideClassPostFlag+":"+sProType+":");
		// Same request as reqWeiTuoQuery, with sProType forwarded instead of the empty string.
		// Both share the "rzrq_drwtcx" flag.
		JYServices.jy_drwtcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				"Z",null,null,"2",cdms,RzrqAccounts.deptID,RzrqAccounts.xykhh,
				type, pageSize, pageIndex, sortClassPostFlag ,sideClassPostFlag,sProType,
				listener, EMsgQueueType.foreground, EMsgLevel.normal,
				"rzrq_drwtcx", cmdVersion, owner, null);
	}
	
	/* 历史委托查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券
	 * @param {Object} sortClassPostFlag 排序类别 			其值为十无符号数（”0～9”），
										低五位分别控制配号/成交结果/成交价格/成交数量/买卖标识的顺序
										每位为 1 时，该项为逆序；为 0 时，该项为顺序
	 * @param {Object} sideClassPostFlag 结果集中最后一条 rjournalnum
	*/
	public void reqWeiTuoHisQuery(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String sdrcj, String setj, short pageSize, short pageIndex,String type, String  sortClassPostFlag ,String sideClassPostFlag
			){
		JYServices.jy_lswtcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, "2", null, null, null, 
				sdrcj, setj, null,RzrqAccounts.deptID,RzrqAccounts.xykhh, pageSize, pageIndex,type, sortClassPostFlag, sideClassPostFlag, null,
				listener,EMsgLevel.normal,
				"rzrq_lswtcx", cmdVersion, owner, null);
	}
	
	/* 历史委托查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {Object} type 查询品种：0：全部 1：股票 2：基金 4：债券
	 * @param {Object} sortClassPostFlag 排序类别 			其值为十无符号数（”0～9”），
										低五位分别控制配号/成交结果/成交价格/成交数量/买卖标识的顺序
										每位为 1 时，该项为逆序；为 0 时，该项为顺序
	 * @param {Object} sideClassPostFlag 结果集中最后一条 rjournalnum
	*/
	public void reqWeiTuoHisQuery_zrt(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String sdrcj, String setj, short pageSize, short pageIndex,String type, String  sortClassPostFlag 
			,String sideClassPostFlag,String sProType
			){
		// Identical to reqWeiTuoHisQuery, except that sProType is forwarded where that method
		// passes null. Both share the "rzrq_lswtcx" flag.
		JYServices.jy_lswtcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, "2", null, null, null, 
				sdrcj, setj, null,RzrqAccounts.deptID,RzrqAccounts.xykhh, pageSize, pageIndex,type, sortClassPostFlag, 
				sideClassPostFlag, sProType, listener,EMsgLevel.normal,
				"rzrq_lswtcx", cmdVersion, owner, null);
	}
	
	/*
	* 资产负债查询
	* jy_zcfzcx
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {Object} bz  币种    1人民币 2美元 3港币
	*/
	public void reqZiChanFuZhaiQuery(ANetReceiveListener listener,INetMsgOwner owner, String bz){

		 // The interface version is fixed at 3 in this overload. The overload below passes the
		 // caller's version instead, with every other argument unchanged.
		 JYServices.jy_zcfzcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, 
				 RzrqAccounts.jymm, RzrqAccounts.deptID,RzrqAccounts.xykhh, 
				 bz, listener, EMsgLevel.normal,
				"rzrq_zcfzcx", 3, false, owner, null);
	}
	
	/*
	* 资产负债查询
	* jy_zcfzcx
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题
	* @param {Object} bz  币种    1人民币 2美元 3港币
	* @param {int} version  接口的版本号  
	*/
	public void reqZiChanFuZhaiQuery(ANetReceiveListener listener,INetMsgOwner owner, String bz, int version){
		 // Same request as the three-argument overload, except that the version comes from the
		 // caller.
		 JYServices.jy_zcfzcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh,
				 RzrqAccounts.jymm, RzrqAccounts.deptID,RzrqAccounts.xykhh,
				 bz, listener,
				EMsgLevel.normal,
				"rzrq_zcfzcx", version, false, owner, null);
	}
	
	/*
	* 直接还款
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	* @param {String} bz  币种    1人民币 2美元 3港币
	* @param {String} hkje 还款金额
	*/
	public void reqZhiJieHuanKuan(ANetReceiveListener listener,INetMsgOwner owner, String bz, String hkje){
		// The protocol version is fixed at 0 here. Use reqZhiJieHuanKuan_1 when a specific version
		// or the business type is needed.
		JYServices.jy_zjhk(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID,RzrqAccounts.xykhh,
				null, bz, hkje, null, RzrqAccounts.tradeMark,
				listener, EMsgLevel.normal, "jy_zjhk", 0, false, owner, null);
	}
	
	/*
	* 直接还款
	* @param {ANetReceiveListener} listener 接收网络应答的观察者
	* @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	* @param {String} bz  币种    1人民币 2美元 3港币
	* @param {String} hkje 还款金额
	* @param {String} ywlx 0：直接还款，1 转账还款
	* @param {String} hybh 合约编号，当业务类型为0时，该字段为空
	* @param {int} version 协议版本号
	*/
	public void reqZhiJieHuanKuan_1(ANetReceiveListener listener,INetMsgOwner owner,int version, 
			String bz, String hkje, String ywlx, String hybh){
		// The repayment with business type and contract number uses the same "jy_zjhk" flag as
		// reqZhiJieHuanKuan. Replies from the two cannot be told apart by flag alone.
		JYServices.jy_zjhk_1(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID,RzrqAccounts.xykhh,
				null, bz, hkje, null, RzrqAccounts.tradeMark,ywlx,hybh,
				listener, EMsgLevel.normal, "jy_zjhk", version, false, owner, null);
	}
	
	/**
	 * 合约查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号 
	 * @param {String} rzrqfx 融资融券方向：空（不区分）、0（融资）、1（融券）
	 * @param {String} rzrqzt 融资融券状态：空（不区分）、1（未还清）、0（已还清）
	 * @param {String} startDate 起始日期(int[8])
	 * @param {String} endDate 终止日期(int[8])
	 * @param {Object} pageIndex 0为第一页
	 * @param {Object} pageSize 页大小
	 */
	public void reqHeYueQuery(ANetReceiveListener listener,INetMsgOwner owner,int cmdVersion, 
			String rzrqfx, String rzrqzt, String startDate, String endDate ,int pageIndex,int pageSize){
		// pageSize is passed before pageIndex, the reverse of this method's parameter order, and
		// both are narrowed to short. A page index of 40000 would arrive as -25536.
		JYServices.jy_hycx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,RzrqAccounts.deptID,RzrqAccounts.xykhh,
				null, rzrqfx, rzrqzt, null, null, startDate, endDate, (short)pageSize, (short)pageIndex, listener, 
				EMsgLevel.normal, "rzrq_hycx", cmdVersion, false, owner, null);
	}
	
	/**
	 * 合约查询
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号 
	 * @param {String} rzrqfx 融资融券方向：空（不区分）、0（融资）、1（融券）
	 * @param {String} rzrqzt 融资融券状态：空（不区分）、1（未还清）、0（已还清）
	 * @param {String} startDate 起始日期(int[8])
	 * @param {String} endDate 终止日期(int[8])
	 * @param {Object} pageIndex 0为第一页
	 * @param {Object} pageSize 页大小
	 * @param {Object} ywlxzt 业务类型
	 * @param {Object} hybh 合约编号
	 */
	public void reqHeYueQuery_7(ANetReceiveListener listener,INetMsgOwner owner,int cmdVersion, 
			String rzrqfx, String rzrqzt, String startDate, String endDate ,int pageIndex,int pageSize,
			String ywlxzt,String hybh){
		// The version-7 contract query reuses the "rzrq_hycx" message flag of reqHeYueQuery. A
		// listener keyed on that flag receives replies from both methods.
		JYServices.jy_hycx_7(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,RzrqAccounts.deptID,RzrqAccounts.xykhh,
				null, rzrqfx, rzrqzt, null, null, startDate, endDate, (short)pageSize, (short)pageIndex, ywlxzt, hybh,listener, 
				EMsgLevel.normal, "rzrq_hycx", cmdVersion, false, owner, null);
	}
	
	
	/**
	 * 融券头寸查询
	 * @param listener   接收网络应答的观察者
	 * @param owner  一个观察者（BaseOWPDCJBHelper）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	 * @param cmdVersion
	 * @param zqdm 证券代码
	 * @param pageNum 页大小
	 * @param startPos 起始位置，从1开始
	 */
	public void reqRongQuanQuery(ANetReceiveListener listener,INetMsgOwner owner, int cmdVersion,
			String zqdm,short pageNum,short startPos){
		// Paging starts at 1 for this query, not at 0 as in the contract and trade queries above.
		// The empty string sent before zqdm is passed as given.
		JYServices.jy_rqzhctcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID,RzrqAccounts.xykhh, "", zqdm, pageNum, startPos, listener,
				EMsgLevel.normal, "rzrq_rqzhctcx", cmdVersion, false, owner, null);
	}
	
	/**
	 * 标的证券查询
	 * @param listener  接收网络应答的观察者
	 * @param owner  一个观察者（BaseOWPDCJBHelper）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	 * @param cmdVersion
	 * @param type 查询类型：0：可融资 1：可融券 2：可充抵保证金
	 * @param zqdm 证券代码
	 * @param pageNum 页大小
	 * @param startPos 起始位置，从1开始
	 */
	public void reqBiaoDiQuery(ANetReceiveListener listener,INetMsgOwner owner, int cmdVersion,
			String type,String zqdm,short pageNum,short startPos){
		// The query type is placed after zqdm, which is the reverse of this method's parameter
		// order.
		JYServices.jy_bdzqcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID,RzrqAccounts.xykhh, null, zqdm,
				type, pageNum, startPos, listener,
				EMsgLevel.normal, "rzrq_bdzqcx", cmdVersion, false, owner, null);
	}
	
	/**
	 * 担保品查询
	 * @param listener  接收网络应答的观察者
	 * @param owner  一个观察者（BaseOWPDCJBHelper）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	 * @param cmdVersion
	 * @param zqdm 证券代码
	 * @param pageNum 页大小
	 * @param startPos 起始位置，从1开始
	 */
	public void reqDanBaoPingQuery(ANetReceiveListener listener,INetMsgOwner owner, int cmdVersion,
			String zqdm,short pageNum,short startPos){
		// Paging for the collateral query is also 1-based, per startPos.
		JYServices.jy_dbpzqcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				RzrqAccounts.deptID,RzrqAccounts.xykhh, null,
				zqdm, pageNum, startPos, listener,
				EMsgLevel.normal, "rzrq_dbpzqcx", cmdVersion, false, owner, null);
	}
	
	

	/**
	 * 
	*
	* 发送消息块，不支持二进制自动打包
	* @param {BaseNetReceiveListener} listener 接收服务器返回数据的回调接口
	* @param {String} msgFlag 消息标识
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {INetMsgOwner}The receive object for the news	消息接收者
	* @param {NetTimer} 超时器对象，该参数可为null，如果为null，则使用默认超时器
	* @return 无
	*/
	public void reqTransfer(BaseNetReceiveListener mNetListener,String msgFlag,int cmdVersion, INetMsgOwner owner, NetTimer timer,
			  String sHBDM,String sZJMM,String sYHDM,String sYHMM, String sHBFX, String sZJFSS,String sWLDZ,String sJYMM,
			  String sDYZJZH,String dyzjzhzcbs,String hbzjzh,String hbzjzhzcbs,String zzjzh) {
		// The transfer is built only from the credit fund account, trade mark and department of
		// RzrqAccounts. It does not send the account-type field, and everything else, including
		// the passwords, comes from the caller. The caller's timer is forwarded, so a null timer
		// falls back to the default timeout described above.
		JYServices.jy_YZZJHB(RzrqAccounts.xyzjzh, sHBDM, sZJMM, sYHDM, sYHMM, sHBFX, sZJFSS, 
				RzrqAccounts.tradeMark,RzrqAccounts.deptID, sWLDZ, sJYMM, sDYZJZH, dyzjzhzcbs, hbzjzh, hbzjzhzcbs, zzjzh,
				mNetListener, EMsgLevel.normal, msgFlag, cmdVersion, owner, timer);
	}
	
	/**
	 * 
	*
	* 资金查询
	* @param {BaseNetReceiveListener} listener 接收服务器返回数据的回调接口
	* @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param {INetMsgOwner}The receive object for the news	消息接收者
	* @param {NetTimer} 超时器对象，该参数可为null，如果为null，则使用默认超时器
	* @return 无
	*/
	public void reqZiJinSelected(BaseNetReceiveListener mNetListener,int cmdVersion, INetMsgOwner owner, NetTimer timer)
	{
		// The fund query always uses the foreground queue, even when a timer is given. This
		// differs from reqChiCangQuery, where a timer moves the request to the background queue.
		JYServices.jy_ZJCX(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh,
				RzrqAccounts.jymm, RzrqAccounts.deptID,RzrqAccounts.xykhh,
				mNetListener, EMsgQueueType.foreground, EMsgLevel.normal, "jy_ZJCX", cmdVersion, owner, timer);
	}
	
	
	/**
	 * 
	* 银行余额查询
	* jy_CXYHYE
	* @param {BaseNetReceiveListener} mNetListener  返回对象
	* @param {int} cmdVersion  接口的版本号
	* @param {INetMsgOwner}The receive object for the news	消息接收者
	* @param {NetTimer} 超时器对象，该参数可为null，如果为null，则使用默认超时器
	* @param {String} sHBDM  获得银行余额的币种代码  0:人民币,1:美元,2:港币
	* @param {String} sZJMM  资金密码   加密密码
	* @param {String} sYHDM  银行代码(二级)
	* @param {String} sYHMM 银行帐号对应的银行密码
	* @param {String} sJYMM 交易密码
	* @param {String} sDYZJZH 银行帐号
	* @return 无
	 */
	public void reqBankYuESelected(BaseNetReceiveListener mNetListener,int cmdVersion, INetMsgOwner owner, NetTimer timer
			, String sHBDM,String sZJMM,String sYHDM,String sYHMM, String sJYMM, String sDYZJZH){
		
		 // The balance query sends the credit fund account, department and trade mark from
		 // RzrqAccounts. The bank and password values are the caller's own.
		 JYServices.jy_CXYHYE(RzrqAccounts.xyzjzh, sHBDM, sZJMM, sYHDM, sYHMM,
				 RzrqAccounts.deptID,RzrqAccounts.tradeMark,sJYMM, sDYZJZH, mNetListener, 
				 EMsgLevel.normal, "jy_CXYHYE", cmdVersion, owner, timer);
		
	}
	
	/**
	 * 银行转帐请求查询
	 * @param {BaseNetReceiveListener} listener  返回对象
	 * @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion  接口的版本号
	 * @param {String} htxh  要查询的请求号
	 * @param {String} sCXMS  要查询的方向	1：全部；2：银行转入；3：银行转出；4：当日银行转入；5：当日银行转出
	 */
	public void reqTransferSelected(BaseNetReceiveListener mNetListener, INetMsgOwner owner, 
			int cmdVersion, String htxh, String sCXMS){
		
		// Only the account type, credit fund account and customer number are taken from
		// RzrqAccounts. No password is sent, and the default timer is used.
		JYServices.jy_YZZZCX(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, htxh,sCXMS, RzrqAccounts.xykhh,
				 mNetListener, EMsgLevel.normal, "jy_YZZZCX", cmdVersion, owner, null);
		
	}
	
	/**
	 * 融资融券提盘结果查询 jy_tpjgcx
	 * @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题
	 * @param {NetTimer} timer 
	 */
	public void reqRzrqTpResultQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
		NetTimer timer,int wcount, int woffset)
	{
		// The count is passed before the offset. The version is fixed at 0, and the message flag
		// is "jy_tpjgcx" rather than an rzrq-prefixed one.
		JYServices.jy_tpjgcx(RzrqAccounts.khbslx,
				RzrqAccounts.xyzjzh,
				RzrqAccounts.jymm,
				RzrqAccounts.deptID,
				RzrqAccounts.xykhh,
				null,null,
				"-1",wcount,woffset,
				mNetListener,
				EMsgLevel.normal,
				"jy_tpjgcx", 0, false, owner, timer);
	}
	
	/**
	 * 融资融券可提盘余额查询 jy_ktpyacx
	 * @param {String} sJYSDM 交易市场代码（）
	 * @param {String} sTPDM 提盘证券代码（条件输入，要求当交易市场代码不为空时，该字段必填）
	 * @param {int} woffset  分页位置	从零开始
	 * @param {int} wcount  分页大小	当为零时，查询全部记录
	 * @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题
	 * @param {NetTimer} 超时器对象，该参数可为null，如果为null，则使用默认超时器
	 */
	public void reqRzrqTpKtpyaQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner,
			NetTimer timer,String sJYSDM,String sTPDM, int wcount, int woffset)
	{
		// Count precedes offset here as well, and the version is fixed at 0. The caller's timer is
		// forwarded.
		JYServices.jy_ktpyacx(RzrqAccounts.khbslx,RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
			RzrqAccounts.deptID, RzrqAccounts.xykhh, sJYSDM,sTPDM,wcount, woffset, mNetListener, EMsgLevel.normal,
			 "jy_ktpyacx", 0, false, owner, timer);
	}
	
	/**
	 * 融资融券提盘下单 jy_tpxd
	 * @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题
	 * @param {NetTimer} timer 
	 */
	public void reqRzrqTpSubmit(BaseNetReceiveListener mNetListener, INetMsgOwner owner,NetTimer timer,
		String sJYSDM,String sGDDM,String sDLRDM,String sTPDM,String sYADM,String sYALX,String sTPJG,String sCZGX)
	{
		// The submission attaches RzrqAccounts.tradeMark after the caller's fields. The version is
		// fixed at 0.
		JYServices.jy_tpxd(RzrqAccounts.khbslx,  RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
			RzrqAccounts.deptID, RzrqAccounts.xykhh, sJYSDM, sGDDM,sDLRDM,sTPDM,sYADM,sYALX,sTPJG,sCZGX,
			 RzrqAccounts.tradeMark, mNetListener, EMsgLevel.normal,
			"jy_tpxd", 0, false, owner, timer);
	}
	
	/**
	 * 证券相关信息查询
	 * jy_GFCX
	 * @param {BaseNetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息
	 * @param {NetTimer} timer
	 * @param {int} cmdVersion  接口的版本号
	 * @param {String} sZQBSLX 证券标识类型
	 * @param {String} sZQBS 证券标识
	 * @param {String} sGDMS 股东代码，为空时送所有股东
	 * @param {String} sCXLX 10000查询待确认股份
						10001查询解押股份(回购解押)
						10002查询解押股份(质押解押)
						10003查询解冻股份(回购解冻)
						10004查询解冻股份(质押解冻)
						10005查询可融股份
						10006查询可融冻结股份

	 */
	public void reqGFCXQuery(BaseNetReceiveListener listener, INetMsgOwner owner,NetTimer timer,
			int cmdVersion, String sZQBSLX, String sZQBS, String sGDMS, String sCXLX, short spageSize, short spageIndex){
		// This query fills the customer slot from RzrqAccounts.customerId. Most other methods here
		// use RzrqAccounts.xykhh for it, so the two fields must both be set for the credit
		// account.
		JYServices.jy_GFCX(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				sZQBSLX, sZQBS, sGDMS,sCXLX,RzrqAccounts.deptID, RzrqAccounts.customerId,
				spageSize, spageIndex, listener, EMsgLevel.normal,
				"rzrq_gfcx", cmdVersion, owner, timer);
	}
	
	/*
	 * 资金流水查询     jy_ZJLS
	 * @param {ANetReceiveListener} listener 接收网络应答的观察者
	 * @param {INetMsgOwner} owner 一个观察者（ANetReceiveListener）对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题 
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {String} sQSRQ 起始日期
	 * @param {String} sZZRQ 终止日期
	 * @param {String} sCXTS
	 */
	public void reqZJLSQuery(BaseNetReceiveListener mNetListener, INetMsgOwner owner, int cmdVersion, String sQSRQ, String sZZRQ, String sCXTS) {
		
		JYServices.jy_ZJLS(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,sQSRQ, sZZRQ, sCXTS,
				 RzrqAccounts.deptID, RzrqAccounts.xykhh, mNetListener, EMsgLevel.normal, 
				"jy_ZJLS", cmdVersion, owner, null);
		
	}
	
	
	/**
	 * 可转入担保品查询
	* @param listener 接收网络应答的观察者
	* @param owner BaseOWPDCJBHelper对象可能监听多个 网络消息，这些不同的网络消息可能对应的是一个问题  
	* @param cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	* @param sKHBSLX  客户标识类型  当该值满足（0 <= sKHBSLX < 10）的条件时，
										以 [^=i$] 的形式匹配
									当该值满足（sKHBSLX >= 10）的条件时，
										若截取 [-4,-2] 写成 16 进制后，刚好是 nSrcFundNo，
										则以 [^xx=i$] 形式，
										否则无匹配
									当该值满足（sKHBSLX == -1）的条件时，以所有客户为源，
									当该值满足（sKHBSLX < -1）的条件时，以所有客户为源，并排除该资金帐户
	* @param sKHBS  客户标识
	* @param sJYMM  交易密码
	* @param sYYBDM 营业部代码
	* @param sKHH   合并多资金账号时，建议使用该字段，多个资金使用 ‘|’ 隔开。
	* @param sJYSDM 证券市场代码
	* @param sGDDM  股东代码
	* @param sZQDM  证券代码（分页时，sZQDM 使用上一次最后一条记录的 sZQDM）
	* @param nCount  每页数据的个数
	* @param nParam 保留参数（分页时，nParam 为上页的 cbs ）(Ashx,Ext)
	*/
	public void reqKZRDBPQuery(ANetReceiveListener listener, INetMsgOwner owner, int cmdVersion,
			String sKBBSLX, String sKHBSF, String sJYMM, String sYYBDM, String sKHH, String sJYSDM,
			String sGDDM, String sZQDM, int nCount, int nParam){
		// Unlike the other methods, every account and password argument comes from the caller and
		// none is read from RzrqAccounts. The caller must supply the credit account's own values.
		JYServices.jy_kzrdbpcx(sKBBSLX, sKHBSF, sJYMM, sYYBDM, sKHH, sJYSDM, sGDDM, sZQDM, nCount, nParam, listener,
				EMsgLevel.normal,"rzrq_kzrdbpcx", cmdVersion, false, owner,null);
	}
	
	
	
	
	/*
	 * 信用交易还款费用提交  
	 * @param {int} cmdVersion 服务器的实现版本号，如果为0，当前最新版本，如果大于0,为对应的服务器版本号
	 * @param {String} sHKJE
	 */
	public void reqGHRQFYSubmit(ANetReceiveListener listener,INetMsgOwner owner,
			int cmdVersion, String sHKJE){
		// The customer slot is sent as null, and two fixed "0" values surround the amount and
		// trade mark. In this JYServices call the boolean comes before cmdVersion, the reverse of
		// the other calls, so reordering the arguments must keep that position.
		JYServices.jy_ghrqxf(RzrqAccounts.khbslx, 
				RzrqAccounts.xyzjzh, RzrqAccounts.jymm, RzrqAccounts.deptID, null, "0", sHKJE, RzrqAccounts.tradeMark, 
				"0", listener, EMsgLevel.normal, "rzrq_ghrqfy", false, cmdVersion, owner, null);
	}	
	
	
	/**
	 * 自定义行业顺序查询
	* @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	* @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息
	* @param {int} cmdVersion  接口的版本号
	* @param {String} stockCode
	* @param {short} count
	* @param {String} poststr  上次查询结果的最后一条记录的sortkey
	 */
	public void reqZDYHYSXCHCX(BaseNetReceiveListener mNetListener, INetMsgOwner owner, int cmdVersion, String stockCode,
			short count, String poststr) {
		// The slot after the department is sent as null. count and poststr page the results by the
		// last record's sort key rather than by index.
		JYServices.jy_zdyhysxchcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, RzrqAccounts.deptID, null, 
					stockCode, count, poststr, mNetListener, EMsgLevel.normal, 
					"jy_ZDYHYSXCHCX", cmdVersion, owner, null);
	}
	
	
	/**
	 * 自定义行业顺序设置
	* @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	* @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息
	* @param {int} cmdVersion  接口的版本号
	* @param {String} req_sFZRQ
	* @param {String} req_sFZHYBH
	* @param {String} req_sSZYXJ
	 */
	public void reqZDYHYSXCHSZ(BaseNetReceiveListener mNetListener,INetMsgOwner owner, int cmdVersion, String req_sFZRQ, String req_sFZHYBH, String req_sSZYXJ) {
		
		// The setting request sends no customer number, only the account type, fund account,
		// password and department from RzrqAccounts.
		JYServices.jy_zdyhysxchsz(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
					RzrqAccounts.deptID, req_sFZRQ, req_sFZHYBH, req_sSZYXJ, mNetListener, EMsgLevel.normal, 
					"jy_ZDYHYSXCHSZ", cmdVersion, owner,null);
	}

	/**
	 * 	拥挤合约查询
	* @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	* @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息
	* @param {int} cmdVersion  接口的版本号
	* @param {String} req_hyzt  合约状态 未还清：1，已还清：0     默认未还清
	* @param {String} req_hyfx  融资方向 融资：0  融券：1       默认 空-全部  
	* @param {String} req_ksrq  开始日期
	* @param {String} req_jsrq 结束时间
	* @param {String} req_zqdm 证券代码
	* @param {short} count 请求查询结果的条数
	* @param {String} poststr 上次查询结果的最后一个股东sortkey （分页用）
	 */
	public void reqYDJRHYCX(BaseNetReceiveListener mNetListener, INetMsgOwner owner, int cmdVersion, String req_hyzt, String req_hyfx, String req_ksrq, String req_jsrq, String req_zqdm, short count, String poststr) {
		
		// Paging continues from the last sort key given in poststr. count limits the number of
		// rows returned.
		JYServices.jy_ydjrhycx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
				RzrqAccounts.deptID, req_hyzt, req_hyfx, req_ksrq, req_jsrq, req_zqdm, count, poststr, mNetListener, EMsgLevel.normal, 
				"jy_YDJRHYCX", cmdVersion, owner,null);
		
	}
	/**
	 * 今日当日委托查询
	* @param {BaseNetReceiveListener} mNetListener 接收网络应答的观察者
	* @param {INetMsgOwner} owner  一个观察者（ANetReceiveListener）对象可能监听多个 网络消息
	* @param {int} cmdVersion  接口的版本号
	*/
	public void reqJRDRWTCX(BaseNetReceiveListener mNetListener,INetMsgOwner owner, int cmdVersion, String req_zqdm, String req_wtbh, String req_cxms, short count, String poststr) {
		
		// Paging here is also key-based through poststr, and the default timer is used.
		JYServices.jy_jrdrwtcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				 RzrqAccounts.deptID, req_zqdm, req_wtbh, req_cxms, count, poststr, mNetListener, EMsgLevel.normal, 
					"jy_JRDRWTCX", cmdVersion, owner,null);
		

	}
	
	/**
	 * --直通香港中间层查询
	 * @param mNetListener
	 * @param owner
	 * @param cmdVersion
	 * @param count
	 * @param poststr
	 */
	public void reqZYTCZJCX(BaseNetReceiveListener mNetListener,INetMsgOwner owner, int cmdVersion,short count, String poststr) {
			
		// The customer number from RzrqAccounts is included here but not in reqZYTCCCCX below.
		JYServices.jy_zytczjcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
					RzrqAccounts.deptID, RzrqAccounts.xykhh,count, poststr, mNetListener, EMsgLevel.normal, 
					"jy_ZYTCZJCX", cmdVersion, owner,null);
	}
	
	/**
	 * --直通香港中间层持仓查询
	 * @param mNetListener
	 * @param owner
	 * @param cmdVersion
	 * @param req_jysdm	交易所
	 * @param req_zqdm 证券代码
	 * @param count
	 * @param poststr
	 */
	public void reqZYTCCCCX(BaseNetReceiveListener mNetListener,INetMsgOwner owner, int cmdVersion, String req_jysdm, String req_zqdm, short count, String poststr) {
			
		// Exchange and security code narrow the holdings, and poststr continues from the previous
		// page.
		JYServices.jy_zytccccx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
					RzrqAccounts.deptID, req_jysdm, req_zqdm, count, poststr, mNetListener, EMsgLevel.normal, 
					"jy_ZYTCCCCX", cmdVersion, owner,null);
	}
	
	
	/**
	 * --合约成交明细查询
	 * @param mNetListener
	 * @param owner
	 * @param cmdVersion
	 * @param req_sJYSDM 交易所代码
	 * @param req_sZQDM 证券代码
	 * @param req_sRZRQFX 融资融券方向  （0：融资1：融券）
	 * @param req_sKSRQ 开始日期（默认全部yyyyMMdd）
	 * @param req_sJSRQ 结束日期（默认全部yyyyMMdd）
	 * @param req_sHYBH 合约编号
	 * @param count
	 * @param poststr
	 */
	public void reqHYCHMXCX(BaseNetReceiveListener mNetListener,INetMsgOwner owner, int cmdVersion, String req_sJYSDM, String req_sZQDM, String req_sRZRQFX, 
			String req_sKSRQ, String req_sJSRQ, String req_sHYBH, short count, String poststr) {
			
		// The contract number and both dates are forwarded as given, and poststr carries the
		// key-based paging position.
		JYServices.jy_hychmxcx(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, RzrqAccounts.jymm, 
					RzrqAccounts.deptID, req_sJYSDM, req_sZQDM, req_sRZRQFX, req_sKSRQ, req_sJSRQ, req_sHYBH, 
					count, poststr, mNetListener, EMsgLevel.normal, 
					"jy_HYCHMXCX", cmdVersion, owner,null);
	}
	
	
}
