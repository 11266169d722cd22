/*
 * Runs one pull-to-refresh cycle. It waits three seconds off the UI thread. Then, on the UI
 * thread, it passes the activity's feed URL and handler to AppHelper.fetchUrl and tells the shared
 * refresh view the refresh has finished.
 */
package cn.cymevik.app.and.atlas;

import android.os.AsyncTask;

import cn.cymevik.app.and.util.AppHelper;

class DelayedRefreshTask extends AsyncTask<Void, Void, Void> {

	final RefreshTrigger owner;

	DelayedRefreshTask(RefreshTrigger trigger) {
		owner = trigger;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// 模拟耗时的操作
		sleepThreeSeconds(params);
		return null;
	}

	protected Void sleepThreeSeconds(Void[] params) {
		try {
			// 设置休眠3000毫秒,完成之后再修改界面信息
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// 耗时的操作完成之后，进行数据更新
		AppHelper.fetchUrl(owner.activity.feedUrl, owner.activity.handler, true);
		ImagesBodyActivity.refreshView.onRefreshComplete();
	}

}
