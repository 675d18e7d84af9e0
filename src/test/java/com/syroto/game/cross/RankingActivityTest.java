/*
 * Checks RankingActivity's use of the ranking kit: a best distance saved with SUBMIT set is
 * submitted once and the flag cleared, and the list shows all kept scores highest first. Scores
 * are kept in the "ranking" preferences by EMRankingActivity under stubs. Robolectric gives each
 * test a fresh application, so both files start empty.
 */
package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
	private final SharedPreferences qiao = RuntimeEnvironment.getApplication()
			.getSharedPreferences(Constant.FILENAME, 0);

	private String listAfterRun(int best) {
		qiao.edit().putInt(Constant.TOTAL_DISTANCE_NAME, best).putBoolean(Constant.SUBMIT, true).commit();
		return list(Robolectric.setupActivity(RankingActivity.class));
	}

	private String list(RankingActivity ranking) {
		// The first child of the content view is the TextView that EMRankingActivity.loading sets
		// as the content.
		ViewGroup content = ranking.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void savedBestIsSubmittedAndListedHighestFirst() {
		assertEquals("1. 7\n", listAfterRun(7));
		assertFalse(qiao.getBoolean(Constant.SUBMIT, true));
		// The second submission is added to the first, giving two entries, 12 then 7.
		assertEquals("1. 12\n2. 7\n", listAfterRun(12));

		// With SUBMIT already cleared, opening again only lists; destroying the activity clears
		// ISGORANK.
		Constant.ISGORANK = true;
		ActivityController<RankingActivity> again = Robolectric.buildActivity(RankingActivity.class).setup();
		assertEquals("1. 12\n2. 7\n", list(again.get()));
		again.destroy();
		assertFalse(Constant.ISGORANK);
	}

	@Test
	public void nothingSavedSubmitsNothing() {
		assertEquals("", list(Robolectric.setupActivity(RankingActivity.class)));
		// With no saved best, nothing is written under scores0, the key for type 0.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ranking", 0).contains("scores0"));
	}
}
