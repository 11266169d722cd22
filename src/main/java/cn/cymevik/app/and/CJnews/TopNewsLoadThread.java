/*
 * Prepares the focus flipper by binding its views, wiring the click handler and sizing it to the
 * stored screen width, then starts a cached fetch of the flash feed.
 */
package cn.cymevik.app.and.CJnews;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

class TopNewsLoadThread extends Thread {
	final Top_NewsActivity activity;

	TopNewsLoadThread(Top_NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// bindViews writes into the static viewHolder, which onCreate creates before running this.
		activity.bindViews();
		activity.flipper.setLongClickable(true);
		activity.flipper.setOnClickListener(activity.clickListener);

		activity.setFlipperHeight(AppConfig.screenWidth);

		AppHelper.fetchUrlWithCache(activity.flashUrl,
				activity.handler, true, 0);
	}
}
