/*
 * Opens the detail screen for a tapped image-list row. It passes the row's link under the key
 * content_url and uses the row position as the request code. If the item list is not loaded, it
 * shows a failure toast instead.
 */
package cn.cymevik.app.and.atlas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

class ImageItemClickListener implements OnItemClickListener {

	final ImagesBodyActivity activity;

	ImageItemClickListener(ImagesBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 统计图片查看事件
		a.a.a.b.a(activity, "LookPic_id", "图片查看");
		Intent intent = new Intent(activity, Image_DetailActivity.class); // 图片内容页
		Bundle bundle = new Bundle();
		if (activity.imageItems != null) {
			bundle.putString("content_url", activity.imageItems.get(position).getLink());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, position);
		} else {
			Toast.makeText(activity, "获取图片链接失败！", Toast.LENGTH_LONG).show();
		}
	}
}
