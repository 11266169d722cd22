package cn.cymevik.app.and.CJnews;

import cn.cymevik.app.and.lib.PageContentParser;

/**
 * 获取文章的tid和跟帖数, 跟帖数由handler的消息3显示
 */
class CommentCountThread extends Thread {

	final NewsDetailActivity activity;

	CommentCountThread(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// TidLoadThread also builds commentInfoUrl, which the count is read from.
		new TidLoadThread(activity).run();
		activity.commentCount = PageContentParser.fetchField(activity.commentInfoUrl, "count", "data");
		if (activity.commentCount != null) {
			NewsDetailActivity.progressHandler.sendEmptyMessage(3);
		}
	}
}
