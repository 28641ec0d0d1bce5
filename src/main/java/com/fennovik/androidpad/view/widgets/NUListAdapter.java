/*
 * A BaseAdapter that hands count, items and views to a pluggable AdapterListener and passes its
 * current mode ID to each call, so one adapter can serve several modes.
 */
package com.fennovik.androidpad.view.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class NUListAdapter extends BaseAdapter {

	public static interface AdapterListener{
		public int getCount(int modeID);
		public Object getItem(int position, int modeID);
		public View getView(int position, View convertView, ViewGroup parent, int modeID);
	}

	AdapterListener mListener;
	
	public NUListAdapter(){
		
	}
	
	public void setAdapterListener(AdapterListener l){
		mListener=l;
	}
	
	int modeID;
	
	public void setModeID(int mode){
		modeID=mode;
	}

	public int getMode(){
		return modeID;
	}

	@Override
	public int getCount() {
		// Without a listener the list is empty, getItem returns the position itself and getView
		// returns convertView unchanged.
		return mListener!=null?mListener.getCount(modeID):0;
	}

	@Override
	public Object getItem(int position) {
		return mListener!=null?mListener.getItem(position, modeID):position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mListener!=null?mListener.getView(position, convertView, parent, modeID):convertView;
	}
}
