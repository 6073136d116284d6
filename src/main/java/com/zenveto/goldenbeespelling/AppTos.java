package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the Terms of Service title and text.
 */
public class AppTos extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_tos);
	}
}
