/*
 * Feeds a string table with per-cell text colors, plus column titles, to ScrollListView through
 * its hooks for the fixed and moving views of the header and of each row. A row's fixed part shows
 * its number with column 0 above column 1, and its moving part holds columns 2 to showDataLen - 1.
 * The fixed header shows titles[0]. The moving header puts each later title in a cell whose id is
 * its title index and which carries onClickListener. setDatas swaps in new rows with a numbering
 * offset, bindRow shows an alert icon chosen through setAlertCodes, and resetViewLis reapplies the
 * stored listeners to a list and its header.
 */
package com.fennovik.androidpad.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.widget.ScrollListView;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;

import java.util.Map;

public class HQStockSLVAdapter extends ScrollListView.ScrollListViewAdapter<HQStockSLVAdapter.HQViewHolder> {
	private LayoutInflater layoutInflater;
	private String[] titles;
	private String[][] datas;
	private int[][] colors;
	/**
	 * Number of data columns shown per row; it sizes each HQViewHolder.tvs, and columns at or past
	 * it are never displayed.
	 */
	private int showDataLen;
	private Activity mActivity;

	public AdapterView.OnItemClickListener onItemClickListener;
	public AbsListView.OnScrollListener onScrollListener;
	public View.OnCreateContextMenuListener onCreateContextMenuListener;
	public View.OnClickListener onClickListener;
	public View.OnTouchListener onTouchListener;

	/**
	 * Offset added to the position when numbering rows; e.g. 20 makes position 0 show as 21.
	 */
	private int beginRowNo = 0;
	private Context context;
	/**
	 * Stored only by the byte[] constructor and returned unchanged by getPXColumns.
	 */
	private byte[] titlesClickIdxs;
	/** 预警代码: code to 1 (has an alert) or 0 (an alert can be set); other codes show no icon. */
	private Map<String, Integer> alertCodes;
	/**
	 * Click handler given to every visible alert icon; the icon's tag carries the matched code.
	 */
	private View.OnClickListener alertListener;

	public HQStockSLVAdapter(Activity activity, String[] titles, String[][] datas, int[][] colors, int showDataLen,
			AdapterView.OnItemClickListener onItemClickListener) {
		this(activity, titles, datas, colors, showDataLen, onItemClickListener, null, null);
		beginRowNo = 0;
	}

	public HQStockSLVAdapter(Activity activity, String[] titles, String[][] datas, int[][] colors, int showDataLen,
			AdapterView.OnItemClickListener onItemClickListener, AbsListView.OnScrollListener onScrollListener) {
		this(activity, titles, datas, colors, showDataLen, onItemClickListener, onScrollListener, null);
	}

	public HQStockSLVAdapter(Activity activity, String[] titles, int[] titleClickIndexs, String[][] datas,
			int[][] colors, int showDataLen, AdapterView.OnItemClickListener listener,
			View.OnCreateContextMenuListener onCreateContextMenuListener) {
		this(activity, titles, datas, colors, showDataLen, listener, null, onCreateContextMenuListener);
	}

	/**
	 * mActivity must be assigned before setDatas runs, because setDatas passes it to the base
	 * class through setActivity.
	 */
	public HQStockSLVAdapter(Activity activity, String[] titles, String[][] datas, int[][] colors, int showDataLen,
			AdapterView.OnItemClickListener onItemClickListener, AbsListView.OnScrollListener onScrollListener,
			View.OnCreateContextMenuListener onCreateContextMenuListener) {
		beginRowNo = 0;
		this.mActivity = activity;
		context = activity;

		this.onItemClickListener = onItemClickListener;
		this.onScrollListener = onScrollListener;
		this.onCreateContextMenuListener = onCreateContextMenuListener;

		this.layoutInflater = LayoutInflater.from(context);

		setTitles(titles);
		setDatas(datas, colors, 0);

		this.showDataLen = showDataLen;
	}

	/**
	 * Only constructor that stores the header click indexes, onClickListener and onTouchListener;
	 * the others leave these null until setOnclickListener or the public fields set them.
	 */
	public HQStockSLVAdapter(Activity activity, String[] titles, byte[] titlesClickIndexs, String[][] datas,
			int[][] colors, int showDataLen, AdapterView.OnItemClickListener onItemClickListener,
			AbsListView.OnScrollListener onScrollListener,
			View.OnCreateContextMenuListener onCreateContextMenuListener, View.OnClickListener onClickListener,
			View.OnTouchListener onTouchListener) {
		this.mActivity = activity;
		this.context = activity;

		this.onItemClickListener = onItemClickListener;
		this.onScrollListener = onScrollListener;
		this.onCreateContextMenuListener = onCreateContextMenuListener;

		this.onClickListener = onClickListener;
		this.onTouchListener = onTouchListener;

		this.layoutInflater = LayoutInflater.from(context);

		setTitles(titles);
		this.titlesClickIdxs = titlesClickIndexs;
		setDatas(datas, colors, 0);

		this.showDataLen = showDataLen;
	}

