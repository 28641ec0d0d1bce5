/*
 * Shows the user's saved stock codes four per page in a 2×2 grid, either as intraday (fenshi)
 * charts or as K-line charts of a chosen period, and keeps them refreshed. onBind splits the
 * codes, looks up the eight chart handles (four per mode) by frame name, wires the period buttons
 * and calls reset. reset clears every chart, shows the grid for the current mode and sends one
 * request per code on the current page. Each request records which chart and which progress bar
 * belong to its code and flag, so NetListener can route the reply back and hide the right spinner.
 * Swiping changes nextViewIndex and reloads, and a NetTimer repeats the current page's requests
 * during trade time.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.DgtlFenShiView;
import com.fennovik.androidpad.view.DgtlKXianView;
import com.fennovik.androidpad.view.widgets.ViewFlow;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.ViewProxy;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分时与K线4图Handle
 */
public class HQDgtl4Handle extends ADefaultViewHandle{
	/**
	 * Period buttons in the order intraday, day, week, month, 5, 15, 30 and 60 minutes (by their
	 * ids); setZhouQiSelectBtn indexes into this same order.
	 */
	private TextView[]	zhouqiBtns 		= new TextView[8]; // 周期按钮
	/**
	 * -1 means intraday mode; any other value is the K-line period code passed to requests and to
	 * the HuanCunDao lookups, set only through clickLis and init.
	 */
	private short		kxType			= -1; // 选择的K线类型
	/**
	 * One listener serves every request; it tells replies apart by message class and by message
	 * flag.
	 */
	private NetListener	listener 		= new NetListener();
	/**
	 * Shared timer: its listener is attached in onBind, and it is passed to every request, both as
	 * the argument that picks the queue and as the last service argument.
	 */
	private NetTimer	timer			= NetTimer.createTimer(this, "HQDgtl4Handle", TimerInterval.HQ_TIME_INTERVAL, false);
	
	private MyStockCodesUtil	stockCodesUtil	= MyStockCodesUtil.getInstance();
	/**
	 * Runs UI work posted from this handle: progress bar changes and button selection.
	 */
	private Handler				handler			= new Handler();
	/**
	 * Reassigned on each request-loop iteration, so after a loop it holds the last code of the
	 * page.
	 */
	private String				stockCode		= null;
	private String[]			stockCodes		= null;
	
	/**
	 * Code to intraday chart for the current page only; reqFS replaces the whole map, so a late
	 * reply for a code from another page finds no chart and is dropped.
	 */
	private Map<String, DgtlFenShiView>	fenshiHandleMap	= null;
	/**
	 * Request flag ("hq_fszh" or "hq_kxzh" plus the code) to progress bar id; entries are
	 * overwritten on each request and never removed.
	 */
	private Map<String, String>			pbMap			= null;
	/**
	 * Code to K-line chart for the current page, replaced by each reqKX in the same way as
	 * fenshiHandleMap.
	 */
	private Map<String, DgtlKXianView>		kxianHandleMap	= null;
	
	/**
	 * Kept within 0..pageCount-1 by onViewChangeListener and set back to 0 by stopTimers.
	 */
	private int				nextViewIndex	= 0; 			// 下一页序号从 0 开始(0、1、2、...、pageCount-1)
	/**
	 * Last intraday reply received, written by NetListener.
	 */
	private HQFSZHMsg			hqFsMsg			= null;
	/**
	 * Last K-line reply received, written by NetListener.
	 */
	private HQKXZHMsg			hqkxMsg			= null;
	
	/**
	 * Container of the intraday grid; reset shows one container and hides the other.
	 */
	private View hq_all_4_fenshi;
	private View hq_all_4_kxian;
	
	/**
	 * Page indicator that is given the page count and the current page index.
	 */
	private ViewFlow viewFlow;
	
	// 1-1
	private View 			view_1_1;
	/**
	 * Top-left intraday slot, filled by the code at page offset + 0.
	 */
	private DgtlFenShiView	fenshiHandle_1_1;
	private ViewInfo		viewInfo_1_1;
	
	private View 			view_1_1_kxian;
	private DgtlKXianView	kxianHandle_1_1;
	private ViewInfo		viewInfo_1_1_kxian;
	
	// 1-2
	private View 			view_1_2;
	/**
	 * Top-right slot, filled by the code at offset + 1.
	 */
	private DgtlFenShiView	fenshiHandle_1_2;
	private ViewInfo		viewInfo_1_2;
	
