/*
 * Exit is reached the way the app reaches it: the launcher loads the feed, MainActivity's back
 * starts Exit, and the test builds Exit from that intent. The tests cover rows from
 * Splash.List_Exit, the fallback layout when the feed is empty, the "more" button online and
 * offline, and the close buttons.
 */
package ri.mega.weightmachinesimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Set only when a test serves the feed; stopping it after each test frees the port for the
	 * next one.
	 */
	HttpServer server;

	@After
	public void stopFeed() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** The way a person gets here: the start loads the feed, then back on the scanner. */
	Exit openFromTheScanner(boolean feedServed) throws Exception {
		if (feedServed) {
			server = TestHost.serveFeed();
		}
		// Runs the launch, which fills the Splash lists; taking the started intent clears it so it
		// isn't mistaken for a later one.
		shadowOf(TestHost.start()).getNextStartedActivity();
		MainActivity scanner = Robolectric.setupActivity(MainActivity.class);
		// Back on the scanner starts Exit; that intent is then used to build it, so Exit sees the
		// same extras as in the app.
		scanner.onBackPressed();
		Exit exit = Robolectric.buildActivity(Exit.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return exit;
	}

	@Test
	public void rowsShowEachFeedEntryWithPicassoImagesAndATapOpensThatRowsLink() throws Exception {
		Exit exit = openFromTheScanner(true);
		// With feed entries, the fallback layout is hidden and the list shows one row per
		// List_Exit entry.
		assertEquals(View.GONE, exit.ll_exit.getVisibility());
		assertEquals(2, exit.lv.getChildCount());
		// Row images load over time, so they are checked only after the wait.
		TestHost.waitForLoads();
		for (int i = 0; i < 2; i++) {
			View row = exit.lv.getChildAt(i);
			// Rows follow List_Exit's order, so row i is checked against entry i.
			HashMap<String, String> entry = Splash.List_Exit.get(i);
			assertEquals(entry.get(Splash.TAG_NAME), ((TextView) row.findViewById(R.id.appname1)).getText().toString());
			for (int id : new int[] {R.id.appicon1, R.id.imgStar, R.id.imgInstall}) {
				assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
			}
			exit.lv.performItemClick(row, i, 0);
			// Each click's started intent is taken here, so the next row's click is checked by
			// itself.
			assertEquals(entry.get(Splash.TAG_LINK), shadowOf(exit).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void withNoFeedTheListIsGoneAndLlExitShows() throws Exception {
		Exit exit = openFromTheScanner(false);
		assertEquals(View.VISIBLE, exit.ll_exit.getVisibility());
		assertEquals(View.GONE, exit.lv.getVisibility());
	}

	@Test
	public void moreOpensTheFirstAccountLinkOnlineAndOnlyToastsOffline() throws Exception {
		Exit exit = openFromTheScanner(true);
		exit.btnmore.performClick();
		Intent opened = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The button opens the account link of the first List_Data entry.
		assertEquals(Splash.List_Data.get(0).get(Splash.TAG_ACCOUNT_LINK), opened.getDataString());

		// Going offline after the first click shows that the connection check runs on every click.
		TestHost.offline();
		exit.btnmore.performClick();
		assertNull(shadowOf(exit).getNextStartedActivity());
		assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void yesAndNoBroadcastCloseAndFinishWhileBackIsIgnored() throws Exception {
		Exit exit = openFromTheScanner(false);
		// Broadcasts from the launch path are counted first, so the ones from these buttons are
		// found by index.
		int sent = TestHost.broadcasts().size();
		exit.onBackPressed();
		// Back alone leaves Exit open; only the buttons close it.
		assertFalse(exit.isFinishing());
		exit.btnno.performClick();
		assertTrue(exit.isFinishing());
		assertEquals("ACTION_CLOSE", TestHost.broadcasts().get(sent).getAction());

		// A second Exit built with no intent, for the "yes" button.
		exit = Robolectric.setupActivity(Exit.class);
		exit.btnyes.performClick();
		assertTrue(exit.isFinishing());
		assertEquals("ACTION_CLOSE", TestHost.broadcasts().get(sent + 1).getAction());
	}
}
