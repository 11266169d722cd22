/*
 * Robolectric tests of the main tab screen: the first start adds a launcher shortcut, starts
 * YzzService and shows the news tab of four; the shortcut is added again only after the stored
 * SHORTCUT value changes; offline, a dialog appears and a web page loads on tap; the radio buttons
 * switch tab activities and the popup menu opens pages. start builds a fresh activity on each
 * call, while quietStart presets preferences to skip the guide and the version check.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.atlas.ImagesBodyActivity;
import cn.cymevik.app.and.business.BusinessActivity;
import cn.cymevik.app.and.hot.HotActivity;
import cn.cymevik.app.and.more.TopicWallActivity;
import cn.cymevik.app.and.util.YzzService;

public class MainScreenTest extends Host {
	static YezizhunewsActivity start() {
		return Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
	}

	/** No guide and no version check: the screen as on a later start. */
	static YezizhunewsActivity quietStart() {
		// Setting isCheck true and isShowGuide false in check_modle before the build skips both
		// the version check and the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("check_modle", 0).edit().putBoolean("isCheck", true)
				.putBoolean("isShowGuide", false).commit();
		YezizhunewsActivity a = start();
		// Intents queued during the build are dropped so tests see only later launches.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return a;
	}

	/** The tab's activity (TabActivity's own getCurrentActivity is shadowed). */
	static Object current(YezizhunewsActivity a) {
		return a.getLocalActivityManager().getCurrentActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static long shortcuts() {
		// Counts every INSTALL_SHORTCUT broadcast the application has sent so far, across all
		// starts in a test.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
	}

	@Test
	public void startShowsTabsThemesAndService() throws Exception {
		long t0 = System.currentTimeMillis();
		YezizhunewsActivity a = start();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(1, shortcuts());
		assertEquals(YzzService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertEquals(4, a.tabHost.getTabWidget().getTabCount());
		assertEquals("news", a.tabHost.getCurrentTabTag());
		assertTrue(current(a) instanceof TabNewsActivity);
		View themes = a.findViewById(R.id.cj_app_themes);
		// The themes view shows only after a delay: it is waited for up to 8000 ms, and at least
		// 3400 ms must have passed by then.
		assertTrue(waitFor(themes::isShown, 8000));
		assertTrue(System.currentTimeMillis() - t0 >= 3400);
	}

	@Test
	public void shortcutOncePerVersionCode() {
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("CONFIG", 0);
		start();
		start();
		// Two starts add one shortcut and store 1 under SHORTCUT in CONFIG; a stored 0 makes the
		// next start add another.
		assertEquals(1, shortcuts());
		assertEquals(1, sp.getInt("SHORTCUT", 0));
		sp.edit().putInt("SHORTCUT", 0).commit(); // an earlier version made it
		start();
		assertEquals(2, shortcuts());
	}

	@Test
	public void offlineDialogAndWebPageRetriedOnTap() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		YezizhunewsActivity a = start();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有可以使用的网络", shadowOf(d).getMessage().toString());
		// The positive button closes the dialog; idle() runs the main looper so the dismissal is
		// done before the check.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.isShowing());

		WebView page = (WebView) ((TabNewsActivity) current(a)).pageViews.get(3);
		assertNull(shadowOf(page).getLastLoadDataWithBaseURL());
		// Page 3 is left empty offline; a down and an up 9 ms later at the same point count as a
		// tap that loads it.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("地铁二号线"));
	}

	@Test
	public void radioGroupSwitchesTabsAndPopupMenuOpensPages() {
		YezizhunewsActivity a = quietStart();
		a.findViewById(R.id.radio_business).performClick();
		assertTrue(current(a) instanceof BusinessActivity);
		a.findViewById(R.id.radio_pictures).performClick();
		assertTrue(current(a) instanceof ImagesBodyActivity);
		a.findViewById(R.id.radio_hot).performClick();
		assertTrue(current(a) instanceof HotActivity);
		a.findViewById(R.id.radio_news).performClick();
		assertEquals("news", a.tabHost.getCurrentTabTag());

		a.findViewById(R.id.radio_look_more).performClick();
		View menu = a.rootLayout;
		// The look-more button shows the popup menu; item 0 hides it and starts TopicWallActivity,
		// whose web view shows the expo page.
		assertTrue(menu.isShown());
		((ListView) menu.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		assertFalse(menu.isShown());
		Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TopicWallActivity.class.getName(), wall.getComponent().getClassName());
		TopicWallActivity t = Robolectric.buildActivity(TopicWallActivity.class, wall).setup().get();
		WebView web = (WebView) ((ViewGroup) t.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第十二届星海大型游戏展"));

		a.findViewById(R.id.radio_look_more).performClick();
		((ListView) a.rootLayout.findViewById(R.id.listView1)).performItemClick(null, 1, 1);
		// Item 1 instead starts an ACTION_VIEW intent for the mobile site's root address.
		Intent wap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, wap.getAction());
		assertEquals("http://m.newsapp.example/", wap.getDataString());
	}
}
