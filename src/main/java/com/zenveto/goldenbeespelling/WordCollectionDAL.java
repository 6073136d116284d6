/*
 * Reads and writes word collections in SQLite through a DataBaseHelper: a collection table holding
 * name, author, notes and a user flag, and a link table whose rows each pair a word id with a
 * collection id. Callers run createDatabase first, so the helper can create the database file, and
 * open leaves a readable handle in mDb. Each lookup, list, update and delete method fetches its
 * own handle from the helper rather than using mDb. Adding or updating a collection first checks
 * the name against other rows and returns -2 on a clash. The list methods number their results
 * from 1 and tag each result with the search text.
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

/**
 * Data access for word collections: the collection table and the link table that ties words to
 * collections. Each method takes its handle from the helper, which reopens it after another
 * method has closed it.
 */
public class WordCollectionDAL
{
	
	/**
	 * The one helper every method asks for a handle; built once in the constructor and never
	 * replaced.
	 */
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	 
 	private final Context mContext;
	
	
	
	/**
	 * Table and column names used by the ContentValues and query calls; the raw SQL strings
	 * further down spell the same names out literally, so a rename must touch both.
	 */
	private static final String TABLE_WORDCOLLECTIONMASTER= "tbl_wordcollectionmaster";
	private static final String TABLE_WORDXCOLLECTION= "tbl_wordmasterxcollection";
	
	private static final String KEY_ID = "_id";
	private static final String KEY_WORDCOLLECTIONNAME = "wordcollectionname";
	private static final String KEY_WORDCOLLECTIONAUTHOR = "wordcollectionauthor";
	private static final String KEY_WORDCOLLECTIONNOTES = "wordcollectionnotes";
	private static final String KEY_WORDCOLLECTIONCREATEDATE = "wordcollectioncreatedate";
	/**
	 * Collection column read back in getAllCollectionList, where null or empty text counts as 0.
	 */
	private static final String KEY_USERFLAG = "userflag";
	
	//word x collection table columns
	private static final String KEY_FKWORDMASTERID = "fk_wordmasterid";
	private static final String KEY_FKCOLNID = "fk_collectionid";

	/**
	 * Only builds the helper; no database file is touched until createDatabase or a query runs.
	 */
	public WordCollectionDAL(Context mCtx)
	{
		mContext = mCtx;
		mDbHelper = new DataBaseHelper(mContext);
	}
	
	

	 
    /**
     * Create the database. If it does not exist, copy it from the assets.
     *  
     * @return this instance
     * @throws Error
     *             Database creation failed
     */
    public WordCollectionDAL createDatabase() throws SQLException
    {
        // The helper's IOException is rethrown as an unchecked Error, which a catch of Exception
        // will not stop.
        try
        {
            mDbHelper.createDatabase();
        }
        catch (IOException e)
        {
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }
 
    /**
     * Open the database, so we can query it.
     *
     * @return this instance once the database is opened
     * @throws SQLException
     *             if it could not be opened
     */
    public WordCollectionDAL open() throws SQLException
    {
        try
        {
            // mDb ends up as the readable handle obtained after this open and close.
            mDbHelper.openDatabase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        }
        catch (SQLException mSQLException)
        {
            throw mSQLException;
        }
        return this;
    }
    
 
    
    
    
    
 
    /**
     * Close the database if it was opened.
     */
    public void close()
    {
        // Closes whichever handle the helper holds at the moment; methods called afterwards fetch
        // one again from the helper.
        mDbHelper.close();
    }
	
	
	
	
	/**
	 * Returns the new row id from insert, -2 when a row with exactly this name already exists, or
	 * -1 if insert fails. The create-date column is not written here.
	 */
	long addWordCollection(WordCollectionBAL wordcollectionmasterbal)
	{
		long retval = -1;
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		//check duplicate name in database
		String dpSQL = "select * from tbl_wordcollectionmaster where wordcollectionname=?";
		// String.valueOf turns a null name into the text "null", so the bound argument is never
		// null.
		Cursor cursor = db.rawQuery(dpSQL, new String[] { String.valueOf(wordcollectionmasterbal.getWordCollectionName()) });
		if (cursor.getCount() > 0) 
		{
			//negative result = duplicate name
			retval = -2;
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put(KEY_WORDCOLLECTIONNAME, wordcollectionmasterbal.getWordCollectionName()); 
			values.put(KEY_WORDCOLLECTIONAUTHOR, wordcollectionmasterbal.getWordCollectionAuthor());
			values.put(KEY_WORDCOLLECTIONNOTES, wordcollectionmasterbal.getWordCollectionNotes());
			values.put(KEY_USERFLAG, wordcollectionmasterbal.getUserFlag()); 
			// insert returns the new row id, or -1 if the row could not be written.
			retval = db.insert(TABLE_WORDCOLLECTIONMASTER,null,values);
		}
		cursor.close();
		// The cursor is closed before its handle. The list and lookup methods below leave their
		// handles open.
		db.close(); // Closing database connection
		return retval;
	
	 }
	
	
	
	/**
	 * Links one word to one collection using the word's id and collection id, both taken from the
	 * WordMasterBAL. Nothing here looks for an existing pair first, and insert returns -1 if the
	 * row is refused.
	 */
	long addWordToCollection(WordMasterBAL wordmasterbal)
	{
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FKWORDMASTERID, wordmasterbal.getID()); 
		values.put(KEY_FKCOLNID, wordmasterbal.getCollectionID());
		long retval = db.insert(TABLE_WORDXCOLLECTION,null,values);
		db.close(); // Closing database connection
		return retval;
	
	 }
	
	
	
	
	
