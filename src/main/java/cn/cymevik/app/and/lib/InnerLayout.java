package cn.cymevik.app.and.lib;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * YzzScrollView 内部的纵向布局: child 0 is the pull header, then the adapter's rows, then the
 * load-more view that the list's handler adds last.
 */
public class InnerLayout extends LinearLayout {
	private BaseAdapter adapter;
	private View.OnClickListener itemClickListener;

	public InnerLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 在下拉头之后添加 getCount() 行
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			addRow(i, 1 + i);
		}
	}

	/**
	 * 在加载更多按钮(最后一个子视图)之前添加第 from 到 to-1 行
	 */
	public void addItems(int from, int to) {
		for (int i = from; i < to; i++) {
			addRow(i, getChildCount() - 1);
		}
	}

	/**
	 * Puts the listener on the rows already shown (children after the header that have no
	 * listener yet, which leaves the load-more view alone) and on every row added later.
	 */
	public void setLinearLayoutOnclickLinstener(View.OnClickListener listener) {
		itemClickListener = listener;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!child.hasOnClickListeners()) {
				child.setOnClickListener(listener);
			}
		}
	}

	private void addRow(int position, int index) {
		View row = adapter.getView(position, null, this);
		if (itemClickListener != null) {
			row.setOnClickListener(itemClickListener);
		}
		addView(row, index);
	}
}
