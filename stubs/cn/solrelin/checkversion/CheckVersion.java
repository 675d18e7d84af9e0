/* Stand-in for the version-check kit. There is no update server here, so it reads the installed
   version and reports that no newer one exists. */
package cn.solrelin.checkversion;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class CheckVersion {
	private final Activity activity;

	public CheckVersion(Activity activity) {
		this.activity = activity;
	}

	public void Check() {
		try {
			String version = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName;
			Log.i("CheckVersion", "installed " + version + ", no newer version");
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("CheckVersion", "not installed: " + activity.getPackageName());
		}
	}
}
