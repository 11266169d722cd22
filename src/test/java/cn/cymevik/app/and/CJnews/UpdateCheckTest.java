/*
 * Tests the update check at start: the upgrade dialog shows the server's description, and the
 * dialog is then cancelled, confirmed with a download that fails, and confirmed with the
 * never-remind box ticked, which downloads the apk and asks to install it. After that box is
 * ticked, a later start leaves versionInfo unset. A second test calls the three handlers'
 * handleMessage directly with each message code and checks the dialog, toast, list rows and
 * flipper label that each produces.
 */
package cn.cymevik.app.and.CJnews;

import static cn.cymevik.app.and.CJnews.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.rss.UpdateInfo;
import cn.cymevik.app.and.util.AppHelper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckTest extends Host {
	/**
	 * The expected dialog message; the second test also sets it by hand on a new UpdateInfo.
	 */
	static final String DESCRIPTION = "新版本1.1：新增展馆地图，修复图集加载缓慢的问题。";

	/** Starts the app and waits for its update dialog. */
	private static AlertDialog updateDialog() throws InterruptedException {
		start();
		assertTrue(waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && "版本升级".equals(shadowOf(d).getTitle());
		}, 10000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateCheck() throws Exception {
		File apk = new File("/sdcard/newsapp_app.apk");
		// Any earlier apk is removed, so the length check at the end measures this download.
		apk.delete();
		AlertDialog dialog = updateDialog();
		assertEquals(DESCRIPTION, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AlertDialog cancelled = dialog;
		assertTrue(waitFor(() -> !cancelled.isShowing(), 2000));
		// a failed download
		dialog = updateDialog();
		// The URL is changed before confirming, so the download asks for a file the site lacks and
		// ends in the failure toast.
		YezizhunewsActivity.versionInfo.setUrl("http://m.newsapp.example/pub/down/none.apk");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// "永不提示", then download and install
		dialog = updateDialog();
		((CheckBox) shadowOf(dialog).getView()).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// Each started intent is consumed until an ACTION_VIEW one arrives; the array lets the
		// lambda keep it.
		assertTrue(waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(install[0].getAction()), 15000));
		assertEquals(Uri.fromFile(apk), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The saved apk must have the same size as the file the local site serves.
		assertEquals(new File("stubs/site/m.newsapp.example/pub/down/cjnews_1.1.apk").length(), apk.length());
		// the next start makes no check
		YezizhunewsActivity.versionInfo = null;
		headlines(start());
		// A condition that never holds just idles the looper for 1 s, long enough for a check to
		// have set versionInfo.
		waitFor(() -> false, 1000);
		assertNull(YezizhunewsActivity.versionInfo);
	}

	@Test
	public void handlersMessageCodes() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// isCheck is set before start, so the start raises no update dialog of its own to compete
		// with the one built below.
		app.getSharedPreferences("check_modle", 0).edit().putBoolean("isCheck", true).commit();
		// The feed list before this start, so the wait below can tell when the start has replaced
		// it.
		List old = Top_NewsActivity.newsList;
		YezizhunewsActivity main = start();
		// MainActivityHandler: 1 update dialog, 2 themes, 3 failed download
		YezizhunewsActivity.versionInfo = new UpdateInfo();
		YezizhunewsActivity.versionInfo.setDescription(DESCRIPTION);
		// handleMessage is called synchronously, without going through the message queue.
		main.handler.handleMessage(Message.obtain(null, 1));
		assertEquals(DESCRIPTION, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		main.handler.handleMessage(Message.obtain(null, 2));
		assertEquals(View.VISIBLE, main.findViewById(R.id.cj_app_themes).getVisibility());
		main.handler.handleMessage(Message.obtain(null, 3));
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
		// NewsListHandler: 2 replaces the rows, -1 tells of the failure
		NewsListView list = headlines(main);
		List renwu = AppHelper.parseXml("http://feeds.newsfeed.example/app/cj2014/renwu.xml", true, false);
		list.newsHandler.handleMessage(Message.obtain(null, 2, renwu));
		String rows = texts(list.innerLayout);
		assertTrue(rows.contains(((cn.cymevik.app.and.rss.NewsItem) renwu.get(0)).getTitle()));
		// The old headline text is gone, so message 2 replaces the rows rather than adding to
		// them.
		assertFalse(rows.contains("云隼互娱携三款新作亮相星海展。展会现场消息"));
		list.newsHandler.handleMessage(Message.obtain(null, -1));
		assertEquals(app.getString(R.string.load_fiel_prompt), ShadowToast.getTextOfLatestToast());
		// TopNewsHandler: 1 and 2 show a feed, 9 flips on
		Top_NewsActivity top = (Top_NewsActivity) ((TabNewsActivity) main.getLocalActivityManager().getActivity("news")).activityManager.getActivity("one");
		assertTrue(waitFor(() -> Top_NewsActivity.newsList != old, 10000));
		List flash = Top_NewsActivity.newsList;
		// Message 1 with the picture feed sets the label to that feed's first title.
		top.handler.handleMessage(Message.obtain(null, 1, AppHelper.parseXml(FeedCacheTest.SITE + "pic.xml", true, true)));
		assertEquals("开幕式现场", Top_NewsActivity.viewHolder.label.getText().toString());
		top.handler.handleMessage(Message.obtain(null, 2, flash));
		assertEquals("星海展开幕首日全记录", Top_NewsActivity.viewHolder.label.getText().toString());
		int page = top.flipper.getDisplayedChild();
		top.handler.handleMessage(Message.obtain(null, 9));
		// Message 9 moves one page, modulo 3, and the label follows; from page 2 the flipper goes
		// to 0 and shows flash.get(0)'s title.
		assertEquals((page + 1) % 3, top.flipper.getDisplayedChild());
		assertEquals(((cn.cymevik.app.and.rss.ImageRssItem) flash.get((page + 1) % 3)).getTitle(), Top_NewsActivity.viewHolder.label.getText().toString());
	}
}
