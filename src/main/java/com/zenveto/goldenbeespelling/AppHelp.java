package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the Help title and text.
 */
public class AppHelp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_help);
	}
}
