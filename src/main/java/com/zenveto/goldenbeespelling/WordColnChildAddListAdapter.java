/*
 * Binds each word of a result list to a row that shows its id and its text, with the part that
 * matches the search coloured blue. Each row also has a button that adds that word to a
 * collection. Child views are looked up once per inflated row and kept in a MasterHolder. The
 * button's tag carries the position currently shown, and the click handler reads it to find the
 * word in data. A click writes through WordCollectionDAL, reports the outcome in a toast and
 * finishes the hosting screen, so the context must be an Activity.
 */
package com.zenveto.goldenbeespelling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class WordColnChildAddListAdapter extends ArrayAdapter<WordMasterBAL> {
	Context context;
	int layoutResourceId;
	List<WordMasterBAL> data = null;
	WordMasterBAL wordmasterbal;

	public WordColnChildAddListAdapter(Context context, int layoutResourceId, List<WordMasterBAL> wordmasterballist) {
		super(context, layoutResourceId, wordmasterballist);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = wordmasterballist;	

	}
	public int getItemViewType(int position) {
		// ListView keeps no scrap rows, so convertView normally arrives null.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		MasterHolder holder = null;		
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId , parent, false);   

			holder = new MasterHolder();
			holder.txtWordId = (TextView)row.findViewById(R.id.tvWordId);
			holder.txtName = (TextView) row.findViewById(R.id.tvWordText);
			holder.btAddItem = (ImageView)row.findViewById(R.id.btAddItem); 
			holder.btAddItem.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// the row may have been recycled, so take the position bound to the button
					int clickedPosition = (Integer) v.getTag();

					// A separate helper is made for each click, and only the id and collection id
					// of the clicked entry are copied into the new WordMasterBAL.
					WordCollectionDAL dbHelper = new WordCollectionDAL(context);				
					WordMasterBAL wordToAdd = new  WordMasterBAL();
					wordToAdd.setID( data.get(clickedPosition).getID()) ;
					wordToAdd.setCollectionID( data.get(clickedPosition).getCollectionID()) ; 

					// A result of -1 counts as failure and any other value as success; both paths
					// then close the screen.
					if (dbHelper.addWordToCollection(wordToAdd) == -1)
					{
						// Toast for failure
						Toast.makeText(getContext(), "Word failed to add.", Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(getContext(), "Word added to the collection.", Toast.LENGTH_LONG).show();
					}
					((Activity)getContext()).finish();
				}
			});

			row.setTag(holder);

		}
		else
		{
			holder = (MasterHolder)row.getTag();
		}

		// This is set on every bind and not only at inflation, so a click always reads the
		// position this row shows now.
		holder.btAddItem.setTag(position);
		holder.txtWordId.setText("" +  data.get(position).getID());

		SpannableStringBuilder builder = new SpannableStringBuilder(data.get(position).getWordText());	
		final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE);

		// The match ignores case. For example, word "Banana" with search "an" gives index 1, so
		// characters 1 to 3 ("an") turn blue. An empty search string gives index 0 and a
		// zero-length span, so nothing is coloured.
		int spanindex = data.get(position).getWordText().toUpperCase().indexOf(data.get(position).getSearchString().toUpperCase());
		if (spanindex!= -1)
			builder.setSpan(fcs, spanindex, spanindex + data.get(position).getSearchString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		holder.txtName.setText(builder);

		return row;

	}
	/**
	 * Holds a row's child views so that findViewById runs only when a row is first inflated.
	 */
	static class MasterHolder
	{
		TextView txtWordId;
		TextView txtName;

		ImageView btAddItem;
	}
}
