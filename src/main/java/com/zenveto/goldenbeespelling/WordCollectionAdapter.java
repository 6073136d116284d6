/*
 * Binds each WordCollectionBAL to a list row that shows its id and its name, with the part of the
 * name matching the current search coloured blue. The row buttons do three things: open the
 * collection's word list, open the edit screen with the collection's fields as extras, or confirm
 * and delete the collection through WordCollectionDAL. After a delete, the list activity is
 * started again and the current one is finished. The id TextView is also the key that the show and
 * delete handlers read back. Each item's user flag decides which buttons the row keeps.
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

public class WordCollectionAdapter extends ArrayAdapter<WordCollectionBAL> {
	Context context;
	int layoutResourceId;
	/**
	 * This is the same list handed to the superclass. The edit handler reads the clicked item from
	 * it by position.
	 */
	List<WordCollectionBAL> data = null;
	WordCollectionBAL wordcollectionbal;

	@Override
	public int getItemViewType(int position) {
		// The list does not recycle these rows.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	public WordCollectionAdapter(Context context, int layoutResourceId,
			List<WordCollectionBAL> wordcollectionballist) {
		super(context, layoutResourceId, wordcollectionballist);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = wordcollectionballist;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		MasterHolder holder;

		if (row == null) {
			// The context must be an Activity, because the cast here and the startActivity calls
			// below depend on it.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new MasterHolder();
			holder.txtWordCId = (TextView) row.findViewById(R.id.tvWordCId);
			holder.txtCName = (TextView) row.findViewById(R.id.tvWordCText);
			holder.btnShow = (ImageView) row.findViewById(R.id.btShow);
			holder.btnEdit = (ImageView) row.findViewById(R.id.btEdit);
			holder.btnDelete = (ImageView) row.findViewById(R.id.btDelete);

			holder.btnShow.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Display child list
					Intent newIntent = new Intent(
							"com.zenveto.spellinggame.WORDCOLNCHILDLIST");
					// The id is parsed back from the text set in getView, and parseInt throws if
					// that text is not a number.
					newIntent.putExtra("CollectionId",
							Integer.parseInt(holder.txtWordCId.getText()
									.toString()));
					newIntent.putExtra("CollectionName", holder.txtCName
							.getText().toString());
					((Activity) getContext()).startActivity(newIntent);
				}
			});

			holder.btnEdit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//new intent
					Intent newIntent = new Intent(
							"com.zenveto.spellinggame.WORDCOLLECTIONEDIT");
					//pass in extras to intent - id, name, author, notes
					newIntent.putExtra("WordCId", "" + data.get(position).getID());
					newIntent.putExtra("WordCText", data.get(position).getWordCollectionName());
					newIntent.putExtra("WordCAuthor", data.get(position).getWordCollectionAuthor());
					newIntent.putExtra("WordCNOtes", data.get(position).getWordCollectionNotes());
					//start new intent
					((Activity) context).startActivity(newIntent);

				}
			});

			holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Confirm delete
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					// set title
					alertDialogBuilder
							.setTitle(
									"Delete Collection")
							.setMessage(
									"This will delete the collection:\n"
											+ holder.txtCName.getText()
													.toString()
											+ "\nbut not the words associated with it."
											+"\nAre you sure?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											WordCollectionDAL mDbHelper = new WordCollectionDAL(
													context);
											// Shows the id of the collection being deleted before
											// the database call runs.
											Toast.makeText(
													context,
													"" + holder.txtWordCId.getText().toString(),
													Toast.LENGTH_SHORT).show();
											// deleteRecord returning 0 counts as failure, and any
											// other value counts as success.
											int retval = mDbHelper
													.deleteRecord(Integer
															.parseInt(holder.txtWordCId
																	.getText()
																	.toString()));
											if (retval == 0) {
												Toast.makeText(
														context,
														"Collection failed to delete!",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												// On success the list activity is launched anew and
												// the hosting activity finished. The list is rebuilt
												// from the database rather than changed in this
												// adapter's data.
												Toast.makeText(
														context,
														"Collection deleted!",
														Toast.LENGTH_SHORT)
														.show();
												// Reload activity
												Intent newIntent = new Intent(
														"com.zenveto.spellinggame.WORDCOLLECTIONLIST");
												((Activity) getContext())
														.startActivity(newIntent);
												;
												((Activity) getContext())
														.finish();
											}
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();

				}
			});

			// Caching the holder in the tag lets a reused row skip the findViewById lookups.
			row.setTag(holder);
		} else {
			holder = (MasterHolder) row.getTag();
		}

		// Written on every call, because the show and delete handlers read the id from this view.
		holder.txtWordCId.setText("" + data.get(position).getID());
		//hide delete and edit buttons depending on the user flag
		if(data.get(position).getUserFlag()==0) {
			// Flag 0 hides both edit and delete, and flag 2 hides only edit. Flag 1, which
			// WordCollectionAdd saves for user-created collections, keeps both buttons.
			holder.btnDelete.setVisibility(View.GONE);
			holder.btnEdit.setVisibility(View.GONE);
		}
		else if(data.get(position).getUserFlag()==2) {
			holder.btnEdit.setVisibility(View.GONE);
		}

		// highlight the search param text in the collection name
		SpannableStringBuilder sb = new SpannableStringBuilder(data.get(
				position).getWordCollectionName());
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE); 
		// Upper-casing both strings makes the match case-insensitive. For example, name "Animals"
		// with search "mal" gives startPos 3 and endPos 6, so "mal" turns blue. An empty search
		// gives indexOf 0 and a zero-length span, so nothing is coloured.
		int startPos = data.get(position).getWordCollectionName().toUpperCase()
				.indexOf(data.get(position).getSearchString().toUpperCase());
		if (startPos != -1) {
			int endPos = startPos + data.get(position).getSearchString().length();
			sb.setSpan(fcs, startPos, endPos,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		holder.txtCName.setText(sb);

		return row;

	}

	/**
	 * A static nested class, so a holder keeps no reference to the adapter. One holder is stored
	 * in each row's tag.
	 */
	static class MasterHolder {
		ImageView btnShow;
		ImageView btnEdit;
		ImageView btnDelete;
		TextView txtWordCId;
		TextView txtCName;
	}
}
