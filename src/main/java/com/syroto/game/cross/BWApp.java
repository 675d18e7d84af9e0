/*
 * Application class that loads the native library, reads the saved brake count and fills
 * Constant's screen metrics before any activity runs. It also holds the shared preferences editor
 * that later saves of that count go through, so onCreate must have run before saveShaCheNum is
 * called.
 */
package com.syroto.game.cross;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

public class BWApp extends Application{
	
	public static int shaCheNum;
	public static SharedPreferences.Editor edit;
	
	public static boolean isMusic;
	
	public static int iToTal;
	@Override
	public void onCreate() {
		
		super.onCreate();
		// Loaded first, so any native method is ready before any activity starts.
		System.loadLibrary("megjb");

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Starts at 3 when no count has been saved in the "data" preferences file yet.
		shaCheNum = getSharedPreferences("data", MODE_PRIVATE).getInt("shaCheNum", 3);
		
		edit=getSharedPreferences("data", MODE_PRIVATE).edit();
		
        // The larger side always becomes SCREEN_WIDTH, so the metrics are landscape whatever the
        // current orientation; 1080x1920 gives width 1920 and height 1080.
        if (dm.heightPixels < dm.widthPixels) {
			Constant.SCREEN_WIDTH = dm.widthPixels;
			Constant.SCREEN_HEIGHT = dm.heightPixels;
		} else {
			Constant.SCREEN_WIDTH = dm.heightPixels;
			Constant.SCREEN_HEIGHT = dm.widthPixels;
		}
        // With width 1920 this gives 1920/5*2 = 768.
        Constant.FDISTANCE = Constant.SCREEN_WIDTH/5.0f*2;
		Constant.DENSITY = dm.density;
		// SCREEN_HEIGHT is a float, so the division keeps the fraction: height 1080 gives 3.375
		// here and 1080/480 = 2.25 for SCALE.
		Constant.DENSITY_LOCAL  = Constant.SCREEN_HEIGHT/320;
		Constant.SCALE = Constant.SCREEN_HEIGHT/480;
		Log.v("qq", "==="+Constant.DENSITY+"----"+Constant.DENSITY_LOCAL+"===="+Constant.SCALE);
	}
	
	

	public static void saveShaCheNum(int shaCheNum) {
		
		edit.putInt("shaCheNum", shaCheNum);
		edit.commit();
	}


	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives
		// 4.5+0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

}
