/*
 * Global constants and mutable static fields that every screen reads and writes. They hold the
 * preference file and key names, game state flags, screen metrics filled in by BWApp.onCreate, and
 * integer codes for points and car states.
 */
package com.syroto.game.cross;

public class Constant {

	/**
	 * This is the preferences file that MainActivity, RankingActivity and SoundManager open; the
	 * two keys below hold the score and the submit flag inside it.
	 */
	public final static String FILENAME = "qiao";
	public final static String TOTAL_DISTANCE_NAME = "totalQiao";
	public final static String SUBMIT = "submit";
	//判断游戏
	public static boolean ISUP;
	public static boolean CREATE_BRIDGE;
	public static boolean ISFIRST;
	/**
	 * Cleared again in RankingActivity.onDestroy.
	 */
	public static boolean ISGORANK = false;
	public static boolean ISHELP = false;
	/**
	 * MainActivity.onCreate sets this to true and PayDialog sets it to false after a successful
	 * payment; MainActivity.onResume plays music only while it is false.
	 */
	public static boolean ISPAUSE = false;
    //屏幕宽高
	public static float SCREEN_WIDTH;
	public static float SCREEN_HEIGHT;
	//像素密度
	public static float DENSITY;
	//资源文件-图片,坐标位于480*320px分辨率下.分辨率适配根据公式:比例=当前分辨率(px)/320px
	public static float DENSITY_LOCAL;
	//比例系数=屏幕高度/480px
	public static float SCALE;
	//两个平台的横向距离
	public static float FDISTANCE;
	//左平台的高度
	public static float HIGHT_DIFFERENCE;
	//左平台的宽度
	public static float WIDTH_DIFFERENCE;
	//左平台的顶端与左边框的距离
	public static final int ADDRES = 0;
    //加分系数(0~1)
	public static float ADD_ANGLE;
	//车的移动方向和搭板之间的夹角
	public static float ANGLE;
	public static final float DISTANCE_WHEEL = 99f;
	/**
	 * Side codes, numbered apart from the car state codes below.
	 */
	public static final int POINT_LEFT = 1;
	public static final int POINT_RIGHT = 2;
	public static final int CAR_RUNNING = 1001;
	public static final int CAR_FALL_DOWN = 1002;
	public static final int CAR_CLOCKWISE = 1005;
	public static final int CAR_ANTI_CLOCKWISE = 1006;
	
	public static float TOTAL_DISTANCE;
	public static int TOTAL_OLD;
	//车的运行速度
	public static float SPEED;
	
	public static int PLATWIDTH;
	public static int PLATHEIGHT;
}
