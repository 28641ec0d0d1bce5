/*
 * Builds a multi-column table out of a header row of TextViews inside a LinearLayout and a
 * ListView whose rows come from a String[][] of cell texts and an int[][] of cell colors. One
 * shared instance holds all the state. setListViewAdapter stores the arrays, rebuilds the header
 * through addListTitle, turns each row into a ListViewBean with constructionDataBeans, and
 * attaches a ListAdapter that renders up to 20 columns per row. Header clicks go to a listener
 * supplied from outside, which can call changeTitleTXT to cycle the ↑/↓ markers. The row index set
 * with setmItemPosition drives getCurrentStockInfo, getCurrentColumnValue and
 * putBundleCodeAndName.
 */
package com.fennovik.androidpad.activex.listview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;

import java.util.ArrayList;

/**
 * @描述:listview条目中UI管理类
 */
public class ListViewItemUI {
	
	/**
	 * Eagerly created single instance, so every caller shares the same arrays, widths, listener
	 * and selected row; a second screen that calls setListViewAdapter replaces the first screen's
	 * data.
	 */
	private static ListViewItemUI instance = new ListViewItemUI();
    public static ListViewItemUI getInstance(){
    	return instance;
    }
    
	/**
	 * Index of the selected row in mRowBeans; the getView highlight check and every current-row
	 * lookup read it, and nothing here bounds it against the row count.
	 */
	private int mItemPosition = 0;
	private int mColumnCount = 0;
	/**
	 * Only stored and returned here; no method in this class reads it.
	 */
	private int mStockCodeIndex = 0;
	private Logger log = Logger.getLogger();
	/**
	 * Rows built by the last setListViewAdapter call, in the same order as rowItemTXT; the adapter
	 * holds this same list object, so position n in the ListView is element n here.
	 */
	private ArrayList<ListViewBean> mRowBeans = null;

	public ListView mListView;
	public LinearLayout linearLayout_list_row_title;
	
	public String[] listTitle;
	/**
	 * Outer index is the row and inner index the column; each row may have its own length, and
	 * only the first 20 cells are shown.
	 */
	public String[][] rowItemTXT = null;
	/**
	 * Must match rowItemTXT row by row and be at least as long in each row, because
	 * constructionDataBeans reads the color at every text index it copies.
	 */
	public int[][] rowItemTXTColor = null;//颜色值
	
	/**
	 * Holds the view id of the last header cell passed to changeTitleTXT; addListTitle sets ids
	 * equal to column indexes, so this is the column number.
	 */
	private int mTitleCurrentClickIndex = 0;
	
	/**当前点击的列的状态 0,无升降序    1，升序     2，降序*/
	private int mTitleCurrentClickIndexStatus = 0;
	
	public ListAdapter adapter=null;
	
	/**列表item宽度*/
	private int mItemWidth = 90;
	
	/**自选股中第一列名称宽度*/
	private int mItemNameWidth = 110;
	
	/**
	 * True only when setListViewAdapter receives codetype 5; it is recomputed on each call that
	 * builds an adapter.
	 */
	private boolean isHK = false;
	
	/**头部标题单击的焦点位置索引*/
	public int[] mTitleClickIndexs;
	
	/**头部标题单击的焦点位置索引*/
	public int mClickIndex = -2;
	
	/**
	 * Marker for the column mClickIndex when the header is built: 1 prefixes ↑, -1 prefixes ↓, any
	 * other value adds no marker. The value -2 in mClickIndex means no column is marked.
	 */
	public int mTitleTag = -2;
	
	/**
	 * Used only by addListTitle; change it before that call, because existing header views are not
	 * recolored.
	 */
	private int mTitleFontColor = Color.WHITE;
	
