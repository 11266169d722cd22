/*
 * Update dialog buttons: positive starts the download progress through the activity, negative
 * dismisses the dialog, and any other button does nothing.
 */
package cn.cymevik.app.and.CJnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

class UpdateDialogClickListener implements DialogInterface.OnClickListener
{
	final YezizhunewsActivity activity;
	
	UpdateDialogClickListener(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface moreDialog, int which)
	{
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE://下载、更新
			Log.i("下载提示", "下载apk,更新");
			activity.showDownloadProgress();
			break;
		case AlertDialog.BUTTON_NEGATIVE://取消按钮
			moreDialog.dismiss();
			break;				
		default:
			break;
		}
	}

}