	 /**
	  * Reads _id as text and parses it with Integer.parseInt; with several rows of the same name,
	  * the first row the query returns is used. 0 is returned only when the cursor is null.
	  */
	 int getWordCollectionMasterIdByName(String parName)
	 {
		 int templateid=0;
		 SQLiteDatabase db = mDbHelper.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_WORDCOLLECTIONMASTER, new String[] { KEY_ID}, KEY_WORDCOLLECTIONNAME + "=?", new String[] { parName }, null, null, null, null);
		 if (cursor != null)
		 {	
			 cursor.moveToFirst();
			 templateid = Integer.parseInt(cursor.getString(0));
			 cursor.close();
		 }
		 return templateid;
	 }
	 
	 
	 /**
	  * Name, author and notes are preset to empty text, so they stay blank rather than unset if
	  * the cursor is null; otherwise they are filled from the first row whose name matches.
	  */
	 WordCollectionBAL getWordCollectionMasterByName(String parName)
	 {
		
		 WordCollectionBAL wordcollectionbal = new WordCollectionBAL();
		 wordcollectionbal.setWordCollectionName("");
		 wordcollectionbal.setWordCollectionAuthor("");
		 wordcollectionbal.setWordCollectionNotes("");
		 
		 SQLiteDatabase db = mDbHelper.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_WORDCOLLECTIONMASTER, new String[] { KEY_ID,KEY_WORDCOLLECTIONNAME, 
				 KEY_WORDCOLLECTIONAUTHOR, KEY_WORDCOLLECTIONNOTES }, KEY_WORDCOLLECTIONNAME + "=?", new String[] { parName }, 
				 null, null, null, null);
		 if (cursor != null)
		 {	
			 cursor.moveToFirst();
			 wordcollectionbal.setID(Integer.parseInt(cursor.getString(0)));
			 wordcollectionbal.setWordCollectionName(cursor.getString(1));
			 wordcollectionbal.setWordCollectionAuthor(cursor.getString(2));
			 wordcollectionbal.setWordCollectionNotes(cursor.getString(3));
			 cursor.close();
		 }
		 return wordcollectionbal;
	 }
	 
	 
	 
	 /**
	  * Same lookup keyed by _id. Unlike the by-name version, the text fields are not preset, so
	  * they keep whatever a new WordCollectionBAL holds if no row is read.
	  */
	 WordCollectionBAL getWordCollectionById(int recid)
	 {
		
		 WordCollectionBAL wordcollectionbal = new WordCollectionBAL();

		 SQLiteDatabase db = mDbHelper.getReadableDatabase();
		 Cursor cursor = db.query(TABLE_WORDCOLLECTIONMASTER, new String[] { KEY_ID,KEY_WORDCOLLECTIONNAME, 
				 KEY_WORDCOLLECTIONAUTHOR, KEY_WORDCOLLECTIONNOTES }, KEY_ID + "=?", new String[] { String.valueOf(recid) }, 
				 null, null, null, null);
		 if (cursor != null)
		 {	
			 cursor.moveToFirst();
			 wordcollectionbal.setID(Integer.parseInt(cursor.getString(0)));
			 wordcollectionbal.setWordCollectionName(cursor.getString(1));
			 wordcollectionbal.setWordCollectionAuthor(cursor.getString(2));
			 wordcollectionbal.setWordCollectionNotes(cursor.getString(3));
			 cursor.close();
		 }
		 return wordcollectionbal;
	 }
	 
	 
	 
		/**
		 * Lists collections in _id order, optionally filtered by a substring of the name.
		 * parSearch must not be null; an empty string means no filter. Example: "an" becomes the
		 * bound argument "%an%", which matches "Animals" (SQLite LIKE ignores ASCII case) as well
		 * as "Planets".
		 */
		public List<WordCollectionBAL> getAllCollectionList(Context context,String parSearch)
		{
			List<WordCollectionBAL> wordCList = new ArrayList<WordCollectionBAL>();
			// Select All Query
			int posinlist = 1;
			String selectQuery = "SELECT _id, wordcollectionname, wordcollectionauthor, wordcollectionnotes, createdate, userflag, cloudvoiceenabled, clouddefenabled FROM tbl_wordcollectionmaster ";
			String[] selectionArgs = null;
			if(!parSearch.equals(""))
			{
				selectQuery += " where wordcollectionname like ?";
				// The % wildcards are inside the bound value, so the search text is never spliced
				// into the SQL.
				selectionArgs = new String[] { "%" + parSearch + "%" };
			}
			selectQuery += " order by _id";
	 
	 
			// A writable handle is fetched even though this method only reads.
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
			Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
			
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				do
				{
					
					WordCollectionBAL wordcollectionbal = new WordCollectionBAL();
					
					wordcollectionbal.setID(Integer.parseInt(cursor.getString(0)));
					wordcollectionbal.setWordCollectionName(cursor.getString(1));
					wordcollectionbal.setWordCollectionAuthor(cursor.getString(2));
					wordcollectionbal.setWordCollectionNotes(cursor.getString(3));
					wordcollectionbal.setCreateDate(cursor.getString(4));
					
					// A null or empty user flag becomes 0; any other value must be integer text,
					// or parseInt throws.
					if (cursor.getString(5)==null )
					{
						wordcollectionbal.setUserFlag(0);	
					}
					else if (cursor.getString(5).toString().equals(""))
					{
						wordcollectionbal.setUserFlag(0);	
					}
					else
					{
						wordcollectionbal.setUserFlag(Integer.parseInt(cursor.getString(5)));
					}
					
					// The cloud columns are parsed with no null check, so every row must hold
					// integer text in both.
					wordcollectionbal.setCloudVoiceEnabled(Integer.parseInt(cursor.getString(6)));
					wordcollectionbal.setCloudDefEnabled(Integer.parseInt(cursor.getString(7)));
					// Positions follow query order starting at 1; the third row returned gets 3.
					wordcollectionbal.setPosInList(posinlist);
					wordcollectionbal.setSearchString(parSearch);
					posinlist += 1;
				// Adding to list
					wordCList.add(wordcollectionbal);
				} while (cursor.moveToNext()); 
			}
			cursor.close();
			 
			// return collection list
			return wordCList;
		}
		
		
		
		/**
		 * Words linked to collection masterid, sorted by text. With a non-empty parSearch, only
		 * words starting with it are kept. Example: "ca" gives substr(wordtext,1,2)=? bound to
		 * "ca", which matches "cat" but not "scab". Unlike LIKE, this test is case-sensitive.
		 */
		public List<WordMasterBAL> getAllWordsOfCollection(Context context, int masterid,String parSearch)
		{
			List<WordMasterBAL> templateList = new ArrayList<WordMasterBAL>();
			// Select All Query
			int posinlist = 1;
			String selectQuery = 	"select _id, wordtext from tbl_wordmaster where _id in  (select fk_wordmasterid from tbl_wordmasterxcollection" +
					" where fk_collectionid="+masterid+")";
			String[] selectionArgs = null;
			
			if(!parSearch.equals(""))
			{
				int srchlen = parSearch.length();
				// The prefix length is spliced into the SQL as a number, while the prefix itself
				// stays a bound parameter.
				selectQuery += " and substr(wordtext,1," + srchlen + ")=?";
				selectionArgs = new String[] { parSearch };
			}
	
			selectQuery += " order by wordtext";
			
			
	 
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
	 
	 
			Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
	 
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				do {
					
					WordMasterBAL wordmasterbal = new WordMasterBAL();
					
					wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
					wordmasterbal.setWordText(cursor.getString(1));
					// The collection id is set from the argument, not read from the link table.
					wordmasterbal.setCollectionID(masterid);
					wordmasterbal.setPosInList(posinlist);
					wordmasterbal.setSearchString(parSearch);
					posinlist += 1;
				// Adding to list
					templateList.add(wordmasterbal);
				} while (cursor.moveToNext());
			}
			cursor.close();
	 
			// return template list
			return templateList;
		}
		
		
		
		/**
		 * The inverse of getAllWordsOfCollection: words with no link row to masterid, with the
		 * same prefix filter and order. The returned objects still carry masterid as their
		 * collection id, even though they are not linked to it yet.
		 */
		public List<WordMasterBAL> getWordsNotInCollection(Context context, int masterid,String parSearch)
		{
			
			List<WordMasterBAL> templateList = new ArrayList<WordMasterBAL>();
			// Select All Query
			int posinlist = 1;
			String selectQuery = 	"SELECT _id, wordtext  FROM tbl_wordmaster where _id not in  (select fk_wordmasterid from tbl_wordmasterxcollection " +
					" where fk_collectionid= "+ masterid + ")";
			String[] selectionArgs = null;
			
			if(!parSearch.equals(""))
			{
				int srchlen = parSearch.length();
				selectQuery += " and substr(wordtext,1," + srchlen + ")=?";
				selectionArgs = new String[] { parSearch };
			}
			
			selectQuery += " order by wordtext";
			
			
	 
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
	 
	 
			Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
	 
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				do {
					
					WordMasterBAL wordmasterbal = new WordMasterBAL();
					
					wordmasterbal.setID(Integer.parseInt(cursor.getString(0)));
					wordmasterbal.setWordText(cursor.getString(1));
					wordmasterbal.setCollectionID(masterid);
					wordmasterbal.setPosInList(posinlist);
					wordmasterbal.setSearchString(parSearch);
					posinlist += 1;
				// Adding to list
					templateList.add(wordmasterbal);
				} while (cursor.moveToNext());
			}
			cursor.close();
	 
			// return template list
			return templateList;
		}
		
		
		
		
		public String [] getCollectionNames()
		{
			// names of collections that contain at least one word
			String selectQuery = "select cm.wordcollectionname " +
					"from tbl_wordcollectionmaster cm " +
					"where (select count(fk_collectionid) from tbl_wordmasterxcollection where fk_collectionid = cm._id) <> 0 order by cm._id";
		
			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			
			
			Cursor cursor = db.rawQuery(selectQuery, null);
			// The array is sized from the row count before the loop. When there are no rows,
			// moveToFirst fails and an empty array is returned.
			String[] collectionNames = new String[cursor.getCount()];
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				for (int i=0;i<cursor.getCount();i++)
				{
					collectionNames[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
			cursor.close();
	 
			return collectionNames;
		}
		
		
		
		public String [] getCollectionIds()
		{
			// ids of collections that contain at least one word
			String selectQuery = "select cm._id " +
					"from tbl_wordcollectionmaster cm " +
					"where (select count(fk_collectionid) from tbl_wordmasterxcollection where fk_collectionid = cm._id) <> 0 order by cm._id";
		
			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			
			
			Cursor cursor = db.rawQuery(selectQuery, null);
			String[] collectionIds = new String[cursor.getCount()];
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				for (int i=0;i<cursor.getCount();i++)
				{
					collectionIds[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
			cursor.close();
	 
			return collectionIds;
		}
		
		
		/**
		 * colnid is concatenated as a number. There is no ORDER BY, so the words come back in
		 * whatever order SQLite produces.
		 */
		public String [] getWordsFromCollection(int colnid)
		{
			String selectQuery = "select wordtext from tbl_wordmaster where _id in " +
								" (select fk_wordmasterid from tbl_wordmasterxcollection where fk_collectionid="+colnid+")";  

			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			String[] wordsInCollection = new String[cursor.getCount()];
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				for (int i=0;i<cursor.getCount();i++)
				{
					wordsInCollection[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
			cursor.close();
	 
			return wordsInCollection;
		}
		
		
		
		/**
		 * Example: (3, 0) keeps words of length 3 or more, and (3, 8) keeps lengths 3 through 8. A
		 * negative value is taken as a real bound, because only 0 selects the no-limit branch.
		 */
		public String [] getAllWords(int minlength, int maxlength)
		{
			// a length of 0 means no limit on that side
			String selectQuery = "";
			if(minlength == 0 && maxlength == 0)
			{
				selectQuery = "select wordtext from tbl_wordmaster" ;
			}
			else if(minlength == 0 && maxlength != 0)
			{
				selectQuery = "select wordtext from tbl_wordmaster where length(wordtext)<=" + maxlength ;
			}
			else if(minlength != 0 && maxlength == 0)
			{
				selectQuery = "select wordtext from tbl_wordmaster where length(wordtext)>=" + minlength ;
			}
			else
			{
				selectQuery = "select wordtext from tbl_wordmaster where length(wordtext)>=" + minlength 
							+ " and length(wordtext)<=" + maxlength;
			}

			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			String[] wordsInCollection = new String[cursor.getCount()];
			// looping through all rows and adding to list
			if (cursor.moveToFirst())
			{
				for (int i=0;i<cursor.getCount();i++)
				{
					wordsInCollection[i] = cursor.getString(0);
					cursor.moveToNext();
				}
			}
			cursor.close();
	 
			return wordsInCollection;
		}
		
		
		
		/**
		 * Updates the row by id. It first reads the row's current name, then looks for rows with
		 * the requested name, excluding that current name, so a row can keep its own name.
		 * Example: saving "Fruit" as "Fruit" excludes every "Fruit" row and the update runs.
		 * Saving as "Birds" while a "Birds" row exists returns -2. Otherwise it returns update's
		 * count of changed rows, which is 0 if no row has that id.
		 */
		public int updateWordCollection(WordCollectionBAL wordcollectionmasterbal)
		{
			int retval = -1;
			
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
			String currentWordText = "";
			String dpSQL = "select wordcollectionname from tbl_wordcollectionmaster where _id="+ wordcollectionmasterbal.getID();
			Cursor cursor = db.rawQuery(dpSQL,null);
			
			// If no row has this id, currentWordText stays empty and the duplicate check excludes
			// only empty names.
			if (cursor.moveToFirst())
			{
				currentWordText =  cursor.getString(0);
			}
			cursor.close();

			//check duplicate name
			dpSQL = "select * from tbl_wordcollectionmaster where wordcollectionname=?" 
					+ " and wordcollectionname <> ?";
			cursor = db.rawQuery(dpSQL, new String[] { String.valueOf(wordcollectionmasterbal.getWordCollectionName()),
					String.valueOf(currentWordText) });
			if (cursor.getCount() > 0) 
			{
				//-2 = duplicate name
				retval = -2;
			}
			else
			{
				ContentValues values = new ContentValues();
				values.put(KEY_WORDCOLLECTIONNAME, wordcollectionmasterbal.getWordCollectionName()); 
				values.put(KEY_WORDCOLLECTIONAUTHOR, wordcollectionmasterbal.getWordCollectionAuthor());
				values.put(KEY_WORDCOLLECTIONNOTES, wordcollectionmasterbal.getWordCollectionNotes());
				values.put(KEY_USERFLAG, wordcollectionmasterbal.getUserFlag());
				retval = db.update(TABLE_WORDCOLLECTIONMASTER,		
										values, 
										KEY_ID + " = ?",
				           		     new String[] { String.valueOf(wordcollectionmasterbal.getID())}); 
			}
			cursor.close();
			return retval;
		}
		
		
		/**
		 * Deletes the collection row with this id and returns how many rows went. Link rows in the
		 * word-collection table are not touched by this method.
		 */
		public int deleteRecord(WordCollectionBAL wordcollectionmasterbal)
		{
			
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			int retval = 0;
			
			// delete row
			retval = db.delete(TABLE_WORDCOLLECTIONMASTER, KEY_ID + " = ?",
	            		     new String[] { String.valueOf(wordcollectionmasterbal.getID()) });
			db.close();	
			return retval;
		}
		
		
		/**
		 * Same delete keyed by a bare id.
		 */
		public int deleteRecord(int recid)
		{
			
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			int retval = 0;
			
			// delete row
			retval = db.delete(TABLE_WORDCOLLECTIONMASTER, KEY_ID + " = ?",
	            		     new String[] { String.valueOf(recid) });
			db.close();	
			return retval;
		}
		
		
		
		/**
		 * Removes only the link rows that match both the word id and the collection id, so the
		 * word stays in the word table and in other collections. The count returned can exceed 1
		 * if the same pair was inserted more than once.
		 */
		public int deleteWordFromCollection(int fkwordid, int fkcolnid)
		{
			
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			int retval = 0;
			
			// delete row
			retval = db.delete(TABLE_WORDXCOLLECTION, KEY_FKWORDMASTERID + " = ? and "+KEY_FKCOLNID+" = ?",
	            		     new String[] { String.valueOf(fkwordid),String.valueOf(fkcolnid) });
			db.close();	
			return retval;
		}
	 

	/********************************************************************
	Get all word collection records in a Cursor
	 ********************************************************************/
	public Cursor  getAllRecords()
  	{
		try
			{
		        String sql ="SELECT * FROM " + TABLE_WORDCOLLECTIONMASTER;
		        
 
			
		        Cursor mCur = mDbHelper.getReadableDatabase().rawQuery(sql, null);
		        if (mCur!=null) 
			      {
		        	// moveToNext on a fresh cursor lands on the first row, so the caller gets the
		        	// cursor already on row one, still open, and must close it.
		        	mCur.moveToNext();
		        }
		        return mCur;
			}
		catch (SQLException mSQLException)
	        {
			throw mSQLException;
        }
	}
	
	
	/**
	 * Counts collections by loading every row and taking the cursor's row count.
	 */
	public int  getWordCollectionRecordCount()
 	{	
       String countQuery = "SELECT * FROM " + TABLE_WORDCOLLECTIONMASTER;
       Cursor mCur = mDbHelper.getReadableDatabase().rawQuery(countQuery, null);
       int recCount = mCur.getCount();
       mCur.close();
       return recCount;
	 }
	
	

	/**
	 * Number of words linked to masterid. getCollectionNames applies the same count inside SQL to
	 * skip collections with none.
	 */
	public int  getWordXCollectionCount(int masterid)
 	{	
       String countQuery = "SELECT * FROM " + TABLE_WORDXCOLLECTION +
    		   				" where "+ KEY_FKCOLNID + "="+ masterid;
       Cursor mCur = mDbHelper.getReadableDatabase().rawQuery(countQuery, null);
       int recCount = mCur.getCount();
       mCur.close();
       return recCount;
	}
	


}
