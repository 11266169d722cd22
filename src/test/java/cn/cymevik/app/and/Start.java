package cn.cymevik.app.and;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.cymevik.app.and.CJnews.YezizhunewsActivity;

/**
 * The app's start (README): launches the launcher activity as the device would, lets start-up run
 * its course and prints what the main screen shows. Not a test; surefire leaves it out unless named.
 */
public class Start extends Host {

	@Test
	public void start() throws Exception {
		YezizhunewsActivity activity = Robolectric.buildActivity(YezizhunewsActivity.class).setup().get();
		// the themes timer runs 3.5 s after start; the first feeds arrive meanwhile
		waitFor(() -> false, 6000);
		System.out.println("==== 主界面 (current tab: " + activity.getTabHost().getCurrentTabTag() + ")");
		print(activity.getWindow().getDecorView(), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("==== dialog");
			print(dialog.getWindow().getDecorView(), "");
		}
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("==== started: " + next.getComponent());
		}
	}

	private static void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + " ");
			}
		}
	}
}
