/*
 * Downloads the update package from the shared updateInfo URL on a worker thread, driving the
 * given progress dialog. It installs the package only when its signing certificates equal those of
 * the installed app. Any failure, including a signature mismatch, sends errorMessageCode to the
 * activity's handler and dismisses the dialog.
 */
package cn.cymevik.app.and.set;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;

import cn.cymevik.app.and.util.AppHelper;

import java.io.File;
import java.util.Arrays;

class UpdateDownloadThread extends Thread {
	private final ProgressDialog progressDialog;
	private final AppSettingActivity activity;

	UpdateDownloadThread(AppSettingActivity activity, ProgressDialog pd) {
		super();
		this.activity = activity;
		this.progressDialog = pd;
	}

	@Override
	public void run() {
		try {
			// 传入url，下载
			// 需要提供下载的pb
			File file = AppHelper.downloadApk(
					AppSettingActivity.updateInfo.getUrl(), progressDialog);
			sleep(3000);
			if (!hasSameSignature(file)) {
				throw new SecurityException("安装包签名与当前应用不一致");
			}
			// 安装
			AppHelper.installApk(file, activity);
			progressDialog.dismiss();
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = AppSettingActivity.errorMessageCode;
			activity.updateHandler.sendMessage(msg);
			progressDialog.dismiss();
			e.printStackTrace();
			Log.i("错误", String.valueOf(e.getMessage()));
		}
	}

	private boolean hasSameSignature(File apk) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// An archive that cannot be read, or one without signatures, is rejected before the
		// installed app is queried.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element and in order, so the count and order of
			// signatures must match exactly. A missing installed package also rejects.
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
