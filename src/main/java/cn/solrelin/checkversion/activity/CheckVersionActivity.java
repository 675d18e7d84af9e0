/*
 * Shows the about-dialog layout and starts a version check when created; its close button opens
 * NextActivity instead of finishing, so this screen stays on the back stack.
 */
package cn.solrelin.checkversion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.solrelin.checkversion.CheckVersion;

import com.syroto.game.cross.R;

public class CheckVersionActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_about);
		findViewById(R.id.btn_dialog_close).setOnClickListener(
				mClick);
		Log.v("qq", "check---");
		// The checker gets this activity as its context, and Check is called right away in
		// onCreate before the user does anything.
		CheckVersion cv = new CheckVersion(this);
		cv.Check();
	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startActivity(new Intent(CheckVersionActivity.this, NextActivity.class));
		}

	};

}
