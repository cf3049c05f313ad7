/*
 * Binds one SQLite database through the static create method and returns a new MatchDao or
 * TableDao over it on each call, so all DAOs from one factory write to the same database.
 */
package com.mideto.tables.database.dao.sqlite;

import android.database.sqlite.SQLiteDatabase;

import com.mideto.tables.database.dao.MatchDao;
import com.mideto.tables.database.dao.TableDao;

/**
 * Hands out the DAOs of one SQLite database.
 */
public class DaoFactory {
  private final SQLiteDatabase database;

  /**
   * Private, so create is the only way to get a factory.
   */
  private DaoFactory(SQLiteDatabase database) {
    this.database = database;
  }

  public static DaoFactory create(SQLiteDatabase database) {
    return new DaoFactory(database);
  }

  public MatchDao matchDao() {
    return new MatchDao(database);
  }

  public TableDao tableDao() {
    return new TableDao(database);
  }
}
