package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the About title and text.
 */
public class AppAbout extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_about);
	}
}
