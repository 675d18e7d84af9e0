/*
 * Starts a payment for one item as soon as it is built and applies the result through the pay
 * manager's callback. A successful payment adds brake uses to BWApp.shaCheNum according to iIndex,
 * saves the new count, closes the given dialog and sets Constant.ISPAUSE to false. Other result
 * codes only show a toast.
 */
package com.syroto.game.cross;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;

public class PayDialog {
	private Activity mContext;
	private Dialog dialog;
	private int iArrId;
	private int iArrPrice;
	private int iIndex;

	/**
	 * The context is cast to Activity, and for iIndex 1 it is cast again to StarActivity, so the
	 * caller must pass an activity of that type there.
	 */
	public PayDialog(Context context, int iArrId, int iArrPrice, int iIndex, Dialog dialog) {
		mContext = (Activity) context;
		this.iArrId = iArrId;
		this.iArrPrice = iArrPrice;
		this.iIndex = iIndex;
		showTipDialog();
		this.dialog = dialog;
	}

	public void showTipDialog() {
		String payCode_M = "";

		// Maps each item id to the code string passed to the pay call.
		if (iArrId == 250001) {
			payCode_M = "001";
		} else if (iArrId == 250002) {
			payCode_M = "002";
		} else if (iArrId == 250003) {
			payCode_M = "003";
		} else if (iArrId == 250004) {
			payCode_M = "004";
		} else if (iArrId == 250005) {
			payCode_M = "005";
		} else if (iArrId == 250006) {
			payCode_M = "006";
		} else if (iArrId == 250007) {
			payCode_M = "007";
		}

		EMSohuPayManager.pay(mContext, iArrId, iArrPrice, payCode_M, true,
				null, new OnPayFinishListener() {

					@Override
					public void onPayFinish(int payResult) {

						// Only result 1 counts as success; the result codes 13, 3 and 0 show a
						// retry toast, and any other code shows nothing.
						if (payResult == 1) {
							if (iIndex == 1) {
								// Item 1 also turns off the "gift" flag and hides the gift button,
								// so the gift can be bought only once.
								BWApp.shaCheNum = BWApp.shaCheNum + 5;
								SharedPreferences.Editor edit = mContext.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
								edit.putBoolean("gift", false);
			
								edit.commit();
								
								final StarActivity starActivity = (StarActivity) mContext;
								// The callback is not assumed to run on the UI thread, so the view
								// change is posted with runOnUiThread.
								starActivity.runOnUiThread(new Runnable(){

									@Override
									public void run() {
										starActivity.giftBtn.setVisibility(View.INVISIBLE);
									}
									
								});
								
							} else if (iIndex == 2) {
								BWApp.shaCheNum = BWApp.shaCheNum + 5;
							} else if (iIndex == 3) {
								// For example, a count of 3 with iIndex 3 becomes 15, and the line
								// below saves it.
								BWApp.shaCheNum = BWApp.shaCheNum + 12;
							} else if (iIndex == 4) {
								BWApp.shaCheNum = BWApp.shaCheNum + 25;
							} else if (iIndex == 5) {
								BWApp.shaCheNum = BWApp.shaCheNum + 40;
							} else if (iIndex == 6) {
								BWApp.shaCheNum = BWApp.shaCheNum + 55;
							} else if (iIndex == 7) {
								BWApp.shaCheNum = BWApp.shaCheNum + 70;
							}

							// Saves through BWApp's editor, so the count survives a restart.
							BWApp.saveShaCheNum(BWApp.shaCheNum);
				
							// The dialog is nulled after cancel, so a second callback cannot
							// cancel it again.
							if (dialog != null && dialog.isShowing()) {
								dialog.cancel();
								dialog = null;
							}

							Constant.ISPAUSE = false;
							
							Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG)
									.show();
						} else if (payResult == 13) {
							Toast.makeText(mContext, "短信发送超时，请重新购买/n请确认手机信号及是否有短信拦截行为", Toast.LENGTH_LONG).show();
						} else if (payResult == 3) {
							Toast.makeText(mContext, "支付失败，请重新购买/n请确认手机信号及是否有短信拦截行为", Toast.LENGTH_LONG).show();
						} else if (payResult == 0) {
							Toast.makeText(mContext, "支付失败，请重新购买/n请确认手机信号及是否有短信拦截行为", Toast.LENGTH_LONG).show();
						}
					}
				});

	}

}
