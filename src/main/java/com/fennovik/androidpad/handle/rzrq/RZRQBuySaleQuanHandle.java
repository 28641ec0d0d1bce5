/*
 * Runs a margin-account order form that sends orders with trade category "BQ" or "SQ", chosen in
 * onBind from the bundle flag. Beside the form sits a list of liabilities (BQ) or holdings (SQ)
 * that refills on pull-down. Typing a six-digit code, or tapping a list row, clears the form and
 * asks the server for the available amount. Each NetListener reply fills name, price and quantity,
 * aligns the account and quote-mode group with the stock's market, and feeds the quote panel.
 * confirmTrade checks and pads the input into the submitTrade* snapshot and asks for confirmation;
 * tradeSubmit then sends it once, and success or a send timeout leads to a rebind with menu id
 * rzrq_drwt. A two-page pager swaps the quote panel and the intraday chart, and stopTimers clears
 * the stock keys in the shared bundle.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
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
 * 买券还券 / 卖券还款
 */
public class RZRQBuySaleQuanHandle extends BaseRZRQListViewHandle {

    /**
     * Read from the rzrq_wt_type dimension resource. A value of 1 gives each market its own
     * quote-mode group; any other value makes all three groups the default one.
     */
    private int wt_type;

    /**
     * Last list replies, kept so itemClick can map a tapped row back to a security code. req
     * clears both before refetching.
     */
    private JYGFCXMsg mJYGFCXMsg;
    private JYHYCXMsg mJYHYCXMsg;

    /**
     * Column titles and field ids for the list, taken from the liability or holding resources by
     * mode flag. titles.length is also passed as the column count when replies are parsed.
     */
    private String[] titles;
    private int[] ids;

    private Spinner snr_trade_gddm, snr_trade_bjfs;

    private EditText et_trade_stockcode;
    private TextView tv_trade_stockname;
    private TextView tv_trade_jg;
    private EditText et_trade_jg;
    private TextView tv_trade_kyje;
    private TextView tv_trade_sz;
    private TextView tv_trade_sl;
    private EditText et_trade_sl;
    private TextView tv_trade_dw;
    private TextView tv_trade_kmdw;
    private TextView tv_trade_kmsl;
    private TextView tv_trade_kmsl_label;

    private Button btn_trade_submit;

    /**
     * Non-zero once a full code has been present. The code watcher clears the form only when a
     * full code is left while this is non-zero, and then zeroes it, so further edits of a short
     * code do not clear again.
     */
    private int isInput;

    private ImageView iv_trade_jg_add;
    private ImageView iv_trade_jg_del;
    private ImageView iv_trade_sl_add;
    private ImageView iv_trade_sl_del;

    private ViewFlow viewFlow;

    // 五档行情
    private ViewInfo wudangInfo;
    /**
     * Page handles found in addView. Either may be null, and replies then skip it.
     */
    private JYBuySaleWuDangHandle wudangHandle;

    // 分时
    private ViewInfo fenshiInfo;
    private JYFenShiView fenshiHandle;

    /**
     * Page views in viewList order: wudangView at index 0, fenshiView at index 1.
     */
    private View wudangView;
    private View fenshiView;

    /**
     * 五档和分时两个视图
     */
    private List<View> viewList;

    //下一页数据下标
    private int nextViewIndex = 0;

    /**
     * Slide animations loaded in addView with a 600 ms duration and reused on every page swap.
     * onViewChange picks the pair by swipe direction.
     */
    Animation pushRightOutAnim = null;
    Animation pushLeftInAnim = null;
    Animation pushLeftOutAnim = null;
    Animation pushRightInAnim = null;

    // 买卖类别：BQ 买券还券，SQ 卖券还款
    private String mmlb;
    /**
     * Quote-mode titles, three rows indexed by wtTypesIndex. Rows 0 and 1 are the per-market
     * groups when wt_type is 1, and row 2 is the default.
     */
    private String[][] wtTypes;
    /**
     * Parallel to wtTypes. An empty id marks a limit-price mode; a non-empty id is sent as the
     * market-order mode by jy_sjwtqr and jy_sjkmgscx.
     */
    private String[][] wtTypes_ids;// 对应报价方式的id

    /**
     * Price from the latest reply. The price step buttons start from it when the price box is
     * empty.
     */
    private String mDefaultPrice = "";
    /**
     * Stays -1 until setBjfsType first runs. The wtTypes_ids lookups in setJG, the step buttons
     * and the spinner listener need it to be a valid row.
     */
    private int wtTypesIndex = -1;

    /**
     * Set once the user touches the price: a key in the box, a step button or a quote-panel click.
     * While it is true, later quote replies do not overwrite a non-empty price. initStartDataView
     * clears it for each new stock.
     */
    private boolean isUserInputPrice = false;
    /** True while setJG writes a quote price, so the price box watcher does not start a query. */
    private boolean isSettingQuotePrice = false;

    /**
     * Previous close from the latest available-amount reply.
     */
    private KFloat kfZrsp;
    // 涨停价
    private KFloat kfZgcj;
    // 跌停价
    private KFloat kfZdcj;
    // 最大可委托数量
    private KFloat kfMaxVol;

    /**
     * One listener instance for the quote-mode spinner, attached in initView.
     */
    private AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();

    /**
     * Receives chart, available-amount and order replies. List queries use cxListener instead.
     */
    private NetListener listener = new NetListener();

    /**
     * Current code. It is set from the bundle in onBind and from the code watcher, and
     * reqFsOrKLine reads it.
     */
    private String stockCode;
    private String stockName;

