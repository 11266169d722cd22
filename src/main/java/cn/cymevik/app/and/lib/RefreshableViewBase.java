package cn.cymevik.app.and.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cymevik.app.and.CJnews.PullToRefreshAttrs;

/**
 * 可下拉刷新的布局: a pull header above the view that createRefreshableView makes. A pull down
 * that starts while that view is at its top calls refreshListener.onRefresh().
 */
public abstract class RefreshableViewBase extends LinearLayout {
	// 下拉超过此距离(像素)松开即刷新
	private static final int PULL_DISTANCE = 80;

	public OnRefreshListener refreshListener;
	private TextView headerView;
	private View refreshableView;
	private boolean refreshing;
	private boolean pullFromTop;
	private float downY;

	public RefreshableViewBase(Context context) {
		super(context);
		init(context, null);
	}

	public RefreshableViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		headerView = new TextView(context);
		headerView.setText("下拉刷新");
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, 20, 0, 20);
		headerView.setVisibility(View.GONE);
		refreshableView = createRefreshableView(context, attrs);

		// 读取XML属性: 下拉头背景和文字颜色, 内部视图背景
		TypedArray a = context.obtainStyledAttributes(attrs, PullToRefreshAttrs.PullToRefresh);
		if (a.hasValue(PullToRefreshAttrs.PullToRefresh_headerBackground)) {
			headerView.setBackgroundDrawable(a.getDrawable(PullToRefreshAttrs.PullToRefresh_headerBackground));
		}
		if (a.hasValue(PullToRefreshAttrs.PullToRefresh_headerTextColor)) {
			headerView.setTextColor(a.getColorStateList(PullToRefreshAttrs.PullToRefresh_headerTextColor));
		}
		if (a.hasValue(PullToRefreshAttrs.PullToRefresh_adapterViewBackground)) {
			refreshableView.setBackgroundDrawable(a.getDrawable(PullToRefreshAttrs.PullToRefresh_adapterViewBackground));
		}
		a.recycle();

		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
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

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!refreshing && refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullFromTop = !refreshableView.canScrollVertically(-1);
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
}
