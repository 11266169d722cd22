/*
 * Calls the activity's goBack only when the clicked view has the id btn_newscontent_back; every
 * other id is ignored.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
	final NewsDetailActivity activity;
	
	BackButtonListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.btn_newscontent_back:
			activity.goBack();
			break;

		default:
			break;
		}
	}

}
