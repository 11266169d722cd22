/*
 * Shows focus news as a ViewFlipper of headline pictures with a title label and three page
 * indicator images. onCreate binds the views and requests the flash feed. The list arrives through
 * TopNewsHandler, where handleNewsMessage stores it in the static newsList and fills each picture
 * from the file cache or an async download. AutoFlipThread posts a flip message every eight
 * seconds. Flings flip by hand and set the direction that later auto flips follow. currentPage
 * tracks the flipper's displayed child and picks both the lit indicator and the title shown.
 */
package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.cymevik.app.and.imagecache.ImageCache;
import cn.cymevik.app.and.lib.AsyncImageLoader;
import cn.cymevik.app.and.lib.MyViewPager;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.lib.YzzScrollView;
import cn.cymevik.app.and.rss.ImageRssItem;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.PicItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点新闻界面, flash新闻
 *
 */
public class Top_NewsActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener {

	ViewFlipper flipper;

	TopNewsHandler handler;

	/**
	 * Direction of the next auto flip; true at start, then set by the last fling.
	 */
	boolean flipForward = true;

	/**
	 * Read by AutoFlipThread's loop on its own thread; cleared in onDestroy to end that loop.
	 */
	boolean autoFlipping = true;

	/**
	 * Static, so it outlives this activity; replaced by each feed message and indexed by page
	 * number here and in NewsClickListener.
	 */
	public static List newsList = new ArrayList();

	private AsyncImageLoader imageLoader;
	private String currentImageUrl;

	private Bitmap bitmap;

	private String imageName;

	private String title;

	private GestureDetector gestureDetector;

	/**
	 * Static holder for the label and the three picture views; recreated in onCreate before
	 * bindViews fills it.
	 */
	public static PicItemHolder viewHolder;

	private ViewGroup.LayoutParams layoutParams;

	/**
	 * Index of the shown page; the wrap logic in the page methods keeps it between 0 and the
	 * flipper's child count minus one.
	 */
	private int currentPage = 0;

	/**
	 * Set by a scroll or fling so the click that ends the gesture does not open a story;
	 * NewsClickListener clears it.
	 */
	boolean touchMoved = false;

	int selectedIndex;

	/**
	 * Must differ from the feed codes 1 and 2, which TopNewsHandler also handles.
	 */
	static final int autoFlipMessage = 9;

	String flashUrl = "http://common.newsapp.example/app/cj2014/flash.xml";

	/**
	 * Set once per item in handleNewsMessage, so after a pass it reflects only the last item that
	 * had an image URL.
	 */
	public static boolean imageReady;

	/**
	 * Indicator image for each page index, e.g. page 0 lights the first entry; the three entries
	 * bound currentPage to 0..2.
	 */
	private int[] indicatorIds = { R.id.home_ratio_img_03,
			R.id.home_ratio_img_02, R.id.home_ratio_img_01 };

	/**
	 * 绑定标题和焦点图控件
	 */
	final void bindViews() {
		// The label is looked up in the whole layout, while the three images are looked up inside
		// the flipper only.
		viewHolder.label = (TextView) findViewById(R.id.home_date_tv);
		viewHolder.picture = (ImageView) flipper.findViewById(R.id.view1);
		viewHolder.thumbnail = (ImageView) flipper.findViewById(R.id.view2);
		viewHolder.icon = (ImageView) flipper.findViewById(R.id.view3);
	}

