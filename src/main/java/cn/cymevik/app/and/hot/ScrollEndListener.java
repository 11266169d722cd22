/*
 * When the scroll view reports it has reached its end and more than 10 items are loaded, clicks
 * the load-more view in code, as a tap would.
 */
package cn.cymevik.app.and.hot;

import cn.cymevik.app.and.lib.OnScrollEndListener;
import cn.cymevik.app.and.lib.YzzScrollView;

class ScrollEndListener implements OnScrollEndListener {
	final HotNewsListView owner;
	ScrollEndListener(final HotNewsListView owner) {
		this.owner = owner;
	}	
	@Override
	public void onScrollEnd(final YzzScrollView refreshView) {
		// 如果加载条数大于10条，用户滑到逐渐时自动加载更多数据
		if (owner.totalCount > 10) {
			owner.loadMoreView.performClick(); // 模拟点击
		}
	}
}
