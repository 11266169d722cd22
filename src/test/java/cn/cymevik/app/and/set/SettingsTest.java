/*
 * Opens the settings screen from the news tab and checks each of its entries. openSettings sets
 * the network flag and the check_modle preferences (isCheck true, isShowGuide false), builds the
 * main activity and clicks app_set in the news tab. It then builds AppSettingActivity from the
 * started intent and waits for its guide button's listener. The tests check that the image
 * switches persist in loadImageSet and are read back on the next start, that allowing pictures
 * loads the focus picture, the answer to each update reply chosen through AppConfig.updateUrl, and
 * the about, guide, share, feedback and back flows. restore resets updateUrl after each test.
 */
package cn.cymevik.app.and.set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.CJnews.GuideViewActivity;
import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.CJnews.Top_NewsActivity;
import cn.cymevik.app.and.CJnews.YezizhunewsActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

public class SettingsTest extends Host {

	/**
	 * Base of the update info files; tests point AppConfig.updateUrl at one file under it to pick
	 * the server's reply.
	 */
	static final String SITE = "http://m.newsapp.example/pub/down/";

	@After
	public void restore() {
		// checkUpdateAnswersEachServerReply repoints the static updateUrl, so it is reset here
		// after every test.
		AppConfig.updateUrl = SITE + "special_update.xml";
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/**
	 * Pops the next intent the application started, or null when none is queued; checkUpdate
	 * relies on that null.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the app (no guide, no start-up update check) and opens settings from the news tab. */
	static AppSettingActivity openSettings() throws Exception {
		AppConfig.netAvailable = true;
		prefs("check_modle").edit().putBoolean("isCheck", true).putBoolean("isShowGuide", false).commit();
		YezizhunewsActivity main = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		// The click queues the settings intent, which next() then hands to buildActivity, so it
		// must come first.
		main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.app_set).performClick();
		AppSettingActivity s = Robolectric.buildActivity(AppSettingActivity.class, next()).setup().get();
		// The guide button's listener is attached after setup returns, so clicking sooner would do
		// nothing; the wait is at most 3000 ms.
		assertTrue(waitFor(() -> s.guideButton != null && s.guideButton.hasOnClickListeners(), 3000));
		return s;
	}

