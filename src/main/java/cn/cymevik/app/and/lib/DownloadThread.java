/*
 * Parses a channel feed off the main thread and reports to a Handler. run parses the network URL
 * or the cache file. Network results are written back to the cache file under xmlDir before the
 * list is sent as message 1 or 2.
 */
package cn.cymevik.app.and.lib;

import android.os.Handler;
import android.os.Message;

import cn.cymevik.app.and.imagecache.XmlFeedWriter;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

/**
 * 异步解析栏目XML: 1 首次加载, 2 刷新, -1 读取失败
 */
public class DownloadThread extends Thread {
	private final String url;
	// 从网络读取(否则url为本地缓存文件)
	private final boolean fromNet;
	private final Handler handler;
	// 缓存文件名
	private final String fileName;
	// 图片栏目(ImageRssItem)
	private final boolean withPic;
	private final boolean refresh;

	public DownloadThread(String url, boolean fromNet, Handler handler,
			String fileName, boolean withPic, boolean refresh) {
		this.url = url;
		this.fromNet = fromNet;
		this.handler = handler;
		this.fileName = fileName;
		this.withPic = withPic;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		List list = AppHelper.parseXml(url, fromNet, withPic);
		if (list == null) {
			// On a parse failure, -1 carries no list and the cache file is left untouched.
			handler.sendEmptyMessage(-1);
			return;
		}
		// 网络数据写入缓存文件
		if (fromNet) {
			XmlFeedWriter writer = new XmlFeedWriter();
			if (withPic) {
				// Picture channels and plain feeds use different writers, matching the withPic
				// flag given to the parse.
				writer.writeChannelXml(list, AppConfig.xmlDir + fileName);
			} else {
				writer.writeFeedXml(list, AppConfig.xmlDir + fileName);
			}
		}
		// obtainMessage binds the message to this handler, so sendMessage delivers it there.
		Message msg = handler.obtainMessage();
		msg.what = refresh ? 2 : 1;
		msg.obj = list;
		handler.sendMessage(msg);
	}
}
