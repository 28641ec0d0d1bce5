/*
 * Builds a server-choice screen with three groups of up to ROW_COUNT rows: rz for type 1, hq for
 * type 4 and jy for type 8. Each row is a server from ServerInfoMgr with a checkbox, a label and a
 * progress bar. onBind runs init, which builds the rows, resolves each group's selected index from
 * saved preferences and calls setSelected to check that row, make it the default server and write
 * it back. A group's test button calls pingServer, which starts each row's progress animation and
 * sends one ping per server through pingSite. NetListener routes each reply back to its group and
 * row by the "type_index" tag, records the elapsed time or -1, and calls
 * autoSelectMinSpeedTimeSite. Once a group's results are all in, that method selects the fastest
 * server through setSelected.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ping.PingSiteTestSpeedMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.services.PingServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetTestSpeedViewHandle
        extends
            ADefaultViewHandle {

    /**
     * Rows are built per group in this count and are reached by the same index as the server
     * lists, so each server list is expected to hold at most this many entries.
     */
    protected static int ROW_COUNT = 10;
    protected Button rz_btn;// 认证网测速Button
    protected Button hq_btn;// 行情网测速Button
    protected Button jy_btn;// 交易网测速Button
    protected View rz_layout;// 认证网列表Layout
    protected View hq_layout;// 行情网列表Layout
    protected View jy_layout;// 交易网列表Layout
    protected View rz_tv_empty;// 认证网没数据时的提示
    protected View hq_tv_empty;// 行情网没数据时的提示
    protected View jy_tv_empty;// 交易网没数据时的提示

    /**
     * Row lists are indexed by server position: row i shows server i of the matching ServerInfo
     * list. init replaces these lists before filling them.
     */
    protected List<SpeedFeedbackData> rz = new ArrayList<SpeedFeedbackData>();// 认证网
    protected List<SpeedFeedbackData> hq = new ArrayList<SpeedFeedbackData>();// 行情网
    protected List<SpeedFeedbackData> jy = new ArrayList<SpeedFeedbackData>();// 交易网

    /**
     * These are fetched by type code in init and may be null, so the code checks for null before
     * every loop over them.
     */
    protected List<ServerInfo> rzServerInfos;
    protected List<ServerInfo> hqServerInfos;
    protected List<ServerInfo> jyServerInfos;
    /**
     * This is a shared manager. It supplies the server lists, and setSelected makes the chosen
     * server its default.
     */
    private ServerInfoMgr mServerInfoMgr = ServerInfoMgr.getInstance();
    /**
     * Keys are row indexes written as decimal strings (e.g. "2"). Values are elapsed milliseconds,
     * or -1 for a failed ping. The map is cleared at the start of each ping round.
     */
    private Map<String, Long> rzmSiteSpeedTimes = new HashMap<String, Long>();// 网速测试数据
    /**
     * This is used only as a counter. One element is added for each reply whose row has no
     * TextView, and only its size is read, in autoSelectMinSpeedTimeSite.
     */
    private ArrayList<Integer> rzmExceptionServerCount = new ArrayList<Integer>();// 网速测试发生异常的服务器个数
    private Map<String, Long> hqmSiteSpeedTimes = new HashMap<String, Long>();// 网速测试数据
    private ArrayList<Integer> hqmExceptionServerCount = new ArrayList<Integer>();// 网速测试发生异常的服务器个数
    private Map<String, Long> jymSiteSpeedTimes = new HashMap<String, Long>();// 网速测试数据
    private ArrayList<Integer> jymExceptionServerCount = new ArrayList<Integer>();// 网速测试发生异常的服务器个数
    // 服务器类型：1 认证，4 行情，8 交易
    int rzSelectIndex = -1;// 被选中的认证网index
    /**
     * -1 means nothing has been chosen yet. For a non-empty list, init resolves the index to a
     * real position.
     */
    int hqSelectIndex = -1; // 被选中的行情网index
    int jySelectIndex = -1; // 被选中的交易网index
    /**
     * This handle is passed as the owner of every ping request sent by pingSite.
     */
    private INetMsgOwner owner = this;
    /**
     * A single listener serves every ping request from all three groups. It tells replies apart
     * only by their "type_index" tag.
     */
    private NetListener mNetListener = new NetListener();

    /**
     * init runs only after the base class has finished its own bind work.
     */
    @Override
    public void onBind(IContext context, Bundle savedInstanceState,
            ViewInfo vi) {
        super.onBind(context, savedInstanceState, vi);
        init();
    }

    /**
     * <p >@description 初始化工作></p>
     */
    public void init() {
        // One try block covers the whole setup. If any step throws, for example a missing view,
        // the stack trace is printed and every later step is skipped, including the setSelected
        // calls.
        try {
            // 将所需要的控件读出来
            // 认证服务器
            rz_btn = (Button) CA.getView(R.id.rz_btn);
            // The value 1 passed here is the same type code used for getServerInfos(1), pingServer
            // and setSelected.
            rz_btn.setOnClickListener(new TestSpeedOnClick(1));
            rz_layout = CA.getView(R.id.rz_layout);
            rz_tv_empty = CA.getView(R.id.rz_tv_empty);
            // ＵＩ数据初始化
            rz = new ArrayList<SpeedFeedbackData>();
            // Row views are fetched by composed names. For i = 3 these are "rz_row_3", "rz_tv_3",
            // "rz_pro_3" and "rz_ck_3", the split is "rz_sp_2", and index becomes 2.
            for (int i = 1; i <= ROW_COUNT; i++) {
                SpeedFeedbackData temp = new SpeedFeedbackData();
                temp.row_layout = CA.getView("rz_row_" + i);
                temp.tv = (TextView) CA.getView("rz_tv_" + i);
                temp.progressBar = (ProgressBar) CA.getView("rz_pro_" + i);
                temp.ck = (CheckBox) CA.getView("rz_ck_" + i);
                // The listener holds this row and type 1, so ticking the checkbox moves the rz
                // selection to this row.
                temp.ck.setOnCheckedChangeListener(new TestCheckedChangeListener(temp,
                        1));
                // The split name uses i - 1, so the first row asks for "rz_sp_0". A null split is
                // allowed, because every later use checks it first.
                temp.row_split = CA.getView("rz_sp_" + (i - 1));
                // The index is zero-based so it lines up with server list positions and with
                // rzSelectIndex.
                temp.index = i - 1;
                rz.add(temp);
            }
            // 行情服务器
            hq_btn = (Button) CA.getView(R.id.hq_btn);
            hq_btn.setOnClickListener(new TestSpeedOnClick(4));
            hq_layout = CA.getView(R.id.hq_layout);
            hq_tv_empty = CA.getView(R.id.hq_tv_empty);
            // ＵＩ数据初始化
            hq = new ArrayList<SpeedFeedbackData>();
            for (int i = 1; i <= ROW_COUNT; i++) {
                SpeedFeedbackData temp = new SpeedFeedbackData();
                temp.row_layout = CA.getView("hq_row_" + i);
                temp.tv = (TextView) CA.getView("hq_tv_" + i);
                temp.progressBar = (ProgressBar) CA.getView("hq_pro_" + i);
                temp.ck = (CheckBox) CA.getView("hq_ck_" + i);
                temp.ck.setOnCheckedChangeListener(new TestCheckedChangeListener(temp,
                        4));
                temp.row_split = CA.getView("hq_sp_" + (i - 1));
                temp.index = i - 1;
                hq.add(temp);
            }
            // 交易服务器
            jy_btn = (Button) CA.getView(R.id.jy_btn);
            jy_btn.setOnClickListener(new TestSpeedOnClick(8));
            jy_layout = CA.getView(R.id.jy_layout);
            jy_tv_empty = CA.getView(R.id.jy_tv_empty);
            // ＵＩ数据初始化
            jy = new ArrayList<SpeedFeedbackData>();
            for (int i = 1; i <= ROW_COUNT; i++) {
                SpeedFeedbackData temp = new SpeedFeedbackData();
                temp.row_layout = CA.getView("jy_row_" + i);
                temp.tv = (TextView) CA.getView("jy_tv_" + i);
                temp.progressBar = (ProgressBar) CA.getView("jy_pro_" + i);
                temp.ck = (CheckBox) CA.getView("jy_ck_" + i);
                temp.ck.setOnCheckedChangeListener(new TestCheckedChangeListener(temp,
                        8));
                temp.row_split = CA.getView("jy_sp_" + (i - 1));
                temp.index = i - 1;
                jy.add(temp);
            }
            // 读取认证服务器地址列表
            rzServerInfos = mServerInfoMgr.getServerInfos(1);
            // Each listed server shows its row and name, and rows past the list are hidden. A null
            // or empty list hides the whole group and shows its empty view.
            if (rzServerInfos != null && rzServerInfos.size() != 0) {
                for (int i = 0; i < rzServerInfos.size(); i++) {
                    rz.get(i).row_layout.setVisibility(View.VISIBLE);
                    if (rz.get(i).row_split != null) {
                        rz.get(i).row_split.setVisibility(View.VISIBLE);
                    }
                    rz.get(i).tv.setText(rzServerInfos.get(i).getServerName());
                    // The saved URL is read again on every pass of the loop, so every server is
                    // compared with the same stored value.
                    String url = (String) Sys.getPreference(
                            "mf_system_data",
                            "PRES_SYS_AUTH_SITE_URL",
                            Sys.PREF_TYPE_STRING);
                    // Fallback chain: first the main key, then the click key, and if both are
                    // empty the first row is picked.
                    if (StringUtils.isEmpty(url)) {
                        url = (String) Sys.getPreference("mf_system_data",
                                "PRES_XML_AUTH_SITE_CLICK_URL",
                                Sys.PREF_TYPE_STRING);
                        if (StringUtils.isEmpty(url)) {
                            rzSelectIndex = 0;
                        }
                    }
                    // The stored value has the form "url,name,type", as written by setSelected, so
                    // a substring test is used instead of equality. For example, "host:80,Main,1"
                    // contains "host:80".
                    if (url.contains(rzServerInfos.get(i).getUrl())) {
                        rzSelectIndex = i;
                    }
                    // 没有匹配到已保存的地址时默认选中第一个
                    if (rzSelectIndex == -1 && i == rzServerInfos.size() - 1) {
                        rzSelectIndex = 0;
                    }
                }
                // Extra rows are hidden. With 3 servers, rows 3 to 9 and their splits are set to
                // GONE.
                for (int i = rzServerInfos.size(); i < rz.size(); i++) {
                    rz.get(i).row_layout.setVisibility(View.GONE);
                    if (rz.get(i).row_split != null) {
                        rz.get(i).row_split.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no servers, the row block is hidden and the empty-state view is shown.
                rz_layout.setVisibility(View.GONE);
                rz_tv_empty.setVisibility(View.VISIBLE);
            }
            // 读取行情服务器地址列表
            hqServerInfos = mServerInfoMgr.getServerInfos(4);
            if (hqServerInfos != null && hqServerInfos.size() != 0) {
                for (int i = 0; i < hqServerInfos.size(); i++) {
                    hq.get(i).row_layout.setVisibility(View.VISIBLE);
                    if (hq.get(i).row_split != null) {
                        hq.get(i).row_split.setVisibility(View.VISIBLE);
                    }
                    hq.get(i).tv.setText(hqServerInfos.get(i).getServerName());
                    String url = (String) Sys.getPreference("mf_system_data",
                            "PRES_SYS_HQ_SITE_URL", Sys.PREF_TYPE_STRING);
                    // For type 4 an empty saved URL picks row 0. Otherwise the match is exact,
                    // ignoring case, because setSelected stores the bare URL for this group.
                    if (StringUtils.isEmpty(url)) {
                        hqSelectIndex = 0;
                    } else if (url.equalsIgnoreCase(hqServerInfos.get(i).getUrl())) {
                        hqSelectIndex = i;
                    }
                    // If no server matched by the last pass, row 0 is picked.
                    if (hqSelectIndex == -1 && i == hqServerInfos.size() - 1) {
                        hqSelectIndex = 0;
                    }
                }
                // Rows past the hq server count are hidden, the same as for rz.
                for (int i = hqServerInfos.size(); i < hq.size(); i++) {
                    hq.get(i).row_layout.setVisibility(View.GONE);
                    if (hq.get(i).row_split != null) {
                        hq.get(i).row_split.setVisibility(View.GONE);
                    }
                }
            } else {
                // The empty hq group is replaced by its empty-state view.
                hq_layout.setVisibility(View.GONE);
                hq_tv_empty.setVisibility(View.VISIBLE);
            }
            // 读取交易服务器地址列表
            jyServerInfos = mServerInfoMgr.getServerInfos(8);
            if (jyServerInfos != null && jyServerInfos.size() != 0) {
                for (int i = 0; i < jyServerInfos.size(); i++) {
                    jy.get(i).row_layout.setVisibility(View.VISIBLE);
                    if (jy.get(i).row_split != null) {
                        jy.get(i).row_split.setVisibility(View.VISIBLE);
                    }
                    jy.get(i).tv.setText(jyServerInfos.get(i).getServerName());
                    String url = (String) Sys.getPreference("mf_system_data",
                            "PRES_SYS_JY_SITE_URL", Sys.PREF_TYPE_STRING);
                    // This uses the same rule as hq: row 0 if nothing is saved, otherwise an exact
                    // match on the bare URL, ignoring case.
                    if (StringUtils.isEmpty(url)) {
                        jySelectIndex = 0;
                    } else if (url.equalsIgnoreCase(jyServerInfos.get(i).getUrl())) {
                        jySelectIndex = i;
                    }
                    // If no jy server matched by the last pass, row 0 is picked.
                    if (jySelectIndex == -1 && i == jyServerInfos.size() - 1) {
                        jySelectIndex = 0;
                    }
                }
                // Rows past the jy server count are hidden.
                for (int i = jyServerInfos.size(); i < jy.size(); i++) {
                    jy.get(i).row_layout.setVisibility(View.GONE);
                    if (jy.get(i).row_split != null) {
                        jy.get(i).row_split.setVisibility(View.GONE);
                    }
                }
            } else {
                // The empty jy group is replaced by its empty-state view.
                jy_layout.setVisibility(View.GONE);
                jy_tv_empty.setVisibility(View.VISIBLE);
            }
            // The resolved picks are applied right away, so opening the screen checks the rows,
            // sets the default server and rewrites the saved preferences for each group that has a
            // list.
            setSelected(1);
            setSelected(4);
            setSelected(8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * <p >@description:设置服务器列表列表是否勾选></p>
     * 
     * @param serverType 服务器类型
     */
    public void setSelected(int serverType) {
        // The row at the selected index is checked and every other row in the group is unchecked.
        // Then the selected server is made the default and saved to preferences.
        if (serverType == 1) {
            // setChecked triggers TestCheckedChangeListener, but this does not loop. The selected
            // row reports isChecked true with its own index, and unchecked rows report false with
            // another index, and neither case does anything.
            for (int i = 0; i < rz.size(); i++) {
                if (i == rzSelectIndex) {
                    if (rz.get(i).ck != null) {
                        rz.get(i).ck.setChecked(true);
                    }
                } else {
                    if (rz.get(i).ck != null) {
                        rz.get(i).ck.setChecked(false);
                    }
                }
            }
            if (rzServerInfos != null) {
                // rzSelectIndex must be a valid position in rzServerInfos at this point. init and
                // the listeners set it before calling.
                ServerInfo temp = rzServerInfos.get(rzSelectIndex);
                if (temp != null) {
                    mServerInfoMgr.setDefaultServerInfo(temp);
                    // For type 1 the same "url,name,type" string is written under both keys, which
                    // is why init matches with contains. Example: "host:80,Main,1".
                    Sys.setPreference("mf_system_data",
                            "PRES_XML_AUTH_SITE_CLICK_URL",
                            temp.getUrl() + "," + temp.getServerName()
                                    + ","
                                    + temp.getServerType());
                    Sys.setPreference("mf_system_data",
                            "PRES_SYS_AUTH_SITE_URL",
                            temp.getUrl() + "," + temp.getServerName()
                                    + ","
                                    + temp.getServerType());
                }
            }
        } else if (serverType == 4) {
            // The hq checkbox pass uses the same one-checked rule as rz.
            for (int i = 0; i < hq.size(); i++) {
                if (i == hqSelectIndex) {
                    if (hq.get(i).ck != null) {
                        hq.get(i).ck.setChecked(true);
                    }
                } else {
                    if (hq.get(i).ck != null) {
                        hq.get(i).ck.setChecked(false);
                    }
                }
            }
            if (hqServerInfos != null) {
                ServerInfo temp = hqServerInfos.get(hqSelectIndex);
                if (temp != null) {
                    mServerInfoMgr.setDefaultServerInfo(temp);
                    // For type 4 only the bare URL is stored, which is what init compares with
                    // equalsIgnoreCase.
                    Sys.setPreference("mf_system_data",
                            "PRES_SYS_HQ_SITE_URL", temp.getUrl());
                }
            }
        } else if (serverType == 8) {
            // The jy checkbox pass uses the same one-checked rule.
            for (int i = 0; i < jy.size(); i++) {
                if (i == jySelectIndex) {
                    if (jy.get(i).ck != null) {
                        jy.get(i).ck.setChecked(true);
                    }
                } else {
                    if (jy.get(i).ck != null) {
                        jy.get(i).ck.setChecked(false);
                    }
                }
            }
            if (jyServerInfos != null) {
                ServerInfo temp = jyServerInfos.get(jySelectIndex);
                if (temp != null) {
                    mServerInfoMgr.setDefaultServerInfo(temp);
                    // For type 8 the bare URL is stored under the jy key, matching the exact
                    // comparison in init.
                    Sys.setPreference("mf_system_data",
                            "PRES_SYS_JY_SITE_URL", temp.getUrl());
                }
            }
        }
    }

    /**
     * <p >@description:对指定类型的服务器逐个测速></p>
     * 
     * @param serverType
     */
    private void pingServer(final int serverType) {
        // Each server in the chosen group is tested: its row's progress animation starts, its
        // start time is stamped and one ping is sent.
        if (serverType == 1) {
            // Both result stores are emptied first, so the auto-select count only sees replies
            // from this round.
            rzmSiteSpeedTimes.clear();
            rzmExceptionServerCount.clear();
            if (rzServerInfos != null) {
                for (int i = 0; i < rzServerInfos.size(); i++) {
                    SpeedFeedbackData sfbData = rz.get(i);
                    if (sfbData != null) {
                        ProgressBarRunnable run = sfbData.getRunnable();
                        // A row's runnable is created once and reused on later rounds. On creation
                        // the bar starts at 1.
                        if (run == null) {
                            run = new ProgressBarRunnable(sfbData.progressBar);
                            sfbData.progressBar.setProgress(1);
                            sfbData.setRunnable(run);
                        }
                        // A row whose runnable is still running is skipped, so a second press does
                        // not send another ping for that row.
                        if (run != null && !run.isRuning()) {
                            run.setRuning(true);
                            // This stamp is what NetListener subtracts from the current time to
                            // get the elapsed milliseconds.
                            sfbData.setStartTime(System.currentTimeMillis());
                            if (sfbData.progressBar != null) {
                                // The runnable is posted to the bar's UI queue. It reposts itself
                                // until a reply clears its running flag.
                                sfbData.progressBar.post(run);
                            }
                            if (sfbData.tv != null) {
                                // "(...)" after the name marks a pending ping until a reply
                                // replaces the label.
                                sfbData.tv.setText(String.format("%s(...)",
                                        rzServerInfos.get(i).getServerName()));
                            }
                            pingSite(serverType, i, rzServerInfos.get(i));
                        }
                    }
                }
            }
        } else if (serverType == 4) {
            // The hq round uses the same steps as rz.
            hqmSiteSpeedTimes.clear();
            hqmExceptionServerCount.clear();
            if (hqServerInfos != null) {
                for (int i = 0; i < hqServerInfos.size(); i++) {
                    SpeedFeedbackData sfbData = hq.get(i);
                    if (sfbData != null) {
                        ProgressBarRunnable run = sfbData.getRunnable();
                        if (run == null) {
                            run = new ProgressBarRunnable(sfbData.progressBar);
                            sfbData.progressBar.setProgress(1);
                            sfbData.setRunnable(run);
                        }
                        if (run != null && !run.isRuning()) {
                            run.setRuning(true);
                            sfbData.setStartTime(System.currentTimeMillis());
                            if (sfbData.progressBar != null) {
                                sfbData.progressBar.post(run);
                            }
                            if (sfbData.tv != null) {
                                sfbData.tv.setText(String.format("%s(...)",
                                        hqServerInfos.get(i).getServerName()));
                            }
                            pingSite(serverType, i, hqServerInfos.get(i));
                        }
                    }
                }
            }
        } else if (serverType == 8) {
            // The jy round uses the same steps as rz.
            jymSiteSpeedTimes.clear();
            jymExceptionServerCount.clear();
            if (jyServerInfos != null) {
                for (int i = 0; i < jyServerInfos.size(); i++) {
                    SpeedFeedbackData sfbData = jy.get(i);
                    if (sfbData != null) {
                        ProgressBarRunnable run = sfbData.getRunnable();
                        if (run == null) {
                            run = new ProgressBarRunnable(sfbData.progressBar);
                            sfbData.progressBar.setProgress(1);
                            sfbData.setRunnable(run);
                        }
                        if (run != null && !run.isRuning()) {
                            run.setRuning(true);
                            sfbData.setStartTime(System.currentTimeMillis());
                            if (sfbData.progressBar != null) {
                                sfbData.progressBar.post(run);
                            }
                            if (sfbData.tv != null) {
                                sfbData.tv.setText(String.format("%s(...)",
                                        jyServerInfos.get(i).getServerName()));
                            }
                            pingSite(serverType, i, jyServerInfos.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * <p >@description:</p>向服务器发送信息
     * 
     * @param type 测试服务器类型区分认证，交易，行情
     * @param index
     * @param serverInfo
     */
    private void pingSite(int type, int index, ServerInfo serverInfo) {
        // The tag "type_index" is how NetListener finds the group and row. For type 4, row 2, the
        // tag is "4_2" and the request name is "ping_siteTestSpeed_4_2".
        PingServices.ping_siteTestSpeed(serverInfo,
                type + "_" + index,
                mNetListener,
                EMsgQueueType.foreground,
                EMsgLevel.normal,
                "ping_siteTestSpeed_" + type + "_" + index,
                0,
                owner,
                null);
    }

    /**
     * <p >@description 自动选择响应时间最短的站点></p>
     * 
     * @param type
     */
    private void autoSelectMinSpeedTimeSite(int type) {
        // 取第一个作为最小值
        if (type == 1) {
            // This runs only once the recorded results equal the server count, or the server count
            // minus the rows counted as exceptions. With 3 servers, 2 recorded times and 1
            // exception, 2 == 3 - 1, so the search runs. Each reply calls this method, so it acts
            // when the last reply arrives.
            if (rzmSiteSpeedTimes.size() == rzServerInfos.size()
                    ||
                    rzmSiteSpeedTimes.size() == rzServerInfos.size() - rzmExceptionServerCount.size()) {
                // index stays 0 if every result is -1. The first time that is not -1 seeds the
                // minimum. For example, {"0":120, "1":-1, "2":80} picks 2.
                int index = 0;
                long mMinSpeedTime = -1;
                // HashMap order is unspecified. Because the comparison is strict, a tie goes to
                // whichever key is seen first.
                for (String mKey : rzmSiteSpeedTimes.keySet()) {
                        long mKValue = rzmSiteSpeedTimes.get(mKey);
                        if (mMinSpeedTime == -1 && mKValue != -1)
                        {
                            mMinSpeedTime = mKValue;
                            // The map key is turned back into a row index. It is the decimal
                            // string written by NetListener.
                            index = StringUtils.stringToInt(mKey);
                        }
                        if (mKValue != -1 && mKValue < mMinSpeedTime) {
                            mMinSpeedTime = mKValue;
                            index = StringUtils.stringToInt(mKey);
                        }
                }
                // The winner becomes the selection, and setSelected checks it, makes it the
                // default and saves it.
                rzSelectIndex = index;
                if (index >= 0) {
                    setSelected(1);
                }
            }
        } else if (type == 4) {
            // The hq completion test and minimum search work the same way as for rz.
            if (hqmSiteSpeedTimes.size() == hqServerInfos.size()
                    ||
                    hqmSiteSpeedTimes.size() == hqServerInfos.size() - hqmExceptionServerCount.size()) {
                int index = 0;
                long mMinSpeedTime = -1;
                for (String mKey : hqmSiteSpeedTimes.keySet()) {
                        long mKValue = hqmSiteSpeedTimes.get(mKey);
                        if (mMinSpeedTime == -1 && mKValue != -1)
                        {
                            mMinSpeedTime = mKValue;
                            index = StringUtils.stringToInt(mKey);
                        }
                        if (mKValue != -1 && mKValue < mMinSpeedTime) {
                            mMinSpeedTime = mKValue;
                            index = StringUtils.stringToInt(mKey);
                        }
                }
                hqSelectIndex = index;
                if (index >= 0) {
                    setSelected(4);
                }
            }
        } else if (type == 8) {
            // The jy completion test and minimum search work the same way as for rz.
            if (jymSiteSpeedTimes.size() == jyServerInfos.size()
                    ||
                    jymSiteSpeedTimes.size() == jyServerInfos.size() - jymExceptionServerCount.size()) {
                int index = 0;
                long mMinSpeedTime = -1;
                for (String mKey : jymSiteSpeedTimes.keySet()) {
                        long mKValue = jymSiteSpeedTimes.get(mKey);
                        if (mMinSpeedTime == -1 && mKValue != -1)
                        {
                            mMinSpeedTime = mKValue;
                            index = StringUtils.stringToInt(mKey);
                        }
                        if (mKValue != -1 && mKValue < mMinSpeedTime) {
                            mMinSpeedTime = mKValue;
                            index = StringUtils.stringToInt(mKey);
                        }
                }
                jySelectIndex = index;
                if (index >= 0) {
                    setSelected(8);
                }
            }
        }
    }

    /**
     * This is the click handler for one group's test button. It carries the type code and passes
     * it to pingServer, printing any exception.
     */
    private class TestSpeedOnClick implements View.OnClickListener {

        private int serverType = -1;

        TestSpeedOnClick(int serverType) {
            this.serverType = serverType;
        }

        @Override
        public void onClick(View v) {
            try {
                pingServer(serverType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This keeps exactly one row checked per group. Ticking another row moves the selection, and
     * unticking the selected row re-checks it.
     */
    private class TestCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private SpeedFeedbackData data = null;
        private int serverType = -1;

        TestCheckedChangeListener(SpeedFeedbackData data,
                int serverType) {
            this.data = data;
            this.serverType = serverType;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                if (serverType == 1) {
                    // A different row being ticked becomes the new selection, and setSelected
                    // unchecks the rest.
                    if (data.index != rzSelectIndex) {
                        if (isChecked) {
                            rzSelectIndex = data.index;
                            setSelected(1);
                        }
                    } else {
                        // If the selected row itself is unchecked, it is forced back on so the
                        // group always keeps one choice.
                        if (!isChecked) {
                            // This call fires the listener again with isChecked true and the same
                            // index, which does nothing.
                            data.ck.setChecked(true);
                        }
                    }
                } else if (serverType == 4) {
                    // The same rule applies to the hq group.
                    if (data.index != hqSelectIndex) {
                        if (isChecked) {
                            hqSelectIndex = data.index;
                            setSelected(4);
                        }
                    } else {
                        if (!isChecked) {
                            data.ck.setChecked(true);
                        }
                    }
                } else if (serverType == 8) {
                    // The same rule applies to the jy group.
                    if (data.index != jySelectIndex) {
                        if (isChecked) {
                            jySelectIndex = data.index;
                            setSelected(8);
                        }
                    } else {
                        if (!isChecked) {
                            data.ck.setChecked(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @description：网速测试返回数据的监听，如果返回则在对应的测速地点显示出网速，如果发生异常，则将错误结果存入特定的数组中
     */
    private class NetListener extends BaseNetReceiveListener {

        /**
         * The "type_index" tag is split to route the reply. "8_3" gives type 8, row 3. The row's
         * animation is stopped, the elapsed milliseconds are shown and recorded, and auto-select
         * is then attempted for that group.
         */
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                if (msg instanceof PingSiteTestSpeedMsg) {
                    PingSiteTestSpeedMsg mPingSiteTestSpeedMsg = (PingSiteTestSpeedMsg) msg;
                    // 获取测速服务器的index
                    int index = Integer.parseInt(mPingSiteTestSpeedMsg.extendData.split("_")[1]);
                    // 获取测速服务器的类型，是认证？行情？交易？
                    int type = Integer.parseInt(mPingSiteTestSpeedMsg.extendData.split("_")[0]);
                    // Type 1 replies update rz rows and rz results.
                    if (type == 1) {
                        SpeedFeedbackData sfbData = rz.get(index);
                        TextView text = sfbData.tv;
                        // Clearing the flag makes the next run of ProgressBarRunnable stop
                        // reposting and reset the bar to 0.
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            // 更新ＰＩＮＧ服务结束后的ＵＩ信息
                            text.setText(String.format("%s(%s ms)",
                                    rzServerInfos.get(index).getServerName(),
                                    (System.currentTimeMillis() - sfbData.getStartTime())));
                            // The elapsed time is read again after the label is set, so the
                            // recorded value can be a few milliseconds larger than the one shown.
                            rzmSiteSpeedTimes.put("" + index, (System.currentTimeMillis() - sfbData
                                    .getStartTime()));
                        } else {
                            // A row without a label records no time and is counted as an exception
                            // instead, which lowers the total that auto-select waits for.
                            rzmExceptionServerCount.add(1);
                        }
                        // 自动选择响应时间最短的站点
                        autoSelectMinSpeedTimeSite(type);
                    } else if (type == 4) {
                        // Type 4 replies follow the same steps on hq rows.
                        SpeedFeedbackData sfbData = hq.get(index);
                        TextView text = sfbData.tv;
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            text.setText(String.format("%s(%s ms)",
                                    hqServerInfos.get(index).getServerName(),
                                    (System.currentTimeMillis() - sfbData.getStartTime())));
                            hqmSiteSpeedTimes.put("" + index, (System.currentTimeMillis() - sfbData
                                    .getStartTime()));
                        } else {
                            hqmExceptionServerCount.add(1);
                        }
                        autoSelectMinSpeedTimeSite(type);
                    } else if (type == 8) {
                        // Type 8 replies follow the same steps on jy rows.
                        SpeedFeedbackData sfbData = jy.get(index);
                        TextView text = sfbData.tv;
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            text.setText(String.format("%s(%s ms)",
                                    jyServerInfos.get(index).getServerName(),
                                    (System.currentTimeMillis() - sfbData.getStartTime())));
                            jymSiteSpeedTimes.put("" + index, (System.currentTimeMillis() - sfbData
                                    .getStartTime()));
                        } else {
                            jymExceptionServerCount.add(1);
                        }
                        autoSelectMinSpeedTimeSite(type);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Failures are routed the same way as successes. The label shows a timeout, and -1 is
         * recorded so the row counts toward completion but is skipped by the minimum search.
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            try {
                if (msg instanceof PingSiteTestSpeedMsg) {
                    PingSiteTestSpeedMsg mPingSiteTestSpeedMsg = (PingSiteTestSpeedMsg) msg;
                    // 获取测速服务器的index
                    int index = Integer.parseInt(mPingSiteTestSpeedMsg.extendData.split("_")[1]);
                    // 获取测速服务器的类型，是认证？行情？交易？
                    int type = Integer.parseInt(mPingSiteTestSpeedMsg.extendData.split("_")[0]);
                    if (type == 1) {
                        SpeedFeedbackData sfbData = rz.get(index);
                        TextView text = sfbData.tv;
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            text.setText(String.format("%s(超时)",
                                    rzServerInfos.get(index).getServerName()));
                            // -1 is the failure marker that autoSelectMinSpeedTimeSite ignores
                            // when looking for the fastest server.
                            rzmSiteSpeedTimes.put("" + index, (long) -1);
                        } else {
                            rzmExceptionServerCount.add(1);
                        }
                        autoSelectMinSpeedTimeSite(type);
                    } else if (type == 4) {
                        // A failed hq ping is handled the same way as rz.
                        SpeedFeedbackData sfbData = hq.get(index);
                        TextView text = sfbData.tv;
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            text.setText(String.format("%s(超时)",
                                    hqServerInfos.get(index).getServerName()));
                            hqmSiteSpeedTimes.put("" + index, (long) -1);
                        } else {
                            hqmExceptionServerCount.add(1);
                        }
                        autoSelectMinSpeedTimeSite(type);
                    } else if (type == 8) {
                        // A failed jy ping is handled the same way as rz.
                        SpeedFeedbackData sfbData = jy.get(index);
                        TextView text = sfbData.tv;
                        sfbData.getRunnable().setRuning(false);
                        if (text != null) {
                            text.setText(String.format("%s(超时)",
                                    jyServerInfos.get(index).getServerName()));
                            jymSiteSpeedTimes.put("" + index, (long) -1);
                        } else {
                            jymExceptionServerCount.add(1);
                        }
                        autoSelectMinSpeedTimeSite(type);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // null is returned on every path, including after a caught exception.
            return null;
        }
    }

    /**
     * <p >@description:存放数据的</p>
     */
    private class SpeedFeedbackData {

        /**
         * These are shown or hidden in init depending on whether a server fills this position.
         */
        public View row_layout;
        public View row_split;
        /**
         * This is the zero-based position shared with the server list and the group's selected
         * index.
         */
        public int index;
        public TextView tv = null;
        public ProgressBar progressBar = null;
        public CheckBox ck = null;
        /**
         * This starts as null and is created by pingServer on the row's first test.
         */
        public ProgressBarRunnable runnable = null;
        /**
         * This is set when a ping is sent and read when the reply arrives.
         */
        public long startTime = 0;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public ProgressBarRunnable getRunnable() {
            return runnable;
        }

        public void setRunnable(ProgressBarRunnable runnable) {
            this.runnable = runnable;
        }

    }

    /**
     * <p >@description:ping服务器过程中等待的滑动条</p>
     */
    private class ProgressBarRunnable implements Runnable {

        /**
         * This is the bar this runnable animates and reposts itself to.
         */
        private ProgressBar progressBar = null;
        /**
         * pingServer sets this true before posting, and the reply handlers set it false. run reads
         * it to decide whether to continue.
         */
        private boolean runing = false;

        ProgressBarRunnable(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public boolean isRuning() {
            return runing;
        }

        public void setRuning(boolean runing) {
            this.runing = runing;
        }

        /**
         * Each run moves the bar forward by 1 and wraps back to 1 at the maximum. With a maximum
         * of 100, 99 becomes 100 and the next step gives 1.
         */
        @Override
        public void run() {
            if (progressBar != null) {
                if (progressBar.getProgress() < progressBar.getMax()) {
                    progressBar.incrementProgressBy(1);
                } else {
                    progressBar.setProgress(1);
                }
                // This forces the bar to redraw after its progress changes.
                progressBar.invalidate();
                // While running it reposts itself for the next step. Once stopped it leaves the
                // bar at 0.
                if (runing) {
                    progressBar.post(this);
                } else {
                    progressBar.setProgress(0);
                }
            }
        }
    }
}
