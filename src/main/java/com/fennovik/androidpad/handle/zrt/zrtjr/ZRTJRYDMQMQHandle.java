/*
 * Drives an order-entry screen tied to a list of agreement rows, working in "BQ" or "SQ" mode as
 * chosen by the bind bundle. onBind wires the form, req fills the list through CXListNetListener,
 * and clicking a row picks the account, amount owed, agreement number and, in BQ mode, the stock
 * code. A six-character code, or a price edit after a 1.5 s pause, calls onQuery5Data, which calls
 * reqKMGS; NetListener then writes the name, price, amounts and market back through setMarketID
 * and setViewValue. confirmTrade snapshots and checks the form, and tradeSubmit sends one of two
 * order requests. wtTypesIndex, isUserInputPrice, isSettingQuotePrice and submitTraded are shared
 * by the watchers, listeners and replies.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.JYBuySaleHandle;
import com.fennovik.androidpad.handle.jy.JYBuySaleWuDangHandle;
import com.fennovik.androidpad.handle.rzrq.BaseRZRQListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.JYFenShiView;
import com.fennovik.androidpad.view.drawer.TradeViewDrawer;
import com.fennovik.androidpad.view.widgets.ViewFlow;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.ViewProxy;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 交易  购买、融资   买卖
 */
public class ZRTJRYDMQMQHandle extends BaseRZRQListViewHandle {
    /**
     * Hidden by initView; the amount-owed row below is shown in its place in both modes.
     */
    protected LinearLayout zrt_kyje_layout;
    protected LinearLayout zrt_yhsl_layout;
    protected String stockCode;
    protected String stockName;
    /**
     * Last price worked out from a query reply; the price step buttons start from it when the
     * price box is empty.
     */
    protected String mDefaultPrice;
    /**
     * Market id from the last query reply; it is sent with the intraday chart request and starts
     * at 0 before any reply.
     */
    protected short wMarketID = 0;//购买返回的marketid
    /**
     * Row of wtTypes and wtTypes_ids used for the quote-type spinner; -1 until setBjfsType first
     * runs, then 0, 1 or 2.
     */
    protected int wtTypesIndex = -1;
    /**
     * Once set, a quote reply (setJG with isUserSet false) no longer overwrites a non-empty price
     * box; initStartDataView clears it again.
     */
    protected boolean isUserInputPrice = false;
    /** True while setJG writes a quote price, so the price box watcher does not start a query. */
    protected boolean isSettingQuotePrice = false;

