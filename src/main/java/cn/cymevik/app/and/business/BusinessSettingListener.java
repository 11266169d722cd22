/*
 * Click listener for the topic screen's settings button; it starts AppSettingActivity from the
 * BusinessActivity it was built with.
 */
package cn.cymevik.app.and.business;

import android.content.Intent;
import android.view.View;

import cn.cymevik.app.and.set.AppSettingActivity;

class BusinessSettingListener implements View.OnClickListener {
    final BusinessActivity owner;

    BusinessSettingListener(BusinessActivity activity) {
        owner = activity;
    }

    @Override
	public void onClick(View v) {
        owner.startActivity(new Intent(owner, AppSettingActivity.class));
    }
}
