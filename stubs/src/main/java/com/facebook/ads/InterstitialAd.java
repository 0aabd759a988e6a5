// Stand-in for the Facebook Audience Network SDK: counts requests, but never loads or shows an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	/** Requests made so far in this process. */
	public static int requests;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
		requests++;
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
