/*
 * Tests the picture tab: an album grid filled from a feed with thumbnails, item clicks that open
 * the album page, and a pull down that shows a changed feed. It also covers the album page's
 * loading dialog, its gallery flings and the failure toast, and a refresh after a first load that
 * failed without a network. openTab() sets the settings statics and preferences before start, then
 * switches to the pictures radio and returns the tab's activity.
 */
package cn.cymevik.app.and.atlas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.CJnews.YezizhunewsActivity;
import cn.cymevik.app.and.lib.MyGallery;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;

public class PicturesTest extends Host {

	static ImagesBodyActivity openTab() {
		// These statics are set before start, and image display is on, which the thumbnail check
		// below needs.
		AppSettingActivity.saveFlow = false;
		AppSettingActivity.showImages = true;
		RuntimeEnvironment.getApplication().getSharedPreferences("check_modle", 0).edit()
				.putBoolean("isCheck", true).putBoolean("isShowGuide", false).commit();
		YezizhunewsActivity main = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_pictures)).setChecked(true);
		return (ImagesBodyActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/** A pull down on the grid at its top. */
	static void pullDown() {
		// Down at y 10, then a move and up at y 300, which is a 290 px pull at x 50 sent to the
		// static refreshView.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 300 },
				{ MotionEvent.ACTION_UP, 300 } }) {
			ImagesBodyActivity.refreshView.dispatchTouchEvent(
					MotionEvent.obtain(0, SystemClock.uptimeMillis(), e[0], 50, e[1], 0));
		}
	}

	@Test
	public void albumGridShowsRefreshesAndOpens() throws Exception {
		ImagesBodyActivity tab = openTab();
		GridView grid = tab.imageListView;
		assertTrue(waitFor(() -> grid.getAdapter() != null, 5000));
		// The first feed fills the grid with six albums.
		assertEquals(6, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Cosplay 大赛", text(cell, R.id.img_title));
		assertEquals("8张", text(cell, R.id.image_num));
		ImageView thumb = (ImageView) cell.findViewById(R.id.imageItem);
		assertTrue(waitFor(() -> thumb.getDrawable() != null, 5000));

		// Cleared so the contains check below sees only the records from this click.
		a.a.a.b.calls.clear();
		grid.performItemClick(cell, 1, 0);
		assertTrue(a.a.a.b.calls.contains("event:LookPic_id:图片查看"));
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Image_DetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://m.newsapp.example/pic/201407-700002.shtml", open.getStringExtra("content_url"));

		// the feed has changed on the server: a pull down shows the new list after 3 s
		tab.feedUrl = "http://common.newsapp.example/app/cj2014/flash.xml";
		pullDown();
		assertTrue(waitFor(() -> grid.getAdapter().getCount() == 3, 8000));
		assertEquals("云隼互娱携三款新作亮相星海展", text(grid.getAdapter().getView(1, null, grid), R.id.img_title));
	}

	static Image_DetailActivity openAlbum(GridView grid, int position) {
		// A null view is enough for the item click; the album activity is then built from the
		// intent it queued.
		grid.performItemClick(null, position, 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(Image_DetailActivity.class, open).setup().get();
	}

	static void fling(MyGallery gallery, float toX) {
		// Velocity is (toX - 200) × 10, so toX 20 gives -1800 and toX 380 gives +1800.
		gallery.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0),
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0), (toX - 200) * 10, 0);
		// the fling animation reposts itself: let the clock move between its frames
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// At most 100 steps of 20 ms, about 2 s of clock, ending early once the looper has no
		// tasks.
		for (int i = 0; i < 100 && !looper.isIdle(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			looper.runOneTask();
		}
	}

	@Test
	public void albumShowsImagesAndFlings() throws Exception {
		GridView grid = openTab().imageListView;
		assertTrue(waitFor(() -> grid.getAdapter() != null, 5000));
		Image_DetailActivity album = openAlbum(grid, 0);
		Dialog loading = ShadowDialog.getLatestDialog();
		// The latest dialog must be the album's own loading dialog, and it has to close within 5
		// s.
		assertSame(album.loadingDialog, loading);
		assertTrue(waitFor(() -> !loading.isShowing(), 5000));
		assertEquals("星海展开幕式现场图集。", album.introView.getText().toString().trim());
		assertEquals(3, album.imageGallery.getCount());
		fling(album.imageGallery, 20);
		// The leftward fling moves from image 0 to 1, and the rightward one returns to 0.
		assertEquals(1, album.imageGallery.getSelectedItemPosition());
		fling(album.imageGallery, 380);
		assertEquals(0, album.imageGallery.getSelectedItemPosition());

		// Album 3's details cannot be fetched, which brings the failure toast and no showing
		// dialog.
		openAlbum(grid, 3);
		assertTrue(waitFor(() -> "获取网络图片信息失败！".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void refreshBeforeFirstLoadShowsListAndOpens() throws Exception {
		// The cached feed is deleted and the active network removed, so the first load has nothing
		// to fall back on and shows the failure toast.
		new File(AppConfig.xmlDir + "pic.xml").delete();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ImagesBodyActivity tab = openTab();
		String failed = tab.getString(R.string.load_fiel_prompt);
		assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 5000));
		// Set directly because the network info stays null.
		AppConfig.netAvailable = true; // the network is back
		pullDown();
		GridView grid = tab.imageListView;
		// The pull reloads the feed, and the grid gets its adapter only now.
		assertTrue(waitFor(() -> grid.getAdapter() != null, 8000));
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("开幕式现场", text(cell, R.id.img_title));
		grid.performItemClick(cell, 0, 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://m.newsapp.example/pic/201407-700001.shtml", open.getStringExtra("content_url"));
	}
}
