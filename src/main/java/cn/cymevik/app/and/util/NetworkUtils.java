/*
 * Reports whether the mobile or the Wi-Fi network is connected, asking the system connectivity
 * service about each type in turn.
 */
package cn.cymevik.app.and.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkConnected(Context context) {
		boolean flag = true;
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State mobile = null;
		// Any exception, such as a null info for a network type the device lacks, leaves the state
		// null, which counts as not connected.
		try {
			mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		NetworkInfo.State wifi = null;
		try {
			wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {
			 flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
