package cn.cymevik.app.and.CJnews;

/**
 * Holds the loaded article's text, which the share option sends.
 */
public final class NewsConstants {
	String content; // 正文内容
}
