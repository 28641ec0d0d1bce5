/*
 * Runs the watchlist editing screen: it fetches the stored watchlist codes from the quote service
 * and shows them in a drag-to-reorder list. On a successful reply, HQNetListener builds a
 * code/name table and initList binds it to a ZixuanEditAdapter on the TouchInterceptor. Dragging a
 * row reorders the table and saves the new code order through MyStockCodesUtil. Deleting takes the
 * selected codes when the delete button is tapped and asks for confirmation. ConfirmListener then
 * removes them, collects every alert stored for those codes in YJManageUtil and sends them in one
 * alert request through requestYJDZ.
 */
package com.fennovik.androidpad.handle.hq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ProgressBar;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.androidpad.view.adapter.ZixuanEditAdapter;
import com.fennovik.androidpad.widget.TouchInterceptor;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.xt.YJDZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XTServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述 : 自选股编辑Handle
 */
public class ZixuanEditHandle extends BaseFrameLeftTopHandle {
	private HQZXMsg hqzx;
	private MyStockCodesUtil stockCodesUtil = MyStockCodesUtil.getInstance();
	private HQNetListener mNetListener = new HQNetListener();
	private ProgressBar mProgressBar = ProgressBar.getInstance(true);
	private TouchInterceptor ti_zx_edit = null;
	private ZixuanEditAdapter zxEditAdapter = null;
	private TextView tv_title = null;
	private RelativeLayout ll_operation = null;
	private TextView img_zx_delete = null;
	private CheckBox sel_all_check;
	private boolean isSelectAll = false;
	/**
	 * Null until a reply with at least one stock arrives. Drag moves reorder it in place, and
	 * after a delete it is replaced by the adapter's remaining data.
	 */
	private String[][] userStockDataForEdit = null;//自选股全部股票数据
	/**
	 * Selection captured when the delete button is tapped and read again by ConfirmListener, so
	 * the confirmation acts on the selection made at tap time.
	 */
	private List<String> stockCodes;
	private ConfirmListener confirmListener = new ConfirmListener();
	
	/**
	 * 标题按钮点击监听
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == Res.getID("btn_edit")) {
				tv_title.setText("自选股编辑");
			} else if (v.getId() == Res.getID("btn_finish")) {
				tv_title.setText("我的自选");
			}
		}
	};
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// The views are looked up before request() runs so that the reply can build the list into
		// ti_zx_edit.
		ti_zx_edit = (TouchInterceptor) CA.getView("ti_zx_edit");
		ll_operation = (RelativeLayout) CA.getView("ll_operation");
		img_zx_delete = (TextView) CA.getView("img_zx_delete");
		img_zx_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The adapter exists only after a reply that had at least one stock, so with an
				// empty watchlist or no reply yet the tap does nothing.
				if (zxEditAdapter == null) {
					return;
				}
				stockCodes = zxEditAdapter.initList(stockCodesUtil);//初始化查询的集合
				if (stockCodes.size() > 0) {
	               Dialogs.showConfirmDialogYesNo("确认","您确定需要删除所选中的自选股吗？", "取消", null, "确定",confirmListener);
				} else {
					Dialogs.showConfirmDialog("错误提示", "确定", "请选择需要删除的自选股");
				}
			}
		});
		sel_all_check = (CheckBox) CA.getView("sel_all_check");
		// A click listener fires only on user taps, so isSelectAll holds the user's own choice.
		// The checked-change listener also fires on setChecked calls made from code.
		sel_all_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelectAll = sel_all_check.isChecked();
			}
		});
		// Every change in checked state, from the user or from setChecked, is passed on to the
		// adapter as select all or clear all.
		sel_all_check.setOnCheckedChangeListener(checkedLis);
		request();
	}
	/**
	 * 请求自选股编辑数据
	 */
	private void request() {
		// The codes are the comma-separated string kept by MyStockCodesUtil. The reply goes to the
		// HQZXMsg branch of HQNetListener.
		String codes = stockCodesUtil.getMyCodes();
		if(!TextUtils.isEmpty(codes)){
			int length = codes.split(",").length; 
		}
		HQServices.hq_zx((short)100, codes,(byte)0, (byte)-1, (short)0, "-1", mNetListener, 
				EMsgQueueType.foreground , EMsgLevel.normal , "hq_zx", 0, this, null);
	}
	
