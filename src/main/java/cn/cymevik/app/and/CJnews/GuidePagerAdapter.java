/*
 * Pager adapter over the activity's pageViews list. For each position it adds the stored view
 * itself to the ViewPager and returns that view as the page key. This lets isViewFromObject
 * compare by identity, and lets destroyItem remove the same view.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter
{

	final GuideViewActivity activity;
	
	GuidePagerAdapter(GuideViewActivity activity) {
		this.activity = activity;
	}

	@Override  
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override  
	public int getItemPosition(Object object) {  
	return super.getItemPosition(object);  
	}  

	@Override  
	public void destroyItem(View container, int position, Object object) {  
		((ViewPager) container).removeView((View) activity.pageViews.get(position));  

	}  

	@Override  
	public void finishUpdate(View container) {  
	}  

	/**
	 * Views are taken from pageViews rather than inflated, so the list must already hold every
	 * page the pager asks for.
	 */
	@Override  
	public Object instantiateItem(View container, int position) {  

		((ViewPager) container).addView((View) activity.pageViews.get(position));  
	return activity.pageViews.get(position);  
	}
	
	@Override  
	public boolean isViewFromObject(View view, Object obj) {  
	return view == obj;  
	}  

	/**
	 * No pager state is saved, and restoreState ignores what it receives.
	 */
	@Override  
	public Parcelable saveState() {  
	return null;  
	}  

	@Override  
	public void startUpdate(View container) {  
	}  

	@Override  
	public void restoreState(Parcelable state, ClassLoader loader) {  

	}  


}
