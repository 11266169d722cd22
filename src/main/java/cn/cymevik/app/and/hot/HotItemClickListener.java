/*
 * Opens a hot article when a row is clicked. The row's view id is its index in newsList and gives
 * the link. When offline, or when the link is two quote characters, only a toast is shown.
 * Otherwise AppHelper.getCommentId decides the route. "1" sends message 3 with the link to the
 * handler from NetworkMonitor, which is HotHandler and shows an open-link dialog. Any other id
 * starts NewsDetailActivity with the link, the comment id and body flag 2.
 */
package cn.cymevik.app.and.hot;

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

// 文章列表点击监听器
class HotItemClickListener implements View.OnClickListener {

    final HotNewsListView owner;

    HotItemClickListener(HotNewsListView listView) {
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        HotNewsListView.selectedPosition = v.getId();
        Log.i("OnItemClickPosition------", String.valueOf(v.getId()));
        owner.currentUrl = ((NewsItem) owner.newsList.get(HotNewsListView.selectedPosition)).getLink();
        if (owner.currentUrl.equals("\"\"") || !AppConfig.netAvailable) {
            Toast.makeText(owner.activity, "无法获取文章信息，您当前处于离线状态或新闻信息为空！", Toast.LENGTH_LONG).show();
        } else {
            // 文章链接非空获取文章的跟帖
            owner.currentAid = AppHelper.getCommentId(owner.currentUrl, false);
            Bundle extra = new Bundle();
            extra.putString("content_url", owner.currentUrl);// 文章链接
            // The bundle already holds content_url, so the dialog route and the detail route both
            // receive the link.
            if (owner.currentAid.equals("1")) {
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
