/*
 * Does its network fetch inside run and reaches the screen only by posting to the activity's
 * handler. The static versionInfo it sets is later read by ApkDownloadThread for the download URL.
 */
package cn.cymevik.app.and.CJnews;

import android.util.Log;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

/**
 * Fetches the server version info and posts updateMessage when it differs from the installed version
 * name.
 */
public class VersionCheckTask implements Runnable {
	final YezizhunewsActivity activity;

	public VersionCheckTask(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try {
			// 服务器上获取最新版本信息
			YezizhunewsActivity.versionInfo = AppHelper.fetchUpdateInfo(AppConfig.updateUrl);
			// True only when the server version string equals the installed version name exactly,
			// so "1.2" against "1.10" triggers the prompt.
			activity.isChecked = YezizhunewsActivity.versionInfo
					.getVersion().equals(AppHelper.getVersionName(activity));
			if (!activity.isChecked) {
				Log.i("提示", "版本号不同 ,提示用户升级 ");
				activity.handler.sendEmptyMessage(YezizhunewsActivity.updateMessage);								
			} 
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("other", String.valueOf(e.getMessage()));
		}
	}
}
