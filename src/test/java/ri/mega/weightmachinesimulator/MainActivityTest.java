/*
 * Tests for the scanner screen, with the choreographer paused so frames run only as the clock
 * moves. On open, the thumb scales in, the dial frames and the prompt show, and the banner appears
 * only when online. Holding the thumb past one second starts the scan: text, dial, selector,
 * slider and looping sound. Held to the end, the scan stops the sound, requests an interstitial,
 * opens Last_Activity and resets the dial. Lifting early resets everything. Back requests an
 * interstitial, broadcasts close, opens Exit and finishes.
 */
package ri.mega.weightmachinesimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Must match the text exactly, including the line break and its surrounding spaces.
	 */
	static final String PROMPT = "Put your finger on the sensor of the fingers and \n wait for a second ...";

	/**
	 * Frames wait for the clock, which then moves only in idleFor: by default each frame moves it
	 * on, and one idle plays the whole scan line. A paused frame runs once per idle, hence the steps.
	 */
	@Before
	public void pauseFramesAndGiveTheScanSoundMediaInfo() {
		// With frames paused, time moves only through idleFor below, so the steps of an animation
		// can be watched in turn.
		ShadowChoreographer.setPaused(true);
		// Registers the scan sound's resource with a 1000 ms length and no preparation delay, so
		// the player can be prepared and started.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.scan_inprogress),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static void idleFor(long millis) {
		// Steps of 10 ms, with one paused frame run per step; 600 ms takes 60 steps.
		for (long step = 0; step < millis; step += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** The playing scan sound, made to refuse calls in the wrong state as a device's player does. */
	static MediaPlayer scanSound(MainActivity activity) {
		// EMULATE makes calls in the wrong state fail as on a device, so the state checks below
		// mean what they would there.
		shadowOf(activity.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		return activity.mp;
	}

	static void touch(View view, int action) {
		// One touch at (10, 10) inside the view, so the thumb's touch listener gets the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void opensWithThumbScaledInDialFramesAndBannerOnlyWhenOnline() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// 600 ms lets the thumb's scale-in reach 1.
		idleFor(600);
		assertEquals(1f, activity.Thumb.getScaleX(), 0f);
		assertTrue(activity.ivweight.getBackground() instanceof AnimationDrawable);
		assertEquals(PROMPT, activity.tx.getText().toString());
		RelativeLayout banner = (RelativeLayout) activity.findViewById(R.id.adView);
		assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

		TestHost.offline();
		banner = (RelativeLayout) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void scanHeldToTheEndRunsDialThumbAndSoundThenOpensTheResult() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Read before the scan, since the static counter keeps counting from earlier tests.
		int requests = InterstitialAd.requests;
		touch(activity.Thumb, MotionEvent.ACTION_DOWN);
		assertEquals("Calculating Weight...", activity.tx.getText().toString());
		// 1100 ms passes the one-second hold, so the scan has begun.
		idleFor(1100);
		MediaPlayer mp = scanSound(activity);
		assertTrue(mp.isPlaying());
		assertTrue(mp.isLooping());
		assertTrue(activity.weight_anim.isRunning());
		assertEquals(R.drawable.scaning_selecter, shadowOf(activity.Thumb.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.image_slider.getVisibility());
		// 4600 ms more ends the scan, which then stops the sound, requests an interstitial, opens
		// the result and puts the dial back on its first frame.
		idleFor(4600);
		assertFalse(ShadowMediaPlayer.State.STARTED == shadowOf(mp).getState());
		assertEquals(requests + 1, InterstitialAd.requests);
		assertEquals(Last_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.drawable.weight_1, shadowOf(activity.ivweight.getBackground()).getCreatedFromResId());

		// A second scan shows the dial frames again.
		touch(activity.Thumb, MotionEvent.ACTION_UP);
		// After release and a new press, the dial background is the running animation again, not
		// the first frame.
		touch(activity.Thumb, MotionEvent.ACTION_DOWN);
		idleFor(1100);
		assertTrue(activity.ivweight.getBackground() == activity.weight_anim);
	}

	@Test
	public void scanReleasedEarlyResetsEverythingAndOpensNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		touch(activity.Thumb, MotionEvent.ACTION_DOWN);
		idleFor(1100);
		MediaPlayer mp = scanSound(activity);
		assertTrue(mp.isPlaying());
		// Lifting mid-scan undoes every change at once: prompt, slider, dial, sound and dial
		// frame.
		touch(activity.Thumb, MotionEvent.ACTION_UP);
		assertEquals(PROMPT, activity.tx.getText().toString());
		assertEquals(View.INVISIBLE, activity.image_slider.getVisibility());
		assertFalse(activity.weight_anim.isRunning());
		assertFalse(ShadowMediaPlayer.State.STARTED == shadowOf(mp).getState());
		assertEquals(R.drawable.weight_1, shadowOf(activity.ivweight.getBackground()).getCreatedFromResId());
		// 5000 ms is past where the scan would have ended, so nothing starts after a release.
		idleFor(5000);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Lifted within the first second, the scan never starts.
		touch(activity.Thumb, MotionEvent.ACTION_DOWN);
		// 500 ms is inside the one-second hold, so lifting here cancels the scan before it starts.
		idleFor(500);
		touch(activity.Thumb, MotionEvent.ACTION_UP);
		idleFor(1100);
		assertFalse(activity.weight_anim.isRunning());
		assertEquals(View.INVISIBLE, activity.image_slider.getVisibility());
	}

	@Test
	public void backRequestsAnInterstitialBroadcastsCloseOpensExitAndFinishes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		int requests = InterstitialAd.requests;
		activity.onBackPressed();
		assertEquals(requests + 1, InterstitialAd.requests);
		// The test's broadcast list starts empty, so index 0 is the close sent on back.
		assertEquals("ACTION_CLOSE", TestHost.broadcasts().get(0).getAction());
		assertEquals(Exit.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
