package cn.cymevik.app.and.CJnews;

/**
 * Runs initViews on a worker thread.
 */
class GuideInitThread extends Thread
{
	final GuideViewActivity activity;
	
	GuideInitThread(GuideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initViews();
	}

}
