/*
 * Fetches the article's comment thread id on a background thread and stores it as an int in
 * activity.tid. It reads the "tid" value from the "data" part of the comment info URL. When that
 * fails, it posts a toast to the UI thread and uses 0.
 */
package cn.cymevik.app.and.CJnews;

import android.util.Log;
import android.widget.Toast;

import cn.cymevik.app.and.lib.PageContentParser;

/**
 * 加载tid的线程
 *
 */
class TidLoadThread extends Thread{
	
private final NewsDetailActivity activity;

TidLoadThread(NewsDetailActivity activity) {
	this.activity = activity;
}

public void run() {
    //用于存放评论的评论信息页面路径
   if (activity.commentInfoUrl == null) {
		// Built only while commentInfoUrl is null, so later runs on the same activity reuse the
		// first articleId, sign and time.
		activity.commentInfoUrl = "http://comment.portal.example/index.php?c=interface_app&m=get_info&aid=" + NewsDetailActivity.articleId + "&sign="
				+ NewsDetailActivity.sign + "&time=" + NewsDetailActivity.time;
	}
	String tidStr = PageContentParser.fetchField(activity.commentInfoUrl, "tid", "data");
	if (tidStr == null) {
	   // Toast只能在UI线程中显示
	   activity.runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
			   Toast.makeText(activity, "获取文章信息失败", Toast.LENGTH_LONG).show();
		   }
	   });
	   tidStr = "0"; //tid未能成功获取时的默认值
	}
	
	activity.tid = Integer.parseInt(tidStr);
	Log.i("tid", String.valueOf(activity.tid)); 
}
}
