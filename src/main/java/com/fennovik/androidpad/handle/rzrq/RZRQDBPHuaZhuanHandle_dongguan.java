/*
 * Extends the parent transfer handle so each request also carries a second account picked from
 * TradeAccounts. getViews binds the widgets and fills the extra spinner from the TradeAccounts
 * arrays. It also watches the stock code field: a six-character entry calls reqKMGS, which points
 * the first spinner at the code's exchange and sends jy_kmgscx. tradeSubmit blocks repeat sends
 * with submitTraded, then sends rzrq_dbphz_wtqr with RzrqAccounts values plus the TradeAccounts
 * entries at the extra spinner's position. setMarketID moves both spinners to the entries whose
 * numeric exchange code equals the given id.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JYServices;

public class RZRQDBPHuaZhuanHandle_dongguan extends RZRQDBPHuaZhuanHandle {
	/**
	 * Its positions index TradeAccounts.sZJZH, sGDDM and sKHH in tradeSubmit, because its adapter
	 * is built from TradeAccounts arrays in the same order.
	 */
	protected Spinner spinner_rzrq_dbphz_qtgddm; // 其他股东代码

	@Override
	protected void getViews() {
		spinner_rzrq_dbphz_gddm = (Spinner)CA.getView("spinner_rzrq_dbphz_gddm");
		spinner_rzrq_dbphz_qtgddm = (Spinner)CA.getView("spinner_rzrq_dbphz_qtgddm");
        edit_rzrq_dbphz_stockcode = (EditText) CA.getView("edit_rzrq_dbphz_stockcode");
        edit_rzrq_dbphz_stockcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				
			}
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
				
			}
			@Override
			public void afterTextChanged(final Editable s) {
				TimerInterval.updateLastRzrqTime();
				// jg is cleared on every edit, so a value tied to an earlier code is not carried
				// into the next request.
				jg = "";
                final String code = edit_rzrq_dbphz_stockcode.getText().toString().trim();
                // "600000" sends the query and bumps isInput. Shortening it to "60000" takes the
                // else branch, and reBind("") runs once because isInput drops back to 0. A
                // six-letter non-digit code still reaches this branch, but reqKMGS returns early
                // for it.
                if(!StringUtils.isEmpty(code)&&code.length()==6){
    				reqKMGS(code,"");
                	initStartDataView();
                	isInput++;
                }else{
                	if(isInput!=0){
                		isInput = 0;
                		reBind("");
                	}
                }
            }
        });
        tv_rzrq_dbphz_stockname = (TextView) CA.getView("tv_rzrq_dbphz_stockname");
        spinner_rzrq_dbphz_hzfx = (Spinner) CA.getView("spinner_rzrq_dbphz_hzfx");
        tv_rzrq_dbphz_kmsl = (TextView) CA.getView("tv_rzrq_dbphz_kmsl");
        edit_rzrq_dbphz_sl = (EditText) CA.getView("edit_rzrq_dbphz_sl");
        tv_rzrq_dbphz_dw = (TextView) CA.getView("tv_rzrq_dbphz_dw");
        tv_rzrq_dbphz_kmsl_dw = (TextView) CA.getView("tv_rzrq_dbphz_kmsl_dw");
        btn_rzrq_dbphz_submit = (Button) CA.getView("btn_rzrq_dbphz_submit");
        
        iv_rzrq_dbphz_sl_add = (ImageView) CA.getView("iv_rzrq_dbphz_sl_add");
        iv_rzrq_dbphz_sl_del = (ImageView) CA.getView("iv_rzrq_dbphz_sl_del");

        iv_rzrq_dbphz_sl_add.setOnClickListener(mOnClickListener);
        iv_rzrq_dbphz_sl_del.setOnClickListener(mOnClickListener);

        initView();

        btn_rzrq_dbphz_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	TimerInterval.updateLastRzrqTime();
                Sys.hideInputMethod();
                confirmTrade();
            }
        });
        
        // Entry i reads sJYSJC[i], a space, then sGDDM[i], so a spinner position maps to the same
        // index in the other TradeAccounts arrays.
        final String []gddm_titles = new String[TradeAccounts.sJYSJC.length];
        for(int index=0; index<gddm_titles.length; index++){
        	gddm_titles[index] = TradeAccounts.sJYSJC[index]+" "+TradeAccounts.sGDDM[index];
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        
        spinner_rzrq_dbphz_qtgddm.setAdapter(adapter); 
	}
	@Override
	protected void tradeSubmit() {
        // The flag is set before the request goes out, so a second tap shows this notice instead
        // of sending again.
        if (submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
        } else {
        	submitTraded = true;

        	// Account, shareholder code and customer number come from the extra spinner's
        	// position. The password and department are single values, not per entry.
        	final String sDFZJZH = TradeAccounts.sZJZH[spinner_rzrq_dbphz_qtgddm.getSelectedItemPosition()];
        	final String sDFJYMM = TradeAccounts.jymm;
        	final String sDFGDDM = TradeAccounts.sGDDM[spinner_rzrq_dbphz_qtgddm.getSelectedItemPosition()];
        	final String sDFKHH = TradeAccounts.sKHH[spinner_rzrq_dbphz_qtgddm.getSelectedItemPosition()];
        	final String sDFYYBDM = TradeAccounts.deptID;
        	
        	// The leading arguments come from RzrqAccounts and the submitTrade fields, and the
        	// trailing group is the TradeAccounts side. Replies reach listener tagged "jy_wtqr".
        	JYServices.rzrq_dbphz_wtqr(
                	submitTradeJYSDM,						
					submitTradeGDDM,						 
					RzrqAccounts.jymm, 								
                    mmlb, 										
                    submitTradeStockCode, 							 
                    submitTradeSl, 							
                    jg, 										
                    null,												
                    RzrqAccounts.tradeMark, 
                    RzrqAccounts.deptID,							
					RzrqAccounts.customerId, 						
					null, 
					null, 
					null, 
					sDFZJZH, 										
					sDFJYMM, 										
					sDFGDDM, 											 
					sDFKHH, 											
					sDFYYBDM, 										
					listener, 
					EMsgLevel.normal, 
					"jy_wtqr", 
					4,
					this,
					null
            );
        	// The quantity and start view are reset right after sending, without waiting for the
        	// reply.
        	edit_rzrq_dbphz_sl.setText("0");
            initStartDataView();
        }
	
	}
	@Override
    protected void reqKMGS(String stockCode,String wtjg){
    	// Null, empty, wrong-length or non-digit codes such as "60000A" send nothing.
    	if(StringUtils.isEmpty(stockCode) ||stockCode.length()!=6||!NumberUtils.isDigits(stockCode)){  
    		return;
		}
		if(RzrqAccounts.sJYSDM==null){
			return;
		}
		// The first RzrqAccounts entry equal to the code's exchange is selected. If exCode is null
		// or nothing matches, the query uses whatever the spinner already shows.
		String exCode = TradeAccounts.getExchangerCode(stockCode);
		for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
			if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
				spinner_rzrq_dbphz_gddm.setSelection(i);
				break;
			}
		}
		final int index = spinner_rzrq_dbphz_gddm.getSelectedItemPosition();
        final String sJYSDM = RzrqAccounts.sJYSDM[index];
        final String sGDDM = RzrqAccounts.sGDDM[index];
		String account = RzrqAccounts.xyzjzh;
		String jymm = RzrqAccounts.jymm;
		// For mmlb "BZ", the ordinary TradeAccounts account and password replace the RzrqAccounts
		// ones. Everything else still comes from RzrqAccounts.
		if ("BZ".equals(mmlb)) {
			account = TradeAccounts.zjzh;
			jymm = TradeAccounts.jymm;
		}
		
		JYServices.jy_kmgscx(
				mmlb,
				sJYSDM, 
				sGDDM, 
				account, 
				jymm, 
				stockCode, 
				wtjg,
				RzrqAccounts.deptID,
				RzrqAccounts.customerId, 
				listener, 
				EMsgLevel.normal,
				"jy_kmgscx", 
				1, 
				this, null);
		
	}

	

	@Override
	protected void reqKeHuaRuDanBaoPinQuery() {
		// Queries with TradeAccounts credentials, paged by wCount and a start of wFrom narrowed to
		// short.
		request.reqKZRDBPQuery(cxListNetListener, owner, cmdVersion, 
				TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.jymm, TradeAccounts.deptID, 
				TradeAccounts.khh, null, null, null, wCount, (short)wFrom);
	}

	@Override
	protected void setMarketID(int marketid) {
		// Entries whose exchange code is not all digits are skipped. The loop does not stop at a
		// match and compares against the position read before it, so with several matches more
		// than one setSelection call can run.
		int selectindex = spinner_rzrq_dbphz_gddm.getSelectedItemPosition();
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if(!NumberUtils.isDigits(RzrqAccounts.sJYSDM[i]))
				continue;		
			int value = NumberUtils.toInt(RzrqAccounts.sJYSDM[i]);
			if(value==marketid&&selectindex != i){
				spinner_rzrq_dbphz_gddm.setSelection(i);			
			}
		}
		
		// Same matching on the extra spinner, using TradeAccounts.sJYSDM instead of the
		// RzrqAccounts codes.
		int qtgdSelectindex = spinner_rzrq_dbphz_qtgddm.getSelectedItemPosition();
		for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			if(!NumberUtils.isDigits(TradeAccounts.sJYSDM[i]))
				continue;		
			int value = NumberUtils.toInt(TradeAccounts.sJYSDM[i]);
			if(value==marketid&&qtgdSelectindex != i){
				spinner_rzrq_dbphz_qtgddm.setSelection(i);			
			}
		}
	}

}
