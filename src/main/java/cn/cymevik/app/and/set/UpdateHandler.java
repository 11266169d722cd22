/*
 * Turns the message codes posted by the update worker threads into UI on the thread that created
 * it. It shows the update dialog for msgUpdateNeeded, and toasts for failed info, a failed
 * download or an up-to-date version. Unknown codes are ignored.
 */
package cn.cymevik.app.and.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	private final AppSettingActivity activity;

	UpdateHandler(AppSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case AppSettingActivity.msgUpdateNeeded:
			// 如果有更新就提示
			activity.showUpdateDialog(activity,
					AppSettingActivity.updateInfo);
			break;
		case AppSettingActivity.msgInfoFailed:
			Toast.makeText(activity.getApplicationContext(), "获取服务器更新信息失败",
					Toast.LENGTH_LONG).show();
			break;
		// 对于不同的错误进行处理
		case AppSettingActivity.errorMessageCode:
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败",
					Toast.LENGTH_LONG).show();
			break;
		case AppSettingActivity.msgLatest:
			Toast.makeText(activity, "已经是最新的版本", Toast.LENGTH_LONG)
					.show();
			break;
		default:
			break;
		}
	}
}