	public void setOnclickListener(View.OnClickListener listener) {
		onClickListener = listener;
	}

	/**
	 * 设置预警代码; each row whose code (column 0 or 1) is in codes shows the alert icon, tagged with
	 * the code and clicked through listener.
	 */
	public void setAlertCodes(Map<String, Integer> codes, View.OnClickListener listener) {
		this.alertCodes = codes;
		this.alertListener = listener;
	}

	/**
	 * Shows the alert icon when column 0 or, failing that, column 1 is a key of alertCodes; a row
	 * view without img_list_item_alert is left untouched.
	 */
	@Override
	protected void bindRow(int position, View row) {
		ImageView img = (ImageView) row.findViewById(Res.getID("img_list_item_alert"));
		if (img == null) {
			return;
		}
		String code = null;
		if (alertCodes != null) {
			// Stops at the first matching column, so a match in column 0 wins over column 1;
			// out-of-range cells read as an empty string.
			for (int col = 0; col < 2 && code == null; col++) {
				String value = getValue(datas, position, col);
				if (alertCodes.containsKey(value)) {
					code = value;
				}
			}
		}
		// Hiding the icon and dropping its listener undoes whatever an earlier binding of this
		// same row view set.
		if (code == null) {
			img.setVisibility(View.GONE);
			img.setOnClickListener(null);
			return;
		}
		img.setVisibility(View.VISIBLE);
		// A stored value of 1 picks alert_yes; any other value picks alert_no.
		img.setImageResource(Res.getDrawableID(alertCodes.get(code) == 1 ? "alert_yes" : "alert_no"));
		img.setTag(code);
		img.setOnClickListener(alertListener);
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	/**
	 * Keeps the given arrays by reference; colors is indexed [row][column] for columns 2 and up,
	 * so each colors row must reach showDataLen - 1.
	 */
	public void setDatas(String[][] datas, int[][] colors, int beginRowNo) {
		this.beginRowNo = beginRowNo;
		this.datas = datas;
		this.colors = colors;

		super.setActivity(mActivity);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public byte[] getPXColumns() {
		return titlesClickIdxs;
	}

	public String[] getTitles() {
		return titles;
	}

	/**
	 * Builds the fixed cell from the two-line layout and keeps its text views as tvs[0] and tvs[1]
	 * for later rebinding by setListViewData.
	 */
	@Override
	protected View createListItemFixView(int position, HQViewHolder vh) {
		final LinearLayout ll = new LinearLayout(context);
		// The temporary LinearLayout is passed only as parent so the inflated root gets layout
		// params; the view is not attached to it.
		LinearLayout ll_listitem_fix = (LinearLayout) layoutInflater
				.inflate(Res.getLayoutID("hq_slv_item_ll_2rows"), ll, false);

		TextView tv_list_item_row1 = (TextView) ll_listitem_fix.findViewById(Res.getID("tv_list_item_row1"));
		tv_list_item_row1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// With beginRowNo 20, position 2 and column 0 "X", the first line reads " 23.X".
		tv_list_item_row1
				.setText(String.format(" %s.%s", beginRowNo + position + 1, getValue(datas, position, 0)));
		vh.tvs[0] = tv_list_item_row1;

		TextView tv_list_item_row2 = (TextView) ll_listitem_fix.findViewById(Res.getID("tv_list_item_row2"));
		String text = getValue(datas, position, 1);
		tv_list_item_row2.setText(text);
		vh.tvs[1] = tv_list_item_row2;

		ImageView img_list_item_alert = (ImageView) ll_listitem_fix.findViewById(Res.getID("img_list_item_alert"));

		return ll_listitem_fix;
	}

	/**
	 * Adds one colored TextView for each column from 2 to showDataLen - 1; with showDataLen of 2
	 * or less the moving part stays empty.
	 */
	@Override
	protected View createListItemMoveView(int position, HQViewHolder vh) {
		LinearLayout ll_listitem_move = (LinearLayout) layoutInflater
				.inflate(Res.getLayoutID("hq_slv_item_ll_1rows"), null);
		try {
			for (int index = 2; index < showDataLen; index++) {
				TextView tv = (TextView) layoutInflater.inflate(Res.getLayoutID("hq_slv_item_tv"),
						ll_listitem_move, false);
				ll_listitem_move.addView(tv);

				tv.setText(getValue(datas, position, index));
				tv.setTextColor(colors[position][index]);
				vh.tvs[index] = tv;
			}
		} catch (Exception ev) {
			// Any exception, such as a colors row that is too short, is logged and leaves the row
			// with the cells added so far.
			Logger.getLogger().e("HQStock", "position:" + position + ", showDataLen:" + showDataLen
					+ ", " + ev.getMessage());
		}

		return ll_listitem_move;
	}

	/**
	 * Attaches only the listeners that are set; null fields leave the ListView as inflated.
	 */
	@Override
	protected ListView createListView() {
		final LinearLayout ll = new LinearLayout(context);
		ListView lv_hq = (ListView) layoutInflater.inflate(Res.getLayoutID("hq_slv_listview"), ll, false);

		if (onItemClickListener != null)
			lv_hq.setOnItemClickListener(onItemClickListener);
		if (onScrollListener != null)
			lv_hq.setOnScrollListener(onScrollListener);
		if (onCreateContextMenuListener != null)
			lv_hq.setOnCreateContextMenuListener(onCreateContextMenuListener);
		if (onTouchListener != null)
			lv_hq.setOnTouchListener(onTouchListener);

		return lv_hq;
	}

	/**
	 * The fixed header holds a single cell showing titles[0].
	 */
	@Override
	protected View createHeaderFixView() {
		LinearLayout ll_title_fix = (LinearLayout) layoutInflater.inflate(Res.getLayoutID("hq_slv_head_ll"),
				null);
		LinearLayout ll_head_fix = (LinearLayout) layoutInflater.inflate(
				Res.getLayoutID("hq_slv_head_tv_column1"), ll_title_fix, false);

		TextView tv_head_fix = (TextView) ll_head_fix.findViewById(Res.getID("tv_head_column1"));
		tv_head_fix.setText(titles[0]);

		ll_title_fix.addView(ll_head_fix);

		return ll_title_fix;
	}

	@Override
	protected View createHeaderMoveView() {
		LinearLayout ll_title_move = (LinearLayout) layoutInflater.inflate(Res.getLayoutID("hq_slv_head_ll"),
				null);

		// Starts at title 1 because title 0 sits in the fixed header; n titles yield n - 1 moving
		// cells.
		for (int index = 1; index < titles.length; index++) {
			LinearLayout ll = (LinearLayout) layoutInflater.inflate(Res.getLayoutID("hq_slv_head_tv_normal"),
					ll_title_move, false);

			ll_title_move.addView(ll);

			TextView tv_list_head_order = (TextView) ll.findViewById(Res.getID("tv_list_head_order"));
			ImageView img_list_head_order = (ImageView) ll.findViewById(Res.getID("img_list_head_order"));

			tv_list_head_order.setText(titles[index]);
			// The view id equals the title index, so onClickListener can tell the clicked column
			// header from getId().
			ll.setId(index);
			ll.setFocusable(true);
			ll.setOnClickListener(onClickListener);
		}

		return ll_title_move;
	}

	/**
	 * Holder slots follow data columns: slots 0 and 1 are filled by createListItemFixView, slots 2
	 * and up by createListItemMoveView.
	 */
	@Override
	protected HQViewHolder getViewHolder(int position) {
		HQViewHolder vh = new HQViewHolder();
		vh.tvs = new TextView[showDataLen];
		vh.img = null;
		return vh;
	}

	/**
	 * Rewrites text into the views vh already holds, so every slot below showDataLen must be
	 * filled; only columns 2 and up are recolored.
	 */
	@Override
	protected void setListViewData(int position, HQViewHolder vh) {
		for (int index = 0; index < showDataLen; index++) {
			if (index == 0) {
				// Same numbering as the fixed cell but without the leading space, e.g. "23.X".
				vh.tvs[index].setText(String.format("%s.%s", beginRowNo + position + 1,
						getValue(datas, position, 0)));
			}
			else
				vh.tvs[index].setText(getValue(datas, position, index));

			if (index >= 2)
				vh.tvs[index].setTextColor(colors[position][index]);
		}
	}

	@Override
	protected ViewGroup createHeaderLayout() {
		ViewGroup t = (ViewGroup) layoutInflater.inflate(Res.getLayoutID("hq_slv_head_ll"), null);
		return t;
	}

	@Override
	protected ViewGroup createListItemLayout() {
		ViewGroup t = (ViewGroup) layoutInflater.inflate(Res.getLayoutID("hq_slv_item_ll"), null);
		return t;
	}

	/**
	 * Unlike createListView, it assigns every listener even when null, so a cleared field also
	 * clears the list's listener.
	 */
	@Override
	protected void resetViewLis(ListView lv, View header) {
		lv.setOnItemClickListener(onItemClickListener);
		lv.setOnScrollListener(onScrollListener);
		lv.setOnTouchListener(onTouchListener);
		lv.setOnCreateContextMenuListener(onCreateContextMenuListener);

		LinearLayout h = (LinearLayout) header;
		final int count = h.getChildCount();
		// Each direct child of the header gets onClickListener; the header must be a LinearLayout.
		for (int i = 0; i < count; i++) {
			View temp = h.getChildAt(i);
			temp.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Returns "" when data is null or the cell lies outside the table.
	 */
	private String getValue(String[][] data, int row, int col) {
		int rows = 0;
		int cols = 0;

		String value = "";

		if (data != null) {
			rows = data.length;
			// The column count comes from the first row, so all rows are treated as equally long.
			cols = data[0].length;

			if (rows > row && cols > col)
				value = data[row][col];
		}

		return value;
	}

	/**
	 * tvs is indexed by data column; this adapter never assigns img a view.
	 */
	protected static class HQViewHolder extends ScrollListView.ViewHolder {
		ImageView img;
		TextView[] tvs;
	}
}
