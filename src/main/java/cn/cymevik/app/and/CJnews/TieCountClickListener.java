/*
 * Opens the comments screen through the detail activity held by the ViewInitThread that created
 * this listener.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;

class TieCountClickListener implements View.OnClickListener
{
	
	final ViewInitThread viewInitThread;
	
	TieCountClickListener(ViewInitThread viewInitThread) {
		this.viewInitThread = viewInitThread;
	}

	@Override
	public void onClick(View v)
	{
		viewInitThread.activity.openComments();
	}

}
