/* Stand-in for the version-check kit's next screen: it shows that it was reached. */
package cn.solrelin.checkversion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NextActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("NextActivity");
		setContentView(text);
	}
}
