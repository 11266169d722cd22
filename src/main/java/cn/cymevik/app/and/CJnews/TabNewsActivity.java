package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.cymevik.app.and.lib.MyViewPager;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.lib.NewsPagerAdapter;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻页: 头条、图集和两个网页, 由单选按钮和滑动切换.
 */
public class TabNewsActivity extends ActivityGroup {

	TabNewsHandler handler;
	TabDataLoadTask dataLoadTask;
	LocalActivityManager activityManager;

	RadioGroup radioGroup;
	RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioPageSwitcher(this);
	ImageButton settingButton;
	View.OnClickListener settingClickListener = new SettingClickListener(this);

	MyViewPager viewPager;
	/**
	 * Page 0 is the headline list; TabDataLoadTask inserts pages 1 to 3 after it.
	 */
	List pageViews = new ArrayList();

	ImageView cursorView; // 标题下的滑动条
	int cursorOffset, cursorWidth;
	int currentIndex = 0; // 当前页卡编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_news);
		handler = new TabNewsHandler(this);
		// NewsItemClickListener gets this handler back through getTabNewsHandler.
		NetworkMonitor.register(handler);
		dataLoadTask = new TabDataLoadTask(this);
		// Run on this thread: the list views create their handlers, which needs the main looper,
		// and the posted dataLoadTask then runs after page 0 is in place.
		new TabNewsInitThread(this).run();
	}

	/**
	 * 选中第index页的单选按钮
	 */
	final void selectTitle(int index) {
		((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
	}

	/**
	 * 当前页的标题设为选中, 其余取消
	 */
	final void updateTitles(int index) {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			radioGroup.getChildAt(i).setSelected(i == index);
		}
	}

	/**
	 * key names the page's feed ("one" the headlines, "two" the pictures); type is the list type.
	 */
	final View createListView(String url, String key, int type) {
		return new NewsListView(this, url, type);
	}

	/**
	 * 读取设置页保存的图片开关; 未保存过时显示图片.
	 */
	final void initSettings() {
		SharedPreferences prefs = getSharedPreferences("loadImageSet", Activity.MODE_PRIVATE);
		AppSettingActivity.saveFlow = prefs.getBoolean("isSaveFlow_key", false);
		AppSettingActivity.showImages = prefs.getBoolean("isNoImg_key", true);
	}

	/**
	 * 当前是否为WIFI网络
	 */
	final boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		return netinfo != null && netinfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 初始化头条页、分页器和滑动条
	 */
	final void initPages() {
		pageViews.add(0, createListView(
				"http://common.newsapp.example/app/cj2014/toutiao.xml", "one", 1));
		viewPager = (MyViewPager) findViewById(R.id.news_pages);
		viewPager.setAdapter(new NewsPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));

		cursorView = (ImageView) findViewById(R.id.news_cursor);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cursorView
				.getLayoutParams();
		cursorWidth = params.width;
		// 滑动条居中于四分之一屏宽的标题下
		cursorOffset = (AppConfig.screenWidth / 4 - cursorWidth) / 2;
		params.leftMargin = cursorOffset;
		cursorView.setLayoutParams(params);
	}

	/**
	 * 页面列表变化后刷新分页器
	 */
	final void refreshPages() {
		viewPager.getAdapter().notifyDataSetChanged();
	}
}
