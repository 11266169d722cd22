/*
 * Opens the app settings screen from the tab news activity; the clicked view is ignored, so any
 * view this listener is set on does the same.
 */
package cn.cymevik.app.and.CJnews;

import android.content.Intent;
import android.view.View;

import cn.cymevik.app.and.set.AppSettingActivity;

class SettingClickListener implements View.OnClickListener {

	final TabNewsActivity activity;

	SettingClickListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AppSettingActivity.class);
		activity.startActivity(intent);
	}
}
