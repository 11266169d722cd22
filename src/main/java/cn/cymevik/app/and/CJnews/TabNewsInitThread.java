/*
 * Sets up the tab news screen: takes the local activity manager, queues the page data loader on
 * the handler, wires the radio group and settings button, loads settings and the Wi-Fi state, then
 * builds the pages.
 */
package cn.cymevik.app.and.CJnews;

import android.widget.ImageButton;
import android.widget.RadioGroup;

import cn.cymevik.app.and.set.AppSettingActivity;

class TabNewsInitThread extends Thread {

	final TabNewsActivity activity;

	TabNewsInitThread(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.activityManager = activity.getLocalActivityManager();
		// post only queues the loader on the handler's thread; it does not run inside this method.
		activity.handler.post(activity.dataLoadTask);
		activity.radioGroup = (RadioGroup) activity
				.findViewById(R.id.news_activity_radiogroup);
		// Sets the first radio child's selected view state only; it does not check it, and the
		// change listener is attached afterwards, so no page switch fires here.
		activity.radioGroup.getChildAt(0).setSelected(true);
		activity.radioGroup
				.setOnCheckedChangeListener(activity.radioCheckListener);
		activity.settingButton = (ImageButton) activity
				.findViewById(R.id.app_set);
		activity.settingButton.setOnClickListener(activity.settingClickListener);// 绑定事件
		activity.initSettings();
		AppSettingActivity.wifiConnected = activity.isWifiConnected();
		activity.initPages();
		a.a.a.b.a(10);
		a.a.a.b.a(activity, "focus_id", "焦点");
	}
}
