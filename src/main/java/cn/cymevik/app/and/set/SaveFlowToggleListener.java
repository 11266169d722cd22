/*
 * Flips the shared saveFlow switch on each click, updates its icon, and persists both switches.
 */
package cn.cymevik.app.and.set;

import android.view.View;

import cn.cymevik.app.and.CJnews.R;

class SaveFlowToggleListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	SaveFlowToggleListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		a.a.a.b.a(
				activity, "SaveFlow_id", "2G/3G下不下载图片按钮被点击");
		if (activity.saveFlow) {
			activity.saveFlow = false;
			activity.saveFlowButton
					.setImageResource(R.drawable.off);
			activity.saveImageSettings(activity.saveFlowKey,
					activity.saveFlow, activity.noImgKey,
					activity.showImages);
			// Turning save-flow off loads the images once; loadNewsImages marks them as preloaded
			// so later toggles skip it.
			if (!activity.imagesPreloaded) {
				// If showImages is off, loadNewsImages loads nothing and leaves imagesPreloaded
				// false, so the next time save-flow is turned off it tries again.
				activity.loadNewsImages();
			}
		} else {
			activity.saveFlow = true;
			// Turning it on loads nothing. From then on, loadNewsImages skips loading unless
			// wifiConnected is true.
			activity.saveFlowButton.setImageResource(R.drawable.on);
			activity.saveImageSettings(activity.saveFlowKey,
					activity.saveFlow, activity.noImgKey,
					activity.showImages);
		}
	}
}
