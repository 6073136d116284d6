/*
 * Binds a list of WordMasterBAL words to rows that show each word's id and its text, with the part
 * matching the item's search string coloured blue. Each row's edit icon starts the word edit
 * activity with the word's fields as string extras. Its delete icon asks for confirmation, deletes
 * the record through WordMasterDAL and restarts the list activity. The context given to the
 * constructor must be an Activity, since inflating rows and starting activities cast it to one.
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

public class WordMasterAdapter extends ArrayAdapter<WordMasterBAL> {
 
	Context context;
	int layoutResourceId;
	List<WordMasterBAL> data = null;
	WordMasterBAL wordmasterbal;

 
	public WordMasterAdapter(Context context, int layoutResourceId,List<WordMasterBAL> wordmasterballist) {
		super(context, layoutResourceId, wordmasterballist);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = wordmasterballist;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returning the ignore type asks the list not to keep rows for recycling, so getView
		// normally receives a null convertView and builds a fresh row whose click listeners close
		// over this position.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MasterHolder holder = null;
		 
		if(row == null)
		{
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			// Kept final so the delete listener can still read this row's id and word text when it
			// is clicked later.
			final MasterHolder rowHolder = new MasterHolder();
			holder = rowHolder;
			
			holder.txtWordId = (TextView)row.findViewById(R.id.tvWordId);
			holder.txtName = (TextView)row.findViewById(R.id.tvWordText);
			holder.btnEdit=(ImageView)row.findViewById(R.id.btEdit);
			holder.btnDelete=(ImageView)row.findViewById(R.id.btDelete);
			
			
			holder.btnEdit.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent newIntent=new Intent("com.zenveto.spellinggame.WORDMASTEREDIT");
					// The id is sent as text rather than as an int extra, so the edit screen
					// receives all four extras as strings.
					newIntent.putExtra("WordId",""+data.get(position).getID());
					newIntent.putExtra("WordText",data.get(position).getWordText());
					newIntent.putExtra("WordDefinition",data.get(position).getWordDefinition());
					newIntent.putExtra("WordExample",data.get(position).getWordExample());
					((Activity) context).startActivity(newIntent);
				}
			});
			
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				    alertDialogBuilder.setTitle("Delete Word");
				    alertDialogBuilder.setMessage("This will delete the word:\n" +rowHolder.txtName.getText().toString()+"\n permanently from all the collections.\n"+"Are you sure?")
				      .setCancelable(false)
				      .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog,int id) {
				        	WordMasterDAL mDbHelper = new WordMasterDAL(context);
			            // The record id is read back from the row's id view, which getView fills
			            // with the numeric id, and a return of 0 is treated as nothing deleted.
			            int retval = mDbHelper.deleteRecord(Integer.parseInt(rowHolder.txtWordId.getText().toString()));
						if (retval==0) {
							Toast.makeText(context, "Word failed to delete!", Toast.LENGTH_SHORT).show();
						}
						else {
							Toast.makeText(context, "Word deleted!", Toast.LENGTH_SHORT).show();
							
							// Relaunching the list and finishing the current activity rebuilds the
							// rows from the database, so the deleted word no longer appears.
							Intent newIntent=new Intent("com.zenveto.spellinggame.WORDMASTERLIST");
							((Activity) getContext()).startActivity(newIntent);
							((Activity) getContext()).finish();
						}
				        }
				      })
				      .setNegativeButton("No",new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog,int id) {
				            //if this button is clicked, just close
				            // the dialog box and do nothing
				            dialog.cancel();
				        }
				      });
				 
				 AlertDialog alertDialog = alertDialogBuilder.create();
				 alertDialog.show();
					
				}
			});
			
			
			//To 'remember' those assigned variables-
			row.setTag(holder);
		}
		else
		{
			holder = (MasterHolder)row.getTag();
		}

		holder.txtWordId.setText(""+data.get(position).getID());
		SpannableStringBuilder sb = new SpannableStringBuilder(data.get(position).getWordText());
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLUE); 
		// The match ignores case: for word "Beehive" and search "HIVE", indexOf gives 3, endpos
		// becomes 7, and characters 3 to 6 turn blue; only the first match is coloured, and no
		// span is added when the search text is not in the word.
		final int strPos = data.get(position).getWordText().toUpperCase().indexOf(data.get(position).getSearchString().toUpperCase()); 
		if (strPos!= -1)
		{
			final int endpos=strPos+data.get(position).getSearchString().length();
			sb.setSpan(fcs, strPos,endpos,Spannable.SPAN_INCLUSIVE_INCLUSIVE); //-- Make it blue...
		}
		holder.txtName.setText(sb);
		
		return row;
	}
	
	
	/**
	 * Caches a row's child views in the row tag, so a reused row skips the findViewById lookups.
	 */
	static class MasterHolder
	{
		TextView txtName;
		TextView txtWordId;
		ImageView btnEdit;
		ImageView btnDelete;
	}
}
