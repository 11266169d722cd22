/*
 * Robolectric tests of the article screen, opened from the first headline row or directly by
 * intent, checking the HTML loaded into the static web view and driving the page buttons,
 * full-text view, long-press toggle, text-size menu, comment count and share actions. The helpers
 * open the activity, read the last loaded base URL, wait for a page address after a click, and
 * pull a started intent of a given class from the application's queue.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.util.AppConfig;

public class ArticleTest extends Host {
	/**
	 * The first page's address; later pages append "_2.shtml", "_3.shtml" or "_all.shtml" to BASE,
	 * so BASE + "_2.shtml" ends in 201407-842479_2.shtml.
	 */
	static final String URL = "http://m.newsapp.example/news/domestic/201407-842479.shtml";
	static final String BASE = URL.replace(".shtml", "");

	static NewsDetailActivity open(String url, String aid) throws Exception {
		Intent intent = new Intent().putExtra("content_url", url).putExtra("aid", aid).putExtra("body", 1);
		return open(intent);
	}

	static NewsDetailActivity open(Intent intent) throws Exception {
		// setup() takes the activity through create, start and resume; the page is then polled for
		// up to 10000 ms until a first loadDataWithBaseURL appears.
		NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> loadedUrl() != null, 10000));
		return a;
	}

	static String loadedUrl() {
		// The activity loads HTML as data with the page address as base URL, so that base URL
		// identifies the page shown; null means nothing has been loaded yet.
		return shadowOf(NewsDetailActivity.webView).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf(NewsDetailActivity.webView).getLastLoadDataWithBaseURL().baseUrl;
	}

	static String pageIndex(NewsDetailActivity a) {
		return ((TextView) a.findViewById(R.id.page_index)).getText().toString();
	}

	/** Clicks a page button and waits for the page at url to load. */
	static void go(NewsDetailActivity a, int button, String url) throws Exception {
		a.findViewById(button).performClick();
		assertTrue(url, waitFor(() -> url.equals(loadedUrl()), 10000));
	}

	static Intent started(Class<?> c) {
		Intent next;
		// Each call removes one intent from the queue, so intents of other classes skipped here
		// are gone for later calls; the result is null when none matches.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (c.getName().equals(next.getComponent().getClassName()))
				return next;
		}
		return null;
	}

	static NewsDetailActivity fromHeadlineRow() throws Exception {
		YezizhunewsActivity main = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		TabNewsActivity tab = (TabNewsActivity) main.getLocalActivityManager().getCurrentActivity();
		// The news tab's first page is a NewsListView whose rows appear in innerLayout some time
		// after the start.
		InnerLayout rows = ((NewsListView) tab.pageViews.get(0)).innerLayout;
		// More than two children are needed so that index 2 exists.
		assertTrue(waitFor(() -> rows.getChildCount() > 2, 10000));
		rows.getChildAt(2).performClick(); // row 1: the feed's first item
		return open(started(NewsDetailActivity.class));
	}

	@Test
	public void readsArticleFromHeadlineRow() throws Exception {
		NewsDetailActivity a = fromHeadlineRow();
		assertEquals(URL, loadedUrl());
		String html = shadowOf(NewsDetailActivity.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("星海展开幕首日全记录") && html.contains("七月三十一日上午"));
		// The progress dialog stays up at 60 % and closes only at 100 %.
		assertTrue(a.progressDialog.isShowing());
		shadowOf(NewsDetailActivity.webView).getWebChromeClient().onProgressChanged(NewsDetailActivity.webView, 60);
		assertTrue(a.progressDialog.isShowing());
		shadowOf(NewsDetailActivity.webView).getWebChromeClient().onProgressChanged(NewsDetailActivity.webView, 100);
		assertFalse(a.progressDialog.isShowing());
		assertEquals("1/3", pageIndex(a));

		// From page 1 the next button loads BASE + "_2.shtml" and the index reads "2/3"; previous
		// from page 2 returns to the plain URL.
		go(a, R.id.nextPage, BASE + "_2.shtml");
		assertEquals("2/3", pageIndex(a));
		go(a, R.id.previousPage, URL);
		assertEquals("1/3", pageIndex(a));
		a.findViewById(R.id.previousPage).performClick();
		assertEquals("已经是第一页了！", ShadowToast.getTextOfLatestToast());

		// The full-text page empties the index, turns the button into 回顶部 and disables next; the
		// same button then scrolls the web view from 400 back to 0.
		go(a, R.id.look_all, BASE + "_all.shtml");
		assertTrue(shadowOf(NewsDetailActivity.webView).getLastLoadDataWithBaseURL().data.contains("首日入场人数"));
		assertEquals("", pageIndex(a));
		assertEquals("回顶部", ((TextView) a.findViewById(R.id.look_all)).getText().toString());
		assertFalse(a.findViewById(R.id.nextPage).isEnabled());
		NewsDetailActivity.webView.scrollTo(0, 400);
		a.findViewById(R.id.look_all).performClick();
		assertEquals(0, NewsDetailActivity.webView.getScrollY());

		// A long press hides the top bar, footer and comment bar; a second long press shows all
		// three again.
		View.OnLongClickListener press = shadowOf(NewsDetailActivity.webView).getOnLongClickListener();
		press.onLongClick(NewsDetailActivity.webView);
		assertEquals(View.GONE, a.findViewById(R.id.news_detail_layout_top).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.news_footer).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.news_comment_bar).getVisibility());
		press.onLongClick(NewsDetailActivity.webView);
		assertTrue(a.findViewById(R.id.news_detail_layout_top).isShown() && a.findViewById(R.id.news_footer).isShown()
				&& a.findViewById(R.id.news_comment_bar).isShown());

		a.findViewById(R.id.btn_newscontent_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void textSizeFromOptionsMenu() throws Exception {
		NewsDetailActivity a = fromHeadlineRow();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// The options menu holds a single 字号 item.
		assertEquals(1, menu.size());
		assertEquals("字号", menu.getItem(0).getTitle().toString());
		a.onOptionsItemSelected(menu.getItem(0));
		// Dialog choice 3 maps to WebSettings.TextSize.LARGEST.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		assertEquals(WebSettings.TextSize.LARGEST, NewsDetailActivity.webView.getSettings().getTextSize());
	}

	/** PageNavListener: addresses built from the first page's, the second-page branch and the last page. */
	@Test
	public void pageNavigation() throws Exception {
		// Opened directly by intent: next goes 1→2→3, next on 3/3 only toasts, and previous walks
		// 3→2→1 back to the plain URL.
		NewsDetailActivity a = open(URL, "201407-842479");
		go(a, R.id.nextPage, BASE + "_2.shtml");
		go(a, R.id.nextPage, BASE + "_3.shtml");
		assertEquals("3/3", pageIndex(a));
		a.findViewById(R.id.nextPage).performClick();
		assertEquals("已经是最后一页了！", ShadowToast.getTextOfLatestToast());
		go(a, R.id.previousPage, BASE + "_2.shtml");
		go(a, R.id.previousPage, URL);
		assertEquals("1/3", pageIndex(a));
	}

	@Test
	public void commentCount() throws Exception {
		NewsDetailActivity a = open(URL, "201407-842479");
		TextView label = (TextView) a.findViewById(R.id.tiecount_label);
		// The count label fills in later from the comment server, here 8 replies shown as "8跟帖".
		assertTrue(waitFor(() -> "8跟帖".equals(label.getText().toString()), 10000));
		a.findViewById(R.id.tiecount).performClick();
		// Tapping the count opens CommentActivity with commentUrl plus the aid, and the article's
		// tid, here 5012.
		Intent comments = started(CommentActivity.class);
		assertEquals(AppConfig.commentUrl + "201407-842479", comments.getStringExtra("url"));
		assertEquals(5012, comments.getIntExtra("tid", 0));

		// an article the comment server does not know
		open(URL.replace("479", "482"), "201407-842482");
		// For aid 201407-842482 the lookup fails and a toast reports it.
		assertTrue(waitFor(() -> "获取文章信息失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	@Test
	public void share() throws Exception {
		NewsDetailActivity a = open(URL, "201407-842479");
		shadowOf(NewsDetailActivity.webView).getWebChromeClient().onProgressChanged(NewsDetailActivity.webView, 100);
		a.findViewById(R.id.function).performClick();
		// Item 0 saves a picture under ChinaJoy/pictures, named after the article's last path
		// segment plus ".jpg".
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		File picture = new File(Environment.getExternalStorageDirectory(), "ChinaJoy/pictures/201407-842479.shtml.jpg");
		assertTrue(picture.length() > 0);

		a.findViewById(R.id.function).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		// Item 1 starts a chooser whose wrapped intent's text contains the article body and ends
		// with its address.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("七月三十一日上午") && text.endsWith(URL));
	}
}
