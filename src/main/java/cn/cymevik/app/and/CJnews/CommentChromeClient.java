/*
 * Chrome client for the comment WebView that turns JavaScript alerts into app actions and drives
 * the progress bar. An alert whose whole text is digits is taken as a post id: it becomes both the
 * news pid and the reply target, commenting and replying are switched on, and the soft keyboard is
 * toggled. Any other alert text is shown as a long toast. Each alert is cancelled and reported as
 * handled, so the WebView shows no dialog of its own.
 */
package cn.cymevik.app.and.CJnews;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.regex.Pattern;

class CommentChromeClient extends WebChromeClient {

	final CommentActivity activity;

	CommentChromeClient(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// 只有整条消息是数字时才是pid
		Pattern pattern = Pattern.compile("[0-9]+");
		// matches() needs the whole text to be digits, so "123" counts but "id123" or an empty
		// message does not.
		boolean find = pattern.matcher(message).matches();
		if (find) {// 数字消息视为新闻pid
			activity.newsPid = message; // 获取pid
			activity.canComment = true; // 设置可评论
			activity.replyId = message; // 发送时回复该pid
			activity.isReplying = true;
			Log.i("NewsPid--------", activity.newsPid);
			activity.inputBox.setFocusable(true);
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			result.cancel();
		} else {
			System.out.println("///////////message alert=" + message);
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			result.cancel();
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress >= 100) {
			// Progress can reach 100 more than once per load; the comment page stays shown.
			activity.loadingFlipper.setDisplayedChild(1);
			System.out
					.println("/////////////加载完成，显示评论内容///////////");
		}
		// Scales the 0-100 web progress by 1000, e.g. 45 sets 45000, so the bar's maximum must be
		// on that scale to fill at full load.
		activity.progressBar.setProgress(progress * 1000);
	}

}
