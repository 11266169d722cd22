package cn.cymevik.app.and.CJnews;

import android.view.View;

/**
 * 切换标题栏和评论按钮栏可见性
 *
 */
class ToggleVisibilityListener implements View.OnLongClickListener{
	
	private final NewsDetailActivity outer;

	ToggleVisibilityListener(NewsDetailActivity outer) {
		this.outer = outer;
	}

	@Override
	public boolean onLongClick(View v) {
	    //长按时切换标题栏和评论栏的可见性
		if(outer.toggleCount++%2==0){
		  outer.titleBar.setVisibility(View.GONE);
		  outer.bottomBar.setVisibility(View.GONE);
		  outer.commentBar.setVisibility(View.GONE);
		}
		else {
			outer.titleBar.setVisibility(View.VISIBLE);
			outer.bottomBar.setVisibility(View.VISIBLE);
			outer.commentBar.setVisibility(View.VISIBLE);
			System.out.println("/////////////////visible//////////////////////");
		}
		// Returning false leaves the long press unconsumed, so other handlers on the view still
		// see it.
		return false;
	}
}
