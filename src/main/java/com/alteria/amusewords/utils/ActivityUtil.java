/*
 * Wraps the three FragmentTransaction operations used to swap, add and remove a fragment in a
 * container. Each one checks its arguments with Guava Preconditions, which throws
 * NullPointerException on null. Each sets a pair of slide animations before its operation and
 * commits with commitAllowingStateLoss. Replace slides horizontally, while add and remove slide
 * vertically.
 */
package com.alteria.amusewords.utils;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.alteria.amusewords.R;

/**
 * fragment管理工具类
 */
public class ActivityUtil {

	/**
	 * setCustomAnimations is called before replace because custom animations apply only to
	 * operations added after them. replace removes whatever fragments are in the container and
	 * adds this one. commitAllowingStateLoss does not throw if the activity's state is already
	 * saved, but then the change can be lost on restore.
	 */
	public static void replaceFragmentToActivity(@NonNull FragmentManager fragmentManager,
												 @NonNull Fragment fragment, int container){
		Preconditions.checkNotNull(fragmentManager);
		Preconditions.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		transaction.replace(container, fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * add, unlike replace, keeps any fragment already in container and stacks this one on top.
	 * show ensures it is visible even if it was hidden earlier.
	 */
	public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
											 @NonNull Fragment fragment, int container){
		Preconditions.checkNotNull(fragmentManager);
		Preconditions.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
		transaction.add(container, fragment);
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * The vertical animations must be set before remove to take effect. No container is needed
	 * because the fragment is removed from wherever it was added.
	 */
	public static void removeFragmentFromActivity(@NonNull FragmentManager fragmentManager,
												 @NonNull Fragment fragment){
		Preconditions.checkNotNull(fragmentManager);
		Preconditions.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}


}
