/*
 * Drives a screen that lists contracts from the server and lets the user send an early-return
 * request for one of them. On bind it looks up the widgets, fills the shareholder-account spinner,
 * sets up the pull-to-refresh list and sends the list query. Tapping a row copies that contract's
 * values into the form. Submitting copies the form into the submitTrade fields, validates them,
 * asks for confirmation and only then sends the request. One ListNetListener receives both the
 * list reply and the request reply and tells them apart by message type.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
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
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJHYTYZQMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTCJTQSHHandle extends BaseJYListViewHandle{

    protected TextView tv_trade_stockname;
    protected EditText et_trade_stockcode, et_zrtcj_ydbh, et_zrtcj_hyrq, et_zrtcj_shrq, et_zrtcj_tqshyy,  et_zrtcj_tqshsl;
    protected TextView tv_zrtcj_hysl;
    protected Spinner snr_trade_gddm;
    protected Button btn_zrtcj_submit;
    protected String stockCode, stockName;
    protected String submitTradeGDDM, submitTradeStockCode, submitTradeStockName, submitTradeYDBH, submitTradeHYRQ, submitTradeSHRQ, submitTradeSHYY, submitTradeSHSL;
    protected String mmlb;
    protected short wMarketID = 0;
    protected String jg = "";
    protected ListNetListener mListNetListener = new ListNetListener();
    protected int isInput = 0;    //是否输入了

    /**
     * Last successful list reply; itemClick reads its parallel resp_ arrays by row. It is set to
     * null when a new query starts or fails, so stale rows are never read.
     */
    protected ZRTCJWLJHYCXMsg mJYCCCXMsg;
    /**
     * Column headers from resources; their count is passed with ids as the column count when a
     * list reply is parsed.
     */
    protected final String[] titles = Res.getStringArray("zrt_wljhycx");
    protected final int[] ids = Res.getIntArray("zrt_wljhycx_ids");
    protected JYRequest request = JYRequest.getInstance();
    protected JYResponse response = JYResponse.getInstance();
    protected INetMsgOwner owner = this;
    protected boolean isUserChangeGDDMReRequest = false;
    protected boolean submitTraded;// 是否提交
    
    // 1 and above send the early-return reason
    int cmdVersion = 1;
    protected int hy_cmdVersion = 0;

    // 合约查询请求版本号
    protected int wljhycx_cmdversion = 0;
    protected Handler handler = new Handler();
    protected String submitTradeDFZJBH = "";
    protected ConfirmListener confirmListener = new ConfirmListener();

    @Override
    public void onBind(IContext context, Bundle data, ViewInfo uiInfo){
        super.onBind(context, data, uiInfo);
        getViews();
        initListViews();
        req();
    }

    protected void getViews(){
        snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
        et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
        tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
        et_zrtcj_ydbh = (EditText) CA.getView("et_zrtcj_ydbh");
        et_zrtcj_hyrq = (EditText) CA.getView("et_zrtcj_hyrq");
        tv_zrtcj_hysl = (TextView) CA.getView("tv_zrtcj_hysl");
        et_zrtcj_shrq = (EditText) CA.getView("et_zrtcj_shrq");
        et_zrtcj_tqshyy = (EditText) CA.getView("et_zrtcj_tqshyy");
        et_zrtcj_tqshsl = (EditText) CA.getView("et_zrtcj_tqshsl");

        btn_zrtcj_submit = (Button) CA.getView("btn_zrtcj_submit");

        // Runs only after every widget lookup above, since it fills the spinner and writes into
        // the text fields.
        initView();

        btn_zrtcj_submit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                try{
                	// Refreshes the last-activity time before any dialog opens; an exception
                	// anywhere in the submit flow is only printed.
                	TimerInterval.updateLastRzrqTime();
                    Sys.hideInputMethod();               
                    confirmTrade();                   
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.zrtcj_list);
		super.dealView();
		setTitle(titles);
		// Only pull-down refresh is allowed, and reqPullDownData answers it by re-sending the same
		// query.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
    
	protected void req() {
       	// Nothing is sent when not logged in, and the list keeps whatever rows it already shows.
       	if(TradeAccounts.isLogined){
       		// Cleared first so row taps do nothing until the new reply arrives.
       		mJYCCCXMsg = null;
       		response.clearListDatas();
       		showRefreshing();
       		// Sent with empty filter arguments and version wljhycx_cmdversion; the reply comes
       		// back to mListNetListener.
       		request.reqZRTWLJHYQuery(mListNetListener, owner, wljhycx_cmdversion, "", "", (short)0, "");
       	}
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id){
    	super.itemClick(parent, view, position, id);
    	try{
			// Row positions are one ahead of the reply arrays, so position 1 reads index 0. A
			// position beyond the arrays throws and is only printed.
			if (mJYCCCXMsg != null) {
				// The exchange code is parsed here, so a non-numeric code throws before any field
				// is filled.
				setGDDM(Integer.parseInt(mJYCCCXMsg.resp_sJYSDM[position-1]),mJYCCCXMsg.resp_sGDDM[position-1]);
				
				String code = mJYCCCXMsg.resp_sZQDM[position-1];
				String name = mJYCCCXMsg.resp_wsZQMC[position-1];
				String heyuebianhao = mJYCCCXMsg.resp_sHYBH[position-1];
				String heyueriqi = mJYCCCXMsg.resp_sKCRQ[position-1];
				String heyueshuliang = mJYCCCXMsg.resp_sRQSL[position-1];
				// A null code becomes an empty string; the other values are set as received.
				et_trade_stockcode.setText(code==null?"":code);
				tv_trade_stockname.setText(name);
				et_zrtcj_ydbh.setText(heyuebianhao);
				et_zrtcj_hyrq.setText(heyueriqi);
				tv_zrtcj_hysl.setText(heyueshuliang);
				
			}
		}catch (Exception e){
			e.printStackTrace();
		}
    }

    @Override
    public void reqPullDownData(){
    	super.reqPullDownData();
    	req();
    }
    
    protected void clearListDatas(){
		response.clearListDatas();
	}
    
    protected void reBind(String inputCode){
        // After a 200 ms delay, resets the form and selects the first account when the spinner has
        // entries.
        handler.postDelayed(new Runnable(){
            
            @Override
            public void run(){
                isUserChangeGDDMReRequest = false;
                initStartDataView();
                if (snr_trade_gddm.getAdapter().getCount() != 0){
                    snr_trade_gddm.setSelection(0);
                }
            }
        }, 200);
    }

    protected void confirmTrade(){
        submitTraded = false;// 设置可以提交
        // The spinner index is used directly on sGDDM, which matches because initView builds the
        // entries from the same indexes. The values captured here are the ones the dialog shows
        // and tradeSubmit sends, even if the fields change while the dialog is open.
        submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeStockCode = et_trade_stockcode.getText().toString();
        submitTradeStockName = tv_trade_stockname.getText().toString();
        submitTradeYDBH = et_zrtcj_ydbh.getText().toString();
        submitTradeHYRQ = et_zrtcj_hyrq.getText().toString();
        submitTradeSHRQ = et_zrtcj_shrq.getText().toString();
        submitTradeSHYY = et_zrtcj_tqshyy.getText().toString();
        submitTradeSHSL = et_zrtcj_tqshsl.getText().toString();
        
		// Checks run in order and only the first failure is shown: an empty submitTradeYDBH, then
		// a code that is not exactly six characters ("60000" fails), then a quantity that is empty
		// or not all digits ("1.5" fails).
		if(TextUtils.isEmpty(submitTradeYDBH)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请选择合约编号！");	
		}else if(StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
		}else if(StringUtils.isEmpty(submitTradeSHSL)|| !NumberUtils.isDigits(submitTradeSHSL)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		}else{
			// Only the confirm button submits; the cancel button has a null listener.
			Dialogs.showConfirmDialogYesNo("委托确认", 
					"股东代码：" + submitTradeGDDM + "\n" + 
					"证券代码：" + submitTradeStockCode + "\n" + 
					"证券名称：" + submitTradeStockName + "\n" + 
					"约定编号：" + submitTradeYDBH + "\n" + 
					"收回数量：" + submitTradeSHSL + "\n" + 
					"您确认委托此单吗？", "取消", null, "确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
    }

    protected void tradeSubmit(){
        // Blocks a second send from the same confirmation; confirmTrade resets the flag, so each
        // new confirmation allows exactly one send.
        if (submitTraded){
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
        }else{
            submitTraded = true;// 标记为已提交
            // Market code is read from sJYSDM at the same spinner index, so sJYSDM and sGDDM must
            // stay parallel.
            String wtjybdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
            request.reqZRTCJTYZQ(mListNetListener, owner, cmdVersion, wtjybdm, submitTradeGDDM, submitTradeStockCode,
                    submitTradeYDBH, submitTradeHYRQ, submitTradeDFZJBH, submitTradeSHSL, "", submitTradeHYRQ,
                    submitTradeSHYY, (short) 0, "");
        }
    }

    protected void initStartDataView(){
        et_trade_stockcode.setText("");
        tv_trade_stockname.setText("");
        et_zrtcj_ydbh.setText("");
        et_zrtcj_hyrq.setText("");
        tv_zrtcj_hysl.setText("");
        et_zrtcj_tqshyy.setText("");
        et_zrtcj_tqshsl.setText("");
        // The return date is reset to today rather than left blank.
        Sys.initTodayDate(et_zrtcj_shrq, true);
    }

    protected void initView(){
    	
        // Entries are built by index, e.g. sJYSJC[0] "X" and sGDDM[0] "123" become "X 123";
        // confirmTrade and tradeSubmit rely on this same indexing.
        String[] gddm_titles = new String[TradeAccounts.sJYSJC.length];
        for (int index = 0; index < gddm_titles.length; index++){
            gddm_titles[index] = new StringBuilder().append(TradeAccounts.sJYSJC[index]).append(" ").append(TradeAccounts.sGDDM[index])
                    .toString();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        snr_trade_gddm.setAdapter(adapter);
        Sys.initTodayDate(et_zrtcj_shrq, true);
        et_zrtcj_shrq.setOnTouchListener(new View.OnTouchListener(){
            
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // Returning true consumes the touch, so the keyboard is hidden and the date dialog
                // writes into the field instead of typed input.
                Sys.hideInputMethod();
                Dialogs.showDateDialog("日期选择", et_zrtcj_shrq, 1);
                return true;
            }
        });
        initStartDataView();
    }
    
    protected void setMarketID(int marketid) {
    	int selectindex = snr_trade_gddm.getSelectedItemPosition();
    	for (int i = 0; i < TradeAccounts.sJYSDM.length; i++ ){
    		// Codes that are not all digits are skipped. The loop has no break, so with several
    		// matches the last one not already selected ends up chosen.
    		if(NumberUtils.isDigits(TradeAccounts.sJYSDM[i])&&(NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid) && selectindex != i){
    				snr_trade_gddm.setSelection(i);
    				
    		}
    	}
    }

    protected void clearViewText(){
        // The second argument animates the change back to the first account.
        snr_trade_gddm.setSelection(0, true);
        initStartDataView();
    }

    protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun){
        // One listener is shared, so the flag set here applies to whichever confirm dialog is
        // closed next.
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        Dialogs.showConfirmDialog("温馨提示", msg, "确认", confirmListener, null);
    }

    protected void gotoWeituoChaxun(){
        // Reuses the handle's bundle, so any other keys already in it are passed along to the
        // rebound view.
        bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
        ViewGuide.reBindView("base_frame_content_left", bundle);
    }

	private void setGDDM(int marketid, String gddm) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		// Selects the first account equal to gddm; if it is already selected or not found, the
		// spinner stays as it is.
		for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
			if (TradeAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
				snr_trade_gddm.setSelection(i);
				break;
			}
		}
	}
	
    @Override
    public void stopTimers(){
    	super.stopTimers();
        // Empties the stock keys in the shared bundle so later reads of it get empty values.
        bundle.putString("TRADE_STOCK_CODE", "");
        bundle.putString("TRADE_STOCK_NAME", "");
        bundle.putString("TRADE_STOCK_PRICE", "");
    }
    
    protected class ListNetListener extends BaseNetReceiveListener{

        @Override
        public void onSuccess(ANetMsg msg){

            try{
                // Called before anything else so the refresh indicator stops for either reply
                // type.
                refreshingComplete();
                
                if (msg instanceof ZRTCJWLJHYCXMsg){
                    mJYCCCXMsg = (ZRTCJWLJHYCXMsg)msg;
                    Log.e("", "******count:" + (int) mJYCCCXMsg.resp_wCount);
                    // Parses the reply into rowItemTXT and rowItemTXTColor; false means there are
                    // no rows, and the empty view is shown instead.
                    if(response.respZRTCJWLJHYCX(mJYCCCXMsg, titles.length, ids)){
                    	clearData();
                    	setListData(response.rowItemTXT, response.rowItemTXTColor);
                    }else{
                    	setEmptyView();
                    }
                    
                }else if(msg instanceof ZRTCJHYTYZQMsg){
                	ZRTCJHYTYZQMsg jywtqrMsg = (ZRTCJHYTYZQMsg) msg;
					// Shows the server's message for the request reply and resets the form; the
					// list is not queried again here.
					Dialogs.showConfirmDialog("温馨提示", jywtqrMsg.resp_wsTSXX, "确认", null,null);
					initStartDataView();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage){
        	
        	refreshingComplete();
        	
            // Passing false keeps the base class from showing its own message; the dialog at the
            // end shows it once for both reply types.
            String errorMsg = super.onError(msg, false);
            if (msg instanceof ZRTCJWLJHYCXMsg){
                response.clearListDatas();
                mJYCCCXMsg = null;
                setEmptyView();
                // An empty error on the list query is replaced by a no-data message.
                if (StringUtils.isEmpty(errorMsg)){
                	errorMsg = "没有找到满足条件的数据！";
                } 
                
            }else if(msg instanceof ZRTCJHYTYZQMsg){
            	initStartDataView();
            }
            
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            
            return errorMsg;
        }
        
    }

    protected class ConfirmListener implements DialogInterface.OnClickListener{

        protected boolean isGotoWeituoChaxun = false;

        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun){
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }

        @Override
        public void onClick(DialogInterface dialog, int which){
            dialog.dismiss(); // 关闭一下对话框
			if (isGotoWeituoChaxun) {
				gotoWeituoChaxun();
			}
        }
    }
    
}