	static int icon(AppSettingActivity s, int id) {
		// Reads which resource the switch image was built from, so R.drawable.on or off tells the
		// switch state.
		return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * A back press must finish with RESULT_OK and the in_from_left/out_to_right transition.
	 */
	static void assertFinishedOk(Activity a) {
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(R.anim.in_from_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.out_to_right, shadowOf(a).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void imageSwitchesFlipStoreAndReadBack() throws Exception {
		AppSettingActivity s = openSettings(); // first start: pictures shown, save flow off
		assertEquals(R.drawable.off, icon(s, R.id.select_1));
		assertEquals(R.drawable.off, icon(s, R.id.select_2));
		s.noImgButton.performClick();
		s.saveFlowButton.performClick();
		assertEquals(R.drawable.on, icon(s, R.id.select_1));
		assertEquals(R.drawable.on, icon(s, R.id.select_2));
		// Defaults opposite to the expected values make a missing key fail the assertion.
		assertFalse(prefs("loadImageSet").getBoolean("isNoImg_key", true));
		assertTrue(prefs("loadImageSet").getBoolean("isSaveFlow_key", false));

		// Resetting the statics to first-start values means the next start can only flip them by
		// reading the stored preferences.
		AppSettingActivity.showImages = true;
		AppSettingActivity.saveFlow = false;
		s = openSettings(); // the next start's news tab reads them back
		assertFalse(AppSettingActivity.showImages);
		assertTrue(AppSettingActivity.saveFlow);
		assertEquals(R.drawable.on, icon(s, R.id.select_1));
		assertEquals(R.drawable.on, icon(s, R.id.select_2));
	}

	@Test
	public void allowingPicturesLoadsFocusPicturesOnce() throws Exception {
		// Deleting f1.jpg to f3.jpg forces the focus pictures to be fetched instead of read from
		// disk.
		for (int i = 1; i <= 3; i++) {
			new File(AppConfig.listPicDir + "f" + i + ".jpg").delete();
		}
		// The start state is pictures off and save flow on.
		prefs("loadImageSet").edit().putBoolean("isNoImg_key", false).putBoolean("isSaveFlow_key", true).commit();
		AppSettingActivity s = openSettings();
		// The label is filled only after the focus feed has loaded, so the list below exists.
		assertTrue(waitFor(() -> Top_NewsActivity.viewHolder.label.getText().length() > 0, 5000));
		// The copy detaches the two-item list from the original's subList view.
		Top_NewsActivity.newsList = new ArrayList(Top_NewsActivity.newsList.subList(0, 2)); // a focus feed of two
		ImageView picture = Top_NewsActivity.viewHolder.picture;
		s.saveFlowButton.performClick(); // save flow off, but pictures still off: nothing to load
		s.noImgButton.performClick(); // pictures on: the focus pictures load
		// The load is asynchronous; the wait passes once the picture is no longer the bg_item_big
		// placeholder.
		assertTrue(waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.bg_item_big, 5000));

		// Each switch is clicked twice, returning to the state it had after loading, and no second
		// load may replace the placeholder within 1500 ms.
		picture.setImageResource(R.drawable.bg_item_big);
		s.noImgButton.performClick();
		s.noImgButton.performClick();
		s.saveFlowButton.performClick();
		s.saveFlowButton.performClick();
		assertFalse(waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.bg_item_big, 1500));
	}

	@Test
	public void checkUpdateAnswersEachServerReply() throws Exception {
		AppSettingActivity s = openSettings();
		AppConfig.updateUrl = SITE + "same_update.xml";
		// The same-version reply toasts that the app is up to date, and the missing file gives the
		// fetch-failed toast.
		s.updateButton.performClick();
		assertTrue(waitFor(() -> "已经是最新的版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
		AppConfig.updateUrl = SITE + "missing_update.xml";
		s.updateButton.performClick();
		assertTrue(waitFor(() -> "获取服务器更新信息失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

		AppConfig.updateUrl = SITE + "special_update.xml";
		s.updateButton.performClick();
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本1.1：新增展馆地图，修复图集加载缓慢的问题。", shadowOf(dialog).getMessage().toString());
		// Confirming the upgrade starts the download, shown by a ProgressDialog.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 2000));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// the stand-in apk is not signed as the app: no install
		assertTrue(waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After the failure the progress dialog is dismissed and no installer intent is queued.
		assertFalse(progress.isShowing());
		assertNull(next());
	}

	@Test
	public void aboutGuideShareFeedbackAndBack() throws Exception {
		AppSettingActivity s = openSettings();
		s.aboutButton.performClick();
		// About is built from the queued intent, and its back button must finish it like the other
		// screens.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
		about.findViewById(R.id.btn_about_back).performClick();
		assertFinishedOk(about);

		s.guideButton.performClick();
		assertEquals(GuideViewActivity.class.getName(), next().getComponent().getClassName());

		s.shareButton.performClick();
		ShareQRActivity qr = Robolectric.buildActivity(ShareQRActivity.class, next()).setup().get();
		qr.shareButton.performClick();
		// The share click starts a chooser, with the ACTION_SEND intent inside EXTRA_INTENT.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/ChinaJoy/pictures/qr.jpg"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("下载地址"));
		// Sharing first writes the QR image to the SD card path that the stream extra points at.
		assertTrue(new File(AppHelper.getSdCardPath() + "/ChinaJoy/pictures/qr.jpg").isFile());
		qr.saveButton.performClick();
		assertEquals("图片已成功保存到SD卡路径/ChinaJoy/pictures/", ShadowToast.getTextOfLatestToast());
		// The file now exists, so a second save toasts a repeat warning instead of saving again.
		qr.saveButton.performClick();
		assertEquals("您不能重复下载！", ShadowToast.getTextOfLatestToast());
		qr.findViewById(R.id.but_back).performClick();
		assertFinishedOk(qr);

		s.feedbackButton.performClick();
		Intent forum = next();
		assertEquals(Intent.ACTION_VIEW, forum.getAction());
		// Feedback opens forumUrl with ACTION_VIEW.
		assertEquals(Uri.parse(s.forumUrl), forum.getData());

		s.backButton.performClick();
		assertFinishedOk(s);
	}
}
