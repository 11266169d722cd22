/*
 * Service that listens for connectivity changes while it runs: onCreate registers a
 * NetworkReceiver for CONNECTIVITY_ACTION, and onDestroy unregisters that same instance. It cannot
 * be bound, since onBind returns null.
 */
package cn.cymevik.app.and.util;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import cn.cymevik.app.and.lib.NetworkReceiver;

public class YzzService extends Service {

	private IntentFilter intentFilter;

	private NetworkReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		intentFilter = new IntentFilter();
		receiver = new NetworkReceiver();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(receiver, intentFilter);
		
		System.out.println("'''''''''serviceCreate''''''''''");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This must be the instance registered in onCreate, or unregisterReceiver throws
		// IllegalArgumentException.
		unregisterReceiver(receiver);
		System.out.println("'''''''''serviceDestroy''''''''''");
	}
	
	
	
}
