/*
 * Shows a quote pane for one instrument and refreshes it from network messages. onBind reads the
 * instrument from the bundle. Unless STOCK_TYPE converts to -1, it runs init (gesture hookup,
 * initData, initView) and then resetData to show placeholders. initView shows one of three
 * layouts, chosen from isZS and wMarketID, and looks up only that layout's views. onDataReceive
 * passes each message to NetListener, which copies the message's values into the fields and calls
 * setData to render them. initView, setData and resetData share one decision tree on isZS and
 * wMarketID, so a branch condition must change in all three together.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.handle.hq.adapter.PankouNormalMingXiAdapter;
import com.fennovik.androidpad.handle.hq.adapter.PankouQHMingXiAdapter;
import com.fennovik.androidpad.handle.hq.adapter.PankouZSMingXiAdapter;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.BuySell5LiangTextView;
import com.fennovik.androidpad.view.widgets.FontFitTextView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;

/**
 * Until onBind has run initView, the view fields are null. setData and resetData therefore depend
 * on binding with a STOCK_TYPE other than -1, and on the branch tests giving the same answer as
 * they did in initView.
 */
public class HQRightContentPanKouHandle extends ADefaultViewHandle{

	/**
	 * Read only in initData, where a value of 5 together with wType 257 sets wMarketID to 32.
	 */
	private int MAIN_FLAG;

	/**
	 * Looked up only by the index branch of initView; the other branches hide this layout through
	 * a fresh CA.getView lookup by id instead.
	 */
	private LinearLayout zs_pankou_layout;
	
	private LinearLayout normal_pankou_layout;
	/**
	 * Only one of the two heads is visible at a time. initView shows ganggu_normal_head when
	 * wMarketID is 32 and stock_normal_head otherwise, and hides the other one by id.
	 */
	private LinearLayout ganggu_normal_head;
	private LinearLayout stock_normal_head;
	/**
	 * Filled from bkName and kfBkZf only in the non-index branch whose market is none of 32, 17,
	 * 18, 20, 24 and 31.
	 */
	private TextView bankuai_name_tv;
	private TextView bankuai_zhangdie_tv;
	
	
	/**
	 * All ten row layouts share clickLis. setData maps kfSjg_s indexes 0 to 4 onto sell_5 down to
	 * sell_1, and kfBjg_s indexes 0 to 4 onto buy_1 up to buy_5.
	 */
	private RelativeLayout sell_5_layout;
	private RelativeLayout sell_4_layout;
	private RelativeLayout sell_3_layout;
	
	private RelativeLayout sell_2_layout;
	private RelativeLayout sell_1_layout;
	private RelativeLayout buy_1_layout;
	private RelativeLayout buy_2_layout;
	private RelativeLayout buy_3_layout;
	
	private RelativeLayout buy_4_layout;
	private RelativeLayout buy_5_layout;
	private TextView sell_5_price_tv;
	private TextView sell_4_price_tv;
	private TextView sell_3_price_tv;
	private TextView sell_2_price_tv;
	private TextView sell_1_price_tv;
	/**
	 * These volume cells receive both a value and a running maximum through setLiangValue, so each
	 * level is drawn relative to the largest volume found by the loop before it.
	 */
	private BuySell5LiangTextView sell_5_liang_tv;
	private BuySell5LiangTextView sell_4_liang_tv;
	private BuySell5LiangTextView sell_3_liang_tv;
	private BuySell5LiangTextView sell_2_liang_tv;
	private BuySell5LiangTextView sell_1_liang_tv;
	private TextView buy_1_price_tv;
	private TextView buy_2_price_tv;
	private TextView buy_3_price_tv;
	private TextView buy_4_price_tv;
	private TextView buy_5_price_tv;
	
	private BuySell5LiangTextView buy_1_liang_tv;
	private BuySell5LiangTextView buy_2_liang_tv;
	private BuySell5LiangTextView buy_3_liang_tv;
	private BuySell5LiangTextView buy_4_liang_tv;
	private BuySell5LiangTextView buy_5_liang_tv;
	/**
	 * The market-32 layout shows only the first level of each side; these views read index 0 of
	 * the price and volume arrays.
	 */
	private TextView gg_sell_1_price_tv;
	private TextView gg_sell_1_liang_tv;
	private TextView gg_buy_1_price_tv;
	private TextView gg_buy_1_liang_tv;
	

	/**
	 * FontFitTextView cells get their size bounds from the buy_sell_5_min and buy_sell_5_max
	 * dimens before every text change, in setData and resetData alike.
	 */
	private FontFitTextView pankou_jinkai_tv;
	private FontFitTextView pankou_zuoshou_tv;
	private TextView pankou_liangbi_tv;
	private FontFitTextView pankou_waipan_tv;
	private FontFitTextView pankou_neipan_tv;
	
	private TextView pankou_weibi_tv;
	private TextView pankou_zongshou_tv;
	private TextView pankou_xianshou_tv;
	
	/**
	 * Also used by the index branch for market 32, where it receives a PankouZSMingXiAdapter
	 * instead of PankouNormalMingXiAdapter.
	 */
	private ListView normal_mingxi_list;
	
	/**
	 * Looked up only for markets 17, 18, 20, 24 and 31. It is filled from index 0 of the level
	 * arrays plus the fields that only HQQHFSZHMsg sets.
	 */
	private LinearLayout qh_pankou_layout;
	private TextView qh_sell_1_price_tv;
	private TextView qh_sell_1_liang_tv;
	private TextView qh_buy_1_price_tv;
	private TextView qh_buy_1_liang_tv;
	
	private FontFitTextView pankou_qh_jinkai_tv;
	private FontFitTextView pankou_qh_zuoshou_tv;
	private FontFitTextView pankou_qh_zongliang_tv;
	private FontFitTextView pankou_qh_xianshou_tv;
	private FontFitTextView pankou_qh_chicang_tv;
	
	private FontFitTextView pankou_qh_cangcha_tv;
	private TextView pankou_qh_jiesuan_tv;
	private TextView pankou_qh_qianjie_tv;
	
	private ListView qh_mingxi_list;
	
	/**
	 * Looked up only for index instruments outside market 32; wZjs, wDjs and kfPP feed the three
	 * count cells here.
	 */
	private TextView pankou_zs_jinkai_tv;
	private TextView pankou_zs_zuoshou_tv;
	private TextView pankou_zs_zhenfu_tv;
	private TextView pankou_zs_huanshou_tv;
	private TextView pankou_zs_junjia_tv;
	private TextView pankou_zs_jiaquanjunjia_tv;
	private TextView pankou_zs_shangzhangjiashu_tv;
	private TextView pankou_zs_pingpanjiashu_tv;
	private TextView pankou_zs_xiadiejiashu_tv;
	private ListView zs_mingxi_list;
	
	/**
	 * Filled by initData from the bundle; stockName is also overwritten whenever an HQFBMsg
	 * arrives.
	 */
	private String stockCode = "";
	private String stockName = "";
	/**
	 * Together with isZS, this decides which layout branch initView, setData and resetData take.
	 */
	private short wMarketID = 0;
	private short wType = 0;
	/**
	 * Set once in initData from ProtocolUtils.isStockIndex(wType).
	 */
	private boolean isZS = false;
	
