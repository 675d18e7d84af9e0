/*
 * Lazily created singleton that owns a SoundPool for short effects and a looping MediaPlayer for
 * background music. loadResource must run before sound plays, and release frees both players and
 * drops the instance. Every play call checks BWApp.isMusic.
 */
package com.syroto.game.cross;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager { 	
	//声音管理器
	private static SoundManager instance;
	//音乐资源编号数组
	private int[] arrSound;
	//游戏非背景音乐（声效音乐）使用此对象
	private SoundPool sp;
	//背景音乐播放器
	private MediaPlayer mediaBg;
	
	/**
	 * Callers must set this to a stream id from playGameSound before calling pause.
	 */
	public int iStreamID;
	private SharedPreferences pref;
	//声效音乐枚举值
	public static final int SOUND_POINT = 0;
	public static final int SOUND_BRIDGE = 1;
	
	//获得单例模式对象
	public static SoundManager getInstance(){
		if(instance == null){
			instance = new SoundManager();
		}
		return instance;
	}
	
	
	/** 加载音乐素材资源 */
	public void loadResource(Context context){
		pref = context.getSharedPreferences(Constant.FILENAME, Context.MODE_PRIVATE);
		
		//声音加载	
		sp = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		//声效音乐资源数组
		int[] SOUND_RESOURCE_IDS = {R.raw.refuel,R.raw.splash_add};
		arrSound = new int[SOUND_RESOURCE_IDS.length];
		//将声效音乐集合加载到内存中
		int i = 0;
		for(int soundId : SOUND_RESOURCE_IDS){
			arrSound[i] = sp.load(context, soundId, 1);
			i++;
		}
		
		//创建游戏背景音乐播放器，循环播放
		mediaBg = MediaPlayer.create(context, R.raw.bgmusic00);
		// MediaPlayer.create returns null when it fails, so every later use checks mediaBg first.
		if(mediaBg != null){
			mediaBg.setLooping(true);
		}
		

	}
	
	//播放背景音乐
	public void playBgSound(){
		// Skipping start while the music is already playing keeps onResume from restarting it.
		if(BWApp.isMusic && mediaBg != null && !mediaBg.isPlaying())
		mediaBg.start();
	}
	
	//暂停背景音乐
	public void pauseBgSound(){
		if(mediaBg != null && mediaBg.isPlaying()){
			mediaBg.pause();
		}
	}
	
	// 播放指定id的声效音乐
	public int playGameSound(int sound){
		if(BWApp.isMusic && sp != null){
			// Plays at full volume on both channels, with no loop and normal rate; the sound id
			// must be 0 or 1 or the array index fails.
			return sp.play(arrSound[sound], 1, 1, 0, 0, 1);
		}
		// Returns 0 when music is off or the pool has been released, so no stream is reported.
		return 0;
	}
	/**
	 * 暂停iStreamID对应的声效流
	 */
	public void pause(){
		if(sp != null){
			sp.pause(iStreamID);
		}
	}
	
	//释放音乐播放器
	public void release(){
		if(sp != null){
			sp.release();
			sp = null;
		}
		//释放背景音乐播放器
		if(mediaBg != null){
			mediaBg.release();
			mediaBg = null;
		}
		//释放声音管理器
		instance = null;
	}
}
