/*
 * Dialog button listener that only cancels the dialog it belongs to; the activity reference is
 * stored but not read.
 */
package cn.cymevik.app.and.CJnews;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
	final YezizhunewsActivity activity;
	
	DialogCancelListener(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

}
