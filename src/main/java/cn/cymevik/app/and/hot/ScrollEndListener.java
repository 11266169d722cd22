package cn.cymevik.app.and.hot;

import cn.cymevik.app.and.lib.ScrollBottomListener;
import cn.cymevik.app.and.lib.YzzScrollView;

class ScrollEndListener implements ScrollBottomListener {
	final HotNewsPage owner;
	ScrollEndListener(final HotNewsPage owner) {
		this.owner = owner;
	}	
	@Override
	public void onScrollBottom(final YzzScrollView refreshView) {
		// 如果加载条数大于10条，用户滑到逐渐时自动加载更多数据
		if (owner.newsCount > 10) {
			owner.moreView.performClick(); // 模拟点击
		}
	}
}
