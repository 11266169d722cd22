/*
 * A broadcast receiver for connectivity changes. It records in AppConfig.netAvailable whether any
 * network is active, and in AppSettingActivity.wifiConnected whether that network is Wi-Fi. On a
 * Wi-Fi connection it tries once to start downloading the slideshow images for the first items of
 * Top_NewsActivity. It also sets the caption label's colour to match the image mode.
 */
package cn.cymevik.app.and.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.cymevik.app.and.CJnews.Top_NewsActivity;
import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.PicItemHolder;

import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {
	private String[] wifiStates = { "WIFI_STATE_DISABLING", "WIFI_STATE_DISABLED",
			"WIFI_STATE_ENABLING", "WIFI_STATE_ENABLED", "WIFI_STATE_UNKNOWN" };
	/**
	 * This starts true and is cleared after the first attempt made while Top_NewsActivity is not
	 * image-ready. It is cleared even when the list or holder was missing, so later Wi-Fi events
	 * load nothing.
	 */
	private boolean pendingLoad = true;
	private PicItemHolder titleHolder;
	private List<ImageRssItem> newsList;

	private void loadSlideImages() {
		if (pendingLoad && !Top_NewsActivity.imageReady) {
			newsList = Top_NewsActivity.newsList;
			titleHolder = Top_NewsActivity.viewHolder;
			if (newsList != null && titleHolder != null && newsList.size() > 0) {
				// 省流模式且非WIFI状态时不加载图片
				if ((!AppSettingActivity.saveFlow
						|| AppSettingActivity.wifiConnected)
						&& AppSettingActivity.showImages) {
					System.out.println("打开wifi并下载幻灯图");
					// The first three items, or as many as the list holds.
					for (int i = 0; i < 3 && i < newsList.size(); i++) {
						ImageRssItem item = newsList.get(i);
						String imgUrl = item.getImg();
						if (imgUrl != null) {
							// Each task gets the image URL, the shared holder and the slot index
							// of the image.
							new AsyncImageLoader().execute(imgUrl, titleHolder, i); // 任务1传递三个参数
						}
					}
					// The label becomes transparent when images are loading and black in no-image
					// mode.
					titleHolder.label.setTextColor(Color.TRANSPARENT);
				} else {// 无图模式
					titleHolder.label.setTextColor(Color.BLACK);
				}
			}
			pendingLoad = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获得网络连接管理的实例
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获得当前活动的网络信息
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null) {
			AppConfig.netAvailable = true;
			// 拿到当前的数据信息
			if (netinfo.getTypeName().equals("WIFI")) {
				AppSettingActivity.wifiConnected = true;
				loadSlideImages();
				System.out.println("============您已切换到wifi浏览状态=============");
			} else {
				AppSettingActivity.wifiConnected = false;
			}
			System.out.println("===========您正处在移动网络状态=============");
		} else {
			System.out.println("===========已切换到离线状态=============");
			AppConfig.netAvailable = false;
		}
	}
}
