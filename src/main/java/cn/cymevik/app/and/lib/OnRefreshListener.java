/*
 * Callback a pull-to-refresh view fires when a pull is released past its threshold.
 */
package cn.cymevik.app.and.lib;

/**
 * 下拉刷新的监听
 */
public interface OnRefreshListener {
	void onRefresh();
}
