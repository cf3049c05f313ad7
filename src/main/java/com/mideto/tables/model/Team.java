/*
 * Immutable id and name of a team; the name can be null, as for teams built from update rows.
 */
package com.mideto.tables.model;

/**
 * A team of the competition.
 */
public class Team {
  private final long id;
  private final String name;

  public Team(long id, String name) {
    this.id = id;
    this.name = name;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
