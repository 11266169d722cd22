/*
 * Tests how connectivity broadcasts reach the app through YzzService: a mobile network sets
 * netAvailable but not wifiConnected, the first WIFI connection with 省流模式 on downloads the waiting
 * focus pictures once, and losing the network clears netAvailable. connect reports each network
 * change and runs the main looper, so the broadcast is handled before the assertions.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.YzzService;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class NetworkServiceTest extends Host {
	private final Context app = RuntimeEnvironment.getApplication();

	/** The device's network changes to the given type (-1: none). */
	private void connect(int type, String name) {
		NetworkInfo network = null;
		if (type >= 0) {
			// the framework's NetworkInfo constructor needs a static map that Robolectric leaves out
			network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
			// mTypeName is set directly, as "MOBILE" or "WIFI" in the calls below.
			ReflectionHelpers.setField(network, "mTypeName", name);
		}
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the broadcast to registered receivers before the caller
		// checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectivityChangesReachTheApp() throws Exception {
		// 省流模式: on a mobile network the focus pictures wait for WIFI
		app.getSharedPreferences("loadImageSet", 0).edit().putBoolean("isSaveFlow_key", true).commit();
		// f1 to f3 are deleted so a WIFI download shows as f1.jpg reappearing.
		File picture = new File(AppConfig.listPicDir, "f1.jpg");
		for (int i = 1; i <= 3; i++) {
			new File(AppConfig.listPicDir, "f" + i + ".jpg").delete();
		}
		// imageReady starts true; the test then waits for it to turn false once the service runs.
		Top_NewsActivity.imageReady = true;
		StartTest.start();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(YzzService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(YzzService.class, service).create();
		assertTrue(waitFor(() -> !Top_NewsActivity.imageReady, 10000));
		// The drawable is kept so the WIFI load can be seen as a change of picture.
		Drawable before = Top_NewsActivity.viewHolder.picture.getDrawable();
		connect(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		assertTrue(AppConfig.netAvailable);
		assertFalse(AppSettingActivity.wifiConnected);
		connect(ConnectivityManager.TYPE_WIFI, "WIFI");
		assertTrue(AppSettingActivity.wifiConnected);
		assertTrue(waitFor(() -> picture.exists() && Top_NewsActivity.viewHolder.picture.getDrawable() != before, 10000));
		// once only
		picture.delete();
		// With f1.jpg deleted and WIFI reported again, no new download follows within 1000 ms.
		connect(ConnectivityManager.TYPE_WIFI, "WIFI");
		assertFalse(waitFor(picture::exists, 1000));
		connect(-1, null);
		assertFalse(AppConfig.netAvailable);
	}

	/** A focus feed of two pictures: WIFI loads the two it has. */
	@Test
	public void wifiLoadsAShortFocusFeed() throws Exception {
		Top_NewsActivity.newsList = new ArrayList();
		StartTest.start();
		assertTrue(waitFor(() -> Top_NewsActivity.newsList.size() == 3, 10000));
		Robolectric.buildService(YzzService.class).create();
		// Only two focus items remain when WIFI arrives; loading them leaves the label text
		// transparent.
		Top_NewsActivity.newsList = new ArrayList(Top_NewsActivity.newsList.subList(0, 2));
		Top_NewsActivity.imageReady = false;
		connect(ConnectivityManager.TYPE_WIFI, "WIFI");
		assertEquals(Color.TRANSPARENT, Top_NewsActivity.viewHolder.label.getCurrentTextColor());
	}
}