	/**
	 * 设置焦点新闻高度
	 */
	void setFlipperHeight(int screenWidth) {
		// Only widths of exactly 720 or 800 pixels get a fixed height of 430 or 460; any other
		// width keeps the layout's height.
		if (screenWidth == 720) {
			layoutParams = flipper.getLayoutParams();
			layoutParams.height = 430;
			flipper.setLayoutParams(layoutParams);
		} else if (screenWidth == 800) {
			layoutParams = flipper.getLayoutParams();
			layoutParams.height = 460;
			flipper.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 处理从网络获取或本地缓存的数据
	 */
	void handleNewsMessage(Message msg) {
		// The message object is the parsed item list; it replaces newsList even when it is too
		// short to show.
		newsList = (List) msg.obj;
		// With fewer than three items the list is kept but nothing is drawn, so the flipper keeps
		// its earlier pictures and label.
		if (newsList.size() < 3) {
			return;
		}
		String defaultTitle = ((ImageRssItem) newsList.get(0)).getTitle();
		// A title that is just two double-quote characters counts as empty and leaves the label
		// unchanged.
		if (!defaultTitle.equals("\"\"")) {
			viewHolder.label.setText(defaultTitle);
		}
		// Item i fills picture slot i of the holder; items without an image URL are skipped.
		for (int i = 0; i < newsList.size(); i++) {
			currentImageUrl = ((ImageRssItem) newsList.get(i)).getImg();
			if (currentImageUrl != null) {
				imageName = AppHelper.getFileName(currentImageUrl);
				Log.i("topImageName", "幻灯图名字=" + imageName);
				ImageCache imageCache = new ImageCache();
				// A cached file, named after the URL's file name in the list picture folder, is
				// used before any download.
				bitmap = imageCache.loadBitmapFile(imageName,
						AppConfig.listPicDir);
				imageLoader = new AsyncImageLoader();
				if (bitmap != null) {
					imageLoader.showImage(new BitmapDrawable(bitmap), viewHolder, i);
					imageReady = true;
				} else if (bitmap == null
						&& (!AppSettingActivity.isSaveFlow() || AppSettingActivity.wifiConnected)
						&& AppSettingActivity.showImages) {
					// Downloads only when traffic saving is off or Wi-Fi is on, and images are
					// enabled; with saving on, mobile data and no cached file, slot i stays empty
					// and imageReady is false.
					imageReady = true;
					imageLoader.execute(currentImageUrl, viewHolder, i);
				} else {
					imageReady = false;
				}
			}
		}
	}

	final void showNextPage() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		flipper.showNext();
		currentPage++;
		// showNext wraps from the last child to the first, and currentPage follows: with three
		// children, page 2 becomes 3, which equals the count, so indicator 2 is cleared and
		// indicator 0 lit.
		if (currentPage == flipper.getChildCount()) {
			unhighlightIndicator(currentPage - 1);
			currentPage = 0;
			highlightIndicator(currentPage);
		} else {
			highlightIndicator(currentPage);
			unhighlightIndicator(currentPage - 1);
		}
		Log.e("currentPage", currentPage + "");
		// Reads the title of the new page; a feed not loaded yet, or shorter than the flipper,
		// leaves the label as it is.
		if (currentPage >= newsList.size()) {
			return;
		}
		// The title is read by currentPage, so list order must match the flipper's child order.
		title = ((ImageRssItem) newsList.get(currentPage)).getTitle();
		if (newsList != null && !"\"\"".equals(title)) {
			viewHolder.label.setText(title);
		}
	}

	private void highlightIndicator(int i) {
		ImageView image = (ImageView) findViewById(indicatorIds[i]);
		image.setSelected(true);
	}

	final void showPreviousPage() {
		// Lights the page being left again; one of the branches below then clears it.
		highlightIndicator(currentPage);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		flipper.showPrevious();
		currentPage--;
		// Stepping back from page 0 gives -1, which wraps to the last child: with three children
		// indicator 0 is cleared and indicator 2 lit.
		if (currentPage == -1) {
			unhighlightIndicator(currentPage + 1);
			currentPage = flipper.getChildCount() - 1;
			highlightIndicator(currentPage);
		} else {
			highlightIndicator(currentPage);
			unhighlightIndicator(currentPage + 1);
		}
		if (currentPage >= newsList.size()) {
			return;
		}
		title = ((ImageRssItem) newsList.get(currentPage)).getTitle();
		if (newsList != null && !"\"\"".equals(title)) {
			viewHolder.label.setText(title);
		}
	}

	private void unhighlightIndicator(int i) {
		ImageView image = (ImageView) findViewById(indicatorIds[i]);
		image.setSelected(false);
	}

	/**
	 * 当viewflipper嵌套scrollview时, 自动接管触屏事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs for every touch on the screen, before any child sees it, so the flipper's parent
		// never takes over the gesture.
		flipper.getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_news);

		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) this.findViewById(R.id.mViewFliper_vf);
		flipper.setOnTouchListener(this);
		// Must exist before the load thread's bindViews fills it.
		viewHolder = new PicItemHolder();

		// Lights the indicator for page 0 at start.
		highlightIndicator(currentPage);

		handler = new TopNewsHandler(this);
		NetworkMonitor.register(handler);
		YzzScrollView.setmGestureDetector(gestureDetector);
		MyViewPager.setmGestureDetector(gestureDetector);

		// Binds views and fetches the feed; the feed reply comes back through handler as message 1
		// or 2. Run on this thread, as the views belong to it; the fetch has its own thread.
		new TopNewsLoadThread(this).run();

		// flipThread is built by a field initialiser with the instance, so it already exists here;
		// a Thread can be started only once.
		flipThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The auto flip ends with the screen.
		autoFlipping = false;
		// The flag is cleared first, so when the interrupt cuts the sleep short the loop sees
		// false and exits.
		flipThread.interrupt();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Turns clicks back on at the start of each gesture; onScroll and onFling turn them off
		// again if the finger moves.
		flipper.setClickable(true);
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.e("view", "onFling");
		flipper.setClickable(false);
		// A leftward move of more than 50 pixels with any horizontal speed goes forward, e.g. down
		// at x=300 and up at x=200 gives 100; a rightward one goes back, and the direction is kept
		// for auto flips. Shorter flings only disable clicks.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
			Log.e("fling", "left");
			showNextPage();
			touchMoved = true;
			flipForward = true;
			return true;
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
			Log.e("fling", "right");
			showPreviousPage();
			flipForward = false;
			touchMoved = true;
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Any drag marks the touch as moved, so the click that ends it will not open a story.
		touchMoved = true;
		flipper.setClickable(false);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every flipper touch goes to the detector, and its result decides whether the event
		// counts as consumed.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Both helpers are field initialisers, built with the instance before onCreate, which relies
	 * on them existing.
	 */
	View.OnClickListener clickListener = new NewsClickListener(this);

	Thread flipThread = new AutoFlipThread(this);
}
