/*
 * Acts as the app's main menu. It sends button taps and options-menu items to other screens by
 * Intent action, and shows the banner ad, an interstitial ad and a one-time terms dialog. onCreate
 * scales a title bitmap to the screen width and one seventh of the screen height.
 * onConfigurationChanged repeats that with the new display size, so the bitmap, matrix, display
 * and size fields are shared by both. The cloud entry is gated by an expiry date read from
 * resources and by network availability. Back must be pressed twice within two seconds to leave.
 */
package com.zenveto.goldenbeespelling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WordMainMenu extends Activity {

	/**
	 * Set by the first Back press and cleared again by a delayed Runnable 2000 ms later.
	 */
	private boolean doubleBackToExitPressedOnce = false;
	Calendar calendar;
	HelperFuncs helperFuncs = new HelperFuncs(); // we use it for common functions!

	/* for title image resize */
	private Matrix matrix;
	/**
	 * Banner pixel size and the scale factors derived from it; all of these are recomputed on each
	 * configuration change.
	 */
	private int bh;
	private int bw;
	private float s1x;
	private float s1y;
	private Bitmap scaledBmp;
	private Bitmap bannerBmp;
	private Display display;
	private int screenwidth;
	private int screenheight;

	String cloudExpiryDate;
	@SuppressLint("NewApi")
	private Point size;

	ImageView ivTitle;
	ListView listContent;
	TextView textcount;

	// Shared Preferences
	SharedPreferences spellBookMarks;

	private InterstitialAd interstitial;
	private AdRequest adRequestInter;

	private String marketURL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_main_menu);

		spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);
		checkIfFirstTimeUse();

		helperFuncs.showBannerAdifFree(WordMainMenu.this, (AdView)findViewById(R.id.ad));

		// The interstitial and its request are only built here; loading happens in
		// displayInterstitial, which onResume calls after onCreate.
		interAdSetup();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		if(prefs.getBoolean("key_lockscreen_portrait", false)==true){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		ivTitle = (ImageView)findViewById(R.id.ivTitle);


		matrix = new Matrix();
		bannerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.goldenbeeinappbanner);

		display = getWindowManager().getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		screenwidth = size.x;
		screenheight = size.y;

		bw = bannerBmp.getWidth();
		bh = bannerBmp.getHeight();              

		// For example, a 1080x1920 screen and a 540x100 banner give s1x = 2.0 and s1y = 19.2
		// before the division below.
		s1x = (float)screenwidth / bw;
		s1y = (float)screenheight / bh;

		// Continuing the example, 19.2 / 7 ≈ 2.743, so the banner becomes 1080 by about 274
		// pixels, which is one seventh of the screen height.
		s1y = s1y/7.0f;

		matrix.postScale(s1x, s1y);             

		// This returns a new scaled bitmap, and bannerBmp is kept unscaled as the source for later
		// rescaling.
		scaledBmp = Bitmap.createBitmap(bannerBmp, 0, 0, bw, bh, matrix, true);

		ivTitle.setImageBitmap(scaledBmp);
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btCollection0:
			Intent newIntent = new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU");
			startActivity(newIntent);
			break;

		case R.id.btCollectionTC:
			newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
			// Collection 1 with both cloud flags set to 1; the cloud button below uses
			// CollectionId 0 instead.
			newIntent.putExtra("CollectionId", 1);
			newIntent.putExtra("CollectionName", "Thousand Words Challenge");
			newIntent.putExtra("CloudVoiceEnabled", 1);
			newIntent.putExtra("CloudDefEnabled", 1);
			startActivity(newIntent);
			break;

		case R.id.btCloud:

			// expiry date is stored as yyyyMMdd
			cloudExpiryDate = getResources().getString(R.string.cloud_expiry_date);

			Calendar toDate = Calendar.getInstance();
			Calendar nowDate = Calendar.getInstance(); 

			// clear() zeroes the time fields, so toDate is midnight at the start of the expiry
			// day, and that whole day already counts as expired.
			toDate.clear();
			// Calendar months are zero-based
			toDate.set(Integer.parseInt(cloudExpiryDate.substring(0, 4)), Integer.parseInt(cloudExpiryDate.substring(4, 6)) - 1, Integer.parseInt(cloudExpiryDate.substring(6))); 

			if (nowDate.after(toDate))
			{
				new AlertDialog.Builder(this)
				.setTitle("Word from Cloud")
				.setMessage("Word from Cloud (Beta) has expired.\nTo enable it, please consider buying the app.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						dialog.cancel();
					}
				})
				.show();
			}
			else
			{
				// The network is checked only while the date has not passed; when offline, a toast
				// is shown and the user stays on this screen.
				if (isOnline() == true) 
				{
					newIntent = new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID");
					newIntent.putExtra("CollectionId", 0);
					newIntent.putExtra("CollectionName", "Cloud");
					newIntent.putExtra("CloudVoiceEnabled", 1);
					newIntent.putExtra("CloudDefEnabled", 1);
					startActivity(newIntent);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Internet connectivity not available!", Toast.LENGTH_LONG).show();
				}				
			}

			break;

		case R.id.btWordOfTheDay:
			newIntent = new Intent("com.zenveto.goldenbeespelling.WORDOFTHEDAY");
			startActivity(newIntent);
			break;

		case R.id.btWordScramble:
			newIntent = new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLEMENU");
			startActivity(newIntent);
			break;
		}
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
			Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPPREFS");
			startActivity(iprefs);
			break;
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

			marketURL = getResources().getString(R.string.google_play_link);
			// The store link defaults to the Play link and is swapped for the alternate link only
			// when deployment_market equals the literal checked here.
			if (getResources().getString(R.string.deployment_market).contentEquals("Amazon"))
			{
				marketURL = getResources().getString(R.string.amazon_link);
			}

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
			break;

		case R.id.menu_more_apps:
			marketURL = getResources().getString(R.string.google_play_mantra_link);
			if (getResources().getString(R.string.deployment_market).contentEquals("Amazon"))
			{
				marketURL = getResources().getString(R.string.amazon_mantra_link);
			}

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
			break;

		case R.id.menu_share_app:
			// Any exception, such as no app being able to take the share Intent, is swallowed, and
			// the method still returns false.
			try
			{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT , getResources().getString(R.string.share_app_sub_prefix_text) + getResources().getString(R.string.app_name));

				String sAux = getResources().getString(R.string.recommend_text);
				marketURL = getResources().getString(R.string.google_play_link);
				if (getResources().getString(R.string.deployment_market).contentEquals("Amazon"))
				{
					marketURL = getResources().getString(R.string.amazon_link);
				}

				sAux = sAux + marketURL + "\n\n";
				sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_app_chooser_text)));
			} catch(Exception e)
			{
				// do nothing
			}

			break;
		}
		return false;
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null) or when that
	 * network is not connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	public void checkIfFirstTimeUse() {

		spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);
		int iFirstTimeAppUse = spellBookMarks.getInt("FirstTimeAppUse", 0);

		// A missing key reads as 0, so the dialog shows on first launch. The value 1 is committed
		// right after show() without waiting for OK, so the dialog appears only once even if it is
		// dismissed another way.
		if(iFirstTimeAppUse == 0){
			new AlertDialog.Builder(this)
			.setTitle("Terms of Service")
			.setMessage(getBaseContext().getString(R.string.app_tos_text))
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
					dialog.cancel();
				}
			})
			.show();

			SharedPreferences.Editor editor = spellBookMarks.edit();
			editor.putInt("FirstTimeAppUse", 1);
			editor.commit();

		}
	}

	public void interAdSetup(){
		// Create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter_id));
		// Create ad request.
		adRequestInter = new AdRequest.Builder()
		.build();
	}

	/**
	 * An ad is requested and shown only if isLoaded() already reports true at the moment of the
	 * check.
	 */
	public void displayInterstitial() {
		// Load ads into interstitial ads
		interstitial.loadAd(adRequestInter);

		// Get the ads by calling isLoaded(). After that, show it!
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Users of the pro version never reach the interstitial.
		if (helperFuncs.getIsProVersion(WordMainMenu.this) == false)
		{
			displayInterstitial();
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		display.getSize(size);
		screenwidth = size.x;
		screenheight = size.y;

		bw = bannerBmp.getWidth();
		bh = bannerBmp.getHeight();              

		s1x = (float)screenwidth / bw;
		s1y = (float)screenheight / bh;

		s1y = s1y/7.0f;

		// A new Matrix is needed because postScale multiplies onto the existing scale; reusing the
		// old one would compound the previous factors with the new ones.
		matrix = new Matrix();

		matrix.postScale(s1x, s1y);             

		scaledBmp = Bitmap.createBitmap(bannerBmp, 0, 0, bw, bh, matrix, true);

		ivTitle.setImageBitmap(scaledBmp);


	}

	@Override
	public void onBackPressed() {

		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();

		// After 2000 ms the flag is reset, so a second press that comes later only shows the toast
		// again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;   
			}
		}, 2000);
	}
}
