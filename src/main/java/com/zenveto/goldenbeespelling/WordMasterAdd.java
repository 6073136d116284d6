/*
 * Lets the user type a new word with an optional definition and example, and saves it through
 * WordMasterDAL. onCreate builds the screen, shows the banner ad through HelperFuncs, applies the
 * portrait-lock preference and opens the database helper. onClick then validates the input and
 * saves it, or closes the screen. The options menu opens the settings, about and help screens by
 * intent action.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class WordMasterAdd extends Activity  implements TextWatcher{
	    WordMasterBAL wordmasterBal;
	    List<WordMasterBAL> wordmasterballist;
	    WordMasterDAL mDbHelper;
	    TextView tvId;
	    AutoCompleteTextView etItemName;
	    EditText etDefinition;  //-- Not all words will have definitions
	    EditText etExample;  //-- Not all words will have examples
        HelperFuncs helperFuncs=new HelperFuncs();
    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.wordmaster_add);
	       	//-- Show the Banner ad
	    	AdView bannerAd=(AdView)findViewById(R.id.ad);
	    	helperFuncs.showBannerAdifFree(this,bannerAd);

			// With the preference off, the sensor decides the orientation, so the screen follows
			// the way the device is held.
			SharedPreferences sharedpref= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			boolean lockportrait=sharedpref.getBoolean("key_lockscreen_portrait",false);
			if (lockportrait)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

	        tvId = (TextView)findViewById(R.id.tvId);
	        etItemName= (AutoCompleteTextView)findViewById(R.id.etItemName);
	        etDefinition=(EditText)findViewById(R.id.etDefinition);
	        etExample=(EditText)findViewById(R.id.etExample);

		    // The helper is created and createDatabase is called here, once per screen, before the
		    // save handler uses mDbHelper.
		    mDbHelper = new WordMasterDAL(this);
            mDbHelper.createDatabase();
            etItemName.addTextChangedListener(this); //- for autocompleted
            // The word field's suggestion dropdown is fed from this fixed two-item array.
            String[] itemNames={"a","b"};
            ArrayAdapter<String> adapter= new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, itemNames);
            etItemName.setAdapter(adapter);
	    }
	        

	    /**
	     * Dispatches on the clicked view's id: save and cancel are the only ids handled, and a
	     * click on any other view does nothing.
	     */
	    public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btSave:
					// An empty word stops the save before any database call, while definition and
					// example may be left blank.
					if (helperFuncs.isEmptyText(etItemName)){
						Toast.makeText(getApplicationContext(), "Word cannot be empty.", Toast.LENGTH_LONG).show();
						return;
					}
					wordmasterBal= new WordMasterBAL();;
					// All three fields are trimmed, so leading or trailing spaces never reach
					// addWord.
					wordmasterBal.setWordText(etItemName.getText().toString().trim());
					wordmasterBal.setWordDefinition(etDefinition.getText().toString().trim());
					wordmasterBal.setWordExample(etExample.getText().toString().trim());
					// addWord reports -1 for a failed insert and -2 for a duplicate word; any
					// other value counts as success.
					long  retval=mDbHelper.addWord(wordmasterBal);
					if ( retval==-1) {
						Toast.makeText(getApplicationContext(), "Word failed to add.", Toast.LENGTH_LONG).show();
						finish();
					}
					else {
						// On a duplicate the screen stays open so the user can change the word,
						// while failure and success both close it.
						if ( retval==-2) {
							Toast.makeText(getApplicationContext(), "Duplicate word! Enter a different word.", Toast.LENGTH_LONG).show();
						}
						else {
							Toast.makeText(getApplicationContext(), "New word added.", Toast.LENGTH_LONG).show();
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
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			
		}


		  
		   @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
			  super.onCreateOptionsMenu(menu);
			  
			    MenuInflater inflater = getMenuInflater();
			    //get the menu from xml resource folder
			    inflater.inflate(R.menu.mainmenu, menu);
			    //make it visible
			    return true;
		    }

			 @Override
			    public boolean onOptionsItemSelected(MenuItem item){
				   switch (item.getItemId()){
				   // Handle item selection
				       case R.id.menu_settings:
				    	     // Each item is opened by an implicit intent action string, which must
				    	     // resolve to an activity or startActivity throws
				    	     // ActivityNotFoundException.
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
				   return false; //'false' implies the click has not processed completely.
			 }

		    
}
