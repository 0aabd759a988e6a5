/*
 * Robolectric tests play animations to their end by idling the main looper, then check the view's
 * final scale, alpha and visibility, and in one case the elapsed clock and how many times the end
 * listener ran.
 */
package easyandroidanimations.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric moves its clock on by a frame at each animation frame, so idle() plays an animation
 * to its end and the clock then shows how long it ran.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets a fresh view.
	 */
	View view = new View(RuntimeEnvironment.getApplication());

	@Test
	public void scaleInGrowsTheViewFromZeroOverItsDurationThenCallsTheListenerOnce() {
		// A one-slot array, so the anonymous listener can change the count.
		final int[] calls = {0};
		view.setVisibility(View.INVISIBLE);
		ScaleInAnimation animation = new ScaleInAnimation(view).setDuration(1000);
		long start = SystemClock.uptimeMillis();
		animation.animate();
		// Set after animate() yet still called, so the listener is looked up when the animation
		// ends, not when it starts.
		animation.setListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation ended) {
				calls[0]++;
			}
		});
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(0f, view.getScaleX(), 0f);
		shadowOf(Looper.getMainLooper()).idle();
		// At least 1000 ms on the clock shows the set duration was played out in full.
		assertTrue(SystemClock.uptimeMillis() - start >= 1000);
		assertEquals(1f, view.getScaleX(), 0f);
		assertEquals(1f, view.getScaleY(), 0f);
		assertEquals(1, calls[0]);
	}

	@Test
	public void puffInBringsALargeTransparentViewToItsSizeFullyOpaque() {
		view.setVisibility(View.INVISIBLE);
		new PuffInAnimation(view).animate();
		assertEquals(View.VISIBLE, view.getVisibility());
		// Only "larger than 1" is checked, not an exact starting scale.
		assertTrue(view.getScaleX() > 1f);
		assertEquals(0f, view.getAlpha(), 0f);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, view.getScaleX(), 0f);
		assertEquals(1f, view.getScaleY(), 0f);
		assertEquals(1f, view.getAlpha(), 0f);
	}
}
