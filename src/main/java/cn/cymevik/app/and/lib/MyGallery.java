/*
 * A Gallery that turns each fling into a single left or right d-pad key press. Each fling then
 * moves the selection by one item instead of scrolling by velocity.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery{

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when the finger moved to the right, which maps to the left d-pad key.
     */
    private boolean isFlingLeft(MotionEvent e1, MotionEvent e2){
    	return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        int keycode = isFlingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT :KeyEvent.KEYCODE_DPAD_RIGHT;
        return onKeyDown(keycode , null);
    }

}
