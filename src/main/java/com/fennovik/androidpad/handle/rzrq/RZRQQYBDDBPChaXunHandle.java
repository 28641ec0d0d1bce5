/*
 * Shows one of three margin-trading lists, chosen by the "rzrq_cx_flag" bundle value:
 * securities-lending entitlement query (0), underlying-securities query (1) or collateral query
 * (2). onBind picks the header titles and column ids from resources, sets up the views and sends
 * the first page request. Pull-down reloads from offset 0, and pull-up asks for the next page only
 * after a full page. ListNetListener turns each reply into rows through the shared RzrqResponse,
 * or shows the empty view. Tapping a row builds a QuickAction menu that depends on the list kind;
 * picking an item writes code and name into the bundle and rebinds the left content frame to a
 * trade screen.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class RZRQQYBDDBPChaXunHandle extends BaseRZRQListViewHandle {
	/**
	 * Ids given to the popup menu items and matched again in the click listener to choose the
	 * trade menu; they only need to differ from one another.
	 */
	protected static final int ID_RQMC = 1;//融券卖出
	protected static final int ID_RZMR = 2;//融资买入
	protected static final int ID_DBPMR = 3;//担保品买入

	protected String[] //权益查询表头
	titles = null;
	protected int[] //权益查询表头ID
	ids = null;
	/**
	 * Set to 0 for flags 0 and 1; flag 2 leaves it alone and uses dbp_cmd, which is read from
	 * resources in onBind.
	 */
	protected int cmdVersion = 0;
	protected int dbp_cmd = 0;

	/**
	 * Shared singletons: the request sends queries, and the response parses replies into
	 * rowItemTXT and rowItemTXTColor, which are read right after parsing.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;
	/**
	 * Row offset of the page to request: 0 for a fresh load, or the adapter's row count on
	 * pull-up. It is cast to short when sent.
	 */
	protected int wFrom = 0;
	protected int rzrq_cx_flag = 0;//0-融券权益查询  1-标的证券查询 2-担保品查询
	protected JYRQZHCTCXMsg mJYTCCXMsg;
	protected JYBDZQCXMsg mJYBDZQCXMsg = null;
	protected JYDBPZQCXMsg mJYDBPZQCXMsg = null;
	protected ListNetListener listener = new ListNetListener();

	//Action弹出框
	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Bundle.getInt returns 0 for a missing key, so a bundle without the flag opens the
		// entitlement list.
		rzrq_cx_flag = bundle.getInt("rzrq_cx_flag");
		if(rzrq_cx_flag ==0){//融券权益查询
			titles = Res.getStringArray("rzrqRongQuanQuery");
			ids = Res.getIntArray("rzrqRongQuanQueryIds");
			cmdVersion = 0;
		}else if(rzrq_cx_flag == 1){//标的证券查询
			titles = Res.getStringArray("rzrqBiaoDiQuery");
			ids = Res.getIntArray("rzrqBiaoDiQueryIds");
			cmdVersion = 0;
		}else if(rzrq_cx_flag ==2){//担保品查询
			titles = Res.getStringArray("rzrqDanBaoPingQuery");
			ids = Res.getIntArray("rzrqDanBaoPingQueryIds");
			dbp_cmd = Res.getDimen("RZRQDBPZQCX_cmdVersion");
		}else{
			// An unknown flag leaves titles and ids null, and neither views nor request are set
			// up.
			return;
		}

		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.rzrq_chaxun_list);
		super.dealView();
		setTitle(titles);
	}

	protected void req(){
		// A fresh load starts at offset 0 with both the response buffer and the list data emptied,
		// so old rows do not mix with the new page.
		wFrom = 0;
		clearListDatas();
		showRefreshing();
		if(rzrq_cx_flag == 0){//融券权益查询
			reqRongQuanQuanYuan();
		}else if(rzrq_cx_flag == 1){//标的证券查询
			requestBiao();
		}else if(rzrq_cx_flag ==2){//担保品查询
			reqDanBaoPing();
		}else{
			refreshingComplete();
			return;
		}
	}

	protected void clearListDatas(){
		response.clearListDatas();
		clearData();
	}

	//融券权益查询
	protected void reqRongQuanQuanYuan(){
		// Uses the same query call as the underlying list but passes "2" where requestBiao passes
		// null.
		request.reqBiaoDiQuery(listener, owner, cmdVersion, "2", null, wCount, (short)wFrom);
	}

	//标的证券查询
	protected void requestBiao(){
		request.reqBiaoDiQuery(listener, owner, cmdVersion, null, null, wCount, (short)wFrom);
	}

	protected void reqDanBaoPing(){
		// The collateral query takes dbp_cmd in place of cmdVersion.
		request.reqDanBaoPingQuery(listener, owner, dbp_cmd, null, wCount, (short)wFrom);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			// The next page is requested only when the shown row count is a nonzero multiple of
			// the page size. With wCount 20: 15 rows gives 15/20 = 0 and stops, 45 rows leaves
			// 45%20 = 5 and stops, and 40 rows sets wFrom to 40 and sends the request.
			int leng = adapter.getCount();
			if((leng/wCount)==0){
				refreshingComplete();
				return;
			}
			if((leng%wCount)>0){
				refreshingComplete();
				return;
			}else{
				wFrom = adapter.getCount();
				if(rzrq_cx_flag == 0){//融券权益查询
					reqRongQuanQuanYuan();
				}else if(rzrq_cx_flag == 1){//标的证券查询
					requestBiao();
				}else if(rzrq_cx_flag ==2){//担保品查询
					reqDanBaoPing();
				}else{
					refreshingComplete();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ListView的Item点击事件
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			// Empty defaults let the menu still be built when the adapter returns a null or empty
			// row.
			String code = "";
			String name = "";
			String bdlx ="";
			if(rzrq_cx_flag == 0){//融券权益查询
				// Each row is a String[] read at adapter index position minus one; column 0 is the
				// code and column 1 the name.
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
				}
			}else if(rzrq_cx_flag == 1){//标的证券查询
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
					// In this list the type column read at index 5 decides which trade actions the
					// menu offers.
					bdlx = temp[5];
				}
			}else if(rzrq_cx_flag ==2){//担保品查询
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
				}
			}else{
				return;
			}
			initPopupActionMenu(code, name, bdlx);
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构造 ActionItem
	 * @param code
	 * @param name
	 */
	protected void initPopupActionMenu(final String code,final String name,String bdlx) {
		// A new menu is built on each tap, so items from an earlier row never carry over.
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem rqmcItem = new ActionItem(ID_RQMC, "融券卖出", null);
		ActionItem rzmrItem = new ActionItem(ID_RZMR, "融资买入", null);
		ActionItem dbpmrItem = new ActionItem(ID_DBPMR, "担保品买入", null);
		if(rzrq_cx_flag== 0){
			mQuickAction.addActionItem(rqmcItem);
		}else if(rzrq_cx_flag== 1){
			// An empty type adds no items, but the listeners are still set and the menu is still
			// shown.
			if(!TextUtils.isEmpty(bdlx)){
				if(TextUtils.equals(bdlx, "可融资")){
					mQuickAction.addActionItem(rzmrItem);
				}else if(TextUtils.equals(bdlx, "可融券")){
					mQuickAction.addActionItem(rqmcItem);
				}else if(TextUtils.equals(bdlx, "可融资融券")){
					mQuickAction.addActionItem(rzmrItem);
					mQuickAction.addActionItem(rqmcItem);
				}
				else { //其他类型与可融资融券相同显示
					mQuickAction.addActionItem(rzmrItem);
					mQuickAction.addActionItem(rqmcItem);
				}
			}

		}else if(rzrq_cx_flag== 2){
			mQuickAction.addActionItem(dbpmrItem);
		}else{
			return;
		}

		//设置监听器
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, int pos,
					int actionId) {
				if (actionId == ID_RQMC) {
					// Each branch writes into the handler's own bundle field: a menu id, the row's
					// code and name, and an empty price. It then rebinds the left content frame
					// with that bundle.
					bundle.putString("rzrq_menu_id", "rzrq_rqmc");
					bundle.putString("TRADE_STOCK_CODE", code);
					bundle.putString("TRADE_STOCK_NAME", name);
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_RZMR) {
					bundle.putString("rzrq_menu_id", "rzrq_rzmr");
					bundle.putString("TRADE_STOCK_CODE", code);
					bundle.putString("TRADE_STOCK_NAME", name);
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_DBPMR){
					bundle.putString("rzrq_menu_id", "rzrq_dbpmr");
					bundle.putString("TRADE_STOCK_CODE", code);
					bundle.putString("TRADE_STOCK_NAME", name);
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				}
			}
		});
		//设置弹出窗关闭事件
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
	}

	protected class ListNetListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			// The refresh indicator stops first, whatever message type arrived.
			refreshingComplete();
			//标的证券查询接口
			if(msg instanceof JYBDZQCXMsg){
				mJYBDZQCXMsg = (JYBDZQCXMsg)msg;
				// The parser gets the column count from the header titles and the ids that map
				// reply fields to columns; it returns false when there is nothing to show.
				if(response.respBiaoQueryCanvas(mJYBDZQCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
			else if(msg instanceof JYDBPZQCXMsg){
				mJYDBPZQCXMsg = (JYDBPZQCXMsg)msg;
				if(response.respDanBaoPingQueryCanvas(mJYDBPZQCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
			else if(msg instanceof JYRQZHCTCXMsg){
				mJYTCCXMsg=(JYRQZHCTCXMsg)msg;
				if(response.respQuanYuanQueryCanvas(mJYTCCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}

		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base handler is called with false, and the text it returns, or a fixed fallback,
			// is shown in this class's own confirm dialog.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)){
				errorMsg = "查询相关数据失败！";
			}
			// Only the underlying-query reply is dropped here; the other two stored replies stay.
			mJYBDZQCXMsg = null;
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定",errorMsg);
			return errorMsg;
		}
	}



}
