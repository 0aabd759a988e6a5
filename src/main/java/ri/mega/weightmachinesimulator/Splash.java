/*
 * Launch screen: a background thread downloads the JSON feed from Glob.Feed_Url and turns its
 * "data" and "exit" arrays into lists of string maps. The main thread then puts them into the
 * shared static lists and opens MainActivity. Any failure while reading or parsing leaves both
 * lists empty, and the app still moves on.
 */
package ri.mega.weightmachinesimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Launcher screen. Fetches the cross-promotion feed from Glob.Feed_Url off the main thread into
 * List_Data and List_Exit, then opens MainActivity. Without a feed both lists stay empty.
 */
public class Splash extends Activity {

	/**
	 * Field names that readers of the entry maps look up; each map holds every field its entry
	 * has, not only these.
	 */
	public static final String TAG_NAME = "name";
	public static final String TAG_IMAGES = "images";
	public static final String TAG_STAR = "star";
	public static final String TAG_INSTALL = "install";
	public static final String TAG_LINK = "link";
	public static final String TAG_ACCOUNT_LINK = "account_link";

	/**
	 * Static, so later activities read what the splash loaded; each launch replaces both lists'
	 * contents.
	 */
	public static ArrayList<HashMap<String, String>> List_Data = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> List_Exit = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The network read runs off the main thread, since Android refuses network access on the
		// main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
				final ArrayList<HashMap<String, String>> exit = new ArrayList<HashMap<String, String>>();
				try {
					InputStream in = new URL(Glob.Feed_Url).openStream();
					// The "\A" delimiter makes the whole stream one token, so next() returns the
					// full body; an empty body makes next() throw, which the catch below handles.
					JSONObject feed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					data.addAll(entries(feed.getJSONArray("data")));
					exit.addAll(entries(feed.getJSONArray("exit")));
				} catch (Exception e) {
					Log.e("ERROR", "Feed", e);
					// Both are cleared, so a feed whose "data" parses but whose "exit" is missing
					// leaves neither list partly filled.
					data.clear();
					exit.clear();
				}
				// Posted to the main thread, so the lists are refilled before MainActivity starts
				// and never change while the UI reads them.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						List_Data.clear();
						List_Data.addAll(data);
						List_Exit.clear();
						List_Exit.addAll(exit);
						startActivity(new Intent(Splash.this, MainActivity.class));
						finish();
					}
				});
			}
		}).start();
	}

	/**
	 * One map per feed entry, holding each of its fields as a string.
	 */
	static ArrayList<HashMap<String, String>> entries(JSONArray array) throws Exception {
		// Each key of an entry is copied as found, so a map has exactly its entry's fields;
		// getString throws on a missing value, and that fails the whole feed.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject entry = array.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			for (Iterator<String> keys = entry.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, entry.getString(key));
			}
			list.add(map);
		}
		return list;
	}
}
