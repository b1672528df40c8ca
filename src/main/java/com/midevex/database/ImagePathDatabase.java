/*
 * Stores image path strings in one SQLite table whose rows get an autoincrement id, through an
 * inner SQLiteOpenHelper that creates the table the first time the database is opened. opentowrite
 * must be called first, because it builds the helper and the writable handle that every query,
 * insert and delete method here reads from the database field. close then releases the helper and
 * its connection.
 */
package com.midevex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ImagePathDatabase {

	public static String DATABASE_NAME = "imagePathsDB";
	public static String TABLE_NAME = "registration";
	public static int DATABASE_VERSION = 1;
	public static String COLUMN_IMAGE_PATH = "imagePath";
	Context context;
	SqlHelper helper;
	SQLiteDatabase database;
	/**
	 * The "if not exists" clause makes running this statement against a database that already has
	 * the table do nothing.
	 */
	public static String CREATE_TABLE_SQL = "create table if not exists "
			+ TABLE_NAME + " (id integer primary key autoincrement, "
			+  COLUMN_IMAGE_PATH + " text" + ");";

	public class SqlHelper extends SQLiteOpenHelper {
		public SqlHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_SQL);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}


	public ImagePathDatabase(Context c) {

		this.context = c;
	}
	
	public int deleteRow(int primary) {
		// The id is passed as a bound string argument, and the return value is the number of rows
		// removed, 0 when no row has that id.
		return database.delete(TABLE_NAME, "id = ?",
				new String[] { primary + "" });
	}
	public void deleteTable(){
		// Removes every row but keeps the table, and with AUTOINCREMENT SQLite keeps its counter,
		// so rows inserted afterwards continue from the highest id used before.
		database.execSQL("delete from "+TABLE_NAME);
		
	}

	// Returns the id of the last row with the given path, or -1 if none matches
	public int getPrimary(String name) {
		helper.getReadableDatabase();
		int primary = -1;
		String forpri_query = "select id FROM " + TABLE_NAME
				+ " where imagePath=?";


		Cursor forpri_cursor = database.rawQuery(forpri_query, new String[] { name });
		if (forpri_cursor != null) {
			if (forpri_cursor.moveToFirst()) {
				// Each row overwrites primary, so if a path is stored under ids 3 and 7 and the
				// cursor yields 7 last, the method returns 7.
				do {
					primary = forpri_cursor.getInt(forpri_cursor
							.getColumnIndex("id"));
				} while (forpri_cursor.moveToNext());
			}
		}
		forpri_cursor.close();
		return primary;
	}

	public long insert_registration(String imagePath) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_IMAGE_PATH, imagePath);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		long id=database.insert(TABLE_NAME, null, cv);
		return id;
	}
	
	public ImagePathDatabase opentowrite() {
		// The helper is given TABLE_NAME as its database name, so the file on disk is named after
		// that constant and not DATABASE_NAME.
		helper = new SqlHelper(context, TABLE_NAME, null,
				DATABASE_VERSION);
		// The first call creates the database file and runs onCreate, which is what creates the
		// table.
		database = helper.getWritableDatabase();
		return this;
	}
	
	public void close() {
		helper.close();
	}

	public ArrayList<String> select_registrationData() {
		ArrayList<String> arraylist = new ArrayList<String>();
		String forpri_query = "SELECT * FROM " + TABLE_NAME;


		Cursor forpri_cursor = database.rawQuery(forpri_query, null);
		if (forpri_cursor != null) {
			if (forpri_cursor.moveToFirst()) {
				do {
					// Only the imagePath column is read from each row, so the result keeps the
					// cursor's row order and includes duplicate paths.
					arraylist.add(forpri_cursor.getString(forpri_cursor
							.getColumnIndex(COLUMN_IMAGE_PATH)));
				} while (forpri_cursor.moveToNext());
			}
		}
		forpri_cursor.close();
		return arraylist;
	}

}
