/*
 * Draw step for stage 57. It does nothing on initialize, and on each match update it puts the
 * winners of the first two stage 55 fixtures into the first stage 57 fixture and saves it.
 */
package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.step.DrawStep;

public class FinalStep implements DrawStep {
    @Override
    public void initialize(DrawProcessor processor) {
    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Log.d("draw", "Update DrawFinal");
        Bracket bracket = processor.getBracket();

        // The stage 55 fixtures feed the final.
        Fixture[] semifinals = bracket.getFixturesByStage(55);
        Fixture[] finals = bracket.getFixturesByStage(57);

        // Needs at least two stage 55 fixtures and one stage 57 fixture for these index reads.
        Match sfFirst = semifinals[0].getMatch();
        Match sfSecond = semifinals[1].getMatch();

        int winnerFirst = processor.getWinnerId(sfFirst);
        int winnerSecond = processor.getWinnerId(sfSecond);

        // Each winner id goes back to getTeam together with the match it came from. The first
        // semifinal's winner plays at home and the second's away.
        finals[0].getMatch().setHomeTeam(processor.getTeam(sfFirst, winnerFirst));
        finals[0].getMatch().setAwayTeam(processor.getTeam(sfSecond, winnerSecond));

        bracket.saveFixtures(finals);
    }

    @Override
    public int getStageId() {
        return 57;
    }

    @Override
    public void destroy() {

    }
}
