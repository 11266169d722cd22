/*
 * Runs the settings screen: the no-image and save-flow switches, update checking, and links to the
 * about, guide and share screens. The switch state lives in static fields that other screens and
 * the listener classes share. The listeners get this activity and change its fields directly, and
 * saveImageSettings persists both switches to private preferences. Update checks run
 * UpdateCheckRunnable off the UI thread, which reports through updateHandler. A confirmed dialog
 * then leads to downloadUpdate and UpdateDownloadThread.
 */
package cn.cymevik.app.and.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.CJnews.Top_NewsActivity;
import cn.cymevik.app.and.lib.AsyncImageLoader;
import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.rss.UpdateInfo;
import cn.cymevik.app.and.util.PicItemHolder;

import java.util.List;

/**
 * 界面功能： 新闻设置界面
 */
public class AppSettingActivity extends Activity {
	ImageButton noImgButton;
	ImageButton saveFlowButton;
	Button aboutButton;
	ImageButton backButton;
	Button guideButton;
	Button shareButton;
	Button updateButton;
	Button feedbackButton;
	/** 保存图片开关配置 */
	private SharedPreferences prefs;
	private static boolean isFirstStart = true;
	private String settingsFileName = "set.ini";

	String noImgKey = "isNoImg_key";
	String saveFlowKey = "isSaveFlow_key";
	/**
	 * Used by ImageToggleListener. Its check increments this only while images are not preloaded,
	 * and it loads only when the old value was 1, so that toggle loads images at most once per
	 * instance.
	 */
	int loadCount = 1;
	/**
	 * Copied from Top_NewsActivity.imageReady when the activity is constructed. loadNewsImages
	 * sets it to true, and both toggle listeners skip loading while it is true.
	 */
	boolean imagesPreloaded = Top_NewsActivity.imageReady;
	/**
	 * Message codes that UpdateHandler answers.
	 */
	static final int errorMessageCode = 3;
	/**
	 * These are values of Message.what: 1 asks for the update dialog, 2 reports failed update
	 * info, 3 a failed download, and 4 that the version is current.
	 */
	static final int msgUpdateNeeded = 1;
	static final int msgInfoFailed = 2;
	static final int msgLatest = 4;
	String forumUrl = "http://bbs.expo-app.example/thread-4946523-1-1.html";
	/**
	 * Static, so the saveFlow and showImages switches are shared process-wide and read by
	 * isSaveFlow from other screens.
	 */
	public static boolean saveFlow;
	/** 将所有的news数据实例对象存放至list */
	private List newsList;
	/** 图片持有对象 */
	private PicItemHolder viewHolder;
	private View.OnClickListener noImgClickListener = new ImageToggleListener(
			this);

	View.OnClickListener updateClickListener = new UpdateCheckClickListener(
			this);

	View.OnClickListener backClickListener = new BackClickListener(this);
	View.OnClickListener feedbackClickListener = new FeedbackClickListener(this);
	/**
	 * Written by UpdateCheckRunnable on its worker thread and read by UpdateHandler and
	 * UpdateDownloadThread. It stays null until a check assigns it.
	 */
	static UpdateInfo updateInfo = null;
	/** 保存图片开关配置 */
	public static boolean showImages = false;
	public static boolean wifiConnected = false;

	/**
	 * 模块功能:定义一个工具方法，接收四个参数，由Activity对象自己决定给什么参数，然后对对象进行相应的设置读写
	 */
	final void saveImageSettings(String sfKeyStr, boolean sfKey,
			String noImgKeyStr, boolean noImgKey) {
		// 获得共享的首选项--设置文件名loadImageSet,权限为MODE_PRIVATE
		// 表示该文件是私有数据，只能被应用本身访问
		prefs = getSharedPreferences("loadImageSet", Activity.MODE_PRIVATE);
		// 然后把修改的数据放入缓冲,把设置SharedPreferences文件里的内容就算完成了。
		prefs.edit().putBoolean(sfKeyStr, sfKey).commit();
		prefs.edit().putBoolean(noImgKeyStr, noImgKey).commit();
	}

	/**
	 * 模块功能:返回省流量模式是否开启
	 */
	public static boolean isSaveFlow() {
		return saveFlow;
	}

	final void loadNewsImages() {
		newsList = Top_NewsActivity.newsList;
		viewHolder = Top_NewsActivity.viewHolder;
		// Returns early when the shared list is empty or no holder exists yet. newsList itself
		// must not be null, since size() is called on it.
		if (newsList.size() == 0 || viewHolder == null) {
			return;
		}
		// In save-flow mode, images load only on WIFI.
		if (saveFlow && !wifiConnected) {
			return;
		}
		if (showImages) {
			// It is set before the loads start, so neither toggle calls this again, even if an
			// individual load fails.
			imagesPreloaded = true;
			// Loads only the first three items, or as many as the list holds.
			int total = Math.min(3, newsList.size());
			for (int i = 0; i < total; i++) {
				String imgUrl = ((ImageRssItem) newsList.get(i)).getImg();
				if (imgUrl != null) {
					new AsyncImageLoader().execute(imgUrl, viewHolder, i);
				}
			}
		}
	}

	/**
	 * 模块功能:定义一个退出动画的方法，供对象使用
	 */
	final void exitWithAnimation() {
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	final void downloadUpdate() {
		final ProgressDialog pd = new ProgressDialog(this); // 进度条对话框
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新...");
		pd.show();
		// The shown dialog is handed to the thread, which passes it to the download and dismisses
		// it on success or failure.
		new UpdateDownloadThread(this, pd).start();
	}

	/**
	 * The parameter shadows the static updateInfo and must not be null. Both buttons share
	 * dialogClickListener, which acts only on the positive one.
	 */
	public void showUpdateDialog(Activity context, UpdateInfo updateInfo) {
		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本升级");
		// 更新介绍
		builder.setMessage(updateInfo.getDescription());
		builder.setPositiveButton("确定", dialogClickListener);
		builder.setNegativeButton("取消", dialogClickListener);
		builder.create().show();
	}

	DialogInterface.OnClickListener dialogClickListener = new UpdateDialogClickListener(
			this);

	/**
	 * 模块功能:初始化界面，并根据当前开关状态显示按钮图片
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_setting);
		// Wires up the remaining buttons, run on this thread like the two switch buttons below, as
		// the views belong to it.
		new ViewInitThread(this).run();
		noImgButton = (ImageButton) findViewById(R.id.select_1);
		saveFlowButton = (ImageButton) findViewById(R.id.select_2);
		System.out.println("isSaveFlow_key" + saveFlow);
		if (saveFlow) {
			saveFlowButton.setImageResource(R.drawable.on);
		} else {
			saveFlowButton.setImageResource(R.drawable.off);
		}
		// The no-image icon is off while images are shown.
		if (showImages) {
			noImgButton.setImageResource(R.drawable.off);
		} else {
			noImgButton.setImageResource(R.drawable.on);
		}
		noImgButton.setOnClickListener(noImgClickListener);
		saveFlowButton.setOnClickListener(saveFlowClickListener);
	}

	/** 流量节省开关的点击监听 */
	private View.OnClickListener saveFlowClickListener = new SaveFlowToggleListener(
			this);
	View.OnClickListener menuClickListener = new MenuClickListener(this);
	/**
	 * The no-argument Handler binds to the thread that constructs the activity, the main thread,
	 * so its messages may show dialogs and toasts.
	 */
	Handler updateHandler = new UpdateHandler(this);

	@Override
	protected void onPause() {
		super.onPause();
		a.a.a.b.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a.a.a.b.a(this);
	}
}
