// Stand-in for the analytics SDK that the app calls by its shipped, obfuscated name a.a.a.b
// (a(Context) on resume, b(Context) on pause, a(Context, String, String) for an event, a(int) for
// the send interval). No registry serves it; it only keeps the calls it gets, for tests to read.
package a.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

public class b {

	// 收到的调用，例如 "resume:HotActivity"、"event:LookPic_id:图片查看"、"interval:10"
	public static List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void a(Context context) {
		calls.add("resume:" + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		calls.add("pause:" + context.getClass().getSimpleName());
	}

	public static void a(Context context, String eventId, String label) {
		calls.add("event:" + eventId + ":" + label);
	}

	public static void a(int interval) {
		calls.add("interval:" + interval);
	}
}
