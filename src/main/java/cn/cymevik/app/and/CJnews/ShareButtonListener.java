/*
 * Opens a share menu whose items come from ShareMenuAdapter and whose clicks go to
 * ShareOptionListener, which reaches the activity through this listener; tapping outside closes
 * it.
 */
package cn.cymevik.app.and.CJnews;

import android.app.AlertDialog;
import android.view.View;

import cn.cymevik.app.and.lib.ShareMenuAdapter;

class ShareButtonListener implements View.OnClickListener{

	final NewsDetailActivity activity;
	
	ShareButtonListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		ShareMenuAdapter adapter = new ShareMenuAdapter(
				activity,1);
		// 设置一个item点击监听器
		builder.setAdapter(adapter,new ShareOptionListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

}
