package com.zenveto.goldenbeespelling;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen for the preferences the other screens read.
 */
public class AppPrefs extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
