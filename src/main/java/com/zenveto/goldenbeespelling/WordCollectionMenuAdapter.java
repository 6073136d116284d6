/*
 * Adapter that draws each word collection as a row with its id and name. The part of the name that
 * matches the row's search string is coloured blue. Each row has a show button that opens that
 * collection's child word list. Each row gets a MasterHolder tag that caches its three views, and
 * the tag is reused when a convertView does arrive.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class WordCollectionMenuAdapter extends ArrayAdapter<WordCollectionBAL> {
	
	Context context; 
	int layoutResourceId; 
	/**
	 * Kept so that getView and the click handler can index rows by position.
	 */
	List<WordCollectionBAL> data = null;
	WordCollectionBAL wordcollectionbal;

	public WordCollectionMenuAdapter(Context context, int layoutResourceId, 
			List<WordCollectionBAL> wordcollectionballist) 
	{
		super(context, layoutResourceId, wordcollectionballist);
		this.layoutResourceId = layoutResourceId;
		this.context = context;		
		this.data = wordcollectionballist;
	}

	@Override
	public int getItemViewType(int position) {
		// The list does not recycle these rows, so convertView normally arrives null.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView; 
		final MasterHolder holder;
		if (row == null){
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);	
			holder = new MasterHolder();
			holder.txtWordCId = (TextView) row.findViewById(R.id.tvWordCId);
			holder.txtCName = (TextView) row.findViewById(R.id.tvWordCText);
			holder.btnShow = (ImageView) row.findViewById(R.id.btShow);
			row.setTag(holder);
		} else {
			holder = (MasterHolder)row.getTag();
		}
		holder.txtWordCId.setText("" + data.get(position).getID());
		SpannableStringBuilder sb = new SpannableStringBuilder(data.get(position).getWordCollectionName());
		// ForegroundColorSpan to mark text color
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE); 
		// Search for the word to be marked
		
		//Ignore the case of the search
		int startPos = data.get(position).getWordCollectionName().toUpperCase().
				indexOf(data.get(position).getSearchString().toUpperCase()); 
		// Set the start and end position of text color
		if (startPos!=-1)
		{
			// Matching ignores case, but the span uses the search string's length on the original
			// name. For "Spelling Words" and the search "word", indexOf gives 9 and endPos 13, so
			// "Word" turns blue. An empty search string matches at 0 and gives a zero-length span.
			int endPos = startPos + data.get(position).getSearchString().length();			
			sb.setSpan(fcs, startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} 
		holder.txtCName.setText(sb);
		holder.btnShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The id extra is parsed back from the row's id text, not read from the list. The
				// name is the displayed text, and toString drops its colour span. The cloud flags
				// come from the list item at this row's position.
				Intent newIntent = new Intent("com.zenveto.spellinggame.WORDCOLNCHILDLIST");
				newIntent.putExtra("CollectionId", 
						Integer.parseInt(holder.txtWordCId.getText().toString()));
				newIntent.putExtra("CollectionName", holder.txtCName.getText().toString());
				newIntent.putExtra("CloudVoiceEnabled", data.get(position).getCloudVoiceEnabled());
				newIntent.putExtra("CloudDefEnabled", data.get(position).getCloudDefEnabled());
				((Activity) getContext()).startActivity(newIntent);
			}
		});
		return row;
	}

    /**
     * Holds a row's views so a reused row skips findViewById; all position-dependent data is bound
     * again on every getView call.
     */
    static class MasterHolder
    {
        TextView txtWordCId;
        TextView txtCName;
        ImageView btnShow;
    }
}
