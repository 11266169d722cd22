/*
 * Robolectric tests of the comment screen for article 201407-842479 with tid 5012: each send runs
 * a JavaScript reply call through the web view, and a numeric alert from the page turns the next
 * send into a reply to that post id.
 */
package cn.cymevik.app.and.CJnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.cymevik.app.and.Host;
import cn.cymevik.app.and.util.AppConfig;

public class CommentTest extends Host {

	/** The comment screen as the article's count button starts it. */
	static CommentActivity open() throws Exception {
		Intent intent = new Intent().putExtra("url", AppConfig.commentUrl + "201407-842479").putExtra("tid", 5012);
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null, 10000));
		return a;
	}

	static void alert(CommentActivity a, String message) {
		// The JsResult callback does nothing; only the message matters to the chrome client.
		shadowOf(a.webView).getWebChromeClient().onJsAlert(a.webView, null, message, new JsResult(r -> {}));
	}

	static String send(CommentActivity a, String text) {
		EditText box = (EditText) a.findViewById(R.id.comment_input);
		box.setText(text);
		a.findViewById(R.id.comment_send).performClick();
		// Each send clears the input box; the JavaScript call it made is read back as the last
		// loaded URL.
		assertEquals("", box.getText().toString());
		return shadowOf(a.webView).getLastLoadedUrl();
	}

	@Test
	public void comments() throws Exception {
		CommentActivity a = open();
		assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("现场人太多了，排了一个小时。"));
		WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
		chrome.onProgressChanged(a.webView, 100);
		chrome.onProgressChanged(a.webView, 100); // a load may report 100 more than once
		assertSame(a.webView, a.loadingFlipper.getCurrentView());

		assertEquals("javascript:yzz_comment_arc_reply(5012,'好看',0,'网友')", send(a, "好看"));
		// A numeric alert "101" makes only the next send a yzz_comment_reply to post 101; the send
		// after it is a plain article reply again.
		alert(a, "101");
		assertEquals("javascript:yzz_comment_reply(101,5012,'同意',0,'网友')", send(a, "同意"));
		assertEquals("javascript:yzz_comment_arc_reply(5012,'再来',0,'网友')", send(a, "再来"));
		// Alert text that is not a number is shown as a toast.
		alert(a, "请先登录");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/** CommentChromeClient takes only a number as the pid; CommentSendListener escapes the text for JavaScript. */
	@Test
	public void numericAlertAndEscaping() throws Exception {
		CommentActivity a = open();
		alert(a, "第2楼");
		assertEquals("第2楼", ShadowToast.getTextOfLatestToast());
		// Escaping, traced: ' becomes \', a backslash becomes two, and newline and carriage return
		// become the two-character sequences \n and \r.
		assertEquals("javascript:yzz_comment_arc_reply(5012,'it\\'s \\\\o/\\n\\rok',0,'网友')", send(a, "it's \\o/\n\rok"));
	}
}
