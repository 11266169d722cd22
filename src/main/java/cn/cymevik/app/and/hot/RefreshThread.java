package cn.cymevik.app.and.hot;

class RefreshThread extends Thread {
	final HotNewsPage owner;
	RefreshThread(HotNewsPage owner) {
		this.owner = owner;
	}
	public void run() {
		// loadNews runs off the UI thread; it must not touch views directly.
		owner.loadNews();
	}
}
