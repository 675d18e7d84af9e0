/*
 * Main game activity: it hosts the libGDX game view, starting from BWStart, inside a full-screen
 * RelativeLayout, and ties background music to the activity lifecycle through the SoundManager
 * singleton. Game code calls back into it to open the ranking screen, store the score for
 * submission and save the brake count. The score and submit flag that editor writes are what
 * RankingActivity reads when it opens.
 */
package com.syroto.game.cross;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.syroto.game.cross.listener.BWStart;

public class MainActivity extends AndroidApplication{
	

	public SharedPreferences preferences;
	SoundManager manager;
	public  RelativeLayout layout;
	public static final int MSG_RANK = 1001;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates this activity, so
	 * doRanking can be called from the game's render thread and the activity still starts on the
	 * main thread.
	 */
	public Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case MSG_RANK:
				{
					Intent ent = new Intent(MainActivity.this, RankingActivity.class);
					startActivity(ent);
				}break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences(Constant.FILENAME, MODE_PRIVATE);
		manager = SoundManager.getInstance();
		// Must come before playBgSound or pauseBgSound, because they do nothing until the players
		// exist.
		manager.loadResource(this);
		Constant.ISPAUSE = true;
		layout=new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		// The BWStart listener gets this activity so the game can call doRanking, editor and
		// saveShacheNum.
		View view = initializeForView(new BWStart(this), true);
		layout.addView(view);
		setContentView(layout);
	}

	public void doRanking()
	{
		mHandler.sendEmptyMessage(MSG_RANK);
	}

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!Constant.ISPAUSE){
			 manager.playBgSound();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This also clears the SoundManager singleton, so the next getInstance call needs
		// loadResource again.
		manager.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.pauseBgSound();
	}

	public void editor() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(Constant.TOTAL_DISTANCE_NAME,
				(int) ((Constant.TOTAL_DISTANCE) / 100));
		// Marks the score as unsent; RankingActivity clears this flag once a submit succeeds.
		editor.putBoolean(Constant.SUBMIT, true);
		editor.commit();
	}
	
	public void saveShacheNum(int shaCheNum) {
		BWApp.saveShaCheNum(shaCheNum);
	}
}
