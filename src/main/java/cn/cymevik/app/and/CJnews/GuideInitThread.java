package cn.cymevik.app.and.CJnews;

/**
 * Runs initViews; GuideViewActivity runs it in place on the main thread.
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
