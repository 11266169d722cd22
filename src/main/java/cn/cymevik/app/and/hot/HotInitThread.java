/*
 * onCreate runs it in place, on the UI thread. It finds and wires the settings button, marks
 * the first radio child selected and calls initCursor. It then sends message 1 so that HotHandler
 * builds the week and month pages.
 */
package cn.cymevik.app.and.hot;

import android.os.Message;
import android.widget.ImageButton;

import cn.cymevik.app.and.CJnews.R;

class HotInitThread extends Thread {

    final HotActivity owner;

    HotInitThread(HotActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.settingButton = (ImageButton) owner.findViewById(R.id.hot_app_set);
        owner.settingButton.setOnClickListener(owner.settingClickListener);
        owner.radioGroup.getChildAt(0).setSelected(true);

        owner.initCursor();

        Message msg = owner.handler.obtainMessage(1);
        owner.handler.sendMessage(msg);
    }
}
