package cn.cymevik.app.and.CJnews;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Receives loader results: 1 initial list, 2 refreshed list, -1 load failure.
 */
class NewsListHandler extends Handler
{
	final NewsListView activity;
	
	NewsListHandler(NewsListView activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 显示下载的新闻内容
			activity.newsList = (List) msg.obj;
			activity.totalCount = activity.newsList.size();
			// The first result sets the global downloading flag and closes the startup progress
			// dialog.
			if (!AppConfig.isDownloading) {
				AppConfig.isDownloading = true;
				if (AppHelper.getProgressDialog() != null)
					AppHelper.getProgressDialog().cancel();
			}
			// The load-more view is attached only when hideIfSmall returns false.
			activity.hasMoreItems = AppHelper.hideIfSmall(
					activity.totalCount,
					activity.loadMoreView);

			activity.adapter = new NewsListAdapter(activity);
			activity.innerLayout.setAdapter(activity.adapter);
			if (!activity.hasMoreItems) {
				activity.innerLayout
						.addView(activity.loadMoreView);
			}
			break;
		case 2:
			if (activity.newsList != null) {
				// Keeps the pull header and removes the rows the old list shows after it, the
				// headline row included.
				activity.innerLayout.removeViews(1,
						activity.adapter.getCount());// 清除原有显示的数据
			}
			activity.newsList = (List) msg.obj;
			activity.totalCount = activity.newsList.size();
			AppHelper.hideIfSmall(
					activity.totalCount,
					activity.loadMoreView);
			NewsListView.listReady = true;
			// 清除原有缓存的新闻视图
			activity.viewCache = new WeakHashMap();
			activity.adapter = new NewsListAdapter(activity);
			// An empty result leaves the layout without an adapter.
			if (activity.adapter.getCount() != 0) {// 确认有新闻数据
				activity.innerLayout
						.setAdapter(activity.adapter);
			}
			break;
		case -1:
			Toast.makeText(activity.activityGroup,
					R.string.load_fiel_prompt, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
