package cn.cymevik.app.and.lib;

import android.app.ActivityGroup;
import android.os.Handler;

import cn.cymevik.app.and.util.AppHelper;

/**
 * 下拉刷新: 重新从网络获取栏目, 结果以消息2发给列表的handler
 */
public class RefreshTask implements OnRefreshListener {
	private final String url;
	private final Handler handler;
	private final YzzScrollView view;

	// activity and type are taken for the callers' sake; the refresh does not need them.
	public RefreshTask(String url, Handler handler, YzzScrollView view,
			ActivityGroup activity, int type) {
		this.url = url;
		this.handler = handler;
		this.view = view;
	}

	@Override
	public void onRefresh() {
		AppHelper.fetchUrl(url, handler, false);
		view.onRefreshComplete();
	}
}
