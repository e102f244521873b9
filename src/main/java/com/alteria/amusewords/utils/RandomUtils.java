/*
 * Picks a run of list elements around a random pivot. randomList takes a random index and grows
 * outward, alternating one element below and one at or above it, until size elements are taken or
 * the list runs out.
 */
package com.alteria.amusewords.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 随机数工具类
 * 
 */
public class RandomUtils {

	/**
	 * Shared by every caller; it is used only through nextInt.
	 */
	public static Random random = new Random();

	/**
	 * 生成随机View List
	 */
	public static <T> List<T> randomList(List<T> views, int size) {
		// Trace for 5 items, pivot 2, size 3: views[1], then views[2], then views[0]. An empty
		// list throws IllegalArgumentException from nextInt(0), and a size above the list length
		// returns every element.
		int total = views.size();
		int index = nextInt(total);
		List<T> result = new ArrayList<T>(size);
		int i = index - 1;
		int j = index;
		while (size > 0 && (i >= 0 || j < total)) {
			// size-- runs only when i >= 0, because && short-circuits. The j check below
			// decrements even when it fails, but by then the loop is about to exit.
			if (i >= 0 && size-- > 0) {
				result.add(views.get(i));
			}

			if ( j < total && size-- > 0) {
				result.add(views.get(j));
			}
			i--;
			j++;
		}
		return result;
	}

	public static int nextInt(int maxSize) {
		return random.nextInt(maxSize);
	}

}
