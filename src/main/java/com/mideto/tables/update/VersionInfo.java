/*
 * Plain holder for a competition's remote data item, filled through setters. It carries an overall
 * version, three section versions and four lists of raw text rows that other code parses.
 */
package com.mideto.tables.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote data item of a competition: a version for the whole item and one per section, with
 * the rows of each section.
 */
public class VersionInfo {
  /**
   * The version of the whole item, kept apart from the per-section versions below.
   */
  private int version;
  private int versionTables;
  private int versionGroupStageMatches;
  private int versionFinalStageMatches;
  /**
   * Each list starts empty rather than null, so an item with no rows for a section can be iterated
   * at once; the setters store the given list itself, so caller and holder share it.
   */
  private List<String> tables = new ArrayList<>();
  private List<String> groupStageMatches = new ArrayList<>();
  private List<String> finalStageMatches = new ArrayList<>();
  /**
   * Unlike the other three lists, the play-off rows have no version field of their own.
   */
  private List<String> playOffStageMatches = new ArrayList<>();

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getVersionTables() {
    return versionTables;
  }

  public void setVersionTables(int versionTables) {
    this.versionTables = versionTables;
  }

  public int getVersionGroupStageMatches() {
    return versionGroupStageMatches;
  }

  public void setVersionGroupStageMatches(int versionGroupStageMatches) {
    this.versionGroupStageMatches = versionGroupStageMatches;
  }

  public int getVersionFinalStageMatches() {
    return versionFinalStageMatches;
  }

  public void setVersionFinalStageMatches(int versionFinalStageMatches) {
    this.versionFinalStageMatches = versionFinalStageMatches;
  }

  public List<String> getTables() {
    return tables;
  }

  public void setTables(List<String> tables) {
    this.tables = tables;
  }

  public List<String> getGroupStageMatches() {
    return groupStageMatches;
  }

  public void setGroupStageMatches(List<String> groupStageMatches) {
    this.groupStageMatches = groupStageMatches;
  }

  public List<String> getFinalStageMatches() {
    return finalStageMatches;
  }

  public void setFinalStageMatches(List<String> finalStageMatches) {
    this.finalStageMatches = finalStageMatches;
  }

  public List<String> getPlayOffStageMatches() {
    return playOffStageMatches;
  }

  public void setPlayOffStageMatches(List<String> playOffStageMatches) {
    this.playOffStageMatches = playOffStageMatches;
  }
}
