/*
 * Keeps the tab title bar in step with the pager. On each page selection it slides the cursor
 * strip from the previous tab slot to the new one, keeps it there, and refreshes the title
 * highlights; scroll callbacks do nothing.
 */
package cn.cymevik.app.and.CJnews;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 分页标题栏切换监听器
 * 
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabNewsActivity activity;

	IndicatorPageChangeListener(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// 动画效果: 从上次位置滑动到当前位置

		// 滑动条宽度+间距
		int width = activity.cursorOffset * 2 + activity.cursorWidth;
		// Slots are two offsets plus one cursor width apart: with offset 10 and width 60 a slot is
		// 80, so moving from index 1 to 3 animates x from 80 to 240.
		Animation anim = new TranslateAnimation(activity.currentIndex * width, width * index, 0, 0);

		// Updated only after the start position above has read the old index, and before the title
		// methods use the new one.
		activity.currentIndex = index;
		anim.setFillAfter(true);// 动画终止时停留在最后一帧~不然会回到没有执行之前的状态
		anim.setDuration(300);// 动画时间
		activity.cursorView.startAnimation(anim); // 开始动画
		activity.selectTitle(activity.currentIndex);
		activity.updateTitles(activity.currentIndex);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
