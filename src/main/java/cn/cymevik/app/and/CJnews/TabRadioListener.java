/*
 * Switches the main TabHost to the tab whose tag matches the checked radio button: news, pictures,
 * hot or businessNews. Any other id leaves the current tab unchanged, and the tags must match
 * those given when the tabs are added.
 */
package cn.cymevik.app.and.CJnews;

import android.widget.RadioGroup;

class TabRadioListener implements RadioGroup.OnCheckedChangeListener {

	final YezizhunewsActivity activity;

	TabRadioListener(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_news:
			activity.tabHost.setCurrentTabByTag("news");
			break;
		case R.id.radio_pictures:
			activity.tabHost.setCurrentTabByTag("pictures");
			break;
		case R.id.radio_hot:
			activity.tabHost.setCurrentTabByTag("hot");
			break;
		case R.id.radio_business:
			activity.tabHost.setCurrentTabByTag("businessNews");
			break;
		default:
			break;
		}
	}
}
