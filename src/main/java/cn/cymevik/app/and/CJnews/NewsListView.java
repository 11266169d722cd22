/*
 * Scroll view holding one category's news list. The constructor wires the inner layout, image
 * cache, load-more view, scroll-end and pull-refresh listeners, then starts NewsLoadThread, whose
 * results come back through newsHandler. Its package-visible fields are the state shared with
 * NewsListAdapter, NewsListHandler, LoadMoreListener, ScrollEndListener and NewsItemClickListener.
 */
package cn.cymevik.app.and.CJnews;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.lib.RefreshTask;
import cn.cymevik.app.and.lib.YzzScrollView;

import java.util.List;
import java.util.WeakHashMap;

public class NewsListView extends YzzScrollView
{ 	
	/**
	 * Starts at 1 and is raised by LoadMoreListener once the end of the list is reached.
	 */
	int pageNumber;
	/**
	 * Rows currently shown, starting at 10 and growing by 10 per load-more; previousCount holds
	 * the value before the last step.
	 */
	int loadedCount = 10;// 每页显示新闻数目
	int previousCount;
	int totalCount;

	View flashView;
	NewsListAdapter adapter;
	InnerLayout innerLayout;
	/**
	 * Row position to built row view, replaced with a new map on each refresh.
	 */
	WeakHashMap viewCache;
	ImageCache imageLoader;
	ActivityGroup activityGroup;

	boolean hasMoreItems;
	View loadMoreView;// 按钮载入更多新闻
	private String tabTag = "one";
	Intent intent = null;
	boolean loading;

	List newsList;
	private String categoryId;
	int listType;// 显示列表的类型
	/**
	 * Static, so shared across all list instances.
	 */
	public static int selectedPosition;// 点击显示新闻详情的项目位置
	public static boolean listReady;
	String newsUrl;// 查看明细的url
	String newsId;// 通过该id判断是否正文存在,要显示正文url
	TabNewsHandler loaderHandler = null;

	Handler newsHandler = new NewsListHandler(this);// 接收新闻消息

	// 定义事件监听
	private View.OnClickListener itemClickListener = new NewsItemClickListener(this);
	
	private View.OnClickListener loadMoreClickListener = new LoadMoreListener(this);// 处理载入更多新闻

	public NewsListView(ActivityGroup activityGroup, String categoryId,
			int listType) {
		super(activityGroup);
		pageNumber = 1;
		loading = false;
		viewCache = new WeakHashMap();
		this.listType = listType;
		this.categoryId = categoryId;
		this.activityGroup = activityGroup;
		// setupViews must run before the load thread starts, because the handler uses innerLayout,
		// loadMoreView and adapter wiring set up here.
		setupViews();// 设置各个视图界面

		new NewsLoadThread(this, categoryId, listType)
				.start();// 初始化列表
	}

	/**
	 * 设置视图
	 */
	private void setupViews() {
		innerLayout = getInnerLayout();

		imageLoader = new ImageCache();
		loadMoreView = View.inflate(activityGroup, R.layout.load_more_items,
				null);
		loadMoreView.setOnClickListener(loadMoreClickListener);

		//滑动至底部滚动监听
		setOnScrollListener(new ScrollEndListener(this));
		//监听用户下拉刷新
		setonRefreshListener(new RefreshTask(categoryId, newsHandler, this, activityGroup, listType));
		innerLayout.setLinearLayoutOnclickLinstener(itemClickListener);
	}

	/**
	 * 显示头条
	 */
	final View getFlashView() {
		// Starts Top_NewsActivity inside the activity group under the fixed tag "one" and returns
		// its window decor view as the headline row.
		Intent intent = new Intent(activityGroup, Top_NewsActivity.class);
		flashView = activityGroup.getLocalActivityManager().startActivity(
				tabTag, intent).getDecorView();
		return flashView;
	}
	
}
