/*
 * Runs off the UI thread. It fetches update info into the shared AppSettingActivity.updateInfo,
 * compares its version with the installed version name, and reports the outcome to updateHandler
 * as a message code.
 */
package cn.cymevik.app.and.set;

import android.util.Log;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

/**
 * 类的功能:检查更新类实现Runnable接口
 */
public class UpdateCheckRunnable implements Runnable {
	private final AppSettingActivity activity;

	public UpdateCheckRunnable(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			AppSettingActivity.updateInfo = AppHelper.fetchUpdateInfo(
					AppConfig.updateUrl);
			// This is an exact string match: any difference, including an older server version,
			// counts as an update.
			if (AppSettingActivity.updateInfo.getVersion().equals(
					AppHelper.getVersionName(
							activity))) {
				Log.i("提示", "版本号相同无需升级" + AppSettingActivity.updateInfo.getVersion());
				activity.updateHandler.sendEmptyMessage(AppSettingActivity.msgLatest);
			} else {
				Log.i("提示", "版本号不同 ,提示用户升级 " + AppSettingActivity.updateInfo.getVersion());
				activity.updateHandler
						.sendEmptyMessage(AppSettingActivity.msgUpdateNeeded);
			}
		} catch (Exception e) {
			// Any exception, including a null result or null version from the lines above, is
			// reported as msgInfoFailed.
			activity.updateHandler.sendEmptyMessage(AppSettingActivity.msgInfoFailed);
			e.printStackTrace();
			Log.i("other", String.valueOf(e.getMessage()));
		}
	}
}
