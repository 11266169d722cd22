/*
 * Loads a gallery page in the background and shows it on the detail screen. The background step
 * parses the activity's contentUrl into imageList and records the last index. The UI step shows
 * entry 0 as the intro text, attaches the gallery adapter, and dismisses the loading dialog on
 * both success and failure. Results travel through activity fields, not the task's result value.
 */
package cn.cymevik.app.and.atlas;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.lib.PageContentParser;
import cn.cymevik.app.and.util.AppConfig;

import java.io.IOException;

class LoadImageListTask extends AsyncTask<Object, Object, Void> {

	final Image_DetailActivity activity;

	LoadImageListTask(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Object... params) {
		this.loadImageList(params);
		return null;
	}

	// 获取所有跟图集主图对应的内容图片地址

	protected Void loadImageList(Object[] params) {
		// With no network nothing is fetched, so imageList keeps whatever value it already had.
		if (AppConfig.netAvailable) {
			activity.contentParser = new PageContentParser(activity.contentUrl);
			try {
				activity.imageList = activity.contentParser.fetchImageList();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (activity.imageList != null && activity.imageList.size() != 0) {
				// For example, five entries give lastImageIndex 4.
				activity.lastImageIndex = activity.imageList.size() - 1;
				System.out.println("imageListSize=" + activity.lastImageIndex);
			}
		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		this.showLoadResult(result);
	}

	// 将抓取到的图片html字符串经过处理以图片形式显示
	// 过滤并显示图集主页信息
	protected void showLoadResult(Void result) {
		// 第0项是简介, 没有图片时同样提示失败
		if (activity.imageList == null || activity.imageList.size() < 2) {
			Toast.makeText(activity, "获取网络图片信息失败！", Toast.LENGTH_LONG).show();
		} else {
			activity.imageCache = new ImageCache();

			activity.introText = Html.fromHtml(activity.imageList.get(0)).toString();
			activity.introView.setText(activity.introText);
			activity.imageGallery.setAdapter(activity.imageAdapter);
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}

	}

}
