/*
 * Holds one word's own fields, plus values that lists and collections attach to it, as plain
 * getters and setters with no checks and no defaults beyond Java's.
 */
package com.zenveto.goldenbeespelling;

public class WordMasterBAL {
    /**
     * The adapter shows this id as row text and parses it back to pass to
     * WordMasterDAL.deleteRecord.
     */
    int _id;
	String _useraddedflag;
	String _wordtext;
	String _worddefinition;
    String _wordexample;
	String _pronunciation;
	int _posinlist;
	/**
	 * The adapter highlights the first case-insensitive match of this string in _wordtext, so any
	 * item it shows needs this set before the row is drawn.
	 */
	String _parSearch;
	String _wordcollectionname;
	/**
	 * _fkcollectionid and _wordxcolnid are ints and so read as 0 until they are set.
	 */
	int _fkcollectionid;
	int _wordxcolnid;
	
	
	//-- Fields and Methods defined for Wordmaster-----//
	public int getID(){
	      return this._id;
	      }

	public void setID(int id){
	      this._id = id;
	     }

	public String getUserAddedFlag(){
	      return this._useraddedflag;
	      }

	public void setUserAddedFlag(String useraddedflag){
	      this._useraddedflag = useraddedflag;
	    }

    public String getWordText(){
      return this._wordtext;
      }

    public void setWordText(String wordtext){
      this._wordtext = wordtext;
    }

  public String getWordDefinition(){
      return this._worddefinition;
    }

    public void setWordDefinition(String def){
      this._worddefinition = def;
    }
    public String getWordExample(){
        return this._wordexample;
    }

    public void setWordExample(String example){
        this._wordexample = example;
    }

    public String getWordPronunciation(){
        return this._pronunciation;
    }

    public void setWordPronunciation(String pronuncation){
        this._pronunciation = pronuncation;
  }

  public int getPosInList(){
        return this._posinlist;
     }

  public void setPosInList(int posinlist){
        this._posinlist = posinlist;
    }

    public String getSearchString(){
        return this._parSearch;
    }

   public void setSearchString(String parSearch){
        this._parSearch = parSearch;
 }

   public int getCollectionID() {return _fkcollectionid;}
   public void setCollectionID(int fkcollectionid){this._fkcollectionid=fkcollectionid;}

	public int getWordXColnID() {return _wordxcolnid;}
	public void setWordXColnID(int wordxcolnid){this._wordxcolnid=wordxcolnid;}
	
	public String getCollectionName() {return _wordcollectionname;}
	public void setCollectionName(String wordcollectionname){this._wordcollectionname=wordcollectionname;}
}
