/*
 * Builds group tables and knockout outcomes from a Bracket; subclasses supply the rows for each
 * group and react to updates and match changes. calculateStandings adds the result of each scored
 * group fixture onto the group's rows, giving 3 points for a win and 1 point each for a draw, then
 * reorders the rows with sortRows. getPrimaryResult, getSecondaryResult and getWinnerId turn goals
 * and then penalties into a winning team id, using -1 for a level result and -2 for missing data;
 * getTeam maps that id back to a Team. applyMatchResult picks a rule from the match type code and
 * sets the winner flag on a match view's figure. release drops the held references and clears the
 * cache.
 */
package com.mideto.tables.ranking;

import android.content.Context;
import android.view.View;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.cache.TableCache;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.MatchEntry;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;
import com.mideto.tables.config.TableConfig;
import com.mideto.tables.config.MatchSelector;
import com.mideto.tables.config.MatchResolver;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.match.MatchContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes group standings and knockout results for a table.
 */
public abstract class TableRanker implements DrawProcessor {

  protected int mode;
  protected MatchResolver resolver;
  protected TableConfig dataSource;
  protected Context context;
  protected Bracket tableData;
  protected MatchSelector pageSelector;
  protected TableCache cache;
  /**
   * False from the constructor; applyMatchResult consults it only when a two-legged aggregate is
   * level.
   */
  protected boolean awayGoalsRule;

  /**
   * Returns true only when it has flagged a level result. Null arguments, type codes outside both
   * lists, and decided results all return false.
   */
  public boolean applyMatchResult(MatchView match, MatchType type,
      MatchContainer matchContainer) {
    if (match == null || type == null || matchContainer == null) {
      return false;
    }

    long matchType = type.getCode();

    MatchEntry winner;
    MatchEntry loser;
    MatchView moveWinner;

    // The codes in this list are treated as two-legged ties and codes 5, 10, 44 and 52 as single
    // fixtures; any other code changes nothing.
    if (matchType == 2 || matchType == 7 || matchType == 3 || matchType == 8
        || matchType == 4 || matchType == 9
        || (matchType >= 41 && matchType <= 43)
        || (matchType >= 45 && matchType <= 47)
        || (matchType >= 49 && matchType <= 51)) {
      //Two-legged tie, decided on the aggregate of both fixtures
      MatchEntry[] matches = tableData
          .getEntries(type, match.getMatch().getRound());

      // Chooses which entry's goals feed the winner and loser variables: matches[0] when its
      // fixture is unfinished, otherwise matches[1].
      if (!matches[0].getFixture().isFinished()) {
        winner = matches[0];
        loser = matches[1];
      } else {
        winner = matches[1];
        loser = matches[0];
      }
      if ((winner != null && loser != null) &&
          (winner.getFixture() != null &&
              loser.getFixture() != null)) {
        int homeWinningGoals = winner.getFixture().getHomeGoals();
        int awayWinningGoals = winner.getFixture().getAwayGoals();
        int homeLoserGoals = loser.getFixture().getHomeGoals();
        int awayLoserGoals = loser.getFixture().getAwayGoals();

        // The side that is at home in one leg is away in the other, so each aggregate crosses the
        // two fixtures. Example: legs of 2-1 and 1-0 give awayAggregate 1+1=2 and homeAggregate
        // 2+0=2, which is level.
        int awayAggregate = awayWinningGoals + homeLoserGoals;
        int homeAggregate = homeWinningGoals + awayLoserGoals;

        //  On a tied aggregate, compare the away goals only
        if (awayGoalsRule && homeAggregate == awayAggregate) {
          // With the rule on, the same example becomes 1 against 0, so it is no longer level and
          // the flag is cleared.
          awayAggregate = awayWinningGoals;
          homeAggregate = awayLoserGoals;
        }

        //While this match is not finished, look up the view of the other fixture
        moveWinner = match;
        if (!match.getMatch().isFinished()) {
          long opponent = (matches[0].getFixture().getId() ==
              match.getMatch().getId()) ? matches[1].getFixture()
              .getId() : matches[0].getFixture().getId();

          MatchContainer mc = matchContainer;
          if (matchContainer == null) {
            mc = this.dataSource.getDefaultContainer();
          }

          // Visits child positions up to the size of getMatches(); any child that is not a
          // MatchView is passed over.
          for (int i = 0; i < mc.getMatches().size(); i++) {
            View child = mc.getChildAt(i);
            if (child instanceof MatchView) {
              MatchView counterPart = (MatchView) child;
              if (counterPart.getMatch().getId() == opponent) {
                moveWinner = counterPart;
                break;
              }
            }
          }
        }

        // A level aggregate counts only when all four goal values are entered, because -1 marks an
        // empty score.
        if ((homeAggregate == awayAggregate) && homeWinningGoals != -1
            && awayWinningGoals != -1 && awayLoserGoals != -1 && homeLoserGoals != -1) {
          moveWinner.getMainMatchFigure().getFigure().setWinner(true);
          moveWinner.invalidate();
          return true;
        }
        moveWinner.getMainMatchFigure().getFigure().setWinner(false);
        moveWinner.invalidate();
      }

    } else if (matchType == 5 || matchType == 10 || matchType == 44 || matchType == 52) {
      //Single fixture
      MatchEntry[] matches = tableData
          .getEntries(type, match.getMatch().getRound());

      // Runs only when the first entry's fixture is finished; otherwise nothing is flagged and
      // false is returned.
      if (matches[0].getFixture().isFinished()) {
        winner = matches[0];

        if (winner == null || winner.getFixture() == null) {
          return false;
        }

        int winningHome = winner.getFixture().getHomeGoals();
        int winningAway = winner.getFixture().getAwayGoals();

        moveWinner = match;
        if (!match.getMatch().isFinished()) {
          long opponent = (matches[0].getFixture().getId() ==
              match.getMatch().getId()) ? matches[1].getFixture()
              .getId() : matches[0].getFixture().getId();

          MatchContainer mc = matchContainer;
          if (matchContainer == null) {
            mc = this.dataSource.getDefaultContainer();
          }

          for (int i = 0; i < mc.getMatches().size(); i++) {
            // Each child is cast directly, so the container's children up to that count must all
            // be MatchView instances.
            MatchView counterPart = (MatchView) mc.getChildAt(i);
            if (counterPart.getMatch().getId() == opponent) {
              moveWinner = counterPart;
              break;
            }
          }
        }

        // A draw with entered goals sets the flag; any other outcome clears it and resets both
        // figure scores to -1, the empty value.
        if ((winningHome == winningAway) && winningHome != -1) {
          moveWinner.getMainMatchFigure().getFigure().setWinner(true);
          moveWinner.invalidate();
          return true;
        }
        moveWinner.getMainMatchFigure().getFigure().setWinner(false);
        moveWinner.getMainMatchFigure().getFigure().getHome().setScore(-1);
        moveWinner.getMainMatchFigure().getFigure().getAway().setScore(-1);
        moveWinner.invalidate();
      }
    }
    return false;
  }

