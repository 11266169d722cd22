/*
 * A RelativeLayout that brings a child view in as a sliding curtain. showCurtain adds the view and
 * posts CurtainHeightRunnable, which measures the view and calls slideDown. The Scroller then
 * moves the scroll offset from curtainHeight down to 0, and computeScroll applies each step while
 * the view is drawn.
 */
package cn.cymevik.app.and.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class CurtainView extends RelativeLayout {
    private static String TAG = "CurtainView";

    private Scroller scroller;
    private Context context;
    /**
     * This stays 0 until CurtainHeightRunnable sets it, so a slideDown before then scrolls
     * nothing.
     */
    int curtainHeight = 0;

    public CurtainView(Context context) {
        super(context);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context);
    }

    public void slideDown(int duration) {
    	// With a height of 300, the y offset goes from 300 to 0 over the given duration.
    	scroller.startScroll(0, curtainHeight, 0, -curtainHeight, duration);
    }
    
    public void showCurtain(View v) {
    	this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        this.addView(v);
        // The height is read only after the post, because before layout getHeight returns 0.
        v.post(new CurtainHeightRunnable(this, v));
    }
    
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Asks for another draw so computeScroll runs again, until the scroller finishes.
			this.postInvalidate();
		}
		super.computeScroll();
	}
 
    
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
     
	}


}
