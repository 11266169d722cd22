/*
 * Main tabbed screen. onCreate stores the screen pixels, registers its handler with the network
 * monitor, adds a launcher shortcut when none is found and the saved version differs, schedules
 * DelayedMessageTask after 3.5 seconds, runs the startup network and version check, and starts
 * YzzService. It then adds four tabs, which the radio group switches by tag. The version check
 * runs on its own thread unless the saved never-remind flag is set. The update dialog wires a
 * never-remind checkbox and two buttons to listener fields, and showDownloadProgress hands its
 * dialog to ApkDownloadThread. Destroying the screen stops the service.
 */
package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.cymevik.app.and.atlas.ImagesBodyActivity;
import cn.cymevik.app.and.business.BusinessActivity;
import cn.cymevik.app.and.hot.HotActivity;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.rss.UpdateInfo;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.YzzService;

import java.util.Timer;

/**
 * 主activity 使用tab形式
 * 
 */
public class YezizhunewsActivity extends TabActivity {

	/**
	 * Read by TabRadioListener to switch tabs by tag.
	 */
	TabHost tabHost;
	private RadioGroup tabRadioGroup;
	Dialog networkDialog;
	static UpdateInfo versionInfo = null;

	private AlertDialog updateDialog;
	private Button lookMoreButton;
	LinearLayout rootLayout;

	/**
	 * Codes posted to handler: the update dialog, and the failed download toast.
	 */
	static final int updateMessage = 1, downloadFailedMessage = 3;

	/**
	 * 检查版本不再提示
	 */
	String checkKey = "isCheck";
	boolean isChecked = true;
	/**
	 * Set in startupCheck only when a network is available; it stays null otherwise.
	 */
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// Stored statically before any tab is built; the focus news screen later passes
		// AppConfig.screenWidth to setFlipperHeight.
		AppConfig.screenWidth = AppHelper.getScreenPixels(this, true);

		// NetworkMonitor keeps only the news tab's handler, so this one is not kept.
		NetworkMonitor.register(handler);

		// 创建快捷方式
		createShortcutIfNeeded();

		Timer timer = new Timer();
		// Runs the task once after 3500 ms on the Timer's own background thread, not the UI
		// thread; the timer itself is handed to the task.
		timer.schedule(new DelayedMessageTask(this, timer), 3500);

		// 启动时进行版本检查
		startupCheck();

		// 启动Service
		startService(new Intent(this, YzzService.class));

		// Orientation no longer follows the sensor, so turning the device does not rotate this
		// screen.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		tabHost = getTabHost();

