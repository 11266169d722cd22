/*
 * Callback that receives the YzzScrollView which reached its bottom.
 */
package cn.cymevik.app.and.lib;

/**
 * 滚动到底部的监听
 */
public interface OnScrollEndListener {
	void onScrollEnd(YzzScrollView view);
}
