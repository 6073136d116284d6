/*
 * Checks that options-menu entries open the settings, About, Help and Terms screens, that the rate
 * entry links to the store page, that the portrait-lock preference changes the orientation of
 * screens started afterwards, and that the Terms screen shows its text. The helper
 * opensFromTheMenu drives one screen's menu through a list of item ids and checks each started
 * intent against the class at the same index.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Jobs 12 and 13: the options menu, the settings screen, About, Help and Terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndInfoTest {

	/**
	 * items and screens are parallel arrays, so items[i] must open screens[i] and both arrays need
	 * the same length; a shorter screens array throws ArrayIndexOutOfBoundsException.
	 */
	static void opensFromTheMenu(Activity screen, String prefix, int[] items, Class<?>[] screens) {
		RoboMenu menu = new RoboMenu(screen);
		// The menu has to be inflated into the RoboMenu first, or findItem has nothing to find.
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < items.length; i++) {
			screen.onOptionsItemSelected(menu.findItem(items[i]));
			Intent intent = started(screen);
			// The same AppPrefs, AppAbout and AppHelp classes are reached under two action
			// prefixes, so each call passes the prefix of the screen whose menu it drives.
			assertTrue(intent.getAction().startsWith(prefix));
			assertEquals(screens[i], start(intent).getClass());
		}
	}

	@Test
	public void menuItemsOpenTheirScreensUnderBothPrefixes() {
		// With activity checking on, an intent that no manifest entry resolves fails the start, so
		// the test also proves every action is declared.
		shadowOf(app()).checkActivities(true);
		int[] items = { R.id.menu_settings, R.id.menu_about, R.id.menu_help, R.id.menu_tos };
		opensFromTheMenu(start(new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLEMENU")), "com.zenveto.goldenbeespelling.",
				items, new Class<?>[] { AppPrefs.class, AppAbout.class, AppHelp.class, AppTos.class });
		// The word list's menu has no Terms entry, so only three items are checked here.
		opensFromTheMenu(start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST")), "com.zenveto.spellinggame.",
				new int[] { R.id.menu_settings, R.id.menu_about, R.id.menu_help }, new Class<?>[] { AppPrefs.class, AppAbout.class, AppHelp.class });
	}

	@Test
	public void rateOpensTheMarketPage() {
		WordMainMenu home = start(new Intent(Intent.ACTION_MAIN).setClassName(app(), WordMainMenu.class.getName()));
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(R.id.menu_rate_app));
		// The whole data URI of the started intent must equal the string resource.
		assertEquals(app().getString(R.string.google_play_link), started(home).getDataString());
	}

	@SuppressWarnings("deprecation")
	@Test
	public void portraitLockSetOnTheSettingsScreenLocksTheScreens() {
		AppPrefs settings = start(new Intent("com.zenveto.goldenbeespelling.APPPREFS"));
		// The count is taken on the root preference screen, so adding or removing a preference in
		// the settings layout changes this number.
		assertEquals(9, settings.getPreferenceScreen().getPreferenceCount());
		// Before the box is ticked the collection menu follows the sensor; a menu started after
		// setChecked(true) asks for portrait, so the setting is read by screens started later.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR,
				start(new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU")).getRequestedOrientation());
		((CheckBoxPreference) settings.findPreference("key_lockscreen_portrait")).setChecked(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
				start(new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU")).getRequestedOrientation());
	}

	@Test
	public void termsScreenShowsTheTerms() {
		AppTos terms = start(new Intent("com.zenveto.goldenbeespelling.APPTOS"));
		assertEquals(app().getString(R.string.app_tos_text), text(terms, R.id.tvAppTOSText));
	}
}
