/*
 * Builds the season's pages once, in the constructor, through the page factory, and serves them by
 * index to the pager adapter and in full to the selector. The list is fixed for the resolver's
 * life; the current page is only stored.
 */
package com.mideto.tables.config;

import android.content.Context;

import com.mideto.tables.competition.Competition;
import com.mideto.tables.page.TablePageFactory;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.style.StyleProvider;

import java.util.List;

/**
 * The pages of the season, with the one shown.
 */
public class MatchResolver {
  private final List<TableConfig> pages;
  private TableConfig currentPage;

  public MatchResolver(Context context, TablePageFactory pageFactory, Competition repository,
      StyleProvider styleProvider, TableRanker handler) {
    pages = pageFactory.createPages(styleProvider, handler);
  }

  public int getPageCount() {
    return pages.size();
  }

  /**
   * The index must lie between 0 and getPageCount() - 1, or List.get throws.
   */
  public TableConfig getPage(int index) {
    return pages.get(index);
  }

  public List<TableConfig> getPages() {
    return pages;
  }

  public void setCurrentPage(TableConfig currentPage) {
    this.currentPage = currentPage;
  }
}
