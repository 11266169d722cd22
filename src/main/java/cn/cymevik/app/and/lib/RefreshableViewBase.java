/*
 * Stacks a PullHeader above a view made by a subclass in a vertical layout, and passes every touch
 * through the header first. init calls createRefreshableView during construction, so the
 * subclass's own fields are not yet initialised in that call. It then applies any header
 * background, header text colour and content background found in the PullToRefresh styled
 * attributes. dispatchTouchEvent tells the header whether the content can still scroll up. After
 * the header fires refreshListener, onRefreshComplete must be called to hide the header before
 * another pull is accepted.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.cymevik.app.and.CJnews.PullToRefreshAttrs;

/**
 * 可下拉刷新的布局: a pull header above the view that createRefreshableView makes. A pull down
 * that starts while that view is at its top calls refreshListener.onRefresh().
 */
public abstract class RefreshableViewBase extends LinearLayout {
	/**
	 * This field is public, and setOnRefreshListener simply assigns it. While it is null, touches
	 * never trigger a refresh.
	 */
	public OnRefreshListener refreshListener;
	private PullHeader headerView;
	private View refreshableView;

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
		headerView = new PullHeader(context);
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
		// Recycled once all values have been read, as TypedArray requires.
		a.recycle();

		// Added first so the header sits above the content; it starts GONE and takes no space
		// until a pull.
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
		headerView.complete();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// canScrollVertically(-1) is false only at the top, so the header sees atTop as true only
		// then. The event still goes on to the children, so the content scrolls normally.
		headerView.onTouch(ev, !refreshableView.canScrollVertically(-1), refreshListener);
		return super.dispatchTouchEvent(ev);
	}
}
