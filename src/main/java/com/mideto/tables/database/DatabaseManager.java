package com.mideto.tables.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's one database helper.
 */
public class DatabaseManager {
  private static DatabaseManager instance;
  private final SQLiteOpenHelper helper;

  private DatabaseManager(SQLiteOpenHelper helper) {
    this.helper = helper;
  }

  public static synchronized void init(SQLiteOpenHelper helper) {
    // Each init replaces the instance; getInstance gives null before the first.
    instance = new DatabaseManager(helper);
  }

  public static synchronized DatabaseManager getInstance() {
    return instance;
  }

  /** Opens the database on first use, creating or upgrading it. */
  public SQLiteDatabase getDatabase() {
    // The helper keeps the open database, so later calls give the same one.
    return helper.getWritableDatabase();
  }
}
