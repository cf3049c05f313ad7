/*
 * Keeps the calculator's in-memory standings and fixtures, answers lookups over them by linear
 * scans, and writes changed fixtures through a MatchDao on the competition's database. updateMatch
 * copies the four scores from a match view's figures into the fixture with the same id and stores
 * it; saveFixtures and saveMatchEntries store one entry at a time. Every write goes through
 * saveEntry, which logs a failed store and goes on, so callers never see a write failure.
 * getStandings and getAllFixtures return the live lists, so changes made through them show in
 * every later lookup.
 */
package com.mideto.tables.bracket;

import android.content.Context;
import android.util.Log;

import com.mideto.tables.competition.Competition;
import com.mideto.tables.database.dao.DaoException;
import com.mideto.tables.database.dao.MatchDao;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.MatchEntry;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.Round;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.view.match.MainMatchFigure;
import com.mideto.tables.view.match.MatchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The standings and fixtures that the calculator edits; every change of a fixture is stored.
 */
public class Bracket {
  protected final Context context;
  protected final MatchDao matchDao;
  protected List<StandingsGroup> standings = new ArrayList<>();
  protected List<Fixture> fixtures = new ArrayList<>();

  public Bracket(Context context, Competition competition) {
    this.context = context;
    this.matchDao = new MatchDao(competition.getDatabase());
  }

  public List<StandingsGroup> getStandings() {
    return standings;
  }

  /** The standings of the group with this id: the rows are bound to it. */
  public StandingsGroup getTable(long groupId) {
    // A group with no rows is skipped, because its id can only be read from a row. The first group
    // whose first row matches wins; null means no match.
    for (StandingsGroup group : standings) {
      if (!group.getRows().isEmpty() && group.getRows().get(0).getGroup().getId() == groupId) {
        return group;
      }
    }
    return null;
  }

  public List<Fixture> getAllFixtures() {
    return fixtures;
  }

  /**
   * A read-only view of the same fixtures list, so it reflects later changes to that list.
   */
  public List<MatchEntry> getEntries() {
    return Collections.unmodifiableList(fixtures);
  }

  /** The entries of one stage and round, in id order. */
  public MatchEntry[] getEntries(MatchType type, Round round) {
    // Stage and round are matched by id, not by object identity, so objects loaded separately
    // still match; the order is that of the fixtures list.
    List<MatchEntry> entries = new ArrayList<>();
    for (Fixture fixture : fixtures) {
      if (fixture.getStage().getId() == type.getId() && fixture.getRound().getId() == round.getId()) {
        entries.add(fixture);
      }
    }
    return entries.toArray(new MatchEntry[0]);
  }

  public Fixture[] getFixturesByStage(long stageId) {
    List<Fixture> stage = new ArrayList<>();
    for (Fixture fixture : fixtures) {
      if (fixture.getStage().getId() == stageId) {
        stage.add(fixture);
      }
    }
    return stage.toArray(new Fixture[0]);
  }

  /**
   * Returns the first fixture with this id, or null.
   */
  public Fixture getFixture(long id) {
    for (Fixture fixture : fixtures) {
      if (fixture.getId() == id) {
        return fixture;
      }
    }
    return null;
  }

  /** Takes the scores the user entered on the view into its fixture and stores it. */
  public void updateMatch(MatchView view) {
    // The view's match id must belong to a fixture here; otherwise getFixture returns null and the
    // next line throws a NullPointerException.
    Fixture fixture = getFixture(view.getMatch().getId());
    MainMatchFigure figure = view.getMainMatchFigure();
    // The result figure carries the goals and the main figure carries the penalties.
    fixture.setHomeGoals(figure.getResultFigure().getHome().getScore());
    fixture.setAwayGoals(figure.getResultFigure().getAway().getScore());
    fixture.setHomePenalties(figure.getFigure().getHome().getScore());
    fixture.setAwayPenalties(figure.getFigure().getAway().getScore());
    saveEntry(fixture);
  }

  public void saveFixtures(Fixture[] changed) {
    for (Fixture fixture : changed) {
      saveEntry(fixture);
    }
  }

  public void saveMatchEntries(List<MatchEntry> entries) {
    for (MatchEntry entry : entries) {
      saveEntry(entry);
    }
  }

  /** Stores the entry; an empty slot (null) is skipped. */
  public void saveEntry(MatchEntry entry) {
    if (entry == null) {
      return;
    }
    try {
      // The DAO writes the entry's Match. A DaoException, such as for an id with no row, is only
      // logged, so the fixture in memory keeps its new scores while the stored row does not.
      matchDao.update(entry.getMatch());
    } catch (DaoException e) {
      Log.e("Bracket", "Not stored", e);
    }
  }
}
