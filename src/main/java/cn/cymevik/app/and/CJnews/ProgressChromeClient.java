/*
 * Watches the article web view's load progress; at 100 it captures the page for sharing and
 * cancels the progress dialog NewsHandler opened, if one exists.
 */
package cn.cymevik.app.and.CJnews;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度显示
 *
 */
class ProgressChromeClient extends WebChromeClient{

	private final NewsDetailActivity activity;

	ProgressChromeClient(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.capturePage(); // 页面载入完成后截图, 供分享保存
		}
		if (newProgress==100 && activity.progressDialog != null) {
			activity.progressDialog.cancel();
			}  		
	}
}
