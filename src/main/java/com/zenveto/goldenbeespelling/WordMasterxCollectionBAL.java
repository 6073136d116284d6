/*
 * Plain holder for a word as it appears in a collection: its id, the id of the collection it
 * belongs to, and its text, definition and example, each read and written through a getter and
 * setter pair with no checks.
 */
package com.zenveto.goldenbeespelling;

public class WordMasterxCollectionBAL {	//Word Collection List Business Access Layer class

		int _id;
		/**
		 * Collection id; its getter and setter use the WordCollectionMasterID name.
		 */
		int _fkwordcollectionmasterid;
		String _wordtext; 
		String _worddefinition;
		String _wordexample;

		public int getID(){
				 return this._id;
				 }
				 
		public void setID(int id)
		{
			 	this._id = id;
		}
		
		public int getWordCollectionMasterID(){
			 return this._fkwordcollectionmasterid;
			 }
			 
		public void setWordCollectionMasterID(int id)
		{
				this._fkwordcollectionmasterid = id;
	}
		
		public String getWordText(){
			 return this._wordtext;
			 }
			 
		public void setWordText(String wordtext)
		{
				this._wordtext = wordtext;
	}
		
		public String getWordDefinition(){
			 return this._worddefinition;
			 }
			 
		public void setWordDefinition(String def)
		{
				this._worddefinition = def;
	}

		public String getWordExample(){
			 return this._wordexample;
			 }
			 
		public void setWordExample(String example)
		{
				this._wordexample = example;
	}

				
}
