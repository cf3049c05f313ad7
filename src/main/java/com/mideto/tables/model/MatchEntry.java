package com.mideto.tables.model;

/**
 * One match of the season as the bracket holds it. MatchEntry, Fixture and Match are three views of
 * the same object (the bracket's entry, the drawn fixture, the stored match); only Match is made.
 * A score of -1 means nothing has been entered.
 */
public abstract class MatchEntry {
  private long id;
  private Team homeTeam;
  private Team awayTeam;
  /**
   * Goals and penalties start at -1, meaning not entered; 0 is a real score.
   */
  private int homeGoals = -1;
  private int awayGoals = -1;
  private int homePenalties = -1;
  private int awayPenalties = -1;
  private Group group;
  private MatchType stage;
  private Round round;
  private String date;
  private int status;
  private String venue;
  private String result;
  private String homeSeed;
  private String awaySeed;
  /**
   * Defaults to the first leg.
   */
  private int leg = 1;

  /** True once both goals are entered. */
  public boolean isFinished() {
    // Penalties do not count here, so a level knockout match is finished once both goals are in.
    return homeGoals != -1 && awayGoals != -1;
  }

  /**
   * These casts hold because Match is the only concrete class; an entry of any other subclass
   * would throw ClassCastException.
   */
  public Fixture getFixture() {
    return (Fixture) this;
  }

  public Match getMatch() {
    return (Match) this;
  }

  /** The key an entry is known by in the handler's lists: its fixture. */
  public Fixture getKey() {
    // The same object is returned, so an entry and its key are identical.
    return (Fixture) this;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Team getHomeTeam() {
    return homeTeam;
  }

  public void setHomeTeam(Team homeTeam) {
    this.homeTeam = homeTeam;
  }

  public Team getAwayTeam() {
    return awayTeam;
  }

  public void setAwayTeam(Team awayTeam) {
    this.awayTeam = awayTeam;
  }

  public int getHomeGoals() {
    return homeGoals;
  }

  public void setHomeGoals(int homeGoals) {
    this.homeGoals = homeGoals;
  }

  public int getAwayGoals() {
    return awayGoals;
  }

  public void setAwayGoals(int awayGoals) {
    this.awayGoals = awayGoals;
  }

  public int getHomePenalties() {
    return homePenalties;
  }

  public void setHomePenalties(int homePenalties) {
    this.homePenalties = homePenalties;
  }

  public int getAwayPenalties() {
    return awayPenalties;
  }

  public void setAwayPenalties(int awayPenalties) {
    this.awayPenalties = awayPenalties;
  }

  public Group getGroup() {
    return group;
  }

  public void setGroup(Group group) {
    this.group = group;
  }

  public MatchType getStage() {
    return stage;
  }

  public void setStage(MatchType stage) {
    this.stage = stage;
  }

  public Round getRound() {
    return round;
  }

  public void setRound(Round round) {
    this.round = round;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getVenue() {
    return venue;
  }

  public void setVenue(String venue) {
    this.venue = venue;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getHomeSeed() {
    return homeSeed;
  }

  public void setHomeSeed(String homeSeed) {
    this.homeSeed = homeSeed;
  }

  public String getAwaySeed() {
    return awaySeed;
  }

  public void setAwaySeed(String awaySeed) {
    this.awaySeed = awaySeed;
  }

  public int getLeg() {
    return leg;
  }

  public void setLeg(int leg) {
    this.leg = leg;
  }
}
