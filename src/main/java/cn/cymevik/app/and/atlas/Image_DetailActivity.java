/*
 * Shows a photo album. onCreate reads the content URL, finds the gallery and intro views, shows a
 * progress dialog and starts LoadImageListTask with this activity. The fields hold what that task
 * and GalleryImageAdapter share: the URL, the parsed list, the image count and the cache.
 */
package cn.cymevik.app.and.atlas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.lib.MyGallery;
import cn.cymevik.app.and.lib.PageContentParser;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

/**
 * 图集内容页: 图集简介和图片画廊
 */
public class Image_DetailActivity extends Activity {

	String contentUrl;
	PageContentParser contentParser;
	/** 第0项是图集简介html, 其后是图片地址 */
	List<String> imageList;
	/**
	 * Used as the gallery count. With an imageList of size n it must be at most n - 1, or the
	 * adapter's p + 1 lookups go out of range.
	 */
	int lastImageIndex;
	ImageCache imageCache;
	String introText;
	TextView introView;
	MyGallery imageGallery;
	/**
	 * Created during field initialisation, before onCreate runs; it reads lastImageIndex only when
	 * the gallery asks for its count.
	 */
	BaseAdapter imageAdapter = new GalleryImageAdapter(this);
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail);
		contentUrl = getIntent().getStringExtra("content_url");
		imageGallery = (MyGallery) findViewById(R.id.image_gallery);
		introView = (TextView) findViewById(R.id.image_intro);
		loadingDialog = AppHelper.showProgressDialog(this, false);
		new LoadImageListTask(this).execute();
	}
}
