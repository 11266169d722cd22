package cn.cymevik.app.and.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.PicItemHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载幻灯图: 参数为 (图片地址, PicItemHolder, 幻灯序号); 图片保存在 listPicDir 下供下次读取
 */
public class AsyncImageLoader extends AsyncTask<Object, Void, Drawable> {
	private PicItemHolder holder;
	private int index;

	@Override
	protected Drawable doInBackground(Object... params) {
		String imgUrl = (String) params[0];
		holder = (PicItemHolder) params[1];
		index = (Integer) params[2];
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
			InputStream in = conn.getInputStream();
			File dir = new File(AppConfig.listPicDir);
			dir.mkdirs();
			File file = new File(dir, AppHelper.getFileName(imgUrl));
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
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
		default:
			break;
		}
	}
}
