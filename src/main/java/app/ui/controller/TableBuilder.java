/*
 * Builds and drives a paged screen of standings tables and match lists for one season. The
 * constructor loads the season from the repository and wires together a bracket, a draw plan, a
 * match handler and a page resolver. It then sets up the pager, tab strip, banner ads and draw
 * button, and calls refresh once. refresh is the central redraw: it takes the page at the
 * selector's current index, updates handler and ad state, reruns stage draws, then fills the table
 * and match views. Settings callbacks change shared state, then refresh or repaint.
 */
package app.ui.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.banner.AdConfig;
import app.ads.banner.BannerAdLoader;
import app.bracket.CopiedBracket;
import app.ui.dialog.SettingsDialog;
import app.draw.DrawPlan;
import app.tables.match.MatchTableHandler;
import app.style.StyleManager;

import com.mideto.copa_america.R;
import com.mideto.tables.adapter.TablePagerAdapter;
import com.mideto.tables.ads.BaseAdConfig;
import com.mideto.tables.controller.BaseController;
import com.mideto.tables.dialog.BaseSettingsDialog;
import com.mideto.tables.error.core.TablesException;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.MatchEntry;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.SeasonQuery;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.config.MatchResolver;
import com.mideto.tables.config.MatchSelector;
import com.mideto.tables.config.TableConfig;
import com.mideto.tables.page.TablePageFactory;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.style.Style;
import com.mideto.tables.view.DynamicViewPager;
import com.mideto.tables.view.TeamFigure;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.PagerSlidingTabStrip;
import com.mideto.tables.view.table.TableView;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class TableBuilder extends BaseController implements BaseSettingsDialog.SettingsListener{
  private String logTag="ControllerCA";
  public TableBuilder(Context context, ViewGroup viewGroup, Bundle bundle, SQLiteDatabase sqLiteDatabase ){
    super(context, sqLiteDatabase);
    // Defaults are season 7, competition 1 and round -1. Only the season can be replaced, and only
    // from the bundle key below.
    seasonId=7;
    competitionId=1;
    roundId=-1;

    enabled=true;

    if(bundle!=null) {
      seasonId = bundle.getInt("com.mideto.tables.SEASON", 7);
    }
    contentView = LayoutInflater.from(context).inflate(R.layout.pager, viewGroup, false);
    drawButton=contentView.findViewById(R.id.buttonDraw);

    SeasonQuery seasonQuery = new SeasonQuery();
    seasonQuery.setSeasonId(seasonId);
    seasonQuery.setCompetitionId(competitionId);
    seasonQuery.setRoundId(roundId);
    seasonQuery.setMode(2);
    repository.setSeasonQuery(seasonQuery);

    // The query is stored on the repository before load, so later repository reads use the same
    // season, competition and round.
    repository.load(seasonQuery);
    bracket = new CopiedBracket(context, repository);
    seasonProvider = repository.getSeasonProvider();
    seasons = seasonProvider.getSeasons();
    // A TablesException from the lookup or from loadSeason is only printed, and construction
    // carries on.
    try {
      season = seasons.get(seasonId);
      loadSeason(season);
    } catch (TablesException e) {
      e.printStackTrace();
    }


    styleManager = new StyleManager(context);
    Style style=styleManager.getStyle("style_1");
    // The style is applied before styleManager is handed to the resolver and ad loader, and before
    // the tab strip below reads its typeface.
    styleManager.applyStyle(style);

    drawPlan = new DrawPlan(seasonId, bracket);

    matchHandler = new MatchTableHandler(context, bracket, drawPlan, matchSelector);
    matchHandler.setDisplayMode(displayMode);
    // Away goals count by default. The settings dialog can change this through
    // onAwayGoalsRuleChanged.
    matchHandler.setAwayGoalsRule(true);

    TablePageFactory pageFactory = new TablePageFactory(context, repository);
    matchResolver = new MatchResolver(context, pageFactory, repository, styleManager, matchHandler);

    // The resolver needs the handler when it is built, so the handler gets the resolver afterwards
    // through this setter.
    matchHandler.setMatchResolver(matchResolver);

    FloatingActionButton makeDrawButton = contentView.findViewById(R.id.btnMakeDraw);
    makeDrawButton.setTitle(resources.getString(R.string.getMatches));
    makeDrawButton.setOnClickListener(new MakeDrawClickListener(this));

    BaseAdConfig adConfig = new AdConfig();
    adConfig.setSize(1);
    adLoader = new BannerAdLoader(context, adConfig, styleManager, repository,false);
    adLoader.setAdUnitId("YOUR_AD_UNIT_ID_1");
    adLoader.setMaxImpressions(9);
    adLoader.setShowInterval(4);
    adLoader.setStartDelay(3);
    DynamicViewPager dynamicViewPager = contentView.findViewById(R.id.pager);
    dynamicViewPager.setOffscreenPageLimit(7);
    pagerAdapter = new TablePagerAdapter(this);
    dynamicViewPager.setAdapter(pagerAdapter);
    PagerSlidingTabStrip pagerSlidingTabStrip = contentView.findViewById(R.id.pager_tabs);
    pagerSlidingTabStrip.setTabTypeface(styleManager.getTypeface());
    pagerSlidingTabStrip.setTextSize(resources.getDimension(R.dimen.tb_pagerSlidingTabStrip));
    pagerSlidingTabStrip.setTextColor(resources.getColor(R.color.white));
    // With three pages or fewer, the tabs are stretched to share the strip's width.
    if (matchResolver.getPageCount() <= 3) {
      pagerSlidingTabStrip.setShouldExpand(true);
    }
    pagerSlidingTabStrip.setViewPager(dynamicViewPager);
    pagerSlidingTabStrip.setIndicatorColor(resources.getColor(R.color.colorAccent));
    pagerSlidingTabStrip.setBackgroundColor(resources.getColor(R.color.colorPrimaryBright));
    matchSelector = new MatchSelector(this);
    // The selector follows page changes and is shared with the handler; refresh reads the current
    // page index from it.
    dynamicViewPager.addOnPageChangeListener(matchSelector);
    matchHandler.setPageSelector(matchSelector);

    // The first refresh draws the initial page before the banner is loaded into the content view.
    refresh();

    ((BannerAdLoader)adLoader).loadAd(contentView, "YOUR_AD_UNIT_ID_2");


  }

  @Override
  public View getView(){
    return contentView;
  }

  @Override
   public void destroy(){
    // References are dropped after the base cleanup. A later refresh would hit the nulled
    // matchSelector, so destroy must be the last call.
    super.destroy();
    seasons=null;
    matchSelector=null;
    pagerAdapter.clear();
    pagerAdapter=null;
    drawButton=null;
  }

  @Override
  public void showSettings() {
    // A new dialog is made on each call. Its away-goals flag is set before show(), so the dialog's
    // onCreate builds the checkbox from the handler's current rule.
    settingsDialog = new SettingsDialog(context);
    settingsDialog.setAwayGoalsRule(matchHandler.isAwayGoalsRule());
    settingsDialog.setListener(this);
    settingsDialog.show();
  }

  @Override
  public void refresh() {
    int tabInt = matchSelector.getCurrentPage();
    // The resolver maps the tab index to that page's TableConfig, which holds the page's root view
    // and match type.
    TableConfig tableConfig = matchResolver.getPage(tabInt);

    View rootView = tableConfig.getView();

    matchResolver.setCurrentPage(tableConfig);
    matchHandler.setTableConfig(tableConfig);
    // Resolver, handler and ad loader all get the new page before any stage draw runs, so the
    // draws below see it.
    adLoader.onPageChanged(tableConfig);


    // Stages 56 and 57 also need the draw of stage 55
    MatchType matchType = tableConfig.getMatchType();
    // Pages without a match type rerun no stage draw, and any other type id reruns none either.
    if(matchType!=null) {
      // Types 54 and 55 rerun only their own stage, while 56 and 57 run stage 55 first.
      if (matchType.getId() == 54L) {
        (drawPlan.getStage(54L)).onMatchUpdated(matchHandler, null);
      }
      if (matchType.getId() == 55L) {
        (drawPlan.getStage(55L)).onMatchUpdated(matchHandler, null);
      }
      if (matchType.getId() == 56L) {
        (drawPlan.getStage(55L)).onMatchUpdated(matchHandler, null);
        (drawPlan.getStage(56L)).onMatchUpdated(matchHandler, null);
      }
      if (matchType.getId() == 57L) {
        (drawPlan.getStage(55L)).onMatchUpdated(matchHandler, null);
        (drawPlan.getStage(57L)).onMatchUpdated(matchHandler, null);
      }
    }



    // Views are tagged with the tab index; for tab 2 the lookups are "TableView2" and
    // "MatchListView2".
    TableView tableView = rootView.findViewWithTag
        ("TableView" + tabInt);
    activeMatchContainer = rootView.findViewWithTag
        ("MatchListView" + tabInt);

    // A page with no table view skips this step but still binds its matches.
    if (tableView != null) {

      // Mode 1 refills the table from the rows the view already holds; the handler's rows are
      // fetched, but the result is not used here.
      if (displayMode == 1) {
        fillTable(tableView, tableView.getTableRows());
        tableView.invalidate();
        matchHandler.getTableRows(tableConfig.getGroupId());
      } else {
        List<TableRow> tableRows = matchHandler.getTableRows(tableConfig.getGroupId());
        // A null row list ends refresh early, so match binding and showPage are skipped for that
        // call.
        if(tableRows==null) return;
        fillTable(tableView, tableRows);
        tableView.invalidate();

      }

    }


    bindMatchViews(activeMatchContainer);

    // showPage runs last, once the table and match views are filled.
    matchHandler.showPage(tableConfig, displayMode,drawButton);
  }

  /**
   * Walks only the container's direct children and ignores any that are not MatchView. Each view
   * is bound first, then its highlight is set.
   */
  protected void bindMatchViews(MatchContainer matchContainer) {
    for (int i=0; i<matchContainer.getChildCount();i++) {
      View view=matchContainer.getChildAt(i);
      if(view instanceof MatchView){
        MatchView matchView=(MatchView) view;
        bindMatchView(matchView);
        updateMatchState(matchView);
      }
    }
  }

  /**
   * Only an active result figure is changed. It is highlighted when the handler's indexOf returns
   * -1 for the fixture looked up in the bracket by match id, and cleared otherwise. Inactive
   * figures are left as they are.
   */
  public void updateMatchState(MatchView matchView) {
    if(matchView.getMainMatchFigure().getResultFigure().isActive()){

      MatchEntry matchEntry = bracket.getFixture(matchView.getMatch().getId());
      if(matchHandler.indexOf(matchEntry.getFixture())==-1) {

        matchView.getMainMatchFigure().getResultFigure().setHighlighted(true);
      }else{
        matchView.getMainMatchFigure().getResultFigure().setHighlighted(false);
      }
    }

  }

  @Override
  public void onAwayGoalsRuleChanged(boolean awayGoalsRule) {
    matchHandler.setAwayGoalsRule(awayGoalsRule);
    // The current page is redrawn so its tables reflect the new rule.
    refresh();
  }

  @Override
  public void onReset() {
    // Clears the ranking rows of every standings group, then empties the results of every match
    // entry.
    List<StandingsGroup> divisions = bracket.getStandings();
    for(StandingsGroup division : divisions){
      TableRanker.resetRows(division.getRows());
    }
    List<MatchEntry> matchEntries=bracket.getEntries();
    for (MatchEntry matchEntry:matchEntries) {
      matchEntry.setHomeGoals(0);
      matchEntry.setAwayGoals(0);
      Fixture fixture = matchEntry.getFixture();
      int stageId = (int)fixture.getStage().getId();
      // Fixture scores and penalties are set to -1, whereas the entry itself gets 0 goals above.
      fixture.setHomeGoals(-1);
      fixture.setAwayGoals(-1);
      fixture.setHomePenalties(-1);
      fixture.setAwayPenalties(-1);

      // Fixtures of type 53 to 57 also lose their teams
      if (stageId >= 53 && stageId <= 57) {
        fixture.setHomeTeam(null);
        fixture.setAwayTeam(null);
      }
    }
    // All entries are saved in one call after the loop, then the current page is redrawn.
    bracket.saveMatchEntries(matchEntries);
    refresh();
  }

  @Override
  public void onStyleChanged(String styleName) {
    Style style=styleManager.getStyle(styleName);
    // The team background colour comes from the style's value map under this key.
    int color=(Integer) style.getValues().get("color_background_team_main_match");
    List<TableConfig> tableConfigs=matchResolver.getPages();
    for (int i=0;i<tableConfigs.size();i++) {
      TableConfig tableConfig=tableConfigs.get(i);
      View rootView=tableConfig.getView();
      // The tag uses list index i, the same suffix that refresh builds from the tab index.
      MatchContainer matchContainer=rootView.findViewWithTag("MatchListView" + i);
      // This assumes the container's first getMatches().size() children are MatchView instances,
      // in order. Each one repaints at once through invalidate rather than through refresh.
      for (int j = 0; j < matchContainer.getMatches().size(); j++) {
        MatchView matchView = (MatchView)matchContainer.getChildAt(j);
        TeamFigure team1Figure = matchView.getMainMatchFigure().getHomeTeamFigure();
        TeamFigure team2Figure = matchView.getMainMatchFigure().getAwayTeamFigure();

        team1Figure.getBackgroundPaint().setColor(color);
        team2Figure.getBackgroundPaint().setColor(color);

        matchView.invalidate();
      }
    }

  }

}
