package cn.cymevik.app.and.CJnews;

/**
 * Holds no members.
 */
public final class NewsConstants {
}
