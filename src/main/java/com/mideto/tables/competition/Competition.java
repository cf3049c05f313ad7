/*
 * Reads one season of a competition from SQLite into objects. load builds lookup maps of teams,
 * groups, match types and rounds, attaches each group's table rows, loads the season's matches
 * with their references resolved through those maps, and finally wraps groups and matches in a
 * Table. getTable and getMatches return what the last load built: a null table and an empty list
 * before any load. getSeasons lists the seasons of the current competition id, which both setId
 * and load set.
 */
package com.mideto.tables.competition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mideto.tables.app.AppState;
import com.mideto.tables.model.Group;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.Round;
import com.mideto.tables.model.SeasonQuery;
import com.mideto.tables.model.Table;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;
import com.mideto.tables.model.Tiebreak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A season of a competition as stored in SQLite: its groups with their table rows and its matches.
 */
public class Competition implements AppState {
  private final SQLiteDatabase database;
  private long id;
  /**
   * Only stored and returned here; load takes its query as a parameter instead of reading this
   * field.
   */
  private SeasonQuery seasonQuery;
  private Table table;
  private List<Match> matches = new ArrayList<>();

  public Competition(SQLiteDatabase database) {
    this.database = database;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setSeasonQuery(SeasonQuery seasonQuery) {
    this.seasonQuery = seasonQuery;
  }

  public SeasonQuery getSeasonQuery() {
    return seasonQuery;
  }

  /** Loads the query's season. */
  public void load(SeasonQuery query) {
    id = query.getCompetitionId();
    // SQLite selection arguments are strings, so the numeric season id is converted once and
    // reused by both season queries.
    String season = String.valueOf(query.getSeasonId());
    Map<Long, Team> teams = new HashMap<>();
    // All teams are loaded, not only the season's, so any team id that a row or match refers to
    // can be resolved. Each cursor is closed by try-with-resources, also when a read throws.
    try (Cursor c = database.rawQuery("SELECT id, name FROM team", null)) {
      while (c.moveToNext()) {
        teams.put(c.getLong(0), new Team(c.getLong(0), c.getString(1)));
      }
    }
    // LinkedHashMap keeps the ORDER BY id order, which becomes the order of groups in the Table
    // built at the end.
    Map<Long, Group> groups = new LinkedHashMap<>();
    try (Cursor c = database.rawQuery("SELECT id, name FROM grp WHERE season_id = ? ORDER BY id",
        new String[] {season})) {
      while (c.moveToNext()) {
        groups.put(c.getLong(0), new Group(c.getLong(0), c.getString(1)));
      }
    }
    // One query per group. Rows are appended in position order to the group's standings, and the
    // groups are new objects in every load.
    for (Group group : groups.values()) {
      try (Cursor c = database.rawQuery("SELECT id, team_id, position, played, won, drawn, lost, goals_for,"
          + " goals_against, goal_difference, points, tiebreak FROM table_row WHERE group_id = ?"
          + " ORDER BY position", new String[] {String.valueOf(group.getId())})) {
        while (c.moveToNext()) {
          TableRow row = new TableRow(group);
          row.setId(c.getLong(0));
          // A team id absent from the team table leaves the row with a null team.
          row.setTeam(teams.get(c.getLong(1)));
          row.setPosition(c.getInt(2));
          row.setPlayed(c.getInt(3));
          row.setWins(c.getInt(4));
          row.setDraws(c.getInt(5));
          row.setLosses(c.getInt(6));
          row.setGoalsFor(c.getInt(7));
          row.setGoalsAgainst(c.getInt(8));
          row.setGoalDifference(c.getInt(9));
          row.setPoints(c.getInt(10));
          // A NULL tiebreak leaves the row without a Tiebreak object, which is kept apart from a
          // stored tiebreak of 0.
          if (!c.isNull(11)) {
            row.setTiebreak(new Tiebreak());
            row.getTiebreak().setValue(c.getInt(11));
          }
          group.getStandings().getRows().add(row);
        }
      }
    }
    // Match types and rounds are loaded whole, not filtered by season, and serve only as lookups
    // for the match query.
    Map<Long, MatchType> stages = new HashMap<>();
    try (Cursor c = database.rawQuery("SELECT id, code, name FROM match_type", null)) {
      while (c.moveToNext()) {
        stages.put(c.getLong(0), new MatchType(c.getLong(0), c.getLong(1), c.getString(2)));
      }
    }
    Map<Long, Round> rounds = new HashMap<>();
    try (Cursor c = database.rawQuery("SELECT id, category FROM round", null)) {
      while (c.moveToNext()) {
        rounds.put(c.getLong(0), new Round(c.getLong(0), c.getLong(1)));
      }
    }
    // A new list on every load, so a list obtained from getMatches earlier keeps the previous
    // season's matches.
    matches = new ArrayList<>();
    try (Cursor c = database.rawQuery("SELECT id, stage_id, round_id, group_id, home_team_id, away_team_id,"
        + " home_goals, away_goals, home_penalties, away_penalties, date, status, venue, result, home_seed,"
        + " away_seed, leg FROM match WHERE season_id = ? ORDER BY id", new String[] {season})) {
      while (c.moveToNext()) {
        Match match = new Match();
        match.setId(c.getLong(0));
        match.setStage(stages.get(c.getLong(1)));
        match.setRound(rounds.get(c.getLong(2)));
        // The nullable group and team columns are checked with isNull first, so a NULL id becomes
        // a null reference instead of a map lookup.
        match.setGroup(c.isNull(3) ? null : groups.get(c.getLong(3)));
        match.setHomeTeam(c.isNull(4) ? null : teams.get(c.getLong(4)));
        match.setAwayTeam(c.isNull(5) ? null : teams.get(c.getLong(5)));
        match.setHomeGoals(c.getInt(6));
        match.setAwayGoals(c.getInt(7));
        match.setHomePenalties(c.getInt(8));
        match.setAwayPenalties(c.getInt(9));
        match.setDate(c.getString(10));
        match.setStatus(c.getInt(11));
        match.setVenue(c.getString(12));
        match.setResult(c.getString(13));
        match.setHomeSeed(c.getString(14));
        match.setAwaySeed(c.getString(15));
        match.setLeg(c.getInt(16));
        matches.add(match);
      }
    }
    // The Table gets a copy of the groups in id order together with the same matches list that
    // getMatches returns.
    table = new Table(new ArrayList<>(groups.values()), matches);
  }

  public Table getTable() {
    return table;
  }

  public List<Match> getMatches() {
    return matches;
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  /** The competition lists its own seasons. */
  public Competition getSeasonProvider() {
    return this;
  }

  /** The competition's seasons, id to name. */
  public Map<Integer, String> getSeasons() {
    Map<Integer, String> seasons = new HashMap<>();
    // Uses the id from setId or from the last load; before either it is 0.
    try (Cursor c = database.rawQuery("SELECT id, name FROM season WHERE competition_id = ?",
        new String[] {String.valueOf(id)})) {
      while (c.moveToNext()) {
        // A HashMap, so the seasons come back in no particular order.
        seasons.put(c.getInt(0), c.getString(1));
      }
    }
    return seasons;
  }
}
