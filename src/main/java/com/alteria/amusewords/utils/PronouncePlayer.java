/*
 * Plays a word's pronunciation streamed from a server address. One MediaPlayer is created per
 * instance and reused by every play call. play builds the URL from the current pronunciation type
 * and prepares the player asynchronously. Playback starts when preparation finishes. release must
 * be the last call, since a released MediaPlayer cannot be reused.
 */
package com.alteria.amusewords.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.dict.enumerate.PronounceType;

import java.io.IOException;

/**
 * 学习单词时发音播放
 */
public class PronouncePlayer {

	/**
	 * Created once in the constructor and reset before each play, so a new word replaces any sound
	 * still in progress.
	 */
	private MediaPlayer player;
	private Context mContext;
	/**
	 * The default is AM. Any other PronounceType value selects the En address in play.
	 */
	private PronounceType pronounceType = PronounceType.AM;
	
	public PronouncePlayer(Context context){
		this.mContext = context;
		player = new MediaPlayer();
	}
	
	public void setPronounceType(PronounceType type){
		this.pronounceType = type;
	}
	
	/**
	 * The word is appended directly to the address without encoding. For AM, the URL is
	 * getWordSoundAmAddress() followed by the word. IOException comes from setDataSource.
	 */
	public void play(String word, MediaPlayer.OnCompletionListener completionListener) throws IOException{
		String urlWordSource;
		if(pronounceType == PronounceType.AM){
			urlWordSource = ServerConfig.getWordSoundAmAddress() + word;
		}else{
			urlWordSource = ServerConfig.getWordSoundEnAddress() + word;
		}
		Uri uri = Uri.parse(urlWordSource);

		// reset returns the player to the Idle state. MediaPlayer accepts setDataSource only
		// there, so skipping this would fail on the second call.
		player.reset();
		player.setDataSource(mContext, uri);
		player.setOnCompletionListener(completionListener);
		// prepareAsync returns immediately. Start happens later in the prepared callback, so play
		// does not block on the network.
		player.prepareAsync();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setVolume(1,1);
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				player.start();
			}
		});
	}
	
	/**
	 * Frees the native player. The reference is kept, so calling play afterwards throws
	 * IllegalStateException from the released MediaPlayer.
	 */
	public void release(){
		if(player != null){
			player.release();
		}
	}

}
