package cn.cymevik.app.and.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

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
	// 下拉超过此距离(像素)松开即刷新
	private static final int PULL_DISTANCE = 80;

	private final InnerLayout innerLayout;
	private final TextView headerView;
	private OnScrollEndListener scrollListener;
	private OnRefreshListener refreshListener;
	private boolean refreshing;
	// 按下时是否在顶部及按下的位置
	private boolean pullFromTop;
	private float downY;

	public YzzScrollView(Context context) {
		super(context);
		innerLayout = new InnerLayout(context);
		headerView = new TextView(context);
		headerView.setText("下拉刷新");
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, 20, 0, 20);
		headerView.setVisibility(View.GONE);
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
		refreshing = false;
		headerView.setText("下拉刷新");
		headerView.setVisibility(View.GONE);
	}

	// 触摸事件同时交给外部设置的手势检测器处理; a pull down that starts at the top refreshes
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		if (!refreshing && refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullFromTop = getScrollY() == 0;
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullFromTop && ev.getY() > downY) {
					headerView.setText(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
					headerView.setVisibility(View.VISIBLE);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pullFromTop && ev.getY() - downY > PULL_DISTANCE) {
					refreshing = true;
					headerView.setText("正在刷新...");
					headerView.setVisibility(View.VISIBLE);
					refreshListener.onRefresh();
				} else {
					headerView.setVisibility(View.GONE);
				}
				pullFromTop = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				headerView.setVisibility(View.GONE);
				pullFromTop = false;
				break;
			default:
				break;
			}
		}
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
