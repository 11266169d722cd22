/*
 * Handles a share menu choice: item 0 saves the activity's bitmap as a JPEG named from the news
 * URL, and any other item sends a plain-text share through the system chooser.
 */
package cn.cymevik.app.and.CJnews;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import cn.cymevik.app.and.util.AppHelper;

import java.io.IOException;

class ShareOptionListener implements DialogInterface.OnClickListener
{

	final ShareButtonListener listener;

	ShareOptionListener(ShareButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == 0) {
			try {
				AppHelper.savePicture(listener.activity.bitmap,
						AppHelper.getFileName(listener.activity.newsUrl) + ".jpg", listener.activity);
			} catch (IOException e) {
				// A failed save only shows a toast.
				Toast.makeText(listener.activity, "保存图片失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "share");
			// Text is a fixed prefix, the article content turned from HTML into text, and the URL.
			// Newlines are stripped, and the same text also goes into sms_body.
			String shareText = "梦幻西游新闻："
					+ Html.fromHtml(NewsDetailActivity.newsConstants.content) + "_详情请看："
					+ listener.activity.newsUrl;
			shareText = shareText.replace("\n", "");
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			intent.putExtra("sms_body", shareText);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			listener.activity.startActivity(Intent.createChooser(
					intent,listener.activity.getTitle()));
		}
	}

}
