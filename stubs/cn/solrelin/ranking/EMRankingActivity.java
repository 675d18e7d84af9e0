/* Stand-in for the ranking kit's screen and server: submitted scores are kept on the device
   (preferences "ranking") and listed in the order asked for. */
package cn.solrelin.ranking;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMRankingActivity extends Activity {
	private OnSubmitFinishListener listener;

	public void setOnSubmitFinishListener(OnSubmitFinishListener listener) {
		this.listener = listener;
	}

	public void loading(boolean submit, int score, String order, int type) {
		SharedPreferences pref = getSharedPreferences("ranking", MODE_PRIVATE);
		String kept = pref.getString("scores" + type, "");
		if (submit) {
			kept = kept.isEmpty() ? String.valueOf(score) : kept + "," + score;
			pref.edit().putString("scores" + type, kept).commit();
		}
		List<Integer> scores = new ArrayList<>();
		for (String s : kept.split(",")) {
			if (!s.isEmpty()) {
				scores.add(Integer.parseInt(s));
			}
		}
		Collections.sort(scores);
		if ("desc".equals(order)) {
			Collections.reverse(scores);
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < scores.size(); i++) {
			text.append(i + 1).append(". ").append(scores.get(i)).append('\n');
		}
		TextView list = new TextView(this);
		list.setText(text);
		setContentView(list);
		if (submit && listener != null) {
			listener.onSubmitFinish(true);
		}
	}
}
