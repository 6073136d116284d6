/*
 * Plays the spelling game on the seeded Kindergarten collection (id 2) and checks the Collections
 * menu with its bookmark. play starts SpeakingAndroid and answers the text-to-speech data check
 * that the game launches for a result with a pass. said returns the last text spoken by the newest
 * speech engine, and spell types an answer and submits it. Every test first turns on key_local_tts
 * in the default preferences.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Jobs 2 and 3: the Collections menu and the spelling game on a seeded collection. */
@RunWith(RobolectricTestRunner.class)
public class SpellingGameTest {

	SharedPreferences settings;

	@Before
	public void localVoice() {
		settings = PreferenceManager.getDefaultSharedPreferences(app());
		settings.edit().putBoolean("key_local_tts", true).commit();
	}

	/** Starts the game and hands the text-to-speech data check its result, as the host would. */
	static SpeakingAndroid play(Intent intent) {
		SpeakingAndroid game = start(intent);
		// getNextStartedActivityForResult consumes the queued request, so play works once per
		// game; if the game had not launched the check, the result is null and .intent throws.
		Intent check = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(game).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// Runs the main-looper work left over from delivering the result before the game is used.
		idle();
		return game;
	}

	static String said() {
		List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
		// Throws if nothing has been spoken yet, since get(-1) is out of range on an empty list.
		return spoken.get(spoken.size() - 1);
	}

	static void spell(SpeakingAndroid game, String word) {
		EditText enter = (EditText) game.findViewById(R.id.etEnter);
		enter.setText(word);
		// Submits the typed text through the Done editor action, as the keyboard's Done key would.
		enter.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	static Intent kindergarten() {
		// Collection 2 holds ball, cat, dog and sun; cloud voice is on and cloud definitions are
		// off for this game.
		return new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID").putExtra("CollectionId", 2)
				.putExtra("CollectionName", "Kindergarten Collection").putExtra("CloudVoiceEnabled", 1).putExtra("CloudDefEnabled", 0);
	}

	@Test
	public void sayCheckShowAndDefineWords() {
		// before the host answers the voice check, Speak and Show say nothing
		SpeakingAndroid early = start(kindergarten());
		// These taps come before the voice check is answered and only need to run without
		// throwing.
		click(early, R.id.speak);
		click(early, R.id.showtheword);
		SpeakingAndroid game = play(kindergarten());
		assertEquals("Kindergarten Collection", text(game, R.id.tvWordCollectionName));
		click(game, R.id.btWordDetails);
		// With no word spoken yet, the details panel stays empty.
		assertEquals("", text(game, R.id.tvWordDetails));
		click(game, R.id.speak);
		String word = game.randWord;
		assertTrue(Arrays.asList("ball", "cat", "dog", "sun").contains(word));
		assertEquals(word, said());
		// The total counts words spoken, so the first Speak makes it 1 before any answer.
		assertEquals("1", text(game, R.id.tvTotalWordCount));

		// An upper-case answer still scores as correct, so the check ignores case.
		spell(game, word.toUpperCase());
		assertEquals("Correct!", text(game, R.id.tvResult));
		assertEquals("1", text(game, R.id.tvCorrectWordCount));

		click(game, R.id.speak);
		spell(game, game.randWord + "x");
		assertEquals("Wrong!", text(game, R.id.tvResult));
		// The second Speak drew a new word, so total rises to 2 while the wrong answer leaves
		// correct at 1.
		assertEquals("1", text(game, R.id.tvCorrectWordCount));
		assertEquals("2", text(game, R.id.tvTotalWordCount));

		click(game, R.id.showtheword);
		assertEquals(game.randWord, text(game, R.id.tvCorrectWord));
		// After Show, the last utterance is the word's final letter, for example "t" for "cat".
		assertEquals(game.randWord.substring(game.randWord.length() - 1), said());
		click(game, R.id.btWordDetails);
		// The details must contain the definition stored in the database for the current word.
		assertTrue(text(game, R.id.tvWordDetails).contains(new WordMasterDAL(app()).getWordByName(game.randWord).getWordDefinition()));

		// key_auto_bookmark is not set in this test, so no bookmark is written and CollectionId
		// reads back as the default 0.
		assertEquals(0, app().getSharedPreferences("SpellBookMarks", 0).getInt("CollectionId", 0));
	}

	@Test
	public void gradeButtonStartsTheGameAndResumePicksUpTheBookmark() {
		// Auto-bookmark makes the game save its place, and in-order play makes the spoken words
		// follow words[0], words[1] and so on.
		settings.edit().putBoolean("key_auto_bookmark", true).putBoolean("key_in_order", true).commit();
		WordCollectionMenu menu = start(new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU"));
		// No bookmark exists yet, so Resume cannot be clicked.
		assertFalse(menu.findViewById(R.id.btResume).isClickable());

		// The first collection button opens the game for collection 2, whose words are read below.
		click(menu, R.id.btCollection0);
		SpeakingAndroid game = play(started(menu));
		String[] words = new WordCollectionDAL(app()).getWordsFromCollection(2);
		click(game, R.id.speak);
		assertEquals(words[0], said());
		spell(game, words[0]);
		// a cloud game leaves the bookmark as it was
		spell(play(new Intent("com.zenveto.goldenbeespelling.SPEAKINGANDROID").putExtra("CollectionId", 0)), "word");

		// The game on collection 0 in between did not replace the bookmark, so Resume still
		// carries collection 2.
		Activity back = start(new Intent("com.zenveto.goldenbeespelling.WORDCOLLECTIONMENU"));
		assertTrue(back.findViewById(R.id.btResume).isClickable());
		click(back, R.id.btResume);
		Intent resume = started(back);
		assertEquals(2, resume.getIntExtra("CollectionId", 0));
		game = play(resume);
		// Resuming restores one correct answer out of one word and continues with the second word
		// in order.
		assertEquals("1", text(game, R.id.tvCorrectWordCount));
		assertEquals("1", text(game, R.id.tvTotalWordCount));
		click(game, R.id.speak);
		assertEquals(words[1], said());
	}
}