		// The first tab added, news, is shown first; these tag strings must match the ones
		// TabRadioListener switches to.
		tabHost.addTab(tabHost.newTabSpec("news").setIndicator("News")
				.setContent(new Intent(this, TabNewsActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("businessNews")
				.setIndicator("businessNews")
				.setContent(new Intent(this, BusinessActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("pictures").setIndicator("pictures")
				.setContent(new Intent(this, ImagesBodyActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("hot").setIndicator("hot")
				.setContent(new Intent(this, HotActivity.class)));

		tabRadioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// The listener is a field built with the instance, so it already exists here.
		tabRadioGroup.setOnCheckedChangeListener(tabCheckListener);
		lookMoreButton = (Button) findViewById(R.id.radio_look_more);
		lookMoreButton.setOnClickListener(new MenuClickListener(this));

	}

	/**
	 * 版本检测
	 */
	private void startupCheck() {

		// With no network only the dialog appears: no guide, no version check, and prefs stays
		// null.
		if (!isNetworkAvailable()) {
			showNoNetworkDialog(this);
		} else {
			prefs = getSharedPreferences("check_modle", 0);
			boolean rememberCheckState = prefs.getBoolean(checkKey, false);
			// isShowGuide defaults to true, so on first run the guide starts and the flag is saved
			// as false first, showing it only once.
			boolean showGuide = prefs.getBoolean("isShowGuide", true);
			// 引导图片提示
			if (showGuide) {
				prefs.edit().putBoolean("isShowGuide", false).commit();
				startActivity(new Intent(this, GuideViewActivity.class));
				onStop();
			}
			Log.i("checkState", String.valueOf(rememberCheckState));
			// The never-remind choice saved under checkKey defaults to false, so the update check
			// runs unless the user has muted it.
			if (!rememberCheckState) {
				// 开启子线程进行检测更新
				new Thread(new VersionCheckTask(this)).start();
			}
		}
	}

	/**
	 * 判断网络是否可用
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
		// A null active network counts as unavailable; either result is also stored in the static
		// AppConfig.netAvailable.
		if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
			AppConfig.netAvailable = true;
			return true;
		} else {
			AppConfig.netAvailable = false;
			return false;
		}
	}

	final void showDownloadProgress() {

		ProgressDialog loadingProgress = new ProgressDialog(
				YezizhunewsActivity.this);
		// Horizontal style shows numeric progress; back can cancel it, a touch outside cannot.
		loadingProgress
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 数字进度条
		loadingProgress.setCanceledOnTouchOutside(false);
		loadingProgress.setCancelable(true);
		loadingProgress.setMessage("正在下载更新...");
		loadingProgress.show();

		// The shown dialog is handed to the download thread, which runs apart from the UI thread.
		new ApkDownloadThread(this, loadingProgress).start();
	}

	/*
	 * 判断是否需要创建快捷方式
	 * */
	public void createShortcutIfNeeded() {

		ContentResolver cr = getContentResolver();
		String url = "";
		// The launcher favourites provider is chosen by API level, 8 and up using launcher2.
		if (Build.VERSION.SDK_INT >= 8) {
			url = "content://com.android.launcher2.settings/favorites?notify=true";
		} else {
			url = "content://com.android.launcher.settings/favorites?notify=true";
		}
		Cursor c = cr.query(Uri.parse(url), new String[] { "title" },
				"title=?", new String[] { getString(R.string.app_name) }, null);
		// A null cursor counts as no shortcut; any favourite titled with the app name counts as
		// one.
		boolean shortcutExists = (c != null && c.getCount() > 0);
		if (c != null) {
			c.close();
		}
		// 获取当前版本号
		int version = 0;
		PackageManager manager = getPackageManager();
		try {
			PackageInfo packInfo = manager.getPackageInfo(getPackageName(),
					0);
			version = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed package lookup leaves version 0, which matches the saved default of 0, so
			// no shortcut is added in that case.
			version = 0;
		}

		SharedPreferences sp = getSharedPreferences("CONFIG", 0);

		int cachedVersion = sp.getInt("SHORTCUT", 0);

		// Needs both no shortcut found and a version different from the one saved under SHORTCUT:
		// saved 3, current 4 and no shortcut means a broadcast and 4 saved.
		if (!shortcutExists && cachedVersion != version) {

			Intent shortcut = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");

			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.app_name));

			// 是否允许重复创建
			shortcut.putExtra("duplicate", false);

			// 指定当前的Activity为快捷方式启动的对象
			ComponentName comp = new ComponentName(getPackageName(), "."
					+ this.getLocalClassName());
			// The shortcut launches this activity by a class name relative to the package, taken
			// from getLocalClassName.
			shortcut.putExtra(
					Intent.EXTRA_SHORTCUT_INTENT,
					new Intent(Intent.ACTION_MAIN).setComponent(comp));

			shortcut.putExtra(
					Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource
							.fromContext(this, R.drawable.app_logo));

			// 发送广播
			sendBroadcast(shortcut);

			// 缓存这个版本, 下次快捷方式已存在
			SharedPreferences.Editor ed = sp.edit();
			// Saving the version means the shortcut is offered again only after versionCode
			// changes and the launcher shows none.
			ed.putInt("SHORTCUT", version);
			ed.commit();
		}
	}

	/**
	 * 更新提示框
	 * 
	 * @param context
	 * @param versionInfo
	 */
	public void showUpdateDialog(Activity context, UpdateInfo versionInfo) {
		// The dialog uses the passed context, but the checkbox is built on this activity; both
		// buttons report to updateClickListener with the pressed button's id.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		CheckBox checkBox = new CheckBox(this);
		checkBox.setText("永不提示");
		checkBox.setOnCheckedChangeListener(neverRemindListener);
		builder.setView(checkBox);
		builder.setTitle("版本升级");
		builder.setMessage(versionInfo.getDescription());
		builder.setPositiveButton("确定", updateClickListener);
		builder.setNegativeButton("取消", updateClickListener);
		updateDialog = builder.create();
		updateDialog.show();
	}

	/**
	 * 无网络连接提示框
	 * 
	 * @param context
	 */
	public void showNoNetworkDialog(Context context) {
		// The confirm button's DialogCancelListener is built with this activity, not with the
		// passed context.
		networkDialog = new AlertDialog.Builder(context).setTitle(
				R.string.friend_tips).setMessage("没有可以使用的网络").setPositiveButton(
				R.string.str_sure, new DialogCancelListener(this)).create();
		networkDialog.show();
	}

	/** 选项卡监听器 */
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new TabRadioListener(
			this);

	/** 永不再提示复选框监听器 */
	private CompoundButton.OnCheckedChangeListener neverRemindListener = new AutoUpdateToggleListener(
			this);
	/** 提示框选择监听器 */
	DialogInterface.OnClickListener updateClickListener = new UpdateDialogClickListener(
			this);

	/**
	 * Built with the instance, so onCreate can register it with NetworkMonitor before anything
	 * else.
	 */
	MainActivityHandler handler = new MainActivityHandler(this);

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out
				.println("''''''''''''''''YezizhunewsActivity destroy'''''''''''''''''''''");
		// Stops the YzzService started in onCreate, so the started service ends with this screen.
		Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, YzzService.class);
		stopService(serviceIntent);
	}
}
