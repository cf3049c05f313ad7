package com.mideto.tables.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.mideto.tables.competition.Competition;
import com.mideto.tables.database.dao.DaoException;
import com.mideto.tables.database.dao.MatchDao;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.Team;

/**
 * Brings newer data of the competition into the local database; run it on a background thread.
 * The remote item is stored under the app's package name.
 */
public abstract class UpdaterBase implements Runnable {
  protected final Context context;
  protected final Handler handler;
  protected final SQLiteDatabase database;
  protected final Competition competition;
  /**
   * Defaults to 1 unless a subclass sets it.
   */
  protected int competitionId = 1;
  protected final String hashkey;

  public UpdaterBase(Context context, Handler handler, SQLiteDatabase database) {
    this.context = context;
    this.handler = handler;
    this.database = database;
    this.competition = new Competition(database);
    this.hashkey = context.getPackageName();
  }

  protected boolean isOnline() {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    // No active network, or one that is not connected, counts as offline.
    return network != null && network.isConnected();
  }

  /**
   * Reads "id-home team id-away team id-home goals-away goals-home penalties-away penalties"; "x"
   * stands for no team or no score.
   */
  protected Match getMatchFromStringArray(String[] parts) {
    // parts needs at least 7 entries. "12","3","x","2","x","x","x" gives match 12, home team 3, no
    // away team, 2 home goals, the rest -1. Team names stay null, and any other non-number throws
    // NumberFormatException.
    Match match = new Match();
    match.setId(Long.parseLong(parts[0]));
    match.setHomeTeam(parts[1].equals("x") ? null : new Team(Long.parseLong(parts[1]), null));
    match.setAwayTeam(parts[2].equals("x") ? null : new Team(Long.parseLong(parts[2]), null));
    match.setHomeGoals(number(parts[3]));
    match.setAwayGoals(number(parts[4]));
    match.setHomePenalties(number(parts[5]));
    match.setAwayPenalties(number(parts[6]));
    return match;
  }

  protected void updateGroupStageMatches(MatchDao matchDao, Match match, SharedPreferences.Editor editor,
      String versionKey, int version) throws DaoException {
    store(matchDao, match, editor, versionKey, version);
  }

  protected void updateFinalStageMatches(MatchDao matchDao, Match match, SharedPreferences.Editor editor,
      String versionKey, int version) throws DaoException {
    store(matchDao, match, editor, versionKey, version);
  }

  /**
   * Stores the match, then puts the version of its section in the editor, which the run commits
   * once every section is stored.
   */
  private static void store(MatchDao matchDao, Match match, SharedPreferences.Editor editor, String versionKey,
      int version) throws DaoException {
    // The version is put only after the update returns; if update throws, the version is not put.
    matchDao.update(match);
    editor.putInt(versionKey, version);
  }

  private static int number(String part) {
    // "x" maps to -1, the empty marker MatchEntry uses.
    return part.equals("x") ? -1 : Integer.parseInt(part);
  }
}
