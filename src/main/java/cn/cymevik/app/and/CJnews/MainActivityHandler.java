/*
 * Handles the main screen's messages on the handler's thread. updateMessage shows the update
 * dialog, and 2 reveals the themes area and may show a progress dialog. downloadFailedMessage
 * shows a failure toast, and 4 calls the activity's onStop.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

//apk下载和更新，显示对话框
public class MainActivityHandler extends Handler
{
	final YezizhunewsActivity activity;
	
	public MainActivityHandler(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case YezizhunewsActivity.updateMessage: {//提示用户更新
			activity.showUpdateDialog(activity,activity.versionInfo);
			break;
		}
		case 2: {//显示主界面的主题
			// The progress dialog appears only when no download is marked as running and the
			// version check found the installed version current; any network dialog is then
			// cancelled.
			if (!AppConfig.isDownloading&&activity.isChecked) {
				AppHelper.showProgressDialog(activity, false);
			    if (activity.networkDialog != null)
			    	activity.networkDialog.cancel();
			}
		    activity.findViewById(R.id.cj_app_themes).setVisibility(View.VISIBLE);
			break;
		}

		case YezizhunewsActivity.downloadFailedMessage: {
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
			break;
		}			
		case 4: {
			activity.onStop();
			break;
		}
		default:
			break;
		}
	}
}
