/*
 * Applies the text size at the chosen dialog index to the WebView settings; indexes 0 to 3 are
 * mapped, and any other index changes nothing.
 */
package cn.cymevik.app.and.util;

import android.content.DialogInterface;
import android.webkit.WebSettings;

class TextSizeClickListener implements
		DialogInterface.OnClickListener {

	private final WebSettings webSettings;
	private final WebSettings.TextSize[] textSizes;
	
	TextSizeClickListener(WebSettings webSettings, WebSettings.TextSize[] textSizes) {
		this.webSettings = webSettings;
		this.textSizes = textSizes;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// textSizes must hold at least item+1 entries for the chosen index.
		if (item == 0) {
			webSettings.setTextSize(textSizes[0]);
		} else if (item == 1) {
			webSettings.setTextSize(textSizes[1]);
		} else if (item == 2) {
			webSettings.setTextSize(textSizes[2]);
		} else if (item == 3) {
			webSettings.setTextSize(textSizes[3]);
		}
	}

}
