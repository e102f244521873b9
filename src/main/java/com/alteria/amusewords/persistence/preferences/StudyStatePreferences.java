/*
 * Stores and reads one boolean flag under the literal key "StudyInfoChange" through
 * SharedPrefsUtils. Reading gives false until a value has been set.
 */
package com.alteria.amusewords.persistence.preferences;

import android.content.Context;

import com.alteria.amusewords.utils.SharedPrefsUtils;

@Deprecated
public class StudyStatePreferences{

	public static void setStudyInfoChange(Context context,boolean change){
		String key = "StudyInfoChange";
		SharedPrefsUtils.setBooleanPreference(context, key, change);
	}
	
	/**
	 * Uses the same literal key as the setter, so both methods must change together if the key is
	 * renamed.
	 */
	public static boolean getStudyInfoChange(Context context){
		String key = "StudyInfoChange";
		return SharedPrefsUtils.getBooleanPreference(context, key, false);
	}

}
