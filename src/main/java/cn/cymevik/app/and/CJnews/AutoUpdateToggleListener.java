/*
 * Writes the toggle's checked state into the activity's preferences under checkKey on every
 * change, and shows a long toast only when it turns on.
 */
package cn.cymevik.app.and.CJnews;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

class AutoUpdateToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final YezizhunewsActivity activity;
	
	AutoUpdateToggleListener(YezizhunewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Log.i("isChecked",String.valueOf(isChecked));
		
		// commit() writes synchronously on the calling thread.
		activity.prefs.edit().putBoolean(activity.checkKey, isChecked).commit();       
		if (isChecked){
			Toast.makeText(activity, "您以后可在设置里进行手动更新", Toast.LENGTH_LONG).show();
		}
	}

}
