/*
 * Tracks the selected guide page. It stores the position in currentPage, shows startButton only
 * from index 4 on, and marks the matching indicator as focused while resetting the others.
 */
package cn.cymevik.app.and.CJnews;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
	final GuideViewActivity activity;
	
	GuidePageChangeListener(GuideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override 
	public void onPageSelected(int position) {  
		activity.currentPage =  position;
		// Positions 0 to 3 hide the start button; selecting position 4 or higher shows it.
		if(activity.currentPage < 4 ){
			activity.startButton.setVisibility(View.GONE);
		}else{
			activity.startButton.setVisibility(View.VISIBLE);
		}
		System.out.println("////////page local////////"+position);
		// position must be a valid index into indicators, or indicators[position] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < activity.indicators.length; i++) {  
			activity.indicators[position].setBackgroundResource(R.drawable.page_indicator_focused);  
			if (position != i) {  
				activity.indicators[i].setBackgroundResource(R.drawable.page_indicator);  
			}  
		}
	}

}
