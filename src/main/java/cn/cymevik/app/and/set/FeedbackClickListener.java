/*
 * On a click, starts an ACTION_VIEW intent for the activity's forumUrl, read at click time, so
 * whichever app handles that address opens it.
 */
package cn.cymevik.app.and.set;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 意见反馈: 用浏览器打开论坛页面
 */
class FeedbackClickListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	FeedbackClickListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(activity.forumUrl));
		activity.startActivity(intent);
	}
}
