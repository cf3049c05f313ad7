package com.mideto.tables.database.dao;

/**
 * A write that the database refused or that found no row.
 */
public class DaoException extends Exception {
  /**
   * MatchDao and TableDao throw it when not exactly one row changed.
   */
  public DaoException(String message) {
    super(message);
  }
}
