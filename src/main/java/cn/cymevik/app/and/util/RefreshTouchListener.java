/*
 * Turns a WebView that failed to load into a tap-to-retry target: a press swaps in the pressed
 * image, and lifting the finger refetches the page with PageContentParser and loads it if content
 * came back. Once loaded is true, every event is ignored.
 */
package cn.cymevik.app.and.util;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.PageContentParser;

class RefreshTouchListener implements View.OnTouchListener {
	boolean loaded;
	private final WebView webView;
	private final String url;
	
	RefreshTouchListener(WebView webView, String url) {
		this.webView = webView;
		this.url = url;
		loaded = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if(!loaded) {
				webView.setBackgroundResource(R.drawable.clicked_refresh);
			}
			break;
		case MotionEvent.ACTION_UP:
			if(!loaded) {
				webView.setBackgroundResource(R.drawable.click_refresh);
				PageContentParser pParser = new PageContentParser(url);
				String content = pParser.getContent();
				String head = pParser.getHead();
				// An empty fetch leaves loaded false, so the next tap tries again.
				if (content != null && !content.equals("")) {
					loaded = true;
					webView.setBackgroundColor(Color.argb(0xff, 0xff, 0xff, 0xff));
					webView.setBackgroundResource(0);
					webView.loadDataWithBaseURL(url, head + content, "text/html","UTF-8", null);
				} 
			}
			break;
		default:
			if(!loaded) {
				webView.setBackgroundResource(R.drawable.click_refresh);
			}
			break;
		}
		
		// Returning false leaves the event to the WebView's own handling.
		return false;
	}
}
