/*
 * Answers each pull-to-refresh request by starting a new DelayedRefreshTask that refers back to
 * this trigger.
 */
package cn.cymevik.app.and.atlas;

import cn.cymevik.app.and.lib.OnRefreshListener;

class RefreshTrigger implements OnRefreshListener {

	final ImagesBodyActivity activity;

	RefreshTrigger(ImagesBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new DelayedRefreshTask(this).execute((Void[]) null);
	}

}
