/*
 * Keeps one shared state object for a list whose rows can be dragged to new positions, with a row
 * of column titles above it. setListViewAdapter stores every argument in fields, rebuilds the
 * title TextViews, turns the row text and colour matrices into ListViewBean rows, and attaches a
 * new ListAdapter plus drop and remove listeners to the ListViewMove. A drop reorders the
 * adapter's list and pushes the chosen column of every row, in the new order, to MyStockCodesUtil.
 * Title clicks go through changeTitleTXT, which cycles arrow markers. The row index in
 * mItemPosition drives getCurrentStockInfo, getCurrentColumnValue and putBundleCodeAndName.
 */
package com.fennovik.androidpad.activex.listview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;

import java.util.ArrayList;

/**
 * ListView Item Move
 * 
 */
public class ListViewItemMoveUI {
	
	/**
	 * Created eagerly and shared by every caller, so each setListViewAdapter call overwrites the
	 * titles, rows, bundle and flags left by the previous one.
	 */
	private static ListViewItemMoveUI instance = new ListViewItemMoveUI();
	
	public static ListViewItemMoveUI getInstance() {
		return instance;
	}
	
	private int mColumnCount = 0;  
	/**
	 * 注意，列表标题的以0开始计算，如1,2,3,4对应索引为0,1,2,3
	 */
	public String[] listTitle;
	/**
	 * Per-column configuration codes; putBundleCodeAndName treats a value of 2 as the code column
	 * and 3 as the name column, matching by position in this array.
	 */
	public int[] ids = null;
	
	/**
	 * Column index, 0 to 19, whose values the drop listener collects from every row; any other
	 * value makes every collected entry an empty string.
	 */
	private int mStockCodeIndex = 0;
	private Logger log = Logger.getLogger();
	/**
	 * ArrayAdapter keeps the list it is given, so this list, the adapter's contents and
	 * ListAdapter.mRowProxy are one object; drag and remove edits are therefore seen here by
	 * getCurrentStockInfo.
	 */
	private ArrayList<ListViewBean> mRowBeans = null;
	
	private int mTitleCurrentClickIndex = 0;
	/**
	 * changeTitleTXT sets 1 when it returns "1", 2 when it returns "-1", and 0 when it returns
	 * "0".
	 */
	private int mTitleCurrentClickIndexStatus = 0;   //0,普通样式
													 //1,向上箭头样式
													 //2，向下箭头样式
	
	public ListAdapter adapter = null;
	
	/**
	 * Width given to each row's icon in getView; left at 0 the icon gets zero width.
	 */
	private int mUpDownMoveIconWidth = 0;
	/**
	 * mItemWidth sizes every title and row cell except column 0, which uses mItemNameWidth. In the
	 * title row a name width of 0 falls back to mItemWidth, but getView applies it as-is.
	 */
	private int mItemWidth =90;
	private int mItemNameWidth =110;
	
	/**
	 * -2 means no title shows an arrow; otherwise addListTitle prefixes the title at this index
	 * according to mTitleTag (1 gives an up arrow, -1 a down arrow, anything else none).
	 */
	public int mClickIndex = -2;
	public int mTitleTag = -2;
	public  int[][] rowItemTXTColor;
	public  String[][] rowItemTXT;
	/**
	 * Row icon mode read by getView and setListViewAdapter: 1 shows a grabber, 2 shows a delete
	 * icon and skips the drag and remove listeners, any other value shows no icon.
	 */
	public int listrowICON = -1;
	private MyStockCodesUtil stockCodes = MyStockCodesUtil.getInstance();
	
	private int mTitleFontColor = Color.WHITE;           // 标题字体颜色
	/**
	 * Only title columns whose index appears here become focusable and get the title click
	 * listener.
	 */
	public int[] mTitleClickIndexs;
	/**
	 * Index of the selected row, read by getView, getCurrentStockInfo and, through them, the
	 * bundle helpers.
	 */
	private int mItemPosition = 0;
	
	public LinearLayout linearLayout_list_row_title_move; 
	
	public ListViewMove mListViewMove;
	
	/**
	 * Attached to titles while addListTitle builds them, so it must be set through its setter
	 * before setListViewAdapter runs.
	 */
	private View.OnClickListener mListViewTitleOnClickListener;
	
