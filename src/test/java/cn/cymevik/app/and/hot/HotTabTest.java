/*
 * Drives the hot tab of the main activity under Robolectric and checks its three ranking pages.
 * Before each test, openTab seeds a week feed cache two hours old and sets the isCheck preference,
 * then builds the main activity, selects the hot radio button and waits until every page holds ten
 * tagged rows. The page, rows and row helpers read each page's inner layout. The tests then check
 * page switching, swiping, row clicks, the settings entries, the back key, loading more and the
 * adapter's counts against that shared state.
 */
package cn.cymevik.app.and.hot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.CJnews.NewsDetailActivity;
import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.CJnews.YezizhunewsActivity;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

/** Issue 4, job 2 (the hot tab) and the hot lists' rules. */
public class HotTabTest extends Host {
	/**
	 * Reassigned by openTab before every test, so no test sees another test's pages.
	 */
	private HotActivity tab;
	/**
	 * Queue of intents started in the application, read by getNextStartedActivity and emptied in
	 * openTab.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void openTab() throws Exception {
		// With the network flagged as available, an expired cache leads to a fetch instead of
		// being shown as is.
		AppConfig.netAvailable = true;
		// the week feed's cache is two hours old
		File week = new File(AppConfig.xmlDir, "week.xml");
		week.getParentFile().mkdirs();
		Files.copy(new File("stubs/site/feeds.newsfeed.example/app/cj2014/week.xml").toPath(), week.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// 2 * 3600 * 1000 = 7,200,000 ms back, an age hotTab treats as expired, since selecting
		// the week page there refetches the list.
		week.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000);
		// no update dialog in the way
		RuntimeEnvironment.getApplication().getSharedPreferences("check_modle", 0).edit().putBoolean("isCheck", true).commit();
		// setup() runs create, start and resume, so the tab host and its child activities are
		// live.
		YezizhunewsActivity main = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_hot)).setChecked(true);
		// The cast only holds because checking radio_hot has already switched the host's current
		// activity to the hot tab.
		tab = (HotActivity) main.getLocalActivityManager().getCurrentActivity();
		// Ten seconds for all three feeds to be parsed and bound, ten rows each.
		assertTrue(waitFor(() -> tab.pages.size() == 3 && rows(0) == 10 && rows(1) == 10 && rows(2) == 10, 10000));
		// Drops intents started during start-up, so each test's getNextStartedActivity sees only
		// its own clicks.
		app.clearNextStartedActivities();
	}

	private HotNewsListView page(int i) {
		return (HotNewsListView) tab.pages.get(i);
	}

	/**
	 * Counts only children carrying a tag; for example, a header, ten tagged rows and a footer
	 * give 10.
	 */
	private int rows(int page) {
		InnerLayout l = page(page).getInnerLayout();
		int n = 0;
		for (int i = 0; i < l.getChildCount(); i++)
			n += l.getChildAt(i).getTag() != null ? 1 : 0;
		return n;
	}

	private View row(int page, int i) {
		// The 1 + i offset skips the layout's first child, so row(p, 0) is its second child.
		return page(page).getInnerLayout().getChildAt(1 + i);
	}

	@Test
	public void hotTab() throws Exception {
		assertFalse(AppHelper.getProgressDialog().isShowing());
		assertEquals("星轨科技携三款新作亮相星海展", ((TextView) row(0, 0).findViewById(R.id.tv_title_news_top_item)).getText().toString());
		// Kept to compare by identity, so the wait below passes only once a refetch has replaced
		// the list.
		List old = page(1).newsList;
		((RadioButton) tab.findViewById(R.id.radio_week_hot)).setChecked(true);
		// Checking the week radio button moves the pager to item 1 and moves the selected state to
		// that button.
		assertEquals(1, tab.viewPager.getCurrentItem());
		assertTrue(tab.radioGroup.getChildAt(1).isSelected());
		assertFalse(tab.radioGroup.getChildAt(0).isSelected());
		// the expired week feed is fetched again
		assertTrue(waitFor(() -> page(1).newsList != old && rows(1) == 10, 10000));
		assertEquals(false, AppConfig.imageCache.get(5));

		// Six events 20 ms apart, with x from 300 down to 300 − 50·5 = 50, give a 250 px leftward
		// drag that moves the pager from item 1 to item 2.
		long t = SystemClock.uptimeMillis(); // a swipe to the left
		for (int i = 0; i <= 5; i++)
			tab.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i,
					i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 - 50 * i, 100, 0));
		assertEquals(2, tab.viewPager.getCurrentItem());
		assertTrue(tab.radioGroup.getChildAt(2).isSelected());
		assertFalse(tab.radioGroup.getChildAt(1).isSelected());
		assertTrue(tab.cursor.getAnimation() instanceof TranslateAnimation);

		row(0, 2).performClick();
		// The dialog is posted to the main looper, so it exists only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(tab.getString(R.string.prompt), shadowOf(dialog).getTitle().toString());
		assertEquals(tab.getString(R.string.msg), shadowOf(dialog).getMessage().toString());

		// The first row starts the detail screen with its aid and a body extra of 2.
		row(0, 0).performClick();
		Intent intent = app.getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("201407-842486", intent.getStringExtra("aid"));
		assertEquals(2, intent.getIntExtra("body", 0));

		tab.findViewById(R.id.hot_app_set).performClick();
		assertEquals(AppSettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		shadowOf(tab).clickMenuItem(Menu.FIRST);
		assertEquals(AppSettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

		// Back on the tab only shows the exit prompt toast.
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(tab.getString(R.string.exit_prompt), ShadowToast.getTextOfLatestToast());
	}

	/** HotMoreListener on the 12-item week list: the end-of-list branch, then the roll-back. */
	@Test
	public void moreEndAndRollBack() {
		HotNewsListView week = page(1);
		// The week feed has 12 items, so one click shows the last 2, hides the button and toasts
		// that nothing more is left.
		week.loadMoreView.performClick();
		assertEquals(12, rows(1));
		assertEquals(View.GONE, week.loadMoreView.getVisibility());
		assertEquals(tab.getString(R.string.noNewsAdd), ShadowToast.getTextOfLatestToast());
		// A second click leaves both the row count and visibleCount at 12.
		week.loadMoreView.performClick();
		assertEquals(12, rows(1));
		assertEquals(12, week.visibleCount);
	}

	/** NewsAdapter: a long list shows visibleCount rows, a short one all its items. */
	@Test
	public void adapterCounts() throws Exception {
		HotNewsListView day = page(0);
		assertEquals(10, day.newsAdapter.getCount());
		// Message what = 2 with a four-item slice makes the handler rebind a list shorter than
		// ten, so every item shows and visibleCount drops to 4.
		day.handler.obtainMessage(2, day.newsList.subList(0, 4)).sendToTarget();
		assertTrue(waitFor(() -> rows(0) == 4, 5000));
		assertEquals(4, day.visibleCount);
	}
}
