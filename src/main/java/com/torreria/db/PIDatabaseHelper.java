/*
 * Opens a SQLite database for each PIContext and defines its analytics table, which holds an id, a
 * generic type, custom data and a datetime. Both constructors open a writable connection at once
 * and keep it in mDb for subclasses to query.
 */
package com.torreria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.torreria.PIContext;
import com.torreria.PIMapsAccessor;

public class PIDatabaseHelper extends SQLiteOpenHelper {

  public PIDatabaseHelper DBHelper;
  private static final String DATABASE_NAME = "PI.db";
  private static final int DATABASE_VERSION = 1;
  public SQLiteDatabase mDb;

  private static String getDatabaseName(@NonNull PIContext piContext) {
      // For example, a hash of 12345 gives PI_12345.db, so the same PIContext hash reopens the
      // same file.
      return "PI_" + Integer.toString(Math.abs(piContext.hashCode())) + ".db";
  }

  /**
   * Construction of SQLiteHelper.
   *  @param context      The context of the application.
   *
   */
  @Deprecated
  public PIDatabaseHelper(Context context) {
    super(context, getDatabaseName(PIMapsAccessor.getInstance().getPIContext()),
          null, DATABASE_VERSION);
    createDBInstance(context);
  }

    public PIDatabaseHelper(Context context, @NonNull PIContext piContext) {
        super(context, getDatabaseName(piContext),
                null, DATABASE_VERSION);
        createDBInstance(context);
    }

  public void createDBInstance(Context context) {
    // DBHelper stays null unless it is set from outside, so a writable database is opened here,
    // and that runs onCreate when the file is new.
    if (null == DBHelper) {
      // init local DB
      mDb = getWritableDatabase();
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    try {
      db.execSQL("CREATE TABLE analytics (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
        + "generictype TEXT "
        + ",custdata TEXT "
        + ",datetime INTEGER "
        + ");");
    } catch (SQLiteException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Runs the CREATE statement again without dropping anything first; if the table already
    // exists, the SQLiteException is caught and printed.
    onCreate(db);
  }
}
