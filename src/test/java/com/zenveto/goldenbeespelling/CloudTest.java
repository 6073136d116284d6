/*
 * Robolectric tests that drive the word-of-the-day screen, its home-screen widget, the scramble
 * game and the spelling game against the words standIn serves. The setup starts standIn, makes
 * AsyncTask work run inline on the calling thread, registers a playable 500 ms recording for each
 * of its words and records every MediaPlayer created, so lastPlayed can check the newest one.
 * Screens are reached through intents with Screens.start and driven with click and idle, and the
 * assertions compare shown text and played audio with the entries standIn reports.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.WordnikStandIn;

/** Jobs 4, 5, 6 and the cloud level of 8, against the dictionary stand-in, behind the expiry checks. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

	WordnikStandIn standIn;
	/**
	 * Every MediaPlayer created during a test, in creation order; an empty list means nothing was
	 * played.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void standInAndHostVoice() throws Exception {
		standIn = WordnikStandIn.start();
		// Background work runs synchronously at execute, so results are in place once the main
		// looper has been idled.
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable task) {
				task.run();
			}
		});
		for (WordnikStandIn.Entry entry : standIn.words) {
			// Without registered media info a data source has no known duration; each word gets
			// 500 ms and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(audio(entry.word), new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				// Each player's shadow is kept so its state and data source can be checked after
				// the screen has let go of it.
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
				players.add(shadow);
			}
		});
	}

	static DataSource audio(String word) {
		// The recording URL for a word, in the same form the tests register and compare.
		return DataSource.toDataSource(app(), Uri.parse("http://api.wordnik.com/v4/audio/" + word + ".wav"));
	}

	DataSource lastPlayed() {
		// The newest player must have reached STARTED, not just been created.
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		return player.getDataSource();
	}

	String wordOfTheDay() {
		return standIn.wordOfTheDay().word;
	}

	@Test
	public void wordOfTheDayIsFetchedShownCachedAndSpoken() {
		WordOfTheDay screen = start(new Intent("com.zenveto.goldenbeespelling.WORDOFTHEDAY"));
		idle();
		// Opening the screen must have shown a toast containing "has expired".
		assertTrue(ShadowToast.getTextOfLatestToast().contains("has expired"));
		String word = wordOfTheDay();
		assertEquals(word, text(screen, R.id.tvCorrectWord));
		String details = text(screen, R.id.tvWordDetails);
		// The details list definitions numbered from 1, each with its part of speech in
		// parentheses.
		assertTrue(details, details.startsWith("Definition:\n1. (" + standIn.find(word).partOfSpeech + ") " + standIn.find(word).definitions[0]));
		assertTrue(details.contains("Example:\n1. " + standIn.find(word).example));
		assertTrue(details.contains("Note:\n" + standIn.find(word).note));
		// The fetched word must be stored under WordOfTheDay in the SpellBookMarks preferences.
		assertEquals(word, app().getSharedPreferences("SpellBookMarks", 0).getString("WordOfTheDay", ""));

		click(screen, R.id.speak);
		assertEquals(audio(word), lastPlayed());
		// a recording that cannot be loaded, or a word without one, leaves the screen standing
		ShadowMediaPlayer.addException(audio(word), new IOException("unreachable"));
		click(screen, R.id.speak);
		assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
		// "marble" is one the dictionary lacks; the click only has to return without an error.
		screen.randWord = "marble";
		click(screen, R.id.speak);
	}

	static String wordOn(View widget) {
		return ((android.widget.TextView) widget.findViewById(R.id.tvWordOfTheDay)).getText().toString();
	}

	@Test
	public void everyWidgetShowsTheWordAndOpensWordOfTheDay() throws InterruptedException {
		// Each background task waits on this latch, at most 2 s, before running.
		final CountDownLatch dictionary = new CountDownLatch(1);
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable task) {
				try {
					dictionary.await(2, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				task.run();
			}
		});
		org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
		// Two widgets, so the loop below checks that every instance gets the word.
		int[] ids = widgets.createWidgets(WoDWidProvider.class, R.layout.wid_layout, 2);
		// the update returns while the dictionary is still answering
		assertEquals("", wordOn(widgets.getViewFor(ids[1])));
		dictionary.countDown();
		// Polls up to 200 × 25 ms = 5 s for the second widget to show a word.
		for (int wait = 0; wait < 200 && wordOn(widgets.getViewFor(ids[1])).isEmpty(); wait++)
			Thread.sleep(25);
		for (int id : ids) {
			View widget = widgets.getViewFor(id);
			assertEquals(wordOfTheDay(), wordOn(widget));
			assertTrue(((android.widget.TextView) widget.findViewById(R.id.tvWordDef)).getText().toString().startsWith("1. ("));
		}
		// Clicking a widget's root must start the word-of-the-day screen.
		widgets.getViewFor(ids[0]).findViewById(R.id.Widget).performClick();
		assertEquals(WordOfTheDay.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scrambleCloudLevelAndDetails() {
		WordScramble game = start(new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLE").putExtra("LevelName", "Words from Cloud").putExtra("CloudScramble", 1));
		idle();
		String word = game.randWord;
		assertNotNull(standIn.find(word));
		// A cloud scramble word must have 4 to 7 letters.
		assertTrue(word.length() >= 4 && word.length() <= 7);
		// The scrambled row must hold exactly the word's letters, compared after sorting.
		assertArrayEquals(WordScrambleTest.sorted(word), WordScrambleTest.sorted(WordScrambleTest.letters(WordScrambleTest.row(game, R.id.hsvScramble))));
		WordScrambleTest.tap(game, word);
		click(game, R.id.btWordDetails);
		assertTrue(text(game, R.id.tvWordDetails).startsWith("Definitions:\n1. (" + standIn.find(word).partOfSpeech + ") " + standIn.find(word).definitions[0]));
	}

	@Test
	public void scrambleDetailsOfAWordTheDictionaryLacksStayEmptyAfterOneItKnows() {
		WordScramble game = WordScrambleTest.level1();
		game.randWord = "quiet";
		click(game, R.id.btWordDetails);
		// "quiet" is known, so details appear; the next lookup for "marble" must then clear them
		// to an empty string.
		assertTrue(text(game, R.id.tvWordDetails).startsWith("Definitions:"));
		game.randWord = "marble";
		click(game, R.id.btWordDetails);
		assertEquals("", text(game, R.id.tvWordDetails));
	}

	@Test
	public void spellingGameFromTheCloudWithItsVoiceAndDefinitions() {
		SpeakingAndroid game = SpellingGameTest.play(new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID").putExtra("CollectionId", 0)
				.putExtra("CollectionName", "Cloud").putExtra("CloudVoiceEnabled", 1).putExtra("CloudDefEnabled", 1));
		click(game, R.id.speak);
		String word = game.randWord;
		assertNotNull(word, standIn.find(word));
		saidAndDefinedFromTheCloud(game, word);
	}

	/** The word's cloud voice played, and Details show its cloud definition and example. */
	void saidAndDefinedFromTheCloud(SpeakingAndroid game, String word) {
		assertEquals(audio(word), lastPlayed());
		click(game, R.id.btWordDetails);
		assertTrue(text(game, R.id.tvWordDetails).startsWith("Definition:\n" + standIn.find(word).definitions[0]));
		assertTrue(text(game, R.id.tvWordDetails).contains("Example:\n" + standIn.find(word).example));
	}

	@Test
	public void gradeGameTakesEachWordsVoiceAndDefinitionsFromTheCloud() {
		// In-order play makes the loop below expect the words in the order getWordsFromCollection
		// returns them.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("key_in_order", true).commit();
		WordCollectionMenu menu = start(new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU"));
		// The loop expects this button to open collection 5.
		click(menu, R.id.btCollection3);
		SpeakingAndroid game = SpellingGameTest.play(started(menu));
		for (String word : new WordCollectionDAL(app()).getWordsFromCollection(5)) {
			click(game, R.id.speak);
			saidAndDefinedFromTheCloud(game, word);
		}
	}

	@Test
	public void cloudVoiceFallsBackToTextToSpeechForAWordTheDictionaryLacks() {
		SpeakingAndroid game = SpellingGameTest.play(SpellingGameTest.kindergarten());
		// With a word the dictionary lacks, text-to-speech must say it and no MediaPlayer may be
		// created.
		game.randWord = "marble";
		click(game, R.id.listenagain);
		assertEquals("marble", SpellingGameTest.said());
		assertTrue(players.isEmpty());
	}
}
