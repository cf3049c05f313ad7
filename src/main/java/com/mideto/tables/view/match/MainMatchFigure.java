package com.mideto.tables.view.match;

import com.mideto.tables.view.TeamFigure;

/**
 * The parts of a match view: info strip, both team boxes, result and penalties.
 */
public class MainMatchFigure {
  private final MatchFigure info = new MatchFigure();
  private final MatchFigure resultFigure = new MatchFigure();
  /**
   * The penalties figure; MatchView draws it and lets it take scores only while isWinner is true.
   */
  private final MatchFigure figure = new MatchFigure();
  /**
   * For these two team figures, MatchView uses only the background paint.
   */
  private final TeamFigure homeTeamFigure = new TeamFigure();
  private final TeamFigure awayTeamFigure = new TeamFigure();

  public MatchFigure getInfo() {
    return info;
  }

  public MatchFigure getResultFigure() {
    return resultFigure;
  }

  /** The penalties figure. */
  public MatchFigure getFigure() {
    return figure;
  }

  public TeamFigure getHomeTeamFigure() {
    return homeTeamFigure;
  }

  public TeamFigure getAwayTeamFigure() {
    return awayTeamFigure;
  }
}
