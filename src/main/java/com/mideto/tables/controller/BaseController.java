/*
 * Base of the season screen. It holds the context, a Competition built over the given database,
 * and the shared parts that subclasses wire together: bracket, ranker, resolver, selector, pager
 * adapter, ad loader, styles and settings dialog. MatchSelector reads matchResolver in its
 * constructor, so the resolver must be set before a selector is made. destroy dismisses any
 * dialog, then releases the ranker and destroys the styles.
 */
package com.mideto.tables.controller;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.mideto.tables.adapter.TablePagerAdapter;
import com.mideto.tables.advertising.BaseAdLoader;
import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.competition.Competition;
import com.mideto.tables.config.MatchResolver;
import com.mideto.tables.config.MatchSelector;
import com.mideto.tables.dialog.BaseSettingsDialog;
import com.mideto.tables.draw.StepPlan;
import com.mideto.tables.error.core.TablesException;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.render.TableBinder;
import com.mideto.tables.style.StyleBase;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.TableView;

import java.util.List;
import java.util.Map;

/**
 * The screen of a season: its pages, the calculator's handler, draws, styles and ads.
 */
public abstract class BaseController {
  protected final Context context;
  protected final Resources resources;
  protected int seasonId;
  protected int competitionId;
  protected int roundId;
  protected int displayMode;
  /**
   * Read by MatchSelector.isEnabled.
   */
  public boolean enabled;
  protected View contentView;
  public View drawButton;
  protected final Competition repository;
  protected Bracket bracket;
  protected Competition seasonProvider;
  protected Map<Integer, String> seasons;
  protected String season;
  protected StyleBase styleManager;
  protected StepPlan drawPlan;
  public TableRanker matchHandler;
  public MatchResolver matchResolver;
  protected MatchSelector matchSelector;
  protected BaseAdLoader adLoader;
  protected TablePagerAdapter pagerAdapter;
  protected BaseSettingsDialog settingsDialog;
  protected MatchContainer activeMatchContainer;

  public BaseController(Context context, SQLiteDatabase database) {
    this.context = context;
    this.resources = context.getResources();
    // The Competition is created here but not loaded; its season query has to be set before
    // loadSeason reads it.
    this.repository = new Competition(database);
  }

  /** Takes the display mode of the loaded season; a season the competition lacks fails. */
  protected void loadSeason(String season) throws TablesException {
    if (season == null) {
      // The message is built from the seasonId and competitionId fields, not from the argument, so
      // those fields should be set before the call.
      throw new TablesException("No season " + seasonId + " in competition " + competitionId);
    }
    // Needs the repository's season query to be set; with none, this line throws a
    // NullPointerException.
    displayMode = repository.getSeasonQuery().getMode();
  }

  protected void fillTable(TableView tableView, List<TableRow> rows) {
    TableBinder.bind(tableView, rows);
  }

  /**
   * Shows the bracket's fixture on the view; a knockout match is checked for a level score that
   * penalties must decide.
   */
  protected void bindMatchView(MatchView matchView) {
    // The view's match must have a fixture in the bracket. The view is then given the bracket's
    // match, so it shows the scores edited there.
    Fixture fixture = bracket.getFixture(matchView.getMatch().getId());
    matchView.setMatch(fixture.getMatch());
    // Only a fixture without a group, a knockout match, goes through applyMatchResult, together
    // with the active container.
    if (fixture.getGroup() == null) {
      matchHandler.applyMatchResult(matchView, fixture.getStage(), activeMatchContainer);
    }
  }

  public abstract View getView();

  public abstract void showSettings();

  public abstract void refresh();

  public void destroy() {
    // Only the dialog is checked for null; matchHandler and styleManager must have been set before
    // destroy.
    if (settingsDialog != null) {
      settingsDialog.dismiss();
    }
    matchHandler.release();
    styleManager.destroy();
  }
}
