/*
 * Feeds the album gallery. Position p shows imageList entry p + 1 through the activity's
 * ImageCache, so the intro at entry 0 is never shown as an image.
 */
package cn.cymevik.app.and.atlas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 图集画廊的适配器, 显示 imageList 第1项起的图片
 */
class GalleryImageAdapter extends BaseAdapter {

	final Image_DetailActivity activity;

	GalleryImageAdapter(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// lastImageIndex 即图片张数, 第0项是简介
		return activity.lastImageIndex;
	}

	@Override
	public Object getItem(int position) {
		// Offset by one, so position 0 returns the first image URL, which is at index 1.
		return activity.imageList.get(position + 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call; convertView is never reused.
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.imageCache.display(activity.imageList.get(position + 1), imageView);
		return imageView;
	}

}
