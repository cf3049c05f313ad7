/*
 * Exposes to the draw steps the table handler's bracket, winner lookup, team lookup by fixture and
 * winner id, standings calculation for a group, and the sorting and comparing of table rows. Only
 * declarations are given here; every behaviour comes from the implementing class.
 */
package com.mideto.tables.engine;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.MatchEntry;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;

import java.util.List;

/**
 * What the draw steps use of the table handler.
 */
public interface DrawProcessor {
  Bracket getBracket();

  int getWinnerId(Fixture fixture);

  Team getTeam(Fixture match, long winnerId);

  void calculateStandings(StandingsGroup grp, List<? extends MatchEntry> matches);

  TableRow[] sortRows(TableRow[] tableRows);

  void compareRows(TableRow[] tableRows, int i, int j);
}
