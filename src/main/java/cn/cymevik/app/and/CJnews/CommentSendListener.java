/*
 * Reads the comment box and clears it, then escapes the text for a single-quoted JavaScript
 * string. It calls a page function in the WebView: a reply to replyId when isReplying is set,
 * otherwise a comment on topicId.
 */
package cn.cymevik.app.and.CJnews;

import android.view.View;

class CommentSendListener implements View.OnClickListener
{
	final CommentActivity activity;
	
	CommentSendListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String message = activity.inputBox.getText().toString();
		activity.inputBox.setText("");
		System.out.println("'''''''''''''''''message=" + message);
		// 转义后作为JavaScript字符串参数传入
		String escaped = message.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		if (activity.isReplying) {
			// replyId must parse as an int, or parseInt throws NumberFormatException.
			int pid = Integer.parseInt(activity.replyId);
			activity.webView.loadUrl("javascript:yzz_comment_reply(" + pid
					+ "," + activity.topicId + ",'" + escaped + "',"
					+ activity.userId + ",'" + activity.userName + "')");
			// Resets replying mode so the next send posts a top-level comment.
			activity.isReplying = false;
		} else {
			activity.webView.loadUrl("javascript:yzz_comment_arc_reply("
					+ activity.topicId + ",'" + escaped + "',"
					+ activity.userId + ",'" + activity.userName + "')");
		}
	}

}
