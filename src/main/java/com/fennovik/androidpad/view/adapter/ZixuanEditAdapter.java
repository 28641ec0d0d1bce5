/*
 * A checkbox list adapter for editing a list of codes. `datas[0]` holds the codes and `datas[1]`
 * holds the labels shown on each row's checkbox. `codeMap` records a checked flag per code and
 * `countChecked` keeps a running total. Together they decide whether the delete control is
 * clickable and whether the select-all box of the `ZixuanEditHandle` is ticked. `delCodes` sends
 * each checked code to `MyStockCodesUtil` and shrinks `datas` for every one it removes.
 */
package com.fennovik.androidpad.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.hq.ZixuanEditHandle;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.widget.TouchInterceptor;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZixuanEditAdapter extends BaseAdapter
{
	private LayoutInflater	inflater;
	private String[][]			datas;
	private Activity				activity;
	/**
	 * Keyed by code from `datas[0]`, where true means checked; a code with no entry is treated as
	 * neither checked nor unchecked.
	 */
	private Map<String, Boolean>		codeMap		= new HashMap<String, Boolean>();
	/**
	 * Updated step by step by the row listeners, `selectOrNoSelectAll` and `delCodes`, rather than
	 * recounted from `codeMap`.
	 */
	private int										countChecked;
	private TextView							img_zx_delete;
	private TouchInterceptor					list;
	private boolean								isAllChecked	= false;

	ViewInfo												rootNodeViewInfo;
	ViewInfo												zixuanView;
	ZixuanEditHandle								zixuanHandle;

	public ZixuanEditAdapter(Activity activity, String[][] datas, TextView ll_operation, TouchInterceptor list)
	{
		// The handle is found through the view tree of `CA`'s current activity by frame name, not
		// through the activity argument; the cast requires that frame's handle to be a
		// `ZixuanEditHandle`.
		rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		zixuanView = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "base_frame_content_left");
		zixuanHandle = (ZixuanEditHandle) zixuanView.getHandle();

		this.activity = activity;
		this.datas = datas;
		this.inflater = LayoutInflater.from(activity);
		img_zx_delete = ll_operation;
		this.list = list;
		initMap();
	}

	/**
	 * Resets every code to unchecked but leaves `countChecked` and `isAllChecked` as they were.
	 */
	public void setDatas(String[][] datas)
	{
		this.datas = datas;
		initMap();
	}

	/**
	 * Keeps checked flags across a reorder by looking each code up in the old map: old {A:true,
	 * B:false} with new order [B, A] gives {B:false, A:true}; a code that was not in the old map
	 * gets null.
	 */
	public void setMovedDatas(String[][] datas)
	{
		this.datas = datas;
		Map<String, Boolean> temp = codeMap;
		if (datas != null)
		{
			codeMap = new HashMap<String, Boolean>();
			for (int i = 0; i < datas[0].length; i++)
			{
				codeMap.put(datas[0][i], temp.get(datas[0][i]));
			}
		}
	}

	public String[][] getDatas()
	{
		return this.datas;
	}

	/**
	 * Clears the existing map in place and marks each code false; a code that appears twice shares
	 * one entry.
	 */
	public void initMap()
	{
		if (datas != null)
		{
			codeMap.clear();
			for (int i = 0; i < datas[0].length; i++)
			{
				codeMap.put(datas[0][i], false);
			}
		}
	}

	/**
	 * Collects the codes whose flag is true in `HashMap` iteration order, which need not match row
	 * order.
	 */
	public List<String> initList(MyStockCodesUtil stockCodesUtil)
	{
		List<String> stockCodes = new ArrayList<String>();
		StringBuffer codes = new StringBuffer();
		Set<String> set = codeMap.keySet();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext())
		{ // 获得遍历的码
			String code = iterator.next();
			if (codeMap.get(code) != null)
			{
				if (codeMap.get(code))
				{
					codes.append(",");
					codes.append(code);
					stockCodes.add(code);
				}
			}
		}
		return stockCodes;
	}

	/**
	 * Each checked code is passed to `delCode`; only when that call returns true is the row
	 * dropped, so a failed delete leaves the code checked and counted.
	 */
	public void delCodes(MyStockCodesUtil stockCodesUtil)
	{
		StringBuffer codes = new StringBuffer();
		Set<String> set = codeMap.keySet();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext())
		{ // 获得遍历的码
			String code = iterator.next();
			if (codeMap.get(code) != null)
			{
				if (codeMap.get(code))
				{
					codes.append(",");
					codes.append(code);

					if (stockCodesUtil.delCode(code, true, false))
					{
						// Copies every row except the deleted one, so [A,B,C] with labels [a,b,c]
						// minus B gives [A,C] and [a,c]; the size `length - 1` requires the code
						// to appear exactly once.
						String newDatas[][] = new String[2][datas[0].length - 1];
						int j = 0;
						for (int i = 0; i < datas[0].length; i++)
						{
							if (!TextUtils.equals(datas[0][i], code))
							{
								newDatas[0][j] = datas[0][i];
								newDatas[1][j] = datas[1][i];
								j++;
							}
						}
						// The deleted code is removed from codeMap and countChecked is lowered.
						datas = newDatas;
						// Removing through the iterator instead of `codeMap.remove` keeps the
						// running `keySet` iteration valid.
						iterator.remove();
						countChecked--;
					}
				}
			}
		}
		img_zx_delete.setClickable(countChecked > 0);
		this.notifyDataSetChanged();
	}

	/**
	 * After this, rows built find no map entry and keep the layout's default checkbox state until
	 * `initMap` or `setDatas` refills the map.
	 */
	public void clearCheckBoxMap()
	{
		countChecked = 0;
		isAllChecked = false;
		codeMap.clear();
		this.notifyDataSetChanged();
	}

	public void selectOrNoSelectAll(boolean isChecked)
	{
		Set<String> set = codeMap.keySet();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext())
		{ // 获得遍历的码
			String code = iterator.next();
			if (isChecked)
				codeMap.put(code, true);
			else
				codeMap.put(code, false);
		}
		this.notifyDataSetChanged();
		if (isChecked)
		{
			// Uses the row count of `datas`, not the map size.
			countChecked = this.getCount();
		}
		else
		{
			countChecked = 0;
		}
		isAllChecked = isChecked;
		if (countChecked > 0)
		{
			img_zx_delete.setClickable(true);
		}
		else
		{
			img_zx_delete.setClickable(false);
		}
	}

	public int getCountChecked()
	{
		return countChecked;
	}

	/**
	 * Reads `datas[0]` without a null check, so `datas` must be set before the list asks for its
	 * size.
	 */
	public int getCount()
	{
		return datas[0].length;
	}

	private class ViewHolder
	{
		TextView	tv_edit_code;
		TextView	tv_edit_name;
		CheckBox	chb_zx_del;
	}

	/**
	 * Item and id are constants; callers read row contents through `getDatas`.
	 */
	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and `convertView` is ignored, so each checkbox gets
		// its own fresh listener.
		final ViewHolder viewHolder = new ViewHolder();

		LinearLayout rlt = (LinearLayout) inflater.inflate(R.layout.listview_zx_edit_item, null);
		viewHolder.tv_edit_code = (TextView) rlt.findViewById(R.id.tv_zx_edit_code);
		viewHolder.chb_zx_del = (CheckBox) rlt.findViewById(R.id.chb_zx_del);
		convertView = rlt;
		convertView.setTag(viewHolder);

		if (datas != null)
		{
			viewHolder.tv_edit_code.setText(datas[0][position]);
			viewHolder.chb_zx_del.setTag(datas[0][position]);
			viewHolder.chb_zx_del.setText(datas[1][position]);

			if (codeMap.get(datas[0][position]) != null)
			{
				if (codeMap.get(datas[0][position]))
				{
					viewHolder.chb_zx_del.setChecked(true);
				}
				else
				{
					viewHolder.chb_zx_del.setChecked(false);
				}
			}

			// The listener is attached after the map state is applied, so binding a row does not
			// change `countChecked`.
			viewHolder.chb_zx_del.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{

					if (isChecked)
					{
						countChecked++;
						codeMap.put((String) buttonView.getTag(), true);
					}
					else
					{
						countChecked--;
						if (countChecked < 0)
							countChecked = 0;
						codeMap.put((String) buttonView.getTag(), false);
					}

					{ // check if all checked
						if (isChecked)
						{
							// When the count reaches the row count, select-all is ticked; here the
							// select-all box keeps its listener attached, unlike the uncheck
							// branch.
							if (countChecked == getCount())
							{
								isAllChecked = true;
								if (zixuanHandle != null)
								{
									zixuanHandle.setIsSelectAll(true);
									zixuanHandle.getAllCheckBox().setChecked(true);
								}
							}
						}

						if (!isChecked)
						{
							isAllChecked = false;
							if (zixuanHandle != null)
							{
								zixuanHandle.setIsSelectAll(false);
								// Detaching `checkedLis` while unticking means that listener does
								// not run for this one-row change.
								zixuanHandle.getAllCheckBox().setOnCheckedChangeListener(null);
								zixuanHandle.getAllCheckBox().setChecked(false);
								zixuanHandle.getAllCheckBox().setOnCheckedChangeListener(zixuanHandle.checkedLis);
							}
						}
					}

					if (countChecked > 0)
					{
						img_zx_delete.setClickable(true);
					}
					else
					{
						img_zx_delete.setClickable(false);
					}
				}
			});

			// This runs after the listener is attached, so a row whose flag was false is counted
			// and stored as true when it is forced on.
			if (isAllChecked)
			{
				viewHolder.chb_zx_del.setChecked(true);
			}
		}
		return convertView;
	}
}
