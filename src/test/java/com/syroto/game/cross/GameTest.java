/*
 * Drives the whole game under Robolectric. The menu presses Play, and MainActivity is built from
 * the intent it started. GLThread then steps the libGDX loop one frame at a time, and touches
 * reach the game as Android MotionEvents on its view. Game state lives in static fields
 * (BWStart.iStage, Constant.SPEED, Constant.ISPAUSE, BWApp.shaCheNum) and in preferences, so tests
 * assert on those after stepping frames. The helpers build on each other: load waits until iStage
 * leaves 0, play also taps the tutorial's play button, and fall waits for the car's fail panel.
 */
package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syroto.game.cross.actor.CarActor;
import com.syroto.game.cross.actor.Fail;
import com.syroto.game.cross.actor.HelpHeadActor;
import com.syroto.game.cross.actor.ToggleButton;
import com.syroto.game.cross.listener.BWStart;

import device.GLThread;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {
	/**
	 * Kept so the lifecycle test can pause, stop, restart and destroy the same game activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity game;
	private GLThread gl;
	private BWStart bw;
	/**
	 * Set by the create listener below, so it always holds the last MediaPlayer the app created.
	 */
	private MediaPlayer music;

	@Before
	public void startGame() {
		// Skips the tests, rather than failing them, on any other architecture.
		assumeTrue("libGDX 0.9.9 ships its JVM natives for x86-64 only",
				"amd64".equals(System.getProperty("os.arch")));
		// Registers media info for the bgmusic00 resource URI, so ShadowMediaPlayer can load the
		// game's music.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syroto.game.cross/"
				+ R.raw.bgmusic00), new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		StarActivity menu = Robolectric.setupActivity(StarActivity.class);
		menu.findViewById(R.id.btn_play).performClick();
		// Uses the menu's own started intent, so MainActivity receives whatever extras the Play
		// button put on it.
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(menu).getNextStartedActivity());
		game = controller.setup().get();
		// The listener's public fields give the tests the stages, buttons and car to tap and
		// inspect.
		bw = (BWStart) game.getApplicationListener();
		gl = new GLThread(game);
	}

	private SharedPreferences qiao() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constant.FILENAME, 0);
	}

	/**
	 * Steps one frame at a time, stopping early once done holds, and asserts done at the end so
	 * that running out of frames fails the test; runUntil(c, 300) steps at most 300 frames.
	 */
	private void runUntil(BooleanSupplier done, int frames) {
		for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
			gl.frames(1);
		}
		assertTrue(done.getAsBoolean());
	}

	private void load() {
		// Bounded by 10 seconds of wall time, not by frames, and asserts nothing; a load that
		// never finishes is caught by the caller's later assertions.
		long end = System.currentTimeMillis() + 10000;
		while (BWStart.iStage == 0 && System.currentTimeMillis() < end) {
			gl.frames(1);
		}
	}

	/** Loads, presses the tutorial's play button and lets the first platform move. */
	private void play() {
		load();
		tap(bw.helpPlayButton);
		gl.frames(20);
	}

	private void tap(Actor actor) {
		View view = game.layout.getChildAt(0);
		float x = actor.getX() + actor.getWidth() / 2;
		// Stage y grows upward from the bottom, Android y grows downward from the top, so y is
		// flipped around the centre. An actor at y 100 with height 40 on a 480 screen is touched
		// at 480 - 100 - 20 = 360. Stage units equal pixels only because of the 800x480 mdpi
		// config.
		float y = Constant.SCREEN_HEIGHT - actor.getY() - actor.getHeight() / 2;
		long now = SystemClock.uptimeMillis();
		// A frame follows each event so the GL side handles the down before the up arrives.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		gl.frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		gl.frames(1);
	}

	private void fall() {
		play();
		// No bridge is laid, so within 400 frames the car should fall and set fail.
		runUntil(() -> bw.car.fail != null, 400);
	}

	/**
	 * Returns the text of the first Label on stage1 that starts with the prefix, or null if none
	 * does.
	 */
	private String labelStartingWith(String start) {
		for (Actor actor : bw.stage1.getActors()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(start)) {
				return ((Label) actor).getText().toString();
			}
		}
		return null;
	}

	private Fail pausePanel() {
		for (Actor actor : bw.stage1.getActors()) {
			if (actor instanceof Fail) {
				return (Fail) actor;
			}
		}
		return null;
	}

	private Actor goOnButton() {
		for (Actor actor : bw.stage1.getActors()) {
			// The go-on button is told apart as the unnamed ToggleButton that is not the replay
			// button.
			if (actor instanceof ToggleButton && actor.getName() == null && actor != bw.replayButton) {
				return actor;
			}
		}
		return null;
	}

	/**
	 * State expected at the start of every fresh run: running, speed back to 3.01, distance under
	 * 20, not paused, brake button and speed label back on stage0.
	 */
	private void assertNewRun() {
		assertEquals(Constant.CAR_RUNNING, BWStart.iStage);
		assertEquals(3.01f, Constant.SPEED, 0.001f);
		assertTrue(Constant.TOTAL_DISTANCE < 20);
		assertFalse(Constant.ISPAUSE);
		assertSame(bw.stage0, bw.decelerate.getStage());
		assertSame(bw.stage0, bw.speedLabel.getStage());
	}

	@Test
	public void loadingThenTutorialThenPlay() {
		assertSame(bw.stage0, bw.loadingActor.getStage());
		load();
		// Once loading ends the loading picture leaves its stage, which also disposes its atlas in
		// LoadingActor.remove.
		assertNull(bw.loadingActor.getStage());
		assertTrue(music.isPlaying());
		HelpHeadActor head = bw.helpHead;
		// The tutorial first lays its own bridge on stage0, then helpHead is replaced; after that
		// the game waits paused with no brake button.
		runUntil(() -> head.bridgeActor != null && head.bridgeActor.getStage() == bw.stage0, 300);
		runUntil(() -> bw.helpHead != head, 300);
		assertTrue(Constant.ISPAUSE);
		assertNull(bw.decelerate.getStage());

		tap(bw.helpPlayButton);
		assertFalse(Constant.ISPAUSE);
		assertFalse(Constant.ISHELP);
		assertNull(bw.helpHead.getStage());
		assertSame(bw.stage0, bw.decelerate.getStage());
		assertSame(bw.stage0, bw.speedLabel.getStage());
		assertSame(bw.stage0, bw.jianSuLabel.getStage());
	}

	@Test
	public void bridgeCarriesCarToNextPlatform() {
		play();
		// Tapping two points in turn lays one bridge on the game stage.
		tap(bw.pointList.get(0));
		tap(bw.pointList.get(1));
		assertEquals(1, bw.bridgeList.size());
		assertSame(bw.stage, bw.bridgeList.get(0).getStage());
		// The car turns, in either direction, onto the bridge and then runs again.
		runUntil(() -> BWStart.iStage == Constant.CAR_CLOCKWISE || BWStart.iStage == Constant.CAR_ANTI_CLOCKWISE, 300);
		runUntil(() -> BWStart.iStage == Constant.CAR_RUNNING, 300);
		gl.frames(10);
		assertEquals(Constant.CAR_RUNNING, BWStart.iStage);
		// Crossing one bridge raised the speed from 3.01 to 3.16, and jianSuLabel shows the brake
		// count, 3 at start.
		assertEquals(3.16f, Constant.SPEED, 0.001f);
		assertTrue(Constant.TOTAL_DISTANCE > 1000);
		assertTrue(bw.label.getText().toString().startsWith("Distance: "));
		assertEquals("Speed: 31km/h", bw.speedLabel.getText().toString());
		assertEquals("3", bw.jianSuLabel.getText().toString());
	}

	@Test
	public void bridgeIsLaidWhicheverPointIsTappedFirst() {
		play();
		tap(bw.pointList.get(1));
		assertTrue(bw.bridgeList.isEmpty());
		tap(bw.pointList.get(0));
		assertEquals(1, bw.bridgeList.size());
	}

	@Test
	public void fallShowsFailPanelAndSavesBest() {
		// A stored best of 1 is beaten by the run, so the new distance is saved and SUBMIT is set,
		// while the label still shows the old best.
		qiao().edit().putInt(Constant.TOTAL_DISTANCE_NAME, 1).commit();
		fall();
		assertSame(bw.stage, bw.car.fail.getStage());
		// Shown and saved distance is TOTAL_DISTANCE / 100 truncated: 1234.5 gives 12.
		int distance = (int) (Constant.TOTAL_DISTANCE / 100);
		assertEquals("Best: 1", labelStartingWith("Best: "));
		assertEquals("Distance: " + distance, labelStartingWith("Distance: "));
		assertEquals(distance, qiao().getInt(Constant.TOTAL_DISTANCE_NAME, 0));
		assertTrue(qiao().getBoolean(Constant.SUBMIT, false));
	}

	@Test
	public void shorterRunKeepsBest() {
		// A stored best the run does not reach stays as it was, and SUBMIT stays false.
		qiao().edit().putInt(Constant.TOTAL_DISTANCE_NAME, 100000).commit();
		fall();
		assertEquals("Best: 100000", labelStartingWith("Best: "));
		assertEquals(100000, qiao().getInt(Constant.TOTAL_DISTANCE_NAME, 0));
		assertFalse(qiao().getBoolean(Constant.SUBMIT, false));
	}

	@Test
	public void replayAfterFallStartsNewRun() {
		fall();
		CarActor fallen = bw.car;
		// The managed mesh status is taken before replay and must be the same after it, so replay
		// has to dispose what it built for the old stages.
		String meshes = Mesh.getManagedStatus();
		tap(fallen.replayButton);
		assertEquals("the old stages' batch is disposed", meshes, Mesh.getManagedStatus());
		assertNotSame(fallen, bw.car);
		assertNull(bw.helpBgActor.getStage());
		assertNewRun();
	}

	@Test
	public void pauseFreezesGameUntilGoOn() {
		// Before the tutorial's play button is tapped, the pause button opens no panel.
		load();
		tap(bw.buttonPause);
		assertNull(pausePanel());

		tap(bw.helpPlayButton);
		gl.frames(20);
		float x = bw.buttonPause.getX();
		tap(bw.buttonPause);
		assertTrue(Constant.ISPAUSE);
		// Pausing moves the pause button one screen width off to the left, and going on puts it
		// back at x.
		assertEquals(-Constant.SCREEN_WIDTH, bw.buttonPause.getX(), 0);
		assertNotNull(pausePanel());
		assertNull(bw.speedLabel.getStage());
		// While paused, ten frames must leave the distance unchanged.
		float distance = Constant.TOTAL_DISTANCE;
		gl.frames(10);
		assertEquals(distance, Constant.TOTAL_DISTANCE, 0);

		tap(goOnButton());
		assertFalse(Constant.ISPAUSE);
		assertEquals(x, bw.buttonPause.getX(), 0);
		assertSame(bw.stage0, bw.decelerate.getStage());
		assertNull(pausePanel());
		gl.frames(10);
		assertTrue(Constant.TOTAL_DISTANCE > distance);

		tap(bw.buttonPause);
		tap(bw.replayButton);
		assertNewRun();
	}

	@Test
	public void soundButtonSwitchesMusic() {
		play();
		tap(bw.buttonSound);
		assertFalse(BWApp.isMusic);
		assertFalse(music.isPlaying());
		tap(bw.buttonSound);
		assertTrue(BWApp.isMusic);
		assertTrue(music.isPlaying());
	}

	@Test
	public void brakeSlowsCarAndUsesBrakes() {
		play();
		// Each brake takes 1 off the speed and uses one brake, saved to the data preferences.
		// Speed does not drop below 3.01: 5.5 → 4.5 → 3.5 → 3.01, with brakes 3 → 2 → 1 → 0.
		Constant.SPEED = 5.5f;
		tap(bw.decelerate);
		assertEquals(4.5f, Constant.SPEED, 0.001f);
		assertEquals(2, BWApp.shaCheNum);
		assertEquals(2, game.getSharedPreferences("data", 0).getInt("shaCheNum", 0));
		tap(bw.decelerate);
		tap(bw.decelerate);
		assertEquals(3.01f, Constant.SPEED, 0.001f);
		assertEquals(0, BWApp.shaCheNum);

		// With no brakes left, a tap opens StoreDialog and pauses the game.
		tap(bw.decelerate);
		assertTrue(ShadowDialog.getLatestDialog() instanceof StoreDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Constant.ISPAUSE);
	}

	@Test
	public void unlimitedBrakesAreNotCounted() {
		play();
		// A count of -1 is not decremented and leaves jianSuLabel empty.
		BWApp.shaCheNum = -1;
		Constant.SPEED = 5.5f;
		tap(bw.decelerate);
		assertEquals(4.5f, Constant.SPEED, 0.001f);
		assertEquals(-1, BWApp.shaCheNum);
		assertEquals("", bw.jianSuLabel.getText().toString());
	}

	@Test
	public void rankingOpensOncePerCar() {
		fall();
		tap(bw.car.rankingButton);
		// The main looper is idled before the started activity is read, so work posted to the main
		// thread has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RankingActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// A second tap on the same car's button starts nothing.
		tap(bw.car.rankingButton);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void leavingPausesMusicAndBackEndsGame() throws InterruptedException {
		load();
		// Frames now run on GLThread's own thread, so this thread only polls, for up to 5 seconds,
		// until resuming the activity restarts the music.
		gl.start();
		controller.pause().stop();
		assertFalse(music.isPlaying());
		controller.restart().resume();
		long end = System.currentTimeMillis() + 5000;
		while (!music.isPlaying() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue(music.isPlaying());

		game.onBackPressed();
		assertTrue(game.isFinishing());
		// Finishing and destroying the activity releases its audio and leaves the player in
		// State.END.
		controller.pause().stop().destroy();
		gl.stop();
		assertNull(game.getAudio());
		assertEquals(State.END, shadowOf(music).getState());
	}
}
