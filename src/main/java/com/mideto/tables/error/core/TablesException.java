package com.mideto.tables.error.core;

/**
 * A season or page that cannot be loaded.
 */
public class TablesException extends Exception {
  /**
   * loadSeason throws it when the competition lacks the season.
   */
  public TablesException(String message) {
    super(message);
  }
}
