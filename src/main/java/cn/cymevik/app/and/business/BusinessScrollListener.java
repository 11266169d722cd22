/*
 * A scroll to the bottom acts as a click on the load-more view, but only when the feed holds more
 * than ten items.
 */
package cn.cymevik.app.and.business;

import cn.cymevik.app.and.lib.OnScrollEndListener;
import cn.cymevik.app.and.lib.YzzScrollView;

class BusinessScrollListener implements OnScrollEndListener {
	 final BusinessNewsListView owner;

	BusinessScrollListener(BusinessNewsListView listView) {
		owner = listView;
	}

	@Override
	public void onScrollEnd(YzzScrollView view) {
		if (owner.totalCount > 10) {
			owner.loadMoreView.performClick();
		}
	}

}
