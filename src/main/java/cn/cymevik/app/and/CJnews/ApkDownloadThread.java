/*
 * Downloads the update APK from versionInfo's URL on a worker thread. It then waits three seconds,
 * starts the install, closes the progress dialog and finishes the activity. Any exception instead
 * posts downloadFailedMessage to the activity's handler, so the failure toast is shown from the
 * handler's thread.
 */
package cn.cymevik.app.and.CJnews;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;

import java.io.File;

import cn.cymevik.app.and.util.AppHelper;

class ApkDownloadThread extends Thread
{
	private final ProgressDialog progressDialog;
	final YezizhunewsActivity activity;
	
	ApkDownloadThread(YezizhunewsActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		try {
			File apkFile = AppHelper.downloadApk(activity.versionInfo.getUrl(),progressDialog);
			// Waits 3000 ms between the download returning and the install starting.
			sleep(3000);
			AppHelper.installApk(apkFile,activity);
			// 取消下载对话框显示
			progressDialog.dismiss();
			activity.finish();
		} catch (Exception e) {
			// On any failure posts downloadFailedMessage as the message code and dismisses the
			// progress dialog.
			Message msg = new Message();
			msg.what = YezizhunewsActivity.downloadFailedMessage;
			activity.handler.sendMessage(msg);
			 // 取消下载对话框显示
            progressDialog.dismiss();
			e.printStackTrace();
			Log.i("错误", String.valueOf(e.getMessage()));
		}
	}

}
