/* Stand-in for the pay kit's base activity: an ordinary Activity whose exitGame() ends it. */
package cn.solrelin.android.pay.sohu;

import android.app.Activity;

public class SohuActivity extends Activity {
	public void exitGame() {
		finish();
	}
}
