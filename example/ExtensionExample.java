/*
 * Drives the extension through a Robolectric runner, the way the AIR runtime would. run() builds
 * the extension and its context, attaches a resumed game activity, then calls each requested
 * function in order. After each call, settle() works through what that call set in motion: it runs
 * main-thread tasks, starts queued services, shows queued activities through launch(), reports new
 * dialogs, and prints status events until a wait passes with none. mShown and mDialog carry state
 * across settle rounds, so finished activities are torn down and each dialog is printed once.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import flash.dorletor.agent.KengSDKExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: plays the AIR runtime's part under Robolectric. It makes the extension and its
 * context, hands the context an activity, calls the functions named in -Dcalls in order
 * ("name" or "name:arg:arg"), launches what the code starts as Android would, and prints each
 * returned value and each status event. Run it with example/run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {
	/**
	 * Activities that launch() has shown. settle() destroys each one once it is finishing, so a
	 * finished ad screen runs its pause, stop and destroy callbacks as on a device.
	 */
	private final List<ActivityController<?>> mShown = new ArrayList<>();
	/**
	 * The dialog printed last. ShadowAlertDialog keeps returning the same latest dialog, so this
	 * stops it being printed again in every settle round.
	 */
	private AlertDialog mDialog;

	@Test
	public void run() throws Exception {
		KengSDKExtension extension = new KengSDKExtension();
		extension.initialize();
		// createContext ignores its type argument and always returns a new KengSDKContext, so null
		// is accepted.
		FREContext context = extension.createContext(null);
		// setup() takes the activity through create, start and resume, so the context receives a
		// running activity.
		ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
		context.setActivity(game.get());
		// Without -Dcalls, this runs init and then isReview. Each whitespace-separated token is
		// one call. For example, "exchange:VIP888" calls exchange with the single argument VIP888.
		for (String call : System.getProperty("calls", "init isReview").trim().split("\\s+")) {
			String[] parts = call.split(":");
			// There is one argument slot per piece after the name, so "init" gives a zero-length
			// array and "a:x:y" gives two arguments.
			FREObject[] args = new FREObject[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				args[i - 1] = FREObject.newObject(parts[i]);
			}
			// The function is looked up in a freshly built map. An unknown name gets null from the
			// map and throws when called.
			System.out.println("> " + call + " returned " + context.getFunctions().get(parts[0]).call(context, args));
			settle(context);
			// Checked after settle, because exit finishes the game activity rather than returning
			// a value that shows it.
			if (game.get().isFinishing()) {
				System.out.println("  game activity finished");
			}
		}
	}

	/** Runs what the app started, until no status event comes for a while. */
	private void settle(FREContext context) throws Exception {
		// Starts as an empty array rather than null so the loop runs at least once. Only a null
		// event ends it.
		String[] event = {};
		while (event != null) {
			// Runs work posted to the main thread, such as the native-ad load that
			// AdTaskHandler.initAD posts after the banner.
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			// Iterates over a copy because finished controllers are removed from mShown inside the
			// loop.
			for (ActivityController<?> shown : new ArrayList<>(mShown)) {
				if (shown.get().isFinishing()) {
					shown.pause().stop().destroy();
					mShown.remove(shown);
				}
			}
			Intent intent;
			boolean launched = false;
			// Drains every service the code started. Each is created and given onStartCommand
			// directly, and its return value is printed.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				System.out.println("  started service " + cls.getSimpleName() + ": "
						+ Robolectric.buildService(cls, intent).create().get().onStartCommand(intent, 0, 1));
			}
			// launched becomes true if any activity was shown in this round.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				launched |= launch(intent);
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Prints only a dialog that is new since the last print and still showing.
			if (dialog != null && dialog != mDialog && dialog.isShowing()) {
				mDialog = dialog;
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
			}
			// After a launch, the empty array forces another round instead of a wait, because the
			// new activity may have queued more work. Otherwise this waits for a status event with
			// a limit of 1500; null means none came, and the loop ends.
			event = launched ? new String[0] : context.takeStatusEvent(1500);
			if (event != null && event.length > 0) {
				System.out.println("  event " + event[0] + ": " + event[1]);
			}
		}
	}

	/** Shows the activity that the intent names, or prints what it opens; true when shown. */
	private boolean launch(Intent intent) throws Exception {
		// A permission request is answered from the requesting activity's shadow inside launch(),
		// so its own intent is ignored here.
		if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
			return false; // answered below, when the asking activity is shown
		}
		// Implicit intents have no component, such as the ACTION_VIEW pages GameTaskHandler opens.
		// They are only printed.
		if (intent.getComponent() == null) {
			System.out.println("  opens " + intent.getAction() + " " + intent.getData());
			return false;
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so any permission request the activity makes
		// while starting is already recorded below.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		mShown.add(controller);
		System.out.println("  shows " + cls.getSimpleName() + " with " + intent.getExtras());
		ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		if (request != null) {
			System.out.println("  grants " + Arrays.toString(request.requestedPermissions));
			// Grants everything asked for: one PERMISSION_GRANTED result per requested permission,
			// so two permissions give two entries.
			int[] results = new int[request.requestedPermissions.length];
			Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
		return true;
	}
}
