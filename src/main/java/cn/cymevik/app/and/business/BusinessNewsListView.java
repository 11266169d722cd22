/*
 * Scrollable news list for one feed URL. The constructor sets the paging defaults, creates the
 * BusinessHandler and the click listeners, and runs BusinessLoadThread in place to run setupLayout
 * on the UI thread. It then asks AppHelper to fetch the feed with that handler as the callback. The handler fills
 * newsList and totalCount and attaches BusinessNewsAdapter. The package-visible fields are the
 * state shared by the handler, the adapter and the item, more and scroll listeners.
 */
package cn.cymevik.app.and.business;

import android.app.ActivityGroup;
import android.os.Handler;
import android.view.View;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.hot.HotHandler;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.lib.RefreshTask;
import cn.cymevik.app.and.lib.YzzScrollView;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

public class BusinessNewsListView extends YzzScrollView {
	// 当前显示的文章数目
	int visibleCount;
	// 正在加载标志位
	boolean loading;
	ActivityGroup activity;
	// 内部线性布局
	InnerLayout innerLayout;
	List newsList;
	// 列表适配器
	BusinessNewsAdapter newsAdapter;
	private String modeName;
	private String replyLabel;
	// 加载更多按钮
	View loadMoreView;
	boolean allLoaded;
	// 点击了第几个文章
	public static int selectedPosition;
	// 文章的评论ID和文章链接
	String currentAid;
	String currentUrl;
	HotHandler messageHandler;

	// 已有的文章总数量
	int totalCount;
	private String url;

	private int pageIndex;
	// 文章列表点击监听器
	private View.OnClickListener itemClickListener;
	// 加载更多按钮监听器
	private View.OnClickListener loadMoreListener;
	// 加载更多次数
	int extraPages;
	
	int lastCount;//上一页最后一篇文章索引

	public BusinessNewsListView(ActivityGroup activityGroup, String url,int type) {
		super(activityGroup);
		// Ten rows are shown at first. BusinessMoreListener raises this in steps of ten and saves
		// the old value in lastCount.
		visibleCount = 10;
		pageIndex = 1;
		modeName = "one";
		replyLabel = "跟帖";
		loading = false;
		handler = new BusinessHandler(this);
		// While this stays at 1, the more listener's end-of-list branch can run, and it runs only
		// once.
		extraPages = 1;
		itemClickListener = new BusinessItemClickListener(this);
		loadMoreListener = new BusinessMoreListener(this);
		this.url = url;
		activity = activityGroup;
		new BusinessLoadThread(this).run();
		
		AppHelper.fetchUrlWithCache(url, handler, false,type);

		
	}

	// 布局设定
	final void setupLayout() {
		// 初始化布局和底部的加载更多
		innerLayout = getInnerLayout();
		// loadMoreView must exist before the handler's first-load message is handled, because that
		// message hides it or appends it to innerLayout.
		loadMoreView = View.inflate(activity, R.layout.load_more_items, null);
		loadMoreView.setOnClickListener(loadMoreListener);
		// 滑动到最后一个监听器
		setOnScrollListener(new BusinessScrollListener(this));
		setonRefreshListener(new RefreshTask(url, handler, this, activity,0));
		innerLayout.setLinearLayoutOnclickLinstener(itemClickListener);
	}

	// 消息处理器
	Handler handler;
}
