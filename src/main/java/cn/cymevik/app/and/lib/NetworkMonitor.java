package cn.cymevik.app.and.lib;

import android.os.Handler;

import cn.cymevik.app.and.CJnews.TabNewsHandler;
import cn.cymevik.app.and.hot.HotHandler;

/**
 * 各页面消息处理器的登记处
 */
public class NetworkMonitor {
	private static TabNewsHandler tabNewsHandler;
	private static HotHandler hotHandler;

	/**
	 * Only the news tab's TabNewsHandler is kept; the other handlers are not read back.
	 */
	public static void register(Handler handler) {
		if (handler instanceof TabNewsHandler) {
			tabNewsHandler = (TabNewsHandler) handler;
		}
	}

	public static TabNewsHandler getTabNewsHandler() {
		return tabNewsHandler;
	}

	public static void setHandler(HotHandler handler) {
		hotHandler = handler;
	}

	/**
	 * Null until HotActivity has set its handler.
	 */
	public static HotHandler getHandler() {
		return hotHandler;
	}
}
