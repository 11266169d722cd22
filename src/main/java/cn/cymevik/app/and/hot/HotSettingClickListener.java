/*
 * Click listener for the hot screen's settings button, which HotInitThread attaches; it starts
 * AppSettingActivity from the owning HotActivity.
 */
package cn.cymevik.app.and.hot;

import android.content.Intent;
import android.view.View;

import cn.cymevik.app.and.set.AppSettingActivity;

// 设置按钮的监听器
class HotSettingClickListener implements View.OnClickListener {

    final HotActivity owner;

    HotSettingClickListener(HotActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, AppSettingActivity.class));
    }

}
