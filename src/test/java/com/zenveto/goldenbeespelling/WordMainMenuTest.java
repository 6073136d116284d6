/*
 * Starts the home screen from the launcher intent that the package manager resolves for this app,
 * with activity checking on, before each test. The tests cover the one-time Terms dialog, the
 * screen each main button opens, the expired cloud button, exiting with two back presses, the
 * banner after rotation, and the share entry.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordMainMenuTest {

	Intent launcher;
	WordMainMenu home;

	@Before
	public void startFromTheLauncher() {
		shadowOf(app()).checkActivities(true);
		launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		home = start(launcher);
	}

	@Test
	public void termsOnceButtonsStartTheirScreensAndTheExpiredCloudStartsNothing() {
		// The first start shows the Terms text in a dialog, and the positive button accepts it.
		assertEquals(app().getString(R.string.app_tos_text), message(dialog()));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		int[] buttons = { R.id.btCollection0, R.id.btWordOfTheDay, R.id.btWordScramble, R.id.btCollectionTC };
		// Parallel to buttons, these hold class names as resolved through the manifest, each
		// prefixed with the package.
		String[] screens = { "WordCollectionMenu", "WordOfTheDay", "WordScrambleMenu", "SpeakingAndroid" };
		for (int i = 0; i < buttons.length; i++) {
			click(home, buttons[i]);
			Intent intent = started(home);
			assertEquals("com.zenveto.goldenbeespelling." + screens[i], resolve(intent));
			if (buttons[i] == R.id.btCollectionTC)
				assertEquals(1, intent.getIntExtra("CollectionId", -1));
		}

		click(home, R.id.btCloud);
		assertTrue(message(dialog()).contains("has expired"));
		// An expired cloud shows the message and starts no screen.
		assertNull(shadowOf(home).getNextStartedActivity());

		ShadowDialog.reset();
		start(launcher);
		// A second start from the launcher shows no dialog, so the acceptance of the Terms
		// persists.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backExitsOnlyWhenPressedTwice() {
		// The first press leaves the screen running; only the second finishes it.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void bannerFillsTheScreenWidthAgainAfterRotation() {
		// A separate controller is built because configurationChange needs one; setup runs the
		// screen through create, start and resume.
		ActivityController<WordMainMenu> controller = Robolectric.buildActivity(WordMainMenu.class, launcher).setup();
		ImageView banner = (ImageView) controller.get().findViewById(R.id.ivTitle);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(app().getResources().getConfiguration());
		Point size = new Point();
		controller.get().getWindowManager().getDefaultDisplay().getSize(size);
		// After the switch to landscape, the banner bitmap is exactly as wide as the display.
		assertEquals(size.x, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		// Confirms that the rotation took effect, since the landscape width is greater than the
		// height.
		assertTrue(size.x > size.y);

		idle();
		View last = controller.get().findViewById(R.id.btWordScramble);
		// With immediate set to true, requesting the button's rectangle scrolls it into view at
		// once, so the assertion checks that the whole button can be brought on screen in
		// landscape.
		last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
		Rect shown = new Rect();
		assertTrue(last.getGlobalVisibleRect(shown));
		assertEquals(last.getHeight(), shown.height());
	}

	@Test
	public void shareOffersTheAppByName() {
		// the host's share chooser isn't in this app's manifest
		shadowOf(app()).checkActivities(false);
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.menu_share_app));
		// The started intent is the share chooser, which carries the actual share intent in
		// EXTRA_INTENT.
		Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Try Spelling Practice", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
