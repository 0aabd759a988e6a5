/*
 * Tests for the result screen: the text shows a weight in kilograms and pounds in a custom font,
 * the text ends fully puffed in, the banner appears only when online, sharing sends that same
 * weight, and back requests an interstitial only when online. It always broadcasts ACTION_CLOSE
 * and finishes.
 */
package ri.mega.weightmachinesimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

	/**
	 * Kilograms as an integer, pounds to two decimals; for 70 kg the second group is "154.00",
	 * since 70 * 2.2 formats that way.
	 */
	static final Pattern WEIGHT = Pattern.compile("\nYour Weight is : (\\d+) Kg.\n\n +: (\\d+\\.\\d\\d) Lb.");

	@Test
	public void showsAWeightInKgAndLbInItsFontPuffedInWithABannerOnlyWhenOnline() {
		Last_Activity activity = Robolectric.setupActivity(Last_Activity.class);
		// Idling plays the puff-in to its end, so alpha and scale read 1 below.
		shadowOf(Looper.getMainLooper()).idle();
		Matcher shown = WEIGHT.matcher(activity.tx.getText());
		assertTrue(shown.matches());
		int kg = Integer.parseInt(shown.group(1));
		assertTrue(kg >= 20 && kg <= 99);
		// Pounds are kilograms times 2.2, formatted as the test formats them, so rounding must
		// match exactly.
		assertEquals(String.format("%.2f", kg * 2.2), shown.group(2));
		assertNotEquals(Typeface.DEFAULT, activity.tx.getTypeface());
		assertEquals(1f, activity.tx.getAlpha(), 0f);
		assertEquals(1f, activity.tx.getScaleX(), 0f);
		RelativeLayout banner = (RelativeLayout) activity.findViewById(R.id.adViewContainer_Banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

		// Offline, a new screen hides the banner container and adds no ad view to it.
		TestHost.offline();
		banner = (RelativeLayout) Robolectric.setupActivity(Last_Activity.class).findViewById(R.id.adViewContainer_Banner);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void shareSendsAChooserCarryingTheWeightShown() {
		Last_Activity activity = Robolectric.setupActivity(Last_Activity.class);
		Matcher shown = WEIGHT.matcher(activity.tx.getText());
		assertTrue(shown.matches());
		activity.imgShare.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must carry the kilograms shown on screen, not a newly drawn weight.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Today My Weight is : " + shown.group(1) + " KG"));
	}

	@Test
	public void backRequestsAnInterstitialOnlyWhenOnlineAndBroadcastsCloseAsItFinishes() {
		// The request counter is static and lasts the whole process, so it is read first and
		// compared as a difference.
		int requests = InterstitialAd.requests;
		Last_Activity activity = Robolectric.setupActivity(Last_Activity.class);
		activity.onBackPressed();
		assertEquals(requests + 1, InterstitialAd.requests);
		// Each test starts with an empty broadcast list, so the first one is the close sent on
		// back.
		assertEquals("ACTION_CLOSE", TestHost.broadcasts().get(0).getAction());
		assertTrue(activity.isFinishing());

		TestHost.offline();
		activity = Robolectric.setupActivity(Last_Activity.class);
		activity.onBackPressed();
		// Offline, the counter stays the same, yet a second close is still broadcast and the
		// screen still finishes.
		assertEquals(requests + 1, InterstitialAd.requests);
		assertEquals(2, TestHost.broadcasts().size());
		assertTrue(activity.isFinishing());
	}
}
