package com.mideto.tables.model;

/**
 * A stage of the season (group stage, quarter-finals, ...). The code tells how its ties are
 * played: single fixtures or two legs.
 */
public class MatchType {
  private final long id;
  private final long code;
  private final String name;

  /**
   * No equals is defined, so stages compare by identity and each stage needs one shared instance.
   */
  public MatchType(long id, long code, String name) {
    this.id = id;
    this.code = code;
    this.name = name;
  }

  public long getId() {
    return id;
  }

  public long getCode() {
    return code;
  }

  public String getName() {
    return name;
  }
}
