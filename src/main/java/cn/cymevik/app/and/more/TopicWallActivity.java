/*
 * Shows the page named by the intent's "url" extra in a web view built by AppHelper.createWebView,
 * which fills the screen.
 */
package cn.cymevik.app.and.more;

import android.app.Activity;
import android.os.Bundle;

import cn.cymevik.app.and.util.AppHelper;

/**
 * 展馆分布: 显示弹出菜单传来的 "url" 页面.
 */
public class TopicWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppHelper.createWebView(this, getIntent().getStringExtra("url")));
	}
}
