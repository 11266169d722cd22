/*
 * Long presses on the view it is attached to alternately hide and show the title, bottom and
 * comment bars. An even toggleCount before the press hides them and an odd one shows them, and
 * each press increments the count.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;

/**
 * 切换标题栏和评论按钮栏可见性
 *
 */
class ToggleVisibilityListener implements View.OnLongClickListener{
	
	private final NewsDetailActivity activity;

	ToggleVisibilityListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
	    //长按时切换标题栏和评论栏的可见性
		if(activity.toggleCount++%2==0){
		  activity.titleBar.setVisibility(View.GONE);
		  activity.bottomBar.setVisibility(View.GONE);
		  activity.commentBar.setVisibility(View.GONE);
		}
		else {
			activity.titleBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.commentBar.setVisibility(View.VISIBLE);
			System.out.println("/////////////////visible//////////////////////");
		}
		// Returning false leaves the long press unconsumed, so the view's other long-click
		// handling still runs.
		return false;
	}
}
