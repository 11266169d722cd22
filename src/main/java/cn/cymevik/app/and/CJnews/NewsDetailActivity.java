/*
 * Shows one news article in a WebView, with a title bar, footer and comment bar. onCreate creates
 * NewsHandler first and runs ViewInitThread on the calling thread to fill the layout fields. It
 * then loads the page with PageLoadTask. When the intent carries an article id, it also computes
 * the comment signature and starts CommentCountThread. Many fields are static so those helpers can
 * reach them through the class; a second instance overwrites them.
 */
package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cymevik.app.and.lib.PageContentParser;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.Md5Util;

import java.security.NoSuchAlgorithmException;

/**
 * 新闻正文页: 分页浏览、分享和跟帖.
 */
public class NewsDetailActivity extends Activity {

	// Shared with PageLoadTask and PageNavListener, which reach them through the class.
	static PageContentParser pageParser;
	static WebView webView;
	static String title;
	static String articleId; // 评论用的文章id
	static String sign; // 评论接口签名: md5(articleId + time)
	static String time; // 当前秒数
	static boolean atTop; // 已载入全文, 查看全文按钮变为回顶部
	static boolean skipProgress;
	static Handler progressHandler;
	static String pageInfo; // 页码信息, 如 1/3
	static TextView tieCountView;
	static Button tieCountButton;
	static NewsConstants newsConstants = new NewsConstants();
	static TextView pageIndexView;
	static Button nextPageButton, previousPageButton, lookAllButton;

	String pageUrl;
	/**
	 * Non-null, so pages loaded by PageNavListener keep the title of the first page.
	 */
	String titleFlag = "1";
	String commentInfoUrl;
	int tid;
	String commentCount;
	ProgressDialog progressDialog;
	Bitmap bitmap; // 页面截图, 分享时保存
	String newsUrl;
	int toggleCount = 0;
	View titleBar, bottomBar, commentBar;
	RelativeLayout topLayout, newsFooter;
	Button transitionButton;
	ImageButton backButton, functionButton;
	View.OnClickListener functionClickListener = new ShareButtonListener(this);
	View.OnClickListener backClickListener = new BackButtonListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		// Must be assigned before CommentCountThread starts, because that thread posts message 3
		// to progressHandler.
		progressHandler = new NewsHandler(this);
		webView = (WebView) findViewById(R.id.news_webview);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnLongClickListener(new ToggleVisibilityListener(this));
		tieCountView = (TextView) findViewById(R.id.tiecount_label);
		commentBar = findViewById(R.id.news_comment_bar);
		// Run synchronously because topLayout and newsFooter must be set before the next two lines
		// copy them.
		new ViewInitThread(this).run();
		titleBar = topLayout;
		bottomBar = newsFooter;

		String aid = getIntent().getStringExtra("aid");
		pageUrl = getIntent().getStringExtra("content_url");
		newsUrl = pageUrl;
		// Reset because the static flag would otherwise keep the state of the previously opened
		// article.
		atTop = false;
		new PageLoadTask().execute(pageUrl, aid, null);
		if (aid != null) {
			articleId = aid;
			// The time is whole seconds as text. For example, aid "42" with time "1000" gives sign
			// = md5("421000").
			time = String.valueOf(System.currentTimeMillis() / 1000);
			try {
				sign = Md5Util.md5(articleId + time);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			// Started only when there is an article id, the same condition under which setupFooter
			// keeps the comment bar visible.
			new CommentCountThread(this).start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This is the only menu item, so onOptionsItemSelected does not check which item was
		// chosen.
		menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, "字号");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AppHelper.showTextSizeDialog(webView.getSettings(), AppConfig.textSizeLevels, this);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 有文章id时才显示评论栏
	 */
	final void setupFooter() {
		if (getIntent().getStringExtra("aid") == null) {
			commentBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 打开本文的评论页
	 */
	final void openComments() {
		Intent intent = new Intent(this, CommentActivity.class);
		// The comment page URL is the configured prefix followed by the article id; tid is passed
		// as its current value, 0 if it was never set.
		intent.putExtra("url", AppConfig.commentUrl + articleId);
		intent.putExtra("tid", tid);
		startActivity(intent);
	}

	/**
	 * 截取载入完成的页面, 供分享时保存
	 */
	final void capturePage() {
		// Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
		// height before layout. RGB_565 uses 2 bytes per pixel, so 720x1280 takes about 1.8 MB.
		bitmap = Bitmap.createBitmap(Math.max(webView.getWidth(), 1),
				Math.max(webView.getHeight(), 1), Bitmap.Config.RGB_565);
		webView.draw(new Canvas(bitmap));
	}

	final void goBack() {
		finish();
	}
}
