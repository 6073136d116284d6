/*
 * Test helpers that pick the activity a device would launch for an intent by asking the package
 * manager, build it with Robolectric through its full start-up, then click views, drain the main
 * looper and read text and dialogs. click always idles the main looper, so posted work and
 * finished background results are visible to the next assertion.
 */
package com.zenveto.goldenbeespelling;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts and drives the app's screens the way a device joins them: by the manifest's intent filters. */
class Screens {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String resolve(Intent intent) {
		// Fails the test with the intent in the message when no activity's intent filter matches.
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("nothing handles " + intent, info);
		return info.activityInfo.name;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(resolve(intent));
			// setup() takes the activity through create, start and resume, so it is visible and
			// ready for clicks.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent started(Activity activity) {
		// Each call takes the next started intent off the queue, so a second call sees the one
		// after.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return intent;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		// Runs every task already queued on the main looper, including the onPostExecute calls of
		// finished background tasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		// The newest dialog shown, cast to AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}
}
