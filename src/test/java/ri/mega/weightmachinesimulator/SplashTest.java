/*
 * Tests the launch with a feed served and with none. With the feed, both lists fill from the files
 * under stubs/feed. Without it, both lists end empty. Either way the launcher finishes and opens
 * MainActivity.
 */
package ri.mega.weightmachinesimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void startFillsBothListsFromTheFeedThenOpensTheScanner() throws Exception {
		HttpServer server = TestHost.serveFeed();
		try {
			Activity splash = TestHost.start();
			// The launcher finishes once it has opened the scanner.
			assertTrue(splash.isFinishing());
			Intent next = shadowOf(splash).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(1, Splash.List_Data.size());
			assertTrue(Splash.List_Data.get(0).get(Splash.TAG_ACCOUNT_LINK).startsWith("market://"));
			assertEquals(2, Splash.List_Exit.size());
			for (int i = 0; i < 2; i++) {
				assertTrue(Splash.List_Exit.get(i).get(Splash.TAG_IMAGES).endsWith(".png"));
				assertTrue(Splash.List_Exit.get(i).get(Splash.TAG_LINK).startsWith("market://"));
			}
		} finally {
			// Stopped in finally, so a failed assertion doesn't keep the port bound for later
			// tests.
			server.stop(0);
		}
	}

	@Test
	public void startWithTheServerDownStillOpensTheScannerWithEmptyLists() throws Exception {
		// No server listens on the feed's port, so opening the connection throws and both lists
		// end empty.
		Activity splash = TestHost.start();
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Splash.List_Data.isEmpty());
		assertTrue(Splash.List_Exit.isEmpty());
	}
}
