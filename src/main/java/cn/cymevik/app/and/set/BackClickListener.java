/*
 * Closes the AppSettingActivity it was given, through exitWithAnimation, on every click.
 */
package cn.cymevik.app.and.set;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	BackClickListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.exitWithAnimation();
	}
}
