/*
 * Pages a ViewPager over a list of views owned by the caller. instantiateItem adds the view at the
 * given position to the pager and returns that view as the page key, and isViewFromObject matches
 * keys by identity.
 */
package cn.cymevik.app.and.lib;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 以视图列表为页面的适配器; the count is read from the list each time, so pages added later
 * are shown.
 */
public class NewsPagerAdapter extends PagerAdapter {
	private final List views;

	public NewsPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// After changing the list, callers must call notifyDataSetChanged, as
		// TabNewsActivity.refreshPages does.
		return views.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		// The view itself is the key that isViewFromObject compares with ==.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
