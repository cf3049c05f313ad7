/*
 * Exercises score entry end to end: taps on match views through AppScreen, then reads back table
 * rows, the team pairs of each knockout page and stored columns by match id. Group tables are
 * checked after two results, the knockout draw is made from the draw button, a change of group
 * leader is followed into matches already drawn, and knockout results are followed into the
 * semi-final, third-place and final pages. Each test starts a fresh app, so the expected orders
 * rest on the season data it loads.
 */
package app;

import static app.AppScreen.enter;
import static app.AppScreen.penalties;
import static app.AppScreen.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.mideto.copa_america.R;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.view.match.MatchView;
import com.mideto.tables.view.table.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores entered on the match views, the tables they make and the knockout draw that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Test
    public void enteredScoresRankTheGroupTableAndAreStored() {
        AppScreen screen = new AppScreen();
        // Group A's first match ends 1-2 and its second 1-1, so the away winner leads with 3
        // points.
        enter(screen.match(0, 0), 1, 2);
        enter(screen.match(0, 1), 1, 1);

        List<TableRow> rows = ((TableView) screen.root().findViewWithTag("TableView0")).getTableRows();
        assertEquals(List.of("Bolivia", "Chile", "Paraguay", "Argentina", "Uruguay"), teams(rows));
        TableRow leader = rows.get(0);
        // Order is position, played, wins, losses, goals for, goals against, difference, points: a
        // 2-1 win gives +1 and 3 points.
        assertEquals(List.of(1, 1, 1, 0, 2, 1, 1, 3), List.of(leader.getPosition(), leader.getPlayed(),
                leader.getWins(), leader.getLosses(), leader.getGoalsFor(), leader.getGoalsAgainst(),
                leader.getGoalDifference(), leader.getPoints()));
        assertEquals(List.of(1, 1, 1), List.of(rows.get(1).getDraws(), rows.get(1).getPoints(), rows.get(2).getPoints()));
        // Fourth place is the 1-2 loser, with difference 1 − 2 = −1.
        assertEquals(-1, rows.get(3).getGoalDifference());
        // Match 789 is the one just entered at page 0, index 0.
        assertEquals("1", stored("home_goals", 789));
        assertEquals("2", stored("away_goals", 789));
        // A played match is no longer marked as waiting for its result.
        assertFalse(screen.match(0, 0).getMainMatchFigure().getInfo().isMarked());
    }

    @Test
    public void getMatchesDrawsTheQuarterFinalsFromBothTables() {
        AppScreen screen = new AppScreen();
        screen.showPage(1);
        // A 0-3 result in Group B's first match changes that table before the draw.
        enter(screen.match(1, 0), 0, 3);
        screen.showPage(2);
        FloatingActionsMenu menu = screen.root().findViewById(R.id.buttonDraw);
        menu.expand();

        screen.root().findViewById(R.id.btnMakeDraw).performClick();

        // Group B ranks Colombia, Ecuador, Peru, Brazil: points first, then the top four tie-broken.
        assertEquals(List.of("Colombia-Paraguay", "Ecuador-Chile", "Bolivia-Peru", "Argentina-Brazil"), pairs(screen, 2));
        // Making the draw also collapses the floating menu.
        assertFalse(menu.isExpanded());
        assertEquals("7", stored("home_team_id", 809));
    }

    @Test
    public void aNewLeaderTakesTheOldLeadersPlaceInTheDrawnMatches() {
        AppScreen screen = new AppScreen();
        // A draw made before any result uses the tables' starting order.
        screen.root().findViewById(R.id.btnMakeDraw).performClick();
        screen.showPage(2);
        assertEquals("Argentina-Peru", pairs(screen, 2).get(3));
        screen.showPage(0);

        // A 0-1 result puts a new team on top of Group A, and matches already drawn must follow.
        enter(screen.match(0, 0), 0, 1);

        // Bolivia replaces Argentina in 812, Chile (the new second) replaces Bolivia in 811.
        assertEquals(List.of("2", "3"), List.of(stored("home_team_id", 812), stored("home_team_id", 811)));
        screen.showPage(2);
        assertEquals(List.of("Brazil-Argentina", "Colombia-Paraguay", "Chile-Ecuador", "Bolivia-Peru"), pairs(screen, 2));
    }

    @Test
    public void knockoutPagesDrawWinnersLosersAndPenaltyWinners() {
        AppScreen screen = new AppScreen();
        screen.root().findViewById(R.id.btnMakeDraw).performClick();
        screen.showPage(2);
        enter(screen.match(2, 0), 2, 0);
        enter(screen.match(2, 1), 0, 1);
        MatchView level = screen.match(2, 2);
        enter(level, 1, 1);
        assertTrue(level.getMainMatchFigure().getFigure().isWinner());
        penalties(level, 4, 2);
        enter(screen.match(2, 3), 3, 1);

        screen.showPage(3);
        // Quarter-final winners meet in the semi-finals, the level match sending on its 4-2
        // penalty winner.
        assertEquals(List.of("Bolivia-Argentina", "Chile-Brazil"), pairs(screen, 3));
        enter(screen.match(3, 0), 0, 1);
        enter(screen.match(3, 1), 2, 1);
        screen.showPage(4);
        // Semi-final results 0-1 and 2-1 send Bolivia and Brazil to third place and Argentina and
        // Chile to the final on page 5.
        assertEquals(List.of("Bolivia-Brazil"), pairs(screen, 4));
        screen.showPage(5);
        assertEquals(List.of("Argentina-Chile"), pairs(screen, 5));
        // The penalty score is stored with the level match, 4 for its home side.
        assertEquals("4", stored("home_penalties", 811));
    }

    private static List<String> teams(List<TableRow> rows) {
        List<String> names = new ArrayList<>();
        for (TableRow row : rows) {
            names.add(row.getTeam().getName());
        }
        return names;
    }

    private static List<String> pairs(AppScreen screen, int page) {
        List<String> pairs = new ArrayList<>();
        // Walks the page's match views until match returns null, which getChildAt gives past the
        // last child.
        for (int i = 0; screen.match(page, i) != null; i++) {
            Match match = screen.match(page, i).getMatch();
            pairs.add(match.getHomeTeam().getName() + "-" + match.getAwayTeam().getName());
        }
        return pairs;
    }
}
