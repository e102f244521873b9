/*
 * Plays short correct and error sounds from raw resources through a SoundPool that allows two
 * simultaneous streams. The constructor builds the pool and loads both samples, and the play
 * methods look up their loaded ids by fixed keys. release frees the pool and must be the last
 * call.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.alteria.amusewords.R;

import java.util.HashMap;

public class SoundPlayer {

	private SoundPool soundPool;
	/**
	 * Maps the fixed key 1 to the correct sample and 2 to the error sample, using the ids returned
	 * by SoundPool.load.
	 */
	private HashMap<Integer, Integer> soundId;

	public SoundPlayer(Context context) {
		initSP(context);
	}

	private void initSP(Context context) {
		// The Builder API exists from Lollipop on. Older devices use the deprecated constructor
		// with STREAM_SYSTEM rather than STREAM_MUSIC.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SoundPool.Builder poolBuilder = new SoundPool.Builder();
			poolBuilder.setMaxStreams(2);//最多同时播放的音频数

			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			poolBuilder.setAudioAttributes(attrBuilder.build());
			soundPool = poolBuilder.build();
		}else{
			//这个过时API来获得SP实例，参数是声音池最多容纳的数目，声音流类型，最后一个是声音品质
			soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		}
		soundId = new HashMap<>();
		// load is asynchronous and returns the sample id right away, so a play call made before
		// loading completes can be silent.
		soundId.put(1, soundPool.load(context, R.raw.study_correct, 1));//加载音频资源，加入到声音池
		soundId.put(2, soundPool.load(context, R.raw.study_error, 1));
	}

	public void playCorrect() {
		// Both channels play at 0.3 volume, with priority 0, loop 0 (play once) and rate 1 (normal
		// speed).
		soundPool.play(soundId.get(1), 0.3f, 0.3f, 0, 0, 1);
	}

	public void playError() {
		soundPool.play(soundId.get(2), 0.3f, 0.3f, 0, 0, 1);
	}

	/**
	 * The null check covers only a pool that was never assigned. Playing after release does not
	 * reload the samples.
	 */
	public void release() {
		if (soundPool != null) {
			soundPool.release();
		}
	}

}
