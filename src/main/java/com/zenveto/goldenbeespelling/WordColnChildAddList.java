/*
 * Lists the words that are not yet in one collection so the user can pick one to add, with a
 * search box that narrows the list as the user types. The collection id and name come from the
 * launching Intent. Each query goes through ShowRecords, which opens the data helper, builds a
 * fresh adapter from the result and closes the helper again. onResume clears the search and
 * reloads, so coming back to this screen shows the unfiltered list. Rows are drawn by
 * WordColnChildAddListAdapter, whose add button ends this activity.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WordColnChildAddList extends Activity {

	ListView listContent;
	TextView tvColnName;
	EditText etFind;
	TextView textcount;

	WordColnChildAddListAdapter adapter;
	private List<WordMasterBAL> wordballist;
	private WordCollectionDAL mDbCategoryHelper;
	HelperFuncs helperFuncs = new HelperFuncs(); // we use it for common functions!

	/**
	 * Collection whose missing words are listed; it is 0 when the Intent has no CollectionId
	 * extra.
	 */
	int intentColnId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordcolnchildadd_list);

		// First thing first: let's show admob!
		helperFuncs.showBannerAdifFree(WordColnChildAddList.this, (AdView)findViewById(R.id.ad));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The preference defaults to false, so without it the screen follows the device sensor.
		if(prefs.getBoolean("key_lockscreen_portrait", false)==true){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		listContent = (ListView) findViewById(R.id.contentlist);
		textcount = (TextView) findViewById(R.id.textcount);
		tvColnName = (TextView) findViewById(R.id.tvColnName);
		etFind = (EditText) findViewById(R.id.etFind);

		// capture id from invoking activity
		Intent intent =  getIntent();
		intentColnId =  intent.getIntExtra("CollectionId", 0); 
		tvColnName.setText(intent.getStringExtra("CollectionName"));

		mDbCategoryHelper = new WordCollectionDAL(this);
		mDbCategoryHelper.createDatabase();

		listContent.requestFocus();

		etFind.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			// This runs on every edit, so both typing and deleting re-query at once.
			public void afterTextChanged(Editable s) {
				// The text is trimmed before the query, so " O'Neil " is passed as O'Neil.
				String SearchPar = etFind.getText().toString().trim();
				ShowRecords(SearchPar);
			}
		});	
	}
	/**
	 * Replaces the adapter rather than filtering the old list, so each call runs a full query for
	 * intentColnId. The count label shows the result size, for example "Records: 0" when nothing
	 * matches.
	 */
	private void ShowRecords(String parSearch)
	{
		mDbCategoryHelper.open();
		wordballist = mDbCategoryHelper.getWordsNotInCollection(this, intentColnId, parSearch);
		adapter = new WordColnChildAddListAdapter(this, R.layout.wordcolnchildadd_row, wordballist);

		mDbCategoryHelper.close();
		textcount.setText("Records: " + wordballist.size());
		listContent.setAdapter(adapter);	
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Intent iprefs = new Intent("com.zenveto.spellinggame.APPPREFS");
			startActivity(iprefs);
			break;
		case R.id.menu_about:
			startActivity(new Intent("com.zenveto.spellinggame.APPABOUT"));
			break;
		case R.id.menu_help:
			startActivity(new Intent("com.zenveto.spellinggame.APPHELP"));
			break;
		}
		// Returns false in every case, including after starting one of the three screens.
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the box drops any filter typed before the user left the screen, and the full
		// list is then queried.
		etFind.setText("");
		ShowRecords("");		

	}

}
