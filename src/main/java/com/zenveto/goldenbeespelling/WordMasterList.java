/*
 * Screen listing words with a live search box: each change to the search text reloads the list
 * through WordMasterDAL's prefix search and shows how many words matched. onResume clears the box
 * and loads the full list, so the list is read again whenever the screen returns to the
 * foreground. The add button starts the add-word screen by its action string. Like the edit
 * screen, it applies the portrait-lock preference, passes the ad view to HelperFuncs and offers
 * the shared menu.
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

public class WordMasterList extends Activity {
	
	WordMasterDAL mDbHelper;
	EditText etFind;
	TextView textcount;
	
	private List<WordMasterBAL> wordballist;
	
   /**
    * Rebuilt on every reload and then attached to listContent.
    */
   WordMasterAdapter adapter;	
	ListView listContent;
	HelperFuncs helperFuncs = new HelperFuncs();


	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	 
	setContentView(R.layout.wordmaster_list);
	
	AdView mAdView = (AdView) findViewById(R.id.ad);
	
	helperFuncs.showBannerAdifFree(this, mAdView);	
	
	SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getBaseContext());

	boolean appLockScreenPortrait=sp.getBoolean("key_lockscreen_portrait", false);//get the portrait lock option from preference
	
	if(appLockScreenPortrait)
	{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	else
	{
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

	}
	
	listContent = (ListView) findViewById(R.id.contentlist);
	
	textcount =(TextView)findViewById(R.id.textcount);
	
	etFind = (EditText)findViewById(R.id.etFind);
	
		//initialize mDbHelper
   mDbHelper = new WordMasterDAL(this);
   mDbHelper.createDatabase();

   listContent.requestFocus();

   	
   	etFind.addTextChangedListener(new TextWatcher() 
    {
	            public void   onTextChanged(CharSequence s, int start, int before, int count)
	            {
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                int after){ }

	            //after every key stroke, refresh the list with the search text
	            @Override
	            public void afterTextChanged(Editable s) 
	            {
	            	// The text is trimmed first, so " be " searches for "be".
	            	ShowRecords(etFind.getText().toString().trim());
	            }

	    });
   
	   } //end oncreate
    
/**
 * Only the add button is handled; any other view id does nothing.
 */
public void onClick(View v) 
{
	switch(v.getId())
	{
		case R.id.btadd:
		{
			Intent newIntent = new Intent("com.zenveto.spellinggame.WORDMASTERADD");
			startActivity(newIntent);
			break;
		}
	}
}
   
    
    /**
     * Opens the DAL, fetches the words starting with parSearch into a new adapter, closes the DAL,
     * then updates the count label and the list. Closing before the adapter is attached works
     * because the adapter gets a list of beans, not a cursor.
     */
    private void ShowRecords(String parSearch)//this is for populating listview in activity
    {
		mDbHelper.open();
		
        //get the matching words from db as a list
        wordballist = mDbHelper.getAllWordsList(WordMasterList.this,parSearch);
        
        adapter=new WordMasterAdapter(WordMasterList.this, R.layout.wordmaster_row, wordballist);
        
        //db closed if not required now
        mDbHelper.close();
        
        // The label shows the list size, e.g. "Records: 12".
        textcount.setText("Records: "+wordballist.size());
        
        listContent.setAdapter(adapter);

        }
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		 super.onCreateOptionsMenu(menu);
	        MenuInflater mi=getMenuInflater();
	        mi.inflate(R.menu.mainmenu, menu);
	        return true;
	        
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
		switch(item.getItemId())
	    {
	    case R.id.menu_settings:
	    	
	        Intent iprefs=new Intent("com.zenveto.spellinggame.APPPREFS");
	        startActivity(iprefs);
	        break;
	
	    case R.id.menu_about:
	    	
	        Intent iabout=new Intent("com.zenveto.spellinggame.APPABOUT");
	        startActivity(iabout);
	        break;
	        
	    case R.id.menu_help:
	    	
	        Intent ihelp=new Intent("com.zenveto.spellinggame.APPHELP");
	        startActivity(ihelp);
	        break;
	
	    }
		return false;
		
	} 
	
	@Override
	protected void onResume() 
	{
		
		super.onResume();// call superclass at first
		etFind.setText("");
		// An empty search string adds no WHERE in the DAL, so every word is listed.
		ShowRecords("");
		
	}
}
