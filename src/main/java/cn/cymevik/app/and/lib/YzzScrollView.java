package cn.cymevik.app.and.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可下拉刷新、滑到底部自动加载的滚动视图. Its only child is an InnerLayout whose child 0 is the
 * pull header; both exist once the constructor returns, so subclasses may fetch them from any
 * thread.
 */
public class YzzScrollView extends ScrollView {
	/**
	 * Static, so one detector is shared by every instance, as in MyViewPager.
	 */
	private static GestureDetector gestureDetector;

	private final InnerLayout innerLayout;
	private final PullHeader headerView;
	private OnScrollEndListener scrollListener;
	private OnRefreshListener refreshListener;

	public YzzScrollView(Context context) {
		super(context);
		innerLayout = new InnerLayout(context);
		headerView = new PullHeader(context);
		innerLayout.addView(headerView);
		addView(innerLayout);
	}

	public static void setmGestureDetector(GestureDetector mGestureDetector) {
		YzzScrollView.gestureDetector = mGestureDetector;
	}

	public InnerLayout getInnerLayout() {
		return innerLayout;
	}

	public void setOnScrollListener(OnScrollEndListener listener) {
		scrollListener = listener;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * 结束刷新, 隐藏下拉头
	 */
	public void onRefreshComplete() {
		headerView.complete();
	}

	// 触摸事件同时交给外部设置的手势检测器处理; a pull down that starts at the top refreshes
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		headerView.onTouch(ev, getScrollY() == 0, refreshListener);
		return super.dispatchTouchEvent(ev);
	}

	// 滑动到底部时通知监听器
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null && t + getHeight() >= innerLayout.getHeight()) {
			scrollListener.onScrollEnd(this);
		}
	}
}
