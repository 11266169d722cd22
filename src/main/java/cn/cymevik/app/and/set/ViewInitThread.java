package cn.cymevik.app.and.set;

import android.widget.Button;
import android.widget.ImageButton;

import cn.cymevik.app.and.CJnews.R;

/**
 * Finds and wires the update, feedback, guide, back, about and share buttons; onCreate runs it in
 * place, on the UI thread, after setContentView, so findViewById can resolve them.
 */
class ViewInitThread extends Thread {
	private final AppSettingActivity activity;

	ViewInitThread(AppSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		/** 检查更新按钮 */
		activity.updateButton = (Button) activity.findViewById(R.id.but_update);
		activity.feedbackButton = (Button) activity.findViewById(R.id.but_submit_idea);
		activity.feedbackButton.setOnClickListener(activity.feedbackClickListener);
		activity.updateButton.setOnClickListener(activity.updateClickListener);
		activity.guideButton = (Button) activity.findViewById(R.id.but_app_guide);
		activity.backButton = (ImageButton) activity.findViewById(R.id.btn_setting_back);
		activity.backButton.setOnClickListener(activity.backClickListener);
		activity.aboutButton = (Button) activity.findViewById(R.id.but_about);
		activity.shareButton = (Button) activity.findViewById(R.id.but_share_detail);
		// About, guide and share share one listener that tells them apart by view id.
		activity.shareButton.setOnClickListener(activity.menuClickListener);
		activity.aboutButton.setOnClickListener(activity.menuClickListener);
		activity.guideButton.setOnClickListener(activity.menuClickListener);
	}
}
