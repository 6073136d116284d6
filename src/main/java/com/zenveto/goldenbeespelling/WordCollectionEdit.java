/*
 * Screen for editing an existing word collection's name, author and notes. onCreate fills the
 * fields from intent extras and creates the data access object. The Save button builds a
 * WordCollectionBAL carrying the received id and a user flag of 1, passes it to
 * updateWordCollection, and reports the result in a toast. Cancel finishes the activity, and the
 * options menu starts the settings, about and help screens by action string.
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

public class WordCollectionEdit extends Activity implements TextWatcher {

	TextView tvId;
	EditText etAuthor;
	EditText etNotes;
	AutoCompleteTextView etItemName;
	
	
	/**
	 * Values from the launching intent; strWordCId must be integer text, because Save parses it.
	 */
	String strWordCId;
	String strWordCText;
	String strAuthor;
	String strNotes;
	
	
	WordCollectionDAL mDbHelper;
	List<WordCollectionBAL> wordmasterballist;
	WordCollectionBAL wordcollectionbal;
	
	HelperFuncs helperFuncs = new HelperFuncs();
	
	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.wordcollection_add);
		    
		    AdView adView = (AdView) this.findViewById(R.id.ad);
			helperFuncs.showBannerAdifFree(this, adView);
   	       
	   	     // The key_lockscreen_portrait preference defaults to false, which lets the sensor
	   	     // choose the orientation.
	   	     if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("key_lockscreen_portrait", false)) 
	   			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	   		 else
	   			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		    
		    tvId = (TextView)findViewById(R.id.tvId);
		    etItemName = (AutoCompleteTextView)findViewById(R.id.etItemName);
		    etAuthor = (EditText)findViewById(R.id.etAuthor);
		    etNotes = (EditText)findViewById(R.id.etNotes);
		    
		    Intent intent = getIntent();
		    
		    strWordCId = intent.getStringExtra("WordCId");
		    strWordCText = intent.getStringExtra("WordCText");
		    strAuthor = intent.getStringExtra("WordCAuthor");
		    strNotes = intent.getStringExtra("WordCNOtes");
		    
		    etItemName.setText(strWordCText);
		    etAuthor.setText(strAuthor);
		    etNotes.setText(strNotes);
		    
		    mDbHelper = new WordCollectionDAL(this);
 	        // Ensures the database exists before any save. It throws an Error if the helper fails,
 	        // and open is not needed because each update fetches its own handle.
 	        mDbHelper.createDatabase();		
			
				
 			// The watcher methods below are empty, so typing has no effect beyond the fixed
 			// two-item suggestion adapter.
 			etItemName.addTextChangedListener(this);
 			String [] itemNames = {"a","b" };
 			etItemName.setAdapter(new ArrayAdapter<String>(this,
 	 		        android.R.layout.simple_dropdown_item_1line,itemNames));
	  
	  }
	  
	  
	  public void onClick(View view) 
		 {
				switch (view.getId()) 
				{
					case R.id.btSave:
						
						if(helperFuncs.isEmptyText(etItemName))
						{
							Toast.makeText(getApplicationContext(),"Collection name cannot be empty.",Toast.LENGTH_LONG).show();
							
						}
						else
						{
							long retval;
							wordcollectionbal = new WordCollectionBAL();
							// The id comes from the intent, so this screen can only update the
							// collection it was opened for.
							wordcollectionbal.setID( Integer.parseInt(strWordCId));
							wordcollectionbal.setWordCollectionName(etItemName.getText().toString().trim());
							wordcollectionbal.setWordCollectionAuthor(etAuthor.getText().toString().trim());
							wordcollectionbal.setWordCollectionNotes(etNotes.getText().toString().trim());
							// The flag is set to 1 on every save, whatever it held before.
							wordcollectionbal.setUserFlag(1);
								
							retval = mDbHelper.updateWordCollection(wordcollectionbal);
							// -2 keeps the screen open so the name can be changed, while -1 and
							// every other value close it. An update that changed 0 rows still
							// falls into the "Collection updated." branch.
							if(retval == -1)
							{
								Toast.makeText(getApplicationContext(),"Collection failed to update.",Toast.LENGTH_LONG).show();
								finish();
							}
							else if(retval == -2)
							{
								Toast.makeText(getApplicationContext(),"Duplicate collection name! Enter a different name.",Toast.LENGTH_LONG).show();
							}
							else
							{
								Toast.makeText(getApplicationContext(),"Collection updated.",Toast.LENGTH_LONG).show();
								finish();
							}
						}
						break;
				
					case R.id.btCancel:
						finish();
						break;	
						
				}
		 }
	  
	  
		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		 {
  			super.onCreateOptionsMenu(menu);
  	        MenuInflater inflater = getMenuInflater();
  	        inflater.inflate(R.menu.mainmenu, menu);
  			// Returning true makes the inflated menu show.
  			return true;
  	           
  	    	  	          
  		}
		 
		 
		 
		 @Override
		 public boolean onOptionsItemSelected(MenuItem item)
		    {
		    	switch (item.getItemId()) 
				 {
		        	case R.id.menu_settings:
		        		Intent iprefs = new Intent("com.zenveto.spellinggame.APPPREFS");
		        		startActivity(iprefs);
		        		break;
		        	case R.id.menu_about:
		        			Intent iabout = new Intent("com.zenveto.spellinggame.APPABOUT");
		           			startActivity(iabout);
		           		break;
		        	case R.id.menu_help:
		    				Intent ihelp = new Intent("com.zenveto.spellinggame.APPHELP");
		    				startActivity(ihelp);
		    			break;
		    					        	
		        }
		    	// Returns false even after starting an activity, so the selection is not marked as
		    	// consumed.
		    	return false;
		    }
}
