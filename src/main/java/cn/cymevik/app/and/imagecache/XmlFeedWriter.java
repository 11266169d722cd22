/*
 * Serializes channel item lists into UTF-8 XML cache files and decides whether a channel's cache
 * file is missing or stale. Both writers put items under a root "channle" element and replace any
 * existing file. writeFeedXml takes NewsItem lists and writeChannelXml takes ImageRssItem lists.
 * checkCache returns whether a channel must be loaded and records a per-channel refresh flag in
 * AppConfig.imageCache. The writers print exceptions instead of throwing, so callers get no
 * failure signal.
 */
package cn.cymevik.app.and.imagecache;

import android.util.Log;
import android.util.Xml;

import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.rss.NewsItem;
import cn.cymevik.app.and.util.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * 将栏目数据写入XML缓存文件
 * 
 * 
 */
public class XmlFeedWriter {
	/**
	 * Set by each checkCache call to whether that channel's file existed.
	 */
	private boolean cached;

	/**
	 * Writes every NewsItem under a root tag "channle" and overwrites the file. img is written
	 * only when non-null; any other missing field as an empty element.
	 */
	public void writeFeedXml(List items, String fullPath) {
		XmlSerializer serializer = null;
		File file = new File(fullPath);
		// A failed create is only printed; the FileOutputStream below still throws
		// FileNotFoundException if the path cannot be written.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			serializer = Xml.newSerializer();
			serializer.setOutput(fos, "utf-8");
			serializer.startDocument("utf-8", true); 
			serializer.startTag(null, "channle");
			// Every element must be a NewsItem; another type throws ClassCastException, which none
			// of the catches handle, though finally still closes the stream.
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				NewsItem item = (NewsItem) iterator.next();
				serializer.startTag(null, "item");
				serializer.startTag(null, "title");
				serializer.text(textOf(item.getTitle()));
				serializer.endTag(null, "title");
				serializer.startTag(null, "link");
				serializer.text(textOf(item.getLink()));
				serializer.endTag(null, "link");
				serializer.startTag(null, "description");
				serializer.text(textOf(item.getDescription()));
				serializer.endTag(null, "description");
				serializer.startTag(null, "pubDate");
				serializer.text(textOf(item.getPubDate()));
				serializer.endTag(null, "pubDate");
				// Unlike the other fields, img is left out entirely when null instead of written
				// as an empty element.
				if (item.getImg() != null) {
					serializer.startTag(null, "img");
					serializer.text(item.getImg());
					serializer.endTag(null, "img");
				}
				serializer.endTag(null, "item");
			}
			serializer.endTag(null, "channle");
			serializer.endDocument(); // 写东西到文档尾部
			// Flushed here so the document reaches the file before finally closes the stream.
			fos.flush();
			Log.i("xmlLoad", "xml文件保存成功");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			try {
				serializer.text("");
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
	}

	/**
	 * Maps null to "" so a missing field still produces its element, with empty text.
	 */
	private static String textOf(String value) {
		return value == null ? "" : value;
	}

	/**
	 * A failure to close is only printed, so it cannot hide an exception raised earlier.
	 */
	private static void closeQuietly(FileOutputStream fos) {
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检查当前站栏目数据文件是否存在或过期(转解析和刷新)
	 */
	public boolean checkCache(String fileName, int channel) {
		boolean needLoad = true;
		// Creates the XML cache directory on first use; fileName is appended to xmlDir directly.
		File xmlCacheFileFolder = new File(AppConfig.xmlDir);
		if (!xmlCacheFileFolder.exists())
			xmlCacheFileFolder.mkdirs();
		File xmlCacheFile = new File(AppConfig.xmlDir + fileName);
		cached = xmlCacheFile.exists();
		// 无缓存文件且有网络连接
		if (!cached && AppConfig.netAvailable) {
			// needLoad stays true, so the channel is fetched and its flag is set to false.
			AppConfig.imageCache.put(channel, false);
		} else if (!AppConfig.netAvailable && !cached) {
			// 无缓存文件且无网络连接
			needLoad = false;
		} else {
			// Reached whenever the file exists, whatever the network state; files older than
			// 3,600,000 ms (one hour) count as stale.
			long now = System.currentTimeMillis();
			long xmlLastTime = xmlCacheFile.lastModified();
			// 缓存文件超过一小时视为过期
			if (now - xmlLastTime > 1000 * 60 * 60) {
				// 这些常驻栏目过期时直接重新加载
				if (channel == 0 || channel == 1 || channel == 3
						|| channel == 4 || channel == 7) {
					// needLoad is still true here, so these channels reload and their imageCache
					// entry is left as it was.
					return needLoad;
				}
				// Other stale channels keep the file: for example a 90-minute-old file on channel
				// 2 sets imageCache[2] to true and returns false, while channel 3 returns true.
				AppConfig.imageCache.put(channel, true);
			} else {
				AppConfig.imageCache.put(channel, false);
			}
			needLoad = false;
		}
		return needLoad;
	}

	/**
	 * Writes ImageRssItem lists the same way as writeFeedXml, with fields in the order link,
	 * optional img, title, num; a null list or field behaves as it does there.
	 */
	public void writeChannelXml(List items, String fullPath) {
		XmlSerializer serializer = null;
		File file = new File(fullPath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			serializer = Xml.newSerializer();
			serializer.setOutput(fos, "UTF-8");
			serializer.startDocument("UTF-8", true); 
			serializer.startTag(null, "channle");
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				// Every element must be an ImageRssItem; another type throws an uncaught
				// ClassCastException.
				ImageRssItem item = (ImageRssItem) iterator.next();
				serializer.startTag(null, "item");
				serializer.startTag(null, "link");
				serializer.text(textOf(item.getLink()));
				serializer.endTag(null, "link");
				if (item.getImg() != null) {
					serializer.startTag(null, "img");
					serializer.text(item.getImg());
					serializer.endTag(null, "img");
				}
				serializer.startTag(null, "title");
				serializer.text(textOf(item.getTitle()));
				serializer.endTag(null, "title");
				serializer.startTag(null, "num");
				serializer.text(textOf(item.getNum()));
				serializer.endTag(null, "num");
				serializer.endTag(null, "item");
			}
			serializer.endTag(null, "channle");
			serializer.endDocument(); // 写东西到文档尾部
			fos.flush();
			Log.i("xmlLoad", "xml文件下载成功");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			try {
				serializer.text("");
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
	}
}
