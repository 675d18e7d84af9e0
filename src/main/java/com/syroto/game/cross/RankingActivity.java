/*
 * Ranking screen that submits the stored score when MainActivity.editor has marked it unsent, and
 * then clears that mark after the submit succeeds.
 */
package com.syroto.game.cross;

import android.content.SharedPreferences;
import android.os.Bundle;

import cn.solrelin.ranking.EMRankingActivity;
import cn.solrelin.ranking.OnSubmitFinishListener;

public class RankingActivity extends EMRankingActivity implements OnSubmitFinishListener{
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOnSubmitFinishListener(this);


		pref = getSharedPreferences(Constant.FILENAME, MODE_PRIVATE);
		// Both values default to 0 and false, so with nothing saved no submit is requested.
		int iScore = pref.getInt(Constant.TOTAL_DISTANCE_NAME, 0);
		boolean needSubmit = pref.getBoolean(Constant.SUBMIT, false);

		// Sends the score together with the submit flag, and passes "desc" as the sort order.
		loading(needSubmit, iScore, "desc",0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Constant.ISGORANK = false;
	}

	@Override
	public void onSubmitFinish(boolean success) {
		if (success) {
			SharedPreferences.Editor edit = pref.edit();
			// A failed submit leaves the flag true, so the next time the screen opens it tries
			// again.
			edit.putBoolean(Constant.SUBMIT, false);
			edit.commit();
		}
	}
}
