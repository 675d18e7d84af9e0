/*
 * Launches CheckVersionActivity under Robolectric and checks three things: its dialog content view
 * exists, a version-check message was logged during setup, and the close button starts the kit's
 * NextActivity.
 */
package com.syroto.game.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import cn.solrelin.checkversion.activity.CheckVersionActivity;
import cn.solrelin.checkversion.activity.NextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionActivityTest {
	@Test
	public void checksVersionAndButtonOpensNext() {
		CheckVersionActivity check = Robolectric.setupActivity(CheckVersionActivity.class);
		assertNotNull(check.findViewById(R.id.tv_dialog_content));
		// Reads the first log entry under the CheckVersion tag, so the version check must run
		// during setup and log before anything else under that tag; the text matches the
		// CheckVersion class under stubs reading version name 1.0.
		assertEquals("installed 1.0, no newer version", ShadowLog.getLogsForTag("CheckVersion").get(0).msg);
		// Closing the dialog is expected to start NextActivity, read back from the shadow's next
		// started intent.
		check.findViewById(R.id.btn_dialog_close).performClick();
		assertEquals(NextActivity.class.getName(),
				shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}
}
