/*
 * Opens an article when a list row is clicked. The row's view id is its index in newsList, set by
 * the adapter, and gives the article link. When offline, or when the link is two quote characters,
 * only a toast is shown. Otherwise AppHelper.getCommentId picks the route. "1" sends the link as
 * message 3 to the handler registered with NetworkMonitor, which HotHandler answers with an
 * open-link dialog once HotActivity has registered it; before that the dialog is shown here. Any
 * other id opens NewsDetailActivity with the link, the id and body flag 2.
 */
package cn.cymevik.app.and.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.NewsDetailActivity;
import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

//文章列表点击监听器
class BusinessItemClickListener implements View.OnClickListener {

	final BusinessNewsListView owner;

	BusinessItemClickListener(BusinessNewsListView listView) {
		owner = listView;
	}

	@Override
	public void onClick(View v) {
		BusinessNewsListView.selectedPosition = v.getId();
		Log.i("OnItemClickPosition------",String.valueOf(v.getId()));
		owner.currentUrl = ((NewsItem) owner.newsList.get(BusinessNewsListView.selectedPosition)).getLink();
		if (owner.currentUrl.equals("\"\"") || !AppConfig.netAvailable) {
			Toast.makeText(
					owner.activity,
					"无法获取文章信息，您当前处于离线状态或新闻信息为空！", Toast.LENGTH_LONG)
					.show();
		}else {
			// 文章链接非空获取文章的跟帖
			owner.currentAid = AppHelper.getCommentId(owner.currentUrl, false);
			Bundle extra = new Bundle();
			extra.putString("content_url", owner.currentUrl);// 文章链接
			// The link is put into the bundle before this branch, so both routes carry
			// content_url.
			if (owner.currentAid.equals("1") && NetworkMonitor.getHandler() == null) {
				// The hot tab has not been opened yet, so its handler is not there to ask.
				AppHelper.showOpenUrlDialog(owner.currentUrl, owner.activity, R.string.msg);
			} else if (owner.currentAid.equals("1")) {
				owner.messageHandler = NetworkMonitor.getHandler();
				Message msg = owner.messageHandler.obtainMessage(3);
				msg.setData(extra);
				owner.messageHandler.sendMessage(msg);
			} else {
				// Greys the clicked row before the detail screen opens, marking it as read.
				v.setBackgroundResource(R.color.little_gray);
				
				Intent intent = new Intent(owner.activity, NewsDetailActivity.class);
				Log.d("aid", owner.currentAid);
				extra.putString("aid", owner.currentAid);// 跟帖ID
				extra.putInt("body", 2);// 文章跟帖标识
				intent.putExtras(extra);
				owner.activity.startActivity(intent);
			}
		}

	}

}
