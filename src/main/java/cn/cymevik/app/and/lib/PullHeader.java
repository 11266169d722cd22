package cn.cymevik.app.and.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 下拉刷新的提示头, shared by YzzScrollView and RefreshableViewBase: a pull down that starts at the
 * top and goes further than PULL_DISTANCE calls the refresh listener on release.
 */
class PullHeader extends TextView {
	// 下拉超过此距离(像素)松开即刷新
	private static final int PULL_DISTANCE = 80;

	private boolean refreshing;
	// 按下时是否在顶部及按下的位置
	private boolean pullFromTop;
	private float downY;

	PullHeader(Context context) {
		super(context);
		setText("下拉刷新");
		setGravity(Gravity.CENTER);
		setPadding(0, 20, 0, 20);
		setVisibility(View.GONE);
	}

	/**
	 * atTop tells whether the pulled view is at its top; it is read when the finger goes down.
	 */
	void onTouch(MotionEvent ev, boolean atTop, OnRefreshListener listener) {
		if (refreshing || listener == null) {
			return;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pullFromTop = atTop;
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pullFromTop && ev.getY() > downY) {
				setText(ev.getY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
				setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pullFromTop && ev.getY() - downY > PULL_DISTANCE) {
				refreshing = true;
				setText("正在刷新...");
				setVisibility(View.VISIBLE);
				listener.onRefresh();
			} else {
				setVisibility(View.GONE);
			}
			pullFromTop = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			setVisibility(View.GONE);
			pullFromTop = false;
			break;
		default:
			break;
		}
	}

	/**
	 * 结束刷新, 隐藏提示头
	 */
	void complete() {
		refreshing = false;
		setText("下拉刷新");
		setVisibility(View.GONE);
	}
}
