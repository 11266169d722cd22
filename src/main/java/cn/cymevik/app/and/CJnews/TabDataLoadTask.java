/*
 * Fills pager slots 1 to 3 of the tab news screen with one feed list view and two web views. It
 * inserts by index, so pageViews must already hold at least one entry, or the first add throws
 * IndexOutOfBoundsException.
 */
package cn.cymevik.app.and.CJnews;

import cn.cymevik.app.and.util.AppHelper;

class TabDataLoadTask implements Runnable {

	final TabNewsActivity activity;

	TabDataLoadTask(TabNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pageViews.add(1, activity.createListView(
				"http://common.newsapp.example/app/cj2014/tuji.xml", "two", 2));
		activity.pageViews.add(2, AppHelper.createWebView(activity,
				"http://m.newsapp.example/news/domestic/201407-842453.shtml"));
		activity.pageViews.add(3, AppHelper.createWebView(activity,
				"http://m.newsapp.example/news/domestic/201407-842531.shtml"));
	}
}
