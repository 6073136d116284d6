/*
 * Tests the list screens for words, for collections and for one collection's words, on the seeded
 * database of 40 words and 12 collections. row builds one list row from the adapter, and rows
 * reads a text view from every row. Each add, edit or delete starts the form from the intent the
 * list started, saves through btSave, then starts a new list to see the stored result. confirm
 * presses the positive button of the newest dialog and runs pending looper work.
 */
package com.zenveto.goldenbeespelling;

import static com.zenveto.goldenbeespelling.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10 and 11: words, collections and a collection's words, on the seeded database. */
@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

	@Before
	public void resolveLikeADevice() {
		// Every intent started in these tests must resolve through the manifest.
		shadowOf(app()).checkActivities(true);
	}

	static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.contentlist);
		// A new row view is built for the position without a recycled view, so taps on its buttons
		// act on that position's item.
		return list.getAdapter().getView(position, null, list);
	}

	static List<String> rows(Activity screen) {
		// Word rows keep their text in tvWordText, and collection rows use tvWordCText through the
		// two-argument form.
		return rows(screen, R.id.tvWordText);
	}

	static List<String> rows(Activity screen, int textId) {
		ListView list = (ListView) screen.findViewById(R.id.contentlist);
		String[] words = new String[list.getAdapter().getCount()];
		for (int i = 0; i < words.length; i++)
			words[i] = ((TextView) row(screen, i).findViewById(textId)).getText().toString();
		return Arrays.asList(words);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void save(Activity form, String name) {
		type(form, R.id.etItemName, name);
		click(form, R.id.btSave);
	}

	static void confirm() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work posted by the confirmation before the test asserts anything.
		idle();
	}

	@Test
	public void wordsListSearchAddEditDelete() {
		WordMasterList list = start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST"));
		assertEquals("Records: 40", text(list, R.id.textcount));
		type(list, R.id.etFind, "CON");
		// The filter ignores case ("CON" finds conscience and conscientious), and the record count
		// follows the filter.
		assertEquals("Records: 2", text(list, R.id.textcount));
		assertEquals(Arrays.asList("conscience", "conscientious"), rows(list));

		click(list, R.id.btadd);
		Activity add = start(started(list));
		// A name made only of spaces is rejected as empty, so the name is trimmed before the
		// check.
		save(add, "   ");
		assertEquals("Word cannot be empty.", ShadowToast.getTextOfLatestToast());
		save(add, "cat");
		assertEquals("Duplicate word! Enter a different word.", ShadowToast.getTextOfLatestToast());
		// A rejected duplicate keeps the form open for another try.
		assertFalse(add.isFinishing());
		type(add, R.id.etDefinition, "A wild horse's stripes.");
		save(add, "zebra");
		// A valid new word closes the form after saving.
		assertTrue(add.isFinishing());

		// A fresh list is started because the earlier one is not reloaded by the test.
		list = start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST"));
		type(list, R.id.etFind, "zeb");
		row(list, 0).findViewById(R.id.btEdit).performClick();
		Activity edit = start(started(list));
		assertEquals("A wild horse's stripes.", text(edit, R.id.etDefinition));
		save(edit, "zebras");
		assertEquals("Word updated.", ShadowToast.getTextOfLatestToast());

		list = start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST"));
		type(list, R.id.etFind, "dog");
		row(list, 0).findViewById(R.id.btEdit).performClick();
		edit = start(started(list));
		type(edit, R.id.etDefinition, "A pet that barks.");
		save(edit, "dog");
		WordMasterBAL dog = new WordMasterDAL(app()).getWordByName("dog");
		assertEquals("A pet that barks.", dog.getWordDefinition());
		// Editing a seeded word's definition leaves its empty pronunciation and its user-added
		// flag of "0" as they were.
		assertEquals("", dog.getWordPronunciation());
		assertEquals("0", dog.getUserAddedFlag());

		list = start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST"));
		type(list, R.id.etFind, "cat");
		row(list, 0).findViewById(R.id.btDelete).performClick();
		confirm();
		assertEquals("Word deleted!", ShadowToast.getTextOfLatestToast());
		// After the delete, the list restarts itself by starting a new WordMasterList.
		assertEquals("com.zenveto.goldenbeespelling.WordMasterList", resolve(started(list)));
		list = start(new Intent("com.zenveto.spellinggame.WORDMASTERLIST"));
		// The count is back at 40: 40 plus zebra(s) minus cat.
		assertEquals("Records: 40", text(list, R.id.textcount));
		assertTrue(rows(list).contains("zebras"));
		assertFalse(rows(list).contains("cat"));
		// Deleting a word also removes it from collection 2.
		assertFalse(Arrays.asList(new WordCollectionDAL(app()).getWordsFromCollection(2)).contains("cat"));

		// This data-access object is opened before the write, unlike the unopened instances used
		// for the reads above.
		WordMasterDAL words = new WordMasterDAL(app()).open();
		WordMasterBAL owl = new WordMasterBAL();
		owl.setWordText("owl");
		words.addWord(owl);
		// 41 is the 40 remaining words plus owl.
		assertEquals(41, words.getWordCount());
	}

	@Test
	public void collectionsListSearchAddEditDelete() {
		WordCollectionList list = start(new Intent("com.zenveto.spellinggame.WORDCOLLECTIONLIST"));
		assertEquals("Records: 12", text(list, R.id.textcount));
		View builtIn = row(list, 0);
		// The first row is a built-in collection, so its edit and delete buttons are hidden.
		assertEquals(View.GONE, builtIn.findViewById(R.id.btEdit).getVisibility());
		assertEquals(View.GONE, builtIn.findViewById(R.id.btDelete).getVisibility());
		type(list, R.id.etFind, "grade");
		// Ten collections match "grade".
		assertEquals("Records: 10", text(list, R.id.textcount));

		click(list, R.id.btadd);
		Activity add = start(started(list));
		save(add, " ");
		assertEquals("Collection name cannot be empty.", ShadowToast.getTextOfLatestToast());
		save(add, "Kindergarten Collection");
		assertEquals("Duplicate collection name! Enter a different name.", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		save(add, "Tom's Animals");
		assertEquals("New collection added.", ShadowToast.getTextOfLatestToast());

		list = start(new Intent("com.zenveto.spellinggame.WORDCOLLECTIONLIST"));
		type(list, R.id.etFind, "Tom's");
		// A name with an apostrophe is stored and found again by search.
		assertEquals(Arrays.asList("Tom's Animals"), rows(list, R.id.tvWordCText));
		View mine = row(list, 0);
		// A collection the user added shows its edit button, unlike the built-in rows.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btEdit).getVisibility());
		mine.findViewById(R.id.btEdit).performClick();
		Activity edit = start(started(list));
		assertEquals("Tom's Animals", text(edit, R.id.etItemName));
		save(edit, "Tom's Farm Animals");
		assertEquals("Collection updated.", ShadowToast.getTextOfLatestToast());

		list = start(new Intent("com.zenveto.spellinggame.WORDCOLLECTIONLIST"));
		type(list, R.id.etFind, "Farm");
		assertEquals(Arrays.asList("Tom's Farm Animals"), rows(list, R.id.tvWordCText));
		row(list, 0).findViewById(R.id.btDelete).performClick();
		confirm();
		assertEquals("Collection deleted!", ShadowToast.getTextOfLatestToast());
		list = start(new Intent("com.zenveto.spellinggame.WORDCOLLECTIONLIST"));
		// Back at 12: one collection was added, renamed and then deleted.
		assertEquals("Records: 12", text(list, R.id.textcount));

		WordCollectionDAL collections = new WordCollectionDAL(app()).open();
		WordCollectionBAL birds = new WordCollectionBAL();
		birds.setWordCollectionName("Birds");
		collections.addWordCollection(birds);
		// 13 is the 12 seeded collections plus Birds.
		assertEquals(13, collections.getWordCollectionRecordCount());
	}

	@Test
	public void aCollectionsWordsListAddRemove() {
		Intent kindergarten = new Intent("com.zenveto.spellinggame.WORDCOLNCHILDLIST")
				.putExtra("CollectionId", 2).putExtra("CollectionName", "Kindergarten Collection");
		WordColnChildList words = start(kindergarten);
		assertEquals(Arrays.asList("ball", "cat", "dog", "sun"), rows(words));
		List<String> linked = new ArrayList<String>();
		for (WordMasterBAL word : new WordMasterDAL(app()).getAllWordsList(app(), 2))
			linked.add(word.getWordText());
		// The screen lists the collection's words in the same order as getAllWordsList for
		// collection 2.
		assertEquals(rows(words), linked);

		click(words, R.id.btadd);
		Activity add = start(started(words));
		assertEquals("Kindergarten Collection", text(add, R.id.tvColnName));
		// The add screen offers 36 words: the 40 in the database minus the 4 already in the
		// collection.
		assertEquals("Records: 36", text(add, R.id.textcount));
		type(add, R.id.etFind, "tree");
		row(add, 0).findViewById(R.id.btAddItem).performClick();
		// Tapping a row's add button links the word and closes the screen.
		assertTrue(add.isFinishing());

		words = start(kindergarten);
		// The added word appears at the end of the list.
		assertEquals(Arrays.asList("ball", "cat", "dog", "sun", "tree"), rows(words));
		row(words, 0).findViewById(R.id.btDelete).performClick();
		confirm();
		assertEquals("Word removed!", ShadowToast.getTextOfLatestToast());
		// Removing the first row (ball) restarts the screen, and the new list no longer has it.
		assertEquals(Arrays.asList("cat", "dog", "sun", "tree"), rows(start(started(words))));
	}
}
