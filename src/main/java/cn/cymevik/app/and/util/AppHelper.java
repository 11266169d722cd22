/*
 * Static helpers the screens call to fetch and parse news XML, build WebViews, download and
 * install an update package, save pictures, and show dialogs and a popup menu. Network work in
 * createWebView, parseXml and fetchUrl is gated by AppConfig.netAvailable: when it is false,
 * parseXml reads a local file, createWebView shows a tap-to-refresh image, and fetchUrl reports -1
 * to its handler. Some state is shared through static fields: showProgressDialog keeps the last
 * dialog for getProgressDialog, and showPopupMenu keeps the window that PopupItemClickListener
 * later dismisses and clears. Small listener classes carry the callbacks these dialogs and views
 * need.
 */
package cn.cymevik.app.and.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.imagecache.XmlFeedWriter;
import cn.cymevik.app.and.lib.DownloadThread;
import cn.cymevik.app.and.lib.PageContentParser;
import cn.cymevik.app.and.rss.ImageRssHandler;
import cn.cymevik.app.and.rss.NewsRssHandler;
import cn.cymevik.app.and.rss.UpdateInfo;
import cn.cymevik.app.and.rss.UpdateInfoHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AppHelper {
	/**
	 * Set by showPopupMenu and reset to null by PopupItemClickListener after an item is chosen.
	 */
	static PopupWindow popupWindow;
	/**
	 * One handler is reused by every fetchUpdateInfo call, and its items are read straight after
	 * each parse.
	 */
	private static UpdateInfoHandler updateHandler = new UpdateInfoHandler();
	private static List xmlList;

	/**
	 * Holds only the most recently shown dialog; each showProgressDialog call replaces it.
	 */
	private static ProgressDialog progressDialog;
	/**
	 * Fixed target of downloadApk, so each download overwrites this file.
	 */
	private static String apkPath = "//sdcard//newsapp_app.apk";

	/**
	 * Rows of the popup menu; PopupItemClickListener acts on positions 0 and 1 in this order.
	 */
	private static String[] menuItems = { "展馆分布", "游戏通wap站" };

	/**
	 * Reads the default display's metrics; width selects widthPixels, otherwise heightPixels is
	 * returned.
	 */
	public static int getScreenPixels(Activity activity, boolean width) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		Log.i("displayMetrics=", String.valueOf(displayMetrics.densityDpi));
		int pixels = 0;
		if (displayMetrics != null) {
			if (width) {
				Log.i("displayMetrics.widthPixels=", String.valueOf(displayMetrics.widthPixels));
				pixels = displayMetrics.widthPixels;
			} else {
				pixels = displayMetrics.heightPixels;
			}
		}
		return pixels;
	}

	/**
	 * Both buttons share one listener, which tells them apart by the button index it receives; an
	 * iconResId of -1 leaves the icon unset.
	 */
	public static Dialog createConfirmDialog(Context context, int titleResId,
			int messageResId, boolean isCancelable, int iconResId,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (iconResId != -1)
			builder.setIcon(iconResId);
		builder.setTitle(titleResId);
		builder.setMessage(messageResId);
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", listener);
		AlertDialog dialog = builder.create();
		dialog.setCancelable(isCancelable);
		return dialog;
	}

	/**
	 * Returns the dialog from the latest showProgressDialog call, or null if none has been shown
	 * yet.
	 */
	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static ProgressDialog showProgressDialog(Context context,
			boolean isProgressbar) {
		// The new dialog is stored in the shared field so getProgressDialog can reach it;
		// isProgressbar picks between the two layouts.
		progressDialog = new ProgressDialog(context, R.style.dialog);
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(true);
		if(isProgressbar){
			progressDialog.setContentView(R.layout.progressbar);
		} else {
			progressDialog.setContentView(R.layout.load_progress);
		}
		return progressDialog;
	}
	
	/**
	 * Fetches the page through PageContentParser only when AppConfig.netAvailable is true, then
	 * loads head plus content with the page url as base, so relative links resolve against it.
	 */
	public static WebView createWebView(Context context, String url) {
		WebView webView = new WebView(context);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		
		PageContentParser pParser = new PageContentParser(url);
		String content = null;
		String head = null;
		if (AppConfig.netAvailable) {
			content = pParser.getContent();
			head = pParser.getHead();
		}

		if (content != null && !content.equals("")) {
			webView.loadDataWithBaseURL(url, head + content, "text/html",
					"UTF-8", null);
		} else {
			// Offline or with empty content, a refresh image is shown and RefreshTouchListener
			// retries the fetch when the user lifts a finger.
			webView.setOnTouchListener(new RefreshTouchListener(webView, url));
			webView.setBackgroundResource(R.drawable.click_refresh);
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		return webView;
	}

	/**
	 * Returns null without touching the network when external storage is not mounted; otherwise
	 * returns the file at apkPath.
	 */
	public static File downloadApk(String urlString, ProgressDialog progressDialog)
			throws IOException {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(50000);
			// The content length becomes the progress maximum and each read adds its byte count;
			// e.g. a 3000-byte body read as 1024, 1024 and 952 reports 1024, 2048, then 3000.
			int length = connection.getContentLength();
			progressDialog.setMax(length);
			// Stays open on outside taps, so a stray touch cannot close it while bytes arrive.
			progressDialog.setCanceledOnTouchOutside(false);
			InputStream inputStream = connection.getInputStream();
			File file = new File("//sdcard");
			System.out.println("文件路径" + file.getName());
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(apkPath);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			int count = 0;
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			byte[] buffer = new byte[1024];
			int numRead = 0;

			// The finally closes the file and both streams even when a read or write throws; the
			// exception still reaches the caller.
			try {
				while ((numRead = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, numRead);
					count += numRead;
					progressDialog.setProgress(count);
				}
			} finally {
				fos.close();
				bis.close();
				inputStream.close();
			}
			return file;
		}
		return null;
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		return packageInfo.versionName;
	}

	/**
	 * Returns the last segment after splitting on '/'; split drops trailing empty strings, so
	 * "a/b/" yields "b", and a string without '/' comes back whole.
	 */
	public static String getFileName(String url_str) {
		String[] strings = url_str.split("/");
		return strings[strings.length - 1];
	}
	
	/**
	 * Returns "1" unless the file name holds three or more digits followed by any character and
	 * two non-digits. On a match it cuts a fixed tail off the whole name: 6 characters normally, 3
	 * when lastTriple is set. For "12345.shtml" that gives "12345", or "12345.sh" with lastTriple.
	 * A match needs at least 6 characters, so the cut never goes below zero.
	 */
	public static String getCommentId(String url_str, boolean lastTriple) {
		String com_id = "1";
		String[] strings = url_str.split("/");
		String fileName = strings[strings.length - 1];
		Pattern pattern =  Pattern.compile("([0-9]{3,}+).[^0-9]{2}");
		Matcher matcher = pattern.matcher(fileName);
		if(matcher.find()) {
			if(lastTriple) {
				com_id = fileName.substring(0, fileName.length() - 3);
			} else {
				com_id = fileName.substring(0, fileName.length() - 6);
			}
			Log.i("commentaid_str3", com_id);
		
		}
		return com_id;
	}

	// Turn off external entities where the parser allows it
	private static void disableExternalEntities(XMLReader xmlReader) {
		try {
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the parser does not support these features
		}
	}

	/**
	 * Synchronized on the class, so only one parse runs at a time. The network is used only when
	 * fromNet and AppConfig.netAvailable are both true; otherwise url is opened as a local file
	 * path. withPic picks ImageRssHandler or NewsRssHandler, and the same flag picks whose items
	 * are returned.
	 */
	public static synchronized List parseXml(String url, boolean fromNet,
			boolean withPic) {
		ImageRssHandler rssHandler = new ImageRssHandler();
		NewsRssHandler newsRssHandler = new NewsRssHandler();
		XMLReader xmlReader = null;
		InputStream input = null;
		try {
			// The timeouts are set as process-wide system properties, 50 s to connect and 500 s to
			// read, before the connection opens.
			if (fromNet && AppConfig.netAvailable) { // 从网络中获取文件
				System.setProperty("sun.net.client.defaultConnectTimeout",
						String.valueOf(50000));// （单位：毫秒）
				System.setProperty("sun.net.client.defaultReadTimeout",
						String.valueOf(500000)); // （单位：毫秒）
				// The no-cache header asks for a fresh copy of the feed; the cast expects an http
				// or https url.
				URLConnection urlConnection = new URL(url).openConnection();
				((HttpURLConnection)urlConnection).setRequestProperty("Cache-Control", "no-cache");
				urlConnection.connect();
				input = urlConnection.getInputStream();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				xmlReader = parser.getXMLReader();
				disableExternalEntities(xmlReader);
				if (withPic) {
					xmlReader.setContentHandler(rssHandler);
				} else {
					xmlReader.setContentHandler(newsRssHandler);
				}
				// Decoding is fixed to UTF-8 because a character stream is handed to the parser,
				// which then ignores the document's encoding declaration.
				InputStreamReader reader = new InputStreamReader(input,
						Charset.forName("UTF-8"));
				xmlReader.parse(new InputSource(reader));
				System.out.println("-------------从网络下载xml------------------");
			} else { // 从本地获取文件
				File file = new File(url);
				FileInputStream inputStream = new FileInputStream(file);
				input = inputStream;
				System.out.println("'''''''''''''''''''XMLNativeurl=''''''''''''''''''''''"
								+ url);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();
				xmlReader = parser.getXMLReader();
				disableExternalEntities(xmlReader);
				if (withPic) {
					xmlReader.setContentHandler(rssHandler);
				} else {
					xmlReader.setContentHandler(newsRssHandler);
				}
				InputStreamReader reader = new InputStreamReader(inputStream,
						Charset.forName("UTF-8"));
				xmlReader.parse(new InputSource(reader));
				System.out.println("-------------从本地下载xml------------------input = "
						+ inputStream);
			}
		} catch (MalformedURLException e) {
			// Each failure is only printed; the method still returns whatever the chosen handler
			// collected before the error.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether parsing succeeded or not, and a failed close is printed
			// as well.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (withPic) {
			return rssHandler.getItems();
		} else {
			return newsRssHandler.getItems();
		}
	}

	/**
	 * Fills the list in menuView with menuItems, then shows it in a popup half the screen wide and
	 * 170 pixels tall, at the bottom-right of the view with id welcome and offset by bottomMargin
	 * from the bottom. The window is stored in popupWindow so the item listener can dismiss it.
	 */
	public static void showPopupMenu(Activity activity, LinearLayout menuView,
			int bottomMargin) {

		ListView listView = (ListView) menuView.findViewById(R.id.listView1);
		ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.text,
				R.id.textView1, menuItems);
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(0xb0c0c0c0));
		listView.setDividerHeight(2);
		popupWindow = new PopupWindow(activity);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xffc0c0c0));
		popupWindow.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth()/2);
		popupWindow.setHeight(170);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(menuView);
		popupWindow.showAtLocation((View) activity.findViewById(R.id.welcome),
				Gravity.BOTTOM | Gravity.RIGHT, 0, bottomMargin);

		listView.setOnItemClickListener(new PopupItemClickListener(activity));
	}

	/**
	 * Returns whether the picture was saved; without an SD card it says so in a toast and saves
	 * nothing.
	 */
	public static boolean savePicture(Bitmap bitmap, String filePath,
			Context context) throws IOException {
		if (isSdCardMounted()) {
			String dirPath = getSdCardPath() + "/ChinaJoy/pictures/";
			File dirFile = new File(dirPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File file = new File(dirPath + filePath);
			// createNewFile leaves an existing file in place and the stream then truncates it, so
			// a same-named picture is replaced; the bitmap is always written as JPEG at quality
			// 100.
			file.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return true;
		} else {
			Toast toast = Toast.makeText(context, "SD卡不存在！",
					Toast.LENGTH_LONG);
			toast.show();
			return false;
		}
	}

	/**
	 * The list entries come from R.array.word_size, and TextSizeClickListener maps the chosen
	 * index onto textSizes.
	 */
	public static void showTextSizeDialog(WebSettings webSettings,
			final WebSettings.TextSize[] textSizes, Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(
				R.array.word_size,
				new TextSizeClickListener(webSettings, textSizes));
		builder.setTitle("字号");
		builder.show();
	}

	// 安装APK的Intent
	public static void installApk(File file, Activity activity) {
		// ACTION_VIEW with the package-archive MIME type hands the file to the system package
		// installer.
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public static void showOpenUrlDialog(final String url,
			final Activity activity, int titleId) {
		// titleId becomes the dialog message under the R.string.prompt title; the positive button
		// opens url, and cancelling dismisses the dialog.
		Dialog dialog = AppHelper.createConfirmDialog(activity,
				R.string.prompt, titleId, true, -1,
				new UpdateDialogClickListener(url, activity));
		dialog.setOnCancelListener(new DismissOnCancelListener());
		dialog.show();
	}

	// get the body of xml asynchrously
	public static void fetchUrl(String url, Handler handler,
			boolean isNeedCache) {
		// Offline, the handler gets message -1 at once and no thread starts; online, a
		// DownloadThread fetches url on its own thread and reports to handler.
		String fileName = getFileName(url);
		if (AppConfig.netAvailable) {
			//file is from network
			new DownloadThread(url, true, handler, fileName, isNeedCache, true).start();
		} else {
			// there is no available network
			handler.sendEmptyMessage(-1);
		}
		System.out.println("''''''''netState'=" + AppConfig.netAvailable);
		System.out.println("''''''''url'=" + url);
	}
	
	//get the body of xml with cache asynchrously
	public static void fetchUrlWithCache(String url, Handler handler,
			boolean isNeedCache, Integer flipper_index) {
		// XmlFeedWriter.checkCache decides the source: when it returns true the thread is given
		// the remote url, otherwise the local copy under AppConfig.xmlDir with the same file name.
		String fileName = getFileName(url);
		boolean withPic = false;
		synchronized(fileName) {
			XmlFeedWriter xWriter = new XmlFeedWriter();
			withPic = xWriter.checkCache(fileName, flipper_index);
		}
		if (withPic) {
			new DownloadThread(url, withPic, handler, fileName, isNeedCache, false).start();
		} else {
			new DownloadThread(AppConfig.xmlDir + fileName, withPic, handler, fileName, isNeedCache, false).start();
		}
		
	}
	
	/**
	 * Hides v and returns true when size is at most 10; e.g. 10 hides it and 11 does not. A null
	 * view is never hidden and gives false.
	 */
	public static boolean hideIfSmall(int size, View v) {
		boolean isSmall = false;
		if(size <= 10 && v != null) {
			v.setVisibility(View.GONE);
			isSmall = true;
		}
		return isSmall;
	}

	/**
	 * Unlike showProgressDialog, this dialog is not stored in the shared field, so only the
	 * caller's reference can dismiss it.
	 */
	public static ProgressDialog showMessageDialog(Context context, String message) {
		ProgressDialog progressDialog = new ProgressDialog(context, R.style.dialog);
		Window dialogWindowManager = progressDialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindowManager.getAttributes();
		dialogWindowManager.setAttributes(layoutParams);
		
		progressDialog.setMessage(message);
		dialogWindowManager.setGravity(Gravity.CENTER);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Connect and read timeouts of 15 s each are set as process-wide system properties before
	 * connecting. The shared updateHandler parses the feed and only its first item is returned, so
	 * an empty result makes get(0) throw IndexOutOfBoundsException. Network and parse errors
	 * propagate to the caller.
	 */
	public static UpdateInfo fetchUpdateInfo(String url) throws IOException,
			ParserConfigurationException, SAXException {
		int timeout = 15000;
		System.setProperty("sun.net.client.defaultConnectTimeout",
				String.valueOf(timeout));// （单位：毫秒）
		System.setProperty("sun.net.client.defaultReadTimeout",
				String.valueOf(timeout)); // （单位：毫秒）
		URLConnection urlConnection = new URL(url).openConnection();
		urlConnection.connect();
		InputStream input = urlConnection.getInputStream();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = factory.newSAXParser();
		XMLReader xmlReader = parser.getXMLReader();
		disableExternalEntities(xmlReader);
		xmlReader.setContentHandler(updateHandler);
		InputStreamReader reader = new InputStreamReader(input,
				Charset.forName("utf-8"));
		// The try only ensures the stream is closed; a parse error still propagates.
		try {
			xmlReader.parse(new InputSource(reader));
		} finally {
			input.close();
		}
		xmlList = updateHandler.getItems();
		System.out.println("list=" + ((UpdateInfo) xmlList.get(0)).getDescription());
		return (UpdateInfo)xmlList.get(0);
	}

	/**
	 * Returns null when storage is not mounted, so callers must check before building paths from
	 * it.
	 */
	public static String getSdCardPath() {
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(exist) {
			return Environment.getExternalStorageDirectory().getPath();
		} else {
			return null;
		}
		
	}
	
	/**
	 * Formats the current time in the device's default time zone, with Chinese unit characters
	 * between the fields.
	 */
	public static String getCurrentTime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH时mm分ss秒",
				Locale.CHINA);
		return (sDateFormat.format(new Date()));
	}

	
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