	/**
	 * Public, so callers can reach it directly as well as through onDataReceive.
	 */
	public NetListener listener = new NetListener();
	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
	
	/**
	 * Each KFloat field is replaced with a new object when a message carries that value, rather
	 * than being changed in place. It holds an empty KFloat until then.
	 */
	private KFloat kfJrkp = new KFloat(); // 今开
	private KFloat kfZrsp = new KFloat(); // 昨收
	private KFloat kfZf = new KFloat();   // 振幅
	private KFloat kfJJ = new KFloat();	 // 均价
	private KFloat kfJQJJ = new KFloat(); // 加权均价
	private KFloat kfPP = new KFloat();   // 平盘家数
	private String bkName = "";
	private KFloat kfBkZf = new KFloat();  // 板块涨幅
	private KFloat kfCjss = new KFloat();  // 总手
	private KFloat kfLb = new KFloat();    // 量比
	private KFloat kfNp = new KFloat();   // 内盘
	private KFloat kfWp = new KFloat();    // 外盘
	private KFloat kfHs = new KFloat();   // 换手率
	private KFloat kfWb = new KFloat();   // 委比
	/**
	 * The four level arrays start with five empty entries. HQFSZHMsg replaces them with at least
	 * five entries, and HQQHFSZHMsg with exactly the reported level count. A message that reports
	 * no levels leaves the previous arrays in place.
	 */
	private KFloat [] kfBjg_s = new KFloat[]{new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()}; // 买价
	private KFloat [] kfBsl_s = new KFloat[]{new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()}; // 买量
	
	private KFloat [] kfSjg_s = new KFloat[]{new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()}; //卖价 
	private KFloat [] kfSsl_s = new KFloat[]{new KFloat(),new KFloat(),new KFloat(),new KFloat(),new KFloat()}; //卖量
	
	
	/**
	 * Set only by HQQHFSZHMsg. kfCcl and kfCc fill pankou_qh_chicang_tv and pankou_qh_cangcha_tv,
	 * and kfHsj and kfZhsj fill pankou_qh_jiesuan_tv and pankou_qh_qianjie_tv.
	 */
	private KFloat kfCjjj = new KFloat();
	private KFloat kfCcl = new KFloat();
	private KFloat kfCc = new KFloat();
	private KFloat kfHsj = new KFloat();
	private KFloat kfZhsj = new KFloat();
	/**
	 * The shape depends on the message that filled it. The combined messages give per-trade rows
	 * ([n][4] or [n][6]), while HQFBMsg gives four columns ([4][n]). It is null until the first
	 * message arrives.
	 */
	private int[][] mxData; // 成交明细数据
	
	// 指数上涨、下跌家数
	private short wZjs; // 上涨家数
	/**
	 * Both counts come from HQFSZHMsg; the index branch shows them by wrapping each in new
	 * KFloat(w, 0, 0).
	 */
	private short wDjs; // 下跌家数
	
	/**
	 * Null until HQFSZHMsg or HQQHFSZHMsg arrives. Every non-index branch of setData, and its
	 * index market-32 branch, reads the last element.
	 */
	private int[] nCjss_s;
	
