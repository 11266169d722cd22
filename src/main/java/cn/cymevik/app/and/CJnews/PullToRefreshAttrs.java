/*
 * Holds a constant table: the four index constants name positions 0 to 3 in the PullToRefresh
 * array, e.g. PullToRefresh[PullToRefresh_mode] reads its fourth entry.
 */
package cn.cymevik.app.and.CJnews;

public final class PullToRefreshAttrs {
	public static final int PullToRefresh_adapterViewBackground = 0;
	public static final int PullToRefresh_headerBackground = 1;
	public static final int PullToRefresh_headerTextColor = 2;
	public static final int PullToRefresh_mode = 3;
	public static final int[] PullToRefresh = { 
		0x7f010000, 0x7f010001, 0x7f010002,
		0x7f010003 };
}
