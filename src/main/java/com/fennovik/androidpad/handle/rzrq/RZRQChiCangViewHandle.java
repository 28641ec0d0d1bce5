/*
 * Drives a screen that queries a JYCCCXMsg reply and shows it as five summary figures, a five-bar
 * chart and a pull-to-refresh list. onBind looks up the views, draws a zeroed chart, sets up the
 * list and sends the query. ListNetListener then enables a button for each fund row whose currency
 * code is "0", "1" or "2", fills the summary for the selected currency through setTopValue, and
 * builds list rows through response. The fields currency and mJYCCCXMsg are shared by the button
 * listener, setTopValue, itemClick and the callbacks. req nulls mJYCCCXMsg first, so summary
 * updates and row menus only work once a reply has arrived.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.BarChartLinearLayout;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 融资融券 -- 持仓查询 页面处理类
 * 
 */
public class RZRQChiCangViewHandle extends BaseRZRQListViewHandle{
	
	/**
	 * Version argument passed to reqChiCangQuery on every request.
	 */
	protected int cmdVersion =4;
	/**
	 * Latest successful reply. It is null before the first reply, while a new request is pending,
	 * and after an error; setTopValue and itemClick read from it.
	 */
	protected JYCCCXMsg mJYCCCXMsg = null;
	
	protected TextView txt_rzrq_chicang_zongzichan;
	protected TextView txt_rzrq_chicang_zijinyue;
	protected TextView txt_rzrq_chicang_keyongjine;
	protected TextView txt_rzrq_chicang_zuixinshizhi;
	protected TextView txt_rzrq_chicang_yingkui;
	
	protected BarChartLinearLayout bar_chart_layout;
	
	protected View rmb_tv;
	protected View meiyuan_tv;//美元
	protected View gangbi_tv;//港币
	
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	
	/**
	 * Exactly five name/value/color objects handed to bar_chart_layout. It is replaced with a new
	 * array on each update, never appended to.
	 */
	protected JSONArray moneyData = new JSONArray();
	
	//交易货币
	protected String currency = "0";
	
	int[] colors = {Colors.COLOR_WHITE,Colors.COLOR_YELLOW,Colors.COLOR_GREEN,Colors.COLOR_RED};
	

	/**
	 * Holds resp_GF_count from the last reply; the summary and list are only refilled when it is
	 * above zero.
	 */
	protected int count =0;
	
	/**
	 * Header labels for the list; their count is also passed to respChiCangQuery as the column
	 * count, paired with ids.
	 */
	protected final String[] titles = 
		Res.getStringArray("rzrqChiCangQuery");
	protected final int[] ids =
		Res.getIntArray("rzrqChiCangQueryIds");
	