	/**
	 * Stores every argument first, because addListTitle and the adapter read them from the fields.
	 * A null listTitle makes addListTitle return true, and the method then stops before any
	 * adapter is built, so the list keeps its old adapter. A null title layout returns false, so
	 * the rows are still built. No new adapter is made when mListView or rowItemTXT is null, and
	 * then mRowBeans keeps the rows of an earlier call.
	 */
	public void setListViewAdapter(LinearLayout linearLayout_list_row_title,
							    ListView mListView,String[] listTitle,
							    int[]mTitleClickIndex,int mClickIndex,int mTitleTag,String[][] rowItemTXT,int[][] rowItemTXTColor,int codetype){
		this.mListView = mListView;
		this.listTitle = listTitle;
		this.mTitleClickIndexs = mTitleClickIndex;
		this.mClickIndex = mClickIndex;
		this.mTitleTag = mTitleTag;
		this.rowItemTXT = rowItemTXT;
		this.rowItemTXTColor = rowItemTXTColor;
		this.linearLayout_list_row_title = linearLayout_list_row_title;
		
		if (addListTitle()) return;
		
		if(this.mListView != null && this.rowItemTXT != null){
			// For example, codetype 5 gives true and codetype 1 gives false.
			isHK = codetype== 5?true:false;
			// Takes the outer length of rowItemTXT, which is the row count in
			// constructionDataBeans.
			mColumnCount = this.rowItemTXT.length;
			//构造数据
			mRowBeans =constructionDataBeans(this.rowItemTXT,this.rowItemTXTColor);
			//设置Adapter
		    this.setAdapterX(new ListAdapter(CA.getActivity(), Res.getLayoutID("listview_item_hq"), mRowBeans));
		    // setAdapterX runs first, so the field adapter read by putBundleCodeAndName is the
		    // same object the ListView shows.
		    this.mListView.setAdapter(getAdapterX());
		    this.mListView.invalidate();
		}
	}
	
	/**
	 * Returns the bean at mItemPosition, or null when no rows have been built or the position is
	 * outside 0..size-1. The loop only finds that index: for example, position 3 with 5 rows
	 * returns the fourth bean, and position 7 with 5 rows returns null.
	 */
	public ListViewBean getCurrentStockInfo(){
		ListViewBean bean = null;
		if(mRowBeans != null){
			for(int i = 0;i<mRowBeans.size();i++){
				if(i==getmItemPosition()){
					return mRowBeans.get(i);
				}
			}
		}else{
			return bean;
		}
		return bean;
	}
	
	/**改变头部文字信息,同样是key,比如：涨幅 一单击 变成 ↑涨幅，再单击，变成 ↓涨幅，再单击，变成，涨幅（原始没有排序的状态）*/
	public String[] changeTitleTXT(View view){
		// back[0] holds the trimmed text before the change, marker included. back[1] holds the new
		// direction as "1", "-1" or "0", and stays null when the text holds both markers, because
		// none of the branches runs.
		String[] back = new String[2];
		String txt = ((TextView)view).getText().toString().trim();
		back[0] = txt;
		// The text cycles through three states: plain "X" becomes "↑X" (status 1), "↑X" becomes
		// "↓X" (status 2), and "↓X" goes back to "X" (status 0). The part kept is whatever follows
		// the first marker, so markers are expected only as a prefix.
		if(txt.indexOf("↑")==-1&&txt.indexOf("↓")==-1){
			mTitleCurrentClickIndexStatus = 1;
			((TextView)view).setText("↑"+txt);
			back[1] = "1";
		}else if(txt.indexOf("↑")!=-1&&txt.indexOf("↓")==-1){
			((TextView)view).setText("↓"+txt.split("↑")[1]);
			mTitleCurrentClickIndexStatus = 2;
			back[1] = "-1";
		}else if(txt.indexOf("↑")==-1&&txt.indexOf("↓")!=-1){
			((TextView)view).setText(txt.split("↓")[1]);
			mTitleCurrentClickIndexStatus = 0;
			back[1] = "0";
		}
		// The id equals the column index only for headers built by addListTitle or
		// changeTitleTXTAddLayoutMarginLeft.
		mTitleCurrentClickIndex = view.getId();
		((TextView)view).invalidate();
		
		//重置一遍item文字
		if(listTitle != null){
			// Takes the marker off every other sortable column so that one column at most shows a
			// direction. For example, after a click on column 2 while column 4 reads "↓X", column
			// 4 reads "X". Columns not listed in mTitleClickIndexs are left as they are.
			for(int i = 0;i<listTitle.length;i++){
				if(mTitleClickIndexs != null){
					for(int j = 0 ;j<mTitleClickIndexs.length;j++){
						if(mTitleClickIndexs[j] == i){
							if(view.getId() != i){
								TextView	mTitleItem = (TextView)linearLayout_list_row_title.findViewById(i);
								if(mTitleItem != null){
									String txts = mTitleItem.getText().toString().trim();
									if(txts.indexOf("↑")!=-1){
										mTitleItem.setText(txts.split("↑")[1]);
									}else if(txts.indexOf("↓")!=-1){
										mTitleItem.setText(txts.split("↓")[1]);
									}
									mTitleItem.invalidate();
								}else{
									// A sortable index with no matching header view ends the inner
									// search for that column only; the outer loop goes on to the
									// next column.
									break;
								}
							}
						}
					}
				}
			}
			
		}
		return back;
	}
	
