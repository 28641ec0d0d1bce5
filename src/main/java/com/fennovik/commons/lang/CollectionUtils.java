/*
 * Appends to target, in source order, only the elements target does not yet contain, so repeats
 * within source are added once.
 */
package com.fennovik.commons.lang;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

	private CollectionUtils() {
	}

	/**
	 * 把 source 中 target 还没有的元素按顺序加到 target（不重复加入）；source 为 null 时不做事。
	 */
	public static <T> void addOnly(Collection<T> target, Collection<? extends T> source) {
		if (source == null)
			return;
		for (T item : source) {
			// contains is checked on every item, so for lists the cost grows with both sizes;
			// target must not be null when source has items.
			if (!target.contains(item))
				target.add(item);
		}
	}
}
