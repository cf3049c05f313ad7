/*
 * Turns the competition's groups and matches into the pager's pages. Group pages come first, one
 * per group in table order, each a scrolling column with the ranked table above that group's
 * matches. Knockout pages follow, one per distinct stage among matches with no group, in the order
 * those stages first appear. Each page's index is appended to its view tags, and each page is
 * wrapped in a TableConfig with its match container.
 */
package com.mideto.tables.page;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mideto.tables.competition.Competition;
import com.mideto.tables.config.TableConfig;
import com.mideto.tables.model.Group;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.render.TableBinder;
import com.mideto.tables.style.StyleProvider;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one page per group (its table tagged "TableView" + page and its matches tagged
 * "MatchListView" + page) and one per knockout stage (its matches).
 */
public class TablePageFactory {
  private final Context context;
  private final Competition repository;

  public TablePageFactory(Context context, Competition repository) {
    this.context = context;
    this.repository = repository;
  }

  public List<TableConfig> createPages(StyleProvider style, TableRanker handler) {
    List<TableConfig> pages = new ArrayList<>();
    List<MatchType> stages = new ArrayList<>();
    for (Match match : repository.getMatches()) {
      // Stages are told apart by object identity, since MatchType keeps Object's equals, so two
      // instances of one stage give two pages.
      if (match.getGroup() == null && !stages.contains(match.getStage())) {
        stages.add(match.getStage());
      }
    }
    // A group page's button makes the draw of the first knockout stage.
    MatchType firstStage = stages.isEmpty() ? null : stages.get(0);
    for (Group group : repository.getTable().getGroups()) {
      LinearLayout column = column();
      TableView tableView = new TableView(context, style);
      // pages.size() is the index this page is about to get: the third group is tagged TableView2.
      tableView.setTag("TableView" + pages.size());
      // Numbers the rows 1..n in their stored order; nothing is re-ranked here.
      TableBinder.bind(tableView, group.getStandings().getRows());
      column.addView(tableView);
      MatchContainer container = container(pages.size(), group, null, style, handler);
      column.addView(container);
      // Every group page carries the first knockout stage, which is null when all matches belong
      // to groups.
      pages.add(new TableConfig(group.getName(), group.getId(), null, firstStage, scroll(column), container));
    }
    for (MatchType stage : stages) {
      MatchContainer container = container(pages.size(), null, stage, style, handler);
      // Knockout pages pass -1 for the group id and their own stage in both stage positions.
      pages.add(new TableConfig(stage.getName(), -1, stage, stage, scroll(container), container));
    }
    return pages;
  }

  /**
   * Adds one MatchView per selected match in repository order and tags the column with the page
   * index.
   */
  private MatchContainer container(int page, Group group, MatchType stage, StyleProvider style,
      TableRanker handler) {
    MatchContainer container = new MatchContainer(context);
    container.setTag("MatchListView" + page);
    for (Match match : repository.getMatches()) {
      // Groups compare by reference, so a match appears only if it holds the table's own Group
      // instance; a null stage takes all of a group's matches, and a null group takes only
      // groupless matches of the stage.
      if (match.getGroup() == group && (stage == null || match.getStage() == stage)) {
        MatchView view = new MatchView(context, style, handler);
        view.setMatch(match);
        container.addView(view);
      }
    }
    return container;
  }

  private LinearLayout column() {
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    return column;
  }

  private View scroll(View content) {
    ScrollView scroll = new ScrollView(context);
    scroll.addView(content);
    return scroll;
  }
}
