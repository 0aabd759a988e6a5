/*
 * Helpers shared by the tests. One serves files from stubs/feed on the port Glob.Feed_Url names,
 * so the app's own URL reaches them. One runs the manifest's launcher until it opens its next
 * activity. Others wait out image loads, turn the network off, and list the broadcasts sent.
 */
package ri.mega.weightmachinesimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * Test helpers: stubs/feed served where Glob.Feed_Url points, the start as the launcher does it,
 * and going offline.
 */
class TestHost {

	static HttpServer serveFeed() throws IOException {
		// Binds localhost on the feed URL's port; a backlog of 0 lets the system pick its default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(Glob.Feed_Url).getPort()), 0);
		server.createContext("/", exchange -> {
			// The request path is read as a file under stubs/feed, relative to the working
			// directory.
			byte[] body = Files.readAllBytes(Paths.get("stubs/feed", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Launches the manifest's launcher activity and waits until it has started the next one. */
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Taken from the manifest, so the test runs whatever activity the app launches with.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// The feed thread runs in real time, so this sleeps and idles up to 500 times (about 5 s)
		// until its posted runnable has started the next activity.
		for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}

	/** Lets Picasso's loads arrive: they need real time and the main looper's clock. */
	static void waitForLoads() throws InterruptedException {
		// 20 rounds of 20 ms real time and 250 ms of looper clock each: 400 ms of waiting and 5 s
		// of clock.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network info, the app's connectivity checks see the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static List<Intent> broadcasts() {
		// Every intent broadcast through the application in this test, oldest first.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}
}
