package com.mideto.tables.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranked rows of one group.
 */
public class StandingsGroup {
  private long id;
  private String name;
  private List<TableRow> rows = new ArrayList<>();
  /**
   * Starts false, and no method here sets it.
   */
  private boolean locked;
  private boolean sorted;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * This is the live list, so TableBinder numbers these rows in place.
   */
  public List<TableRow> getRows() {
    return rows;
  }

  /**
   * Replaces the list rather than copying into it.
   */
  public void setRows(List<TableRow> rows) {
    this.rows = rows;
  }

  /** A locked group keeps its stored standings; nothing in this season locks one. */
  public boolean isLocked() {
    return locked;
  }

  /** Set once the rows have been ranked from the results. */
  public void markSorted(boolean sorted) {
    this.sorted = sorted;
  }
}
