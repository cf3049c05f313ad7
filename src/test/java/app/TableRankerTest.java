/*
 * Tests the match calculator end to end under Robolectric: each test builds matches with the match
 * helper, wraps them in views through container, and calls MatchTableHandler to settle ties, pick
 * winners, rank rows, fill standings or run a draw. A fresh database, bracket, handler and style
 * are built before every test, so fixtures added to the bracket never leak between tests. Goal
 * counts of -1 stand for a match not yet played.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.db.DatabaseHelper;
import app.draw.DrawFactory;
import app.draw.DrawPlan;
import app.style.StyleManager;
import app.tables.match.MatchTableHandler;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.competition.Competition;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Group;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.MatchType;
import com.mideto.tables.model.Round;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;
import com.mideto.tables.step.DrawStep;
import com.mideto.tables.view.match.MatchContainer;
import com.mideto.tables.view.match.MatchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the calculator rests on: ties over two legs or one match, penalties, ranking, and the
 * round-of-16 draw of a six-group tournament.
 */
@RunWith(RobolectricTestRunner.class)
public class TableRankerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The ids 1 and 2 are the values getWinnerId is expected to return for a home or away win.
     */
    private final Team home = new Team(1, "Home");
    private final Team away = new Team(2, "Away");
    private Bracket bracket;
    private MatchTableHandler handler;
    private StyleManager style;

    @Before
    public void setUp() {
        // Opens a writable database named "database" at version 2 for the competition behind the
        // bracket.
        Competition competition = new Competition(new DatabaseHelper(context, "database", 2).getWritableDatabase());
        // An empty anonymous subclass of Bracket.
        bracket = new Bracket(context, competition) { };
        handler = new MatchTableHandler(context, bracket, new DrawPlan(7, bracket), null);
        style = new StyleManager(context);
        // The style is applied here because every MatchView built in container takes this
        // StyleManager.
        style.applyStyle(style.getStyle("style_1"));
    }

    @Test
    public void twoLeggedTieLevelOnAggregateIsDecidedByAwayGoalsOrPenalties() {
        MatchType twoLegs = new MatchType(40, 2, "Two legs");
        Round tie = new Round(1, 2);
        // Aggregate is level at 2-2 (Home 2+0, Away 1+1), but Away scored its 1 away goal in the
        // first leg while Home scored none away.
        MatchContainer container = container(match(1, twoLegs, tie, home, away, 2, 1),
                match(2, twoLegs, tie, away, home, 1, 0));
        MatchView secondLeg = (MatchView) container.getChildAt(1);

        // With away goals counted, the call returns false and the second leg is not marked as a
        // winner; with the rule off, the same scores return true and mark it.
        handler.setAwayGoalsRule(true);
        assertFalse(handler.applyMatchResult(secondLeg, twoLegs, container));
        assertFalse(secondLeg.getMainMatchFigure().getFigure().isWinner());

        handler.setAwayGoalsRule(false);
        assertTrue(handler.applyMatchResult(secondLeg, twoLegs, container));
        assertTrue(secondLeg.getMainMatchFigure().getFigure().isWinner());
    }

    @Test
    public void unfinishedLegUpdatesTheOtherLegsView() {
        MatchType twoLegs = new MatchType(40, 2, "Two legs");
        Round tie = new Round(1, 2);
        MatchContainer container = container(match(1, twoLegs, tie, home, away, 2, 1),
                match(2, twoLegs, tie, away, home, -1, -1));
        MatchView firstLeg = (MatchView) container.getChildAt(0);
        // The flag is set by hand so the test can see applyMatchResult clear it on the other leg.
        firstLeg.getMainMatchFigure().getFigure().setWinner(true);

        assertFalse(handler.applyMatchResult((MatchView) container.getChildAt(1), twoLegs, container));

        assertFalse(firstLeg.getMainMatchFigure().getFigure().isWinner());

        MatchType single = new MatchType(55, 52, "Semi-finals");
        Round semis = new Round(2, 2);
        // A single-match stage drawn 1-1 with an unplayed partner: applying the partner's result
        // still marks the first match as won.
        container = container(match(3, single, semis, home, away, 1, 1), match(4, single, semis, away, home, -1, -1));

        assertTrue(handler.applyMatchResult((MatchView) container.getChildAt(1), single, container));

        assertTrue(((MatchView) container.getChildAt(0)).getMainMatchFigure().getFigure().isWinner());
    }

    @Test
    public void singleMatchAsksForPenaltiesOnlyOnALevelScore() {
        MatchType single = new MatchType(54, 52, "Quarter-finals");
        Match match = match(809, single, new Round(21, 2), home, away, 1, 1);
        // Penalties 4-3 decide the 1-1 draw for Home, so getWinnerId returns Home's id 1.
        match.setHomePenalties(4);
        match.setAwayPenalties(3);
        MatchContainer container = container(match);
        MatchView view = (MatchView) container.getChildAt(0);

        assertTrue(handler.applyMatchResult(view, single, container));
        assertTrue(view.getMainMatchFigure().getFigure().isWinner());
        assertEquals(1, handler.getWinnerId(match));

        // At 2-1 the score is no longer level: the call returns false, the winner flag clears and
        // the home score shows -1. getWinnerId still reads 1, because Home now wins on goals.
        match.setHomeGoals(2);
        assertFalse(handler.applyMatchResult(view, single, container));
        assertFalse(view.getMainMatchFigure().getFigure().isWinner());
        assertEquals(-1, view.getMainMatchFigure().getFigure().getHome().getScore());
        assertEquals(1, handler.getWinnerId(match));
    }

    @Test
    public void winnerIdIsMissingWithoutScoresOrPenalties() {
        Match match = match(1, null, null, home, away, 0, 0);
        // A goalless draw with no penalties returns -2; penalties 3-5 then give Away's id 2, and
        // removing the away team brings back -2.
        assertEquals(-2, handler.getWinnerId(match));
        match.setHomePenalties(3);
        match.setAwayPenalties(5);
        assertEquals(2, handler.getWinnerId(match));
        assertSame(away, handler.getTeam(match, 2));
        match.setAwayTeam(null);
        assertEquals(-2, handler.getWinnerId(match));
    }

    @Test
    public void rankingGoesByPointsThenGoalDifferenceThenGoalsFor() {
        // C leads on 7 points. Among the 4-point rows, D is next on goal difference 3, and B beats
        // A on goals for, 5 against 3, giving CDBA.
        TableRow[] rows = {row("A", 4, 1, 3), row("B", 4, 1, 5), row("C", 7, 0, 2), row("D", 4, 3, 6)};

        handler.sortRows(rows);

        StringBuilder order = new StringBuilder();
        for (TableRow row : rows) {
            order.append(row.getTeam().getName());
        }
        assertEquals("CDBA", order.toString());
    }

    @Test
    public void groupOfFourCountsAllSixMatches() {
        Group group = new Group(1, "Group 1");
        Team[] teams = {home, away, new Team(3, "Third"), new Team(4, "Fourth")};
        List<Match> matches = new ArrayList<>();
        // Each pair i<j plays once with team i at home and winning 1-0, so 4 teams give 6 matches.
        // Fourth is always the away side and loses all 3 of its games.
        for (int i = 0; i < teams.length; i++) {
            TableRow row = new TableRow(group);
            row.setTeam(teams[i]);
            group.getStandings().getRows().add(row);
            for (int j = i + 1; j < teams.length; j++) {
                Match match = match(matches.size() + 1, null, null, teams[i], teams[j], 1, 0);
                match.setGroup(group);
                matches.add(match);
            }
        }

        handler.calculateStandings(group.getStandings(), matches);

        // Fourth has the fewest points (0, against 9, 6 and 3 for the others), so it is row 3
        // whether or not the rows get sorted.
        TableRow last = group.getStandings().getRows().get(3);
        assertEquals("Fourth", last.getTeam().getName());
        assertEquals(List.of(3, 3, 0), List.of(last.getPlayed(), last.getLosses(), last.getPoints()));
    }

    @Test
    public void roundOf16DrawTakesWinnersAndRunnersUpOfSixGroups() {
        MatchType round16 = new MatchType(12, 52, "Round of 16");
        MatchType groupStage = new MatchType(50, 1, "Group stage");
        for (int g = 1; g <= 6; g++) {
            Group group = new Group(g, "Group " + g);
            StandingsGroup standings = group.getStandings();
            // Team ids are g*10 to g*10+3 and the names carry the group number, e.g. B3 is id 31.
            // This keeps every team distinct across the six groups.
            Team[] teams = {new Team(g * 10, "A" + g), new Team(g * 10 + 1, "B" + g), new Team(g * 10 + 2, "C" + g),
                new Team(g * 10 + 3, "D" + g)};
            for (Team team : teams) {
                TableRow row = new TableRow(group);
                row.setTeam(team);
                standings.getRows().add(row);
            }
            // C beats A 0-1 in every group; this is the only played match in each group. Ids g*100
            // never clash with round-of-16 fixtures 1 and 2.
            Match played = match(g * 100, groupStage, null, teams[0], teams[2], 0, 1);
            played.setGroup(group);
            bracket.getStandings().add(standings);
            bracket.getAllFixtures().add(played);
        }
        // Two empty round-of-16 fixtures, which the draw step is expected to fill.
        bracket.getAllFixtures().add(match(1, round16, null, null, null, -1, -1));
        bracket.getAllFixtures().add(match(2, round16, null, null, null, -1, -1));
        DrawStep step = new DrawFactory().createStep(bracket, 53);

        step.initialize(handler);

        assertEquals(12, step.getStageId());
        // The expected pairings are read back by fixture id, so fixture 1 must hold B1-B2 and
        // fixture 2 must hold C1-B3.
        assertEquals("B1-B2", pair(bracket.getFixture(1)));
        assertEquals("C1-B3", pair(bracket.getFixture(2)));
    }

    private MatchContainer container(Match... matches) {
        MatchContainer container = new MatchContainer(context);
        // Each match is also added to the bracket's fixtures. Views are added in argument order,
        // so getChildAt(i) is the i-th match passed.
        for (Match match : matches) {
            bracket.getAllFixtures().add(match);
            MatchView view = new MatchView(context, style, handler);
            view.setMatch(match);
            container.addView(view);
        }
        return container;
    }

    private static Match match(long id, MatchType stage, Round round, Team home, Team away, int homeGoals,
            int awayGoals) {
        Match match = new Match();
        match.setId(id);
        match.setStage(stage);
        match.setRound(round);
        match.setHomeTeam(home);
        match.setAwayTeam(away);
        match.setHomeGoals(homeGoals);
        match.setAwayGoals(awayGoals);
        return match;
    }

    private static TableRow row(String team, int points, int goalDifference, int goalsFor) {
        TableRow row = new TableRow(null);
        // The team id is the char code of the first letter, e.g. 'C' gives 67, so each row gets a
        // distinct id.
        row.setTeam(new Team(team.charAt(0), team));
        row.setPoints(points);
        row.setGoalDifference(goalDifference);
        row.setGoalsFor(goalsFor);
        return row;
    }

    private static String pair(Fixture match) {
        return match.getHomeTeam().getName() + "-" + match.getAwayTeam().getName();
    }
}
