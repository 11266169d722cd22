/*
 * Dismisses a dialog when it is cancelled; AppHelper.showOpenUrlDialog attaches it.
 */
package cn.cymevik.app.and.util;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