  public void setDisplayMode(int mode) {
    this.mode = mode;
  }

  public void setMatchResolver(MatchResolver resolver) {
    this.resolver = resolver;
  }

  /**
   * Returns the team rows corresponding to the group passed as a parameter
   * @param group number of group
   */
  public abstract List<TableRow> getTableRows(long group);

  public abstract void onUpdate();

  public void setPageSelector(MatchSelector pageSelector) {
    this.pageSelector = pageSelector;
  }

  /**
   * Example: a 1-1 fixture with penalties of 4-3 gives -1 from goals, so penalties decide and the
   * home id is returned. A -2 from goals is returned unchanged, and a fixture level on both gives
   * -1.
   */
  public int getWinnerId(Fixture fixture) {
    int rank = getPrimaryResult(fixture);
    if (rank == -1 || rank == -2) {
      if (rank == -1) {
        rank = getSecondaryResult(fixture);
      }
    }
    return rank;
  }

  public void setTableConfig(TableConfig dataSource) {
    this.dataSource = dataSource;
  }

  /**
   * The sentinels -1 and -2 yield null; any other id that does not match the home team yields the
   * away team.
   */
  public Team getTeam(Fixture match, long winnerId) {
    if (winnerId == -1 || winnerId == -2) {
      return null;
    }
    return (match.getHomeTeam().getId() == winnerId) ? match.getHomeTeam()
        : match.getAwayTeam();
  }

  /**
   * Matches rows by team id rather than by object, and gives null when the team has no row in the
   * list.
   */
  protected TableRow findRow(Team team, List<TableRow> rows) {
    for (TableRow row : rows) {
      if (row.getTeam().getId() == team.getId()) {
        return row;
      }
    }
    return null;
  }

  protected void addPoints(TableRow row, int qty) {
    row.setPoints(row.getPoints() + qty);
  }

  protected void incrementPlayed(TableRow row) {
    row.setPlayed(row.getPlayed() + 1);
  }

  protected void addGoalsFor(TableRow row, int qty) {
    row.setGoalsFor(row.getGoalsFor() + qty);
  }

  protected void addGoalsAgainstTo(TableRow row, int qty) {
    row.setGoalsAgainst(row.getGoalsAgainst() + qty);
  }

  protected void incrementDraws(TableRow row) {
    row.setDraws(row.getDraws() + 1);
  }

  protected void incrementWins(TableRow row) {
    row.setWins(row.getWins() + 1);
  }

  protected void incrementLosses(TableRow row) {
    row.setLosses(row.getLosses() + 1);
  }

