/*
 * Shows the word collections from the database in a list that a search box filters, with a record
 * count and a banner ad. ShowRecords is the single refresh path. It opens WordCollectionDAL,
 * fetches the collections matching the search text and closes the helper. It then puts in a new
 * WordCollectionAdapter and a new row click handler. The search box's TextWatcher and onResume
 * both call ShowRecords, so the list is not filled in onCreate but on the onResume that follows
 * it. Tapping a row opens that collection's child word list, and the add button and options menu
 * open other screens through action-string intents.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WordCollectionList extends Activity {
	
	HelperFuncs helperFuncs = new HelperFuncs();
	
	ListView listContent;
	TextView textcount;
	WordCollectionDAL mDbHelper;
	WordCollectionAdapter adapter;
	/**
	 * Replaced on every ShowRecords call; the row click listener reads this field when the tap
	 * happens, so a position always indexes the list currently shown.
	 */
	private List<WordCollectionBAL> wordcollectionballist;
	EditText etFind;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordcollection_list);
		
		// Look up the AdView as a resource and show the banner ad
		AdView adView = (AdView) this.findViewById(R.id.ad);
		helperFuncs.showBannerAdifFree(this,adView);
		
	    // Orientation follows the key_lockscreen_portrait preference, which defaults to false, so
	    // the screen rotates with the sensor unless the user chose portrait.
	    if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("key_lockscreen_portrait", false)){
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    } else {
	        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    }
	    
		listContent = (ListView) findViewById(R.id.contentlist);
		textcount = (TextView) findViewById (R.id.textcount);
		etFind = (EditText) findViewById (R.id.etFind);
        
		mDbHelper = new WordCollectionDAL(this);
		// createDatabase runs once per activity creation, before any query; ShowRecords then opens
		// and closes the helper around each fetch.
		mDbHelper.createDatabase();
		listContent.requestFocus();
		etFind.addTextChangedListener(new TextWatcher() {
		     public void afterTextChanged(Editable s) {
		    	 // The text is trimmed, so typing "  cat " searches for "cat"; every edit queries
		    	 // the database again.
		    	 ShowRecords(etFind.getText().toString().trim());
		     }
		     public void  beforeTextChanged(CharSequence s, int start, int count,int after){
		     }
		     public void  onTextChanged(CharSequence s, int start, int before, int count){
		     }
		});
	}
	
	public void onClick(View v){
        switch (v.getId()) {
            case R.id.btadd:
            {
            	Intent newIntent = new Intent("com.zenveto.spellinggame.WORDCOLLECTIONADD");
            	startActivity(newIntent);
            	break;
            }
        }
	}
	
	private void ShowRecords(String parSearch){
		mDbHelper.open();
		// The query runs between open and close; the adapter, the count and the click handler all
		// use the returned list after that.
		wordcollectionballist = mDbHelper.getAllCollectionList(this,parSearch);
    	adapter = new WordCollectionAdapter(this,R.layout.wordcollection_row,wordcollectionballist);
    	mDbHelper.close();
		// The count is the size of the filtered result, e.g. "Records: 3" when three collections
		// match the search.
		textcount.setText("Records: "+ wordcollectionballist.size() + "");
    	listContent.setAdapter(adapter);
 		listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent newIntent = new Intent("com.zenveto.spellinggame.WORDCOLNCHILDLIST");
				// Id and name both come from the same element of the current list, so the child
				// screen receives a matching pair.
				newIntent.putExtra("CollectionId", wordcollectionballist.get(position).getID());
			  	newIntent.putExtra("CollectionName",wordcollectionballist.get(position).getWordCollectionName());
			  	startActivity(newIntent);
			}
		});

	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.mainmenu, menu);
		return true;
    }  
      
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { 
    	switch (item.getItemId()) {
            case R.id.menu_settings:
            {
            	Intent iprefs = new Intent("com.zenveto.spellinggame.APPPREFS");
            	startActivity(iprefs);
            	break;
            }
            case R.id.menu_about:
            	startActivity(new Intent("com.zenveto.spellinggame.APPABOUT"));
            break;
            case R.id.menu_help:
            	startActivity(new Intent("com.zenveto.spellinggame.APPHELP"));
            break;
    	} 
    	return false; 
    } 
	
	protected void onResume(){
        super.onResume();
        // Clearing the box fires afterTextChanged, which already calls ShowRecords with an empty
        // string; the next line then queries again with the same empty filter.
        etFind.setText("");
        ShowRecords("");
	}
	
}
