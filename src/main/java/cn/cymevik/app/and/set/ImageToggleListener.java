/*
 * Flips the shared showImages flag on each click of the no-image switch, updates the icon, and
 * persists both switches.
 */
package cn.cymevik.app.and.set;

import android.view.View;

import cn.cymevik.app.and.CJnews.R;

class ImageToggleListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	ImageToggleListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Flips showImages, sets the no-image icon to match (off while images are shown), and saves both
		// switches.
		if (activity.showImages) {
			activity.showImages = false;
			activity.noImgButton.setImageResource(R.drawable.on);
			activity.saveImageSettings(activity.saveFlowKey, activity.saveFlow,
					activity.noImgKey,
					activity.showImages);
		} else {
			activity.showImages = true;
			activity.noImgButton.setImageResource(R.drawable.off);
			activity.saveImageSettings(activity.saveFlowKey, activity.saveFlow,
					activity.noImgKey,
					activity.showImages);
			// 只在首次切换时加载一次图片
			if (!activity.imagesPreloaded && activity.loadCount++ == 1) {
				System.out.println("loadImageOnlyOne="
						+ activity.loadCount);
				activity.loadNewsImages();
			}
		}
	}
}
