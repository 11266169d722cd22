package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ImageCacheTest extends Host {

	@Test
	public void displayFromMemoryFileOrSite() throws Exception {
		File t2 = new File(AppConfig.listPicDir, "t2.jpg"), p1 = new File(AppConfig.listPicDir, "p1.png");
		t2.delete();
		p1.delete();
		// a headline row's picture is downloaded, shown and kept on the SD card
		NewsListView list = StartTest.headlines(StartTest.start());
		ImageView cover = (ImageView) ((android.view.View) list.viewCache.get(2)).findViewById(R.id.tv_news_img_item);
		assertTrue(waitFor(() -> t2.exists() && cover.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 40, 10000));
		// from the file cache: the site has no such picture, the SD card has
		ImageCache cache = new ImageCache();
		ImageView fromFile = new ImageView(list.getContext()), fromMemory = new ImageView(list.getContext());
		cache.display("http://img.newsapp.example/none/t2.jpg", fromFile);
		assertTrue(waitFor(() -> fromFile.getDrawable() != null, 5000));
		// from memory, with the file gone
		t2.delete();
		cache.display("http://img.newsapp.example/none/t2.jpg", fromMemory);
		assertNotNull(fromMemory.getDrawable());
		// no download while pictures are switched off; with 省流模式 on WIFI, one
		ImageView view = new ImageView(list.getContext());
		AppSettingActivity.showImages = false;
		cache.display("http://img.newsapp.example/cj2014/p1.png", view);
		assertFalse(waitFor(() -> view.getDrawable() != null || p1.exists(), 1000));
		AppSettingActivity.showImages = true;
		AppSettingActivity.saveFlow = true;
		AppSettingActivity.wifiConnected = true;
		cache.display("http://img.newsapp.example/cj2014/p1.png", view);
		assertTrue(waitFor(() -> view.getDrawable() != null && p1.exists(), 5000));
	}

	/** With over 100 KB of pictures, the first save since the start removes the oldest 40 % of them, rounded up. */
	@Test
	public void firstSaveTrimsTheOldestPictures() throws Exception {
		File dir = new File(AppConfig.listPicDir), saved = new File(dir, "new.jpg");
		dir.mkdirs();
		for (File f : dir.listFiles())
			f.delete();
		File[] old = new File[7];
		for (int i = 0; i < old.length; i++) {
			old[i] = new File(dir, "old" + i + ".jpg");
			Files.write(old[i].toPath(), new byte[20000]);
			old[i].setLastModified(1000000000L * (i + 1));
		}
		AppConfig.autoRefresh = true;
		new ImageCache().saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565), saved.getPath());
		assertTrue(waitFor(() -> saved.exists(), 5000));
		for (int i = 0; i < old.length; i++)
			assertEquals(old[i].getName(), i >= 3, old[i].exists());
		assertFalse(AppConfig.autoRefresh);
	}
}
