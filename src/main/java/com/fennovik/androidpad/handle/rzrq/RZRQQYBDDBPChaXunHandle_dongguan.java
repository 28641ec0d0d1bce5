/*
 * Uses the same three lists as RZRQQYBDDBPChaXunHandle and changes only the row tap. It reads the
 * underlying-list type from column 4 instead of 5.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.view.View;
import android.widget.AdapterView;

/**
 * 标的证券查询列表处理
 * @see RZRQQYBDDBPChaXunHandle
 */
public class RZRQQYBDDBPChaXunHandle_dongguan extends RZRQQYBDDBPChaXunHandle{
	/**
	 * ListView的Item点击事件
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// super.itemClick is not called, so the click handling of this class's ancestors does not
		// run.
		try {
			String code = "";
			String name = "";
			String bdlx ="";
			
			if(rzrq_cx_flag == 0){//融券权益查询
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
				}
			}else if(rzrq_cx_flag == 1){//标的证券查询
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
					// In this variant the type column sits at index 4.
					bdlx = temp[4];
				}
			}else if(rzrq_cx_flag ==2){//担保品查询
				String[] temp = ((String[])adapter.getItem(position-1));
				if(temp!=null && temp.length>0){
					code = temp[0];
					name = temp[1];
				}
			}else{
				return;
			}
			initPopupActionMenu(code, name, bdlx);
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
