/*
 * Drives a sliding panel where the user sets price alerts for one stock or index code, then
 * submits them as one batch subscription request. The flow is onBind then initView, which binds
 * the widgets and listeners; setYJXX, which fills the form from existing subscriptions and stores
 * each order id as a widget tag; and yjdz, which reads the form into six parallel lists and sends
 * them through XTServices.xt_yjdz. The check box and focus listeners keep each check box in step
 * with its text field. NetListener closes the panel and switches the content frame once the server
 * accepts the request.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.iact.Panel;
import com.fennovik.androidpad.iact.interpolator.EasingType;
import com.fennovik.androidpad.iact.interpolator.ExpoInterpolator;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.XTServices;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警设置
 */
public class YuJingSetHandle extends ADefaultViewHandle implements Panel.OnPanelListener{
	
	/**
	 * Holds the bundle passed to onBind; nothing else in this class reads it.
	 */
	protected Bundle mBundle;
	private ImageView yujing_set_handle;
	
	/**
	 * These flags are sent as each entry's zdbj value, and setYJXX compares incoming rows against
	 * them.
	 */
	private final String ZDBJ_Z = "1"; // 上涨
	private final String ZDBJ_D = "2";// 下跌
	private Panel yujing_set_panel;

	// 事件对象
	private NetListener mNetListener = new NetListener();

	// -- 控件 --
	private TextView tv_stockname = null;
	private TextView tv_stockcode = null;
	private CheckBox chb_zhangfu = null;
	private CheckBox chb_diefu = null;
	private CheckBox chb_shangzhang = null;
	private CheckBox chb_xiadie = null;
	private CheckBox chb_zhangdieting = null;

	private EditText et_zhangfu = null;
	private EditText et_diefu = null;
	private EditText et_shangzhang = null;
	private EditText et_xiadie = null;

	private TextView tv_shangzhang_dw = null;
	private TextView tv_xiadie_dw =  null;
	private LinearLayout llayout_zhangdieting = null;
	private Button btn_yujing_set_sms = null;
	private Button btn_yujing_set_app = null;

	// 股票代码
	private String stockCode = "";
	/**
	 * Set by setZSView; when true, yjdz sends service ids 8222/8223 instead of 8201/8202 for the
	 * rise/fall and percent alerts.
	 */
	private boolean isZS = false;
	
	/**
	 * These six lists are parallel: index i of each describes one entry of the request. Every
	 * branch in yjdz must add exactly one element to each list, or requestYJDZ would build arrays
	 * of different lengths.
	 */
	List<Short> orderTypeList = new ArrayList<Short>(); // 委托类型
	List<Integer> orderIdList = new ArrayList<Integer>(); // 订单号
	List<Integer> serviceIdList = new ArrayList<Integer>(); // 业务编号
	List<String> stockCodeList = new ArrayList<String>(); // 商品代码
	List<String> zdValueList = new ArrayList<String>(); // 涨跌值
	List<String> zdbjList = new ArrayList<String>(); // 涨跌标记
	

