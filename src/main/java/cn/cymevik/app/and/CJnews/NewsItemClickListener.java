package cn.cymevik.app.and.CJnews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

/**
 * Opens the tapped news item, either through the tab handler or as a detail activity.
 */
class NewsItemClickListener implements View.OnClickListener
{
	final NewsListView activity;	
	NewsItemClickListener(NewsListView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{//创建正文内容项被点击的项目监听器
		NewsListView.selectedPosition = v.getId();
		Log.i("OnItemClickPosition------",
				String.valueOf(NewsListView.selectedPosition));
		// With a headline, view ids are one ahead of list indices; id 1 maps to item 0.
		if (activity.listType == 1) {
			activity.newsUrl = ((NewsItem) activity.newsList.get(NewsListView.selectedPosition - 1)).getLink();
		}else{
			activity.newsUrl = ((NewsItem) activity.newsList.get(NewsListView.selectedPosition)).getLink();
		}
		// A link of two literal quote characters marks an empty item.
		if (activity.newsUrl.equals("\"\"")
				|| !AppConfig.netAvailable) {
			Toast.makeText(activity.activityGroup,
					"无法获取文章信息，您当前处于离线状态或新闻信息为空！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		activity.newsId = AppHelper.getCommentId(
				activity.newsUrl, false);

		Bundle bundle = new Bundle();
		bundle.putString("content_url", activity.newsUrl);
		Log.d("aid", activity.newsId);
		// Comment id "1" means there is no article body, so the URL goes to the tab handler as
		// message 2.
		if (activity.newsId.equals("1")) {
			activity.loaderHandler = NetworkMonitor.getTabNewsHandler();
			Message msg = activity.loaderHandler.obtainMessage(2);
			msg.setData(bundle);
			activity.loaderHandler.sendMessage(msg);
		} else {// 处理正文ID存在的情况
			// Marks the row as read before opening the detail screen.
			v.setBackgroundResource(R.color.little_gray);
			activity.intent = new Intent(activity.activityGroup,
					NewsDetailActivity.class);
			bundle.putString("aid", activity.newsId);
			bundle.putInt("body", 1);
			activity.intent.putExtras(bundle);
			activity.activityGroup.startActivity(activity.intent);
			// Posts 4 to the hot tab's handler after the detail screen starts, once that tab exists.
			if (NetworkMonitor.getHandler() != null)
				NetworkMonitor.getHandler().sendEmptyMessage(4);
		}
	}

}
