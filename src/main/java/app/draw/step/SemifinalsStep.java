/*
 * Draw step for stage 55. On each match update it fills both semifinals from the winners of the
 * four stage 54 fixtures and saves them, and initialize does nothing.
 */
package app.draw.step;

import android.util.Log;

import com.mideto.tables.bracket.Bracket;
import com.mideto.tables.engine.DrawProcessor;
import com.mideto.tables.model.Fixture;
import com.mideto.tables.model.Match;
import com.mideto.tables.step.DrawStep;

public class SemifinalsStep implements DrawStep {
    @Override
    public void initialize(DrawProcessor processor) {

    }

    @Override
    public void onMatchUpdated(DrawProcessor processor, Match match) {
        Log.d("draw", "Update DrawSemifinals");

        Bracket bracket = processor.getBracket();

        Fixture[] quarters = bracket.getFixturesByStage(54);
        Fixture[] semifinals = bracket.getFixturesByStage(55);

        // Needs four stage 54 and two stage 55 fixtures. Quarterfinals 2 and 3 (zero-based) feed
        // semifinal 0, with quarter 2's winner at home.
        Match quarterThree = quarters[2].getMatch();
        Match quarterFour = quarters[3].getMatch();

        int qfWinnerThree = processor.getWinnerId(quarterThree);
        int qfWinnerFour = processor.getWinnerId(quarterFour);

        semifinals[0].getMatch().setHomeTeam(processor.getTeam(quarterThree, qfWinnerThree));
        semifinals[0].getMatch().setAwayTeam(processor.getTeam(quarterFour, qfWinnerFour));

        // Quarterfinals 1 and 0 feed semifinal 1, with quarter 1's winner at home. Each winner id
        // goes back to getTeam with the match it came from.
        Match quarterTwo = quarters[1].getMatch();
        Match quarterOne = quarters[0].getMatch();

        int qfWinnerTwo = processor.getWinnerId(quarterTwo);
        int qfWinnerOne = processor.getWinnerId(quarterOne);

        semifinals[1].getMatch().setHomeTeam(processor.getTeam(quarterTwo, qfWinnerTwo));
        semifinals[1].getMatch().setAwayTeam(processor.getTeam(quarterOne, qfWinnerOne));

        bracket.saveFixtures(semifinals);
    }

    @Override
    public int getStageId() {
        return 55;
    }

    @Override
    public void destroy() {

    }
}
