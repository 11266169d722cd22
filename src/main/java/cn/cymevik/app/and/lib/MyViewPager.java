/*
 * A ViewPager that also passes every touch event to a gesture detector set from outside, before
 * normal dispatch. The detector therefore sees touches even when the pager consumes them.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager{
    /**
     * The field is static, so one detector is shared by every MyViewPager and stays until it is
     * replaced. When it is null, touches go only to the pager.
     */
    private static GestureDetector gestureDetector;
    
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyViewPager(Context context) {
        super(context);
    }

    public static void setmGestureDetector(GestureDetector mGestureDetector) {
        MyViewPager.gestureDetector = mGestureDetector;
    }

    // 触摸事件同时交给外部设置的手势检测器处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector's return value is ignored, so it cannot stop the pager from handling
            // the event.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
