/*
 * Runs a subscription screen where the user picks a product from a pull-to-refresh list or types a
 * six-character code, then reviews the details, enters an amount and sends a subscription order.
 * Three listeners split the replies. jjHQListNetListener fills the list. netListener fills name,
 * net value and minimum for a typed code. mNetListener fills the same fields plus available funds
 * and handles the order result. mJJHQCXMsg holds the last list reply so row clicks can read its
 * arrays by index, and opCode carries the server's status from one order reply into the next
 * resubmission.
 */
package com.fennovik.androidpad.handle.dxcp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DXCPShenGouViewHandle extends BaseJYListViewHandle {

  private EditText et_cpdm  = null;
  private EditText et_cpmc  = null;
  private EditText et_cpjz  = null;
  private EditText et_kymoney = null;
  // 申购金额
  private EditText et_jine  = null;
  private EditText et_minmoney = null;
  private Button   btn_submit = null;

  private NetListener mNetListener = new NetListener();

  /**
   * Column titles for the list; their count and the ids array are passed together to respDXCPCX
   * when the rows are built.
   */
  private String[]   titles   = Res.getStringArray("dxcp_cx");
  private int[]      ids      = Res.getIntArray("dxcp_cx_id");
  private INetMsgOwner owner    = this;
  // 申购返回的状态码
  private String opCode   = "0";

  private String jjCode = "";

  /**
   * Last list reply, read by itemClick; it is nulled when a refresh starts or fails, so a row
   * click in that window throws inside itemClick's try and is only printed.
   */
  DXCPCXMsg               mJJHQCXMsg      = null;
  /**
   * Used both for the full list query and for the single-code query fired by the code watcher.
   */
  int                      cmdversion_dxcpcx = 0;
  // 提交委托 - 基金代销申购
  int                      cmdversion_jjsg  = 1;

  private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();


  @Override
  public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
    super.onBind(context, bundle, viewInfo);

    // stopTimers blanks this key, so the prefill below happens only when the caller supplied a
    // non-empty code.
    jjCode = bundle.getString("jjCode");
    // 获取View
    getViews();
    // Must run after getViews, because it attaches listeners to the fields that getViews looks up.
    dealViews();

    if (!StringUtils.isEmpty(jjCode)) {
      // Setting the text fires the code watcher, so a six-character jjCode triggers both detail
      // queries immediately.
      et_cpdm.setText(jjCode);
    }

    et_jine.setText("");
    // The list views must exist before req, because reqDXCPCX calls showRefreshing on them.
    initListViews();
    req();
  }

  private void getViews() {
    et_cpdm = (EditText) CA.getView("et_cpdm");
    et_cpmc = (EditText) CA.getView("et_cpmc");
    et_cpjz = (EditText) CA.getView("et_cpjz");
    et_kymoney = (EditText) CA.getView("et_kymoney");
    et_minmoney = (EditText) CA.getView("et_minmoney");
    et_jine = (EditText) CA.getView("et_jine");
    btn_submit = (Button) CA.getView("btn_submit");
  }


  private void dealViews() {
    btn_submit.setOnClickListener(mOnClickListener);
    // 设置小数点后2位
    Sys.setEditTextDecDigit(et_jine, 2);
    
    et_cpdm.addTextChangedListener(new TextWatcher() {
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        String code = et_cpdm.getText().toString().trim();
        // Only an exact length of 6 starts a lookup, so typing "00001" sends nothing and the sixth
        // character sends two queries; clearing the field to "" never queries.
        if ((code != null) && (code.length() == 6)) {
          if (CommonUtil.isConSpeCharacters(code)) {
            Sys.showMessage("请输入正确的数字或字母!");
          }
          else {
            // Single-code product query; its reply goes to netListener, which copies element 0 of
            // the name, net value and minimum arrays.
            JJRequest.getInstance().reqDXCPCX(netListener, cmdversion_dxcpcx, false, owner, null, code, "1"); 
            // Buy-info query; its reply goes to mNetListener, which is the only place available
            // funds are filled, and the submit check needs that value.
            JJRequest.getInstance().reqJJMMXXCX(mNetListener, 4, false, owner, null, code, "0", "130", "", "", "", "", "");
          }
        }      
      }
    });
  }

  /**
   * 初始化列表控件
   */
  @Override
  public void initListViews() {
    jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
    mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.dxcp_list);
    super.dealView();
    setTitle(titles);
    // Only pull-down refresh is enabled; the list has no load-more.
    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
  }

  @Override
  public void reqPullDownData() {
    super.reqPullDownData();
    // Runs after the base refresh step so the full list is fetched again.
    req();
  }

  private void req() {
    reqDXCPCX();
  }

  private void reqDXCPCX() {
    // Shared row buffers and the saved reply are cleared before the request, so stale rows cannot
    // be clicked against a new reply.
    JJRespone.getInstance().clearListDatas();
    mJJHQCXMsg = null;
    showRefreshing();
    JJRequest.getInstance().reqDXCPCX(jjHQListNetListener, cmdversion_dxcpcx, false, owner, null, "", "1");
  }

  private void onSubmit() {
    // Blank amount text is sent as "0".
    String jine = (StringUtils.isEmpty(et_jine.getText().toString().trim())) ? "0" : et_jine.getText().toString().trim();
    String wtfs = "DXSG";// 委托方式
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    // The order date is the device's current date in eight-digit year-month-day form.
    String yyrq = sdf.format(new Date());
    String chargemode = "";
    String fundCode = et_cpdm.getText().toString().trim();
    // 代销基金申购业务
    JJRequest.getInstance().reqJJSGYW(mNetListener, "rg_jj_sgyw", cmdversion_jjsg, false, owner, null,
        fundCode, "0", "0", jine, wtfs, yyrq, TradeAccounts.tradeMark, opCode,
        chargemode);
  }

  private void setFundCodeValue(String mText) {
    et_cpdm.setText(mText);
  }

  /**
   * Passing false keeps the typed code, so the user can retry after a failed buy-info query.
   * Passing true also clears the code and removes STOCK_CODE from the bundle.
   */
  private void setDataEmpty(boolean isClearCode) {
    if (isClearCode) {
      et_cpdm.setText("");
      bundle.remove("STOCK_CODE");
    }
    et_cpmc.setText("");
    et_cpjz.setText("");
    et_kymoney.setText("");
    et_jine.setText("");
    et_minmoney.setText("");
  }

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // One listener serves three views, telling them apart by comparing the clicked view with the
      // view looked up for each id string.
      if (v.equals(CA.getView("btn_submit"))) {
        TimerInterval.updateLastTradeTime();
        Sys.hideInputMethod(); // 隐藏键盘
        String fundCode = et_cpdm.getText().toString().trim();
        if (StringUtils.isEmpty(fundCode)) {
          Sys.showMessage("产品代码不能为空！");
          return;
        }
        if (StringUtils.isEmpty(et_cpmc.getText().toString().trim())) {
          Sys.showMessage("产品代码信息不存在！");
          return;
        }

        String avmoney = et_kymoney.getText().toString().trim();
        // The available-funds check runs before the amount checks, so a code whose buy-info reply
        // has not arrived yet is stopped here.
        if (StringUtils.isEmpty(avmoney) || (Double.valueOf(avmoney) <= 0.0)) {
          Sys.showMessage("没有可用资金！");
          return;
        }
        String buyAmoney = et_jine.getText().toString().trim();
        if (StringUtils.isEmpty(buyAmoney)) {
          Sys.showMessage("申购金额不能为空！");
          return;
        }
        if (Double.valueOf(buyAmoney) <= 0.0) {
          Sys.showMessage("申购金额必须大于0！");
          return;
        }
        // 可用资金小于申购金额
        if (Double.valueOf(buyAmoney) > Double.valueOf(avmoney)) {
          Sys.showMessage("申购金额不能大于可用资金！");
          return;
        }
        // Starts each fresh order at status "0" instead of the previous reply's status.
        opCode = "0";// 根据返回结果修改

        StringBuffer sb = new StringBuffer();
        sb.append("\n产品名称：" + et_cpmc.getText().toString().trim());
        sb.append("\n产品代码：" + fundCode);
        sb.append("\n产品净值：" + et_cpjz.getText().toString().trim());
        sb.append("\n可用金额：" + avmoney + "(元)");
        sb.append("\n申购金额：" + buyAmoney + "(元)");

        // Only "确定" sends the order; "取消" has no listener and just closes the dialog.
        Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
            new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                // 请求委托代销申购业务            
                onSubmit();
                dialog.dismiss();
              }

            });
      } 
      else if (v.equals(CA.getView("iv_fund_subscribe_add"))) {
        String price = et_jine.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
          // Empty text counts as "0.00" before stepping with Sys.getAddPrice.
          price = "0.00";
        }
        price = Sys.getAddPrice(price);
        et_jine.setText(price);
      }
      else if (v.equals(CA.getView("iv_fund_subscribe_del"))) {
        String price = et_jine.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
          // Same default as the add branch, stepped down with Sys.getDelPrice.
          price = "0.00";
        }
        price = Sys.getDelPrice(price);
        et_jine.setText(price);
      }
    }
  };


  /**
   * Handles the full product list reply and drives the list's refresh and empty states.
   */
  private class JJHQNetListListener extends BaseNetReceiveListener {

    @Override
    public void onSuccess(ANetMsg msg) {
      try {
        refreshingComplete();
        if (msg instanceof DXCPCXMsg) {
          mJJHQCXMsg = (DXCPCXMsg) msg;
          // respDXCPCX fills JJRespone's rowItemTXT and rowItemTXTColor; a false return shows the
          // empty view instead of rows.
          if (JJRespone.getInstance().respDXCPCX(mJJHQCXMsg, titles.length, ids)) {
            clearData();
            setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
          }
          else {
            setEmptyView();
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public String onError(ANetMsg msg, boolean bShowSysMessage) {
      refreshingComplete();
      // Passes false rather than the caller's flag and shows its own dialog with a fallback text
      // below.
      String errorMsg = super.onError(msg, false);
      if (StringUtils.isEmpty(errorMsg)) {
        errorMsg = "代销产品查询失败！";
      }
      setEmptyView();
      mJJHQCXMsg = null;
      Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
      return errorMsg;
    }
  }


  /**
   * Handles two replies: buy-info, which fills the form, and the order result.
   */
  private class NetListener extends BaseNetReceiveListener {
    @Override
    public void onSuccess(ANetMsg msg) {
      if (msg instanceof JJMMXXCXMsg) {
        JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
        et_cpmc.setText(mJJMMXXCXMsg.resp_jjmc);
        et_cpjz.setText(mJJMMXXCXMsg.resp_jjjz);
        et_kymoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
        et_minmoney.setText(mJJMMXXCXMsg.resp_zxrgje);
      }
      else if (msg instanceof JJSGYWMsg) {
        JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;
        opCode = mJJSGYWMsg.resp_Status;
        // A status other than "0" shows the server text; confirming resends the order with opCode
        // now holding that status, and this repeats until "0" comes back or the user cancels.
        if (!opCode.equalsIgnoreCase("0")) {
          Dialogs.showConfirmDialogYesNo("温馨提示", mJJSGYWMsg.resp_sXX, "取消", null,
              "确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // 请求委托代销申购业务            
                  onSubmit();
                  dialog.dismiss();
                }

              });
        }
        else {
        	Dialogs.showConfirmDialog("温馨提示", "确  定", mJJSGYWMsg.resp_sXX);
        	// On success the whole form, code included, is cleared before moving to the order
        	// query screen.
        	setDataEmpty(true);
        	// 申购成功后转向代销委托查询
            JJRequest.getInstance().forwardToDXCPWTCX(bundle);
        }
      }
    }

    @Override
    public String onError(ANetMsg msg, boolean bShowSysMessage) {
      // The server text is used when present, with a per-message fallback otherwise.
      String message = msg.getServerMsg();
      if (msg instanceof JJMMXXCXMsg) {
        if (StringUtils.isEmpty(message)) {
          message = "基金买卖信息查询失败！";
        }
        // Only a buy-info failure clears the detail fields, and it keeps the code.
        setDataEmpty(false);
      }
      else if (msg instanceof JJSGYWMsg) {
        if (StringUtils.isEmpty(message)) {
          message = "代销产品申购失败！";
        }
      }
      Dialogs.showConfirmDialog("温馨提示", "确  定", message);
      return message;
    }
  }

  /**
   * Declared below its use in dealViews but initialized at construction, so it exists before
   * onBind runs.
   */
  private NetListListener netListener = new NetListListener();

  private class NetListListener extends BaseNetReceiveListener {

    @Override
    public void onSuccess(ANetMsg msg) {
      try {
        refreshingComplete();
        if (msg instanceof DXCPCXMsg) {
          DXCPCXMsg dxcpcxMsg = (DXCPCXMsg) msg;
          // Only the first element is read; the query was for a single code.
          et_cpmc.setText(dxcpcxMsg.Cpmc[0]);
          et_cpjz.setText(dxcpcxMsg.Cpjz[0]);
          et_minmoney.setText(dxcpcxMsg.Zxrgje[0]);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public String onError(ANetMsg msg, boolean bShowSysMessage) {
      refreshingComplete();
      String errorMsg = super.onError(msg, false);
      if (StringUtils.isEmpty(errorMsg)) {
        errorMsg = "代销产品查询失败！";
      }
      Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
      return errorMsg;
    }
  }

  /**
   * 转向时调（不保存值）
   */
  @Override
  public void stopTimers() {
    super.stopTimers();
    // Blanking jjCode stops a later onBind from prefilling the previous code.
    bundle.putString("jjCode", "");
  }


  @Override
  public void itemClick(AdapterView<?> parent, View view, int position, long id) {
    super.itemClick(parent, view, position, id);
    try {
      // Clearing with true empties the code first, so setting the row's code next is a real change
      // and fires the watcher's two queries.
      setDataEmpty(true);
      // Positions run one above the array index, so position 1 reads Cpdm[0]; an out-of-range
      // index or a null reply is caught and printed.
      String mText = mJJHQCXMsg.Cpdm[position - 1];
      setFundCodeValue(mText);
      et_cpmc.setText(mJJHQCXMsg.Cpmc[position - 1]);
      et_cpjz.setText(mJJHQCXMsg.Cpjz[position - 1]);
      et_minmoney.setText(mJJHQCXMsg.Zxrgje[position - 1]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
