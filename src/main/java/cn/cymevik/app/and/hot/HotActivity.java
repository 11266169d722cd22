/*
 * Hosts the hot-news screen, with day, week and month pages in a ViewPager driven by a radio group
 * and a sliding cursor image. onCreate builds HotHandler, registers it with NetworkMonitor, runs
 * HotInitThread in place and sets the pager adapter over the pages list, which holds only the day
 * page at first. HotInitThread then sends message 1, and HotHandler adds the week and month pages
 * at indices 1 and 2. On each page change, HotPageChangeListener moves the cursor, syncs the tab
 * through setSelectedTab and may reload the page through clearPageCache. Back works as on the
 * topic screen: a second press within three seconds stops YzzService and exits.
 */
package cn.cymevik.app.and.hot;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.NetworkMonitor;
import cn.cymevik.app.and.lib.NewsPagerAdapter;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppConfig;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.YzzService;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时最热等热门页.
 */
public class HotActivity extends ActivityGroup {
    private long lastBackPressTime;
    private HotNewsListView dayPage;
    HotNewsListView weekPage, monthPage;
    ViewPager viewPager;
    ImageView cursor; // 动画图片
    List pages; // Tab页面列表
    ImageButton settingButton;
    RadioGroup radioGroup;

    /**
     * Index of the radio child currently marked selected. It starts at 0 to match the child that
     * HotInitThread selects.
     */
    private int selectedIndex = 0;

    /**
     * Set by initCursor and read by HotPageChangeListener to place and move the cursor.
     */
    int cursorOffset, cursorWidth;
    HotHandler handler = null;
    /**
     * The page the cursor last moved to; the next animation starts from it.
     */
    int currentPage = 0; // 当前页卡编号

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 3000) {
                Toast.makeText(this, R.string.exit_prompt, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent();
                intent.setClass(HotActivity.this, YzzService.class);
                stopService(intent);

                finish();

                System.exit(0);

            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.showProgressDialog(this, false);
        setContentView(R.layout.hot_xml);
        handler = new HotHandler(this);
        pages = new ArrayList();
        // Item click listeners fetch their handler from NetworkMonitor, so their message 3 ends up
        // in this HotHandler.
        NetworkMonitor.setHandler(handler);
        initViews();
        new HotInitThread(this).run();
        // The adapter gets the same pages list that HotHandler later inserts the week and month
        // pages into.
        viewPager.setAdapter(new NewsPagerAdapter(createPages()));
        viewPager.setOnPageChangeListener(new HotPageChangeListener(this));
        a.a.a.b.a(this, "day_id", "24小时最热");
    }

    private List createPages() {
        dayPage = new HotNewsListView(this, "http://feeds.newsfeed.example/app/cj2014/day.xml", 4);
        // The day page must sit at index 0, because the week and month pages are inserted at 1 and
        // 2 afterwards.
        pages.add(0, dayPage);
        return pages;
    }

    private void initViews() {
        radioGroup = (RadioGroup) findViewById(R.id.hot_radioGroup);
        radioGroup.setOnCheckedChangeListener(checkedListener);
        viewPager = (ViewPager) findViewById(R.id.body_hot);
    }

    private RadioGroup.OnCheckedChangeListener checkedListener = new HotRadioListener(this);

    View.OnClickListener settingClickListener = new HotSettingClickListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.setting);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(HotActivity.this, AppSettingActivity.class));
        return super.onOptionsItemSelected(item);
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

    /**
     * Clears the selected state on the previously chosen radio child and sets it on child i. i
     * must be a valid child index, since getChildAt returns null outside the range.
     */
    final void setSelectedTab(int i) {
        View view = radioGroup.getChildAt(selectedIndex);
        view.setSelected(false);
        view = radioGroup.getChildAt(i);
        view.setSelected(true);
        selectedIndex = i;
    }

    /**
     * Reloads the week page (page 1) or month page (page 2) when AppConfig.imageCache holds true
     * under key 5 or 6, the same numbers those pages were created with. It then stores false so
     * the next visit skips the reload. Page 0 does nothing. A missing key, or a page not yet
     * built, throws a NullPointerException, which is caught and logged.
     */
    final void clearPageCache(int page) {
        try {
            switch (page) {
            case 1:
                if ((Boolean) AppConfig.imageCache.get(5)) {
                    weekPage.reload();
                    AppConfig.imageCache.put(5, false);
                }
                break;
            case 2:
                if ((Boolean) AppConfig.imageCache.get(6)) {
                    monthPage.reload();
                    AppConfig.imageCache.put(6, false);
                }
            }
        } catch (NullPointerException ex) {
            Log.e("nullPoint", "热门页面未加载，空指针异常！！");
        }
    }

    /**
     * 初始化动画效果
     */
    final void initCursor() {
        cursor = (ImageView) findViewById(R.id.hot_cursor);
        cursorWidth = cursor.getWidth();
        // Example: with AppConfig.screenWidth at 720 and a 60-pixel cursor, the offset is (240 - 60)
        // / 2 = 90, which centres the cursor in the first third.
        cursorOffset = ((AppConfig.screenWidth / 3) - cursorWidth) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        // 将滑动条的图片移动到初始位置
        cursor.setImageMatrix(matrix);
    }
}
