/*
 * Moves the pager to page 0, 1 or 2 when the day, week or month radio button is checked, and
 * ignores other ids. The page change then reaches HotPageChangeListener, which moves the cursor
 * and syncs the selected tab.
 */
package cn.cymevik.app.and.hot;

import android.widget.RadioGroup;

import cn.cymevik.app.and.CJnews.R;

// 标签选择事件监听器
class HotRadioListener implements RadioGroup.OnCheckedChangeListener {
    final HotActivity owner;

    HotRadioListener(HotActivity activity) {
        owner = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.radio_day_hot:
            owner.viewPager.setCurrentItem(0);
            break;

        case R.id.radio_week_hot:
            owner.viewPager.setCurrentItem(1);
            break;

        case R.id.radio_month_hot:
            owner.viewPager.setCurrentItem(2);
            break;
        default:
        }
    }
}
