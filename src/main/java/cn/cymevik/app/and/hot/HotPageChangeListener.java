/*
 * Reacts only to page selection. It slides the cursor from the old page to the new one, records
 * currentPage, syncs the radio tab and lets the activity reload the page if that page is flagged.
 */
package cn.cymevik.app.and.hot;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class HotPageChangeListener implements ViewPager.OnPageChangeListener {
    final HotActivity owner;

    HotPageChangeListener(HotActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int i) {
        // The step per page is the offset on both sides plus the cursor width. Example: an offset
        // of 90 and a width of 60 give 240, so moving from page 0 to page 2 animates from 0 to 480
        // pixels.
        int step = owner.cursorOffset * 2 + owner.cursorWidth; // 页卡1 -> 页卡2 偏移量
        System.out.println("///////////onPageSelected=" + i + "////////////////");
        Animation animation = new TranslateAnimation(step * owner.currentPage, step * i, 0, 0);
        owner.currentPage = i;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        owner.cursor.startAnimation(animation);
        // 同步标签选中状态并按需重新加载页面
        owner.setSelectedTab(owner.currentPage);
        owner.clearPageCache(owner.currentPage);
    }

}
