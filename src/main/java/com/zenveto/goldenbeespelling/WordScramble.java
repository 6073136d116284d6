/*
 * Runs a word scramble game. Each word is picked at random from the local word collection or, when
 * the intent extra CloudScramble is 1, fetched from Wordnik. The word's letters are shuffled into
 * a row of letter buttons, above a row of the same number of answer slots. Tapping a letter fills
 * the next slot, and tapping the newest filled slot sends its letter back. When every slot is
 * filled, the typed word is compared with the chosen word and the counters are updated. setWord
 * and WordnikRandomWord.onPostExecute build each board and attach listeners that share randWord,
 * userTypedWord and ansCount. Text to speech starts only after a data-check activity result, and
 * WordnikDefinition loads definitions for the current word on demand.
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
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextToSpeech OnInitListener. The engine created in onActivityResult
 * calls back into onInit.
 */
public class WordScramble extends Activity implements OnInitListener{
	
	/**
	 * Asks Wordnik for one random word of 4 to 7 letters. WordnikRandomWord reads only the "word"
	 * field of the JSON reply.
	 */
	private static final String WordnikRandomURL = "http://api.wordnik.com/v4/words.json/randomWord?minCorpusCount=1000&minDictionaryCount=20&excludePartOfSpeech=proper-noun,proper-noun-plural,proper-noun-posessive,suffix,family-name,idiom,affix&hasDictionaryDef=true&includePartOfSpeech=noun,verb,adjective,definite-article,conjunction&minLength=4&maxLength=7&api_key=YOUR_WORDNIK_API_KEY";
    /**
     * A definition request URL is Part1, then the raw word, then Part2, joined in
     * WordnikDefinition.doInBackground.
     */
    private static final String WordnikDefURLPart1 = "http://api.wordnik.com/v4/word.json/";
    private static final String WordnikDefURLPart2 = "/definitions?limit=10&includeRelated=true&useCanonical=false&includeTags=false&api_key=YOUR_WORDNIK_API_KEY";
	
	Random randomGenerator = new Random();
	/**
	 * The word the player must rebuild. In cloud mode the background task writes it before
	 * onPostExecute builds the board.
	 */
	String randWord = "";
	String scrambledWord = "";
	String defText = "";
	String userTypedWord = "";
	HorizontalScrollView hsvScramble, hsvAnswer, hsvGiveUp;
    Button ansBt, prevAnsBt, scrBt, btNextWord, btGiveUp;
    TextView tvTotalWordCount, tvCorrectWordCount, tvTimeCounter, tvWordDetails, tvWordCollectionName, tvHintMode, tvEnter;
    ImageView ivResult, ivWrong, ivWordnikLogo, ivWordnikLogoForDef;
    RelativeLayout rlWordDetails;
    WordCollectionDAL mDbHelper;
    String wordstospell[];
    Chronometer varTimer;
    /**
     * intentCloudScramble of 1 selects cloud words. px is the side of every letter box in pixels.
     * ansCount is both the number of filled answer slots and the index of the next slot to fill.
     */
    int intentCloudScramble, px, ansCount;
	/**
	 * Starts at 1 because a word is shown as soon as the activity opens; each Next Word tap adds
	 * one.
	 */
	int wordsTried = 1;
	int correctWords = 0;
	/**
	 * Upper bound for the random index into wordstospell. It stays 0 in cloud mode, where the list
	 * is not used.
	 */
	Integer numberOfWordsInList = 0;
	long myElapsedMillis = 0;
	long CTminutes, CTsecs;
	boolean prefScreenMode, prefCheckSound, prefShowHint;
	private TextToSpeech myTTS;
    //used to identify TTS data
    private int MY_DATA_CHECK_CODE = 0;
	private String marketURL;
	ProgressDialog pDialog;
    
