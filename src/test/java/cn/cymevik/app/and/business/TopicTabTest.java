/*
 * Tests the topic tab, BusinessActivity: before each test the main screen starts with no update
 * dialog, switches to the business radio and waits until the first pager page's list shows 10
 * story rows. The tests cover loading to the end of the list, a row without an article, a row that
 * opens the article, the settings button and menu, and the back key. They also cover pull to
 * refresh, repeated load-more clicks and the adapter's counts for long and short lists. The rows
 * are counted through view tags, and row(i) and more() locate views by their position in the
 * InnerLayout.
 */
package cn.cymevik.app.and.business;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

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
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;

/** Issue 4, job 1 (the topic tab) and the topic list's rules. */
public class TopicTabTest extends Host {
	/**
	 * Set again before each test by openTab.
	 */
	private BusinessActivity tab;
	private BusinessNewsListView list;
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void openTab() throws Exception {
		// The network flag and monitor handler are reset so each test starts with the hot tab
		// never opened.
		AppConfig.netAvailable = true;
		NetworkMonitor.setHandler(null); // a fresh start: the hot tab not opened yet
		// no update dialog in the way
		RuntimeEnvironment.getApplication().getSharedPreferences("check_modle", 0).edit().putBoolean("isCheck", true).commit();
		YezizhunewsActivity main = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_business)).setChecked(true);
		tab = (BusinessActivity) main.getLocalActivityManager().getCurrentActivity();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.business_pages);
		// The pager adds its page views only after start, so the test waits for them.
		assertTrue(waitFor(() -> pager.getChildCount() > 0, 5000));
		list = (BusinessNewsListView) pager.getChildAt(0);
		assertTrue(waitFor(() -> rows() == 10, 10000));
		// Intents queued during start are dropped, so each test reads only the ones its own clicks
		// start.
		app.clearNextStartedActivities();
	}

	/**
	 * Counts only the children that carry a tag, which the tests treat as the story rows.
	 */
	private int rows() {
		InnerLayout l = list.getInnerLayout();
		int n = 0;
		for (int i = 0; i < l.getChildCount(); i++)
			n += l.getChildAt(i).getTag() != null ? 1 : 0;
		return n;
	}

	private View row(int i) {
		// Row i is child 1 + i, behind the pull header at 0.
		return list.getInnerLayout().getChildAt(1 + i);
	}

	private View more() {
		return list.getInnerLayout().getChildAt(list.getInnerLayout().getChildCount() - 1);
	}

	@Test
	public void topicTab() {
		assertEquals("专访云隼互娱制作人：好玩比画面更重要",
				((TextView) row(0).findViewById(R.id.tv_title_news_top_item)).getText().toString());
		// Scrolling to the bottom loads the next ten rows, 10 to 20; one click then adds the last
		// three and hides the more view.
		list.scrollTo(0, 100000);
		assertEquals(20, rows());
		more().performClick();
		assertEquals(23, rows());
		assertEquals(View.GONE, more().getVisibility());
		assertEquals(tab.getString(R.string.noNewsAdd), ShadowToast.getTextOfLatestToast());

		// Row 3 has no article, so the click brings a dialog with the prompt title and the msg
		// message.
		row(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(tab.getString(R.string.prompt), shadowOf(dialog).getTitle().toString());
		assertEquals(tab.getString(R.string.msg), shadowOf(dialog).getMessage().toString());

		row(0).performClick();
		assertEquals(tab.getColor(R.color.little_gray), ((ColorDrawable) row(0).getBackground()).getColor());
		Intent intent = app.getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://m.newsapp.example/news/domestic/201407-842504.shtml", intent.getStringExtra("content_url"));
		assertEquals("201407-842504", intent.getStringExtra("aid"));
		// The topic list sends body 2.
		assertEquals(2, intent.getIntExtra("body", 0));

		tab.findViewById(R.id.business_app_set).performClick();
		assertEquals(AppSettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// Menu.FIRST also opens the settings screen.
		shadowOf(tab).clickMenuItem(Menu.FIRST);
		assertEquals(AppSettingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press shows the exit prompt toast.
		assertEquals(tab.getString(R.string.exit_prompt), ShadowToast.getTextOfLatestToast());
	}

	private void pull() {
		// All three events share down time t; the move drags 190 px down from y 10.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	/** The pull down reaches BusinessHandler with message 2, which replaces the list and its rows. */
	@Test
	public void pullRefreshReplacesList() throws Exception {
		List old = list.newsList;
		View oldRow = row(0);
		pull();
		// A refresh replaces newsList with a new list, shows 10 new rows and hides the header
		// again.
		assertTrue(waitFor(() -> list.newsList != old, 10000));
		assertEquals(10, rows());
		assertNotSame(oldRow, row(0));
		assertEquals(View.GONE, list.getInnerLayout().getChildAt(0).getVisibility());
	}

	/** BusinessMoreListener: the end-of-list branch runs once; a later click rolls back, so a refresh still fits. */
	@Test
	public void moreEndAndRollBack() throws Exception {
		View more = more();
		// Three clicks: the first reaches the end at 23 rows, and the later ones add nothing.
		more.performClick();
		more.performClick();
		more.performClick();
		assertEquals(23, rows());
		assertEquals(23, list.visibleCount);
		List old = list.newsList;
		pull();
		assertTrue(waitFor(() -> list.newsList != old, 10000));
		// After the extra clicks, a refresh still shows 23 rows.
		assertEquals(23, rows());
	}

	/** BusinessNewsAdapter: a long list shows visibleCount rows, a short one all its items. */
	@Test
	public void adapterCounts() throws Exception {
		assertEquals(10, list.newsAdapter.getCount());
		// Message 2 with seven items shows all of them and sets visibleCount to 7.
		list.handler.obtainMessage(2, list.newsList.subList(0, 7)).sendToTarget();
		assertTrue(waitFor(() -> rows() == 7, 5000));
		assertEquals(7, list.visibleCount);
	}
}
