// Stand-in for the AdMob SDK: only what the app calls. No ad is ever loaded, so no callback runs.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