	/**
	 * Returns true only when listTitle is null, which tells setListViewAdapter to skip building
	 * the adapter. It returns false when the title layout is null, without adding any views.
	 * Otherwise it clears the layout and adds one TextView per title, with ids 0..n-1, so that
	 * changeTitleTXT can find each header by its column index.
	 */
	public boolean addListTitle(){
		boolean z = false;
		if(listTitle != null){
			int ID = 0;
			// Removes the old headers first; without this, each call would add another full set of
			// titles after the old ones.
			if(this.linearLayout_list_row_title!=null&&this.linearLayout_list_row_title.getChildCount()>0){
				this.linearLayout_list_row_title.removeAllViews();
			}else if(this.linearLayout_list_row_title == null){
				return z;
			}
			for(int i = 0 ;i<listTitle.length;i++){
				TextView txtItem =  new TextView(CA.getActivity());
				txtItem.setId(ID);
				txtItem.setTextSize(20);
				txtItem.setTextColor(getmTitleFontColor());
				// When the header is rebuilt, the column given in mClickIndex gets the marker from
				// mTitleTag. For example, mClickIndex 3 with mTitleTag -1 shows "↓" plus title 3.
				if(mClickIndex != -2){
					if(i==mClickIndex){
						String tag = "";
						if(mTitleTag==1){
							tag="↑";
						}else if(mTitleTag==-1){
							tag="↓";
						}
						txtItem.setText(tag+listTitle[i]);
					}else{
						txtItem.setText(listTitle[i]);
					}
				}else{
					txtItem.setText(listTitle[i]);
				}
				
				// Column 0 uses mItemNameWidth (110 by default) unless it is 0, in which case it
				// falls back to mItemWidth (90 by default); every other column uses mItemWidth.
				// getView applies the same rule to the cells, so headers and cells line up.
				int titleItemWidth;
				if(i==0){
					if(getmItemNameWidth()!=0){
						titleItemWidth = getmItemNameWidth();
					}else{
						titleItemWidth = getmItemWidth();
					}
				}else{
					titleItemWidth = getmItemWidth();
				}
				txtItem.setLayoutParams(new LinearLayout.LayoutParams(
						titleItemWidth,
						LinearLayout.LayoutParams.FILL_PARENT));
				txtItem.setGravity(Gravity.CENTER);
				// Only indexes listed in mTitleClickIndexs get a click listener. The listener is
				// the one set at this moment, so setmListViewTitleOnClickListener must be called
				// before the header is built to take effect.
				if(mTitleClickIndexs != null){
					for(int j = 0 ;j<mTitleClickIndexs.length;j++){
						if(mTitleClickIndexs[j] == i){
							txtItem.setFocusable(true);
							txtItem.setOnClickListener(mListViewTitleOnClickListener);
							break;
						}
					}
				}
				if(this.linearLayout_list_row_title == null){
					return z;
				}
				this.linearLayout_list_row_title.addView(txtItem);
				ID ++;
			}
		}else{
			z = true;
			return z;
		}
		return z;
	}
	
