/*
 * Scrollable news list for one hot-feed URL, used for the day, week and month pages. The
 * constructor sets the paging defaults and creates a NewsHandler plus the item and more listeners.
 * It then runs a RefreshThread on this view in place, on the UI thread, and asks AppHelper to
 * fetch the URL with that handler as the callback. setupLayout creates the load-more view and
 * wires the scroll-end, pull-to-refresh and item click listeners. The package fields are shared
 * with HotItemClickListener and HotMoreListener.
 */
package cn.cymevik.app.and.hot;

import android.app.ActivityGroup;
import android.os.Handler;
import android.view.View;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.InnerLayout;
import cn.cymevik.app.and.lib.RefreshTask;
import cn.cymevik.app.and.lib.YzzScrollView;
import cn.cymevik.app.and.util.AppHelper;

import java.util.List;

public class HotNewsListView extends YzzScrollView {
    // 当前显示的文章数目
    int visibleCount;
    // 正在加载标志位
    boolean loading;
    ActivityGroup activity;
    // 内部线性布局
    InnerLayout innerLayout;
    List newsList;
    // 列表适配器
    NewsAdapter newsAdapter;
    private String modeName;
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
    int pageIndex;
    // 上一页最后一篇文章的编号
    int previousCount;
    private String url;

    // 文章列表点击监听器
    private View.OnClickListener itemClickListener;
    // 加载更多按钮监听器
    private View.OnClickListener loadMoreListener;
    // 加载更多次数
    int extraPages;
    // 首次加载消息计数; starts at 1 so that the first load sends message 4 (see NewsHandler)
    int loadCount = 1;

    public HotNewsListView(ActivityGroup activityGroup, String url, int type) {
        super(activityGroup);
        // Starts at ten visible rows. HotMoreListener raises this in steps of ten and keeps the
        // old value in previousCount.
        visibleCount = 10;
        pageIndex = 1;
        modeName = "one";
        loading = false;
        handler = new NewsHandler(this);
        // Stays at 1 until the more listener's end-of-list branch has run once.
        extraPages = 1;
        itemClickListener = new HotItemClickListener(this);
        loadMoreListener = new HotMoreListener(this);
        this.url = url;
        activity = activityGroup;
        new RefreshThread(this).run();
        AppHelper.fetchUrlWithCache(url, handler, false, type);
    }

    final void setupLayout() {
        // 初始化布局和底部的加载更多
        innerLayout = getInnerLayout();
        loadMoreView = View.inflate(activity, R.layout.load_more_items, null);
        loadMoreView.setOnClickListener(loadMoreListener);
        // 滑动到最后一个监听器
        setOnScrollListener(new ScrollEndListener(this));
        // The refresh task gets this view's URL and handler, so pull-to-refresh results reach the
        // same handler as the first load.
        setonRefreshListener(new RefreshTask(url, handler, this, activity, 0));
        innerLayout.setLinearLayoutOnclickLinstener(itemClickListener);
    }

    /**
     * 缓存过期时重新从网络获取, answered by message 2.
     */
    final void reload() {
        AppHelper.fetchUrl(url, handler, false);
    }

    // 消息处理器
    Handler handler;
}
