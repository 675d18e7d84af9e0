/* Stand-in for the operator's game kit: music is on, and more games are shown at an address
   on this machine. */
package cn.cmgame.billing.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GameInterface {
	public static final String MORE_GAMES = "http://localhost/moregames";

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
