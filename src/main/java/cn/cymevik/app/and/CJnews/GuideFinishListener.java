/*
 * Finishes the guide activity on a click of any view it is attached to.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;

class GuideFinishListener implements View.OnClickListener
{
	final GuideViewActivity activity;
	
	GuideFinishListener(GuideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
