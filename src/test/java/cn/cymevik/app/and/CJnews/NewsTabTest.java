/*
 * Robolectric tests of the news tab: the focus pictures at the top of the headline list, the
 * headline list's paging, refresh and row clicks, and the switching between the tab's four pages.
 * The helpers start the main screen, wait for a page's adapter, read row titles and check that the
 * flipper's label and indicator dots agree. Auto-flip threads are stopped first, so every flip
 * comes only from a hand-sent message 9 or an onFling call. The static Top_NewsActivity.newsList
 * and NewsListView.listReady outlive a test, so tests reset them before waiting on them.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.set.AppSettingActivity;

public class NewsTabTest extends Host {
	/**
	 * Focus-picture titles in feed order; page() indexes this array by the page it expects.
	 */
	static final String[] FLASH = { "星海展开幕首日全记录", "云隼互娱携三款新作亮相星海展", "专访云隼互娱制作人：好玩比画面更重要" };

	/**
	 * Casts the main screen's current tab, so it holds only while the news tab is the one shown at
	 * start.
	 */
	static TabNewsActivity tab() {
		return (TabNewsActivity) MainScreenTest.current(MainScreenTest.quietStart());
	}

	/**
	 * Takes one queued start intent from the application's shadow, so each call consumes it; null
	 * when none is queued.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Idles the main looper for up to 8 s until the page's list has an adapter, and fails the test
	 * otherwise.
	 */
	static NewsListView loaded(TabNewsActivity t, int page) throws Exception {
		NewsListView list = (NewsListView) t.pageViews.get(page);
		assertTrue(waitFor(() -> list.adapter != null, 8000));
		return list;
	}

	/** The title text of a list row. */
	static String title(InnerLayout in, int child) {
		// Child indexes count every InnerLayout child; on the headline list the pull header is 0
		// and the pictures are 1, so stories start at 2.
		return ((TextView) in.getChildAt(child).findViewById(R.id.tv_title_news_top_item)).getText().toString();
	}

	static MotionEvent at(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** Page shown, title and lit dot (dots in indicatorIds' order 03, 02, 01) agree. */
	static void page(Top_NewsActivity top, TextView label, int i) {
		assertEquals(FLASH[i], label.getText().toString());
		// Dot d belongs to page d, so page 0 lights img_03 and page 2 lights img_01.
		int[] dots = { R.id.home_ratio_img_03, R.id.home_ratio_img_02, R.id.home_ratio_img_01 };
		for (int d = 0; d < 3; d++) {
			assertEquals(d == i, top.findViewById(dots[d]).isSelected());
		}
	}

	/** The flips are driven by hand: ends every auto-flip thread in this JVM, and their messages. */
	static void stopAutoFlips() throws Exception {
		// All live threads in the JVM are scanned, because threads started by earlier tests can
		// still be running.
		for (Thread th : Thread.getAllStackTraces().keySet()) {
			if (th instanceof AutoFlipThread) {
				((AutoFlipThread) th).activity.autoFlipping = false;
				th.interrupt();
			}
		}
		// The wait idles the main looper while it polls and fails the test unless every auto-flip
		// thread has ended within 5 s.
		assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(th -> th instanceof AutoFlipThread), 5000));
	}

	@Test
	public void focusPicturesFlipWrapAndOpenStory() throws Exception {
		stopAutoFlips();
		// A new empty list, so the wait for size 3 below sees this start's feed and not one left
		// over from an earlier test.
		Top_NewsActivity.newsList = new java.util.ArrayList();
		TabNewsActivity t = tab();
		NewsListView list = loaded(t, 0);
		Top_NewsActivity top = (Top_NewsActivity) t.getLocalActivityManager().getActivity("one");
		// The picture activity's decor view sits under the pull header as child 1.
		assertSame(top.getWindow().getDecorView(), list.getInnerLayout().getChildAt(1));
		// A second getView for position 0 returns the same decor view instead of building a new
		// one.
		assertSame(top.getWindow().getDecorView(), list.adapter.getView(0, null, list.getInnerLayout())); // drawn again
		// Stopped again because the tab just started a thread of its own.
		stopAutoFlips();
		TextView label = (TextView) top.findViewById(R.id.home_date_tv);
		assertTrue(waitFor(() -> Top_NewsActivity.newsList.size() == 3, 8000));
		page(top, label, 0);
		// With the threads gone, the flip is sent by hand; idle() delivers it and the page goes
		// from 0 to 1.
		top.handler.sendEmptyMessage(9); // the 8 s auto flip
		MainScreenTest.idle();
		page(top, label, 1);
		// The motion runs from x 300 to x 100 with velocity -900, which advances the page: 1 to 2,
		// then 2 wraps to 0.
		assertTrue(top.onFling(at(0, 300, 50), at(1, 100, 50), -900, 0)); // left
		page(top, label, 2);
		top.onFling(at(0, 300, 50), at(1, 100, 50), -900, 0);
		page(top, label, 0);
		// The opposite motion moves back, and 0 wraps to 2.
		assertTrue(top.onFling(at(0, 100, 50), at(1, 300, 50), 900, 0)); // right
		page(top, label, 2);
		top.handler.sendEmptyMessage(9); // follows the last fling: back
		MainScreenTest.idle();
		page(top, label, 1);

		top.flipper.performClick(); // ends the fling: opens nothing
		assertNull(started());
		top.flipper.performClick();
		Intent story = started();
		assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
		assertEquals("http://m.newsapp.example/news/domestic/201407-842480.shtml", story.getStringExtra("content_url"));

		// a feed shorter than the flipper: the auto flip goes on, the label keeps the last title it had
		top.handler.obtainMessage(1, new java.util.ArrayList(Top_NewsActivity.newsList.subList(0, 1))).sendToTarget();
		top.handler.sendEmptyMessage(9);
		top.handler.sendEmptyMessage(9);
		MainScreenTest.idle();
		// After the right fling the flips run backwards, so 1 goes to 0 and then to 2, which
		// lights img_01 (third in page()'s order) while the label stays FLASH[0].
		assertEquals(FLASH[0], label.getText().toString());
		assertTrue(top.findViewById(R.id.home_ratio_img_01).isSelected());
	}

	/** Leaving the app ends the focus pictures' auto flip. */
	@Test
	public void destroyEndsTheAutoFlip() throws Exception {
		// The controller is kept so the main activity can be destroyed later.
		ActivityController<YezizhunewsActivity> main = Robolectric.buildActivity(YezizhunewsActivity.class).setup();
		TabNewsActivity t = (TabNewsActivity) MainScreenTest.current(main.get());
		loaded(t, 0);
		Top_NewsActivity top = (Top_NewsActivity) t.getLocalActivityManager().getActivity("one");
		assertTrue(top.flipThread.isAlive());
		main.destroy();
		// After the main activity is destroyed, the flip thread must end within 3 s.
		assertTrue(waitFor(() -> !top.flipThread.isAlive(), 3000));
	}

	@Test
	public void headlineListPagesReloadsAndOpensRows() throws Exception {
		TabNewsActivity t = tab();
		NewsListView list = loaded(t, 0);
		InnerLayout in = list.getInnerLayout();
		assertEquals(12, in.getChildCount()); // pull header, pictures and 9 stories, load more
		assertEquals("星海展开幕首日全记录", title(in, 2));
		// One click adds ten story rows, taking the child count from 12 to 22.
		list.loadMoreView.performClick();
		assertEquals(22, in.getChildCount());
		assertNotEquals(t.getString(R.string.noNewsAdd), ShadowToast.getTextOfLatestToast());

		// A 320 × 100 measure and layout gives the list a real viewport, so scrollTo can reach its
		// bottom.
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 100);
		// 1 << 20 is 1048576 px, past any content height; the scroll loads the remainder, from 22
		// to 26 children.
		list.scrollTo(0, 1 << 20); // to the bottom: the last 3 stories, and the end
		assertEquals(26, in.getChildCount());
		assertEquals("千帆网络宣布手游新作开启预约", title(in, 24));
		assertEquals(View.GONE, list.loadMoreView.getVisibility());
		assertEquals(t.getString(R.string.noNewsAdd), ShadowToast.getTextOfLatestToast());
		list.loadMoreView.performClick(); // past the end: nothing more, count rolled back
		assertEquals(26, in.getChildCount());
		// The extra click adds no rows and leaves loadedCount at 24.
		assertEquals(24, list.loadedCount);

		list.scrollTo(0, 0);
		View old = in.getChildAt(2);
		// Cleared first, so the wait below finishes only when this refresh is done.
		NewsListView.listReady = false;
		// A 190 px drag down from the list's top is the pull to refresh.
		list.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 50, 10));
		list.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, 50, 200));
		list.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 50, 200));
		assertTrue(waitFor(() -> NewsListView.listReady, 8000));
		// The refresh rebuilds the rows, giving new views while the count stays at 26.
		assertNotSame(old, in.getChildAt(2));
		assertEquals(26, in.getChildCount());

		View row = in.getChildAt(2);
		row.performClick();
		// A clicked row is marked with the little_gray background.
		assertEquals(t.getResources().getColor(R.color.little_gray), ((ColorDrawable) row.getBackground()).getColor());
		Intent story = started();
		assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
		assertEquals("http://m.newsapp.example/news/domestic/201407-842479.shtml", story.getStringExtra("content_url"));
		assertEquals("201407-842479", story.getStringExtra("aid"));
		// The headline list sends body 1; the topic tab's list sends 2.
		assertEquals(1, story.getIntExtra("body", 0));

		in.getChildAt(6).performClick(); // the item without an article
		assertNull(started());
		MainScreenTest.idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(t.getString(R.string.msg), shadowOf(ask).getMessage().toString());
		// The dialog's positive button opens the item's page as a data URI.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainScreenTest.idle();
		assertEquals("http://m.newsapp.example/special/expo.html", started().getDataString());

		// a short headline feed, refreshed twice: the pictures and its 5 stories, once each
		java.util.List five = new java.util.ArrayList(list.newsList.subList(0, 5));
		list.newsHandler.obtainMessage(2, five).sendToTarget();
		// The same five items are sent twice, and after idling there are 8 children: header,
		// pictures, five stories and load more, so a repeated refresh adds no duplicates.
		list.newsHandler.obtainMessage(2, five).sendToTarget();
		MainScreenTest.idle();
		assertEquals(8, in.getChildCount());
	}

	@Test
	public void newsPagesSwitchAndLoadToTheEnd() throws Exception {
		TabNewsActivity t = tab();
		// Four pages: two news lists and two web views.
		assertEquals(4, t.pageViews.size());
		NewsListView tuji = loaded(t, 1);
		InnerLayout in = tuji.getInnerLayout();
		assertEquals(12, in.getChildCount());
		// This list has no pictures row, so its first story is child 1.
		assertEquals("图集：星轨科技发布会定档开幕当天下午", title(in, 1));
		tuji.loadMoreView.performClick(); // 12 stories: the end at once, no headline row
		// Twelve stories fit in one load, so a single click reaches the end: 12 to 14 children,
		// and load more is hidden.
		assertEquals(14, in.getChildCount());
		assertEquals(View.GONE, tuji.loadMoreView.getVisibility());
		assertEquals(t.getString(R.string.noNewsAdd), ShadowToast.getTextOfLatestToast());
		tuji.loadMoreView.performClick();
		assertEquals(14, in.getChildCount());
		assertEquals(12, tuji.loadedCount);
		// Pages 2 and 3 are web views filled with HTML through loadDataWithBaseURL.
		assertTrue(shadowOf((WebView) t.pageViews.get(2)).getLastLoadDataWithBaseURL().data.contains("七月三十一日至八月三日"));
		assertTrue(shadowOf((WebView) t.pageViews.get(3)).getLastLoadDataWithBaseURL().data.contains("地铁二号线"));

		t.findViewById(R.id.radio_war).performClick();
		// The radio button drives the pager, and the pager marks the radio as selected.
		assertEquals(1, t.viewPager.getCurrentItem());
		assertTrue(t.radioGroup.getChildAt(1).isSelected());
		assertFalse(t.radioGroup.getChildAt(0).isSelected());
		// Setting the pager's page checks and selects radio 3, clears radio 1 and sets
		// currentIndex to 3.
		t.viewPager.setCurrentItem(3); // as a swipe ends
		assertTrue(((RadioButton) t.radioGroup.getChildAt(3)).isChecked());
		assertTrue(t.radioGroup.getChildAt(3).isSelected());
		assertFalse(t.radioGroup.getChildAt(1).isSelected());
		assertEquals(3, t.currentIndex);

		t.settingButton.performClick();
		assertEquals(AppSettingActivity.class.getName(), started().getComponent().getClassName());
	}
}
