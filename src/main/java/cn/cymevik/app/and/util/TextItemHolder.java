/*
 * Groups one row's cover image and its title, date and source text views in public fields.
 */
package cn.cymevik.app.and.util;

import android.widget.ImageView;
import android.widget.TextView;

public class TextItemHolder {
	public ImageView coverView;
	public TextView titleView;
	public TextView dateView;
	public TextView sourceView;
	
}
