package cn.cymevik.app.and.hot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

// 消息处理机制，数据加载完毕后再UI上进行处理
class NewsHandler extends Handler {
	final HotNewsListView owner;
	NewsHandler(HotNewsListView owner) {
		this.owner = owner;
	}

	/**
	 * Runs on the thread that owns this handler's looper, so the owner's views can be changed
	 * here; what=1 is the first load, what=2 a manual refresh, what=-1 a load failure.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.newsList = (List<NewsItem>) msg.obj;
			owner.totalCount = owner.newsList.size();
			// The post-increment compares the old value, which starts at 1, so message 4 is sent
			// only on the page's first first-load message.
			if (owner.loadCount++ == 1) {
				NetworkMonitor.getHandler().sendEmptyMessage(4);
			}
			owner.allLoaded = AppHelper.hideIfSmall(owner.totalCount, owner.loadMoreView);
			System.out.println("=============拿到接口list信息了============");
			owner.newsAdapter = new NewsAdapter(owner);
			owner.innerLayout.setAdapter(owner.newsAdapter);
			if (!owner.allLoaded) {
				owner.innerLayout.addView(owner.loadMoreView);
			}
			break;
		case 2:
			if (owner.newsList != null && !owner.newsList.toString().equals("[]")) {
				// Index 0 is kept; the visibleCount rows after it are removed before the new list
				// is shown.
				owner.innerLayout.removeViews(1, owner.visibleCount);
			}
			owner.newsList = (List<NewsItem>) msg.obj;
			owner.totalCount = owner.newsList.size();
			// The result is not stored, so allLoaded keeps its value from the first load.
			AppHelper.hideIfSmall(owner.totalCount, owner.loadMoreView);
			owner.innerLayout.setAdapter(owner.newsAdapter);
			System.out.println("=============手动刷新============");
			break;
		case -1:
			Toast.makeText(owner.activity, R.string.load_fiel_prompt,
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
