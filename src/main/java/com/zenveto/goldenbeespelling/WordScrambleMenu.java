/*
 * Shows the word scramble menu: each level button opens the scramble screen through an implicit
 * intent action, passing a level name and a word-length range. The cloud button first checks a
 * build-time expiry date and network connectivity before starting the same screen in cloud mode.
 * The options menu opens settings, about, help and terms screens or a store page chosen by a
 * deployment resource.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class WordScrambleMenu extends Activity {

    HelperFuncs helperFuncs = new HelperFuncs();
    TextView textcount;
    ListView listContent;
    WordCollectionMenuAdapter adapter;
    WordCollectionDAL mDbHelper;
    int bookmarkCollectionId;
    SharedPreferences spellBookMarks;
    Button btResume;
    private String marketURL;
    Calendar calendar;
    /**
     * Filled from a string resource in yyyyMMdd form each time the cloud button is pressed.
     */
    String cloudExpiryDate;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.word_scramble_menu);

        // Call method to setup Ad
        helperFuncs.showBannerAdifFree(this, (AdView) findViewById(R.id.ad));

        // Retrieve Orientation state
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // The sensor setting applies when the preference is missing.
        if (settings.getBoolean("key_lockscreen_portrait", false)) {
            // Only an explicit true for key_lockscreen_portrait locks portrait; false or a missing
            // key both fall through to sensor rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // The list view is looked up here but nothing in this class fills it.
        listContent = (ListView) findViewById(R.id.contentlist);

    }

    public void onClick(View v) {

        // Intent for the word scramble screen; extras depend on the clicked button.
        Intent newIntent = new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLE");

        // The levels differ only in name and length range: Level 1 sends 4 and 5, Level 2 sends 6
        // and 8, Level 3 sends 9 and 10 as MinWordLength and MaxWordLength.
        switch (v.getId()) {
            case R.id.btLevel1:
                newIntent.putExtra("LevelName", "Level 1");
                newIntent.putExtra("MinWordLength", 4);
                newIntent.putExtra("MaxWordLength", 5);
                WordScrambleMenu.this.startActivity(newIntent);
                break;
            case R.id.btLevel2:
                newIntent.putExtra("LevelName", "Level 2");
                newIntent.putExtra("MinWordLength", 6);
                newIntent.putExtra("MaxWordLength", 8);
                WordScrambleMenu.this.startActivity(newIntent);
                break;
            case R.id.btLevel3:
                newIntent.putExtra("LevelName", "Level 3");
                newIntent.putExtra("MinWordLength", 9);
                newIntent.putExtra("MaxWordLength", 10);
                WordScrambleMenu.this.startActivity(newIntent);
                break;
            case R.id.btCloud:
                // Validate cloud expiry date (yyyyMMdd)
                cloudExpiryDate = this.getResources().getString(R.string.cloud_expiry_date);
                // Get currentDate
                Calendar toDate = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                // clear() zeroes the time fields, so toDate is midnight at the start of the expiry
                // day, while today keeps the current time; from the first moment of that day
                // today.after(toDate) is true.
                toDate.clear();
                // Calendar months are zero-based
                toDate.set(Integer.parseInt(cloudExpiryDate.substring(0, 4)), Integer.parseInt(cloudExpiryDate.substring(4, 6)) - 1, Integer.parseInt(cloudExpiryDate.substring(6)));

                // The substrings split yyyyMMdd into year, month and day, so a month part of "03"
                // becomes 2 for Calendar. Once expired, the dialog is shown and the break leaves
                // the switch without starting the intent.
                if (today.after(toDate)) {
                    new AlertDialog.Builder(this).setTitle("Word from Cloud")
                            .setMessage("Word from Cloud (Beta) has expired.\nTo enable it, please consider buying the app.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                    break;
                }

                // Check internet connectivity
                if (!isOnline()) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Internet connectivity not available!", Toast.LENGTH_LONG);
                    toast.show();
                    // Breaking here skips the activity start when there is no connected network.
                    break;
                }

                // The cloud case sends no MinWordLength or MaxWordLength extras, only the level
                // name and the CloudScramble flag.
                newIntent.putExtra("LevelName", "Words from Cloud");
                // Signal Cloud Scramble
                newIntent.putExtra("CloudScramble", 1);
                WordScrambleMenu.this.startActivity(newIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent iprefs = new Intent(
                        "com.zenveto.goldenbeespelling.APPPREFS");
                this.startActivity(iprefs);
                break;
            case R.id.menu_about:
                Intent iabout = new Intent(
                        "com.zenveto.goldenbeespelling.APPABOUT");
                this.startActivity(iabout);
                break;
            case R.id.menu_help:
                Intent ihelp = new Intent(
                        "com.zenveto.goldenbeespelling.APPHELP");
                this.startActivity(ihelp);
                break;
            case R.id.menu_tos:
                Intent itos = new Intent(
                        "com.zenveto.goldenbeespelling.APPTOS");
                this.startActivity(itos);
                break;
            case R.id.menu_rate_app:
                marketURL = this.getResources().getString(R.string.google_play_link);
                // contentEquals is an exact, case-sensitive match; any other deployment_market
                // value keeps the Google Play link.
                if (this.getResources().getString(R.string.deployment_market).contentEquals("Amazon")) {
                    marketURL = this.getResources().getString(R.string.amazon_link);
                }
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
                break;
            default:
                break;
        }
        // false is returned for every item, including those just handled.
        return false;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check treats
        // as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

}
