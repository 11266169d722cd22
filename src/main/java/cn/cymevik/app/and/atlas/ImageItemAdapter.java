/*
 * Supplies the rows of the activity's image list. The row count comes from the activity's
 * itemCount, and each row is filled from the matching entry of imageItems. Row views are kept per
 * position in the activity's itemViews, so a position reuses its own earlier view and holder
 * rather than the recycled convertView. Each thumbnail URL is handed to the activity's imageCache
 * for display.
 */
package cn.cymevik.app.and.atlas;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.app.and.CJnews.R;

class ImageItemAdapter extends BaseAdapter {

	final ImagesBodyActivity activity;

	ImageItemAdapter(ImagesBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.itemCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = activity.itemViews.get(position);
		ImageItemViewHolder holder;
		if (null == view) {
			view = activity.getLayoutInflater().inflate(
					R.layout.layout_image_items, null);
			holder = new ImageItemViewHolder(activity);
			holder.title = (TextView) view.findViewById(R.id.img_title);
			holder.thumbnail = (ImageView) view.findViewById(R.id.imageItem);
			holder.count = (TextView) view.findViewById(R.id.image_num);
			holder.cover = (ImageView) view.findViewById(R.id.altas_imageView);
			holder.thumbnail.setBackgroundResource(R.drawable.bgdefault);
			view.setTag(holder);
			System.out.println("'''''''''''''''''已得到holder''''''''''''''''''''"
					+ holder);
		} else {
			holder = (ImageItemViewHolder) view.getTag();
		}

		String imageURL;
		Log.i("getViewPosition", String.valueOf(position));
		imageURL = activity.imageItems.get(position).getImg();
		// Skips a null URL, and also one made only of two double-quote characters, so that
		// thumbnail keeps the default background set when the row was inflated.
		if (imageURL != null && !imageURL.equals("\"\"")) {
			Log.i("imageURL", imageURL);
			activity.imageCache.display(imageURL, holder.thumbnail);
		}
		
		System.out.println("------------------bitmap------------");
		holder.count
				.setText(activity.imageItems.get(position).getNum() + "张");
		holder.title.setText(activity.imageItems.get(position).getTitle());

		// 缓存该位置的视图
		activity.itemViews.put(position, view);

		return view;
	}

}
