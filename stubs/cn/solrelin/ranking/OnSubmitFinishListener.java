/* Stand-in for the ranking kit's submit callback. */
package cn.solrelin.ranking;

public interface OnSubmitFinishListener {
	void onSubmitFinish(boolean success);
}
