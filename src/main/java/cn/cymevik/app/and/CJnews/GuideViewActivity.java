/*
 * Shows a swipeable introduction. onCreate sets the layout and runs GuideInitThread on the calling
 * thread. initViews builds one centred text page per guideTexts entry, with the app logo above the
 * text, and a matching row of indicator dots. It then gives the ViewPager GuidePagerAdapter and
 * GuidePageChangeListener and gives the start button GuideFinishListener. Each of these is built
 * with this activity. The number of pages and the number of dots both come from guideTexts, so
 * adding a text adds a page and a dot.
 */
package cn.cymevik.app.and.CJnews;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: 滑动浏览, 最后一页显示开始按钮.
 */
public class GuideViewActivity extends Activity {

	List pageViews;
	int currentPage = 0;
	Button startButton;
	/**
	 * One dot per page; GuidePageChangeListener marks the current one.
	 */
	ImageView[] indicators;

	private String[] guideTexts = { "欢迎使用游戏展会资讯", "头条：展会焦点与最新报道",
			"专题：人物专访与展会专题", "热门：24小时、一周、一月最热", "马上开始体验吧" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		// Run on this thread: initViews adds the dots to the shown window, which only the main thread may do.
		new GuideInitThread(this).run();
	}

	/**
	 * 生成引导页和指示点, 绑定分页器和开始按钮
	 */
	final void initViews() {
		pageViews = new ArrayList();
		for (int i = 0; i < guideTexts.length; i++) {
			TextView page = new TextView(this);
			page.setGravity(Gravity.CENTER);
			page.setTextSize(20);
			page.setText(guideTexts[i]);
			page.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.app_logo, 0, 0);
			pageViews.add(page);
		}
		LinearLayout dots = (LinearLayout) findViewById(R.id.guide_indicators);
		// Sized from pageViews, so there is exactly one dot per page.
		indicators = new ImageView[pageViews.size()];
		// Converts 10 dp to pixels. At density 2.0 each dot is 20 px square with 10 px margins on
		// each side, which leaves 20 px between neighbouring dots.
		int dotSize = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = new ImageView(this);
			// Only the first dot starts focused, matching page 0 and the initial currentPage.
			indicators[i].setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			dots.addView(indicators[i], params);
		}
		startButton = (Button) findViewById(R.id.guide_start);
		startButton.setOnClickListener(new GuideFinishListener(this));
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_pages);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
