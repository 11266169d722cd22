package cn.cymevik.app.and;

import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowViewGroup;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import stubsite.SiteServer;

/**
 * The host set-up, in one place, for the tests and the start: Robolectric made to behave as the
 * device does (tab activities really started, an SD card, Android's namespace-aware SAX parser),
 * and the stand-in site on loopback reached through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.PassTabHost.class, Host.PassTabSpec.class, Host.PassTabActivity.class })
public abstract class Host {

	/** Pass-through shadows: the real TabHost, TabSpec and TabActivity run and start their tabs. */
	@Implements(TabHost.class)
	public static class PassTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class PassTabSpec {
	}

	@Implements(TabActivity.class)
	public static class PassTabActivity extends ShadowActivityGroup {
	}

	/** Android's SAX parser reports local names, as the rss handlers expect; the JVM's only does so when namespace aware. */
	public static class AndroidSaxFactory extends SAXParserFactory {
		private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

		public AndroidSaxFactory() {
			factory.setNamespaceAware(true);
		}

		@Override
		public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
			return factory.newSAXParser();
		}

		@Override
		public void setFeature(String name, boolean value) throws ParserConfigurationException,
				SAXNotRecognizedException, SAXNotSupportedException {
			factory.setFeature(name, value);
		}

		@Override
		public boolean getFeature(String name) throws ParserConfigurationException,
				SAXNotRecognizedException, SAXNotSupportedException {
			return factory.getFeature(name);
		}
	}

	@Before
	public void setUpHost() throws Exception {
		prepare();
		// The AsyncTasks that earlier tests queued finish first, so none of them writes into this test's pictures.
		FutureTask<Void> drained = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(drained);
		drained.get(30, TimeUnit.SECONDS);
	}

	public static void prepare() throws Exception {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, flags);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxFactory.class.getName());
		int port = SiteServer.start(new File("stubs/site"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Lets the main looper run, as the device's would, until the condition holds or the time is up. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}
}
