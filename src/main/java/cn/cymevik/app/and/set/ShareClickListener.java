/*
 * Serves the share, save and back buttons of ShareQRActivity, telling them apart by view id.
 * Sharing saves the QR image silently and, on success, opens a chooser for an image send. That
 * send carries the saved file and a download link in both the text and sms_body extras. Saving is
 * allowed once per activity, and any other id closes the screen with the slide animation.
 */
package cn.cymevik.app.and.set;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.util.AppConfig;

class ShareClickListener implements View.OnClickListener {

	private final ShareQRActivity activity;

	ShareClickListener(ShareQRActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == activity.shareButton.getId()) {
			// Saved silently first so that the file referenced by the stream URI exists before the
			// share; without it there is nothing to share.
			if (!activity.saveQrImage(true)) {
				Toast.makeText(activity, "图片保存失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse(AppConfig.localPicUrl
							+ "qr.jpg"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT,
					"分享\"星海大型展会资讯\"下载地址：http://m.expo-app.example/pub/down/expo_cj.1.0.apk");
			intent.putExtra(
					"sms_body",
					"分享\"星海大型展会资讯\"下载地址：http://m.expo-app.example/pub/down/expo_cj.1.0.apk");
			activity.startActivity(Intent.createChooser(intent, "图片分享"));
		} else if (v.getId() == activity.saveButton.getId()) {
			// saveCount rises only after a successful visible save. A failed save can be retried,
			// while a second save after a successful one is refused with a toast.
			if (activity.saveCount == 0) {
				activity.saveQrImage(false);
			} else {
				Toast.makeText(activity, "您不能重复下载！",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
		}
	}
}
