/*
 * Supplies the two text rows of the article share dialog. Positions 0 and 1 map to the items
 * array, and getView reuses a passed-in TextView, changing only its text.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 文章分享对话框的选项: 0 保存图片, 1 发送文字
 */
public class ShareMenuAdapter extends BaseAdapter {
	private final Context context;
	private final String[] items = { "保存图片", "发送文字" };

	// The int that ShareButtonListener passes is not used.
	public ShareMenuAdapter(Context context, int type) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a clicked row's id equals its option number.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast to TextView; padding and text size are set only when a new view
		// is created.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setPadding(30, 25, 30, 25);
			textView.setTextSize(18);
		}
		textView.setText(items[position]);
		return textView;
	}
}
