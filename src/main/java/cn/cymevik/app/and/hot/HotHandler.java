/*
 * Message handler of the hot screen, shared through NetworkMonitor. Message 1 builds the week and
 * month pages, 3 shows a dialog offering the content_url from the message data, and 4 cancels the
 * progress dialog. Other codes are ignored.
 */
package cn.cymevik.app.and.hot;

import android.os.Handler;
import android.os.Message;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.util.AppHelper;

public final class HotHandler extends Handler {

    final HotActivity owner;

    public HotHandler(HotActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // 初始化周、月两个Tab页
        case 1:
            owner.weekPage = new HotNewsListView(owner, "http://feeds.newsfeed.example/app/cj2014/week.xml", 5);
            owner.monthPage = new HotNewsListView(owner, "http://feeds.newsfeed.example/app/cj2014/month.xml", 6);
            // Positions 1 and 2 rely on the day page already being at 0. createPages puts it there
            // during onCreate, before this message can be handled on the main thread.
            owner.pages.add(1, owner.weekPage);
            owner.pages.add(2, owner.monthPage);
            break;
        case 4:
            AppHelper.getProgressDialog().cancel();
            break;

        case 3:// 用户点击了一篇文章
            AppHelper.showOpenUrlDialog(msg.getData().getString("content_url"), owner, R.string.msg);
            break;
        default:
            break;
        }
    }

}