    /**
     * Created in init; touchLis checks for null, so touches before that are not consumed.
     */
    private GestureDetector gestureDetector;
    /**
     * Attached to the pane root in init and to zs_mingxi_list in initView, so flings over the
     * index list are detected too.
     */
    public View.OnTouchListener touchLis = new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		return gestureDetector == null ? false : gestureDetector.onTouchEvent(event);
    	}
    };
	
    /**
     * Only horizontal flings lead to an action; every other gesture keeps the
     * SimpleOnGestureListener defaults.
     */
    private GestureDetector.OnGestureListener mGestureListener =
    		new GestureDetector.SimpleOnGestureListener() {
		
        // Returning true makes touchLis report ACTION_DOWN as consumed, so the view keeps
        // receiving the rest of the gesture and a fling can be detected.
        public boolean onDown(MotionEvent e) {
            return true;
        }
		// Reports only when the horizontal speed beats the vertical speed and exceeds 1000 pixels
		// per second; the view type is always FENSHI. Example: velocityX -1500 with velocityY 300
		// reports LEFT, velocityX 1500 reports RIGHT, and velocityX 800 reports nothing.
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (Math.abs(velocityX) > Math.abs(velocityY)){
				if (Math.abs(velocityX) > 1000){
					if (onViewChangeListener != null){
						if (velocityX < 0){
							onViewChangeListener.onViewChange(Const.ViewType.FENSHI, Const.FangXiangType.LEFT);
						}else{
							onViewChangeListener.onViewChange(Const.ViewType.FENSHI, Const.FangXiangType.RIGHT);
						}	
					}									
				}
			}
			// Returns false even after reporting, so the fling is never marked consumed.
			return false;
		}      
    };
    
    /**
     * When STOCK_TYPE converts to -1, binding does nothing beyond super.onBind: no views are
     * looked up and no listeners are attached.
     */
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
    	super.onBind(context, bundle, viewInfo);
    	wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
    	if(wType!=-1){
			init();
			resetData();
		}
	}
    
	/**
	 * initData must run before initView, because the layout branch depends on isZS and wMarketID,
	 * which initData sets. The touch listener is attached before the detector exists, and touchLis
	 * covers the null case.
	 */
	private void init(){
		View kxianView = CA.getView("baseframe_content_hq_pankou");
		kxianView.setOnTouchListener(touchLis);
	    gestureDetector = new GestureDetector(CA.getActivity(), mGestureListener);
		initData();
		initView();
	}

	/**
	 * May stay null; onFling checks it before calling it.
	 */
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
    public void setOnViewChangeListener(BaseFrameContentHQRightHandle.OnViewChangeListener listener){
    	onViewChangeListener = listener;
    }
	

	/**
	 * Reads the instrument from the bundle, remaps one market case and fills in a code when none
	 * was supplied.
	 */
	private void initData(){
		stockCode = bundle.getString("STOCK_CODE");
		stockName = bundle.getString("STOCK_NAME");
		wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		
		// isZS depends only on wType. An index quoted in market 32 therefore takes the index
		// branch, but within it the market-32 sub-branch.
		isZS = ProtocolUtils.isStockIndex(wType);
		// 类型为257的港股统一使用市场码32
		if ((wMarketID == 32|| MAIN_FLAG == 5)  && wType == 257 && wMarketID !=32) {
			// Reached only when MAIN_FLAG is 5, wType is 257 and the market is not already 32. The
			// new value then routes the pane to the market-32 layout.
			wMarketID =  32;
		} 
		// With no STOCK_CODE, the code becomes the first comma-separated entry of the saved codes,
		// or the whole string if it has no comma. It becomes the literal 999999 when
		// StringUtils.isEmpty reports the saved codes empty. Example: saved codes "A,B" give "A".
		if (stockCode == null) {
			if(!StringUtils.isEmpty(stockUtils.getMyCodes())){
				if (stockUtils.getMyCodes().indexOf(",") != -1) {
					stockCode = stockUtils.getMyCodes().split(",")[0];
				} else {
					stockCode = stockUtils.getMyCodes();
				}
			}else{
				stockCode = "999999";
			}
			// Only the bundle changes here. wMarketID was read above and keeps its value, so this
			// write does not affect the layout choice.
			bundle.putInt("STOCK_MARKET", 3);
		}
		// Keeps the part after the first dot: a name "X.Y" becomes "Y", and "X.Y.Z" also becomes
		// "Y".
		if (stockName != null && stockName.indexOf(".") != -1) {
			stockName = stockName.split("\\.")[1];
		}
	}
	
	/**
	 * Each branch looks up only its own views, shows its own layout and hides the other two by id,
	 * so the view fields of other branches stay null.
	 */
	private void initView(){
		if(!isZS){
			if (wMarketID == 32) { 
				normal_pankou_layout = (LinearLayout) CA.getView(R.id.normal_pankou_layout);
				
				ganggu_normal_head = (LinearLayout) CA.getView(R.id.ganggu_normal_head);
			
				gg_sell_1_price_tv = (TextView) CA.getView(R.id.gg_sell_1_price_tv);
				gg_sell_1_liang_tv = (TextView) CA.getView(R.id.gg_sell_1_liang_tv );
				
				gg_buy_1_price_tv = (TextView) CA.getView(R.id.gg_buy_1_price_tv);
				gg_buy_1_liang_tv = (TextView) CA.getView(R.id.gg_buy_1_liang_tv);
				
				
				pankou_jinkai_tv = (FontFitTextView) CA.getView(R.id.pankou_jinkai_tv);
				pankou_zuoshou_tv = (FontFitTextView) CA.getView(R.id.pankou_zuoshou_tv);
				pankou_liangbi_tv = (TextView) CA.getView(R.id.pankou_liangbi_tv);
				pankou_waipan_tv = (FontFitTextView) CA.getView(R.id.pankou_waipan_tv);
				pankou_neipan_tv = (FontFitTextView) CA.getView(R.id.pankou_neipan_tv);
				
				pankou_weibi_tv = (TextView) CA.getView(R.id.pankou_weibi_tv);
				pankou_zongshou_tv = (TextView) CA.getView(R.id.pankou_zongshou_tv);
				pankou_xianshou_tv = (TextView) CA.getView(R.id.pankou_xianshou_tv);
				
				normal_mingxi_list = (ListView) CA.getView(R.id.normal_mingxi_list);	
				// Clearing the adapter removes any rows already in the list until setData supplies
				// a new adapter.
				normal_mingxi_list.setAdapter(null);	
				normal_pankou_layout.setVisibility(View.VISIBLE);
			
				
				// The other layouts are hidden through fresh lookups, because their fields are not
				// set in this branch.
				CA.getView(R.id.qh_pankou_layout).setVisibility(View.GONE);
				CA.getView(R.id.zs_pankou_layout).setVisibility(View.GONE);
				
				ganggu_normal_head.setVisibility(View.VISIBLE);
				CA.getView(R.id.stock_normal_head).setVisibility(View.GONE);
			} else if((wMarketID == 17)
					||(wMarketID == 18)
					||(wMarketID == 20)
					||(wMarketID == 24)
					||(wMarketID == 31)){
				// Markets 17, 18, 20, 24 and 31 share the qh_ layout, which shows one price level
				// per side plus the fields set by HQQHFSZHMsg.
				qh_pankou_layout = (LinearLayout) CA.getView(R.id.qh_pankou_layout);
				
				qh_sell_1_price_tv = (TextView) CA.getView(R.id.qh_sell_1_price_tv);
				qh_sell_1_liang_tv = (TextView) CA.getView(R.id.qh_sell_1_liang_tv );
				
				qh_buy_1_price_tv = (TextView) CA.getView(R.id.qh_buy_1_price_tv);
				qh_buy_1_liang_tv = (TextView) CA.getView(R.id.qh_buy_1_liang_tv);
			
				pankou_qh_jinkai_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_jinkai_tv);
				pankou_qh_zuoshou_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_zuoshou_tv);
				pankou_qh_zongliang_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_zongliang_tv);
				pankou_qh_xianshou_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_xianshou_tv);
				pankou_qh_chicang_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_chicang_tv);
				
				pankou_qh_cangcha_tv = (FontFitTextView) CA.getView(R.id.pankou_qh_cangcha_tv);
				pankou_qh_jiesuan_tv = (TextView) CA.getView(R.id.pankou_qh_jiesuan_tv);
				pankou_qh_qianjie_tv = (TextView) CA.getView(R.id.pankou_qh_qianjie_tv);
				
				qh_mingxi_list = (ListView) CA.getView(R.id.qh_mingxi_list);
				qh_mingxi_list.setAdapter(null);
				qh_pankou_layout.setVisibility(View.VISIBLE);
				
				
			
				
				CA.getView(R.id.normal_pankou_layout).setVisibility(View.GONE);
				CA.getView(R.id.zs_pankou_layout).setVisibility(View.GONE);
			} else {
				// Every other non-index market uses the ten-row layout with stock_normal_head and
				// the board name cells.
				normal_pankou_layout = (LinearLayout) CA.getView(R.id.normal_pankou_layout);
				stock_normal_head = (LinearLayout) CA.getView(R.id.stock_normal_head);
				bankuai_name_tv = (TextView) CA.getView(R.id.bankuai_name_tv);
				bankuai_zhangdie_tv = (TextView) CA.getView(R.id.bankuai_zhangdie_tv);
				sell_5_layout = (RelativeLayout) CA.getView(R.id.sell_5_layout);
				
				sell_4_layout = (RelativeLayout) CA.getView(R.id.sell_4_layout);
				sell_3_layout = (RelativeLayout) CA.getView(R.id.sell_3_layout);
				sell_2_layout = (RelativeLayout) CA.getView(R.id.sell_2_layout);
				sell_1_layout = (RelativeLayout) CA.getView(R.id.sell_1_layout);
				buy_1_layout = (RelativeLayout) CA.getView(R.id.buy_1_layout);
				buy_2_layout = (RelativeLayout) CA.getView(R.id.buy_2_layout);
				buy_3_layout = (RelativeLayout) CA.getView(R.id.buy_3_layout);
				buy_4_layout = (RelativeLayout) CA.getView(R.id.buy_4_layout);
				buy_5_layout = (RelativeLayout) CA.getView(R.id.buy_5_layout);
				
				sell_5_layout.setOnClickListener(clickLis);
				sell_4_layout.setOnClickListener(clickLis);
				sell_3_layout.setOnClickListener(clickLis);
				sell_2_layout.setOnClickListener(clickLis);
				sell_1_layout.setOnClickListener(clickLis);
				buy_1_layout.setOnClickListener(clickLis);
				buy_2_layout.setOnClickListener(clickLis);
				buy_3_layout.setOnClickListener(clickLis);
				buy_4_layout.setOnClickListener(clickLis);
				buy_5_layout.setOnClickListener(clickLis);
				
				sell_5_price_tv = (TextView) CA.getView(R.id.sell_5_price_tv);
				sell_4_price_tv = (TextView) CA.getView(R.id.sell_4_price_tv);
				
				sell_3_price_tv = (TextView) CA.getView(R.id.sell_3_price_tv);
				sell_2_price_tv = (TextView) CA.getView(R.id.sell_2_price_tv);
				sell_1_price_tv = (TextView) CA.getView(R.id.sell_1_price_tv);
				sell_5_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_5_liang_tv);
				sell_4_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_4_liang_tv);
				sell_3_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_3_liang_tv);
				sell_2_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_2_liang_tv);
				sell_1_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.sell_1_liang_tv);
				
				
				buy_1_price_tv = (TextView) CA.getView(R.id.buy_1_price_tv);
				buy_2_price_tv = (TextView) CA.getView(R.id.buy_2_price_tv);
				buy_3_price_tv = (TextView) CA.getView(R.id.buy_3_price_tv);
				buy_4_price_tv = (TextView) CA.getView(R.id.buy_4_price_tv);
				buy_5_price_tv = (TextView) CA.getView(R.id.buy_5_price_tv);
				
				buy_1_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_1_liang_tv);
				
				buy_2_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_2_liang_tv);
				buy_3_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_3_liang_tv);
				buy_4_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_4_liang_tv);
				buy_5_liang_tv = (BuySell5LiangTextView) CA.getView(R.id.buy_5_liang_tv);
				
				pankou_jinkai_tv = (FontFitTextView) CA.getView(R.id.pankou_jinkai_tv);
				pankou_zuoshou_tv = (FontFitTextView) CA.getView(R.id.pankou_zuoshou_tv);
				pankou_liangbi_tv = (TextView) CA.getView(R.id.pankou_liangbi_tv);
				pankou_waipan_tv = (FontFitTextView) CA.getView(R.id.pankou_waipan_tv);
				pankou_neipan_tv = (FontFitTextView) CA.getView(R.id.pankou_neipan_tv);

				pankou_weibi_tv = (TextView) CA.getView(R.id.pankou_weibi_tv);
				pankou_zongshou_tv = (TextView) CA.getView(R.id.pankou_zongshou_tv);
				pankou_xianshou_tv = (TextView) CA.getView(R.id.pankou_xianshou_tv);
				
				normal_mingxi_list = (ListView) CA.getView(R.id.normal_mingxi_list);
				normal_mingxi_list.setAdapter(null);	
				normal_pankou_layout.setVisibility(View.VISIBLE);
					
				CA.getView(R.id.qh_pankou_layout).setVisibility(View.GONE);
				CA.getView(R.id.zs_pankou_layout).setVisibility(View.GONE);
				
				stock_normal_head.setVisibility(View.VISIBLE);
				CA.getView(R.id.ganggu_normal_head).setVisibility(View.GONE);
			}
		} else {
			// Index instruments in market 32 reuse the normal layout with ganggu_normal_head,
			// looking up the same views as the non-index market-32 branch.
			if (wMarketID == 32) { 
			normal_pankou_layout = (LinearLayout) CA.getView(R.id.normal_pankou_layout);
			
			ganggu_normal_head = (LinearLayout) CA.getView(R.id.ganggu_normal_head);
		
			gg_sell_1_price_tv = (TextView) CA.getView(R.id.gg_sell_1_price_tv);
			gg_sell_1_liang_tv = (TextView) CA.getView(R.id.gg_sell_1_liang_tv );
			
			gg_buy_1_price_tv = (TextView) CA.getView(R.id.gg_buy_1_price_tv);
			gg_buy_1_liang_tv = (TextView) CA.getView(R.id.gg_buy_1_liang_tv);
			
			
			pankou_jinkai_tv = (FontFitTextView) CA.getView(R.id.pankou_jinkai_tv);
			pankou_zuoshou_tv = (FontFitTextView) CA.getView(R.id.pankou_zuoshou_tv);
			pankou_liangbi_tv = (TextView) CA.getView(R.id.pankou_liangbi_tv);
			pankou_waipan_tv = (FontFitTextView) CA.getView(R.id.pankou_waipan_tv);
			pankou_neipan_tv = (FontFitTextView) CA.getView(R.id.pankou_neipan_tv);
			
			pankou_weibi_tv = (TextView) CA.getView(R.id.pankou_weibi_tv);
			pankou_zongshou_tv = (TextView) CA.getView(R.id.pankou_zongshou_tv);
			pankou_xianshou_tv = (TextView) CA.getView(R.id.pankou_xianshou_tv);
			
			normal_mingxi_list = (ListView) CA.getView(R.id.normal_mingxi_list);	
			normal_mingxi_list.setAdapter(null);	
			normal_pankou_layout.setVisibility(View.VISIBLE);
		

			
			CA.getView(R.id.qh_pankou_layout).setVisibility(View.GONE);
			CA.getView(R.id.zs_pankou_layout).setVisibility(View.GONE);
			
			ganggu_normal_head.setVisibility(View.VISIBLE);
			CA.getView(R.id.stock_normal_head).setVisibility(View.GONE);
			
			
		}
		else{
			// Other index instruments use zs_pankou_layout; its list also receives touchLis, so
			// flings that start over it are seen.
			zs_pankou_layout = (LinearLayout) CA.getView(R.id.zs_pankou_layout);
			
			pankou_zs_jinkai_tv = (TextView) CA.getView(R.id.pankou_zs_jinkai_tv);
			pankou_zs_zuoshou_tv = (TextView) CA.getView(R.id.pankou_zs_zuoshou_tv);
			pankou_zs_zhenfu_tv = (TextView) CA.getView(R.id.pankou_zs_zhenfu_tv);
			pankou_zs_huanshou_tv = (TextView) CA.getView(R.id.pankou_zs_huanshou_tv);
			pankou_zs_junjia_tv = (TextView) CA.getView(R.id.pankou_zs_junjia_tv);
			pankou_zs_jiaquanjunjia_tv = (TextView) CA.getView(R.id.pankou_zs_jiaquanjunjia_tv);
			pankou_zs_shangzhangjiashu_tv = (TextView) CA.getView(R.id.pankou_zs_shangzhangjiashu_tv);
			pankou_zs_pingpanjiashu_tv = (TextView) CA.getView(R.id.pankou_zs_pingpanjiashu_tv);
			pankou_zs_xiadiejiashu_tv = (TextView) CA.getView(R.id.pankou_zs_xiadiejiashu_tv);
			
			zs_mingxi_list = (ListView) CA.getView(R.id.zs_mingxi_list);
			zs_mingxi_list.setOnTouchListener(touchLis);
			zs_mingxi_list.setAdapter(null);	
			zs_pankou_layout.setVisibility(View.VISIBLE);
			
		
			
			CA.getView(R.id.normal_pankou_layout).setVisibility(View.GONE);
			CA.getView(R.id.qh_pankou_layout).setVisibility(View.GONE);
		}
		}
	}
	

	/**
	 * Shared by the ten row layouts of the ten-row branch.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {	
		}
	};
	
	/**
	 * Any exception thrown while reading the message or rendering is caught and printed. It does
	 * not reach the caller, but the views may be left partly updated.
	 */
	public void onDataReceive(ANetMsg msg, final Const.ViewType type) {
		try {
			listener.onSuccess(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renders the current field values into whichever views initView looked up, using the same
	 * branch tests. The trade list adapter is rebuilt from mxData and kfZrsp on every call.
	 */
	private void setData(){
	
		if(!isZS){
			if (wMarketID == 32) { 
			
				
				KFloat kfMaxSl = new KFloat();
				
				for (int i = 0; i < kfSsl_s.length; i++) {
					kfMaxSl =KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
				}
				// COLORS_ZD is indexed by the comparison result plus one, so a result of -1, 0 or
				// 1 selects entry 0, 1 or 2. Prices are compared with kfZrsp.
				int color =Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
				gg_sell_1_price_tv.setTextColor(color);
				gg_sell_1_price_tv.setText(kfSjg_s[0].toString());
				gg_sell_1_liang_tv.setText(kfSsl_s[0].toString());
				
				for (int i = 0; i < kfBsl_s.length; i++) {
					kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
				}
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
				gg_buy_1_price_tv.setTextColor(color);
				gg_buy_1_price_tv.setText(kfBjg_s[0].toString());
				gg_buy_1_liang_tv.setText(kfBsl_s[0].toString());
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText(kfJrkp.toString());
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText(kfZrsp.toString());
				
				// kfLb is colored against the constant kfOne, whereas kfWb below is colored
				// against zero.
				KFloat kfOne = new KFloat(1,0,0);
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfLb, kfOne) + 1];
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText(kfLb.toString());
				
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText(kfWp.toString());
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText(kfNp.toString());
				 
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfWb, new KFloat(0)) + 1];
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText(kfWb.toString());
				
				pankou_zongshou_tv.setText(kfCjss.toString());
				// Shows the last element of nCjss_s: with nCjss_s holding 10, 20, 30, the cell
				// shows 30.
				pankou_xianshou_tv.setText("" + nCjss_s[nCjss_s.length - 1]);
				
				// is_sh_sz is set false here and true in the ten-row branch. The adapter is
				// installed only when the list view exists.
				PankouNormalMingXiAdapter adapter = new PankouNormalMingXiAdapter(CA.getActivity(), mxData,kfZrsp);
				adapter.is_sh_sz = false;  // 表示是港股
				if (normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(adapter);
				}
			}  else if((wMarketID == 17)
					||(wMarketID == 18)
					||(wMarketID == 20)
					||(wMarketID == 24)
					||(wMarketID == 31)){
				// Only index 0 of each side is shown. After HQQHFSZHMsg, index 0 of the ask arrays
				// holds that message's last ask entry, because the asks are stored reversed.
				int color = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
				qh_sell_1_price_tv.setTextColor(color);
				qh_sell_1_price_tv.setText(kfSjg_s[0].toString());
				qh_sell_1_liang_tv.setText(kfSsl_s[0].toString());
				
		
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
				qh_buy_1_price_tv.setTextColor(color);
				qh_buy_1_price_tv.setText(kfBjg_s[0].toString());
				qh_buy_1_liang_tv.setText(kfBsl_s[0].toString());
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
				pankou_qh_jinkai_tv.setTextColor(color);
				pankou_qh_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_jinkai_tv.setText(kfJrkp.toString());
				
				pankou_qh_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_zuoshou_tv.setText(kfZrsp.toString());
				
				pankou_qh_zongliang_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_zongliang_tv.setText(kfCjss.toString());
				
				
				pankou_qh_xianshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_xianshou_tv.setText("" + nCjss_s[nCjss_s.length - 1]);
				
				pankou_qh_chicang_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_chicang_tv.setText(kfCcl.toString());
				
				pankou_qh_cangcha_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_cangcha_tv.setText(kfCc.toString());
				
	
				pankou_qh_jiesuan_tv.setText(kfHsj.toString());
				pankou_qh_qianjie_tv.setText(kfZhsj.toString());
			
				// The adapter receives whatever mxData holds: six columns per trade after
				// HQQHFSZHMsg, or the four-array shape if an HQFBMsg arrived since.
				PankouQHMingXiAdapter adapter = new PankouQHMingXiAdapter(CA.getActivity(), mxData,kfZrsp);
				if(qh_mingxi_list != null) {
					qh_mingxi_list.setAdapter(adapter);
				}
			}
			else {
				bankuai_name_tv.setText(bkName.toString());
				
				// kfBkZf is colored by comparison with zero and printed with a % suffix through
				// toString("%").
				int color = Colors.COLORS_ZD[KFloatUtils.compare(kfBkZf, new KFloat(0)) + 1];
				bankuai_zhangdie_tv.setTextColor(color);
				bankuai_zhangdie_tv.setText(kfBkZf.toString("%"));
				
				
				// kfMaxSl first collects the largest ask volume, so sell cells are scaled against
				// asks only. The loop before the buy rows widens it with bid volumes, so buy cells
				// use the maximum of both sides. Example: asks peaking at 500 and bids at 800 give
				// 500 for the sell rows and 800 for the buy rows.
				KFloat kfMaxSl = new KFloat();
				
				for (int i = 0; i < kfSsl_s.length; i++) {
					kfMaxSl =KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
				}
				color =Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
				sell_5_price_tv.setTextColor(color);
				sell_5_price_tv.setText(kfSjg_s[0].toString());
				sell_5_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[0]);
				
				
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[1], kfZrsp) + 1];
				sell_4_price_tv.setTextColor(color);
				sell_4_price_tv.setText(kfSjg_s[1].toString());
				sell_4_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[1]);
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[2], kfZrsp) + 1];
				sell_3_price_tv.setTextColor(color);
				sell_3_price_tv.setText(kfSjg_s[2].toString());
				sell_3_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[2]);
				
				
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[3], kfZrsp) + 1];
				sell_2_price_tv.setTextColor(color);
				sell_2_price_tv.setText(kfSjg_s[3].toString());
				sell_2_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[3]);
				
				 
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[4], kfZrsp) + 1];
				sell_1_price_tv.setTextColor(color);
				sell_1_price_tv.setText(kfSjg_s[4].toString());
				sell_1_liang_tv.setLiangValue(kfMaxSl, kfSsl_s[4]);
				
				for (int i = 0; i < kfBsl_s.length; i++) {
					kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
				}
				color =Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
				buy_1_price_tv.setTextColor(color);
				buy_1_price_tv.setText(kfBjg_s[0].toString());
				buy_1_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[0]);
				
				
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[1], kfZrsp) + 1];
				buy_2_price_tv.setTextColor(color);
				buy_2_price_tv.setText(kfBjg_s[1].toString());
				buy_2_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[1]);
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[2], kfZrsp) + 1];
				buy_3_price_tv.setTextColor(color);
				buy_3_price_tv.setText(kfBjg_s[2].toString());
				buy_3_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[2]);
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[3], kfZrsp) + 1];
				buy_4_price_tv.setTextColor(color);
				buy_4_price_tv.setText(kfBjg_s[3].toString());
				buy_4_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[3]);
				
				
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[4], kfZrsp) + 1];
				buy_5_price_tv.setTextColor(color);
				buy_5_price_tv.setText(kfBjg_s[4].toString());
				buy_5_liang_tv.setLiangValue(kfMaxSl, kfBsl_s[4]);
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText(kfJrkp.toString());
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText(kfZrsp.toString());
				
				KFloat kfOne = new KFloat(1,0,0);
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfLb, kfOne) + 1];
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText(kfLb.toString());
				
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText(kfWp.toString());
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText(kfNp.toString());
				 
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfWb, new KFloat(0)) + 1];
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText(kfWb.toString());
				
				pankou_zongshou_tv.setText(kfCjss.toString());
				pankou_xianshou_tv.setText("" + nCjss_s[nCjss_s.length - 1]);
				
				PankouNormalMingXiAdapter adapter = new PankouNormalMingXiAdapter(CA.getActivity(), mxData,kfZrsp);
				adapter.is_sh_sz = true;  // 表示是沪深
				if (normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(adapter);
				}	
			}
		}else{
			// Index instruments in market 32 render like the non-index market-32 branch, but list
			// their trades with PankouZSMingXiAdapter.
			if (wMarketID == 32) { 
				KFloat kfMaxSl = new KFloat();
				
				for (int i = 0; i < kfSsl_s.length; i++) {
					kfMaxSl =KFloatUtils.max(kfMaxSl, kfSsl_s[i]);
				}
				int color =Colors.COLORS_ZD[KFloatUtils.compare(kfSjg_s[0], kfZrsp) + 1];
				gg_sell_1_price_tv.setTextColor(color);
				gg_sell_1_price_tv.setText(kfSjg_s[0].toString());
				gg_sell_1_liang_tv.setText(kfSsl_s[0].toString());
				
				for (int i = 0; i < kfBsl_s.length; i++) {
					kfMaxSl = KFloatUtils.max(kfMaxSl, kfBsl_s[i]);
				}
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfBjg_s[0], kfZrsp) + 1];
				gg_buy_1_price_tv.setTextColor(color);
				gg_buy_1_price_tv.setText(kfBjg_s[0].toString());
				gg_buy_1_liang_tv.setText(kfBsl_s[0].toString());
				
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText(kfJrkp.toString());
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText(kfZrsp.toString());
				
				KFloat kfOne = new KFloat(1,0,0);
				
				color =  Colors.COLORS_ZD[KFloatUtils.compare(kfLb, kfOne) + 1];
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText(kfLb.toString());
				
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText(kfWp.toString());
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText(kfNp.toString());
				 
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfWb, new KFloat(0)) + 1];
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText(kfWb.toString());
				
				pankou_zongshou_tv.setText(kfCjss.toString());
				pankou_xianshou_tv.setText("" + nCjss_s[nCjss_s.length - 1]);
				
				PankouZSMingXiAdapter adapter = new PankouZSMingXiAdapter(CA.getActivity(), mxData,kfZrsp);
				if (normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(adapter);
				}
				
			} else {
				// kfJrkp, kfJJ and kfJQJJ are colored against kfZrsp; kfZf and kfHs get a % suffix
				// and keep their color.
				int color =Colors.COLORS_ZD[KFloatUtils.compare(kfJrkp, kfZrsp) + 1];
				pankou_zs_jinkai_tv.setTextColor(color);
				pankou_zs_jinkai_tv.setText(kfJrkp.toString());
				pankou_zs_zuoshou_tv.setText(kfZrsp.toString());
				pankou_zs_zhenfu_tv.setText(kfZf.toString("%"));
				pankou_zs_huanshou_tv.setText(kfHs.toString("%"));
				color =Colors.COLORS_ZD[KFloatUtils.compare(kfJJ, kfZrsp) + 1];
				pankou_zs_junjia_tv.setTextColor(color);
				pankou_zs_junjia_tv.setText(kfJJ.toString());
				color = Colors.COLORS_ZD[KFloatUtils.compare(kfJQJJ, kfZrsp) + 1];
				pankou_zs_jiaquanjunjia_tv.setTextColor(color);
				pankou_zs_jiaquanjunjia_tv.setText(kfJQJJ.toString());
				pankou_zs_pingpanjiashu_tv.setText(kfPP.toString());
				// The short counts are wrapped as new KFloat(w, 0, 0) and shown through KFloat's
				// toString.
				pankou_zs_shangzhangjiashu_tv.setText(new KFloat(wZjs, 0, 0).toString());
				pankou_zs_xiadiejiashu_tv.setText(new KFloat(wDjs, 0, 0).toString());
				
				PankouZSMingXiAdapter adapter = new PankouZSMingXiAdapter(CA.getActivity(), mxData,kfZrsp);
				if(zs_mingxi_list != null) {
					zs_mingxi_list.setAdapter(adapter);
				}
			
			}
		}
	}

	/**
	 * Puts placeholders into the current branch's views and detaches the trade list. onBind calls
	 * it once; it is public, so a caller can clear the pane again.
	 */
	public void resetData(){
		// This one color replaces every text color that setData would otherwise derive from a
		// comparison.
		int color = Colors.COLORS_FS_KX_TOP[3];
	  
		if(!isZS){
			if (wMarketID == 32) { 
				gg_sell_1_price_tv.setTextColor(color);
				gg_sell_1_price_tv.setText("--");
				gg_sell_1_liang_tv.setText("--");
				
				gg_buy_1_price_tv.setTextColor(color);
				gg_buy_1_price_tv.setText("--");
				gg_buy_1_liang_tv.setText("--");
				
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText("--");
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText("--");
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText("--");
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText("--");
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText("--");
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText("--");
				pankou_zongshou_tv.setText("--");
				pankou_xianshou_tv.setText("--");
				
				if(normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(null);
				}
			} else if((wMarketID == 17)
					||(wMarketID == 18)
					||(wMarketID == 20)
					||(wMarketID == 24)
					||(wMarketID == 31)){
				
				qh_sell_1_price_tv.setTextColor(color);
				qh_sell_1_price_tv.setText("--");
				qh_sell_1_liang_tv.setText("--");
				
				qh_buy_1_price_tv.setTextColor(color);
				qh_buy_1_price_tv.setText("--");
				qh_buy_1_liang_tv.setText("--");
				
				pankou_qh_jinkai_tv.setTextColor(color);
				pankou_qh_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_jinkai_tv.setText("--");
				pankou_qh_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_zuoshou_tv.setText("--");
				pankou_qh_zongliang_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_zongliang_tv.setText("--");
				pankou_qh_xianshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_xianshou_tv.setText("--");
				pankou_qh_chicang_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_chicang_tv.setText("--");
				pankou_qh_cangcha_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_qh_cangcha_tv.setText("--");
				
				pankou_qh_jiesuan_tv.setText("--");
				pankou_qh_qianjie_tv.setText("--");
				
				if(qh_mingxi_list != null) {
					qh_mingxi_list.setAdapter(null);
				}
			}else{
				bankuai_name_tv.setTextColor(color);
				bankuai_name_tv.setText("--");
				bankuai_zhangdie_tv.setTextColor(color);
				// Percentage cells get fixed literal placeholders instead of "--", both here and
				// in the index branch.
				bankuai_zhangdie_tv.setText("0.00%");
				
				sell_5_price_tv.setTextColor(color);
				sell_5_price_tv.setText("--");
				sell_5_liang_tv.setText("--");
				
				sell_4_price_tv.setTextColor(color);
				sell_4_price_tv.setText("--");
				sell_4_liang_tv.setText("--");
				
				
				sell_3_price_tv.setTextColor(color);
				sell_3_price_tv.setText("--");
				sell_3_liang_tv.setText("--");
				
				sell_2_price_tv.setTextColor(color);
				sell_2_price_tv.setText("--");
				sell_2_liang_tv.setText("--");
				
				sell_1_price_tv.setTextColor(color);
				sell_1_price_tv.setText("--");
				sell_1_liang_tv.setText("--");
				
				buy_1_price_tv.setTextColor(color);
				buy_1_price_tv.setText("--");
				buy_1_liang_tv.setText("--");
				
				
				buy_2_price_tv.setTextColor(color);
				buy_2_price_tv.setText("--");
				buy_2_liang_tv.setText("--");
				
				buy_3_price_tv.setTextColor(color);
				buy_3_price_tv.setText("--");
				buy_3_liang_tv.setText("--");
				
				buy_4_price_tv.setTextColor(color);
				buy_4_price_tv.setText("--");
				buy_4_liang_tv.setText("--");
				
				buy_5_price_tv.setTextColor(color);
				buy_5_price_tv.setText("--");
				buy_5_liang_tv.setText("--");
				
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText("--");
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText("--");
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText("--");
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText("--");
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText("--");
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText("--");
				pankou_zongshou_tv.setText("--");
				pankou_xianshou_tv.setText("--");
				
				if(normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(null);
				}
			}
		}else{
			if (wMarketID == 32) { 
				gg_sell_1_price_tv.setTextColor(color);
				gg_sell_1_price_tv.setText("--");
				gg_sell_1_liang_tv.setText("--");
				
				gg_buy_1_price_tv.setTextColor(color);
				gg_buy_1_price_tv.setText("--");
				gg_buy_1_liang_tv.setText("--");
				
				pankou_jinkai_tv.setTextColor(color);
				pankou_jinkai_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_jinkai_tv.setText("--");
				pankou_zuoshou_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_zuoshou_tv.setText("--");
				pankou_liangbi_tv.setTextColor(color);
				pankou_liangbi_tv.setText("--");
				pankou_waipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_waipan_tv.setText("--");
				pankou_neipan_tv.setUserTextSize(Res.getDimen("buy_sell_5_min"), Res.getDimen("buy_sell_5_max"));
				pankou_neipan_tv.setText("--");
				pankou_weibi_tv.setTextColor(color);
				pankou_weibi_tv.setText("--");
				pankou_zongshou_tv.setText("--");
				pankou_xianshou_tv.setText("--");
				
				if(normal_mingxi_list != null) {
					normal_mingxi_list.setAdapter(null);
				}
				
			} else {
				pankou_zs_jinkai_tv.setTextColor(color);
				pankou_zs_jinkai_tv.setText("--");
				pankou_zs_zuoshou_tv.setText("--");
				pankou_zs_zhenfu_tv.setText("0.00%");
				pankou_zs_huanshou_tv.setText(".000%");
				pankou_zs_junjia_tv.setTextColor(color);
				pankou_zs_junjia_tv.setText("--");
				pankou_zs_jiaquanjunjia_tv.setTextColor(color);
				pankou_zs_jiaquanjunjia_tv.setText("--");
				pankou_zs_pingpanjiashu_tv.setText("--");
				pankou_zs_shangzhangjiashu_tv.setText("--");
				pankou_zs_xiadiejiashu_tv.setText("--");
				
				if(zs_mingxi_list != null) {
					zs_mingxi_list.setAdapter(null);
				}
			}
		}
	}
	
	/**
	 * Maps each message type into the fields. HQFSZHMsg fills the general quote, the levels, the
	 * trades and nCjss_s. HQFBMsg replaces kfZrsp, stockName and mxData. HQQHFSZHMsg fills its own
	 * quote set. Fields a message does not carry keep their earlier values.
	 */
	public class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQFSZHMsg) {
				final HQFSZHMsg hqfsMsg = (HQFSZHMsg) msg;
				kfZrsp = new KFloat(hqfsMsg.resp_nZrsp);
				kfJrkp = new KFloat(hqfsMsg.resp_nJrkp);
				kfZf = new KFloat(hqfsMsg.resp_nZf);
				kfHs = new KFloat(hqfsMsg.resp_nHSL);
				
				kfJJ = new KFloat(hqfsMsg.resp_nJJ);
				kfJQJJ = new KFloat(hqfsMsg.resp_nJQJJ);
				kfPP = new KFloat(hqfsMsg.resp_nPP);
				wZjs = hqfsMsg.resp_wZjs;
				wDjs = hqfsMsg.resp_wDjs;
				
				kfCjss = new KFloat();
				kfCjss.init(hqfsMsg.resp_nCjss);
				bkName = hqfsMsg.resp_wsBKName;
				kfBkZf = new KFloat(hqfsMsg.resp_nBKZF);
				kfLb = new KFloat(hqfsMsg.resp_nLb); // 量比
				kfWp = new KFloat(hqfsMsg.resp_nBuyp);   // 外盘
				kfNp = new KFloat(hqfsMsg.resp_nSelp);    // 内盘
				kfWb = new KFloat(hqfsMsg.resp_nWb);   // 委比
								
				// 委买委卖
				final int mmCount = hqfsMsg.resp_wMMFADataCount;
				// A message that reports no levels keeps the arrays from the previous message.
				if (mmCount > 0) {
					// Arrays get at least five slots, so the ten-row pane can index 0 to 4; slots
					// not filled below stay empty KFloats.
					final int mmSize = Math.max(mmCount, 5);
					// With fewer than five levels the five-row pane keeps the best ask at index 4;
					// market 32 reads index 0 only, so its asks start there.
					final int askFrom = wMarketID == 32 ? 0 : mmSize - mmCount;
					kfBjg_s = new KFloat[mmSize];
					kfBsl_s = new KFloat[mmSize];
					kfSjg_s = new KFloat[mmSize];
					kfSsl_s = new KFloat[mmSize];
					for (int i = 0; i < mmSize; i++) {
						kfBjg_s[i] = new KFloat();
						kfBsl_s[i] = new KFloat();
						kfSjg_s[i] = new KFloat();
						kfSsl_s[i] = new KFloat();
					}
					// Example with mmCount 3 outside market 32: mmSize is 5 and askFrom is 2.
					// kfSjg_s[2], [3] and [4] receive resp_nSjg_s[2], [1] and [0]. Bids land in
					// kfBjg_s[0] to [2], and [3] and [4] stay empty. In market 32 askFrom is 0, so
					// kfSjg_s[0] receives resp_nSjg_s[2].
					for (int i = 0; i < mmCount; i++) {
						kfBjg_s[i] = new KFloat(hqfsMsg.resp_nBjg_s[i]);
						kfBsl_s[i] = new KFloat(hqfsMsg.resp_nBsl_s[i]);
						kfSjg_s[askFrom + i] = new KFloat(hqfsMsg.resp_nSjg_s[mmCount - 1 - i]);
						kfSsl_s[askFrom + i] = new KFloat(hqfsMsg.resp_nSsl_s[mmCount - 1 - i]);
					}
				}
				// 分笔成交
				mxData = new int[hqfsMsg.resp_wFBDataCount][4];
				// One row per trade, in message order; a count of zero leaves a zero-length array.
				for (int i = 0; i < hqfsMsg.resp_wFBDataCount; i++) {
					mxData[i][0] = hqfsMsg.resp_dwFBTime_s[i]; // 分笔时间
					mxData[i][1] = hqfsMsg.resp_bFBCjlb_s[i];  // 分笔成交类别
					mxData[i][2] = hqfsMsg.resp_nFBZjcj_s[i];  // 分笔成交价
					mxData[i][3] = hqfsMsg.resp_nFBCjss_s[i];  // 分笔成交量
				}
				// The message's array is assigned by reference, not copied.
				nCjss_s = hqfsMsg.resp_nCjss_s;
			} else if (msg instanceof HQFBMsg) {
				final HQFBMsg hqfbMsg = ((HQFBMsg)msg);
				// 成交明细
				final short wAllCount = hqfbMsg.resp_wCount;
			    // HQFBMsg supplies only kfZrsp and stockName; the other quote fields and nCjss_s
			    // keep the values from earlier messages.
			    kfZrsp = new KFloat(hqfbMsg.resp_nZrsp);
			    stockName = hqfbMsg.resp_pszName;
				// This message stores four column arrays of wAllCount entries instead of rows, and
				// fills them in reverse message order. Example: with wAllCount 3, mxData[2] holds
				// resp_nZjcj_s[2], [1] and [0].
				mxData = new int[4][wAllCount];
				for (int i = 0; i < wAllCount; i++) {
					mxData[0][i] = hqfbMsg.resp_nTime_s[wAllCount - 1 - i];  //时间
					mxData[1][i] = hqfbMsg.resp_bCjlb_s[wAllCount - 1 - i]; // 成交类别
					mxData[2][i] = hqfbMsg.resp_nZjcj_s[wAllCount - 1 - i];
					mxData[3][i] = hqfbMsg.resp_nCjss_s[wAllCount - 1 - i];
				}
			} else if (msg instanceof HQZXMsg) {
			} else if (msg instanceof XXHQLBMsg) {
				
			}
			// Tested outside the chain above, so this check runs whichever branch of that chain
			// matched.
			if (msg instanceof HQQHFSZHMsg) {
				final HQQHFSZHMsg hqfsMsg = (HQQHFSZHMsg) msg;
		
				kfZrsp = new KFloat(hqfsMsg.resp_nZrsp);
				kfJrkp = new KFloat(hqfsMsg.resp_nJrkp);
				kfZf = new KFloat(hqfsMsg.resp_nZf);
					
				
				
				kfCjss = new KFloat();
				kfCjss.init(hqfsMsg.resp_nCjss);
			
				kfLb = new KFloat(hqfsMsg.resp_nLb); // 量比
				kfWp = new KFloat(hqfsMsg.resp_nBuyp);   // 外盘
				kfNp = new KFloat(hqfsMsg.resp_nSelp);    // 内盘
				kfWb = new KFloat(hqfsMsg.resp_nWb);   // 委比
				kfCjjj = new KFloat(hqfsMsg.resp_nCjjj);   //成交均价
				kfCcl = new KFloat(hqfsMsg.resp_nCcl);    //持仓量
				kfCc = new KFloat(hqfsMsg.resp_nCc);   //仓差
				kfZhsj = new KFloat(hqfsMsg.resp_nZhsj);   // 昨结算
				kfHsj = new KFloat(hqfsMsg.resp_nHsj);	// 结算价
				// 委买委卖
				final int mmCount = hqfsMsg.resp_wMMFADataCount;
				// Unlike HQFSZHMsg, these arrays get exactly mmCount entries with no padding. The
				// asks are stored reversed from index 0, so kfSjg_s[0] holds the message's last
				// ask.
				if (mmCount > 0) {
					kfBjg_s = new KFloat[mmCount];
					kfBsl_s = new KFloat[mmCount];
					kfSjg_s = new KFloat[mmCount];
					kfSsl_s = new KFloat[mmCount];
					for (int i = 0; i < mmCount; i++) {
						kfBjg_s[i] = new KFloat(hqfsMsg.resp_nBjg_s[i]);
						kfBsl_s[i] = new KFloat(hqfsMsg.resp_nBsl_s[i]);
						kfSjg_s[i] = new KFloat(hqfsMsg.resp_nSjg_s[mmCount - 1 - i]);
						kfSsl_s[i] = new KFloat(hqfsMsg.resp_nSsl_s[mmCount - 1 - i]);
					}
				}
				// 分笔成交
				mxData = new int[hqfsMsg.resp_wFBDataCount][6];
				// Six columns per trade. Column 1 holds resp_bCjxz_s and column 5 holds
				// resp_bFBCjlb_s, which HQFSZHMsg puts in column 1, so the row layouts of the two
				// messages differ.
				for (int i = 0; i < hqfsMsg.resp_wFBDataCount; i++) {
					mxData[i][0] = hqfsMsg.resp_dwFBTime_s[i]; // 分笔时间
					mxData[i][1] = hqfsMsg.resp_bCjxz_s[i];  // 成交性质
					mxData[i][2] = hqfsMsg.resp_nFBZjcj_s[i];  // 分笔成交价
					mxData[i][3] = hqfsMsg.resp_nFBCjss_s[i];  // 分笔成交量
					mxData[i][4] = hqfsMsg.resp_nFBCc_s[i];  // 分笔仓差
					mxData[i][5] = hqfsMsg.resp_bFBCjlb_s[i];  // 分笔成交类别
				}
				nCjss_s = hqfsMsg.resp_nCjss_s;
		}
			// Rendering follows every message, including HQZXMsg, XXHQLBMsg and any other type,
			// none of which change a field.
			setData();
		
	}
	}
}