	/**
	 * Turns each row into a ListViewBean that has fixed fields for columns 0 to 19. For example, a
	 * row of 3 texts fills columnValue0..2 and columnColor0..2 and gets length 3. Cells past index
	 * 19 are dropped. The color row must be non-null and at least as long as the text row, or an
	 * array exception is thrown.
	 */
	private ArrayList<ListViewBean> constructionDataBeans(String[][] rowItemTXT,int[][] rowItemTXTColor){
		//第一步，装载数据，转换为List<ListViewBean>集合类型
		ArrayList<ListViewBean> mList = new ArrayList<ListViewBean>();
		for(int i = 0 ; i <rowItemTXT.length;i++){
			//每次创建一个新的bean对象
			ListViewBean mListBean = new ListViewBean();
			// length keeps the full row length even when it is over 20; getView uses it to decide
			// how many cells to fill.
			mListBean.length = rowItemTXT[i].length;
			if(mListBean.length >= 1){
				mListBean.columnValue0 = rowItemTXT[i][0];
				mListBean.columnColor0 = rowItemTXTColor[i][0];
			}
			if(mListBean.length >= 2){
				mListBean.columnValue1 = rowItemTXT[i][1];
				mListBean.columnColor1 = rowItemTXTColor[i][1];
			}
			if(mListBean.length >= 3){
				mListBean.columnValue2 = rowItemTXT[i][2];
				mListBean.columnColor2 = rowItemTXTColor[i][2];
			}
			if(mListBean.length >= 4){
				mListBean.columnValue3 = rowItemTXT[i][3];
				mListBean.columnColor3 = rowItemTXTColor[i][3];
			}
			if(mListBean.length >= 5){
				mListBean.columnValue4 = rowItemTXT[i][4];
				mListBean.columnColor4 = rowItemTXTColor[i][4];
			}
			if(mListBean.length >= 6){
				mListBean.columnValue5 = rowItemTXT[i][5];
				mListBean.columnColor5 = rowItemTXTColor[i][5];
			}
			if(mListBean.length >= 7){
				mListBean.columnValue6 = rowItemTXT[i][6];
				mListBean.columnColor6 = rowItemTXTColor[i][6];
			}
			if(mListBean.length >= 8){
				mListBean.columnValue7 = rowItemTXT[i][7];
				mListBean.columnColor7 = rowItemTXTColor[i][7];
			}
			if(mListBean.length >= 9){
				mListBean.columnValue8 = rowItemTXT[i][8];
				mListBean.columnColor8 = rowItemTXTColor[i][8];
			}
			if(mListBean.length >= 10){
				mListBean.columnValue9 = rowItemTXT[i][9];
				mListBean.columnColor9 = rowItemTXTColor[i][9];
			}
			if(mListBean.length >= 11){
				mListBean.columnValue10 = rowItemTXT[i][10];
				mListBean.columnColor10 = rowItemTXTColor[i][10];
			}
			
			if(mListBean.length >= 12){
				mListBean.columnValue11 = rowItemTXT[i][11];
				mListBean.columnColor11 = rowItemTXTColor[i][11];
			}
			if(mListBean.length >= 13){
				mListBean.columnValue12 = rowItemTXT[i][12];
				mListBean.columnColor12 = rowItemTXTColor[i][12];
			}
			if(mListBean.length >= 14){
				mListBean.columnValue13 = rowItemTXT[i][13];
				mListBean.columnColor13 = rowItemTXTColor[i][13];
			}
			if(mListBean.length >= 15){
				mListBean.columnValue14 = rowItemTXT[i][14];
				mListBean.columnColor14 = rowItemTXTColor[i][14];
			}
			if(mListBean.length >= 16){
				mListBean.columnValue15 = rowItemTXT[i][15];
				mListBean.columnColor15 = rowItemTXTColor[i][15];
			}
			if(mListBean.length >= 17){
				mListBean.columnValue16 = rowItemTXT[i][16];
				mListBean.columnColor16 = rowItemTXTColor[i][16];
			}
			if(mListBean.length >= 18){
				mListBean.columnValue17 = rowItemTXT[i][17];
				mListBean.columnColor17 = rowItemTXTColor[i][17];
			}
			if(mListBean.length >= 19){
				mListBean.columnValue18 = rowItemTXT[i][18];
				mListBean.columnColor18 = rowItemTXTColor[i][18];
			}
			if(mListBean.length >= 20){
				mListBean.columnValue19 = rowItemTXT[i][19];
				mListBean.columnColor19 = rowItemTXTColor[i][19];
			}
			mList.add(mListBean);
		}
		return mList;
	}
	
