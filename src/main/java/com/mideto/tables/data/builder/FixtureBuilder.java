package com.mideto.tables.data.builder;

import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.Table;

/**
 * Builds a new fixture for a match of the table: its id, group, stage and teams.
 */
public class FixtureBuilder {
  private Table table;

  public void setTable(Table table) {
    this.table = table;
  }

  public Fixture build(long id) throws BuilderException {
    // No table set counts as a missing match.
    Match base = table == null ? null : table.getMatch(id);
    if (base == null) {
      throw new BuilderException("No match " + id);
    }
    // Only id, group, stage and teams are copied; goals, penalties, round and the rest keep
    // Match's defaults.
    Match fixture = new Match();
    fixture.setId(id);
    fixture.setGroup(base.getGroup());
    fixture.setStage(base.getStage());
    fixture.setHomeTeam(base.getHomeTeam());
    fixture.setAwayTeam(base.getAwayTeam());
    return fixture;
  }
}
