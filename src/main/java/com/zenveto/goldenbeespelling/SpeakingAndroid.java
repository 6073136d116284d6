/*
 * Runs one spelling game screen. onCreate reads the collection and any saved progress from the
 * launching intent, loads the collection's words (or leaves the list empty for the cloud
 * collection 0) and starts the text-to-speech data check, whose result in onActivityResult creates
 * the engine. Each Speak click counts a try, picks the next word in order or at random (or fetches
 * one in the background for collection 0) and says it through the cloud recording or
 * text-to-speech; Done or Enter checks the typed spelling. Score and position live in fields
 * shared by the click, seek bar and background-task callbacks, and saveBookmark copies them to the
 * SpellBookMarks preferences after each turn and check.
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.jeremybrooks.knicker.AccountApi;
import net.jeremybrooks.knicker.Knicker.PartOfSpeech;
import net.jeremybrooks.knicker.KnickerException;
import net.jeremybrooks.knicker.WordApi;
import net.jeremybrooks.knicker.WordsApi;
import net.jeremybrooks.knicker.dto.AudioFileMetadata;
import net.jeremybrooks.knicker.dto.Definition;
import net.jeremybrooks.knicker.dto.Example;
import net.jeremybrooks.knicker.dto.TokenStatus;

/**
 * The spelling game: says a word of the chosen collection (or a random word from the cloud for
 * collection 0), checks the spelling the player types and keeps the score and the bookmark.
 */
