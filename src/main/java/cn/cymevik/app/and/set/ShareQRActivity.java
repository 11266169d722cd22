/*
 * Shows the QR code image with share, save and back buttons, all handled by one ShareClickListener
 * that reads the button fields and saveCount. saveQrImage takes the bitmap of the bundled QR
 * drawable and writes it as qr.jpg through AppHelper.savePicture, then returns whether that
 * succeeded. The listener calls it silently before sharing and visibly for the save button.
 */
package cn.cymevik.app.and.set;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.util.AppHelper;

import java.io.IOException;

public class ShareQRActivity extends Activity {
	/** 分享按钮 */
	ImageButton shareButton;
	/** 下载按钮 */
	ImageButton saveButton;
	/** 返回按钮 */
	private Button backButton;

	/**
	 * Counts successful visible saves in this instance. ShareClickListener allows the save button
	 * only while it is 0.
	 */
	int saveCount = 0;

	final boolean saveQrImage(boolean isSilent) {
		String msg = "";
		boolean saved = false;

		Resources res = getResources();
		// The cast requires the resource to be a bitmap drawable.
		Bitmap bmp = ((BitmapDrawable) res.getDrawable(R.drawable.cjapp_qr))
				.getBitmap();
		final String imageName = "qr.jpg";
		try {
			saved = AppHelper.savePicture(bmp, imageName, this);
			// A false return and an IOException both lead to the failure message and leave saved
			// false, and that is what the caller gets back.
			msg = saved ? "图片已成功保存到SD卡路径/ChinaJoy/pictures/" : "图片保存失败！";
		} catch (IOException e) {
			e.printStackTrace();
			msg = "图片保存失败！";
		}
		// A silent save, used before sharing, does not count toward the single save allowed by
		// ShareClickListener, and neither does a save that failed.
		if (!isSilent) {
			if (saved) {
				saveCount++;
			}
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		return saved;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_qr);
		shareButton = (ImageButton) findViewById(R.id.share_qr);
		saveButton = (ImageButton) findViewById(R.id.load_qr);
		backButton = (Button) findViewById(R.id.but_back);
		backButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
	}

	/**
	 * Created with the instance, before onCreate attaches it to all three buttons.
	 */
	private View.OnClickListener clickListener = new ShareClickListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		a.a.a.b.b(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a.a.a.b.a(this);
	}
}
