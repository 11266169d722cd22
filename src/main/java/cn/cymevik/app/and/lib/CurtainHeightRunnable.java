/*
 * Runs once the target view is laid out. It copies the view's height into the curtain, scrolls the
 * curtain by that height so the view starts out of sight, then starts a 6000 ms slide back down.
 */
package cn.cymevik.app.and.lib;

import android.view.View;

class CurtainHeightRunnable implements Runnable {
	final CurtainView curtain;
    private final View target;

    CurtainHeightRunnable(CurtainView curtain, View target) {
    	this.curtain = curtain;
        this.target = target;
    	
    }
    @Override
	public void run() {
        curtain.curtainHeight = target.getHeight();
        System.out.println("curtainHeigh = "+curtain.curtainHeight);  
        curtain.scrollTo(0, curtain.curtainHeight);
        curtain.slideDown(6000);
    }
}
