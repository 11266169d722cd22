/*
 * Caches images on three levels. display first checks a ConcurrentHashMap of soft references keyed
 * by URL and on a miss starts a BitmapLoadTask, which tries a file in the cache directory and then
 * the network. Every successful disk read resets the file's modification time, so that time tracks
 * last use. trimDiskCache deletes the oldest files when the folder is too big or the SD card is
 * low, and SaveBitmapThread runs it before writing. downloadBitmap is synchronized, so one
 * instance runs one download at a time.
 */
package cn.cymevik.app.and.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图像缓存，为SD卡下载图像
 * 
 * 
 */
public class ImageCache {
	/**
	 * 内存中的图像软引用缓存
	 */
	ConcurrentHashMap memoryCache = new ConcurrentHashMap(10);

	/**
	 * Free space on the SD card in megabytes; e.g. 5,000,000 bytes gives 4.
	 */
	public final int availableSpaceMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Multiplying as doubles keeps blocks times block size from overflowing an int; the int
		// cast truncates toward zero.
		double sdAvailSize = (double) stat.getAvailableBlocks()
				* (double) stat.getBlockSize() / (1024 * 1024);
		return (int) sdAvailSize;
	}

	/**
	 * 从内存缓存获取图像
	 * 
	 * @param url
	 *            图像链接
	 * @return
	 */
	private Bitmap getCachedBitmap(String url) {
		Bitmap bitmap = null;
		SoftReference reference = (SoftReference) memoryCache.get(url);
		if (reference != null) {
			bitmap = (Bitmap) reference.get();
			// The bitmap was reclaimed, so the entry is dropped and this call returns null,
			// sending display on to the disk and network.
			if (bitmap == null) {
				memoryCache.remove(url);
			} else {
				System.out
						.println("'''''''''''''''从内存拿到图片了，哈哈哈哈！！''''''''''''''''bitmap="
								+ bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * Marks the file as just used, so trimDiskCache sorts it among the last to delete.
	 */
	private void touchFile(String fullPath) {
		File file = new File(fullPath);
		file.setLastModified(System.currentTimeMillis());
	}

	final void trimDiskCache(String cacheDir) {

		File dir = new File(cacheDir);
		File[] files = dir.listFiles(); // 当前目录下的文件
		// listFiles gives null when the directory does not exist, in which case nothing is
		// trimmed.
		if (files != null) {
			// 计算已经占用的空间
			int sizes = 0;
			for (int i = 0; i < files.length; i++) { // 统计当前文件夹下文件总大小
				sizes += files[i].length();
			}
			// 如果文件总大小不超过102400字节且SD剩余空间不小于10，则直接return
			if (sizes <= 102400
					&& 10 <= availableSpaceMb()) {
				return;
			}

			// 清理缓存文件夹中的部分文件(40%)
			int removeNum = (int) (files.length * 0.4 + 1); // 清除文件数量
			// removeNum is 40% of the files plus one, truncated; for example 12 files give
			// (int)(4.8 + 1) = 5 deletions, and a single file gives 1.
			Arrays.sort(files, new FileTimeComparator(this)); // 文件按最后修改时间递增排序(默认增序)
			for (int i = 0; i < removeNum && i < files.length; i++)
				files[i].delete(); // 删除前removeNum个最后修改时间较早的文件
			Log.i("clearCache", "以清除40%图片缓存。。。哈哈！！");
		}
	}

	/**
	 * 下载图片
	 * 
	 * @param pictureUrl
	 *            图片的网络路径
	 */
	public synchronized Bitmap downloadBitmap(String pictureUrl) {
		// Returns null on a malformed URL, an I/O error, undecodable data or running out of memory
		// (which also requests a GC); the connection is disconnected in every case.
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			System.out.println("////////////////////////////load image url = " + pictureUrl + "///////////////////////////////");
			URL url = new URL(pictureUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			InputStream inStream = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inStream));
			inStream.close();	
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	/**
	 * 从缓存中加载图片文件
	 */
	public Bitmap loadBitmapFile(String fileName, String filePath) {
		Bitmap bitmap = null;
		String fullPath = null;
		try {
			File cacheDir = new File(filePath);
			if (!cacheDir.isDirectory()) {
				cacheDir.mkdirs(); // 创建缓存目录
			}
			// Plain concatenation, so filePath must end with a separator.
			fullPath = filePath + fileName; // 构建文件路径名
			// A missing file returns null through the catch.
			FileInputStream in = new FileInputStream(fullPath);
			bitmap = BitmapFactory.decodeStream(in); // 抽象文件创建位图
			in.close();
			if (bitmap != null) {
				Log.i("hasGerPicture", "拿到图片啦,path=" + fullPath);
				// Only a successfully decoded file is touched, so unreadable files keep their old
				// time and sort early for deletion.
				touchFile(fullPath);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}
		return bitmap;
	}

	public void saveBitmap(final Bitmap bitmap, String fullPath) {

		// Writing and trimming happen on their own thread, so the caller does not wait for disk
		// I/O.
		new SaveBitmapThread(this, bitmap, fullPath).start(); // 异步保存图像
	}

	/**
	 * 获取图片，优先从内存缓存中获取，若不存在则从文件缓存中获取，若也不存在就下载
	 * 
	 * @param pictureUrl
	 *            图像链接
	 * @param imageView
	 *            显示图像的控件
	 */

	public void display(String pictureUrl, ImageView imageView) {

		// 根据图像链接在内存中拿取图像
		Bitmap bitmap = getCachedBitmap(pictureUrl);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// On a miss the view keeps its current image until the task finishes; each call starts
			// its own task, even for a URL already loading.
			new BitmapLoadTask(this, imageView).execute(pictureUrl, null);
		}
	}
}
