/*
 * Draw step for stage 12. It recalculates unlocked group standings, collects each group's first,
 * second and third rows, and ranks the third-placed rows through the processor. It then writes
 * teams into the first two stage 12 fixtures. initialize always arranges, while onMatchUpdated
 * rearranges only once the first stage 12 fixture has a home team.
 */
package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.model.StandingsGroup;
import com.mideto.tables.model.TableRow;
import com.mideto.tables.model.Team;
import com.mideto.tables.step.DrawStep;

import java.util.Arrays;
import java.util.List;

public class Round16Step implements DrawStep {
    @Override
    public void initialize(DrawProcessor processor) {
        Bracket bracket = processor.getBracket();
        arrangeMatches(bracket.getFixturesByStage(12), bracket, processor);
    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Log.d("draw", "Update DrawRound16");

        Bracket bracket = processor.getBracket();
        Fixture[] round16 = bracket.getFixturesByStage(12);

        // A null home team on the first fixture means no arrangement has been stored yet, so the
        // update is skipped.
        boolean update = round16[0].getMatch().getHomeTeam() != null;
        if (update) {
            Log.d("draw", "Updating");
            arrangeMatches(round16, bracket, processor);
        }
    }

    private void arrangeMatches(Fixture[] round16, Bracket bracket, DrawProcessor processor) {
        List<Fixture> matches = bracket.getAllFixtures();
        // There is one slot per group, so at most six groups fit, and each group needs at least
        // three rows.
        Team[] seedsFirst = new Team[6];
        Team[] seedsSecond = new Team[6];
        TableRow[] links = new TableRow[6];

        List<StandingsGroup> groups = bracket.getStandings();
        for (StandingsGroup group : groups) {
            if (group != null && !group.isLocked()) {
                processor.calculateStandings(group, matches);
            }
        }

        for (int i = 0; i < groups.size(); i++) {
            seedsFirst[i] = groups.get(i).getRows().get(0).getTeam();
            seedsSecond[i] = groups.get(i).getRows().get(1).getTeam();
            links[i] = groups.get(i).getRows().get(2);
        }

        // links is sorted, then compareRows is called for each pair (i, j) with i < j over all six
        // slots. That makes fifteen calls in all, and what each call changes is up to the
        // processor.
        processor.sortRows(links);
        processor.compareRows(links, 0, 1);
        processor.compareRows(links, 0, 2);
        processor.compareRows(links, 0, 3);
        processor.compareRows(links, 0, 4);
        processor.compareRows(links, 0, 5);

        processor.compareRows(links, 1, 2);
        processor.compareRows(links, 1, 3);
        processor.compareRows(links, 1, 4);
        processor.compareRows(links, 1, 5);

        processor.compareRows(links, 2, 3);
        processor.compareRows(links, 2, 4);
        processor.compareRows(links, 2, 5);

        processor.compareRows(links, 3, 4);
        processor.compareRows(links, 3, 5);

        processor.compareRows(links, 4, 5);

        // Takes the positions of the first four entries of links after the comparisons and sorts
        // them ascending. For example, positions 3, 1, 4, 2 become 1, 2, 3, 4.
        int[] thirdRanks = new int[4];
        for (int i = 0; i < thirdRanks.length; i++) {
            thirdRanks[i] = links[i].getPosition();
        }
        Arrays.sort(thirdRanks);

        // Fixture 0 pairs the runners-up of groups 0 and 1. Fixture 1 pairs the winner of group 0
        // with the runner-up of group 2. Only these two fixtures get teams.
        round16[0].getMatch().setHomeTeam(seedsSecond[0]);
        round16[0].getMatch().setAwayTeam(seedsSecond[1]);

        round16[1].getMatch().setHomeTeam(seedsFirst[0]);
        round16[1].getMatch().setAwayTeam(seedsSecond[2]);

        bracket.saveFixtures(round16);
    }

    @Override
    public int getStageId() {
        return 12;
    }

    @Override
    public void destroy() {

    }
}
