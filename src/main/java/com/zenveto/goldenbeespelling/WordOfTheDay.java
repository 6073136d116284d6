/*
 * Shows a daily word with its definitions, examples and note, fetched as JSON from Wordnik's
 * word-of-the-day endpoint and cached in the "SpellBookMarks" preferences, so a cached entry for
 * today appears at once before a fresh fetch replaces it. onCreate reads preferences, sets up the
 * speech controls, starts the TTS data check and launches WordnikRandomWord. The check's answer
 * reaches onActivityResult, which creates the TextToSpeech engine that speakWords needs. Tapping
 * the speak view either reads the word with that engine or plays a Wordnik audio clip found by
 * WordnikLookupAudioMeta. The background tasks share the randWord and defText fields and one
 * progress dialog with the UI thread.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.jeremybrooks.knicker.AccountApi;
import net.jeremybrooks.knicker.Knicker;
import net.jeremybrooks.knicker.Knicker.PartOfSpeech;
import net.jeremybrooks.knicker.KnickerException;
import net.jeremybrooks.knicker.WordApi;
import net.jeremybrooks.knicker.WordsApi;
import net.jeremybrooks.knicker.dto.AudioFileMetadata;
import net.jeremybrooks.knicker.dto.Definition;
import net.jeremybrooks.knicker.dto.Example;
import net.jeremybrooks.knicker.dto.TokenStatus;
import net.jeremybrooks.knicker.dto.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordOfTheDay extends Activity implements View.OnClickListener,
		TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener {
	int intentColnId;
	Button btSpeak, btListenAgain, btShowWord, btWordDetails;
	ImageView ivNextWord, ivPrevWord, ivSpeak, ivResult, ivWordnikLogo;
	TextView tvCorrectWord, tvCorrectWordCount, tvTotalWordCount, tvWordDetails,
			tvSpeed, tvPitch, tvLabelSpeed, tvLabelPitch, tvWordOnBar,
			tvHintMode, tvCloudMode, tvTTSMode, tvLabelWordStart,
			tvWordCollectionName, tvWordCollectionLabel, tvResult;
	EditText etEnter;
	String[] wordstospell;
	/**
	 * Holds btListenAgain's text colors while WordnikGetRandomWordSpeakLocalTTS greys the button,
	 * so its onPostExecute can put the original colors back.
	 */
	ColorStateList colorstatelist;
	boolean prefSpeakLetter, prefLocalTTS, prefSpeedBar, prefScreenMode,
			prefShowHint, prefCheckSound, prefWordsInOrder, prefAutoSave,
			prefWordSkipBar;
	SeekBar sbSpeed, sbPitch, sbSkipToWord;
	HelperFuncs helperFuncs;
	SharedPreferences spellBookMarks;
	int intentCloudVoiceEnabled, intentCloudDefEnabled;
	ProgressDialog pDialog;
	RatingBar setRatingBar;
	/**
	 * Today's date as "<month name> <day>, <year>", built in onCreate; it is both the label text
	 * and the cache key compared with the stored "DateOfWordOfTheDay" value.
	 */
	String curdate;
	private String marketURL;
	/**
	 * Set as the WORDNIK_API_KEY system property in onCreate before any task runs, and appended to
	 * the query string of WordnikWODURL.
	 */
	static final String WordnikAPIKey = "YOUR_WORDNIK_API_KEY";
	/**
	 * Built once when the class loads; it is the only parameter passed to WordnikRandomWord.
	 */
	private static final String WordnikWODURL = "http://api.wordnik.com/v4/words.json/wordOfTheDay?api_key="+WordnikAPIKey;

	private TextToSpeech myTTS;

	// variable for checking TTS engine data on user device
	private int MY_DATA_CHECK_CODE = 0;
	/**
	 * Written by background tasks and read on the UI thread by onPostExecute and speakWords. Only
	 * WordnikRandomWord writes the defText field, as HTML for Html.fromHtml; the other tasks build
	 * a local variable of the same name instead.
	 */
	String randWord = "", defText = "";
	/**
	 * 1.0 matches the seek bars' starting midpoint, since onProgressChanged maps progress p to p /
	 * 50, so 50 gives 1.0.
	 */
	float speechRate = 1.0f;
	float speechPitch = 1.0f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_of_the_day);

		// Set before any task is executed further down, so the Knicker calls made in the tasks run
		// after it.
		System.setProperty("WORDNIK_API_KEY", WordnikAPIKey);
		helperFuncs = new HelperFuncs();
		helperFuncs.showBannerAdifFree(this, (AdView) findViewById(R.id.ad));

		// init the progress dialog
		pDialog = new ProgressDialog(this);
		
		setRatingBar = (RatingBar) findViewById(R.id.setRatingBar);
		
		tvCorrectWord = (TextView) findViewById(R.id.tvCorrectWord);
		tvTotalWordCount = (TextView) findViewById(R.id.tvTotalWordCount);
		tvCorrectWordCount = (TextView) findViewById(R.id.tvCorrectWordCount);
		tvWordDetails = (TextView) findViewById(R.id.tvWordDetails);
		tvSpeed = (TextView) findViewById(R.id.tvSpeed);
		tvPitch = (TextView) findViewById(R.id.tvPitch);
		tvLabelSpeed = (TextView) findViewById(R.id.tvLabelSpeed);
		tvLabelPitch = (TextView) findViewById(R.id.tvLabelPitch);
		tvWordOnBar = (TextView) findViewById(R.id.tvWordOnBar);
		tvLabelWordStart = (TextView) findViewById(R.id.tvLabelWordStart);
		ivNextWord = (ImageView) findViewById(R.id.ivNextWord);
		ivPrevWord = (ImageView) findViewById(R.id.ivPrevWord);
		tvHintMode = (TextView) findViewById(R.id.tvHintMode);
		tvCloudMode = (TextView) findViewById(R.id.tvCloudMode);
		tvTTSMode = (TextView) findViewById(R.id.tvTTSMode);
		tvWordCollectionLabel = (TextView) findViewById(R.id.tvWordCollectionLabel);
		tvWordCollectionName = (TextView) findViewById(R.id.tvWordCollectionName);
		tvResult = (TextView) findViewById(R.id.tvResult);
		etEnter = (EditText) findViewById(R.id.etEnter);
		ivSpeak = (ImageView) findViewById(R.id.speak);
		btListenAgain = (Button) findViewById(R.id.listenagain);
		btShowWord = (Button) findViewById(R.id.showtheword);
		btWordDetails = (Button) findViewById(R.id.btWordDetails);
		ivResult = (ImageView) findViewById(R.id.ivResult);
		ivWordnikLogo = (ImageView) findViewById(R.id.ivWordnikLogo);

		sbSpeed = (SeekBar) findViewById(R.id.sbSpeed);
		sbPitch = (SeekBar) findViewById(R.id.sbPitch);
		sbSkipToWord = (SeekBar) findViewById(R.id.sbSkipToWord);

		// %1.1f prints one decimal place, so both labels start as "1.0" before any bar is moved.
		tvSpeed.setText("" + String.format("%1.1f", speechRate));
		tvPitch.setText("" + String.format("%1.1f", speechPitch));

		// Max 100 with a start of 50 gives a range of 0.0 to 2.0 with 1.0 in the middle, following
		// the p / 50 mapping in onProgressChanged.
		sbSpeed.setMax(100);
		sbSpeed.setProgress(50);
		// The activity itself is the listener for both bars; onProgressChanged tells them apart by
		// view id.
		sbSpeed.setOnSeekBarChangeListener(this);

		sbPitch.setMax(100);
		sbPitch.setProgress(50);
		sbPitch.setOnSeekBarChangeListener(this);

		// With readAgain false, the defaults from prefs.xml are written only if they have never
		// been applied, so values the user already chose are kept for getPreferences.
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		getPreferences();
		if (prefScreenMode)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The speed and pitch labels and the speed bar are shown only when both local TTS and the
		// speed-bar preference are on; every other combination hides them.
		if (prefLocalTTS) {
			if (prefSpeedBar) {
				sbSpeed.setVisibility(View.VISIBLE);
				tvSpeed.setVisibility(View.VISIBLE);
				tvPitch.setVisibility(View.VISIBLE);
				tvLabelSpeed.setVisibility(View.VISIBLE);
				tvLabelPitch.setVisibility(View.VISIBLE);
			} else {
				sbSpeed.setVisibility(View.GONE);
				tvSpeed.setVisibility(View.GONE);
				tvPitch.setVisibility(View.GONE);
				tvLabelSpeed.setVisibility(View.GONE);
				tvLabelPitch.setVisibility(View.GONE);
			}
		} else {
			sbSpeed.setVisibility(View.GONE);
			tvSpeed.setVisibility(View.GONE);
			tvPitch.setVisibility(View.GONE);
			tvLabelSpeed.setVisibility(View.GONE);
			tvLabelPitch.setVisibility(View.GONE);
		}

		if (prefShowHint)
			tvHintMode.setText("On");
		else
			tvHintMode.setText("Off");

		if (prefLocalTTS)
			tvTTSMode.setText("On");
		else
			tvTTSMode.setText("Off");

		// When speech would come from the cloud and no network is active, a notice is shown and
		// the activity is asked to close.
		if (!prefLocalTTS && intentColnId == 0 && (!isOnline())) {
			Toast.makeText(getApplicationContext(),
					"Internet connectivity not available!", Toast.LENGTH_LONG)
					.show();
			finish();
		}

		// check for TTS data
		Intent checkTTSIntent = new Intent();
		// The answer arrives in onActivityResult under MY_DATA_CHECK_CODE; until then myTTS stays
		// null and speakWords does nothing.
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
		
		Calendar c = Calendar.getInstance(); 
		// The resource must hold exactly eight digits as yyyymmdd; anything shorter or non-numeric
		// makes substring or parseInt throw here and onCreate fails.
		String cloudExpiryDate = getResources().getString(R.string.cloud_expiry_date); // yyyymmdd
		Calendar toDate = Calendar.getInstance();
		// clear() drops the time of day, so toDate is midnight at the start of the expiry day;
		// Calendar months are 0-based, so digits "01" become month 0.
		toDate.clear();
		toDate.set(Integer.parseInt(cloudExpiryDate.substring(0,4)), Integer.parseInt(cloudExpiryDate.substring(4,6)) - 1, Integer.parseInt(cloudExpiryDate.substring(6)));
		// c holds the current moment, so after() is already true from the first second of the
		// expiry day onward.
		if(c.after(toDate)) {
			Toast.makeText(getApplicationContext(), "Word of the Day (Beta) has expired.\nTo enable it, please consider buying the app.", Toast.LENGTH_LONG).show();
			finish();
		}
		
		// Calendar.MONTH is 0-based, which matches the cases in getMonthName.
		curdate = getMonthName(c.get(Calendar.MONTH)) + " " + c.get(Calendar.DATE) + ", " + c.get(Calendar.YEAR); 
		tvWordCollectionLabel.setText(curdate);
		spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);
		String wodDate = spellBookMarks.getString("DateOfWordOfTheDay", "NA");
		
		// Only a cache stamped with today's curdate is shown; on a later day the stored text is
		// ignored. The fetch below still runs and overwrites what is shown here.
		if(wodDate.equals(curdate)) {
			randWord = spellBookMarks.getString("WordOfTheDay", "NA");
			defText = spellBookMarks.getString("WordOfTheDayDef", "NA");
			tvCorrectWord.setText(randWord);
			tvWordDetails.setText(Html.fromHtml(defText));
		}
		// Runs on every onCreate, even when a cached word for today was just shown.
		new WordnikRandomWord().execute(WordnikWODURL);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.speak:
			// With local TTS the word is spoken on the device. Otherwise the audio task gets the
			// non-empty string "randWord", so it skips choosing a random word and looks up audio
			// for whatever the randWord field holds.
			if (prefLocalTTS)
				speakWords(randWord);
			else
				new WordnikLookupAudioMeta().execute("randWord");
			break;
		}
	}

	private void speakWords(String speech) {
		// nothing speaks until the data check has created the engine
		if (myTTS == null)
			return;
		// speak straight away
		myTTS.setSpeechRate(speechRate);
		myTTS.setPitch(speechPitch);
		// QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the word instead
		// of queueing copies; rate and pitch are applied first so the latest seek bar values take
		// effect.
		myTTS.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
	}

	// Respond to the result of the TTS data check
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are ignored.
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				myTTS = new TextToSpeech(this, this);
			} else {
				// if its a Google Play deployment, see if we can install TTS
				// engine (cool option!)
				if (getResources().getString(R.string.deployment_market)
						.equals("Google")) {

					// Either answer leaves this screen unless an install starts: "No" finishes the
					// activity, while "Yes" launches the installer and finishes only if launching
					// it throws.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);

					// set title
					alertDialogBuilder.setTitle("TTS Install");

					// set dialog message
					alertDialogBuilder
							.setMessage(
									"TTS Engine not found! Try to install from Google Play?")
							.setCancelable(true)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											Intent installTTSIntent;
											// install TTS
											try {
												// If no activity handles the install action,
												// startActivity throws ActivityNotFoundException,
												// which the generic Exception catch below turns into
												// a toast and a finish.
												installTTSIntent = new Intent();
												installTTSIntent
														.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
												startActivity(installTTSIntent);
											} catch (Exception e) {
												Toast.makeText(
														getBaseContext(),
														"Could not install TTS!",
														Toast.LENGTH_LONG)
														.show();
												finish();
											}
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											finish();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();

				} else { // a non-google market deployment
					// The only button, OK, finishes the activity, because no engine exists to
					// speak with.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);

					// set title
					alertDialogBuilder.setTitle("TTS");

					// set dialog message
					alertDialogBuilder
							.setMessage(
									"TTS Engine not found! Please install it and try again.")
							.setCancelable(true)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											finish();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
				}
			}
		}
	}

	@Override
	public void onInit(int initStatus) {
		// check for successful instantiation
		if (initStatus == TextToSpeech.SUCCESS) {
			// Only the exact LANG_AVAILABLE result switches to US English; any other result leaves
			// the engine's own default language in place.
			if (myTTS.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_AVAILABLE)
				myTTS.setLanguage(Locale.US);
		} else if (initStatus == TextToSpeech.ERROR) {
			Toast.makeText(this, "Sorry! Text To Speech failed...",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.sbSpeed:
			// Progress 0 to 100 maps to 0.0 to 2.0; for example 75 / 50 gives 1.5. The value is
			// stored only and is applied by the next speakWords call.
			speechRate = progress / 50f;
			tvSpeed.setText("" + String.format("%1.1f", speechRate));
			break;
		case R.id.sbPitch:
			// The same mapping as for speed, so progress 25 gives pitch 0.5.
			speechPitch = progress / 50f;
			tvPitch.setText("" + String.format("%1.1f", speechPitch));
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void hideKeyBoard(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Uses etEnter's window token, so the layout must already be inflated when this is called.
		inputMethodManager.hideSoftInputFromWindow(etEnter.getWindowToken(), 0);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.menu_settings:
			// Screens are opened by implicit action names; startActivity throws if no activity
			// declares that action.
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
			// The Google Play link is the default and is replaced by the Amazon link only when
			// deployment_market is exactly "Amazon".
			marketURL = getResources().getString(R.string.google_play_link);
			if (getResources().getString(R.string.deployment_market).contentEquals("Amazon"))
				marketURL = getResources().getString(R.string.amazon_link);			
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
			break;
		}
		// Returns false for every item, including those handled above.
		return false;
	}

	public void playMP3(String mp3FilePath) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// A new player is created on every call. If setDataSource fails, the error is only
		// printed; prepare() then throws IllegalStateException and the catch below releases the
		// player.
		MediaPlayer mPlayer = new MediaPlayer();

		// Tell the MediaPlayer the stream type of the audio file
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// Uri.parse accepts a remote http URL here, and setDataSource(Context, Uri) streams from
		// it.
		Uri tempUri = Uri.parse(mp3FilePath);
		try {
			mPlayer.setDataSource(this, tempUri);
		} catch (IllegalArgumentException e2) {
			e2.printStackTrace();
		} catch (SecurityException e2) {
			e2.printStackTrace();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		// the player is released once it has played, or at once when it cannot be prepared
		mPlayer.setOnCompletionListener(helperFuncs.releaseWhenDone);
		try {
			// prepare() is synchronous and blocks while a remote file buffers; the caller in this
			// class invokes it from doInBackground, off the UI thread.
			mPlayer.prepare();
			mPlayer.start();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
			mPlayer.release();
		} catch (IOException e1) {
			e1.printStackTrace();
			mPlayer.release();
		}
	}
	
	private void getPreferences() {
		// The defaults passed to getBoolean apply only when a key is missing, which
		// setDefaultValues in onCreate normally prevents.
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		prefSpeakLetter = sharedPref.getBoolean("key_speak_letter", true);
		prefLocalTTS = sharedPref.getBoolean("key_local_tts", false);
		prefSpeedBar = sharedPref.getBoolean("key_speed_bar", false);
		prefScreenMode = sharedPref
				.getBoolean("key_lockscreen_portrait", false);
		prefShowHint = sharedPref.getBoolean("key_show_hint", false);
		prefCheckSound = sharedPref.getBoolean("key_check_sound", false);
		prefWordsInOrder = sharedPref.getBoolean("key_in_order", false);
		prefAutoSave = sharedPref.getBoolean("key_auto_bookmark", false);
		prefWordSkipBar = sharedPref.getBoolean("key_word_skip_bar", false);
	}

	// On resume of the activity
	protected void onResume() {
		super.onResume();

		// Reloaded on every resume so changes made in the settings screen take effect when the
		// user comes back.
		getPreferences();
		// Repeats the network check from onCreate because the local TTS preference may have just
		// been changed in settings.
		if (!prefLocalTTS && intentColnId == 0 && (!isOnline())) {
			Toast.makeText(getApplicationContext(),
					"Internet connectivity not available!", Toast.LENGTH_LONG)
					.show();
			finish();
		}

		if (prefScreenMode)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The skip-to-word controls appear only when both the in-order and skip-bar preferences
		// are on.
		if (prefWordsInOrder && prefWordSkipBar) {
			tvWordOnBar.setVisibility(View.VISIBLE);
			ivPrevWord.setVisibility(View.VISIBLE);
			ivNextWord.setVisibility(View.VISIBLE);
			sbSkipToWord.setVisibility(View.VISIBLE);
			tvLabelWordStart.setVisibility(View.VISIBLE);
		} else {
			tvWordOnBar.setVisibility(View.GONE);
			ivPrevWord.setVisibility(View.GONE);
			ivNextWord.setVisibility(View.GONE);
			sbSkipToWord.setVisibility(View.GONE);
			tvLabelWordStart.setVisibility(View.GONE);
		}

		if (prefLocalTTS) {
			if (prefSpeedBar) {
				sbSpeed.setVisibility(View.VISIBLE);
				tvSpeed.setVisibility(View.VISIBLE);
				tvPitch.setVisibility(View.VISIBLE);
				tvLabelSpeed.setVisibility(View.VISIBLE);
				tvLabelPitch.setVisibility(View.VISIBLE);
			} else {
				sbSpeed.setVisibility(View.GONE);
				tvSpeed.setVisibility(View.GONE);
				tvPitch.setVisibility(View.GONE);
				tvLabelSpeed.setVisibility(View.GONE);
				tvLabelPitch.setVisibility(View.GONE);
			}
		} else {
			sbSpeed.setVisibility(View.GONE);
			tvSpeed.setVisibility(View.GONE);
			tvPitch.setVisibility(View.GONE);
			tvLabelSpeed.setVisibility(View.GONE);
			tvLabelPitch.setVisibility(View.GONE);
		}

		if (prefShowHint)
			tvHintMode.setText("On");
		else
			tvHintMode.setText("Off");

		if (prefLocalTTS)
			tvTTSMode.setText("On");
		else
			tvTTSMode.setText("Off");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, so both the null test
		// and isConnected are needed before reporting online.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	private String getMonthName(int parmon) {
		// Expects the 0-based Calendar.MONTH value; anything outside 0 to 11 yields "Unknown".
		String retval = "Unknown";
		switch (parmon) {
		case 0:
			retval = "January";
			break;
		case 1:
			retval = "February";
			break;
		case 2:
			retval = "March";
			break;
		case 3:
			retval = "April";
			break;
		case 4:
			retval = "May";
			break;
		case 5:
			retval = "June";
			break;
		case 6:
			retval = "July";
			break;
		case 7:
			retval = "August";
			break;
		case 8:
			retval = "September";
			break;
		case 9:
			retval = "October";
			break;
		case 10:
			retval = "November";
			break;
		case 11:
			retval = "December";
			break;
		}
		return retval;
	}

	public void onDestroy() {
		super.onDestroy();
		// a fetch still running finds its dialog closed and leaves it alone
		pDialog.dismiss();

		// the TTS engine is only created once the data check has passed
		if (myTTS != null)
			myTTS.shutdown();
	}

	public class WordnikGetRandomWordSpeakLocalTTS extends
			AsyncTask<String, Integer, String> {
		/**
		 * Checks the API token first and, only when the parameter is empty, picks a random word
		 * into randWord and speaks it. The result is "Word not found" only when the token call or
		 * the random-word call throws; otherwise it is an empty string.
		 */
		protected String doInBackground(String... params) {
			String defText = "";
			TokenStatus status = null;
			try {
				status = AccountApi.apiTokenStatus();
			} catch (KnickerException ke) {
				defText = "Word not found";
			}
			// status stays null when the token call throws, so valid is false and no further
			// request is made.
			boolean valid = status != null && status.isValid();
			try {
				if (valid) {
					defText = "";
					if (params[0].equals("")) {
						Set<PartOfSpeech> inclPartofspeech = new HashSet<Knicker.PartOfSpeech>();
						inclPartofspeech.add(PartOfSpeech.valueOf("noun"));
						inclPartofspeech.add(PartOfSpeech.valueOf("verb"));
						inclPartofspeech
								.add(PartOfSpeech.valueOf("adjective"));
						inclPartofspeech.add(PartOfSpeech
								.valueOf("conjunction"));
						Set<PartOfSpeech> exclPartofspeech = new HashSet<Knicker.PartOfSpeech>();
						exclPartofspeech.add(PartOfSpeech
								.valueOf("proper_noun"));
						Word rndword = WordsApi.randomWord(true, null,
								exclPartofspeech, 100, 0, 0, 0, 4, 15);
						randWord = rndword.getWord();
						speakWords(randWord);
					} 
				}
			} catch (KnickerException ke) {
				defText = "Word not found";
			}
			return defText;
		}

		@Override
		protected void onPreExecute() {
			// The colors are saved before greying so onPostExecute can restore them exactly.
			colorstatelist = btListenAgain.getTextColors();
			btListenAgain.setTextColor(Color.GRAY);
			btListenAgain.setClickable(false); 
			
			pDialog.setMessage("Fetching word from cloud...");
			pDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			btListenAgain.setClickable(true);
			btListenAgain.setTextColor(colorstatelist);
			
			// On failure the word already held in randWord is spoken instead, so a tap still
			// produces speech when the engine exists.
			if(result.equals("Word not found"))
				speakWords(randWord);
		}
	}

	public class WordnikLookup extends AsyncTask<String, Integer, String> {
		/**
		 * Builds plain text with a "Definition:" block, one definition per line, followed by an
		 * "Example:" block. A KnickerException at any step keeps the text built so far, and an
		 * invalid or unreachable token yields an empty string.
		 */
		protected String doInBackground(String... params) {
			String defText = "";
			TokenStatus status = null;
			try {
				status = AccountApi.apiTokenStatus();
			} catch (KnickerException ke) {
			}
			boolean valid = status != null && status.isValid();
			try {
				if (valid) {
					status.getTotalRequests();
					status.getRemainingCalls();
					List<Definition> def = WordApi.definitions(params[0]);
					if (def.size() > 0) {
						defText = "Definition:\n";
						for (Definition d : def) {
							defText += d.getText().toString() + "\n";
						}
					}
					Example wordexample = WordApi.topExample(params[0]);
					defText += "\nExample:\n"
							+ wordexample.getText().toString() + "\n";
				}
			} catch (KnickerException ke) {
			}
			return defText;
		}

		@Override
		protected void onPreExecute() {
			pDialog.setMessage("Fetching info from cloud...");
			pDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// The result is plain text with newlines, so it is set directly rather than through
			// Html.fromHtml.
			tvWordDetails.setText(result);
		}
	}

	public class WordnikLookupAudioMeta extends
			AsyncTask<String, Integer, String> {
		/**
		 * Returns the chosen clip's URL after playing it, or "Word not found" when the token check
		 * fails, a call throws, or the word has no clips.
		 */
		protected String doInBackground(String... params) {
			String defText = "";
			TokenStatus status = null;
			try {
				status = AccountApi.apiTokenStatus();
			} catch (KnickerException ke) {
				defText = "Word not found";
			}
			boolean valid = status != null && status.isValid();
			try {
				if (valid) {
					// Only an empty parameter picks a fresh random word into randWord; otherwise
					// the audio lookup uses whatever randWord already holds.
					if (params[0].equals("")) {
						Set<PartOfSpeech> inclPartofspeech = new HashSet<Knicker.PartOfSpeech>();
						inclPartofspeech.add(PartOfSpeech.valueOf("noun"));
						inclPartofspeech.add(PartOfSpeech.valueOf("verb"));
						inclPartofspeech
								.add(PartOfSpeech.valueOf("adjective"));
						inclPartofspeech.add(PartOfSpeech
								.valueOf("conjunction"));
						Set<PartOfSpeech> exclPartofspeech = new HashSet<Knicker.PartOfSpeech>();
						exclPartofspeech.add(PartOfSpeech
								.valueOf("proper_noun"));
						EnumSet<PartOfSpeech> exPoS = EnumSet
								.of(PartOfSpeech.pronoun);
						Word rndword = WordsApi.randomWord(true, null,
								exPoS, 100, 0, 0, 0, 4, 15);
						randWord = rndword.getWord();
					} 
					// When several clips are returned, the last one in the list is chosen.
					List<AudioFileMetadata> wordaudiometa = WordApi.audio(randWord);
					if (wordaudiometa.size() > 0) {
						defText = wordaudiometa.get(wordaudiometa.size() - 1)
								.getFileUrl();
						// playMP3 blocks here through prepare(), so the progress dialog stays up
						// until playback begins or fails.
						playMP3(defText);
					}
					else 
						defText = "Word not found";
				}
			} catch (KnickerException ke) {
				defText = "Word not found";
			}
			return defText;
		}

		@Override
		protected void onPreExecute() {
			// The speak view is made unclickable so a second tap cannot start another lookup while
			// this one runs.
			ivSpeak.setClickable(false); 
			
			pDialog.setMessage("Fetching word from cloud...");
			pDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			ivSpeak.setClickable(true);
			
			// Any failure, including a word with no clips, falls back to the device engine;
			// speakWords returns silently if that engine was never created.
			if(result.equals("Word not found"))
				speakWords(randWord);
		}
	}
	
	public class WordnikRandomWord extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... params) {
			// Returns the word and leaves its HTML description in the defText field, which
			// onPostExecute reads and caches.
			JSONParser jParser = new JSONParser();
			
			try {
				
				JSONObject jObj = jParser.getJSONFromUrl(params[0]);
				
				// getString throws JSONException when "word" is missing, which skips all parsing
				// below and returns whatever randWord already held, such as a cached word.
				randWord = jObj.getString("word");
				
				if(!randWord.equals("")) {
					JSONArray jDefArray = jObj.getJSONArray("definitions");
					
					if(jDefArray.length() > 0) {
						// With two definitions the text becomes "<b>Definition:</b><br>1. (noun)
						// first<br>2. (verb) second<br>", numbered from 1.
						defText = "<b>Definition:</b><br>";
						for(int i = 0; i < jDefArray.length(); i++) {
							defText += "" + (i+1) + ". ";
							// Each field is tried on its own, so a definition without a part of
							// speech still gets its number and text.
							try {
								defText += "(" + jDefArray.getJSONObject(i).getString("partOfSpeech") + ") ";
							} catch (JSONException e) {
								
							}
							try {
								defText += jDefArray.getJSONObject(i).getString("text") + "<br>";
							} catch (JSONException e) {
								
							}									
						}
					}
					
					// A missing "examples" key throws and ends parsing, but the definitions
					// already added to defText are kept.
					JSONArray jExArray = jObj.getJSONArray("examples");
					
					if(jExArray.length() > 0) {
						defText += "<br><b>Example:</b><br>";
						for(int i = 0; i < jExArray.length(); i++) {
							defText += "" + (i+1) + ". " + jExArray.getJSONObject(i).getString("text") + "<br>";							
						}
					}
					
					// The note is appended only when present and non-empty; a missing key throws,
					// leaving the earlier sections in place.
					if(!jObj.getString("note").equals("")) {
						defText += "<br><b>Note:</b><br>" + jObj.getString("note");
					}
				}
			} catch (JSONException e) {
			}		

			// This value becomes onPostExecute's result, while defText travels through the shared
			// field.
			return randWord;
		}

		@Override
		protected void onPreExecute() {
			pDialog.setMessage("Fetching info from cloud...");
			pDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// result may be the cached or an empty word if the fetch failed, and it is still shown
			// and cached below.
			tvCorrectWord.setText(result);
			tvWordDetails.setText(Html.fromHtml(defText));
			
			// The entry is stamped with today's curdate, so a later onCreate on the same date can
			// show it before the network answers.
			SharedPreferences.Editor editor = spellBookMarks.edit();
			editor.putString("DateOfWordOfTheDay", curdate);
			editor.putString("WordOfTheDay", result);
			editor.putString("WordOfTheDayDef", defText);
			editor.commit();
		}
	}	
}