	/**
	 * Supplies the banner-ad helper and the completion listener that releases the success-sound
	 * MediaPlayer.
	 */
	HelperFuncs helperFuncs = new HelperFuncs();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_scramble);
        
        //Show banner ad
        helperFuncs.showBannerAdifFree(WordScramble.this, (AdView) findViewById(R.id.ad));
        
        // Progress dialog
		pDialog = new ProgressDialog(this);
        
		// Each of these scroll views holds a single LinearLayout row, built per word. Give Up
		// reads that row back as child 0.
		hsvScramble = (HorizontalScrollView) findViewById(R.id.hsvScramble);
        hsvAnswer = (HorizontalScrollView) findViewById(R.id.hsvAnswer);
        hsvGiveUp = (HorizontalScrollView) findViewById(R.id.hsvGiveUp);
        //buttons
        btNextWord = (Button) findViewById(R.id.btNextWord);
        btGiveUp = (Button) findViewById(R.id.btGiveUp);
        //text view
        tvTotalWordCount = (TextView) findViewById(R.id.tvTotalWordCount);
        tvCorrectWordCount = (TextView) findViewById(R.id.tvCorrectWordCount);
        tvWordDetails = (TextView) findViewById(R.id.tvWordDetails);
        tvTimeCounter = (TextView) findViewById(R.id.tvTimeCounter);
        varTimer = (Chronometer) findViewById(R.id.chronometer1);
        rlWordDetails = (RelativeLayout) findViewById(R.id.rlWordDetails);
        //image views
        ivResult = (ImageView) findViewById(R.id.ivResult);
        ivWrong = (ImageView) findViewById(R.id.ivWrong);
        ivWordnikLogoForDef = (ImageView) findViewById(R.id.ivWordnikLogoForDef);
        ivWordnikLogo = (ImageView) findViewById(R.id.ivWordnikLogo);
        //others
        tvHintMode = (TextView) findViewById(R.id.tvHintMode);
        tvWordCollectionName = (TextView) findViewById(R.id.tvWordCollectionName);
        
        //get the preferences
        getPreferences();
        
        //check preference setting for screen mode, default to sensor orientation
        if (prefScreenMode) {
        	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        
        //start the chronometer
        varTimer.start();
        // The layout gives the chronometer no size: it ticks only while shown, and its tick
        // listener copies the time into tvTimeCounter.
        varTimer.setOnChronometerTickListener(new ChronometerTime());
        
        //letter box size in px, from 48sp
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,48,getResources().getDisplayMetrics());
        
        // The launching screen passes the level name, the cloud flag and the word-length range as
        // extras. A missing extra reads as 0 or null.
        Intent intent = getIntent();
        // Any value other than 1, including a missing extra, uses the local word collection.
        intentCloudScramble = intent.getIntExtra("CloudScramble", 0);
        tvWordCollectionName.setText("Word Scramble: " + intent.getStringExtra("LevelName"));
        
        //if word collection selected and not scramble from cloud, then fetch words
        if (intentCloudScramble != 1) {
        	// createDatabase runs before the query, so getAllWords reads from a prepared database.
        	mDbHelper = new WordCollectionDAL(this);
            mDbHelper.createDatabase();
            
            //get words based on word length in selected level
            wordstospell = new String[mDbHelper.getAllWords(intent.getIntExtra("MinWordLength", 0), intent.getIntExtra("MaxWordLength", 0)).length];
            // Words come from getAllWords, filtered by the MinWordLength and MaxWordLength extras.
            // This assignment replaces the array sized on the line above.
            wordstospell = mDbHelper.getAllWords(intent.getIntExtra("MinWordLength", 0), intent.getIntExtra("MaxWordLength", 0));
    		// setWord needs at least one word here: with 0, randomGenerator.nextInt throws
    		// IllegalArgumentException.
    		numberOfWordsInList = wordstospell.length;
        }
        
        //setting up initial values
        btNextWord.setClickable(false);
        // Next Word stays inert and grey until the word is solved or given up. Give Up is live in
        // the meantime.
        btNextWord.setTextColor(Color.GRAY);
        btGiveUp.setClickable(true);
        btGiveUp.setTextColor(Color.BLACK);
    	
        //Setup TTS on startup 
 		//check for TTS data
 		Intent checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The result arrives in onActivityResult. myTTS stays null until that check passes, and
        // speakWords says nothing until then.
        startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
         
        // The first board is built at once, without waiting for the TTS check. Until that check
        // passes, the speak button does nothing.
        setWord();
    }
    
    /**
     * Handles the fixed layout buttons by view id. The per-letter buttons get their own listeners
     * in setWord.
     */
    public void onClick (View v) {
    	switch (v.getId()) { 
    	case R.id.speak: {
    		speakWords(randWord);
            break;
    	}
    	case R.id.btWordDetails: {
    		// Wordnik needs the network, so with no connection only a toast is shown and no task
    		// starts.
    		if (!isOnline()) {
    			Toast.makeText(getApplicationContext(), "Internet connectivity not available!", Toast.LENGTH_LONG).show();
    		} else {
    			new WordnikDefinition().execute(randWord);
    		}
    		break;
    	}
    	case R.id.btNextWord: {
    		// Moving on counts as a new attempt, whether or not the last word was solved.
    		wordsTried++;
    		tvTotalWordCount.setText(wordsTried + "");
    		setWord();
    		btNextWord.setClickable(false);
            btNextWord.setTextColor(Color.GRAY);
            btGiveUp.setClickable(true);
            btGiveUp.setTextColor(Color.BLACK);
            // Removes the revealed answer row from a previous Give Up, so it does not stay above
            // the new word.
            hsvGiveUp.removeAllViews();
            rlWordDetails.setVisibility(View.GONE);
    		break;
    	}
    	case R.id.btGiveUp: {
    		btNextWord.setClickable(true);
            btNextWord.setTextColor(Color.BLACK);
            btGiveUp.setClickable(false);
            btGiveUp.setTextColor(Color.GRAY);
            
            // Give Up shows the answer as a row of grey, disabled boxes, one per letter of
            // randWord. Next Word then becomes the only way forward.
            LinearLayout llGiveUp = new LinearLayout (this);
    		llGiveUp.setOrientation(LinearLayout.HORIZONTAL);
    		llGiveUp.setLayoutParams(new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT));
            char[] giveupWordSplit = randWord.toCharArray();
            
            for (int i=0; i < giveupWordSplit.length; i++) {
            	Button btForGiveUpLetter = new Button(getBaseContext());
            	btForGiveUpLetter.setBackgroundResource(R.drawable.box_grey_48);
                btForGiveUpLetter.setTypeface(null, Typeface.BOLD);
                btForGiveUpLetter.setVisibility(View.VISIBLE);
                btForGiveUpLetter.setText(Character.toString(giveupWordSplit[i]));
                btForGiveUpLetter.setLayoutParams(new LayoutParams(px, px));
                btForGiveUpLetter.setClickable(false);
                btForGiveUpLetter.setEnabled(false);
                llGiveUp.addView(btForGiveUpLetter);
            }
            
            hsvGiveUp.addView(llGiveUp);
            
            // the revealed word can no longer be entered or undone
            LinearLayout scrambleRow = (LinearLayout) hsvScramble.getChildAt(0);
            // Both rows are built in one loop with one button per letter, so the scramble row's
            // child count also indexes the answer row.
            LinearLayout answerRow = (LinearLayout) hsvAnswer.getChildAt(0);
            for (int i=0; i < scrambleRow.getChildCount(); i++) {
            	scrambleRow.getChildAt(i).setEnabled(false);
            	answerRow.getChildAt(i).setEnabled(false);
            }
            
            // The definitions area is emptied and shown. Its text stays empty until the
            // word-details button is pressed.
            tvWordDetails.setText("");
            rlWordDetails.setVisibility(View.VISIBLE);

    		break;
    	}
    	}
    }

	/**
	 * Resets the board and picks the next word. In local mode it builds the letter and answer rows
	 * itself; in cloud mode it only starts WordnikRandomWord, which builds them when the word
	 * arrives.
	 */
	private void setWord() {
		
		// Clear old views 
        hsvScramble.removeAllViews();
        hsvAnswer.removeAllViews();
        // A resource id of 0 clears the success image left by the previous word.
        ivResult.setImageResource(0);
        ivWordnikLogoForDef.setVisibility(View.GONE);
        ivWrong.setVisibility(View.GONE);
        userTypedWord = "";
        
        //get word from local db or cloud
		if (intentCloudScramble != 1) {
			// nextInt returns an index from 0 to numberOfWordsInList - 1, so any word in the list
			// can repeat.
			randWord = wordstospell[randomGenerator.nextInt(numberOfWordsInList)];
		} else {
			ivWordnikLogo.setVisibility(View.VISIBLE);
			// The request runs off the main thread. Returning here leaves the board empty until
			// onPostExecute fills it.
			new WordnikRandomWord().execute(WordnikRandomURL);
            return;
		}
		
		//display scrambled word
		//lets split the word to print
        final char[] randWordSplit = randWord.toCharArray();
        // The shuffle is random and can give back the word in its original order.
        scrambledWord = getScrambled(randWord);
        
        //we are creating dynamic layout which can be configurable based on display
        final LinearLayout llScramble = new LinearLayout (this);
        llScramble.setOrientation(LinearLayout.HORIZONTAL);
        llScramble.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        final LinearLayout llAnswer = new LinearLayout (this);
        llAnswer.setOrientation(LinearLayout.HORIZONTAL);
        llAnswer.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        
        //we are using 2 buttons for each letter. One is for letters to be choosed and one is the answer
        final char[] wordSplit = scrambledWord.toCharArray();
        // posHolder[k] holds the id of the letter button that filled answer slot k, so taking a
        // letter back returns it to its own box.
        final int[] posHolder = new int[wordSplit.length];
        // Reset for each new word so that the first tap fills slot 0.
        ansCount = 0;
        
        for (int i=0; i < wordSplit.length; i++) {
        	final Button btForEachLetter = new Button(getBaseContext());
        	btForEachLetter.setBackgroundResource(R.drawable.box_orange_48);
            btForEachLetter.setTypeface(null, Typeface.BOLD);
            btForEachLetter.setTextColor(Color.BLACK);
            btForEachLetter.setVisibility(View.VISIBLE);
            btForEachLetter.setText(Character.toString(wordSplit[i]));
            btForEachLetter.setLayoutParams(new LayoutParams(px, px));
            // Scramble buttons take ids 0 to n-1 and answer slots take ids n to 2n-1. For a
            // 5-letter word, findViewById(5 + ansCount) finds the next slot.
            btForEachLetter.setId(i);
            
            //answer buttons
            final Button btForAnsweredLetter = new Button(getBaseContext());
            btForAnsweredLetter.setBackgroundResource(R.drawable.box_yellow_48);
            btForAnsweredLetter.setTypeface(null, Typeface.BOLD);
            btForAnsweredLetter.setTextColor(Color.GRAY);
            btForAnsweredLetter.setVisibility(View.VISIBLE);
            btForAnsweredLetter.setText("-");
            btForAnsweredLetter.setLayoutParams(new LayoutParams(px, px));
            btForAnsweredLetter.setId(wordSplit.length + i);
            btForAnsweredLetter.setClickable(false);
            // Empty slots stay disabled. A slot becomes tappable only once a letter is placed in
            // it.
            btForAnsweredLetter.setEnabled(false);
            
            //on click of letters, this is fired
            btForEachLetter.setOnClickListener(new OnClickListener() {
            	@Override
            	public void onClick(View v) {
            		// Looks up the slot to fill by id: the word length plus the count of letters
            		// already placed.
            		ansBt = (Button) findViewById(wordSplit.length + ansCount);
            		ansBt.setText(btForEachLetter.getText().toString());
            		ansBt.setTextColor(Color.BLACK);
            		ansBt.setClickable(true);
            		ansBt.setEnabled(true);
            		
		            btForAnsweredLetter.setTextColor(Color.GRAY);
					btForEachLetter.setClickable(false);
					btForEachLetter.setEnabled(false);
					// The letter leaves its box. The box shows "-" and is disabled until the
					// letter is taken back.
					btForEachLetter.setText("-");
					
					// Recorded before ansCount is incremented, so the index matches the slot just
					// filled.
					posHolder[ansCount] = btForEachLetter.getId();
					
					// Disabling the previous slot leaves only the newest filled slot clickable, so
					// letters come back only in reverse order. For example, placing the third
					// letter (ansCount 2) disables the slot with id n+1.
					if (ansCount > 0 ) {
						prevAnsBt = (Button) findViewById(wordSplit.length + ansCount - 1);
						prevAnsBt.setTextColor(Color.GRAY);
						prevAnsBt.setClickable(false);
		            	prevAnsBt.setEnabled(false);
	            	}
					
					if (prefShowHint) {
						//mark the letter red if it does not match the word at this position
						if (!(ansBt.getText().toString().equalsIgnoreCase(Character.toString(randWordSplit[ansCount])))) {
							ansBt.setBackgroundResource(R.drawable.box_red_48);
						}
					}
					
					// Incremented only after the slot lookups and the hint check, which all use
					// the old value.
					++ansCount;
					
					//Form user word
					userTypedWord = userTypedWord + ansBt.getText().toString();
					
					//check if answer complete
					if (ansCount == wordSplit.length) {
						// Compares the typed letters with randWord, not with the scrambled order,
						// and ignores case.
						if ( userTypedWord.equalsIgnoreCase(randWord)) {
							correctWords++;
							tvCorrectWordCount.setText(correctWords + "");
							
							//play sound if enabled
							if (prefCheckSound) {
								// The player is released by the helper's completion listener after
								// the sound plays.
								MediaPlayer mp= MediaPlayer.create(getBaseContext(), R.raw.clang);
								mp.start();
								mp.setOnCompletionListener(helperFuncs.releaseWhenDone);
							}
							
							//setup button and next word view
							ansBt.setTextColor(Color.GRAY);
							ansBt.setClickable(false);
			            	ansBt.setEnabled(false);
            				btNextWord.setClickable(true);
                    		btNextWord.setTextColor(Color.BLACK);
                    		btGiveUp.setClickable(false);
                            btGiveUp.setTextColor(Color.GRAY);
                            
                            tvWordDetails.setText("");
                            
                            //show result
                    		ivResult.setImageResource(R.drawable.ok_green_72);
                    		ivResult.setVisibility(View.VISIBLE);
                    		rlWordDetails.setVisibility(View.VISIBLE);
						} else {
							// On a wrong answer the last slot stays enabled, so the player can
							// take letters back and try again.
							ivWrong.setVisibility(View.VISIBLE);
							ansBt.setTextColor(Color.BLACK);
							ansBt.setClickable(true);
		            		ansBt.setEnabled(true);
						}
	                }
	            }  
            });
            
            //this is fired when clicked on the answer text
            btForAnsweredLetter.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {
            		ivWrong.setVisibility(View.GONE);
					// Guards against an undo when nothing has been placed. Only the newest filled
					// slot is enabled, so this handler runs on that slot.
					if (ansCount > 0 ) {
						// After the decrement, ansCount indexes the slot being cleared, which
						// matches its entry in posHolder.
						--ansCount;
						// Restores the yellow box in case hint mode had turned this slot red.
						btForAnsweredLetter.setBackgroundResource(R.drawable.box_yellow_48);
						btForAnsweredLetter.setTextColor(Color.BLACK);
						// Finds the original letter button by the id stored when the letter was
						// placed, and puts the letter back in it.
						scrBt = (Button) findViewById(posHolder[ansCount]);
						scrBt.setClickable(true);
			            scrBt.setEnabled(true);
						scrBt.setText(btForAnsweredLetter.getText().toString());
						btForAnsweredLetter.setText("-");
						
						btForAnsweredLetter.setTextColor(Color.GRAY);
						btForAnsweredLetter.setClickable(false);
		            	btForAnsweredLetter.setEnabled(false);
						
						//Form user word
						userTypedWord = userTypedWord.substring(0, userTypedWord.length()-1);
						
						// Re-enables the slot before the one just cleared, making it the newest
						// removable letter.
						prevAnsBt = (Button) findViewById(wordSplit.length + ansCount - 1);
		            	prevAnsBt.setTextColor(Color.BLACK);
		            	prevAnsBt.setClickable(true);
		            	prevAnsBt.setEnabled(true);
					}
	            }  
	        });
            
            //now add to the horizontal view
          	llScramble.addView(btForEachLetter);
          	llAnswer.addView(btForAnsweredLetter);
		}
		// Each scroll view gets one row, which the Give Up handler later reads as child 0.
		hsvScramble.addView(llScramble);
		hsvAnswer.addView(llAnswer);
	}
	
	//method to scramble a word
 	public static String getScrambled(String s) {
 		// Splits the word into one-character strings so that they can be shuffled as list
 		// elements.
 		String[] scram = s.split("");
 	    // Arrays.asList is backed by the array, so the shuffle reorders it in place.
 	    List<String> letters = Arrays.asList(scram);
 	    Collections.shuffle(letters);

 	    // Capacity is the word length, since each element is one character.
 	    StringBuilder sb = new StringBuilder(s.length());
 	    
 	    for (String c : letters ) {
 	        sb.append(c);
 	    }
 	    return sb.toString();
 	}
 	
 //method to say the current word
 	private void speakWords(String speech) {
 		//speak the word once the engine exists
 		if (myTTS != null)
 			myTTS.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
 	}
 	
 	//act on result of TTS data check
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		
  		// Only the TTS data check started in onCreate uses this request code.
  		if (requestCode == MY_DATA_CHECK_CODE) {
  			// Voice data passed the check, so the engine is created with this activity as its
  			// listener. onInit runs once it is ready.
  			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
  				//data exists, so we instantiate the TTS engine
  				myTTS = new TextToSpeech(this, this);
  			} else {
  				//install the engine
  				if(getResources().getString(R.string.deployment_market).equals("Google")) {
  					// Builds for the "Google" market offer to launch the TTS data installer.
  					// Declining closes the activity.
  					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	  				// set title
	 				alertDialogBuilder.setTitle("TTS Install");
	 				// set dialog message
	 				alertDialogBuilder
	 					.setMessage("TTS Engine not found! Try to install from Google Play?")
	 					.setCancelable(true)
	 					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	 						public void onClick(DialogInterface dialog,int id) {
	 							// user wants to download the data
	 							try  {
	 								Intent installTTSIntent = new Intent();
		 		  	  				installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
		 		  	  				// If no activity can handle the install intent, the exception
		 		  	  				// is caught: a toast is shown and the activity closes.
		 		  	  				startActivity(installTTSIntent);
	 							} catch (Exception e) {
	 								Toast.makeText(getBaseContext(), "Could not install TTS!", Toast.LENGTH_LONG).show();
	 								finish();
	 							}
	 						}
	 					  })
	 					.setNegativeButton("No",new DialogInterface.OnClickListener() {
	 						public void onClick(DialogInterface dialog,int id) {
	 							// user does not want to download the data, so we close and quit
	 							finish();
	 						}
	 					});
	 				// create alert dialog
	 				AlertDialog alertDialog = alertDialogBuilder.create();
	 				// show it
	 				alertDialog.show();
  				} else {
  					// Other builds only report the missing engine, and closing the dialog with OK
  					// ends the activity.
  					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	  				// set title
	 				alertDialogBuilder.setTitle("TTS");
	 				// set dialog message
	 				alertDialogBuilder
	 					.setMessage("TTS Engine not found! Please install it and try again.")
	 					.setCancelable(true)
	 					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
	 						public void onClick(DialogInterface dialog,int id) {
	 							// user clicks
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

  //setup the TTS engine
  	public void onInit(int initStatus) {
  		//check for successful instantiation
  		if (initStatus == TextToSpeech.SUCCESS) {
  			// US English is set only when isLanguageAvailable returns exactly LANG_AVAILABLE. Any
  			// other result, including LANG_COUNTRY_AVAILABLE, leaves the engine's default
  			// language.
  			if(myTTS.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_AVAILABLE)
  				myTTS.setLanguage(Locale.US);
  		} else if (initStatus == TextToSpeech.ERROR) {
  			// The engine stays allocated after a failure. Speaking is still attempted, because
  			// speakWords checks only for null.
  			Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
  		}
  	}
  	
  	/**
  	 * All three settings default to false when they have never been saved.
  	 */
  	private void getPreferences() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefScreenMode = sharedPref.getBoolean("key_lockscreen_portrait", false);
		prefShowHint = sharedPref.getBoolean("key_show_hint", false);
		prefCheckSound = sharedPref.getBoolean("key_check_sound", false);
  	}
  	
  	@Override 
  	protected void onResume() {
  		super.onResume();
  		// Preferences are read again on every resume, so changes made in the settings screen apply
  		// when the player returns.
  		getPreferences();
  		
  		if (prefScreenMode) {
        	setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
  		
  		if (prefShowHint) {
        	// The hint label is set only here. onResume runs after onCreate, so the label is
        	// correct from the start.
        	tvHintMode.setText("On");
        } else {
        	tvHintMode.setText("Off");
        }
  	}
  	
  	//Check if Internet connectivity available
  	public boolean isOnline() {
        // Reports online only when an active network exists and is connected. No active network
        // reads as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
  	
	//menu items
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each menu entry except the rating entry opens a screen through an implicit intent with
		// an app-specific action string.
		switch (item.getItemId()){
		case R.id.menu_settings: {
			// Launch Preference activity
			Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPPREFS");
			startActivity(iprefs);
			break;
		}
		case R.id.menu_about: {
			// Launch About activity
			Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPABOUT");
			startActivity(iprefs);
			break;
		}
		case R.id.menu_help: {
			// Launch Help activity
			Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPHELP");
			startActivity(iprefs);
			break;
		}
		case R.id.menu_tos: {
			// Launch Terms of Service activity
			Intent iprefs = new Intent("com.zenveto.goldenbeespelling.APPTOS");
			startActivity(iprefs);
			break;
		}
		case R.id.menu_rate_app: {
			// Open the app's market page
			marketURL = getResources().getString(R.string.google_play_link);
			// Amazon builds swap in the Amazon store link. All other builds keep the Google Play
			// link.
			if(getResources().getString(R.string.deployment_market).contentEquals("Amazon"))
				marketURL = getResources().getString(R.string.amazon_link);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL));
			startActivity(intent);
			break;
		}
		}
		// Returns false for every item, including those it handled.
		return false; 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the engine if the TTS check had created one.
		if (myTTS != null) {
			myTTS.shutdown();
		}
	}
	
	//get next word from Wordnik async task
	public class WordnikRandomWord extends AsyncTask<String, Integer, String> {
		
		/**
		 * Both Wordnik tasks share pDialog, which blocks the screen while the request runs.
		 */
		@Override
		protected void onPreExecute() {
			pDialog.setMessage("Fetching info from cloud...");
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... strURL) {
			JSONParser jParser = new JSONParser();
			
			try {
				// Only a JSONException is caught. In that case randWord keeps its previous value,
				// and the board is built from that word.
				JSONObject json = jParser.getJSONFromUrl(strURL[0]);
				randWord = json.getString("word");
				
			} catch (JSONException e) {
			}
			// The result mirrors the randWord field, which onPostExecute reads directly.
			return randWord;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// dismiss loader
			if (pDialog.isShowing())
				pDialog.dismiss();
			
			//display scrambled word
			//lets split the word to print
	        final char[] randWordSplit = randWord.toCharArray();
	        // Builds the same letter and answer rows as setWord does for local words, now that
	        // randWord holds the fetched word.
	        scrambledWord = getScrambled(randWord);
	        
	        //we are creating dynamic layout which can be configurable based on display
	        final LinearLayout llScramble = new LinearLayout (getBaseContext());
	        llScramble.setOrientation(LinearLayout.HORIZONTAL);
	        llScramble.setLayoutParams(new LayoutParams(
	                LayoutParams.FILL_PARENT,
	                LayoutParams.FILL_PARENT));
	        final LinearLayout llAnswer = new LinearLayout (getBaseContext());
	        llAnswer.setOrientation(LinearLayout.HORIZONTAL);
	        llAnswer.setLayoutParams(new LayoutParams(
	                LayoutParams.FILL_PARENT,
	                LayoutParams.FILL_PARENT));
	        
	        //we are using 2 buttons for each letter. One is for letters to be choosed and one is the answer
	        final char[] wordSplit = scrambledWord.toCharArray();
	        final int[] posHolder = new int[wordSplit.length];
	        ansCount = 0;
	        
	        // Ids follow the same scheme as in setWord: letters 0 to n-1, answer slots n to 2n-1.
	        for (int i=0; i < wordSplit.length; i++) {
	        	final Button btForEachLetter = new Button(getBaseContext());
	        	btForEachLetter.setBackgroundResource(R.drawable.box_orange_48);
	            btForEachLetter.setTypeface(null, Typeface.BOLD);
	            btForEachLetter.setTextColor(Color.BLACK);
	            btForEachLetter.setVisibility(View.VISIBLE);
	            btForEachLetter.setText(Character.toString(wordSplit[i]));
	            btForEachLetter.setLayoutParams(new LayoutParams(px, px));
	            btForEachLetter.setId(i);
	            
	            //answer buttons
	            final Button btForAnsweredLetter = new Button(getBaseContext());
	            btForAnsweredLetter.setBackgroundResource(R.drawable.box_yellow_48);
	            btForAnsweredLetter.setTypeface(null, Typeface.BOLD);
	            btForAnsweredLetter.setTextColor(Color.GRAY);
	            btForAnsweredLetter.setVisibility(View.VISIBLE);
	            btForAnsweredLetter.setText("-");
	            btForAnsweredLetter.setLayoutParams(new LayoutParams(px, px));
	            btForAnsweredLetter.setId(wordSplit.length + i);
	            btForAnsweredLetter.setClickable(false);
	            btForAnsweredLetter.setEnabled(false);
	            
	            //on click of letters, this is fired
	            btForEachLetter.setOnClickListener(new OnClickListener() {
	            	@Override
	            	public void onClick(View v) {
	            		// Fills the next slot by id, using the ansCount shared with setWord's
	            		// listeners.
	            		ansBt = (Button) findViewById(wordSplit.length + ansCount);
	            		ansBt.setText(btForEachLetter.getText().toString());
	            		ansBt.setTextColor(Color.BLACK);
	            		ansBt.setClickable(true);
	            		ansBt.setEnabled(true);
	            		
			            btForAnsweredLetter.setTextColor(Color.GRAY);
						btForEachLetter.setClickable(false);
						btForEachLetter.setEnabled(false);
						btForEachLetter.setText("-");
						
						posHolder[ansCount] = btForEachLetter.getId();
						
						// Only the newest filled slot stays enabled, so letters come back in
						// reverse order.
						if (ansCount > 0 ) {
							prevAnsBt = (Button) findViewById(wordSplit.length + ansCount - 1);
							prevAnsBt.setTextColor(Color.GRAY);
							prevAnsBt.setClickable(false);
			            	prevAnsBt.setEnabled(false);
		            	}
						
						if (prefShowHint) {
							//mark the letter red if it does not match the word at this position
							if (!(ansBt.getText().toString().equalsIgnoreCase(Character.toString(randWordSplit[ansCount])))) {
								ansBt.setBackgroundResource(R.drawable.box_red_48);
							}
						}
						
						++ansCount;
						
						//Form user word
						userTypedWord = userTypedWord + ansBt.getText().toString();
						
						//check if answer complete
						if (ansCount == wordSplit.length) {
							// Completion check, case ignored, against the fetched word.
							if ( userTypedWord.equalsIgnoreCase(randWord)) {
								correctWords++;
								tvCorrectWordCount.setText(correctWords + "");
								
								//play sound if enabled
								if (prefCheckSound) {
									MediaPlayer mp= MediaPlayer.create(getBaseContext(), R.raw.clang);
									mp.start();
									mp.setOnCompletionListener(helperFuncs.releaseWhenDone);
								}
								
								//setup button and next word view
								ansBt.setTextColor(Color.GRAY);
								ansBt.setClickable(false);
				            	ansBt.setEnabled(false);
	            				btNextWord.setClickable(true);
	                    		btNextWord.setTextColor(Color.BLACK);
	                    		btGiveUp.setClickable(false);
	                            btGiveUp.setTextColor(Color.GRAY);
	                            
	                            tvWordDetails.setText("");
	                            
	                            //show result
	                    		ivResult.setImageResource(R.drawable.ok_green_72);
	                    		ivResult.setVisibility(View.VISIBLE);
	                    		rlWordDetails.setVisibility(View.VISIBLE);
	                    		
							} else {
								// A wrong full answer leaves the last slot enabled for undo.
								ivWrong.setVisibility(View.VISIBLE);
								ansBt.setTextColor(Color.BLACK);
								ansBt.setClickable(true);
			            		ansBt.setEnabled(true);
							}
		                }
		            }  
	            });
	            
	            //this is fired when clicked on the answer text
	            btForAnsweredLetter.setOnClickListener(new OnClickListener() {
	            	public void onClick(View v) {
	            		ivWrong.setVisibility(View.GONE);
						// Same reverse-order undo as in setWord: step ansCount back, then return
						// the letter to the box recorded in posHolder.
						if (ansCount > 0 ) {
							--ansCount;
							btForAnsweredLetter.setBackgroundResource(R.drawable.box_yellow_48);
							btForAnsweredLetter.setTextColor(Color.BLACK);
							// posHolder holds the id of the box the letter came from, so it goes
							// back to its own place.
							scrBt = (Button) findViewById(posHolder[ansCount]);
							scrBt.setClickable(true);
				            scrBt.setEnabled(true);
							scrBt.setText(btForAnsweredLetter.getText().toString());
							btForAnsweredLetter.setText("-");
							
							btForAnsweredLetter.setTextColor(Color.GRAY);
							btForAnsweredLetter.setClickable(false);
			            	btForAnsweredLetter.setEnabled(false);
							
			            	//Form user word
							userTypedWord = userTypedWord.substring(0, userTypedWord.length()-1);
							
							// The slot before the cleared one becomes the removable one.
							prevAnsBt = (Button) findViewById(wordSplit.length + ansCount - 1);
			            	prevAnsBt.setTextColor(Color.BLACK);
			            	prevAnsBt.setClickable(true);
			            	prevAnsBt.setEnabled(true);
						}
		            }  
		        });
	            
	            //now add to the horizontal view
	          	llScramble.addView(btForEachLetter);
	          	llAnswer.addView(btForAnsweredLetter);
			}
			// Rows are attached only after the fetch, so Give Up pressed before then finds no row.
			hsvScramble.addView(llScramble);
			hsvAnswer.addView(llAnswer);
		}
	}
	
	//Word details from Wordnik async task
	public class WordnikDefinition extends AsyncTask<String, Integer, String> {
		
		/**
		 * Shows the shared progress dialog until the definitions arrive.
		 */
		@Override
		protected void onPreExecute() {
			pDialog.setMessage("Fetching info from cloud...");
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... strURL) {
			JSONParser jParser = new JSONParser();
			// each lookup starts from empty
			defText = "";
			
			try {
				//nothing to look up for an empty word
				if (strURL[0].equals("")) {
					// The result is the empty defText, so the details text is cleared.
					return defText;
				} else {
					// The word is inserted into the URL as it stands, between the two fixed parts.
					JSONArray jDefArray = jParser.getJSONArrayFromUrl(WordnikDefURLPart1 + strURL[0] + WordnikDefURLPart2);
					
					//build a numbered HTML list of the definitions
					if (jDefArray.length() > 0) {
						// For two entries with parts of speech noun and verb, this gives a
						// heading, then "1. (noun) ...<br>" and "2. (verb) ...<br>". An empty
						// array leaves defText empty.
						defText = "<b>Definitions:</b><br>";
						for (int i = 0; i < jDefArray.length(); i++) {
							// Numbering starts at 1 from the zero-based index. Each entry needs
							// both partOfSpeech and text fields, or getString throws.
							defText += (i+1) + ". (" + jDefArray.getJSONObject(i).getString("partOfSpeech") + ") " + jDefArray.getJSONObject(i).getString("text") + "<br>";
						}
					}
				}
			} catch (JSONException e) {
			}
			// After a JSONException midway, the definitions appended before it are kept, because
			// defText is built up in place.
			return defText;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// dismiss loader
			if (pDialog.isShowing())
				pDialog.dismiss();
			//show definitions with html formatting
			tvWordDetails.setText(Html.fromHtml(defText));
			// The attribution logo appears after every lookup, even when no definitions came back.
			ivWordnikLogoForDef.setVisibility(View.VISIBLE);
		}
	}
	
	//Chronometer method
	class ChronometerTime implements OnChronometerTickListener {
		
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			// A formatter with the default locale is created on each tick. The minimum of two
			// integer digits pads values below 10 with a zero.
			NumberFormat form = NumberFormat.getInstance();
			form.setMinimumIntegerDigits(2);
			// format to no fractional digits
			form.setMinimumFractionDigits(0);
			form.setMaximumFractionDigits(0);
			// Elapsed time is measured from the chronometer's base, which start() in onCreate set.
			myElapsedMillis = SystemClock.elapsedRealtime() - varTimer.getBase();
			// For 125,000 ms elapsed, minutes is 125000 / 60000 = 2 by integer division.
			CTminutes = myElapsedMillis/(1000 * 60);
			// Seconds are the remainder within the minute: (125000 % 60000) / 1000 = 5.
			CTsecs = (myElapsedMillis % (1000 * 60)) /1000;
			// The example shows as "02:05". Padding sets a minimum width only, so 100 minutes
			// shows three digits.
			tvTimeCounter.setText(form.format(CTminutes) + ":" + form.format(CTsecs));
		}
    }
}
