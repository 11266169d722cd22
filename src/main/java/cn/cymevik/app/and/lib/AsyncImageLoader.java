/*
 * Loads one image in the background and shows it in a row holder. doInBackground downloads the
 * bitmap, saves it under listPicDir using the URL's file name, and wraps it as a drawable.
 * onPostExecute then puts it into the holder view chosen by the index. A failed download yields
 * null and leaves that view unchanged.
 */
package cn.cymevik.app.and.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.PicItemHolder;

import java.io.File;

/**
 * 下载幻灯图: 参数为 (图片地址, PicItemHolder, 幻灯序号); 图片经 ImageCache 保存在 listPicDir 下供下次读取
 */
public class AsyncImageLoader extends AsyncTask<Object, Void, Drawable> {
	private PicItemHolder holder;
	private int index;

	@Override
	protected Drawable doInBackground(Object... params) {
		String imgUrl = (String) params[0];
		// Kept in fields because onPostExecute receives only the drawable.
		holder = (PicItemHolder) params[1];
		index = (Integer) params[2];
		ImageCache cache = new ImageCache();
		Bitmap bitmap = cache.downloadBitmap(imgUrl);
		if (bitmap != null) {
			// Creates the directory before saving, so saveBitmap has somewhere to write; mkdirs
			// does nothing if the directory already exists.
			new File(AppConfig.listPicDir).mkdirs();
			cache.saveBitmap(bitmap, AppConfig.listPicDir + AppHelper.getFileName(imgUrl));
			return new BitmapDrawable(bitmap);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		// 下载失败时保留原图
		if (drawable != null) {
			showImage(drawable, holder, index);
		}
	}

	/**
	 * 0 -> picture, 1 -> thumbnail, 2 -> icon
	 */
	public void showImage(Drawable drawable, PicItemHolder holder, int index) {
		switch (index) {
		case 0:
			holder.picture.setImageDrawable(drawable);
			break;
		case 1:
			holder.thumbnail.setImageDrawable(drawable);
			break;
		case 2:
			holder.icon.setImageDrawable(drawable);
			break;
		// Any other index shows nothing.
		default:
			break;
		}
	}
}
