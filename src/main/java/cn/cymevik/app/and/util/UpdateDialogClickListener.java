/*
 * Handles the two buttons of the dialog from AppHelper.showOpenUrlDialog: the positive one opens
 * url with ACTION_VIEW, and the negative one dismisses the dialog.
 */
package cn.cymevik.app.and.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

	private final String url;
	private final Activity activity;

	UpdateDialogClickListener(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button index, such as neutral, does nothing.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
			break;
		}
		case DialogInterface.BUTTON_NEGATIVE: {
			dialog.dismiss();
			break;
		}
		}
	}

}
