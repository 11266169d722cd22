/*
 * Shows an article's comment page. onCreate reads the page URL and tid from the launching intent,
 * finds the loading flipper, progress bar and input box, and wires the send button and a WebView
 * with JavaScript turned on. It then starts CommentLoadThread with this activity. onCreate sets
 * only the URL, the tid and the views; the other fields keep their initial values here.
 */
package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

/**
 * 跟帖页: 载入文章的评论页面, 可发表评论或回复.
 */
public class CommentActivity extends Activity {

	String pageUrl; // 评论页面地址
	String commentHtml;
	WebView webView;
	/**
	 * Set by CommentChromeClient from a numeric page alert.
	 */
	String newsPid;
	boolean canComment = false;
	ViewFlipper loadingFlipper; // 载入中视图, 之后是评论页面
	ProgressBar progressBar; // max 100000
	int topicId; // 文章的tid
	int userId = 0;
	String userName = "网友";
	boolean isReplying = false;
	String replyId;
	EditText inputBox; // 评论输入框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		pageUrl = getIntent().getStringExtra("url");
		// A missing "tid" extra gives 0.
		topicId = getIntent().getIntExtra("tid", 0);
		loadingFlipper = (ViewFlipper) findViewById(R.id.comment_flipper);
		progressBar = (ProgressBar) findViewById(R.id.comment_progress);
		inputBox = (EditText) findViewById(R.id.comment_input);
		Button sendButton = (Button) findViewById(R.id.comment_send);
		sendButton.setOnClickListener(new CommentSendListener(this));
		webView = (WebView) findViewById(R.id.comment_webview);
		// JavaScript is turned on before the chrome client is set and the loader starts, so the
		// page's scripts can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new CommentChromeClient(this));
		// Started last, so every view field is assigned before the thread can read it.
		new CommentLoadThread(this).start();
	}
}
