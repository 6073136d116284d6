package com.zenveto.goldenbeespelling;

/**
 * Data holder for one word collection, plus fields used only by the list: the search string and
 * the position in the list.
 */
public class WordCollectionBAL {
	
	/**
	 * The flags start at 0. The list adapter hides edit and delete for user flag 0, so a new
	 * object shows as read-only until setUserFlag is called.
	 */
	int _id, _posinlist, _userflag = 0, _clouddefenabled = 0, _cloudvoiceenabled = 0;
	/**
	 * The strings start as null. The list adapter reads the name and the search string without
	 * null checks, so both must be set before the object is displayed.
	 */
	String _wordcollectionname, _wordcollectionauthor, _wordcollectionnotes, _parSearch, _createdate;
	
	public WordCollectionBAL(){
		
	}
	
	//get ID
	public int getID(){
		return this._id;
	}
	 
	//set ID
	public void setID(int id){
		this._id = id;
	}
	
	//get collection name
	public String getWordCollectionName(){
		return this._wordcollectionname;
	}
	 
	//set collection name
	public void setWordCollectionName(String wordcollectionname){
		this._wordcollectionname = wordcollectionname;
	}
	
	//get creation date
	public String getCreateDate(){
		return this._createdate;
	}
	 
	//set creation date
	public void setCreateDate(String createdate){
		this._createdate = createdate;
	}
	
	//get author
	public String getWordCollectionAuthor(){
		return this._wordcollectionauthor;
	}
	 
	//set author
	public void setWordCollectionAuthor(String wordcollectionauthor){
		this._wordcollectionauthor = wordcollectionauthor;
	}
	
	//get notes
	public String getWordCollectionNotes(){
		return this._wordcollectionnotes;
	}
	 
	//set notes
	public void setWordCollectionNotes(String wordcollectionnotes){
		this._wordcollectionnotes = wordcollectionnotes;
	}
	
	//get user flag
	public int getUserFlag(){
		return this._userflag;
	}
	 
	//set user flag
	public void setUserFlag(int userflag){
		this._userflag = userflag;
	}
	
	//get cloudvoice enabled
	public int getCloudVoiceEnabled(){
		return this._cloudvoiceenabled;
	}
	 
	//set cloudvoice enabled
	public void setCloudVoiceEnabled(int cloudvoiceenabled){
		this._cloudvoiceenabled = cloudvoiceenabled;
	}
	
	//get clouddef enabled
	public int getCloudDefEnabled(){
		return this._clouddefenabled;
	}
	 
	//set clouddef enabled
	public void setCloudDefEnabled(int clouddefenabled){
		this._clouddefenabled = clouddefenabled;
	}
	
	
	//get position in List - for adapter use
	public int getPosInList(){
		return this._posinlist;
	}
	 
	//set postion in List - for adapter use
	public void setPosInList(int posinlist){
		this._posinlist = posinlist;
	}
	
	//get search string parameter
	public String getSearchString(){
		return this._parSearch;
	}
	 
	//set search string parameter
	public void setSearchString(String parSearch){
		this._parSearch = parSearch;
	}
	

}
