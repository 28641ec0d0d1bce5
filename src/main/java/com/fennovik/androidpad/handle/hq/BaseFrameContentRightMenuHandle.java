/*
 * Drives the right-hand menu of a quote view: refresh, buy, sell, and add or remove the current
 * stock from the watchlist. onBind calls init, which wires the views and reads the stock code,
 * market and type from the bundle. One click listener dispatches on the view id. Buy and sell
 * reject some types and the HK and futures markets, write trade keys into the shared bundle, and
 * go through performJiaoYi. Removing a stock gathers its alert entries into six parallel list
 * fields, which requestYJDZ sends in one call. A click that passes its checks highlights the menu,
 * and bgRun restores the normal look 5 seconds later.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.XTServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseFrameContentRightMenuHandle extends ADefaultViewHandle {

    private LinearLayout base_frame_content_right_menu, buy_menu_l,
            sell_menu_l, mystock_menu_l;

    private TextView fresh_menu_tv, buy_menu_tv, sell_menu_tv, mystock_menu_tv;

    /**
     * Posts bgRun on the thread that built this handle, so the delayed background reset runs where
     * the views were created.
     */
    private Handler handler = new Handler();

    /**
     * Shared watchlist singleton; init and the watchlist branch of the click listener both query
     * and change it.
     */
    private MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();

    /**
     * Kept in step with the watchlist by init and by the add and remove clicks; setBg reads it to
     * pick the add or remove icon.
     */
    boolean isMyStock = false;// 自选股标志位
    String stockCode = "";// 股票代码

    short wMarketId;// 股票市场
    /**
     * Stays 0 if init never runs, and the buy and sell checks reject type 0.
     */
    short wType = 0;

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        // Runs after super.onBind because init reads the inherited bundle field and looks views up
        // through CA.
        init();
    }

    private void init() {
        base_frame_content_right_menu = (LinearLayout) CA
                .getView(R.id.base_frame_content_right_menu);
        buy_menu_l = (LinearLayout) CA.getView(R.id.buy_menu_l);
        sell_menu_l = (LinearLayout) CA.getView(R.id.sell_menu_l);
        mystock_menu_l = (LinearLayout) CA.getView(R.id.mystock_menu_l);

        fresh_menu_tv = (TextView) CA.getView(R.id.fresh_menu_tv);
        buy_menu_tv = (TextView) CA.getView(R.id.buy_menu_tv);
        sell_menu_tv = (TextView) CA.getView(R.id.sell_menu_tv);
        mystock_menu_tv = (TextView) CA.getView(R.id.mystock_menu_tv);

        // All four buttons share clickLis, which tells them apart by view id.
        fresh_menu_tv.setOnClickListener(clickLis);
        buy_menu_tv.setOnClickListener(clickLis);
        sell_menu_tv.setOnClickListener(clickLis);
        mystock_menu_tv.setOnClickListener(clickLis);

        // Bundle.getString gives null when STOCK_CODE is absent; TextUtils.isEmpty below treats
        // that like "", so isMyStock stays false and the icon is left as laid out.
        stockCode = bundle.getString("STOCK_CODE");
        wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
        wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));

        if (!TextUtils.isEmpty(stockCode)) {
            // 判断是否在自选股中
            if (myStockCodes.isExistCode(stockCode)) {
                isMyStock = true;
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.menu_remove_selector);
            } else {
                isMyStock = false;
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.menu_add_selector);
            }
        }

        if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_A)
            ;
        else
            ;
        if (wMarketId == 3 || wMarketId == 1)
            ;
        else
            ;
    }

    /**
     * Rejected clicks return early and skip the highlight at the end; clicks that get through
     * every check end by restarting the highlight timer.
     */
    private View.OnClickListener clickLis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.fresh_menu_tv:
                // Refresh is delegated to the activity's view proxy.
                CA.getActivity().getViewProxy().onRefresh();
                break;

            case R.id.buy_menu_tv:
                // 以下类型不能交易
                if (wType == 16
                        || wType == 0
                        || wType == 259
                        || wType == 258) {
                    Sys.showMessage("当前类型不能交易");
                    return;
                }
                // 港股、期货不能交易
                if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_HK) {

                    Sys.showMessage("港股不能交易");
                    return;
                } else if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_QH) {
                    Sys.showMessage("期货不能交易");
                    return;
                }
                // A true result ends the click here, before the trade keys are written and before
                // the menu is highlighted.
                if (TradeAccounts.VCodeType(bundle))
                    return;
                // Copies the quote keys into the TRADE_ keys read by the trade view, and leaves
                // the price blank.
                bundle.putString("TRADE_STOCK_CODE",
                        bundle.getString("STOCK_CODE"));
                bundle.putString("TRADE_STOCK_NAME",
                        bundle.getString("STOCK_NAME"));
                bundle.putString("TRADE_STOCK_PRICE", "");
                bundle.putString("TRADE_MENU_ID", "jy_wtmr");
                // The buy branch sets login tag 2 and trade menu jy_wtmr; the sell branch sets tag
                // 3 and jy_wtmc.
                TradeAccounts.mTradeLoginTag = 2;
                performJiaoYi();
                break;

            case R.id.sell_menu_tv:
                // Same checks as buy, in the same order.
                if (wType == 16
                        || wType == 0
                        || wType == 259
                        || wType == 258) {
                    Sys.showMessage("当前类型不能交易");
                    return;
                }
                // 港股、期货不能交易
                if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_HK) {
                    Sys.showMessage("港股不能交易");
                    return;
                } else if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_QH) {
                    Sys.showMessage("期货不能交易");
                    return;
                }

                if (TradeAccounts.VCodeType(bundle))
                    return;
                bundle.putString("TRADE_STOCK_CODE",
                        bundle.getString("STOCK_CODE"));
                bundle.putString("TRADE_STOCK_NAME",
                        bundle.getString("STOCK_NAME"));
                bundle.putString("TRADE_STOCK_PRICE", "");
                bundle.putString("TRADE_MENU_ID", "jy_wtmc");
                TradeAccounts.mTradeLoginTag = 3;
                performJiaoYi();
                break;

            case R.id.mystock_menu_tv:
                // Only types 259 and 258 are blocked here, so types 0 and 16, which cannot be
                // traded, can still be added to the watchlist.
                if (wType == 259
                        || wType == 258) {
                    Sys.showMessage("当前类型不能添加自选");
                    return;
                }
                if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_HK) {
                    Sys.showMessage("港股不能添加自选");
                    return;
                } else if (ProtocolUtils.getMarketType(wMarketId) == ProtocolUtils.MARKET_TYPE_QH) {
                    Sys.showMessage("期货不能添加自选");
                    return;
                }

                if (!TextUtils.isEmpty(stockCode)) {
                    if (isMyStock) {
                        // State and icon change only when delCode reports success. The _sel icon
                        // matches the highlighted look that setBg(true) applies right after.
                        if (myStockCodes.delCode(stockCode, true, false)) {
                            isMyStock = false;
                            mystock_menu_tv
                                    .setBackgroundResource(R.drawable.add_menu_sel);
                            Sys.showMessage("删除成功!");

                            // 删除异动定制
                            String[] scode = bundle.getStringArray("zxCode");
                            List<String> stockCodes = new ArrayList<String>();
                            try {
                                for (int i = 0; i < scode.length; i++) {
                                    stockCodes.add(scode[i]);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            if (stockCodes.size() > 0) {
                                // Every entry in this request is sent with channel 1 and order
                                // type 0.
                                short channel = 1;
                                short orderType = 0;
                                // Lets the list fields be replaced once per delete, on the first
                                // code that has alerts.
                                boolean listsCreated = false;
                                for (String code : stockCodes) {
                                    Map<String, List<String[]>> yjdzMap = YJManageUtil
                                            .getInstance().getYJDZMap();
                                    List<String[]> list = yjdzMap.get(code);
                                    // Codes with no entry in the alert map add nothing.
                                    if (list != null) {
                                        // Example: zxCode {A, B}, where A has 2 alerts and B has
                                        // 1, creates the lists once and fills them with 3 rows.
                                        // requestYJDZ then sends num = 3.
                                        if (!listsCreated) {
                                            listsCreated = true;
                                            orderTypeList = new ArrayList<Short>();
                                            orderIdList = new ArrayList<Integer>();
                                            serviceIdList = new ArrayList<Integer>();
                                            stockCodeList = new ArrayList<String>();
                                            zdValueList = new ArrayList<String>();
                                            zdbjList = new ArrayList<String>();
                                        }
                                        for (String[] array : list) {
                                            orderTypeList.add(orderType);
                                            // Each row holds order id, service id, code, zdValue
                                            // and zdbj at indexes 0 to 4. Integer.parseInt throws
                                            // NumberFormatException on a non-numeric id.
                                            orderIdList.add(Integer
                                                    .parseInt(array[0]));
                                            serviceIdList.add(Integer
                                                    .parseInt(array[1]));
                                            stockCodeList.add(array[2]);
                                            zdValueList.add(array[3]);
                                            zdbjList.add(array[4]);
                                        }
                                        // Taking the code out of the map stops a later delete from
                                        // gathering the same alerts again.
                                        yjdzMap.remove(code);
                                    }

                                }
                                try {
                                    // Sent only when this delete collected alerts, so lists
                                    // left from an earlier delete are not sent again.
                                    if (listsCreated) {
                                        requestYJDZ(channel);
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // The icon and the flag change only when addCode reports success.
                        if (myStockCodes.addCode(stockCode, true)) {
                            isMyStock = true;
                            mystock_menu_tv
                                    .setBackgroundResource(R.drawable.remove_menu_sel);
                            Sys.showMessage("添加成功!");
                        }
                    }
                    // 刷新左侧视图
                    if (bundle.getInt("MAIN_FLAG") == 0) {
                        ViewGuide.reBindView("base_frame_content_left", bundle);
                    }
                }
                break;
            }

            // Cancelling the pending reset first restarts the 5000 ms timer. Clicks at 0 s and 3 s
            // reset the look at 8 s, not at 5 s.
            handler.removeCallbacks(bgRun);
            setBg(true);
            handler.postDelayed(bgRun, 5000);
        }
    };

    /**
     * Passed to xt_yjdz as the response callback.
     */
    private HQNetListener mNetListener = new HQNetListener();

    private class HQNetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof YJDZMsg) {
                YJDZMsg yjdzmsg = (YJDZMsg) msg;
                short resp_wCount = yjdzmsg.resp_wCount;

            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // Uses the base class's error handling and returns its message unchanged.
            String onErrorMsg = super.onError(msg, bShowSysMessage);
            return onErrorMsg;
        }
    }

    /**
     * 提交异动定制请求，所有条目使用同一个channel
     */

    private void requestYJDZ(short channel) {
        // Needs the six list fields filled by the delete branch. They all have the same length, so
        // num taken from the order ids indexes every array.
        String identifier = SysUserInfo.kdsId;
        String identifierType = SysUserInfo.identifierType;
        int[] orderIds = toIntArray(orderIdList);
        int num = orderIds.length;
        short[] orderTypes = toShortArray(orderTypeList);
        int[] serviceIds = toIntArray(serviceIdList);
        String[] stockCodes = new String[num];
        // toArray fills the presized array because its length matches the list.
        stockCodes = stockCodeList.toArray(stockCodes);
        String[] zdValues = new String[num];
        zdValues = zdValueList.toArray(zdValues);
        String[] zdbjs = new String[num];
        zdbjs = zdbjList.toArray(zdbjs);
        // Every entry gets the same channel value.
        short[] channels = new short[num];
        for (int i = 0; i < num; i++) {
            channels[i] = channel;
        }
        XTServices.xt_yjdz(SysConfig.cpid, identifierType, identifier,
                (short) num, orderIds, orderTypes, serviceIds, stockCodes,
                zdValues, zdbjs, null, null, channels, mNetListener,
                EMsgLevel.normal, "xt_yjdz", 1, null, null);
    }

    /**
     * Parallel lists: index i across all six is one alert entry. They are null until a delete
     * finds alerts, and each such delete replaces them.
     */
    List<Short> orderTypeList;
    List<Integer> orderIdList;
    List<Integer> serviceIdList;
    List<String> stockCodeList;
    List<String> zdValueList;
    List<String> zdbjList;

    /**
     * Unboxes each element; a null element would throw NullPointerException.
     */
    private int[] toIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            array[i] = (int) list.get(i);
        return array;
    }

    private short[] toShortArray(List<Short> list) {
        short[] array = new short[list.size()];
        for (int i = 0; i < list.size(); i++)
            array[i] = (short) list.get(i);
        return array;
    }

    /**
     * Posted 5000 ms after a click to put back the normal backgrounds.
     */
    private Runnable bgRun = new Runnable() {

        @Override
        public void run() {
            setBg(false);
        }
    };

    /**
     * true applies the *_sel drawables and false the *_selector ones. Both choose the watchlist
     * icon from isMyStock.
     */
    private void setBg(boolean isGaoLiang) {
        if (isGaoLiang) {
            base_frame_content_right_menu
                    .setBackgroundResource(R.drawable.hq_right_menu_sel);
            fresh_menu_tv
                    .setBackgroundResource(R.drawable.refresh_menu_sel);
            buy_menu_tv.setBackgroundResource(R.drawable.buy_menu_sel);
            sell_menu_tv.setBackgroundResource(R.drawable.sell_menu_sel);
            if (isMyStock)
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.remove_menu_sel);
            else
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.add_menu_sel);
        } else {
            base_frame_content_right_menu
                    .setBackgroundResource(R.drawable.menu_right_bg_selector);
            fresh_menu_tv
                    .setBackgroundResource(R.drawable.menu_fresh_selector);
            buy_menu_tv.setBackgroundResource(R.drawable.menu_buy_selector);
            sell_menu_tv.setBackgroundResource(R.drawable.menu_sell_selector);
            if (isMyStock)
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.menu_remove_selector);
            else
                mystock_menu_tv
                        .setBackgroundResource(R.drawable.menu_add_selector);
        }
    }

    /**
     * Not logged in: sets MAIN_FLAG to 9 and opens the trade login popup. Logged in with MAIN_FLAG
     * already 9: no view change. Otherwise: sets 9 and swaps base_frame_content to the trade view.
     * In every case menu button 9 is then selected.
     */
    private void performJiaoYi() {
        if (!TradeAccounts.isLogined) {
            bundle.putInt("MAIN_FLAG", 9);
            TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
        } else {
            if (bundle.getInt("MAIN_FLAG") == 9)
                ;
            else {
                bundle.putInt("MAIN_FLAG", 9);
                ViewGuide.replaceViewToOther("base_frame_content",
                        "KEY_VIEW_FLAG_TRADE", bundle);
            }
        }
        ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
                CA.getActivity().getViewProxy().getRootNodeViewInfo(),
                "base_frame_menu");
        BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo
                .getHandle();
        // The lookup can find a view info with no handle attached, so the selection is skipped
        // then.
        if (menuHandle != null)
            menuHandle.selectButton(9);
    }
}
