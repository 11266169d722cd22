/*
 * Opens the popup menu: inflates list_menu into the activity's rootLayout and shows it one fifth
 * of the screen wide, e.g. 216 px on a 1080 px display.
 */
package cn.cymevik.app.and.CJnews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.cymevik.app.and.util.AppHelper;

class MenuClickListener implements View.OnClickListener
{
	final YezizhunewsActivity activity;
	
	MenuClickListener(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		int popupWidth = screenWidth/5;
		activity.rootLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.list_menu, null);
		AppHelper.showPopupMenu(activity, activity.rootLayout,popupWidth);
	}

}
