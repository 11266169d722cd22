/*
 * Routes clicks from the about, guide and share buttons to the matching screen by comparing view
 * ids.
 */
package cn.cymevik.app.and.set;

import android.content.Intent;
import android.view.View;

import cn.cymevik.app.and.CJnews.GuideViewActivity;

class MenuClickListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	MenuClickListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// This reads aboutButton and guideButton, so ViewInitThread must have set both before any
		// click arrives.
		if (v.getId() == activity.aboutButton.getId()) {
			Intent aboutIntent = new Intent(activity,
					AboutActivity.class);
			activity.startActivity(aboutIntent);
		} else if (v.getId() == activity.guideButton.getId()) {
			Intent guideIntent = new Intent(activity,
					GuideViewActivity.class);
			activity.startActivity(guideIntent);
		} else {
			// Every other id falls through to the share screen.
			System.out.println("????????????????????????"
					+ activity.getApplicationContext().getFilesDir()
							.getAbsolutePath());
			Intent shareIntent = new Intent(activity, ShareQRActivity.class);
			activity.startActivity(shareIntent);
		}
	}
}
