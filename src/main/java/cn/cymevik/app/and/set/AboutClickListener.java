/*
 * Forwards every click to the AboutActivity it was given, which closes itself through
 * exitWithAnimation.
 */
package cn.cymevik.app.and.set;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

	private final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.exitWithAnimation();
	}
}
