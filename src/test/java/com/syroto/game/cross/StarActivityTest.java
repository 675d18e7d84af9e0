/*
 * Tests StarActivity, the menu, started from the launcher intent on an 800x480 landscape mdpi
 * screen. Covered are the screen constants it stores, Play, the sliding settings panel, the about
 * and help dialogs, the music toggle, more games, the gift bought through EMSohuPayManager, and
 * exit. Clicks idle the main looper, because the pay manager under stubs posts its answer there
 * after pay returns. JUnit makes a new instance for each test, so each test gets its own
 * controller and menu.
 */
package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import cn.solrelin.android.pay.sohu.EMSohuPayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StarActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ActivityController<StarActivity> controller = Robolectric.buildActivity(StarActivity.class,
			app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	private final StarActivity menu = controller.setup().get();

	@After
	public void unpaid() {
		// result is static, so it is set back to the failed answer after each test; a later test
		// would otherwise start out paid.
		EMSohuPayManager.result = 3;
	}

	private void click(int id) {
		menu.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Where the settings panel's last slide ends, in pixels below its place. */
	private float slideEnd() {
		Animation slide = menu.findViewById(R.id.layoutBtn).getAnimation();
		Transformation t = new Transformation();
		slide.initialize(0, 0, 0, 0);
		slide.setStartTime(0);
		slide.getTransformation(slide.getDuration(), t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	private int background(int id) {
		// Names the drawable resource the view's background was created from, so the icon can be
		// checked.
		return shadowOf(menu.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void appStartShowsMenuAndStoresScreen() {
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_play).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_gift).getVisibility());
		assertEquals(800f, Constant.SCREEN_WIDTH, 0);
		assertEquals(480f, Constant.SCREEN_HEIGHT, 0);
		assertEquals(1f, Constant.SCALE, 0);
		assertEquals(3, BWApp.shaCheNum);
		assertTrue(BWApp.isMusic);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void portraitScreenIsStoredAsLandscape() {
		// A portrait 480x800 screen is still stored as 800 wide at scale 1.
		assertEquals(800f, Constant.SCREEN_WIDTH, 0);
		assertEquals(1f, Constant.SCALE, 0);
		assertEquals(320f, Constant.FDISTANCE, 0);
	}

	@Test
	public void playOpensGame() {
		click(R.id.btn_play);
		assertEquals(MainActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsPanelSlidesInAndOut() {
		View panel = menu.findViewById(R.id.layoutBtn);
		click(R.id.btn_Shezhi);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The first click slides the panel in, ending at 0, and the second slides it 135 pixels
		// down. After a third click slides it back in, pausing the activity starts the 135 pixel
		// slide out again.
		assertEquals(0f, slideEnd(), 0);
		click(R.id.btn_Shezhi);
		assertEquals(135f, slideEnd(), 0);
		click(R.id.btn_Shezhi);
		controller.pause();
		assertEquals(135f, slideEnd(), 0);
	}

	private void assertInfoDialog(int button, String title, String content) {
		click(button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, text(dialog, R.id.tv_dialog_title));
		// Both title views of the info dialog carry the same title.
		assertEquals(title, text(dialog, R.id.tv_dialog_title_1));
		assertEquals(content, text(dialog, R.id.tv_dialog_content));
		clickIn(dialog, R.id.btn_dialog_close);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutDialogShowsAboutContent() {
		String[] lines = menu.getResources().getStringArray(R.array.aboutContent);
		// The about content is the first three array lines, each ending in a newline.
		assertInfoDialog(R.id.btn_About, "关于", lines[0] + "\n" + lines[1] + "\n" + lines[2] + "\n");
	}

	@Test
	public void helpDialogShowsHelpContent() {
		assertInfoDialog(R.id.btn_Help, "帮助", menu.getString(R.string.helpContent));
	}

	@Test
	public void musicButtonFlipsFlagAndIcon() {
		click(R.id.btn_Music);
		assertFalse(BWApp.isMusic);
		assertEquals(R.drawable.btn_main_music_close_bg, background(R.id.btn_Music));
		click(R.id.btn_Music);
		assertTrue(BWApp.isMusic);
		assertEquals(R.drawable.btn_main_music_open_bg, background(R.id.btn_Music));
		// The flag is set directly, and pause and resume must redraw the icon from it.
		BWApp.isMusic = false;
		controller.pause().resume();
		assertEquals(R.drawable.btn_main_music_close_bg, background(R.id.btn_Music));
	}

	@Test
	public void moreGamesOpensAddress() {
		click(R.id.more);
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The GameInterface class under stubs opens its more-games address as a VIEW intent on
		// localhost.
		assertEquals("localhost", view.getData().getHost());
	}

	@Test
	public void giftIsBoughtOnlyWhenPaid() {
		click(R.id.btn_gift);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新手礼包", text(dialog, R.id.tv_dialog_title));
		assertEquals(menu.getString(R.string.gift), text(dialog, R.id.tv_dialog_content));

		// Result 3 gives the failure toast, leaves the brakes at 3 and keeps the dialog open.
		clickIn(dialog, R.id.btn_buy);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals(3, BWApp.shaCheNum);
		assertTrue(dialog.isShowing());

		EMSohuPayManager.result = 1;
		clickIn(dialog, R.id.btn_buy);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// The paid gift adds 5 brakes, 3 → 8. It saves them and gift false to the data
		// preferences, hides the gift button and closes the dialog.
		assertEquals(8, BWApp.shaCheNum);
		assertEquals(8, menu.getSharedPreferences("data", 0).getInt("shaCheNum", 0));
		assertFalse(menu.getSharedPreferences("data", 0).getBoolean("gift", true));
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.btn_gift).getVisibility());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void giftButtonHiddenOnResumeWhenUsedOrUnlimited() {
		// A count of -1 hides the gift button on resume. A new menu with 3 brakes shows it again,
		// until gift is stored false.
		BWApp.shaCheNum = -1;
		controller.pause().resume();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.btn_gift).getVisibility());

		BWApp.shaCheNum = 3;
		StarActivity again = Robolectric.setupActivity(StarActivity.class);
		assertEquals(View.VISIBLE, again.findViewById(R.id.btn_gift).getVisibility());
		menu.getSharedPreferences("data", 0).edit().putBoolean("gift", false).commit();
		again = Robolectric.setupActivity(StarActivity.class);
		assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_gift).getVisibility());
	}

	@Test
	public void exitEndsMenu() {
		// Exit finishes the menu activity.
		click(R.id.btn_Exit);
		assertTrue(menu.isFinishing());
	}
}
