/*
 * Main menu that starts spelling sessions. Each grade button opens the session screen with a fixed
 * collection id, a name and two cloud flags. The Resume button reopens the last saved session from
 * the SpellBookMarks preferences. A stored CollectionId of 0 means no bookmark exists; onCreate
 * and onResume both read it to enable or grey out Resume, but only onResume turns it back on. The
 * options menu opens the settings, about, help and terms screens and a store page. isOnline
 * reports whether a network is connected, and checkIfFirstTimeUse shows the terms dialog once and
 * records that it has.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class WordCollectionMenu extends Activity {
	
	HelperFuncs helperFuncs = new HelperFuncs();
	
	ListView listContent;
	TextView textcount;
	Calendar calendar;
	Button btResume;
	/**
	 * Collection id read from the bookmark; 0 means no saved session and is also the default when
	 * the key is missing.
	 */
	int bookmarkCollectionId;
	String cloudExpiryDate;
	SharedPreferences spellBookMarks;
	
	/**
	 * Store link, chosen again on each rate-app tap.
	 */
	private String marketURL;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordcollection_menu);
		// This file holds the resume bookmark and the first-use flag.
		spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);
        
		// Look up the AdView as a resource and show the banner ad
		AdView adView = (AdView) this.findViewById(R.id.ad);
		helperFuncs.showBannerAdifFree(this,adView);
		
        if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("key_lockscreen_portrait", false)){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        
		btResume = (Button) findViewById(R.id.btResume);
		bookmarkCollectionId = spellBookMarks.getInt("CollectionId", 0);
		// Only the disabled state is set here; the enabled state comes from onResume, which runs
		// after onCreate.
		if (bookmarkCollectionId == 0) {
			btResume.setClickable(false);
			btResume.setTextColor(Color.GRAY);
		} 
	}
	
	public void onClick(View v){
        switch (v.getId()) {
			// Buttons btCollection0 to btCollection10 map to CollectionId 2 to 12, the button
			// index plus 2, so btCollection4 opens id 6. CloudVoiceEnabled is 1 for all of them,
			// while CloudDefEnabled is 0 for the first two and 1 for the rest.
			case R.id.btCollection0:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 2);
				newIntent.putExtra("CollectionName", "Kindergarten Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 0);
				startActivity(newIntent);
				break;
			}
			case R.id.btResume:
            {
            	// The resumed session gets the stored collection, its cloud flags and the saved
            	// progress. The counters are sent under Prev-prefixed keys, so CorrectWords
            	// becomes PrevCorrectWords. Missing counters default to 0 and a missing name to
            	// "Unknown".
            	Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
            	newIntent.putExtra("CollectionId", bookmarkCollectionId);
            	newIntent.putExtra("CollectionName", spellBookMarks.getString("CollectionName", "Unknown"));
            	newIntent.putExtra("CloudVoiceEnabled", spellBookMarks.getInt("CloudVoiceEnabled", 0));
            	newIntent.putExtra("CloudDefEnabled", spellBookMarks.getInt("CloudDefEnabled", 0));
            	newIntent.putExtra("PrevCorrectWords", spellBookMarks.getInt("CorrectWords", 0));
            	newIntent.putExtra("PrevWordNumberInCollection", spellBookMarks.getInt("WordNumberInCollection", 0));
            	newIntent.putExtra("PrevWordsTried", spellBookMarks.getInt("WordsTried", 0));
            	startActivity(newIntent);
            	break;
            }
			case R.id.btCollection1:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 3);
				newIntent.putExtra("CollectionName", "First Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 0);
				startActivity(newIntent);
				break;
			}
			case R.id.btCollection2:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 4);
				newIntent.putExtra("CollectionName", "Second Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
		  }
		 	case R.id.btCollection3:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 5);
				newIntent.putExtra("CollectionName", "Third Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
			}
			case R.id.btCollection4:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 6);
				newIntent.putExtra("CollectionName", "Fourth Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
			}
			case R.id.btCollection5:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 7);
				newIntent.putExtra("CollectionName", "Fifth Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
			}
			case R.id.btCollection6:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 8);
				newIntent.putExtra("CollectionName", "Sixth Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
			}
			case R.id.btCollection7:
			{
				Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
				newIntent.putExtra("CollectionId", 9);
				newIntent.putExtra("CollectionName", "Seventh Grade Collection");
				newIntent.putExtra("CloudVoiceEnabled", 1);
				newIntent.putExtra("CloudDefEnabled", 1);
				startActivity(newIntent);
				break;
			}
            case R.id.btCollection8:
            {
            	Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
            	newIntent.putExtra("CollectionId", 10);
            	newIntent.putExtra("CollectionName", "Eighth Grade Collection");
            	newIntent.putExtra("CloudVoiceEnabled", 1);
            	newIntent.putExtra("CloudDefEnabled", 1);
            	startActivity(newIntent);
            	break;
            }
            case R.id.btCollection9:
            {
            	Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
            	newIntent.putExtra("CollectionId", 11);
            	newIntent.putExtra("CollectionName", "Ninth Grade Collection");
            	newIntent.putExtra("CloudVoiceEnabled", 1);
            	newIntent.putExtra("CloudDefEnabled", 1);
            	startActivity(newIntent);
            	break;
            }
            case R.id.btCollection10:
            {
            	Intent newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
            	newIntent.putExtra("CollectionId", 12);
            	newIntent.putExtra("CollectionName", "Tenth Grade Collection");
            	newIntent.putExtra("CloudVoiceEnabled", 1);
            	newIntent.putExtra("CloudDefEnabled", 1);
            	startActivity(newIntent);
            	break;
            }
            // Any other view id routed to this handler does nothing.
            default:
                break;
        }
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
            	Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPPREFS");
            	startActivity(iprefs);
            	break;
            }
            case R.id.menu_about:
            	startActivity(new Intent("com.zenveto.goldenbeespelling.APPABOUT"));
            break;
            case R.id.menu_help:
            	startActivity(new Intent("com.zenveto.goldenbeespelling.APPHELP"));
            break;
            case R.id.menu_tos:
            	startActivity(new Intent("com.zenveto.goldenbeespelling.APPTOS"));
                break;
    		case R.id.menu_rate_app:
                // The default link is google_play_link; when the deployment_market resource equals
                // the value compared on the next line, amazon_link replaces it, so one string
                // resource decides which store page opens.
                marketURL = getResources().getString (R.string.google_play_link);
                if (getResources().getString (R.string.deployment_market).contentEquals("Amazon"))
                    marketURL = getResources().getString (R.string.amazon_link);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(marketURL)));
                break;
    	} 
    	// The handler returns false whether or not an item matched; a matched item has already
    	// started its activity by this point.
    	return false; 
    } 
	
	protected void onResume(){
        super.onResume();
        // Read again on every resume, so a bookmark saved while this screen was hidden takes
        // effect when the user returns.
        bookmarkCollectionId = spellBookMarks.getInt("CollectionId", 0);
        if (bookmarkCollectionId == 0) {
			btResume.setClickable(false);
			btResume.setTextColor(Color.GRAY);
        } else {
			// Both branches set clickability and colour, so the button follows the bookmark
			// whether it has just appeared or gone.
			btResume.setClickable(true);
			btResume.setTextColor(Color.WHITE);
        }
	}

	public boolean isOnline() {
	    ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // No active network gives null, which counts as offline; a network that exists but is not
	    // connected also returns false.
	    return netInfo != null && netInfo.isConnected();
	}
	
	public void checkIfFirstTimeUse(){
    	spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);
    	// A stored 0, or no key at all, means the terms dialog has not been shown yet.
    	if (spellBookMarks.getInt("FirstTimeAppUse", 0) == 0) {
    		new AlertDialog.Builder(this)
    		    .setTitle("Terms of Service")
    		    .setMessage(getBaseContext().getString(R.string.app_tos_text))
    		    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int which) {
    		        	// OK only dismisses the dialog; the first-use flag does not depend on this
    		        	// button.
    		        	dialog.cancel();
    		        }
    		     }).show();
    		// show() returns without waiting for the OK tap, so the flag is written as soon as the
    		// dialog appears and the dialog is shown only once even if the user leaves without
    		// pressing OK; commit writes the flag synchronously.
    		SharedPreferences.Editor editor = spellBookMarks.edit();
    		editor.putInt("FirstTimeAppUse", 1);
    		editor.commit();
    	} 
    }
}