  /**
   * Must run after the goal totals change; calculateStandings calls it for both rows after every
   * counted fixture.
   */
  protected void computeGoalDifference(TableRow row) {
    row.setGoalDifference(row.getGoalsFor() - row.getGoalsAgainst());
  }

  /**
   * Zeroes every counter, which calculateStandings needs beforehand because it only adds onto
   * totals.
   */
  public static void resetRows(List<TableRow> rows) {
    for (TableRow row : rows) {
      row.setPoints(0);
      row.setWins(0);
      row.setLosses(0);
      row.setDraws(0);
      row.setPlayed(0);
      row.setGoalsFor(0);
      row.setGoalsAgainst(0);
      row.setGoalDifference(0);
    }
  }

  /**
   * Sorts by points, then applies six fixed pairwise tie-breaks over indices 0 to 3. The array
   * therefore needs at least four rows, and rows past index 3 are ordered by points only.
   */
  public TableRow[] sortRows(TableRow[] tableRows) {
    sortByPoints(tableRows);
    compareRows(tableRows, 0, 1);
    compareRows(tableRows, 0, 2);
    compareRows(tableRows, 0, 3);
    compareRows(tableRows, 1, 2);
    compareRows(tableRows, 1, 3);
    compareRows(tableRows, 2, 3);

    return tableRows;
  }

  /**
   * Returns the winner's id cast to int, -1 for a draw, and -2 when the fixture, a team or a goal
   * value is missing.
   */
  public int getPrimaryResult(Fixture match) {

    if (match == null) {
      return -2;
    }

    Team home = match.getHomeTeam();
    Team away = match.getAwayTeam();
    if ((home == null) || (away == null)) {
      return -2;
    }
    int homeGoals = match.getHomeGoals();
    int awayGoals = match.getAwayGoals();

    //  If the goals for each side are equal to Empty(-1), return a value to illustrate
    //  nothing has been set and a result has not been rendered
    if (homeGoals == -1 || awayGoals == -1) {
      return -2;
    }

    if (homeGoals > awayGoals) {
      return (int) home.getId();
    }
    if (homeGoals < awayGoals) {
      return (int) away.getId();
    }
    return -1;
  }

  /**
   * Uses the same result scheme as getPrimaryResult, but compares penalty counts instead of goals.
   */
  public int getSecondaryResult(Fixture match) {
    if (match == null) {
      return -2;
    }

    Team home = match.getHomeTeam();
    Team away = match.getAwayTeam();
    if ((home == null) || (away == null)) {
      return -2;
    }
    int homePen = match.getHomePenalties();
    int awayPen = match.getAwayPenalties();
    if (homePen == -1 || awayPen == -1) {
      return -2;
    }
    if (homePen > awayPen) {
      return (int) home.getId();
    }
    if (homePen < awayPen) {
      return (int) away.getId();
    }
    return -1;
  }

  /**
   * A bubble sort into descending points; rows with equal points are never swapped, so they keep
   * their earlier relative order.
   */
  public void sortByPoints(TableRow[] tableRow) {
    for (int i = 0; i < tableRow.length; ++i) {
      for (int j = 1; j < (tableRow.length - i); ++j) {
        if (tableRow[(j - 1)].getPoints() < tableRow[j].getPoints()) {
          TableRow temp = tableRow[(j - 1)];
          tableRow[(j - 1)] = tableRow[j];
          tableRow[j] = temp;
        }
      }
    }
  }

  /**
   * Acts only on rows with equal points. Row j moves above row i when it has a greater goal
   * difference, or, when the goal differences match, when it has strictly more goals for. Example:
   * equal points with goal differences 2 and 5 cause a swap.
   */
  public void compareRows(TableRow[] tableRows, int i, int j) {
    if (tableRows[i].getPoints() == tableRows[j].getPoints()) {
      if (tableRows[i].getGoalDifference() > tableRows[j]
          .getGoalDifference()) {
        return;
      }
      if (tableRows[i].getGoalDifference() <
          tableRows[j].getGoalDifference()) {
        TableRow c_tr = tableRows[i];
        tableRows[i] = tableRows[j];
        tableRows[j] = c_tr;
        return;
      }
      if ((tableRows[i].getGoalsFor() > tableRows[j].getGoalsFor())
          || (tableRows[i]
          .getGoalsFor() == tableRows[j].getGoalsFor())) {
        return;
      }
      TableRow c_tr = tableRows[i];
      tableRows[i] = tableRows[j];
      tableRows[j] = c_tr;
    }
  }

  public boolean isAwayGoalsRule() {
    return this.awayGoalsRule;
  }

  public void setAwayGoalsRule(boolean awayGoalsRule) {
    this.awayGoalsRule = awayGoalsRule;
  }

  public abstract void onMatchChanged(MatchView match);

