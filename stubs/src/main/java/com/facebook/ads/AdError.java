// Stand-in for the Facebook Audience Network SDK: only what the app calls.
package com.facebook.ads;

public class AdError {
}
