/*
 * Timer task that posts message 2 to the activity's handler and then cancels its own Timer, so it
 * fires a single time.
 */
package cn.cymevik.app.and.CJnews;

import java.util.Timer;
import java.util.TimerTask;

class DelayedMessageTask extends TimerTask
{
	private final Timer timer;
	final YezizhunewsActivity activity;
	
	DelayedMessageTask(YezizhunewsActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}
	
    @Override   
    public void run(){   
    	activity.handler.sendEmptyMessage(2);   
    	timer.cancel();        
    }   
}
