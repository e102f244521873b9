/*
 * Reads study settings from one private SharedPreferences file. Every getter looks up its key from
 * a string resource, so key names live in resources rather than here. Numeric settings are stored
 * as strings and parsed to int, with "-1" as the fallback when a key is unset. Boolean toggles
 * fall back to true when unset. Only the two effect getters accept a null Context; the others need
 * a non-null Context to resolve both the file and the key.
 */
package com.alteria.amusewords.persistence.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.alteria.amusewords.R;

public class StudySettingPreferences {

	/**
	 * The file name shared by every getter. Settings written under a different file name are not
	 * seen here.
	 */
	public static final String SHARED_PREFERENCES_NAME = "study_setting";

	/**
	 * MODE_PRIVATE limits the file to this app. The methods below call this for each read rather
	 * than caching the instance.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * The value is read as a String and parsed with Integer.valueOf. An unset key gives -1. A
	 * stored "3" gives 3. A non-numeric stored string throws NumberFormatException, and a value
	 * stored under another type throws ClassCastException from getString.
	 */
	public static int getStudyScheme(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.study_scheme_key), "-1");
		return Integer.valueOf(value);
	}
	
	/**
	 * Same string-to-int pattern and -1 fallback as getStudyScheme, under the first-study-type
	 * key.
	 */
	public static int getFirstStudyType(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.first_study_type_key), "-1");
		return Integer.valueOf(value);
	}
	
	public static int getNewStudyOrder(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.new_study_order_key), "-1");
		return Integer.valueOf(value);
	}
	
	public static int getReviewStudyOrder(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.review_study_order_key), "-1");
		return Integer.valueOf(value);
	}
	
	/**
	 * The three interval getters differ only in their key (unknown, right, wrong). Each returns -1
	 * when its key is unset.
	 */
	public static int getNextStudyIntervalUnknown(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.next_study_interval_unknown_key), "-1");
		return Integer.valueOf(value);
	}
	
	public static int getNextStudyIntervalRight(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.next_study_interval_right_key), "-1");
		return Integer.valueOf(value);
	}
	
	public static int getNextStudyIntervalWrong(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.next_study_interval_wrong_key), "-1");
		return Integer.valueOf(value);
	}

	/**
	 * Unlike the numeric settings, this is stored as a real boolean, so getBoolean reads it
	 * directly. The default is true.
	 */
	public static boolean isSoundAutoPlay(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.sound_auto_play_key), true);
	}
	
	/**
	 * The sound type uses the same string-to-int pattern as the other numeric settings, with -1
	 * when unset.
	 */
	public static int getSoundType(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String value = sp.getString(context.getString(R.string.sound_type_key), "-1");
		return Integer.valueOf(value);
	}

	/**
	 * A null Context returns true without touching preferences, so callers without a Context get
	 * the effect enabled. This matches the unset default.
	 */
	public static boolean isOpenCorrectOrErrorEffectAudio(Context context){
		boolean isOpen = true;
		if(context != null){
			SharedPreferences sp = getSharedPreferences(context);
			isOpen = sp.getBoolean(context.getString(R.string.effect_correct_error_audio_key), true);
		}
		return isOpen;
	}

	/**
	 * Same null-Context guard and true fallback as the correct/error audio toggle.
	 */
	public static boolean isOpenAwardAnimation(Context context){
		boolean isOpen = true;
		if(context != null){
			SharedPreferences sp = getSharedPreferences(context);
			isOpen = sp.getBoolean(context.getString(R.string.effect_award_animation_key), true);
		}
		return isOpen;
	}
	
	/**
	 * The six question-type toggles share one pattern: a boolean key with default true, so every
	 * question type counts as enabled until it is switched off.
	 */
	public static boolean isOpenQuestionTypeChoiceEnToCn(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_choice_en_to_cn_key), true);
	}
	
	public static boolean isOpenQuestionTypeChoiceCnToEn(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_choice_cn_to_en_key), true);
	}
	
	public static boolean isOpenQuestionTypeListen(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_listen_key), true);
	}
	
	public static boolean isOpenQuestionTypeAskEnToCn(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_ask_en_to_cn_key), true);
	}
	
	public static boolean isOpenQuestionTypeAskCnToEn(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_ask_cn_to_en_key), true);
	}
	
	public static boolean isOpenQuestionTypeSpellComplete(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(context.getString(R.string.question_type_spell_complete_key), true);
	}
}
