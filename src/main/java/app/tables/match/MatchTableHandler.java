/*
 * Rebuilds group standings from match results and keeps later-round matches in step with the
 * ranking. In mode 2, onMatchChanged stores the changed match and rebinds the current page's table
 * through getTableRows. It then sets the match's marked flag and runs the draw step for the
 * current figure id. getTableRows rebuilds one group's rows from its scored matches and sorts
 * them. When the top two teams change, it moves matches in round categories 2 to 5 and 7 to 10
 * from the old holders to the new ones and saves those entries back to the shared table data.
 */
package app.tables.match;

import android.content.Context;
import android.view.View;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.cache.TableCache;
import com.mideto.tables.config.MatchSelector;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.MatchEntry;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;
import com.mideto.tables.ranking.TableRanker;
import com.mideto.tables.render.TableBinder;
import com.mideto.tables.step.DrawStep;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.TableView;

import java.util.Iterator;
import java.util.List;

public class MatchTableHandler extends TableRanker {
    /**
     * Optional; only the figure 16 branch calls it, and only when it is non-null.
     */
    private MatchListener listener;

    public MatchTableHandler(Context context, Bracket repository, TableCache cache, MatchSelector selector) {
        super(context, repository, cache, selector);
    }

    @Override
    public void onMatchChanged(MatchView match) {
        // In any other mode the match, table and steps are left untouched.
        if (mode == 2) {
            this.tableData.updateMatch(match);
            int tableIndex = pageSelector.getCurrentPage();
            View rootView = dataSource.getView();
            MatchType figure = dataSource.getFigure();
            // The tag is built from the current page index, so page 2 gives TableView2; if no such
            // view is attached, only the binding is skipped.
            TableView tableView = rootView.findViewWithTag("TableView" + tableIndex);
            if (tableView != null) {
                // getTableRows also saves any matches moved by a change in the top two, so this
                // call has effects beyond the view.
                TableBinder.bind(tableView, this.getTableRows(dataSource.getGroupId()));
                tableView.invalidate();
            }

            if (match.getMainMatchFigure().getInfo().isMarkable()) {
                // The flag is set when indexOf cannot find the fixture's key and cleared when it
                // can.
                if (this.indexOf(this.tableData.getFixture(match.getMatch().getId()).getKey()) == -1) {
                    match.getMainMatchFigure().getInfo().setMarked(true);
                } else {
                    match.getMainMatchFigure().getInfo().setMarked(false);
                }
            }

            // Only the handler for the current figure id runs. Ids 12 to 15 update with the match
            // before applying; 16 applies and then notifies the listener, when one is set.
            if (figure.getId() == 16L) {
                DrawStep handler = cache.getStage(16L);
                handler.initialize(this);
                if (this.listener != null) {
                    this.listener.onMatch(match);
                }
            }

            if (figure.getId() == 12L) {
                DrawStep handler = cache.getStage(12L);
                handler.onMatchUpdated(this, match.getMatch());
                handler.initialize(this);
            }

            if (figure.getId() == 13L) {
                DrawStep handler = cache.getStage(13L);
                handler.onMatchUpdated(this, match.getMatch());
                handler.initialize(this);
            }

            if (figure.getId() == 14L) {
                DrawStep handler = cache.getStage(14L);
                handler.onMatchUpdated(this, match.getMatch());
                handler.initialize(this);
            }

            if (figure.getId() == 15L) {
                DrawStep handler = cache.getStage(15L);
                handler.onMatchUpdated(this, match.getMatch());
                handler.initialize(this);
            }
        }
    }

