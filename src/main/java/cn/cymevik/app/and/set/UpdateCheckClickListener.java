/*
 * Every click starts a new background thread running UpdateCheckRunnable, so repeated clicks can
 * run overlapping checks.
 */
package cn.cymevik.app.and.set;

import android.view.View;

class UpdateCheckClickListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	UpdateCheckClickListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 开启一个线程来检查版本
		new Thread(new UpdateCheckRunnable(activity)).start();
	}
}
