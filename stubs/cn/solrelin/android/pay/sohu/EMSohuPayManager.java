/* Stand-in for the pay kit's billing service. No payment can be made here: every pay() answers
   3 (failed), unless a test's own call has set result to 1 (paid). Like a real payment, the
   answer comes on the main thread after pay() has returned. */
package cn.solrelin.android.pay.sohu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.solrelin.android.pay.common.OnPayFinishListener;

public class EMSohuPayManager {
	public static int result = 3;

	public static void init(Activity activity) {
		Log.v("EMSohuPayManager", "pay kit ready for " + activity.getPackageName());
	}

	public static void pay(Activity activity, int id, int price, String payCode, boolean confirm,
			String extra, final OnPayFinishListener listener) {
		Log.v("EMSohuPayManager", "pay item " + id + " code " + payCode + " price " + price);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPayFinish(result);
			}
		});
	}
}
