package com.jk724.health.utils;

import java.util.List;

public class ListUtils {

	/** 0 for a null list. */
	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
