/*
 * Holds one team's line in a group table as plain mutable fields. Played, results, goals, goal
 * difference and points are each set on their own, and none is computed from another here, so
 * whoever fills a row keeps them consistent.
 */
package com.mideto.tables.model;

/**
 * One row of a group table.
 */
public class TableRow {
  private long id;
  private int competitionId;
  /**
   * 1-based rank; TableBinder overwrites it from the row's index in the list it binds, so the
   * first row gets 1.
   */
  private int position;
  private Team team;
  private Group group;
  private int played;
  private int wins;
  private int draws;
  private int losses;
  private int goalsFor;
  private int goalsAgainst;
  /**
   * Stored, not derived: setting goalsFor or goalsAgainst leaves this value unchanged.
   */
  private int goalDifference;
  private int points;
  private String form;
  private Tiebreak tiebreak;

  /**
   * The row starts bound to the given group instance; the int setter below replaces it with a new
   * one.
   */
  public TableRow(Group group) {
    this.group = group;
  }

  /** Binds the row to the group with this id. */
  public void setGroup(int groupId) {
    // Makes a new Group rather than finding the season's one, so its name is null, its standings
    // are empty and a reference comparison with the season's group fails; setGroup(Group) keeps
    // the real instance.
    this.group = new Group(groupId, null);
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getCompetitionId() {
    return competitionId;
  }

  public void setCompetitionId(int competitionId) {
    this.competitionId = competitionId;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public Team getTeam() {
    return team;
  }

  public void setTeam(Team team) {
    this.team = team;
  }

  public Group getGroup() {
    return group;
  }

  public void setGroup(Group group) {
    this.group = group;
  }

  public int getPlayed() {
    return played;
  }

  public void setPlayed(int played) {
    this.played = played;
  }

  public int getWins() {
    return wins;
  }

  public void setWins(int wins) {
    this.wins = wins;
  }

  public int getDraws() {
    return draws;
  }

  public void setDraws(int draws) {
    this.draws = draws;
  }

  public int getLosses() {
    return losses;
  }

  public void setLosses(int losses) {
    this.losses = losses;
  }

  public int getGoalsFor() {
    return goalsFor;
  }

  public void setGoalsFor(int goalsFor) {
    this.goalsFor = goalsFor;
  }

  public int getGoalsAgainst() {
    return goalsAgainst;
  }

  public void setGoalsAgainst(int goalsAgainst) {
    this.goalsAgainst = goalsAgainst;
  }

  public int getGoalDifference() {
    return goalDifference;
  }

  public void setGoalDifference(int goalDifference) {
    this.goalDifference = goalDifference;
  }

  public int getPoints() {
    return points;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public String getForm() {
    return form;
  }

  public void setForm(String form) {
    this.form = form;
  }

  public Tiebreak getTiebreak() {
    return tiebreak;
  }

  public void setTiebreak(Tiebreak tiebreak) {
    this.tiebreak = tiebreak;
  }
}
