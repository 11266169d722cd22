/*
 * Tests of the feed cache around XmlFeedWriter and AppHelper.parseXml: a fetched headline feed is
 * written to toutiao.xml and read back while fresh, an aged feed is reloaded, and an offline start
 * with no cache ends in a toast. checkCacheBranches traces checkCache's result and the imageCache
 * flag it sets; the remaining tests check parsed fields, round trips through the writer, update
 * info and comment ids.
 */
package cn.cymevik.app.and.CJnews;

import static cn.cymevik.app.and.CJnews.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.imagecache.XmlFeedWriter;
import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.rss.UpdateInfo;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeedCacheTest extends Host {
	static final String SITE = "http://common.newsapp.example/app/cj2014/";

	@Test
	public void feedIsCachedReadBackAndReloaded() throws Exception {
		File cache = new File(AppConfig.xmlDir, "toutiao.xml");
		// Deleting the cache first makes the start fetch the feed and write the file.
		cache.delete();
		headlines(start());
		String xml = Files.readString(cache.toPath());
		assertTrue(xml.contains("<title>云隼互娱携三款新作亮相星海展</title>"));
		// within the hour the list comes from the cache
		Files.writeString(cache.toPath(), xml.replace("云隼互娱携三款", "缓存里的"));
		YezizhunewsActivity main = start();
		assertTrue(texts(headlines(main).innerLayout).contains("缓存里的新作亮相星海展"));
		// an expired week feed shows from the cache and reloads when its page is shown
		File week = new File(AppConfig.xmlDir, "week.xml");
		Files.writeString(week.toPath(), "<channle><item><title>旧的周榜</title><link>x</link>"
				+ "<description>d</description><pubDate>p</pubDate></item></channle>");
		// Two hours in ms (2 * 3600 * 1000 = 7 200 000), so week.xml counts as expired.
		week.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000);
		main.findViewById(R.id.radio_hot).performClick();
		ViewPager pager = (ViewPager) main.getLocalActivityManager().getActivity("hot").findViewById(R.id.body_hot);
		assertTrue(waitFor(() -> pager.getAdapter().getCount() == 3, 10000));
		pager.setCurrentItem(1);
		// Page 1 of the hot pager, once shown, is replaced by the fetched week feed, so the cached
		// 旧的周榜 must be gone.
		assertTrue(waitFor(() -> texts(pager).contains("云隼互娱发布会定档开幕当天下午"), 10000));
		assertFalse(texts(pager).contains("旧的周榜"));
		// offline with no cache
		cache.delete();
		Context app = RuntimeEnvironment.getApplication();
		// No active network and no toutiao.xml: the start ends in the load_fiel_prompt toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		assertTrue(waitFor(() -> app.getString(R.string.load_fiel_prompt).equals(ShadowToast.getTextOfLatestToast()), 10000));
	}

	@Test
	public void checkCacheBranches() throws Exception {
		XmlFeedWriter writer = new XmlFeedWriter();
		File file = new File(AppConfig.xmlDir, "check.xml");
		file.delete();
		AppConfig.netAvailable = true;
		// Traced with index 6: no file with the network up gives true and sets imageCache 6 to
		// false; offline gives false; a fresh file gives false and keeps the flag false; a
		// two-hour-old file gives false offline but sets the flag true; the same old file gives
		// true for index 1.
		assertTrue(writer.checkCache("check.xml", 6));
		assertEquals(false, AppConfig.imageCache.get(6));
		AppConfig.netAvailable = false;
		assertFalse(writer.checkCache("check.xml", 6));
		file.createNewFile();
		AppConfig.imageCache.put(6, true);
		assertFalse(writer.checkCache("check.xml", 6));
		assertEquals(false, AppConfig.imageCache.get(6));
		file.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000);
		assertFalse(writer.checkCache("check.xml", 6));
		assertEquals(true, AppConfig.imageCache.get(6));
		assertTrue(writer.checkCache("check.xml", 1));
	}

	@Test
	public void feedShapesParsed() throws Exception {
		AppConfig.netAvailable = true;
		List news = AppHelper.parseXml(SITE + "toutiao.xml", true, false);
		// The headline feed yields 23 items; item 4 carries title, link, date, picture and
		// description.
		assertEquals(23, news.size());
		NewsItem item = (NewsItem) news.get(4);
		assertEquals("星海展专题：展馆地图与活动汇总", item.getTitle());
		assertEquals("http://m.newsapp.example/special/expo.html", item.getLink());
		assertEquals("2014-07-31 14:28", item.getPubDate());
		assertEquals("http://img.newsapp.example/cj2014/t5.jpg", item.getImg());
		assertTrue(item.getDescription().startsWith("星海展专题：展馆地图与活动汇总。展会"));
		new File(AppConfig.xmlDir).mkdirs();
		List albums = AppHelper.parseXml(SITE + "pic.xml", true, true);
		assertEquals(6, albums.size());
		String path = AppConfig.xmlDir + "albums.xml";
		// Albums written by writeChannelXml and parsed back keep title, link, picture and num.
		new XmlFeedWriter().writeChannelXml(albums, path);
		ImageRssItem album = (ImageRssItem) AppHelper.parseXml(path, false, true).get(1);
		assertEquals("Cosplay 大赛|http://m.newsapp.example/pic/201407-700002.shtml|http://img.newsapp.example/cj2014/p2.png|8",
				album.getTitle() + "|" + album.getLink() + "|" + album.getImg() + "|" + album.getNum());
		UpdateInfo info = AppHelper.fetchUpdateInfo(AppConfig.updateUrl);
		assertEquals("1.1", info.getVersion());
		assertEquals("http://m.newsapp.example/pub/down/cjnews_1.1.apk", info.getUrl());
		assertEquals("新版本1.1：新增展馆地图，修复图集加载缓慢的问题。", info.getDescription());
		// text that the parser hands over in pieces
		File update = new File(AppConfig.xmlDir, "update.xml");
		Files.writeString(update.toPath(), "<update><info><version>1.2</version><description>图集 &amp; 地图</description></info></update>");
		// &amp; splits the description into pieces, which must be joined into "图集 & 地图".
		assertEquals("图集 & 地图", AppHelper.fetchUpdateInfo(update.toURI().toString()).getDescription());
	}

	/** A channel title before the items, and an item that lacks a field, cost no item on the way in or out. */
	@Test
	public void channelTitleAndMissingFieldsKeepEveryItem() throws Exception {
		new File(AppConfig.xmlDir).mkdirs();
		File feed = new File(AppConfig.xmlDir, "channel.xml");
		Files.writeString(feed.toPath(), "<rss><channel><title>星海展</title><link>http://m.newsapp.example/</link>"
				+ "<item><title>甲</title><link>a</link><description>d</description><img>i</img><num>3</num></item>"
				+ "<item><title>乙</title><link>b</link><description>d</description></item></channel></rss>");
		// The channel's own title and link come before the items yet do not become the first item,
		// for news or album parsing.
		List news = AppHelper.parseXml(feed.getPath(), false, false);
		assertEquals("甲", ((NewsItem) news.get(0)).getTitle());
		List albums = AppHelper.parseXml(feed.getPath(), false, true);
		assertEquals("甲", ((ImageRssItem) albums.get(0)).getTitle());
		// 乙 has no pubDate and no num
		new XmlFeedWriter().writeFeedXml(news, feed.getPath());
		// 乙 lacks pubDate, img and num, yet survives writeFeedXml and writeChannelXml; its missing
		// img reads back as null.
		assertEquals("乙", ((NewsItem) AppHelper.parseXml(feed.getPath(), false, false).get(1)).getTitle());
		new XmlFeedWriter().writeChannelXml(albums, feed.getPath());
		ImageRssItem album = (ImageRssItem) AppHelper.parseXml(feed.getPath(), false, true).get(1);
		assertEquals("乙", album.getTitle());
		assertNull(album.getImg());
	}

	@Test
	public void commentId() {
		// An article address gives its file name without ".shtml"; the special/expo.html address
		// gives "1".
		assertEquals("201407-842479", AppHelper.getCommentId("http://m.newsapp.example/news/domestic/201407-842479.shtml", false));
		assertEquals("1", AppHelper.getCommentId("http://m.newsapp.example/special/expo.html", false));
	}
}
