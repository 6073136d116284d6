/*
 * Adapter for the words inside one collection. Each row shows the word id and text, colours the
 * part that matches the row's search string blue, and has a delete button. Deleting asks for
 * confirmation, then removes the word from the collection through WordCollectionDAL. On success it
 * starts the child list activity again for the same collection and finishes the current one, so
 * the list is rebuilt without that word.
 */
package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import java.util.List;

public class WordColnChildAdapter extends ArrayAdapter<WordMasterBAL> {

	Context context; 
	int layoutResourceId; 
	List<WordMasterBAL> data = null;
	WordMasterBAL wordmasterbal;

	public WordColnChildAdapter(Context context, int layoutResourceId, 
			List<WordMasterBAL> wordmasterballist) 
	{
		super(context, layoutResourceId, wordmasterballist);
		this.layoutResourceId = layoutResourceId;
		this.context = context;		
		this.data = wordmasterballist;
	}

	@Override
	public int getItemViewType(int position) {
		// These rows are not recycled.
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
			holder.txtWordId = (TextView) row.findViewById(R.id.tvWordId);
			holder.txtName = (TextView) row.findViewById(R.id.tvWordText);
			holder.btnDelete = (ImageView) row.findViewById(R.id.btDelete);
			row.setTag(holder);
		} else {
			holder = (MasterHolder)row.getTag();
		}
		holder.txtWordId.setText("" + data.get(position).getID());
		SpannableStringBuilder sb = new SpannableStringBuilder(data.get(position).getWordText());
		// ForegroundColorSpan to mark text color
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE); 
		// Search for the word to be marked
		
		//Ignore the case of the search
		int startPos = data.get(position).getWordText().toUpperCase().
				indexOf(data.get(position).getSearchString().toUpperCase()); 
		// Set the start and end position of text color
		if (startPos!=-1)
		{
			// Case is ignored when finding the match, and the span's length is the search string's
			// length: the word "Because" with the search "cause" gives startPos 2 and endPos 7.
			int endPos = startPos + data.get(position).getSearchString().length();			
			sb.setSpan(fcs, startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} 
		holder.txtName.setText(sb);
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is built as not cancelable, so back or an outside tap won't dismiss
				// it; only Yes or No closes it.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
					
				// set title
				alertDialogBuilder.setTitle("Remove Word");

				// set dialog message
				alertDialogBuilder
					.setMessage("This will remove the word:\n" + holder.txtName.getText().toString() + "\nfrom this collection.\nAre you sure?")
					.setCancelable(false)
					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							WordCollectionDAL mDbHelper = new WordCollectionDAL(context);
							// The word and collection ids come from the list item at the position
							// captured when this row was bound; a return of 0 counts as failure,
							// any other value as success.
							int retval = mDbHelper.deleteWordFromCollection(data.get(position).getID(), data.get(position).getCollectionID());
							if (retval==0) {
								Toast.makeText(context, "Word failed to remove!", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, "Word removed!", Toast.LENGTH_SHORT).show();
								// Starting a new list and then finishing this activity replaces
								// the screen with one queried after the delete, instead of
								// changing this adapter's data in place.
								Intent newIntent = new Intent("com.zenveto.spellinggame.WORDCOLNCHILDLIST");
								newIntent.putExtra("CollectionId", data.get(position).getCollectionID());
								// The collection name for the new screen is looked up by
								// collection id through the same helper.
								newIntent.putExtra("CollectionName", mDbHelper.getWordCollectionById(data.get(position).getCollectionID()).getWordCollectionName());
								((Activity) getContext()).startActivity(newIntent);
								((Activity) getContext()).finish();
							}
						}
					  })
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// No closes the dialog and leaves the word in the collection.
							dialog.cancel();
						}
					});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
			 }
		});
		return row;
	}

    /**
     * Caches a row's views; the word text, id and delete handler are bound again on every getView
     * call.
     */
    static class MasterHolder
    {
        TextView txtWordId;
        TextView txtName;
        ImageView btnDelete;
    }
}
