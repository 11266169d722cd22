/*
 * Tests the guide: only the first launch of the main screen starts it, and its five-page pager
 * moves the focused dot and shows the start button on the last page, whose click finishes the
 * guide.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.cymevik.app.and.Host;

public class GuideTest extends Host {

	static boolean focused(View dot) {
		// A dot counts as focused when its background came from page_indicator_focused.
		return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.page_indicator_focused;
	}

	@Test
	public void guideShownOnceSwipedAndFinished() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		MainScreenTest.start();
		Intent guide = app.getNextStartedActivity();
		assertEquals(GuideViewActivity.class.getName(), guide.getComponent().getClassName());
		// Queue cleared so the loop sees only what the second start launches.
		app.clearNextStartedActivities();
		MainScreenTest.start();
		Intent next;
		while ((next = app.getNextStartedActivity()) != null) {
			assertNotEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());
		}

		// The guide is built from the intent the first start queued.
		GuideViewActivity g = Robolectric.buildActivity(GuideViewActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) g.findViewById(R.id.guide_pages);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, g.indicators.length);
		assertTrue(focused(g.indicators[0]));
		assertEquals(View.GONE, g.startButton.getVisibility());
		pager.setCurrentItem(1);
		assertTrue(focused(g.indicators[1]));
		assertFalse(focused(g.indicators[0]));
		assertEquals(View.GONE, g.startButton.getVisibility());
		// Only the last page, index 4, shows the start button.
		pager.setCurrentItem(4);
		assertTrue(focused(g.indicators[4]));
		assertFalse(focused(g.indicators[1]));
		assertEquals(View.VISIBLE, g.startButton.getVisibility());
		g.startButton.performClick();
		assertTrue(g.isFinishing());
	}
}
