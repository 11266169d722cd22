/*
 * Fetches one image for an ImageView off the UI thread when ImageCache.display misses its memory
 * map. It first decodes the disk cache file named from the URL. Otherwise it downloads only when
 * image display is on and either data saving is off or Wi-Fi is connected. Any result is put into
 * the cache's soft-reference map under the URL, downloads are also saved to disk by a background
 * thread, and a null result leaves the view unchanged.
 */
package cn.cymevik.app.and.imagecache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

import java.lang.ref.SoftReference;

class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {

	final ImageCache cache;
	ImageView imageView;
	String url;
	Bitmap bitmap;

	public BitmapLoadTask(ImageCache imageCache, ImageView imageView) {
		super();
		cache = imageCache;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(Object... pictureUrls) {
		return loadBitmap(pictureUrls);
	}

	/**
	 * 先从文件缓存加载图像，没有时按设置从网络下载
	 * 
	 * @param pictureUrls
	 * @return
	 */
	protected Bitmap loadBitmap(Object[] pictureUrls) {
		// 图像文件链接
		url = (String) pictureUrls[0];
		String fileName = AppHelper.getFileName(url);
		bitmap = cache.loadBitmapFile(fileName, AppConfig.listPicDir);
		if (bitmap != null) {
			// 将图像放入内存缓存
			cache.memoryCache.put(url, new SoftReference(bitmap));
		}else
		if (bitmap == null
				&& (!AppSettingActivity.isSaveFlow() || AppSettingActivity.wifiConnected)
				&& AppSettingActivity.showImages) {
			// 网络下载图片
			bitmap = cache.downloadBitmap(url);
			Log.i("loadImage", "正在下载图片。。。");
			Log.i("saveFileName", fileName);
			// After a failed download this stores a reference to null; getCachedBitmap treats it
			// like a cleared entry and removes it.
			cache.memoryCache.put(url, new SoftReference(bitmap));
			// SaveBitmapThread does nothing for a null bitmap, so a failed download writes no
			// file.
			cache.saveBitmap(bitmap, AppConfig.listPicDir + fileName);
		}
		return bitmap;
	}

	/**
	 * 显示网络或本地图像
	 * 
	 * @param result
	 */
	protected void showBitmap(Bitmap result) {
		if (result == null) {
			System.out
					.println("/////////////////////////////bitmap null//////////////////////////////////");
		} else
			imageView.setImageBitmap(result);
	}

	@Override
	// 此方法可以操作UI组件
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
