/*
 * Drives a stock search popup with its own on-screen digit and letter keyboards, turns the user's
 * pick into a Bundle of stock fields, and then switches the main frame to that stock. Text typed
 * into the input field is matched through KeyboardDBUtil, and the list starts out showing the
 * saved search history. Every way of picking a stock (a list row, the OK key or an index shortcut)
 * fills the shared bundle with STOCK_CODE, STOCK_NAME, STOCK_MARKET, STOCK_TYPE and STOCK_PRICE,
 * then calls forward() and closes the popup. A network listener can fill a one-row result and
 * forward it the same way. When a fixed passphrase is typed, a second popup opens that edits the
 * default server URLs and cpid, checks that each new address accepts a socket connection, and can
 * restore the values it saved to preferences the first time it opened.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ServerInfoUtil;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQPYMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.services.HQServices;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single shared instance whose fields hold the state of one search popup and one admin popup, so
 * all callers share the same bundle, list data and windows.
 */
public class SearchStock {
    /**
     * Created lazily by getInstance; the constructor reads the current activity, so the first call
     * needs CA.getActivity() to return a live activity.
     */
    private static SearchStock instance = null;

    /**
     * Synchronized so that two threads asking at the same moment still get one instance; later
     * calls return the stored object and never rebuild it.
     */
    public static synchronized SearchStock getInstance() {
        if (instance == null) {
            instance = new SearchStock();
        }
        return instance;
    }

    /**
     * Root view inflated once from dialog_search_stock; initUI looks up every key and the list
     * inside this view.
     */
    private View searchStock_popupwindwow = null;
    /**
     * Null until the first showSearchStockPopupWindow call; after that the window is kept and
     * shown again instead of being rebuilt.
     */
    private PopupWindow mPopupWindow = null;
    /**
     * Read by setSearchListViewAdapter and initUI to choose defaults; every assignment in this
     * class sets it to 0.
     */
    private int operationType = 0;

    private LayoutInflater inflater;

    private SearchHistory mHistory;

    private StockDatas mStockDatas;

    /**
     * Server registry shared by the admin window for reading, clearing and re-adding default
     * servers.
     */
    private ServerInfoMgr mServerInfoMgr = ServerInfoMgr.getInstance();

    /**
     * Decides whether a list row shows the add or the cancel icon, and whether a network result is
     * marked as one of the user's codes.
     */
    private MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();

    /**
     * 构造函数：初始化列表数据
     */
    public SearchStock() {
        // Loads history and builds the adapter straight away, so the list has rows before the
        // popup is first shown.
        mHistory = SearchHistory.getInstance();
        mPopupWindow = null;
        operationType = 0;
        setAdapter(operationType);
    }

    /**
     * 为列表适配器初始化数据/并获得一个数据库操作对象，以及一个适配器对象;
     */
    private void setAdapter(int operationType) {
        // Every rebuild starts the list from the saved search history; typing later swaps in
        // database search results.
        datas = SearchHistory.getInstance().getMySearchHistoryInfos();

        // A new database helper and a new adapter are made on each call; the ListView only sees
        // the new adapter once setListAdapter runs.
        dbutil = new KeyboardDBUtil(CA.getActivity()); // 获得数据库操作对象
        // The adapter keeps its own reference to the array, so the outer datas field and
        // adapter.setDatas must always be changed together or clicks will read the wrong row.
        adapter = new KeyboardElfAdapter(datas);
        inflater = CA.getActivity().getLayoutInflater();
    }

