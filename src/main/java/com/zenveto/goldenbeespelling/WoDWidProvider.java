/*
 * Fetches the word of the day and its definitions from the Wordnik API and writes them into every
 * instance of this home-screen widget. onUpdate starts a plain thread, which runs the nested
 * AsyncTask and blocks on it until it finishes. The task writes the shared fields randWord and
 * defText, and only after get() returns does the loop copy them into a RemoteViews for each
 * widget. Tapping the label or logo sends another update broadcast to this provider, and tapping
 * the widget body opens the word-of-the-day activity.
 */
package com.zenveto.goldenbeespelling;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WoDWidProvider extends AppWidgetProvider {
	
	/**
	 * Rebuilt from the layout on each loop pass, so no widget inherits another widget's views.
	 */
	RemoteViews remoteViews;
	private WordnikRandomWord wordnikRandWord;
	/**
	 * Stays at this text when the response cannot be parsed, because the task's JSONException
	 * catch leaves it untouched.
	 */
	private String randWord = "Not found";
	/**
	 * Stays empty when the word is empty or has no definitions, which clears the definition view.
	 */
	private String defText = "";
	static final String WordnikAPIKey = "YOUR_WORDNIK_API_KEY";
	/**
	 * The key is appended as the api_key query parameter, and the task receives the whole string
	 * as params[0].
	 */
	private static final String WordnikWODURL = "http://api.wordnik.com/v4/words.json/wordOfTheDay?api_key=" + WordnikAPIKey;

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
			final int[] appWidgetIds) {
		// The fetch is waited for on a worker thread, not the main one, and the broadcast is held
		// open until every widget is updated.
		final PendingResult pendingResult = goAsync();
		new Thread() {
			@Override
			public void run() {
		
				ComponentName thisWidget = new ComponentName(context,	WoDWidProvider.class);
				int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget );
		
				wordnikRandWord = new WordnikRandomWord();
				wordnikRandWord.execute(WordnikWODURL);
		
				// get() blocks this worker thread until doInBackground returns, so the fields are
				// filled before the loop reads them.
				try{
					wordnikRandWord.get();
				}
				catch(InterruptedException e) {
					// An interruption or an exception thrown inside doInBackground replaces the
					// word with a failure text, while defText keeps whatever it held.
					randWord = "Widget failed";
					e.printStackTrace();
				}
				catch(ExecutionException e) {
					randWord = "Widget failed";
				}

		
				// Iterates over every id registered for this provider, not only the ids passed to
				// onUpdate.
				for (int widgetId : allWidgetIds) {
			
					remoteViews = new RemoteViews(context.getPackageName(),	R.layout.wid_layout);
					remoteViews.setTextViewText(R.id.tvWordOfTheDay, randWord);
					remoteViews.setTextViewText(R.id.tvWordDef, defText);
			
					Intent intent = new Intent(context, WoDWidProvider.class);
					intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
					// The refresh intent carries the ids passed to onUpdate. Request code 0 with
					// FLAG_UPDATE_CURRENT means every pass reuses one PendingIntent and rewrites
					// its extras.
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
					PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					remoteViews.setOnClickPendingIntent(R.id.tvWoDLabel, pendingIntent);
					remoteViews.setOnClickPendingIntent(R.id.ivLogo, pendingIntent);
			
					Intent activityIntent = new Intent("android.intent.action.WORDOFTHEDAY").addCategory(Intent.CATEGORY_DEFAULT);
					activityIntent.setComponent(new ComponentName("com.zenveto.goldenbeespelling", "com.zenveto.goldenbeespelling.WordOfTheDay"));
					PendingIntent pendingIntentForApp = PendingIntent.getActivity(context, 0, activityIntent, 0);
					remoteViews.setOnClickPendingIntent(R.id.Widget, pendingIntentForApp);
					appWidgetManager.updateAppWidget(widgetId, remoteViews);
				}

				// Releases the broadcast held open by goAsync, and only after every widget has
				// been updated.
				if (pendingResult != null)
					pendingResult.finish();
			}
		}.start();
	}
	
	//class used to make the network call
	public class WordnikRandomWord extends AsyncTask<String, Integer, String> {
		/**
		 * Stores its results in the enclosing provider's fields. The returned word goes unused,
		 * because the caller discards get()'s value and onPostExecute is empty.
		 */
		protected String doInBackground(String... params) {
			//Create an object from my JSON parser
			JSONParser jParser = new JSONParser();
			try {
				JSONObject jObj = jParser.getJSONFromUrl(params[0]);

				//get the random word
				randWord = jObj.getString("word");
				
				if(!randWord.equals(""))
				{
					//get the definitions JSON array
					JSONArray jDefArray = jObj.getJSONArray("definitions");
					if(jDefArray.length() > 0)
					{
						//go through the array and append to a string for listview
						defText = "";
						// Definitions [{partOfSpeech:"noun", text:"a sound"}, {text:"a call"}]
						// build "1. (noun) a sound\n2. a call\n".
						for(int i=0; i<jDefArray.length(); i++)
						{
							defText += (i+1) + ". ";
							// Each part has its own try, so a definition without partOfSpeech or
							// text drops only that part and keeps its number.
							try{
							defText += "(" + jDefArray.getJSONObject(i).getString("partOfSpeech") + ") ";
							}
							catch(JSONException e)
							{}
						    try{
							defText += jDefArray.getJSONObject(i).getString("text") + "\n";
							}
						    catch(JSONException e)
							{}
						}
					}
				}
			} catch (JSONException e) {
				//do nothing
			}
					
			return randWord;
		}		
		
		@Override
		protected void onPreExecute()
		{
		}
		 
		@Override
		protected void onPostExecute(String strWord)	{
		}
	}

}