	/**
	 * Handles the delete icon shown in mode 2. It copies the code and name of the row at
	 * mItemPosition, not one derived from the clicked view, into the shared bundle; ids and bundle
	 * must be non-null by then, as putBundleCodeAndName dereferences both.
	 */
	private View.OnClickListener mListRowDeleteICONClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == Res.getID("icon")){
				if(listrowICON == 2 ){
					bundle = putBundleCodeAndName(ids, bundle);
					showDeleteZXDialog(320,220);
				}
			}
		}
	};

	/**
	 * Needs the title click listener, widths, font colour and stock-code index set beforehand,
	 * since they are read while titles and rows are built. Any exception is printed and swallowed,
	 * so a failure can leave some fields updated and the old adapter still attached.
	 */
	public void setListViewAdapter(Bundle bundle ,LinearLayout linearLayout_list_row_title_moveX,ListViewMove mListViewMove,
			String[] listTitle,int[] ids, int[] mTitleClickIndex,int mClickIndex,int mTitleTag,String[][] rowItemTXT,int[][] rowItemTXTColor,int listrowICON)
	{
		try
		{
		this.bundle = bundle;
		this.mListViewMove = mListViewMove;
		this.listTitle = listTitle;
		this.ids = ids;
		this.mTitleClickIndexs = mTitleClickIndex;
		this.mClickIndex = mClickIndex;
		this.mTitleTag = mTitleTag;
		this.rowItemTXT = rowItemTXT;
		this.rowItemTXTColor = rowItemTXTColor;
		this.listrowICON = listrowICON;
		this.linearLayout_list_row_title_move = linearLayout_list_row_title_moveX;
		// addListTitle returns true only when listTitle is null, so without titles no rows are
		// built and the current adapter stays in place.
		if(!this.addListTitle()){
			// With no row data the method returns after titles are rebuilt, keeping whatever
			// adapter the list already had.
			if(rowItemTXT ==null)
				return ; 
			// Set to the number of rows, not columns.
			mColumnCount = rowItemTXT.length;
			// Each row's colour array must be at least as long as its text array, or indexing
			// throws and the catch below ends the setup.
			mRowBeans = this.constructionDataBeans(rowItemTXT,rowItemTXTColor);
			// A new adapter is created on every call, wrapping mRowBeans directly.
			setAdapterX(new ListAdapter(CA.getActivity(), Res.getLayoutID("listview_item_move_hq"), mRowBeans));
			mListViewMove.setAdapter(getAdapterX());
		// Drag reordering and swipe removal are wired only when the delete icon mode (2) is off.
		if(listrowICON !=2){
			mListViewMove.setDropListener(getOnDrop());
	        mListViewMove.setRemoveListener(onRemove);
	        mListViewMove.getAdapter();
		}
	    }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
    
	/**
	 * Copies each row into a bean with fixed fields for up to 20 columns; cells past index 19 are
	 * dropped. For a row {"A","B","C"} length is 3 and only columnValue0 to columnValue2 with
	 * their colours are set.
	 */
	private ArrayList<ListViewBean> constructionDataBeans(String rowItemTXT[][],int[][] rowItemTXTColor)
	{	
		ArrayList<ListViewBean> mList = new ArrayList<ListViewBean>();

		for(int i=0; i<rowItemTXT.length; i++)
		{
			ListViewBean mListBean = new ListViewBean();
			
			mListBean.length = rowItemTXT[i].length;
			if(mListBean.length>=1)
			{
				mListBean.columnValue0 = rowItemTXT[i][0];
				mListBean.columnColor0 = rowItemTXTColor[i][0];
			}
			if(mListBean.length>=2){
				mListBean.columnValue1 = rowItemTXT[i][1];
				mListBean.columnColor1 = rowItemTXTColor[i][1];
			}
			if(mListBean.length>=3){
				mListBean.columnValue2 = rowItemTXT[i][2];
				mListBean.columnColor2 = rowItemTXTColor[i][2];
			}
			if(mListBean.length>=4){
				mListBean.columnValue3 = rowItemTXT[i][3];
				mListBean.columnColor3 = rowItemTXTColor[i][3];
			}
			if(mListBean.length>=5){
				mListBean.columnValue4 = rowItemTXT[i][4];
				mListBean.columnColor4 = rowItemTXTColor[i][4];
			}
			if(mListBean.length>=6){
				mListBean.columnValue5 = rowItemTXT[i][5];
				mListBean.columnColor5 = rowItemTXTColor[i][5];
			}
			if(mListBean.length>=7){
				mListBean.columnValue6 = rowItemTXT[i][6];
				mListBean.columnColor6 = rowItemTXTColor[i][6];
			}
			if(mListBean.length>=8){
				mListBean.columnValue7 = rowItemTXT[i][7];
				mListBean.columnColor7 = rowItemTXTColor[i][7];
			}
			if(mListBean.length>=9){
				mListBean.columnValue8 = rowItemTXT[i][8];
				mListBean.columnColor8 = rowItemTXTColor[i][8];
			}
			if(mListBean.length>=10){
				mListBean.columnValue9 = rowItemTXT[i][9];
				mListBean.columnColor9 = rowItemTXTColor[i][9];
			}
			if(mListBean.length>=11){
				mListBean.columnValue10 = rowItemTXT[i][10];
				mListBean.columnColor10 = rowItemTXTColor[i][10];
			}
			if(mListBean.length>=12){
				mListBean.columnValue11 = rowItemTXT[i][11];
				mListBean.columnColor11 = rowItemTXTColor[i][11];
			}
			if(mListBean.length>=13){
				mListBean.columnValue12 = rowItemTXT[i][12];
				mListBean.columnColor12 = rowItemTXTColor[i][12];
			}
			if(mListBean.length>=14){
				mListBean.columnValue13 = rowItemTXT[i][13];
				mListBean.columnColor13 = rowItemTXTColor[i][13];
			}
			if(mListBean.length>=15){
				mListBean.columnValue14 = rowItemTXT[i][14];
				mListBean.columnColor14 = rowItemTXTColor[i][14];
			}
			if(mListBean.length>=16){
				mListBean.columnValue15 = rowItemTXT[i][15];
				mListBean.columnColor15 = rowItemTXTColor[i][15];
			}
			if(mListBean.length>=17){
				mListBean.columnValue16 = rowItemTXT[i][16];
				mListBean.columnColor16 = rowItemTXTColor[i][16];
			}
			if(mListBean.length>=18){
				mListBean.columnValue17 = rowItemTXT[i][17];
				mListBean.columnColor17 = rowItemTXTColor[i][17];
			}
			if(mListBean.length>=19){
				mListBean.columnValue18 = rowItemTXT[i][18];
				mListBean.columnColor18 = rowItemTXTColor[i][18];
			}
			if(mListBean.length>=20){
				mListBean.columnValue19 = rowItemTXT[i][19];
				mListBean.columnColor19 = rowItemTXTColor[i][19];
			}
			mList.add(mListBean);
		}
		
		return mList;
	}
	
	/**
	 * Shared bundle handed in by setListViewAdapter; the delete icon listener fills it and
	 * removeBundleKey clears its code and name keys.
	 */
	private Bundle bundle ;
	public void showDeleteZXDialog(int width,int height){
		FrameLayout view = (FrameLayout)CA.getView("base_frame_left_content");
	}
	
	/**
	 * 移除key,目的，当弹出对话框被点击取消按钮时，在对话的返回的bundle内，不再含有STOCK_NAME、STOCK_CODE
	 * 这样目的，为了下次点击详情的删除按钮时，此调数据不会引起干扰
	 */
	private void removeBundleKey()
	{
		// A null bundle is left alone, so calling this before any setup does nothing.
		if(bundle != null)
		{
			bundle.remove("STOCK_CODE");
			bundle.remove("STOCK_NAME");
		}
	}
	
	/**
	 * Returns the bean at mItemPosition, or null when no rows are built or the position is outside
	 * the list. With 5 rows and position 7 the loop finds no match and returns null.
	 */
	public ListViewBean getCurrentStockInfo(){
		ListViewBean b = null;
		if(mRowBeans!=null){
			for (int j = 0; j < mRowBeans.size(); j++) {
				if(j==this.getmItemPosition()){
					b = mRowBeans.get(j);
					break;
				}
			}
		}
		return b;
	}
	
	/**
	 * Returns true only when listTitle is null. Otherwise it clears existing title views and adds
	 * one TextView per title whose id equals its column index, which changeTitleTXT relies on; if
	 * the title layout is null it returns false before adding anything.
	 */
	public boolean addListTitle() {
		
		if(this.listTitle==null){
			return true;
		}
			if (linearLayout_list_row_title_move != null 
					&& linearLayout_list_row_title_move.getChildCount() > 0) {
				linearLayout_list_row_title_move.removeAllViews();
			} else if(this.linearLayout_list_row_title_move==null){
				return false;
			}
		
		for (int i = 0; i < this.listTitle.length; i++) {
			TextView txtItem = new TextView(CA.getActivity());
			txtItem.setId(i);
			txtItem.setTextSize(20);
			txtItem.setTextColor(this.getmTitleFontColor());
			
			// Example: with mClickIndex 2 and mTitleTag -1 the third title is shown as "↓"
			// followed by its text.
			if(this.mClickIndex!=-2  && i==this.mClickIndex){
				String tag = "";
				if(this.mTitleTag==1){
					tag ="↑";
				}else if(this.mTitleTag==-1){
					tag ="↓";
				}
				txtItem.setText(tag+this.listTitle[i]);
				
			}else{
				txtItem.setText(this.listTitle[i]);
			}
			int titleItemWidth = getmItemWidth();
			// Column 0 uses the name width unless that width is 0.
			if(i==0 && getmItemNameWidth()!=0){
				titleItemWidth = getmItemNameWidth();
			}
			txtItem.setLayoutParams(new LayoutParams(titleItemWidth, LayoutParams.MATCH_PARENT));
			txtItem.setGravity(Gravity.CENTER);
			if(this.mTitleClickIndexs!=null){
				for (int j = 0; j < this.mTitleClickIndexs.length; j++) {
					if(mTitleClickIndexs[j] == i ){
						txtItem.setFocusable(true);
						txtItem.setOnClickListener(mListViewTitleOnClickListener);
						break;
					}
				}
			}
			if(linearLayout_list_row_title_move!=null)
				linearLayout_list_row_title_move.addView(txtItem);
		}
		return false;
	}

    
    /**
     * 返回一个[String，String]数组，
     * String[0]=当前标题文本，String[1]当前文本状态 -1:向下箭头，1:向上箭头 0：无箭头
     * @param view
     * @return
     */
    public String[] changeTitleTXT(View view){
    	// Cycles the clicked title through no arrow, "↑", "↓" and back. back[0] holds the text
    	// before the change. Example: "Price" becomes "↑Price" and returns {"Price","1"}; the next
    	// click gives "↓Price" and {"↑Price","-1"}; the next gives "Price" and {"↓Price","0"}.
    	String[] back = new String[2]; 
    	String txt = ((TextView)view).getText().toString().trim();
		back[0] = txt;
    	// Text containing both arrows matches no branch, leaving back[1] null and the status
    	// unchanged.
    	if (txt.indexOf("↑")==-1 && txt.indexOf("↓")==-1) {
    		mTitleCurrentClickIndexStatus = 1;
    		((TextView)view).setText("↑"+txt);
    		back[1] = "1";
		}else if(txt.indexOf("↑")!=-1 && txt.indexOf("↓")==-1){
			((TextView)view).setText("↓"+txt.split("↑")[1]);
			mTitleCurrentClickIndexStatus = 2;
			back[1] = "-1";
		}else if(txt.indexOf("↑")==-1 && txt.indexOf("↓")!=-1){
			((TextView)view).setText(txt.split("↓")[1]);
			mTitleCurrentClickIndexStatus = 0;
			back[1] = "0";
		}
    	// Stores the clicked view's id, which addListTitle set to the column index.
    	mTitleCurrentClickIndex = view.getId();
		((TextView)view).invalidate();
		
		// Strips any arrow from every other clickable title, so at most one clickable title keeps
		// a marker after this runs.
		if(this.listTitle!=null){
			for (int i = 0; i < this.listTitle.length; i++) {
				if(mTitleClickIndexs!=null){
					for (int j = 0; j < this.mTitleClickIndexs.length; j++) {
						if(mTitleClickIndexs[j] == i ){
							if(view.getId()==i){
							}else{
								TextView mTitleItem = (TextView)linearLayout_list_row_title_move.findViewById(i);
								// A missing view only leaves the inner loop; the outer loop goes
								// on with the next index.
								if(mTitleItem ==null)
									break;
								String txts = mTitleItem.getText().toString().trim();
								if (txts.indexOf("↑")!=-1) {
									mTitleItem.setText(txts.split("↑")[1]);
								}else if(txts.indexOf("↓")!=-1){
									mTitleItem.setText(txts.split("↓")[1]);
								}
								mTitleItem.invalidate();
							}
						}
					}
				}	
			}
		}
    	return back;
	}
    
    /**
	 *  把标题布局的左侧偏移量恢复至默认值
	 */
	public void changeTitleTXTAddLayoutMarginLeftDefault(){
		// Restores the title row's left padding to 6.
		if(linearLayout_list_row_title_move !=null)
			linearLayout_list_row_title_move.setPadding(6, 0, 0, 0);
	}
	
	public void changeTitleTXTAddLayoutMarginLeft(){
		// Shifts the title row with a left padding of 28.
		if(linearLayout_list_row_title_move !=null)
			linearLayout_list_row_title_move.setPadding(28, 0, 0, 0);
	}
	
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

	public void setmListViewTitleOnClickListener(
			View.OnClickListener mListViewTitleOnClickListener) {
		this.mListViewTitleOnClickListener = mListViewTitleOnClickListener;
	}

	public int getmUpDownMoveIconWidth() {
		return mUpDownMoveIconWidth;
	}

	public void setmUpDownMoveIconWidth(int mUpDownMoveIconWidth) {
		this.mUpDownMoveIconWidth = mUpDownMoveIconWidth;
	}

	public int getmItemWidth() {
		return mItemWidth;
	}

	public void setmItemWidth(int mItemWidth) {
		this.mItemWidth = mItemWidth;
	}
	
	
	public int getmItemNameWidth() {
		return mItemNameWidth;
	}

	public void setmItemNameWidth(int mItemNameWidth) {
		this.mItemNameWidth = mItemNameWidth;
	}

	/** listview move listener start */
    public  ListViewMove.DropListener getOnDrop() {
		// Handed to the ListViewMove by setListViewAdapter when the icon mode is not 2; replacing
		// it only affects later setups.
		return onDrop;
	}

	public  void setOnDrop(ListViewMove.DropListener onDrop) {
		ListViewItemMoveUI.this.onDrop = onDrop;
	}

	/**
	 * Moves the dragged bean by removing it and inserting it at the target index; with rows A, B,
	 * C, drop(0, 2) leaves B, C, A. It then rebuilds the full code array from column
	 * mStockCodeIndex in the new order, so the stored codes follow the visible order.
	 */
	private ListViewMove.DropListener onDrop = new ListViewMove.DropListener() {
        @Override
        public void drop(int from, int to) {
            ListViewBean mListViewBean = getAdapterX().getItem(from);
            getAdapterX().remove(mListViewBean);
            getAdapterX().insert(mListViewBean, to);
            ArrayList<ListViewBean> codes = getAdapterX().getList();
            String[] allCode = new String[codes.size()];
            for(int i=0;i<codes.size();i++){
            	
            	ListViewBean lvb = codes.get(i);
            	String value = "";
            	
            	if(getmStockCodeIndex() == 0){
            		value = lvb.columnValue0;
			}
            	if(getmStockCodeIndex() == 1){
            		value = lvb.columnValue1;
			}
            	
            	if(getmStockCodeIndex() == 2){
            		value = lvb.columnValue2;
            	}
            	if(getmStockCodeIndex() == 3){
            		value = lvb.columnValue3;
            	}
            	
            	if(getmStockCodeIndex() == 4){
            		value = lvb.columnValue4;
            	}
            	if(getmStockCodeIndex() == 5){
            		value = lvb.columnValue5;
            	}
            	if(getmStockCodeIndex() == 6){
            		value = lvb.columnValue6;
            	}
            	if(getmStockCodeIndex() == 7){
            		value = lvb.columnValue7;
            	}
            	if(getmStockCodeIndex() == 8){
            		value = lvb.columnValue8;
            	}
            	if(getmStockCodeIndex() == 9){
            		value = lvb.columnValue9;
            	}

            	if(getmStockCodeIndex() == 10){
            		value = lvb.columnValue10;
            	}
            	if(getmStockCodeIndex() == 11){
            		value = lvb.columnValue11;
            	}
            	if(getmStockCodeIndex() == 12){
            		value = lvb.columnValue12;
            	}
            	if(getmStockCodeIndex() == 13){
            		value = lvb.columnValue13;
            	}
            	if(getmStockCodeIndex() == 14){
            		value = lvb.columnValue14;
            	}
            	if(getmStockCodeIndex() == 15){
            		value = lvb.columnValue15;
            	}
            	if(getmStockCodeIndex() == 16){
            		value = lvb.columnValue16;
            	}
            	if(getmStockCodeIndex() == 17){
            		value = lvb.columnValue17;
            	}
            	if(getmStockCodeIndex() == 18){
            		value = lvb.columnValue18;
            	}
            	if(getmStockCodeIndex() == 19){
            		value = lvb.columnValue19;
            	}
            	allCode[i] = value;
            }
            
            Log.i("DropListener", String.format("from:%s,to:%s", from,to));
            // Pushes the reordered values to the shared MyStockCodesUtil instance.
            stockCodes.setCodes(allCode);
            // The layout request and view invalidation together make the list redraw its rows in
            // the new order.
            mListViewMove.requestLayout();
	        mListViewMove.invalidateViews();
        }
    };

    /**
     * Drops the bean at the given position from the adapter; the codes held by MyStockCodesUtil
     * are not touched here.
     */
    private ListViewMove.RemoveListener onRemove = new ListViewMove.RemoveListener() {
        @Override
        public void remove(int which) {
        	getAdapterX().remove(getAdapterX().getItem(which));
            mListViewMove.invalidateViews();
        }
    };
    
    /** listview move listener end */
    /**listview adapter start**/
    
	public	 class ListAdapter extends ArrayAdapter<ListViewBean> {

	    	/**
	    	 * The same list object passed in, which the drop listener reads back through getList.
	    	 */
	    	private ArrayList<ListViewBean> mRowProxy = null;
	    	private Context context = null;
	    
	        public ListAdapter(Context context, int textViewResourceId,
	                ArrayList<ListViewBean> objects) {
	            super(context, textViewResourceId, objects);
	            mRowProxy = objects;
	            this.context = context;
	         }

	        public ArrayList<ListViewBean> getList(){
	        	return this.mRowProxy;
	        }
	        
			/**
			 * Reuses convertView when offered and inflates the row layout otherwise. It sets the
			 * icon and its width, then fills only the first length text cells: cell 0 gets the
			 * name width and a top padding, the rest the item width, centred.
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = convertView;

				if(view == null) {
					LayoutInflater mInflater = (LayoutInflater) CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = mInflater.inflate(Res.getLayoutID("listview_item_move_hq"), null);
				}
				
				ListViewBean mListBean = this.mRowProxy.get(position);
				
				if(mListBean != null)
				{
					RelativeLayout bg = (RelativeLayout)view.findViewById(Res.getID("relativeLayout_listview_item_move_hq"));
					
					// Both branches clear the background, so the selected row has no distinct
					// background.
					if(getmItemPosition() == position){						
						bg.setBackgroundDrawable(null);
					}else		
						bg.setBackgroundDrawable(null);

					ImageView upDownMoveIcon = (ImageView) view.findViewById(Res.getID("icon"));
					
					// Only mode 2 attaches the delete listener.
					switch(listrowICON){
					case 1:
						upDownMoveIcon.setBackgroundDrawable(Res.getDrawable("grabber"));
						break;
					case 2:
						upDownMoveIcon.setBackgroundDrawable(Res.getDrawable("delete_one_zx_bg"));
						upDownMoveIcon.setOnClickListener(mListRowDeleteICONClickListener);
						break;
						default:
							 upDownMoveIcon.setBackgroundDrawable(null);
						break;
					
					}
					
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(getmUpDownMoveIconWidth(), LayoutParams.WRAP_CONTENT);
					upDownMoveIcon.setLayoutParams(p);
					
					if(mListBean.length>=1){
						TextView txt_codeListItem_0 = (TextView)view.findViewById(Res.getID("txt_codeListItem_0"));
						txt_codeListItem_0.setText(mListBean.columnValue0);
						txt_codeListItem_0.setTextColor(mListBean.columnColor0);
						txt_codeListItem_0.setLayoutParams(new LinearLayout.LayoutParams(getmItemNameWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_0.setPadding(2, 9, 0, 0);
					}
					
					if(mListBean.length>=2){
						TextView txt_codeListItem_1 = (TextView)view.findViewById(Res.getID("txt_codeListItem_1"));
						txt_codeListItem_1.setText(mListBean.columnValue1);
						txt_codeListItem_1.setTextColor(mListBean.columnColor1);
						txt_codeListItem_1.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_1.setGravity(Gravity.CENTER);
					}
					
					if(mListBean.length>=3){
						TextView txt_codeListItem_2 = (TextView)view.findViewById(Res.getID("txt_codeListItem_2"));
						txt_codeListItem_2.setText(mListBean.columnValue2);
						txt_codeListItem_2.setTextColor(mListBean.columnColor2);
						txt_codeListItem_2.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_2.setGravity(Gravity.CENTER);
					}
					
					if(mListBean.length>=4){
						TextView txt_codeListItem_3 = (TextView)view.findViewById(Res.getID("txt_codeListItem_3"));
						txt_codeListItem_3.setText(mListBean.columnValue3);
						txt_codeListItem_3.setTextColor(mListBean.columnColor3);
						txt_codeListItem_3.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_3.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=5){
						TextView txt_codeListItem_4 = (TextView)view.findViewById(Res.getID("txt_codeListItem_4"));
						txt_codeListItem_4.setText(mListBean.columnValue4);
						txt_codeListItem_4.setTextColor(mListBean.columnColor4);
						txt_codeListItem_4.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_4.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=6){
						TextView txt_codeListItem_5 = (TextView)view.findViewById(Res.getID("txt_codeListItem_5"));
						txt_codeListItem_5.setText(mListBean.columnValue5);
						txt_codeListItem_5.setTextColor(mListBean.columnColor5);
						txt_codeListItem_5.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_5.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=7){
						TextView txt_codeListItem_6 = (TextView)view.findViewById(Res.getID("txt_codeListItem_6"));
						txt_codeListItem_6.setText(mListBean.columnValue6);
						txt_codeListItem_6.setTextColor(mListBean.columnColor6);
						txt_codeListItem_6.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_6.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=8){
						TextView txt_codeListItem_7 = (TextView)view.findViewById(Res.getID("txt_codeListItem_7"));
						txt_codeListItem_7.setText(mListBean.columnValue7);
						txt_codeListItem_7.setTextColor(mListBean.columnColor7);
						txt_codeListItem_7.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_7.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=9){
						TextView txt_codeListItem_8 = (TextView)view.findViewById(Res.getID("txt_codeListItem_8"));
						txt_codeListItem_8.setText(mListBean.columnValue8);
						txt_codeListItem_8.setTextColor(mListBean.columnColor8);
						txt_codeListItem_8.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_8.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=10){
						TextView txt_codeListItem_9 = (TextView)view.findViewById(Res.getID("txt_codeListItem_9"));
						txt_codeListItem_9.setText(mListBean.columnValue9);
						txt_codeListItem_9.setTextColor(mListBean.columnColor9);
						txt_codeListItem_9.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_9.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=11){
						TextView txt_codeListItem_10 = (TextView)view.findViewById(Res.getID("txt_codeListItem_10"));
						txt_codeListItem_10.setText(mListBean.columnValue10);
						txt_codeListItem_10.setTextColor(mListBean.columnColor10);
						txt_codeListItem_10.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_10.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=12){
						TextView txt_codeListItem_11 = (TextView)view.findViewById(Res.getID("txt_codeListItem_11"));
						txt_codeListItem_11.setText(mListBean.columnValue11);
						txt_codeListItem_11.setTextColor(mListBean.columnColor11);
						txt_codeListItem_11.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_11.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=13){
						TextView txt_codeListItem_12 = (TextView)view.findViewById(Res.getID("txt_codeListItem_12"));
						txt_codeListItem_12.setText(mListBean.columnValue12);
						txt_codeListItem_12.setTextColor(mListBean.columnColor12);
						txt_codeListItem_12.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_12.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=14){
						TextView txt_codeListItem_13 = (TextView)view.findViewById(Res.getID("txt_codeListItem_13"));
						txt_codeListItem_13.setText(mListBean.columnValue13);
						txt_codeListItem_13.setTextColor(mListBean.columnColor13);
						txt_codeListItem_13.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_13.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=15){
						TextView txt_codeListItem_14 = (TextView)view.findViewById(Res.getID("txt_codeListItem_14"));
						txt_codeListItem_14.setText(mListBean.columnValue14);
						txt_codeListItem_14.setTextColor(mListBean.columnColor14);
						txt_codeListItem_14.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_14.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=16){
						TextView txt_codeListItem_15 = (TextView)view.findViewById(Res.getID("txt_codeListItem_15"));
						txt_codeListItem_15.setText(mListBean.columnValue15);
						txt_codeListItem_15.setTextColor(mListBean.columnColor15);
						txt_codeListItem_15.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_15.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=17){
						TextView txt_codeListItem_16 = (TextView)view.findViewById(Res.getID("txt_codeListItem_16"));
						txt_codeListItem_16.setText(mListBean.columnValue16);
						txt_codeListItem_16.setTextColor(mListBean.columnColor16);
						txt_codeListItem_16.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_16.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=18){
						TextView txt_codeListItem_17 = (TextView)view.findViewById(Res.getID("txt_codeListItem_17"));
						txt_codeListItem_17.setText(mListBean.columnValue17);
						txt_codeListItem_17.setTextColor(mListBean.columnColor17);
						txt_codeListItem_17.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_17.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=19){
						TextView txt_codeListItem_18 = (TextView)view.findViewById(Res.getID("txt_codeListItem_18"));
						txt_codeListItem_18.setText(mListBean.columnValue18);
						txt_codeListItem_18.setTextColor(mListBean.columnColor18);
						txt_codeListItem_18.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_18.setGravity(Gravity.CENTER);
					}
					if(mListBean.length>=20){
						TextView txt_codeListItem_19 = (TextView)view.findViewById(Res.getID("txt_codeListItem_19"));
						txt_codeListItem_19.setText(mListBean.columnValue19);
						txt_codeListItem_19.setTextColor(mListBean.columnColor19);
						txt_codeListItem_19.setLayoutParams(new LinearLayout.LayoutParams(getmItemWidth(), LayoutParams.MATCH_PARENT));
						txt_codeListItem_19.setGravity(Gravity.CENTER);
					}
				}
				
				return view;
			}
	   }
	
	/** listview adapter end **/
    
    public void setAdapterX(ListAdapter adapter) {
		this.adapter = adapter;
	}
	public ListAdapter getAdapterX() {
		return adapter;
	}

	/**
	 * Read by the drop listener on every drop, so a change takes effect on the next drag.
	 */
	public int getmStockCodeIndex() {
		return mStockCodeIndex;
	}

	public void setmStockCodeIndex(int mStockCodeIndex) {
		this.mStockCodeIndex = mStockCodeIndex;
	}

	/**
	 * Read only while addListTitle builds titles, so a change shows after the next setup.
	 */
	public int getmTitleFontColor() {
		return mTitleFontColor;
	}

	public void setmTitleFontColor(int mTitleFontColor) {
		this.mTitleFontColor = mTitleFontColor;
	}

	/**
	 * The adapter argument is only null-checked; values come from the row at mItemPosition.
	 * Returns null when nothing is selected or index is outside 0 to 19.
	 */
	public String getCurrentColumnValue(final ListViewItemMoveUI.ListAdapter adapter, int index){
		if(adapter == null || this.getCurrentStockInfo() == null) 
			return null;
		String value = null;
		switch(index){
			case 0:
				value = this.getCurrentStockInfo().columnValue0;
				break;
			case 1:
				value = this.getCurrentStockInfo().columnValue1;
				break;
			case 2:
				value = this.getCurrentStockInfo().columnValue2;
				break;
			case 3:
				value = this.getCurrentStockInfo().columnValue3;
				break;
			case 4:
				value = this.getCurrentStockInfo().columnValue4;
				break;
			case 5:
				value = this.getCurrentStockInfo().columnValue5;
				break;
			case 6:
				value = this.getCurrentStockInfo().columnValue6;
				break;
			case 7:
				value = this.getCurrentStockInfo().columnValue7;
				break;
			case 8:
				value = this.getCurrentStockInfo().columnValue8;
				break;
			case 9:
				value = this.getCurrentStockInfo().columnValue9;
				break;
			case 10:
				value = this.getCurrentStockInfo().columnValue10;
				break;
			case 11:
				value = this.getCurrentStockInfo().columnValue11;
				break;
			case 12:
				value = this.getCurrentStockInfo().columnValue12;
				break;
			case 13:
				value = this.getCurrentStockInfo().columnValue13;
				break;
			case 14:
				value = this.getCurrentStockInfo().columnValue14;
				break;
			case 15:
				value = this.getCurrentStockInfo().columnValue15;
				break;
			case 16:
				value = this.getCurrentStockInfo().columnValue16;
				break;
			case 17:
				value = this.getCurrentStockInfo().columnValue17;
				break;
			case 18:
				value = this.getCurrentStockInfo().columnValue18;
				break;
			case 19:
				value = this.getCurrentStockInfo().columnValue19;
				break;
		}
		return value;
	}
	
	/**
	 * 把当前listadapter 中选中的code,name 取出，放入bundle当中
	 * 
	 * @param ids 当前列表头的配置信息数组
	 * @return 放入了code,name字段的 bundle
	 */
	public Bundle putBundleCodeAndName(int[] ids, Bundle mBundle) 
	{
		// ids positions are column indexes: for ids {0, 2, 3} column 1 becomes STOCK_CODE and
		// column 2 STOCK_NAME. A later match overwrites an earlier one, and with no selected row
		// both keys get null.
		for (int index_ = 0; index_ < ids.length; index_++) 
		{			
			if(ids[index_] == 2)
				mBundle.putString("STOCK_CODE", this.getCurrentColumnValue(this.getAdapterX(),index_));
			else if(ids[index_] == 3)
				mBundle.putString("STOCK_NAME", this.getCurrentColumnValue(this.getAdapterX(),index_));
		}

		return mBundle;
	}	
}
