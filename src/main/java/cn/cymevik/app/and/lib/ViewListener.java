/*
 * A callback that hands over a view once it is ready.
 */
package cn.cymevik.app.and.lib;

import android.view.View;

/**
 * View的准备监听
 */
public interface ViewListener {
    public void onViewReady(View v);
}
