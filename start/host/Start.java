/* The host's part of a start: Robolectric stands in for the Android device. It launches the
   manifest's launcher activity, presses Play, starts the game from that intent and runs it on the
   GL thread stand-in for a few seconds of frames, printing what the app logs. */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syroto.game.cross.Constant;
import com.syroto.game.cross.MainActivity;
import com.syroto.game.cross.R;
import com.syroto.game.cross.listener.BWStart;

import device.GLThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Start: " + launcher.getSimpleName() + " is showing");

		menu.findViewById(R.id.btn_play).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		MainActivity game = Robolectric.buildActivity(MainActivity.class, play).setup().get();
		GLThread gl = new GLThread(game);
		for (int frame = 1; frame <= 300; frame++) {
			gl.frames(1);
			Thread.sleep(16);
			if (frame == 1 || frame % 60 == 0) {
				System.out.println("Start: frame " + frame + ", " + (BWStart.iStage == 0 ? "loading"
						: "game stage " + BWStart.iStage + ", tutorial " + (Constant.ISHELP ? "running" : "closed")));
			}
		}
	}
}
