/*
 * Loads a list of repurchase products from a server query, fills a form from the chosen product,
 * asks for the available quantity and, after a confirmation dialog, sends one order per
 * confirmation. onBind finds the views, reads a product code passed in the bundle and calls req().
 * ListNetListener stores the reply in mJYBJHGXXCXMsg and builds the product spinner and list from
 * it. Choosing a product in the spinner or the list calls reqKMGS, which fills the form and sends
 * a quantity query. The submit button calls confirmTrade and then tradeSubmit. NetListener handles
 * the quantity and order replies, and ConfirmListener can open the order-query screen.
 */
package com.fennovik.androidpad.handle.jy;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BjhgMrHandle extends BaseJYListViewHandle {
    
    /**
     * Order-type code passed unchanged both to the available-quantity query in reqKMGS and to the
     * order sent by tradeSubmit.
     */
    private String              mmlb                        = "BH";
    
    /////////////
    private Spinner             snr_trade_gddm;                        /// 股东代码
    private Spinner             snr_bjhg_productcode;                 // 产品代码
    private TextView            tv_trade_dw;                           // 交易单位
    private EditText            et_trade_sl;                           // 回购数量
    private TextView            tv_bjhg_productname;                  // 产品名称
    private TextView            tv_bjhg_maxnum;                       // 最大可用
    private TextView            tv_bjhg_minnum;                       // 最小委托
    private TextView            tv_bjhg_tradeunit;                    // 交易单位
    private TextView            tv_bjhg_hyqx;                         // 合约期限
    private TextView            tv_bjhg_hyll;                         // 合约利率
    private TextView            tv_bjhg_tqghll;                       // 提前购回利率
    
    private CheckBox            chb_end_date;
    private EditText            et_end_date;
    private Button              btn_trade_submit;                      // 确认按钮
    private FrameLayout         bjhg_mr_2;
    
    /// 界面变量
    private String              productCode;                           // 传递过来的产品代码
    private String              productName;                           // 传递过来的产品名称
    
    private String              JYSDM;                                 // 交易市场代码【即交易所代码】
    private int isInput =0;
    
    /**
     * titles sets the list header text, and titles.length with ids tells respBJHGXXCX how many
     * columns to build for each row.
     */
    private final String[]      titles                      = Res.getStringArray("bjhgXXCXTitles");
    private final int[]         ids                         = Res.getIntArray("bjhgXXCXIds");
    private String 				str_trade_sl;						   // 最小委托数量	
    private String 				str_bjhg_tradeunit;					   // 交易单位
    private long   				afterTime;
    /**
     * Holds digits only, because tradeSubmit strips every non-digit from the end-date text. It is
     * filled only when the checkbox is ticked and is set back to null after each send, so an
     * unticked box sends null.
     */
    private String 				str_end_Date; 				 //截止日期
    
    private Logger              log                         = Logger.getLogger();
    
    /**
     * Receives the quantity-query and order replies, while mListNetListener receives only the
     * product-list query.
     */
    private NetListener         listener                    = new NetListener();
    
    final Calendar 				calendar 					= Calendar.getInstance();  //实例化一个Calendar
    Date 						date 						= new Date();
    /**
     * Set in onBind to one year after the bind time. It is the default end date shown in the form
     * and the date the picker opens on.
     */
    private Date 				todaydate; 
    /// 上下滑动网络请求
    private JYBJHGXXCXMsg       mJYBJHGXXCXMsg;
    private JYRequest           request                     = JYRequest.getInstance();
    private JYResponse          response                    = JYResponse.getInstance();
    /// 网络请求的属主
    private INetMsgOwner        owner                       = this;
    private ListNetListener     mListNetListener            = new ListNetListener();
    
    private Format 				formatter;
    
    private String 		        mDefaultPrice; 
    
	private int       			submitTradeBjfsIndex;
	/**
	 * These submitTrade values are captured by confirmTrade and read later by tradeSubmit, which
	 * runs from the dialog callback after the user confirms.
	 */
	private String 				submitTradeJYSDM;
	private String  			submitTradeGDDM;
	private String  			submitTradeStockCode;
	private String              submitTradePrice;
	private String  			submitTradeSl;

    /**
     * Acts only on clicks on the end-date field. It opens a date picker and writes the chosen day
     * back in the formatter's yyyy-MM-dd form.
     */
    private View.OnClickListener mOnClickListener           = new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    TimerInterval.updateLastTradeTime();
                                                                    Sys.hideInputMethod();
                                                                    if(v.equals(et_end_date)){
                                                                    	// The calendar is reset to todaydate on every click,
                                                                    	// so the picker always opens on the default date
                                                                    	// rather than on the date the field already shows.
                                                                    	calendar.setTime(todaydate);
                                                                    	new DatePickerDialog(CA.getActivity(),
                            									new DatePickerDialog.OnDateSetListener() {
                            										@Override
                            										public void onDateSet(
                            												DatePicker view,int year, int monthOfYear,int dayOfMonth) {
                           										// Hours, minutes and seconds are zeroed; only the
                           										// day matters because the formatter prints no time.
                           										Calendar cd = new GregorianCalendar(year,
                           												monthOfYear,dayOfMonth, 0, 0, 0);
                           										Date date = cd.getTime();
                           										et_end_date.setText(formatter.format(date));
                           											}
                            											},
                            						    		calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            						    				calendar.get(Calendar.DAY_OF_MONTH)).show();
                                                                    }
                                                                }
                                                            };
    
    /**
     * One shared instance is used for every result dialog. Its navigation flag is overwritten by
     * each showConfirmDialog call.
     */
    private ConfirmListener     confirmListener             = new ConfirmListener();
    
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo oViewInfo) {
        super.onBind(context, bundle, oViewInfo);
        //传递过来的bundle
        this.bundle = bundle;
        
        ////////////////////////////// 获取单品信息参数
        // 获取产品代码
        productCode = this.bundle.getString("TRADE_STOCK_CODE");
        // 清空传递过来的产品代码
        this.bundle.putString("TRADE_STOCK_CODE", "");
        // A missing or empty code becomes "", which makes initProductcodeView skip preselecting a
        // product. The bundle entry has already been blanked, so the passed code is used only
        // once.
        if(StringUtils.isEmpty(productCode)) {
            productCode = "";
            isInput = 0;
        }
        else {
        	isInput++;
        }
        // 获取产品名称
        productName = this.bundle.getString("TRADE_STOCK_NAME");
        if(StringUtils.isEmpty(productName)) {
            productName = "";
        }
        log.e("BjhgMrHandle", String.format("onBind():::stockCode=[%s], stockName=[%s]", productCode, productName));
        
        snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm"); // 股东代码
        snr_bjhg_productcode = (Spinner) CA.getView("snr_bjhg_productcode"); // 产品代码
        tv_bjhg_productname = (TextView) CA.getView("tv_bjhg_productname"); // 产品名称
        et_trade_sl = (EditText) CA.getView("et_trade_sl"); // 交易数量
        tv_trade_dw = (TextView) CA.getView("tv_trade_dw");
        tv_bjhg_maxnum = (TextView) CA.getView("tv_bjhg_maxnum"); // 最大可用
        tv_bjhg_minnum = (TextView) CA.getView("tv_bjhg_minnum"); // 最小委托
        tv_bjhg_tradeunit = (TextView) CA.getView("tv_bjhg_tradeunit"); // 交易单位
        tv_bjhg_hyqx = (TextView) CA.getView("tv_bjhg_hyqx"); // 合约期限
        tv_bjhg_hyll = (TextView) CA.getView("tv_bjhg_hyll"); // 合约利率
        tv_bjhg_tqghll = (TextView) CA.getView("tv_bjhg_tqghll"); // 提前购回利率
        
        chb_end_date = (CheckBox) CA.getView("chb_end_date");
        et_end_date = (EditText) CA.getView("et_end_date");
        et_end_date.setOnClickListener(mOnClickListener);
        // The field stays disabled until the checkbox listener set in initView enables it.
        et_end_date.setEnabled(false);
        btn_trade_submit = (Button) CA.getView("btn_trade_submit"); // 确定按钮【检查】
        bjhg_mr_2 = (FrameLayout) CA.getView("bjhg_mr_2");
        btn_trade_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 单击后刷新任务延时
				TimerInterval.updateLastTradeTime();
				// 隐藏输入法:
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
        
        // The formatter yields yyyy-MM-dd text, which tradeSubmit later reduces to eight digits.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        
        
        todaydate = new Date();
        // Moves the default end date to the same day one year after the bind time.
        todaydate.setYear(todaydate.getYear() + 1);
        
        // 初始化View
        initView();
        
        // The list is set up before req(), because req() calls showRefreshing and its reply fills
        // the list.
        initListViews();
        
        // 网络请求
        req();
    }
    
    @Override
    public void initListViews() {
    	
        // 表头LinearLayout
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        // 正文ListView
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
        
        // 设置表头和正文数据
        super.dealView();
        
        // 设置标题
        setTitle(titles);
        
        // Only pull-down is allowed, and each pull reaches reqPullDownData, which repeats the full
        // query.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }
    
    private void req() {
        // Old rows are removed before the new query, so the list never shows rows from an earlier
        // reply.
        response.clearListDatas();
        showRefreshing();
        // 使用成员变量，以便取得产品代码和名称
        mJYBJHGXXCXMsg = null;
        request.reqBJHGXXCX(mListNetListener, owner, null, 0, "", null);
    }
    
    /**
     * Checks the form and shows a summary to confirm. Resetting submitTraded here lets each
     * confirmation send exactly one order.
     */
    private void confirmTrade() {
    	submitTraded = false;
        // The account arrays are indexed by the account spinner position. initView builds that
        // spinner from sGDDM in the same order, so the positions line up.
        submitTradeJYSDM = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
    	// 买入股票的股东代码
		submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		// 买入股票的产品代码
		int cpdmIndex = snr_bjhg_productcode.getSelectedItemPosition();
		// Stops when no product reply has arrived or when the product spinner has no selection (a
		// negative position).
		if(null == mJYBJHGXXCXMsg || cpdmIndex < 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的产品代码！");
			return;
		}
		// The code is taken from the reply array, not from the spinner text, at the spinner
		// position.
		submitTradeStockCode = mJYBJHGXXCXMsg.resp_sCPDM_s[cpdmIndex];
		String submitTradeStockName = tv_bjhg_productname.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();
		String submitTradeDw = tv_bjhg_tradeunit.getText().toString();
		String submitDqll = tv_bjhg_hyll.getText().toString();
		
		 //检查提交数据的合法性
        if(StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的产品代码！");
            return;
        }
        
        // 有效性检查
        if(StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入" + Res.getString("txt_trade_wtsl") + "！");
            return;
        }
        
        
		StringBuilder msgBuilder = new StringBuilder();
		msgBuilder.append("股东代码：").append(submitTradeGDDM).append("\n");
		msgBuilder.append("产品代码：").append(submitTradeStockCode).append("\n");
		msgBuilder.append("产品名称：").append(submitTradeStockName).append("\n");
		msgBuilder.append(Res.getString("txt_trade_wtsl")).append("：").append(submitTradeSl).append("\n");
		msgBuilder.append("交易单位：").append(submitTradeDw).append("\n");
		msgBuilder.append("到期合约利率：").append(submitDqll).append("\n");
		msgBuilder.append("您确认委托此单吗？");
		
		String title = "委托确认";
		String button_register = "取消";
		String button_cancel = "确定";
	    // The label "取消" is paired with a null listener, and "确定" is paired with the listener that
	    // dismisses the dialog and calls tradeSubmit.
	    Dialogs.showConfirmDialogYesNo(title, msgBuilder.toString(), button_register, null, button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                tradeSubmit();
            }
        });
    }
    
    /**
     * Set true by the first tradeSubmit after a confirmation. A second call before the next
     * confirmTrade shows a warning and sends nothing.
     */
    private boolean submitTraded;                     // 【买入、卖出】委托提交防重复状态标志。
    private void tradeSubmit() {
    	// 单击后刷新任务延时
    	TimerInterval.updateLastTradeTime();
    	if(this.submitTraded) {
            // 买入卖出委托提交防重复：如果已经提交，则不允许重复提交。
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
            return;
        } else {
            this.submitTraded = true;
        }
    	if(chb_end_date.isChecked()){
        	str_end_Date = et_end_date.getText().toString();
        	// Removes every non-digit, so yyyy-MM-dd text becomes yyyyMMdd.
        	str_end_Date = str_end_Date.replaceAll("[^\\d]*", "");
        }
    	// The reply goes to listener; on success NetListener shows its message with navigation to
    	// the order-query screen turned on.
    	JYServices.jy_wtqr(submitTradeJYSDM, 
		                   submitTradeGDDM, 
		                   TradeAccounts.jymm, 
		                   mmlb, 
		                   submitTradeStockCode, 
		                   submitTradeSl, 
		                   "",
		                   "",
		                   TradeAccounts.tradeMark, 
		                   TradeAccounts.deptID, 
		                   TradeAccounts.customerId, 
		                   "", 
		                   "",
		                   str_end_Date, 
    					   listener, 
    					   EMsgLevel.normal, 
    					   "jy_wtqr", 
    					   2, 
    					   this, 
    					   null);
    	str_end_Date = null;
    	// The quantity field is cleared as soon as the order is sent, without waiting for the
    	// reply.
    	et_trade_sl.setText("");
    }
    
    /**
     * Labels each account as "exchange-short-name account". When sJYSJC is null or shorter than
     * sGDDM, the label is "[NULL]" followed by the account; for example, 2 accounts with 1 short
     * name label the second account as "[NULL]" plus its code. When sGDDM is null, neither the
     * spinner nor the checkbox listener is set up.
     */
    private void initView() {
        if(null != TradeAccounts.sGDDM) {
            String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
            for(int index = 0; index < gddm_titles.length; index++) {
                if(null != TradeAccounts.sJYSJC && TradeAccounts.sJYSJC.length > index) {
                    gddm_titles[index] = TradeAccounts.sJYSJC[index] + " " + TradeAccounts.sGDDM[index];
                } else {
                    gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
                    android.R.layout.simple_spinner_item, gddm_titles);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snr_trade_gddm.setAdapter(adapter);
            
            chb_end_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(
						CompoundButton buttonView, boolean isChecked) {
					// 勾选后才允许选择截止日期
					if(isChecked){
						et_end_date.setEnabled(true);
					}else{
						et_end_date.setEnabled(false);
					}
				}
    		  
    	  });
        }
    }
    
    // 初始化产品代码
    private void initProductcodeView() {
        // The spinner shows the raw product codes, in reply order, so a spinner position is also a
        // row index into every reply array.
        ArrayAdapter<String> CPDMAdapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, mJYBJHGXXCXMsg.resp_sCPDM_s);
        CPDMAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        snr_bjhg_productcode.setAdapter(CPDMAdapter);
        // 找到传递过来的产品代码
        if (!StringUtils.isEmpty(productCode)) {
        	// There is no break, so if a code appears twice, the last matching row is the one
        	// selected.
        	for(int l=0;l<mJYBJHGXXCXMsg.resp_sCPDM_s.length;l++){
        		if(mJYBJHGXXCXMsg.resp_sCPDM_s[l].equals(productCode)){
        			snr_bjhg_productcode.setSelection(l);
        		}
        	}
		}
        
        snr_bjhg_productcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 选中产品代码后更新界面并查询可购买数量
                reqKMGS(mJYBJHGXXCXMsg.resp_sCPDM_s[position], position);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    
    // 可购买数量查询
    private void reqKMGS(String stockCode, int index) {
        if(index >= 0) {
            setViewValue(index);
            
            int gddmIndex = snr_trade_gddm.getSelectedItemPosition();
            String sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
            String sGDDM = TradeAccounts.sGDDM[gddmIndex];
            JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, "",TradeAccounts.deptID, TradeAccounts.customerId, listener, EMsgLevel.normal, "jy_kmgscx", 2, this, null);
        }
        else {
            // A negative index clears the form instead of sending a query.
            clearFormData();
        }
    }

    /**
     * Clears the form's text fields only; the account spinner, the checkbox and the end-date field
     * keep their state.
     */
    private void clearFormData() {
    	tv_bjhg_maxnum.setText("");
    	tv_bjhg_productname.setText("");
    	tv_bjhg_minnum.setText("");
    	et_trade_sl.setText("");
    	tv_bjhg_hyll.setText("");
    	tv_bjhg_tradeunit.setText("");
    	tv_bjhg_hyqx.setText("");
    	tv_bjhg_tqghll.setText("");
	}

    ////////////////////////// 界面控制流程 //////////////////////////
    private class NetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            // A quantity reply fills only the maximum-available field. An order reply shows the
            // server message, and closing that dialog opens the order-query screen.
            if(msg instanceof JYKMGSCXMsg) {
                JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
                // 更新【最大可用】
                tv_bjhg_maxnum.setText(jykmgscxMsg.resp_sKMSL);
            }
            else if (msg instanceof JYWTQRMsg){
            	JYWTQRMsg jyWtqrMsg = (JYWTQRMsg) msg;
            	//弹出成功对话框
            	showConfirmDialog(jyWtqrMsg.resp_sXX, true);
            }
        	
        }
        
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // The server's own text is preferred. Only when it is empty and an order message timed
            // out is the timeout dialog shown; that path returns the empty text and skips the
            // generic dialog below.
            String errorMsg = msg.getServerMsg();
            if(StringUtils.isEmpty(errorMsg)) {
                EMsgStatus statue = msg.getMsgStatus();
                switch(statue) {
                case netErrorTimeout:
                case sentTimeout:
                	if(msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg ){
                		showConfirmDialog("数据请求发送超时！", true);
                		return errorMsg;
                	}
                    break;
                default:
                    break;
                }
            }
            if(msg instanceof JYKMGSCXMsg) {
                log.e("onError", String.format("JYKMGSCXMsg::::[%s]", "error"));
                
            } else if(msg instanceof JYSJKMGSCXMsg) {
                log.e("onError", String.format("JYSJKMGSCXMsg::::[%s]", "error"));
                
            }
            // The base class is called with false, so the dialog below is the only one this method
            // shows.
            errorMsg = super.onError(msg, false);
            // 系统请求错误提示
            Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
            return errorMsg;
        }
    }
    
    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            // Refreshing is ended before any branch, so the indicator also stops when the reply is
            // empty.
            refreshingComplete();
            
            if(msg instanceof JYBJHGXXCXMsg) {
                mJYBJHGXXCXMsg = (JYBJHGXXCXMsg) msg;
                int count = mJYBJHGXXCXMsg.resp_wCount;
                // With a count of 0, the spinner, list and form are cleared.
                if(count <= 0) {
                    snr_bjhg_productcode.setAdapter(null);
                    clearFormData();
                    clearData();
                    setEmptyView();
                }
                if(count > 0) {
                    // 更新-产品代码根据resp_wCount
                    initProductcodeView();
                    // 处理底层JYResponse控件
                    if(response.respBJHGXXCX(mJYBJHGXXCXMsg, titles.length, ids)) {
                        clearData();
                        // 更新数据集
                        setListData(response.rowItemTXT, response.rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                }
            }
        }
        
        @Override
        public String onError(ANetMsg netMsg, boolean bShowSysMessage) {
            // 刷新结束
            refreshingComplete();
            
            // a、获取服务器返回的错误内容
            String errorMsg = super.onError(netMsg, false);
            
            // b、自定义错误处理
            if(netMsg instanceof JYGFCXMsg) {
                // For this message type the stored reply is dropped, so later selections and
                // confirmTrade cannot index stale arrays, and an empty error text is replaced with
                // a not-found message.
                mJYBJHGXXCXMsg = null;
                // 重置errorMsg
                if(StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "没有找到满足条件的数据！";
                }
            }
            
            // c、系统请求错误提示
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }
    
    /**
     * 确定监听器【限定本处理器类可见】<br>
     */
    private class ConfirmListener implements DialogInterface.OnClickListener {
        
        /**
         * Copied from the last showConfirmDialog call and read when the dialog is closed.
         */
        private boolean isGotoWeituoChaxun = false;
        
        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 关闭【确认墙】
            dialog.dismiss();
            
            // 跳转到委托查询界面。
            if(isGotoWeituoChaxun) {
                gotoWeituoChaxun();
            }
        }
    }
    
    private void gotoWeituoChaxun() {
        // 加载【委托查询】数据界面
        bundle.putString("TRADE_MENU_ID", "bjhg_drwt");
        // Writes the menu id into the shared bundle and rebinds the left content frame, which
        // replaces the current view.
        ViewGuide.reBindView("base_frame_content_left", bundle);
    }
    

    private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
        // 设定是否在关闭【确认墙】之后，进跳转到【委托查询】界面
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        // 显示【确认墙】
        Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
    }
    
    /**
     * Fills the form from one reply row. It selects the first account whose exchange code matches
     * the row's code and keeps the current account if none matches. A null minimum quantity is
     * shown as "". An auto-buy flag of "1" enables and ticks the checkbox, "0" disables and
     * unticks it, and any other value leaves it as it was. Each call resets the end date to
     * todaydate.
     */
    private void setViewValue(int index) {
        JYSDM = mJYBJHGXXCXMsg.resp_sJYSDM_s[index];
        for(int i=0;i<TradeAccounts.sJYSDM.length;i++){
        	if(JYSDM.equals(TradeAccounts.sJYSDM[i])){
        		snr_trade_gddm.setSelection(i);
        		break;
        	}
        }
        tv_bjhg_productname.setText(mJYBJHGXXCXMsg.resp_wsCPMC_s[index]);
        str_trade_sl = mJYBJHGXXCXMsg.resp_sMinQty_s[index]!=null?mJYBJHGXXCXMsg.resp_sMinQty_s[index]:"";
        tv_bjhg_minnum.setText(str_trade_sl);
        et_trade_sl.setText("");
        tv_bjhg_hyll.setText(mJYBJHGXXCXMsg.resp_sLastRate_s[index]);
        str_bjhg_tradeunit = mJYBJHGXXCXMsg.resp_sBuyUnit_s[index];
        tv_bjhg_tradeunit.setText(str_bjhg_tradeunit);
        tv_bjhg_hyqx.setText(mJYBJHGXXCXMsg.resp_sGhDays_s[index]);
        tv_bjhg_tqghll.setText(mJYBJHGXXCXMsg.resp_sCallRate_s[index]);
        if(mJYBJHGXXCXMsg.resp_sAutoBuyFlag_s[index].equals("1")){
        	chb_end_date.setEnabled(true);
        	chb_end_date.setChecked(true);
        }else if(mJYBJHGXXCXMsg.resp_sAutoBuyFlag_s[index].equals("0")) {
        	chb_end_date.setEnabled(false);
        	chb_end_date.setChecked(false);
        }
        et_end_date.setText(formatter.format(todaydate));
    }
    
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        // 从列表中找到相应的代码
        reqKMGS(mJYBJHGXXCXMsg.resp_sCPDM_s[position - 1], position - 1);
        // Moves the product spinner to the clicked code; if the code appears twice, the last
        // matching row wins.
        for(int l=0;l<mJYBJHGXXCXMsg.resp_sCPDM_s.length;l++){
    		if(mJYBJHGXXCXMsg.resp_sCPDM_s[position-1].equals(mJYBJHGXXCXMsg.resp_sCPDM_s[l])){
    			snr_bjhg_productcode.setSelection(l);
    		}
    	}
    }
    
    @Override
    // 实现思路：
    // 只是简单地重新发送请求。
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }
}
