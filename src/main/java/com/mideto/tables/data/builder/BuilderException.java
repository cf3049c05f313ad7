package com.mideto.tables.data.builder;

/**
 * A fixture that cannot be built.
 */
public class BuilderException extends Exception {
  /**
   * FixtureBuilder throws it with the id of the missing match.
   */
  public BuilderException(String message) {
    super(message);
  }
}
