package com.mideto.tables.config;

import android.view.View;

import com.mideto.tables.model.MatchType;
import com.mideto.tables.view.match.MatchContainer;

/**
 * One page of the pager: a group (its table and matches) or a knockout stage (its matches).
 */
public class TableConfig {
  private final String title;
  private final long groupId;
  private final MatchType matchType;
  private final MatchType figure;
  private final View view;
  private final MatchContainer defaultContainer;
  /**
   * Set by MatchSelector when it is made; null before.
   */
  private MatchSelector selector;

  /**
   * @param matchType the knockout stage of the page, null for a group
   * @param figure the stage whose draw the page's button makes
   */
  public TableConfig(String title, long groupId, MatchType matchType, MatchType figure, View view,
      MatchContainer defaultContainer) {
    this.title = title;
    this.groupId = groupId;
    this.matchType = matchType;
    this.figure = figure;
    this.view = view;
    this.defaultContainer = defaultContainer;
  }

  public String getTitle() {
    return title;
  }

  public long getGroupId() {
    return groupId;
  }

  public MatchType getMatchType() {
    return matchType;
  }

  public MatchType getFigure() {
    return figure;
  }

  public View getView() {
    return view;
  }

  public MatchContainer getDefaultContainer() {
    return defaultContainer;
  }

  public MatchSelector getSelector() {
    return selector;
  }

  /**
   * Package-private, so only the config package, as MatchSelector, sets it.
   */
  void setSelector(MatchSelector selector) {
    this.selector = selector;
  }
}