    protected Spinner snr_trade_gddm;
    protected EditText et_trade_stockcode;
    protected TextView tv_trade_stockname;
    protected Spinner snr_trade_bjfs;
    protected TextView tv_trade_jg;
    protected EditText et_trade_jg;
    protected TextView tv_trade_kyje;
    protected TextView tv_trade_kmsl_label;
    protected TextView tv_trade_kmsl;
    protected TextView tv_trade_sz;
    protected TextView tv_trade_sl;
    protected EditText et_trade_sl;
    protected TextView tv_trade_dw;
    protected TextView tv_trade_kmdw;
    protected Button btn_trade_submit;
    protected ImageView iv_trade_jg_add;
    protected ImageView iv_trade_jg_del;
    protected ImageView iv_trade_sl_add;
    protected ImageView iv_trade_sl_del;
    protected String[] titles;
    /**
     * Three rows of quote-type labels; wtTypes_ids holds matching ids, where an empty id means a
     * price must be typed and any other id is sent as the order type.
     */
    protected String[][] wtTypes;
    protected String[][] wtTypes_ids;
    protected AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
    protected NetListener listener = new NetListener();
    /**
     * Registered with NetTimerMgr in onBind.
     */
    protected NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10000, true);
    protected KFloat kfZrsp;
    protected KFloat kfMaxVol;
    protected KFloat kfZgcj;
    protected KFloat kfZdcj;
    protected int[] ids;
    protected int[] nZjcj_s;
    protected int[] nCjjj_s;
    protected int[] nCjss_s;
    /**
     * Zero means no code is entered; the code watcher uses a non-zero value to know it must clear
     * the form once when the code drops below six characters.
     */
    protected int isInput = 0;//输入过股票代码的次数，未输入时为0
    //取到的数据
    protected String submitTradeYDBH; // 约定编号
    protected String submitTradeJYSDM; // 交易市代码
    protected String submitTradeGDDM; // 委托股东代码
    protected String submitTradeStockCode; // 委托证券代码
    protected int submitTradeBjfsIndex; // 委托报价方式POSITION
    protected String submitTradePrice; // 委托价格
    protected String submitTradeSl; // 委托数量
    /**
     * Read from the rzrq_wt_type dimen resource in onBind.
     */
    protected int wt_type = 0; // 委托方式是否区分市场：1-区分  其他-不区分
    /**
     * Set to "BQ" or "SQ" from zrt_buysalequan_flag; it picks the labels, the list request, which
     * reply fields fill the form, and is sent with each query and order.
     */
    protected String mmlb;

    /**
     * 设置cmd命令号
     */
    protected int cmdVersion = 0;
    /**
     * Both column pairs load the same resource arrays, so the list shows the same columns in
     * either mode.
     */
    protected final String[] chiCangTitles = Res.getStringArray("zrt_ydrzmrmccx");
    protected final int[] chiCangIds = Res.getIntArray("zrt_ydrzmrmccx_ids");
    protected final String[] rqfzTitles = Res.getStringArray("zrt_ydrzmrmccx");
    protected final int[] rqfzIds = Res.getIntArray("zrt_ydrzmrmccx_ids");

    protected RzrqRequest request = RzrqRequest.getInstance();
    protected RzrqResponse response = RzrqResponse.getInstance();
    protected INetMsgOwner owner = this;

    /**
     * Set when an order is sent and cleared by each confirmTrade, so a second tradeSubmit with no
     * new confirmation shows a notice instead of sending again.
     */
    protected boolean submitTraded;

    protected JYFenShiView fenshiHandle;
    protected ViewInfo fenshiInfo;
    protected View fenshiView;
    protected JYBuySaleWuDangHandle wudangHandle;
    protected ViewInfo wudangInfo;
    protected View wudangView;
    /**
     * Set by a touch on the quote-type spinner so that the selection it causes starts a new query;
     * programmatic selections leave it false, and onQuery5Data clears both flags.
     */
    protected boolean isUserChangeGDDMReRequest = false;
    protected boolean isUserChangeBJFSReRequest = false;

    protected List<View> viewList = null;
    protected ViewFlow viewFlow;
    /**
     * Page index in viewList: 0 is the order-book page, 1 the intraday chart page.
     */
    protected int nextViewIndex = 0;
    Animation pushRightOutAnim = null;
    Animation pushLeftInAnim = null;
    Animation pushLeftOutAnim = null;
    Animation pushRightInAnim = null;
    protected Handler handler = new Handler();
    protected EditText et_zrtjr_ydbh;
    protected TextView tv_ydbh_name;
    /**
     * 0 selects "BQ" mode and 1 selects "SQ" mode; itemClick also uses it to choose the
     * amount-owed field.
     */
    protected int zrt_buysalequan_flag = 0;
    protected TextView zrt_yhsl_tv;
    protected TextView zrt_yhsldw_tv;
    protected TextView tv_trade_yhsl;
    protected int hy_cmdVersion = 0;
    /**
     * Passed with each jy_kmmgs_zrt query; hy_cmdVersion goes with the list request.
     */
    protected int gfcx_cmdVersion = 3;
    /**
     * Last list reply; itemClick reads its row arrays, and it is nulled when a list request starts
     * or fails.
     */
    protected ZRTYDJRHYCXMsg mJYHYCXMsg = null;

    /**
     * Debounced task posted by the price box watcher; passing true lets the query pick the account
     * from the code again.
     */
    protected Runnable setEnableAmountRun = new Runnable() {

        @Override
        public void run() {
            onQuery5Data(true);
        }
    };

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        this.bundle = bundle;
        et_zrtjr_ydbh = (EditText) CA.getView("et_zrtjr_ydbh");

        // Any value other than 0 or 1 leaves mmlb, titles and ids unset.
        zrt_buysalequan_flag = bundle.getInt("zrt_buysalequan_flag");
        if (zrt_buysalequan_flag == 0) {
            mmlb = "BQ";
            titles = rqfzTitles;
            ids = rqfzIds;
        } else if (zrt_buysalequan_flag == 1) {
            mmlb = "SQ";
            titles = chiCangTitles;
            ids = chiCangIds;
        }

        emptyData();
        wtTypesIndex = -1;
        wt_type = Res.getDimen("rzrq_wt_type");//1-区分  其他-不区分
        // With wt_type 1 the rows are per market (wt_shenzhen, wt_shanghai, wt_default); otherwise
        // all three rows hold the defaults, so the market-based row choice changes nothing.
        if (wt_type == 1) {
            wtTypes = new String[][]{Res.getStringArray("wt_shenzhen"), Res.getStringArray("wt_shanghai"),
                    Res.getStringArray("wt_default")};
            wtTypes_ids = new String[][]{Res.getStringArray("wt_shenzhen_ids"), Res.getStringArray("wt_shanghai_ids"),
                    Res.getStringArray("wt_default_ids")};
        } else {
            wtTypes = new String[][]{Res.getStringArray("wt_default"), Res.getStringArray("wt_default"),
                    Res.getStringArray("wt_default")};
            wtTypes_ids = new String[][]{Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids"),
                    Res.getStringArray("wt_default_ids")};
        }

        stockCode = this.bundle.getString("TRADE_STOCK_CODE");
        // A code passed in counts as one entry, so clearing it later resets the form.
        if (StringUtils.isEmpty(stockCode)) {
            stockCode = "";
            isInput = 0;
        } else {
            isInput = isInput + 1;
        }
        stockName = this.bundle.getString("TRADE_STOCK_NAME");
        if (StringUtils.isEmpty(stockName)) {
            stockName = "";
        }

        snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
        et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
        et_trade_stockcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TimerInterval.updateLastTradeTime();
                String inputcode = et_trade_stockcode.getText().toString().trim();
                // Only an exact length of six starts a query; a seventh character takes the else
                // branch and resets the form.
                if (s.toString().length() == 6) {
                    stockCode = s.toString();
                    // The 50 ms delay lets itemClick set the agreement number after the code, so
                    // the check below sees it; with no agreement number an error dialog is shown
                    // instead of a query.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (TextUtils.isEmpty(et_zrtjr_ydbh.getText().toString())) {
                                    Dialogs.showConfirmDialog("错误提示", "确定", "请选择约定合约！");
                                } else {
                                    onQuery5Data(true);
                                    initStartDataView();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 50);
                    // The chart request is queued later than the quote query; it uses the
                    // stockCode field set above.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reqFsOrKLine(null);
                        }
                    }, 300);

                    isInput = isInput + 1;
                } else {
                    // Resets only on the first short edit after a full code, so each further
                    // keystroke does not wipe the form again.
                    if (isInput != 0) {
                        isInput = 0;
                        initStartDataView();
                    }
                }
            }
        });

        tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
        snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
        tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
        et_trade_jg = (EditText) CA.getView("et_trade_jg");
        et_trade_jg.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key in the price box marks the price as user-entered; returning false lets
                // the key reach the box.
                isUserInputPrice = true;
                return false;
            }
        });
        Sys.setEditTextDecDigit(et_trade_jg, 3);
        et_trade_jg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending query and reschedules it, so it runs 1.5 s after
                // the last keystroke. Writes made by setJG for a quote are skipped, or every quote
                // reply would start another query.
                if (s.toString().length() >= 1 && !isSettingQuotePrice) {
                    handler.removeCallbacks(setEnableAmountRun);
                    handler.postDelayed(setEnableAmountRun, 1500);
                }
            }
        });
        tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
        tv_trade_kmsl_label = (TextView) CA.getView("tv_trade_kmsl_label");
        tv_trade_kmsl = (TextView) CA.getView("tv_trade_kmsl");
        tv_trade_sz = (TextView) CA.getView("tv_trade_sz");
        tv_trade_sl = (TextView) CA.getView("tv_trade_sl");
        et_trade_sl = (EditText) CA.getView("et_trade_sl");
        tv_trade_dw = (TextView) CA.getView("tv_trade_dw");
        tv_trade_kmdw = (TextView) CA.getView("tv_trade_kmdw");
        btn_trade_submit = (Button) CA.getView("btn_trade_submit");
        iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
        iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");
        iv_trade_sl_add = (ImageView) CA.getView("iv_trade_sl_add");
        iv_trade_sl_del = (ImageView) CA.getView("iv_trade_sl_del");
        iv_trade_jg_add.setOnClickListener(mOnClickListener);
        iv_trade_jg_del.setOnClickListener(mOnClickListener);
        iv_trade_sl_add.setOnClickListener(mOnClickListener);
        iv_trade_sl_del.setOnClickListener(mOnClickListener);
        zrt_kyje_layout = (LinearLayout) CA.getView("zrt_kyje_layout");
        zrt_yhsl_layout = (LinearLayout) CA.getView("zrt_yhsl_layout");
        zrt_yhsl_tv = (TextView) CA.getView("zrt_yhsl_tv");
        zrt_yhsldw_tv = (TextView) CA.getView("zrt_yhsldw_tv");
        tv_ydbh_name = (TextView) CA.getView("tv_ydbh_name");
        tv_trade_yhsl = (TextView) CA.getView("tv_trade_yhsl");

        //初始化
        addView();

        btn_trade_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    TimerInterval.updateLastTradeTime();
                    Sys.hideInputMethod();
                    confirmTrade();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        NetTimerMgr.getInstance().addTimer(timer);

        // initView sets wtTypesIndex through setBjfsType(0) only when account codes exist; setJG
        // indexes wtTypes_ids with it, so this order is needed.
        initView();
        if (!StringUtils.isEmpty(stockCode)) {
            // A price passed in is treated as user-set, so later quote replies keep it.
            setJG(this.bundle.getString("TRADE_STOCK_PRICE"), true);
        } else {
            this.bundle.putString("TRADE_STOCK_PRICE", "");
        }
        // The chart is requested only for a full six-character code.
        if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
            reqFsOrKLine(null);
        }
        //交易持仓查询相关数据
        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    protected void req() {
        // Resets the base class's start index before a fresh list request; nothing is requested
        // when not logged in.
        wFrom = 0;
        if (RzrqAccounts.isLogined) {
            // The old reply and rows are cleared first, so a click during the request finds no
            // stale row.
            mJYHYCXMsg = null;
            response.clearListDatas();
            showRefreshing();
            if (RzrqAccounts.isLogined) {
                if ("BQ".equals(mmlb)) {
                    requestRQ();
                } else if ("SQ".equals(mmlb)) {
                    requestRZ();
                }
            }
        }
    }

    protected void requestRZ() {
        // The two list requests differ only in the second string argument: "0" in SQ mode and "1"
        // in BQ mode.
        request.reqYDJRHYCX(cxListener, owner, hy_cmdVersion, "0", "0", "", "", "", (short) 0, "");
    }

    protected void requestRQ() {
        request.reqYDJRHYCX(cxListener, owner, hy_cmdVersion, "0", "1", "", "", "", (short) 0, "");
    }

    /**
     * Empty hook called from onBind before the form is read.
     */
    protected void emptyData() {
    }

    /**
     * Called after an order fails. After 200 ms it clears the form, code, agreement number and
     * amount owed ("0") and moves both spinners back to their first item; inputCode is not read.
     */
    protected void reBind(final String inputCode) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isUserChangeGDDMReRequest = false;
                isUserChangeBJFSReRequest = false;
                initStartDataView();
                et_trade_stockcode.setText("");
                et_zrtjr_ydbh.setText("");
                tv_trade_yhsl.setText("0");
                if (snr_trade_gddm.getAdapter().getCount() != 0) {
                    snr_trade_gddm.setSelection(0);
                }
                if (snr_trade_gddm.getAdapter().getCount() != 0) {
                    snr_trade_bjfs.setSelection(0);
                }
            }
        }, 200);
    }

    protected String getAddPrice(String sMax, String sNowPrice) {
        // Adds one cent to the current price and formats with format; sMax is not read. Example:
        // "10.5" becomes 10.51 and prints "10.51".
        float addPrice = NumberUtils.toFloat(sNowPrice) + 0.01f;
        String s_format = format(addPrice, sNowPrice);
        return s_format;
    }

    protected String getDelPrice(String sMin, String sNowPrice) {
        float delPrice = NumberUtils.toFloat(sNowPrice) - 0.01f;
        // Never goes below zero: "0.005" gives -0.005, clamped to 0, printed "0.000".
        if (delPrice <= 0) {
            delPrice = 0f;
        }
        String s_format = format(delPrice, sNowPrice);

        return s_format;
    }

    protected String format(Float f, String sNowPrice) {
        boolean isThree = false;
        // Keeps three decimals only when the current price already has more than two. Example:
        // "1.234" plus 0.01 prints "1.244", while "10" or "10.5" print with two.
        if (sNowPrice.indexOf(".") > -1 && sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
            isThree = true;
        }
        DecimalFormat format;
        if (isThree) {
            format = new DecimalFormat("#0.000");
        } else {
            format = new DecimalFormat("#0.00");
        }
        String s_format = format.format(f);
        return s_format;
    }

    protected void addSL(EditText et) {
        // Quantity moves in steps of 100: "250" becomes "350".
        int number = NumberUtils.toInt(et.getText().toString().trim());
        et.setText(String.valueOf(number + 100));
    }

    protected void delSL(EditText et) {
        int number = NumberUtils.toInt(et.getText().toString().trim());
        number = number - 100;
        // Never goes below zero: "50" becomes "0".
        if (number <= 0) {
            number = 0;
        }
        et.setText(String.valueOf(number));
    }

    Dialog dialog = null;

    protected void confirmTrade() {
        // Clearing the flag here lets each new confirmation be sent once by tradeSubmit.
        submitTraded = false;
        submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
        // The spinner position indexes the parallel RzrqAccounts arrays, so the spinner entries
        // must stay in the same order as those arrays.
        submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeStockCode = et_trade_stockcode.getText().toString();
        String submitTradeStockName = tv_trade_stockname.getText().toString();
        submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
        String tradeBjfsText = snr_trade_bjfs.getSelectedItem().toString();
        submitTradePrice = et_trade_jg.getText().toString();
        submitTradeSl = et_trade_sl.getText().toString();
        if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
            return;
        }
        // A price is required only for quote-type index 0, the typed-price type.
        if (StringUtils.isEmpty(submitTradePrice) && submitTradeBjfsIndex == 0) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
            return;
        }
        if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
            return;
        }

        //确保小数点后有3位
        if (this.submitTradePrice.indexOf(".") == -1) {
            submitTradePrice = submitTradePrice + ".000";
        } else {
            // A price ending or starting with a dot, such as "12." or ".5", is rejected.
            if (submitTradePrice.substring(submitTradePrice.length() - 1, submitTradePrice.length()).equalsIgnoreCase(".")
                    || submitTradePrice.substring(0, 1).equalsIgnoreCase(".")) {
                Dialogs.showConfirmDialog("错误提示", "确定", "委托价格输入格式错误！");
                return;
            } else {
                String mSPrice = submitTradePrice.substring(submitTradePrice.indexOf(".") + 1, submitTradePrice.length());
                if (!StringUtils.isEmpty(mSPrice)) {
                    int len = mSPrice.length();
                    if (len == 1) {
                        submitTradePrice = submitTradePrice + "00";
                    } else if (len == 2) {
                        submitTradePrice = submitTradePrice + "0";
                    }
                } else {
                    submitTradePrice = submitTradePrice + "000";
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("股东代码：").append(submitTradeGDDM);
        sb.append("\n约定编号：").append(submitTradeYDBH);
        sb.append("\n证券名称：").append(submitTradeStockName);
        sb.append("\n证券代码：").append(submitTradeStockCode);
        if (submitTradeBjfsIndex == 0) {
            sb.append("\n委托价格：").append(submitTradePrice).append(" 元");
        }
        sb.append("\n委托数量：").append(submitTradeSl).append(" 股");
        sb.append("\n您确认委托此单吗？");
        // Only one confirmation dialog at a time; repeated taps while it is open do nothing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tradeSubmit();
                }
            });
        }
    }

    protected void tradeSubmit() {
        TimerInterval.updateLastRzrqTime();
        // Shown when the same confirmation reaches tradeSubmit again without a new confirmTrade.
        if (submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
        } else {
            submitTraded = true;
            // Index 0 sends the typed-price order with the padded price; any other index sends the
            // market order with the type id from wtTypes_ids and no price.
            if (submitTradeBjfsIndex == 0) {
                JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode,
                        submitTradeSl, submitTradePrice, "", RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId,
                        "", "", "", "", "5", submitTradeYDBH, listener, EMsgLevel.normal, "jy_wtqr", 5, this, null);
            } else {
                JYServices.jy_sjwtqr_2(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode,
                        submitTradeSl, "", wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex], "", RzrqAccounts.tradeMark,
                        RzrqAccounts.deptID, RzrqAccounts.customerId, "", "5", submitTradeYDBH, listener, EMsgLevel.normal,
                        "jy_sjwtqr", 2, this, null);
            }
            //清空委托数量
            et_trade_sl.setText("");
        }
    }

    protected void setJG(String jg, boolean isUserSet) {
        // Only typed-price types (index 0 or an empty id) take a price; otherwise the box is
        // cleared, hinted and disabled.
        if (snr_trade_bjfs.getSelectedItemPosition() == 0
                || StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
            boolean toSet;

            // isUserSet always writes and marks the price as user-entered; a quote (isUserSet
            // false) writes only when the user has not entered a price.
            if (isUserSet) {
                toSet = true;
                isUserInputPrice = true;
            } else if (isUserInputPrice) {
                toSet = false;
            } else {
                toSet = true;
            }

            String nowJG = et_trade_jg.getText().toString();
            // Raised only around quote writes, so the price watcher does not restart a query; it
            // is lowered again right after.
            isSettingQuotePrice = !isUserSet;
            // An empty box always takes jg; a filled box takes it only when jg is not "---" and
            // the rules above allow it.
            if (StringUtils.isEmpty(nowJG)) {
                et_trade_jg.setText(jg);
            } else {
                if (!"---".equals(jg) && toSet) {
                    et_trade_jg.setText(jg);
                }
            }
            isSettingQuotePrice = false;
        } else {
            et_trade_jg.setText("");
            et_trade_jg.setHint("市价委托");
            et_trade_jg.setEnabled(false);
        }
    }

    protected void setViewValue(String stockName, String jg, String kyje, String kmsl, String sz, String dw) {
        tv_trade_stockname.setText(stockName);
        // Quote prices go through setJG as not user-set, so a price the user entered survives a
        // reply.
        setJG(jg, false);
        tv_trade_kyje.setText(kyje);
        tv_trade_kmsl.setText(kmsl);
        tv_trade_sz.setText(sz);
        // An empty unit keeps the labels from before.
        if (!StringUtils.isEmpty(dw)) {
            tv_trade_dw.setText(dw);
            tv_trade_kmdw.setText(dw);
        }

    }

    protected void initStartDataView() {
        tv_trade_stockname.setText("");
        // Emptying the price does not start a query, because the watcher needs at least one
        // character; isUserInputPrice is cleared so the next quote fills the price.
        et_trade_jg.setText("");
        tv_trade_kyje.setText("0.00");
        tv_trade_kmsl.setText("0");
        tv_trade_sz.setText("0.00");
        et_trade_sl.setText("");
        tv_trade_dw.setText("股");
        isUserInputPrice = false;
    }

    protected void initView() {
        snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);
        //用户手动点选报价方式后，选中时重新查询
        snr_trade_bjfs.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    isUserChangeBJFSReRequest = true;
                }
                return false;
            }
        });

        if (RzrqAccounts.sGDDM != null) {

            String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
            for (int index = 0; index < gddm_titles.length; index++) {
                // When the exchange short names are fewer than the account codes, the extra
                // entries get a "[NULL]" prefix.
                if (RzrqAccounts.sJYSJC != null && RzrqAccounts.sJYSJC.length > index) {
                    gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
                } else {
                    gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,
                    gddm_titles);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snr_trade_gddm.setAdapter(adapter);
            snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TimerInterval.updateLastTradeTime();
                    // Passing false keeps the query from moving the account selection again.
                    onQuery5Data(false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            initStartDataView();

            zrt_kyje_layout.setVisibility(View.GONE);
            zrt_yhsl_layout.setVisibility(View.VISIBLE);
            // In BQ mode the code box is disabled, so the code comes from a list row through
            // itemClick; the labels read as buy in BQ mode and as sell in SQ mode.
            if ("BQ".equals(mmlb)) {
                et_trade_stockcode.setBackgroundResource(R.drawable.jy_buy_sale_edit_disable_bg);
                et_trade_stockcode.setHint("");
                et_trade_stockcode.setEnabled(false);
                tv_trade_jg.setText("买入价格:");
                tv_trade_kmsl_label.setText("可买数量: ");
                tv_trade_sl.setText("买入数量: ");
                btn_trade_submit.setText("买入下单");
                zrt_yhsl_tv.setText("应还数量: ");
                zrt_yhsldw_tv.setText("股");
            } else if ("SQ".equals(mmlb)) {
                tv_trade_jg.setText("卖出价格:");
                tv_trade_kmsl_label.setText("可卖数量: ");
                tv_trade_sl.setText("卖出数量: ");
                btn_trade_submit.setText("卖出下单");
                zrt_yhsl_tv.setText("应还金额: ");
                zrt_yhsldw_tv.setText("元");
            }
            et_trade_stockcode.setText(stockCode);
            tv_trade_stockname.setText(stockName);
            // Picks row 0 at first; later replies and row clicks move to the market's row.
            setBjfsType(0);

        }
    }

    protected void setBjfsType(int i) {
        // The adapter is rebuilt only when the row changes; a new adapter resets the selection to
        // item 0 and fires the quote-type listener.
        if (wtTypesIndex != i) {
            wtTypesIndex = i;
            ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,
                    wtTypes[i]);
            bsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snr_trade_bjfs.setAdapter(bsAdapter);
        }
    }

    protected void setMarketID(int marketid) {
        int selectindex = snr_trade_gddm.getSelectedItemPosition();
        for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
            // Selects the account whose numeric exchange code equals marketid; the loop does not
            // stop, so the last match wins.
            if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i]) && NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid
                    && selectindex != i) {
                snr_trade_gddm.setSelection(i);
            }
        }
        // Market ids below 4 map to rows 0 or 1 by parity, others to row 2. Example: 1 gives row
        // 1, 2 gives row 0, 5 gives row 2.
        setBjfsType(marketid < 4 ? marketid % 2 : 2);
    }

    protected void reqFsOrKLine(NetTimer timers) {

        EMsgQueueType msgQueueType = EMsgQueueType.foreground;
        EMsgLevel msgLevel = EMsgLevel.normal;
        if (timers == null) {
            msgQueueType = EMsgQueueType.foreground;
        }

        // A null timer sends the chart request on the foreground queue and a timer sends it on the
        // background queue.
        msgQueueType = timers != null ? EMsgQueueType.background : EMsgQueueType.foreground;

        HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID, listener, msgQueueType, msgLevel, "hq_fs_trade", 5, this, timers);
    }

    protected void onQuery5Data(boolean chgGddm) {
        String code = et_trade_stockcode.getText().toString().trim();
        // Returns quietly unless the box holds exactly six digits and account codes are loaded.
        if (StringUtils.isEmpty(code) || code.length() != 6 || !NumberUtils.isDigits(code)) {
            return;
        }
        if (RzrqAccounts.sJYSDM == null) {
            return;
        }
        // Both flags are cleared here, so any spinner change this query makes does not start
        // another.
        isUserChangeGDDMReRequest = false;
        isUserChangeBJFSReRequest = false;
        if (chgGddm) {
            //依据代码自动选中股东代码
            String exCode = TradeAccounts.getExchangerCode(code);
            // Chooses the first account whose exchange code matches the one derived from the stock
            // code, then the quote-type row for that market.
            for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
                if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
                    snr_trade_gddm.setSelection(i);
                    int marketId = NumberUtils.toInt(RzrqAccounts.sJYSDM[i]);
                    setBjfsType(marketId < 4 ? marketId % 2 : 2);
                    break;
                }
            }
        }

        // The current price text is passed, but reqKMGS does not send it.
        reqKMGS(code, et_trade_jg.getText().toString());
    }


    protected void reqKMGS(String stockCode, String wtjg) {
        int index = snr_trade_gddm.getSelectedItemPosition();
        int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
        String sJYSDM = RzrqAccounts.sJYSDM[index];
        String sGDDM = RzrqAccounts.sGDDM[index];
        String ydbh = et_zrtjr_ydbh.getText().toString();
        // Index 0 or -1 (no selection) sends the typed-price query with an empty type and "1"
        // replaced by "0"; any other index sends that type's id with "1".
        if (bjfsIndex != 0 && bjfsIndex != -1) {
            JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, stockCode, wtTypes_ids[wtTypesIndex][bjfsIndex],
                    RzrqAccounts.deptID, RzrqAccounts.customerId, RzrqAccounts.jymm, mmlb, "1", "", "", "", "5", ydbh, listener,
                    EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion, this, null);

        } else {
            JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, stockCode, "", RzrqAccounts.deptID, RzrqAccounts.customerId,
                    RzrqAccounts.jymm, mmlb, "0", "", "", "", "5", ydbh, listener, EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion,
                    this, null);
        }
    }


    protected class NetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                if (msg instanceof HQFSMsg) {
                    HQFSMsg hqFsMsg = (HQFSMsg) msg;
                    if (fenshiHandle != null) {
                        fenshiHandle.setData(hqFsMsg);
                    }
                } else if (msg instanceof JYKMMGSMsg) {
                    JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) msg;
                    // Only the first element of each reply array is read.
                    stockName = jykmgscxMsg.resp_pszName_s[0];
                    bundle.putString("CUR_STOCK_CODE", stockCode);
                    bundle.putString("CUR_STOCK_NAME", stockName);
                    String kyje = jykmgscxMsg.resp_sZJKYS_s[0];
                    String kmsl = jykmgscxMsg.resp_sKMSL_s[0];
                    // Price falls back field by field while the value prints "---": resp_nSjg1_s,
                    // then resp_nBjg1_s, then resp_nZrsp_s.
                    String jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
                    if (jg.equals("---")) {
                        jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
                        if (jg.equals("---")) {
                            jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
                        }
                    }
                    // For "SR", "SD" and "SQ" the quantity comes from resp_sGFKYS_s and the
                    // fallback starts from resp_nBjg1_s instead.
                    if (mmlb.equals("SR") || mmlb.equals("SD") || mmlb.equals("SQ")) {

                        kmsl = jykmgscxMsg.resp_sGFKYS_s[0];
                        jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
                        if (jg.equals("---")) {
                            jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
                            if (jg.equals("---")) {
                                jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
                            }
                        }
                    }

                    // A price still shown as "---" becomes empty, so setJG clears an empty box
                    // instead of writing a placeholder.
                    if (jg.equals("---")) {
                        jg = "";
                    }

                    String sz = "0.0";
                    wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
                    // Moves the account and quote-type row to the reply's market before the form
                    // is filled.
                    setMarketID(wMarketID);
                    mDefaultPrice = jg;
                    setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW_s[0]);

                    kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]);
                    if (wudangHandle != null) {
                        wudangHandle.setData3(jykmgscxMsg, 0);
                    }
                } else if (msg instanceof JYKMGSCXMsg) {
                    JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
                    stockName = jykmgscxMsg.resp_pszName;
                    bundle.putString("CUR_STOCK_CODE", stockCode);
                    bundle.putString("CUR_STOCK_NAME", stockName);
                    String kyje = jykmgscxMsg.resp_sZJKYS;
                    String kmsl = jykmgscxMsg.resp_sKMSL;
                    String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
                    if (jg.equals("---")) {
                        jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
                        if (jg.equals("---")) {
                            jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
                        }
                    }

                    // In SQ or BQ mode a single field replaces the fallback above, with no further
                    // fallback. Example: in SQ mode, "---" in resp_nBjg1 gives an empty price even
                    // when resp_nSjg1 holds one.
                    if (mmlb.equals("SQ")) {
                        kmsl = jykmgscxMsg.resp_sGFKYS;
                        jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
                    } else if (mmlb.equals("BQ")) {
                        kmsl = jykmgscxMsg.resp_sKMSL;
                        jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
                    }

                    if (jg.equals("---")) {
                        jg = "";
                    }

                    String sz = "0.0";
                    wMarketID = jykmgscxMsg.resp_wMarketID;
                    setMarketID(wMarketID);
                    mDefaultPrice = jg;
                    setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);

                    kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
                    if (wudangHandle != null) {
                        wudangHandle.setData(jykmgscxMsg);
                    }
                } else if (msg instanceof JYSJKMGSCXMsg) {
                    JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;
                    stockName = jysjkmgscxMsg.resp_pszName;
                    bundle.putString("CUR_STOCK_CODE", stockCode);
                    bundle.putString("CUR_STOCK_NAME", stockName);
                    String kyje = jysjkmgscxMsg.resp_sZJKYS;
                    String kmsl = jysjkmgscxMsg.resp_sKMSL;
                    String jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();
                    if (jg.equals("---")) {
                        jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
                        if (jg.equals("---")) {
                            jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
                        }
                    }

                    if (mmlb.equals("SQ")) {
                        kmsl = jysjkmgscxMsg.resp_sGFKYS;
                        jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
                    } else if (mmlb.equals("BQ")) {
                        kmsl = jysjkmgscxMsg.resp_sKMSL;
                        jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();
                    }

                    if (jg.equals("---")) {
                        jg = "";
                    }

                    // This reply fills the same views as the other quote replies, with "1.0" as
                    // the value text instead of "0.0".
                    String sz = "1.0";
                    wMarketID = jysjkmgscxMsg.resp_wMarketID;
                    setMarketID(wMarketID);
                    mDefaultPrice = jg;
                    setViewValue(stockName, jg, kyje, kmsl, sz, jysjkmgscxMsg.resp_sWTDW);

                    kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
                    if (wudangHandle != null) {
                        wudangHandle.setData2(jysjkmgscxMsg);
                    }
                } else if (msg instanceof JYWTQRMsg) {
                    JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
                    // An order reply shows the server text; pressing the button opens the order
                    // query view after 1 s.
                    showConfirmDialog(jywtqrMsg.resp_sXX, true);
                } else if (msg instanceof JYSJWTQRMsg) {
                    JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msg;
                    showConfirmDialog(jysjwtqrMsg.resp_sXX, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            String errorMsg = msg.getServerMsg();
            if (StringUtils.isEmpty(errorMsg)) {
                // Without a server message, a timeout on an order request shows its own notice and
                // returns; other statuses fall through to the default.
                switch (msg.getMsgStatus()) {
                    case netErrorTimeout:
                    case sentTimeout: {
                        if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
                            showConfirmDialog("数据请求发送超时！", true);
                            return errorMsg;
                        }
                    }
                    default:
                        break;
                }
            }
            // A failed order resets the form through reBind; chart errors return with no dialog.
            if (msg instanceof JYWTQRMsg) {
                reBind("");
            } else if (msg instanceof JYSJWTQRMsg) {
                reBind("");
            } else if (msg instanceof HQFSMsg) {
                return errorMsg;
            }

            // The base handler runs with false and the result is then shown in this class's own
            // dialog.
            errorMsg = super.onError(msg, false);
            Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
            return errorMsg;
        }
    }


    protected CXListNetListener cxListener = new CXListNetListener();
    protected ConfirmListener confirmListener = new ConfirmListener();
    protected Handler mhandler = new Handler();

    protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
        // One listener serves every dialog, so the flag from the latest call applies to whichever
        // dialog is pressed.
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
    }

    protected class ConfirmListener implements DialogInterface.OnClickListener {
        protected boolean isGotoWeituoChaxun = false;

        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (isGotoWeituoChaxun) {
                gotoWeituoChaxun();
            }
        }
    }

    protected Runnable toChaXun = new Runnable() {

        @Override
        public void run() {
            // Writes the menu id into the shared bundle and rebinds the left content frame with
            // it.
            bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
            ViewGuide.reBindView("base_frame_content_left", bundle);
        }
    };

    protected void gotoWeituoChaxun() {
        // Removing first collapses repeated calls within 1 s into one switch.
        mhandler.removeCallbacks(toChaXun);
        mhandler.postDelayed(toChaXun, 1000);
    }

    protected class TradeSaleBuyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reacts only to the quote-type spinner; an empty id enables price entry, any other id
            // clears and disables the price.
            if (parent.equals(snr_trade_bjfs)) {
                TimerInterval.updateLastRzrqTime();
                Sys.hideInputMethod();
                if ("".equals(wtTypes_ids[wtTypesIndex][position])) {
                    et_trade_jg.setHint("请输入价格");
                    et_trade_jg.setEnabled(true);
                } else {
                    et_trade_jg.setText("");
                    et_trade_jg.setHint("市价委托");
                    et_trade_jg.setEnabled(false);
                }
                // Queries again only for a selection the user made by touch.
                if (isUserChangeBJFSReRequest) {
                    onQuery5Data(false);
                }
                // Needs wudangHandle, which addView sets before the spinner gets an adapter.
                wudangHandle.resetData();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                TimerInterval.updateLastRzrqTime();
                Sys.hideInputMethod();
                if (v.getId() == Res.getID("iv_trade_jg_add")) {
                    // The price steps work only for typed-price types and once a code is entered;
                    // an empty box steps from mDefaultPrice, and the result counts as user-set.
                    if (snr_trade_bjfs.getSelectedItemPosition() == 0
                            || StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
                        if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
                            String price = et_trade_jg.getText().toString().trim();
                            if (StringUtils.isEmpty(price)) {
                                price = mDefaultPrice;
                            }
                            price = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), price);
                            setJG(price, true);
                        }
                    }
                } else if (v.getId() == Res.getID("iv_trade_jg_del")) {
                    if (snr_trade_bjfs.getSelectedItemPosition() == 0
                            || StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
                        if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
                            String price = et_trade_jg.getText().toString().trim();
                            if (StringUtils.isEmpty(price)) {
                                price = mDefaultPrice;
                            }
                            price = getDelPrice(TradeViewDrawer.mMinPrice.toString(), price);
                            setJG(price, true);
                        }
                    }
                } else if (v.getId() == Res.getID("iv_trade_sl_add")) {
                    if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
                        // An empty quantity is treated as 0 before stepping by 100.
                        if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
                            et_trade_sl.setText("0");
                        }
                        addSL(et_trade_sl);
                    }
                } else if (v.getId() == Res.getID("iv_trade_sl_del")) {
                    if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
                        if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
                            et_trade_sl.setText("0");
                        }
                        delSL(et_trade_sl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected class CXListNetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                // The refresh indicator is closed first on both success and error.
                refreshingComplete();
                if (msg instanceof ZRTYDJRHYCXMsg) {
                    mJYHYCXMsg = (ZRTYDJRHYCXMsg) msg;
                    // Rows are set only when the response parser reports data; otherwise the list
                    // shows its empty view.
                    if (response.respZRTJRYDJRHYCX(mJYHYCXMsg, titles.length, ids)) {
                        clearData();
                        setListData(response.rowItemTXT, response.rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            String errorMsg = super.onError(msg, false);

            if (msg instanceof ZRTYDJRHYCXMsg) {
                // A failed list request leaves no reply, so a later itemClick fails inside its own
                // catch.
                response.clearListDatas();
                mJYHYCXMsg = null;
                setEmptyView();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "没有找到条件内的数据！";
                }
            }
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            // Reply rows are read at position - 1, so list position 1 maps to the first reply row.
            String code = mJYHYCXMsg.resp_sZQDM[position - 1];
            String ydbh = mJYHYCXMsg.resp_sHYBH[position - 1];
            //先选择股东代码再填入证券代码
            setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM[position - 1]), mJYHYCXMsg.resp_sGDDM[position - 1]);
            // Mode 0 shows resp_sYHSL and fills the code, which starts the code watcher; mode 1
            // shows resp_sYHJE and leaves the code to the user.
            if (zrt_buysalequan_flag == 0) {
                String yhsl = mJYHYCXMsg.resp_sYHSL[position - 1];
                tv_trade_yhsl.setText(StringUtils.isEmpty(yhsl) ? "" : yhsl);
                et_trade_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);
            } else if (zrt_buysalequan_flag == 1) {
                String yhsl = mJYHYCXMsg.resp_sYHJE[position - 1];
                tv_trade_yhsl.setText(StringUtils.isEmpty(yhsl) ? "" : yhsl);


            }
            // Set after the code, yet before the watcher's 50 ms check reads it.
            et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh) ? "" : ydbh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGDDM(int marketid, String gddm) {
        // Picks the account by matching its code string, skipped while the user flag is set; the
        // flag is cleared either way.
        if (!isUserChangeGDDMReRequest) {
            int selectindex = snr_trade_gddm.getSelectedItemPosition();
            for (int i = 0; i < RzrqAccounts.sGDDM.length; i++) {
                if (RzrqAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
                    snr_trade_gddm.setSelection(i);
                    break;
                }
            }
        }
        isUserChangeGDDMReRequest = false;
        setBjfsType(marketid < 4 ? marketid % 2 : 2);
    }

    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    @Override
    public void stopTimers() {
        super.stopTimers();
        // Clears the passed-in stock so the next bind starts with an empty form.
        this.bundle.putString("TRADE_STOCK_CODE", "");
        this.bundle.putString("TRADE_STOCK_NAME", "");
        this.bundle.putString("TRADE_STOCK_PRICE", "");
        if (fenshiHandle != null) {
            fenshiHandle.resetData();
        }
    }

    protected void addView() {
        viewList = new ArrayList<View>();
        viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
        // Two pages: the order-book page at index 0 and the chart page at index 1.
        viewFlow.setTotalCount(2);
        wudangView = CA.getView("jy_wudang_layout");
        fenshiView = CA.getView("jy_fenshi_layout");
        viewList.add(wudangView);
        viewList.add(fenshiView);
        this.setPageShow();

        ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
        wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_wudang_layout");
        // The page handles are looked up from the activity's root view info; each page view
        // carries its ViewInfo as a tag so its timers can be stopped and restarted.
        wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
        if (wudangHandle != null) {
            wudangHandle.setOnViewChangeListener(onViewChangeListener);
            wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
        }
        wudangView.setTag(wudangInfo);

        fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_fenshi_layout");
        fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
        if (fenshiHandle != null) {
            fenshiHandle.setOnViewChangeListener(onViewChangeListener);
        }
        fenshiView.setTag(fenshiInfo);
        pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
        pushRightOutAnim.setDuration(600);
        pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
        pushLeftInAnim.setDuration(600);
        pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
        pushLeftOutAnim.setDuration(600);
        pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
        pushRightInAnim.setDuration(600);
    }

    protected void setPageShow() {
        //获取当前的View
        int pageIndex = bundle.getInt("JY_PAGE_INDEX");
        viewFlow.setCurPoint(pageIndex);
        for (int i = 0; i < viewList.size(); i++) {
            if (i == pageIndex) {
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                viewList.get(i).setVisibility(View.GONE);
                if (viewList.get(i).getTag() != null) {//停止隐藏View内的timer
                    ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
                }
            }
        }
    }

    protected JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {

        @Override
        public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {
            View currentView = null;
            View nextView = null;
            // Both directions map the views the same way; the direction only picks the animations.
            // Example: from WUDANG the chart page becomes index 1.
            if (fxType == Const.FangXiangType.RIGHT) {
                if (currentViewType == Const.JY_ViewType.WUDANG) {
                    currentView = wudangView;
                    nextView = fenshiView;
                    nextViewIndex = 1;
                } else if (currentViewType == Const.JY_ViewType.FENSHI) {
                    currentView = fenshiView;
                    nextView = wudangView;
                    nextViewIndex = 0;
                } else {//默认情况下的显示五挡
                    currentView = wudangView;
                    nextView = fenshiView;
                    nextViewIndex = 1;
                }
            } else {
                if (currentViewType == Const.JY_ViewType.WUDANG) {
                    currentView = wudangView;
                    nextView = fenshiView;
                    nextViewIndex = 1;
                } else if (currentViewType == Const.JY_ViewType.FENSHI) {
                    currentView = fenshiView;
                    nextView = wudangView;
                    nextViewIndex = 0;
                } else {//默认情况下的显示五挡
                    currentView = wudangView;
                    nextView = fenshiView;
                    nextViewIndex = 1;
                }
            }

            // Saved so setPageShow restores the same page on the next bind.
            bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
            if (fxType == Const.FangXiangType.RIGHT) {
                // A start time of -1 makes each animation start on its next drawn frame.
                pushRightOutAnim.setStartTime(-1);
                pushLeftInAnim.setStartTime(-1);
                currentView.setAnimation(pushRightOutAnim);
                nextView.setAnimation(pushLeftInAnim);
            } else {
                pushLeftOutAnim.setStartTime(-1);
                pushRightInAnim.setStartTime(-1);
                currentView.setAnimation(pushLeftOutAnim);
                nextView.setAnimation(pushRightInAnim);
            }

            for (int i = 0; i < viewList.size(); i++) {
                if (i == nextViewIndex) {
                } else {
                    viewList.get(i).setVisibility(View.GONE);
                }
            }
            nextView.setVisibility(View.VISIBLE);
            viewFlow.setCurPoint(nextViewIndex);
            viewDataDeal(currentView, nextView);
        }

    };

    public interface OnViewChangeListener {
        public void onViewChange(final Const.JY_ViewType currentViewType, Const.FangXiangType fxType);
    }

    protected JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {

        @Override
        public void onWuDangClick(KFloat price) {
            // A price taken from the order book counts as user-set, so quote replies keep it.
            setJG(price.toString(), true);
            TimerInterval.updateLastTradeTime();
            Sys.hideInputMethod();
        }
    };

    public interface OnWuDangClickListener {
        public void onWuDangClick(KFloat price);
    }

    /**
     * Stops the timers of the outgoing page, then binds the incoming page's handle again with this
     * screen's context and bundle, which starts its own work again.
     */
    public void viewDataDeal(View currentView, View nextView) {
        //停止原有的timers
        if (currentView.getTag() != null) {
            ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
        }
        //重新开始下个view的timers
        if (nextView.getTag() != null) {
            IViewHandle handle = ((ViewInfo) nextView.getTag()).getHandle();
            if (handle != null) {
                handle.onBind(context, bundle, (ViewInfo) nextView.getTag());
            }
        }
    }
}
