package com.mideto.tables.view;

import android.graphics.Paint;

/**
 * One side of a match figure: its score (-1 while empty) and its background.
 */
public class TeamFigure {
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * -1 is empty and draws as blank; MatchView taps move it through 0 to 9.
   */
  private int score = -1;

  public Paint getBackgroundPaint() {
    return backgroundPaint;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }
}
