/*
 * Holds the four views of one image-list row, so the adapter looks them up only once, at
 * inflation.
 */
package cn.cymevik.app.and.atlas;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageItemViewHolder {

	final ImagesBodyActivity activity;

	public ImageItemViewHolder(ImagesBodyActivity activity) {
		this.activity = activity;
	}

	public ImageView thumbnail;
	TextView title;
	TextView count;
	ImageView cover;

}
