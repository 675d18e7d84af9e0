/*
 * Opens StoreDialog over a StarActivity and checks its six buy buttons against a table of expected
 * pay item, price and brakes added, then checks close and back. The pay manager under stubs
 * answers on the main looper after pay returns, so each click idles the looper before asserting,
 * and result is set back to the failed answer after each test.
 */
package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import cn.solrelin.android.pay.sohu.EMSohuPayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDialogTest {
	/**
	 * Parallel tables: index i pairs a buy button with its expected price and the brakes it adds.
	 */
	private static final int[] BUY = { R.id.buy1, R.id.buy2, R.id.buy3, R.id.buy4, R.id.buy5, R.id.buy6 };
	private static final int[] PRICE = { 100, 200, 400, 600, 800, 1000 };
	private static final int[] BRAKES = { 5, 12, 25, 40, 55, 70 };

	private final StoreDialog store = new StoreDialog(Robolectric.setupActivity(StarActivity.class), R.style.MyDialog);

	@After
	public void unpaid() {
		EMSohuPayManager.result = 3;
	}

	private void click(int id) {
		store.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The last message pay() logged, which names the item, code and price asked for.
	 */
	private String lastPay() {
		return ShadowLog.getLogsForTag("EMSohuPayManager").get(ShadowLog.getLogsForTag("EMSohuPayManager").size() - 1).msg;
	}

	@Test
	public void buyButtonsAddTheirBrakesOnlyWhenPaid() {
		store.show();
		click(R.id.buy1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals(3, BWApp.shaCheNum);
		assertTrue(store.isShowing());

		EMSohuPayManager.result = 1;
		for (int i = 0; i < BUY.length; i++) {
			store.show();
			Constant.ISPAUSE = true;
			int before = BWApp.shaCheNum;
			click(BUY[i]);
			// Item ids and codes follow button order: i 0 expects "pay item 250002 code 002 price
			// 100", i 5 expects "pay item 250007 code 007 price 1000".
			assertEquals("pay item " + (250002 + i) + " code 00" + (i + 2) + " price " + PRICE[i], lastPay());
			// A paid buy adds that row's brakes, saves the total, unpauses the game and closes the
			// dialog.
			assertEquals(before + BRAKES[i], BWApp.shaCheNum);
			assertEquals(BWApp.shaCheNum, store.getContext().getSharedPreferences("data", 0).getInt("shaCheNum", 0));
			assertFalse(Constant.ISPAUSE);
			assertFalse(store.isShowing());
		}
	}

	@Test
	public void otherPayResultsGrantNothing() {
		store.show();
		// Result 13 shows a timeout toast, and result 2 shows none, so one toast in all; neither
		// adds brakes or closes the store.
		EMSohuPayManager.result = 13;
		click(R.id.buy2);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("短信发送超时"));
		EMSohuPayManager.result = 2;
		click(R.id.buy2);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(3, BWApp.shaCheNum);
		assertTrue(store.isShowing());
	}

	@Test
	public void closeAndBackUnpause() {
		store.show();
		Constant.ISPAUSE = true;
		click(R.id.btn_store_close);
		assertFalse(store.isShowing());
		assertFalse(Constant.ISPAUSE);

		store.show();
		Constant.ISPAUSE = true;
		// Back closes the store and unpauses, as the close button does.
		store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(store.isShowing());
		assertFalse(Constant.ISPAUSE);
	}
}
