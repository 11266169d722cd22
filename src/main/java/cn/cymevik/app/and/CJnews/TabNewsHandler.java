/*
 * Handles messages for the tab news screen: code 1 closes the shared progress dialog, 2 offers to
 * open the content_url string carried in the message bundle, 3 rebuilds the pages, and any other
 * code is ignored.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Handler;
import android.os.Message;

import cn.cymevik.app.and.util.AppHelper;

public final class TabNewsHandler extends Handler {

	final TabNewsActivity activity;

	public TabNewsHandler(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			AppHelper.getProgressDialog().cancel();
			break;
		case 2:
			AppHelper.showOpenUrlDialog(
					(String) msg.getData().get("content_url"),
					activity, R.string.msg);
			break;
		case 3:
			activity.refreshPages();
			break;
		default:
			break;
		}
	}
}
