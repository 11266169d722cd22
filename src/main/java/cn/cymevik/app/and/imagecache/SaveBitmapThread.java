/*
 * Writes one bitmap as a quality-100 JPEG to the given path on its own thread after tidying the
 * image cache folder. With under 10 MB free it only trims the folder and skips the save. Otherwise
 * it trims once while AppConfig.autoRefresh is set, clearing the flag, and writes only when
 * external storage is mounted. A null bitmap does nothing, and file errors are printed and
 * dropped.
 */
package cn.cymevik.app.and.imagecache;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import cn.cymevik.app.and.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图像保存线程
 *
 */
class SaveBitmapThread extends Thread {
    private final String path;
    private final Bitmap bitmap;
	final ImageCache owner;

	SaveBitmapThread(ImageCache owner, Bitmap bitmap, String path) {
		this.owner = owner;
          this.bitmap = bitmap;
          this.path = path;
	}	
    public void run(){
	    	if (bitmap != null) {
				// 如果可用空间小于10时只清理图片，不再保存
				if (10 > owner
						.availableSpaceMb()) {
					owner.trimDiskCache(AppConfig.listPicDir);
				} else {
					// 否则只对每次程序重新打开时执行图片清理
					if (AppConfig.autoRefresh) {
						owner.trimDiskCache(AppConfig.listPicDir);
						Log.i("clearManeyCache", "running in clear maney cache......");
						AppConfig.autoRefresh = false;
					}
					if (Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
						File myCaptureFile = new File(path);
						try {
							// createNewFile returns false for an existing file; the stream below
							// then overwrites it.
							myCaptureFile.createNewFile();
							OutputStream bos = new FileOutputStream(myCaptureFile);
							// The finally closes the stream even when compress or flush throws.
							try {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
								bos.flush();
							} finally {
								bos.close();
							}
							Log.i("savePic", "save PIC success!!! "+ myCaptureFile.getPath());
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
				}
			}
	    }
}
