/*
 * Fills the quarterfinal fixtures with ids 809 to 812 from the first two groups' standings,
 * crossing the groups. Each group's first plays the other group's fourth, and each group's second
 * plays the other group's third. Standings of unlocked groups are recalculated from all fixtures
 * before any team is read. initialize always draws, while later match updates redraw only once the
 * first stage 54 fixture has a home team.
 */
package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.Team;
import com.mideto.tables.step.DrawStep;

import java.util.List;

public class QuarterStep implements DrawStep {
    private void drawQuarters(DrawProcessor processor) {
        Log.d("draw", "Update DrawQuarter");
        Bracket bracket = processor.getBracket();

        List<Fixture> matches = bracket.getAllFixtures();
        Fixture[] quarter = bracket.getFixturesByStage(54);

        List<StandingsGroup> groups = bracket.getStandings();
        for (StandingsGroup group : groups) {
            if (group != null && !group.isLocked()) {
                // Locked groups keep their stored row order. Others are recalculated first, so the
                // indexes 0 to 3 read below are the order calculateStandings leaves.
                processor.calculateStandings(group, matches);
            }
        }

        final Fixture qfThird = bracket.getFixture(809);
        // Needs at least two groups with four rows each.
        Team firstB = groups.get(1).getRows().get(0).getTeam();
        Team fourthA = groups.get(0).getRows().get(3).getTeam();
        qfThird.getMatch().setHomeTeam(firstB);
        qfThird.getMatch().setAwayTeam(fourthA);

        final Fixture qfSecond = bracket.getFixture(810);
        Team secondB = groups.get(1).getRows().get(1).getTeam();
        Team thirdA = groups.get(0).getRows().get(2).getTeam();
        qfSecond.getMatch().setHomeTeam(secondB);
        qfSecond.getMatch().setAwayTeam(thirdA);

        final Fixture qfFirst = bracket.getFixture(811);
        Team secondA = groups.get(0).getRows().get(1).getTeam();
        Team thirdB = groups.get(1).getRows().get(2).getTeam();
        qfFirst.getMatch().setHomeTeam(secondA);
        qfFirst.getMatch().setAwayTeam(thirdB);

        final Fixture qfFourth = bracket.getFixture(812);
        Team firstA = groups.get(0).getRows().get(0).getTeam();
        Team fourthB = groups.get(1).getRows().get(3).getTeam();
        qfFourth.getMatch().setHomeTeam(firstA);
        qfFourth.getMatch().setAwayTeam(fourthB);

        // Only the stage 54 fixtures read at the start are passed to saveFixtures.
        bracket.saveFixtures(quarter);
    }

    @Override
    public void initialize(DrawProcessor processor) {
        drawQuarters(processor);
    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Fixture[] quarters = processor.getBracket().getFixturesByStage(54);
        // While the first quarterfinal still has no home team, a match update changes nothing
        // here.
        boolean update = quarters[0].getMatch().getHomeTeam() != null;

        if (update) {
            drawQuarters(processor);
        }
    }

    @Override
    public int getStageId() {
        return 54;
    }

    @Override
    public void destroy() {

    }
}