    /**
     * Snapshot of the form taken by confirmTrade, so tradeSubmit sends exactly what the
     * confirmation dialog showed even if the form changes while the dialog is open. submitTraded
     * blocks a second send of the same snapshot.
     */
    private String submitTradeJYSDM;
    private String submitTradeGDDM;
    private String submitTradeStockCode;
    private int submitTradeBjfsIndex;
    private String submitTradePrice;
    private String submitTradeSl;
    private boolean submitTraded;

    /**
     * Registered with NetTimerMgr in onBind.
     */
    private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10000, true);

    // 现价使用
    private int[] nCjss_s;// 成交数
    private int[] nZjcj_s;// 最近成交价
    private int[] nCjjj_s;// 总成交金额

    private int cmdVersion = 0;

    // 持仓查询和融券负债查询
    private final String[] chiCangTitles = Res.getStringArray("rzrqChiCangQuery");
    private final int[] chiCangIds = Res.getIntArray("rzrqChiCangQueryIds");

    private final String[] rqfzTitles = Res.getStringArray("rzrqRqfzQuery");
    private final int[] rqfzIds = Res.getIntArray("rzrqRqfzQueryIds");

    /**
     * Shared request builder and reply parser. response holds the parsed rows (rowItemTXT and
     * rowItemTXTColor) that setListData shows.
     */
    private RzrqRequest request = RzrqRequest.getInstance();
    private RzrqResponse response = RzrqResponse.getInstance();

    private INetMsgOwner owner = this;

    /**
     * 股票所在市场
     */
    private short wMarketID = 0;

    /**
     * 0 selects BQ with the liability list; 1 selects SQ with the holdings list.
     */
    private int rzrq_buysalequan_flag = 0;

    /**
     * Order matters here. The mode and quote-mode groups are fixed before any view is set up, and
     * views are looked up before addView and initView use them. initView writes the code text,
     * which fires the code watcher and schedules the first available-amount query when the bundle
     * supplied a six-character code. The list is built last, after the titles are chosen.
     */
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {

        super.onBind(context, bundle, viewInfo);

        this.bundle = bundle;

        // Bundle.getInt returns 0 for an absent key, so a missing flag selects the BQ mode.
        rzrq_buysalequan_flag = bundle.getInt("rzrq_buysalequan_flag");

        if (rzrq_buysalequan_flag == 0) {
            mmlb = "BQ";
            titles = rqfzTitles;
            ids = rqfzIds;
        } else if (rzrq_buysalequan_flag == 1) {
            mmlb = "SQ";
            titles = chiCangTitles;
            ids = chiCangIds;
        }

        emptyData();

        // Forces setBjfsType in initView to rebuild the spinner adapter, even if the same group
        // was used on an earlier bind.
        wtTypesIndex = -1;

        wt_type = Res.getDimen("rzrq_wt_type");
        // 按配置区分深圳、上海和默认的报价方式
        if (wt_type == 1) {
            wtTypes = new String[][]{Res.getStringArray("wt_shenzhen"), Res.getStringArray("wt_shanghai"), Res.getStringArray("wt_default")};
            wtTypes_ids = new String[][]{Res.getStringArray("wt_shenzhen_ids"), Res.getStringArray("wt_shanghai_ids"), Res.getStringArray("wt_default_ids")};
        } else {// 各市场都使用默认报价方式
            wtTypes = new String[][]{Res.getStringArray("wt_default"), Res.getStringArray("wt_default"), Res.getStringArray("wt_default")};
            wtTypes_ids = new String[][]{Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids")};
        }

        stockCode = this.bundle.getString("TRADE_STOCK_CODE");

        // A passed-in code counts as a full code for the watcher's clearing logic below.
        if (StringUtils.isEmpty(stockCode)) {
            stockCode = "";
            isInput = 0;
        } else {
            isInput++;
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
                // Any edit of the code counts as trading activity for TimerInterval.
                TimerInterval.updateLastTradeTime();
                String codeStr = et_trade_stockcode.getText().toString().trim();
                // Six characters starts a load. After 50 ms the form is cleared and the available
                // amount is queried with account auto-selection; after 300 ms the chart is
                // requested, so it follows the form reset. Digits are not checked here;
                // onQuery5Data rejects non-digit codes.
                if (s.toString().length() == 6) {
                    stockCode = s.toString();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            initStartDataView();
                            onQuery5Data(true);
                        }
                    }, 50);
                    // 请求分时
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            reqFsOrKLine(null);
                        }
                    }, 300);

                    isInput++;
                } else {
                    // Leaving a full code clears the form once via reBind, for example deleting
                    // one digit of 123456 to get 12345. Further edits, with isInput at 0, do
                    // nothing.
                    if (isInput != 0) {
                        isInput = 0;
                        reBind("");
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
                // Any key press in the price box marks the price as user-owned. Returning false
                // lets the key still be handled normally.
                isUserInputPrice = true;
                return false;
            }
        });

        // 设置小数编辑框只能输入数字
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
                // 输入价格后延时重新查询可买可卖数量
                if (s.toString().length() >= 1 && !isSettingQuotePrice) {
                    // The pending run is removed first, so a burst of typing gives one query 1.5 s
                    // after the last change. Quote writes from setJG are skipped here; otherwise
                    // every reply would schedule another query.
                    handler.removeCallbacks(setEnableAmountRun);
                    handler.postDelayed(setEnableAmountRun, 1500);
                }

            }
        });

        tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
        tv_trade_kmsl_label = (TextView) CA.getView("tv_trade_kmsl_label");// 卖出时显示可卖数量，买入时显示可买数量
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

        addView();

        btn_trade_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerInterval.updateLastTradeTime();
                Sys.hideInputMethod();
                confirmTrade();
            }
        });

        NetTimerMgr.getInstance().addTimer(timer);
        initView();
        // 处理其他界面传递过来的证券代码和价格
        if (!StringUtils.isEmpty(stockCode)) {
            // Posted with the code watcher's 50 ms delay, so it runs after that form reset.
            final String tradeStockPrice = this.bundle.getString("TRADE_STOCK_PRICE");
            handler.postDelayed(new Runnable() {
                public void run() {
                    setJG(tradeStockPrice, true);
                }
            }, 50);
        } else {// 其它界面需清空上一个单券的报价
            // Clearing the key stops a price from an earlier stock being applied on a later bind
            // that has no code.
            this.bundle.putString("TRADE_STOCK_PRICE", "");
        }
        // 有证券代码时直接请求分时数据
        if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
            // Sent straight away, using wMarketID as last set by a reply, or 0 before any reply.
            reqFsOrKLine(null);
        }

        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        // Binds the header and pull list before dealView. setTitle uses the titles chosen in
        // onBind, so this must run after the mode is fixed. Only pull-down refresh is enabled, and
        // reqPullDownData answers it with a full req.
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_buysale_list);
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    /**
     * 查询
     */
    private void req() {
        // Resets the paging start. When logged in to the margin account, it clears the cached
        // replies and parsed rows, then asks for liabilities (BQ) or holdings (SQ), with replies
        // landing in cxListener. When logged out it returns before clearing, so the old rows stay.
        wFrom = 0;
        if (!RzrqAccounts.isLogined) {
            return;
        }
        mJYHYCXMsg = null;
        mJYGFCXMsg = null;
        response.clearListDatas();
        showRefreshing();

        // 已登录才查询
        if (RzrqAccounts.isLogined) {
            if ("BQ".equals(mmlb)) {
                reqRqfzQuery(null);
            } else if ("SQ".equals(mmlb)) {
                reqChiCangQuery(null);
            }
        }
    }

    /**
     * 持仓查询
     */
    private void reqChiCangQuery(NetTimer timers) {
        // Holdings query for SQ; the reply reaches cxListener as a JYGFCXMsg.
        request.reqGFCXQuery(cxListener, owner, null, 2, null, null, "2", "0", (short) 1000, (short) 0);
    }

    /**
     * 融券负债查询
     */
    private void reqRqfzQuery(NetTimer timers) {
        // Liability query for BQ; the reply reaches cxListener as a JYHYCXMsg.
        request.reqHeYueQuery(cxListener, owner, 3, "1", "02", null, null, 0, 300);
    }

    private void emptyData() {
    }

    /**
     * 刷新页面数据
     */
    private void reBind(final String inputCode) {

        // Deferred 200 ms, then clears the form and moves the account and quote-mode spinners back
        // to their first entries when the account list is not empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initStartDataView();
                if (snr_trade_gddm.getAdapter().getCount() != 0) {
                    snr_trade_gddm.setSelection(0);
                }
                if (snr_trade_gddm.getAdapter().getCount() != 0) {
                    snr_trade_bjfs.setSelection(0);
                }


            }
        }, 200);
    }

    /**
     * Handles the four step buttons. Price steps apply only in limit mode (position 0 or an empty
     * mode id) and only while a code is present. They start from the typed price, or from
     * mDefaultPrice when the box is empty, and write through setJG as a user price. Quantity steps
     * treat an empty box as 0.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TimerInterval.updateLastRzrqTime();
            Sys.hideInputMethod();
            if (v.getId() == Res.getID("iv_trade_jg_add")) {
                if (snr_trade_bjfs.getSelectedItemPosition() == 0
                        || StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
                    if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
                        String price = et_trade_jg.getText().toString().trim();
                        if (StringUtils.isEmpty(price)) {
                            price = mDefaultPrice;
                        }
                        // Example: with the box empty and mDefaultPrice "10.52", the new price is
                        // "10.53".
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
        }
    };

    // 增加价格
    private String getAddPrice(String sMax, String sNowPrice) {

        // Adds one cent as a float and reformats with the input's decimal count. For example
        // "9.99" becomes 10.0 and then "10.00", and "1.234" becomes "1.244".
        float addPrice = NumberUtils.toFloat(sNowPrice);
        addPrice += 0.01f;
        return format(addPrice, sNowPrice);
    }

    // 减少价格
    private String getDelPrice(String sMin, String sNowPrice) {

        // Subtracts one cent and clamps at zero. For example "0.005" gives -0.005, clamped to 0
        // and shown as "0.000"; "5.10" gives "5.09".
        float delPrice = NumberUtils.toFloat(sNowPrice);
        delPrice -= 0.01f;
        if (delPrice <= 0f) {
            delPrice = 0f;
        }
        return format(delPrice, sNowPrice);
    }

    // 格式化小数位数
    private String format(Float f, String sNowPrice) {
        // Three decimals are kept only when the current text already has more than two digits
        // after the point: "3.125" keeps three, while "3.1" or "3" gets two. DecimalFormat rounds
        // the float value, so float error such as 10.009999 shows as "10.01".
        boolean isThree = false;
        if (sNowPrice.indexOf(".") > -1
                && sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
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

    // 增加某个编辑框的数量
    private void addSL(EditText et) {

        // Steps the quantity up by 100 per press, for example "300" to "400".
        int nSL = NumberUtils.toInt(et.getText().toString().trim());
        nSL += 100;
        et.setText(String.valueOf(nSL));
    }

    // 减少某个编辑框的数量
    private void delSL(EditText et) {

        // Steps down by 100 and floors at 0, for example "50" gives -50 and is shown as "0".
        int nSL = NumberUtils.toInt(et.getText().toString().trim());
        nSL -= 100;
        if (nSL <= 0) {
            nSL = 0;
        }
        et.setText(String.valueOf(nSL));
    }

    /**
     * Last confirmation dialog. confirmTrade opens a new one only when none is showing, so
     * repeated taps do not stack dialogs.
     */
    Dialog dialog = null;

    /**
     * Validates the form, pads the price to three decimals, builds the summary text and asks for
     * confirmation; only the confirm button leads to tradeSubmit. Each call resets submitTraded,
     * so a new confirmation allows one more send.
     */
    private void confirmTrade() {
        submitTraded = false;
        // Both account arrays are indexed by the account spinner position, so they must be in the
        // same order as the titles built in initView.
        submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm
                .getSelectedItemPosition()];
        submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm
                .getSelectedItemPosition()];
        submitTradeStockCode = et_trade_stockcode.getText().toString();
        String submitTradeStockName = tv_trade_stockname.getText().toString();
        submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
        String submitTradeBjfsTitle = snr_trade_bjfs.getSelectedItem().toString();
        submitTradePrice = et_trade_jg.getText().toString();
        submitTradeSl = et_trade_sl.getText().toString();

        if (StringUtils.isEmpty(submitTradeStockCode)
                || submitTradeStockCode.length() != 6) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
            return;
        }

        if (StringUtils.isEmpty(submitTradePrice) && submitTradeBjfsIndex == 0) {// 限价委托，价格为空时不提交
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
            return;
        }

        if (StringUtils.isEmpty(submitTradeSl)
                || !NumberUtils.isDigits(submitTradeSl)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
            return;
        }

        // The price is padded to three decimals: "10" becomes "10.000", "10.5" becomes "10.500"
        // and "10.55" becomes "10.550". A price of "10." or ".5" is rejected. An empty
        // market-order price becomes ".000", which is neither shown nor sent.
        if (submitTradePrice.indexOf(".") == -1) {
            submitTradePrice += ".000";
        } else {

            if (submitTradePrice.substring(submitTradePrice.length() - 1,
                    submitTradePrice.length()).equalsIgnoreCase(".")
                    || submitTradePrice.substring(0, 1).equalsIgnoreCase(".")) {
                Dialogs.showConfirmDialog("错误提示", "确定", "委托价格输入格式错误！");
                return;
            }
            String mSPrice = submitTradePrice.substring(
                    submitTradePrice.indexOf(".") + 1, submitTradePrice.length());
            if (!StringUtils.isEmpty(mSPrice)) {
                int len = mSPrice.length();
                if (len == 1) {
                    submitTradePrice += "00";
                } else if (len == 2) {
                    submitTradePrice += "0";
                }
            } else {
                submitTradePrice += "000";
            }
        }

        StringBuilder mSBuffer = new StringBuilder();
        mSBuffer.append("委托方式：");
        mSBuffer.append(submitTradeBjfsTitle);
        mSBuffer.append("\n股东代码：");
        mSBuffer.append(submitTradeGDDM);
        mSBuffer.append("\n证券名称：");
        mSBuffer.append(submitTradeStockName);
        mSBuffer.append("\n证券代码：");
        mSBuffer.append(submitTradeStockCode);
        // The price line appears only for limit orders, since market orders send no price.
        if (submitTradeBjfsIndex == 0) {
            mSBuffer.append("\n委托价格：");
            mSBuffer.append(submitTradePrice);
        }
        mSBuffer.append("\n委托数量：");
        mSBuffer.append(submitTradeSl);
        mSBuffer.append("\n您确认委托此单吗？");

        if (dialog == null || !dialog.isShowing()) {
            dialog = Dialogs.showConfirmDialogYesNo("委托确认", mSBuffer.toString(), "取消",
                    null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tradeSubmit();
                        }
                    });
        }
    }

    /**
     * Sends the snapshot once; a second confirm for the same snapshot shows a warning instead.
     * Limit orders go through jy_wtqr with the padded price. Market orders go through jy_sjwtqr
     * with no price and the mode id at the snapshot's spinner index in the current group. Both
     * replies return to NetListener.
     */
    private void tradeSubmit() {
        TimerInterval.updateLastRzrqTime();
        if (this.submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
            return;
        }
        this.submitTraded = true;
        // 限价委托
        if (this.submitTradeBjfsIndex == 0) {
            JYServices.jy_wtqr(submitTradeJYSDM, submitTradeGDDM,
                    RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl,
                    submitTradePrice, "", RzrqAccounts.tradeMark,
                    RzrqAccounts.deptID, RzrqAccounts.customerId, "", "", "",
                    listener, EMsgLevel.normal, "jy_wtqr", 0, this, null);
        } else {// 市价委托
            JYServices.jy_sjwtqr(submitTradeJYSDM, submitTradeGDDM,
                    RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl,
                    "", wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex], "", RzrqAccounts.tradeMark,
                    RzrqAccounts.deptID, RzrqAccounts.customerId, listener,
                    EMsgLevel.normal, "jy_sjwtqr", 0, this, null);
        }

        // The quantity is cleared right after sending, before any reply arrives, so the next order
        // starts with no quantity.
        et_trade_sl.setText("");// 清空数量
    }

    /**
     * Maps a tapped row to its security code from the cached reply, with row position 1 reading
     * record 0. The quote mode is reset before the code is written, because writing a six-digit
     * code fires the code watcher and loads that stock. Errors such as a missing record are
     * printed and ignored.
     */
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            String code = "";
            if (rzrq_buysalequan_flag == 0) {
                if (mJYHYCXMsg != null) {
                    code = mJYHYCXMsg.resp_sZQDM_s[position - 1];
                }
            } else if (rzrq_buysalequan_flag == 1) {
                if (mJYGFCXMsg != null) {
                    code = mJYGFCXMsg.resp_iZQDM[position - 1];
                }
            }

            // 报价方式重置为第一项
            snr_trade_bjfs.setSelection(0);
            et_trade_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In limit mode this writes a price into the box; in market mode it clears and disables the
     * box. A user-set price (step buttons, quote click, bundle price) always writes and marks the
     * price user-owned. A quote price writes when the box is empty, or when it is not "---" and
     * the user has not set a price. For example, a typed "10.50" stays when a quote of "10.52"
     * arrives.
     */
    private void setJG(String jg, boolean isUserSet) {
        if (snr_trade_bjfs.getSelectedItemPosition() == 0
                || StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
            boolean toSet = true;
            if (isUserSet) {
                toSet = true;
                isUserInputPrice = true;
            } else {
                if (isUserInputPrice) {
                    toSet = false;
                } else {
                    toSet = true;
                }
            }
            String nowJG = et_trade_jg.getText().toString();
            // isSettingQuotePrice is true only around quote writes. The price watcher therefore
            // schedules a re-query for user writes but not for reply-driven ones.
            isSettingQuotePrice = !isUserSet;
            if (StringUtils.isEmpty(nowJG)) {
                et_trade_jg.setText(jg);
            } else if (!"---".equals(jg) && toSet) {
                et_trade_jg.setText(jg);
            }
            isSettingQuotePrice = false;
        } else {
            et_trade_jg.setText("");
            et_trade_jg.setHint("市价委托");
            et_trade_jg.setEnabled(false);
        }
    }

    /**
     * Fills the form from an available-amount reply. The price goes through setJG as a quote
     * price, and the unit labels change only when the reply supplies one.
     */
    private void setViewValue(String stockName, String jg, String kyje,
                              String kmsl, String sz, String dw) {
        tv_trade_stockname.setText(stockName);
        setJG(jg, false);
        tv_trade_kyje.setText(kyje);
        tv_trade_kmsl.setText(kmsl);
        tv_trade_sz.setText(sz);// 参考市值
        if (!StringUtils.isEmpty(dw)) {
            tv_trade_dw.setText(dw);
            tv_trade_kmdw.setText(dw);
        }
    }

    /**
     * Blank state for a new stock. Clearing isUserInputPrice lets the next quote fill the price,
     * and clearing the price box does not trigger a query because the watcher ignores empty text.
     */
    private void initStartDataView() {
        tv_trade_stockname.setText("");
        et_trade_jg.setText("");
        tv_trade_kyje.setText("0.00");
        tv_trade_kmsl.setText("0");
        tv_trade_sz.setText("0.00");// 参考市值
        et_trade_sl.setText("");
        tv_trade_dw.setText("股");
        isUserInputPrice = false;
    }

    /**
     * 初始化股东下拉列表框和报价列表框
     */
    private void initView() {
        // The quote-mode listener is attached before the early return, so it works even without
        // accounts. Without account codes, the account spinner stays unset and setBjfsType is not
        // called. Account titles read as the exchange name followed by the account code, or
        // "[NULL]" plus the code when the name array is shorter.
        snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);
        // 没有股东代码时不初始化
        if (RzrqAccounts.sGDDM == null) {
            return;
        }
        String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];

        for (int index = 0; index < gddm_titles.length; index++) {
            if (RzrqAccounts.sJYSJC == null
                    || RzrqAccounts.sJYSJC.length <= index) {
                gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
                continue;
            }
            gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " "
                    + RzrqAccounts.sGDDM[index];
        }

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, gddm_titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        snr_trade_gddm.setAdapter(adapter);
        snr_trade_gddm
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Changing the account re-queries the available amount without
                        // auto-selection. The reply's setMarketID may still move to an account on
                        // the stock's market.
                        TimerInterval.updateLastTradeTime();
                        onQuery5Data(false);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        initStartDataView();

        // Field labels and button text follow the mode.
        if ("BQ".equals(mmlb)) {
            tv_trade_jg.setText("买入价格:");
            tv_trade_kmsl_label.setText("可买数量: ");
            tv_trade_sl.setText("买入数量: ");
            btn_trade_submit.setText("买券还券");
        } else if ("SQ".equals(mmlb)) {
            tv_trade_jg.setText("卖出价格:");
            tv_trade_kmsl_label.setText("可卖数量: ");
            tv_trade_sl.setText("卖出数量: ");
            btn_trade_submit.setText("卖券还款");
        }

        // Writing the code here fires the code watcher, which loads the stock when the code has
        // six characters.
        et_trade_stockcode.setText(stockCode);
        tv_trade_stockname.setText(stockName);

        // 默认使用第一组报价方式
        setBjfsType(0);

    }

    /**
     * Rebuilds the quote-mode adapter only when the group changes. Setting an adapter returns the
     * spinner to its first entry, which would drop the user's chosen mode on every reply.
     */
    private void setBjfsType(int i) {
        // 报价方式，是根据市场来的，每次市场变，报价方式也变
        if (wtTypesIndex != i) {
            wtTypesIndex = i;
            ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, wtTypes[i]);
            bsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snr_trade_bjfs.setAdapter(bsAdapter);
        }
    }

    /**
     * Market ids below 4 map to a group by parity and all others to group 2: 0→0, 1→1, 2→0, 3→1
     * and 5→2.
     */
    private void setMarketID(int marketid) {
        // 设置相同的交易所,显示对应的报价数组
        int selectindex = snr_trade_gddm.getSelectedItemPosition();
        // The current account is kept when it is already on that market. Otherwise, if several
        // accounts match, the last one wins. Selection changes only when it differs, because
        // selecting an account fires its listener and queries again.
        boolean keep = selectindex >= 0 && selectindex < RzrqAccounts.sJYSDM.length
                && NumberUtils.isDigits(RzrqAccounts.sJYSDM[selectindex])
                && NumberUtils.toInt(RzrqAccounts.sJYSDM[selectindex]) == marketid;
        for (int i = 0; !keep && i < RzrqAccounts.sJYSDM.length; i++) {
            if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])) {
                if (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid) {
                    // 与当前选择项不同时才切换
                    if (selectindex != i) {
                        snr_trade_gddm.setSelection(i);
                    }
                }
            }
        }
        // 按市场选择对应的报价方式组
        setBjfsType(marketid < 4 ? marketid % 2 : 2);
    }

    /**
     * Removes any pending jump before posting, so several confirmations within one second lead to
     * a single rebind of the left frame with menu id rzrq_drwt.
     */
    private void gotoWeituoChaxun() {
        mhandler.removeCallbacks(toChaXun);
        mhandler.postDelayed(toChaXun, 1000);
    }

    private Handler mhandler = new Handler();

    private Runnable toChaXun = new Runnable() {
        @Override
        public void run() {
            bundle.putString("rzrq_menu_id", "rzrq_drwt");
            ViewGuide.reBindView("base_frame_content_left", bundle);
        }
    };

    private ConfirmListener confirmListener = new ConfirmListener();

    /**
     * The shared listener's flag is set before the dialog is shown and read when its button is
     * pressed, so it reflects the most recent call.
     */
    private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
    }

    private class ConfirmListener implements DialogInterface.OnClickListener {

        private boolean isGotoWeituoChaxun = false;

        public ConfirmListener() {

        }

        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (isGotoWeituoChaxun) {
                gotoWeituoChaxun();
            }
        }
    }

    /**
     * The parent check limits this to the quote-mode spinner. An empty mode id enables the price
     * box for a limit price; any other id clears and disables it. The available amount is then
     * re-queried for the new mode.
     */
    private class TradeSaleBuyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                onQuery5Data(false);
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Calls with a timer go to the background queue; direct calls go to the foreground queue. The
     * market id comes from the last available-amount reply.
     */
    private void reqFsOrKLine(NetTimer timers) {
        EMsgLevel level = EMsgLevel.normal;

        EMsgQueueType foreground = EMsgQueueType.foreground;
        EMsgQueueType queueType = (timers == null) ? foreground
                : EMsgQueueType.background;

        HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID, listener, queueType,
                level, "hq_fs_trade", 5, this, timers);
    }

    /**
     * Posted by the price watcher; re-queries with account auto-selection on.
     */
    private Runnable setEnableAmountRun = new Runnable() {
        @Override
        public void run() {
            onQuery5Data(true);
        }
    };

    /*
     * 查询可买可卖数量
     */
    private void onQuery5Data(boolean chgGddm) {
        // Needs a six-digit numeric code and a loaded account list. With chgGddm, it selects the
        // first account whose exchange code equals the one TradeAccounts derives from the security
        // code; a change of selection fires the account listener, which queries again. The query
        // uses the current price text.
        String code = et_trade_stockcode.getText().toString().trim();
        if (StringUtils.isEmpty(code) || code.length() != 6
                || !NumberUtils.isDigits(code)) {
            return;
        }
        if (RzrqAccounts.sJYSDM == null) {
            return;
        }
        if (chgGddm) {
            String exCode = TradeAccounts.getExchangerCode(code);
            for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
                if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
                    snr_trade_gddm.setSelection(i);
                    break;
                }
            }
        }
        reqKMGS(code, et_trade_jg.getText().toString());
    }

    // 请求查询可买数量和可卖数量,只做界面显示
    private void reqKMGS(String stockCode, String wtjg) {

        // Chooses the service by quote mode. Position 0, or -1 when nothing is selected, uses the
        // limit-price service with the typed price; other positions use the market service with
        // the mode id. Both replies land in NetListener and only refresh the display.
        int index = snr_trade_gddm.getSelectedItemPosition();
        int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
        String sJYSDM = RzrqAccounts.sJYSDM[index];
        String sGDDM = RzrqAccounts.sGDDM[index];

        if (bjfsIndex == 0 || bjfsIndex == -1) {
            JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM,
                    RzrqAccounts.xyzjzh, RzrqAccounts.jymm, stockCode, wtjg,
                    RzrqAccounts.deptID, RzrqAccounts.xykhh, listener,
                    EMsgLevel.normal, "jy_kmgscx", 2, this, null);
        } else {
            JYServices.jy_sjkmgscx(sJYSDM, sGDDM,
                    RzrqAccounts.xyzjzh, stockCode,
                    wtTypes_ids[wtTypesIndex][bjfsIndex], RzrqAccounts.deptID,
                    RzrqAccounts.customerId, RzrqAccounts.jymm, mmlb, listener,
                    EMsgLevel.normal, "jy_sjkmgscx", 2, this, null);
        }
    }

    /**
     * 与服务器交互响应
     */
    private class NetListener extends BaseNetReceiveListener {

        /**
         * Dispatches by reply type. Chart data goes to the chart. The two available-amount replies
         * refill the form and the quote panel. The two order replies show the server text, with a
         * jump via gotoWeituoChaxun on confirm.
         */
        @Override
        public void onSuccess(ANetMsg msg) {

            if (msg instanceof HQFSMsg) {
                HQFSMsg hqFsMsg = (HQFSMsg) msg;
                if (fenshiHandle != null) {
                    fenshiHandle.setData(hqFsMsg);
                }

            } else if (msg instanceof JYKMGSCXMsg) {

                JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
                stockName = jykmgscxMsg.resp_pszName;
                bundle.putString("CUR_STOCK_CODE", stockCode);
                bundle.putString("CUR_STOCK_NAME", stockName);
                String kyje = jykmgscxMsg.resp_sZJKYS;
                String kmsl = jykmgscxMsg.resp_sKMSL;
                String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
                // The price falls back from ask one to bid one to previous close whenever a level
                // shows "---"; for example, with no ask the bid is used.
                if (jg.equals("---")) {
                    jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
                    if (jg.equals("---")) {
                        jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
                    }
                }

                // The mode then replaces the price and quantity: SQ uses bid one and resp_sGFKYS,
                // and BQ uses ask one and resp_sKMSL.
                if (mmlb.equals("SQ")) { // 卖券还款，委托价格为买一价
                    kmsl = jykmgscxMsg.resp_sGFKYS;
                    jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
                } else if (mmlb.equals("BQ")) { // 买券还券，委托价格为卖一价
                    kmsl = jykmgscxMsg.resp_sKMSL;
                    jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
                }

                // A missing level becomes an empty price. setJG writes it only into an empty box,
                // or when the user has not set a price.
                if (jg.equals("---")) {
                    jg = "";
                }

                String sz = "0.0";

                // The market id is stored for later chart requests. It aligns the account and
                // quote-mode group before the form is filled, so setJG reads the right group.
                wMarketID = jykmgscxMsg.resp_wMarketID;
                setMarketID(wMarketID);
                mDefaultPrice = jg;
                setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);
                kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
                if (wudangHandle != null) {
                    wudangHandle.setData(jykmgscxMsg);
                }

            } else if (msg instanceof JYSJKMGSCXMsg) {
                // Handled the same way as the limit reply, for the market-mode reply; the quote
                // panel receives it through setData2.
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
                if (mmlb.equals("SQ")) { // 卖券还款，委托价格为买一价
                    kmsl = jysjkmgscxMsg.resp_sGFKYS;
                    jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
                } else if (mmlb.equals("BQ")) { // 买券还券，委托价格为卖一价
                    kmsl = jysjkmgscxMsg.resp_sKMSL;
                    jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();
                }
                if (jg.equals("---")) {
                    jg = "";
                }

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

                // Order accepted: the server message is shown, and confirming it jumps via
                // gotoWeituoChaxun.
                showConfirmDialog(jywtqrMsg.resp_sXX, true);

            } else if (msg instanceof JYSJWTQRMsg) {
                JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msg;

                showConfirmDialog(jysjwtqrMsg.resp_sXX, true);

            }

        }

        /**
         * With no server text and a timeout status on an order request, a timeout notice is shown
         * that also jumps via gotoWeituoChaxun. The netErrorTimeout case falls through to
         * sentTimeout, and both apply the same test. Any other error is formatted by the base
         * listener without its system message and shown in an error dialog.
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {

            String errorMsg = msg.getServerMsg();
            if (StringUtils.isEmpty(errorMsg)) {// 非业务错误
                switch (msg.getMsgStatus()) {
                    // 委托请求超时时提示并转到委托查询
                    case netErrorTimeout: {
                        if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
                            showConfirmDialog("数据请求发送超时！", true);
                            return errorMsg;
                        }
                    }
                    case sentTimeout: {
                        if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
                            showConfirmDialog("数据请求发送超时！", true);
                            return errorMsg;
                        }
                    }
                }
            }

            errorMsg = super.onError(msg, false);
            Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
            return errorMsg;
        }

    }

    public interface OnViewChangeListener {
        public void onViewChange(Const.JY_ViewType currentViewType, final Const.FangXiangType fxType);
    }

    public interface OnWuDangClickListener {
        public void onWuDangClick(KFloat price);
    }

    /**
     * Builds the two-page pager: page 0 is the quote panel and page 1 the chart, matching
     * nextViewIndex and JY_PAGE_INDEX. Each page view is tagged with its ViewInfo so timers can be
     * stopped and handles rebound on swaps. Listeners are attached only to handles that are
     * present.
     */
    private void addView() {
        viewList = new ArrayList<View>();

        viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
        viewFlow.setTotalCount(2);

        wudangView = CA.getView("jy_wudang_layout");
        fenshiView = CA.getView("jy_fenshi_layout");

        viewList.add(wudangView);
        viewList.add(fenshiView);

        setPageShow();

        ViewInfo rootViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
        wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootViewInfo, "jy_wudang_layout");
        wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
        if (wudangHandle != null) {
            wudangHandle.setOnViewChangeListener(onViewChangeListener);
            wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
        }
        wudangView.setTag(wudangInfo);

        fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootViewInfo, "jy_fenshi_layout");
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

    /**
     * Restores the page from JY_PAGE_INDEX, which is 0 when the key is absent. It hides the other
     * page and stops that page's timers.
     */
    private void setPageShow() {
        int pageIndex = bundle.getInt("JY_PAGE_INDEX");
        viewFlow.setCurPoint(pageIndex);
        for (int i = 0; i < viewList.size(); i++) {

            if (i == pageIndex) {
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                viewList.get(i).setVisibility(View.GONE);
                if (viewList.get(i).getTag() != null) {
                    ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
                }
            }
        }
    }

    /**
     * 切换视图时停止当前视图的定时器，并绑定下一个视图
     *
     * @param currentView
     * @param nextView
     */
    public void viewDataDeal(View currentView, View nextView) {

        // Stops the outgoing page's timers, then rebinds the incoming page's handle with the
        // shared bundle, which now holds the new JY_PAGE_INDEX.
        if (currentView.getTag() != null) {
            ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
        }

        if (nextView.getTag() != null) {// 绑定下一个View
            IViewHandle viewHandle = ((ViewInfo) nextView.getTag()).getHandle();
            if (viewHandle != null) {
                viewHandle.onBind(context, bundle, (ViewInfo) nextView.getTag());
            }
        }

    }

    /**
     * Handler for delayed form work: watcher loads, reBind, the bundle price and the price
     * re-query.
     */
    private Handler handler = new Handler();

    /**
     * Both swipe directions toggle the pages the same way: quote panel to chart, chart to quote
     * panel, and any other type to the chart. The direction only picks the slide animations. The
     * new index is saved in the bundle so setPageShow restores it on the next bind.
     */
    private JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {

        @Override
        public void onViewChange(Const.JY_ViewType currentViewType, final Const.FangXiangType fxType) {

            View outView = null;
            View inView = null;

            if (fxType == Const.FangXiangType.RIGHT) {
                if (currentViewType == Const.JY_ViewType.WUDANG) {
                    outView = wudangView;
                    inView = fenshiView;
                    nextViewIndex = 1;
                } else if (currentViewType == Const.JY_ViewType.FENSHI) {
                    outView = fenshiView;
                    inView = wudangView;
                    nextViewIndex = 0;
                } else {
                    outView = wudangView;
                    inView = fenshiView;
                    nextViewIndex = 1;
                }
            } else {
                if (currentViewType == Const.JY_ViewType.WUDANG) {
                    outView = wudangView;
                    inView = fenshiView;
                    nextViewIndex = 1;
                } else if (currentViewType == Const.JY_ViewType.FENSHI) {
                    outView = fenshiView;
                    inView = wudangView;
                    nextViewIndex = 0;
                } else {
                    outView = wudangView;
                    inView = fenshiView;
                    nextViewIndex = 1;
                }
            }

            bundle.putInt("JY_PAGE_INDEX", nextViewIndex);

            if (fxType == Const.FangXiangType.RIGHT) {
                // A start time of -1 equals Animation.START_ON_FIRST_FRAME, so each reused
                // animation restarts when its view is next drawn.
                pushRightOutAnim.setStartTime(-1);
                pushLeftInAnim.setStartTime(-1);

                outView.setAnimation(pushRightOutAnim);
                inView.setAnimation(pushLeftInAnim);
            } else {
                pushLeftOutAnim.setStartTime(-1);
                pushRightInAnim.setStartTime(-1);

                outView.setAnimation(pushLeftOutAnim);
                inView.setAnimation(pushRightInAnim);
            }

            for (int i = 0; i < viewList.size(); i++) {

                if (i == nextViewIndex) {
                    continue;
                } else {
                    viewList.get(i).setVisibility(View.GONE);
                }
            }

            inView.setVisibility(View.VISIBLE);
            viewFlow.setCurPoint(nextViewIndex);

            viewDataDeal(outView, inView);

        }
    };

    /**
     * A click on a quote level sets that price as a user price, so later replies keep it.
     */
    private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {

        @Override
        public void onWuDangClick(KFloat price) {
            setJG(price.toString(), true);
            TimerInterval.updateLastTradeTime();
            Sys.hideInputMethod();
        }
    };

    /**
     * Pull-down reloads the whole list from the first page.
     */
    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    /**
     * Clearing the stock keys makes the next bind open with an empty form. The chart is reset so
     * it shows no earlier stock's data.
     */
    @Override
    public void stopTimers() {
        super.stopTimers();
        // 清空掉证券代码和证券名称的数据，退出此界面后证券代码显示为空
        bundle.putString("TRADE_STOCK_CODE", "");
        bundle.putString("TRADE_STOCK_NAME", "");
        bundle.putString("TRADE_STOCK_PRICE", "");
        if (fenshiHandle != null) {
            fenshiHandle.resetData();
        }
    }

    /**
     * Separate listener for list queries, so their replies and errors stay apart from the form's.
     */
    private CXListNetListener cxListener = new CXListNetListener();

    private class CXListNetListener extends BaseNetReceiveListener {
        /**
         * Ends the refresh indicator first, then caches the reply for itemClick and parses it into
         * response rows; a false parse result shows the empty view. Exceptions are printed and not
         * passed on.
         */
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                refreshingComplete();
                if (msg instanceof JYGFCXMsg) {
                    mJYGFCXMsg = (JYGFCXMsg) msg;
                    if (response.respGFCXQuery(mJYGFCXMsg, titles.length, ids)) {
                        setListData(response.rowItemTXT, response.rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                } else if (msg instanceof JYHYCXMsg) {
                    mJYHYCXMsg = (JYHYCXMsg) msg;
                    if (response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids)) {
                        setListData(response.rowItemTXT, response.rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Ends the refresh and shows the base listener's error text. For a JYCCCXMsg, it also
         * clears the parsed rows and cached holdings, and supplies a no-data text when the server
         * gave none.
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            String errorMsg = super.onError(msg, false);

            if (msg instanceof JYCCCXMsg) { // 持仓查询出错时清空列表数据
                response.clearListDatas();
                mJYGFCXMsg = null;
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "没有找到条件内的数据！";
                }
            }

            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }
}
