/*
 * Writes the figures of one computed table row onto the stored row found by competition id, group
 * id and position. insert only updates an existing row and never adds one; a key that hits no row,
 * or more than one, raises a DaoException.
 */
package com.mideto.tables.database.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mideto.tables.model.TableRow;

/**
 * Writes table rows.
 */
public class TableDao {
  private final SQLiteDatabase database;

  public TableDao(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Puts the row's figures in the stored row at its competition, group and position; the team
   * standing there stays.
   */
  public void insert(TableRow row) throws DaoException {
    ContentValues values = new ContentValues();
    values.put("played", row.getPlayed());
    values.put("won", row.getWins());
    values.put("drawn", row.getDraws());
    values.put("lost", row.getLosses());
    values.put("goals_for", row.getGoalsFor());
    values.put("goals_against", row.getGoalsAgainst());
    values.put("goal_difference", row.getGoalDifference());
    values.put("points", row.getPoints());
    // NULL when the row has no tiebreak, the same state that Competition.load reads back as no
    // Tiebreak.
    values.put("tiebreak", row.getTiebreak() == null ? null : row.getTiebreak().getValue());
    // The position picks which stored row receives the figures, and team_id is not written, so a
    // row re-ranked to position 2 overwrites the figures stored at position 2 whichever team
    // stands there.
    String[] key = {String.valueOf(row.getCompetitionId()), String.valueOf(row.getGroup().getId()),
        String.valueOf(row.getPosition())};
    if (database.update("table_row", values, "competition_id = ? AND group_id = ? AND position = ?", key) != 1) {
      // The key is joined with slashes, so competition 1, group 3 and position 2 give "No table
      // row at 1/3/2".
      throw new DaoException("No table row at " + String.join("/", key));
    }
  }
}