	/**
	 * 
	 * 方法 : setIsSelectAll
	 * 描述 : 设置全选状态
	 * @param  isSelectAll
	 */
	public void setIsSelectAll(boolean isSelectAll){
		// Lets other code change the remembered select-all state that the drop listener puts back
		// on the checkbox after each move.
		this.isSelectAll = isSelectAll;
	}	
	/**
	 * 
	 * 方法 : getAllCheckBox
	 * 描述 : 获取全选CheckBox
	 * @return
	 */
	public CheckBox getAllCheckBox(){
		return sel_all_check;
	}
	/**
	 * CheckBox监听事件
	 */
	public CompoundButton.OnCheckedChangeListener checkedLis = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	
			if(zxEditAdapter != null) {
				zxEditAdapter.selectOrNoSelectAll(isChecked);
			}
		}
	};
	
	/**
	 * 预警任务组操作类型  0:新增,1:修改
	 */
	List<Short> orderTypeList = new ArrayList<Short>();
	/**预警单号*/
	List<Integer> orderIdList = new ArrayList<Integer>();
	/**业务种列表*/
	List<Integer> serviceIdList = new ArrayList<Integer>();
	/**证券代码*/
	List<String> stockCodeList = new ArrayList<String>();
	/**增跌幅值*/
	List<String> zdValueList = new ArrayList<String>();
	/**增跌幅值同步到自选股对应的涨跌值*/
	List<String> zdbjList = new ArrayList<String>();
	
	/**
	 * Unboxes each element in order, so a null element in the list throws a NullPointerException.
	 */
	private int[] toIntArray(List<Integer> list){   
		int[] ret = new int[list.size()];   
	  for(int i=0;i< list.size();i++)   
	   ret[i] = list.get(i);   
	  return ret;   
	}
	
	private short[] toShortArray(List<Short> list){   
		short[] ret = new short[list.size()];   
	  for(int i=0;i< list.size();i++)   
	   ret[i] = list.get(i);   
	  return ret;   
	}

	/**
	 * 
	 * 方法 : requestYJDZ
	 * 描述 : 删除自选股，同时删除预警报警
	 * @param channel 投资者操作渠道
	 */
	private void requestYJDZ(short channel) {
		// Reads the six parallel lists filled by ConfirmListener, where index i across all of them
		// describes one alert task. The task count comes from orderIdList.
		String account = SysUserInfo.kdsId;
		String accountType = SysUserInfo.identifierType;
		int[] orderId2Array = toIntArray(orderIdList);
		int arraySize = orderId2Array.length;
		
		short[] orderType2Array = toShortArray(orderTypeList);
		
		int[] serviceId2List = toIntArray(serviceIdList);
		
		// The arrays are presized to the task count, so toArray fills them and returns the same
		// arrays when each list has that many elements.
		String[] stockCodes2Array = new String[arraySize];
		stockCodes2Array = stockCodeList.toArray(stockCodes2Array); 
		String[] zdValues2Array = new String[arraySize];
		zdValues2Array = zdValueList.toArray(zdValues2Array); 
		String[] zdbjs2Array = new String[arraySize];
		zdbjs2Array = zdbjList.toArray(zdbjs2Array); 
		// Every task gets the same channel value, because the request takes one channel entry per
		// task.
		short[] channelArray = new short[arraySize];
		for (int i = 0; i < arraySize; i++) {
			channelArray[i] = channel;
		}
		
		// The reply comes back to mNetListener and is matched by the YJDZMsg branch.
		XTServices.xt_yjdz(
				SysConfig.cpid,  //公司号
				accountType,  //账户类型
				account,   //账户
				(short)arraySize, //任务个数
				orderId2Array, //预警单号列表
				orderType2Array, //预警任务组操作类型
				serviceId2List, //业务种类列表
				stockCodes2Array, //证券代码列表
				zdValues2Array, //涨跌值列表
				zdbjs2Array, //通知设置列表
				null, 
				null, 
				channelArray, //操作渠道列表
				mNetListener, //请求完成监听器
				EMsgLevel.normal, 
				"xt_yjdz", 
				1, 
				null, 
				null 
		);
	}
	
	/**
	 * 初始化列表
	 */
	private void initList(){
		// Called on every successful quote reply, so each reply replaces the previous adapter with
		// one built on the fresh table.
		zxEditAdapter = new ZixuanEditAdapter(CA.getActivity(), userStockDataForEdit, img_zx_delete, ti_zx_edit);
		ti_zx_edit.setAdapter(zxEditAdapter);  
		// After a drop, the order is saved, the remembered select-all state is put back and the
		// adapter is given the moved table before it redraws.
		ti_zx_edit.setDropListener(new TouchInterceptor.DropListener() {
           @Override
           public void drop(int from, int to) {	                
                 moveUserStockDataForEdit(from, to);//从from到to的位置移动一下
                 // If this changes the checkbox state, checkedLis also applies select all or clear
                 // all to the adapter.
                 sel_all_check.setChecked(isSelectAll);//设置全选按钮状态
                 zxEditAdapter.setMovedDatas(userStockDataForEdit);//重新获得
                 zxEditAdapter.notifyDataSetChanged();//刷新
           }
        });  
	}
	
	/**
	 * 跟拖动后数据交换一下
	 * @param from
	 * @param to
	 */
	public void moveUserStockDataForEdit(int from, int to) {
		//从from到to
        if (from < to) {
                // Moves the entry at from down to to by adjacent swaps, shifting the rows between
                // them up by one. For example codes A,B,C,D with from 0 and to 2 become B,A,C,D
                // and then B,C,A,D.
                for (int i = from; i < to; i++) {
                        String fromCode = userStockDataForEdit[0][i];
                        userStockDataForEdit[0][i] = userStockDataForEdit[0][i+1];
                        userStockDataForEdit[0][i+1] = fromCode;
                        
                        String fromName = userStockDataForEdit[1][i];
                        userStockDataForEdit[1][i] = userStockDataForEdit[1][i+1];
                        userStockDataForEdit[1][i+1] = fromName;
                }
        } else if (from > to) {
                // Moves the entry at from up to to by adjacent swaps. For example A,B,C,D with
                // from 3 and to 1 become A,B,D,C and then A,D,B,C. When from equals to, both
                // branches are skipped and only the save below runs.
                for (int i = from; i > to; i--) {
                        String toCode = userStockDataForEdit[0][i];
                        userStockDataForEdit[0][i] = userStockDataForEdit[0][i-1];
                        userStockDataForEdit[0][i-1] = toCode;
                        
                        String toName = userStockDataForEdit[1][i];
                        userStockDataForEdit[1][i] = userStockDataForEdit[1][i-1];
                        userStockDataForEdit[1][i-1] = toName;
                        
                }
        }
        //把数组里的股票放回缓存
        String newOrderStocks = "";
    	// Joins the codes with a trailing comma, for example "B,C,A,D,", and the comma is cut off
    	// below.
    	for (int i = 0; i < userStockDataForEdit[0].length; i ++) {
    		newOrderStocks += userStockDataForEdit[0][i] + ",";
    	}
        // The string is empty only when the table has no columns, and then there is no trailing
        // comma to remove.
        if (!TextUtils.isEmpty(newOrderStocks)) {
                       newOrderStocks = newOrderStocks.substring(0, newOrderStocks.length()-1);
        }
        // Saves the new order so that later requests built from getMyCodes return stocks in the
        // dragged order.
        stockCodesUtil.setMyCodes(newOrderStocks);        
	}
		
	/**
	 * 事件监听
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Runs only after the user confirms the delete dialog, which opens only when
			// stockCodes was non-empty.
			dialog.dismiss();
			
			//准备预警req数据
			zxEditAdapter.delCodes(stockCodesUtil);//表示删除
			// delCodes removes the selected codes from the adapter and from the stored codes. The
			// local table is then taken from the adapter so that later drags act on the remaining
			// rows.
			userStockDataForEdit = zxEditAdapter.getDatas();//刷新adapter中的数据
			sel_all_check.setChecked(false);//设置全选按钮为不选中	
			// Any deleted stock may have alerts stored, so their alert tasks are gathered next.
			if(stockCodes.size() > 0) {
				short orderType = 0; //预警任务组操作类型 0:新增,1:修改
				short channel = 1; //操作渠道
				// The lists are cleared so that the request carries only the tasks of this
				// deletion.
				orderTypeList.clear();
				orderIdList.clear();
				serviceIdList.clear();
				stockCodeList.clear();
				zdValueList.clear();
				zdbjList.clear();
				Iterator<String> it = stockCodes.iterator();
				while(it.hasNext()) {
					String stockCode = it.next();
					// Each value in the map is a list of String[] entries. Index 0 is parsed as
					// the order id, index 1 as the service id, and indices 2 to 4 are passed on as
					// code, change value and notice setting. A non-numeric id throws
					// NumberFormatException.
					Map<String, List<String[]>> datas = YJManageUtil.getInstance().getYJDZMap();
					List<String[]> list = datas.get(stockCode); 
					if (list != null) {
						Iterator<String[]> listit = list.iterator();
						while (listit.hasNext()) {
							String[] dataString = listit.next();
							orderTypeList.add(orderType);
							orderIdList.add(Integer.parseInt(dataString[0]));
							serviceIdList.add(Integer.parseInt(dataString[1]));
							stockCodeList.add(dataString[2]);
							zdValueList.add(dataString[3]);
							zdbjList.add(dataString[4]);
						}
						// The map entry is removed so these alerts are not sent again by a later
						// deletion.
						datas.remove(stockCode);
					}
				}
				// Sent once for all gathered tasks. If none of the deleted codes had alerts, the
				// request carries zero tasks.
				requestYJDZ(channel);
			}
		}
	}
	
	private class HQNetListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			/**回应数据处理*/
			if (msg instanceof HQZXMsg) {
				// Both the success path and onError set isStop, so the progress indicator stops on
				// either result.
				mProgressBar.isStop = true;
				hqzx = (HQZXMsg) msg;
				int stockCount = hqzx.resp_wCount; //自选股总数
				//userStockDataForEdit 索引0为代码 索引1为名称
				if (stockCount > 0){
					// Only the first resp_wCount entries of the code and name arrays are copied,
					// one column per stock.
					userStockDataForEdit = new String[2][stockCount];
					for (int i = 0; i < stockCount; i++) {
						userStockDataForEdit[0][i] = hqzx.resp_pszCode_s[i];
						userStockDataForEdit[1][i] = hqzx.resp_pszName_s[i];
                    }
					// No list is built when the count is zero, so zxEditAdapter stays null and the
					// delete and select-all handlers do nothing.
					initList();
                 } 
			} else if (msg instanceof YJDZMsg) {
				YJDZMsg yjdzmsg = (YJDZMsg) msg;
				short count = yjdzmsg.resp_wCount;
			}
		}
		@Override
		public String onError(ANetMsg msg,boolean showSysMessage) {
			// The base class builds the error message and shows it as showSysMessage directs. This
			// override only adds stopping the progress indicator.
			String errorMsg = super.onError(msg,showSysMessage);
			mProgressBar.isStop = true;
			return errorMsg;
		}
	}
}
