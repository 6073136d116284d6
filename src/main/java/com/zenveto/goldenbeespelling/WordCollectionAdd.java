/*
 * Creates a new word collection from a name, author and notes that the user enters. onClick
 * handles the Save and Cancel buttons by view id. Save rejects an empty name with a toast, stores
 * the trimmed fields through WordCollectionDAL with user flag 1, and then acts on the result code.
 * A duplicate name (-2) keeps the screen open for another try, while success or general failure
 * (-1) closes it. The options menu starts the settings, about and help screens by action string.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WordCollectionAdd extends Activity implements TextWatcher {

	EditText etAuthor, etNotes;
	List<WordCollectionBAL> wordmasterballist;
	WordCollectionDAL mDbHelper;
	WordCollectionBAL wordcollectionbal;
	AutoCompleteTextView etItemName;
	TextView tvId;
	/**
	 * Supplies the banner ad call and the empty-field check used on Save.
	 */
	HelperFuncs helperFuncs = new HelperFuncs();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordcollection_add);

		//show ad banner
		this.helperFuncs.showBannerAdifFree(this, (AdView)this.findViewById(R.id.ad));

		//lock orientation
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("key_lockscreen_portrait", false))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		//Find the TVs on the layout
		tvId = (TextView) findViewById(R.id.tvId);

		//ETs
		etItemName = (AutoCompleteTextView) findViewById(R.id.etItemName);
		etAuthor = (EditText) findViewById(R.id.etAuthor);
		etNotes = (EditText) findViewById(R.id.etNotes);

		mDbHelper = new WordCollectionDAL(this);
		// The database must be created before Save can call addWordCollection.
		mDbHelper.createDatabase();
		//setup text listener and adapter for the collection name
		etItemName.addTextChangedListener(this);
		String arrayAdapterValues[] = { "" };
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, arrayAdapterValues);
		etItemName.setAdapter(arrayAdapter);

	}

	// Button click event
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btSave:
			//Check not null
			if(helperFuncs.isEmptyText(etItemName)) {
				Toast.makeText(getApplicationContext(), "Collection name cannot be empty.", Toast.LENGTH_LONG).show();
			}
			else
			{
				// SAVE
				wordcollectionbal = new WordCollectionBAL();
				wordcollectionbal.setWordCollectionName(etItemName.getText().toString().trim());
				wordcollectionbal.setWordCollectionAuthor(etAuthor.getText().toString().trim());
				wordcollectionbal.setWordCollectionNotes(etNotes.getText().toString().trim());
				// Flag 1 marks a user-created collection, which WordCollectionAdapter shows with
				// both edit and delete buttons.
				wordcollectionbal.setUserFlag(1);
				long retval = mDbHelper.addWordCollection(wordcollectionbal);
				// -1 means the insert failed, and the screen closes anyway. Only -2 keeps it open
				// so the user can change the name.
				if(retval == -1)
				{
					Toast.makeText(getApplicationContext(), "Collection failed to add.", Toast.LENGTH_LONG).show();
					finish();
				}
				else if(retval == -2)
				{
					Toast.makeText(getApplicationContext(), "Duplicate collection name! Enter a different name.", Toast.LENGTH_LONG).show();
				}
				else {
					Toast.makeText(getApplicationContext(), "New collection added.", Toast.LENGTH_LONG).show();
					finish();
				} 
			}
			break;

		case R.id.btCancel:
			finish();
			break;
		}
	}

	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The superclass runs first, then the shared main menu is inflated into this one, and
		// returning true makes it visible.
		super.onCreateOptionsMenu(menu);
		MenuInflater inflator = getMenuInflater();
		inflator.inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent iprefs;
		switch (item.getItemId()) {
		case R.id.menu_settings:
			iprefs = new Intent("com.zenveto.spellinggame.APPPREFS");
			startActivity(iprefs);
			break;
		case R.id.menu_about:
			startActivity(new Intent("com.zenveto.spellinggame.APPABOUT"));
			break;
		case R.id.menu_help:
			startActivity(new Intent("com.zenveto.spellinggame.APPHELP"));
			break;
		}
		return false;
	}
}
