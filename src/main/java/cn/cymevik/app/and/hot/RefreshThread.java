package cn.cymevik.app.and.hot;

class RefreshThread extends Thread {
	final HotNewsListView owner;
	RefreshThread(HotNewsListView owner) {
		this.owner = owner;
	}
	public void run() {
		// setupLayout sets up views, so the list view runs this in place, on the UI thread.
		owner.setupLayout();
	}
}
