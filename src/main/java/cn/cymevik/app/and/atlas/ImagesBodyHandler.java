/*
 * Applies fetch results to the image-list activity, chosen by message code. Code -1 shows a
 * load-failure toast. Code 1 installs a fresh list with a new adapter and image cache. Code 2
 * replaces the list and notifies the adapter, creating the adapter first if none exists. Code 3
 * starts a pull-to-refresh through the shared refresh view's listener.
 */
package cn.cymevik.app.and.atlas;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.rss.ImageRssItem;

import java.util.List;

public class ImagesBodyHandler extends Handler {

	final ImagesBodyActivity activity;

	public ImagesBodyHandler(ImagesBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case -1:

			Toast.makeText(activity, R.string.load_fiel_prompt,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			activity.imageItems = (List<ImageRssItem>) msg.obj;
			// itemCount must follow every new list, because the adapter's getCount reads this
			// field rather than the list.
			activity.itemCount = activity.imageItems.size();

			System.out.println("=============拿到接口list信息了============");

			activity.imageListView.setOnItemClickListener(activity.itemClickListener);
			activity.imageAdapter = new ImageItemAdapter(activity);

			activity.imageCache = new ImageCache();
			activity.imageListView.setAdapter(activity.imageAdapter);
			break;
		case 2:
			activity.imageItems = (List<ImageRssItem>) msg.obj;
			activity.itemCount = activity.imageItems.size();
			if (activity.imageAdapter == null) {
				activity.imageListView.setOnItemClickListener(activity.itemClickListener);
				activity.imageAdapter = new ImageItemAdapter(activity);
				activity.imageCache = new ImageCache();
				activity.imageListView.setAdapter(activity.imageAdapter);
			}
			activity.imageAdapter.notifyDataSetChanged();
			System.out.println("=============手动刷新============list size="
					+ activity.imageItems.size());
			break;
		case 3:
			ImagesBodyActivity.refreshView.refreshListener.onRefresh();
		}

	}

}
