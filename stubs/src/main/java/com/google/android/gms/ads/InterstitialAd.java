// Stand-in for the AdMob SDK: counts requests, but never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	/** Requests made so far in this process. */
	public static int requests;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		requests++;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
