/*
 * Writes a match's teams, goals and penalties to the row with the same id in the match table. Each
 * call makes one update, and any result other than exactly one changed row raises a DaoException.
 */
package com.mideto.tables.database.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mideto.tables.model.Match;
import com.mideto.tables.model.Team;

/**
 * Writes matches.
 */
public class MatchDao {
  private final SQLiteDatabase database;

  public MatchDao(SQLiteDatabase database) {
    this.database = database;
  }

  /** Stores the teams, goals and penalties of the match with the same id. */
  public void update(Match match) throws DaoException {
    ContentValues values = new ContentValues();
    // teamId turns a missing team into NULL, so an empty slot clears the stored team column.
    values.put("home_team_id", teamId(match.getHomeTeam()));
    values.put("away_team_id", teamId(match.getAwayTeam()));
    values.put("home_goals", match.getHomeGoals());
    values.put("away_goals", match.getAwayGoals());
    values.put("home_penalties", match.getHomePenalties());
    values.put("away_penalties", match.getAwayPenalties());
    // The id is the only key, and columns such as date, status and venue are not written. Zero
    // changed rows raise a DaoException, which Bracket.saveEntry catches and logs.
    if (database.update("match", values, "id = ?", new String[] {String.valueOf(match.getId())}) != 1) {
      throw new DaoException("No match " + match.getId());
    }
  }

  private static Long teamId(Team team) {
    return team == null ? null : team.getId();
  }
}
