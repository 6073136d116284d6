/*
 * Shows the words that already belong to one collection, filtered by a search box, and offers a
 * button that opens the screen for adding more words. The collection id and name arrive as Intent
 * extras and are passed on to that add screen. Every refresh goes through ShowRecords, which opens
 * the data helper, runs the query, closes the helper and swaps in a new WordColnChildAdapter.
 * Because onResume clears the search and reloads, the list is queried again when the user comes
 * back from the add screen, which picks up any word added there.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WordColnChildList extends Activity {

	ListView listContent;
	TextView tvColnName;
	EditText etFind;
	TextView textcount;

	WordColnChildAdapter adapter;
	/**
	 * This is 0 when the launching Intent has no CollectionId extra.
	 */
	int intentColnId;
	private List<WordMasterBAL> wordballist;
	private WordCollectionDAL mDbCategoryHelper;
	HelperFuncs helperFuncs = new HelperFuncs(); // we use it for common functions!


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordcolnchild_list);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Portrait is locked only when the setting is true; otherwise rotation follows the sensor.
		if(prefs.getBoolean("key_lockscreen_portrait", false)==true){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		helperFuncs.showBannerAdifFree(WordColnChildList.this, (AdView)findViewById(R.id.ad));

		listContent = (ListView) findViewById(R.id.contentlist);
		tvColnName = (TextView) findViewById(R.id.tvColnName);
		textcount = (TextView) findViewById(R.id.textcount);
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

			// The text is trimmed before it is used as the query, so padding spaces do not change
			// the result.
			public void afterTextChanged(Editable s) {
				String SearchPar = etFind.getText().toString().trim();
				ShowRecords(SearchPar);
			}
		});	

	}
	/**
	 * Click handler for views that name it in the layout; only btadd is acted on. The name is read
	 * back from the title view, which holds the CollectionName extra.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btadd:
			Intent newIntent = new Intent("com.zenveto.spellinggame.WORDCOLNCHILDADDLIST");
			newIntent.putExtra("CollectionId", intentColnId);
			newIntent.putExtra("CollectionName", tvColnName.getText().toString());
			startActivity(newIntent);
			break;
		}
	}

	/**
	 * The helper is closed before the adapter is attached, so the adapter works only on the
	 * returned list.
	 */
	private void ShowRecords(String parSearch)
	{
		mDbCategoryHelper.open();
		wordballist = mDbCategoryHelper.getAllWordsOfCollection(this, intentColnId, parSearch);
		adapter = new WordColnChildAdapter(this, R.layout.wordcolnchild_row, wordballist);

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
		// Returns false for every item, whether or not a screen was started.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the filter here means the add screen's changes show in full on return.
		etFind.setText("");
		ShowRecords("");		

	}
}