	/**
	 * Sends a header click to changeTitleTXT and ignores the returned state.
	 */
	private View.OnClickListener mTitleItemClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			ListViewItemUI.this.changeTitleTXT(v);
		}

	};
	
	/**
	 * 自定义ListView适配器
	 */
	public class ListAdapter extends ArrayAdapter<ListViewBean> {
		/**
		 * The same list passed to ArrayAdapter; getView reads rows from it by position, and
		 * getList exposes it to callers.
		 */
		private ArrayList<ListViewBean> mRowProxy = null;
		private Context context = null;
		public ListAdapter(Context context, int textViewResourceId, ArrayList<ListViewBean> objects) {
			super(context, textViewResourceId, objects);
			mRowProxy = objects;
			this.context = context;
		}
        
		public ArrayList<ListViewBean> getList(){
			return this.mRowProxy;
		}
		
		//重写此方法，填充界面UI组件
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the ListView offers one, and inflates the
			// listview_item_hq layout only when there is none.
			View view = convertView;
			if (view == null) {
				LayoutInflater mInflater = (LayoutInflater) CA.getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						view = mInflater.inflate(Res.getLayoutID("listview_item_hq"), null);
			}
			
			// Only the first length cells, at most 20, are written. The layout must contain
			// TextViews with ids txt_codeListItem_0 up to that count, or findViewById returns
			// null.
			ListViewBean mListBean = mRowProxy.get(position);
			if (mListBean != null) { 
				RelativeLayout bg = (RelativeLayout)view.findViewById(Res.getID("relativeLayout_listview_item_hq"));
				// Both branches clear the background, so the selected row looks the same as every
				// other row.
				if(getmItemPosition()==position){
					bg.setBackgroundDrawable(null);
				}else{
					bg.setBackgroundDrawable(null);
				}
				
				LinearLayout.LayoutParams params ;
				if(mListBean.length >= 1){
					TextView txt_codeListItem_0 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_0"));
					txt_codeListItem_0.setText(mListBean.columnValue0);
					txt_codeListItem_0.setTextColor(mListBean.columnColor0);
					// Column 0 is left-padded by mFistItemLayoutMarginLeft (6 by default) with a
					// top padding of 9, and is not centered, unlike columns 1 to 19.
					txt_codeListItem_0.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemNameWidth()==0?getmItemWidth():getmItemNameWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_0.setPadding(getmFistItemLayoutMarginLeft(), 9, 0, 0);
				}
				// Columns 1 to 19 repeat one pattern: text, color, width mItemWidth at full
				// height, and centered text.
				if(mListBean.length >= 2){
					TextView txt_codeListItem_1 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_1"));
					txt_codeListItem_1.setText(mListBean.columnValue1);
					txt_codeListItem_1.setTextColor(mListBean.columnColor1);
					txt_codeListItem_1.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_1.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 3){
					TextView txt_codeListItem_2 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_2"));
					txt_codeListItem_2.setText(mListBean.columnValue2);
					txt_codeListItem_2.setTextColor(mListBean.columnColor2);
					txt_codeListItem_2.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_2.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 4){
					TextView txt_codeListItem_3 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_3"));
					txt_codeListItem_3.setText(mListBean.columnValue3);
					txt_codeListItem_3.setTextColor(mListBean.columnColor3);
					txt_codeListItem_3.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_3.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 5){
					TextView txt_codeListItem_4 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_4"));
					txt_codeListItem_4.setText(mListBean.columnValue4);
					txt_codeListItem_4.setTextColor(mListBean.columnColor4);
					txt_codeListItem_4.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_4.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 6){
					TextView txt_codeListItem_5 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_5"));
					txt_codeListItem_5.setText(mListBean.columnValue5);
					txt_codeListItem_5.setTextColor(mListBean.columnColor5);
					txt_codeListItem_5.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_5.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 7){
					TextView txt_codeListItem_6 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_6"));
					txt_codeListItem_6.setText(mListBean.columnValue6);
					txt_codeListItem_6.setTextColor(mListBean.columnColor6);
					txt_codeListItem_6.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_6.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 8){
					TextView txt_codeListItem_7 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_7"));
					txt_codeListItem_7.setText(mListBean.columnValue7);
					txt_codeListItem_7.setTextColor(mListBean.columnColor7);
					txt_codeListItem_7.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_7.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 9){
					TextView txt_codeListItem_8 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_8"));
					txt_codeListItem_8.setText(mListBean.columnValue8);
					txt_codeListItem_8.setTextColor(mListBean.columnColor8);
					txt_codeListItem_8.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_8.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 10){
					TextView txt_codeListItem_9 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_9"));
					txt_codeListItem_9.setText(mListBean.columnValue9);
					txt_codeListItem_9.setTextColor(mListBean.columnColor9);
					txt_codeListItem_9.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_9.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 11){
					TextView txt_codeListItem_10 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_10"));
					txt_codeListItem_10.setText(mListBean.columnValue10);
					txt_codeListItem_10.setTextColor(mListBean.columnColor10);
					txt_codeListItem_10.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_10.setGravity(Gravity.CENTER);
				}
				
				if(mListBean.length >= 12){
					TextView txt_codeListItem_11 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_11"));
					txt_codeListItem_11.setText(mListBean.columnValue11);
					txt_codeListItem_11.setTextColor(mListBean.columnColor11);
					txt_codeListItem_11.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_11.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 13){
					TextView txt_codeListItem_12 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_12"));
					txt_codeListItem_12.setText(mListBean.columnValue12);
					txt_codeListItem_12.setTextColor(mListBean.columnColor12);
					txt_codeListItem_12.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_12.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 14){
					TextView txt_codeListItem_13 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_13"));
					txt_codeListItem_13.setText(mListBean.columnValue13);
					txt_codeListItem_13.setTextColor(mListBean.columnColor13);
					txt_codeListItem_13.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_13.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 15){
					TextView txt_codeListItem_14 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_14"));
					txt_codeListItem_14.setText(mListBean.columnValue14);
					txt_codeListItem_14.setTextColor(mListBean.columnColor14);
					txt_codeListItem_14.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_14.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 16){
					TextView txt_codeListItem_15 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_15"));
					txt_codeListItem_15.setText(mListBean.columnValue15);
					txt_codeListItem_15.setTextColor(mListBean.columnColor15);
					txt_codeListItem_15.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_15.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 17){
					TextView txt_codeListItem_16 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_16"));
					txt_codeListItem_16.setText(mListBean.columnValue16);
					txt_codeListItem_16.setTextColor(mListBean.columnColor16);
					txt_codeListItem_16.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_16.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 18){
					TextView txt_codeListItem_17 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_17"));
					txt_codeListItem_17.setText(mListBean.columnValue17);
					txt_codeListItem_17.setTextColor(mListBean.columnColor17);
					txt_codeListItem_17.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_17.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 19){
					TextView txt_codeListItem_18 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_18"));
					txt_codeListItem_18.setText(mListBean.columnValue18);
					txt_codeListItem_18.setTextColor(mListBean.columnColor18);
					txt_codeListItem_18.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_18.setGravity(Gravity.CENTER);
				}
				if(mListBean.length >= 20){
					TextView txt_codeListItem_19 =  (TextView)view.findViewById(Res.getID("txt_codeListItem_19"));
					txt_codeListItem_19.setText(mListBean.columnValue19);
					txt_codeListItem_19.setTextColor(mListBean.columnColor19);
					txt_codeListItem_19.setLayoutParams(params = new LinearLayout.LayoutParams(
							getmItemWidth(),
							LinearLayout.LayoutParams.FILL_PARENT));
					txt_codeListItem_19.setGravity(Gravity.CENTER);
				}
			}
			return view;
		}
	}
	
	/**
	 * Left padding for column 0 in each row, read on every getView call, so a change shows once
	 * rows are redrawn.
	 */
	private int mFistItemLayoutMarginLeft = 6;
	
	/**
	 * Rebuilds the header in a second layout with no markers, text size or color. Column 0 gets a
	 * fixed padding of 80 on the left, 6 at top and bottom and 15 on the right, in place of a set
	 * width, and the other columns use mItemWidth. The title layout must be non-null whenever
	 * listTitle is set, because views are added to it without a check.
	 */
	public void changeTitleTXTAddLayoutMarginLeft(){
		if(listTitle != null){
			if(this.linearLayout_list_row_title!=null&&this.linearLayout_list_row_title.getChildCount()>0){
				this.linearLayout_list_row_title.removeAllViews();
			}
			int ID = 0;
			for(int i = 0 ;i<listTitle.length;i++){
				TextView txtItem =  new TextView(CA.getActivity());
				txtItem.setId(ID);
				txtItem.setText(listTitle[i]);
				
				if(i==0){
					txtItem.setPadding(80, 6, 15, 6);
				}else{
					txtItem.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(),LinearLayout.LayoutParams.FILL_PARENT));
					txtItem.setGravity(Gravity.CENTER);
				}
				if(mTitleClickIndexs != null){
					for(int j = 0 ;j<mTitleClickIndexs.length;j++){
						if(mTitleClickIndexs[j] == i){
							txtItem.setFocusable(true);
							txtItem.setOnClickListener(this.mListViewTitleOnClickListener);
							break;
						}
					}
				}
				this.linearLayout_list_row_title.addView(txtItem);
				ID ++;
			}
			
		}
	}

	
	public int getmFistItemLayoutMarginLeft() {
		return mFistItemLayoutMarginLeft;
	}

	public void setmFistItemLayoutMarginLeft(int mFistItemLayoutMarginLeft) {
		this.mFistItemLayoutMarginLeft = mFistItemLayoutMarginLeft;
	}

	/**
	 * Read by getCurrentStockInfo and getView; set it before reading the current row's values.
	 */
	public int getmItemPosition() {
		return mItemPosition;
	}

	public void setmItemPosition(int mItemPosition) {
		this.mItemPosition = mItemPosition;
	}

	public int getmTitleCurrentClickIndex() {
		return mTitleCurrentClickIndex;
	}

	public int getmTitleCurrentClickIndexStatus() {
		return mTitleCurrentClickIndexStatus;
	}

	/**
	 * Shared by both header builders; it is null until set, and headers keep the listener they
	 * were built with.
	 */
	private View.OnClickListener mListViewTitleOnClickListener;
	/**设置列头点击事件*/
	public void setmListViewTitleOnClickListener(
			View.OnClickListener mListViewTitleOnClickListener) {
		this.mListViewTitleOnClickListener = mListViewTitleOnClickListener;
	}

	public int getmItemWidth() {
		return mItemWidth;
	}

	public void setmItemWidth(int mItemWidth) {
		this.mItemWidth = mItemWidth;
	}

	/**
	 * A value of 0 makes column 0 use mItemWidth in both the header and the rows.
	 */
	public int getmItemNameWidth() {
		return mItemNameWidth;
	}

	public void setmItemNameWidth(int mItemNameWidth) {
		this.mItemNameWidth = mItemNameWidth;
	}

	/**
	 * Set by setListViewAdapter; it stays null until that method builds rows.
	 */
	public ListAdapter getAdapterX() {
		return adapter;
	}
	
	public void setAdapterX(ListAdapter adapter){
		this.adapter = adapter;
	}

	public int getmStockCodeIndex() {
		return mStockCodeIndex;
	}

	public void setmStockCodeIndex(int mStockCodeIndex) {
		this.mStockCodeIndex = mStockCodeIndex;
	}

	/**
	 * Default is white; read once per header cell in addListTitle.
	 */
	public int getmTitleFontColor() {
		return mTitleFontColor;
	}

	public void setmTitleFontColor(int mTitleFontColor) {
		this.mTitleFontColor = mTitleFontColor;
	}
	
    /**
     * Returns the text of column index in the selected row, or null when adapter is null, when
     * there is no current row, or when index is outside 0..19. The adapter is only checked for
     * null. Each case looks the row up again through getCurrentStockInfo.
     */
    public String getCurrentColumnValue(ListAdapter adapter,int index){
    	String s = null;
        if(adapter != null && this.getCurrentStockInfo() != null){
			switch (index) {
			case 0:
				s = this.getCurrentStockInfo().columnValue0;
				break;
			case 1:
				s = this.getCurrentStockInfo().columnValue1;
				break;
			case 2:
				s = this.getCurrentStockInfo().columnValue2;
				break;
			case 3:
				s = this.getCurrentStockInfo().columnValue3;
				break;
			case 4:
				s = this.getCurrentStockInfo().columnValue4;
				break;
			case 5:
				s = this.getCurrentStockInfo().columnValue5;
				break;
			case 6:
				s = this.getCurrentStockInfo().columnValue6;
				break;
			case 7:
				s = this.getCurrentStockInfo().columnValue7;
				break;
			case 8:
				s = this.getCurrentStockInfo().columnValue8;
				break;
			case 9:
				s = this.getCurrentStockInfo().columnValue9;
				break;
			case 10:
				s = this.getCurrentStockInfo().columnValue10;
				break;
			case 11:
				s = this.getCurrentStockInfo().columnValue11;
				break;
			case 12:
				s = this.getCurrentStockInfo().columnValue12;
				break;
			case 13:
				s = this.getCurrentStockInfo().columnValue13;
				break;
			case 14:
				s = this.getCurrentStockInfo().columnValue14;
				break;
			case 15:
				s = this.getCurrentStockInfo().columnValue15;
				break;
			case 16:
				s = this.getCurrentStockInfo().columnValue16;
				break;
			case 17:
				s = this.getCurrentStockInfo().columnValue17;
				break;
			case 18:
				s = this.getCurrentStockInfo().columnValue18;
				break;
			case 19:
				s = this.getCurrentStockInfo().columnValue19;
				break;
			default:
				break;
			}
	    }
        return s;
    }
    
    /**
     * Walks ids by position: a value of 2 puts that position's column text under STOCK_CODE, and a
     * value of 3 puts it under STOCK_NAME. For example, ids {0,2,3} take the code from column 1
     * and the name from column 2. A later match overwrites an earlier one. Values are null when no
     * adapter or row is selected.
     */
    public Bundle putBundleCodeAndName(int[] ids, Bundle mBundle){
    	for(int index_ = 0;index_<ids.length;index_++){
			if(ids[index_] == 2){
				mBundle.putString("STOCK_CODE", this.getCurrentColumnValue(adapter, index_));
			}else if(ids[index_] == 3){
				mBundle.putString("STOCK_NAME", this.getCurrentColumnValue(adapter, index_));
			}
		}
    	
    	// Returns the same Bundle that was passed in, now filled in place, so callers can chain
    	// the call.
    	return mBundle;
    }
}
