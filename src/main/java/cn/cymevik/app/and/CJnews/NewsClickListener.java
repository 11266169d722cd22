/*
 * Opens the detail screen for the news item on the flipper's displayed page, unless the touch that
 * ended in this click was a scroll or swipe.
 */
package cn.cymevik.app.and.CJnews;

import android.content.Intent;
import android.view.View;

import cn.cymevik.app.and.rss.ImageRssItem;

class NewsClickListener implements View.OnClickListener {

	final Top_NewsActivity activity;

	NewsClickListener(Top_NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Top_NewsActivity.newsList != null && !activity.touchMoved) {
			activity.selectedIndex = activity.flipper.getDisplayedChild();
			Intent intent = new Intent(activity, NewsDetailActivity.class);
			// The displayed child index is used as the newsList index, so list order must match
			// the flipper's child order.
			intent.putExtra("content_url",
					((ImageRssItem) Top_NewsActivity.newsList.get(activity.selectedIndex))
							.getLink());
			activity.startActivity(intent);
		}
		// Cleared after every click, so only the click ending a moved gesture is skipped.
		activity.touchMoved = false;
	}
}