    /**
     * 显示搜索股票的弹出窗口
     */
    public void showSearchStockPopupWindow(Bundle bundle, View mView) {
        // Refreshes history before showing, so rows picked since the last open appear at the top
        // of the list.
        setAdapter(operationType);
        // All handlers write their results into this caller-owned bundle, so it must be non-null,
        // and it carries values such as MAIN_FLAG into forward().
        this.bundle = bundle;
        operationType = 0;
        // The first call inflates the layout and wires every key; later calls only show the window
        // again and reset the input and list.
        if (mPopupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            searchStock_popupwindwow = mLayoutInflater.inflate(Res.getLayoutID("dialog_search_stock"), null, false);
            // Width and height come from dimension resources; the last argument makes the window
            // focusable so the EditText can take input.
            mPopupWindow = new PopupWindow(searchStock_popupwindwow, Res.getDimen("jianpan_width"),
                    Res.getDimen("jianpan_height"), true);
            // A background drawable is needed for a PopupWindow to dismiss when touched outside on
            // older Android versions.
            mPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull"));
            mPopupWindow.showAsDropDown(mView);
            // Hides the soft keyboard whenever the popup closes, whatever closed it (a hide key,
            // forward() or a touch outside).
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mPopupWindow != null) {
                        Sys.hideInputMethod();
                        mPopupWindow.dismiss();
                    }
                }
            });
            mPopupWindow.update();
            // Runs after the window exists so that the views found in searchStock_popupwindwow are
            // already attached.
            initUI();
        } else if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mView);
            mPopupWindow.update();
            // Clearing the text fires afterTextChanged with an empty string, which skips the
            // database search, so the history loaded by setAdapter stays in the list.
            et_stock_find_input_info.setText("");
            // Rebinds the ListView to the adapter that setAdapter just created.
            setListAdapter();
        }
    }

    /** 要传递的参数 */
    private Bundle bundle = null;
    /** 输入股票id的文件 */
    private EditText et_stock_find_input_info;
    /** 上证指数 */
    private Button btn_shangzheng_key;
    /** 深证指数 */
    private Button btn_shenzheng_key;
    /** 查询列表 */
    private ListView list_stock_find_info;
    /** 数字键盘 */
    private LinearLayout linearLayout_number_keyboard;
    /** 数字2,0 */
    private Button btn_n_key_2_0;
    /** 数字1 */
    private Button btn_n_key_1;
    /** 数字2 */
    private Button btn_n_key_2;
    /** 数字3 */
    private Button btn_n_key_3;
    /** 数字3,0 */
    private Button btn_n_key_3_0;
    /** 数字4 */
    private Button btn_n_key_4;
    /** 数字5 */
    private Button btn_n_key_5;
    /** 数字6 */
    private Button btn_n_key_6;
    /** 数字200 */
    private Button btn_n_key_200;
    /** 数字7 */
    private Button btn_n_key_7;
    /** 数字8 */
    private Button btn_n_key_8;
    /** 数字9 */
    private Button btn_n_key_9;
    /** 数字300 */
    private Button btn_n_key_300;
    /** 数字0 */
    private Button btn_n_key_0;
    /** 数字删除 */
    private Button btn_n_key_delete;
    /** 数字隐藏 */
    private Button btn_n_key_hide;
    /** 数字切换/ABC */
    private Button btn_n_key_abc;
    /** 数字确定 */
    private Button btn_n_key_ok;
    /** 数字600 */
    private Button btn_n_key_600;
    /** 字母键盘 */
    private LinearLayout linearLayout_letter_keyboard;
    /** 字母A */
    private Button btn_l_key_a;
    /** 字母B */
    private Button btn_l_key_b;
    /** 字母C */
    private Button btn_l_key_c;
    /** 字母D */
    private Button btn_l_key_d;
    /** 字母E */
    private Button btn_l_key_e;
    /** 字母F */
    private Button btn_l_key_f;
    /** 字母G */
    private Button btn_l_key_g;
    /** 字母H */
    private Button btn_l_key_h;
    /** 字母I */
    private Button btn_l_key_i;
    /** 字母J */
    private Button btn_l_key_j;
    /** 字母K */
    private Button btn_l_key_k;
    /** 字母L */
    private Button btn_l_key_l;
    /** 字母M */
    private Button btn_l_key_m;
    /** 字母N */
    private Button btn_l_key_n;
    /** 字母O */
    private Button btn_l_key_o;
    /** 字母P */
    private Button btn_l_key_p;
    /** 字母Q */
    private Button btn_l_key_q;
    /** 字母R */
    private Button btn_l_key_r;
    /** 字母S */
    private Button btn_l_key_s;
    /** 字母T */
    private Button btn_l_key_t;
    /** 字母U */
    private Button btn_l_key_u;
    /** 字母V */
    private Button btn_l_key_v;
    /** 字母W */
    private Button btn_l_key_w;
    /** 字母X */
    private Button btn_l_key_x;
    /** 字母Y */
    private Button btn_l_key_y;
    /** 字母Z */
    private Button btn_l_key_z;
    /** 字母隐藏 */
    private Button btn_l_key_hide;
    /** 字母切换/123 */
    private Button btn_l_key_123;
    /** 字母确定 */
    private Button btn_l_key_ok;
    /** 字母删除 */
    private Button btn_l_key_delete;
    /** 恒生指数 */
    private Button btn_hengsheng_key;
    /**
     * Rows of the current list, shared by the item click handler and the OK key; columns are read
     * as code at 0, name at 1, type at 3 and market id at 4.
     */
    private String[][] datas = new String[0][0];

    /**
     * Backs the search run on each text change in StockCodeListener.
     */
    private KeyboardDBUtil dbutil; // 数据库操作对象

    /**
     * Reassigned by setAdapter; StockCodeListener pushes new rows into it and asks it to refresh.
     */
    private KeyboardElfAdapter adapter; // 适配器对象

    /**
     * 初始化界面
     */
    private void initUI() {
        // 输入股票id
        et_stock_find_input_info = (EditText) searchStock_popupwindwow
                .findViewById(Res.getID("et_stock_find_input_info"));
        // Each edit, whether from a key or from setText, reruns the search through
        // StockCodeListener.
        et_stock_find_input_info.addTextChangedListener(new StockCodeListener());
        // 上证指数
        btn_shangzheng_key = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_shangzheng_key"));
        btn_shangzheng_key.setOnClickListener(mClickListener);
        // 深圳指数
        btn_shenzheng_key = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_shenzheng_key"));
        btn_shenzheng_key.setOnClickListener(mClickListener);
        // 恒生指数
        btn_hengsheng_key = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_hengsheng_key"));
        btn_hengsheng_key.setOnClickListener(mClickListener);

        // A dimension resource is used as a switch: a value of 1 shows the index shortcut and its
        // spacer, and any other value hides both.
        if (Res.getDimen("isShowHK") == 1) {
            btn_hengsheng_key.setVisibility(View.VISIBLE);
            searchStock_popupwindwow.findViewById(Res.getID("empty_tv"))
                    .setVisibility(View.VISIBLE);
        } else {
            btn_hengsheng_key.setVisibility(View.GONE);
            searchStock_popupwindwow.findViewById(Res.getID("empty_tv"))
                    .setVisibility(View.GONE);
        }
        // 查询的列表
        list_stock_find_info = (ListView) searchStock_popupwindwow
                .findViewById(Res.getID("list_stock_find_info"));
        // The list is bound before the keyboards are wired, so history rows can be tapped as soon
        // as the window appears.
        setListAdapter();
        /** 数字键盘 */
        linearLayout_number_keyboard = (LinearLayout) searchStock_popupwindwow
                .findViewById(Res.getID("linearLayout_number_keyboard"));
        /** 数字2,0 */
        btn_n_key_2_0 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_2_0"));
        /** 数字1 */
        btn_n_key_1 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_1"));
        /** 数字2 */
        btn_n_key_2 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_2"));
        /** 数字3 */
        btn_n_key_3 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_3"));
        // Every key shares mClickListener, which tells keys apart by comparing the clicked view
        // with these fields, so each field must be assigned before its listener is set.
        btn_n_key_2_0.setOnClickListener(mClickListener);
        btn_n_key_1.setOnClickListener(mClickListener);
        btn_n_key_2.setOnClickListener(mClickListener);
        btn_n_key_3.setOnClickListener(mClickListener);

        /** 数字3,0 */
        btn_n_key_3_0 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_3_0"));
        /** 数字4 */
        btn_n_key_4 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_4"));
        /** 数字5 */
        btn_n_key_5 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_5"));
        /** 数字6 */
        btn_n_key_6 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_6"));
        btn_n_key_3_0.setOnClickListener(mClickListener);
        btn_n_key_4.setOnClickListener(mClickListener);
        btn_n_key_5.setOnClickListener(mClickListener);
        btn_n_key_6.setOnClickListener(mClickListener);

        /** 数字200 */
        btn_n_key_200 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_200"));
        /** 数字7 */
        btn_n_key_7 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_7"));
        /** 数字8 */
        btn_n_key_8 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_8"));
        /** 数字9 */
        btn_n_key_9 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_9"));
        btn_n_key_200.setOnClickListener(mClickListener);
        btn_n_key_7.setOnClickListener(mClickListener);
        btn_n_key_8.setOnClickListener(mClickListener);
        btn_n_key_9.setOnClickListener(mClickListener);

        /** 数字300 */
        btn_n_key_300 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_300"));
        /** 数字0 */
        btn_n_key_0 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_0"));
        /** 数字删除 */
        btn_n_key_delete = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_delete"));
        btn_n_key_300.setOnClickListener(mClickListener);
        btn_n_key_0.setOnClickListener(mClickListener);
        btn_n_key_delete.setOnClickListener(mClickListener);

        /** 数字600 */
        btn_n_key_600 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_600"));
        /** 数字隐藏 */
        btn_n_key_hide = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_hide"));
        /** 数字切换/ABC */
        btn_n_key_abc = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_abc"));
        /** 数字确定 */
        btn_n_key_ok = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_n_key_ok"));
        btn_n_key_600.setOnClickListener(mClickListener);
        btn_n_key_hide.setOnClickListener(mClickListener);
        btn_n_key_abc.setOnClickListener(mClickListener);
        btn_n_key_ok.setOnClickListener(mClickListener);

        /** 初始化字母-A-E键盘 */
        linearLayout_letter_keyboard = (LinearLayout) searchStock_popupwindwow
                .findViewById(Res.getID("linearLayout_letter_keyboard"));

        btn_l_key_a = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_a"));
        btn_l_key_b = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_b"));
        btn_l_key_c = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_c"));
        btn_l_key_d = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_d"));
        btn_l_key_e = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_e"));
        btn_l_key_a.setOnClickListener(mClickListener);
        btn_l_key_b.setOnClickListener(mClickListener);
        btn_l_key_c.setOnClickListener(mClickListener);
        btn_l_key_d.setOnClickListener(mClickListener);
        btn_l_key_e.setOnClickListener(mClickListener);

        btn_l_key_f = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_f"));
        btn_l_key_g = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_g"));
        btn_l_key_h = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_h"));
        btn_l_key_i = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_i"));
        btn_l_key_j = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_j"));
        btn_l_key_f.setOnClickListener(mClickListener);
        btn_l_key_g.setOnClickListener(mClickListener);
        btn_l_key_h.setOnClickListener(mClickListener);
        btn_l_key_i.setOnClickListener(mClickListener);
        btn_l_key_j.setOnClickListener(mClickListener);

        btn_l_key_k = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_k"));
        btn_l_key_l = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_l"));
        btn_l_key_m = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_m"));
        btn_l_key_n = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_n"));
        btn_l_key_o = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_o"));
        btn_l_key_k.setOnClickListener(mClickListener);
        btn_l_key_l.setOnClickListener(mClickListener);
        btn_l_key_m.setOnClickListener(mClickListener);
        btn_l_key_n.setOnClickListener(mClickListener);
        btn_l_key_o.setOnClickListener(mClickListener);

        btn_l_key_p = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_p"));
        btn_l_key_q = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_q"));
        btn_l_key_r = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_r"));
        btn_l_key_s = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_s"));
        btn_l_key_t = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_t"));
        btn_l_key_p.setOnClickListener(mClickListener);
        btn_l_key_q.setOnClickListener(mClickListener);
        btn_l_key_r.setOnClickListener(mClickListener);
        btn_l_key_s.setOnClickListener(mClickListener);
        btn_l_key_t.setOnClickListener(mClickListener);

        btn_l_key_u = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_u"));
        btn_l_key_v = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_v"));
        btn_l_key_w = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_w"));
        btn_l_key_x = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_x"));
        btn_l_key_delete = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_delete"));
        btn_l_key_u.setOnClickListener(mClickListener);
        btn_l_key_v.setOnClickListener(mClickListener);
        btn_l_key_w.setOnClickListener(mClickListener);
        btn_l_key_x.setOnClickListener(mClickListener);
        btn_l_key_delete.setOnClickListener(mClickListener);

        btn_l_key_y = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_y"));
        btn_l_key_z = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_z"));
        btn_l_key_hide = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_hide"));
        btn_l_key_123 = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_123"));
        btn_l_key_ok = (Button) searchStock_popupwindwow
                .findViewById(Res.getID("btn_l_key_ok"));
        btn_l_key_y.setOnClickListener(mClickListener);
        btn_l_key_z.setOnClickListener(mClickListener);
        btn_l_key_hide.setOnClickListener(mClickListener);
        btn_l_key_123.setOnClickListener(mClickListener);
        btn_l_key_ok.setOnClickListener(mClickListener);

        // operationType is 0 on this path because showSearchStockPopupWindow sets it just before
        // initUI runs.
        if (operationType == 0) {
            updateSearchAMarketBg();
        }
    }

    /**
     * Reattaches the adapter and a fresh click handler each time the popup is reopened.
     */
    private void setListAdapter() {
        list_stock_find_info.setAdapter(adapter); // 为ListView列表绑定数据源

        list_stock_find_info
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a, View v, int position,
                            long id) {
                        // Reads the outer datas field by list position, so it depends on the outer
                        // array and the adapter's array being the same rows.
                        String[] data_s = datas[position];
                        bundle.putString("STOCK_CODE", data_s[0]);
                        bundle.putString("STOCK_NAME", data_s[1]);
                        // Market and type are stored as text in the row and turned into ints;
                        // NumberUtils.toInt handles the conversion.
                        bundle.putInt("STOCK_MARKET", NumberUtils.toInt(data_s[4]));
                        bundle.putInt("STOCK_TYPE", NumberUtils.toInt(data_s[3]));
                        bundle.putString("STOCK_PRICE", "0");
                        // Only a list-row pick is written to search history; the OK key and the
                        // index shortcuts do not add entries.
                        SearchHistory.getInstance()
                                .addMySearchHistoryRelatingInfo(data_s[0], data_s[1],
                                        data_s[4], data_s[3], null, null);
                        forward();
                        // Built only for its side effect: it closes the popup about 100 ms later
                        // in case forward() did not already.
                        new ListDelayBufferClose();
                    }
                });
    }

    /**
     * 更新市场按钮的背景
     * 
     * @param bgName 选中的背景名称
     */
    private void updateSearchMarketBg(String bgName) {
        String[] selectBgs = { "stock_find_a_btn_select_bg",
                "stock_find_hk_btn_select_bg", "stock_find_qh_btn_select_bg" };
        String[] normalBgs = { "stock_find_a_btn_normal_bg",
                "stock_find_hk_btn_normal_bg", "stock_find_qh_btn_normal_bg" };

    }

    /**
     * Called from initUI when operationType is 0 to mark the A-share market button as the chosen
     * one.
     */
    private void updateSearchAMarketBg() {
        updateSearchMarketBg("stock_find_a_btn_select_bg");
    }

    private void updateSearchHKMarketBg() {
        updateSearchMarketBg("stock_find_hk_btn_select_bg");
    }

    private void updateSearchQHMarketBg() {
        updateSearchMarketBg("stock_find_qh_btn_select_bg");
    }

    /**
     * Handlers are tried in order and the first one that returns true claims the click, so a view
     * must match at most one of them; any exception is printed and the click is dropped.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {
                if (dealBtnOK(v)) // 处理确定按钮
                {
                } else if (dealZhiShuBtn(v)) { // 处理指数快捷按钮：上证指数、深证指数和恒生指数
                } else if (dealBtnNum(v)) { // 处理数字按钮
                } else if (dealBtnAsc(v)) { // 处理字母按钮：A-Z
                } else if (dealBtnParticular(v)) { // 处理特殊按钮：切换键盘
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 处理确定按钮
     * 
     * @return
     */
    private boolean dealBtnOK(View v) {
        // Both keyboards have their own OK key, and both take the same path.
        if (v.equals(btn_n_key_ok) || v.equals(btn_l_key_ok)) {
            String inputStock = et_stock_find_input_info.getText().toString().trim();
            // Input shorter than five characters is rejected with a prompt; for example "6000"
            // shows the message and "60000" goes on.
            if (StringUtils.isEmpty(inputStock) || inputStock.length() < 5) {
                Sys.showMessage("请输入" + Res.getString("txt_stock_code") + "！");
                return true;
            }
            // When the list has rows, the first row is taken even if it is not an exact match for
            // the typed text.
            if (datas != null && datas.length > 0) {
                String[] data_s = datas[0];
                bundle.putString("STOCK_CODE", data_s[0]);
                bundle.putString("STOCK_NAME", data_s[1]);
                bundle.putInt("STOCK_MARKET", NumberUtils.toInt(data_s[4]));
                bundle.putInt("STOCK_TYPE", NumberUtils.toInt(data_s[3]));
                bundle.putString("STOCK_PRICE", "0");
                forward();
                new ListDelayBufferClose();
            } else if ((datas == null || datas.length == 0)) {
                bundle.putString("STOCK_CODE", inputStock);
                bundle.putString("STOCK_NAME", "--");
                bundle.putInt("STOCK_MARKET", 0);
                bundle.putInt("STOCK_TYPE", 0);
                bundle.putString("STOCK_PRICE", "0");
                forward();
                new ListDelayBufferClose();
            }

            // True is returned even after showing the prompt, so the other handlers never see an
            // OK click.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 
     * 处理切换市场类型
     * 
     * @param v
     * @return
     */
    private boolean dealBtnMarketType(View v) {
        return false;
    }

    /**
     * Index shortcuts forward a fixed code, name, market and type without a search or a history
     * entry.
     */
    private boolean dealZhiShuBtn(View v) {
        if (v.equals(btn_shangzheng_key)) {
            bundle.putString("STOCK_CODE", "999999");
            bundle.putString("STOCK_NAME", "上证指数");
            bundle.putInt("STOCK_MARKET", 3);
            bundle.putInt("STOCK_TYPE", 0x10);
            bundle.putString("STOCK_PRICE", "0");
        } else if (v.equals(btn_shenzheng_key)) {
            bundle.putString("STOCK_CODE", "399001");
            bundle.putString("STOCK_NAME", "深证成指");
            bundle.putInt("STOCK_MARKET", 3);
            bundle.putInt("STOCK_TYPE", 0x10);
            bundle.putString("STOCK_PRICE", "0");
        } else if (v.equals(btn_hengsheng_key)) {
            bundle.putString("STOCK_CODE", "111111");
            bundle.putString("STOCK_NAME", "恒生指数");
            bundle.putInt("STOCK_MARKET", 32);
            bundle.putInt("STOCK_TYPE", 0x40);
            bundle.putString("STOCK_PRICE", "0");
            // Reads back the code put just above, so other_to_his_stock becomes "111111" for this
            // shortcut only.
            bundle.putString("other_to_his_stock", bundle.getString("STOCK_CODE"));
        } else {
            return false;
        }
        // Shared tail for all three shortcuts; the else branch returns before reaching it, so
        // unknown views do not forward.
        forward();
        new ListDelayBufferClose();
        return true;
    }

    /**
     * Letter keys insert upper-case letters at the cursor; the text watcher then searches on the
     * new text.
     */
    private boolean dealBtnAsc(View v) {
        if (v.equals(btn_l_key_a)) {
            insertText(et_stock_find_input_info, "A");
        } else if (v.equals(btn_l_key_b)) {
            insertText(et_stock_find_input_info, "B");
        } else if (v.equals(btn_l_key_c)) {
            insertText(et_stock_find_input_info, "C");
        } else if (v.equals(btn_l_key_d)) {
            insertText(et_stock_find_input_info, "D");
        } else if (v.equals(btn_l_key_e)) {
            insertText(et_stock_find_input_info, "E");
        } else if (v.equals(btn_l_key_f)) {
            insertText(et_stock_find_input_info, "F");
        } else if (v.equals(btn_l_key_g)) {
            insertText(et_stock_find_input_info, "G");
        } else if (v.equals(btn_l_key_h)) {
            insertText(et_stock_find_input_info, "H");
        } else if (v.equals(btn_l_key_i)) {
            insertText(et_stock_find_input_info, "I");
        } else if (v.equals(btn_l_key_j)) {
            insertText(et_stock_find_input_info, "J");
        } else if (v.equals(btn_l_key_k)) {
            insertText(et_stock_find_input_info, "K");
        } else if (v.equals(btn_l_key_l)) {
            insertText(et_stock_find_input_info, "L");
        } else if (v.equals(btn_l_key_m)) {
            insertText(et_stock_find_input_info, "M");
        } else if (v.equals(btn_l_key_n)) {
            insertText(et_stock_find_input_info, "N");
        } else if (v.equals(btn_l_key_o)) {
            insertText(et_stock_find_input_info, "O");
        } else if (v.equals(btn_l_key_p)) {
            insertText(et_stock_find_input_info, "P");
        } else if (v.equals(btn_l_key_q)) {
            insertText(et_stock_find_input_info, "Q");
        } else if (v.equals(btn_l_key_r)) {
            insertText(et_stock_find_input_info, "R");
        } else if (v.equals(btn_l_key_s)) {
            insertText(et_stock_find_input_info, "S");
        } else if (v.equals(btn_l_key_t)) {
            insertText(et_stock_find_input_info, "T");
        } else if (v.equals(btn_l_key_u)) {
            insertText(et_stock_find_input_info, "U");
        } else if (v.equals(btn_l_key_v)) {
            insertText(et_stock_find_input_info, "V");
        } else if (v.equals(btn_l_key_w)) {
            insertText(et_stock_find_input_info, "W");
        } else if (v.equals(btn_l_key_x)) {
            insertText(et_stock_find_input_info, "X");
        } else if (v.equals(btn_l_key_y)) {
            insertText(et_stock_find_input_info, "Y");
        } else if (v.equals(btn_l_key_z)) {
            insertText(et_stock_find_input_info, "Z");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Besides single digits, some keys insert a whole prefix; for example btn_n_key_3_0 inserts
     * "000" and btn_n_key_600 inserts "600", so pressing 600 then 000 gives "600000".
     */
    private boolean dealBtnNum(View v) {
        if (v.equals(btn_n_key_2_0)) {
            insertText(et_stock_find_input_info, "00");
        } else if (v.equals(btn_n_key_1)) {
            insertText(et_stock_find_input_info, "1");
        } else if (v.equals(btn_n_key_2)) {
            insertText(et_stock_find_input_info, "2");
        } else if (v.equals(btn_n_key_3)) {
            insertText(et_stock_find_input_info, "3");
        } else if (v.equals(btn_n_key_3_0)) {
            insertText(et_stock_find_input_info, "000");
        } else if (v.equals(btn_n_key_4)) {
            insertText(et_stock_find_input_info, "4");
        } else if (v.equals(btn_n_key_5)) {
            insertText(et_stock_find_input_info, "5");
        } else if (v.equals(btn_n_key_6)) {
            insertText(et_stock_find_input_info, "6");
        } else if (v.equals(btn_n_key_200)) {
            insertText(et_stock_find_input_info, "200");
        } else if (v.equals(btn_n_key_7)) {
            insertText(et_stock_find_input_info, "7");
        } else if (v.equals(btn_n_key_8)) {
            insertText(et_stock_find_input_info, "8");
        } else if (v.equals(btn_n_key_9)) {
            insertText(et_stock_find_input_info, "9");
        } else if (v.equals(btn_n_key_300)) {
            insertText(et_stock_find_input_info, "300");
        } else if (v.equals(btn_n_key_0)) {
            insertText(et_stock_find_input_info, "0");
        } else if (v.equals(btn_n_key_600)) {
            insertText(et_stock_find_input_info, "600");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Switching keyboards only swaps visibility, so the typed text and the list are kept across
     * switches.
     */
    private boolean dealBtnParticular(View v) {
        boolean flag = false;
        if (v.equals(btn_l_key_123)) { // 字母键盘切换到数字键盘
            linearLayout_letter_keyboard.setVisibility(View.GONE);
            linearLayout_number_keyboard.setVisibility(View.VISIBLE);
            flag = true;
        } else if (v.equals(btn_n_key_abc)) { // 数字键盘切换到字母键盘
            linearLayout_number_keyboard.setVisibility(View.GONE);
            linearLayout_letter_keyboard.setVisibility(View.VISIBLE);
            flag = true;
        } else if (v.equals(btn_l_key_delete)) { // 字母键盘删除按钮
            deleteText(et_stock_find_input_info);
            flag = true;
        } else if (v.equals(btn_n_key_delete)) { // 删除按钮
            deleteText(et_stock_find_input_info);
            flag = true;
        } else if (v.equals(btn_l_key_hide)) {
            // Dismissing here fires the popup's dismiss listener, which also hides the soft
            // keyboard.
            mPopupWindow.dismiss();
            flag = true;
        } else if (v.equals(btn_n_key_hide)) {
            mPopupWindow.dismiss();
            flag = true;
        }
        return flag;
    }

    /**
     * 获取光标位置
     * 
     * @param mEditText 输入框
     */
    private int getEditTextCursorIndex(EditText mEditText) {
        // The selection start is used as the cursor, so insertions and deletions happen at the
        // caret and not at the end of the text.
        return mEditText.getSelectionStart();
    }

    /**
     * 指定光标位置插入文字
     * 
     * @param mEditText 输入框
     * @param mText 需要插入的文字
     */
    private void insertText(EditText mEditText, String mText) {
        // With "000" in the field and the cursor at the start, pressing the 600 key gives
        // "600000".
        mEditText.getText().insert(getEditTextCursorIndex(mEditText), mText);
    }

    /*** 删除字符串 */
    private void deleteText(EditText mEditText) {
        // Empty text returns early, so an empty field does nothing when delete is pressed.
        if (StringUtils.isEmpty(mEditText.getText().toString()))
            return;
        // Removes the single character before the cursor; for "60012" with the cursor at the end
        // the result is "6001".
        mEditText.getText().delete(getEditTextCursorIndex(mEditText) - 1,
                getEditTextCursorIndex(mEditText));
    }

    // //////////////////////////////////////////////////////////
    /**
     * 检索的表格数据
     */
    private String[][] rowItemTXT = null;
    /**
     * 检索的表格数据的颜色
     */
    private int[][] rowItemTXTColor = null;
    /**
     * 检索的表格数据的颜色
     */
    private int color = Color.rgb(0x30, 0x51, 0x7c);

    /**
     * Builds the bundle from the first row of rowItemTXT only, since the loop breaks at index 1,
     * and ignores columns 2 and 5.
     */
    private void setSearchListViewAdapter() {
        String codeX = "";
        String nameX = "";
        String codeTypeX = "";
        String marketIDX = "";
        // Nothing happens, not even forwarding, until NetListener has filled a result.
        if (rowItemTXT == null)
            return;
        for (int i = 0; i < rowItemTXT.length; i++) {
            if (i != 0)
                break;
            for (int j = 0; j < rowItemTXT[i].length; j++) {
                String text = rowItemTXT[i][j];
                switch (j) {
                    case 0:
                        codeX = text;
                        break;
                    case 1:
                        nameX = text;
                        break;
                    case 3:
                        codeTypeX = text;
                        break;
                    case 4:
                        marketIDX = text;
                        break;
                }
            }
        }
        bundle.putString("STOCK_CODE", codeX);
        bundle.putString("STOCK_NAME", nameX);
        // marketIDX must be numeric; an empty value makes Integer.valueOf throw, and nothing below
        // runs.
        bundle.putInt("STOCK_MARKET", Integer.valueOf(marketIDX));

        // When the server sends no type, one is chosen from operationType: 0 gives "1"; 1 gives
        // "257" for market 32 and "1" otherwise; 2 gives "1031".
        String stockType = codeTypeX;
        if (StringUtils.isEmpty(stockType)) {
            if (operationType == 0) {
                stockType = "1";
            } else if (operationType == 1) {
                if (Short.valueOf(marketIDX) == 32)
                    stockType = "257";
                else
                    stockType = "1";
            } else if (operationType == 2) {
                stockType = "1031";
            }
        }
        // For example, with operationType 1, market "32" and no type, STOCK_TYPE becomes 257.
        bundle.putInt("STOCK_TYPE", Integer.valueOf(stockType));
        bundle.putString("STOCK_PRICE", "0");
        forward();

        // forward() already dismisses a showing popup, so this check only matters if forward()
        // returned early by throwing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    // //////////////////////////////////////////////////////////
    private void reqHQPY(short wType, String pszCode, short wMarketID,
            int resp_ver) {
        HQServices.hq_py(wType, pszCode, wMarketID, new NetListener(),
                EMsgQueueType.background, EMsgLevel.normal, "hq_py", resp_ver,
                null, null);
    }

    /**
     * Handles replies to reqHQPY; each request gets its own listener instance, but they all write
     * the same outer fields.
     */
    private class NetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof HQPYMsg) {
                HQPYMsg hqpyMsg = (HQPYMsg) msg;
                // resp_wCount gives the number of matches; only the first match is used.
                int count = hqpyMsg.resp_wCount;
                log.w(TAG, String.format("NetListener--HQPYMsg--count=%s", count));
                if (count > 0)
                {
                    // Each reply replaces both arrays, so an older result is never merged with a
                    // newer one.
                    rowItemTXT = new String[1][6];
                    rowItemTXTColor = new int[1][6];
                    rowItemTXT[0][0] = hqpyMsg.resp_pszCode_s[0];
                    rowItemTXT[0][1] = hqpyMsg.resp_pszName_s[0];
                    rowItemTXT[0][2] = hqpyMsg.resp_pszPYCode_s[0];
                    rowItemTXT[0][3] = hqpyMsg.resp_wType_s[0] + "";
                    rowItemTXT[0][4] = hqpyMsg.resp_wMarketID_s[0] + "";
                    // The user's codes come back as one comma-separated string; "600000,000001"
                    // splits into two entries, and a string with no comma becomes a single-entry
                    // array.
                    String myCodes = myStockCodes.getMyCodes();
                    String[] myCodess = null;
                    if (myCodes != null && myCodes.indexOf(",") != -1)
                    {
                        myCodess = myCodes.split(",");
                    }
                    else if (myCodes != null && myCodes.indexOf(",") == -1)
                    {
                        myCodess = new String[] { myCodes, };
                    }
                    // Set to 1 when the result code equals any saved code, ignoring case; a null
                    // code list leaves it at 0.
                    int isMyStockCode = 0;
                    if (myCodess != null && myCodess.length == 1)
                    {
                        if (rowItemTXT[0][0].equalsIgnoreCase(myCodess[0]))
                        {
                            isMyStockCode = 1;
                        }
                    }
                    else if (myCodess != null && myCodess.length > 1)
                    {
                        for (int i = 0; i < myCodess.length; i++)
                        {
                            if (rowItemTXT[0][0].equalsIgnoreCase(myCodess[i]))
                            {
                                isMyStockCode = 1;
                            }
                        }
                    }

                    // Stored as the text "0" or "1" so the row stays all strings.
                    rowItemTXT[0][5] = isMyStockCode + "";

                    // color
                    rowItemTXTColor[0][0] = color;
                    rowItemTXTColor[0][1] = color;
                    rowItemTXTColor[0][2] = color;
                    rowItemTXTColor[0][3] = color;
                    rowItemTXTColor[0][4] = color;
                    rowItemTXTColor[0][5] = color;
                    // Forwards at once, so a successful lookup navigates without the user picking
                    // anything.
                    setSearchListViewAdapter();
                }
                else
                {
                    
                    // A reply with zero matches only shows a message; the popup stays open.
                    Sys.showMessage(Res.getString("txt_stock_code") + "不存在！");
                }

            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // Passes the error straight to the base listener, which decides whether to show a
            // system message.
            String onErrorMessage = super.onError(msg, bShowSysMessage);
            return onErrorMessage;
        }

    }

    /**
     * Shared logger; TAG below marks this class's entries.
     */
    private Logger log = Logger.getLogger();
    private final static String TAG = "SearchStock";

    /**
     * Closes the popup, records the stock in browse history, then sends the bundle on to the view
     * chosen by MAIN_FLAG.
     */
    private void forward() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // 添加到历史浏览
        LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(
                bundle.getString("STOCK_CODE"), bundle);

        // Bundle.getInt returns 0 for a missing key, so a bundle without MAIN_FLAG takes the
        // rebind branch.
        int mainFlag = bundle.getInt("MAIN_FLAG");
        // For flags 0 to 5 and 11, the right content pane and its menu are rebound in place with
        // the new bundle.
        if (mainFlag == 0 || mainFlag == 1 || mainFlag == 2
                || mainFlag == 4 || mainFlag == 3|| mainFlag == 5 || mainFlag == 11) {
            ViewGuide.reBindView("base_frame_content_right", bundle);
            ViewGuide.reBindView("base_frame_content_right_menu", bundle);
        } else {
            // For any other flag, the handle of the base_frame_menu frame is looked up and menu
            // item 1 is clicked, with other_to_his_stock carrying the code to that view.
            ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA
                    .getActivity().getViewProxy().getRootNodeViewInfo(),
                    "base_frame_menu");
            BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo
                    .getHandle();
            if (menuHandle != null) {
                bundle.putString("other_to_his_stock",
                        bundle.getString("STOCK_CODE"));
                menuHandle.performClick(1);
            }
        }
    }

    /**
     * 延时关闭弹出窗口
     */
    private class ListDelayBufferClose {

        private Runnable mRunnable = null;
        private Thread mRequestThread = null;
        private Handler mRequestHandler = null;
        /**
         * Message id used to tell this class's ticks apart inside handleMessage.
         */
        private final int my_key = 0x1234567;
        /**
         * Number of 100 ms ticks before closing; with 1 the popup is closed on the first tick, and
         * a value of n would wait about n × 100 ms.
         */
        private int second = 1;
        /**
         * Shared by the worker loop and the handler; the handler clears it to stop the loop once
         * the popup is closed.
         */
        private boolean runflag = false;

        public ListDelayBufferClose() {
            // //////////////////////////////////////////////////////
            second = 1;
            mRunnable = null;
            mRequestThread = null;
            mRequestHandler = null;
            runflag = true;
            // initRunnable must run first, because initThreadHandler ends by starting a thread on
            // mRunnable, and the handler must exist before that thread sends anything.
            initRunnable();
            initThreadHandler();
        }

        private void initRunnable() {
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        while (runflag) {
                            // Sleeps before every send, so the first tick reaches the handler
                            // about 100 ms after construction.
                            Thread.sleep(100);
                            Message msg = new Message();
                            msg.what = my_key;
                            mRequestHandler.sendMessage(msg);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            };
        }

        private void initThreadHandler() {

            // Created on the calling thread, so handleMessage runs there and can touch the
            // PopupWindow safely from the UI thread.
            mRequestHandler = new Handler() {

                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case my_key:
                            // Counts down once per tick; when it reaches 0 the loop is stopped and
                            // the popup is dismissed if still showing.
                            second--;
                            if (second == 0) {
                                try {
                                    runflag = false;
                                    if (mPopupWindow != null
                                            && mPopupWindow.isShowing()) {
                                        mPopupWindow.dismiss();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            break;
                    }

                    super.handleMessage(msg);
                }
            };
            // The worker thread is started last, after both the runnable and the handler exist.
            mRequestThread = new Thread(mRunnable);
            mRequestThread.start();
        }
    }

    /**
     * 当改变编辑框的值时，对listView进行操作
     */
    private class StockCodeListener implements TextWatcher {

        /**
         * 编辑框的内容发生改变之前的回调方法
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        /**
         * 编辑框的内容正在发生改变时的回调方法
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        /**
         * 编辑框的内容改变以后,用户没有继续输入 >>调用该方法的
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // Every non-empty change reruns the database search and swaps both the outer datas and
            // the adapter's rows; emptying the field leaves the previous rows on screen.
            String py = editable.toString();
            if (py.length() > 0) {
                datas = dbutil.search(py);
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }
            // When the whole input equals a fixed passphrase, ignoring case, the admin window
            // opens with the current bundle; showAdminManageWindow centres itself and does not
            // read the anchor.
            if (!TextUtils.isEmpty(py) && "KDS888KDS888".equalsIgnoreCase(py))
            {
                try
                {
                    showAdminManageWindow(bundle, null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * List adapter for the search popup; each row shows the code with a market flag, the name, and
     * an icon that adds the stock to or removes it from the user's codes.
     */
    private class KeyboardElfAdapter extends BaseAdapter {

        private String[][] datas;

        public KeyboardElfAdapter(String[][] datas) {
            this.datas = datas;
        }

        void setDatas(String[][] datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // The row count is the array length, so the adapter must always hold an array and
            // never null.
            return datas.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is given; the item click handler reads the outer datas by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder pattern: views and listeners are created once per recycled row view
            // and kept in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        Res.getLayoutID("listview_item_search"), parent, false);
                viewHolder.tv_stockcode = (TextView) convertView
                        .findViewById(Res.getID("txt_search_codeListItem_" + 0));
                viewHolder.tv_stockname = (TextView) convertView
                        .findViewById(Res.getID("txt_search_codeListItem_" + 1));
                viewHolder.iv_add_flag = (ImageView) convertView
                        .findViewById(Res.getID("iv_search_opera_tag"));
                // Each holder owns one add and one delete listener, and both get their stock code
                // on every bind, so a recycled row acts on the code it now shows.
                viewHolder.onAddClickListener = new AddOnClickListener();
                viewHolder.onDeleteClickListener = new DeleteOnClickListener();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // When a market id is present, the flag from CommonUtil.getMarketTypeFlag is put in
            // front of the code; otherwise the bare code is shown.
            if (!TextUtils.isEmpty(datas[position][4])) {
                String temp = CommonUtil.getMarketTypeFlag(Integer
                        .parseInt(datas[position][4]));
                viewHolder.tv_stockcode.setText(temp + datas[position][0]);
            } else {
                viewHolder.tv_stockcode.setText(datas[position][0]);
            }
            viewHolder.tv_stockname.setText(datas[position][1]);

            // Codes already saved get the cancel icon and the delete listener; all others get the
            // add icon and the add listener.
            if (myStockCodes.isExistCode(datas[position][0])) {
                viewHolder.iv_add_flag.setBackgroundDrawable(Res
                        .getDrawable("stock_find_cancel_zx_bg"));
                viewHolder.iv_add_flag
                        .setOnClickListener(viewHolder.onDeleteClickListener);
            } else {
                viewHolder.iv_add_flag.setBackgroundDrawable(Res
                        .getDrawable("stock_find_add_zx_bg"));
                viewHolder.iv_add_flag
                        .setOnClickListener(viewHolder.onAddClickListener);
            }
            viewHolder.onAddClickListener.setStockCode(datas[position][0]);
            viewHolder.onDeleteClickListener.setStockCode(datas[position][0]);

            // 是否显示相应的图标：添加的标记
            if (!TextUtils.isEmpty(datas[position][4])) {
                // Rows whose market maps to the HK or QH market type hide the add/cancel icon; all
                // others show it.
                int type = ProtocolUtils.getMarketType(Integer
                        .parseInt(datas[position][4]));
                if (type == ProtocolUtils.MARKET_TYPE_HK
                        || type == ProtocolUtils.MARKET_TYPE_QH) {
                    viewHolder.iv_add_flag.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_add_flag.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Removes the bound code from the user's codes; on success it shows a message and
         * refreshes the matching view for MAIN_FLAG 0 or 23.
         */
        private class DeleteOnClickListener implements View.OnClickListener {

            private String stockCode;

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            @Override
            public void onClick(View v) {

                try {
                    {
                        if (myStockCodes.delCode(stockCode, true, false)) {
                            Sys.showMessage("删除成功!");
                            if (bundle.getInt("MAIN_FLAG") == 0) {
                                ViewGuide.reBindView("base_frame_content_left",
                                        bundle);
                            } else if (bundle.getInt("MAIN_FLAG") == 23) {
                                ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_DGTL", bundle);
                            }
                        }
                        // Rebinding every row lets the icon switch from cancel back to add,
                        // whether or not the delete worked.
                        notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        /**
         * 
         * 收藏按钮的点击监听器
         * 
         */
        private class AddOnClickListener implements View.OnClickListener {

            /**
             * Set by getView on each bind; a click acts on the last code bound to this row.
             */
            private String stockCode;

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            @Override
            public void onClick(View v) {
                try {
                    // add
                    if (myStockCodes.addCode(stockCode, true)) {
                        Sys.showMessage("添加成功!");
                        if (bundle.getInt("MAIN_FLAG") == 0) {
                            ViewGuide.reBindView("base_frame_content_left",
                                    bundle);
                        } else if (bundle.getInt("MAIN_FLAG") == 23) {
                            ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_DGTL", bundle);
                        }
                    } else {
                        Sys.showMessage("该股票已存在自选股中!");
                    }
                    // Refreshes rows so the icon flips to cancel after a successful add.
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }

        /**
         * Per-row cache of views and listeners, stored as the row view's tag.
         */
        private class ViewHolder {
            TextView tv_stockcode;
            TextView tv_stockname;
            ImageView iv_add_flag;
            AddOnClickListener onAddClickListener;
            DeleteOnClickListener onDeleteClickListener;
        }

    }

    /**
     * 超级管理窗口
     */
    private View admin_popupwindwow;
    /**
     * Fields of the admin window, found in initSAView and filled by showInfosToText.
     */
    private EditText edit_super_admin_cpid = null;
    private EditText edit_super_admin_auth = null;
    private EditText edit_super_admin_info = null;
    private EditText edit_super_admin_hq = null;
    private EditText edit_super_admin_hk = null;
    private EditText edit_super_admin_qh = null;
    private EditText edit_super_admin_trade = null;
    private EditText edit_super_admin_system = null;
    private Button btn_super_admin_ok = null;
    private Button btn_super_admin_default = null;
    /**
     * The default-server map taken when the admin window opens, keyed by server type (1, 4, 64,
     * 32, 8, 2, 16); showInfosToText reads it.
     */
    private Map<Integer, ServerInfo> mapOldDefaultServers = null;
    /**
     * cpid value taken when the window opens; it is shown in the first field and replaced by the
     * default button.
     */
    private String cpid = null;
    /**
     * Rebuilt on every open; an older instance is dismissed first so only one admin window is
     * showing.
     */
    private PopupWindow adminmPopupWindow = null;

    /**
     * 
     * 超级窗口
     */
    public void showAdminManageWindow(Bundle bundle, View anchorView) {
        // Must run before showInfosToText, which reads the map and cpid captured here.
        initOldDefaultServers();
        // The search popup is closed first so the two windows are never shown together.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (adminmPopupWindow != null) {
            adminmPopupWindow.dismiss();
        }
        this.bundle = bundle;
        operationType = 0;

        LayoutInflater mLayoutInflater = (LayoutInflater)CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        admin_popupwindwow = (View) mLayoutInflater.inflate(Res.getLayoutID("dialog_admin_center"), null, false);
        // 600 pixels wide, and -1 is MATCH_PARENT, so the height fills the parent; focusable so
        // the text fields can take input.
        adminmPopupWindow = new PopupWindow(admin_popupwindwow,600, -1, true);
        adminmPopupWindow.setBackgroundDrawable(Res.getDrawable("bgnull")); // 设置为无背景
        // Centred over base_frame_content, whichever view opened it.
        adminmPopupWindow.showAtLocation(CA.getView("base_frame_content"), Gravity.CENTER, 0, 0);
        adminmPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    if (adminmPopupWindow != null) {
                        Sys.hideInputMethod();
                        adminmPopupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adminmPopupWindow.update();

        // Runs after the window is shown, so the views are found in the inflated layout.
        initSuperAdminUI();

    }

    private void initSuperAdminUI() {
        // Views are looked up first so showInfosToText has fields to fill.
        initSAView();

        showInfosToText();

    }

    private void initSAView() {
        // Field ids pair with server types: auth 1, hq 4, hk 64, qh 32, trade 8, info 2, system
        // 16.
        edit_super_admin_cpid = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_cpid"));
        edit_super_admin_auth = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_auth"));
        edit_super_admin_info = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_info"));
        edit_super_admin_hq = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_hq"));
        edit_super_admin_hk = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_hk"));
        edit_super_admin_qh = (EditText) admin_popupwindwow.findViewById(Res
                .getID("edit_super_admin_qh"));
        edit_super_admin_trade = (EditText) admin_popupwindwow
                .findViewById(Res.getID("edit_super_admin_trade"));
        edit_super_admin_system = (EditText) admin_popupwindwow
                .findViewById(Res.getID("edit_super_admin_system"));
        btn_super_admin_ok = (Button) admin_popupwindwow.findViewById(Res
                .getID("btn_super_admin_ok"));
        btn_super_admin_default = (Button) admin_popupwindwow
                .findViewById(Res.getID("btn_super_admin_default"));

        // One listener serves both buttons and tells them apart by comparing views.
        btn_super_admin_ok.setOnClickListener(adminClickListener);
        btn_super_admin_default.setOnClickListener(adminClickListener);

    }

    /**
     * Captures cpid and the default servers, and the first time only stores each default as
     * "url,name,type" in preferences, so the default button can later restore it.
     */
    private void initOldDefaultServers() {
        try {
            cpid = SysConfig.cpid;
            // The map is taken before any edit, so showInfosToText shows the URLs in use when the
            // window opens.
            mapOldDefaultServers = mServerInfoMgr.getDefaultServers();
            {
                String authInfo = (String) Sys.getPreference("mf_system_data",
                        "PRES_SYS_OLD_SITE_URL_AUTH", Sys.PREF_TYPE_STRING);
                // Only the AUTH entry is checked: once it exists nothing is rewritten, so the
                // saved baseline survives later edits; if type 1 has no default, the others are
                // rewritten on every open.
                if (StringUtils.isEmpty(authInfo)) {
                    ServerInfo mServerInfo = mServerInfoMgr.getDefaultServerInfo(1);
                    if (mServerInfo != null) {
                        // For a server with url U, name N and type 4 the stored text is "U,N,4",
                        // which the default button splits back into three parts.
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_AUTH", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(4);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_HQ", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(64);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_HK", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(32);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_QH", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(8);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_JY", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(2);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_ZX", authInfoX);
                    }
                    mServerInfo = mServerInfoMgr.getDefaultServerInfo(16);
                    if (mServerInfo != null) {
                        String authInfoX = mServerInfo.getUrl() + ","
                                + mServerInfo.getServerName() + ","
                                + mServerInfo.getServerType();
                        Sys.setPreference("mf_system_data",
                                "PRES_SYS_OLD_SITE_URL_SYS", authInfoX);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and the window opens anyway, so the map may still hold an
            // earlier snapshot or be null.
            ex.printStackTrace();
        }
    }

    /**
     * Fills each URL field from the snapshot; a server type missing from the map leaves its field
     * as inflated.
     */
    private void showInfosToText() {
        ServerInfo authServerInfo = mapOldDefaultServers
                .get(1);
        ServerInfo marketServerInfo = mapOldDefaultServers
                .get(4);
        ServerInfo marketHKServerInfo = mapOldDefaultServers
                .get(64);
        ServerInfo marketQHServerInfo = mapOldDefaultServers
                .get(32);
        ServerInfo tradeServerInfo = mapOldDefaultServers
                .get(8);
        ServerInfo infoServerInfo = mapOldDefaultServers
                .get(2);
        ServerInfo sysServerInfo = mapOldDefaultServers
                .get(16);

        edit_super_admin_cpid.setText(cpid);
        if (authServerInfo != null) {
            edit_super_admin_auth.setText(authServerInfo.getUrl());
        }
        if (marketServerInfo != null) {
            edit_super_admin_hq.setText(marketServerInfo.getUrl());
        }
        if (marketHKServerInfo != null) {
            edit_super_admin_hk.setText(marketHKServerInfo.getUrl());
        }
        if (marketQHServerInfo != null) {
            edit_super_admin_qh.setText(marketQHServerInfo.getUrl());
        }
        if (tradeServerInfo != null) {
            edit_super_admin_trade.setText(tradeServerInfo.getUrl());
        }
        if (infoServerInfo != null) {
            edit_super_admin_info.setText(infoServerInfo.getUrl());
        }
        if (sysServerInfo != null) {
            edit_super_admin_system.setText(sysServerInfo.getUrl());
        }
    }

    /**
     * 超级管理按钮事务
     */
    private View.OnClickListener adminClickListener = new View.OnClickListener() {
        // The new URL is applied only when getIPSuccess can connect; otherwise the ServerInfo
        // keeps its old URL. A null server stays null and is skipped later.
        ServerInfo setServerUrl(ServerInfo mServerInfo, String url) {
            if (mServerInfo != null) {
                if (getIPSuccess(url)) {
                    mServerInfo.setUrl(url);
                }
            }
            return mServerInfo;
        }

        // Removes the default for all seven server types so that setDefaultServerInfo can put them
        // back one by one.
        void clearAllServerInfo() {
            mServerInfoMgr.clearDefaultServerInfo(1);
            mServerInfoMgr
                    .clearDefaultServerInfo(4);
            mServerInfoMgr
                    .clearDefaultServerInfo(64);
            mServerInfoMgr
                    .clearDefaultServerInfo(32);
            mServerInfoMgr.clearDefaultServerInfo(8);
            mServerInfoMgr
                    .clearDefaultServerInfo(2);
            mServerInfoMgr
                    .clearDefaultServerInfo(16);
        }

        @Override
        public void onClick(View v) {
            try {
                // The message is shown at once, before the background work has finished or even
                // checked any address.
                if (v.equals(btn_super_admin_ok)) {
                    Sys.showMessage("修改后的配置已经生效！");
                    // Runs on a new thread because getIPSuccess opens sockets, and Android does
                    // not allow network calls on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String new_cpid = edit_super_admin_cpid.getText()
                                        .toString().trim();
                                String auth = edit_super_admin_auth.getText()
                                        .toString().trim();
                                String market = edit_super_admin_hq.getText()
                                        .toString().trim();
                                String marketHK = edit_super_admin_hk.getText()
                                        .toString().trim();
                                String marketQH = edit_super_admin_qh.getText()
                                        .toString().trim();
                                String trade = edit_super_admin_trade.getText()
                                        .toString().trim();
                                String info = edit_super_admin_info.getText()
                                        .toString().trim();
                                String system = edit_super_admin_system.getText()
                                        .toString().trim();

                                // The current defaults are fetched and updated here, before
                                // clearAllServerInfo, and the held references are re-added below.
                                ServerInfo authServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(1),
                                        auth);
                                ServerInfo marketServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(4),
                                        market);
                                ServerInfo marketHKServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(64),
                                        marketHK);
                                ServerInfo marketQHServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(32),
                                        marketQH);
                                ServerInfo tradeServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(8),
                                        trade);
                                ServerInfo infoServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(2),
                                        info);
                                ServerInfo systemServerInfo = setServerUrl(
                                        mServerInfoMgr
                                                .getDefaultServerInfo(16),
                                        system);

                                // Clearing happens only after all seven objects are held, then
                                // each non-null one is added, made default and synced through
                                // ServerInfoUtil.
                                clearAllServerInfo();
                                if (authServerInfo != null) {
                                    mServerInfoMgr.addServerInfo(authServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(authServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(authServerInfo);
                                }
                                if (marketServerInfo != null) {
                                    mServerInfoMgr
                                            .addServerInfo(marketServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(marketServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(marketServerInfo);
                                }
                                if (marketHKServerInfo != null) {
                                    mServerInfoMgr
                                            .addServerInfo(marketHKServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(marketHKServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(marketHKServerInfo);
                                }
                                if (marketQHServerInfo != null) {
                                    mServerInfoMgr
                                            .addServerInfo(marketQHServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(marketQHServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(marketQHServerInfo);
                                }
                                if (tradeServerInfo != null) {
                                    mServerInfoMgr
                                            .addServerInfo(tradeServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(tradeServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(tradeServerInfo);
                                }
                                if (infoServerInfo != null) {
                                    mServerInfoMgr.addServerInfo(infoServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(infoServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(infoServerInfo);
                                }
                                if (systemServerInfo != null) {
                                    mServerInfoMgr
                                            .addServerInfo(systemServerInfo);
                                    mServerInfoMgr
                                            .setDefaultServerInfo(systemServerInfo);
                                    ServerInfoUtil
                                            .addServerInfoToDefaultServerInfo(systemServerInfo);
                                }
                                // cpid is set last, after every server has been put back.
                                SysConfig.cpid = new_cpid;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                } else if (v.equals(btn_super_admin_default)) {
                    try {
                        // Restores cpid from the config_cpid string resource, then rebuilds each
                        // server from the text saved by initOldDefaultServers.
                        cpid = Res.getString("config_cpid");
                        SysConfig.cpid = cpid;

                        edit_super_admin_cpid.setText(cpid);
                        // Clears all defaults first, so types with no saved text end up with no
                        // default at all.
                        clearAllServerInfo();
                        {
                            String authInfo = (String) Sys.getPreference(
                                    "mf_system_data",
                                    "PRES_SYS_OLD_SITE_URL_AUTH", Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(authInfo)) {
                                // Saved text is split into url, name and type; for "U,N,4" this
                                // builds a ServerInfo of type 4 with U as both URL arguments and N
                                // as the name.
                                String[] authInfoX = authInfo.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(authInfoX[2]),
                                        authInfoX[0], authInfoX[1],
                                        authInfoX[0], false);
                                edit_super_admin_auth.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                // Each restored server is added and made default, and its URL is
                                // written back into the matching field.
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        {
                            String hq = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_HQ",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(hq)) {
                                String[] hqInfo = hq.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(hqInfo[2]),
                                        hqInfo[0], hqInfo[1], hqInfo[0], false);
                                edit_super_admin_hq.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        {
                            String hqHK = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_HK",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(hqHK)) {
                                String[] hqHKInfo = hqHK.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(hqHKInfo[2]),
                                        hqHKInfo[0], hqHKInfo[1], hqHKInfo[0],
                                        false);
                                edit_super_admin_hk.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        {
                            String hqQH = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_QH",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(hqQH)) {
                                String[] hqQHInfo = hqQH.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(hqQHInfo[2]),
                                        hqQHInfo[0], hqQHInfo[1], hqQHInfo[0],
                                        false);
                                edit_super_admin_qh.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        {
                            String jy = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_JY",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(jy)) {
                                String[] jyInfo = jy.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(jyInfo[2]),
                                        jyInfo[0], jyInfo[1], jyInfo[0], false);
                                edit_super_admin_trade.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        {
                            String zx = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_ZX",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(zx)) {
                                String[] zxInfo = zx.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(zxInfo[2]),
                                        zxInfo[0], zxInfo[1], zxInfo[0], false);
                                edit_super_admin_info.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }
                        {
                            String sys = (String) Sys.getPreference(
                                    "mf_system_data", "PRES_SYS_OLD_SITE_URL_SYS",
                                    Sys.PREF_TYPE_STRING);
                            if (!StringUtils.isEmpty(sys)) {
                                String[] sysInfo = sys.split(",");
                                ServerInfo mServerInfo = new ServerInfo(
                                        StringUtils.stringToInt(sysInfo[2]),
                                        sysInfo[0], sysInfo[1], sysInfo[0], false);
                                edit_super_admin_system.setText(mServerInfo
                                        .getUrl());
                                mServerInfoMgr.addServerInfo(mServerInfo);
                                mServerInfoMgr.setDefaultServerInfo(mServerInfo);
                            }
                        }

                        Sys.showMessage("已经恢复初始的配置！");
                    } catch (Exception ex) {
                        // Any failure is only logged; servers restored before the failure stay in
                        // place.
                        log.e(TAG, String.format("click:::%s", "Exception!"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 检测地址（形如 协议://IP:端口）能否建立连接
     */
    private boolean getIPSuccess(String url) {
        boolean flag = false;
        try {
            // Exactly three colon-separated parts are required, so addresses with no port or with
            // extra colons return false.
            if (!StringUtils.isEmpty(url) && url.indexOf(":") != -1
                    && url.split(":").length == 3) {
                String IP = url.split(":")[1].substring(2);
                int PORT = Integer.valueOf(url.split(":")[2]);
                Socket client = new Socket(IP, PORT);
                // The connection is closed right away; only whether it opened matters.
                client.close();
                flag = true;
            }
        } catch (Exception e) {
            // Unknown hosts, refused connections and bad ports all end here and leave the result
            // false.
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns a new list holding the same ServerInfo references; a null input gives an empty list.
     */
    private List<ServerInfo> cloneServerInfos(List<ServerInfo> cloneList) {
        List<ServerInfo> list = new ArrayList<ServerInfo>();
        if (cloneList != null) {
            for (ServerInfo mServerInfo : cloneList) {
                list.add(mServerInfo);
            }
        }
        return list;
    }

    /**
     * Only shows the confirmation message; it changes no settings.
     */
    public void show() {
        Sys.showMessage("修改后的配置已经生效！");
    }
    
}
