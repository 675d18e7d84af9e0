package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StarActivityTest {

	@Test
	public void appStartShowsMenuAndStoresScreen() {
		StarActivity menu = Robolectric.setupActivity(StarActivity.class);
		assertNotNull(menu.findViewById(R.id.btn_play));
		assertEquals(800f, Constant.SCREEN_WIDTH, 0);
		assertEquals(1f, Constant.SCALE, 0);
		assertEquals(3, BWApp.shaCheNum);
	}
}
