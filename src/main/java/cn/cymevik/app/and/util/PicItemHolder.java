/*
 * Groups one row's label and three image views in public fields, with no behavior.
 */
package cn.cymevik.app.and.util;

import android.widget.ImageView;
import android.widget.TextView;

public class PicItemHolder {
	public TextView label;
	public ImageView picture;
	public ImageView thumbnail;
	public ImageView icon;
}
