/*
 * Hands the WebView to the curtain view's showCurtain each time page progress reports 100 or more;
 * lower progress values are ignored.
 */
package cn.cymevik.app.and.CJnews;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.cymevik.app.and.lib.CurtainView;

class CurtainChromeClient extends WebChromeClient {

	final TabNewsActivity activity;

	private final CurtainView curtain;

	CurtainChromeClient(TabNewsActivity activity, CurtainView curtain) {
		this.activity = activity;
		this.curtain = curtain;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress >= 100) {
			curtain.showCurtain(view);
		}
	}
}
