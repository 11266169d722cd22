/*
 * Holds the app's shared settings and mutable flags in static fields that any class can read or
 * change. The storage paths are built once, when the class loads, from AppHelper.getSdCardPath, so
 * they reflect the storage state at that moment. netAvailable decides whether createWebView,
 * parseXml and fetchUrl go to the network.
 */
package cn.cymevik.app.and.util;

import android.webkit.WebSettings;

import java.util.HashMap;

public class AppConfig {

	public static String listPicDir = AppHelper.getSdCardPath()
			+ "/ChinaJoy/pictures/listPic/";
	public static String bigPicDir = AppHelper.getSdCardPath()
			+ "/ChinaJoy/pictures/BigPic/";
	public static String xmlDir = AppHelper.getSdCardPath()
			+ "/ChinaJoy/xmlFile/";
	public static String updateUrl = "http://m.newsapp.example/pub/down/special_update.xml";
	public static boolean autoRefresh = true;
	public static final WebSettings.TextSize[] textSizeLevels = { WebSettings.TextSize.SMALLER,
			WebSettings.TextSize.NORMAL, WebSettings.TextSize.LARGER, WebSettings.TextSize.LARGEST };

	public static String commentUrl = "http://comment.newsapp.example/index.php?c=interface_cms&m=work&id=";


	public static String localPicUrl = "file:///"
			+ AppHelper.getSdCardPath() + "/ChinaJoy/pictures/";

	public static String localBigPicUrl = "file:///"
			+ AppHelper.getSdCardPath() + "/ChinaJoy/pictures/BigPic/";

	/**
	 * Starts false, so until something sets it those methods take their offline paths.
	 */
	public static boolean netAvailable;
	public static boolean isLoading = false;
	public static boolean isDownloading = false;
	public static HashMap imageCache = new HashMap();
	public static int screenWidth = 0;
	
	public static String networkErrorHtml = "<font style=\"font-size:18px;text-align:center;\">网络不给力！" + "</font>";
}