    /**
     * Counts matches in round categories 2 to 5 or 7 to 10 where the team plays either side; a
     * null side never matches. For example, a team with one category 3 match, one category 8 match
     * and one category 6 match gives 2.
     */
    protected int countMatchesFor(Team team, List<MatchEntry> list) {
        int count = 0;
        for (MatchEntry entry : list) {
            Match match = entry.getMatch();
            long roundCategory = match.getRound().getCategory();
            if ((roundCategory >= 2L && roundCategory <= 5L || roundCategory >= 7L && roundCategory <= 10L)
                    && (match.getHomeTeam() != null && team.getId() == match.getHomeTeam().getId()
                            || match.getAwayTeam() != null && team.getId() == match.getAwayTeam().getId())) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public void onUpdate() {
        MatchType figure = dataSource.getFigure();
        // The current figure's stage is run without first being given a match, unlike the 12 to 15
        // branches of onMatchChanged.
        cache.getStage(figure.getId()).initialize(this);
    }

    @Override
    public List<TableRow> getTableRows(long tableFigureId) {
        List<MatchEntry> list = this.tableData.getEntries();
        StandingsGroup table = this.tableData.getTable(tableFigureId);
        List<TableRow> rows = table.getRows();

        // The table needs at least two rows, because the first two teams are read both before and
        // after the rebuild.
        Team leadTeamBefore = rows.get(0).getTeam();
        Team secondTeamBefore = rows.get(1).getTeam();
        TableRanker.resetRows(rows);

        for (MatchEntry entry : list) {
            Match match = entry.getMatch();
            // Only matches whose group id equals the requested id are counted; ungrouped matches
            // are skipped.
            if (match.getGroup() == null || match.getGroup().getId() != tableFigureId) {
                continue;
            }
            Team homeTeam = match.getHomeTeam();
            Team awayTeam = match.getAwayTeam();
            // A match with a missing team or either goal value at -1 adds nothing to the table.
            if (homeTeam != null && awayTeam != null && match.getHomeGoals() != -1 && match.getAwayGoals() != -1) {
                TableRow homeRow = this.findRow(homeTeam, rows);
                TableRow awayRow = this.findRow(awayTeam, rows);
                incrementPlayed(homeRow);
                incrementPlayed(awayRow);

                // A draw gives each side 1 point; a win gives the winner 3 and the loser none. For
                // example, 2-1 adds 3 points and a win to home, a loss to away, goals for 2 and 1,
                // and goals against 1 and 2.
                if (match.getHomeGoals() == match.getAwayGoals()) {
                    addPoints(homeRow, 1);
                    addPoints(awayRow, 1);
                    incrementDraws(homeRow);
                    incrementDraws(awayRow);
                    addGoalsFor(homeRow, match.getHomeGoals());
                    addGoalsFor(awayRow, match.getAwayGoals());
                    addGoalsAgainstTo(homeRow, match.getAwayGoals());
                    addGoalsAgainstTo(awayRow, match.getHomeGoals());
                    computeGoalDifference(homeRow);
                    computeGoalDifference(awayRow);
                } else if (match.getHomeGoals() > match.getAwayGoals()) {
                    addPoints(homeRow, 3);
                    incrementWins(homeRow);
                    incrementLosses(awayRow);
                    addGoalsFor(homeRow, match.getHomeGoals());
                    addGoalsFor(awayRow, match.getAwayGoals());
                    addGoalsAgainstTo(homeRow, match.getAwayGoals());
                    addGoalsAgainstTo(awayRow, match.getHomeGoals());
                    computeGoalDifference(homeRow);
                    computeGoalDifference(awayRow);
                } else {
                    addPoints(awayRow, 3);
                    incrementWins(awayRow);
                    incrementLosses(homeRow);
                    addGoalsFor(homeRow, match.getHomeGoals());
                    addGoalsFor(awayRow, match.getAwayGoals());
                    addGoalsAgainstTo(homeRow, match.getAwayGoals());
                    addGoalsAgainstTo(awayRow, match.getHomeGoals());
                    computeGoalDifference(homeRow);
                    computeGoalDifference(awayRow);
                }

                // Sorting runs after each counted match, and the list is refilled in place so the
                // StandingsGroup keeps the same list object.
                TableRow[] rowsToSort = rows.toArray(new TableRow[rows.size()]);
                rows.clear();
                sortRows(rowsToSort);
                table.markSorted(true);
                for (int index = 0; index < rowsToSort.length; ++index) {
                    rows.add(index, rowsToSort[index]);
                }
            }
        }

        // When the top two places change, the dependent matches are moved to the new teams
        Team leadTeamAfter = rows.get(0).getTeam();
        Team secondTeamAfter = rows.get(1).getTeam();
        // The counts are taken before any reassignment, while the matches still name the teams
        // that held those places.
        int count1 = countMatchesFor(leadTeamBefore, list);
        int count2 = countMatchesFor(secondTeamBefore, list);
        MatchEntry[] group1 = null;
        // Teams are compared by reference here, not by id.
        if (leadTeamBefore != leadTeamAfter) {
            group1 = assignEntries(leadTeamBefore, leadTeamAfter, list, null, count1);
            for (MatchEntry assignedEntry : group1) {
                this.tableData.saveEntry(assignedEntry);
            }
        }
        if (secondTeamBefore != secondTeamAfter) {
            MatchEntry[] group2;
            // On a swap, the first pass has already turned the old leader's matches into this
            // team's. Passing group1 makes this pass skip them so they are not switched back. For
            // example, if A and B become B and A, pass one turns A's matches into B's, and pass
            // two turns only B's own matches into A's.
            if (secondTeamBefore == leadTeamAfter) {
                group2 = assignEntries(secondTeamBefore, secondTeamAfter, list, group1, count2);
            } else {
                group2 = assignEntries(secondTeamBefore, secondTeamAfter, list, null, count2);
            }

            for (MatchEntry entry : group2) {
                this.tableData.saveEntry(entry);
            }
        }

        return rows;
    }

    protected MatchEntry[] assignEntries(Team tableTeam, Team sortedTeam, List<MatchEntry> allMatches,
            MatchEntry[] previousGroup, int count) {
        // Sized by the count taken with the same round filter before any rewrite; matches skipped
        // through previousGroup were not in that count either.
        MatchEntry[] result = new MatchEntry[count];
        int index = 0;
        Iterator<MatchEntry> iterator = allMatches.iterator();

        while (iterator.hasNext()) {
            MatchEntry matchEntry = iterator.next();
            Match match = matchEntry.getMatch();
            long roundCategory = match.getRound().getCategory();
            if ((roundCategory >= 2L && roundCategory <= 5L) || (roundCategory >= 7L && roundCategory <= 10L)) {
                boolean handled = false;
                // The home side is checked first, so when the team is at home the away side is not
                // checked.
                if (match.getHomeTeam() != null && tableTeam.getId() == match.getHomeTeam().getId()) {
                    if (previousGroup == null) {
                        match.setHomeTeam(sortedTeam);
                        handled = true;
                    } else if (!hasSameSlot(match, previousGroup)) {
                        match.setHomeTeam(sortedTeam);
                        handled = true;
                    }
                } else if (match.getAwayTeam() != null && tableTeam.getId() == match.getAwayTeam().getId()) {
                    if (previousGroup == null) {
                        match.setAwayTeam(sortedTeam);
                        handled = true;
                    } else if (!hasSameSlot(match, previousGroup)) {
                        match.setAwayTeam(sortedTeam);
                        handled = true;
                    }
                }

                if (handled) {
                    result[index] = matchEntry;
                    ++index;
                }
            }
        }

        return result;
    }

    /**
     * Linear search by match id over every candidate.
     */
    private boolean hasSameSlot(Match targetMatch, MatchEntry[] candidates) {
        for (MatchEntry candidate : candidates) {
            Match member = candidate.getMatch();
            if (member.getId() == targetMatch.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Receives the changed match after the figure 16 step has run.
     */
    public interface MatchListener {
        void onMatch(MatchView match);
    }
}
