// Stand-in for the Facebook Audience Network SDK: only what the app calls.
package com.facebook.ads;

public final class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize();
}
