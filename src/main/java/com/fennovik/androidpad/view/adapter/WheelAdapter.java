/*
 * Contract giving an item count, each item's text by index, and a maximum length.
 */
package com.fennovik.androidpad.view.adapter;

public interface WheelAdapter {
	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();
}
