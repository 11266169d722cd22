package cn.cymevik.app.and.hot;

class RefreshThread extends Thread {
	final HotNewsListView owner;
	RefreshThread(HotNewsListView owner) {
		this.owner = owner;
	}
	public void run() {
		// setupLayout runs off the UI thread; it must not touch views directly.
		owner.setupLayout();
	}
}
