package cn.cymevik.app.and.CJnews;

import android.util.Log;

import cn.cymevik.app.and.lib.PageContentParser;

/**
 * Loads comment HTML, then puts it into the activity's WebView on the UI thread.
 */
class CommentLoadThread extends Thread
{
	final CommentActivity activity;
	
	CommentLoadThread(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.commentHtml = PageContentParser.parse(
				activity.pageUrl, "data", "comment");
		
		// WebView只能在UI线程中使用
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null base URL means relative links in the HTML do not resolve.
				activity.webView.loadDataWithBaseURL(null, activity.commentHtml,
						"text/html", "UTF-8", null);
				Log.i("scale===", String.valueOf(activity.webView.getScale()));
			}
		});
	}

}
