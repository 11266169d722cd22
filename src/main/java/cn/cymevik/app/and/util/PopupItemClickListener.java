/*
 * Handles a tap in the popup from AppHelper.showPopupMenu: position 0 opens TopicWallActivity with
 * a fixed url extra, position 1 opens a fixed site through ACTION_VIEW, and any tap then dismisses
 * the popup.
 */
package cn.cymevik.app.and.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.cymevik.app.and.more.TopicWallActivity;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;
	
	PopupItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (position == 0) {
			Intent intent = new Intent(activity, TopicWallActivity.class);
			intent.putExtra("url", "http://m.newsapp.example/news/domestic/201407-842479.shtml");
			activity.startActivity(intent);
		} else if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://m.newsapp.example/"));
			activity.startActivity(intent);
		}
		// Needs AppHelper.popupWindow to still hold the shown window; the field is cleared once it
		// is dismissed.
		AppHelper.popupWindow.dismiss();
		AppHelper.popupWindow = null;
	}
}
