/*
 * Receives news list results on the handler's thread and rebuilds the display. Message 1 is the
 * first load: it stores the list, cancels the progress dialog once, sets a new adapter, and
 * appends the load-more view when hideIfSmall returns false. Message 2 is a refresh: it removes
 * the old rows, swaps in the new list, clears viewCache and sets the adapter only when it has
 * rows. Message -1 shows a load-failure toast.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;
import java.util.WeakHashMap;

class NewsListHandler extends Handler
{
	final NewsListView list;
	
	NewsListHandler(NewsListView list) {
		this.list = list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 显示下载的新闻内容
			list.newsList = (List) msg.obj;
			list.totalCount = list.newsList.size();
			// Setting isDownloading here means the progress dialog is cancelled only for the first
			// result.
			if (!AppConfig.isDownloading) {
				AppConfig.isDownloading = true;
				if (AppHelper.getProgressDialog() != null)
					AppHelper.getProgressDialog().cancel();
			}
			list.hasMoreItems = AppHelper.hideIfSmall(
					list.totalCount,
					list.loadMoreView);

			list.adapter = new NewsListAdapter(list);
			list.innerLayout.setAdapter(list.adapter);
			if (!list.hasMoreItems) {
				list.innerLayout
						.addView(list.loadMoreView);
			}
			break;
		case 2:
			if (list.newsList != null) {
				// Keeps the pull header and removes the rows the old list shows after it, the
				// headline row included.
				list.innerLayout.removeViews(1,
						list.adapter.getCount());// 清除原有显示的数据
			}
			list.newsList = (List) msg.obj;
			list.totalCount = list.newsList.size();
			AppHelper.hideIfSmall(
					list.totalCount,
					list.loadMoreView);
			NewsListView.listReady = true;
			// 清除原有缓存的新闻视图
			list.viewCache = new WeakHashMap();
			list.adapter = new NewsListAdapter(list);
			if (list.adapter.getCount() != 0) {// 确认有新闻数据
				list.innerLayout
						.setAdapter(list.adapter);
			}
			break;
		case -1:
			Toast.makeText(list.activityGroup,
					R.string.load_fiel_prompt, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
