package com.mideto.tables.model;

/**
 * A matchday or a knockout tie; the category tells which.
 */
public class Round {
  private final long id;
  private final long category;

  public Round(long id, long category) {
    this.id = id;
    // The category, not the id, tells a matchday from a knockout tie.
    this.category = category;
  }

  public long getId() {
    return id;
  }

  public long getCategory() {
    return category;
  }
}
