package com.zenveto.goldenbeespelling;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's word database. The first time, createDatabase builds it from the schema and seed
 * script in the assets, one statement at a time.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "spellinggame.db";
	private static final String DB_SCRIPT = "spellinggame.sql";

	private final Context mContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	public void createDatabase() throws IOException {
		if (mContext.getDatabasePath(DB_NAME).exists())
			return;

		InputStream in = mContext.getAssets().open(DB_SCRIPT);
		ByteArrayOutputStream script = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			script.write(buffer, 0, n);
		}
		in.close();

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Each statement ends with a semicolon at the end of its line.
			for (String statement : script.toString("UTF-8").split(";\\s*\n")) {
				if (statement.trim().length() > 0)
					db.execSQL(statement);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	public SQLiteDatabase openDatabase() {
		return getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
