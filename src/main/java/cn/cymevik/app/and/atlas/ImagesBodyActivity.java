/*
 * Shows the picture-album feed as a pull-to-refresh grid. onCreate takes the inner GridView out of
 * the MyGridView wrapper and sets RefreshTrigger as the refresh listener. It then asks
 * AppHelper.fetchUrlWithCache to deliver the feed to ImagesBodyHandler. refreshView is static, so
 * other classes can reach the wrapper through the class without holding this activity.
 */
package cn.cymevik.app.and.atlas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.lib.MyGridView;
import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.util.AppHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 图集页: 图集列表以两列网格显示, 下拉刷新
 */
public class ImagesBodyActivity extends Activity {

	/** 下拉刷新控件, DelayedRefreshTask 刷新完成后收起 */
	static MyGridView refreshView;
	GridView imageListView;
	List<ImageRssItem> imageItems;
	int itemCount;
	/** 每个位置已生成的视图 */
	HashMap<Integer, View> itemViews = new HashMap<Integer, View>();
	ImageCache imageCache;
	ImageItemAdapter imageAdapter;
	OnItemClickListener itemClickListener = new ImageItemClickListener(this);
	String feedUrl = "http://common.newsapp.example/app/cj2014/pic.xml";
	/** 接收图集数据的handler */
	ImagesBodyHandler handler = new ImagesBodyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_body);
		refreshView = (MyGridView) findViewById(R.id.images_grid);
		// The actual grid is the wrapper's inner view, not refreshView itself.
		imageListView = (GridView) refreshView.getRefreshableView();
		refreshView.setOnRefreshListener(new RefreshTrigger(this));
		// 图集栏目的缓存编号为3, 缓存过期时直接重新加载
		AppHelper.fetchUrlWithCache(feedUrl, handler, true, 3);
	}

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
