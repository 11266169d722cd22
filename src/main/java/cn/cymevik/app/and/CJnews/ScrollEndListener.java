/*
 * When the scroll view reaches its end and more than 10 items exist, clicks the load-more view so
 * LoadMoreListener runs.
 */
package cn.cymevik.app.and.CJnews;

import cn.cymevik.app.and.lib.OnScrollEndListener;
import cn.cymevik.app.and.lib.YzzScrollView;

//列表滚动至底部自动加载更多
class ScrollEndListener implements OnScrollEndListener
{
	final NewsListView list;
	
	ScrollEndListener(NewsListView list) {
		this.list = list;
	}

	@Override
	public void onScrollEnd(YzzScrollView view)
	{//手动触发点击新闻载入更多事件
		if (list.totalCount > 10) {
			list.loadMoreView.performClick();
		}
	}

}
