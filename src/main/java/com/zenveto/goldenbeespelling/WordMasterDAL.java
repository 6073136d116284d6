/*
 * Reads and writes rows of the word table in the SQLite database that DataBaseHelper prepares,
 * turning each row into a WordMasterBAL whose six columns are always read in the same order: id,
 * text, definition, example, pronunciation, user-added flag. Callers build it with a Context, call
 * createDatabase, and then use the query and write methods, each of which asks mDbHelper for its
 * own handle. addWord and updateWord refuse a word text that another row already holds and report
 * that case as -2. Deleting a word also removes its rows in the word-to-collection link table, and
 * the list methods can filter by collection through that table or by search text.
 */
package com.zenveto.goldenbeespelling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WordMasterDAL  { 

    /**
     * Table with one row per word; the link table and the collection table are named inline in the
     * queries below.
     */
    private static final String TABLE_WORDMASTER = "tbl_wordmaster";

	/**
	 * Column names; every SELECT below lists them in this order, so cursor index 0 is _id and
	 * index 5 is the user-added flag.
	 */
	private static final String KEY_ID = "_id";
	private static final String KEY_WORDTEXT = "wordtext";
	private static final String KEY_WORDDEFINITION = "worddefinition";
	private static final String KEY_WORDEXAMPLE = "wordexample";
    private static final String KEY_WORDPRONUNCIATION = "wordpronunciation";
	private static final String KEY_USERADDEDFLAG = "useraddedflag";

	private SQLiteDatabase mDb;
    /**
     * Helper that creates the database and hands out handles; every query and write in this class
     * goes through it.
     */
    private DataBaseHelper mDbHelper;
    private final Context mContext;

 
    /**
     * Stores the context and builds the helper from it; both activities call createDatabase right
     * after this.
     */
    public WordMasterDAL(Context context) {
       //function that calls when object is created for the class
		
        this.mContext = context;	//assigns the current context(so basically the activity) to mContext which can be passed to any parameter which needs a context
        mDbHelper = new DataBaseHelper(mContext);
    }
 
   //public function to create the database
    public WordMasterDAL createDatabase() throws SQLException {  

    	//to initialize database it calls createDatabase function of the DataBaseHelper class
    	
        try {
            mDbHelper.createDatabase();
        } catch (IOException mIOException) {
            // An IOException from the helper becomes an Error, which catch (Exception) blocks do
            // not catch; the SQLException in the signature is Android's unchecked one.
            throw new Error("UnableToCreateDatabase");
        }
        // Returns this so construction and creation can be chained in one expression.
        return this;		
    }
    
    /**
     * Sets mDb. Every query fetches its own handle from mDbHelper, which reopens it after another
     * method has closed it. A SQLException is rethrown unchanged.
     */
    public WordMasterDAL open() throws SQLException {

        try {					
            // openDatabase runs first and the helper is then closed, so mDb is taken from
            // getReadableDatabase and not from the handle openDatabase used.
            mDbHelper.openDatabase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();			//after db is opened mDb initialized
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return this;
    }
 
    /**
     * WordMasterList calls this after each list load; later queries still get a handle because
     * they ask the helper again.
     */
    public void close() {
 //closes the data base
       mDbHelper.close(); 
	}
    
    /**
     * Inserts a word unless a row with exactly the same text exists. It returns the new row id
     * from insert, -2 for a duplicate, or -1 when insert itself reports failure.
     */
    long addWord(WordMasterBAL wordmasterbal) {

		SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
		
		//first check for duplicates, if a word with same word text exists in table do not add
		Cursor cur= db.rawQuery("select * from "+WordMasterDAL.TABLE_WORDMASTER + " where "+KEY_WORDTEXT+"=?",
				new String[] { wordmasterbal.getWordText() });
		// Both branches assign retval, so -1 reaches the caller only as insert's own failure
		// value.
		long retval = -1;
		if(cur.getCount()>0)
		{
			retval=-2;			
		}
		else
		{
			
			// Every column except _id is written, leaving _id to the database.
			ContentValues values = new ContentValues();
			values.put(KEY_WORDTEXT, wordmasterbal.getWordText()); 
			values.put(KEY_WORDDEFINITION, wordmasterbal.getWordDefinition());
			values.put(KEY_WORDEXAMPLE, wordmasterbal.getWordExample());
			values.put(KEY_WORDPRONUNCIATION, wordmasterbal.getWordPronunciation());
			values.put(KEY_USERADDEDFLAG, wordmasterbal.getUserAddedFlag());
			
			// Inserting Row

			retval = db.insert(WordMasterDAL.TABLE_WORDMASTER, null, values);
		}
		// The cursor and connection are closed on both the duplicate path and the insert path.
		cur.close();
		db.close(); // Closing database connection
	    return retval;
	
    }
    
	
	/**
	 * Looks up the row whose text equals parName and returns its _id, read as a string and parsed
	 * to int; if several rows match, the first the query yields wins.
	 */
	int getWordIdByName(String parName)
    {
		
		SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
            	
            	int wordid=0;
		Cursor cursor = db.query(TABLE_WORDMASTER, new String[] { KEY_ID}, KEY_WORDTEXT + "=?",
            		new String[] {parName}, null, null, null, null);
            if (cursor != null)
            {
                cursor.moveToFirst();
             	wordid=Integer.parseInt(cursor.getString(0));
             	cursor.close();
            }
            	
		return wordid;
    }
	
	/**
	 * Builds a WordMasterBAL from the row with this id; the id is concatenated into the SQL as an
	 * int literal, whereas getWordByName binds its text as a ? argument.
	 */
	WordMasterBAL getWordById(int id)
    {

		SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
		String selectQuery = "SELECT "+KEY_ID+", "+KEY_WORDTEXT+", "+KEY_WORDDEFINITION+", "+KEY_WORDEXAMPLE+", "+KEY_WORDPRONUNCIATION+", "+KEY_USERADDEDFLAG+" FROM "+TABLE_WORDMASTER + " where "+KEY_ID+"="+id;
		Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null)
                cursor.moveToFirst();
            
            WordMasterBAL wordmasterbal = new WordMasterBAL();
            	
             	// _id comes back as text and is parsed, e.g. a stored 42 is read as "42" and set
             	// as 42.
             	wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
             	wordmasterbal.setWordText(cursor.getString(1));
             	wordmasterbal.setWordDefinition(cursor.getString(2));
             	wordmasterbal.setWordExample(cursor.getString(3));
             	wordmasterbal.setWordPronunciation(cursor.getString(4));
             	wordmasterbal.setUserAddedFlag(cursor.getString(5));
             	cursor.close();
             
            return wordmasterbal;
		
    }
	
	/**
	 * Same mapping as getWordById, but the row is chosen by exact word text.
	 */
	WordMasterBAL getWordByName(String parName)
    {

		SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
		String selectQuery = "SELECT "+KEY_ID+", "+KEY_WORDTEXT+", "+KEY_WORDDEFINITION+", "+KEY_WORDEXAMPLE+", "+KEY_WORDPRONUNCIATION+", "+KEY_USERADDEDFLAG+" FROM "+TABLE_WORDMASTER + " where "+KEY_WORDTEXT+"=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] { parName });
            if (cursor != null)
                cursor.moveToFirst();
            
            WordMasterBAL wordmasterbal = new WordMasterBAL();
            	
             	wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
             	wordmasterbal.setWordText(cursor.getString(1));
             	wordmasterbal.setWordDefinition(cursor.getString(2));
             	wordmasterbal.setWordExample(cursor.getString(3));
             	wordmasterbal.setWordPronunciation(cursor.getString(4));
             	wordmasterbal.setUserAddedFlag(cursor.getString(5));
             	cursor.close();
             
            return wordmasterbal;
		
    }
	
	/**
	 * Returns every word sorted by text in a new list; an empty table gives an empty list.
	 */
	public List<WordMasterBAL>getAllWordsList(Context context)
	{
		List<WordMasterBAL> wordmasterballist = new ArrayList<WordMasterBAL>();

		String selectQuery = "SELECT "+KEY_ID+","+KEY_WORDTEXT+","+KEY_WORDDEFINITION+","+KEY_WORDEXAMPLE+","+KEY_WORDPRONUNCIATION+","+KEY_USERADDEDFLAG+" FROM "+WordMasterDAL.TABLE_WORDMASTER +" order by "+ KEY_WORDTEXT;
    	
    	SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
    	Cursor cursor = db.rawQuery(selectQuery, null);
    	
    	// moveToFirst returns false when there are no rows, so the do-while body runs only if at
    	// least one row exists.
    	if (cursor.moveToFirst()) 
    	{
         	do 
         	{
         		
            	WordMasterBAL wordmasterbal = new WordMasterBAL();
            	
             	wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
             	wordmasterbal.setWordText(cursor.getString(1));
             	wordmasterbal.setWordDefinition(cursor.getString(2));
             	wordmasterbal.setWordExample(cursor.getString(3));
             	wordmasterbal.setWordPronunciation(cursor.getString(4));
             	wordmasterbal.setUserAddedFlag(cursor.getString(5));
             				           	
            	 wordmasterballist.add(wordmasterbal);
         	} while (cursor.moveToNext());
    	}
    	cursor.close();
    	
		return wordmasterballist;
	}
	
	/**
	 * Only words linked to this collection in tbl_wordmasterxcollection are returned.
	 * collectionid goes into the SQL as an int literal.
	 */
	public List<WordMasterBAL>getAllWordsList(Context context, int collectionid)
	{
		List<WordMasterBAL> wordmasterballist = new ArrayList<WordMasterBAL>();

		String selectQuery = "SELECT wm."+KEY_ID+", wm."+KEY_WORDTEXT+", wm."+KEY_WORDDEFINITION+", wm."+KEY_WORDEXAMPLE+", wm."+KEY_WORDPRONUNCIATION+", wm."+KEY_USERADDEDFLAG+" FROM "+WordMasterDAL.TABLE_WORDMASTER +" wm ";
		selectQuery=selectQuery+" inner join tbl_wordmasterxcollection wxc on wxc.fk_wordmasterid = wm."+KEY_ID ;		
		// The collection filter sits in the join condition instead of a WHERE; for an inner join
		// both give the same rows.
		selectQuery=selectQuery+" inner join tbl_wordcollectionmaster wcm on wcm._id = wxc.fk_collectionid and wcm._id = "+collectionid ;

		selectQuery=selectQuery+" order by "+KEY_WORDTEXT;
    	
    	SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
    	Cursor cursor = db.rawQuery(selectQuery, null);
    	
    	if (cursor.moveToFirst()) 
    	{
         	do 
         	{
         		
            	WordMasterBAL wordmasterbal = new WordMasterBAL();
            	
             	wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
             	wordmasterbal.setWordText(cursor.getString(1));
             	wordmasterbal.setWordDefinition(cursor.getString(2));
             	wordmasterbal.setWordExample(cursor.getString(3));
             	wordmasterbal.setWordPronunciation(cursor.getString(4));
             	wordmasterbal.setUserAddedFlag(cursor.getString(5));
             				           	
            	 wordmasterballist.add(wordmasterbal);
         	} while (cursor.moveToNext());
    	}
    	cursor.close();
    	
		return wordmasterballist;
	}
	
	/**
	 * Filters by collection and/or a substring of the word text, where collectionid 0 means no
	 * collection filter and an empty parSearch means no text filter; each result also carries its
	 * 1-based position and the search string.
	 */
	public List<WordMasterBAL>getAllWordsList(Context context, int collectionid, String parSearch)
	{
		List<WordMasterBAL> wordList = new ArrayList<WordMasterBAL>();
		String selectQuery = "";	
		selectQuery = "SELECT wm."+KEY_ID+", wm."+KEY_WORDTEXT+", wm."+KEY_WORDDEFINITION+", wm."+KEY_WORDEXAMPLE+", wm."+KEY_WORDPRONUNCIATION+", wm."+KEY_USERADDEDFLAG+" FROM "+WordMasterDAL.TABLE_WORDMASTER +" wm ";

		selectQuery=selectQuery+" inner join tbl_wordmasterxcollection wxc on wxc.fk_wordmasterid = wm."+KEY_ID ;		
		selectQuery=selectQuery+" inner join tbl_wordcollectionmaster wcm on wcm._id = wxc.fk_collectionid ";

		String[] selectArgs = null;
		// Cases: text with id>0 uses both filters; empty text with id>0 uses only the collection;
		// text with id 0 uses only the text; empty text with id 0, or any negative id, adds no
		// WHERE, so every linked word comes back once per link.
		if(!parSearch.equals("")&& collectionid>0)
		{
			selectQuery = selectQuery + " where wxc.fk_collectionid = " + collectionid + " and wm.wordtext like ?" ;
			// The text is wrapped in %, e.g. "ee" becomes "%ee%" and matches "bee" and "seed";
			// SQLite's LIKE ignores ASCII case, and a % or _ in the text acts as a wildcard.
			selectArgs = new String[] { "%" + parSearch + "%" };
		}
		else if(parSearch.equals("") && collectionid>0)
		{
			selectQuery = selectQuery + " where wxc.fk_collectionid = " + collectionid  ;

		}
		
		else if(!parSearch.equals("") && collectionid==0)
		{
			selectQuery = selectQuery + " where wm.wordtext like ?"  ;
			selectArgs = new String[] { "%" + parSearch + "%" };

		}

		
		selectQuery = selectQuery + " order by wm.wordtext";

SQLiteDatabase db= this.mDbHelper.getWritableDatabase();
		Cursor cur=db.rawQuery(selectQuery, selectArgs);
		
		// Positions count from 1 in result order, so the first word gets 1, the second 2.
		int posinlist=1;
        if  (cur.moveToFirst()) 
       	{

        	do 
        	{
        		WordMasterBAL wordmasterbal = new WordMasterBAL();

             	wordmasterbal.setID(Integer.parseInt(cur.getString(0)));
             	wordmasterbal.setWordText(cur.getString(1));
             	wordmasterbal.setWordDefinition(cur.getString(2));
             	wordmasterbal.setWordExample(cur.getString(3));
             	wordmasterbal.setWordPronunciation(cur.getString(4));
             	wordmasterbal.setUserAddedFlag(cur.getString(5));
             	wordmasterbal.setPosInList(posinlist);
             	wordmasterbal.setSearchString(parSearch);
        		posinlist++;
             				           	
            	 wordList.add(wordmasterbal);
        	} while (cur.moveToNext());
       	}
        cur.close();
        
       return wordList;
        
	 
	}
		
	/**
	 * Returns all words, or only those whose text starts with parSearch ignoring case, sorted
	 * without regard to case; each result carries its position and the search text.
	 */
	public List<WordMasterBAL>getAllWordsList(Context context, String parSearch)
	{
		List<WordMasterBAL> wordList = new ArrayList<WordMasterBAL>();
		String selectQuery = "";	
		selectQuery = "SELECT wm."+KEY_ID+", wm."+KEY_WORDTEXT+", wm."+KEY_WORDDEFINITION+", wm."+KEY_WORDEXAMPLE+", wm."+KEY_WORDPRONUNCIATION+", wm."+KEY_USERADDEDFLAG+" FROM "+WordMasterDAL.TABLE_WORDMASTER +" wm ";

		String[] selectArgs = null;
		if(!parSearch.equals(""))
		{
			//match words starting with the search text, ignoring case
			int srchlen=parSearch.length();
			
			// The first srchlen characters of the lowercased word are compared with the lowercased
			// argument, e.g. "Be" has length 2 and matches "bee" and "BEEF" but not "abe"; the
			// length goes in as a literal, the text as a bound ?.
			selectQuery = selectQuery + " where substr(lower(wm.wordtext),1," + srchlen + ")=lower(?)"  ;
			selectArgs = new String[] { parSearch };

		}

		
		// Sorting on lower() puts "apple" before "Banana" regardless of case.
		selectQuery = selectQuery + " order by lower(wm.wordtext)";

SQLiteDatabase db= this.mDbHelper.getWritableDatabase();
		Cursor cur=db.rawQuery(selectQuery, selectArgs);
		
		int posinlist=1;
        if  (cur.moveToFirst()) 
       	{

        	do 
        	{
        		WordMasterBAL wordmasterbal = new WordMasterBAL();

             	wordmasterbal.setID(Integer.parseInt(cur.getString(0)));
             	wordmasterbal.setWordText(cur.getString(1));
             	wordmasterbal.setWordDefinition(cur.getString(2));
             	wordmasterbal.setWordExample(cur.getString(3));
             	wordmasterbal.setWordPronunciation(cur.getString(4));
             	wordmasterbal.setUserAddedFlag(cur.getString(5));
             	wordmasterbal.setPosInList(posinlist);
             	wordmasterbal.setSearchString(parSearch);
        		posinlist++;
             				           	
            	 wordList.add(wordmasterbal);
        	} while (cur.moveToNext());
       	}
        cur.close();
        
       return wordList;
        
	 
	}
	
	/**
	 * Writes all editable columns to the row with the bean's id and returns update's count of
	 * changed rows, or -2 if a different row already uses the new text.
	 */
	public int updateWord(WordMasterBAL wordmasterbal)
    { 
		SQLiteDatabase db = this.mDbHelper.getWritableDatabase();

		//first get the current word text
		String currentWordText="";
		// The row's current text is fetched so the duplicate check can skip it; if the id is not
		// found, the text stays empty.
		String selectQuery="select wordtext from "+WordMasterDAL.TABLE_WORDMASTER + " where _id="+wordmasterbal.getID();
		
		Cursor cur= db.rawQuery(selectQuery,null);

		if(cur.moveToFirst())
		{
			currentWordText=cur.getString(0);
		}
		cur.close();
		
		//check for duplicates, if another word with same word text exists in table do not update
		Cursor cur1= db.rawQuery("select * from "+WordMasterDAL.TABLE_WORDMASTER + " where "+KEY_WORDTEXT+"=? and "+KEY_WORDTEXT+" <> ?",
				new String[] { wordmasterbal.getWordText(), currentWordText });
		int retval =-1;
		// The <> clause excludes rows holding the current text, so saving "bee" unchanged as "bee"
		// finds no duplicate and still updates the other fields.
		if(cur1.getCount()>0)
		{
			retval=-2;			
		}
		else
		{
			
			ContentValues values = new ContentValues();
			values.put(KEY_WORDTEXT, wordmasterbal.getWordText()); 
			values.put(KEY_WORDDEFINITION, wordmasterbal.getWordDefinition());
			values.put(KEY_WORDEXAMPLE, wordmasterbal.getWordExample());
			values.put(KEY_WORDPRONUNCIATION, wordmasterbal.getWordPronunciation());
			values.put(KEY_USERADDEDFLAG, wordmasterbal.getUserAddedFlag());

			// update returns the affected row count: 1 for an existing id, 0 if no row has that
			// id.
			retval= db.update(TABLE_WORDMASTER, values, KEY_ID + " = ?",
            new String[] { String.valueOf(wordmasterbal.getID()) });

		}
		cur1.close();

		return retval;

		
	 }
		
	/**
	 * Deletes the word row, then its collection links; the count returned is the number of links
	 * removed, so a word in no collection returns 0.
	 */
	public int deleteRecord(WordMasterBAL wordmasterbal)
	{
		SQLiteDatabase db = this.mDbHelper.getWritableDatabase();

		db.delete(TABLE_WORDMASTER, KEY_ID + " = ?",
		new String[] { String.valueOf(wordmasterbal.getID()) });
		
		//once the main record is deleted, delete the reference in the xref table
		int retval= db.delete("tbl_wordmasterxcollection", "fk_wordmasterid = ?",
				new String[] { String.valueOf(wordmasterbal.getID()) });
		db.close();
		return retval;
	}

	/**
	 * Deletes the links first, then the word; here the count returned is the number of word rows
	 * removed, 1 or 0.
	 */
	public int deleteRecord(int recid)
	{
		SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
		
		//delete the reference in the xref table first, then the main record
		db.delete("tbl_wordmasterxcollection", "fk_wordmasterid = ?",
		new String[] { String.valueOf(recid) });
		
		int retval= db.delete(TABLE_WORDMASTER, KEY_ID + " = ?",
		new String[] { String.valueOf(recid) });

		db.close();
		return retval;
	}
	
	/**
	 * The returned cursor is left on its first row and is not
	 * closed here, so the caller must close it.
	 */
	public Cursor getAllRecords() {
	    try {
	        String sql = "SELECT * FROM "+TABLE_WORDMASTER;
	        Cursor mCur = mDbHelper.getReadableDatabase().rawQuery(sql, null);
	        if (mCur != null) {
	            // A fresh cursor sits at position -1, so moveToNext lands on the first row; on an
	            // empty table it returns false and leaves the cursor past the end.
	            mCur.moveToNext();
	        }
	        return mCur;
	    } catch (SQLException mSQLException) {

	        throw mSQLException;
	    }
	 }
	 
	 /**
	  * Counts by fetching every row and reading getCount.
	  */
	 public int getWordCount(){
	        String countQuery = "SELECT  * FROM " + TABLE_WORDMASTER;
	        Cursor mCur = mDbHelper.getReadableDatabase().rawQuery(countQuery, null);
	        int recCount=mCur.getCount();
	        mCur.close();

	        return recCount;
	    }
	 
	
}
