/*
 * Holds a group's id and name and copies both into the StandingsGroup it owns, so the standings
 * report the same id and name as the group.
 */
package com.mideto.tables.model;

/**
 * A group of the season with its stored standings.
 */
public class Group {
  private final long id;
  private final String name;
  private final StandingsGroup standings = new StandingsGroup();

  public Group(long id, String name) {
    this.id = id;
    this.name = name;
    standings.setId(id);
    standings.setName(name);
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public StandingsGroup getStandings() {
    return standings;
  }
}