	private View 			view_1_2_kxian;
	private DgtlKXianView	kxianHandle_1_2;
	private ViewInfo		viewInfo_1_2_kxian;
	
	// 2-1
	private View 			view_2_1;
	/**
	 * Bottom-left slot, filled by the code at offset + 2.
	 */
	private DgtlFenShiView	fenshiHandle_2_1;
	private ViewInfo		viewInfo_2_1;
	
	private View 			view_2_1_kxian;
	private DgtlKXianView	kxianHandle_2_1;
	private ViewInfo		viewInfo_2_1_kxian;
	
	// 2-2
	private View 			view_2_2;
	/**
	 * Bottom-right slot, filled by the code at offset + 3.
	 */
	private DgtlFenShiView	fenshiHandle_2_2;
	private ViewInfo		viewInfo_2_2;
	
	private View 			view_2_2_kxian;
	private DgtlKXianView	kxianHandle_2_2;
	private ViewInfo		viewInfo_2_2_kxian;
	
	/**
	 * Number of entries after splitting the saved codes on commas.
	 */
	private int stockCount = 0;
	/**
	 * Page count rounded up from stockCount.
	 */
	private int pageCount = 0;
	/**
	 * Read from a dimen resource; when it is 1, requests start from the last entry already stored
	 * in HuanCunDao.
	 */
	private int fskx_is_huancun = Res.getDimen("fskx_is_huancun");
	/**
	 * Fixed market id passed to every request; ProtocolUtils.getMarketType of it picks the service
	 * call and the version key.
	 */
	private short wMarketID = 3;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo){
		super.onBind(context, bundle, viewInfo);
		try {
			fenshiHandleMap = new HashMap<String, DgtlFenShiView>();
			kxianHandleMap  = new HashMap<String, DgtlKXianView>();
			pbMap  = new HashMap<String, String>();
			// Saved codes arrive as one comma-separated string; their order fixes which page and
			// slot each code lands in.
			stockCodes = stockCodesUtil.getMyCodes().split(",");
			stockCount = stockCodes.length;
			// Ceiling division by 4: 9 codes give (9+3)/4 = 3 pages, 8 codes give 11/4 = 2.
			pageCount = (stockCount+3)/4;
			
			// Must run before init, because init's performClick reaches reset, which calls
			// resetData on these handles and sets visibility on these views.
			addFSViews();
			addKXViews();
			
			// init ends in intraday mode and has already loaded page 0 once through the button
			// click.
			init();
			
			viewFlow.setTotalCount(pageCount);
			viewFlow.setCurPoint(nextViewIndex);

			// Loads page 0 again now that the indicator has its count and position.
			reset();
			
			// The listener is attached only after the first load; the timer is then registered
			// with NetTimerMgr for periodic refresh.
			timer.setListener(new TimerListener());
			NetTimerMgr.getInstance().addTimer(timer);
		} catch (Exception e) {
			// Any failure during setup, such as a missing view or a wrong handle type, is only
			// printed, which leaves the screen partly wired.
			e.printStackTrace();
		}
	}
	
	private void init(){
		hq_all_4_fenshi   = CA.getView(R.id.hq_all_4_fenshi);
		hq_all_4_kxian = CA.getView(R.id.hq_all_4_kxian);
		
		// Both animations are loaded before the click below, because reset uses fade_in.
		fade_in  = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.fade_in);
		fade_in.setDuration(600);
		fade_out = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.fade_out);
		fade_out.setDuration(600);
		
		// Set to the value the day button uses, then replaced by -1 almost at once when
		// performClick below runs the intraday branch of clickLis.
		kxType   = 513;
		
		zhouqiBtns[0] = (TextView) CA.getView(R.id.fenshi);
		zhouqiBtns[1] = (TextView) CA.getView(R.id.day_k);
	    zhouqiBtns[2] = (TextView) CA.getView(R.id.week_k);
		zhouqiBtns[3] = (TextView) CA.getView(R.id.month_k);
	    zhouqiBtns[4] = (TextView) CA.getView(R.id.m5_k);
	    zhouqiBtns[5] = (TextView) CA.getView(R.id.m15_k);
	    zhouqiBtns[6] = (TextView) CA.getView(R.id.m30_k);
	    zhouqiBtns[7] = (TextView) CA.getView(R.id.m60_k);

		// All eight buttons share clickLis, which branches on the view id.
		for (int i = 0; i < zhouqiBtns.length; i++) {
			zhouqiBtns[i].setOnClickListener(clickLis);
		}
		
		zhouqiBtns[0].setSelected(true);
		// Runs clickLis synchronously: kxType becomes -1 and requestZhouQi loads the intraday
		// page.
		zhouqiBtns[0].performClick();
	}
	
	private void reset(){
		// Clears the charts of both modes, so that data from the previous page or mode does not
		// show while new replies arrive.
		setNullData();
		switch (kxType) {
		case -1:
			// -1 is Animation.START_ON_FIRST_FRAME, so the fade-in replays from the moment the
			// grid is next drawn.
			fade_in.setStartTime(-1);
			fade_out.setStartTime(-1);
			
			hq_all_4_fenshi.setAnimation(fade_in);
			hq_all_4_fenshi.setVisibility(View.VISIBLE);
			hq_all_4_kxian.setVisibility(View.GONE);
			
			reqFS(timer);
			break;
			
		// Each of the seven period values set by clickLis shows the K-line grid; any other value
		// hides nothing, shows nothing and sends no request.
		case 257:
		case 259:
		case 262:
		case 268:
		case 513:
		case 769:
		case 1025:
			
			fade_in.setStartTime(-1);
			fade_out.setStartTime(-1);
			
			hq_all_4_kxian.setAnimation(fade_in);
			hq_all_4_kxian.setVisibility(View.VISIBLE);
			hq_all_4_fenshi.setVisibility(View.GONE);
			
			reqKX(timer);
			break;

		default:
			break;
		}
	}
	
	/** 重新请求周期 */
	public void requestZhouQi() {
		// Button state is derived from kxType rather than from the clicked view; posting it lets
		// it run after the current click has been handled.
		reset();
		handler.post(new Runnable() {
			public void run() {
				setZhouQiSelectBtn();
			}
		});
	}
	
	/** 每次点击大周期选择按钮将该按钮设置为选中状态 */
    private void setZhouQiSelectBtn() {
        // The default of 0 means that a kxType not listed below highlights the intraday button.
        int selectBtn = 0;
        switch (kxType) {
        case -1:
            selectBtn = 0;
            break;
        case 257:
            selectBtn = 4;
            break;
        case 259:
            selectBtn = 5;
            break;
        case 262:
            selectBtn = 6;
            break;
        case 268:
            selectBtn = 7;
            break;
        case 513:
        	selectBtn = 1;
            break;
        case 769:
        	selectBtn = 2;
            break;
        case 1025:
        	selectBtn = 3;
            break;
        }
        // Exactly one button ends up selected, and all the others are cleared.
        for (int i=0; i<zhouqiBtns.length; i++) {
        	if(i != selectBtn){
        		zhouqiBtns[i].setSelected(false);
        	} else {
        		zhouqiBtns[i].setSelected(true);
        	}
        }
    }
	
    /** 分时请求，每4个请求一次 */
	private void reqFS(NetTimer timers){
		try {
			// A fresh map per load, so only codes on the page being requested can receive data.
			fenshiHandleMap = new HashMap<String, DgtlFenShiView>();
			EMsgLevel level = EMsgLevel.normal;
			EMsgQueueType msgQueueType = EMsgQueueType.foreground;
			// A null timer selects the foreground queue and any timer selects background; both
			// callers here pass the timer field.
			if(timers == null){
				msgQueueType = EMsgQueueType.foreground;
			} else {
				msgQueueType = EMsgQueueType.background;
			}
			// Page 2 with 10 codes gives offset 8, so the loop runs i = 8 and 9 and fills slots 0
			// and 1; slots 2 and 3 stay hidden, because they start GONE and onViewChangeListener
			// hides all four before reloading.
			int offset = nextViewIndex * 4;
			int index;
			for (int i = offset; i < offset + 4 && i < stockCount; i++) {
				stockCode = stockCodes[i];
				// i % 4 equals the slot position because offset is always a multiple of 4.
				index = i % 4;
				// This flag is sent with the request and comes back on the reply, where pbMap
				// turns it into the spinner to hide.
				String flag1 = "hq_fszh"+ stockCode;
				switch (index) {
				case 0:
					fenshiHandleMap.put(stockCode, fenshiHandle_1_1);
					view_1_1.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row1_1");
					pbMap.put(flag1, "pb_row1_1");
					break;
				case 1:
					fenshiHandleMap.put(stockCode, fenshiHandle_1_2);
					view_1_2.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row1_2");
					pbMap.put(flag1, "pb_row1_2");
					break;
				case 2:
					fenshiHandleMap.put(stockCode, fenshiHandle_2_1);
					view_2_1.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row2_1");
					pbMap.put(flag1, "pb_row2_1");
					break;
				case 3:
					fenshiHandleMap.put(stockCode, fenshiHandle_2_2);
					view_2_2.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row2_2");
					pbMap.put(flag1, "pb_row2_2");
					break;
				}
				Log.e("", "多股同列分时请求:" + stockCode + "**" + i);
				 
				// 启用缓存时，从数据库中已缓存的分时数据的最后时间开始请求
				int time = 0;
				// When caching is on and today's data (TimerInterval.server_date) is stored, the
				// request starts from the last stored time; otherwise time stays 0.
				if (fskx_is_huancun == 1) {
					boolean flag = HuanCunDao.getInstance().isHasFSData(stockCode, TimerInterval.server_date);
					if (flag) {
						JSONObject o = HuanCunDao.getInstance().queryFSData(stockCode, TimerInterval.server_date);
						int[] times = (int[]) o.opt("resp_nTime_s");
						time = times[times.length - 1];
					}
				}
				
				// Version key for non-HK markets; MARKET_TYPE_HK switches to the GG_ key below.
				int fszhCmdVersion = Res.getDimen("HQ_FSZH_CmdVersion");
				// MARKET_TYPE_QH markets use hq_qhfszh; all others use hq_fszh.
				if(ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH){
					HQServices.hq_qhfszh(stockCode, 0, 2, time, 
							wMarketID,
							listener, msgQueueType, level, "hq_qhfszh", fszhCmdVersion, HQDgtl4Handle.this, timer);
				}else{
					if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
						fszhCmdVersion = Res.getDimen("GG_FSZH_CmdVersion");
					}
					HQServices.hq_fszh(stockCode, 0, 2, time, 
							wMarketID,
							listener, 
							msgQueueType, 
							level, 
							flag1,
							fszhCmdVersion, HQDgtl4Handle.this, timer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** K线请求，每4个请求一次 */
	private void reqKX(NetTimer timers){
		try {
			// Fresh map per load, for the same reason as in reqFS.
			kxianHandleMap = new HashMap<String, DgtlKXianView>();
			EMsgQueueType msgQueueType = EMsgQueueType.foreground;
			if(timers == null){
				msgQueueType = EMsgQueueType.foreground;
			} else {
				msgQueueType = EMsgQueueType.background;
			}
			int offset = nextViewIndex * 4;
			int index;
			for (int i = offset; i < offset + 4 && i < stockCount; i++) {
				stockCode = stockCodes[i];
				index = i % 4;
				String flag1 = "hq_kxzh"+ stockCode;
				switch (index) {
				case 0:
					kxianHandleMap.put(stockCode, kxianHandle_1_1);
					view_1_1_kxian.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row1_1_kxian");
					pbMap.put(flag1, "pb_row1_1_kxian");
					break;
				case 1:
					kxianHandleMap.put(stockCode, kxianHandle_1_2);
					view_1_2_kxian.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row1_2_kxian");
					pbMap.put(flag1, "pb_row1_2_kxian");
					break;
				case 2:
					kxianHandleMap.put(stockCode, kxianHandle_2_1);
					view_2_1_kxian.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row2_1_kxian");
					pbMap.put(flag1, "pb_row2_1_kxian");
					break;
				case 3:
					kxianHandleMap.put(stockCode, kxianHandle_2_2);
					view_2_2_kxian.setVisibility(View.VISIBLE);
					showProgressBar(true, "pb_row2_2_kxian");
					pbMap.put(flag1, "pb_row2_2_kxian");
					break;
				}
				Log.e("", "多股同列K线请求:" + stockCode + "**" + i);
				
				int kxzhCmdVersion = Res.getDimen("HQ_KXZH_CmdVersion");
				int kxdate = 0; // 查询时间默认为0
				int kxtime = 0;
				// 144 bars are requested whether or not stored data exists.
				short reqCount = 144;         // 从缓存中取的个数为144个
				// The stored-data path needs caching on and a version of 4 or more; the HK version
				// override happens only after this check.
				if (fskx_is_huancun == 1 && kxzhCmdVersion >= 4) { // 启用缓存并且K线协议版本不低于4
					boolean flag = HuanCunDao.getInstance().isHasKXData(stockCode, kxType);
					if (flag) {
						reqCount = 144;
						JSONObject o = HuanCunDao.getInstance().queryKXData(stockCode, kxType, 144);

						int[] times = (int[]) o.opt("resp_dwTime_s");
						// 判断K线周期类型
						if (kxTypeIsMinute(kxType)) { // 分钟K线
							kxdate = TimerInterval.server_date; // 查询日期
							kxtime = times[times.length - 1]; // 查询时间
						} else {
							kxdate = times[times.length - 1]; // 查询日期
							kxtime = 0;// 查询时间
						}
					}
					
					// The MARKET_TYPE_QH call takes no date or time, so stored data does not
					// change what it asks for.
					if(ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH){
						HQServices.hq_qhkxzh(
								stockCode, 
								0, 
								kxType,
								reqCount, 
								(short)0, 
								wMarketID,
								listener, 
								msgQueueType, 
								EMsgLevel.normal, 
								flag1,
								kxzhCmdVersion, HQDgtl4Handle.this, timer);
					}else{
						if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
							kxzhCmdVersion = Res.getDimen("GG_KXZH_CmdVersion");
						}
						// Sends kxdate and kxtime even when nothing is stored, in which case both
						// are still 0.
						HQServices.hq_kxzh_huancun(
								stockCode, 
								kxdate, 
								kxType,
								reqCount, 
								kxtime, 
								(short) 0,
								wMarketID,
								listener, 
								msgQueueType, 
								EMsgLevel.normal, 
								flag1,
								kxzhCmdVersion, HQDgtl4Handle.this, timer);
					}
				} else {
					// Without caching, or with a version below 4, the plain calls are used and no
					// stored data is read.
					if(ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH){
						HQServices.hq_qhkxzh(
								stockCode, 
								0, 
								kxType,
								reqCount, 
								(short)0, 
								wMarketID,
								listener, 
								msgQueueType, 
								EMsgLevel.normal, 
								flag1,
								kxzhCmdVersion, HQDgtl4Handle.this, timer);
					}else{
						if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
							kxzhCmdVersion = Res.getDimen("GG_KXZH_CmdVersion");
						}
						HQServices.hq_kxzh(
								stockCode, 
								0, 
								kxType,
								reqCount, 
								(short) 0,
								wMarketID,
								listener, 
								msgQueueType, 
								EMsgLevel.normal, 
								flag1,
								kxzhCmdVersion, HQDgtl4Handle.this, timer);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 是否为分钟K线 */
	public boolean kxTypeIsMinute(int type){
		// True for 256 and for the four values set by the minute buttons; no button here sets 256.
		boolean flag = false;
		if(type == 256 || 
				type == 257 || 
				type == 259 || 
				type == 262 || 
				type == 268){
			flag = true;
		}
		return flag;
	}
	
	private void addFSViews(){
		// addKXViews looks up the same indicator again, with the same result.
		viewFlow = (ViewFlow)CA.getView("currentIndexTitle");
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		// 1_1
		view_1_1 = (View)CA.getView("hq_row1_1");
		// The handle comes from the ViewInfo found by frame name under the root; a cast failure
		// here throws to onBind's catch.
		viewInfo_1_1 = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row1_1");
		fenshiHandle_1_1 = (DgtlFenShiView)viewInfo_1_1.getHandle();
		fenshiHandle_1_1.setOnViewChangeListener(onViewChangeListener);
		fenshiHandle_1_1.setOnViewClickListener(onViewClickListener);
		
		// 1_2
		view_1_2 = (View)CA.getView("hq_row1_2");
		viewInfo_1_2 = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row1_2");
		fenshiHandle_1_2 = (DgtlFenShiView)viewInfo_1_2.getHandle();
		fenshiHandle_1_2.setOnViewChangeListener(onViewChangeListener);
		fenshiHandle_1_2.setOnViewClickListener(onViewClickListener);
		
		// 2_1
		view_2_1 = (View)CA.getView("hq_row2_1");
		viewInfo_2_1 = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row2_1");
		fenshiHandle_2_1 = (DgtlFenShiView)viewInfo_2_1.getHandle();
		fenshiHandle_2_1.setOnViewChangeListener(onViewChangeListener);
		fenshiHandle_2_1.setOnViewClickListener(onViewClickListener);
		
		// 2_2
		view_2_2 = (View)CA.getView("hq_row2_2");
		viewInfo_2_2 = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row2_2");
		fenshiHandle_2_2 = (DgtlFenShiView)viewInfo_2_2.getHandle();
		fenshiHandle_2_2.setOnViewChangeListener(onViewChangeListener);
		fenshiHandle_2_2.setOnViewClickListener(onViewClickListener);
		
		// All slots start hidden; reqFS shows only the slots that receive a code.
		view_1_1.setVisibility(View.GONE);
		view_1_2.setVisibility(View.GONE);
		view_2_1.setVisibility(View.GONE);
		view_2_2.setVisibility(View.GONE);
	}
	
	private void addKXViews(){
		viewFlow = (ViewFlow)CA.getView("currentIndexTitle");
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		// 1_1
		view_1_1_kxian = (View)CA.getView("hq_row1_1_kxian");
		viewInfo_1_1_kxian = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row1_1_kxian");
		kxianHandle_1_1 = (DgtlKXianView)viewInfo_1_1_kxian.getHandle();
		kxianHandle_1_1.setOnViewChangeListener(onViewChangeListener);
		kxianHandle_1_1.setOnViewClickListener(onViewClickListener);
		// 1_2
		view_1_2_kxian = (View)CA.getView("hq_row1_2_kxian");
		viewInfo_1_2_kxian = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row1_2_kxian");
		kxianHandle_1_2 = (DgtlKXianView)viewInfo_1_2_kxian.getHandle();
		kxianHandle_1_2.setOnViewChangeListener(onViewChangeListener);
		kxianHandle_1_2.setOnViewClickListener(onViewClickListener);
		// 2_1
		view_2_1_kxian = (View)CA.getView("hq_row2_1_kxian");
		viewInfo_2_1_kxian = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row2_1_kxian");
		kxianHandle_2_1 = (DgtlKXianView)viewInfo_2_1_kxian.getHandle();
		kxianHandle_2_1.setOnViewChangeListener(onViewChangeListener);
		kxianHandle_2_1.setOnViewClickListener(onViewClickListener);
		// 2_2
		view_2_2_kxian = (View)CA.getView("hq_row2_2_kxian");
		viewInfo_2_2_kxian = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "hq_row2_2_kxian");
		kxianHandle_2_2 = (DgtlKXianView)viewInfo_2_2_kxian.getHandle();
		kxianHandle_2_2.setOnViewChangeListener(onViewChangeListener);
		kxianHandle_2_2.setOnViewClickListener(onViewClickListener);
		
		view_1_1_kxian.setVisibility(View.GONE);
		view_1_2_kxian.setVisibility(View.GONE);
		view_2_1_kxian.setVisibility(View.GONE);
		view_2_2_kxian.setVisibility(View.GONE);
	}
	
	/** 设置为空数据 */
	private void setNullData(){
		// Clears both modes, whichever one is currently shown.
		setFenShiNullData();
		setKXianNullData();
	}
	
	private void setFenShiNullData(){
		fenshiHandle_1_1.resetData();
		fenshiHandle_1_2.resetData();
		fenshiHandle_2_1.resetData();
		fenshiHandle_2_2.resetData();
	}
	
	private void setKXianNullData(){
		kxianHandle_1_1.resetData();
		kxianHandle_1_2.resetData();
		kxianHandle_2_1.resetData();
		kxianHandle_2_2.resetData();
	}
	
	/** 设置当前模式(分时或K线)下4个图的可见性 */
	private void setVisibility(int visible){
		// Only the grid of the current mode is changed.
		if(kxType == -1){
			view_1_1.setVisibility(visible);
			view_1_2.setVisibility(visible);
			view_2_1.setVisibility(visible);
			view_2_2.setVisibility(visible);
		} else {
			view_1_1_kxian.setVisibility(visible);
			view_1_2_kxian.setVisibility(visible);
			view_2_1_kxian.setVisibility(visible);
			view_2_2_kxian.setVisibility(visible);
		}
	}
	
	/** 定时器任务 */
	private class TimerListener implements INetTimerListener{
		@Override
		public void onTime() {
			// During trade time the timer is restarted and the current page is requested again;
			// outside trade time the timer is paused instead.
			if(TimerInterval.duringTradeTime()){
				timer.start();
				if(kxType == -1){
					reqFS(timer);
				} else {
					reqKX(timer);
				}
			} else {
				timer.pause();
			}
		}
	}
	
	// 多股同列切页
	private OnViewChangeListener onViewChangeListener = new OnViewChangeListener() {
		@Override
		public void onViewChange(Const.FangXiangType fxType) {
			// RIGHT moves to the previous page; any other direction moves to the next.
			if (fxType == Const.FangXiangType.RIGHT) {
				nextViewIndex--;
			} else {
				nextViewIndex++;
			}
			// At either end the index is clamped and nothing reloads: with 3 pages, swiping
			// forward on page 2 gives 3, which is set back to 2. Only a real page change hides the
			// slots and calls reset.
			if (nextViewIndex >= pageCount) { // 超过最后一页，停在最后一页
				nextViewIndex = pageCount - 1;
			} else if (nextViewIndex < 0) { // 小于第一页，停在第一页
				nextViewIndex = 0;
			} else {
				viewFlow.setCurPoint(nextViewIndex);
				setVisibility(View.GONE);
				reset();
			}
		}
	};
	
	// 多股同列，点击某个分时图或K线图
	private OnViewClickListener onViewClickListener = new OnViewClickListener() {
		@Override
		public void onViewClick(View v, int type) {
			try {
				// Type 0 is an intraday chart; any other type is a K-line chart.
				if(type == 0){
					DgtlFenShiView fenshiView = (DgtlFenShiView)v;
					
					HQFSZHMsg msg = fenshiView.getData();
					Log.e("", "点击分时****" + fenshiView + "***" + msg);
					// A chart with no data yet ignores the click.
					if(msg != null){
						bundle.putShort(  "STOCK_MARKET", msg.resp_wMarketID);
						bundle.putShort(  "STOCK_TYPE", msg.resp_wType);
						bundle.putString( "STOCK_CODE", msg.resp_pszCode);
						bundle.putString( "STOCK_NAME", msg.resp_pszName);
						bundle.putString( "STOCK_PRICE", "");
						
						// Records which mode the user came from, 0 for intraday, in the bundle
						// this handle was bound with.
						bundle.putInt("HQ_PAGE_INDEX", 0);
						ViewProxy viewProxy = CA.getActivity().getViewProxy();
						ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(viewProxy.getRootNodeViewInfo(), "base_frame_menu");
						BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
						
						if (menuHandle != null) {
							// Passes the code under other_to_his_stock and then triggers menu
							// entry 1 on the base_frame_menu handle.
							bundle.putString("other_to_his_stock", bundle.getString("STOCK_CODE"));
							menuHandle.performClick(1);
						}
					}
				} else {
					DgtlKXianView kxianView = (DgtlKXianView)v;
					HQKXZHMsg msg = kxianView.getData();
					Log.e("", "点击K线****" + kxianView + "***" + msg);
					if(msg != null){
						bundle.putShort(  "STOCK_MARKET", msg.resp_wMarketID);
						bundle.putShort(  "STOCK_TYPE", msg.resp_wType);
						bundle.putString( "STOCK_CODE", msg.resp_pszCode);
						bundle.putString( "STOCK_NAME", msg.resp_pszName);
						bundle.putString( "STOCK_PRICE", "");
						
						// 1 marks that the click came from a K-line chart.
						bundle.putInt("HQ_PAGE_INDEX", 1);
						ViewProxy viewProxy = CA.getActivity().getViewProxy();
						ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(viewProxy.getRootNodeViewInfo(), "base_frame_menu");
						BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
						
						if (menuHandle != null) {
							bundle.putString("other_to_his_stock", bundle.getString("STOCK_CODE"));
							menuHandle.performClick(1);
						}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/** 分时或者K线图界面的点击回调 */
	public interface OnViewClickListener {
		/** @param type: 0-分时图 ， 其他-K线图 */
		public void onViewClick(View view, int type);
	}
	
	/**
	 * Callback that chart views use to report a swipe direction.
	 */
	public interface OnViewChangeListener {
		// 切换视图
		public void onViewChange(Const.FangXiangType fxType);
	}
	
	private View.OnClickListener clickLis = new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
			// Intraday reloads even when it is already selected; each period button reloads only
			// when kxType actually changes.
			int id = view.getId();
			if (id == R.id.fenshi) { // 分时
			    kxType = -1;
				requestZhouQi();
			} else if (id == R.id.day_k) { // 日K
			    if (kxType != 513) {
			        kxType = 513;
				    requestZhouQi();
			    }
			} else if (id == R.id.week_k) { // 周K
			    if (kxType != 769) {
			        kxType = 769;
			        requestZhouQi();
			    }
			} else if (id == R.id.month_k) { // 月K
			    if (kxType != 1025) {
			        kxType = 1025;
			        requestZhouQi();
			    }
			} else if (id == R.id.m5_k) { // 5分钟
			    if (kxType != 257) {
			        kxType = 257;
			        requestZhouQi();
			    }
			} else if (id == R.id.m15_k) { // 15分钟
		        if (kxType != 259) {
		            kxType = 259;
		            requestZhouQi();
		        }
			} else if (id == R.id.m30_k) { // 30分钟
		        if (kxType != 262) {
		            kxType = 262;
		            requestZhouQi();
		        }
			} else if (id == R.id.m60_k) { // 60分钟
		        if (kxType != 268) {
		            kxType = 268;
		            requestZhouQi();
		        }
			}
		}
	};
	
	/** 切页时停止当前页的定时器并绑定下一页 */
	public void viewDataDeal(View currentView, View nextView){
		// 停止当前View中包含的定时器
		if(currentView.getTag() != null){
			// The tag holds the view's ViewInfo, and its timers are stopped before leaving the
			// page.
			ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
		}
		// 初始化下一页，开启定时器
		if(nextView.getTag() != null){
			IViewHandle h = ((ViewInfo)(nextView.getTag())).getHandle();
			if(h != null){
				// The next page's handle is bound with this handle's context and bundle.
				h.onBind(context, bundle, (ViewInfo)nextView.getTag());
			}
		}
	}
	
	/** 显示或隐藏指定id的ProgressBar */
	public void showProgressBar(boolean visibly, String id){
		// The field is set at construction; this fallback builds a handler on the looper of
		// OriginalThreadHandlerMgr's handler.
		if(handler == null){
			handler = new Handler(OriginalThreadHandlerMgr.getInstance().getHandler().getLooper());
		}
		// The visibility change is posted, so it runs later on the handler's looper rather than
		// inside the caller.
		handler.post(new ViewRunnable(visibly, id));
	}
	
	/** 将要显示或隐藏的ProgressBar Id Runable */
	private class ViewRunnable implements Runnable{
		private boolean visibly;
		private String	id;
		
		private ViewRunnable(boolean visibly, String id){
			this.visibly = visibly;
			this.id		 = id;
		}
		
		@Override
		public void run() {
			// Looked up by string id; if the id is unknown, nothing changes.
			ProgressBar view = (ProgressBar)CA.getActivityView(id);
			if(view != null){
				if(visibly){
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void stopTimers() {
		// Also returns to the first page and unregisters the timer; onBind creates the maps again
		// and re-adds the timer.
		super.stopTimers();
		nextViewIndex = 0;
		NetTimerMgr.getInstance().removeTimer(timer);
	}
	
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof HQFSZHMsg) {
					hqFsMsg = (HQFSZHMsg) msg;
					// The reply's flag selects the spinner and its code selects the chart; a code
					// missing from the current map is dropped after its spinner is hidden.
					String pbId = pbMap.get(msg.getMsgFlag());
					showProgressBar(false, pbId);
					String pszCode = hqFsMsg.resp_pszCode;
					Log.e("", "多股同列分时回来:" + pszCode + "**");
					if (fenshiHandleMap.get(pszCode) != null) {
					    fenshiHandleMap.get(pszCode).setData(hqFsMsg);
					}
				} else if (msg instanceof HQKXZHMsg) {
					hqkxMsg = (HQKXZHMsg) msg;
					// Same routing as for intraday replies, through kxianHandleMap.
					String pbId = pbMap.get(msg.getMsgFlag());
					showProgressBar(false, pbId);
					String pszCode = hqkxMsg.resp_pszCode;
					Log.e("", "多股同列K线回来:" + pszCode + "**");
					if (kxianHandleMap.get(pszCode) != null) {
                        kxianHandleMap.get(pszCode).setData(hqkxMsg);
					}
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The server message is the fallback result if hiding the spinner or the super call
			// throws.
			String result = msg.getServerMsg();
			try {
				String pbId = pbMap.get(msg.getMsgFlag());
				showProgressBar(false, pbId);
				
				// Passes false, so the system message is suppressed whatever bShowSysMessage says.
				result = super.onError(msg, false);
			} catch (Exception e){
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * Assigned in init before any reset and replayed on each mode or page switch.
	 */
	Animation fade_in  = null;
	Animation fade_out = null;
}
