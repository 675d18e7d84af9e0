/* Stand-in for the pay kit's payment callback. */
package cn.solrelin.android.pay.common;

public interface OnPayFinishListener {
	void onPayFinish(int payResult);
}
