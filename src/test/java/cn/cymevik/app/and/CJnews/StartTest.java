package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cymevik.app.and.Host;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 2's start, with the helpers that the other tests of issue 3 share. */
public class StartTest extends Host {

	static YezizhunewsActivity start() {
		return Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
	}

	/** The news tab's headline list, once its feed has arrived. */
	static NewsListView headlines(YezizhunewsActivity main) throws InterruptedException {
		NewsListView list = (NewsListView) ((TabNewsActivity) main.getLocalActivityManager().getActivity("news")).pageViews.get(0);
		assertTrue(waitFor(() -> list.newsList != null, 10000));
		return list;
	}

	/** The texts of all text views under view, one a line. */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			s.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return s.toString();
	}

	@Test
	public void newsTabShowsHeadlines() throws Exception {
		YezizhunewsActivity main = start();
		assertEquals("news", main.getTabHost().getCurrentTabTag());
		String rows = texts(headlines(main).innerLayout);
		assertTrue(rows, rows.contains("星海展开幕首日全记录\n星海展开幕首日全记录。\n2014-07-31 18:00\n"
				+ "云隼互娱携三款新作亮相星海展\n云隼互娱携三款新作亮相星海展。展会现场消息，更多详情请关注星....\n2014-07-31 17:07\n"));
	}
}
