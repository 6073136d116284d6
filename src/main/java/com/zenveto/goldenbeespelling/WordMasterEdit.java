/*
 * Screen for editing an existing word: it receives the word's id, text, definition and example as
 * intent string extras and shows the last three in input fields. On Save it loads the stored row
 * by id, overwrites text, definition and example with the trimmed field values and writes the row
 * back through updateWord. The code updateWord returns chooses the message: -2 keeps the screen
 * open for another try, any other value closes it. It also applies the portrait-lock preference,
 * passes the ad view to HelperFuncs and offers the shared settings, about and help menu.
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

public class WordMasterEdit extends Activity implements TextWatcher {

	TextView tvId;
	EditText etDefinition;
	EditText etExample;
	WordMasterDAL mDbHelper;
	List<WordMasterBAL> wordmasterballist;

	WordMasterBAL wordmasterBal;
	
	HelperFuncs helperFuncs = new HelperFuncs();
	
	/**
	 * Values from the launching intent; each is null if the caller left that extra out, and Save
	 * parses strWordId as an int.
	 */
	String strWordId;
	String strWordText;
	String strWordDefinition;
	String strWordExample;
	AutoCompleteTextView etItemName;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wordmaster_add);
    	AdView mAdView = (AdView) findViewById(R.id.ad);

		helperFuncs.showBannerAdifFree(this, mAdView);
		SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// Defaults to false, so when the preference is missing the orientation follows the sensor.
		boolean appLockScreenPortrait=sp.getBoolean("key_lockscreen_portrait", false);//get the portrait lock option from preference
		
		if(appLockScreenPortrait)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		}
		
		//get intent values
		Intent intent=getIntent();
		strWordId= intent.getStringExtra("WordId");
		strWordText= intent.getStringExtra("WordText");
		strWordDefinition= intent.getStringExtra("WordDefinition");
		strWordExample= intent.getStringExtra("WordExample");

		tvId= (TextView)findViewById(R.id.tvId);
		etItemName= (AutoCompleteTextView)findViewById(R.id.etItemName);
		etDefinition= (EditText)findViewById(R.id.etDefinition);
		etExample= (EditText)findViewById(R.id.etExample);
				
		etItemName.setText(strWordText);
		etDefinition.setText(strWordDefinition);
		etExample.setText(strWordExample);
				
		mDbHelper = new WordMasterDAL(this);
		// The database is created or checked on each launch of this screen, before any query runs.
		mDbHelper.createDatabase();
				
		etItemName.addTextChangedListener(this); 

		// The autocomplete adapter holds a single empty string, so no word suggestions are
		// offered.
		String[]item = {""};	
		
		etItemName.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,item));


	}
	
	/**
	 * Handles Save and Cancel by view id; it has the public void (View) shape that a layout
	 * onClick attribute needs.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btSave:

				// Only the word is required; definition and example may be left blank.
				if (helperFuncs.isEmptyText(etItemName))
				{
					Toast.makeText(getApplicationContext(), "Word cannot be empty." , Toast.LENGTH_LONG).show();
				}
				else
				{

					// The stored word keeps its pronunciation and user-added flag; id, text,
					// definition and example are set from the screen.
					wordmasterBal = mDbHelper.getWordById(Integer.parseInt(strWordId));
					wordmasterBal.setID(Integer.parseInt(strWordId));
					wordmasterBal.setWordText(etItemName.getText().toString().trim());
					wordmasterBal.setWordDefinition(etDefinition.getText().toString().trim());
					wordmasterBal.setWordExample(etExample.getText().toString().trim());
					
					long retval=mDbHelper.updateWord(wordmasterBal);
					
					
				   	if(retval==-1)
					{
						Toast.makeText(getApplicationContext(), "Word failed to update." , Toast.LENGTH_LONG).show();
						finish();

					}
					else if(retval==-2)
					{
						// On a duplicate the screen stays open so the user can change the text and
						// save again.
						Toast.makeText(getApplicationContext(), "Duplicate word! Enter a different word." , Toast.LENGTH_LONG).show();

					}
					else
					{
						// Any other value, including 0 rows changed, is reported as an update.
						Toast.makeText(getApplicationContext(), "Word updated." , Toast.LENGTH_LONG).show();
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
	        MenuInflater mi=getMenuInflater();
	        mi.inflate(R.menu.mainmenu, menu);
	        return true;
	        
	}

	
	/**
	 * Each item starts an activity by its action string; returning false lets normal menu
	 * processing go on.
	 */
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
	
}
