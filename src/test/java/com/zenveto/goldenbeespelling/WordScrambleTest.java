/*
 * Drives the Word Scramble menu and game on the seeded words. row takes the first child of a
 * letter container, letters joins that row's button texts, and tap presses the scrambled buttons
 * that spell a word. sorted turns a word into a sorted letter array, so two anagrams compare
 * equal. level1 starts the game directly with lengths 4 to 5.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 8: the Word Scramble menu and the game on the seeded words. */
@RunWith(RobolectricTestRunner.class)
public class WordScrambleTest {

	@Test
	public void levelsStartTheGameWithTheirLengthsAndTheExpiredCloudStartsNothing() {
		WordScrambleMenu menu = start(new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLEMENU"));
		// Each row holds a button id and the minimum and maximum word lengths it must pass, for
		// example Level 2 gives 6 and 8.
		int[][] levels = { { R.id.btLevel1, 4, 5 }, { R.id.btLevel2, 6, 8 }, { R.id.btLevel3, 9, 10 } };
		for (int[] level : levels) {
			click(menu, level[0]);
			Intent game = started(menu);
			assertEquals("com.zenveto.goldenbeespelling.WordScramble", resolve(game));
			assertEquals(level[1], game.getIntExtra("MinWordLength", 0));
			assertEquals(level[2], game.getIntExtra("MaxWordLength", 0));
			WordScramble scramble = start(game);
			// Starting the game with that intent must pick a word whose length falls inside the
			// level's range.
			assertTrue(scramble.randWord.length() >= level[1] && scramble.randWord.length() <= level[2]);
		}
		// Clears the intents queued by the loop so that the later assertNull only sees what the
		// cloud button starts.
		shadowOf(app()).clearNextStartedActivities();
		shadowOf(app()).checkActivities(true);
		click(menu, R.id.btCloud);
		assertTrue(message(dialog()).contains("has expired"));
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	static WordScramble level1() {
		return start(new Intent("com.zenveto.goldenbeespelling.WORDSCRAMBLE")
				.putExtra("LevelName", "Level 1").putExtra("MinWordLength", 4).putExtra("MaxWordLength", 5));
	}

	static ViewGroup row(WordScramble game, int id) {
		// Each letter container holds one layout, and that layout's children are the letter
		// buttons.
		return (ViewGroup) ((ViewGroup) game.findViewById(id)).getChildAt(0);
	}

	static String letters(ViewGroup row) {
		String text = "";
		for (int i = 0; i < row.getChildCount(); i++)
			text += ((Button) row.getChildAt(i)).getText();
		return text;
	}

	static char[] sorted(String s) {
		char[] c = s.toCharArray();
		Arrays.sort(c);
		return c;
	}

	/** Taps the scrambled letters that spell the given word. */
	static void tap(WordScramble game, String word) {
		ViewGroup scrambled = row(game, R.id.hsvScramble);
		for (char c : word.toCharArray()) {
			for (int i = 0; i < scrambled.getChildCount(); i++) {
				Button letter = (Button) scrambled.getChildAt(i);
				// Only enabled buttons can be picked, and the first match is pressed; for a
				// repeated letter the helper relies on a used button being disabled, so the next
				// tap goes to the other copy.
				if (letter.isEnabled() && letter.getText().charAt(0) == c) {
					letter.performClick();
					break;
				}
			}
		}
	}

	@Test
	public void buildUndoAndSolveAWord() {
		WordScramble game = level1();
		// the host shows the window, as a device does
		game.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// Moves the main-looper clock ahead by 5.5 seconds, and the timer shows 00:05, so it
		// displays whole elapsed seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals("00:05", text(game, R.id.tvTimeCounter));
		String word = game.randWord;
		// The scrambled row holds exactly the word's letters, in any order.
		assertArrayEquals(sorted(word), sorted(letters(row(game, R.id.hsvScramble))));
		click(game, R.id.speak);
		// The first Speak only launches the voice-data check; after the check is answered with a
		// pass, the second Speak says the word.
		Intent check = shadowOf(game).getNextStartedActivityForResult().intent;
		shadowOf(game).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		click(game, R.id.speak);
		assertEquals(word, SpellingGameTest.said());

		tap(game, word.substring(0, 2));
		ViewGroup answer = row(game, R.id.hsvAnswer);
		assertEquals(word.substring(0, 2), letters(answer).substring(0, 2));
		// Tapping a filled answer slot takes its letter back and leaves a "-", so with two letters
		// placed, undoing the second leaves only the first.
		answer.getChildAt(1).performClick();
		assertEquals(word.substring(0, 1), letters(answer).replace("-", ""));

		tap(game, word.substring(1));
		// The remaining letters fill the word, which counts as correct, enables Next and shows the
		// word details.
		assertEquals(word, letters(answer));
		assertEquals("1", text(game, R.id.tvCorrectWordCount));
		assertTrue(game.findViewById(R.id.btNextWord).isClickable());
		assertEquals(View.VISIBLE, game.findViewById(R.id.rlWordDetails).getVisibility());

		click(game, R.id.btNextWord);
		assertEquals("2", text(game, R.id.tvTotalWordCount));
		// The new word raises the total to 2, and Next stays disabled until the word is finished.
		assertFalse(game.findViewById(R.id.btNextWord).isClickable());
	}

	@Test
	public void wrongAnswerHintAndGiveUp() {
		// Hints are turned on so that the answer boxes are coloured after a wrong answer.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("key_show_hint", true).commit();
		WordScramble game = level1();
		String word = game.randWord;
		String reversed = new StringBuilder(word).reverse().toString();
		tap(game, reversed);
		ViewGroup answer = row(game, R.id.hsvAnswer);
		assertEquals(View.VISIBLE, game.findViewById(R.id.ivWrong).getVisibility());
		assertEquals("0", text(game, R.id.tvCorrectWordCount));
		for (int i = 0; i < word.length(); i++) {
			int box = shadowOf(answer.getChildAt(i).getBackground()).getCreatedFromResId();
			// Slots where the reversed word matches the real word are yellow and the others red;
			// for "bread", reversed "daerb", only the middle "e" matches.
			assertEquals(reversed.charAt(i) == word.charAt(i) ? R.drawable.box_yellow_48 : R.drawable.box_red_48, box);
		}

		click(game, R.id.btGiveUp);
		// Giving up spells the word out in its own row and enables Next.
		assertEquals(word, letters(row(game, R.id.hsvGiveUp)));
		assertTrue(game.findViewById(R.id.btNextWord).isClickable());
		click(game, R.id.btNextWord);
		click(game, R.id.btGiveUp);
		tap(game, game.randWord);
		// A word finished after giving up does not add to the correct count.
		assertEquals("0", text(game, R.id.tvCorrectWordCount));
	}
}
