/*
 * Loops on its own thread while the activity's autoFlipping flag is true, posting one auto flip
 * message to the activity handler every eight seconds, so the flip itself runs on the handler's
 * thread.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Message;

class AutoFlipThread extends Thread {

	final Top_NewsActivity activity;

	AutoFlipThread(Top_NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.autoFlipping) {
			try {
				sleep(8000);
				Message message = new Message();
				message.what = Top_NewsActivity.autoFlipMessage; // 自动翻页
				activity.handler.sendMessage(message);
			} catch (InterruptedException e) {
				// An interrupt during the sleep lands here; the loop then checks autoFlipping
				// again and ends once it is false.
				e.printStackTrace();
			}
		}
	}
}
