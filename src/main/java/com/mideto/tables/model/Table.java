package com.mideto.tables.model;

import java.util.List;

/**
 * The loaded season: its groups and its matches.
 */
public class Table {
  private final List<Group> groups;
  private final List<Match> matches;

  public Table(List<Group> groups, List<Match> matches) {
    this.groups = groups;
    this.matches = matches;
  }

  public List<Group> getGroups() {
    return groups;
  }

  /** The match with this id, or null. */
  public Match getMatch(long id) {
    // This is a linear scan; with duplicate ids, the first match in load order wins.
    for (Match match : matches) {
      if (match.getId() == id) {
        return match;
      }
    }
    return null;
  }
}