	/**
	 * Unchecking one of the four value check boxes empties its text field, so a stale number
	 * cannot be submitted later. Checking a box does nothing here. The limit-up/down box has no
	 * listener of this kind.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			
			CheckBox cb = (CheckBox)view;
			if(cb.isChecked()){
			}else{
				if(cb == chb_shangzhang) { // 上涨
					et_shangzhang.setText("");
					
				}else if(cb == chb_xiadie) { // 下跌
					et_xiadie.setText("");
					
				}else if(cb == chb_zhangfu) { // 涨幅
					et_zhangfu.setText("");
					
				}else if(cb == chb_diefu) { // 跌幅
					et_diefu.setText("");
					
				}
			}
		}
	};

	/**
	 * Focusing a value field checks its box, so typing a number selects that alert. Leaving the
	 * field blank (whitespace counts as blank) unchecks the box again.
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			
			if (hasFocus) {
				EditText et = (EditText)view;
				
				if(et == et_shangzhang) { // 上涨
					chb_shangzhang.setChecked(true);
					
				}else if(et == et_xiadie) { // 下跌
					chb_xiadie.setChecked(true);
					
				}else if(et == et_zhangfu) { // 涨幅
					chb_zhangfu.setChecked(true);
					
				}else if(et == et_diefu) { // 跌幅
					chb_diefu.setChecked(true);
					
				}
				
			} else {
				EditText et = (EditText)view;
				String value = et.getText().toString();
				
				if(et == et_shangzhang) { // 上涨
					if("".equals(value.trim())) {
						chb_shangzhang.setChecked(false);
					}
				}else if(et == et_xiadie) { // 下跌
					if("".equals(value.trim())) {
						chb_xiadie.setChecked(false);
					}
				}else if(et == et_zhangfu) { // 涨幅
					if("".equals(value.trim())) {
						chb_zhangfu.setChecked(false);
					}
				}else if(et == et_diefu) { // 跌幅
					if("".equals(value.trim())) {
						chb_diefu.setChecked(false);
					}
				}
			}
		}
	};

	/**
	 * Routes clicks from the panel handle and the two buttons by view id.
	 */
	private View.OnClickListener clickLis = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			final int id = v.getId();
			if(id == R.id.yujing_set_handle){ // 预警设置句柄
				// Closing the panel here also rebinds the top-left frame with MAIN_FLAG 0,
				// reversing the MAIN_FLAG 16 set in setYJXX.
				yujing_set_panel.setOpen(false, true);
				bundle.putInt("MAIN_FLAG", 0);
				ViewGuide.reBindView("base_frame_top_left", bundle);
			}else if (id == R.id.btn_yujing_set_sms) { // 启用短信预警服务
				Sys.showMessage("暂未开放短信预警功能，敬请期待！");
			} else if (id == R.id.btn_yujing_set_app) { // 启用掌证通预警服务
				yjdz();
			}
		};
	};

	/**
	 * Resets the index flag and takes the code from the bundle; setYJXX later overwrites both for
	 * the stock actually shown.
	 */
	@Override
	public void onBind(final IContext context, final Bundle bundle, final ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.mBundle = bundle;
		isZS = false;
		stockCode = bundle.getString("code");
		
		initView();
	}

	/**
	 * Looks up every widget and wires the listeners. It must run before setYJXX, yjdz or
	 * togglePanel, since those dereference these fields.
	 */
	private void initView() {
		yujing_set_panel = (Panel) CA.getView(R.id.yujing_set_panel);
		yujing_set_panel.setInterpolator(new ExpoInterpolator(EasingType.Type.OUT));
		tv_stockname = (TextView) CA.getView("tv_stockname");
		tv_stockcode = (TextView) CA.getView("tv_stockcode");

		chb_zhangfu = (CheckBox) CA.getView("chb_zhangfu");
		chb_diefu = (CheckBox) CA.getView("chb_diefu");
		chb_shangzhang = (CheckBox) CA.getView("chb_shangzhang");
		chb_xiadie = (CheckBox) CA.getView("chb_xiadie");
		chb_zhangdieting = (CheckBox) CA.getView("chb_zhangdieting");

		et_zhangfu = (EditText) CA.getView("et_zhangfu");
		et_diefu = (EditText) CA.getView("et_diefu");
		et_shangzhang = (EditText) CA.getView("et_shangzhang");
		et_xiadie = (EditText) CA.getView("et_xiadie");

		btn_yujing_set_sms = (Button) CA.getView("btn_yujing_set_sms");
		btn_yujing_set_sms.setOnClickListener(clickLis);
		
		btn_yujing_set_app = (Button) CA.getView("btn_yujing_set_app");
		btn_yujing_set_app.setOnClickListener(clickLis);
		
		yujing_set_handle = (ImageView) CA.getView(R.id.yujing_set_handle);
		yujing_set_handle.setOnClickListener(clickLis);
		
		et_xiadie.setOnFocusChangeListener(focusListener);
		et_zhangfu.setOnFocusChangeListener(focusListener);
		et_diefu.setOnFocusChangeListener(focusListener);
		et_shangzhang.setOnFocusChangeListener(focusListener);
		
		chb_zhangfu.setOnClickListener(clickListener);
		chb_diefu.setOnClickListener(clickListener);
		chb_shangzhang.setOnClickListener(clickListener);
		chb_xiadie.setOnClickListener(clickListener);
		
		tv_shangzhang_dw = (TextView) CA.getView("tv_shangzhang_dw");
		tv_xiadie_dw = (TextView) CA.getView("tv_xiadie_dw");
		llayout_zhangdieting = (LinearLayout) CA.getView("llayout_zhangdieting");
	}
	

	/**
	 * Treats only the codes "999999" and "399001" as an index. For an index, the labels use the
	 * point unit and the limit-up/down row is hidden. For example, setZSView("399001") sets isZS
	 * to true, so a rise alert goes out with service id 8222.
	 */
	private void setZSView(String scode) {
		if(("999999".equals(scode) || "399001".equals(scode))) { // 指数
			isZS = true;
			chb_shangzhang.setText("指数上涨到");
			chb_xiadie.setText("指数下跌到");
			tv_shangzhang_dw.setText("点");
			tv_xiadie_dw.setText("点");
			llayout_zhangdieting.setVisibility(Button.GONE);
		}else{
			isZS = false;
			chb_shangzhang.setText("股价上涨到");
			chb_xiadie.setText("股价下跌到");
			tv_shangzhang_dw.setText("元");
			tv_xiadie_dw.setText("元");
			llayout_zhangdieting.setVisibility(Button.VISIBLE);
		}
	}
	
	// 预警订阅
	public void yjdz(){
		// Empties the lists first so a second submit does not resend the entries of the first.
		clearList();
		/*********************************股价上涨*****************************************************/
		
		if(chb_shangzhang.getTag() == null) {
			if(chb_shangzhang.isChecked()){
				//1、若选择了订阅，并且填写的涨跌值不为0，订阅订单号ID为0，订阅过程
				String zdValue = et_shangzhang.getText().toString();
				// The empty check runs first so Double.parseDouble, which throws
				// NumberFormatException on empty or non-numeric text, is only reached with typed
				// text.
				if (StringUtils.isEmpty(zdValue) || Double.parseDouble(zdValue)==0) {
					chb_shangzhang.setChecked(false);	
				}else{
					orderTypeList.add((short)1);
					orderIdList.add(0);
					serviceIdList.add(isZS ? 8222 : 8201);//上涨的业务编号为8201，指数为8222
					stockCodeList.add(stockCode);
					zdValueList.add(zdValue);
					zdbjList.add(ZDBJ_Z);
				}	
			}
		}else{				//2、如果有两种情况，对订单进行修改，业务编号填写和原订阅一致
				String zdValue = et_shangzhang.getText().toString();
				// A cancel entry still carries the field's current text, which may be empty, as
				// its value.
				if (StringUtils.isEmpty(zdValue) || Double.parseDouble(zdValue)==0) {//（1）如果涨跌值为空或为0，那么就取消订阅
					orderTypeList.add((short)0);
					chb_shangzhang.setChecked(false);	
				}else{ //（2）选择了订阅，并且填写的涨跌值不为0，则修改上次设置的波动
					orderTypeList.add((short)2);
					
				}
				// The tag is the order id string that setYJXX stored; text that is not an integer
				// makes Integer.parseInt throw.
				orderIdList.add(Integer.parseInt((String)chb_shangzhang.getTag()));
				serviceIdList.add(isZS ? 8222 : 8201);//上涨的业务编号为8201，指数为8222
				stockCodeList.add(stockCode);
				zdValueList.add(zdValue);
				zdbjList.add(ZDBJ_Z);
		}
		
		/*********************************股价下跌*****************************************************/
		
		if(chb_xiadie.getTag() == null) {//1、若选择了订阅，并且填写的涨跌值不为0，订阅订单号ID为0，订阅过程
			if(chb_xiadie.isChecked()){
				String zdValue = et_xiadie.getText().toString();
				if (StringUtils.isEmpty(zdValue) || Double.parseDouble((zdValue))==0) {
					chb_xiadie.setChecked(false);
				}else{
					orderTypeList.add((short)1);
					orderIdList.add(0);
					serviceIdList.add(isZS ? 8222 : 8201);//下跌的业务编号为8201，指数为8222
					stockCodeList.add(stockCode);
					zdValueList.add(zdValue);
					zdbjList.add(ZDBJ_D);
				}	
			}
		}else{//2、有两种情况，对订单进行修改，业务编号填写和原订阅一致
			String zdValue = et_xiadie.getText().toString();
			if (StringUtils.isEmpty(zdValue) || Double.parseDouble(zdValue)==0) {//（1）如果涨跌值为空或为0，那么就取消订阅
				chb_xiadie.setChecked(false);
				orderTypeList.add((short)0);	
			}else{ //（2）选择了订阅，并且填写的涨跌值不为0，则修改上次设置的波动
				orderTypeList.add((short)2);
			}
			orderIdList.add(Integer.parseInt((String)chb_xiadie.getTag()));
			serviceIdList.add(isZS ? 8222 : 8201);//下跌的业务编号为8201，指数为8222
			stockCodeList.add(stockCode);
			zdValueList.add(zdValue);
			zdbjList.add(ZDBJ_D);
		}
		
		/*********************************涨幅*****************************************************/
		
		if(chb_zhangfu.getTag() == null) {//1、若选择了订阅，并且填写的涨跌值不为0，订阅订单号ID为0，订阅过程
			if(chb_zhangfu.isChecked()){
				String zdValue = et_zhangfu.getText().toString();
				if (StringUtils.isEmpty(zdValue) || Double.parseDouble((zdValue))==0) {
					chb_zhangfu.setChecked(false);
				}else{
					// Percent entries are divided by 100 through CommonUtil.div before sending.
					// setYJXX multiplies received values by 100, so an entry of 5 round-trips back
					// to the field scaled the same way.
					zdValue = String.valueOf(CommonUtil.div(zdValue,"100"));
					orderTypeList.add((short)1);
					orderIdList.add(0);
					serviceIdList.add(isZS ? 8223 : 8202);//涨跌幅的业务编号为8202，指数为8223
					stockCodeList.add(stockCode);
					zdValueList.add(zdValue);
					zdbjList.add(ZDBJ_Z);
				}	
			}
		}else{//2、有两种情况，对订单进行修改，业务编号填写和原订阅一致
			String zdValue = et_zhangfu.getText().toString();
			if (StringUtils.isEmpty(zdValue) || Double.parseDouble((zdValue))==0) {//（1）如果涨跌值为空或为0，那么就取消订阅
				chb_zhangfu.setChecked(false);
				orderTypeList.add((short)0);	
			}else{ //（2）选择了订阅，并且填写的涨跌值不为0，则修改上次设置的波动
				zdValue = String.valueOf(CommonUtil.div(zdValue,"100"));
				orderTypeList.add((short)2);
			}
			orderIdList.add(Integer.parseInt((String)chb_zhangfu.getTag()));
			serviceIdList.add(isZS ? 8223 : 8202);//涨跌幅的业务编号为8202，指数为8223
			stockCodeList.add(stockCode);
			zdValueList.add(zdValue);
			zdbjList.add(ZDBJ_Z);
		}
		
		/*********************************跌幅*****************************************************/
		if(chb_diefu.getTag() == null) {//1、若选择了订阅，并且填写的涨跌值不为0，订阅订单号ID为0，订阅过程
			if(chb_diefu.isChecked()){
				String zdValue = et_diefu.getText().toString();
				if (StringUtils.isEmpty(zdValue) || Double.parseDouble((zdValue))==0) {
					chb_diefu.setChecked(false);
				}else{
					zdValue = String.valueOf(CommonUtil.div(zdValue,"100"));
					orderTypeList.add((short)1);
					orderIdList.add(0);
					serviceIdList.add(isZS ? 8223 : 8202);//涨跌幅的业务编号为8202，指数为8223
					stockCodeList.add(stockCode);
					zdValueList.add(zdValue);
					zdbjList.add(ZDBJ_D);
				}	
			}
		}else{//2、有两种情况，对订单进行修改，业务编号填写和原订阅一致
			String zdValue = et_diefu.getText().toString();
			if (StringUtils.isEmpty(zdValue) || Double.parseDouble((zdValue))==0) {//（1）如果涨跌值为空或为0，那么就取消订阅
				chb_diefu.setChecked(false);
				orderTypeList.add((short)0);	
			}else{ //（2）选择了订阅，并且填写的涨跌值不为0，则修改上次设置的波动
				zdValue = String.valueOf(CommonUtil.div(zdValue,"100"));
				orderTypeList.add((short)2);
			}  
			orderIdList.add(Integer.parseInt((String)chb_diefu.getTag()));
			serviceIdList.add(isZS ? 8223 : 8202);//涨跌幅的业务编号为8202，指数为8223
			stockCodeList.add(stockCode);
			zdValueList.add(zdValue);
			zdbjList.add(ZDBJ_D);
		}
		
		/*********************************股价涨跌停*****************************************************/
		
		if(chb_zhangdieting.getTag() == null) {//1、若选择了订阅，订阅订单号ID为0，订阅过程
			if(chb_zhangdieting.isChecked()){
				orderTypeList.add((short)1);
				orderIdList.add(0);
				serviceIdList.add(8207);
				stockCodeList.add(stockCode);
				zdValueList.add("");
				zdbjList.add("");
			}
		}else{//2、有两种情况，对订单进行修改，业务编号填写和原订阅一致
			// With an existing order, both states produce an entry: still checked adds type 2 and
			// unchecked adds type 0. The type is added after the other lists, which only matters
			// to list order, not to length.
			orderIdList.add(Integer.parseInt((String)chb_zhangdieting.getTag()));
			serviceIdList.add(8207);
			stockCodeList.add(stockCode);
			zdValueList.add("");
			zdbjList.add("");
			
			if(chb_zhangdieting.isChecked()){//（1）仍选中则修改订阅
				orderTypeList.add((short)2);
			}else{//（2）未选中则取消订阅
				orderTypeList.add((short)0);
			}
		}
		
		//执行订阅请求
		if(orderIdList.size() > 0){
			// The same channel value is copied into every entry by requestYJDZ.
			short channel = 1;
			requestYJDZ(channel);
		}else{
			Sys.hideInputMethod();
			togglePanel();
			Bundle bd = new Bundle();
			bd.putInt("YJ_FINISH", 1);
			
			bd.putInt("MAIN_FLAG", 0);
			ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_ZIXUAN_LIST", bd);			
		}
	}
	
	private void clearList(){
		orderTypeList.clear();
		orderIdList.clear();
		serviceIdList.clear();
		stockCodeList.clear();
		zdValueList.clear();
		zdbjList.clear();
	}
	
	/**
	 * Turns the parallel lists into arrays of wCount elements and sends one request carrying all
	 * entries. The reply goes to mNetListener under the tag "xt_yjdz".
	 */
	private void requestYJDZ(short channel){
		
		String identifier = SysUserInfo.kdsId;//交易账号
		String identifierType = SysUserInfo.identifierType; 
		
		int[] orderIds = toIntArray(orderIdList)  ;                      
		int wCount = orderIds.length;
		short[] orderTypes = toShortArray(orderTypeList);
		int[] serviceIds = toIntArray(serviceIdList);
		
		String[] stockCodes = new String[wCount];
		// toArray fills the pre-sized array in place because its length matches the list size.
		stockCodes = stockCodeList.toArray(stockCodes);
		
		String[] zdValues = new String[wCount];
		zdValues = zdValueList.toArray(zdValues);
		
		String[] zdbjs = new String[wCount];
		zdbjs = zdbjList.toArray(zdbjs);
		
		// The request expects one channel per entry, so the single channel value is repeated
		// wCount times.
		short[] channels = new short[wCount];
		for(int i=0 ; i<wCount ; i++) channels[i] = channel;
		
		XTServices.xt_yjdz(SysConfig.cpid, identifierType, identifier,
				(short)wCount, orderIds, orderTypes, serviceIds, stockCodes, zdValues, zdbjs, null, null, 
				channels , 
				mNetListener, EMsgLevel.normal, "xt_yjdz", 1, null, null);
	}
	
	/**
	 * list<Integer>转换成int[]
	 */
	private int[] toIntArray(List<Integer> list) {
		// Each element is unboxed; a null element would throw NullPointerException, but yjdz only
		// adds non-null values.
		int[] ret = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ret[i] = list.get(i);
		}
		return ret;
	}
	
	private short[] toShortArray(List<Short> list) {
		short[] ret = new short[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ret[i] = list.get(i);
		}
		return ret;
	}

	/**
	 * Clears both the check states and the order id tags. Without clearing the tags, an order id
	 * left from a previously shown stock would make yjdz send a modify or cancel for the wrong
	 * order.
	 */
	private void clearDatas() {
		tv_stockname.setText("");
		tv_stockcode.setText("");
		chb_zhangfu.setChecked(false);
		chb_zhangfu.setTag(null);
		chb_diefu.setChecked(false);
		chb_diefu.setTag(null);
		chb_shangzhang.setChecked(false);
		chb_shangzhang.setTag(null);
		chb_xiadie.setChecked(false);
		chb_xiadie.setTag(null);
		chb_zhangdieting.setChecked(false);
		chb_zhangdieting.setTag(null);
		

		et_zhangfu.setText("");
		et_diefu.setText("");
		et_shangzhang.setText("");
		et_xiadie.setText("");
		

	}

	// -- 设置预警信息 --
	public void setYJXX(final String code, final String name, final List<String []> yjdzList){
		// Switches the top-left frame with MAIN_FLAG 16 while the form is in use; the panel
		// handle's click sets it back to 0.
		bundle.putInt("MAIN_FLAG", 16);
		ViewGuide.replaceViewToOther("base_frame_top_left", "KEY_VIEW_FLAG_ZIXUAN_TOP", bundle);
		// The reset must come before the rows are applied, otherwise the previous stock's values
		// and tags would stay on kinds absent from this list.
		clearDatas();
		tv_stockname.setText(name);
		tv_stockcode.setText(code);
		stockCode = code;
		setZSView(code);
		
		// A null list leaves the form blank, so every alert kind is treated as new on submit.
		if(yjdzList != null){ // 若不为null
			for(int i=0 ; i<yjdzList.size() ; i++){
				String[] yjdzs = yjdzList.get(i);
				String orderId = yjdzs[0];
				// A non-numeric service id makes Integer.parseInt throw and stops the remaining
				// rows.
				int serviceId = Integer.parseInt(yjdzs[1]);
				String zdValue = yjdzs[3];
				String zdbj = yjdzs[4];// 涨跌标记
				
				// Stock and index ids map onto the same widgets; the widget is chosen by the flag,
				// and isZS picks the id again on submit.
				switch(serviceId){
				  case 8201: // 股价上涨
					  if(ZDBJ_Z.equals(zdbj)){ // 该波动为上涨
						  chb_shangzhang.setChecked(true);
						  et_shangzhang.setText(zdValue);
						  
						  chb_shangzhang.setTag(orderId);
						  et_shangzhang.setTag(orderId);
					  }else if(ZDBJ_D.equals(zdbj)){ // 该波动为下跌
						  chb_xiadie.setChecked(true);
						  et_xiadie.setText(zdValue);
						  
						  chb_xiadie.setTag(orderId);
						  et_xiadie.setTag(orderId);
					  }
					  break;
				  case 8222: // 指数上涨
					  if(ZDBJ_Z.equals(zdbj)){ // 该波动为上涨
						  chb_shangzhang.setChecked(true);
						  et_shangzhang.setText(zdValue);
						  
						  chb_shangzhang.setTag(orderId);
						  et_shangzhang.setTag(orderId);
					  }else if(ZDBJ_D.equals(zdbj)){ // 该波动为下跌
						  chb_xiadie.setChecked(true);
						  et_xiadie.setText(zdValue);
						  
						  chb_xiadie.setTag(orderId);
						  et_xiadie.setTag(orderId);
					  }
					  break;
					  
				  case 8202: // 股价涨幅
					  if(ZDBJ_Z.equals(zdbj)){ // 该波动为上涨
						  zdValue = String.valueOf(CommonUtil.mul(zdValue,"100"));
						  chb_zhangfu.setChecked(true);
						  et_zhangfu.setText(zdValue);
						  
						  chb_zhangfu.setTag(orderId);
						  et_zhangfu.setTag(orderId);
					  }else if(ZDBJ_D.equals(zdbj)){ // 该波动为下跌
						  zdValue = String.valueOf(CommonUtil.mul(zdValue,"100"));
						  chb_diefu.setChecked(true);
						  et_diefu.setText(zdValue);
						  
						  chb_diefu.setTag(orderId);
						  et_diefu.setTag(orderId);
					  }
					  break;	
				  case 8223: // 指数涨幅
					  if(ZDBJ_Z.equals(zdbj)){ // 该波动为上涨
						  zdValue = String.valueOf(CommonUtil.mul(zdValue,"100"));
						  chb_zhangfu.setChecked(true);
						  et_zhangfu.setText(zdValue);
						  
						  chb_zhangfu.setTag(orderId);
						  et_zhangfu.setTag(orderId);
					  }else if(ZDBJ_D.equals(zdbj)){ // 该波动为下跌
						  zdValue = String.valueOf(CommonUtil.mul(zdValue,"100"));
						  chb_diefu.setChecked(true);
						  et_diefu.setText(zdValue);
						  
						  chb_diefu.setTag(orderId);
						  et_diefu.setTag(orderId);
					  }
					  break;	
					  
				  case 8207: // 股价涨跌停
					  chb_zhangdieting.setChecked(true);
					  chb_zhangdieting.setTag(orderId);
					  break;
				}
			}
		}
	}
		
	


	/** InnerClass */

	private class NetListener extends BaseNetReceiveListener {

		/**
		 * Handles only YJDZMsg replies: it confirms, hides the keyboard, toggles the panel, marks
		 * the alerts for refresh through YJManageUtil, and shows the list view with YJ_FINISH set.
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof YJDZMsg){
				YJDZMsg yjdzmsg = (YJDZMsg)msg;
				
				// 应答的数据包数目
				short resp_wCount = yjdzmsg.resp_wCount; 
				
				Sys.showMessages("股票预警设置成功！");
				Sys.hideInputMethod();
				
				// togglePanel flips the current state, so the panel closes here only if it is
				// still open when the reply arrives.
				togglePanel();
				Bundle bundle = new Bundle();
				bundle.putInt("YJ_FINISH", 1);
				
				YJManageUtil.getInstance().setIsRefreshAlerts(true);
				
				bundle.putInt("MAIN_FLAG", 0);
				ViewGuide.replaceViewToOther("base_frame_content_left", "KEY_VIEW_FLAG_ZIXUAN_LIST", bundle);			
			}
		}

		/**
		 * Errors go to the base listener unchanged, so the form keeps its values for another
		 * attempt.
		 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			return super.onError(msg, bShowSysMessage);
		}

	}

	@Override
	public void onPanelClosed(Panel panel) {
		Sys.hideInputMethod();
	}

	@Override
	public void onPanelOpened(Panel panel) {}

	/**
	 * Inverts the panel's open state with the same second argument used by the handle click.
	 */
	public void togglePanel() {
		yujing_set_panel.setOpen(!yujing_set_panel.isOpen(), true);
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		yujing_set_panel.setOpen(false, false);
	}

}
