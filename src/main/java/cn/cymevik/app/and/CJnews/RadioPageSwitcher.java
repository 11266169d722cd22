/*
 * Maps the checked radio button of the tab news screen to a pager page: three named buttons select
 * pages 1, 2 and 3, and any other id falls back to page 0.
 */
package cn.cymevik.app.and.CJnews;

import android.widget.RadioGroup;

class RadioPageSwitcher implements RadioGroup.OnCheckedChangeListener {

	final TabNewsActivity activity;

	RadioPageSwitcher(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_war:
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.radio_official:
			activity.viewPager.setCurrentItem(2);
			break;
		case R.id.radio_videotape:
			activity.viewPager.setCurrentItem(3);
			break;
		default:
			activity.viewPager.setCurrentItem(0);
			break;
		}
	}
}
