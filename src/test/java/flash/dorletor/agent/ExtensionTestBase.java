/*
 * Before each test, builds a fresh extension context on a newly set-up Activity, and call invokes
 * its functions by name with string arguments. Status events move from the context's queue into
 * one shared list: event takes out the first one with a given code, and codes lists them all
 * without removing any. settle lets RUtils.EXECUTOR and the main looper finish their work. Classes
 * that need the loopback server call startServer from their own @BeforeClass.
 */
package flash.dorletor.agent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rentebex.ipk.general.RUtils;
import server.KengServer;

/** The runtime's part for the tests: the extension's context on a game activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExtensionTestBase {
	private static HttpServer server;
	protected FREContext context;
	protected Activity game;
	private final List<String[]> events = new ArrayList<>();

	protected static void startServer() throws Exception {
		server = KengServer.start("stubs/server.properties", 8765);
	}

	@AfterClass
	public static void stopServer() {
		// Null when the class never called startServer.
		if (server != null) {
			server.stop(0);
		}
	}

	@Before
	public void setUpContext() {
		RUtils.setContext(null);
		context = new KengSDKExtension().createContext(null);
		// setup() takes the activity through create, start and resume before the context receives
		// it.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(game);
	}

	protected FREObject call(String name, String... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = FREObject.newObject(args[i]);
		}
		return context.getFunctions().get(name).call(context, objects);
	}

	/** Lets the SDK's background work and the main looper run out. */
	protected void settle() throws Exception {
		// Two rounds, because executor work may post to the looper, and looper tasks may submit
		// new executor work.
		for (int i = 0; i < 2; i++) {
			RUtils.EXECUTOR.submit(() -> { }).get();
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
	}

	/** The level of the next status event with this code; others stay for later calls. */
	protected String event(String code) throws Exception {
		// 100 rounds with polls of up to 50 ms each, so a missing event fails after about 5
		// seconds.
		for (int i = 0; i < 100; i++) {
			for (String[] event : events) {
				if (event[0].equals(code)) {
					events.remove(event);
					return event[1];
				}
			}
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			String[] event = context.takeStatusEvent(50);
			if (event != null) {
				events.add(event);
			}
		}
		// fail always throws, so this return only satisfies Java's need for a value.
		fail("no " + code + " event");
		return null;
	}

	/** The codes of the events that are waiting. */
	protected List<String> codes() throws Exception {
		settle();
		String[] event;
		// A zero timeout gives null at once when the queue is empty, so this loop ends.
		while ((event = context.takeStatusEvent(0)) != null) {
			events.add(event);
		}
		List<String> codes = new ArrayList<>();
		for (String[] e : events) {
			codes.add(e[0]);
		}
		return codes;
	}

	/** Shows the activity that the app started last, as Android would. */
	protected Activity launchStarted() throws Exception {
		// Robolectric takes this intent off its record, so each call gets the next started
		// activity; the intent must name an Activity subclass.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