	/**
	 * Passed to the request as the message owner for this handler.
	 */
	protected INetMsgOwner owner = this;
	/*股票具体信息--弹出菜单*/
	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());
	/**
	 * Single callback object reused by every query sent from req.
	 */
	protected ListNetListener mListNetListener = new ListNetListener();
	/**
	 * Action ids that initPopupActionMenu assigns to the menu items and its click listener
	 * switches on.
	 */
	protected static final int ID_BUY = 2;
	protected static final int ID_SELL = 3;
	protected static final int ID_ADD_ZIXUAN = 1;
	
	/**
	 * The order matters: getViews assigns bar_chart_layout before setDefaultChartData calls
	 * setChart, and the list must exist before req clears it and shows the refresh animation.
	 */
	@Override
	public void onBind(IContext mContext, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(mContext, bundle, viewInfo);
		
		getViews();
		setDefaultChartData();
		initListViews();
		
		req();
	}
	@Override
	public void initListViews(){
		// The header and list are looked up before super.dealView() runs, and the list is limited
		// to pull-down refresh afterwards.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_chicang_list);
		
		super.dealView();
		/*重新设置 header*/
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	protected void req(){
		// Dropping the old reply first means a row tap or currency switch while the request is
		// pending reads nothing stale.
		mJYCCCXMsg = null;
		clearListDatas();
		
		showRefreshing();//正在加载动画
		
		request.reqChiCangQuery(mListNetListener, owner, null, cmdVersion, null);
	}
	/**
	 * Clears both the rows cached in response and the adapter data, then shows the empty
	 * placeholder until onSuccess fills the list.
	 */
	protected void clearListDatas(){
		response.clearListDatas();
		
		clearData();
		setEmptyData();/*暂无数据*/
	}
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			// Row positions are one ahead of the reply arrays, so position 1 reads index 0. A null
			// reply or an out-of-range index throws, which is caught, and no menu is shown.
			this.bundle.putString("STOCK_CODE", mJYCCCXMsg.resp_iZQDM[position - 1]);
			this.bundle.putString("STOCK_NAME", mJYCCCXMsg.resp_iZQMC[position - 1]);
			// The exchange code string is parsed with Short.valueOf; a non-numeric value throws
			// before the menu opens.
			this.bundle.putInt("STOCK_MARKET", Short.valueOf(mJYCCCXMsg.resp_iJYSDM[position - 1]));
			this.bundle.putInt("STOCK_TYPE", 1);
			this.bundle.putString("STOCK_PRICE", "");
			
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	

    /**
     * Scans the fund rows and keeps the last row whose code equals currency. If none matches,
     * index stays 0 and the profit stays "0.00". Example: codes {"0","2"} with currency "1" show
     * row 0's figures and "0.00" profit.
     */
    protected void setTopValue(String currency){
    	if(mJYCCCXMsg != null){
    		int index = 0;
    		
    		String yk = "0.00";
    		for(int i = 0;i < mJYCCCXMsg.resp_ZJ_count ; i++){
    			if(mJYCCCXMsg.resp_sHBDM[i].equals("0") 
    					|| mJYCCCXMsg.resp_sHBDM[i].equals("1")
    					|| mJYCCCXMsg.resp_sHBDM[i].equals("2"))
    			{
    				if((mJYCCCXMsg.resp_sHBDM[i].equals("0") && currency.equals("0")) 
    						||(mJYCCCXMsg.resp_sHBDM[i].equals("1") &&  currency.equals("1")) 
    						|| (mJYCCCXMsg.resp_sHBDM[i].equals("2") && currency.equals("2")))
    				{
    					index = i;
    					yk = getYK(mJYCCCXMsg,i);
    				}
    			}
    		}
    		
    		// These texts are set before the chart parsing below, so they still update if that
    		// parsing throws.
    		txt_rzrq_chicang_zongzichan.setText(mJYCCCXMsg.resp_zzc[index]);
    		txt_rzrq_chicang_zijinyue.setText(mJYCCCXMsg.resp_sZJYE[index]);
    		txt_rzrq_chicang_keyongjine.setText(mJYCCCXMsg.resp_sZJKYS[index]);
    		txt_rzrq_chicang_zuixinshizhi.setText(mJYCCCXMsg.resp_sZQSZ[index]);
    		
    		txt_rzrq_chicang_zongzichan.setTextColor(Res.getColor("blue2_color"));
    		txt_rzrq_chicang_zijinyue.setTextColor(Res.getColor("yellow_color"));
    		txt_rzrq_chicang_keyongjine.setTextColor(Res.getColor("blue_color"));
    		txt_rzrq_chicang_zuixinshizhi.setTextColor(Res.getColor("gray2_color"));
    		
    		
    		txt_rzrq_chicang_yingkui.setText(yk);
    		Res.getColor("white_color");
    		int ykcolor = 0;
    		// Colour rule: any "-" gives green; otherwise red, unless the text has a dot or is "0"
    		// and its integer part is "0", which gives white. For example "-3.1" is green, "12.5"
    		// is red, "0.35" and "0.00" are white, and "5" is red.
    		if (yk.indexOf("-")!=-1) {
    			ykcolor = Res.getColor("fskx_color_green");
    		}else{
    			ykcolor = Res.getColor("fskx_color_red");
    			if (yk.equals("0")||yk.indexOf(".")!=-1) {
    				if(yk.split("\\.")[0].equals("0")){
    					ykcolor = Res.getColor("white_color");
    				}
    			}
    		}
    		txt_rzrq_chicang_yingkui.setTextColor(ykcolor);
    		moneyData  = new JSONArray();
    		
    		// Each figure is parsed as a double and truncated to long, so "1234.56" plots as 1234.
    		// A non-numeric string throws, which is caught, and then the chart and button
    		// highlight keep their previous state.
    		try {
    			
    			JSONObject money1 = new JSONObject();
    			money1.put("name", "总资产");
    			money1.put("value", new Double(mJYCCCXMsg.resp_zzc[index]).longValue());
    			money1.put("color", Res.getColor("blue2_color"));
    			
    			JSONObject money2 = new JSONObject();
    			money2.put("name", "余额");
    			money2.put("value", new Double(mJYCCCXMsg.resp_sZJYE[index]).longValue());
    			money2.put("color", Res.getColor("yellow_color"));
    			
    			JSONObject money3 = new JSONObject();
    			money3.put("name", "可用");
    			money3.put("value", new Double(mJYCCCXMsg.resp_sZJKYS[index]).longValue());
    			money3.put("color", Res.getColor("blue_color"));
    			
    			JSONObject money4 = new JSONObject();
    			money4.put("name", "市值");
    			money4.put("value", new Double(mJYCCCXMsg.resp_sZQSZ[index]).longValue());
    			money4.put("color", Res.getColor("gray2_color"));
    			
    			JSONObject money5 = new JSONObject();
    			money5.put("name", "盈亏");
    			// The chart plots only the profit's size, so "-88.9" becomes 88; its sign survives
    			// only in ykcolor.
    			money5.put("value", Math.abs(new Double(yk).longValue()));
    			money5.put("color", ykcolor);
    			
    			moneyData.put(money1);
    			moneyData.put(money2);
    			moneyData.put(money3);
    			moneyData.put(money4);
    			moneyData.put(money5);
    			setChart();
    			
    			// Highlights the selected button again, because onSuccess resets the backgrounds
    			// of the enabled buttons before calling setTopValue.
    			if(currency.equals("0")){
    				rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
    			}else if(currency.equals("1")){
    				gangbi_tv.setBackgroundResource(R.drawable.center_sel);
    			}else if(currency.equals("2")){
    				meiyuan_tv.setBackgroundResource(R.drawable.right_sel_1);
    			}
    			
    			
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
    protected void setChart(){
    	bar_chart_layout.setData(moneyData);
    }
    /**
     * Overridable hook choosing the profit string for a fund row; here it reads resp_sCKYK at that
     * index.
     */
    protected String getYK(JYCCCXMsg jyCCCXMsg, int index) {
        return jyCCCXMsg.resp_sCKYK[index];
    }
    /**
     * Besides binding the views, this resets currency to "0" with rmb_tv highlighted, and replaces
     * the QuickAction created at field initialisation.
     */
    protected void getViews(){
    	txt_rzrq_chicang_zongzichan = (TextView) CA.getView("txt_rzrq_chicang_zongzichan");
    	txt_rzrq_chicang_zijinyue = (TextView) CA.getView("txt_rzrq_chicang_zijinyue");
    	txt_rzrq_chicang_keyongjine = (TextView) CA.getView("txt_rzrq_chicang_keyongjine");
    	txt_rzrq_chicang_zuixinshizhi = (TextView) CA.getView("txt_rzrq_chicang_zuixinshizhi");
    	txt_rzrq_chicang_yingkui = (TextView) CA.getView("txt_rzrq_chicang_yingkui");
    	
    	bar_chart_layout = (BarChartLinearLayout) CA.getView("bar_chart_layout");
    	bar_chart_layout.setBackgroundDrawable(new BitmapDrawable());//去掉图表的背景
    	
    	rmb_tv = CA.getView("rmb_btn");
		meiyuan_tv = CA.getView("meiyuan_btn");
		gangbi_tv = CA.getView("gangbi_btn");
		
		rmb_tv.setOnClickListener(clickBtn);
		meiyuan_tv.setOnClickListener(clickBtn);
		gangbi_tv.setOnClickListener(clickBtn);
		
		//交易货币
		currency = "0";
		rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
		
		initPopupActionMenu();
	}
	/**
	 * Each branch highlights the pressed button and gives the other buttons their selector
	 * background only if they are enabled. It then sets the code (rmb_btn "0", gangbi_btn "1",
	 * meiyuan_btn "2") and recomputes the summary, which does nothing while mJYCCCXMsg is null.
	 */
	protected View.OnClickListener clickBtn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int _id = v.getId();
			if(_id == R.id.rmb_btn){
				rmb_tv.setBackgroundResource(R.drawable.left_sel_1);
				if(gangbi_tv.isEnabled()){
					gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
				}
				if(meiyuan_tv.isEnabled()){
					meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
				}
				currency = "0";
				setTopValue(currency);
			}else if(_id == R.id.gangbi_btn){
				gangbi_tv.setBackgroundResource(R.drawable.center_sel);
				if(rmb_tv.isEnabled()){
					rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
				}
				if(meiyuan_tv.isEnabled()){
					meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
				}
				currency = "1";
				setTopValue(currency);
			}else if(_id == R.id.meiyuan_btn){
				meiyuan_tv.setBackgroundResource(R.drawable.right_sel_1);
				if(rmb_tv.isEnabled()){
					rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
				}
				if(gangbi_tv.isEnabled()){
					gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
				}
				currency = "2";
				setTopValue(currency);
			}
		}
	};
	
	
	
	protected MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();

	/**
	 * Builds the row menu. Buy and sell copy the STOCK_CODE and STOCK_NAME that itemClick stored
	 * in the shared bundle into the TRADE_ keys, set rzrq_menu_id, and rebind
	 * "base_frame_content_left" with that bundle; add passes the code to myStockCodes.
	 */
	protected void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem buyItem = new ActionItem(ID_BUY, "担保品买入", null);// buy
		ActionItem sellItem = new ActionItem(ID_SELL, "担保品卖出", null);// sell
		ActionItem addZiXuanItem = new ActionItem(ID_ADD_ZIXUAN, "加入自选", null);// addzixuan

		mQuickAction.addActionItem(addZiXuanItem);
		mQuickAction.addActionItem(buyItem);
		mQuickAction.addActionItem(sellItem);

		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if (actionId == ID_BUY) {
					bundle.putString("rzrq_menu_id", "rzrq_dbpmr");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_SELL) {
					bundle.putString("rzrq_menu_id", "rzrq_dbmmc");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ADD_ZIXUAN) {
					myStockCodes.addCodeWithShowMsg(bundle.getString("STOCK_CODE"));
				}
			}
		});

		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
    /**
     * Gives the chart its five bars with zero values and a white profit bar, so it has data before
     * any reply arrives.
     */
    protected void setDefaultChartData(){
    	try {
    		moneyData  = new JSONArray();
			
			JSONObject money1 = new JSONObject();
			money1.put("name", "总资产");
			money1.put("value", 0);
			money1.put("color", Res.getColor("blue2_color"));
			
			JSONObject money2 = new JSONObject();
			money2.put("name", "余额");
			money2.put("value", 0);
			money2.put("color", Res.getColor("yellow_color"));
			
			JSONObject money3 = new JSONObject();
			money3.put("name", "可用");
			money3.put("value", 0);
			money3.put("color", Res.getColor("blue_color"));
			
			JSONObject money4 = new JSONObject();
			money4.put("name", "市值");
			money4.put("value", 0);
			money4.put("color", Res.getColor("gray2_color"));
			
			JSONObject money5 = new JSONObject();
			money5.put("name", "盈亏");
			money5.put("value", 0);
			money5.put("color", Res.getColor("white_color"));
			
			moneyData.put(money1);
			moneyData.put(money2);
			moneyData.put(money3);
			moneyData.put(money4);
			moneyData.put(money5);
			setChart();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    protected class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Called first so that the refresh animation stops even if the parsing below
				// throws.
				refreshingComplete();
				
				if(msg instanceof JYCCCXMsg){
					
					mJYCCCXMsg = (JYCCCXMsg)msg;
					
					// With a zero holdings count nothing further runs, so the buttons, summary and
					// list keep the cleared state left by req.
					count = mJYCCCXMsg.resp_GF_count;
					if(count > 0){
						if(mJYCCCXMsg.resp_ZJ_count > 0){
							for(int i = 0;i < mJYCCCXMsg.resp_ZJ_count ; i++){
								
								if(mJYCCCXMsg.resp_sHBDM[i].equals("0") 
		    					|| mJYCCCXMsg.resp_sHBDM[i].equals("1")
		    					|| mJYCCCXMsg.resp_sHBDM[i].equals("2")){
									
									// Buttons are only ever enabled here; nothing shown disables
									// them again, so they stay enabled across later replies.
									if(mJYCCCXMsg.resp_sHBDM[i].equals("0")){
										rmb_tv.setEnabled(true);
										rmb_tv.setBackgroundResource(R.drawable.zhouqi_btn_left_selector_2);
									}else if(mJYCCCXMsg.resp_sHBDM[i].equals("1")){
										gangbi_tv.setEnabled(true);
										gangbi_tv.setBackgroundResource(R.drawable.zhouqi_btn_center_selector);
									}else if(mJYCCCXMsg.resp_sHBDM[i].equals("2")){
										meiyuan_tv.setEnabled(true);
										meiyuan_tv.setBackgroundResource(R.drawable.zhouqi_btn_right_selector_2);
									}
								}
								
							}
							setTopValue(currency);
							
						}
						// response builds rowItemTXT and rowItemTXTColor from the reply; a false
						// result shows the empty view instead of rows.
						if(response.respChiCangQuery(mJYCCCXMsg, titles.length, ids)){
							clearData();
							setListData(response.rowItemTXT, response.rowItemTXTColor);
						}else{
							// 没有查到数据提示!
							setEmptyView();
						}
					}
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			
			// Passing false stops the base listener from showing its own message; the text it
			// returns is shown in the confirm dialog instead, with a fixed fallback when it is
			// empty.
			String message = super.onError(msg, false);
			
			if (StringUtils.isEmpty(message)){
				message = "没有找到条件内的数据！";
			}
			// Clearing the reply makes later currency switches do nothing and row taps show no
			// menu until a query succeeds.
			mJYCCCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确  定", message);
			return message;
		}
	}

}
