/*
 * Shows the user's own stock list as a paged quote table and keeps the right-hand detail frame
 * bound to one selected stock. reqPX reads the comma-separated code list from MyStockCodesUtil and
 * asks for quotes on a window of up to 20 codes starting at beginIndex. HQNetListener fills
 * hqData/colors from the reply, picks a selected row and rebinds "base_frame_content_right" with
 * that stock's bundle fields. When isYj is 1 it may first query alert subscriptions, and that
 * reply (or its error) draws the table instead. A NetTimer repeats the quote request on the
 * background queue during trade time.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.androidpad.widget.HQListActivity;
import com.fennovik.androidpad.widget.HQViewControl;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XTServices;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HQZixuanHandle extends HQListActivity
{

	/**
	 * Latest quote reply; row positions from list clicks and alert clicks are used directly as
	 * indexes into its arrays.
	 */
	private HQZXMsg hqzx;
	private MyStockCodesUtil stockCodesUtil;
	private ProgressBar mProgressBar;
	private HQNetListener mNetListener;
	private NetTimer timer;
	/**
	 * Column position of the title field with id 2, found in onBind and passed to respHQZXQuery.
	 */
	private int codeIndex;
	/**
	 * Column position of the title field with id 4; stays -1 when no title has that id.
	 */
	private int zsIndex;

    private YJDZCXMsg yjdzcxmsg = null;
    /**
     * Alert marks per code for the adapter: 0 means the code may take an alert, 1 means it already
     * has a subscription.
     */
    private Map<String, Integer> yjdzStockCodes;

    /**
     * Code of the selected row, kept across refreshes so respHQZXQuery can find the same stock
     * again; empty after onBind.
     */
    private String selectedCode = "";
    /**
     * Read from the "isYj" resource dimension; only the value 1 turns on alert handling.
     */
    private int isYj = 0;
    
    private boolean mTimerIsABCLinkage = true;	// 定时器刷新会联动
    private int selectedCodeIndex = 0;
    
    /**
     * Static copies of the codes and names in the last quote reply, put into the bundle as
     * "zxCode"/"zxName" when a row is clicked.
     */
    private static String[] userStockCodeForMenu = null;
    private static String[] userStockNameForMenu = null;
    
    /**
     * Set from each reply's req_bSort: true only when the reply is unsorted (0).
     */
    private boolean enableMoveMyStock;//给协议决定是否可以移动排序指标
    
	/**
	 * The timer is created here but gets its listener and is registered with NetTimerMgr only in
	 * onBind.
	 */
	public HQZixuanHandle()
	{
		stockCodesUtil = MyStockCodesUtil.getInstance();
		yjdzStockCodes = new HashMap<String, Integer>();
		mProgressBar = ProgressBar.getInstance(true);
		mNetListener = new HQNetListener();
		timer = NetTimer.createTimer(this, "TIMER_FLAG_HQ", TimerInterval.HQ_TIME_INTERVAL, false);
		codeIndex = 0;
		zsIndex = -1;
		pxField = 0;
		mTitleCurrentClickIndexStatus = -1;
		enableMoveMyStock = true;
	}

	/**
	 * Resets sort state and paging, clears the table, sends the first quote request on the
	 * foreground queue, registers the timer, and then finds the code and id-4 columns.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(context, bundle, viewInfo);

		// 行情升级CmdVersion为2
		if (this.cmdVersion == 0) {
			// Only when no version is set yet: marks the bundle with version 2 and takes the real
			// version from the "HQ_ZX_CmdVersion" resource.
			bundle.putInt("cmd_verion", 2);
			this.cmdVersion = Res.getDimen("HQ_ZX_CmdVersion");
		}

		//提示预警
		int yjszFlag = bundle.getInt("YJ_FINISH");
		if(yjszFlag == 1){
			// Clears the flags so the top-left frame is rebound only once per finished alert
			// setup.
			bundle.putInt("YJ_FINISH", 0);
			bundle.putInt("MAIN_FLAG", 0);
			ViewGuide.reBindView("base_frame_top_left", bundle);
		}
		pxField = 0;
		this.mTitleCurrentClickIndexStatus = -1;
		enableMoveMyStock = true;
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		isYj = Res.getDimen("isYj");
		selectedCode = "";
		beginIndex = 0;
		String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
		// One slot more than there are titles, e.g. 10 titles give rows of 11 strings.
		dataLen = titles.length + 1;
		showDataLen = dataLen;
		// Shows an empty table until the first reply arrives.
		setDatas(new String[0][], new int[0][], 0);
		reqPX(null);
		this.timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(this.timer);
		
		int[] ids = HQViewControl.getTitleIndexFields(MAIN_FLAG);
		// If several titles share id 2 or id 4, the last one wins.
		for (int index_ = 0; index_ < ids.length; index_++)
		{
			if (ids[index_] == 2)
			{
				codeIndex = index_;
			} else if (ids[index_] == 4)
			{
				zsIndex = index_;
			}
		}
	}

	/**
	 * A null timer means a direct request on the foreground queue; a timer means a periodic
	 * refresh on the background queue. With an empty code list no request is sent and the table is
	 * left as it is.
	 */
	private void reqPX(NetTimer timer)
	{
		EMsgQueueType queueType = EMsgQueueType.foreground;
		if (timer == null)
		{
			queueType = EMsgQueueType.foreground;
		} else
		{
			queueType = EMsgQueueType.background;
		}
		pSZBKCode = "";
		String codeStr = stockCodesUtil.getMyCodes();
		if (!TextUtils.isEmpty(codeStr))
		{
			// The full list size is given as the total so paging covers all codes, not only this
			// window.
			int count = codeStr.split(",").length;
			setTotoalCount(count);
			String[] codes = stockCodesUtil.getMyCodes().split(",");
			// Example: codes "A,B,C" with beginIndex 0 give "A,B,C,", trimmed below to "A,B,C";
			// with 25 codes and beginIndex 20 only codes 20 to 24 are sent.
			for (int i = beginIndex; i < count && i < beginIndex + 20; i++)
			{
				pSZBKCode += codes[i] + ",";
			}
			// Drops the trailing comma; if beginIndex is past the end nothing is added and the
			// string stays empty.
			if (!StringUtils.isEmpty(pSZBKCode)) {
				pSZBKCode = pSZBKCode.substring(0, pSZBKCode.length() - 1);
			}
			cmdVersion = Res.getDimen("HQ_ZX_CmdVersion");			
			HQServices.hq_zx((short) 20, pSZBKCode, pxField, (byte)mTitleCurrentClickIndexStatus,
						(short)beginIndex, "-1", mNetListener, queueType, EMsgLevel.normal, "hq_lsll_zx", cmdVersion, this, timer);
		}
	}

    /**
     * Clears the shared alert map before asking for all subscriptions of the current user, so the
     * reply rebuilds it from scratch.
     */
    private void reqYJDZCX()
    {
        String cpid = SysConfig.cpid;
        String sIdentifier = SysUserInfo.kdsId;
        String sIdentifierType = SysUserInfo.identifierType;
        int nOrderId = 0;
        int nServiceId = 0;
        YJManageUtil.getInstance().getYJDZMap().clear();
        XTServices.xt_yjdzcx(cpid, sIdentifierType, sIdentifier, nOrderId, nServiceId, null, null, null, null, null,
                mNetListener, EMsgLevel.normal, "xt_yjdzcx", 1, this, null);
    }

    /**
     * Handles a tap on a row's alert mark, whose tag is the stock code. It selects the matching
     * row if the code is in the last reply, then opens the login panel when no user name is set or
     * the alert setup panel otherwise, passing that code's alert entries (null if it has none).
     */
    View.OnClickListener alertListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String code = (String) v.getTag();
            List<String[]> yjdzList = YJManageUtil.getInstance().getYJDZMap().get(code);
            int selectedCodeIndex = -1;
            for (int i = 0; i < hqzx.resp_wCount; i++) {
                if (code.equals(hqzx.resp_pszCode_s[i])) {
                    selectedCodeIndex = i;
                    break;
                }
            }
            if (selectedCodeIndex != -1) {
                hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                bundle.putShort("STOCK_MARKET", hqzx.resp_wMarketID_s[selectedCodeIndex]);
                bundle.putShort("STOCK_TYPE", hqzx.resp_wType_s[selectedCodeIndex]);
                bundle.putString("STOCK_CODE", hqzx.resp_pszCode_s[selectedCodeIndex]);
                bundle.putString("STOCK_NAME", hqzx.resp_pszName_s[selectedCodeIndex]);
                bundle.putString("STOCK_PRICE", "");
                ViewGuide.reBindView("base_frame_content_right", mBundle);
            }
            if (StringUtils.isEmpty(SysUserInfo.getUser()[0])) {
                ViewInfo userRegLoginInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(),
                        "userreg_login_content_all");
                UserRegLoginHandle userRegLoginHandle = (UserRegLoginHandle)userRegLoginInfo.getHandle();
                if (userRegLoginHandle != null) {
                    userRegLoginHandle.togglePanel("login");
                    // The name is looked up only when the code was found among the reply's rows.
                    if (selectedCodeIndex >= 0 && hqzx.resp_wCount > selectedCodeIndex) {
                        userRegLoginHandle.setYJXX(code, hqzx.resp_pszName_s[selectedCodeIndex], yjdzList);
                    }
                }
            } else {
                ViewInfo yujingsetInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(),
                        "yujing_set_content_all");
                YuJingSetHandle yujingsetHandle = (YuJingSetHandle)yujingsetInfo.getHandle();
                if (yujingsetHandle != null) {
                    yujingsetHandle.togglePanel();
                    if (selectedCodeIndex >= 0 && hqzx.resp_wCount > selectedCodeIndex) {
                        yujingsetHandle.setYJXX(code, hqzx.resp_pszName_s[selectedCodeIndex], yjdzList);
                    }
                }
            }
        }
    };

	/**
	 * Receives both quote replies and alert query replies; each path ends by drawing the table,
	 * except a quote reply that starts an alert query.
	 */
	private class HQNetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{

			if (msg instanceof HQZXMsg)
			{
				mProgressBar.isStop = true;
				hqzx = (HQZXMsg) msg;

				int count = hqzx.resp_wCount;
				if (count > 0)
				{

					// Paging follows the start index echoed in the reply.
					beginIndex = hqzx.req_wFrom;
					int reqCount = pSZBKCode.split(",").length;
					// The server returned fewer codes than were asked for, so the requested
					// segment of the stored list is replaced by the codes that came back, e.g.
					// "X,A,B,C,Y" with request "A,B,C" and reply A,C becomes "X,A,C,Y".
					if(reqCount > count){
						StringBuffer realCodes = new StringBuffer();
						for(int i =0;i<count;i++){
							realCodes.append(",").append(hqzx.resp_pszCode_s[i]);
						}
						String oldCodes = stockCodesUtil.getMyCodes();
						oldCodes = oldCodes.replaceFirst(pSZBKCode, realCodes.substring(1));
						stockCodesUtil.setMyCodes(oldCodes);
					}
					
					userStockCodeForMenu = new String[hqzx.resp_pszCode_s.length];
					userStockNameForMenu = new String[hqzx.resp_pszCode_s.length];
					for(int i=0; i<hqzx.resp_pszCode_s.length;i++){
						userStockCodeForMenu[i] = hqzx.resp_pszCode_s[i];
						userStockNameForMenu[i] = hqzx.resp_pszName_s[i];
					}
					// One row per returned stock: dataLen strings and showDataLen colours each.
					hqData = (String[][]) Array.newInstance(String.class, new int[] {count, dataLen});
					colors = (int[][]) Array.newInstance(int.class, new int[] {count, showDataLen});
					// Fills hqData and colors and returns the row whose code equals selectedCode;
					// -1 makes the first row the selection.
					selectedCodeIndex = HQViewControl.respHQZXQuery(hqzx, HQViewControl.getDataTitles(MAIN_FLAG).length, 
					    HQViewControl.getTitleIndexFields(MAIN_FLAG), (short)beginIndex, codeIndex, zsIndex, selectedCode, hqData, colors);
					// Falls back to the first stock and shows it in the right frame, so a refresh
					// that loses the old selection still shows a stock.
					if (selectedCodeIndex == -1) {
                        selectedCodeIndex = 0;
                        selectedCode = hqzx.resp_pszCode_s[0];
                        bundle.putShort("STOCK_MARKET", hqzx.resp_wMarketID_s[0]);
                        bundle.putShort("STOCK_TYPE", hqzx.resp_wType_s[0]);
                        bundle.putString("STOCK_CODE", hqzx.resp_pszCode_s[0]);
                        bundle.putString("STOCK_NAME", hqzx.resp_pszName_s[0]);
                        bundle.putString("STOCK_PRICE", "");
                        ViewGuide.reBindView("base_frame_content_right", mBundle);
                    }
					
                    if (hqzx.req_bSort == 0) {
                        enableMoveMyStock = true;
                    } else {
                        enableMoveMyStock = false;
                    }
                    if (isYj == 1) {
                        // A code may take an alert if its type is not 16 and its market is 1 or 2,
                        // or if it is "999999" or "399001".
                        for (int i = 0; i < count; i++) {
                            if (hqzx.resp_wType_s[i] != 16
                                    && (hqzx.resp_wMarketID_s[i] == 1 || hqzx.resp_wMarketID_s[i] == 2)) {
                                yjdzStockCodes.put(hqzx.resp_pszCode_s[i], 0);
                            } else if ("999999".equals(hqzx.resp_pszCode_s[i]) || "399001".equals(hqzx.resp_pszCode_s[i])) {
                                yjdzStockCodes.put(hqzx.resp_pszCode_s[i], 0);
                            }
                        }
                        if (yjdzStockCodes.size() > 0) {
                            // The first time, or when alerts were flagged for refresh, the table
                            // is drawn by the alert reply or its error, so this path returns
                            // without drawing.
                            if (yjdzcxmsg == null || YJManageUtil.getInstance().getIsRefreshAlerts()) {
                                reqYJDZCX();
                                return;
                            } else {
                                // Otherwise the cached subscriptions mark their codes with 1 on
                                // top of the 0 marks set above.
                                if (YJManageUtil.getInstance().getYJDZMap().size() > 0) {
                                    Set<String> yjdzs = YJManageUtil.getInstance().getYJDZMap().keySet();
                                    for (Iterator<String> iterator = yjdzs.iterator(); iterator.hasNext(); ) {
                                        yjdzStockCodes.put(iterator.next(), 1);
                                    }
                                }
                                hqSLVAdapter.setAlertCodes(yjdzStockCodes, alertListener);
                                hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                                setDatas(hqData, colors, beginIndex);
                                notifyStockChange();
                                return;
                            }
                        }
                        // No code may take an alert, so the table is drawn without alert marks.
                        hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                        setDatas(hqData, colors, beginIndex);
                        notifyStockChange();
                        return;
                    }
                    hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                    setDatas(hqData, colors, beginIndex);
                    notifyStockChange();
                    return;
                }
                else{
    				// Empty reply: the start index goes back to its previous value and the table
    				// is cleared.
    				beginIndex = lastBeginIndex;
    				setDatas(new String[0][], new int[0][], 0);
    				Sys.showMessages("没有自选股数据!");
				}
			} else if (msg instanceof YJDZCXMsg) {
                yjdzcxmsg = (YJDZCXMsg)msg;
                for (int i = 0; i < yjdzcxmsg.resp_wCount; i++) {
                    int serviceId = yjdzcxmsg.resp_nServiceId_s[i];
                    if (serviceId == 8201 || serviceId == 8202 || serviceId == 8207 || serviceId == 8223 || serviceId == 8222) {
                        String stockCode = yjdzcxmsg.resp_sParam1_s[i];
                        String zdValue = yjdzcxmsg.resp_sParam2_s[i];
                        String zdbj = yjdzcxmsg.resp_sParam3_s[i];
                        int orderId = yjdzcxmsg.resp_nOrderId_s[i];
                        List<String[]> yjdzList = YJManageUtil.getInstance().getYJDZMap().get(stockCode);
                        if (yjdzList == null) {
                            yjdzList = new ArrayList<String[]>();
                        }
                        String[] yjdz = new String[5];
                        yjdz[0] = String.valueOf(orderId);
                        yjdz[1] = String.valueOf(serviceId);
                        yjdz[2] = stockCode;
                        yjdz[3] = zdValue;
                        yjdz[4] = zdbj;
                        yjdzList.add(yjdz);
                        YJManageUtil.getInstance().getYJDZMap().put(stockCode, yjdzList);
                        yjdzStockCodes.put(stockCode, 1);
                    }
                }
                // Clears the refresh flag so later quote refreshes reuse the cached map instead of
                // asking again.
                YJManageUtil.getInstance().setIsRefreshAlerts(false);

                hqSLVAdapter.setAlertCodes(yjdzStockCodes, alertListener);
                hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                // Draws the quote rows kept from the quote reply that started this query.
                setDatas(hqData, colors, beginIndex);
                notifyStockChange();
                return;
            }
		}
		
		/**
		 * After a failed alert query the quote table is still drawn, because the quote path
		 * returned without drawing; refreshComplete runs for every error.
		 */
		@Override
		public String onError(ANetMsg msg, boolean sysMsgEnabled)
		{
			String alert = super.onError(msg, sysMsgEnabled);
			mProgressBar.isStop = true;
            if (msg instanceof YJDZCXMsg) {
                hqSLVAdapter.setSelectedPosition(selectedCodeIndex);
                setDatas(hqData, colors, beginIndex);
                notifyStockChange();
            }
			refreshComplete();
			return alert;
		}
	}

	private class TimerListener implements INetTimerListener
	{
		@Override
		public void onTime()
		{
			// Outside trade time the timer is paused instead of sending requests.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				reqPX(timer);
			} else {
				timer.pause();
			}
		}
	}

	@Override
	protected void req()
	{
		// Passing the timer sends the refresh on the background queue.
		reqPX(timer);
	}

	/**
	 * Highlights the tapped row, restoring the default background on the view kept in the list's
	 * tag. It copies that stock into the bundle and rebinds the right frame 60 ms later through
	 * the handler. The position indexes hqzx directly; any exception, for example an index past
	 * the reply's arrays, is caught and printed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			super.onItemClick(parent, view, position, id);
			mTimerIsABCLinkage = false;
			if (hqzx != null)
			{
				if (slv_hq.lv.getTag() != null)
				{
					((View) slv_hq.lv.getTag()).setBackgroundDrawable(bitmap);
				}
				view.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				slv_hq.lv.setTag(view);				
				
				selectedCode = hqzx.resp_pszCode_s[position];
				bundle.putShort("STOCK_MARKET", hqzx.resp_wMarketID_s[position]);
				bundle.putShort("STOCK_TYPE", hqzx.resp_wType_s[position]);
				bundle.putString("STOCK_CODE", hqzx.resp_pszCode_s[position]);
				bundle.putString("STOCK_NAME", hqzx.resp_pszName_s[position]);
				bundle.putString("STOCK_PRICE", "");
				bundle.putStringArray("zxCode", userStockCodeForMenu);
				bundle.putStringArray("zxName", userStockNameForMenu);
				
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						ViewGuide.reBindView("base_frame_content_right", mBundle);
						notifyStockChange();
					}
				}, 60L);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int index = menuInfo.position;
		item.getItemId();
		return super.onContextItemSelected(item);
	}

	/**
	 * Re-reads market and type from the bundle, resets the list only when either changed, and then
	 * always asks for fresh quotes on the background queue.
	 */
	@Override
	public void onResume() {
		SysInfo.closePopupWindow();
		int oldMarketId = wMarketId;
		int oldType = wType;
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		SysInfo.closePopupWindow();
		super.onResume();
		if(oldMarketId!=wMarketId||oldType!=wType){
			reSet();
		}
		
		reqPX(timer);

	};

	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	};

}
