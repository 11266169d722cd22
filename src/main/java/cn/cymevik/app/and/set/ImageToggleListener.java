package cn.cymevik.app.and.set;

import android.view.View;

import cn.cymevik.app.and.CJnews.R;

class ImageToggleListener implements View.OnClickListener {
	private final AppSettingActivity activity;

	ImageToggleListener(AppSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Flips noImgMode, updates the icon in the reversed sense used by onCreate, and saves both
		// switches.
		if (activity.noImgMode) {
			activity.noImgMode = false;
			activity.noImgButton.setImageResource(R.drawable.on);
			activity.saveImageSettings(activity.saveFlowKey, activity.saveFlow,
					activity.noImgKey,
					activity.noImgMode);
		} else {
			activity.noImgMode = true;
			activity.noImgButton.setImageResource(R.drawable.off);
			activity.saveImageSettings(activity.saveFlowKey, activity.saveFlow,
					activity.noImgKey,
					activity.noImgMode);
			// 只在首次切换时加载一次图片
			if (!activity.imagesPreloaded && activity.loadCount++ == 1) {
				System.out.println("loadImageOnlyOne="
						+ activity.loadCount);
				activity.loadNewsImages();
			}
		}
	}
}
