package com.mideto.tables.model;

/**
 * What to load: a season of a competition, a round (-1 for all) and the display mode.
 */
public class SeasonQuery {
  private int seasonId;
  private int competitionId;
  private int roundId;
  private int mode;

  public int getSeasonId() {
    return seasonId;
  }

  public void setSeasonId(int seasonId) {
    this.seasonId = seasonId;
  }

  public int getCompetitionId() {
    return competitionId;
  }

  public void setCompetitionId(int competitionId) {
    this.competitionId = competitionId;
  }

  /**
   * -1 selects every round; all fields start at 0 until set.
   */
  public void setRoundId(int roundId) {
    this.roundId = roundId;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