public class SpeakingAndroid extends Activity implements View.OnClickListener,
		TextToSpeech.OnInitListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * 0 selects words fetched from the cloud; any other value selects a stored collection and lets
	 * saveBookmark write.
	 */
	int intentColnId;
	ImageView ivNextWord, ivPrevWord, ivSpeak, ivResult, ivWordnikLogo;
	TextView tvCorrectWord, tvCorrectWordCount, tvTotalWordCount, tvWordDetails,
			tvSpeed, tvPitch, tvLabelSpeed, tvLabelPitch, tvWordOnBar,
			tvHintMode, tvTTSMode, tvLabelWordStart,
			tvWordCollectionName, tvResult;
	EditText etEnter;
	/**
	 * Empty for collection 0, so the in-order and random picks in onClick are only reached for
	 * other collections, where the list is read from the database.
	 */
	String[] wordstospell;
	/**
	 * Refreshed by getPreferences both in onCreate and on every onResume, so a change made in the
	 * settings screen applies when the player returns.
	 */
	boolean prefSpeakLetter, prefLocalTTS, prefSpeedBar, prefScreenMode,
			prefShowHint, prefCheckSound, prefWordsInOrder, prefAutoSave,
			prefWordSkipBar;
	SeekBar sbSpeed, sbPitch, sbSkipToWord;
	HelperFuncs helperFuncs;
	SharedPreferences spellBookMarks;
	/**
	 * Only the value 1 turns the cloud voice or cloud definitions on; any other value keeps them
	 * local.
	 */
	int intentCloudVoiceEnabled, intentCloudDefEnabled;
	/**
	 * One dialog shared by all three background tasks: each shows it in onPreExecute and dismisses
	 * it in onPostExecute.
	 */
	ProgressDialog pDialog;
	String intentColnName;
	/**
	 * Published by onCreate as the WORDNIK_API_KEY system property before any cloud call this
	 * screen makes.
	 */
	static final String WordnikAPIKey = "YOUR_WORDNIK_API_KEY";

	/**
	 * Null until the data check passes, so every use outside onInit checks for null first.
	 */
	private TextToSpeech myTTS;

	// variable for checking TTS engine data on user device
	private int MY_DATA_CHECK_CODE = 0;
	/**
	 * Empty before the first turn and after a failed cloud fetch; Details and checkWord treat an
	 * empty word as nothing to check.
	 */
	String randWord = "";
	/**
	 * Both rates run from 0.0 to 2.0 as seek bar progress / 50; the starting 1.0 matches the bars'
	 * starting progress of 50.
	 */
	float speechRate = 1.0f;
	float speechPitch = 1.0f;
	/**
	 * Restored from the launching intent and saved with the bookmark; wordsTried rises on each
	 * Speak click, before any answer.
	 */
	int correctWords = 0, wordsTried = 0;
	// position of the next word when the words are said in order
	int wordNumberInCollection = 0;
	Random randomGenerator = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speaking_android);

		// Set before any background task can call the word library.
		System.setProperty("WORDNIK_API_KEY", WordnikAPIKey);
		helperFuncs = new HelperFuncs();
		helperFuncs.showBannerAdifFree(this, (AdView) findViewById(R.id.ad));

		// init the progress dialog
		pDialog = new ProgressDialog(this);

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
		tvTTSMode = (TextView) findViewById(R.id.tvTTSMode);
		tvWordCollectionName = (TextView) findViewById(R.id.tvWordCollectionName);
		tvResult = (TextView) findViewById(R.id.tvResult);
		etEnter = (EditText) findViewById(R.id.etEnter);
		ivSpeak = (ImageView) findViewById(R.id.speak);
		ivResult = (ImageView) findViewById(R.id.ivResult);
		ivWordnikLogo = (ImageView) findViewById(R.id.ivWordnikLogo);

		sbSpeed = (SeekBar) findViewById(R.id.sbSpeed);
		sbPitch = (SeekBar) findViewById(R.id.sbPitch);
		sbSkipToWord = (SeekBar) findViewById(R.id.sbSkipToWord);

		// One decimal place: a rate of 1.0 shows "1.0".
		tvSpeed.setText("" + String.format("%1.1f", speechRate));
		tvPitch.setText("" + String.format("%1.1f", speechPitch));

		sbSpeed.setMax(100);
		// The progress is set before the listener is attached, so no onProgressChanged call
		// happens here; 50 of 100 would give 50 / 50f = 1.0 anyway.
		sbSpeed.setProgress(50);
		sbSpeed.setOnSeekBarChangeListener(this);

		sbPitch.setMax(100);
		sbPitch.setProgress(50);
		sbPitch.setOnSeekBarChangeListener(this);

		// the collection and, on Resume, where the player left it
		Intent intent = getIntent();
		intentColnId = intent.getIntExtra("CollectionId", 0);
		intentColnName = intent.getStringExtra("CollectionName");
		intentCloudVoiceEnabled = intent.getIntExtra("CloudVoiceEnabled", 0);
		intentCloudDefEnabled = intent.getIntExtra("CloudDefEnabled", 0);
		// These extras carry a saved game back in; without them the game starts at zero with the
		// first word.
		correctWords = intent.getIntExtra("PrevCorrectWords", 0);
		wordNumberInCollection = intent.getIntExtra("PrevWordNumberInCollection", 0);
		wordsTried = intent.getIntExtra("PrevWordsTried", 0);
		tvWordCollectionName.setText(intentColnName);
		tvCorrectWordCount.setText("" + correctWords);
		tvTotalWordCount.setText("" + wordsTried);

		if (intentColnId == 0) {
			// words from the cloud
			ivWordnikLogo.setVisibility(View.VISIBLE);
			wordstospell = new String[0];
		} else {
			WordCollectionDAL mDbHelper = new WordCollectionDAL(this);
			mDbHelper.createDatabase();
			wordstospell = mDbHelper.getWordsFromCollection(intentColnId);
		}
		// The bar covers word indexes 0 to length - 1, so 20 words give a maximum of 19; Math.max
		// keeps the maximum at 0 for the empty cloud list.
		sbSkipToWord.setMax(Math.max(wordstospell.length - 1, 0));
		sbSkipToWord.setProgress(wordNumberInCollection);
		sbSkipToWord.setOnSeekBarChangeListener(this);
		// The label is one-based: index 0 shows "1". It is set by hand because the listener was
		// attached after setProgress.
		tvWordOnBar.setText("" + (wordNumberInCollection + 1));

		spellBookMarks = getSharedPreferences("SpellBookMarks", MODE_PRIVATE);

		// With false, the XML defaults are written only when they have not been applied before, so
		// a first run still finds values for getPreferences.
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		getPreferences();

		if (!prefLocalTTS && intentColnId == 0 && (!isOnline())) {
			Toast.makeText(getApplicationContext(),
					"Internet connectivity not available!", Toast.LENGTH_LONG)
					.show();
			// finish() takes effect after onCreate returns, so the setup below still runs.
			finish();
		}

		// the spelling is checked when the player presses Done or Enter
		etEnter.setOnEditorActionListener(new OnEditorActionListener() {
			// Runs for any editor action, including an Enter key event, and returning true
			// consumes it.
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				checkWord();
				return true;
			}
		});

		// check for TTS data
		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// The answer arrives in onActivityResult under the same request code.
		startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.speak:
			// A try counts on Speak, whether or not the player answers.
			wordsTried++;
			tvTotalWordCount.setText("" + wordsTried);
			// The previous turn's result, word and details are cleared before the new word is
			// chosen.
			ivResult.setImageResource(0);
			tvResult.setText("");
			tvCorrectWord.setText("");
			tvWordDetails.setText("");
			etEnter.setText("");
			if (intentColnId == 0) {
				// The word is chosen and said in WordnikRandomWord.onPostExecute; no bookmark is
				// saved for collection 0 anyway.
				new WordnikRandomWord().execute();
				break;
			}
			if (prefWordsInOrder) {
				// A restored position at or past the end starts the list again at the first word.
				if (wordNumberInCollection >= wordstospell.length)
					wordNumberInCollection = 0;
				randWord = wordstospell[wordNumberInCollection];
				// after the last word the next one is the first again
				wordNumberInCollection = (wordNumberInCollection + 1) % wordstospell.length;
				// This fires onProgressChanged, which writes the same position back and updates
				// the one-based label.
				sbSkipToWord.setProgress(wordNumberInCollection);
			} else {
				randWord = wordstospell[randomGenerator.nextInt(wordstospell.length)];
			}
			sayWord();
			// Saved after advancing, so the bookmark stores the position of the next word, not the
			// one just said.
			saveBookmark();
			break;
		case R.id.listenagain:
			// Repeats the current word without counting a try.
			sayWord();
			break;
		case R.id.showtheword:
			tvCorrectWord.setText(randWord);
			// Each letter is queued behind whatever is already speaking, so the word is spelled
			// out letter by letter.
			if (prefSpeakLetter && myTTS != null) {
				for (char letter : randWord.toCharArray())
					myTTS.speak(Character.toString(letter), TextToSpeech.QUEUE_ADD, null);
			}
			break;
		case R.id.btWordDetails:
			// nothing to look up before the first word
			if (randWord.length() == 0)
				break;
			// Cloud definitions run in WordnikLookup off the main thread; the local lookup fills
			// the details right away.
			if (intentCloudDefEnabled == 1) {
				new WordnikLookup().execute(randWord);
			} else {
				WordMasterDAL wordMasterDAL = new WordMasterDAL(this);
				WordMasterBAL word = wordMasterDAL.getWordByName(randWord);
				tvWordDetails.setText("Definition:\n" + word.getWordDefinition() + "\n\nExample:\n" + word.getWordExample());
			}
			break;
		case R.id.ivPrevWord:
			// SeekBar clamps the progress to 0..max, so Previous on the first word stays at 0;
			// onProgressChanged then moves the in-order position.
			sbSkipToWord.setProgress(sbSkipToWord.getProgress() - 1);
			break;
		case R.id.ivNextWord:
			sbSkipToWord.setProgress(sbSkipToWord.getProgress() + 1);
			break;
		}
	}

	// The player's spelling against the word, whatever the case.
	private void checkWord() {
		// The typed text is trimmed and compared ignoring case, so " Apple " matches "apple"; with
		// no current word the answer is always wrong, even when the field is empty.
		if (randWord.length() > 0 && etEnter.getText().toString().trim().equalsIgnoreCase(randWord)) {
			correctWords++;
			ivResult.setImageResource(R.drawable.ok_green_72);
			tvResult.setText("Correct!");
			if (prefCheckSound)
				MediaPlayer.create(getBaseContext(), R.raw.clang).start();
		} else {
			ivResult.setImageResource(R.drawable.wrong_red_72);
			tvResult.setText("Wrong!");
			if (prefCheckSound)
				MediaPlayer.create(getBaseContext(), R.raw.boink).start();
		}
		tvCorrectWordCount.setText("" + correctWords);
		hideKeyBoard(this);
		// Only correctWords changes here; wordsTried was already counted on Speak.
		saveBookmark();
	}

	// the cloud game (collection 0) keeps no bookmark, so an earlier one stays
	private void saveBookmark() {
		// Also skipped when the auto-bookmark setting is off.
		if (!prefAutoSave || intentColnId == 0)
			return;
		SharedPreferences.Editor editor = spellBookMarks.edit();
		editor.putInt("CollectionId", intentColnId);
		editor.putString("CollectionName", intentColnName);
		editor.putInt("CloudVoiceEnabled", intentCloudVoiceEnabled);
		editor.putInt("CloudDefEnabled", intentCloudDefEnabled);
		editor.putInt("CorrectWords", correctWords);
		editor.putInt("WordNumberInCollection", wordNumberInCollection);
		editor.putInt("WordsTried", wordsTried);
		// commit writes synchronously before returning.
		editor.commit();
	}

	// the word's cloud voice, or text-to-speech
	private void sayWord() {
		// The recording is used only when the collection enables it and the local-voice setting is
		// off; WordnikLookupAudioMeta falls back to speakWords when no recording plays.
		if (intentCloudVoiceEnabled == 1 && !prefLocalTTS)
			new WordnikLookupAudioMeta().execute(randWord);
		else
			speakWords(randWord);
	}

	private void speakWords(String speech) {
		// nothing speaks until the data check has created the engine
		if (myTTS == null)
			return;
		// speak straight away
		myTTS.setSpeechRate(speechRate);
		myTTS.setPitch(speechPitch);
		// QUEUE_FLUSH drops anything still queued, such as letters being spelled out, before the
		// word is said.
		myTTS.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
	}

	// Respond to the result of the TTS data check
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// Any other result shows the dialog below, and its OK button ends the game, since
			// nothing could speak.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				myTTS = new TextToSpeech(this, this);
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle("TTS")
						.setMessage("TTS Engine not found! Please install it and try again.")
						.setCancelable(true)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
				alertDialogBuilder.create().show();
			}
		}
	}

	@Override
	public void onInit(int initStatus) {
		// check for successful instantiation
		if (initStatus == TextToSpeech.SUCCESS) {
			// US English is set only when the engine reports exactly LANG_AVAILABLE; a richer
			// match such as LANG_COUNTRY_AVAILABLE leaves the engine's default language.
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
			// Progress 75 gives 75 / 50f = 1.5; the full range is 0.0 to 2.0.
			speechRate = progress / 50f;
			tvSpeed.setText("" + String.format("%1.1f", speechRate));
			break;
		case R.id.sbPitch:
			speechPitch = progress / 50f;
			tvPitch.setText("" + String.format("%1.1f", speechPitch));
			break;
		case R.id.sbSkipToWord:
			// Both user drags and the setProgress calls in onClick land here and move the in-order
			// position.
			wordNumberInCollection = progress;
			tvWordOnBar.setText("" + (progress + 1));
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
		// The soft keyboard is hidden from the answer field's window; the context only supplies
		// the input service.
		inputMethodManager.hideSoftInputFromWindow(etEnter.getWindowToken(), 0);
	}

	/**
	 * prepare() blocks until the remote file is ready, so this runs on WordnikLookupAudioMeta's
	 * background thread; failures in setDataSource or prepare come out as IOException.
	 */
	public void playMP3(String mp3FilePath) throws IOException {
		MediaPlayer mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setDataSource(this, Uri.parse(mp3FilePath));
		mPlayer.prepare();
		mPlayer.start();
	}

	/**
	 * The defaults passed here apply only when a key is absent from the shared preferences.
	 */
	private void getPreferences() {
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

	// On resume of the activity the settings may have changed
	protected void onResume() {
		// Runs after onCreate and again on returning from the settings screen, so the layout
		// follows the current preferences.
		super.onResume();

		getPreferences();
		if (prefScreenMode)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The word skip controls only make sense for in-order play, so they show only when both
		// settings are on.
		int skipBar = prefWordsInOrder && prefWordSkipBar ? View.VISIBLE : View.GONE;
		tvWordOnBar.setVisibility(skipBar);
		ivPrevWord.setVisibility(skipBar);
		ivNextWord.setVisibility(skipBar);
		sbSkipToWord.setVisibility(skipBar);
		tvLabelWordStart.setVisibility(skipBar);

		// The speed and pitch bars only affect text-to-speech, so they show only when the local
		// voice is on as well.
		int speedBar = prefLocalTTS && prefSpeedBar ? View.VISIBLE : View.GONE;
		sbSpeed.setVisibility(speedBar);
		sbPitch.setVisibility(speedBar);
		tvSpeed.setVisibility(speedBar);
		tvPitch.setVisibility(speedBar);
		tvLabelSpeed.setVisibility(speedBar);
		tvLabelPitch.setVisibility(speedBar);

		if (prefShowHint)
			tvHintMode.setText("Hint: On");
		else
			tvHintMode.setText("Hint: Off");

		if (prefLocalTTS)
			tvTTSMode.setText("Local voice: On");
		else
			tvTTSMode.setText("Local voice: Off");
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network at all, which counts as
		// offline.
		return netInfo != null && netInfo.isConnected();
	}

	public void onDestroy() {
		super.onDestroy();

		// the TTS engine is only created once the data check has passed
		if (myTTS != null)
			myTTS.shutdown();
	}

	// a random word from the cloud for each turn of collection 0
	public class WordnikRandomWord extends AsyncTask<Void, Integer, String> {
		/**
		 * A library error gives an empty word, which onPostExecute still stores and passes to
		 * sayWord.
		 */
		protected String doInBackground(Void... params) {
			try {
				return WordsApi.randomWord(true, null, EnumSet.of(PartOfSpeech.pronoun), 100, 0, 0, 0, 4, 15).getWord();
			} catch (KnickerException ke) {
				return "";
			}
		}

		@Override
		protected void onPreExecute() {
			pDialog.setMessage("Fetching word from cloud...");
			pDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// Runs on the main thread, so the field is written where onClick and checkWord read
			// it.
			randWord = result;
			sayWord();
		}
	}

	public class WordnikLookup extends AsyncTask<String, Integer, String> {
		/**
		 * Returns "Definition:" with one line per definition, then "Example:" with the top
		 * example; an invalid or unreadable token status returns "". An error partway returns
		 * whatever text was built so far.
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
					List<Definition> def = WordApi.definitions(params[0]);
					if (def.size() > 0) {
						defText = "Definition:\n";
						for (Definition d : def) {
							defText += d.getText().toString() + "\n";
						}
					}
					// The example section is added even when no definitions came back.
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
			// An empty result clears the details shown.
			tvWordDetails.setText(result);
		}
	}

	// plays the word's recorded voice; "Word not found" falls back to text-to-speech
	public class WordnikLookupAudioMeta extends AsyncTask<String, Integer, String> {
		/**
		 * Plays the last recording in the returned list; an empty list or any library or playback
		 * error returns the "Word not found" marker.
		 */
		protected String doInBackground(String... params) {
			try {
				List<AudioFileMetadata> wordaudiometa = WordApi.audio(params[0]);
				if (wordaudiometa.size() > 0) {
					playMP3(wordaudiometa.get(wordaudiometa.size() - 1).getFileUrl());
					return "";
				}
			} catch (KnickerException ke) {
			} catch (IOException e) {
			}
			return "Word not found";
		}

		@Override
		protected void onPreExecute() {
			// The Speak button stays disabled until the recording has started or failed, so a
			// second fetch cannot start meanwhile.
			ivSpeak.setClickable(false);
			pDialog.setMessage("Fetching word from cloud...");
			pDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			ivSpeak.setClickable(true);
			// The marker is matched by exact text, so it must agree with doInBackground's return
			// value.
			if (result.equals("Word not found"))
				speakWords(randWord);
		}
	}
}
