/*
 * Answers both buttons of the update dialog. Only the positive button acts, starting
 * downloadUpdate; the negative one does nothing more.
 */
package cn.cymevik.app.and.set;

import android.content.DialogInterface;
import android.util.Log;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
	private final AppSettingActivity activity;

	UpdateDialogClickListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:// "确定"按钮下载更新
			Log.i("下载提示", "下载apk,更新");
			activity.downloadUpdate();
			break;
		default:
			break;
		}
	}
}