  /**
   * Adds onto the rows' current totals, so they must be cleared with resetRows beforehand or
   * results are counted twice. Stops once every pair of rows has a counted result.
   */
  public void calculateStandings(StandingsGroup grp, List<? extends MatchEntry> matches) {
    int size = grp.getRows().size();
    List<TableRow> rows = grp.getRows();
    // With no rows there is nothing to add to or sort, so the rows are left untouched and are not
    // marked sorted.
    if ((rows == null) || (rows.size() <= 0)) {
      return;
    }
    int count = 0;

    for (MatchEntry matchResult : matches) {
      // Stops after one result per pair of teams: for 4 rows that is 4*3/2 = 6 counted fixtures.
      if (count == size * (size - 1) / 2) {
        break;
      }
      Fixture match = matchResult.getFixture();
      // Skips fixtures that have no group or belong to another group.
      if ((match.getGroup() == null) || (match.getGroup().getId() != grp
          .getId())) {
        continue;
      }

      Team home = match.getHomeTeam();
      Team away = match.getAwayTeam();
      if ((home == null) || (away == null)) {
        continue;
      }
      // Only fixtures with both goals entered are counted; both teams must have a row in this
      // group.
      if (match.getHomeGoals() != -1 && match.getAwayGoals() != -1) {
        TableRow first = findRow(home, rows);
        TableRow second = findRow(away, rows);

        incrementPlayed(first);
        incrementPlayed(second);

        if (match.getHomeGoals() == match.getAwayGoals()) {
          addPoints(first, 1);
          addPoints(second, 1);
          incrementDraws(first);
          incrementDraws(second);
          addGoalsFor(first, match.getHomeGoals());
          addGoalsFor(second, match.getAwayGoals());
          addGoalsAgainstTo(first, match.getAwayGoals());
          addGoalsAgainstTo(second, match.getHomeGoals());
          computeGoalDifference(first);
          computeGoalDifference(second);
          ++count;
        } else {
          if (match.getHomeGoals() > match.getAwayGoals()) {
            addPoints(first, 3);
            incrementWins(first);
            incrementLosses(second);
            addGoalsFor(first, match.getHomeGoals());
            addGoalsFor(second, match.getAwayGoals());
            addGoalsAgainstTo(first, match.getAwayGoals());
            addGoalsAgainstTo(second, match.getHomeGoals());
            computeGoalDifference(first);
            computeGoalDifference(second);
            ++count;
          } else {
            addPoints(second, 3);
            incrementWins(second);
            incrementLosses(first);
            addGoalsFor(first, match.getHomeGoals());
            addGoalsFor(second, match.getAwayGoals());
            addGoalsAgainstTo(first, match.getAwayGoals());
            addGoalsAgainstTo(second, match.getHomeGoals());
            computeGoalDifference(first);
            computeGoalDifference(second);
            ++count;
          }
        }
      }
    }

    // The same list instance is cleared and refilled in sorted order, so anyone holding
    // grp.getRows() sees the new order.
    TableRow[] tblRows = rows.toArray(new TableRow[rows.size()]);
    rows.clear();
    tblRows = sortRows(tblRows);
    grp.markSorted(true);

    for (int i = 0; i < tblRows.length; i++) {
      rows.add(i, tblRows[i]);
    }
  }

  public Bracket getBracket() {
    return tableData;
  }

  /**
   * Index of the fixture among the bracket's played fixtures (both goals entered), or -1 while it
   * has no result.
   */
  public int indexOf(Fixture fixture) {
    // Rebuilds the list of finished fixtures on every call; List.indexOf then finds the fixture by
    // its equals method.
    List<Fixture> played = new ArrayList<>();
    for (Fixture entry : tableData.getAllFixtures()) {
      if (entry.isFinished()) {
        played.add(entry);
      }
    }
    return played.indexOf(fixture);
  }

  /**
   * The resolver and table config are not set here; they are supplied later through their setters.
   */
  public TableRanker(Context ctx, Bracket tableData,
      TableCache cache, MatchSelector pageSelector) {
    this.context = ctx;
    this.tableData = tableData;
    this.pageSelector = pageSelector;
    this.cache = cache;
    this.awayGoalsRule = false;
  }

  /**
   * Clears the cache before dropping it; any method that reads these fields must not be called
   * afterwards.
   */
  public void release() {
    this.context = null;
    this.tableData = null;
    this.pageSelector = null;
    this.resolver = null;
    if (cache != null) {
      this.cache.clear();
      this.cache = null;
    }
    this.dataSource = null;
  }

  /**
   * Shows the view only for part 2 while the selector is enabled; INVISIBLE, unlike GONE, keeps
   * the view's layout space.
   */
  public void showPage(TableConfig table, int part, View view) {
    if (table.getSelector().isEnabled() && part == 2) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }
}
