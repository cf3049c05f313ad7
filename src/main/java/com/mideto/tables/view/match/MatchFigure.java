package com.mideto.tables.view.match;

import com.mideto.tables.view.TeamFigure;

/**
 * A part of a match view with a home and an away side: the info strip, the result or the
 * penalties that decide a level knockout match.
 */
public class MatchFigure {
  private final TeamFigure home = new TeamFigure();
  private final TeamFigure away = new TeamFigure();
  private boolean active;
  /**
   * A highlighted result paints its score box in the score-button colour.
   */
  private boolean highlighted;
  private boolean winner;
  /**
   * Starts true, and no method here changes it.
   */
  private boolean markable = true;
  /**
   * On the info figure, marked draws a dot at the left of the strip.
   */
  private boolean marked;

  public TeamFigure getHome() {
    return home;
  }

  public TeamFigure getAway() {
    return away;
  }

  /** An active figure takes the user's scores. */
  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  /** Shown (and taking scores) only while it has to name the winner. */
  public boolean isWinner() {
    return winner;
  }

  public void setWinner(boolean winner) {
    this.winner = winner;
  }

  public boolean isMarkable() {
    return markable;
  }

  public boolean isMarked() {
    return marked;
  }

  public void setMarked(boolean marked) {
    this.marked = marked;
  }
}
