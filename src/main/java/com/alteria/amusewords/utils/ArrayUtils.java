/*
 * Treats a null list and an empty list alike, returning true for either.
 */
package com.alteria.amusewords.utils;

import java.util.List;

public class ArrayUtils {
	public static boolean isEmpty(List<?> list){
		if(list == null || list.isEmpty()){
			return true;
		}
		return false;
	}
}
