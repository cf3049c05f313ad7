package com.mideto.tables.model;

/**
 * A stored tiebreak value of a table row; -1 when the row needs none.
 */
public class Tiebreak {
  /**
   * Starts at 0, so -1 has to be set explicitly.
   */
  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
