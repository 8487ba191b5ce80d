/*
 * Keeps favourite image paths and favourite video paths in two SQLite tables, stored in a file
 * under the app's external files directory. The insert and delete methods open a writable database
 * and close it before returning. The select and check methods open a readable database and return
 * the Cursor without closing it. Each table pairs an auto-increment id with a text path; rows are
 * looked up by path and deleted by id.
 */
package com.example.yamiitsolution.zeelgallery.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Db_Helper extends SQLiteOpenHelper {
	private static String CREATE_TABLE1,CREATE_TABLE2;
	private ContentValues cValues;
	private Cursor cursor;
	/**
	 * Reassigned to whichever database handle the current call opened; the cursor and cValues
	 * fields are overwritten the same way, so each holds only the value from the latest call.
	 */
	private SQLiteDatabase dataBase = null;

	public static final String TABLE1_NAME = "imgFavourite";
	public static final String img_id = "img_id";
	public static final String img_path = "img_path";
	public static final String TABLE2_NAME = "vidFavourite";
	public static final String vid_id = "vid_id";
	public static final String vid_path = "vid_path";

    /**
     * The name, factory and version arguments are ignored: the file is always named from the
     * external files directory plus galleryFolder, with version 1.
     */
    public Db_Helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                     int version) {
		// With an external files directory D the database file is D/gallery; if
		// getExternalFilesDir(null) returns null, for example when external storage is
		// unavailable, this line throws a NullPointerException.
		super(context, context.getExternalFilesDir(null).getAbsolutePath() + "/" + galleryFolder, null, 1);
	}

    public Db_Helper(Context context) {
        super(context, context.getExternalFilesDir(null).getAbsolutePath() + "/" + galleryFolder, null, 1);
	}

	/**
	 * Matches on the path column, not the id, and binds the argument as a query parameter; an
	 * empty cursor means no row holds that path.
	 */
	public Cursor checkRecords_image(String id_selected) {
		dataBase = this.getReadableDatabase();

        String query = "select * from " + TABLE1_NAME + " WHERE " + img_path + "=?";

		cursor = dataBase.rawQuery(query, new String[] { id_selected });
		return cursor;
	}

	/**
	 * Deletes the row whose auto-increment id equals the argument; an id with no row deletes
	 * nothing.
	 */
	public void deleteRecord_image(int id_selected) {
		dataBase = this.getWritableDatabase();
		this.dataBase.delete(TABLE1_NAME, img_id + "=?", new String[] { String.valueOf(id_selected) });
		this.dataBase.close();
	}

	public void deleteRecord_video(int id_selected) {
		dataBase = this.getWritableDatabase();
		this.dataBase.delete(TABLE2_NAME, vid_id + "=?", new String[] { String.valueOf(id_selected) });
		this.dataBase.close();
	}

	/**
	 * Only the path is put, so SQLite assigns img_id; inserting the same path twice creates two
	 * rows with different ids.
	 */
	public void insertRecord_image(String id_selected) {
		dataBase = this.getWritableDatabase();

		cValues = new ContentValues();
		cValues.put(img_path, id_selected);

		dataBase.insert(TABLE1_NAME, null, cValues);
		dataBase.close();
	}

	public void insertRecord_video(String id_selected) {
		dataBase = this.getWritableDatabase();

		cValues = new ContentValues();
		cValues.put(vid_path, id_selected);

		dataBase.insert(TABLE2_NAME, null, cValues);
		dataBase.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, when the database file is first created; the table and column names come from
		// the constants above, which the query methods also use.
		CREATE_TABLE1 = "CREATE TABLE " + TABLE1_NAME + "(" + img_id
				+ " INTEGER PRIMARY KEY autoincrement, " + img_path + " TEXT"
				+ ") ";
		db.execSQL(CREATE_TABLE1);
		System.out.println("Table is created...........................!");

		CREATE_TABLE2 = "CREATE TABLE " + TABLE2_NAME + "(" + vid_id
				+ " INTEGER PRIMARY KEY autoincrement, " + vid_path + " TEXT"
				+ ") ";
		db.execSQL(CREATE_TABLE2);
		System.out.println("Table is created...........................!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqldatabase, int oldversion,
			int newversion) {
		// Drops both tables and recreates them empty, so every stored favourite is lost on
		// upgrade.
		sqldatabase.execSQL("DROP TABLE IF EXISTS " + TABLE1_NAME);
		sqldatabase.execSQL("DROP TABLE IF EXISTS " + TABLE2_NAME);
		onCreate(sqldatabase);

	}

	public Cursor selectRecords_image() {
		dataBase = this.getReadableDatabase();
		cursor = dataBase.rawQuery("select * from " + TABLE1_NAME, null);
		return cursor;
	}

	public void updateRecord_layout(String id_selected, int totalclicks) {
		dataBase = this.getWritableDatabase();

		cValues = new ContentValues();

		dataBase.update(TABLE1_NAME, cValues, totalclicks
				+ "= ?", new String[] { String.valueOf(totalclicks) });
		dataBase.close();
	}

	/**
	 * Returns every row of the video table, each with its vid_id and vid_path.
	 */
	public Cursor selectRecords_path() {
		dataBase = this.getReadableDatabase();
		cursor = dataBase.rawQuery("select * from " + TABLE2_NAME, null);
		return cursor;
	}

    /**
     * Folder name appended to the external files path to form the database file name.
     */
    static String galleryFolder = "gallery";
}
