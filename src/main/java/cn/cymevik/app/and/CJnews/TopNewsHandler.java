/*
 * Handles messages for the focus news screen: codes 1 and 2 both pass a news list to
 * handleNewsMessage, and the auto flip code steps one page in the direction of the last fling.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Handler;
import android.os.Message;

public class TopNewsHandler extends Handler {

	final Top_NewsActivity activity;

	public TopNewsHandler(Top_NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			activity.handleNewsMessage(msg);
			break;

		case 2:
			activity.handleNewsMessage(msg);
			break;

		case Top_NewsActivity.autoFlipMessage:// 自动翻页
			if (activity.flipForward) {
				activity.showNextPage();
			} else {
				activity.showPreviousPage();
			}
			break;

		default:
			break;
		}
	}
}
