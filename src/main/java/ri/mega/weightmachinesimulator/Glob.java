package ri.mega.weightmachinesimulator;

/**
 * Shared ad identifiers and store details read by the activities.
 */
public class Glob {
	public static String Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static String Interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	public static String P_Name = "ri.mega.weightmachinesimulator";
	public static String app_name = "Weight Finger Scanner Prank";
	/** Full store URL used in the share text; the bare package name is P_Name. */
	public static String store_url = "https://play.google.com/store/apps/details?id=ri.mega.weightmachinesimulator";
	public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
	/** Cross-promotion feed read by Splash: the stand-in in stubs/feed, served on this machine. */
	public static String Feed_Url = "http://localhost:8765/feed.json";

}
