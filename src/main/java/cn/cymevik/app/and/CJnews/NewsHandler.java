/*
 * Turns messages posted to the news detail screen into UI actions chosen by msg.what. Code 1 opens
 * the comment list and 3 shows commentCount followed by 跟帖. Code 4 opens a progress dialog and
 * keeps its handle on the activity, so ProgressChromeClient can cancel it; unknown codes do
 * nothing.
 */
package cn.cymevik.app.and.CJnews;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.cymevik.app.and.util.AppHelper;

/**
 * 新闻主页面的Handler
 *
 */
public class NewsHandler extends Handler {
	
	private final NewsDetailActivity activity;

	public NewsHandler(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.openComments(); //打开评论列表
			break;
		case 2:
			Bundle bundle = msg.getData();
			@SuppressWarnings("unused")
			String articleUrl = (String) bundle.get("content_url");
			break;
		case 3:
			NewsDetailActivity.tieCountView.setText(activity.commentCount+"跟帖"); //修改评论数量
			break;
		case 4:
			//若正常启动加载进度条
			activity.progressDialog = AppHelper.showProgressDialog(activity, true);
			break;
		default:
			break;
		}
	}
}
