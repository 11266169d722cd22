/*
 * Shows the about screen, whose back button hands control to AboutClickListener, which calls back
 * into exitWithAnimation. onCreate must inflate the layout before looking up the button, or there
 * is no view to attach the listener to.
 */
package cn.cymevik.app.and.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import cn.cymevik.app.and.CJnews.R;

/**
* 界面功能： 关于我们界面
*/
public class AboutActivity extends Activity {

	/** * 返回按钮 */
	private ImageButton backButton;
	private View.OnClickListener backClickListener = new AboutClickListener(this);

	/**
	* 模块功能:定义一个退出动画的方法，供对象使用
	*/
	final void exitWithAnimation() {
		setResult(RESULT_OK);
		finish();
		// This runs after finish, so the exit uses the left and right slide animations instead of
		// the default transition.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/** * 初始化的时候被调用 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 类似于数据填充，根据一个R.layout来生成彻底的View对象 */
		setContentView(R.layout.about);
		backButton = (ImageButton) findViewById(R.id.btn_about_back);
		backButton.setOnClickListener(backClickListener);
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
