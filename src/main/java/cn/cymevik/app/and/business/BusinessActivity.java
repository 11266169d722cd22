/*
 * Hosts the topic screen, which holds one news list. onCreate shows a progress dialog, inflates
 * the layout, wires the settings button and puts a single BusinessNewsListView into the ViewPager
 * through NewsPagerAdapter. That list view fetches its feed, and its handler cancels the dialog
 * once the feed arrives. Both the settings button and the options menu open AppSettingActivity.
 * Back is intercepted: one press only shows a prompt, and a second press within three seconds
 * stops YzzService and ends the process.
 */
package cn.cymevik.app.and.business;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.cymevik.app.and.CJnews.R;
import cn.cymevik.app.and.lib.NewsPagerAdapter;
import cn.cymevik.app.and.set.AppSettingActivity;
import cn.cymevik.app.and.util.AppHelper;
import cn.cymevik.app.and.util.YzzService;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页.
 */
public class BusinessActivity extends ActivityGroup {
	private ViewPager viewPager;
	private ImageButton settingButton;
	private List newsLists;
	/**
	 * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
	 * the first press always prompts.
	 */
	private long lastBackPressTime;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			long now = System.currentTimeMillis();
			// Example: a prompt at 8500 followed by a press at 10000 gives a gap of 1500 ms, so
			// the else branch exits. A press at 12000 gives a gap of 3500 ms, so the prompt is
			// shown again and the time is reset.
			if (now - lastBackPressTime > 3000) {
				Toast.makeText(this, R.string.exit_prompt, Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				Intent intent = new Intent();
				intent.setClass(BusinessActivity.this, YzzService.class);
				stopService(intent);

				finish();

				System.exit(0);

			}
			// Only ACTION_DOWN of the back key is consumed. The matching up event and all other
			// keys still reach super.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showProgressDialog(this, false);
		setContentView(R.layout.special_topic);
		
		viewPager = (ViewPager) findViewById(R.id.business_pages);
		settingButton = (ImageButton) findViewById(R.id.business_app_set);
		settingButton.setOnClickListener(settingClickListener);
		newsLists = new ArrayList();
		newsLists.add(new BusinessNewsListView(this,
				"http://feeds.newsfeed.example/app/cj2014/renwu.xml",7));
		viewPager.setAdapter(new NewsPagerAdapter(newsLists));
	}

	/**
	 * This field is initialized with the instance, before onCreate runs, so the listener already
	 * exists when onCreate attaches it to the settings button.
	 */
	private View.OnClickListener settingClickListener = new BusinessSettingListener(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.setting);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(BusinessActivity.this, AppSettingActivity.class));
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

	
}
