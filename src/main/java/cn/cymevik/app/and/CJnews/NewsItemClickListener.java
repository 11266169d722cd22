/*
 * Opens a clicked news row. The row's view id is its position, which maps to an item in newsList
 * whose link decides the route. With no usable link or no network it only shows a toast. When
 * getCommentId returns "1" the link goes to the tab news handler as message 2; otherwise
 * NewsDetailActivity starts with the link and id.
 */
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

class NewsItemClickListener implements View.OnClickListener
{
	final NewsListView list;	
	NewsItemClickListener(NewsListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{//创建正文内容项被点击的项目监听器
		// NewsListAdapter sets each row's id to its position; the value goes into a static field
		// shared by every NewsListView.
		NewsListView.selectedPosition = v.getId();
		Log.i("OnItemClickPosition------",
				String.valueOf(NewsListView.selectedPosition));
		// With a headline row at position 0 (listType 1), news rows are shifted by one, so
		// position 3 reads newsList index 2.
		if (list.listType == 1) {
			list.newsUrl = ((NewsItem) list.newsList.get(NewsListView.selectedPosition - 1)).getLink();
		}else{
			list.newsUrl = ((NewsItem) list.newsList.get(NewsListView.selectedPosition)).getLink();
		}
		// A link equal to the two-character string of two double quotes counts as empty.
		if (list.newsUrl.equals("\"\"")
				|| !AppConfig.netAvailable) {
			Toast.makeText(list.activityGroup,
					"无法获取文章信息，您当前处于离线状态或新闻信息为空！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		list.newsId = AppHelper.getCommentId(
				list.newsUrl, false);

		Bundle bundle = new Bundle();
		bundle.putString("content_url", list.newsUrl);
		Log.d("aid", list.newsId);
		if (list.newsId.equals("1")) {
			list.loaderHandler = NetworkMonitor.getTabNewsHandler();
			Message msg = list.loaderHandler.obtainMessage(2);
			msg.setData(bundle);
			list.loaderHandler.sendMessage(msg);
		} else {// 处理正文ID存在的情况
			v.setBackgroundResource(R.color.little_gray);
			list.intent = new Intent(list.activityGroup,
					NewsDetailActivity.class);
			bundle.putString("aid", list.newsId);
			bundle.putInt("body", 1);
			list.intent.putExtras(bundle);
			list.activityGroup.startActivity(list.intent);
			// Posts 4 to the hot tab's handler after the detail screen starts, once that tab exists.
			if (NetworkMonitor.getHandler() != null)
				NetworkMonitor.getHandler().sendEmptyMessage(4);
		}
	}

}
